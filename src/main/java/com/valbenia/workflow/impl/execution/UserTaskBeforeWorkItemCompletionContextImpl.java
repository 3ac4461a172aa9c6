/*
 * Collects error messages raised just before a user task's work item completes. It also carries
 * the task's session, repository and process instance, and a flag telling whether the completing
 * action accepts. reportMessage admits only error messages and appends them in arrival order.
 * hasFailed is true exactly when that list is non-empty. getErrorMessages returns the live list,
 * so entries added or removed through it also change hasFailed.
 */
package com.valbenia.workflow.impl.execution;

import com.daldador.base.text.UserMessage;
import com.valbenia.instance.Repository;
import com.valbenia.service.Session;
import com.valbenia.workflow.UserTaskBeforeWorkItemCompletionContext;

import java.util.ArrayList;
import java.util.List;

public final class UserTaskBeforeWorkItemCompletionContextImpl extends WorkflowContextImpl
  implements UserTaskBeforeWorkItemCompletionContext
{
  private final Session session;
  private final Repository repository;
  private final WfiProcessInstance processInstance;
  /**
   * A raw list; when filled through reportMessage it holds only UserMessage entries that are
   * errors.
   */
  private final List errorMessages = new ArrayList();
  /**
   * Fixed at construction and reported by isAcceptAction independently of any collected errors.
   */
  private final boolean acceptAction;
  private static final String nonErrorMessage;
  
  public UserTaskBeforeWorkItemCompletionContextImpl(final Repository repository, final Session session, final WfiProcessInstance processInstance, final boolean acceptAction)
  {
    this.processInstance = processInstance;
    this.repository = repository;
    this.session = session;
    this.acceptAction = acceptAction;
  }
  
  public final boolean hasFailed()
  {
    return !this.errorMessages.isEmpty();
  }
  
  public final List getErrorMessages()
  {
    return this.errorMessages;
  }
  
  public final void reportMessage(final UserMessage userMessage)
  {
    // A non-error message is rejected with IllegalStateException and never added, so it cannot
    // make hasFailed true.
    if (!userMessage.isError()) {
      throw new IllegalStateException(nonErrorMessage);
    }
    this.errorMessages.add(userMessage);
  }
  
  @Override
  public final Session getSession()
  {
    return this.session;
  }
  
  @Override
  public WfiProcessInstance getWfiProcessInstance()
  {
    return this.processInstance;
  }
  
  @Override
  public Repository getRepository()
  {
    return this.repository;
  }
  
  public final boolean isAcceptAction()
  {
    return this.acceptAction;
  }
  
  // A single-character string gets an extra XOR before the main decoding pass
  private static char[] prepareChars(final String encoded)
  {
    final char[] chars = encoded.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x78;
    }
    return chars;
  }
  
  // XOR-decodes the characters with a repeating five-value key
  private static String decodeString(final char[] chars)
  {
    // The key follows i % 5, so index 0 uses 90, index 6 uses 61 (6 % 5 = 1) and index 3 uses 118.
    for (int i = 0; i < chars.length; i++) {
      final int key;
      switch (i % 5) {
        case 0:
          key = 90;
          break;
        case 1:
          key = 61;
          break;
        case 2:
          key = 98;
          break;
        case 3:
          key = 118;
          break;
        default:
          key = 120;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
  
  static
  {
    // Built once at class initialization for the rejection thrown by reportMessage.
    nonErrorMessage = decodeString(prepareChars(""));
  }
}
