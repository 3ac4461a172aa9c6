package com.valbenia.dma.services;

import com.valbenia.ui.UIServiceComponentWriter;
import com.valbenia.ui.service.UIService;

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
        this.formWriter = this.writer;
        this.f = this.writer;
    }
}
