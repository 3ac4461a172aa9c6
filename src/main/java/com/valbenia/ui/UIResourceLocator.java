package com.valbenia.ui;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.valbenia.schema.Path;
import com.valbenia.workflow.WorkItemKey;
import com.valbenia.workflow.WorkflowView;

import java.util.Locale;
import java.util.Map;

/**
 * Allows to get the URLs of web components and resources.
 * 
 */
public interface UIResourceLocator {

  /**
   * Creates an {@link UIHttpManagerComponent} for the root session.
   * 
   * @return an HTTP requests handler
   */
  public UIHttpManagerComponent createWebComponentForRootSession();
  
  /**
   * Creates an {@link UIHttpManagerComponent} for a sub-session.
   * 
   * @return an HTTP requests handler
   */
  public UIHttpManagerComponent createWebComponentForSubSession();
  
  /**
   * Returns the URL for selecting the given adaptation.
   */
  public String getURLForSelection(Adaptation adaptationTable)
    ;

  /**
   * Returns the URL of the given view on the given adaptation.
   */
   
  public String getURLForViewSelection(Adaptation adaptationTable,String viewName)
  ;

  /**
   * Returns the URL for selecting the given path in the given adaptation.
   */
  public String getURLForSelection(Adaptation adaptationInstance, Path pathInInstance)
    ;

  /**
   * Returns the URL for selecting the given adaptation home.
   */
  public String getURLForSelection(AdaptationHome schema)
    ; 

  /**
   * Returns the URL for selecting the given work item.
   */
  public String getURLForSelection(WorkItemKey workItemKey)
    ;
  /**
   * Returns the URL for selecting the given work item.
   * 
   * @param workItemKey the work item to select
   * @param viewGraphic whether the graphical view is used
   * @return the URL
   */
  public String getURLForSelection(
    WorkItemKey workItemKey,
    boolean viewGraphic)
    ;
  
  /**
   * Returns the URL for selecting the given workflow view.
   */
  public String getURLForSelection(WorkflowView workflowView)
    ;

  /**
   * Returns the URL of an Ajax component.
   * 
   * @param ajaxComponentName is the name of the ajax component
   * @return the URL of the ajax component
   */
  public String getURLForAjaxComponent(String ajaxComponentName);
  
  /**
   * Returns the URL of an Ajax component.
   * 
   * @param ajaxComponentName is the name of the ajax component
   * @param parameters the parameters of the URL
   * @return the URL of the ajax component
   */
  public String getURLForAjaxComponent(
    String ajaxComponentName,
    Map parameters);

  /**
   * Returns the URL of a resource.
   */
  public String getURLForResource(String resource)
      ;

  /**
   * Returns the URL of a resource of the given {@link ResourceType}.
   */
  public String getURLForResource(ResourceType type,String resource)
    ;
  
  /**
   * Returns the URL of a resource of the given {@link ResourceType} for the given locale.
   */
  public String getURLForResource(ResourceType type,String resource,Locale locale)
    ;

  /**
   * Returns the URL of a resource from the given module.
   */
  public String getURLForResource(
  String module,
  ResourceType type,
  String resource,
  Locale locale)
    throws ModuleNotFoundException
    ;
}
