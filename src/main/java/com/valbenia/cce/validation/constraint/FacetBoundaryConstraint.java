package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.schema.definition.FacetBoundary;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.SchemaNodeLabelToDisplay;
import com.daldador.base.schema.definition.SchemaNodeValueToDisplay;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicyImpl;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.SchemaNode;

/**
 * Base class for constraints on a facet boundary.
 */
abstract class FacetBoundaryConstraint extends BoundaryFacet
{
  /** Compiled bound value */
  private Object compiledBound;

  /**
   * Constructor with the description and the {@link TNode node} that is asserted by the
   * constraint. This constructor may only be called from the constructors of the subclasses.
   * @param constraint is the definition of the constraint to apply.
   * @param node is the node that is asserted by this constraint.
   * @param compiler the compiler used to compile the bound.
   */
  protected FacetBoundaryConstraint(FacetBoundary constraint,
                                    TNode node,
                                    SchemaCompiler compiler)
  {
    super(constraint, node, compiler);
  }

  /** @return the compiled bound value */
  protected final Object getCompiledBound() {
    return compiledBound;
  }
  /**
   * Arguments are: <ul> <li>arg0 = node name</li> <li>arg1 = attribute value</li> <li>arg2 =
   * bound value</li> </ul>
   */
  @Override
  protected Object[] createMessageArguments(Object value,ValueContextForValidation context) {
    // Get the context for the value
    SchemaNode node = context.getNode();

    // Build an array of objects [arg0, arg1, arg2]
    Object[] args = {SchemaNodeLabelToDisplay.forNode(node),
                     SchemaNodeValueToDisplay.forValueAndContext(value,
                                                                 context),
                     SchemaNodeValueToDisplay.forValueAndContext(getBound(),context)};

    return args;
  }

  /**
   * Method to format the bound according to the type and the context.<br>
   * If the node is a decimal or an integer, do not add quote, otherwise add the quote.
   * @param format is the preferred display format.
   * @param context is the context used to format the bound.
   * @return The bound formatted.
   */
  protected final String formatBound(DisplayPolicyImpl format,
		  ValueContextInternal context)
  {
    String value = getTNode().lookupFormat(format.getDefaultLocale()).format(getBound(), context);

    if (getTNode().isJavaTypeBigDecimal()) {
      return value;

    // integers are not quoted either
    } else if (getTNode().isJavaTypeInteger() ) {
      return value;

    // other types - add the quote
    } else {
      return "'" + value + "'";
    }
  }

  /**
   * Compile the constraint bound with the supplied compiler.
   * @param compiler is the compiler to be used to compile the constraint.
   */
  @Override
  protected void compileFacet(SchemaCompiler compiler)
  {
    super.compileFacet(compiler);
    // Initialize compiled bound value
    compiledBound = compileValue(getBound(), compiler);
  }
}
