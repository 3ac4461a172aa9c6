package com.valbenia.dma.persistence;

import com.valbenia.dma.beans.TableRefBean;
import com.valbenia.schema.SchemaTypeName;

import java.net.URI;

/**
 * Model representation of an XML Schema type. Type can be named or anonymous. In the latter case they have
 * no name and are present as children of other nodes (table, type, data-group).
 */
public interface DataModelType extends DataModelEntity

{
  boolean isTable();

  /**
   * @return true for tables that are currently historized
   */
  boolean isHistorizedTable();

  /**
   * Returns the name of this type.
   */
  String getTypeName();

  /**
   * @return true if this type has a name.
   */
  boolean isNamedType();

  boolean isAnonymousType();

  boolean isComplex();

  boolean isSimple();

  /**
   * @return true if this is a type defined by the standard (includes XML Datatypes, OSD Datatypes).
   */
  boolean isBuiltInType();

  /**
   * Compares this type to another. It returns true if they are graphically equivalent. For named types, it
   * returns true if both have same name. For anonymous types it returns true if the structure for current type
   * is similar to that for other.
   */
  boolean isSameType(DataModelType otherType);

  boolean hasChilrenOfType(DataModelType otherType);

  /**
   * Returns the SchemaTypeName corresponding to this type. Can be null if this is a complex type.
   */
  SchemaTypeName getSchemaTypeName();

  /**
   * The Attribute can only be on Simple Types
   */
  boolean isOfType(SchemaTypeName schemaTypeName);

  /**
   * @return the namespace indicating the origin of that Type
   */
  URI getNamespace();

  String getNodeCategory();

  /**
   * @return true if the type has "string" as a base type.
   */
  boolean isSubTypeString();

  /**
   * 
   * @return true if the type has directly or indirectly "string" as a base type
   */
  boolean isStringOrSubTypeString();

  /**
   * @return the identifier of this type.
   */
  String getId();

  TableRefBean getInheritedTableRefBean();

}
