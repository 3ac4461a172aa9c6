/*
 * Ties the inherited trigger class constraint to NodeMonitoring. It names that class as the
 * expected type and supplies the two error messages, both marked with ERROR severity.
 */
package com.valbenia.d3.slave;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.valbenia.d3.NodeMonitoring;
import com.valbenia.d3.common.D3TriggerSchemaConstraint;
import com.valbenia.i18n.CoreMessages;

/**
 * Schema constraint checking that the configured class is a {@link NodeMonitoring}.
 */
public final class NodeMonitoringSchemaConstraint
    extends D3TriggerSchemaConstraint
{

    @Override
    protected final Class<?> getExpectedClass()
    {
        return NodeMonitoring.class;
    }

    @Override
    protected final UserMessageRef getNotAssignableMessage()
    {
        // The not-assignable message carries the expected type's name, while the class-not-found
        // message below carries the configured class name.
        UserMessageRef ref =
            CoreMessages.get_D3_Constraint_Slave_NodeMonitoring_NotAssignable(getExpectedClass()
                .getName());
        ref.setSeverity(Severity.ERROR);
        return ref;
    }

    @Override
    protected final UserMessageRef getClassNotFoundMessage(String className)
    {
        UserMessageRef ref =
            CoreMessages.get_D3_Constraint_Slave_NodeMonitoring_ClassNotFound(className);
        ref.setSeverity(Severity.ERROR);
        return ref;
    }
}
