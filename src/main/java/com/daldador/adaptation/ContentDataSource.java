package com.daldador.adaptation;

import com.valbenia.schema.Path;

/**
 * The differences between the contents of two datasets or records.
 */
public class ContentDataSource
{
  private final Path path;

  public ContentDataSource(Path path)
  {
    this.path = path;
  }
}
