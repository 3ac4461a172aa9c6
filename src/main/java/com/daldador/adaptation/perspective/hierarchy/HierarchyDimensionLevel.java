package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.AdaptationFilter;
import com.valbenia.ui.UILabelRenderers;

public interface HierarchyDimensionLevel
{
	/**
	 * Obtient la référence de cet élément.
	 * @return La référence.
	 */
  public String getReference();
  
  /**
   * Obtient une expression XML normalisée représentant ce niveau.
   * @return La description du niveau.
   */
  public String getDimensionLevelXMLExpression();
  
  /**
   * Indique si ce niveau est le niveau cible.
   * @return <code>true</code> si ce niveau est le niveau cible de la hiérarchie, <code>false</code> sinon.
   */
  public boolean isTarget();

  /**
   * Indique si ce niveau est défini comme récursif.
   * @return <code>true</code> si ce niveau est récursif, <code>false</code> sinon.
   */
  public boolean isRecursive();
  
  /**
   * Obtient le niveau suivant de la dimension.
   * @return Le niveau suivant, ou <code>null</code> s'il n'y en a pas.
   */
  public HierarchyDimensionLevel getNextDimensionLevel();
  
  /**
   * Obtient le filtre défini sur ce niveau de dimension.
   * @return Le filtre éventuel.
   */
  public AdaptationFilter getSpecificFilter();
  
  /**
   * Définit un filtre spécifique pour ce niveau.
   * @param specificFilter Le filtre à appliquer sur ce niveau.
   */
  public void setSpecificFilter(AdaptationFilter specificFilter);

  /**
   * Obtient le renderer associé à ce niveau.
   * @return Le renderer ou <code>null</code> s'il n'y en a pas.
   */
  public UILabelRenderers getLabelRenderer();

  /**
   * Définit le renderer associé à ce niveau.
   * @param labelRenderer Le renderer à associer à ce niveau. Peut être <code>null</code>.
   */
  public void setLabelRenderer(UILabelRenderers labelRenderer);
}
