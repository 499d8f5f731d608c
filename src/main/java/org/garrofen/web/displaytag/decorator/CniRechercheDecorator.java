/*
 * Decorates displaytag rows of Cni records. getNom shows the escaped surname and first name, and
 * getId links each row to the page for its document type and marks cancelled and archived rows.
 */
package org.garrofen.web.displaytag.decorator;

import org.garrofen.beans.Cni;
import org.displaytag.decorator.TableDecorator;

public class CniRechercheDecorator extends TableDecorator {

	
	public CniRechercheDecorator(){
		super();
	}
		public String getNom(){
			Cni cni = (Cni)getCurrentRowObject();
			StringBuffer action = new StringBuffer();
			action.append(escapeHtml(cni.getNom())).append(" ").append(escapeHtml(cni.getPrenom()));
			return action.toString();
		}

		/**
		 * Escapes & first, then the angle brackets and both quote kinds; null input returns null.
		 */
		private static String escapeHtml(String value) {
			if (value == null) {
				return null;
			}
			return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
					.replace("\"", "&quot;").replace("'", "&#39;");
		}
		public String getId(){
			Cni cni = (Cni)getCurrentRowObject();
			StringBuffer action = new StringBuffer();	
			// Type 1 opens a link to cni.action and type 2 opens one to pass.action, and the id is
			// appended after whichever prefix was written.
			if (cni.getTypeDePiece()==1){
				action.append("<a href=\"cni.action?id=");
			}
			if(cni.getTypeDePiece()==2){
				action.append("<a href=\"pass.action?id=");
			}
				
			action.append(cni.getId()).append("\">");	
			action.append(cni.getId());
			// Both marks can appear together: a cancelled, archived row shows the text mark and
			// then the folder icon.
			if(cni.isAnnuler()){
				action.append(" (Annul&eacute;)");
			}
			if(cni.isArchive()){
				action.append(" <img src='img/folder-closed.png'/>");
			}
			action.append("</a>");
			return action.toString();
		}
		
	
}
