package org.garrofen.web.editors;

import java.beans.PropertyEditorSupport;

import org.garrofen.beans.Huissier;
import org.garrofen.manager.PlisManager;
import org.springframework.orm.ObjectRetrievalFailureException;

public class HuissierProperty extends PropertyEditorSupport {

			private PlisManager plisManager;
			private Huissier util;
			
			
			public HuissierProperty(){
			}

			public Huissier getValue(){
				return this.util;
			}

			public void setAsText(String id) throws IllegalArgumentException {
				Huissier user = null;
				try {
					user = plisManager.getHuissierById(Integer.parseInt(id));
				} catch (NumberFormatException | ObjectRetrievalFailureException e) {
					// an invalid or unknown id leaves the value null
				}
				setValue(user);

			}

			public String getAsText(){
				if (util != null) {
					return String.valueOf(util.getClehuissier());
				} else{
					return "";
				}
			}
			public void setValue(Object arg0){
				util = (Huissier) arg0;
			}
	
			public PlisManager getPlisManager() {
				return plisManager;
			}
			public void setPlisManager(PlisManager plisManager) {
				this.plisManager = plisManager;
			}
			
		

		
}
