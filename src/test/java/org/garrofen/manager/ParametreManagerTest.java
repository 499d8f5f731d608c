/*
 * Checks stored named parameters, the HTML that PropertyDecorator renders for one parameter row,
 * and the street search, using beans from the context ContextTestCase supplies. Saving a loaded
 * parameter again replaces its value, listings come back sorted by name, and a missing name raises
 * ObjectRetrievalFailureException both for lookups and for removals.
 */
package org.garrofen.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;

import org.garrofen.ContextTestCase;
import org.garrofen.beans.Parametre;
import org.garrofen.beans.Rue;
import org.garrofen.web.displaytag.decorator.PropertyDecorator;
import org.hibernate.SessionFactory;
import org.junit.Test;
import org.springframework.orm.ObjectRetrievalFailureException;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class ParametreManagerTest extends ContextTestCase {

	/**
	 * Builds an unsaved parameter with a fixed unit. Callers decide whether to persist it.
	 */
	private static Parametre parametre(String nom, String valeur, String categorie, String commentaire) {
		Parametre p = new Parametre();
		p.setNom(nom);
		p.setValeur(valeur);
		p.setUnite("lignes");
		p.setCategorie(categorie);
		p.setCommentaire(commentaire);
		return p;
	}

	@Test
	public void savesListsAndRemovesParameters() {
		ParametreManager manager = (ParametreManager) context.getBean("ParametreManager");
		manager.saveParametre(parametre("NumRegistrePlis", "20", "plis", null));
		manager.saveParametre(parametre("NumBordereauCni", "12", "cni", null));
		manager.saveParametre(parametre("NumBordereauPass", "10", "cni", null));

		assertEquals("12", manager.getParametre("NumBordereauCni").getValeur());
		Parametre changed = manager.getParametre("NumBordereauCni");
		changed.setValeur("15");
		// Saving the loaded parameter changes the existing row instead of adding one, since the
		// listing below still holds three.
		manager.saveParametre(changed);
		assertEquals("15", manager.getParametre("NumBordereauCni").getValeur());

		// The parameters come back sorted by name, not in the order they were saved.
		List<Parametre> all = manager.getParametres();
		assertEquals(3, all.size());
		assertEquals("NumBordereauCni", all.get(0).getNom());
		assertEquals("NumBordereauPass", all.get(1).getNom());
		assertEquals("NumRegistrePlis", all.get(2).getNom());
		assertEquals(2, manager.getParametresByCategorie("cni").size());

		manager.removeParametre("NumRegistrePlis");
		try {
			manager.getParametre("NumRegistrePlis");
			fail("a removed parameter must not be found");
		} catch (ObjectRetrievalFailureException e) {
			// expected
		}
		// Removing a name that was never stored throws the same exception as looking it up.
		try {
			manager.removeParametre("Inconnu");
			fail("an unknown parameter cannot be removed");
		} catch (ObjectRetrievalFailureException e) {
			// expected
		}
	}

	@Test
	public void decoratorRendersTheCellsOfAParameterRow() {
		PropertyDecorator decorator = new PropertyDecorator();
		// The value is an image path, so the comment cell becomes a tooltip showing that image
		// with "../" put in front. The comment text itself is not shown.
		decorator.initRow(parametre("Logo", "/img/logo.png", "ihm", "le logo"), 0, 0);
		assertEquals("<span onmouseover=\"Tip('<img src=\\'..//img/logo.png\\'></img>')\" onmouseout='UnTip()'>"
				+ "<img src='../img/aide.gif'/></span>", decorator.getCommentaire());
		assertEquals("<span onClick=\"javascript:edition('Logo')\">/img/logo.png</span>", decorator.getValeur());
		assertEquals("<span onClick=\"javascript:edition('Logo')\">lignes</span>", decorator.getUnite());
		assertEquals("<div style='width=100%;' onClick=\"javascript:edition('Logo')\">Logo</div>", decorator.getNom());

		// The name is escaped two ways. Inside the JavaScript call, a quote gets a backslash and a
		// double quote and ampersand become hex escapes, with "<" left as is. As cell text it
		// becomes HTML entities. In the tooltip path, the entities' ampersands are hex-escaped
		// again.
		decorator.initRow(parametre("O'Neil\"&<b>", "/img/<i>'.png", "ihm", null), 1, 1);
		assertEquals("<span onClick=\"javascript:edition('O\\'Neil\\x22\\x26<b>')\">/img/&lt;i&gt;&#39;.png</span>",
				decorator.getValeur());
		assertEquals("<div style='width=100%;' onClick=\"javascript:edition('O\\'Neil\\x22\\x26<b>')\">"
				+ "O&#39;Neil&quot;&amp;&lt;b&gt;</div>", decorator.getNom());
		assertTrue(decorator.getCommentaire().startsWith("<span onmouseover=\"Tip('<img src=\\'..//img/\\x26lt;i\\x26gt;\\x26#39;.png\\'></img>')\""));

		// For a value that is not an image, the tooltip shows the comment with its apostrophe
		// backslash-escaped, and a null comment gives an empty tooltip.
		decorator.initRow(parametre("Delai", "3", "ihm", "jours d'attente"), 1, 1);
		assertTrue(decorator.getCommentaire().startsWith("<span onmouseover=\"Tip('jours d\\'attente')\""));
		decorator.initRow(parametre("Delai", "3", "ihm", null), 2, 2);
		assertTrue(decorator.getCommentaire().startsWith("<span onmouseover=\"Tip('')\""));
	}

	@Test
	public void findsStreetsContainingTheTypedText() {
		// Streets are saved directly through a HibernateTemplate over the context's session
		// factory.
		HibernateTemplate template = new HibernateTemplate((SessionFactory) context.getBean("sessionFactory"));
		for (String nom : new String[] { "Rue de la Paix", "Avenue de Paris", "Place du Marché" }) {
			Rue rue = new Rue();
			rue.setNom(nom);
			template.save(rue);
		}
		RueManager manager = (RueManager) context.getBean("RueManager");
		// Names containing the text anywhere match, so "Pa" finds the rue and the avenue, while
		// text found nowhere gives an empty list.
		assertEquals(2, manager.findRues("Pa").size());
		assertEquals("Place du Marché", manager.findRues("March").get(0).getNom());
		assertEquals(0, manager.findRues("Gare").size());
	}
}
