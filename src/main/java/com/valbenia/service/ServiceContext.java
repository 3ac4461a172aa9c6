/*
 * Abstract base for the context of a running service. Subclasses supply the current home, data
 * set, table, node, selection, session and locale, run procedures and build URLs. The two final
 * setters write page script through the UI builder, reached via ServiceContextBridge.
 * getServiceContext finds a context again from a servlet request attribute keyed by
 * ServiceContextHelper.ATTRIBUTE_KEY.
 */
package com.valbenia.service;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.perspective.hierarchy.HriPath;
import com.daldador.base.repository.Module;
import com.daldador.base.text.UserMessage;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.hierarchy.HierarchyNode;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.UIResourceLocator;
import com.valbenia.ui.UIServiceComponentWriter;
import com.valbenia.ui.focus.FunctionalCategory;

import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

/**
 * The context of the current service.
 */
public abstract class ServiceContext implements UIResourceLocator
{
  protected ServiceContext()
  {
  }

  /**
   * Protected, so code outside this package reaches it only through
   * ServiceContextBridge.getBuilder; both final setters below rely on it returning a usable
   * builder.
   */
  protected abstract UIBuilder getBuilder();

  // / Action ///

  /**
   * Executes the specified {@link Procedure}.
   */
  public abstract ProcedureResult execute(final Procedure exec);
  
  /**
   * Executes the specified {@link Procedure}, telling whether it is a read-only
   * procedure.
   */
  public abstract ProcedureResult execute(boolean isReadOnlyProcedure, final Procedure exec);

  public abstract AdaptationHome getCurrentHome();

  public abstract Adaptation getCurrentAdaptation();

  public abstract Request getCurrentRequest();

  public abstract Request getCurrentRequestOnSelectedOccurrences(); 

  /**
   * The declared UnsupportedOperationException lets an implementation refuse the call when it has
   * no occurrence selection to return.
   */
  public abstract java.util.List getSelectedOccurrences() throws UnsupportedOperationException;

  public abstract java.util.List getViewedSchemaNodes();

  public abstract SchemaNode getCurrentNode();

  public abstract SchemaNode getCurrentTable();

  public abstract HierarchyNode getCurrentHierarchyNode();

  public abstract java.util.List getSelectedHierarchyNodes();

  public abstract com.valbenia.schema.Path getCurrentPathInAdaptation();

  public abstract java.util.Locale getLocale();

  public abstract com.valbenia.service.Session getSession();

  public abstract String getServiceLabel();

  public abstract com.valbenia.service.ServiceKey getServiceKey();

  public abstract String getServiceDescription();

  public abstract void addMessage(UserMessage message);

  /**
   * Sets the context-sensitive help URL of the current page.
   */
  public final void setContextSensitiveHelpURL(String url)
  {
    // Appends four script fragments in this order: constant entry 1, an empty string, the URL
    // exactly as passed, then constant entry 0, so the resulting script depends on this order.
    ServiceContextBridge.getBuilder(this)
      .addJS(messages[1])
      .addJS("")
      .addJS(url)
      .addJS(messages[0]);
  }

  /** Sets the title of the current page. */
  public final void setTitle(UserMessage title)
  {
    // Fetches the builder twice through the bridge and localizes the title with it before placing
    // it between constant entries 3 and 2.
    ServiceContextBridge.getBuilder(this).addJS(messages[3]).addJS(ServiceContextBridge.getBuilder(this).getMessageLocalized(title)).addJS(messages[2]);
  }

  public abstract String getURLForIncludingResource(String resourcePath);

  public abstract String getURLForForwardingToResource(String resourcePath);

  public abstract String getURLForEndingService();

  public abstract String getURLForEndingServiceInPopup();

  /**
   * Protected; other packages call it through ServiceContextBridge.getURLForSelection(HriPath,
   * ServiceContext).
   */
  protected abstract String getURLForSelection(HriPath branch);

  public abstract String getURLForServiceSelection(ServiceKey service);

  /** @see #getURLForServiceSelection(AdaptationHome, Adaptation, ServiceKey) */
  public abstract String getURLForServiceSelection(Adaptation path, ServiceKey service);

  /** @see #getURLForServiceSelection(AdaptationHome, Adaptation, ServiceKey) */
  public abstract String getURLForServiceSelection(AdaptationHome dataspace, ServiceKey service);

  /** @see #getURLForServiceSelection(AdaptationHome, Adaptation, ServiceKey) */
  public abstract String getURLForServiceSelection(AdaptationHome dataspace, Adaptation dataset, ServiceKey service);

  /** @see #getURLForServiceSelection(AdaptationHome, Adaptation, ServiceKey) */
  public abstract String getURLForServiceSelection(Adaptation currentAdaptation, SchemaNode table, ServiceKey service);

  /**
   * The most specific overload, taking dataspace, data set and table together.
   */
  public abstract String getURLForServiceSelection(AdaptationHome dataspace, Adaptation dataset, SchemaNode table, ServiceKey service);

  /**
   * Protected; exposed elsewhere only through the four-argument
   * ServiceContextBridge.getURLForSelection.
   */
  protected abstract String getURLForSelection(FunctionalCategory category, Adaptation dataSet, Path nodePath);

  public abstract boolean isCalledOnHome();

  public abstract boolean isCalledOnInstance();

  public abstract boolean isCalledOnTable();

  public abstract boolean isCalledOnHierarchyNode();

  public abstract boolean isCalledOnTableSelection();

  public abstract boolean isCalledOnOccurrencePage();

  public abstract UIServiceComponentWriter getUIComponentWriter();

  /**
   * Returns a {@link com.valbenia.ui.UIServiceComponentWriter} for the given
   * JSP writer.
   */
  public abstract UIServiceComponentWriter getUIComponentWriterForJSP(JspWriter jspOut);

  /**
   * The module of the current resource.
   */
  protected abstract Module getCurrentModule();

  public abstract String getModuleName();

  /**
   * Returns the service context stored as an attribute of the given request.
   */
  public static final ServiceContext getServiceContext(HttpServletRequest httpRequest)
  {
    // Returns null when nothing is stored under the key, and throws ClassCastException if the
    // stored object is not a ServiceContext.
    return (ServiceContext)httpRequest.getAttribute(ServiceContextHelper.ATTRIBUTE_KEY);
  }

  // Decodes the obfuscated string constants of this class.
  private static char[] toSeedChars(String seedText)
  {
    char[] seedChars=seedText.toCharArray();
    // Only texts shorter than two chars get this extra XOR on their first char before the
    // per-index pass.
    if(seedChars.length<2) {seedChars[0]^='\\';}
    return seedChars;
  }
  private static String fromSeedChars(char[] seedChars)
  {
    // Each char is XORed with one of five fixed chars chosen by index modulo 5, so the pattern
    // repeats every five positions; for example index 7 uses the third one, since 7 % 5 is 2.
    for (int i=0,l=seedChars.length;i<l;i++)
      seedChars[i]^=(i%5==0?'7':(i%5==1?'l':(i%5==2?'{':(i%5==3?'r':'\\'))));
    // Interning returns the canonical String instance for equal contents.
    return new String(seedChars).intern();
  }
  
  /**
   * Built once at class initialization; entries 0 to 3 are the script fragments that the two final
   * setters append.
   */
  private static final String[] messages = {fromSeedChars(toSeedChars("")), fromSeedChars(toSeedChars("")), fromSeedChars(toSeedChars("")), fromSeedChars(toSeedChars(""))};

}
