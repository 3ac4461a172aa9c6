/*
 * Static helpers give callers reach into facet implementation details. Most methods forward their
 * arguments to SchemaFacetUtils. Others cast the SchemaFacet to AbstractFacetConstraint or
 * FacetConstraint and call it, so passing another implementation fails with ClassCastException. A
 * single error message is decoded once at class initialization and is used when a table-ref
 * display is not the default implementation.
 */
package com.daldador.base.schema.definition;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.repository.OResourceType;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.Nomenclature;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.cce.validation.constraint.AbstractFacetConstraint;
import com.valbenia.cce.validation.constraint.FacetConstraint;
import com.valbenia.cce.validation.constraint.SchemaFacetUtils;
import com.valbenia.cce.validation.constraint.TableRefDisplayImpl;
import com.valbenia.cce.validation.constraint.UniquenessConstraint;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.TableRefDisplay;
import com.valbenia.schema.info.SchemaFacet;
import com.valbenia.schema.info.SchemaFacetEnumeration;
import com.valbenia.schema.info.SchemaFacetOResource;
import com.valbenia.schema.info.SchemaFacetTableRef;
import com.valbenia.ui.UILabelRenderers;

import java.util.List;
import java.util.Locale;

/**
* Gives access to internal details of {@link Facet} and schema facet implementations.
*/
public final class FacetBridge {
  
  /**
   * The message of the IllegalArgumentException thrown by getTableRefDisplayDefaultLabelRenderers.
   */
  private static final String errorMessage;
  
  static {
    String[] arrayOfString = { 
      decodeString(toXorChars("")) };
    errorMessage = arrayOfString[0];
  }
  
  public static Request getRequestMatchingUserInput(SchemaFacetTableRef sft, TNode validatedNode, String userInput, ValueContext vc, DisplayPolicyImpl dp){
    return SchemaFacetUtils.getRequestMatchingUserInput(sft, validatedNode, userInput, vc, dp);
  }
  
  public static Request getRequest(SchemaFacetTableRef sft, ValueContext vc){
    return SchemaFacetUtils.getRequest(sft, vc);
  }
  
  public static String getTableRefPredicateFilter(SchemaFacetTableRef sft){
    return SchemaFacetUtils.getTableRefPredicateFilter(sft);
  }
  
  public static AdaptationFilter getTableRefAdaptationFilter(SchemaFacetTableRef sft, ValueContext vc){
    return SchemaFacetUtils.getTableRefAdaptationFilter(sft, vc);
  }
  
  /**
   * The first flag passed to SchemaFacetUtils.getValues is fixed to false; callers of this bridge
   * cannot choose it.
   */
  public static List getValues(SchemaFacetEnumeration facet, ValueContext context){
    return SchemaFacetUtils.getValues(false, facet, context);
  }
  
  public static String toDisplayString(SchemaFacet sf, DisplayPolicyImpl displayPolicy, ValueContextInternal vc){
    // The cast requires sf to be an AbstractFacetConstraint, otherwise a ClassCastException is
    // thrown before any display string is built.
    AbstractFacetConstraint fc = (AbstractFacetConstraint)sf;
    return fc.toDisplayString(displayPolicy, vc);
  }
  
  public static String getDomName(Facet f){
    // Facet.getDomName is protected, and this same-package bridge lets callers outside the package
    // read it.
    return f.getDomName();
  }
  
  public static int getSize(SchemaFacetEnumeration f, ValidationContext vc){
    return SchemaFacetUtils.getSize(f, vc);
  }
  
  public static boolean isTableRefDisplayDefaultImpl(TableRefDisplay display){
    // True for TableRefDisplayImpl and its subclasses; a null display gives false, as instanceof
    // does on null.
    return display instanceof TableRefDisplayImpl;
  }
  
  public static boolean isFacetConstraintScript(SchemaFacet sf){
    return ((AbstractFacetConstraint)sf).isFacetConstraintScript();
  }
  
  public static boolean isFacetUnique(SchemaFacet sf){
    return ((AbstractFacetConstraint)sf).isFacetUnique();
  }
  
  public static UILabelRenderers getTableRefDisplayDefaultLabelRenderers(TableRefDisplay display){
    // Guards the cast below: any other display implementation, and null, fail here with
    // IllegalArgumentException instead of a ClassCastException.
    if(!isTableRefDisplayDefaultImpl(display)){
      throw new IllegalArgumentException(errorMessage);
    }
    
    return ((TableRefDisplayImpl)display).getUILabelRenderers();
  }
  
  public static OResourceType getOResourceType(SchemaFacetOResource ssfo){
    return SchemaFacetUtils.getOResourceType(ssfo);
  }
  
  public static Nomenclature getOResourceNomenclature(SchemaFacetOResource ssfo, ValidationContext vc){
    return SchemaFacetUtils.getOResourceNomenclature(ssfo, vc);
  }
  
  public static String getExternalResourcePath(SchemaFacetOResource ssfo, UIBuilder builder){
    return SchemaFacetUtils.getExternalResourcePath(ssfo, builder);
  }
  
  public static Facet getFacetDefinition(SchemaFacet SchemaFacet){
    return SchemaFacetUtils.getFacetDefinition(SchemaFacet);
  }
  
  public static Adaptation lookupRecordByTableRefValue(SchemaFacetTableRef sft, String value, ValueContext vc){
    return SchemaFacetUtils.lookupRecordByTableRefValue(sft, value, vc);
  }
  
  public static String displayTableRefValue(SchemaFacetTableRef sft, Object value, ValueContextInternal vc, DisplayPolicyImpl displayPolicy){
    return SchemaFacetUtils.displayTableRefValue(sft, value, vc ,displayPolicy);
  }
  
  public static boolean isUniqueNodeOnFacet(SchemaFacet sf, TNode node){
     // A facet that is not unique returns false before the FacetConstraint cast, so
     // getUniquenessConstraint is reached only for unique facets.
     if(!isFacetUnique(sf)){
       return false;
     }
     
     FacetConstraint fc = (FacetConstraint)sf;
     UniquenessConstraint uniCst = fc.getUniquenessConstraint();
     
     // Membership is decided by the unique-field collection's contains, so it follows that
     // collection's equality on TNode; a node missing from the unique fields gives false.
     if(uniCst.getUniqueFields().contains(node)){
       return true;
     }
     
     return false;
  }
  
  
  public static String getUniquenessConstraintUserDocumentation(SchemaFacet sf, Locale locale, ValueContext vc){
    // This cast has none of the isFacetUnique gating used in isUniqueNodeOnFacet, so sf must
    // already be a FacetConstraint. The text comes from its UniquenessConstraint for the given
    // locale and context.
    FacetConstraint fc = (FacetConstraint)sf;
    UniquenessConstraint uniCst = fc.getUniquenessConstraint();
    return uniCst.toUserDocumentation(locale, vc);
  }
  
  private static char[] toXorChars(String paramString) {
    char[] arrayOfChar = paramString.toCharArray();
    if (arrayOfChar.length < 2) {
      // A one-character array has its first char XORed with 0x20; longer arrays are returned
      // unchanged.
      arrayOfChar[0] = ((char)(arrayOfChar[0] ^ 0x20));
    }
    return arrayOfChar;
  }

  private static String decodeString(char[] arrayOfChar)
  {
    for (int i = 0; i < arrayOfChar.length; i++)
    {
      // The five keys are applied in turn by index modulo 5; for example, index 5 wraps back to
      // case 0. The decoded result is interned.
      switch (i % 5) {
       
        case 0:
         arrayOfChar[i] = ((char)(arrayOfChar[i] ^ '{'));
         break;
         
        case 1:
          arrayOfChar[i] = ((char)(arrayOfChar[i] ^ 0xB));
          break;
        
        case 2:
          arrayOfChar[i] = ((char)(arrayOfChar[i] ^ '\n'));
          break;
        
        case 3:
          arrayOfChar[i] = ((char)(arrayOfChar[i] ^ '6'));
          break;
        
        case 4:
          arrayOfChar[i] = ((char)(arrayOfChar[i] ^ ' '));
          break;
      }
    }
 
    return new String(arrayOfChar).intern();
  }
  
}
