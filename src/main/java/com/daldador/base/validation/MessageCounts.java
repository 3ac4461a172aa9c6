/*
 * Keeps per-severity counters of validation messages (fatal, error, warning, info) and decides
 * whether one more message of a severity may be recorded. register checks the limit before
 * incrementing and then either throws or returns false. unregister undoes one count, and add and
 * subtract merge whole tallies into this one. Limits come from the VM technical settings unless
 * the instance was built unlimited.
 */
package com.daldador.base.validation;

import com.daldador.base.misc.OToString;
import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.text.Severity;
import com.daldador.boot.VM;

final class MessageCounts
{
  public String toDisplayString()
  {
    return this.fatalCount + messages[4] + this.errorCount + messages[5] + this.warningCount + messages[7] + this.infoCount + messages[6];
  }
  
  /**
   * Read-only check of whether the counter for this severity is already past its limit. An
   * unlimited instance answers false here, even for fatal. Severities are matched by equals
   * against the four constants, so null or any other value throws.
   */
  protected boolean exceedsLimit(Severity paramSeverity)
  {
    if (this.unlimited) {
      return false;
    }
    if (Severity.FATAL.equals(paramSeverity)) {
      return isFatalLimitExceeded();
    }
    if (Severity.ERROR.equals(paramSeverity)) {
      return isErrorLimitExceeded();
    }
    if (Severity.INFO.equals(paramSeverity)) {
      return isInfoLimitExceeded();
    }
    if (Severity.WARNING.equals(paramSeverity)) {
      return isWarningLimitExceeded();
    }
    throw new ShouldNotBeCalledException(messages[1] + paramSeverity);
  }
  
  /**
   * The limit is strict: with a threshold of 100, a count of 100 is not exceeded but 101 is. A
   * threshold of zero or less means no limit; the info and warning checks below follow the same
   * rule.
   */
  protected boolean isErrorLimitExceeded()
  {
    int i = getThreshold();
    if (i <= 0) {
      return false;
    }
    return this.errorCount > i;
  }
  
  protected boolean isFatalLimitExceeded()
  {
    // Fatal messages have a fixed cap in addition to the configured threshold.
    if (this.fatalCount > 49) {
      return true;
    }
    // The configured threshold can only tighten the fixed cap. When it is zero or the instance is
    // unlimited, only the cap of 49 applies: register accepts counts 0 to 49, reaching 50 fatal
    // messages, and throws on the 51st. With a threshold of 10, the 12th fatal message throws.
    int i = getThreshold();
    if (i <= 0) {
      return false;
    }
    return this.fatalCount > i;
  }
  
  protected boolean isInfoLimitExceeded()
  {
    int i = getThreshold();
    if (i <= 0) {
      return false;
    }
    return this.infoCount > i;
  }
  
  protected boolean isWarningLimitExceeded()
  {
    int i = getThreshold();
    if (i <= 0) {
      return false;
    }
    return this.warningCount > i;
  }
  
  /**
   * Unlimited instances get 0, which each limit check reads as no limit. Otherwise the setting is
   * read anew on every call rather than stored.
   */
  private int getThreshold()
  {
    if (this.unlimited) {
      return 0;
    }
    return VM.getTechnicalSettings().getValidationMessagesThreshold();
  }
  
  /**
   * Counts one message unless its counter is already past the limit; true means it was counted.
   * Fatal or error overflow throws TooManyMessagesException, while warning or info overflow is
   * dropped by returning false. Because the check comes before the increment, a threshold of 100
   * lets the count reach 101 before refusing. Severities are tested with isFatal and the like, and
   * anything matching none of them throws.
   */
  protected boolean register(Severity paramSeverity)
    throws TooManyMessagesException
  {
    if (paramSeverity.isFatal())
    {
      if (isFatalLimitExceeded()) {
        throw new TooManyMessagesException();
      }
      this.fatalCount += 1;
      return true;
    }
    if (paramSeverity.isError())
    {
      if (isErrorLimitExceeded()) {
        throw new TooManyMessagesException();
      }
      this.errorCount += 1;
      return true;
    }
    if (paramSeverity.isWarning())
    {
      if (isWarningLimitExceeded()) {
        return false;
      }
      this.warningCount += 1;
      return true;
    }
    if (paramSeverity.isInfo())
    {
      if (isInfoLimitExceeded()) {
        return false;
      }
      this.infoCount += 1;
      return true;
    }
    throw new ShouldNotBeCalledException(messages[2] + paramSeverity);
  }
  
  /**
   * Reverses one count; a null severity is ignored. No lower bound is applied, so a counter at
   * zero becomes -1.
   */
  protected void unregister(Severity paramSeverity)
  {
    if (paramSeverity == null) {
      return;
    }
    if (paramSeverity.isFatal())
    {
      this.fatalCount -= 1;
      return;
    }
    if (paramSeverity.isError())
    {
      this.errorCount -= 1;
      return;
    }
    if (paramSeverity.isWarning())
    {
      this.warningCount -= 1;
      return;
    }
    if (paramSeverity.isInfo())
    {
      this.infoCount -= 1;
      return;
    }
    throw new ShouldNotBeCalledException(messages[8] + paramSeverity);
  }
  
  /**
   * Merges another tally field by field with no limit checks, so the sums may exceed the
   * thresholds that register enforces.
   */
  protected void add(MessageCounts paramMessageCounts)
  {
    this.errorCount += paramMessageCounts.errorCount;
    this.fatalCount += paramMessageCounts.fatalCount;
    this.infoCount += paramMessageCounts.infoCount;
    this.warningCount += paramMessageCounts.warningCount;
  }
  
  /**
   * Inverse of add: subtracting the same tally that was added restores the earlier counts.
   */
  protected void subtract(MessageCounts paramMessageCounts)
  {
    this.errorCount -= paramMessageCounts.errorCount;
    this.fatalCount -= paramMessageCounts.fatalCount;
    this.infoCount -= paramMessageCounts.infoCount;
    this.warningCount -= paramMessageCounts.warningCount;
  }
  
  /**
   * Only the four counters are cleared; the unlimited flag is kept.
   */
  protected void reset()
  {
    this.errorCount = (this.fatalCount = this.infoCount = this.warningCount = 0);
  }
  
  protected int countOf(Severity paramSeverity)
  {
    if (Severity.FATAL.equals(paramSeverity)) {
      return this.fatalCount;
    }
    if (Severity.ERROR.equals(paramSeverity)) {
      return this.errorCount;
    }
    if (Severity.INFO.equals(paramSeverity)) {
      return this.infoCount;
    }
    if (Severity.WARNING.equals(paramSeverity)) {
      return this.warningCount;
    }
    throw new ShouldNotBeCalledException(messages[0] + paramSeverity);
  }
  
  protected boolean hasMessages(Severity paramSeverity)
  {
    if (Severity.FATAL.equals(paramSeverity)) {
      return this.fatalCount > 0;
    }
    if (Severity.ERROR.equals(paramSeverity)) {
      return this.errorCount > 0;
    }
    if (Severity.INFO.equals(paramSeverity)) {
      return this.infoCount > 0;
    }
    if (Severity.WARNING.equals(paramSeverity)) {
      return this.warningCount > 0;
    }
    throw new ShouldNotBeCalledException(messages[3] + paramSeverity);
  }
  
  protected int getTotal()
  {
    return this.fatalCount + this.errorCount + this.warningCount + this.infoCount;
  }
  
  protected boolean isUnlimited()
  {
    return this.unlimited;
  }
  
  @Override
  public String toString()
  {
    return new OToString(this).appendItem(toDisplayString()).finishWithHashCode();
  }
  
  /**
   * An unlimited instance bypasses the configured threshold in every check, but register still
   * applies the fixed fatal cap.
   */
  protected MessageCounts(boolean unlimited)
  {
    this.unlimited = unlimited;
  }
  
  private int fatalCount = 0;
  private int errorCount = 0;
  private int warningCount = 0;
  private int infoCount = 0;
  private final boolean unlimited;
  private static final int fatalLimit = 49;
  private static final String[] messages = { decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")) };
  
  private static char[] toChars(String paramString) {
        char[] c = paramString.toCharArray();
        if (c.length < 2) {
            c[0] ^= 0x48;
        }
        return c;
    }
  // Decodes an entry of the string table with a repeating five-character XOR key.
  private static String decode(char[] charArray) { 
        char[] c = charArray;
        int max = c.length;
        int min = 0;
        while (min < max) {
            c[min] ^= switch (min % 5) {
                case 0 -> ';';
                case 1 -> '<';
                case 2 -> 'g';
                case 3 -> 'N';
                default -> 'H';
            };
            min++;
        }
        return new String(c).intern(); 
    }
}
