/*
 * Carries the state of a single repository purge: the session, the repository, the start time
 * taken at construction, and the log writer. Each log message goes both to the VM persistence log
 * and to the purge log file. An IOException from the file writer is rethrown as an unchecked
 * RuntimeException, so logging calls declare no checked I/O error. The list of versions to
 * preserve starts empty and can be replaced by the setter.
 */
package com.daldador.adaptation;

import com.daldador.boot.VM;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.instance.Repository;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;

import java.io.IOException;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Context of a repository purge.
 */
public final class CfRepositoryPurgeContext
{
    private final PurgeLogWriter purgeLog;

    /**
     * Not final, because setVersionsToBePreserved replaces the whole list and does not add to it.
     */
    private List versionsToBePreserved = new ArrayList();

    private final Session session;

    private final Repository repository;

    private final Date startTime;

    protected CfRepositoryPurgeContext(Session session,
            PurgeLogWriter purgeLog,
            AdaptationStore repository) throws OperationException
    {
        this.repository = repository;
        this.session = session;
        // The time is taken when the context is built, not when the purge work begins.
        this.startTime = new Date();
        this.purgeLog = purgeLog;
    }

    public Repository getRepository()
    {
        return repository;
    }

    public Session getSession()
    {
        return this.session;
    }

    public Date getStartTime()
    {
        return this.startTime;
    }

    /**
     * Log a message as information both in the persistence log and in the
     * repository purge log file.
     */
    public void logInfo(String message, int nbTabForLog)
    {
        VM.log.persistenceInfo(message);
        try
        {
            purgeLog.writeLine(message, nbTabForLog);
        }
        catch (IOException e)
        {
            // Wrapping the exception lets logging be called from code that does not handle
            // IOException, and a file write failure ends the calling operation.
            throw new RuntimeException(e);
        }
    }

    /**
     * Log a message as a warning both in the persistence log and in the
     * repository purge log file.
     */
    public void logWarn(String message, int nbTabForLog)
    {
        VM.log.persistenceWarn(message);
        try
        {
            purgeLog.writeLine(message, nbTabForLog);
        }
        catch (IOException e)
        {
            throw new RuntimeException(e);
        }
    }

    public RdbDatabase getDatabase()
    {
        return RepositoryBridge.getDatabase(repository);
    }

    /**
     * Returns the held list itself, so changes made by the caller are seen through this context.
     */
    public List getVersionsToBePreserved()
    {
        return versionsToBePreserved;
    }

    protected void setVersionsToBePreserved(List versionsToBePreserved)
    {
        this.versionsToBePreserved = versionsToBePreserved;
    }

    protected void closeLog() throws IOException
    {
        this.purgeLog.close();
    }

    public String getLogFileName()
    {
        return purgeLog.getFileName();
    }

    public void logConnectionObtained(Connection connection) throws OperationException
    {
        // The hexadecimal hash code is only a label in the log: a hashCode of 255 gives "ff", and
        // -1 gives "-1".
        String id = Integer.toString(connection.hashCode(), 16);
        logInfo(stringTable[0] + id + stringTable[1],
                1);
    }

    public void logConnectionCommitted(Connection connection) throws OperationException
    {
        String id = Integer.toString(connection.hashCode(), 16);
        logInfo(stringTable[2] + id + stringTable[3],
                1);
    }

    private static final String[] stringTable;
    static
    {
        stringTable = new String[]
        { decode(toChars("")), decode(toChars("")), decode(toChars("")),
                decode(toChars("")) };
    }

    private static char[] toChars(String s)
    {
        char[] code = s.toCharArray();
        if (code.length < 2)
        {
            code[0] = (char) (code[0] ^ 40);
        }
        return code;
    }

    private static String decode(char[] code)
    {
        char[] decoded = code;
        int i = 0;
        for (int length = decoded.length; i < length; ++i)
        {
            int j = i % 5;
            switch (j)
            {
                case 0:
                    decoded[i] = (char) (decoded[i] ^ 19);
                    break;
                case 1:
                    decoded[i] = (char) (decoded[i] ^ 119);
                    break;
                case 2:
                    decoded[i] = (char) (decoded[i] ^ 51);
                    break;
                case 3:
                    decoded[i] = (char) (decoded[i] ^ 35);
                    break;
                default:
                    decoded[i] = (char) (decoded[i] ^ 40);
            }
        }
        return new String(decoded).intern();
    }
}
