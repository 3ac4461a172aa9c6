/*
 * Holds one row of a catalog table that pairs an attribute name with a type and documentation, and
 * provides static helpers that query that table. getTypeName and getNames both reach the table
 * through the table-reference facet of a given node via getFacetTableRef2. The first looks up one
 * record by key and reads its type field; the second filters records by type and collects one
 * field from each. osdDefineType registers the table type in a schema, keyed on _Name, with its
 * type field limited by UDATypesConstraintEnumeration. The static block sets the aspect keys, the
 * parallel SUPPORTED_TYPE_NAMES and KEYS arrays, and the FILTER list used by that enumeration.
 */
package com.valbenia.schema.extensions;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestResult;
import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.misc.PreconditionFailure;
import com.daldador.base.schema.definition.FacetBridge;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TypeFacade;
import com.daldador.base.schema.definition.TypeName;
import com.daldador.base.schema.definition.TypeString;
import com.daldador.base.schema.definition.TypeXMLName;
import com.daldador.base.schema.path.AspectKey;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.base.text.bean.UILabelDescription;
import com.valbenia.cce.validation.constraint.FacetTableRefImpl;
import com.valbenia.i18n.CoreSchemasMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.info.SchemaFacetTableRef;

import java.util.ArrayList;
import java.util.List;

public final class UDACatalogDefinition
{
  private String name;
  private String type;
  private LabelDescription documentation;
  /**
   * Public, non-final keys that the static block assigns; osdDefineType uses them as subtype keys.
   */
  public static AspectKey _Name;
  public static AspectKey _Type;
  public static AspectKey _Documentation;
  public static AspectKey _udaCatalog;
  /**
   * Parallel to KEYS: the same index gives a type and the value slot that holds values of that
   * type.
   */
  public static final SchemaTypeName[] SUPPORTED_TYPE_NAMES;
  public static final AspectKey[] KEYS;
  /**
   * Types passed to the schema dictionary when UDATypesConstraintEnumeration builds its allowed
   * values.
   */
  public static final List FILTER;
  /**
   * This initializer comes before the static block in the source, so the labels are ready when the
   * static block and the methods use them by index.
   */
  private static final String[] labels = { decodeString(toXorChars("")),
                                           decodeString(toXorChars("")),
                                           decodeString(toXorChars("")),
                                           decodeString(toXorChars("")),
                                           decodeString(toXorChars("")),
                                           decodeString(toXorChars("")),
                                           decodeString(toXorChars("")),
                                           decodeString(toXorChars("")),
                                           decodeString(toXorChars("")),
                                           decodeString(toXorChars("")),
                                           decodeString(toXorChars("")),
                                           decodeString(toXorChars("")),
                                           decodeString(toXorChars("")),
                                           decodeString(toXorChars("")),
                                           decodeString(toXorChars("")) };

  // Accessors
  public String getName()
  {
    return this.name;
  }

  public void setName(String aValue)
  {
    this.name = aValue;
  }

  public String getType()
  {
    return this.type;
  }

  public void setType(String aValue)
  {
    this.type = aValue;
  }

  public LabelDescription getDocumentation()
  {
    return this.documentation;
  }

  public void setDocumentation(LabelDescription aValue)
  {
    this.documentation = aValue;
  }

  /**
   * Returns null in two cases: when the attribute is null, before the table is touched, and when
   * no record has that key. Otherwise it reads the field at labels[1] from the record and turns it
   * into a TypeName.
   */
  public static TypeName getTypeName(String attribute,
                                     TNode aNode,
                                     ValueContext aContext)
  {
    if (attribute == null)
    {
      return null;
    }

    // Throws PreconditionFailure when the node has no table-reference facet; a null attribute
    // returns earlier and never reaches this check.
    SchemaFacetTableRef tableRef = getFacetTableRef2(aNode);
    Adaptation record = FacetBridge.lookupRecordByTableRefValue(tableRef,
                                                                attribute,
                                                                aContext);
    if (record == null)
    {
      return null;
    }

    return TypeName.forName(record.getString(Path.parse(labels[1])));
  }

  /**
   * Collects the value at labels[2] from every catalog record whose type matches typeName; the
   * list is empty when no record matches.
   */
  public static List getNames(ValueContext aContext,
                              String typeName,
                              TNode node)
  {
    List result = new ArrayList();

    SchemaFacetTableRef tableRef = getFacetTableRef2(node);
    Request request = FacetBridge.getRequest(tableRef,
                                             aContext);
    // restrict the records of the table to the given type
    request.setXPathFilter(labels[3] + typeName + "");
    RequestResult adaptations = request.execute();
    try
    {
      for (Adaptation currentRecord = null;
           (currentRecord = adaptations.nextAdaptation()) != null;)
      {
        result.add(currentRecord.get(Path.parse(labels[2])));
      }
    }
    finally
    {
      // The result set is closed in the finally block even when reading a record throws.
      adaptations.close();
    }

    return result;
  }

  private static SchemaFacetTableRef getFacetTableRef2(TNode aNode)
  {
    // The table reference comes from the node's validation plan; the node must declare a
    // table-reference facet.
    SchemaFacetTableRef tableRef = aNode.getFacetsValidationPlan().getFacetTableRef();
    if (tableRef == null)
    {
      throw new PreconditionFailure(labels[0]);
    }
    return tableRef;
  }

  /**
   * Registers the catalog table type in the given schema. Each call after a createSubType uses
   * messages named for that subtype, so keep each subtype together with the label and option calls
   * that follow it.
   */
  public static void osdDefineType(Schema aWbpDictionnary)
  {
    TypeFacade typeDefinition = aWbpDictionnary
                                               .createTypeFacade(
                                                                 TypeName.forName(SchemaTypeName.OSD_UDA_CATALOG
                                                                                                                .getNameWithoutPrefix()));
    typeDefinition.setLabel(CoreSchemasMessages.get_UDACatalogDefinition_Label());
    typeDefinition.setClassToInstantiate(UDACatalogDefinition.class);
    ArrayList keysForPrimaryKey = new ArrayList();
    // The primary key is the single field _Name at the root, so each attribute name can appear
    // once in the table.
    keysForPrimaryKey.add(Path.ROOT.add(_Name));
    JavaBeanSpecification javaBeanSpecification = typeDefinition.setTypeAsTable(keysForPrimaryKey);
    // Declares five bean properties, each taking a name and an accessor from labels by index.
    javaBeanSpecification.addProperty(
                                      labels[12],
                                      labels[6]);
    javaBeanSpecification.addProperty(
                                      labels[8],
                                      labels[4]);
    javaBeanSpecification.addProperty(
                                      labels[7],
                                      labels[10]);
    javaBeanSpecification.addProperty(
                                      labels[14],
                                      labels[5]);
    javaBeanSpecification.addProperty(
                                      labels[13],
                                      labels[9]);

    typeDefinition.createSubType(
                                 _Name,
                                 new TypeXMLName());
    typeDefinition.setLabel(CoreSchemasMessages.get_UDACatalogDefinition_Name_Label());

    typeDefinition.createSubType(
                                 _Type,
                                 new TypeString());
    typeDefinition.setLabel(CoreSchemasMessages.get_UDACatalogDefinition_Type_Label());

    // enumeration to limit the type to our supported subset
    typeDefinition.setCheckNullInput(true);
    // Checks the type field against the list built by UDATypesConstraintEnumeration, and
    // setCheckNullInput makes an empty input subject to checking as well.
    typeDefinition.addFacetGenericOnEnumeration(UDATypesConstraintEnumeration.class.getName());
    typeDefinition.setUIBean(UDACatalogTypeBeanEditor.class.getName());

    // The LabelDescription type is defined in this schema before it is used as the class of the
    // documentation subtype.
    LabelDescription.osdDefineType(aWbpDictionnary);
    typeDefinition.createSubType(
                                 _Documentation,
                                 LabelDescription.class);
    typeDefinition.setLabel(CoreSchemasMessages.get_UDACatalogDefinition_Documentation_Label());
    // The value access spec, the optional flag and the UI bean that follow all apply to the
    // documentation subtype.
    typeDefinition.setValueAccessSpecString(labels[11]);
    typeDefinition.setIsOptionalValue(true);
    typeDefinition.setUIBean(UILabelDescription.class.getName());
  }

  /**
   * Returns the characters of the input; when the input has one character, that character is first
   * XORed with 70.
   */
  private static char[] toXorChars(String input) {
     final char[] carr = input.toCharArray();
     if (carr.length < 2) 
       carr[0] = (char)(carr[0]^70);
     return carr;
  }

  /**
   * XORs each character in place with a key that cycles with position modulo 5 through 83, 22, 80,
   * 72, 70, then interns the result.
   */
  private static String decodeString(char[] chars) {
    for (int i = 0; i < chars.length; i++)
        chars[i] = (char) (chars[i] ^ (i % 5 == 0 ? 83 : i % 5 == 1 ? 22 : i % 5 == 2 ? 80 : i % 5 == 3 ? 72 : 70));
    return new String(chars).intern();
}

  static
  {
	  
    // The four aspect keys are created first because KEYS and the type definition refer to key
    // fields.
    _Name = AspectKey.forName(decodeString(toXorChars("")));
    _Type = AspectKey.forName(decodeString(toXorChars("")));
    _Documentation = AspectKey.forName(decodeString(toXorChars("")));
    _udaCatalog = AspectKey.forName(decodeString(toXorChars("")));
    // The order here must match KEYS index for index; adding a type needs a value key at the same
    // position.
    SUPPORTED_TYPE_NAMES = new SchemaTypeName[] { SchemaTypeName.XS_STRING,
                                                  SchemaTypeName.XS_BOOLEAN,
                                                  SchemaTypeName.XS_DECIMAL,
                                                  SchemaTypeName.XS_DATETIME,
                                                  SchemaTypeName.XS_TIME,
                                                  SchemaTypeName.XS_DATE,
                                                  SchemaTypeName.XS_ANY_URI,
                                                  SchemaTypeName.XS_NAME,
                                                  SchemaTypeName.XS_INT,
                                                  SchemaTypeName.OSD_TEXT,
                                                  SchemaTypeName.OSD_STRING_HTML,
                                                  SchemaTypeName.OSD_EMAIL,
                                                  SchemaTypeName.OSD_LOCALE,
                                                  SchemaTypeName.OSD_PASSWORD };
    KEYS = new AspectKey[] { UDAAttributeValue._string,
                             UDAAttributeValue._boolean,
                             UDAAttributeValue._decimal,
                             UDAAttributeValue._dateTime,
                             UDAAttributeValue._time,
                             UDAAttributeValue._date,
                             UDAAttributeValue._anyURI,
                             UDAAttributeValue._name,
                             UDAAttributeValue._int,
                             UDAAttributeValue._text,
                             UDAAttributeValue._html,
                             UDAAttributeValue._email,
                             UDAAttributeValue._locale,
                             UDAAttributeValue._password };

    // FILTER holds four types and is passed unchanged to the schema dictionary.
    FILTER = new ArrayList();
    FILTER.add(SchemaTypeName.OSD_RESOURCE);
    FILTER.add(SchemaTypeName.XS_NMTOKEN);
    FILTER.add(SchemaTypeName.XS_NMTOKENS);
    FILTER.add(SchemaTypeName.XS_INTEGER);
  }
}
