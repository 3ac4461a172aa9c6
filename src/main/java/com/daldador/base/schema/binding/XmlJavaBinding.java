/*
 * Generates one Java source file of path constants for each registered XsbJavaPathConstants
 * target, and finds which generated constant stands for a given schema path. Targets are added
 * through addJavaPathConstants before executeGeneration runs. Each type is written to the
 * context's specific directory or, when that is null, to the configured targetDirectory.
 * getTypeVariableName walks the same target list in insertion order and builds a reference from
 * the first target whose root specs cover the path.
 */
package com.daldador.base.schema.binding;

import com.daldador.adaptation.UowXsBindingGenerate;
import com.daldador.base.schema.definition.SchemaVisitorPathConstantsGenerator;
import com.daldador.boot.VM;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class XmlJavaBinding implements XsBinding {
   /**
    * Raw list of XsbJavaPathConstants in insertion order; getJavaPathConstantsTargets returns this
    * live list, so anything a caller adds through it is also generated and searched.
    */
   private final List javaPathConstants = new ArrayList();
   /**
    * Fallback output directory, used only when the unit-of-work context supplies none; stays null
    * until setTargetDirectory is called.
    */
   private File targetDirectory;
   private static final String[] MESSAGES = {decode(unmask("")), decode(unmask(""))};

   public void executeGeneration(UowXsBindingGenerate uowContext) throws IOException {
      int flowState = XsbRootSpec.flowState;
      // The context's own directory takes precedence over the configured one.
      File targetDir = uowContext.getSpecificTargetDirectory();
      if (targetDir == null) {
         targetDir = this.targetDirectory;
      }

      Iterator iterator = this.javaPathConstants.iterator();

      while(iterator.hasNext()) {
         XsbJavaPathConstants jcb = (XsbJavaPathConstants)iterator.next();
         // The type is registered with the context before its file is written.
         uowContext.addGeneratedType(targetDir, jcb.getTypeName());
         VM.log.kernelInfo(MESSAGES[0] + jcb.getTypeName() + MESSAGES[1] + targetDir + "");
         // A fresh generator is built for each target from the schema name and the home's
         // repository.
         SchemaVisitorPathConstantsGenerator sc = new SchemaVisitorPathConstantsGenerator(uowContext.getSchema().getSchemaName(), uowContext.getHome().getRepository());
         sc.generateJavaFile(targetDir, jcb.getTypeName(), jcb.getRootSpecs());
         if (flowState != 0) {
            break;
         }
      }

      if (MdpEntityOnOccurrence.flowCounter != 0) {
         ++flowState;
         XsbRootSpec.flowState = flowState;
      }

   }

   public void addJavaPathConstants(XsbJavaPathConstants javaPathConstant) {
      this.javaPathConstants.add(javaPathConstant);
   }

   public List getJavaPathConstantsTargets() {
      return this.javaPathConstants;
   }

   public File getTargetDirectory() {
      return this.targetDirectory;
   }

   public void setTargetDirectory(File targetDirectory) {
      this.targetDirectory = targetDirectory;
   }

   /**
    * Returns the first matching target's type name followed by the path's variable name, computed
    * relative to the matched root spec; returns null when no target covers the path. For example,
    * with targets A (no match) and B (match), the result is built from B's type name and B's root
    * spec.
    */
   public String getTypeVariableName(Path path) {
      int flowState = XsbRootSpec.flowState;
      Iterator iterator = this.getJavaPathConstantsTargets().iterator();

      while(iterator.hasNext()) {
         XsbJavaPathConstants javaPathConstantsTarget = (XsbJavaPathConstants)iterator.next();
         XsbRootSpec relativeToRootSpec = this.findRootSpec(path, javaPathConstantsTarget);
         if (relativeToRootSpec != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(javaPathConstantsTarget.getTypeName());
            sb.append("");
            sb.append(SchemaVisitorPathConstantsGenerator.getPathVariableName(path, relativeToRootSpec));
            return sb.toString();
         }

         if (flowState != 0) {
            break;
         }
      }

      return null;
   }

   /**
    * Returns the first root spec whose root path is empty, or is the path itself or one of its
    * ancestors. Ancestors come from repeatedly dropping the last step and are compared by
    * reference (==), so an equal but distinct Path instance does not match. For path /a/b/c and
    * root /a, the candidates /a/b/c, /a/b and /a are checked in turn.
    */
   private XsbRootSpec findRootSpec(Path path, XsbJavaPathConstants javaPathConstantsTarget) {
      int flowState = XsbRootSpec.flowState;
      Iterator iterator = javaPathConstantsTarget.getRootSpecs().iterator();

      while(iterator.hasNext()) {
         XsbRootSpec rootSpec = (XsbRootSpec)iterator.next();
         Path rootPath = rootSpec.getRootPath();
         // Specs without a root path are skipped.
         if (rootPath == null && flowState == 0) {
            continue;
         }

         // An empty root path matches every path; the ancestor walk below stops before reaching
         // size 0 and would never see it.
         if (rootPath.getSize() == 0) {
            return rootSpec;
         }

         Path currentPath = path;
         while(currentPath.getSize() > 0) {
            if (currentPath == rootPath) {
               return rootSpec;
            }

            currentPath = currentPath.getPathWithoutLastStep();
            if (flowState != 0) {
               break;
            }
         }

         if (flowState != 0) {
            return null;
         }
      }

      return null;
   }

   // Prepares a masked string constant for decoding.
   private static char[] unmask(String s) {
      char[] chars = s.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 0x12;
      }
      return chars;
   }

   // Decodes a masked string constant with a repeating five-value XOR key.
   private static String decode(char[] chars) {
      // Each char is XORed in place with a key picked by its index modulo 5, so the passed array
      // is modified; the result is interned.
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0:
               key = 123;
               break;
            case 1:
               key = 36;
               break;
            case 2:
               key = 43;
               break;
            case 3:
               key = 106;
               break;
            default:
               key = 18;
               break;
         }
         chars[i] = (char)(chars[i] ^ key);
      }
      return new String(chars).intern();
   }
}
