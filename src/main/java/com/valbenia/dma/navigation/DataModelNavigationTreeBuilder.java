package com.valbenia.dma.navigation;

import com.daldador.adaptation.SessionImpl;
import com.daldador.adaptation.SessionPermissionsImpl;
import com.daldador.base.schema.definition.TNode;
import com.daldador.boot.FeatureActivation;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.persistence.DataModelExternalElement;
import com.valbenia.dma.persistence.DataModelExternalType;
import com.valbenia.dma.persistence.DataModelType;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.dma.persistence.DmpSchemaIncluded;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.dma.utils.CategoryTypeDefinition;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.service.Session;

import java.util.List;

public final class DataModelNavigationTreeBuilder
{

    public DataModelNavigationTreeBuilder(DmpModel model)
    {
        this.model = model;
    }
    
    // Types tree
    //
    
    public DntNode createDataTypesTree()
    {
        DntRoot root = new DntRoot(model, DMAMessages.get_DataModel_Tree_Navigation_Root_Label());
        createDataTypesTree(root);
        
        return root;
    }
    
    private final void createDataTypesTree(DntNode father)
    {        
        TNode simpleTypeCategory_SchemaNode = (TNode)model.getAdaptation().getSchemaNode().getNode(MetaModel_All._Root_Node.getPathInSchema().add(MetaModel_All._Root_Node._NodeCategory));
        
        // Simple types
        // ============
        
        DntNamedTypeCategory dntSimpleTypes = new DntNamedTypeCategory(CategoryTypeDefinition.CATEGORY_SIMPLE,
                                                                       father,
                                                                       simpleTypeCategory_SchemaNode,
                                                                       DMAMessages.get_DataModel_Tree_Navigation_SimpleTypes_Label(),
                                                                       stringTable[1] + CategoryTypeDefinition.CATEGORY_SIMPLE.format()
                                                                       );
        
        List<DmpType> simpleTypes = model.getSimpleTypes(null);        
        for(DmpType t : simpleTypes)
        {
            // skip built-in types
            //
            if(t.isBuiltInType())
            {
                continue;
            }
            
            new DntNamedTypeInternal(t, dntSimpleTypes, true, t.getUUID());
        }
        
        // Complex types
        // =============
        
        DntNamedTypeCategory dntComplexTypes = new DntNamedTypeCategory(CategoryTypeDefinition.CATEGORY_COMPLEX,
                                                                        father,
                                                                        simpleTypeCategory_SchemaNode,
                                                                        DMAMessages.get_DataModel_Tree_Navigation_ComplexTypes_Label(),
                                                                        stringTable[2] + CategoryTypeDefinition.CATEGORY_COMPLEX.format()
                                                                        );

        List<DmpType> complexTypes = model.getComplexTypes();
        
        for(DmpType t : complexTypes)
        {
            createDntEntityRecursively(t, dntComplexTypes, true);
        }
        
        // Included Models
        List<DmpSchemaIncluded> includedModels = model.getIncludedDataModels();
        addIncludedSimpleTypesSection(includedModels, father);
        addIncludedComplexTypesSection(includedModels, father);
    }
    
    /**
     * Add a section for simple types included in the data model.
     */
    private void addIncludedSimpleTypesSection(List<DmpSchemaIncluded> models, DntNode father)
    {
        // if no simple types: no section
        //
        if(!model.hasIncludedSimpleTypes())
        {
            return;
        }
        
        DntSection dntSimpleTypesSection = new DntSection(father,
                                      DMAMessages.get_DataModel_Tree_Navigation_SimpleTypes_Included_Label(),
                                      stringTable[6]
                                     );
        
        for(DmpSchemaIncluded includedSchema : models)
        {
            List<DataModelExternalType> simpleTypes = includedSchema.getIncludedSimpleTypes();
            
            if(simpleTypes.isEmpty())
            {
                continue;
            }
            
            DntIncludedSchema dntIncludedSchema = new DntIncludedSchema(dntSimpleTypesSection,
                                                                  includedSchema,
                                                                  dntSimpleTypesSection.getNodeKey() + "" + includedSchema.getUUID(),
                                                                  stringTable[7]
                                                                  );
            
            for(DataModelExternalType simpleT : simpleTypes)
            {
                new DntNamedTypeExternal(simpleT, dntIncludedSchema, dntIncludedSchema.getNodeKey() + simpleT.getName());
            }
        }
    }    
    
    /**
     * Add a section for complex types included in the data model.
     */
    private void addIncludedComplexTypesSection(List<DmpSchemaIncluded> models, DntNode father)
    {
        // if no complex types: no section
        //
        if(!model.hasIncludedComplexTypes())
        {
            return;
        }
        
        DntSection dntComplexTypesSection = new DntSection(father,
                                      DMAMessages.get_DataModel_Tree_Navigation_ComplexTypes_Included_Label(),
                                      stringTable[4]
                                     );

        for(DmpSchemaIncluded includedSchema : models)
        {
            List<DataModelExternalType> types = includedSchema.getIncludedComplexTypes();
            
            // if no included types: no section                        
            if(types.isEmpty())
            {
                continue;
            }
            
            DntIncludedSchema dntIncludedSchema = new DntIncludedSchema(dntComplexTypesSection,
                                                                        includedSchema,
                                                                        dntComplexTypesSection.getNodeKey() + "" + includedSchema.getUUID(),
                                                                        stringTable[3]
                                                                        );

            for(DataModelExternalType complexT : types)
            {
                createDntEntityExternalRecursively(complexT, dntIncludedSchema);
            }
        }
    }    
    
    /**
     * Create external complex type as DNT node.
     */
    private void createDntEntityExternalRecursively(DataModelExternalType aTypeExt, DntSection father)
    {
        DntNamedTypeExternal dntExternalTypeNode = new DntNamedTypeExternal(aTypeExt, father, father.getNodeKey() + aTypeExt.getName());
        List<DataModelExternalElement> children = (List<DataModelExternalElement>) (List) aTypeExt.getChildren();
        
        for(DataModelExternalElement child : children)
        {            
            createDntExternalElementRecursively(child, dntExternalTypeNode, false);
        }
    }
    
    
    // Data model structure
    //
    
    public DntNode createDataModelTreeStructure()
    {
        DntRoot root = new DntRoot(model, DMAMessages.get_DataModel_Tree_Navigation_Root_Label());
        createDataModelTreeStructure(root);
        
        return root;
    }
    
    private final void createDataModelTreeStructure(DntNode father)
    {               
        List<DmpElement> roots = model.getRoots();
        
        for(DmpElement aRoot : roots)
        {            
            createDntEntityRecursively(aRoot, father, true);
        }
    }    
    
    /**
     * Creates an entity (type or element) as DNT node.
     * 
     * @param anEntity a data model entity
     * @param father its father
     * @param inheritedFlag flag passed to the created node and used to compute its children's flag
     * @return the created node
     */
    private DntEntityInternal createDntEntityRecursively(DmpEntity anEntity, DntNode father, boolean inheritedFlag)
    {
        DntEntityInternal dntEntity = null;
        
        if(anEntity.isType())
        {
            // create type node
            dntEntity = new DntNamedTypeInternal(anEntity.toType(), father, inheritedFlag, anEntity.toType().getUUID());
        }
        else
        {
            // create element node
            dntEntity = new DntElementInternal(anEntity.toElement(), father, inheritedFlag, anEntity.toElement().getUUID());
        }
        
        DataModelType type = anEntity.getType();
        
        // Manage code errors (if no type is attached to the entity)
        if(type == null)
        {
            return dntEntity;
        }
        
        // Simple types have no children
        if(type.isSimple())
        {
            return dntEntity;
        }
        
        // children keep the flag only for internal types, except for elements
        // of a named type that is not a root
        
        boolean newInheritedState = inheritedFlag;
        
        if(inheritedFlag)
        {
            if(!type.isInternal() || (anEntity.isElement() && type.isNamedType() && !((DmpType)type).isRoot()))
            { 
                newInheritedState = false;
            }
            else
            {
                newInheritedState = true;
            }
        }
        
        // internal type children
        //
        if(type.isInternal())
        {
            List<DmpEntity> children = (List<DmpEntity>) (List) anEntity.getChildren();
            
            for(DmpEntity aTypeChild : children)
            {
                createDntEntityRecursively(aTypeChild, dntEntity, newInheritedState);
            }
            
            return dntEntity;
        }
        
        // external complex type children
        //
        List<DataModelExternalElement> children = (List<DataModelExternalElement>) (List) ((DataModelExternalType)type).getChildren();
        
        for(DataModelExternalElement child : children)
        {            
            createDntExternalElementRecursively(child, dntEntity, newInheritedState);
        }
        
        return dntEntity;
    }
    
    /**
     * External elements recursion.
     */
    private void createDntExternalElementRecursively(DataModelExternalElement element, DntNode dntParent, boolean inheritedFlag)
    {
        DntElementExternal dntExternalElementNode = new DntElementExternal(element, dntParent, dntParent.getNodeKey() + element.getElementName());
        List<DataModelExternalElement> children = (List<DataModelExternalElement>) (List) element.getChildren();
        
        for(DataModelExternalElement member : children)
        {            
            createDntExternalElementRecursively(member, dntExternalElementNode, inheritedFlag);
        }
    }
    
    // Single type node
    //
    
    /**
     * Creates a DNT from a type, with its descendants, without a parent node.
     * 
     * @param type a data model type
     * @return its matching DNT 
     */
    protected DntNamedTypeInternal createTypeNode(DmpType type)
    {
        DntNamedTypeInternal typeDnt = (DntNamedTypeInternal)createDntEntityRecursively(type, null, true);
        
        return typeDnt; 
    }
    
    // Full data model tree
    // 
    
    public DntNode createDataModelNavigationTree(DmpModel model, Session session)
    {
        // root
        //
        DntRoot root = new DntRoot(this.model, DMAMessages.get_DataModel_Tree_Navigation_Root_Label());
        
        // configuration
        //
        FeatureActivation featureModelsAdvancedMode = ((SessionImpl)session).getPermissionsImpl().getGlobalActivation_advancedMode();
        SessionPermissionsImpl permissionsImpl = ((SessionImpl)session).getPermissionsImpl();
        
        displayConfigurationNode(root, featureModelsAdvancedMode, model, session);
        
        // data structure
        //
        
        if(!permissionsImpl.getNodeAccessPermission(model.getAdaptation().getSchemaNode().getNode(MetaModel_All._Root_NodeRef.getPathInSchema()), model.getAdaptation()).isHidden())
        {
	        DntNode dataStructure = new DntDataStructure(root, DMAMessages.get_DataModel_Tree_Navigation_DataStructure_Label(), stringTable[5]);
	        createDataModelTreeStructure(dataStructure);
        }
        
        // types
        //
        
        if(!permissionsImpl.getNodeAccessPermission(model.getAdaptation().getSchemaNode().getNode(MetaModel_All._Root_NodeRef.getPathInSchema()), model.getAdaptation()).isHidden())
        {
	        createDataTypesTree(root);
        }
        
        return root;
    }
    
    // Configuration node (with internal node sections)
    //
    
    private void displayConfigurationNode(DntRoot model, FeatureActivation featureModelsAdvancedMode, DmpModel dmaModel, Session session)
    {
        SessionPermissionsImpl permissionsImpl = ((SessionImpl)session).getPermissionsImpl();

        TNode  schemaNode = (TNode)this.model.getAdaptation().getSchemaNode().getNode(MetaModel_All._Root_Schema);
        boolean isVisible_SchemaNode = ! permissionsImpl.getNodeAccessPermission(schemaNode, dmaModel.getAdaptation()).isHidden();

        TNode schemaIncluded_SchemaNode = (TNode)this.model.getAdaptation().getSchemaNode().getNode(MetaModel_All._Root_SchemasIncluded.getPathInSchema());
        boolean isVisible_SchemaIncludedNode = ! permissionsImpl.getNodeAccessPermission(schemaIncluded_SchemaNode, dmaModel.getAdaptation()).isHidden();

        TNode rule_SchemaNode = (TNode)this.model.getAdaptation().getSchemaNode().getNode(MetaModel_All._Root_Rules.getPathInSchema());
        boolean isVisible_RuleNode = ! permissionsImpl.getNodeAccessPermission(rule_SchemaNode, dmaModel.getAdaptation()).isHidden();

        TNode service_SchemaNode = (TNode)this.model.getAdaptation().getSchemaNode().getNode(MetaModel_All._Root_Service.getPathInSchema());
        boolean isVisible_ServiceNode = ! permissionsImpl.getNodeAccessPermission(service_SchemaNode, dmaModel.getAdaptation()).isHidden();

        TNode pages_ServiceNode = (TNode)this.model.getAdaptation().getSchemaNode().getNode(MetaModel_All._Root_AjaxComponents.getPathInSchema());
        boolean isVisible_PagesNode = ! permissionsImpl.getNodeAccessPermission(pages_ServiceNode, dmaModel.getAdaptation()).isHidden();

        TNode binding_SchemaNode = (TNode)this.model.getAdaptation().getSchemaNode().getNode(MetaModel_All._Root_Bindings.getPathInSchema());
        boolean isVisible_BindingNode = ! permissionsImpl.getNodeAccessPermission(binding_SchemaNode, dmaModel.getAdaptation()).isHidden();

        TNode replication_SchemaNode = (TNode)this.model.getAdaptation().getSchemaNode().getNode(MetaModel_All._Root_Replications.getPathInSchema());
        boolean isVisible_ReplicationsNode = ! permissionsImpl.getNodeAccessPermission(replication_SchemaNode, dmaModel.getAdaptation()).isHidden();
        
        DntConfiguration config = null;
        
        // root tree model section
        // only if at least one of the configuration nodes is visible
        //
       if(isVisible_SchemaNode || isVisible_SchemaIncludedNode || isVisible_RuleNode || isVisible_ServiceNode || isVisible_PagesNode || isVisible_BindingNode || isVisible_ReplicationsNode)
       {
            config = new DntConfiguration(model, DMAMessages.get_DataModel_Tree_Navigation_Configuration_Label(), stringTable[0]);
       }
       
       if(config == null)
       {
           return;
       }
       
       // data model, data model structure and data model types, types properties
       // from schema node
       if(isVisible_SchemaNode)
       {
           new DntTNode(schemaNode, config, schemaNode.getPathInAdaptation().format());
       }
       
       // included schemas
       // from included schemas node
       if(isVisible_SchemaIncludedNode)
       {
    	   new DntTNode(schemaIncluded_SchemaNode, config, schemaIncluded_SchemaNode.getPathInAdaptation().format());
       }
        
       if(!featureModelsAdvancedMode.isEnabled())
       {
           return;
       }
        
       // business rules
       // from business rules node
       if(isVisible_RuleNode)
       {
    	   new DntTNode(rule_SchemaNode, config, rule_SchemaNode.getPathInAdaptation().format());
       }
       
       // web services
       // from services node
       if(isVisible_ServiceNode)
       {
    	   new DntTNode(service_SchemaNode, config, service_SchemaNode.getPathInAdaptation().format());
       }
       
       // pages
       // from ajax component node
       if(isVisible_PagesNode)
       {
           new DntTNode(pages_ServiceNode, config, pages_ServiceNode.getPathInAdaptation().format());
       }
       
       // bindings
       // from binding service node
       if(isVisible_BindingNode)
       {
           new DntTNode(binding_SchemaNode, config, binding_SchemaNode.getPathInAdaptation().format());
       }
        
       // replications
       // from replication service node
       if(isVisible_ReplicationsNode)
       {
           new DntTNode(replication_SchemaNode, config, replication_SchemaNode.getPathInAdaptation().format());
       }
    }

    // Encoded strings
    private static final String[] stringTable;
    
    private static char[] toKeyedChars(String input)
    {
        char[] out = input.toCharArray();
        
        if(out.length < 2)
        {
            out[0] = (char) (out[0] ^ 'I'); // masks the first char of strings shorter than two chars
        }
        
        return out;
    }
    
    private static String decodeKeyed(char[] enc)
    {
        int len = enc.length;
        
        for(int i = 0; i<len; ++i)
        {
            enc[i] = (char) (enc[i] ^ ("I\u001f\u0075\u0007I".charAt((i % 5))));
        }
        
        String decoded = new String(enc);
        return decoded.intern();
    }
    
    static
    {
        String[] strings = new String[8];
        
        strings[0] = decodeKeyed(toKeyedChars(""));
        strings[1] = decodeKeyed(toKeyedChars(""));
        strings[2] = decodeKeyed(toKeyedChars(""));
        strings[3] = decodeKeyed(toKeyedChars(""));
        strings[4] = decodeKeyed(toKeyedChars(""));
        strings[5] = decodeKeyed(toKeyedChars(""));
        strings[6] = decodeKeyed(toKeyedChars(""));
        strings[7] = decodeKeyed(toKeyedChars(""));
        
        stringTable = strings;
    }    
    
    // Attributes
    //
    
    private final DmpModel model;    
}
