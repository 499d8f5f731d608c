/*
 * Checks a submitted Cni record. It requires a dossier type, sex and parental authority code other
 * than 0, non-empty name, first name, birthplace, address and request number, and a birth date. An
 * email is checked against the pattern only when it is given. Each failure is recorded on its
 * field with a message code and default text, and every check runs.
 */
package org.garrofen.web.validators;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.garrofen.beans.Cni;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

public class CniValidator implements Validator {

	public boolean supports(Class classe) {
		// Only the exact Cni class is supported, which PassportValidator also claims.
		return classe.equals(Cni.class);
	}
	
	public void validate(Object obj,Errors errors){
		Cni cni = (Cni)obj;
		// An integer code of 0 counts as no selection.
		if(cni.getTypeDeDossier()==0){
			errors.rejectValue("typeDeDossier", "cni.typeDossier.vide", null, "Selectionner un type de dossier");
		}
		if(cni.getSexe()==0){
			errors.rejectValue("sexe", "cni.sexe.vide", null, "Civilité vide");
		}
		// Text fields fail only when they are exactly empty; a null value throws
		// NullPointerException.
		if(cni.getNom().equalsIgnoreCase("")){
			errors.rejectValue("nom","cni.nom.vide",null,"Nom vide");
		}
		if(cni.getPrenom().equalsIgnoreCase("")){
			errors.rejectValue("prenom","cni.prenom.vide",null,"Prénom vide");
		}
		if(cni.getDateDeNaissance()==null){
			errors.rejectValue("dateDeNaissance","cni.dateDeNaissance.vide", null,"date de naissance non valide");
		}
		if(cni.getLieuDeNaissance().equalsIgnoreCase("")){
			errors.rejectValue("lieuDeNaissance","cni.lieuDeNaissance.vide", null,"Lieu de naissance non valide");
		}
		if(cni.getAdresse().equalsIgnoreCase("")){
			errors.rejectValue("adresse","cni.adresse.vide", null,"Adresse non valide");
		}
		
		// Skipping the pattern for an empty email makes the field optional.
		if(!cni.getEmail().equalsIgnoreCase("")){
		  Pattern pattern;
		  Matcher matcher;
		  // The whole email must match: a local part, an @, a 2 to 255 character domain, a dot and
		  // a 2 to 5 character ending, without @, %, *, <, > or spaces.
		  pattern = Pattern.compile("^[^@%*<> ]+@[^@%*<> ]{2,255}\\.[^@%*<> ]{2,5}");
		  matcher = pattern.matcher(cni.getEmail());
		  if(!matcher.matches()){
			errors.rejectValue("email","cni.email.nonvalide",null,"Email non valide");
		  } 
		}
		if(cni.getAutoriteParentale()==0){
			errors.rejectValue("autoriteParentale","cni.autorite.vide", null, "autorité vide");
		}
		// The request number is only checked for being non-empty, not for its format.
		if(cni.getNumeroDemande().equalsIgnoreCase("")){
			errors.rejectValue("numeroDemande","cni.numeroDemande.vide", null,"N° de demande non valide");
		}
	}
}
