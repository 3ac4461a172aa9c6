package com.valbenia.dma.navigation;

import com.valbenia.dma.persistence.DataModelEntity;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;

import java.util.Locale;

/**
 * Method signature for DNTs.
 */
public interface DntEntity extends DntNode
{
    // Accessor
    //
    
    public boolean isInternal();
    /**
     * Indicates if entity is a table.
     */
    public boolean isTable();

    /**
     * Returns the name of the entity.
     * 
     * @return see description
     */
    public String getName();
    
    /**
     * Indicates if entity is complex.
     */
    public boolean isComplex();
    
    
    /**
     * Returns the model.
     * 
     * @return the model
     */
    public DmpModel getModel();

    /**
     * Returns the underlying persistence layer model object.
     * 
     * @return a persistence layer model object
     */
    public DataModelEntity getDataModelEntity();
    
    
    // Other
    //
    
    /**
     * Indicates if this entity is the same as another entity.
     * 
     * @param another an entity
     * @return see description
     */
    public boolean isSameAs(DntEntity another);
    
    // XPath
    //

    /**
     * Returns the XML schema type of the entity.
     * 
     * @return a XML schema type
     */
    public SchemaTypeName getSchemaTypeName();
    
    /**
     * Indicates if entity is a simple type.
     */
    public boolean isSimple();
    
    /**
     * Indicates if node is a selection node.
     */
    public boolean isSelectionNode();
    
    /**
     * Indicates if entity is an association node.
     */
    public boolean isAssociationNode();
    
    /**
     * Indicates if an entity is of a given XML schema type.
     * 
     * @param schemaType a XML schema type
     * @return see description
     */
    public boolean isOfType(SchemaTypeName schemaType);
    
    /**
     * Indicates if entity is a list.
     */
    public boolean isList();
    
    /**
     * Indicates if entity is compatible with another entity.
     * 
     * @param another a data model entity
     * @return see description
     */
    public boolean isCompatibleWith(DataModelEntity another);    

    /**
     * Indicates if entity has an enumeration.
     */
    public boolean hasEnumeration();
    
    /**
     * Indicates if entity has a nomenclature.
     */
    public boolean hasNomenclature();
    
    /**
     * Indicates if entity is a foreign key.
     */
    public boolean isForeignKey();    
    
    /**
     * Computes the relative path in the data model tree,
     * i.e. a sequence of element names.
     * 
     * @return Returns a relative path.
     */
    public Path getPathInTree();
    
    
    /**
     * 
     * Navigates the tree, using a relative path.
     * 
     * @param path a relative path in tree
     * @return the target DNT node or a <code>null</code> if an error occurs
     */
    
    public DntEntity getEntity(Path path);
    
    /**
     * Navigates the DNT tree upwards to the nearest table entity.
     * 
     * @return Returns the matching DNT node or <code>null</code> if entity is not found.
     */
    public DntEntity getContainerTable();


    // Label
    //
    
    public String getLabelOrName(Locale loc);


}
