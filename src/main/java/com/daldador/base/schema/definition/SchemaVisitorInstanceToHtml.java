/*
 * Renders an object described by a schema node tree as HTML-like text on a writer. displayInstance
 * is the entry point: nodes allowing several occurrences go through renderList, and each single
 * value goes through renderValue. renderValue pushes the value onto objectStack, so
 * visitComplexType and visitSimpleType read the current object by peeking. Complex nodes resolve
 * each child's value and recurse back into displayInstance. Keys and values pass through
 * escapeHtml, while the surrounding markup comes from the static literals table.
 */
package com.daldador.base.schema.definition;

import com.daldador.adaptation.AdaptationNode;
import com.daldador.base.schema.path.AbstractPropertyKey;
import com.daldador.boot.VM;

import java.io.PrintWriter;
import java.io.Writer;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public final class SchemaVisitorInstanceToHtml {
   /**
    * Wrapped without autoflush, and write and writeLine only print, so text may stay buffered
    * until the underlying writer is flushed or closed.
    */
   private final PrintWriter output;
   /**
    * The top of the stack is the value now being rendered, and the depth follows the nesting of
    * complex values; push and pop are paired only in renderValue.
    */
   private final Stack objectStack = new Stack();
   /**
    * Markup fragments are decoded once at class load and picked by index in the render methods.
    */
   private static final String[] literals = new String[]{toCharArrayXor(decryptString("")), toCharArrayXor(decryptString("")), toCharArrayXor(decryptString("")), toCharArrayXor(decryptString("")), toCharArrayXor(decryptString("")), toCharArrayXor(decryptString("")), toCharArrayXor(decryptString("")), toCharArrayXor(decryptString("")), toCharArrayXor(decryptString("")), toCharArrayXor(decryptString("")), toCharArrayXor(decryptString("")), toCharArrayXor(decryptString("")), toCharArrayXor(decryptString("")), toCharArrayXor(decryptString("")), toCharArrayXor(decryptString("")), toCharArrayXor(decryptString("")), toCharArrayXor(decryptString(""))};

   public SchemaVisitorInstanceToHtml(Writer output) {
      this.output = new PrintWriter(output);
   }

   /**
    * A Throwable from either visit is logged and replaced by literals[7] on its own line, so one
    * failing value does not stop the rest of the output; the finally block pops even on failure to
    * keep the stack balanced.
    */
   private void renderValue(Object value, TNode node) {
      this.objectStack.push(value);

      try {
         if (node.isComplex()) {
            this.visitComplexType(node);
            // When TNode.T is zero, a complex node is rendered only as complex; otherwise control
            // falls through to visitSimpleType as well.
            if (TNode.T == 0) {
               return;
            }
         }

         this.visitSimpleType(node);
      } catch (Throwable e) {
         VM.log.kernelError("", e);
         this.writeLine(literals[7]);
      } finally {
         this.objectStack.pop();
      }

   }

   public void displayInstance(Object object, TNode node) {
      int mode = TNode.T;
      // Only multi-occurrence nodes are rendered as lists, and an AdaptationNode is first
      // unwrapped to its value, which renderList expects to be a List.
      if (node.getMaxOccurs() > 1) {
         if (object instanceof AdaptationNode) {
            this.renderList(((AdaptationNode)object).getAdaptationValue(), node);
            if (mode == 0) {
               return;
            }
         }

         this.renderList(object, node);
         if (mode == 0) {
            return;
         }
      }

      this.renderValue(object, node);
   }

   public void displayAdaptationNode(AdaptationNode adaptationNode, TNode node) {
      this.displayInstance(adaptationNode, node);
   }

   /**
    * Null, a non-List and an empty List each produce their own marker instead of items, and a
    * non-List also shows its class name. Each element is wrapped in literals[9] and literals[12]
    * and rendered with the same element node.
    */
   private void renderList(Object list, TNode elementType) {
      int mode = TNode.T;
      if (list == null) {
         this.write(literals[14]);
      } else if (!(list instanceof List)) {
         this.write(literals[11] + list.getClass().getName() + literals[8]);
      } else {
         List listCopy = (List)list;
         if (listCopy.isEmpty()) {
            this.write(literals[13]);
         } else {
            this.write(literals[10]);
            Iterator iter = listCopy.iterator();

            while(iter.hasNext()) {
               this.write(literals[9]);
               Object value = iter.next();
               this.renderValue(value, elementType);
               this.write(literals[12]);
               if (mode != 0) {
                  break;
               }
            }

            this.write(literals[15]);
         }
      }
   }

   public void visitComplexType(TNode node) {
      int mode = TNode.T;
      // Relies on renderValue having pushed the value; a direct call on an empty stack throws
      // EmptyStackException.
      Object objectAtThisPoint = this.objectStack.peek();
      AdaptationNode rcNode = null;
      if (objectAtThisPoint instanceof AdaptationNode) {
         rcNode = (AdaptationNode)objectAtThisPoint;
         // For a terminal-value node the adaptation wrapper is dropped, so its children are read
         // from the plain value through executeRead.
         if (node.isTerminalValue()) {
            objectAtThisPoint = rcNode.getAdaptationValue();
            rcNode = null;
         }
      }

      if (objectAtThisPoint == null) {
         this.write(literals[6]);
      } else {
         this.write(literals[5]);
         TNodeChild[] children = node.getChildren();

         for(int i = 0; i < children.length; ++i) {
            TNodeChild child = children[i];
            AbstractPropertyKey propertyKey = child.getPathLastKey();
            this.write(literals[1]);
            this.write(escapeHtml(propertyKey.format()));
            this.write("");
            this.write(literals[4]);

            try {
               Object propertyObject = null;
               resolve: {
                  // Resolution order: a plain object is read through the child accessor, an
                  // adaptation child is looked up by its last path key, and anything else falls
                  // back to the child's default value.
                  if (rcNode == null) {
                     propertyObject = child.executeRead(objectAtThisPoint);
                     if (mode == 0) {
                        break resolve;
                     }
                  }

                  if (child.isAdaptationNode()) {
                     propertyObject = rcNode.getChildNode(child.getPathLastKey());
                     if (mode == 0) {
                        break resolve;
                     }
                  }

                  propertyObject = child.getDefaultValue();
               }

               this.displayInstance(propertyObject, child);
            } catch (Exception e) {
               this.write(literals[3]);
            }

            this.writeLine(literals[2]);
            if (mode != 0) {
               break;
            }
         }

         this.writeLine(literals[0]);
      }
   }

   public void visitSimpleType(TNode node) {
      Object objectAtThisPoint = this.objectStack.peek();
      // An adaptation node is shown by its value; null gets literals[16].
      if (objectAtThisPoint instanceof AdaptationNode) {
         objectAtThisPoint = ((AdaptationNode)objectAtThisPoint).getAdaptationValue();
      }

      if (objectAtThisPoint == null) {
         this.write(literals[16]);
      } else {
         this.write(escapeHtml(objectAtThisPoint.toString()));
      }
   }

   /**
    * Null passes through unchanged. Each of five characters becomes an entity, for example "a<b &
    * 'c'" becomes "a&lt;b &amp; &#39;c&#39;".
    */
   private static String escapeHtml(String text) {
      if (text == null) {
         return null;
      }

      StringBuilder sb = new StringBuilder(text.length());
      for (int i = 0; i < text.length(); ++i) {
         char c = text.charAt(i);
         switch (c) {
         case '<':
            sb.append("&lt;");
            break;
         case '>':
            sb.append("&gt;");
            break;
         case '&':
            sb.append("&amp;");
            break;
         case '"':
            sb.append("&quot;");
            break;
         case '\'':
            sb.append("&#39;");
            break;
         default:
            sb.append(c);
         }
      }

      return sb.toString();
   }

   private void write(String what) {
      this.output.print(what);
   }

   private void writeLine(String what) {
      this.output.println(what);
   }

   private static char[] decryptString(String stringToDecrypt) {
      char[] stringCipher = stringToDecrypt.toCharArray();
      if (stringCipher.length < 2) {
         stringCipher[0] ^= 101;
      }

      return stringCipher;
   }

   // Decodes a literal by XOR-ing each char with a repeating five-value key.
   private static String toCharArrayXor(char[] stringCipher) {
      int i = 0;
      int len = stringCipher.length;

      // The key repeats every five characters, so index 7 uses the same key as index 2 (7 % 5 =
      // 2).
      for(char[] chars = stringCipher; len > i; ++i) {
         char c = chars[i];
         byte key;
         switch(i % 5) {
         case 0:
            key = 12;
            break;
         case 1:
            key = 126;
            break;
         case 2:
            key = 111;
            break;
         case 3:
            key = 8;
            break;
         default:
            key = 101;
         }

         chars[i] = (char)(c ^ key);
      }

      // Interning makes equal decoded literals share one String instance.
      return (new String(stringCipher)).intern();
   }
}
