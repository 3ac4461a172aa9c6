/*
 * Models a branch of the documentation index tree: it holds child index nodes and renders them in
 * two forms. getDocFoForDocumentation walks the children depth-first. It emits XSL-FO
 * table-of-contents lines and bookmarks, and for each depth-one node it adds a new page sequence
 * whose header is built from ancestor labels; a running index number is threaded through every
 * child call and chapters are recorded in the caller's map. getIndexHtml builds nested HTML lists,
 * and the root links each composite child's label to the TOC page that initTocsPaths set on that
 * child. Children get their parent link from the FO loop just before they are rendered, and when
 * the shared index number in DocIndexNode is nonzero every child loop stops after its first
 * included child.
 */
package com.valbenia.doc.structure;

import com.daldador.base.text.UserMessageRef;
import com.daldador.hp.gagawa.java.FertileNode;
import com.daldador.hp.gagawa.java.Node;
import com.daldador.hp.gagawa.java.elements.A;
import com.daldador.hp.gagawa.java.elements.Li;
import com.daldador.hp.gagawa.java.elements.Span;
import com.daldador.hp.gagawa.java.elements.Text;
import com.daldador.hp.gagawa.java.elements.Ul;
import com.valbenia.doc.fop.FopBlock;
import com.valbenia.doc.fop.FopBookmark;
import com.valbenia.doc.fop.FopBookmarkTitle;
import com.valbenia.doc.fop.FopEscapeText;
import com.valbenia.doc.fop.FopFlow;
import com.valbenia.doc.fop.FopPageSequence;
import com.valbenia.doc.fop.FopRoot;
import com.valbenia.doc.fop.FopStaticContent;
import com.valbenia.doc.fop.FopText;
import com.valbenia.doc.xdb.XdbAudience;
import com.valbenia.doc.xdb.XdbConstants;
import com.valbenia.doc.xdb.XdbDocMode;
import com.valbenia.doc.xdb.XdbGenerationReport;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;

import org.apache.tools.ant.Task;

public class DocIndexNode_Composite extends DocIndexNode
{
    /**
     * Children in insertion order; both traversals visit them in this order and skip those the doc
     * mode excludes, and getDocElements hands out this same list.
     */
    private List<DocIndexNode> docElements;
    /**
     * Label source; getFormattedMessage formats it per locale, and its ENGLISH form with spaces
     * removed becomes part of this node's FO id and bookmark destination.
     */
    private UserMessageRef messageRef;
    /**
     * These three are set together by initTocsPaths from a language code; the root's getIndexHtml
     * reads tocPath and idToc of composite children to build their links.
     */
    private String tocPath;
    private String tocTemplatePath;
    private String idToc;
    /**
     * FO id of a depth-one title block and prefix of descendants' keys: at depth one or more it is
     * reset to the parent's keyToc plus this node's spaceless English label, e.g. parent key
     * "guide" and label "Getting Started" give "guideGettingStarted".
     */
    private String keyToc;

    /**
     * Fallback used by getFormattedMessage when the requested locale's text starts with the marker
     * constant.
     */
    private Locale defaultLocale = Locale.US;
    /**
     * Selects the root form of getIndexHtml, which returns a bare list of children plus
     * release-note and PDF entries instead of a labelled list item.
     */
    private final boolean root;

    public String getKeyToc()
    {
        return keyToc;
    }

    public void setKeyToc(final String keyToc)
    {
        this.keyToc = keyToc;
    }

    /**
     * Builds a non-root composite; the root flag is passed as false.
     */
    public DocIndexNode_Composite(final XdbAudience audience,
                                  final boolean shouldGenerateDocumentation,
                                  final UserMessageRef messageRef)
    {
        this(audience, shouldGenerateDocumentation, messageRef, false);
    }

    /**
     * The child list starts empty and is filled through addElement.
     */
    public DocIndexNode_Composite(final XdbAudience audience,
                                  final boolean shouldGenerateDocumentation,
                                  final UserMessageRef messageRef,
                                  final boolean isRoot)
    {
        super(audience, shouldGenerateDocumentation);
        docElements = new LinkedList<DocIndexNode>();
        this.messageRef = messageRef;
        this.root = isRoot;
    }

    /**
     * Appends without checks, so a child added twice is visited and rendered twice.
     */
    public void addElement(DocIndexNode element)
    {
        docElements.add(element);
    }

    /**
     * Renders this node and its included children into FO and returns the next index number. At
     * depth zero no block is emitted and children attach to the given bookmark; at depth one or
     * more a TOC line goes into tocFopBlock and a child bookmark is added. Each child receives
     * depth+1 and the current number, and its return value replaces the current number, so
     * numbering accumulates across the subtree.
     */
    @Override
    public int getDocFoForDocumentation(final Locale locale,
                                        final File doc,
                                        final Task antTask,
                                        final XdbDocMode currenTargetDocumentation,
                                        final FopRoot root,
                                        FopBlock tocFopBlock,
                                        int indexDepth,
                                        FopBookmark bookMark,
                                        final XdbGenerationReport report,
                                        @SuppressWarnings("rawtypes") final Map headerIndexNodeList,
                                        int indexNumber,
                                        final UserMessageRef footerMessage)
    {
        // Snapshot of the shared counter; when nonzero, the ancestor walk, the child loop and the
        // bookmark nesting below are all cut short.
        int reuseFlagBlock = DocIndexNode.sharedIndexNumber;
        // Starts from the caller's number; chapters increment it and each child's result
        // overwrites it.
        this.setCurrentIndexNumber(indexNumber);
        FopBookmark childBookMark = new FopBookmark();
        if (indexDepth > 0)
        {
            // Must run before the depth-one title block reads getKeyToc for its id, and needs
            // getParent(), which the parent's loop sets before recursing.
            setKeyToc(getParent().getKeyToc() + "" + getFormattedMessage(Locale.ENGLISH).replaceAll(" ", ""));
            // add index
            final FopBlock fopBlock = new FopBlock();
            // Indent grows by half a unit per level: depth 1 gives "0.5" and depth 3 gives "1.5",
            // followed by a suffix constant.
            final String indentChar = Double.toString((indexDepth * 0.5));
            fopBlock.setAttribute(encodedStrings[37], indentChar + encodedStrings[42]);
            fopBlock.setAttribute(encodedStrings[17], encodedStrings[25]);
            fopBlock.setBold();
            // Each depth-one node opens its own page sequence, so it starts a new run of pages
            // with its own header and footer.
            if (indexDepth == 1)
            {
                fopBlock.setFontSize(encodedStrings[44]);
                final FopPageSequence pageSequence = new FopPageSequence();
                final FopStaticContent staticContent = new FopStaticContent();
                staticContent.setFlowName(encodedStrings[22]);
                final FopBlock headerBlock = new FopBlock();
                headerBlock.setAttribute(encodedStrings[30], "");
                headerBlock.setDisplayAlign(encodedStrings[35]);
                headerBlock.setFontFamily(encodedStrings[50]);
                headerBlock.setFontSize(encodedStrings[21]);
                headerBlock.setTextAlign(encodedStrings[18]);
                final FopBlock headerTitleBlock = new FopBlock();
                // Header text starts from the parent's escaped label and grows leftwards: for a
                // parent P under G it becomes G, separator, P. The walk ends at the node whose
                // parent is null, or after one step when the counter is nonzero; ancestor labels
                // use formatMessage directly, without the fallback or escaping.
                String datatitle = FopEscapeText.escapeFop(getParent().getFormattedMessage(locale));
                {
                    DocIndexNode doc_node = getParent();
                    while (doc_node.getParent() != null)
                    {
                        final String label = doc_node.getParent()
                                                     .getMessageRef()
                                                     .formatMessage(locale);
                        datatitle = label + encodedStrings[34] + datatitle;
                        doc_node = doc_node.getParent();
                        if (reuseFlagBlock != 0)
                        {
                            break;
                        }
                    }
                }
                // A prefix constant goes in front of the whole ancestor chain.
                datatitle = encodedStrings[32] + datatitle;
                FopText title = new FopText(datatitle);
                headerTitleBlock.appendChild(title);
                headerBlock.appendChild(headerTitleBlock);
                staticContent.appendChild(headerBlock);
                pageSequence.appendChild(staticContent);
                pageSequence.appendChild(DocCommonBlocksUtils.getCommonFooterBlock(footerMessage,
                                                                                   locale));
                root.appendChild(pageSequence);
                pageSequence.setMasterReference(encodedStrings[23]);
                FopFlow fopFlow = new FopFlow();
                fopFlow.setFlowName(encodedStrings[36]);
                pageSequence.appendChild(fopFlow);
                FopBlock tocTitle = new FopBlock();
                tocTitle.setAttribute(encodedStrings[16], "");
                // Its id is keyToc, which is also the internal destination of this node's
                // bookmark, so a bookmark click lands on this block.
                tocTitle.setId(getKeyToc());
                tocTitle.setMargin(encodedStrings[45]);
                tocTitle.setTextAlign(encodedStrings[49]);
                tocTitle.setFontFamily(encodedStrings[43]);
                tocTitle.setBold();
                tocTitle.setFontSize(encodedStrings[10]);
                fopFlow.appendChild(tocTitle);
                final FopBlock toctTitle = new FopBlock();
                toctTitle.setAttribute(encodedStrings[41], "");
                toctTitle.setAttribute(encodedStrings[11], encodedStrings[38]);
                toctTitle.setAttribute(encodedStrings[19], encodedStrings[28]);
                toctTitle.setAttribute(encodedStrings[15], encodedStrings[12]);
                toctTitle.setAttribute(encodedStrings[40], encodedStrings[24]);
                toctTitle.setAttribute(encodedStrings[39], encodedStrings[27]);
                toctTitle.setAttribute(encodedStrings[26], encodedStrings[8]);
                toctTitle.setAttribute(encodedStrings[20], encodedStrings[31]);
                toctTitle.setAttribute(encodedStrings[47], encodedStrings[9]);
                toctTitle.setTextAlign(encodedStrings[29]);
                toctTitle.setFontFamily(encodedStrings[46]);
                toctTitle.setBold();
                toctTitle.setFontSize(encodedStrings[14]);
                fopFlow.appendChild(toctTitle);
                // Only this second title block carries the localized label; the first holds just
                // the id and attributes.
                toctTitle.appendText(getFormattedMessage(locale));
                // With the counter zero only deeper entries are italic; with it nonzero depth-one
                // entries are italic too.
                if (reuseFlagBlock != 0)
                {
                    fopBlock.setItalic();
                }
            }
            else
            {
                fopBlock.setItalic();
            }
            fopBlock.setAttribute(encodedStrings[33], "");
            fopBlock.appendText(getFormattedMessage(locale));
            fopBlock.setMargin(encodedStrings[13]);
            // TOC lines go into the shared block in traversal order, so the table of contents
            // follows the depth-first order of the tree.
            tocFopBlock.appendChild(fopBlock);
            final FopBookmarkTitle bookmarkTitle = new FopBookmarkTitle();
            bookmarkTitle.appendText(getFormattedMessage(locale));
            childBookMark.appendChild(bookmarkTitle);
            // Built the same way as keyToc, so at depth one it equals the id set on the title
            // block above.
            childBookMark.setInternalDestination(getParent().getKeyToc()
                                                 + "" + getFormattedMessage(Locale.ENGLISH).replaceAll(" ", ""));
            bookMark.appendChild(childBookMark);
            // With the counter nonzero, children hang their bookmarks on the caller's bookmark
            // instead of this one, which keeps the bookmark tree flat.
            if (reuseFlagBlock != 0)
            {
                childBookMark = bookMark;
            }
        }
        else
        {
            // Depth zero has no bookmark of its own, so children's bookmarks attach directly to
            // the one passed in.
            childBookMark = bookMark;
        }
        for (final ListIterator<DocIndexNode> iter = docElements.listIterator(); iter.hasNext();)
        {
            final DocIndexNode docNode = iter.next();
            // Excluded children get no parent link, no number and no output.
            if (!currenTargetDocumentation.shouldIncludeIndexNode(docNode))
            {
                continue;
            }
            // Each chapter takes one number and is stored in headerIndexNodeList under the part of
            // its in-document path before the separator constant. The path must contain that
            // separator for substring to get a valid end, and a later chapter with the same key
            // replaces the earlier entry.
            if (docNode instanceof DocIndexNode_Chapter)
            {
                final DocIndexNode_Chapter chap = (DocIndexNode_Chapter) docNode;
                final String path = chap.getPathInDoc();
                this.setCurrentIndexNumber(this.getCurrentIndexNumber() + 1);
                int ndxPssA = path.indexOf(encodedStrings[48]);
                String key = path.substring(0, ndxPssA);
                headerIndexNodeList.put(key, chap);
            }
            // Set just before recursion because a composite child at depth+1 reads getParent() for
            // its keyToc, header and bookmark destination.
            docNode.setParent(this);
            final int tmp = docNode.getDocFoForDocumentation(locale,
                                                             doc,
                                                             antTask,
                                                             currenTargetDocumentation,
                                                             root,
                                                             tocFopBlock,
                                                             indexDepth + 1,
                                                             childBookMark,
                                                             report,
                                                             headerIndexNodeList,
                                                             this.getCurrentIndexNumber(),
                                                             footerMessage);
            // Example: entering with 4, one chapter bumps the number to 5; if that chapter's call
            // returns 7, the next child starts from 7.
            this.setCurrentIndexNumber(tmp);
            if (reuseFlagBlock != 0)
            {
                break;
            }
        }
        // The parent adopts this value and continues numbering from it.
        return this.getCurrentIndexNumber();
    }

    /**
     * Returns the label in the requested locale unless that text begins with the marker constant,
     * in which case the default-locale text is returned, without checking it again.
     */
    public String getFormattedMessage(final Locale locale)
    {
        final String kv = messageRef.formatMessage(locale);
        if (!kv.startsWith(encodedStrings[58]))
        {
            return kv;
        }
        else
        {
            return messageRef.formatMessage(defaultLocale);
        }
    }

    /**
     * Builds a list item linking to this doc mode's PDF, with an href made of a prefix, the mode's
     * directory name and a suffix, opened in a blank target.
     */
    private static Node getPDF(final Locale locale,
                               final XdbDocMode currenTargetDocumentation)
    {
        final Li li = new Li();
        final A a = new A();
        a.setHref(encodedStrings[6] + currenTargetDocumentation.getDirName() + encodedStrings[5]);
        a.setTarget(XdbConstants.TARGET_BLANK.label());
        final Span span = new Span();
        span.setId(encodedStrings[7]);
        span.appendText(DocIndexMessages.get_Link_Pdf_Version()
                                        .formatMessage(locale));
        a.appendChild(span);
        li.appendChild(a);
        return li;
    }

    /**
     * Builds a list item with a titled span followed by a nested list of two links, one labelled
     * by the version message and one by the all-notes message.
     */
    private static Node getReleaseNotes(final Locale locale)
    {
        final Li liNote = new Li();
        final Ul a = new Ul();
        final Li li = new Li();
        final A aLast = new A();
        aLast.setHref(encodedStrings[56]);
        aLast.setTarget(encodedStrings[54]);
        aLast.appendText(DocIndexMessages.get_Releasenote_Version()
                                         .formatMessage(locale));
        li.appendChild(aLast);
        a.appendChild(li);
        final Li liAll = new Li();
        final A aAll = new A();
        aAll.setHref(encodedStrings[55]);
        aAll.setTarget(encodedStrings[53]);
        aAll.appendText(DocIndexMessages.get_Releasenote_All()
                                        .formatMessage(locale));
        liAll.appendChild(aAll);
        a.appendChild(liAll);
        final Span span = new Span();
        span.setId(encodedStrings[57]);
        span.appendText(DocIndexMessages.get_Releasenotes_Title()
                                        .formatMessage(locale));
        liNote.appendChild(span);
        liNote.appendChild(a);
        return liNote;
    }

    /**
     * Derives the TOC page path, template path and TOC id by wrapping the language code in fixed
     * constants, and sets keyToc, which descendants use as the prefix of their own keys.
     */
    public void initTocsPaths(final String lang,
                              final String keyToc)
    {
        setTocPath(encodedStrings[4] + lang + encodedStrings[1]);
        setTocTemplePath(encodedStrings[2] + lang + encodedStrings[0]);
        setIdToc(encodedStrings[3] + lang);
        setKeyToc(keyToc);
    }

    /**
     * Iterates the live list in insertion order, so removing through it removes this node's
     * children.
     */
    @SuppressWarnings("unchecked")
    protected Iterator<DocIndexNode> getIterator()
    {
        return docElements.iterator();
    }

    /**
     * Returns the internal list itself, so additions through it are seen by both traversals.
     */
    public List<DocIndexNode> getDocElements()
    {
        return docElements;
    }

    public void setTocTemplePath(final String tocTemplatePath)
    {
        this.tocTemplatePath = tocTemplatePath;
    }

    public String getTocTemplePath()
    {
        return tocTemplatePath;
    }

    public void setIdToc(final String idToc)
    {
        this.idToc = idToc;
    }

    public String getIdToc()
    {
        return idToc;
    }

    public void setTocPath(final String tocPath)
    {
        this.tocPath = tocPath;
    }

    public String getTocPath()
    {
        return tocPath;
    }

    public UserMessageRef getMessageRef()
    {
        return messageRef;
    }

    /**
     * Non-root nodes return a list item holding their label text followed by a nested list of
     * included children. The root returns a bare list in which each composite child's label is
     * moved into a link to that child's TOC page, followed by release-note and PDF entries when
     * the mode and the flags allow them.
     */
    @Override
    public Node getIndexHtml(final Locale locale,
                             final File docXhtml,
                             final XdbDocMode currenTargetDocumentation,
                             final boolean isInPdf,
                             boolean isInRelease)
    {
        int reuseFlagBlock = DocIndexNode.sharedIndexNumber;
        FertileNode mainLi = null;
        Ul ul;
        if (root)
        {
            ul = new Ul();
            for (final ListIterator<DocIndexNode> iter = docElements.listIterator(); iter.hasNext();)
            {
                final DocIndexNode obj = iter.next();
                if (!currenTargetDocumentation.shouldIncludeIndexNode(obj))
                {
                    continue;
                }
                // A non-root composite child returns a list item whose first child is its label
                // text, which the cast to Text below relies on.
                final FertileNode liObj = (FertileNode) obj.getIndexHtml(locale,
                                                                         docXhtml,
                                                                         currenTargetDocumentation,
                                                                         isInPdf,
                                                                         isInRelease);
                if (obj instanceof DocIndexNode_Composite)
                {
                    DocIndexNode_Composite chapter = (DocIndexNode_Composite) obj;
                    final Text textNode = (Text) liObj.getChild(0);
                    liObj.removeChild(textNode);
                    A anchorLiNode = new A();
                    // The href and the span id come from values that initTocsPaths sets on that
                    // child.
                    anchorLiNode.setHref(chapter.getTocPath());
                    anchorLiNode.setTarget(encodedStrings[52]);
                    Span tocRefId = new Span();
                    tocRefId.setId(encodedStrings[51] + chapter.getIdToc());
                    anchorLiNode.appendChild(tocRefId);
                    tocRefId.appendChild(textNode);
                    // Inserted at position 0 so the link takes the label's place ahead of the
                    // child's nested list.
                    liObj.appendChild(0, anchorLiNode);
                }
                ul.appendChild(liObj);
                if (reuseFlagBlock != 0)
                {
                    break;
                }
            }
            // Release notes need both the mode's permission and the caller's isInRelease flag.
            if (currenTargetDocumentation.shouldIncludeReleaseNote() && isInRelease)
            {
                ul.appendChild(getReleaseNotes(locale));
            }
            // With the counter zero the root returns its list here either way. With it nonzero and
            // the PDF entry added, control falls through to the non-root rendering below, which
            // builds a fresh list and returns that instead.
            if (currenTargetDocumentation.shouldIncludePDFVersion() && isInPdf)
            {
                ul.appendChild(getPDF(locale, currenTargetDocumentation));
                if (reuseFlagBlock != 0)
                {
                    /* do nothing */
                }
                else
                {
                    return ul;
                }
            }
            else
            {
                return ul;
            }
        }
        // Children are rendered first, then the label text and the nested list are appended, so
        // the item reads as label followed by sublist.
        mainLi = new Li();
        ul = new Ul();
        for (final ListIterator<DocIndexNode> iter = docElements.listIterator(); iter.hasNext();)
        {
            final DocIndexNode obj = iter.next();
            if (currenTargetDocumentation.shouldIncludeIndexNode(obj))
            {
                ul.appendChild(obj.getIndexHtml(locale,
                                                docXhtml,
                                                currenTargetDocumentation,
                                                isInPdf,
                                                isInRelease));
                if (reuseFlagBlock != 0)
                {
                    break;
                }
            }
        }
        mainLi.appendText(getFormattedMessage(locale));
        mainLi.appendChild(ul);
        return mainLi;
    }

    // Prepares an encoded constant for decoding; single characters get an extra XOR
    private static char[] toXorChars(String raw) {
      char[] c = raw.toCharArray();
      if(c.length < 2) {
        int ndx = 0;
        c[ndx] =  (char)(c[ndx] ^ 43);
      }
      return c;
    }

    // Decodes an encoded constant with a rotating five-value XOR key
    private static String decodeXorString(char[] c) {
      int len;
      for (int i = 0; (len = (c.length)) > i; i++) {
        switch (i % 5) {
          case 0:
            c[i] = (char) (c[i] ^ 17);
            break;
          case 1:
            c[i] = (char) (c[i] ^ 50);
            break;
          case 2:
            c[i] = (char) (c[i] ^ 107);
            break;
          case 3:
            c[i] = (char) (c[i] ^ 5);
            break;
          default:
            c[i] = (char) (c[i] ^ 43);
        }
      }
      // intern returns the pooled instance, so equal decoded constants share one String object.
      return new String(c).intern();
    }
  
    /**
     * Filled once at class initialization; the methods above refer to entries only by index.
     */
    private static final String[] encodedStrings = {
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")),
      decodeXorString(toXorChars(""))};
}
