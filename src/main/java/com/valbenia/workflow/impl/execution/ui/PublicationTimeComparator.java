/*
 * Compares two publications by the creation time of their mdpAdapter. The operands are swapped in
 * compareTo, which reverses the natural order; arguments that are not WfiProcessPublication fail
 * with a ClassCastException.
 */
package com.valbenia.workflow.impl.execution.ui;

import com.valbenia.workflow.impl.execution.WfiProcessPublication;

import java.util.Comparator;

// Orders publications from the most recently created to the oldest
class PublicationTimeComparator
    implements Comparator
{

    public int compare(Object first, Object second)
    {
        WfiProcessPublication publication = (WfiProcessPublication)first;
        WfiProcessPublication otherPublication = (WfiProcessPublication)second;
        return otherPublication.mdpAdapter().getTimeOfCreation().compareTo(publication.mdpAdapter().getTimeOfCreation());
    }

    final PublishProcessService outer;

    /**
     * Keeps the PublishProcessService that creates this comparator.
     */
    PublicationTimeComparator(PublishProcessService service)
    {
        outer = service;
    }
}
