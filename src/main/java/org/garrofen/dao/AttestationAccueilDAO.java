/*
 * Declares persistence of attestations d'accueil, each identified by a number and a year. It
 * covers loading, saving and deleting, lookups by host name, dates or bordereau number filtered on
 * the archive flag, archiving up to a date, and counts for a year.
 */
package org.garrofen.dao;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.garrofen.beans.AttestAccueil;

/**
 * Interface de la classe en charge de faire la persistence des
 * attestations d'accueil
 */
public interface AttestationAccueilDAO {

	AttestAccueil getAttestAccueil(int attestAccueilId, int annee);

	void saveAttestAccueil(AttestAccueil attestAccueil);

	void removeAttestAccueil(int attestAccueilId, int annee);

	List<AttestAccueil> findAttestAccueilByName(String nom, boolean archive);

	List<AttestAccueil> findAttestAccueilARestituer(int typebordereau);

	List<AttestAccueil> findAttestAccueilByDateDemande(Date date, boolean archive);

	List<AttestAccueil> findAttestAccueilByDateRemise(Date date, boolean archive);

	List<AttestAccueil> findAttestAccueilByNumBordereau(int bordereau, boolean archive);

	int getLastIdForYear(int annee);

	List<AttestAccueil> findbyParameter(Map<String, Object> params);

	void archiveFile(Date date);

	/**
	 * Gives the highest bordereau number of a year for one bordereau type.
	 */
	int getLastNumberOfYear(int annee, int type);

	Map<Integer, Integer> getNbDossierSaisis(int annee);

	int getNbDossierSaisisTotal(int annee);

}
