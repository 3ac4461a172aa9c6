package com.valbenia.dma.procedure;

import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.dma.beans.TableRefBean;
import com.valbenia.dma.persistence.DataModelType;
import com.valbenia.dma.persistence.DmpEntity;

/**
 * Internal class used during creation of elements
 */

public final class ElementCreationSpec
{
    private final DmpEntity parent;
    private final String elementName;
    private final LabelDescription labelDescription;
    private final boolean isTableCreation;
    private final boolean isRootCreation;
    private final boolean isMandatory;
    private final DataModelType type;
    private final TableRefBean tableRef;
    private final boolean isPrimaryKey;
    private final ComplexNodeRefCreationSpec complexTypeCreationSpec;
    public ComplexNodeRefCreationSpec getComplexTypeCreationSpec() {
		return complexTypeCreationSpec;
	}

	/**
     * The complete constructor
     * @param parent
     * @param elementName
     * @param labelDescription
     * @param isRootCreation
     * @param isTableCreation
     * @param isMandatory
     * @param isPrimaryKey
     * @param type
     * @param tableRef
     * @param complexTypeCreationSpec
     */
    public ElementCreationSpec(DmpEntity parent,String elementName,LabelDescription labelDescription,boolean isRootCreation,boolean isTableCreation,boolean isMandatory,boolean isPrimaryKey,DataModelType type,TableRefBean tableRef,ComplexNodeRefCreationSpec complexTypeCreationSpec)
    {         
        this.parent=parent;
        this.elementName=elementName;
        this.labelDescription=labelDescription;
        this.isRootCreation=isRootCreation;
        this.isTableCreation=isTableCreation;
        this.isMandatory=isMandatory;
        this.isPrimaryKey=isPrimaryKey;
        this.type=type;
        this.tableRef=tableRef;
        this.complexTypeCreationSpec=complexTypeCreationSpec;
        
    }
    
    /**
     * Constructor for an element creation with a complex type ref spec
     * @param parent parent entity
     * @param elementName
     * @param labelDescription
     * @param type
     * @param complexTypeCreationSpec
     */
    public ElementCreationSpec(DmpEntity parent,String elementName,LabelDescription labelDescription,DataModelType type,ComplexNodeRefCreationSpec complexTypeCreationSpec)
    {
        this(parent,elementName,labelDescription,false,false,false,false,type,null,complexTypeCreationSpec);
    }
    
    
    
    /**
     * Constructor for an element without table ref and no primary key
     * @param parent
     * @param elementName
     * @param labelDescription
     * @param type
     */
    public ElementCreationSpec(DmpEntity parent,String elementName,LabelDescription labelDescription,DataModelType type)
    {
        this(parent,elementName,labelDescription,false,false,false,false,type,null,null);
    }
    
    /**
     * Constructor for an element creation with a table ref
     * @param parent
     * @param elementName
     * @param labelDescription
     * @param isRootCreation
     * @param isTableCreation
     * @param isMandatory
     * @param isPrimaryKey
     * @param type
     * @param tableRef
     */
    public ElementCreationSpec(DmpEntity parent,String elementName,LabelDescription labelDescription,boolean isRootCreation,boolean isTableCreation,boolean isMandatory,boolean isPrimaryKey,DataModelType type,TableRefBean tableRef)
    {
        this(parent,elementName,labelDescription,isRootCreation,isTableCreation,isMandatory,isPrimaryKey,type,tableRef,null);
    }
    
    /**
     * Constructor for a complex type ref creation
     * @param parent
     * @param elementName
     * @param labelDescription
     * @param isRootCreation
     * @param isTableCreation
     * @param isMandatory
     * @param isPrimaryKey
     * @param type
     * @param complexTypeCreationSpec
     */
    public ElementCreationSpec(DmpEntity parent,String elementName,LabelDescription labelDescription,boolean isRootCreation,boolean isTableCreation,boolean isMandatory,boolean isPrimaryKey,DataModelType type,ComplexNodeRefCreationSpec complexTypeCreationSpec)
    {
        this(parent,elementName,labelDescription,isRootCreation,isTableCreation,isMandatory,isPrimaryKey,type,null,complexTypeCreationSpec);
    }
    
    /**
     * Is a primary key
     */
    public boolean isPrimaryKey() {
        return isPrimaryKey;
    }

    public TableRefBean getTableRef()
    {
        return this.tableRef;
    }

    public DmpEntity getParent()
    {
        return this.parent;
    }

    public String getElementName()
    {
        return this.elementName;
    }

    public LabelDescription getLabelDescription()
    {
        return this.labelDescription;
    }

    public boolean isMandatory()
    {
        return this.isMandatory;
    }

    public boolean isTableCreation()
    {
        return this.isTableCreation;
    }

    public boolean isRootCreation()
    {
        return this.isRootCreation;
    }

    public DataModelType getType()
    {
        return this.type;
    }
    
    
    

   
}
