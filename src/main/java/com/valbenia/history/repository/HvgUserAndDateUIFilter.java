/*
 * Sets up the inherited user-and-date filter for the history transactions table: dates are
 * filtered on Timestamp, users on UserName, and the label comes from the history message bundle.
 */
package com.valbenia.history.repository;

import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.HistoryMessages;
import com.valbenia.schema.Path;

/**
 * This filter give you a list of available user and date filter.
 */
public final class HvgUserAndDateUIFilter extends HvmUserAndDateUIFilter
{
    /**
     * Both paths are absolute, built once at class load from the transactions table's schema path
     * and shared by all instances.
     */
    static private final Path timestampPath = HvmHistory_1_0._History_Transactions.getPathInSchema().add(HvmHistory_1_0._History_Transactions._Timestamp);
    static private final Path userNamePath = HvmHistory_1_0._History_Transactions.getPathInSchema().add(HvmHistory_1_0._History_Transactions._UserName);

    @Override
    protected Path getDatePath()
    {
        return timestampPath;
    }

    @Override
    protected Path getUserPath()
    {
        return userNamePath;
    }

    @Override
    public UserMessage getLabel()
    {
        return HistoryMessages.get_Element_History_Transactions_UiFilter_HvgUserAndDateUIFilter_Label();
    }

}
