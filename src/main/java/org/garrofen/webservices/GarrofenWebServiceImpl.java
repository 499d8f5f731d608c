package org.garrofen.webservices;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.garrofen.beans.Cni;
import org.garrofen.manager.CniManager;

public class GarrofenWebServiceImpl implements GarrofenWebService
{
	/**
	 * Null until setCnimanager is called.
	 */
	private CniManager cnimanager;

	public CniManager getCnimanager() {
		return cnimanager;
	}

	public void setCnimanager(CniManager cnimanager) {
		this.cnimanager = cnimanager;
	}

	@Override
	public Cni getCniByNoDemande(String noDemande) {
		
		Map<String,Object> parameters = new HashMap<String, Object>();
		
		parameters.put("numeroDemande", noDemande);
		
		
		// Only the first match is returned; further matches are dropped, and no match gives null.
		List<Cni> cnis = cnimanager.findbyParameter(parameters);
		return cnis.isEmpty() ? null : cnis.get(0);
	}
	
	
	

}
