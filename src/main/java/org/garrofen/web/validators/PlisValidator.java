/*
 * Checks a submitted Plis, rejecting a missing huissier, a missing deposit date or an empty
 * recipient name, and records each failure on its field.
 */
package org.garrofen.web.validators;

import org.garrofen.beans.Plis;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

public class PlisValidator implements Validator {

	public boolean supports(Class classe) {
		return classe.equals(Plis.class);
	}

	public void validate(Object obj, Errors errors) {
		Plis plis = (Plis)obj;
		// A huissier is null when none was chosen or when HuissierProperty could not parse or find
		// the submitted id.
		if(plis.getHuissier()==null){
			errors.rejectValue("huissier", "plis.huissier.vide", null, "Pas d'Huissier");
		}
		if(plis.getDatededepot()== null){
			errors.rejectValue("datededepot", "plis.datededepot.vide", null, "Pas de date");
		}
		// Only the exact empty string fails, and a null recipient name throws
		// NullPointerException.
		if(plis.getNomdestinataire().equalsIgnoreCase("")){
			errors.rejectValue("nomdestinataire", "plis.nomdestinataire.vide", null, "Pas de nom");
		}
	}

}
