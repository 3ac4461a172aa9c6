/*
 * Extends SessionContext into an abstract manager context whose subclasses report the current
 * selection, adaptation, home and record-editing state. The concrete getters read the initial
 * request from one UIHttpManagerComponent built per instance. When that component is absent, they
 * fall back to null, false, Scope.FULL or CloseButtonSpec.LOGOUT. Each context also owns a
 * unique-id counter and a TypedExtensionsRegistry. A static initializer fills the strings used for
 * the component's base URI, its dataset name and the id prefix before any instance is created.
 */
package com.daldador.core.session;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.CfContentType;
import com.daldador.adaptation.uifacade.CfContentHolder;
import com.daldador.adaptation.uifacade.CfNodeHolder;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.AbstractDataModelStructureContext;
import com.valbenia.hierarchy.HierarchyNode;
import com.valbenia.history.tableview.HvtSettings;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.extensions.JBSServiceDeclarationKey;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.SessionSelection;
import com.valbenia.service.comparison.CompareFilter;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.UIPolicy;
import com.valbenia.ui.dynamictyping.TypedExtensionsRegistry;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.view.TabularViewCustomizerKey;

import java.util.Locale;

public abstract class AbstractManagerContext extends SessionContext

{
  public abstract HierarchyNode getSelectedHierarchyNode();
  
  public abstract Adaptation getSelectedRecordAdaptation();
  
  public abstract SessionSelection getSessionSelection();
  
  public abstract Adaptation getCurrentAdaptation();
  
  public abstract AdaptationHome getCurrentHome();
  
  public abstract ValueContext getValueContext();
  
  /**
   * Like the other initial-request getters, this returns its fallback when there are no initial
   * request parameters and otherwise reads the value from them.
   */
  public final AdaptationName getInitialRequestDataSetReference()
  {
    if (getInitialRequestParameters() == null) {
      return null;
    }
    return getInitialRequestParameters().getInstanceReference();
  }
  

  public final AdaptationName getInitialRequestDataSetReferenceToCompareWith()
  {
    if (getInitialRequestParameters() == null) {
      return null;
    }
    return getInitialRequestParameters().getInstanceReferenceToCompareWith();
  }
  

  public final TabularViewCustomizerKey getInitialRequestTabularViewCustomizerKey()
  {
    if (getInitialRequestParameters() == null) {
      return null;
    }
    // This key is read through UIHttpManagerComponentBridge rather than through a getter on the
    // component, as are auto-complete, work-item start, service declaration key and page size.
    return UIHttpManagerComponentBridge.getTabularViewCustomizerKey(getInitialRequestParameters());
  }
  

  /**
   * Never returns null: missing parameters and a null scope on the parameters both become
   * Scope.FULL.
   */
  public final UIHttpManagerComponent.Scope getInitialRequestScope()
  {
    if (getInitialRequestParameters() == null) {
      return UIHttpManagerComponent.Scope.FULL;
    }
    UIHttpManagerComponent.Scope scope = getInitialRequestParameters().getScope();
    if (scope == null) {
      scope = UIHttpManagerComponent.Scope.FULL;
    }
    return scope;
  }
  

  public final CompareFilter getInitialRequestCompareFilter()
  {
    if (getInitialRequestParameters() == null) {
      return null;
    }
    return getInitialRequestParameters().getCompareFilter();
  }
  

  /**
   * Only missing parameters default to LOGOUT. When parameters exist, whatever spec they hold is
   * returned unchanged.
   */
  public final UIHttpManagerComponent.CloseButtonSpec getInitialRequestCloseButtonSpec()
  {
    if (getInitialRequestParameters() == null) {
      return UIHttpManagerComponent.CloseButtonSpec.LOGOUT;
    }
    return getInitialRequestParameters().getCloseButtonSpec();
  }
  

  public final HomeKey getInitialRequestHomeKey()
  {
    if (getInitialRequestParameters() == null) {
      return null;
    }
    return getInitialRequestParameters().getHomeKey();
  }
  

  /**
   * The Boolean is boxed so that a missing request gives null, kept apart from an explicit false.
   */
  public final Boolean getInitialRequestDisableAutoComplete()
  {
    if (getInitialRequestParameters() == null) {
      return null;
    }
    return UIHttpManagerComponentBridge.getDisableAutoComplete(getInitialRequestParameters());
  }
  

  /**
   * Unlike the neighbouring getters, a missing request gives false here, not null.
   */
  public final boolean isInitialRequestStartingWorkItem()
  {
    if (getInitialRequestParameters() == null) {
      return false;
    }
    return UIHttpManagerComponentBridge.isStartingWorkItem(getInitialRequestParameters());
  }
  

  public final java.util.Locale getInitialRequestLocale()
  {
    if (getInitialRequestParameters() == null) {
      return null;
    }
    return getInitialRequestParameters().getLocale();
  }
  

  public final String getInitialRequestLogin()
  {
    if (getInitialRequestParameters() == null) {
      return null;
    }
    return getInitialRequestParameters().getUserLogin();
  }
  
  /**
   * Built once per instance from entry 2 as the base URI and entry 1 as the dataset name. This
   * class never reassigns it, so the getters' null branches apply only if createWithBaseURI itself
   * returns null.
   */
  private UIHttpManagerComponent initialRequestParameters = 
  
    UIHttpManagerComponent.createWithBaseURI(decodedStrings[2], AdaptationName.forName(decodedStrings[1]));
  






  public final UIHttpManagerComponent getInitialRequestParameters()
  {
    return this.initialRequestParameters;
  }
  

  public final String getInitialRequestPassword()
  {
    if (getInitialRequestParameters() == null) {
      return null;
    }
    return getInitialRequestParameters().getUserPassword();
  }
  

  public final String getInitialRequestRedirectionURI()
  {
    if (getInitialRequestParameters() == null) {
      return null;
    }
    return getInitialRequestParameters().getRedirectionURI();
  }
  

  public final ServiceKey getInitialRequestService()
  {
    if (getInitialRequestParameters() == null) {
      return null;
    }
    return getInitialRequestParameters().getService();
  }
  


  public final JBSServiceDeclarationKey getInitialRequestServiceDeclarationKey()
  {
    if (getInitialRequestParameters() == null) {
      return null;
    }
    return UIHttpManagerComponentBridge.getServiceDeclarationKey(getInitialRequestParameters());
  }
  

  public final String getInitialRequestXPathString()
  {
    if (getInitialRequestParameters() == null) {
      return null;
    }
    return getInitialRequestParameters().getXPathString();
  }
  

  public final String getInitialRequestXPathStringToCompareWith()
  {
    if (getInitialRequestParameters() == null) {
      return null;
    }
    return getInitialRequestParameters().getXPathStringToCompareWith();
  }
  

  public final Integer getInitialRequestPageSize()
  {
    if (getInitialRequestParameters() == null) {
      return null;
    }
    return UIHttpManagerComponentBridge.getPageSize(getInitialRequestParameters());
  }
  
  private int uniqueIdCounter = 0;
  
  /**
   * Created with the context and returned as is by getExtensions, so every caller shares one
   * registry per context.
   */
  private final TypedExtensionsRegistry extensions = new TypedExtensionsRegistry();
  
  /**
   * The counter is incremented before formatting, so the first id is the entry-0 prefix followed
   * by 1, then 2. The counter is per instance, so two contexts can produce the same id.
   */
  public final String getNewUniqueId()
  {
    this.uniqueIdCounter += 1;
    return decodedStrings[0] + Integer.toString(this.uniqueIdCounter);
  }
  
  public final TypedExtensionsRegistry getExtensions()
  {
    return this.extensions;
  }
  
  public abstract CfContentHolder getContentHolder();
  
  public abstract CfContentHolder getRecordContentHolder();
  
  public abstract CfNodeHolder getRootNode(ValidationContext validationContext, char kind, Path path);
  
  public abstract HomeKey getSelectedHomeKey();
  
  public abstract FunctionalCategory getSelectedFunctionalCategory();
  
  public abstract CfContentType getSelectedInstanceContentType();
  
  public abstract AdaptationReference getSelectedInstanceReference();
  
  public abstract Path getSelectedNodePath();
  
  public abstract Path getSelectedRecordNodePath();
  
  public abstract String getSelectedRecordPredicate();
  
  public abstract UIPolicy getUIPolicy();
  
  /**
   * Final, so every manager context reports true here.
   */
  @Override
  public final boolean isManagerContext()
  {
    return true;
  }
  
  public abstract boolean isRecordSelected();
  
  /**
   * isCreatingRecord is checked first; isDuplicatingRecord is called only when it is false.
   */
  public final boolean isCreatingOrDuplicatingRecord()
  {
    return (isCreatingRecord()) || (isDuplicatingRecord());
  }
  
  public abstract boolean isCreatingRecord();
  
  public abstract boolean isDuplicatingRecord();
  
  public abstract boolean isDisplayingSubSessionLink();
  
  /**
   * The answer comes from the session returned by getSession, not from state held in this context.
   */
  public final boolean isUserAdministrator()
  {
    return getSession().isUserAdministrator();
  }
  

  /**
   * Runs once at class load, before any instance field initializer. That way decodedStrings is
   * filled before initialRequestParameters reads entries 1 and 2 and before getNewUniqueId reads
   * entry 0. The local array is assigned to the field only after all three entries are set.
   */
  static
  {
    String[] strings = new String[3];
    decodedConstant = decode(prepare(""));
    strings[0] = decode(prepare(""));
    strings[1] = decode(prepare(""));
    strings[2] = decode(prepare(""));
    decodedStrings = strings;
  }
  
  private static final String decodedConstant;
  
  public abstract HvtSettings getHistoryTableViewSettings();
  
  public abstract AbstractDataModelStructureContext getAbstractDataModelStructureContext();
  
  private static final String[] decodedStrings;
  
  /**
   * A text shorter than two characters has its first character XORed with 0x3A before decode
   * applies its key. Longer texts pass through unchanged.
   */
  private static char[] prepare(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2)
    {
      chars[0] ^= 0x3A;
    }
    return chars;
  }
  

  // Decodes an XOR-obfuscated string constant with a five-step repeating key.
  private static String decode(char[] chars)
  {
    // The index modulo 5 picks the key, so index 0 uses 83 and index 7, with remainder 2, uses 96.
    // The result is interned, so equal decoded texts share one String instance.
    int length = chars.length;
    for (int i = 0; i < length; i++) {
      int key;
      switch (i % 5)
      {
      case 0: 
        key = 83; break;
      case 1: 
        key = 31; break;
      case 2: 
        key = 96; break;
      case 3: 
        key = 72; break;
      default: 
        key = 58;
      }
      
      chars[i] = ((char)(chars[i] ^ key));
    }
    return new String(chars).intern();
  }
}
