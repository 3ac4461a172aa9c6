/*
 * Checks a date against a bound made by shifting a reference date by the facet definition's
 * duration in years, months, days, hours, minutes and seconds. The reference is either the current
 * time adjusted to the node's date type or the value of the node at referenceDatePath, which
 * setupLastFeatures1 checks and registers as a dependency. checkOccurrence delegates to
 * isWithinBound and adds one validation message when the date falls outside; a null date or null
 * reference date passes. toDisplayString builds a localized description from the comparison
 * operator, the reference label and the duration text.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.schema.definition.FacetDuration;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TypeGenericDate;
import com.daldador.base.text.DisplayPolicyImpl;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;

import java.util.Date;
import java.util.GregorianCalendar;

abstract class DateDurationFacet extends AbstractFacetConstraint
{
  /**
   * Null means the reference is the current time; otherwise it is the path of the node whose value
   * serves as the reference date.
   */
  protected final Path referenceDatePath;
  
  protected DateDurationFacet(
    FacetDuration facetDuration,
    TNode tNode,
    SchemaCompiler sc)
  {
    super(facetDuration, tNode, sc);
    this.referenceDatePath = facetDuration.getReferenceDateAspectPath();
  }

  @Override
  public void checkOccurrence(Object value, ValueContextForValidation context) throws InvalidSchemaException {
    TNode schemaNode = (TNode) context.getNode();
    TypeGenericDate dateType = (TypeGenericDate) schemaNode.getType();
    
    Date date = (Date) value;
    if (isWithinBound(context, date, dateType)) {
      return;
    }
    
    context.addMessage(createValidationMessage(value, getErrorMessageTemplate(), context));
  }

  protected boolean isWithinBound(ValueContextForValidation context, Date date, TypeGenericDate dateType)
  {
    if (date == null) {
      return true;
    }
    Date dateReference = getReferenceDate(context, dateType);
    if (dateReference == null) {
      return true;
    }
    
    // Each duration component is added to the reference, negated when the bound lies in the past.
    // Example: reference 15 June 2020, a past bound of 18 years, minimum bound: the bound becomes
    // 15 June 2002 and only dates on or after it pass.
    GregorianCalendar gc = new GregorianCalendar();
    gc.setTime(dateReference);
    
    int signMultiplier = 1;
    
    FacetDuration schemaFacet = getFacetDuration();

    if (schemaFacet.isBoundInThePast()) {
      signMultiplier = -1;
    }
    
    // Fields 1, 2, 5, 11, 12 and 13 are Calendar YEAR, MONTH, DAY_OF_MONTH, HOUR_OF_DAY, MINUTE
    // and SECOND, added largest first; a component is skipped when the date type resets that
    // field.
    if (!dateType.isYearFieldReset()) {
      gc.add(1, signMultiplier * (schemaFacet.getYearBound()));
    }
    
    if (!dateType.isMonthFieldReset()) {
      gc.add(2, signMultiplier * (schemaFacet.getMonthBound())); 
    }
    
    if (!dateType.isDayFieldReset()) {
      gc.add(5, signMultiplier * (schemaFacet.getDayBound()));
    }
    
    if (!dateType.isHourFieldReset()) {
      gc.add(11, signMultiplier * schemaFacet.getHourBound()); 
    }
    
    if (!dateType.isMinuteFieldReset()) {
      gc.add(12, signMultiplier * schemaFacet.getMinuteBound());
    }
    
    if (!dateType.isSecondFieldReset()) {
      gc.add(13, signMultiplier * schemaFacet.getSecondBound());
    }
    
    Date bound = gc.getTime();
    // Both ends are inclusive, and the comparison is in milliseconds.
    if (schemaFacet.isMinimumBound()) {
      return date.getTime() >= bound.getTime();
    }
    return date.getTime() <= bound.getTime();
  }

  @Override
  protected void setupLastFeatures1(SchemaCompiler sc) {
    super.setupLastFeatures1(sc);

    // Only a reference taken from the data model needs compile-time work: the path is checked for
    // type compatibility, and if it resolves, the target node is registered as a dependency of
    // this node.
    if (this.referenceDatePath != null) {
      sc.resolvePathAndCheckTypeCompatibility(getTNode(), this.referenceDatePath);
      TNode target = getTNode().getTNode(this.referenceDatePath);
      if (target != null) {
        addDependencyToLocalModify(getTNode(), target);
      }
    }
  }

  protected Date getReferenceDate(ValueContextForValidation context, TypeGenericDate targetNodeType)
  {
    // Return the reference date
    // = system date (now) 
    // OR = a reference from the data model (with type adjustment)
    
    if (this.referenceDatePath == null) {
      // Adjust date object to be the same as the target node
      return targetNodeType.adjustDateObject(new Date());
    }
    
    // With matching XS type names, compared by identity, the value is returned as it is, so a null
    // reference value reaches isWithinBound and the date passes; otherwise it is adjusted to the
    // constrained node's type.
    Date referenceDateValue = (Date) context.getValue(this.referenceDatePath);
    
    // Adjust date object to be the same as the target node
    TNode referenceDateTNode = (TNode)context.getNode().getNode(this.referenceDatePath);
    if (referenceDateTNode.getType().getXsTypeName() == targetNodeType.getXsTypeName()) {
      return referenceDateValue;
    }
    else {
      return targetNodeType.adjustDateObject(referenceDateValue);
    }
  }
  
  @Override
  public final String toDisplayString(DisplayPolicyImpl displayPolicyForSchema, ValueContextInternal context) {
    String duration = toDisplayStringDuration(displayPolicyForSchema, context);
    String referenceDate = toDisplayStringReferenceDate(displayPolicyForSchema, context);

    FacetDuration schemaFacet = getFacetDuration();

    // Picks one of two operator texts depending on whether the bound lies in the past; the
    // operator part is appended only when the duration text is non-empty, with a further text
    // before the duration and a closing brace after it.
    String operator = encodedStrings[1];
    if(schemaFacet.isBoundInThePast()){
      operator = encodedStrings[0];
    }

    StringBuilder result = new StringBuilder();
    result.append(displayPolicyForSchema.formatUserMessage(EbxMessages.get_Facet_Value()))
    .append(' ');
    if (schemaFacet.isMinimumBound()) {
      result.append(displayPolicyForSchema.formatUserMessage(EbxMessages.get_Facet_Operator_GreaterOrEqualThan()));
    }
    else {
      result.append(displayPolicyForSchema.formatUserMessage(EbxMessages.get_Facet_Operator_LessOrEqualThan()));
    }
    result.append(' ').append(referenceDate).append(' ');

    final String operatorApp = duration.length()!=0?operator+ encodedStrings[2] +duration+ "}":"";
    result.append(operatorApp);
    return result.toString();
  }

  public String toDisplayStringDuration(DisplayPolicyImpl displayPolicyForSchema, ValueContextInternal context){
    FacetDuration schemaFacet = getFacetDuration();

    StringBuilder result = new StringBuilder();
    // Each group appears only when its three components sum above zero, so a zero duration yields
    // an empty string and toDisplayString leaves out the operator part.
    if (schemaFacet.getYearBound() + schemaFacet.getMonthBound() + schemaFacet.getDayBound() > 0) {
      result.append(
        displayPolicyForSchema.formatUserMessage(
          EbxMessages.get_Facet_Duration_YearMonthDay(
            new Integer(schemaFacet.getYearBound()), 
            new Integer(schemaFacet.getMonthBound()), 
            new Integer(schemaFacet.getDayBound()))));
    }
    
    if (schemaFacet.getHourBound() + schemaFacet.getMinuteBound() + schemaFacet.getSecondBound() > 0) {
      result.append(
        displayPolicyForSchema.formatUserMessage(
          EbxMessages.get_Facet_Duration_HourMinuteSecond(
            new Integer(schemaFacet.getHourBound()), 
            new Integer(schemaFacet.getMinuteBound()), 
            new Integer(schemaFacet.getSecondBound()))));
    }
    return result.toString();
  }

  private FacetDuration getFacetDuration() {
    return (FacetDuration)getFacetDefinition();
  }

  public String toDisplayStringReferenceDate(DisplayPolicyImpl displayPolicyForSchema, ValueContextInternal context){
    if (this.referenceDatePath == null) {
      return displayPolicyForSchema.formatUserMessage(EbxMessages.get_Facet_Duration_Now());
    }
   
    // Assumes the path resolves in this context; the label of the reference node is shown, or its
    // name when it has no label.
    TNode schemaNode = context.getTNode(this.referenceDatePath);
    return displayPolicyForSchema.getSchemaNodeLabelOrName(schemaNode);
  }
  
  private final static String[] encodedStrings = {
    xorToString(toXorChars("")), // 0 
    xorToString(toXorChars("")), // 1 
    xorToString(toXorChars("")), // 2 
  };
   
  static private char[] toXorChars(String str) {
    char[] chars = str.toCharArray();
    if (chars.length < 2) chars[0] = (char) (chars[0] ^ 71);
    return chars;
  }
  /**
   * XORs each character with a five-entry key chosen by position modulo five and returns the
   * interned string.
   */
  static private String xorToString(char[] chars) {
    char xorKeys[] = { 26, 52, 19, 105, 'G' };
    final int length = chars.length;
    for(int i=0;i<length;++i) {
      chars[i] = (char) (chars[i] ^ xorKeys[i%5]);
    }
    return new String(chars).intern();
  }
}
