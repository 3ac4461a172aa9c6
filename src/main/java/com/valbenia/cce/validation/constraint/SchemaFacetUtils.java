/*
 * Gives code outside this package access to internal facet behaviour. Each method casts a public
 * schema facet interface, context or constraint key to the implementation class in this package
 * and delegates to it. The casts assume the facet came from this package, and any other
 * implementation raises ClassCastException. Methods that inspect a context or constraint key test
 * its type first and return null when it does not match, rather than failing. The class keeps no
 * state besides one message constant fixed when the class loads.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.repository.OResourceType;
import com.daldador.base.schema.definition.ConstraintKey;
import com.daldador.base.schema.definition.Facet;
import com.daldador.base.schema.definition.FacetOnTableReference;
import com.daldador.base.schema.definition.FacetPattern;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.dependency.validation.SdpDependencyType;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.Nomenclature;
import com.daldador.base.text.UserMessage;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.UIBuilder;
import com.daldador.org.apache.oro.text.regex.Pattern;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNodeContext;
import com.valbenia.schema.TableRefDisplay;
import com.valbenia.schema.TableRefFilter;
import com.valbenia.schema.info.SchemaFacet;
import com.valbenia.schema.info.SchemaFacetEnumeration;
import com.valbenia.schema.info.SchemaFacetOResource;
import com.valbenia.schema.info.SchemaFacetPattern;
import com.valbenia.schema.info.SchemaFacetTableRef;
import com.valbenia.ui.UILabelRenderers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class SchemaFacetUtils
{
  /**
   * Message of the IllegalArgumentException thrown by getTableRefDisplayDefaultLabelRenderers,
   * computed once when the class loads.
   */
  private static final String ENCODED_MESSAGE = xorDecode(toXorChars(""));

  /**
   * The displayNomenObsolete flag is passed unchanged to the enumeration's own value listing.
   */
  public static List getValues(boolean displayNomenObsolete, SchemaFacetEnumeration facet, final ValueContext inContext)
  {
    return ((EnumerationFacetBase)facet).listValues(displayNomenObsolete, inContext);
  }

  public static Nomenclature getNomenclature(SchemaFacetEnumeration facet, final ValueContext inContext)
  {
    return ((EnumerationFacetBase)facet).getNomenclature(inContext);
  }

  /**
   * Returns null in three cases: no locale, no enumeration facet on the node, or an enumeration
   * not backed by a nomenclature constant. Only that last kind builds the label-to-index map, with
   * the reverse flag passed along.
   */
  public static Map getSpecificOrderRelationOnDataModel(boolean reverseOrderRelation, Locale locale, TNode tnode)
  {
    if (locale == null)
    {
      return null;
    }
    // This cast runs before the null and type checks below, so the node's enumeration facet must
    // be an EnumerationFacetBase or null.
    EnumerationFacetBase enumerationFacet = (EnumerationFacetBase) tnode.getFacetsValidationPlan().getFacetEnumeration();

    if (enumerationFacet == null)
    {
      return null;
    }

    if (!(enumerationFacet instanceof EnumOnNomenclatureConstantFacet))
    {
      return null;
    }

    EnumOnNomenclatureConstantFacet enumNomenFacet = (EnumOnNomenclatureConstantFacet)enumerationFacet;

    return enumNomenFacet.getIndexByLabel(reverseOrderRelation, locale);
  }

  public static int getSize(SchemaFacetEnumeration facet, ValidationContext validationContext)
  {
    return ((EnumerationFacetBase)facet).getSize(validationContext);
  }

  public static boolean isHistoryTableView(SchemaFacetEnumeration facet)
  {
    return ((AbstractFacetConstraint)facet).isHistoryTableView();
  }

  public static boolean isTableRefDisplayDefaultImpl(TableRefDisplay tableRefDisplay)
  {
    return (tableRefDisplay instanceof TableRefDisplayImpl);
  }

  /**
   * Callers should check isTableRefDisplayDefaultImpl first, because a custom display
   * implementation is rejected with IllegalArgumentException.
   */
  public static UILabelRenderers getTableRefDisplayDefaultLabelRenderers(TableRefDisplay tableRefDisplay)
  {
    if (!isTableRefDisplayDefaultImpl(tableRefDisplay))
    {
      throw new IllegalArgumentException(ENCODED_MESSAGE);
    }

    return ((TableRefDisplayImpl)tableRefDisplay).getUILabelRenderers();
  }

  public static OResourceType getOResourceType(SchemaFacetOResource facet)
  {
    return ((ResourceFacetConstraint)facet).getFacetOResource().getResourceType();
  }
  
  public static Nomenclature getOResourceNomenclature(SchemaFacetOResource facet, ValidationContext validationContext)
  {
    return ((ResourceFacetConstraint)facet).getNomenclature(validationContext);
  }
  
  public static String getExternalResourcePath(SchemaFacetOResource facet, UIBuilder uiBuilder)
  {
    return ((ResourceFacetConstraint)facet).getExternalResourcePath(uiBuilder);
  }
  
  /**
   * The pattern methods reach the FacetPattern through the facet definition, so the facet must be
   * a PatternFacet whose definition is a FacetPattern.
   */
  public static String getPatternPart(SchemaFacetPattern facet, String inPattern, int setNumber)
  {
    return ((FacetPattern)((PatternFacet)facet).getFacetDefinition()).getPart(inPattern, setNumber);
  }
  
  public static Pattern getPattern(SchemaFacetPattern facet)
  {
    return ((FacetPattern)((PatternFacet)facet).getFacetDefinition()).getPattern();
  }
  
  public static int getPartsNumber(SchemaFacetPattern facet)
  {
    return ((FacetPattern)((PatternFacet)facet).getFacetDefinition()).getPartsNumber(); 
  }
  
  public static Adaptation lookupRecordByTableRefValue(SchemaFacetTableRef facet, String nodeValue, final ValueContext inContext)
  {
    return ((FacetTableRefImpl)facet).lookupRecordByTableRefValue(nodeValue, inContext);
  }
  
  public static CfOccurrence lookupRecordByIccRecordKey(SchemaFacetTableRef facet, Object iccTableRefValue, final ValueContext inContext)
  {
    return ((FacetTableRefImpl)facet).lookupRecordByIccRecordKey(iccTableRefValue, inContext); 
  }

  public static String displayTableRefValue(SchemaFacetTableRef facet, Object nodeValue, final ValueContextInternal inContext, DisplayPolicyImpl displayPolicy)
  {
    return ((FacetTableRefImpl)facet).displayTableRefValue(nodeValue, inContext, displayPolicy);
  }
  
  public static Request getRequest(SchemaFacetTableRef facet, final ValueContext inContext)
  {
    return ((FacetTableRefImpl)facet).getRequest(inContext);
  }
  
  /**
   * Asks the table reference definition for its table, passing true as the first argument, and
   * returns whatever it gives unchanged.
   */
  public static AdaptationTable getTableOrNullForHistory(SchemaFacetTableRef facet, final ValueContext inContext)
  {
    return ((FacetTableRefImpl)facet).getTableRefDefinition().getTable(true, inContext);
  }

  public static Request getRequestMatchingUserInput(SchemaFacetTableRef facet, TNode attributeNode, String userInput, final ValueContext contextWithOptimization, DisplayPolicyImpl displayPolicy)
  {
    return ((FacetTableRefImpl)facet).getRequestMatchingUserInput(attributeNode, userInput, contextWithOptimization, displayPolicy);    
  }
  
  public static TableRefFilter getTableRefFilter(SchemaFacetTableRef facet)
  {
    return ((FacetTableRefImpl)facet).getTableRefDefinition().getFilter();
  }
  
  /**
   * The predicate filter string is read from the schema definition, not from the TableRefFilter
   * object returned by getTableRefFilter.
   */
  public static String getTableRefPredicateFilter(SchemaFacetTableRef facet)
  {
    FacetOnTableReference facetDef = (FacetOnTableReference)((FacetTableRefImpl)facet).getFacetDefinition();
    return facetDef.getPredicateFilterString();
  }
  
  /**
   * A reference with no filter yields null rather than a filter that accepts everything; otherwise
   * the filter is bound to the given value context.
   */
  public static AdaptationFilter getTableRefAdaptationFilter(SchemaFacetTableRef facetTableRef, final ValueContext vc)
  {
    TableRefFilter tableRefFilter = getTableRefFilter(facetTableRef);
    if(tableRefFilter == null)
    {
      return null;
    }
    return new TableRefAdaptationFilter(tableRefFilter, vc); 
  }
  
  /**
   * Resolves labeling paths in order. An explicit default display gives its renderers' paths for
   * the locale, and an explicit custom display gives an empty list because its paths are not
   * exposed here. With no display, the referenced table's own label renderers are used, or an
   * empty list if it has none. Each empty result is a new list, so callers may modify it.
   */
  public static List<Path> getPathsUsedForLabeling(SchemaFacetTableRef facetTableRef, Locale inLocale)
  {
    FacetTableRefImpl tableRefImpl = (FacetTableRefImpl)facetTableRef;
    TableRefDisplay tableRefDisplay = tableRefImpl.getTableRefDefinition().getTableRefDisplay();
    if(tableRefDisplay != null)
    {
      if(!TableRefDisplayImpl.class.isInstance(tableRefDisplay))
      {
        return new ArrayList<Path>();
      }
      return ((TableRefDisplayImpl)tableRefDisplay).getUILabelRenderers().getExpressionPathsOrDefault(inLocale);
    }
    UILabelRenderers uiLabelRenderers = tableRefImpl.getTableTNode().getTableFunction().getUILabelRenderers();
    if(uiLabelRenderers != null)
    {
      return uiLabelRenderers.getExpressionPathsOrDefault(inLocale);
    }
    return new ArrayList<Path>();

  }

  public static Facet getFacetDefinition(SchemaFacet facet)
  {
    return ((AbstractFacetConstraint) facet).getFacetDefinition();
  }

  /**
   * Only a SchemaNodeDependencyContext carries a registering facet; any other context, or one
   * without a registry, yields null.
   */
  public static SdpDependencyType getDependencyType(SchemaNodeContext context)
  {
    if (!(context instanceof SchemaNodeDependencyContext))
    {
      return null;
    }
    SchemaNodeDependencyContext ctx = (SchemaNodeDependencyContext) context;
    AbstractFacetConstraint registry = ctx.getRegistry();
    if (registry == null)
    {
      return null;
    }
    return registry.getDependencyType();
  }

  /**
   * Uses the same type test as getDependencyType but returns the facet itself, which may be null.
   */
  public static AbstractFacetConstraint getFacet(SchemaNodeContext context)
  {
    if (!(context instanceof SchemaNodeDependencyContext))
    {
      return null;
    }
    SchemaNodeDependencyContext ctx = (SchemaNodeDependencyContext) context;
    return ctx.getRegistry();
  }

  /**
   * Only table reference constraints produce this message; a key with no container constraint, or
   * with any other kind of constraint, yields null.
   */
  public static UserMessage getValidationMessageForUndefinedRecord(ConstraintKey key, String pk)
  {
    Object cst = key.getContainerConstraint();
    if (cst == null)
    {
      return null;
    }
    if (cst instanceof FacetTableRefImpl)
    {
      return ((FacetTableRefImpl) cst).getValidationMessageForUndefinedRecord(pk);
    }
    return null;
  }

  /**
   * Uses the same dispatch as getValidationMessageForUndefinedRecord but delegates to the table
   * reference constraint's filter message.
   */
  public static UserMessage getFilterValidationMessageForNotAcceptedRecord(ConstraintKey key, String pk)
  {
    Object cst = key.getContainerConstraint();
    if (cst == null)
    {
      return null;
    }
    if (cst instanceof FacetTableRefImpl)
    {
      return ((FacetTableRefImpl) cst).getFilterValidationMessageForNotAcceptedRecord(pk);
    }
    return null;
  }

  public static void setHasErrors(AbstractFacetConstraint facet)
  {
    facet.setHasErrors();
  }
  
  /**
   * Copies the string into a new char array, which xorDecode then rewrites in place.
   */
  private static char[] toXorChars(String s)
  {
    char[] str = s.toCharArray();
    if(str.length < 2)
      str[0] ^= 78;
    return str; 
  }
  
  // Decodes an obfuscated string constant.
  private static String xorDecode(char[] strArray)
  {
    for(int i = 0; i < strArray.length; i++)
    {
      char c = strArray[i];
      char c2;
      // The key cycles every five positions, so position i uses key entry i % 5.
      switch(i % 5)
      {
        case 0 : 
          c2 = 23;
          break;
        case 1 : 
          c2 = 26;
          break;
        case 2 : 
          c2 = 64;
          break;
        case 3 : 
          c2 = 21;
          break;
        default: 
          c2 = 78;
          break;
      }
      strArray[i] = (char)(c ^ c2);
    }
    // Interning makes equal decoded strings share one instance.
    return (new String(strArray)).intern();
  }
}
