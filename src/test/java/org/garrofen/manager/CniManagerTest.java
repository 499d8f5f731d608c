/*
 * Exercises the dossier manager through the Spring context that ContextTestCase provides. Tests
 * cover creating, updating and deleting dossiers, filtered searches, bordereau and register
 * paging, archiving, monthly counts, the two form validators and the search-row decorator. Every
 * test starts from an empty dossier table, which the @Before method guarantees. Dossiers are
 * persisted through the cni helper, so each has an id before a test changes and saves it again.
 * Page sizes come from parameters that a test stores with saveParametre before it asks for pages,
 * so that call must come first.
 */
package org.garrofen.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.garrofen.ContextTestCase;
import org.garrofen.beans.Cni;
import org.garrofen.dao.CniDAO;
import org.garrofen.web.displaytag.decorator.CniRechercheDecorator;
import org.junit.Before;
import org.junit.Test;
import org.springframework.orm.ObjectRetrievalFailureException;
import org.springframework.validation.Errors;

public class CniManagerTest extends ContextTestCase {

	/**
	 * Taken from the clock when the class loads. Generated bordereaux and register pages are
	 * stamped with the current year, so the assertions compare against this value rather than a
	 * fixed year.
	 */
	private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

	private CniManager manager;

	/**
	 * Runs before every test, so row counts, ordering and numbering never depend on dossiers left
	 * behind by another test.
	 */
	@Before
	public void startWithNoDossier() {
		manager = (CniManager) context.getBean("CniManager");
		// An empty parameter map applies no filter, so every stored dossier is returned and then
		// deleted by id.
		for (Cni cni : manager.findbyParameter(new HashMap<String, Object>())) {
			manager.deleteCniById(cni.getId());
		}
	}

	/**
	 * Persists the dossier straight away with a fixed first name, and the creation date may be
	 * null. Callers that change fields afterwards must call updateCni, or the change is never
	 * stored.
	 */
	private Cni cni(int typeDePiece, String nom, int typeDeDossier, int autorite, Date creation) {
		Cni cni = new Cni();
		cni.setTypeDePiece(typeDePiece);
		cni.setNom(nom);
		cni.setPrenom("Jean");
		cni.setTypeDeDossier(typeDeDossier);
		cni.setAutoriteParentale(autorite);
		cni.setDateCreation(creation);
		manager.createCni(cni);
		return cni;
	}

	/**
	 * Reduces results to surnames so that both order and membership can be checked in one string
	 * comparison.
	 */
	private static List<String> noms(List<Cni> cnis) {
		List<String> noms = new ArrayList<String>();
		for (Cni cni : cnis) {
			noms.add(cni.getNom());
		}
		return noms;
	}

	@Test
	public void createsUpdatesFindsAndDeletesADossier() {
		Cni cni = cni(1, "Martin", 1, 1, date(2025, 3, 1, 10, 0));
		cni.setEmail("martin@example.org");
		manager.updateCni(cni);
		// The value is checked on a freshly loaded copy, which proves updateCni stored the email
		// rather than only changing the local object.
		assertEquals("martin@example.org", manager.findCniById(cni.getId()).getEmail());

		manager.deleteCniById(cni.getId());
		// A deleted id makes findCniById throw ObjectRetrievalFailureException rather than return
		// null. Reaching fail would mean the row still exists.
		try {
			manager.findCniById(cni.getId());
			fail("a deleted dossier must not be found");
		} catch (ObjectRetrievalFailureException e) {
			// expected
		}
	}

	@Test
	public void findsByPropertiesAndExactDateNewestFirst() {
		cni(1, "Dupont", 1, 1, date(2025, 3, 1, 0, 0));
		cni(1, "Dupond", 1, 1, date(2025, 3, 5, 0, 0));
		cni(2, "Dupuis", 1, 1, date(2025, 3, 9, 0, 0));
		cni(1, "Durand", 1, 1, date(2025, 3, 5, 0, 0));

		Map<String, Object> params = new HashMap<String, Object>();
		// The percent sign makes the name a pattern. Dupont, Dupond and Dupuis match, Durand does
		// not, and the results come back newest creation date first.
		params.put("nom", "Dup%");
		assertEquals(noms(manager.findbyParameter(params)).toString(), "[Dupuis, Dupond, Dupont]");
		// Filters combine, so adding piece type 1 drops Dupuis, which has type 2.
		params.put("typeDePiece", 1);
		assertEquals(noms(manager.findbyParameter(params)).toString(), "[Dupond, Dupont]");
		// A Date value must equal the creation date, which leaves only Dupont. Durand shares
		// Dupond's date but was already excluded by the name.
		params.put("dateCreation", date(2025, 3, 1, 0, 0));
		assertEquals(noms(manager.findbyParameter(params)).toString(), "[Dupont]");
	}

	@Test
	public void generatesAndSelectsBordereaux() {
		// Sets a page size of 2 dossiers for piece type 1. The passport value has no effect on the
		// type-1 generation traced below.
		saveParametre("NumBordereauCni", "2");
		saveParametre("NumBordereauPass", "3");
		cni(1, "Alpha", 1, 1, null);
		cni(1, "Bravo", 1, 1, null);
		cni(1, "Charlie", 1, 1, null);
		cni(1, "Delta", 1, 2, null);
		cni(1, "Echo", 1, 3, null);
		cni(1, "Fox", 2, 3, null);
		// This dossier is cancelled and then saved again, and the passport has piece type 2.
		// Neither appears in the type-1 bordereaux asserted below.
		Cni annule = cni(1, "Annule", 1, 1, null);
		annule.setAnnuler(true);
		manager.updateCni(annule);
		cni(2, "Passeport", 1, 1, null);
		assertNull(manager.getLastBordereauForYear(YEAR, 1));

		// Six type-1 dossiers are eligible. The expected split is two pages of Alpha/Bravo and
		// Charlie, then Delta with Echo, then Fox alone. Fox's typeDeDossier differs from the
		// rest.
		List<List<Cni>> bordereaux = manager.genererBordereaux(1);
		assertEquals(4, bordereaux.size());
		assertEquals("[Alpha, Bravo]", noms(bordereaux.get(0)).toString());
		assertEquals("[Charlie]", noms(bordereaux.get(1)).toString());
		assertEquals("[Delta, Echo]", noms(bordereaux.get(2)).toString());
		assertEquals("[Fox]", noms(bordereaux.get(3)).toString());
		// Echo is second on the third page, so its stored copy must carry bordereau 3, position 2,
		// the current year and a bordereau date.
		Cni echo = manager.findCniById(bordereaux.get(2).get(1).getId());
		assertEquals(3, echo.getNoBordereau());
		assertEquals(2, echo.getNoDansPage());
		assertEquals(YEAR, echo.getAnneeBordereau());
		assertNotNull(echo.getDateBordereau());
		// Four pages were generated, yet the result is 5, so lastBordereauForYear gives the next
		// number to assign. Piece type 2 has none yet, so it gets 1.
		assertEquals(5, manager.lastBordereauForYear(1));
		assertEquals(1, manager.lastBordereauForYear(2));

		// The call selects bordereaux 2 through 3 inclusive for the year and type 1, which yields
		// Charlie's page and the Delta/Echo page.
		List<List<Cni>> selection = manager.selectBordereau(2, 3, YEAR, 1);
		assertEquals("[[Charlie], [Delta, Echo]]", "[" + noms(selection.get(0)) + ", " + noms(selection.get(1)) + "]");
		assertNotNull(manager.getLastBordereauForYear(YEAR, 1));
		assertNull(manager.getLastBordereauForYear(YEAR - 1, 1));

		assertEquals("[Passeport]", noms(manager.genererBordereaux(2).get(0)).toString());
		// Dossiers that already have a number are not generated again. A later dossier such as
		// Golf continues the sequence at 5.
		assertEquals(0, manager.genererBordereaux(1).size());
		cni(1, "Golf", 1, 1, null);
		assertEquals(5, manager.genererBordereaux(1).get(0).get(0).getNoBordereau());
	}

	@Test
	public void generatesAndSelectsRegisterPages() {
		// A register page holds 2 dossiers for type 1. The key spelling differs from
		// NumRegistreCni and is used exactly as written.
		saveParametre("NumRegistreCni", "2");
		saveParametre("NumregistrePass", "1");
		for (String nom : new String[] { "Un", "Deux", "Trois", "Pas rendu", "Passeport" }) {
			Cni cni = cni(nom.equals("Passeport") ? 2 : 1, nom, 1, 1, null);
			// Only dossiers with a return date go into the register, so "Pas rendu" never appears
			// on a page.
			if (!nom.equals("Pas rendu")) {
				cni.setDateDeRetour(date(YEAR, 1, 2, 0, 0));
				manager.updateCni(cni);
			}
		}

		// Un, Deux and Trois are eligible, which gives pages of 2 and 1. Trois opens page 2 at
		// position 1, stamped with the current year.
		List<List<Cni>> pages = manager.genererRegistre(1);
		assertEquals(2, pages.size());
		assertEquals(2, pages.get(0).size());
		Cni trois = manager.findCniById(pages.get(1).get(0).getId());
		assertEquals(2, trois.getNoPageDelivr());
		assertEquals(1, trois.getNoDansPageDelivr());
		assertEquals(YEAR, trois.getAnneeRegistre());
		// Registered dossiers are not paged again, so a second run right away returns no pages.
		assertEquals(0, manager.genererRegistre(1).size());

		Cni quatre = cni(1, "Quatre", 1, 1, null);
		quatre.setDateDeRetour(date(YEAR, 1, 3, 0, 0));
		manager.updateCni(quatre);
		// Quatre continues the type-1 numbering on page 3. Type 2 numbers its pages separately, so
		// the passport starts at page 1.
		assertEquals(3, manager.genererRegistre(1).get(0).get(0).getNoPageDelivr());
		assertEquals(1, manager.genererRegistre(2).get(0).get(0).getNoPageDelivr());

		// Pages 2 through 3 are selected for the year and type 1, which yields Trois and then
		// Quatre.
		List<List<Cni>> selection = manager.selectRegistre(2, 3, YEAR, 1);
		assertEquals("[Trois]", noms(selection.get(0)).toString());
		assertEquals("[Quatre]", noms(selection.get(1)).toString());
	}

	@Test
	public void archivesTheDossiersOfOneTypeUpToADate() {
		Cni rendu = cni(1, "Rendu", 1, 1, date(2024, 5, 1, 0, 0));
		rendu.setDateDeRetour(date(2024, 6, 1, 0, 0));
		rendu.setAnnuler(true);
		manager.updateCni(rendu);
		Cni enCours = cni(1, "En cours", 1, 1, date(2024, 5, 2, 0, 0));
		Cni annule = cni(1, "Annule", 1, 1, date(2024, 5, 3, 0, 0));
		annule.setAnnuler(true);
		manager.updateCni(annule);
		Cni plusTard = cni(1, "Plus tard", 1, 1, date(2024, 7, 1, 0, 0));
		Cni passeport = cni(2, "Passeport", 1, 1, date(2024, 5, 1, 0, 0));

		// With this cutoff and type 1, the returned dossier and the still-open one are archived.
		// The cancelled unreturned dossier, the one created after the cutoff and the type-2
		// passport are not.
		manager.archiveFile(date(2024, 6, 30, 0, 0), 1);

		assertTrue(manager.findCniById(rendu.getId()).isArchive());
		assertTrue(manager.findCniById(enCours.getId()).isArchive());
		assertFalse(manager.findCniById(annule.getId()).isArchive());
		assertFalse(manager.findCniById(plusTard.getId()).isArchive());
		assertFalse(manager.findCniById(passeport.getId()).isArchive());
		// Archiving covers one piece type per call, so the passport is archived only when type 2
		// is requested.
		manager.archiveFile(date(2024, 6, 30, 0, 0), 2);
		assertTrue(manager.findCniById(passeport.getId()).isArchive());
	}

	@Test
	public void countsTheDossiersEnteredPerMonth() {
		cni(1, "Premier", 1, 1, date(2025, 1, 1, 0, 0));
		cni(1, "Dernier", 1, 1, date(2025, 1, 31, 18, 0));
		cni(1, "Fevrier", 1, 1, date(2025, 2, 14, 10, 0));
		cni(1, "Reveillon", 1, 1, date(2025, 12, 31, 23, 30));
		cni(1, "Annee d'avant", 1, 1, date(2024, 12, 31, 23, 59));
		cni(2, "Passeport", 1, 1, date(2025, 1, 10, 0, 0));

		CniDAO dao = (CniDAO) context.getBean("CniDAO");
		// Maps each month number to the count of type-1 dossiers created in it. A month with none
		// maps to 0 rather than being absent. The 23:59 entry from the previous year is excluded,
		// and the late-evening one on the last day of December counts in December.
		Map<Integer, Integer> parMois = dao.getNbDossierSaisis(2025, 1);
		assertEquals(Integer.valueOf(2), parMois.get(1));
		assertEquals(Integer.valueOf(1), parMois.get(2));
		assertEquals(Integer.valueOf(0), parMois.get(6));
		assertEquals(Integer.valueOf(1), parMois.get(12));
		// Totals are per year and per piece type: four type-1 dossiers in that year, and the
		// passport counted only under type 2.
		assertEquals(4, dao.getNbDossierSaisisTotal(2025, 1));
		assertEquals(1, dao.getNbDossierSaisisTotal(2025, 2));
	}

	/**
	 * Builds an unsaved form with every text field empty and the numeric fields and dates left
	 * unset, the shape of a blank submission.
	 */
	private static Cni formulaire() {
		Cni cni = new Cni();
		cni.setNom("");
		cni.setPrenom("");
		cni.setLieuDeNaissance("");
		cni.setAdresse("");
		cni.setEmail("");
		cni.setNumeroDemande("");
		return cni;
	}

	@Test
	public void validatorsRejectEmptyFieldsAndABadEmail() {
		Errors errors = validate("CniValidator", formulaire());
		// A blank form gives nine errors under CniValidator. PassportValidator reports those plus
		// one more, on ae, for ten.
		assertEquals(9, errors.getErrorCount());
		assertEquals("cni.typeDossier.vide", errors.getFieldError("typeDeDossier").getCode());
		assertEquals("cni.numeroDemande.vide", errors.getFieldError("numeroDemande").getCode());
		assertEquals(10, validate("PassportValidator", formulaire()).getErrorCount());
		assertEquals("cni.ae.vide", validate("PassportValidator", formulaire()).getFieldError("ae").getCode());

		Cni cni = formulaire();
		cni.setTypeDeDossier(1);
		cni.setSexe(1);
		cni.setNom("Martin");
		cni.setPrenom("Paul");
		cni.setDateDeNaissance(date(1990, 4, 2, 0, 0));
		cni.setLieuDeNaissance("Lyon");
		cni.setAdresse("1 rue de la Paix");
		cni.setEmail("paul@exemple");
		cni.setAutoriteParentale(1);
		cni.setNumeroDemande("D-1");
		// An address whose domain has no dot is rejected with the invalid code rather than the
		// empty code.
		assertEquals("cni.email.nonvalide", validate("CniValidator", cni).getFieldError("email").getCode());
		cni.setEmail("paul@exemple.fr");
		assertFalse(validate("CniValidator", cni).hasErrors());
		// A form that passes CNI validation still fails for a passport, and the first field error
		// is on ae until ae is set.
		assertEquals("ae", validate("PassportValidator", cni).getFieldError().getField());
		cni.setAe(1);
		assertFalse(validate("PassportValidator", cni).hasErrors());
	}

	@Test
	public void decoratorRendersTheLinkMarksAndEscapedName() {
		Cni cni = new Cni();
		cni.setId(7);
		cni.setTypeDePiece(1);
		cni.setNom("O'Brien <b>");
		cni.setPrenom("Anne & Marie");
		CniRechercheDecorator decorator = new CniRechercheDecorator();
		// initRow sets the row object that the getters then read from.
		decorator.initRow(cni, 0, 0);
		// Type 1 links to cni.action. The surname and first name are HTML-escaped and joined with
		// a space.
		assertEquals("<a href=\"cni.action?id=7\">7</a>", decorator.getId());
		assertEquals("O&#39;Brien &lt;b&gt; Anne &amp; Marie", decorator.getNom());

		cni.setTypeDePiece(2);
		cni.setAnnuler(true);
		cni.setArchive(true);
		decorator.initRow(cni, 1, 1);
		String id = decorator.getId();
		// Type 2 links to pass.action. A cancelled dossier adds a marker after the id, and an
		// archived one ends the link with the folder image.
		assertTrue(id.startsWith("<a href=\"pass.action?id=7\">7 (Annul&eacute;)"));
		assertTrue(id.endsWith(" <img src='img/folder-closed.png'/></a>"));
	}
}
