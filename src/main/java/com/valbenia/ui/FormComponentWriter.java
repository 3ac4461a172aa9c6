/*
 * Writes form output for a bean editor response, taking module, session, validation context and
 * paths from the supplied response context. Row CSS classes depend on the validation severity at
 * each row's path. Labels are added as static components, and the caller gets back a documentation
 * pane (or null) and whether the mandatory flag shows. Group display modes fall back from the
 * node's own setting to the table configuration and then to the UI policy. Once disallowAnyHtml is
 * called, every later checkLastCanContainAnyHTML call throws, while a passing check sets a flag
 * readable through isAnyHtmlChecked.
 */
package com.valbenia.ui;

import com.daldador.adaptation.uifacade.CfContentHolder;
import com.daldador.adaptation.uifacade.CfNodeHolder;
import com.daldador.adaptation.xpath.XPathUtils;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleAlias;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.view.NodeDisplayMode;
import com.daldador.base.schema.view.TableNodesDisplayConfiguration;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.base.validation.ValidationContext;
import com.daldador.base.validation.ValueWrapper;
import com.daldador.core.session.AbstractManagerContext;
import com.daldador.core.ui.HesLinkFactory;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UILabel;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;
import com.valbenia.service.SessionSelection;
import com.valbenia.ui.form.UIFormRow;
import com.valbenia.ui.form.UIFormRowBridge;

import java.util.Map;

/**
 * Form output.
 */

final class FormComponentWriter extends UIComponentWriterImpl
{
  private final UIBeanEditorResponseContext context;
  
  /**
   * Set by a passing HTML containment check or by setAnyHtmlChecked; nothing here resets it.
   */
  private boolean anyHtmlChecked = false;

  /**
   * Starts true in the constructor, and after disallowAnyHtml turns it off nothing sets it back.
   */
  private boolean htmlContainmentAllowed;

  public FormComponentWriter(UIBuilder builder, UIBeanEditorResponseContext context)
  {
    super(builder);
    this.context = context;
    this.htmlContainmentAllowed = true;
  }

  @Override
  public String getURLForAjaxComponent(String id, Map parameters)
  {
    return buildAjaxComponentUrl(id, parameters, getBuilder());
  }

  /**
   * Static so the link can be built from any builder; the instance method passes its own.
   */
  protected static String buildAjaxComponentUrl(String id, Map parameters, UIBuilder builder)
  { return builder.getLinkFactory().getLinkToAjaxComponent(id, parameters); }

  @Override
  protected Module getCurrentModule()
  { return context.getModule3();  }

  @Override
  protected String getCurrentModuleAliasOrName()
  { return currentWebAppAlias(); }

  protected static String currentWebAppAlias()
  { return ModuleAlias.CurrentWebApp.getStringName(); }

  public Session getSession()
  { return context.getSession(); }

  @Override
  protected String getFormRowAdditionnalCSSClass(UIFormRow row)
  {
    // A row without a path gets no extra class, so null is returned.
    final Path path = UIFormRowBridge.getPath(row);
    if (path != null)
    {
      final ValidationContext vc = context.getValidationContext2();
      // The path is resolved once so the node and the value wrapper are looked up under the same
      // normalized path.
      final Path normalizedPath = vc.resolveWith(path);
      final TNode node = vc.getTNode(normalizedPath);
      final ValueWrapper vw = vc.getValueWrapper(normalizedPath);
      final Severity severity;
      // Error is tested before warning, so a value that reports both yields ERROR; with neither,
      // severity stays null.
      if (vw.isError())
      {
        severity = Severity.ERROR;
      }
      else if (vw.isWarning())
      {
        severity = Severity.WARNING;
      }
      else
      {
        severity = null;
      }
      // Only a row that wants an icon but has neither an icon nor an icon URL gets the node-based
      // class; every other row gets the no-icon class for the same severity.
      if (row.isIconDisplayed() && row.getIcon() == null && row.getIconURL() == null)
      {
        return UICSSCatalog.FORM.FIELD_TYPE.getClassNamePKOnly(node, severity);
      }
      return UICSSCatalog.FORM.FIELD_TYPE.getClassNameSubTerminalNoIcon(severity);
    }
    return null;
  }

  @Override
  protected void addFormRowLabel(UIFormRow row)
  {
    // An explicit label uses the inherited rendering; otherwise a label is generated from the
    // row's path, and a row with neither a label nor a path gets none.
    if (row.getLabel() != null)
    {
      super.addFormRowLabel(row);
    }
    else
    {
      final Path path = UIFormRowBridge.getPath(row);
      if (path != null)
      {
        this.context.addUILabel(path);
      }
    }
  }

  /**
   * With recordNodeOnly the label carries a link to the record node and is bound to no input.
   * Otherwise it is bound to labelledInputID, or to the path's web name when that is null.
   */
  protected LabelStateProperties addLabelWithoutDocPane(
    Path valuePath,
    boolean isHiddenUsageForSchemaInfo,
    String webId,
    String labelledInputID,
    boolean recordNodeOnly)
  {
    final ValidationContext vc = this.context.getValidationContext2();
    String recordNodeLink = null;
    if (recordNodeOnly)
    {
      recordNodeLink = buildRecordNodeLink(valuePath, vc.getManagerContext(), getBuilder());
    }
    final UILabel htmlLabel = new UILabel(valuePath, vc, false, recordNodeLink);
    htmlLabel.setId(webId);
    if (!recordNodeOnly && labelledInputID != null)
    {
      htmlLabel.setBoundInputId(labelledInputID);
    }
    else if (!recordNodeOnly)
    {
      htmlLabel.setBoundInputId(this.context.getWebNameForPath(valuePath));
    }
    htmlLabel.setMandatoryDisplayedByDecorator(false);
    // True only when the indicator is not hidden and the label asks for the flag; this value is
    // what the caller receives.
    final boolean mandatoryFlagDisplayed = !htmlLabel.isMandatoryIndicatorHidden() && htmlLabel.shouldDisplayMandatoryFlag();
    this.context.addStaticComponent(htmlLabel);
        

    final UIFormLabelSpec.DocumentationPane documentationPane;
    
    // specific processing for ajax info panel

    // case where ajax info panel has been enabled
    if (htmlLabel.isAjaxOnInfoPanelEnabled())
    {
      // In ajax mode the pane holds only the node's schema path and the advanced-block flag rather
      // than built documentation.
      documentationPane = new UIFormLabelSpec.DocumentationPane(
        htmlLabel.getAssociatedTNode().getPathInSchema(),
        htmlLabel.isAdvancedBlockInInfoPanelEnabled());
    }
    else
    {     
      // fetch message
      UserMessage validationMessage = getBuilder().getValueWrapper(htmlLabel).computeValidationMessage();

      final UIPolicy uiPolicy = getBuilder().getManagerContext().getUIPolicy();
      // fetch the path for the label documentation
      final Path aspectPath = htmlLabel.getAspectPath(getBuilder());
      
      final TNode pathWithDocAspect = htmlLabel.getAssociatedTNode();
      // The UI policy builds the full pane from the aspect path, the node, the computed validation
      // message and whether the mandatory indicator is visible.
      documentationPane = uiPolicy.buildDocumentationPaneWithInternalDevInfo(aspectPath, 
                                                                             pathWithDocAspect, 
                                                                             getBuilder(),
                                                                             validationMessage,  
                                                                             !htmlLabel.isMandatoryIndicatorHidden(),
                                                                             htmlLabel.isAdvancedBlockInInfoPanelEnabled());
      
     
    }
  

    // a pane with only a title and no ajax is not displayed
    final UIFormLabelSpec.DocumentationPane docSpec;
    if (UIFormLabelSpecBridge.hasOnlyATitleAndIsNotAjax(documentationPane))
    {
      docSpec = null;
    }
    else
    {
      docSpec = documentationPane;
    }

    return new LabelStateProperties(docSpec, mandatoryFlagDisplayed);
  }

  private String buildRecordNodeLink(
    Path valuePath,
    AbstractManagerContext managerContext,
    UIBuilder builder)
  {
    // The record's content holder is used when a record is selected, and the general one
    // otherwise.
    final CfContentHolder holder = managerContext.isRecordSelected() ? managerContext.getRecordContentHolder() : managerContext.getContentHolder();
    final CfNodeHolder nodeHolder = holder.getNodeHolder(valuePath);
    if (holder.isForCreate())
    {
      // Unavailable link for a creation form
      final String text1 = builder.getMessageLocalized(UiMessages.get_Form_Create_ForbiddenLink_Line1());
      final String text2 = builder.getMessageLocalized(UiMessages.get_Form_Create_ForbiddenLink_Line2());
      // For a creation form, two localized lines wrapped in fixed fragments are returned as the
      // label text in place of a link.
      return encodedStrings[3] + text1 + encodedStrings[1] + text2 + encodedStrings[2];
    }
    final HesLinkFactory linkFactory = builder.getLinkFactory();
    final SessionSelection sessionSelection = managerContext.getSessionSelection();
    // The target node is an XPath joining the selection's node path, its record predicate and the
    // node's path in the adaptation; the link also carries the selection's category, home key,
    // instance reference and content type.
    final String node = XPathUtils.buildXPath(
      sessionSelection.getNodePath(),
      sessionSelection.getRecordPredicate(),
      nodeHolder.getTNode().getPathInAdaptation());
    return
      linkFactory.getLink(
        sessionSelection.getFunctionalCategory(),
        sessionSelection.getHomeKey(),
        sessionSelection.getInstanceReference(),
        sessionSelection.getInstanceContentType(),
        node);
  }

  @Override
  protected UIFormGroup.DisplayMode getDefaultDisplayModeForStartGroup(Path path)
  {
    final ValidationContext vc = this.context.getValidationContext2();
    final AbstractManagerContext managerContext = vc.getManagerContext();
    final TNode node = (TNode) this.context.getNode(path);
    // The node's default view is the starting point. With a record selected, a schema-level record
    // form mode overrides it, and a mode that is still default takes the table's group view.
    // Example: default node, no schema override, table view is link with groups shown as tabs, so
    // the result is COLLAPSED.
    NodeDisplayMode displayMode = node.getDefaultViewProperties().getNodeDisplayModeOnDisplayMode();
    TableNodesDisplayConfiguration c = null;
    if (managerContext.isRecordSelected())
    {
      final RecordFormNodesDisplayMode recordFormNodesDisplayMode = node.getSchema().getExtensions().getRecordFormNodesDisplayMode();
      final TNode rootNode = managerContext.getRecordContentHolder().getTableNode().getTNode();
      c = rootNode.getTableFunction().getTableNodesDisplayConfiguration();
      if (recordFormNodesDisplayMode != null)
      {
        displayMode = NodeDisplayMode.parse(recordFormNodesDisplayMode);
      }
      if (displayMode.isDefaultMode())
      {
        displayMode = c.getDefaultViewForGroups();
      }
    }
    if (displayMode.isDefaultMode())
    {
      // Whatever is still default here comes from the UI policy, whether or not a record is
      // selected.
      displayMode = NodeDisplayMode.parse(managerContext.getUIPolicy().getRecordFormNodesDisplayMode());
    }
    if (displayMode.isCollapsedMode())
    {
      return UIFormGroup.DisplayMode.COLLAPSED;
    }
    if (displayMode.isExpandedMode())
    {
      return UIFormGroup.DisplayMode.EXPANDED;
    }
    if (displayMode.isLinkMode())
    {
      // c is non-null only when a record is selected, so without one, link mode always gives LINK.
      if (c != null && c.getDisplayOfGroups().isTabMode())
      {
        return UIFormGroup.DisplayMode.COLLAPSED;
      }
      return UIFormGroup.DisplayMode.LINK;
    }
    // A mode that is none of collapsed, expanded or link falls back to collapsed.
    return UIFormGroup.DisplayMode.COLLAPSED;
  }

  @Override
  protected void checkLastCanContainAnyHTML()
  {
    // The inherited check runs first, then a disallowed writer throws IllegalStateException; the
    // flag is set only when both pass.
    super.checkLastCanContainAnyHTML();

    if (!this.htmlContainmentAllowed)
    {
      throw new IllegalStateException(encodedStrings[0]);
    }

    anyHtmlChecked = true;
  }

  protected void setAnyHtmlChecked()
  { anyHtmlChecked = true; }

  protected boolean isAnyHtmlChecked()
  { return anyHtmlChecked; }

  protected void disallowAnyHtml()
  { this.htmlContainmentAllowed = false; }
  /**
   * Built once at class initialization through the two helpers below and read by index for the
   * exception message and the creation-form text.
   */
  private static final String[] encodedStrings = { xorToString(toXorChars("")), xorToString(toXorChars("")),
xorToString(toXorChars("")), xorToString(toXorChars("")) };

private static char[] toXorChars(String str) { char[] chars = (str.toCharArray());
if (chars.length < 2) chars[0]^=0x7b; return chars; }

// decodes with a key repeating every five characters
private static String xorToString(char[] chars) {
// Each character is XORed in place with the key for its position, and the resulting string is
// interned.
for (int i = 0; i < chars.length; i++) { final int key;
switch (i % 5) { case 0: key = 16; break; case 1: key = 41; break; case 2: key = 120; break; case 3: key = 31; break; default: key = 123; break; }
chars[i] = (char) (chars[i] ^ key); }
return (new String(chars)).intern(); }


}
