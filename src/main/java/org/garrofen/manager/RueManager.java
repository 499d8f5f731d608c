package org.garrofen.manager;

import java.util.List;

import org.garrofen.beans.Rue;

/**
 * This interface manages the street lookups.
 * 
 * */

public interface RueManager {
	
	/**
	 * This method search for a street name when the first characters are typed
	 * @param  String
	 * @return List<Rue>
	 */
	public List<Rue> findRues(String name);
}
