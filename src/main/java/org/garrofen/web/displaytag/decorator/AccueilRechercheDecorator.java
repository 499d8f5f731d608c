/*
 * Renders the columns of a displaytag table whose rows are AttestAccueil objects. For each row,
 * displaytag calls the getter that matches a column property, and each getter reads the row
 * through getCurrentRowObject and returns an HTML fragment. getNum builds the link to the detail
 * page with a status mark, getNomhebergeant joins the escaped host names, and getAvis reduces the
 * row's OMI and mayor dates to one status label.
 */
package org.garrofen.web.displaytag.decorator;

import java.util.Calendar;

import org.garrofen.beans.AttestAccueil;
import org.displaytag.decorator.TableDecorator;

public class AccueilRechercheDecorator extends TableDecorator {

	public AccueilRechercheDecorator() {
		super();
	}

	public String getNum() {
		AttestAccueil accueil = (AttestAccueil)getCurrentRowObject();

		StringBuffer action = new StringBuffer();
		// The link carries num and annee as query parameters, and the visible text is num/annee,
		// so num 12 with annee 3 shows 12/3.
		action.append("<a href=\"accueil.action?id=").append(accueil.getNum()).append("&annee=").append(accueil.getAnnee()).append("\">");
		action.append(accueil.getNum()).append("/").append(accueil.getAnnee());
		// A cancelled row shows only the cancelled mark, even when it is also archived, because
		// the archive check sits in the else branch.
		if(accueil.isAnnuler()){
			action.append(" - (Annul&eacute;)");
		}
		else {
			if(accueil.isArchive()){
				action.append(" - (Archiv&eacute;)");
			}
		}
		action.append("</a>");
		return action.toString();
	}
	
	public String getNomhebergeant() {
		AttestAccueil accueil = (AttestAccueil)getCurrentRowObject();
		StringBuffer action = new StringBuffer();
		// Each name is escaped separately. A null part comes back from escapeHtml as null, and
		// StringBuffer appends that as the text null.
		action.append(escapeHtml(accueil.getNomhebergeant())).append(" ").append(escapeHtml(accueil.getPrenomhebergeant()));
		return  action.toString();
	}

	/**
	 * The & is replaced first so that the entities added by the later replacements are not escaped
	 * again; for example, <a&b> becomes &lt;a&amp;b&gt;.
	 */
	private static String escapeHtml(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&#39;");
	}
	
	public String getAvis(){
		
		AttestAccueil  accueil = (AttestAccueil) getCurrentRowObject();
		// Later checks overwrite earlier ones. A mayor return date with bordereau type 1 or 2 sets
		// the final label, otherwise a mayor sending date does, then the OMI state, and the
		// default text is used when none of these apply.
		String action = "En cours de traitement";
		if(accueil.isEnqueteomi()){
			if(accueil.getDateenvoiomi()!=null){
				Calendar calomi= Calendar.getInstance();
				calomi.setTime(accueil.getDateenvoiomi());
				// Calendar.MONTH is zero-based
				action = "OMI: "+calomi.get(Calendar.DATE)+"/"+(calomi.get(Calendar.MONTH)+1)+"/"+calomi.get(Calendar.YEAR);
				// Once an OMI return date exists, the label falls back to the default text.
				if(accueil.getDateretouromi()!=null){
					action = "En cours de traitement";
				}
			}
			else {
				action = "OMI: Aucune date d'envoi";
			}
		}
		if(accueil.getDateenvoimaire()!=null){
			action = "Envoy&eacute; au maire";
		}
		if(accueil.getDateretourmaire()!=null){
			// With a mayor return date but a type other than 1 or 2, the label set by the earlier
			// checks is kept.
			if(accueil.getTypebordereau()==1){
				action ="Oui accept&eacute;";
			}
			if(accueil.getTypebordereau()==2){
				action = "Refus&eacute;";
			}
		}
		return action;
	}

}
