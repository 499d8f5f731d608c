package org.garrofen.manager;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.garrofen.beans.Huissier;
import org.garrofen.beans.Plis;

/**
 * This interface manages the Application Plis
 * 
 * */

public interface PlisManager {
/**
	 * This Method search for Enregistrement Huissier
	 * @param  int
	 * @return Huissier
	 */
	public Huissier getHuissierById(int id);
	/**
	 * This Method get the list of all Huissiers registered
	 * @param  void
	 * @return List<Huissier> 
	 */
	public List<Huissier> getListeHuissiers();
	/**
	 * This Method search for an Enregistrement Plis
	 * @param  int
	 * @return Plis
	 */
	public Plis getPliById(int id);
	/**
	 * This Method register a new Plis
	 * @param  Plis
	 * @return void
	 */
	public void savePlis(Plis p);
	/**
	 * This Method register a new Huissier
	 * @param  Huissier
	 * @return void
	 */
	public void saveHuissier(Huissier h);
	/**
	 * This Method search for the id within a given year
	 * @param  int
	 * @return int
	 */
	public int getIdDansAnnee(int annee);
/**
	 * This Method search for Plis by Parameter
	 * @param  Map<String, Object>
	 * @return List<Plis>
	 */
	public List<Plis> findbyParameter(Map<String, Object> mapparam);
	 /**
	 * This Method makes the archiving of files
	 * @param  Date
	 * @return void
	 */
	public void archiveFile(Date date);
	/**
	 * This Method search for plis by time intervall
	 * @param  Date,Date
	 * @return List<List<Plis>> 
	 */
	public List<List<Plis>> getListPlisBetweenDate(Date datedebut, Date datefin);
	/**
	 * This Method search for plis since a given key
	 * @param  int,int
	 * @return List<List<Plis>>
	 */
	public List<List<Plis>> getListPlisSinceKey(int clePli, int annee);

}
