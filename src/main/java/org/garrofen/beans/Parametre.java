/*
 * Holds one setting as text with its unit, comment and category; nom is the field a lookup
 * matches.
 */
package org.garrofen.beans;

/**
 * Un parametre du logiciel, identifie par son nom (le code que lit ParametreDAO).
 */
public class Parametre {

	private String nom;
	/**
	 * Always a String, even for numbers: the tests save the page size "3" here and the manager
	 * reads it back as a count.
	 */
	private String valeur;
	private String unite;
	private String commentaire;
	private String categorie;

	public String getNom() {
		return nom;
	}

	public void setNom(String nom) {
		this.nom = nom;
	}

	public String getValeur() {
		return valeur;
	}

	public void setValeur(String valeur) {
		this.valeur = valeur;
	}

	public String getUnite() {
		return unite;
	}

	public void setUnite(String unite) {
		this.unite = unite;
	}

	public String getCommentaire() {
		return commentaire;
	}

	public void setCommentaire(String commentaire) {
		this.commentaire = commentaire;
	}

	public String getCategorie() {
		return categorie;
	}

	public void setCategorie(String categorie) {
		this.categorie = categorie;
	}
}
