/*
 * Reads and writes Cni records through the HibernateTemplate inherited from HibernateDaoSupport,
 * and the class holds no state of its own. Lookups that must find a row throw
 * ObjectRetrievalFailureException instead of returning null, and removal goes through that lookup.
 * Most queries build a DetachedCriteria filtered on typeDePiece and on flags such as archive and
 * annuler. Bordereau and register work is split in two: one step hands out the next number for a
 * year, and other steps load records that already carry numbers, giving one list per bordereau or
 * per page. Monthly counts for a year are also summed into a yearly total.
 */
package org.garrofen.dao.impl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.garrofen.beans.Cni;
import org.garrofen.dao.CniDAO;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Property;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.ObjectRetrievalFailureException;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class CniDAOImpl extends HibernateDaoSupport implements CniDAO {

	public Cni getCni(int cniId) {
		Cni cni = (Cni) getHibernateTemplate().get(Cni.class, cniId);
		// Throws ObjectRetrievalFailureException when no row has this id, so callers never receive
		// null.
		if (cni == null) {
			throw new ObjectRetrievalFailureException(Cni.class, cniId);
		}
		return cni;
	}

	/**
	 * sauvegarde d'une CNI
	 * 
	 * @see org.garrofen.dao.CniDAO
	 */
	public void saveCni(Cni cni) {
		// saveOrUpdate decides between insert and update from the entity's state, and the id is
		// logged only after the call, so a newly inserted record shows the id assigned to it.
		getHibernateTemplate().saveOrUpdate(cni);

		if (logger.isDebugEnabled()) {
			logger.debug("Sauvegarde de la CNI =============== " + cni.getId());
		}
	}

	/**
	 * Supprimer une CNI
	 * 
	 * @param cniId
	 * 
	 * @see org.garrofen.dao.CniDAO#removeCni(int)
	 */
	public void removeCni(int cniId) {
		if (logger.isDebugEnabled()) {
			logger.debug("Deleting Cni with ID=" + cniId);
		}
		// Loading through getCni first means an unknown id fails with
		// ObjectRetrievalFailureException instead of silently deleting nothing.
		getHibernateTemplate().delete(getCni(cniId));
	}

	
	/**
	 * Each map key is a Cni property name. Keys containing "date" in any case are matched with
	 * equality and every other key with SQL LIKE. No wildcards are added here, so a value without
	 * % acts as an exact match. An empty map applies no restriction and returns every record,
	 * newest dateCreation first.
	 */
	@SuppressWarnings("unchecked")
	public List<Cni> findbyParameter(Map<String, Object> params) {

		if (logger.isDebugEnabled()) {
			logger.debug("Finding Cni by parameter " + params);
		}
		Object parametre[] = params.keySet().toArray();
		
		DetachedCriteria criterias = DetachedCriteria.forClass(Cni.class);
		for (Object e : parametre) {
			if (e.toString().toLowerCase().contains("date")){
				criterias.add(Restrictions.eq(e.toString(),params.get(e)));
			}else{
			criterias.add(Restrictions.like(e.toString(), params.get(e)));
			
			}
		}
		// affichage par ordre Décroissant sur la date
		criterias.addOrder(Order.desc("dateCreation"));

		return getHibernateTemplate().findByCriteria(criterias);

	}

	/**
	 * Archivage des dossiers traités
	 * 
	 * @param date
	 * @param doc
	 *            (doc = 1 correspond au type de piece 1, sinon type 2)
	 * @see org.garrofen.dao.CniDAO#archiveFile(java.util.Date, int)
	 */
	@SuppressWarnings("unchecked")
	public void archiveFile(Date date, int doc) {

		DetachedCriteria criterias = DetachedCriteria.forClass(Cni.class);
		// Any doc other than 1 selects type 2, so doc = 0 and doc = 3 both archive type 2 records.
		criterias.add(Property.forName("typeDePiece").eq((doc == 1) ? 1 : 2));
		criterias.add(Restrictions.le("dateCreation", date));
		criterias.add(Property.forName("archive").eq(false));
		// A record qualifies if it has a return date or if it was not cancelled, so only a
		// cancelled record with no dateDeRetour is left out.
		criterias.add(Restrictions.or(Restrictions.isNotNull("dateDeRetour"),
										Property.forName("annuler").eq(false) ) );
		
		System.out.println(criterias);

		List<Cni> cnis = getHibernateTemplate().findByCriteria(criterias);

		// Records are flagged and updated one by one, and because the criteria require archive =
		// false, a second run with the same date finds none of them again.
		for (Cni cni : cnis) {
			cni.setArchive(true);
			getHibernateTemplate().update(cni);
		}

	}
	/**
	 * @param TYPE_PIECE
	 * @see org.garrofen.dao.CniDAO#bordereau
	 */
	@SuppressWarnings("unchecked")
	public List<Cni> bordereau(int TYPE_PIECE) {
		
		// Selects records not yet placed on a bordereau (noBordereau 0) that are neither archived
		// nor cancelled, sorted by typeDeDossier, autoriteParentale, nom and prenom in that order.
		DetachedCriteria criterias = DetachedCriteria.forClass(Cni.class);
		criterias.add(Property.forName("typeDePiece").eq(TYPE_PIECE));
		criterias.add(Property.forName("noBordereau").eq(0));
		criterias.add(Property.forName("archive").eq(false));
		criterias.add(Property.forName("annuler").eq(false));
		criterias.addOrder(Order.asc("typeDeDossier"));
		criterias.addOrder(Order.asc("autoriteParentale"));
		criterias.addOrder(Order.asc("nom"));
		criterias.addOrder(Order.asc("prenom"));
		return getHibernateTemplate().findByCriteria(criterias);
	}
	/**
	 * @param TYPE_PIECE 
	 * @return le prochain numero de bordereau pour l'année en cours
	 */
	@SuppressWarnings("unchecked")
	public int lastBordereauForYear(int TYPE_PIECE ) {
		// The year comes from the current system date, not from an argument, so the number is
		// always for the year in which the call runs.
		Calendar cal = Calendar.getInstance();
		
		cal.setTime(new Date());
		
		//trier par année et par Type de piece
		List<Integer> res = getHibernateTemplate().findByNamedParam(
				"SELECT max(noBordereau) as lastid from Cni where anneeBordereau= :annee and typeDePiece=:typedepiece",
				new String[] { "annee","typedepiece" },
				new Object[] { new Integer(cal.get(Calendar.YEAR)),new Integer(TYPE_PIECE)});
		
		// The next number is this year's highest noBordereau for the piece type plus one; when no
		// row matches, max yields null and numbering starts at 1. For example, a highest value of
		// 14 gives 15. Nothing is written here.
		int noBordereau =0;
		// si le resultat est null ceci sigfie que cela n'est aucun bordereue
		// edité pour la période
		
		if (res.get(0) == null) {
			noBordereau = 1;
		} else {
			noBordereau = (res.get(0) + 1);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("Dernier noBordereau de l'année" + cal.get(Calendar.YEAR) +" ="
					+ noBordereau);
		}
		return noBordereau;
	}

	/**
	 * 
	 * selection des dossiers pour l'edition des bordereaux
	 * 
	 * @param noBordereauMin
	 * @param noBordereauMax
	 * @param annee
	 * @return List<List<Cni>>
	 */
	@SuppressWarnings("unchecked")
	public List<List<Cni>> selectBordereau(int noBordereauMin,
			int noBordereauMax, int annee, int TYPE_PIECE) {
		List<List<Cni>> temp = new ArrayList<List<Cni>>();
		// Runs one query per number from noBordereauMin to noBordereauMax inclusive; if min
		// exceeds max, the result is an empty list.
		for (int i = noBordereauMin; i <= noBordereauMax; i++) {
			
			DetachedCriteria criterias = DetachedCriteria.forClass(Cni.class);
			criterias.add(Property.forName("anneeBordereau").like(annee));
			criterias.add(Property.forName("typeDePiece").eq(TYPE_PIECE));
			criterias.add(Property.forName("noBordereau").eq(i));
			criterias.addOrder(Order.asc("noDansPage"));
	

			List<Cni> rupt = getHibernateTemplate().findByCriteria(criterias);
			// Numbers with no records are skipped, so a position in the outer list need not match
			// the bordereau number: asking for 3 to 5 when 4 is empty gives two lists, for 3 and
			// 5.
			if (rupt.size() != 0) {
				temp.add(rupt);
			}
		}
		return temp;
	}

	/**
	 * @param annee
	 * @param TYPE_PIECE
	 * @see org.garrofen.dao.CniDAO#getLastBordereauForYear
	 */
	public Date getLastBordereauForYear(int annee, int TYPE_PIECE) {

		DetachedCriteria criterias = DetachedCriteria.forClass(Cni.class);
		criterias.add(Property.forName("typeDePiece").eq(TYPE_PIECE));
		criterias.add(Property.forName("anneeBordereau").eq(annee));
		criterias.setProjection(Projections.max("dateBordereau"));

		// The max projection yields a single row, so get(0) is the latest dateBordereau, or null
		// when no record matches the year and type.
		return  (Date)getHibernateTemplate().findByCriteria(criterias).get(0);

	}

	/**
	 * recherhche le nombre de dossier saisis
	 * 
	 * @param annee
	 * @param TYPE_PIECE
	 * @see org.garrofen.dao.CniDAO#getNbDossierSaisis
	 */
	@SuppressWarnings("unchecked")
	public Map<Integer, Integer> getNbDossierSaisis(int annee, int TYPE_PIECE) {

		// Maps each month key 1 to 12 to the number of records of this type whose dateCreation
		// falls in that month of annee.
		Map<Integer, Integer> resultats = new HashMap<Integer, Integer>();
		Calendar debut = Calendar.getInstance();
		Calendar fin = Calendar.getInstance();

		// Times of day are set once here, and later date changes keep them, so each month runs
		// from 00:00:00.000 on its first day to 23:59:59.999 on its last.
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
			fin.set(Calendar.YEAR,annee);
			// Moving to the following month, setting day 1 and stepping back one day gives the
			// last day of mois, 28 or 29 for February. For mois = 11, the month value 12 rolls
			// into January of the next year under the default lenient Calendar, and the step back
			// lands on 31 December of annee.
			fin.set(Calendar.MONTH,mois + 1);
			fin.set(Calendar.DAY_OF_MONTH,1);
			fin.add(Calendar.DAY_OF_MONTH, -1);

			DetachedCriteria criterias = DetachedCriteria.forClass(Cni.class);
			criterias.add(Property.forName("typeDePiece").eq(TYPE_PIECE));
			criterias.add(Expression.between("dateCreation", debut.getTime(), fin.getTime()));
			criterias.setProjection(Projections.count("id"));

			// The count projection returns one row; it is cast to Integer and stored under mois +
			// 1, so January is key 1.
			resultats.put(mois + 1, (Integer)getHibernateTemplate().findByCriteria(criterias, 0, 1).get(0));
		}
		return resultats;
	}

	/**
	 * TOTAL
	 * 
	 * @param annee
	 * @param TYPE_PIECE
	 * @return int
	 */
	public int getNbDossierSaisisTotal(int annee , int TYPE_PIECE) {
		Map<Integer, Integer> resultats = getNbDossierSaisis(annee, TYPE_PIECE);
		int val = 0;
		// The map always holds twelve entries keyed 1 to 12, so this loop sums every month of the
		// year.
		for (int i = 0; i < resultats.size(); i++) {
			val += resultats.get(i + 1);
		}
		return val;
	}

	/**
	 * Liste les CNI a traiter pour le registre
	 * 
	 * @param TYPE_PIECE
	 * @see org.garrofen.dao.CniDAO#getCniATraiterRegistre
	 */
	@SuppressWarnings("unchecked")
	public List<Cni> getCniATraiterRegistre(int TYPE_PIECE) {
		
		// Selects records that have come back (dateDeRetour set), are not archived and are not yet
		// placed on a register page (noPageDelivr 0).
		DetachedCriteria criterias = DetachedCriteria.forClass(Cni.class);
		criterias.add(Property.forName("typeDePiece").eq(TYPE_PIECE));
		criterias.add(Property.forName("archive").eq(false));
		criterias.add(Restrictions.isNotNull("dateDeRetour"));
		criterias.add(Property.forName("noPageDelivr").eq(0));
		return getHibernateTemplate().findByCriteria(criterias);
	}
	/**
	 * Retourne le dernier numero de page de registre, ou 0 s'il n'y en a aucun
	 * @param TYPE_PIECE
	 * @param year
	 */
	@SuppressWarnings("unchecked")
	public int getLastNoPageDelivr(int TYPE_PIECE, int year) {
		
		DetachedCriteria criterias = DetachedCriteria.forClass(Cni.class);
		criterias.add(Property.forName("typeDePiece").eq(TYPE_PIECE));
		criterias.add(Property.forName("archive").eq(false));
		criterias.add(Property.forName("anneeRegistre").eq(year));
		criterias.add(Restrictions.isNotNull("dateDeRetour"));
		criterias.add(Restrictions.not(Property.forName("noPageDelivr").eq(0)));
		criterias.setProjection(Projections.max("noPageDelivr"));

		// max yields null when no record for that year has a page, and the method then returns 0;
		// otherwise the same query runs a second time to read the highest page number.
		if(getHibernateTemplate().findByCriteria(criterias).get(0) != null)
	  return ((Integer) getHibernateTemplate().findByCriteria(criterias).get(0)).intValue();
		else
			return 0;
	}

	/**
	 * Edition du Registre 
	 * @param numRegistreMin
	 * @param numRegistreMax
	 * @param annee
	 * @param TYPE_PIECE
	 */
	@SuppressWarnings("unchecked")
	public List<List<Cni>> selectRegistre(int numRegistreMin, int numRegistreMax,
			int annee, int TYPE_PIECE) {

		List<List<Cni>> temp = new ArrayList<List<Cni>>();
		// Uses the same grouping as selectBordereau, keyed on noPageDelivr and anneeRegistre, with
		// each page ordered by noDansPageDelivr; pages with no records are skipped.
		for (int i = numRegistreMin; i <= numRegistreMax; i++) {
			
			DetachedCriteria criterias = DetachedCriteria.forClass(Cni.class);
			criterias.add(Property.forName("anneeRegistre").like(annee));
			criterias.add(Property.forName("typeDePiece").eq(TYPE_PIECE));
			criterias.add(Property.forName("noPageDelivr").eq(i));
			criterias.addOrder(Order.asc("noDansPageDelivr"));
			List<Cni> rupt = getHibernateTemplate().findByCriteria(criterias);

			if (rupt.size() != 0) {
				temp.add(rupt);
			}
		}
		return temp;
	}

}
