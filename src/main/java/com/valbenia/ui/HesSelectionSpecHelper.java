/*
 * Builds a HesSelectionSpec from a specification text and a map of URL parameters.
 * selectionSpecFromRequest reads the service parameter first and gives the workflow and
 * select-dataspace services their own handling. The general path reads home, content, record,
 * view, perspective and display parameters, then derives a default functional category. Parameter
 * names come from indexed constant strings, mostly qualified by the spec's toParameterName, and
 * each is read through HttpRequestParameterHelper.takeParameter. The static UIBeanEditor.flowMode
 * changes several decisions: with 0 the specific services return early, otherwise the general path
 * always runs as well.
 */
package com.valbenia.ui;

import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.CfContentType;
import com.daldador.adaptation.perspective.hierarchy.HriPath;
import com.daldador.base.misc.StringUtils;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.HomeSpecs;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.header.HeaderMenuItemKey;
import com.valbenia.ui.view.ViewPublicationName;
import com.valbenia.workflow.WorkflowExecutionsHomeSpec;
import com.valbenia.workflow.WorkflowMode;
import com.valbenia.workflow.WorkflowView;
import com.valbenia.workflow.WorkflowViewHelper;

import java.util.Map;

public final class HesSelectionSpecHelper
{
  /**
   * Parameter names and one error message, addressed only by index from the methods below.
   */
  private static final String[] encodedStrings = { decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")) };
  
  protected static final HesSelectionSpec selectionSpecFromRequest(String specAsText, Map url2parameters)
  {
    // Copied once here, while the helper methods read the static field again themselves.
    int flowMode = UIBeanEditor.flowMode;
    HesSelectionSpec spec = new HesSelectionSpec(specAsText);
    
    ServiceKey service = null;
    String serviceName = HttpRequestParameterHelper.takeParameter(spec.toParameterName(encodedStrings[0]), 
      url2parameters);
    // A missing service name clears the spec's service.
    if (serviceName == null) {
      spec.setService(null);
    }
    // With a non-zero flowMode a service key is built even when no name was given, so forName
    // receives null.
    if ((serviceName != null) || (flowMode != 0))
    {
      service = ServiceKey.forName(serviceName);
      spec.setService(service);
    }
    // With flowMode 0, a workflow or select-dataspace request stops here and skips the general
    // parameters and the default category; otherwise it continues into them.
    if (isASpecificSelectionService(service))
    {
      applyServiceParameters(spec, url2parameters);
      if (flowMode == 0) {
        return spec;
      }
    }
    // The default category is derived after the parameters, so an explicit category parameter read
    // there wins.
    applyHomeAndViewParameters(spec, url2parameters);
    applyDefaultFunctionalCategory(spec);
    return spec;
  }
  
  private static void applyDefaultFunctionalCategory(HesSelectionSpec spec)
  {
    // An explicitly selected category is kept, and no category is derived without a home.
    if (spec.isFunctionalCategorySelected()) {
      return;
    }
    if (!(spec.isHomeSelected())) {
      return;
    }
    HomeKey homeKey = spec.getHomeKey();
    FunctionalCategory defaultFuncCat = HomeSpecs.SINGLETON.getFunctionalCategoryOrNull(homeKey);
    if (defaultFuncCat != null)
    {
      spec.setFunctionalCategory(defaultFuncCat);
      return;
    }
    // Fallback order: the home's registered category, else data, switched to data spaces when no
    // instance is selected but a service is set. For example, a home with no registered category,
    // no instance and the select-dataspace service ends with data spaces.
    spec.setFunctionalCategory(FunctionalCategory.getData());
    if (spec.isInstanceSelected()) {
      return;
    }
    if (spec.getService() != null) {
      spec.setFunctionalCategory(FunctionalCategory.getDataSpaces());
    }
  }
  
  private static void applyServiceParameters(HesSelectionSpec spec, Map url2parameters)
    throws IllegalArgumentException
  {
    ServiceKey service = spec.getService();
    // Workflow requests point at the fixed workflow executions home and instance, whatever branch
    // or version the URL gave.
    if (ServiceKey.WORKFLOW.equals(service))
    {
      spec.setFunctionalCategory(FunctionalCategory.getWorkflow());
      spec.setHomeKey(WorkflowExecutionsHomeSpec.BRANCH);
      spec.setInstanceRef(WorkflowExecutionsHomeSpec.INSTANCE);
      
      String processInstanceId = HttpRequestParameterHelper.takeParameter(spec.toParameterName(encodedStrings[16]), 
        url2parameters);
      if (!(StringUtils.isEmpty(processInstanceId))) {
        spec.setRecordFormattedPK(processInstanceId);
      }
      // Without a view parameter, the inbox view is used to derive the workflow mode.
      String workflowView = HttpRequestParameterHelper.takeParameter(
        spec.toParameterName(encodedStrings[20]), url2parameters);
      WorkflowView v = WorkflowView.INBOX;
      if (!(StringUtils.isEmpty(workflowView))) {
        v = WorkflowView.parse(workflowView);
      }
      spec.setWorkflowMode(WorkflowViewHelper.getWorkflowMode(v));
      
      String xPath = HttpRequestParameterHelper.takeParameter(spec.toParameterName(encodedStrings[18]), 
        url2parameters);
      if (!(StringUtils.isEmpty(xPath))) {
        spec.setXPath(xPath);
      }
      // These two parameters are dropped from the map without being read.
      url2parameters.remove(spec.toParameterName(encodedStrings[19]));
      url2parameters.remove(spec.toParameterName(encodedStrings[17]));
    }
    else if (ServiceKey.SELECT_DATASPACE.equals(service))
    {
      applyHomeAndViewParameters(spec, url2parameters);
      // With flowMode 0 a selected instance keeps the derived default category; without an
      // instance, or with a non-zero flowMode, the category is then forced to data spaces.
      if (spec.isInstanceSelected())
      {
        applyDefaultFunctionalCategory(spec);
        if (UIBeanEditor.flowMode == 0) {
          return;
        }
      }
      spec.setFunctionalCategory(FunctionalCategory.getDataSpaces());
    }
  }
  
  private static void applyHomeAndViewParameters(HesSelectionSpec spec, Map url2parameters)
    throws IllegalArgumentException
  {
    int flowMode = UIBeanEditor.flowMode;
    String functionalCategoryValue = HttpRequestParameterHelper.takeParameter(spec.toParameterName(encodedStrings[10]), 
      url2parameters);
    if (functionalCategoryValue != null) {
      spec.setFunctionalCategory(FunctionalCategory.parse(functionalCategoryValue));
    }
    String branchParameter = spec.toParameterName(encodedStrings[6]);
    String versionParameter = spec.toParameterName(encodedStrings[14]);
    String branchName = HttpRequestParameterHelper.takeParameter(branchParameter, url2parameters);
    String versionName = HttpRequestParameterHelper.takeParameter(versionParameter, url2parameters);
    // Giving both a branch and a version is rejected with IllegalArgumentException before any home
    // key is set.
    if ((!(StringUtils.isEmpty(branchName))) && (!(StringUtils.isEmpty(versionName))))
    {
      throw new IllegalArgumentException(encodedStrings[11]);
    }
    boolean homeKeySet = false;
    if (!(StringUtils.isEmpty(branchName))) {
      spec.setHomeKey(HomeKey.forBranchName(branchName));
      // homeKeySet becomes true only when flowMode is 0, so with a non-zero flowMode the home key
      // set here is replaced by null below; for example, flowMode 1 with branch B ends with no
      // home key.
      homeKeySet = flowMode == 0;
    }
    // A version is used only when a branch has not already set the home.
    if ((!homeKeySet) && (!(StringUtils.isEmpty(versionName)))) {
      spec.setHomeKey(HomeKey.forVersionName(versionName));
      homeKeySet = flowMode == 0;
    }
    if (!homeKeySet)
    {
      spec.setHomeKey(null);
    }
    
    applyContentParameters(spec, url2parameters);
    
    String xPath = HttpRequestParameterHelper.takeParameter(spec.toParameterName(encodedStrings[7]), 
      url2parameters);
    if (!(StringUtils.isEmpty(xPath))) {
      spec.setXPath(xPath);
    }
    String primaryKeyAsString = HttpRequestParameterHelper.takeParameter(spec.toParameterName(encodedStrings[2]), 
      url2parameters);
    if (!(StringUtils.isEmpty(primaryKeyAsString))) {
      spec.setRecordFormattedPK(primaryKeyAsString);
    }
    String hriPathAsString = HttpRequestParameterHelper.takeParameter(spec.toParameterName(encodedStrings[15]), 
      url2parameters);
    if (!(StringUtils.isEmpty(hriPathAsString))) {
      spec.setHriNodePath(HriPath.parse(hriPathAsString));
    }
    String customViewName = HttpRequestParameterHelper.takeParameter(spec.toParameterName(encodedStrings[3]), 
      url2parameters);
    // Unlike most parameters here, a present but empty value still replaces the custom view key.
    if (customViewName != null) {
      spec.setCustomViewKey(CustomViewKey.parse(customViewName));
    }
    String perspectivePublication = HttpRequestParameterHelper.takeParameter(
      spec.toParameterName(encodedStrings[8]), url2parameters);
    if (!(StringUtils.isEmpty(perspectivePublication))) {
      spec.setViewPublication(ViewPublicationName.forName(perspectivePublication));
    }
    // This name is used as given and not passed through toParameterName like the others.
    String tabularViewCustomizerKey = HttpRequestParameterHelper.takeParameter(
      encodedStrings[9], url2parameters);
    if (!(StringUtils.isEmpty(tabularViewCustomizerKey))) {
      spec.setTabularViewCustomizerKey(tabularViewCustomizerKey);
    }
    String mode = HttpRequestParameterHelper.takeParameter(spec.toParameterName(encodedStrings[12]), url2parameters);
    if (!(StringUtils.isEmpty(mode))) {
      spec.setWorkflowMode(WorkflowMode.parse(mode));
    }
    String firstCallDisplay = HttpRequestParameterHelper.takeParameter(spec.toParameterName(encodedStrings[13]), 
      url2parameters);
    if (!(StringUtils.isEmpty(firstCallDisplay))) {
      FirstCallDisplay firstCallDisplayValue;
      // An unrecognised display value falls back to auto instead of failing the request.
      try { firstCallDisplayValue = FirstCallDisplay.valueOf(firstCallDisplay); }
      catch (IllegalArgumentException err1) {
        firstCallDisplayValue = FirstCallDisplay.auto;
      }
      spec.setFirstCallDisplay(firstCallDisplayValue);
    }
    String headerMenuItemKeyAsString = HttpRequestParameterHelper.takeParameter(
      spec.toParameterName(encodedStrings[4]), url2parameters);
    if (!(StringUtils.isEmpty(headerMenuItemKeyAsString))) {
      spec.setHeaderMenuItemKey(HeaderMenuItemKey.parse(headerMenuItemKeyAsString));
    }
    String perspectiveName = HttpRequestParameterHelper.takeParameter(spec.toParameterName(
      encodedStrings[1]), url2parameters);
    // The perspective name and the action ID are set whenever present, even if empty.
    if (perspectiveName != null) {
      spec.setPerspectiveName(perspectiveName);
    }
    String actionID = HttpRequestParameterHelper.takeParameter(spec.toParameterName(encodedStrings[5]), url2parameters);
    if (actionID != null) {
      spec.setPerspectiveActionID(actionID);
    }
  }
  
  private static void applyContentParameters(HesSelectionSpec spec, Map url2parameters)
    throws IllegalArgumentException
  {
    String cfContentTypeAsText = HttpRequestParameterHelper.takeParameter(
      spec.toParameterName(encodedStrings[22]), url2parameters);
    if (!(StringUtils.isEmpty(cfContentTypeAsText))) {
      spec.setInstanceContentType(CfContentType.parseFlag(cfContentTypeAsText));
    }
    // An empty type, or any non-zero flowMode, leaves the content type at VALUES, overriding a
    // flag parsed just above.
    if ((StringUtils.isEmpty(cfContentTypeAsText)) || (UIBeanEditor.flowMode != 0)) {
      spec.setInstanceContentType(CfContentType.VALUES);
    }
    String contentAsString = HttpRequestParameterHelper.takeParameter(spec.toParameterName(
      encodedStrings[21]), url2parameters);
    if (!(StringUtils.isEmpty(contentAsString)))
    {
      AdaptationReference ref = AdaptationReference.forPersistentName(contentAsString);
      // A persistent name that yields no reference leaves the spec's instance unchanged.
      if (ref != null) {
        spec.setInstanceRef(ref);
      }
    }
  }
  
  /**
   * True only for the workflow and select-dataspace services; null gives false.
   */
  public static boolean isASpecificSelectionService(ServiceKey serviceKey)
  {
    if (serviceKey == null) {
      return false;
    }
    if (ServiceKey.WORKFLOW.equals(serviceKey)) {
      return true;
    }
    if (ServiceKey.SELECT_DATASPACE.equals(serviceKey)) {
      return true;
    }
    return false;
  }
  
  private static char[] toXorChars(String string)
  {
    // Same scheme as CustomViewKey but with other keys: arrays shorter than two characters get
    // their first character XORed with 0x12, and longer ones pass through.
    char[] chars = string.toCharArray();
    if (chars.length < 2) {
      chars[0] = (char)(chars[0] ^ 0x12);
    }
    return chars;
  }
  
  // Reverses the position-dependent XOR applied to the constant strings.
  private static String decodeString(char[] chars)
  {
    int i = 0; for (int m = chars.length; i < m; i++) {
      int key;
      // The keys cycle every five positions: position 6 gives 6 % 5 = 1 and uses 36.
      switch (i % 5) {
      case 0:
        key = 26;
        break;
      case 1:
        key = 36;
        break;
      case 2:
        key = 101;
        break;
      case 3:
        key = 73;
        break;
      default:
        key = 18;
        break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
