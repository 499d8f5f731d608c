package org.garrofen.dao.impl;

import java.util.List;

import org.garrofen.beans.Rue;
import org.garrofen.dao.RueDAO;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Lookups of Rue by name. Because the name is embedded in a LIKE pattern, any % or _ it contains
 * also acts as a wildcard.
 */
public class RueDAOImpl extends HibernateDaoSupport implements RueDAO {

   
    /**
     * Recherche des Rues à Partir du nom.
     * Le nom n'a pas besoin d'etre complet
     * @param name
     * @see org.garrofen.dao.RueDAO#findRues
     */
	@SuppressWarnings("unchecked")
	public List<Rue> findRues(String name) {

		if (logger.isDebugEnabled()) {
			logger.debug("Recherche rue" + name);
		}
		/*
		 * Pour rechercher on utilise la clause LIKE avec les pourcents pour
		 * ignorer les caracteres avant et après
		 */

		return (List<Rue>) getHibernateTemplate().findByNamedParam(
				"from Rue where nom like :nomrue ", "nomrue", "%" + name + "%");
	}


}
