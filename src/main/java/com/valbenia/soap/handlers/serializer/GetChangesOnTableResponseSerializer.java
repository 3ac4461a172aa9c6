/*
 * Table changes serializer that adds nothing to the base class beyond passing the stream up.
 */
package com.valbenia.soap.handlers.serializer;

import java.io.OutputStream;

public final class GetChangesOnTableResponseSerializer extends OperationResponseSerializer
{
  public GetChangesOnTableResponseSerializer(OutputStream output)
  {
    super(output);
  }
}
