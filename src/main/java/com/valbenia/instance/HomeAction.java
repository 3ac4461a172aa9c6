package com.valbenia.instance;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.valbenia.i18n.CompilationMessages;

public final class HomeAction {
	
	 private final int key;
	 private final UserMessageRef label;
	 
	 public static final int CHANGE_OWNER_KEY        = 0;
	 public static final int CHANGE_PERMISSION_KEY   = 1;
	 public static final int BRANCH_CREATION_KEY     = 2;
	 public static final int VERSION_CREATION_KEY    = 3;
	 public static final int CLOSE_BRANCH_KEY        = 4;
	 public static final int CLOSE_VERSION_KEY       = 5;
	 public static final int MERGE_BRANCH_KEY        = 6;
	 public static final int EXPORT_BRANCH_KEY       = 7;
	 public static final int IMPORT_BRANCH_KEY       = 8;
	 public static final int CREATE_ROOT_INSTANCE_KEY= 9;
	 
	 /**
	  * Action to change the owner
	  */
	 public static final HomeAction CHANGE_OWNER               = new HomeAction(CHANGE_OWNER_KEY, 
			                                                                    CompilationMessages.get_Action_Home_ChangeOwner(Severity.INFO));
	 /**
	  * Action to change the permissions
	  */
	 public static final HomeAction CHANGE_PERMISSION          = new HomeAction(CHANGE_PERMISSION_KEY, 
			                                                                    CompilationMessages.get_Action_Home_ChangePermissions(Severity.INFO));
	 /**
	  * Action to create a branch
	  */
	 public static final HomeAction BRANCH_CREATION            = new HomeAction(BRANCH_CREATION_KEY, 
			                                                                    CompilationMessages.get_Action_Home_ChildBranchCreation(Severity.INFO));
	 /**
	  * Action to create a version
	  */
	 public static final HomeAction VERSION_CREATION           = new HomeAction(VERSION_CREATION_KEY, 
			                                                                    CompilationMessages.get_Action_Home_ChildVersionCreation(Severity.INFO));
	 /**
	  * Action to close a branch
	  */
	 public static final HomeAction CLOSE_BRANCH               = new HomeAction(CLOSE_BRANCH_KEY, 
			                                                                    CompilationMessages.get_Action_Home_CloseBranch(Severity.INFO));
	 /**
	  * Action to close a version
	  */
	 public static final HomeAction CLOSE_VERSION              = new HomeAction(CLOSE_VERSION_KEY, 
			                                                                    CompilationMessages.get_Action_Home_CloseVersion(Severity.INFO));
	 /**
	  * Action to merge a branch
	  */
	 public static final HomeAction MERGE_BRANCH               = new HomeAction(MERGE_BRANCH_KEY, 
			                                                                    CompilationMessages.get_Action_Home_InitiateMergeBranch(Severity.INFO));
	 /**
	  * Action to export a branch
	  */
	 public static final HomeAction EXPORT_BRANCH               = new HomeAction(EXPORT_BRANCH_KEY, 
			                                                                    CompilationMessages.get_Action_Home_Export(Severity.INFO));
	 /**
	  * Action to import a branch
	  */
	 public static final HomeAction IMPORT_BRANCH               = new HomeAction(IMPORT_BRANCH_KEY, 
			                                                                    CompilationMessages.get_Action_Home_Import(Severity.INFO));
	 /**
	  * Action to create a root instance
	  */
	 public static final HomeAction CREATE_ROOT_INSTANCE        = new HomeAction(CREATE_ROOT_INSTANCE_KEY, 
			                                                                    CompilationMessages.get_Action_Home_CreateRootInstance(Severity.INFO));
	    
	 private HomeAction(final int key,final UserMessageRef label) 
	 {
		 super();
		 this.key = key;
		 this.label = label;
	 }
	 
	 /**
	  * Return the key of this action
	  * @return : the integer describing this action
	  */
	 public int getKey(){
		 return key;
	 }
	 
	 /**
	  * Return the string label
	  * @return : the label associated to this action
	  */
	 public UserMessageRef getLabel(){
		 return label;
	 }

}
