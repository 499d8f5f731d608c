package org.garrofen.manager.impl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.garrofen.beans.Huissier;
import org.garrofen.beans.Plis;
import org.garrofen.dao.ParametreDAO;
import org.garrofen.dao.PlisDAO;
import org.garrofen.manager.PlisManager;

/**
 * This class implements the interface PlisManager.
 *
 */
public class PlisManagerImpl implements PlisManager {

	public PlisDAO plisdao = null;
	public ParametreDAO parametreDAO;

	/**
	 * Spring Get Method
	 */
	public ParametreDAO getParametreDAO() {
		return parametreDAO;
	}

	// Spring Set Method
	public void setParametreDAO(ParametreDAO parametreDAO) {
		this.parametreDAO = parametreDAO;
	}
	
	/**
	 * This method search for Enregistrement Huissier
	 * @param int
	 * @return Huissier
	 * 
	 */

	@Override
	public Huissier getHuissierById(int id) {

		return plisdao.getHuissierById(id);
	}

	/**
	 * This method get the list of all Huissiers registered
	 * @param void
	 * @return List<Huissier> //list of huissiers
	 * 
	 */
	@Override
	public List<Huissier> getListeHuissiers() {

		return plisdao.getListeHuissiers();
	}

	/**
	 * This method get search for an Enregistrement Plis
	 * @param  int
	 * @return Plis
	 * 
	 */
	public Plis getPliById(int id) {
		return plisdao.getPliById(id);
	}

	/**
	 * Spring get method
	 */
	public PlisDAO getPlisdao() {
		return plisdao;
	}

	// Spring set method
	public void setPlisdao(PlisDAO plisdao) {
		this.plisdao = plisdao;
	}

	
	 /**
	 * This method register a new Pli
	 * @param  Plis
	 * @return void
	 * 
	 */
	@Override
	public void savePlis(Plis pli) {
		plisdao.savePlis(pli);
	}

	/**
	 * This Method search for the id within a given year
	 * @param  int
	 * @return int
	 * 
	 */
	@Override
	public int getIdDansAnnee(int annee) {
		return plisdao.getIdDansAnnee(annee);

	}

	/**
	 * This Method register a new Huissier
	 * @param  Huissier
	 * @return void
	 * 
	 */
	@Override
	public void saveHuissier(Huissier huissier) {

		plisdao.saveHuissier(huissier);
	}

	/**
	 * This Method search for Plis by Parameter
	 * @param  Map<String, Object>
	 * @return List<Plis>
	 * 
	 */
	public List<Plis> findbyParameter(Map<String, Object> mapparam) {
		return plisdao.findbyParameter(mapparam);
	}

	/**
	 * This Method makes the archiving of files
	 * @param  Date
	 * @return void
	 * 
	 */
	public void archiveFile(Date date) {

		plisdao.archiveFile(date);

	}

	/**
	 * This Method search for plis by time intervall
	 * @param  Date,Date
	 * @return List<List<Plis>> 
	 * 
	 */
	@Override
	public List<List<Plis>> getListPlisBetweenDate(Date datedebut, Date datefin) {
		List<Plis> plis = plisdao.getListPlisBetweenDate(datedebut, datefin);
		// Pages are only built here. Unlike the CNI registers, the plis are neither numbered nor
		// saved.
		return miseEnPagePlis(plis);
	}

	/**
	 * This Method search for plis since a given key
	 * @param  int,int
	 * @return List<List<Plis>>
	 * 
	 */
	@Override
	public List<List<Plis>> getListPlisSinceKey(int clepli, int annee) {
		List<Plis> plis = plisdao.getListPlisSinceKey(clepli, annee);
		return miseEnPagePlis(plis);
	}

	/**
	 * This Method splits the plis into pages of the register
	 * @param  List<Plis>
	 * @return List<List<Plis>>
	 * 
	 */
	public List<List<Plis>> miseEnPagePlis(List<Plis> plis) {
		List<List<Plis>> list = new ArrayList<List<Plis>>();
		List<Plis> temp = new ArrayList<Plis>();
		// The page size is read before the empty check, so a missing or non-numeric
		// NumRegistrePlis fails even for an empty list.
		int max = Integer.parseInt(parametreDAO
				.getParametre("NumRegistrePlis").getValeur());
		// An empty input returns an empty list, whereas parsePageAccueil returns one empty page in
		// that case.
		if (plis.size() != 0) {
			int ruptPage = 0;
			for (Plis tmp : plis) {
				// A new page starts when the current one is full. Example: a size of 3 and 7 plis
				// give pages of 3, 3 and 1, in input order.
				if (ruptPage == max) {
					list.add(temp);
					temp = new ArrayList<Plis>();
					ruptPage = 0;
				}

				temp.add(tmp);
				ruptPage++;

			}
			if (temp.size() != 0) {
				list.add(temp);
			}
			return list;
		} else {
			return list;
		}
	}
}
