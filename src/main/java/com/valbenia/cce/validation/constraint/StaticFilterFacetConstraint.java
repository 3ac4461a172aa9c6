/*
 * Checks a facet by running the table's request with a fixed filter and reporting a message on
 * every record the filter returns. The filter must therefore select exactly the records that break
 * the facet, as the enumeration filter built in FacetConstraint2 does. checkFacet sets up the
 * request; validateRecords walks the result and closes it.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.RequestResultImpl;
import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.valbenia.instance.ValueContextForValidationOnTable;

public final class StaticFilterFacetConstraint extends FacetConstraint2
{
  private final AdaptationFilter filter;

  protected StaticFilterFacetConstraint(
      AdaptationFilter filter,
      AbstractFacetConstraint facetConstraint)
  {
    super(facetConstraint);
    this.filter = filter;
  }

  @Override
  protected void checkFacet(ValueContextForValidationOnTable context)
  {
    Request request = context.getTable().createRequest();

    request.setSpecificFilter(this.filter);
    // A threshold from 1 to 999 becomes the fetch size; 0, negatives and 1000 or more fall back to
    // the default. With a threshold of 50, for example, records are fetched fifty at a time.
    int thresholdValue = VM.getTechnicalSettings().getValidationMessagesThreshold();
    if (thresholdValue > 0 && thresholdValue < 1000)
    {
      request.setFetchSize(thresholdValue);
      // singleIteration overrides an in-range threshold with the default fetch size.
      if (AbstractFacetConstraint.singleIteration)
      {
        request.setFetchSize(RequestResultImpl.DEFAULT_FETCH_SIZE);
      }
    }
    else
    {
      request.setFetchSize(RequestResultImpl.DEFAULT_FETCH_SIZE);
    }

    validateRecords(context, request);
  }

  private void validateRecords(ValueContextForValidationOnTable context, Request request)
  {
    boolean isInIterationForProtection = AbstractFacetConstraint.singleIteration;
    RequestResult result = request.execute();
    try
    {
      // With singleIteration set, the body runs once; otherwise it loops until nextAdaptation
      // returns null.
      do {
        Adaptation record = result.nextAdaptation();
        if (record == null && !isInIterationForProtection)
        {
          return;
        }
        ValueContextInternal recordVC = (ValueContextInternal) record.createValueContext();
        ValidationValueContext valueContext = new ValidationValueContext(recordVC, getTNode());
        Object value = record.get(getTNode());
        UserMessage message = getRtcFacet().createValidationMessage(value, getRtcFacet().getErrorMessageTemplate(), valueContext);

          context.addMessage(record, getTNode(), message);
      }
      while(!isInIterationForProtection);
    }
    finally
    {
      // Closes the result even when building or adding a message throws.
      result.close();
    }
  }
}
