/*
 * Wraps a Directory implementation and adds validation and special cases around each call made to
 * it. Lookups for users and roles first settle the built-in cases here (the system user, the unset
 * user, and the built-in everyone and administrator roles) and pass the rest to the wrapped
 * directory. Lists returned by the directory are checked element by element, and any breach is
 * reported as a DirectoryException whose text names the implementation class. The shared static
 * skipChecks switch changes how far these list checks go, and isBuiltInAdministratorDisabled reads
 * a VM property each time it is called.
 */
package com.valbenia.service.directory;

import com.daldador.adaptation.AdaptationHomeBridge;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.boot.VM;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.instance.Repository;
import com.valbenia.service.Profile;
import com.valbenia.service.Role;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Element;

public final class DirectoryHandler
{
  public static int flowFlag;
  /**
   * Message fragments chosen by index when exception texts are built, so reordering entries
   * changes every message that uses them.
   */
  private static final String[] strings = new String[] {
    decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars(""))
  };

  /**
   * Resolves the home for the repository's dedicated directory branch and returns the handler that
   * home holds, rather than building a new one.
   */
  public static DirectoryHandler getInstance(Repository repository)
  {
    return AdaptationHomeBridge.basicGetHome(DirectoryDefaultHomeSpec.getDedicatedBranch(repository)).getDirectory();
  }

  /**
   * Protected, so instances come only from this package or subclasses; the given directory
   * receives every delegated call.
   */
  protected DirectoryHandler(Directory directory)
  {
    this.directory = directory;
  }

  /**
   * Passes the request along with the credentials so the directory may use it; unlike the public
   * two-argument form, it declares no AuthenticationException.
   */
  protected UserReference authenticateUserFromLoginPasswordRequest(String login, String password, HttpServletRequest request) {
    return directory.authenticateUserFromLoginPassword(login, password, request);
  }

  public UserReference authenticateUserFromLoginPassword(String login, String password)
    throws AuthenticationException
  {
    return directory.authenticateUserFromLoginPassword(login, password);
  }

  public UserReference authenticateUserFromHttpRequest(HttpServletRequest httpRequest)
    throws AuthenticationException
  {
    return directory.authenticateUserFromHttpRequest(httpRequest);
  }

  public UserReference authenticateUserFromSOAPHeader(Element header)
    throws AuthenticationException
  {
    return directory.authenticateUserFromSOAPHeader(header);
  }

  public UserReference authenticateUserFromArray(Object[] userInfo) {
    return directory.authenticateUserFromArray(userInfo);
  }

  /**
   * Users are checked through isUserDefined, and any other profile is taken to be a Role. Built-in
   * roles count as defined without asking the directory, which also keeps isSpecificRoleDefined
   * from throwing on them.
   */
  public boolean isProfileDefined(Profile profile)
  {
    if (profile.isUserReference())
    {
      return isUserDefined((UserReference)profile);
    }

    Role r = (Role)profile;
    if (r.isBuiltIn()) {
      return true;
    }
    return isSpecificRoleDefined(r);
  }

  public boolean isUserDefined(UserReference user)
  {
    // The system user counts as defined whatever the directory holds.
    if (SessionImpl.isSystemUser(user)) {
      return true;
    }
    return directory.isUserDefined(user);
  }

  public boolean isSpecificRoleDefined(Role role)
  {
    // Only specific roles are accepted; a caller holding an arbitrary role goes through
    // isProfileDefined.
    if (role.isBuiltIn()) {
      throw new IllegalArgumentException(strings[10] + role.getLabel() + strings[11]);
    }
    return directory.isSpecificRoleDefined(role);
  }

  /**
   * Answers in order: a null included profile is never included, equal profiles always are,
   * nothing is included in a user, a user in a role is settled by isUserInRole, and a role in a
   * role by isRoleStrictlyIncluded. For example, user u tested against role R passes the equality
   * and user checks and returns isUserInRole(u, R).
   */
  public boolean isProfileIncluded(Profile pIncluded, Profile pIncludingIn)
  {
    if (pIncluded == null) {
      return false;
    }
    if (pIncluded.equals(pIncludingIn)) {
      return true;
    }
    if (pIncludingIn.isUserReference()) {
      return false;
    }

    Role roleIncludingIn = (Role)pIncludingIn;

    if (pIncluded.isUserReference()) {
      return isUserInRole((UserReference)pIncluded, roleIncludingIn);
    }
    return isRoleStrictlyIncluded((Role)pIncluded, roleIncludingIn);
  }

  public boolean isRoleStrictlyIncluded(Role roleIncluded, Role roleIncludingIn)
  {
    // With the built-in administrator disabled, the administrator role is included in no other
    // role, whatever the directory says.
    if ((Profile.ADMINISTRATOR.equals(roleIncluded)) && (isBuiltInAdministratorDisabled())) {
      return false;
    }
    return directory.isRoleStrictlyIncluded(roleIncluded, roleIncludingIn);
  }

  public boolean isUserInRole(UserReference user, Role role)
  {
    // Everyone is tested first, so the system and unset users still belong to the built-in
    // everyone role while every other role is refused to them.
    if (role.isBuiltInEveryone())
      return true;
    if (SessionImpl.isSystemUser(user))
      return false;
    if (SessionImpl.isUnsetUser(user)) {
      return false;
    }
    // Disabling the built-in administrator makes membership in it false for all users before the
    // directory is consulted.
    if ((Profile.ADMINISTRATOR.equals(role)) && (isBuiltInAdministratorDisabled())) {
      return false;
    }
    return directory.isUserInRole(user, role);
  }

  public final boolean isBuiltInAdministratorDisabled() {
    // Read from the VM properties on each call, so a change there is seen by the next check.
    return VM.properties.getDirectoryProperties().isBuiltInAdministratorDisabled();
  }

  public List getProfiles(ProfileListContext context)
  {
    // skipChecks is read once; while it is zero the loop below visits every element, otherwise the
    // loop stops after the first element.
    int localSkipChecks = skipChecks;
    List result = directory.getProfiles(context);
    if (result == null) {
      // A null list is treated as a fault of the implementation rather than as an empty result.
      throw newDirectoryException(strings[23], strings[27]);
    }
    Iterator i = result.iterator();
    do
    {
      if (!i.hasNext())
        break;
      Object o = i.next();
      if (o == null) {
        throw newDirectoryException(strings[15], strings[21]);
      }
      if (!(o instanceof Profile))
      {
        throw newDirectoryException(strings[24], 
          strings[20] + Profile.class.getName() + 
          strings[22] + o.getClass().getName() + 
          strings[26]);
      }

      Profile profile = (Profile)o;
      // Comparison is by reference to the shared role constant. The administrator role may not be
      // offered when defining permissions, and the owner role may not be offered when choosing a
      // branch or instance owner or for a workflow.
      if ((profile == Role.ADMINISTRATOR) && 
        (context.isForDefiningPermission()))
      {
        throw newDirectoryException(strings[18], 
          strings[17] + profile.getLabel() + 
          strings[19]);
      }if ((profile == Role.OWNER) && 
        ((context.isForSelectingBranchOwner()) || 
        (context.isForSelectingInstanceOwner()) || 
        (context.isForWorkflow()))) {
        throw newDirectoryException(strings[25], 
          strings[14] + profile.getLabel() + 
          strings[16]);
      }
    }
    while (localSkipChecks == 0);
    // The directory's own list is returned, not a copy.
    return result;
  }

  public List getUsersInRole(Role role)
  {
    List result = directory.getUsersInRole(role);
    if (result == null) {
      throw newDirectoryException(strings[7], strings[9]);
    }
    // checkUserReferences returns the list it was given, so the directory's own list reaches the
    // caller.
    return checkUserReferences(strings[8], result);
  }

  /**
   * The path argument names the operation in the message of any exception raised; a null element
   * is always rejected.
   */
  private List checkUserReferences(String path, List result)
  {
    int localSkipChecks = skipChecks;
    Iterator localI = result.iterator();
    do {
      if (!localI.hasNext())
        break;
      Object o = localI.next();
      if (o == null) {
        throw newDirectoryException(path, strings[2]);
      }
      if ((o instanceof UserReference) && (localSkipChecks == 0)) {
        continue;
      }
      throw newDirectoryException(path, 
        strings[5] + UserReference.class.getName() + 
        strings[3] + o.getClass().getName() + 
        strings[4]);
    }
    while (localSkipChecks == 0);
    return result;
  }

  /**
   * Returns the exception without throwing it, so each caller writes the throw itself; the message
   * joins the implementation class name, the operation and the detail.
   */
  private DirectoryException newDirectoryException(String operation, String detail)
  {
    return new DirectoryException(strings[32] + getDirectoryImplementation().getClass().getName() + 
      "" + operation + 
      strings[33] + detail);
  }

  public String getUserEmail(UserReference user)
  {
    // The system user has no e-mail address here, and the directory is not asked.
    if (SessionImpl.isSystemUser(user)) {
      return null;
    }
    return directory.getUserEmail(user);
  }

  /**
   * Dispatches the same way as isProfileDefined, sending users, built-in roles and specific roles
   * each to its own display method.
   */
  public String displayProfile(Profile profile, Locale locale)
  {
    if (profile.isUserReference())
    {
      return displayUser((UserReference)profile, locale);
    }

    Role r = (Role)profile;

    if (r.isBuiltIn()) {
      return displayBuiltInRole(r, locale);
    }
    return displaySpecificRole(r, locale);
  }

  public String displaySpecificRole(Role role, Locale locale)
  {
    if (role.isBuiltIn()) {
      throw new IllegalArgumentException(strings[13] + role.getLabel() + strings[12]);
    }
    return directory.displaySpecificRole(role, locale);
  }

  public String displayUser(UserReference user, Locale locale)
  {
    if (SessionImpl.isSystemUser(user))
    {
      // The system user's label comes from the localized messages, formatted by the display policy
      // for the locale, so no directory entry is needed.
      return 
        DisplayPolicyFactory.getPolicyForLocale(locale).formatUserMessage(
        EbxMessages.get_Directory_User_SystemUser_Label());
    }
    return directory.displayUser(user, locale);
  }

  public String displayUserWithSalutation(UserReference user, Locale locale)
  {
    if (SessionImpl.isSystemUser(user))
    {
      return 
        DisplayPolicyFactory.getPolicyForLocale(locale).formatUserMessage(
        EbxMessages.get_Directory_User_SystemUser_Label());
    }
    // Apart from the system user, only users the directory defines can be displayed this way; any
    // other user raises IllegalArgumentException.
    if (!isUserDefined(user)) {
      throw new IllegalArgumentException(strings[35] + user.getUserId() + strings[34]);
    }
    return directory.displayUserWithSalutation(user, locale);
  }

  /**
   * When the directory returns no list, an immutable empty list comes back. A user listed as its
   * own backup is rejected, and the checked list is copied so the caller may change it without
   * touching the directory's list.
   */
  public List getBackedUpUsers(UserReference user)
  {
    List result = directory.getBackedUpUsers(user);
    if (result == null) {
      return Collections.EMPTY_LIST;
    }
    if (result.contains(user)) {
      throw newDirectoryException(strings[31], 
        strings[29] + user.format() + 
        strings[30] + result);
    }
    checkUserReferences(strings[28], result);
    return new ArrayList(result);
  }

  public List getBackingUpUsers(UserReference user)
  {
    // Same handling as getBackedUpUsers, except that the user is not checked against its own list.
    List result = directory.getBackingUpUsers(user);
    if (result == null) {
      return Collections.EMPTY_LIST;
    }
    checkUserReferences(strings[6], result);
    return new ArrayList(result);
  }

  /**
   * Also used to name the implementation class in exception messages.
   */
  public Directory getDirectoryImplementation()
  {
    return this.directory;
  }

  public String displayBuiltInRole(Role role, Locale locale)
  {
    // The mirror of displaySpecificRole: only built-in roles are accepted.
    if (!role.isBuiltIn()) {
      throw new IllegalArgumentException(strings[1] + role.getLabel() + strings[0]);
    }
    return directory.displayBuiltInRole(role, locale);
  }

  public URI getUserAuthenticationURI(Session session)
  {
    return directory.getUserAuthenticationURI(session);
  }

  // XORs each char with a five-value repeating key
  private static String decodeString(char[] encodedString)
  {
    int length = encodedString.length;

    for (int i = 0; length > i; ++i)
    {
      encodedString[i] = (char)(encodedString[i] ^ (
        (i % 5 == 0) ? '(' : 
        (i % 5 == 1) ? '\032' : 
        (i % 5 == 2) ? '\034' : 
        (i % 5 == 3) ? '\t' : 
        '\035'));
    }

    return new String(encodedString).intern();
  }

  /**
   * A one-character input has its lone char flipped with one more constant before decodeString
   * applies its key; longer inputs come back unchanged.
   */
  private static char[] decodeChars(String encodedString)
  {
    char[] encodedChars = encodedString.toCharArray();
    if (encodedChars.length < 2)
      encodedChars[0] = (char)(encodedChars[0] ^ 0x1D);
    return encodedChars;
  }

  /**
   * Set once by the constructor; every delegating method goes through it.
   */
  private final Directory directory;
  /**
   * Static, so one value is shared by all handlers; getProfiles and checkUserReferences read it at
   * the start of each check.
   */
  public static int skipChecks;
}
