/*
 * Wraps a base path to mark it as a descendant-or-self path. Only format, toString, isRelative and
 * getUnResolvedPath are supported. Every step navigation, composition, size, root or self query
 * and comparison throws PreconditionFailure, with a message that starts with this path's toString.
 * Callers must therefore unwrap the path with getUnResolvedPath before working on its steps. The
 * messages come from a strings table filled by the static initializer, with one entry for each
 * unsupported method.
 */
package com.daldador.base.schema.path;

import com.daldador.base.misc.OToString;
import com.daldador.base.misc.PreconditionFailure;
import com.valbenia.schema.Path;
import com.valbenia.schema.Step;

public final class DescendantOrSelfPath extends Path {
   /**
    * The wrapped path. It is never changed here and is returned as is by getUnResolvedPath.
    */
   private final Path basePath;

   public DescendantOrSelfPath(Path basePath) {
      this.basePath = basePath;
   }

   public Path add(String stepStr) {
      // Extending the path is rejected. Building the message calls toString, which formats the
      // base path.
      throw new PreconditionFailure(this + strings[13]);
   }

   public Path add(Path path) {
      throw new PreconditionFailure(this + strings[8]);
   }

   public Path addIndexedPath(Path path, int index) {
      throw new PreconditionFailure(this + strings[6]);
   }

   public Path addIndex(int index) {
      throw new PreconditionFailure(this + strings[16]);
   }

   public Path add(Step step) {
      throw new PreconditionFailure(this + strings[1]);
   }

   public Path addIndexedStep(Step step, int index) {
      throw new PreconditionFailure(this + strings[17]);
   }

   public Step getFirstStep() {
      throw new PreconditionFailure(this + strings[0]);
   }

   /**
    * Resolution is refused too, so this wrapper cannot take part in relative-path resolution.
    */
   public Path resolveWith(Path base) {
      throw new PreconditionFailure(this + strings[15]);
   }

   public Step getStep(int stepIndex) {
      throw new PreconditionFailure(this + strings[18]);
   }

   public Step[] getSteps() {
      throw new PreconditionFailure(this + strings[14]);
   }

   public Step getLastStep() {
      throw new PreconditionFailure(this + strings[12]);
   }

   public Path getPathWithoutLastStep() {
      throw new PreconditionFailure(this + strings[10]);
   }

   public Path getSubPath(int fromIndex) {
      throw new PreconditionFailure(this + strings[7]);
   }

   public Path getSubPath(int fromIndex, int toIndex) {
      throw new PreconditionFailure(this + strings[9]);
   }

   public boolean startsWith(Path start, int minLength) {
      throw new PreconditionFailure(this + strings[5]);
   }

   public int getSize() {
      throw new PreconditionFailure(this + strings[2]);
   }

   /**
    * Answers false without consulting basePath.
    */
   public boolean isRelative() {
      return false;
   }

   public boolean isRoot() {
      throw new PreconditionFailure(this + strings[11]);
   }

   public boolean isSelf() {
      throw new PreconditionFailure(this + strings[3]);
   }

   public String format() {
      // Formats exactly as the base path does; the empty prefix only forces string concatenation.
      return "" + this.getUnResolvedPath().format();
   }

   public final String toString() {
      return (new OToString(this)).appendItem(this.format()).finish();
   }

   /**
    * Comparison is unsupported, so these paths cannot be sorted or kept in collections that
    * compare their elements.
    */
   public int compareTo(Object o) {
      throw new PreconditionFailure(this + strings[4]);
   }

   public Path getUnResolvedPath() {
      return this.basePath;
   }

   /**
    * Turns the literal into a mutable array, and for a one-character input applies an extra XOR
    * before decodeString runs.
    */
   private static char[] toXorChars(String fileName) {
      char[] chars = fileName.toCharArray();
      if (chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 90);
      }

      return chars;
   }

   // XOR with a repeating five-value key
   private static String decodeString(char[] chars) {
      // The key value is chosen by i modulo 5, and the array is changed in place.
      for(int i = 0; i < chars.length; ++i) {
         char c = chars[i];
         chars[i] = (char)(c ^ (i % 5 == 0 ? 120 : (i % 5 == 1 ? 65 : (i % 5 == 2 ? 47 : (i % 5 == 3 ? 118 : 90)))));
      }

      // Interned so equal fragments share one instance.
      return new String(chars).intern();
   }

   private static final String[] strings;

   static {
      // Nineteen slots, one for each method that throws; indexes 0 to 18 are each used by exactly
      // one method.
      String[] s = new String[19];
      byte index = 0;
      s[index++] = decodeString(toXorChars(""));
      s[index++] = decodeString(toXorChars(""));
      s[index++] = decodeString(toXorChars(""));
      s[index++] = decodeString(toXorChars(""));
      s[index++] = decodeString(toXorChars(""));
      s[index++] = decodeString(toXorChars(""));
      s[index++] = decodeString(toXorChars(""));
      s[index++] = decodeString(toXorChars(""));
      s[index++] = decodeString(toXorChars(""));
      s[index++] = decodeString(toXorChars(""));
      s[index++] = decodeString(toXorChars(""));
      s[index++] = decodeString(toXorChars(""));
      s[index++] = decodeString(toXorChars(""));
      s[index++] = decodeString(toXorChars(""));
      s[index++] = decodeString(toXorChars(""));
      s[index++] = decodeString(toXorChars(""));
      s[index++] = decodeString(toXorChars(""));
      s[index++] = decodeString(toXorChars(""));
      s[index++] = decodeString(toXorChars(""));
      strings = s;
   }
}
