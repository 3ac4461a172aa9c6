/*
 * Presents one binary column across all remaining rows of a JDBC ResultSet as one continuous
 * InputStream. The constructor opens the column's stream on the row the cursor already points at.
 * When a read reaches the end of that stream, advanceToNextRow closes it, moves the cursor with
 * next(), opens the same column on the new row, and the read is retried there. Once no rows
 * remain, the ResultSet is closed and -1 is returned. SQLExceptions are rethrown wrapped in
 * IOWrappingException.
 */
package com.daldador.base.misc;

import com.daldador.boot.VM;

import java.io.IOException;
import java.io.InputStream;
import java.sql.ResultSet;
import java.sql.SQLException;

public final class ResultSetBinaryStreamSequence
  extends InputStream
{
  private final ResultSet resultSet;
  private final String columnName;
  private InputStream currentStream;
  private static final String[] encodedStrings;
  
  public ResultSetBinaryStreamSequence(ResultSet resultSet, String columnName)
    throws IOException, SQLException
  {
    this.columnName = columnName;
    this.resultSet = resultSet;
    // The caller must already have put the cursor on a row, because getBinaryStream reads the
    // current row.
    this.currentStream = resultSet.getBinaryStream(columnName);
  }
  
  @Override
  public int read()
    throws IOException
  {
    try
    {
      InputStream stream = currentStream();
      if (stream == null) {
        return -1;
      }
      int result = stream.read();
      // The end of this row's stream leads on to the next row, so a row boundary does not by
      // itself end the sequence.
      if (result == -1) {
        result = readNextByte();
      }
      return result;
    }
    catch (SQLException ex)
    {
      throw new IOWrappingException(encodedStrings[1] + this.currentStream + encodedStrings[0], ex);
    }
  }
  
  @Override
  public int available()
    throws IOException
  {
    // Counts only the bytes of the current row's stream and ignores any later rows.
    if (this.currentStream == null) {
      return 0;
    }
    return this.currentStream.available();
  }
  
  @Override
  public int read(byte[] dest, int offset, int length)
    throws IOException
  {
    try
    {
      InputStream stream = currentStream();
      if (stream == null) {
        return -1;
      }
      if (dest == null) {
        throw new NullPointerException();
      }
      if ((offset < 0) || (offset > dest.length) || (length < 0)) {
        throw new IndexOutOfBoundsException();
      }
      // Besides the upper bound, this catches int overflow, where offset + length wraps to a
      // negative number.
      if ((offset + length > dest.length) || (offset + length < 0)) {
        throw new IndexOutOfBoundsException();
      }
      if (length == 0) {
        return 0;
      }
      int result = stream.read(dest, offset, length);
      if (result == -1) {
        result = readNextChunk(dest, offset, length);
      }
      return result;
    }
    catch (SQLException ex)
    {
      throw new IOWrappingException(encodedStrings[3] + this.currentStream + encodedStrings[4], ex);
    }
  }
  
  private int readNextChunk(byte[] dest, int offset, int length)
    throws IOException, SQLException
  {
    // Advances exactly one row and reads from it. Returning -1 here also closes the ResultSet, so
    // the sequence cannot be resumed.
    if (advanceToNextRow()) {
      return currentStream().read(dest, offset, length);
    }
    this.resultSet.close();
    return -1;
  }
  
  private int readNextByte()
    throws IOException, SQLException
  {
    if (advanceToNextRow()) {
      return currentStream().read();
    }
    this.resultSet.close();
    return -1;
  }
  
  private boolean advanceToNextRow()
    throws SQLException, IOException
  {
    if (this.currentStream != null) {
      // The finished row's stream is closed before the cursor moves.
      this.currentStream.close();
    }
    boolean hasNext = this.resultSet.next();
    if (hasNext)
    {
      // When no row follows, currentStream keeps referring to the stream that was just closed.
      this.currentStream = this.resultSet.getBinaryStream(this.columnName);
    }
    return hasNext;
  }
  
  private InputStream currentStream()
  {
    return this.currentStream;
  }
  
  @Override
  public void close()
    throws IOException
  {
    try
    {
      // Only the current row's stream is closed here, because the ResultSet is closed only when
      // reads run past the last row. Failures are logged through VM.log rather than thrown.
      this.currentStream.close();
    }
    catch (Exception ex)
    {
      VM.log.persistenceError(encodedStrings[2], ex);
    }
  }
  
  static
  {
    encodedStrings = new String[] {
      decodeString(toCharBuffer("")),
      decodeString(toCharBuffer("")),
      decodeString(toCharBuffer("")),
      decodeString(toCharBuffer("")),
      decodeString(toCharBuffer("")) };
  }
  
  private static char[] toCharBuffer(String s)
  {
    char[] data = s.toCharArray();
    if (data.length < 2) {
      data[0] = ((char)(data[0] ^ 0x38));
    }
    return data;
  }
  
  // XOR-decodes an embedded string with a five-value rotating key
  private static String decodeString(char[] data)
  {
    for (int i = 0; i < data.length; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0:
        key = 42;
        break;
      case 1:
        key = 80;
        break;
      case 2:
        key = 28;
        break;
      case 3:
        key = 52;
        break;
      default:
        key = 56;
        break;
      }
      data[i] = ((char)(data[i] ^ key));
    }
    return new String(data).intern();
  }
}
