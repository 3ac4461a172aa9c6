/*
 * Attaches access rules to the nodes of a schema that describes data model tables, then registers
 * built-in services for it. defineExtensions is the single entry point: it goes through the model
 * configuration, node, node-reference, service, AJAX component, rules and bindings sections in a
 * fixed order. Each section hands the context a schema path together with the rule object that
 * governs it. Paths come from the statically imported MetaModel_All constants, and rules come from
 * the statically imported DMARules members. Three shared helpers apply the same constraint and
 * property rules under both the node table and the node-reference table. The static
 * DMARules.ValidationRulesRule.flowCounter, which other code can also read, is updated at the end.
 */
package com.valbenia.dma.extensions;

import static com.valbenia.dma.extensions.DMARules.*;
import static com.valbenia.dma.paths.MetaModel_All.*;

import com.daldador.adaptation.AdaptationReference;
import com.daldador.base.text.UserMessage;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaExtensionsContext;
import com.valbenia.schema.SchemaExtensionsWithBuiltInServices;

/****************************************************************
 * Implements Schema Extensions for DMA
 *
 *
 ****************************************************************/

public final class DMAExtensions extends SchemaExtensionsWithBuiltInServices {

    /**
     * All registrations go into the one context passed in, and the built-in services are
     * registered only after every access rule below has been set.
     */
    @Override
    public void defineExtensions(SchemaExtensionsContext aContext) {
        // The counter is copied into a local before any section is registered, and the write-back
        // below stores this earlier copy plus one, so a counter read here as 4 is written back as
        // 5.
        int flowCounter = DMARules.ValidationRulesRule.flowCounter;
        // Each define call below works from a different top-level path: _Root_Schema, _Root_Node,
        // _Root_NodeRef, _Root_Service, _Root_AjaxComponents, _Root_Rules and _Root_Bindings, in
        // that order.
        defineModelConfigurationExtensions(aContext);
        defineTableNodeExtensions(aContext);
        defineTableNodeRefExtensions(aContext);
        defineTableServiceExtensions(aContext);
        defineTableAJAXComponentsExtensions(aContext);
        defineTableRulesExtensions(aContext);
        defineTableBindingsExtensions(aContext);
        // Services are registered last, with this instance and the same context, once every access
        // rule above is in place.
        DMABuiltInServicesRegister.SINGLETON.registerBuiltInServices(this, aContext);
        // Bumps the shared counter when the persistence flag is set
        if (MdpEntityOnOccurrence.b != 0) {
            // Only reached when MdpEntityOnOccurrence.b is nonzero; when it is zero, the static
            // counter keeps whatever value it already had.
            flowCounter++;
            // The write-back is what makes the increment visible outside this method, since
            // flowCounter here is only a local copy.
            DMARules.ValidationRulesRule.flowCounter = flowCounter;
        }
    }

    /**
     * Sets the schema-wide rule on _Root_Schema and its whole subtree first, then names separate
     * rules for seven of its child nodes: module name, path in module, class location, min-occurs
     * check, extension, inheritance and relation mode.
     */
    private void defineModelConfigurationExtensions(SchemaExtensionsContext aContext) {
        aContext.setAccessRuleOnNodeAndAllDescendants(_Root_Schema, true, ModelConfiguration_Rule);

        aContext.setAccessRuleOnNodeAndAllDescendants(_Root_Schema_ModuleName, true, ModelConfiguration_ModuleName_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(_Root_Schema_PathInModule, true, ModelConfiguration_PathInModule_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(_Root_Schema_LocationForClasses, true, ModelConfiguration_LocationSources_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(_Root_Schema_DisableMinOccursCheck, true, DisableMinOccursCheckRule_Rule);

        aContext.setAccessRuleOnNodeAndAllDescendants(_Root_Schema_Extension, true, ModelConfiguration_Extension_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(_Root_Schema_Inheritance, true, ModelConfiguration_Inheritance_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(_Root_Schema_RelationMode, true, ModelConfiguration_RelationalMode_Rule);
    }

    /**
     * Registers Table_Node_Rule on both the occurrence and the node subtree of the node table,
     * then specific rules for twelve child fields, and finally runs the constraint and property
     * helpers, which append their own child steps to the same table path.
     */
    private void defineTableNodeExtensions(SchemaExtensionsContext aContext) {
        // Here the occurrence rule is set before the node rule; defineTableRulesExtensions pairs
        // one rule with both levels in the same way but sets the node rule first.
        aContext.setAccessRuleOnOccurrence(_Root_Node.getPathInSchema(), Table_Node_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(_Root_Node.getPathInSchema(), true, Table_Node_Rule);
        // Each child path comes from its own getPathInSchema() call, extended by one child step
        // taken from the _Root_Node constants.
        aContext.setAccessRuleOnNodeAndAllDescendants(_Root_Node.getPathInSchema().add(_Root_Node._Uuid), true, UUID_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(_Root_Node.getPathInSchema().add(_Root_Node._TypeNamespace), true, TypeNamespace_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(_Root_Node.getPathInSchema().add(_Root_Node._TypeName), true, TypeName_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(_Root_Node.getPathInSchema().add(_Root_Node._BaseType), true, BaseType_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(_Root_Node.getPathInSchema().add(_Root_Node._ExternalBaseType), true, ExternalBaseType_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(_Root_Node.getPathInSchema().add(_Root_Node._Documentation), true, Documentation_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(_Root_Node.getPathInSchema().add(_Root_Node._Information), true, Information_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(_Root_Node.getPathInSchema().add(_Root_Node._NodeCategory), true, Node_Category_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(_Root_Node.getPathInSchema().add(_Root_Node._MinOccurs), true, Min_Occurs_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(_Root_Node.getPathInSchema().add(_Root_Node._MaxOccurs), true, Max_Occurs_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(_Root_Node.getPathInSchema().add(_Root_Node._XsDefaultValue), true, Default_Value_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(_Root_Node.getPathInSchema().add(_Root_Node._ConversionErrorMessage), true, Convertion_Error_Message_Rule);
        // The three helpers receive only the table path; the child steps they append are always
        // _Root_Node constants, whichever table path is passed.
        definedConstraintSimpleExtensions(aContext, _Root_Node.getPathInSchema());
        definedConstraintAdvancedExtensions(aContext, _Root_Node.getPathInSchema());
        definedPropertiesAdvancedExtensions(aContext, _Root_Node.getPathInSchema());
    }

    /**
     * Handles the node-reference table. It shares the UUID, occurrence, documentation,
     * information, category, default value and conversion message rules with the node table. It
     * adds its own rules for element name, node id, external type, path and container, and covers
     * validation and computation rules together with their UUIDs.
     */
    private void defineTableNodeRefExtensions(SchemaExtensionsContext aContext) {
        // This is the only call in the class that passes false as the second argument; every child
        // path of the reference passes true. No occurrence rule is set for this table.
        aContext.setAccessRuleOnNodeAndAllDescendants(_Root_NodeRef.getPathInSchema(), false, Table_NodeRef_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(_Root_NodeRef.getPathInSchema().add(_Root_NodeRef._Uuid), true, UUID_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(_Root_NodeRef.getPathInSchema().add(_Root_NodeRef._ElementName), true, Element_Name_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(_Root_NodeRef.getPathInSchema().add(_Root_NodeRef._NodeId), true, node_Id_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(_Root_NodeRef.getPathInSchema().add(_Root_NodeRef._ExternalType), true, externalType_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(_Root_NodeRef.getPathInSchema().add(_Root_NodeRef._Path), true, Path_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(_Root_NodeRef.getPathInSchema().add(_Root_NodeRef._Container), true, Container_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(_Root_NodeRef.getPathInSchema().add(_Root_NodeRef._MinOccurs), true, Min_Occurs_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(_Root_NodeRef.getPathInSchema().add(_Root_NodeRef._MaxOccurs), true, Max_Occurs_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(_Root_NodeRef.getPathInSchema().add(_Root_NodeRef._Documentation), true, Documentation_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(_Root_NodeRef.getPathInSchema().add(_Root_NodeRef._Information), true, Information_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(_Root_NodeRef.getPathInSchema().add(_Root_NodeRef._NodeCategory), true, Node_Category_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(_Root_NodeRef.getPathInSchema().add(_Root_NodeRef._XsDefaultValue), true, Default_Value_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(_Root_NodeRef.getPathInSchema().add(_Root_NodeRef._ConversionErrorMessage), true, Convertion_Error_Message_Rule);
        // Validation and computation rules each get a dedicated rule, while their Uuid children
        // reuse UUID_Rule, the same rule as the reference's own top-level Uuid.
        aContext.setAccessRuleOnNodeAndAllDescendants(_Root_NodeRef.getPathInSchema().add(_Root_NodeRef._ValidationRules), true, ValidationRules_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(_Root_NodeRef.getPathInSchema().add(_Root_NodeRef._ValidationRules_Uuid), true, UUID_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(_Root_NodeRef.getPathInSchema().add(_Root_NodeRef._ComputationRule), true, ComputationRule_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(_Root_NodeRef.getPathInSchema().add(_Root_NodeRef._ComputationRule_Uuid), true, UUID_Rule);
        // These are the same helpers as for the node table, so the constraint and property child
        // steps defined on _Root_Node are appended under the node-reference path as well.
        definedConstraintSimpleExtensions(aContext, _Root_NodeRef.getPathInSchema());
        definedConstraintAdvancedExtensions(aContext, _Root_NodeRef.getPathInSchema());
        definedPropertiesAdvancedExtensions(aContext, _Root_NodeRef.getPathInSchema());
    }

    /**
     * Services, AJAX components and bindings each get a single rule over their whole subtree, with
     * no per-field or occurrence rules.
     */
    private void defineTableServiceExtensions(SchemaExtensionsContext aContext) {
        aContext.setAccessRuleOnNodeAndAllDescendants(_Root_Service.getPathInSchema(), true, Table_Services_Rule);
    }

    private void defineTableAJAXComponentsExtensions(SchemaExtensionsContext aContext) {
        aContext.setAccessRuleOnNodeAndAllDescendants(_Root_AjaxComponents.getPathInSchema(), true, Table_AjaxComponents_Rule);
    }

    /**
     * Sets Table_Rules_Rule on both the subtree and the occurrence, then gives the ModuleName
     * child its own Table_Rules_ModuleNameRule.
     */
    private void defineTableRulesExtensions(SchemaExtensionsContext aContext) {
        aContext.setAccessRuleOnNodeAndAllDescendants(_Root_Rules.getPathInSchema(), true, Table_Rules_Rule);
        aContext.setAccessRuleOnOccurrence(_Root_Rules.getPathInSchema(), Table_Rules_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(_Root_Rules.getPathInSchema().add(_Root_Rules._ModuleName), true, Table_Rules_ModuleNameRule);
    }


    private void defineTableBindingsExtensions(SchemaExtensionsContext aContext) {
        aContext.setAccessRuleOnNodeAndAllDescendants(_Root_Bindings.getPathInSchema(), true, Table_Bindings_Rule);
    }

    /**
     * Covers the simple constraint group and its XML Schema facets under the given table path.
     * Several fields share a rule: length, min length and max length all use
     * Facet_XS_Min_Max_Length_Rule; enumeration and its validation messages use
     * Facet_XS_Enumeration_Rule; min and max constants use Facet_XS_Min_Max_Boundary_Rule.
     */
    private void definedConstraintSimpleExtensions(SchemaExtensionsContext aContext, Path aPathInWhichConstraintAreSimple) {
        aContext.setAccessRuleOnNodeAndAllDescendants(aPathInWhichConstraintAreSimple.add(_Root_Node._ConstraintsSimple), true, Constraint_Simple_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(aPathInWhichConstraintAreSimple.add(_Root_Node._ConstraintsSimple_XsLength), true, DMARules.Facet_XS_Min_Max_Length_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(aPathInWhichConstraintAreSimple.add(_Root_Node._ConstraintsSimple_XsMinLength), true, DMARules.Facet_XS_Min_Max_Length_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(aPathInWhichConstraintAreSimple.add(_Root_Node._ConstraintsSimple_XsMaxLength), true, DMARules.Facet_XS_Min_Max_Length_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(aPathInWhichConstraintAreSimple.add(_Root_Node._ConstraintsSimple_XsFractionDigit), true, Facet_XS_Fraction_Digit_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(aPathInWhichConstraintAreSimple.add(_Root_Node._ConstraintsSimple_XsPattern), true, Facet_XS_Pattern_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(aPathInWhichConstraintAreSimple.add(_Root_Node._ConstraintsSimple_XsTotalDigit), true, Facet_XS_TotalDigit_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(aPathInWhichConstraintAreSimple.add(_Root_Node._ConstraintsSimple_XsEnumeration), true, Facet_XS_Enumeration_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(aPathInWhichConstraintAreSimple.add(_Root_Node._ConstraintsSimple_XsEnumerationValidationMessages), true, Facet_XS_Enumeration_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(aPathInWhichConstraintAreSimple.add(_Root_Node._ConstraintsSimple_XsMinConstants), true, Facet_XS_Min_Max_Boundary_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(aPathInWhichConstraintAreSimple.add(_Root_Node._ConstraintsSimple_XsMaxConstants), true, Facet_XS_Min_Max_Boundary_Rule);
    }

    /**
     * Covers the advanced constraint group under the given table path. Shared rules: the
     * enumeration path and its messages, the nomenclature path and its messages, and the min and
     * max dynamic values. The three length fields reuse the same Facet_XS_Min_Max_Length_Rule as
     * the simple group.
     */
    private void definedConstraintAdvancedExtensions(SchemaExtensionsContext aContext, Path aPathInWhichConstraintAreAdvanced) {
        aContext.setAccessRuleOnNodeAndAllDescendants(aPathInWhichConstraintAreAdvanced.add(_Root_Node._ConstraintsAdvanced), true, Constraint_Advanced_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(aPathInWhichConstraintAreAdvanced.add(_Root_Node._ConstraintsAdvanced_OsdConstraint), true, Facet_Constraint_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(aPathInWhichConstraintAreAdvanced.add(_Root_Node._ConstraintsAdvanced_OsdConstraintEnumeration), true, Facet_Constraint_Enumeration_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(aPathInWhichConstraintAreAdvanced.add(_Root_Node._ConstraintsAdvanced_OsdConstraintEnumerationPath), true, Facet_Constraint_Enumeration_Path_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(aPathInWhichConstraintAreAdvanced.add(_Root_Node._ConstraintsAdvanced_OsdConstraintEnumerationPathValidationMessages), true, Facet_Constraint_Enumeration_Path_Rule);

        aContext.setAccessRuleOnNodeAndAllDescendants(aPathInWhichConstraintAreAdvanced.add(_Root_Node._ConstraintsAdvanced_OsdConstraintNomenclature), true, Facet_Constraint_Nomenclature_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(aPathInWhichConstraintAreAdvanced.add(_Root_Node._ConstraintsAdvanced_OsdConstraintNomenclaturePath), true, Facet_Constraint_Nomenclature_Path_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(aPathInWhichConstraintAreAdvanced.add(_Root_Node._ConstraintsAdvanced_OsdConstraintNomenclaturePathValidationMessages), true, Facet_Constraint_Nomenclature_Path_Rule);

        aContext.setAccessRuleOnNodeAndAllDescendants(aPathInWhichConstraintAreAdvanced.add(_Root_Node._ConstraintsAdvanced_OsdConstraintOnTable), true, Facet_Constraint_On_Table_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(aPathInWhichConstraintAreAdvanced.add(_Root_Node._ConstraintsAdvanced_OsdExcludeSegment), true, Facet_Exclude_Segment_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(aPathInWhichConstraintAreAdvanced.add(_Root_Node._ConstraintsAdvanced_OsdExcludeValues), true, Facet_Exclude_Values_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(aPathInWhichConstraintAreAdvanced.add(_Root_Node._ConstraintsAdvanced_OsdMaxDynamic), true, Facet_Min_Max_Value__Dynamic_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(aPathInWhichConstraintAreAdvanced.add(_Root_Node._ConstraintsAdvanced_OsdMinDynamic), true, Facet_Min_Max_Value__Dynamic_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(aPathInWhichConstraintAreAdvanced.add(_Root_Node._ConstraintsAdvanced_OsdLength), true, DMARules.Facet_XS_Min_Max_Length_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(aPathInWhichConstraintAreAdvanced.add(_Root_Node._ConstraintsAdvanced_OsdMinLength), true, DMARules.Facet_XS_Min_Max_Length_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(aPathInWhichConstraintAreAdvanced.add(_Root_Node._ConstraintsAdvanced_OsdMaxLength), true, DMARules.Facet_XS_Min_Max_Length_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(aPathInWhichConstraintAreAdvanced.add(_Root_Node._ConstraintsAdvanced_OsdResource), true, Facet_OResource_Rule);
        // ModuleName under the resource facet gets its own rule, separate from
        // Facet_OResource_Rule, which is set on the resource node just above.
        aContext.setAccessRuleOnNodeAndAllDescendants(aPathInWhichConstraintAreAdvanced.add(_Root_Node._ConstraintsAdvanced_OsdResource_ModuleName), true, Facet_OResource_moduleName_Rule_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(aPathInWhichConstraintAreAdvanced.add(_Root_Node._ConstraintsAdvanced_OsdTableRef), true, Facet_TableRef_Rule);
    }

    /**
     * Covers the advanced properties group: one PropertiesAdvanced_Rule on the group itself, then
     * a distinct rule for each of its twenty child properties, with no rule shared between them.
     */
    private void definedPropertiesAdvancedExtensions(SchemaExtensionsContext aContext, Path aPathInWhichPropertiesAreAdvanced) {

        aContext.setAccessRuleOnNodeAndAllDescendants(aPathInWhichPropertiesAreAdvanced.add(_Root_Node._PropertiesAdvanced), true, PropertiesAdvanced_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(aPathInWhichPropertiesAreAdvanced.add(_Root_Node._PropertiesAdvanced_OsdAccess), true, PropertyAdvanced_Access_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(aPathInWhichPropertiesAreAdvanced.add(_Root_Node._PropertiesAdvanced_OsdAutoIncrement), true, PropertyAdvanced_Auto_Increment_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(aPathInWhichPropertiesAreAdvanced.add(_Root_Node._PropertiesAdvanced_OsdCategory), true, PropertyAdvanced_Category_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(aPathInWhichPropertiesAreAdvanced.add(_Root_Node._PropertiesAdvanced_OsdCheckNullInput), true, PropertyAdvanced_CheckNullInput_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(aPathInWhichPropertiesAreAdvanced.add(_Root_Node._PropertiesAdvanced_OsdClass), true, PropertyAdvanced_Class_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(aPathInWhichPropertiesAreAdvanced.add(_Root_Node._PropertiesAdvanced_DefaultView), true, PropertyAdvanced_DefaultView);
        aContext.setAccessRuleOnNodeAndAllDescendants(aPathInWhichPropertiesAreAdvanced.add(_Root_Node._PropertiesAdvanced_OsdFunction), true, PropertyAdvanced_Function_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(aPathInWhichPropertiesAreAdvanced.add(_Root_Node._PropertiesAdvanced_History), true, PropertyAdvanced_History_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(aPathInWhichPropertiesAreAdvanced.add(_Root_Node._PropertiesAdvanced_Replication), true, PropertyAdvanced_Replication_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(aPathInWhichPropertiesAreAdvanced.add(_Root_Node._PropertiesAdvanced_OsdInheritanceSpec), true, PropertyAdvanced_InheritanceSpec_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(aPathInWhichPropertiesAreAdvanced.add(_Root_Node._PropertiesAdvanced_OsdSelect), true, PropertyAdvanced_Select_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(aPathInWhichPropertiesAreAdvanced.add(_Root_Node._PropertiesAdvanced_OsdAssociation), true, PropertyAdvanced_OsdAssociationRule);
        aContext.setAccessRuleOnNodeAndAllDescendants(aPathInWhichPropertiesAreAdvanced.add(_Root_Node._PropertiesAdvanced_OsdTable), true, PropertyAdvanced_Table_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(aPathInWhichPropertiesAreAdvanced.add(_Root_Node._PropertiesAdvanced_OsdTransform), true, PropertyAdvanced_Transform_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(aPathInWhichPropertiesAreAdvanced.add(_Root_Node._PropertiesAdvanced_OsdTrigger), true, PropertyAdvanced_Trigger_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(aPathInWhichPropertiesAreAdvanced.add(_Root_Node._PropertiesAdvanced_OsdUDACatalogPath), true, PropertyAdvanced_UDACatalogPath_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(aPathInWhichPropertiesAreAdvanced.add(_Root_Node._PropertiesAdvanced_OsdUiBean), true, PropertyAdvanced_UIBean_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(aPathInWhichPropertiesAreAdvanced.add(_Root_Node._PropertiesAdvanced_XsUnique), true, PropertyAdvanced_Unique_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(aPathInWhichPropertiesAreAdvanced.add(_Root_Node._PropertiesAdvanced_OsdComparison), true, PropertyAdvanced_OsdComparison_Rule);
        aContext.setAccessRuleOnNodeAndAllDescendants(aPathInWhichPropertiesAreAdvanced.add(_Root_Node._PropertiesAdvanced_OsdApplyLastModification), true, PropertyAdvanced_OsdApplyLastModification_Rule);
    }

    /**
     * These three overrides give fixed answers that depend on no state: true here and in
     * isDependentOnReservedHome, and null from getDataSetLabel.
     */
    @Override
    public boolean isSchemaToCompileInOneShot() {
        return true;
    }

    @Override
    public UserMessage getDataSetLabel(AdaptationReference reference) {
        return null;
    }

    @Override
    public boolean isDependentOnReservedHome() {
        return true;
    }
}
