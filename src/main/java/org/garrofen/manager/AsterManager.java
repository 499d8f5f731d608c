package org.garrofen.manager;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.garrofen.beans.AsterEnfant;
import org.garrofen.beans.AsterParent;

/*This interface manages the ASTER application.
 * 
 * */

public interface AsterManager {

	public void saveAsterEnfant(AsterEnfant asterEnfant);
	public AsterEnfant getAsterEnfant(int asterId,int annee);
	public AsterParent getParent(int parentId);
	public void saveAsterParent(AsterParent parent);
	public int getLastIdForYear(int annee);
	public List<AsterEnfant> findbyParameter(Map<String, Object> mapparam);
	public void archiveFile(Date date);
	/**
	 * Returns whole calendar days with the time of day ignored; the result is negative when fin
	 * precedes debut.
	 */
	public int getDureeSejour(Date debut, Date fin);
}
