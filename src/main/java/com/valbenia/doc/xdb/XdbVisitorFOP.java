/*
 * Turns a parsed Xdb document tree into a tree of FOP nodes by double dispatch: each XdbObject's
 * accept calls one visit method here, which builds the matching FOP node, attaches it under the
 * shared field current and usually makes that node current while the object's children are
 * visited. After each child returns, the parent's loop climbs back with current.getParent()
 * whenever the child left current on a node of its own, so a visit must leave current either
 * unchanged or exactly one level below the container. visitChapter must run first for every
 * chapter: it records the chapter, builds a page sequence with header, footer and flow, and writes
 * the header title. Anchors, file lookups, table widths and section resets all depend on the
 * fields it sets. writeDocument finally serialises doc to a stream.
 */
package com.valbenia.doc.xdb;

import com.daldador.base.misc.FileUtils;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRefXML;
import com.daldador.boot._ProductInfo;
import com.valbenia.doc.fop.FopBasicLink;
import com.valbenia.doc.fop.FopBlock;
import com.valbenia.doc.fop.FopDocument;
import com.valbenia.doc.fop.FopEscapeText;
import com.valbenia.doc.fop.FopExternalGraphic;
import com.valbenia.doc.fop.FopFertileNode;
import com.valbenia.doc.fop.FopFlow;
import com.valbenia.doc.fop.FopInline;
import com.valbenia.doc.fop.FopListBlock;
import com.valbenia.doc.fop.FopListItem;
import com.valbenia.doc.fop.FopNode;
import com.valbenia.doc.fop.FopPageSequence;
import com.valbenia.doc.fop.FopStaticContent;
import com.valbenia.doc.fop.FopTable;
import com.valbenia.doc.fop.FopTableBody;
import com.valbenia.doc.fop.FopTableCell;
import com.valbenia.doc.fop.FopTableColumn;
import com.valbenia.doc.fop.FopTableFooter;
import com.valbenia.doc.fop.FopTableHeader;
import com.valbenia.doc.fop.FopTableRow;
import com.valbenia.doc.fop.FopTag;
import com.valbenia.doc.fop.FopText;
import com.valbenia.doc.structure.DocIndexGeneration;
import com.valbenia.doc.structure.DocIndexMessages;
import com.valbenia.doc.structure.DocIndexNode;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import org.apache.tools.ant.Task;

/**
 * Subclass of XdbVisitor; getReport, getDocMode, getLanguageHandler, getTask, getChapterMap and
 * the current-chapter accessors used throughout are inherited from the visitor hierarchy rather
 * than declared here.
 */
public class XdbVisitorFOP extends XdbVisitor
   {
   /**
    * Root document whose serialised text writeDocument emits.
    */
   private FopDocument doc;
   /**
    * Insertion point shared by every visit method: new FOP nodes are appended to it, and it is
    * moved down and back up as the Xdb tree is walked.
    */
   protected FopNode current;
   /**
    * Page sequence of the chapter being visited, replaced by each visitChapter; its indent counter
    * sets the width of tables and definition lists.
    */
   protected FopPageSequence fopPageSequence;
   /**
    * Innermost flow block of the current page sequence; visitSection resets current to it after
    * each child, so section content is laid out flat in this block.
    */
   protected FopBlock bodyBlock;
   /**
    * Block inside the header static content of the current page sequence; initChapterHeader
    * appends the chapter title path to it.
    */
   protected FopBlock headerBlock;
   /**
    * Flag raised by setSmallContext and cleared by setNormalContext.
    */
   private boolean smallContext;
   /**
    * Root directory under which getFilePath looks for language-specific and fallback resources.
    */
   private final File baseDir;
   /**
    * Maps a message src id to a message file; set only when the task is a DocIndexGeneration, and
    * visitMessage looks it up without a null check, so message elements need such a task.
    */
   private Map messageFiles;
   /**
    * Chapter key of the form parentDir/name, derived in initChapterHeader and reused by
    * visitSection to look up the chapter number.
    */
   private String sourceFile;

   /**
    * setAnchorNode and visitLink cast the task to DocIndexGeneration without a check, and only
    * that task type supplies message files, so in practice the task must be a DocIndexGeneration.
    * The base class keeps baseDir as well; the local copy serves getFilePath.
    */
   public XdbVisitorFOP(final File baseDir, final XdbLanguageHandler languageHandler, final Task task, final XdbDocMode docMode, final XdbGenerationReport report, final Map chapterMap, final Map chapterProperties)
      {
      super(baseDir, languageHandler, task, docMode, report, chapterMap);
      this.baseDir = baseDir;
      if (task instanceof DocIndexGeneration)
         {
         messageFiles = ((DocIndexGeneration)task).getMessageFiles();
         }
      }

   /**
    * The decision rests only on the name of the directory holding the chapter source: when that
    * name equals the table constant, every chapter in the directory counts as a release note. It
    * drives the header prefix, the skipped title path in initChapterHeader and the release-state
    * notices in visitSection.
    */
   private boolean isReleaseNote(final XdbChapter chapter)
      {
      if (chapter.getSourceFile().getParentFile().getName().equals(strings[65]))
         {
         return true;
         }
      return false;
      }
   
   /**
    * Scans the chapter source line by line, in the platform default charset since no encoding is
    * given, and returns true at the first line containing the marker constant. Any exception while
    * opening or reading becomes a report error naming the file's absolute path, and the result is
    * then false.
    */
   private boolean hasVersionUpgradeSection(final XdbChapter chapter)
      {
      final File f = chapter.getSourceFile();
      try
         {
         final FileInputStream fInput = new FileInputStream(f);
         final DataInputStream dInput = new DataInputStream(fInput);
         final BufferedReader input = new BufferedReader(new InputStreamReader(dInput));
         String buffer;
         while ((buffer = input.readLine()) != null)
            {
            if (buffer.indexOf(strings[137]) != -1)
               {
               // Closing the DataInputStream also closes the wrapped FileInputStream, so one close
               // releases the file on both exit paths.
               dInput.close();
               return true;
               }
            }
         dInput.close();
         }
      catch (final Exception ex)
         {
         getReport().appendError(new XdbErrorMessage(strings[136] + f.getAbsolutePath().toString(), 0, f.getAbsolutePath()));
         }
      return false;
      }
   
   /**
    * Returns s without its first character when s starts with the marker literal, otherwise s
    * unchanged; visitExample runs it once over the whole file text before layout.
    */
   private static String removeUTF8BOM(String s)
      {
        if (s.startsWith(""))
        {
        s = s.substring(1);
        }
        return s;
      }

   /**
    * Sets the master reference and one attribute on the page sequence, then appends header static
    * content, footer static content and the flow in that order. The returned block is the
    * innermost block of the flow, which visitChapter stores as bodyBlock and makes the first
    * insertion point.
    */
   protected FopBlock initFopPageSequence(final FopPageSequence fopPageSequence, final XdbChapter chapter)
      {
     fopPageSequence.setMasterReference(strings[84]);
     fopPageSequence.setAttribute(strings[75], strings[71]);
     //cette partie l'en-tete
     final FopStaticContent header = new FopStaticContent();
     // The header is a static content node holding a styled block, which in turn holds
     // headerContent, the block that later receives the title text.
     header.setFlowName(strings[69]);
     final FopBlock headerTable = new FopBlock();
     headerTable.setDisplayAlign(strings[35]);
     headerTable.setFontSize(strings[47]);
     headerTable.setTextAlign(strings[38]);
     final FopBlock headerContent = new FopBlock();
     // Captured here as a side effect so initChapterHeader can add the title to the header of this
     // same page sequence; calling it before this method would write into the previous chapter's
     // header.
     this.headerBlock = headerContent;
    // Release notes get a fixed prefix plus the product full version in the header; other chapters
    // get their title path later from initChapterHeader.
    if (isReleaseNote(chapter))
       {
       headerContent.appendChild(new FopText(strings[78] + _ProductInfo.getProductFullVersion()));
       }
     headerTable.appendChild(headerContent);
     header.appendChild(headerTable);
     fopPageSequence.appendChild(header);

     //cette partie le pied de page
     fopPageSequence.appendChild(buildFopFooter());

     //body
     final FopBlock flowTable = new FopBlock();
     // flowTable wraps flowContent inside the flow; only the inner flowContent is returned and
     // receives chapter content.
     final FopFlow flow = new FopFlow();
     flow.setFlowName(strings[76]);
     final FopBlock flowContent = new FopBlock();
     flowTable.appendChild(flowContent);
     flow.appendChild(flowTable);
     fopPageSequence.appendChild(flow);
     return flowContent;
    }

   /**
    * Builds fresh footer nodes on each call, so each page sequence gets its own footer: one padded
    * block holding a bold inline with a prefix and the localised release-note version message,
    * then a tag element with one attribute, then a bold inline wrapping a second tag.
    */
   protected FopStaticContent buildFopFooter()
      {
     final FopStaticContent footer = new FopStaticContent();
     footer.setFlowName(strings[86]);
     final FopBlock footerTable = new FopBlock();
     footerTable.setAttribute(strings[72], strings[83]);
     footerTable.setPadding(strings[85]);
     final FopInline footerContent = new FopInline();
     footerContent.setFontSize(strings[80]);
     footerContent.setBold();
     // The locale comes from the single-argument Locale constructor applied to the
     // language-with-default-country string; the same construction is used for every localised
     // message in this class.
     final FopText invoiceNumber =new FopText(strings[82]+DocIndexMessages.get_Releasenote_Version().formatMessage(new Locale(getLanguageHandler().getLanguageWithDefaultCountry())));
     footerContent.appendChild(invoiceNumber);
     footerTable.appendChild(footerContent);

     final FopTag pageNumber = new FopTag(strings[70]);
     pageNumber.setAttribute(strings[81], strings[73]);

     footerTable.appendChild(pageNumber);

     final FopInline test = new FopInline();
     test.setBold();
     test.setFontSize(strings[80]);
     final FopTag footerText = new FopTag(strings[77]);
     // Whatever appendChild on the inline returns is what gets attached to the footer block.
     footerTable.appendChild(test.appendChild(footerText));

     footer.appendChild(footerTable);
     return footer;
    }

   /**
    * Derives the chapter key, writes the title path into the header block and, for the first
    * chapter of a group, adds an empty heading that carries the group's anchor id. It reads
    * headerBlock and bodyBlock, so it must run after initFopPageSequence.
    */
   private void initChapterHeader(final XdbChapter chapter)
      {
      int flag = XdbObject.branchFlag;
    //extraction du titre affiche en en-tete
    sourceFile = chapter.getSourceFile().toString().replace('\\', '/');
    final String dir = sourceFile.substring(0, sourceFile.lastIndexOf(47));
    sourceFile = sourceFile.substring(dir.lastIndexOf(47) + 1, sourceFile.indexOf(strings[68]));
    // The chapter map must hold an entry for this key; node is dereferenced below without a null
    // check.
    final DocIndexNode node = (DocIndexNode)getChapterMap().get(sourceFile);
    if (!isReleaseNote(chapter))
       {
       // The escaped section title is prefixed with every ancestor's localised message, root
       // first, each followed by the separator constant.
       String title = FopEscapeText.escapeFop(chapter.getSect1().getTitle());
       DocIndexNode docIndexNode = node;
       // Each pass prepends the parent of the current node: for a node under P under root G, the
       // title becomes G, separator, P, separator, chapter title, and the walk stops at G because
       // G has no parent. A non-zero branchFlag stops it after one ancestor.
       while (docIndexNode.getParent() != null)
          {
          final String parentTitle = docIndexNode.getParent().getMessageRef().formatMessage(new Locale(getLanguageHandler().getLanguageWithDefaultCountry()));
          title = parentTitle + strings[74] + title;
          docIndexNode = docIndexNode.getParent();
          if (flag != 0)
             {
             break;
             }
          }
       final String displayedText = strings[79] + title;
       headerBlock.appendChild(new FopText(displayedText));
       }
     final FopBlock flowContent = bodyBlock;

     //heading
     final DocIndexNode parent = (DocIndexNode)getChapterMap().get(sourceFile);
     // Only a node with at least three ancestors that is the first doc element of its parent gets
     // the extra heading, so each group's anchor is emitted once, at its first chapter.
     if (parent.getParent() != null
     && parent.getParent().getParent() != null
    && parent.getParent().getParent().getParent() !=null
     && parent.equals(parent.getParent().getDocElements().get(0)))
     {
        final FopBlock heading = (FopBlock)getHeading(strings[8]);
        // The id joins the grandparent's table-of-contents key with the parent's English message
        // stripped of spaces: key 3 with message Getting Started gives 3GettingStarted.
        heading.setId(parent.getParent().getParent().getKeyToc()+""+parent.getParent().getFormattedMessage(Locale.ENGLISH).replaceAll(" ",""));
        flowContent.appendChild(heading);
      }
    }

   /**
    * Gives fopObject an id only when the Xdb object has an XML id: prefix, guide of the current
    * chapter in the current language, separator, chapter name, separator, XML id. visitLink builds
    * internal destinations from the same pieces, so both must change together. Callers set the
    * anchor before their exclusion checks, so the id can land on nodes that are never attached.
    */
   protected void setAnchorNode(final XdbObject xdbObject, final FopNode fopObject)
      {
      if (xdbObject.getXmlID() != null)
         {
         final String currentChapter = this.getCurrentChapterName();
         fopObject.setId(strings[87]+((DocIndexGeneration)getTask()).getGuide(getCurrentChapterName(),getLanguageHandler().getLanguage())+strings[88]+currentChapter+strings[129]+xdbObject.getXmlID());
         }
      }



   /**
    * Same id shape as setAnchorNode but ending at the chapter name, which matches the link targets
    * visitLink builds when an href carries no anchor part.
    */
   private void setAnchorChapter(final XdbSection xdbSection, final FopNode fopObject)
      {
      if (xdbSection.getXmlID() != null)
         {
         final String currentChapter = this.getCurrentChapterName();
         fopObject.setId(strings[87]+((DocIndexGeneration)getTask()).getGuide(getCurrentChapterName(),getLanguageHandler().getLanguage())+strings[88]+currentChapter);
         }
      }

   /**
    * Maps a heading key to a left-aligned block: the first level has only font size and margin,
    * the second is bold, the third bold and italic, the fourth bold with the third's margin. Any
    * other key returns null, so callers must handle that case.
    */
   protected FopFertileNode getHeading(final String h)
      {
      final FopBlock heading = new FopBlock();
      heading.setAttribute(strings[17], strings[38]);
      if (h.equals(strings[8]))
         {
         heading.setFontSize(strings[20]);
         heading.setMargin(strings[51]);
         return heading;
         }
      else if (h.equals(strings[11]))
         {
         heading.setBold();
         heading.setFontSize(strings[34]);
         heading.setMargin(strings[53]);
         return heading;
         }
      else if (h.equals(strings[33]))
         {
         heading.setBold();
         heading.setItalic();
         heading.setFontSize(strings[52]);
         heading.setMargin(strings[49]);
         return heading;
         }
      else if (h.equals(strings[30]))
         {
         heading.setBold();
         heading.setFontSize(strings[50]);
         heading.setMargin(strings[49]);
         return heading;
         }
      return null;
      }

   /**
    * Leaf visit: the escaped text is appended and made current, which tells the caller's loop to
    * climb one level back to its container.
    */
   @Override
   public void visitAtomicText(final XdbAtomicText child)
      {
      final FopText text = new FopText(FopEscapeText.escapeFop(child.getContent()));
      ((FopFertileNode)current).appendChild(text);
      current = text;
      }

   /**
    * Builds a quote block in the code font family and size with border-like attributes and left
    * margin, then fills it with the quote's children.
    */
   @Override
   public void visitBlockQuote(final XdbBlockQuote blockquote)
      {
       final FopBlock quote = new FopBlock();
       quote.setMarginLeft(strings[138]);
       quote.setFontFamily(strings[109]);
       quote.setFontSize(strings[119]);
       quote.setTextAlign(strings[38]);
       quote.setAttribute(strings[59], "");
       quote.setAttribute(strings[121], strings[128]);
       quote.setAttribute(strings[127], strings[125]);
       quote.setAttribute(strings[118],strings[128]);

       // The anchor is set before the exclusion check; excluded or no-print quotes add nothing to
       // the tree and their children are not visited.
       setAnchorNode(blockquote, quote);
       if (getDocMode().shouldExcludeObject(blockquote) || blockquote.isNoPrint())
          {
          return;
          }

       ((FopFertileNode)current).appendChild(quote);
       current = quote;
       // Each child is visited with current at the quote; if the child moved current to its own
       // node, one getParent step returns here. A non-zero branchFlag ends the loop at the first
       // child that moved current.
       for (final XdbObject child : (List<XdbObject>)blockquote.getChildren())
          {
          child.accept(this);
          if (current == quote)
             {
             continue;
             }
          current = current.getParent();
          if (XdbObject.branchFlag != 0)
             {
             break;
             }
          }
      
      }


   /**
    * Resolves a message by its src and id, formats it in the current locale and appends it as
    * escaped text. A missing message file or a message without text is reported as an error and
    * nothing is appended.
    */
   @Override
    public void visitMessage(final XdbMessage message)
    {
        String messageid = message.getId();
        String messagesrc = message.getSrc();

        String messageText = null;
        // The message is formatted with no substitution arguments.
        Object[] substitutions = new Object[] {};
        try
        {
            // The src attribute is only a key into messageFiles; an unknown key yields null,
            // handled below.
            String messageFile = (String) messageFiles.get(messagesrc);

            //check is we have a message file matching the src id
            if (messageFile == null)
            {
            	this.getReport().appendError(new XdbErrorMessage(strings[114] + messagesrc, message.getLineNumber(), message.getDocument().getNormalizedName()));
                return;
            } else {
                // The message is looked up by id in the file with INFO severity, using this
                // class's class loader to locate the file.
                UserMessageRefXML userMessageRef  = new UserMessageRefXML(Severity.INFO, messageid, messageFile,  substitutions, this.getClass().getClassLoader());
                messageText = userMessageRef.formatMessage(new Locale(getLanguageHandler().getLanguageWithDefaultCountry()));

                // A null result means the id was not found for this locale; the error names id,
                // file and src.
                if (messageText == null)
                {
                   this.getReport().appendError(new XdbErrorMessage(strings[116] + messageid + strings[115] + messageFile + strings[117] + messagesrc, message.getLineNumber(), message.getDocument().getNormalizedName()));
                   return;
                }
            }

        }
        catch (IllegalArgumentException iae)
        {
      		throw new RuntimeException(iae);
      	}
        catch (java.lang.SecurityException pe)
        {
      		throw new RuntimeException(pe);
      	}

        String text = messageText;
        final FopText messagevalue = new FopText(FopEscapeText.escapeFop(text));
        ((FopFertileNode)current).appendChild(messagevalue);
        // Making the text current lets the caller's loop climb back, as for atomic text.
        current = messagevalue;
    }


    /**
     * Emits only a link whose external destination and text are both the escaped xlink; a missing
     * xlink or an excluded element adds nothing, and current is left unchanged so the caller's
     * loop does not climb.
     */
    @Override
    public void visitYoutube(final XdbYoutube youtube)
       {
       if (!getDocMode().shouldExcludeObject(youtube) && (youtube.getXlink() != null))
       {
       final FopBasicLink link = new FopBasicLink();
       link.setExternalDestination(FopEscapeText.escapeFop(youtube.getXlink()));
       ((FopFertileNode)current).appendChild(link);
       link.appendText(FopEscapeText.escapeFop(youtube.getXlink()));
       }
    }

   /**
    * Wraps note children in a fieldset block whose title comes from the language handler: the
    * attention title when the note's title equals the attention constant, otherwise the note
    * title.
    */
   @Override
   public void visitNote(final XdbNote note)
      {
      int flag = XdbObject.branchFlag;
      final FopBlock noteFieldset = new FopBlock();
      noteFieldset.setAttribute(strings[64], "");
      noteFieldset.setMargin(strings[92]);
      //include the title for those who have title Attention
      if (note.getTitle() != null && note.getTitle().equals(strings[90]))
      {
    	  noteFieldset.setFieldset(getLanguageHandler().getAttentionTitle());
          noteFieldset.setAttribute(strings[91], strings[89]);
          // With a non-zero branchFlag the attention title is immediately replaced by the note
          // title.
          if (flag != 0)
    	  {
    		  noteFieldset.setFieldset(getLanguageHandler().getNoteTitle());
    	  }
      }
      else
      {
        noteFieldset.setFieldset(getLanguageHandler().getNoteTitle());
      }
      // The anchor is set before the exclusion and no-print checks, so an excluded note still gets
      // an id but is never attached and its children are never visited.
      setAnchorNode(note, noteFieldset);
      if (getDocMode().shouldExcludeObject(note))
         {
         return;
         }
      if (note.isNoPrint())
         {
         return;
         }
      ((FopFertileNode)current).appendChild(noteFieldset);
      current = noteFieldset;
      // Children fill the fieldset; after each child that moved current, one getParent step
      // returns to the fieldset.
      for (final XdbObject child : (List<XdbObject>)note.getChildren())
         {
         child.accept(this);
         if (current == noteFieldset)
            {
            continue;
            }
         current = current.getParent();
         if (flag != 0)
            {
            break;
            }
         }
      }

   /**
    * Unlike notes and blockquotes, exclusion is checked before any node is built. The caution
    * title goes as plain text into an inner block ahead of the children, which follow it in the
    * outer block.
    */
   @Override
   public void visitCaution(final XdbCaution caution)
      {
      if (getDocMode().shouldExcludeObject(caution) || caution.isNoPrint())
         {
         return;
         }
      final FopBlock cautionDiv = new FopBlock();
      final FopBlock tableContent = new FopBlock();
      final String title = caution.getTitle();
      tableContent.appendText(title);
      cautionDiv.appendChild(tableContent);
      setAnchorNode(caution, cautionDiv);
      ((FopFertileNode)current).appendChild(cautionDiv);
      current = cautionDiv;
      for (final XdbObject child : (List<XdbObject>)caution.getChildren())
         {
         child.accept(this);
         if (current == cautionDiv)
            {
            continue;
            }
         current = current.getParent();
         if (XdbObject.branchFlag != 0)
            {
            break;
            }
         }
      }

   /**
    * Starts a chapter. The order matters: the chapter must be recorded before anything computes
    * anchors or file paths, and the page sequence must exist before initChapterHeader writes into
    * its header and body blocks.
    */
   @Override
   public void visitChapter(final XdbChapter chapter)
      {
      // getCurrentChapter and getCurrentChapterName feed setAnchorNode, visitLink, hasXDBSsource
      // and getFilePath, so the chapter is recorded first, with '/' separators.
      setCurrentChapter(chapter.getSourceFile().toString().replace('\\', '/'));
      fopPageSequence = new FopPageSequence();
      bodyBlock = initFopPageSequence(fopPageSequence, chapter);
      current = bodyBlock;
      initChapterHeader(chapter);
      // Only the chapter's top-level section is visited; all other content is reached through it.
      chapter.getSect1().accept(this);
      }

   /**
    * True when the lowercased absolute path contains the marker constant at any index greater than
    * zero; a match at index 0 still yields false.
    */
   public boolean isAddon(final XdbChapter chapter)
      {
      final int index = chapter.getSourceFile().getAbsolutePath().toLowerCase().indexOf(strings[113]);
      return (index > 0);
      }

   /**
    * Wraps the text's children in an inline or heading chosen by the style flag: bold, italic, two
    * variants with an attribute and font size, code font, heading by span class, or a plain
    * inline.
    */
   @Override
   public void visitCompositeText(final XdbCompositeText text)
      {
      int flag = XdbObject.branchFlag;
      if (getDocMode().shouldExcludeObject(text))
         {
         return;
         }
      final char style = text.getStyle().getFlag();
      FopFertileNode styleElement;
      // With branchFlag zero each case breaks after building its wrapper; with a non-zero flag
      // control falls through the later cases and ends at 'S', which returns without appending
      // anything.
      switch (style)
         {
         case 'D':
            ((FopInline)(styleElement = new FopInline())).setBold();
            if (flag == 0)
            {
            break;
            }

         case 'C':
            ((FopInline)(styleElement = new FopInline())).setItalic();
            if (flag == 0)
            {
            break;
            }

         case 'Z':
            ((FopInline)(styleElement = new FopInline())).setAttribute(strings[110], strings[111]);
            ((FopInline)styleElement).setFontSize(strings[107]);
            if (flag == 0)
            {
            break;
            }

         case 'X':
            ((FopInline)(styleElement = new FopInline())).setAttribute(strings[110], strings[108]);
            ((FopInline)styleElement).setFontSize(strings[107]);
            if (flag == 0)
            {
            break;
            }

         case 'Y':
            ((FopInline)(styleElement = new FopInline())).setFontFamily(strings[109]);
            if (flag == 0)
            {
            break;
            }

         // 'H' uses getHeading with the span class, so this text becomes a block heading rather
         // than an inline.
         case 'H':
            styleElement = getHeading(text.getSpanClass());
            if (flag == 0)
            {
            break;
            }

         case 'S':
            styleElement = new FopInline();
            if (flag != 0)
            {
            return;
            }
            break;

         // Any unlisted style flag drops the text together with all its children.
         default:
            return;

         }
      ((FopFertileNode)current).appendChild((FopNode)styleElement);
      current = styleElement;
      // Children fill the wrapper; after each child that moved current, one getParent step returns
      // to it.
      for (final XdbObject child : (List<XdbObject>)text.getChildren())
          {
          child.accept(this);
          if (current == styleElement)
             {
             continue;
             }
          current = current.getParent();
          if (flag != 0)
             {
             break;
             }
          }
    }

   /**
    * Reads an external example file and appends its whole text as one preformatted code block. A
    * missing file or a read error is reported and nothing is appended.
    */
   @Override
    public void visitExample(final XdbExample example)
       {
       if (getDocMode().shouldExcludeObject(example) || example.isNoPrint())
          {
          return;
          }
       // The href is resolved by getFilePath, first under the current language and then under the
       // fallback directory.
       final File f = new File(getFilePath(example.getHref()));
       if (!f.exists())
          {
          this.getReport().appendError(new XdbErrorMessage(strings[126] + example.getHref() + strings[123], example.getLineNumber(), example.getDocument().getNormalizedName()));
          return;
          }
       try
          {
          final StringBuffer contents = new StringBuffer();
          // The file is read one character at a time with the encoding named by the table
          // constant; a non-zero branchFlag stops after the first character.
          int flag = XdbObject.branchFlag;
          int ch;
          final FileInputStream in = new FileInputStream(f);
          final InputStreamReader str = new InputStreamReader(in, strings[94]);
          final BufferedReader reader = new BufferedReader(str);
          while ((ch = reader.read()) > -1)
             {
             contents.append((char)ch);
             if (flag != 0)
                {
                break;
                }
             }
          reader.close();
          String text = contents.toString();
          // The leading marker character is stripped from the whole text once, before any
          // replacement.
          text = removeUTF8BOM(text);
          final FopBlock contentExample = new FopBlock();
          contentExample.setMargin(strings[67]);
          contentExample.setTextAlign(strings[38]);
          contentExample.setPadding(strings[124]);
          contentExample.setAttribute(strings[59], "");
          contentExample.setAttribute(strings[121], strings[128]);
          contentExample.setAttribute(strings[127], strings[125]);
          contentExample.setAttribute(strings[118],strings[128]);
          contentExample.setAttribute(strings[91], strings[89]);
          text = text.replaceAll("",strings[120]);
          contentExample.appendText(text);

          // Font family and size are applied after the anchor; both use the same constants as
          // blockquotes, so examples and quotes share the code look.
          setAnchorNode(example, contentExample);
          contentExample.setFontFamily(strings[109]);

          contentExample.setFontSize(strings[119]);
          ((FopFertileNode)current).appendChild((FopNode)contentExample);
          // The example has no children; current moves to the block only so that the caller's loop
          // climbs back.
          current = contentExample;
       }
    catch (final IOException ex)
       {
       this.getReport().appendError(new XdbErrorMessage(strings[122]+example.getHref(), example.getLineNumber(), example.getDocument().getNormalizedName()));
       }
    }

    /**
     * Appends an external graphic sized from the image file and the Xdb attributes; current is
     * left unchanged, so the caller's loop does not climb.
     */
    @Override
    public void visitImage(final XdbImage image)
       {
       if (getDocMode().shouldExcludeObject(image) || image.isNoPrint())
          {
          return;
          }
       // The same path is resolved twice, once for the graphic node and once here for reading the
       // pixel size.
       final String imgPath = getFilePath(image.getFileRef());
       final FopExternalGraphic icon = new FopExternalGraphic(image.getAnnotation(), new File(getFilePath(image.getFileRef())));
       icon.setAttribute(strings[59], "");
       icon.setAttribute(strings[106], strings[100]);
       BufferedImage bi;
       try
          {
          // ImageIO.read decodes the file only to learn its pixel width; an IOException aborts
          // generation as a RuntimeException.
          bi = ImageIO.read(new File(imgPath));
          }
       catch (final IOException ex)
          {
          throw new RuntimeException(ex);
          }
       // Images wider than 500 pixels get fixed sizing attributes and their declared width and
       // depth are ignored; an 800-pixel image takes this branch, a 500-pixel one does not.
       if (bi.getWidth() > 500)
          {
          icon.setWidth(strings[101]);
          icon.setAttribute(strings[98], strings[104]);
          icon.setAttribute(strings[103], strings[101]);
          }
       else
          {
          // -1 marks an unset dimension: width 320 gives content width 320 followed by the unit
          // constant, while -1 adds nothing.
          if (image.getWidth() != -1)
             {
             icon.setContentWidth(Integer.toString(image.getWidth())+strings[105]);
             }
          if (image.getDepth() != -1)
             {
             icon.setContentHeight(Integer.toString(image.getDepth()) + strings[105]);
             }
          }
       // A matching role overrides the content height even when one was just set from the depth or
       // the width branch.
       if (image.getRole() != null && (image.getRole().equals(strings[102]))) {
          icon.setContentHeight(strings[99]);
       } 
    if (image.getAlignment() != null && image.getAlignment().equals(XdbConstants.ALIGN_CENTER))
      {
      icon.setAlign(strings[44]);
      }
    ((FopFertileNode)current).appendChild((FopNode)icon);
    }

   /**
    * Writes a link to the Java API: the name of the class, followed by a footnote mark.
    */
   protected void visitJavaApiLink(final XdbLink link)
      {
      // The link's own children land in hrefTitle, which was appended first, so they appear before
      // the space, the class name and the footnote mark.
      int flag = XdbObject.branchFlag;
             //let the link displayed
             final FopInline hrefTitle = new FopInline();
             final FopInline hrefName = new FopInline();
             hrefName.setFontFamily(strings[109]);
             // The class name runs from after the last '/' to the first occurrence of the marker:
             // java/util/List followed by the marker gives List. An href without the marker makes
             // substring throw.
             hrefName.appendText(""+link.getHref().substring((link.getHref().lastIndexOf(47)+1), link.getHref().indexOf(strings[112]))+"");
             hrefTitle.setBold();
             ((FopFertileNode)current).appendChild(hrefTitle);
             //add space
             ((FopFertileNode)current).appendText(" ");
             ((FopFertileNode)current).appendChild(hrefName);
             final FopInline footnoteName = new FopInline();
             footnoteName.setFontFamily(strings[109]);
             footnoteName.setFontSize(strings[47]);
             footnoteName.setAttribute(strings[110], strings[111]);
             footnoteName.appendText(strings[131]);
             ((FopFertileNode)current).appendChild(footnoteName);
             // After the children, current stays at hrefTitle, one level below the container, so
             // the caller's loop climbs back to it.
             current =hrefTitle;
             if (!link.getChildren().isEmpty())
                {
                for (final XdbObject child : (List<XdbObject>)link.getChildren())
                    {
                    child.accept(this);
                    if (current == hrefTitle)
                        {
                        continue;
                        }
                    current = current.getParent();
                    if (flag != 0)
                        {
                        break;
                        }
                    }
                }
         
      }

   /**
    * Section depths 1 to 5 map to the four heading keys of getHeading, with depths 4 and 5 sharing
    * the last one; any other depth returns null.
    */
   protected FopFertileNode getHeadingNodeForSection(final XdbSection section)
      {
      switch (section.getDepth())
         {
         case 1 :
            return getHeading(strings[8]);
         case 2 :
            return getHeading(strings[11]);
         case 3 :
            return getHeading(strings[33]);
         case 4 :
         case 5 :
            return getHeading(strings[30]);
         default:
            return null;
         }
      }

   /** In a small context, such as a paragraph in a smaller font, the inline texts are smaller too. */
   protected void setSmallContext()
      {
      smallContext = true;
      }

   /**
    * Lowers the flag that setSmallContext raises.
    */
   protected void setNormalContext()
      {
      smallContext = false;
      }

   protected boolean isInSmallContext()
      {
      return smallContext;
      }

   /**
    * Renders a cross-reference as a Java API link, an external link, an internal link into a known
    * guide, or a plain see text when the target chapter has no guide. The link's children become
    * the link text; without children the target section's title is looked up instead.
    */
   @Override
   public void visitLink(final XdbLink link)
      {
      int flag = XdbObject.branchFlag;
      if (getDocMode().shouldExcludeObject(link) || link.isNoPrint())
         {
         return;
         }

          // Hrefs containing the Java API marker are handled entirely by visitJavaApiLink.
          if (link.getHref().indexOf(strings[133]) != -1)
          {
          visitJavaApiLink(link);
          return;
          }
      final FopBasicLink anchor = new FopBasicLink();
          String target = null;
          // An href is external when it starts with the prefix constant, or when it contains the
          // marker but no matching source file exists next to the current chapter, or when the
          // third test on its last segment holds.
          if (link.getHref().startsWith(strings[130]) || (link.getHref().indexOf(strings[112]) != -1 && !hasXDBSsource(link.getHref())) || (link.getHref().indexOf("") != -1 && !link.getHref().substring(link.getHref().lastIndexOf("")).startsWith(strings[112])))
                {
                target = link.getHref();
                anchor.setExternalDestination(target);
                ((FopFertileNode)current).appendChild((FopNode)anchor);
                current =  anchor;
                }
          else 
             {
             // For internal links the href is split into a chapter file name and an optional
             // anchor part; an href naming no file keeps the anchor and points at the current
             // chapter.
             String anchorPart = null;
             String fileName = link.getHref().replace('\\', '/');
             if (fileName.indexOf("") != -1)
                {
                anchorPart = fileName.substring(fileName.indexOf("") + 1);
                if (fileName.indexOf(strings[112]) != -1)
                   {
                   if (fileName.indexOf("") != -1)
                      {
                      fileName = fileName.substring(fileName.lastIndexOf("") + 1, fileName.indexOf(strings[112]));
                      }
                   else
                      {
                      fileName = fileName.substring(0, fileName.indexOf(strings[112]));
                      }
                   }
                else
                   {
                   fileName = getCurrentChapterName();
                   }
                }
             else
                {
                fileName = fileName.substring(fileName.lastIndexOf("") + 1, fileName.indexOf(strings[112]));
                }

             // A chapter with a guide in the current language gets an internal destination built
             // exactly like setAnchorNode ids: prefix, guide, separator, file name, plus separator
             // and anchor part when present.
             if (((DocIndexGeneration)getTask()).getGuide(fileName,getLanguageHandler().getLanguage()) != null)
                {
                final String dest = strings[87]+((DocIndexGeneration)getTask()).getGuide(fileName,getLanguageHandler().getLanguage())+strings[88]+fileName;
                if (anchorPart != null)
                   {
                   target = dest + strings[129] + anchorPart;
                   }
                else
                   {
                   target = dest;
                   }
                anchor.setInternalDestination(target);
                ((FopFertileNode)current).appendChild((FopNode)anchor);
                current=anchor;
               }
            else 
               {
                  // Without a guide no link is made: an italic inline shows the language handler's
                  // see text, and an empty inline after it becomes current to receive the link's
                  // children.
                  final FopInline seelinkText = new FopInline();
                  ((FopFertileNode)current).appendChild(seelinkText);
                  //append link text
                  seelinkText.setItalic();
                  seelinkText.setAttribute(strings[132],strings[6]);
                  seelinkText.appendText(getLanguageHandler().getSeeHTML());
                  final FopInline hrefName  = new FopInline();
                  ((FopFertileNode)current).appendChild(hrefName);
                  current=hrefName;
               }
            }

            // Children supply the link text; after each child that moved current, one getParent
            // step follows, and the method returns without the section lookup.
            if (!link.getChildren().isEmpty())
            {
             for (final XdbObject child : (List<XdbObject>)link.getChildren())
                 {
                  child.accept(this);
                  if (current == anchor)
                      {
                      continue;
                      }
                  current = current.getParent();
                  if (flag != 0)
                      {
                      break;
                      }
                 }
             return;
              }

          // Without children the target section is fetched through the task by href, language and
          // link, and its escaped title becomes the anchor text.
          final XdbObject o = ((DocIndexGeneration)getTask()).getSection(link.getHref(),getLanguageHandler().getLanguage(), link);

         if (o instanceof XdbSection)
            {
            final XdbSection section = (XdbSection)o;
            anchor.appendText(FopEscapeText.escapeFop(section.getTitle()));
            }
         else
            {
            // A null result and a non-section result get different error prefixes; in both cases
            // the anchor stays empty.
            if(o == null)
            {
            this.getReport().appendError(new XdbErrorMessage(strings[135] + link.getHref() + "", link.getLineNumber(), link.getDocument().getNormalizedName()));
            }
            else
            this.getReport().appendError(new XdbErrorMessage(strings[134] + link.getHref() + "", link.getLineNumber(), link.getDocument().getNormalizedName()));
            }
         }
   //check if the xdb source of the linked file exists
   private boolean hasXDBSsource(final String s)
      {
      // The href up to the marker plus the source marker constant is looked up next to the current
      // chapter: for intro followed by the marker, the current chapter's directory is searched for
      // intro plus the source marker.
      final String newReference = s.substring(0, s.indexOf(strings[112]))+strings[68];
      final File currentFile = new File(getCurrentChapter());
      final File currentDirectory = currentFile.getParentFile();
      final File f = new File(currentDirectory, newReference);
      if (f.exists())
         {
         return true;
         }
      return false;
      }

   private String getTableWidth(final int indent)
      {
      // Each indent level removes ten percent: indent 2 gives Double.toString(80), that is 80.0.
      // Indent 10 gives 0.0 and deeper indents go negative.
      final int percent = 100 - (indent * 10);
      return Double.toString(percent) + "";
      }

   /**
    * Renders a definition list as a two-column table and any other list as a bulleted or numbered
    * list block, visiting items into it.
    */
   @Override
   public void visitList(final XdbList list)
      {
       int flag = XdbObject.branchFlag;
       if (list.isNoPrint() || getDocMode().shouldExcludeObject(list))
          {
          return;
          }

       //check the list to see whether it is a definition list, ordered list or bullet list
       if (list.isDefinition())
          {
             if (getDocMode().shouldExcludeObject(list))
                {
                return;
                }
             // The table width comes from the current indent, but unlike ordered and bulleted
             // lists this branch does not change the indent.
             final FopTable definitionList = new FopTable();
             definitionList.setAttribute(strings[42], getTableWidth(getPageSequence().getCurrentIndent()));
             final FopTag tableCol1 = new FopTag(strings[55]);
             final FopTag tableCol2 = new FopTag(strings[55]);
             tableCol1.setAttribute(strings[60], strings[63]);
             tableCol2.setAttribute(strings[60], strings[57]);
             definitionList.appendChild(tableCol1);
             definitionList.appendChild(tableCol2);
             definitionList.setAttribute(strings[7], strings[39]);
             definitionList.setAttribute(strings[23], strings[37]);
             definitionList.setAttribute(strings[25], strings[40]);
             definitionList.setAttribute(strings[56], strings[39]);
             definitionList.setAttribute(strings[54], strings[26]);
             definitionList.setAttribute(strings[58], strings[40]);
             setAnchorNode(list, definitionList);
             ((FopFertileNode)current).appendChild(definitionList);
             final FopTableHeader header = new FopTableHeader();
             final FopTableBody body = new FopTableBody();
             definitionList.appendChild(header);
             definitionList.appendChild(body);
             // first and insertHeader route items into rows: a dt always starts a body row, the
             // first dh starts the header row, and later dh items reuse header row 0. For dh, dh,
             // dt, dd, dt, dd the header row holds two cells and each body row holds a dt and a
             // dd.
             boolean first = true;
             boolean insertHeader = true;
             for (final XdbObject item : (List<XdbObject>)list.getItems())
                {
                if (getDocMode().shouldExcludeObject(item))
                   {
                   continue;
                   }
                if (item instanceof XdbListItem && (((XdbListItem)item).isDt() || ((XdbListItem)item).isDh()))
                   {
                   // Before each new row, except the first, current climbs one level out of the
                   // previous item's content.
                   if (!first)
                      {
                      current = current.getParent();
                      }
                   final FopFertileNode tableRow;
                   if (((XdbListItem)item).isDt() || insertHeader)
                      {
                      tableRow = new FopTableRow();
                      if (((XdbListItem)item).isDt())
                         {
                         body.appendChild(tableRow);
                         }
                      else
                         {
                         header.appendChild(tableRow);
                         }
                      }
                   else
                      {
                      tableRow = (FopFertileNode)header.getChild(0);
                      }
                   if (((XdbListItem)item).isDh())
                      {
                      insertHeader = false;
                      }
                   first = false;
                   // dd items do not start a row; they go into the row set by the latest dt or dh.
                   current = tableRow;
                   }
                item.accept(this);
                if (current == definitionList)
                   {
                   continue;
                   }
                current = current.getParent();
                if (flag != 0)
                   {
                   break;
                   }
                }
             // A list without dh items leaves the header empty, and the empty header is removed
             // from the table.
             if (header.getChildren().size() == 0)
                {
                definitionList.removeChild(header);
               }
            // Two climbs leave current one level below the table's container, so the caller's loop
            // returns the rest of the way.
            current = current.getParent().getParent();
            return;
          }

       // Ordered and bulleted lists differ only in the type constant passed to the list block;
       // visitListItem reads that type back to pick the item label.
       FopFertileNode container;
       if (list.isOrdered())
          {
          // The indent is raised before the items are visited so nested tables and definition
          // lists inside the items become narrower.
          getPageSequence().incrementCurrentIndent();
          container = new FopListBlock(strings[62]);
          ((FopListBlock)container).setAttribute(strings[64], "");
          ((FopListBlock)container).setAttribute(strings[59], "");
          }
       else
          {
          getPageSequence().incrementCurrentIndent();
          container = new FopListBlock(strings[61]);
          ((FopListBlock)container).setAttribute(strings[64], "");
          ((FopListBlock)container).setAttribute(strings[59], "");
          }
       setAnchorNode(list, container);
       ((FopFertileNode)current).appendChild(container);
       current = container;
       for (final XdbObject child : (List<XdbObject>)list.getItems())
          {
          child.accept(this);
          if (current == container)
             {
             continue;
             }
          current = current.getParent();
          if (flag != 0)
             {
             break;
             }
          }
       // Lowered again after the items, keeping increments and decrements paired for both list
       // kinds.
       getPageSequence().decrementCurrentIndent();
   }


   /**
    * Builds one list entry: a table cell for dt, dd and dh items of a definition list, or a list
    * item with a label for plain lists. Plain items require current to be a FopListBlock, since it
    * is cast without a check.
    */
   @Override
   public void visitListItem(final XdbListItem listItem)
      {
      int flag = XdbObject.branchFlag;
      if (listItem.isNoPrint() || getDocMode().shouldExcludeObject(listItem))
         {
         return;
         }
      FopFertileNode itemNode;
      FopFertileNode label;

      // ListItem only appear in definition table or ordered/unordered lists
      if (listItem.isDt())
      {
      // A dt becomes a bordered cell holding a bold label block, and current points at the label,
      // so the term's content goes into the label.
      itemNode = new FopTableCell();
      itemNode.setAttribute(strings[96], "");
      itemNode.setAttribute(strings[7], strings[39]);
      itemNode.setAttribute(strings[23], strings[37]);
      itemNode.setAttribute(strings[25], strings[40]);
      setAnchorNode(listItem, itemNode);

      label = new FopBlock();
      ((FopBlock)label).setBold();

      itemNode.appendChild(label);
      ((FopFertileNode)current).appendChild(itemNode);
      current = label;
      }
    else if (listItem.isDd())
       {
       // A dd is a bordered cell without a label; its content goes straight into the cell.
       itemNode = new FopTableCell();
       itemNode.setAttribute(strings[96], "");
       itemNode.setAttribute(strings[7], strings[39]);
       itemNode.setAttribute(strings[23], strings[37]);
       itemNode.setAttribute(strings[25], strings[40]);
       setAnchorNode(listItem, itemNode);

       ((FopFertileNode)current).appendChild(itemNode);
       current = itemNode;
       }

    else if (listItem.isDh())
       {
       // A dh cell carries its own attribute set with no extra block attribute and, like dt, a
       // bold label that receives the content.
       itemNode = new FopTableCell();
       itemNode.setAttribute(strings[7], strings[39]);
       itemNode.setAttribute(strings[23], strings[26]);
       itemNode.setAttribute(strings[25], strings[40]);
       itemNode.setAttribute(strings[56], strings[39]);
       itemNode.setAttribute(strings[54], strings[26]);
       itemNode.setAttribute(strings[58], strings[40]);
       setAnchorNode(listItem, itemNode);

       label = new FopBlock();
       ((FopBlock)label).setBold();

       itemNode.appendChild(label);
       ((FopFertileNode)current).appendChild(itemNode);
       current = label;
       }

    else
       {
         final FopListItem listItemBody;
         // A bulleted list block gets the fixed label constant; any other block takes its label
         // from getNum of the list block.
         if (((FopListBlock)current).getType().equals(strings[61]))
            {
            listItemBody = new FopListItem(strings[97]);
            }
         else
            {
            listItemBody = new FopListItem(((FopListBlock)current).getNum());
            }
         setAnchorNode(listItem, listItemBody);
         ((FopFertileNode)current).appendChild(listItemBody);
         // Content goes into the item's body node, not the item itself; after each child that
         // moved current, one getParent step returns to the body.
         current = listItemBody.getListItemBody();
         for (final XdbObject child : (List<XdbObject>)listItem.getChildren())
            {
            child.accept(this);
            if (current == listItemBody.getListItemBody())
               {
               continue;
               }
           current = current.getParent();
            if (flag != 0)
               {
              break;
               }
           }
        // One final climb leaves current at the list item, one level below the list block, for
        // visitList's loop to handle.
        current = current.getParent();
        return;

        }
      // Definition items visit their children into the label or cell set above.
      for (final XdbObject child : (List<XdbObject>)listItem.getChildren())
          {
          child.accept(this);
          if (current == itemNode)
             {
             continue;
             }

          // dh and dt content sits in a label block inside the cell, so returning from a child
          // takes two getParent steps instead of one.
          if (listItem.isDh() || listItem.isDt())
             {
             current = current.getParent().getParent();
             if (flag == 0)
             {
             continue;
             }
             }
          current = current.getParent();
          if (flag != 0)
             {
             break;
             }
          }

      }


   /**
    * Wraps the paragraph's children in a block whose margin depends on whether it opens a table
    * cell.
    */
   @Override
   public void visitPara(final XdbPara para)
      {
      int flag = XdbObject.branchFlag;
      final FopBlock block = new FopBlock();
      // The first, smaller margin is used only when current is an empty cell, or an empty node
      // directly inside a cell, so the first paragraph of a cell gets no extra space on top.
      if ((current instanceof FopTableCell) && ((FopFertileNode)current).getChildren().size() == 0
      || (current.getParent() instanceof FopTableCell) && ((FopFertileNode)current).getChildren().size() == 0)
         {
         block.setMargin(strings[66]);
         if (flag != 0)
            {
            block.setMargin(strings[67]);
            }
         }
      else
         {
         block.setMargin(strings[67]);
        }
  // The anchor is set before the exclusion check; excluded or no-print paragraphs add nothing and
  // their children are skipped.
  setAnchorNode(para, block);
  if (getDocMode().shouldExcludeObject(para) || para.isNoPrint())
    {
    return;
   }
  // An explicit alignment overrides the block's default text alignment with the alignment's label.
  if (para.getAlignment() != null)
    {
         block.setTextAlign(para.getAlignment().label());
      }
      ((FopFertileNode)current).appendChild(block);
      current = block;
      for (final XdbObject child : (List<XdbObject>)para.getChildren())
       {
         child.accept(this);
         if (current == block)
         {
            continue;
         }
         current = current.getParent();
         if (flag != 0)
         {
            break;
         }
      }
   }


   /**
    * Builds one table row and visits the row's cells into it; excluded or no-print rows add
    * nothing.
    */
   @Override
   public void visitRow(final XdbRow row)
      {
      if (getDocMode().shouldExcludeObject(row) || row.isNoPrint())
         {
         return;
         }
      final FopTableRow rowElement = new FopTableRow();
      setAnchorNode(row, rowElement);
      ((FopFertileNode)current).appendChild(rowElement);
      current = rowElement;
      for (final XdbObject child : (List<XdbObject>)row.getCells())
          {
          child.accept(this);
          if (current == rowElement)
             {
             continue;
             }
          current = current.getParent();
          if (XdbObject.branchFlag != 0)
             {
             break;
             }
          }
      }

   /**
    * Builds one bold paragraph of notice text; when indented is true it also gets a colour.
    */
   public FopBlock buildNoticeParagraph(final String text, final boolean indented)
      {
      final FopBlock paragraph = new FopBlock();
      paragraph.setBold();
      if (indented)
      {
      paragraph.setColor(strings[95]);
      }
      paragraph.appendText(text);
      return paragraph;
      }

   /**
    * Builds the heading for a section by depth, adds release-note notices for top-level sections
    * and then visits the section's children into the chapter body.
    */
   @Override
   public void visitSection(final XdbSection section)
      {
      int flag = XdbObject.branchFlag;
      FopFertileNode heading;
      // Depths 1 to 5 choose a heading and skip no-print sections. With branchFlag zero each case
      // breaks; a non-zero flag falls through to case -1, which returns. Depth -1 has no heading
      // but still visits its children, and any other depth skips the section entirely.
      switch (section.getDepth())
         {
         case 1 : 
            if (section.isNoPrint()) return;
            heading = getHeading(strings[8]);
            if (flag == 0) break;

         case 2 :
            if (section.isNoPrint()) return;
            heading = getHeading(strings[11]);
            if (flag == 0) break;

         case 3 :
            if (section.isNoPrint()) return;
            heading = getHeading(strings[33]);
            if (flag == 0) break;

         case 4 :
            if (section.isNoPrint()) return;
            heading = getHeading(strings[30]);
            if (flag == 0) break;

         case 5 :
            if (section.isNoPrint()) return;
            heading = getHeading(strings[30]);
            if (flag == 0) break;

         case -1 : 
            heading = null;
            if (flag != 0)
            {
            return;
            }
            break;

      default:
         return;
      }

  // Add title
  if (heading != null)
    {
		// add markup to the heading element
		String targetDepth = "";
		// Every heading gets this attribute with an empty value.
		heading.setAttribute(strings[3], targetDepth);

		// A top-level section takes the chapter name as its XML id, so ids and link targets for it
		// match the chapter; its heading gets extra attributes, and its chapter anchor goes on the
		// chapter-number block through setAnchorChapter.
		if (section.getDepth() == 1) 
			{
    		section.setXmlID(this.getCurrentChapterName());
        heading.setAttribute(strings[17], strings[24]);
        heading.setAttribute(strings[14], strings[22]);
        heading.setAttribute(strings[25], strings[6]);
        heading.setAttribute(strings[7],strings[15]);
        heading.setAttribute(strings[23],strings[26]);
        if (flag != 0)
           {
           setAnchorNode(section, heading);
           }
        }
    	else
        {
    		// Deeper sections get the full anchor id on their heading.
    		setAnchorNode(section, heading);
        }

	
      // An excluded section returns here with its heading built but not attached, and its children
      // are skipped too.
      if (getDocMode().shouldExcludeObject(section))
         {
         return;
         }
      // A release-note top-level section whose title equals the public release, while the release
      // state is not GA, shows the product full version instead of its title.
      if (section.getDepth() == 1 && (isReleaseNote(section.getChapter()) && section.getTitle() != null && section.getTitle().equals(_ProductInfo.getProductPublicRelease()) && _ProductInfo.getReleaseState().isNotGA()))
         {
         heading.appendText(_ProductInfo.getProductFullVersion());
         }
      else
         {
         // A missing title is reported, and the heading is still appended without text.
         if (section.getTitle() == null)
            {
            this.getReport().appendError(new XdbErrorMessage(strings[18], section.getLineNumber(), section.getDocument().getNormalizedName()));
            }
        else
        if (section.getDepth() == 1)
            {
            //add the chapter number above Chapter+number
            FopBlock headerChapter = new FopBlock();
    		// For a top-level section a Chapter N block goes above the heading: the localised
    		// chapter word in a smaller, non-bold inline, followed by a space and the node's index
    		// number, for example Chapter 4.
    		setAnchorChapter(section, headerChapter);
            headerChapter.setAttribute(strings[3], targetDepth);
            headerChapter.setBold();
            headerChapter.setMargin(strings[13]);
            headerChapter.setFontSize(strings[20]);
            headerChapter.setTextAlign(strings[24]);
            final FopInline fontChapter = new FopInline();
            fontChapter.setNonBold();
            fontChapter.appendText(DocIndexMessages.get_Chapter().formatMessage(new Locale(getLanguageHandler().getLanguageWithDefaultCountry())));
            fontChapter.setFontSize(strings[34]);
            headerChapter.appendChild(fontChapter);
            // sourceFile was set by initChapterHeader, so this lookup uses the chapter key of the
            // chapter being visited.
            headerChapter.appendText(" "+((DocIndexNode)getChapterMap().get(sourceFile)).getCurrentIndexNumber());
            ((FopFertileNode)current).appendChild(headerChapter);

            heading.setAttribute(strings[10], strings[27]);
            heading.appendText(FopEscapeText.escapeFop(section.getTitle()));
            if (flag != 0)
               {
               heading.appendText(FopEscapeText.escapeFop(section.getTitle()));
               }
            }
        else
            {
            heading.appendText(FopEscapeText.escapeFop(section.getTitle()));
            }
         }
      ((FopFertileNode)current).appendChild(heading);

      // Release notes in a non-GA state get a notice fieldset when their file name, up to the last
      // '.', equals the public release ignoring case.
      if (section.getDepth() == 1 && _ProductInfo.getReleaseState().isNotGA() && isReleaseNote(section.getChapter()))
         {
         final String releaseNotesVersion = _ProductInfo.getProductPublicRelease();
         final String file = section.getChapter().getSourceFile().getName();
         // Only the last dot is removed: a file named 1.2 followed by an extension gives 1.2.
         final String docVersion = file.substring(0, file.lastIndexOf(46));
         if (releaseNotesVersion.equalsIgnoreCase(docVersion))
            {
            final FopBlock noticeBlock = new FopBlock();
            noticeBlock.setFieldset(_ProductInfo.getReleaseState().getTitleText());
            noticeBlock.appendChild(buildNoticeParagraph(_ProductInfo.getReleaseState().getDescription() + " " + strings[32], true));
            noticeBlock.appendChild(buildNoticeParagraph(strings[16], false));
            noticeBlock.appendChild(buildNoticeParagraph(strings[31], false));
            noticeBlock.appendChild(buildNoticeParagraph(strings[12], false));
            noticeBlock.appendChild(buildNoticeParagraph(strings[28], false));
            ((FopFertileNode)current).appendChild(noticeBlock);
            final String customNotice = "";
            if (!("".equals(customNotice)))
               {
               final FopBlock customBlock = new FopBlock();
               customBlock.setFieldset(getLanguageHandler().getNoticeTitle());
               customBlock.appendChild(buildNoticeParagraph("", false));
               ((FopFertileNode)current).appendChild(customBlock);
               }
            }
           // A top-level release note whose source contains the upgrade marker gets a line of text
           // with an internal link to the upgrade target between two fixed texts.
           if (section.getDepth() == 1 && isReleaseNote(section.getChapter()) && hasVersionUpgradeSection(section.getChapter()))
              {
              final FopBlock versionInfo = new FopBlock();
              versionInfo.appendText(strings[9]);
              final FopBasicLink upgradeLink = new FopBasicLink();
              upgradeLink.setInternalDestination(strings[19]);
              upgradeLink.appendText(strings[29]);
              versionInfo.appendChild(upgradeLink);
              versionInfo.appendText(strings[21]);
              ((FopFertileNode)current).appendChild(versionInfo);
              }
        }
      }
    // After each child current is reset to bodyBlock rather than climbed, so sections and their
    // content always continue at the chapter body level.
    for (final XdbObject child : (List<XdbObject>)section.getChildren())
       {
       child.accept(this);
       current = bodyBlock;
       if (flag != 0)
          {
          break;
          }
       }
}

   /**
    * Appends see-also references, either as a titled list when the object has several refs or as
    * one inline introduction when it has exactly one.
    */
   @Override
   public void visitSeeAlso(final XdbSeeAlso object,String localLabel)
      {
       int flag = XdbObject.branchFlag;
       // The non-short-circuit | evaluates both tests; either one suppresses the output.
       if (object.isNoPrint() | getDocMode().shouldExcludeObject(object))  return;

       //check whether at least one ref is not excluded by the doc mode
       boolean hasVisibleRef = false;
     // Nothing is built unless at least one ref survives the doc mode; the scan stops at the first
     // visible ref.
     for (final XdbObject refObject : (List<XdbObject>)object.getRefs())
       {
         if(getDocMode().shouldExcludeObject(refObject)) continue;
         hasVisibleRef = true;
         if(flag != 0) break;
       }
      if(!hasVisibleRef) return;


      final FopBlock seeAlso = new FopBlock();
      ((FopFertileNode)current).appendChild(seeAlso);

        current = seeAlso;

    // The count includes excluded refs, so two refs with one excluded still use the list layout.
    if (object.getRefs().size() > 1)
      {
         final FopBlock title = new FopBlock();
         title.setBold();
         title.setColor(strings[6]);
         title.appendText(" " +getLanguageHandler().getSeealso(localLabel));
         title.setAttribute(strings[3], "");
         title.setMargin(strings[2]);
         seeAlso.appendChild(title);

         for (final XdbObject refObject : (List<XdbObject>)object.getRefs())
            {
            if(getDocMode().shouldExcludeObject(refObject)) continue;

            final FopBlock ref = new FopBlock();
            ref.setMargin(strings[1]);
            ref.setItalic();
            ref.appendText(strings[5]);
            ((FopFertileNode)current).appendChild(ref);
            current = ref;
            refObject.accept(this);

            // A ref that moved current leaves it one level below the ref block, so two climbs
            // return to seeAlso; otherwise one climb does.
            if (current != ref)
               {
               current = current.getParent().getParent();
               if (flag != 0)
                  {
                  current = current.getParent();
                  }
               }
            else
               {
               current = current.getParent();
               }
            if (flag != 0)
               {
               break;
               }
            }
         // Returning with current at seeAlso leaves the final climb to the caller's loop.
         return;
         }

    // Here the list has exactly one ref, and the visibility scan above has shown it is not
    // excluded.
    final XdbObject refObject = (XdbObject)object.getRefs().get(0);
    final FopBlock ref = new FopBlock();
    final FopInline introduction = new FopInline();
    final FopInline section = new FopInline();
    section.setItalic();
    introduction.setColor(strings[6]);
    introduction.setBold();
    ref.setMargin(strings[0]);
    introduction.appendText(" " + getLanguageHandler().getSeealso(localLabel)+strings[4]);
    ref.appendChild(introduction);
     ref.appendChild(section);
    ((FopFertileNode)current).appendChild(ref);
    current =  section;
    refObject.accept(this);
    // Assuming the ref left current one level below the section inline, three climbs lead back to
    // seeAlso, one level below the container.
    current = current.getParent().getParent().getParent();
    }

    /**
     * Builds a table sized by the current indent and visits column specs before row groups, so all
     * columns precede header, footer and body.
     */
    @Override
   public void visitTable(final XdbTable table)
      {
      int flag = XdbObject.branchFlag;
      if (getDocMode().shouldExcludeObject(table) || table.isNoPrint())
         {
         return;
         }
      final FopTable tableElement = new FopTable();
      // Tables inside lists are narrower: at indent 1 the width is 90.0.
      tableElement.setAttribute(strings[42], getTableWidth(getPageSequence().getCurrentIndent()));
      setAnchorNode(table, tableElement);
      ((FopFertileNode)current).appendChild(tableElement);
      current = tableElement;
      for (final XdbObject child : (List<XdbObject>)table.getColspecs())
         {
         child.accept(this);
         if (current == tableElement)
            {
            continue;
            }
         current = current.getParent();
         if (flag != 0)
            {
            break;
            }
         }
      for (final XdbObject child : (List<XdbObject>)table.getGroups())
         {
         child.accept(this);
         if (current == tableElement)
            {
            continue;
            }
         current = current.getParent();
         if (flag != 0)
            {
            break;
            }
         }
      }

   /**
    * Appends a column with the specified width when one is given; current is left unchanged.
    */
   @Override
   public void visitColspec(final XdbColspec colspec)
      {
      final FopTableColumn columnElement = new FopTableColumn();
      if (colspec.getColwidth() != null)
         {
         columnElement.setAttribute(strings[60], colspec.getColwidth());
         }
      ((FopFertileNode)current).appendChild(columnElement);
      }

   /**
    * Builds a bordered cell whose content block becomes current, applies spans, alignment and
    * width, then visits the cell's content.
    */
   @Override
   public void visitTableCell(final XdbTableCell cell)
      {
      if (getDocMode().shouldExcludeObject(cell) || cell.isNoPrint())
         {
         return;
         }
      final FopTableCell cellElement = new FopTableCell();
      cellElement.setAttribute(strings[45], strings[39]);
      cellElement.setAttribute(strings[41], strings[37]);
      cellElement.setAttribute(strings[43], strings[40]);
      ((FopFertileNode)current).appendChild(cellElement);
      final FopBlock content = new FopBlock();
      // Content is bold only when the cell is appended directly to a table header.
      if (current instanceof FopTableHeader)
      {
      content.setBold();
      }
      content.setFontSize(strings[47]);
      content.setTextAlign(strings[38]);
      cellElement.appendChild(content);
      current = content;
      // -1 marks an unset span; other values are written as decimal attributes.
      if (cell.getColspan() != -1)
         {
         cellElement.setAttribute(strings[48], Integer.toString(cell.getColspan()));
         }
      if (cell.getRowspan() != -1)
         {
         cellElement.setAttribute(strings[46], Integer.toString(cell.getRowspan()));
         }
      final XdbConstants align = cell.getAlign();
      if (align != null)
         {
         // The alignment goes on an extra, empty block appended after the content block, not on
         // the content block itself.
         final FopBlock blockElement = new FopBlock();
         blockElement.setTextAlign(align.label());
         cellElement.appendChild(blockElement);
         }
      final XdbConstants valign = cell.getValign();
      // Only the valign whose label equals the constant adds the display-align attribute; other
      // values are ignored.
      if (valign != null && valign.label().equals(strings[44]))
         {
         cellElement.setAttribute(strings[36], strings[35]);
         }
      final String width = cell.getWidth();
      if (width != null)
         {
         cellElement.setAttribute(strings[42], width);
         }
      setAnchorNode(cell, cellElement);
      // Children fill the content block; after each child that moved current, one getParent step
      // returns to it.
      for (final XdbObject child : (List<XdbObject>)cell.getChildren())
         {
         child.accept(this);
         if (current == cellElement)
            {
            continue;
            }
         current = current.getParent();
         if (XdbObject.branchFlag != 0)
            {
            break;
            }
         }
      // Climbs from the content block to the cell, one level below the row, so visitRow's loop
      // returns to the row.
      current = current.getParent();

     }

   /**
    * Wraps the group's rows in a table header, footer or body chosen by the group type; no-print
    * groups and unknown types add nothing.
    */
   @Override
   public void visitTgroup(final XdbTgroup tgroup)
      {
      int flag = XdbObject.branchFlag;
      final char groupType = tgroup.getGroupType().getFlag();
      FopFertileNode tableGroupElement;
      // With branchFlag zero each case breaks; a non-zero flag falls through to 'B', which returns
      // without appending.
      switch (groupType)
         {
         case 'H':
            if (tgroup.isNoPrint()) return;
            tableGroupElement = new FopTableHeader();
            tableGroupElement.setAttribute(strings[91], strings[89]);
            if (flag == 0)
            {
            break;
            }

         case 'F':
            if (tgroup.isNoPrint()) return;
            tableGroupElement = new FopTableFooter();
            if (flag == 0)
               {
               break;
               }

         case 'B':
            if (tgroup.isNoPrint()) return;
            tableGroupElement = new FopTableBody();
            if (flag != 0)
               {
               return;
               }
            break;

         default:
            return;
         }
      // The anchor is set before the exclusion check, so excluded groups get an id but are never
      // attached.
      setAnchorNode(tgroup, tableGroupElement);
      if (getDocMode().shouldExcludeObject(tgroup))
         {
         return;
         }
      ((FopFertileNode)current).appendChild(tableGroupElement);
      current = tableGroupElement;

      // Rows are visited into the group; after each row, one getParent step returns to the group.
      for (final XdbObject child : (List<XdbObject>)tgroup.getRows())
         {
         child.accept(this);
         if (current == tableGroupElement)
            {
            continue;
            }
         current = current.getParent();
         if (flag != 0)
            {
            break;
            }
         }
      }

   /**
    * Looks for fileName under baseDir, then the current language, then the name of the chapter's
    * parent directory: language fr, chapter under guide, pic.png gives baseDir/fr/guide/pic.png.
    */
   protected String getFilePath(final String fileName)
      {
      String currentSourceChapter = getCurrentChapter();
     String curLang = getLanguageHandler().getLanguage();
      File imgFile = new File(baseDir, curLang);
     imgFile = new File(imgFile, new File(currentSourceChapter).getParentFile().getName());
      imgFile = new File(imgFile, fileName);
     if (!imgFile.exists())
      {
        // When that file is missing, the same directory and file name are used under the fallback
        // directory constant, without checking that this path exists.
        imgFile = new File(new File(baseDir, strings[93]), new File(currentSourceChapter).getParentFile().getName());
        imgFile = new File(imgFile, fileName);
          return FileUtils.getPreferredAbsolutePath(imgFile);
      } else
      {
        return FileUtils.getPreferredAbsolutePath(imgFile).toString();
      }
    }

    /**
     * Page sequence of the chapter visited last; null until visitChapter has run.
     */
    public FopPageSequence getPageSequence()
    {
       return fopPageSequence;
   }

    /**
     * Writes the serialised document through a writer using the encoding named by the table
     * constant.
     */
    public void writeDocument(final OutputStream out) throws IOException
    {
        final OutputStreamWriter writer = new OutputStreamWriter(out, strings[94]);
        // getBytes and new String both use the platform default charset, so the text passes
        // through that charset before the writer encodes it.
        writer.write(new String(doc.write().getBytes()));
        // Closing the writer also closes the caller's stream.
        writer.close();
      }

   /** Helpers that decode the string constants below. */
   private static char[] toMaskedChars(String s)
   {
       // For a one-character input that character is XORed with a fixed value before unmaskString
       // runs.
       char[] c = s.toCharArray();
       if (c.length < 2)
       {
           c[0] ^= 88;
       }
       return c;
   }

   private static String unmaskString(char[] c)
   {
       // Each character is XORed in place with a key picked by its index modulo 5, so the key
       // pattern repeats every five characters; the result is interned. The table built from these
       // calls is read by position throughout the class, so entries must keep their order.
       for (int i = 0, len = c.length; i < len; i++)
       {
           int key;
           switch (i % 5)
           {
               case 0:
                   key = 24;
                   break;
               case 1:
                   key = 47;
                   break;
               case 2:
                   key = 33;
                   break;
               case 3:
                   key = 114;
                   break;
               default:
                   key = 88;
                   break;
           }
           c[i] = (char) (c[i] ^ key);
       }
       return new String(c).intern();
   }

   // String constants, decoded at class initialization
   private static String[] strings = new String[]{
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),

       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),

       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),

       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),

       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),

       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),

       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),

       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),

       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),

       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),

       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),

       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),

       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),

       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),

       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars("")),
       unmaskString(toMaskedChars(""))};
   }
