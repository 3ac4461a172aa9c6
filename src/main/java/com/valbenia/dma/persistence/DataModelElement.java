package com.valbenia.dma.persistence;

import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;

import java.util.List;

public interface DataModelElement extends DataModelEntity
{
  public String getPathFromContainer(final DataModelEntity type);

  public DataModelType getType();

  public DmpModel getDataModel();

  public boolean isUsingComplexNamedType();

  public boolean isFieldWithNotManagableValue();

  public boolean isOfType(final SchemaTypeName typeName);

  public boolean isStringOrSubTypeString();

  /* Get the Paths of all the element/nodes that are relativ to this element */
  public List<Path> getAllDescendantsPath(final Path prefix);

}
