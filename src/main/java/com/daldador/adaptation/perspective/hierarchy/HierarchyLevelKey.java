/*
 * Defines string keys that identify hierarchy levels. Each key wraps a single schema node, a pair
 * of nodes, or nothing for the root. format renders a class-specific token followed by the node
 * paths, and the root key renders the token alone. match accepts a string equal to either format
 * or format_v2, so a subclass that overrides format_v2 is recognized under two spellings.
 * formatMinimum drops the token and keeps only the paths. Every token and level constant is
 * restored at class initialization by the toChars and decode pair of the class that declares it,
 * and toString simply delegates to format.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.base.schema.definition.TNode;

abstract class HierarchyLevelKey {
   public static final String HIERARCHY_ALL_LEVEL_TOKEN;
   public static final String TARGET_LEVEL_TOKEN;
   public static final String SELECT_LEVEL_TOKEN;
   public static final String ENUM_LEVEL_TOKEN;
   public static final String JOINT_LEVEL_TOKEN;
   public static final String RECURSIVE_LEVEL_TOKEN;
   public static final String TOKEN_SEPARATOR = "";
   public static final String LEVEL_SEPARATOR = "";
   public static final String INTRALEVEL_SEPARATOR = "";
   /**
    * Holds the wrapped node for single-node keys, a two-element Object array for pair keys, or
    * null for the root key. Single-node subclasses and the base formatMinimum read it back by
    * casting.
    */
   protected final Object value;

   static {
      // All six level tokens are restored here once, when the class initializes, and each stays
      // interned for the life of the class.
      HIERARCHY_ALL_LEVEL_TOKEN = decode(toChars(""));
      TARGET_LEVEL_TOKEN = decode(toChars(""));
      SELECT_LEVEL_TOKEN = decode(toChars(""));
      ENUM_LEVEL_TOKEN = decode(toChars(""));
      JOINT_LEVEL_TOKEN = decode(toChars(""));
      RECURSIVE_LEVEL_TOKEN = decode(toChars(""));
   }

   protected HierarchyLevelKey(Object value) {
      this.value = value;
   }

   /**
    * Pair keys store both nodes as an Object array. The base formatMinimum therefore returns null
    * for them unless a subclass overrides it, as PathPairLevelKey and NodePairLevelKey both do.
    */
   protected HierarchyLevelKey(Object value1, Object value2) {
      this.value = new Object[]{value1, value2};
   }

   public String toString() {
      return this.format();
   }

   public abstract String format();

   /**
    * Gives empty text when nothing is wrapped and the schema path when the value is a TNode. Any
    * other value, such as the pair array, gives null.
    */
   public String formatMinimum() {
      if (this.value == null) {
         return "";
      } else {
         return this.value instanceof TNode ? ((TNode)this.value).getPathInSchema().format() : null;
      }
   }

   /**
    * Defaults to format, so for keys without a second spelling match compares against the same
    * string twice.
    */
   protected String format_v2() {
      return this.format();
   }

   /**
    * Tries the primary spelling first; the alternate spelling is computed only when the primary
    * does not match.
    */
   public boolean match(String v) {
      if (this.format().equals(v)) {
         return true;
      } else {
         return this.format_v2().equals(v);
      }
   }

   /**
    * Pair key whose format and formatMinimum put the second node's path before the first. Its two
    * spellings use different entries of the tokens array: format uses index 1 and format_v2 uses
    * index 0.
    */
   static final class PathPairLevelKey extends HierarchyLevelKey {
      private final TNode first;
      private final TNode second;
      private static final String[] tokens = new String[]{decode(toChars("")), decode(toChars(""))};

      public PathPairLevelKey(TNode firstNode, TNode secondNode) {
         super(firstNode, secondNode);
         this.first = firstNode;
         this.second = secondNode;
      }

      public String format() {
         return tokens[1] + this.second.getPathInSchema().format() + "" + this.first.getPathInSchema().format();
      }

      public String format_v2() {
         return tokens[0] + this.second.getPathInSchema() + "" + this.first.getPathInSchema().format();
      }

      public String formatMinimum() {
         return this.second.getPathInSchema().format() + "" + this.first.getPathInSchema().format();
      }

      /**
       * Each nested key class carries its own toChars and decode with different key values. A
       * token must therefore be restored with the pair of the class that holds it, not with the
       * outer class's pair.
       */
      private static char[] toChars(String s) {
         char[] chars = s.toCharArray();
         if (chars.length < 2) {
            chars[0] ^= 0x28;
         }

         return chars;
      }

      private static String decode(char[] chars) {
         for(int i = 0; i < chars.length; ++i) {
            int key;
            switch(i % 5) {
            case 0:
               key = 94;
               break;
            case 1:
               key = 28;
               break;
            case 2:
               key = 13;
               break;
            case 3:
               key = 119;
               break;
            default:
               key = 40;
            }

            chars[i] = (char)(chars[i] ^ key);
         }

         return (new String(chars)).intern();
      }
   }

   /**
    * Single-node key with two spellings: format writes the first token and format_v2 the second,
    * each followed by the node's schema path. The third token is read in format_v2 but does not
    * appear in either output.
    */
   static final class PrefixedNodeLevelKey extends HierarchyLevelKey {
      private final TNode node;
      private static final String[] tokens = new String[]{decode(toChars("")), decode(toChars("")), decode(toChars(""))};

      public PrefixedNodeLevelKey(TNode node) {
         super(node);
         this.node = node;
      }

      public String format() {
         return tokens[0] + this.node.getPathInSchema().format();
      }

      public String format_v2() {
         String spare = tokens[2];
         return tokens[1] + this.node.getPathInSchema().format();
      }

      private static char[] toChars(String s) {
         char[] chars = s.toCharArray();
         if (chars.length < 2) {
            chars[0] ^= 0xb;
         }

         return chars;
      }

      private static String decode(char[] chars) {
         for(int i = 0; i < chars.length; ++i) {
            int key;
            switch(i % 5) {
            case 0:
               key = 86;
               break;
            case 1:
               key = 31;
               break;
            case 2:
               key = 97;
               break;
            case 3:
               key = 19;
               break;
            default:
               key = 11;
            }

            chars[i] = (char)(chars[i] ^ key);
         }

         return (new String(chars)).intern();
      }
   }

   /**
    * Single-node key that reads its node back from value instead of keeping a field. Its second
    * spelling puts the second token in front of the node's path.
    */
   static final class NodeReferenceLevelKey extends HierarchyLevelKey {
      private static final String[] tokens = new String[]{decode(toChars("")), decode(toChars(""))};

      public NodeReferenceLevelKey(TNode node) {
         super(node);
      }

      public String format() {
         TNode node = (TNode)this.value;
         return tokens[0] + node.getPathInSchema().format();
      }

      public String format_v2() {
         TNode node = (TNode)this.value;
         return "" + tokens[1] + node.getPathInSchema();
      }

      private static char[] toChars(String s) {
         char[] chars = s.toCharArray();
         if (chars.length < 2) {
            chars[0] ^= 0x31;
         }

         return chars;
      }

      private static String decode(char[] chars) {
         for(int i = 0; i < chars.length; ++i) {
            int key;
            switch(i % 5) {
            case 0:
               key = 49;
               break;
            case 1:
               key = 91;
               break;
            case 2:
               key = 47;
               break;
            case 3:
               key = 127;
               break;
            default:
               key = 49;
            }

            chars[i] = (char)(chars[i] ^ key);
         }

         return (new String(chars)).intern();
      }
   }

   /**
    * Pair key that, unlike PathPairLevelKey, formats the first node's path before the second. It
    * has one spelling only, because format_v2 is inherited and returns format.
    */
   static final class NodePairLevelKey extends HierarchyLevelKey {
      private final TNode first;
      private final TNode second;
      private static final String token = decode(toChars(""));

      public NodePairLevelKey(TNode firstNode, TNode secondNode) {
         super(firstNode, secondNode);
         this.first = firstNode;
         this.second = secondNode;
      }

      public String format() {
         return token + this.first.getPathInSchema().format() + "" + this.second.getPathInSchema().format();
      }

      public String formatMinimum() {
         return this.first.getPathInSchema().format() + "" + this.second.getPathInSchema().format();
      }

      private static char[] toChars(String s) {
         char[] chars = s.toCharArray();
         if (chars.length < 2) {
            chars[0] ^= 0x46;
         }

         return chars;
      }

      private static String decode(char[] chars) {
         for(int i = 0; i < chars.length; ++i) {
            int key;
            switch(i % 5) {
            case 0:
               key = 93;
               break;
            case 1:
               key = 61;
               break;
            case 2:
               key = 38;
               break;
            case 3:
               key = 121;
               break;
            default:
               key = 70;
            }

            chars[i] = (char)(chars[i] ^ key);
         }

         return (new String(chars)).intern();
      }
   }

   /**
    * Simplest single-node key: one token followed by the node's schema path, with format_v2
    * inherited so match checks only this spelling.
    */
   static final class NodeLevelKey extends HierarchyLevelKey {
      private static final String token = decode(toChars(""));

      public NodeLevelKey(TNode node) {
         super(node);
      }

      public String format() {
         TNode node = (TNode)this.value;
         return token + node.getPathInSchema().format();
      }

      private static char[] toChars(String s) {
         char[] chars = s.toCharArray();
         if (chars.length < 2) {
            chars[0] ^= 0x35;
         }

         return chars;
      }

      private static String decode(char[] chars) {
         for(int i = 0; i < chars.length; ++i) {
            int key;
            switch(i % 5) {
            case 0:
               key = 126;
               break;
            case 1:
               key = 48;
               break;
            case 2:
               key = 38;
               break;
            case 3:
               key = 115;
               break;
            default:
               key = 53;
            }

            chars[i] = (char)(chars[i] ^ key);
         }

         return (new String(chars)).intern();
      }
   }

   /**
    * Root key with no node: format returns only the token, and the inherited formatMinimum returns
    * empty text because value is null.
    */
   static final class RootLevelKey extends HierarchyLevelKey {
      private static final String token = decode(toChars(""));

      public RootLevelKey() {
         super((Object)null);
      }

      public String format() {
         return token;
      }

      private static char[] toChars(String s) {
         char[] chars = s.toCharArray();
         if (chars.length < 2) {
            chars[0] ^= 0x1d;
         }

         return chars;
      }

      private static String decode(char[] chars) {
         for(int i = 0; i < chars.length; ++i) {
            int key;
            switch(i % 5) {
            case 0:
               key = 48;
               break;
            case 1:
               key = 120;
               break;
            case 2:
               key = 123;
               break;
            case 3:
               key = 122;
               break;
            default:
               key = 29;
            }

            chars[i] = (char)(chars[i] ^ key);
         }

         return (new String(chars)).intern();
      }
   }

   // First step of restoring an encoded string constant.
   private static char[] toChars(String s) {
      char[] chars = s.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 0x5f;
      }

      return chars;
   }

   // Second step: XORs every char with a rotating key.
   private static String decode(char[] chars) {
      // The key is chosen by position modulo 5; for example, index 7 uses the key for case 2. The
      // result is interned, so equal restored constants share one String instance.
      for(int i = 0; i < chars.length; ++i) {
         int key;
         switch(i % 5) {
         case 0:
            key = 65;
            break;
         case 1:
            key = 110;
            break;
         case 2:
            key = 64;
            break;
         case 3:
            key = 49;
            break;
         default:
            key = 95;
         }

         chars[i] = (char)(chars[i] ^ key);
      }

      return (new String(chars)).intern();
   }
}
