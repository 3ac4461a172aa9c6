/*
 * Runs as an Ant task that turns a documentation index definition and per-language source trees
 * into HTML main pages, table-of-contents pages and PDF guides. execute first loads the language
 * list. It then parses the source files into two lookup structures: jdom documents in a static
 * map, and parsed chapters per language. For each language it then writes a main page for each of
 * four documentation modes, TOC pages for each top-level index entry, and a PDF for each mode that
 * asks for one. Lookups try the language's own files first and then a common directory. PDFs are
 * built as an XSL-FO tree, written to a temporary file and rendered by Apache FOP. A static stop
 * flag on DocIndexNode is checked after each unit of work so that loops can end early.
 */
package com.valbenia.doc.structure;

import com.daldador.base.misc.ThirdPartyHook;
import com.daldador.base.misc.XMLConfigurationForSAX;
import com.daldador.base.misc.XMLUtils;
import com.daldador.boot._ProductInfo;
import com.daldador.hp.gagawa.java.FertileNode;
import com.daldador.hp.gagawa.java.Node;
import com.daldador.org.apache.commons.io.FileUtils;
import com.daldador.org.jdom.Document;
import com.daldador.org.jdom.input.DOMBuilder;
import com.valbenia.doc.fop.FopBlock;
import com.valbenia.doc.fop.FopBookmark;
import com.valbenia.doc.fop.FopBookmarkTitle;
import com.valbenia.doc.fop.FopBookmarkTree;
import com.valbenia.doc.fop.FopDocument;
import com.valbenia.doc.fop.FopExternalGraphic;
import com.valbenia.doc.fop.FopFlow;
import com.valbenia.doc.fop.FopInline;
import com.valbenia.doc.fop.FopPageSequence;
import com.valbenia.doc.fop.FopRegionAfter;
import com.valbenia.doc.fop.FopRegionBefore;
import com.valbenia.doc.fop.FopRegionBody;
import com.valbenia.doc.fop.FopSimplePageMaster;
import com.valbenia.doc.fop.FopStaticContent;
import com.valbenia.doc.fop.FopTag;
import com.valbenia.doc.fop.FopText;
import com.valbenia.doc.fop.config.FopConfigurator;
import com.valbenia.doc.utilities.CommonAntTask;
import com.valbenia.doc.utilities.MessagesMapper;
import com.valbenia.doc.xdb.DocMainPageHTML;
import com.valbenia.doc.xdb.DocTocHTML;
import com.valbenia.doc.xdb.XdbAudience;
import com.valbenia.doc.xdb.XdbChapter;
import com.valbenia.doc.xdb.XdbContentHandler;
import com.valbenia.doc.xdb.XdbDocMode;
import com.valbenia.doc.xdb.XdbDocModeAdvanced;
import com.valbenia.doc.xdb.XdbDocModeAdvancedCloud;
import com.valbenia.doc.xdb.XdbDocModeSimple;
import com.valbenia.doc.xdb.XdbDocModeSimpleCloud;
import com.valbenia.doc.xdb.XdbDocumentBuilder;
import com.valbenia.doc.xdb.XdbErrorMessage;
import com.valbenia.doc.xdb.XdbGenerationReport;
import com.valbenia.doc.xdb.XdbLanguageHandler;
import com.valbenia.doc.xdb.XdbLink;
import com.valbenia.doc.xdb.XdbObject;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.fop.apps.FOUserAgent;
import org.apache.fop.apps.Fop;
import org.apache.fop.apps.FopFactory;
import org.apache.tools.ant.BuildException;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * An instance is passed as a parameter to getDocFoForDocumentation, so during PDF generation the
 * index nodes can reach its public lookups (getSection, getChapter, getGuide, getTocHtml,
 * getDestDir). Ant configures it through setSrcDir, setDestDir and setDocIndexDefinitionFile.
 */
public class DocIndexGeneration extends CommonAntTask
{
    /**
     * Output root; every generated file lands under destDir, then the language code, then the
     * mode's directory name.
     */
    private File destDir ;
    /**
     * Input root; it holds the languages file, one subdirectory per language and the common
     * directory, and the load methods search each of these recursively.
     */
    private File srcDir ;

    /**
     * The four modes in a fixed order; generateIndexes and generatePDFs visit them in this order,
     * and generateToc picks among the same four singletons by audience.
     */
    private static final XdbDocMode[] XdbDocModes = new XdbDocMode[]
    {
      XdbDocModeSimple.getInstance( ),
      XdbDocModeAdvanced.getInstance( ),
      XdbDocModeSimpleCloud.getInstance( ),
      XdbDocModeAdvancedCloud.getInstance( )
    } ;
    /**
     * Filled once by the static block; every member refers to an entry only by its array index, so
     * inserting or reordering an entry changes the meaning of every later index. Entry 0 serves
     * both as the common subdirectory name and as the common key in both file maps.
     */
    private final static String [] decodedStrings;
    /**
     * Computed in its own initializer, which runs before the static block because static
     * initializers execute in textual order; generateIndexes uses it as the main page file name
     * inside each mode directory.
     */
    private final static String INDEX_FILE_NAME = decodeToString ( toXorChars ( "" ) ) ;
    /**
     * Instance field initializers run after class initialization, so the array is already filled
     * when this reads entry 4; loadLanguages resolves this name against srcDir.
     */
    private final String LANGUAGES_FILE = DocIndexGeneration.decodedStrings[4] ;
    private final String COMMON_DIR = DocIndexGeneration.decodedStrings[0] ;

    /**
     * Language codes in the order they appear in the languages file; this order drives both
     * loading and generation.
     */
    private List languages ;

    /**
     * Static, so it is shared by every instance and read by the static lookupXdbFiles. It maps a
     * language code, or the common key, to a map from relative path to parsed jdom Document.
     */
    private static Map  xdbFiles = new HashMap(10) ;
    /**
     * Maps a language code or the common key to a map from normalized HTML name to XdbChapter;
     * loadDocbookFiles fills it and getSection/getChapter read it.
     */
    private Map docbookFiles ;
    /**
     * Created empty in init and replaced in execute by MessagesMapper's mapping; getMessageFiles
     * exposes it.
     */
    private Map messageFiles ;
    /**
     * Taken from the index definition in execute, so getGuide only works after execute has reached
     * that step.
     */
    private Map guideMap ;
    /**
     * Optional path; when it is null, execute falls back to an empty index definition.
     */
    private String docIndexDefinitionFile ;
    private DocIndexDefinition docIndexDefinition ;

    /**
     * Running number threaded through getDocFoForDocumentation. generatePDFs resets it to 0 before
     * each mode, so numbering restarts in every PDF but continues from one guide to the next
     * within the same PDF.
     */
    private int currentIndexNumber = 0 ;

    /**
     * Cleared by handleMacOsLimitations. When false, no PDF is rendered, and main and TOC pages
     * are built with the PDF option off.
     */
    private boolean isPdfCapable = true ;
    /**
     * Collects parse and link errors; it is created in init and handed to the content handlers and
     * to FO generation.
     */
    private XdbGenerationReport report ;

    static
  {
      // Each entry passes a literal through toXorChars and then decodeToString. The trailing
      // markers count positions in tens up to 97, and initFopLayoutMasterSet uses entry 97 as the
      // last index.
      decodedStrings = new String [] 
      {
          decodeToString ( toXorChars ( "" ) ), // 0
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ), // 10
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ), // 20
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ), // 30
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ), // 40
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ), // 50
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ), // 60
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ), // 70
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ), // 80
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ), // 90
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) ),
          decodeToString ( toXorChars ( "" ) )  // 97
      } ;
  }

  // -------------------------------------------------------------------------
  private void generateFoForGuide(DocIndexNode_Composite docIndexNode, 
                                  Locale locale, XdbDocMode xdbDocMode, 
                                  FopDocument fopDoc, FopBlock block, 
                                  FopBookmark bookmark, Map footnotes, Map alreadyGenerated)
  //
  // -------------------------------------------------------------------------
  {
      // Delegates the whole FO content for one guide to the index node. It passes this task for
      // lookups, the FO root, the target block, the guide's bookmark, the shared report and
      // footnote map, the current counter and the footer message. The node returns the next
      // counter value, which is stored so the following guide continues from it.
      this.currentIndexNumber = docIndexNode.getDocFoForDocumentation(locale, this.srcDir, 
                                                      this, xdbDocMode, 
                                                      fopDoc.getFopRoot(), 
                                                      block, 0, bookmark, 
                                                      this.report,
                                                      footnotes, 
                                                      currentIndexNumber,
                                                      DocIndexMessages.get_Ebx_Documentation_Footer());
  }

  // -------------------------------------------------------------------------
  public static Document lookupXdbFiles(String xdbPath, String lang)
  //
  // -------------------------------------------------------------------------
  {
      // Turns both slash kinds into the platform separator so the key matches the form
      // loadXdbFiles stored. For example, guide/page and guide\page both become guide, separator,
      // page.
      xdbPath = xdbPath.replace('/', File.separatorChar).replace('\\', File.separatorChar) ;
      // Both lookups need loadXdbFiles to have stored this language and the common key. For an
      // unknown language the map is null, and the get below throws a NullPointerException.
      Map langFiles = (Map)DocIndexGeneration.xdbFiles.get(lang) ;
      Map commonDirFiles = (Map)DocIndexGeneration.xdbFiles.get(DocIndexGeneration.decodedStrings[0]) ;

      // A language-specific document wins. The common directory is tried only when the language
      // has nothing at that path, and null comes back when neither has it.
      Document doc = (Document)langFiles.get(xdbPath) ;
      if (doc != null)
      {
          return doc ;
      }

      return (Document)commonDirFiles.get(xdbPath) ;
  }

  // -------------------------------------------------------------------------
  public void execute()
  //
  // -------------------------------------------------------------------------
  {
      // Reads the static stop flag once at entry. The loop below tests this copy, while the helper
      // loops read DocIndexNode.isStopRequested afresh each time.
      boolean stopRequested = DocIndexNode.isStopRequested ;
      try
      {
          // Must run first so that isPdfCapable is settled before any page or PDF is generated.
          this.handleMacOsLimitations() ;

          // Load order matters: the language list decides which subdirectories loadXdbFiles and
          // loadDocbookFiles read, and both maps must be complete before generation starts
          // resolving links.
          this.loadLanguages() ;
          this.loadXdbFiles() ;        // Load original Xml files
          this.loadDocbookFiles() ;

          this.messageFiles = MessagesMapper.getMessageFileMapping() ;
          // Built from the given file when one is set, otherwise empty; the false argument is
          // passed straight through to the factory.
          this.docIndexDefinition = this.docIndexDefinitionFile != null
              ? DocIndexDefinitionFactory.buildDocIndexDefinition(new File(this.docIndexDefinitionFile), false)
              : DocIndexDefinitionFactory.getEmptyDocIndexDefinition() ;
          this.guideMap = this.docIndexDefinition.getDefinition() ;

          // An empty language list, for example when the languages file is absent, skips all
          // generation and ends in the BuildException below.
          if (!this.languages.isEmpty())
          {
              ListIterator iter = this.languages.listIterator() ;
              while (iter.hasNext())
              {
                  String language = (String)iter.next() ;
                  Locale lang = this.getLocale(language) ;
                  // For each language, main pages are written before TOC pages and PDFs.
                  // generatePDFs is given a locale from the same getLocale call, so all three
                  // steps work on one locale.
                  this.generateIndexes(lang) ;
                  this.generateTocs(lang) ;
                  this.generatePDFs(this.getLocale(language)) ;
                  if (stopRequested)
                  {
                      break ;
                  }
              }
              // Normal completion returns here. If the stop flag was already set on entry, the
              // loop stops after the first language and control reaches the BuildException.
              if (!stopRequested) return ;
          } 
          throw new BuildException(DocIndexGeneration.decodedStrings[14]) ;
      }
      catch (Throwable t)
      {
          // Every failure is printed and then rethrown as a BuildException. An existing
          // BuildException passes through unchanged; anything else is wrapped so that Ant reports
          // it.
          t.printStackTrace() ;
          if (t instanceof BuildException == false)
          {
              throw new BuildException(t);
          }

          throw (BuildException)t ;
      }
  }

  // -------------------------------------------------------------------------
  private void generateIndexes(Locale locale)
  //
  // -------------------------------------------------------------------------
  {
      // Visits the modes in XdbDocModes order and, once the stop flag is set, stops after the
      // current mode.
      for (int i = 0; i < DocIndexGeneration.XdbDocModes.length; i++)
      {
          this.generateIndexes(DocIndexGeneration.XdbDocModes[i], locale) ;
          if (DocIndexNode.isStopRequested)
          {
              break ; 
          }
      }
  }
  
  // -------------------------------------------------------------------------
  private void generateIndexes(XdbDocMode docMode, Locale locale)
  //
  // -------------------------------------------------------------------------
  {
      // A mode offers a PDF only when it asks for one and the platform check left rendering
      // enabled. generatePDFforLanguage tests the same condition, so pages and PDFs stay in step.
      boolean generatePDF = this.isPdfCapable && docMode.shouldIncludePDFVersion() ;

      this.log(DocIndexGeneration.decodedStrings[84]
                + locale.getLanguage().toUpperCase()
                + DocIndexGeneration.decodedStrings[37]
                + docMode.getDirName().toUpperCase() ) ;

      // The root of the index definition renders the whole index for this mode; the last argument
      // is always true here.
      Node docIndexNode = this.docIndexDefinition.getRootNode().getIndexHtml(
         locale, 
         this.srcDir, 
         docMode, 
         generatePDF,
         true) ;

      DocMainPageHTML mainPage = new DocMainPageHTML() ;

      // The main page combines the mode, the locale, the rendered index, the PDF flag and the
      // release date message.
      mainPage.genMainPage(docMode, locale, docIndexNode, generatePDF, DocIndexMessages.get_Releasenote_Date()) ;

      File file = new File(this.destDir, locale.getLanguage()) ;
      // The target is destDir, then the language code, then the mode directory, then the index
      // file name.
      this.writeDocMainPageHTML(mainPage, new File(new File(file, docMode.getDirName()), INDEX_FILE_NAME)) ;
  }
  // -------------------------------------------------------------------------
  private void generatePDFforLanguage(XdbDocMode docMode, Locale locale)
  //
  // -------------------------------------------------------------------------
  {
      // Captured once at entry; only the version block and the per-guide loop below read it.
      boolean stopRequested = DocIndexNode.isStopRequested ;
      // Nothing is written for a mode without a PDF version, or when PDF rendering has been
      // disabled.
      if (!this.isPdfCapable || !docMode.shouldIncludePDFVersion())
      {
          return ;
      }

      this.log(DocIndexGeneration.decodedStrings[61]
                + locale.getLanguage().toUpperCase()
                + DocIndexGeneration.decodedStrings[37]
                + docMode.getDirName().toUpperCase() ) ;

      DocIndexNode_Composite root = this.docIndexDefinition.getRootNode() ;
      
      // The FO document is built in this order: root attributes, page master, bookmark tree,
      // front-matter sequence, TOC sequence, then one sequence per guide. Children appear in the
      // FO output in the order they are appended.
      FopDocument fopDoc = new FopDocument() ;
         // Global attributes, as in fo:root
      fopDoc.getFopRoot().setAttribute(DocIndexGeneration.decodedStrings[26], 
                                       DocIndexGeneration.decodedStrings[28]) ;
      fopDoc.getFopRoot().setAttribute(DocIndexGeneration.decodedStrings[54], 
                                       DocIndexGeneration.decodedStrings[20]) ;
      fopDoc.getFopRoot().setAttribute(DocIndexGeneration.decodedStrings[39], 
                                       DocIndexGeneration.decodedStrings[35]) ;

      // Must come before any page sequence, because each sequence's master reference (entry 82)
      // names the page master created there.
      this.initFopLayoutMasterSet(fopDoc) ;
      FopBookmarkTree fopBookmarkTree = new FopBookmarkTree() ;

      FopBookmark fopBookmark = new FopBookmark() ;
      FopBookmarkTitle fopBookmarkTitle = new FopBookmarkTitle() ;
      fopBookmarkTitle.appendText(DocIndexMessages.get_Userguide_Introduction_Toc().formatMessage(locale)) ;
      // Entry 29 is also given to the TOC title block as its id, so this bookmark resolves to that
      // block.
      fopBookmark.setInternalDestination(DocIndexGeneration.decodedStrings[29]) ;
      fopBookmark.appendChild(fopBookmarkTitle) ;
      fopBookmarkTree.appendChild(fopBookmark) ;

      fopDoc.getFopRoot().appendChild(fopBookmarkTree) ;

      FopPageSequence frontMatterFOSequence = new FopPageSequence() ;
      frontMatterFOSequence.setAttribute(
         DocIndexGeneration.decodedStrings[23], 
         DocIndexGeneration.decodedStrings[72]) ;

      fopDoc.getFopRoot().appendChild(frontMatterFOSequence) ;
      frontMatterFOSequence.setMasterReference(DocIndexGeneration.decodedStrings[82]) ;

      FopStaticContent fopStaticContent = new FopStaticContent() ;
      fopStaticContent.setFlowName(DocIndexGeneration.decodedStrings[77]) ;

      // The release-state line appears only when the release is not GA.
      if (_ProductInfo.getReleaseState().isNotGA())
      {
          FopBlock fopReleaseStateBlock = new FopBlock()  ;
          fopReleaseStateBlock.setBold() ;
          fopReleaseStateBlock.setFontSize(DocIndexGeneration.decodedStrings[67]) ;
          fopReleaseStateBlock.appendText(_ProductInfo.getReleaseState().getDescription()) ;
          fopStaticContent.appendChild(fopReleaseStateBlock) ;
      }

      FopBlock fopCopyrightBlock = new FopBlock()  ;
      fopCopyrightBlock.setFontSize(DocIndexGeneration.decodedStrings[67]) ;
      fopCopyrightBlock.appendChild(new FopText(_ProductInfo.getCopyrightHtmlStatementNoLink())) ;
      fopStaticContent.appendChild(fopCopyrightBlock) ;
      
      FopBlock fopTrademarkBlock = new FopBlock()  ;
      fopTrademarkBlock.setFontSize(DocIndexGeneration.decodedStrings[67]) ;
      fopTrademarkBlock.appendText(_ProductInfo.getCopyrightTrademarkHtmlStatement()) ;
      fopStaticContent.appendChild(fopTrademarkBlock) ;

      frontMatterFOSequence.appendChild(fopStaticContent) ;

      FopFlow flow = new FopFlow() ;
      flow.setFlowName(DocIndexGeneration.decodedStrings[33]) ;
      frontMatterFOSequence.appendChild(flow) ;

      FopBlock fopBlock = new FopBlock() ;
      flow.appendChild(fopBlock) ;

      FopBlock fopLogoBlock = new FopBlock() ;
      fopLogoBlock.setAttribute(DocIndexGeneration.decodedStrings[65], 
                                DocIndexGeneration.decodedStrings[57]) ;
      fopLogoBlock.setTextAlign(DocIndexGeneration.decodedStrings[24]) ;

      // The logo image is resolved relative to srcDir, using entry 56 as the relative path.
      FopExternalGraphic fopExternalGraphic = new FopExternalGraphic("",  
                           new File(srcDir, DocIndexGeneration.decodedStrings[56])) ;
      fopExternalGraphic.setContentHeight(DocIndexGeneration.decodedStrings[83]) ;
      fopExternalGraphic.setHeight(DocIndexGeneration.decodedStrings[47]) ;

      fopLogoBlock.appendChild(fopExternalGraphic) ;
      fopBlock.appendChild(fopLogoBlock) ;

      FopBlock fopTitleBlock = new FopBlock() ;
      fopTitleBlock.setMargin(DocIndexGeneration.decodedStrings[40]) ;
      fopTitleBlock.setTextAlign(DocIndexGeneration.decodedStrings[24]) ;
      fopTitleBlock.setBold() ;
      fopTitleBlock.setFontSize(DocIndexGeneration.decodedStrings[43]) ;
      fopTitleBlock.appendText(DocIndexMessages.get_Pdf_Documentation_Title().formatMessage(locale)) ;   

      fopBlock.appendChild(fopTitleBlock) ;

      FopBlock fopVersionBlock = new FopBlock() ;
      fopVersionBlock.setFontSize(DocIndexGeneration.decodedStrings[18]) ;
      fopVersionBlock.setMargin(DocIndexGeneration.decodedStrings[40]) ;
      fopVersionBlock.setTextAlign(DocIndexGeneration.decodedStrings[24]) ;

      // When the release is not GA, the release-note version is appended and the block is normally
      // left. If stop was requested at method entry, the block goes on and also appends entry 49
      // plus the public release label. For a GA release, only that second text is appended.
      versionText:
      {
          if (_ProductInfo.getReleaseState().isNotGA())
          {
              fopVersionBlock.appendText(DocIndexMessages.get_Releasenote_Version().formatMessage(locale)) ;
              if (!stopRequested)
              {
                  break versionText ;
              }
          }
          fopVersionBlock.appendText(DocIndexGeneration.decodedStrings[49] + 
              _ProductInfo.getProductPublicReleaseWithSubIncrementLabel()) ;
      }

      fopBlock.appendChild(fopVersionBlock) ;
      
      // The second sequence is the table-of-contents page; its block, created below, collects one
      // entry per guide.
      FopPageSequence fopPageSequence = new FopPageSequence() ;
      fopPageSequence.setMasterReference(DocIndexGeneration.decodedStrings[82]) ;
      
      fopDoc.getFopRoot().appendChild(fopPageSequence) ;

      // This static content object is appended here and again to every guide sequence in the loop,
      // so the header is defined only once.
      fopStaticContent = new FopStaticContent() ;
      fopStaticContent.setFlowName(DocIndexGeneration.decodedStrings[77]) ;

      FopBlock fopStaticContentBlock = new FopBlock() ;
      fopStaticContentBlock.setAttribute(DocIndexGeneration.decodedStrings[51], 
                                         DocIndexGeneration.decodedStrings[35]) ;

      FopInline fopStaticcontentInline = new FopInline() ;
      fopStaticcontentInline.setFontSize(DocIndexGeneration.decodedStrings[67]) ;
      fopStaticcontentInline.setBold() ;
      fopStaticcontentInline.appendChild(new FopText(DocIndexGeneration.decodedStrings[79] 
                                      + DocIndexMessages.get_Releasenote_Version().formatMessage(locale))) ;

      fopStaticContentBlock.appendChild(fopStaticcontentInline) ;

      // A tag named by entry 81, with an attribute from entries 71 and 78, sits between the two
      // bold inlines.
      FopTag fopTag = new FopTag(DocIndexGeneration.decodedStrings[81]) ;
      fopTag.setAttribute(DocIndexGeneration.decodedStrings[71], DocIndexGeneration.decodedStrings[78]) ;
      fopStaticContentBlock.appendChild(fopTag) ;
      
      fopStaticContentBlock.setPadding(DocIndexGeneration.decodedStrings[66]) ;

      fopStaticcontentInline = new FopInline() ;
      fopStaticcontentInline.setFontSize(DocIndexGeneration.decodedStrings[67]) ;
      fopStaticcontentInline.setBold() ;
      // The second inline holds only a tag named by entry 53.
      fopStaticcontentInline.appendChild(new  FopTag(DocIndexGeneration.decodedStrings[53])) ;
      
      fopStaticContentBlock.appendChild(fopStaticcontentInline) ;

      fopStaticContent.appendChild(fopStaticContentBlock) ;
      fopPageSequence.appendChild(fopStaticContent) ;

      flow = new FopFlow() ;
      flow.setFlowName(DocIndexGeneration.decodedStrings[33]) ;
      fopPageSequence.appendChild(flow) ;

      fopBlock = new FopBlock() ;
      flow.appendChild(fopBlock) ;
      
      // Title block of the TOC page, styled by the attribute pairs below.
      FopBlock fopTocBlock = new FopBlock() ;
      fopTocBlock.setTextAlign(DocIndexGeneration.decodedStrings[24]) ;
      fopTocBlock.setFontSize(DocIndexGeneration.decodedStrings[27]) ;
      fopTocBlock.appendText(DocIndexMessages.get_Userguide_Introduction_Toc().formatMessage(locale)) ;
      
      fopTocBlock.setAttribute(DocIndexGeneration.decodedStrings[19], DocIndexGeneration.decodedStrings[44]) ;
      fopTocBlock.setAttribute(DocIndexGeneration.decodedStrings[80], DocIndexGeneration.decodedStrings[36]) ;
      fopTocBlock.setAttribute(DocIndexGeneration.decodedStrings[76], DocIndexGeneration.decodedStrings[41]) ;
      fopTocBlock.setAttribute(DocIndexGeneration.decodedStrings[46], DocIndexGeneration.decodedStrings[73]) ;
      fopTocBlock.setAttribute(DocIndexGeneration.decodedStrings[70], DocIndexGeneration.decodedStrings[48]) ;
      fopTocBlock.setAttribute(DocIndexGeneration.decodedStrings[42], "") ;
      fopTocBlock.setId(DocIndexGeneration.decodedStrings[29]) ;

      fopBlock.appendChild(fopTocBlock) ;


      // Both maps are created once per PDF and shared by every generateFoForGuide call for it.
      Map footnotes = new HashMap(250) ; 

      Map alreadyGenerated = new HashMap(250) ;

      Iterator iter = root.getIterator() ;
      while (iter.hasNext())
      {
          DocIndexNode childNode = (DocIndexNode)iter.next() ;

          // Only composite top-level entries that this mode includes become guides. Each one gets
          // its own page sequence, flow, title, TOC line and bookmark.
          if (childNode instanceof DocIndexNode_Composite &&
              docMode.shouldIncludeIndexNode(childNode))
          {
              FopPageSequence fopPageSequence1 = new FopPageSequence() ;
              // The same static content object built for the TOC sequence is attached to this
              // sequence as well.
              fopPageSequence1.appendChild(fopStaticContent) ;
              fopDoc.getFopRoot().appendChild(fopPageSequence1) ;
              fopPageSequence1.setMasterReference(DocIndexGeneration.decodedStrings[82]) ;
              fopPageSequence1.setAttribute(DocIndexGeneration.decodedStrings[64], DocIndexGeneration.decodedStrings[52]) ;
              
              FopFlow flow1 = new FopFlow() ;
              flow1.setFlowName(DocIndexGeneration.decodedStrings[33]) ;
              fopPageSequence1.appendChild(flow1) ;

              DocIndexNode_Composite child = (DocIndexNode_Composite)childNode ;
         
              FopBlock fopBlock1 = new FopBlock() ;
              // This block carries the guide's TOC key as its id. The child bookmark below uses
              // the same key as its internal destination, so the bookmark leads to the start of
              // the guide.
              fopBlock1.setId(child.getKeyToc()) ;
              fopBlock1.setMargin(DocIndexGeneration.decodedStrings[22]) ;
              fopBlock1.setBold() ;
              fopBlock1.setFontSize(DocIndexGeneration.decodedStrings[30]) ;
              fopBlock1.setTextAlign(DocIndexGeneration.decodedStrings[24]) ;

              flow1.appendChild(fopBlock1) ;


              // The guide title shown at the top of the guide's own pages, styled by the attribute
              // pairs that follow.
              FopBlock fopBlock7 = new FopBlock() ;
              fopBlock7.setTextAlign(DocIndexGeneration.decodedStrings[50]) ;     
              fopBlock7.setFontSize(DocIndexGeneration.decodedStrings[55]) ;
              flow1.appendChild(fopBlock7) ;

              fopBlock7.appendText(child.getFormattedMessage(locale)) ;

              fopBlock7.setAttribute(DocIndexGeneration.decodedStrings[19],
                                     DocIndexGeneration.decodedStrings[44]) ;
              fopBlock7.setAttribute(DocIndexGeneration.decodedStrings[76],
                                     DocIndexGeneration.decodedStrings[41]) ;
              fopBlock7.setAttribute(DocIndexGeneration.decodedStrings[46],
                                     DocIndexGeneration.decodedStrings[58]) ;
              fopBlock7.setAttribute(DocIndexGeneration.decodedStrings[70],
                                     DocIndexGeneration.decodedStrings[48]) ;
              fopBlock7.setAttribute(DocIndexGeneration.decodedStrings[62],
                                     DocIndexGeneration.decodedStrings[68]) ;
              fopBlock7.setAttribute(DocIndexGeneration.decodedStrings[25], 
                                     DocIndexGeneration.decodedStrings[41]) ;
              fopBlock7.setAttribute(DocIndexGeneration.decodedStrings[69],
                                     DocIndexGeneration.decodedStrings[58]) ;
              fopBlock7.setAttribute(DocIndexGeneration.decodedStrings[45],
                                     DocIndexGeneration.decodedStrings[48]) ;

              // The TOC line for this guide; it goes into the TOC page's block, not into the guide
              // flow.
              FopBlock fopBlockA = new FopBlock() ;
              fopBlockA.appendText(child.getFormattedMessage(locale)) ;
              fopBlockA.setFontSize(DocIndexGeneration.decodedStrings[60]) ;
              fopBlockA.setMargin(DocIndexGeneration.decodedStrings[63]) ;
              fopBlockA.setAttribute(DocIndexGeneration.decodedStrings[19], DocIndexGeneration.decodedStrings[16]) ;
              fopBlockA.setAttribute(DocIndexGeneration.decodedStrings[76], DocIndexGeneration.decodedStrings[59]) ;
              fopBlockA.setAttribute(DocIndexGeneration.decodedStrings[46], DocIndexGeneration.decodedStrings[58]) ;
              fopBlockA.setAttribute(DocIndexGeneration.decodedStrings[70], DocIndexGeneration.decodedStrings[17]) ;

              fopBlockA.setBold() ;

              fopBlock.appendChild(fopBlockA) ;
         
              // One bookmark per guide, shown expanded and added to the tree beside the intro
              // bookmark. It is then handed to generateFoForGuide together with the TOC block.
              FopBookmark fopChildBookmark = new FopBookmark() ;
              fopChildBookmark.setShowInitially(true) ;
              fopChildBookmark.setInternalDestination(child.getKeyToc()) ;

              FopBookmarkTitle fopBookmarkTitle1 = new FopBookmarkTitle() ;
              fopBookmarkTitle1.setBold() ;
         
              fopBookmarkTitle1.appendText(child.getFormattedMessage(locale)) ;
              fopChildBookmark.appendChild(fopBookmarkTitle1) ;
              fopBookmarkTree.appendChild(fopChildBookmark) ;

              this.generateFoForGuide(child, locale, docMode, fopDoc, fopBlock, fopChildBookmark,
                                      footnotes, alreadyGenerated) ;
          }
          // Tests the value captured at entry, so a stop requested while guides are being
          // generated does not end this loop.
          if (stopRequested)
          {
              break ;
          }
      }

      // Serializes the FO tree and replaces the patterns in entries 31 and 75 with the product
      // name and full version. replaceAll treats both the patterns and the replacement text by
      // regular-expression rules.
      String docPdf = fopDoc.write().replaceAll(DocIndexGeneration.decodedStrings[31], 
                                  _ProductInfo.getProductName()).
                                     replaceAll(DocIndexGeneration.decodedStrings[75], 
                                                _ProductInfo.getProductFullVersion()) ;
      try
      {
          String fileName = DocIndexGeneration.decodedStrings[32] ;
          // The FO text goes to destDir, then language, then mode directory, under the name in
          // entry 32, encoded with the charset from entry 74.
          File file = new File(new File(this.destDir, locale.getLanguage()), 
                                        docMode.getDirName()) ;
          file = new File(file, fileName) ;

          file.getParentFile().mkdirs() ;
              // make sure 'locale' directory exists 
          FileOutputStream fos = new FileOutputStream(file) ;
          Writer w = new BufferedWriter(new OutputStreamWriter(fos, DocIndexGeneration.decodedStrings[74]));
          w.write(docPdf) ;
          // Closing flushes the FO text to disk before FOP reads the same file below.
          w.close() ;

          try
          {
              // The rendered output sits beside the FO file, named entry 21 plus the mode
              // directory name plus entry 38.
              File foFile = new File(file.getParentFile(),
                                     DocIndexGeneration.decodedStrings[21] + docMode.getDirName() + 
                                     DocIndexGeneration.decodedStrings[38]) ;

              try
              {
                  FopFactory fopFactory = FopConfigurator.initFopFactory() ;
                  OutputStream out = new BufferedOutputStream(new FileOutputStream(foFile)) ;
                  FileInputStream foStream = new FileInputStream(file) ;
                  try
                  {
                      FOUserAgent userAgent = fopFactory.newFOUserAgent() ;
                      // The listener is given the FO text so that FOP events can be reported
                      // against it.
                      userAgent.getEventBroadcaster().addEventListener(new DocIndexEventListener(docPdf)) ;
                      // FOP renders to the format named by entry 34 and writes into out.
                      Fop fop = fopFactory.newFop(DocIndexGeneration.decodedStrings[34], userAgent, out) ;
                      TransformerFactory factory = TransformerFactory.newInstance() ;
                      // An identity transformer: it streams the FO file as SAX events into FOP's
                      // handler, which renders as the events arrive.
                      Transformer transformer = factory.newTransformer() ;
                      Source src = new StreamSource(foStream) ; // Setup input
                      Result res = new SAXResult(fop.getDefaultHandler()) ; // Resulting SAX events are piped through to FOP
                      transformer.transform(src, res) ;
                      out.close() ;
                   }
              finally
              {
                  // Runs even when rendering fails. It closes both streams and deletes the FO
                  // file, so only the rendered output stays on disk.
                  out.close() ;
                  foStream.close() ; // Explicit cleanup
                  file.delete() ;
              }
           }
           catch (SAXException e)
           {
              // SAX, other and I/O failures all become unchecked RuntimeExceptions, which execute
              // in turn wraps into a BuildException.
              throw new RuntimeException(e) ;
           }
       }
       catch (Exception e)
       {
           throw new RuntimeException(e) ;
       }
      
      }
      catch (IOException e)
      {
          throw new RuntimeException(e) ;
      }
  }

  // -------------------------------------------------------------------------
  private void generatePDFs(Locale locale)
  //
  // -------------------------------------------------------------------------
  {
      for (int i = 0; i < DocIndexGeneration.XdbDocModes.length; i++)
      {
          // Resetting before each mode makes every PDF number its content from zero.
          this.currentIndexNumber = 0 ;
          this.generatePDFforLanguage(DocIndexGeneration.XdbDocModes[i], locale) ;
          if (DocIndexNode.isStopRequested)
          {
              break ; 
          }
      }
  }

  // -------------------------------------------------------------------------
  private void generateToc(DocIndexNode_Composite docIndexNode, Locale locale)
  //
  // -------------------------------------------------------------------------
  {
      // The audience decides which mode directories get this guide's TOC page. Null gives all
      // four; UNLESS_CLOUD gives simple and advanced; ADVANCED_UNLESS_CLOUD gives advanced only;
      // ADVANCED gives advanced and advanced cloud. Any other value gives none.
      XdbAudience audience = docIndexNode.getAudience() ;

      if (audience == null || audience == XdbAudience.UNLESS_CLOUD)
      {
          // Each block renders the TOC from the index HTML built for that mode, then writes it
          // under that mode's directory at the node's TOC path.
          DocTocHTML tocHtml = new DocTocHTML(XdbLanguageHandler.getLanguageHandler(locale.getLanguage())) ;
          tocHtml.genToc(docIndexNode.getMessageRef(), locale,
                         this.getTocHtml(docIndexNode, locale, this.srcDir, XdbDocModeSimple.getInstance()),
                         docIndexNode.getTocPath(), 
                         docIndexNode.getIdToc()) ;
          this.writeDocTocHTML(tocHtml, locale, 
                               XdbDocModeSimple.getInstance().getDirName(), docIndexNode.getTocPath()) ;
      }

      if (audience == null)
      {
          DocTocHTML tocHtml = new DocTocHTML(XdbLanguageHandler.getLanguageHandler(locale.getLanguage())) ;
          tocHtml.genToc(docIndexNode.getMessageRef(), locale,
                         this.getTocHtml(docIndexNode, locale, this.srcDir, XdbDocModeSimpleCloud.getInstance()),
                         docIndexNode.getTocPath(), 
                         docIndexNode.getIdToc()) ;
          this.writeDocTocHTML(tocHtml, locale, 
                               XdbDocModeSimpleCloud.getInstance().getDirName(), docIndexNode.getTocPath()) ;
      }
     
      if (audience == null || 
          audience == XdbAudience.UNLESS_CLOUD ||
          audience == XdbAudience.ADVANCED_UNLESS_CLOUD ||
          audience == XdbAudience.ADVANCED)
      {
          DocTocHTML tocHtml = new DocTocHTML(XdbLanguageHandler.getLanguageHandler(locale.getLanguage())) ;
          tocHtml.genToc(docIndexNode.getMessageRef(), locale,
                         this.getTocHtml(docIndexNode, locale, this.srcDir, XdbDocModeAdvanced.getInstance()),
                         docIndexNode.getTocPath(), 
                         docIndexNode.getIdToc()) ;
          this.writeDocTocHTML(tocHtml, locale, 
                               XdbDocModeAdvanced.getInstance().getDirName(), docIndexNode.getTocPath()) ;
      }
      
      if (audience == null || audience == XdbAudience.ADVANCED)
      {
          DocTocHTML tocHtml = new DocTocHTML(XdbLanguageHandler.getLanguageHandler(locale.getLanguage())) ;
          tocHtml.genToc(docIndexNode.getMessageRef(), locale,
                         this.getTocHtml(docIndexNode, locale, this.srcDir, XdbDocModeAdvancedCloud.getInstance()),
                         docIndexNode.getTocPath(), 
                         docIndexNode.getIdToc()) ;
          this.writeDocTocHTML(tocHtml, locale, 
                               XdbDocModeAdvancedCloud.getInstance().getDirName(), docIndexNode.getTocPath()) ;
      }
  }

  // -------------------------------------------------------------------------
  private void generateTocs(Locale locale)
  //
  // -------------------------------------------------------------------------
  {
      // Logs entry 1 followed by the upper-case language code.
      this.log(DocIndexGeneration.decodedStrings[1] + locale.getLanguage().toUpperCase()) ;

      Iterator iter = this.docIndexDefinition.getRootNode().getIterator() ;
      while (iter.hasNext())
      {
          DocIndexNode childNode = (DocIndexNode)iter.next() ;
          // Every composite top-level entry is passed on, whatever the mode; generateToc then
          // picks the modes.
          if (childNode instanceof DocIndexNode_Composite)
          {
              this.generateToc((DocIndexNode_Composite)childNode, locale) ;
          }
          if (DocIndexNode.isStopRequested)
          {
              break ; 
          }
      }
  }

  // -------------------------------------------------------------------------
  public File getDestDir()
  //
  // -------------------------------------------------------------------------
  {
      return this.destDir ;
  }

  // -------------------------------------------------------------------------
  public String getGuide(String key, String id)
  //
  // -------------------------------------------------------------------------
  {
      // Returns the guide map's value for the key, or null when the key is absent. guideMap is set
      // only in execute, so calling this earlier throws a NullPointerException.
      return (String)this.guideMap.get(key) ; 
  }

  // -------------------------------------------------------------------------
  public String getGuide(String key)
  //
  // -------------------------------------------------------------------------
  {
      return this.getGuide(key, null) ;
  }

  // -------------------------------------------------------------------------
  private Locale getLocale(String language)
  //
  // -------------------------------------------------------------------------
  {
      // Only the language equal to entry 15 maps to Locale.FRANCE; every other code, including
      // unknown ones, maps to Locale.US.
      if (language.equals(DocIndexGeneration.decodedStrings[15]))
      {
          return Locale.FRANCE ;
      }
      return Locale.US ;
  }

  // -------------------------------------------------------------------------
  public Map getMessageFiles()
  //
  // -------------------------------------------------------------------------
  {
      return this.messageFiles ;
  }

  // -------------------------------------------------------------------------
  public XdbObject getSection(String link,
                              String language, 
                              XdbLink xdbLink)
  //
  // -------------------------------------------------------------------------
  {
      // Both maps must already be loaded for this language and for the common key, or the gets
      // below hit a null map.
      Map langFiles = (Map)this.docbookFiles.get(language) ;
      Map commonDirFiles = (Map)this.docbookFiles.get(DocIndexGeneration.decodedStrings[0]) ;
      
      // The number of parts decides the lookup. One part names a whole file; two parts name a file
      // and an id inside it. Any other count is reported as an error further down.
      String values[] = link.split("") ;
      // The file part keeps everything after its first slash, with separators normalized. For
      // example, ../guide/page has its first slash at index 2, giving guide, separator, page; a
      // part with no slash is kept whole because indexOf returns -1 and substring starts at 0.
      String fileName = values[0].substring(values[0].indexOf('/') + 1).replace('/', File.separatorChar).replace('\\', File.separatorChar) ;

      switch (values.length)
      {
      case 2:
      {
          // An empty file part means the id is resolved in the document that holds the link.
          if (fileName.equals(""))
          {
              return xdbLink.getDocument().lookupId(values[1]) ;
          }
          
          // The language tree is tried before the common one. Null comes back when neither holds
          // the file, and lookupId may itself return null.
          XdbChapter xdbChapt = (XdbChapter)langFiles.get(fileName) ;
          if (xdbChapt != null)
          {
              return xdbChapt.lookupId(values[1]) ;
          }
          
          xdbChapt = (XdbChapter)commonDirFiles.get(fileName) ;
          if (xdbChapt != null)
          {
              return xdbChapt.lookupId(values[1]) ;
          }
          return null ;
      }
      // A single part resolves to the chapter's first section.
      case 1:
      {
          XdbChapter xdbChapt = (XdbChapter)langFiles.get(fileName) ;
          if (xdbChapt != null)
          {
              return xdbChapt.getSect1() ;
          }
          
          xdbChapt = (XdbChapter)commonDirFiles.get(fileName) ;
          if (xdbChapt != null)
          {
              return xdbChapt.getSect1() ;
          }
          return null ;
      }
      }
      String message = DocIndexGeneration.decodedStrings[3] + 
                       xdbLink.getHref() + 
                       DocIndexGeneration.decodedStrings[2] ;

      this.report.appendError(new XdbErrorMessage(message, 0, xdbLink.getDocument().getSourceFile().getName())) ;

      return null ;
  }

  // -------------------------------------------------------------------------
  public XdbChapter getChapter(String link, String language, XdbLink xdbLink)
  //
  // -------------------------------------------------------------------------
  {
      // Same parsing and fallback as getSection, but the whole chapter is returned; in the
      // two-part form the id does not take part in the lookup.
      Map langFiles = (Map)this.docbookFiles.get(language) ;
      Map commonDirFiles = (Map)this.docbookFiles.get(DocIndexGeneration.decodedStrings[0]) ;
      
      String values[] = link.split("") ;
      String fileName = values[0].substring(values[0].indexOf('/') + 1).replace('/', File.separatorChar).replace('\\', File.separatorChar) ;

      switch (values.length)
      {
      case 2:
      {
          if (fileName.equals(""))
          {
              return xdbLink.getDocument() ;
          }
          
          XdbChapter xdbChapt = (XdbChapter)langFiles.get(fileName) ;
          if (xdbChapt != null)
          {
              return xdbChapt ;
          }
          
          xdbChapt = (XdbChapter)commonDirFiles.get(fileName) ;
          if (xdbChapt != null)
          {
              return xdbChapt ;
          }
          return null ;
      }
      case 1:
      {
          XdbChapter xdbChapt = (XdbChapter)langFiles.get(fileName) ;
          if (xdbChapt != null)
          {
              return xdbChapt ;
          }
          
          xdbChapt = (XdbChapter)commonDirFiles.get(fileName) ;
          if (xdbChapt != null)
          {
              return xdbChapt ;
          }
          return null ;
      }
      }
      String message = DocIndexGeneration.decodedStrings[3] + 
                       xdbLink.getHref() + 
                       DocIndexGeneration.decodedStrings[2] ;

      this.report.appendError(new XdbErrorMessage(message, 0, xdbLink.getDocument().getSourceFile().getName())) ;

      return null ;
  }

  // -------------------------------------------------------------------------
  public FertileNode getTocHtml(DocIndexNode_Composite docIndexNode,
                                Locale locale, 
                                File srcDirectory, 
                                XdbDocMode docMode)
  //
  // -------------------------------------------------------------------------
  {
      // Renders the node's index HTML for the given mode, with the same PDF condition as
      // generateIndexes, and returns its second child (index 1). The rendered node must be a
      // FertileNode with at least two children.
      FertileNode docTocNode = (FertileNode)docIndexNode.getIndexHtml(locale, srcDirectory, docMode, 
                                                                      this.isPdfCapable && docMode.shouldIncludePDFVersion(),
                                                                      true) ;

      return (FertileNode)docTocNode.getChild(1) ;
  }
  // -------------------------------------------------------------------------
  private File getTocToWriteFile(Locale locale, String xdbDocModeName, String outFileName)
  //
  // -------------------------------------------------------------------------
  {
      // Builds destDir, then language code, then mode directory, then outFileName. Because all
      // parent directories are created, outFileName may contain subdirectories.
      File file = new File(new File(this.destDir, locale.getLanguage()), xdbDocModeName) ;
          // new sub-directory name depends on 'locale' 
      file = new File(file, outFileName) ;

      file.getParentFile().mkdirs() ;
          // make sure both directories exist

      return file ;
  }

  /**
   * Disables the PDF generation when the OS name and version properties
   * match the known limitation, and logs a warning.
   */

  // -------------------------------------------------------------------------
  private void handleMacOsLimitations()
  //
  // -------------------------------------------------------------------------
  {
      // Returns early unless the property named by entry 12 starts with entry 6 and the property
      // named by entry 8 contains entry 7. Both properties must be set, since a null from
      // getProperty would throw here.
      if (!System.getProperty(DocIndexGeneration.decodedStrings[12]).startsWith(DocIndexGeneration.decodedStrings[6]) ||
          !(System.getProperty(DocIndexGeneration.decodedStrings[8]).indexOf(DocIndexGeneration.decodedStrings[7]) > -1))
      {
          return ;
      }

      this.logWarn(" ") ;
      this.logWarn(DocIndexGeneration.decodedStrings[10]) ;
      this.logWarn(" ") ;
      // The warning shows the two property values with entries 5 and 9 around them, framed by
      // blank lines and the entry 10 banner.
      this.logWarn(System.getProperty(DocIndexGeneration.decodedStrings[8]) + 
                    DocIndexGeneration.decodedStrings[5] +
                    System.getProperty(DocIndexGeneration.decodedStrings[12]) +
                    DocIndexGeneration.decodedStrings[9]) ;
      this.logWarn(" ") ;
      this.logWarn(DocIndexGeneration.decodedStrings[11]) ;
      this.logWarn(" ") ;
      this.logWarn(DocIndexGeneration.decodedStrings[10]) ;
      this.logWarn(" ") ;

      // generateIndexes, generatePDFforLanguage and getTocHtml all read this flag.
      this.isPdfCapable = false ;
  }

  // -------------------------------------------------------------------------
  public void init() throws BuildException
  //
  // -------------------------------------------------------------------------
  {
      // Creates the collections that execute relies on. loadLanguages and loadDocbookFiles add to
      // these instances rather than creating their own.
      super.init() ;
      this.languages = new LinkedList() ;
      this.docbookFiles = new HashMap(10) ;
      this.messageFiles = new HashMap(25) ;
      this.report = new XdbGenerationReport() ;
  }

  // -------------------------------------------------------------------------
  private void initFopLayoutMasterSet(FopDocument fopDoc) 
  //
  // -------------------------------------------------------------------------
  {
        // Set up a PDF Layout Master Set

        FopSimplePageMaster fopSimplePageMaster = fopDoc.getFopSimplePageMaster() ;
        // Page size and margins come from entries 92, 93 and 96. The master name in entry 82 must
        // match the master reference set on every page sequence.
        fopSimplePageMaster.setPageWidth(DocIndexGeneration.decodedStrings[92]) ;
        fopSimplePageMaster.setPageHeight(DocIndexGeneration.decodedStrings[93]) ;
        fopSimplePageMaster.setMasterName(DocIndexGeneration.decodedStrings[82]) ;
        fopSimplePageMaster.setMargin(DocIndexGeneration.decodedStrings[96]) ;

      FopRegionBody fopRegionBody = new FopRegionBody() ;
        // fo:region-body must be the first child of fo:simple-page-master
      fopRegionBody.setMarginTop(DocIndexGeneration.decodedStrings[95]) ;

        // Body margins use entry 95 at the top and entry 91 at the bottom, while the header and
        // footer extents below use entries 97 and 94.
        fopRegionBody.setMarginBottom(DocIndexGeneration.decodedStrings[91]) ;
        
      FopRegionBefore fopRegionBefore = new FopRegionBefore() ;
        fopRegionBefore.setExtent(DocIndexGeneration.decodedStrings[97]) ;

        FopRegionAfter fopRegionAfter = new FopRegionAfter() ;
        fopRegionAfter.setExtent(DocIndexGeneration.decodedStrings[94]) ;
      
        // Appending body, then before, then after follows XSL-FO's required order for region
        // children of a simple page master.
        fopSimplePageMaster.appendChild(fopRegionBody) ;
        fopSimplePageMaster.appendChild(fopRegionBefore) ;
        fopSimplePageMaster.appendChild(fopRegionAfter) ;
  }

  // -------------------------------------------------------------------------
  private void loadDocbookFiles()
  //
  // -------------------------------------------------------------------------
  {
      // The common directory is loaded first under entry 0, with a language handler for that key;
      // each language directory follows.
      File file = new File(this.srcDir, DocIndexGeneration.decodedStrings[0]) ;
      this.docbookFiles.put(DocIndexGeneration.decodedStrings[0], 
                            this.loadDocbookFiles(file, 
                                                  XdbLanguageHandler.getLanguageHandler(DocIndexGeneration.decodedStrings[0])));

      ListIterator iter = this.languages.listIterator() ;
      while (iter.hasNext())
      {
          String lang = (String)iter.next() ;
          file = new File(this.srcDir, lang) ;        
          this.docbookFiles.put(lang, this.loadDocbookFiles(file, XdbLanguageHandler.getLanguageHandler(lang))) ;
          if (DocIndexNode.isStopRequested)
          {
              break ; 
          }
      }
  }

  // -------------------------------------------------------------------------
  private Map loadDocbookFiles(File dir, XdbLanguageHandler languageHandler)
  //
  // -------------------------------------------------------------------------
  {
      // Recursively lists files with the extension in entry 13 and parses each one on its own.
      Map map = new HashMap(170) ;
      String extensions[] = new String[]
      {
          DocIndexGeneration.decodedStrings[13]
      } ;
      
      Collection files1 = FileUtils.listFiles(dir, extensions, true) ;
      Iterator iter = files1.iterator() ;
      while (iter.hasNext())
      {
          File file = (File)iter.next() ;
          try
          {
              // A fresh chapter per file, which the content handler fills as the SAX events
              // arrive.
              XdbChapter chapter = XdbDocumentBuilder.getNewChapter() ;
              chapter.setSourceFile(file) ;

              XdbContentHandler contentHandler = new XdbContentHandler(this.report, chapter, languageHandler) ;

              XMLReader xmlReader = 
                  XMLUtils.createSAXParser(XMLConfigurationForSAX.DEFAULT);
              xmlReader.setContentHandler(contentHandler);
              xmlReader.setErrorHandler(contentHandler) ;
              // Enables the parser feature in entry 89 and disables those in entries 87 and 88
              // before parsing.
              xmlReader.setFeature(DocIndexGeneration.decodedStrings[89], true);
              xmlReader.setFeature(DocIndexGeneration.decodedStrings[87], false);
              xmlReader.setFeature(DocIndexGeneration.decodedStrings[88], false);

              InputSource is = null ;
              FileInputStream fis = new FileInputStream(file);
              // The file is read with the charset from entry 86. The system id is the absolute
              // path, so the parser resolves relative references and reports positions against
              // this file.
              InputStreamReader isr = new InputStreamReader(fis, DocIndexGeneration.decodedStrings[86]);
              is = new InputSource(isr);
              is.setSystemId(file.getAbsolutePath());
              xmlReader.parse(is);

              // Keyed by the chapter's HTML name, known only after parsing, with separators
              // normalized. When two files share an HTML name, the later one replaces the earlier.
              map.put(chapter.getHTMLName()
                             .replace('/', File.separatorChar)
                             .replace('\\', File.separatorChar), 
                      chapter) ;
          }
          catch (Exception e)
          {
             // A failing file is recorded with its path and the error message and then skipped;
             // the remaining files are still parsed.
             this.report.appendError(new XdbErrorMessage(DocIndexGeneration.decodedStrings[85] + 
                                                          file.toString() + 
                                                          DocIndexGeneration.decodedStrings[90] + 
                                                          e.getMessage(),  
                                                          0,
                                                          file.getName())) ;
          }
          if (DocIndexNode.isStopRequested)
          {
              break ; 
          }
       }
       return map ;
}

  // -------------------------------------------------------------------------
  private void loadLanguages()
  //
  // -------------------------------------------------------------------------
  {
      try
      {
          // When the file is missing, the method returns with the list still empty, and execute
          // then fails.
          File file = new File(this.srcDir, this.LANGUAGES_FILE) ;
          if (!file.exists())
          {
              return ;
          }
          BufferedReader reader = new BufferedReader(new FileReader(file)) ;
          String line ;
          while ((line = reader.readLine()) != null)
          {
              // Each line is trimmed and added in file order. An IOException part way through
              // leaves the lines already read in the list.
              line = line.trim() ;
              this.languages.add(line) ;
              if (DocIndexNode.isStopRequested)
              {
                  break ; 
              }
          }
          reader.close() ;
      }
      catch (IOException ioe)
      {
      }
  }

  // -------------------------------------------------------------------------
  private void loadXdbFiles()
  //
  // -------------------------------------------------------------------------
  {
      // Languages are loaded first and the common directory last. The map is static, so entries
      // stored by an earlier run stay until they are overwritten.
      ListIterator iter = this.languages.listIterator() ;
      while (iter.hasNext())
      {
          String lang = (String)iter.next() ;
          File file = new File(this.srcDir, lang) ;
          DocIndexGeneration.xdbFiles.put(lang, this.loadXdbFiles(file)) ;
          if (DocIndexNode.isStopRequested)
          {
              break ; 
          }
      }

      File file = new File(this.srcDir, DocIndexGeneration.decodedStrings[0]) ;
      DocIndexGeneration.xdbFiles.put(DocIndexGeneration.decodedStrings[0], this.loadXdbFiles(file)) ;
  }

  // -------------------------------------------------------------------------
  private Map loadXdbFiles(File dir)
  //
  // -------------------------------------------------------------------------
  {
      Map map = new HashMap(170) ;
      String extensions[] = new String[]
      {
          DocIndexGeneration.decodedStrings[13]
      } ;
      
      // Unlike loadDocbookFiles, a parse failure here aborts the whole build with a
      // BuildException.
      Collection files = FileUtils.listFiles(dir, extensions, true) ;
      Iterator iter = files.iterator() ;
      while (iter.hasNext())
      {
          File file = (File)iter.next() ;
          // A new DOM factory for each file; the W3C tree is then converted to jdom.
          DocumentBuilderFactory factory = ThirdPartyHook.newDocumentBuilderFactory() ;
          Document jdomDocument ;
          try
          {
              org.w3c.dom.Document w3cDocument = factory.newDocumentBuilder().parse(file) ;
              jdomDocument = new DOMBuilder().build(w3cDocument) ;
          }
          catch (Exception e)
          {
              throw new BuildException(e) ;
          }

          // The key keeps only the immediate parent directory and the file name. For example,
          // .../en/guide/page becomes guide, separator, page, so a/guide/page and b/guide/page
          // collide and the later one wins.
          map.put(file.getParentFile().getName() + 
                  File.separatorChar + 
                  file.getName(), 
                  jdomDocument) ;

          if (DocIndexNode.isStopRequested)
          {
              break ; 
          }
      }
      return map ;
  }

  // -------------------------------------------------------------------------
  public void setDestDir(String destDir)
  //
  // -------------------------------------------------------------------------
  {
      // A relative path here resolves against the JVM's working directory.
      this.destDir = new File(destDir) ;
  }

  // -------------------------------------------------------------------------
  public void setDocIndexDefinitionFile(String docIndexDefinitionFile)
  //
  // -------------------------------------------------------------------------
  {
      this.docIndexDefinitionFile = docIndexDefinitionFile ;
  }

  // -------------------------------------------------------------------------
  public void setSrcDir(File srcDir)
  //
  // -------------------------------------------------------------------------
  {
      this.srcDir = srcDir ;
  }

  // -------------------------------------------------------------------------
  private void writeDocMainPageHTML(DocMainPageHTML docHtml, File toFile)
  //
  // -------------------------------------------------------------------------
  {
      try
      {
          // No directories are created here, so the language and mode directories must already
          // exist. An IOException becomes a RuntimeException.
          FileOutputStream out = new FileOutputStream(toFile) ;
          docHtml.writeDocument(out) ;
          out.close() ;
      }
      catch (IOException e)
      {
          throw new RuntimeException(e) ;
      }
  }
  // -------------------------------------------------------------------------
  private void writeDocTocHTML(DocTocHTML docTocHtml, Locale locale, String xdbDocModeName,
                               String outFileName)
  //
  // -------------------------------------------------------------------------
  {
      File toFile = this.getTocToWriteFile(locale, xdbDocModeName, outFileName) ;
      try
      {
          // An IOException on this path is dropped: the TOC page is not written and generation
          // continues.
          FileOutputStream out = new FileOutputStream(toFile) ;
          docTocHtml.writeDocument(out) ;
          out.close() ;
      }
      catch (IOException e)
      {
      }
  }

  // -------------------------------------------------------------------------
  private static char[] toXorChars(String src)
  //
  // -------------------------------------------------------------------------
  {
      // toCharArray returns a new array. When the input has fewer than two characters, its first
      // character is XORed with 7 before decodeToString applies its own key.
      char[] srcChars = src.toCharArray() ;
      if (srcChars.length < 2)
      {
          srcChars[0] ^= 7 ; // single-character strings get an extra XOR with 7
      }
      return srcChars ;
   }

  // -------------------------------------------------------------------------
  private static String decodeToString(char[] chars)
  // XORs each character with a repeating five-value key
  // -------------------------------------------------------------------------
  {
      // XORs the array in place with a key chosen by position modulo 5. Positions 0, 5 and 10 use
      // 96; 1 and 6 use 15; 2 and 7 use 104; 3 and 8 use 90; 4 and 9 use 7. For example, position
      // 7 gives 7 % 5 = 2, so 104. Because XOR undoes itself, applying the same key twice restores
      // the input.
      int len = chars.length ;
      for (int i = 0; len > i; i++)
      {
          
          int xorChar ;
          switch (i % 5)
          {
          case  0: xorChar =  96 ; break ;
          case  1: xorChar =  15 ; break ;
          case  2: xorChar = 104 ; break ;
          case  3: xorChar =  90 ; break ;
          default: xorChar =   7 ; 
          }
          chars [i] ^= xorChar ; 
      }
      // Interning makes equal results share a single String instance.
      return new String(chars).intern() ;
   }
}
