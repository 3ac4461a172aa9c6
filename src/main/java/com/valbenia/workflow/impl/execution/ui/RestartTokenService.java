/*
 * Restarts the token identified by the current adaptation's primary key and reports the outcome
 * using a label for that token. The label starts as the token's node string. When the node has
 * documentation, its label is formatted and then evaluated in the workflow language against the
 * process instance, display policy and token. If evaluation fails, the raw formatted text is used
 * instead. A completed process instance stops the service with an error before any restart;
 * otherwise the restart is attributed to the session's user.
 */
package com.valbenia.workflow.impl.execution.ui;

import com.daldador.adaptation.PrimaryKey;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.i18n.WorkflowMessages;
import com.valbenia.persistence.MdpRecordAccessException;
import com.valbenia.service.OperationException;
import com.valbenia.workflow.WorkflowError;
import com.valbenia.workflow.WorkflowLanguage;
import com.valbenia.workflow.WorkflowLanguageContext;
import com.valbenia.workflow.impl.execution.WfiToken;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

final class RestartTokenService extends WfiAbstractService
{

  /**
   * Source value attached to the WorkflowError logged when label evaluation fails. It is built
   * with the same two helpers as the other files' string tables.
   */
  private static final String errorSource = xorToString(toCharArrayXor(""));

  public RestartTokenService(HttpServletRequest request)
  {
    super(request);
  }

  @Override
  public void handleResponse() throws IOException
  {
    PrimaryKey pk = getAdaptation().getOccurrencePrimaryKey();
    WfiToken token = getRepository2().getTokenHelper().newTokenForKey(pk);

    // Default label, kept when the node has no documentation.
    String labelTokenEvaluated = token.getPNodeString();
    try
    {
      final LabelDescription labelDocumentation = token.getPNode().getDocumentation();

      // Evaluate text only when documentation has been defined
      if (labelDocumentation != null)
      {

        final UserMessage labelTokenMessage = labelDocumentation.getLabelAsUserMessage();
        final String documentation = formatUserMessage(labelTokenMessage);

        try
        {
          // The evaluation context binds the token's process instance, this service's display
          // policy and the token itself, so expressions in the documentation can refer to them.
          final WorkflowLanguageContext context = new WorkflowLanguageContext(token.getProcessInstance(), this
              .getDisplayPolicy(),
              token);
          labelTokenEvaluated = WorkflowLanguage.evaluate(documentation, context);
        }
        catch (WorkflowLanguage.EvaluationException e)
        {
          // The error is logged rather than shown. The user still gets a message, just with the
          // unevaluated documentation as the label.
          WorkflowError internalError = new WorkflowError(
              WorkflowErrorMessages.get_Ebx_TextEvaluation(documentation),
              errorSource,
              token,
              e);
          internalError.log();

          // Else the label is not evaluated
          labelTokenEvaluated = documentation;
        }

      }
    } catch (MdpRecordAccessException e)
    {
      // Record access failures are wrapped in an unchecked exception, because handleResponse
      // declares only IOException.
      throw new RuntimeException(e);
    }

    // This check runs after the label is built, so the "process over" message can name the token.
    if (token.getProcessInstance().getState().isCompleted())
    {
      getContext().addMessage(WorkflowErrorMessages
          .get_Workflow_Services_RestartToken_Error_ProcessInstance_Over(labelTokenEvaluated));
      return;
    }

    try
    {
      startWorkspaceWithMargin();

      // The success text is written only when restartToken returns normally. An OperationException
      // becomes an error message that carries both the label and the exception.
      token.restartToken(getContext().getSession().getUserReference());
      writer.add(WorkflowMessages.get_Workflow_Services_RestartToken(labelTokenEvaluated));

      endWorkspaceWithMargin();
    } catch (OperationException e)
    {
      getContext().addMessage(
          WorkflowErrorMessages.get_Workflow_Services_RestartToken_Error(labelTokenEvaluated, e));
    }

  }

  /**
   * Returns the literal's characters. When the array is shorter than two characters, the first
   * character is also XORed with 0x5E.
   */
  private static char[] toCharArrayXor(String paramString)
  {
    char[] arrayOfChar = paramString.toCharArray();

    if (arrayOfChar.length < 2)
    {
      arrayOfChar[0] = ((char) (arrayOfChar[0] ^ 0x5E));
    }
    return arrayOfChar;
  }

  /**
   * XORs each character with the key chosen by index modulo 5 (0x71, 0x5A, 0x57, 0x53, 0x5E). For
   * example, index 3 uses 0x53. The result is returned interned.
   */
  private static String xorToString(char[] paramArrayOfChar)
  {
    int i = 0;

    int j = paramArrayOfChar.length;
    while (j > i)
    {
      int k = paramArrayOfChar[i];
      switch (i % 5)
      {
        case 0:
        k ^= 0x71;
        break;
        case 1:
        k ^= 0x5A;
        break;
        case 2:
        k ^= 0x57;
        break;
        case 3:
        k ^= 0x53;
        break;
        default:
        k ^= 0x5E;
      }
      paramArrayOfChar[i] = ((char) k);

      i++;

    }

    return new String(paramArrayOfChar).intern();
  }

}
