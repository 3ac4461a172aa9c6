/*
 * Offers, as an enumeration constraint, the formatted keys of the bean declarations found across
 * modules for the bean type that a subclass returns from getBeanClass. getValues collects those
 * keys. checkOccurrence reports a value that is missing from that list. displayOccurrence turns a
 * stored key back into a bean label for a locale. The static singleValueMode flag, also read by
 * other constraints in this package, cuts the list to its first entry.
 */
package com.valbenia.workflow.impl.util;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.DisplayPolicyImpl;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.extensions.JBSBeanDeclaration;
import com.valbenia.schema.extensions.JBSBeanKey;
import com.valbenia.schema.extensions.JBSHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public abstract class BeansConstraintEnumeration implements ConstraintEnumeration {

  /**
   * Public, static and mutable, so setting it changes the behaviour of every instance here and of
   * the other classes that read it; when true, getValues stops after its first matching
   * declaration.
   */
  public static boolean singleValueMode = false;


  /**
   * Type whose declared beans make up the enumeration; getValues passes it to the module scan on
   * each call.
   */
  public abstract Class getBeanClass();

  @Override
  public void setup(ConstraintContext context) {
  }

  @Override
  public String toUserDocumentation(Locale locale, ValueContext vc) throws InvalidSchemaException {
    return null;
  }

  @Override
  public String displayOccurrence(final Object value, final ValueContext vc, final Locale locale)
      throws InvalidSchemaException {
    DisplayPolicyImpl dp = DisplayPolicyFactory.getPolicyForLocale(locale);
    // The value is cast, not converted, so it has to be a String holding a formatted bean key.
    String className = (String) value;
    JBSBeanDeclaration bdec =
        JBSHelper.lookUpBeanDeclarationInAllModules(JBSBeanKey.parse(className));
    // A key with no declaration in any module is shown as the raw stored string.
    if (bdec == null) {
      return className;
    } else {
      String displayValue = dp.getBeanLabel(bdec);
      return displayValue;
    }
  }

  @Override
  public List getValues(final ValueContext vc) throws InvalidSchemaException {

    final List<String> emptyList = new ArrayList<String>();
    final List<JBSBeanDeclaration> allJBSBeanDeclarations = new ArrayList<JBSBeanDeclaration>();

    JBSHelper.addAllBeanDeclarationsFromModulesOfType(this.getBeanClass(), allJBSBeanDeclarations);

    if (allJBSBeanDeclarations.isEmpty()) {
      return emptyList;
    }

    final List<String> list = new ArrayList<String>();
    for (Iterator<JBSBeanDeclaration> i = allJBSBeanDeclarations.iterator(); i.hasNext();) {
      JBSBeanDeclaration jbsBeanDeclaration = (JBSBeanDeclaration) i.next();

      JBSBeanKey beanKey = jbsBeanDeclaration.getBeanKey();
      if (beanKey != null || singleValueMode) {
        list.add(beanKey.format());
        if (singleValueMode) {
          break;
        }
      }
    }

    return list;
  }

  @Override
  public void checkOccurrence(Object occurrence, ValueContextForValidation vc)
      throws InvalidSchemaException {

    if (occurrence == null) {
      return;
    }

    String className = occurrence.toString();

    if (StringUtils.isEmpty(className.trim())) {
      return;
    }

    // The list is rebuilt on each check, so every validated value triggers a fresh scan of the
    // modules.
    List values = getValues((ValueContext) vc);
    if (!values.contains(occurrence)) {
      vc.addMessage(WorkflowErrorMessages.get_Workflow_Class_NotInEnumeration(occurrence));
    }
  }
}
