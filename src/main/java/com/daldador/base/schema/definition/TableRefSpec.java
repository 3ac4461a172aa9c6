/*
 * Holds the settings of a reference from a field to a table: the target table path, the container
 * dataset and branch, and bean specifications for the filter, display, validation and validation
 * message. Schema compilation builds and fills it through createBeanAndInitializeIt, which calls
 * the setters. The filter and the display may each be set only once. setDisplayKey and
 * setLabelPath(s) share one labels display that ensureDisplaySpec creates on first use. Order
 * therefore matters: setDisplay after a label setter always throws, and a label setter after
 * setDisplay with another bean class throws too.
 */
package com.daldador.base.schema.definition;

import com.daldador.adaptation.AdaptationReference;
import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.repository.ModuleName;
import com.valbenia.cce.validation.constraint.TableRefLabelsDisplay;
import com.valbenia.cce.validation.constraint.TableRefPredicateFilter;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;

public final class TableRefSpec {
   private Path tablePath;
   private AdaptationReference containerReference;
   private HomeKey containerHome;
   private JavaBeanSpecification filterSpec;
   private JavaBeanSpecification displaySpec;
   private JavaBeanSpecification validationMessageSpec;
   private JavaBeanSpecification validationSpec;
   public static final String TABLE_PATH_PROPERTY;
   public static final String TABLE_CONTAINER_PROPERTY;
   public static final String TABLE_HOME_PROPERTY;
   public static final String TABLE_FILTER_PROPERTY;
   public static final String TABLE_DISPLAY_PROPERTY;
   public static final String TABLE_DISPLAYKEY__PROPERTY;
   public static final String TABLE_LABELPATHS__PROPERTY;
   public static final String TABLE_VALIDATION;
   public static final String TABLE_VALIDATION_MESSAGE;
   /**
    * Entry 0 is the predicate parameter name read by getDefaultXPathFilterString, entries 1 and 3
    * are the property keys written into the labels display, and the other entries are the texts of
    * the exceptions thrown by the setters.
    */
   private static final String[] strings;

   static {
      String[] table = new String[11];
      TABLE_VALIDATION_MESSAGE = decode(prepare(""));
      TABLE_VALIDATION = decode(prepare(""));
      TABLE_FILTER_PROPERTY = decode(prepare(""));
      TABLE_HOME_PROPERTY = decode(prepare(""));
      TABLE_CONTAINER_PROPERTY = decode(prepare(""));
      TABLE_LABELPATHS__PROPERTY = decode(prepare(""));
      TABLE_PATH_PROPERTY = decode(prepare(""));
      TABLE_DISPLAYKEY__PROPERTY = decode(prepare(""));
      TABLE_DISPLAY_PROPERTY = decode(prepare(""));
      table[0] = decode(prepare(""));
      table[1] = decode(prepare(""));
      table[2] = decode(prepare(""));
      table[3] = decode(prepare(""));
      table[4] = decode(prepare(""));
      table[5] = decode(prepare(""));
      table[6] = decode(prepare(""));
      table[7] = decode(prepare(""));
      table[8] = decode(prepare(""));
      table[9] = decode(prepare(""));
      table[10] = decode(prepare(""));
      strings = table;
   }

   /**
    * The cast assumes the specification names TableRefSpec as its bean class; any other class
    * fails here with ClassCastException.
    */
   public static TableRefSpec createBeanAndInitializeIt(JavaBeanSpecification specification, SchemaCompiler compiler) {
      return (TableRefSpec)specification.createBeanAndInitializeIt(compiler);
   }

   public final Path getTablePath() {
      return this.tablePath;
   }

   public final void setTablePath(Path tablePath) {
      this.tablePath = tablePath;
   }

   public final AdaptationReference getContainerReference() {
      return this.containerReference;
   }

   public HomeKey getContainerHome() {
      return this.containerHome;
   }

   /**
    * Null and blank names are rejected with different messages; the name is trimmed before
    * resolving, so " abc " and "abc" give the same reference.
    */
   public final void setContainer(String container) {
      if(container == null) {
         throw new IllegalArgumentException(strings[10]);
      } else {
         String trimmed = container.trim();
         if(trimmed.length() == 0) {
            throw new IllegalArgumentException(strings[9]);
         } else {
            this.containerReference = AdaptationReference.forPersistentName(trimmed);
         }
      }
   }

   public final void setBranch(String branch) {
      if(branch == null) {
         throw new IllegalArgumentException(strings[8]);
      } else {
         // The trimmed text is used only for the blank check; the original string, surrounding
         // spaces included, is what reaches forBranchName.
         String trimmed = branch.trim();
         if(trimmed.length() == 0) {
            throw new IllegalArgumentException(strings[7]);
         } else {
            this.containerHome = HomeKey.forBranchName(branch);
         }
      }
   }

   public JavaBeanSpecification getFilterSpec() {
      return this.filterSpec;
   }

   /**
    * There are three outcomes. With no filter the result is null. A filter whose bean is not
    * TableRefPredicateFilter yields that bean's class name. A predicate filter yields its
    * predicate parameter trimmed, so "  ./x > 1 " becomes "./x > 1", or null when the parameter is
    * empty or absent.
    */
   public final String getDefaultXPathFilterString() {
      JavaBeanSpecification filterSpec = this.getFilterSpec();
      if(filterSpec == null) {
         return null;
      } else if(!filterSpec.getBeanClassName().equals(TableRefPredicateFilter.class.getName())) {
         return filterSpec.getBeanClassName();
      } else {
         String predicate = filterSpec.getParameterStringValueOrNull(strings[0]);
         if(StringUtils.isEmpty(predicate)) {
            return null;
         } else {
            return predicate.trim();
         }
      }
   }

   /**
    * Once a non-null filter is stored, every further call throws InvalidSchemaException. Passing
    * null leaves the field unset, so a later call still succeeds.
    */
   public final void setFilter(JavaBeanSpecification filterSpec) {
      if(this.filterSpec != null) {
         throw new InvalidSchemaException(strings[2]);
      } else {
         this.filterSpec = filterSpec;
      }
   }

   public JavaBeanSpecification getDisplaySpec() {
      return this.displaySpec;
   }

   /**
    * A second display is always rejected. The message depends on whether the existing display is
    * the labels display built by the label setters or one set directly.
    */
   public void setDisplay(JavaBeanSpecification displaySpec) {
      if(this.displaySpec == null) {
         this.displaySpec = displaySpec;
      } else if(this.isDisplayOnOldLabels()) {
         throw new InvalidSchemaException(strings[5]);
      } else {
         throw new InvalidSchemaException(strings[6]);
      }
   }

   // Creates the labels display on first use; any other display already set is rejected.
   private void ensureDisplaySpec() {
      if(this.displaySpec == null) {
         this.displaySpec = new JavaBeanSpecification(TableRefLabelsDisplay.class.getName(), ModuleName.ROOT_NAME);
      } else if(!this.isDisplayOnOldLabels()) {
         throw new InvalidSchemaException(strings[4]);
      }
   }

   /**
    * This is also true when setDisplay was given a TableRefLabelsDisplay specification directly.
    * In that case later label setters add their properties to that same specification.
    */
   public boolean isDisplayOnOldLabels() {
      if(this.displaySpec == null) {
         return false;
      } else {
         return TableRefLabelsDisplay.class.getName().equals(this.displaySpec.getBeanClassName());
      }
   }

   /**
    * The flag is stored as the text "true" or "false", because display properties are strings.
    */
   public void setDisplayKey(boolean displayKey) {
      this.ensureDisplaySpec();
      this.displaySpec.addProperty(strings[3], String.valueOf(displayKey));
   }

   /**
    * The singular form is an alias, so both names write the same property and the later call's
    * value is the one added last.
    */
   public void setLabelPath(String labelPath) {
      this.setLabelPaths(labelPath);
   }

   public void setLabelPaths(String labelPaths) {
      this.ensureDisplaySpec();
      this.displaySpec.addProperty(strings[1], labelPaths);
   }

   public void setValidationMessage(JavaBeanSpecification validationMessageSpec) {
      this.validationMessageSpec = validationMessageSpec;
   }

   public JavaBeanSpecification getValidationMessageSpec() {
      return this.validationMessageSpec;
   }

   public void setValidation(JavaBeanSpecification validationSpec) {
      this.validationSpec = validationSpec;
   }

   public JavaBeanSpecification getValidationSpec() {
      return this.validationSpec;
   }

   /**
    * Only an array shorter than two characters is changed here, by XORing its first character with
    * 18. Longer arrays go to decode as they are.
    */
   private static char[] prepare(String encoded) {
      char[] chars = encoded.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 18);
      }

      return chars;
   }

   // Reverses the repeating five-value XOR applied to the string table.
   private static String decode(char[] chars) {
      int length = chars.length;

      for(int i = 0; length > i; ++i) {
         int key;
         switch(i % 5) {
         case 0:
            key = 75;
            break;
         case 1:
            key = 20;
            break;
         case 2:
            key = 78;
            break;
         case 3:
            key = 51;
            break;
         default:
            key = 18;
         }

         chars[i] = (char)(chars[i] ^ key);
      }

      // The characters are changed in place, and interning makes equal decoded strings share one
      // instance.
      return new String(chars).intern();
   }
}
