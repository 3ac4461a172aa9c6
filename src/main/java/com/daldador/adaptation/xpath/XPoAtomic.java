package com.daldador.adaptation.xpath;

import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicy;
import com.daldador.base.text.Severity;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.view.xpath.MalformedXPathPredicateException;

import java.util.Locale;

/** 
 * <p>Operators that can appear in atomic predicates
 * like <tt>@attribute &gt; 0</tt>:
 * <pre>XPoAtomic.NUMERIC_GREATER_THAN</pre>
 * </p>
 * <p>This class is also used to determine which operator can be used
 * with which data type (numeric, string, date, boolean).</p>
 * <p>Some operators, such as <tt>XPoAtomic.IS_NULL</tt>, are used
 * without a right part expression.</p>
 */
public abstract class XPoAtomic extends XPathOperator
{
  /**
   * Equal operator for numeric values.
   */
  public static final XPoAtomic NUMERIC_EQUAL
  = new XPathEqualOperator("",xorToString(xorToChars("")));


  /**
   * Less than operator for numeric values.
   */
  public static final XPoAtomic NUMERIC_LESS_THAN
  = new XPathLessThanOperator("",xorToString(xorToChars("")));


  /**
   * Greater than operator for numeric values.
   */
  public static final XPoAtomic NUMERIC_GREATER_THAN
  = new XPathGreaterThanOperator("",xorToString(xorToChars("")));


  /**
   * Less than or equal operator for numeric values.
   */
  public static final XPoAtomic NUMERIC_LESS_OR_EQUAL
  = new XPathLessOrEqualOperator(xorToString(xorToChars("")),xorToString(xorToChars("")));


  /**
   * Greater than or equal operator for numeric values.
   */
  public static final XPoAtomic NUMERIC_GREATER_EQUAL
  = new XPathGreaterOrEqualOperator(xorToString(xorToChars("")),xorToString(xorToChars("")));


  /**
   * Not equal operator for numeric values.
   */
  public static final XPoAtomic NUMERIC_NOT_EQUAL
  = new XPathNotEqualOperator(xorToString(xorToChars("")),xorToString(xorToChars("")));


  /**
   * Matches operator for string values.
   */
  public static final XPoAtomic STRING_MATCHES
  = new MatchesCaseSensitive(xorToString(xorToChars("")),xorToString(xorToChars("")));


  /**
   * Matches operator for string values.<br>
   * The comparison is not case sensitive.
   */
  public static final XPoAtomic STRING_MATCHES_CASE_INSENSITIVE
  = new MatchesCaseInsensitive(xorToString(xorToChars("")),xorToString(xorToChars("")));


  /**
   * Equality operator for string values.
   */
  public static final XPoAtomic STRING_EQUAL
  = new EqualsCaseSensitiveOperator("",xorToString(xorToChars("")));


  /**
   * Equality operator for string values.<br>
   * The comparison is not case sensitive.
   */
  public static final XPoAtomic STRING_EQUAL_CASE_INSENSITIVE
  = new EqualsCaseInsensitiveOperator(xorToString(xorToChars("")),xorToString(xorToChars("")));


  /**
   * String starts with operator.
   */
  public static final XPoAtomic STRING_STARTS_WITH
  = new StartsWithCaseSensitive(xorToString(xorToChars("")),xorToString(xorToChars("")));


  /**
   * String starts with operator.<br>
   * The comparison is not case sensitive.
   */
  public static final XPoAtomic STRING_STARTS_WITH_CASE_INSENSITIVE
  = new StartsWithCaseInsensitive(xorToString(xorToChars("")),xorToString(xorToChars("")));


  /**
   * String ends with operator.
   */
  public static final XPoAtomic STRING_ENDS_WITH
  = new EndsWithCaseSensitiveOperator(xorToString(xorToChars("")),xorToString(xorToChars("")));


  /**
   * String ends with operator.<br>
   * The comparison is not case sensitive.
   */
  public static final XPoAtomic STRING_ENDS_WITH_CASE_INSENSITIVE
  = new EndsWithCaseInsensitiveOperator(xorToString(xorToChars("")),xorToString(xorToChars("")));


  /**
   * String contains operator.
   */
  public static final XPoAtomic STRING_CONTAINS
  = new ContainsCaseSensitiveOperator(xorToString(xorToChars("")),xorToString(xorToChars("")));


  /**
   * String contains operator.<br>
   * The comparison is not case sensitive.
   */
  public static final XPoAtomic STRING_CONTAINS_CASE_INSENSITIVE
  = new ContainsCaseInsensitiveOperator(xorToString(xorToChars("")),xorToString(xorToChars("")));


  /**
   * String contains whole word operator.
   */
  public static final XPoAtomic STRING_CONTAINS_WHOLE_WORD
  = new ContainsWholeWordCaseSensitiveOperator(xorToString(xorToChars("")),xorToString(xorToChars("")));


  /**
   * String contains whole word operator.<br>
   * The comparison is not case sensitive.
   */
  public static final XPoAtomic STRING_CONTAINS_WHOLE_WORD_CASE_INSENSITIVE
  = new ContainsWholeWordCaseInsensitiveOperator(xorToString(xorToChars("")),xorToString(xorToChars("")));


  /**
   * Difference operator for string values.
   */
  public static final XPoAtomic STRING_IS_DIFFERENT
  = new CaseSensitiveIsDifferent(xorToString(xorToChars("")),xorToString(xorToChars("")));


  /**
   * Difference operator for string values.<br>
   * The comparison is not case sensitive.
   */
  public static final XPoAtomic STRING_IS_DIFFERENT_CASE_INSENSITIVE
  = new CaseInsensitiveIsDifferent(xorToString(xorToChars("")),xorToString(xorToChars("")));


  /**
   * Less than operator for date values.
   */
  public static final XPoAtomic DATE_LESS_THAN
  = new XPathBeforeOperator(xorToString(xorToChars("")),xorToString(xorToChars("")));


  /**
   * Equal operator for date values.
   */
  public static final XPoAtomic DATE_EQUAL
  = new DateEqualOperator(xorToString(xorToChars("")),xorToString(xorToChars("")));


  /**
   * Greater than operator for date values.
   */
  public static final XPoAtomic DATE_GREATER_THAN
  = new DateGreaterThanOperator(xorToString(xorToChars("")),xorToString(xorToChars("")));


  /**
   * Greater than or equal operator for date values.
   */
  public static final XPoAtomic DATE_GREATER_OR_EQUAL
  = new DateGreaterOrEqualOperator(xorToString(xorToChars("")),xorToString(xorToChars("")));


  /**
   * Less than or equal operator for date values.
   */
  public static final XPoAtomic DATE_LESS_OR_EQUAL
  = new DateLessOrEqualOperator(xorToString(xorToChars("")),xorToString(xorToChars("")));

  /**
   * Equal operator for boolean values.
   */
  public static final XPoAtomic BOOLEAN_EQUAL
  = new BooleanEqualOperator("",xorToString(xorToChars("")));

  /**
   * Not equal operator for boolean values.
   */
  public static final XPoAtomic BOOLEAN_NOT_EQUAL
  = new BooleanNotEqualOperator(xorToString(xorToChars("")),xorToString(xorToChars("")));

  /**
   * Operator "is null"
   */
  public static final XPoAtomic IS_NULL
  = new XPathIsNullOperator(xorToString(xorToChars("")),xorToString(xorToChars("")));


  /**
   * String "is empty" operator.
   */
  public static final XPoAtomic STRING_IS_EMPTY
  = new IsEmpty(xorToString(xorToChars("")),xorToString(xorToChars("")));


  /**
   * String "is not empty" operator.
   */
  public static final XPoAtomic STRING_IS_NOT_EMPTY
  = new IsNotEmpty(xorToString(xorToChars("")),xorToString(xorToChars("")));


  /**
   * Operator "is not null"
   */
  public static final XPoAtomic IS_NOT_NULL
  = new XPathIsNotNullOperator(xorToString(xorToChars("")),xorToString(xorToChars("")));


  /**
   * XPath tokens of the operators written as methods.
   */
  public static final String[] XPATH_METHODS
  = new String[]{
    STRING_MATCHES.xpathToken,
    STRING_MATCHES_CASE_INSENSITIVE.xpathToken,
    STRING_EQUAL.xpathToken,
    STRING_EQUAL_CASE_INSENSITIVE.xpathToken,
    STRING_STARTS_WITH.xpathToken,
    STRING_STARTS_WITH_CASE_INSENSITIVE.xpathToken,
    STRING_ENDS_WITH.xpathToken,
    STRING_ENDS_WITH_CASE_INSENSITIVE.xpathToken,
    STRING_CONTAINS.xpathToken,
    STRING_CONTAINS_CASE_INSENSITIVE.xpathToken,
    STRING_CONTAINS_WHOLE_WORD.xpathToken,
    STRING_CONTAINS_WHOLE_WORD_CASE_INSENSITIVE.xpathToken,
    STRING_IS_EMPTY.xpathToken,
    STRING_IS_NOT_EMPTY.xpathToken,
    DATE_LESS_THAN.xpathToken,
    DATE_EQUAL.xpathToken,
    DATE_GREATER_THAN.xpathToken,
    DATE_LESS_OR_EQUAL.xpathToken,
    DATE_GREATER_OR_EQUAL.xpathToken,
    IS_NULL.xpathToken,
    IS_NOT_NULL.xpathToken};


  /**
   *  Possible operations on numeric values.
   */
  public static final XPoAtomic[] NUMERIC_OPERATORS=
  {
    NUMERIC_EQUAL,
    NUMERIC_LESS_THAN,
    NUMERIC_GREATER_THAN,
    NUMERIC_LESS_OR_EQUAL,
    NUMERIC_GREATER_EQUAL,
    NUMERIC_NOT_EQUAL,
    IS_NULL,
    IS_NOT_NULL
  };


  /**
   *  Possible operations on boolean values.
   */
  public static final XPoAtomic[] BOOLEAN_OPERATORS=
  {
    BOOLEAN_EQUAL,
    BOOLEAN_NOT_EQUAL,
    IS_NULL,
    IS_NOT_NULL
  };


  /**
   *  Possible operations on date values.
   */
  public static final XPoAtomic[] DATE_OPERATORS=
  {
    DATE_LESS_THAN,
    DATE_EQUAL,
    DATE_GREATER_THAN,
    DATE_GREATER_OR_EQUAL,
    DATE_LESS_OR_EQUAL,
    IS_NULL,
    IS_NOT_NULL
  };


  /**
   *  Possible operations on string values.
   */
  public static final XPoAtomic[] STRING_OPERATORS
  =new XPoAtomic[]
    {
      STRING_MATCHES,
      STRING_MATCHES_CASE_INSENSITIVE,
      STRING_EQUAL,
      STRING_EQUAL_CASE_INSENSITIVE,
      STRING_STARTS_WITH,
      STRING_STARTS_WITH_CASE_INSENSITIVE,
      STRING_ENDS_WITH,
      STRING_ENDS_WITH_CASE_INSENSITIVE,
      STRING_CONTAINS,
      STRING_CONTAINS_CASE_INSENSITIVE,
      STRING_CONTAINS_WHOLE_WORD,
      STRING_CONTAINS_WHOLE_WORD_CASE_INSENSITIVE,
      STRING_IS_DIFFERENT,
      STRING_IS_EMPTY,
      STRING_IS_NOT_EMPTY,
      IS_NULL,
      IS_NOT_NULL
    };


  /**
   *  Possible operations on password values.
   */
  public static final XPoAtomic[] PASSWORD_OPERATORS= {
    IS_NULL
  };


  /**
   * Less than operator for string values.
   */
  public static final XPoAtomic STRING_LESS_THAN
  = new LessThan("",xorToString(xorToChars("")));


  /**
   * Greater than operator for string values.
   */
  public static final XPoAtomic STRING_GREATER_THAN
  = new GreaterThanOperator("",xorToString(xorToChars("")));


  /**
   * Less than operator for boolean values.
   */
  public static final XPoAtomic BOOLEAN_LESS_THAN
  = new BooleanLessThanOperator("",xorToString(xorToChars("")));


  /**
   * Greater than operator for boolean values.
   */
  public static final XPoAtomic BOOLEAN_GREATER_THAN
  = new BooleanGreaterThanOperator("",xorToString(xorToChars("")));


  /**
   * Less than or equal operator for string values.
   */
  public static final XPoAtomic STRING_LESS_OR_EQUAL
  = new LessOrEqual(xorToString(xorToChars("")),xorToString(xorToChars("")));


  /**
   * Less than or equal operator for boolean values.
   */
  public static final XPoAtomic BOOLEAN_LESS_OR_EQUAL
  = new BooleanLessOrEqualOperator(xorToString(xorToChars("")),xorToString(xorToChars("")));


  /**
   * Greater than or equal operator for string values.
   */
  public static final XPoAtomic STRING_GREATER_OR_EQUAL
  = new GreaterOrEqualOperator(xorToString(xorToChars("")),xorToString(xorToChars("")));


  /**
   * Greater than or equal operator for boolean values.
   */
  public static final XPoAtomic BOOLEAN_GREATER_OR_EQUAL
  = new BooleanGreaterOrEqualOperator(xorToString(xorToChars("")),xorToString(xorToChars("")));


  /**
   * The data type of this operator.
   */
  private final XPathDataType dataType;


  /**
   *  Protected constructor.
   *
   *  @param xpathToken The XPath token to build this operator.
   *
   *  @param xmlToken The XML token to build this operator.
   *
   *  @param dataType The data type of this operator.
   */
  protected XPoAtomic(
    String xpathToken,
    String xmlToken,
    XPathDataType dataType)
  {
    super(xpathToken, xmlToken);
    this.dataType = dataType;
  }


  public XPathDataType getXPathDataType()
  {
    return this.dataType;
  }


  public boolean isAtomic()
  {
    return true;
  }


 
  public boolean isLogical()
  {
    return false;
  }


  /**
   * Builds the atomic predicate of this operator for the given right part.
   *
   * @param buildContext the build context
   * @param rightPart the right part expression, may be null
   * @return the built predicate
   */
  protected final XPathAtomicPredicate buildPredicate(
    NodeValueExpression buildContext,
    XPxExpression rightPart)
  {
    return createAtomicPredicate(buildContext, rightPart);
  }

  /**
   * Builds the atomic predicate of this operator for the given right part,
   * display policy and legacy flag.
   *
   * @param buildContext   		the build context
   * @param rightPart 	    the right part expression
   * @param displayPolicy 	the display policy to use
   * @param isLegacy  		the legacy flag
   * @return the built predicate
   */
  protected final XPathAtomicPredicate buildPredicateWithPolicy(
    NodeValueExpression buildContext,
    XPxExpression rightPart,
    DisplayPolicy displayPolicy,
    boolean isLegacy)
  {
    return createAtomicPredicate(buildContext, rightPart, isLegacy);
  }

  /**
   * Creates the predicate of this operator on the node value, for the given right part (null when there is none).
   */
  protected abstract XPathAtomicPredicate createAtomicPredicate(
    NodeValueExpression leftPart,
    XPxExpression rightPart);

  /**
   * Creates the predicate of this operator on the value as displayed; the operators that only
   * compare stored values reject it.
   */
  protected abstract XPathAtomicPredicate createAtomicPredicate(
    NodeValueExpression leftPart,
    XPxExpression rightPart,
    boolean flag);


  public abstract boolean isNumeric();


  public abstract boolean isString();


  public abstract boolean isDate();


  public abstract boolean isBoolean();


  public abstract boolean isEqualOperator();


  public abstract boolean isGreaterThanOperator();


  public abstract boolean isGreaterOrEqualOperator();


  public abstract boolean isLessThanOperator();


  public abstract boolean isLessOrEqualOperator();


  public boolean isStringStartsWithOperator()
  {
    return false;
  }

  public boolean isCaseSensitive()
  {
    return false;
  }

  public boolean isWholeWord()
  {
    return false;
  }

  public abstract boolean isXPathMethod();

 
  public XPathAtomicPredicate buildIsNoRightPartPredicate(NodeValueExpression buildContext)
  {
    return this.buildPredicate(buildContext, null);
  }

  /**
   * Builds the predicate of this operator when the right part is a contextual value that is null.
   */
  public XPathAtomicPredicate buildNullValuePredicate(NodeValueExpression buildContext)
  {
    return this.createAtomicPredicate(buildContext, null);
  }

  public abstract String toLabel(Locale loc);

  /**
   * Return all the operators for a specified type.
   *
   * @param dataType the {@link XPathDataType XPathDataType} requested
   * @param typeName a {@link SchemaTypeName SchemaTypeName};
   * for a password only the password operators are returned
   * @return an array containing all the operators for the passed type.
   */
  public static XPoAtomic[] getOperators(
    XPathDataType dataType, SchemaTypeName typeName)
  {
    if (typeName==SchemaTypeName.OSD_PASSWORD)
    {
      return PASSWORD_OPERATORS;
    }
    if (dataType == XPathDataType.NUMERIC)
    {
      return NUMERIC_OPERATORS;
    }
    else if (dataType==XPathDataType.STRING)
    {
      return STRING_OPERATORS;
    }
    else if (dataType==XPathDataType.DATE)
    {
      return DATE_OPERATORS;
    }
    else if (dataType==XPathDataType.BOOLEAN)
    {
      return BOOLEAN_OPERATORS;
    }
    throw new IllegalStateException(errorPrefix+dataType);
  }

  /**
   * buildFromXpathToken: returns the operator matching the given XPath token,
   * using the method 'findByXpathToken'.
   * @param xsTypeName : a type {@link SchemaTypeName SchemaTypeName} needed to find a type operator
   * @param xpathToken : the XPath token
   * @return the matching operator
   */
  public static XPoAtomic buildFromXpathToken(SchemaTypeName xsTypeName, String xpathToken)
  {
    if (xsTypeName==null || !isSupportedType(xsTypeName))
    {
      xsTypeName=SchemaTypeName.XS_STRING;
    }
    if (xpathToken.equals(IS_NULL.toXPath()))
    {
      return IS_NULL;
    }
    if (xpathToken.equals(IS_NOT_NULL.toXPath()))
    {
      return IS_NOT_NULL;
    }
    XPathDataType dataType=XPathDataType.getTypeFromXsTypeName(xsTypeName);
    if (dataType == XPathDataType.NUMERIC)
    {
      return findByXpathToken(xpathToken, NUMERIC_OPERATORS,dataType);
    }
    else if (dataType == XPathDataType.STRING)
    {
      return findByXpathToken(xpathToken, STRING_OPERATORS,dataType);
    }
    else if (dataType == XPathDataType.DATE)
    {
      return findByXpathToken(xpathToken, DATE_OPERATORS,dataType);
    }
    else if (dataType == XPathDataType.BOOLEAN)
    {
      return findByXpathToken(xpathToken, BOOLEAN_OPERATORS,dataType);
    }
    throw new IllegalStateException(errorPrefix+dataType);
  }

  /**
   * buildFromXMLToken: returns the operator matching the given XML token,
   * using the method 'findByXmlToken'.
   * @param xsTypeName a {@link SchemaTypeName SchemaTypeName} type needed to find
   *         an operator
   * @param xmlToken a {@link String String} the token in the XML file
   * @return XPoAtomic, the operator
   */
  public static XPoAtomic buildFromXMLToken(SchemaTypeName xsTypeName, String xmlToken)
  {
    XPathDataType dataType=XPathDataType.getTypeFromXsTypeName(xsTypeName);
    if (dataType == XPathDataType.NUMERIC)
    {
      return findByXmlToken(xmlToken, NUMERIC_OPERATORS,dataType);
    }
    else if (dataType == XPathDataType.STRING)
    {
      return findByXmlToken(xmlToken, STRING_OPERATORS,dataType);
    }
    else if (dataType == XPathDataType.DATE)
    {
      return findByXmlToken(xmlToken, DATE_OPERATORS,dataType);
    }
    else if (dataType == XPathDataType.BOOLEAN)
    {
      return findByXmlToken(xmlToken, BOOLEAN_OPERATORS,dataType);
    }
    throw new IllegalStateException(errorPrefix+dataType);
  }


  /**
   * Returns an operator instance that matches the passed XPath token.
   * @param xpathToken token that defines the expression in the XPath predicate
   * @param ops an array containing all the predefined operators for the
   * appropriate type
   * @param dataType the expected data type
   */
  private static XPoAtomic findByXpathToken(
    String xpathToken, XPoAtomic[] ops,XPathDataType dataType)
  {
    for (int i = 0; i < ops.length; i++)
    {
      XPoAtomic op = ops[i];
      if (op.xpathToken.equals(xpathToken))
      {
        return op;
      }
    }
    throw new MalformedXPathPredicateException(CompilationMessages
                                               .get_MalformedXPathPredicate_UnknownXpathOperator(
                                                 Severity.ERROR,
                                                 xpathToken));
  }


  /**
   * Returns an operator instance that matches the passed XML token.
   *
   * @param xmlToken the operator token read from XML
   * @param ops an array containing all the predefined operators for the
   * appropriate type
   * @param dataType the expected data type
   */
  private static XPoAtomic findByXmlToken(
    String xmlToken, XPoAtomic[] ops,XPathDataType dataType)
  {
    for (int i = 0; i < ops.length; i++)
    {
      XPoAtomic op = ops[i];
      if (op.xmlToken.equals(xmlToken))
      {
        return op;
      }
    }
    throw new MalformedXPathPredicateException(CompilationMessages
                                               .get_MalformedXPathPredicate_UnknownXpathOperator(
                                                 Severity.ERROR,
                                                 xmlToken));
  }


  public boolean isNoRightPartOperator()
  {
    return this == IS_NULL
         || this == IS_NOT_NULL
         || this == STRING_IS_EMPTY
         || this == STRING_IS_NOT_EMPTY;
  }


  public static boolean isNoRightPartOperatorExpression(String operator)
  {
    if(operator==null)
    {
      return false;
    }
    return operator.equals(IS_NULL.toXPath())
        || operator.equals(IS_NOT_NULL.toXPath())
        || operator.equals(STRING_IS_EMPTY.toXPath())
        || operator.equals(STRING_IS_NOT_EMPTY.toXPath());
  }


  public static boolean isNoRightPartOperatorXMLExpression(String operatorExpression)
  {
    if(operatorExpression==null)
    {
      return false;
    }
    return IS_NULL.toXML().equals(operatorExpression)
    || IS_NOT_NULL.toXML().equals(operatorExpression)
    || STRING_IS_EMPTY.toXML().equals(operatorExpression)
    || STRING_IS_NOT_EMPTY.toXML().equals(operatorExpression);
  }


  public static XPoAtomic getEqualOperator(TNode node)
  {
    return getEqualOperator(node.getXsTypeName());
  }


  public static XPoAtomic getEqualOperator(SchemaTypeName typeName)
  {
    XPathDataType dataType=XPathDataType.getTypeFromXsTypeName(typeName);
    return getEqualOperatorForType(dataType);
  }


  private static XPoAtomic getEqualOperatorForType(XPathDataType dataType)
  {
    if (dataType==XPathDataType.NUMERIC)
    {
      return NUMERIC_EQUAL;
    }
    else if (dataType==XPathDataType.STRING)
    {
      return STRING_EQUAL;
    }
    else if (dataType==XPathDataType.DATE)
    {
      return DATE_EQUAL;
    }
    else if (dataType==XPathDataType.BOOLEAN)
    {
      return BOOLEAN_EQUAL;
    }
    throw new IllegalStateException(errorPrefix+dataType);
  }


  public static boolean isSupportedType(SchemaTypeName xsTypeName)
  {
    if (xsTypeName==null)
    {
      return false;
    }
    if(SchemaTypeName.OSD_RESOURCE.equals(xsTypeName))
    {
        return false;
    }
    if(SchemaTypeName.OSD_PASSWORD.equals(xsTypeName))
    {
      return false;
    }
    return true;
  }

private static String errorPrefix=xorToString(xorToChars(""));

 private static char[]  xorToChars(String x)
{
 char[] r=x.toCharArray();
 if(r.length<2)
 {
   r[0]=(char)((int)r[0]^47);
 }
 return r;
}

 private static String xorToString(char[] c)
 {
   for(int i=0,len=c.length;i<len;i++)
   {
     int b=0;
     switch(i%5)
     {
       case 0:
         b=123;
         break;
       case 1:
         b=19;
         break;
       case 2:
         b=83;
         break;
       case 3:
         b=110;
         break;
       default:
         b=47;
     }
     c[i]=(char)(((int)c[i])^b);
   }
   return new String(c).intern();
 }

}
