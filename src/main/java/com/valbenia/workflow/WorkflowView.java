package com.valbenia.workflow;

import com.daldador.base.misc.OToString;

/**
 Pre-defined views for a workflow.
 @see WorkflowMode
 */
public final class WorkflowView
{
  /** Inbox view. */
  public static final WorkflowView INBOX = new WorkflowView(fromXorChars(toXorChars("")));
  /** Workflow launcher view. */
  public static final WorkflowView LAUNCHER = new WorkflowView(fromXorChars(toXorChars("")));
  /** Monitoring of workflow publications. */
  public static final WorkflowView MONITORING_PUBLICATIONS = new WorkflowView(fromXorChars(toXorChars("")));
  /** Monitoring of workflow instances. */
  public static final WorkflowView MONITORING_WORKFLOWS = new WorkflowView(fromXorChars(toXorChars("")));
  /** Monitoring of work items. */
  public static final WorkflowView MONITORING_WORKITEMS = new WorkflowView(fromXorChars(toXorChars("")));
  /** Monitoring of completed workflows. */
  public static final WorkflowView COMPLETED_WORKFLOWS = new WorkflowView(fromXorChars(toXorChars("")));

  // ==================================================================

  private final String value;

  private WorkflowView(String value)
  {
    this.value = value;
  }

  /**
   Parse a string in input and returns the corresponding workflow view.
   @param value String.
   @return a workflow view.
   */
  public static final WorkflowView parse(String value)
  {
    if (INBOX.format().equals(value))
    {
      return INBOX;
    }
    if (LAUNCHER.format().equals(value))
    {
      return LAUNCHER;
    }
    if (MONITORING_PUBLICATIONS.format().equals(value))
    {
      return MONITORING_PUBLICATIONS;
    }
    if (MONITORING_WORKFLOWS.format().equals(value))
    {
      return MONITORING_WORKFLOWS;
    }
    if (MONITORING_WORKITEMS.format().equals(value))
    {
      return MONITORING_WORKITEMS;
    }
    if (COMPLETED_WORKFLOWS.format().equals(value))
    {
      return COMPLETED_WORKFLOWS;
    }
    return null;
  }

  /**
   Formats this workflow view.
   @return the string representation of this workflow view.
   */
  public final String format()
  {
    return value;
  }

  /**
   Indicates if this workflow view is the Inbox view.
   @return true if this value is the Inbox view, false otherwise.
   */
  public final boolean isInbox()
  {
    return value.equals(INBOX.format());
  }
  
  /**
   Indicates if this workflow view is the Workflow/publication Launcher view.
   @return true if this value is the Workflow/publication Launcher view, false otherwise.
   */
  public final boolean isLauncher()
  {
    return value.equals(LAUNCHER.format());
  }
  
  /**
   Indicates if this workflow view is the Monitoring Publications view.
   @return true if this value is the Monitoring Publications view, false otherwise.
   */
  public final boolean isMonitoringPublications()
  {
    return value.equals(MONITORING_PUBLICATIONS.format());
  }
  
  /**
   Indicates if this workflow view is the Monitoring Workflows view.
   @return true if this value is the Monitoring Workflows view, false otherwise.
   */
  public final boolean isMonitoringWorkflows()
  {
    return value.equals(MONITORING_WORKFLOWS.format());
  }
  
  /**
   Indicates if this workflow view is the Monitoring WorkItems view.
   @return true if this value is the Monitoring WorkItems view, false otherwise.
   */
  public final boolean isMonitoringWorkItems()
  {
    return value.equals(MONITORING_WORKITEMS.format());
  }
  
  /**
   Indicates if this workflow view is the Completed Workflows view.
   @return true if this value is the Completed Workflows view, false otherwise.
   */
  public final boolean isCompletedWorkflows()
  {
    return value.equals(COMPLETED_WORKFLOWS.format());
  }
  
  @Override
  public String toString()
  {
    return new OToString(this).appendItem(value).finish();
  }
  
  // ==============================================
  
  private static char[] toXorChars(String s)
  {
    final char[] chars = s.toCharArray();
    if (chars.length < 2)
    {
      chars[0] = (char)(((int)chars[0]) ^ 0x14);
    }
    return chars;
  }

  // decodes an encoded constant with a rotating five-value XOR key
  private static String fromXorChars(char[] chars)
  {
    int l = chars.length;
    for (int i = 0; i < l; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 40;
          break;
        case 1:
          key = 115;
          break;
        case 2:
          key = 39;
          break;
        case 3:
          key = 70;
          break;
        default:
          key = 20;
          break;
      }
      char pi = ((char)(chars[i] ^ key));
      chars[i] = pi;
    }
    return new String(chars).intern() ;
  }
}
