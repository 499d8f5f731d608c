/*
 * Declares a single lookup that fetches one Cni by its request number.
 */
package org.garrofen.webservices;

import org.garrofen.beans.Cni;

public interface GarrofenWebService
{
	/**
	 * The shown implementation returns null when nothing matches.
	 */
	public Cni getCniByNoDemande(String noDemande);
}
