package com.valbenia.service.directory;

import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.bean.Label;
import com.daldador.core.ui.UIBuilder;
import com.daldador.org.apache.axis.message.SOAPHeader;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.instance.Repository;
import com.valbenia.service.Role;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;

import java.net.URI;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Element;

/**
 * <p>
 * Base class of user directories: authenticates users, tells their roles and
 * displays users and roles.
 * </p>
 * 
 *
 */
public abstract class Directory
{

    // ///////////////////////////////////////////////////////////////////////////////////////
    public Directory()
    {
        super();

        administratorLabel.setLocalizedDocumentationsForEBXLocales(CoreMessages.get_Administrator_Label());
        readOnlyLabel.setLocalizedDocumentationsForEBXLocales(CoreMessages.get_ReadOnly_Label());
        allProfilesLabel.setLocalizedDocumentationsForEBXLocales(CoreMessages.get_AllProfiles_Label());
        ownerLabel.setLocalizedDocumentationsForEBXLocales(CoreMessages.get_Owner_Label());

    }

    // ///////////////////////////////////////////////////////////////////////////////////////
    /**
     * <p>
     * Authenticates a user from a login and a password. The default implementation
     * ignores the request and calls {@link #authenticateUserFromLoginPassword(String, String)}.
     * </p>
     * 
     * @param login
     *            User login
     * @param password
     *            User password
     * @param request
     *            HTTP Request
     * @return The user reference, or <i>null</i> if the user has not been authenticated
     */
    protected UserReference authenticateUserFromLoginPassword(String login, String password, HttpServletRequest request)
    {
        return authenticateUserFromLoginPassword(login, password);
    }

    /**
     * <p>
     * Authenticates a user from a login and a password.
     * </p>
     * 
     * @param login
     *            User login
     * @param password
     *            User password
     * @return The user reference, or <i>null</i> if the user has not been authenticated
     * @throws AuthenticationException
     *             if something is not right
     */
    public abstract UserReference authenticateUserFromLoginPassword(String login, String password)
            throws AuthenticationException;

    /**
     * <p>
     * Authenticates a user from an HTTP request. The default implementation returns <i>null</i>.
     * </p>
     * 
     * @param request
     *            HTTP Request
     * @return The user reference, or <i>null</i> if the user has not been authenticated
     * @throws AuthenticationException
     *             if something is not right
     */
    public UserReference authenticateUserFromHttpRequest(HttpServletRequest request)
            throws AuthenticationException
    {
        return null;
    }

    /**
     * This method is called during SOAP authentication.<br>
     * Default implementation retrieves the user through {@link SOAPMessageHelper}.<br>
     * 
     * @param soapHeader
     *            SOAP header
     * @return The user reference, or null if no user
     */
    public UserReference authenticateUserFromSOAPHeader(Element soapHeader)
    {
        return SOAPMessageHelper.authenticateFromSOAPHeader(soapHeader, //
                SOAPMessageHelper.getPrefix(((SOAPHeader) soapHeader).getEnvelope(), strings[1]), //
                this);
    }

    /**
     * Authenticates a user from an array of arguments.<br>
     * Default implementation returns null.<br>
     * 
     * @param args
     *            the authentication arguments
     * @return The user reference, or null if no user
     */
    public UserReference authenticateUserFromArray(final Object[] args)
    {
        return null;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////
    /**
     * Tells if a user is defined in the directory.
     * 
     * @param userRef
     *            User to check
     * @return true if the user has a profile defined in the directory
     */
    public abstract boolean isUserDefined(UserReference userRef);

    /**
     * Tells if a specific role is defined in the directory.
     * 
     * @return true if the profile given as parameter is defined in this directory.
     */
    public abstract boolean isSpecificRoleDefined(Role role);

    // ///////////////////////////////////////////////////////////////////////////////////////
    /**
     * Tells if a user owns a certain role.
     * 
     * @param userRef
     *            User to check
     * @param checkedRole
     *            the role that is being checked
     * @return <i>true</i> if user possesses the profile checkedRole (include every hierarchy of role)
     */
    public abstract boolean isUserInRole(UserReference userRef, Role checkedRole);

    /**
     * Tells if a role is strictly included in another one. The default implementation returns false.
     * 
     * @param role
     *            the role that is being checked
     * @param roleIsField
     *            the other role
     * @return <i>true</i> if the role is strictly included
     */
    public boolean isRoleStrictlyIncluded(Role role, Role roleIsField)
    {
        return false;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////
    /**
     * Return the list of profiles matching the requested context.
     *
     * @param context The context of the profiles list to fetch.
     * @return a list of {@link Role roles}
     */
    public abstract List getProfiles(ProfileListContext context);

    // ///////////////////////////////////////////////////////////////////////////////////////
    /**
     * Returns the users having a certain role.
     *
     * @param checkedRole
     *            the role that is being checked
     * @return a list of {@link com.valbenia.service.UserReference}
     * @throws UnsupportedOperationException
     *             if the method has no Java implementation
     */
    public List getUsersInRole(Role checkedRole)
    {
        throw new UnsupportedOperationException(strings[0]);
    }

    /**
     * Returns the email of a user.
     * <p>
     * By default, return null, i.e this User has no email address
     * </p>
     * 
     * @param userRef
     *            User to get email from
     * @return the email of the user
     */
    public String getUserEmail(UserReference userRef)
    {
        return null;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////
    /**
     * This method displays a user.
     * 
     * @param userRef
     *            User to localize
     * @param locale
     *            locale locale to use to display the user basic information
     * @return The user string representation
     */
    public String displayUser(UserReference userRef, Locale locale)
    {
        if(isUserDefined(userRef))
        {
            return userRef.getUserId();
        }
        else
        {
            return DisplayPolicyFactory.getPolicyForLocale(locale)
                    .formatUserMessage(EbxMessages.get_Directory_UserUnknown_Label(userRef.getUserId()));
        }
    }

    /**
     * This method displays a user with his professional salutation.<br>
     * The default implementation calls {@link #displayUser(UserReference, Locale)}.
     * 
     * @param userRef
     *            User to localize
     * @param locale
     *            locale locale to use to display the user basic information
     * @return The user string formatted representation
     */
    public String displayUserWithSalutation(UserReference userRef, Locale locale)
    {
        return displayUser(userRef, locale);
    }

    /**
     * This method displays a specific profile, or one of the built-in profiles.
     * 
     * @params role the role to display
     * @return The Role string representation
     */
    public String displayBuiltInRole(Role role, Locale locale)
    {
        final String localizedLabel = getLocalizedBuiltInLabel(role, locale);

        if(localizedLabel != null)
        {
            return DisplayPolicyFactory.getPolicyForLocale(locale)
                    .formatUserMessage(EbxMessages.get_Directory_Role_Label(localizedLabel));
        }
        else
        {
            return DisplayPolicyFactory.getPolicyForLocale(locale)
                    .formatUserMessage(EbxMessages.get_Directory_Role_Label(role.getLabel()));
        }
    }

    /**
     * Returns the users backed up by a user.
     * 
     * @param userRef
     *            User to get backed up users list from
     * @return null, if the method has no Java implementation, or a List (possibly empty) of
     *         UserReferences.
     */
    public List getBackedUpUsers(UserReference userRef)
    {
        return null;
    }

    /**
     * Returns the users backing up a user.
     * 
     * @param userRef
     *            User to get backing up users list from
     * @return null, if the method has no Java implementation, or a List (possibly empty) of
     *         UserReferences.
     */
    public List getBackingUpUsers(UserReference userRef)
    {
        return null;
    }

    //
    //
    // get the label or null
    //
    //
    protected String getLocalizedBuiltInLabel(Role role, Locale locale)
    {
    
        String label = null;
        if(role.isBuiltInAdministrator())
        {
            label = administratorLabel.getLocalizedDocumentation(locale).getLabel();
        }
        else if(role.isBuiltInReadOnly())
        {
            label = readOnlyLabel.getLocalizedDocumentation(locale).getLabel();
        }
        else if(role.isBuiltInEveryone())
        {
            label = allProfilesLabel.getLocalizedDocumentation(locale).getLabel();
        }
        else if(role.isBuiltInOwner())
        {
            label = ownerLabel.getLocalizedDocumentation(locale).getLabel();
        }

        return label;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////
    /**
     * Returns the URI of the gateway which will be used to perform the user authentication.
     * <p>
     * The default implementation returns <code>null</code>.
     * </p>
     * 
     * @param session
     *            current session
     * @return The URI of the gateway which will be used to perform the user authentication.
     */
    public URI getUserAuthenticationURI(Session session)
    {
        return null;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////
    /**
     * This method displays a specific profile, or one of the built-in profiles.
     * 
     * @params role the role to display
     * @return The Role string representation
     */
    public String displaySpecificRole(Role role, Locale locale)
    {
        if(isSpecificRoleDefined(role))
        {
            return DisplayPolicyFactory.getPolicyForLocale(locale)
                    .formatUserMessage(EbxMessages.get_Directory_Role_Label(role.getLabel()));
        }
        else
        {
            return DisplayPolicyFactory.getPolicyForLocale(locale)
                    .formatUserMessage(EbxMessages.get_Directory_RoleUnknown_Label(role.getLabel()));
        }
    }

    /**
     * Return a map of specific parameters for Directory to add to the permanent link of the
     * current session.
     * 
     * @param home
     *            the current repository
     * @return a map of Strings (parameter name, parameter value) (<code>null</code> by default)
     */
    protected Map getPermaLinkSpecificParameters(Repository home)
    {
        return null;
    }

    /**
     * Returns the URL of the user profile form.
     * 
     * @param dummyUIB
     *            the UI builder
     * @return the url of the user profile web page, or <code>null</code> by default
     */
    protected String getUserProfileURL(UIBuilder dummyUIB)
    {
        return null;
    }

    /*
    class static initialization
    */
    private static final String[] strings = new String[] { //
            Directory.unmaskToString( //
                    Directory.toMaskedChars("")),
            Directory.unmaskToString( //
                    Directory.toMaskedChars("")),
    };

    /**
     * built in role
     */
    private final static Label administratorLabel = new Label();
    /**
     * built in role
     */
    private final static Label readOnlyLabel = new Label();
    /**
     * built in role
     */
    private final static Label allProfilesLabel = new Label();
    /**
     * built in role
     */
    private final static Label ownerLabel = new Label();

    //----------------------------------------------------
    // 	private part for retrieving strings
    //----------------------------------------------------
    private static char[] toMaskedChars(String obfuscatedString)
    {
        char[] thechars = obfuscatedString.toCharArray();
        if(thechars.length < 2)
        {
            thechars[0] = (char) (thechars[0] ^ (char) 24);
        }
        return thechars;
    }
    private static String unmaskToString(char thestring[])
    {
        for(int len = thestring.length, ind = 0; ind < len; ind++)
        {
            int key;
            switch(ind % 5)
            {
                case 0:
                    key = 89;
                    break;
                case 1:
                    key = 20;
                    break;
                case 2:
                    key = 102;
                    break;
                case 3:
                    key = 112;
                    break;
                default:
                    key = 24;
                    break;
            }
            thestring[ind] = (char) (thestring[ind] ^ key);
        }
        return new String(thestring).intern();
    }
}
