/*
 * Persists attestations d'accueil through Spring's HibernateTemplate, each attestation being
 * identified by its number num together with its year. getLastIdForYear supplies the next num for
 * a year, and getLastNumberOfYear gives the highest bordereau number in use for a year and
 * bordereau type. The finders run HQL with named parameters, most of them filtered on the archive
 * flag. findbyParameter, archiveFile and the monthly counts build criteria queries instead.
 * getNbDossierSaisisTotal relies on getNbDossierSaisis returning one entry per month.
 */
package org.garrofen.dao.impl;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.garrofen.beans.AttestAccueil;
import org.garrofen.dao.AttestationAccueilDAO;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Property;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class AttestationAccueilDAOImpl extends HibernateDaoSupport implements
		AttestationAccueilDAO {

	/**
	 * Fetches by num and year; a pair with no row makes get(0) throw, so callers must pass an
	 * existing attestation.
	 */
	public AttestAccueil getAttestAccueil(int attestAccueilId, int annee) {
		return (AttestAccueil) getHibernateTemplate().findByNamedParam(
				"from AttestAccueil where num = :num and annee= :annee",
				new String[] { "num", "annee" },
				new Object[] { attestAccueilId, annee }).get(0);
	}

	/**
	 * saveOrUpdate inserts or updates depending on whether Hibernate sees the entity as new; the
	 * debug message is built only when debug logging is on.
	 */
	public void saveAttestAccueil(AttestAccueil attestAccueil) {
		getHibernateTemplate().saveOrUpdate(attestAccueil);
		if (logger.isDebugEnabled()) {
			logger.debug("Sauvegarde de la AttestAccueil =============== "
					+ attestAccueil.getNum() + " " + attestAccueil.getAnnee());
		}
	}

	/**
	 * Loads the attestation and deletes that instance, so a missing num and year fail in the
	 * lookup before any delete is attempted.
	 */
	public void removeAttestAccueil(int attestAccueilId, int annee) {
		if (logger.isDebugEnabled()) {
			logger.debug("Deleting AttestAccueil with ID=" + attestAccueilId
					+ "/" + annee);
		}
		getHibernateTemplate().delete(getAttestAccueil(attestAccueilId, annee));
	}

	/**
	 * Wraps the name in % on both sides, so any nomhebergeant containing the text matches; a null
	 * name becomes the text null.
	 */
	public List<AttestAccueil> findAttestAccueilByName(String name,
			boolean archive) {
		if (logger.isDebugEnabled()) {
			logger.debug("Finding AttestAccueil by name =" + name
					+ " archived=" + archive);
		}
		return getHibernateTemplate().findByNamedParam(
				"from AttestAccueil where nomhebergeant like :name and archive = :archive",
				new String[] { "name", "archive" }, new Object[] { "%" + name + "%", archive });
	}

	/**
	 * The one parameter non binds false to both annuler and archive.
	 */
	public List<AttestAccueil> findAttestAccueilARestituer(int typebordereau) {
		if (logger.isDebugEnabled()) {
			logger.debug("Finding AttestAccueil a restituer ");
		}
		// The mayor has answered, and the attestation is neither handed back, cancelled nor archived.
		return getHibernateTemplate().findByNamedParam(
				"from AttestAccueil where dateretourmaire is not null and typebordereau = :type"
						+ " and dateremise is null and annuler = :non and archive = :non",
				new String[] { "type", "non" }, new Object[] { typebordereau, false });
	}

	/**
	 * Plain equality on datedossier, so the given date must equal the stored value, including any
	 * time part.
	 */
	public List<AttestAccueil> findAttestAccueilByDateDemande(Date date,
			boolean archive) {
		if (logger.isDebugEnabled()) {
			logger.debug("Finding AttestAccueil by date demande =" + date
					+ " archived=" + archive);
		}
		return getHibernateTemplate().findByNamedParam(
				"from AttestAccueil where datedossier = :date and archive = :archive",
				new String[] { "date", "archive" }, new Object[] { date, archive });
	}

	public List<AttestAccueil> findAttestAccueilByDateRemise(Date date,
			boolean archive) {
		if (logger.isDebugEnabled()) {
			logger.debug("Finding AttestAccueil by date remise =" + date
					+ " archived=" + archive);
		}
		return getHibernateTemplate().findByNamedParam(
				"from AttestAccueil where dateremise = :date and archive = :archive",
				new String[] { "date", "archive" }, new Object[] { date, archive });
	}

	/**
	 * Lists the attestations of one bordereau number, whatever their bordereau type, in the
	 * requested archive state.
	 */
	public List<AttestAccueil> findAttestAccueilByNumBordereau(int numBordereau,
			boolean archive) {
		if (logger.isDebugEnabled()) {
			logger.debug("Finding AttestAccueil by numeroBordereau ="
					+ numBordereau + " archived=" + archive);
		}
		return getHibernateTemplate().findByNamedParam(
				"from AttestAccueil where nobordereau = :bordereau and archive = :archive",
				new String[] { "bordereau", "archive" }, new Object[] { numBordereau, archive });
	}

	/**
	 * Next num for the year: max(num) plus one, or 1 when the year has none and max yields a
	 * single null row; with nums up to 17 the next is 18.
	 */
	@SuppressWarnings("unchecked")
	public int getLastIdForYear(int annee) {
		int id = 0;

		List res = getHibernateTemplate()
				.findByNamedParam(
						"SELECT max(num) as lastid from AttestAccueil where annee= :annee",
						"annee", new Integer(annee));
		if (res.get(0) == null) {
			id = 1;
		} else {
			id = ((Integer) res.get(0)).intValue() + 1;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("Identifiant de l'attestation de l'année" + annee
					+ " =" + id);
		}
		return id;
	}

	/**
	 * Keys containing date are matched by equality and all others by like, with any wildcard
	 * supplied by the caller. There is no join here, and results come oldest datedossier first.
	 */
	@SuppressWarnings("unchecked")
	public List<AttestAccueil> findbyParameter(Map<String, Object> params) {
		if (logger.isDebugEnabled()) {
			logger.debug("Finding Attestation by parameter " + params);
		}
		Object[] keys = params.keySet().toArray();
		DetachedCriteria criterias = DetachedCriteria
				.forClass(AttestAccueil.class);
		for (Object parametre : keys) {
			if (parametre.toString().toLowerCase().contains("date")) {
				criterias.add(Restrictions.eq(parametre.toString(), params
						.get(parametre)));
			} else {
				criterias.add(Restrictions.like(parametre.toString(),
						params.get(parametre)));
			}
		}
		criterias.addOrder(Order.asc("datedossier"));
		return getHibernateTemplate().findByCriteria(criterias);
	}

	/**
	 * Flags as archived every unarchived attestation dated on or before the given date that has a
	 * dateretourmaire or is not cancelled, updating each one through the template.
	 */
	public void archiveFile(Date date) {
		DetachedCriteria criterias = DetachedCriteria
				.forClass(AttestAccueil.class);
		criterias.add(Restrictions.le("datedossier", date));
		criterias.add(Property.forName("archive").eq(false));
		criterias.add(Restrictions.or(
				Restrictions.isNotNull("dateretourmaire"), Property.forName(
						"annuler").eq(false)));

		@SuppressWarnings("unchecked")
		List<AttestAccueil> accueils = getHibernateTemplate().findByCriteria(
				criterias);

		for (AttestAccueil accueil : accueils) {
			accueil.setArchive(true);
			getHibernateTemplate().update(accueil);
		}
	}

	/**
	 * Only non-cancelled attestations of the given year and bordereau type count toward the
	 * highest nobordereau.
	 */
	public int getLastNumberOfYear(int annee, int type) {
		DetachedCriteria criterias = DetachedCriteria
				.forClass(AttestAccueil.class);
		criterias.add(Property.forName("annee").eq(annee));
		criterias.add(Property.forName("typebordereau").eq(type));
		criterias.add(Property.forName("annuler").eq(false));
		criterias.setProjection(Projections.max("nobordereau"));
		// With no matching row max is null: that year and type have no bordereau yet.
		Integer max = (Integer) getHibernateTemplate().findByCriteria(criterias).get(0);
		return (max == null) ? 0 : max;
	}

	/**
	 * Counts attestations per month, keyed 1 to 12, each month running from midnight on its first
	 * day to 23:59:59.999 on its last.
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
			debut.set(annee, mois, 1);
			// dernier jour du mois : premier du mois suivant moins un jour
			fin.set(annee, mois + 1, 1);
			// For December, month index 12 rolls to January of the next year, so stepping back one
			// day lands on 31 December. For February it lands on the 28th or 29th.
			fin.add(Calendar.DAY_OF_MONTH, -1);
			DetachedCriteria criterias = DetachedCriteria
					.forClass(AttestAccueil.class);
			criterias.add(Expression.between("datedossier", debut.getTime(),
					fin.getTime()));
			// Counting num gives the number of attestations whose datedossier falls within the
			// month.
			criterias.setProjection(Projections.count("num"));
			resultats.put(mois + 1, (Integer) getHibernateTemplate()
					.findByCriteria(criterias, 0, 1).get(0));
		}
		return resultats;
	}

	/**
	 * Adds the twelve monthly counts, read by keys 1 to 12.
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
