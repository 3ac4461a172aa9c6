package com.valbenia.addon.utils;

import com.daldador.adaptation.SessionImpl;
import com.valbenia.service.Session;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.view.TabularViewCustomizerKey;
import com.valbenia.ui.view.ViewPublicationName;

/**
 * Provides utility methods to manage the HTTP Manager component used to control a standard web page
 * of the EBX<sup>&reg;</sup> user interface.
 */
public final class AddonWebComponentUtils {
  /**
   * Set a specific parameters to an HTTP Manager Component.
   * 
   * @param httpMc the component whose parameter is to be set
   */
  public final static void addSpecificParameters(
    UIHttpManagerComponent httpMc, String key, String value) {

    // The key/value pair is attached to the component through the bridge.
    // getSpecificParameterValue reads it back with the same key.
    UIHttpManagerComponentBridge.addSpecificParameter(httpMc, key, value);
  }

  /**
   * Returns the value of a specific parameter stored in the specified session.
   * 
   * @param session the session where the parameters are stored
   * 
   * @return the value of a specific parameter, or <code>null</code> if the parameter is not found
   */
  public final static String getSpecificParameterValue(Session session, String key) {

    // A null session gives null. Any non-null session must be a SessionImpl, or the cast throws
    // ClassCastException.
    return (session == null) ? null
      : getSpecificParameterValue(((SessionImpl) session).getManagerParameter(), key);
  }

  /**
   * Returns the value of a specific parameter stored in the specified HTTP Manager component.
   * 
   * @param httpMc the HTTP Manager component where the parameters are stored
   * 
   * @return the value of a specific parameter, or <code>null</code> if the parameter is not found
   */
  public final static String getSpecificParameterValue(
    UIHttpManagerComponent httpMc, String key) {

    // A null component gives null instead of reaching the bridge.
    return (httpMc == null) ? null
      : UIHttpManagerComponentBridge.getSpecificParameterValue(httpMc, key);
  }

  /**
   * Programmatically defines the specified Tabular View Customizer.
   * <p>
   * <i><b>Warning:</i></b> Restrictions must be defined in order that the customizer can only be
   * defined when executing a custom web components like data view...
   * </p>
   * 
   * @param httpMc the http manager component calling the web component
   * @param moduleName the module name
   * @param customizerName the Tabular View Customizer name
   */
  public final static void setTabularViewCustomizer(
    UIHttpManagerComponent httpMc, String moduleName, String customizerName) {

    // The key is identified by both the module name and the customizer name, so both must match
    // the registered customizer.
    final TabularViewCustomizerKey tabularViewCustomizerKey =
      TabularViewCustomizerKey.forModuleNameAndCustomizerName(moduleName, customizerName);

    // The bridge takes the key first and the component second, the reverse order of this method's
    // parameters.
    UIHttpManagerComponentBridge.setTabularViewCustomizerKey(tabularViewCustomizerKey, httpMc);
  }

  /**
   * Programmatically defines the specified publication of the ViewName.
   * 
   * @param viewPublicationName the view publication name
   * @param httpMc the current {@link com.valbenia.ui.UIHttpManagerComponent
   * UIHttpManagerComponent} used for the publication
   */
  public final static void setViewPublication(
    ViewPublicationName viewPublicationName, UIHttpManagerComponent httpMc) {

    // The bridge takes the arguments in the same order as this method, with the publication name
    // first.
    UIHttpManagerComponentBridge.setViewPublication(viewPublicationName, httpMc);
  }
}
