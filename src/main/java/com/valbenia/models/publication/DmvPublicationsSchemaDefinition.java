/*
 * Declares the schema of the data-model publications dataset: a root element holding two tables,
 * one of publications keyed by name and one of data-model versions keyed by data model name plus
 * version name. buildSchema creates the root facade, attaches the extensions class and calls the
 * two table builders. Within each builder, every createSubType is followed by the label,
 * occurrence, facet and UI calls for the field it creates. Text such as bean property values,
 * regular expressions and predicate pieces comes from decodedStrings, which class initialisation
 * fills by passing each literal through prepareChars and then decode, before the static block
 * registers SCHEMA_NAME.
 */
package com.valbenia.models.publication;

import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.schema.definition.FacetPattern;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaBuilder;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.SchemaConstants;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.schema.definition.TypeFacade;
import com.daldador.base.schema.definition.TypeString;
import com.daldador.base.schema.definition.TypeText;
import com.daldador.base.schema.definition.Type_boolean;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.base.text.bean.UILabelDescription;
import com.daldador.boot.VM;
import com.valbenia.cce.association.SncCfSelectFunction;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.schema.Path;
import com.valbenia.view.xpath.utils.XPathExpressionUtils;

import java.util.ArrayList;

public final class DmvPublicationsSchemaDefinition implements SchemaBuilder {
  /**
   * Assigned only in the static block at the end of the class. Static initialisers run in textual
   * order, so anything that registration reaches already finds decodedStrings filled.
   */
  public static final SchemaName SCHEMA_NAME;

  /**
   * Length cap applied to the publication name field through addFacetMaxLength. VERSION_MAX_LENGTH
   * plays the same role for the version name, while the version key uses a literal 32.
   */
  public static final int PUBLICATION_MAX_LENGTH = 64;
  /**
   * Computed at class load by the same prepareChars/decode pair as the array entries. The pattern
   * facets in the table builders read decodedStrings entries, not this constant.
   */
  public static final String PUBLICATION_PATTERN = decode(prepareChars(""));
  public static final int VERSION_MAX_LENGTH = 64;
  public static final String VERSION_PATTERN = decode(prepareChars(""));

  public void buildSchema(Schema schema, SchemaCompiler schemaCompiler)
  {
    // Set on the schema's own validation spec, so it covers both tables that the builders below
    // add under the root.
    schema.getValidationSpec().setDisableMinOccursCheck(true);
    // Registers the LabelDescription type with the schema, because the publications documentation
    // field is later created with LabelDescription.class.
    LabelDescription.osdDefineType(schema);

    // Every table and field built below hangs under this root facade, which is bound to the global
    // element at _dataModelsKey.
    TypeFacade facade = schema.createTypeFacadeOnGlobalElementDeclaration(DmvPublicationsPaths._dataModelsKey);
    
    // Only the class name is stored. That class's defineExtensions later sets the access rules for
    // both tables.
    facade.setSchemaExtensionsClassName(DmvPublicationsSchemaDefinitionExtensions.class.getName());
    
    facade.setLabel(CoreMessages.get_DataModelPublications_Label());
    facade.setValueAccessSpecString(decodedStrings[25]);
    // Publications is built first, even though its dataModel field references the versions table
    // that the next call creates under the same root.
    addPublicationsTable(facade);
    addVersionsTable(facade);
  }
  
  private void addPublicationsTable(TypeFacade rootFacade)
  {
    // The first call declares the table element. The second returns the facade used for every
    // later setting, and the label and description set right after it apply to the table itself,
    // before any field exists.
    rootFacade.createComplexSubType(DmvPublicationsPaths.Publications._publicationsKey);
    TypeFacade tableFacade = rootFacade.createComplexSubTypeFacade(DmvPublicationsPaths.Publications._publicationsKey);
    tableFacade.setMinOccurs(0);
    // Zero to unbounded occurrences makes the element a repeating row list.
    tableFacade.setMaxOccursAsUnbounded();
    tableFacade.setLabel(CoreMessages.get_DataModelPublications_Table_Label());
    tableFacade.setDescription(CoreMessages.get_DataModelPublications_Table_Description());
    

    // The single key path, resolved from the record root, means no two publications can share a
    // name.
    ArrayList primaryKeyPaths = new ArrayList();
    primaryKeyPaths.add(Path.ROOT.add(DmvPublicationsPaths.Publications.nameKey));
    JavaBeanSpecification tableSpec = tableFacade.setTypeAsTable(primaryKeyPaths);
    // setTypeAsTable returns the table's bean specification. Each addProperty stores a name/value
    // pair taken from decodedStrings, four pairs for this table.
    tableSpec.addProperty(decodedStrings[8], decodedStrings[7]);
    
    tableSpec.addProperty(decodedStrings[9], decodedStrings[0]);
    

    tableSpec.addProperty(decodedStrings[4], decodedStrings[6]);
    

    tableSpec.addProperty(decodedStrings[2], decodedStrings[1]);
    
    // Name field: exactly one value, at most PUBLICATION_MAX_LENGTH (64) characters, and it must
    // match the regular expression in decodedStrings[3].
    tableFacade.createSubType(DmvPublicationsPaths.Publications.nameKey, new TypeString());
    tableFacade.addFacetMaxLength(PUBLICATION_MAX_LENGTH);
    tableFacade.addFacet(FacetPattern.createFromStandardRegExp(decodedStrings[3]));
    tableFacade.setLabel(CoreMessages.get_DataModelPublications_Publication_Name_Label());
    tableFacade.setDescription(CoreMessages.get_DataModelPublications_Publication_Name_Description());
    tableFacade.setMinOccurs(1);
    tableFacade.setMaxOccurs(1);
    

    // Optional documentation stored as a LabelDescription bean, edited through UILabelDescription,
    // with its own value access spec from decodedStrings[5].
    tableFacade.createSubType(DmvPublicationsPaths.Publications.documentationKey, LabelDescription.class);
    tableFacade.setLabel(CoreMessages.get_DataModelPublications_Publication_Documentation_Label());
    tableFacade.setDescription(CoreMessages.get_DataModelPublications_Publication_Documentation_Description());
    tableFacade.setValueAccessSpecString(decodedStrings[5]);
    tableFacade.setUIBean(UILabelDescription.class.getName());
    tableFacade.setMinOccurs(0);
    tableFacade.setMaxOccurs(1);
    

    tableFacade.createSubType(DmvPublicationsPaths.Publications.dataModelKey, new TypeString());
    tableFacade.setLabel(CoreMessages.get_DataModelPublications_Publication_DataModel_DMA_Version_Label());
    tableFacade.setDescription(CoreMessages.get_DataModelPublications_Publication_DataModel_Description());
    tableFacade.setMinOccurs(0);
    tableFacade.setMaxOccurs(1);
    // A non-empty dataModel value must name a row of the versions table.
    tableFacade.addFacetOnTableReference(DmvPublicationsPaths.DMAVersions._DMAversionsPath);
    
    tableFacade.createSubType(DmvPublicationsPaths.Publications.originalDataModelKey, new TypeString());
    tableFacade.setLabel(CoreMessages.get_DataModelPublications_Publication_OriginalDataModel_Label());
    tableFacade.setDescription(CoreMessages.get_DataModelPublications_Publication_OriginalDataModel_Description());
    tableFacade.setMinOccurs(0);
    tableFacade.setMaxOccurs(1);
    // Optional and placed in the hidden category.
    tableFacade.setCategoryToHidden();
  }
  



  private void addVersionsTable(TypeFacade rootFacade)
  {
    rootFacade.createComplexSubType(DmvPublicationsPaths.DMAVersions._DMAversionsKey);
    TypeFacade tableFacade = rootFacade.createComplexSubTypeFacade(DmvPublicationsPaths.DMAVersions._DMAversionsKey);
    tableFacade.setMinOccurs(0);
    tableFacade.setMaxOccursAsUnbounded();
    tableFacade.setLabel(CoreMessages.get_DataModelPublications_Versions_Table_Label());
    tableFacade.setDescription(CoreMessages.get_DataModelPublications_Versions_Table_Description());
    

    ArrayList primaryKeyPaths = new ArrayList();
    // Composite key: one data model may have many versions, but never two with the same version
    // name. The second path uses versionNamePath, while the field below is created from
    // versionNameKey.
    primaryKeyPaths.add(Path.ROOT.add(DmvPublicationsPaths.DMAVersions.dataModelNameKey));
    primaryKeyPaths.add(Path.ROOT.add(DmvPublicationsPaths.DMAVersions.versionNamePath));
    JavaBeanSpecification tableSpec = tableFacade.setTypeAsTable(primaryKeyPaths);
    // Four name/value pairs again, all read from decodedStrings by fixed index.
    tableSpec.addProperty(decodedStrings[23], decodedStrings[10]);
    
    tableSpec.addProperty(decodedStrings[12], decodedStrings[11]);
    

    tableSpec.addProperty(decodedStrings[16], decodedStrings[15]);
    
    tableSpec.addProperty(decodedStrings[19], decodedStrings[14]);
    

    tableFacade.createSubType(DmvPublicationsPaths.DMAVersions.dataModelNameKey, new TypeString());
    tableFacade.setLabel(CoreMessages.get_DataModelPublications_Publication_DataModel_DMA_DataModel_Label());
    tableFacade.setDescription(CoreMessages.get_DataModelPublications_Publication_DataModel_DMA_DataModel_Description());
    tableFacade.setMinOccurs(1);
    tableFacade.setMaxOccurs(1);
    tableFacade.createSubType(DmvPublicationsPaths.DMAVersions.versionNameKey, new TypeString());
    tableFacade.setLabel(CoreMessages.get_DataModelPublications_Versions_Table_VersionName_Label());
    tableFacade.setDescription(CoreMessages.get_DataModelPublications_Versions_Table_VersionName_Description());
    // Version name must have a value, is capped at VERSION_MAX_LENGTH (64) and must match the
    // pattern in decodedStrings[17].
    tableFacade.setIsOptionalValue(false);
    tableFacade.addFacetMaxLength(VERSION_MAX_LENGTH);
    tableFacade.addFacet(FacetPattern.createFromStandardRegExp(decodedStrings[17]));
    tableFacade.createSubType(DmvPublicationsPaths.DMAVersions.isCurrentVersionKey, new Type_boolean());
    tableFacade.setLabel(CoreMessages.get_DataModelPublications_Publication_DataModel_DMA_CurrentVersion_Label());
    tableFacade.setMinOccurs(1);
    tableFacade.setMaxOccurs(1);
    // New rows start as not current. DmvVersion.isCurrentVersion also reads a missing value as
    // false.
    tableFacade.setDefaultValue(Boolean.FALSE);
    tableFacade.createSubType(DmvPublicationsPaths.DMAVersions.versionKeyKey, new TypeString());
    tableFacade.setLabel(CoreMessages.get_DataModelPublications_Versions_Table_VersionKey_Label());
    tableFacade.setDescription(CoreMessages.get_DataModelPublications_Versions_Table_VersionKey_Description());
    tableFacade.setMinOccurs(1);
    tableFacade.setMaxOccurs(1);
    // Version key allows at most 32 characters and must match decodedStrings[20]. DmvVersion
    // parses this value with HomeKey.parse.
    tableFacade.addFacetMaxLength(32);
    tableFacade.addFacet(FacetPattern.createFromStandardRegExp(decodedStrings[20]));
    tableFacade.createSubType(DmvPublicationsPaths.DMAVersions.descriptionKey, new TypeText());
    tableFacade.setLabel(CoreMessages.get_DataModelPublications_Versions_Table_VersionDescription_Label());
    tableFacade.setDescription(CoreMessages.get_DataModelPublications_Versions_Table_VersionDescription_Description());
    tableFacade.setIsOptionalValue(true);
    tableFacade.createSubType(DmvPublicationsPaths.DMAVersions.moduleNameKey, new TypeString());
    tableFacade.setLabel(CoreMessages.get_DataModelPublications_Versions_Table_ModuleName_Label());
    tableFacade.setDescription(CoreMessages.get_DataModelPublications_Versions_Table_ModuleName_Description());
    tableFacade.setIsOptionalValue(true);
    tableFacade.createSubType(DmvPublicationsPaths.DMAVersions.srcPathKey, new TypeString());
    tableFacade.setLabel(CoreMessages.get_DataModelPublications_Versions_Table_SrcPath_Label());
    tableFacade.setDescription(CoreMessages.get_DataModelPublications_Versions_Table_SrcPath_Description());
    tableFacade.setIsOptionalValue(true);
    tableFacade.createSubType(DmvPublicationsPaths.DMAVersions.xsdContentKey, new TypeText());
    tableFacade.setLabel(CoreMessages.get_DataModelPublications_Versions_Table_XsdContent_Label());
    tableFacade.setDescription(CoreMessages.get_DataModelPublications_Versions_Table_XsdContent_Description());
    tableFacade.setMinOccurs(1);
    tableFacade.setMaxOccurs(1);
    // The XSD text is required once and rendered by DmvVersionXsdContentUIBean, which in table
    // cells shows a see-details message instead of the text.
    tableFacade.setUIBean(DmvVersionXsdContentUIBean.class.getName());
    tableFacade.createSubType(DmvPublicationsPaths.DMAVersions.originalPublicationKey, new TypeString());
    tableFacade.setLabel(CoreMessages.get_DataModelPublications_Publication_OriginalPublication_Label());
    tableFacade.setMinOccurs(0);
    tableFacade.setMaxOccurs(1);
    // Optional and hidden. A value must name a row of the publications table.
    tableFacade.addFacetOnTableReference(DmvPublicationsPaths.Publications._publicationsPath);
    tableFacade.setCategoryToHidden();
    tableFacade.createSubType(DmvPublicationsPaths.DMAVersions.linkToPublicationsKey, new TypeString());
    tableFacade.setLabel(CoreMessages.get_DataModelPublications_Versions_Table_LinkToPublications_Label());
    tableFacade.setDescription(CoreMessages.get_DataModelPublications_Versions_Table_LinkToPublications_Description());
    tableFacade.setMinOccurs(0);
    // Bounded to zero occurrences and given SncCfSelectFunction as its value function.
    // DmvVersion.getPublicationsOfVersion reads this node's selector.
    tableFacade.setMaxOccurs(0);
    JavaBeanSpecification valueFunctionSpec = tableFacade.setValueFunction(SncCfSelectFunction.class.getName());
    // Two conditions joined by constants: a publication's dataModel/dataModelName must equal the
    // PARENT-relative data model name of this version record, and its dataModel version name must
    // equal this record's version name. Each literal '}' follows a PARENT path.
    String predicate = DmvPublicationsPaths.Publications.dataModelPath.add(DmvPublicationsPaths.DMAVersions.dataModelNamePath).format() + 
      decodedStrings[22] + 
      decodedStrings[18] + 
      Path.PARENT.add(DmvPublicationsPaths.DMAVersions.dataModelNamePath).format() + '}' + 
      decodedStrings[13] + 
      DmvPublicationsPaths.Publications.dataModelPath.add(DmvPublicationsPaths.DMAVersions.versionNamePath).format() + 
      decodedStrings[21] + 
      decodedStrings[24] + 
      Path.PARENT.add(DmvPublicationsPaths.DMAVersions.versionNamePath).format() + '}';
    // Attaches the predicate to the publications table path, so the selection runs over
    // publication rows.
    String xpath = XPathExpressionUtils.buildXPathExpression(DmvPublicationsPaths.Publications._publicationsPath.format(), predicate);
    
    // Stored under the XSD xpath attribute name as a property of the value function.
    valueFunctionSpec.addProperty(SchemaConstants.XSD_ATTR_XPATH.getName(), xpath);
  }
  
  /**
   * Copies the literal into a new char array that decode then rewrites in place. Only input
   * shorter than two characters has its first character XORed with 0x50 beforehand.
   */
  private static char[] prepareChars(String str)
  {
    char[] chars = str.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x50;
    }
    return chars;
  }
  

  // XOR-decodes an obfuscated string constant with a five-value rotating key.
  private static String decode(char[] chars)
  {
    // The key cycles with the index modulo 5. For example, index 7 gives 7 % 5 = 2 and key 86, and
    // index 5 wraps back to 120. Applying the same XOR at the same index twice restores a
    // character.
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 120;
          break;
        case 1:
          key = 67;
          break;
        case 2:
          key = 86;
          break;
        case 3:
          key = 72;
          break;
        default:
          key = 80;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    // Interning makes equal results share one String instance.
    return new String(chars).intern();
  }
  
  /**
   * Twenty-six entries, indexes 0 to 25. The builders read them by fixed index, so reordering
   * entries changes which text lands in which property, facet or predicate.
   */
  private static final String[] decodedStrings = {
      decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")),
      decode(prepareChars("")), decode(prepareChars("")) };

  static {
    // Registers the builder under the module root name reported by VM.moduleHome.
    SCHEMA_NAME = SchemaName.forJavaBuilder(new DmvPublicationsSchemaDefinition(),
        VM.moduleHome.getModuleRootName());
  }
}
