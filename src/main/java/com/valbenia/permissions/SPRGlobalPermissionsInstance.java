package com.valbenia.permissions;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationHomeBridge;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.CfHome;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.SessionImpl;
import com.daldador.adaptation.UnitOfWork;
import com.daldador.adaptation.rep.RepositoryLookupException;
import com.daldador.base.misc.UUID;
import com.daldador.base.persistence.RuntimeStoreException;
import com.valbenia.instance.Repository;
import com.valbenia.persistence.MdpAbstractRecordEntityProcedure;
import com.valbenia.persistence.MdpCreateRecordEntity;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.persistence.MdpUpdateRecordEntity;
import com.valbenia.schema.Path;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.Profile;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.ui.ManagerRescue;
import com.valbenia.ui.focus.FunctionalCategory;

/**
 * Implementation of the singleton behavior for the Global Permissions Repository.
 * 
 */
public final class SPRGlobalPermissionsInstance
{
    private final CfHome home;

    /**
     * Instantiate the Global Permissions Instance. It reads/creates the global SPR instance (isolated 
     * in a specific home) and keeps a reference to that instance.
     * 
     * @throws RepositoryLookupException if something went wrong during access to repository (access to schema for example)  
     */
    public
        SPRGlobalPermissionsInstance ( Repository repository )
        throws RepositoryLookupException
    {
        home = AdaptationHomeBridge.basicGetHome(repository.lookupHome(SPRGlobalPermissionsHomeSpec.BRANCH));
        ensureInstalled();
    }

    /**
     * Ensures that the Global Permissions instance exists in its home, installing it if needed.
     * 
     * @throws RepositoryLookupException
     *             if bad things happen when retrieving the information
     */
    protected void ensureInstalled()
      throws RepositoryLookupException
    {

		if (home.findAdaptationOrNull(SPRGlobalPermissionsHomeSpec.INSTANCE) == null)
		{
			OperationException ope = UnitOfWork.execute(new SPRGlobalPermissionsInstallation(),
					SPRGlobalPermissionsHomeSpec.INSTANCE.getStringName() + STRINGS[0],
					home);
			if (ope != null)
			{
				throw new RuntimeStoreException(STRINGS[2]
						+ SPRGlobalPermissionsHomeSpec.INSTANCE.getStringName()
						+ STRINGS[1],
						ope);
			}
		}

    }
    
    private Adaptation getInstanceAdaptation()
    { 
       Adaptation instanceAdaptation = home.findAdaptationOrNull(SPRGlobalPermissionsHomeSpec.INSTANCE); 
       assert instanceAdaptation != null;
       return instanceAdaptation;
    }

    protected UUID getHeadUUID()
    {
    	return AdaptationBridge.getHead(getInstanceAdaptation()).getUUID();
    }

    private AdaptationTable getPermissionsTable()
    { 
       return getInstanceAdaptation().getTable(GlobalPermissionsSchemaPaths._globalPermissionsTablePath); 
    }
    
 	/**
 	 * Latest access permission for user on a given category.
 	 * 
 	 * @return The strongest permission found when checking 
 	 * access, if at least one permission is found on all active permissions table records.
 	 * Negative permissions always taking precedence on all other.
 	 *  
 	 *         <ul>
     *          <li>If none is found, {@link AccessPermission#getHidden()} is
     *          returned</li>
     *         </ul>
 	 */
	public AccessPermission getFunctionCategoryAccessForUser(final FunctionalCategory functionalCategory, SessionImpl session)
	{
		if ((ManagerRescue.isRescue(session.getUserSession())) && (functionalCategory.isAdmin() == false))
		{
			return AccessPermission.getHidden();
		}
		
		Path relativePathToPermissionsOfTheFunctionalCategory = null;

		if (functionalCategory.isData())
		{
			relativePathToPermissionsOfTheFunctionalCategory = 
				GlobalPermissionsSchemaPaths._dataPermissionsPath;
		} 
		else 
		if (functionalCategory.isDataSpaces())
		{
			relativePathToPermissionsOfTheFunctionalCategory =
				GlobalPermissionsSchemaPaths._dataSpacePermissionsPath;
		}
		else		
		if (functionalCategory.isModelingDMA())
		{
			relativePathToPermissionsOfTheFunctionalCategory = 
				GlobalPermissionsSchemaPaths._modelingDMAPermissionsPath;
		}
		else
		if (functionalCategory.isModelingWorkflow())
		{
			relativePathToPermissionsOfTheFunctionalCategory = 
				GlobalPermissionsSchemaPaths._modelingWorkflowPermissionsPath;
		}
		else
		if (functionalCategory.isWorkflow())
		{
			relativePathToPermissionsOfTheFunctionalCategory = 
				GlobalPermissionsSchemaPaths._workflowPermissionsPath;
		}
		else
		if (functionalCategory.isDataServices())
		{
			relativePathToPermissionsOfTheFunctionalCategory = 
				GlobalPermissionsSchemaPaths._dataServicesPermissionsPath;
		}
		else
		if (functionalCategory.isAdmin())
		{
			if (session.isUserAdministrator())
			{
				return AccessPermission.getReadWrite();
			}
			relativePathToPermissionsOfTheFunctionalCategory = 
				GlobalPermissionsSchemaPaths._adminPermissionsPath;
		} 
		
		if (relativePathToPermissionsOfTheFunctionalCategory == null)
		{
			return AccessPermission.getHidden();
		}
		
		RequestResult result = queryPermissions(session);
		if(result==null || result.getSize()==0) return AccessPermission.getHidden();        
		boolean foundPositive = false;
		Adaptation profile;
        try
        {
		    while((profile=result.nextAdaptation())!=null)
		    {
		        SPRGlobalPermissionsForFunctionalCategory permissionsForFunctionalCategory = 
		              ((SPRGlobalPermissionsForFunctionalCategory) profile.get(relativePathToPermissionsOfTheFunctionalCategory ));
		        boolean currentPermissionIsAllowed;
		        
                if(permissionsForFunctionalCategory != null) 
                {                    
                    currentPermissionIsAllowed = permissionsForFunctionalCategory.isAllowed();
                }
                else
                {
                    currentPermissionIsAllowed = !functionalCategory.isAdmin();
                }
                
                boolean isRestrictionPolicy = profile.get_boolean(GlobalPermissionsSchemaPaths._isRestrictionPolicyPath);
    			if(currentPermissionIsAllowed==false && isRestrictionPolicy)
                {
                        return AccessPermission.getHidden();
                }
    			else if(currentPermissionIsAllowed)
    			{
    				foundPositive = true;
    			}
		    }
        }
        finally
        {
            result.close();
        }		
		if(foundPositive) 
		{
			return AccessPermission.getReadWrite();
		}
		else
		{
			return AccessPermission.getHidden();
		}
	}

 	/**
 	 * Latest access permission for user on the admin category. Maps to the repository management functional right.
 	 * 
 	 * @return The strongest permission found when checking 
 	 * access, if at least one permission is found on all active permissions table records.
 	 * Negative permissions always taking precedence on all other.
 	 *  
 	 *         <ul>
     *          <li>If none is found, {@link AccessPermission#getHidden()} is
     *          returned</li>
     *         </ul>
 	 */
	public AccessPermission getRepositoryManagementAccessForUser(SessionImpl session)
	{
		if (session.isUserAdministrator())
		{
			return AccessPermission.getReadWrite();
		}

		RequestResult result = queryPermissions(session);
		if(result==null || result.getSize()==0) return AccessPermission.getHidden();        
		boolean foundPositive = false;
		Adaptation profile;
        try
        {
		    while((profile=result.nextAdaptation())!=null)
		    {
		        SPRGlobalPermissionsForAdministrationCategory permissionsForAdministrationCategory = 
		              ((SPRGlobalPermissionsForAdministrationCategory) profile.get(GlobalPermissionsSchemaPaths._adminPermissionsPath ));
		        boolean currentPermissionIsRepositoryManagementAllowed;
		        
                if(permissionsForAdministrationCategory != null) 
                {                    
                	currentPermissionIsRepositoryManagementAllowed = 
                		permissionsForAdministrationCategory.isAllowed() && 
                		permissionsForAdministrationCategory.isRepositoryManagementAllowed(); 
                }
                else
                {
                	currentPermissionIsRepositoryManagementAllowed = false;
                }
                
                boolean isRestrictionPolicy = profile.get_boolean(GlobalPermissionsSchemaPaths._isRestrictionPolicyPath);
    			if(currentPermissionIsRepositoryManagementAllowed==false && isRestrictionPolicy)
                {
                        return AccessPermission.getHidden();
                }
    			else if(currentPermissionIsRepositoryManagementAllowed)
    			{
    				foundPositive = true;
    			}
		    }
        }
        finally
        {
            result.close();
        }		
		if(foundPositive) 
		{
			return AccessPermission.getReadWrite();
		}
		else
		{
			return AccessPermission.getHidden();
		}
	}

	
	/**
 	 * Latest access permission for user on the DataServices category. Maps to the WSDL connector functional right.
 	 * 
 	 * @return The strongest permission found when checking 
 	 * access, if at least one permission is found on all active permissions table records.
 	 * Negative permissions always taking precedence on all other.
 	 *  
 	 *         <ul>
     *          <li>If none is found, {@link AccessPermission#getHidden()} is
     *          returned</li>
     *         </ul>
 	 */
	public AccessPermission getDataServicesWSDLConnectorAccessForUser(SessionImpl session)
	{
		if (session.isUserAdministrator())
		{
			return AccessPermission.getReadWrite();
		}

		RequestResult result = queryPermissions(session);
		if(result==null || result.getSize()==0) return AccessPermission.getHidden();        
		boolean foundPositive = false;
		Adaptation profile;
        try
        {
		    while((profile=result.nextAdaptation())!=null)
		    {
		        SPRGlobalPermissionsForDataServicesCategory DataServicesCategory = 
		              ((SPRGlobalPermissionsForDataServicesCategory) profile.get(GlobalPermissionsSchemaPaths._dataServicesPermissionsPath ));
		        boolean WSDlConnectorAllowed;
		        
                if(DataServicesCategory != null) 
                {                    
                	WSDlConnectorAllowed = 
                		DataServicesCategory.isWsdlConnectorAllowed(); 
                }
                else
                {
                	WSDlConnectorAllowed = false;
                }
                
                boolean isRestrictionPolicy = profile.get_boolean(GlobalPermissionsSchemaPaths._isRestrictionPolicyPath);
    			if(WSDlConnectorAllowed==false && isRestrictionPolicy)
                {
                        return AccessPermission.getHidden();
                }
    			else if(WSDlConnectorAllowed)
    			{
    				foundPositive = true;
    			}
		    }
        }
        finally
        {
            result.close();
        }		
		if(foundPositive) 
		{
			return AccessPermission.getReadWrite();
		}
		else
		{
			return AccessPermission.getHidden();
		}
	}

	
	/**
 	 * Latest access permission for user on the Workflow category. Maps to the launcher functional right.
 	 * 
 	 * @return The strongest permission found when checking 
 	 * access, if at least one permission is found on all active permissions table records.
 	 * Negative permissions always taking precedence on all other.
 	 *  
 	 *         <ul>
     *          <li>If none is found, {@link AccessPermission#getHidden()} is
     *          returned</li>
     *         </ul>
 	 */
	public AccessPermission getWorkflowLaunchersAccessForUser(SessionImpl session)
	{
		if (session.isUserAdministrator())
		{
			return AccessPermission.getReadWrite();
		}

		RequestResult result = queryPermissions(session);
		if(result==null || result.getSize()==0) return AccessPermission.getHidden();        
		boolean foundPositive = false;
		Adaptation profile;
        try
        {
		    while((profile=result.nextAdaptation())!=null)
		    {
		        SPRGlobalPermissionsForDataWorkflowCategory WorkflowCategory = 
		              ((SPRGlobalPermissionsForDataWorkflowCategory) profile.get(GlobalPermissionsSchemaPaths._workflowPermissionsPath ));
		        boolean WorkflowCategoryLauncherAllowed;
		        
                if(WorkflowCategory != null) 
                {                    
                	WorkflowCategoryLauncherAllowed = 
                		WorkflowCategory.isLauncherAllowed(); 
                }
                else
                {
                	WorkflowCategoryLauncherAllowed = false;
                }
                
                boolean isRestrictionPolicy = profile.get_boolean(GlobalPermissionsSchemaPaths._isRestrictionPolicyPath);
    			if(WorkflowCategoryLauncherAllowed==false && isRestrictionPolicy)
                {
                        return AccessPermission.getHidden();
                }
    			else if(WorkflowCategoryLauncherAllowed)
    			{
    				foundPositive = true;
    			}
		    }
        }
        finally
        {
            result.close();
        }		
		if(foundPositive) 
		{
			return AccessPermission.getReadWrite();
		}
		else
		{
			return AccessPermission.getHidden();
		}
	}

	/**
 	 * Latest access permission for user on the Workflow category. Maps to the monitoring functional right.
 	 * 
 	 * @return The strongest permission found when checking 
 	 * access, if at least one permission is found on all active permissions table records.
 	 * Negative permissions always taking precedence on all other.
 	 *  
 	 *         <ul>
     *          <li>If none is found, {@link AccessPermission#getHidden()} is
     *          returned</li>
     *         </ul>
 	 */
	public AccessPermission getWorkflowMonitoringAccessForUser(SessionImpl session)
	{
		if (session.isUserAdministrator())
		{
			return AccessPermission.getReadWrite();
		}

		RequestResult result = queryPermissions(session);
		if(result==null || result.getSize()==0) return AccessPermission.getHidden();        
		boolean foundPositive = false;
		Adaptation profile;
        try
        {
		    while((profile=result.nextAdaptation())!=null)
		    {
		        SPRGlobalPermissionsForDataWorkflowCategory WorkflowCategory = 
		              ((SPRGlobalPermissionsForDataWorkflowCategory) profile.get(GlobalPermissionsSchemaPaths._workflowPermissionsPath ));
		        boolean WorkflowCategoryMonitoringAllowed;
		        
                if(WorkflowCategory != null) 
                {                    
                	WorkflowCategoryMonitoringAllowed = 
                		WorkflowCategory.isMonitoringAllowed(); 
                }
                else
                {
                	WorkflowCategoryMonitoringAllowed = false;
                }
                
                boolean isRestrictionPolicy = profile.get_boolean(GlobalPermissionsSchemaPaths._isRestrictionPolicyPath);
    			if(WorkflowCategoryMonitoringAllowed==false && isRestrictionPolicy)
                {
                        return AccessPermission.getHidden();
                }
    			else if(WorkflowCategoryMonitoringAllowed)
    			{
    				foundPositive = true;
    			}
		    }
        }
        finally
        {
            result.close();
        }		
		if(foundPositive) 
		{
			return AccessPermission.getReadWrite();
		}
		else
		{
			return AccessPermission.getHidden();
		}
	}

	/**
 	 * Latest access permission for user on the Workflow category. Maps to the completed workflows functional right.
 	 * 
 	 * @return The strongest permission found when checking 
 	 * access, if at least one permission is found on all active permissions table records.
 	 * Negative permissions always taking precedence on all other.
 	 *  
 	 *         <ul>
     *          <li>If none is found, {@link AccessPermission#getHidden()} is
     *          returned</li>
     *         </ul>
 	 */
	public AccessPermission getWorkflowCompletedWorkflowsAccessForUser(SessionImpl session)
	{
		if (session.isUserAdministrator())
		{
			return AccessPermission.getReadWrite();
		}

		RequestResult result = queryPermissions(session);
		if(result==null || result.getSize()==0) return AccessPermission.getHidden();        
		boolean foundPositive = false;
		Adaptation profile;
        try
        {
		    while((profile=result.nextAdaptation())!=null)
		    {
		        SPRGlobalPermissionsForDataWorkflowCategory WorkflowCategory = 
		              ((SPRGlobalPermissionsForDataWorkflowCategory) profile.get(GlobalPermissionsSchemaPaths._workflowPermissionsPath ));
		        boolean WorkflowCategoryCompletedWorkflowsAllowed;
		        
                if(WorkflowCategory != null) 
                {                    
                	WorkflowCategoryCompletedWorkflowsAllowed = 
                		WorkflowCategory.isCompletedWorkflowsAllowed(); 
                }
                else
                {
                	WorkflowCategoryCompletedWorkflowsAllowed = false;
                }
                
                boolean isRestrictionPolicy = profile.get_boolean(GlobalPermissionsSchemaPaths._isRestrictionPolicyPath);
    			if(WorkflowCategoryCompletedWorkflowsAllowed==false && isRestrictionPolicy)
                {
                        return AccessPermission.getHidden();
                }
    			else if(WorkflowCategoryCompletedWorkflowsAllowed)
    			{
    				foundPositive = true;
    			}
		    }
        }
        finally
        {
            result.close();
        }		
		if(foundPositive) 
		{
			return AccessPermission.getReadWrite();
		}
		else
		{
			return AccessPermission.getHidden();
		}
	}

 	/**
 	 * Latest access permission for user on the admin category. Maps to the user session management functional right.
 	 * 
 	 * @return The strongest permission found when checking 
 	 * access, if at least one permission is found on all active permissions table records.
 	 * Negative permissions always taking precedence on all other.
 	 *  
 	 *         <ul>
     *          <li>If none is found, {@link AccessPermission#getHidden()} is
     *          returned</li>
     *         </ul>
 	 */
	public AccessPermission getUserSessionManagementAccessForUser(SessionImpl session)
	{
		if (session.isUserAdministrator())
		{
			return AccessPermission.getReadWrite();
		}

		RequestResult result = queryPermissions(session);
		if(result==null || result.getSize()==0) return AccessPermission.getHidden();        
		boolean foundPositive = false;
		Adaptation profile;
        try
        {
		    while((profile=result.nextAdaptation())!=null)
		    {
		        SPRGlobalPermissionsForAdministrationCategory permissionsForAdministrationCategory = 
		              ((SPRGlobalPermissionsForAdministrationCategory) profile.get(GlobalPermissionsSchemaPaths._adminPermissionsPath ));
		        boolean currentPermissionIsUserSessionManagementAllowed;
		        
                if(permissionsForAdministrationCategory != null) 
                {                    
                	currentPermissionIsUserSessionManagementAllowed = 
                		permissionsForAdministrationCategory.isAllowed() && 
                		permissionsForAdministrationCategory.isUserSessionManagementAllowed(); 
                }
                else
                {
                	currentPermissionIsUserSessionManagementAllowed = false;
                }
                
                boolean isRestrictionPolicy = profile.get_boolean(GlobalPermissionsSchemaPaths._isRestrictionPolicyPath);
    			if(currentPermissionIsUserSessionManagementAllowed==false && isRestrictionPolicy)
                {
                        return AccessPermission.getHidden();
                }
    			else if(currentPermissionIsUserSessionManagementAllowed)
    			{
    				foundPositive = true;
    			}
		    }
        }
        finally
        {
            result.close();
        }		
		if(foundPositive) 
		{
			return AccessPermission.getReadWrite();
		}
		else
		{
			return AccessPermission.getHidden();
		}
	}

	/**
	 * The list of permissions on profiles the session user is able to see.
	 * 
	 * @param session
	 *            The related session
	 */
    private RequestResult queryPermissions(SessionImpl session)
    {
        AdaptationTable permissionsTable = getPermissionsTable();
		ProfileFilter filter = new ProfileFilter(this, session);
		Request request = permissionsTable.createRequest();
		request.setSpecificFilter(filter);
		return request.execute();
    }

     
    /**
     * Retrieves the global permissions for a profile.
     * 
     * @param profile
     *            the profile to retrieve permissions for    
     * 
     * @return the global permissions for a profile (<i>null</i> if no permissions exists for this profile)
     */
	public SPRMdpGlobalPermissions getGlobalPermissions(Profile profile)
	{
		AdaptationTable permissionsTable = getPermissionsTable();
		
		Adaptation adaptation =
			permissionsTable.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(profile.format()));
		if (adaptation == null)
		{
			return null;
		}

		SPRMdpGlobalPermissions mdpGlobalPermissions = new SPRMdpGlobalPermissions();
		mdpGlobalPermissions.mdpAdapter().initForRead(adaptation);

		return mdpGlobalPermissions;
	}


	
    /**
     * Creates new global permissions for a profile, ready to be saved.
     * 
     *
     * @return the new global permissions for the profile 
     */
	public SPRMdpGlobalPermissions newSPRMdpGlobalPermissionsForCreate(Profile newProfile, SessionImpl session)
	{
		SPRMdpGlobalPermissions genericSPRDefinitionForCreation = new SPRMdpGlobalPermissions();
		genericSPRDefinitionForCreation.mdpAdapter().initForCreate(getInstanceAdaptation(), true, session);
		genericSPRDefinitionForCreation.setProfile(newProfile);
		return genericSPRDefinitionForCreation;
	}


    
	/**
     * Create or update the record for the MdpGlobalPermission Object
     * 
     * @param mdpGlobalPermissions
     *            contains the data to save
     *            
     * @param session
     *            session within the method is executed
     *            
     * @throws OperationException
     *             if the modification fail
     */
	public void saveGlobalPermissions(SPRMdpGlobalPermissions mdpGlobalPermissions, SessionImpl session)
 		throws OperationException
	{
		boolean isExistingPermission = 
			getPermissionsTable().lookupAdaptationByPrimaryKey(
					PrimaryKey.parseString(
							mdpGlobalPermissions.getProfile().format())) != null;
		
		mdpGlobalPermissions.mdpAdapter().switchToUpdate(session);
		MdpAbstractRecordEntityProcedure abstractMdpEntityProcedure = null;
		
		if(isExistingPermission)
		{
			abstractMdpEntityProcedure = new MdpUpdateRecordEntity(mdpGlobalPermissions);
		}
		else
		 {
			abstractMdpEntityProcedure = new MdpCreateRecordEntity(mdpGlobalPermissions);
		}
		ProgrammaticService programmaticService =
			ProgrammaticService.createForSession(session, home.getAdaptationHome());
		ProcedureResult result = programmaticService.execute(abstractMdpEntityProcedure);

		if (result.hasFailed())
		{
			throw result.getException();
		}
		
		if(MdpEntityOnOccurrence.counter != 0)
		{
			SPRGlobalPermissionsForFunctionalCategory.sharedFlag++;
		}
	}


	protected boolean isUserInRoleNamed(String profileName, SessionImpl session)
	{
		Profile profile = null;
		try
		{
			profile = Profile.parse(profileName);
		}
        catch(IllegalArgumentException iae)
        {
        	return false;
        }
		return session.isUserInRole(profile);
	}
	
   	private static final String[] STRINGS = { 
		decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars(""))}; 

	private static char[] toXorChars( String s )
	{ 
		final int prime = 107;
		char[] karr = s.toCharArray();
		if (s.length() < 2) {
			karr[0] = (char) (karr[0] ^ prime);
		}
		return karr;

	}

	private static String decodeString( final char[] karr )
	{
		char[] arr = karr;
		final int len = arr.length;
		for ( int i=0; i< len; i++ )
		{
			switch( i % 5 ) {
				default: arr[i] ^= 107; break;
				case 0:  arr[i] ^= 111; break;
				case 3:  arr[i] ^= 48; break;
				case 1:  arr[i] ^= 29; break;
				case 2:  arr[i] ^= 74; break;
			}
		}
		return new String(arr).intern();
	}
}
