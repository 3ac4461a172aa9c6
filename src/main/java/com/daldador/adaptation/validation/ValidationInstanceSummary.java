/*
 * Copies the flags and per-severity counts of a summarized validation result into final fields
 * when constructed, so later queries answer from that snapshot. Only the item iterators still read
 * the held result. Threshold checks compare the counts with the messages threshold from the VM's
 * technical settings. getStatusMessage chooses one status message from the flags in a fixed
 * priority order.
 */
package com.daldador.adaptation.validation;

import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.validation.AbstractValidationResult;
import com.daldador.boot.VM;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.service.ValidationReportItemIterator;

/**
 * Snapshot of the status flags and message counts of a validation result.
 */
public final class ValidationInstanceSummary
{
  private final int errorCount;
  private final boolean fullyValidated;
  private final boolean notValidatedYet;
  private final boolean notConcernedByIncremental;
  private final boolean someIncrementalToPerform;
  private final boolean obsoleteElements;
  private final boolean unknownConstraints;
  private final boolean eventOverflow;
  private final int fatalCount;
  private final int infoCount;
  private final int totalCount;
  private final int warningCount;
  private final AbstractValidationResult validationResult;
  private static final String messagePrefix = xorDecode(toDecodeChars(""));

  protected ValidationInstanceSummary(SummarizedValidationResult result)
  {
    int num = ValidatorBase.breakFlag;

    this.validationResult = result;

    this.fullyValidated = result.isFullyValidated();
    this.notValidatedYet = result.hasNotBeenValidatedYet();
    // True only when there are no fatals and the dispatcher says the content's validation should
    // be skipped. Any fatal forces false.
    this.notConcernedByIncremental = (!result.hasFatals()) && (ValidationDispatcher2.shouldSkipValidation(result.getValidatedContent()));
    this.someIncrementalToPerform = result.getIncrementalStatus().hasSomeIncrementalValidationToPerform();
    this.obsoleteElements = result.hasObsoleteElements();
    this.unknownConstraints = result.hasUnknownConstraints();
    this.eventOverflow = result.getIncrementalStatus().isEventOverflow();
    this.errorCount = result.countErrors();
    this.warningCount = result.countWarnings();
    this.infoCount = result.countInfos();
    this.fatalCount = result.countFatals();
    // Sum of the four severity counts, used by hasTooManyMessages. For example, 2 infos, 3
    // warnings, 1 error and 0 fatals give 6.
    this.totalCount = (this.infoCount + this.warningCount + this.errorCount + this.fatalCount);

    if (MdpEntityOnOccurrence.counter != 0)
    {
      num++;
      ValidatorBase.breakFlag = num;
    }
  }

  public final int countErrors()
  {
    return this.errorCount;
  }

  public final int countFatals()
  {
    return this.fatalCount;
  }

  public final int countInfos()
  {
    return this.infoCount;
  }

  public final int countWarnings()
  {
    return this.warningCount;
  }

  /**
   * Read from the VM on every call rather than cached, so a changed threshold applies to later
   * checks on the same summary.
   */
  protected int getMessagesThreshold()
  {
    return VM.getTechnicalSettings().getValidationMessagesThreshold();
  }

  /**
   * Items come from the held result, not from the counts captured at construction.
   */
  public final ValidationReportItemIterator getItemsOfSeverity(Severity severity)
  {
    return this.validationResult.getItemsOfSeverity(severity);
  }

  public final ValidationReportItemIterator getItemsOfSeverityOrMore(Severity severity)
  {
    return this.validationResult.getItemsOfSeverityOrMore(severity);
  }

  public boolean hasNotBeenValidatedYet()
  {
    return this.notValidatedYet;
  }

  public boolean hasObsoleteElements()
  {
    return this.obsoleteElements;
  }

  public boolean hasSomeIncrementalValidationToPerform()
  {
    return this.someIncrementalToPerform;
  }

  /**
   * Each known severity is checked against its own count. Any other value, null included, matches
   * none of the tests and ends in ShouldNotBeCalledException.
   */
  public boolean hasTooManyItemsOfSeverity(Severity severity)
  {
    if (Severity.FATAL.equals(severity))
    {
      return exceedsThreshold(this.fatalCount);
    }

    if (Severity.ERROR.equals(severity))
    {
      return exceedsThreshold(this.errorCount);
    }

    if (Severity.INFO.equals(severity))
    {
      return exceedsThreshold(this.infoCount);
    }

    if (Severity.WARNING.equals(severity))
    {
      return exceedsThreshold(this.warningCount);
    }

    throw new ShouldNotBeCalledException(messagePrefix + severity);
  }

  /**
   * A threshold of zero or less turns the limit off. Otherwise the count must be strictly greater:
   * with threshold 100, a count of 100 passes and 101 is flagged.
   */
  private boolean exceedsThreshold(int messageCount)
  {
    int i = getMessagesThreshold();

    return i <= 0 ? false : messageCount > i;
  }

  public boolean hasUnknownConstraints()
  {
    return this.unknownConstraints;
  }

  public boolean isFullyValidated()
  {
    return this.fullyValidated;
  }

  public boolean isNotConcernedByIncrementalValidation()
  {
    return this.notConcernedByIncremental;
  }

  /**
   * Only a fully validated result with no obsolete elements and no unknown constraints can count
   * as current. Even then it is reported as out of date when it is not concerned by incremental
   * validation.
   */
  public boolean isValidationResultPotentiallyOutOfDate()
  {
    if ((this.fullyValidated) && (!this.obsoleteElements) && (!this.unknownConstraints))
    {
      return this.notConcernedByIncremental;
    }

    return true;
  }

  /**
   * The first matching condition wins, in this order: fatals, not validated yet, pending
   * incremental work, obsolete elements, not fully validated, not concerned by incremental,
   * unknown constraints, otherwise fully validated. Fatals give a FATAL message, the next four
   * give WARNING and the rest give INFO.
   */
  public UserMessageRef getStatusMessage()
  {
    if (this.fatalCount > 0)
    {
      return CompilationMessages.get_Validation_Status_Helper_HasFatalErrors(Severity.FATAL);
    }

    if (this.notValidatedYet)
    {
      return CompilationMessages.get_Validation_Status_Helper_HasNotBeenValidatedYet(Severity.WARNING);
    }

    if (this.someIncrementalToPerform)
    {
      return CompilationMessages.get_Validation_Status_Helper_HasSomeIncrementalValidationToPerform(Severity.WARNING);
    }

    if (this.obsoleteElements)
    {
      return CompilationMessages.get_Validation_Status_Helper_HasObsoleteElements(Severity.WARNING);
    }

    if (!(this.fullyValidated))
    {
      return CompilationMessages.get_Validation_Status_Helper_NotFullyValidated(Severity.WARNING);
    }

    if (this.notConcernedByIncremental)
    {
      return CompilationMessages.get_Validation_Status_Helper_IsNotConcernedByIncrementalValidation(Severity.INFO);
    }

    if (this.unknownConstraints)
    {
      return CompilationMessages.get_Validation_Status_Helper_HasUnknownConstraints(Severity.INFO);
    }

    return CompilationMessages.get_Validation_Status_Helper_FullyValidated(Severity.INFO);
  }

  /**
   * Same rule as exceedsThreshold but applied to the total, so each severity can stay under the
   * limit while the sum goes over. With threshold 10, 6 errors plus 5 warnings make 11, which is
   * flagged.
   */
  public boolean hasTooManyMessages()
  {
    int i = getMessagesThreshold();

    return i <= 0 ? false : this.totalCount > i;
  }

  public boolean isEventOverflow()
  {
    return this.eventOverflow;
  }

  private static char[] toDecodeChars(String encoded)
  {
    char[] buf = encoded.toCharArray();

    if (buf.length < 2)
    {
      buf[0] ^= 0x73;
    }

    return buf;
  }

  // Decodes a string constant scrambled with a repeating five-value XOR key.
  private static String xorDecode(char[] buf)
  {
    for (int i = 0; i < buf.length; i = 1 + i)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 1;
          break;
        case 1:
          key = 44;
          break;
        case 2:
          key = 57;
          break;
        case 3:
          key = 26;
          break;
        default:
          key = 115;
          break;
      }
      buf[i] = (char)(buf[i] ^ key);
    }

    return new String(buf).intern();
  }
}
