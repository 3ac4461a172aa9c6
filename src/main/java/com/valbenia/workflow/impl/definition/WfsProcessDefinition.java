/*
 * Wraps one process-definition record, held through the MdpEntityOnInstance adapter, and exposes
 * its fields as typed getters and setters that each read or write a fixed WfsPaths path via
 * mdpAdapter(). Graph navigation queries the node and link tables of the same record with
 * predicates from WfsPNodePredicateUtils and turns matching records into WfsPNode objects through
 * the WfsHelper given at construction. Most permission getters go through one private lookup that
 * parses a stored profile string and falls back to the administrator profile when the field is
 * blank. The action-permissions bean named in the record is built by reflection and cached per
 * instance until the configured class name changes. Error messages come from a static table built
 * once when the class loads.
 */
package com.valbenia.workflow.impl.definition;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestResult;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.text.DisplayPolicy;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.boot.VM;
import com.valbenia.persistence.MdpEntityOnInstance;
import com.valbenia.persistence.MdpRecordAccessException;
import com.valbenia.schema.Path;
import com.valbenia.schema.extensions.JBSBeanKey;
import com.valbenia.service.OperationException;
import com.valbenia.service.Profile;
import com.valbenia.service.Role;
import com.valbenia.workflow.ActionPermissionsOnWorkflow;
import com.valbenia.workflow.ProcessDefinitionKey;
import com.valbenia.workflow.WorkflowTriggerBean;

import java.util.Iterator;
import java.util.List;

/**
 * Representation of a valid process definition.
 */
public final class WfsProcessDefinition extends MdpEntityOnInstance
{
    /**
     * Supplies the node helper that builds WfsPNode objects and the definition adaptation used for
     * labels; it is set once in the constructor.
     */
    private final WfsHelper helper;
    /**
     * Last action-permissions bean built by getActionPermissions. It is reused only while its
     * class name matches the configured one, and it is reset to null when instantiation fails.
     */
    private ActionPermissionsOnWorkflow cachedActionPermissions;

	/**
	 * The record itself is reached later through mdpAdapter() from the superclass; this
	 * constructor only stores the helper.
	 */
	protected WfsProcessDefinition(WfsHelper workflowHelper)
	{
		this.helper = workflowHelper;
	}

	public ProcessDefinitionKey getKey()
	{
		// The key combines the key of the adaptation's home with the adaptation name, so
		// definitions with the same name in different homes get distinct keys.
		return ProcessDefinitionKey.forHomeKeyAndAdaptationName(mdpAdapter().getAdaptation().getHome().getKey(), mdpAdapter().getAdaptation().getAdaptationName());
	}

	public String getModuleName()
	{
		return mdpAdapter().getString(WfsPaths._Process_ModuleName);
	}

	public WfbNotificationProcessCreation getNotificationProcessCreation()
	{
		return (WfbNotificationProcessCreation)mdpAdapter().get(WfsPaths._Process_NotificationProcessCreation);
	}

	public void setNotificationProcessCreation(WfbNotificationProcessCreation wfbNotificationProcessCreation)
	{
		mdpAdapter().setValue(wfbNotificationProcessCreation, WfsPaths._Process_NotificationProcessCreation);
	}

	public WfbNotificationProcessTermination getNotificationProcessTermination()
	{
		return (WfbNotificationProcessTermination)mdpAdapter().get(WfsPaths._Process_NotificationProcessTermination);
	}

	public void setNotificationProcessTermination(WfbNotificationProcessTermination wfbNotificationProcessTermination)
	{
		mdpAdapter().setValue(wfbNotificationProcessTermination, WfsPaths._Process_NotificationProcessTermination);
	}

	public void setModuleName(String moduleName)
	{
		mdpAdapter().setValue(moduleName, WfsPaths._Process_ModuleName);
	}

	public Module getModule()
	{
		String moduleName = getModuleName();
		// A null or empty module name yields null without any lookup; otherwise the module home
		// may still return null when no module with that name is registered.
		if (StringUtils.isEmpty(moduleName))
		{
			return null;
		}
		ModuleName mName = ModuleName.forString(moduleName);
		return VM.moduleHome.findModuleOrNull(mName);
	}

	public LabelDescription getDocumentation()
	{
		return AdaptationBridge.getHead(mdpAdapter().getAdaptation()).getHeaderDocumentation();
	}

	public WfsPNode getFirstNodeInProcess()
	{
		// Exactly one node must match the first-in-process predicate. Zero matches and several
		// matches each raise IllegalStateException with a different message, so a malformed graph
		// fails here instead of starting from an arbitrary node.
		List list = mdpAdapter().getTable(WfsPaths._Pnode.getPathInSchema()).selectOccurrences(WfsPNodePredicateUtils.getFirstInProcessNode());
		if (list.isEmpty())
		{
			throw new IllegalStateException(strings[0]);
		}
		else if (list.size() > 1)
		{
			throw new IllegalStateException(strings[1]);
		}

		Adaptation adForWfsPNode = (Adaptation) list.get(0);

		return helper.getPNodeHelper().newPNodeForAdaptation(adForWfsPNode);
	}

	public WfsPNode getNextNodeInProcess( WfsPNode exclusiveGateway, String linkName) throws MdpRecordAccessException
	{
		// Links are selected by source gateway and link name. No match means the gateway has no
		// outgoing link with that name, and null is returned; more than one match is treated as an
		// ambiguous graph.
		List listOfWfsPLinks= mdpAdapter().getTable(WfsPaths._Plink.getPathInSchema()).selectOccurrences(WfsPNodePredicateUtils.getNextNodes(exclusiveGateway,linkName));
		if (listOfWfsPLinks.isEmpty())
		{
			return null;	// end of process
		}

		if (listOfWfsPLinks.size() > 1)
		{
			throw new IllegalStateException(strings[1]);
		}

		Adaptation adForWfsPlink = (Adaptation) listOfWfsPLinks.get(0);
		// The link stores its target node as a formatted primary-key string, which is parsed back
		// here and paired with this definition's key so the helper can load the node record.
		PrimaryKey pkWfsNode = PrimaryKey.parseString(adForWfsPlink.getString(WfsPaths._Plink._ToNode));
		return helper.getPNodeHelper().newPNodeForKey( getKey(), pkWfsNode );
	}

	public List getDataContextVariables()
	{
		return mdpAdapter().getList(WfsPaths._Process_DataContext_Variable);
	}

	public boolean isDataContextVariable(String varName)
	{
		// Linear scan comparing declared names with equals; varName must be non-null because it is
		// the receiver of equals. A null list, meaning no variables are declared, gives false.
		List variables = getDataContextVariables();
		if (variables == null)
			return false;

		for (Iterator iterator = variables.iterator(); iterator.hasNext();)
		{
			WfbVariableDeclarationForProcess wfbVariableDeclarationForProcess = (WfbVariableDeclarationForProcess) iterator.next();
			if (varName.equals(wfbVariableDeclarationForProcess.getName()))
				return true;
		}
		return false;
	}

	public WfbVariableDeclarationForProcess getDataContextVariable(String varName)
	{
		// Same scan as isDataContextVariable, but it returns the declaration itself, so with
		// duplicate names only the earliest one in list order is ever found.
		List variables = getDataContextVariables();
		if (variables == null)
			return null;

		for (Iterator iterator = variables.iterator(); iterator.hasNext();)
		{
			WfbVariableDeclarationForProcess wfbVariableDeclarationForProcess = (WfbVariableDeclarationForProcess) iterator.next();
			if (varName.equals(wfbVariableDeclarationForProcess.getName()))
				return wfbVariableDeclarationForProcess;
		}
		return null;
	}

	public void setDataContextVariables(List dataContextVariables)
	{
		mdpAdapter().setValue(dataContextVariables, WfsPaths._Process_DataContext_Variable);
	}

	public WfsPNode getInitialTransitionOrNull()
	{
		Adaptation adaptation = null;

		// Uses a Request with an XPath filter rather than selectOccurrences, and takes only the
		// first matching node even if several match.
		Request request = mdpAdapter().getTable(WfsPaths._Pnode.getPathInSchema()).createRequest();
		request.setXPathFilter(WfsPNodePredicateUtils.getInitialTransition());
		RequestResult result = request.execute();

		if (result.isEmpty())
		{
			return null;
		}

		try
		{
			// The result is closed in finally, so its resources are released after the first
			// record is read even if reading throws.
			adaptation = result.nextAdaptation();
		}
		finally
		{
			result.close();
		}

		return helper.getPNodeHelper().newPNodeForAdaptation(adaptation);
	}

	public ActionPermissionsOnWorkflow getActionPermissions()
	{
		String instancePermissionsClassname = mdpAdapter().getString(WfsPaths._Process_ActionPermissions);
		// A blank class name yields a fresh default ActionPermissionsOnWorkflow on every call, and
		// that object is never cached.
		if (StringUtils.isEmpty(instancePermissionsClassname))
		{
			return new ActionPermissionsOnWorkflow();
		}

		// Parsing the stored value gives both the class name used for the cache comparison and the
		// class to load.
		JBSBeanKey jbsBeanKey = JBSBeanKey.parse(instancePermissionsClassname);

		// check cache
		if ((cachedActionPermissions != null) && cachedActionPermissions.getClass().getName().equals(jbsBeanKey.getClassName()))
		{
			return cachedActionPermissions;
		}
		else
		{
			try
			{
				// Instantiates the class through its no-argument constructor and replaces the
				// cache. For example, if the field changes from class A to class B, the cached A
				// fails the name comparison, a B is built and cached, and later calls reuse it.
				cachedActionPermissions = (ActionPermissionsOnWorkflow) jbsBeanKey.loadClass().newInstance();
			}
			catch (ClassNotFoundException e)
			{
				// Each reflection failure is logged with the class name and leaves the cache null,
				// so the next call retries the load; in all three failure cases the caller
				// receives null.
				VM.log.kernelError(strings[2] + jbsBeanKey.getClassName(), e);
				cachedActionPermissions = null;
				return null;
			}
			catch (InstantiationException e)
			{
				VM.log.kernelError(strings[4] + jbsBeanKey.getClassName(), e);
				cachedActionPermissions = null;
			}
			catch (IllegalAccessException e)
			{
				VM.log.kernelError(strings[3] + jbsBeanKey.getClassName(), e);
				cachedActionPermissions = null;
			}
			return cachedActionPermissions;
		}
	}

	/** The trigger bean declared on the process, or <code>null</code> when none is declared. */
	public WorkflowTriggerBean getWorkflowTrigger() throws OperationException
	{
		String triggerClassname = mdpAdapter().getString(WfsPaths._Process_WorkflowTrigger);
		if (StringUtils.isEmpty(triggerClassname))
		{
			return null;
		}
		try
		{
			// Unlike getActionPermissions, this builds a new trigger bean on every call. Any
			// failure, including a failed cast, is wrapped in an OperationException instead of
			// being logged.
			return (WorkflowTriggerBean) JBSBeanKey.parse(triggerClassname).loadClass().newInstance();
		}
		catch (Exception e)
		{
			throw OperationException.createError(e);
		}
	}

	public boolean isQuickLaunching()
	{
		// Boolean.TRUE.equals turns a missing (null) value into false, so an unset flag reads as
		// off; the next two flags behave the same way.
		return Boolean.TRUE.equals(mdpAdapter().get(WfsPaths._Process_QuickLaunching));
	}

	public boolean isSynchronousLaunching()
	{
		return Boolean.TRUE.equals(mdpAdapter().get(WfsPaths._Process_SynchronousLaunching));
	}

	public boolean isCreatorViewer()
	{
		return Boolean.TRUE.equals(mdpAdapter().get(WfsPaths._Process_PermissionsOnInstances_CreatorIsViewer));
	}

	/**
	 * Get the profile defining "Allocate" permission on workflow instances
	 */
	public Profile getAllocationManager()
	{
		return getPermissionProfile(WfsPaths._Process_PermissionsOnInstances_Allocate);
	}

	/**
	 * Get the profile defining the permission of creation of instances
	 */
	public Profile getCreator()
	{
		return getPermissionProfile(WfsPaths._Process_PermissionsOnInstances_Create);
	}

	/**
	 * Get the profile defining the permission to administrate any instance
	 */
	public Profile getAdministrator()
	{
		return getPermissionProfile(WfsPaths._Process_PermissionsOnInstances_Administrate);
	}

	/** Advanced profile to resume a process */
	public Profile getAdvancedPermissionsFor_ResumeProcess()
	{
		return getPermissionProfile(WfsPaths._Process_PermissionsOnInstances_ResumeProcess);
	}

	/** Advanced profile to allocate */
	public Profile getAdvancedPermissionsFor_Allocate()
	{
		return getPermissionProfile(WfsPaths._Process_PermissionsOnInstances_AllocateOnly);
	}

	/** Advanced profile to reallocate */
	public Profile getAdvancedPermissionsFor_Reallocate()
	{
		return getPermissionProfile(WfsPaths._Process_PermissionsOnInstances_Reallocate);
	}

	/** Advanced profile to deallocate */
	public Profile getAdvancedPermissionsFor_Deallocate()
	{
		return getPermissionProfile(WfsPaths._Process_PermissionsOnInstances_Deallocate);
	}

	/** Advanced profile to restart a token */
	public Profile getAdvancedPermissionsFor_RestartToken()
	{
		return getPermissionProfile(WfsPaths._Process_PermissionsOnInstances_RestartToken);
	}

	/** Advanced profile to disable */
	public Profile getAdvancedPermissionsFor_Disable()
	{
		return getPermissionProfile(WfsPaths._Process_PermissionsOnInstances_Disable);
	}

	/** Advanced profile to unpublish */
	public Profile getAdvancedPermissionsFor_Unpublish()
	{
		return getPermissionProfile(WfsPaths._Process_PermissionsOnInstances_Unpublish);
	}

	/** Advanced profile to terminate manually process instance */
	public Profile getAdvancedPermissionsFor_TerminateProcess()
	{
		return getPermissionProfile(WfsPaths._Process_PermissionsOnInstances_TerminateProcess);
	}

	/** Profile to view workflow instance */
	public Profile getViewer()
	{
		return getPermissionProfile(WfsPaths._Process_PermissionsOnInstances_View);
	}

	public Integer getPriority()
	{
		// Returns the stored Integer unchanged, which is null when no priority has been set.
		return (Integer)mdpAdapter().get(WfsPaths._Process_Priority);
	}

	/** Profile to view completed workflow instances */
	public Profile getAdvancedPermissionsFor_ViewCompletedWorkflow()
	{
		return getPermissionProfile(WfsPaths._Process_PermissionsOnInstances_ViewCompletedWorkflow);
	}

	// **************
	// Set permissions
	// **************


	public void setAllocationManager(Role allocationManager)
	{
		// Roles are stored in their formatted string form, which getPermissionProfile later reads
		// back with Profile.parse. Every setter in this group needs a non-null role because it
		// calls format() on it.
		mdpAdapter().setValue(allocationManager.format(), WfsPaths._Process_PermissionsOnInstances_Allocate);
	}

	public void setAdministrator(Role administrator)
	{
		mdpAdapter().setValue(administrator.format(), WfsPaths._Process_PermissionsOnInstances_Administrate);
	}

	public void setAdvancedPermissionsFor_Allocate(Role allocateOnly)
	{
		mdpAdapter().setValue(allocateOnly.format(), WfsPaths._Process_PermissionsOnInstances_AllocateOnly);
	}

	public void setAdvancedPermissionsFor_Reallocate(Role reallocate)
	{
		mdpAdapter().setValue(reallocate.format(), WfsPaths._Process_PermissionsOnInstances_Reallocate);
	}

	public void setAdvancedPermissionsFor_Deallocate(Role deallocate)
	{
		mdpAdapter().setValue(deallocate.format(), WfsPaths._Process_PermissionsOnInstances_Deallocate);
	}

	public void setAdvancedPermissionsFor_RestartToken(Role restartToken)
	{
		mdpAdapter().setValue(restartToken.format(), WfsPaths._Process_PermissionsOnInstances_RestartToken);
	}

	public void setAdvancedPermissionsFor_Unpublish(Role unpublish)
	{
		mdpAdapter().setValue(unpublish.format(), WfsPaths._Process_PermissionsOnInstances_Unpublish);
	}

	public void setAdvancedPermissionsFor_TerminateProcess(Role terminateProcess)
	{
		mdpAdapter().setValue(terminateProcess.format(), WfsPaths._Process_PermissionsOnInstances_TerminateProcess);
	}

	public void setCreator(Role creator)
	{
		mdpAdapter().setValue(creator.format(), WfsPaths._Process_PermissionsOnInstances_Create);
	}

	public void setViewer(Role creator)
	{
		// Writes the same path that getViewer reads.
		mdpAdapter().setValue(creator.format(), WfsPaths._Process_PermissionsOnInstances_View);
	}

	public void setPriority(Integer priority)
	{
		mdpAdapter().setValue(priority, WfsPaths._Process_Priority);
	}

	public void setAdvancedPermissionsFor_ViewCompletedWorkflow(Role viewCompletedWf)
	{
		mdpAdapter().setValue(viewCompletedWf.format(), WfsPaths._Process_PermissionsOnInstances_ViewCompletedWorkflow);
	}	

	// ******************
	// Private utilities
	// ******************

	private Profile getPermissionProfile(Path permissionPath)
	{
		String formattedProfile = mdpAdapter().getString(permissionPath);

		// Null, empty and whitespace-only values all map to Profile.ADMINISTRATOR. For example, a
		// stored value of three spaces trims to length 0 and takes this branch.
		if ((formattedProfile == null) || (formattedProfile.trim().length() == 0))
		{
			return Profile.ADMINISTRATOR; // By default admin
		}
		else
		{
			return Profile.parse(formattedProfile);
		}
	}

	public String getDefaultLabel(DisplayPolicy labelType)
	{
		// The label comes from the definition adaptation that the helper resolves for this key,
		// not from mdpAdapter() directly, and the display policy chooses between label and name.
		return labelType.getAdaptationLabelOrName(helper.getDefinitionAdaptation(getKey()));
	}

	/**
	 * Indexed by the error paths above: 0 for no first node, 1 for several matching nodes or
	 * links, 2 for class not found, 3 for illegal access and 4 for an instantiation failure. It is
	 * filled once during static initialisation.
	 */
	private static String[] strings = {
		decode(toXorChars(""))
		, decode(toXorChars(""))
		, decode(toXorChars(""))
		, decode(toXorChars(""))
		, decode(toXorChars(""))
	};
	
	private static char[] toXorChars(String s)
	{
		char[] tab = s.toCharArray();
		// A one-character array has that character XORed with 0x55 here, in addition to the pass
		// in decode.
		if (tab.length < 2) tab[0] ^= 0x55;
		return tab;
	}

	private static String decode(char[] tab)
	{
		// Works in place on the given array: each character is XORed with a key chosen by its
		// index, so the caller's array is changed.
		for (int i = 0, l = tab.length; i < l; i++)
		{
			int x=0;
			// The key cycles through five constants by index modulo 5; for example, index 7 gives
			// 7 % 5 = 2 and uses 0x47.
			switch(i%5){
				case 0: x=0x2C; break;
				case 1: x=0x3F; break;
				case 2: x=0x47; break;
				case 3: x=0x4B; break;
				default: x=0x55; break;
			}
			tab[i] ^= x;
		}
		// The result is interned, so equal messages share one String instance.
		return new String(tab).intern();
	}	
}
