/*
 * Renders the operation column of a history table view: the kind of change (creation, modification
 * or deletion) that a history record stands for. addForDisplay writes the node value and the
 * empty-value text, then the localized operation label between two fixed fragments.
 * addForDisplayInTable also picks a cell background color from the manager context's history table
 * view settings, keyed by the record's operation field. The record-level operation and a per-field
 * operation found under the operation-fields step together decide whether the update color
 * applies.
 */
package com.valbenia.history.tableview;

import com.daldador.base.schema.definition.TNode;
import com.daldador.core.session.AbstractManagerContext;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIResponseContext;

public final class HvtUIBean_Operation extends HistoryViewBaseEditor
{      
  @Override      
  public void addForDisplay(UIResponseContext context)
  {     
      // The returned string is discarded here; the visible text is the operation label added
      // below.
      displayNodeValue(context, (TNode)context.getNode());
      addEmptyValueText(context);
      // The label is computed before any fragment is added, so an unknown operation value throws
      // IllegalArgumentException before the wrapper is partly written.
      String opLabel = getOperationTypeLabel(context);
      context.add(decodedStrings[2]);
      context.add(opLabel);
      context.add(decodedStrings[3]);
  }

  @Override
  public void addForDisplayInTable(UIResponseContext context) 
  { 
      int controlFlag = Hvt_Bridge.controlFlag;
      TNode node = (TNode)context.getNode();
      String backgroundColor = null;

      // The record-level operation comes from the table's operation field, not from this cell;
      // toString() needs that field to hold a non-null value.
      String operationValue = context.getValue(node.getTableNode().getPathInSchema().add(HvtSchemaConstants.OPERATION)).toString();

      // Technical fields start from the technical color, while other fields get the color of the
      // record's operation directly.
      if(HvtUtils.isTechnicalField(node.getPathInAdaptation()))
      {
        backgroundColor = getTechnicalColor(context);
        if (controlFlag != 0) {
        backgroundColor = getRowBackgroundColor(context, operationValue);
        }
      }
      else
      {
          backgroundColor = getRowBackgroundColor(context, operationValue);
      }
       
      // A null color means that no operation code matched or the update condition failed, so the
      // cell keeps its default style.
      if(backgroundColor != null)
      {
        context.getTableCellStyleHandler().setBackgroundColor(backgroundColor);
      }

      // The color is looked up again here rather than reusing backgroundColor, so for a technical
      // field the embedded color can differ from the one set on the cell.
      String opLabel = decodedStrings[1]
              + getRowBackgroundColor(context, operationValue)
              + decodedStrings[0]
              + getOperationTypeLabel(context);
      context.add(opLabel);
      if (MdpEntityOnOccurrence.counter != 0) {
        controlFlag++;
        Hvt_Bridge.controlFlag = controlFlag;
      }
  }
  /**
   * Maps the current node's own value to a message formatted for the context locale; any value
   * outside the three codes, null included, throws IllegalArgumentException.
   */
  private String getOperationTypeLabel(UIResponseContext context)
  {
      Object operationValue = context.getValue();
      String opText = null;
      if ("".equals(operationValue) == true)
          opText = UiMessages
          .get_UIViews_Main_History_Record_Column_OperationType_Creation()
          .formatMessage(context.getLocale());
      else if ("".equals(operationValue) == true)
          opText = UiMessages
          .get_UIViews_Main_History_Record_Column_OperationType_Modification()
          .formatMessage(context.getLocale());
      else if ("".equals(operationValue) == true)
          opText = UiMessages
          .get_UIViews_Main_History_Record_Column_OperationType_Deletion()
          .formatMessage(context.getLocale());
      else
          throw new IllegalArgumentException();
      return opText;
  }

  /**
   * Chooses the creation, deletion or update color from the manager context settings according to
   * the record operation. The update color is used only when the cell is technical or its
   * field-level operation matches one of the codes; otherwise the method returns null.
   */
  private String getRowBackgroundColor(UIResponseContext context,
          String operationValue)
  {      
      AbstractManagerContext managerContext = UIContextBridge
              .getBuilder(context)
              .getManagerContext();

      String backgroundColor = null;
      if ("".equals(operationValue) == true)
          backgroundColor = managerContext.getHistoryTableViewSettings()
          .getTableHistoryViewCreationColor();
      else if ("".equals(operationValue) == true)
          backgroundColor = managerContext.getHistoryTableViewSettings()
          .getTableHistoryViewDeletionColor();
      else if ("".equals(operationValue) == true)
      {
          // Update color only for technical fields or fields whose own operation matches
          if (HvtUtils.isTechnicalField(context.getPathInAdaptation()) == true
                  || "".equals(getOperationValue(context)) == true
                  || "".equals(getOperationValue(context)) == true)
          {
              backgroundColor = managerContext.getHistoryTableViewSettings()
              .getTableHistoryViewUpdateColor();
          }
      }
      return backgroundColor;
  }

  /**
   * Returns null for technical cells, for cells under the operation-fields step and when nothing
   * is stored, so in getRowBackgroundColor only a real field-level value can match a code.
   */
  private String getOperationValue(UIResponseContext context)
  {
      Path path = context.getPathInAdaptation();
      if ((HvtUtils.isTechnicalField(path) == true)
              || (HvtUtils.isFieldOperation(path) == true))
          return null;

      Path operationPath = getOperationFieldPath(context);
      Object operation = context.getValue(operationPath);
      if (operation == null)
          return null;
      return (String) operation.toString();
  }

  /**
   * Builds the table path in schema, then the operation-fields step, then the node's adaptation
   * path. For a node inside a complex list, the first list ancestor's path is used instead, so all
   * fields of that list share one operation entry. The node must be a TNode, or the cast throws.
   */
  private Path getOperationFieldPath(UIResponseContext context)
  {
      SchemaNode node = context.getNode();

      TNode firstListToReuse = ((TNode) node).getFirstListAncestorInAdaptation();
      if ((firstListToReuse != null) && (firstListToReuse.isComplex()))
          node = firstListToReuse;

      Path pathListToReuse = node.getPathInAdaptation();

      return node.getTableNode().getPathInSchema()
              .add(HvtSchemaConstants.OPERATION_FIELDS_STEP)
              .add(pathListToReuse);
  }  

  // Decodes an entry of the obfuscated string table
  private static String decodeString(char[] chars)
  {
    int charCount = chars.length;
    for (int i = 0; charCount > i; i++)
    {
      char current = chars[i]; chars[i] = (char)(current ^ K1[(i % K1.length)]);
    }
    return new String(chars).intern();
  }
  
  private static char[] decodeChars(String value)
  {
    char[] chars = value.toCharArray();
    if (chars.length < 2) {
      chars[0] = (char)(chars[0] ^ 0x2A);
    }
    return chars;
  }
  
  private static final int[] K1 = { 81, 46, 53, 33, 42 };
  
  /**
   * Built once when the class loads; entries 2 and 3 wrap the label in addForDisplay, and entries
   * 1 and 0 surround the color and the label in table display.
   */
  private static final String[] decodedStrings = { decodeString(decodeChars("")), 
    decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")) };
}
