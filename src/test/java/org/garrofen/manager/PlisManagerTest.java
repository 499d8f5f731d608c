/*
 * Tests the manager for plis and huissiers: saving and lookup, numbering within a year, searching,
 * archiving, paging of plis still waiting, monthly counts, validators, binding a huissier from its
 * id, and the search decorator. The manager is fetched from the shared static context on every
 * use. The pli helper computes the year and the next in-year number before saving, so numbering
 * follows the order of calls.
 */
package org.garrofen.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.garrofen.ContextTestCase;
import org.garrofen.beans.Huissier;
import org.garrofen.beans.Plis;
import org.garrofen.dao.PlisDAO;
import org.garrofen.web.displaytag.decorator.PlisRechercheDecorator;
import org.garrofen.web.editors.HuissierProperty;
import org.junit.Test;
import org.springframework.beans.MutablePropertyValues;
import org.springframework.orm.ObjectRetrievalFailureException;
import org.springframework.validation.DataBinder;

public class PlisManagerTest extends ContextTestCase {

	private static PlisManager manager() {
		return (PlisManager) context.getBean("PlisManager");
	}

	private static Huissier huissier(String nom) {
		Huissier huissier = new Huissier();
		huissier.setNomhuissier(nom);
		huissier.setPrenomhuissier("Luc");
		huissier.setVille("Nantes");
		manager().saveHuissier(huissier);
		return huissier;
	}

	/**
	 * The year comes from the deposit date, and the in-year number must be read before savePlis.
	 * For example, the first pli of 2018 gets 1 and the next gets 2, while 2017 counts on its own
	 * and starts again at 1.
	 */
	private static Plis pli(Huissier huissier, String destinataire, Date depot, Date remise) {
		Plis pli = new Plis();
		pli.setHuissier(huissier);
		pli.setNomdestinataire(destinataire);
		pli.setDatededepot(depot);
		pli.setDatederemise(remise);
		pli.setAnnee(depot.getYear() + 1900);
		pli.setNodossierdansannee(manager().getIdDansAnnee(pli.getAnnee()));
		manager().savePlis(pli);
		return pli;
	}

	private static String noms(List<Plis> plis) {
		List<String> noms = new ArrayList<String>();
		for (Plis pli : plis) {
			noms.add(pli.getNomdestinataire());
		}
		return noms.toString();
	}

	@Test
	public void savesHuissiersAndNumbersPlisWithinTheirYear() {
		Huissier roche = huissier("Roche");
		huissier("Adam");
		assertEquals("Roche", manager().getHuissierById(roche.getClehuissier()).getNomhuissier());
		// Huissiers are listed by name, so Adam comes before Roche although Roche was saved first.
		assertEquals("Adam", manager().getListeHuissiers().get(0).getNomhuissier());
		try {
			// An id that was never saved throws rather than returning null.
			manager().getHuissierById(999);
			fail("an unknown huissier must not be found");
		} catch (ObjectRetrievalFailureException e) {
			// expected
		}

		assertEquals(1, manager().getIdDansAnnee(2018));
		pli(roche, "Un", date(2018, 1, 2, 9, 0), null);
		Plis deux = pli(roche, "Deux", date(2018, 1, 3, 9, 0), null);
		assertEquals(2, deux.getNodossierdansannee());
		assertEquals(1, pli(roche, "Autre annee", date(2017, 1, 3, 9, 0), null).getNodossierdansannee());
		Plis lu = manager().getPliById(deux.getClepli());
		assertEquals("Deux", lu.getNomdestinataire());
		assertEquals("Roche", lu.getHuissier().getNomhuissier());
	}

	@Test
	public void findsByHuissierPropertyAndTheWholeDayOfDeposit() {
		Huissier blanc = huissier("Blanc");
		Huissier noir = huissier("Noir");
		pli(blanc, "Matin", date(2024, 5, 10, 8, 0), null);
		pli(blanc, "Soir", date(2024, 5, 10, 22, 0), null);
		pli(blanc, "Veille", date(2024, 5, 9, 23, 0), null);
		pli(blanc, "Lendemain", date(2024, 5, 11, 8, 0), null);
		pli(noir, "Autre", date(2024, 5, 10, 12, 0), null);

		Map<String, Object> params = new HashMap<String, Object>();
		// A dotted key filters on the linked huissier's name, and "%" for the recipient matches
		// any name.
		params.put("huissier.nomhuissier", "Bla%");
		params.put("nomdestinataire", "%");
		// A deposit-date value matches the whole day whatever its time. Matin and Soir match, the
		// day before and after do not, and Noir's pli is excluded by huissier. Newest comes first,
		// giving Soir then Matin.
		params.put("datededepot", date(2024, 5, 10, 15, 30));
		assertEquals("[Soir, Matin]", noms(manager().findbyParameter(params)));
	}

	@Test
	public void archivesHandedOverPlisAndPagesThoseWaiting() {
		// A register page holds 2 plis.
		saveParametre("NumRegistrePlis", "2");
		Huissier huissier = huissier("Page");
		Plis remis = pli(huissier, "Remis", date(2016, 2, 1, 9, 0), date(2016, 2, 5, 9, 0));
		Plis attente1 = pli(huissier, "Attente 1", date(2016, 2, 2, 9, 0), null);
		pli(huissier, "Attente 2", date(2016, 2, 3, 9, 0), null);
		pli(huissier, "Attente 3", date(2016, 2, 4, 9, 0), null);
		Plis remisTard = pli(huissier, "Remis tard", date(2016, 3, 1, 9, 0), date(2016, 3, 2, 9, 0));

		// Only the handed-over pli within the cutoff is archived. Waiting plis and the one handed
		// over after the cutoff remain unarchived.
		manager().archiveFile(date(2016, 2, 28, 0, 0));
		assertTrue(manager().getPliById(remis.getClepli()).isArchive());
		assertFalse(manager().getPliById(attente1.getClepli()).isArchive());
		assertFalse(manager().getPliById(remisTard.getClepli()).isArchive());

		// Pages hold only the plis still waiting in the range: three waiting plis give pages of 2
		// and 1, and the handed-over ones are left out.
		List<List<Plis>> pages = manager().getListPlisBetweenDate(date(2016, 2, 1, 0, 0), date(2016, 3, 31, 0, 0));
		assertEquals("[Attente 1, Attente 2]", noms(pages.get(0)));
		assertEquals("[Attente 3]", noms(pages.get(1)));
		assertEquals(2, pages.size());
		// Starting from the key after Attente 1 depends on keys rising in creation order, which
		// leaves Attente 2 and 3 on a single page.
		pages = manager().getListPlisSinceKey(attente1.getClepli() + 1, 2016);
		assertEquals(1, pages.size());
		assertEquals("[Attente 2, Attente 3]", noms(pages.get(0)));
	}

	@Test
	public void countsThePlisDepositedPerMonth() {
		Huissier huissier = huissier("Stats");
		pli(huissier, "Premier", date(2015, 8, 1, 7, 0), null);
		pli(huissier, "Dernier", date(2015, 8, 31, 17, 0), null);
		pli(huissier, "Septembre", date(2015, 9, 1, 0, 0), null);
		PlisDAO dao = (PlisDAO) context.getBean("PlisDAO");
		// A pli deposited late on the last day of a month counts in that month, and one at
		// midnight of the first counts in the next. The yearly total covers all three.
		assertEquals(Integer.valueOf(2), dao.getNbDossierSaisis(2015).get(8));
		assertEquals(3, dao.getNbDossierSaisisTotal(2015));
	}

	@Test
	public void validatesHuissierAndPliForms() {
		Huissier huissier = new Huissier();
		huissier.setNomhuissier("");
		huissier.setVille("");
		assertEquals("huissier.ville.vide", validate("HuissierValidator", huissier).getFieldError("ville").getCode());
		// A blank name and town give two huissier errors. A pli with an empty recipient and no
		// huissier gives three.
		assertEquals(2, validate("HuissierValidator", huissier).getErrorCount());
		Plis pli = new Plis();
		pli.setNomdestinataire("");
		assertEquals("plis.huissier.vide", validate("PlisValidator", pli).getFieldError("huissier").getCode());
		assertEquals(3, validate("PlisValidator", pli).getErrorCount());

		huissier = huissier("Valide");
		assertFalse(validate("HuissierValidator", huissier).hasErrors());
		assertFalse(validate("PlisValidator", pli(huissier, "Valide", date(2014, 1, 1, 0, 0), null)).hasErrors());
	}

	/**
	 * Binds a string through the HuissierProperty editor registered on the huissier path and
	 * returns whatever the editor set on the pli.
	 */
	private static Huissier bindHuissier(String id) {
		Plis pli = new Plis();
		DataBinder binder = new DataBinder(pli);
		binder.registerCustomEditor(Huissier.class, "huissier", (HuissierProperty) context.getBean("HuissierProperty"));
		MutablePropertyValues values = new MutablePropertyValues();
		values.addPropertyValue("huissier", id);
		binder.bind(values);
		return pli.getHuissier();
	}

	@Test
	public void bindsAHuissierFromItsId() {
		Huissier huissier = huissier("Lie");
		assertEquals("Lie", bindHuissier(String.valueOf(huissier.getClehuissier())).getNomhuissier());
		// An unknown id and an empty string both leave the huissier null instead of failing the
		// bind.
		assertNull(bindHuissier("999"));
		assertNull(bindHuissier(""));
	}

	@Test
	public void decoratorRendersTheLinkArchiveMarkAndEscapedNames() {
		Plis pli = new Plis();
		pli.setClepli(31);
		pli.setArchive(true);
		pli.setNomdestinataire("L'Hote");
		pli.setPrenomdestinataire("Eve");
		pli.setHuissier(new Huissier());
		pli.getHuissier().setNomhuissier("Gros & Fils");
		pli.getHuissier().setPrenomhuissier("<Jo>");
		PlisRechercheDecorator decorator = new PlisRechercheDecorator();
		decorator.initRow(pli, 0, 0);
		// The key links to plis.action, with an archived marker added. The recipient and huissier
		// names are HTML-escaped and joined with a space.
		assertEquals("<a href=\"plis.action?id=31\">31 - (Archiv&eacute;)</a>", decorator.getClepli());
		assertEquals("L&#39;Hote Eve", decorator.getNomdestinataire());
		assertEquals("Gros &amp; Fils &lt;Jo&gt;", decorator.getNomhuissier());
	}
}
