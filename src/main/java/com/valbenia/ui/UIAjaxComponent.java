package com.valbenia.ui;

import com.daldador.base.schema.definition.TSchemaAjaxSpecification;
import com.daldador.core.ui.ContentTypeUtils;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UIHttpResponse;
import com.daldador.core.ui.component.ajax.AjaxResponseDocumentBuilder;

/**
 * An AJAX component declared in a data model or a module: it answers an
 * asynchronous request of a page with an XML response document whose body
 * is written by {@link #doAjaxResponse(UIAjaxContext)}.
 */
public abstract class UIAjaxComponent extends UIHttpResponse
  {
  private TSchemaAjaxSpecification ajaxSpecification;

  /**
   * Writes the body of the response through the given context.
   */
  public abstract void doAjaxResponse(UIAjaxContext context);

  /**
   * Sets the declaration that created this component; it gives the module of the response.
   */
  public final void setAjaxSpecification(TSchemaAjaxSpecification specification)
    {
    // Until this is called, the context built in doResponse receives null.
    this.ajaxSpecification = specification;
    }

  @Override
  public String getContentType(UIBuilder builder)
    {
    return ContentTypeUtils.XML;
    }

  @Override
  public void doResponse(UIBuilder builder)
    {
    AjaxResponseDocumentBuilder responseBuilder = new AjaxResponseDocumentBuilder();
    UIAjaxContextImpl context =
        new UIAjaxContextImpl(builder, builder.getManagerContext(), responseBuilder, this.ajaxSpecification);
    // What doAjaxResponse writes is captured so it can be wrapped in the response document.
    builder.enableBufferedWriting(true);
    String body;
    try
      {
      doAjaxResponse(context);
      // Read before buffering is turned off in the finally block.
      body = builder.getBufferContent();
      }
    finally
      {
      // Turned off even when doAjaxResponse throws; then no document is added and the exception
      // propagates.
      builder.enableBufferedWriting(false);
      }
    // A response that writes nothing still yields a document, with an empty body.
    responseBuilder.setStandardRequestResponseDocument(body == null ? "" : body);
    builder.add(responseBuilder.getDocumentAsString());
    }
  }
