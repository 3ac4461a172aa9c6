/*
 * Chooses the handler that reads a schema node's value by testing node kinds in a fixed order,
 * where the first match wins. An inherited value goes either to a handler that reads a source
 * point directly or, when the inheritance names a source record, to a lookup chain built by
 * following foreign keys step by step. Problems found while building the chain are reported to the
 * schema compiler and yield null instead of a handler, so callers of createHandler must expect
 * null.
 */
package com.daldador.adaptation;

import com.daldador.base.schema.definition.InheritanceSpec;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.Severity;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.info.SchemaFacetTableRef;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public final class NodeHandlerFactory
{

  /**
   * Order matters: a node below a terminal value gets an extractor before anything else is
   * checked, and non-terminal nodes get a handler that throws. Only terminal nodes read through
   * the adaptation reach the table, computed and inheritance cases, and whatever is left falls
   * back to the shared inheritance resolver.
   */
  public static NodeValueHandler createHandler(TNode tnode, SchemaCompiler compiler)
  {
      if (tnode.isTerminalValueDescendant()) {
        return new NodeValueExtractor(tnode);
      }
      if (!tnode.isTerminalValue())
      {
        return ThrowingValueResolver.INSTANCE;
      }

      if (!tnode.isAdaptationRead())
      {
        return StrictValueResolver.INSTANCE;
      }

      if (tnode.isTableNode()) {
        return new AdaptationTableAccessor(tnode);
      }
      if (tnode.isTerminalValueComputed()) {
        return new ValueFunctionAccessor(tnode.getValueFunction());
      }

      InheritanceSpec inheritanceSpec = tnode.getInheritanceSpec();

      if (inheritanceSpec != null)
      {
        return createInheritedHandler(inheritanceSpec, tnode, compiler);
      }

      return InheritanceValueResolver.INSTANCE;
  }

  private static final NodeValueHandler createInheritedHandler(InheritanceSpec inheritanceSpec, TNode tnodeToSet, SchemaCompiler compiler)
  {
      // Without a source record the value is read from the inheritance source point directly; with
      // one, the source record path is first resolved into a foreign-key lookup chain.
      return inheritanceSpec.getSourceRecord() == null ? createInheritanceHandler(tnodeToSet, inheritanceSpec, compiler) : createForeignKeyHandler(tnodeToSet, inheritanceSpec, compiler);
  }

  private static NodeValueHandler createInheritanceHandler(TNode tnodeToSet, InheritanceSpec inheritanceSpec, SchemaCompiler compiler)
  {
    // Completes the inheritance setup against the node's own table; if that fails, no handler is
    // built and null is returned.
    if (!inheritanceSpec.setupInheritanceSpec_step2(tnodeToSet.getTableTNode(), tnodeToSet, compiler))
    {
      return null;
    }

    TNode tnodeToRead = inheritanceSpec.getSourcePoint();

    NodeValueHandler result = new NodeAdaptationResolver(tnodeToRead);

    return result;
  }

  private static NodeValueHandler createForeignKeyHandler(TNode tnodeToSet, InheritanceSpec inheritanceSpec, SchemaCompiler compiler)
  {
    String sourceRecordPath = inheritanceSpec.getSourceRecord();

    // The source record is a list of whitespace-separated foreign-key paths, each resolved from
    // the instance root; an empty or blank string has no tokens and is reported as missing.
    StringTokenizer tokenizer = new StringTokenizer(sourceRecordPath);
    if (tokenizer.countTokens() < 1)
    {
      compiler.addSpecificCompilationError(tnodeToSet, CompilationMessages.get_Field_Ina_Restriction_NoSourceRecord(Severity.ERROR));

      return null;
    }
    TNode tnodeBase = tnodeToSet.getTNodeRootForInstance();
    // Kept outside the loop so the catch blocks can name the token that failed.
    String pathStr = "";

    List lookupStepsList = new ArrayList();

    TNode tnodeFK = null;
    // Table referenced by the previous step; null until the first foreign key is accepted, and
    // after the loop it is the table the source point is read from.
    TNode tnodeTable_Prev = null;

    while (tokenizer.hasMoreTokens())
    {
      try {
        pathStr = tokenizer.nextToken();

        tnodeFK = tnodeBase.getTNode(Path.parse(pathStr.trim()));

        if (tnodeFK.isAncestorOrSelfMultiOccurrenced())
        {
          compiler.addSpecificCompilationError(tnodeToSet, CompilationMessages.get_Field_Ina_Restriction_SourceRecord_List(Severity.ERROR, pathStr));

          return null;
        }
        SchemaFacetTableRef foreignKeyFacetRef = tnodeFK.getFacetOnTableReference();

        if (foreignKeyFacetRef == null)
        {
          compiler.addSpecificCompilationError(tnodeToSet, CompilationMessages.get_Field_Ina_Restriction_SourceRecord_ForeignKey(Severity.ERROR, pathStr));

          return null;
        }
        if (tnodeFK.equals(tnodeToSet))
        {
          compiler.addSpecificCompilationError(tnodeToSet, CompilationMessages.get_Field_Ina_Restriction_SourceRecord_Self(Severity.ERROR, pathStr));

          return null;
        }
        // The first step must be a field of the same table as the node being set, and each later
        // step must be a field of the table the previous step points to. Example: fkA in table T1
        // referencing T2, then fkB in T2 referencing T3, is accepted, while fkB in T1 is rejected.
        if (tnodeTable_Prev == null)
        {
          if (!tnodeFK.isTableOccurrenceNode())
          {
            compiler.addSpecificCompilationError(tnodeToSet, CompilationMessages.get_Field_Ina_Restriction_SourceRecord_InvalidForeignKey_InconsistentTable(Severity.ERROR, sourceRecordPath, pathStr, tnodeToSet.getTableNode().getPathInAdaptation().format()));

            return null;
          }
          if (!tnodeToSet.getTableNode().equals(tnodeFK.getTableNode()))
          {
            compiler.addSpecificCompilationError(tnodeToSet, CompilationMessages.get_Field_Ina_Restriction_SourceRecord_InvalidForeignKey_InconsistentTable(Severity.ERROR, sourceRecordPath, pathStr, tnodeToSet.getTableNode().getPathInAdaptation().format()));

            return null;
          }
        }
        else {
          if (!tnodeTable_Prev.equals(tnodeFK.getTableNode()))
          {
            compiler.addSpecificCompilationError(tnodeToSet, CompilationMessages.get_Field_Ina_Restriction_SourceRecord_InvalidForeignKey_InconsistentTable(Severity.ERROR, sourceRecordPath, pathStr, tnodeTable_Prev.getPathInAdaptation().format()));

            return null;
          }

        }

        tnodeTable_Prev = (TNode)foreignKeyFacetRef.getTableNode();

        LookupChainAccessor.LookupStep lookupStep = new LookupChainAccessor.LookupStep(tnodeFK, foreignKeyFacetRef);

        lookupStepsList.add(lookupStep);
      }
      catch (PathAccessException ex)
      {
        compiler.addSpecificCompilationError(tnodeToSet, CompilationMessages.get_Field_Ina_Restriction_SourceRecord_InvalidPath(Severity.ERROR, pathStr));

        return null;
      }
      catch (Exception ex)
      {
        // Any other failure during a step is reported as an invalid expression with the
        // exception's text.
        compiler.addSpecificCompilationError(tnodeToSet, CompilationMessages.get_Field_Ina_Restriction_SourceRecord_InvalidExpression(Severity.ERROR, pathStr, ex.toString()));

        return null;
      }
    }

    LookupChainAccessor.LookupStep[] lookupSteps = new LookupChainAccessor.LookupStep[lookupStepsList.size()];
    lookupStepsList.toArray(lookupSteps);

    // Inheritance is set up against the last referenced table, so the source point is resolved
    // there rather than in the node's own table.
    if (!inheritanceSpec.setupInheritanceSpec_step2(tnodeTable_Prev, tnodeToSet, compiler))
    {
      return null;
    }

    return new LookupChainAccessor(lookupSteps, inheritanceSpec.getSourcePoint());
  }
}
