/*
 * Holds the workflow module's shared identifiers: a module name and a persistent adaptation
 * reference built from the same string, plus an event name for an HTTP request raised inside UI
 * services.
 */
package com.valbenia.workflow.compatibility;

import com.daldador.adaptation.AdaptationReference;
import com.daldador.base.repository.ModuleName;
import com.daldador.core.fsm.EventName;

/**
 * Workflow package constants.
 */
public interface BackwardCompatibilityWorkflowConstants
{
  public static final ModuleName WORKFLOW_MODULE_NAME = ModuleName.forString("ebx-workflow");
  public static final AdaptationReference WORKFLOW_ADAPTATION_NAME =
      AdaptationReference.forPersistentName("ebx-workflow");
  public static final EventName WORKFLOW_EXTENSION_NAME =
      EventName.forUIHttpRequestInUIServices("on_ajax_specificWorkflowExtension");
}
