/*
 * Base for request results that keeps a result tied to the table its request targets and detects
 * when it has gone stale. Every refresh records the table's occurrence count and the request's
 * version number, isObsolete compares them with the current values, and refreshIfNeeded reloads
 * only on a mismatch. Subclasses supply iteration through nextOccurrence and clear their own
 * cursor state in resetState, which each refresh calls. Emptiness and exact-size checks are built
 * from isSizeGreaterOrEqual alone.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.OToString;
import com.valbenia.cce.rm.replication.RefreshPolicy;
import com.valbenia.cce.rm.replication.ReplicationHelper;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;

/**
 * Placeholder for request results.
 *
 */
public abstract class RequestResultImpl
implements RequestResult
{
  private final Request request;
  private AdaptationTable table;
  /**
   * Snapshot of table.getOccurrenceCount() and request.getVersionNumber() taken at the last
   * refresh; a difference from either live value marks the result obsolete.
   */
  private int tableVersion;
  private int requestVersion;

  private static final String[] messages;
  static { messages=new String[] {decodeString(xorChars("")),decodeString(xorChars("")),
                                  decodeString(xorChars("")),decodeString(xorChars("")),decodeString(xorChars("")),decodeString(xorChars(""))};}

  private static char[] xorChars(String source)
  {
    char[] chars = source.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 'y';
    }
    return chars;
  }

  private static String decodeString(char[] chars)
  {
        for (int i = 0; i < chars.length; i++) {
      char number;
                        switch (i % 5) {
      case 0:
        number = 'h';
        break;
      case 1:
        number = '6';
        break;
      case 2:
        number = '\b';
        break;
      case 3:
        number = '\u007f';
        break;
      default:
        number = 'y';
      }
      chars[i] = (char) (chars[i] ^ number);
    }
    return new String(chars).intern();
  }	

  /**
   * Built a new result with associated request
   * @param request
   */
  public RequestResultImpl(Request request)
  {
    this.request = request;
    resetState();
    // Since table is still null here, this first refresh always loads the table before taking the
    // version snapshot.
    refresh();
  }  

  // implemented by the concrete classes
  protected abstract void resetState();
  
  public final synchronized void refresh()
  throws IncompatibleChangeError
  {
    // The null test comes first so isObsolete, which dereferences table, is never reached before a
    // table exists; refreshing a result that is still current keeps the loaded table and only
    // resets state and versions.
    if(table == null || isObsolete()) {
      table = loadTable();
    }
    resetState();
    tableVersion = table.getOccurrenceCount();
    requestVersion = request.getVersionNumber();
  }

  /**
   * Service used by {@link #refresh()} method. Never called by anybody else.
   * @return the table from whom the request was made
   */
  private AdaptationTable loadTable()
  {
    Adaptation record = request.getAdaptation();
    // A record without a schema node has no content to resolve the table path against, so loading
    // stops here.
    if (record.getSchemaNode() == null)
    {
      throw new UnavailableContentError(record.getAdaptationName(), record.getHome(), AdaptationBridge.toCfInstance(record).getSchema());
    }
    
    Path tablePath = request.getPath();
    AdaptationTable table;
    // A path access failure, a node that is not a table and a path that resolves to no table all
    // surface as IncompatibleChangeError, each with its own pair of messages around the formatted
    // path.
    try
    {
      table = record.getTable(tablePath);
    } catch (PathAccessException e)
    {
      throw new IncompatibleChangeError(RequestResultImpl.messages[1] + tablePath.format() + RequestResultImpl.messages[5]);
    } catch (ClassCastException e)
    {
      throw new IncompatibleChangeError(RequestResultImpl.messages[0] + tablePath.format() + RequestResultImpl.messages[4]);
    }
    if (table == null)
    {
      throw new IncompatibleChangeError(RequestResultImpl.messages[2] + tablePath.format() + RequestResultImpl.messages[3]);
    }
    
    RefreshPolicy refreshPolicy = ReplicationHelper.getRefreshPolicy(request.getTable().resolveTable());
    // When the request's table has a replication refresh policy, the replica of the table is
    // returned in place of the table itself.
    return refreshPolicy != null ? ReplicationHelper.getReplica(refreshPolicy, table) : table;
  }

  /**
   * Returns the {@link Request} that produced this result.
   *
   * @see Request To build a new request.
   */
  public final Request getRequest()
  {
    return request;
  }

  /**
   * Returns the {@link AdaptationTable} related to this result.
   */
  public final AdaptationTable getTable()
  {
    return table;
  }

  /**
   * @return the {@link TableImpl} related to this result.
   */
  public final TableImpl getTableImpl(){
    return getTable().resolveTable();
  }

  public final boolean isObsolete()
  {
    if (tableVersion != table.getOccurrenceCount())
      return true;

    if (requestVersion != request.getVersionNumber())
      return true;

    return false;
  }

  public final boolean refreshIfNeeded() throws IncompatibleChangeError
  {
    if(isObsolete())
    {
      refresh();
      return true;
    }
    else
      return false;
  }

  public final boolean contains(Adaptation record)
  {
    return request.isAccepted(false, false, record);
  }

  /**
   * Retrieve the occurrence with the given primary key
   */
  protected final CfOccurrence getOccurrence(PrimaryKey primaryKey, boolean lazySelect)
  {
    return request.getOccurrence(primaryKey, lazySelect);
  }

  public final boolean isEmpty()
  {
    return !isSizeGreaterOrEqual(1);
  }

  public final boolean isSizeEqual(int value)
  {
    if(value == 0)
      return isEmpty();
    // Exact size comes from two lower bounds: for value 3 the result holds at least 3 records but
    // not 4, so exactly 3. A value of 0 goes to isEmpty, which checks that not even one record is
    // present.
    return isSizeGreaterOrEqual(value) && !isSizeGreaterOrEqual(value+1);
  }

  public final Adaptation nextAdaptation()
  {
    // Records are handed out by the subclass's nextOccurrence.
    return nextOccurrence();
  }

  public abstract CfOccurrence nextOccurrence();

  @Override
  public final String toString()
  {
    return new OToString(this)
    .appendItem(request.describe())
    .finishWithHashCode();
  }

  public static int DEFAULT_FETCH_SIZE = 100;  

  public static final int LOW_FETCH_SIZE = 10;
}
