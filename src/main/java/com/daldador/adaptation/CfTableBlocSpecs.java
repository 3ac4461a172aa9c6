/*
 * Immutable list of (bloc id, revision) pairs describing which table blocs are wanted. BlocSpec is
 * built so that it can look up a bloc holder in a map keyed by BlocKey.
 * CfTableRNode.getOrCreateBlocs does exactly that, looking up each spec and creating a BlocKey
 * only for a missing bloc.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.OToString;

import java.util.List;

public final class CfTableBlocSpecs
{
  /**
   * Stored as given, without a copy, so later changes the caller makes to the list are visible
   * through getBlocSpecs.
   */
  private final List<BlocSpec> blocSpecs;
  
  public static final class BlocSpec
  {
    private final int blocId;
    private final int revisionId;
    private static final String[] strings = {decodeString(stringToChars("")), decodeString(stringToChars(""))};
    
    public BlocSpec(int blocId, int revisionId)
    {
      this.blocId = blocId;
      this.revisionId = revisionId;
    }
    
    /**
     * Passes the revision first and the bloc id second to BlocKey.computeHash. Keep that argument
     * order, or map lookups by spec stop finding the BlocKey entries.
     */
    public int hashCode()
    {
      return BlocKey.computeHash(this.revisionId, this.blocId);
    }
    
    /**
     * A BlocKey counts as equal when its home id matches blocId and its revision matches
     * revisionId. HashMap.get calls equals on the lookup key, so spec.equals(blocKey) is the
     * direction that matters in lookups.
     */
    public boolean equals(Object obj)
    {
      if (this == obj) {
        return true;
      }
      if (obj == null) {
        return false;
      }
      if ((obj instanceof BlocKey))
      {
        BlocKey other = (BlocKey)obj;
        if ((other.getHomeId() == this.blocId) && (other.getRevision() == this.revisionId)) {
          return true;
        }
      }
      if ((obj instanceof BlocSpec))
      {
        BlocSpec other = (BlocSpec)obj;
        return (other.blocId == this.blocId) && (other.revisionId == this.revisionId);
      }
      return false;
    }
    
    public int getBlocId()
    {
      return this.blocId;
    }
    
    public int getRevisionId()
    {
      return this.revisionId;
    }
    
    public String toString()
    {
      OToString buffer = new OToString(this);
      buffer.appendKeyValue(strings[0], getBlocId());
      buffer.appendKeyValue(strings[1], getRevisionId());
      return buffer.finishWithHashCode();
    }

    private static char[] stringToChars(String realString) {
      char[] charArray = realString.toCharArray();
      if (charArray.length < 2) {
        charArray[0] ^= 70;
      }
      return charArray;
    }
    private static String decodeString(char[] xorCharArray) {
      for (int i = 0; i < xorCharArray.length; i++) {
        switch (i % 5) {
          case 4:
              xorCharArray[i] ^= 70;
              break;
          case 3:
              xorCharArray[i] ^= 5;
              break;
          case 2:
              xorCharArray[i] ^= 43;
              break;
          case 0:
              xorCharArray[i] ^= 72;
              break;
          case 1:
              xorCharArray[i] ^= 20;
              break;
        }
      }
      return (new String(xorCharArray)).intern();
    }
  }
  
  public CfTableBlocSpecs(List<BlocSpec> blocSpecs)
  {
    this.blocSpecs = blocSpecs;
  }
  
  public List<BlocSpec> getBlocSpecs()
  {
    return this.blocSpecs;
  }
}
