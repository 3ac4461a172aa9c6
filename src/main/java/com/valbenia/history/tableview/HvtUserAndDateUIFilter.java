package com.valbenia.history.tableview;

import com.valbenia.history.repository.HvmUserAndDateUIFilter;
import com.valbenia.schema.Path;

/**
 * 
 * Table view filter on the user and timestamp fields of the history.
 * 
 *
 */
public final class HvtUserAndDateUIFilter extends HvmUserAndDateUIFilter
{
  @Override
  protected Path getDatePath()
  {
    return timestampPath;
  }
  
  @Override
  protected Path getUserPath()
  {
    return userPath;
  }  
  
  private final static Path timestampPath = 
    Path.SELF
    .add(HvtSchemaConstants.TIMESTAMP);
  
  private final static Path userPath = Path.SELF.add(HvtSchemaConstants.USER);
}
