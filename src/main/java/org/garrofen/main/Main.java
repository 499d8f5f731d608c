/*
 * Builds a Spring context from five XML files under WEB-INF, relative to the working directory,
 * then looks up the bean named CniDAO.
 */
package org.garrofen.main;

import org.garrofen.dao.CniDAO;
import org.springframework.context.support.FileSystemXmlApplicationContext;

public class Main {

	public static void main(String[] args) {
		 FileSystemXmlApplicationContext context = new FileSystemXmlApplicationContext(new String[] {
				 "WEB-INF/garrofen-app-servlet.xml",
				 "WEB-INF/applicationContext.xml",
				 "WEB-INF/applicationContext-daohibernate.xml",
				 "WEB-INF/applicationContext-ihm.xml",
				 "WEB-INF/applicationContext-stats.xml"
		 });
		
		 // Throws if no bean has this name, or if that bean is not a CniDAO.
		 CniDAO cnitest = (CniDAO) context.getBean("CniDAO");
}
}
