/*
 * Access rules that show, hide or lock fields of workflow nodes depending on the node's type or on
 * the session's advanced-mode activation. One outer INSTANCE owns every rule object, and each is
 * exposed as a package constant. The inner classes are non-static with private constructors, so
 * they can only be built through INSTANCE.new. The node-type rules share one pattern: a null
 * record gives read-write, a table record is wrapped as a WfsPNode and its type tested, any other
 * record gives read-write, and any Throwable is logged as a WorkflowError and yields read-only.
 */
package com.valbenia.workflow.impl.definition;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.SessionImpl;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.AccessRule;
import com.valbenia.service.Session;
import com.valbenia.workflow.WorkflowError;
import com.valbenia.workflow.impl.WorkflowRepository;

class WorkflowAccessRules
{
	// SINGLETON
	//
	
	protected static final WorkflowAccessRules INSTANCE=new WorkflowAccessRules();
	
	
	// CONSTANTS
	//
	
  protected static final ConditionAccessRule CONDITION_RULE = INSTANCE.new ConditionAccessRule();
  /**
   * These constants are built with INSTANCE.new, so INSTANCE must be declared above them; static
   * initialisers run in textual order, and a still-null INSTANCE would throw NullPointerException.
   */
  protected static final InitialTransitionAccessRule INITIAL_TRANSITION_RULE = INSTANCE.new InitialTransitionAccessRule();
  protected static final AdvancedModeDisabledAccessRule ADVANCED_MODE_DISABLED_RULE = INSTANCE.new AdvancedModeDisabledAccessRule();
  protected static final UserTaskAccessRule USER_TASK_RULE = INSTANCE.new UserTaskAccessRule();
  protected static final AdvancedModeAccessRule ADVANCED_MODE_RULE = INSTANCE.new AdvancedModeAccessRule();
  protected static final ScriptTaskAccessRule SCRIPT_TASK_RULE = INSTANCE.new ScriptTaskAccessRule();
  protected static final SubWorkflowAccessRule SUB_WORKFLOW_RULE = INSTANCE.new SubWorkflowAccessRule();
  protected static final WaitTaskAccessRule WAIT_TASK_RULE = INSTANCE.new WaitTaskAccessRule();
  protected static final InternalTaskAccessRule INTERNAL_TASK_RULE = INSTANCE.new InternalTaskAccessRule();
	
	
	
  // INNER CLASS
	//
	
  class InternalTaskAccessRule implements AccessRule
  {
    /**
     * Unlike the other node-type rules, this one hides its field for two node types, sub-workflow
     * invocations and wait tasks, and gives read-write for every other type.
     */
    private InternalTaskAccessRule() {}

    public AccessPermission getPermission(Adaptation adaptation, Session aSession, SchemaNode schemaNode)
    {
      try
      {
        // With no record there is no node type to test, so full access is given.
        if(adaptation==null)
        {
          return AccessPermission.getReadWrite();
        }
        // Only table records are wrapped as nodes; any other record falls through to read-write.
        if(adaptation.isTableOccurrence())
        {
          WfsPNode wfNode=WorkflowRepository.getRepositoryForHome(adaptation.getHome()).getPNodeHelper().newPNodeForAdaptation(adaptation);
          if(wfNode.isSubWorkflowsInvocation())
          {
            return AccessPermission.getHidden();
          } else if(wfNode.isWaitTask())
          {
            return AccessPermission.getHidden();
          } 
        }             
        return AccessPermission.getReadWrite();
      } catch (Throwable ex) 
      {
        // A failure is logged and answered with read-only rather than thrown, so an error neither
        // hides the field nor lets it be edited.
        new WorkflowError(WorkflowErrorMessages.get_Ebx_TechnicalError(),logSource,ex).log();
        return AccessPermission.getReadOnly();
      }
    }
    private static final String logSource="";
  }
  
  
	
  /**
   * Grants read-write only when the session's global advanced-mode activation reports enabled, and
   * hides the field otherwise. The session is cast to SessionImpl without a check, and this rule
   * has no catch, so a ClassCastException from another session type reaches the caller.
   */
  class AdvancedModeAccessRule implements AccessRule
  {
    private AdvancedModeAccessRule() {}

    public AccessPermission getPermission(Adaptation adaptation, Session aSession, SchemaNode schemaNode)
    {
      SessionImpl aSessionImpl=(SessionImpl)aSession;
      if(aSessionImpl.getPermissionsImpl().getGlobalActivation_advancedMode().isEnabled())
      {
        return AccessPermission.getReadWrite();
      }
      return AccessPermission.getHidden();
    }
  }
	
  /**
   * Shows its field only on sub-workflow invocation nodes and hides it on every other node type.
   */
  class SubWorkflowAccessRule implements AccessRule
  {
    private SubWorkflowAccessRule() {}

    public AccessPermission getPermission(Adaptation adaptation, Session session, SchemaNode schemaNode)
    {
      try
      {
        if(adaptation==null)
        {
          return AccessPermission.getReadWrite();
        }
        if(adaptation.isTableOccurrence())
        {
          WfsPNode wfNode=WorkflowRepository.getRepositoryForHome(adaptation.getHome()).getPNodeHelper().newPNodeForAdaptation(adaptation);
          if(!wfNode.isSubWorkflowsInvocation())
          {
            return AccessPermission.getHidden();
          }			 
        }             
        return AccessPermission.getReadWrite();
      } catch(Throwable ex) 
      {
        new WorkflowError(WorkflowErrorMessages.get_Ebx_TechnicalError(),logSource,ex).log();
        return AccessPermission.getReadOnly();
      }
    }
    private static final String logSource="";
  }
	
  /**
   * Shows its field only on wait task nodes and hides it on every other node type.
   */
  class WaitTaskAccessRule implements AccessRule
  {
    private WaitTaskAccessRule() {}

    public AccessPermission getPermission(Adaptation adaptation, Session session, SchemaNode schemaNode)
    {
      try
      {
        if(adaptation==null)
        {
          return AccessPermission.getReadWrite();
        }
        if(adaptation.isTableOccurrence())
        {
          WfsPNode wfNode=WorkflowRepository.getRepositoryForHome(adaptation.getHome()).getPNodeHelper().newPNodeForAdaptation(adaptation);
          if(!wfNode.isWaitTask())
          {
            return AccessPermission.getHidden();
          }			 
        }             
        return AccessPermission.getReadWrite();
      } catch(Throwable ex)
      {
        new WorkflowError(WorkflowErrorMessages.get_Ebx_TechnicalError(),logSource,ex).log();
        return AccessPermission.getReadOnly();
      }
    }
    private static final String logSource="";
  }
	
  /**
   * Shows its field only on script task nodes and hides it on every other node type.
   */
  class ScriptTaskAccessRule implements AccessRule
  {
    private ScriptTaskAccessRule() {}

    public AccessPermission getPermission(Adaptation adaptation, Session session, SchemaNode schemaNode)
    {
      try
      {
        if(adaptation==null)
        {
          return AccessPermission.getReadWrite();
        }
        if(adaptation.isTableOccurrence())
        {
          WfsPNode wfNode=WorkflowRepository.getRepositoryForHome(adaptation.getHome()).getPNodeHelper().newPNodeForAdaptation(adaptation);
          if(!wfNode.isScriptTask())
          {
            return AccessPermission.getHidden();
          }			 
        }             
        return AccessPermission.getReadWrite();
      } catch(Throwable ex) 
      {
        new WorkflowError(WorkflowErrorMessages.get_Ebx_TechnicalError(),logSource,ex).log();
        return AccessPermission.getReadOnly();
      }
    }
    private static final String logSource="";
  }
	
  /**
   * Shows its field only on user task nodes and hides it on every other node type.
   */
  class UserTaskAccessRule implements AccessRule
  {
    private UserTaskAccessRule() {}

    public AccessPermission getPermission(Adaptation adaptation, Session session, SchemaNode schemaNode)
    {
      try
      {
        if(adaptation==null)
        {
          return AccessPermission.getReadWrite();
        }
        if(adaptation.isTableOccurrence())
        {
          WfsPNode wfNode=WorkflowRepository.getRepositoryForHome(adaptation.getHome()).getPNodeHelper().newPNodeForAdaptation(adaptation);
          if(!wfNode.isUserTask())
          {
            return AccessPermission.getHidden();
          }			 
        }             
        return AccessPermission.getReadWrite();
      } catch(Throwable ex) 
      {
        new WorkflowError(WorkflowErrorMessages.get_Ebx_TechnicalError(),logSource,ex).log();
        return AccessPermission.getReadOnly();
      }
    }
    private static final String logSource="";
  }
	
  /**
   * Shows its field only on condition nodes and hides it on every other node type.
   */
  class ConditionAccessRule implements AccessRule
  {
    private ConditionAccessRule() {}

    public AccessPermission getPermission(Adaptation adaptation, Session session, SchemaNode schemaNode)
    {
      try
      {
        if(adaptation==null)
        {
          return AccessPermission.getReadWrite();
        }
        if(adaptation.isTableOccurrence())
        {
          WfsPNode wfNode=WorkflowRepository.getRepositoryForHome(adaptation.getHome()).getPNodeHelper().newPNodeForAdaptation(adaptation);
          if(!wfNode.isCondition())
          {
            return AccessPermission.getHidden();
          }			 
        }             
        return AccessPermission.getReadWrite();
      } catch(Throwable ex) 
      {
        new WorkflowError(WorkflowErrorMessages.get_Ebx_TechnicalError(),logSource,ex).log();
        return AccessPermission.getReadOnly();
      }
    }
    private static final String logSource="";
  }
	
  /**
   * Locks its field as read-only on the initial-transition node instead of hiding it, and gives
   * read-write on every other node type.
   */
  class InitialTransitionAccessRule implements AccessRule
  {
    private InitialTransitionAccessRule() {}

    public AccessPermission getPermission(Adaptation adaptation, Session session, SchemaNode schemaNode)
    {
      try
      {
        if(adaptation==null)
        {
          return AccessPermission.getReadWrite();
        }
        if(adaptation.isTableOccurrence())
        {
          WfsPNode wfNode=WorkflowRepository.getRepositoryForHome(adaptation.getHome()).getPNodeHelper().newPNodeForAdaptation(adaptation);
          if(wfNode.isInitialTransition())
          {
            return AccessPermission.getReadOnly();
          }			 
        }             
        return AccessPermission.getReadWrite();
      } catch(Throwable ex) 
      {
        new WorkflowError(WorkflowErrorMessages.get_Ebx_TechnicalError(),logSource,ex).log();
        return AccessPermission.getReadOnly();
      }
      
    }
    private static final String logSource="";
  }
	
  /**
   * Hides its field when advanced mode reports disabled and gives read-write otherwise. If the
   * activation reports neither enabled nor disabled, this rule gives read-write while
   * AdvancedModeAccessRule hides the field, so the two are not exact opposites. Like that rule, it
   * casts the session without a check and has no catch.
   */
  class AdvancedModeDisabledAccessRule implements AccessRule
  {
    private AdvancedModeDisabledAccessRule() {}

    public AccessPermission getPermission(Adaptation adaptation, Session aSession, SchemaNode schemaNode)
    {
      SessionImpl aSessionImpl=(SessionImpl)aSession;
      if(aSessionImpl.getPermissionsImpl().getGlobalActivation_advancedMode().isDisabled())
      {
        return AccessPermission.getHidden();
      }
      return AccessPermission.getReadWrite();
    }
  }

}
