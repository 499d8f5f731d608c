/*
 * Decorates displaytag rows of Parametre settings. getCommentaire produces a help icon whose hover
 * tooltip shows the comment, or an image preview when the value is an image path. The name, value
 * and unit cells each call the page's edition function with the row's name when clicked. Text
 * placed into HTML goes through escapeHtml, while text placed inside single-quoted JavaScript
 * strings within attributes goes through escapeJs.
 */
package org.garrofen.web.displaytag.decorator;

import org.garrofen.beans.Parametre;
import org.displaytag.decorator.TableDecorator;

public class PropertyDecorator extends TableDecorator {
	
	public PropertyDecorator(){
		super();
	}
	
	public String getCommentaire(){
		Parametre monObjet = (Parametre) getCurrentRowObject();
		String commentaire = monObjet.getCommentaire();
		// A null comment becomes empty so that the tooltip still builds; getValeur must not be
		// null for the next check.
		if(monObjet.getCommentaire()==null)
			commentaire="";
		// A value containing /img replaces the comment with an image tag one directory up, so the
		// tooltip previews the image instead.
		if(monObjet.getValeur().contains("/img"))
			commentaire="<img src='../"+escapeHtml(monObjet.getValeur())+"'></img>";
		// The whole tooltip HTML, image tag included, is escaped for the quoted Tip argument; for
		// example, it's becomes it\'s, and the quotes in src='..' become \'.
		commentaire = escapeJs(commentaire);
		return "<span onmouseover=\"Tip('"+commentaire+"')\" onmouseout='UnTip()'><img src='../img/aide.gif'/></span>";
	}

	public String getValeur(){
		Parametre monObjet = (Parametre) getCurrentRowObject();
		StringBuffer action = new StringBuffer();
		// The click handler passes the row's name, not its value, so clicking the value cell edits
		// that setting by name.
		action.append("javascript:edition(");
		action.append("'").append(escapeJs(monObjet.getNom())).append("'");
		action.append(")");
		return "<span onClick=\""+action.toString()+"\">"+escapeHtml(monObjet.getValeur())+"</span>";
	}
	public String getUnite(){
		Parametre monObjet = (Parametre) getCurrentRowObject();
		StringBuffer action = new StringBuffer();
		action.append("javascript:edition(");
		action.append("'").append(escapeJs(monObjet.getNom())).append("'");
		action.append(")");
		return "<span onClick=\""+action.toString()+"\">"+escapeHtml(monObjet.getUnite())+"</span>";
	}
	
	public String getNom(){
		Parametre monObjet = (Parametre) getCurrentRowObject();
		StringBuffer action = new StringBuffer();
		action.append("javascript:edition(");
		action.append("'").append(escapeJs(monObjet.getNom())).append("'");
		action.append(")");
		// Uses the same edition call as the value and unit cells, so a click anywhere on the row's
		// text cells opens the same setting.
		return "<div style='width=100%;' onClick=\""+action.toString()+"\">"+escapeHtml(monObjet.getNom())+"</div>";
	}

	private static String escapeHtml(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&#39;");
	}

	/** For a JavaScript string in quotes inside a double-quoted HTML attribute. */
	private static String escapeJs(String value) {
		if (value == null) {
			return null;
		}
		// Backslashes are doubled first so that the backslashes added before quotes are not
		// doubled again. A double quote becomes \x22 so that it cannot close the HTML attribute,
		// and & becomes \x26 so that the browser cannot read an entity there before the script
		// runs.
		return value.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\x22").replace("&", "\\x26");
	}
}
