package org.garrofen.manager;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.garrofen.beans.AttestAccueil;

/**
 *  This interface manages the AttestAccueil Application 
 *  @see AttestAccueil
 */

public interface AttestAccueilManager {
	
	/**
	 * This methode search for AttestAccueil by Id
	 * @param  int,int
	 * 
	 * @return AttestAccueil
	 */
    public AttestAccueil findAttestAccueilById(int attestId,int annee);
    /**
	 * This methode create AttestAccueil
	 * @param  AttestAccueil
	 * @return void
	 */
    public void createAttestAccueil(AttestAccueil attest);
    /**
	 * This methode update an AttestAccueil
	 * @param  AttestAccueil
	 * @return void
	 */
    public void updateAttestAccueil(AttestAccueil attest);
    /**
	 * This methode delete an AttestAccueil by id
	 * @param  int,int
	 * @return void
	 */
    public void deleteAttestAccueilById(int attestId,int annee);
    /**
	 * This methode search an AttestAccueil by Name
	 * @param  String 
	 * @return List
	 */
    public List<AttestAccueil> findAttestAccueilByName(String name, boolean archived);
    /**
	 * This methode search an AttestAccueil by date de demande
	 * @param  Date
	 * @return List
	 */
    public List<AttestAccueil> findAttestAccueilByDateDemande(Date dateDemande, boolean archived);
    /**
	 * This methode search an AttestaccueilList by date de remise
	 * @param  Date
	 * @return List
	 */
    public List<AttestAccueil> findAttestAccueilByDateRemise(Date dateRemise, boolean archived);
    /**
	 * This methode search an AttestAccueilList by numero de bordereau
	 * @param  int
	 * @return List
	 */
    public List<AttestAccueil> findAttestAccueilByNumBordereau(int noBordereau, boolean archived);
    /**
	 * This methode search the Attest Accueil to give back
	 * @param  int
	 * @return List
	 */
    public List<AttestAccueil> findAttestAccueilARestituer(int type);
    /**
	 * This methode return last id of Attest Accueil Of Year
	 * @param  int
	 * @return Int
	 */
    public int getLastIdForYear(int annee);
    /**
	 * This methode says if the salary reaches the minimum wage
	 * @param  double,double
	 * @return boolean
	 */
    public boolean isSalaryOk(double smic, double salaire);
    /**
	 * This methode says if there's enough place to accommodate
	 * @param  int,int
	 * @return boolean
	 */
    public boolean isLodgingOk(int people, int room);
    /**
	 * This methode return du duration of the stay
	 * @param  Date,Date
	 * @return int
	 */
    public int getDureeSejour(Date debut, Date fin);
    /**
	 * This methode return the last number Of Year
	 * @param  int,int
	 * @return int
	 */
    public int getLastNumberOfYear(int annee,int type);
    /**
	 * This methode return the module result from Map
	 * @param  Map
	 * @return List
	 */
    public List<AttestAccueil> findbyParameter(Map<String, Object> mapparam);
    /**
	 * This methode make the archiving of files
	 * @param  Date
	 * @return void
	 */
    public void archiveFile(Date date);
    /**
	 * This methode parse the page Accueil
	 * @param  List<AttestAccueil>
	 * @return List<List<AttestAccueil>>
	 */
    public List<List<AttestAccueil>> parsePageAccueil(List<AttestAccueil> listAccueil);
}
