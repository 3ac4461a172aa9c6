package com.daldador.base.schema.definition;

import com.daldador.base.persistence.LoadingException;
import com.daldador.base.text.Severity;
import com.daldador.org.jdom.Attribute;
import com.daldador.org.jdom.DataConversionException;
import com.daldador.org.jdom.Element;
import com.valbenia.i18n.CompilationMessages;

/**
 * The common part of the readers of a named type definition of a schema file: the type is
 * created in the schema being loaded, its annotation and facets are read on this context.
 */
abstract class AbstractTypeDefinitionReader extends FacetParserContext
{
  protected SimpleTypeDefinition typeDefinition;
  /**
   * The parser reads facets through this context, so it sees the typeDefinition that is current
   * when it runs.
   */
  protected final FacetParser facetReader = new FacetParser(this);

  protected AbstractTypeDefinitionReader(final SchemaFileLoader father)
  {
    super(father);
  }

  protected abstract void readDefinition(Element definition, boolean isLimitedTypeReader)
    throws DataConversionException, LoadingException;

  @Override
  protected Type getType()
  {
    // Null until readDefinition sets a definition.
    return this.typeDefinition;
  }

  /** The schema in which the types read are registered. */
  protected Schema getTypeRegistry()
  {
    // The types that are read are registered in the schema being loaded.
    return getSchema();
  }

  protected void readAnnotation(final Element definition)
  {
    parseElement(definition);
  }

  protected boolean acceptAttribute(final Attribute attribute, final Element element)
  {
    // Only the common attributes are accepted; any other attribute gives false.
    return parseCommonAttribute(attribute, element);
  }

  /** A derivation by list or union is not read: it is reported and left out. */
  protected void readDerivation(final Element derivation)
  {
    // This is reported as a warning, so loading goes on. The type keeps no trace of the
    // derivation.
    addMessage(CompilationMessages.get_Schema_FileLoading_Child_NotInterpreted(Severity.WARNING, derivation,
        XSD_ELEM_SIMPLE_TYPE, derivation.getName()));
  }
}
