/*
 * Checks a submitted AttestAccueil. It requires the form number, the civility codes and names of
 * both the host and the hosted person, both stay dates and the address, and it tests the host
 * email only when one is given. Each failure is recorded against its field with a message code and
 * default text, and all checks run.
 */
package org.garrofen.web.validators;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.garrofen.beans.AttestAccueil;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

public class AttestationAccueilValidator implements Validator {

	public boolean supports(Class classe) {
		// Only the exact AttestAccueil class is supported; subclasses are not.
		return classe.equals(AttestAccueil.class);
	}

	public void validate(Object obj, Errors errors) {
		AttestAccueil attestation = (AttestAccueil) obj;
		
		// Required text fields count as missing only when they are the empty string; a null value
		// throws NullPointerException.
		if(attestation.getNocerfa().equalsIgnoreCase("")){
			errors.rejectValue("nocerfa", "attestationaccueil.nocerfa.vide", null, "No Cerfa vide");
			}
		// Civility codes of 0 are treated as not chosen.
		if(attestation.getCivilitehebergeant()==0){
			errors.rejectValue("civilitehebergeant", "attestationaccueil.civilitehebergeant.vide",null,"Civilité hebergeant vide");
		}
		if(attestation.getNomhebergeant().equalsIgnoreCase("")){
			errors.rejectValue("nomhebergeant", "attestationaccueil.nomhebergeant.vide",null,"Nom hebergeant vide");
		}
		if(attestation.getPrenomhebergeant().equalsIgnoreCase("")){
			errors.rejectValue("prenomhebergeant", "attestationaccueil.prenomhebergeant.vide",null,"Prénom hebergeant vide");
		}
		if(attestation.getCiviliteheberge()==0){
			errors.rejectValue("civiliteheberge", "attestationaccueil.civiliteheberge.vide",null,"Civilité hebergé vide");
		}
		if(attestation.getNomheberge().equalsIgnoreCase("")){
			errors.rejectValue("nomheberge", "attestationaccueil.nomheberge.vide",null,"Nom hebergé vide");
		}
		if(attestation.getPrenomheberge().equalsIgnoreCase("")){
			errors.rejectValue("prenomheberge", "attestationaccueil.prenomheberge.vide",null,"Prénom hebergé vide");
		}
		// The email is optional, so only a non-empty value is matched against the pattern.
		if(!attestation.getEmailhebergeant().equalsIgnoreCase("")){
		  Pattern pattern;
		  Matcher matcher;
		  // matches() requires the whole address to fit: a local part, an @, a 2 to 255 character
		  // domain, a dot, and a 2 to 5 character ending, with no @, %, *, <, > or space anywhere.
		  // For example, a one-character domain such as x before .fr fails.
		  pattern = Pattern.compile("^[^@%*<> ]+@[^@%*<> ]{2,255}\\.[^@%*<> ]{2,5}");
		  matcher = pattern.matcher(attestation.getEmailhebergeant());
		  if(!matcher.matches()){
			errors.rejectValue("emailhebergeant", "attestation.email.nonvalide",null, "Email non valide");
		  }
		}
		// Date fields are checked only for null, with no comparison between the start and end of
		// the stay.
		if(attestation.getDatedebutsejour()==null){
			errors.rejectValue("datedebutsejour", "attestationaccueil.datedebutsejour.vide",null,"Date début de séjour vide");
		}
		if(attestation.getDatefinsejour()==null){
			errors.rejectValue("datefinsejour", "attestationaccueil.datefinsejour.vide",null,"Date fin de séjour vide");
		}
		if(attestation.getAdresse().equalsIgnoreCase("")){
			errors.rejectValue("adresse", "attestationaccueil.adresse.vide",null,"Adresse Vide");
		}
	}

}
