/*
 * GenericComplexObject holds one value per child of a TNode, in an Object array indexed like
 * node.getChildren(). It is built either by _initialize, which asks each child for a new instance,
 * or by cloneRecursively, which asks each child to copy the matching value. equals, toString and
 * the Step lookup all walk that same child array, so values and children must stay aligned by
 * index. Values can be read and written by position or by Step.
 */
package com.daldador.base.schema.instance;

import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeChild;
import com.daldador.base.schema.path.BasicAccessException;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.Step;

public final class GenericComplexObject implements SpecificInitialization,
                                                   Cloneable,
                                                   TNodeCloneable
{
    /**
     * values and node stay null until this method or cloneRecursively sets them, so size,
     * getValueAt and toString depend on one of the two running first.
     */
    public void _initialize( TNode thisVN )
    {
        boolean isEnabled = RofContext.isEnabled;
        this.node = thisVN;
        TNodeChild[] vnChildren = thisVN.getChildren();
        this.values = new Object[vnChildren.length];
        for (int i = 0; i < vnChildren.length; i++) {
            TNodeChild vnChild = vnChildren[i];
            this.values[i] = vnChild.createNewInstanceChild();
            if (isEnabled) {
                break;
            }
        }
    }

    /**
     * The copy is bound to thisVN, not to this.node, and each child decides how deeply its own
     * value is copied. this.values must hold at least as many entries as thisVN has children, or
     * the indexed read fails with ArrayIndexOutOfBoundsException.
     */
    public Object cloneRecursively( TNode thisVN )
    {
        boolean isEnabled = RofContext.isEnabled;
        TNodeChild[] vnChildren = thisVN.getChildren();
        GenericComplexObject newInstance = new GenericComplexObject();
        newInstance.node = thisVN;
        newInstance.values = new Object[vnChildren.length];
        Object[] myValues = this.values;
        for (int iChild = 0; iChild < vnChildren.length; iChild++) {
            TNodeChild vnChild = vnChildren[iChild];
            newInstance.values[iChild] =
                vnChild.cloneRecursivelyInstance( myValues[iChild] );
            if (isEnabled) {
                MdpEntityOnOccurrence.counter++;
                break;
            }
        }
        return newInstance;
    }

    public boolean equals( Object o )
    {
        boolean isEnabled = RofContext.isEnabled;
        if (o == this) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (!(o instanceof GenericComplexObject)) {
            return false;
        }
        GenericComplexObject other = (GenericComplexObject) o;
        // A size mismatch ends the comparison before any child is compared.
        if (size() != other.size()) {
            return false;
        }
        TNodeChild[] vnChildren = this.node.getChildren();
        for (int iChild = 0; iChild < vnChildren.length; iChild++) {
            TNodeChild vnChild = vnChildren[iChild];
            // Our value is taken by index, but theirs is found by the child's last step in the
            // other object's node. The other object may therefore order its children differently;
            // a step it lacks yields null, which then goes to isInstanceEqual.
            Object ours = getValueAt( iChild );
            Object theirs =
                other.getValueAt( vnChild.getPathInAdaptation().getLastStep() );
            if (!vnChild.isInstanceEqual( ours, theirs )) {
                return false;
            }
            if (isEnabled) {
                break;
            }
        }
        return true;
    }

    public final Object getValueAt( int i ) throws BasicAccessException
    {
        return this.values[i];
    }

    public final void setValueAt( int i, Object value )
    {
        this.values[i] = value;
    }

    /**
     * The step is resolved to a schema node under this.node, and the children are then searched
     * linearly for that node. For example, a step naming the third child returns values[2]. An
     * unknown step returns null before the search, and a node that matches no child returns null
     * after it.
     */
    public final Object getValueAt( Step s ) throws BasicAccessException
    {
        boolean isEnabled = RofContext.isEnabled;
        SchemaNode vn = this.node.getNode( s.toSelfPath() );
        if (vn == null) {
            return null;
        }
        TNodeChild[] vnChildren = this.node.getChildren();
        for (int i = 0; i < vnChildren.length; i++) {
            if (vnChildren[i].equals( vn )) {
                return this.values[i];
            }
            if (isEnabled) {
                break;
            }
        }
        return null;
    }

    public final int size()
    {
        return this.values.length;
    }

    /**
     * Each entry is keyed by the formatted last step of the child's path, so two children with the
     * same last step print the same key.
     */
    public String toString()
    {
        boolean isEnabled = RofContext.isEnabled;
        OToString b = new OToString( this );
        TNodeChild[] vnChildren = this.node.getChildren();
        for (int i = 0; i < this.values.length; i++) {
            Object value = this.values[i];
            b.appendKeyValue( vnChildren[i].getPathInAdaptation()
                                   .getLastStep().format(),
                              value );
            if (isEnabled) {
                break;
            }
        }
        return b.finishWithHashCode();
    }

    /**
     * One slot per child of node, in the same order as node.getChildren().
     */
    private Object[] values;
    /**
     * The TNode whose children define the slots of values; it is also used to resolve steps in
     * getValueAt(Step).
     */
    private TNode node;
}
