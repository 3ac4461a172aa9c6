package com.valbenia.workflow.impl.util;

import com.valbenia.workflow.ActionPermissionsOnWorkflow;

/**
 * Enumeration constraint listing the declared {@link ActionPermissionsOnWorkflow} beans.
 */
public final class ActionPermissionsOnWorkflowEnumerationConstraint extends BeansConstraintEnumeration {

    /**
     * The bean type whose declarations, across all modules, make up the allowed values.
     */
    @Override
    public Class getBeanClass() {
        return ActionPermissionsOnWorkflow.class;
    }

}
