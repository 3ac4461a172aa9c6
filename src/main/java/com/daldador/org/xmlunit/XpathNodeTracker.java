/*
 * Builds an XPath-like location string for the node currently being visited in a DOM walk. It
 * keeps a stack of TrackingEntry objects, one for each depth. indent pushes a level before the
 * walk descends into children, outdent pops it afterwards, and visited records each node at the
 * current level. Each entry counts how often a step name has been seen at its level, so
 * toXpathString joins the levels into a path such as /a[1]/b[2]/@id. preloadNodeList can fix
 * positions in advance from a full child list, so later visits in any order report those
 * positions.
 */
package com.daldador.org.xmlunit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XpathNodeTracker implements XMLConstants {
    /**
     * Holds one entry for each depth, with index 0 as the top level; after indent, currentEntry is
     * the last element.
     */
    private final List indentationList = new ArrayList();
    private TrackingEntry currentEntry;
    private boolean trackRepeatedVisits = false;

    public XpathNodeTracker() {
        // A level exists from the start, so visited can be called before any indent.
        indent();
    }

    public void reset() {
        // Drops every level and recreates the single top level, so counts from an earlier walk do
        // not leak into the next one.
        indentationList.clear();
        indent();
    }

    public void indent() {
        // Clearing the parent's attribute makes the parent level's step end at the element, not at
        // an attribute visited on it before descending.
        if (currentEntry != null)
            currentEntry.clearTrackedAttribute();
        currentEntry = new TrackingEntry();
        indentationList.add(currentEntry);
    }

    public void outdent() {
        int last = indentationList.size() - 1;

        // Popping discards that level's counters, so a later indent at the same depth counts
        // siblings from scratch. If this removes the last level, currentEntry keeps pointing at
        // the removed entry.
        indentationList.remove(last);
        last--;

        if (last >= 0)
            currentEntry = (TrackingEntry) indentationList.get(last);
    }

    public void visited(Node node) {
        switch (node.getNodeType()) {
        case Node.ELEMENT_NODE:
            // Uses the local name when the node has one; when it is null or empty, the qualified
            // node name is used instead.
            String nodeName = ((Element) node).getLocalName();
            if (nodeName == null || nodeName.length() == 0)
                nodeName = node.getNodeName();
            visitedNode(node, nodeName);
            break;
        case Node.ATTRIBUTE_NODE:
            nodeName = ((Attr) node).getLocalName();
            if (nodeName == null || nodeName.length() == 0)
                nodeName = node.getNodeName();
            // Attributes are not counted; they only add an /@name step to the current level until
            // the next visited node or indent clears it.
            visitedAttribute(nodeName);
            break;
        case Node.TEXT_NODE:
        case Node.CDATA_SECTION_NODE:
            // Text and CDATA share the text() step, so they are numbered together; a text node
            // followed by a CDATA section gives text()[1] and then text()[2].
            visitedNode(node, "text()");
            break;
        case Node.COMMENT_NODE:
            visitedNode(node, "comment()");
            break;
        case Node.PROCESSING_INSTRUCTION_NODE:
            visitedNode(node, "processing-instruction()");
        default:
            // The DOCUMENT_TYPE-node, the DOCUMENT_FRAGMENT-node,
            // the notation-node, and the ENTITY_REFERENCE-node
            // are currently not supported.

            // As we currently don't support these nodes, it seems
            // sensible not to keep track of (child-)nodes.
        }
    }

    protected void visitedNode(Node visited, String nodeType) {
        currentEntry.trackNode(visited, nodeType);
    }

    protected void visitedAttribute(String attributeName) {
        currentEntry.trackAttribute(attributeName);
    }

    public void preloadNodeList(NodeList nodeList) {
        // Turning reference tracking on creates a fresh node-to-position map that the loop fills.
        // Once it is turned off, later visits at this level read positions from the map instead of
        // counting.
        currentEntry.trackNodesAsWellAsValues(true);
        for (int i = 0, len = nodeList.getLength(); i < len; i++)
            visited(nodeList.item(i));
        currentEntry.trackNodesAsWellAsValues(false);
    }

    public String toXpathString() {
        StringBuffer buf = new StringBuffer();
        for (Iterator iter = indentationList.iterator(); iter.hasNext();) {
            TrackingEntry nextEntry = (TrackingEntry) iter.next();
            nextEntry.appendEntryTo(buf);
        }
        return buf.toString();
    }

    private final class Counter {
        private int value;

        public Counter(int startAt) {
            value = startAt;
        }

        public final void increment() {
            value++;
        }

        public final int getValue() {
            return value;
        }

        public final Integer toInteger() {
            return new Integer(value);
        }
    }

    private final class TrackingEntry {
        /**
         * Maps each step name to a Counter of how many nodes with that name were seen at this
         * level.
         */
        private final Map valueMap = new HashMap();
        private String currentValue;
        private String currentAttribute;
        private Map nodeReferenceMap;
        private boolean trackNodeReferences = false;
        private Integer nodeReferenceLookup = null;

        private Counter lookup(String value) {
            return (Counter) valueMap.get(value);
        }

        public final void trackNode(Node visited, String value) {
            // We need to track the node occurrence, only if node tracking is
            // disabled, or, if the current track-request IS the tracking of the
            // nodes themselves.
            if (nodeReferenceMap == null || trackNodeReferences) {
                // Counting happens when no preload map exists or while preloading. After
                // preloading, the stored position is looked up instead, so siblings visited out of
                // order still get their list positions.
                Counter occurrence = lookup(value);

                if (occurrence == null) {
                    occurrence = new Counter(1);
                    valueMap.put(value, occurrence);
                } else
                    occurrence.increment();

                // While preloading, each node is stored with its position among same-named
                // siblings; for example, the second b element maps to 2.
                if (trackNodeReferences)
                    nodeReferenceMap.put(visited, occurrence.toInteger());
            } else
                nodeReferenceLookup = (Integer) nodeReferenceMap.get(visited);

            // A new step always drops any attribute left over from the previous node.
            currentValue = value;
            clearTrackedAttribute();
        }

        public final void trackAttribute(String attributeName) {
            currentAttribute = attributeName;
        }

        public final void clearTrackedAttribute() {
            currentAttribute = null;
        }

        public final void appendEntryTo(StringBuffer buf) {
            // A level where nothing has been visited yet adds no step, for example a level that
            // was just indented.
            if (currentValue == null)
                return;

            buf.append("/").append(currentValue);

            // A preloaded position takes priority. Otherwise the count for the name is used, which
            // is the position of the latest node with that name; after visiting b, c and then b,
            // the step is b[2].
            int value = nodeReferenceLookup == null ? lookup(currentValue)
                    .getValue() : nodeReferenceLookup.intValue();
            buf.append("[").append(value).append("]");

            if (currentAttribute != null)
                buf.append("/").append("@").append(currentAttribute);
        }

        public void trackNodesAsWellAsValues(boolean yesNo) {
            trackNodeReferences = yesNo;
            if (trackNodeReferences)
                nodeReferenceMap = new HashMap();
        }
    }
}
