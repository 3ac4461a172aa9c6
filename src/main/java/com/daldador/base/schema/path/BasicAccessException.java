/*
 * Builds the unchecked exceptions raised when a schema property or path step cannot be read,
 * written, indexed or found. Each public static factory joins fragments from the strings table
 * with the formatted key, step, type, node or target class into one message. The read and write
 * failure factories that take a cause also attach it. The strings table is filled once by the
 * static initializer, so every factory depends on that initializer having completed.
 */
package com.daldador.base.schema.path;

import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.schema.definition.ComplexType;
import com.daldador.base.schema.definition.SimpleType;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.Type;
import com.valbenia.schema.Step;

import java.lang.reflect.Method;

public final class BasicAccessException extends EbxRuntimeException {
   /**
    * Message fragments shared by the factories and addressed by fixed index, so each index a
    * factory uses must stay aligned with the order of assignments in the static initializer.
    */
   private static final String[] strings;

   public BasicAccessException(String message) {
      super(message);
   }

   /**
    * Private, so instances carrying a cause are made only through the read and write factories
    * below.
    */
   private BasicAccessException(String message, Throwable cause) {
      super(message, cause);
   }

   public static BasicAccessException propertyNotWritable(AspectKey obj, Object newPropertyValue) {
      return new BasicAccessException(strings[0] + obj.format() + "");
   }

   public static BasicAccessException propertyNotWritable() {
      return new BasicAccessException(strings[35]);
   }

   public static BasicAccessException propertyNotDefined(AspectKey key, Object suggestKey) {
      return new BasicAccessException(strings[6] + key.format() + strings[8] + suggestKey + strings[7]);
   }

   public static BasicAccessException propertyNotDefinedOnType(AspectKey key, ComplexType t) {
      return new BasicAccessException(strings[23] + key.format() + strings[24] + t.toDisplayString() + strings[22]);
   }

   public static BasicAccessException propertyNotDefinedOnNode(Step step, TNode node) {
      String message = getMessageForUndefinedStepUnderNode(step, node);
      return new BasicAccessException(message);
   }

   /**
    * Starts from the step and node id, then appends a suffix chosen by node kind: the root suffix
    * when the node's schema path is the root, nothing for a complex node, and otherwise the final
    * suffix. It is public so callers can get the text without creating the exception. A
    * BasicAccessException thrown by the node queries passes through unchanged.
    */
   public static String getMessageForUndefinedStepUnderNode(Step step, TNode node) {
      String message = strings[17] + step.format() + strings[14] + node.toStringId() + "";

      try {
         // Root is tested before complexity, so a complex node at the root still gets the root
         // suffix.
         if (node.getPathInSchema().isRoot()) {
            message = message + strings[16];
            return message;
         }
      } catch (BasicAccessException e) {
         throw e;
      }

      try {
         if (node.isComplex()) {
            message = message + "";
            return message;
         }
      } catch (BasicAccessException e) {
         throw e;
      }

      // Reached only for a node that is neither at the root nor complex.
      message = message + strings[15];
      return message;
   }

   public static BasicAccessException noPropertyOnSimpleType(AspectKey key, SimpleType t) {
      return new BasicAccessException(strings[31] + t.toDisplayString() + strings[29] + key.format() + strings[30]);
   }

   public static BasicAccessException propertyNotIndexed() {
      return new BasicAccessException(strings[1]);
   }

   public static BasicAccessException propertyNotReadable() {
      return new BasicAccessException(strings[25]);
   }

   public static BasicAccessException readIllegalAccess(Object target, IllegalAccessException e) {
      // A null target is reported with a fixed fragment instead of a class name, which avoids
      // calling getClass on null; the other factories that take a target use the same pattern.
      return new BasicAccessException(strings[34] + (target == null ? strings[33] : target.getClass().getName()) + strings[32] + e.toString());
   }

   public static BasicAccessException readInvocationError(Object target, Throwable targetException) {
      // Keeps the exception thrown inside the invoked method as the cause, so its stack trace
      // stays available to whoever catches this.
      return new BasicAccessException(strings[37] + (target == null ? strings[36] : target.getClass().getName()) + "", targetException);
   }

   public static BasicAccessException readError(Object target, Method method, Exception e) {
      return new BasicAccessException(strings[28] + method + strings[27] + (target == null ? strings[26] : target.getClass().getName()) + "", e);
   }

   public static BasicAccessException writeError(Object nodeValue, Object target, Method accessor, Throwable targetException) {
      return new BasicAccessException(strings[11] + accessor + strings[13] + (target == null ? strings[9] : target.getClass().getName()) + strings[12] + nodeValue + strings[10], targetException);
   }

   public static BasicAccessException writeIllegalArgumentForType(Object valueToWrite, Type type) {
      // valueToWrite may be null, and the message then uses a fixed fragment in place of its class
      // name.
      return new BasicAccessException(strings[21] + (valueToWrite == null ? strings[19] : valueToWrite.getClass().getName()) + strings[20] + type.toStringForLog() + strings[18]);
   }

   public static BasicAccessException writeInvocationError(Object nodeValue, Object target, Throwable targetException) {
      return new BasicAccessException(strings[5] + (target == null ? strings[4] : target.getClass().getName()) + strings[3] + nodeValue + strings[2], targetException);
   }

   /**
    * Turns the literal into a mutable char array, and for a one-character input applies an extra
    * XOR to that single char before decodeString runs.
    */
   private static char[] toXorChars(String fileName) {
      char[] chars = fileName.toCharArray();
      if (chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 65);
      }

      return chars;
   }

   // XOR with a repeating five-value key
   private static String decodeString(char[] chars) {
      // Each char is XORed with the key value picked by its position modulo 5, so positions 0, 5
      // and 10 share a value; the array is changed in place.
      for(int i = 0; i < chars.length; ++i) {
         char c = chars[i];
         chars[i] = (char)(c ^ (i % 5 == 0 ? 94 : (i % 5 == 1 ? 121 : (i % 5 == 2 ? 10 : (i % 5 == 3 ? 107 : 65)))));
      }

      // Interned so equal fragments share one String instance.
      return new String(chars).intern();
   }

   static {
      // The size must equal the number of assignments below (38) and cover the highest index any
      // factory reads, which is 37.
      String[] s = new String[38];
      byte index = 0;
      s[index++] = decodeString(toXorChars(""));         // 0
      s[index++] = decodeString(toXorChars(""));         // 1
      s[index++] = decodeString(toXorChars(""));         // 2
      s[index++] = decodeString(toXorChars(""));         // 3
      s[index++] = decodeString(toXorChars(""));         // 4
      s[index++] = decodeString(toXorChars(""));         // 5
      s[index++] = decodeString(toXorChars(""));         // 6
      s[index++] = decodeString(toXorChars(""));         // 7
      s[index++] = decodeString(toXorChars(""));         // 8
      s[index++] = decodeString(toXorChars(""));         // 9
      s[index++] = decodeString(toXorChars(""));         // 10
      s[index++] = decodeString(toXorChars(""));         // 11
      s[index++] = decodeString(toXorChars(""));         // 12
      s[index++] = decodeString(toXorChars(""));         // 13
      s[index++] = decodeString(toXorChars(""));         // 14
      s[index++] = decodeString(toXorChars(""));         // 15
      s[index++] = decodeString(toXorChars(""));         // 16
      s[index++] = decodeString(toXorChars(""));         // 17
      s[index++] = decodeString(toXorChars(""));         // 18
      s[index++] = decodeString(toXorChars(""));         // 19
      s[index++] = decodeString(toXorChars(""));         // 20
      s[index++] = decodeString(toXorChars(""));         // 21
      s[index++] = decodeString(toXorChars(""));         // 22
      s[index++] = decodeString(toXorChars(""));         // 23
      s[index++] = decodeString(toXorChars(""));         // 24
      s[index++] = decodeString(toXorChars(""));         // 25
      s[index++] = decodeString(toXorChars(""));         // 26
      s[index++] = decodeString(toXorChars(""));         // 27
      s[index++] = decodeString(toXorChars(""));         // 28
      s[index++] = decodeString(toXorChars(""));         // 29
      s[index++] = decodeString(toXorChars(""));         // 30
      s[index++] = decodeString(toXorChars(""));         // 31
      s[index++] = decodeString(toXorChars(""));         // 32
      s[index++] = decodeString(toXorChars(""));         // 33
      s[index++] = decodeString(toXorChars(""));         // 34
      s[index++] = decodeString(toXorChars(""));         // 35
      s[index++] = decodeString(toXorChars(""));         // 36
      s[index++] = decodeString(toXorChars(""));         // 37
      // Assigned only after every slot is filled, so the final field is set exactly once.
      strings = s;
   }
}
