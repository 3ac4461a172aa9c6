package com.valbenia.ui.dynamictyping;

import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.path.ParameterName;
import com.valbenia.schema.Step;

/**
 * A TypedObject describes its data model through a {@link DataModelBuilder}.
 *
 */
public abstract interface TypedObject {

  public abstract void buildDataModel(DataModelBuilder builder);

  public abstract ParameterName getParameterName(Step step);

  public ModuleName getModuleName();

  public abstract String getTypedObjectBeanKey();
}
