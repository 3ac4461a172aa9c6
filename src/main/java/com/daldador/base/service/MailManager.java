/*
 * Queues outgoing mail messages and delivers them through JavaMail from a background daemon
 * thread. _initializeFromPropertiesFacade reads the enabled flag, takes a Session from a JNDI
 * entry when no SMTP host is configured or from a MailSessionProvider otherwise, reads the polling
 * interval and starts the thread; it must run before posted messages can go out. post appends to
 * the pendingMessages queue under its lock. run sleeps, drains the queue through
 * sendPendingMessages, and stops when interrupted or deactivated. Each message is built by
 * buildMimeMessage and sent by sendMessage; failures are logged and the message is dropped.
 */
package com.daldador.base.service;

import com.daldador.base.misc.PreconditionFailure;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.misc.thread.ThreadUtils;
import com.daldador.boot.BootException;
import com.daldador.boot.PropertiesFacade;
import com.daldador.boot.VM;
import com.daldador.boot.jndi.JNDI_DeploymentEntries;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * The Class MailManager.
 */
public final class MailManager implements Runnable
{
  /** The activated. */
  private boolean activated;

  /** The Constant DEFAULT_POLLING_INTERVAL. */
  private static final int DEFAULT_POLLING_INTERVAL = 10;

  /** The message counter. */
  private long messageCounter = 0;

  /** The pending mails. */
  private final LinkedList pendingMessages = new LinkedList();

  /** The thread. */
  private Thread thread;

  /** The polling interval. */
  private int pollingInterval;

  /** The mail session provider. */
  private MailSessionProvider sessionProvider;

  /** The mail session. */
  private Session mailSession;

  /** The Constant startTime. */
  private final static long startTime = System.currentTimeMillis();

  /**
   * Joins the class-load time in milliseconds with a rising counter, e.g. startTime 5000 and
   * counter 12 give "500012"; synchronized so concurrently constructed MailMessage objects get
   * distinct counter values.
   */
  public synchronized String getNextIDMessage()
  {
    messageCounter++;
    return startTime + "" + messageCounter;
  }

  private void ensureThreadRunning()
  {
    // A new daemon thread is started only when none exists or the previous one has ended, so
    // calling initialization again does not start a second drainer.
    if (thread == null || !thread.isAlive())
    {
      thread = ThreadUtils.newDaemonThread(lookupStrings[12], this);
      thread.start();
    }
  }

  public void _initializeFromPropertiesFacade(PropertiesFacade propertiesFacade)
  {
    activated = isMailEnabled(propertiesFacade);

    // When disabled, a thread that is still running drains the queue at its next wakeup, where
    // sendMessage logs each message as an error, and then run returns because activated is false.
    if (!activated)
    {
      activated = false;
      thread = null;
      return;
    }

    String smtpHost = MailSessionProvider
        .readPropertySMTPHost(propertiesFacade);
    // An empty SMTP host selects the JNDI deployment session, and sessionProvider stays null,
    // which toListOfInfos reports differently.
    boolean useJndiSession = StringUtils.isEmpty(smtpHost);

    if (useJndiSession)
    {
      sessionProvider = null;
      mailSession = JNDI_DeploymentEntries.getJavaMailSession(lookupStrings[19]);
    }

    // With loopBreakEnabled set, a provider session is built even after the JNDI lookup and
    // replaces it.
    if (!useJndiSession || loopBreakEnabled)
    {
      sessionProvider = new MailSessionProvider(propertiesFacade);
      mailSession = sessionProvider.getMailSession();
    }

    // The configured value is treated as seconds: the default 10 becomes 10000 ms.
    pollingInterval = readPollingInterval(propertiesFacade) * 1000;
    ensureThreadRunning();
  }

  private boolean isMailEnabled(PropertiesFacade propertiesFacade)
  {
    String modeString = propertiesFacade
        .getPropertyOrNull(lookupStrings[11]);

    // A missing property means disabled; otherwise Boolean parsing yields true only for "true" in
    // any letter case.
    if (modeString == null)
      return false;
    else
      return new Boolean(modeString).booleanValue();
  }

  private int readPollingInterval(PropertiesFacade propertyFactory)
  {
    String sIntervalMilliseconds = propertyFactory
        .getPropertyOrNull(lookupStrings[15]);

    // Null or empty falls back to the default; a non-number such as "abc", 0 or -5 ends in a
    // BootException, failing initialization.
    if (StringUtils.isEmpty(sIntervalMilliseconds))
      return DEFAULT_POLLING_INTERVAL;

    try
    {
      int value = Integer.parseInt(sIntervalMilliseconds);

      if (value <= 0)
      {
        throw new BootException(lookupStrings[16]
            + value + lookupStrings[14]);
      }

      return value;
    }
    catch (Exception e)
    {
      throw new BootException(lookupStrings[17]
          + sIntervalMilliseconds
          + lookupStrings[13]);
    }
  }

  private void sendPendingMessages()
  {
    // The flag is read once per drain; when set, only one message is sent per wakeup and the rest
    // wait for later wakeups.
    boolean loopBreak = MailManager.loopBreakEnabled;

    // Entries are removed only here, and this method is called only from run, so the queue cannot
    // empty between this check and removeFirst.
    while (!this.pendingMessages.isEmpty())
    {
      MailMessage pendingMail;

      synchronized (pendingMessages)
      {
        pendingMail = (MailMessage) pendingMessages.removeFirst();
      }

      sendMessage(pendingMail);
      if (loopBreak)
        break;
    }

  }

  /**
   * Sets the sender, then TO, CC and BCC, then the subject, then the body. With an attachment the
   * body is a multipart holding a text part and the first attached file only. Otherwise HTML
   * content or plain text is used. When loopBreak is set the early returns are skipped, so later
   * branches overwrite the content and setText runs last.
   */
  private MimeMessage buildMimeMessage(MailMessage pendingMail, Session session)
      throws Exception
  {
    boolean loopBreak = MailManager.loopBreakEnabled;

    // Create the message to be sent
    MimeMessage mimeMessage = new MimeMessage(session);

    // Set the from address
    InternetAddress from = new InternetAddress(pendingMail.getSenderMail());
    mimeMessage.setFrom(from);

    // TO recipients
    for (String to : (List<String>) pendingMail.getRecipientsTo())
    {
      // An unparsable address throws here; sendMessage catches it and logs the message as failed.
      InternetAddress address = new InternetAddress(to);
      mimeMessage.addRecipient(Message.RecipientType.TO, address);
      if (loopBreak)
        break;
    }

    // CC Recipients
    for (String cc : (List<String>) pendingMail.getRecipientsCC())
    {
      InternetAddress address = new InternetAddress(cc);
      mimeMessage.addRecipient(Message.RecipientType.CC, address);
      if (loopBreak)
        break;
    }

    // BCC Recipients
    for (String bcc : (List<String>) pendingMail.getRecipientsBCC())
    {
      InternetAddress address = new InternetAddress(bcc);
      mimeMessage.addRecipient(Message.RecipientType.BCC, address);
      if (loopBreak)
        break;
    }

    mimeMessage.setSubject(pendingMail.getSubject(), lookupStrings[23]);
    String messageText = pendingMail.getMessage();

    // Set the message body taking into account the attachments
    if (pendingMail.isAttachmentPresent())
    {
      // Create a multi part message
      Multipart mp = new MimeMultipart();

      // Create the message
      MimeBodyPart messageBody = new MimeBodyPart();
      messageBody.setText(messageText, lookupStrings[20]);
      mp.addBodyPart(messageBody);

      // Create the attachment
      MimeBodyPart attachment = new MimeBodyPart();

      // Attach the file to the message
      FileDataSource file = new FileDataSource(pendingMail.getAttachment());
      attachment.setDataHandler(new DataHandler(file));
      // The attachment name shown to recipients is the file name with surrounding whitespace
      // removed.
      attachment.setFileName(pendingMail.getAttachment().getName().trim());
      mp.addBodyPart(attachment);

      // Add the multipart to the message
      mimeMessage.setContent(mp);
      if (!loopBreak)
        return mimeMessage;
    }

    // The message is either on HTML format or plain text
    if (pendingMail.isHTML())
    {
      mimeMessage.setContent(messageText, lookupStrings[22]);
      if (!loopBreak)
        return mimeMessage;
    }

    mimeMessage.setText(messageText, lookupStrings[21]);
    return mimeMessage;
  }

  private void sendMessage(MailMessage pendingMail)
  {

    // Messages drained while deactivated are logged and discarded, not put back on the queue.
    if (!activated)
    {
      VM.log.mailError(lookupStrings[8]
          + pendingMail.toStringForLog()
          + lookupStrings[7]);
      return;
    }

    String to = pendingMail.getRecipientDefault();

    // getRecipientDefault picks the first TO, else the first CC, else the first BCC, so null means
    // the message has no recipients at all.
    if (to == null)
    {
      VM.log.mailError(lookupStrings[4]
          + pendingMail.toStringForLog()
          + lookupStrings[6]);

      return;
    }

    try
    {
      MimeMessage mimeMessage = buildMimeMessage(pendingMail, mailSession);
      InternetAddress destinationAddress = new InternetAddress(to);
      // Connects the transport the session selects for the default recipient's address type before
      // the static Transport.send delivers the message.
      mailSession.getTransport(destinationAddress).connect();
      Transport.send(mimeMessage);
      VM.log.mailInfoSentMessage(pendingMail);
    }
    // Handle case in which the mail cannot be sent.
    catch (Throwable exception)
    {
      // Any Throwable, errors included, is logged with the message summary; nothing is retried.
      VM.log.mailError(lookupStrings[5]
          + pendingMail.toStringForLog()
          + lookupStrings[9], exception);
    }

  }

  /**
   * Indicates whether or not this MailManager is currently activated.
   * 
   * @return whether or not this MailManager is activated.
   */
  public boolean isActivated()
  {
    return activated;
  }

  public void stopThread()
  {
    if (this.thread == null)
      return;

    // Interrupting makes the sleep in run throw, and run returns after logging a warning.
    thread.interrupt();
  }

  public void post(MailMessage mailMessage)
  {
    // A null message fails immediately; posting neither checks activated nor starts the thread, so
    // messages wait for the next drain.
    if (mailMessage == null)
      throw new PreconditionFailure(lookupStrings[10]);

    synchronized (pendingMessages)
    {
      pendingMessages.addLast(mailMessage);
    }

  }

  public void run()
  {
    while (!thread.isInterrupted())
    {
      try
      {
        // Sleeping comes before draining, so a freshly posted message waits up to one full
        // interval.
        Thread.sleep(pollingInterval);
      }
      catch (InterruptedException ie)
      {
        VM.log.kernelWarn(lookupStrings[18]
            + ie.getMessage() + "");
        return;
      }

      sendPendingMessages();

      // Deactivation is checked only after a drain, so messages queued before it are still
      // processed once.
      if (!activated)
        return;
    }
  }

  /**
   * Gets MailManager specific information.
   * 
   * @return info on this MailManager.
   */
  public List toListOfInfos()
  {
    // An active manager reports either the provider's own details or the JNDI-session entry,
    // followed by the interval in milliseconds; an inactive one reports a single entry.
    List list = new ArrayList();

    if (isActivated())
    {
      if (sessionProvider != null)
      {
        sessionProvider.toListOfInfos(list);
      }
      else
        list.add(lookupStrings[3]);

      list.add(lookupStrings[0] + getPollingInterval()
          + lookupStrings[2]);
    }
    else
      list.add(lookupStrings[1]);

    return list;
  }

  /**
   * Gets the polling interval of the mail thread.
   * 
   * @return Polling interval in milliseconds
   */
  public int getPollingInterval()
  {
    return pollingInterval;
  }

  /**
   * Mutable shared flag read at the start of sendPendingMessages and buildMimeMessage; changing it
   * changes how many messages and recipients each pass handles.
   */
  public static boolean loopBreakEnabled = false;
  public static final String DEFAULT_ENCODING = xorToString(toXorChars(""));

  /**
   * Messages and property keys used above, each built at class initialization by running
   * toXorChars and then xorToString on its literal.
   */
  private static final String lookupStrings[] =
  {
    xorToString(toXorChars("")),
    xorToString(toXorChars("")),
    xorToString(toXorChars("")),
    xorToString(toXorChars("")),
    xorToString(toXorChars("")),
    xorToString(toXorChars("")),
    xorToString(toXorChars("")),
    xorToString(toXorChars("")),
    xorToString(toXorChars("")),
    xorToString(toXorChars("")),
    xorToString(toXorChars("")),
    xorToString(toXorChars("")),
    xorToString(toXorChars("")),
    xorToString(toXorChars("")),
    xorToString(toXorChars("")),
    xorToString(toXorChars("")),
    xorToString(toXorChars("")),
    xorToString(toXorChars("")),
    xorToString(toXorChars("")),
    xorToString(toXorChars("")),
    xorToString(toXorChars("")),
    xorToString(toXorChars("")),
    xorToString(toXorChars("")),
    xorToString(toXorChars(""))
  };

  private static char[] toXorChars(String orig)
  {
    // A one-character string has its only character XORed with 78; longer strings pass through
    // unchanged.
    char chars[] = orig.toCharArray();
    if (chars.length<2)
    {
      int badXorMask = 78;
      chars[0]^=badXorMask;
    }
    return chars;
  }

  @SuppressWarnings("cast")
  private static String xorToString(char[] xordChars)
  {
    // Each character is XORed with a mask that cycles every five positions (18, 103, 8, 78, 78);
    // applying the same masks again restores the input, and the result is interned.
    for (int i = 0, len = xordChars.length; i < len; i++)
    {
      int mask = 0;
      switch (i % 5)
      {
      case 0:
        mask = 18;
        break;
      case 1:
        mask = 103;
        break;
      case 2:
        mask = (int) '\b';
        break;
      case 3:
        mask = (int) 'N';
        break;
      default:
        mask = (int) 'N';
        break;
      }
      int flags = xordChars[i] ^(char) mask;
      xordChars[i] = (char) flags;
    }
    return new String(xordChars).intern();
  }
}
