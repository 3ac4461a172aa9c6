package com.daldador.base.validation;

import com.daldador.base.schema.path.BasicAccessException;

import java.io.PrintWriter;
import java.util.List;

/**
 * The wrapper of an occurrence of a list: its value is the element at its index in the list
 * that its owner wraps.
 */
final class IndexedNode
  extends DelegatingWrapper
{
  private final int index;

  protected IndexedNode(ValueWrapper listWrapper, int index)
  {
    // The occurrence shares the schema node of its list; only the path gets the index added.
    super(listWrapper.getTNode(), listWrapper, listWrapper.getPath().addIndex(index), listWrapper.isEnforceValue());
    this.index = index;
  }

  protected int getIndex()
  {
    return this.index;
  }

  @Override
  protected boolean isFlatOccurrence()
  {
    return true;
  }

  /** The parent of an occurrence is the parent of its list. */
  @Override
  protected ValueWrapper getParentWrapper()
  {
    return getEnclosingWrapper().getParentWrapper();
  }

  @Override
  protected Object getInitialValue()
  {
    return elementOf(getEnclosingWrapper().getContextValue());
  }

  @Override
  protected Object getCurrentValue()
  {
    return elementOf(getEnclosingWrapper().getValueWithAllUpdates_tolerant());
  }

  private Object elementOf(Object list)
  {
    // No list, or an index past its end, reads as null, with no exception.
    if (!(list instanceof List))
    {
      return null;
    }
    List values = (List) list;
    return this.index < values.size() ? values.get(this.index) : null;
  }

  @Override
  protected Object createNewValue()
  {
    return getTNode().createNewOccurrence();
  }

  @Override
  protected Object cloneValue(Object value)
  {
    return getTNode().cloneRecursivelyInstance(value);
  }

  /** Sets the value of this occurrence, with the values set under it, at its index in the list. */
  protected void setValueIn(List list, boolean validate)
  {
    Object value = getRawValue();
    // NULL is set as a null element; any other state leaves the list untouched.
    if (value == VlnValueState.NULL)
    {
      value = null;
    }
    if (value instanceof VlnValueState)
    {
      return;
    }
    setValueAt(list, getHandler().applyValue(value, false, validate));
  }

  @Override
  protected void writeValue(Object newValue)
  {
    Object list = getEnclosingWrapper().readValueWithUpdates();
    if (!(list instanceof List))
    {
      throw BasicAccessException.propertyNotWritable();
    }
    setValueAt((List) list, newValue);
  }

  private void setValueAt(List list, Object value)
  {
    // Pads with nulls up to the index: for index 3 on a list of size 1, three nulls are added and
    // the last is replaced.
    while (list.size() <= this.index)
    {
      list.add(null);
    }
    list.set(this.index, value);
  }

  @Override
  protected void printStep(PrintWriter out)
  {
    // Prints only the last step of the path, which is the index.
    out.print(getPath().getLastStep().format());
  }
}
