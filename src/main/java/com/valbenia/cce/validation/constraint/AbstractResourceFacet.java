/*
 * Base for enumeration facets whose allowed values come from a Nomenclature, which each subclass
 * supplies per value context through getNomenclature. Size and value listing read that
 * nomenclature directly. containsValue matches an occurrence against its value and default items
 * using the schema node's own equality. The facet is also its own display layout: an occurrence is
 * shown by the label of its matching item, and falls back to the plain format when there is no
 * nomenclature or no match.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.schema.definition.FacetEnumOnNomenclature;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayCursor;
import com.daldador.base.text.DisplayCursorOnNomenclature;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.Nomenclature;
import com.daldador.base.text.NomenclatureItem;
import com.daldador.base.text.OFormat;
import com.daldador.base.text.OLayout;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.SchemaNode;

import java.util.Iterator;
import java.util.List;

abstract class AbstractResourceFacet extends EnumerationFacetBase implements OLayout
{

  public AbstractResourceFacet(FacetEnumOnNomenclature facetEnum, TNode nodeWhereFacetIsDefined, SchemaCompiler compiler)
  {
    super(facetEnum,nodeWhereFacetIsDefined,compiler);
  }

  @Override
  public int getSize(ValueContext vc)
  {
    Nomenclature nomenclature = getNomenclature(vc);
    return nomenclature.getSize();
  }

  @Override
  protected List listValues(boolean convertToInternal, ValueContext vc)
  {
    Nomenclature nomenclature = getNomenclature(vc);
    if(nomenclature==null) return null;
    List values = nomenclature.getAllValues();
    // Nomenclature values are held in external form; callers that ask for internal form get a
    // converted list instead.
    if(convertToInternal) values = convertListOfExternalValuesToListOfIccInternalValues(values);
    return values;
  }

  protected boolean containsValue(Object occ, Nomenclature nomen, ValueContextForValidation vc)
  {
    if (nomen==null) return false;
    SchemaNode node = vc.getNode();
    Iterator it = nomen.getItemsIterator();
    while (it.hasNext())
    {
      NomenclatureItem item = (NomenclatureItem)it.next();
      // Items that are neither value items nor default items are skipped, so they never count as
      // members.
      if (item.isValueItem() || item.isDefaultItem())
      {
        Object value = item.getValue();
        // Equality is decided by the schema node, so the node type's own comparison applies rather
        // than Object.equals.
        if (node.isValueEqual(occ,value)) return true;
      }
    }
    return false;
  }

  @Override
  public OLayout getLayout()
  {
    return this;
  }

  public String displayTypeOccurrence(Object occ, OFormat format, ValueContextInternal vc, DisplayPolicyImpl displayPolicy)
  {
    // The raw-value setting is ignored for the constant facet, which always goes on to the label
    // lookup below.
    if (isDisplayingRawValues()&&(!(this instanceof EnumOnNomenclatureConstantFacet)))
    {
      return format.format(occ,vc);
    }
    Nomenclature nomenclature = getNomenclature(vc);
    // A missing nomenclature, or a value with no matching item, is shown through the plain format
    // instead of a label.
    if (nomenclature==null) return format.format(occ,vc);
    NomenclatureItem item = nomenclature.findNomenclatureItemWithValue(occ);
    if (item==null) return format.format(occ,vc);
    return displayPolicy.getNomenclatureItemLabel(vc.getNode(),item);
  }

  @Override
  public DisplayCursor getLayout_NewCursor(OFormat format, ValueContextInternal vc, DisplayPolicyImpl displayPolicy)
  {
    // The cursor walks the same per-context nomenclature that single occurrences are resolved
    // against.
    return new DisplayCursorOnNomenclature(getNomenclature(vc),format,vc,displayPolicy);
  }

}
