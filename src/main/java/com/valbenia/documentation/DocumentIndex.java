/*
 * Builds an in-memory Lucene index over every resource under one folder of a module's external
 * resource repository. It then keeps a read-only searcher and a query parser over that index. Each
 * resource becomes one document, boosted by its path. The document stores path, title and
 * secondary titles for display only, plus normalized body text that is analyzed with term vectors.
 * The analyzer comes from AnalyzerFactory for the same language, both when indexing and when
 * parsing queries.
 */
package com.valbenia.documentation;

import com.daldador.au.id.jericho.lib.html.Config;
import com.daldador.au.id.jericho.lib.html.LoggerProvider;
import com.daldador.au.id.jericho.lib.html.Source;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.ResourcesRepository;
import com.daldador.org.apache.lucene.analysis.Analyzer;
import com.daldador.org.apache.lucene.document.Document;
import com.daldador.org.apache.lucene.document.Field;
import com.daldador.org.apache.lucene.index.IndexReader;
import com.daldador.org.apache.lucene.index.IndexWriter;
import com.daldador.org.apache.lucene.queryParser.QueryParser;
import com.daldador.org.apache.lucene.search.IndexSearcher;
import com.daldador.org.apache.lucene.store.Directory;
import com.daldador.org.apache.lucene.store.RAMDirectory;
import com.valbenia.ui.ManagerHomeSpec;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

final class DocumentIndex
{
  
  private static final String[] MESSAGES = new String[] {
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
  };

  // names of the stored fields, read back by the result page
  protected static final String FIELD_PATH = MESSAGES[9];
  /**
   * Same name indexResource uses for the title field, so code reading results gets the value
   * stored here.
   */
  protected static final String FIELD_TITLE = MESSAGES[8];

  private final String language;
  private final String resourceFolder;
  private final Directory directory;
  private final IndexSearcher searcher;
  private final QueryParser queryParser;
  
  /**
   * language and resourceFolder are assigned before buildIndex because buildIndex and
   * indexResource read them. The reader opens only after buildIndex has closed the writer, so
   * every added document is visible.
   */
  protected DocumentIndex(Module module, String language, String resourceFolder) throws Exception
  {
    super();
    this.language = language;
    this.resourceFolder = resourceFolder;
    this.directory = buildIndex(module);
    this.searcher = new IndexSearcher(IndexReader.open(this.directory, true));
    this.queryParser = new QueryParser(IndexingConstants.luceneVersion, MESSAGES[12], AnalyzerFactory.getAnalyzer(this.language));
  }
  
  private Directory buildIndex(Module module) throws Exception
  {
    // Compares by identity, so only a module whose name is the very ManagerHomeSpec.MODULE_NAME
    // object is accepted.
    if (ManagerHomeSpec.MODULE_NAME != module.getModuleName())
      throw new IllegalArgumentException(MESSAGES[5]+module.getModuleName().getStringName()+MESSAGES[6]);
    
    // disable JERICHO LOGGING
    Config.LoggerProvider = LoggerProvider.DISABLED;
    
    // The index lives only in memory and is rebuilt whenever a DocumentIndex is constructed.
    Directory directory = new RAMDirectory();
    // get Analyzser
    Analyzer analyzer = AnalyzerFactory.getAnalyzer(this.language);
    // true creates a fresh index, and UNLIMITED stops long body text from being truncated.
    IndexWriter indexWriter = new IndexWriter(directory, analyzer, true, IndexWriter.MaxFieldLength.UNLIMITED);
    // get Resource Repository
    ResourcesRepository resRepo = module.getExternalResourcesRepository();
    // search all doc entries 
    List<String> resources = new ArrayList<String>();
    // Fills resources with every path under resourceFolder, at any depth, that passes
    // DocumentationUtils.resourceFilter.
    resRepo.collectResourcesRecursively(resourceFolder, resources, DocumentationUtils.resourceFilter);

    for (String aRes : resources)
    {
      indexResource(indexWriter, resRepo, aRes);  
    }
    // Closing commits the added documents; the reader opened in the constructor relies on this.
    indexWriter.close();

    return directory;
  }
  
  private void indexResource(IndexWriter indexWriter, ResourcesRepository resRepo, final String aRes) throws IOException
  {
    InputStream is = resRepo.getResourceInputStreamOrNull(aRes);
    Source source = new Source(is);
    
    Document doc = new Document();
    
    doc.setBoost(boostFor(aRes));

    // Cuts off the folder prefix but keeps its last character. For example, folder "/doc/en/"
    // (length 8) and resource "/doc/en/a.html" give substring(7) = "/a.html". The field is stored
    // but not indexed, so it can be shown but not searched.
    doc.add(new Field(MESSAGES[9], aRes.substring(resourceFolder.length() - 1), Field.Store.YES, Field.Index.NO));

    String title = DocumentationUtils.getFirstElementContent(source);
    // A fixed fallback title is used when the source has no title element content.
    doc.add(new Field(MESSAGES[8], title != null ? title : MESSAGES[11], 
                      Field.Store.YES, 
                      Field.Index.NO)); // NO INDEXED
    
    String otherTitles = DocumentationUtils.getElementsText(source);
    doc.add(new Field(MESSAGES[10], otherTitles != null ? otherTitles : "", 
                      Field.Store.YES, 
                      Field.Index.NO)); // NO INDEXED

    String text = DocumentationUtils.normalize(DocumentationUtils.extractText(source));
    // The only analyzed field, so it is the only text queries can match; positions and offsets are
    // stored in its term vectors.
    doc.add(new Field(MESSAGES[7], text, 
                      Field.Store.YES, 
                      Field.Index.ANALYZED, 
                      Field.TermVector.WITH_POSITIONS_OFFSETS));
    
    indexWriter.addDocument(doc);
  }

  /**
   * Checks run in this order and the first substring found decides. A path matching the first
   * check gets 0.0 even if it also matches a later one. A path matching none gets 2.0.
   */
  private float boostFor(String aRes)
  {
    if (aRes.indexOf(MESSAGES[4]) > -1)
      return 0.0f;
    if (aRes.indexOf(MESSAGES[2]) > -1)
      return 0.5f;
    if (aRes.indexOf(MESSAGES[3]) > -1)
      return 1.0f;
    if (aRes.indexOf(MESSAGES[1]) > -1)
      return 3.0f;
    if (aRes.indexOf(MESSAGES[0]) > -1)
      return 5.0f;
    
    return 2.0f; // default
  }

  protected IndexSearcher getSearcher()
  {
    return searcher;
  }

  protected QueryParser getQueryParser()
  {
    return queryParser;
  }
  
  private static char[] decodeChars(String source)
  {
    char[] chars = source.toCharArray();
    if (chars.length < 2)
      chars[0] ^= 0x00000079;
    return chars;
  }
  
  private static String decodeString(char[] source)
  {
    // XORs each character with a key chosen by index modulo 5, then interns the result.
    for (int i = 0, l = source.length; i < l; ++i)
      source[i] ^= switch (i % 5) { case 0: yield 0x00000057; case 1: yield 0x0000004f; case 2: yield 0x00000033; case 3: yield 0x00000022; default: yield 0x00000079; };
    return new String(source).intern();
  }
}
