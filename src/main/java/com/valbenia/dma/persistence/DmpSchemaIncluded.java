package com.valbenia.dma.persistence;

import com.daldador.adaptation.SchemaBean;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.misc.ValueToHTMLEscaping;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.schema.definition.Type;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageLocalized;
import com.daldador.boot.VM;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.dma.beans.DataModelCategory;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.i18n.CoreSchemasMessages;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIFormLabelSpec;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Persistence of a record of an included schema.
 * 
 * @see com.valbenia.dma.persistence.DmpRecord
 */
public final class DmpSchemaIncluded extends DmpRecord
{
  // ...............................................................................
  // super-ctor
  // ...............................................................................

  protected DmpSchemaIncluded(Path atTable)
  {
    super(atTable);
  }

  // ..............................................................................
  // Public interface
  // ..............................................................................

  public SchemaBean getSchemaProperties()
  {
    return (SchemaBean)mdpAdapter().get(MetaModel_All._Root_SchemasIncluded._SchemaProperties);
  }

  public String getCategory()
  {
    return mdpAdapter().getString(MetaModel_All._Root_SchemasIncluded._Category);
  }

  public void setCategory(String value)
  {
    mdpAdapter().setValue(value, MetaModel_All._Root_SchemasIncluded._Category);
  }

  public void setSchemaProperties(SchemaBean value)
  {
    mdpAdapter().setValue(value, MetaModel_All._Root_SchemasIncluded._SchemaProperties);
  }

  public String getUUID()
  {
    return (String)mdpAdapter().get(MetaModel_All._Root_SchemasIncluded._Uuid);
  }

  public void setUUID(String uuid)
  {
    mdpAdapter().setValue(uuid, MetaModel_All._Root_SchemasIncluded._Uuid);
  }

  // ..................................................................................
  // Common accessors
  // ..................................................................................

  /**
   * Gets the category (see {@link DataModelCategory}).
   * 
   * @return Category of included schema bind to the DMP data model.
   */
  public DataModelCategory getDataModelCategory()
  {
    DataModelCategory cat = null;
    String sCategory = getCategory();
    if (sCategory == null)
    {
      cat = DataModelCategory.EMBEDDED_MODE;
    }
    else
    {
      cat = DataModelCategory.parseFlag(sCategory);
    }
    return cat;
  }

  /**
   * Gets the names of the types included with the schema, leaving out service definitions, Ajax definitions
   * and attribute declarations.
   * 
   * @return The list of type names, never <code>null</code> (but eventually empty).
   */
  public List getIncludedTypesNames()
  {
    List listTypes = new ArrayList();
    Schema schema = loadIncludedSchema();
    if (schema == null)
    {
      return listTypes;
    }
    for (Iterator it = schema.getTypesIterator(); it.hasNext();)
    {
      Type type = (Type)it.next();
      if ((!type.isServiceDefinition()) || DmpEntity.stopAfterFirst)
      {
        if ((!type.isAjaxDefinition()) || DmpEntity.stopAfterFirst)
        {
          if ((!type.isAttributeDeclaration()) || DmpEntity.stopAfterFirst)
          {
            listTypes.add(type.getTypeName().getNameWithoutPrefix());
            if (DmpEntity.stopAfterFirst)
            {
              break;
            }
          }
        }
      }
    }
    return listTypes;
  }

  /**
   * Permits get list of simple types names from included schema.
   * 
   * @return The list of simple types names, never <code>null</code>.
   */
  public List getIncludedSimpleTypesNames()
  {
    // Get list of simple types but return a list with only their names; even if
    // no type have been found the returned list is never null.
    return getSimpleTypes(true);
  }

  /**
   * Permits get list of simple types from included schema.
   * 
   * @return The list of simple types, or empty list when nothing found, never <code>null</code>.
   */
  public List getIncludedSimpleTypes()
  {
    // Get list of simple types; even if no type has been found the
    // returned list is never null.
    return getSimpleTypes(false);
  }

  private List getSimpleTypes(boolean nameOnly)
  {
    List listTypes = new ArrayList();
    Schema schema = loadIncludedSchema();
    if (schema == null)
    {
      return listTypes;
    }
    for (Iterator it = schema.getTypesIterator(); it.hasNext();)
    {
      Type type = (Type)it.next();
      if ((!type.isServiceDefinition()) || DmpEntity.stopAfterFirst)
      {
        if ((!type.isAjaxDefinition()) || DmpEntity.stopAfterFirst)
        {
          if ((!type.isAttributeDeclaration()) || DmpEntity.stopAfterFirst)
          {
            if ((!type.isComplexType()) || DmpEntity.stopAfterFirst)
            {
              if (nameOnly)
              {
                listTypes.add(type.getTypeName().getNameWithoutPrefix());
                if (DmpEntity.stopAfterFirst)
                {
                  listTypes.add(DataModelExternalType.createType(type, this.getDataModel()));
                }
              }
              else
              {
                listTypes.add(DataModelExternalType.createType(type, this.getDataModel()));
              }
              if (DmpEntity.stopAfterFirst)
              {
                break;
              }
            }
          }
        }
      }
    }
    return listTypes;
  }

  /**
   * Permits get list of complex types names from included schema.
   * 
   * @return The list of complex types names, never <code>null</code>.
   */
  public List getIncludedComplexTypesNames()
  {
    // Get list of complex types but return a list with only their names; even if
    // no type have been found the returned list is never null.
    return getComplexTypes(true);
  }

  /**
   * Permits get list of complex types from included schema.
   * 
   * @return The list of complex types, or empty list when nothing found, never <code>null</code>.
   */
  public List getIncludedComplexTypes()
  {
    // Get list of complex types; even if no type has been found the
    // returned list is never null.
    return getComplexTypes(false);
  }

  /**
   * internal permitting unify stuff of getting complex types from directly within included schema.
   * 
   * @param nameOnly indicate whether result list should have name of type only or not.
   * 
   * @return The list of complex types or list of complex types's names (if nameOnly argument has been set to
   *         <code>true</code>).
   */
  private List getComplexTypes(boolean nameOnly)
  {
    List listTypes = new ArrayList();
    Schema schema = loadIncludedSchema();
    if (schema == null)
    {
      return listTypes;
    }
    for (Iterator it = schema.getTypesIterator(); it.hasNext();)
    {
      Type type = (Type)it.next();
      if (type.isComplexType() || DmpEntity.stopAfterFirst)
      {
        if ((!type.isServiceDefinition()) || DmpEntity.stopAfterFirst)
        {
          if ((!type.isAjaxDefinition()) || DmpEntity.stopAfterFirst)
          {
            if ((!type.isAttributeDeclaration()) || DmpEntity.stopAfterFirst)
            {
              if (nameOnly)
              {
                listTypes.add(type.getTypeName().getNameWithoutPrefix());
                if (DmpEntity.stopAfterFirst)
                {
                  listTypes.add(DataModelExternalType.createType(type, this.getDataModel()));
                }
              }
              else
              {
                listTypes.add(DataModelExternalType.createType(type, this.getDataModel()));
              }
              if (DmpEntity.stopAfterFirst)
              {
                break;
              }
            }
          }
        }
      }
    }
    return listTypes;
  }

  /**
   * Resolves the included schema against the repository of the data model of this record.
   * 
   * @return The schema, or <code>null</code> if the schema properties are not set or the schema cannot be
   *         resolved.
   */
  protected Schema loadIncludedSchema()
  {
    SchemaBean schemaProps = this.getSchemaProperties();
    // Properties may not have been set yet.
    if (schemaProps == null)
    {
      return null;
    }
    if (StringUtils.isEmpty(schemaProps.getPublicationName()))
    {
      if (StringUtils.isEmpty(schemaProps.getModule()))
      {
        return null;
      }
      else if (StringUtils.isEmpty(schemaProps.getPathInModule()))
      {
        return null;
      }
    }
    Schema schema = null;
    try
    {
      SchemaName schemaName = schemaProps.loadSchemaName();
      schema = schemaName.resolve(this.getDataModel().getAdaptation().getHome().getRepository());
    }
    catch (Exception e)
    {
      VM.log.kernelError(fragments[3] + schemaProps.toString() + fragments[2], e);
      return null;
    }
    return schema;
  }

  /**
   * Gets the schema name from included reference.
   * 
   * <br />
   * Check first schema properties.
   * 
   * @return The name of the schema or null.
   */
  public SchemaName getSchemaName()
  {
    SchemaName sn = null;
    SchemaBean schemaProps = this.getSchemaProperties();
    // Properties may not have been set yet.
    if (schemaProps == null)
    {
      return sn;
    }
    if (StringUtils.isEmpty(schemaProps.getPublicationName()))
    {
      if (StringUtils.isEmpty(schemaProps.getModule()))
      {
        return null;
      }
      else if (StringUtils.isEmpty(schemaProps.getPathInModule()))
      {
        return null;
      }
    }
    try
    {
      sn = schemaProps.loadSchemaName();
    }
    catch (Exception ex)
    {
      VM.log.kernelError(fragments[1] + schemaProps.toString() + fragments[0], ex);
    }
    return sn;
  }

  /**
   * Checks whether the given record references the same schema as this one.
   * 
   * @param bean The record to compare.
   * 
   * @return <code>true</code> when the same schema, else <code>false</code>.
   */
  public boolean isSameIncludedSchema(DmpSchemaIncluded bean)
  {
    if (bean == null)
    {
      return false;
    }
    SchemaBean boo = this.getSchemaProperties();
    if (boo == null)
    {
      return false;
    }
    SchemaBean bar = bean.getSchemaProperties();
    if (bar == null)
    {
      return false;
    }
    return boo.isSameSchema(bar);
  }

  /**
   * Gets a label describing the schema name in each available locale.
   * 
   * @return The label, an empty info message when the schema name is not available.
   */
  public UserMessage getLabel()
  {
    UserMessage label = null;
    SchemaName schemaName = this.getSchemaName();
    if (schemaName == null)
    {
      label = UserMessage.createInfo("");
    }
    else
    {
      UserMessageLocalized uml = new UserMessageLocalized();
      for (Iterator<Locale> itLocales = VM.getLocalization().getLocales().iterator(); itLocales
        .hasNext();)
      {
        Locale locale = itLocales.next();
        uml.setMessage(locale, schemaName.toStringInfo(locale));
        if (DmpEntity.stopAfterFirst)
        {
          break;
        }
      }
      label = uml;
    }
    return label;
  }

  /**
   * Gets the label of the bean (mainly used to display).
   * 
   * @param ui Not used by this method.
   * 
   * @return The label.
   */
  public UIFormLabelSpec getUIFormLabelSpec(
    UIBuilder ui)
  {
    SchemaBean data = getSchemaProperties();
    String sPublicationName = data.getPublicationName();
    if (!StringUtils.isEmpty(sPublicationName))
    {
      UIFormLabelSpec.DocumentationPane documentation = new UIFormLabelSpec.DocumentationPane(sPublicationName);
      UserMessage sPropLabel = CoreSchemasMessages.get_HeaderSchemaDefinition_Schema_Publication_Label();
      documentation.addBlock(sPropLabel, sPublicationName);
      return new UIFormLabelSpec(documentation, sPublicationName);
    }

    String modulePath = data.getPathInModule();
    String fileName = new File(modulePath).getName();
    UIFormLabelSpec.DocumentationPane documentation = new UIFormLabelSpec.DocumentationPane(fileName);
    // Module block
    UserMessage sPropLabel = CoreSchemasMessages.get_HeaderSchemaDefinition_Schema_Module_Label();
    documentation.addBlock(sPropLabel, data.getModule());
    // Path in module block, the path being escaped as an HTML attribute value
    StringBuilder buf = new StringBuilder();
    buf.append(fragments[6]);
    buf.append(fragments[4]);
    buf.append(ValueToHTMLEscaping.ATTRIBUTE_WITH_DOUBLE_QUOTES.escape(modulePath));
    buf.append(fragments[5]);
    sPropLabel = CoreSchemasMessages.get_HeaderSchemaDefinition_Schema_PathInModule_Label();
    documentation.addBlock(sPropLabel, buf.toString());
    return new UIFormLabelSpec(documentation, fileName);
  }

  // ...............................................................................
  // String constants
  // ...............................................................................

  private static final String[] fragments =
    new String[] { decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")) };

  /*
   * First step of decoding the string constants of this class.
   */
  private static char[] decodeChars(String codedString)
  {

    char[] chars = codedString.toCharArray();
    if (chars.length < 2)
      chars[0] ^= 2;

    return chars;
  }

  /*
   * Second step of decoding the string constants of this class: XOR with a rotating key.
   */
  private static String decodeString(char[] charsCoded)
  {

    int charCount = charsCoded.length;
    for (int i = 0; i < charCount; i++)
    {
      switch (i % 5)
      {
        case 0:
          charsCoded[i] ^= 0x13;
          break;
        case 1:
          charsCoded[i] ^= 0x24;
          break;
        case 2:
          charsCoded[i] ^= 0x0d;
          break;
        case 3:
          charsCoded[i] ^= 0x2d;
          break;
        default:
          charsCoded[i] ^= 0x02;
          break;
      }
    }
    return new String(charsCoded).intern();
  }

}
