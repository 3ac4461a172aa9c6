package com.valbenia.ui.dynamictyping;

import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.ComplexType;
import com.daldador.base.schema.definition.Facet;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TypeFacade;
import com.daldador.base.text.UserMessage;
import com.valbenia.cce.validation.constraint.SchemaFacetUtils;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.Step;
import com.valbenia.schema.info.SchemaFacet;

/**
 * A helper class to create the data model for a {@link TypedObject}. The method
 * {@link TypedObject#buildDataModel} of a typed object receives an instance of
 * <code>DataModelBuilder</code> and defines the data model by calling the
 * methods of this class.
 */
public final class DataModelBuilder {
  private final TypeFacade typeFacade;
  private final SchemaCompiler compiler;

  //**********************************************************************************
  // Create
  //**********************************************************************************

  protected DataModelBuilder(TypeFacade typeFacade, SchemaCompiler compiler) {
    this.typeFacade = typeFacade;
    this.compiler = compiler;
  }

  /**
   * Create a sub element in this compound element.
   *
   * @param elementStep
   *          the step that contains the element name in its name part.
   * @param mdpTypeName
   *          the type name of the new element.
   * @param defaultClass
   *          the complex type to set as root type from the child.
   * @return a new context to build the new element.
   */
  public DataModelBuilder createElement(Step elementStep, SchemaTypeName mdpTypeName,
    ComplexType defaultClass) {
    typeFacade.createSubType(elementStep, mdpTypeName);
    TypeFacade typeFacadeForSibling = typeFacade.createSubTypeFacade(elementStep);
    typeFacade.setRootTypeFromChild(defaultClass);
    return new DataModelBuilder(typeFacadeForSibling, compiler);
  }

  /**
   * Create a sub element in this compound element.
   *
   * @param elementStep
   *          the step that contains the element name in its name part.
   * @param mdpBuiltInTypeName
   *          the type name of the new element.
   * @return a new context to build the new element.
   */
  public DataModelBuilder createElement(Step elementStep, SchemaTypeName mdpBuiltInTypeName) {
    typeFacade.createSubType(elementStep, mdpBuiltInTypeName);
    TypeFacade typeFacadeForSibling = typeFacade.createSubTypeFacade(elementStep);
    return new DataModelBuilder(typeFacadeForSibling, compiler);
  }

  /**
   * Creates a sub element in this compound element with a complex type.
   *
   * @param elementStep
   *          the step that contains the element name in its name part.
   * @return a new context to build the new complex element.
   */
  public DataModelBuilder createComplexElement(Step elementStep) {
    typeFacade.createComplexSubType(elementStep);
    TypeFacade typeFacadeForSibling = typeFacade.createComplexSubTypeFacade(elementStep);
    return new DataModelBuilder(typeFacadeForSibling, compiler);
  }

  // **********************************************************************************
  // Parameters
  // **********************************************************************************

  public void setUIBean(JavaBeanSpecification uiBeanSpecification) {
    typeFacade.setUIBean(uiBeanSpecification);
  }

  public void setUIBean(String uiBeanSpecification) {
    typeFacade.setUIBean(uiBeanSpecification);
  }

  public void setClassToInstantiate(Class classToInstantiate) {
    typeFacade.setClassToInstantiate(classToInstantiate);
  }

  public void setClassToInstantiate(String classToInstantiate) {
    typeFacade.setClassToInstantiate(classToInstantiate);
  }

  public void setLabel(UserMessage label) {
    typeFacade.setLabel(label);
  }

  public void setMinOccurs(int minOccurs) {
    typeFacade.setMinOccurs(minOccurs);
  }

  public void setMaxOccurs(int maxOccurs) {
    typeFacade.setMaxOccurs(maxOccurs);
  }

  /**
   * Sets <code>maxOccurs</code> as unbounded.
   */
  public final void setMaxOccursAsUnbounded() {
    typeFacade.setMaxOccursAsUnbounded();
  }

  // **********************************************************************************
  // Facets
  // **********************************************************************************

  /**
   * Adds an enumeration facet which is the list of possible values. The value at the given i-th
   * position is labelled by the user message at the i-th position.
   *
   * @param values
   *          an array of values
   * @param labels
   *          an array of labels to display to the users for the different values found in the
   *          parameter <code>values</code>.
   */
  public void addFacetEnumerationWithLabels(Object[] values, UserMessage[] labels) {
    typeFacade.addFacetOnNomenclature(values, labels);
  }

  /**
   * Adds a schema facet to this context. For example, such facet on an element typed as integer
   * could say that the element can only contain values from 0 to 9.
   *
   * @param schemaFacet
   *          facet to add to this context
   */
  public void addFacet(SchemaFacet schemaFacet) {
    Facet facetDef = SchemaFacetUtils.getFacetDefinition(schemaFacet);
    typeFacade.addFacet(facetDef);
  }

  /**
   * Adds a facet to this context. For example, such facet on an element typed as integer could say
   * that the element can only contain values from 0 to 9.
   *
   * @param schemaFacet
   *          facet to add to this context
   */
  public void addFacet(Facet schemaFacet) {
    typeFacade.addFacet(schemaFacet);
  }

  // **********************************************************************************
  // Getters
  // **********************************************************************************

  public SchemaCompiler getCompiler() {
    return compiler;
  }

  public ModuleName getModuleName() {
    return typeFacade.getSchema().getModuleName();
  }

  public ComplexType getRootType() {
    return typeFacade.getRootType();
  }
}
