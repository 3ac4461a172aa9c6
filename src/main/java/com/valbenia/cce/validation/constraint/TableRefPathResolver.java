/*
 * Stateless singleton that resolves a table reference's path to exactly one table node in the
 * schema. Otherwise it reports a compilation error and returns null. The errors tell apart a path
 * matching nothing, a path matching only non-table nodes and a path matching several tables. Each
 * error carries a sub-message saying whether the table is in the same instance or in a named
 * container.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeFilter;
import com.daldador.base.schema.definition.TableRefSpec;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.schema.Path;

import java.util.List;

final class TableRefPathResolver
{
  protected static final TableRefPathResolver INSTANCE = new TableRefPathResolver();
  
  private TableRefPathResolver() {}
  
  protected final TNode resolveTableNode(TNode schemaNode, TableRefSpec tableRefSpec, ConstraintContextImpl constraintContext)
  {
    Path tablePath = tableRefSpec.getTablePath();
    
    // A second lookup with no node filter separates a missing path from one that names a non-table
    // node. For example, a path to a simple field finds one node there but none as a table, which
    // gives the NotTable error.
    List<TNode> nodes = schemaNode.selectNodes(tablePath, TNodeFilter.TABLE_NODE);
    if (nodes.size() == 0) {
      if (schemaNode.selectNodes(tablePath, TNodeFilter.ALWAYS_INCLUDE).size() == 
        0) {
        constraintContext.addMessage(CompilationMessages.get_FacetTableRef_Schema_TablePath_NotExist(Severity.ERROR, tablePath
          .format(), getSubDisplayMessage(tableRefSpec)));
        
        if (!AbstractFacetConstraint.flag) {
          return null;
        }
      }
      constraintContext.addMessage(CompilationMessages.get_FacetTableRef_Schema_TablePath_NotTable(
        Severity.ERROR, tablePath.format(), getSubDisplayMessage(tableRefSpec)));
      
      return null;
    }
    if (nodes.size() > 1) {
      constraintContext.addMessage(CompilationMessages.get_FacetTableRef_Schema_TablePath_Ambiguous(Severity.ERROR, tablePath
        .format(), getSubDisplayMessage(tableRefSpec)));
      
      return null;
    }
    
    return nodes.get(0);
  }
  
  /**
   * Without a container reference, the table is described as being in the instance itself;
   * otherwise the reference's string name identifies the container.
   */
  protected UserMessage getSubDisplayMessage(TableRefSpec tableRefSpec) {
    if (tableRefSpec.getContainerReference() == null) {
      return CompilationMessages.get_FacetTableRef_Schema_SubDisplay_Itself(Severity.INFO);
    }
    return CompilationMessages.get_FacetTableRef_Schema_SubDisplay_OfContainer(Severity.INFO, tableRefSpec
      .getContainerReference()
      .getStringName());
  }
}
