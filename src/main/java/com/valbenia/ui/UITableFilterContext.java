package com.valbenia.ui;

import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

/**
 * The TableFilterContext is a read view of the current context
 * used to compute the various methods of the UITableFilter.
 *
 */
public interface UITableFilterContext
{

  /**
   * Returns the data model node.
   */
  public  SchemaNode getNode ();
  public  Session getSession ();
  
}
