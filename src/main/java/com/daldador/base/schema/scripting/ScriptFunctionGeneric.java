/*
 * Computes a field's value by evaluating a compiled scripted expression on the record. setup
 * rejects nodes that are not table occurrences and a missing predicate. setup_stepE then
 * deserializes the predicate against the table, accepts only condition components, formulas and
 * literals, and compiles it into expression. It then rejects an expression that references its own
 * field and runs the schema check. getValue needs the expression produced by setup_stepE.
 */
package com.daldador.base.schema.scripting;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.xpath.XPsConditionalSpec;
import com.daldador.adaptation.xpath.XPsExpressionSpec;
import com.daldador.adaptation.xpath.XPsSpec;
import com.daldador.adaptation.xpath.XPsSpecContext;
import com.daldador.adaptation.xpath.XPxExpression;
import com.daldador.adaptation.xpath.jaxen.navigators.XPathNavigatorForFormulaCheckAtSchemaCompilation;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.ValueFunctionContextImpl;
import com.daldador.base.schema.definition.ValueFunctionFullySettableAtSchemaCompilation;
import com.daldador.base.text.Severity;
import com.daldador.org.jaxen.BaseXPath;
import com.daldador.org.jaxen.JaxenException;
import com.daldador.org.jaxen.saxpath.SAXPathException;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.ValueFunction;
import com.valbenia.schema.ValueFunctionContext;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Script based value function
 */
public final class ScriptFunctionGeneric
implements ValueFunction,
		   ValueFunctionFullySettableAtSchemaCompilation {


    /**
     * Raw predicate text set through setPredicate; setup only checks that it is present, and
     * setup_stepE compiles it.
     */
    private String predicate;
    /**
     * Null until setup_stepE compiles the predicate; getValue evaluates it.
     */
    private XPxExpression expression;

	@Override
	public Object getValue(Adaptation record) {
		// Evaluates the compiled expression on a fresh value context of the given record.
		return this.expression.evaluate(record.createValueContext());
	}

	@Override
	public void setup(ValueFunctionContext aContext) {

        // Table occurrence needed
		if (!aContext.getSchemaNode().isTableOccurrenceNode()) {
        	// A value function outside a table occurrence is rejected, and the predicate is not
        	// checked.
        	aContext.addMessage(
        			CompilationMessages.get_Computation_Rule_NotTableOccurrenceNode(
        			        Severity.ERROR));
        	return;
        }

        // Rule predicate must be defined
        if (this.predicate == null) {
        	aContext.addMessage(
        			CompilationMessages.get_Computation_Rule_Predicate_Undefined(
        			        Severity.ERROR));
                return;
        }
	}

    @Override
    public void setup_stepD(ValueFunctionContextImpl vfc)  {
        // nothing to do
    }

	@Override
	public void setup_stepE(ValueFunctionContextImpl vfc) {
		TNode node = (TNode) vfc.getSchemaNode();
		SchemaCompiler sc = vfc.getCompiler();

		try {

			final TNode table = node.getTableTNode();
			final String filterPred = this.predicate;
			final XPsSpecContext context = new XPsSpecContext(table);
			// Deserializes the predicate against the table node; only condition components,
			// formulas and literals go on to compilation.
			final XPsSpec spec = XPsConditionalSpec.deserialize(filterPred, context);
            if (isSupportedSpec(spec) == false) {
            	vfc.addMessage(
            			CompilationMessages.get_Computation_Rule_Predicate_Malformed(
            					Severity.ERROR));
                return;
            }
            // Compiled for the target node before the recursion and schema checks, which both work
            // on the compiled expression.
            this.expression = ((XPsExpressionSpec) spec).compile(node);

    		// Recursive loop must be avoided
    		this.checkRecursiveReference(vfc);

    		// Expression must check schema
    		expression.checkAtSchemaCompilation(vfc);
    	} catch (Exception e) {
			// Any exception, from deserialization to the schema check, becomes one compilation
			// error on the node carrying the exception text.
			sc.addSpecificCompilationError(
					node,
					CompilationMessages.get_Computation_Rule_Invalid_UnknownCause(
							Severity.ERROR,
							e.getMessage()));
    	}
	}


	/**
	 * The predicate must not reference recursively the field targeted by the
	 * rule.
	 */
	private void checkRecursiveReference(ValueFunctionContext vfc) throws SAXPathException, JaxenException {
		final boolean isTrue = ScriptConstraintGeneric.failFast;
		// Does nothing when no expression has been compiled.
		if (this.expression != null)
		{
			final TNode node = (TNode) vfc.getSchemaNode();
			final TNode table = node.getTableTNode();
			// The compiled expression is turned back into XPath and parsed to list every path it
			// references.
			final String anExpression = this.expression.toXPathExpression();
			final BaseXPath xpath = (BaseXPath) new XPathNavigatorForFormulaCheckAtSchemaCompilation().parseXPath(anExpression);
			ArrayList paths = new ArrayList();
			xpath.getPaths(paths);

			// Paths are deduplicated through a set, so each field is tested once, in the set's
			// iteration order.
			Set engine = new HashSet();
			engine.addAll(paths);
			Iterator it = engine.iterator();
			while (it.hasNext()) {
				Path access = Path.parse((String) it.next());
				// With failFast false, paths that do not parse or do not resolve in the table are
				// skipped.
				if (access == null && !isTrue)
					continue;
				SchemaNode tn = table.getNode(access);
				if (tn == null && !isTrue)
					continue;
				// A path resolving to the very node whose value is being computed would make the
				// value depend on itself, so one error is reported and the check stops.
				if (node.equals(tn)) {
					vfc.addMessage(
							CompilationMessages.get_Computation_Rule_Invalid_Field_Recursive(
									Severity.ERROR,
									node));
					return;
				}
				// With failFast set, only the first path is examined.
				if (isTrue) break;
			}
		}
	}

    /**
     * Accepts condition components, formulas and literals.
     */
    private boolean isSupportedSpec(XPsSpec spec) {

    	// Tests the three accepted kinds in turn; any other spec makes setup_stepE report a
    	// malformed predicate.
    	if (spec.isConditionComponent()) {
    		return true;
    	}
     	if (spec.isFormula()) {
    		return true;
    	}
     	if (spec.isLiteral()) {
    		return true;
    	}
    	return false;
    }


    public String getPredicate() {
        return this.predicate;
    }

    public String getXPathExpression() {
    	// Null before setup_stepE has compiled the predicate.
    	if (this.expression == null) {
    		return null;
    	}
        return this.expression.toXPathExpression();
    }

    public void setPredicate(String predicate) {
        this.predicate = predicate;
    }

}
