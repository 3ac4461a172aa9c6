/*
 * Rejects a data context variable name that is declared more than once in the process's variable
 * list, by counting the declarations whose name equals the checked value.
 */
package com.valbenia.workflow.impl.util;

import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.workflow.impl.definition.WfbVariableDeclarationForProcess;
import com.valbenia.workflow.impl.definition.WfsPaths;

import java.util.List;
import java.util.Locale;

/**
 * <p>
 * Checks the unicity of all variables name in data context variables list.
 * </p>
 *
 */
public final class DataContextUniqueNameConstraint implements Constraint
{
    /**
     * Checks the unicity of the variable declaration.
     */
    @Override
    public void checkOccurrence(final Object occurrence, final ValueContextForValidation vc) throws InvalidSchemaException
    {
        int occurrenceCount = 0;

        final String dataVariableName = (String) occurrence;
        final List<WfbVariableDeclarationForProcess> variableDeclarationList =
                (List<WfbVariableDeclarationForProcess>) vc.getValue(WfsPaths._Process_DataContext_Variable);
        // With no variable list there is nothing to compare, so the value passes.
        if (variableDeclarationList == null)
        {
            return;
        }

        for(WfbVariableDeclarationForProcess variableDeclaration : variableDeclarationList) {
            if (dataVariableName.equals(variableDeclaration.getName()))
            {
                occurrenceCount ++;
            }
            // In singleValueMode the scan ends as soon as a second match is found; otherwise the
            // whole list is counted, with the same outcome.
            if (BeansConstraintEnumeration.singleValueMode && occurrenceCount > 1)
            {
                break;
            }
        }

        // One match is accepted; with names a, b, a, checking a counts 2 and adds the message.
        if (occurrenceCount > 1)
        {
            vc.addMessage(WorkflowErrorMessages.get_Ebx_Datacontext_Name_Unique());
        }
    }

    @Override
    public String toUserDocumentation(final Locale locale, final ValueContext context) throws InvalidSchemaException
    {
        // Not supported
        return null;
    }

    @Override
    public void setup(final ConstraintContext context)
    {
    }
}
