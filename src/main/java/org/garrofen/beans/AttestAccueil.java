/*
 * Holds one attestation d'accueil from entry to hand-over: the host and the hosted person, the
 * stay dates, an optional OMI enquiry, the round trip to the maire, the bordereau it went out on,
 * and the cancel and archive flags. As in AsterEnfant, equals and hashCode use only (num, annee),
 * so two objects with the same pair stand for the same attestation.
 */
package org.garrofen.beans;

import java.io.Serializable;
import java.util.Date;

/**
 * Une attestation d'accueil ; son numero ne repart de 1 qu'avec l'annee, la cle est donc (num, annee).
 */
public class AttestAccueil implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Filled by callers from getLastIdForYear before createAttestAccueil; when the highest number
	 * of a year is deleted, that number is given out again.
	 */
	private int num;
	private int annee;
	private String nocerfa;
	private Date datedossier;
	private int civilitehebergeant;
	private String nomhebergeant;
	private String prenomhebergeant;
	private String emailhebergeant;
	private String adresse;
	private int civiliteheberge;
	private String nomheberge;
	private String prenomheberge;
	private Date datedebutsejour;
	private Date datefinsejour;
	/**
	 * While this is set and dateretouromi is null, the search decorator's status shows the OMI
	 * stage, either with no send date or with dateenvoiomi; once the return date is set the status
	 * moves on.
	 */
	private boolean enqueteomi;
	private Date dateenvoiomi;
	private Date dateretouromi;
	private Date dateenvoimaire;
	/**
	 * Together with typebordereau this sets the final status the decorator shows; attestations
	 * that have this date but no dateremise are the ones listed as still to hand back.
	 */
	private Date dateretourmaire;
	private Date dateremise;
	/**
	 * The tests treat 1 and 2 as separate bordereau series: the decorator shows 1 as accepted and
	 * 2 as refused, and getLastNumberOfYear and findAttestAccueilARestituer take the type as a
	 * filter.
	 */
	private int typebordereau;
	/**
	 * Numbered within a type and a year; getLastNumberOfYear skips cancelled attestations, so
	 * numbers 4, 5 and a cancelled 6 give 5.
	 */
	private int nobordereau;
	private boolean annuler;
	private boolean archive;

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getAnnee() {
		return annee;
	}

	public void setAnnee(int annee) {
		this.annee = annee;
	}

	public String getNocerfa() {
		return nocerfa;
	}

	public void setNocerfa(String nocerfa) {
		this.nocerfa = nocerfa;
	}

	public Date getDatedossier() {
		return datedossier;
	}

	public void setDatedossier(Date datedossier) {
		this.datedossier = datedossier;
	}

	public int getCivilitehebergeant() {
		return civilitehebergeant;
	}

	public void setCivilitehebergeant(int civilitehebergeant) {
		this.civilitehebergeant = civilitehebergeant;
	}

	public String getNomhebergeant() {
		return nomhebergeant;
	}

	public void setNomhebergeant(String nomhebergeant) {
		this.nomhebergeant = nomhebergeant;
	}

	public String getPrenomhebergeant() {
		return prenomhebergeant;
	}

	public void setPrenomhebergeant(String prenomhebergeant) {
		this.prenomhebergeant = prenomhebergeant;
	}

	public String getEmailhebergeant() {
		return emailhebergeant;
	}

	public void setEmailhebergeant(String emailhebergeant) {
		this.emailhebergeant = emailhebergeant;
	}

	public String getAdresse() {
		return adresse;
	}

	public void setAdresse(String adresse) {
		this.adresse = adresse;
	}

	public int getCiviliteheberge() {
		return civiliteheberge;
	}

	public void setCiviliteheberge(int civiliteheberge) {
		this.civiliteheberge = civiliteheberge;
	}

	public String getNomheberge() {
		return nomheberge;
	}

	public void setNomheberge(String nomheberge) {
		this.nomheberge = nomheberge;
	}

	public String getPrenomheberge() {
		return prenomheberge;
	}

	public void setPrenomheberge(String prenomheberge) {
		this.prenomheberge = prenomheberge;
	}

	public Date getDatedebutsejour() {
		return datedebutsejour;
	}

	public void setDatedebutsejour(Date datedebutsejour) {
		this.datedebutsejour = datedebutsejour;
	}

	public Date getDatefinsejour() {
		return datefinsejour;
	}

	public void setDatefinsejour(Date datefinsejour) {
		this.datefinsejour = datefinsejour;
	}

	public boolean isEnqueteomi() {
		return enqueteomi;
	}

	public void setEnqueteomi(boolean enqueteomi) {
		this.enqueteomi = enqueteomi;
	}

	public Date getDateenvoiomi() {
		return dateenvoiomi;
	}

	public void setDateenvoiomi(Date dateenvoiomi) {
		this.dateenvoiomi = dateenvoiomi;
	}

	public Date getDateretouromi() {
		return dateretouromi;
	}

	public void setDateretouromi(Date dateretouromi) {
		this.dateretouromi = dateretouromi;
	}

	public Date getDateenvoimaire() {
		return dateenvoimaire;
	}

	public void setDateenvoimaire(Date dateenvoimaire) {
		this.dateenvoimaire = dateenvoimaire;
	}

	public Date getDateretourmaire() {
		return dateretourmaire;
	}

	public void setDateretourmaire(Date dateretourmaire) {
		this.dateretourmaire = dateretourmaire;
	}

	public Date getDateremise() {
		return dateremise;
	}

	public void setDateremise(Date dateremise) {
		this.dateremise = dateremise;
	}

	public int getTypebordereau() {
		return typebordereau;
	}

	public void setTypebordereau(int typebordereau) {
		this.typebordereau = typebordereau;
	}

	public int getNobordereau() {
		return nobordereau;
	}

	public void setNobordereau(int nobordereau) {
		this.nobordereau = nobordereau;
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
		if (!(o instanceof AttestAccueil)) {
			return false;
		}
		AttestAccueil other = (AttestAccueil) o;
		return num == other.num && annee == other.annee;
	}

	public int hashCode() {
		// Matches equals; for (12, 2025) it gives 2025 * 31 + 12 = 62787.
		return annee * 31 + num;
	}
}
