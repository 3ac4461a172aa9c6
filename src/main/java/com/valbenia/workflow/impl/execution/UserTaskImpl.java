/*
 * Concrete UserTask subclass that adds no fields or behavior of its own.
 */
package com.valbenia.workflow.impl.execution;

import com.valbenia.workflow.UserTask;

final class UserTaskImpl extends UserTask
  {
  }
