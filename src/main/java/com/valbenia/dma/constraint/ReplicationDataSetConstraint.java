/*
 * Validates the dataset name of a replication record in a fixed order. It warns when the sibling
 * dataspace field is empty, names no existing dataspace, or holds no dataset of that name. Then,
 * if the sibling refresh field parses to a policy that refreshes on commit, it reports an error
 * when the dataset is not a root dataset. Each failing step returns, so at most one message is
 * added. An empty value is skipped entirely.
 */
package com.valbenia.dma.constraint;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.valbenia.cce.rm.replication.RefreshPolicy;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;

import java.util.Locale;

/**
 * Constraint on dataset:
 * <ul>
 * 
 * <li>its availability in the data space</li>
 * <li>the fact to be a root or not and a policy refresh</li>
 * </ul>
 */

public final class ReplicationDataSetConstraint implements Constraint {
    
    @Override
    public void setup(ConstraintContext context) {
    }
    @Override
    public void checkOccurrence(Object objectToValidate, ValueContextForValidation context) throws InvalidSchemaException {

        String dataSetName = (String) objectToValidate;

        // check empty value
        if (StringUtils.isEmpty(dataSetName)) {
            return;
        }

        // The dataspace name is read from a sibling field: PARENT plus the last step of the
        // dataspace property path.
        String dataSpaceName = (String) context
            .getValue(Path.PARENT.add(MetaModel_All._Root_Replications._Properties_DataSpace.getLastStep()));

        // no dataspace defined
        if (StringUtils.isEmpty(dataSpaceName)) {
            // All three not-found cases add the same warning, and it names the dataset, not the
            // dataspace.
            UserMessageRef message = DMAErrorMessages.get_Dma_Replication_Dataset_NotExist(objectToValidate);
            message.setSeverity(Severity.WARNING);
            context.addMessage(message);
            return;
        }

        // The name is turned into a branch key and looked up in the repository of the current
        // dataset's home.
        BranchKey branch = HomeKey.forBranchName(dataSpaceName);
        AdaptationHome dataSpace = context.getAdaptationInstance().getHome().getRepository().lookupHome(branch);
        // check not existing dataspace
        if (dataSpace == null) {
            UserMessageRef message = DMAErrorMessages.get_Dma_Replication_Dataset_NotExist(objectToValidate);
            message.setSeverity(Severity.WARNING);
            context.addMessage(message);
            return;
        }

        // The name is looked up as a dataset reference inside that dataspace; null means it does
        // not exist there.
        Adaptation dataSet = dataSpace.findAdaptationOrNull(AdaptationReference.forName(dataSetName));
        // check not existing dataset
        if (dataSet == null) {
            UserMessageRef message = DMAErrorMessages.get_Dma_Replication_Dataset_NotExist(objectToValidate);
            message.setSeverity(Severity.WARNING);
            context.addMessage(message);
            return;
        }

        // check dataset root
        String refreshMode = (String) context
            .getValue(Path.PARENT.add(MetaModel_All._Root_Replications._Properties_Refresh.getLastStep()));
        // When no refresh mode is set, the root check is skipped.
        if (StringUtils.isEmpty(refreshMode)) {
            return;
        }
        RefreshPolicy policy;
        try {
            policy = RefreshPolicy.parse(refreshMode);
        } catch (IllegalArgumentException e) {
            return;
        }
        // For example, an on-commit policy with a child dataset adds an error that carries the
        // policy flag. Other policies allow child datasets. This message keeps its default
        // severity, unlike the warnings above.
        if (policy.isOnCommit() && !dataSet.isRootAdaptation()) {
            context.addMessage(DMAErrorMessages.get_Dma_Replication_Dataset_NotRoot(objectToValidate, policy.getFlag()));
        }
    }
    @Override
    public String toUserDocumentation(Locale locale, ValueContext aContext) throws InvalidSchemaException {
        return null;
    }


}
