package org.garrofen.manager.impl;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.garrofen.beans.AsterEnfant;
import org.garrofen.beans.AsterParent;
import org.garrofen.dao.AsterDAO;
import org.garrofen.manager.AsterManager;

/**
 * This class implements the interface AsterManager.
 *
 */
public class AsterManagerImpl implements AsterManager {
	
	/**
	 * Instanciation of asterDao
	 * 
	 */

	public AsterDAO asterDAO = null;
	
	/**
	 * This method find an enfant by Id
	 * 
	 * @param id
	 * @param annee
	 * @return
	 * 
	 * @see AsterDAO#getAsterEnfant(int, int)
	 */

	@Override
	public AsterEnfant getAsterEnfant(int id,int annee) {
		
		return asterDAO.getAsterEnfant(id,annee);
	}

	/**
	 * This method save an asterEnfant 
	 * 
	 * @param AsterEnfant
		 * 
		 * @see AsterDAO
	 * 
	 */
	@Override
	public void saveAsterEnfant(AsterEnfant enfant) {
		asterDAO.saveAsterEnfant(enfant);

	}
      
	  /**
		 * This method find an ASter Parent by Id
		 * 
		 * @param parentId
		 * @return
		 * 
		 * @see AsterDAO
		 */
	@Override
	public AsterParent getParent(int id) {
		return asterDAO.getParent(id);
	}

	/**
	 * This method save an asterParent 
	 * 
	 * @param AsterParent 
		 * 
		 * @see AsterDAO
	 * 
	 */
	@Override
	public void saveAsterParent(AsterParent parent) {
		
		asterDAO.saveAsterParent(parent);

	}

	/**
	 * Spring get Method
	 */
	
	public AsterDAO getAsterDAO() {
		return asterDAO;
	}

//Spring set Method
	public void setAsterDAO(AsterDAO asterDAO) {
		this.asterDAO = asterDAO;
	}


	
	/**
	 * This method return the last Id Of Aster Of a specific year
	 * 
	 * @param annee
	 * @return
	 * 
	 * @see AsterDAO
	 * 
	 */

	public int getLastIdForYear(int annee) {

		return asterDAO.getLastIdForYear(annee);
	}

	/**
	 * This method find Aster regarding some search parameters
	 * 
	 * @param Map<String, Object>
	 * @return List<AsterEnfant> // list of enfant
	 * 
	 */
	public List<AsterEnfant> findbyParameter(
			Map<String, Object> mapparam) {
		
		return asterDAO.findbyParameter(mapparam);
	}

	/**
	 * This method allows to archive Aster files
	 * 
	 * @param Date
	 * 
	 */
	public void archiveFile(Date date) {

		asterDAO.archiveFile(date);

	}
	
	/**
	 * This method calculating the duration between two dates
	 * 
	 * @param Date, Date
	 * @return int
	 * 
	 */

	public int getDureeSejour(Date debut, Date fin) {

		// Calendar.getInstance uses the default time zone, so the midnight set below is local
		// midnight.
		Calendar cal_Debut = Calendar.getInstance();
		Calendar cal_Fin = Calendar.getInstance();

		// initialisation avec les dates saisie par l'utilisateu
		cal_Debut.setTime(debut);
		// A null date fails here with NullPointerException.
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
		// Both ends now sit at midnight, so the times entered are ignored. Example: 3 March 10:00
		// to 5 March 08:00 gives 2, while the raw 46 hours divided by 24 would give 1.
		long nbDay = Math.round((cal_Fin.getTime().getTime() - cal_Debut.getTime()
				.getTime())
				/ (24 * 60 * 60 * 1000.0));
		// Rounded to the nearest day, as a day across a change of clock lasts 23 or 25 hours;
		// the result is negative when fin is before debut.
		return (int) nbDay;
	}
}
