package org.garrofen.manager;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.garrofen.beans.Cni;

/**
 * genererBordereaux and genererRegistre also write: they number every pending record and save
 * it, so each call changes stored data. TYPE_PIECE selects the page-size parameter, which is read
 * only for 1 and 2. The select methods only read, from min to max inclusive.
 */
public interface CniManager {
        /**
	 * This methode search for a cni by Id
	 * @param  int
	 * 
	 * @return Cni
	 */
    public Cni findCniById(int cniId);
    /**
	 * This methode create the Cni
	 * @param  Cni
	 * @return void
	 */
    public void createCni(Cni cni);
    /**
	 * This method update a Cni
	 * @param  Cni
	 * @return void
	 */
    public void updateCni(Cni cni);
    /**
	 * This method delete a Cni by id
	 * @param  int
	 * @return void
	 */
    public void deleteCniById(int cniId);
    /**
	 * This methode search for Cni By Parameter
	 * @param  Map<String, Object>
	 * @return List<Cni>
	 */
    public List<Cni> findbyParameter(Map<String, Object> mapparam);
    /**
	 * This method makes the archiving of files
	 * @param  Date,int
	 * @return void
	 */
    public void archiveFile(Date date, int doc);
    /**
	 * This method :is calculating the last receipt number
	 * @param  int
	 * @return int
	 */
    public int lastBordereauForYear(int TYPE_PIECE);
    /**
	 * This method is parsing all the receipts
	 * @param  int
	 * @return List<List<Cni>>
	 */
    public List<List<Cni>> genererBordereaux(int TYPE_PIECE);
    /**
	 * This method select the receipt which we want to treat
	 * @param  int,int,int,int
	 * @return List<List<Cni>>
	 */
    public List<List<Cni>> selectBordereau(int noBordereauMin, int noBordereauMax, int annee, int TYPE_PIECE);
    /**
	 * This method is calculating the date from which the receipt must be generated
	 * @param  int,int
	 * @return Date
	 */
    public Date getLastBordereauForYear(int annee, int TYPE_PIECE);
    /**
	 * This method is parsing all the register
	 * @param  int
	 * @return List<List<Cni>>
	 */
    public List<List<Cni>> genererRegistre(int TYPE_PIECE);
    /**
	 * This method select the register which we want to treat
	 * @param  int,int,int,int
	 * @return List<List<Cni>>
	 */
    public List<List<Cni>> selectRegistre(int numRegistreMin, int numRegistreMax, int annee, int TYPE_PIECE);
}
