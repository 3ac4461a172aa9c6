/*
 * Pairs a value with the schema node that describes it, so that formatting and display can be
 * delegated to that node or to a DisplayPolicy.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.OToString;
import com.daldador.base.text.DisplayPolicy;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.SchemaNode;

/**
 * The Displayable Value of a Schema Node
 */
public final class SchemaNodeValueToDisplay
{
   private final SchemaNode schemaNode;
   private final Object value;

   /**
    * Takes the node from the context, so the context must not be null and must have a node for
    * later calls to work.
    */
   public static SchemaNodeValueToDisplay forValueAndContext(Object value,
         ValueContext context)
   {
      return new SchemaNodeValueToDisplay(value, context.getNode());
   }

   public static SchemaNodeValueToDisplay forValueAndNode(Object value,
         SchemaNode schemaNode)
   {
      return new SchemaNodeValueToDisplay(value, schemaNode);
   }

   private SchemaNodeValueToDisplay(Object value, SchemaNode schemaNode)
   {
      this.schemaNode = schemaNode;
      this.value = value; 
   }

   public SchemaNode getSchemaNode()
   {
      return this.schemaNode;
   }

   public Object getValue()
   {
      return this.value;
   }

   /**
    * Delegates XML Schema formatting of the held value to the node's own formatToXsString.
    */
   public String formatToXsString()
   {
      return this.schemaNode.formatToXsString(getValue());
   }

   /**
    * Hands the node, the value, the control mode and the context to the policy. The policy's
    * method name indicates that it sets the current path on the context while it displays.
    */
   public String displayValue(boolean controlMode, DisplayPolicy policy, ValueContext context)
   {
   	Object value = getValue();
		return policy.displayOccurrenceWithCurrentPathBeingSetOnContext(this.schemaNode, value, controlMode, context);
   }

   @Override
   public String toString()
   {
      OToString oToString = new OToString(this);
      oToString.appendBasic(this.schemaNode);
      oToString.appendBasic(this.value);
      // The output includes the node and the value, and ends with the hash code so that instances
      // holding equal content can still be told apart.
      return oToString.finishWithHashCode();
   }

}
