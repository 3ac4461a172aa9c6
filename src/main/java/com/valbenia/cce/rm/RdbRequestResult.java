package com.valbenia.cce.rm;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.OrderingSpec;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestBridge;
import com.daldador.adaptation.RequestResultImpl;
import com.daldador.adaptation.RequestSortCriteriaBridge;
import com.daldador.adaptation.TableImpl;
import com.daldador.adaptation.xpath.PredicateAcceptingVisitor;
import com.daldador.adaptation.xpath.XPathPredicateFilter;
import com.daldador.base.schema.definition.TNodeRootForOccurrence;
import com.valbenia.cce.rdb.resource.TransactionManager;
import com.valbenia.cce.rdb.rqe.Predicate;
import com.valbenia.cce.rdb.rqe.Query;
import com.valbenia.cce.rdb.xsmapping.PathResolver;
import com.valbenia.instance.RepositoryAccessException;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.AccessRule;
import com.valbenia.service.Session;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * <p>
 * Execute a request (i.e. GET WHERE) on the dataset and fetches results from the database.
 * </p>
 * 
 */
public final class RdbRequestResult
    extends
      RequestResultImpl
{
  private final ExternalizedTableDelegate delegate;
  
  private final TransactionManager txManager;
  private final TransactionManager.ConnectionState txState;
  // null if no filtering remains to be done in Java
  private final AdaptationFilter specificJavaFilter;
  private final AccessRule accessRule;
  // session passed to the access rule
  private final Session session;

  private ResultSet resultSet;
  /**
   * -1 means no element loaded. When the first element is loaded, 0 is the current position. When the second element is
   * loaded, 1 is the current position. Etc.
   */
  private int currentPosition = -1;

  private final boolean predicateVoidOrExclusivelyOnPk;
  
  private final Query queryBuilder;

  /**
   * Creates a request result that will fetch records from the database.
   * 
   * @param parent
   *          the request that created this result
   */
  protected RdbRequestResult(Request parent)
  {
    super(parent);

    RdbTable table = this.getDataTable();

    this.delegate = table.getDatabaseDelegate();
    AbstractTableAccessor builder = this.delegate.getStatementBuilder();
    queryBuilder = builder.createQueryForTable((TableImpl)table);
    applySorting(builder);

    this.txManager = this.delegate.getDatabase().getTxManager(table);
    this.txState = this.txManager.getState();

    this.accessRule = RequestBridge.getAccessRule(parent);

    this.session = RequestBridge.getSession(parent);
    AdaptationFilter filter = parent.getSpecificFilter();
    if (filter == null)
    {
      // no filter set
      this.specificJavaFilter = null;
      this.predicateVoidOrExclusivelyOnPk = true;
    }
    else
    {
      if (filter instanceof PredicateAcceptingVisitor && !containsFormulaFilter(filter))
      {
        PathResolver resolver = PathResolver.handleFilter((PredicateAcceptingVisitor)filter, queryBuilder, this.delegate);
        Predicate restriction = resolver.getRestriction();
        if (null != restriction)
        {
          queryBuilder.addRestriction(restriction);
        }
        this.specificJavaFilter = resolver.getJavaFilter();
        this.predicateVoidOrExclusivelyOnPk = resolver.isPredicateVoidOrExclusivelyOnPk();
      }
      else
      {
        this.specificJavaFilter = filter;
        this.predicateVoidOrExclusivelyOnPk = true;
      }
    }
  }

  private void applySorting(AbstractTableAccessor builder)
  {
    OrderingSpec[] orderSpec = null;
    if (null != this.getRequest().getSortCriteria())
    {
      orderSpec = RequestSortCriteriaBridge.getOrderingSpec(this.getRequest());
    }
    builder.addSortOrder(orderSpec, queryBuilder);
  }

  private boolean containsFormulaFilter(AdaptationFilter filter)
  {
    if (!(filter instanceof XPathPredicateFilter))
    {
      return false;
    }
    XPathPredicateFilter xpathFilter = (XPathPredicateFilter)filter;
    return xpathFilter.containsFormulaOrConditionalExpression();
  }

  private RdbTable getDataTable()
  {
    return (RdbTable)this.getTableImpl();
  }

  public boolean isPredicateVoidOrExclusivelyOnPk()
  {
    return this.predicateVoidOrExclusivelyOnPk;
  }

  protected boolean isNoFilterAndNoAccessRule()
  {
    return this.specificJavaFilter == null && this.accessRule == null;
  }
  

  private ResultSet openResultSet()
  {
    if (resultSet == null)
    {
      resultSet = this.delegate.executeRequest(this, this.txManager);
    }
    return resultSet;
  }

  public void close()
  {
    this.txManager.closeResultSetAndConnectionIfNeeded(resultSet, this.txState);
    this.resultSet = null;
  }

  @Override
  protected void resetState()
  {
    this.currentPosition = -1;
  }

  @Override
  public CfOccurrence nextOccurrence()
  {
    return occurrenceFromCursor(1);
  }

  public final Adaptation getAdaptation(int position)
  {
    try
    {
      // exception if outside of bounds
      if (this.occurrenceAt(position) == null)
      {
        throw new ArrayIndexOutOfBoundsException(encodedMessages[0] + position + encodedMessages[1] + this + "");
      }
      return new RecordOccurrence(this.openResultSet(), this.getDataTable());
    }
    catch (SQLException e)
    {
      throw new RepositoryAccessException(e);
    }
  }

  // Occurrence position (0, based)
  private CfOccurrence occurrenceAt(int position)
  {
    // SQL result sets do not support reverse navigation
    int incr = position - currentPosition;
    if (incr >= 0)
    {
      return occurrenceFromCursor(incr);
    }
    resetState();
    this.close();
    // restart from the first row
    incr = position - this.currentPosition;
    return this.occurrenceFromCursor(incr);
  }

  /**
   * Get the n<sup>th</sup> next occurrence.
   * 
   * @param increment
   *          the next position
   * @return occurrence at next
   * @throws RepositoryAccessException
   *           when sql exception raised
   */
  private CfOccurrence occurrenceFromCursor(int increment)
  {
    try
    {
      // if single next we use the current record if available
      if (increment == 0 && this.resultSet != null)
      {
        return toOccurrence(this.resultSet);
      }

      TNodeRootForOccurrence rootInAdaptation = this.getTableImpl().getRootTNode();
      RecordOccurrence result = null;

      // cache result for further use
      ResultSet rs = this.openResultSet();

      int index = 0;
      while (index < increment)
      {
        if (!rs.next())
        {
          return null;
        }
        result = toOccurrence(rs);
        if (isVisible(result, rootInAdaptation))
        {
          this.currentPosition++;
          index++;
        }
      }
      return result;

    }
    catch (SQLException e)
    {
      throw new RepositoryAccessException(e);
    }
  }

  private RecordOccurrence toOccurrence(ResultSet rs)
      throws
        SQLException
  {
    return new RecordOccurrence(rs, this.getDataTable());
  }

  private boolean isVisible(CfOccurrence occ, TNodeRootForOccurrence rootInAdaptation)
  {
    if (this.specificJavaFilter != null && !this.specificJavaFilter.accept(occ))
    {
      return false;
    }
    if (this.accessRule != null)
    {
      AccessPermission perm = this.accessRule.getPermission(occ, this.session, rootInAdaptation);
      if (perm.isHidden())
      {
        return false;
      }
    }
    return true;
  }

  public int getSize()
  {
    return this.delegate.countRows(this);
  }

  protected int countVisibleRows(ResultSet rs)
      throws
        SQLException
  {
    TNodeRootForOccurrence rootInAdaptation = this.getTableImpl().getRootTNode();
    int count = 0;
    while (rs.next())
    {
      RecordOccurrence occ = this.toOccurrence(rs);
      if (this.isVisible(occ, rootInAdaptation))
      {
        count++;
      }
    }
    return count;
  }

  /**
   * Tests if the size computed with this object as a source of data is greater or equal than the specified value.
   * 
   * 
   * @param value
   *          any positive integer (or 0)
   * @return true if the result of this request has at least <code>value</code> records
   */
  public boolean isSizeGreaterOrEqual(int value)
  {
    if (value < 0)
    {
      throw new IllegalArgumentException(encodedMessages[2] + value + "");
    }
    if (value == 0)
    {
      return true;
    }
    return this.delegate.hasRows(value, this);
  }

  protected boolean hasAtLeastRows(int value, ResultSet rs)
      throws
        SQLException
  {
    int index = 0;
    while (index < value)
    {
      if (!rs.next())
      {
        return false;
      }
      index++;
    }
    return true;
  }

  protected boolean hasAtLeastVisibleRows(int value, ResultSet rs)
      throws
        SQLException
  {

    TNodeRootForOccurrence rootInAdaptation = this.getTableImpl().getRootTNode();
    int index = 0;
    while (index < value)
    {
      if (!rs.next())
      {
        return false;
      }
      RecordOccurrence occ = this.toOccurrence(rs);
      if (this.isVisible(occ, rootInAdaptation))
      {
        index++;
      }
    }
    return true;
  }

  /**
   * get the query builder
   * @return the table query builder
   */
  public Query getQueryBuilder()
  {
    return this.queryBuilder;
  }
  
  private static char[] xorChars(String encodedMessage) {
      final char[] chars = encodedMessage.toCharArray();
      if (chars.length < 2) { chars[0] ^= 0x3f; return chars; } 
      return chars;
  }

  private static String decodeString(char[] chars) {
      int i=0,l=chars.length;
      for (; i<l; i++) {
          chars[i] ^= (((i%5)) == 0 ? ((char) 0x79) : (((i%5)) == 1 ? ((char) 0x2a) : (((i%5)) == 2 ? ((char) 0x37) : (((i%5)) == 3 ? ((char) 0x27) : ((char) 0x3f)))));
      }
      return new String(chars).intern();
  }
  
  private static final String[] encodedMessages =
  {
    decodeString(xorChars("")),
    decodeString(xorChars("")),
    decodeString(xorChars(""))
  };
  
}
