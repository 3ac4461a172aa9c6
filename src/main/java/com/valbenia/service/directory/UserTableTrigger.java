package com.valbenia.service.directory;

import com.valbenia.instance.Repository;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.misc.StringUtils;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.schema.trigger.BeforeCreateOccurrenceContext;
import com.valbenia.schema.trigger.BeforeDeleteOccurrenceContext;
import com.valbenia.schema.trigger.BeforeModifyOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TableTriggerExecutionContext;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.OperationException;
import com.valbenia.service.Profile;

import java.util.Date;

/*
 * This trigger has logic for the Directory:User table (user fields) to
 * guarantee that a non-administrator does not grant the Administrator role,
 * delete an administrator or delete the own user record.
 */
public class UserTableTrigger extends TableTrigger {
	@Override
	public void setup(final TriggerSetupContext context) {
	}
	
	/**
	 * Finds the Directory Default of the repository of this trigger's dataset.
	 * 
	 * @param context the context of this trigger 
	 * @return the {@code DirectoryDefault} object, or null if there is none
	 */
	private DirectoryDefault findDirectoryDefault(final TableTriggerExecutionContext context) {
		final Repository repository = context.getAdaptationHome().getRepository();

		return DirectoryHandlerBridge.getDirectoryDefaultOrNull(repository);
	}

	/**
	 * Trigger code for {@code BeforeCreate} occurrence event for Directory:User record.
	 * Forces off the 'Administrator' builtin role of the new user record
	 * unless the creator is System User or is Administrator.
	 * 
	 * @param beforeCreateContext -- the creation context with the new occurrence
	 */
	private void guardAdministratorRoleOnCreate(BeforeCreateOccurrenceContext beforeCreateContext) throws OperationException {
		if (((SessionImpl) beforeCreateContext.getSession()).isSystemUser()) {
			return;
		}

		if (beforeCreateContext.getSession().isUserInRole(Profile.ADMINISTRATOR)) {
			return;
		}
		
		final BuiltInRoles builtInRoles = (BuiltInRoles) beforeCreateContext.getOccurrenceContext().getValue(DirectoryPaths._Directory_User._BuiltInRoles);
		if (builtInRoles.isAdministrator()) {
			builtInRoles.setAdministrator(false);
			beforeCreateContext.getOccurrenceContextForUpdate().setValue(builtInRoles, DirectoryPaths._Directory_User._BuiltInRoles);
		}
	}
	
	/**
	 *  Updates password stamp field {@code PasswordLastUpdate} whenever the password string
	 *  of {@code Password} field is not empty (null or empty means no password exists for this user).
	 *  In all other cases, it leaves the record alone
	 *  
	 *  @param context --  the creation context with the new occurrence
	 */
	private void stampPasswordOnCreate(BeforeCreateOccurrenceContext context) {
		final String password = (String) context.getOccurrenceContext().getValue(DirectoryPaths._Directory_User._Password);
		if (StringUtils.isEmpty(password)) return;
		
		context.getOccurrenceContextForUpdate().setValue(new Date(), DirectoryPaths._Directory_User._PasswordLastUpdate);
	}




	@Override
	public void handleBeforeCreate(final BeforeCreateOccurrenceContext context) throws OperationException {
		guardAdministratorRoleOnCreate(context);
		stampPasswordOnCreate(context);
	}
	
	/**
	 * Updates password stamp field {@code PasswordLastUpdate} whenever the <i>new</i> password string
	 * of {@code Password} field is not empty and is different from the old string (null or empty
	 * means no password exists for this user).
	 * 
	 * @param context  the modification context with the new occurrence
	 */
	private void stampPasswordOnModify(BeforeModifyOccurrenceContext context) {
		final String passwordAfter = (String) context.getOccurrenceContext().getValue(DirectoryPaths._Directory_User._Password);
		final String passwordBefore = context.getAdaptationOccurrence().getString(DirectoryPaths._Directory_User._Password);
		
		if (StringUtils.isEmpty(passwordAfter)) return;							// no password... so just bug out			
		if (passwordAfter.equals(passwordBefore)) return;						// password has not changed, so don't update stamp
		
		context.getOccurrenceContextForUpdate().setValue(new Date(), DirectoryPaths._Directory_User._PasswordLastUpdate);
	}

	/**
	 * Trigger code for modification event for Directory:User record.
	 * Unless the modifier is System User or is Administrator, keeps the original builtin roles
	 * if the original user was an Administrator, and otherwise forces off the 'Administrator'
	 * builtin role of the modified record.
	 * 
	 * @param context -- the modification context with the new occurrence
	 */
	private void guardAdministratorRoleOnModify(BeforeModifyOccurrenceContext context) throws OperationException {
		if (((SessionImpl) context.getSession()).isSystemUser()) {
			return;
		}

		if (context.getSession().isUserInRole(Profile.ADMINISTRATOR)) {
			return;
		}

		final BuiltInRoles builtInRoles_before = (BuiltInRoles) context.getAdaptationOccurrence().get(DirectoryPaths._Directory_User._BuiltInRoles);
		if (builtInRoles_before.isAdministrator()) {
			context.getOccurrenceContextForUpdate().setValue(builtInRoles_before, DirectoryPaths._Directory_User._BuiltInRoles);
			return;
		}

		final BuiltInRoles builtInRoles_after = (BuiltInRoles) context.getOccurrenceContext().getValue(DirectoryPaths._Directory_User._BuiltInRoles);
		builtInRoles_after.setAdministrator(builtInRoles_before.isAdministrator());
		context.getOccurrenceContextForUpdate().setValue(builtInRoles_after, DirectoryPaths._Directory_User._BuiltInRoles);
	}

	@Override
	public void handleBeforeModify(final BeforeModifyOccurrenceContext context) throws OperationException
	{
		guardAdministratorRoleOnModify(context);
		stampPasswordOnModify(context);
	}

	/**
	 * Trigger code for deletion event for Directory:User record.
	 * Refuses the deletion of a user having the 'Administrator' builtin role
	 * unless the deleter is System User or is Administrator.
	 * 
	 * @param context -- the deletion context
	 */
	private void guardAdministratorRoleOnDelete(BeforeDeleteOccurrenceContext context) throws OperationException {
		if (((SessionImpl) context.getSession()).isSystemUser()) {
			return;
		}
		
		if (context.getSession().isUserInRole(Profile.ADMINISTRATOR)) {
			return;
		}

		if (((BuiltInRoles) context.getAdaptationOccurrence().get(DirectoryPaths._Directory_User._BuiltInRoles)).isAdministrator()) {
			throw OperationException.createError(EbxMessages.get_Directory_User_Delete_Error());
		}
	}

	/**
	 * Trigger code for deletion event for Directory:User record.
	 * If no Directory is found for this record, there is no restriction on the deletion.
	 * Otherwise, if the current user is being deleted, throws an error
	 * so that deletion is aborted.
	 * 
	 * @param context -- the deletion context
	 */
	private void guardSelfDelete(BeforeDeleteOccurrenceContext context) throws OperationException {

		final DirectoryDefault directoryDefault = findDirectoryDefault(context);

		if (directoryDefault == null) {
			return;
		}


		final String whoIsAboutToBeDeleted = (String) context.getOccurrenceContext().getValue(DirectoryPaths._Directory_User._Login);
		final String whoWantsToDelete = context.getSession().getUserReference().getUserId();
		if (whoIsAboutToBeDeleted.equals(whoWantsToDelete)) {
			throw OperationException.createError(EbxMessages.get_Directory_User_Delete_Error());
		}
	}

	@Override
	public void handleBeforeDelete(final BeforeDeleteOccurrenceContext context) throws OperationException {
		guardAdministratorRoleOnDelete(context);
		guardSelfDelete(context);
	}
}
