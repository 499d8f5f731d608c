package org.garrofen.manager;

import java.util.List;

import org.garrofen.beans.Parametre;

/**
 * This interface manages the software parameters.
 * 
 * */

public interface ParametreManager {
	
	/**
	 * This methode get Parameters by id
	 * @param  String
	 * @return Parametre
	 */
	public Parametre getParametre(String id);
	/**
	 * This methode get all Parameters
	 * @param  void
	 * @return List
	 */
	public List<Parametre> getParametres();
	/**
	 * This methode get the parameters by category
	 * @param  String
	 * @return List
	 */
	public List<Parametre> getParametresByCategorie(String categorie);
	/**
	 * This methode save a Parameter
	 * @param  Parameter
	 * @return void
	 */
	public void saveParametre(Parametre parametre);
	/**
	 * This methode delete a Parameter by id
	 * @param  String
	 * @return void
	 */
	public void removeParametre(String id);
}
