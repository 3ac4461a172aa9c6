/*
 * Builds a conditional expression spec from two instruction children, copies it, and checks that
 * the copy reports the same number of children.
 */
package com.daldador.adaptation.xpath;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class XPsConditionalExpressionSpecTest {

  @Test
  void copyWithoutPredicateKeepsBothInstructions() {
    XPsConditionalExpressionSpec spec = new XPsConditionalExpressionSpec();
    spec.addChild(new XPsInstructionSpec(true));
    spec.addChild(new XPsInstructionSpec(false));

    XPsSpec copy = spec.copy();

    assertEquals(2, copy.getChildren().size());
  }
}
