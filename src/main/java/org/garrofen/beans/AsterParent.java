/*
 * Holds one parent of Aster dossiers: a civility code, the names and a street address, keyed by
 * idparent.
 */
package org.garrofen.beans;

/**
 * Le parent d'un dossier Aster.
 */
public class AsterParent {

	/**
	 * Stays 0 on a new parent; the tests read it right after saveAsterParent and use it to reload
	 * or bind the parent, so saving fills it in.
	 */
	private int idparent;
	private int civiliteparent;
	private String nomparent;
	private String prenomparent;
	private String rueadresse;

	public int getIdparent() {
		return idparent;
	}

	public void setIdparent(int idparent) {
		this.idparent = idparent;
	}

	public int getCiviliteparent() {
		return civiliteparent;
	}

	public void setCiviliteparent(int civiliteparent) {
		this.civiliteparent = civiliteparent;
	}

	public String getNomparent() {
		return nomparent;
	}

	public void setNomparent(String nomparent) {
		this.nomparent = nomparent;
	}

	public String getPrenomparent() {
		return prenomparent;
	}

	public void setPrenomparent(String prenomparent) {
		this.prenomparent = prenomparent;
	}

	public String getRueadresse() {
		return rueadresse;
	}

	public void setRueadresse(String rueadresse) {
		this.rueadresse = rueadresse;
	}
}
