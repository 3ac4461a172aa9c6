package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.base.repository.Module;
import com.daldador.base.text.bean.Label;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIRichComponentAppender;
import com.valbenia.hierarchy.HierarchyNode;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.UIInternalPopupFactory;
import com.valbenia.ui.UILabelRendererContextImpl_WithUIBuilder;
import com.valbenia.ui.UILabelRendererForHierarchyContext;
import com.valbenia.workflow.WorkItemKey;
import com.valbenia.workflow.WorkItemKeyBridge;
import com.valbenia.workflow.WorkflowView;
import com.valbenia.workflow.WorkflowViewHelper;

import java.util.Map;

/**
 * Implementation of
 * {@link com.valbenia.ui.UILabelRendererForHierarchyContext}
 * interface.
 */
public final class UILabelRendererForHierarchyContextImpl
    extends UILabelRendererContextImpl_WithUIBuilder
    implements UILabelRendererForHierarchyContext {

  private final HriNode hriNode;
  private boolean displayDefaultIcon = true;
  private boolean defaultLinkEnabled = true;
  private boolean calledFromRecordForm = false;
  private Label rootHriNodeLabel;

  //Construction
  public
    UILabelRendererForHierarchyContextImpl
    (
       HriNode hriNode
     , UIBuilder uiBuilder
     , UIRichComponentAppender appender
    )
  {
    super(uiBuilder, appender);
    this.hriNode = hriNode;
  }

  /**
   * Gets the occurrence that is associated to the hierarchy node for which the
   * label specified in the hierarchy will be displayed.
   */
  public Adaptation getOccurrence() {
    return hriNode.getOccurrence();
  }

  
  public Object getEnumerationValue() {
    return hriNode.getEnumerationValue();
  }

  /**
   * Tests if the hierarchy node relating to this context is the parent of
   * orphans.
   * 
   * @return true if the hierarchy node for which the label is computed is the
   *         parent of orphans.
   */
  public boolean isOrphansParent() {
    return hriNode.isOrphansParent();
  }

  /**
   * Tests if the hierarchy node relating to this context is a root.
   * 
   * @return true if this context is associated to a root.
   */
  public boolean isRoot() {
    return hriNode.isRoot();
  }

  /**
   * Tests if the hierarchy node relating to this context is a target node.
   * 
   * @return true if the hierarchy node relating to this context is a target
   *         node, false otherwise.
   */
  public boolean isTarget() {
    return hriNode.isTarget();
  }

  /**
   * Tests if the hierarchy node relating to this context is a terminal node.
   * 
   * @return true if the hierarchy node relating to this context is a terminal
   *         node, false otherwise.
   */
  public boolean isTerminal() {
    return hriNode.isTerminal();
  }

  /**
   * Tests if the hierarchy node relating to this context is a node of
   * enumeration links.
   * 
   * @return true if the hierarchy node relating to this context is a node of
   *         enumeration links, false otherwise.
   */
  public boolean isEnumerationNode() {
    return hriNode.isEnumerationNode();
  }

  public HierarchyNode getHierarchyNode() {
    return hriNode;
  }
  
  /**
   * Gets whether the default icon must be displayed.
   * 
   * @return true if the default is displayed.
   */
  public boolean isDisplayDefaultIcon() {
    return displayDefaultIcon;
  }

  /**
   * Sets whether the default icon must be displayed.
   * 
   * @param displayDefaultIcon display default icon or not.
   */
  public void setDefaultIconDisplayed(boolean displayDefaultIcon) {
    this.displayDefaultIcon = displayDefaultIcon;
  }

  /**
   * Gets whether the content of this node must be a link.
   * 
   * @return true if the content must be a link.
   */
  public boolean isDefaultLinkEnabled() {
    return defaultLinkEnabled;
  }
  
  /**
   * Tells if this context is instanciated for the 'recordForm' decorator.
   * 
   * @param calledFromRecordForm set to true if the context is instanciated
   *           during a record form display.
   */
  public final void setCalledFromRecordForm(boolean calledFromRecordForm) {
    this.calledFromRecordForm = calledFromRecordForm;
  }

  /**
   * Tells if this context is instanciated for the 'recordForm' decorator.
   * 
   * @return True if the context is instanciated during a record form display.
   */
  public boolean isCalledFromRecordForm() {
    return this.calledFromRecordForm;
  }
  
  /**
   * Sets whether the content of this node must be a link.
   * 
   * @param defaultLinkEnabled true if the content must be a link.
   */
  public final void setDefaultLinkEnabled(boolean defaultLinkEnabled) {
    this.defaultLinkEnabled = defaultLinkEnabled;
  }

  public Module getModule() {
    return AdaptationBridge.toCfContent(getOccurrence().getContainer()).getModule();
  }

  /**
   * Computes the default label from the hierarchy node.
   * 
   * @return the label computed.
   */
  @Override
  public String getLabelFromDefaultPattern() {
    UIBuilder uiBuilder = getBuilder();
    UIRichComponentAppender appender = new UIRichComponentAppender();
    UILabelRendererForHierarchyContextImpl context =
        new UILabelRendererForHierarchyContextImpl(hriNode, uiBuilder, appender);
    hriNode.appendLabel(true, context);
    return appender.getHTML();
  }

  /**
   * Not supported: always throws {@link UnsupportedOperationException}.
   */
  public String getURLForAjaxComponent(
    String componentName) {
  	throw new UnsupportedOperationException(messages[7]);
  }

  /**
   * Not supported: always throws {@link UnsupportedOperationException}.
   */
  public String getURLForAjaxComponent(
    String componentName
  , Map parameters
  ) {
	  throw new UnsupportedOperationException(messages[0]);
  }

  /**
   * Gets a URL for getting the specified resource from the module.
   * @param resourcePath the path of the resource
   * @return the URL for getting the resource
   */
  public String getURLForResource(
    String resourcePath
  ) {
    return getBuilder().getURLForNotLocalizedResource(getModule(), resourcePath);
  }

  /**
   * Creates a new web component for the root session. This instance can be used
   * to navigate in a new web page.
   * @return the instance of the root web component created
   */
  public UIHttpManagerComponent 
    createWebComponentForRootSession() 
  {
    return UIHttpManagerComponentBridge.createWebComponentForRootSession(getBuilder());
  }

  /**
   * Creates a new web component for the current sub session. This instance can
   * be used to navigate in a new popup window or a new workspace tab.
   * @return the instance of the web component created
   */
  public UIHttpManagerComponent
    createWebComponentForSubSession() 
  {
    return
        UIHttpManagerComponentBridge.createWebComponentForSubSession(getBuilder());
  }
  
  public String getURLForSelection(
    Adaptation record
  ) {
    return this.getURLForSelection(record, null);
  }

  /**
   * Returns a URL to select the record in the specified view.
   * The URL will be in the target (workspace tab, main area of a portal, etc.),
   * if it refers to the same web component session.
   * 
   * @param record the record.
   * @param viewName the name of the view to select.
   * @return A URL.
   */
  public String getURLForViewSelection(
      Adaptation record, String viewName) {
    return getBuilder().getLinkFactory().getLink(
      record.getHome(), record, viewName);
  }
  /**
   * Returns a URL to select the record in the default view.
   * The URL will be in the target (workspace tab, main area of a portal, etc.),
   * if it refers to the same web component session.
   * 
   * @param record the record.
   * @param node the node to select (can be null).
   * @return A URL.
   */
  public String getURLForSelection(
    Adaptation record
  , Path node
  ) {
    return getBuilder().getLinkFactory().getLink(record, node);
  }

  /**
   * Returns a URL to select a dataspace in the default view.
   * The URL will be in the target (workspace tab, main area of a portal, etc.),
   * if it refers to the same web component session.
   * 
   * @param dataSpace the dataspace.
   * @return A URL.
   */
  public String getURLForSelection(
    AdaptationHome dataSpace
  ) {
    return getBuilder().getLinkFactory().getLink(dataSpace);
  }

  /**
   * Returns a URL to select a task in all the views.
   * The URL will be in the target (workspace tab, main area of a portal, etc.),
   * if it refers to the same web component session.
   * 
   * @param workItem the work item.
   * @return A URL.
   */
  public String getURLForSelection(
    WorkItemKey workItem
  ) {
    return getURLForSelection(workItem, false);
  }

  /**
   * Returns a URL to select a task in all the views.
   * The URL will be in the target (workspace tab, main area of a portal, etc.),
   * if it refers to the same web component session.
   * 
   * @param workItem
   *          the work item.
   * @param byContextRoot
   *          Specifies whether to include the context root.
   * @return A URL.
   */
  public final String getURLForSelection(WorkItemKey workItem, boolean byContextRoot) {
    return WorkItemKeyBridge.getURLForSelection(
      workItem, byContextRoot, getBuilder());
  }

  /**
   * Returns a URL to select the workflow manager.
   * The URL will be in the target (workspace tab, main area of a portal, etc.),
   * if it refers to the same web component session.
   * 
   * @param workflowManager the workflow view.
   * @return A URL.
   */
  public final String getURLForSelection(
      WorkflowView workflowManager) {
    return getBuilder().getLinkFactory().getLinkToWorkflow(
        WorkflowViewHelper.getWorkflowMode(workflowManager));
  }

  /**
   * Gets a URL for selecting the current node.
   * @return the URL for selecting the current node.
   */
  public String getURLForSelectingCurrentNode() {
    return getBuilder().getLinkFactory().getLink(hriNode.getPath());
  }

  /**
   * Adds a link which allows to open a preview popup. The label must be already
   * build.
   * 
   * @param popupLabel
   *          The label which will be displayed to open the popup. It can be a
   *          simple label or an icon.
   * @param popupContent
   *          The popup content in XHTML.
   */
  public void addPreviewLink(
      String popupLabel
      , String popupContent
    ) {
    this.addPreviewLink(popupLabel, popupContent, true);
  }

  /**
   * Adds a link which allows to open a preview popup.
   * 
   * @param label
   *          The label which will be displayed to open the popup. It can be a
   *          simple label or an icon.
   * @param popupContent
   *          The popup content in XHTML.
   * @param wrapInHtmlPage
   *          If true, an additional attribute is added to the link.
   */
  public void addPreviewLink(
      String label
      , String popupContent
      , boolean wrapInHtmlPage) {
    try {
      add(messages[5]);
      add(messages[6]);
      addSafeAttribute(
          messages[4],
          UIInternalPopupFactory.getLargeSize(label));
      if (wrapInHtmlPage) {
        addSafeAttribute(messages[1], messages[3]);
      }
    } catch (UnsupportedOperationException ex) {
      throw ex;
    }
    add("");
    add(popupContent);
    add(messages[2]);
  }

  public void setRootHriNodeLabel(Label rootHriNodeLabel) {
    this.rootHriNodeLabel = rootHriNodeLabel;
  }

  public Label getRootHriNodeLabel() {
    return this.rootHriNodeLabel;
  }

  private static final String[] messages = {
	  decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars(""))
  };

  private static char[] decodeChars(String str) {
    char[] s = str.toCharArray();
    if (s.length < 2) s[0] ^= 121;
    return s;
  }

  private static String decodeString(char[] s) {
    for (int i = 0, len = s.length; i < len; i++)
      s[i] ^=
          (i % 5 == 0
              ? 'N'
              : (i % 5 == 1 ? 'h' : (i % 5 == 2 ? 3 : (i % 5 == 3 ? 25 : 121))));
    return new String(s).intern();
  }
}
