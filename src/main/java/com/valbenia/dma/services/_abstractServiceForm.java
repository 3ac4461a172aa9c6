package com.valbenia.dma.services;

import com.daldador.adaptation.Adaptation;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.ui.UIServiceComponentWriter;
import com.valbenia.ui.service.UIService;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

/**
 * Base of the services of the data model assistant that are dispatched by
 * {@link com.valbenia.dma.module.DMAserviceDispatcher}: a {@link UIService}
 * whose forms are written with the writer of the service context.
 */
public abstract class _abstractServiceForm extends UIService
{
    /** The writer of the form of the service. */
    protected final UIServiceComponentWriter formWriter;

    /** The same writer, under the short name used by the pages. */
    protected final UIServiceComponentWriter f;

    protected _abstractServiceForm(HttpServletRequest request)
    {
        super(request);
        // Both fields refer to the writer the superclass holds at construction; if that field is
        // reassigned later, they keep the first writer.
        this.formWriter = this.writer;
        this.f = this.writer;
    }

    /**
     * Returns the record of the type that contains the current element, <code>null</code> for a root element.
     */
    protected final Adaptation getParentAdaptation()
    {
        // The element is read from the current record of the service context. An element with no
        // container type gives null.
        final DmpElement element = DmpFactory.newElementForRead(getContext().getCurrentAdaptation());
        final DmpType container = element.getContainer();
        return container == null ? null : container.getRecord();
    }

    /**
     * Ends the service by selecting the given record, or by the default end when there is none.
     */
    protected final void endServiceAndRedirectToAdaptation(Adaptation record) throws IOException
    {
        // A null record, as getParentAdaptation gives for a root element, falls back to the
        // default end of the service.
        if (record == null)
        {
            endService();
            return;
        }
        endService(record);
    }
}
