/*
 * Attaches per-record access rules to nodes of the scheduler data model and supplies its dataset
 * label and documentation links. defineExtensions registers one rule on the six result table
 * fields, one on the cron table's next run field, and two on task table fields. Every rule first
 * checks isSchemaInstance and answers differently there than for real records. The task rules read
 * the record's TaskSpec: a preconfigured task hides its spec, and a system task hides its class
 * name, module and user name. The overridden flags tie the schema to a reserved home, compile it
 * in one pass and keep it under incremental validation.
 */
package com.valbenia.scheduler.repository;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinkToDocumentationContext;
import com.valbenia.i18n.LinksToDocumentationAdvanced;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaExtensionsContext;
import com.valbenia.schema.SchemaExtensionsForAdvancedIntegration;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.AccessRule;
import com.valbenia.service.Session;

import java.util.List;

/**
 * <p>
 * This class contains the business logic for the different paths of the engine data
 * model.
 * </p>
 *
 */
public final class SchedulerSchemaExtensions extends SchemaExtensionsForAdvancedIntegration
{
  /**
   * Full result table paths of the duration and report fields, compared with node paths by the
   * result table rule.
   */
  private static final Path durationFieldPath = SchedulerAdaptationPaths._resultTablePath.add(SchedulerAdaptationPaths._durationPath); 
  private static final Path reportFieldPath = SchedulerAdaptationPaths._resultTablePath.add(SchedulerAdaptationPaths._reportPath); 
  
  /**
   * Records whose spec is null stay read-write, as does the schema instance. A non-null spec is
   * hidden only when it reports a preconfigured task.
   */
  private static final AccessRule preconfiguredTaskRule = new AccessRule()
  {
    public AccessPermission getPermission(Adaptation adaptationInstance,Session aSession, SchemaNode theSchemaNode)
    {
      if(adaptationInstance.isSchemaInstance())
        return AccessPermission.getReadWrite();
      TaskSpec spec = (TaskSpec)adaptationInstance.get(SchedulerAdaptationPaths._specPath);
      if(spec==null)
        return AccessPermission.getReadWrite();
      if(spec.isPreconfiguredTask())
        return AccessPermission.getHidden();
      return AccessPermission.getReadWrite();
    }
  };
  
  /**
   * Same decisions as preconfiguredTaskRule but keyed on isSystemTask. The spec is read from the
   * record whatever node the rule is attached to.
   */
  private static final AccessRule systemTaskRule = new AccessRule()
  {
    public AccessPermission getPermission(Adaptation adaptationInstance,Session aSession, SchemaNode theSchemaNode)
    {
      if(adaptationInstance.isSchemaInstance())
        return AccessPermission.getReadWrite();
      TaskSpec spec = (TaskSpec)adaptationInstance.get(SchedulerAdaptationPaths._specPath);
      if(spec==null)
        return AccessPermission.getReadWrite();
      if(spec.isSystemTask())
        return AccessPermission.getHidden();
      return AccessPermission.getReadWrite();
    }
  };

  /**
   * The reference is ignored; every dataset gets the label SchedulerHomeSpec.getHomeLabel also
   * uses.
   */
  public UserMessage getDataSetLabel(AdaptationReference reference)
  {
    return CoreMessages.get_DataSet_Scheduler_Label();
  }

  public void defineExtensions(SchemaExtensionsContext pContext)
  {
    boolean debug = TaskSpec.countingEnabled;
    /** Hide result informations in creation */
    final AccessRule ACCESS_RULE_RESULT_TABLE = new AccessRule()
    {
      // On the schema instance, duration and report are hidden and the other result fields are
      // read-write. On real result records every field is read-only, and report is hidden when its
      // list is null or empty. Example: a record with an empty report shows start, end and status
      // read-only and hides report.
      public AccessPermission getPermission(Adaptation adaptation, Session session, SchemaNode node)
      {
        if(adaptation.isSchemaInstance())
        {
          if(node.getPathInSchema().equals(durationFieldPath))
          {
            return AccessPermission.getHidden();
          }
          if(node.getPathInSchema().equals(reportFieldPath))
          {
            return AccessPermission.getHidden();
          }
          return AccessPermission.getReadWrite();
        }
      
        if(node.getPathInSchema().equals(reportFieldPath))
        {
          List<?> content = (List<?>)adaptation.getList(node.getPathInAdaptation());
          
          if(content == null || content.isEmpty())
          {
            return AccessPermission.getHidden();
          }
        }
        
        return AccessPermission.getReadOnly();
      };
    };
    
    // All six result fields share this rule, so start, cron, end and status become read-only on
    // existing results.
    pContext.setAccessRuleOnNode(SchedulerAdaptationPaths._resultTablePath.add(SchedulerAdaptationPaths._startPath),ACCESS_RULE_RESULT_TABLE);
    pContext.setAccessRuleOnNode(SchedulerAdaptationPaths._resultTablePath.add(SchedulerAdaptationPaths._cronPath),ACCESS_RULE_RESULT_TABLE);
    pContext.setAccessRuleOnNode(SchedulerAdaptationPaths._resultTablePath.add(SchedulerAdaptationPaths._endPath),ACCESS_RULE_RESULT_TABLE);
    pContext.setAccessRuleOnNode(SchedulerAdaptationPaths._resultTablePath.add(SchedulerAdaptationPaths._statusPath),ACCESS_RULE_RESULT_TABLE);
    pContext.setAccessRuleOnNode(SchedulerAdaptationPaths._resultTablePath.add(SchedulerAdaptationPaths._durationPath),ACCESS_RULE_RESULT_TABLE);
    pContext.setAccessRuleOnNode(SchedulerAdaptationPaths._resultTablePath.add(SchedulerAdaptationPaths._reportPath),ACCESS_RULE_RESULT_TABLE);
    
    final AccessRule ACCESS_RULE_NEXT_RUN = new AccessRule()
    {
      @Override
      public AccessPermission getPermission(Adaptation record, Session session, SchemaNode node)
      {
        // Next run is shown only for activated entries, consistent with TaskNextRun, which returns
        // null for inactive ones.
        if(record.isSchemaInstance() || record.get_boolean(SchedulerAdaptationPaths._cronActivatedPath))
        {
          return AccessPermission.getReadWrite();
        }
        return AccessPermission.getHidden();
      }
    };
    pContext.setAccessRuleOnNode(SchedulerAdaptationPaths._cronTablePath.add(SchedulerAdaptationPaths._nextRunPath),ACCESS_RULE_NEXT_RUN);
    // The two task flags hide different fields: the preconfigured flag hides the spec itself,
    // while the system flag hides class name, module and user name.
    pContext.setAccessRuleOnNode(SchedulerAdaptationPaths._taskTablePath.add(SchedulerAdaptationPaths._specPath),preconfiguredTaskRule);
    pContext.setAccessRuleOnNode(SchedulerAdaptationPaths._taskTablePath.add(SchedulerAdaptationPaths._classNamePath),systemTaskRule);
    pContext.setAccessRuleOnNode(SchedulerAdaptationPaths._taskTablePath.add(SchedulerAdaptationPaths._modulePath),systemTaskRule);
    pContext.setAccessRuleOnNode(SchedulerAdaptationPaths._taskTablePath.add(SchedulerAdaptationPaths._userNamePath),systemTaskRule);
    if (MdpEntityOnOccurrence.flagCount != 0)
    {
      TaskSpec.countingEnabled = !debug;
    }
  }
  
  /**
   * The three flags below tell the framework this schema depends on a reserved home, is compiled
   * as a whole, and still takes part in incremental validation.
   */
  @Override
  public boolean isDependentOnReservedHome()
  {
    return true;
  }
  
  @Override
  public boolean isSchemaToCompileInOneShot()
  {
    return true;
  }
  
  @Override
  public boolean isNotConcernedByIncrementalValidation()
  {
    return false;
  }
  
  @Override
  public LinkToDocumentation getLinkToDocumentation(LinkToDocumentationContext context)
  {
    SchemaNode node = context.getSelectedRecordNode();
    // With no selected record node the general scheduler page is returned. The cron expression
    // page is used only when the selected node is the schedule table.
    if (node == null)
      return LinksToDocumentationAdvanced.ENGINE.SCHEDULER;
    // cron expression link
    if(node.getPathInSchema() == SchedulerAdaptationPaths._scheduleTablePath)
    {
      return LinksToDocumentationAdvanced.ENGINE.SCHEDULER_CRONEXPRESSION;
    }
    return LinksToDocumentationAdvanced.ENGINE.SCHEDULER;
  }
}
