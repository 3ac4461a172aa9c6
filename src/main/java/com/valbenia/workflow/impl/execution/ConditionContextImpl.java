/*
 * Supplies the context for evaluating a condition, parallel to the bean variant but built on
 * WorkflowContextImpl. It returns the repository and process instance given at construction, reads
 * the last user task result from the token, and refuses session access. The refusal message is
 * produced once in the static initializer through prepareChars and decodeString.
 */
package com.valbenia.workflow.impl.execution;

import com.valbenia.instance.Repository;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;
import com.valbenia.workflow.ConditionContext;
import com.valbenia.workflow.UserTaskResult;

final public class ConditionContextImpl extends WorkflowContextImpl implements ConditionContext
{
  private final Repository repository;
  private final WfiProcessInstance processInstance;
  private final WfiToken token;
  private static final String unsupportedMessage;
  
  public ConditionContextImpl(final Repository repository, final WfiProcessInstance processInstance, final WfiToken token)
  {
    this.repository = repository;
    this.processInstance = processInstance;
    this.token = token;
  }
  
  @Override
  public final Session getSession()
  {
    // Always throws, so a condition evaluated here never obtains a session from this context.
    throw new UnsupportedOperationException(unsupportedMessage);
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
  
  public UserTaskResult getLastUserTaskResult() throws OperationException
  {
    // Delegates to the token on every call with nothing cached, and any OperationException from
    // the token reaches the caller unchanged.
    return this.token.getLastUserTaskResult();
  }
  
  // A single-character string gets an extra XOR before the main decoding pass
  private static char[] prepareChars(final String encoded)
  {
    // The array is a fresh copy, so the XOR steps below leave the input string untouched.
    final char[] chars = encoded.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x2f;
    }
    return chars;
  }
  
  // XOR-decodes the characters with a repeating five-value key
  private static String decodeString(final char[] chars)
  {
    // The key follows i % 5, so index 0 uses 63, index 7 uses 30 (7 % 5 = 2) and index 9 uses 47.
    for (int i = 0; i < chars.length; i++) {
      final int key;
      switch (i % 5) {
        case 0:
          key = 63;
          break;
        case 1:
          key = 75;
          break;
        case 2:
          key = 30;
          break;
        case 3:
          key = 27;
          break;
        default:
          key = 47;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    // intern gives back the canonical pooled instance of the decoded text.
    return new String(chars).intern();
  }
  
  static
  {
    // Computed once when the class initializes, before getSession can be called on any instance.
    unsupportedMessage = decodeString(prepareChars(""));
  }
}
