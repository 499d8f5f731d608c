package org.garrofen.dao;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.garrofen.beans.Cni;

/**
 *  Interface de la classe en charge de faire la persistence des
 * dossiers CNI
 */
public interface CniDAO {

	Cni getCni(int cniId);

	void saveCni(Cni Cni);

	void removeCni(int CniId);

	List<Cni> findbyParameter(Map<String, Object> params);

	/**
	 * Unlike the Aster and attestation DAOs, archiving and the dossier counts here are also scoped
	 * by a year or a type.
	 */
	void archiveFile(Date date, int annee);

	List<Cni> bordereau(int numBordereau);

	int lastBordereauForYear(int annee);

	List<List<Cni>> selectBordereau(int annee, int typebordereau, int firstResult, int maxResults);

	Date getLastBordereauForYear(int annee, int typebordereau);

	Map<Integer, Integer> getNbDossierSaisis(int annee, int type);

	int getNbDossierSaisisTotal(int annee, int type);

	List<Cni> getCniATraiterRegistre(int annee);

	int getLastNoPageDelivr(int annee, int boitearchive);

	List<List<Cni>> selectRegistre(int annee, int premierDossier, int deuxiemeDossier, int typeregistre);
}
