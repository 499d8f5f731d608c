/*
 * Checks a submitted Huissier, rejecting an empty name or city with a field error, message code
 * and default text.
 */
package org.garrofen.web.validators;

import org.garrofen.beans.Huissier;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

public class HuissierValidator implements Validator {

	public boolean supports(Class classe) {
		return classe.equals(Huissier.class);
	}

	public void validate(Object obj, Errors errors) {
		Huissier huissier = (Huissier) obj;
		// Only the exact empty string fails, and a null name or city throws NullPointerException.
		if(huissier.getNomhuissier().equalsIgnoreCase("")){
			errors.rejectValue("nomhuissier", "huissier.nom.vide", null, "Pas de nom");
		}
		if(huissier.getVille().equalsIgnoreCase("")){
			errors.rejectValue("ville", "huissier.ville.vide", null, "Pas de ville");
		}
	}

}
