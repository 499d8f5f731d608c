/*
 * Checks a submitted AsterEnfant before it is saved. supports accepts only the AsterEnfant class
 * itself, and validate records a field error with a message code and default text for each
 * required value missing on the child or its parent. Every check runs, so all empty fields are
 * reported together.
 */
package org.garrofen.web.validators;

import org.garrofen.beans.AsterEnfant;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

public class AsterValidator implements Validator {

	public AsterValidator(){
		super();
	}
	
	public boolean supports(Class classe) {
		// equals rather than isAssignableFrom is used, so subclasses of AsterEnfant are not
		// supported.
		return classe.equals(AsterEnfant.class);
	}

	public void validate(Object enfant, Errors errors) {
		AsterEnfant enf = (AsterEnfant) enfant;
		// Nested paths such as parent.civiliteparent attach the error to the parent's form field,
		// and a code of 0 counts as not chosen.
		if(enf.getParent().getCiviliteparent()==0){
			errors.rejectValue("parent.civiliteparent", "parent.civiliteparent.vide", null, "Pas de civilite pour le parent");
		}
		// equalsIgnoreCase("") is true only for the empty string, so a value made of spaces passes
		// and a null value throws NullPointerException.
		if(enf.getParent().getNomparent().equalsIgnoreCase("")){
			errors.rejectValue("parent.nomparent", "parent.nom.vide", null, "Pas de nom Parent");
		}
		if(enf.getParent().getPrenomparent().equalsIgnoreCase("")){
			errors.rejectValue("parent.prenomparent","parent.prenom.vide",null,"Pas de prenom Parent");
		}
		if(enf.getParent().getRueadresse().equalsIgnoreCase("")){
			errors.rejectValue("parent.rueadresse","parent.rue.vide",null,"Pas de rue d'adresse");
		}
		// As with civility, a sex code of 0 is treated as unselected.
		if(enf.getSexe()==0){
			errors.rejectValue("sexe", "enfant.sexe.vide",null,"Pas de sexe pour l'enfant parent");
		}
		if(enf.getNomenfant().equalsIgnoreCase("")){
			errors.rejectValue("nomenfant", "enfant.nom.vide",null,"Pas de nom Enfant");
		}
		if(enf.getPrenomenfant().equalsIgnoreCase("")){
			errors.rejectValue("prenomenfant", "enfant.prenom.vide",null,"Pas de prenom Enfant");
		}
	}

}
