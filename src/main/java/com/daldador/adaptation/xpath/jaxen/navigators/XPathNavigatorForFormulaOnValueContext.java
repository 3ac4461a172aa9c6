/*
 * Lets formula XPath expressions read live data through a ValueContextInternal while navigating
 * the schema's TNode tree. Element values come from the context with full resolution and are
 * formatted as XML Schema strings. checkPath resolves each location path relative to the current
 * node and rejects paths that resolve to nothing or to list or under-list nodes. Child traversal
 * reads the shared XPathNavigatorForFormula.flowState. When that value is nonzero, it returns only
 * the first child and flips the shared MdpEntityOnOccurrence.flowSwitch.
 */
package com.daldador.adaptation.xpath.jaxen.navigators;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.adaptation.xpath.XPathUtils;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeChild;
import com.daldador.org.jaxen.UnsupportedAxisException;
import com.daldador.org.jaxen.expr.LocationPath;
import com.daldador.org.jaxen.saxpath.SAXPathException;
import com.daldador.org.jaxen.util.SingleObjectIterator;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class XPathNavigatorForFormulaOnValueContext extends XPathNavigatorForFormula
{
    /**
     * This context supplies every element value; it is fixed at construction.
     */
    private final ValueContextInternal valueContext;

    public XPathNavigatorForFormulaOnValueContext(ValueContextInternal valueContext)
    {
        this.valueContext = valueContext;
    }

    public Iterator getChildAxisIterator(Object obj)
        throws UnsupportedAxisException
    {
        // The shared flowState is read once into a local, so the loop sees one value for the whole
        // call.
        int flowState = XPathNavigatorForFormula.flowState;
        TNode tNode = (TNode)obj;
        if(tNode.isTableNode())
            tNode = (TNode)tNode.getTableOccurrenceRootNode();
        List list = new ArrayList();
        TNodeChild children[] = tNode.getChildren();
        for(int i = 0; i < children.length; i++)
        {
            list.add(children[i]);
            if(flowState != 0)
            {
                // Flipping the shared switch changes whether the schema-compilation navigator's
                // child traversal increments flowState.
                MdpEntityOnOccurrence.flowSwitch = !MdpEntityOnOccurrence.flowSwitch;
                break;
            }
        }

        Iterator iterator = list.iterator();
        return iterator;
    }

    public String getElementName(Object obj)
    {
        TNode tNode = (TNode)obj;
        String s = tNode.getPathInAdaptation().getLastStep().format();
        return s;
    }

    public String getElementStringValue(Object obj)
    {
        TNode tNode = (TNode)obj;
        // Passes false as the first argument to getValueForNodeWithFullResolution, so every lookup
        // uses the same mode.
        Object value = valueContext.getValueForNodeWithFullResolution(false, tNode);
        String s;
        if(value == null)
        {
            // A missing value becomes an empty string for numeric and non-numeric nodes alike, so
            // formatToXsString only ever gets non-null values.
            s = tNode.isNumeric() ? "" : "";
        } else
        {
            s = tNode.formatToXsString(value);
        }
        return s;
    }

    public boolean isElement(Object obj)
    {
        return obj instanceof TNode;
    }

    public Iterator getParentAxisIterator(Object obj)
        throws UnsupportedAxisException
    {
        TNode tNode = (TNode)obj;
        Iterator iterator = new SingleObjectIterator(tNode.getParent());
        return iterator;
    }

    public Object getDocumentNode(Object obj)
    {
        TNode tNode = (TNode)obj;
        TNode root = tNode.getTNodeRootForInstance();
        return root;
    }

    public Object getParentNode(Object obj)
        throws UnsupportedAxisException
    {
        Object parent;
        Iterator iterator = getParentAxisIterator(obj);
        if(iterator != null && iterator.hasNext())
            parent = iterator.next();
        else
            parent = null;
        return parent;
    }

    public void checkPath(Object obj, LocationPath locationpath)
        throws SAXPathException
    {
        TNode tNode = (TNode)obj;
        Path path = XPathUtils.getTablePath(locationpath.getRawPath());
        // Unlike the schema-compilation check, the path is always resolved from the current node,
        // with no fallback to the instance root.
        TNode tableNode = (TNode)tNode.getNode(path);
        if(tableNode == null)
            throw new SAXPathException(messages[1] + path.format() + messages[0]);
        // There is no table-node exemption here, so a table node that is a list or lies under one
        // is rejected.
        if(tableNode.isList() || tableNode.isUnderListInAdaptation())
            throw new SAXPathException(messages[1] + path.format() + messages[2]);
        else
            return;
    }

    private static final char[] decodeToChars(String s)
    {
        char chars[] = s.toCharArray();
        // An array shorter than two chars has its first char XORed with 0x66; other arrays pass
        // through unchanged.
        if(chars.length < 2)
            chars[0] ^= 0x66;
        return chars;
    }

    // XOR-decodes an encoded string literal with a repeating five-value key
    private static final String decodeString(char chars[])
    {
        char result[] = chars;
        int i = result.length;
        for(int j = 0; j < i; j++)
        {
            int key;
            // The key repeats every five positions: index 0 uses 5, and indexes 3 and 8 both use
            // 124.
            switch(j % 5)
            {
            case 0:
                key = 5;
                break;
            case 1:
                key = 25;
                break;
            case 2:
                key = 81;
                break;
            case 3:
                key = 124;
                break;
            default:
                key = 102;
                break;
            }
            result[j] ^= key;
        }

        return (new String(result)).intern();
    }

    /**
     * Built once at class load; checkPath uses index 1 as the message prefix and index 0 or 2 as
     * the suffix.
     */
    private static String messages[] = {
        decodeString(decodeToChars("")), decodeString(decodeToChars("")), decodeString(decodeToChars(""))
    };

}
