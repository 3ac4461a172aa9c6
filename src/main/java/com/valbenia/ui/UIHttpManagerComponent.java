/*
 * Builds and reads the query parameters of a manager URI that opens the user interface on a
 * selection. The selection and the secondary selection live in the shared InteractionParameters
 * settings, the other options in fields; getParameterMap merges both in a fixed order, settings'
 * names first, then service mode, scope, close button, redirection, return code, tracking info,
 * compare filter, service declaration key, enable-reject flag and finally the specific parameters,
 * and appendParameters encodes them after the subclass's base URI. initFromParameterMap goes the
 * other way, taking each known parameter from a copy of the request map and keeping what remains
 * as specific parameters. The static factories create activation-link components; subclasses
 * supply base URI, profile link and the root and forced flags.
 */
package com.valbenia.ui;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.CfContentType;
import com.daldador.adaptation.perspective.hierarchy.HriPath;
import com.daldador.base.schema.definition.TServiceCallMode;
import com.daldador.base.text.UserMessage;
import com.valbenia.history.tableview.HvmHistoryMode;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.interactions.Interaction;
import com.valbenia.interactions.InteractionHelper;
import com.valbenia.interactions.InteractionKey;
import com.valbenia.schema.Path;
import com.valbenia.schema.extensions.JBSServiceDeclarationKey;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.comparison.CompareFilter;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.view.TabularViewCustomizerKey;
import com.valbenia.ui.view.ViewPublicationName;
import com.valbenia.workflow.WorkItemKey;
import com.valbenia.workflow.WorkItemKeyBridge;
import com.valbenia.workflow.WorkflowExecutionsHomeSpec;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * A web component of the manager: the URI, with its parameters, that opens the user interface
 * on a selection (data space, data set, node, record, service, work item) with a given scope.
 * <p>
 * The subclasses give the URI without parameters: an activation link for a root session,
 * a sub-session link for a session already open.
 */
public abstract class UIHttpManagerComponent
  {
  // ========================================================================
  // Scope of the user interface
  public static final class Scope
    {
    /**
     * Constants compared by identity; code is the value written to and read from the URI.
     */
    public static final Scope FULL = new Scope("full");
    public static final Scope DATASPACE = new Scope("dataspace");
    public static final Scope DATASET = new Scope("dataset");
    public static final Scope NODE = new Scope("node");

    /**
     * Fixes the order in which parse searches and the list that getAll and getAllScopes return;
     * callers cannot change it.
     */
    private static final List<Scope> ALL =
        Collections.unmodifiableList(java.util.Arrays.asList(FULL, DATASPACE, DATASET, NODE));

    private final String code;

    private Scope(String code)
      {
      this.code = code;
      }

    public static List getAll()
      {
      return ALL;
      }

    public static List<Scope> getAllScopes()
      {
      return ALL;
      }

    public static Scope parse(String code)
      {
      // Exact, case-sensitive match on the code; a null or unknown code matches nothing and throws
      // IllegalArgumentException.
      for (Scope scope : ALL)
        {
        if (scope.code.equals(code))
          {
          return scope;
          }
        }
      throw new IllegalArgumentException("Unknown scope '" + code + "'");
      }

    public String format()
      {
      return this.code;
      }

    public UserMessage getLabel()
      {
      // Any scope other than the first three falls through to the node label; of the four
      // constants only NODE reaches it.
      if (this == FULL)
        return UiMessages.get_UIHttpManagerComponent_Scope_Full();
      if (this == DATASPACE)
        return UiMessages.get_UIHttpManagerComponent_Scope_Dataspace();
      if (this == DATASET)
        return UiMessages.get_UIHttpManagerComponent_Scope_Dataset();
      return UiMessages.get_UIHttpManagerComponent_Scope_Node();
      }

    @Override
    public String toString()
      {
      return this.code;
      }
    }

  // ========================================================================
  // Close button of the user interface
  public static final class CloseButtonSpec
    {
    public static final CloseButtonSpec LOGOUT = new CloseButtonSpec("logout");
    public static final CloseButtonSpec CROSS = new CloseButtonSpec("cross");

    private final String code;

    private CloseButtonSpec(String code)
      {
      this.code = code;
      }

    public static CloseButtonSpec parse(String code)
      {
      // Exact match on cross, then logout; anything else, null included, throws
      // IllegalArgumentException.
      if (CROSS.code.equals(code))
        {
        return CROSS;
        }
      if (LOGOUT.code.equals(code))
        {
        return LOGOUT;
        }
      throw new IllegalArgumentException("Unknown close button '" + code + "'");
      }

    public String format()
      {
      return this.code;
      }

    @Override
    public String toString()
      {
      return this.code;
      }
    }

  // ========================================================================
  final InteractionParameters settings = new InteractionParameters();

  /**
   * A null field means the parameter is left out of the URI.
   */
  private Scope scope;
  private CloseButtonSpec closeButtonSpec;
  private String redirectionURI;
  private UIHttpManagerComponentReturnCode returnCode;
  private String trackingInfo;
  private CompareFilter compareFilter;
  private UIRenderingMode renderingMode;
  private HvmHistoryMode historyMode;
  private JBSServiceDeclarationKey serviceDeclarationKey;
  private boolean interactionEnableReject;
  /**
   * Insertion order is kept, so specific parameters appear in the URI in the order added;
   * re-adding a name replaces its value but keeps its place.
   */
  private final Map<String, String> specificParameters = new LinkedHashMap<String, String>();

  protected UIHttpManagerComponent()
    {
    }

  /**
   * Creates a component whose URI is the given activation URI of the default activation.
   */
  public static UIHttpManagerComponent createWithBaseURI(String uri)
    {
    return new ActivationLinkComponent(uri, false, null);
    }

  /**
   * Creates a component whose URI is the given activation URI of the given activation.
   */
  public static UIHttpManagerComponent createWithBaseURI(String uri, AdaptationName activation)
    {
    // Same as the overload above, but with a named activation instead of null.
    return new ActivationLinkComponent(uri, false, activation);
    }

  // ========================================================================
  // URI
  public abstract String getURIWithoutParameters();

  protected abstract boolean isActivationRoot();

  protected abstract boolean isForced();

  /**
   * Returns the URI with all the parameters of the component, encoded.
   */
  public final String getURIWithParameters()
    {
    // The subclass's base URI followed by the encoded parameters of getParameterMap.
    return appendParameters(getURIWithoutParameters());
    }

  /**
   * Returns the URI that opens the profile of the current user, with the parameters.
   */
  public final String getURIToMyProfileWithParameters()
    {
    return appendParameters(getProfileLink());
    }

  /**
   * Returns the link to the profile of the current user; only a sub-session knows it.
   */
  protected String getProfileLink()
    {
    // The default throws; isProfileUriUnsupported relies on this exception to detect that a
    // subclass gives no profile link.
    throw new UnsupportedOperationException();
    }

  public final boolean isProfileUriUnsupported()
    {
    try
      {
      // The link is built and discarded; returning normally means the subclass supports it.
      getProfileLink();
      return false;
      }
    catch (UnsupportedOperationException e)
      {
      return true;
      }
    }

  private String appendParameters(String uri)
    {
    StringBuilder result = new StringBuilder(uri);
    // Example: a base URI already containing '?' gets its first parameter after '&'; one without
    // gets it after '?'.
    char separator = uri.indexOf('?') < 0 ? '?' : '&';
    for (Map.Entry<String, String> entry : getParameterMap().entrySet())
      {
      // Null values are skipped, and the separator only switches to '&' after a pair is written,
      // so skipped entries leave no stray separator.
      if (entry.getValue() == null)
        {
        continue;
        }
      result.append(separator).append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
      separator = '&';
      }
    return result.toString();
    }

  private static String encode(String text)
    {
    try
      {
      // Form encoding escapes '&', '=' and spaces, so a value cannot break the query; UTF-8 is a
      // charset every Java platform supports, so the wrapped exception is not expected.
      return URLEncoder.encode(text, "UTF-8");
      }
    catch (UnsupportedEncodingException e)
      {
      throw new IllegalStateException(e);
      }
    }

  /**
   * Returns the parameters of the component, by name, in the order of the URI.
   */
  public final Map<String, String> getParameterMap()
    {
    // Linked map so the iteration order here is the order of the URI.
    Map<String, String> result = new LinkedHashMap<String, String>();
    List names = new ArrayList();
    // Names come from the settings; their values may be null and are only dropped when the URI is
    // written.
    this.settings.addParameterNames(names);
    for (Iterator it = names.iterator(); it.hasNext();)
      {
      String name = (String) it.next();
      result.put(name, this.settings.getParameterValue(name));
      }
    if (this.settings.getSelection().getServiceMode() != null)
      result.put(UIHttpConstants.PNAME_SERVICE_MODE, this.settings.getSelection().getServiceMode().format());
    if (this.scope != null)
      result.put(UIHttpConstants.PNAME_SCOPE, this.scope.format());
    if (this.closeButtonSpec != null)
      result.put(UIHttpConstants.PNAME_CLOSEBUTTON, this.closeButtonSpec.format());
    if (this.redirectionURI != null)
      result.put(UIHttpConstants.PNAME_REDIRECT, this.redirectionURI);
    if (this.returnCode != null)
      result.put(UIHttpConstants.PNAME_RETURN_CODE, this.returnCode.format());
    if (this.trackingInfo != null)
      result.put(UIHttpConstants.PNAME_TRACKING_INFO, this.trackingInfo);
    if (this.compareFilter != null)
      result.put(UIHttpConstants.PNAME_COMPARE_FILTER, this.compareFilter.format());
    if (this.serviceDeclarationKey != null)
      result.put(UIHttpConstants.PNAME_INTERACTION_SERVICE_DECLARATION_KEY, this.serviceDeclarationKey.format());
    // Only true is written; false is expressed by leaving the parameter out, matching how
    // initFromParameterMap reads it.
    if (this.interactionEnableReject)
      result.put(UIHttpConstants.PNAME_INTERACTION_ENABLE_REJECT, String.valueOf(true));
    // Added last: a specific parameter with the name of a built-in one replaces its value while
    // keeping the built-in's position.
    result.putAll(this.specificParameters);
    return result;
    }

  /**
   * Reads the component from the parameters of a request; the parameters that the
   * component does not know are kept as specific parameters.
   */
  public final void initFromParameterMap(Map parameterMap, HttpServletRequest request)
    {
    // Works on a copy so the caller's map is untouched; the settings and each takeParameter read
    // from this copy, and the final loop scans what is left in it.
    Map parameters = new HashMap(parameterMap);
    this.settings.loadFromParameterMap(parameters);
    String value = HttpRequestParameterHelper.takeParameter(UIHttpConstants.PNAME_SERVICE_MODE, parameters);
    if (value != null)
      this.settings.getSelection().setServiceMode(TServiceCallMode.parse(value));
    value = HttpRequestParameterHelper.takeParameter(UIHttpConstants.PNAME_SCOPE, parameters);
    // An unknown scope throws IllegalArgumentException out of this method, after the settings and
    // service mode are already set.
    if (value != null)
      this.scope = Scope.parse(value);
    value = HttpRequestParameterHelper.takeParameter(UIHttpConstants.PNAME_CLOSEBUTTON, parameters);
    if (value != null)
      this.closeButtonSpec = CloseButtonSpec.parse(value);
    // Redirection and tracking info are assigned even when absent, resetting them to null, while
    // scope, close button, return code, compare filter and declaration key keep their previous
    // value when absent.
    this.redirectionURI = HttpRequestParameterHelper.takeParameter(UIHttpConstants.PNAME_REDIRECT, parameters);
    value = HttpRequestParameterHelper.takeParameter(UIHttpConstants.PNAME_RETURN_CODE, parameters);
    if (value != null)
      this.returnCode = UIHttpManagerComponentReturnCode.parse(value);
    this.trackingInfo = HttpRequestParameterHelper.takeParameter(UIHttpConstants.PNAME_TRACKING_INFO, parameters);
    value = HttpRequestParameterHelper.takeParameter(UIHttpConstants.PNAME_COMPARE_FILTER, parameters);
    if (value != null)
      this.compareFilter = CompareFilter.parse(value);
    value = HttpRequestParameterHelper.takeParameter(UIHttpConstants.PNAME_INTERACTION_SERVICE_DECLARATION_KEY, parameters);
    if (value != null)
      this.serviceDeclarationKey = JBSServiceDeclarationKey.parse(value);
    value = HttpRequestParameterHelper.takeParameter(UIHttpConstants.PNAME_INTERACTION_ENABLE_REJECT, parameters);
    // Boolean.valueOf gives true only for "true", in any case; a missing parameter gives false.
    this.interactionEnableReject = Boolean.valueOf(value).booleanValue();
    for (Iterator it = parameters.entrySet().iterator(); it.hasNext();)
      {
      Map.Entry entry = (Map.Entry) it.next();
      Object entryValue = entry.getValue();
      // Servlet parameter maps hold String arrays: the first element is kept and an empty array is
      // skipped; other values are turned into strings.
      if (entryValue instanceof String[])
        entryValue = ((String[]) entryValue).length == 0 ? null : ((String[]) entryValue)[0];
      if (entryValue != null)
        this.specificParameters.put(String.valueOf(entry.getKey()), String.valueOf(entryValue));
      }
    }

  /**
   * Takes over the parameters of another component that are not about the selection.
   */
  protected final void propagateParametersFrom(Map parameterMap)
    {
    // Selection names, tracking info, null values, scope, close button, redirection and return
    // code are skipped; everything else, for instance the compare filter of another component's
    // getParameterMap, is kept as a specific parameter, overwriting one of the same name.
    List selectionNames = new ArrayList();
    this.settings.addParameterNames(selectionNames);
    for (Iterator it = parameterMap.entrySet().iterator(); it.hasNext();)
      {
      Map.Entry entry = (Map.Entry) it.next();
      String name = String.valueOf(entry.getKey());
      if (entry.getValue() == null || selectionNames.contains(name) || UIHttpConstants.PNAME_TRACKING_INFO.equals(name))
        continue;
      if (UIHttpConstants.PNAME_SCOPE.equals(name) || UIHttpConstants.PNAME_CLOSEBUTTON.equals(name)
          || UIHttpConstants.PNAME_REDIRECT.equals(name) || UIHttpConstants.PNAME_RETURN_CODE.equals(name))
        continue;
      this.specificParameters.put(name, String.valueOf(entry.getValue()));
      }
    }

  /**
   * Resets the selection and the values given as input to the user interface.
   */
  public final void resetInputParameters()
    {
    // Scope, close button, tracking info, rendering mode and history mode are kept; only the
    // selection and the input values are cleared.
    this.settings.reset();
    this.redirectionURI = null;
    this.returnCode = null;
    this.compareFilter = null;
    this.serviceDeclarationKey = null;
    this.interactionEnableReject = false;
    this.specificParameters.clear();
    }

  // ========================================================================
  // Selection
  public final void select(HomeKey home, AdaptationName dataSet, String xpath)
    {
    this.settings.getSelection().setInstanceSelection(home, dataSet, xpath);
    }

  public final void select(HomeKey home, AdaptationName dataSet)
    {
    select(home, dataSet, null);
    }

  /**
   * Selects the given data set, or the given record in its data set.
   */
  public final void selectInstanceOrOccurrence(Adaptation adaptation)
    {
    // A record is selected through its container data set plus the record's XPath; a data set is
    // selected with no XPath.
    if (adaptation.isTableOccurrence())
      {
      Adaptation dataSet = adaptation.getContainer();
      select(dataSet.getHome().getKey(), dataSet.getAdaptationName(), adaptation.toXPathExpression());
      return;
      }
    select(adaptation.getHome().getKey(), adaptation.getAdaptationName(), null);
    }

  /**
   * Selects a node of the given record.
   */
  public final void selectNode(Adaptation record, Path nodePath)
    {
    // The record is selected first, then the node path is set on the same selection.
    selectInstanceOrOccurrence(record);
    this.settings.getSelection().setRecordNodePath(nodePath);
    }

  /**
   * Selects a work item; if <code>selectAsCurrent</code>, the work item is started.
   */
  public final void selectWorkItem(boolean selectAsCurrent, WorkItemKey workItemKey)
    {
    // A work item is a record of the workflow executions data set, selected by the XPath derived
    // from its key, under the workflow category.
    HesSelectionSpec selection = this.settings.getSelection();
    selection.setFunctionalCategory(FunctionalCategory.getWorkflow());
    select(WorkflowExecutionsHomeSpec.BRANCH, WorkflowExecutionsHomeSpec.INSTANCE,
        WorkItemKeyBridge.getXpathExpression(workItemKey));
    this.settings.setStartWorkItem(selectAsCurrent);
    }

  public final void forceBranchToSelect(HomeKey homeKey)
    {
    this.settings.getSelection().setHomeKey(homeKey);
    }

  public final void setXPath(String xpath)
    {
    this.settings.getSelection().setXPath(xpath);
    }

  public final String getXPathString()
    {
    return this.settings.getSelection().getXPath();
    }

  public final String getXPathStringToCompareWith()
    {
    // Read from the secondary selection, the side of a comparison.
    return this.settings.getSecondarySelection().getXPath();
    }

  public final HomeKey getHomeKey()
    {
    return this.settings.getSelection().getHomeKey();
    }

  public final AdaptationReference getInstanceReference()
    {
    return this.settings.getSelection().getInstanceReference();
    }

  public final AdaptationReference getInstanceReferenceToCompareWith()
    {
    return this.settings.getSecondarySelection().getInstanceReference();
    }

  public final void setContentType(CfContentType contentType)
    {
    this.settings.getSelection().setInstanceContentType(contentType);
    }

  public final void setContentTypeToCompareWith(CfContentType contentType)
    {
    this.settings.getSecondarySelection().setInstanceContentType(contentType);
    }

  public final void setService(ServiceKey service)
    {
    this.settings.getSelection().setService(service);
    }

  public final ServiceKey getService()
    {
    return this.settings.getSelection().getService();
    }

  public final TServiceCallMode getServiceMode()
    {
    return this.settings.getSelection().getServiceMode();
    }

  public final void setServiceMode(TServiceCallMode mode)
    {
    this.settings.getSelection().setServiceMode(mode);
    }

  public final PerspectiveKey getViewKey()
    {
    return this.settings.getSelection().getPerspectiveKey();
    }

  public final void setViewKey(PerspectiveKey viewKey)
    {
    this.settings.getSelection().setPerspectiveKey(viewKey);
    }

  public final void setViewPublication(ViewPublicationName publicationName)
    {
    this.settings.getSelection().setViewPublication(publicationName);
    }

  public final void setFunctionalCategory(FunctionalCategory category)
    {
    this.settings.getSelection().setFunctionalCategory(category);
    }

  public final void setHriPath(HriPath hriPath)
    {
    this.settings.getSelection().setHriNodePath(hriPath);
    }

  public final TabularViewCustomizerKey getTabularViewCustomizerKey()
    {
    return this.settings.getSelection().getTabularViewCustomizerKey();
    }

  public final void setTabularViewCustomizerKey(TabularViewCustomizerKey customizerKey)
    {
    this.settings.getSelection().setTabularViewCustomizerKey(customizerKey);
    }

  // ========================================================================
  // Presentation
  public final Scope getScope()
    {
    return this.scope;
    }

  public final void setScope(Scope scope)
    {
    this.scope = scope;
    }

  public final CloseButtonSpec getCloseButtonSpec()
    {
    return this.closeButtonSpec;
    }

  public final void setCloseButtonSpec(CloseButtonSpec closeButtonSpec)
    {
    this.closeButtonSpec = closeButtonSpec;
    }

  public final String getRedirectionURI()
    {
    return this.redirectionURI;
    }

  public final void setRedirectionURI(String uri)
    {
    this.redirectionURI = uri;
    }

  public final void setReturnCode(UIHttpManagerComponentReturnCode returnCode)
    {
    this.returnCode = returnCode;
    }

  protected final void setTrackingInfo(String trackingInfo)
    {
    this.trackingInfo = trackingInfo;
    }

  public final CompareFilter getCompareFilter()
    {
    return this.compareFilter;
    }

  public final UIRenderingMode getRenderingMode()
    {
    return this.renderingMode;
    }

  public final void setRenderingMode(UIRenderingMode renderingMode)
    {
    this.renderingMode = renderingMode;
    }

  public final HvmHistoryMode getHistoryMode()
    {
    return this.historyMode;
    }

  public final void setHistoryMode(HvmHistoryMode historyMode)
    {
    this.historyMode = historyMode;
    }

  public final Locale getLocale()
    {
    return this.settings.getLocale();
    }

  public final String getUserLogin()
    {
    return this.settings.getUserName();
    }

  public final String getUserPassword()
    {
    return this.settings.getPassword();
    }

  public final Boolean getDisableAutoComplete()
    {
    return this.settings.getDisableAutoComplete();
    }

  // ========================================================================
  // Interaction
  public final InteractionKey getInteractionKey()
    {
    return this.settings.getInteractionKey();
    }

  public final void setInteractionKey(InteractionKey interactionKey)
    {
    this.settings.setInteractionKey(interactionKey);
    }

  public final void setInteractionEnableReject(boolean enableReject)
    {
    this.interactionEnableReject = enableReject;
    }

  public final JBSServiceDeclarationKey getServiceDeclarationKey()
    {
    return this.serviceDeclarationKey;
    }

  public final void setServiceDeclarationKey(JBSServiceDeclarationKey declarationKey)
    {
    this.serviceDeclarationKey = declarationKey;
    }

  public final void addSpecificParameter(String name, String value)
    {
    this.specificParameters.put(name, value);
    }

  public final Map getSpecificParameters()
    {
    // Read-only view backed by the live map, so later additions show through it.
    return Collections.unmodifiableMap(this.specificParameters);
    }

  public final String getSpecificParameterValue(String name)
    {
    return this.specificParameters.get(name);
    }

  /**
   * Gives the interaction the input parameters and the options of this component.
   */
  final void populateInteraction(Interaction interaction)
    {
    InteractionHelper.ParametersMap inputParameters = new InteractionHelper.ParametersMap();
    // Each specific parameter becomes a string input variable of the interaction; of the other
    // options only the enable-reject flag is passed.
    for (Map.Entry<String, String> entry : this.specificParameters.entrySet())
      {
      inputParameters.setVariableString(entry.getKey(), entry.getValue());
      }
    interaction.setInputParameters(inputParameters);
    interaction.setEnableReject(this.interactionEnableReject);
    }
  }
