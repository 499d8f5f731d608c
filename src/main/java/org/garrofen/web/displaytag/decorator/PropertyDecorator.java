package org.garrofen.web.displaytag.decorator;

import org.garrofen.beans.Parametre;
import org.displaytag.decorator.TableDecorator;

public class PropertyDecorator extends TableDecorator {
	
	public PropertyDecorator(){
		super();
	}
	
	public String getCommentaire(){
		Parametre monObjet = (Parametre) getCurrentRowObject();
		String commentaire = monObjet.getCommentaire();
		if(monObjet.getCommentaire()==null)
			commentaire="";
		if(monObjet.getValeur().contains("/img"))
			commentaire="<img src='../"+monObjet.getValeur()+"'></img>";
		commentaire = commentaire.replaceAll("'","\\\\'");
		return "<span onmouseover=\"Tip('"+commentaire+"')\" onmouseout='UnTip()'><img src='../img/aide.gif'/></span>";
	}

	public String getValeur(){
		Parametre monObjet = (Parametre) getCurrentRowObject();
		StringBuffer action = new StringBuffer();
		action.append("javascript:edition(");
		action.append("'").append(monObjet.getNom()).append("'");
		action.append(")");
		return "<span onClick=\""+action.toString()+"\">"+monObjet.getValeur()+"</span>";
	}
	public String getUnite(){
		Parametre monObjet = (Parametre) getCurrentRowObject();
		StringBuffer action = new StringBuffer();
		action.append("javascript:edition(");
		action.append("'").append(monObjet.getNom()).append("'");
		action.append(")");
		return "<span onClick=\""+action.toString()+"\">"+monObjet.getUnite()+"</span>";
	}
	
	public String getNom(){
		Parametre monObjet = (Parametre) getCurrentRowObject();
		StringBuffer action = new StringBuffer();
		action.append("javascript:edition(");
		action.append("'").append(monObjet.getNom()).append("'");
		action.append(")");
		return "<div style='width=100%;' onClick=\""+action.toString()+"\">"+monObjet.getNom()+"</div>";
	}
}
