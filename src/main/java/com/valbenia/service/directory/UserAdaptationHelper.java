/*
 * Static accessors that read single fields of a user record through the user paths in
 * DirectoryPaths, without caching or conversion. The role checks build on those getters and answer
 * false when the record has no built-in roles or no specific-role list. Helpers also turn a record
 * into a user reference by its login and delegate record lookup to a DirectoryDefault.
 */
package com.valbenia.service.directory;

import com.daldador.adaptation.Adaptation;
import com.valbenia.service.Profile;
import com.valbenia.service.Role;
import com.valbenia.service.UserReference;

import java.util.List;

public class UserAdaptationHelper {
	
	public static String getLogin(Adaptation userAdapt){
		return userAdapt.getString( DirectoryPaths ._Directory_User._Login);
	}
	
    public static String getPassword(Adaptation userAdapt){
		return userAdapt.getString( DirectoryPaths ._Directory_User._Password);
	}
    public static boolean mustChangePassword(Adaptation userAdapt){
		return userAdapt.get_boolean( DirectoryPaths ._Directory_User._PasswordMustChange);
	}
    public static String getEmail(Adaptation userAdapt){
		return userAdapt.getString( DirectoryPaths ._Directory_User._Email);
	}
    public static String getFirstName(Adaptation userAdapt){
		return userAdapt.getString( DirectoryPaths ._Directory_User._FirstName);
	}
    public static String getLastName(Adaptation userAdapt){
		return userAdapt.getString( DirectoryPaths ._Directory_User._LastName);
	}
    public static String getSalutation(Adaptation userAdapt){
		return userAdapt.getString( DirectoryPaths ._Directory_User._Salutation);
	}
    public static BuiltInRoles getBuiltInRoles(Adaptation userAdapt){
		// A null value passes through the cast unchanged; a value of any other type would throw
		// ClassCastException.
		return (BuiltInRoles)userAdapt.get( DirectoryPaths ._Directory_User._BuiltInRoles);
	}    
    public static boolean hasBuiltInRole(Role role, Adaptation userAdapt){
		BuiltInRoles rolesBean = getBuiltInRoles(userAdapt);
		if (rolesBean == null) //No built-in roles -> No Role
			return false;
		return rolesBean.hasBuiltInRole(role);
	} 
    public static List getSpecificRoleStrings(Adaptation userAdapt){
		return userAdapt.getList(DirectoryPaths ._Directory_User._SpecificRoles);
	}
    public static boolean hasSpecificRole(Role role, Adaptation userAdapt){
    	List listSpecRoles = getSpecificRoleStrings(userAdapt);
		if (listSpecRoles == null)
			return false;
		// Specific roles are stored as name strings, so the match is an exact, case-sensitive
		// equals against the role's name.
		return listSpecRoles.contains(role.getRoleName());
	}          
    
    public static UserReference createUserReference(Adaptation userAdapt){
		// Reads the same login field as getLogin and passes it straight to Profile.forUser.
		String userLogin = userAdapt.getString( DirectoryPaths ._Directory_User._Login);
		UserReference newUserRef = Profile.forUser(userLogin);
		return newUserRef;
	}
    
    public static Adaptation lookupUserAdaptation(UserReference userRef, DirectoryDefault dir){
    	return dir.getUserAdaptation(userRef);    	
    }

}
