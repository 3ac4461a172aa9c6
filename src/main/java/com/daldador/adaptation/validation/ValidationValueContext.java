/*
 * Value context given to facet constraints while they check a value. addError, addWarning, addInfo
 * and addMessage only queue messages in pendingMessages. checkOccurrence and checkNullConstraint
 * run a constraint and then, in a finally block, report each queued message to the instance
 * validation result under the constraint's key and dependency kind. handleException rethrows some
 * exception kinds and turns the rest into a reported message plus the error flag. Subclasses
 * decide which nodes and dependencies are accepted.
 */
package com.daldador.adaptation.validation;

import com.daldador.adaptation.CfInstance;
import com.daldador.adaptation.CfNodeRef;
import com.daldador.adaptation.IncompatibleChangeError;
import com.daldador.adaptation.UnavailableContentError;
import com.daldador.adaptation.ValueContextOnCfContent;
import com.daldador.base.schema.definition.ConstraintKey;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.dependency.validation.SdpDependencyType;
import com.daldador.base.schema.path.PathHelper;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.base.validation.TooManyMessagesException;
import com.daldador.boot.VM;
import com.valbenia.cce.validation.constraint.AbstractFacetConstraint;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.InvalidSchemaException;

import java.util.ArrayList;
import java.util.List;

/**
 * Value context used while checking constraints: collects the messages added by a constraint
 * and reports them to the validation result.
 * 
 */
abstract class ValidationValueContext extends ValueContextOnCfContent implements ValueContextForValidation
{
  /**
   * Set by handleException or setErrorFlag and kept across checks until clearErrorFlag is called.
   */
  private boolean errorFlag = false;
  /**
   * Holds the current validator's plan only while checkOccurrence runs. It is null otherwise,
   * including during checkNullConstraint.
   */
  private ValidationLevel currentScope;
  private final InstanceValidationResult validationResult;
  /**
   * Messages queued by the constraint being checked. The queue is emptied after every flush, even
   * when reporting throws.
   */
  private final List pendingMessages = new ArrayList();
  private static final String messagePrefix = unscrambleString(toScrambledChars(""));

  protected ValidationValueContext(InstanceValidationResult validationResult)
  {
    super(false, PathHelper.createPositions());
    this.validationResult = validationResult;
  }

  protected final void clearErrorFlag()
  {
    this.errorFlag = false;
  }

  protected final CfInstance getCfInstance()
  {
    return this.validationResult.getInstance();
  }

  protected final InstanceValidationResult getValidationResult()
  {
    return this.validationResult;
  }

  protected final TableValidationContext getAdaptationContext()
  {
    return this.validationResult.getPathPolicy();
  }

  protected final ValidationLevel getCurrentScope()
  {
    return this.currentScope;
  }

  public final void addError(String message)
  {
    addMessage(UserMessage.createError(message));
  }

  public final void addInfo(String message)
  {
    addMessage(UserMessage.createInfo(message));
  }

  /**
   * Only queues the message. It reaches the validation result when checkOccurrence or
   * checkNullConstraint flushes.
   */
  public final void addMessage(UserMessage message)
  {
    this.pendingMessages.add(message);
  }

  protected final void reportMessage(UserMessage message, DependencyKind dependencyKind)
  {
    reportMessageOnKey(message, dependencyKind, null);
  }

  /**
   * The node reference is built from the current path, schema node and content. A null key is
   * replaced by a key created from the current node and null, so every message is filed under some
   * constraint key.
   */
  protected final void reportMessageOnKey(UserMessage message, DependencyKind dependencyKind, ConstraintKey key)
  {
    CfNodeRef nodeRef = new CfNodeRef(getCurrentPath(), getCurrentTNode(), getCurrentContent());
    ConstraintKey resultKey = key;

    if (resultKey == null)
    {
      resultKey = ConstraintKey.createKey(getCurrentTNode(), null);
    }

    getValidationResult().addValidationMessage(nodeRef, message, dependencyKind, this.getCurrentPath(), this.getCurrentContent(), resultKey);
  }

  public final void addWarning(String message)
  {
    addMessage(UserMessage.createWarning(message));
  }

  public final boolean hasErrorsOnNode()
  {
    return this.validationResult.hasItemFor(getCurrentPath(), getCurrentContent());
  }

  /**
   * UnavailableContentError and TooManyMessagesException are always rethrown, and so is an
   * IncompatibleChangeError that reports this instance as removed. Anything else becomes a message
   * reported with an unknown dependency kind and sets the error flag.
   */
  protected final void handleException(TNode constraintNode, Exception e) throws UnavailableContentError, TooManyMessagesException
  {
    if (e instanceof UnavailableContentError)
    {
      throw ((UnavailableContentError)e);
    }

    if (e instanceof TooManyMessagesException)
    {
      throw ((TooManyMessagesException)e);
    }

    if (e instanceof IncompatibleChangeError)
    {
      IncompatibleChangeError exception = (IncompatibleChangeError)e;
      if (exception.isRemovedInstance(getCfInstance()))
      {
        throw exception;
      }
    }

    UserMessage message = null;
    if (e instanceof InvalidSchemaException)
    {
      InvalidSchemaException invalidSchemaException = (InvalidSchemaException)e;
      message = invalidSchemaException.getUserMessage();

      // A schema exception with no message of its own becomes a FATAL message built from its text.
      // A message below ERROR is raised to FATAL, while ERROR or FATAL messages keep their
      // severity.
      if (message == null) {
        message = UserMessage.createFatal(e.getMessage());
      } else if (!(message.getSeverity().isEqualOrMoreSevereThan(Severity.ERROR))) {
        message.setSeverity(Severity.FATAL);
      }
    }
    else
    {
      // Other exceptions are logged with the constraint's schema path and then reported as a
      // compilation failure forced to FATAL.
      VM.log.kernelError(messagePrefix + constraintNode.getPathInSchema().format() + "", e);
      message = CompilationMessages.get_Compilation_Failure(e);
      message.setSeverity(Severity.FATAL);
    }

    reportMessageOnKey(message, DependencyKind.getUnknown(), null);

    setErrorFlag();
  }

  protected final void setErrorFlag()
  {
    this.errorFlag = true;
  }

  protected final boolean hasErrorFlag()
  {
    return this.errorFlag;
  }

  protected abstract boolean acceptNode(TNode node, DependencyKind dependencyKind, ValidatorBase validator);

  /**
   * Both tests must pass. The dependency type must concern the given mandatory, required and
   * other-scope flags, and the subclass must accept the dependency for the constraint's key.
   */
  protected final boolean shouldCheckDependency(boolean useMandatory, boolean useRequired, boolean otherScope, AbstractFacetConstraint facetConstraint, TNode dependentNode, ValidatorBase currentValidator)
  {
    SdpDependencyType dependencyType = facetConstraint.getDependencyType();

    if (!(dependencyType.isConcernedByScope(useMandatory, useRequired, otherScope)))
    {
      return false;
    }

    if (!(acceptDependency(dependentNode, dependencyType, facetConstraint.getConstraintKey(), currentValidator)))
    {
      return false;
    }

    return true;
  }

  protected abstract boolean acceptDependency(TNode node, SdpDependencyType dependencyType, ConstraintKey constraintKey, ValidatorBase validator);

  protected final void checkOccurrence(Object occurrence, AbstractFacetConstraint facetConstraint, ValidatorBase currentValidator) throws InvalidSchemaException
  {
    try
    {
      // The scope is set before the constraint runs, so getVFrValidatorMode can read it from
      // inside the check.
      this.currentScope = currentValidator.getPlan();

      facetConstraint.checkOccurrence(occurrence, this);
    }
    finally
    {
      // Because the flush runs in finally, messages added before a constraint throws are still
      // reported, and the scope is reset to null afterwards.
      flushPendingMessages(facetConstraint);

      this.currentScope = null;
    }
  }

  protected final void checkNullConstraint(AbstractFacetConstraint facetConstraint)
  {
    try
    {
      facetConstraint.getConstraintOnNull().checkNull(this);
    }
    finally
    {
      flushPendingMessages(facetConstraint);
    }
  }

  /**
   * Reports each queued message in order, using the constraint's key and the dependency kind
   * derived from its dependency type. The queue is cleared in finally, so a later flush never
   * reports the same messages again.
   */
  private void flushPendingMessages(AbstractFacetConstraint facetConstraint)
  {
    int num = ValidatorBase.breakFlag;

    List messages = this.pendingMessages;
    int size = messages.size();
    try
    {
      if (size == 0)
      {
        return;
      }

      for (int j = 0; j < size; j++)
      {
        reportMessageOnKey((UserMessage)messages.get(j), DependencyKind.forDependencyType(facetConstraint.getDependencyType()), facetConstraint.getConstraintKey());

        if (num != 0)
        {
          return;
        }
      }
    }
    finally
    {
      this.pendingMessages.clear();
    }
  }

  private static char[] toScrambledChars(String source)
  {
    char[] chars = source.toCharArray();

    if (chars.length < 2)
    {
      chars[0] = (char)(chars[0] ^ 0x7B);
    }

    return chars;
  }

  // Decodes a string constant scrambled with a repeating five-value XOR key.
  private static String unscrambleString(char[] chars)
  {
    for (int i = 0; i < chars.length; i = 1 + i)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 120;
          break;
        case 1:
          key = 25;
          break;
        case 2:
          key = 34;
          break;
        case 3:
          key = 125;
          break;
        default:
          key = 123;
          break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }

    return new String(chars).intern();
  }
}
