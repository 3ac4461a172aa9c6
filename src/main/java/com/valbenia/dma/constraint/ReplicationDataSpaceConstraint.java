/*
 * Warns when the validated value names no dataspace in the repository of the current dataset's
 * home. Empty values are skipped, and no other check is made.
 */
package com.valbenia.dma.constraint;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.InvalidSchemaException;

import java.util.Locale;

/**
 * Constraint on dataspace existence.
 */

public final class ReplicationDataSpaceConstraint implements Constraint {
    @Override
    public void setup(ConstraintContext context) {}

    @Override
    public void checkOccurrence(Object objectToValidate, ValueContextForValidation context) throws InvalidSchemaException {
        // check empty value
        String refreshPolicyStr = (String) objectToValidate;
        // refreshPolicyStr and dataSpaceName both hold the validated value; an empty value adds no
        // message.
        if (StringUtils.isEmpty(refreshPolicyStr)) {
            return;
        }

        // check dataspace existence
        String dataSpaceName = (String) objectToValidate;
        // The value is treated as a branch name, so only branches are looked up.
        BranchKey dataSpaceKey = HomeKey.forBranchName(dataSpaceName);
        AdaptationHome dataSpace =
            context.getAdaptationInstance().getHome().getRepository().lookupHome(dataSpaceKey);
        if (dataSpace == null) {
            // The message is lowered from its default severity to a warning and names the missing
            // dataspace.
            UserMessageRef message = DMAErrorMessages.get_Dma_Replication_Dataspace_NotExist(dataSpaceName);
            message.setSeverity(Severity.WARNING);
            context.addMessage(message);
            return;
        }
    }
    @Override
    public String toUserDocumentation(Locale locale, ValueContext aContext) throws InvalidSchemaException {
        return null;
    }
}
