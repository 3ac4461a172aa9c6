/*
 * Declares ten callbacks, one per simple type kind named in each method: eight XML Schema
 * built-ins plus locale and OResource.
 */
package com.daldador.base.schema.definition;

/**
 * Visiteur des types simples du modèle de schéma.
 */
public interface SimpleTypeVisitor {
	public void visitTypeXsBoolean();

	public void visitTypeXsInt();

	public void visitTypeXsString();

	public void visitTypeXsDecimal();

	public void visitTypeXsDate();

	public void visitTypeXsTime();

	public void visitTypeXsDateTime();

	public void visitTypeXsAnyURI();

	public void visitTypeLocale();

	public void visitTypeOResource();
}
