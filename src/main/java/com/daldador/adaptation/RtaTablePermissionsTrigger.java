/*
 * Table trigger for permission records. Before each create, modify or delete it asserts that the
 * table belongs to a data-space branch. Before a delete it also refuses to remove a built-in-owner
 * row when the current session holds the owner role of the home that row names. Rows whose profile
 * or home key cannot be parsed are deleted without further checks.
 */
package com.daldador.adaptation;

import com.daldador.base.text.Severity;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.schema.Path;
import com.valbenia.schema.trigger.BeforeCreateOccurrenceContext;
import com.valbenia.schema.trigger.BeforeDeleteOccurrenceContext;
import com.valbenia.schema.trigger.BeforeModifyOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TableTriggerExecutionContext;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.AccessRightForRole;
import com.valbenia.service.OperationException;
import com.valbenia.service.Profile;
import com.valbenia.service.Session;

public final class RtaTablePermissionsTrigger extends TableTrigger {

    /*
     * (non-Javadoc)
     *
     * @see com.valbenia.schema.trigger.AbstractOperationHandler#setup(com.valbenia.schema.trigger.TriggerSetupContext
     * )
     */
    @Override
    public void setup(TriggerSetupContext setupContext) {
        // nothing to do
    }

    /**
     * Because this is a Java assert, the check runs only when assertions are enabled, and then
     * fails with AssertionError rather than OperationException.
     */
    private void checkDataSpaceBranch(TableTriggerExecutionContext aContext) throws OperationException {
        assert aContext.getAdaptationHome().isBranchReference() || RepositoryConstants.isDataSpacesBranch(aContext.getAdaptationHome().getKey());
    }

    /*
     * (non-Javadoc)
     *
     * @see com.valbenia.schema.trigger.TableTrigger#handleBeforeCreate(com.
     * valbenia.schema.trigger.BeforeCreateOccurrenceContext)
     */
    @Override
    public void handleBeforeCreate(BeforeCreateOccurrenceContext aContext) throws OperationException {
        this.checkDataSpaceBranch(aContext);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.valbenia.schema.trigger.TableTrigger#handleBeforeModify(com.
     * valbenia.schema.trigger.BeforeModifyOccurrenceContext)
     */
    @Override
    public void handleBeforeModify(BeforeModifyOccurrenceContext aContext) throws OperationException {
        this.checkDataSpaceBranch(aContext);
    }

    @Override
    public void handleBeforeDelete(BeforeDeleteOccurrenceContext context) throws OperationException {
        this.checkDataSpaceBranch(context);
        Adaptation record = context.getAdaptationOccurrence();
        Profile profile;
        HomeKey homekey;
        try {
            // Both keys are read by formatting a path constant and parsing it back into a Path.
            final String profileString = record.getString(Path.parse(AccessRightForRole.ACCESSOR_KEY.format()));
            // can throw an IllegalArgumentException;
            profile = Profile.parse(profileString);
            final String homeKey = record.getString(Path.parse(RtaRepositoryAdaptationPaths._homeKeyKey.format()));
            // can throw an IllegalArgumentException;
            homekey = HomeKey.parse(homeKey);
        } catch (final IllegalArgumentException e) {
            // A malformed profile or home key lets the delete proceed with no owner check.
            return;
        }
        // Only rows granting rights to the built-in owner profile are guarded; other profiles are
        // always deletable here.
        if (profile.isBuiltInOwner()) {
            final AdaptationHome thisHome = context.getAdaptationHome();
            // lookupHome can return null for a home that does not exist; isHomeOwnerInRole then
            // returns false, so the delete is allowed.
            final AdaptationHome home = thisHome.getRepository().lookupHome(homekey);
            if (this.isHomeOwnerInRole(home, context.getSession())) {
                throw OperationException.createError(
                        CompilationMessages.get_Uow_Repository_Adaptation_Rights_Owner_Forbidden(Severity.ERROR));
            }
        }
    }

    /**
     * Null-tolerant wrapper: returns true only when the home exists and the session holds its
     * owner role.
     */
    private boolean isHomeOwnerInRole(AdaptationHome home, Session session) {
        if (home == null) {
            return false;
        }
        return session.isUserInRole(home.getOwner());
    }
}
