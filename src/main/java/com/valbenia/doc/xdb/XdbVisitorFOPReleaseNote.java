/*
 * Turns a parsed release-note document tree into an XSL-FO object tree. Each visit method appends
 * FOP nodes under the inherited current node and then descends into the source object's children.
 * visitChapter builds a cover page sequence, a table-of-contents page sequence and a main page
 * sequence. The first section that yields a heading opens the contents list, and after that
 * visitSection adds a contents line with a page-number citation and a bookmark for each section up
 * to depth 3. Depth-2 sections whose XML ID has a bug-fix prefix raise a shared flag that the
 * list, list item, paragraph and composite-text visitors read to apply their own layout until that
 * section ends. Styling values and message fragments come from a string table indexed by position.
 */
package com.valbenia.doc.xdb;

import com.daldador.base.misc.StringUtils;
import com.daldador.boot._ProductInfo;
import com.valbenia.doc.fop.FopBasicLink;
import com.valbenia.doc.fop.FopBlock;
import com.valbenia.doc.fop.FopBookmark;
import com.valbenia.doc.fop.FopBookmarkTitle;
import com.valbenia.doc.fop.FopBookmarkTree;
import com.valbenia.doc.fop.FopEscapeText;
import com.valbenia.doc.fop.FopExternalGraphic;
import com.valbenia.doc.fop.FopFertileNode;
import com.valbenia.doc.fop.FopFlow;
import com.valbenia.doc.fop.FopInline;
import com.valbenia.doc.fop.FopListItem;
import com.valbenia.doc.fop.FopNode;
import com.valbenia.doc.fop.FopPageNumberCitation;
import com.valbenia.doc.fop.FopPageSequence;
import com.valbenia.doc.fop.FopRoot;
import com.valbenia.doc.fop.FopStaticContent;
import com.valbenia.doc.fop.FopTag;
import com.valbenia.doc.structure.DocCommonBlocksUtils;
import com.valbenia.doc.structure.DocIndexGeneration;
import com.valbenia.doc.structure.DocIndexMessages;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.apache.tools.ant.Task;

/**
 * Relies on the inherited current pointer. A visit method appends its node to current and moves
 * current onto it, and the loops that visit children step current back to the parent afterwards.
 * The order of these assignments therefore decides where later nodes land.
 */
public final class XdbVisitorFOPReleaseNote extends XdbVisitorFOP

{
  /**
   * Depth of the section that produced lastBookmark. A value of 0 means no section bookmark exists
   * yet, so the first section does not climb the bookmark tree.
   */
  private int lastDepth;
  /**
   * Most recently added bookmark; the next section's bookmark is attached relative to it. It
   * starts as the top bookmark built in the constructor.
   */
  private FopBookmark lastBookmark;

  /** Main blocks of the TOC * */
  private FopBlock tocBody = null;
  /**
   * Body block of the contents page sequence, set in visitChapter. tocBody is created inside it by
   * the first section with a heading. tocBody stays null until then, and visitChapter uses that
   * null to tell cover content from main content.
   */
  private FopBlock tocBodyBlock = null;

  /** The cover page * */

  private FopPageSequence fopCoverPageSequence;
  /**
   * Contents page sequence built in visitChapter and returned by getTocPageSequence; it is null
   * before the first chapter is visited.
   */
  private FopPageSequence fopTocPageSequence;

  /** Indicates if the current section is a bug fix section */
  protected boolean isCurrentSectionBugFix = false;

  /**
   * Text constants built once at class initialization by passing each literal through toXorChars
   * and then decodeString. Every attribute name, value and message fragment in this class is read
   * by its index here, so inserting or reordering entries changes the output.
   */
  private static final String[] encodedStrings = {decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars(""))};

    /**
     * Hands the context to the base visitor and attaches to root a bookmark tree with a single top
     * bookmark. Every depth-1 section bookmark created later hangs below that bookmark.
     */
    public XdbVisitorFOPReleaseNote(
        FopRoot root,
        File baseDir,
        XdbLanguageHandler lang,
        Task task,
        XdbDocMode docMode,
        XdbGenerationReport report,
        Map globalChapterList,
        Map sequenceChapterList) {
      super(baseDir, lang, task, docMode, report, globalChapterList, sequenceChapterList);

      // Generate the toc link section
      FopBookmarkTree bookmarkTree = new FopBookmarkTree();
      FopBookmark bookmark = new FopBookmark();
      FopBookmarkTitle bookmarkTitle = new FopBookmarkTitle();

      // The bookmark title is formatted in the US locale whatever the language handler says.
      bookmarkTitle.appendText(
          DocIndexMessages.get_Userguide_Introduction_Toc().formatMessage(Locale.US));
      bookmark.setInternalDestination(encodedStrings[73]);
      bookmark.appendChild(bookmarkTitle);
      bookmarkTree.appendChild(bookmark);

      root.appendChild(bookmarkTree);

      // Initialize lastDepth
      lastDepth = 0;
      // Initialize lastBookmark
      lastBookmark = bookmark;
    }

    /**
     * Builds the cover page, the table of contents page sequence and the main page sequence of a
     * chapter.
     */
    @Override
    public void visitChapter(XdbChapter chapter) {
      // Read once per call. The loops and labelled blocks below branch on it: when it is zero
      // every child is visited, otherwise a loop stops after its first child.
      int xorConstant = XdbObject.strictMode;

      // First do the cover page
      setCurrentChapter(chapter.getSourceFile().toString().replace('\\', '/'));

      // Create the page sequence
      fopCoverPageSequence = new FopPageSequence();
      fopCoverPageSequence.setAttribute(encodedStrings[39], encodedStrings[28]);
      fopCoverPageSequence.setMasterReference(encodedStrings[30]);
      fopCoverPageSequence.appendChild(DocCommonBlocksUtils.getCopyrightFooter());

      // Create a basic flow
      FopFlow fopFlow = new FopFlow();
      fopFlow.setFlowName(encodedStrings[12]);

      fopCoverPageSequence.appendChild(fopFlow);

      // Add the block-container
      FopBlock blockContainer = new FopBlock();
      fopFlow.appendChild(blockContainer);

      // Add the logo block
      FopBlock logoBlock = new FopBlock();
      logoBlock.setAttribute(encodedStrings[32], encodedStrings[17]);
      logoBlock.setTextAlign(encodedStrings[21]);
      // The logo image is a file resolved against the base directory.
      FopExternalGraphic graphic =
          new FopExternalGraphic(
              "", new File(getBaseDir(), encodedStrings[52]));
      graphic.setContentHeight(encodedStrings[18]);
      graphic.setHeight(encodedStrings[50]);
      logoBlock.appendChild(graphic);
      blockContainer.appendChild(logoBlock);

      // Add the main title
      FopBlock rnTitle = new FopBlock();
      rnTitle.setAttribute(encodedStrings[48], "");
      rnTitle.setMargin(encodedStrings[38]);
      rnTitle.setTextAlign(encodedStrings[16]);
      rnTitle.setFontFamily(encodedStrings[49]);
      rnTitle.setBold();
      rnTitle.setFontSize(encodedStrings[42]);

      // Insert the localized title
      rnTitle.appendText(
          DocIndexMessages.get_Releasenote_Title()
              .formatMessage(new Locale(getLanguageHandler().getLanguageWithDefaultCountry())));
      blockContainer.appendChild(rnTitle);

      // Add version
      FopBlock versionBlock = new FopBlock();
      versionBlock.setFontFamily(encodedStrings[23]);
      versionBlock.setFontSize(encodedStrings[13]);
      versionBlock.setMargin(encodedStrings[19]);
      versionBlock.setTextAlign(encodedStrings[25]);

      // For a release that is not GA, the localized version label is appended first. When
      // xorConstant is zero the labelled block is then left, so the version text below is not
      // appended. For a GA release only the prefix and the release label are appended.
      versionText:
      {
        if (_ProductInfo.getReleaseState().isNotGA()) {
          // Insert the localized "Version:" string
          versionBlock.appendText(
              DocIndexMessages.get_Releasenote_Version()
                  .formatMessage(new Locale(getLanguageHandler().getLanguageWithDefaultCountry())));
          if (xorConstant == 0) {
            break versionText;
          }
          MdpEntityOnOccurrence.counter++;
        }

        // Insert the version
        versionBlock.appendText(
            encodedStrings[44]
                + _ProductInfo.getProductPublicReleaseWithSubIncrementLabel());
      }

      blockContainer.appendChild(versionBlock);

      // The pre-release notice and the upgrade link below are added only when the release is not
      // GA.
      if (_ProductInfo.getReleaseState().isNotGA()) {
        // If pre GA, display a notice
        String productRelease = _ProductInfo.getProductPublicRelease();
        String chapterName = chapter.getSourceFile().getName();

        // The source file name must contain a dot, because its base name is the part before the
        // last dot. For example, a file named "6.1.txt" compares "6.1" with the public release,
        // ignoring case.
        if (productRelease.equalsIgnoreCase(chapterName.substring(0, chapterName.lastIndexOf('.')))) {
          // Add the disclaimer

          FopBlock notice = new FopBlock();
          notice.setFieldset(_ProductInfo.getReleaseState().getTitleText());
          notice.setAttribute(encodedStrings[22], encodedStrings[35]);
          notice.setMarginBottom(encodedStrings[26]);

          // The first notice paragraph joins the release state's description and a fixed sentence
          // with a space. It is the only paragraph built with the flag true.
          notice.appendChild(
              buildNoticeParagraph(
                  _ProductInfo.getReleaseState().getDescription()
                      + " "
                      + encodedStrings[41],
                  true));
          notice.appendChild(buildNoticeParagraph(encodedStrings[29], false));
          notice.appendChild(buildNoticeParagraph(encodedStrings[20], false));
          notice.appendChild(buildNoticeParagraph(encodedStrings[34], false));
          notice.appendChild(buildNoticeParagraph(encodedStrings[37], false));

          blockContainer.appendChild(notice);

          // Add the notice (if any)
          String msNotice = "";
          if (!msNotice.equals("")) {
            FopBlock noticeBlock = new FopBlock();
            noticeBlock.setFieldset(getLanguageHandler().getNoticeTitle());
            noticeBlock.appendChild(buildNoticeParagraph(msNotice, false));
            blockContainer.appendChild(noticeBlock);
          }
        }

        // Add the version upgrade section block (if any)
        if (hasVersionUpgradeSection(chapter)) {
          // Added only when the chapter's source file contains the upgrade marker: leading text,
          // an internal link to a fixed destination, then trailing text.
          FopBlock versionUpgradeSection = new FopBlock();
          versionUpgradeSection.appendText(encodedStrings[40]);
          FopBasicLink link = new FopBasicLink();
          link.setInternalDestination(encodedStrings[33]);
          link.appendText(encodedStrings[14]);
          versionUpgradeSection.appendChild(link);
          versionUpgradeSection.appendText(encodedStrings[51]);
          blockContainer.appendChild(versionUpgradeSection);
        }
      }

      // Add the toc page sequence
      fopTocPageSequence = new FopPageSequence();
      // initFopPageSequence returns the body block of each sequence. The contents lines later go
      // into tocBodyBlock, and section content goes into bodyBlock.
      tocBodyBlock = initFopPageSequence(fopTocPageSequence, chapter);

      /* Now do the main page sequence */
      fopPageSequence = new FopPageSequence();
      bodyBlock = initFopPageSequence(fopPageSequence, chapter);

      // Set the current node
      current = blockContainer;
      // Process other sections
      final Iterator current_Iterator = chapter.getSect1().getChildren().iterator();
      // current starts at the cover's block container, so top-level content before the first
      // heading section lands on the cover page.
      while (current_Iterator.hasNext()) {
        ((XdbObject) current_Iterator.next()).accept(this);
        // While no section has opened the contents (tocBody is null), current returns to the cover
        // container; once tocBody exists, it returns to the main body block. visitSection itself
        // switches to bodyBlock when it creates tocBody.
        current = tocBody == null && xorConstant == 0 ? blockContainer : bodyBlock;
        if (xorConstant != 0) break;
      }

      // Finish the TOC page sequence with the index
      FopBlock tocIndexBlock = new FopBlock();

      // Closing block of the contents, appended after all sections have been visited so that it
      // comes last. tocBody must already have been created by a section with a heading.
      tocIndexBlock.setAttribute(encodedStrings[43], encodedStrings[15]);
      tocIndexBlock.setAttribute(encodedStrings[24], encodedStrings[31]);
      tocIndexBlock.setAttribute(encodedStrings[36], encodedStrings[46]);
      tocIndexBlock.setAttribute(encodedStrings[45], encodedStrings[27]);
      tocIndexBlock.setAttribute(encodedStrings[47], "");

      tocBody.appendChild(tocIndexBlock);
    }

    /**
     * Transforms a Section into a heading, adds it to the TOC and to the bookmarks, then visits its
     * children.
     */
    @Override
    public void visitSection(XdbSection xdbSection) {
      int xorConstant = XdbObject.strictMode;
      // No-print sections are skipped only at depths 1 to 5; at depth 0 or deeper than 5 they are
      // still rendered.
      if (xdbSection.isNoPrint()
          && xdbSection.getDepth() > 0
          && xdbSection.getDepth() <= 5)
      return;

      // Skip sections excluded by the doc mode
      if (getDocMode().shouldExcludeObject(xdbSection)) {
        return;
      }

      // A null heading node means the section gets no heading, no contents line and no bookmark,
      // but its children are still visited below.
      FopFertileNode xdHeadingNodeForSection = getHeadingNodeForSection(xdbSection);

      boolean isBugFixSection = false;
      // A bug-fix section is recognized by an XML ID prefix at depth 2 only. Deeper sections
      // inside it get the layout through the shared flag, not through this test.
      if (xdbSection.getXmlID() != null
          && xdbSection.getXmlID().startsWith(encodedStrings[94])
          && xdbSection.getDepth() == 2) {
        isBugFixSection = true;
      }

      String xmlId = null;

      if (xdHeadingNodeForSection != null) {
        // Sections without an XML ID get a generated one: a prefix, the depth and the title with
        // spaces turned into underscores, then escaped. For example, depth 2 and "New features"
        // give prefix + "2New_features". The contents link, page citation, bookmark and heading id
        // all use this value.
        xmlId =
            xdbSection.getXmlID() != null
                ? xdbSection.getXmlID()
                : FopEscapeText.escapeFop(
                    encodedStrings[91]
                        + xdbSection.getDepth()
                        + ""
                        + xdbSection.getTitle().replace(' ', '_'));

        // The first section with a heading closes the cover. The included-software block goes to
        // the cover container, and the contents block and its title are created before this
        // section's own entry is added.
        if (tocBody == null) {
          // Intercept the normal flow if this is the first section.
          // Insert the included software block.
          ((FopFertileNode) current).appendChild(DocCommonBlocksUtils.getIncludedSoftwareBlock());

          // Created only once; later sections append their lines to it, and its presence switches
          // visitChapter's loop over to the main body.
          tocBody = new FopBlock();
          tocBody.setAttribute(encodedStrings[83], "");
          tocBodyBlock.appendChild(tocBody);

          FopBlock titleBlock = new FopBlock();
          titleBlock.setFontFamily(encodedStrings[106]);
          titleBlock.setBold();
          titleBlock.setTextAlign(encodedStrings[84]);
          titleBlock.setFontSize(encodedStrings[105]);
          titleBlock.appendText(
              DocIndexMessages.get_Userguide_Introduction_Toc().formatMessage(Locale.US));
          titleBlock.setAttribute(encodedStrings[80], encodedStrings[74]);
          titleBlock.setAttribute(encodedStrings[110], encodedStrings[111]);
          titleBlock.setAttribute(encodedStrings[89],
              encodedStrings[88]);
          titleBlock.setAttribute(encodedStrings[96], encodedStrings[86]);
          titleBlock.setAttribute(encodedStrings[87],
              encodedStrings[103]);
          titleBlock.setAttribute(encodedStrings[108], encodedStrings[90]);
          titleBlock.setAttribute(encodedStrings[104], "");
          // The contents title carries a fixed id.
          titleBlock.setId(encodedStrings[93]);

          tocBody.appendChild(titleBlock);

          // Restore the current pointer.
          current = bodyBlock;
        }

        // Accepts to create TOC only up to level 3 included.
        if (xdbSection.getDepth() <= 3) {
          // Moves lastBookmark so the new bookmark gets the right parent. At equal depth it moves
          // to the parent, which makes the new one a sibling. When the depth drops by one, for
          // example 2 then 1, it climbs two levels: from the depth-2 bookmark to its depth-1
          // parent, then to that bookmark's parent. A deeper section appends below lastBookmark as
          // a child.
          if (lastDepth > 0) {
            if (xdbSection.getDepth() == lastDepth) {
              lastBookmark = (FopBookmark) lastBookmark.getParent();
            }
            if (xdbSection.getDepth() < lastDepth) {
              lastBookmark = (FopBookmark) lastBookmark.getParent().getParent();
            }
          }

          // Add the links in the TOC Body.
          FopBlock ftinFopBlock = new FopBlock();
          //		 The spacing depends on the section depth
          String margin = Double.toString(xdbSection.getDepth() * 0.5);
          // Indentation grows with depth: depth 1 gives "0.5", depth 2 gives "1.0" and depth 3
          // gives "1.5", each followed by a fixed unit suffix.
          ftinFopBlock.setAttribute(encodedStrings[98], margin + encodedStrings[102]);
          ftinFopBlock.setAttribute(encodedStrings[79], encodedStrings[76]);
          ftinFopBlock.setPaddingBefore("");

          //		 Construct an FopBasicLink
          FopBasicLink ftptinBasicLink1 = new FopBasicLink(true);
          // The title is escaped before being inserted as FO text.
          ftptinBasicLink1.appendText(FopEscapeText.escapeFop(xdbSection.getTitle()));
          ftptinBasicLink1.setInternalDestination(xmlId);
          ftinFopBlock.appendChild(ftptinBasicLink1);

          //		 Construct an FopTag
          FopTag ftinFopTag = new FopTag(encodedStrings[77]);
          ftinFopTag.setAttribute(encodedStrings[109], encodedStrings[107]);
          ftinFopTag.setAttribute(encodedStrings[82], encodedStrings[100]);
          ftinFopBlock.appendChild(ftinFopTag);

          ftinFopBlock.setAttribute(encodedStrings[101], "");
          ftinFopBlock.setAttribute(encodedStrings[97], encodedStrings[81]);

          // In the zero case, depth-2 lines get their own margin and font size. Otherwise, and at
          // depths 1 and 3, the margin is set empty and the alternative size is used.
          if (xdbSection.getDepth() == 2) {
            ftinFopBlock.setMargin(encodedStrings[78]);
            ftinFopBlock.setFontSize(encodedStrings[95]);
            if (xorConstant != 0) {
              ftinFopBlock.setMargin("");
              ftinFopBlock.setFontSize(encodedStrings[85]);
            }
          } else {
            ftinFopBlock.setMargin("");
            ftinFopBlock.setFontSize(encodedStrings[85]);
          }

          tocBody.appendChild(ftinFopBlock);

          //		 Construct an FopBasicLink
          FopBasicLink ftinBasicLink2 = new FopBasicLink(true);

          // A second link wraps the page-number citation, so the number points to the same xmlId
          // destination as the title link.
          ftinBasicLink2.setInternalDestination(xmlId);

          // TOC number (page)
          final FopPageNumberCitation ftPNC = new FopPageNumberCitation(xmlId);
          ftinBasicLink2.appendChild(ftPNC);

          ftinFopBlock.appendChild(ftinBasicLink2);

          // Create a bookmark
          FopBookmark bookmarkTree = new FopBookmark();

          bookmarkTree.setInternalDestination(xmlId);

          FopBookmarkTitle bookmarkTree_title = new FopBookmarkTitle();
          bookmarkTree_title.appendText(FopEscapeText.escapeFop(xdbSection.getTitle()));

          bookmarkTree.appendChild(bookmarkTree_title);
          bookmarkTree.setShowInitially(true);

          // Append the new bookmark element
          lastBookmark.appendChild(bookmarkTree);

          // Replace the lastBookmark by the last one
          lastBookmark = bookmarkTree;

          // Set the lastDepth
          lastDepth = xdbSection.getDepth();
        }
      }

      // The heading takes xmlId as its id, so the contents links, citations and bookmark resolve
      // to it.
      if (xdHeadingNodeForSection != null) {
        // Check whether the section has an xml ID.
        if (xmlId != null) xdHeadingNodeForSection.setId(xmlId);

        xdHeadingNodeForSection.setAttribute(encodedStrings[92], "");

        // Handle bug fix section
        if (isBugFixSection) {
          // The flag is set only here and cleared at the end of this method; the list, item,
          // paragraph and composite-text visitors read it while the children are visited.
          isCurrentSectionBugFix = true;
          xdHeadingNodeForSection.setAttribute(encodedStrings[99], encodedStrings[75]);
        }

        // Title
        xdHeadingNodeForSection.appendText(FopEscapeText.escapeFop(xdbSection.getTitle()));
        ((FopFertileNode) current).appendChild(xdHeadingNodeForSection);
      }
      // Children are visited whether or not a heading was produced. current goes back to bodyBlock
      // after each one, so nodes a child left open do not capture its siblings.
      final Iterator current_Iterator = xdbSection.getChildren().iterator();
      while (current_Iterator.hasNext()) {
        ((XdbObject) current_Iterator.next()).accept(this);
        current = bodyBlock;
        if (xorConstant != 0) break;
      }

      // Cleared only by the section that set it, so nested sections do not end the bug-fix layout
      // early.
      if (isBugFixSection) {
        isCurrentSectionBugFix = false;
      }
    }

    /**
     * Transforms a Link into FOP link or inline nodes, reporting an error when the referenced
     * section cannot be found.
     */
    @Override
    public void visitLink(XdbLink xdLink) {
      int xorConstant = XdbObject.strictMode;
      if (getDocMode().shouldExcludeObject(xdLink)) {
        return;
      }

      if (xdLink.isNoPrint()) {
        return;
      }

      String url = xdLink.getHref();

      // See if this is a Java API link
      if (url.indexOf(encodedStrings[10]) != -1) {
        // Any URL containing the Java API marker is rendered by the base visitor; in the zero case
        // nothing else is done.
        super.visitJavaApiLink(xdLink);
        if (xorConstant == 0) return;
      }

      // Node for internal links. The child loop below also compares current against it to decide
      // whether to step back.
      FopBasicLink fopBasicLink3 = new FopBasicLink();

      linkTarget:
      {
        // Internal link: everything after the first character of the URL becomes the destination
        // id, and later children are placed inside this link node.
        if (url.indexOf("") == 0) {
          String sectionID = url.substring(1);

          if (sectionID != null) {
            fopBasicLink3.setInternalDestination(sectionID);
          }

          // Append this element to the current node
          ((FopFertileNode) current).appendChild(fopBasicLink3);

          // Set the new current node
          current = fopBasicLink3;
          if (xorConstant == 0) break linkTarget;
        }
        // Fallback rendering: an italic inline that takes the link content in place of a clickable
        // link.
        FopInline i = new FopInline();
        ((FopFertileNode) current).appendChild(i);
        i.setItalic();
        i.setAttribute(encodedStrings[7], encodedStrings[5]);

        // Current is in the <link> block
        current = i;

        // Without children there is no text to show, so the title of the referenced section is
        // looked up. The task must be a DocIndexGeneration for this cast to succeed.
        if (xdLink.getChildren().isEmpty()) {
          // See if something could be found in the target
          XdbObject targetSource =
              ((DocIndexGeneration) getTask()).getSection(url, getLanguageHandler().getLanguage(), xdLink);

          if (targetSource instanceof XdbSection) {
            i.appendText(FopEscapeText.escapeFop(((XdbSection) targetSource).getTitle()));
            if (xorConstant == 0) break linkTarget;
          }

          // If we reach here, then this is when could not find it
          if (targetSource == null) {
            // A missing target is reported with the link's source line and document name. This
            // message differs from the one used when the target is not a section.
            getReport()
                .appendError(
                    new XdbErrorMessage(
                        encodedStrings[9] + url + "",
                        xdLink.getLineNumber(),
                        xdLink.getDocument().getNormalizedName()));
            if (xorConstant == 0) break linkTarget;
          }

          // The target was found but is not a section
          getReport()
              .appendError(
                  new XdbErrorMessage(
                      encodedStrings[6] + url + "",
                      xdLink.getLineNumber(),
                      xdLink.getDocument().getNormalizedName()));
        }
      }

      // ..and visit each child of the link
      if (!xdLink.getChildren().isEmpty()) {
        // After each child, current steps back to its parent unless it is still the link node, so
        // nodes a child opened do not absorb the next child.
        final Iterator current_Iterator = xdLink.getChildren().iterator();
        while (current_Iterator.hasNext()) {
          ((XdbObject) current_Iterator.next()).accept(this);
          if (current == fopBasicLink3) continue;
          current = current.getParent();
          if (xorConstant != 0) break;
        }

        if (xorConstant == 0) return;
      }

      // A link without children falls back to the target section's title as its text, with the
      // same two error cases as above.
      XdbObject targetSource =
          ((DocIndexGeneration) getTask()).getSection(url, getLanguageHandler().getLanguage(), xdLink);

      if (targetSource instanceof XdbSection) {
        fopBasicLink3.appendText(FopEscapeText.escapeFop(((XdbSection) targetSource).getTitle()));
        if (xorConstant == 0) return;
      }

      // If we reach here, then this is when could not find it
      if (targetSource == null) {
        getReport()
            .appendError(
                new XdbErrorMessage(
                    encodedStrings[8] + url + "",
                    xdLink.getLineNumber(),
                    xdLink.getDocument().getNormalizedName()));
        if (xorConstant == 0) return;
      }

      // The target was found but is not a section
      getReport()
          .appendError(
              new XdbErrorMessage(
                  encodedStrings[11] + url + "",
                  xdLink.getLineNumber(),
                  xdLink.getDocument().getNormalizedName()));
    }

    @Override
    public void visitList(XdbList fxPl) {
      // The base visitor builds the list first. In bug-fix sections one attribute is then removed
      // from the node current points to, and another is set.
      super.visitList(fxPl);

      // Adjust the list layout in bug fix sections.
      if (isCurrentSectionBugFix) {
        current.removeAttribute(encodedStrings[0]);
        current.setAttribute(encodedStrings[2], encodedStrings[1]);
      }
    }

    @Override
    public void visitListItem(XdbListItem fxPli) {
      int xorConstant = XdbObject.strictMode;
      // Use a dedicated layout in bug fix sections.
      if (isCurrentSectionBugFix) {
        // Extract the label
        String itemLabel = getLabelFromFirstPara(fxPli);
        // Bug-fix items take their label from the first paragraph's leading text, so that text
        // appears as the label rather than in the body.
        FopListItem fopListItem =
            new FopListItem(itemLabel, true);
        fopListItem.setAttribute(encodedStrings[67], encodedStrings[65]);
        fopListItem.setAttribute(encodedStrings[68], "");
        fopListItem
            .getListItemLabel()
            .setAttribute(encodedStrings[66], encodedStrings[71]);
        fopListItem.getListItemLabel().setAttribute(encodedStrings[72],
            "");
        fopListItem
            .getListItemLabel()
            .setAttribute(encodedStrings[64], encodedStrings[70]);

        fopListItem
            .getListItemBody()
            .setAttribute(encodedStrings[69], encodedStrings[63]);

        setAnchorNode(fxPli, fopListItem);
        ((FopFertileNode) current).appendChild(fopListItem);
        // Children go into the item body; the loop steps back whenever a child leaves current on a
        // node of its own.
        current = fopListItem.getListItemBody();

        // Continue to navigate
        final Iterator current_Iterator = fxPli.getChildren().iterator();
        while (current_Iterator.hasNext()) {
          ((XdbObject) current_Iterator.next()).accept(this);
          if (current == fopListItem.getListItemBody()) continue;
          current = current.getParent();
          if (xorConstant != 0) break;
        }

        // Leaves current one level above the item body once all children are done.
        current = current.getParent();
        if (xorConstant == 0) return;
      }

      super.visitListItem(fxPli);
    }

    /**
     * Returns the label of the list item, taken from the first text of its first paragraph. That
     * text is removed from the paragraph.
     *
     * @param fxPli the list item, whose first child is expected to be a paragraph
     * @return the content of the first atomic text of the paragraph
     */
    private String getLabelFromFirstPara(XdbListItem fxPli) {
      // Requires the first child to be a paragraph whose first child is a composite text whose
      // first child is atomic text. Otherwise the casts or index lookups throw.
      XdbPara p = (XdbPara) fxPli.getChildren().get(0);
      XdbCompositeText c = (XdbCompositeText) p.getChildren().get(0);
      XdbAtomicText a = (XdbAtomicText) c.getChildren().get(0);
      // Remove the processed object
      p.getChildren().remove(0);
      // The whole first composite text is removed from the paragraph, including any children it
      // has besides the returned atomic text.
      return a.getContent();
    }

    @Override
    public void visitPara(XdbPara xdbPara) {
      int xorConstant = XdbObject.strictMode;
      // Use a dedicated layout in bug fix sections.
      if (isCurrentSectionBugFix) {
        // Bug-fix paragraphs become a block with fixed alignment, and the XML ID, if any, becomes
        // the block's id.
        FopBlock fopBlock1 = new FopBlock();
        fopBlock1.setTextAlign(encodedStrings[59]);

        setAnchorNode(xdbPara, fopBlock1);

        // Heading paragraphs are recognized by their xml ID
        boolean isHead = false;
        // A heading paragraph has a non-empty XML ID starting with a fixed prefix; it is rendered
        // bold with its own font size.
        if (StringUtils.isNotEmpty(xdbPara.getXmlID())
            && xdbPara.getXmlID().startsWith(encodedStrings[62])) isHead = true;

        if (isHead) {
          fopBlock1.setAttribute(encodedStrings[60], "");
          fopBlock1.setFontSize(encodedStrings[61]);
          fopBlock1.setBold();

          if (xorConstant != 0) {
            fopBlock1.setAttribute(encodedStrings[57],
                encodedStrings[56]);
            fopBlock1.setFontSize(encodedStrings[58]);
            setSmallContext();
          }
        } else {
          fopBlock1
              .setAttribute(encodedStrings[57], encodedStrings[56]);
          fopBlock1.setFontSize(encodedStrings[58]);
          // Entering the small context makes composite texts inside this paragraph choose the
          // smaller font size.
          setSmallContext();
        }

        ((FopFertileNode) current).appendChild(fopBlock1);
        current = fopBlock1;

        // Continue to navigate
        final Iterator current_Iterator = xdbPara.getChildren().iterator();
        while (current_Iterator.hasNext()) {
          ((XdbObject) current_Iterator.next()).accept(this);
          if (current == fopBlock1) continue;
          current = current.getParent();
          if (xorConstant != 0) break;
        }

        // Only paragraphs that entered the small context restore the normal one here. In the zero
        // case a heading paragraph never enters it.
        if (!isHead) {
          setNormalContext();
        }

        if (xorConstant == 0) return;
      }

      super.visitPara(xdbPara);
    }

    @Override
    public void visitCompositeText(XdbCompositeText xdc) {
      int xorConstant = XdbObject.strictMode;
      // Only composite texts whose style flag is 'Y' get the dedicated font family, and only in
      // bug-fix sections. All others go to the base visitor.
      if (isCurrentSectionBugFix && xdc.getStyle().getFlag() == 'Y') {
        FopInline i = new FopInline();
        i.setFontFamily(encodedStrings[54]);
        // Font size follows the paragraph context: outside the small context one size is used,
        // inside it another.
        if (!isInSmallContext()) {
          i.setFontSize(encodedStrings[55]);
          if (xorConstant != 0) i.setFontSize(encodedStrings[53]);
        } else {
          i.setFontSize(encodedStrings[53]);
        }
        ((FopFertileNode) current).appendChild(i);
        current = i;
        final Iterator current_Iterator = xdc.getChildren().iterator();
        while (current_Iterator.hasNext()) {
          ((XdbObject) current_Iterator.next()).accept(this);
          if (current == i) continue;
          current = current.getParent();
          if (xorConstant != 0) break;
        }

        if (xorConstant == 0) return;
      }

      super.visitCompositeText(xdc);
    }

    /**
     * Checks if the source file of the chapter contains the version upgrade marker.
     *
     * @param chapter the chapter to check
     * @return true if a line of the source file contains the marker
     */
    private boolean hasVersionUpgradeSection(XdbChapter chapter) {
      // Scans the chapter's source file line by line with the platform default charset and returns
      // true at the first line containing the marker.
      File chPtFile = chapter.getSourceFile();
      try {
        FileInputStream fstream = new FileInputStream(chPtFile);
        DataInputStream is = new DataInputStream(fstream);
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        String strLine;
        while ((strLine = reader.readLine()) != null) {
          if (strLine.indexOf(encodedStrings[4]) != -1) return true;
        }
        is.close();
        return false;
      } catch (Exception e) {
        getReport()
            .appendError(
                new XdbErrorMessage(
                    encodedStrings[3] + chPtFile.getAbsolutePath().toString(),
                    0,
                    chPtFile.getAbsolutePath()));
      }
      return false;
    }

    /**
     * Cover page sequence built by the most recent visitChapter, or null if no chapter has been
     * visited.
     */
    public FopPageSequence getCoverPageSequence() {
      return fopCoverPageSequence;
    }

    /**
     * Contents page sequence built by the most recent visitChapter, or null if no chapter has been
     * visited.
     */
    public FopPageSequence getTocPageSequence() {
      return fopTocPageSequence;
    }

    /**
     * Builds the footer of the release notes.
     */
    @Override
    protected FopStaticContent buildFopFooter() {
      // The footer uses the release-note footer message in the handler's language with its default
      // country.
      return DocCommonBlocksUtils.getCommonFooterBlock(
          DocIndexMessages.get_Ebx_Releasenote_Footer(),
          new Locale(getLanguageHandler().getLanguageWithDefaultCountry()));
    }

    /**
     * Sets the id of the node to the XML ID of the object, if it has one.
     *
     * @param xdo the source object
     * @param fxdn the node receiving the id
     */
    @Override
    protected void setAnchorNode(XdbObject xdo, FopNode fxdn) {
      // Objects without an XML ID leave the node's id untouched.
      if (xdo.getXmlID() != null) fxdn.setId(xdo.getXmlID());
    }

    /**
     * XORs the first char with a fixed constant only when the array has fewer than two chars;
     * longer strings come back unchanged.
     */
    private static char[] toXorChars(String s) {
      char[] chars = s.toCharArray();
      if (chars.length < 2) {
        chars[0] ^= 0x18;
      }
      return chars;
    }

    /**
     * XORs each char with a key chosen by its position modulo 5, so positions 0 and 5 share a key,
     * as do 2 and 7.
     */
    private static String decodeString(char[] chars) {
      int length = chars.length;
      for (int i = 0; i < length; i++) {
        int key;
        switch (i % 5) {
          case 0:
            key = 64;
            break;
          case 1:
            key = 105;
            break;
          case 2:
            key = 77;
            break;
          case 3:
            key = 5;
            break;
          default:
            key = 24;
            break;
        }
        chars[i] = (char) (chars[i] ^ key);
      }
      // The decoded string is interned, so equal constants share one instance.
      return new String(chars).intern();
    }
  }
