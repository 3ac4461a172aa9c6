/*
 * Lists the module names returned by DMAHelper.getAllModuleNames(true) as choices. A value is
 * validated by resolving it as a module name, and a failed resolution is reported as an
 * unregistered module. Values are displayed as the raw string.
 */
package com.valbenia.dma.constraint;

import com.daldador.base.repository.ModuleName;
import com.valbenia.dma.utils.DMAHelper;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.ui.ModuleNotFoundException;

import java.util.List;
import java.util.Locale;

/**
 * 
 * The IDs of all installed modules.
 */
public final class ModuleEnumeration
  implements ConstraintEnumeration
{
  public void checkOccurrence(Object value, ValueContextForValidation validation)
    throws InvalidSchemaException
  {
    try {
      // Only ModuleNotFoundException is turned into a validation message; any other exception from
      // forString or resolve propagates to the caller.
      ModuleName.forString((String)value).resolve();
    } catch (ModuleNotFoundException e) {
      validation.addMessage(DMAErrorMessages.get_Dma_PathInModule_Check_Module_NotRegistered());
    }
  }

  public String displayOccurrence(Object value, ValueContext context, Locale locale)
    throws InvalidSchemaException
  {
    String str = (String)value;
    return str;
  }

  public List getValues(ValueContext context)
    throws InvalidSchemaException
  {
    // The choices come from the helper, not from the context, so they are the same for every node.
    return DMAHelper.getAllModuleNames(true);
  }

  public void setup(ConstraintContext context) {}

  public String toUserDocumentation(Locale locale, ValueContext context)
    throws InvalidSchemaException
  {
    return null;
  }
}
