/*
 * Runs AttestAccueilManager through creation, update and deletion with per-year numbering, the
 * searches and archiving, bordereau numbers and page splitting, the salary, lodging and stay
 * checks, monthly statistics, validation and the list decorator's link and status text. All tests
 * share one database, so each works in a year of its own.
 */
package org.garrofen.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.garrofen.ContextTestCase;
import org.garrofen.beans.AttestAccueil;
import org.garrofen.dao.AttestationAccueilDAO;
import org.garrofen.web.displaytag.decorator.AccueilRechercheDecorator;
import org.junit.Test;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.validation.Errors;

public class AttestAccueilManagerTest extends ContextTestCase {

	private static AttestAccueilManager manager() {
		return (AttestAccueilManager) context.getBean("AttestAccueilManager");
	}

	/**
	 * Numbers the attestation from getLastIdForYear and then calls createAttestAccueil; later
	 * changes go through updateAttestAccueil.
	 */
	private static AttestAccueil accueil(int annee, String nom, Date datedossier) {
		AttestAccueil accueil = new AttestAccueil();
		accueil.setNum(manager().getLastIdForYear(annee));
		accueil.setAnnee(annee);
		accueil.setNomhebergeant(nom);
		accueil.setDatedossier(datedossier);
		manager().createAttestAccueil(accueil);
		return accueil;
	}

	/**
	 * Turning the list into "[a, b]" text makes each assertion check the order as well as the
	 * content.
	 */
	private static String noms(List<AttestAccueil> accueils) {
		List<String> noms = new ArrayList<String>();
		for (AttestAccueil accueil : accueils) {
			noms.add(accueil.getNomhebergeant());
		}
		return noms.toString();
	}

	@Test
	public void createsUpdatesFindsAndDeletesWithinTheYear() {
		assertEquals(1, accueil(2024, "Premier", null).getNum());
		AttestAccueil second = accueil(2024, "Second", null);
		assertEquals(2, second.getNum());
		assertEquals(1, accueil(2023, "Autre annee", null).getNum());
		second.setNomhebergeant("Second bis");
		manager().updateAttestAccueil(second);
		assertEquals("Second bis", manager().findAttestAccueilById(2, 2024).getNomhebergeant());

		manager().deleteAttestAccueilById(2, 2024);
		// With 1 and 2 in 2024 and 2 deleted, the next number is 2 again: it is one past the
		// highest number left, not a counter.
		assertEquals(2, manager().getLastIdForYear(2024));
		try {
			// A deleted key is reported by an IndexOutOfBoundsException, not by a null result.
			manager().findAttestAccueilById(2, 2024);
			fail("a deleted attestation must not be found");
		} catch (IndexOutOfBoundsException e) {
			// expected
		}
	}

	@Test
	public void searchesAndArchives() {
		Date demande = date(2022, 4, 1, 0, 0);
		Date remise = date(2022, 6, 1, 0, 0);
		// Numbered in order 1 Leroy, 2 Leroux, 3 Lebon, 4 Lenoir, 5 Martin. Leroy and Leroux share
		// the 1 April request date and bordereau 3 of type 1, but only Leroux has been handed
		// over; Lebon is of type 2 and Lenoir is cancelled.
		AttestAccueil aRendre = accueil(2022, "Leroy", demande);
		aRendre.setDateretourmaire(date(2022, 5, 1, 0, 0));
		aRendre.setTypebordereau(1);
		aRendre.setNobordereau(3);
		manager().updateAttestAccueil(aRendre);
		AttestAccueil rendue = accueil(2022, "Leroux", demande);
		rendue.setDateretourmaire(date(2022, 5, 1, 0, 0));
		rendue.setTypebordereau(1);
		rendue.setNobordereau(3);
		rendue.setDateremise(remise);
		manager().updateAttestAccueil(rendue);
		AttestAccueil refusee = accueil(2022, "Lebon", date(2022, 3, 1, 0, 0));
		refusee.setDateretourmaire(date(2022, 5, 1, 0, 0));
		refusee.setTypebordereau(2);
		manager().updateAttestAccueil(refusee);
		AttestAccueil annulee = accueil(2022, "Lenoir", date(2022, 3, 2, 0, 0));
		annulee.setDateretourmaire(date(2022, 5, 1, 0, 0));
		annulee.setTypebordereau(1);
		annulee.setAnnuler(true);
		manager().updateAttestAccueil(annulee);
		accueil(2022, "Martin", date(2022, 9, 1, 0, 0));

		// Part of the host name is enough: "Lero" finds both, in number order.
		assertEquals("[Leroy, Leroux]", noms(manager().findAttestAccueilByName("Lero", false)));
		assertEquals("[Leroy, Leroux]", noms(manager().findAttestAccueilByDateDemande(demande, false)));
		assertEquals("[Leroux]", noms(manager().findAttestAccueilByDateRemise(remise, false)));
		assertEquals("[Leroy, Leroux]", noms(manager().findAttestAccueilByNumBordereau(3, false)));
		// Of type 1 only Leroy is listed: Leroux drops out through its dateremise, and Lenoir,
		// cancelled and with no bordereau number, does not appear either.
		assertEquals("[Leroy]", noms(manager().findAttestAccueilARestituer(1)));
		assertEquals("[Lebon]", noms(manager().findAttestAccueilARestituer(2)));

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("nomhebergeant", "Le%");
		// findbyParameter orders by request date, so Lebon (1 March, number 3) comes before Leroy
		// (1 April, number 1).
		assertEquals("[Lebon, Lenoir, Leroy, Leroux]", noms(manager().findbyParameter(params)));
		params.put("datedossier", demande);
		assertEquals("[Leroy, Leroux]", noms(manager().findbyParameter(params)));

		// Archiving up to 30 April takes Leroy, Leroux and also the cancelled Lenoir, while Martin
		// (number 5, 1 September) stays unarchived.
		manager().archiveFile(date(2022, 4, 30, 0, 0));
		// With false the searches skip archived rows; with true they include them.
		assertEquals("[]", noms(manager().findAttestAccueilByName("Lero", false)));
		assertEquals("[Leroy, Leroux]", noms(manager().findAttestAccueilByName("Lero", true)));
		assertEquals("[]", noms(manager().findAttestAccueilByDateDemande(demande, false)));
		assertEquals("[Leroy, Leroux]", noms(manager().findAttestAccueilByDateDemande(demande, true)));
		assertEquals("[Leroux]", noms(manager().findAttestAccueilByDateRemise(remise, true)));
		assertEquals("[Leroy, Leroux]", noms(manager().findAttestAccueilByNumBordereau(3, true)));
		assertEquals("[]", noms(manager().findAttestAccueilARestituer(1)));
		assertTrue(manager().findAttestAccueilById(annulee.getNum(), 2022).isArchive());
		assertFalse(manager().findAttestAccueilById(5, 2022).isArchive());
	}

	@Test
	public void checksNumbersSalaryLodgingAndStay() {
		assertEquals(0, manager().getLastNumberOfYear(2021, 1));
		for (int bordereau = 4; bordereau <= 6; bordereau++) {
			AttestAccueil accueil = accueil(2021, "Bordereau " + bordereau, null);
			accueil.setTypebordereau(1);
			accueil.setNobordereau(bordereau);
			accueil.setAnnuler(bordereau == 6);
			manager().updateAttestAccueil(accueil);
		}
		// Numbers 4, 5 and a cancelled 6 of type 1 give 5, and type 2 has none, so it gives 0.
		assertEquals(5, manager().getLastNumberOfYear(2021, 1));
		assertEquals(0, manager().getLastNumberOfYear(2021, 2));

		assertTrue(manager().isSalaryOk(1400.0, 1400.0));
		// Equal amounts pass and one cent less fails, so the limit is inclusive.
		assertFalse(manager().isSalaryOk(1400.0, 1399.99));
		assertTrue(manager().isLodgingOk(4, 2));
		// With a second argument of 2, a first argument of 4 passes and 5 fails; raising the
		// second to 3 lets 5 pass.
		assertFalse(manager().isLodgingOk(5, 2));
		assertTrue(manager().isLodgingOk(5, 3));
		// Two hours across midnight still count as one day, because the dates differ.
		assertEquals(1, manager().getDureeSejour(date(2025, 6, 1, 23, 0), date(2025, 6, 2, 1, 0)));
		inParisTime(() -> assertEquals(1, manager().getDureeSejour(date(2026, 3, 29, 9, 0), date(2026, 3, 30, 9, 0))));
	}

	@Test
	public void splitsIntoPagesOfTheSavedSize() {
		// The page size comes from the NumBordereauAccueil setting, saved here as text.
		saveParametre("NumBordereauAccueil", "3");
		List<AttestAccueil> accueils = new ArrayList<AttestAccueil>();
		for (int i = 0; i < 7; i++) {
			accueils.add(new AttestAccueil());
		}
		accueils.get(3).setAnnuler(true);
		// The cancelled entry still takes a slot: seven entries give pages of 3, 3 and 1, whereas
		// dropping it would leave only two pages.
		List<List<AttestAccueil>> pages = manager().parsePageAccueil(accueils);
		assertEquals(3, pages.size());
		assertEquals(3, pages.get(1).size());
		assertEquals(1, pages.get(2).size());
	}

	@Test
	public void countsTheAttestationsEnteredPerMonth() {
		accueil(2019, "Premier", date(2019, 3, 1, 0, 0));
		accueil(2019, "Dernier", date(2019, 3, 31, 21, 0));
		accueil(2019, "Avril", date(2019, 4, 1, 8, 0));
		AttestationAccueilDAO dao = (AttestationAccueilDAO) context.getBean("AttestationAccueilDAO");
		// Month 3 counts both 1 March and 21:00 on 31 March; the 1 April entry goes to April.
		assertEquals(Integer.valueOf(2), dao.getNbDossierSaisis(2019).get(3));
		assertEquals(3, dao.getNbDossierSaisisTotal(2019));
	}

	@Test
	public void validatesTheForm() {
		AttestAccueil accueil = new AttestAccueil();
		for (String champ : new String[] { "nocerfa", "nomhebergeant", "prenomhebergeant", "nomheberge",
				"prenomheberge", "emailhebergeant", "adresse" }) {
			// Sets seven text fields to empty strings and leaves the ints and dates at their
			// defaults; this blank form gives ten errors.
			new BeanWrapperImpl(accueil).setPropertyValue(champ, "");
		}
		Errors errors = validate("AttestationAccueilValidator", accueil);
		assertEquals(10, errors.getErrorCount());
		assertEquals("attestationaccueil.datefinsejour.vide", errors.getFieldError("datefinsejour").getCode());

		accueil.setNocerfa("10798");
		accueil.setCivilitehebergeant(1);
		accueil.setNomhebergeant("Roux");
		accueil.setPrenomhebergeant("Paul");
		accueil.setCiviliteheberge(2);
		accueil.setNomheberge("Silva");
		accueil.setPrenomheberge("Ana");
		// Every field now holds a value, so the address with no domain is the only error left.
		accueil.setEmailhebergeant("paul.roux@");
		accueil.setDatedebutsejour(date(2025, 7, 1, 0, 0));
		accueil.setDatefinsejour(date(2025, 7, 20, 0, 0));
		accueil.setAdresse("3 place Neuve");
		errors = validate("AttestationAccueilValidator", accueil);
		assertEquals("attestation.email.nonvalide", errors.getFieldError("emailhebergeant").getCode());
		assertEquals(1, errors.getErrorCount());
		accueil.setEmailhebergeant("paul.roux@mairie.fr");
		assertFalse(validate("AttestationAccueilValidator", accueil).hasErrors());
	}

	private static String avis(AttestAccueil accueil) {
		AccueilRechercheDecorator decorator = new AccueilRechercheDecorator();
		decorator.initRow(accueil, 0, 0);
		return decorator.getAvis();
	}

	@Test
	public void decoratorRendersTheLinkMarksNamesAndStatus() {
		AttestAccueil accueil = new AttestAccueil();
		accueil.setNum(12);
		accueil.setAnnee(2025);
		accueil.setArchive(true);
		accueil.setNomhebergeant("Ben & Fils");
		accueil.setPrenomhebergeant("<Ali>");
		AccueilRechercheDecorator decorator = new AccueilRechercheDecorator();
		// The decorator keeps the row object itself: setting annuler afterwards changes getNum
		// without a new initRow, and the cancelled mark replaces the archived one.
		decorator.initRow(accueil, 0, 0);
		assertEquals("<a href=\"accueil.action?id=12&annee=2025\">12/2025 - (Archiv&eacute;)</a>", decorator.getNum());
		assertEquals("Ben &amp; Fils &lt;Ali&gt;", decorator.getNomhebergeant());
		accueil.setAnnuler(true);
		assertEquals("<a href=\"accueil.action?id=12&annee=2025\">12/2025 - (Annul&eacute;)</a>", decorator.getNum());

		// Though it is archived and cancelled, an attestation with no stage dates shows as in
		// progress.
		assertEquals("En cours de traitement", avis(accueil));
		accueil.setEnqueteomi(true);
		assertEquals("OMI: Aucune date d'envoi", avis(accueil));
		accueil.setDateenvoiomi(date(2025, 2, 3, 0, 0));
		// The OMI send date is printed as day/month/year with no leading zeros.
		assertEquals("OMI: 3/2/2025", avis(accueil));
		accueil.setDateretouromi(date(2025, 2, 20, 0, 0));
		// Once the OMI return date is set, the status goes back to in progress until the maire
		// stage begins.
		assertEquals("En cours de traitement", avis(accueil));
		accueil.setDateenvoimaire(date(2025, 2, 21, 0, 0));
		assertEquals("Envoy&eacute; au maire", avis(accueil));
		accueil.setDateretourmaire(date(2025, 3, 1, 0, 0));
		accueil.setTypebordereau(1);
		// With the maire's return date set, typebordereau 1 reads as accepted and 2 as refused.
		assertEquals("Oui accept&eacute;", avis(accueil));
		accueil.setTypebordereau(2);
		assertEquals("Refus&eacute;", avis(accueil));
	}
}
