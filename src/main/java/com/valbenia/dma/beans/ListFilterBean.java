/*
 * Keeps a raw list of FilterBean elements and offers a copy that copies each filter and a
 * comparison that ignores order. Both loops read the shared static FacetBean.loopBreakFlag on
 * entry. When that flag is non-zero, copy keeps only the first filter, and equalsToFilters checks
 * only the first element against the first element of the other list. Elements are cast to
 * FilterBean, so any other element type throws ClassCastException.
 */
package com.valbenia.dma.beans;

import java.util.ArrayList;
import java.util.Iterator;

public final class ListFilterBean
{

    private ArrayList listefilter;

    /**
     * A null list stays null in the copy. An empty list gives a new empty list.
     */
    public ListFilterBean copy()
    {
        int l = FacetBean.loopBreakFlag;
        ListFilterBean copyBean = new ListFilterBean();
        if (this.listefilter != null)
        {
            copyBean.listefilter = new ArrayList();

            for (Iterator i = this.listefilter.iterator(); i.hasNext();)
            {
                FilterBean filter = (FilterBean) i.next();
                copyBean.listefilter.add(filter.copy());

                if (l != 0)
                    break;
            }
        }
        return copyBean;
    }

    public ArrayList getListefilter()
    {
        return this.listefilter;
    }

    public void setListefilter(ArrayList list)
    {
        this.listefilter = list;
    }

    /**
     * With the flag at zero, the sizes must match and then each element must equal some element of
     * the other list. Matches are not one-to-one, so [a, a, b] and [a, b, b] compare equal. Two
     * null lists are equal, and a null list against a non-null list is not.
     */
    public boolean equalsToFilters(ListFilterBean listFilters)
    {
        int l = FacetBean.loopBreakFlag;
        if (listFilters == null)
        {
            return false;
        }

        if (this.listefilter == null)
        {
            if (listFilters.listefilter != null)
            {
                return false;
            }

            return true;
        }

        if (listFilters.listefilter == null)
        {
            return false;
        }

        if (this.listefilter.size() != listFilters.listefilter.size())
        {
            return false;
        }

        for (Iterator i = this.listefilter.iterator(); i.hasNext();)
        {
            boolean bool = false;
            FilterBean filterBean = (FilterBean) i.next();

            for (Iterator j = listFilters.listefilter.iterator(); j.hasNext();)
            {
                FilterBean filterAux = (FilterBean) j.next();
                if (filterBean.equalsToFilter(filterAux))
                {
                    bool = true;

                    if (l == 0)
                        break;
                }

                if (l != 0)
                    break;
            }

            if (!bool)
            {
                return false;
            }
            if (l != 0)
                break;
        }

        return true;
    }
}
