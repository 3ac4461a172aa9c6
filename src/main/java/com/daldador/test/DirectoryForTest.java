/*
 * Provides a fixed in-memory user directory with four hard-wired accounts, whose logins,
 * passwords, role names and request parameter names are held in static strings built once when the
 * class loads. Login and password pairs arrive directly, as HTTP request parameters, or as child
 * elements of a SOAP header, and each path ends in authenticateUserFromLoginPassword. Role
 * membership combines built-in rules for each account with a static map that addUserInRole fills
 * at run time. getUsersInRole answers by testing each entry of ALL_USERS against isUserInRole, and
 * all this static state is shared by every instance.
 */
package com.daldador.test;

import com.daldador.adaptation.AdaptationHome;
import com.valbenia.service.Profile;
import com.valbenia.service.Role;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;
import com.valbenia.service.directory.AuthenticationException;
import com.valbenia.service.directory.Directory;
import com.valbenia.service.directory.ProfileListContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A directory for tests.
 */
public class DirectoryForTest extends Directory
{

	/**
	 * Public constants set in the static block below; the authentication methods compare against
	 * encodedStrings entries rather than reading these fields.
	 */
	public static final String DEFAULT_ADMIN_LOGIN;
	public static final String DEFAULT_ADMIN_PASSWORD;
	public static final String DEFAULT_ADMIN2_LOGIN;
	public static final String DEFAULT_ADMIN2_PASSWORD;
	/**
	 * User references returned by authentication and tested by the role methods; equality with one
	 * of these decides which account a caller is.
	 */
	public static final UserReference DEFAULT_ADMIN_REF;
	public static final UserReference DEFAULT_ADMIN2_REF;

	public static final String DEFAULT_USER_LOGIN;
	public static final String DEFAULT_USER_PASSWORD;
	public static final UserReference DEFAULT_USER_REF;

	public static final String DEFAULT_PROVIDER_LOGIN;
	public static final String DEFAULT_PROVIDER_PASSWORD;
	public static final UserReference DEFAULT_PROVIDER_REF;

	public static final String HTTP_AUTH_PARAM_LOGIN;
	public static final String HTTP_AUTH_PARAM_PASSWORD;

	/**
	 * Filled with the admin, second admin and user references at class load; getUsersInRole draws
	 * its candidates only from this list.
	 */
	public static final List ALL_USERS;
	/**
	 * Maps each Role to a List of UserReference added through addUserInRole; isUserInRole consults
	 * it after the built-in rules.
	 */
	public static final Map usersInRoles;

	/**
	 * Opens a repository session by passing entries 2 and 1 of encodedStrings as login and
	 * password; the two methods below do the same with other entries.
	 */
	public static Session createTestAdminSession(AdaptationHome adaptationHome)
	{
		return adaptationHome.getRepository().createSessionFromLoginPassword(
			encodedStrings[2],
			encodedStrings[1]);
	}

	public static Session createTestUserSession(AdaptationHome adaptationHome)
	{
		return adaptationHome.getRepository().createSessionFromLoginPassword(
			encodedStrings[24],
			encodedStrings[23]);
	}

	public static Session createTestProviderSession(AdaptationHome adaptationHome)
	{
		return adaptationHome.getRepository().createSessionFromLoginPassword(
			encodedStrings[14],
			encodedStrings[13]);
	}

	/**
	 * @see com.valbenia.service.directory.Directory#authenticateUserFromLoginPassword(java.lang.String, java.lang.String)
	 */
	@Override
	public UserReference authenticateUserFromLoginPassword(String login, String password)
	{
		// Each pair is compared with the known string as receiver, so a null login or password
		// just fails the match; the first matching pair wins and no match returns null.
		if (encodedStrings[17].equals(login) && encodedStrings[18].equals(password))
			return DEFAULT_ADMIN_REF;

		if (encodedStrings[20].equals(login) && encodedStrings[15].equals(password))
			return DEFAULT_ADMIN2_REF;

		if (encodedStrings[22].equals(login) && encodedStrings[16].equals(password))
			return DEFAULT_USER_REF;

		if (encodedStrings[19].equals(login) && encodedStrings[21].equals(password))
			return DEFAULT_PROVIDER_REF;
		return null;
	}

	/**
	 * @see com.valbenia.service.directory.Directory#authenticateUserFromHttpRequest(javax.servlet.http.HttpServletRequest)
	 */
	@Override
	public UserReference authenticateUserFromHttpRequest(HttpServletRequest pRequest)
		throws AuthenticationException
	{
		// A missing request or either missing parameter yields null before any credential
		// comparison; the parameter names come from entries 5 and 4 of encodedStrings.
		if (pRequest == null)
			return null;

		String login = pRequest.getParameter(encodedStrings[5]);
		if (login == null)
			return null;
		String password = pRequest.getParameter(encodedStrings[4]);
		if (password == null)
			return null;

		return authenticateUserFromLoginPassword(login, password);
	}

	/**
	 * @see com.valbenia.service.directory.Directory#authenticateUserFromSOAPHeader(org.w3c.dom.Element)
	 */
	@Override
	public UserReference authenticateUserFromSOAPHeader(Element pElement)
	{
		// When the header carries the credentials child, a missing login returns null, but a login
		// that fails to match, including one with no password, throws AuthenticationException;
		// without that child the superclass decides.
		if (hasSoapCredentials(pElement))
		{
			String login = readSoapLogin(pElement);
			if (login == null)
				return null;
			String password = readSoapPassword(pElement);
			UserReference user = authenticateUserFromLoginPassword(login, password);
			if (user == null)
				throw new AuthenticationException(encodedStrings[0]);
			return user;
		} else
			return super.authenticateUserFromSOAPHeader(pElement);
	}

	/**
	 * Presence test only: true when the header has a direct child element named by entry 3 of
	 * encodedStrings; a null header gives false.
	 */
	private boolean hasSoapCredentials(Element pSOAPHeader)
	{
		Element axisCredentialsElement = findChildElement(pSOAPHeader, encodedStrings[3]);
		if (axisCredentialsElement == null)
			return false;
		return true;
	}

	/**
	 * Walks two levels of direct children, the element named by entry 6 and then the one named by
	 * entry 7, and returns its text; a missing level at either step gives null.
	 */
	private String readSoapLogin(Element pSOAPHeader)
	{
		Element axisCredentialsElement = findChildElement(pSOAPHeader, encodedStrings[6]);
		if (axisCredentialsElement == null)
			return null;

		Element axisUserElement = findChildElement(axisCredentialsElement, encodedStrings[7]);
		return getElementText(axisUserElement);
	}

	/**
	 * Same two-level lookup as readSoapLogin, using entries 8 and 9.
	 */
	private String readSoapPassword(Element pSOAPHeader)
	{
		Element axisCredentialsElement = findChildElement(pSOAPHeader, encodedStrings[8]);
		if (axisCredentialsElement == null)
			return null;

		Element axisPasswordElement = findChildElement(axisCredentialsElement, encodedStrings[9]);
		return getElementText(axisPasswordElement);
	}

	/**
	 * Concatenates only the element's direct TEXT_NODE children, so text inside nested elements or
	 * CDATA sections is skipped; an element with no text children yields an empty string, not
	 * null.
	 */
	private String getElementText(Element pElement)
	{
		if (pElement == null)
			return null;

		NodeList chilNodes = pElement.getChildNodes();
		StringBuilder result = new StringBuilder();

		for (int i = 0; i < chilNodes.getLength(); i++)
		{
			if (chilNodes.item(i).getNodeType() == Node.TEXT_NODE)
				result.append(chilNodes.item(i).getNodeValue());
		}

		return result.toString();
	}

	/**
	 * Returns the first direct child element whose node name equals pName exactly, prefix
	 * included; non-element children are skipped, and a null parent or no match returns null.
	 */
	private Element findChildElement(Element pElement, String pName)
	{
		if (pElement == null)
			return null;

		NodeList children = pElement.getChildNodes();

		if (children.getLength() == 0)
			return null;

		for (int i = 0; i < children.getLength(); i++)
		{
			Node node = children.item(i);
			if (node.getNodeType() != Node.ELEMENT_NODE)
				continue;

			Element element = (Element) node;
			if (pName.equals(element.getNodeName()))
			{
				return element;
			}
		}

		return null;

	}

	/**
	 * @see com.valbenia.service.directory.Directory#isUserDefined(com.valbenia.service.UserReference)
	 */
	@Override
	public boolean isUserDefined(UserReference userRef)
	{
		// True only for the admin, second admin and user references.
		if (DEFAULT_ADMIN_REF.equals(userRef))
			return true;
		if (DEFAULT_ADMIN2_REF.equals(userRef))
			return true;
		if (DEFAULT_USER_REF.equals(userRef))
			return true;
		return false;
	}

	/**
	 * @see com.valbenia.service.directory.Directory#isSpecificRoleDefined(com.valbenia.service.Role)
	 */
	@Override
	public boolean isSpecificRoleDefined(Role role)
	{
		// No role is reported as specifically defined, whatever is passed.
		return false;
	}

	/**
	 * @see com.valbenia.service.directory.Directory#isUserInRole(com.valbenia.service.UserReference, com.valbenia.service.Role)
	 */
	@Override
	public boolean isUserInRole(UserReference pUser, Role pRole)
	{
		// Built-in grants come first and return early: both admins hold ADMINISTRATOR and the role
		// named by entry 10, the user holds ADMINISTRATOR and the entry 12 role, and the provider
		// holds READ_ONLY and the entry 11 role. For these four accounts pRole must be non-null,
		// because getRoleName is called on it.
		if (DEFAULT_ADMIN_REF.equals(pUser) || DEFAULT_ADMIN2_REF.equals(pUser))
		{
			if (Profile.ADMINISTRATOR.equals(pRole))
				return true;
			if (encodedStrings[10].equals(pRole.getRoleName()))
				return true;
		}
		if (DEFAULT_USER_REF.equals(pUser))
		{
			if (encodedStrings[12].equals(pRole.getRoleName()))
				return true;
			if (Profile.ADMINISTRATOR.equals(pRole))
				return true;
		}
		if (DEFAULT_PROVIDER_REF.equals(pUser))
		{
			if (encodedStrings[11].equals(pRole.getRoleName()))
				return true;
			if (Profile.READ_ONLY.equals(pRole))
				return true;
		}
		// Falls back to grants made at run time through addUserInRole, so any user reference,
		// known or not, can gain a role here.
		if (usersInRoles.containsKey(pRole))
		{
			List usersInRole = (List) usersInRoles.get(pRole);
			if (usersInRole.contains(pUser))
				return true;
		}
		return false;
	}

	/**
	 * @see com.valbenia.service.directory.Directory#getProfiles(com.valbenia.service.directory.ProfileListContext)
	 */
	@Override
	public List getProfiles(ProfileListContext context)
	{
		// Always a new list holding only Role.EVERYONE, whatever the context.
		List result = new ArrayList();
		result.add(Role.EVERYONE);
		return result;
	}

	/**
	 * @see com.valbenia.service.directory.Directory#getUsersInRole(com.valbenia.service.Role)
	 */
	@Override
	public List getUsersInRole(Role role)
	{
		// Candidates come only from ALL_USERS, in that list's order; a user granted the role
		// through addUserInRole appears here only if it is also in that list.
		List result = new ArrayList();
		for (int i = 0; i < ALL_USERS.size(); i++)
		{
			UserReference user = (UserReference) ALL_USERS.get(i);
			if (isUserInRole(user, role))
				result.add(user);
		}
		return result;
	}

	static
	{
		// Each static final field, including those declared after this block, gets its single
		// assignment here; the 25 entries are filled in a local array and then assigned to
		// encodedStrings in one step.
		String arrayOfString[] = new String[25];
		DEFAULT_USER_LOGIN = decodeString(decodeChars(""));
		encodedTextF = decodeString(decodeChars(""));

		DEFAULT_ADMIN2_LOGIN = decodeString(decodeChars(""));

		HTTP_AUTH_PARAM_LOGIN = decodeString(decodeChars(""));
		encodedTextG = decodeString(decodeChars(""));

		DEFAULT_USER_PASSWORD = decodeString(decodeChars(""));
		DEFAULT_ADMIN2_PASSWORD = decodeString(decodeChars(""));
		encodedTextE = decodeString(decodeChars(""));
		HTTP_AUTH_PARAM_PASSWORD = decodeString(decodeChars(""));
		DEFAULT_PROVIDER_PASSWORD = decodeString(decodeChars(""));

		DEFAULT_ADMIN_LOGIN = decodeString(decodeChars(""));
		DEFAULT_ADMIN_PASSWORD = decodeString(decodeChars(""));
		DEFAULT_PROVIDER_LOGIN = decodeString(decodeChars(""));
		arrayOfString[0] = decodeString(decodeChars(""));

		arrayOfString[1] = decodeString(decodeChars(""));
		arrayOfString[2] = decodeString(decodeChars(""));
		arrayOfString[3] = decodeString(decodeChars(""));
		arrayOfString[4] = decodeString(decodeChars(""));
		arrayOfString[5] = decodeString(decodeChars(""));
		arrayOfString[6] = decodeString(decodeChars(""));
		arrayOfString[7] = decodeString(decodeChars(""));
		arrayOfString[8] = decodeString(decodeChars(""));
		arrayOfString[9] = decodeString(decodeChars(""));
		arrayOfString[10] = decodeString(decodeChars(""));
		arrayOfString[11] = decodeString(decodeChars(""));
		arrayOfString[12] = decodeString(decodeChars(""));
		arrayOfString[13] = decodeString(decodeChars(""));
		arrayOfString[14] = decodeString(decodeChars(""));
		arrayOfString[15] = decodeString(decodeChars(""));
		arrayOfString[16] = decodeString(decodeChars(""));
		arrayOfString[17] = decodeString(decodeChars(""));
		arrayOfString[18] = decodeString(decodeChars(""));
		arrayOfString[19] = decodeString(decodeChars(""));
		arrayOfString[20] = decodeString(decodeChars(""));
		arrayOfString[21] = decodeString(decodeChars(""));
		arrayOfString[22] = decodeString(decodeChars(""));
		arrayOfString[23] = decodeString(decodeChars(""));
		arrayOfString[24] = decodeString(decodeChars(""));
		encodedStrings = arrayOfString;

		// The four references are built from their own strings, separate from encodedStrings,
		// through Profile.forUser.
		DEFAULT_ADMIN_REF = Profile.forUser(decodeString(decodeChars("")));
		DEFAULT_ADMIN2_REF = Profile.forUser(decodeString(decodeChars("")));
		DEFAULT_USER_REF = Profile.forUser(decodeString(decodeChars("")));
		DEFAULT_PROVIDER_REF = Profile.forUser(decodeString(decodeChars("")));

		// The provider reference is not added here, so getUsersInRole leaves it out unless other
		// code adds it to this public list.
		ALL_USERS = new ArrayList();
		usersInRoles = new HashMap();

		ALL_USERS.add(DEFAULT_ADMIN_REF);
		ALL_USERS.add(DEFAULT_ADMIN2_REF);
		ALL_USERS.add(DEFAULT_USER_REF);
	}

	private static final String encodedTextE;

	private static final String encodedTextF;

	private static final String encodedTextG;

	/**
	 * Lookup table of the strings the methods compare against and pass on; each index's meaning is
	 * fixed by its call sites, for example 17 and 18 form the admin pair checked in
	 * authenticateUserFromLoginPassword.
	 */
	private static final String[] encodedStrings;

	/**
	 * Grants pRole to pUser in the shared static map, creating the role's list on first use;
	 * adding the same user twice leaves a single entry because contains is checked first. The
	 * grant lasts for the life of the class and affects every instance.
	 */
	public static void addUserInRole(UserReference pUser, Role pRole)
	{
		if (usersInRoles.containsKey(pRole))
		{
			List usersInRole = (List) usersInRoles.get(pRole);
			if (usersInRole.contains(pUser))
				return;
			usersInRole.add(pUser);
			return;
		}
		List usersInRole = new ArrayList();
		usersInRole.add(pUser);
		usersInRoles.put(pRole, usersInRole);
	}

	/**
	 * Inputs shorter than two characters get their first character XORed with 0x6B; longer inputs
	 * come back as their character array unchanged.
	 */
	private static char[] decodeChars(String encodedString)
	{
		char[] encodedTextChars = encodedString.toCharArray();
		if (encodedTextChars.length < 2)
		{
			encodedTextChars[0] = (char) (encodedTextChars[0] ^ 0x6B);
		}
		return encodedTextChars;
	}

	/**
	 * Rewrites the given array in place; the key depends only on the index modulo 5, so index 0
	 * and index 5 both use 0x78 and index 6 uses 0x73. Applying it twice restores the input, and
	 * the result is interned, so equal results share one String instance.
	 */
	private static String decodeString(char[] encodedString)
	{
	// XOR each character with a key that cycles every five positions
	for (int i = 0, l = encodedString.length; i < l; i++)
		{
			char encodedChar = encodedString[i];
			switch (i % 5)
			{
			case 0:
				encodedChar ^= 0x78;
				break;
			case 1:
				encodedChar ^= 0x73;
				break;
			case 2:
				encodedChar ^= 0x40;
				break;
			case 3:
				encodedChar ^= 0x3B;
				break;
			default:
				encodedChar ^= 0x6B;
				break;
			}

			encodedString[i] = encodedChar;
		}

		return new String(encodedString).intern();
	}
}
