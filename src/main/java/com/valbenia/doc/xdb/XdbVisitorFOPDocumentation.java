/*
 * Turns a parsed documentation chapter into an XSL-FO node tree for PDF output, as a visitor over
 * chapters, sections, links and paragraphs. visitChapter runs first for each chapter: it opens a
 * page sequence, writes the chapter's path of ancestor titles into the header, prepares a
 * per-chapter section table of contents and then visits the chapter's top section. visitSection
 * emits a chapter banner for depth 1, and numbered headings with table-of-contents entries for
 * depth 2. visitLink turns each link into an internal, external or unresolved reference. The
 * fields sourceFile, chapterIndexNumber and chapterSectionToc carry state from visitChapter to the
 * later visits, and the inherited cursor current marks where new nodes are appended.
 */
package com.valbenia.doc.xdb;

import com.daldador.base.text.UserMessageRef;
import com.valbenia.doc.fop.FopBasicLink;
import com.valbenia.doc.fop.FopBlock;
import com.valbenia.doc.fop.FopEscapeText;
import com.valbenia.doc.fop.FopFertileNode;
import com.valbenia.doc.fop.FopInline;
import com.valbenia.doc.fop.FopListBlock;
import com.valbenia.doc.fop.FopListItem;
import com.valbenia.doc.fop.FopNode;
import com.valbenia.doc.fop.FopPageNumberCitation;
import com.valbenia.doc.fop.FopPageSequence;
import com.valbenia.doc.fop.FopStaticContent;
import com.valbenia.doc.fop.FopText;
import com.valbenia.doc.structure.DocCommonBlocksUtils;
import com.valbenia.doc.structure.DocIndexGeneration;
import com.valbenia.doc.structure.DocIndexMessages;
import com.valbenia.doc.structure.DocIndexNode;
import com.valbenia.doc.structure.DocIndexNode_Chapter;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.tools.ant.Task;

/**
 * Overrides chapter, section, link and paragraph handling and the footer of XdbVisitorFOP;
 * headings, anchors and page setup come from the parent.
 */
public final class XdbVisitorFOPDocumentation extends XdbVisitorFOP {
  /**
   * Key of the current chapter in the chapter map, derived in visitChapter; visitSection reads it
   * again to look up the section counter.
   */
  private String sourceFile;
  /**
   * Number of the current chapter taken from its index node; printed in the chapter banner and as
   * the leading part of depth-2 section numbers and their fallback ids.
   */
  private int chapterIndexNumber;
  /**
   * Links to the chapter's depth-2 sections; visitChapter creates a fresh list only when a chapter
   * map is present, and the first depth-2 section attaches it to the body.
   */
  private FopListBlock chapterSectionToc;
  /**
   * Kept for buildFopFooter, which turns it into the footer text in the current language.
   */
  private UserMessageRef footerUserMessage;

  public XdbVisitorFOPDocumentation(
      File documentationDir,
      XdbLanguageHandler xdbLanguageHandler,
      Task task,
      XdbDocMode docMode,
      XdbGenerationReport report,
      Map chapterMap,
      UserMessageRef footerUserMessage) {
    // Passes null as the parent's last argument and keeps the footer message in a field of its
    // own.
    super(documentationDir, xdbLanguageHandler, task, docMode, report, chapterMap, null);
    this.footerUserMessage = footerUserMessage;
  }

  /**
   * Gives the chapter banner an id made of a prefix, the guide of the current chapter, a separator
   * and the chapter name; the task must be a DocIndexGeneration. visitSection sets a depth-1
   * section's XML id just before calling this.
   */
  private void setAnchorChapter(XdbSection section, FopNode anchor) {
    if (section.getXmlID() != null) {
      String chapterFileName = this.getCurrentChapterName();
      anchor.setId(
          encodedStrings[53]
              + ((DocIndexGeneration) this.getTask()).getGuide(this.getCurrentChapterName())
              + encodedStrings[52]
              + chapterFileName);
    }
  }

  @Override
  public void visitChapter(XdbChapter chapter) {
    // Read once so every branch in this call sees the same value; when non-zero, the ancestor walk
    // below stops after one level.
    int strictMode = XdbObject.strictMode;
    // Backslashes become slashes so the same path handling works for Windows and Unix sources.
    this.setCurrentChapter(chapter.getSourceFile().toString().replace('\\', '/'));
    this.fopPageSequence = new FopPageSequence();
    // The body block built by the parent becomes both bodyBlock and the insertion cursor, so the
    // heading and section list land in the body.
    this.bodyBlock = this.initFopPageSequence(this.fopPageSequence, chapter);
    this.current = this.bodyBlock;
    if (this.getChapterMap() != null) {
      // The map key runs from the parent directory name to the first occurrence of a fixed marker:
      // for a/b/guide/intro followed by the marker, path is a/b/guide and the key is guide/intro.
      this.sourceFile = chapter.getSourceFile().toString().replace('\\', '/');
      String path = this.sourceFile.substring(0, sourceFile.lastIndexOf('/'));
      this.sourceFile =
          this.sourceFile.substring(path.lastIndexOf('/') + 1, sourceFile.indexOf(encodedStrings[55]));
      // The chapter map must hold an entry for this key, or the next line fails.
      DocIndexNode currentItem = (DocIndexNode) this.getChapterMap().get(this.sourceFile);
      this.chapterIndexNumber = currentItem.getCurrentIndexNumber();
      String str = FopEscapeText.escapeFop(chapter.getSect1().getTitle());

      // iterating up through parent nodes to build a path string for the current chapter
      while (currentItem.getParent() != null) {
        // Ancestor titles are formatted in the handler's language with its default country.
        String parentTitle =
            currentItem
                .getParent()
                .getMessageRef()
                .formatMessage(new Locale(this.getLanguageHandler().getLanguageWithDefaultCountry()));
        // Each step prepends, so a chapter under Guide under Part reads Part, separator, Guide,
        // separator, chapter title.
        str = parentTitle + encodedStrings[59] + str;
        currentItem = currentItem.getParent();
        if (strictMode != 0) {
          break;
        }
      }

      // The header of every page of this sequence shows the ancestor path.
      FopText chapterTitle = new FopText(encodedStrings[54] + str);
      this.headerBlock.appendChild(chapterTitle);
      FopBlock chapterBlock = (FopBlock) this.getHeading(encodedStrings[60]);
      // Fetched again because the walk above moved currentItem to an ancestor.
      currentItem = (DocIndexNode) this.getChapterMap().get(this.sourceFile);
      // Only a node at least three levels deep that is the first element of its parent gets this
      // id: with grandparent key K1 and parent title Getting Started, the id is K1GettingStarted.
      if (currentItem.getParent() != null
          && currentItem.getParent().getParent() != null
          && currentItem.getParent().getParent().getParent() != null
          && currentItem.equals(currentItem.getParent().getDocElements().get(0))) {
        chapterBlock.setId(
            currentItem.getParent().getParent().getKeyToc()
                + ""
                + currentItem
                    .getParent()
                    .getFormattedMessage(Locale.ENGLISH)
                    .replaceAll(" ", ""));
      }

      this.bodyBlock.appendChild(chapterBlock);
      // Created empty and not attached here; visitSection attaches it at the first depth-2 section
      // and keeps filling it through the same node.
      this.chapterSectionToc = new FopListBlock(encodedStrings[57]);
      this.chapterSectionToc.setAttribute(encodedStrings[58], "");
      this.chapterSectionToc.setAttribute(encodedStrings[56], "");
    }

    // All section, link and paragraph output of the chapter comes from this single visit of the
    // top section.
    chapter.getSect1().accept(this);
  }

  /**
   * Adds one numbered entry to the chapter's section list; with an id the title becomes an
   * internal link to that heading, without one it is plain text.
   */
  private void addSectionToChapterSectionToc(String sectionNumber, String sectionTitle, String id) {
    FopBlock block = new FopBlock();
    block.setMargin(encodedStrings[23]);
    if (id != null) {
      FopBasicLink link = new FopBasicLink();
      link.setInternalDestination(id);
      link.appendText(sectionTitle);
      block.appendChild(link);
      // When strictMode is non-zero the title is added a second time as plain text after the link.
      if (XdbObject.strictMode != 0) {
        block.appendText(sectionTitle);
      }
    } else {
      block.appendText(sectionTitle);
    }

    // The section number becomes the list item's label and the block its body.
    FopListItem item = new FopListItem(sectionNumber + "");
    item.getListItemBody().appendChild(block);
    this.chapterSectionToc.appendChild(item);
  }

  @Override
  public boolean isAddon(XdbChapter chapter) {
    // True when the lowercased absolute path contains a fixed marker; because the test is greater
    // than zero, a match at the very start does not count.
    return chapter.getSourceFile().getAbsolutePath().toLowerCase().indexOf(encodedStrings[61]) > 0;
  }

  @Override
  public void visitLink(XdbLink xdbLink) {
    int strictMode = XdbObject.strictMode;
    // Links excluded by the document mode or marked no-print produce no output.
    if (!this.getDocMode().shouldExcludeObject(xdbLink) && !xdbLink.isNoPrint()) {
      String target = xdbLink.getHref();
      String javaApiLink = null;
      // replaceFirst treats its first argument as a regular expression, so the prefix is rewritten
      // by pattern.
      if (target.startsWith(encodedStrings[28])) {
        target = target.replaceFirst(encodedStrings[30], encodedStrings[42]);
      }

      // Java API links are rendered by the parent; with strictMode zero nothing more is done here.
      if (target.indexOf(encodedStrings[26]) != -1) {
        super.visitJavaApiLink(xdbLink);
        if (strictMode == 0) {
          return;
        }
      }

      // Created up front but attached only in the external and guide branches; the other exits
      // leave it detached.
      FopBasicLink fopBasicLink = new FopBasicLink();
      resolveDestination:
      {
        // A target counts as relative when it lacks a fixed leading prefix and contains a path
        // marker.
        boolean isRelativePath =
            !target.startsWith(encodedStrings[39]) && target.indexOf(encodedStrings[48]) != -1;
        if (isRelativePath
            && !this.hasXDBSsource(target)
            && (target.indexOf(encodedStrings[25]) != -1
                || target.indexOf("") != -1
                    && !target.substring(target.lastIndexOf("")).startsWith(encodedStrings[41]))) {
          // A relative target without an XDB source is reported; leaving the block here keeps
          // javaApiLink null, so no page citation follows.
          XdbErrorMessage message =
              new XdbErrorMessage(
                  encodedStrings[35] + target + "",
                  xdbLink.getLineNumber(),
                  xdbLink.getDocument().getNormalizedName());
          this.getReport().appendError(message);
          if (strictMode == 0) {
            break resolveDestination;
          }
        }

        // Targets matching these tests become external links and the link becomes the cursor for
        // its content.
        if (target.startsWith(encodedStrings[37])
            || target.indexOf(encodedStrings[34]) != -1 && !this.hasXDBSsource(target)
            || target.indexOf("") != -1
                && !target.substring(target.lastIndexOf("")).startsWith(encodedStrings[29])) {
          fopBasicLink.setExternalDestination(target);
          ((FopFertileNode) this.current).appendChild(fopBasicLink);
          this.current = fopBasicLink;
          if (strictMode == 0) {
            break resolveDestination;
          }
        }

        // Internal targets are reduced to a chapter name in relativePath and an optional parameter
        // in param.
        String param = null;
        String relativePath = target.replace('\\', '/');
        resolvePath:
        {
          // With a parameter part, the text after its separator becomes param; the chapter name is
          // cut from the path or, when the path names no other file, taken from the current
          // chapter.
          if (relativePath.indexOf("") != -1) {
            param = relativePath.substring(relativePath.indexOf("") + 1);
            if (relativePath.indexOf(encodedStrings[44]) != -1) {
              if (relativePath.indexOf("") != -1) {
                relativePath =
                    relativePath.substring(
                        relativePath.lastIndexOf("") + 1, relativePath.indexOf(encodedStrings[40]));
                if (strictMode == 0) {
                  break resolvePath;
                }
              }

              relativePath = relativePath.substring(0, relativePath.indexOf(encodedStrings[49]));
              if (strictMode != 0) {
                relativePath = this.getCurrentChapterName();
              }
            } else {
              relativePath = this.getCurrentChapterName();
            }
          } else {
            // Without a parameter the name runs from the last separator up to a file marker; when
            // the marker is missing an error is reported and, with strictMode zero, the whole path
            // is kept.
            int index = relativePath.indexOf(encodedStrings[36]);
            if (index == -1) {
              XdbErrorMessage message =
                  new XdbErrorMessage(
                      encodedStrings[31] + target + "",
                      xdbLink.getLineNumber(),
                      xdbLink.getDocument().getNormalizedName());
              this.getReport().appendError(message);
              if (strictMode != 0) {
                relativePath = relativePath.substring(relativePath.lastIndexOf("") + 1, index);
              }
            } else {
              relativePath = relativePath.substring(relativePath.lastIndexOf("") + 1, index);
            }
          }
        }

        DocIndexGeneration generation = (DocIndexGeneration) this.getTask();
        // A chapter with a known guide gets an internal destination of prefix, guide, separator
        // and name, plus param when present; the same id is later handed to the page citation.
        if (generation.getGuide(relativePath) != null) {
          javaApiLink =
              encodedStrings[27] + generation.getGuide(relativePath) + encodedStrings[38] + relativePath;
          if (param != null) {
            javaApiLink = javaApiLink + encodedStrings[47] + param;
          }

          fopBasicLink.setInternalDestination(javaApiLink);
          ((FopFertileNode) this.current).appendChild(fopBasicLink);
          this.current = fopBasicLink;
        } else {
          // Without a guide, an italic see-HTML note is added, then an empty inline that becomes
          // the cursor so the link text still appears next to the note.
          FopInline inline = new FopInline();
          ((FopFertileNode) this.current).appendChild(inline);
          inline.setItalic();
          inline.setAttribute(encodedStrings[51], encodedStrings[50]);
          inline.appendText(this.getLanguageHandler().getSeeHTML());
          FopInline inline1;
          ((FopFertileNode) this.current).appendChild(inline1 = new FopInline());
          this.current = inline1;
        }
      }

      appendContent:
      {
        // Link children are visited into the cursor; after each one, unless the link itself is
        // still current, the cursor moves one level up.
        if (!xdbLink.getChildren().isEmpty()) {
          for (XdbObject child : (List<XdbObject>) xdbLink.getChildren()) {
            child.accept(this);
            if (this.current == fopBasicLink) {
              continue;
            }
            this.current = this.current.getParent();
            if (strictMode != 0) {
              break;
            }
          }

          if (strictMode == 0) {
            break appendContent;
          }
        }

        // A link with no children is labelled with the escaped title of the section it points to.
        XdbObject targetSection =
            ((DocIndexGeneration) this.getTask())
                .getSection(target, this.getLanguageHandler().getLanguage(), xdbLink);
        if (targetSection instanceof XdbSection) {
          fopBasicLink.appendText(FopEscapeText.escapeFop(((XdbSection) targetSection).getTitle()));
          if (strictMode == 0) {
            break appendContent;
          }
        }

        // An unknown target is reported and the method returns, skipping the page citation.
        if (targetSection == null) {
          getReport()
              .appendError(
                  new XdbErrorMessage(
                      encodedStrings[46] + target + "",
                      xdbLink.getLineNumber(),
                      xdbLink.getDocument().getNormalizedName()));
          if (strictMode == 0) {
            return;
          }
        }

        // A target that resolves to something other than a section is reported with its own
        // message and also skips the citation.
        getReport()
            .appendError(
                new XdbErrorMessage(
                    encodedStrings[43] + target + "",
                    xdbLink.getLineNumber(),
                    xdbLink.getDocument().getNormalizedName()));
        return;
      }

      // page number reference after an internal link
      if (javaApiLink != null && !xdbLink.isRawLink()) {
        FopInline inline = new FopInline();
        // In a small context the citation uses a different font size from normal text; when
        // strictMode is non-zero the normal size is applied in both cases.
        if (this.isInSmallContext()) {
          inline.setFontSize(encodedStrings[45]);
          if (strictMode != 0) {
            inline.setFontSize(encodedStrings[24]);
          }
        } else {
          inline.setFontSize(encodedStrings[24]);
        }
        inline.appendText(encodedStrings[33]);
        inline.appendText(encodedStrings[32]);
        inline.appendChild(new FopPageNumberCitation(javaApiLink));
        inline.appendText("");
        ((FopFertileNode) this.current.getParent()).appendChild(inline);
      }
    }
  }

  /**
   * True when the link contains a fixed marker, or when a file built from the part before a second
   * marker plus an XDB suffix exists under the documentation path.
   */
  private boolean hasXDBSsource(String link) {
    if (link.indexOf(encodedStrings[62]) != -1) {
      return true;
    } else {
      // Expects the second marker to be present, since substring(0, -1) throws.
      String xdbFile = link.substring(0, link.indexOf(encodedStrings[64])) + encodedStrings[63];
      File file = new File(this.getFilePath(xdbFile));
      return file.exists();
    }
  }

  @Override
  public void visitSection(XdbSection section) {
    int strictMode = XdbObject.strictMode;
    // No-print sections are skipped only at depths 1 to 5; at other depths they are still
    // rendered.
    if (!section.isNoPrint() || section.getDepth() <= 0 || section.getDepth() > 5) {
      if (!this.getDocMode().shouldExcludeObject(section)) {
        // A null heading skips the heading output but the children below are still visited.
        FopFertileNode heading = this.getHeadingNodeForSection(section);
        if (heading != null) {
          heading.setAttribute(encodedStrings[15], "");
          // A depth-1 section takes the chapter name as its XML id, which setAnchorChapter then
          // turns into the banner's anchor.
          if (section.getDepth() == 1) {
            section.setXmlID(this.getCurrentChapterName());
            if (strictMode != 0) {
              this.setAnchorNode(section, heading);
            }
          } else {
            this.setAnchorNode(section, heading);
          }

          // Whichever way this block is left, the heading is appended to the cursor after it, even
          // when it is empty because the title was null.
          headingContent:
          {
            if (section.getTitle() == null) {
              this.getReport()
                  .appendError(
                      new XdbErrorMessage(
                          encodedStrings[12],
                          section.getLineNumber(),
                          section.getDocument().getNormalizedName()));
              if (strictMode == 0) {
                break headingContent;
              }
            }

            numberedSection:
            {
              // Depth 1 gets a chapter banner, depth 2 a number and list entry, and any other
              // depth only its title.
              switch (section.getDepth()) {
                case 1:
                  {
                    // Banner above the heading: the localized word Chapter in a smaller non-bold
                    // inline, then a space and chapterIndexNumber, appended before the heading
                    // itself.
                    FopBlock block = new FopBlock();
                    this.setAnchorChapter(section, block);
                    block.setAttribute(encodedStrings[9], "");
                    block.setFontFamily(encodedStrings[1]);
                    block.setBold();
                    block.setMargin(encodedStrings[8]);
                    block.setFontSize(encodedStrings[10]);
                    block.setTextAlign(encodedStrings[20]);
                    FopInline inlineBlock = new FopInline();
                    inlineBlock.setNonBold();
                    inlineBlock.appendText(
                        DocIndexMessages.get_Chapter()
                            .formatMessage(
                                new Locale(this.getLanguageHandler().getLanguageWithDefaultCountry())));
                    inlineBlock.setFontSize(encodedStrings[22]);
                    block.appendChild(inlineBlock);
                    block.appendText(" " + Integer.toString(this.chapterIndexNumber));
                    ((FopFertileNode) this.current).appendChild(block);
                    heading.setAttribute(encodedStrings[7], encodedStrings[5]);
                    heading.setAttribute(encodedStrings[6], encodedStrings[14]);
                    heading.setAttribute(encodedStrings[2], encodedStrings[0]);
                    heading.setAttribute(encodedStrings[3], encodedStrings[16]);
                    heading.setAttribute(encodedStrings[4], encodedStrings[19]);
                    heading.setAttribute(encodedStrings[21], encodedStrings[18]);
                    heading.appendText(FopEscapeText.escapeFop(section.getTitle()));
                    if (strictMode != 0) {
                      break;
                    }
                    // Leaves before numbering, so a depth-1 heading carries no section number and
                    // gets no entry in the list.
                    break headingContent;
                  }
                case 2:
                  break;
                default:
                  break numberedSection;
              }

              // The map entry must be a DocIndexNode_Chapter; it supplies the section counter.
              String sectionNumber =
                  Integer.toString(
                      ((DocIndexNode_Chapter) this.getChapterMap().get(this.sourceFile))
                          .getSectionIndexNumber());
              FopInline intInline = new FopInline();
              intInline.setNonBold();
              // The chapter number comes first and the section number follows, in a non-bold
              // inline in front of the title.
              intInline.appendText(this.chapterIndexNumber + "" + sectionNumber);
              heading.appendChild(intInline);
              heading.appendText(" " + FopEscapeText.escapeFop(section.getTitle()));
              // Before the first entry, a caption and the still empty list are added to the body,
              // which happens once per chapter.
              if (this.chapterSectionToc.getChildren().isEmpty()) {
                FopBlock sectionTocBlock = new FopBlock();
                sectionTocBlock.setMargin(encodedStrings[11]);
                sectionTocBlock.appendText(
                    DocIndexMessages.get_Pdf_Documentation_Section_Toc()
                        .formatMessage(
                            new Locale(this.getLanguageHandler().getLanguageWithDefaultCountry())));
                this.bodyBlock.appendChild(sectionTocBlock);
                this.bodyBlock.appendChild(this.chapterSectionToc);
              }

              // The id set by setAnchorNode wins; otherwise a fallback of a prefix, the chapter
              // number and the section number is set, so every list entry can link.
              String anchorId = heading.getAttribute(encodedStrings[17]);
              if (anchorId == null) {
                anchorId = encodedStrings[13] + this.chapterIndexNumber + "" + sectionNumber;
                heading.setId(anchorId);
              }

              this.addSectionToChapterSectionToc(
                  sectionNumber, FopEscapeText.escapeFop(section.getTitle()), anchorId);
              if (strictMode == 0) {
                break headingContent;
              }
            }

            // Headings deeper than 2, or at depth 0 or below, show just the escaped title.
            heading.appendText(FopEscapeText.escapeFop(section.getTitle()));
          }

          ((FopFertileNode) this.current).appendChild(heading);
        }

        // After each child the cursor goes back to bodyBlock, so a child that moved it cannot
        // shift where the next one lands; when strictMode is non-zero only the first child is
        // visited.
        for (XdbObject child : (List<XdbObject>) section.getChildren()) {
          child.accept(this);
          this.current = this.bodyBlock;
          if (strictMode != 0) {
            break;
          }
        }
      }
    }
  }

  @Override
  public void visitPara(XdbPara xdbPara) {
    // Paragraphs marked unless-PDF are left out of this output and all others go to the parent.
    if (!xdbPara.isUnlessPdf()) {
      super.visitPara(xdbPara);
    }

  }

  @Override
  protected FopStaticContent buildFopFooter() {
    // The footer text comes from the stored message in the handler's language with its default
    // country.
    return DocCommonBlocksUtils.getCommonFooterBlock(this.footerUserMessage, new Locale(this.getLanguageHandler().getLanguageWithDefaultCountry()));
  }

  /**
   * Converts the text to a char array; a one-character input also has its single character XORed
   * with a constant.
   */
  private static char[] toXorChars(String s) {
    char[] cs = s.toCharArray();
    if (cs.length < 2)
      cs[0] = (char) (cs[0] ^ '\0' << 11 ^ '\r' >> 5 ^ 'g');
    return cs;
  }
  /**
   * XORs each character with a key that repeats every five positions and interns the result, so
   * equal texts share one instance.
   */
  private static String decodeString(char[] ca) {
    int length = ca.length;
    for (int i = 0; i < length; ++i)
      ca[i] = (char) (ca[i] ^ (i % 5 == 0 ? 'B' : i % 5 == 1 ? 't' : i % 5 == 2 ? '\030' : i % 5 == 3 ? 'q' : 'g'));
    return new String(ca).intern();
  }
  /**
   * Texts used throughout the class, by position: attribute names and values, font sizes, id
   * prefixes, path markers and message prefixes; built once at class initialization.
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
  };
}
