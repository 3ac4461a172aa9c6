package com.daldador.base.validation;

import com.daldador.adaptation.uifacade.CfNodeHolder;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.path.AspectKey;

/**
 * The wrapper of a value of a terminal CF node (its own value, its inherited value or the
 * status of its own value): it reads and writes the value through the holder of the node.
 */
final class CfValueNode
  extends KeyedWrapper
{
  private final CfNodeHolder holder;

  protected CfValueNode(TNode tNode, ValueWrapper parent, AspectKey key, AspectKey rootKey, CfNodeHolder holder)
  {
    super(tNode, parent, key, parent.isEnforceValue());
    this.holder = holder;
  }

  /**
   * Initial and current value both read the holder, so here they never differ.
   */
  @Override
  protected Object getInitialValue()
  {
    return this.holder.metaGet(getKey());
  }

  @Override
  protected Object getCurrentValue()
  {
    return this.holder.metaGet(getKey());
  }

  /**
   * Writes the raw value set on this wrapper into the holder, not into the parent value.
   */
  @Override
  protected void setValue(Object parentValue, boolean validate)
  {
    this.holder.metaSet(getKey(), getRawValue());
  }

  @Override
  protected void writeValue(Object newValue)
  {
    this.holder.metaSet(getKey(), newValue);
  }
}
