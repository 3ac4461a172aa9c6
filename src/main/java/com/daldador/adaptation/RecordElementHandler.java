/*
 * Routes the elements of one record. As nested elements open and close it moves through the schema
 * tree node by node, gathers terminal values into the context's path map, and when the record's
 * own element closes asks the owning RecordContentHandler to build a record from that map and the
 * stamp read from the attributes. Elements with no schema node go to UnknownElementHandler, table
 * nodes the context accepts start a nested RecordContentHandler, and other terminal nodes get a
 * child handler from the context. One constructor has no owner or parent; the other serves a
 * record inside a table.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.persistence.RuntimeLoadException;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.XsFormats;
import com.daldador.base.schema.path.AspectKey;
import com.daldador.base.schema.path.PathKeyedMap;

import org.xml.sax.Attributes;

final class RecordElementHandler extends ElementHandler {
    private final RecordContentHandler owner;
    /**
     * Context depth when the handler was made, used to tell the record's own start and end tags
     * apart from nested ones.
     */
    private final int level;
    /**
     * Holds -99 until readStamp finds a stamp; createRecord receives whatever value is here when
     * the record closes.
     */
    private long timestamp;
    private static final String[] strings;
    
    static {
        final char[] xorChars;
        xorChars = xorChars("");
        final char[] xorChars2;
        xorChars2 = xorChars("");
        final char[] xorChars3;
        xorChars3 = xorChars("");
        final char[] xorChars4;
        xorChars4 = xorChars("");
        final char[] xorChars5;
        xorChars5 = xorChars("");
        strings = new String[] { xorString(xorChars), xorString(xorChars2), xorString(xorChars3),
                xorString(xorChars4), xorString(xorChars5) };
    }
    
    public RecordElementHandler(final TNode tNode, final Attributes attributes, final AbstractXmlContentHandler abstractXmlContentHandler) {
        super(tNode, null, abstractXmlContentHandler);
        this.timestamp = -99L;
        this.owner = null;
        this.level = abstractXmlContentHandler.getDepth();
    }
    
    public RecordElementHandler(final TNode tNode, final Attributes attributes, final RecordContentHandler owner) {
        super(tNode, owner, owner.getContext());
        this.timestamp = -99L;
        final AbstractXmlContentHandler context = this.getContext();
        this.owner = owner;
        this.level = context.getDepth();
    }
    
    @Override
    public ElementHandler childForStart(final String uri, final String localName, final Attributes attributes) {
        final AbstractXmlContentHandler context = this.getContext();
        // Equal depth means the record's own start tag, so the stamp is read and, with an owner,
        // the owner also reads the attributes and this handler keeps control.
        if (this.level == context.getDepth()) {
            this.readStamp(attributes);
            if (this.owner != null) {
                this.owner.readAttributes(attributes);
                return this;
            }
            // Without an owner, a technical element at the record level is not treated as a schema
            // child.
            if (TechnicalNamespaces.isTechnicalName(localName)) {
                return this;
            }
        }
        // At context depth zero the stamp is read again and also handed to the context through
        // setUnsetValue.
        if (context.getDepth() == 0) {
            this.readStamp(attributes);
            this.getContext().setUnsetValue(this.timestamp);
        }
        final AspectKey forName = AspectKey.forName(localName);
        final TNode tNodeOrNull = this.getNode().getTNodeOrNull(forName);
        if (tNodeOrNull == null) {
            return new UnknownElementHandler(this);
        }
        // Group nodes get no handler of their own; this handler moves into the node, and
        // childForEnd moves back out through getParent.
        if (!tNodeOrNull.isTerminalValue()) {
            this.setNode(tNodeOrNull);
            return this;
        }
        if (tNodeOrNull.isTableNode()) {
            // A table node the context does not accept is skipped together with its content.
            if (!context.accepts(tNodeOrNull)) {
                return new UnknownElementHandler(this);
            }
            // The new table handler is given this same start tag right away, so it routes the
            // element that opened it.
            return new RecordContentHandler(tNodeOrNull, this).childForStart(uri, localName, attributes);
        }
        return context.createChildHandler(tNodeOrNull, uri, localName, attributes, this);
    }
    
    // Reads the record stamp, either as a hexadecimal value or as a date-time.
    private void readStamp(final Attributes attributes) {
        // The attribute with key strings[4] comes first and is read as hexadecimal; the one with
        // key strings[3] is read as a date-time only when it is absent.
        final String value = attributes.getValue(strings[4]);
        if (value == null) {
            final String value2 = attributes.getValue(strings[3]);
            if (value2 != null) {
                // getTime turns the parsed date-time into milliseconds since the epoch.
                this.timestamp = XsFormats.SINGLETON.parseDateTime(value2).getTime();
            }
            if (!ValueContextInternal.refreshDisabled) {
                return;
            }
        }
        // Base 16, so a value of 1f4 gives a stamp of 500.
        this.timestamp = Long.parseLong(value, 16);
    }
    
    @Override
    public ElementHandler childForEnd(final String uri, final String localName, final String qName) {
        final AbstractXmlContentHandler context = this.getContext();
        // The record's own end tag: the owner builds the record, and the path map is cleared on
        // both paths so the next record starts empty.
        if (this.level == context.getDepth() && this.owner != null) {
            try {
                this.owner.createRecord(context.getPathMap(), this.timestamp);
                context.getPathMap().clear();
            }
            catch (final RuntimeLoadException ex) {
                context.logError(this.owner.getTableNode().toStringId() + strings[2], ex);
                context.getPathMap().clear();
            }
            return this.getParentHandler();
        }
        // End of a group element: step back to the parent node, undoing the setNode in
        // childForStart.
        this.setNode(this.getNode().getParent());
        return this;
    }
    
    @Override
    protected void handleValue(final Object value, final TNode tNode) {
        final PathKeyedMap values = this.getContext().getPathMap();
        try {
            // Any failure while storing is logged with the node and the value, and the parse goes
            // on without that value.
            ContentAccessor.storeValue(value, tNode, values);
        }
        catch (final Exception ex) {
            this.getContext().logError(tNode.toStringId() + strings[0] + StringUtils.toSafeString(value) + strings[1], ex);
        }
    }
    
    // Second decoding step of the obfuscated string table: cyclic XOR over five keys.
    private static String xorString(final char[] array) {
        for (int length = array.length, i = 0; i < length; ++i) {
            final char[] array2 = array;
            final int n = i;
            array2[n] ^= (char)(switch (i % 5) {
                case 0 -> {
                    yield 99;
                }
                case 1 -> {
                    yield 10;
                }
                case 2 -> {
                    yield 50;
                }
                case 3 -> {
                    yield 109;
                }
                default -> {
                    yield 43;
                }
            });
        }
        return new String(array).intern();
    }
    
    // First decoding step: a single-character string is XORed with a fixed key.
    private static char[] xorChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            final char[] array = charArray;
            final int first = 0;
            array[first] ^= 43;
        }
        return charArray;
    }
}
