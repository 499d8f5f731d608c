package org.garrofen.dao;

import java.util.List;

import org.garrofen.beans.Rue;

/**
 * Interface de la classe en charge de faire la persistence des
 * informations des rues
 * 
 */
public interface RueDAO {

	/**
	 * This interface offers only a lookup by name, with no save or delete.
	 */
	List<Rue> findRues(String nom);

}
