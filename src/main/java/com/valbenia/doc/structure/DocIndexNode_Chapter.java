/*
 * A chapter leaf of the documentation index, tied to one source file by pathInDoc. For HTML it
 * returns a list item linking to the chapter, with the title read from the document that
 * DocIndexGeneration.lookupXdbFiles finds. For PDF it parses the chapter source with SAX into an
 * XdbChapter, walks it with an FOP visitor and appends the resulting page sequences to fopRoot.
 * The documentation path can also add a TOC line and a bookmark. The constructor records a
 * chapter-name-to-guide entry in the shared map, and each FOP method updates one static counter
 * only when the other is nonzero.
 */
package com.valbenia.doc.structure;

import com.daldador.base.misc.XMLConfigurationForSAX;
import com.daldador.base.misc.XMLUtils;
import com.daldador.base.text.UserMessageRef;
import com.daldador.hp.gagawa.java.Node;
import com.daldador.hp.gagawa.java.elements.A;
import com.daldador.hp.gagawa.java.elements.Li;
import com.daldador.hp.gagawa.java.elements.Span;
import com.daldador.org.jdom.Attribute;
import com.daldador.org.jdom.Document;
import com.daldador.org.jdom.Element;
import com.daldador.org.jdom.Namespace;
import com.valbenia.doc.fop.FopBasicLink;
import com.valbenia.doc.fop.FopBlock;
import com.valbenia.doc.fop.FopBookmark;
import com.valbenia.doc.fop.FopBookmarkTitle;
import com.valbenia.doc.fop.FopEscapeText;
import com.valbenia.doc.fop.FopPageNumberCitation;
import com.valbenia.doc.fop.FopRoot;
import com.valbenia.doc.fop.FopTag;
import com.valbenia.doc.xdb.XdbAudience;
import com.valbenia.doc.xdb.XdbChapter;
import com.valbenia.doc.xdb.XdbContentHandler;
import com.valbenia.doc.xdb.XdbDocMode;
import com.valbenia.doc.xdb.XdbDocumentBuilder;
import com.valbenia.doc.xdb.XdbGenerationReport;
import com.valbenia.doc.xdb.XdbLanguageHandler;
import com.valbenia.doc.xdb.XdbVisitorFOP;
import com.valbenia.doc.xdb.XdbVisitorFOPDocumentation;
import com.valbenia.doc.xdb.XdbVisitorFOPReleaseNote;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.Map;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class DocIndexNode_Chapter extends DocIndexNode
{

  /**
   * Referenced by index throughout the class, so the order of entries must be kept.
   */
  private static final String[] encodedStrings = {
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars(""))
  };
  
  /**
   * Must contain a '.': getIndexHtml keeps everything before the last one, so "a/b.x" becomes
   * "a/b" before the link suffix is added.
   */
  private String pathInDoc;
  private String guide;
  /**
   * Reset to 0 at the start of each FOP generation; getSectionIndexNumber pre-increments it, so
   * the first section gets 1.
   */
  private int sectionIndexNumber;

  public void setPathInDoc(String pathInDoc)
  {
    this.pathInDoc = pathInDoc;
  }

  public DocIndexNode_Chapter(XdbAudience audience, boolean isLocalized, String pathInDoc, Map chapPerName, String guide)
  {
    super(audience, isLocalized);
    this.pathInDoc = pathInDoc;
    if (chapPerName != null)
    {
      // The key is cut out of pathInDoc and the value is guide; a later chapter producing the same
      // key overwrites the earlier entry. A null map skips the registration.
      chapPerName.put(this.pathInDoc.substring(this.pathInDoc.lastIndexOf("") + 1, this.pathInDoc.indexOf(encodedStrings[43])), guide);
    }
    this.guide = guide;
  }

  @Override
  public Node getIndexHtml(Locale locale, File xdbInputRootdir, XdbDocMode xdbMode, boolean isForAdvancedModules, boolean isForCloudModes)
  {
    Li li = new Li();

    A a = new A();
    String filename = pathInDoc.substring(0, pathInDoc.lastIndexOf('.'));
    a.setHref(filename + encodedStrings[32]);
    a.setTarget(encodedStrings[35]);

    // A null result means no document exists for this path and language, which fails the Ant build
    // through BuildException.
    Document chapterDocuments = DocIndexGeneration.lookupXdbFiles(pathInDoc, locale.getLanguage());

    if (chapterDocuments == null)
    {
      throw new BuildException(encodedStrings[30] + pathInDoc + encodedStrings[34] + locale.getLanguage());
    }
    Element rootElt = chapterDocuments.getRootElement();
    // The root's xml:id, in the XML namespace, supplies the span id, so the root element must
    // carry one.
    Attribute id = rootElt.getAttribute(encodedStrings[36], Namespace.XML_NAMESPACE);
    Span spanTitle = new Span();
    spanTitle.setId(encodedStrings[29] + id.getValue());
    // The title is the value of a grandchild of the root, each level in its own namespace, and
    // both levels must exist. getTocEntryText reads the title the same way for the TOC.
    spanTitle.appendText(rootElt.getChild(encodedStrings[27], Namespace.getNamespace(encodedStrings[28])).getChild(encodedStrings[33], Namespace.getNamespace(encodedStrings[31])).getValue());
    a.appendChild(spanTitle);
    li.appendChild(a);
    return li;
  }

  @Override
  public int getDocFoForDocumentation(Locale locale, File xdbInputRootdir, Task task, XdbDocMode xdbMode, FopRoot fopRoot, FopBlock currentTocBlock, int chapterRank, FopBookmark currentTocBookmark, XdbGenerationReport report, Map chapPerName, int chapterIndexNumber, UserMessageRef userMsg)
  {
    // Snapshot taken before any work; it is written back, incremented, at the end only under a
    // condition.
    int sharedIndex = DocIndexNode.sharedIndexNumber;
    this.sectionIndexNumber = 0;
    this.setCurrentIndexNumber(chapterIndexNumber);
    File chapterRSCDir = new File(xdbInputRootdir, encodedStrings[26]);
    // The language-specific location is tried first; if no file exists there, the chapter is read
    // from the resource directory under xdbInputRootdir.
    File xdbFile = new File(xdbInputRootdir + "" + locale.getLanguage(), this.pathInDoc);
    if (!xdbFile.exists())
    {
      xdbFile = new File(chapterRSCDir, pathInDoc);
    }
    XdbLanguageHandler languageHandler;
    languageHandler = XdbLanguageHandler.getLanguageHandler(locale.getLanguage());
    try
    {
      XdbChapter chapter = XdbDocumentBuilder.getNewChapter();
      chapter.setSourceFile(xdbFile);
      // One handler both builds the chapter content and receives parse errors.
      XdbContentHandler xdbContentHandler = new XdbContentHandler(report, chapter, languageHandler);
      XMLConfigurationForSAX configuration = XMLConfigurationForSAX.DEFAULT;
      XMLReader xmlReader = XMLUtils.createSAXParser(configuration);
      xmlReader.setContentHandler(xdbContentHandler);
      xmlReader.setErrorHandler(xdbContentHandler);
      // Three parser features are set by name: the first is enabled and the other two are
      // disabled.
      String feature1 = encodedStrings[17];
      xmlReader.setFeature(feature1, true);
      String feature2 = encodedStrings[24];
      xmlReader.setFeature(feature2, false);
      String feature3 = encodedStrings[21];
      xmlReader.setFeature(feature3, false);
      FileInputStream xdbInputStream = new FileInputStream(xdbFile);
      // The bytes are decoded with the charset named by the table entry, not the platform default.
      InputStreamReader reader = new InputStreamReader(xdbInputStream, encodedStrings[16]);
      InputSource is = new InputSource(reader);
      // The absolute path as system id lets relative references and error locations resolve
      // against the chapter file.
      is.setSystemId(xdbFile.getAbsolutePath());
      xmlReader.parse(is);
      XdbVisitorFOPDocumentation fopVisitor = new XdbVisitorFOPDocumentation(xdbInputRootdir, XdbLanguageHandler.getLanguageHandler(locale.getLanguage()), task, xdbMode, report, chapPerName, userMsg);
      chapter.accept(fopVisitor);
      // Each call appends its page sequence, so chapters appear in fopRoot in the order this
      // method is called.
      fopRoot.appendChild(((XdbVisitorFOP)fopVisitor).getPageSequence());

      // TOC output happens only when a block is given, and currentTocBookmark must then be
      // non-null because it is dereferenced below.
      if (currentTocBlock != null)
      {
        // The same key is used as the link destination, the page citation and the bookmark target,
        // so all three point at the same place.
        String aKey = encodedStrings[12] + guide + encodedStrings[20] + pathInDoc.substring(pathInDoc.lastIndexOf("") + 1, pathInDoc.indexOf(encodedStrings[6]));
        FopBlock block = new FopBlock();
        // The indent grows half a unit per rank; rank 3 gives "1.5", which is placed into the
        // margin below between two table entries.
        String textIndent = Double.toString(chapterRank * 0.5);
        block.setPaddingBefore("");
        FopBasicLink link = new FopBasicLink(true);
        // The link text is the index number, a separator and the chapter title, escaped for FOP.
        link.appendText(FopEscapeText.escapeFop(this.getCurrentIndexNumber() + encodedStrings[8] + getTocEntryText(locale)));
        link.setInternalDestination(aKey);
        block.appendChild(link);
        FopTag dotTag = new FopTag(encodedStrings[25]);
        dotTag.setAttribute(encodedStrings[14], encodedStrings[13]);
        dotTag.setAttribute(encodedStrings[15], encodedStrings[19]);
        block.appendChild(dotTag);
        block.setAttribute(encodedStrings[10], "");
        block.setAttribute(encodedStrings[23], encodedStrings[22]);
        block.setMargin(encodedStrings[7] + textIndent + encodedStrings[18]);
        currentTocBlock.appendChild(block);

        // Appended after dotTag within the same block, so the TOC line reads title, then dotTag,
        // then the cited page number.
        FopBasicLink pageLink = new FopBasicLink(true);
        pageLink.setInternalDestination(aKey);
        FopPageNumberCitation pageNumberCitation = new FopPageNumberCitation(aKey);
        pageLink.appendChild(pageNumberCitation);
        block.appendChild(pageLink);

        FopBookmark bookmark = new FopBookmark();
        bookmark.setInternalDestination(aKey);
        // The first chapter to reach a parent bookmark with no destination gives it this chapter's
        // key and collapses it.
        if (currentTocBookmark.getInternalDestination() == null)
        {
          currentTocBookmark.setInternalDestination(aKey);
          currentTocBookmark.setShowInitially(false);
        }
        FopBookmarkTitle bookmarkTitle = new FopBookmarkTitle();
        // Built like the TOC link text but with a different separator entry.
        bookmarkTitle.appendText(FopEscapeText.escapeFop(this.getCurrentIndexNumber() + encodedStrings[9] + getTocEntryText(locale)));
        bookmark.appendChild(bookmarkTitle);
        bookmark.setShowInitially(false);
        currentTocBookmark.appendChild(bookmark);
      }

    }
    catch (RuntimeException e)
    {
      // Unchecked exceptions pass through unchanged, so only checked ones, such as I/O and SAX
      // errors, are wrapped with the file name.
      throw e;
    }
    catch (Exception e)
    {
      throw new RuntimeException(encodedStrings[11] + xdbFile.toString() + "", e);
    }

    int currentIndexNumber = this.getCurrentIndexNumber();
    // sharedIndexNumber advances only while MdpEntityOnOccurrence.sharedCounter is nonzero;
    // getDocFoForReleaseNote does the mirror image. When both are zero, neither ever changes.
    if (MdpEntityOnOccurrence.sharedCounter != 0)
    {
      sharedIndex++;
      DocIndexNode.sharedIndexNumber = sharedIndex;
    }
    // This is the chapterIndexNumber passed in, unchanged.
    return currentIndexNumber;
  }

  /**
   * Release-note variant: it parses the source the same way, builds no TOC line or bookmark, gives
   * the visitor fopRoot and a null message reference, and appends three page sequences.
   */
  public int getDocFoForReleaseNote(Locale locale, File xdbInputRootdir, Task task, XdbDocMode xdbMode, FopRoot fopRoot, FopBlock currentTocBlock, int chapterRank, FopBookmark currentTocBookmark, XdbGenerationReport report, Map chapPerName, int chapterIndexNumber)
  {
    int sharedIndex = DocIndexNode.sharedIndexNumber;
    this.sectionIndexNumber = 0;
    this.setCurrentIndexNumber(chapterIndexNumber);
    // Uses a different resource subdirectory entry than the documentation path.
    File chapterRSCDir = new File(xdbInputRootdir, encodedStrings[3]);
    File xdbFile = new File(xdbInputRootdir + "" + locale.getLanguage(), this.pathInDoc);
    if (!xdbFile.exists())
    {
      xdbFile = new File(chapterRSCDir, pathInDoc);
    }
    XdbLanguageHandler languageHandler = XdbLanguageHandler.getLanguageHandler(locale.getLanguage());
    try
    {
      XdbChapter chapter = XdbDocumentBuilder.getNewChapter();
      chapter.setSourceFile(xdbFile);
      XdbContentHandler xdbContentHandler = new XdbContentHandler(report, chapter, languageHandler);
      XMLConfigurationForSAX configuration = XMLConfigurationForSAX.DEFAULT;
      XMLReader xmlReader = XMLUtils.createSAXParser(configuration);
      xmlReader.setContentHandler(xdbContentHandler);
      xmlReader.setErrorHandler(xdbContentHandler);
      xmlReader.setFeature(encodedStrings[1], true);
      xmlReader.setFeature(encodedStrings[5], false);
      xmlReader.setFeature(encodedStrings[2], false);
      FileInputStream xdbInputStream = new FileInputStream(xdbFile);
      InputStreamReader reader = new InputStreamReader(xdbInputStream, encodedStrings[0]);
      InputSource is = new InputSource(reader);
      is.setSystemId(xdbFile.getAbsolutePath());
      xmlReader.parse(is);
      XdbVisitorFOPReleaseNote fopVisitor = new XdbVisitorFOPReleaseNote(fopRoot, xdbInputRootdir, XdbLanguageHandler.getLanguageHandler(locale.getLanguage()), task, xdbMode, report, chapPerName, null);
      chapter.accept(fopVisitor);
      // The order is fixed: cover, then TOC, then body.
      fopRoot.appendChild(fopVisitor.getCoverPageSequence());
      fopRoot.appendChild(fopVisitor.getTocPageSequence());
      fopRoot.appendChild(fopVisitor.getPageSequence());
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new RuntimeException(encodedStrings[4] + xdbFile.toString() + "", e);
    }

    int currentIndexNumber = this.getCurrentIndexNumber();
    // sharedCounter advances only when the snapshot of sharedIndexNumber taken at entry was
    // nonzero.
    if (sharedIndex != 0)
    {
      int counter = MdpEntityOnOccurrence.sharedCounter;
      counter++;
      MdpEntityOnOccurrence.sharedCounter = counter;
    }
    return currentIndexNumber;
  }

  private String getTocEntryText(Locale locale)
  {
    // The document is looked up again on every call; TOC generation calls this twice per chapter.
    Document chapterDocuments = DocIndexGeneration.lookupXdbFiles(pathInDoc, locale.getLanguage());
    if (chapterDocuments == null)
    {
      throw new BuildException(encodedStrings[38] + pathInDoc + encodedStrings[41] + locale.getLanguage());
    }
    return chapterDocuments.getRootElement().getChild(encodedStrings[42], Namespace.getNamespace(encodedStrings[40])).getChild(encodedStrings[37], Namespace.getNamespace(encodedStrings[39])).getValue();
  }

  /**
   * Returns the pathInDoc.
   * 
   * @return String
   */
  public String getPathInDoc()
  {
    return pathInDoc;
  }

  /**
   * Each call advances the counter as well as returning it, so successive calls after a reset
   * return 1, 2, 3.
   */
  public int getSectionIndexNumber()
  {
    this.sectionIndexNumber++;
    return sectionIndexNumber;
  }

  /**
   * Converts the string to a <code>char[]</code>, xor masking a single-character string with <code>0x16</code>.
   */
  private static char[] toXorChars(String string)
  {
    char[] chars = string.toCharArray();
    // Only a one-character string is masked here; longer ones rely solely on decodeString.
    if (chars.length < 2)
    {
      chars[0] = (char) (chars[0] ^ '\026');
    }
    return chars;
  }

  /**
   * Decodes and interns the given <code>char[]</code> encoded with {@link #toXorChars(String)}.
   */
  private static String decodeString(char[] chars)
  {
    for (int i = 0, n = chars.length; i < n; ++i)
    {
      // Masks cycle every five positions, and the array is changed in place.
      int mask = switch (i % 5) {
      case 0 -> 'X';
      case 1 -> 'K';
      case 2 -> '&';
      case 3 -> '|';
      default -> '\026';
      };
      chars[i] ^= mask;
    }
    return new String(chars).intern();
  }
}
