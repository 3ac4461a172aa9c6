/*
 * Persists pending broadcasts between runs and restarts them. writeQueue stores the serializable
 * form of pending broadcast handlers as a sequence of objects, leaving out initialization handlers
 * unless stopAfterFirst is set. readQueue reads the objects back until end of file and then
 * deletes the file. replayHistory treats each object read as a primary key string of the broadcast
 * history table, starts a new asynchronous broadcast for the recorded version, and deletes the
 * history record when that broadcast call succeeds.
 */
package com.valbenia.d3.master;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.SessionImpl;
import com.daldador.boot.VM;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.VersionKey;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.Session;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class is an helper for the {@link BroadcastQueue} class.<br>
 * It writes and reads the pending queue file and replays the broadcast history entries
 *
 */
public final class BroadcastQueueSerializationHelper
{
  private static String[] strings = {decode(toChars("")),
                                     decode(toChars("")),
                                     decode(toChars("")),
                                     decode(toChars("")),
                                     decode(toChars("")),
                                     decode(toChars("")),
                                     decode(toChars("")),
                                     decode(toChars(""))};

  /**
   * Writes the pending broadcast to a file
   */
  static void writeQueue(File queueFile,List elements)
  {
    final boolean oneDamnedLoop = MasterRepository.stopAfterFirst;
    
    try
    {
      // Opening the stream truncates any existing queue file, so the file holds only the current
      // pending list.
      final FileOutputStream fileout = new FileOutputStream(queueFile);
      final ObjectOutputStream out = new ObjectOutputStream(fileout);
      final Iterator it = elements.iterator();
      while(it.hasNext())
      {
        final BroadcastHandlerAbstract handler = (BroadcastHandlerAbstract) it.next();
        // Initialization handlers are not persisted, and so replayHistory does not restart them,
        // unless stopAfterFirst is set.
        if(handler instanceof BroadcastHandlerForInitialization && !oneDamnedLoop) continue; //No more initialization in queue
        out.writeObject(handler.getSerializable());
        // Resetting after each object clears the stream's handle table, so every object is written
        // in full rather than as a back-reference to an earlier one.
        out.reset();
        if(oneDamnedLoop) break;
      }
      out.close();
      fileout.close();
    }
    catch (IOException e)
    {
      // Write errors are logged, not thrown, so persistPendingQueue carries on.
      VM.log.d3Error(strings[6],e);
    }
    
  }

  /**
   * Reads the pending broadcast from the queue file
   */
  static List readQueue(File queueFile) throws IOException, ClassNotFoundException
  {
    final List elements = new ArrayList();
    // A missing file is not an error: it is logged and an empty list is returned.
    if (!queueFile.exists())
    {
      VM.log.d3Info(strings[4] + queueFile.getAbsolutePath() +strings[5]);
      return elements;
    }
    try
    {
      FileInputStream filein = new FileInputStream(queueFile);
      ObjectInputStream in = new ObjectInputStream(filein);
      // Objects are read until the stream ends. End of file is the normal exit, after which the
      // file is deleted so the same entries are not read again; ClassNotFoundException and other
      // IO errors propagate and leave the file in place.
      while (true)
      {
        elements.add(in.readObject());
      }
    }
    catch (EOFException e_)
    {
      queueFile.delete();
    }
    return elements;
  }
  
  /**
   * Replays the history elements associated to the list of adaptation homekey string
   * @param elements
   * @param repository
   */
  static void replayHistory(List elements,MasterRepository repository)
  {
    final boolean oneDamnedLoop = MasterRepository.stopAfterFirst;
    final Adaptation schemaAdapt = repository.getMasterAdaptation();
    final AdaptationTable historyTable = schemaAdapt.getTable(MasterPaths._BroadcastHistory.getPathInSchema());
    
    int nbElementsRestored = 0;
    final Iterator it = elements.iterator();
    while(it.hasNext())
    {
      // Elements must be primary key strings of the broadcast history table; any other type fails
      // the cast.
      final String primaryKeyStr = (String) it.next();
      final Adaptation elementToRestore = historyTable.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(primaryKeyStr));
      // A history record that cannot be found is logged and skipped.
      if(elementToRestore==null)
      {
        VM.log.d3Error(strings[1]+primaryKeyStr+strings[3]);
        if (!oneDamnedLoop) continue;
      }
      final VersionKey versionKey = HomeKey.forVersionName(elementToRestore.getString(MasterPaths._BroadcastHistory._Version));
      // Each replayed broadcast runs under its own system session, which is also used to delete
      // the history record.
      final SessionImpl session    = SessionImpl.createSessionForSystem(repository.getRepository());
      final BroadcastHandlerForBroadcast broadcastHandler = new BroadcastHandlerForBroadcast(repository,session,versionKey,BroadcastHandlerAbstract.SynchronizationMode.ASYNCHRONOUS);
      try
      {
        // The record is deleted and counted only when broadcast returns normally. An
        // OperationException is logged with the version name, and the record is left in the table.
        broadcastHandler.broadcast();
        deleteAdaptation(elementToRestore,session);
        nbElementsRestored++;
      }
      catch (OperationException e)
      {
        VM.log.d3Error(strings[0]+versionKey.getName(),e);
      }
      if (oneDamnedLoop) { break;}
    }
    
    // Logs the number of records whose broadcast was restarted.
    VM.log.d3Info(nbElementsRestored+strings[2]);
  }
  
  /**
   * Deletes a given adaptation
   */
  private static void deleteAdaptation(final Adaptation adaptationToDelete,Session session)
  {
    // Schema instances are refused with IllegalArgumentException. Other records are deleted inside
    // a procedure run by a programmatic service bound to the session and to the home of the
    // record's container.
    if(adaptationToDelete.isSchemaInstance()) throw new IllegalArgumentException(strings[7]);
    final ProgrammaticService service = ProgrammaticService.createForSession(session,adaptationToDelete.getContainer().getHome());
    service.execute(new Procedure()
    {
      public void execute(ProcedureContext aContext) throws Exception
      {
        aContext.doDelete(adaptationToDelete.getAdaptationName(),true);
      }
    });
  }

  /**
   * Prepares an entry of the string table for decoding
   */
  private static char[] toChars(String value)
  {
    // Entries shorter than two characters get their first character XORed with 0x4a before decode
    // applies the positional keys.
    final char[] chars = value.toCharArray();
    if (chars.length < 2)
    {
      chars[0] ^= 0x4a;
    }
    return chars;
  }

  /**
   * Reverses the XOR encoding of an entry of the string table
   */
  private static String decode(char[] chars)
  {
    // Positional XOR with keys cycling every five characters; indexes 1 and 4 both use 74, and
    // index 5 wraps back to 57.
    for (int index = 0; index < chars.length; index++)
    {
      int key;
      switch (index % 5)
      {
        case 0:
          key = 57;
          break;
        case 1:
          key = 74;
          break;
        case 2:
          key = 69;
          break;
        case 3:
          key = 43;
          break;
        default:
          key = 74;
          break;
      }
      chars[index] = (char) (chars[index] ^ key);
    }
    return new String(chars).intern();
  }

}
