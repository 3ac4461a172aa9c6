/*
 * Holds a table size together with how reliable it is, when it was made and how long it took to
 * compute, and uses these to decide when it is stale and how to display it. Factory methods pick
 * one of five kinds. The duration runs from a caller-given start time to construction, and a start
 * time of 0 means no duration. The size can be shifted by deltas after creation, while the kind
 * and timestamps stay fixed.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.OToString;

public final class TableSizeEstimation {
  private final EstimationKind kind;
  private long estimation;
  private final long creationTime;
  private final int durationMillis;
  private static final String unsureEstimateText = decodeToString(decodeToChars(""));

  public static TableSizeEstimation newAccurate(
      final boolean synched,
      final long startTime,
      final long size) {
    EstimationKind estimationKind;
    if (synched) {
      estimationKind = EstimationKind.ACCURATE_SYNCHED;
    } else {
      estimationKind = EstimationKind.ACCURATE_UNSYNCHED;
    }
    return new TableSizeEstimation(startTime, size, estimationKind);
  }

  public static TableSizeEstimation newApproximate(final long startTime, final long size) {
    return new TableSizeEstimation(startTime, size, EstimationKind.APPROXIMATE);
  }

  /**
   * An upper boundary of the size, given as the sum of sizes with inheritance.
   */
  public static TableSizeEstimation newSumOfSizesWithInheritance(final long size) {
    return new TableSizeEstimation(0, size, EstimationKind.SUM_OF_SIZES_WITH_INHERITANCE);
  }

  public static TableSizeEstimation newUnknown() {
    // -1 stands for the missing size; applySizeDelta leaves it unchanged.
    return new TableSizeEstimation(0, -1, EstimationKind.UNKNOWN);
  }

  /**
   * durationMillis is the time from startTime to construction, cast to int; factories passing 0
   * get a duration of 0.
   */
  private TableSizeEstimation(
      final long startTime,
      final long size, final EstimationKind kind) {

    this.kind = kind;
    this.estimation = size;
    this.creationTime = System.currentTimeMillis();
    if (startTime == 0) {
      this.durationMillis = 0;
    } else {
      this.durationMillis = (int) (this.creationTime - startTime);
    }
  }

  public long getEstimation() {
    return estimation;
  }

  /**
   * Adds a delta to the estimation, unless the estimation is unknown.
   */
  public void applySizeDelta(final long sizeDelta) {
    if (isUnknown()) {
      return;
    }
    this.estimation += sizeDelta;
  }

  /**
   * Whether the estimation is outdated:<br>
   * <ul>
   * <li>AccurateSynched => Never expire
   * <li>Unknown => 20 sec
   * <li>Otherwise: 600 times the time used to compute the estimate
   * </ul>
   */
  protected boolean needsComputation() {
    if (isAccurateAndSynched()) {
      return false;
    }
    long expiryTime;
    // currentMillis is the age of the estimation in milliseconds, not the clock time.
    final long currentMillis = System.currentTimeMillis() - this.creationTime;
    if (isUnknown()) {
      return currentMillis > 20000; // 20 sec
    } else {
      // Example: a size that took 50 ms to compute is stale after 30000 ms. Approximate and
      // upper-bound estimations made with a start time of 0 have a duration of 0, so they are
      // stale once more than a millisecond has passed.
      expiryTime = 600 * this.durationMillis;
    }
    return currentMillis > expiryTime;
  }

  public boolean isKnown() {
    return !isUnknown();
  }

  /**
   * @return true when no estimation about the size can be done.
   */
  public boolean isUnknown() {
    return this.kind == EstimationKind.UNKNOWN;
  }

  /**
   * @return When Accurate Synced then true. When Accurate Unsynced then true during 30 seconds
   *         after creation, false afterwards. Otherwise false.
   */
  public boolean isProbablyAccurate() {
    if (isAccurateAndSynched()) {
      return true;
    }
    if (isAccurateButUnsynched()) {
      return System.currentTimeMillis() - this.creationTime < 30000L;
    }
    return false;
  }

  /**
   * @return true when the size is accurate and synched.
   */
  public boolean isAccurateAndSynched() {
    return this.kind == EstimationKind.ACCURATE_SYNCHED;
  }

  /**
   * @return true when the size was accurate but is not synched.
   */
  public boolean isAccurateButUnsynched() {
    return this.kind == EstimationKind.ACCURATE_UNSYNCHED;
  }

  /**
   * @return true when the size is an approximation.
   */
  public boolean isApproximate() {
    return this.kind == EstimationKind.APPROXIMATE;
  }

  public boolean isUpperBoundary() {
    return this.kind == EstimationKind.SUM_OF_SIZES_WITH_INHERITANCE;
  }

  /**
   * A size for display.
   * 
   * @return Empty string when unknown, otherwise the size.
   */
  public String toSizeDisplayString() {
    // Branches are tried in order: an accurate-and-synched size, or an unsynched one under 30
    // seconds old, is shown as the bare number; older unsynched and approximate sizes share one
    // form, upper bounds another.
    if (isUnknown()) {
      return ""; //$NON-NLS-1$
    }
    final String sizeStr = String.valueOf(getEstimation());
    if (isProbablyAccurate()) {
      return sizeStr;
    } else if (this.isAccurateButUnsynched() || this.isApproximate()) {
      return "" + sizeStr; //$NON-NLS-1$
    } else if (this.isUpperBoundary()) {
      return "" + sizeStr; //$NON-NLS-1$
    } else {
      return unsureEstimateText;
    }
  }

  @Override
  public String toString() {
    // Prints the kind's label followed by the display string.
    return new OToString(this)
        .appendItem(kind.label)
        .appendItem(toSizeDisplayString())
        .finish();
  }

  private static char[] decodeToChars(final String s) {
    final char[] c = s.toCharArray();
    if (c.length < 2) {
      c[0] = (char) (c[0] ^ '3');
    }
    return c;
  }

  private static String decodeToString(final char[] a) {
    for (int i = 0, s = a.length; i < s; ++i) {
      final char[] cArr = a;
      final int i2 = i;
      final char c = cArr[i2];
      final char c2;
      switch (i % 5) {
      case 0:
        c2 = '~';
        break;
      case 1:
        c2 = 'F';
        break;
      case 2:
        c2 = '?';
        break;
      case 3:
        c2 = 'Y';
        break;
      default:
        c2 = '3';
        break;
      }
      cArr[i2] = (char) (c ^ c2);
    }
    return new String(a).intern();
  }

  /**
   * Fixed set of estimation kinds, each a single instance compared by identity, with a label used
   * when the owning estimation is printed.
   */
  private static final class EstimationKind {
    public static final EstimationKind ACCURATE_SYNCHED = new EstimationKind(decodeToString(decodeToChars("")));
    public static final EstimationKind ACCURATE_UNSYNCHED = new EstimationKind(decodeToString(decodeToChars("")));
    public static final EstimationKind APPROXIMATE = new EstimationKind(decodeToString(decodeToChars("")));
    public static final EstimationKind SUM_OF_SIZES_WITH_INHERITANCE =new EstimationKind(decodeToString(decodeToChars("")));
    public static final EstimationKind UNKNOWN = new EstimationKind(decodeToString(decodeToChars("")));
    private final String label;

    private EstimationKind(String label) {
      this.label = label;
    }

    @Override
    public String toString() {
      return new OToString(this).appendBasic(label).finish();
    }

    private static char[] decodeToChars(final String s) {
      final char[] c = s.toCharArray();
      if (c.length < 2) {
        c[0] = (char) (c[0] ^ 'L');
      }
      return c;
    }

    private static String decodeToString(final char[] a) {
      for (int i = 0, s = a.length; i < s; ++i) {
        final char[] cArr = a;
        final int i2 = i;
        final char c = cArr[i2];
        final char c2;
        switch (i % 5) {
        case 0:
          c2 = '7';
          break;
        case 1:
          c2 = '\005';
          break;
        case 2:
          c2 = 'l';
          break;
        case 3:
          c2 = '[';
          break;
        default:
          c2 = 'L';
          break;
        }
        cArr[i2] = (char) (c ^ c2);
      }
      return new String(a).intern();
    }
  }
}
