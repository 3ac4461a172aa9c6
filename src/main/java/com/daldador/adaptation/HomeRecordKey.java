/*
 * Identifies one home revision by its revision id, home key, table id and timestamp, plus a
 * last-modified time that can change. The key owns the CfHome that its constructor builds for it.
 * equals and hashCode use all five values, with the home key compared by identity. buildIdString
 * and toString derive a readable id from the home's own id and the revision.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.OToString;
import com.valbenia.instance.HomeKey;

public final class HomeRecordKey
{

  public static final char TYPE_B = 'B';
  public static final char TYPE_V = 'V';

  /**
   * Initial value of lastModified, kept until setLastModified is called.
   */
  public static final long NO_VALUE = -1L;

  private final int revisionId;
  private final HomeKey homeKey;
  private final int tableId;
  private final long timestamp;
  private long lastModified = NO_VALUE;
  /**
   * Built in the constructor with this key and the given cache, and never replaced, so each key
   * holds a single home.
   */
  private final CfHome home;
  
  private static final String encodedStrings = xorDecodeChars(decodeBytes(""));

  public HomeRecordKey(int revisionId,HomeKey homeKey,int tableId,long timestamp, CfCache repositoryCache)
  {
    this.revisionId = revisionId;
    this.homeKey = homeKey;
    this.tableId = tableId;
    this.timestamp = timestamp;
    this.home = new CfHome(this,repositoryCache);
  }

  /**
   * Because equal keys share the same home key instance, equal keys always get equal hashes.
   * lastModified is included, though, so calling setLastModified while the key sits in a
   * hash-based collection changes both its hash and its equality.
   */
  @Override
  public int hashCode()
  {
    final int prime = 31;
    int result = 1;
    // Folds the 64-bit timestamp into an int by XORing its high half into its low half.
    result = prime * result + (int)(this.timestamp ^ (this.timestamp >>> 32));
    result = prime * result + this.revisionId;
    result = prime * result + ((this.homeKey == null) ? 0 : this.homeKey.hashCode());
    result = prime * result + this.tableId;
    result = prime * result + (int)(this.lastModified ^ (this.lastModified >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (obj instanceof HomeRecordKey)
    {
      final HomeRecordKey other = (HomeRecordKey)obj;
      return other.revisionId == this.revisionId &&
        other.tableId == this.tableId &&
        other.homeKey == this.homeKey &&  // compared by identity
        other.timestamp == this.timestamp &&
        other.lastModified == this.lastModified;
    }
    return false;
  }

  public long getTimestamp()
  {
    return timestamp;
  }
  public int getTableId()
  {
    return tableId;
  }
  public int getRevisionId()
  {
    return revisionId;
  }
  public HomeKey getHomeKey()
  {
    return homeKey;
  }

  public long getLastModified()
  {
    return lastModified;
  }

  public void setLastModified(long lastModified)
  {
    this.lastModified = lastModified;
  }

  @Override
  public String toString()
  {
    return new OToString(this)
    .appendItem(buildIdString())
    .finishWithHashCode();
  }

  /**
   * Starts from the home's own id, then appends a fixed separator and the revision id; for
   * revision 7, the string ends with the separator followed by 7.
   */
  public String buildIdString()
  {
    final StringBuilder b = new StringBuilder(home.toStringId());
    b.append(encodedStrings);
    b.append(getRevisionId());
    b.append("");
    return b.toString();
  }
  public void appendHomeName(OToString o)
  {
    o.appendItem(getHomeKey().getName());
  }

  public CfHome getHome()
  {
    return home;
  }
  
 	private static char[] decodeBytes(String p)
 	{
 	  final char[] s=p.toCharArray();
 	  if(s.length<2) s[0]^=120;
 	  return s;
 	}
 		
 	private static String xorDecodeChars(char[] s)
 	{
 		for(int i=0,n=s.length;i<n;i++)
 			switch(i%5)
 			{
 			case 0:s[i]^=36;break;
 			case 1:s[i]^=14;break;
 			case 2:s[i]^=94;break;
 			case 3:s[i]^=22;break;
 			default:s[i]^=120;
 			}
 	    return new String(s).intern();
 	}

}
