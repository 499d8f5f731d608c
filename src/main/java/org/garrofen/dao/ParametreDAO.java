package org.garrofen.dao;

import java.util.List;

import org.garrofen.beans.Parametre;

/**
 * Interface de la classe en charge de faire la persistence des
 * paramètres
 * 
 */
public interface ParametreDAO {

	List<Parametre> getParametres();

	/**
	 * Parameters are keyed by a string code, not by a numeric id.
	 */
	Parametre getParametre(String parametrecode);

	void saveParametre(Parametre parametre);

	void removeParametre(String parametrecode);

	List<Parametre> getParametresByCategorie(String categorie);

}
