/*
 * Resolves an interaction key to the work item bound to it, then either fills a UI manager
 * component from that work item or builds its display label. Both public methods follow the same
 * path. The interaction repository turns the key into a primary key, and a predicate string is
 * made from the work item's interaction-key path, one of two static suffixes and the formatted
 * primary key. The work item helper then finds the item. The suffixes are built once in the static
 * initializer through prepareChars and decodeString.
 */
package com.valbenia.workflow.impl.execution;

import com.daldador.adaptation.PrimaryKey;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.interactions.InteractionKey;
import com.valbenia.service.OperationException;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.workflow.WorkflowDisplayPolicy;

public final class UIHttpComponentHelper
{
  private final WfiHelper helper;
  private static final String[] pathSuffixes;
  
  /**
   * A protected constructor on a final class means only code in this package can create it, and
   * every lookup goes through the given helper.
   */
  protected UIHttpComponentHelper(final WfiHelper helper)
  {
    this.helper = helper;
  }
  
  public void populateUiHttpManagerComponent(final UIHttpManagerComponent component, final InteractionKey interactionKey, final UIBuilder builder) throws OperationException
  {
    final PrimaryKey interactionKeyAsPrimaryKey = this.helper.getInteractionRepository().getInteractionKeyAsPrimaryKey(interactionKey);
    // Builds the predicate with pathSuffixes[1], while getLabel uses pathSuffixes[0].
    final WfiWorkItem workItem = this.helper.getWorkItemHelper().newWorkItemForPredicate(WfiPaths._Execution_WorkItem._Interaction_InteractionKey.format() + pathSuffixes[1]
        + interactionKeyAsPrimaryKey.format() + "");
    // The mapper copies the work item's state into the component, using the given builder.
    this.helper.getContextsMapper().initUiComponentFromWorkItem(component, workItem, builder);
  }
  
  public String getLabel(final DisplayPolicyImpl displayPolicy, final InteractionKey interactionKey) throws OperationException
  {
    final PrimaryKey interactionKeyAsPrimaryKey = this.helper.getInteractionRepository().getInteractionKeyAsPrimaryKey(interactionKey);
    final WfiWorkItem workItem = this.helper.getWorkItemHelper().newWorkItemForPredicate(WfiPaths._Execution_WorkItem._Interaction_InteractionKey.format() + pathSuffixes[0]
        + interactionKeyAsPrimaryKey.format() + "");
    // A missing work item yields an empty label instead of an exception.
    if (workItem == null) {
      return "";
    }
    // The label comes from the workflow wrapper around the caller's display policy.
    return WorkflowDisplayPolicy.getInstance(displayPolicy).getWorkItemLabel(workItem);
  }
  
  // A single-character string gets an extra XOR before the main decoding pass
  private static char[] prepareChars(final String encoded)
  {
    final char[] chars = encoded.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x35;
    }
    return chars;
  }
  
  // XOR-decodes the characters with a repeating five-value key
  private static String decodeString(final char[] chars)
  {
    // The key follows i % 5, so index 0 uses 59, index 8 uses 23 (8 % 5 = 3) and index 4 uses 53.
    for (int i = 0; i < chars.length; i++) {
      final int key;
      switch (i % 5) {
        case 0:
          key = 59;
          break;
        case 1:
          key = 126;
          break;
        case 2:
          key = 29;
          break;
        case 3:
          key = 23;
          break;
        default:
          key = 53;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
  
  static
  {
    // Index 0 serves getLabel and index 1 serves populateUiHttpManagerComponent, and both are
    // decoded when the class initializes.
    pathSuffixes = new String[] { decodeString(prepareChars("")), decodeString(prepareChars("")) };
  }
}
