package com.valbenia.ui.view;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.RequestSortCriteria;
import com.daldador.adaptation.SessionImpl;
import com.daldador.adaptation.xpath.XPathPredicateFactory;
import com.daldador.adaptation.xpath.XPsPredicateSpec;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.org.apache.axis.utils.StringUtils;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.service.Profile;
import com.valbenia.service.preferences.TableViewFactory;
import com.valbenia.service.preferences.TabularViewOnSingleTableDefinition;
import com.valbenia.service.preferences.ViewPresentationMode;
import com.valbenia.ui.UIVirtualColumn;
import com.valbenia.ui.form.UIForm;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Specificities of a table view that can be set from the {@link TabularViewCustomizer#customize(TabularViewCustomizerContext) customizer}.
 */
public final class TabularViewCustomizationSpec
{
  private final TabularViewCustomizerKey key;
  private boolean displayingWorkspaceBorder = true;
  private boolean displayingWorkspaceTitleBar = true;
  private boolean displayingActionsButton = true;
  private boolean displayingServicesButton = true;
  private boolean displayingRecordSelection = true;
  private boolean displayingCustomViews = true;
  private boolean displayingViewsManagement = true;
  private boolean displayingWorkspaceCreateNewRecordButton = true;
  private boolean recordInheritanceEnabled = true;
  private boolean openRecordEnabled = true;
  private boolean openingRecordInPopup = false;
  private Map<String, String> openingRecordAdditionalParameters;
  private UIForm specificRecordForm = null;

  private final TabularViewOnSingleTableDefinition tableDefinition;
  final static private String[] messages;
  private final List<UIVirtualColumn> additionalVirtualColumns = new ArrayList<>();
  private Set specificAdaptationFilters = new HashSet();

  /**
   * Constructor with parameters
   *
   * @param key
   * @param originalTable
   * @param requestSortCriteria
   * @param viewDefinition
   * @param repository
   * @param session
   */
  protected TabularViewCustomizationSpec(TabularViewCustomizerKey key, AdaptationTable originalTable, RequestSortCriteria requestSortCriteria, TabularViewOnSingleTableDefinition viewDefinition, Repository repository, SessionImpl session)
  {
    this.key = key;
    if(viewDefinition != null)
    {
      this.tableDefinition = viewDefinition.getCopy(repository, session);
      return;
    }
    TableViewFactory tableViewFactory = new TableViewFactory(repository);
    Adaptation record = originalTable.getContainerAdaptation();
    this.tableDefinition = tableViewFactory.getTabularViewOnSingleTableDefinitionForCreate(session);
    this.tableDefinition.setSchemaKey(((TNode) record.getSchemaNode()).getSchema().getCanonicalUniqueName());
    this.tableDefinition.setOwner(Profile.EVERYONE);
    List readers = new ArrayList();
    readers.add(Profile.EVERYONE);
    this.tableDefinition.setReaders(readers);
    this.tableDefinition.setPresentationMode(ViewPresentationMode.TABULAR);
    this.tableDefinition.setTablePath(originalTable.getTableNode().getPathInAdaptation());
    TNode tableOccurence = (TNode) originalTable.getTableOccurrenceRootNode();

    Path[] primaryKeyPaths = originalTable.getPrimaryKeySpec();          
    List<String> fixedColumns = new ArrayList<>();
    for(Path pathPK : primaryKeyPaths)
    {
      fixedColumns.add(pathPK.format());
    }
    try
    {
      this.tableDefinition.setFixedColumns(fixedColumns);
      this.tableDefinition.setTableFieldsPath(TabularViewCustomizerHelper.initSelectedColumnDefault(tableOccurence));
      if(requestSortCriteria != null)
      {
        this.tableDefinition.setRequestSortCriteria(requestSortCriteria);
      }
    }
    catch(IllegalArgumentException ex)
    {
      throw ex;
    }
  }

  /**
   * Add the path of adaptation field (the field path must be an absolute path)
   * @param fieldPath
   * @throws IllegalArgumentException if the path is relative
   */
  protected void addFieldPath(Path fieldPath)
  {
    try
    {
      if(fieldPath.isRelative())
      {
        throw new IllegalArgumentException(messages[1]);
      }
    }
    catch(IllegalArgumentException ex)
    {
      throw ex;
    }
    this.tableDefinition.getFieldPaths().add(fieldPath.format());
  }

  /**
   * Add a sort critera to the table view
   * @param p_firstPath
   * @param p_asc
   */
  protected void addSpecificSortCriteria(Path p_firstPath, boolean p_asc)
  {
    this.tableDefinition.addSpecificSortCriteria(p_firstPath, p_asc);
  }

  /**
   *
   * @return a definition of a built table view with extra informations (sort criteria, columns ...)
   */
  public final TabularViewOnSingleTableDefinition getBuildedCustomView()
  {
    return this.tableDefinition;
  }
  
  protected List<String> getSpecificColumns()
  {
    List<String> p_tableFieldsPath = new ArrayList<>();
    p_tableFieldsPath.addAll(this.tableDefinition.getFieldPaths());
    return p_tableFieldsPath;
  }

  protected RequestSortCriteria getSpecificSortCriteria()
  {
    return this.tableDefinition.getRequestSortCriteria();
  }

  /**
   * Getter of the table view customizer key
   * @return key
   */
  protected TabularViewCustomizerKey getKey()
  {
    return key;
  }

  /**
   * Returns true if the Actions/Services button and the Record Selection checkbox are displayed, false otherwise.
   */
  public final boolean isDisplayingActionsAndServicesButton()
  {
    try
    {
      if(!isDisplayingActionsButton())
      {
        return false;
      }
      if(!isDisplayingServicesButton())
      {
        return false;
      }
      if(!isDisplayingRecordSelection())
      {
        return false;
      }
      return true;
    }
    catch(IllegalArgumentException ex)
    {
      throw ex;
    }
  }

  public final boolean isDisplayingRecordSelection()
  {
    return this.displayingRecordSelection;
  }

  public final boolean isDisplayingActionsButton()
  {
    return this.displayingActionsButton;
  }

  public final boolean isDisplayingServicesButton()
  {
    return this.displayingServicesButton;
  }

  /**
   * Returns true if the workspace border is displayed, false otherwise.
   */
  public final boolean isDisplayingWorkspaceBorder()
  {
    return this.displayingWorkspaceBorder;
  }

  /**
   * Returns true if the Create New Record button is displayed, false otherwise.
   */
  public final boolean isDisplayingWorkspaceCreateNewRecordButton()
  {
    return this.displayingWorkspaceCreateNewRecordButton;
  }

  /**
   * Returns true if the UI component typically displaying the workspace title and buttons is displayed, false otherwise.
   */
  public final boolean isDisplayingWorkspaceTitleBar()
  {
    return this.displayingWorkspaceTitleBar;
  }

  public final boolean isOpenRecordEnabled()
  {
    return this.openRecordEnabled;
  }
  
  public final boolean isRecordInheritanceEnabled()
  {
    return this.recordInheritanceEnabled;
  }

  /**
   * Push a specific sort criteria with highest priority i.e the field will be the most important sort in the sort columns
   * @param path
   * @param asc ascending or descending
   */
  protected void pushSpecificSortCriteria(Path path, boolean asc)
  {
    this.tableDefinition.pushSpecificSortCriteria(path, asc);
  }

  /**
   * Remove the path of adaptation field (the field path must be an absolute path)
   * @param path
   * @throws IllegalArgumentException if the path is relative
   */
  protected void removeSpecificColumn(Path path)
  {
    try
    {
      if(path.isRelative())
      {
        throw new IllegalArgumentException(messages[0]);
      }
    }
    catch(IllegalArgumentException ex)
    {
      throw ex;
    }
    this.tableDefinition.getFieldPaths().remove(path.format());
  }

  /**
   * Define if the Actions/Services button and the Record Selection checkbox are displayed
   */
  protected final void setDisplayingActionsAndServicesButton(boolean p_displaying)
  {
    this.displayingActionsButton = p_displaying;
    this.displayingServicesButton = p_displaying;
    this.displayingRecordSelection = p_displaying;
  }

  /**
   * (Advanced) Define if the Record Selection checkbox is displayed
   */
  protected final void setDisplayingRecordSelectionCheckBox(boolean p_displaying)
  {
    this.displayingRecordSelection = p_displaying;
  }

  /**
   * Define if the Actions button is displayed
   */
  protected final void setDisplayingActionsButton(boolean p_displaying)
  {
    this.displayingActionsButton = p_displaying;
  }

  /**
   * Define if the Services button is displayed
   */
  protected final void setDisplayingServicesButton(boolean p_displaying)
  {
    this.displayingServicesButton = p_displaying;
  }

  /**
   * Define if the workspace border is displayed
   */
  protected final void setDisplayingWorkspaceBorder(boolean p_displaying)
  {
    this.displayingWorkspaceBorder = p_displaying;
  }

  /**
   * Define if the Create New Record button is displayed
   */
  protected final void setDisplayingWorkspaceCreateNewRecordButton(boolean p_displaying)
  {
    this.displayingWorkspaceCreateNewRecordButton = p_displaying;
  }

  /**
   * Define if the UI component typically displaying the workspace title and buttons is displayed
   */
  protected final void setDisplayingWorkspaceTitleBar(boolean p_displaying)
  {
    this.displayingWorkspaceTitleBar = p_displaying;
  }

  /**
   * Define if the Detail form of the record is openable
   */
  protected final void setOpenRecordEnabled(boolean p_openRecordEnabled)
  {
    this.openRecordEnabled = p_openRecordEnabled;
  }
  
  protected final void setRecordInheritanceEnabled(boolean p_recordInheritanceEnabled)
  {
    this.recordInheritanceEnabled = p_recordInheritanceEnabled;
  }

  protected void setSpecificColumns(List pathes)
  {
    this.tableDefinition.setTableFieldsPath(pathes);
  }

  /**
   * Set a specific sort criteria to the table view
   * @param requestSortCriteria
   */
  protected void setSpecificSortCriteria(RequestSortCriteria requestSortCriteria)
  {
    this.tableDefinition.setRequestSortCriteria(requestSortCriteria);
  }
  
  protected void setSpecificFilterPredicate(String filterPredicate, TNode node)
  {
    XPsPredicateSpec filterPredicateSpec = null;
    if(!StringUtils.isEmpty(filterPredicate))
    {
      filterPredicateSpec = XPathPredicateFactory.buildPredicateSpec(filterPredicate, node);
    }
    this.tableDefinition.setPredicateSpec(filterPredicateSpec);
  }

  protected void addSpecificAdaptationFilter(AdaptationFilter adaptationFilter)
  {
    this.specificAdaptationFilters.add(adaptationFilter);
  }

  public Set getSpecificAdaptationFilters()
  {
    return this.specificAdaptationFilters;
  }

  protected String getSpecificFilterPredicate(Adaptation dataContainer)
  {
    XPsPredicateSpec predicateSpec = this.tableDefinition.getPredicateSpec(dataContainer);
    if(predicateSpec == null)
    {
      return null;
    }
    String resultFilter = null;
    try
    {
      resultFilter = XPsPredicateSpec.serialize(predicateSpec);
    }
    catch(Exception ex)
    {
    }
    return resultFilter;
  }

  /**
   * Get the specific record form used by the tableView
   * @return
   */
  public final UIForm getSpecificRecordForm()
  {
    return this.specificRecordForm;
  }

  /**
   * Add a fixed virtual column to the service form
   * @param column
   * @return true if success, false otherwise
   */
  public boolean addFixedVirtualColumn(UIVirtualColumn column)
  {
    return this.additionalVirtualColumns.add(column);
  }

  public List<UIVirtualColumn> getAdditionalVirtualColumns()
  {
    return additionalVirtualColumns;
  }

  /**
   * Set a specific record form used by the tableView
   * @param form
   */
  public final void setSpecificRecordForm(UIForm form)
  {
    this.specificRecordForm = form;
  }

  protected final void setSpecificTableDocumentation(LabelDescription description)
  {
    this.tableDefinition.setDocumentation(description);
  }

  protected void setOpeningRecordInPopup(boolean openingRecordInPopup)
  {
    this.openingRecordInPopup = openingRecordInPopup;

  }

  protected boolean isOpeningRecordInPopup()
  {
    return this.openingRecordInPopup;
  }

  protected void setOpeningRecordAdditionalParameters(Map<String, String> openingRecordAdditionalParameters)
  {
    this.openingRecordAdditionalParameters = openingRecordAdditionalParameters;
  }

  protected Map<String, String> getOpeningRecordAdditionalParameters()
  {
    return this.openingRecordAdditionalParameters;
  }

  protected void setFixedColumns(List<String> fixedColumns)
  {
    this.tableDefinition.setFixedColumns(fixedColumns);
  }

  protected void setUsingDataModelOrdering(Boolean usingDataModelOrdering)
  {
    this.tableDefinition.setUsingDataModelOrdering(usingDataModelOrdering);
    
  }
  
  /**
   * Does the customizer should created customized views?
   * 
   * @return true or false
   */
  public boolean isDisplayingCustomViews()
  {
    return this.displayingCustomViews;
  }

  public void setDisplayingCustomViews(boolean displayingCustomViews)
  {
    this.displayingCustomViews = displayingCustomViews;
  }

  /**
   * @see  #isDisplayingCustomViews
   */
  public boolean isDisplayingViewsManagement()
  {
    return this.displayingViewsManagement;
  }

  public void setDisplayingViewsManagement(boolean displayingViewsManagement)
  {
    this.displayingViewsManagement = displayingViewsManagement;
  }

  static
  {
    messages = new String[]{unmask(toMaskedChars("")), unmask(toMaskedChars(""))};
  }

  /**
   * Prepares an encoded string constant for decoding.
   */
  private static char[] toMaskedChars(String s)
  {
    char[] chars = s.toCharArray();
    if(chars.length < 2)
    {
      chars[0] ^= 0x6f;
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
          key = 74;
          break;

        case 1:
          key = 112;
          break;

        case 2:
          key = 99;
          break;

        case 3:
          key = 46;
          break;

        default:
          key = 111;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }

    return (new String(chars)).intern();
  }

}
