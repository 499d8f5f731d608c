/*
 * Stores and queries Plis records and the Huissier entities linked to them through the inherited
 * HibernateTemplate, and the class keeps no state of its own. Lookups by id throw
 * ObjectRetrievalFailureException when nothing is found. getIdDansAnnee gives the next per-year
 * dossier number, based on the highest one stored. The remaining methods filter Plis on
 * datededepot, on the archive flag and on whether datederemise is set, and they count deposits per
 * month for a year, with a total built from that monthly map.
 */
package org.garrofen.dao.impl;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.garrofen.beans.Huissier;
import org.garrofen.beans.Plis;
import org.garrofen.dao.PlisDAO;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Property;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.ObjectRetrievalFailureException;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class PlisDAOImpl extends HibernateDaoSupport implements PlisDAO {
	
	public Huissier getHuissierById(int id){
		Huissier huissier = (Huissier) getHibernateTemplate().get(Huissier.class, id);
		// Throws instead of returning null when no Huissier has this id, and getPliById follows
		// the same rule for Plis.
		if (huissier == null) {
			throw new ObjectRetrievalFailureException(Huissier.class, id);
		}
		return huissier;
	}

	@SuppressWarnings("unchecked")
	public List<Huissier> getListeHuissiers(){
		return (List<Huissier>) getHibernateTemplate().find("from Huissier order by nomhuissier asc");
	}
	
	public Plis getPliById(int id){
		Plis plis = (Plis) getHibernateTemplate().get(Plis.class, id);
		if (plis == null) {
			throw new ObjectRetrievalFailureException(Plis.class, id);
		}
		return plis;
	}
	
	public void savePlis(Plis plis){
		getHibernateTemplate().saveOrUpdate(plis);
		if (logger.isDebugEnabled()) {
			logger.debug("Sauvegarde du PLI =============== " + plis.getClepli());
		}
	}
	
	
	
	@SuppressWarnings("unchecked")
	public int getIdDansAnnee(int annee){


		List<Integer> res = getHibernateTemplate().findByNamedParam(
				"SELECT max(nodossierdansannee) as lastid from Plis where annee= :annee", "annee",
				new Integer(annee));
		
		
		// Returns the year's highest nodossierdansannee plus one, or 1 when the year has no Plis
		// and max yields null. For example, a highest value of 41 gives 42. Nothing is stored
		// here.
		int id=0;
		// si le resultat est null ceci signifie qu'aucun pli n'existe
		// pour l'année
		
		if (res.get(0) == null) {
			id = 1;
		} else {
			id = (res.get(0) + 1);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("Dernier numero de plis pour l'année "
					+ annee + " = " + id);
		}
		return id;


	}
	
	public void saveHuissier(Huissier huissier){
		getHibernateTemplate().saveOrUpdate(huissier);
		if (logger.isDebugEnabled()) {
			logger.debug("Sauvegarde de l'Huissier =============== " + huissier.getClehuissier());
		}
	}

	
	/*
	 * (non-Javadoc)
	 * @see org.garrofen.dao.PlisDAO#findbyParameter(java.util.Map)
	 */
	@SuppressWarnings("unchecked")
	public List<Plis> findbyParameter(Map<String, Object> params ){

		if (logger.isDebugEnabled()) {
			logger.debug("Finding Plis by parameter " + params);
		}
		Object parametre[] = params.keySet().toArray();
		 
		DetachedCriteria criterias = DetachedCriteria.forClass(Plis.class);
		
		for (Object e : parametre) {
			
			// The key huissier.nomhuissier, in any case, is applied with LIKE on nomhuissier
			// through a sub-criteria joined on the huissier association, not as a direct Plis
			// property.
			if(e.toString().equalsIgnoreCase("huissier.nomhuissier"))
				criterias.createCriteria("huissier").add(Property.forName("nomhuissier").like(params.get("huissier.nomhuissier")));

			// Every other key without "date" in its name is matched with LIKE on the Plis property
			// of that name, and no % wildcards are added here.
			if(!e.toString().equalsIgnoreCase("huissier.nomhuissier") && !e.toString().toLowerCase().contains("date") ) 
			criterias.add(Property.forName(e.toString()).like(params.get(e)));
			
			// A key containing "date" must map to a Date or the cast fails. It matches the whole
			// calendar day of that date, from 00:00:00 to 23:59:59, rather than the exact instant.
			if(e.toString().toLowerCase().contains("date")){
			 Calendar debut = Calendar.getInstance();
				Calendar fin = Calendar.getInstance();
				debut.setTime((Date)params.get(e));
				debut.set(Calendar.HOUR_OF_DAY, 0);
				debut.set(Calendar.MINUTE, 0);
				debut.set(Calendar.SECOND, 0);
				
				fin.setTime((Date)params.get(e));
				fin.set(Calendar.HOUR_OF_DAY, 23);
				fin.set(Calendar.MINUTE, 59);
				fin.set(Calendar.SECOND, 59);
				
				criterias.add(Expression.between(e.toString(), debut.getTime(), fin.getTime()));
			}	
			
			
		}
		// affichage par ordre Décroissant sur la date
		criterias.addOrder(Order.desc("datededepot"));

		return (List<Plis>) getHibernateTemplate().findByCriteria(criterias);

	}
	
	/**
	 * Archivage des dossiers traités
	 * 
	 * @param date
	 * @see org.garrofen.dao.PlisDAO
	 */
	@SuppressWarnings("unchecked")
	public void archiveFile(Date date) {

		// Selects Plis deposited on or before date that are not archived and have a datederemise;
		// Plis without one stay unarchived however old they are.
		DetachedCriteria criterias = DetachedCriteria.forClass(Plis.class);
		criterias.add(Restrictions.le("datededepot", date));
		criterias.add(Property.forName("archive").eq(false));
		criterias.add(Restrictions.isNotNull("datederemise"));

		
		System.out.println(criterias);

		List<Plis> plis = getHibernateTemplate().findByCriteria(criterias);

		// Each match is flagged and updated on its own, and because the criteria require archive =
		// false, rerunning with the same date picks none of them again.
		for (Plis pli : plis) {
			pli.setArchive(true);
			getHibernateTemplate().update(pli);
		}
		System.out.println(plis.size() + " dossiers on été traités");

	}

	
	/*
	 * 
	 * (non-Javadoc)
	 * @see org.garrofen.dao.PlisDAO#getNbDossierSaisis(int)
	 */
	@SuppressWarnings("unchecked")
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

		// Keys 1 to 12 each count Plis whose datededepot lies between the first day of the month
		// at 00:00:00.000 and the last day at 23:59:59.999, with no filter on archive.
		for (int mois = 0; mois < 12; mois++) {

			debut.set(annee, mois, 1);
			fin.set(Calendar.YEAR,annee);
			// Moving to the following month, setting day 1 and stepping back one day gives the
			// last day of mois. For December, the month value 12 rolls to the next January, and
			// the step back lands on 31 December of annee.
			fin.set(Calendar.MONTH,mois + 1);
			fin.set(Calendar.DAY_OF_MONTH,1);
			fin.add(Calendar.DAY_OF_MONTH, -1);

			DetachedCriteria criterias = DetachedCriteria.forClass(Plis.class);
			criterias.add(Expression.between("datededepot", debut.getTime(), fin.getTime()));
			criterias.setProjection(Projections.count("clepli"));

			resultats.put(mois + 1, (Integer)getHibernateTemplate().findByCriteria(criterias, 0, 1).get(0));
		}
		return resultats;
	}
	
	/*
	 * 
	 * (non-Javadoc)
	 * @see org.garrofen.dao.PlisDAO#getNbDossierSaisisTotal(int)
	 */
	public int getNbDossierSaisisTotal(int annee) {
		Map<Integer, Integer> resultats = getNbDossierSaisis(annee);
		int val = 0;
		// The map always holds twelve entries, so this loop adds up months 1 to 12.
		for (int i = 0; i < resultats.size(); i++) {
			val += resultats.get(i + 1);
		}
		return val;
	}
	
	/**
	 * @param datedebut
	 * @param datefin
	 */
	@SuppressWarnings("unchecked")
	public List<Plis> getListPlisBetweenDate(Date datedebut, Date datefin){

		// Selects unarchived Plis deposited between datedebut and datefin, both ends included,
		// that have no datederemise yet.
		DetachedCriteria criterias = DetachedCriteria.forClass(Plis.class);
		criterias.add(Property.forName("archive").eq(false));
		criterias.add(Restrictions.between("datededepot", datedebut, datefin));
		criterias.add(Restrictions.isNull("datederemise"));
					
		
		System.out.println(criterias);

		return (List<Plis>) getHibernateTemplate().findByCriteria(criterias);
	}
	
	/**
	 * @param clePli
	 * @param annee
	 */
	@SuppressWarnings("unchecked")
	public List<Plis> getListPlisSinceKey(int clePli, int annee){
		// Selects unarchived Plis of the given annee with clepli at or above clePli, the bound
		// included, and no datederemise.
		DetachedCriteria criterias = DetachedCriteria.forClass(Plis.class);
		criterias.add(Property.forName("annee").eq(annee));
		criterias.add(Property.forName("clepli").ge(clePli));
		criterias.add(Property.forName("archive").eq(false));
		criterias.add(Restrictions.isNull("datederemise"));

		
		System.out.println(criterias);

		return (List<Plis>) getHibernateTemplate().findByCriteria(criterias);
	}

}
