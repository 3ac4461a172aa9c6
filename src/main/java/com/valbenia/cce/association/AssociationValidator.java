/*
 * Checks an association's occurs bounds and constraint predicate with SQL against the relational
 * store, covering every source record in one query rather than one record at a time. Each validate
 * method builds a Query over the source table and joins the target table, either directly or
 * through the link table. It then adds a restriction or a HAVING clause that keeps only violating
 * rows. forEachErrorRow streams those rows to a RowErrorHandler, which posts messages to the
 * validation context and reads records from the row at the column offsets returned by
 * RqeQueryHelper.select.
 */
package com.valbenia.cce.association;

import com.daldador.adaptation.TableImpl;
import com.daldador.adaptation.xpath.XPpContextualPredicate;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.UserMessage;
import com.daldador.base.validation.TooManyMessagesException;
import com.daldador.boot.VM;
import com.valbenia.cce.rdb.DatabaseDialect2;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.rqe.CompositePredicate;
import com.valbenia.cce.rdb.rqe.Expression;
import com.valbenia.cce.rdb.rqe.Expressions;
import com.valbenia.cce.rdb.rqe.Join;
import com.valbenia.cce.rdb.rqe.Joins;
import com.valbenia.cce.rdb.rqe.Predicate;
import com.valbenia.cce.rdb.rqe.Predicates;
import com.valbenia.cce.rdb.rqe.Query;
import com.valbenia.cce.rdb.rqe.TableRef;
import com.valbenia.cce.rdb.xsmapping.PathResolver;
import com.valbenia.cce.rm.ExternalizedTableDelegate;
import com.valbenia.cce.rm.RqeQueryHelper;
import com.valbenia.instance.ValueContextForValidationOnTable;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Validates association occurs and constraints with SQL queries.
 *
 */
final class AssociationValidator {

  /**
   * ConstraintErrorHandler and OccursErrorHandler read associationFunction, sourceTable and
   * targetTable directly, which is why these three fields are package-private.
   */
  final SncCfAssociationFunction associationFunction;
  final TableImpl                sourceTable;
  private final TableImpl        linkTable;   // May be absent.
  final TableImpl                targetTable;
  /**
   * The delegates are resolved once in the constructor and reused for joins, selections and
   * predicate resolution.
   */
  private final ExternalizedTableDelegate sourceDelegate;
  private final ExternalizedTableDelegate targetDelegate;
  private final String           sourceTableName;

  /** Name of the target column counted per source record. */
  private static final String countColumnName = decodeString(toXorChars(""));
  

  /**
   * The source table must have a database delegate, because its table name is read here; linkTable
   * may be null, and addJoins then joins the target directly.
   */
  protected AssociationValidator(SncCfAssociationFunction associationFunction, TableImpl sourceTable, TableImpl targetTable,
      TableImpl linkTable) {
    super();
    this.associationFunction = associationFunction;
    this.sourceTable = sourceTable;
    this.linkTable = linkTable;
    this.targetTable = targetTable;
    
    sourceDelegate = this.sourceTable.getDatabaseDelegate();
    targetDelegate = this.targetTable.getDatabaseDelegate();
    sourceTableName = sourceDelegate.getTableName();
  }

  /**
   * Validate occurs for each source table record.
   * @param aContext
   *          Validation context where errors are posted.
   */
  protected void validateOccurs(ValueContextForValidationOnTable aContext) {
    // When neither bound is checked, no query is built or run.
    if (!associationFunction.shallValidateMinOccurs() && !associationFunction.shallValidateMaxOccurs())
      return;
    UserMessage minMessage = associationFunction.getMinOccursValidationMessage();
    UserMessage maxMessage = associationFunction.getMaxOccursValidationMessage();
    Query query = newQuery();
    // When the minimum is checked, the join is a left join, so a source with no targets still
    // yields a row and can fail the minimum. An inner join would drop that row.
    addJoins(query, associationFunction.shallValidateMinOccurs());
    // OccursErrorHandler reads the count from the returned position, so the count projection that
    // addCountHaving adds next must follow the source columns.
    int sourceOffset = RqeQueryHelper.select(query, sourceDelegate, sourceTableAlias(query), true, true);
    addCountHaving(query);
    forEachErrorRow(query, new OccursErrorHandler(this, sourceOffset, minMessage, maxMessage, aContext));
  }

  
  /**
   * Validate constraint for each source table record.
   * @param aContext
   *          Validation context where errors are posted.
   */
  protected void validateConstraint(ValueContextForValidationOnTable aContext) {
    if (!associationFunction.shallValidateConstraint())
      return;
    Query query = newQuery();
    // Only a source that has a target can violate the constraint, so an inner join is used.
    addJoins(query, false);
    addConstraintRestriction(query);
    // ConstraintErrorHandler reads the target record starting at this adjusted offset.
    int sourceOffset = RqeQueryHelper.select(query, sourceDelegate, sourceTableAlias(query), true, false) - 4;
    // The target columns are selected after the source columns, so one row carries both records.
    RqeQueryHelper.select(query, targetDelegate, targetTableAlias(query), false, false);
    forEachErrorRow(query, new ConstraintErrorHandler(this, sourceOffset, aContext));
  }

  /**
   * Negates the constraint, so the query returns only the source/target pairs whose target fails
   * it. The predicate is resolved with a null context, so it must not be contextual.
   */
  private void addConstraintRestriction(Query query) {
    PathResolver pathResolver = PathResolver.handleFilter(
        associationFunction.getConstraintPredicate().getResolvedPredicate(null), query, targetDelegate);
    query.addRestriction(Predicates.not(pathResolver.getRestriction()));
  }

  /** Run query and hand off each row that contains an error to a given handler. */
  private void forEachErrorRow(Query query, RowErrorHandler handler) {
    // When set, only the first error row is handled.
    final boolean flag = SncAssociationAbstractImpl.useContainerTable;
    // The connection comes from the source table's database; the link and target tables are
    // queried through the same connection.
    RdbDatabase database = sourceDelegate.getDatabase();
    Connection connection = null;
    PreparedStatementWrapper preparedStatement = null;
    ResultSet resultSet = null;
    try {
      connection = database.getConnection();
      preparedStatement = query.getStatement(connection, (DatabaseDialect2) database.getDatabasePolicy());
      int threshold = VM.getTechnicalSettings().getValidationMessagesThreshold();

      // An unlimited (0) or large threshold uses a fetch size of 1000.
      if((0 == threshold) || (threshold > 1000))
      {
    	  preparedStatement.setFetchSize(1000);
      	  // With the flag set, a large or unlimited threshold is used as-is: 5000 stays 5000, and
      	  // 0 becomes 0, which under JDBC leaves the fetch size to the driver.
      	  if(flag) {
      		  preparedStatement.setFetchSize(threshold);
      	  }	  
      }
      else {
    	  // A threshold from 1 to 1000 becomes the fetch size directly; for example, 200 gives
    	  // 200.
    	  preparedStatement.setFetchSize(threshold);
      }

      resultSet = preparedStatement.executeQuery();
      while (resultSet.next()) {
        handler.handleError(resultSet);
        // With the flag set, only the first violating row produces a message.
        if(flag) {
      	  break;
        }	  
      }
    } catch (TooManyMessagesException e) {
      // Rethrown unchanged, and caught before the generic clause; otherwise it would be wrapped in
      // a RuntimeException like the SQLExceptions below.
      throw e;
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    } finally {
      // Runs on success and on any exception, closing the result set and statement before the
      // connection.
      database.closeResultSetAndStatement(resultSet, preparedStatement);
      database.closeConnection(connection);
    }
  }

  /** Create a query that will range over source records. Do not add any joins yet. */
  private Query newQuery() {
    // The query is rooted at the source table's name, which sourceTableAlias later looks up again.
    return new Query(sourceTableName);
  }

  /** We count the number of targets per source to implement the occurs check. */
  private void addCountHaving(Query query) {
    // Counts a target column rather than rows. Under a left join, a source without targets has a
    // null there, and COUNT ignores nulls, so that source counts 0 instead of 1.
    Expression countExpr = Expressions.count(targetTableAlias(query).getColumn(countColumnName));
    query.addProjection(countExpr);
    // The checks are ORed, so a row is kept if either bound fails. For example, with min 1 and max
    // 3, counts 0 and 4 are kept and 2 is dropped.
    CompositePredicate having = Predicates.disjunction();
    try{
    	if (associationFunction.shallValidateMinOccurs())
    		having.addRestriction(Predicates.lt(countExpr, associationFunction.getMinOccurs()));
    }catch(TooManyMessagesException e){
    	throw e;
    }
   
    try{
    	if (associationFunction.shallValidateMaxOccurs())
    		having.addRestriction(Predicates.gt(countExpr, associationFunction.getMaxOccurs()));
    }catch(TooManyMessagesException e){
    	throw e;
    }
    
    query.addHaving(having);
  }

  /**
   * Add the join operations to the query, through the link table if there is one.
   */
  private void addJoins(Query query, boolean countCompanions) {
    // With no link table, the target is joined straight to the source. Otherwise the link table
    // sits between them.
    try{
		if (null == linkTable)
			addSimpleJoin(query, countCompanions);
		else
			addFullJoin(query, countCompanions);
	}catch(TooManyMessagesException e){
		throw e;
	}
  }

  /** Join the target table directly to the source table. */
  private void addSimpleJoin(Query query, boolean countCompanions) {
    TableRef targetAlias = targetTableAlias(query);
    TableRef sourceAlias = sourceTableAlias(query);
    SncAssociationTableRefInverse associationLink = (SncAssociationTableRefInverse) associationFunction.getAssociationLink();    
    TNode linkColumn = associationLink.getFieldToSourceNode();
    // The filter goes into the join condition, not the WHERE clause. Under a left join, a source
    // whose targets are all filtered out is therefore kept with a count of 0.
    Predicate condition = withFilter(query, RqeQueryHelper.createJoinCondition( //
        targetDelegate, targetAlias, sourceDelegate, sourceAlias, linkColumn));
    Join join = null;
    if (countCompanions)
      join = Joins.leftJoin(targetAlias, condition);
    else
      join = Joins.innerJoin(targetAlias, condition);

    // When useContainerTable is set, an inner join is always used, whatever countCompanions says.
    if(SncAssociationAbstractImpl.useContainerTable) {
      join = Joins.innerJoin(targetAlias, condition);
    }
    
    query.addJoin(join);    
  }

  /** Join the link table to the source table and the target table to the link table. */
  private void addFullJoin(Query query, boolean countCompanions) {
    TableRef targetAlias = targetTableAlias(query);
    TableRef linkAlias = linkTableAlias(query);
    TableRef sourceAlias = sourceTableAlias(query);

    ExternalizedTableDelegate linkDelegate = linkTable.getDatabaseDelegate();
    SncAssociationLinkTable associationLink = (SncAssociationLinkTable) associationFunction.getAssociationLink();
    
    TNode linkSourceColumn = associationLink.getFieldToSourceNode();
    
    // Both join conditions are built from the link table's columns: this one ties the link to the
    // source, and the next ties it to the target.
    Predicate sourceCondition = RqeQueryHelper.createJoinCondition(linkDelegate, linkAlias, sourceDelegate, sourceAlias,
        linkSourceColumn);
    
    TNode linkTargetColumn = associationLink.getFieldToTargetNode();
    
    Predicate targetCondition = RqeQueryHelper.createJoinCondition(linkDelegate, linkAlias, targetDelegate, targetAlias,
        linkTargetColumn);
    // Only the target join carries the filter, since the filter is resolved against the target
    // table.
    Predicate condition = withFilter(query, targetCondition);
    Join sourceJoin = null;
    Join targetJoin = null;
    if (countCompanions){
      sourceJoin = Joins.leftJoin(linkAlias, sourceCondition);
      targetJoin = Joins.leftJoin(targetAlias, condition);

      // As in addSimpleJoin, useContainerTable forces inner joins even when counting.
      if(SncAssociationAbstractImpl.useContainerTable)
      {
        sourceJoin = Joins.innerJoin(linkAlias, sourceCondition);
        targetJoin = Joins.innerJoin(targetAlias, condition);
      }
    }
   else {
      sourceJoin = Joins.innerJoin(linkAlias, sourceCondition);
      targetJoin = Joins.innerJoin(targetAlias, condition);
    }
    // The source join is added before the target join, because the target condition refers to the
    // link alias that this join brings in.
    query.addJoin(sourceJoin);
    query.addJoin(targetJoin);    
  }

  /**
   * Returns the condition unchanged when there is no filter. Otherwise it returns the condition
   * ANDed with the filter, resolved against the target delegate.
   */
  private Predicate withFilter(Query query, Predicate condition) {
    XPpContextualPredicate filterWrapper = associationFunction.getFilterPredicate();
    if (null != filterWrapper) {
      PathResolver pathResolver = PathResolver.handleFilter(filterWrapper.getResolvedPredicate(null), query, targetDelegate);
      CompositePredicate restriction = Predicates.conjunction();
      restriction.addRestriction(condition);
      restriction.addRestriction(pathResolver.getRestriction());
      return restriction;
    } else
      return condition;
  }

  /**
   * The source table is registered under its table name, while the target and link tables are
   * registered by alias.
   */
  private TableRef sourceTableAlias(Query query) {
    return query.getOrRegisterTableByName(sourceTableName);
  }

  private TableRef targetTableAlias(Query query) {
    return getOrRegisterAlias(query, targetTable);
  }

  private TableRef linkTableAlias(Query query) {
    return getOrRegisterAlias(query, linkTable);
  }

  /**
   * The alias is the table node's formatted path in the adaptation, mapped to the delegate's table
   * name.
   */
  private static TableRef getOrRegisterAlias(Query query, TableImpl table) {
    return query.getOrRegisterTableByAlias(table.getTableNode().getPathInAdaptation().format(),
        table.getDatabaseDelegate().getTableName());
  }

  /**
   * Makes the text unreadably in a compiled class. Of course this offers no security, assuming a savvy hacker.
   */
	private static char[] toXorChars(String text) {
		char[] result = text.toCharArray();
		if (result.length < 2)
			result[0] ^= 7;
		return result;
	}

	/**
	 * Rewrites the array in place, XOR-ing each char with one of five keys chosen by its index
	 * modulo 5, and returns the interned result.
	 */
	private static String decodeString(char[] encrypted) {
		char[] decrypted = encrypted;
		int n = encrypted.length;
		for (int i = 0; n>i; i++) {
			char[] _tmp = decrypted;
			int _idx = i;
			char value = _tmp[_idx];
			switch (i % 5) {
			case 0:
				value ^= 24;
				break;
			case 1:
				value ^= 29;
				break;
			case 2:
				value ^= 65;
				break;
			case 3:
				value ^= 125;
				break;
			default:
				value ^= 7;
			}
			_tmp[_idx] = (char) value;
		}
		String result = new String(decrypted);
		return result.intern();
	}

  /**
   * Called once per row that forEachErrorRow reads. Any SQLException it throws is wrapped there in
   * a RuntimeException.
   */
  static interface RowErrorHandler {
    void handleError(ResultSet resultSet) throws SQLException;
  }

}
