/*
 * Validates a published process's name, which must be unique among published records and, when the
 * record's state is available, present. checkOccurrence handles a non-empty value and hands empty
 * ones to checkNameMandatory; checkNull, used for a null value, takes the same path. The
 * uniqueness test compares the name with the record's currently stored name. That name is read
 * from the workflow executions data set using the home key and adaptation reference siblings, so
 * keeping an unchanged name does not count as a clash with itself.
 */
package com.valbenia.workflow.impl.util;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.RequestResult;
import com.daldador.base.misc.StringUtils;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintOnNull;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.execution.WfiPaths;
import com.valbenia.workflow.impl.execution.WfiProcessPublication;
import com.valbenia.workflow.impl.execution.WfiProcessPublicationPredicateUtils;

import java.util.Locale;

public final class CheckPublicationName implements Constraint, ConstraintOnNull
{

    public void setup(ConstraintContext context)
    {
        // nothing to do
    }

    public void checkOccurrence(Object value, ValueContextForValidation vc) throws InvalidSchemaException{

        final String name = (String)value;

        // if empty
        if (StringUtils.isEmpty(name))
        {
            checkNameMandatory(name, vc);
            return;
        }

        String homeKey = (String) vc.getValue(Path.PARENT.add(WfiPaths._ProcessPublished._HomeKey.getLastStep()));
        String adaptationReferenceString = (String) vc.getValue(Path.PARENT.add(WfiPaths._ProcessPublished._AdaptationReference.getLastStep()));

        WorkflowRepository workflowRepository = WorkflowRepository.getRepository(vc.getHome().getRepository());
        Adaptation workflowExecutionsDataSet = workflowRepository.getWorkflowExecutionsAdaptation();
        AdaptationTable publicationTable = workflowExecutionsDataSet.getTable(WfiPaths._ProcessPublished.getPathInSchema());
        // The current record is looked up by the composite key of its home key and adaptation
        // reference, to learn the name it holds now.
        Adaptation currentPublication = publicationTable.lookupAdaptationByPrimaryKey(publicationTable.computePrimaryKey(new Object[]{homeKey, adaptationReferenceString}));
        String currentPublicationName = currentPublication.getString(WfiPaths._ProcessPublished._Name);
        boolean isSameNameThanCurrentPublication = name.equals(currentPublicationName);

        // check unicity
        RequestResult requestResult = workflowRepository.getWorkflowExecutionsAdaptation().getTable(WfiPaths._ProcessPublished.getPathInSchema()).createRequestResult(WfiProcessPublicationPredicateUtils.forName(name));

        // If the name is different than current values, there must not have any processPublished record with this name.
        // Else, there must not have more than 1 processPublished (the current one).
        if (requestResult.isSizeGreaterOrEqual(isSameNameThanCurrentPublication ? 1+1 : 1))
        {
            vc.addMessage(WorkflowErrorMessages.get_Workflow_Published_Name_Unique(name));
        }
    }

    public String toUserDocumentation(final Locale locale, final ValueContext context)
            throws InvalidSchemaException
    {
        return null;
    }

    @Override
    public void checkNull(ValueContextForValidation vc) throws InvalidSchemaException
    {
        checkNameMandatory(null, vc);
    }

    /**
     * Only an empty name in the available state is rejected; in any other state a missing name is
     * accepted.
     */
    private void checkNameMandatory(String name, ValueContextForValidation vc)
    {
        if (StringUtils.isEmpty(name))
        {
            String state = (String)vc.getValue(Path.PARENT.add(WfiPaths._ProcessPublished._State.getLastStep()));

            boolean isAvailable = WfiProcessPublication.State.AVAILABLE.format().equals(state);
            if (isAvailable)
            {
                vc.addMessage(WorkflowErrorMessages.get_Workflow_Published_Name_Mandatory());
            }
        }
    }

}
