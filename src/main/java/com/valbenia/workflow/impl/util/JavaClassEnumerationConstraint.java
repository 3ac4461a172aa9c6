/*
 * Offers the declared bean keys for a process node's Java class field and picks the bean type from
 * where the field sits. Under a script task it uses the script task beans, under a condition the
 * condition beans, and elsewhere nothing. Display lookup and membership checks apply only when the
 * sibling library flag is true. Otherwise the value is treated as a plain class name, shown as
 * stored and not checked here.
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
import com.valbenia.schema.Path;
import com.valbenia.schema.extensions.JBSBeanDeclaration;
import com.valbenia.schema.extensions.JBSBeanKey;
import com.valbenia.schema.extensions.JBSHelper;
import com.valbenia.workflow.ConditionBean;
import com.valbenia.workflow.ScriptTaskBean;
import com.valbenia.workflow.impl.definition.WfsPaths;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class JavaClassEnumerationConstraint implements ConstraintEnumeration {

  @Override
  public void setup(final ConstraintContext context) {
  }

  @Override
  public String toUserDocumentation(final Locale locale, final ValueContext vc) throws InvalidSchemaException {
    return null;
  }

  @Override
  public String displayOccurrence(final Object value, final ValueContext vc, final Locale locale) throws InvalidSchemaException {

      final DisplayPolicyImpl dp = DisplayPolicyFactory.getPolicyForLocale(locale);

      // Only a TRUE library flag triggers the bean lookup; null or false shows the value
      // unchanged.
      Boolean isDynamicClass = (Boolean) vc.getValue(Path.PARENT.add(WfsPaths._Pnode._ScriptTask_Bean_Library.getLastStep()));
      // Bean from a library: display the bean label when it is declared.
      if(Boolean.TRUE.equals(isDynamicClass)){
          final String className = (String)value;
          final JBSBeanDeclaration bdec = JBSHelper.lookUpBeanDeclarationInAllModules(JBSBeanKey.parse(className));
          // A key with no declaration is shown as the raw stored string.
          if (bdec == null) {
            return className;
          }
          else {
            final String displayValue = dp.getBeanLabel(bdec);
            return displayValue;
          }
      }
      else
          return (String)value;


  }

  @Override
  public List getValues(final ValueContext vc) throws InvalidSchemaException {

    final List<String> emptyList = new ArrayList<String>();

    Class beanClass = getBeanClassForNode(vc);

    // A node under neither a script task nor a condition gets an empty list.
    if(beanClass==null)
        return emptyList;

    List<JBSBeanDeclaration> allJBSBeanDeclarations = new ArrayList<>();
    JBSHelper.addAllBeanDeclarationsFromModulesOfType(
        beanClass, allJBSBeanDeclarations
    );


    if (allJBSBeanDeclarations.isEmpty()) {
      return emptyList;
    }

    final List<String> list = new ArrayList<>();

    for(JBSBeanDeclaration beanDeclaration : allJBSBeanDeclarations) {
      JBSBeanKey beanKey = beanDeclaration.getBeanKey();
      // In singleValueMode the list holds at most the first declaration's key.
      if (beanKey != null || BeansConstraintEnumeration.singleValueMode) {
        list.add(beanKey.format());
        if (BeansConstraintEnumeration.singleValueMode) {
          break;
        }
      }
    }
    return list;
  }

    private Class getBeanClassForNode(ValueContext vc) {

        // The test runs on the formatted path text, and the step name has to appear after the
        // first character, since index 0 fails the greater-than-zero test. Script task is tested
        // first, so a path containing both step names yields ScriptTaskBean.
        if(vc.getNode().getPathInAdaptation().format().indexOf(WfsPaths._Pnode._ScriptTask.getLastStep().format())>0){
            return ScriptTaskBean.class;
        }
        else if(vc.getNode().getPathInAdaptation().format().indexOf(WfsPaths._Pnode._Condition.getLastStep().format())>0){
            return ConditionBean.class;
        }
        else
            return null;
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

      Boolean isDynamicClass = (Boolean) vc.getValue(Path.PARENT.add(WfsPaths._Pnode._ScriptTask_Bean_Library.getLastStep()));
      // Only a bean from a library has to be one of the declared beans.
      if(Boolean.TRUE.equals(isDynamicClass)){
          List values = getValues((ValueContext) vc);
          if (!values.contains(occurrence)) {
              vc.addMessage(WorkflowErrorMessages.get_Workflow_Class_NotInEnumeration(occurrence));
          }
      }
  }

}
