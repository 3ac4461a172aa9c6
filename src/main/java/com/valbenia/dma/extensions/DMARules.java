/*
 * Decides, for each field shown in the DMA metamodel editor, whether it is hidden, read-only or
 * read-write, through shared instances of AccessRule inner classes whose getPermission methods all
 * return one of those three results. Most rules first call isHiddenInTableView, which applies
 * isAlwaysHidden to records and path-prefix hiding to everything else. They then look at the
 * record's entity through DmpFactory, the session's advanced-mode activation and the
 * relational-model flag. Helpers isValueDefined, isControlAlwaysHidden and isAlwaysReadOnly hold
 * the checks the rules share. Namespace strings compared against type namespaces are built once at
 * class initialisation by position-keyed XOR decoders.
 */
package com.valbenia.dma.extensions;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.misc.StringUtils;
import com.valbenia.dma.beans.FacetBean;
import com.valbenia.dma.navigation.DntEntity;
import com.valbenia.dma.navigation.DntHelper;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.AccessRule;
import com.valbenia.service.Session;

import java.net.URI;
import java.util.List;

/**********
 * Class hosting the DMA table access rules.
 * Each rule is exposed as a shared instance of an inner class.
 */
final class DMARules
{
    /**
     * Outer instance that every inner rule needs, because the rule classes are non-static inner
     * classes created with SINGLETON.new. Static fields initialise in textual order, so this field
     * must stay above the rule fields; if it were declared later, each SINGLETON.new would
     * dereference null and class initialisation would fail.
     */
    protected final static DMARules SINGLETON = new DMARules();
    
    /**
     * Rules for the table-level groups (bindings, node references, nodes, rules) and for the model
     * configuration fields. Each is created once and shared by every caller.
     */
    protected final static TableBindingsRule             Table_Bindings_Rule               = SINGLETON.new TableBindingsRule();
    protected final static TableNodeRefRule              Table_NodeRef_Rule                = SINGLETON.new TableNodeRefRule();
    protected final static TableNodeRule                 Table_Node_Rule                   = SINGLETON.new TableNodeRule();
    protected final static TableRulesRule                Table_Rules_Rule                  = SINGLETON.new TableRulesRule();
    protected final static TableRules_ModuleNameRule     Table_Rules_ModuleNameRule        = SINGLETON.new TableRules_ModuleNameRule();
    protected final static ModelConfigurationRule        ModelConfiguration_Rule           = SINGLETON.new ModelConfigurationRule();
    protected final static ModelConfiguration_ModuleNameRule ModelConfiguration_ModuleName_Rule =SINGLETON.new ModelConfiguration_ModuleNameRule();
    protected final static ModelConfiguration_PathInModuleRule ModelConfiguration_PathInModule_Rule =SINGLETON.new ModelConfiguration_PathInModuleRule();
    protected final static ModelConfiguration_LocationSourcesRule ModelConfiguration_LocationSources_Rule =SINGLETON.new ModelConfiguration_LocationSourcesRule();
    protected final static ModelConfiguration_ExtensionRule ModelConfiguration_Extension_Rule =SINGLETON.new ModelConfiguration_ExtensionRule();
    protected final static ModelConfiguration_InheritanceRule ModelConfiguration_Inheritance_Rule =SINGLETON.new ModelConfiguration_InheritanceRule();
    protected final static ModelConfiguration_RelationalModeRule ModelConfiguration_RelationalMode_Rule =SINGLETON.new ModelConfiguration_RelationalModeRule();
    /**
     * Services and Ajax components rules both start with isHiddenInTableView. Services then defers
     * to advanced mode, while Ajax components uses a dedicated session permission.
     */
    protected final static TableServicesRule             Table_Services_Rule               = SINGLETON.new TableServicesRule();
    protected final static TableAjaxComponentsRule       Table_AjaxComponents_Rule         = SINGLETON.new TableAjaxComponentsRule();
    /**
     * Fallback rule combining isHiddenInTableView and isAlwaysReadOnly. It is the only rule here
     * that can return read-only for the root node's TypeName and NodeCategory fields.
     */
    protected final static _noRule               no_Rule                   = SINGLETON.new _noRule();
    /**
     * Rules for the individual node fields: base types, container, default value, occurrences,
     * identifiers, type name and namespace, documentation and validation rules.
     */
    protected final static BaseTypeRule               BaseType_Rule                   = SINGLETON.new BaseTypeRule();
    protected final static ExternalBaseTypeRule               ExternalBaseType_Rule                   = SINGLETON.new ExternalBaseTypeRule();
    protected final static ContainerRule               Container_Rule                   = SINGLETON.new ContainerRule();
    protected final static ConvertionErrorMessageRule               Convertion_Error_Message_Rule                   = SINGLETON.new ConvertionErrorMessageRule();
    protected final static DefaultValueRule               Default_Value_Rule                   = SINGLETON.new DefaultValueRule();
    protected final static DisableMinOccursCheckRule               DisableMinOccursCheckRule_Rule                   = SINGLETON.new DisableMinOccursCheckRule();
    protected final static DocumentationRule               Documentation_Rule                   = SINGLETON.new DocumentationRule();
    protected final static ElementNameRule               Element_Name_Rule                   = SINGLETON.new ElementNameRule();
    protected final static InformationRule               Information_Rule                   = SINGLETON.new InformationRule();
    protected final static MaxOccursRule               Max_Occurs_Rule                   = SINGLETON.new MaxOccursRule();
    protected final static MinOccursRule               Min_Occurs_Rule                   = SINGLETON.new MinOccursRule();
    protected final static NodeCategoryRule               Node_Category_Rule                   = SINGLETON.new NodeCategoryRule();
    protected final static NodeIdRule               node_Id_Rule                   = SINGLETON.new NodeIdRule();
    protected final static ExternalTypeRule               externalType_Rule                   = SINGLETON.new ExternalTypeRule();
    protected final static PathRule               Path_Rule                   = SINGLETON.new PathRule();
    protected final static TypeNameRule               TypeName_Rule                   = SINGLETON.new TypeNameRule();
    protected final static TypeNamespaceRule               TypeNamespace_Rule                   = SINGLETON.new TypeNamespaceRule();
    protected final static UUIDRule               UUID_Rule                   = SINGLETON.new UUIDRule();
    protected final static ValidationRulesRule               ValidationRules_Rule                   = SINGLETON.new ValidationRulesRule();
    
    /**
     * Instance of the package-private ComputationRule_Rule. Its private constructor is still
     * callable here because the outer class may access its nested classes' private members.
     */
    protected final static ComputationRule_Rule    ComputationRule_Rule = SINGLETON.new ComputationRule_Rule();
    
    
    
    /**
     * Simple-constraint group and the XML Schema facet rules, split by the value types each facet
     * applies to, such as length for string-like types and boundaries for the others.
     */
    protected final static ConstraintSimpleRule                            Constraint_Simple_Rule                  = SINGLETON.new ConstraintSimpleRule();
    protected final static FacetXsMinMaxLengthRule                       Facet_XS_Min_Max_Length_Rule                  = SINGLETON.new FacetXsMinMaxLengthRule();
    protected final static FacetXsPatternRule                       Facet_XS_Pattern_Rule                  = SINGLETON.new FacetXsPatternRule();
    protected final static FacetXsFractionDigitRule                       Facet_XS_Fraction_Digit_Rule                  = SINGLETON.new FacetXsFractionDigitRule();
    protected final static FacetXsTotalDigitRule                       Facet_XS_TotalDigit_Rule                  = SINGLETON.new FacetXsTotalDigitRule();
    protected final static FacetXsEnumerationRule                       Facet_XS_Enumeration_Rule                  = SINGLETON.new FacetXsEnumerationRule();
    protected final static FacetXsMinMaxBoundaryRule                       Facet_XS_Min_Max_Boundary_Rule                  = SINGLETON.new FacetXsMinMaxBoundaryRule();
    
    /**
     * Advanced-constraint group: table references, dynamic bounds, exclusions, constraint classes,
     * enumeration and nomenclature constraints, and the resource facet.
     */
    protected final static ConstraintAdvancedRule                            Constraint_Advanced_Rule                  = SINGLETON.new ConstraintAdvancedRule();
    protected final static FacetTableRefRule                            Facet_TableRef_Rule                  = SINGLETON.new FacetTableRefRule();
    protected final static FacetMinMaxValueDynamicRule                            Facet_Min_Max_Value__Dynamic_Rule                  = SINGLETON.new FacetMinMaxValueDynamicRule();
    protected final static FacetExcludeValuesRule                            Facet_Exclude_Values_Rule                  = SINGLETON.new FacetExcludeValuesRule();
    protected final static FacetExcludeSegmentRule                            Facet_Exclude_Segment_Rule                  = SINGLETON.new FacetExcludeSegmentRule();
    protected final static FacetConstraintRule                            Facet_Constraint_Rule                  = SINGLETON.new FacetConstraintRule();
    protected final static FacetConstraintOnTableRule                            Facet_Constraint_On_Table_Rule                  = SINGLETON.new FacetConstraintOnTableRule();
    protected final static FacetConstraintEnumerationRule                            Facet_Constraint_Enumeration_Rule                  = SINGLETON.new FacetConstraintEnumerationRule();
    protected final static FacetConstraintNomenclatureRule                            Facet_Constraint_Nomenclature_Rule                  = SINGLETON.new FacetConstraintNomenclatureRule();
    protected final static FacetConstraintEnumerationPathRule                            Facet_Constraint_Enumeration_Path_Rule                  = SINGLETON.new FacetConstraintEnumerationPathRule();
    protected final static FacetConstraintNomenclaturePathRule                            Facet_Constraint_Nomenclature_Path_Rule                  = SINGLETON.new FacetConstraintNomenclaturePathRule();
    protected final static FacetOResourceRule                            Facet_OResource_Rule                  = SINGLETON.new FacetOResourceRule();
    protected final static Facet_OResource_moduleName_Rule                            Facet_OResource_moduleName_Rule_Rule                  = SINGLETON.new Facet_OResource_moduleName_Rule();
    
    
    
    
    
    /**
     * Rules for the advanced property fields. Most combine the advanced-mode switch, the
     * value-defined shortcut and checks on the entity kind.
     */
    protected final static PropertiesAdvancedRule                            PropertiesAdvanced_Rule                = SINGLETON.new PropertiesAdvancedRule();
    protected final static PropertyAdvanced_AccessRule                PropertyAdvanced_Access_Rule                = SINGLETON.new PropertyAdvanced_AccessRule();
    protected final static PropertyAdvanced_AutoIncrementRule                PropertyAdvanced_Auto_Increment_Rule                = SINGLETON.new PropertyAdvanced_AutoIncrementRule();
    protected final static PropertyAdvanced_CategoryRule                PropertyAdvanced_Category_Rule                = SINGLETON.new PropertyAdvanced_CategoryRule();
    protected final static PropertyAdvanced_CheckNullInputRule                PropertyAdvanced_CheckNullInput_Rule                = SINGLETON.new PropertyAdvanced_CheckNullInputRule();
    protected final static PropertyAdvanced_ClassRule                PropertyAdvanced_Class_Rule                = SINGLETON.new PropertyAdvanced_ClassRule();
    protected final static PropertyAdvanced_DefaultView                PropertyAdvanced_DefaultView                = SINGLETON.new PropertyAdvanced_DefaultView();
    protected final static PropertyAdvanced_FunctionRule                PropertyAdvanced_Function_Rule                = SINGLETON.new PropertyAdvanced_FunctionRule();
    protected final static PropertyAdvanced_HistoryRule                PropertyAdvanced_History_Rule                = SINGLETON.new PropertyAdvanced_HistoryRule();
    protected final static PropertyAdvanced_InheritanceSpecRule                PropertyAdvanced_InheritanceSpec_Rule                = SINGLETON.new PropertyAdvanced_InheritanceSpecRule();
    protected final static PropertyAdvanced_OsdComparison_Rule                PropertyAdvanced_OsdComparison_Rule                = SINGLETON.new PropertyAdvanced_OsdComparison_Rule();
    protected final static PropertyAdvanced_ReplicationRule                PropertyAdvanced_Replication_Rule                = SINGLETON.new PropertyAdvanced_ReplicationRule();
    protected final static PropertyAdvanced_OsdAssociationRule                PropertyAdvanced_OsdAssociationRule                = SINGLETON.new PropertyAdvanced_OsdAssociationRule();
    protected final static PropertyAdvanced_SelectRule                PropertyAdvanced_Select_Rule                = SINGLETON.new PropertyAdvanced_SelectRule();
    protected final static PropertyAdvanced_TableRule                PropertyAdvanced_Table_Rule                = SINGLETON.new PropertyAdvanced_TableRule();
    protected final static PropertyAdvanced_Transform_Rule                PropertyAdvanced_Transform_Rule                = SINGLETON.new PropertyAdvanced_Transform_Rule();
    protected final static PropertyAdvanced_TriggerRule                PropertyAdvanced_Trigger_Rule                = SINGLETON.new PropertyAdvanced_TriggerRule();
    protected final static PropertyAdvanced_UDACatalogPathRule                PropertyAdvanced_UDACatalogPath_Rule                = SINGLETON.new PropertyAdvanced_UDACatalogPathRule();
    protected final static PropertyAdvanced_UIBeanRule                PropertyAdvanced_UIBean_Rule                = SINGLETON.new PropertyAdvanced_UIBeanRule();
    protected final static PropertyAdvanced_UniqueRule                PropertyAdvanced_Unique_Rule                = SINGLETON.new PropertyAdvanced_UniqueRule();
    protected final static PropertyAdvanced_OsdApplyLastModification                PropertyAdvanced_OsdApplyLastModification_Rule                = SINGLETON.new PropertyAdvanced_OsdApplyLastModification();
    
    /**
     * Two namespace strings built at class initialisation with xorDecode(toXorChars(...)).
     * isAlwaysHidden compares the record's type-namespace value against both through URI.create.
     * The field is declared after the rules, which is harmless because it is only read when
     * getPermission runs.
     */
    private final static String[] hiddenTypeNamespaces = {xorDecode(toXorChars("")),xorDecode(toXorChars(""))};
    
    /**
     * First filter used by most rules; true means the field must be hidden. Records (table
     * occurrences) are judged only by isAlwaysHidden. Other adaptations are judged by whether the
     * field lies under one of the listed metamodel groups.
     */
    private boolean isHiddenInTableView(Adaptation adapta, SchemaNode node)
    {
        // Runs before the table-occurrence exit so that record-specific hiding from isAlwaysHidden
        // still applies to records. isAlwaysHidden returns false at once for non-occurrences, so
        // for them this line costs one call.
        if (isAlwaysHidden(adapta, node)) return true;
        final Path p=node.getPathInAdaptation();
        // Everything below applies only to adaptations that are not table records. startsWith
        // hides the named field together with every field beneath it; for example, any child of
        // the Node ConstraintsAdvanced group is hidden as well.
        if (adapta.isTableOccurrence()) return false;
        //Type namespace
        if (p.startsWith(Path.ROOT.add(MetaModel_All._Root_Node._TypeNamespace))) return true;
        if (p.startsWith(Path.ROOT.add(MetaModel_All._Root_Node._BaseType))) return true;
        if (p.startsWith(Path.ROOT.add(MetaModel_All._Root_Node._MaxOccurs))) return true;
        if (p.startsWith(Path.ROOT.add(MetaModel_All._Root_Node._MinOccurs))) return true;
        if (p.startsWith(Path.ROOT.add(MetaModel_All._Root_Node._XsDefaultValue))) return true;
        if (p.startsWith(Path.ROOT.add(MetaModel_All._Root_Node._ConstraintsAdvanced))) return true;
        if (p.startsWith(Path.ROOT.add(MetaModel_All._Root_Node._ConstraintsSimple))) return true;
        if (p.startsWith(Path.ROOT.add(MetaModel_All._Root_Node._PropertiesAdvanced))) return true;
        // The NodeRef table's constraint and advanced-property groups are hidden by prefix in the
        // same way as the Node table's groups above.
        if (p.startsWith(Path.ROOT.add(MetaModel_All._Root_NodeRef._ConstraintsAdvanced))) return true;
        if (p.startsWith(Path.ROOT.add(MetaModel_All._Root_NodeRef._ConstraintsSimple))) return true;
        if (p.startsWith(Path.ROOT.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced))) return true;
        
        // ConversionErrorMessage is hidden here only under the NodeRef path. The Node table's
        // conversion error message is not in this list, so ConvertionErrorMessageRule decides its
        // visibility on its own.
        if (p.startsWith(Path.ROOT.add(MetaModel_All._Root_NodeRef._ConversionErrorMessage))) return true;
        return false;
    }
    
    /**
     * True only for a record of the Node table whose entity is the root, and only for the exact
     * TypeName and NodeCategory paths. equals is used rather than startsWith, so fields beneath
     * those paths are not affected. Every non-record returns false.
     */
    private static boolean isAlwaysReadOnly(Adaptation adapta, SchemaNode node)
    {
        if (!adapta.isTableOccurrence()) return false;
        // The entity is created for every record before the table test, including records of
        // tables other than the Node table.
        final DmpEntity entity=DmpFactory.newEntityForRead(adapta);
        final Path p=node.getPathInAdaptation();
        
        // Compared against the Node table's schema path so that the root check applies only to
        // records of that table.
        final Path tablePath=adapta.getContainerTable().getTablePath();
        
        if (MetaModel_All._Root_Node.getPathInSchema().equals(tablePath))
        {
            if (entity.isRoot())
            {
                if (Path.ROOT.add(MetaModel_All._Root_Node._TypeName).equals(p))
                {
                    return true;
                }
                if (Path.ROOT.add(MetaModel_All._Root_Node._NodeCategory).equals(p))
                {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Record-level hiding shared by all rules through isHiddenInTableView. Node table records are
     * handled in the first block and always return inside it. NodeRef records are handled in the
     * second block. Non-records and records of any other table return false.
     */
    private boolean isAlwaysHidden(Adaptation adapta, SchemaNode node)
    {
        if (!adapta.isTableOccurrence()) return false;
        final Path p=node.getPathInAdaptation();
        final Path tablePath=adapta.getContainerTable().getTablePath();
        
        if (MetaModel_All._Root_Node.getPathInSchema().equals(tablePath))
        {
            // Entity used for the root check and the type-name check below.
            final DmpEntity entity=DmpFactory.newEntityForRead(adapta);
            if (entity.isRoot())
            {
                // For the root record, both constraint groups and everything under them are
                // hidden. The prefix is built by adding Path.ROOT.add(...) to Path.ROOT, exactly
                // as written on these lines.
                if (p.startsWith(Path.ROOT.add(Path.ROOT.add(MetaModel_All._Root_Node._ConstraintsAdvanced)))) return true;
                if (p.startsWith(Path.ROOT.add(Path.ROOT.add(MetaModel_All._Root_Node._ConstraintsSimple)))) return true;
                // For the root record, a field under the advanced-properties prefix returns false
                // here and ends the method. Such a field is therefore never hidden by the
                // type-name or namespace checks further down.
                if (p.startsWith(Path.ROOT.add(Path.ROOT.add(MetaModel_All._Root_Node._PropertiesAdvanced)))) return false;
            }
            
            // Any Node record whose entity type has no name hides every field, including fields
            // the root checks above did not cover.
            if (entity.toType().getTypeName()==null)
            {
                return true;
            }
            
            // Reads the stored type namespace from the record and compares it with both
            // hiddenTypeNamespaces entries. URI.create parses each entry on every call and throws
            // IllegalArgumentException if a string is not a valid URI. The comparison only matches
            // if the stored value is itself a URI.
            final Object m=adapta.get(MetaModel_All._Root_Node._TypeNamespace);
            
            if (m!=null)
            {
                if (m.equals(URI.create(hiddenTypeNamespaces[0])) ||m.equals(URI.create(hiddenTypeNamespaces[1])))
                {
                    return true;
                }
            }
            
            // A Node record that passed all checks is visible, and evaluation never continues into
            // the NodeRef block.
            return false;
        }
        
        // NodeRef records hide fields only when the entity is a selection node or an association
        // node. Plain references fall through to the final false.
        if (MetaModel_All._Root_NodeRef.getPathInSchema().equals(tablePath))
        {
            final DmpEntity entity=DmpFactory.newEntityForRead(adapta);
            final boolean isSelection=entity.isSelectionNode();
            final boolean isAssociation=entity.isAssociationNode();
            
            if (isSelection || isAssociation)
            {
                // Cardinality, default value and conversion error message are hidden for selection
                // and association nodes by exact path.
                if (Path.ROOT.add(MetaModel_All._Root_NodeRef._MinOccurs).equals(p)) return true;
                if (Path.ROOT.add(MetaModel_All._Root_NodeRef._MaxOccurs).equals(p)) return true;
                if (Path.ROOT.add(MetaModel_All._Root_NodeRef._XsDefaultValue).equals(p)) return true;
                if (Path.ROOT.add(MetaModel_All._Root_NodeRef._ConversionErrorMessage).equals(p)) return true;
                
                // The advanced-constraint group is hidden by prefix. The simple-constraint group
                // is hidden only when the entity's data model is not relational, so relational
                // models keep simple constraints on these nodes.
                if (p.startsWith(Path.ROOT.add(Path.ROOT.add(MetaModel_All._Root_NodeRef._ConstraintsAdvanced)))) return true;
                if (p.startsWith(Path.ROOT.add(Path.ROOT.add(MetaModel_All._Root_NodeRef._ConstraintsSimple))) && !entity.getDataModel().isRelationalModel()) return true;
                
                // Computation and validation rules are hidden for these nodes by exact path.
                if (Path.ROOT.add(MetaModel_All._Root_NodeRef._ComputationRule).equals(p)) return true;
                if (Path.ROOT.add(MetaModel_All._Root_NodeRef._ValidationRules).equals(p)) return true;
                
                // These advanced properties are hidden for both selection and association nodes.
                if (Path.ROOT.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_History).equals(p)) return true;
                if (Path.ROOT.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdCheckNullInput).equals(p)) return true;
                if (Path.ROOT.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAccess).equals(p)) return true;
                if (Path.ROOT.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdFunction).equals(p)) return true;
                if (Path.ROOT.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_Replication).equals(p)) return true;
                if (Path.ROOT.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTransform).equals(p)) return true;
                if (Path.ROOT.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTrigger).equals(p)) return true;
                
                if (Path.ROOT.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdComparison).equals(p)) return true;
                if (Path.ROOT.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdInheritanceSpec).equals(p)) return true;
                
                
                // The association setting is hidden only for selection nodes that are not
                // association nodes. For example, an association node keeps the field and a pure
                // selection node loses it.
                if (Path.ROOT.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation).equals(p))
                {
                    if (!isAssociation) return true;
                }
                
                
                
                // The node ID is hidden only when the selection or association entity is also an
                // element.
                if (entity.isElement())
                {
                    if (Path.ROOT.add(MetaModel_All._Root_NodeRef._NodeId).equals(p)) return true;
                }
                // Association nodes additionally hide the category, select and UI-bean properties.
                // Selection-only nodes keep these three fields.
                if (isAssociation)
                {
                    if (Path.ROOT.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdCategory).equals(p)) return true;
                    if (Path.ROOT.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdSelect).equals(p)) return true;
                    if (Path.ROOT.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdUiBean).equals(p)) return true;
                }
            }
        }
        // Reached by NodeRef records with no matching path and by records of any other table.
        return false;
    }
    
    /**
     * Entity kinds for which the constraint and facet controls are never offered: the root,
     * complex entities, and the OSD_UDA, OSD_UDA_CATALOG, OSD_PASSWORD and OSD_RESOURCE types.
     * Callers that use the value-defined shortcut first still show a control that already has a
     * value.
     */
    private boolean isControlAlwaysHidden(DmpEntity entity)
    {
        if (entity.isRoot()) return true;
        if (entity.isComplex()) return true;
        if (entity.isOfType(SchemaTypeName.OSD_UDA)) return true;
        if (entity.isOfType(SchemaTypeName.OSD_UDA_CATALOG)) return true;
        if (entity.isOfType(SchemaTypeName.OSD_PASSWORD)) return true;
        if (entity.isOfType(SchemaTypeName.OSD_RESOURCE)) return true;
        
        
        return false;
    }
    /**
     * Used to check if a node holds a value in the given context.
     * Returns false when the node does not belong to the context (table occurrence or not),
     *   or when its value is null or an empty list, else it returns true.
     *
     **/
    private boolean isValueDefined(Adaptation adapta, SchemaNode node)
    {
        // A node is only considered when it belongs to the same kind of adaptation: record nodes
        // for records, other nodes for non-records. A mismatch returns false before adapta.get is
        // called.
        if (adapta.isTableOccurrence())
        {
            if (node.isTableOccurrenceNode()==false) return false;
        }
        else
        {
            if (node.isTableOccurrenceNode()==true) return false;
        }
        
        
        // Reads the current value of the field from the adaptation.
        final Object o=adapta.get(node);
        if (o==null) return false;
        // Only a List gets the emptiness test, through a raw cast. Any other non-null object
        // counts as defined, including a collection that is not a List.
        if (o instanceof List)
        {
            if (((List)o).isEmpty()) return false;
        }
        return true;
    }
    //Internal utility method to decode an obfuscated xor string.
    private static char[] toXorChars(String fn)
    {
        // Converts the input string to a character array for xorDecode. A one-character input has
        // its single character XORed with 42 here. Longer inputs are returned unchanged.
        final char[] data = fn.toCharArray();
        if (data.length < 2)
        {
            // With the later position-0 key of 40 in xorDecode, a one-character input ends up
            // XORed with 42 ^ 40 = 2 in total.
            data[0] ^= 42;
        }
        return data;
    }
    //Internal utility method to decode an obfuscated xor string.
    private static String xorDecode(char[] data)
    {
        // XORs each character in place with a key chosen by its position modulo 5: 40, 45, 109,
        // 102, then 42. The cycle repeats, so for example index 7 uses 7 % 5 = 2, which is key
        // 109. The caller's array is modified.
        for (int i = 0, dataLength = data.length; i < dataLength; i++)
        {
            switch (i % 5)
            {
                case 0:
                    data[i] ^= 40;
                    break;
                case 1:
                    data[i] ^= 45;
                    break;
                case 2:
                    data[i] ^= 109;
                    break;
                case 3:
                    data[i] ^= 102;
                    break;
                default:
                    data[i] ^= 42;
            }
        }
        // Returns the pooled canonical copy of the decoded string, so repeated decodes of the same
        // text share one String instance.
        return new String(data).intern();
    }
    
    
    
    
    
    
    
    
    
    
    
    /**
     * Bindings group: hidden when isHiddenInTableView says so, otherwise the result depends on the
     * session's advanced-mode activation.
     */
    protected final class TableBindingsRule implements AccessRule
    {
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            final SessionImpl s=(SessionImpl)session;
            // The session must be a SessionImpl, otherwise this cast throws ClassCastException.
            // The returned permission is whatever toAccessPermission_HiddenOrReadWrite yields for
            // the advanced-mode activation.
            return s.getPermissionsImpl().getGlobalActivation_advancedMode().toAccessPermission_HiddenOrReadWrite();
        }
    }
    /**
     * Rules group: same as the bindings rule, but records for built-in rules are also hidden.
     */
    protected final class TableRulesRule implements AccessRule
    {
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            // Because && short-circuits, newBOAndRuleForRead is only called on table records.
            // Non-records skip straight to the advanced-mode result.
            if (adapta.isTableOccurrence() && DmpFactory.newBOAndRuleForRead(adapta).isBuiltInRule())
            {
                return AccessPermission.getHidden();
            }
            final SessionImpl s=(SessionImpl)session;
            return s.getPermissionsImpl().getGlobalActivation_advancedMode().toAccessPermission_HiddenOrReadWrite();
        }
    }
    /**
     * The module name of a rule is hidden in every context.
     */
    protected final class TableRules_ModuleNameRule implements AccessRule
    {
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            return AccessPermission.getHidden();
        }
    }
    /**
     * Ajax components group: after the view filter, the result is the session's dedicated
     * permission for this group rather than one derived from advanced mode.
     */
    protected final class TableAjaxComponentsRule implements AccessRule
    {
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            final SessionImpl s=(SessionImpl)session;
            return s.getPermissionsImpl().getGlobalPermissionToDMA_accessToTableAjaxComponents();
        }
    }
    /**
     * Services group: same decision path as the bindings rule.
     */
    protected final class TableServicesRule implements AccessRule
    {
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            final SessionImpl s=(SessionImpl)session;
            return s.getPermissionsImpl().getGlobalActivation_advancedMode().toAccessPermission_HiddenOrReadWrite();
        }
    }
    /**
     * Advanced-properties group: only the view filter applies; otherwise it is read-write.
     */
    protected final class PropertiesAdvancedRule implements AccessRule
    {
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            return AccessPermission.getReadWrite();
        }
    }
    
    /**
     * Node-reference table field: only the view filter applies; otherwise it is read-write.
     */
    protected final class TableNodeRefRule implements AccessRule
    {
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            return AccessPermission.getReadWrite();
        }
    }
    /**
     * Node table field. On a record it is hidden for unnamed types, for types in one of three
     * namespaces and for the root type. Everywhere else it is read-write unless the view filter
     * hides it.
     */
    protected final class TableNodeRule implements AccessRule
    {
        /**
         * Three namespace strings decoded once with this class's own key cycle. They are compared
         * against the record type's namespace in getPermission.
         */
        private final static String[] nodeUris = {nodeXorDecode(toNodeXorChars("")),nodeXorDecode(toNodeXorChars("")),nodeXorDecode(toNodeXorChars(""))};
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            if (adapta.isTableOccurrence())
            {
                final DmpType type=DmpFactory.newTypeForRead(adapta);
                // A type without a name is hidden before the namespace is read.
                if (type.getTypeName()==null) return AccessPermission.getHidden();
                final URI namespace = type.getNamespace();
                // A null namespace skips the comparison, so a named type with no namespace can
                // still become read-write.
                if (namespace != null)
                {
                    // Matching any of the three entries hides the field. The check order 1, 2, 0
                    // does not change the result.
                    if (namespace.equals(URI.create(nodeUris[1]))
                            || namespace.equals(URI.create(nodeUris[2]))
                            || namespace.equals(URI.create(nodeUris[0])))
                    {
                        return AccessPermission.getHidden();
                    }
                }
                // The root type is hidden even when its namespace matched none of the entries.
                if (type.isRoot()) return AccessPermission.getHidden(); // the node root
            }
            return AccessPermission.getReadWrite();
        }
        
        //Internal utility method to decode an obfuscated xor string.
        private static char[] toNodeXorChars(String fn)
        {
            // Same scheme as toXorChars but with its own key: a one-character input is XORed with
            // 0x3f (63).
            final char[] data = fn.toCharArray();
            if (data.length < 2)
            {
                // Combined with position-0 key 59 in nodeXorDecode, a one-character input is XORed
                // with 63 ^ 59 = 4 in total.
                data[0] ^= 0x3f;
            }
            return data;
        }
        //Internal utility method to decode an obfuscated xor string.
        private static String nodeXorDecode(char[] data)
        {
            // In-place XOR with keys cycling by position modulo 5: 59, 6, 9, 80, then 63. For
            // example, index 6 uses 6 % 5 = 1, which is key 6.
            for (int i = 0, dataLength = data.length; i < dataLength; i++)
            {
                switch (i % 5)
                {
                    case 0:
                        data[i] ^= 59;
                        break;
                    case 1:
                        data[i] ^= 6;
                        break;
                    case 2:
                        data[i] ^= 9;
                        break;
                    case 3:
                        data[i] ^= 80;
                        break;
                    default:
                        data[i] ^= 63;
                }
            }
            return new String(data).intern();
        }
    }
    
    /**
     * Default rule. It hides what isHiddenInTableView hides, makes the root record's TypeName and
     * NodeCategory read-only through isAlwaysReadOnly, and leaves everything else read-write.
     */
    protected final class _noRule implements AccessRule
    {
        
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            if (isAlwaysReadOnly(adapta, node))
            {
                return AccessPermission.getReadOnly();
            }
            return AccessPermission.getReadWrite();
        }
    }
    /**
     * Base type field. It never consults isHiddenInTableView and is never writable. On a record it
     * is hidden for non-simple types and for types with an external base type; otherwise, and on
     * every non-record, it is read-only.
     */
    protected final class BaseTypeRule implements AccessRule
    {
        
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (adapta.isTableOccurrence())
            {
                final DmpType type = DmpFactory.newTypeForRead(adapta);
                if (!type.isSimple()) return AccessPermission.getHidden();
                final String ext = type.getExternalBaseType();
                // StringUtils.isEmpty treats the external base type as absent when it is empty, so
                // only a type with a real external base type hides this field.
                if (!StringUtils.isEmpty(ext))
                {
                    return AccessPermission.getHidden();
                }
                
                return AccessPermission.getReadOnly();
            }
            return AccessPermission.getReadOnly();
        }
    }
    /**
     * External base type field, the counterpart of BaseTypeRule. On a record it is read-only only
     * for a simple type with no base type ID. On non-records it is hidden.
     */
    protected final class ExternalBaseTypeRule implements AccessRule
    {
        
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            if (adapta.isTableOccurrence())
            {
                final DmpType type = DmpFactory.newTypeForRead(adapta);
                if (!type.isSimple()) return AccessPermission.getHidden();
                final String base = type.getBaseTypeID();
                // For a simple type with both IDs empty, both this field and the base type field
                // are read-only. With a base type ID set, this field is hidden and the base type
                // field stays read-only.
                if (!StringUtils.isEmpty(base))
                {
                    return AccessPermission.getHidden();
                }
                
                return AccessPermission.getReadOnly();
            }
            return AccessPermission.getHidden();
        }
    }
    
    /**
     * Container field. It is read-only on records whose element has a named container type, and
     * read-write on non-records.
     */
    protected final class ContainerRule implements AccessRule
    {
        
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            if (adapta.isTableOccurrence())
            {
                final DmpElement element = DmpFactory.newElementForRead(adapta);
                // The root element has no container to show, so the field is hidden before
                // getContainer is called.
                if (element.isRoot()) return AccessPermission.getHidden();
                final DmpType container = element.getContainer();
                
                // A missing container and an anonymous container type both hide the field, because
                // there is no named type to display.
                if (container == null) return AccessPermission.getHidden();
                if (container.isAnonymousType()) return AccessPermission.getHidden();
                
                return AccessPermission.getReadOnly();
            }
            return AccessPermission.getReadWrite();
        }
    }
    /**
     * Conversion error message field. On records it is hidden for the root, complex entities, and
     * password and UDA types, unless a message is already stored.
     */
    protected final class ConvertionErrorMessageRule implements AccessRule
    {
        
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            if (adapta.isTableOccurrence())
            {
                
                // Value-defined shortcut: a message that is already stored stays read-write even
                // on entity kinds that the checks below would hide.
                if (isValueDefined(adapta, node)) return AccessPermission.getReadWrite();
                
                final DmpEntity entity=DmpFactory.newEntityForRead(adapta);
                if (entity.isRoot()) return AccessPermission.getHidden();
                if (entity.isComplex()) return AccessPermission.getHidden();
                if (entity.isOfType(SchemaTypeName.OSD_PASSWORD)) return AccessPermission.getHidden(); //reject pwd
                if (entity.isOfType(SchemaTypeName.OSD_UDA_CATALOG)) return AccessPermission.getHidden();
                if (entity.isOfType(SchemaTypeName.OSD_UDA)) return AccessPermission.getHidden();
                
            }
            return AccessPermission.getReadWrite();
        }
    }
    /**
     * Default value field. It uses the same shortcut and exclusions as the conversion error
     * message rule, and also hides the field on type records.
     */
    protected final class DefaultValueRule implements AccessRule
    {
        
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            if (adapta.isTableOccurrence())
            {
                if (isValueDefined(adapta, node)) return AccessPermission.getReadWrite();
                
                final DmpEntity entity=DmpFactory.newEntityForRead(adapta);
                
                // Types are excluded first, so only elements can get a default value through this
                // rule.
                if (entity.isType()) return AccessPermission.getHidden();
                if (entity.isComplex()) return AccessPermission.getHidden();
                if (entity.isRoot()) return AccessPermission.getHidden();
                if (entity.isOfType(SchemaTypeName.OSD_PASSWORD)) return AccessPermission.getHidden(); //reject pwd
                if (entity.isOfType(SchemaTypeName.OSD_UDA_CATALOG)) return AccessPermission.getHidden();
                if (entity.isOfType(SchemaTypeName.OSD_UDA)) return AccessPermission.getHidden();
                
            }
            return AccessPermission.getReadWrite();
        }
    }
    /**
     * The flag disabling the minimum-occurrence check is hidden everywhere.
     */
    protected final class DisableMinOccursCheckRule implements AccessRule
    {
        
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            return AccessPermission.getHidden();
        }
    }
    /**
     * Documentation field: only the view filter applies.
     */
    protected final class DocumentationRule implements AccessRule
    {
        
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            return AccessPermission.getReadWrite();
        }
    }
    /**
     * Element name: read-only on records and read-write elsewhere, so a name can only be set
     * outside a record.
     */
    protected final class ElementNameRule implements AccessRule
    {
        
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            if (adapta.isTableOccurrence())
            {
                return AccessPermission.getReadOnly();
            }
            return AccessPermission.getReadWrite();
        }
    }
    /**
     * Information field: hidden when advanced mode is disabled, otherwise read-write.
     */
    protected final class InformationRule implements AccessRule
    {
        
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            final SessionImpl s=(SessionImpl)session;
            if (s.getPermissionsImpl().getGlobalActivation_advancedMode().isDisabled()) return AccessPermission.getHidden();
            return AccessPermission.getReadWrite();
        }
    }
    /**
     * Maximum occurrences. It bypasses isHiddenInTableView and decides by entity kind, the
     * selection node's max facet and the relational flag. Records that fall through, and
     * non-records, then reach the schema-path check at the end.
     */
    protected final class MaxOccursRule implements AccessRule
    {
        
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (adapta.isTableOccurrence())
            {
                final DmpEntity entity=DmpFactory.newEntityForRead(adapta);
                // Types never show max occurrences.
                if (entity.isType()) return AccessPermission.getHidden();
                // Computed once and used for the root branch and the relational branch below.
                final boolean isValueDefined=isValueDefined(adapta, node);
                // The root record shows the field only when a value is already stored.
                if (entity.isRoot())
                {
                    if (isValueDefined)
                    {
                        return AccessPermission.getReadWrite();
                    }
                    return AccessPermission.getHidden();
                }
                // Tables always keep max occurrences editable.
                if (entity.isTable()) return AccessPermission.getReadWrite();
                final DmpElement e=entity.toElement();
                
                // For a selection node, a missing facet or a null facet value keeps the field
                // read-write, and a blank value hides it. For example, "  " trims to "" and is
                // hidden, while "5" falls through to the relational check.
                if (e.isSelectionNode())
                {
                    final FacetBean max=e.getMaxOccurs();
                    if (max==null) return AccessPermission.getReadWrite();
                    if (max.getValue()==null) return AccessPermission.getReadWrite();
                    if ("".equals(max.getValue().trim())) return AccessPermission.getHidden();
                }
                
                // In a relational model, an element under a table keeps the field only when a
                // value is already stored. The model is read from the record's container.
                if (DmpFactory.newModelForRead(adapta.getContainer()).isRelationalModel())
                {
                    if (entity.isUnderTable())
                    {
                        if (isValueDefined)
                        {
                            return AccessPermission.getReadWrite();
                        }
                        return AccessPermission.getHidden();
                    }
                }
            }
            // Any field whose schema path starts with the root plus the Node table path is hidden,
            // whether or not the adaptation is a record.
            if (node.getPathInSchema().startsWith(Path.ROOT.add(MetaModel_All._Root_Node.getPathInSchema())))
            {
                return AccessPermission.getHidden();
            }
            return AccessPermission.getReadWrite();
        }
        
    }
    /**
     * Extension setting: hidden when advanced mode is disabled.
     */
    protected final class ModelConfiguration_ExtensionRule implements AccessRule
    {
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            final SessionImpl s=(SessionImpl)session;
            if (s.getPermissionsImpl().getGlobalActivation_advancedMode().isDisabled()) return AccessPermission.getHidden();
            return AccessPermission.getReadWrite();
        }
    }
    /**
     * Inheritance setting: hidden in relational models. The model is built from adapta itself
     * here, not from its container.
     */
    protected final class ModelConfiguration_InheritanceRule implements AccessRule
    {
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            
            if (DmpFactory.newModelForRead(adapta).isRelationalModel()) return AccessPermission.getHidden();
            return AccessPermission.getReadWrite();

        }
    }
    
    /**
     * Location sources: hidden when advanced mode is disabled.
     */
    protected final class ModelConfiguration_LocationSourcesRule implements AccessRule
    {
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            final SessionImpl s=(SessionImpl)session;
            if (s.getPermissionsImpl().getGlobalActivation_advancedMode().isDisabled()) return AccessPermission.getHidden();
            return AccessPermission.getReadWrite();

        }
    }
    
    /**
     * Path in module: hidden when advanced mode is disabled.
     */
    protected final class ModelConfiguration_PathInModuleRule implements AccessRule
    {
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            final SessionImpl s=(SessionImpl)session;
            if (s.getPermissionsImpl().getGlobalActivation_advancedMode().isDisabled()) return AccessPermission.getHidden();
            return AccessPermission.getReadWrite();

        }
    }
    /**
     * Module name of the model configuration: hidden when advanced mode is disabled, unlike
     * TableRules_ModuleNameRule, which always hides.
     */
    protected final class ModelConfiguration_ModuleNameRule implements AccessRule
    {
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            final SessionImpl s=(SessionImpl)session;
            if (s.getPermissionsImpl().getGlobalActivation_advancedMode().isDisabled()) return AccessPermission.getHidden();
            return AccessPermission.getReadWrite();

        }
    }
    /**
     * Relational mode flag. It is never writable: read-only once a value is stored and hidden
     * while it is null.
     */
    protected final class ModelConfiguration_RelationalModeRule implements AccessRule
    {
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            final SessionImpl s=(SessionImpl)session;
            if (s.getPermissionsImpl().getGlobalActivation_advancedMode().isDisabled()) return AccessPermission.getHidden();
            final Object o=adapta.get(MetaModel_All._Root_Schema_RelationMode);
            if (o==null) return AccessPermission.getHidden();
            return AccessPermission.getReadOnly();

        }
    }
    /**
     * Model configuration group: after the view filter, the result follows the advanced-mode
     * activation, as in the bindings rule.
     */
    protected final class ModelConfigurationRule implements AccessRule
    {
        
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            
            final SessionImpl s=(SessionImpl)session;
            return s.getPermissionsImpl().getGlobalActivation_advancedMode().toAccessPermission_HiddenOrReadWrite();
        }
    }
    /**
     * Minimum occurrences. Like MaxOccursRule it bypasses the view filter, but the root is hidden
     * unconditionally and there is no relational-model step.
     */
    protected final class MinOccursRule implements AccessRule
    {
        
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            
            if (adapta.isTableOccurrence())
            {
                final DmpEntity entity=DmpFactory.newEntityForRead(adapta);
                
                if (entity.isType()) return AccessPermission.getHidden();
                // toElement is only reached after types are excluded, so the entity here is an
                // element.
                final DmpElement e=entity.toElement();
                
                if (e.isRoot()) return AccessPermission.getHidden();
                                    
                // The selection-node facet is handled as in MaxOccursRule: a missing facet or null
                // value makes it read-write, a blank value hides it, and anything else falls
                // through to the path check.
                if (e.isSelectionNode())
                {
                    final FacetBean min=e.getMinOccurs();
                    if (min==null) return AccessPermission.getReadWrite();
                    if (min.getValue()==null) return AccessPermission.getReadWrite();
                    if ("".equals(min.getValue().trim())) return AccessPermission.getHidden();
                }
            }
            // Hidden for fields whose schema path starts with the root plus the Node table path,
            // for records that fall through and for non-records alike.
            if (node.getPathInSchema().startsWith(Path.ROOT.add(MetaModel_All._Root_Node.getPathInSchema())))
            {
                return AccessPermission.getHidden();
            }
            return AccessPermission.getReadWrite();
        }
    }
    /**
     * Node category is hidden in every context.
     */
    protected final class NodeCategoryRule implements AccessRule
    {
        
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            return AccessPermission.getHidden();
        }
    }
    
    /**
     * Node ID. On records it is never writable: hidden when an external type is set or for complex
     * elements not using a named type, and read-only otherwise. Non-records get read-write.
     */
    protected final class NodeIdRule implements AccessRule
    {
        
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            
            if (adapta.isTableOccurrence())
            {
                final DmpElement e = DmpFactory.newElementForRead(adapta);
                // An element with an external type hides its node ID. ExternalTypeRule does the
                // reverse, so at most one of the two fields shows when either is set.
                if (!StringUtils.isEmpty(e.getExternalType())) return AccessPermission.getHidden();
                
                // An empty node ID is still shown read-only, before the simple or complex checks
                // run.
                if (StringUtils.isEmpty(e.getNodeId())) return AccessPermission.getReadOnly();
                
                if (e.isSimple()) return AccessPermission.getReadOnly();
                
                // For a complex element, only one that uses a named complex type shows its node
                // ID.
                if (!e.isUsingComplexNamedType()) return AccessPermission.getHidden();
                return AccessPermission.getReadOnly();
            }
            
            return AccessPermission.getReadWrite();
        }
    }
    /**
     * External type field. It skips the view filter. On records it is hidden when the element has
     * a node ID and read-only otherwise; non-records get read-write.
     */
    protected final class ExternalTypeRule implements AccessRule
    {
        
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            
            if (adapta.isTableOccurrence())
            {
                final DmpElement e = DmpFactory.newElementForRead(adapta);
                if (!StringUtils.isEmpty(e.getNodeId())) return AccessPermission.getHidden();
                return AccessPermission.getReadOnly();
            }
            return AccessPermission.getReadWrite();
        }
    }
    /**
     * Path field. It is never writable: hidden by the view filter, when advanced mode is disabled,
     * or on the root record, and read-only otherwise.
     */
    protected final class PathRule implements AccessRule
    {
        
        
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
              final SessionImpl s=(SessionImpl)session;
              if (s.getPermissionsImpl().getGlobalActivation_advancedMode().isDisabled())
              {
                  return AccessPermission.getHidden();
              }
            
            if (adapta.isTableOccurrence())
            {
                final DmpEntity entity = DmpFactory.newEntityForRead(adapta);
                if (entity.isRoot())
                {
                    return AccessPermission.getHidden();
                }
            }
            return AccessPermission.getReadOnly();
        }
    }
    /**
     * Type namespace field. Unlike most rules, it branches on isRootAdaptation rather than
     * isTableOccurrence. For a non-root adaptation it is read-only only for one of three
     * namespaces and hidden otherwise.
     */
    protected final class TypeNamespaceRule implements AccessRule
    {
        
        /**
         * Three namespace strings decoded once with this class's own XOR key cycle. They are
         * compared against the type namespace in getPermission.
         */
        private final static String[] namespaceUris = {namespaceXorDecode(toNamespaceXorChars("")),namespaceXorDecode(toNamespaceXorChars("")),namespaceXorDecode(toNamespaceXorChars(""))};
        
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            if (!adapta.isRootAdaptation())
            {
                final DmpType type = DmpFactory.newTypeForRead(adapta);
                final URI namespace = type.getNamespace();
                // A type with no namespace hides the field, so URI comparison only runs on a
                // non-null namespace.
                if (namespace == null) return AccessPermission.getHidden();
                if (namespace.equals(URI.create(namespaceUris[1]))) return AccessPermission.getReadOnly();
                if (namespace.equals(URI.create(namespaceUris[2]))) return AccessPermission.getReadOnly();
                if (namespace.equals(URI.create(namespaceUris[0]))) return AccessPermission.getReadOnly();
                return AccessPermission.getHidden();
            }
            // The root adaptation always gets read-only after the view filter.
            return AccessPermission.getReadOnly();
        }
        
        //Internal utility method to decode an obfuscated xor string.
        private static char[] toNamespaceXorChars(String fn)
        {
            // Same scheme as toXorChars with key 0x14 (20) for a one-character input. Longer
            // inputs are returned unchanged.
            final char[] data = fn.toCharArray();
            if (data.length < 2)
            {
                // With position-0 key 42 in namespaceXorDecode, a one-character input is XORed
                // with 20 ^ 42 = 62 in total.
                data[0] ^= 0x14;
            }
            return data;
        }
        //Internal utility method to decode an obfuscated xor string.
        private static String namespaceXorDecode(char[] data)
        {
            // In-place XOR with keys cycling by position modulo 5: 42, 116, 27, 82, then 20. For
            // example, index 9 uses 9 % 5 = 4, which is key 20.
            for (int i = 0, dataLength = data.length; i < dataLength; i++)
            {
                switch (i % 5)
                {
                    case 0:
                        data[i] ^= 42;
                        break;
                    case 1:
                        data[i] ^= 116;
                        break;
                    case 2:
                        data[i] ^= 27;
                        break;
                    case 3:
                        data[i] ^= 82;
                        break;
                    default:
                        data[i] ^= 20;
                }
            }
            return new String(data).intern();
        }
    }
    /**
     * Type name: read-only unless the view filter hides it, so it cannot be edited through this
     * rule.
     */
    protected final class TypeNameRule implements AccessRule
    {
        
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            return AccessPermission.getReadOnly();
        }
    }
    /**
     * UUID field: hidden in every context.
     */
    protected final class UUIDRule implements AccessRule
    {
        
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            return AccessPermission.getHidden();
        }
    }
    
    /**
     * Validation rules field. It is only shown on non-root records. It is read-write when rules
     * already exist, for table entities, and for elements under a table that are not excluded by
     * isControlAlwaysHidden.
     */
    protected final class ValidationRulesRule implements AccessRule
    {
        // Flags read by the control flow; the default values select the normal flow.
        public static int flag;
        public static int flowCounter;

        
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            
            // Non-records are hidden before an element is created from the adaptation.
            if (adapta.isTableOccurrence()==false)
            {
                return AccessPermission.getHidden();
            }
            
            
            final DmpElement e = DmpFactory.newElementForRead(adapta);
            if(e.isRoot()) return AccessPermission.getHidden();
           
            // Existing non-empty validation rules keep the field read-write before the navigation
            // checks below. The null test guards the isEmpty call.
            if (e.getValidationRules()!=null)
            {
                if  (!e.getValidationRules().isEmpty())
                {
                    return AccessPermission.getReadWrite();
                }
            }
            // Navigation entity for the element. A null result hides the field, a table is
            // read-write, and anything not under a table is hidden.
            final DntEntity en=DntHelper.getElementEntity(e);
            
            if (en==null) return AccessPermission.getHidden();
            if (en.isTable()) return AccessPermission.getReadWrite();
            if (!DntHelper.isUnderTable(en)) return AccessPermission.getHidden();
            

            // A persistence entity is created for the final exclusions: root, complex, UDA,
            // password and resource types.
            final DmpEntity entity=DmpFactory.newEntityForRead(adapta);
            if (isControlAlwaysHidden(entity)) return AccessPermission.getHidden();
                        
            return AccessPermission.getReadWrite();
        }
        public static int checkCount=0;
    }
    /**
     * Resource facet. On records it is read-write when already set; otherwise it requires advanced
     * mode and a simple entity of type OSD_RESOURCE. Non-records get read-write.
     */
    protected final class FacetOResourceRule implements AccessRule
    {
        
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            
            if (adapta.isTableOccurrence()==false)
            {
                return AccessPermission.getReadWrite();
            }
            
            if (isValueDefined(adapta, node))
            {
                return AccessPermission.getReadWrite();
            }

            final SessionImpl s=(SessionImpl)session;
            if (s.getPermissionsImpl().getGlobalActivation_advancedMode().isDisabled())
            {
                return AccessPermission.getHidden();
            }
            
            final DmpEntity entity=DmpFactory.newEntityForRead(adapta);
            // Only simple resource-typed entities get this facet, while isControlAlwaysHidden
            // hides the other facet controls for OSD_RESOURCE.
            if (!entity.isSimple())
            {
                return AccessPermission.getHidden();
            }
            if (!entity.isOfType(SchemaTypeName.OSD_RESOURCE))
            {
                return AccessPermission.getHidden();
            }

            return AccessPermission.getReadWrite();
        }
    }
    
    /**
     * Module name of the resource facet: hidden in every context.
     */
    protected final class Facet_OResource_moduleName_Rule implements AccessRule
    {
        
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            return AccessPermission.getHidden();
        }
    }
    
    
    
    /**
     * Nomenclature path. On a record it is shown only when a value is already stored, so it can
     * never be newly set there. Non-records get read-write.
     */
    protected final class FacetConstraintNomenclaturePathRule implements AccessRule
    {
        
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            if (adapta.isTableOccurrence()==false)
            {
                return AccessPermission.getReadWrite();
            }
            if (isValueDefined(adapta, node))
            {
                return AccessPermission.getReadWrite();
            }
            return AccessPermission.getHidden();
        }
    }
    /**
     * Enumeration path. On records it is read-write when set; otherwise it is hidden in relational
     * models and for entity kinds from isControlAlwaysHidden.
     */
    protected final class FacetConstraintEnumerationPathRule implements AccessRule
    {
        
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            if (adapta.isTableOccurrence()==false)
            {
                return AccessPermission.getReadWrite();
            }
            if (isValueDefined(adapta, node))
            {
                return AccessPermission.getReadWrite();
            }
            final DmpEntity entity=DmpFactory.newEntityForRead(adapta);
            if (entity.getDataModel().isRelationalModel())
            {
               return AccessPermission.getHidden();
            }
            if (isControlAlwaysHidden(entity)) return AccessPermission.getHidden();
            return AccessPermission.getReadWrite();
        }
    }
    
    /**
     * Nomenclature constraint. It requires advanced mode. On records it is only offered for simple
     * entities that already have a nomenclature constraint, with no value-defined shortcut.
     */
    protected final class FacetConstraintNomenclatureRule implements AccessRule
    {
        
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            
            final SessionImpl s=(SessionImpl)session;
            if (s.getPermissionsImpl().getGlobalActivation_advancedMode().isDisabled())
            {
                return AccessPermission.getHidden();
            }
              
            if (adapta.isTableOccurrence()==false)
            {
                return AccessPermission.getReadWrite();
            }
            
            final DmpEntity entity=DmpFactory.newEntityForRead(adapta);
            if (!entity.isSimple())
            {
                return AccessPermission.getHidden();
            }
            // A null nomenclature constraint on the entity hides the field, even though the entity
            // is simple.
            if (entity.getConstraintNomenclature()==null) return AccessPermission.getHidden();
            
            
            if (isControlAlwaysHidden(entity)) return AccessPermission.getHidden();
            return AccessPermission.getReadWrite();
        }
    }
    
    /**
     * Enumeration constraint. It requires advanced mode, then applies the value-defined shortcut
     * and the isControlAlwaysHidden exclusions on records.
     */
    protected final class FacetConstraintEnumerationRule implements AccessRule
    {
        
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            
            final SessionImpl s=(SessionImpl)session;
            if (s.getPermissionsImpl().getGlobalActivation_advancedMode().isDisabled())
            {
                return AccessPermission.getHidden();
            }
            
            
            if (adapta.isTableOccurrence()==false)
            {
                return AccessPermission.getReadWrite();
            }
            
            if (isValueDefined(adapta, node))
            {
                return AccessPermission.getReadWrite();
            }
            final DmpEntity entity=DmpFactory.newEntityForRead(adapta);
            if(isControlAlwaysHidden(entity)) return AccessPermission.getHidden();
            return AccessPermission.getReadWrite();
        }
    }
    
    /**
     * Constraint on table. It is hidden on non-records and when advanced mode is disabled. On
     * records without a stored value, it is read-write only for table entities in non-relational
     * models.
     */
    protected final class FacetConstraintOnTableRule implements AccessRule
    {
        
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            
            final SessionImpl s=(SessionImpl)session;
            if (s.getPermissionsImpl().getGlobalActivation_advancedMode().isDisabled())
            {
                return AccessPermission.getHidden();
            }
            
            
            if (adapta.isTableOccurrence()==false)
            {
                return AccessPermission.getHidden();
            }
            
            
            
            // A stored value keeps the field read-write even in a relational model or on a
            // non-table entity.
            if (isValueDefined(adapta, node))
            {
                return AccessPermission.getReadWrite();
            }
            
            final DmpEntity entity=DmpFactory.newEntityForRead(adapta);
            if (entity.getDataModel().isRelationalModel())
            {
               return AccessPermission.getHidden();
            }
            final boolean b=entity.isTable();
            if (!b) return AccessPermission.getHidden();
            return AccessPermission.getReadWrite();
        }
    }

    /**
     * Generic constraint field. It requires advanced mode, is read-write on non-records, and on
     * records without a value it is hidden only for the isControlAlwaysHidden kinds.
     */
    protected final class FacetConstraintRule implements AccessRule
    {
        
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            final SessionImpl s=(SessionImpl)session;
            if (s.getPermissionsImpl().getGlobalActivation_advancedMode().isDisabled())
            {
                return AccessPermission.getHidden();
            }
            
            if (adapta.isTableOccurrence()==false)
            {
                return AccessPermission.getReadWrite();
            }
            
            if (isValueDefined(adapta, node))
            {
                return AccessPermission.getReadWrite();
            }
            
            final DmpEntity entity=DmpFactory.newEntityForRead(adapta);
            if (isControlAlwaysHidden(entity)) return AccessPermission.getHidden();
            return AccessPermission.getReadWrite();
        }
    }
    
    
    
    /**
     * Excluded segment facet. Without a stored value it is hidden for the isControlAlwaysHidden
     * kinds and for xs:boolean.
     */
    protected final class FacetExcludeSegmentRule implements AccessRule
    {
        
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            if (adapta.isTableOccurrence()==false)
            {
                return AccessPermission.getReadWrite();
            }
            
            if (isValueDefined(adapta, node))
            {
                return AccessPermission.getReadWrite();
            }
            
            final DmpEntity entity=DmpFactory.newEntityForRead(adapta);
            if (isControlAlwaysHidden(entity)) return AccessPermission.getHidden();
            if (entity.isOfType(SchemaTypeName.XS_BOOLEAN)) return AccessPermission.getHidden();
            return AccessPermission.getReadWrite();
        }
    }
    /**
     * Excluded values facet: same decision path as the excluded segment facet.
     */
    protected final class FacetExcludeValuesRule implements AccessRule
    {
        
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            if (adapta.isTableOccurrence()==false)
            {
                return AccessPermission.getReadWrite();
            }
            
            if (isValueDefined(adapta, node))
            {
                return AccessPermission.getReadWrite();
            }
            
            final DmpEntity entity=DmpFactory.newEntityForRead(adapta);
            if (isControlAlwaysHidden(entity)) return AccessPermission.getHidden();
            if (entity.isOfType(SchemaTypeName.XS_BOOLEAN)) return AccessPermission.getHidden();
            
            return AccessPermission.getReadWrite();
        }
    }
    
    /**
     * Dynamic min/max value facet. Without a stored value it is hidden for string types, string
     * subtypes, booleans, anyURI and the isControlAlwaysHidden kinds, leaving it for other simple
     * types.
     */
    protected final class FacetMinMaxValueDynamicRule implements AccessRule
    {
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            if (adapta.isTableOccurrence()==false)
            {
                return AccessPermission.getReadWrite();
            }
            
            if (isValueDefined(adapta, node))
            {
                return AccessPermission.getReadWrite();
            }
            final DmpEntity entity=DmpFactory.newEntityForRead(adapta);
            
            if (isControlAlwaysHidden(entity)) return AccessPermission.getHidden();
            if (entity.isSubTypeString()) return AccessPermission.getHidden();
            if (entity.isOfType(SchemaTypeName.XS_BOOLEAN)) return AccessPermission.getHidden();
            if (entity.isOfType(SchemaTypeName.XS_ANY_URI)) return AccessPermission.getHidden();
            
            
            return AccessPermission.getReadWrite();
        }
    }
    
    /**
     * Table reference facet. It skips the view filter. On records it is read-write when set, or
     * for simple non-selection entities whose schema type name equals XS_STRING; otherwise it is
     * hidden.
     */
    protected final class FacetTableRefRule implements AccessRule
    {
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (adapta.isTableOccurrence())
            {
                if (isValueDefined(adapta, node)) return AccessPermission.getReadWrite();
                
                final DmpEntity entity=DmpFactory.newEntityForRead(adapta);
                if (!entity.isSimple()) return AccessPermission.getHidden();
                if (entity.isSelectionNode()) return AccessPermission.getHidden();
                
                final SchemaTypeName type = entity.getSchemaTypeName();
                if (SchemaTypeName.XS_STRING.equals(type)) return AccessPermission.getReadWrite();
                return AccessPermission.getHidden();
            }
            // Non-records under the Node table's schema path are hidden, and other non-records are
            // read-write.
            if (node.getPathInSchema().startsWith(Path.ROOT.add(MetaModel_All._Root_Node.getPathInSchema())))
            {
                return AccessPermission.getHidden();
            }
            return AccessPermission.getReadWrite();
        }
    }
    /**
     * Enumeration facet. Without a stored value it is hidden for the isControlAlwaysHidden kinds
     * and for selection nodes.
     */
    protected final class FacetXsEnumerationRule implements AccessRule
    {
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            if (adapta.isTableOccurrence()==false)
            {
                return AccessPermission.getReadWrite();
            }
            
            if (isValueDefined(adapta, node))
            {
                return AccessPermission.getReadWrite();
            }
            
            final DmpEntity entity=DmpFactory.newEntityForRead(adapta);
            
            if (isControlAlwaysHidden(entity)) return AccessPermission.getHidden();
            if (entity.isSelectionNode()) return AccessPermission.getHidden();
            
            return AccessPermission.getReadWrite();
        }
    }
    
    /**
     * Total digits facet. It is hidden on non-records. Without a stored value it is offered only
     * for decimal, int and integer types.
     */
    protected final class FacetXsTotalDigitRule implements AccessRule
    {
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            if (adapta.isTableOccurrence()==false)
            {
                return AccessPermission.getHidden();
            }
            
            if (isValueDefined(adapta, node))
            {
                return AccessPermission.getReadWrite();
            }
            
            final DmpEntity entity=DmpFactory.newEntityForRead(adapta);
            if (isControlAlwaysHidden(entity)) return AccessPermission.getHidden();
            
            
            
            if (entity.isOfType(SchemaTypeName.XS_DECIMAL)) return AccessPermission.getReadWrite();
            if (entity.isOfType(SchemaTypeName.XS_INT)) return AccessPermission.getReadWrite();
            if (entity.isOfType(SchemaTypeName.XS_INTEGER)) return AccessPermission.getReadWrite();
            
            return AccessPermission.getHidden();
        }
    }
    
    /**
     * Fraction digits facet: decimal only. For example, xs:int can get total digits but its
     * fraction digits field stays hidden unless already set.
     */
    protected final class FacetXsFractionDigitRule implements AccessRule
    {
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            if (adapta.isTableOccurrence()==false)
            {
                return AccessPermission.getHidden();
            }
            
            if (isValueDefined(adapta, node))
            {
                return AccessPermission.getReadWrite();
            }
            
            final DmpEntity entity=DmpFactory.newEntityForRead(adapta);
            if (isControlAlwaysHidden(entity)) return AccessPermission.getHidden();
            
            if (entity.isOfType(SchemaTypeName.XS_DECIMAL)) return AccessPermission.getReadWrite();
            
            return AccessPermission.getHidden();
        }
    }
    
    /**
     * Pattern facet. Without a stored value it is hidden for the isControlAlwaysHidden kinds and
     * for selection nodes.
     */
    protected final class FacetXsPatternRule implements AccessRule
    {
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            if (adapta.isTableOccurrence()==false)
            {
                return AccessPermission.getReadWrite();
            }
            
            if (isValueDefined(adapta, node))
            {
                return AccessPermission.getReadWrite();
            }
            
            final DmpEntity entity=DmpFactory.newEntityForRead(adapta);
            if (isControlAlwaysHidden(entity)) return AccessPermission.getHidden();
            
            if (entity.isSelectionNode()) return AccessPermission.getHidden();
            return AccessPermission.getReadWrite();
            
        }
    }
    
    /**
     * Min/max boundary facet. Without a stored value it is hidden for string, string subtypes,
     * anyURI, xs:name and boolean. It is the counterpart of the length rule: xs:decimal gets
     * boundaries, while xs:string gets lengths.
     */
    protected final class FacetXsMinMaxBoundaryRule implements AccessRule
    {
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            if (adapta.isTableOccurrence()==false)
            {
                return AccessPermission.getReadWrite();
            }
            
            
            if (isValueDefined(adapta, node))
            {
                return AccessPermission.getReadWrite();
            }
            
            final DmpEntity entity=DmpFactory.newEntityForRead(adapta);
            if (isControlAlwaysHidden(entity)) return AccessPermission.getHidden();
            
            if (entity.isOfType(SchemaTypeName.XS_STRING)) return AccessPermission.getHidden();
            
            if (entity.isSubTypeString()) return AccessPermission.getHidden();
            
            if (entity.isOfType(SchemaTypeName.XS_ANY_URI)) return AccessPermission.getHidden();
            if (entity.isOfType(SchemaTypeName.XS_NAME)) return AccessPermission.getHidden();
            if (entity.isOfType(SchemaTypeName.XS_BOOLEAN)) return AccessPermission.getHidden();
            return AccessPermission.getReadWrite();
        }
    }
    /**
     * Min/max length facet. It skips the view filter. On records without a value it is read-write
     * only for string, string subtypes, anyURI and xs:name, excluding selection nodes and
     * OSD_LOCALE; non-records follow the Node-path check.
     */
    protected final class FacetXsMinMaxLengthRule implements AccessRule
    {
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (adapta.isTableOccurrence())
            {
                if (isValueDefined(adapta, node)) return AccessPermission.getReadWrite();
                
                final DmpEntity entity=DmpFactory.newEntityForRead(adapta);
                if (isControlAlwaysHidden(entity)) return AccessPermission.getHidden();
                if (entity.isSelectionNode()) return AccessPermission.getHidden();
                // Locale values are excluded before the string test, so a locale is hidden even if
                // it counts as a string subtype.
                if (entity.isOfType(SchemaTypeName.OSD_LOCALE)) return AccessPermission.getHidden();
                
                if (entity.isOfType(SchemaTypeName.XS_STRING) || entity.isSubTypeString()) return AccessPermission.getReadWrite();
                
                
                if (entity.isOfType(SchemaTypeName.XS_ANY_URI)) return AccessPermission.getReadWrite();
                if (entity.isOfType(SchemaTypeName.XS_NAME)) return AccessPermission.getReadWrite();
                return AccessPermission.getHidden();
            }
            if (node.getPathInSchema().startsWith(Path.ROOT.add(MetaModel_All._Root_Node.getPathInSchema())))
            {
                return AccessPermission.getHidden();
            }
            return AccessPermission.getReadWrite();
        }
    }
    /**
     * Simple-constraint group: read-write unless the view filter hides it or a record's entity is
     * of an isControlAlwaysHidden kind.
     */
    protected final class ConstraintSimpleRule implements AccessRule
    {
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            if (adapta.isTableOccurrence())
            {
                final DmpEntity entity=DmpFactory.newEntityForRead(adapta);
                if (isControlAlwaysHidden(entity)) return AccessPermission.getHidden();
            }
            return AccessPermission.getReadWrite();
        }
    }
    /**
     * Advanced-constraint group. It is read-write only on records whose entity passes the
     * exclusions and is simple or a table. Non-records and all other entities are hidden.
     */
    protected final class ConstraintAdvancedRule implements AccessRule
    {
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            if (adapta.isTableOccurrence())
            {
                final DmpEntity entity=DmpFactory.newEntityForRead(adapta);
                if (isControlAlwaysHidden(entity)) return AccessPermission.getHidden();
                if (entity.isRoot()) return AccessPermission.getHidden();
                if (entity.isOfType(SchemaTypeName.OSD_UDA_CATALOG)) return AccessPermission.getHidden();
                if (entity.isOfType(SchemaTypeName.OSD_UDA)) return AccessPermission.getHidden();
                if (entity.isSimple()) return AccessPermission.getReadWrite();
                if (entity.isTable()) return AccessPermission.getReadWrite();
            }
            return AccessPermission.getHidden();
        }
    }
    
    /**
     * Computation rule field. It is only shown on records of simple elements under a table that
     * have no function, and that are not primary keys, UDA-typed, or flagged by
     * isFieldWithNotManagableValue.
     */
    final class ComputationRule_Rule implements AccessRule
    {
        private ComputationRule_Rule() {}
        
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
         
            if (adapta.isTableOccurrence())
            {
                final DmpEntity entity=DmpFactory.newEntityForRead(adapta);
                if (entity.isType()) return AccessPermission.getHidden();
                final DmpElement e=entity.toElement();
                // An element with a function already set is hidden before the simple check.
                if (e.getFunction()!=null) return AccessPermission.getHidden();
                if (!e.isSimple()) return AccessPermission.getHidden();
                // The element's navigation entity must lie under a table. getElementEntity's
                // result is passed straight into isUnderTable.
                if (!DntHelper.isUnderTable(DntHelper.getElementEntity(e))) return AccessPermission.getHidden();
                if (e.isFieldWithNotManagableValue()) return AccessPermission.getHidden();
                if (e.isOfType(SchemaTypeName.OSD_UDA)) return AccessPermission.getHidden();
                if (e.isPrimaryKey()) return AccessPermission.getHidden();
            }
            else
            {
                // Non-records are always hidden, so the final read-write is only reached by
                // records that passed every check.
                return AccessPermission.getHidden();
            }
            return AccessPermission.getReadWrite();
        }
    }
    
    
    /**
     * Access property. It requires advanced mode, and on records it is hidden for the root and UDA
     * catalog types, with no value-defined shortcut.
     */
    protected final class PropertyAdvanced_AccessRule implements AccessRule
    {
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            final SessionImpl s=(SessionImpl)session;
            if (s.getPermissionsImpl().getGlobalActivation_advancedMode().isDisabled()) return AccessPermission.getHidden();
            
            if (adapta.isTableOccurrence())
            {
                final DmpEntity entity=DmpFactory.newEntityForRead(adapta);
                if (entity.isRoot()) return AccessPermission.getHidden();
                if (entity.isOfType(SchemaTypeName.OSD_UDA_CATALOG)) return AccessPermission.getHidden();
            }
            
            return AccessPermission.getReadWrite();
        }
    }
    
    
    /**
     * UI bean property. It requires advanced mode. On records without a value it is hidden for the
     * root, tables and UDA catalogs.
     */
    protected final class PropertyAdvanced_UIBeanRule implements AccessRule
    {
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            final SessionImpl s=(SessionImpl)session;
            if (s.getPermissionsImpl().getGlobalActivation_advancedMode().isDisabled()) return AccessPermission.getHidden();
            
            if (adapta.isTableOccurrence())
            {
                if (isValueDefined(adapta, node)) return AccessPermission.getReadWrite();
                
                final DmpEntity entity=DmpFactory.newEntityForRead(adapta);
                if (entity.isRoot()) return AccessPermission.getHidden();
                if (entity.isTable()) return AccessPermission.getHidden();
                if (entity.isOfType(SchemaTypeName.OSD_UDA_CATALOG)) return AccessPermission.getHidden();
            }
            
            return AccessPermission.getReadWrite();
        }
    }
    
    /**
     * Function property. It requires advanced mode. On records, simple UDA types are hidden, and a
     * simple primary-key element is read-write only if it already has a function. Non-simple root
     * or table entities are hidden.
     */
    protected final class PropertyAdvanced_FunctionRule implements AccessRule
    {
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            final SessionImpl s=(SessionImpl)session;
            if (s.getPermissionsImpl().getGlobalActivation_advancedMode().isDisabled()) return AccessPermission.getHidden();
            
            if (adapta.isTableOccurrence())
            {
                if (isValueDefined(adapta, node)) return AccessPermission.getReadWrite();
                
                final DmpEntity entity=DmpFactory.newEntityForRead(adapta);
                if ( entity.isSimple())
                {
                    if (entity.isOfType(SchemaTypeName.OSD_UDA_CATALOG)) return AccessPermission.getHidden();
                    if (entity.isOfType(SchemaTypeName.OSD_UDA)) return AccessPermission.getHidden();
                    if (entity.isElement())
                    {
                        final DmpElement e=entity.toElement();
                        // For example, a primary key with no function returns hidden here, while
                        // any other simple element falls through to read-write.
                        if (e.isPrimaryKey())
                        {
                            if (e.getFunction()!=null) return AccessPermission.getReadWrite();
                            return AccessPermission.getHidden();
                        }
                    }
                }
                else
                {
                    if (entity.isRoot()) return AccessPermission.getHidden();
                    if (entity.isTable()) return AccessPermission.getHidden();
                }
            }
            
            return AccessPermission.getReadWrite();
        }
    }
    
    
    
    
    
    
    /**
     * Class property. It requires advanced mode. It is read-write only on records that already
     * hold a value or whose entity is complex and neither root nor table. Non-records are hidden.
     */
    protected final class PropertyAdvanced_ClassRule implements AccessRule
    {
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            final SessionImpl s=(SessionImpl)session;
            if (s.getPermissionsImpl().getGlobalActivation_advancedMode().isDisabled()) return AccessPermission.getHidden();
            
            if (adapta.isTableOccurrence())
            {
                if (isValueDefined(adapta, node)) return AccessPermission.getReadWrite();
                
                final DmpEntity entity=DmpFactory.newEntityForRead(adapta);
                if (entity.isRoot()) return AccessPermission.getHidden();
                if (entity.isTable()) return AccessPermission.getHidden();
                if (entity.isComplex()) return AccessPermission.getReadWrite();
            }
            
            return AccessPermission.getHidden();
        }
    }
    
    /**
     * Default view property. It skips both the view filter and the advanced-mode check. On records
     * without a value it is hidden for the root, tables and UDA catalogs.
     */
    protected final class PropertyAdvanced_DefaultView implements AccessRule
    {
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (adapta.isTableOccurrence())
            {
                if (isValueDefined(adapta, node)) return AccessPermission.getReadWrite();
                
                final DmpEntity entity=DmpFactory.newEntityForRead(adapta);
                if (entity.isRoot()) return AccessPermission.getHidden();
                if (entity.isTable()) return AccessPermission.getHidden();
                if (entity.isOfType(SchemaTypeName.OSD_UDA_CATALOG)) return AccessPermission.getHidden();
            }
            
            return AccessPermission.getReadWrite();
        }
    }
    
    /**
     * Null-input check property. On records without a value it is offered only to simple entities
     * other than UDA and UDA catalog types.
     */
    protected final class PropertyAdvanced_CheckNullInputRule implements AccessRule
    {
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            if (adapta.isTableOccurrence())
            {
                if (isValueDefined(adapta, node)) return AccessPermission.getReadWrite();
                
                final DmpEntity entity=DmpFactory.newEntityForRead(adapta);
                if (!entity.isSimple()) return AccessPermission.getHidden();
                if (entity.isOfType(SchemaTypeName.OSD_UDA_CATALOG)) return AccessPermission.getHidden();
                if (entity.isOfType(SchemaTypeName.OSD_UDA)) return AccessPermission.getHidden();
            }
            
            return AccessPermission.getReadWrite();
        }
    }
    
    /**
     * History property. It requires advanced mode. On records, a stored value or an existing
     * history keeps it read-write. Otherwise it is hidden for the root, tables, UDA catalogs and
     * primary-key elements.
     */
    protected final class PropertyAdvanced_HistoryRule implements AccessRule
    {
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            final SessionImpl s=(SessionImpl)session;
            if (s.getPermissionsImpl().getGlobalActivation_advancedMode().isDisabled()) return AccessPermission.getHidden();
            
            if (adapta.isTableOccurrence())
            {
                if (isValueDefined(adapta, node)) return AccessPermission.getReadWrite();
                
                final DmpEntity entity=DmpFactory.newEntityForRead(adapta);
                // An entity that already has a history stays read-write even if it is a root,
                // table or primary key.
                if (entity.getHistory()!=null) return AccessPermission.getReadWrite();
                if (entity.isRoot()) return AccessPermission.getHidden();
                if (entity.isTable()) return AccessPermission.getHidden();
                if (entity.isOfType(SchemaTypeName.OSD_UDA_CATALOG)) return AccessPermission.getHidden();
                if (entity.isElement())
                {
                    final DmpElement e=entity.toElement();
                    if (e.isPrimaryKey())
                    {
                        return AccessPermission.getHidden();
                    }
                }
            }
            
            return AccessPermission.getReadWrite();
        }
    }
    
    /**
     * Inheritance specification. On records without a value it is hidden in relational models and
     * for the root, tables and UDA types. Non-records are hidden.
     */
    protected final class PropertyAdvanced_InheritanceSpecRule implements AccessRule
    {
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            if (adapta.isTableOccurrence())
            {
                if (isValueDefined(adapta, node)) return AccessPermission.getReadWrite();
                
                if (DmpFactory.newModelForRead(adapta.getContainer()).isRelationalModel()) return AccessPermission.getHidden();
                
                final DmpEntity entity=DmpFactory.newEntityForRead(adapta);
                if (entity.isRoot()) return AccessPermission.getHidden();
                if (entity.isTable()) return AccessPermission.getHidden();
                if (entity.isOfType(SchemaTypeName.OSD_UDA_CATALOG)) return AccessPermission.getHidden();
                if (entity.isOfType(SchemaTypeName.OSD_UDA)) return AccessPermission.getHidden();
                return AccessPermission.getReadWrite();
            }
            return AccessPermission.getHidden();
        }
    }
    /**
     * Comparison property. On records it is hidden only for the root when no value is stored.
     * Non-records are hidden.
     */
    protected final class PropertyAdvanced_OsdComparison_Rule implements AccessRule
    {
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            if (adapta.isTableOccurrence())
            {
                // The entity is created before the value test, so it is built even when the
                // shortcut returns right away.
                final DmpEntity entity=DmpFactory.newEntityForRead(adapta);
                if (isValueDefined(adapta, node)) return AccessPermission.getReadWrite();
                if (entity.isRoot()) return AccessPermission.getHidden();
                return AccessPermission.getReadWrite();
            }
            return AccessPermission.getHidden();
        }
    }
    
    
    /**
     * Replication property. It requires advanced mode. On records without a value it is hidden for
     * the root, tables and primary-key elements.
     */
    protected final class PropertyAdvanced_ReplicationRule implements AccessRule
    {
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            
            final SessionImpl s=(SessionImpl)session;
            if (s.getPermissionsImpl().getGlobalActivation_advancedMode().isDisabled()) return AccessPermission.getHidden();
            
            if (adapta.isTableOccurrence())
            {
                if (isValueDefined(adapta, node)) return AccessPermission.getReadWrite();
                
                final DmpEntity entity=DmpFactory.newEntityForRead(adapta);
                if (entity.isRoot()) return AccessPermission.getHidden();
                if (entity.isTable()) return AccessPermission.getHidden();
                if (entity.isElement())
                {
                    final DmpElement e=entity.toElement();
                    if (e.isPrimaryKey()) return AccessPermission.getHidden();
                }
            }
            return AccessPermission.getReadWrite();
        }
    }
    
    
    
    
    
    /**
     * Table property. It skips the view filter. Tables keep it unless they are simple or root.
     * Non-table entities are hidden when simple, root, having a table descendant, or elements
     * under a table; types are read-write.
     */
    protected final class PropertyAdvanced_TableRule implements AccessRule
    {
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (adapta.isTableOccurrence())
            {
                if (isValueDefined(adapta, node)) return AccessPermission.getReadWrite();
                
                final DmpEntity entity=DmpFactory.newEntityForRead(adapta);
                
                if (entity.isTable())
                {
                    if (entity.isSimple()) return AccessPermission.getHidden();
                    if (entity.isRoot()) return AccessPermission.getHidden();
                    
                }
                else
                {
                    if (entity.isSimple()) return AccessPermission.getHidden();
                    if (entity.isRoot()) return AccessPermission.getHidden();
                    if (entity.hasTableDescendent()) return AccessPermission.getHidden();
                    // Types return before toElement, so the under-table check only runs for
                    // elements.
                    if (entity.isType()) return AccessPermission.getReadWrite();
                    if (entity.toElement().isUnderTable()) return AccessPermission.getHidden();
                }
            }
            // Records that fall through, such as non-simple non-root tables, and all non-records
            // are hidden under the Node table's schema path and read-write elsewhere.
            if (node.getPathInSchema().startsWith(Path.ROOT.add(MetaModel_All._Root_Node.getPathInSchema())))
            {
                return AccessPermission.getHidden();
            }
            return AccessPermission.getReadWrite();
        }
    }
    
    /**
     * Trigger property. It requires advanced mode. On records it is hidden only for UDA catalog
     * types when no value is stored. Non-records are hidden.
     */
    protected final class PropertyAdvanced_TriggerRule implements AccessRule
    {
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            
            final SessionImpl s=(SessionImpl)session;
            if (s.getPermissionsImpl().getGlobalActivation_advancedMode().isDisabled()) return AccessPermission.getHidden();
            
            if (adapta.isTableOccurrence())
            {
                if (isValueDefined(adapta, node)) return AccessPermission.getReadWrite();
                
                final DmpEntity entity=DmpFactory.newEntityForRead(adapta);
                if (entity.isOfType(SchemaTypeName.OSD_UDA_CATALOG)) return AccessPermission.getHidden();
                return AccessPermission.getReadWrite();
            }
            return AccessPermission.getHidden();
        }
    }
    /**
     * Transform property. It requires advanced mode. On records without a value it is hidden for
     * the root, tables and UDA catalogs. Non-records stay read-write.
     */
    protected final class PropertyAdvanced_Transform_Rule implements AccessRule
    {
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            
            final SessionImpl s=(SessionImpl)session;
            if (s.getPermissionsImpl().getGlobalActivation_advancedMode().isDisabled()) return AccessPermission.getHidden();
            
            if (adapta.isTableOccurrence())
            {
                if (isValueDefined(adapta, node)) return AccessPermission.getReadWrite();
                
                final DmpEntity entity=DmpFactory.newEntityForRead(adapta);
                if (entity.isRoot()) return AccessPermission.getHidden();
                if (entity.isTable()) return AccessPermission.getHidden();
                if (entity.isOfType(SchemaTypeName.OSD_UDA_CATALOG)) return AccessPermission.getHidden();
            }
            return AccessPermission.getReadWrite();
        }
    }
    
    /**
     * UDA catalog path. On records without a value it is read-write only for simple OSD_UDA
     * entities in non-relational models. Non-records follow the Node-path check.
     */
    protected final class PropertyAdvanced_UDACatalogPathRule implements AccessRule
    {
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (adapta.isTableOccurrence())
            {
                if (isValueDefined(adapta, node)) return AccessPermission.getReadWrite();
                
                if (DmpFactory.newModelForRead(adapta.getContainer()).isRelationalModel()) return AccessPermission.getHidden();
                
                final DmpEntity entity=DmpFactory.newEntityForRead(adapta);
                if (!entity.isSimple()) return AccessPermission.getHidden();
                if (entity.isOfType(SchemaTypeName.OSD_UDA)) return AccessPermission.getReadWrite();
                return AccessPermission.getHidden();
            }
            if (node.getPathInSchema().startsWith(Path.ROOT.add(MetaModel_All._Root_Node.getPathInSchema())))
            {
                return AccessPermission.getHidden();
            }
            return AccessPermission.getReadWrite();
        }
    }
    
    
    /**
     * Association property. On records without a value it is read-write for simple association
     * nodes and for simple types whose schema type name equals XS_STRING. Everything else on
     * records is hidden.
     */
    protected final class PropertyAdvanced_OsdAssociationRule implements AccessRule
    {
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (adapta.isTableOccurrence())
            {
                if (isValueDefined(adapta, node)) return AccessPermission.getReadWrite();
                final DmpEntity entity=DmpFactory.newEntityForRead(adapta);
                
                if (!entity.isSimple()) return AccessPermission.getHidden();
                if (entity.isAssociationNode()) return AccessPermission.getReadWrite();
                if (entity.isType())
                {
                    final SchemaTypeName type = entity.getSchemaTypeName();
                    if (SchemaTypeName.XS_STRING.equals(type)) return AccessPermission.getReadWrite();
                }
                return AccessPermission.getHidden();
            }
            if (node.getPathInSchema().startsWith(Path.ROOT.add(MetaModel_All._Root_Node.getPathInSchema())))
            {
                return AccessPermission.getHidden();
            }
            return AccessPermission.getReadWrite();
        }
    }
    
    
    
    /**
     * Select property. On records without a value it is read-write for simple xs:string types and
     * for simple xs:string elements under a table. Every other case, including non-records, is
     * hidden.
     */
    protected final class PropertyAdvanced_SelectRule implements AccessRule
    {
        
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            if (adapta.isTableOccurrence())
            {
                if (isValueDefined(adapta, node)) return AccessPermission.getReadWrite();
                
                final DmpEntity entity=DmpFactory.newEntityForRead(adapta);
                if (!entity.isSimple()) return AccessPermission.getHidden();
                
                if (!entity.isOfType(SchemaTypeName.XS_STRING)) return AccessPermission.getHidden();
                if (entity.isType()) return AccessPermission.getReadWrite();
                if (entity.toElement().isUnderTable()) return AccessPermission.getReadWrite();
                
            }
            return AccessPermission.getHidden();
        }
    }
    
    /**
     * Auto-increment property. On records without a value it is read-write only when the schema
     * type name equals XS_INT or XS_INTEGER. It uses equals on the type name rather than isOfType.
     * Non-records are hidden.
     */
    protected final class PropertyAdvanced_AutoIncrementRule implements AccessRule
    {
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            if (adapta.isTableOccurrence())
            {
                if (isValueDefined(adapta, node)) return AccessPermission.getReadWrite();
                
                final DmpEntity entity=DmpFactory.newEntityForRead(adapta);
                if (!entity.isSimple()) return AccessPermission.getHidden();
                final SchemaTypeName type = entity.getSchemaTypeName();
                if (SchemaTypeName.XS_INT.equals(type)) return AccessPermission.getReadWrite();
                if (SchemaTypeName.XS_INTEGER.equals(type)) return AccessPermission.getReadWrite();
                
            }
            return AccessPermission.getHidden();
        }
    }
    
    /**
     * Category property. On records without a value it is hidden for the root and UDA catalog
     * types. Otherwise it is read-write.
     */
    protected final class PropertyAdvanced_CategoryRule implements AccessRule
    {
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            if (adapta.isTableOccurrence())
            {
                if (isValueDefined(adapta, node)) return AccessPermission.getReadWrite();
                
                final DmpEntity entity=DmpFactory.newEntityForRead(adapta);
                if (entity.isRoot()) return AccessPermission.getHidden();
                if (entity.isOfType(SchemaTypeName.OSD_UDA_CATALOG)) return AccessPermission.getHidden();
                
            }
            return AccessPermission.getReadWrite();
        }
    }
    
    /**
     * Uniqueness property. It is read-write only on table records and hidden for types, other
     * records and non-records, with no value-defined shortcut.
     */
    protected final class PropertyAdvanced_UniqueRule implements AccessRule
    {
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }
            if (adapta.isTableOccurrence())
            {
                final DmpEntity entity=DmpFactory.newEntityForRead(adapta);
                if (entity.isType()) return AccessPermission.getHidden();
                if (entity.isTable()) return AccessPermission.getReadWrite();
            }
            return AccessPermission.getHidden();
        }
    }
    
    /**
     * Apply-last-modification property. On records it is hidden only for the root when no value is
     * stored. Non-records are hidden.
     */
    protected final class PropertyAdvanced_OsdApplyLastModification implements AccessRule
    {
        @Override
        public AccessPermission getPermission(Adaptation adapta, Session session, SchemaNode node)
        {
            if (isHiddenInTableView(adapta, node))
            {
                return AccessPermission.getHidden();
            }

            if (adapta.isTableOccurrence())
            {
                // As in the comparison rule, the entity is built before the value shortcut, so it
                // is created on every record.
                final DmpEntity entity=DmpFactory.newEntityForRead(adapta);
                if (isValueDefined(adapta, node)) return AccessPermission.getReadWrite();
                if (entity.isRoot()) return AccessPermission.getHidden();
            
              
                return AccessPermission.getReadWrite();
            }
              
            return AccessPermission.getHidden();
        }
    }
}
