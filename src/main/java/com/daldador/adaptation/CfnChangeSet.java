/*
 * Collects the value differences between two contents, or the values a new record or dataset
 * starts with, as change units keyed by target path, and then checks and applies them. The compute
 * methods walk the source schema tree recursively, match children in the target by last path key,
 * and store one unit per terminal node whose value to set differs; a later put for the same path
 * replaces the earlier one. computePrimaryKeyChanges can add key units, checkChangePermissions
 * tests the units against the session, and applyChangeSet hands the units to a content, so
 * computing has to come before checking and applying.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.uifacade.CfContentHolderForUpdate;
import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeChild;
import com.daldador.base.schema.definition.TNodeRoot;
import com.daldador.base.validation.VlnValueState;
import com.valbenia.cce.icc.TerminalValueSource;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.trigger.ValueChange;
import com.valbenia.schema.trigger.ValueChanges;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class CfnChangeSet
  implements ValueChanges
{
  /**
   * When false, recordValueChange throws on any differing value for a primary-key node; it is also
   * passed to each unit's permission check, where it changes which checks run.
   */
  private final boolean allowPrimaryKeyChange;
  /**
   * Raw map from target Path to CfnChangeUnit; being a HashMap, the order in which changes are
   * iterated is not defined.
   */
  private Map changeUnits;
  /**
   * Message fragments filled once by the static initializer: entries 0 and 1 surround the node id
   * in the primary-key error, 2 follows the count in toString, and 3 is the relative-path error.
   */
  private static String[] messages;

  public CfnChangeSet(boolean allowPrimaryKeyChange)
  {
    this.changeUnits = new HashMap();
    this.allowPrimaryKeyChange = allowPrimaryKeyChange;
  }

  /**
   * Returns true only when a unit was stored. The cheapest rejections run first: a non-modifiable
   * target, an UNSET source value, or values equal by the node's comparator all return false
   * without error, so the primary-key exception is raised only for a value that really differs.
   */
  private boolean recordValueChange(ICfContent source, TNode sourceNode, ICfContent target, TNode targetNode)
  {
    if (!targetNode.isModifiableValue(false))
      return false;
    Object valueToSet = source.getValueToSetForTerminalNode(true, sourceNode);
    if (valueToSet == VlnValueState.UNSET)
      return false;
    Object value = target.getOwnValueForTerminalNode(true, targetNode);
    if (targetNode.getIccComparator().areEqual(valueToSet, value))
      return false;
    if ((!(this.allowPrimaryKeyChange)) && (targetNode.isPrimaryKey())) {
      throw new IllegalArgumentException(messages[0] + targetNode.toStringId() + messages[1]);
    }
    CfnChangeUnit chu = new CfnChangeUnit(valueToSet, value, sourceNode, targetNode);
    this.changeUnits.put(chu.getTargetPath(), chu);
    return true;
  }

  private boolean recordClearChange(ICfContent source, TNode sourceNode)
  {
    Object valueToSet = source.getValueToSetForTerminalNode(true, sourceNode);
    if (valueToSet == VlnValueState.UNSET)
      return false;
    // A new record has no previous value, so the before value is null and the one node serves as
    // both source and target.
    CfnChangeUnit chu = new CfnChangeUnit(valueToSet, null, sourceNode, sourceNode);
    this.changeUnits.put(chu.getTargetPath(), chu);
    return true;
  }

  /**
   * Adds units for the primary-key nodes of the spec, pairing the source's value with the
   * target's, so key values can travel with the change set even when they are unchanged.
   */
  protected void computePrimaryKeyChanges(ICfContent source, TerminalValueSource target, PrimaryKeySpec primaryKeySpec)
  {
    int flag = ValueContextInternal.controlFlag;
    TNode[] primaryKeyTNodes = primaryKeySpec.getTNodes();
    CfnChangeUnit chu;
    Object value;
    TNode targetNode;
    SchemaNode schemaNode = source.getNode();
    int i = 0;
    while (i < primaryKeyTNodes.length)
    {
      TNode pkTNode = primaryKeyTNodes[i];
      chu = getChangeUnit(pkTNode.getPathInAdaptation());
      Object existingSourceValue = (chu != null) ? chu.getSourceValue() : null;
      // With controlFlag at zero this reduces to chu == null, so a key path that already has a
      // recorded change keeps it.
      if ((chu == null) || !((existingSourceValue != null) || ((existingSourceValue != VlnValueState.INHERIT) && (flag == 0))))
      {
        value = source.getValueForTerminalNode(true, pkTNode);
        Object targetValue = target.getValueForTerminalNode(true, pkTNode);
        // The node is resolved by path in the source's schema and must exist; the new unit's
        // source node is this resolved node, while its target node, and so its map key, is
        // pkTNode.
        targetNode = (TNode)schemaNode.getNode(pkTNode.getPathInAdaptation(), true, true);
        if (targetNode == null) {
          throw new IllegalStateException();
        }
        chu = new CfnChangeUnit(value, targetValue, targetNode, pkTNode);

        this.changeUnits.put(chu.getTargetPath(), chu);
      }

      i += 1; if (flag != 0)
        break;
    }
  }

  protected void checkChangePermissions(CfContent source, UnitOfWork uow) throws NodePermissionException
  {
    int flag = ValueContextInternal.controlFlag;
    // A session with all privileges skips the per-unit checks entirely.
    if (uow.getExecution().isAllPrivileges()) {
      return;
    }
    TNodeRoot tNode = source.getTNode();
    Iterator it = getChangesIterator();
    while (it.hasNext())
    {
      CfnChangeUnit chu = (CfnChangeUnit)it.next();

      // Throws NodePermissionException for the first unit that fails, leaving the later units
      // unchecked.
      chu.checkPermissions(source, tNode, uow, this.allowPrimaryKeyChange);

      if (flag != 0)
        break; 
    }
  }

  public void applyChangeSet(ICfContent content)
    throws NodePermissionException
  {
    int flag = ValueContextInternal.controlFlag;
    Iterator it = getChangesIterator();
    while (it.hasNext())
    {
      // applyChange receives the units in map iteration order, which is not defined.
      content.applyChange((CfnChangeUnit)it.next());
      if (flag != 0)
      {
        break;
      }
    }
  }

  /** The content as it would be once the changes are applied to it, the content itself being left as it is. */
  public CfContentHolderForUpdate newContentWithAppliedChangeSet(CfContent content, SessionImpl session)
    throws NodePermissionException
  {
    CfContentHolderForUpdate holder = new CfContentHolderForUpdate(content, session);
    applyChangeSet(holder);
    return holder;
  }

  public void computeChangeSet(ICfContent source, ICfContent target) {
    // Starts the recursive walk at the root nodes of both contents.
    computeChanges(source, source.getTNode(), target, target.getTNode());
  }

  /**
   * A source child with no child of the same last key under targetNode is skipped together with
   * its whole subtree, so only nodes present in both trees can produce changes; the result of
   * recordValueChange is not used.
   */
  private void computeChanges(ICfContent source, TNode sourceNode, ICfContent target, TNode targetNode)
  {
    int flag = ValueContextInternal.controlFlag;
    if (sourceNode.isTerminalValue())
    {
      recordValueChange(source, sourceNode, target, targetNode);
      return;
    }
    TNodeChild[] children = sourceNode.getChildren();
    int i = 0;
    while (i < children.length)
    {
      TNodeChild sourceChildNode = children[i];
      if ((sourceChildNode != null) || (flag != 0)) {
        TNodeChild sameTargetChildNode = targetNode.getTNodeOrNull(sourceChildNode.getPathLastKey());
        if (sameTargetChildNode != null) {
          computeChanges(source, sourceChildNode, target, sameTargetChildNode);
        }
      }
      i += 1; if (flag != 0)
        break; 
    }
  }

  /**
   * Like computeChanges but with no target: terminal values that have a value to set become clear
   * changes, and table nodes are skipped together with their subtrees.
   */
  private void computeChangesForNewRecord(ICfContent source, TNode sourceNode)
  {
    int flag = ValueContextInternal.controlFlag;
    if (sourceNode.isTableNode())
      return;
    if (sourceNode.isTerminalValue())
    {
      recordClearChange(source, sourceNode);
      return;
    }
    TNodeChild[] children = sourceNode.getChildren();
    int i = 0;
    while (i < children.length)
    {
      TNodeChild sourceChildNode = children[i];
      if (sourceChildNode != null) {
        computeChangesForNewRecord(source, sourceChildNode);
      }
      i += 1; if (flag != 0)
        break; 
    }
  }

  public void computeChangeSetForNewRecord(CfOccurrence source)
  {
    computeChangesForNewRecord(source, source.getTNode());
  }

  /** The values that a new dataset is created with; its tables hold records, not values. */
  public void computeChangeSetForNewDataSet(CfInstance source)
  {
    computeChangesForNewRecord(source, source.getTNode());
  }

  public CfnChangeUnit getChangeUnit(Path targetPath) {
    return ((CfnChangeUnit)this.changeUnits.get(targetPath));
  }

  /**
   * Looks up the exact path first; on a miss, a relative path whose first step is self is retried
   * without that step, any other relative path throws, and an absolute path with no unit gives
   * null.
   */
  public ValueChange getChange(Path path) {
    CfnChangeUnit cu = getChangeUnit(path);
    if (cu != null) {
      return cu;
    }
    if (path.isRelative()) {
      if (path.getStep(0).isRelativeSelf()) {
        return getChangeUnit(path.getSubPath(1));
      }
      throw new IllegalArgumentException(messages[3]);
    }

    return null;
  }

  public Iterator getChangesIterator() {
    return this.changeUnits.values().iterator();
  }

  public int getNumberOfChanges() {
    return this.changeUnits.size();
  }

  /**
   * hasChanges and isEmpty are exact complements over the same map.
   */
  public boolean hasChanges() {
    return (!(this.changeUnits.isEmpty()));
  }

  protected boolean hasChangeForPath(Path targetPath)
  {
    return this.changeUnits.containsKey(targetPath);
  }

  public boolean isEmpty()
  {
    return this.changeUnits.isEmpty();
  }

  public String toString() {
    // Reports only the number of changes, not the units themselves.
    return new OToString(this).appendItem(this.changeUnits.size() + messages[2]).finishWithHashCode();
  }

  // First decoding step: a single-character string gets an extra XOR with 0x49
  private static char[] decodeChars(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x49;
    }
    return chars;
  }

  // Second decoding step: XOR with a repeating five-value key
  private static String decodeString(char[] chars)
  {
    // The key is chosen by i % 5, so it repeats every five characters.
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 70;
          break;
        case 1:
          key = 53;
          break;
        case 2:
          key = 72;
          break;
        case 3:
          key = 56;
          break;
        default:
          key = 73;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    // Interned, so equal decoded messages share one instance.
    return new String(chars).intern();
  }

  static
  {
    String[] msgs = new String[4];

    msgs[0] = decodeString(decodeChars(""));

    msgs[1] = decodeString(decodeChars(""));

    msgs[2] = decodeString(decodeChars(""));

    msgs[3] = decodeString(decodeChars(""));

    // The field is set only after all four entries are filled.
    messages = msgs;
  }
}
