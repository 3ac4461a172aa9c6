/*
 * Turns an element's anonymous complex type into a named type, working from a
 * ConvertAnonymousComplexToTypeSpec. execute loads the element's type, switches it to update mode
 * and sets the name and documentation. When the spec asks for it, copyProperties copies the
 * element's table, trigger, view, access and other settings onto the type. Everything is committed
 * in one step, and the converted type is kept for getCreatedType.
 */
package com.valbenia.dma.services.convertAnonymousComplexToType;

import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.dma.utils.CategoryTypeDefinition;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

public final class ConvertAnonymousComplexToTypeProcedure implements Procedure
{
    private final ConvertAnonymousComplexToTypeSpec convertionSpec;

    /**
     * Stays null until execute commits. It also stays null when the element has no type.
     */
    private DmpType createdType;

    public ConvertAnonymousComplexToTypeProcedure(final ConvertAnonymousComplexToTypeSpec spec)
    {
        this.convertionSpec = spec;
    }

    @Override
    public void execute(final ProcedureContext pCtx) throws Exception
    {

        // Turned on before any change so the update is not blocked by access rights and is
        // recorded in history.
        pCtx.setAllPrivileges(true);
        pCtx.setHistoryActivation(true);

        final DmpElement element = convertionSpec.getAnonymousComplexToConvert();

        // The cast assumes the element's type is a DmpType, as the permission checks arrange for
        // internal types. A missing type ends the procedure without changes.
        final DmpType type = (DmpType) element.getType();

        if (type == null)
        {
            return;
        }

        // Must run before the setters below so the type accepts changes.
        type.mdpAdapter().switchToUpdate(pCtx.getSession());
        type.setTypeName(convertionSpec.getTypeName());
        type.setDocumentation(convertionSpec.getDocumentation());

        copyProperties(type);

        // Comes after copyProperties, so the copied properties are saved in the same commit as the
        // name and documentation.
        type.commitUpdates(pCtx);

        this.createdType = type;
    }

    private void copyProperties(final DmpType type)
    {
        // When the spec flag is off, the type keeps its own properties and only the name and
        // documentation change.
        if (!convertionSpec.isCopyPropertiesFromElement())
        {
            return;
        }

        final DmpElement anonymousToConvert = convertionSpec.getAnonymousComplexToConvert();

        type.setInformation(anonymousToConvert.getInformation());

        // table properties
        type.setTableProperties(anonymousToConvert.getTableProperties());

        type.setConstraintOnTable(anonymousToConvert.getConstraintsOnTable());


        type.setTriggers(anonymousToConvert.getTriggers());

        type.setOsdAccess(anonymousToConvert.getOsdAccess());

        type.setDefaultViewProperty(anonymousToConvert.getDefaultViewProperty());

        // The element reports its category in a form that needs parsing, while the type takes a
        // CategoryTypeDefinition.
        type.setNodeCategory(CategoryTypeDefinition.parse(anonymousToConvert.getNodeCategory()));

        type.setUIBean(anonymousToConvert.getUIBean());

        type.setOsdClass(anonymousToConvert.getOsdClass());

        type.setHistory(anonymousToConvert.getHistory());

        type.setTransformer(anonymousToConvert.getTransformer());
    }

    public DmpType getCreatedType()
    {
        return this.createdType;
    }

}
