/*
 * Receives an archive over TCP. A server socket is opened when the instance is built;
 * createArchive waits for one peer, copies its stream into a temporary file and wraps that file as
 * an Archive. The listening port is either any free port or the first free one in a configured
 * range, and getLocalPort reports it so the sender knows where to connect. The server socket is
 * closed after the transfer, so an instance serves one import.
 */
package com.valbenia.d3.archive;

import com.daldador.base.misc.FileUtils;
import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.boot.VM;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.service.Archive;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;

final class SocketArchiveImport extends ArchiveImportAbstract
{

  /**
   * Field initializers run after the super constructor returns, so the port is bound only once
   * ArchiveImportAbstract's constructor has finished; a bind failure escapes the constructor as
   * IOException or IllegalStateException.
   */
  private final ServerSocket serverSocket = createServerSocket();

  /**
   * Message fragments for the port-binding log and error text, built once at class load through
   * toChars and decode.
   */
  private static final String[] STRINGS = {decode(toChars("")),
      decode(toChars("")), decode(toChars("")),
      decode(toChars("")), decode(toChars("")),
      decode(toChars(""))};

  protected SocketArchiveImport(ArchiveImportListener importListener)
      throws IOException
  {
    super(importListener, SOAPMessageHelper.Protocol.TCP);
  }

  private ServerSocket createServerSocket()
      throws IOException
  {
    // A configured minimum of zero means no range, and port 0 lets the operating system pick any
    // free port.
    if (VM.properties.getD3Properties().getSocketRangeMin() == 0)
      return new ServerSocket(0);
    else
    {
      final int socketRangeMin = VM.properties.getD3Properties().getSocketRangeMin();
      final int socketRangeMax = VM.properties.getD3Properties().getSocketRangeMax();
      // Tries each port from min to max inclusive and returns the first that binds; with range
      // 9000 to 9002 and 9000 busy, 9001 is returned. Each failure is logged, and a nonzero
      // flowFlag stops the scan at the first failure.
      for (int listeningPort = socketRangeMin; listeningPort <= socketRangeMax; listeningPort++)
        try
        {
          return new ServerSocket(listeningPort);
        }
        catch (final Throwable t)
        {
          VM.log.d3Info(STRINGS[1] + listeningPort + STRINGS[3] + t.toString());
          if (ArchiveImportAbstract.flowFlag != 0)
            break;
        }
      // Reached when no port in the range could be bound, including an empty range where max is
      // below min.
      throw new IllegalStateException(
          STRINGS[0] + socketRangeMin + STRINGS[2] + socketRangeMax);
    }
  }

  protected final int getLocalPort()
  {
    return serverSocket.getLocalPort();
  }

  @Override
  protected final Archive createArchive()
      throws Exception
  {
    final int flowFlag = ArchiveImportAbstract.flowFlag;
    final byte[] buffer = new byte[1024];
    final File file = File.createTempFile(STRINGS[5], STRINGS[4], FileUtils.getTemporaryRoot(false));
    FileOutputStream os = null;
    InputStream is = null;
    Socket socket = null;
    try
    {
      // Blocks until a peer connects; only one connection is accepted per call.
      socket = serverSocket.accept();
      os = new FileOutputStream(file);
      is = socket.getInputStream();
      int len;
      // Copies 1024-byte chunks until end of stream, that is, until the sender closes its side; a
      // nonzero flowFlag stops after the first chunk and increments the shared flowCounter.
      while ((len = is.read(buffer)) != -1)
      {
        os.write(buffer, 0, len);
        if (flowFlag != 0)
        {
          MdpEntityOnOccurrence.flowCounter++;
          break;
        }
      }
      os.flush();
    }
    finally
    {
      // Each close is guarded because accept or opening the file may have failed before the stream
      // or socket was assigned.
      if (os != null)
        os.close();
      if (socket != null)
        socket.close();
      if (is != null)
        is.close();
    }
    // Reached only when the copy succeeded; if an exception leaves the try block, the server
    // socket is not closed here.
    serverSocket.close();
    return Archive.forFile(file);
  }

  // Decodes the obfuscated string constants.
  private static char[] toChars(String encoded)
  {
    // A one-character input has its character XORed with an extra key before decode runs.
    final char[] chars = encoded.toCharArray();
    if (chars.length < 2)
      chars[0] ^= 3;
    return chars;
  }

  private static String decode(char[] chars)
  {
    // Each character is XORed in place with a key picked by its index mod 5, so the keys repeat
    // every five positions; interning lets equal results share one String.
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 65;
          break;
        case 1:
          key = 118;
          break;
        case 2:
          key = 79;
          break;
        case 3:
          key = 68;
          break;
        default:
          key = 3;
          break;
      }
      chars[i] ^= key;
    }
    return new String(chars).intern();
  }
}
