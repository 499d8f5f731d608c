package org.garrofen.dao;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.garrofen.beans.AsterEnfant;
import org.garrofen.beans.AsterParent;

/**
 * Interface de la classe en charge de faire la persistence des
 * dossiers Aster
 * 
 */
public interface AsterDAO {

	void saveAsterEnfant(AsterEnfant aster);

	/**
	 * The id restarts each year, so the year is needed with it to pick one dossier.
	 */
	AsterEnfant getAsterEnfant(int id, int annee);

	AsterParent getParent(int parentid);

	void saveAsterParent(AsterParent parent);

	/**
	 * Returns the next free id for the year, not the last one used.
	 */
	int getLastIdForYear(int annee);

	List<AsterEnfant> findbyParameter(Map<String, Object> params);

	void archiveFile(Date date);

	Map<Integer, Integer> getNbDossierSaisis(int annee);

	int getNbDossierSaisisTotal(int annee);

}
