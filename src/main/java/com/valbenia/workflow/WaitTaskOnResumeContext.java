package com.valbenia.workflow;

import java.util.Map;

/**
 * Context provided to a Wait Task when it is resumed.
 */
public interface WaitTaskOnResumeContext extends ProcessExecutionContext, DataContext
{
 /**
  * @return the output parameters of the wait task
  */
 public Map<String, String> getOutputParameters();

 /**
  * @return the Wait Task's resume identifier
  */
 public String getResumeId();

 /**
  * @return true if the Wait Task was forced to resume, false otherwise.
  */
 public boolean hasBeenForcedToResume();

}
