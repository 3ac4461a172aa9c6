package com.valbenia.jms;

import com.daldador.base.misc.EncodingUtils;
import com.daldador.base.misc.ExceptionUtils;
import com.daldador.base.misc.thread.ThreadUtils;
import com.daldador.boot.VM;
import com.daldador.ws.xml.soap.SOAPException;
import com.daldador.ws.xml.soap.SOAPMessage;
import com.valbenia.d3.communication.JMSCommunicationLayer;
import com.valbenia.dataservices.DataServicesException;
import com.valbenia.service.Archive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.SocketException;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.NamingException;

/**
 * Singleton holding the shared JMS connection.
 * 
 * <br />
 * The connection is opened lazily by {@link #getConnectionForListener()} and closed
 * by {@link #resetConnection(long)} or {@link #doShutdown()}.
 */
public final class JMSConnector
  {
  private static final long RETRY_DELAY_MILLIS = 1000 * 6;
  
  /** The JMS connector instance. */
  private final static JMSConnector INSTANCE = new JMSConnector();

  /**
   * Returns the JMS connector instance.
   * <br />
   * The connection is not created at this point of the instantiation of this component.
   * 
   * @return The JMS connector instance.
   */
  public static JMSConnector getConnector()
    {
    return JMSConnector.INSTANCE;
    }

  /** The JMS connection. */
  private Connection connection;

  /** Timestamp of last creation. */
  private long connectionTimestamp;
  
  /** Is shutdown. */
  private boolean shutdown = false;

  /**
   * Instantiates a new JMS connector.
   */
  private JMSConnector()
    {
    super();
    }

  /**
   * Sends an archive.
   * 
   * @param d3CommunicationLayer
   *          The communication layer to be used
   * @param msgId
   *          The message identifier, used when no correlation identifier is given
   * @param correlationId
   *          The correlation identifier of the parts (optional - can be null)
   * @param correlationTotalCount
   *          The total number of parts
   * @param incomingArchive
   *          The archive to send
   * @throws DataServicesException
   *           Propagated when an error occurs
   */
  public void sendArchive(final JMSCommunicationLayer d3CommunicationLayer, final String msgId,
    final String correlationId, final int correlationTotalCount,
    final Archive incomingArchive) throws DataServicesException
    {
    if (correlationId == null)
      {
      ArchiveSender archiveSender =
        ArchiveSender.forSingle(d3CommunicationLayer, msgId);
      archiveSender.send(incomingArchive);
      }
    else
      {
      ArchiveSender archiveSender =
        ArchiveSender.forParts(d3CommunicationLayer, correlationId,
          correlationTotalCount);
      archiveSender.send(incomingArchive);
      }
    }

  /**
   * Receives an archive.
   * 
   * @param isD3Format
   *          true to receive the archive by parts
   * @param correlationId
   *          The correlation identifier, used when not receiving by parts
   * @param correlationPartsId
   *          The correlation identifier of the parts
   * @param correlationTotalParts
   *          The total number of parts
   * @return The archive received
   * @throws DataServicesException
   *           Propagated when an error occurs
   */
  public Archive receiveArchive(final boolean isD3Format,
    final String correlationId, final String correlationPartsId,
    final int correlationTotalParts) throws DataServicesException
    {
    ArchiveReceiver archiveReceiver;
    if (isD3Format)
      {
      archiveReceiver =
        ArchiveReceiver.forParts(correlationPartsId, correlationTotalParts);
      }
    else
      {
      archiveReceiver = ArchiveReceiver.forCorrelation(correlationId);
      }

    return archiveReceiver.fetchArchive();
    }

  /**
   * Creates a text message holding the serialized SOAP message.
   * 
   * @param jmsSession
   *          The JMS session
   * @param soapResponse
   *          The SOAP Message binary representation is transferred to the JMS message as a
   *          string
   * @throws JMSException
   *           Propagated when an error occurs
   * @throws IOException
   * @throws SOAPException
   */
  public TextMessage getTextMessage(final Session jmsSession,
    final SOAPMessage soapResponse) throws SOAPException, IOException,
    JMSException
    {
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    soapResponse.writeTo(os);
    TextMessage responseMsg = jmsSession.createTextMessage();
    String content = EncodingUtils.byteArrayOutputStreamToString(os);
    responseMsg.setText(content);
    return responseMsg;
    }

  /**
   * Checks if is open.
   * 
   * @return true, if is open
   */
  public boolean isConnected()
    {
    // not thread safe assumption...
    return connection != null;
    }

  /**
   * Returns the JMS connection.
   * 
   * @return The JMS connection
   * @throws JMSException
   *           If the connection is not open.
   */
  public Connection getConnection() throws JMSException
    {
    if (connection == null)
      {
      throw new JMSException(STRINGS[15]);
      }
    return connection;
    }

  public Connection getConnectionForListener() throws NamingException,
    JMSException
    {
    return openConnection();
    }

  /**
   * Creates the JMS connection, multiple calls will return the existing connection 
   * reference.
   * 
   * @throws NamingException
   *           Context not found
   * @throws JMSException
   *           Queue connection creation failed
   * @return the jms connection
   */
  private Connection openConnection() throws NamingException, JMSException
    {
    if (connection != null)
      {
      return connection;
      }

    synchronized (this)
      {
      int attempts = 0;
      while(shutdown == false)
        {
        try
          {
          connection =
            VM.getJMSEnvironment().getConnectionFactory()
              .createConnection();
          connectionTimestamp = System.currentTimeMillis();
          VM.log
            .dataServicesDebug(STRINGS[1]
              + connectionTimestamp + STRINGS[5]);
          break;
          }
        catch (Exception e)
          {
          // retry on socket errors until shutdown
          Throwable wsError = ExceptionUtils.getFirstCauseInstanceOfClassOrNull(e, SocketException.class);
          if (wsError != null)
            {
            attempts++;
            if (attempts < 3)
              {
              VM.log.dataServicesWarn(STRINGS[0] + wsError);
              }
            else if (attempts == 3)
              {
              VM.log.dataServicesWarn(STRINGS[2]);
              }
            ThreadUtils.sleepCatchingInterrupt(RETRY_DELAY_MILLIS);
            }
          else
            {
            if (e instanceof JMSException)
              {
              throw (JMSException)e;
              }
            // The original exception is to be logged and encapsulated
            JMSException jE =
              (JMSException) ExceptionUtils.getFirstCauseInstanceOfClassOrNull(e,
                JMSException.class);
            if (jE != null)
              {
              throw jE;
              }
            String sMsg = STRINGS[3];
            VM.log.kernelError(sMsg, e);
            throw new JMSException(sMsg + STRINGS[4]);
            }
          }
        }
      // start the connection
      try
        {
        if (connection != null)
          {
          connection.start();
          }
        }
      catch (Exception e1)
        {
        // unlikely
        throw e1;
        }
      }
    return connection;
    }

  /**
   * Creates a session.
   * 
   * @return The JMS session
   * @throws JMSException
   *           If a J2EE server error occurs.
   */
  public Session createSession() throws JMSException
    {
    Session session = getConnection().createSession(false, Session.AUTO_ACKNOWLEDGE);
    return session;
    }

  /**
   * Shuts down the connector: closes the connection and shuts down the JMS environment.
   */
  public void doShutdown()
    {
    // stop reconnection attempts
    shutdown = true;
    // close connection
    closeConnection();
    VM.getJMSEnvironment().doShutdown();
    }
  
  /**
   * Resets the JMS connection if it is the one created at the given timestamp.
   * 
   * @param connectionTS
   *          The connection timestamp since started
   * @return true if the connection was closed, false otherwise
   */
  public boolean resetConnection(final long connectionTS)
    {
    if (connectionTimestamp != connectionTS)
      {
      return false;
      }
    synchronized (this)
      {
      if (connection == null)
        {
        return false;
        }
      try
        {
        connection.close();
        VM.log
          .dataServicesDebug(STRINGS[8] + connectionTS
            + STRINGS[6]);
        }
      catch (JMSException e)
        {
        VM.log.dataServicesDebug(STRINGS[7] + connectionTS + "");
        }
      finally
        {
        connection = null;
        connectionTimestamp = 0;
        }
      }
    return true; 
    }
  
  /**
   * Closes the connection if already opened.
   */
  private synchronized void closeConnection()
    {
    if (connection != null)
      {
      try
        {
        connection.close();
        VM.log.dataServicesDebug(STRINGS[18] + connectionTimestamp + STRINGS[17]);
        }
      catch (JMSException e)
        {
        VM.log.dataServicesError(STRINGS[16], e);
        }
      finally
        {
        connection = null;
        connectionTimestamp = 0;
        }
      }
    }
  
  public long getConnectionTS()
    {
    return connectionTimestamp;
    }
    
  public void logJMSException(JMSException jmsE)
    {
    String errorCode = jmsE.getErrorCode();
    if (jmsE.getLinkedException() != null)
      {
      VM.log.dataServicesError(STRINGS[11] + (errorCode != null ? errorCode : STRINGS[9]) + STRINGS[14],
        jmsE.getLinkedException());
      }
    else
      {
      VM.log.dataServicesError(STRINGS[12] + (errorCode != null ? errorCode : STRINGS[13]) + STRINGS[10]);
      }
    }
  
  private static final String[] STRINGS = new String[] {
          fromXorChars(toXorChars("")),
          fromXorChars(toXorChars("")), 
          fromXorChars(toXorChars("")), 
          fromXorChars(toXorChars("")),
          fromXorChars(toXorChars("")), 
          fromXorChars(toXorChars("")), 
          fromXorChars(toXorChars("")), 
          fromXorChars(toXorChars("")), 
          fromXorChars(toXorChars("")), 
          fromXorChars(toXorChars("")), 
          fromXorChars(toXorChars("")), 
          fromXorChars(toXorChars("")),
          fromXorChars(toXorChars("")), 
          fromXorChars(toXorChars("")), 
          fromXorChars(toXorChars("")),
          fromXorChars(toXorChars("")), 
          fromXorChars(toXorChars("")), 
          fromXorChars(toXorChars("")), 
          fromXorChars(toXorChars("")) 
      };
  
  private static char[] toXorChars(String str)
    {
    char[] result = str.toCharArray();
    
    if (result.length < 2)
      {
      result[0] = (char)(result[0] ^ 0x64);
      }
    
    return result;
    }
  
  private static String fromXorChars(char[] chars)
    {    
    int size = chars.length;
    for(int i = 0; i < size; i++)
      {
      chars[i] = (char)(chars[i] ^ ("c\016bWd".charAt(i%5)));
      }
    
    return new String(chars).intern();
    }
  }
