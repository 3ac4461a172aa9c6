/*
 * The top-level SAX handler for an instance root node. Technical elements are ignored. The first
 * other element starts a RecordElementHandler on the given root, which takes over as the reader's
 * handler and gets the same start event.
 */
package com.daldador.adaptation;

import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRootForInstance;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * SAX XML handler for {@link TNodeRootForInstance}.
 */
final class RootXmlContentHandler extends AbstractXmlContentHandler
{
    private final TNodeRootForInstance rootNode;

    protected RootXmlContentHandler(TNodeRootForInstance node, XMLReader reader)
    {
        super(reader);
        this.rootNode = node;
    }

    @Override
    protected boolean accepts(TNode child)
    {
        // Every child node is accepted.
        return true;
    }

    @Override
    protected boolean checkUnreadable()
    {
        // Always false, and the handler keeps no readability state.
        return false;
    }

    public void startElement(String uri, String localName, String qName,
            Attributes attrs) throws SAXException
    {
        if (TechnicalNamespaces.isTechnicalName(qName))
        {
            return;
        }
        else
        {
            // The handler is installed on the reader before the start event is forwarded, so the
            // following events reach it directly.
            ElementHandler h = new RecordElementHandler(rootNode, attrs,
                    this);
            setHandler(h);
            h.startElement(uri, localName, qName, attrs);
        }
    }

}
