/*
 * Swallows an element that has no schema node, together with everything nested inside it. It notes
 * the context depth when it is made and keeps control through every nested start and end tag. When
 * an end tag comes at that same depth it returns control to its parent, first letting the parent
 * handle that end tag as well when the depth is zero. It carries no node and makes no child
 * handlers.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.schema.definition.TNode;

import org.xml.sax.Attributes;

final class UnknownElementHandler extends ElementHandler {
    private final int startLevel;
    
    public UnknownElementHandler(final ElementHandler elementHandler) {
        super(null, elementHandler, elementHandler.getContext());
        // startElement raises the depth before routing, so this is the depth of the unknown
        // element's own start tag.
        this.startLevel = this.getContext().getDepth();
    }
    
    @Override
    public ElementHandler childForStart(final String uri, final String localName, final Attributes attributes) {
        return this;
    }
    
    @Override
    public ElementHandler childForEnd(final String uri, final String localName, final String qName) {
        final int depth = this.getContext().getDepth();
        // A nested end tag, so this handler keeps control.
        if (this.startLevel != depth) {
            return this;
        }
        if (this.startLevel == 0) {
            this.getParentHandler().childForEnd(uri, localName, qName);
        }
        return this.getParentHandler();
    }
    
    @Override
    public void handleValue(final Object value, final TNode tNode) {
        // Nested elements never get a handler of their own here, so no value should ever be passed
        // to this handler.
        throw new ShouldNotBeCalledException("");
    }
}
