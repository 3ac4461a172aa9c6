/*
 * Builds a tree of documentation index nodes from the SAX events of an index definition XML file,
 * then wraps that tree, its titles and a shared map into a DocIndexDefinition. startElement
 * creates one node per recognized element and attaches it under currentNode. Two element kinds
 * open a composite that stays currentNode until endElement steps back to its parent, and one
 * element creates the root. Parent links set during parsing drive that stepping back and the
 * table-of-contents key lookup, and they are cleared from the whole tree when the element matching
 * STRINGS[2] closes. getParsedDocIndexDefinition is meant to be called after the parse has
 * finished.
 */
package com.valbenia.doc.structure;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;
import com.valbenia.doc.xdb.XdbAudience;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The Class DocIndexDefinitionXmlParser is used to parse docindex xml definition files and to
 * generate the object model.
 */
public class DocIndexDefinitionXmlParser extends DefaultHandler {
    /** Tag elements. */
    private static final String E_DEFINITION;
    private static final String E_TITLE;
    private static final String E_GUIDE;
    private static final String E_CHAPTER;
    private static final String E_SECTION;
    private static final String E_LINK;
    private static final String E_LINK_TO_JAVA_API;
    private static final String E_INCLUDE_DEFINITION;

    /** Attribute elements. */
    private static final String A_MSG_BUNDLE;
    private static final String A_MSG_KEY_TITLE;
    private static final String A_MSG_KEY_PDF_TITLE;
    private static final String A_MSG_KEY_PDF_SUBTITLE;
    private static final String A_MSG_KEY;
    private static final String A_ID;
    private static final String A_AUDIENCE;
    private static final String A_LOCALIZED;
    private static final String A_HREF;
    private static final String A_PATH;
    private static final String A_SUB_DIR;
    private static final String A_DOCINDEX_FILE;
    private static final String A_IGNORE_ROOT;

    /** The bundle name. */
    private static String BUNDLE_NAME = null;

    /** The is addon. */
    private final boolean isAddonDocumentation;

    /** The definition. */
    private final Map<String, String> definition;

    /** The root node. */
    private DocIndexNode_Composite rootNode;

    /** The title. */
    private UserMessageRef title;
    /** The pdf title. */
    private UserMessageRef pdfTitle;
    /** The pdf sub-title. */
    private UserMessageRef pdfSubtitle;

    /** The current node. */
    private DocIndexNode_Composite currentNode;

    /** Decoded element and attribute names, looked up by index. */
    private static final String[] STRINGS;

    /**
     * Instantiates a new doc index definition xml parser.
     *
     * @param isAddonDocumentation the is addon
     */
    public DocIndexDefinitionXmlParser(final boolean isAddonDocumentation) {
        super();

        // Passed on unchanged to buildDocIndexDefinition whenever an include element loads another
        // definition file.
        this.isAddonDocumentation = isAddonDocumentation;
        // One map per parser: the same instance goes to every chapter node and to the finished
        // definition, so they all see one map. 200 is only the initial capacity.
        this.definition = new HashMap(200);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void startElement(final String namespaceURI, final String name, final String qName, final Attributes amap) throws SAXException {
        // Any exception raised in these branches, including one from node constructors or from a
        // nested include build, is wrapped in a SAXException further down, which ends the parse.
        try {
            XdbAudience audience = null;

            // The audience stays null unless the attribute named by STRINGS[16] is non-empty; the
            // value is then parsed from the attribute named by STRINGS[24]. It applies to
            // whichever node this element creates.
            if (!StringUtils.isEmpty(amap.getValue(DocIndexDefinitionXmlParser.STRINGS[16]))) {
                audience = XdbAudience.parseAudience(amap.getValue(DocIndexDefinitionXmlParser.STRINGS[24]));
            }

            if (DocIndexDefinitionXmlParser.STRINGS[12].equals(name)) {
                // BUNDLE_NAME is static, so the bundle set here is kept for later elements and
                // stays visible to other parser instances until another such element overwrites
                // it. The other branches fall back to it when their own bundle attribute is empty.
                DocIndexDefinitionXmlParser.BUNDLE_NAME = amap.getValue(DocIndexDefinitionXmlParser.STRINGS[7]);
            } else if (DocIndexDefinitionXmlParser.STRINGS[33].equals(name)) {
                final String titleKey = amap.getValue(DocIndexDefinitionXmlParser.STRINGS[17]);
                final String pdfTitleKey = amap.getValue(DocIndexDefinitionXmlParser.STRINGS[19]);
                final String pdfSubtitleKey = amap.getValue(DocIndexDefinitionXmlParser.STRINGS[23]);
                String bundleName = amap.getValue(DocIndexDefinitionXmlParser.STRINGS[21]);

                // An empty or missing bundle attribute falls back to the last static BUNDLE_NAME,
                // which is still null if none has been set.
                if (StringUtils.isEmpty(bundleName)) {
                    bundleName = DocIndexDefinitionXmlParser.BUNDLE_NAME;
                }

                this.title = this.get_UserMessageRef(bundleName, titleKey);
                // pdfSubtitle is always built, even without a key, whereas pdfTitle reuses the
                // title reference itself when no pdf title key is given.
                this.pdfSubtitle = this.get_UserMessageRef(bundleName, pdfSubtitleKey);

                if (StringUtils.isNotEmpty(pdfTitleKey)) {
                    this.pdfTitle = this.get_UserMessageRef(bundleName, pdfTitleKey);
                } else {
                    this.pdfTitle = this.title;
                }

                // This element must come before any node element, because every other node branch
                // adds to currentNode, which is only set here.
                this.rootNode = new DocIndexNode_Composite(null, true, this.title, true);
                this.currentNode = this.rootNode;
            } else if (DocIndexDefinitionXmlParser.STRINGS[11].equals(name)) {
                final String key = amap.getValue(DocIndexDefinitionXmlParser.STRINGS[18]);
                final String l = amap.getValue(DocIndexDefinitionXmlParser.STRINGS[5]);
                String bundleName = amap.getValue(DocIndexDefinitionXmlParser.STRINGS[26]);

                if (StringUtils.isEmpty(bundleName)) {
                    bundleName = DocIndexDefinitionXmlParser.BUNDLE_NAME;
                }

                // Boolean.parseBoolean yields true only for a case-insensitive "true"; a missing
                // or any other value gives false.
                final DocIndexNode_Composite node = new DocIndexNode_Composite(audience, Boolean.parseBoolean(l), this.get_UserMessageRef(bundleName, key));

                final String tocs = amap.getValue(DocIndexDefinitionXmlParser.STRINGS[22]);

                node.initTocsPaths(tocs, key);
                // The node is attached first, then linked to its parent and made current. The
                // parent link lets endElement return to this level and lets recursGetTocKey climb
                // from chapters nested below it.
                this.currentNode.addElement(node);

                node.setParent(this.currentNode);
                this.currentNode = node;
            } else if (DocIndexDefinitionXmlParser.STRINGS[9].equals(name)) {
                final String key = amap.getValue(DocIndexDefinitionXmlParser.STRINGS[25]);
                final String l = amap.getValue(DocIndexDefinitionXmlParser.STRINGS[13]);
                String bundleName = amap.getValue(DocIndexDefinitionXmlParser.STRINGS[30]);

                if (StringUtils.isEmpty(bundleName)) {
                    bundleName = DocIndexDefinitionXmlParser.BUNDLE_NAME;
                }
                // This composite is built like the one above, but without a table-of-contents
                // attribute.
                final DocIndexNode_Composite node = new DocIndexNode_Composite(audience, Boolean.parseBoolean(l), this.get_UserMessageRef(bundleName, key));

                this.currentNode.addElement(node);
                node.setParent(this.currentNode);
                this.currentNode = node;
            } else if (DocIndexDefinitionXmlParser.STRINGS[10].equals(name)) {
                final String l = amap.getValue(DocIndexDefinitionXmlParser.STRINGS[6]);
                final String key = amap.getValue(DocIndexDefinitionXmlParser.STRINGS[3]);

                // Chapters are leaves: they are attached but never become currentNode. The toc key
                // passed in is the nearest non-null getKeyToc found by walking up from
                // currentNode, together with the shared definition map.
                final DocIndexNode_Chapter node = new DocIndexNode_Chapter(audience, Boolean.parseBoolean(l), key, this.definition,
                        this.recursGetTocKey(this.currentNode));
                this.currentNode.addElement(node);
            } else if (DocIndexDefinitionXmlParser.STRINGS[27].equals(name)) {
                final String key = amap.getValue(DocIndexDefinitionXmlParser.STRINGS[15]);
                final String localized = amap.getValue(DocIndexDefinitionXmlParser.STRINGS[14]);
                final String href = amap.getValue(DocIndexDefinitionXmlParser.STRINGS[31]);
                String bundleName = amap.getValue(DocIndexDefinitionXmlParser.STRINGS[20]);

                if (StringUtils.isEmpty(bundleName)) {
                    bundleName = DocIndexDefinitionXmlParser.BUNDLE_NAME;
                }
                // Link nodes are leaves as well. Their localized flag is parsed the same way, and
                // the link text is a message reference built from the key and bundle.
                final DocIndexNode_URL node = new DocIndexNode_URL(audience, Boolean.parseBoolean(localized), href, this.get_UserMessageRef(bundleName, key));

                this.currentNode.addElement(node);
            } else if (DocIndexDefinitionXmlParser.STRINGS[29].equals(name)) {
                // The Java API node carries only the audience and is attached as a leaf.
                final DocIndexNode_JavaApi node = new DocIndexNode_JavaApi(audience);

                this.currentNode.addElement(node);
            } else if (DocIndexDefinitionXmlParser.STRINGS[28].equals(name)) {
                final String docIndexFileName = amap.getValue(DocIndexDefinitionXmlParser.STRINGS[8]);
                final String subDir = amap.getValue(DocIndexDefinitionXmlParser.STRINGS[32]);
                final boolean ignoreRoot = Boolean.parseBoolean(amap.getValue(DocIndexDefinitionXmlParser.STRINGS[4]));

                // The file is resolved as a child of subDir through File(String, String), and a
                // null subDir leaves the file name on its own. A separate full definition build
                // runs with the same addon flag, and only its root node is kept here; its titles
                // and map are not merged.
                final DocIndexNode_Composite node = DocIndexDefinitionFactory.buildDocIndexDefinition(new File(subDir, docIndexFileName),
                        this.isAddonDocumentation).getRootNode();

                // Every chapter in the included tree gets subDir prefixed to its path by plain
                // concatenation, so no separator is added: "admin/" and "intro.html" become
                // "admin/intro.html", while "admin" would give "adminintro.html".
                this.recursSetAbsolutePath(node, subDir);
                // With ignoreRoot true, the included root's children go directly under currentNode
                // and the root itself is dropped; otherwise the root is nested as a single child.
                // A missing attribute parses as false. Include elements never change currentNode.
                if (ignoreRoot) {
                    if (node.getDocElements() != null) {
                        for (final Object d : node.getDocElements()) {
                            this.currentNode.addElement((DocIndexNode) d);
                        }
                    }
                } else {
                    this.currentNode.addElement(node);
                }
            } else {
                // Unrecognized elements go to DefaultHandler, whose startElement does nothing.
                super.startElement(namespaceURI, name, qName, amap);
            }
        } catch (final Exception e) {
            throw new SAXException(e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void endElement(final String namespaceURI, final String name, final String qName) throws SAXException {
        if (DocIndexDefinitionXmlParser.STRINGS[2].equals(name)) {
            // After this runs, no node reachable from rootNode has a parent, so recursGetTocKey
            // and the backtracking below no longer climb past a node.
            this.recursRemoveParent(this.rootNode);
        } else if (DocIndexDefinitionXmlParser.STRINGS[1].equals(name) || DocIndexDefinitionXmlParser.STRINGS[0].equals(name)) {
            // Closing either composite element undoes the push made in startElement by moving
            // currentNode back to its parent.
            this.currentNode = this.currentNode.getParent();
        } else {
            super.endElement(namespaceURI, name, qName);
        }
    }

    /**
     * Recurs remove parent.
     *
     * @param node the node
     */
    private void recursRemoveParent(final DocIndexNode node) {
        // Null nodes end the walk. Each visited node loses its parent and composites recurse into
        // their elements, so everything reachable from the starting node is cleared.
        if (node == null) {
            return;
        } else {
            node.setParent(null);
        }

        if (node instanceof DocIndexNode_Composite) {
            final DocIndexNode_Composite composite = (DocIndexNode_Composite) node;
            if (composite.getDocElements() != null) {
                for (final Object subNode : composite.getDocElements()) {
                    this.recursRemoveParent((DocIndexNode) subNode);
                }
            }
        }
    }

    /**
     * return the parsed docIndexDefinition.
     *
     * @return the parsed doc index definition
     */
    public DocIndexDefinition getParsedDocIndexDefinition() {
        // Each call returns a new wrapper over the current fields; until the root element has been
        // seen, rootNode and the titles are null.
        return new DocIndexDefinitionImpl(this.rootNode, this.definition, this.title, this.pdfTitle, this.pdfSubtitle);
    }

    /**
     * Gets message from the message resource bundle.
     *
     * @param bundleName the bundle name
     * @param key the key
     * @return the message
     */
    private UserMessageRef get_UserMessageRef(final String bundleName, final String key) {
        // The reference is created with INFO severity, no message arguments and this class's
        // loader; it carries the key and bundle name rather than resolved text.
        return new UserMessageRefXML(Severity.INFO, key, bundleName, new Object[0], DocIndexDefinitionXmlParser.class.getClassLoader());

    }

    /**
     * * recurs set absolute path.
     *
     * @param node the node
     * @param appendPath the append path
     */
    private void recursSetAbsolutePath(final DocIndexNode node, final String appendPath) {
        // Composites only recurse and are not changed themselves, chapters get the prefix, and
        // other node types such as links are left alone. For example, a composite holding two
        // chapters and a link updates both chapter paths and skips the link.
        if (node instanceof DocIndexNode_Composite) {
            final DocIndexNode_Composite composite = (DocIndexNode_Composite) node;
            if (composite.getDocElements() != null) {
                for (final Object subNode : composite.getDocElements()) {
                    this.recursSetAbsolutePath((DocIndexNode) subNode, appendPath);
                }
            }
            return;
        }

        if (node instanceof DocIndexNode_Chapter) {
            final DocIndexNode_Chapter chapter = (DocIndexNode_Chapter) node;

            chapter.setPathInDoc(appendPath + "" + chapter.getPathInDoc());
        }
    }

    /**
     * Recurses the composite chain, until a non null key is found.
     *
     * @param docElement the doc element
     * @return the toc key
     */
    private String recursGetTocKey(final DocIndexNode_Composite docElement) {
        // The walk returns the first non-null key going up. A chapter under a keyless composite
        // under one keyed "k" gets "k", and null comes back once a node with no parent is passed.
        // It depends on parent links, which exist only until the closing root element clears them.
        if (docElement == null) {
            return null;
        }

        if (docElement.getKeyToc() != null) {
            return docElement.getKeyToc();
        } else {
            return this.recursGetTocKey(docElement.getParent());
        }
    }

    /**
     * For a one-character string, that character is XORed with 'c'; longer strings come back as
     * their unchanged character array.
     */
    private static char[] toKeyedChars(final String s) {
        final char[] sChars = s.toCharArray();
        if (sChars.length < 2) {
            sChars[0] ^= 'c';
        }
        return sChars;
    }

    /**
     * Each character is XORed in place with a key that repeats every five positions: 'U', 'd',
     * '_', 'B', 'c'. So positions 0 and 5 both use 'U', and position 7 uses '_'. The result is
     * interned.
     */
    private static String decodeString(final char[] sChars) {
        final int len = sChars.length;
        for (int i = 0; i < len; i++) {
            final char k;
            switch (i % 5) {
            case 0:
                k = 'U';
                break;
            case 1:
                k = 'd';
                break;
            case 2:
                k = '_';
                break;
            case 3:
                k = 'B';
                break;
            default:
                k = 'c';
                break;
            }
            sChars[i] ^= k;
        }

        return new String(sChars).intern();
    }

    // strings obfuscation
    static {
        /** Attribute elements. */
        A_IGNORE_ROOT = decodeString(toKeyedChars(""));
        /** Tag elements. */
        E_INCLUDE_DEFINITION = decodeString(toKeyedChars(""));
        A_PATH = decodeString(toKeyedChars(""));
        A_MSG_KEY = decodeString(toKeyedChars(""));
        A_MSG_KEY_PDF_TITLE = decodeString(toKeyedChars(""));
        A_MSG_KEY_PDF_SUBTITLE = decodeString(toKeyedChars(""));
        E_SECTION = decodeString(toKeyedChars(""));
        A_SUB_DIR = decodeString(toKeyedChars(""));
        A_LOCALIZED = decodeString(toKeyedChars(""));
        A_MSG_BUNDLE = decodeString(toKeyedChars(""));
        E_LINK = decodeString(toKeyedChars(""));
        E_DEFINITION = decodeString(toKeyedChars(""));
        E_LINK_TO_JAVA_API = decodeString(toKeyedChars(""));
        E_GUIDE = decodeString(toKeyedChars(""));
        A_ID = decodeString(toKeyedChars(""));
        A_MSG_KEY_TITLE = decodeString(toKeyedChars(""));
        A_AUDIENCE = decodeString(toKeyedChars(""));
        A_DOCINDEX_FILE = decodeString(toKeyedChars(""));
        A_HREF = decodeString(toKeyedChars(""));
        E_TITLE = decodeString(toKeyedChars(""));
        E_CHAPTER = decodeString(toKeyedChars(""));

        // startElement and endElement read this array by fixed index, so the order of its entries
        // decides which element or attribute each STRINGS index matches; reordering entries
        // changes what the parser recognizes.
        final String[] encodedStrings = { decodeString(toKeyedChars("")), decodeString(toKeyedChars("")), decodeString(toKeyedChars("")),
                decodeString(toKeyedChars("")), decodeString(toKeyedChars("")), decodeString(toKeyedChars("")), decodeString(toKeyedChars("")),
                decodeString(toKeyedChars("")), decodeString(toKeyedChars("")), decodeString(toKeyedChars("")), decodeString(toKeyedChars("")),
                decodeString(toKeyedChars("")), decodeString(toKeyedChars("")), decodeString(toKeyedChars("")), decodeString(toKeyedChars("")),
                decodeString(toKeyedChars("")), decodeString(toKeyedChars("")), decodeString(toKeyedChars("")), decodeString(toKeyedChars("")),
                decodeString(toKeyedChars("")), decodeString(toKeyedChars("")), decodeString(toKeyedChars("")), decodeString(toKeyedChars("")),
                decodeString(toKeyedChars("")), decodeString(toKeyedChars("")), decodeString(toKeyedChars("")), decodeString(toKeyedChars("")),
                decodeString(toKeyedChars("")), decodeString(toKeyedChars("")), decodeString(toKeyedChars("")), decodeString(toKeyedChars("")),
                decodeString(toKeyedChars("")), decodeString(toKeyedChars("")), decodeString(toKeyedChars("")) };

        // STRINGS is assigned only after every entry has been built, so the handlers never see a
        // partly filled array.
        STRINGS = encodedStrings;
    }
}
