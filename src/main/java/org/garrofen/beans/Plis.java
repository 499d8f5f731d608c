/*
 * Holds one pli from deposit to hand-over, linked to the Huissier who brought it, with the
 * recipient's names and an archive flag.
 */
package org.garrofen.beans;

import java.util.Date;

/**
 * Un pli depose par un huissier ; nodossierdansannee le numerote dans son annee.
 */
public class Plis {

	/**
	 * The record key, kept apart from the yearly number: clepli identifies the pli, while
	 * nodossierdansannee and annee give the number it carries within its year.
	 */
	private int clepli;
	private int nodossierdansannee;
	private int annee;
	/**
	 * Stores the whole Huissier passed in, so the huissier's names and town come with the pli.
	 */
	private Huissier huissier;
	private Date datededepot;
	/**
	 * Null until set; unlike the dossier beans, a pli has no cancel flag, only archive.
	 */
	private Date datederemise;
	private String nomdestinataire;
	private String prenomdestinataire;
	private boolean archive;

	public int getClepli() {
		return clepli;
	}

	public void setClepli(int clepli) {
		this.clepli = clepli;
	}

	public int getNodossierdansannee() {
		return nodossierdansannee;
	}

	public void setNodossierdansannee(int nodossierdansannee) {
		this.nodossierdansannee = nodossierdansannee;
	}

	public int getAnnee() {
		return annee;
	}

	public void setAnnee(int annee) {
		this.annee = annee;
	}

	public Huissier getHuissier() {
		return huissier;
	}

	public void setHuissier(Huissier huissier) {
		this.huissier = huissier;
	}

	public Date getDatededepot() {
		return datededepot;
	}

	public void setDatededepot(Date datededepot) {
		this.datededepot = datededepot;
	}

	public Date getDatederemise() {
		return datederemise;
	}

	public void setDatederemise(Date datederemise) {
		this.datederemise = datederemise;
	}

	public String getNomdestinataire() {
		return nomdestinataire;
	}

	public void setNomdestinataire(String nomdestinataire) {
		this.nomdestinataire = nomdestinataire;
	}

	public String getPrenomdestinataire() {
		return prenomdestinataire;
	}

	public void setPrenomdestinataire(String prenomdestinataire) {
		this.prenomdestinataire = prenomdestinataire;
	}

	public boolean isArchive() {
		return archive;
	}

	public void setArchive(boolean archive) {
		this.archive = archive;
	}
}
