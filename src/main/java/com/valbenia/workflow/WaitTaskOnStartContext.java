package com.valbenia.workflow;

/**
 * Context provided to a Wait Task when it starts.
 */
public interface WaitTaskOnStartContext extends ProcessExecutionContext, DataContext
{

 /**
  * @return the Wait Task's resume identifier
  */
 public String getResumeId();

}
