package org.garrofen.manager.impl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.garrofen.beans.Cni;
import org.garrofen.dao.CniDAO;
import org.garrofen.dao.ParametreDAO;
import org.garrofen.manager.CniManager;

/**
 * This class implements the interface CniManager.
 *
 */
public class CniManagerImpl implements CniManager {
	/**
	 * Instanciation of CniDAO
	 * 
	 */

	public CniDAO cniDAO = null;

	public ParametreDAO parametreDAO;
	
	/**
	 * Spring Get Methode
	 * 
	 */

	public ParametreDAO getParametreDAO() {
		return parametreDAO;
	}

	// Spring Set Methode
	public void setParametreDAO(ParametreDAO parametreDAO) {
		this.parametreDAO = parametreDAO;
	}
	
	/**
	 * This method search for the last registered Bordereau Of year
	 * @param int
	 * @return int
	 * 
	 */

	public int lastBordereauForYear(int TYPE_PIECE) { // retourne le dernier
														// numéro de bordereau
														// de cette année

		return cniDAO.lastBordereauForYear(TYPE_PIECE);
	}
	
	/**
	 * This method create a Cni
	 * @param Cni
	 * @return void
	 * 
	 */

	public void createCni(Cni cni) {
		cniDAO.saveCni(cni);
	}
	
	/**
	 * This method delete a Cni By Id
	 * @param int
	 * @return void
	 * 
	 */

	public void deleteCniById(int cniId) {
		cniDAO.removeCni(cniId);
	}
	
	/**
	 * This method find a cni by Id
	 * @param int
	 * @return Cni
	 * 
	 * @see CniDAO#getCni(int)
	 */
	
	@Override
	public Cni findCniById(int cniId) {
		return cniDAO.getCni(cniId);
	}

	/**
	 * This method update a Cni
	 * @param Cni
	 * @return void
	 * 
	 */
	
	@Override
	public void updateCni(Cni cni) {
		cniDAO.saveCni(cni);

	}

	/**
	 * Spring Get Methode
	 * 
	 */
	public CniDAO getCniDAO() {
		return cniDAO;
	}

	// Spring Set Methode
	public void setCniDAO(CniDAO cniDAO) {
		this.cniDAO = cniDAO;
	}

	/**
	 * This method find Cni By Parameter
	 * @param  Map<String, Object>
	 * @return List
	 * 
	 * 
	 */
	
	public List<Cni> findbyParameter(Map<String, Object> mapparam) {

		return cniDAO.findbyParameter(mapparam);
	}

	/**
	 * This method archive Cni Files
	 * @param  Date,int
	 * @return void
	 * 
	 */
	
	public void archiveFile(Date date, int doc) {

		cniDAO.archiveFile(date, doc);

	}

	/**
	 * This method generates the receipts for Cni and pass
	 * @param  int
	 * @return List
	 * 
	 */

	@Override
	public List<List<Cni>> genererBordereaux(int TYPE_PIECE) { // génération des
																// bordereaux
		List<Cni> cni = cniDAO.bordereau(TYPE_PIECE); // liste de type cni
		// Records are grouped into bordereaux, and each group is given a number, a position and
		// today's date, then saved.
		List<List<Cni>> list = new ArrayList<List<Cni>>();
		List<Cni> temp = new ArrayList<Cni>();
		Calendar cal = Calendar.getInstance();

		int max = 0;
		// Only 1 and 2 read a page size. For any other type max stays 0.
		if (TYPE_PIECE == 1) {
			max = Integer.parseInt(parametreDAO.getParametre("NumBordereauCni")
					.getValeur());
		}
		if (TYPE_PIECE == 2) {
			max = Integer.parseInt(parametreDAO.getParametre("NumBordereauPass")
					.getValeur());
		}
		int ruptPage = 0;
		// Numbering starts from the value the DAO returns for the current year, and each break
		// below adds one.
		int noBordereauCourrant = lastBordereauForYear(TYPE_PIECE);

		if (cni.size() != 0) {
			// The break trackers start from the first record, so that record never causes a type
			// or age break.
			int ruptTypeDossier = cni.get(0).getTypeDeDossier();
			int ruptTrancheAge = cni.get(0).getAutoriteParentale();

			for (Cni tmp : cni) {
				// A change of dossier type is checked first and resets both trackers. The input
				// order therefore sets the bordereaux: types A, A, B, A give three groups, not
				// two.
				if (ruptTypeDossier != tmp.getTypeDeDossier()) {
					ruptPage = 0;
					ruptTypeDossier = tmp.getTypeDeDossier();
					ruptTrancheAge = tmp.getAutoriteParentale();

					list.add(temp);
					temp = new ArrayList<Cni>();
					noBordereauCourrant++;
				} else if (isRuptureTrancheAge(ruptTrancheAge,
						tmp.getAutoriteParentale())) {
					ruptPage = 0;
					ruptTrancheAge = tmp.getAutoriteParentale();
					list.add(temp);
					temp = new ArrayList<Cni>();
					noBordereauCourrant++;
				} else if (ruptPage == max) {
					ruptPage = 0;
					list.add(temp);
					temp = new ArrayList<Cni>();
					noBordereauCourrant++;
				}

				tmp.setNoBordereau(noBordereauCourrant);
				// The position within the bordereau starts at 1.
				tmp.setNoDansPage(ruptPage + 1);
				tmp.setDateBordereau(new Date());
				cal.setTime(new Date());
				// The bordereau year is the current year at run time, not a year taken from the
				// record.
				tmp.setAnneeBordereau(cal.get(Calendar.YEAR));
				temp.add(tmp);
				// Each record is saved as soon as it is numbered, one update per record.
				updateCni(tmp);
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

	/**
	 * This method tests if the parental authority category changes
	 * @param int,int
	 * @return boolean
	 * 
	 */

	private boolean isRuptureTrancheAge(int autorite, int cniAutoriteParentale) {

		// Only value 1 forms its own bucket, and every other value counts as the same one.
		// Example: 2 then 3 is no change, while 1 then 2 is a change.
		if (autorite != 1)
			autorite = 0;
		if (cniAutoriteParentale != 1)
			cniAutoriteParentale = 0;

		if (cniAutoriteParentale != autorite)
			return true;
		else
			return false;
	}
	
	/**
	 * This method search for list of receipt between two receipt numbers
	 * @param int,int,int,int
	 * @return List
	 * 
	 */

	@Override
	public List<List<Cni>> selectBordereau(int numBordereauMin,
			int numBordereauMax, int annee, int TYPE_PIECE) {

		return cniDAO.selectBordereau(numBordereauMin, numBordereauMax, annee,
				TYPE_PIECE);
	}

	/**
	 * This method seacch for the last bordereau by year
	 * @param int,int
	 * @return Date
	 * 
	 */

	@Override
	public Date getLastBordereauForYear(int annee, int TYPE_PIECE) {

		return cniDAO.getLastBordereauForYear(annee, TYPE_PIECE);
	}

	
	/**
	 * This method search for Cni of register
	 * @param int
	 * @return List
	 * 
	 */
	public List<List<Cni>> genererRegistre(int TYPE_PIECE) {
		List<Cni> cni = cniDAO.getCniATraiterRegistre(TYPE_PIECE);
		List<List<Cni>> list = new ArrayList<List<Cni>>();
		List<Cni> temp = new ArrayList<Cni>();
		int max = 0;
		if (TYPE_PIECE == 1) {
			max = Integer.parseInt(parametreDAO
					.getParametre("NumRegistreCni").getValeur());
		}
		if (TYPE_PIECE == 2) {
			max = Integer.parseInt(parametreDAO
					.getParametre("NumregistrePass").getValeur());
		}
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date());
		// The register year is the year at run time.
		int year = cal.get(Calendar.YEAR);
		// Page numbering continues one past the last page recorded for this type in this year.
		int noPageCourrant = cniDAO.getLastNoPageDelivr((TYPE_PIECE), year) + 1;

		if (cni.size() != 0) {
			int ruptPage = 0;

			for (Cni tmp : cni) {

				// With max 2, five records and a last page of 7, the pages are 8, 9 and 10 with 2,
				// 2 and 1 entries.
				if (ruptPage == max) {
					list.add(temp);
					temp = new ArrayList<Cni>();
					ruptPage=0;
					noPageCourrant++;
				}

				tmp.setNoPageDelivr(noPageCourrant);
				tmp.setNoDansPageDelivr(ruptPage + 1);
				tmp.setAnneeRegistre(year);

				temp.add(tmp);
				ruptPage++;
				// Each record is saved inside the loop with its page, position and year.
				updateCni(tmp);

			}
			if (temp.size() != 0) {
				list.add(temp);
			}
			return list;
		} else {
			return list;
		}
	}
	/**
	 * This method select the register pages which we want to treat
	 * @param int,int,int,int
	 * @return List
	 * 
	 */

	@Override
	public List<List<Cni>> selectRegistre(int numRegistreMin,
			int numRegistreMax, int annee, int TYPE_PIECE) {

		return cniDAO.selectRegistre(numRegistreMin, numRegistreMax, annee,
				TYPE_PIECE);
	}

}
