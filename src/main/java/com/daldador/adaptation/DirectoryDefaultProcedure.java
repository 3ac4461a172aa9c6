/*
 * Builds the default directory dataset at most once. If the home already exists, it logs and
 * returns; otherwise it creates the root with history enabled, labels and activates it, and adds
 * an administrator user. When a non-blank user login is configured, it also adds a regular user,
 * then switches on self-edition with the default editable fields. Credentials come from the wizard
 * properties when they are supplied, and are otherwise taken from the strings table. Each user
 * creation looks the home up again and starts from a new-occurrence context whose values are
 * cleared first.
 */
package com.daldador.adaptation;

import com.daldador.base.text.bean.LabelDescription;
import com.daldador.boot.VM;
import com.daldador.boot.WizardProperties;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Profile;
import com.valbenia.service.ValueContextForUpdate;
import com.valbenia.service.directory.BuiltInRoles;
import com.valbenia.service.directory.DirectoryDefault;
import com.valbenia.service.directory.DirectoryDefaultHomeSpec;
import com.valbenia.service.directory.DirectoryPaths;
import com.valbenia.service.directory.SelfEditionFieldsEnumeration;

final class DirectoryDefaultProcedure implements Procedure
  {
  private final String adminLogin;
  private final String adminPassword;
  private final String userLogin;
  private final String userPassword;
  /**
   * True only when the credentials came from wizard properties; it decides whether passwords are
   * stored as given or passed through encryptString first.
   */
  private final boolean withCredentials;
  
  /**
   * A null argument selects the built-in credentials from the strings table, pairing admin login
   * index 0 with password index 3 and user login index 2 with password index 1.
   */
  public DirectoryDefaultProcedure(WizardProperties wizardProperties)
    {
    if (wizardProperties==null)
      {
      this.adminLogin=strings[0];
      this.adminPassword=strings[3];
      this.userLogin=strings[2];
      this.userPassword=strings[1];
      this.withCredentials=false;
      }
    else
      {
      this.adminLogin=wizardProperties.getAdminLogin();
      this.adminPassword=wizardProperties.getAdminPassword();
      this.userLogin=wizardProperties.getUserLogin();
      this.userPassword=wizardProperties.getUserPassword();
      this.withCredentials=true;
      }
    }
  
  public void execute(ProcedureContext pContext) throws Exception
    {
    createDirectoryHome(pContext);
    }
  
  /**
   * Returning early when the home is found means a second run leaves the existing dataset and its
   * users untouched. History is activated before the root is created and before any user is
   * inserted.
   */
  private void createDirectoryHome(ProcedureContext pContext) throws Exception
    {
    Adaptation home=pContext.getAdaptationHome().findAdaptationOrNull(
      DirectoryDefaultHomeSpec.INSTANCE);
    if (home != null)
      {
      VM.log.persistenceInfo(
        DirectoryDefaultHomeSpec.INSTANCE.getStringName()+strings[6]);
      return;
      }
    pContext.setHistoryActivation(true);
    home=pContext.doCreateRoot(
      DirectoryDefaultHomeSpec.SCHEMA_NAME,
      DirectoryDefaultHomeSpec.INSTANCE,
      Profile.ADMINISTRATOR);
    // A null root becomes an exception here, so no label, activation or user insert is attempted
    // on a missing home.
    if (home == null)
      throw new Exception(strings[7]);
    LabelDescription label=new LabelDescription();
    label.setLocalizedDocumentationsForEBXLocales(CoreMessages.get_DataSet_Directory_Label(),null);
    ((ProcedureContextImpl)pContext).setLocalizedDocumentation(
      home,
      label);
    pContext.setInstanceActivation(home,true);
    // The administrator is created on every run that reaches this point, while the regular user is
    // skipped for a null, empty or whitespace-only login.
    createAdminUser(pContext);
    if ((userLogin!=null) && (userLogin.trim().length()>0))
      {
      createRegularUser(pContext);
      }
    // Self-edition settings are written last, through a context for the home instance, and are
    // committed with doModifyContent.
    ValueContextForUpdate vc=pContext.getContext(DirectoryDefaultHomeSpec.INSTANCE);
    vc.setValue(Boolean.TRUE,DirectoryPaths._Directory_Policy_SelfEdition);
    vc.setValue(SelfEditionFieldsEnumeration.DEFAULT_VALUES,DirectoryPaths._Directory_Policy_SelfEditionFields);
    pContext.doModifyContent(home,vc);
    }
  
  /**
   * Fails with an OperationException if the home cannot be found. The login is reused as both
   * first and last name, and the record gets a BuiltInRoles value with the administrator flag set.
   */
  private void createAdminUser(ProcedureContext pContext) throws OperationException
    {
    Adaptation home=pContext.getAdaptationHome().findAdaptationOrNull(
      DirectoryDefaultHomeSpec.INSTANCE);
    if (home==null)
      throw OperationException.createError(strings[5]);
    
    ValueContextForUpdate vc=pContext.getContextForNewOccurrence(
      home.getTable(DirectoryPaths._Directory_User.getPathInSchema()));
    
    // The new record's terminal values are nulled before the fields below are set.
    clearAllValues(vc);
    vc.setValue(adminLogin,DirectoryPaths._Directory_User._Login);
    
    // Wizard passwords are stored as given, whereas built-in ones go through
    // DirectoryDefault.encryptString first.
    if (withCredentials)
      vc.setValue(adminPassword,DirectoryPaths._Directory_User._Password);
    else
      vc.setValue(
        DirectoryDefault.encryptString(adminPassword),
        DirectoryPaths._Directory_User._Password);
    
    vc.setValue(adminLogin,DirectoryPaths._Directory_User._LastName);
    vc.setValue(adminLogin,DirectoryPaths._Directory_User._FirstName);
    
    {
    BuiltInRoles builtInRole=new BuiltInRoles();
    builtInRole.setAdministrator(true);
    vc.setValue(builtInRole,DirectoryPaths._Directory_User._BuiltInRoles);
    }
    
    pContext.doCreateOccurrence(vc,
      home.getTable(DirectoryPaths._Directory_User.getPathInSchema()));
    }
  
  private void clearAllValues(ValueContextForUpdate vc)
   {
   SchemaNode node=vc.getNode();
   clearNodeValues(node,vc);
   }
   
  /**
   * Walks the schema tree depth-first and sets each terminal node it reaches to null at its
   * adaptation path. When ValueContextInternal.refreshDisabled is true, the loop stops after the
   * first child at every level. For children [a, b] where a is a leaf, only a is cleared.
   */
  private void clearNodeValues(SchemaNode node,ValueContextForUpdate vc)
    {
    boolean quickMode = ValueContextInternal.refreshDisabled;
    if (node.isTerminalValue())
      {
      vc.setValue(null,node.getPathInAdaptation());
      return;
      }
    SchemaNode[] children = node.getNodeChildren();
    for(int i=0; i<children.length; i++)
      {
      clearNodeValues(children[i],vc);
      if (quickMode)
        break;
      }
    }
  
  /**
   * Works like createAdminUser but uses the regular user's credentials and a BuiltInRoles value
   * whose administrator flag is false.
   */
  private void createRegularUser(ProcedureContext pContext) throws OperationException
    {
    Adaptation home = pContext.getAdaptationHome().findAdaptationOrNull(
      DirectoryDefaultHomeSpec.INSTANCE);
    if (home==null)
      throw OperationException.createError(strings[4]);
    ValueContextForUpdate vc=pContext.getContextForNewOccurrence(
      home.getTable(DirectoryPaths._Directory_User.getPathInSchema()));
    
    clearAllValues(vc);
    vc.setValue(userLogin,DirectoryPaths._Directory_User._Login);
    
    if (withCredentials)
      vc.setValue(userPassword,DirectoryPaths._Directory_User._Password);
    else
      vc.setValue(
        DirectoryDefault.encryptString(userPassword),
        DirectoryPaths._Directory_User._Password);
      
    vc.setValue(userLogin,DirectoryPaths._Directory_User._LastName);
    vc.setValue(userLogin,DirectoryPaths._Directory_User._FirstName);
    BuiltInRoles builtInRole = new BuiltInRoles();
    builtInRole.setAdministrator(false);
    vc.setValue(builtInRole,DirectoryPaths._Directory_User._BuiltInRoles);
    pContext.doCreateOccurrence(vc,
      home.getTable(DirectoryPaths._Directory_User.getPathInSchema()));
    }
    
  /**
   * Holds fixed messages and default credentials, each built once at class initialization by
   * passing through decodeToChars and then decodeToString.
   */
  private static final String[] strings = new String[]
    {
     decodeToString(decodeToChars(""))
    ,decodeToString(decodeToChars(""))
    ,decodeToString(decodeToChars(""))
    ,decodeToString(decodeToChars(""))
    ,decodeToString(decodeToChars(""))
    ,decodeToString(decodeToChars(""))
    ,decodeToString(decodeToChars(""))
    ,decodeToString(decodeToChars(""))
    };
  
  /**
   * Returns the characters of str; when the array has fewer than two characters, it also XORs
   * element 0 with a carriage return.
   */
  private static char[] decodeToChars(String str) 
  {
    char[] chars = str.toCharArray();
    if (chars.length < 2)
      chars[0] ^= '\r';
    return chars;
  }
  
  /**
   * Modifies the given array in place, XORing each character with one of five constants chosen by
   * its index modulo 5, and returns the interned String. For example, index 7 gives 7 % 5 = 2 and
   * so uses the third constant.
   */
  private static String decodeToString(final char[] chars) 
  {
        char [] tmp = chars;
        int len = tmp.length;
        
        for (int j = 0; j < len; j++)
        {
          switch (j % 5)
            {
            case 0: tmp[j] ^= 's'; break;
            case 1: tmp[j] ^= '\u0019'; break;
            case 2: tmp[j] ^= ']'; break;
            case 3: tmp[j] ^= 'O'; break;
            default: tmp[j] ^= '\r';
            }
          len = tmp.length;
        }
        return new String(tmp).intern();
  }

}
