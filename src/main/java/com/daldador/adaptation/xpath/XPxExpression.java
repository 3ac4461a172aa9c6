/*
 * Base type for operands of XPath predicates. Subclasses check themselves at schema compilation,
 * evaluate against a value context, and serialize back to XPath text, which toString also returns.
 * The is-methods return false by default, and a subclass overrides one to mark itself as a
 * literal, formula or condition. reportCompilationMessage sends a compile-time message to the rule
 * that holds the expression.
 */
package com.daldador.adaptation.xpath;

import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.scripting.ScriptFunctionGeneric;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.valbenia.cce.validation.constraint.AbstractFacetConstraint;
import com.valbenia.cce.validation.constraint.SchemaFacetUtils;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.SchemaNodeContext;
import com.valbenia.schema.ValueFunction;
import com.valbenia.schema.ValueFunctionContext;

/**
 * A simple XPath expression.
 */
public abstract class XPxExpression {

    /**
     * Checks this expression at schema compilation.
     * 
     * @param context
     */
    public abstract void checkAtSchemaCompilation(SchemaNodeContext context);


    public abstract Object evaluate(ValueContext context);


    public boolean isLiteral() {
        return false;
    }


    public boolean isFormula() {
        return false;
    }


    public boolean isCondition() {
        return false;
    }

    /**
     * Serialize this expression into a lisible string
     */
    public abstract String toXPathExpression();

    /**
     * Propagates some messages depending on the context.
     * 
     * @param schemaContext
     * @param message
     */
    protected final void reportCompilationMessage(SchemaNodeContext schemaContext, UserMessageRef message) {
    
        // propagate to valuefunction
        if (schemaContext instanceof ValueFunctionContext) {
            // Each call adds exactly one message. When the node's value function is a
            // ScriptFunctionGeneric or a subclass, the message is wrapped as a computation-rule
            // error and the method stops.
            TNode sourceNode = (TNode) schemaContext.getSchemaNode();
            ValueFunction valueFunction = sourceNode.getValueFunction();
            if (ScriptFunctionGeneric.class.isAssignableFrom(valueFunction.getClass())) {
                schemaContext.addMessage(CompilationMessages.get_Computation_Rule_Invalid_UnknownCause(Severity.ERROR, message));
                return;
            }
        }
    
        // propagate to constraint
        AbstractFacetConstraint facet = SchemaFacetUtils.getFacet(schemaContext);
        // Reached only when the value-function case did not apply; a script facet constraint gets
        // the message wrapped as a validation-rule error, and any other context gets it unchanged.
        if (facet != null) {
            if (facet.isFacetConstraintScript()) {
                schemaContext.addMessage(CompilationMessages.get_Validation_Rule_Invalid_UnknownCause(Severity.ERROR, message));
                return;
            }
        }
    
        // if not any matching point, but default
        schemaContext.addMessage(message);
    }

    @Override
    public String toString() {
        // Delegates so that logs and debuggers show the XPath form of the expression.
        return toXPathExpression();
    }

}
