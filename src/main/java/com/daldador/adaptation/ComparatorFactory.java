/*
 * Builds the comparator for a value adapter by double dispatch: build hands a new factory to the
 * adapter's createComparator, which calls back the method for its kind of value, and that method
 * stores one comparator. Composite, list and structure callbacks recurse through build or create
 * for their parts, passing on the sort spec. When the node is missing, or the adapter calls back
 * nothing, the result is UnsupportedComparator.
 */
package com.daldador.adaptation;

import com.daldador.base.schema.definition.SimpleTypeVisitor;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeChild;
import com.valbenia.cce.icc.RecordKeyIccAdapter;
import com.valbenia.cce.icc.ValueAdapter;

/**
 * Builds the comparator of a node from its value adapter: the adapter (or its simple type) calls
 * back the method matching the kind of its internal values.
 */
public final class ComparatorFactory implements SimpleTypeVisitor
{
  private final SortNodeSpec nodeSpec;
  /**
   * Set by the callback that the adapter invokes; it stays null if none is invoked, and a later
   * call replaces an earlier one.
   */
  private IccComparator comparator;

  private ComparatorFactory(SortNodeSpec nodeSpec)
  {
    this.nodeSpec = nodeSpec;
  }

  protected static IccComparator create(SortNodeSpec nodeSpec)
  {
    // A spec without a node has no adapter to ask, so its values sort as unsupported instead of
    // failing.
    if (nodeSpec == null || nodeSpec.getNode() == null)
      return UnsupportedComparator.INSTANCE;
    return build(nodeSpec, nodeSpec.getNode().getIccAdapter());
  }

  public static IccComparator getComparator(ValueAdapter adapter)
  {
    // For a bare adapter with no node of its own, the default sort spec decides the direction.
    return build(SortNodeSpec.defaultSpec, adapter);
  }

  private static IccComparator build(SortNodeSpec nodeSpec, ValueAdapter adapter)
  {
    // A new factory for each call keeps the recursive builds for children from overwriting the
    // comparator of their parent.
    ComparatorFactory factory = new ComparatorFactory(nodeSpec);
    adapter.createComparator(factory);
    if (factory.comparator == null)
      return UnsupportedComparator.INSTANCE;
    return factory.comparator;
  }

  private void set(IccComparator c)
  {
    this.comparator = c;
  }

  public void createIntegerComparator()
  {
    set(new IntegerComparator(this.nodeSpec));
  }

  public void createStringComparator()
  {
    set(new StringOrderComparator(this.nodeSpec));
  }

  public void createBooleanComparator()
  {
    set(new BooleanComparator(this.nodeSpec));
  }

  /** Values are comparable long keys (time stamps). */
  public void createTimestampComparator()
  {
    set(new ComparableValueComparator(this.nodeSpec));
  }

  public void createTimeComparator()
  {
    set(new ComparableValueComparator(this.nodeSpec));
  }

  public void createObjectComparator()
  {
    set(new ComparableValueComparator(this.nodeSpec));
  }

  public void createNoValueComparator()
  {
    set(UnsupportedComparator.INSTANCE);
  }

  public void createCompositeComparator(RecordKeyIccAdapter[] children)
  {
    IccComparator[] comparators = new IccComparator[children.length];
    // All parts of a composite key share the parent's spec, so a key of two fields sorts both
    // fields in the same direction.
    for (int i = 0; i < children.length; i++)
      comparators[i] = build(this.nodeSpec, children[i]);
    set(new ArrayValueComparator(comparators, this.nodeSpec));
  }

  /** A list: its values are equal when their elements are, one by one. */
  public void addComparatorForAdapter(ValueAdapter childAdapter)
  {
    set(new ListEqualityComparator(build(this.nodeSpec, childAdapter), this.nodeSpec));
  }

  /** A structure: its values hold the values of its fields, compared in their order. */
  public void addComparatorForNode(TNode node)
  {
    TNodeChild[] fields = node.getChildren();
    IccComparator[] comparators = new IccComparator[fields.length];
    // Each field gets its own spec, with the field as its node and the parent's direction; create
    // then asks the field's own adapter, so nested structures recurse.
    for (int i = 0; i < fields.length; i++)
      comparators[i] = create(new SortNodeSpec(this.nodeSpec.isAscending(), fields[i]));
    set(new ArrayComparator(comparators, this.nodeSpec));
  }

  public void visitTypeXsBoolean()
  {
    createBooleanComparator();
  }

  public void visitTypeXsInt()
  {
    createIntegerComparator();
  }

  public void visitTypeXsString()
  {
    createStringComparator();
  }

  public void visitTypeXsDecimal()
  {
    set(new BigDecimalComparator(this.nodeSpec));
  }

  /**
   * Dates and date-times both go to the timestamp comparator, which compares their values as
   * comparable keys.
   */
  public void visitTypeXsDate()
  {
    createTimestampComparator();
  }

  public void visitTypeXsTime()
  {
    createTimeComparator();
  }

  public void visitTypeXsDateTime()
  {
    createTimestampComparator();
  }

  public void visitTypeXsAnyURI()
  {
    set(new UriComparator(this.nodeSpec));
  }

  public void visitTypeLocale()
  {
    set(new LocaleComparator2(this.nodeSpec));
  }

  public void visitTypeOResource()
  {
    set(new ResourceComparator(this.nodeSpec));
  }
}
