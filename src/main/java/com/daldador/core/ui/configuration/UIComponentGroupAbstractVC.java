/*
 * Shared base for group view configurations; it adds no members to UIAbstractVC.
 */
package com.daldador.core.ui.configuration;

public abstract class UIComponentGroupAbstractVC
  extends UIAbstractVC
{}
