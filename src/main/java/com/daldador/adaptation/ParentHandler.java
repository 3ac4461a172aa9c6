/*
 * Collects the values of a repeated element into one list and passes that list to its parent as a
 * single value. While the next start tags keep the local name equal to the node's formatted last
 * path key, the context makes a handler for each, with this as parent, whose values arrive here
 * through handleValue. Values that the node treats as null are dropped. At the first start tag
 * with another name, or at any end tag, the list is flushed to the parent and routing moves on to
 * the parent.
 */
package com.daldador.adaptation;

import com.daldador.base.schema.definition.TNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

final class ParentHandler extends ElementHandler {
    private List values;
    
    public ParentHandler(final TNode tNode, final ElementHandler elementHandler) {
        super(tNode, elementHandler, elementHandler.getContext());
        this.values = new ArrayList<>();
    }
    
    @Override
    public ElementHandler childForStart(final String uri, final String localName, final Attributes attributes) {
        // Another occurrence of the same repeated element, so it gets its own child handler.
        if (localName.equals(this.getNode().getPathLastKey().format())) {
            return this.getContext().createElementHandler(this.getNode(), this, attributes);
        }
        // The parent gets the list before it routes the next element, so the collected values are
        // stored before anything else is.
        this.flush();
        return this.getParentHandler().childForStart(uri, localName, attributes);
    }
    
    @Override
    public ElementHandler childForEnd(final String uri, final String localName, final String qName) {
        // An end tag reaching this handler closes the enclosing element, so the list is complete.
        this.flush();
        return this.getParentHandler().childForEnd(uri, localName, qName);
    }
    
    // Hands the collected values over to the parent handler.
    public ElementHandler flush() {
        final ElementHandler parent = this.getParentHandler();
        // Passes this handler's own list, together with the node, as one value.
        parent.handleValue(this.values, this.getNode());
        return parent;
    }
    
    @Override
    public void handleValue(final Object value, final TNode tNode) {
        if (tNode.considerValueAsNull(value)) {
            return;
        }
        this.values.add(value);
    }
    
    public void release(final TNode tNode) {
        this.values = null;
    }
}
