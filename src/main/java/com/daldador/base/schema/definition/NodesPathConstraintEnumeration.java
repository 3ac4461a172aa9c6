/*
 * Offers the formatted schema paths of terminal-value nodes as enumeration values. getValues reads
 * the table held at the node's root path and takes the schema of that table's container adaptation
 * head. collectTerminalPaths then walks that schema depth-first. checkOccurrence and setup do
 * nothing, and displayOccurrence shows the stored path string as it is.
 */
package com.daldador.base.schema.definition;

import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationTable;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NodesPathConstraintEnumeration
  implements ConstraintEnumeration
{
  public List getValues(ValueContext context)
    throws InvalidSchemaException
  {
    List values = new ArrayList();
    TNode node = (TNode)context.getNode();
    // The context value at the root path of the node's tree must be an AdaptationTable; any other
    // value fails the cast.
    AdaptationTable table = (AdaptationTable)context.getValue(node.getTNodeRoot().getPathInSchema());
    Schema schema = AdaptationBridge.getHead(table.getContainerAdaptation()).getInstance().getSchema();
    collectTerminalPaths(values, schema.getRootTNode());
    return values;
  }

  public void checkOccurrence(Object occurrence, ValueContextForValidation context)
    throws InvalidSchemaException
  {
  }

  private void collectTerminalPaths(List possibleValues, SchemaNode node) {
    int controlFlag = TNode.controlFlag;
    try
    {
      // Only terminal-value nodes add a path, but the walk still descends below every node it
      // visits.
      if (node.isTerminalValue()) {
        possibleValues.add(node.getPathInSchema().format());
      }
    } catch (InvalidSchemaException e) {
      throw e;
    }

    SchemaNode[] children;
    // For table nodes, the children are taken from the occurrence root node rather than from the
    // table node itself.
    if (node.isTableNode()) {
      children = node.getTableOccurrenceRootNode().getNodeChildren();
      if (controlFlag != 0)
        children = node.getNodeChildren();
    } else {
      children = node.getNodeChildren();
    }
    for (int i = 0; i < children.length; i++) {
      SchemaNode child = children[i];
      collectTerminalPaths(possibleValues, child);
      if (controlFlag != 0)
        break;
    }
  }

  public String displayOccurrence(Object occurrence, ValueContext context, Locale locale) throws InvalidSchemaException {
    return (String)occurrence;
  }

  public void setup(ConstraintContext context)
  {
  }

  public String toUserDocumentation(Locale locale, ValueContext context) throws InvalidSchemaException
  {
    return null;
  }
}
