/*
 * Gives a workflow user task its default behavior. On creation, each configured profile becomes a
 * work item that is either allocated to a user or offered to a role. On each work item completion,
 * the task either completes or fails because too many items were rejected. Nested types give
 * read-only access to work items and their states and define the completion strategies, each a
 * fixed instance with a string code and a label, rebuilt at class load by XOR helpers like the
 * rejection message.
 */
package com.valbenia.workflow;

import com.daldador.base.misc.OToString;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.WorkflowMessages;
import com.valbenia.service.OperationException;
import com.valbenia.service.Profile;
import com.valbenia.service.Role;
import com.valbenia.service.UserReference;
import com.valbenia.workflow.impl.execution.WfiWorkItem;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class UserTask {

  /**
   * With no profiles, one work item with no assignee is created and the method returns. Otherwise
   * each profile name is parsed: a user reference yields an item allocated to that user with the
   * allocated-to mail, and any other profile is cast to Role and offered with the offered-to mail;
   * both get the profile CC mail. Profiles [aUser, aRole] give one allocated item and then one
   * offered item.
   */
  public void handleCreate(UserTaskCreationContext aContext) throws OperationException {
    boolean breakFlag = WorkflowError.breakFlag;
    List profiles = aContext.getProfiles();
    if (profiles == null || profiles.isEmpty()) {
      aContext.createWorkItem(CreationWorkItemSpec.forNone());
      // Goes on to the loop only when WorkflowError.breakFlag is set.
      if (!breakFlag) {
        return;
      }
    }
    int i = 0;
    for (Iterator it = profiles.iterator(); it.hasNext(); ) {
      String profileName = (String) it.next();
      Profile profile = profileName != null ? Profile.parse(profileName) : null;
      CreationWorkItemSpec spec;
      // When breakFlag is set, the allocation spec is replaced by an offer spec built from the
      // same profile.
      if (profile.isUserReference()) {
        spec = CreationWorkItemSpec.forAllocation((UserReference) profile);
        spec.setNotificationMail(aContext.getAllocatedToNotificationMail());
        spec.setProfileMailCC(aContext.getProfileMailCC());
        if (breakFlag) {
          spec = CreationWorkItemSpec.forOffer((Role) profile);
          spec.setNotificationMail(aContext.getOfferedToNotificationMail());
          spec.setProfileMailCC(aContext.getProfileMailCC());
        }
      } else {
        spec = CreationWorkItemSpec.forOffer((Role) profile);
        spec.setNotificationMail(aContext.getOfferedToNotificationMail());
        spec.setProfileMailCC(aContext.getProfileMailCC());
      }
      aContext.createWorkItem(spec);
      i++;
      // With breakFlag set, only the first profile produces a work item.
      if (breakFlag) {
        break;
      }
    }
  }

  /**
   * Completion comes first: if all work items match the strategy, the task completes at once.
   * Otherwise, unless the strategy ignores rejections, it fails when the rejected count is
   * strictly above the threshold; with a threshold of 1, two rejections throw and one returns with
   * no effect.
   */
  public void handleWorkItemCompletion(UserTaskWorkItemCompletionContext aContext)
      throws OperationException {
    if (aContext.checkAllWorkItemMatchStrategy()) {
      aContext.completeUserTask();
      return;
    }
    // isIgnoringReject is private to the nested class but reachable here, because Java lets an
    // enclosing class call its nested types' private methods; a null strategy counts as not
    // ignoring.
    if (!CompletionStrategy.isIgnoringReject(aContext.getCompletionStrategyProperty())
        && aContext.countRejectedWorkItems() > aContext.getRejectionThresholdProperty()) {
      throw OperationException.createError(rejectionMessage);
    }
  }

  public static interface WorkItem {
    public abstract String getComment();

    public abstract com.valbenia.service.UserReference getUserReference();

    public abstract Role getOfferedTo();

    public abstract com.daldador.base.text.UserMessage getLabel();

    public abstract com.daldador.base.text.UserMessage getDescription();

    public abstract int getItemIndex();

    public abstract com.daldador.base.text.UserMessage getSpecificLabel();

    public abstract WorkItem.State getState();

    public abstract boolean isAccepted();

    public abstract boolean isRejected();

    public abstract WorkItemKey getWorkItemKey();

    /**
     * The private constructor limits instances to these five constants, so states can be compared
     * by identity; every query delegates to the wrapped internal state.
     */
    public static final class State {
      public static final WorkItem.State                           OFFERED          = new State(
                                                                                            WfiWorkItem.State.OFFERED);
      public static final WorkItem.State                           ALLOCATED        = new State(
                                                                                            WfiWorkItem.State.ALLOCATED);
      public static final WorkItem.State                           STARTED          = new State(
                                                                                            WfiWorkItem.State.STARTED);
      public static final WorkItem.State                           COMPLETED        = new State(
                                                                                            WfiWorkItem.State.COMPLETED);
      public static final WorkItem.State                           ERROR            = new State(
                                                                                            WfiWorkItem.State.ERROR);
      private final WfiWorkItem.State                              wfiState;

      private State(WfiWorkItem.State aWfiWorkItemState) {
        this.wfiState = aWfiWorkItemState;
      }

      public com.daldador.base.text.UserMessage getLabel() {
        return this.wfiState.getLabel();
      }

      public boolean isOffered() {
        return this.wfiState.isOffered();
      }

      public boolean isAllocated() {
        return this.wfiState.isAllocated();
      }

      public boolean isStarted() {
        return this.wfiState.isStarted();
      }

      public boolean isCompleted() {
        return this.wfiState.isCompleted();
      }

      public boolean isError() {
        return this.wfiState.isError();
      }
    }
  }

  public static final class CompletionStrategy {
    private final String                    formatValue;
    private final com.daldador.base.text.UserMessage label;
    /**
     * Filled by the constructor; membership decides whether handleWorkItemCompletion skips the
     * rejection threshold check.
     */
    public static final Set                 ignoreRejectStrategies;
    private static final String             completedStrategyCode;
    private static final String             acceptedOrRejectedStrategyCode;
    public static final CompletionStrategy  ALL_WORK_ITEMS_ACCEPTED;
    public static final CompletionStrategy  ANY_WORK_ITEM_ACCEPTED;
    public static final CompletionStrategy  ALL_WORK_ITEMS_ACCEPTED_BUT_ONE;
    public static final CompletionStrategy  AT_LEAST_HALF_WORK_ITEMS_ACCEPTED;
    public static final CompletionStrategy  ALL_WORK_ITEMS_COMPLETED;
    public static final CompletionStrategy  ALL_WORK_ITEMS_ACCEPTED_OR_ANY_REJECTED;
    private static String[]                 decodedStrings;

    static {
      // Order matters: both codes and ignoreRejectStrategies must exist before any constant is
      // built, since the constructor reads the codes and adds to the set. Moving these lines below
      // the constants would make class initialization fail with a NullPointerException.
      acceptedOrRejectedStrategyCode = strategyXorDecode(strategyXorToChars(""));                     //$NON-NLS-1$
      completedStrategyCode = strategyXorDecode(strategyXorToChars(""));                              //$NON-NLS-1$
      // Parts of the parse error message: element 1 goes before the unknown text and element 0
      // after it.
      decodedStrings = new String[] {
          strategyXorDecode(strategyXorToChars("")),                                                  //$NON-NLS-1$
          strategyXorDecode(strategyXorToChars("")) };                                                //$NON-NLS-1$
      ignoreRejectStrategies = new HashSet();
      ALL_WORK_ITEMS_ACCEPTED = new CompletionStrategy(strategyXorDecode(strategyXorToChars("")),    //$NON-NLS-1$
          WorkflowMessages
              .get_Workflow_CompletionStrategy_Label_AllWorkItemAccepted());
      ANY_WORK_ITEM_ACCEPTED = new CompletionStrategy(strategyXorDecode(strategyXorToChars("")),     //$NON-NLS-1$
          WorkflowMessages
              .get_Workflow_CompletionStrategy_Label_AnyWorkItemAccepted());
      ALL_WORK_ITEMS_ACCEPTED_BUT_ONE = new CompletionStrategy(strategyXorDecode(strategyXorToChars("")), //$NON-NLS-1$
          WorkflowMessages
              .get_Workflow_CompletionStrategy_Label_AllWorkItemAcceptedButOne());
      AT_LEAST_HALF_WORK_ITEMS_ACCEPTED = new CompletionStrategy(strategyXorDecode(strategyXorToChars("")), //$NON-NLS-1$
          WorkflowMessages
              .get_Workflow_CompletionStrategy_Label_HalfWorkItemAccepted());
      ALL_WORK_ITEMS_COMPLETED = new CompletionStrategy(
          completedStrategyCode,
          WorkflowMessages
              .get_Workflow_CompletionStrategy_Label_AllWorkItemCompleted());
      ALL_WORK_ITEMS_ACCEPTED_OR_ANY_REJECTED = new CompletionStrategy(
          acceptedOrRejectedStrategyCode,
          WorkflowMessages
              .get_Workflow_CompletionStrategy_Label_AllWorkItemAcceptedOrAnyRejected());
    }
    private CompletionStrategy(String aFormatValue, UserMessage aLabel) {
      this.formatValue = aFormatValue;
      this.label = aLabel;
      // A strategy joins the ignore set when its code equals either stored code;
      // ALL_WORK_ITEMS_COMPLETED and ALL_WORK_ITEMS_ACCEPTED_OR_ANY_REJECTED are built from
      // exactly those codes.
      if (acceptedOrRejectedStrategyCode.equals(this.formatValue)
          || completedStrategyCode.equals(this.formatValue)) {
        ignoreRejectStrategies.add(this);
      }
    }

    private static boolean isIgnoringReject(CompletionStrategy aCompletionStrategy) {
      if (aCompletionStrategy == null) {
        return false;
      }
      return ignoreRejectStrategies.contains(aCompletionStrategy);
    }

    /**
     * Compares the text with each code in a fixed order and returns the first match; the match is
     * case-sensitive, and a null text matches nothing and so ends in IllegalArgumentException.
     */
    public static CompletionStrategy parse(String aText) {
      if (ALL_WORK_ITEMS_ACCEPTED.format().equals(aText)) {
        return ALL_WORK_ITEMS_ACCEPTED;
      }
      if (ALL_WORK_ITEMS_ACCEPTED_BUT_ONE.format().equals(aText)) {
        return ALL_WORK_ITEMS_ACCEPTED_BUT_ONE;
      }
      if (ALL_WORK_ITEMS_ACCEPTED_OR_ANY_REJECTED.format().equals(aText)) {
        return ALL_WORK_ITEMS_ACCEPTED_OR_ANY_REJECTED;
      }
      if (ANY_WORK_ITEM_ACCEPTED.format().equals(aText)) {
        return ANY_WORK_ITEM_ACCEPTED;
      }
      if (AT_LEAST_HALF_WORK_ITEMS_ACCEPTED.format().equals(aText)) {
        return AT_LEAST_HALF_WORK_ITEMS_ACCEPTED;
      }
      if (ALL_WORK_ITEMS_COMPLETED.format().equals(aText)) {
        return ALL_WORK_ITEMS_COMPLETED;
      }
      throw new IllegalArgumentException(
          UserTask.CompletionStrategy.decodedStrings[1]
              + aText
              + UserTask.CompletionStrategy.decodedStrings[0]);
    }

    public static CompletionStrategy getDefaultStrategy() {
      return ALL_WORK_ITEMS_ACCEPTED;
    }

    /**
     * parse(x.format()) returns x unless a strategy checked earlier in parse has the same code.
     */
    public final String format() {
      return this.formatValue;
    }

    public String toString() {
      return new OToString(this).appendItem(this.formatValue).finish();
    }

    public com.daldador.base.text.UserMessage getLabel() {
      return this.label;
    }

    // Decodes a scrambled string constant with a repeating five-value XOR key.
    private static String strategyXorDecode(char[] param) {
      // The key cycles with the index: position 7 gives 7 % 5 = 2 and is XORed with 84, and
      // position 10 with 29. The array is changed in place and then turned into an interned
      // string.
      for (int i = 0, len = param.length; i < len; i++) {
        int key;
        switch (i % 5) {
          case 0:
            key = 29;
            break;
          case 1:
            key = 2;
            break;
          case 2:
            key = 84;
            break;
          case 3:
            key = 116;
            break;
          default:
            key = 41;
            break;
        }
        param[i] = (char) (param[i] ^ key);
      }
      return new String(param).intern();
    }

    private static char[] strategyXorToChars(String param) {
      char[] array = param.toCharArray();
      // A one-character input is XORed with 0x29 here and then again with the index-0 key in
      // strategyXorDecode; longer inputs pass through unchanged.
      if (array.length < 2) {
        array[0] = (char) (array[0] ^ 0x29);
      }
      return array;
    }
  }

  /**
   * Built once at class load and thrown by handleWorkItemCompletion when the rejection threshold
   * is exceeded.
   */
  private static String rejectionMessage = xorDecode(xorToChars(""));                         //$NON-NLS-1$

  // Decodes a scrambled string constant with a repeating five-value XOR key.
  private static String xorDecode(char[] param) {
    // Uses the same scheme as the CompletionStrategy helper but its own key cycle; position 6
    // gives 6 % 5 = 1 and uses 68.
    for (int i = 0, len = param.length; i < len; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 24;
          break;
        case 1:
          key = 68;
          break;
        case 2:
          key = 15;
          break;
        case 3:
          key = 96;
          break;
        default:
          key = 47;
          break;
      }
      param[i] = (char) (param[i] ^ key);
    }
    return new String(param).intern();
  }

  private static char[] xorToChars(String param) {
    char[] array = param.toCharArray();
    // A one-character input gets an extra XOR with 0x2f before xorDecode applies its key; the
    // returned array is a fresh copy of the string's characters.
    if (array.length < 2) {
      array[0] = (char) (array[0] ^ 0x2f);
    }
    return array;
  }
}
