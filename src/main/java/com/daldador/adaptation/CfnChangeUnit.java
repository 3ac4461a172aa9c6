/*
 * Holds one change as raw before and after values with their nodes, and decides whether the
 * session may make it. The target node supplies the path used as the change set's key, the adapter
 * that turns raw values into external ones for the ValueChange getters, and the default value and
 * comparator used by the permission exemptions.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRoot;
import com.daldador.base.text.Severity;
import com.daldador.base.validation.VlnValueState;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.trigger.ValueChange;
import com.valbenia.service.AccessPermission;

import java.util.List;

public final class CfnChangeUnit
  implements ValueChange
{
  /**
   * Its path keys this unit in the change set, and its adapter converts both stored values.
   */
  private final TNode targetNode;
  /**
   * Raw value before the change; it is null for the clear change of a new record.
   */
  private final Object targetValue;
  private final TNode sourceNode;
  /**
   * Raw value after the change, which may be a special state rather than a plain value.
   */
  private final Object sourceValue;

  protected CfnChangeUnit(Object sourceValue, Object targetValue, TNode sourceNode, TNode targetNode)
  {
    this.sourceNode = sourceNode;
    this.targetNode = targetNode;
    this.targetValue = targetValue;
    this.sourceValue = sourceValue;
  }

  /**
   * When allowPrimaryKeyChange holds, primary-key targets and units with a null source over an
   * INHERIT target pass without a lookup, and permission is asked for the adaptation instance
   * rather than the content. Without read-write access, that mode still lets through a value equal
   * to the node's non-null default or one that converts to an empty list; anything else throws.
   */
  public void checkPermissions(CfContent source, TNodeRoot sourceNode, UnitOfWork uow, boolean allowPrimaryKeyChange) throws NodePermissionException {
    if (allowPrimaryKeyChange) {
      if (this.targetNode.isPrimaryKey())
        return;
      if ((this.sourceValue == null) && (VlnValueState.INHERIT.equals(this.targetValue)))
        return;
    }
    AccessPermission p = uow.getSession().getPermissions()
        .getNodeAccessPermission(this.targetNode, (allowPrimaryKeyChange) ? source.getAdaptationInstance() : source);

    if (p.isReadWrite())
      return;
    if (allowPrimaryKeyChange) {
      Object def = this.targetNode.getDefaultValue(true);
      if ((def != null) && (this.targetNode.getIccComparator().areEqual(def, this.sourceValue)))
        return;
      if ((this.targetNode.isList()) && (((List)this.targetNode.getIccAdapter().convertToExternalValueIncludingSpecialValues(this.sourceValue)).isEmpty()))
        return;
    }
    CfNodeRef nodeRef = null;
    if (allowPrimaryKeyChange) {
      nodeRef = new CfNodeRef(this.targetNode, null);
    }
    // With controlFlag at zero, the node reference carries the content only when
    // allowPrimaryKeyChange is false.
    if (!allowPrimaryKeyChange || ValueContextInternal.controlFlag != 0) {
      nodeRef = new CfNodeRef(this.targetNode, source);
    }

    throw new NodePermissionException(CompilationMessages.get_Perm_Update_NotAllowedOnOccurrenceNode(Severity.ERROR, nodeRef), nodeRef, p);
  }

  public SchemaNode getModifiedNode()
  {
    return getTargetNode();
  }

  /**
   * The before value is the target's and the after value is the source's, both in external form.
   */
  public Object getValueBefore() {
    return getTargetValue(false);
  }

  public Object getValueAfter() {
    return getSourceValue(false);
  }

  public Path getTargetPath() {
    return getTargetNode().getPathInAdaptation();
  }

  public TNode getTargetNode()
  {
    return this.targetNode;
  }

  public TNode getSourceNode()
  {
    return this.sourceNode;
  }

  public Object getSourceValue()
  {
    return getSourceValue(false);
  }

  /**
   * With raw set the stored value is returned as is; otherwise it goes through the target node's
   * adapter, which is used even for the source value.
   */
  public Object getSourceValue(boolean raw)
  {
    if (raw) {
      return this.sourceValue;
    }
    return this.targetNode.getIccAdapter().convertToExternalValueIncludingSpecialValues(this.sourceValue);
  }

  public Object getTargetValue()
  {
    return getTargetValue(false);
  }

  protected Object getTargetValue(boolean raw) {
    if (raw) {
      return this.targetValue;
    }
    return this.targetNode.getIccAdapter().convertToExternalValueIncludingSpecialValues(this.targetValue);
  }

  /**
   * An INHERIT value is replaced by the target node's default, with the same raw choice passed on.
   */
  protected final Object getTargetValueOrDefault(boolean raw) {
    Object value = getTargetValue(raw);
    if (value == VlnValueState.INHERIT) {
      return this.targetNode.getDefaultValue(raw);
    }
    return value;
  }

  public String toString()
  {
    return new OToString(this).appendBasic(this.targetNode.toStringId()).finishWithHashCode();
  }
}
