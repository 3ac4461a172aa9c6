/*
 * Serves users and roles from two tables of a fixed instance in one home. Every lookup goes
 * through getHomeAdaptation, then getTableByPath, then a primary-key lookup on the user id or role
 * name. Membership, e-mail, display labels and password checks all start from the user record
 * found this way. A missing record turns into null, false or an "unknown" label rather than an
 * exception. Profile lists combine built-in roles with full scans of both tables, and the
 * self-edition and reminder settings are read from policy fields of the same instance.
 */
package com.valbenia.service.directory;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationHomeBridge;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.CfHome;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.RequestResult;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.Profile;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.Role;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Holds only the home, and every query re-reads the tables, so no user or role data is kept
 * between calls.
 */
public class DirectoryDefault extends Directory
{
   /**
    * Derived through AdaptationHomeBridge from the home given at construction, and used for every
    * table lookup.
    */
   private final CfHome home;
   /**
    * Filled by getInstance on its first call and reused afterwards.
    */
   static Class implClass;

   // Messages are stored XOR-masked and decoded once at class initialization
   private static String[] messages = {decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars(""))};

   /**
    * Returns the repository's configured directory only when it is an instance of the class whose
    * name is held in the message table. Otherwise it returns null, so callers must handle another
    * directory implementation.
    */
   public static DirectoryDefault getInstance(Repository repo)
   {
      Directory dir = DirectoryHandler.getInstance(repo).getDirectoryImplementation();
      Class clazz = implClass == null ? (implClass = loadClass(messages[2])) : implClass;
if (clazz.isInstance(dir))
      {
         return (DirectoryDefault)dir;
      }
      return null;
   }

   /**
    * authenticateUserFromLoginPassword compares a user's stored password with this output, so
    * stored passwords must be in the same hashed form.
    */
   public static String encryptString(String str)
   {
      return new Sha256Encryption().encrypt(str);
   }

   /**
    * Runs the procedure in a programmatic service bound to the session and to the home's
    * AdaptationHome, and tags session tracking with the user name. Whatever exception the
    * execution result carries is returned rather than thrown.
    */
   protected static OperationException executeProcedure(Procedure procedure, String user, CfHome home, Session session)
   {
      AdaptationHome reqhome = home.getAdaptationHome();
      ProgrammaticService svc = ProgrammaticService.createForSession(session, reqhome);
      svc.setSessionTrackingInfo(messages[4] + user);
      return svc.execute(procedure).getException();
   }

   protected DirectoryDefault(AdaptationHome home1)
   {
      this.home = AdaptationHomeBridge.basicGetHome(home1);
   }

   protected final CfHome getHome()
   {
      return this.home;
   }

   protected final Adaptation getHomeAdaptation()
   {
      // Returns null when the directory instance is absent from the home; getTableByPath turns
      // that case into an IllegalStateException.
      return this.home.findAdaptationOrNull(DirectoryDefaultHomeSpec.INSTANCE);
   }

   private AdaptationTable getTableByPath(Path path)
   {
      Adaptation ad = getHomeAdaptation();
      if (ad == null)
      {
         throw new IllegalStateException(messages[1] + DirectoryDefaultHomeSpec.INSTANCE + messages[0]);
      }
      return ad.getTable(path);
   }

   protected final AdaptationTable getUserTable()
   {
      return getTableByPath(DirectoryPaths._Directory_User.getPathInSchema());
   }

   protected final AdaptationTable getRoleTable()
   {
      return getTableByPath(DirectoryPaths._Directory_Roles.getPathInSchema());
   }

   protected final Adaptation getUserAdaptation(UserReference userRef)
   {
      // The user id is parsed as the primary key string, so only an exact key match is found; a
      // null result means no such user.
      return getUserTable().lookupAdaptationByPrimaryKey(PrimaryKey.parseString(userRef.getUserId()));
   }

   protected final Adaptation getRoleAdaptation(Role role)
   {
      return getRoleTable().lookupAdaptationByPrimaryKey(PrimaryKey.parseString(role.getRoleName()));
   }

   /**
    * The default, instance-owner and workflow lists are built the same way: EVERYONE,
    * ADMINISTRATOR, then all specific roles and all users, each call scanning both tables.
    */
   private List getDefaultProfiles()
   {
      List profiles = new ArrayList();
      profiles.add(Role.EVERYONE);
      profiles.add(Role.ADMINISTRATOR);
      addAllRolesAndUsers(profiles);
      return profiles;
   }

   private List getInstanceOwnerProfiles()
   {
      List profiles = new ArrayList();
      profiles.add(Role.EVERYONE);
      profiles.add(Role.ADMINISTRATOR);
      addAllRolesAndUsers(profiles);
      return profiles;
   }

   private List getWorkflowProfiles()
   {
      List profiles = new ArrayList();
      profiles.add(Role.EVERYONE);
      profiles.add(Role.ADMINISTRATOR);
      addAllRolesAndUsers(profiles);
      return profiles;
   }

   /**
    * Unlike the other three lists, permission profiles offer OWNER in place of ADMINISTRATOR.
    */
   private List getPermissionProfiles()
   {
      List profiles = new ArrayList();
      profiles.add(Role.EVERYONE);
      profiles.add(Role.OWNER);
      addAllRolesAndUsers(profiles);
      return profiles;
   }

   /**
    * Roles are appended before users, each in the order its table request returns them.
    */
   private void addAllRolesAndUsers(List profiles)
   {
      profiles.addAll(getAllSpecificRoles());
      profiles.addAll(getAllUserReferences());
   }

   public List getAllSpecificRoles()
   {
      int bc = DirectoryHandler.flowFlag;
      List roles = new ArrayList();
      AdaptationTable table = getRoleTable();
      // The request result is closed in the finally block, whether the loop returns normally or an
      // exception leaves it.
      RequestResult result = table.createRequest().execute();
      try
      {
         Adaptation adaptation;
         do
         {
            // A null record marks the end of the result, and each record before it becomes one
            // Role.
            adaptation = result.nextAdaptation();
            if ((adaptation == null) && (bc == 0))
            {
               return roles;
            }
            Role role = RoleHelper.createRole(adaptation);
            roles.add(role);
         }
         while (bc == 0);
         return roles;
      }
      finally
      {
         result.close();
      }
   }

   public List getAllUserReferences()
   {
      int bc = DirectoryHandler.flowFlag;
      AdaptationTable table = getUserTable();
      // Same scan pattern as getAllSpecificRoles, turning each user record into a UserReference
      // and closing the result in finally.
      RequestResult result = table.createRequest().execute();
      List users = new ArrayList();
      try
      {
         Adaptation adaptation;
         do
         {
            adaptation = result.nextAdaptation();
            if ((adaptation == null) && (bc == 0))
            {
               return users;
            }
            users.add(UserAdaptationHelper.createUserReference(adaptation));
         }
         while (bc == 0);
         return users;
      }
      finally
      {
         result.close();
      }
   }

   public String getRoleDescription(Role role, Locale locale)
   {
      // Built-in roles have no record in the role table, so they never have a description.
      if (role.isBuiltIn())
      {
         return null;
      }
      Adaptation adaptation = getRoleAdaptation(role);
      if (adaptation == null)
      {
         return null;
      }
      return RoleHelper.getLocalizedRoleLabel(adaptation, locale);
   }

   /**
    * Only roles read from the role table are checked. isUserInRole looks up the user record again
    * for each role, so the cost grows with the number of roles.
    */
   public List getRolesForUser(UserReference userRef)
   {
      List result = new ArrayList();
      List specificRoles = getAllSpecificRoles();
      for (Iterator i = specificRoles.iterator(); i.hasNext(); )
      {
         Role role = (Role)i.next();
         if (isUserInRole(userRef, role))
         {
            result.add(role);
         }
         if (DirectoryHandler.flowFlag != 0)
         {
            break;
         }
      }
      return result;
   }

   public boolean isUserDefined(UserReference userRef)
   {
      return getUserAdaptation(userRef) != null;
   }

   public boolean isSpecificRoleDefined(Role role)
   {
      return getRoleAdaptation(role) != null;
   }

   /**
    * Returns null in three cases: no user record for the login, an empty stored password, or a
    * hash mismatch. An empty stored password therefore blocks login instead of accepting any
    * input.
    */
   public UserReference authenticateUserFromLoginPassword(String login, String password)
   {
      UserReference userRef = Profile.forUser(login);
      Adaptation adaptation = getUserAdaptation(userRef);
      if (adaptation == null)
      {
         return null;
      }
      String passwordEncrypted = UserAdaptationHelper.getPassword(adaptation);
      if (StringUtils.isEmpty(passwordEncrypted))
      {
         return null;
      }
      String encryted = encryptString(password);
      if (passwordEncrypted.equals(encryted))
      {
         return userRef;
      }
      return null;
   }

   /**
    * An unknown user belongs to no role, even a built-in one, because the record is checked before
    * the kind of role.
    */
   public boolean isUserInRole(UserReference userRef, Role role)
   {
      Adaptation adaptation = getUserAdaptation(userRef);
      if (adaptation == null)
      {
         return false;
      }
      if (role.isBuiltIn())
      {
         return UserAdaptationHelper.hasBuiltInRole(role, adaptation);
      }
      return UserAdaptationHelper.hasSpecificRole(role, adaptation);
   }

   public String getUserEmail(UserReference userRef)
   {
      Adaptation adaptation = getUserAdaptation(userRef);
      if (adaptation == null)
      {
         return null;
      }
      return UserAdaptationHelper.getEmail(adaptation);
   }

   /**
    * The context flags are tested in a fixed order, so a context with several flags set gets the
    * list of the first match. A context with none set raises IllegalArgumentException.
    */
   public List getProfiles(ProfileListContext context)
   {
      if (context.isForDefiningPermission())
      {
         return getPermissionProfiles();
      }
      if (context.isForSelectingInstanceOwner())
      {
         return getInstanceOwnerProfiles();
      }
      if (context.isForSelectingBranchOwner())
      {
         return getDefaultProfiles();
      }
      if (context.isForWorkflow())
      {
         return getWorkflowProfiles();
      }
      throw new IllegalArgumentException(messages[3]);
   }

   /**
    * Full scan of the user table that calls isUserInRole for each record, which looks that user up
    * again by key.
    */
   public List getUsersInRole(Role role)
   {
      int bc = DirectoryHandler.flowFlag;
      AdaptationTable table = getUserTable();
      RequestResult result = table.createRequest().execute();
      List users = new ArrayList();
      try
      {
         Adaptation adaptation;
         do
         {
            adaptation = result.nextAdaptation();
            if ((adaptation == null) && (bc == 0))
            {
               return users;
            }
            UserReference userRef = UserAdaptationHelper.createUserReference(adaptation);
            if (isUserInRole(userRef, role))
            {
               users.add(userRef);
            }
         }
         while (bc == 0);
         return users;
      }
      finally
      {
         result.close();
      }
   }

   /**
    * An unknown role gets the dedicated unknown-role message. A known role whose record has no
    * label for the locale falls back to role.getLabel().
    */
   public String displaySpecificRole(Role role, Locale userLocale)
   {
      Adaptation adaptation = getRoleAdaptation(role);
      if (adaptation == null)
      {
         return DisplayPolicyFactory.getPolicyForLocale(userLocale).formatUserMessage(EbxMessages.get_Directory_RoleUnknown_Label(role.getLabel()));
      }
      String localizedRoleLabel = RoleHelper.getLocalizedRoleLabel(adaptation, userLocale);
      if (localizedRoleLabel != null)
      {
         return DisplayPolicyFactory.getPolicyForLocale(userLocale).formatUserMessage(EbxMessages.get_Directory_Role_Label(localizedRoleLabel));
      }
      return DisplayPolicyFactory.getPolicyForLocale(userLocale).formatUserMessage(EbxMessages.get_Directory_Role_Label(role.getLabel()));
   }

   public String displayUser(UserReference userRef, Locale userLocale)
   {
      Adaptation adaptation = getUserAdaptation(userRef);
      if (adaptation == null) {
        return DisplayPolicyFactory.getPolicyForLocale(userLocale).formatUserMessage(EbxMessages.get_Directory_UserUnknown_Label(userRef.getUserId()));
      }
      return DisplayPolicyFactory.getPolicyForLocale(userLocale).formatUserMessage(EbxMessages.get_Directory_User_Label(userRef.getUserId(), UserAdaptationHelper.getFirstName(adaptation), UserAdaptationHelper.getLastName(adaptation)));
   }

   /**
    * Returns the bare, unformatted user id when both names are empty. Otherwise the salutation
    * value is rendered through its schema node for the locale, then formatted into the message,
    * which is trimmed.
    */
   public String displayUserWithSalutation(UserReference userRef, Locale userLocale)
   {
      Adaptation adaptation = getUserAdaptation(userRef);
      if (adaptation == null) {
        return DisplayPolicyFactory.getPolicyForLocale(userLocale).formatUserMessage(EbxMessages.get_Directory_UserUnknown_Label(userRef.getUserId()));
      }

      String salutation = UserAdaptationHelper.getSalutation(adaptation);
      String lastName = UserAdaptationHelper.getLastName(adaptation);
      String firstName = UserAdaptationHelper.getFirstName(adaptation);
      if (StringUtils.isEmpty(lastName) && StringUtils.isEmpty(firstName)) {
        return userRef.getUserId();
      }
      String salutationDisplay = adaptation.getSchemaNode().getNode(DirectoryPaths._Directory_User._Salutation)
            .displayOccurrence(salutation, true, adaptation.createValueContext(), userLocale);

      return DisplayPolicyFactory.getPolicyForLocale(userLocale).formatUserMessage(EbxMessages.get_Directory_User_Label_WithSalutation(salutationDisplay, firstName, lastName)).trim();
   }

   /**
    * @return <code>true</code> if users may edit the given field of their own profile.
    */
   public boolean isSelfEditable(TNode node)
   {
      // A field is editable only when the self-edition policy is true and the field's formatted
      // path appears in the configured list. A null or false policy value means no field is
      // editable.
      Adaptation home = getHomeAdaptation();
      if (!Boolean.TRUE.equals(home.get(DirectoryPaths._Directory_Policy_SelfEdition)))
      {
         return false;
      }
      List fields = home.getList(DirectoryPaths._Directory_Policy_SelfEditionFields);
      return fields != null && fields.contains(node.getPathInAdaptation().format());
   }

   /**
    * @return <code>true</code> if users may see the given field of their own profile.
    */
   public boolean isSelfReadable(TNode node)
   {
      // Readability depends only on the policy flag and the fixed loginPaths set, not on the
      // configurable list used by isSelfEditable.
      Adaptation home = getHomeAdaptation();
      if (!Boolean.TRUE.equals(home.get(DirectoryPaths._Directory_Policy_SelfEdition)))
      {
         return false;
      }
      return SelfEditionFieldsEnumeration.loginPaths.contains(node.getPathInAdaptation().format());
   }

   /**
    * @return <code>true</code> if the directory policy enables the password reminder.
    */
   public boolean isPasswordReminderActivated()
   {
      return Boolean.TRUE.equals(getHomeAdaptation().get(DirectoryPaths._Directory_Policy_EnablePasswordReminder));
   }

   /**
    * Returns null when the session has no user, the user has no record, or the self-edition value
    * is Boolean.FALSE. Otherwise it builds a manager component that selects the user's record in
    * the directory instance, closes the modal on redirection and shows a cross close button.
    */
   protected String getUserProfileURL(UIBuilder builder)
   {
      Session session = builder.getSession();
      UserReference userSession = session.getUserReference();
      if (userSession == null)
      {
         return null;
      }
      Adaptation user = getUserAdaptation(userSession);
      if (user == null)
      {
         return null;
      }
      Adaptation home = getHomeAdaptation();
      Boolean selfEdit = (Boolean) home.get(DirectoryPaths._Directory_Policy_SelfEdition);
      if (Boolean.FALSE == selfEdit)
      {
         return null;
      }
      UIHttpManagerComponent uiHttpManager = UIHttpManagerComponentBridge.create((com.daldador.adaptation.SessionImpl) session, builder);
      uiHttpManager.select(DirectoryDefaultHomeSpec.BRANCH, DirectoryDefaultHomeSpec.INSTANCE, user.toXPathExpression());
      uiHttpManager.setRedirectionURI(UICSSCatalog.getUniqueModalClose(builder));

      uiHttpManager.setCloseButtonSpec(UIHttpManagerComponent.CloseButtonSpec.CROSS);
      return UIHttpManagerComponentBridge.getURIToMyProfileWithParameters(uiHttpManager);
   }

   /**
    * Wraps ClassNotFoundException in a NoClassDefFoundError with the original as its cause, so a
    * missing class surfaces as an Error from getInstance.
    */
   static Class loadClass(String name)
   {
      try
      {
         return Class.forName(name);
      }
      catch (ClassNotFoundException e)
      {
         Error error = new NoClassDefFoundError();
         error.initCause(e);
         throw error;
      }
   }

   // Single-character strings carry an extra mask on their first character
   private static char[] toChars(String str)
   {
      char[] chars = str.toCharArray();
      if (chars.length < 2)
      {
         chars[0] ^= 0x73;
      }
      return chars;
   }

   private static String decode(char[] chars)
   {
      // Same scheme as the other decoders, with this class's own five keys chosen by index modulo
      // 5.
      for (int i = 0; i < chars.length; i++)
      {
         int key;
         switch (i % 5)
         {
            case 0:
               key = 24;
               break;
            case 1:
               key = 101;
               break;
            case 2:
               key = 18;
               break;
            case 3:
               key = 84;
               break;
            default:
               key = 115;
               break;
         }
         chars[i] = (char)(chars[i] ^ key);
      }
      return new String(chars).intern();
   }

}
