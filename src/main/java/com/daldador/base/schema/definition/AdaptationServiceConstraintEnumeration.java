/*
 * Supplies the value list for a service-name field. getValues reads the table stored at the root
 * node's path in the value context and asks the schema of that table's container head instance for
 * its services. It returns their names, then the built-in service names. The optimize service is
 * added only when its feature is enabled. The four XML and CSV export and import services are
 * appended in a fixed order in every case, and occurrences display as the raw string.
 */
package com.daldador.base.schema.definition;

import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.TServiceSpec_ExportTable_CSV;
import com.daldador.adaptation.TServiceSpec_ExportTable_XML;
import com.daldador.adaptation.TServiceSpec_ImportTable_CSV;
import com.daldador.adaptation.TServiceSpec_ImportTable_XML;
import com.daldador.adaptation.TServiceSpec_TreeOptimizeAndRefactor;
import com.daldador.boot.VM;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AdaptationServiceConstraintEnumeration implements ConstraintEnumeration
{
    public AdaptationServiceConstraintEnumeration()
    {
    }

    public String displayOccurrence(Object value, ValueContext context, Locale aLocale)
        throws InvalidSchemaException
    {
        // The stored value is returned as is, with no formatting and no use of the locale, so a
        // value that is not a String fails with ClassCastException.
        return ((String)value);
    }

    public List getValues(ValueContext context)
        throws InvalidSchemaException
    {
        int stopProcess = TNode.STOP_FLAG;
        List<String> listValues = new ArrayList<>();
        // The context's node must be a TNode, and the value at its root's schema path must be an
        // AdaptationTable, or the cast fails.
        AdaptationTable mainTable = (AdaptationTable)(context.getValue(((TNode) context.getNode()).getTNodeRoot().getPathInSchema()));
        List<TSchemaServiceSpecification> internalServices = AdaptationBridge.getHead(mainTable.getContainerAdaptation()).getInstance().getSchema().getAllServices();
        // Service names keep the order in which the schema returns them.
        for (TSchemaServiceSpecification service : internalServices) {
            listValues.add(service.getName());
            // a set flag keeps only the first service
            if (stopProcess != 0) {
                break;
            }
        }

        boolean activated = VM.getFeaturesActivation().getDataSet_OptimizeService().isEnabled();
        if (activated) {
            listValues.add( TServiceSpec_TreeOptimizeAndRefactor.SINGLETON.getName());
        }

        // These four names come after the schema and optimize names. For example, with the stop
        // flag clear, a schema with two services and the feature enabled, the list holds 2 + 1 + 4
        // = 7 names.
        listValues.add( TServiceSpec_ExportTable_XML.SINGLETON.getName());
        listValues.add( TServiceSpec_ExportTable_CSV.SINGLETON.getName());
        listValues.add( TServiceSpec_ImportTable_XML.SINGLETON.getName());
        listValues.add( TServiceSpec_ImportTable_CSV.SINGLETON.getName());
        return listValues;
    }

    public void checkOccurrence(Object occurrence, ValueContextForValidation cxt)
        throws InvalidSchemaException
    {
    }

    public String toUserDocumentation(Locale locale, ValueContext context)
        throws InvalidSchemaException
    {
        return null;
    }

    public void setup(ConstraintContext aContext)
    {
    }
}
