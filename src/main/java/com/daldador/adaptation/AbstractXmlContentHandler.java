/*
 * Base for the SAX handlers that load stored XML into records. It owns the XMLReader and, as
 * parsing descends, swaps the reader's content handler. The handler for each schema node is chosen
 * from three things: whether the node is a list, three boolean marker attributes, and whether its
 * type is simple. It also keeps a nesting depth counter, a path-keyed map returned through
 * getPathMap, and a sequence value exposed as the unset value. Subclasses supply startElement, the
 * node acceptance test and the unreadable check. Once a subclass hands off, later events go to the
 * new handler.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.ExceptionUtils;
import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.XsFormats;
import com.daldador.base.schema.path.PathKeyedMap;
import com.daldador.boot.VM;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

abstract class AbstractXmlContentHandler extends ParseHandlerBase
{
    private final XMLReader reader;

    /**
     * Starts at -1, so the first incrementDepth brings it to 0. It changes only through
     * incrementDepth and decrementDepth.
     */
    private int depth = -1;

    /**
     * A single reused instance. createElementHandler re-initialises and returns it for every
     * simple-typed child without a marker, so at most one simple value is bound to it at a time.
     */
    private final TextValueHandler textHandler = new TextValueHandler(this);

    /**
     * Created empty with the handler and exposed to the base class through getPathMap.
     */
    private final PathKeyedMap pathMap;

    /**
     * Starts at 0. It is read through getUnsetValue and changed only through setUnsetValue.
     */
    private long sequence;

    /**
     * Six constants built once when the class loads. Entry 0 separates a log message from the
     * exception text, and entry 1 labels the depth in toString. Entries 3 and 2 are the namespace
     * URI and local name of the container-end attribute. Entries 4 and 5 name the reference and
     * no-child attributes.
     */
    private static final String strings[] = { decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")) };

    // Called by subclass constructors.
    protected AbstractXmlContentHandler(final XMLReader inReader)
    {
        this.reader = inReader;
        this.pathMap = new PathKeyedMap();

    }

    /**
     * From the next event on, the reader delivers SAX events to newHandler instead of the current
     * handler.
     */
    protected final void setHandler(final ElementHandler newHandler)
    {
        reader.setContentHandler(newHandler);
    }

    protected final int getDepth()
    {
        return depth;
    }

    protected final void incrementDepth()
    {
        depth++;
    }

    protected final void decrementDepth()
    {
        depth--;
    }

    /**
     * A list node gets a ParentHandler around the parent, and that ParentHandler builds the real
     * child handler from the same start-element data. Any other node goes straight to
     * createElementHandler.
     */
    protected final ElementHandler createChildHandler(TNode child, String uri,
            String localName, Attributes attrs, ElementHandler parent)
    {
        if (child.isList())
        {
            return new ParentHandler(child, parent).childForStart(uri, localName, attrs);
        }
        else
        {
            return createElementHandler(child, parent, attrs);
        }
    }

    protected final ElementHandler createElementHandler(TNode child,
            ElementHandler parent, Attributes attrs)
    {
        // The marker attributes are read only when the element has attributes, and in a fixed
        // order. No-child wins over reference, and reference wins over container-end. A marker
        // counts only when its value parses as boolean true.
        if (attrs.getLength() > 0)
        {
            String noChildAttrValue = attrs.getValue(strings[5]);
            if (noChildAttrValue != null
                    && XsFormats.SINGLETON.parseBoolean(noChildAttrValue))
            {
                return new NoChildHandler(child, parent);
            }
            String referenceAttrValue = attrs.getValue(strings[4]);
            if (referenceAttrValue != null
                    && XsFormats.SINGLETON.parseBoolean(referenceAttrValue))
            {
                return new ReferenceListHandler(child, parent);
            }

            // This is the namespace-qualified lookup: strings[3] is the URI and strings[2] the
            // local name.
            final String containerEndAttrValue = attrs.getValue(strings[3],
                    strings[2]);
            if (containerEndAttrValue != null
                    && XsFormats.SINGLETON.parseBoolean(containerEndAttrValue))
            {
                return new ContainerEndHandler(child, parent);
            }
        }
        // With no marker set, a simple-typed node reuses textHandler after init rebinds it to this
        // child and parent. A complex node gets a fresh ValueElementHandler.
        if (child.getType().isSimpleType())
        {
            textHandler.init(child, parent);
            return this.textHandler;
        }
        else
        {
            return new ValueElementHandler(child, parent);
        }
    }

    @Override
    protected final PathKeyedMap getPathMap()
    {
        return pathMap;
    }

    protected abstract boolean accepts(final TNode child);

    protected abstract boolean checkUnreadable();

    /**
     * Left empty on purpose, because after a subclass startElement hands off, these events reach
     * the installed handler rather than this one.
     */
    public final void characters(char[] ch, int start, int length)
            throws org.xml.sax.SAXException
    {
    }

    public final void endElement(String uri, String localName, String qName)
            throws org.xml.sax.SAXException
    {
    }

    public final void endDocument() throws SAXException
    {
    }

    /**
     * Writes the message, a fixed separator and then the exception with its chain of causes as
     * formatted by ExceptionUtils. The combined text is logged as a persistence error.
     */
    public final void logError(String message, Exception e)
    {
        String messagePlus = message + strings[0]
                + ExceptionUtils.toStringForLogWithCauses(e);
        VM.log.persistenceError(messagePlus);
    }

    public final void logWarn(String message)
    {
        VM.log.persistenceWarn(message);
    }

    @Override
    public final String toString()
    {
        // Prints only the current depth, under a fixed label, plus the hash code.
        return new OToString(this).appendKeyValue(strings[1], depth)
                .finishWithHashCode();
    }

    @Override
    public final long getUnsetValue()
    {
        return sequence;
    }

    public final void setUnsetValue(final long v)
    {
        this.sequence = v;
    }

    /**
     * Prepares the char array for decodeString. An input shorter than two chars has its first char
     * XORed once more.
     */
    private static char[] toXorChars(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= '$';
        }
        return chars;
    }

    /**
     * XORs each char in place with a key picked by its position modulo 5, then interns the result.
     */
    private static String decodeString(char[] chars)
    {
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
            case 0:
                key = 17;
                break;
            case 1:
                key = 16;
                break;
            case 2:
                key = 63;
                break;
            case 3:
                key = 33;
                break;
            default:
                key = 36;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return (new String(chars)).intern();
    }

}
