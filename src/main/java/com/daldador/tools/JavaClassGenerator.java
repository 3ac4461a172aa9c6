/*
 * Builds the source text of one Java class in memory and writes it to disk only when it differs
 * from the file already there, or when the caller forces the write. Callers set the target through
 * the constructor and fill the import, extension and class-comment lists through the add methods.
 * generateFile then derives the package, short name and directory from the qualified class name.
 * It renders everything into the shared StringWriter through writeSource and compares the result
 * with the previous file content. Every fixed text fragment and the file encoding come from a
 * static table built once by decodeString.
 */
package com.daldador.tools;

import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.misc.FileUtils;
import com.daldador.base.misc.JavaClassUtils;
import com.daldador.base.misc.TextUtils;
import com.daldador.boot._ProductInfo;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public final class JavaClassGenerator {

   private final File outputDirectory;
   private final String className;
   private final boolean isPublic;
   private final boolean isFinal;

   /**
    * A null entry is rendered as a blank line rather than an import statement, which lets callers
    * separate groups of imports.
    */
   private final List imports = new ArrayList();
   private final List extensions = new ArrayList();
   private final List classCommentLines = new ArrayList();
   
   /**
    * Collects all the generated text; generateFile reads it with toString only after writeSource
    * has finished.
    */
   private final StringWriter output = new StringWriter();

   public JavaClassGenerator(File outputDirectory, String className, boolean isPublic, boolean isFinal) {
      this.outputDirectory = outputDirectory;
      this.className = className;
      this.isPublic = isPublic;
      this.isFinal = isFinal;
   }

   public void addImport(String importPath) {
      imports.add(importPath);
   }
   
   public void addExtension(String extensionInterface) {
      extensions.add(extensionInterface);
   }
   
   public void addClassCommentLine(String lineContent) {
      classCommentLines.add(lineContent);
   }
   
   /**
    * Adds three comment lines in order: a generated-by label (carrying a time only when the flag
    * is true), then two fixed lines from the table.
    */
   public void addGenerationInfoToClassComment(boolean addReportedProblemInfo) {
      if (addReportedProblemInfo) {
         addClassCommentLine(_ProductInfo.getGeneratedByLabelAndTime());
      } else {
         addClassCommentLine(_ProductInfo.getGeneratedBy());
      }
      addClassCommentLine(strings[3]);
      addClassCommentLine(strings[4]);
   }
   
   /**
    * Returns true when the file was written and false when the rendered text matches the old
    * content and no write was forced. The old content is read before rendering, so the comparison
    * sees the file as it was before this call.
    */
   public boolean generateFile(boolean forceGeneratedFlagWhileWriting, List lines) throws IOException {
      
      String packageName = JavaClassUtils.getPackageName(className);
      String shortClassName = JavaClassUtils.getShortName(className);
      File dir = JavaClassUtils.getClassDirectory(className, outputDirectory);
      
      // mkdirs also creates missing parent directories; an existing directory is left alone, and a
      // failed creation aborts with EbxRuntimeException before anything is rendered.
      if (!dir.exists()) {
         if (!dir.mkdirs()) {
            throw new EbxRuntimeException(strings[2] + dir + strings[0]);
         }
      }
      
      File file = new File(dir, shortClassName + strings[1]);
      String oldContent = FileUtils.readStringContentFromFile(file, FILE_ENCODING);
      
      writeSource(shortClassName, packageName, lines);
      
      String newContent = output.toString();
      // The force flag skips the comparison, so identical content is still rewritten and reported
      // as true.
      if (forceGeneratedFlagWhileWriting || !newContent.equals(oldContent)) {
         FileUtils.writeStringToFile(newContent, file, FILE_ENCODING);
         return true;
      }
      
      return false;
   }
   
   /**
    * Emits sections in a fixed order: package line plus a blank line, imports, an opening comment
    * line, each comment line with a prefix, a closing line, the class header, the optional
    * extension clause, a blank line, the caller's body lines, and a final blank line.
    */
   private void writeSource(String shortClassName, String packageName, List lines) throws IOException {
      
      // Package
      if (packageName != null) {
         writeLine(strings[8] + packageName + "");
         writeNewLine();
      }
      // Imports
      for (int i = 0; i < imports.size(); i++) {
         String importClass = (String) imports.get(i);
         if (importClass == null) {
            writeNewLine();
         } else {
            writeLine(strings[5] + importClass + "");
         }
      }
      writeLine(strings[10]);
      // Class comment
      if (classCommentLines != null) {
         for (int i = 0; i < classCommentLines.size(); i++) {
            writeLine(strings[7] + classCommentLines.get(i));
         }
      }
      writeLine(strings[6]);
      // Class definition
      if (isPublic) {
         writeLine(strings[12] + shortClassName);
      } else if (isFinal) {
         writeLine(strings[13]  + shortClassName);
      } else {
         writeLine(strings[14] + shortClassName);
      }
      // All extensions go on one line after the clause prefix, with the separator only between
      // entries; for example, three entries give prefix, a, sep, b, sep, c, then a single newline.
      if (extensions != null && extensions.size() > 0) {
         write(strings[9]);
         for (int i = 0; i < extensions.size(); i++) {
            if (i > 0) {
               write(strings[11]);
            }
            write((String) extensions.get(i));
         }
         writeNewLine();
      }
      writeLine("");
      // Body lines are written exactly as given, and each gets its own line separator, so callers
      // pass lines without terminators.
      for (int i = 0; i < lines.size(); i++) {
         writeLine((String) lines.get(i));
      }
      writeLine("");
   }
   
   private void writeLine(String s) throws IOException {
      write(s);
      writeNewLine();
   }
   
   private void write(String s) throws IOException {
      output.write(s);
   }

   private void writeNewLine() throws IOException {
      // Uses TextUtils.LINE_SEPARATOR, set in the static block, rather than the platform default.
      write(lineSeparator);
   }

   /**
    * The same encoding is used to read the old file and write the new one, so the equality check
    * in generateFile compares texts decoded the same way.
    */
   public final static String FILE_ENCODING = decodeString(stringToChars(""));

   private static final String lineSeparator;
   
   /**
    * Fixed fragments are addressed by index, so each slot's position must match its use in
    * writeSource, generateFile and addGenerationInfoToClassComment.
    */
   private static String[] strings = new String[15];
   
   static {
      strings[0] = decodeString(stringToChars(""));
      strings[1] = decodeString(stringToChars(""));
      strings[2] = decodeString(stringToChars(""));
      strings[3] = decodeString(stringToChars(""));
      strings[4] = decodeString(stringToChars(""));
      strings[5] = decodeString(stringToChars(""));
      strings[6] = decodeString(stringToChars(""));
      strings[7] = decodeString(stringToChars(""));
      strings[8] = decodeString(stringToChars(""));
      strings[9] = decodeString(stringToChars(""));
      strings[10] = decodeString(stringToChars(""));
      strings[11] = decodeString(stringToChars(""));
      strings[12] = decodeString(stringToChars(""));
      strings[13] = decodeString(stringToChars(""));
      strings[14] = decodeString(stringToChars(""));
      lineSeparator = TextUtils.LINE_SEPARATOR;
   }
   
   /**
    * Turns the input into a char array. When the input has a single character, that character is
    * XORed with 0x20 first, which is the same key decodeString applies at positions 4, 9 and so
    * on.
    */
   private static char[] stringToChars(String cryptedString) {
     char[] dest = cryptedString.toCharArray();
     if (dest.length < 2) {
       dest[0] ^= 0x20;
     }
     return dest;
   }

   /**
    * XORs each character in place with one of five keys chosen by index modulo 5; for example,
    * index 7 gives 7 % 5 = 2 and so uses 0x69. Because XOR undoes itself, applying the same keys
    * twice gives back the input. The result is interned, so equal table entries share one String
    * instance.
    */
   private static String decodeString(char[] c) {
     char[] dest = c;
     for (int i = 0, len = dest.length; i < len; i++) {
       switch (i % 5) {
         case 0 :
           dest[i] ^= 0x2e;
           break;
         case 1 :
           dest[i] ^= 0x48;
           break;
         case 2 :
           dest[i] ^= 0x69;
           break;
         case 3 :
           dest[i] ^= 0x21;
           break;
         default :
           dest[i] ^= 0x20;
       }
     }
     final String ret = new String(dest);
     return ret.intern();
   }

}
