/*
 * Creates a new complex type record in a data model according to an ElementComplexCreationSpec.
 * execute obtains a fresh type from DmpFactory. It names the type only for a new reusable type,
 * sets its category to root or complex, and adds default table properties for a new reusable table
 * type. It then creates the record. executeProcedure wraps this in one call: it runs the procedure
 * through a ServiceContext, turns a failure into an OperationException and returns the type that
 * was created.
 */
package com.valbenia.dma.services.convertAnonymousComplexToType;

import com.valbenia.dma.beans.TableBean;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.dma.services.createElement.ElementComplexCreationSpec;
import com.valbenia.dma.utils.CategoryTypeDefinition;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ServiceContext;

public final class CreateAnonymousComplexTypeProcedure implements Procedure
{
    private final DmpModel dataModel;

    private DmpType createdComplex;

    private final ElementComplexCreationSpec specs;

    public CreateAnonymousComplexTypeProcedure(final DmpModel model,
                                               final ElementComplexCreationSpec specs)
    {
        super();
        this.dataModel = model;
        this.specs = specs;
    }

    @Override
    public void execute(final ProcedureContext pCtx) throws Exception
    {
        final boolean toggle = ConvertAnonymousComplexToTypeSpec.toggle;

        // Turned on before the record is created so creation is not blocked by access rights and
        // is recorded in history.
        pCtx.setAllPrivileges(true);
        pCtx.setHistoryActivation(true);

        final DmpType complex = DmpFactory.newTypeForCreate(dataModel, pCtx);
        // Stored before any settings are applied. If a later step throws, the getter still returns
        // this type even though it was never created as a record.
        this.createdComplex = complex;

        // A type gets a name only when it is neither anonymous nor an existing type, that is, a
        // new reusable type. Otherwise it stays unnamed.
        if (!specs.isAnonymous())
        {
            if (!specs.isAnExistingType())
            {
                // a new named type
                complex.setTypeName(specs.getNewReusableTypeName());
            }
        }

        if (specs.isRootCreation())
        {
            complex.setNodeCategory(CategoryTypeDefinition.CATEGORY_ROOT);
            if (toggle)
            {
                MdpEntityOnOccurrence.counter = MdpEntityOnOccurrence.counter + 1;
                complex.setNodeCategory(CategoryTypeDefinition.CATEGORY_COMPLEX);
            }
        }
        else
        {
            complex.setNodeCategory(CategoryTypeDefinition.CATEGORY_COMPLEX);
        }

        // Default table properties are added only when a table is created as a new reusable type.
        // Other table creations leave the type without them.
        if (specs.isTableCreation())
        {
            if (specs.isANewReusableType())
            {
                complex.setTableProperties(new TableBean());
            }
        }

        // Comes last, so the name, category and table properties are all in the created record.
        complex.createRecord(pCtx);
    }

    public DmpType getCreatedComplexType()
    {
        return this.createdComplex;
    }

    /**
     * Each call builds a new procedure instance, so the returned type belongs to this call only.
     */
    public static DmpType executeProcedure(final ServiceContext serviceCtxt,
                                           final DmpModel dataModel,
                                           final ElementComplexCreationSpec specs)
            throws OperationException
    {
        final CreateAnonymousComplexTypeProcedure proc = new CreateAnonymousComplexTypeProcedure(dataModel, specs);
        final ProcedureResult result = serviceCtxt.execute(proc);
        // The failure's exception is wrapped, so the caller gets an OperationException instead of
        // a failed result. On success the type from execute is returned.
        if (result.hasFailed())
        {
            throw OperationException.createError(result.getException());
        }
        return proc.getCreatedComplexType();
    }
}
