package com.valbenia.workflow.beans;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.xpath.XPathUtils;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.Severity;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.i18n.module.BuiltInMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.service.OperationException;
import com.valbenia.service.ValidationReport;
import com.valbenia.view.xpath.utils.XPathExpressionUtils;
import com.valbenia.workflow.ConditionBeanContext;

import java.util.List;

/**
 Checks if a branch has no item of the given severity or more (error by default) in its validation reports.
 */
public final class ConditionIsBranchValid extends ConditionBuiltIn
{
  protected String branchName;
  private String adaptationName;
  private String xpath;
  protected String severity;
  
  // ====================================================

  /**
   Default constructor.
   */
  public ConditionIsBranchValid()
  {
    super();
  }

  /**
   Gets the adaptation name to check.
   @return an adaptation name.
   */
  public String getAdaptationName()
  {
    return adaptationName;
  }

  /**
   Sets the adaptation name to check.
   @param adaptationName an adaptation name.
   */
  public void setAdaptationName(String adaptationName)
  {
    this.adaptationName = adaptationName;
  }

  /**
   Gets the branch name to check.
   @return the branch name.
   */
  public String getBranchName()
  {
    return branchName;
  }

  /**
   Sets the branch name to check.
   @param branchName the branch name.
   */
  public void setBranchName(String branchName)
  {
    this.branchName = branchName;
  }

  /**
   Gets the severity from which the validation report item is subject to this condition.
   @return the severity.
   @see Severity
   */
  public String getSeverity()
  {
    return severity;
  }

  /**
   Sets the severity from which the validation report item is subject to this condition.
   @param severity the severity.
   @see Severity
   */
  public void setSeverity(String severity)
  {
    this.severity = severity;
  }
  
  /**
   Gets the XPath expression to filter a single table or record, when resolving the 
   adaptation's validation report.
   @return the XPath expression.
   @see AdaptationTable#getValidationReport
   @see Adaptation#getValidationReport
   */
  public String getXpath()
  {
    return xpath;
  }

  /**
   Sets the XPath expression to filter a single table or record, when resolving the 
   adaptation's validation report.
   @param xpath the XPath expression.
   @see AdaptationTable#getValidationReport
   @see Adaptation#getValidationReport
   */
  public void setXpath(String xpath)
  {
    this.xpath = xpath;
  }

  @Override
  protected boolean isConditionMet(ConditionBeanContext context) throws OperationException
  {
    final AdaptationHome home = findHome(context);
    
    // -- resolve optional parameters
    final Adaptation adaptation = findAdaptation(home);
    
    final Severity severityObj = resolveSeverity();
    
    if (adaptation != null)
    {
      final ValidationReport vr = resolveValidationReport(adaptation);
      return !vr.hasItemsOfSeverityOrMore(severityObj);
    }

    return home.getValidationReportsMap(severityObj).isEmpty();
  }

  @Override
  protected void validateParameters(ConditionBeanContext context) throws OperationException
  {
    if (StringUtils.isEmpty(branchName))
    {
      throw OperationException.createError( 
        WorkflowErrorMessages.get_Workflow_ScriptTask_Param_Required(
          BuiltInMessages.get_Library_Condition_IsBranchValid_Properties_BranchName_Label()));
    }
    
    final AdaptationHome home = findHome(context);
    if (home == null)
    {
      throw OperationException.createError( 
        WorkflowErrorMessages.get_Workflow_ScriptTask_Branch_NotFound(branchName));
    }
    
    try
    {
      resolveSeverity();
    }
    catch (IllegalArgumentException ex)
    {
      throw OperationException.createError( 
        WorkflowErrorMessages.get_Workflow_Condition_SeverityNotValid(severity));
    }
    
    if (!StringUtils.isEmpty(adaptationName))
    {
      final Adaptation adaptation = findAdaptation(home);
      if (adaptation == null)
      {
        throw OperationException.createError( 
          WorkflowErrorMessages.get_Workflow_Condition_AdaptationNotFound(adaptationName));
      }
    }
  }

  // ====================================================
  
  private ValidationReport resolveValidationReport(Adaptation adaptation) throws OperationException
  {
    if (!StringUtils.isEmpty(xpath))
    {
      final AdaptationTable table = adaptation.getTable(XPathUtils.getTablePath(xpath));
      if (table == null)
      {
        throw OperationException.createError( 
          WorkflowErrorMessages.get_Workflow_Condition_XpathNotValid(xpath));
      }
      
      final String predicate = XPathExpressionUtils.extractPredicateExpression(xpath);
      
      if (StringUtils.isEmpty(predicate))
      {
        return table.getValidationReport();
      }

      final List<Adaptation> records = table.selectOccurrences(predicate);
      if (records.size() == 1)
      {
        return records.get(0).getValidationReport();  
      }
      throw OperationException.createError( 
        WorkflowErrorMessages.get_Workflow_Condition_XpathNotValid(xpath));
    }
    
    return adaptation.getValidationReport();
  }

  private AdaptationHome findHome(ConditionBeanContext context)
  {
    return context.getRepository().lookupHome(HomeKey.forBranchName(branchName));
  }
  
  private Severity resolveSeverity()
  {
    if (StringUtils.isEmpty(severity))
    {
      return Severity.ERROR;
    }
    return Severity.parseFlag(severity);
  }

  private Adaptation findAdaptation(AdaptationHome home)
  {
    if (home == null)
    {
      return null;
    }
    if (StringUtils.isEmpty(adaptationName))
    {
      return null;
    }
    
    return home.findAdaptationOrNull(AdaptationName.forName(adaptationName));
  }
}
