package com.valbenia.ui;

import com.daldador.adaptation.Adaptation;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;

import java.util.Locale;

/**
 * Rendering context of an occurrence label in a drop down lists or an input field.   
 *  
 * 
 */
public interface UILabelRendererContext extends UIBodyWriter{
  
  /**
   * The locale of the user currently in the Console.
   * @return the locale of the current session
   */
  public abstract java.util.Locale getLocale();

  /**
   * Get a URL for a Built-in resource, a Resource of the current module, 
   * or a Resource of a Dependent module located under a URL root. The XML descriptors 
   * must have been changed and taken into account for displayed pages to contain this new resource.
   * <p>
   * This method generates a URL for an external resource (i.e. images, ...) of the current web application, 
   * according to the current repository state and the reference resolution in dependent modules.
   * </p>
   * <p>
   * Since resources of dependent modules referenced with resources of the current module are also resolved, 
   * the XML descriptors must have been changed and taken into account for displayed pages to contain a new resource.
   * </p>
   * @param resourceType the type of the searched resource: images, css, javascripts.
   * @param resourceName the path relative to the root of the resource type of the searched resource: "masterpage.css", "data/msn.xml", ...
   * @see ResourceType 
   * @return the URL for the searched resource.
   */
  public abstract String getURLForResource(ResourceType resourceType, String resourceName);
  
  /**
   * Get a URL for a Built-in resource, a Resource of the current module, 
   * or a Resource of a Dependent module located under a URL root. The XML descriptors 
   * must have been changed and taken into account for displayed pages to contain this new resource. 
   * <p>
   * This method generates a URL for an external resource (i.e. images, ...) of the current web application, 
   * according to the current repository state and the reference resolution in dependent modules.
   * </p>
   * <p>
   * Since resources of dependent modules referenced with resources of the current module are also resolved, 
   * the XML descriptors must have been changed and taken into account for displayed pages to contain a new resource.
   * </p>
   * @param resourceType the type of the searched resource: images, css, javascripts.
   * @param resourceName the path relative to the root of the resource type of the searched resource: "masterpage.css", "data/msn.xml", ...
   * @param locale the locale for which the resource is wanted
   * @see ResourceType 
   * @return the URL for the searched resource.
   */
  public abstract String getURLForResource(ResourceType resourceType, String resourceName, Locale locale);
  
  /**
   * Get a URL for for a Built-in resource, a Resource of the current module, 
   * or a Resource of a Dependent module located under a URL root. The XML descriptors 
   * must have been changed and taken into account for displayed pages to contain this new resource. 
   * <p>
   * This method generates a URL for an external resource (i.e. images, ...) of the current web application, 
   * according to the current repository state and the reference resolution in dependent modules.
   * </p>
   * <p>
   * Since resources of dependent modules referenced with resources of the current module are also resolved, 
   * the XML descriptors must have been changed and taken into account for displayed pages to contain a new resource.
   * </p>
   * @param moduleAlias - The alias of a module declared as a dependency of the current module in the Home Dependency Registry, 
   * or <code>{@link ModuleAlias#CurrentWebApp}</code> for the current module. 
   * @param resourceType the type of the searched resource: images, css, javascripts.
   * @param resourceName the path relative to the root of the resource type of the searched resource: "masterpage.css", "data/msn.xml", ...
   * @param locale -  The locale for which the resource is wanted.
   * @see ResourceType 
   * @return the URL for the searched resource.
   */
  public abstract String getURLForResource(String moduleAlias, ResourceType resourceType, String resourceName, Locale locale) 
  throws ModuleNotFoundException;

  /**
   * Gets the current occurrence. 
   * @return the occurrence containing the displayed node
   */
  public abstract Adaptation getOccurrence();
  
  /** 
   * @param path the path of the node to display
   * @param inJavaScriptScript whether the value is displayed inside a JavaScript script
   * @return the occurrence value
   */
  public abstract String displayOccurrenceValue(Path path, boolean inJavaScriptScript);

  
  /**
   * @return the label built with the default pattern. 
   * Look for <code>InputPattern</code> in the schema descriptor to see the default pattern.
   * @see com.daldador.adaptation.LabelForDisplay
   * @see com.valbenia.ui.UILabelRenderersHelper
   */
  public abstract String getLabelFromDefaultPattern();
  
  /**
   * @return the current service session
   */
  public abstract Session getSession();

}
