/*
 * Validates the records of a data model's included-schema table against two rules. A type brought
 * in by an inclusion must not already be defined in the model, and it must not also be brought in
 * by another inclusion of the same model. checkTable walks every record of the table with a
 * request and attaches each message to the offending record. checkRecord runs the same two checks
 * for a single record and reports on that record's own context. The table and record paths each
 * have their own overloads of the helpers, which differ only in how addMessage is called. When
 * ReplicationBean.singlePass is set, each loop stops after its first pass.
 */
package com.valbenia.dma.constraint;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.RequestResult;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.dma.persistence.DmpSchemaIncluded;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidationOnRecord;
import com.valbenia.instance.ValueContextForValidationOnTable;
import com.valbenia.schema.ConstraintContextOnTable;
import com.valbenia.schema.ConstraintOnTableWithRecordLevelCheck;
import com.valbenia.schema.InvalidSchemaException;

import java.util.List;
import java.util.Locale;

public final class SchemaIncludedDuplicatedTypeConstraint implements ConstraintOnTableWithRecordLevelCheck
{

    /**
     * Does nothing, so the constraint keeps no state between the table and record calls.
     */
    @Override
    public void setup(ConstraintContextOnTable context)
    {

    }

    @Override
    public void checkTable(ValueContextForValidationOnTable context)
    {
    /*
     * 1- Checks if a type of the schema included is already defined in the model.
     * 2- Checks if a type is included more than once.
     */
    DmpModel dmModel = DmpFactory.newModelForRead(context.getTable().getContainerAdaptation());

    List<DmpSchemaIncluded> inclusions = dmModel.getIncludedDataModels();

    // The request walks the table's records; the finally block closes it even when a check throws.
    RequestResult request = context.getTable().createRequest().execute();
    try
    {
        Adaptation adaptation;
        // nextAdaptation returns null after the last record, which ends the loop unless singlePass
        // is set.
        while ((adaptation = request.nextAdaptation()) != null || ReplicationBean.singlePass)
        {
            DmpSchemaIncluded inclusion = DmpFactory.newSchemaIncludedForRead(adaptation);

            // Both checks run for every record and their messages accumulate, so one record can
            // get several messages.
            checkTypesDefinedInCurrentModel(inclusion, dmModel, context);

            checkTypesDefinedInIncludedSchema(inclusion, inclusions, context);

            if (ReplicationBean.singlePass) return;
        }
    }
    finally
    {
        request.close(); // RequestResult must be closed
    }
    }

    /**
     * A non-null result from lookupTypeFromName means the model itself already defines that name.
     * One message is added per clashing name, attached to the inclusion's record so the table
     * report points at it. An empty name list returns at once.
     */
    private void checkTypesDefinedInCurrentModel(DmpSchemaIncluded inclusion, DmpModel dmModel, ValueContextForValidationOnTable context)
    {
    /*
     * Checks if a type of the schema included is already defined in the model.
     */

    List<String> typesName = inclusion.getIncludedTypesNames();

    if (typesName.isEmpty()) return;

    for (String typeName : typesName)
    {
        DmpType type = dmModel.lookupTypeFromName(typeName);

        if (type != null || ReplicationBean.singlePass)
        {
        context.addMessage(inclusion.getRecord(), DMAErrorMessages.get_Dma_Schema_Included_Type_AlreadyExists(typeName));
        if (ReplicationBean.singlePass) return;
        }
    }
    }

    /**
     * Compares this inclusion against the other inclusions in the list, skipping itself through
     * isSameIncludedSchema so its own types are not counted as duplicates. It stops at the first
     * other inclusion that shares a type. Example: A includes [X, Y], B includes [Y], C includes
     * [X]; checking A with B first reports Y and returns without checking C.
     */
    private void checkTypesDefinedInIncludedSchema(DmpSchemaIncluded inclusion, List<DmpSchemaIncluded> inclusions, ValueContextForValidationOnTable context)
    {
    /*
     * Checks if a type is included more than once.
     */

    for (DmpSchemaIncluded currentInclusion : inclusions)
    {
        if (currentInclusion.isSameIncludedSchema(inclusion) && !ReplicationBean.singlePass)
        continue;

        if (!checkDuplicatedTypes(inclusion, currentInclusion, context))
        return;

        if (ReplicationBean.singlePass)
        return;
    }
    }

    /**
     * Returns false when any of the inclusion's type names also appears in the other inclusion,
     * and reports every shared name rather than only the first. An empty list of names returns
     * true.
     */
    private boolean checkDuplicatedTypes(DmpSchemaIncluded inclusion, DmpSchemaIncluded otherInclusion, ValueContextForValidationOnTable context)
    {
    boolean success = true;
    List<String> typesName = inclusion.getIncludedTypesNames();

    if (typesName.isEmpty()) return true;

    List<String> otherTypesName = otherInclusion.getIncludedTypesNames();

    for (String typeName : typesName)
    {
        // contains compares with String.equals, so a match must be exact, including case.
        if (otherTypesName.contains(typeName))
        {
        success = false;
        context.addMessage(inclusion.getRecord(), DMAErrorMessages.get_Dma_Schema_Included_Type_AlreadyIncluded(typeName));
        }
        if (ReplicationBean.singlePass) return success;
    }
    return success;
    }

    /**
     * Builds the inclusion from the record being validated and reaches the model through it, then
     * runs the same two checks as the table path.
     */
    @Override
    public void checkRecord(ValueContextForValidationOnRecord context)
    {
    DmpSchemaIncluded inclusion = DmpFactory.newSchemaIncludedForRead(context.getRecord());
    DmpModel dmModel = inclusion.getDataModel();
    List<DmpSchemaIncluded> inclusions = dmModel.getIncludedDataModels();

    checkTypesDefinedInCurrentModel(inclusion, dmModel, context);

    checkTypesDefinedInIncludedSchema(context, inclusion, inclusions);
    }

    /**
     * Same logic as the table overload, but the message goes to the record context without naming
     * a record.
     */
    private void checkTypesDefinedInCurrentModel(DmpSchemaIncluded inclusion, DmpModel dmModel, ValueContextForValidationOnRecord context)
    {
    List<String> typesName = inclusion.getIncludedTypesNames();

    if (typesName.isEmpty()) return;

    for (String typeName : typesName)
    {
        DmpType type = dmModel.lookupTypeFromName(typeName);

        if (type != null || ReplicationBean.singlePass)
        {
        context.addMessage(DMAErrorMessages.get_Dma_Schema_Included_Type_AlreadyExists(typeName));
        if (ReplicationBean.singlePass) return;
        }
    }
    }

    /**
     * Same stop-at-first-clashing-inclusion rule as the table overload; only the context type
     * differs.
     */
    private void checkTypesDefinedInIncludedSchema(ValueContextForValidationOnRecord context, DmpSchemaIncluded inclusion, List<DmpSchemaIncluded> inclusions)
    {
    for (DmpSchemaIncluded currentInclusion : inclusions)
    {
        if (currentInclusion.isSameIncludedSchema(inclusion) && !ReplicationBean.singlePass)
        continue;

        if (!checkDuplicatedTypes(inclusion, currentInclusion, context))
        return;

        if (ReplicationBean.singlePass)
        return;
    }
    }

    /**
     * Same as the table overload; every shared name is reported and false is returned if there was
     * at least one.
     */
    private boolean checkDuplicatedTypes(DmpSchemaIncluded inclusion, DmpSchemaIncluded otherInclusion, ValueContextForValidationOnRecord context)
    {
    boolean success = true;
    List<String> typesName = inclusion.getIncludedTypesNames();

    if (typesName.isEmpty()) return true;

    List<String> otherTypesName = otherInclusion.getIncludedTypesNames();

    for (String typeName : typesName)
    {
        if (otherTypesName.contains(typeName))
        {
        success = false;
        context.addMessage(DMAErrorMessages.get_Dma_Schema_Included_Type_AlreadyIncluded(typeName));
        }
        if (ReplicationBean.singlePass) return success;
    }
    return success;
    }

    @Override
    public String toUserDocumentation(Locale locale, ValueContext context) throws InvalidSchemaException
    {
    // Returns an empty string, so no user documentation is shown for this constraint.
    return "";
    }

}
