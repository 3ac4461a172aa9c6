/*
 * Enumeration facet whose allowed values are a fixed nomenclature declared with the facet itself.
 * At construction the declared items are copied into a private nomenclature, with string values
 * parsed into the node's type; a parse failure records a compilation error and stops the copy.
 * setupFeatures then indexes value and default items by compiled value, in a map ordered by the
 * facet's comparator. checkOccurrence consults only that map, so it works only after setupFeatures
 * has run. The nomenclature never depends on the value context.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.schema.definition.FacetEnumOnNomenclatureConstant;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.SchemaNodeValueToDisplay;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.XsFormats;
import com.daldador.base.text.ConversionException;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.Nomenclature;
import com.daldador.base.text.NomenclatureBridge;
import com.daldador.base.text.NomenclatureItem;
import com.daldador.base.text.NomenclatureItemComparator;
import com.daldador.base.text.Severity;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.InvalidSchemaException;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SortedMap;

final class EnumOnNomenclatureConstantFacet extends AbstractResourceFacet
{

  /**
   * Private copy of the declared items with parsed values; null when the facet declares no
   * nomenclature.
   */
  private final Nomenclature nomenclature;
  /**
   * Maps each compiled value to its item; built in setupFeatures and null before then.
   */
  private SortedMap itemsByValue;
  /**
   * Three message fragments filled by the static block and joined around the failing value and the
   * type label in copyItems.
   */
  private static final String[] compilationErrorParts;

  public EnumOnNomenclatureConstantFacet(FacetEnumOnNomenclatureConstant facetEnum0, TNode nodeWhereFacetIsDefined, SchemaCompiler compiler)
  {
    super(facetEnum0,nodeWhereFacetIsDefined,compiler);
    Nomenclature nomenclature = facetEnum0.getRawNomenclature();
    if (nomenclature==null)
    {
      compiler.addSpecificCompilationError(nodeWhereFacetIsDefined,CompilationMessages.get_FacetEnum_NomenclatureConstant_UndefinedNomenclature(Severity.ERROR));
      // The field is final, so it must be assigned before the early return.
      this.nomenclature = null;
      return;
    }
    this.nomenclature = new Nomenclature();
    // copyItems adds into this.nomenclature, so that nomenclature must be created first.
    copyItems(nomenclature,nodeWhereFacetIsDefined,compiler);
    NomenclatureBridge.checkTypeCompatibility(this.nomenclature,nodeWhereFacetIsDefined,compiler);
  }

  private void copyItems(Nomenclature nomenclature, TNode nodeWhereFacetIsDefined, SchemaCompiler compiler)
  {
    Iterator it = nomenclature.getItemsIterator();
    while (it.hasNext())
    {
      NomenclatureItem item = (NomenclatureItem)it.next();
      NomenclatureItem newItem = NomenclatureBridge.copyNomenclatureItem(item);
      Object value = item.getValue();
      boolean errorCompiled = false;
      // Only string values are parsed into the node's type; other values are copied unchanged.
      if (value instanceof String)
      {
        try
        {
          value = XsFormats.SINGLETON.parseOccurrence((String)value,nodeWhereFacetIsDefined.getType());
          newItem.setValue(value);
        }
        catch (ConversionException exception1)
        {
          errorCompiled = true;
        }
      }
      if (errorCompiled)
      {
        // The message is fragment 1, the raw string, fragment 2, the built-in type label, then
        // fragment 0.
        compiler.addSpecificCompilationError(nodeWhereFacetIsDefined,compilationErrorParts[1]+value+compilationErrorParts[2]+nodeWhereFacetIsDefined.getType().getXsTypeName().getBuiltInTypeLabel()+compilationErrorParts[0]);
        // Stops at the first value that fails to parse: items before it stay in the nomenclature
        // and the items after it are not copied.
        return;
      }
      this.nomenclature.addItem(newItem);
    }
  }

  @Override
  protected void setupLastFeatures1(SchemaCompiler compiler)
  {
    super.setupLastFeatures1(compiler);
    if (nomenclature==null)
    {
      compiler.addMessage(getTNode(),this,CompilationMessages.get_FacetEnum_NomenclatureConstant_UndefinedNomenclature(Severity.ERROR));
      return;
    }
    NomenclatureBridge.checkTypeCompatibility(nomenclature,getTNode(),compiler);
  }

  @Override
  public void checkOccurrence(Object occ, ValueContextForValidation vc) throws InvalidSchemaException
  {
    // Lookup goes through the comparator-ordered map, so membership follows getComparator rather
    // than equals; the reported value is turned back into external form for the message.
    if (!itemsByValue.containsKey(occ))
    {
      vc.addMessage(createValidationMessage(toExternalValue(occ),getErrorMessageTemplate(),vc));
    }
  }

  @Override
  protected Object[] createMessageArguments(Object occ, ValueContextForValidation vc)
  {
    return new Object[] {SchemaNodeValueToDisplay.forValueAndContext(occ,vc)};
  }

  @Override
  public Nomenclature getNomenclature(ValueContext vc)
  {
    // The context is ignored because the list is fixed, which is also why
    // isDisplayDependingOnCurrentNode returns false.
    return getNomenclature();
  }

  @Override
  public Nomenclature getNomenclature()
  {
    return nomenclature;
  }

  @Override
  public List getValues()
  {
    Nomenclature nomenclature = getNomenclature();
    if (nomenclature==null) return null;
    return nomenclature.getAllValues();
  }

  @Override
  public String toDisplayString(DisplayPolicyImpl displayPolicy, ValueContextInternal vc)
  {
    StringBuilder sb = new StringBuilder();
    NomenclatureBridge.toDisplayString(getNomenclature(),getTNode().getType(),sb,displayPolicy.getDefaultLocale());
    return displayPolicy.formatUserMessage(EbxMessages.get_Facet_Nomenclature_Constant(sb.toString()));
  }

  public boolean isDisplayDependingOnCurrentNode()
  {
    return false;
  }

  public FacetEnumOnNomenclatureConstant getFacetEnumOnNomenclatureConstant()
  {
    return (FacetEnumOnNomenclatureConstant)getFacetDefinition();
  }

  @Override
  protected void setupFeatures(SchemaCompiler compiler)
  {
    super.setupFeatures(compiler);
    itemsByValue = com.daldador.adaptation.SortedCollections.createSortedMapForComparator(getComparator());
    Iterator it = getNomenclature().getItemsIterator();
    while (it.hasNext())
    {
      NomenclatureItem item = (NomenclatureItem)it.next();
      if (item.isValueItem() || item.isDefaultItem())
      {
        Object value = item.getValue();
        // Values are compiled so that the map keys are in the same form as the occurrences
        // checkOccurrence receives.
        value = compileValue(value,compiler);
        // If two items compile to the same value, the later item replaces the earlier one.
        itemsByValue.put(value,item);
      }
    }
  }

  @Override
  protected final FacetConstraint2 buildRcsFacet(SchemaCompiler compiler)
  {
    return FacetConstraint2.buildRcsFacetForEnumerationStatic(this,getTNode());
  }

  @Override
  public boolean isWorkingOnInternalIccValue()
  {
    return true;
  }

  /**
   * Maps each item's internal value to its position in label order; for example, value 1 labelled
   * "B" and value 2 labelled "A" give 2→0 and 1→1.
   */
  protected Map getIndexByLabel(boolean displayLocaleUsed, Locale locale)
  {
    List sortedItems = NomenclatureItemComparator.getItemsSortedByLabel(displayLocaleUsed,locale,getNomenclature());
    Map mapOfIndexes = com.daldador.adaptation.SortedCollections.createSortedMapForComparator(getComparator());
    int index = 0;
    Iterator it = sortedItems.iterator();
    while (it.hasNext())
    {
      NomenclatureItem item = (NomenclatureItem)it.next();
      Object value = toIccInternalValue(item.getValue());
      // The index increases by one per item in label order, and the Integer may come from a shared
      // cache.
      mapOfIndexes.put(value,com.valbenia.cce.memory.IntegerCache.getIntegerPossiblyShared(index++,false));
    }
    return mapOfIndexes;
  }

  // Decodes the XOR-masked string constants.
  private static char[] toXorChars(String msg)
  {
    char[] tab = msg.toCharArray();
    if (tab.length<2) tab[0] ^= ' ';
    return tab;
  }

  private static String decodeString(char[] tab)
  {
    // XORs each char in place with one of five key chars chosen by index mod 5, then interns the
    // result.
    int j = tab.length;
    int i = 0;
    while (j>i)
    {
      char c;
      switch (i % 5)
      {
        case 0 : c='|';break;
        case 1 : c='_';break;
        case 2 : c='\023';break;
        case 3 : c='S';break;
        default : 
          c=' ';
      }
      tab[i]^=c;
      i++;
    }
    return new String(tab).intern();
  }
  static
  {
    // The order of the fragments matters, because copyItems reads index 1, then 2, then 0.
    compilationErrorParts = new String[3];
    int i = 0;
    compilationErrorParts[i++] = decodeString(toXorChars(""));
    compilationErrorParts[i++] = decodeString(toXorChars(""));
    compilationErrorParts[i++] = decodeString(toXorChars(""));
  }
}
