package org.garrofen.manager.impl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.garrofen.beans.AttestAccueil;
import org.garrofen.dao.AttestationAccueilDAO;
import org.garrofen.dao.ParametreDAO;
import org.garrofen.manager.AttestAccueilManager;

/**
 * This class implements the interface AttestAccueilManager.
 *
 */

public class AttestationAccueilManagerImpl implements AttestAccueilManager{

    public AttestationAccueilDAO attestationDAO = null;
    /**
     * Read only by parsePageAccueil for the page size, so it must be injected before that method
     * gets a non-empty list.
     */
    public ParametreDAO parametreDAO;
    
    /**
	 * Spring get Method
	 */

    public ParametreDAO getParametreDAO() {
        return parametreDAO;
    }
    
    // Set Method
    public void setParametreDAO(ParametreDAO parametreDAO) {
        this.parametreDAO = parametreDAO;
    }
    
    /**
	 * This method create an Attest Accueil
	 * 
	 * @param AttestAccueil 
	 * @return void
	 * 
	 * @see AttestationAccueilDAO
	 */

    public void createAttestAccueil(AttestAccueil attest) {
        // Create and update both call saveAttestAccueil, and the DAO decides whether a row is
        // inserted or updated.
        attestationDAO.saveAttestAccueil(attest);
    }
    
    /**
	 * This method delete an AttestAccueil by Id
	 * 
	 * @param int, int
	 * @return void
	 * 
	 * @see AttestationAccueilDAO
	 */

    public void deleteAttestAccueilById(int attestId,int annee) {
        attestationDAO.removeAttestAccueil(attestId,annee);
    }

    /**
	 * This method find a List of AttestAccueil
	 * 
	 * @param int
	 * @return List<AttestAccueil>
	 * 
	 * @see AttestationAccueilDAO
	 */

    public List<AttestAccueil> findAttestAccueilARestituer(int typebordereau) {
        return attestationDAO.findAttestAccueilARestituer(typebordereau);
    }
    
    /**
	 * This method find AttestAccueil by Demande Date
	 * 
	 * @param Date, boolean
	 * @return List<AttestAccueil>
	 * 
	 * @see AttestationAccueilDAO
	 */

    public List<AttestAccueil> findAttestAccueilByDateDemande(Date dateDemande, boolean archived) {
        return attestationDAO.findAttestAccueilByDateDemande(dateDemande, archived);
    }
    
    /**
	 * This method find AttestAccueil by Remise Date
	 * 
	 * @param Date, boolean
	 * @return List<AttestAccueil>
	 * 
	 * @see AttestationAccueilDAO
	 */

    public List<AttestAccueil> findAttestAccueilByDateRemise(Date dateRemise, boolean archived) {
        return attestationDAO.findAttestAccueilByDateRemise(dateRemise, archived);
    }
    
    /**
	 * This method find an AttestAccueil by Id
	 * 
	 * @param int , int
	 * @return AttestAccueil
	 * 
	 * @see AttestationAccueilDAO
	 */

    public AttestAccueil findAttestAccueilById(int attestId,int annee) {
        return attestationDAO.getAttestAccueil(attestId,annee);
    }

    /**
	 * This method find AttestAccueil by name
	 * 
	 * @param String, boolean
	 * @return List<AttestAccueil>
	 * 
	 * @see AttestationAccueilDAO
	 */

    
    public List<AttestAccueil> findAttestAccueilByName(String name, boolean archived) {
        return attestationDAO.findAttestAccueilByName(name, archived);
    }
    
    /**
	 * This method find AttestAccueil by receipt number
	 * 
	 * @param int, boolean
	 * @return List<AttestAccueil>
	 * 
	 * @see AttestationAccueilDAO
	 */

    public List<AttestAccueil> findAttestAccueilByNumBordereau(int noBordereau, boolean archived) {
        return attestationDAO.findAttestAccueilByNumBordereau(noBordereau, archived);
    }
    
    /**
	 * This method update AttestAccueil
	 * 
	 * @param AttestAccueil
	 * @return void
	 * 
	 * @see AttestationAccueilDAO
	 */

    public void updateAttestAccueil(AttestAccueil attest) {
        attestationDAO.saveAttestAccueil(attest);
    }

    /**
	 * Spring get Method
	 */
    
    public AttestationAccueilDAO getAttestationDAO() {
        return attestationDAO;
    }

  //Spring set Method
    public void setAttestationDAO(AttestationAccueilDAO attestationDAO) {
        this.attestationDAO = attestationDAO;
    }
    
    
    /**
	 * This method return the last Id Of A givent year
	 * 
	 * @param int
	 * @return int
	 * 
	 * @see AttestationAccueilDAO
	 */

    public int getLastIdForYear(int annee) {
        return attestationDAO.getLastIdForYear(annee);
    }

    /**
	 * This method verify that the salary reaches the minimum wage
	 * 
	 * @param double,double
	 * @return boolean
	 * 
	 */
    
     public boolean isSalaryOk(double smic, double salaire) {
        // Equality counts as enough, so a salary exactly equal to smic passes.
        if (salaire >= smic)
            return true;
        else
            return false;        
    }

     /**
 	 * This methode says if there's enough place to accommodate
 	 * 
 	 * @param int,int
 	 * @return boolean
 	 * 
 	 */
     
        public boolean isLodgingOk(int nbpersonne, int nbchambre) {
            // Two people per room, rounded up. Example: 5 people need ceil(2.5) = 3 rooms, so 2
            // rooms fails and 3 passes. Zero people always passes.
            if (Math.ceil((double)nbpersonne/2) > nbchambre)
                return false;
            else
                return true;
        
      }

        /**
    	 * This method calculating the duration between two dates
    	 * 
    	 * @param Date, Date
    	 * @return int
    	 * 
    	 */
        
        public int getDureeSejour(Date debut, Date fin) {

        	// This is the same day count as in AsterManagerImpl, and a change to one is not
        	// carried over to the other.
        	Calendar cal_Debut = Calendar.getInstance();
        	Calendar cal_Fin = Calendar.getInstance();

        	// initialisation avec les dates saisie par l'utilisateu
        	cal_Debut.setTime(debut);
        	cal_Fin.setTime(fin);
        	// on remet les heure, minute a zero
        	cal_Debut.set(Calendar.HOUR_OF_DAY, 0);
        	cal_Debut.set(Calendar.MINUTE, 0);
        	cal_Debut.set(Calendar.SECOND, 0);
        	cal_Debut.set(Calendar.MILLISECOND, 0);
        	cal_Fin.set(Calendar.HOUR_OF_DAY, 0);
        	cal_Fin.set(Calendar.MINUTE, 0);
        	cal_Fin.set(Calendar.SECOND, 0);
        	cal_Fin.set(Calendar.MILLISECOND, 0);
        	// The times are cleared first, so 1 June 23:00 to 2 June 01:00 counts as 1 day, not 0.
        	long nbDay = Math.round((cal_Fin.getTime().getTime() - cal_Debut.getTime()
        			.getTime())
        			/ (24 * 60 * 60 * 1000.0));
        	return (int) nbDay;
        }
        
        /**
    	 * This method return the last number Of Year
    	 * 
    	 * @param int,int
    	 * @return int
    	 * 
    	 */
        
        public int getLastNumberOfYear(int annee,int type) {
            
        	return attestationDAO.getLastNumberOfYear(annee,type);

        }
        /**
    	 * This method return the module result from Map
    	 * 
    	 * @param Map
    	 * @return List
    	 * 
    	 */
        
        public List<AttestAccueil> findbyParameter(Map<String, Object> mapparam) {

            return attestationDAO.findbyParameter(mapparam);
        }
        
        /**
    	 * This methode make the archiving of files
    	 * 
    	 * @param Date
    	 * @return void
    	 * 
    	 */

        public void archiveFile(Date date){

        	attestationDAO.archiveFile(date);

        }
        
        /**
    	 * This methode parse the page Accueil
    	 * 
    	 * @param List<AttestAccueil>
    	 * @return List<List<AttestAccueil>>
    	 * 
    	 */
        
        public List<List<AttestAccueil>> parsePageAccueil(List<AttestAccueil> listaccueil) {
            // Splits the list into pages of NumBordereauAccueil entries, keeping the input order.
            // Example: a size of 3 and 7 entries give pages of 3, 3 and 1.
            List<List<AttestAccueil>> listfinal = new ArrayList<List<AttestAccueil>>();
            List<AttestAccueil> listtemp = new ArrayList<AttestAccueil>();
            int ruptpage = 0;

            for (AttestAccueil accueil : listaccueil) {

                // The parameter is fetched and parsed on every element, and a non-numeric value
                // throws NumberFormatException.
                if (ruptpage == Integer
                        .parseInt(parametreDAO.getParametre(
                                "NumBordereauAccueil").getValeur())) {
                    // The counter is reset before the current element is added, so it becomes the
                    // first entry of the new page.
                    ruptpage = 0;
                    listfinal.add(listtemp);
                   
                    listtemp = new ArrayList<AttestAccueil>();
                }
                listtemp.add(accueil);
                ruptpage++;
            }
            // The last page is always appended, so an empty input yields a list holding one empty
            // page.
            listfinal.add(listtemp);
            return listfinal;
        }
 }
