/*
 * Persists Aster child dossiers and their parents through Spring's HibernateTemplate, which
 * HibernateDaoSupport provides once a session factory is set. A child dossier is keyed by an id
 * numbered within its year, so getLastIdForYear gives the next free id for a year before a new
 * dossier is saved. findbyParameter turns a map of property names into a criteria query, and
 * archiveFile flags old dossiers as archived. getNbDossierSaisisTotal sums the twelve monthly
 * counts built by getNbDossierSaisis.
 */
package org.garrofen.dao.impl;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.garrofen.beans.AsterEnfant;
import org.garrofen.beans.AsterParent;
import org.garrofen.dao.AsterDAO;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Property;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class AsterDAOImpl extends HibernateDaoSupport implements AsterDAO {

	/**
	 * Looks a dossier up by its id within a year; the pair must match a row, since get(0) on an
	 * empty result throws.
	 */
	public AsterEnfant getAsterEnfant(int asterId, int annee) {
		return (AsterEnfant) getHibernateTemplate().findByNamedParam(
				"from AsterEnfant where id = :id and annee= :annee",
				new String[] { "id", "annee" },
				new Object[] { asterId, annee }).get(0);
	}

	public void saveAsterEnfant(AsterEnfant aster) {
		getHibernateTemplate().saveOrUpdate(aster);
	}

	/**
	 * HibernateTemplate.get returns null when no parent has this primary key.
	 */
	public AsterParent getParent(int parentid) {
		return (AsterParent) getHibernateTemplate().get(AsterParent.class,
				parentid);
	}

	public void saveAsterParent(AsterParent parent) {
		getHibernateTemplate().saveOrUpdate(parent);
	}

	/**
	 * Returns the next id for the year: max(id) plus one, or 1 when the year has no dossier yet
	 * and max yields a single null row; a highest id of 41 gives 42.
	 */
	@SuppressWarnings("unchecked")
	public int getLastIdForYear(int annee) {
		int id = 0;

		List res = getHibernateTemplate()
				.findByNamedParam(
						"SELECT max(id) as lastid from AsterEnfant where annee= :annee",
						"annee", new Integer(annee));
		if (res.get(0) == null) {
			id = 1;
		} else {
			id = ((Integer) res.get(0)).intValue() + 1;
		}
		return id;
	}

	/**
	 * Adds one criterion per map key: parent.nomparent joins the parent and matches its nomparent
	 * with like, a key containing date is matched by equality, and every other key is a property
	 * matched with like, so any wildcard must already be in the value. Results come newest
	 * datedossier first.
	 */
	@SuppressWarnings("unchecked")
	public List<AsterEnfant> findbyParameter(Map<String, Object> params) {
		if (logger.isDebugEnabled()) {
			logger.debug("Finding Aster by parameter " + params);
		}
		Object[] keys = params.keySet().toArray();
		DetachedCriteria criterias = DetachedCriteria
				.forClass(AsterEnfant.class);
		for (Object parametre : keys) {
			if (parametre.toString().equalsIgnoreCase("parent.nomparent")) {
				criterias.createCriteria("parent").add(
						Property.forName("nomparent").like(
								params.get("parent.nomparent")));
			}
			if (!(parametre.toString().equalsIgnoreCase("parent.nomparent"))
					&& (!parametre.toString().toLowerCase().contains("date"))) {
				criterias.add(Property.forName(parametre.toString()).like(
						params.get(parametre)));
			}
			if (parametre.toString().toLowerCase().contains("date")) {
				criterias.add(Restrictions.eq(parametre.toString(), params
						.get(parametre)));

			}
		}
		criterias.addOrder(Order.desc("datedossier"));
		return getHibernateTemplate().findByCriteria(criterias);
	}

	/**
	 * Marks as archived every unarchived dossier dated on or before the given date that either has
	 * a dateretour or is not cancelled, updating each one separately.
	 */
	public void archiveFile(Date date) {
		DetachedCriteria criterias = DetachedCriteria
				.forClass(AsterEnfant.class);
		criterias.add(Restrictions.le("datedossier", date));
		criterias.add(Property.forName("archive").eq(false));
		criterias.add(Restrictions.or(Restrictions.isNotNull("dateretour"),
				Property.forName("annuler").eq(false)));

		System.out.println(criterias);
		@SuppressWarnings("unchecked")
		List<AsterEnfant> asters = getHibernateTemplate().findByCriteria(
				criterias);

		for (AsterEnfant aster : asters) {
			aster.setArchive(true);
			getHibernateTemplate().update(aster);
		}
		System.out.println(asters.size() + " dossiers on été traités");
	}

	/**
	 * Counts dossiers per month, keyed 1 to 12, each month running from its first day at
	 * 00:00:00.000 to its last day at 23:59:59.999, so between takes in the whole of both days.
	 */
	public Map<Integer, Integer> getNbDossierSaisis(int annee) {
		Map<Integer, Integer> resultats = new HashMap<Integer, Integer>();
		Calendar debut = Calendar.getInstance();
		Calendar fin = Calendar.getInstance();
		debut.set(Calendar.HOUR_OF_DAY, 0);
		debut.set(Calendar.MINUTE, 0);
		debut.set(Calendar.SECOND, 0);
		debut.set(Calendar.MILLISECOND, 0);

		fin.set(Calendar.HOUR_OF_DAY, 23);
		fin.set(Calendar.MINUTE, 59);
		fin.set(Calendar.SECOND, 59);
		fin.set(Calendar.MILLISECOND, 999);

		for (int mois = 0; mois < 12; mois++) {
			// Setting year, month and day keeps the midnight time set above.
			debut.set(annee, mois, 1);
			// dernier jour du mois : premier du mois suivant moins un jour
			fin.set(Calendar.YEAR, annee);
			// For December, month index 12 rolls into January of the next year on the lenient
			// calendar, and stepping back one day gives 31 December. For mois 1 it gives the 28th
			// or 29th of February.
			fin.set(Calendar.MONTH, mois + 1);
			fin.set(Calendar.DAY_OF_MONTH, 1);
			fin.add(Calendar.DAY_OF_MONTH, -1);
			DetachedCriteria criterias = DetachedCriteria
					.forClass(AsterEnfant.class);
			criterias.add(Expression.between("datedossier", debut.getTime(),
					fin.getTime()));
			criterias.setProjection(Projections.count("id"));
			resultats.put(mois + 1, (Integer) getHibernateTemplate()
					.findByCriteria(criterias, 0, 1).get(0));
		}
		return resultats;
	}

	/**
	 * Sums the monthly counts by looking up keys 1 to 12, the twelve entries getNbDossierSaisis
	 * fills.
	 */
	public int getNbDossierSaisisTotal(int annee) {
		Map<Integer, Integer> resultats = getNbDossierSaisis(annee);
		int val = 0;
		for (int i = 0; i < resultats.size(); i++) {
			val = val + resultats.get(i + 1);
		}
		return val;
	}
}
