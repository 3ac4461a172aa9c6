/*
 * Filters table references so that only datasets whose type, read through DmpFactory, reports
 * itself as simple are offered; setup keeps no state and the user documentation is an empty
 * string.
 */
package com.valbenia.dma.facet;

import com.daldador.adaptation.Adaptation;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.TableRefFilter;
import com.valbenia.schema.TableRefFilterContext;

import java.util.Locale;

/**
 * <p>
 * Restricts references to simple types.
 * </p>
 * 
 */
public class NodeSimpleTypeTableRefFilter implements TableRefFilter
{
  @Override
  public boolean accept(Adaptation dataset, ValueContext context)
  {
    // A read-only type view is built on each call from the candidate dataset; the value context
    // plays no part in the decision.
    DmpType dmpType = DmpFactory.newTypeForRead(dataset);
    return dmpType.isSimple();
  }

  @Override
  public void setup(TableRefFilterContext aContext)
  {

  }

  @Override
  public String toUserDocumentation(Locale locale, ValueContext context) throws InvalidSchemaException
  {
    return "";
  }
}
