package org.garrofen.manager.impl;

import java.util.List;

import org.garrofen.beans.Parametre;
import org.garrofen.dao.ParametreDAO;
import org.garrofen.manager.ParametreManager;

/**
 * This class implements the interface ParametreManager.
 *
 */

public class ParametreManagerImpl implements ParametreManager {
	/**
	 * Instanciation of ParametreDAO
	 * 
	 */

	private ParametreDAO parametreDAO;

	/**
	 * This Method return a parameter by id
	 * 
	 * @param id
	 */
	
	@Override
	public Parametre getParametre(String id) {
		return parametreDAO.getParametre(id);
	}

	/**
	 * Other managers read page sizes from these parameters by key, such as NumBordereauCni and
	 * NumRegistrePlis, so removing one affects those methods.
	 */
	@Override
	public void removeParametre(String id) {
		parametreDAO.removeParametre(id);
	}

	/**
	 * Values that the managers use as page sizes must parse as integers, or Integer.parseInt
	 * throws.
	 */
	@Override
	public void saveParametre(Parametre parametre) {
		parametreDAO.saveParametre(parametre);
	}
	
	/**
	 * This Method return a List of All set parameters
	 * @param  void
	 * @return List
	 * 
	 */

	@Override
	public List<Parametre> getParametres() {
		return parametreDAO.getParametres();
	}

	/**
	 * This Method return the set parameteDAO
	 * @param  void
	 * @return parameteDAO
	 * 
	 */
	public ParametreDAO getParametreDAO() {
		return parametreDAO;
	}

	/**
	 * Spring set Method
	 * 
	 * @param parameteDAO
	 */
	public void setParametreDAO(ParametreDAO parametreDAO) {
		this.parametreDAO = parametreDAO;
	}

	/**
	 * This Method return a List of parameter By category
	 * @param  String
	 * @return List
	 * 
	 */

	@Override
	public List<Parametre> getParametresByCategorie(String categorie) {
		return parametreDAO.getParametresByCategorie(categorie);
	}
}
