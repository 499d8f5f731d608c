/*
 * Decorates displaytag rows of AsterEnfant. Each getter casts the current row object and returns
 * the HTML for one column: a link to sortie.action keyed by id and annee, the escaped parent name,
 * or the escaped child name.
 */
package org.garrofen.web.displaytag.decorator;

import org.garrofen.beans.AsterEnfant;
import org.displaytag.decorator.TableDecorator;

public class AsterRechercheDecorator extends TableDecorator {
	
	public AsterRechercheDecorator(){
		super();

	}
	public String getId(){
		AsterEnfant monObjet = (AsterEnfant) getCurrentRowObject();
		
		StringBuffer action = new StringBuffer();
		// The href is single-quoted, and the text shows id/annee, followed by an archive mark when
		// the row is archived.
		action.append("<a href='sortie.action?id=").append(monObjet.getId()).append("&annee=").append(monObjet.getAnnee()).append("'>");
		action.append(monObjet.getId()).append("/").append(monObjet.getAnnee());
		if(monObjet.isArchive()){
			action.append(" - (Archiv&eacute;)");
		}
		action.append("</a>");
		return action.toString();
	}
	public String getParent(){
		AsterEnfant monObjet = (AsterEnfant) getCurrentRowObject();
		StringBuffer action = new StringBuffer();
		// Both names are read through getParent, so every row must have a parent or the call
		// throws NullPointerException.
		action.append(escapeHtml(monObjet.getParent().getNomparent())).append(" ").append(escapeHtml(monObjet.getParent().getPrenomparent()));
		return  action.toString();
	}
	public String getEnfant(){
		AsterEnfant obj = (AsterEnfant) getCurrentRowObject();
		StringBuffer action = new StringBuffer();
		// The surname comes first, then a space and the first name; a null part is written as the
		// text null.
		action.append(escapeHtml(obj.getNomenfant())).append(" ").append(escapeHtml(obj.getPrenomenfant()));
		return action.toString();
	}

	/**
	 * Replaces & before the other characters so that the entities it inserts stay intact; null
	 * comes back as null.
	 */
	private static String escapeHtml(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&#39;");
	}
	
}
