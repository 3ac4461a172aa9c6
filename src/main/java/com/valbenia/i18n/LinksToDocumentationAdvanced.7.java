package com.valbenia.i18n;

/**
 * <p>
 * Functional Links to {@link LinkToDocumentation} of the documentation, grouped by nested class
 * </p>
 */
public final class LinksToDocumentationAdvanced
{

  public static final class MODELS
  {

    public static final LinkToDocumentation ACCESS_PROPERTIES_CATEGORIES =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        null,
	        true);
    public static final LinkToDocumentation ACCESS_PROPERTIES_CATEGORIES_ACCESSPROPERTIES =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation ACCESS_PROPERTIES_CATEGORIES_APPLYLASTMODIFICATION =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation ACCESS_PROPERTIES_CATEGORIES_CATEGORIES =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation ACCESS_PROPERTIES_CATEGORIES_COMPARISON_MODE =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation ACCESS_PROPERTIES_CATEGORIES_DEFAULTVALUE =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation ACCESS_PROPERTIES_CATEGORIES_DEFAULTVIEW =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation ACCESS_PROPERTIES_CATEGORIES_DEFAULTVIEWHIDDEN =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation ACCESS_PROPERTIES_CATEGORIES_DEFAULTVIEWHIDDENINDATASERVICES =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation ACCESS_PROPERTIES_CATEGORIES_DEFAULTVIEWHIDDENINSEARCH =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation ACCESS_PROPERTIES_CATEGORIES_VIEWFORADVANCEDSELECTION =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation CONSTRAINTS =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        null,
	        true);
    public static final LinkToDocumentation CONSTRAINTS_AUTOINCREMENTEDVALUES =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation CONSTRAINTS_BLOCKSCOMMIT =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation CONSTRAINTS_CHECKNULLINPUT =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation CONSTRAINTS_COMPUTEDVALUES =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation CONSTRAINTS_CONSTRAINTONNULL =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation CONSTRAINTS_CONSTRAINTSONTABLE =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation CONSTRAINTS_CONTROLPOLICY =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation CONSTRAINTS_DISTINGUISHNULLFROMEMPTYSTRING =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation CONSTRAINTS_DYNAMICCONSTRAINTS =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation CONSTRAINTS_EBXWHITESPACES =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation CONSTRAINTS_EXCLUDESEGMENT =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation CONSTRAINTS_EXCLUDEVALUE =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation CONSTRAINTS_EXTENDEDFACETS =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation CONSTRAINTS_FILLED =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation CONSTRAINTS_FOREIGNKEYOLDSECTION =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation CONSTRAINTS_ORESOURCE =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation CONSTRAINTS_PROGRAMMATICCONSTRAINTS =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation CONSTRAINTS_PROGRAMMATICENUMERATIONCONSTRAINTS =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation CONSTRAINTS_TRIGGERS =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation CONSTRAINTS_WHITESPACES_PK =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation CONSTRAINTS_XSDUNIQUE =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation CONSTRAINTS_XSDFACETS =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation INTRO_XML_SCHEMA =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        null,
	        true);
    public static final LinkToDocumentation INTRO_XML_SCHEMA_RESERVEDSCHEMA =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation LABELS_ERROR_MESSAGES =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        null,
	        true);
    public static final LinkToDocumentation LABELS_ERROR_MESSAGES_DYNAMICDOC =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation LABELS_ERROR_MESSAGES_LABELANDDESCRIPTION =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation LABELS_ERROR_MESSAGES_VALIDATIONMESSAGE =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation MODULES_PACKAGING =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        null,
	        true);
    public static final LinkToDocumentation MODULES_PACKAGING_DECLARATION =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation MODULES_PACKAGING_REGISTRATION =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation MODULES_PACKAGING_STRUCTURE =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TABLES =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        null,
	        true);
    public static final LinkToDocumentation TABLES_ASSOCIATION =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TABLES_ASSOCIATION_ACTIONSUI =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TABLES_ASSOCIATION_DATASERVICES =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TABLES_ASSOCIATION_DECLARATION =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TABLES_ASSOCIATION_EXAMPLE =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TABLES_ASSOCIATION_OVERVIEW =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TABLES_ASSOCIATION_TABULARVIEW =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TABLES_ASSOCIATION_UI =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TABLES_ASSOCIATION_VALIDATION =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TABLES_DEFAULTLABEL =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TABLES_FOREIGNKEY =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TABLES_FOREIGNKEY_DECLARATION =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TABLES_FOREIGNKEY_EXAMPLE =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TABLES_MAY_SYNTAX =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TABLES_SELECT =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TABLES_TABLES =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TABLES_TABLES_COMMONPROPERTIES =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TABLES_TABLES_DATASETINHERITANCE =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TABLES_TABLES_DECLARATION =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TABLES_TABLES_EXAMPLE =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TABLES_TABLES_OVERVIEW =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TYPES =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        null,
	        true);
    public static final LinkToDocumentation TYPES_AGGREGATEDLIST =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TYPES_EBXUDARESTRICTIONS =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TYPES_EBXCOMPLEX =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TYPES_EBXSIMPLE =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TYPES_INCLUDEDDATAMODELS =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TYPES_XSDNAMEDSIMPLETYPE =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TYPES_XSDCOMPLEX =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TYPES_XSDSIMPLE =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);

    private static char[] stringToChars(String valueC)
    {
      char[] keyC;
      keyC = valueC.toCharArray();
      if (keyC.length < 2) {
        // Values shorter than two chars get an extra XOR on their first char
        keyC[0] ^= 79;
      }
      return keyC;
    }

    private static String decodeToString(char[] valueC)
    {
      final int l = valueC.length;
      for (int i = 0; i < l; i++) {
        
        valueC[i] ^= (i % 5) == 0 ? 69
          : (i % 5) == 1 ? 21
          : (i % 5) == 2 ? 28
          : (i % 5) == 3 ? 82
          : 79
        ;

      }
      // Obtain string from char array and store as string in pool 
      return new String(valueC).intern();
    }

  }

  public static final class INSTALLATION
  {

    public static final LinkToDocumentation ADDONS_REGISTER =
      new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")),
        null,
	        true);
    public static final LinkToDocumentation ADDONS_REGISTER_DEPLOY =
      new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
	        true);

  }

}
