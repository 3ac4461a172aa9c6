/*
 * Offers, as choices for a field, the parameter names listed on one record of the rules table. The
 * record key comes from a field two levels up, the record is looked up in the rules table of the
 * same dataset, and its parameters list is copied out in order. checkOccurrence is empty, so any
 * value is accepted, and values are displayed unchanged.
 */
package com.valbenia.dma.constraint;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.PrimaryKey;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 
 * Returns the parameter names of the current osd rule object.
 */
public final class JavaBeanParameterNameEnumeration
  implements ConstraintEnumeration
{
  /**
   * No check is done, so values outside the enumerated list are not reported.
   */
  public void checkOccurrence(Object value, ValueContextForValidation validation)
    throws InvalidSchemaException
  {}

  public String displayOccurrence(Object value, ValueContext context, Locale locale)
    throws InvalidSchemaException
  {
    return (String)value;
  }

  public List getValues(ValueContext context)
    throws InvalidSchemaException
  {
    List names = new ArrayList();

    // Two PARENT steps followed by the last step of the OsdClass path read the field of that name
    // on the grandparent node. A null result gives an empty list.
    String osdClass = (String)context.getValue(Path.PARENT.add(Path.PARENT.add(MetaModel_All._Root_Rules._Configuration_OsdClass.getLastStep())));
    if (osdClass == null) {
      return names;
    }
    AdaptationTable rulesTable = (AdaptationTable)context.getValue(MetaModel_All._Root_Rules.getPathInSchema());
    // The field value is parsed as a primary key of the rules table; if no record has that key,
    // the list stays empty.
    Adaptation rule = rulesTable.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(osdClass));
    if (rule == null) {
      return names;
    }
    // Parameters are copied in list order. When ReplicationBean.controlFlag is nonzero, only the
    // first one is copied.
    Iterator iterator = rule.getList(MetaModel_All._Root_Rules._Configuration_Parameters).iterator();
    while (iterator.hasNext()) {
      String parameter = (String)iterator.next();
      names.add(parameter);
      if (ReplicationBean.controlFlag != 0) {
        break;
      }
    }
    return names;
  }

  public void setup(ConstraintContext context) {}

  public String toUserDocumentation(Locale locale, ValueContext context)
    throws InvalidSchemaException
  {
    return "";
  }
}
