/*
 * A one-field bean that wraps a street name and nothing more.
 */
package org.garrofen.beans;

/**
 * Une rue de la commune, identifiee par son nom.
 */
public class Rue {

	private String nom;

	public String getNom() {
		return nom;
	}

	public void setNom(String nom) {
		this.nom = nom;
	}
}
