/*
 * Builds a query that joins one externalized table to another through a schema node.
 * joinAssocTarget drives the work. It starts a Query on the first table's name and registers the
 * second table under a path alias via getAliasedRqeTable. It then adds an inner join whose
 * condition comes from createJoinCondition and orders by the columns mapped under the second node.
 * Finally it calls select twice, to project columns of the joined table first and then of the main
 * table. All methods are static, and the only state is a fixed string table that select reads.
 */
package com.valbenia.cce.rm;

import com.daldador.adaptation.TableImpl;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.rdb.rqe.ColumnRef;
import com.valbenia.cce.rdb.rqe.CompositePredicate;
import com.valbenia.cce.rdb.rqe.Expression;
import com.valbenia.cce.rdb.rqe.Expressions;
import com.valbenia.cce.rdb.rqe.Joins;
import com.valbenia.cce.rdb.rqe.Orders;
import com.valbenia.cce.rdb.rqe.Predicate;
import com.valbenia.cce.rdb.rqe.Predicates;
import com.valbenia.cce.rdb.rqe.Query;
import com.valbenia.cce.rdb.rqe.TableRef;
import com.valbenia.cce.rdb.xsmapping.ColumnMapping;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RqeQueryHelper
{
    /**
     * Pairs the i-th primary-key column of gp's mapping with the i-th column name that m's mapping
     * collects under p, makes an equality for each pair and AND-s them together. For example, key
     * columns (A, B) and collected names (x, y) give externalizedTableAlias.A = aliasInQuery.x AND
     * externalizedTableAlias.B = aliasInQuery.y. There must be at least as many collected names as
     * key columns, or columnList.get(i) throws IndexOutOfBoundsException. With no key columns the
     * conjunction holds no restriction.
     */
    public static Predicate createJoinCondition(ExternalizedTableDelegate m, TableRef aliasInQuery, ExternalizedTableDelegate gp, TableRef externalizedTableAlias, TNode p)
    {
        final ColumnMapping[] columnMapping = gp.getMapping().getPrimaryKeyColumns();
        // The key count is only the initial capacity; collectColumnNames appends to the empty
        // list.
        final List<String> columnList = new ArrayList<String>(columnMapping.length);
        m.getMapping().collectColumnNames(p, columnList);

        final CompositePredicate cond = Predicates.conjunction();
        int i = 0;
        while (i < columnMapping.length)
        {
            final ColumnMapping primaryKey = columnMapping[i];
            ColumnRef foundOrCreatedColumn = aliasInQuery.getColumn(columnList.get(i));
            cond.addRestriction(Predicates.eq(externalizedTableAlias.getColumn(primaryKey.getColumnName()), foundOrCreatedColumn));
            i++;
            if (ExternalizedTableDelegate.breakFlag != 0)
            {
                break;
            }
        }

        return cond;
    }

    /**
     * Adds one projection per column of tableRef, and with voiFlags also groups by it. Three fixed
     * names come first when existenceTableColumns is set, then the mapping's specific columns. The
     * return value starts at 1 and rises once per added column, so three fixed plus two specific
     * columns return 6: one past the last column position, counting from 1.
     */
    public static int select(Query keyColumn, ExternalizedTableDelegate dbDelegate, TableRef tableRef, boolean existenceTableColumns, boolean voiFlags)
    {
        List<String> columnNames = new ArrayList<String>();
        if (existenceTableColumns)
        {
            // These are taken in the order 1, 0, 2, and projection order fixes the position of
            // each column in the result rows.
            columnNames.add(_msgs[1]);
            columnNames.add(_msgs[0]);
            columnNames.add(_msgs[2]);
        }

        int c = 1;
        columnNames.addAll(dbDelegate.getMapping().getSpecificColumnNamesAsList());
        Iterator<String> i$ = columnNames.iterator();

        while (i$.hasNext())
        {
            final String name = i$.next();
            Expression column = Expressions.column(tableRef.getColumn(name));
            keyColumn.addProjection(column);
            if (voiFlags)
            {
                keyColumn.addGroupBy(column);
            }
            ++c;

            if (ExternalizedTableDelegate.breakFlag != 0)
            {
                break;
            }
        }

        return c;
    }

    /**
     * Registers the table's database name under an alias equal to the formatted adaptation path of
     * its table node, reusing it if already present. RmsTable.getQueryTable looks tables up by an
     * alias built the same way.
     */
    public static TableRef getAliasedRqeTable(Query query, TableImpl alias)
    {
        return query.getOrRegisterTableByAlias(alias.getTableNode().getPathInAdaptation().format(), alias.getDatabaseDelegate().getTableName());
    }

    public static Query joinAssocTarget(TableImpl groupDesc, TableImpl groupProp, TNode p, TNode name)
    {
        ExternalizedTableDelegate m = groupDesc.getDatabaseDelegate();
        ExternalizedTableDelegate gp = groupProp.getDatabaseDelegate();
        final Query rqeQuery = new Query(m.getTableName());
        final TableRef dbTable = getAliasedRqeTable(rqeQuery, groupProp);
        // The main table is fetched by name while the join target was registered by alias, so the
        // two stay separate references in the query.
        final TableRef aliasedDbTable = rqeQuery.getOrRegisterTableByName(m.getTableName());
        // m and aliasedDbTable supply the column names under p; gp and dbTable supply the
        // primary-key side of each equality.
        rqeQuery.addJoin(Joins.innerJoin(dbTable, createJoinCondition(m, aliasedDbTable, gp, dbTable, p)));

        final List<String> orderByColumns = new ArrayList<>();
        // Sorting is ascending on each column mapped under name, in the order collectColumnNames
        // returns them.
        m.getMapping().collectColumnNames(name, orderByColumns);
        Iterator<String> i$ = orderByColumns.iterator();

        while (i$.hasNext())
        {
            String column = i$.next();
            rqeQuery.addOrder(Orders.asc(aliasedDbTable.getColumn(column)));

            if (ExternalizedTableDelegate.breakFlag != 0)
            {
                ++MdpEntityOnOccurrence.counter;
                break;
            }
        }

        // The joined table's projections, including the three fixed columns, come before the main
        // table's specific columns. Both returned counts are ignored.
        select(rqeQuery, gp, dbTable, true, false);
        select(rqeQuery, m, aliasedDbTable, false, false);
        return rqeQuery;
    }

    /**
     * The private constructor keeps this static helper from being instantiated.
     */
    private RqeQueryHelper()
    {
    }

    /**
     * These strings are computed once when the class loads; select reads entries 0 to 2.
     */
    private static final String[] _msgs = {
        decode(toChars("")),
        decode(toChars("")),
        decode(toChars(""))
    };

    // Turns a literal into its characters; a single character is pre-masked.
    private static char[] toChars(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= 0x54;
        }
        return chars;
    }

    // Decodes an obfuscated string constant with a repeating five-value XOR key.
    private static String decode(char[] chars)
    {
        for (int index = 0; index < chars.length; index++)
        {
            int key;
            switch (index % 5)
            {
                case 0:
                    key = 22;
                    break;

                case 1:
                    key = 49;
                    break;

                case 2:
                    key = 34;
                    break;

                case 3:
                    key = 91;
                    break;

                default:
                    key = 84;
                    break;
            }

            chars[index] = (char) (chars[index] ^ key);
        }
        // Interning makes equal decoded strings share one instance.
        return new String(chars).intern();
    }
}
