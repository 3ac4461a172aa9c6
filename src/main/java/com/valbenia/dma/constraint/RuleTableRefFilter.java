/*
 * Filters the records offered when a rule class is chosen for a field of the data model. accept
 * builds a read-only component library from the displayed record and passes it to displayRule.
 * displayRule uses the path of the field being edited to pick the one bean type the record's rule
 * class must be assignable to. Records with no rule class are rejected, and so is every field path
 * that is not listed. Two fields are decided by more than a single type check: the trigger field
 * also looks at the current table and entity, and the class field looks at whether the rule is
 * built in.
 */
package com.valbenia.dma.constraint;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.persistence.DmpComponentLibrary;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.rule.BeanTypeDefinition;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.TableRefFilter;
import com.valbenia.schema.TableRefFilterContext;

import java.util.Locale;

/**
 * The implementation of the filtering capability on the table ref during the selection of a DMA
 * type.
 */
public class RuleTableRefFilter implements TableRefFilter
{
	@Override
	public boolean accept(final Adaptation adaptationOfRecordBeingDisplayed,
						  final ValueContext vc)
	{
		// Every decision below reads the rule class, its built-in status and its type from this
		// library, which is built over the record being displayed.
		final DmpComponentLibrary libBoAndRule = DmpFactory.newBOAndRuleForRead(adaptationOfRecordBeingDisplayed);

      return this.displayRule(libBoAndRule, vc ) ;
	}

   /**
    * No setup is needed because the filter keeps no state and reads everything from the arguments
    * of each call.
    */
   @Override
   public void setup(TableRefFilterContext aContext)
   {
   }

	public boolean displayRule(final DmpComponentLibrary libBoAndRule, final ValueContext vc)
	{
      final SchemaNode schemaNode = vc.getNode() ;
      // The first two branches compare the node's raw path, and the later branches compare this
      // SELF-prefixed form against the _Root_* constants.
      final Path pathFromRoot = Path.SELF.add(schemaNode.getPathInAdaptation()) ;
      final Class<?> typeRuleClass= libBoAndRule.getRuleClass();

      // A record without a rule class can never be assignable to any bean type, so it is rejected
      // before any path is matched.
      if(typeRuleClass == null){
         return false ;
      } else if(schemaNode.getPathInAdaptation().equals(MetaModel_All._Root_Schema_Documentation_OsdClass)){
         return BeanTypeDefinition.SchemaDocumentation_TYPE.getClassType().isAssignableFrom(typeRuleClass);
      }else if(schemaNode.getPathInAdaptation().equals(MetaModel_All._Root_Schema_Extension_OsdClass)){
         return BeanTypeDefinition.SchemaExtensions_TYPE.getClassType().isAssignableFrom(typeRuleClass);
      }else if(pathFromRoot.equals(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdUiBean_OsdClass)){
         return BeanTypeDefinition.UIBeanEditor_TYPE.getClassType().isAssignableFrom(typeRuleClass);
      }else if(pathFromRoot.equals(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdFunction_OsdClass)){
         return BeanTypeDefinition.ValueFunction_TYPE.getClassType().isAssignableFrom(typeRuleClass);
      }else if(pathFromRoot.equals(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTrigger_OsdClass)){
         // Without a table in the value context, there is no way to tell which kind of trigger
         // applies, so the record is rejected.
         final AdaptationTable adaptationTable = vc.getAdaptationTable();
         if (adaptationTable == null) {
				return false;
			}
			// Triggers are offered only while the node-ref or node table is being edited; any
			// other table falls through to the rejection below.
			if (adaptationTable.getTablePath()
					.equals(MetaModel_All._Root_NodeRef.getPathInSchema())
					|| vc.getAdaptationTable().getTablePath()
							.equals(MetaModel_All._Root_Node.getPathInSchema())) {
				final DmpEntity entity = DmpFactory.newEntityForRead(vc);
				// Fields on a table or inside one may take only table triggers. Any other entity
				// accepts either an instance trigger or a table trigger.
				if (entity.isTable() || entity.isUnderTable()) {
					return BeanTypeDefinition.TableTrigger_TYPE.getClassType().isAssignableFrom(typeRuleClass);
				}
            return BeanTypeDefinition.InstanceTrigger_TYPE.getClassType().isAssignableFrom(typeRuleClass)
					|| BeanTypeDefinition.TableTrigger_TYPE.getClassType().isAssignableFrom(typeRuleClass);
         }
         return false;
      }else if(pathFromRoot.equals(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable_Filter_Listefilter_OsdBean_OsdClass)){
         return BeanTypeDefinition.UITableFilter_TYPE.getClassType().isAssignableFrom(typeRuleClass);
      }else if(pathFromRoot.equals(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdConstraintEnumeration_OsdClass)){
         return BeanTypeDefinition.ConstraintEnumeration_TYPE.getClassType().isAssignableFrom(typeRuleClass);
      }else if(pathFromRoot.equals(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdConstraintNomenclature_OsdClass)){
         return BeanTypeDefinition.ConstraintNomenclature_TYPE.getClassType().isAssignableFrom(typeRuleClass);
      }else if(pathFromRoot.equals(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdConstraint_OsdClass)){
			return BeanTypeDefinition.Constraint_TYPE.getClassType().isAssignableFrom(typeRuleClass);
      }else if(pathFromRoot.equals(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdConstraintOnTable_OsdClass)){
         return BeanTypeDefinition.ConstraintOnTable_TYPE.getClassType().isAssignableFrom(typeRuleClass);
      }else if(pathFromRoot.equals(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable_DefaultLabel_OsdClass_OsdClass)){
			return BeanTypeDefinition.UILabelRendererForHierarchy_TYPE.getClassType().isAssignableFrom(typeRuleClass);
      }else if(pathFromRoot.equals(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable_DefaultLabel_ProgrammaticLabel_OsdClass)){
        return BeanTypeDefinition.UILabelRendererForTable_TYPE.getClassType().isAssignableFrom(typeRuleClass);
      }else if(pathFromRoot.equals(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdTableRef_FilterSpecification_ProgrammaticFilterSpec_OsdClass)){
        return BeanTypeDefinition.TableRefFilter_TYPE.getClassType().isAssignableFrom(typeRuleClass);
      }else if(pathFromRoot.equals(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTransform_OsdClass)){
        return BeanTypeDefinition.Transform_TYPE.getClassType().isAssignableFrom(typeRuleClass);
      }else if(pathFromRoot.equals(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdTableRef_Label_ProgrammaticLabel_OsdClass)){
         return BeanTypeDefinition.TableRefDisplay_TYPE.getClassType().isAssignableFrom(typeRuleClass);
       }else if(pathFromRoot.equals(MetaModel_All._Root_Service._Permission_OsdClass)){
         // Both the plain service permission type and its hierarchy variant are accepted for this
         // field.
         return BeanTypeDefinition.ServicePermission_TYPE.getClassType().isAssignableFrom(typeRuleClass) || BeanTypeDefinition.ServicePermissionForHierarchy_TYPE.getClassType().isAssignableFrom(typeRuleClass);
       }else if(pathFromRoot.equals(MetaModel_All._Root_AjaxComponents._Component_OsdClass)){
         return BeanTypeDefinition.UIAJAXCOMPONENT_TYPE.getClassType().isAssignableFrom(typeRuleClass);
       }else if(pathFromRoot.equals(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable_UiFormLayout_OsdClass)){
         return BeanTypeDefinition.UIFormLayout_TYPE.getClassType().isAssignableFrom(typeRuleClass);
       }else if(pathFromRoot.equals(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdClass_OsdClass)){
         // On ne veut que pour les regles externes
           if(libBoAndRule.isBuiltInRule() == true){
            return false;
           } else {
          return BeanTypeDefinition.getAllNames().contains(libBoAndRule.getType());
         }
         }else{
         // Any field path not matched above offers no rule at all.
         return false ;
      }
 	}

	@Override
	public String toUserDocumentation(final Locale locale, final ValueContext vc)
		throws InvalidSchemaException
	{
		// Returning null supplies no user documentation for this filter.
		return null;
	}
}
