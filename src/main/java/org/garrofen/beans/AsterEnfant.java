/*
 * Holds one child's Aster dossier, linked to a single AsterParent, with its entry and return dates
 * and the cancel and archive flags. Identity rests only on the pair (id, annee), so a dossier
 * reloaded or saved again under the same pair is the same object, whatever its other fields hold.
 */
package org.garrofen.beans;

import java.io.Serializable;
import java.util.Date;

/**
 * Un dossier Aster d'enfant ; son numero (id) ne repart de 1 qu'avec l'annee, la cle est donc (id, annee).
 */
public class AsterEnfant implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private int annee;
	/**
	 * Holds the reference given to setParent, not a copy; several dossiers can point at the same
	 * parent, as the tests do.
	 */
	private AsterParent parent;
	private int sexe;
	private String nomenfant;
	private String prenomenfant;
	private Date datedossier;
	private Date dateretour;
	private boolean annuler;
	private boolean archive;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getAnnee() {
		return annee;
	}

	public void setAnnee(int annee) {
		this.annee = annee;
	}

	public AsterParent getParent() {
		return parent;
	}

	public void setParent(AsterParent parent) {
		this.parent = parent;
	}

	public int getSexe() {
		return sexe;
	}

	public void setSexe(int sexe) {
		this.sexe = sexe;
	}

	public String getNomenfant() {
		return nomenfant;
	}

	public void setNomenfant(String nomenfant) {
		this.nomenfant = nomenfant;
	}

	public String getPrenomenfant() {
		return prenomenfant;
	}

	public void setPrenomenfant(String prenomenfant) {
		this.prenomenfant = prenomenfant;
	}

	public Date getDatedossier() {
		return datedossier;
	}

	public void setDatedossier(Date datedossier) {
		this.datedossier = datedossier;
	}

	public Date getDateretour() {
		return dateretour;
	}

	public void setDateretour(Date dateretour) {
		this.dateretour = dateretour;
	}

	public boolean isAnnuler() {
		return annuler;
	}

	public void setAnnuler(boolean annuler) {
		this.annuler = annuler;
	}

	public boolean isArchive() {
		return archive;
	}

	public void setArchive(boolean archive) {
		this.archive = archive;
	}

	// Hibernate compares composite keys with equals and hashCode.
	public boolean equals(Object o) {
		// A null or an object of another class fails instanceof, so equals returns false there and
		// never throws.
		if (!(o instanceof AsterEnfant)) {
			return false;
		}
		AsterEnfant other = (AsterEnfant) o;
		return id == other.id && annee == other.annee;
	}

	public int hashCode() {
		// Uses the same two fields as equals, so equal keys always share a hash; for (2, 2023) it
		// gives 2023 * 31 + 2 = 62715.
		return annee * 31 + id;
	}
}
