/*
 * Turns XPath predicate text, or parsed pieces of it, into a tree of predicate specs. build
 * deserializes a whole query against a context that holds only the container node. The other
 * static methods assemble the tree bottom-up: left parts are path specs, and atomic predicates
 * pair a left part and an operator with a literal, formula or contextual right part. buildAND,
 * buildOR and buildNOT then combine predicates into logical specs. The combiners read the static
 * XPathPredicateFilter.loopBreakFlag on every call, and that flag changes how children of nested
 * operands are copied.
 */
package com.daldador.adaptation.xpath;

import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.view.xpath.MalformedXPathPredicateException;

import java.util.List;

public final class XPsPredicateSpecBuilder {

    public static XPsPredicateSpec build(String queryText, TNode containerNode) throws MalformedXPathPredicateException {
        XPsSpecContext xpsSpecContext = new XPsSpecContext(containerNode);
        // The cast assumes the text deserializes to a predicate; any other spec kind raises
        // ClassCastException here.
        return (XPsPredicateSpec) XPsSpec.deserialize(queryText, xpsSpecContext);
    }


    // ------------------------------------------------------
    //
    // methods to build all kinds of atomic predicate parts
    //
    // ------------------------------------------------------

    public static XPsPathSpec buildLeftPart(Path leftPathInAdaptation, SchemaTypeName leftCriterionTypeName, boolean isMeasureAccessorDefined) {
        return new XPsPathSpec(leftPathInAdaptation, leftCriterionTypeName, isMeasureAccessorDefined);
    }


    public static XPsPathSpec buildLeftPart(TNode criterionNode, boolean isMeasureAccessorDefined) {
        // Gives the same result as the other overload, with the path and type name read from the
        // criterion node.
        return new XPsPathSpec(criterionNode.getPathInAdaptation(), criterionNode.getXsTypeName(), isMeasureAccessorDefined);
    }


    // -------------------------------------------
    // Right parts of the predicates are terminals
    // methods for building them
    // -------------------------------------------

    public static XPsAtomicPredicateSpec buildAtomicPredicateSpecForLiteralRightPart(XPsPathSpec left, XPoAtomic xpo, String rightLiteralText, boolean isMeasureLabel) {
        XPsLiteralSpec right = null;
        // The operator, not the text, picks the literal kind. A numeric operator gives a number
        // spec and isMeasureLabel is then ignored. Any other operator keeps the text as a string
        // spec, whose quotes are normalized on construction.
        if (xpo.isNumeric()) {
            right = new XPsNumberSpec(rightLiteralText);
        } else {
            right = new XPsStringSpec(rightLiteralText, isMeasureLabel);
        }
        return new XPsAtomicPredicateSpec(left, xpo, right);
    }


    /**
     * Builds an atomic predicate whose right part is a path relative to the
     * contextual node, validated against the type of the left criterion.
     * 
     * @throws MalformedXPathPredicateException
     */
    public static XPsAtomicPredicateSpec buildAtomicPredicateSpecForContextualRightPart(XPsPathSpec left, XPoAtomic xpo, Path rightPathSpec, XPsSpecContext specContext)
            throws MalformedXPathPredicateException {
        // Both getters throw EbxRuntimeException when their node is absent, so specContext must
        // come from the two-node constructor.
        TNode criterionNode = specContext.getContextualNode();
        TNode containerNode = specContext.getContainerNode();
        ContextualExpressionSpec right = new ContextualExpressionSpec(criterionNode, rightPathSpec);
        // The left criterion is resolved against the container node; when it is not found, the
        // right path is accepted without any type check.
        TNode leftNode = left.getCriterionNode(containerNode, left.getAccessorIfAny(containerNode));
        try {
            if (leftNode != null) {
                right.validateType(leftNode.getType().getXsTypeName()); // may throw moxpe if error
            }
        } catch (MalformedXPathPredicateException moxpe) {
            throw moxpe;
        }
        return new XPsAtomicPredicateSpec(left, xpo, right);
    }


    public static XPsAtomicPredicateSpec buildAtomicPredicateSpecForFormulaRightPart(XPsPathSpec left, XPoAtomic xpo, String rightLiteralText) {
        XPsFormulaSpec right;
        // The formula text is wrapped as is, with no check against the type of the left part.
        right = new XPsFormulaSpec(rightLiteralText);
        return new XPsAtomicPredicateSpec(left, xpo, right);
    }


    public static XPsAtomicPredicateSpec buildAtomicPredicateSpecForConditionalRightPart(XPsPathSpec left, XPoAtomic xpo, String rightLiteralText) {
        // Always throws ShouldNotBeCalledException, so a conditional right part is never built.
        throw new ShouldNotBeCalledException(unsupportedMessage);
    }


    // ---------------------------------------
    //
    // methods for building XPsPredicateSpecs
    //
    // ---------------------------------------


    /**
     * Builds an AND predicate; when the right predicate is itself a plain AND,
     * its children are added directly: C and and(A,B) = and(C,A,B).
     */
    public static XPsLogicalPredicateSpec buildAND(XPsPredicateSpec left, XPsPredicateSpec right) {
        // Read on every call, so changing the static flag changes later results. When the flag is
        // unset and right is a plain AND, every child of right is added after left and right
        // itself is not; for example, left C and right and(A,B) give and(C,A,B). When the flag is
        // set, the loop stops after the first child and right is then also added whole. Any other
        // right gives and(left,right).
        boolean withOptimization=XPathPredicateFilter.loopBreakFlag;;
        
        XPsLogicalPredicateSpec result = new XPsLogicalPredicateSpec(XPsLogicalPredicateSpec.L_AND);
        result.addChild(left);
        try {
            if (isPureAndPredicate(right)) {
                for (XPsPredicateSpec child : (List<XPsPredicateSpec>) right.getChildren()) {
                    result.addChild(child);
                    if(withOptimization){
                        break;
                    }
                }
                if(!withOptimization){
                    return result;
                }
            }
            result.addChild(right);
        } catch (ShouldNotBeCalledException snbce) {
            throw snbce;
        }
        return result;

    }


    public static XPsLogicalPredicateSpec buildOR(XPsPredicateSpec left, XPsPredicateSpec right) {
        // Mirrors buildAND for OR: with the flag unset, C or or(A,B) gives or(C,A,B); a right
        // operand that is not a plain OR is added as a single child.
        boolean withOptimization=XPathPredicateFilter.loopBreakFlag;;

        XPsLogicalPredicateSpec result = new XPsLogicalPredicateSpec(XPsLogicalPredicateSpec.L_OR);
        result.addChild(left);
        try {
            if (isPureOrPredicate(right)) {
                for (XPsPredicateSpec child : (List<XPsPredicateSpec>) right.getChildren()) {
                    result.addChild(child);
                    if(withOptimization){
                        break;
                    }
                }
                if(!withOptimization){
                    return result;
                }
            }
            result.addChild(right);
        } catch (ShouldNotBeCalledException snbce) {
            throw snbce;
        }
        return result;
    }


    /**
     * Builds the negation of the given predicate.
     */
    public static XPsLogicalPredicateSpec buildNOT(XPsPredicateSpec predicate) {
        // Read on every call; when set, only the first child of a logical predicate is copied, and
        // the method returns at once.
        boolean withOptimization=XPathPredicateFilter.loopBreakFlag;;

        XPsLogicalPredicateSpec result = null;

        // C1. Simple predicate => notand
        if (predicate.isAtomic()) {
            // An atomic predicate becomes the single child of a NOTAND.
            result = new XPsLogicalPredicateSpec(XPsLogicalPredicateSpec.NOTAND);
            result.addChild(predicate);
        }

        // The checks below do not exclude each other; when more than one operator test holds, the
        // last matching one decides, so a predicate that reports NOT always ends as L_AND.
        if (predicate.isLogical()) {
            XPsLogicalPredicateSpec logicalPredicate = (XPsLogicalPredicateSpec) predicate;

            // C2. and predicate => notand
            if (logicalPredicate.isAndOperator()) {
                result = new XPsLogicalPredicateSpec(XPsLogicalPredicateSpec.NOTAND);
            }

            // C3. or predicate => notor
            if (logicalPredicate.isOrOperator()) {
                result = new XPsLogicalPredicateSpec(XPsLogicalPredicateSpec.NOTOR);
            }

            // C4. notxxx predicate => invert notxxx
            if (logicalPredicate.isNotOperator()) {
                result = new XPsLogicalPredicateSpec(XPsLogicalPredicateSpec.L_AND);
            }

            // C(4=>2): set inner predicates (when applicable)
            if (result != null) {
                // Children are copied in their original order into the new node, and the operand
                // node itself is dropped; for example, or(A,B) becomes notor(A,B).
                List<XPsPredicateSpec> children = logicalPredicate.getChildren();
                for (XPsPredicateSpec child : children) {
                    result.addChild(child);
                    if(withOptimization){
                        break;
                    }
                }
                if(withOptimization){
                    return result;
                }
            }
        }

        // Null when the predicate is neither atomic nor logical, or is logical without an AND, OR
        // or NOT operator.
        return result;
    }


    // ------------------
    //
    // Helper methods
    //
    // ------------------

    private static boolean isPureAndPredicate(XPsPredicateSpec predicate) {
        // True only for a logical AND that does not also report NOT, so a predicate reporting NOT
        // is never flattened by buildAND.
        try {
            if (!predicate.isLogical()) {
                return false;
            }
            XPsLogicalPredicateSpec lpSpec = (XPsLogicalPredicateSpec) predicate;
            if (!lpSpec.isAndOperator()) {
                return false;
            }
            if (lpSpec.isNotOperator()) {
                return false;
            }
        } catch (ShouldNotBeCalledException snbce) {
            throw snbce;
        }
        return true;
    }


    private static boolean isPureOrPredicate(XPsPredicateSpec predicate) {
        // The same test as isPureAndPredicate, applied to the OR operator for buildOR.
        try {
            if (!predicate.isLogical()) {
                return false;
            }
            XPsLogicalPredicateSpec lpSpec = (XPsLogicalPredicateSpec) predicate;
            if (!lpSpec.isOrOperator()) {
                return false;
            }
            if (lpSpec.isNotOperator()) {
                return false;
            }
        } catch (ShouldNotBeCalledException snbce) {
            throw snbce;
        }
        return true;
    }


    /**
     * Message of the exception thrown by buildAtomicPredicateSpecForConditionalRightPart, computed
     * once when the class is initialized.
     */
    private static final String unsupportedMessage = decodeChars(toXorChars(""));


    private static char[] toXorChars(String value) {
        char[] charArray = value.toCharArray();
        // Only text shorter than two characters has its first character XORed with 1 before
        // decoding.
        if (charArray.length < 2) {
            charArray[0] = (char) (charArray[0] ^ 1);
        }
        return charArray;
    }


    private static String decodeChars(char[] cipher) {
        // XORs each character in place with a key that repeats every five positions, so the input
        // array is modified, and returns the interned string.
        int length = cipher.length;
        for (int i = 0; i < length; i++) {
            int j;
            switch (i % 5) {
                case 0:
                    j = 0x4E;
                    break;
                case 1:
                    j = 0x70;
                    break;
                case 2:
                    j = 0x62;
                    break;
                case 3:
                    j = 0x51;
                    break;
                default:
                    j = 0x01;
                    break;
            }
            cipher[i] ^= j;
        }
        return new String(cipher).intern();
    }

}
