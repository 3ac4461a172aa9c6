/*
 * Fluent builder that gathers tables, projections, joins, restrictions, orders, groupings and
 * having conditions into one SelectQuery, then turns it into a PreparedStatement. Every mutator
 * forwards to the SelectQuery and returns this for chaining. getStatement and debug each create a
 * new SqlBuilder and call buildSql before getParameters on that same builder.
 */
package com.valbenia.cce.rdb.rqe;

import com.valbenia.cce.rdb.DatabaseDialect2;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.resource.StatementTemplate;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

public final class Query
{

    public Query(String rootTable)
    {
        this(new SelectQuery(rootTable));
    }

    private Query(SelectQuery state)
    {
        this.state = state;
    }

    public TableRef getOrRegisterTableByName(String tableName)
    {
        // A null alias asks the SelectQuery to look up or register the table by its name alone.
        return state.getOrCreateAlias(null, tableName);
    }

    public TableRef getOrRegisterTableByAlias(String tableAlias, String tableName)
    {
        return state.getOrCreateAlias(tableAlias, tableName);
    }

    public TableRef getTableByAlias(String alias)
    {
        return state.findAlias(alias);
    }

    public Query addProjection(Expression projection)
    {
        state.addSelectItem(projection);
        return this;
    }

    public Query setDistinct()
    {
        state.close();
        return this;
    }

    public Query addRestriction(Predicate restriction)
    {
        state.addWhereRestriction(restriction);
        return this;
    }

    public Query addJoin(Join join)
    {
        state.addJoin(join);
        return this;
    }

    public Query addOrder(Order order)
    {
        state.addHint(order);
        return this;
    }

    public Query addGroupBy(Expression exp)
    {
        state.addSortItem(exp);
        return this;
    }

    public Query addHaving(Predicate having)
    {
        state.addHavingRestriction(having);
        return this;
    }

    public PreparedStatementWrapper getStatement(Connection connection, DatabaseDialect2 dialect)
        throws SQLException
    {
        SqlBuilder renderer = new SqlBuilder(dialect, state);
        String sql = renderer.buildSql();
        StatementTemplate template = new StatementTemplate(sql);
        PreparedStatementWrapper result = template.getPreparedStatement(connection);
        List parameters = renderer.getParameters();
        // JDBC parameter indexes start at 1, so list entry i binds to position i + 1: parameters
        // [a, b] set position 1 to a and position 2 to b.
        for(int i = 0; i < parameters.size(); i++)
        {
            Object value = parameters.get(i);
            result.setObject(i + 1, value);
        }

        return result;
    }

    public void debug(DatabaseDialect2 dialect)
    {
        SqlBuilder renderer = new SqlBuilder(dialect, state);
        String sql = renderer.buildSql();
        // Prints the SQL and the parameter list to standard output without opening a connection.
        System.out.println(sql);
        System.out.println(renderer.getParameters());
    }

    public PreparedStatementWrapper getCountStatement(Connection connection, DatabaseDialect2 dialect)
        throws SQLException
    {
        // The count variant is a separate SelectQuery derived from this one, wrapped in a new
        // Query so it goes through the same statement building and parameter binding.
        SelectQuery query = state.countQuery();
        Query RQE = new Query(query);
        return RQE.getStatement(connection, dialect);
    }

    protected SqlBuilder createRenderer(DatabaseDialect2 dialect, SelectQuery state2)
    {
        SqlBuilder builder = new SqlBuilder(dialect, state, state2);
        return builder;
    }

    /**
     * The one SelectQuery that all builder calls modify; count statements are built from a
     * SelectQuery derived from it instead.
     */
    private final SelectQuery state;
}
