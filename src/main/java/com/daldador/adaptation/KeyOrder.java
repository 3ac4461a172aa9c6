package com.daldador.adaptation;

/**
 * Relation between the order of an index and the order requested on a table.
 */
final class KeyOrder
{
  /** The requested order follows the index. */
  protected static final KeyOrder SAME = new KeyOrder("same");
  /**
   * FORWARD and DESCENDING are aliases of SAME and REVERSED: the same instances, so == holds with
   * either name.
   */
  protected static final KeyOrder FORWARD = SAME;
  /** The requested order is the index read backwards. */
  protected static final KeyOrder REVERSED = new KeyOrder("reversed");
  protected static final KeyOrder DESCENDING = REVERSED;
  /** The index has a single key node, read in the requested order. */
  protected static final KeyOrder SINGLE_KEY = new KeyOrder("single key");
  /** The index does not give the requested order. */
  protected static final KeyOrder NONE = new KeyOrder("none");

  private final String name;

  private KeyOrder(String name)
  {
    this.name = name;
  }

  /**
   * Compares the key comparators of an index with those of a requested order: the requested keys
   * must be a prefix of the index keys, all in the same direction or all reversed.
   */
  protected static KeyOrder resolve(IccComparator[] indexKeys, IccComparator[] requestKeys)
  {
    // Missing comparators, or more requested keys than index keys, give NONE.
    if (requestKeys == null || indexKeys == null || requestKeys.length > indexKeys.length)
      return NONE;
    // With no requested key the loop does not run, and the result is SAME.
    KeyOrder result = SAME;
    for (int i = 0; i < requestKeys.length; i++)
    {
      IccComparator ik = indexKeys[i];
      IccComparator rk = requestKeys[i];
      // Nodes are compared by identity, position by position.
      if (ik.getNode() != rk.getNode())
        return NONE;
      KeyOrder current = ik.getDirection() == rk.getDirection() ? SAME : REVERSED;
      // The first key sets the relation, and every later key must match it. With an index of (a
      // asc, b asc), a request for (a desc, b desc) gives REVERSED, while (a desc, b asc) gives
      // NONE.
      if (i == 0)
        result = current;
      else if (current != result)
        return NONE;
    }
    return result;
  }

  protected static KeyOrder resolve(IndexDefinition indexDefinition, CachedRequestResult request)
  {
    OrderingStrategy indexOrder = indexDefinition.computeComparator();
    OrderingStrategy requestOrder = request.createSortComparator();
    if (indexOrder == null || requestOrder == null)
      return NONE;
    return resolve(indexOrder.getKeyComparators(), requestOrder.getKeyComparators());
  }

  /** As {@link #resolve(IndexDefinition, CachedRequestResult)}, telling apart a single-key index read forward. */
  protected static KeyOrder of(IndexDefinition indexDefinition, CachedRequestResult request)
  {
    KeyOrder order = resolve(indexDefinition, request);
    // SINGLE_KEY comes only from SAME; a reversed single-key index stays REVERSED.
    if (order == SAME && indexDefinition.getNodes().length == 1)
      return SINGLE_KEY;
    return order;
  }

  @Override
  public String toString()
  {
    return this.name;
  }
}
