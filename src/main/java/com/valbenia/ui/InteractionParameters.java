/*
 * Holds the settings of one interaction request (credentials, locale, interaction key, display
 * flags, page size, two selections, two filters, data-set features and table and record settings)
 * and converts them to and from named string parameters. loadFromParameterMap fills the fields
 * from a servlet parameter map, addParameterNames lists names for the fields that are set, and
 * getParameterValue formats the value for a given name, falling back to the two selections.
 * Parameter names come from the static strings table, built when the class initialises. Each
 * filter creator builds a new filter, so a filter never keeps values from an earlier one.
 */
package com.valbenia.ui;

import com.daldador.base.misc.LocaleUtils;
import com.daldador.base.misc.StringUtils;
import com.valbenia.interactions.Interaction;
import com.valbenia.interactions.InteractionKey;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.workflow.WorkflowView;
import com.valbenia.workflow.WorkflowViewHelper;

import java.util.Locale;
import java.util.Map;

/**
 *
 * This is the parameter blob for all Interactions.
 *
 */
final class InteractionParameters
{
  
  /**
   * Credentials and locale are cleared by reset; credentials are left out of addParameterNames
   * when StringUtils.isEmpty holds for them.
   */
  private java.lang.String userName;
  private java.lang.String password;
  private java.util.Locale locale;

  private InteractionKey interactionKey;
  /**
   * Boxed flags and page size use null for not given, so addParameterNames can skip them and
   * loadFromParameterMap leaves them unchanged when the parameter is empty.
   */
  private Boolean showDetails;
  private Interaction.CommentStrategy commentStrategy;
  private Boolean disableAutoComplete;
  private Boolean startWorkItem;
  private java.lang.Integer pageSize;
  
  /**
   * Both selections are replaced on load through setSelection and setSecondarySelection and are
   * recreated by reset.
   */
  protected HesSelectionSpec selection = new HesSelectionSpec("");
  protected HesSelectionSpec secondarySelection = new HesSelectionSpec(strings[11]);

  /**
   * Filters are stored as FilterExpression but cast on read: primary to EditPermissionSet,
   * secondary to ViewPermissionSet, features to WCFDataSet, so only those subclasses may be stored
   * in them.
   */
  private com.valbenia.ui.FilterExpression primaryFilter;
  private com.valbenia.ui.FilterExpression secondaryFilter;
  private com.valbenia.ui.FilterExpression dataSetFeatures;
  private WcfTableSettings tableSettings;
  private WcfRecordSettings recordSettings;

  protected java.lang.String getUserName() {return userName;}
  protected void setUserName(String value) {userName = value;}

  protected java.lang.String getPassword() {return password;}
  protected void setPassword(String value) {password = value;}
  
  protected java.util.Locale getLocale() {return locale;}
  protected void setLocale(Locale locale) {this.locale = locale;}


  /**
   * Appends to the caller's list and never clears it. The secondary selection contributes its
   * names only when the primary selection's service is COMPARE.
   */
  protected void addParameterNames(java.util.List names)
  {
    getSelection().addParameterNames(names);
    if (ServiceKey.COMPARE.equals(getSelection().getService()))
    {
      getSecondarySelection().addParameterNames(names);
    }

    if (!(StringUtils.isEmpty(getUserName())))
    {
      names.add(UIHttpConstants.USER_PNAME.getName());
    }
    
    // The remaining fields are tested only against null, so an empty value still adds its name.
    if (!(StringUtils.isEmpty(getPassword())))
    {
      names.add(UIHttpConstants.PASSWORD_PNAME.getName());
    }

    if (getInteractionKey() != null)
    {
      names.add(strings[8]);
    }

    if (getDisableAutoComplete() != null)
    {
      names.add(strings[4]);
    }

    if (getLocale() != null)
    {
      names.add(strings[7]);
    }

    if (primaryFilter != null)
    {
      names.add(strings[5]);
    }

    if (secondaryFilter != null)
    {
      names.add(strings[9]);
    }

    if (getCommentStrategy() != null)
    {
      names.add(strings[3]);
    }

    if (getShowDetails() != null)
    {
      names.add(strings[2]);
    }

    if (dataSetFeatures != null)
    {
      names.add(strings[1]);
    }

    if (getPageSize() != null)
    {
      names.add(strings[6]);
    }

    if (startWorkItem != null)
    {
      names.add(strings[10]);
    }
  }
  
  /**
   * Checks the fixed names first, then the primary and the secondary selection, and returns null
   * when nothing matches. Each fixed branch formats its field without a null check, so that field
   * must be set before its name is asked for.
   */
  protected String getParameterValue(String uiParameterName)
  {
    if (UIHttpConstants.USER_PNAME.getName().equals(uiParameterName))
    {
      return getUserName();
    }

    if (UIHttpConstants.PASSWORD_PNAME.getName().equals(uiParameterName))
    {
      return getPassword();
    }

    if (strings[34].equals(uiParameterName))
    {
      return LocaleUtils.xsFormat(getLocale());
    }

    if (strings[27].equals(uiParameterName))
    {
      return getInteractionKey().format();
    }

    if (strings[33].equals(uiParameterName))
    {
      return getShowDetails().toString();
    }

    if (strings[32].equals(uiParameterName))
    {
      return getCommentStrategy().format();
    }

    if (strings[25].equals(uiParameterName))
    {
      return getDisableAutoComplete().toString();
    }
    
    if (strings[26].equals(uiParameterName))
    {
      return primaryFilter.toFilterString();
    }
    
    if (strings[30].equals(uiParameterName))
    {
      return secondaryFilter.toFilterString();
    }

    if (strings[31].equals(uiParameterName))
    {
      return dataSetFeatures.toFilterString();
    }

    if (strings[29].equals(uiParameterName))
    {
      return getPageSize().toString();
    }

    if (strings[28].equals(uiParameterName))
    {
      return startWorkItem.toString();
    }

    // A name known to both selections resolves to the primary one because it is checked first.
    HesSelectionSpec.ParameterValue pv = getSelection().findParameterValue(uiParameterName);
    if (pv != null)
    {
      return pv.getValue();
    }

    pv = getSecondarySelection().findParameterValue(uiParameterName);
    if (pv != null)
    {
      return pv.getValue();
    }

    // Not found.
    return null;
  }
  
  /**
   * Reads each known parameter in a fixed order. Credentials, both selections and the table and
   * record settings are always overwritten, with null when absent; every other field keeps its
   * current value when its parameter is missing or empty.
   */
  protected void loadFromParameterMap(Map parameterMap)
    throws IllegalArgumentException
  {
    setUserName(HttpRequestParameterHelper.takeParameter(UIHttpConstants.USER_PNAME.getName(), parameterMap));
    setPassword(HttpRequestParameterHelper.takeParameter(UIHttpConstants.PASSWORD_PNAME.getName(), parameterMap));
      
    setSelection(HesSelectionSpec.buildFromParameterMap(parameterMap));
    // Built from the same map as the primary selection, but with an extra first argument taken
    // from the table.
    setSecondarySelection(HesSelectionSpec.buildFromParameterMap(strings[17], parameterMap));
    {
      String pvalue = HttpRequestParameterHelper.takeParameter(UIHttpConstants.PNAME_VIEW_FEATURES, parameterMap);
      // An empty or missing value sets the settings to null rather than keeping earlier ones.
      tableSettings = StringUtils.isEmpty(pvalue) ? null : WcfTableSettings.parse(pvalue);
      pvalue = HttpRequestParameterHelper.takeParameter(UIHttpConstants.PNAME_RECORD_FEATURES, parameterMap);
      recordSettings = StringUtils.isEmpty(pvalue) ? null : WcfRecordSettings.parse(pvalue);
    }

    {
      String pvalue = HttpRequestParameterHelper.takeParameter(strings[21], parameterMap);
      // Only null skips the locale; an empty string still reaches the parser.
      if (pvalue != null)
      {
        Locale locale = null;

        try
        {
          locale = LocaleUtils.xsParseLocale(pvalue);
        }
        catch (Exception xcp)
        {
          // Any parse failure is rethrown as IllegalArgumentException carrying the bad value and
          // the cause's message, so callers handle one exception type; the cause itself is not
          // chained.
          throw new IllegalArgumentException(strings[18] + pvalue + strings[24] + xcp.getMessage());
        }

        setLocale(locale);
      }
    }

    {
      String pvalue = HttpRequestParameterHelper.takeParameter(strings[22], parameterMap);
      if (!StringUtils.isEmpty(pvalue))
      {
        primaryFilter = com.valbenia.ui.EditPermissionSet.parse(pvalue);
      }
    }
    
    {
      String pvalue = HttpRequestParameterHelper.takeParameter(strings[23], parameterMap);
      if (!StringUtils.isEmpty(pvalue))
      {
        secondaryFilter = com.valbenia.ui.ViewPermissionSet.parse(pvalue);
      }
    }

    {
      String pvalue = HttpRequestParameterHelper.takeParameter(strings[19], parameterMap);
      if (!StringUtils.isEmpty(pvalue))
      {
        dataSetFeatures = WCFDataSet.parse(pvalue);
      }
    }

    {
      String pvalue = HttpRequestParameterHelper.takeParameter(strings[20], parameterMap);
      // As with the locale, an empty key string is passed to InteractionKey.parse rather than
      // skipped.
      if (pvalue != null)
      {
        setInteractionKey(InteractionKey.parse(pvalue));
      }
    }

    {
      String pvalue = HttpRequestParameterHelper.takeParameter(strings[16], parameterMap);
      if (!StringUtils.isEmpty(pvalue))
      {
        // Boolean.valueOf gives true only for "true" in any case; any other text gives false
        // rather than an error.
        setShowDetails(Boolean.valueOf(pvalue));
      }
    }

    {
      String pvalue = HttpRequestParameterHelper.takeParameter(strings[12], parameterMap);
      if (!StringUtils.isEmpty(pvalue))
      {
        setCommentStrategy(Interaction.CommentStrategy.parse(pvalue));
      }
    }

    {
      String pvalue = HttpRequestParameterHelper.takeParameter(strings[14], parameterMap);
      if (!StringUtils.isEmpty(pvalue))
      {
        setDisableAutoComplete(Boolean.valueOf(pvalue));
      }
    }

    {
      String pvalue = HttpRequestParameterHelper.takeParameter(strings[13], parameterMap);
      if (!StringUtils.isEmpty(pvalue))
      {
        // Integer.valueOf throws NumberFormatException, a subclass of IllegalArgumentException, on
        // non-numeric text, so a bad page size fails the load under the declared exception; "25"
        // gives 25.
        setPageSize(Integer.valueOf(pvalue));
      }
    }

    {
      String pvalue = HttpRequestParameterHelper.takeParameter(strings[15], parameterMap);
      if (!StringUtils.isEmpty(pvalue))
      {
        setStartWorkItem(Boolean.valueOf(pvalue));
      }
    }
  }
  
  protected InteractionKey getInteractionKey() {return interactionKey;}
  
  protected void setInteractionKey(InteractionKey value) {interactionKey = value;}
  
  protected Boolean getShowDetails() {return showDetails;}
  
  protected Interaction.CommentStrategy getCommentStrategy() {return commentStrategy;}

  /**
   * Resets the main values and recreates both selections.
   * The auto-complete flag, the page size and the filters are kept.
   * 
   */
  protected void reset()
  {
    userName = null;
    password = null;
    locale = null;
    
    interactionKey    = null;
    showDetails       = null;
    startWorkItem     = null;
    commentStrategy   = null;
    
    selection = new HesSelectionSpec("");
    // The new primary selection is put in the data functional category; the secondary one is given
    // no category.
    selection.setFunctionalCategory(FunctionalCategory.getData());

    secondarySelection = new HesSelectionSpec(strings[0]);
  }
  
  protected void setShowDetails(Boolean value) {showDetails = value;}
  
  protected void setCommentStrategy(Interaction.CommentStrategy value) {commentStrategy = value;}
  
  public Boolean getDisableAutoComplete()                 {return disableAutoComplete;}
  public void setDisableAutoComplete(Boolean disableAutoComplete) {this.disableAutoComplete = disableAutoComplete;}

  /**
   * An unset flag counts as false; null is tested first, so the unboxing never sees null.
   */
  public boolean isStartingWorkItem() {return startWorkItem == null ? false : startWorkItem;}
  
  /**
   * Boxes the primitive and delegates, so both overloads store into the same Boolean field.
   */
  public void setStartWorkItem(boolean value) {setStartWorkItem(Boolean.valueOf(value));}
  
  public void setStartWorkItem(Boolean value) {startWorkItem = value;}
  
  protected HesSelectionSpec getSelection() {return selection;}
  protected void setSelection(HesSelectionSpec value) {selection = value;}

  protected HesSelectionSpec getSecondarySelection() {return secondarySelection;}
  protected void setSecondarySelection(HesSelectionSpec value) {secondarySelection = value;}

  protected void createPrimaryFilter()         {primaryFilter = EditPermissionSet.forEditing();}
  /**
   * The list variant builds a new edit-mode filter and then copies in all initial values.
   */
  protected void createPrimaryFilter(java.util.List initialValues)  {primaryFilter = EditPermissionSet.forEditing(); primaryFilter.addValues(initialValues);}
  /**
   * Replaces the primary filter with a new edit-mode one holding just this value; earlier values
   * are not kept.
   */
  protected void addPrimaryFilterValue(String value)        {primaryFilter = EditPermissionSet.forEditing(); primaryFilter.addValue(value);}

  /**
   * The alternate variants use the view-mode factory of the same class, so the cast in
   * getPrimaryFilter still holds.
   */
  protected void createAlternatePrimaryFilter()         {primaryFilter = EditPermissionSet.forViewing();}
  protected void createAlternatePrimaryFilter(java.util.List initialValues)  {primaryFilter = EditPermissionSet.forViewing(); primaryFilter.addValues(initialValues);}
  protected void addAlternatePrimaryFilterValue(String value)        {primaryFilter = EditPermissionSet.forViewing(); primaryFilter.addValue(value);}

  /**
   * Returns null until a primary filter has been created or loaded.
   */
  protected EditPermissionSet getPrimaryFilter()                 {return (com.valbenia.ui.EditPermissionSet)primaryFilter;}

  protected void createSecondaryFilter()                         {secondaryFilter = com.valbenia.ui.ViewPermissionSet.forEditing();}
  protected void createSecondaryFilter(java.util.List initialValues)  {secondaryFilter = com.valbenia.ui.ViewPermissionSet.forEditing(); secondaryFilter.addValues(initialValues);}
  /**
   * Like the primary one, each call starts a fresh secondary filter, so after two calls only the
   * second value remains.
   */
  protected void addSecondaryFilterValue(String value)                           {secondaryFilter = com.valbenia.ui.ViewPermissionSet.forEditing(); secondaryFilter.addValue(value);}

  protected void createAlternateSecondaryFilter()                         {secondaryFilter = com.valbenia.ui.ViewPermissionSet.forViewing();}
  protected void createAlternateSecondaryFilter(java.util.List initialValues)  {secondaryFilter = com.valbenia.ui.ViewPermissionSet.forViewing(); secondaryFilter.addValues(initialValues);}
  protected void addAlternateSecondaryFilterValue(String value)                           {secondaryFilter = com.valbenia.ui.ViewPermissionSet.forViewing(); secondaryFilter.addValue(value);}

  protected ViewPermissionSet getSecondaryFilter()                    {return (com.valbenia.ui.ViewPermissionSet)secondaryFilter;}
  /**
   * The only filter with a direct setter; passing null clears it, which also drops its name from
   * addParameterNames.
   */
  protected void setSecondaryFilter(ViewPermissionSet value) {secondaryFilter = value;}

  protected void createDataSetFeatures()          {dataSetFeatures = WCFDataSet.forEditing();}
  protected void createDataSetFeatures(java.util.List initialValues)    {dataSetFeatures = WCFDataSet.forEditing(); dataSetFeatures.addValues(initialValues);}
  /**
   * Data-set features follow the same pattern: each add call replaces the features with a new
   * edit-mode set holding one value.
   */
  protected void addDataSetFeaturesValue(String value)   {dataSetFeatures = WCFDataSet.forEditing(); dataSetFeatures.addValue(value);}

  protected void createAlternateDataSetFeatures()          {dataSetFeatures = WCFDataSet.forViewing();}
  protected void createAlternateDataSetFeatures(java.util.List initialValues)    {dataSetFeatures = WCFDataSet.forViewing(); dataSetFeatures.addValues(initialValues);}
  protected void addAlternateDataSetFeaturesValue(String value)   {dataSetFeatures = WCFDataSet.forViewing(); dataSetFeatures.addValue(value);}

  /**
   * Public, unlike the other filter getters; null until features are created or loaded.
   */
  public WCFDataSet getDataSetFeatures() {return (WCFDataSet)dataSetFeatures;}
  protected WcfTableSettings getTableSettings() {return tableSettings;}
  protected WcfRecordSettings getRecordSettings() {return recordSettings;}
  
  protected final java.lang.Integer getPageSize() {return pageSize;}

  protected final void setPageSize(java.lang.Integer value) {pageSize = value;}

  /**
   * Affects only the primary selection; the mode is derived from the view by WorkflowViewHelper.
   */
  protected final void applyWorkflowView(WorkflowView value)
  {
    selection.setWorkflowMode(WorkflowViewHelper.getWorkflowMode(value));
  }
  
  /**
   * Like the workflow view, this changes only the primary selection.
   */
  protected final void applyFirstCallDisplay(FirstCallDisplay value) {selection.setFirstCallDisplay(value);}

  /**
   * Parameter names and message fragments used above, built once when the class initialises; that
   * happens before any instance exists, so field initialisers such as the secondary selection's
   * can read it.
   */
  private static final String[] strings=
  {
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare(""))
  };
  
  // Decoding helpers for the string table above.
  static private char[] prepare(String s)
  {
    char[] result = s.toCharArray();
    if (result.length < 2)
    {
      result[0] ^= '\005';
    }
    return result;
  }

  /**
   * Changes the array in place, combining each character with one of five fixed values chosen by
   * its index modulo 5, and returns the interned result so equal entries share one instance.
   */
  static private String decode(char[] chars)
  {
    for(int i = 0, l = chars.length; i < l; ++i) 
      switch(i % 5)
      {
      case 0: 
        chars[i] ^= 80;
        break;

      case 1: 
        chars[i] ^= 7;
        break;

      case 2: 
        chars[i] ^= 16;
        break;

      case 3: 
        chars[i] ^= 65;
        break;

      default: 
        chars[i] ^= 5;
        break;

      }
    return new String(chars).intern();
  }
}
