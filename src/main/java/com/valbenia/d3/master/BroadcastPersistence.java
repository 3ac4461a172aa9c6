/*
 * Saves and restores the keys of unfinished broadcast handlers across a restart. saveBroadcastKeys
 * writes the key of each incomplete handler as its own serialized object; loadBroadcastKeys reads
 * them back until end of file and then deletes the file. replayBroadcasts looks each key up in the
 * broadcast history table and starts a new asynchronous broadcast for the stored version.
 * tagBroadcasts puts a message built from the product name on each handler before they are saved.
 */
package com.valbenia.d3.master;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.SessionImpl;
import com.daldador.boot.VM;
import com.daldador.boot._ProductInfo;
import com.valbenia.d3.common.SynchronizationMode;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.VersionKey;
import com.valbenia.service.OperationException;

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

final class BroadcastPersistence
{
	 
	 /**
	  * Log texts: indexes 0 and 1 wrap the missing-file path, 3 and 6 wrap an unknown key, 4
	  * prefixes a failed version, 5 follows the replay count, 2 follows the product name in the
	  * tag message and 7 is the write-failure message.
	  */
	 private static final String[] strings = new String[] {
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")) };
	 
	 /**
	  * Private constructor; every member is static.
	  */
	 private BroadcastPersistence()
	 {	 
	 }
	 
	 static void saveBroadcastKeys(File cache, List broadcastHandlers)
	 {
		boolean stop = MasterRepository.stopAfterFirst;
			try
			{
			 FileOutputStream fos = new FileOutputStream(cache);
			 ObjectOutputStream oos = new ObjectOutputStream(fos);
			 for (Iterator it = broadcastHandlers.iterator(); it.hasNext();) {
			  BroadcastHandlerAbstract handler = (BroadcastHandlerAbstract)it.next();
			  // Completed handlers need no replay and are skipped; with stopAfterFirst set, only
			  // the first handler's key is written, complete or not.
			  if (handler.isComplete() && !stop) {
			   continue;
			  }
			  oos.writeObject(handler.getHandlerKey());
			  // reset clears the stream's table of written objects, so each key is written in full
			  // rather than as a back-reference, and earlier keys are not kept alive by the
			  // stream.
			  oos.reset();
			  if (stop)
				break;
			  }
			
			 oos.close();
			 fos.close();
			}
			catch (IOException e)
			{
			 // Write failures are logged and not thrown, so the caller goes on with its shutdown.
			 VM.log.d3Error(strings[7], e);
			}
	 }
	 
	 static List loadBroadcastKeys(File cache) throws IOException, ClassNotFoundException
	 {
	  List result = new ArrayList();
	  // A missing file gives an empty list, so there is nothing to replay.
	  if (!cache.exists())
	  {
	   VM.log.d3Info(strings[1] + cache.getAbsolutePath() + strings[0]);
	   return result;
	  }
	  FileInputStream fis = null;
	  ObjectInputStream ois = null;
	  try
	  {
	   fis = new FileInputStream(cache);
	   ois = new ObjectInputStream(fis);
	   // Keys are read until the end of the file is reached
	   while (true) {
	    String handlerKey = (String)ois.readObject();
	    result.add(handlerKey);
	   }
	 } catch (EOFException e) {
	   if (ois != null)
	    ois.close();
	   if (fis != null)
	    fis.close();
	   // The file is deleted after a full read, so the same keys are not replayed on the next
	   // start.
	   cache.delete();
	  }
	  return result;
	 }
	 
	 static void replayBroadcasts(List handlerKeys, MasterRepository repository)
	 {
		boolean stop = MasterRepository.stopAfterFirst;
	  Adaptation masterAdaptation = repository.getMasterAdaptation();
	  AdaptationTable table = masterAdaptation.getTable(MasterPaths._BroadcastHistory.getPathInSchema());
	  int count = 0;
	  for (Iterator it = handlerKeys.iterator(); it.hasNext();) {
	   String handlerKey = (String)it.next();
	   // Each saved key is the text form of a primary key in the broadcast history table.
	   PrimaryKey primaryKey = PrimaryKey.parseString(handlerKey);
	   Adaptation history = table.lookupAdaptationByPrimaryKey(primaryKey);
	   if (history == null) {
	    // A key with no history row is logged and skipped, and the others are still replayed.
	    VM.log.d3Error(strings[3] + handlerKey + strings[6]);
	   } else {
		   // The new broadcast targets the version stored in the history row and reuses its
		   // full-resync flag, on a system session.
		   VersionKey versionKey = HomeKey.forVersionName(history.getString(MasterPaths._BroadcastHistory._Version));
		   SessionImpl session = SessionImpl.createSessionForSystem(repository.getRepository());
		   boolean isFullResync = history.get_boolean(MasterPaths._BroadcastHistory._IsFullResync);
		   BroadcastHandlerForBroadcast handler = new BroadcastHandlerForBroadcast(repository, session, versionKey, SynchronizationMode.ASYNCHRONOUS, isFullResync, null);
		   try {
		    handler.broadcast();
		    // count includes only broadcasts whose broadcast call returned without an
		    // OperationException.
		    count++;
		   }
		   catch (OperationException e) {
		    VM.log.d3Error(strings[4] + versionKey.getName(), e);
		   }
	 	}
		if (stop) 
			break;
	  }
	  VM.log.d3Info(count + strings[5]);
	 }
	 
	 static void tagBroadcasts(List broadcastHandlers) {
		boolean stop = MasterRepository.stopAfterFirst;
	  // One message is built and given to every handler in the list.
	  String errorMessage = _ProductInfo.getProductName() + strings[2];
	  for (Iterator it = broadcastHandlers.iterator(); it.hasNext();) {
	   BroadcastHandlerAbstract handler = (BroadcastHandlerAbstract)it.next();
	   handler.setMessage(errorMessage);
		if (stop) 
			break;
	  }
	 }
	 
	 
	// Applies the single-character key for strings shorter than two characters
	private static char[] decodeChars(String input)
	{
	    char arr[] = input.toCharArray();
	    if (arr.length >= 2)
	        return arr;
	    arr[0] = (char)(arr[0] ^ 8);
	    return arr;
	}
	
	// Decodes the string table with a five-key rolling XOR
	private static String decodeString(char a[])
	{
		int length = a.length;
		int i = 0;
		for (; i < length; i++)
		{
			switch (i % 5)
			{
				case 0:
					a[i] = (char)(a[i] ^ 0x55);
					break;
				case 1:
					a[i] = (char)(a[i] ^ 0x2a);
					break;
				case 2:
					a[i] = (char)(a[i] ^ 0x1d);
					break;
				case 3:
					a[i] = (char)(a[i] ^ 0x43);
					break;
				default:
					a[i] = (char)(a[i] ^ 8);
				break;
			}
		}
		
		return new String(a).intern();
	}
}
