/*
 * Validates the activation flag of a cron record. When the flag is not false and the linked task
 * key names an existing task record, the check reads that task record's own validation report and
 * adds an error message if the report holds any error-level item. Documentation and setup do
 * nothing.
 */
package com.valbenia.scheduler.repository;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CoreSchemasMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;

import java.util.Locale;

public class CronActivationConstraint implements Constraint {
    @Override
    public void checkOccurrence(Object o, ValueContextForValidation valueContext)
            throws InvalidSchemaException {
        // Only the Boolean.FALSE instance skips the check; null or any other value goes on to look
        // up the task.
        if (Boolean.FALSE == o) {
            return;
        }
        // Reaches the cronTask field of the same record by stepping to the parent of this node
        // first.
        String taskKey = (String) valueContext.getValue(Path.PARENT.add(SchedulerAdaptationPaths._cronTaskPath));
        if (StringUtils.isEmpty(taskKey)) {
            return;
        }
        // The key string is parsed into a primary key of the task table; a key with no matching
        // record ends the check without a message.
        Adaptation record = valueContext.getAdaptationInstance().getTable(SchedulerAdaptationPaths._taskTablePath)
                .lookupAdaptationByPrimaryKey(PrimaryKey.parseString(taskKey));
        if (record == null) {
            return;
        }
        // Test if error are still present in scheduled task
        if (record.getValidationReport(false, false).hasItemsOfSeverityOrMore(Severity.ERROR)) {
            UserMessage message = CoreSchemasMessages.get_SchedulerSchemaDefinition_CronTable_Task_Configuration_Error();
            message.setSeverity(Severity.ERROR);
            valueContext.addMessage(message);
        }
    }

    @Override
    public String toUserDocumentation(Locale locale, ValueContext context)
            throws InvalidSchemaException {
        return null;
    }

    @Override
    public void setup(ConstraintContext context) {

    }
}
