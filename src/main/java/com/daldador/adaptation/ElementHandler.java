/*
 * Forms the base of a chain of per-element handlers that take turns receiving SAX events through
 * one shared AbstractXmlContentHandler context. On a start tag the active handler raises the
 * context depth and asks childForStart which handler should take over. On an end tag it asks
 * childForEnd and then lowers the depth. Handlers link to a parent, and parsed values move upward
 * through handleValue. Subclasses decide the routing; this class only swaps the context's active
 * handler when the answer is a different handler.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.TNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

abstract class ElementHandler extends AbstractParseBase {
    private ElementHandler parent;
    private TNode node;
    private final AbstractXmlContentHandler context;
    
    /**
     * Builds the handler fully in one step; the single-argument constructor plus init splits the
     * same work so a subclass can set node and parent later.
     */
    protected ElementHandler(final TNode tNode, final ElementHandler elementHandler,
            final AbstractXmlContentHandler context) {
        this(context);
        this.init(tNode, elementHandler);
    }
    
    protected ElementHandler(final AbstractXmlContentHandler context) {
        this.context = context;
    }
    
    protected final void init(final TNode node, final ElementHandler parent) {
        this.parent = parent;
        this.node = node;
    }
    
    protected abstract void handleValue(final Object value, final TNode node);
    
    public final void startElement(final String uri, final String localName, final String qName, final Attributes attributes) throws SAXException {
        final AbstractXmlContentHandler context = this.getContext();
        // The depth is raised before routing, so childForStart already counts the element being
        // opened.
        context.incrementDepth();
        final ElementHandler forStart = this.childForStart(uri, localName, attributes);
        // Returning this keeps the current handler, and the context is told only when another
        // handler takes over.
        if (forStart != this) {
            context.setHandler(forStart);
        }
    }
    
    public final void endElement(final String uri, final String localName, final String qName) throws SAXException {
        final ElementHandler forEnd = this.childForEnd(uri, localName, qName);
        final AbstractXmlContentHandler context = this.getContext();
        if (forEnd != this) {
            context.setHandler(forEnd);
        }
        // The depth is lowered after routing, so childForEnd sees the same depth as the matching
        // childForStart: a start at depth 0 moves it to 1, both calls see 1, and the end puts it
        // back to 0.
        context.decrementDepth();
    }
    
    public final void endDocument() throws SAXException {
    }
    
    protected abstract ElementHandler childForStart(final String uri, final String localName, final Attributes attributes);
    
    protected abstract ElementHandler childForEnd(final String uri, final String localName, final String qName);
    
    protected final AbstractXmlContentHandler getContext() {
        return this.context;
    }
    
    protected final ElementHandler getParentHandler() {
        return this.parent;
    }
    
    protected final TNode getNode() {
        return this.node;
    }
    
    protected final void setNode(final TNode node) {
        this.node = node;
    }
    
    /**
     * Text is ignored by default; subclasses that need element text override this.
     */
    public void characters(final char[] ch, final int start, final int length) {
    }
    
    @Override
    public String toString() {
        // This text appears in the warning log of AbstractParseBase, so it names the node when one
        // is set.
        final OToString oToString = new OToString(this);
        if (this.node != null) {
            oToString.appendItem(this.node.toStringId());
        }
        return oToString.finishWithHashCode();
    }
}
