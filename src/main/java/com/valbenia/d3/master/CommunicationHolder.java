/*
 * Keeps one export archive for a communication key and version key, with a use count.
 * openConnection creates the archive through ExportArchive.createArchive on first use and returns
 * the same one after that. Callers bracket their use with acquire and release. The count starts at
 * one for the creator, and release deletes the archive file once the count drops to zero or below.
 * Equality groups holders by the communication key's version key, and two holders in full-resync
 * mode match whatever their own version key is.
 */
package com.valbenia.d3.master;

import com.daldador.boot.VM;
import com.valbenia.d3.communication.CommunicationKey;
import com.valbenia.instance.VersionKey;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

final class CommunicationHolder {

   private final CommunicationKey communicationKey;
   private final VersionKey versionKey;
   private final BroadcastHandlerAbstract handler;
   private ExportArchive connection;
   /**
    * Starts at 1 in the constructor, so the caller that creates the holder already holds one use;
    * it is changed only inside synchronized methods.
    */
   private volatile int usageCount;

   protected CommunicationHolder(final CommunicationKey communicationKey,
         final VersionKey versionKey, final BroadcastHandlerAbstract handler) {
      this.connection = null;
      this.usageCount = 1;
      this.communicationKey = communicationKey;
      this.versionKey = versionKey;
      this.handler = handler;
   }

   @Override
   public boolean equals(final Object obj) {
      // The argument is cast without a type check, so it must be a CommunicationHolder. Version
      // keys are compared by reference, not with equals.
      final CommunicationHolder _obj = (CommunicationHolder) obj;
      if (this.communicationKey.getVersionKey() != _obj.getCommunicationKey().getVersionKey()) {
         return false;
      }
      // When both holders are in full-resync mode, they match on the communication key's version
      // key alone, and their own versionKey fields are not compared.
      if (this.isFullResync() && _obj.isFullResync()) {
         return true;
      }
      if (this.versionKey != _obj.getVersionKey()) {
         return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      final VersionKey ins = this.getCommunicationKey().getVersionKey();
      // A null versionKey adds nothing, so the hash is then just the communication key's version
      // key hash; otherwise the two hashes are summed.
      if (this.versionKey == null) {
         return ins.hashCode();
      }
      return ins.hashCode() + this.versionKey.hashCode();
   }

   protected synchronized void acquire() {
      ++this.usageCount;
   }

   // Creates the archive on first use and reuses it afterwards
   protected synchronized ExportArchive openConnection()
         throws NoSuchAlgorithmException, IOException, OperationException {
      // Later callers get the archive that already exists; the lock keeps two threads from
      // creating it at the same time.
      if (this.connection != null) {
         if (this.connection.getArchive() != null) {
            VM.log.d3Debug(strings[1]
                  + this.connection.getArchive().getLocationInfo()
                  + "");
         }
         return this.connection;
      }
      try {
         this.connection = ExportArchive.createArchive(this);
         if (this.connection.getArchive() != null) {
            VM.log
                  .d3Debug(strings[0]
                        + this.connection.getArchive().getLocationInfo()
                        + "");
         }
      }
      catch (NoSuchAlgorithmException ex) {
         throw ex;
      }
      return this.connection;
   }

   protected synchronized void release() {
      --this.usageCount;
      // The last release deletes the archive file; earlier releases only lower the count.
      if (this.usageCount <= 0) {
         this.connection.deleteArchiveFile();
      }
   }

   protected Session getSession() {
      return this.handler.getMasterRepository().getSession();
   }

   /**
    * Delegates to the broadcast handler, so every holder built with the same handler reports the
    * same mode; equals relies on this.
    */
   protected boolean isFullResync() {
      return this.handler.isFullResync();
   }

   protected CommunicationKey getCommunicationKey() {
      return this.communicationKey;
   }

   protected VersionKey getVersionKey() {
      return this.versionKey;
   }

   /**
    * Filled once during class initialization and then only read, by the debug messages in
    * openConnection.
    */
   private static final String[] strings;
   static {
      final String[] array = new String[2];
      array[0] = decodeString(toXorChars(""));
      array[1] = decodeString(toXorChars(""));
      strings = array;
   }
   
   // Decodes the XOR-encoded string constants
   private static char[] toXorChars(String in) {
      final char[] crypto = in.toCharArray();
      if (crypto.length < 2) {
         crypto[0] ^= 'T';
      }
      return crypto;
   }
   
   /**
    * XORs each character in place with a key picked by position modulo 5 (position 7 uses the same
    * key as position 2) and interns the result.
    */
   private static String decodeString(char[] in) {
      for (int i = 0, length = in.length; i < length; i++) {
         in[i] ^= crypto(i);
      }
      return new String(in).intern();
   }
   
   private static char crypto(int position) {
      switch (position % 5) {
      case 0:
         return 50;
      case 1:
         return 34;
      case 2:
         return 74;
      case 3:
         return 23;
      default:
         return 84;
      }
   }
  
}
