package org.garrofen.web.editors;

import java.beans.PropertyEditorSupport;

import org.garrofen.beans.AsterParent;
import org.garrofen.manager.AsterManager;

public class AsterParentProperty extends PropertyEditorSupport {

		private AsterManager asterManager;
		private AsterParent util;
		

		public AsterParent getValue(){
			return this.util;
		}

		public void setAsText(String id) throws IllegalArgumentException {
			AsterParent user = null;
			try {
				user = asterManager.getParent(Integer.parseInt(id));
			} catch (NumberFormatException e) {
				// an invalid or unknown id leaves the value null
			}
			setValue(user);

		}

		public String getAsText(){
			if (util != null) {
				return String.valueOf(util.getIdparent());
			} else{
				return "";
			}
		}
		public void setValue(Object arg0){
			util = (AsterParent) arg0;
		}
		public AsterManager getAsterManager() {
			return asterManager;
		}
		public void setAsterManager(AsterManager asterManager) {
			this.asterManager = asterManager;
		}
		
	

}
