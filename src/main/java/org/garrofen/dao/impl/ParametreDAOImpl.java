package org.garrofen.dao.impl;

import java.util.List;

import org.garrofen.beans.Parametre;
import org.garrofen.dao.ParametreDAO;
import org.springframework.orm.ObjectRetrievalFailureException;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Hibernate DAO for Parametre entries, keyed by a String id.
 */
public class ParametreDAOImpl extends HibernateDaoSupport implements
		ParametreDAO {

	/**
	 * 
	 * @param id
	 * @return parametre
	 * @see org.garrofen.dao.ParametreDAO#getParametre
	 */
	public Parametre getParametre(String id) {
		// Throws ObjectRetrievalFailureException when the id is unknown instead of returning null.
		Parametre param = (Parametre) this.getHibernateTemplate().get(
				Parametre.class, id);
		if (param == null) {
			throw new ObjectRetrievalFailureException(Parametre.class, id);
		}
		return param;
	}

	/**
	 * Remove a parametre
	 * @param id
	 * @see org.garrofen.dao.ParametreDAO#removeParametre
	 */
	public void removeParametre(String id) {
		if (logger.isDebugEnabled()) {
			logger.debug("Deleting parameter with ID=" + id);
		}
		// Loading first makes an unknown id fail before any delete is attempted.
		getHibernateTemplate().delete(getParametre(id));
	}

	/**
	 * 
	 * @param p
	 * @see org.garrofen.dao.ParametreDAO#saveParametre
	 */
	public void saveParametre(Parametre p) {

		getHibernateTemplate().saveOrUpdate(p);

		if (logger.isDebugEnabled()) {
			logger.debug("Parameter name set to: " + p.getNom());
		}
	}

	
	/**
	 * Retourne La liste des parametres avec leur valeurs classés par ordre 
	 * alphanumerique.
	 * 
	 * @return List<Parametre>
	 * @see org.garrofen.dao.ParametreDAO#getParametres
	 */
	@SuppressWarnings("unchecked")
	public List<Parametre> getParametres() {
		// Le from Parametre correspond au nom de l'object mappé (ici la classe Parametre qui n'a rien à voir
		// avec le nom de la table)
		return (List<Parametre>) getHibernateTemplate().find(
				"from Parametre order by nom asc" );
	}

	

	/**
	 * liste les parametres par rapport de Categorie
	 * 
	 * @param categorie
	 * @see org.garrofen.dao.ParametreDAO#getParametresByCategorie
	 */
	@SuppressWarnings("unchecked")
	public List<Parametre> getParametresByCategorie(String categorie) {
		
		// The category is bound as a positional parameter and matched exactly; an unknown category
		// gives an empty list.
		return (List<Parametre>) getHibernateTemplate().find("from Parametre where categorie = ?", categorie);
	}

	
}
