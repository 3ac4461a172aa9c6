/*
 * Wait task bean whose onStart callback ignores its context and performs no action.
 */
package com.valbenia.workflow.impl.execution;

import com.valbenia.workflow.WaitTaskBean;
import com.valbenia.workflow.WaitTaskOnStartContext;

final class DefaultWaitTask extends WaitTaskBean
  {
    @Override
    public final void onStart(final WaitTaskOnStartContext inContext)
    {
    }
  }
