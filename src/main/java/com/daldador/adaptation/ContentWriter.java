package com.daldador.adaptation;

import com.daldador.base.misc.Serializer;

/**
 * Writes the content of a dataset that a store keeps with the dataset itself: its values outside
 * the tables (the records are kept by the tables).
 */
public final class ContentWriter
{
  private ContentWriter()
  {
  }

  /**
   * The returned exporter covers only the given content type of the instance.
   */
  public static Serializer serialize(AdaptationInstance instance, CfContentType contentType)
  {
    return new MinimalContentExporter(instance, contentType, null);
  }
}
