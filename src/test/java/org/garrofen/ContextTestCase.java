/*
 * Gives each test class one Spring context built from the application's XML files, plus helpers
 * that save a setting, run a named validator and build exact dates. The context is static and
 * loaded once per class, so rows saved by one test method are still there for the next; the tests
 * stay apart by each using its own years and names.
 */
package org.garrofen;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.garrofen.beans.Parametre;
import org.garrofen.manager.ParametreManager;
import org.junit.BeforeClass;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;
import org.springframework.validation.BeanPropertyBindingResult;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

/**
 * Loads the five context files that Main loads. Surefire runs each test class in a JVM of its own,
 * so each class starts on an empty in-memory database.
 */
public abstract class ContextTestCase {

	protected static ApplicationContext context;

	@BeforeClass
	public static void loadContext() {
		// FileSystemXmlApplicationContext resolves these paths against the working directory, so
		// the tests must run from the folder that holds WEB-INF.
		context = new FileSystemXmlApplicationContext(new String[] {
				"WEB-INF/garrofen-app-servlet.xml",
				"WEB-INF/applicationContext.xml",
				"WEB-INF/applicationContext-daohibernate.xml",
				"WEB-INF/applicationContext-ihm.xml",
				"WEB-INF/applicationContext-stats.xml" });
	}

	/** Saves a page size the way a user does, through ParametreManager. */
	protected static void saveParametre(String nom, String valeur) {
		Parametre parametre = new Parametre();
		parametre.setNom(nom);
		parametre.setValeur(valeur);
		((ParametreManager) context.getBean("ParametreManager")).saveParametre(parametre);
	}

	/** Runs the validator bean of that name on a form, as a form controller does. */
	protected static Errors validate(String validator, Object form) {
		Errors errors = new BeanPropertyBindingResult(form, "form");
		((Validator) context.getBean(validator)).validate(form, errors);
		return errors;
	}

	/** A date in the default time zone; month runs from 1 to 12. */
	protected static Date date(int year, int month, int day, int hour, int minute) {
		Calendar cal = Calendar.getInstance();
		// Without clear() the Calendar keeps the current seconds and milliseconds, and dates built
		// for equality checks would not match.
		cal.clear();
		// Calendar months start at 0, so date(2021, 3, 1, 0, 0) sets month index 2, which is
		// March.
		cal.set(year, month - 1, day, hour, minute);
		return cal.getTime();
	}

	/** Runs a check in Paris time, where the clocks go forward in the night of 29 March 2026. */
	protected static void inParisTime(Runnable check) {
		TimeZone zone = TimeZone.getDefault();
		try {
			TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
			check.run();
		} finally {
			// Restoring the zone in finally puts the old one back even when the check fails, so
			// later tests run in the usual default zone.
			TimeZone.setDefault(zone);
		}
	}
}
