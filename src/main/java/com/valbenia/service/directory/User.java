package com.valbenia.service.directory;

import com.daldador.adaptation.Adaptation;
import com.valbenia.service.Profile;
import com.valbenia.service.Role;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class User {
	
	/** 
	 * The login used for connecting the user.
	 */
    private String login;
    /** 
     * The last name of the user.
     */
    private String lastName;
    /** 
     * The first name of the user.
     */
    private String firstName;  
    
    /** 
     * The email of the user. 
     * 
     */
    private String email; 
    
    /** 
     * The password of the user. 
     */
    private String password; 
    /** 
     * <code>true</code> if the user has to modify his password at the next connection, 
     * <code>false</code> otherwise.
     * Allows you to know if the user has to change his password at the next connection,
     * the default value is <code>false</code>.
     */
    private boolean mustChangePassword = false;
    /** 
     * The built-in roles of the user 
     */
    private BuiltInRoles builtInRoles;
    /** 
     * The specific roles of the user 
     */
    private final Set specificRoles = new HashSet();
    /**
     * The Salutation of the user.
     */
    private String salutation;
    /**
     * The Phone number of the user. 
     */
    private String officePhoneNumber;
    /** 
     * The Mobile number of the user. 
     */
    private String mobilePhoneNumber;
    /** 
     * The fax number of the user. 
     */
    private String faxNumber;
	
    /** 
     * The job function of the user. 
     */
    private String jobFunction;
	
    /** 
     * Instantiates a new user using the extracted values 
     * 
     * @param userAdapt The user record of the directory from which the information is extracted
     */
	public User(Adaptation userAdapt) {
		super();
		setLogin(UserAdaptationHelper.getLogin(userAdapt));
		setPassword(UserAdaptationHelper.getPassword(userAdapt));
		setMustChangePassword(UserAdaptationHelper.mustChangePassword(userAdapt));
		setSalutation(UserAdaptationHelper.getSalutation(userAdapt));
		setLastName(UserAdaptationHelper.getLastName(userAdapt));
		setFirstName(UserAdaptationHelper.getFirstName(userAdapt));
		setEmail(UserAdaptationHelper.getEmail(userAdapt));
		setJobFunction(userAdapt.getString( DirectoryPaths ._Directory_User._JobFunction));
		setFaxNumber(userAdapt.getString( DirectoryPaths ._Directory_User._FaxNumber));
		setMobilePhoneNumber(userAdapt.getString( DirectoryPaths ._Directory_User._MobilePhoneNumber));
		setOfficePhoneNumber(userAdapt.getString( DirectoryPaths ._Directory_User._OfficePhoneNumber));
		
		BuiltInRoles beanRole = UserAdaptationHelper.getBuiltInRoles(userAdapt);
		if (beanRole != null){
			this.builtInRoles = beanRole.copyToBuitInRoles();
		}
		

		List listRole = UserAdaptationHelper.getSpecificRoleStrings(userAdapt);
		if (listRole != null){
			for (int i=0; i<listRole.size(); i++){
				String roleName=(String)listRole.get(i);
				if (roleName != null)
					this.getSpecificRoles().add(Profile.forSpecificRole((roleName)));
			}			
		}
		
		
	}
	
	/** 
	 * Returns the e-mail address of the user.
	 *
	 * @return The e-mail address of the user. 
	 */
	public String getEmail() {
		return email;
	}
	
	/** 
	 * Sets the E-mail address of the user.
	 *
	 * @param email The e-mail address of the user. 
	 */
	public void setEmail(String email) {
		this.email = email;
	}
	
	/** 
	 * Returns the user's first name.
	 *
	 * @return The first name of the user.
	 */
	public String getFirstName() {
		return firstName;
	}
	
	/** 
	 * Sets the user's first name.
	 *
	 * @param firstName The user's first name. 
	 */
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	
	/** 
	 * Returns the user's last name.
	 *
	 * @return The user's last name. 
	 */
	public String getLastName() {
		return lastName;
	}
	
	/** 
	 * Sets the user's last name.
	 *
	 * @param lastName The user's last name. 
	 */
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	
	/** 
	 * Returns the user's login. 
	 *
	 * @return The user's login. 
	 */
	public String getLogin() {
		return login;
	}
	
	/** 
	 * Sets the user's login.
	 *
	 * @param login The user's login. 
	 */
	public void setLogin(String login) {
		this.login = login;
	}
	
	/** 
	 * Returns the user's password.
	 *
	 * @return The user's password. 
	 */
	public String getPassword() {
		return password;
	}
	
	/** 
	 * Sets the user's password.
	 *
	 * @param password The user's password. 
	 */
	public void setPassword(String password) {
		this.password = password;
	}
	
	/** 
     * <code>true</code> if the user has to modify his password at the next connection, 
     * <code>false</code> otherwise (default value).
	 *
	 * @return <code>true</code> if the user needs to change his password 
	 * at the next connection, <code>false</code> otherwise (default value). 
	 */
	public boolean getMustChangePassword() {
		return mustChangePassword;
	}
	
	/** 
     * Sets to <code>true</code> if the user has to modify his password at the next connection, 
     * <code>false</code> otherwise.
	 *
	 * @param mustChangePassword The user has to modify his password at the next connection, 
	 * or not.
	 */
	public void setMustChangePassword(boolean mustChangePassword) {
		this.mustChangePassword = mustChangePassword;
	}
	
	/** 
	 * Returns the built-in roles of the user.
	 *
	 * @return The built-in roles of the user. 
	 */
	public BuiltInRoles getBuiltInRoles() {
		return builtInRoles;
	}
	
	/** 
	 * Returns the specific roles of the user.
	 *
	 * @return The specific roles of the user. 
	 */
	public Set getSpecificRoles() {
		return this.specificRoles;
	}
	
	/** 
	 * Returns true if the user has the given built-in role
	 *
	 * @return true if the user has the given built-in role. 
	 */
	public boolean hasBuiltInRole(Role role){
		return this.builtInRoles.hasBuiltInRole(role);
	}

	public String getFaxNumber() {
		return faxNumber;
	}

	public String getJobFunction() {
		return jobFunction;
	}

	public String getMobilePhoneNumber() {
		return mobilePhoneNumber;
	}

	public String getOfficePhoneNumber() {
		return officePhoneNumber;
	}

	public String getSalutation() {
		return salutation;
	}

	public void setFaxNumber(String faxNumber) {
		this.faxNumber = faxNumber;
	}

	public void setJobFunction(String jobFunction) {
		this.jobFunction = jobFunction;
	}

	public void setMobilePhoneNumber(String mobilePhoneNumber) {
		this.mobilePhoneNumber = mobilePhoneNumber;
	}

	public void setOfficePhoneNumber(String officePhoneNumber) {
		this.officePhoneNumber = officePhoneNumber;
	}

	public void setSalutation(String salutation) {
		this.salutation = salutation;
	}

}
