package com.daldador.base.schema.definition;

import com.valbenia.schema.SchemaNode;

/**
 * The label to be displayed for a particular Schema Node.
 */
public final class SchemaNodeLabelToDisplay
{
   private final TNode tNode;

   public static SchemaNodeLabelToDisplay forNode(SchemaNode schemaNode)
   {
      return new SchemaNodeLabelToDisplay(schemaNode);
   }

   private SchemaNodeLabelToDisplay(SchemaNode schemaNode)
   {
      this.tNode = (TNode) schemaNode;
   }

   public TNode getTNode()
   {
      return this.tNode;
   }
}
