package com.daldador.base.validation;

import com.daldador.base.schema.definition.TNodeChild;
import com.daldador.base.schema.path.AspectKey;
import com.daldador.base.schema.path.BasicAccessException;

/**
 * The wrapper of a child node of the schema: its value is read from the value of its
 * parent, and written into it.
 */
final class ChildNode
  extends KeyedWrapper
{
  protected ChildNode(TNodeChild tNode, ValueWrapper parent, AspectKey key)
  {
    super(tNode, parent, key, parent.isEnforceValue());
  }

  @Override
  protected Object getInitialValue()
  {
    return readIn(getEnclosingWrapper().getContextValue());
  }

  @Override
  protected Object getCurrentValue()
  {
    return readIn(getEnclosingWrapper().getValueWithAllUpdates_tolerant());
  }

  private Object readIn(Object parentValue)
  {
    // A null parent or a parent state stands for the child as well, with no read.
    if (parentValue == null || parentValue instanceof VlnValueState)
    {
      return parentValue;
    }
    return getTNode().executeRead(parentValue);
  }

  /** Writes the value set on this wrapper, with the values set under it, into the value of its parent. */
  @Override
  protected void setValue(Object parentValue, boolean validate)
  {
    Object value = getRawValue();
    // An explicit NULL state is written as a null property; any other state leaves the parent's
    // property unchanged.
    if (value == VlnValueState.NULL)
    {
      value = null;
    }
    if (value instanceof VlnValueState)
    {
      return;
    }
    getTNode().executeWrite(getHandler().applyValue(value, false, validate), parentValue);
  }

  @Override
  protected void writeValue(Object newValue)
  {
    Object parentValue = getEnclosingWrapper().readValueWithUpdates();
    // With no parent object to write into, the property cannot be set.
    if (parentValue == null || parentValue instanceof VlnValueState)
    {
      throw BasicAccessException.propertyNotWritable();
    }
    getTNode().executeWrite(newValue, parentValue);
  }
}
