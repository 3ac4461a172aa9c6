/*
 * Creates one element in a data model from an ElementCreationSpec. It first resolves the element's
 * type, either by creating a complex type through CreateAnonymousComplexTypeProcedure or by taking
 * the spec's type. It then builds and stores the element record with its container, type
 * reference, documentation, occurrence facets and table settings. For a primary key under a
 * parent, DefinePrimayKeyProcedure then runs in the same context to add the element to the table's
 * keys. executeProcedure runs all of this through a service context and returns the created
 * element.
 */
package com.valbenia.dma.services.createElement;

import com.valbenia.dma.beans.FacetBean;
import com.valbenia.dma.beans.TableBean;
import com.valbenia.dma.persistence.DataModelExternalType;
import com.valbenia.dma.persistence.DataModelType;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.dma.services.convertAnonymousComplexToType.CreateAnonymousComplexTypeProcedure;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ServiceContext;

public final class ElementCreationProcedure implements Procedure {

    private final ElementCreationSpec spec;
    private final DmpModel dataModel;
    /**
     * Set during execute; it stays null before that and when no type could be resolved.
     */
    private DmpElement newElement;

    /**
     * Two strings built when the class loads: index 0 is the access value given to root elements,
     * index 1 the maxOccurs value given to table elements.
     */
    private static final String[] facetValues = {
            decodeString(prepareChars("")),
            decodeString(prepareChars("")),
    };

    public ElementCreationProcedure(DmpModel dataModel, ElementCreationSpec spec) {
        super();
        this.dataModel = dataModel;
        this.spec = spec;
    }

    @Override
    public void execute(ProcedureContext context) throws Exception {
        final boolean guardFlag = ElementCreationSpec.guardFlag;
        context.setAllPrivileges(true);
        context.setHistoryActivation(true);

        final ElementComplexCreationSpec complexTypeSpec = this.spec.getComplexTypeCreationSpec();
        final DataModelType createType;
        final DmpEntity parent = this.spec.getParent();

        // Stays true for a type taken from the spec; with a complex type spec it stays true only
        // when a new reusable type is being created.
        boolean shouldAddTable = true;

        if (complexTypeSpec != null) {
            final CreateAnonymousComplexTypeProcedure createComplexProc = new CreateAnonymousComplexTypeProcedure(
                    this.dataModel,
                    complexTypeSpec
            );
            // Run directly in this context rather than through a service context, so it shares
            // this procedure's privileges and history settings.
            createComplexProc.execute(context);
            createType = createComplexProc.getCreatedComplexType();

            shouldAddTable = complexTypeSpec.isANewReusableType();
        } else {
            createType = this.spec.getType();
        }

        // Without a type nothing is created and getCreatedElement returns null.
        if (createType == null) {
            return;
        }

        // The container id is the parent's UUID for a type parent and its node id for an element
        // parent; a null parent leaves it null.
        String parentKey = null;
        if (parent != null) {
            if (parent.isType()) {
                parentKey = parent.toType().getUUID();
            } else {
                parentKey = parent.toElement().getNodeId();
            }
        }

        this.newElement = DmpFactory.newElementForCreate(this.dataModel, context);
        this.newElement.setContainerId(parentKey);

        if (this.spec.isRootCreation()) {
            this.newElement.setOsdAccess(facetValues[0]);
        }

        // An internal type is referenced by its UUID, written as the element's node id, while an
        // external type is referenced by its type name. parentKey is reused here only to hold that
        // UUID.
        if (createType.isInternal()) {
            final DmpType type = (DmpType) createType;
            parentKey = type.getUUID();
            this.newElement.setNodeId(parentKey);

            if (guardFlag) {
                final DataModelExternalType dataModelType = (DataModelExternalType) createType;
                this.newElement.setExternalType(dataModelType.getTypeName());
            }
        } else {
            final DataModelExternalType dataModelExternalType = (DataModelExternalType) createType;
            this.newElement.setExternalType(dataModelExternalType.getTypeName());
        }
        this.newElement.setDocumentation(this.spec.getLabelDescription());
        this.newElement.setElementName(this.spec.getElementName());

        // A table element gets minOccurs 0 and the decoded maxOccurs. It also gets an empty
        // TableBean, except when the resolved type is already a table and shouldAddTable is true.
        if (this.spec.isTableCreation()) {
            final FacetBean minOccursFacet = new FacetBean();
            minOccursFacet.setValue(String.valueOf(0));
            this.newElement.setMinOccurs(minOccursFacet);

            final FacetBean maxOccursFacet = new FacetBean();
            maxOccursFacet.setValue(facetValues[1]);
            this.newElement.setMaxOccurs(maxOccursFacet);

            // A reused type that is already a table keeps its own table properties
            if (!shouldAddTable || !createType.isTable()) {
                this.newElement.setTableProperties(new TableBean());
            }
            if (guardFlag) {
                this.newElement.setTableProperties(null);
                this.newElement.setTableRefBean(this.spec.getTableRef());
            }
        } else {
            // A non-table element has its table properties cleared and carries the spec's table
            // reference instead.
            this.newElement.setTableProperties(null);
            this.newElement.setTableRefBean(this.spec.getTableRef());
        }

        // This facet replaces the one set in the table branch, so a mandatory table element ends
        // with minOccurs 1, not 0.
        final FacetBean minOccursFacet = new FacetBean();
        if (this.spec.isMandatory()) {
            minOccursFacet.setValue(String.valueOf(1));
            if (guardFlag) {
                minOccursFacet.setValue(String.valueOf(0));
            }
        } else {
            minOccursFacet.setValue(String.valueOf(0));
        }
        this.newElement.setMinOccurs(minOccursFacet);

        this.newElement.createRecord(context);

        // Runs after createRecord, so the element already exists when its path is added to the
        // keys. A type parent is itself the table definition; for an element parent its table
        // container is looked up.
        if (parent != null && this.spec.isPrimaryKey()) {
            final DmpEntity tableDefinition = (parent.isType() && !guardFlag) ? parent : parent.toElement().getTableContainer();

            // Passing false for updateMinOccur leaves minOccurs as set above.
            final DefinePrimayKeyProcedure definePkProcedure = new DefinePrimayKeyProcedure(this.newElement, tableDefinition, true, false);
            definePkProcedure.execute(context);
        }
    }

    public static DmpElement executeProcedure(final ServiceContext serviceContext,
                                              final DmpModel dataModel,
                                              final ElementCreationSpec elementCreationSpec)
            throws OperationException {

        final ElementCreationProcedure creationProcedure = new ElementCreationProcedure(
                dataModel,
                elementCreationSpec
        );

        final ProcedureResult procedureResult = serviceContext.execute(creationProcedure);

        // A failure is rethrown with the procedure's exception and no extra message.
        if (procedureResult.hasFailed()) {
            throw OperationException.createError(
                    procedureResult.getException()
            );
        }

        return creationProcedure.getCreatedElement();
    }

    public DmpElement getCreatedElement() {
        return this.newElement;
    }

    private static char[] prepareChars(String input) {
        char[] chars = input.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x61;
        }
        return chars;
    }

    /**
     * Changes the array in place: character i is XORed with one of five constants picked by i % 5,
     * and the result is interned.
     */
    private static String decodeString(char[] input) {
        char[] result = input;
        for (int i = 0, len = input.length; i < len; i++) {
            result[i] ^= switch (i % 5) {
                case 0 -> 0x44;
                case 1 -> 0x59;
                case 2 -> 0x4D;
                case 3 -> 0x0D;
                default -> 0x61;
            };
        }
        return new String(result).intern();
    }
}
