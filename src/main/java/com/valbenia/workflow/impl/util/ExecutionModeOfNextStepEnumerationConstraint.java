/*
 * Offers the execution modes a process node may use for its next step and labels them for display;
 * both methods read the node's sibling condition to decide. Without a condition, only synchronous
 * and asynchronous are offered. With a condition, the two conditional synchronous modes are added
 * and labels come from the condition-specific texts.
 */
package com.valbenia.workflow.impl.util;

import com.daldador.base.text.DisplayPolicy;
import com.daldador.base.text.DisplayPolicyFactory;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.workflow.impl.definition.WfsPNode;
import com.valbenia.workflow.impl.definition.WfsPaths;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * This class defines an enumeration to get all possible execution modes evaluation
 * after the PNode execution.
 */
public class ExecutionModeOfNextStepEnumerationConstraint implements ConstraintEnumeration
{

    @Override
    public void checkOccurrence(final Object occurrence, final ValueContextForValidation vc)
            throws InvalidSchemaException
    {
        // Not supported
    }



    @Override
    public void setup(final ConstraintContext context)
    {
    }


    @Override
    public String toUserDocumentation(final Locale locale, final ValueContext context)
            throws InvalidSchemaException
    {
        return null;
    }

    @Override
        public List getValues(final ValueContext vc) throws InvalidSchemaException
      {
        final List<String> list = new ArrayList();
        // Only whether the condition is present matters; its value is not inspected.
        Object value =  vc.getValue(Path.PARENT.add(WfsPaths._Pnode._Condition));
        list.add(WfsPNode.ExecutionModeOfNextStep.SYNCHRONOUS.format());
        list.add(WfsPNode.ExecutionModeOfNextStep.ASYNCHRONOUS.format());
        // So a node with a condition gets four choices, and one without a condition gets two.
        if(value!=null){
            list.add(WfsPNode.ExecutionModeOfNextStep.SYNCHRONOUS_IF_TRUE.format());
            list.add(WfsPNode.ExecutionModeOfNextStep.SYNCHRONOUS_IF_FALSE.format());
        }

        return list;
      }


      @Override
    public String displayOccurrence(final Object value, final ValueContext vc, final Locale locale) throws InvalidSchemaException {
          Object condition =  vc.getValue(Path.PARENT.add(WfsPaths._Pnode._Condition));
          DisplayPolicy policyForLocale = DisplayPolicyFactory.getPolicyForLocale(locale);
          WfsPNode.ExecutionModeOfNextStep executionModeOfNextStep = WfsPNode.ExecutionModeOfNextStep.parse((String)value);
          // The same mode shows a different label depending on whether the node has a condition,
          // matching the choice set getValues builds from the same test.
          if(condition==null){
              return policyForLocale.formatUserMessage(executionModeOfNextStep.getLabel());
          }
          else
              return policyForLocale.formatUserMessage(executionModeOfNextStep.getLabelForCondition());
      }

}
