package org.garrofen;

import org.junit.BeforeClass;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;

/**
 * Loads the five context files that Main loads. Surefire runs each test class in a JVM of its own,
 * so each class starts on an empty in-memory database.
 */
public abstract class ContextTestCase {

	protected static ApplicationContext context;

	@BeforeClass
	public static void loadContext() {
		context = new FileSystemXmlApplicationContext(new String[] {
				"WEB-INF/garrofen-app-servlet.xml",
				"WEB-INF/applicationContext.xml",
				"WEB-INF/applicationContext-daohibernate.xml",
				"WEB-INF/applicationContext-ihm.xml",
				"WEB-INF/applicationContext-stats.xml" });
	}
}
