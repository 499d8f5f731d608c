package org.garrofen.manager.impl;

import java.util.List;

import org.garrofen.beans.Rue;
import org.garrofen.dao.RueDAO;
import org.garrofen.manager.RueManager;

/**
 * This class implements the interface RueManager.
 *
 */

public class RueManagerImpl implements RueManager {

	private RueDAO rueDAO = null;

	/**
	 * Spring get Method
	 */
	
	public RueDAO getRueDAO() {
		return rueDAO;
	}
	/**
	 *Spring set method 
	 * @param rueDAO
	 */
	public void setRueDAO(RueDAO rueDAO) {
		this.rueDAO = rueDAO;
	}

	
	
	/**
	 * This method search for street name base on the first characters typed
	 * @param  String
	 * @return List<Rue> //list of the street 
	 * 
	 */
	@Override
	public List<Rue> findRues(String nom) {
		// The name is passed through unchanged, and the prefix matching and case handling are left
		// to RueDAO.findRues.
		return rueDAO.findRues(nom);
	}
}
