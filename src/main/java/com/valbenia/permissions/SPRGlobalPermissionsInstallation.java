/*
 * Installs the global permissions store as a Procedure run inside a ProcedureContext. execute
 * first rejects any home that SPRGlobalPermissionsHomeSpec does not accept as its dedicated
 * branch. It then turns on all privileges and history, records execution information and hands off
 * to runInstallation. runInstallation creates the root dataset with a localized label, fetches
 * that dataset again through the home, and inserts one default row into its permissions table. The
 * row gives profile EVERYONE the data, dataspace, modeling, workflow and data-services categories
 * and denies administration.
 */
package com.valbenia.permissions;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.ProcedureContextImpl;
import com.daldador.base.misc.PreconditionFailure;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.boot._ProductInfo;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Profile;
import com.valbenia.service.ValueContextForUpdate;

/**
 * The global permissions installation.
 * 
 */
public final class SPRGlobalPermissionsInstallation implements Procedure
{
  /**
   * xorDecode cycles through this key by position: char i is XORed with XOR_KEY[i % 5], so char 7
   * uses XOR_KEY[2], which is 115.
   */
  private static final int                XOR_KEY[]         = {11, 59, 115, 79, 89};

  /**
   * These are decoded once, when the class is initialized. Indexes 0 and 1 surround the branch
   * name in the precondition message, index 2 sits between the product version and the label in
   * the execution information, and index 3 is the execution label.
   */
  private static final String[] encodedStrings = {
    xorDecode(toXorChars("")),
    xorDecode(toXorChars("")),
    xorDecode(toXorChars("")),
    xorDecode(toXorChars(""))};

  protected String getExecutionLabel()
  {
    return encodedStrings[3];
  }

  /**
   * The lookup only finds what createHomeRecord has just created under
   * SPRGlobalPermissionsHomeSpec.INSTANCE, so the root must be created first and the row inserted
   * last.
   */
  protected void runInstallation(ProcedureContext procedureContext)throws Exception
  {
    // create home record
    createHomeRecord(procedureContext);
    // retrieve adaptation home
    final AdaptationHome adaptationHome = procedureContext.getAdaptationHome();
    // retrieve created home
    final Adaptation globalPermissionsHome = adaptationHome.findAdaptationOrNull(SPRGlobalPermissionsHomeSpec.INSTANCE);
    // create the default permissions record
    createGlobalPermissionsRecord(globalPermissionsHome, procedureContext);
  }

  private void createHomeRecord(ProcedureContext procedureContext) throws OperationException
  {
    // The root is created under the ADMINISTRATOR profile. The label is attached through a cast,
    // so the context must be a ProcedureContextImpl or a ClassCastException is thrown.
    Adaptation adap2Create = procedureContext.doCreateRoot(SPRGlobalPermissionsHomeSpec.SCHEMA_NAME, SPRGlobalPermissionsHomeSpec.INSTANCE, Profile.ADMINISTRATOR);
    LabelDescription labelDesc=new LabelDescription();
    labelDesc.setLocalizedDocumentationsForEBXLocales(CoreMessages.get_DataSet_GlobalPermissions_Label(), null);
    ((ProcedureContextImpl)procedureContext).setLocalizedDocumentation(adap2Create, labelDesc);
    
  }
  
  private void createGlobalPermissionsRecord(Adaptation globalPermissionsHome, ProcedureContext procedureContext) throws OperationException {
    final AdaptationTable globalPermissionsTable = globalPermissionsHome.getTable(GlobalPermissionsSchemaPaths._globalPermissionsTablePath);
    final ValueContextForUpdate vc = procedureContext.getContextForNewOccurrence(globalPermissionsTable);
    vc.setValue(Profile.EVERYONE.format(), GlobalPermissionsSchemaPaths._profilePath);
    vc.setValue(Boolean.FALSE,GlobalPermissionsSchemaPaths._isRestrictionPolicyPath);
    // One bean instance, with allowed set to true, is stored under four category paths.
    final SPRGlobalPermissionsForFunctionalCategory classicalPermissions = new SPRGlobalPermissionsForFunctionalCategory();
    classicalPermissions.setAllowed(true);
    vc.setValue(classicalPermissions,GlobalPermissionsSchemaPaths._dataPermissionsPath);
    vc.setValue(classicalPermissions,GlobalPermissionsSchemaPaths._dataSpacePermissionsPath);
    vc.setValue(classicalPermissions,GlobalPermissionsSchemaPaths._modelingDMAPermissionsPath);
    vc.setValue(classicalPermissions,GlobalPermissionsSchemaPaths._modelingWorkflowPermissionsPath);
    final SPRGlobalPermissionsForDataWorkflowCategory workflowsCategory = new SPRGlobalPermissionsForDataWorkflowCategory();
    workflowsCategory.setAllowed(true);
    workflowsCategory.setLauncherAllowed(true);
    workflowsCategory.setMonitoringAllowed(true);
    workflowsCategory.setCompletedWorkflowsAllowed(true);
    vc.setValue(workflowsCategory,GlobalPermissionsSchemaPaths._workflowPermissionsPath);
    final SPRGlobalPermissionsForDataServicesCategory dataServicesCategory = new SPRGlobalPermissionsForDataServicesCategory();
    dataServicesCategory.setAllowed(true);
    dataServicesCategory.setWsdlConnectorAllowed(true);
    vc.setValue(dataServicesCategory,GlobalPermissionsSchemaPaths._dataServicesPermissionsPath);
    final SPRGlobalPermissionsForAdministrationCategory adminCategory = new SPRGlobalPermissionsForAdministrationCategory();
    // administration is not granted by default
    adminCategory.setAllowed(false);
    vc.setValue(adminCategory,GlobalPermissionsSchemaPaths._adminPermissionsPath);
    // Nothing is written to the table until this call. The table is keyed on the profile column
    // declared in SPRGlobalPermissionsSchemaDefinition, so this inserts the single EVERYONE row.
    procedureContext.doCreateOccurrence(vc, globalPermissionsTable);
  }

  public void execute(ProcedureContext procedureContext)throws Exception
  {
    try
    {
      final AdaptationHome adaptationHome = procedureContext.getAdaptationHome();
      // A home that is not the dedicated branch fails with PreconditionFailure before any
      // privilege is raised or anything is written.
      if(!SPRGlobalPermissionsHomeSpec.isDedicatedBranch(adaptationHome))
      {
        throw new PreconditionFailure(encodedStrings[0] + SPRGlobalPermissionsHomeSpec.BRANCH + encodedStrings[1]);
      }
    }
    catch(Exception e)
    {
      throw e;
    }
    // These are set before runInstallation, so its creates run with every privilege and with
    // history on.
    procedureContext.setAllPrivileges(true);
    procedureContext.setHistoryActivation(true);
    // Concatenated as product full version, then encodedStrings[2], then the execution label.
    String executionInformation = _ProductInfo.getProductFullVersion() + encodedStrings[2] + getExecutionLabel();
    procedureContext.setExecutionInformation(executionInformation);
    runInstallation(procedureContext);
  }

  private static char[] toXorChars(String encodedString)
  {
    char[] encodedChars = encodedString.toCharArray();
    if(encodedChars.length < 2)
    {
      // A one-char array has its first char XORed with 89 here, and xorDecode XORs it again with
      // the key.
      encodedChars[0] ^= 89;
    }
    return encodedChars;
  }

  private static String xorDecode(char[] encodedChars)
  {
    for(int i = 0, len = encodedChars.length; i < len; i++)
    {
      encodedChars[i] = (char)(encodedChars[i] ^ XOR_KEY[i % XOR_KEY.length]);
    }
    // intern returns the pooled instance, so equal decoded texts share one String.
    return new String(encodedChars).intern();
  }
}
