/*
 * Holds a huissier's key, names and town; a Plis refers to the whole Huissier object, not to
 * clehuissier alone.
 */
package org.garrofen.beans;

/**
 * Un huissier qui depose des plis.
 */
public class Huissier {

	/**
	 * The only key; with no equals or hashCode override, two instances with the same key remain
	 * distinct objects.
	 */
	private int clehuissier;
	private String nomhuissier;
	private String prenomhuissier;
	private String ville;

	public int getClehuissier() {
		return clehuissier;
	}

	public void setClehuissier(int clehuissier) {
		this.clehuissier = clehuissier;
	}

	public String getNomhuissier() {
		return nomhuissier;
	}

	public void setNomhuissier(String nomhuissier) {
		this.nomhuissier = nomhuissier;
	}

	public String getPrenomhuissier() {
		return prenomhuissier;
	}

	public void setPrenomhuissier(String prenomhuissier) {
		this.prenomhuissier = prenomhuissier;
	}

	public String getVille() {
		return ville;
	}

	public void setVille(String ville) {
		this.ville = ville;
	}
}
