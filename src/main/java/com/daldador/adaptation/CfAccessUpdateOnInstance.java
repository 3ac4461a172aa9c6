package com.daldador.adaptation;

import com.daldador.base.schema.definition.AccessRightInstanceAction;
import com.daldador.base.schema.definition.AccessRightOnTable;
import com.daldador.base.schema.definition.AccessRightOnTableDetail;
import com.daldador.base.schema.definition.AccessRightOnTableSpecific;
import com.daldador.base.schema.definition.AccessRightsSchemaDefinition;
import com.valbenia.schema.Path;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Profile;
import com.valbenia.service.ValueContextForUpdate;

/**
 * Utility class to update access rights for a given instance.
 * The instance is either a Home or a Table Occurrence.
 */
public class CfAccessUpdateOnInstance {
	private final ProcedureContext procedureContext;
	private final CfHead head;
	
	/**
	 * 
	 * @param adaptation Either a Home or a Table Occurrence.
	 * @throws IllegalAccessException if the current session's profile is not allowed to change the instance's permissions.
	 */
	public CfAccessUpdateOnInstance(Adaptation adaptation, ProcedureContext procedureContext) throws IllegalAccessException{
		this.procedureContext = procedureContext; 
		// for a table occurrence, its container is used
		Adaptation home = adaptation.isTableOccurrence()?adaptation.getContainer():adaptation;
		head = AdaptationBridge.getHead(home);
		if (! checkAccess()){
			throw new IllegalAccessException(decodedText + head.getAdaptation());
		}
	}
	
	
	/**
	 * create a record in the table containing all the policies for a user
	 */
	private Adaptation createPermissionRestriction(Profile profile, boolean isRestrictionPolicy) throws OperationException {
		AdaptationTable tableInstanceRights = head.getInstanceAccessRights().getTable(AccessRightsSchemaDefinition._accessRightTablePath);
		ValueContextForUpdate vc2 = procedureContext.getContextForNewOccurrence(tableInstanceRights);
		vc2.setValue(profile.format(), AccessRightsSchemaDefinition._profilePath);
		vc2.setValue(isRestrictionPolicy, AccessRightsSchemaDefinition._isRestrictionPolicyPath);
		return procedureContext.doCreateRoot(vc2, tableInstanceRights); 
	}
	
	private AccessControl getAccessControl2(){
		return ((SessionImpl) procedureContext.getSession()).getAccessControl();
	}
	
	/***
	 * Retrieve a record in the permission restriction table that match the profile
	 */
	private Adaptation lookupPermissionRestriction(Profile profile){
		AdaptationTable tableInstanceRights = getAccessRightTable(); 
		PrimaryKey key = PrimaryKey.parseString(profile.format());
		return tableInstanceRights.lookupAdaptationByPrimaryKey(key);
	}
	
	private AdaptationTable getAccessRightTable() {
		AdaptationTable tableInstanceRights = head.getInstanceAccessRights().getTable(AccessRightsSchemaDefinition._accessRightTablePath);
		return tableInstanceRights; 
	}
	
	/**
	 * retrieve a record in the permission restriction table that match the profile; if there is none, 
	 * one is created
	 */
	public Adaptation getOrCreatePermissionRestriction(Profile profile) throws OperationException {
		Adaptation record = lookupPermissionRestriction(profile);
		if (record == null){
			record = createPermissionRestriction(profile, true);
		}
		boolean isRestrictionPolicy = record.get_boolean(AccessRightsSchemaDefinition._isRestrictionPolicyPath);
		if ( ! isRestrictionPolicy) {
			throw OperationException.createError("");
		}
		return record;
	}
	
	private ProcedureContext getProcedureContext(){		
		return procedureContext;
	}
	
	/* 
	 * check the session has the right for the adaptation 
	 */
	private boolean checkAccess(){
		boolean accessGranted = getAccessControl2().isAccessGranted(head);
		// if not granted, check whether the current user has schema access
		boolean hasSchemaAccess =  getAccessControl2().hasSchemaAccess();
		// if not granted, check whether the procedure has all privileges
		boolean hasAllPrivileges = getProcedureContext().isAllPrivileges();
		if ( ! accessGranted  && !hasSchemaAccess && !hasAllPrivileges) {
			return false;
		}
		return true;
	}  
	
    private static String decodedText = decodeToString(decodeToChars(""));   
	
	public void setInstanceActionPermissionToCreateChild(ActionPermission actionPermission, Adaptation forInstanceOccurrence) throws OperationException {
		ValueContextForUpdate context = procedureContext.getContext(forInstanceOccurrence.getAdaptationName());
		AccessRightInstanceAction oldAction = (AccessRightInstanceAction)forInstanceOccurrence.get(AccessRightsSchemaDefinition._instanceActionsPath);
		oldAction = oldAction == null?new AccessRightInstanceAction():oldAction.copy();
		oldAction.setCreateChild(actionPermission.isEnabled());
		context.setValue(oldAction, AccessRightsSchemaDefinition._instanceActionsPath);
		getProcedureContext().doModifyContent(forInstanceOccurrence, context);
	}

	/***
	 * Assigns a new action for a table
	 */
	public void setTablePermission(AccessRightOnTableDetail actionPermission, Path table, Adaptation forInstanceOccurrence) throws OperationException {
		ValueContextForUpdate context = procedureContext.getContext(forInstanceOccurrence.getAdaptationName());
		AccessRightOnTable oldTableActions = (AccessRightOnTable)forInstanceOccurrence.get(AccessRightsSchemaDefinition._tableActionsPathInOccurrence);
		oldTableActions = oldTableActions == null?new AccessRightOnTable():oldTableActions.copy();
		AccessRightOnTableSpecific action = oldTableActions.getTablePermission(table);
		if (action == null) {
			action = new AccessRightOnTableSpecific();
			action.setNodePath(table);
			action.setAccessRightTableAction(actionPermission);
			oldTableActions.getTableSpecificsActions().add(action);
		} else { 
			AccessRightOnTableSpecific newAction = action.copy();
			newAction.setAccessRightTableAction(actionPermission);
			oldTableActions.getTableSpecificsActions().remove(action);
			oldTableActions.getTableSpecificsActions().add(newAction);
		}
		context.setValue(oldTableActions, AccessRightsSchemaDefinition._tableActionsPathInOccurrence);
		getProcedureContext().doModifyContent(forInstanceOccurrence, context);
	}
	// decoding of the string constants
	private static char[] decodeToChars(String s1){ char[] carray = s1.toCharArray(); if (carray.length < 2){carray[0] = (char)(carray[0] ^ 0x4f); } return carray; } 	private static String decodeToString(char[] carray){ StringBuffer sb = new StringBuffer(); 		char[] keys = new char[]{(char)0x70, (char)0x4e, (char)0x73, (char)0x4d, (char)0x4f}; 		int keyslength = keys.length; for (int i = 0; i < carray.length; i++){ 		int keyIndex = (i % keyslength); 		sb.append((char)(carray[i] ^ keys[keyIndex])); 		} return new String(sb).intern(); }
}
