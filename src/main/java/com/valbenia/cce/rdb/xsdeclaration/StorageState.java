/*
 * Defines a closed set of six storage states, each a shared instance that pairs a numeric id with
 * a text label. The private constructor means instances exist only here, so the isState checks
 * compare by identity and fromId turns a stored integer back into the matching instance. Labels
 * and the error prefix are built when the class loads, by passing character arrays through
 * toXorChars and then xorToString.
 */
package com.valbenia.cce.rdb.xsdeclaration;

import com.daldador.base.misc.OToString;

public final class StorageState
{
    // API

    public static final StorageState LIVING = new StorageState(0, xorToString(toXorChars("")));

    public static final StorageState DISABLED_IN_MODEL = new StorageState(1, xorToString(toXorChars("")));

    public static final StorageState DISABLED_IN_MODEL_MARKED_FOR_PURGE = new StorageState(2, xorToString(toXorChars("")));

    public static final StorageState PURGE_IN_PROGRESS = new StorageState(3, xorToString(toXorChars("")));

    /**
     * Ids do not follow declaration order: this state has id 5 and DISABLED has id 4, so persisted
     * values must go through fromId rather than any ordinal.
     */
    public static final StorageState REPLICATION_IN_PROGRESS = new StorageState(5, xorToString(toXorChars("")));

    public static final StorageState DISABLED = new StorageState(4, xorToString(toXorChars("")));

    /**
     * Returns true if state is living.
     */
    public boolean isStateLiving()
    {
        // Identity comparison is enough because fromId and the constants hand out the only
        // instances.
        if (this == LIVING) {return true;}
        return false;
    }

    /**
     * Returns true if state is disabled in model.
     */
    public boolean isStateDisabledInModel()
    {
        if (this == DISABLED_IN_MODEL) {return true;}
        return false;
    }

    /**
     * Returns true if state is disabled in model and marked for purge.
     */
    public boolean isStateDisabledInModel_MarkedForPurged()
    {
        if (this == DISABLED_IN_MODEL_MARKED_FOR_PURGE) {return true;}
        return false;
    }

    /** Returns true if data with related policy is being replicated
      */
    public boolean isStateReplicationInProgress()
    {
        if (this == REPLICATION_IN_PROGRESS) {return true;}
        return false;
    }

    /** Returns true if data with related policy is being purged
      */
    public boolean isStatePurgeInProgress()
    {
        if (this == PURGE_IN_PROGRESS) {return true;}
        return false;
    }

    /** Returns an integer representation of this status identifier.
      */
    public int getId() {return stateId;}

    /** Returns a text label.
      * Never returns null
      */
    public String getLabel() {return label;}

    @Override
    public String toString() {return new OToString(this).appendItem(stateId).appendItem(label).finish();}


    // Internal semantics

    private static final int LIVING_ID = 0;

    private static final int DISABLED_IN_MODEL_ID = 1;

    private static final int DISABLED_IN_MODEL_MARKED_FOR_PURGE_ID = 2;

    private static final int PURGE_IN_PROGRESS_ID = 3;

    private static final int REPLICATION_IN_PROGRESS_ID = 5;

    private static final int DISABLED_ID = 4;

    public static StorageState fromId(int i)
    {
        // Each case constant must equal the id passed to the matching instance's constructor, or a
        // stored id would come back as a different state.
        switch(i)
        {
            case LIVING_ID : return LIVING;
            case DISABLED_IN_MODEL_ID : return DISABLED_IN_MODEL;
            case DISABLED_IN_MODEL_MARKED_FOR_PURGE_ID : return DISABLED_IN_MODEL_MARKED_FOR_PURGE;
            case PURGE_IN_PROGRESS_ID : return PURGE_IN_PROGRESS;
            case REPLICATION_IN_PROGRESS_ID : return REPLICATION_IN_PROGRESS;
            case DISABLED_ID : return DISABLED;
        }
        // Any id outside 0 to 5, for example 6 or -1, falls through to this exception, whose
        // message is the prefix followed by the id.
        throw new IllegalArgumentException(errorMessagePrefix+i);
    }

    private final int stateId;

    private final String label;

    private StorageState(int anId, String aLabel)
    {
        stateId = anId;
        label = aLabel;
    }

    private static final String errorMessagePrefix =
    xorToString(toXorChars(""));
    private static char[] toXorChars(String base)
    {
      char[] chars = base.toCharArray();
      // For arrays shorter than two characters, the first character is also flipped with 38 before
      // xorToString applies its position mask.
      if(chars.length<2)
      {
        chars[0]^=38;
      }
      return chars;
    }

    private static String xorToString(char[] base)
    {
      for(int i=0,l=base.length;i<l;i++)
      {
        int mask=0;
        // The mask cycles every five positions, so index 7 gives 7 % 5 = 2 and mask 86.
        switch(i%5)
        {
          case 0:
            mask=92;
            break;
            case 1:
            mask=112;
            break;
            case 2:
            mask=86;
            break;
            case 3:
            mask=50;
            break;
            default:
            mask=38;
            break;
        }
        base[i]=(char)((int)base[i]^mask);
      }
      // Interning makes equal decoded texts share one String instance.
      return new String(base).intern();
    }
}
