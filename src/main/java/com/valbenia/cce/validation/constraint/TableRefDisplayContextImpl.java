/*
 * Gives table-reference display code access to the current schema node and to the sort criteria
 * and table location of a table-reference constraint. The sort setters write through the
 * constraint's getSortCriteria rather than storing anything in this object.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.RequestSortCriteria;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaNodeContextAbstract;
import com.valbenia.schema.TableRefDisplayContext;
import com.valbenia.service.ValidationReportItemSubject;

import java.util.Locale;

final class TableRefDisplayContextImpl
    extends SchemaNodeContextAbstract
    implements TableRefDisplayContext
{

  private final TableRefConstraintBase tableRef;
  private final SchemaContext schemaContext;

  protected TableRefDisplayContextImpl(SchemaContext schemaContext, TableRefConstraintBase tableRef)
  {
    // The schema compiler is taken from the current node's schema, so the schema context must
    // already have a current node.
    super(schemaContext.getCurrentNode().getSchema().getSchemaCompiler());
    this.tableRef = tableRef;
    this.schemaContext = schemaContext;
  }

  @Override
  protected ValidationReportItemSubject getValidationSubject()
  {
    // Relies on the current schema node being a TNode; any other node type fails the cast.
    return (TNode) getSchemaNode();
  }

  protected TNode getTableNode()
  {
    return this.tableRef.getTableNode();
  }

  public void setSortCriteria(RequestSortCriteria sortCriteria)
  {
    this.tableRef.getSortCriteria().setDefaultCriteria(sortCriteria);
  }

  public void setSortCriteria(RequestSortCriteria sortCriteria, Locale locale)
  {
    this.tableRef.getSortCriteria().setSortCriteria(sortCriteria, locale);
  }

  public SchemaNode getSchemaNode()
  {
    return this.schemaContext.getCurrentNode();
  }

  protected AdaptationReference getContainerReference2()
  {
    return this.tableRef.getTableRefSpec().getContainerReference();
  }

  protected Path getTablePath2()
  {
    return this.tableRef.getTableRefSpec().getTablePath();
  }

  protected SchemaContext getSchemaContext()
  {
    return this.schemaContext;
  }

}
