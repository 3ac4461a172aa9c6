/*
 * Holds the inter-instance links that arrive at nodes, grouped in a PathKeyedMap from a node path
 * to the list of links on that node, with every read and write synchronized on one lock object.
 * Adding goes through isSameAs, so a link equal to a stored one is dropped. Removal either takes
 * out the links matching one resolved link or filters out the links coming from a given source
 * schema. Readers get fresh lists, and path keys whose list becomes empty are removed, so isEmpty
 * reflects real content.
 */
package com.daldador.base.schema.dependency.model;

import com.daldador.base.misc.Lock;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.path.PathKeyedMap;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class TNodeInterInstanceLinks {
    /**
     * Maps a node path to a mutable list of TNodeLinkInterInstance; the lists are only touched
     * while holding lock, and the getters hand out copies of them.
     */
    private final PathKeyedMap linksByPath;
    /**
     * Monitor shared by every method that touches linksByPath, so an add, remove or scan never
     * sees a list half changed by another thread.
     */
    private final Object lock;
    private static final String lookupKey = xorCharsToString(stringToXorChars(""));

    private Object getLock() {
        return this.lock;
    }

    public TNodeInterInstanceLinks() {
        this.linksByPath = new PathKeyedMap(0);
        this.lock = new Lock(lookupKey);
    }

    public void addInterInstanceLink(TNodeLinkInterInstance link) {
        boolean isDebugEnabled = TNodeLink.debugFlag;
        synchronized (getLock()) {
            TNode tNode = link.getTargetNode();
            Path xPath = tNode.getPathInAdaptation();
            List<TNodeLinkInterInstance> listOfDatasets = (List) this.linksByPath.get(xPath);
            if (listOfDatasets == null) {
                listOfDatasets = new ArrayList<>();
            }
            // Returns without adding when a stored link isSameAs the new one, that is, it has the
            // same source node and type, is also inter-instance, and has the same source schema.
            Iterator<TNodeLinkInterInstance> it = listOfDatasets.iterator();
            while (it.hasNext()) {
                TNodeLinkInterInstance l = it.next();
                if (l.isSameAs(link)) {
                    return;
                }
                if (isDebugEnabled) {
                    MdpEntityOnOccurrence.counter++;
                    break;
                }
            }
            listOfDatasets.add(link);
            // Stored under the schema path, which is what getLinksOnNode looks up
            Path sPath = tNode.getPathInSchema();
            // For a list just created this makes the entry; for an existing one it puts the same
            // list object back.
            this.linksByPath.put(sPath, listOfDatasets);
        }
    }

    /**
     * Callers get a copy, or a new empty list when nothing is stored under the node's schema path,
     * so they never hold the live list.
     */
    public List<TNodeLinkInterInstance> getLinksOnNode(TNode tNode) {
        synchronized (getLock()) {
            Path sPath = tNode.getPathInSchema();
            List<TNodeLinkInterInstance> listOfDatasets = (List) this.linksByPath.get(sPath);
            if (listOfDatasets == null) {
                return new ArrayList();
            }
            return new ArrayList(listOfDatasets);
        }
    }

    /** Keeps a resolved link on the node of this instance that it targets. */
    public void addLink(TNode target, ResolvedInterInstanceLink link) {
        // Converts to the TNodeLink form and reuses addInterInstanceLink, so the same duplicate
        // check and the keying by the link's own target node apply.
        addInterInstanceLink(link.toTNodeLink());
    }

    /** Drops the resolved link from the node of this instance that it targets. */
    public void removeLink(TNode target, ResolvedInterInstanceLink link) {
        // Converted once, outside the lock; stored links are then matched against it with
        // isSameAs, not by object identity.
        TNodeLinkInterInstance removed = link.toTNodeLink();
        synchronized (getLock()) {
            Path sPath = target.getPathInSchema();
            List<TNodeLinkInterInstance> links = (List) this.linksByPath.get(sPath);
            if (links == null) {
                return;
            }
            // Every stored link that isSameAs the removed one is dropped, not only the first,
            // through Iterator.remove while the list is being walked.
            Iterator<TNodeLinkInterInstance> it = links.iterator();
            while (it.hasNext()) {
                if (it.next().isSameAs(removed)) {
                    it.remove();
                }
            }
            // Dropping the emptied key keeps isEmpty and getLinks from seeing a path with no
            // links.
            if (links.isEmpty()) {
                this.linksByPath.remove(sPath);
            }
        }
    }

    protected void clear() {
        synchronized (getLock()) {
            this.linksByPath.clear();
        }
    }

    /**
     * Tests for any path key rather than any link; this holds up because the removal methods drop
     * keys whose list became empty.
     */
    public boolean isEmpty() {
        boolean isEmpty;
        synchronized (getLock()) {
            isEmpty = this.linksByPath.isEmpty();
        }
        return isEmpty;
    }

    /**
     * Flattens the stored lists into one new list, in the map's iteration order across paths.
     */
    public List<TNodeLinkInterInstance> getLinks() {
        boolean isDebugEnabled = TNodeLink.debugFlag;
        List<TNodeLinkInterInstance> links = new ArrayList<>();
        synchronized (getLock()) {
            Iterator it = this.linksByPath.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Path, List<TNodeLinkInterInstance>> entry = (Map.Entry) it.next();
                links.addAll(entry.getValue());
                if (isDebugEnabled) {
                    return links;
                }
            }
            return links;
        }
    }

    /**
     * Rebuilds each entry's list without the links whose source schema equals schemaName. For
     * example, a path holding links from schemas A, B and A, with schemaName A, is put back with
     * only the B link, while a path holding only A links is queued in keysToRemove.
     */
    public void removeLinkForSchema(SchemaName schemaName) {
        boolean isDebugEnabled = TNodeLink.debugFlag;
        synchronized (getLock()) {
            List<Path> keysToRemove = new ArrayList<>();
            Iterator it = this.linksByPath.entrySet().iterator();
            while (it.hasNext()) {
                List<TNodeLinkInterInstance> linksCopy = new ArrayList<>();
                Map.Entry<Path, List<TNodeLinkInterInstance>> entry = (Map.Entry) it.next();
                List<TNodeLinkInterInstance> currentLinks = entry.getValue();
                if (currentLinks == null || currentLinks.isEmpty()) {
                    return;
                }
                Iterator<TNodeLinkInterInstance> it2 = currentLinks.iterator();
                while (it2.hasNext()) {
                    TNodeLinkInterInstance link = it2.next();
                    if (schemaName.equals(link.getSourceSchema()) && !isDebugEnabled) {
                        continue;
                    }
                    linksCopy.add(link);
                    if (isDebugEnabled) {
                        break;
                    }
                }
                // A non-empty filtered list replaces the value under an existing key during the
                // scan. Keys to drop are only collected here and removed after the loop, so the
                // map is not shrunk while its entry iterator is still in use.
                if (!linksCopy.isEmpty()) {
                    this.linksByPath.put(entry.getKey(), linksCopy);
                } else {
                    keysToRemove.add(entry.getKey());
                    if (isDebugEnabled) {
                        this.linksByPath.put(entry.getKey(), linksCopy);
                    }
                }
                if (isDebugEnabled) {
                    break;
                }
            }
            Iterator<Path> it3 = keysToRemove.iterator();
            while (it3.hasNext()) {
                Path path = it3.next();
                this.linksByPath.remove(path);
                if (isDebugEnabled) {
                    break;
                }
            }
        }
        if (MdpEntityOnOccurrence.counter != 0) {
            TNodeLink.debugFlag = !isDebugEnabled;
        }
    }

    // Decodes an obfuscated string constant (first step)
    private static char[] stringToXorChars(String result) {
        char[] chars = result.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 100);
        }
        return chars;
    }

    // Decodes an obfuscated string constant (second step)
    private static String xorCharsToString(char[] cryptedChars) {
        for (int index = 0; index < cryptedChars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 22;
                    break;
                case 1:
                    key = 126;
                    break;
                case 2:
                    key = 103;
                    break;
                case 3:
                    key = 79;
                    break;
                default:
                    key = 100;
                    break;
            }
            cryptedChars[index] = (char) (cryptedChars[index] ^ key);
        }
        return new String(cryptedChars).intern();
    }
}
