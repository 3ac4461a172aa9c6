/*
 * Prepares and validates type-node records. A fresh record that is not a duplicate starts with its
 * documentation, simple and advanced constraints and advanced properties set to null. Before
 * creation, it rejects a type name already held by a record with no namespace, except for
 * root-type categories. It then stores the unit of work's UUID, unless the type name equals a
 * reserved name built at class load. The public static createCount is shared state that
 * TableNodeRefTrigger reads in its own creation hook.
 */
package com.valbenia.dma.triggers;

import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.TrgHelper;
import com.daldador.adaptation.UowCfCreateOccurrence;
import com.daldador.adaptation.xpath.XPathPredicateFactory;
import com.daldador.adaptation.xpath.XPathPredicateFilter;
import com.daldador.base.misc.UUID;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.dma.paths.MetaModel_All._Root_Node;
import com.valbenia.dma.utils.CategoryTypeDefinition;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.trigger.BeforeCreateOccurrenceContext;
import com.valbenia.schema.trigger.NewTransientOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.OperationException;
import com.valbenia.service.ValueContextForUpdate;

public final class TableNodeTrigger extends TableTrigger {

  /**
   * A public mutable counter that TableNodeRefTrigger reads to decide whether to increment
   * MdpEntityOnOccurrence.counter, so any change here affects that trigger.
   */
  public static int createCount = 0;

  public TableNodeTrigger() {
  }

  @Override
  public void setup(TriggerSetupContext context) {
  }

  @Override
  public void handleNewContext(NewTransientOccurrenceContext context)
  {
    // Duplicated occurrences keep their copied values; only brand new records are reset.
    if (context.isDuplicatingOccurrence()) {
      return;
    }
    final ValueContextForUpdate occurrenceContext = context.getOccurrenceContextForUpdate();

    // Every field listed below is set to null, so a new record begins with no documentation,
    // constraints or advanced properties, whatever the context already held. A field added to the
    // node table that must start empty needs its own line here.
    occurrenceContext.setValue(null, _Root_Node._ConversionErrorMessage);
    occurrenceContext.setValue(null, _Root_Node._Documentation);
    occurrenceContext.setValue(null, _Root_Node._Information);

    occurrenceContext.setValue(null, _Root_Node._ConstraintsSimple_XsEnumeration);
    occurrenceContext.setValue(null, _Root_Node._ConstraintsSimple_XsFractionDigit);
    occurrenceContext.setValue(null, _Root_Node._ConstraintsSimple_XsLength);
    occurrenceContext.setValue(null, _Root_Node._ConstraintsSimple_XsMaxLength);
    occurrenceContext.setValue(null, _Root_Node._ConstraintsSimple_XsMinLength);
    occurrenceContext.setValue(null, _Root_Node._ConstraintsSimple_XsPattern);
    occurrenceContext.setValue(null, _Root_Node._ConstraintsSimple_XsTotalDigit);

    occurrenceContext.setValue(null, _Root_Node._ConstraintsAdvanced_OsdConstraint);
    occurrenceContext.setValue(null, _Root_Node._ConstraintsAdvanced_OsdConstraintEnumeration);
    occurrenceContext.setValue(null, _Root_Node._ConstraintsAdvanced_OsdMaxDynamic);
    occurrenceContext.setValue(null, _Root_Node._ConstraintsAdvanced_OsdMinDynamic);
    occurrenceContext.setValue(null, _Root_Node._ConstraintsAdvanced_OsdTableRef);
    occurrenceContext.setValue(null, _Root_Node._ConstraintsAdvanced_OsdResource);
    occurrenceContext.setValue(null, _Root_Node._ConstraintsAdvanced_OsdConstraintEnumerationPath);
    occurrenceContext.setValue(null, _Root_Node._ConstraintsAdvanced_OsdConstraintNomenclaturePath);
    occurrenceContext.setValue(null, _Root_Node._ConstraintsAdvanced_OsdExcludeSegment);
    occurrenceContext.setValue(null, _Root_Node._ConstraintsAdvanced_OsdExcludeValues);

    occurrenceContext.setValue(null, _Root_Node._PropertiesAdvanced_OsdAccess);
    occurrenceContext.setValue(null, _Root_Node._PropertiesAdvanced_OsdAutoIncrement);
    occurrenceContext.setValue(null, _Root_Node._PropertiesAdvanced_OsdCheckNullInput);
    occurrenceContext.setValue(null, _Root_Node._PropertiesAdvanced_OsdClass);
    occurrenceContext.setValue(null, _Root_Node._PropertiesAdvanced_OsdFunction);
    occurrenceContext.setValue(null, _Root_Node._PropertiesAdvanced_OsdSelect);
    occurrenceContext.setValue(null, _Root_Node._PropertiesAdvanced_OsdTable);
    occurrenceContext.setValue(null, _Root_Node._PropertiesAdvanced_OsdTransform);
    occurrenceContext.setValue(null, _Root_Node._PropertiesAdvanced_OsdTrigger);
    occurrenceContext.setValue(null, _Root_Node._PropertiesAdvanced_OsdUiBean);

    occurrenceContext.setValue(null, _Root_Node._PropertiesAdvanced_OsdCategory);
    occurrenceContext.setValue(null, _Root_Node._PropertiesAdvanced_OsdUDACatalogPath);
    occurrenceContext.setValue(null, _Root_Node._PropertiesAdvanced_OsdInheritanceSpec);

    occurrenceContext.setValue(null, _Root_Node._PropertiesAdvanced_DefaultView);

  }

  /**
   * <ul>
   *   <li>the {@code UUID} property is initialized</li>
   * </ul>
   *
   * @see com.valbenia.schema.trigger.TableTrigger#handleBeforeCreate(com.valbenia.schema.trigger.BeforeCreateOccurrenceContext)
   */
  @Override
  public void handleBeforeCreate(BeforeCreateOccurrenceContext context) throws OperationException {

    // The type name is read from the read context, but the category check and the reserved-name
    // comparison below read the update context.
    final ValueContext occurrenceContext = context.getOccurrenceContext();

    final AdaptationTable table = context.getTable();
    table.getTableNode().getNode(_Root_Node._TypeName);
    // The schema nodes for type name and namespace are needed to build the filter predicates.
    final SchemaNode schemaNode =
        table.getTableNode().getNode(_Root_Node._TypeName);

    final SchemaNode namespaceNode =
                table.getTableNode().getNode(_Root_Node._TypeNamespace);


    final String typeName = (String) occurrenceContext.getValue(_Root_Node._TypeName);
    // With no type name, the uniqueness check is skipped and the record goes straight to the
    // reserved-name test.
    if (typeName != null) {

      // Only records with the same type name and a null namespace count as clashes, so an equal
      // name inside a namespace does not block creation.
      final XPathPredicateFilter condition = XPathPredicateFactory.createAnd(
          XPathPredicateFactory.createEqual(schemaNode, typeName),
          XPathPredicateFactory.createIsNull((TNode)namespaceNode));

      final Request request = context.getTable().createRequest();
      request.setSpecificFilter(condition);
      final RequestResult result = request.execute();
      if (!result.isEmpty()) {
        // A clash is tolerated when the new record's category parses as a root type; this return
        // also skips the UUID assignment below, while any other clash aborts creation.
        if (CategoryTypeDefinition.parse((String) context.getOccurrenceContextForUpdate().getValue(_Root_Node._NodeCategory)).isRootType()) {
          return;
        }
        throw OperationException.createError(DMAErrorMessages.get_Dma_CreateNode_NameNotUnique(typeName));
      }
    }

    // A record whose type name equals the reserved name is created without a UUID. Calling equals
    // on the constant also covers a null type name.
    if (TableNodeTrigger.reservedTypeName.equals(context.getOccurrenceContextForUpdate().getValue(_Root_Node._TypeName))) {
      return;
    }
    // The UUID is taken from the create unit of work and written into the record's Uuid field.
    final UowCfCreateOccurrence uow = (UowCfCreateOccurrence) TrgHelper.getUnitOfWork(context);
    final UUID uid = uow.getUuid();
    context.getOccurrenceContextForUpdate().setValue(uid.format(), _Root_Node._Uuid);

  }

  /**
   * Built once at class load by the XOR helpers below. Static initialisation finishes before any
   * handler runs, so it does not matter that this field is declared after its use.
   */
  private static final String reservedTypeName = xorDecode(toXorChars(""));


  // XOR ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++

      private static char[] toXorChars(String s) {
        final char[] chars = s.toCharArray();
        if (chars.length<2) {
          chars[0]^=0x2c;
        }
        return chars;
      }

      /**
       * XORs each character in place with a key chosen by index modulo 5, so the key repeats every
       * five characters, and interns the result so that equal values share one instance.
       */
      private static String xorDecode(char[] xorChars)
      {
        final int cnt = xorChars.length;
        for (int ii=0;ii<cnt;ii++) {
          xorChars[ii]^=(ii%5==0)?(char)0x0066:(ii%5==1)?(char)0x003A:(ii%5==2)?(char)0x004A:(ii%5==3)?(char)0x0052:(char)0x002C;
        }

        return (new String(xorChars)).intern();
      }
      // XOR ------------------------------------------------------------------------------------
}
