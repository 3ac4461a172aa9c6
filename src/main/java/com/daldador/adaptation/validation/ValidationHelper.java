/*
 * Static helpers that read validation data from schema nodes: the facet constraints of a table
 * container's validator, and the most severe message level on a node.
 */
package com.daldador.adaptation.validation;

import com.daldador.adaptation.CfContent;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.Severity;
import com.valbenia.cce.validation.constraint.FacetConstraint;

public final class ValidationHelper
{
  public static FacetConstraint[] getFacetsOnTableContainer(TNode tableContainer)
  {
    // The cast assumes the node's explicit validator is a NodeValidator. Any other type throws
    // ClassCastException.
    NodeValidator nodeValidator = (NodeValidator)tableContainer.getValidatorForExplicitValidation();

    return nodeValidator.getFacets();
  }

  public static boolean hasValidationItemsOfSeverityOnNode(boolean cascade, TNode structureNode, CfContent currentNode, Severity severity, boolean ignoreOnlyEvenif)
  {
    // An occurrence at the schema root is answered from the occurrence's informal report, and
    // structureNode and ignoreOnlyEvenif are ignored. Every other case goes to the content's own
    // validation with all arguments.
    if ((currentNode.isOccurrence()) && (structureNode.isRoot())) {
      return currentNode.toOccurrence().vfrGetInformalReport(cascade).hasItemsOfSeverity(severity);
    }
    return currentNode.vfrGetValidation().hasItemsOfSeverityOnNode(cascade, structureNode, currentNode, severity, ignoreOnlyEvenif);
  }

  /**
   * Tries FATAL, ERROR, WARNING, then INFO and returns the first one found, so a clean node costs
   * four lookups and returns null.
   */
  public static Severity getHigherSeverityOnNode(boolean cascade, TNode structureNode, CfContent currentNode, boolean ignoreOnlyEvenif)
  {
    Severity severity = Severity.FATAL;
    if (ValidationHelper.hasValidationItemsOfSeverityOnNode(cascade, structureNode, currentNode, severity, ignoreOnlyEvenif)) {
      return severity;
    }
    severity = Severity.ERROR;
    if (ValidationHelper.hasValidationItemsOfSeverityOnNode(cascade, structureNode, currentNode, severity, ignoreOnlyEvenif)) {
      return severity;
    }
    severity = Severity.WARNING;
    if (ValidationHelper.hasValidationItemsOfSeverityOnNode(cascade, structureNode, currentNode, severity, ignoreOnlyEvenif)) {
      return severity;
    }
    severity = Severity.INFO;
    if (ValidationHelper.hasValidationItemsOfSeverityOnNode(cascade, structureNode, currentNode, severity, ignoreOnlyEvenif)) {
      return severity;
    }

    return null;
  }
}
