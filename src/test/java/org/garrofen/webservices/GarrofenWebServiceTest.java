/*
 * Checks that the web service bean returns the dossier whose request number matches. Two dossiers
 * are stored through the manager, and an unknown number gives null rather than an exception.
 */
package org.garrofen.webservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.garrofen.ContextTestCase;
import org.garrofen.beans.Cni;
import org.garrofen.manager.CniManager;
import org.junit.Test;

public class GarrofenWebServiceTest extends ContextTestCase {

	@Test
	public void answersTheCniOfARequestNumber() {
		CniManager manager = (CniManager) context.getBean("CniManager");
		for (String numero : new String[] { "D-100", "D-200" }) {
			Cni cni = new Cni();
			cni.setTypeDePiece(1);
			cni.setNom("Nom " + numero);
			cni.setNumeroDemande(numero);
			manager.createCni(cni);
		}
		GarrofenWebService service = (GarrofenWebService) context.getBean("GarrofenWebService");
		// Only the matching request number is returned, although both stored dossiers share a type
		// and a name prefix.
		assertEquals("Nom D-200", service.getCniByNoDemande("D-200").getNom());
		assertNull(service.getCniByNoDemande("D-300"));
	}
}
