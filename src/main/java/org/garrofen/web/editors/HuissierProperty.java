/*
 * Converts between form text and Huissier objects during data binding. setAsText parses the id and
 * loads the huissier through the injected PlisManager, and getAsText returns the held huissier's
 * clehuissier. The object lives in the huissier field, which setValue writes and getValue reads,
 * and setPlisManager must be called before setAsText.
 */
package org.garrofen.web.editors;

import java.beans.PropertyEditorSupport;

import org.garrofen.beans.Huissier;
import org.garrofen.manager.PlisManager;
import org.springframework.orm.ObjectRetrievalFailureException;

public class HuissierProperty extends PropertyEditorSupport {

			private PlisManager plisManager;
			private Huissier huissier;
			
			
			public HuissierProperty(){
			}

			public Huissier getValue(){
				return this.huissier;
			}

			public void setAsText(String id) throws IllegalArgumentException {
				Huissier huissier = null;
				try {
					// Spring's ObjectRetrievalFailureException is caught along with parse errors,
					// so an id with no matching huissier binds null instead of failing the
					// request; a null huissier is what PlisValidator rejects.
					huissier = plisManager.getHuissierById(Integer.parseInt(id));
				} catch (NumberFormatException | ObjectRetrievalFailureException e) {
					// an invalid or unknown id leaves the value null
				}
				setValue(huissier);

			}

			public String getAsText(){
				if (huissier != null) {
					// Returns the same key that setAsText parses, so text written out binds back
					// to the same huissier.
					return String.valueOf(huissier.getClehuissier());
				} else{
					return "";
				}
			}
			/**
			 * Replaces the superclass storage, and a value that is not a Huissier throws
			 * ClassCastException.
			 */
			public void setValue(Object value){
				huissier = (Huissier) value;
			}
	
			public PlisManager getPlisManager() {
				return plisManager;
			}
			public void setPlisManager(PlisManager plisManager) {
				this.plisManager = plisManager;
			}
			
		

		
}
