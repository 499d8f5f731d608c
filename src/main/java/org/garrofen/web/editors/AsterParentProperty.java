/*
 * Converts between form text and AsterParent objects during data binding. setAsText parses an id
 * and looks the parent up through the injected AsterManager, and getAsText writes the held
 * parent's id back. setValue and getValue keep the object in the parent field rather than in the
 * superclass value, and setAsterManager must be called before setAsText.
 */
package org.garrofen.web.editors;

import java.beans.PropertyEditorSupport;

import org.garrofen.beans.AsterParent;
import org.garrofen.manager.AsterManager;

public class AsterParentProperty extends PropertyEditorSupport {

		private AsterManager asterManager;
		private AsterParent parent;
		

		public AsterParent getValue(){
			return this.parent;
		}

		public void setAsText(String id) throws IllegalArgumentException {
			AsterParent parent = null;
			try {
				// Integer.parseInt throws NumberFormatException for empty or non-numeric text such
				// as abc; only that exception is caught here.
				parent = asterManager.getParent(Integer.parseInt(id));
			} catch (NumberFormatException e) {
				// an invalid or unknown id leaves the value null
			}
			setValue(parent);

		}

		public String getAsText(){
			// A null parent renders as an empty string, so the form field shows blank.
			if (parent != null) {
				return String.valueOf(parent.getIdparent());
			} else{
				return "";
			}
		}
		/**
		 * Stores the value only in the parent field, which getValue and getAsText read; a value
		 * that is not an AsterParent throws ClassCastException.
		 */
		public void setValue(Object value){
			parent = (AsterParent) value;
		}
		public AsterManager getAsterManager() {
			return asterManager;
		}
		public void setAsterManager(AsterManager asterManager) {
			this.asterManager = asterManager;
		}
		
	

}
