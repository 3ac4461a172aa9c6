/*
 * The top-level SAX handler for an occurrence root node. Technical elements are skipped. The first
 * other element creates a RecordContentHandler for the root node and table bloc, installs it on
 * the reader and forwards that element to it.
 */
package com.daldador.adaptation;

import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRootForOccurrence;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * SAX XML handler for {@link TNodeRootForOccurrence}.
 */
final class OccurrenceNodeXmlContentHandler extends AbstractXmlContentHandler
{
    private final TNodeRootForOccurrence rootNode;

    private final TableBloc tableBloc;

    protected OccurrenceNodeXmlContentHandler(TableBloc tblc, XMLReader reader)
    {
        super(reader);
        this.tableBloc = tblc;
        this.rootNode = this.tableBloc.getTableRNode().getRootTNode();
    }

    @Override
    protected final boolean accepts(TNode child)
    {
        // Only the occurrence root node itself is refused.
        return child != this.rootNode;
    }

    @Override
    protected boolean checkUnreadable()
    {
        // Reports whether the bloc was already unreadable and marks it unreadable when it was not,
        // so only the first call on a fresh bloc returns false.
        final boolean toConvert = this.tableBloc.isUnreadable();
        if (!toConvert)
        {
            this.tableBloc.markUnreadable();
        }
        return toConvert;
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
            // Installing the handler first means the rest of the document goes to it, and the
            // element that triggered the switch is replayed into it.
            ElementHandler h = new RecordContentHandler(rootNode,
                    tableBloc, this);
            setHandler(h);
            h.startElement(uri, localName, qName, attrs);
        }
    }

}
