package com.valbenia.cce.rm;

import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.rdb.rqe.Query;
import com.valbenia.cce.rdb.rqe.TableRef;

/**
 * Gives the table of a query that holds the column of a node.
 */
public interface QueryTableResolver
{
  /**
   * The table is looked up within the given query, so the same node may resolve to another table
   * in another query.
   */
  TableRef getQueryTable(TNode node, Query query);
}
