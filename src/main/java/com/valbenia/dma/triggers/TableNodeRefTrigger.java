/*
 * Maintains node-reference element records. On creation it rejects a name already used in the same
 * container, assigns the unit of work's UUID, places the element after its existing siblings and
 * fixes the occurrence facets of UDA catalog and selection elements. On modification it resets
 * occurrence facets, drops fraction digits from integer types and migrates old table-reference
 * labels. Reads go through a DmpElement read view and writes through an update view, both from
 * DmpFactory. Creation also reads the public static createCount of TableNodeTrigger and increments
 * the shared MdpEntityOnOccurrence.counter when that count is non-zero.
 */
package com.valbenia.dma.triggers;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.TrgHelper;
import com.daldador.adaptation.UowCfCreateOccurrence;
import com.daldador.adaptation.xpath.XPathAtomicPredicate;
import com.daldador.adaptation.xpath.XPathPredicateFactory;
import com.daldador.base.misc.UUID;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.dma.beans.FacetBean;
import com.valbenia.dma.beans.TableRefBean;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.procedure.TableRefLabelMigrationProcedure;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.trigger.BeforeCreateOccurrenceContext;
import com.valbenia.schema.trigger.BeforeModifyOccurrenceContext;
import com.valbenia.schema.trigger.NewTransientOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.OperationException;
import com.valbenia.service.ValueContextForUpdate;

import java.util.ArrayList;

public final class TableNodeRefTrigger extends com.valbenia.schema.trigger.TableTrigger {

  /**
   * Computed once at class load by the XOR helpers below and used as the fixed maxOccurs of UDA
   * catalog elements.
   */
  private static final String maxOccursValue = xorDecode(toXorChars(""));

  public TableNodeRefTrigger() {}

  @Override
  public void setup(TriggerSetupContext context) {
  }

  @Override
  public void handleNewContext(NewTransientOccurrenceContext context)
  {
    // Duplicated occurrences skip initialisation, so their copied values survive.
    if (context.isDuplicatingOccurrence()) {
      return;
    }
    final ValueContextForUpdate occurrenceContext = context.getOccurrenceContextForUpdate();
    final DmpElement dmpElement = DmpFactory.newElementForUpdate(occurrenceContext);
    dmpElement.initNewContext();
  }

  @Override
  public void handleBeforeCreate(BeforeCreateOccurrenceContext context) throws OperationException {
    // A snapshot of the count kept by TableNodeTrigger; it decides the counter increment at the
    // end of this method.
    final int createCount = TableNodeTrigger.createCount;
    final DmpElement dmpElement = DmpFactory.newElementForRead(context.getOccurrenceContext());
    final String elementName = dmpElement.getElementName();
    final String containerId = dmpElement.getContainerId();
    final AdaptationTable table = context.getTable();

    // Checks if name is unique
    final Request request = table.createRequest();
    // Name and container must both match, so the same element name is allowed in another
    // container.
    final XPathAtomicPredicate p1 = XPathPredicateFactory.createEqual(
        (TNode) table.getTableOccurrenceRootNode().getNode(MetaModel_All._Root_NodeRef._ElementName),
        elementName);
    final XPathAtomicPredicate p2 = XPathPredicateFactory.createEqual(
        (TNode) table.getTableOccurrenceRootNode().getNode(MetaModel_All._Root_NodeRef._Container),
        containerId);
    request.setSpecificFilter(XPathPredicateFactory.createAnd(p1, p2));
    final RequestResult result = request.execute();
    // A match aborts creation before any value is written.
    if (!result.isEmpty()) {
      throw OperationException.createError(DMAErrorMessages.get_Dma_CreateNodeRef_NameNotUnique(elementName));
    }

    final UowCfCreateOccurrence uow = (UowCfCreateOccurrence) TrgHelper.getUnitOfWork(context);
    final UUID uid = uow.getUuid();
    final DmpElement newDmpElement = DmpFactory.newElementForUpdate(context.getOccurrenceContextForUpdate());
    newDmpElement.setUUID(uid.format());

    // Order = number of elements in the same container + 1
    request.setSpecificFilter(p2);
    newDmpElement.setOrder(request.execute().getSize() + 1);

    // UDA catalog: minOccurs 0 and a fixed maxOccurs
    if(dmpElement.isOfType(SchemaTypeName.OSD_UDA_CATALOG))
    {
      FacetBean maxOccursBean = new FacetBean();
      maxOccursBean.setValue(maxOccursValue);
      newDmpElement.setMaxOccurs(maxOccursBean);

      FacetBean minOccursBean = new FacetBean();
      minOccursBean.setValue(String.valueOf(0));
      newDmpElement.setMinOccurs(minOccursBean);
    }

    // Selection nodes have minOccurs and maxOccurs set to 0
    if(newDmpElement.getOsdSelect() != null)
    {
      FacetBean minOccursBean = new FacetBean();
      minOccursBean.setValue(String.valueOf(0));
      newDmpElement.setMinOccurs(minOccursBean);
      newDmpElement.setMaxOccurs(minOccursBean);
    }

    if (createCount != 0) {
      MdpEntityOnOccurrence.counter++;
    }
  }

  @SuppressWarnings("synthetic-access")
  @Override
  public void handleBeforeModify(BeforeModifyOccurrenceContext context) throws OperationException
  {
    // Privileges are opened before the trigger writes the facets below.
    context.setAllPrivileges();

    // maxOccursValue, minOccursValue
    final DmpElement dmpElement = DmpFactory.newElementForUpdate(context.getOccurrenceContextForUpdate());
    // This applies on every modify, so selection and association nodes keep minOccurs and
    // maxOccurs at 0 whatever the user entered.
    if (dmpElement.isSelectionNode() || dmpElement.isAssociationNode()) {
      FacetBean minOccursBean = new FacetBean();
      minOccursBean.setValue(String.valueOf(0));
      dmpElement.setMinOccurs(minOccursBean);
      dmpElement.setMaxOccurs(minOccursBean);
    }

    // Integer types have no fraction digits
    final Adaptation occurrence = context.getAdaptationOccurrence();
    final DmpElement dma = DmpFactory.newElementForRead(occurrence);

    // For xs:int or xs:integer, any fraction digits facet is removed; other types keep theirs.
    if (dma.isOfType(SchemaTypeName.XS_INT) || dma.isOfType(SchemaTypeName.XS_INTEGER))
    {
      final FacetBean fractionBean = dmpElement.getFacetXsFractionDigit();
      if (fractionBean != null) {
        dmpElement.setFacetXsFractionDigit(null);
      }
    }

    // Migrates from old labels to new labels
    migrateOldLabelsIfNeeded(occurrence, context);
  }

  /**
   * Runs the label migration only for an internal table reference that has a display key or at
   * least one label path. A missing table reference or an external container returns without any
   * change.
   */
  private void migrateOldLabelsIfNeeded(Adaptation occurrence,
                                         BeforeModifyOccurrenceContext context)
  {
    final TableRefBean dmaTableRef = (TableRefBean) occurrence.get(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdTableRef);
    if (dmaTableRef == null) {
      return;
    }

    if (dmaTableRef.isExternalContainer()) {
      return;
    }

    // if we have no field for labels, we do not have to migrates them
    final ArrayList<String> labels = dmaTableRef.getLabelPaths();
    if (dmaTableRef.getDisplayKey() == null && (labels == null || labels.isEmpty())) {
      return;
    }

    TableRefLabelMigrationProcedure.migratesOldLabels(DmpFactory.newElementForUpdate(context.getOccurrenceContextForUpdate()));
  }

  /********************************* XOR ***********************************/

  private static char[] toXorChars(String s) {
    final char[] chars = s.toCharArray();
    if (chars.length<2) {
      chars[0]^=0x15;
    }
    return chars;
  }

  /**
   * Each character is XORed in place with a key picked by its index modulo 5, so the key repeats
   * every five characters; the resulting string is interned.
   */
  private static String xorDecode(char[] xorChars)
  {
    final int cnt = xorChars.length;

    for (int ii=0;ii<cnt;ii++) {
      xorChars[ii]^=(ii%5==0)?(char)0x0014:(ii%5==1)?(char)0x0031:(ii%5==2)?(char)0x0015:(ii%5==3)?(char)0x005C:(char)0x0015;
    }

    return (new String(xorChars)).intern();
  }
}
