/*
 * Holds one identity card or passport dossier: the applicant's civil details, the creation and
 * return dates, the cancel and archive flags, and two sets of register positions. Unlike the Aster
 * and accueil beans it has a single int id, is not Serializable and keeps Object's equals and
 * hashCode, so two instances with the same id are still different objects to a collection.
 */
package org.garrofen.beans;

import java.util.Date;

/**
 * Un dossier de carte nationale d'identite (typeDePiece 1) ou de passeport (typeDePiece 2).
 */
public class Cni {

	private int id;
	/**
	 * typeDePiece and typeDeDossier are plain ints with no range check here; an unset value stays
	 * 0, which is neither of the two piece types.
	 */
	private int typeDePiece;
	private int typeDeDossier;
	/**
	 * Kept as text, so the request number is stored exactly as entered and is never parsed.
	 */
	private String numeroDemande;
	private int sexe;
	private String nom;
	private String prenom;
	private Date dateDeNaissance;
	private String lieuDeNaissance;
	private String adresse;
	private String email;
	private int autoriteParentale;
	private int ae;
	private Date dateCreation;
	private Date dateDeRetour;
	/**
	 * Both flags default to false and are set independently; nothing here stops a dossier from
	 * being cancelled and archived at the same time.
	 */
	private boolean annuler;
	private boolean archive;
	/**
	 * noBordereau, noDansPage, dateBordereau and anneeBordereau place the dossier on a bordereau
	 * page; nothing in this class ties anneeBordereau to the year of dateBordereau, so callers
	 * must set both.
	 */
	private int noBordereau;
	private int noDansPage;
	private Date dateBordereau;
	private int anneeBordereau;
	/**
	 * A second position with its own page and slot numbers, kept apart from the bordereau
	 * position.
	 */
	private int noPageDelivr;
	private int noDansPageDelivr;
	/**
	 * A year field of its own, not derived from dateCreation or anneeBordereau; an unset value
	 * stays 0.
	 */
	private int anneeRegistre;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getTypeDePiece() {
		return typeDePiece;
	}

	public void setTypeDePiece(int typeDePiece) {
		this.typeDePiece = typeDePiece;
	}

	public int getTypeDeDossier() {
		return typeDeDossier;
	}

	public void setTypeDeDossier(int typeDeDossier) {
		this.typeDeDossier = typeDeDossier;
	}

	public String getNumeroDemande() {
		return numeroDemande;
	}

	public void setNumeroDemande(String numeroDemande) {
		this.numeroDemande = numeroDemande;
	}

	public int getSexe() {
		return sexe;
	}

	public void setSexe(int sexe) {
		this.sexe = sexe;
	}

	public String getNom() {
		return nom;
	}

	public void setNom(String nom) {
		this.nom = nom;
	}

	public String getPrenom() {
		return prenom;
	}

	public void setPrenom(String prenom) {
		this.prenom = prenom;
	}

	public Date getDateDeNaissance() {
		return dateDeNaissance;
	}

	public void setDateDeNaissance(Date dateDeNaissance) {
		this.dateDeNaissance = dateDeNaissance;
	}

	public String getLieuDeNaissance() {
		return lieuDeNaissance;
	}

	public void setLieuDeNaissance(String lieuDeNaissance) {
		this.lieuDeNaissance = lieuDeNaissance;
	}

	public String getAdresse() {
		return adresse;
	}

	public void setAdresse(String adresse) {
		this.adresse = adresse;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public int getAutoriteParentale() {
		return autoriteParentale;
	}

	public void setAutoriteParentale(int autoriteParentale) {
		this.autoriteParentale = autoriteParentale;
	}

	public int getAe() {
		return ae;
	}

	public void setAe(int ae) {
		this.ae = ae;
	}

	public Date getDateCreation() {
		return dateCreation;
	}

	public void setDateCreation(Date dateCreation) {
		this.dateCreation = dateCreation;
	}

	public Date getDateDeRetour() {
		return dateDeRetour;
	}

	public void setDateDeRetour(Date dateDeRetour) {
		this.dateDeRetour = dateDeRetour;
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

	public int getNoBordereau() {
		return noBordereau;
	}

	public void setNoBordereau(int noBordereau) {
		this.noBordereau = noBordereau;
	}

	public int getNoDansPage() {
		return noDansPage;
	}

	public void setNoDansPage(int noDansPage) {
		this.noDansPage = noDansPage;
	}

	public Date getDateBordereau() {
		return dateBordereau;
	}

	public void setDateBordereau(Date dateBordereau) {
		this.dateBordereau = dateBordereau;
	}

	public int getAnneeBordereau() {
		return anneeBordereau;
	}

	public void setAnneeBordereau(int anneeBordereau) {
		this.anneeBordereau = anneeBordereau;
	}

	public int getNoPageDelivr() {
		return noPageDelivr;
	}

	public void setNoPageDelivr(int noPageDelivr) {
		this.noPageDelivr = noPageDelivr;
	}

	public int getNoDansPageDelivr() {
		return noDansPageDelivr;
	}

	public void setNoDansPageDelivr(int noDansPageDelivr) {
		this.noDansPageDelivr = noDansPageDelivr;
	}

	public int getAnneeRegistre() {
		return anneeRegistre;
	}

	public void setAnneeRegistre(int anneeRegistre) {
		this.anneeRegistre = anneeRegistre;
	}
}
