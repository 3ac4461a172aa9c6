/*
 * Base session for a user: it holds an optional UserSession, tracking information and the layer
 * the session came through, and derives the locale, addresses, current selection and interaction
 * from that UserSession when one is set. Static factories create root sessions for a given user,
 * for the system user or for a user not yet logged in, and sub-sessions that share their parent's
 * UserSession and copy its tracking info. Role checks go through a ProfileInclusionCache, and
 * ownership and write access walk up the parent branches of a home. The repository, the parent
 * session and the session version come from subclasses, and the user reference comes from the
 * Session contract.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.misc.LocaleGetter;
import com.daldador.base.misc.OToString;
import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.DisplayPolicyHelper;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.boot.VM;
import com.daldador.core.session.AbstractManagerContext;
import com.daldador.core.session.SessionContext;
import com.daldador.core.session.UserSession;
import com.valbenia.instance.Repository;
import com.valbenia.interactions.InteractionKey;
import com.valbenia.interactions.SessionInteraction;
import com.valbenia.interactions.SessionInteractionImpl;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.extensions.JBSServiceDeclarationKey;
import com.valbenia.service.Profile;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.Session;
import com.valbenia.service.SessionPermissions;
import com.valbenia.service.SessionSelection;
import com.valbenia.service.UserReference;
import com.valbenia.service.directory.DirectoryHandler;
import com.valbenia.ui.HesSelectionSpec;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;

import java.util.Locale;

public abstract class SessionImpl
  implements Session, LocaleGetter
{
  /**
   * Null when the session has no UserSession; every method that reads it checks for null first and
   * then returns null, false, an empty selection or a fallback locale.
   */
  private UserSession userSession;
  private String trackingInfo;
  private boolean initialRequestAuthentication = false;
  /** The layer (user interface, data services...) that the session was opened through. */
  private SessionLayer source;
  
  /**
   * These four collaborators are built in field initializers, so each receives this before the
   * constructor body has assigned userSession.
   */
  private final DisplayPolicyImpl displayPolicy = DisplayPolicyFactory.getPolicyForSession(this);
  
  private final AccessControl accessControl = new AccessControl(this);
  private final SessionPermissionsImpl permissions = new SessionPermissionsImpl(this);
  private final ProfileInclusionCache profileInclusionCache = new ProfileInclusionCache(this);

  public SessionLayer getSource()
  {
    return this.source;
  }

  public void setSource(SessionLayer source)
  {
    this.source = source;
  }
  
  
  /**
   * Assigned once in the static block below, which runs after the encodedStrings table because
   * static initializers run in textual order.
   */
  private static final UserReference systemUser;
  
  /**
   * Filled lazily by getCurrentSelection and the two getManagerParameter methods; nothing
   * synchronizes it, so concurrent first calls may each call loadClass, and the field holds the
   * loaded class either way.
   */
  static Class classCache;
  
  /**
   * Built once at class initialization: entry 0 names the class tested against the session
   * context, entry 1 is the message of the resulting exception, entry 9 is the message for a null
   * schema node, and entry 5 goes before each of the other entries in displayHtmlString.
   */
  private static String[] encodedStrings = new String[] { 
      decodeXorChars(toXorChars("")), 
      decodeXorChars(toXorChars("")), 
      decodeXorChars(toXorChars("")), 
      decodeXorChars(toXorChars("")), 
      decodeXorChars(toXorChars("")), decodeXorChars(toXorChars("")), decodeXorChars(toXorChars("")), 
      decodeXorChars(toXorChars("")), decodeXorChars(toXorChars("")), 
      decodeXorChars(toXorChars("")) };
  
  static {
    systemUser = Profile.forUser(decodeXorChars(toXorChars("")));
  }
  
  /**
   * The system user counts as system for isSystemUser, so isUserInRole and isUserOwner return
   * false for this session.
   */
  public static final SessionImpl createSessionForSystem(Repository repository)
  {
    return new RootSessionImpl(systemUser, repository, null);
  }

  
  public static final SessionImpl createSession(UserReference reference, Repository repository) {
    return new RootSessionImpl(reference, repository, null);
  }
  
  /**
   * The sub-session shares the same UserSession object but only copies the tracking string, so a
   * later setTrackingInfo on either session leaves the other unchanged.
   */
  public static final SessionImpl createSubSession(SessionImpl parentSession) {
    SubSessionImpl subSessionImpl = new SubSessionImpl(parentSession, parentSession.getUserSession());
    subSessionImpl.setTrackingInfo(parentSession.getTrackingInfo());
    return subSessionImpl;
  }

  
  protected SessionImpl() {}

  protected SessionImpl(UserSession userSession) {
    this.userSession = userSession;
  }

  /** A session of the user interface, opened before its user logs in. */
  public static final SessionImpl createSessionForFSM_newUnlogged(UserSession userSession) {
    return new RootSessionImpl(null, userSession);
  }

  /**
   * A null reference counts as unset, and isSystemUser treats an unset user as a system user too.
   */
  public final boolean isUnsetUser() {
    return isUnsetUser(getUserReference());
  }

  public final boolean isUserLoggedIn() {
    return !isUnsetUser();
  }

  
  public abstract int getSessionVersion();

  
  /**
   * Without a user reference this returns null without reaching the directory; otherwise the
   * reference branch's directory looks the email up.
   */
  public final String getUserEmail() {
    UserReference userReference = getUserReference();
    if (userReference == null)
      return null; 
    return getDirectory().getUserEmail(userReference);
  }
  
  public final String getHttpSessionId() {
    if (getUserSession() == null)
      return null; 
    return getUserSession().getSessionInfo().getSessionId();
  }
  
  /**
   * Three sources are tried in order: the UserSession's locale, then the user's preference in the
   * reference branch, then the VM default. For example, a session without a user reference and
   * without a session locale counts as system, skips the preferences and gets the default locale.
   */
  public final Locale getLocale() {
    if (getUserSession() != null) {
      
      Locale locale = getUserSession().getSessionInfo().getLocale();
      if (locale != null)
        return locale; 
    } 
    if (!isSystemUser()) {
      
      Locale locale = getReferenceBranch().getUserPreferences().getUserLocale(getUserReference());
      if (locale != null) {
        return locale;
      }
    } 
    
    return VM.getLocalization().getDefaultLocale();
  }

  
  /**
   * The node must be a TNode, since the cast fails otherwise; a locale preferred by the node's
   * schema wins over the session locale.
   */
  public final Locale getLocaleForSchemaNode(SchemaNode node) {
    if (node == null) {
      throw new IllegalArgumentException(encodedStrings[9]);
    }
    Locale locale = DisplayPolicyHelper.getPreferredLocaleForSchema(this, ((TNode)node).getSchema());
    if (locale != null) {
      return locale;
    }
    return getLocale();
  }
  
  public final String getTrackingInfo() {
    return this.trackingInfo;
  }

  
  public abstract boolean isSubSession();

  
  public String getIpAddress() {
    if (getUserSession() == null)
      return null; 
    return getUserSession().getEndUser().getIpAddress();
  }

  
  public String getForwardedAddress() {
    if (getUserSession() == null)
      return null; 
    return getUserSession().getEndUser().getNetworkSettings().getForwardedAddress();
  }

  public final AccessControl getAccessControl() {
    return this.accessControl;
  }
  
  /**
   * Without a UserSession this returns a new empty selection; a context that is not an instance of
   * the cached class throws ShouldNotBeCalledException before the cast.
   */
  public final SessionSelection getCurrentSelection() {
    UserSession userSession = getUserSession();
    if (userSession == null)
      return new HesSelectionSpec(); 
    SessionContext sessionContext = userSession.getSessionContext();
    if (!(classCache == null ? (classCache = loadClass(encodedStrings[0])) : classCache).isInstance(sessionContext))
      throw new ShouldNotBeCalledException(encodedStrings[1]);
    return ((AbstractManagerContext)sessionContext).getSessionSelection();
  }
  
  public final boolean isSystemUser() {
    return isSystemUser(getUserReference());
  }
  
  /**
   * Both null and the system user answer true, which is why getLocale skips user preferences and
   * isUserInRole answers false for them.
   */
  public static final boolean isSystemUser(UserReference reference) {
    return (isUnsetUser(reference) || 
      systemUser.equals(reference));
  }
  
  public static final boolean isUnsetUser(UserReference reference) {
    return (reference == null);
  }

  
  public static final UserReference getSystemUser() {
    return systemUser;
  }
  
  public final boolean isUserReadOnly() {
    return getDirectory().isUserInRole(getUserReference(), Profile.READ_ONLY);
  }

  
  public final void setTrackingInfo(String trackingInfo) {
    this.trackingInfo = trackingInfo;
  }



  public final UserSession getUserSession() {
    return this.userSession;
  }



  public final SessionPermissions getPermissions() {
    return this.permissions;
  }



  public final SessionPermissionsImpl getPermissionsImpl() {
    return this.permissions;
  }

  
  public final void setUserSession(UserSession userSession) {
    this.userSession = userSession;
  }

  
  public final boolean isInitialRequestAuthentication() {
    return this.initialRequestAuthentication;
  }

  
  public final void setInitialRequestAuthentication(boolean initialRequestAuthentication) {
    this.initialRequestAuthentication = initialRequestAuthentication;
  }

  
  public final boolean isMyProfileEdition() {
    if (this.userSession == null)
      return false; 
    return this.userSession.getGeneralInformation().isMyProfileEdition();
  }

  
  public final SessionInteraction getInteraction(boolean searchParents) {
    return findInteraction(searchParents);
  }

  
  public final SessionInteractionImpl getInteractionImpl() {
    return findInteraction(false);
  }

  
  /**
   * An interaction exists only when the context is an AbstractManagerContext whose initial request
   * parameters carry an interaction key; the read-only flag is read from the directory each time a
   * new interaction object is built.
   */
  private SessionInteractionImpl findInteraction(boolean searchParents) {
    if (getUserSession() == null)
      return null; 
    SessionContext sessionContext = getUserSession().getSessionContext();
    if (sessionContext == null || !(sessionContext instanceof AbstractManagerContext))
      return null; 
    UIHttpManagerComponent uIHttpManagerComponent = ((AbstractManagerContext)sessionContext).getInitialRequestParameters();
    if (uIHttpManagerComponent == null)
      return null; 
    InteractionKey interactionKey = UIHttpManagerComponentBridge.getInteractionKey(uIHttpManagerComponent);
    if (interactionKey != null)
      return new SessionInteractionImpl(isUserReadOnly(), interactionKey, this); 
    // Only when searching parents does the lookup move to the parent session, repeating the same
    // checks there until a key is found or there is no parent.
    if (!searchParents)
      return null; 
    SessionImpl sessionImpl = getParentSession();
    if (sessionImpl == null)
      return null; 
    return sessionImpl.findInteraction(searchParents);
  }

  
  /** A parameter of the request that opened the session, or of a parent session if asked. */
  public final String getInputParameterValue(boolean searchParents, String name) {
    UIHttpManagerComponent parameters = getManagerParameter();
    String value = parameters == null ? null : parameters.getSpecificParameterValue(name);
    // The first non-null value wins. If this session lacks a parameter that its parent has, the
    // parent's value is returned; at the root a null value stays null.
    if (value != null || !searchParents || getParentSession() == null)
      return value; 
    return getParentSession().getInputParameterValue(searchParents, name);
  }

  /**
   * Without an interaction every service key is allowed; with one, only the workflow key is
   * refused.
   */
  public final boolean isServiceKeyAllowedWithAnInteraction(ServiceKey key) {
    if (getInteractionImpl() == null) {
      return true;
    }
    if (ServiceKey.WORKFLOW.equals(key)) {
      return false;
    }
    return true;
  }
  
  public final JBSServiceDeclarationKey getManagerParameter_ServiceDeclarationKey() {
    if (getUserSession() == null)
      return null; 
    SessionContext sessionContext = getUserSession().getSessionContext();
    // The same class test as getCurrentSelection, but a mismatch yields null instead of an
    // exception.
    if (sessionContext != null && 
      (classCache == null ? (classCache = loadClass(encodedStrings[0])) : classCache).isInstance(sessionContext))
    { AbstractManagerContext abstractManagerContext = (AbstractManagerContext)sessionContext;
      return abstractManagerContext.getInitialRequestServiceDeclarationKey(); }
    return null;
  }
  
  public final UIHttpManagerComponent getManagerParameter() {
    if (getUserSession() == null)
      return null; 
    SessionContext sessionContext = getUserSession().getSessionContext();
    if (sessionContext != null && 
      (classCache == null ? (classCache = loadClass(encodedStrings[0])) : classCache).isInstance(sessionContext))
    { AbstractManagerContext abstractManagerContext = (AbstractManagerContext)sessionContext;
      return abstractManagerContext.getInitialRequestParameters(); }
    return null;
  }
  
  /**
   * The built-in owner profile is replaced by the home's actual owner before the role check; any
   * other profile is checked as given.
   */
  public final boolean isUserInRoleForHome(Profile profile, AdaptationHome home) {
    if (profile.isBuiltInOwner()) {
      return isUserInRole(home.getOwner());
    }
    return isUserInRole(profile);
  }

  
  /**
   * Unset and system users belong to no profile here, so isUserAdministrator is false for the
   * system user, and hasAdministrationRights has to test isSystemUser on its own.
   */
  public final boolean isUserInRole(Profile profile) {
    UserReference userReference = getUserReference();
    if (userReference == null) {
      return false;
    }
    if (isSystemUser())
      return false; 
    return this.profileInclusionCache.isUserInProfile(profile);
  }

  /** Forgets the profiles of the user found in the directory. */
  public void clearCache() {
    this.profileInclusionCache.clearCache();
  }

  
  public final boolean isUserOwner(Adaptation adaptation) {
    return isUserOwner(AdaptationBridge.getHead(adaptation));
  }

  
  /**
   * The system user is never an owner; any other user is an owner only if the head reports it is
   * owned by that reference.
   */
  public final boolean isUserOwner(CfHead head) {
    UserReference userReference = getUserReference();
    if (isSystemUser())
      return false; 
    if (!head.isOwnedBy(userReference))
      return false; 
    return true;
  }
  
  public final boolean isUserAdministrator() {
    return isUserInRole(Profile.ADMINISTRATOR);
  }
  
  /**
   * Administrators count as lock owners on every home; a home without a lock owner profile yields
   * false for everyone else.
   */
  public final boolean isUserLockOwner(AdaptationHome home) {
    if (isUserAdministrator())
      return true; 
    Profile profile = AdaptationHomeBridge.getLockOwner(home);
    if (profile == null)
      return false; 
    return isUserInRole(profile);
  }

  
  public final DirectoryHandler getDirectory() {
    return getReferenceBranch().getDirectory();
  }

  
  /**
   * The directory and the user preferences both come from this branch, so the repository must be
   * available; getRepository may throw EbxRuntimeException.
   */
  public final CfHome getReferenceBranch() {
    return getRepository().getReferenceBranch().getCfHome();
  }



  
  public abstract void initialize(UserReference reference);



  
  public abstract Repository getRepository() throws EbxRuntimeException;

  
  public abstract boolean isRepositoryReady();

  
  public abstract SessionImpl getParentSession();

  
  /**
   * A session without a user reference shows an empty user id before the hash code.
   */
  public final String toString() {
    return (new OToString(this)).appendItem((getUserReference() != null) ? getUserReference().getUserId() : "").finishWithHashCode();
  }
  
  /**
   * Administrators pass at once; other users need an owned, read-write branch somewhere up the
   * parent chain of the home.
   */
  public final boolean hasWriteAccess(AdaptationHome home) {
    if (isUserAdministrator())
      return true; 
    if (isUserAuthorizedForBranch(home))
      return true; 
    return false;
  }
  
  // Walks up the parent branches until an owned, enabled branch is found.
  protected final boolean isUserAuthorizedForBranch(AdaptationHome home) {
    if (home == null)
      return false; 
    // A branch counts only if the user holds its owner role and its access permission is
    // read-write. For example, a child branch the user does not own fails here, the call moves to
    // its parent, and a read-write parent the user owns returns true; a null parent ends the walk
    // with false.
    if (isUserInHomeOwnerRole(home) && 
      getAccessControl().getHomeAccessPermission(home).isReadWrite())
      return true; 
    return isUserAuthorizedForBranch(home.getParentBranch());
  }
  
  /** Administrators have every right on the homes. */
  public final boolean hasAdministrationRights(AdaptationHome home) {
    return isSystemUser() || isUserAdministrator();
  }

  /** The owner of a home, or of one of its parent branches, has the rights of an owner on it. */
  public final boolean hasOwnerRights(AdaptationHome home) {
    return isUserAuthorizedForBranch(home);
  }

  /**
   * A home is accessible unless its access permission is hidden.
   */
  public final boolean isAccessibleHome(AdaptationHome home) {
    return !getAccessControl().getHomeAccessPermission(home).isHidden();
  }

  public final boolean isEditableHome(AdaptationHome home) {
    return getAccessControl().isUpdateAllowedOnHome(home);
  }

  protected final boolean isUserInHomeOwnerRole(AdaptationHome home) {
    if (home == null)
      return false; 
    return isUserInRole(home.getOwner());
  }
  
  public final DisplayPolicyImpl getDisplayPolicy() {
    return this.displayPolicy;
  }
  
  /**
   * Each value is appended after entry 5 and its own entry of the table; StringBuffer writes a
   * null session id or address as the text null, and getRepository may throw here.
   */
  public final String displayHtmlString() {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer
      .append(encodedStrings[5]).append(encodedStrings[6])
      .append((getUserReference() != null) ? getUserReference().getUserId() : "");
    
    stringBuffer
      .append(encodedStrings[5]).append(encodedStrings[2])
      .append(getHttpSessionId());
    
    stringBuffer
      .append(encodedStrings[5]).append(encodedStrings[4])
      .append(getIpAddress());
    
    stringBuffer.append(encodedStrings[5]).append(encodedStrings[8])
      .append(getLocale());
    
    stringBuffer.append(encodedStrings[5]).append(encodedStrings[3])
      .append(getRepository());
    
    stringBuffer.append(encodedStrings[5]).append(encodedStrings[7])
      .append(getDirectory());
    return stringBuffer.toString();
  }
  
  /**
   * The checked ClassNotFoundException is turned into a NoClassDefFoundError carrying it as cause,
   * so the inline class-caching expressions need no try block.
   */
  static Class loadClass(String string) {
    try {
      return Class.forName(string);
    } catch (ClassNotFoundException e) {
      throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
    } 
  }
  
  /**
   * A single-character string has its character XORed with 0x70 before decoding; longer strings
   * pass through unchanged.
   */
  private static char[] toXorChars(String str) {
    char[] arr = str.toCharArray();
    if (arr.length < 2) arr[0] = (char)(arr[0] ^ 0x70); 
    return arr;
  }

  
  // Decodes the characters in place with a repeating five-value XOR key.
  private static String decodeXorChars(char[] encoded) {
    for (int i = 0; i < encoded.length; i++) {
      char xor;
      // The key index repeats every five positions, so position 7 uses 7 % 5 = 2, the third key
      // value.
      switch (i % 5) {
        case 0:
          xor = 'j';
          break;
        case 1:
          xor = '.';
          break;
        case 2:
          xor = '?';
          break;
        case 3:
          xor = ':';
          break;
        default:
          xor = 'p'; break;
      } 
      encoded[i] = (char)(encoded[i] ^ xor);
    } 
    // Interning returns the canonical instance, so equal decoded strings share one object.
    return (new String(encoded)).intern();
  }
}
