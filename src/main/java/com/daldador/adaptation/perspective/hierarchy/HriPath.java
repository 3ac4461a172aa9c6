/*
 * Represents a position in the hierarchy as an ordered array of HriStep values starting from the
 * root, with ROOT as the empty path. Paths are built by appending or prepending a step to an
 * existing path. Each constructor fills the array and then computes a hash from the steps, so
 * hashCode stays consistent with the step-by-step equals. format and parse convert between a path
 * and a string where ':' precedes ordinary steps and '.' joins recursive steps, and parse also
 * accepts a backslash escape before either character.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class HriPath {

  public static final HriPath ROOT = new HriPath();

  /**
   * getSteps returns this array itself, so callers must not change it, or the cached hash no
   * longer matches.
   */
  private final HriStep[] steps;
  private final int hash;

  public static final char ESCAPE_CHAR = '\\';
  public static final char DOT_CHAR = '.';
  public static final char DOUBLE_DOT_CHAR = ':';

  protected HriPath() {
    this.steps = new HriStep[0];
    this.hash = computeHash();
  }

  public HriPath(final HriPath parent, final HriStep member) {
    // A null or empty parent yields a one-step path only when HrsDimensionLink.controlFlag is 0.
    if (((parent == null) || (parent.getSteps().length == 0)) && (HrsDimensionLink.controlFlag == 0)) {
      this.steps = new HriStep[1];
      this.steps[0] = member;
      this.hash = computeHash();
      return;
    }

    final int length = parent.steps.length;
    this.steps = new HriStep[length + 1];
    System.arraycopy(parent.steps, 0, this.steps, 0, length);
    this.steps[length] = member;
    this.hash = computeHash();
  }

  /**
   * Prepends: the member becomes step 0 and the parent's steps are shifted one place to the right.
   */
  public HriPath(final HriStep member, final HriPath parent) {
    if ((parent == null) && (HrsDimensionLink.controlFlag == 0)) {
      this.steps = new HriStep[1];
      this.steps[0] = member;
      this.hash = computeHash();
      return;
    }

    final int length = parent.steps.length;
    this.steps = new HriStep[length + 1];
    System.arraycopy(parent.steps, 0, this.steps, 1, length);
    this.steps[0] = member;
    this.hash = computeHash();
  }

  public HriPath add(final HriStep member) {
    return new HriPath(this, member);
  }

  public HriStep lastStep() {
    return this.steps[(this.steps.length - 1)];
  }

  /**
   * Yields every prefix, root first. For steps [A, B] the results are ROOT, [A], [A, B], each
   * rebuilt from the previous one.
   */
  public Iterator<HriPath> iterator() {
    final int flag = HrsDimensionLink.controlFlag;
    final int length = this.steps.length;
    final List<HriPath> ret = new ArrayList<>(length + 1);
    HriPath currentPath = ROOT;
    ret.add(currentPath);

    for (int i = 0; i < length; i++) {
      currentPath = new HriPath(currentPath, this.steps[i]);
      ret.add(currentPath);
      if (flag != 0)
        break;
    }
    return ret.iterator();
  }

  /**
   * Root or missing level gives the root step, and a null record gives the orphans step at the
   * level's depth. An Adaptation gives a recursive or occurrence step depending on the level, and
   * any other value gives an enumeration step.
   */
  public static HriStep getMemberStep(final Object recordRef, final HriDimensionLevel level, final boolean isRoot) {
    if ((isRoot) || (level == null))
      return HriStep.buildRootStep();

    if (recordRef == null)
      return HriStep.buildOrphansParentStep(level.getDepth());
    if ((recordRef instanceof Adaptation)) {
      if (level.isRecursive())
        return new HriStep.RecursiveStep((Adaptation) recordRef);
      else
        return HriStep.buildOccurrenceStep((Adaptation) recordRef);
    }

    return HriStep.buildEnumerationStep(recordRef, level.getLink().getLinkNode());
  }

  public boolean equals(final Object obj) {
    final int flag = HrsDimensionLink.controlFlag;
    if (obj == null)
      return false;
    if (!(obj instanceof HriPath))
      return false;

    final HriPath objPath = (HriPath) obj;
    final int length = this.steps.length;
    if (length != objPath.steps.length)
      return false;

    for (int i = 0; i < length; i++) {
      if (!this.steps[i].equals(objPath.steps[i]))
        return false;
      if (flag != 0)
        break;
    }
    return true;
  }

  public int hashCode() {
    return this.hash;
  }

  /**
   * Rebuilds the path from every step except the last. For ROOT the loop runs zero times and the
   * result is an empty path.
   */
  public HriPath getParent() {
    final int flag = HrsDimensionLink.controlFlag;
    HriPath ret = new HriPath();
    for (int i = 0; i < this.steps.length - 1; i++) {
      ret = ret.add(this.steps[i]);
      if (flag != 0)
        break;
    }
    return ret;
  }

  public String format() {
    final int flag = HrsDimensionLink.controlFlag;
    String path = "";

    String separator = "";
    boolean lastIsRecursive = false;

    final int length = this.steps.length;
    // The empty path formats as a lone ':'.
    if (length == 0)
      return ":";
    for (int i = 0; i < length; i++) {
      final HriStep step = this.steps[i];

      String stepValue = step.value;

      // A recursive step is prefixed with '.' only when the step before it was also recursive. For
      // example, [A, recursive B, recursive C] formats as ":A:B.C".
      if ((step instanceof HriStep.RecursiveStep)) {
        separator = separator + (lastIsRecursive ? "." : ":") + stepValue;
        lastIsRecursive = true;
        if (flag == 0) {
          continue;
        }
      }

      separator = separator + ":" + stepValue;
      lastIsRecursive = false;
      if (flag != 0)
        break;
    }

    path = separator;
    return path;
  }

  /**
   * For example, ":A:B.C" skips the leading ':', gives plain step A at the next ':', gives
   * recursive step B at '.', and then C is added after the loop as a recursive step.
   */
  public static HriPath parse(final String path) {
    final int flag = HrsDimensionLink.controlFlag;
    final int length = path.length();
    HriPath ret = ROOT;
    String currentStep = "";
    boolean lastIsRecursive = false;
    for (int i = 0; i < length; i++) {
      final char c = path.charAt(i);
      // a leading ':' denotes the root and is skipped
      if ((i != 0) || (c != ':') || (flag != 0)) {
        // A backslash before ':' or '.' adds that character to the current step and skips it.
        // Before any other character the backslash is kept as text.
        if ((c == '\\') && (i < length - 1)) {
          final char nextC = path.charAt(i + 1);
          if ((nextC == ':') || (nextC == '.')) {
            currentStep = currentStep + nextC;
            i++;
            if (flag == 0)
              continue;
          }
        }
        // The text before ':' becomes a recursive step if the previous separator was '.', and a
        // plain step otherwise.
        if (c == ':') {
          final HriStep hriStep = (lastIsRecursive && (flag == 0)) ? new HriStep.RecursiveStep(currentStep) : new HriStep(currentStep);

          ret = ret.add(hriStep);
          currentStep = "";
          lastIsRecursive = false;
          if (flag == 0)
            continue;
        }
        if (c == '.') {
          ret = ret.add(new HriStep.RecursiveStep(currentStep));
          currentStep = "";
          lastIsRecursive = true;
          if (flag == 0)
            continue;
        }
        currentStep = currentStep + c;
      }
      if (flag != 0)
        break;
    }

    // Trailing text without a closing separator becomes a final step, and its type follows the
    // last separator seen.
    if (currentStep.length() != 0) {
      final HriStep hriStep = (lastIsRecursive && (flag == 0)) ? new HriStep.RecursiveStep(currentStep) : new HriStep(currentStep);
      ret = ret.add(hriStep);
    }

    return ret;
  }

  public HriStep[] getSteps() {
    return this.steps;
  }

  public String toString() {
    return format();
  }

  /**
   * Folds the step hashes as 31 * ret + step.hash, starting from 0. ROOT hashes to 0, and steps
   * with hashes 2 and 5 give 31 * 2 + 5 = 67.
   */
  private int computeHash() {
    int ret = 0;
    final int length = this.steps.length;
    for (int i = 0; i < length; i++) {
      final HriStep step = this.steps[i];
      ret = 31 * ret + step.hash;
    }
    return ret;
  }
}
