package com.valbenia.ui.view;

import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.RequestSortCriteria;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicy;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.boot.VM;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;
import com.valbenia.service.preferences.TabularViewOnSingleTableDefinition;
import com.valbenia.ui.UIVirtualColumn;

import java.util.List;
import java.util.Map;

/**
 * Context passed to the customizer when a table view is displayed. It provides a safe view of what you can change.
 *
 *
 * <p>A table view is the "special table" with the specific columns and sort criteria for the data.
 *
 */
public final class TabularViewCustomizerContext
{

  private final TabularViewCustomizationSpec spec;
  private final com.daldador.adaptation.SessionImpl session;
  private final AdaptationTable table;
  private final DisplayPolicy displayPolicy;

  final private static String errorPrefix;

  /**
   * Constructor
   *
   * @param key
   * @param originalTable
   * @param requestSortCriteria
   * @param viewDefinition
   * @param repository
   * @param displayPolicy
   * @param session
   */
  protected TabularViewCustomizerContext(TabularViewCustomizerKey key, AdaptationTable originalTable, RequestSortCriteria requestSortCriteria, TabularViewOnSingleTableDefinition viewDefinition, Repository repository, DisplayPolicy displayPolicy, SessionImpl session)
  {
    this.session = session;
    this.table = originalTable;
    this.displayPolicy = displayPolicy;
    this.spec = new TabularViewCustomizationSpec(key, originalTable, requestSortCriteria, viewDefinition, repository, session);
  }

  /**
   * Add a column to view.
   * @param p_columnPath
   */
  public final void addSpecificColumn(Path p_columnPath)
  {
    this.spec.addFieldPath(p_columnPath);
  }

  /**
   * Add a fixed virtual column in the service table
   * @param p_virtualColumn
   */
  public final void addFixedVirtualColumn(UIVirtualColumn p_virtualColumn)
  {
    this.spec.addFixedVirtualColumn(p_virtualColumn);
  }

  /**
   * Add a sort criteria to view.
   * @param p_path
   * @param p_asc use asc if true, desc if false
   */
  public final void addSpecificSortCriteria(Path p_path, boolean p_asc)
  {
    this.spec.addSpecificSortCriteria(p_path, p_asc);
  }

  /**
   * Getter of the session.
   * @return the session
   */
  public final Session getSession()
  {
    return this.session;
  }

  protected final TabularViewCustomizationSpec getSpec()
  {
    return this.spec;
  }

  /**
   * Gives the explicit columns set for the table.
   */
  public final List<String> getSpecificColumns()
  {
    return this.spec.getSpecificColumns();
  }

  /**
   * Get the specific filter predicate of the table view
   */
  public final String getSpecificFilterPredicate()
  {
    return this.spec.getSpecificFilterPredicate(this.getTable().getContainerAdaptation());
  }

  /**
   *
   * @return the specific sort criteria
   */
  public final RequestSortCriteria getSpecificSortCriteria()
  {
    return this.spec.getSpecificSortCriteria();
  }

  /**
   * Get the table of view
   */
  public final AdaptationTable getTable()
  {
    return this.table;
  }

  /**
   * @return true if the Actions/Services button and the Record Selection checkbox are displayed in this workspace, false otherwise (they are displayed by default)
   */
  public final boolean isDisplayingWorkspaceActionsAndServicesButton()
  {
    return this.spec.isDisplayingActionsAndServicesButton();
  }

  /**
   * @return true if the border of this workspace is displayed, false otherwise (it is displayed by default)
   */
  public final boolean isDisplayingWorkspaceBorder()
  {
    return this.spec.isDisplayingWorkspaceBorder();
  }

  /**
   * @return true if the Create Record button of this workspace is displayed, false otherwise (it is displayed by default)
   */
  public final boolean isDisplayingWorkspaceCreateNewRecordButton()
  {
    return this.spec.isDisplayingWorkspaceCreateNewRecordButton();
  }

  /**
   * @return true if the title of this workspace is displayed, false otherwise (it is displayed by default)
   */
  public final boolean isDisplayingWorkspaceTitleBar()
  {
    return this.spec.isDisplayingWorkspaceTitleBar();
  }

  /**
   * @return true if you can open a record
   */

  public final boolean isOpenRecordEnabled()
  {
    return this.spec.isOpenRecordEnabled();
  }

  /**
   * Adds a sort criteria to table, as the first one by priority. <p/>
   *
   * @param p_path
   * @param p_asc use asc if true, desc if false
   */
  public final void pushSpecificSortCriteria(Path p_path, boolean p_asc)
  {
    this.spec.pushSpecificSortCriteria(p_path, p_asc);
  }

  /**
   * Remove a column to view.
   * @param p_path
   */
  public final void removeSpecificColumn(Path p_path)
  {
    this.spec.removeSpecificColumn(p_path);
  }

  /**
   * Sets whether this workspace should display the Actions/Services button and the Record Selection checkbox.
   */
  public final void setDisplayingWorkspaceActionsAndServicesButton(boolean p_displaying)
  {
    this.spec.setDisplayingActionsAndServicesButton(p_displaying);
  }

  /**
   * (Advanced) Sets whether this workspace should display the Record Selection checkbox
   */
  public final void setDisplayingWorkspaceRecordSelectionCheckBox(boolean p_displaying)
  {
    this.spec.setDisplayingRecordSelectionCheckBox(p_displaying);
  }

  /**
   * Sets whether this workspace should display the Actions button
   */
  public final void setDisplayingWorkspaceActionsButton(boolean p_displaying)
  {
    this.spec.setDisplayingActionsButton(p_displaying);
  }

  /**
   * Sets whether this workspace should display the Services button
   */
  public final void setDisplayingWorkspaceServicesButton(boolean p_displaying)
  {
    this.spec.setDisplayingServicesButton(p_displaying);
  }
  /**
   * Sets whether this workspace should display its border
   */
  public final void setDisplayingWorkspaceBorder(boolean p_displaying)
  {
    this.spec.setDisplayingWorkspaceBorder(p_displaying);
  }
  /**
   * Sets whether this workspace should display the Create Record button
   */
  public final void setDisplayingWorkspaceCreateNewRecordButton(boolean p_displaying)
  {
    this.spec.setDisplayingWorkspaceCreateNewRecordButton(p_displaying);
  }


  /**
   * Does the customizer should created customized views?
   * 
   * @see TabularViewCustomizationSpec#isDisplayingCustomViews
   */
  public boolean isDisplayingCustomViews()
  {
    return this.spec.isDisplayingCustomViews();
  }

  /**
   * Sets whether this workspace should display custom views
   * 
   * @see TabularViewCustomizationSpec#isDisplayingCustomViews
   */
  public void setDisplayingCustomViews(boolean displayingCustomViews)
  {
    this.spec.setDisplayingCustomViews(displayingCustomViews);
  }

  /**
   * @see #isDisplayingCustomViews
   */
  public boolean isDisplayingViewsManagement()
  {
    return this.spec.isDisplayingViewsManagement();
  }

  /**
   * Sets whether this workspace should display the view management of this workspace
   */
  public void setDisplayingViewsManagement(boolean displayingViewsManagement)
  {
    this.spec.setDisplayingViewsManagement(displayingViewsManagement);
  }

  /**
   * Sets whether this workspace should display its title bar
   */
  public final void setDisplayingWorkspaceTitleBar(boolean p_displaying)
  {
    this.spec.setDisplayingWorkspaceTitleBar(p_displaying);
  }

  /**
   * Sets whether this workspace should enable the access to the record form
   */
  public final void setOpenRecordEnabled(boolean p_openRecordEnabled)
  {
    this.spec.setOpenRecordEnabled(p_openRecordEnabled);
  }

  /**
   * To set specific column to the current table view(these columns will be the default columns shown for the table)
   * @param p_columnPaths
   */
  public void setSpecificColumns(List p_columnPaths)
  {
    this.spec.setSpecificColumns(p_columnPaths);
  }

  public final void setSpecificSortCriteria(RequestSortCriteria sortCriteria)
  {
    this.spec.setSpecificSortCriteria(sortCriteria);
  }

  /**
   * Set a specific filter predicate to the table view
   * @param p_filterPredicate
   */
  public final void setSpecificFilterPredicate(String p_filterPredicate)
  {
    try
    {
      this.spec.setSpecificFilterPredicate(p_filterPredicate, (TNode) this.getTable().getTableNode());
    }
    catch(Exception e)
    {
      VM.log.frontEndError(errorPrefix + this.spec.getKey().format() + "", e, this.session.getUserSession());
    }
  }

  /**
   * Adds a specific Adaptation filter without setting up a global filter
   * @param p_adaptationFilter
   */
  public final void addSpecificAdaptationFilter(AdaptationFilter p_adaptationFilter)
  {
    this.spec.addSpecificAdaptationFilter(p_adaptationFilter);
  }

  /**
   * (Advanced) To use the specific documentation. The specific documentation will be display as the new special table documentation.
   * @param p_description
   */
  protected final void setSpecificTableDocumentation(LabelDescription p_description)
  {
    this.spec.setSpecificTableDocumentation(p_description);
  }

  /**
   * Indicates wheter the record is opeing in popup or in workspace
   * @param p_isOpeningRecordInPopup
   */
  protected void setOpeningRecordInPopup(boolean p_isOpeningRecordInPopup)
  {
    this.spec.setOpeningRecordInPopup(p_isOpeningRecordInPopup);
  }

  protected void setRecordInheritanceEnabled(boolean p_recordInheritanceEnabled)
  {
    this.spec.setRecordInheritanceEnabled(p_recordInheritanceEnabled);
  }

  /**
   * sets Additionnal parameter key-value for the record opening
   * @param p_additionalParameters
   */
  protected void setOpeningRecordAdditionalParameters(Map<String,String> p_additionalParameters)
  {
    this.spec.setOpeningRecordAdditionalParameters(p_additionalParameters);

  }

  protected Map<String, String> getOpeningRecordAdditionalParameters()
  {
    return this.spec.getOpeningRecordAdditionalParameters();
  }

  /**
   * To set all fixed columns ( fixed columns are visibles in all the views )
   * @param p_columPathes
   */
  public void setFixedColumns(List<String> p_columPathes)
  {
    this.spec.setFixedColumns(p_columPathes);
  }

  protected void setUsingDataModelOrdering(Boolean p_usingDataModelOrdering)
  {
    this.spec.setUsingDataModelOrdering(p_usingDataModelOrdering);
  }

  /**
   * Return the display policy
   */
  final protected DisplayPolicy getDisplayPolicy()
  {
    return this.displayPolicy;
  }


  static
  {
    errorPrefix = unmask(toMaskedChars(""));
  }

  /**
   * Prepares an encoded string constant for decoding.
   */
  private static char[] toMaskedChars(String s)
  {
    char[] chars = s.toCharArray();
    if(chars.length < 2)
    {
      chars[0] ^= 0x41;
    }
    return chars;
  }

  /**
   * Decodes a string constant with a five-byte repeating XOR key.
   */
  private static String unmask(char[] chars)
  {
    for(int i = 0; i < chars.length; i++)
    {
      int key;
      switch(i % 5)
      {
        case 0:
          key = 61;
          break;

        case 1:
          key = 84;
          break;

        case 2:
          key = 4;
          break;

        case 3:
          key = 30;
          break;

        default:
          key = 65;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }

    return (new String(chars)).intern();
  }

}
