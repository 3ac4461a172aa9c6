package com.valbenia.ui.view;

import com.daldador.base.text.DisplayPolicy;
import com.daldador.base.text.bean.LabelDescription;

import java.util.List;
import java.util.Map;

/**
 * Internal class.
 * <p/>
 * This class is a bridge between public API and semi-public API.<br/>
 * Do not re-use this class.
 * 
 * 
 */
public final class TabularViewCustomizerBridge
{
  /**
   * (Advanced) To use the specific documentation. The specific documentation will be display as the new special table documentation.
   * @param p_description
   * @param p_context
   */
  public static final void setSpecificTableDocumentation(LabelDescription p_description, TabularViewCustomizerContext p_context)
  {
    p_context.setSpecificTableDocumentation(p_description);
  }

  /**
   * Indicates wheter the record is opeing in popup or in workspace
   * @param p_isOpeningRecordInPopup
   */
  public static final void setIsOpeningRecordInPopup(boolean p_isOpeningRecordInPopup, TabularViewCustomizerContext p_context)
  {
    p_context.setOpeningRecordInPopup(p_isOpeningRecordInPopup);
  }

  /**
   * Indicates wheter the inherited records are displayed
   * @param p_isRecordInheritanceEnabled
   */
  public static final void setIsRecordRecordInheritanceEnabled(boolean p_isRecordInheritanceEnabled, TabularViewCustomizerContext p_context)
  {
    p_context.setRecordInheritanceEnabled(p_isRecordInheritanceEnabled);
  }

  /**
   * Additionnal parameter key-value for the record opening
   * @param p_additionalParameters
   * @param p_context
   */
  public static final void setOpeningRecordAdditionalParameters(Map<String,String> p_additionalParameters, TabularViewCustomizerContext p_context)
  {
    p_context.setOpeningRecordAdditionalParameters(p_additionalParameters);
  }

  public static final Map<String, String> getOpeningRecordAdditionalParameters(TabularViewCustomizationSpec p_spec)
  {
    return p_spec.getOpeningRecordAdditionalParameters();
  }

  public static final boolean isOpeningRecordInPopup(TabularViewCustomizationSpec p_spec)
  {
    return p_spec.isOpeningRecordInPopup();
  }

  /**
   * To set Fixed columns ( the fixed column will be displayed in all views )
   * @param p_pathes
   */
  public static void setFixedColumns(List<String> p_pathes, TabularViewCustomizerContext p_context)
  {
    p_context.setFixedColumns(p_pathes);
  }

  public static void setUsingDataModelOrdering(Boolean usingDataModelOrdering, TabularViewCustomizerContext p_context)
  {
    p_context.setUsingDataModelOrdering(usingDataModelOrdering);
  }
  
  /**
   * Return the display policy
   * @param p_context
   * @return
   */
  public static final DisplayPolicy getDisplayPolicy(TabularViewCustomizerContext p_context)
  {
    return p_context.getDisplayPolicy();
  }
}
