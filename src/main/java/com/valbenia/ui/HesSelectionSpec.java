/*
 * Holds a layered UI selection: a functional category, a home key, a dataset instance and content
 * type, a node and record addressed by an XPath, and a service, perspective, view publication,
 * hierarchy node and tabular customizer, plus workflow and display settings. Instances are built
 * from a request parameter map by HesSelectionSpecHelper, and addParameterNames and
 * findParameterValue turn the set fields back into parameter names and values. An optional prefix
 * is prepended to parameter names. The reset methods cascade downward from category to home,
 * dataset, node and record. getSelectionLevel derives the scope from the most specific level that
 * is set.
 */
package com.valbenia.ui;

import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.CfContentType;
import com.daldador.adaptation.perspective.hierarchy.HriPath;
import com.daldador.adaptation.xpath.XPathUtils;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.TServiceCallMode;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.SessionSelection;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.header.HeaderMenuItemKey;
import com.valbenia.ui.view.TabularViewCustomizerKey;
import com.valbenia.ui.view.ViewPublicationName;
import com.valbenia.view.xpath.utils.XPathExpressionUtils;
import com.valbenia.workflow.DataWorkflowMode;
import com.valbenia.workflow.WorkflowMode;

import java.util.List;
import java.util.Map;

/**
 * An HES selection specification.
 */
public final class HesSelectionSpec
  implements SessionSelection
{

  //
  private final String prefix;

  // User level (high levels)
  private FunctionalCategory functionalCategory;
  /**
   * Set directly or through setInstanceSelection; getSelectionLevel reports DATASPACE when this is
   * the most specific level present.
   */
  private HomeKey homeKey;

  // Dataset level (middle levels)
  private AdaptationReference instanceRef;
  /**
   * Starts null, but getInstanceContentType and resetInstanceContentType both replace null with
   * CfContentType.VALUES.
   */
  private CfContentType instanceContentType=null;

  // Node level (low levels)
  private Path nodePath;
  /**
   * Never emitted as a parameter; only resetNode clears it.
   */
  private String nodeCategory;

  // Record level
  private String recordPredicate;
  /**
   * When non-empty, isRecordSelected answers true without looking at recordPredicate.
   */
  private String recordFormattedPK;
  /**
   * One of the three parts that getXPath rebuilds and setXPath fills.
   */
  private Path recordNodePath;
  //
  private TServiceCallMode serviceMode=TServiceCallMode.HOME;
  private ServiceKey service;
  private PerspectiveKey perspectiveKey;

  private ViewPublicationName viewPublication;

  private TabularViewCustomizerKey tabularViewCustomizerKey;
  
  // Hierarchy node path
  private HriPath hriNodePath;
  
  /**
   * This field and the ones below are held only through their getters and setters;
   * addParameterNames and findParameterValue never read them.
   */
  private DataWorkflowMode dataWorkflowMode;
  private WorkflowMode workflowMode;
  private FirstCallDisplay firstCallDisplay;
  private CustomViewKey customViewKey;
  private HeaderMenuItemKey headerMenuItemKey;
  private String perspectiveName;
  private String perspectiveActionID;

  private static String[] stringTable = {
    decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
    decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
    decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
    decodeString(toXorChars("")), decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars(""))
  };

  // Constructors
  // ============

  public HesSelectionSpec()
  {
    // An empty prefix leaves parameter names unchanged.
    this("");
  }

  protected HesSelectionSpec(String prefix)
  {
    // withPrefix prepends this to parameter names, and matchesParameter requires a name to start
    // with it.
    this.prefix = prefix;
  }

  // Static factory methods
  // ======================

  /**
   * Parameter builder.
   * 
   * @param parameters
   *          the parameter map
   * 
   * @return the HES selection
   */
  public static HesSelectionSpec buildFromParameterMap(Map parameters)
  {
    // Uses the empty prefix, matching the public no-argument constructor.
    return buildFromParameterMap("", parameters);
  }

  public static HesSelectionSpec buildFromParameterMap(String pPrefix, Map parameters)
  {
    // Parsing the map and filling the fields is done entirely by the helper.
    return HesSelectionSpecHelper.selectionSpecFromRequest(pPrefix, parameters);
  }

  /**
   * Adds one name for each field that is set. The category, home, instance, content type and XPath
   * names carry the prefix; the service, perspective, view publication, hierarchy node and
   * customizer names are added without it.
   */
  protected void addParameterNames(List names)
  {
    if (functionalCategory != null)
      names.add(withPrefix(stringTable[4]));
    // A branch home key adds its own name, plus the shared name only when UIBeanEditor.globalFlag
    // is set. A non-branch key adds only the shared name. findParameterValue answers both names
    // with homeKey.getName().
    if (homeKey != null)
      if (homeKey.isBranch())
      {
        names.add(withPrefix(stringTable[3]));
        if (UIBeanEditor.globalFlag)
        {
          names.add(withPrefix(stringTable[10]));
        }
      }
      else
        names.add(withPrefix(stringTable[10]));
    if (instanceRef != null)
      names.add(withPrefix(stringTable[5]));
    if (instanceContentType != null)
      names.add(withPrefix(stringTable[0]));
    // Depends on getXPath, so this name appears only when XPathUtils.buildXPath yields a value
    // from the node and record fields.
    if (getXPath() != null)
      names.add(withPrefix(stringTable[8]));
    if (service != null)
      names.add(stringTable[1]);
    if (perspectiveKey != null)
      names.add(stringTable[2]);
    if (viewPublication != null)
      names.add(stringTable[7]);
    if (hriNodePath != null)
      names.add(stringTable[6]);
    if (tabularViewCustomizerKey != null)
      names.add(stringTable[9]);
  }

  /**
   * Wrapping the value lets findParameterValue tell a known parameter with no value (a wrapper
   * holding null) from an unknown name (a null return).
   */
  protected static final class ParameterValue
  {
	private final String value;

    private ParameterValue(String value)
    {
      this.value = value;
    }

    /**
     * Shared wrapper returned for known parameters whose field is null.
     */
    private static final ParameterValue empty  = new ParameterValue(null);

    protected String getValue()
    {
      return value;
    }


  }

  // Utilities
  // =========

  public HesSelectionSpec getCopy()
  {
    // The copy gets the same prefix and references the same key objects, since the setters only
    // assign them. Fields not passed here keep their initial values in the copy.
    HesSelectionSpec copy = new HesSelectionSpec(prefix);
    copy.setFunctionalCategory(functionalCategory);
    copy.setHomeKey(homeKey);
    copy.setInstanceRef(instanceRef);
    copy.setInstanceContentType(instanceContentType);
    copy.setNodePath(nodePath);
    copy.setRecordPredicate(recordPredicate);
    copy.setRecordNodePath(recordNodePath);
    copy.setHriNodePath(hriNodePath);
    copy.setPerspectiveKey(perspectiveKey);
    copy.setViewPublication(viewPublication);
    copy.setService(service);
    copy.setServiceMode(serviceMode);
    return copy;
  }

  protected final String withPrefix(String string)
  {
    // Builds prefix + name; with prefix "p" and name "x" the result is "px".
    return new StringBuffer().append(prefix).append(string).toString();
  }

  // Getter methods
  // ==============

  public com.valbenia.ui.focus.FunctionalCategory getFunctionalCategory()
  {
    return functionalCategory;
  }

  public com.valbenia.instance.HomeKey getHomeKey()
  {
    return homeKey;
  }

  public HriPath getHriNodePath()
  {
    return hriNodePath;
  }

  public com.valbenia.service.ServiceKey getService()
  {
	return service;
  }
  
  
  /**
   * Tests the known names in a fixed order and answers the first match. An unmatched name returns
   * null, so callers can fall back to other parameters.
   */
  protected ParameterValue findParameterValue(String parameter)
  {
    if (matchesParameter(stringTable[4], parameter))
      return new ParameterValue(functionalCategory.format());
    if (matchesParameter(stringTable[3], parameter)
        || matchesParameter(stringTable[10], parameter))
    {
      if (homeKey == null)
        return ParameterValue.empty;
      return new ParameterValue(homeKey.getName());
    }
    if (matchesParameter(stringTable[5], parameter))
    {
      if (instanceRef == null)
        return ParameterValue.empty;
      return new ParameterValue(instanceRef.getStringName());
    }
    if (matchesParameter(stringTable[0], parameter))
    {
      if (instanceContentType == null)
        return ParameterValue.empty;
      return new ParameterValue(instanceContentType.format());
    }
    if (matchesParameter(stringTable[8], parameter))
    {
      // Wraps the XPath even when getXPath is null, unlike the null-checked branches.
      return new ParameterValue(getXPath());
    }
    if (matchesParameter(stringTable[1], parameter))
    {
      if (service == null)
        return ParameterValue.empty;
      return new ParameterValue(service.getName());
    }
    if (matchesParameter(stringTable[2], parameter))
    {
      if (perspectiveKey == null)
        return ParameterValue.empty;
      return new ParameterValue(perspectiveKey.format());
    }
    if (matchesParameter(stringTable[7], parameter))
    {
      if (viewPublication == null)
        return ParameterValue.empty;
      return new ParameterValue(viewPublication.format());
    }
    if (matchesParameter(stringTable[9], parameter))
    {
      return new ParameterValue(tabularViewCustomizerKey.format());
    }
    if (matchesParameter(stringTable[6], parameter))
    {
      if (hriNodePath == null)
        return ParameterValue.empty;
      return new ParameterValue(hriNodePath.format());
    }
    return null;
  }

  public CfContentType getInstanceContentType()
  {
    // Lazily stores VALUES, so this getter never returns null. addParameterNames reads the field
    // directly and lists the content type name only once the field holds a value.
    if (this.instanceContentType == null)
      this.instanceContentType = CfContentType.VALUES;
    return this.instanceContentType;
  }

  public com.daldador.adaptation.AdaptationReference getInstanceReference()
  {
    return instanceRef;
  }

  public Path getNodePath()
  {
    return nodePath;
  }

  public String getNodeCategory()
  {
    return nodeCategory;
  }

  public String getRecordFormattedPK()
  {
    return recordFormattedPK;
  }

  public Path getRecordNodePath()
  {
    return recordNodePath;
  }

  public String getRecordPredicate()
  {
    return recordPredicate;
  }

  /**
   * The most specific level wins: a hierarchy node or node gives NODE, then instance gives
   * DATASET, then home gives DATASPACE. For example, home and instance set with no node gives
   * DATASET. A functional category alone still yields FULL.
   */
  public UIHttpManagerComponent.Scope getSelectionLevel()
  {
    if (isHriNodeSelected())
      return UIHttpManagerComponent.Scope.NODE;
    if (isNodeSelected())
      return UIHttpManagerComponent.Scope.NODE;
    if (isInstanceSelected())
      return UIHttpManagerComponent.Scope.DATASET;
    if (isHomeSelected())
      return UIHttpManagerComponent.Scope.DATASPACE;
    return UIHttpManagerComponent.Scope.FULL;
  }

  public TServiceCallMode getServiceMode()
  {
	return serviceMode;
  }

  protected PerspectiveKey getPerspectiveKey()
  {
    return perspectiveKey;
  }

  public ViewPublicationName getViewPublication()
  {
    return viewPublication;
  }

  protected void setViewPublication(ViewPublicationName pViewPublication)
  {
    viewPublication = pViewPublication;
  }

  public boolean isViewPublicationSelected()
  {
    return viewPublication != null;
  }

  public String getXPath()
  {
    // Inverse of setXPath: it rebuilds one expression from the table path, record predicate and
    // occurrence node path.
    return XPathUtils.buildXPath(nodePath, recordPredicate, recordNodePath);
  }

  private boolean matchesParameter(String parameterName, String name)
  {
    // The length check forces an exact prefix + name match. With prefix "a" and parameterName
    // "bc", only "abc" passes; "xabc" fails on length.
    if (name.length() != prefix.length() + parameterName.length())
      return false;
    if (!name.endsWith(parameterName))
      return false;
    if (!name.startsWith(prefix))
      return false;
    return true;
  }

  // Other
  // =====

  public boolean isCreatingRecord()
  {
    return ServiceKey.CREATE.equals(service);
  }

  public boolean isDuplicatingRecord()
  {
    return ServiceKey.DUPLICATE.equals(service);
  }

  public boolean isEmptySelection()
  {
    // Only the functional category decides emptiness; the lower levels are not consulted.
    if (functionalCategory != null)
      return false;
    return true;
  }

  public boolean isFunctionalCategorySelected()
  {
    return functionalCategory != null;
  }


  public boolean isHomeSelected()
  {
    return homeKey != null;
  }

  public boolean isHriNodeSelected()
  {
    return hriNodePath != null;
  }

  public boolean isInstanceSelected()
  {
    return instanceRef != null;
  }

  public boolean isNodeSelected()
  {
    return getNodePath() != null;
  }

  public boolean isRecordNodeSelected()
  {
    // A record node path equal to Path.ROOT counts as no record node.
    return getRecordNodePath() != null && !Path.ROOT.equals(getRecordNodePath());
  }

  public boolean isRecordSelected(AdaptationTable table)
  {
    // A create service means no existing record, even if a key or predicate is present.
    if (isCreatingRecord())
      return false;
    if (!StringUtils.isEmpty(recordFormattedPK))
      return true;
    // Without a formatted key, the predicate must identify exactly one primary key of the given
    // table.
    return XPathUtils.isSinglePrimaryKeyPredicate(recordPredicate, table);
  }

  public boolean isRecordSelectedOrCreatingNew(AdaptationTable table)
  {
    // Also true while duplicating, so callers get one test for "a record form is shown".
    return isRecordSelected(table) || isCreatingRecord() || ServiceKey.DUPLICATE.equals(service);
  }

  public boolean isServiceSelected()
  {
    return service != null;
  }

  public void resetFunctionalCategory()
  {
    // Each reset clears its own level and everything below it, so a category reset also clears
    // home, dataset, node and record.
    functionalCategory = null;
    resetDataSpace();
  }

  public void resetDataSpace()
  {
    resetDataSet();
    homeKey = null;
  }

  public void resetHriNode()
  {
    hriNodePath = null;
  }

  public void resetDataSet()
  {
    // Node-level state is cleared before the instance, keeping no node or record under a missing
    // dataset.
    resetNode();
    instanceRef = null;
    resetInstanceContentType();
  }

  private void resetInstanceContentType()
  {
    // Resets to VALUES rather than null, so after any dataset reset addParameterNames includes the
    // content type name.
    instanceContentType = CfContentType.VALUES;
  }

  public void resetRecord()
  {
    // The formatted primary key is left untouched here.
    recordPredicate = null;
    resetHriNode();
    resetRecordNode();
  }

  public void resetRecordNode()
  {
    recordNodePath = null;
  }

  public void resetNode()
  {
    // Clears the record and the hierarchy node before the node path itself.
    resetRecord();
    resetHriNode();
    nodePath = null;
    nodeCategory = null;
  }

  protected void setInstanceSelection(HomeKey homeKey,
                                      AdaptationName adaptationReference,
                                      String xPath)
    throws IllegalArgumentException
  {
    // The checks run before any field is written, so a rejected call leaves the selection
    // unchanged. An XPath needs a dataset, and the dataset must be an AdaptationReference because
    // it is stored as one.
    if (homeKey == null)
      throw new IllegalArgumentException(stringTable[11]);
    if (adaptationReference == null && xPath != null)
      throw new IllegalArgumentException(stringTable[12]);
    if (adaptationReference != null && !(adaptationReference instanceof AdaptationReference))
      throw new IllegalArgumentException(stringTable[13]);

    this.homeKey = homeKey;
    this.instanceRef = (AdaptationReference) adaptationReference;
    // An empty xPath here keeps whatever node and record fields were already set.
    setXPath(xPath);
  }
  
  public void setFunctionalCategory(FunctionalCategory functionalCategory)
  {
    this.functionalCategory = functionalCategory;
  }

  public void setHomeKey(HomeKey homeKey)
  {
    this.homeKey = homeKey;
  }

  public void setHriNodePath(HriPath hrPath)
  {
    this.hriNodePath = hrPath;
  }

  public void setInstanceContentType(CfContentType instanceContentType)
  {
    this.instanceContentType = instanceContentType;
  }

  public void setInstanceRef(AdaptationReference instanceRef)
  {
    this.instanceRef = instanceRef;
  }

  public void setNodeCategory(String nodeCategory)
  {
    this.nodeCategory = nodeCategory;
  }

  public void setNodePath(Path nodePath)
  {
    this.nodePath = nodePath;
  }

  public void setRecordFormattedPK(String recordFormattedPK)
  {
    this.recordFormattedPK = recordFormattedPK;
  }

  public void setRecordNodePath(Path recordNodePath)
  {
    this.recordNodePath = recordNodePath;
  }

  public void setRecordPredicate(String recordPredicate)
  {
    this.recordPredicate = recordPredicate;
  }

  public void setService(ServiceKey service)
  {
    this.service = service;
  }

  public void setServiceMode(TServiceCallMode serviceMode)
  {
    this.serviceMode = serviceMode;
  }

  protected void setPerspectiveKey(PerspectiveKey perspectiveKey)
  {
    this.perspectiveKey = perspectiveKey;
  }

  public void setXPath(String xPath)
  {
    // Null or empty input leaves the node and record fields as they were instead of clearing them.
    if (StringUtils.isEmpty(xPath))
      return;
    // Splits one expression into the three parts getXPath recombines: table path, predicate, and
    // occurrence node path.
    nodePath = XPathUtils.getTablePath(xPath);
    recordPredicate = XPathExpressionUtils.extractPredicateExpression(xPath);
    recordNodePath = XPathUtils.getOccurrenceNodePath(xPath);

  }

  /**
   * @return the data workflow mode, null by default
   */
  public final DataWorkflowMode getDataWorkflowMode()
  {
    return dataWorkflowMode;
  }

  public final void setDataWorkflowMode(
    DataWorkflowMode dataWorkflowMode)
  {
    this.dataWorkflowMode = dataWorkflowMode;
  }
  
  /**
   * @return the workflow mode of the selection, null by default
   */
  public final WorkflowMode getWorkflowMode()
  {
    return workflowMode;
  }

  public final void setWorkflowMode(WorkflowMode workflowMode)
  {
    this.workflowMode = workflowMode;
  }

  public final FirstCallDisplay getFirstCallDisplay()
  {
    return firstCallDisplay;
  }

  public final void setFirstCallDisplay(FirstCallDisplay firstCallDisplay)
  {
    this.firstCallDisplay = firstCallDisplay;
  }

  public final CustomViewKey getCustomViewKey()
  {
    return customViewKey;
  }

  public final void setCustomViewKey(CustomViewKey customViewKey)
  {
    this.customViewKey = customViewKey;
  }

  public final HeaderMenuItemKey getHeaderMenuItemKey()
  {
    return headerMenuItemKey;
  }

  public final void setHeaderMenuItemKey(HeaderMenuItemKey headerMenuItemKey)
  {
    this.headerMenuItemKey = headerMenuItemKey;
  }

  public final String getPerspectiveName()
  {
    return perspectiveName;
  }

  public final void setPerspectiveName(String perspectiveName)
  {
    this.perspectiveName = perspectiveName;
  }

  public final String getPerspectiveActionID()
  {
    return perspectiveActionID;
  }

  public final void setPerspectiveActionID(String perspectiveActionID)
  {
    this.perspectiveActionID = perspectiveActionID;
  }

  /**
   * Returns the name of the given parameter of this selection, with the prefix of the selection.
   */
  protected final String toParameterName(String string)
  {
    // Same result as withPrefix, exposed for subclasses as a final method.
    return withPrefix(string);
  }

  public TabularViewCustomizerKey getTabularViewCustomizerKey()
  {
    return tabularViewCustomizerKey;
  }

  public void setTabularViewCustomizerKey(String pTabularViewCustomizerKey)
  {
    // The string is converted with TabularViewCustomizerKey.parse, and the result is stored by the
    // typed overload.
    setTabularViewCustomizerKey(TabularViewCustomizerKey.parse(pTabularViewCustomizerKey));
  }
  
  public void setTabularViewCustomizerKey(TabularViewCustomizerKey pTabularViewCustomizerKey)
  {
    tabularViewCustomizerKey = pTabularViewCustomizerKey;
  }
  
  public boolean isTabularViewCustomizerSelected()
  {
    return tabularViewCustomizerKey != null;
  }

   private static char[] toXorChars(String plain)
   {
      char[] xorChars = plain.toCharArray();
      // Only input shorter than two characters is altered here, by XORing its first character with
      // 67.
      if (xorChars.length < 2)
         xorChars[0] ^= 67;
      return xorChars;
   }

   private static String decodeString(char[] encoded)
   {
      // Each character is XORed with one of five values chosen by its index modulo 5. Interning
      // makes equal results share one String instance.
      for (int i = 0, leng = encoded.length; i < leng; i++)
         encoded[i] ^= (i % 5 == 0) ? '/' : (i % 5 == 1) ? 'F' : (i % 5 == 2) ? 'q' : (i % 5 == 3) ? 2 : ('C');
      return new String(encoded).intern();
   }

}
