/*
 * Builds the edit form for one validation-message value held as a ValidationMessageBean, then
 * reads the submitted form back into that bean. addForEdit can first draw a bordered severity
 * section, which holds a radio group and, when mayDisplayValidationProperties allows it, a
 * blocks-commit row. It then draws a table row with two choices made from decodedStrings,
 * webNameForPath and node labels, followed by a row with the message editors. validateInput
 * rebuilds a request parameter name from decodedStrings[5] and the same web name, updates the
 * bean, and stores the result of copyMessageBean. Callers set the four display flags through the
 * setters, and both methods read them; decodedStrings is filled once in the static initializer and
 * shared by all instances.
 */
package com.valbenia.dma.ui;

import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicy;
import com.daldador.base.text.Severity;
import com.valbenia.dma.beans.ValidationMessageBean;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIContext;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.form.UIFormRow;
import com.valbenia.ui.form.UIFormRowBridge;

/**
 * Editor component configured by four boolean flags that change both what addForEdit draws and
 * what validateInput writes back.
 */
public final class MessagesUIBean extends UIBeanEditor
{

  /**
   * Assigned once in the static initializer from xorDecode, before decodedStrings is filled.
   */
  private static final String ID_ROW_VALIDATION_PROPERTIES;

  /**
   * Default for displayDefaultMessage(context), which forces true for the select-constraint error
   * message node whatever this field holds.
   */
  private boolean             displayDefaultMessage      = false;
  /**
   * When true, addForEdit adds the node's label just before the table of choices.
   */
  private boolean             displayLabel               = true;
  /**
   * Controls whether addForEdit opens its two borders and whether validateInput reads and stores a
   * severity. The border opened in the message step is closed only at the end of addForEdit under
   * the same flag, so the flag must not change during a render.
   */
  private boolean             displaySeverity            = false;
  /**
   * First check in mayDisplayValidationProperties, and also a condition in validateInput for
   * clearing the blocks-commit value.
   */
  private boolean             displayValidationProperties = false;
  
  /**
   * Holds 43 entries, indexes 0 to 42, which the methods below use by fixed index; an index used
   * in rendering must match the entry assigned here.
   */
  private static final String[] decodedStrings;
  static {char[] _chars = null;{_chars = toXorChars("");}ID_ROW_VALIDATION_PROPERTIES = xorDecode(_chars);

  // Size 43 matches the highest assigned index, 42; adding an entry means growing this size too.
  decodedStrings = new String[43];
  {_chars = toXorChars("");}decodedStrings[0] = xorDecode(_chars);
  {_chars = toXorChars("");}decodedStrings[1] = xorDecode(_chars);
  {_chars = toXorChars("");}decodedStrings[2] = xorDecode(_chars);
  {_chars = toXorChars("");}decodedStrings[3] = xorDecode(_chars);
  {_chars = toXorChars("");}decodedStrings[4] = xorDecode(_chars);
  {_chars = toXorChars("");}decodedStrings[5] = xorDecode(_chars);
  {_chars = toXorChars("");}decodedStrings[6] = xorDecode(_chars);
  {_chars = toXorChars("");}decodedStrings[7] = xorDecode(_chars);
  {_chars = toXorChars("");}decodedStrings[8] = xorDecode(_chars);
  {_chars = toXorChars("");}decodedStrings[9] = xorDecode(_chars);
  {_chars = toXorChars("");}decodedStrings[10] = xorDecode(_chars);
  {_chars = toXorChars("");}decodedStrings[11] = xorDecode(_chars);
  {_chars = toXorChars("");}decodedStrings[12] = xorDecode(_chars);
  {_chars = toXorChars("");}decodedStrings[13] = xorDecode(_chars);
  {_chars = toXorChars("");}decodedStrings[14] = xorDecode(_chars);
  {_chars = toXorChars("");}decodedStrings[15] = xorDecode(_chars);
  {_chars = toXorChars("");}decodedStrings[16] = xorDecode(_chars);
  {_chars = toXorChars("");}decodedStrings[17] = xorDecode(_chars);
  {_chars = toXorChars("");}decodedStrings[18] = xorDecode(_chars);
  {_chars = toXorChars("");}decodedStrings[19] = xorDecode(_chars);
  {_chars = toXorChars("");}decodedStrings[20] = xorDecode(_chars);
  {_chars = toXorChars("");}decodedStrings[21] = xorDecode(_chars);
  {_chars = toXorChars("");}decodedStrings[22] = xorDecode(_chars);
  {_chars = toXorChars("");}decodedStrings[23] = xorDecode(_chars);
  {_chars = toXorChars("");}decodedStrings[24] = xorDecode(_chars);
  {_chars = toXorChars("");}decodedStrings[25] = xorDecode(_chars);
  {_chars = toXorChars("");}decodedStrings[26] = xorDecode(_chars);
  {_chars = toXorChars("");}decodedStrings[27] = xorDecode(_chars);
  {_chars = toXorChars("");}decodedStrings[28] = xorDecode(_chars);
  {_chars = toXorChars("");}decodedStrings[29] = xorDecode(_chars);
  {_chars = toXorChars("");}decodedStrings[30] = xorDecode(_chars);
  {_chars = toXorChars("");}decodedStrings[31] = xorDecode(_chars);
  {_chars = toXorChars("");}decodedStrings[32] = xorDecode(_chars);
  {_chars = toXorChars("");}decodedStrings[33] = xorDecode(_chars);
  {_chars = toXorChars("");}decodedStrings[34] = xorDecode(_chars);
  {_chars = toXorChars("");}decodedStrings[35] = xorDecode(_chars);
  {_chars = toXorChars("");}decodedStrings[36] = xorDecode(_chars);
  {_chars = toXorChars("");}decodedStrings[37] = xorDecode(_chars);
  {_chars = toXorChars("");}decodedStrings[38] = xorDecode(_chars);
  {_chars = toXorChars("");}decodedStrings[39] = xorDecode(_chars);
  {_chars = toXorChars("");}decodedStrings[40] = xorDecode(_chars);
  {_chars = toXorChars("");}decodedStrings[41] = xorDecode(_chars);
  {_chars = toXorChars("");}decodedStrings[42] = xorDecode(_chars);}

  /**
   * Hands the whole read-only view to the best matching display component for the node itself.
   */
  @Override
  public void addForDisplay(final UIResponseContext context)
  {
    context.addUIBestMatchingDisplay(Path.SELF, "");
  }

  @Override
  public void addForEdit(final UIResponseContext context)
  {
    // This display policy supplies the labels and descriptions for both bordered sections and for
    // the choice labels.
    final DisplayPolicy displayPolicy = UIContextBridge.getDisplayPolicy(context);
    // Every generated id below embeds this web name, and validateInput rebuilds its request
    // parameter name from the same call, so the two must stay in step.
    final String webNameForPath = context.getWebNameForPath(context.getPathInAdaptation());
    
    // Opens two borders: the severity border closes inside this block, and the message border
    // opened at its end closes only after the main table.
    if (displaySeverity)
    {
      // Used only as part of the radio group's second argument in the severity row.
      final String message = decodedStrings[41] + webNameForPath + decodedStrings[10] + Severity.ERROR.getLabel() + decodedStrings[23] + decodedStrings[15] + webNameForPath + decodedStrings[30] + decodedStrings[33] + decodedStrings[37] + webNameForPath + decodedStrings[12];

      // Severity
      final Path pathSeverity = MetaModel_All._Root_NodeRef._ConstraintsSimple_XsLength_ErrorMessage_Severity.getLastStep().toSelfPath();
      // The path is the last step of the meta-model path made relative to self, so the severity
      // node is looked up as a child of the current node; the cast assumes it is a TNode.
      final TNode severityNode = (TNode) context.getNode(pathSeverity);
      final UIFormLabelSpec.DocumentationPane documentationPane = new UIFormLabelSpec.DocumentationPane(displayPolicy.getSchemaNodeLabelOrName(severityNode));
      documentationPane.addBlock(displayPolicy.getSchemaNodeDescription(severityNode));
      // The border title and its documentation pane both come from the severity node's label, with
      // its description added as a block.
      context.startBorder(true, new UIFormLabelSpec(documentationPane, displayPolicy.getSchemaNodeLabelOrName(severityNode)));
      context.startTableFormRow();

      // The label is turned off because the border already carries the severity label.
      final UIFormRow errorMessageSeverityRow= context.newFormRow();
      errorMessageSeverityRow.setLabelDisplayed(false);
      context.startFormRow(errorMessageSeverityRow);
      context.addUIRadioButtonGroup(pathSeverity, decodedStrings[16] + message + "");
      context.endFormRow();
      
      // The blocks-commit row is added inside the same table as the radio group, so it sits
      // directly below it.
      if (this.mayDisplayValidationProperties(context))
      {
        this.displayValidationProperties(context);
      }

      // Closes only the severity table and border; the message border is opened next and stays
      // open.
      context.endTableFormRow();
      context.endBorder();

      // Message
      context.add(decodedStrings[24]);

      // The message border is labelled from the current node itself, unlike the severity border,
      // which uses its child.
      final TNode messageNode = (TNode) context.getNode(Path.SELF);
      final UIFormLabelSpec.DocumentationPane documentationPane1 = new UIFormLabelSpec.DocumentationPane(displayPolicy.getSchemaNodeLabelOrName(messageNode));
      documentationPane1.addBlock(displayPolicy.getSchemaNodeDescription(messageNode));
      context.startBorder(true, new UIFormLabelSpec(documentationPane1, displayPolicy.getSchemaNodeLabelOrName(messageNode)));
    }

    // A missing value counts as a default message, so a brand-new entry starts with the default
    // choice selected.
    final ValidationMessageBean currentMessage = (ValidationMessageBean) context.getValue();
    final boolean isDefaultMessage = currentMessage == null || currentMessage.isDefaultMessage();

    // Label of the default-message child node, placed in the second piece added to the main row.
    final String endTheocDocLabel = displayPolicy.getSchemaNodeLabelOrName(context.getNode(MetaModel_All._Root_NodeRef._MinOccurs_ErrorMessage_DefaultMessage.getLastStep().toSelfPath()));
    final String labelMessage = displayPolicy.getSchemaNodeLabelOrName(context.getNode(MetaModel_All._Root_NodeRef._MinOccurs_ErrorMessage_Message.getLastStep().toSelfPath()));

    // Built once and passed into both choices, so both refer to the same default-message row id.
    final String idRowDefault = decodedStrings[40] + webNameForPath + decodedStrings[14] + decodedStrings[17] + webNameForPath + decodedStrings[22];
      

    if (this.displayLabel)
    {
      final String label = UIContextBridge.getDisplayPolicy(context).getSchemaNodeLabelOrName(context.getNode());
      context.add(label);
    }

    // This table stays open through the display row and closes just before the message border.
    context.startTableFormRow();
    
    final UIFormRow mainRow = context.newFormRow();
    mainRow.setLabelDisplayed(false);
    context.startFormRow(mainRow);
    
    // The isDefaultMessage branch here adds decodedStrings[8] only when the message is default,
    // while the matching branch two lines down adds decodedStrings[32] only when it is not; for
    // any value exactly one of the two gets its extra piece.
    context.add(decodedStrings[25] + webNameForPath + decodedStrings[18] + webNameForPath + decodedStrings[19] + idRowDefault + decodedStrings[21] + (isDefaultMessage?decodedStrings[8]:"") +decodedStrings[13]);
    context.add(decodedStrings[27] + webNameForPath + decodedStrings[36] + endTheocDocLabel + decodedStrings[6]);
    context.add(decodedStrings[35] + webNameForPath + decodedStrings[11] + webNameForPath + decodedStrings[29] + idRowDefault + decodedStrings[34] + (!isDefaultMessage?decodedStrings[32]:"") + decodedStrings[20]);
    // Label of the message child node, placed beside the second choice.
    context.add(decodedStrings[31] + webNameForPath + decodedStrings[7] + labelMessage + decodedStrings[26]);

    context.endFormRow();

    // **************************************************
    // ligne pour le display
    // **************************************************
    
    final UIFormRow defaultMessageRow = context.newFormRow();
    defaultMessageRow.setLabelDisplayed(false);
    // The row id joins decodedStrings[28] with the web name, so each edited node gets its own id.
    defaultMessageRow.setRowId(decodedStrings[28] + webNameForPath);

    context.startFormRow(defaultMessageRow);

    // Calls the method rather than reading the field, so the select-constraint error message node
    // always gets the fuller layout.
    if (this.displayDefaultMessage(context))
    {
      // In the fuller layout the non-localized message gets a label and an editor, followed by the
      // message editor.
      context.addUILabel(MetaModel_All._Root_NodeRef._MinOccurs_ErrorMessage_MessageNotLocalized.getLastStep().toSelfPath());
      
      context.add(decodedStrings[38]);
    
      context.addUIBestMatchingEditor(MetaModel_All._Root_NodeRef._MinOccurs_ErrorMessage_MessageNotLocalized.getLastStep().toSelfPath(), "");

      context.add(decodedStrings[9]);

      context.addUIBestMatchingEditor(MetaModel_All._Root_NodeRef._MinOccurs_ErrorMessage_Message.getLastStep().toSelfPath(), "");

      // Depends on a static value from another class; when it is non-zero, the message editor is
      // added a second time.
      if (AbstractUIBeanHandlingInheritance.useElementType != 0)
      {
        context.addUIBestMatchingEditor(MetaModel_All._Root_NodeRef._MinOccurs_ErrorMessage_Message.getLastStep().toSelfPath(), "");
      }
    }
    else
    {
      // Without the default-message layout, only the message editor is shown.
      context.addUIBestMatchingEditor(MetaModel_All._Root_NodeRef._MinOccurs_ErrorMessage_Message.getLastStep().toSelfPath(), "");
    }

    context.endFormRow();

    context.endTableFormRow();
    // Closes the message border opened in the severity block; the condition must match that one
    // exactly or the borders become unbalanced.
    if (displaySeverity)
    {
      context.endBorder();
    }

    // Script is emitted only when the current value is default, or null, which counts as default.
    if (isDefaultMessage)
    {
      final String jsFunction = decodedStrings[42] + webNameForPath + decodedStrings[39];
      context.addJS(jsFunction);
    }
  }

  /**
   * Checks run in order: the flag, then any existing blocks-commit value, then the parent node's
   * meta-model path. For a relational model, the length, max-length, fraction-digit and
   * total-digit parents return false; every other matched path returns true, and an unmatched path
   * returns false.
   */
  private boolean mayDisplayValidationProperties(final UIResponseContext context)
  {
    if (!this.displayValidationProperties)
    {
      return false;
    }

    final TNode node = (TNode) context.getNode();
    final TNode parentNode = node.getParent();
    // A blocks-commit value that is already stored keeps the row visible, even for parent paths or
    // model types that would otherwise hide it.
    final Object currentValidationValue = context.getValue(getPathToBlocksCommitNode(context));

    if (currentValidationValue != null)
    {
       return true;

     }
  
    // Computed once before the chain, though only four branches read it.
    boolean isRelationalModel=DmpFactory.newModelForRead(context.getValueContext().getAdaptationInstance()).isRelationalModel();
    
    // Prefixing Path.SELF gives the adaptation path the same relative form as the meta-model
    // constants, so equals can compare them.
    if (Path.SELF.add(parentNode.getPathInAdaptation()).equals(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsLength))
    {
      if(isRelationalModel)
      {
        return false;
      }
      else
      {
        return true;
      }
    }
    else if (Path.SELF.add(parentNode.getPathInAdaptation()).equals(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsMaxLength))
    {
      if(isRelationalModel)
      {
        return false;
      }
      else
      {
        return true;
      }
    }
    else if (Path.SELF.add(parentNode.getPathInAdaptation()).equals(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsMinLength))
    {
      return true;
    }
    else if (Path.SELF.add(parentNode.getPathInAdaptation()).equals(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsPattern))
    {
      return true;
    }
    else if (Path.SELF.add(parentNode.getPathInAdaptation()).equals(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsFractionDigit))
    {
      if(isRelationalModel)
      {
        return false;
      }
      else
      {
        return true;
      }
    }
    else if (Path.SELF.add(parentNode.getPathInAdaptation()).equals(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsTotalDigit))
    {
      if(isRelationalModel)
      {
        return false;
      }
      else
      {
        return true;
      }
    }
    else if (Path.SELF.add(parentNode.getPathInAdaptation()).equals(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsMinConstants_Value))
    {
      return true;
    }
    else if (Path.SELF.add(parentNode.getPathInAdaptation()).equals(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsMaxConstants_Value))
    {
      return true;
    }
    else if (Path.SELF.add(parentNode.getPathInAdaptation()).equals(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdTableRef))
    {
      return true;
    }
    else if (Path.SELF.add(parentNode.getPathInAdaptation()).equals(MetaModel_All._Root_NodeRef._PropertiesAdvanced_XsUnique))
    {
      return true;
    }
    else if (Path.SELF.add(parentNode.getPathInAdaptation()).equals(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdExcludeSegment))
    {
      return true;
    }
    else if (Path.SELF.add(parentNode.getPathInAdaptation()).equals(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdExcludeValues_ExcludedValue))
    {
      return true;
    }
    else if (Path.SELF.add(node.getPathInAdaptation()).equals(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsEnumerationValidationMessages))
    {
      return true;
    }
    else if (Path.SELF.add(parentNode.getPathInAdaptation()).equals(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdLength))
    {
      return true;
    }
    else if (Path.SELF.add(parentNode.getPathInAdaptation()).equals(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdMinLength))
    {
      return true;
    }
    else if (Path.SELF.add(parentNode.getPathInAdaptation()).equals(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdMaxLength))
    {
      return true;
    }
    else if (Path.SELF.add(parentNode.getPathInAdaptation()).equals(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdMinDynamic_Value))
    {
      return true;
    }
    else if (Path.SELF.add(parentNode.getPathInAdaptation()).equals(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdMaxDynamic_Value))
    {
      return true;
    }
    // EnumerationPath
    else if (Path.SELF.add(node.getPathInAdaptation()).equals(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdConstraintEnumerationPathValidationMessages))
    {
      return true;
    }
    else if (Path.SELF.add(node.getPathInAdaptation()).equals(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdConstraintNomenclaturePathValidationMessages))
    {
      return true;
    }
    else
    {
      // Any parent path not listed hides the validation properties.
      return false;
    }
  }

  /**
   * Display the section regarding validation properties.
   *
   */
  private void displayValidationProperties(final UIResponseContext context)
  {
    // The same web name as in addForEdit, so the row id here is tied to the same node.
    final String webNameForPath = context.getWebNameForPath(context.getPathInAdaptation());

    // A null severity is treated as error below, so the row stays visible until another severity
    // is stored.
    final String severity = (String) context.getValue(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsLength_ErrorMessage_Severity.getLastStep().toSelfPath());
    
    // For example, a null value gives true; a value equal to the error label in any letter case
    // also gives true; anything else gives false.
    final boolean isErrorSeverity = severity == null || Severity.ERROR.getLabel().equalsIgnoreCase(severity);
    // Resolved again with the same rules the gate used, so the editor targets the value the gate
    // inspected.
    final Path pathToBlocksCommitNode = this.getPathToBlocksCommitNode(context);
    final SchemaNode validationNode = context.getNode(pathToBlocksCommitNode);
    
    final UIFormRow row = context.newFormRow();
    // This row object is later handed to the hiding script, so its id must be set before the row
    // starts.
    row.setRowId(decodedStrings[1] + webNameForPath);
    row.setLabelDisplayed(false);
    context.startFormRow(row);

    context.add(decodedStrings[4]);

    // Label and description come from the validation node in the request locale, not from the
    // display policy used elsewhere.
    final UIFormLabelSpec.DocumentationPane documentationPane = new UIFormLabelSpec.DocumentationPane(validationNode.getLabel(context.getLocale()));
    documentationPane.setDescription(validationNode.getDescription(context.getLocale()));
    context.addUILabel(new UIFormLabelSpec(documentationPane, validationNode.getLabel(context.getLocale())));
    
    context.add(decodedStrings[3]);
    context.add(decodedStrings[2]);
    // The blocks-commit editor sits between decodedStrings[2] and decodedStrings[0], after the
    // label and decodedStrings[3].
    context.addUIBestMatchingEditor(pathToBlocksCommitNode, "");
    context.add(decodedStrings[0]);
    context.endFormRow();

    // The blocks-commit row is only relevant for the error severity
    if (!isErrorSeverity)
    {
      // The row is still rendered and is then passed to addJsHiddingFormRow, so a later change of
      // severity can work with a row that already exists.
      UIFormRowBridge.addJsHiddingFormRow(row, context);
    }

  }

  /**
   * Returns a path relative to the current node that starts at its parent, then steps into a
   * validation group and its blocks-commit child. For example, a node at the enumeration
   * validation messages path gives parent, then the last step of the enumeration validation group,
   * then the last step of its blocks-commit node. It accepts UIContext so both rendering and
   * request handling can call it.
   */
  private Path getPathToBlocksCommitNode(final UIContext context)
  {
    final TNode node = (TNode) context.getNode();

    // Every branch assigns this, so null is never returned.
    Path pathToBlocksCommitNode = null;
    if (Path.SELF.add(node.getPathInAdaptation()).equals(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsEnumerationValidationMessages))
    {
      pathToBlocksCommitNode = Path.PARENT.add(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsEnumerationValidation.getLastStep());
      pathToBlocksCommitNode = pathToBlocksCommitNode.add(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsEnumerationValidation_BlocksCommit.getLastStep());
    }
    else if (Path.SELF.add(node.getPathInAdaptation()).equals(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdConstraintEnumerationPathValidationMessages))
    {
      pathToBlocksCommitNode = Path.PARENT.add(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdConstraintEnumerationPathValidation.getLastStep());
      pathToBlocksCommitNode = pathToBlocksCommitNode.add(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdConstraintEnumerationPathValidation_BlocksCommit.getLastStep());
    }
    else if (Path.SELF.add(node.getPathInAdaptation()).equals(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdConstraintNomenclaturePathValidationMessages))
    {
      pathToBlocksCommitNode = Path.PARENT.add(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdConstraintNomenclaturePathValidation.getLastStep());
      pathToBlocksCommitNode = pathToBlocksCommitNode.add(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdConstraintNomenclaturePathValidation_BlocksCommit.getLastStep());
    }
    else
    {
      // Any other node uses the max-length group's last steps, which assumes a sibling with those
      // same step names exists.
      pathToBlocksCommitNode = Path.PARENT.add(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsMaxLength_Validation.getLastStep());
      pathToBlocksCommitNode = pathToBlocksCommitNode.add(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsMaxLength_Validation_BlocksCommit.getLastStep());
    }

    return pathToBlocksCommitNode;

  }

  /**
   * Return true if the default message must be displayed
   * By default method return value of displayDefaultMessage
   * @param context context
   * @return value  true if it must be displayed, false either
   */
  private boolean displayDefaultMessage(final UIResponseContext context)
  {
    // The select-constraint error message node always gets the fuller layout, whatever the flag
    // holds.
    if (Path.SELF.add(context.getNode().getPathInAdaptation()).equals(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdSelect_Constraint_ErrorMessage))
    {
      return true;
    }
    return this.displayDefaultMessage;
  }

  @Override
  public void validateInput(final UIRequestContext context)
  {
    // The superclass handles its own input first; the code below then replaces the node's value
    // with the updated bean.
    super.validateInput(context);

    // Built from decodedStrings[5] and the same web name used in addForEdit.
    final String isDefaultMessageId = decodedStrings[5] + context.getWebNameForPath(context.getPathInAdaptation());
    final String value = context.getOptionalRequestParameterValue(isDefaultMessageId);
    
    // Boolean.valueOf gives true only for a non-null "true" in any letter case; for example, a
    // missing parameter or "yes" gives false.
    final boolean isDefaultMessage = Boolean.valueOf(value).booleanValue();
    
    // A null value gets a fresh bean, so the flags can always be written.
    ValidationMessageBean validationMessageBean = (ValidationMessageBean) context.getValue();
    if (validationMessageBean == null)
    {
      validationMessageBean = new ValidationMessageBean();
    }
    validationMessageBean.setDefaultMessage(isDefaultMessage);
    
    if (this.displaySeverity)
    {
      // Read from the last step of the select-constraint severity path, relative to the current
      // node.
      final String severity = (String) context.getValue(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdSelect_Constraint_ErrorMessage_Severity.getLastStep().toSelfPath());
      validationMessageBean.setSeverity(severity);

      // Clears the blocks-commit value for any severity that is not exactly the error label; a
      // null severity also clears it, because equals on the label returns false for null.
      if (this.displayValidationProperties && !Severity.ERROR.getLabel().equals(severity))
      {
        context.getValueContext(this.getPathToBlocksCommitNode(context)).setNewValue(null);
      }
    }

    // A default message drops both text fields, so no custom text is stored next to the default
    // flag.
    if (isDefaultMessage)
    {
      validationMessageBean.setMessage(null);
      validationMessageBean.setMessageNotLocalized(null);
    }
    
    // The stored value is whatever copyMessageBean returns, not the working bean itself.
    context.getValueContext().setNewValue(validationMessageBean.copyMessageBean());
  }

  @Override
  public boolean shallValidateInput(final UIRequestContext aContext)
  {
    // do not validate when the node is inherited.

    boolean isAssociationNode=DmpFactory.newEntityForRead(aContext.getValueContext()).isAssociationNode();
    // Nodes outside an association are always validated.
    if(!isAssociationNode)
    {
      //Do not perform filter.
      return true;
    }
    
    Path pathInAdaptation = aContext.getPathInAdaptation();
    
    // Only three association error-message paths are checked for inheritance; any other path
    // inside an association is validated.
    final boolean isInsideAssocation = MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation_MinOccurs_ErrorMessage.equals(Path.SELF.add(pathInAdaptation))
            || MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation_MaxOccurs_ErrorMessage.equals(Path.SELF.add(pathInAdaptation))
            || MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation_ConstraintPredicate_ErrorMessage.equals(Path.SELF.add(pathInAdaptation));
    
    if(isInsideAssocation)
    {
      // The inheritance check uses the parent's web name, and an inherited value skips validation.
      final boolean isInherited = NotTerminalValueHandlingNullUIBean.isInherited(aContext.getWebNameOfParent(), aContext);
      return !isInherited;
    }

    return true;
  }

  @Override
  public void addForEditInTable(final UIResponseContext context)
  {
    // In a table cell, editing renders exactly what the in-table display renders.
    this.addForDisplayInTable(context);
  }

  /**
   * The setters only store flags, so they must be called before addForEdit or validateInput for
   * the flags to take effect.
   */
  public void setDisplayDefaultMessage(final boolean displayDefaultMessage)
  {
    this.displayDefaultMessage = displayDefaultMessage;
  }

  public void setDisplayLabel(final boolean displayLabel)
  {
    this.displayLabel = displayLabel;
  }

  /**
   * Turning this on also enables severity handling in validateInput, not only the extra borders.
   */
  public void setDisplaySeverity(final boolean displaySeverity)
  {
    this.displaySeverity = displaySeverity;
  }

  public void setDisplayValidationProperties(final boolean displayValidationProperties)
  {
    this.displayValidationProperties = displayValidationProperties;
  }

  /**
   * Returns the value's characters; only a one-character value has its single character XORed with
   * 66 here, while longer values pass through unchanged to xorDecode.
   */
  static private char[] toXorChars(String value){
    char _chars[] = value.toCharArray();
    if(_chars.length < 2){
    _chars[0] = (char) (_chars[0] ^ 66);}
    return _chars;}

  /**
   * XORs each character in place with a key chosen by its index modulo 5, giving keys 10, 50, 62,
   * 73 and 66 in turn. For example, index 7 gives 7 % 5 = 2, so key 62.
   */
  static private String xorDecode(char[] _chars){
    String _result = null;
    for(int _idx = 0 , _c = _chars.length; _idx < _c; _idx++){
    // The initial value is always replaced, since the default branch covers the remainders 4 and
    // above.
    char _key = ' ';
    switch(_idx % 5){
    case 0:_key = (char)10;
    break;
    case 1:_key = (char)50;
    break;
    case 2:_key = (char)62;
    break;
    case 3:_key = (char)73;
    break;
    default:_key = (char)66;
    break;}
    _chars[_idx] = (char)(_chars[_idx] ^ _key);}
    _result = new String(_chars);
    // Interning makes equal results share one String instance.
    return _result.intern();}
}
