package org.garrofen.dao;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.garrofen.beans.Huissier;
import org.garrofen.beans.Plis;

/**
 * Interface de la classe en charge de faire la persistence des plis et
 * des huissiers
 * 
 */
public interface PlisDAO {

	/**
	 * A pli is fetched by its key alone, without the year that Aster and attestation lookups need.
	 */
	Plis getPliById(int cle);

	Huissier getHuissierById(int huissierId);

	List<Huissier> getListeHuissiers();

	void savePlis(Plis plis);

	int getIdDansAnnee(int annee);

	void saveHuissier(Huissier huissier);

	List<Plis> findbyParameter(Map<String, Object> params);

	void archiveFile(Date date);

	Map<Integer, Integer> getNbDossierSaisis(int annee);

	int getNbDossierSaisisTotal(int annee);

	List<Plis> getListPlisSinceKey(int cle, int annee);

	List<Plis> getListPlisBetweenDate(Date datedebut, Date datefin);

}
