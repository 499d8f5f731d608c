/*
 * Runs AsterManager against the in-memory database through whole scenarios: parents and per-year
 * child numbering, search, archiving, day counts, monthly statistics, validation, binding a parent
 * from its id, and the list decorator. Each test uses its own year and names because the data
 * lasts for the whole class.
 */
package org.garrofen.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.garrofen.ContextTestCase;
import org.garrofen.beans.AsterEnfant;
import org.garrofen.beans.AsterParent;
import org.garrofen.dao.AsterDAO;
import org.garrofen.web.displaytag.decorator.AsterRechercheDecorator;
import org.garrofen.web.editors.AsterParentProperty;
import org.junit.Test;
import org.springframework.beans.MutablePropertyValues;
import org.springframework.validation.DataBinder;
import org.springframework.validation.Errors;

public class AsterManagerTest extends ContextTestCase {

	private static AsterManager manager() {
		return (AsterManager) context.getBean("AsterManager");
	}

	/**
	 * Saves before returning, so the parent already has its idparent and can be attached to
	 * children and reloaded.
	 */
	private static AsterParent parent(String nom) {
		AsterParent parent = new AsterParent();
		parent.setCiviliteparent(1);
		parent.setNomparent(nom);
		parent.setPrenomparent("Marc");
		parent.setRueadresse("2 rue Haute");
		manager().saveAsterParent(parent);
		return parent;
	}

	private static AsterEnfant enfant(AsterParent parent, String nom, int annee, int mois, int jour) {
		AsterEnfant enfant = new AsterEnfant();
		// Takes the next free number of that year just before saving; two calls without a save
		// between them would hand out the same number.
		enfant.setId(manager().getLastIdForYear(annee));
		enfant.setAnnee(annee);
		enfant.setParent(parent);
		enfant.setSexe(1);
		enfant.setNomenfant(nom);
		enfant.setPrenomenfant("Lou");
		enfant.setDatedossier(date(annee, mois, jour, 0, 0));
		manager().saveAsterEnfant(enfant);
		return enfant;
	}

	@Test
	public void savesParentsAndNumbersChildDossiersWithinTheirYear() {
		AsterParent parent = parent("Bernard");
		assertEquals("Bernard", manager().getParent(parent.getIdparent()).getNomparent());

		// An empty year starts at 1; after numbers 1 and 2 the next is 3, and 2022 starts again at
		// 1.
		assertEquals(1, manager().getLastIdForYear(2023));
		enfant(parent, "Un", 2023, 1, 5);
		AsterEnfant deux = enfant(parent, "Deux", 2023, 1, 6);
		assertEquals(2, deux.getId());
		assertEquals(3, manager().getLastIdForYear(2023));
		assertEquals(1, enfant(parent, "Autre annee", 2022, 1, 6).getId());

		deux.setNomenfant("Deux bis");
		// Saving again under the same key (2, 2023) updates that row and adds no third dossier.
		manager().saveAsterEnfant(deux);
		AsterEnfant lu = manager().getAsterEnfant(2, 2023);
		assertEquals("Deux bis", lu.getNomenfant());
		assertEquals("Bernard", lu.getParent().getNomparent());
		assertEquals("Autre annee", manager().getAsterEnfant(1, 2022).getNomenfant());
	}

	@Test
	public void findsByParentNameChildPropertyAndDate() {
		AsterParent petit = parent("Petit");
		AsterParent grand = parent("Grand");
		enfant(petit, "Anne", 2021, 2, 1);
		enfant(petit, "Anne", 2021, 3, 1);
		enfant(petit, "Paul", 2021, 3, 1);
		enfant(grand, "Anne", 2021, 3, 1);

		Map<String, Object> params = new HashMap<String, Object>();
		// The trailing % is a wildcard, so Petit matches and Grand does not; nomenfant must match
		// in full, which leaves Petit's two Anne dossiers.
		params.put("parent.nomparent", "Pet%");
		params.put("nomenfant", "Anne");
		List<AsterEnfant> trouves = manager().findbyParameter(params);
		assertEquals(2, trouves.size());
		// The March dossier comes first, ahead of the February one that was entered before it.
		assertEquals(date(2021, 3, 1, 0, 0), trouves.get(0).getDatedossier());
		// Adding a date narrows the search to dossiers of that day, so only the February Anne
		// remains.
		params.put("datedossier", date(2021, 2, 1, 0, 0));
		assertEquals(1, manager().findbyParameter(params).size());
	}

	@Test
	public void archivesReturnedOrNotCancelledDossiersUpToADate() {
		AsterParent parent = parent("Archive");
		AsterEnfant enCours = enfant(parent, "En cours", 2020, 3, 1);
		AsterEnfant annule = enfant(parent, "Annule", 2020, 3, 2);
		annule.setAnnuler(true);
		manager().saveAsterEnfant(annule);
		AsterEnfant rendu = enfant(parent, "Rendu", 2020, 3, 3);
		rendu.setAnnuler(true);
		rendu.setDateretour(date(2020, 4, 1, 0, 0));
		manager().saveAsterEnfant(rendu);
		AsterEnfant plusTard = enfant(parent, "Plus tard", 2020, 9, 1);

		// With a 30 June cut-off: the dossier in progress is archived, the one cancelled with no
		// return date stays, the cancelled one with a return date is archived, and the September
		// one lies past the cut-off.
		manager().archiveFile(date(2020, 6, 30, 0, 0));

		assertTrue(manager().getAsterEnfant(enCours.getId(), 2020).isArchive());
		assertFalse(manager().getAsterEnfant(annule.getId(), 2020).isArchive());
		assertTrue(manager().getAsterEnfant(rendu.getId(), 2020).isArchive());
		assertFalse(manager().getAsterEnfant(plusTard.getId(), 2020).isArchive());
	}

	@Test
	public void countsStayInWholeDays() {
		// Counts calendar days, not 24-hour spans: 10:00 on 3 March to 08:00 on 5 March is 46
		// hours, yet it gives 2.
		assertEquals(2, manager().getDureeSejour(date(2025, 3, 3, 10, 0), date(2025, 3, 5, 8, 0)));
		// An end one hour earlier but on the previous date gives -1, so the order of the arguments
		// sets the sign.
		assertEquals(-1, manager().getDureeSejour(date(2025, 3, 5, 0, 0), date(2025, 3, 4, 23, 0)));
		// That day lasts 23 hours.
		inParisTime(() -> assertEquals(1, manager().getDureeSejour(date(2026, 3, 29, 9, 0), date(2026, 3, 30, 9, 0))));
	}

	@Test
	public void countsTheDossiersEnteredPerMonth() {
		AsterParent parent = parent("Stats");
		enfant(parent, "Premier", 2019, 1, 1);
		AsterEnfant tard = enfant(parent, "Tard", 2019, 1, 31);
		// Moving the time to 20:00 on 31 January checks that a late hour still counts in January.
		tard.setDatedossier(date(2019, 1, 31, 20, 0));
		manager().saveAsterEnfant(tard);
		enfant(parent, "Mai", 2019, 5, 12);
		enfant(parent, "Avant", 2018, 12, 31);

		AsterDAO dao = (AsterDAO) context.getBean("AsterDAO");
		// Looked up by month number, 1 for January and 5 for May; the 2018 dossier stays out of
		// the 2019 total of 3.
		assertEquals(Integer.valueOf(2), dao.getNbDossierSaisis(2019).get(1));
		assertEquals(Integer.valueOf(1), dao.getNbDossierSaisis(2019).get(5));
		assertEquals(3, dao.getNbDossierSaisisTotal(2019));
	}

	@Test
	public void validatesTheForm() {
		AsterEnfant enfant = new AsterEnfant();
		enfant.setParent(new AsterParent());
		enfant.getParent().setNomparent("");
		enfant.getParent().setPrenomparent("");
		enfant.getParent().setRueadresse("");
		enfant.setNomenfant("");
		enfant.setPrenomenfant("");
		Errors errors = validate("AsterValidator", enfant);
		// A civility or sex left at the int default 0 is reported as empty with its own code; this
		// blank form gives seven errors in all.
		assertEquals(7, errors.getErrorCount());
		assertEquals("parent.civiliteparent.vide", errors.getFieldError("parent.civiliteparent").getCode());
		assertEquals("parent.rue.vide", errors.getFieldError("parent.rueadresse").getCode());
		assertEquals("enfant.sexe.vide", errors.getFieldError("sexe").getCode());

		AsterParent parent = parent("Complet");
		AsterEnfant complet = enfant(parent, "Complet", 2017, 1, 1);
		assertFalse(validate("AsterValidator", complet).hasErrors());
	}

	/**
	 * Binds the text through the AsterParentProperty editor, as a form submission would, and
	 * returns whatever parent the editor produced.
	 */
	private static AsterParent bindParent(String id) {
		AsterEnfant enfant = new AsterEnfant();
		DataBinder binder = new DataBinder(enfant);
		binder.registerCustomEditor(AsterParent.class, "parent", editor());
		MutablePropertyValues values = new MutablePropertyValues();
		values.addPropertyValue("parent", id);
		binder.bind(values);
		return enfant.getParent();
	}

	private static AsterParentProperty editor() {
		return (AsterParentProperty) context.getBean("AsterParentProperty");
	}

	@Test
	public void bindsAParentFromItsId() {
		AsterParent parent = parent("Lie");
		assertEquals("Lie", bindParent(String.valueOf(parent.getIdparent())).getNomparent());
		// An unknown id and a non-numeric one both leave the parent null instead of throwing.
		assertNull(bindParent("999"));
		assertNull(bindParent("abc"));
		// Each getBean call gives a new editor, so this bean is not a singleton.
		assertFalse(editor() == editor());
	}

	@Test
	public void decoratorRendersTheLinkArchiveMarkAndEscapedNames() {
		AsterEnfant enfant = new AsterEnfant();
		enfant.setId(4);
		enfant.setAnnee(2024);
		enfant.setArchive(true);
		enfant.setNomenfant("<Lou>");
		enfant.setPrenomenfant("Zoé");
		enfant.setParent(new AsterParent());
		enfant.getParent().setNomparent("D'Arc");
		enfant.getParent().setPrenomparent("Jeanne & Co");
		AsterRechercheDecorator decorator = new AsterRechercheDecorator();
		decorator.initRow(enfant, 0, 0);
		// The link carries the id and the year, and an archived dossier gets a suffix written with
		// an HTML entity.
		assertEquals("<a href='sortie.action?id=4&annee=2024'>4/2024 - (Archiv&eacute;)</a>", decorator.getId());
		// Names are HTML-escaped, surname before first name: the apostrophe becomes &#39; and &
		// becomes &amp;; in the child's name < and > are escaped while é is left as it is.
		assertEquals("D&#39;Arc Jeanne &amp; Co", decorator.getParent());
		assertEquals("&lt;Lou&gt; Zoé", decorator.getEnfant());
	}
}
