/*
 * A link node whose children are kept in the inherited children list and whose settings are stored
 * as attributes. The default constructor sets a text decoration and a colour, and passing true
 * skips both. The appendChild overloads set the child's parent, add it to the list and return
 * this, so calls can be chained. The List and array overloads and appendText all go through the
 * single-node form, so they share its check against adding the node to itself. Getters, setters
 * and removers for colour, destinations and decoration read and write attributes through the
 * superclass.
 */
package com.valbenia.doc.fop;

import java.util.Iterator;
import java.util.List;

public class FopBasicLink extends FopFertileNode {
   private static final String[] literals = new String[]{unmask(maskedChars("")), unmask(maskedChars("")), unmask(maskedChars("")), unmask(maskedChars("")), unmask(maskedChars("")), unmask(maskedChars("")), unmask(maskedChars("")), unmask(maskedChars("")), unmask(maskedChars("")), unmask(maskedChars("")), unmask(maskedChars("")), unmask(maskedChars("")), unmask(maskedChars("")), unmask(maskedChars("")), unmask(maskedChars("")), unmask(maskedChars("")), unmask(maskedChars(""))};

   public FopBasicLink() {
      this(false);
   }

   public FopBasicLink(boolean unstyled) {
      super(literals[2]);
      if (!unstyled) {
         this.setTextDecoration(literals[1]);
         this.setColor(literals[0]);
      }

   }

   /**
    * Only the node itself is refused, by throwing an Error; any other node is re-parented to this
    * link and added at the end.
    */
   @Override
   public FopFertileNode appendChild(FopNode node) {
      if (this == node) {
         throw new Error(literals[10]);
      } else {
         node.setParent(this);
         this.children.add(node);
         return this;
      }
   }

   @Override
   public FopFertileNode appendChild(int index, FopNode node) {
      if (this == node) {
         throw new Error(literals[14]);
      } else {
         node.setParent(this);
         this.children.add(index, node);
         return this;
      }
   }

   @Override
   public FopFertileNode appendChild(List nodes) {
      int flag = FopNode.traversalFlag;
      if (nodes != null) {
         Iterator iterator = nodes.iterator();

         do {
            if (!iterator.hasNext()) {
               break;
            }

            this.appendChild((FopNode)iterator.next());
         } while(flag == 0);
      }

      return this;
   }

   @Override
   public FopFertileNode appendChild(FopNode[] nodes) {
      int flag = FopNode.traversalFlag;
      int index = 0;

      while(index < nodes.length) {
         this.appendChild(nodes[index]);
         ++index;
         if (flag != 0) {
            break;
         }
      }

      return this;
   }

   @Override
   public FopFertileNode appendText(String text) {
      return this.appendChild(new FopText(text));
   }

   @Override
   public FopFertileNode removeChild(FopNode node) {
      // Removes the first equal child only; its parent is left as set.
      this.children.remove(node);
      return this;
   }

   @Override
   public FopFertileNode removeChildren() {
      this.children.clear();
      return this;
   }

   public String getColor() {
      return this.getAttribute(literals[13]);
   }

   public boolean removeColor() {
      return this.removeAttribute(literals[15]);
   }

   public FopFertileNode setColor(String color) {
      this.setAttribute(literals[8], color);
      return this;
   }

   public String getExternalDestination() {
      // Drops the first 5 and last 3 characters of the stored value, so a stored value of length
      // 12 returns the characters at indexes 5 to 8. A stored value shorter than 8 characters
      // throws StringIndexOutOfBoundsException.
      String attribute = this.getAttribute(literals[16]);
      return attribute.substring(5, attribute.length() - 3);
   }

   public boolean removeExternalDestination() {
      return this.removeAttribute(literals[3]);
   }

   public FopFertileNode setExternalDestination(String destination) {
      // The stored value is literals[6] + destination + literals[7], not the bare destination.
      this.setAttribute(literals[5], literals[6] + destination + literals[7]);
      return this;
   }

   public FopFertileNode setInternalDestination(String destination) {
      this.setAttribute(literals[9], destination);
      return this;
   }

   public String getTextDecoration() {
      return this.getAttribute(literals[4]);
   }

   public boolean removeTextDecoration() {
      return this.removeAttribute(literals[11]);
   }

   public FopFertileNode setTextDecoration(String decoration) {
      this.setAttribute(literals[12], decoration);
      return this;
   }

   /**
    * A single-character input has its only char XORed with 0x5c before unmask runs.
    */
   private static char[] maskedChars(String text) {
      char[] chars = text.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 0x5c;
      }

      return chars;
   }

   // Decodes a masked constant with a repeating five-value XOR key.
   private static String unmask(char[] chars) {
      // Each char is XORed with a key chosen by index modulo 5: index 4 gives key 92, then index 5
      // starts the cycle again at 103. The result is interned.
      int length = chars.length;
      int index = 0;

      while(length > index) {
         char current = chars[index];
         int key;
         switch(index % 5) {
         case 0:
            key = 103;
            break;
         case 1:
            key = 54;
            break;
         case 2:
            key = 108;
            break;
         case 3:
            key = 124;
            break;
         default:
            key = 92;
         }

         chars[index] = (char)(current ^ key);
         ++index;
      }

      return (new String(chars)).intern();
   }
}
