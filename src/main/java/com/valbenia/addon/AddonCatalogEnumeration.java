/*
 * Constrains a catalog field to ids of deployed add-on modules. getValues lists add-on names from
 * the module home in name order, and checkOccurrence validates a value against that list.
 * displayOccurrence shows the add-on's label in the requested locale.
 */
package com.valbenia.addon;

import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleHome;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AddonCatalogEnumeration implements ConstraintEnumeration
{
  @Override
  public void setup(ConstraintContext context)
  {
  }

  @SuppressWarnings("synthetic-access")
  @Override
  public String displayOccurrence(Object addOnId, ValueContext valueContext, Locale locale)
    throws InvalidSchemaException
  {
    // The cast assumes ids are strings; a non-add-on id, an add-on without a registration servlet,
    // or one without a label is shown as the id in square brackets, e.g. "[x]".
    String idAsString = (String) addOnId;

    ModuleName n = ModuleName.forString(idAsString);

    if (!n.isAddonModule())
      {
        return "[" + idAsString + "]";
      }

    AddonRegistrationServlet a = ((AddonModule) n).getRegistrationServlet();
    if (a == null)
      {
        return "[" + idAsString + "]";
      }

    UserMessage ret = a.getAddonLabel();
    if (ret == null)
      {
        return "[" + idAsString + "]";
      }

    return ret.formatMessage(locale);
  }

  @SuppressWarnings("unchecked")
  @Override
  public List<?> getValues(ValueContext valueContext)
    throws InvalidSchemaException
  {
    // When controlFlag is nonzero the loop stops after the first module, add-on or not, so the
    // list holds at most one name.
    int flag = AddonModuleBridge.controlFlag;

    List<String> modules = new ArrayList<>();


    for (Module m :
    (List<Module>) VM.moduleHome.findAllModules(ModuleHome.CompareModuleByName))
      {
        ModuleName n = m.getModuleName();
        if (n.isAddonModule())
          {
            modules.add(AddonAccessor.toAddonString(n));
          }
        if (flag != 0)
          {
            break;
          }
      }


    return modules;
  }

  @Override
  public void checkOccurrence(Object orig, ValueContextForValidation valueContext)
    throws InvalidSchemaException
  {
    // The list is rebuilt on every check; a value missing from it adds an ERROR-severity
    // not-deployed message to the context instead of throwing.
    List<?> validValueList = getValues(valueContext);

    if (! validValueList.contains(orig))
      {
        UserMessage message = CoreMessages.get_Addon_NotDeployed(orig);
        message.setSeverity(Severity.ERROR);
        valueContext.addMessage(message);
      }
  }

  @Override
  public String toUserDocumentation(Locale locale, ValueContext valueContext)
    throws InvalidSchemaException
  {
    // No user documentation is provided for this enumeration.
    return null;
  }

}
