/*
 * Decorates displaytag rows of Plis. Each getter casts the current row to Plis: two cells join the
 * escaped recipient and huissier names, and getClepli links the row's key to plis.action with an
 * archive mark.
 */
package org.garrofen.web.displaytag.decorator;

import org.garrofen.beans.Plis;
import org.displaytag.decorator.TableDecorator;

public class PlisRechercheDecorator extends TableDecorator {
	public PlisRechercheDecorator(){
		super();
	}
	public String getNomdestinataire(){
		Plis plis = (Plis)getCurrentRowObject();
		StringBuffer action = new StringBuffer();
		action.append(escapeHtml(plis.getNomdestinataire())).append(" ").append(escapeHtml(plis.getPrenomdestinataire()));
		return action.toString();
	}
	public String getNomhuissier(){
		Plis plis = (Plis)getCurrentRowObject();
		StringBuffer action = new StringBuffer();
		// Both names come from the linked Huissier, so a row without one throws
		// NullPointerException.
		action.append(escapeHtml(plis.getHuissier().getNomhuissier())).append(" ").append(escapeHtml(plis.getHuissier().getPrenomhuissier()));
		return action.toString();
	}

	/**
	 * Replaces & before the other characters so that the added entities are not escaped twice;
	 * null returns null.
	 */
	private static String escapeHtml(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&#39;");
	}
	public String getClepli(){
		Plis plis = (Plis)getCurrentRowObject();
		StringBuffer action = new StringBuffer();
		// The key clepli serves as both the id parameter and the link text, so key 40 shows 40 and
		// links to plis.action?id=40.
		action.append("<a href=\"plis.action?id=");	
		action.append(plis.getClepli()).append("\">");	
		action.append(plis.getClepli());
		if(plis.isArchive()){
			action.append(" - (Archiv&eacute;)");
		}
		action.append("</a>");
		return action.toString();
	}
	
}
