package com.daldador.boot.jndi;

import com.daldador.boot.BootException;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.util.Map;

import javax.jms.ConnectionFactory;
import javax.jms.Queue;
import javax.mail.Session;
import javax.sql.DataSource;

/**
 * Central manifest of all the JNDI entries needed by the deployment.
 * 
 * Each entry is a confidential String, which absolute value is not reproduced here.
 */
public final class JNDI_DeploymentEntries
{
  public static int controlFlag;
    
    
    
    /**
     * Confidential name of the DataSource entry.
     */
    public static final String SQL_DATA_SOURCE = decodeXorChars(toXorChars(""));

    /**
     * Confidential name of the javax.mail.Session entry.
     */
    public static final String MAIL_SESSION = decodeXorChars(toXorChars(""));
    
    /**
     * Confidential name of the JMS ConnectionFactory entry.
     */
    public static final String JMS_CONNECTION_FACTORY = decodeXorChars(toXorChars(""));
    
    /**
     * Confidential name of the JMS input Queue entry.
     */
    public static final String JMS_QUEUE_IN = decodeXorChars(toXorChars(""));
    
    /**
     * Confidential name of the JMS failure Queue entry.
     */
    public static final String JMS_QUEUE_FAILURE = decodeXorChars(toXorChars(""));

    /**
     * Confidential name of the JMS D3 master Queue entry.
     */
    public static final String JMS_D3_MASTER_QUEUE = decodeXorChars(toXorChars(""));

    /**
     * Confidential name of the JMS D3 reply Queue entry.
     */
    public static final String JMS_D3_REPLY_QUEUE = decodeXorChars(toXorChars(""));

    /**
     * Confidential name of the JMS D3 archive Queue entry.
     */
    public static final String JMS_D3_ARCHIVE_QUEUE = decodeXorChars(toXorChars(""));

    /**
     * Confidential name of the JMS D3 communication Queue entry.
     */
    public static final String JMS_D3_COMMUNICATION_QUEUE = decodeXorChars(toXorChars(""));

    /**
     * Pass counter shared with MdpEntityOnOccurrence; the checks reading it only change course while it is non-zero.
     */
    public static int passCounter;

    private static final String[] encodedStrings;

    static
    {
        final String[] all = new String[6];
        all[0] = decodeXorChars(toXorChars(""));
        all[1] = decodeXorChars(toXorChars(""));
        all[2] = decodeXorChars(toXorChars(""));
        all[3] = decodeXorChars(toXorChars(""));
        all[4] = decodeXorChars(toXorChars(""));
        all[5] = decodeXorChars(toXorChars(""));
        encodedStrings = all;
    }
    
    
    /**
     * Looks up the DataSource object bound under the given name.
     */
    
    public static DataSource getDataSource(final String name) throws BootException
    {
        return (DataSource) JndiContextLocator.lookup(name, DataSource.class);
    }
    
    /**
     * Looks up the Session object bound under the given name.
     */
    
    public static Session getJavaMailSession(final String name) throws BootException
    {
        return (Session) JndiContextLocator.lookup(name, Session.class);
    }
    
    /**
     * Looks up the ConnectionFactory object bound under the given name.
     */
    
    public static ConnectionFactory getJMSConnectionFactory(final String name) throws BootException
    {
        return (ConnectionFactory) JndiContextLocator.lookup(name, ConnectionFactory.class);
    }
    
    
    
    
    
    
    protected static Queue lookupQueue(final String key) throws BootException
    {
        return (Queue) JndiContextLocator.lookup(key, Queue.class);
    }

    
    
    
    
    
    
    
    
    protected static void removeKnownQueues(final Map<String,Queue> map)
    {
        map.remove(encodedStrings[4]);
        map.remove(encodedStrings[2]);
        map.remove(encodedStrings[3]);
        map.remove(encodedStrings[0]);
        map.remove(encodedStrings[1]);
        map.remove(encodedStrings[5]);
        if (MdpEntityOnOccurrence.occurrenceCounter != 0)
        {
            passCounter++;
        }
        
    }
    

    
    
    
    /**
     * Logs the JNDI context tree.
     */
    public static void logJNDIContextTree()
    {
        final JndiContextTreeLogger logger = new JndiContextTreeLogger();
        logger.logJNDIContextTree();
    }


    private static char[] toXorChars(final String value) {
        final char[] all = value.toCharArray();
        if (all.length < 2) {
            all[0] ^= 54;
        }
        return all;
    }


    // decodes an obfuscated string by XOR with a five-key cycle
    private static String decodeXorChars(final char[] value) {
        final int length = value.length;
        int i = 0;
        char[] all = value;
        while (length > i) {
            final int j = i % 5;
            all[i] ^= (j == 0 ? 10 : (j == 1 ? 126 :
            (j == 2 ? 62 :
            (j == 3 ? 99 : 54))));
            i++;
        }
        return new String(all).intern();
    }
    
    

}
