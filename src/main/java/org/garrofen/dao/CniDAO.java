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

	void saveCni(Cni cni);

	void removeCni(int cniId);

	List<Cni> findbyParameter(Map<String, Object> params);

	/**
	 * Unlike the Aster and attestation DAOs, archiving and the dossier counts here are also scoped
	 * by the type of piece (1 CNI, 2 passport).
	 */
	void archiveFile(Date date, int doc);

	List<Cni> bordereau(int TYPE_PIECE);

	int lastBordereauForYear(int TYPE_PIECE);

	List<List<Cni>> selectBordereau(int noBordereauMin, int noBordereauMax, int annee, int TYPE_PIECE);

	Date getLastBordereauForYear(int annee, int TYPE_PIECE);

	Map<Integer, Integer> getNbDossierSaisis(int annee, int type);

	int getNbDossierSaisisTotal(int annee, int type);

	List<Cni> getCniATraiterRegistre(int TYPE_PIECE);

	int getLastNoPageDelivr(int TYPE_PIECE, int year);

	List<List<Cni>> selectRegistre(int numRegistreMin, int numRegistreMax, int annee, int TYPE_PIECE);
}
