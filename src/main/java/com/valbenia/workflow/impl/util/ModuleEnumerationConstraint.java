/*
 * Offers the names of the repository's modules as the allowed values of a field, and reports a
 * message when a stored name does not resolve to a module. Values are plain module name strings,
 * so displaying one returns it unchanged. A static string is built when the class loads, by
 * transforming characters in place with an XOR key.
 */
package com.valbenia.workflow.impl.util;

import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.ui.ModuleNotFoundException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class ModuleEnumerationConstraint implements ConstraintEnumeration
{
   public static String DEFAULT_MODULE_NAME
      = decodeKeyedString(toKeyedChars(""));

   /**
    * The stored value is already the module name string, so it is shown as is; a value that is not
    * a String fails the cast.
    */
   public String displayOccurrence(Object value, ValueContext context, Locale locale) throws InvalidSchemaException
   {
      return (String)value;
   }

   public List getValues(ValueContext context) throws InvalidSchemaException
   {
      // The shared static flag is read once per call and makes the loop stop after its first
      // accepted module.
      boolean isSingleValue = BeansConstraintEnumeration.singleValueMode;

      List list = new ArrayList();

      Iterator iter = VM.moduleHome.findAllModulesIterator();
      while (iter.hasNext())
      {
         Module module = (Module)iter.next();
         ModuleName moduleName = module.getModuleName();

         // Core modules are left out in normal mode; in single-value mode the first module from
         // the iterator is taken whether it is core or not, so the list holds at most one name.
         if (!moduleName.isCoreModule() || isSingleValue)
         {
            list.add(moduleName.getStringName());

            if (isSingleValue)
            {
               break;
            }
         }
      }

      return list;
   }

   public void checkOccurrence(Object value, ValueContextForValidation context) throws InvalidSchemaException
   {
      String occurrence = (String)value;
      // The name is checked only by resolving it; a ModuleNotFoundException becomes a validation
      // message carrying the raw value instead of escaping, so validation goes on.
      ModuleName moduleName = ModuleName.forString(occurrence);

      try
      {
         moduleName.resolve();
      }
      catch(ModuleNotFoundException e)
      {
         UserMessage errorMessage = WorkflowErrorMessages.get_Workflow_Module_NotFound(occurrence);
         context.addMessage(errorMessage);
      }
   }

   public void setup(ConstraintContext context)
   {
   }

   public String toUserDocumentation(Locale locale, ValueContext context) throws InvalidSchemaException
   {
      return null;
   }

   private static char[] toKeyedChars(String s)
   {
      char[] chars = s.toCharArray();
      if (chars.length < 2)
         chars[0] ^= 0x1f;
      return chars;
   }

   // XOR-decodes the chars with a repeating five-value key
   private static String decodeKeyedString(char[] chars)
   {
      for (int i=0, l=chars.length; l > i; i++)
         switch (i % 5)
         {
         case 0: chars[i] ^= 10; break;
         case 1: chars[i] ^= 55; break;
         case 2: chars[i] ^= 18; break;
         case 3: chars[i] ^= 48; break;
         default: chars[i] ^= 31; break;
         }

      // Interning returns the pooled canonical instance of the resulting string.
      return new String(chars).intern();
   }
}
