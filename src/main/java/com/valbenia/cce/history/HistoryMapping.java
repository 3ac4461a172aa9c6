package com.valbenia.cce.history;

import com.daldador.adaptation.CfnChangeSet;
import com.daldador.adaptation.CfnChangeUnit;
import com.daldador.adaptation.ICfContent;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.validation.VlnValueState;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.xsmapping.AbstractTableMapping;
import com.valbenia.cce.rdb.xsmapping.TableMapping;
import com.valbenia.cce.rdb.xsmapping.TableMappingContext;
import com.valbenia.cce.rdb.xsmapping.TerminalMapping;

import java.sql.SQLException;

/**
 * The history table mapper.
 */
public final class HistoryMapping extends TableMapping
{
    /*
     * Technical columns of the history table
     */

    /**
     * The name of the column containing the transaction identifier of the change.
     */
    public static final String TX_ID;

    /**
     * The name of the column containing the type of the changing operation.
     */
    public static final String OP;

    /**
     * The name of the column containing the instance identifier of a changed instance.
     */
    public static final String INSTANCE_ID;

    /*
     * Values for the history operation column (op)
     */

    /**
     * The operation value of a creation change.
     */
    public static final String OP_CREATION = "";

    /**
     * The operation value of an update change.
     */
    public static final String OP_UPDATE = "";

    /**
     * The operation value of a deletion change.
     */
    public static final String OP_DELETION = "";

    /*
     * Columns of an history table
     */

    /**
     * The prefix of op-columns on aggregated lists.
     */
    public static final String SPECIFIC_COLUMNS_PREFIX_OP = "";

    /**
     * The marker indicating that an inheritance property has been modified to inherit mode.
     */
    public static final String MODIFIED_TO_INHERIT = "";

    /**
     * The marker indicating that an inheritance property has been modified to non-inherit mode.
     */
    public static final String MODIFIED_TO_NON_INHERIT = "";

    /**
     * The marker indicating that an inheritance property was in inherit mode and has not been modified.
     */
    public static final String INHERIT_NON_MODIFIED = "";

    /**
     * The marker indicating that an inheritance property was in non-inherit mode and has not been modified.
     */
    public static final String NON_INHERIT_NON_MODIFIED;

    /**
     * The marker indicating a deleted value.
     */
    public static final String DELETED = "";

    /**
     * The marker indicating an occulting value.
     */
    public static final String OCCULTING = "";

    /**
     * The number of technical columns that were added in the table.
     */
    public static final int NB_TECHNICAL_COLUMNS = 3;

    // Cached clauses

    private final String keyClause = buildKeyClause();

    private static final String[] STRINGS;

    // decodes the obfuscated string constants
    static
    {
        String[] strings = new String[37];
        TX_ID = decode(prepare(""));
        OP = decode(prepare(""));
        INSTANCE_ID = decode(prepare(""));
        strings[0] = decode(prepare(""));
        strings[1] = decode(prepare(""));
        strings[2] = decode(prepare(""));
        strings[3] = decode(prepare(""));
        strings[4] = decode(prepare(""));
        strings[5] = decode(prepare(""));
        strings[6] = decode(prepare(""));
        strings[7] = decode(prepare(""));
        strings[8] = decode(prepare(""));
        strings[9] = decode(prepare(""));
        strings[10] = decode(prepare(""));
        strings[11] = decode(prepare(""));
        strings[12] = decode(prepare(""));
        strings[13] = decode(prepare(""));
        strings[14] = decode(prepare(""));
        strings[15] = decode(prepare(""));
        strings[16] = decode(prepare(""));
        strings[17] = decode(prepare(""));
        strings[18] = decode(prepare(""));
        strings[19] = decode(prepare(""));
        strings[20] = decode(prepare(""));
        strings[21] = decode(prepare(""));
        strings[22] = decode(prepare(""));
        strings[23] = decode(prepare(""));
        strings[24] = decode(prepare(""));
        strings[25] = decode(prepare(""));
        strings[26] = decode(prepare(""));
        strings[27] = decode(prepare(""));
        strings[28] = decode(prepare(""));
        strings[29] = decode(prepare(""));
        strings[30] = decode(prepare(""));
        strings[31] = decode(prepare(""));
        strings[32] = decode(prepare(""));
        strings[33] = decode(prepare(""));
        strings[34] = decode(prepare(""));
        strings[35] = decode(prepare(""));
        strings[36] = decode(prepare(""));
        STRINGS = strings;
        NON_INHERIT_NON_MODIFIED = null;
    }

    /**
     * Creates a new history table mapper.
     *
     * @param tableMappingContext the mapping context
     */
    protected HistoryMapping(TableMappingContext tableMappingContext)
    {
        super(tableMappingContext.getTsdTable()
                                 .getTableNameInDBforHV(), null, tableMappingContext);
    }

    @Override
    public boolean isHVM()
    {
        return true;
    }

    @Override
    public final boolean isRP()
    {
        return false;
    }

    @Override
    protected AbstractTableMapping createAggregatedListMapper(TerminalMapping groupTerminalMapping)
    {
        String hvTableName = getTsdTable().getAuxiliaryTableForAggregatedList(groupTerminalMapping.getTerminalNode()
                                                                                                  .getPathInAdaptation())
                                          .getTableNameInDBforHV();
        return new ContentValuesTable(hvTableName, groupTerminalMapping, this);
    }

    /**
     * Returns the cached key clause of this table.
     *
     * @return The clause to select the key in the history table.
     */
    protected String getKeyClause()
    {
        return keyClause;
    }

    private String buildKeyClause()
    {
        StringBuilder q = new StringBuilder(100);
        q.append(STRINGS[36]);
        q.append(STRINGS[34]);
        q.append(STRINGS[30]);
        q.append(STRINGS[35]);
        q.append(STRINGS[33]);

        // write the columns of all the sub primary keys
        TerminalMapping[] subPathPKs = getPrimaryKeyAdapters();
        for (int c = 0; c < subPathPKs.length; c++)
        {
            subPathPKs[c].writeAllColumns(STRINGS[32], STRINGS[31], q);
        }
        return q.toString();
    }

    /**
     * Returns the history values filled in the statement
     *
     * @param isFilledByLeft left table
     * @param cfnChangeSet the change description to apply
     * @param cfContent the table content of the leaf in the current transaction
     * @param parameterIndex index of the first parameter of the statement
     * @param pstWrapped the prepared statement to fill in
     * @param isAggregated whether the markers of the list nodes are written
     * @return the position in the statement
     * @throws SQLException any sql exception
     */
    // used to push the history values in the statement
    protected int writeHistoryValues(boolean isFilledByLeft,
                                     CfnChangeSet cfnChangeSet,
                                     ICfContent cfContent,
                                     int parameterIndex,
                                     PreparedStatementWrapper pstWrapped,
                                     boolean isAggregated) throws SQLException
    {

        TerminalMapping[] visibleTerminalMappings = getAllTerminalNodesAdapters();
        int columnPosition = parameterIndex;
        for (int c = 0; c < visibleTerminalMappings.length; c++)
        {
            TerminalMapping visibleTerminalMapping = visibleTerminalMappings[c];

            String marker = "";
            if (!isFilledByLeft)
            {
                marker = getValueMarker(cfnChangeSet, cfContent, visibleTerminalMapping);
            }

            TNode adaptNode = visibleTerminalMapping.getTerminalNode();
            if (!adaptNode.isList())
            {
                columnPosition =
                               visibleTerminalMapping.feedHistoryStatement(false, marker, cfContent, columnPosition,
                                                                           pstWrapped);
            }
            else // list processing
            {
                if (isAggregated)
                // the marker of a list is written unless its history is disabled
                {
                    if (!adaptNode.isHistoryDisabled())
                    {
                        pstWrapped.setString(columnPosition++, marker);
                    }
                }
            }
        }

        return columnPosition;
    }

    /**
     * Returns the history values of primary key filled in the statement
     *
     * @param isFilledByLeft left table
     * @param cfnChangeSet the change description to apply
     * @param cfContent the table content of the leaf in the current transaction
     * @param parameterIndex index of the first parameter of the statement
     * @param pstWrapped the prepared statement to fill in
     * @return the position in the statement
     * @throws SQLException any sql exception
     */
    protected int writeKeyValues(boolean isFilledByLeft,
                                 CfnChangeSet cfnChangeSet,
                                 ICfContent cfContent,
                                 int parameterIndex,
                                 PreparedStatementWrapper pstWrapped) throws SQLException
    {
        int columnPosition = parameterIndex;
        TerminalMapping[] visibleTerminalMappings = getAllTerminalNodesAdapters();
        for (int c = 0; c < visibleTerminalMappings.length; c++)
        {
            TerminalMapping visibleTerminalMapping = visibleTerminalMappings[c];
            String marker = "";
            if (!isFilledByLeft)
            {
                marker = getValueMarker(cfnChangeSet, cfContent, visibleTerminalMapping);
            }

            if (marker == NON_INHERIT_NON_MODIFIED)
            // unchanged non-inherited values are skipped
            {
                continue;
            }

            TNode adaptNode = visibleTerminalMapping.getTerminalNode();

            if (adaptNode.isList() && !adaptNode.isHistoryDisabled())
            {
                pstWrapped.setString(columnPosition++, marker);
            }
            else
            {
                columnPosition =
                               visibleTerminalMapping.feedHistoryStatement(adaptNode.isPrimaryKey(), marker, cfContent,
                                                                           columnPosition, pstWrapped);
            }
        }
        return columnPosition;
    }

    private String getValueMarker(CfnChangeSet cfnChangeSet, ICfContent cfContent, TerminalMapping visibleTerminalMapping)
    {
        String marker;
        if (cfnChangeSet != null)
        {
            CfnChangeUnit cfnChangeUnit =
                                        cfnChangeSet.getChangeUnit(visibleTerminalMapping.getTerminalNode()
                                                                                         .getPathInAdaptation());
            if (cfnChangeUnit != null)
            {
                if (cfnChangeUnit.getSourceValue() == VlnValueState.INHERIT)
                {
                    marker = MODIFIED_TO_NON_INHERIT;
                }
                else
                {
                    marker = MODIFIED_TO_INHERIT;
                }
            }
            else
            {
                if (cfContent.getOwnValueForTerminalNode(visibleTerminalMapping.getTerminalNode()) == VlnValueState.INHERIT)
                {
                    marker = INHERIT_NON_MODIFIED;
                }
                else
                {
                    marker = NON_INHERIT_NON_MODIFIED;
                }
            }
        }
        else
        {
            marker = "";
        }
        return marker;
    }

    /**
     * Builds the column part and the value part of an insert statement for the history table.
     *
     * @return A part of an insert statement.
     */
    protected String buildColumnPlaceholders()
    {
        StringBuilder columnNames = new StringBuilder(50);
        StringBuilder callNotation = new StringBuilder(50);
        columnNames.append("");
        callNotation.append("");

        columnNames.append(STRINGS[3]);
        callNotation.append('?');

        columnNames.append(STRINGS[6]);
        callNotation.append(STRINGS[2]);

        columnNames.append(STRINGS[1]);
        callNotation.append('?');

        columnNames.append(STRINGS[0]);
        callNotation.append(STRINGS[7]);

        columnNames.append(STRINGS[5]);
        callNotation.append('?');

        InsertColumnVisitor insertColumnVisitor = new InsertColumnVisitor(this, columnNames, callNotation);
        TerminalMapping[] visibleTerminalMappings = getAllTerminalNodesAdapters();
        for (int c = 0; c < visibleTerminalMappings.length; c++)
        {
            TerminalMapping visibleTerminalMapping = visibleTerminalMappings[c];
            // columns for the single value case
            if (!visibleTerminalMapping.getTerminalNode()
                                       .isList())
            {
                visibleTerminalMapping.visitColumns(insertColumnVisitor);
            }
            // column of an aggregated list
            else if (visibleTerminalMapping.getTsdAggregatedList() != null)
            {
                appendColumnPlaceholder(columnNames, callNotation, getAggregatedColumnName(visibleTerminalMapping));
            }
        }
        columnNames.append("");
        callNotation.append("");
        return columnNames.toString() + STRINGS[4] + callNotation.toString();
    }

    private static void appendColumnPlaceholder(StringBuilder columnNames, StringBuilder callNotation, String columnName)
    {
        columnNames.append(STRINGS[24]);
        callNotation.append(STRINGS[23]);
        columnNames.append("");
        // columnname
        columnNames.append(columnName);
        // value
        callNotation.append('?');
    }

    private String getAggregatedColumnName(TerminalMapping visibleTerminalMapping)
    {
        return visibleTerminalMapping.getTsdAggregatedList()
                                     .getHvColumnName();
    }

    /**
     * Builds the list of the columns to select.
     * Skips the terminal mappings whose marker is NON_INHERIT_NON_MODIFIED (based on cf content & CfnchangeSet)
     *
     * @param cfcontent the content
     * @param cfnChangeSet the change descrition
     * @return The column names to select in the history table.
     */
    protected String buildColumnList(ICfContent cfcontent, CfnChangeSet cfnChangeSet)
    {
        StringBuilder columnNames = new StringBuilder(100);
        SelectColumnVisitor selectColumnVisitor = new SelectColumnVisitor(this, columnNames);
        KeyColumnVisitor keyColumnVisitor = new KeyColumnVisitor(this, columnNames);
        TerminalMapping[] visibleTerminalMappings = getAllTerminalNodesAdapters();
        for (int c = 0; c < visibleTerminalMappings.length; c++)
        {
            TerminalMapping visibleTerminalMapping = visibleTerminalMappings[c];
            String marker = getValueMarker(cfnChangeSet, cfcontent, visibleTerminalMapping);
            if (marker == NON_INHERIT_NON_MODIFIED)
            // unchanged non-inherited values are skipped
            {
                continue;
            }

            TNode adaptNode = visibleTerminalMapping.getTerminalNode();

            if (adaptNode.isPrimaryKey())
            {
                visibleTerminalMapping.visitColumns(keyColumnVisitor);
            }
            else if (adaptNode.isList())
            {
                if (visibleTerminalMapping.getTsdAggregatedList() != null)
                {
                    String columnName = getAggregatedColumnName(visibleTerminalMapping);
                    appendAggregatedColumn(columnName, columnNames);
                }
            }
            else
            {
                visibleTerminalMapping.visitColumns(selectColumnVisitor);
            }
        }

        String resultBuf = columnNames.toString();
        return resultBuf.substring(0, resultBuf.length() - 2);
    }

    static void appendAggregatedColumn(String columnName, StringBuilder columnNames)
    {
        columnNames.append("");
        columnNames.append(columnName);
        columnNames.append(STRINGS[9]);
        columnNames.append(STRINGS[8]);
    }

    protected String buildLocalColumnList()
    {
        StringBuilder resultBuffer = new StringBuilder(50);
        resultBuffer.append(STRINGS[12]);
        resultBuffer.append(STRINGS[10]);
        resultBuffer.append(STRINGS[11]);
        DeleteColumnVisitor deleteColumnVisitor = new DeleteColumnVisitor(this, resultBuffer);

        // list columns are skipped
        TerminalMapping[] localTerminalMappings = getLocalTerminalNodesAdapters();
        for (int c = 0; c < localTerminalMappings.length; c++)
        {
            TerminalMapping visibleTerminalMapping = localTerminalMappings[c];
            if (!visibleTerminalMapping.getTerminalNode()
                                       .isList())
            {
                visibleTerminalMapping.visitColumns(deleteColumnVisitor);
            }
        }

        String resultBuf = resultBuffer.toString();
        return resultBuf.substring(0, resultBuf.length() - 2);
    }

    /**
     * Builds the condition on the primary key columns.
     *
     * @return A part of the WHERE a statement.
     */
    protected String buildPrimaryKeyCondition()
    {
        StringBuilder buffer = new StringBuilder(100);
        buffer.append(STRINGS[22]);
        buffer.append(STRINGS[21]);
        buffer.append(STRINGS[20]);
        buffer.append(STRINGS[14]);
        buffer.append(STRINGS[19]);
        buffer.append(STRINGS[16]);
        buffer.append(STRINGS[15]);
        buffer.append(STRINGS[17]);

        // add conditions all the primary key columns
        TerminalMapping[] pks = getPrimaryKeyAdapters();
        for (int c = 0; c < pks.length; c++)
        {
            pks[c].writeAllColumns(STRINGS[18], STRINGS[13], buffer);
        }

        return buffer.toString();
    }

    protected String buildJoinCondition(ICfContent cfcontent, CfnChangeSet cfnChangeSet, String first, String second)
    {
        StringBuilder resultBuffer = new StringBuilder(100);
        UpdateJoinVisitor updateJoinVisitor = new UpdateJoinVisitor(this, resultBuffer, first, second);
        JoinConditionVisitor joinConditionVisitor = new JoinConditionVisitor(this, resultBuffer, first, second);

        TerminalMapping[] localTerminalMappings = getLocalTerminalNodesAdapters();
        for (int c = 0; c < localTerminalMappings.length; c++)
        {
            TerminalMapping visibleTerminalMapping = localTerminalMappings[c];
            String marker = getValueMarker(cfnChangeSet, cfcontent, visibleTerminalMapping);
            if (marker == NON_INHERIT_NON_MODIFIED)
            // unchanged non-inherited values are skipped
            {
                continue;
            }

            if (visibleTerminalMapping.getTerminalNode()
                                      .isPrimaryKey())
            {
                visibleTerminalMapping.visitColumns(joinConditionVisitor);
            }
            else
            {
                visibleTerminalMapping.visitColumns(updateJoinVisitor);
                visibleTerminalMapping.visitColumns(joinConditionVisitor);
            }
        }

        String resultBuf = resultBuffer.toString();
        return resultBuf.substring(0, resultBuf.length() - 2);
    }

    protected String buildAliasedColumns(String nodeName)
    {
        StringBuilder resultBuffer = new StringBuilder(50);

        resultBuffer.append("");
        resultBuffer.append(nodeName);
        resultBuffer.append(STRINGS[28]);
        resultBuffer.append(STRINGS[27]);
        resultBuffer.append(nodeName);
        resultBuffer.append(STRINGS[25]);
        resultBuffer.append(STRINGS[29]);
        resultBuffer.append(nodeName);
        resultBuffer.append(STRINGS[26]);

        NodeColumnVisitor columnVisitor = new NodeColumnVisitor(this, resultBuffer, nodeName);

        TerminalMapping[] localTerminalMappings = getLocalTerminalNodesAdapters();
        for (int c = 0; c < localTerminalMappings.length; c++)
        {
            TerminalMapping visibleTerminalMapping = localTerminalMappings[c];
            visibleTerminalMapping.visitColumns(columnVisitor);
        }

        resultBuffer.append("");
        return resultBuffer.toString();
    }

    private static char[] prepare(String value)
    {
        char[] chars = value.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= 0x28;
        }
        return chars;
    }

    private static String decode(char[] chars)
    {
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 109;
                    break;
                case 1:
                    key = 63;
                    break;
                case 2:
                    key = 119;
                    break;
                case 3:
                    key = 49;
                    break;
                default:
                    key = 40;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
