/*
 * Builds one XHTML table-of-contents page as an in-memory document tree and writes it out as text.
 * genToc has to run before writeDocument: it creates the document, fills the head (title, meta
 * tags, links), then the body (sub-header, top breadcrumb, heading, the caller's content node,
 * footer, scripts), and last appends a second breadcrumb after the content. initHead computes the
 * titles and stores them in fields that initBody and buildBreadcrumb read, so the head must be
 * built before the body. Fixed attribute values, ids and script sources come from a static table
 * of strings built when the class loads.
 */
package com.valbenia.doc.xdb;

import com.daldador.base.text.UserMessageRef;
import com.daldador.boot._ProductInfo;
import com.daldador.hp.gagawa.java.Document;
import com.daldador.hp.gagawa.java.DocumentType2;
import com.daldador.hp.gagawa.java.EscapeText;
import com.daldador.hp.gagawa.java.FertileNode;
import com.daldador.hp.gagawa.java.Node;
import com.daldador.hp.gagawa.java.elements.A;
import com.daldador.hp.gagawa.java.elements.B;
import com.daldador.hp.gagawa.java.elements.Body;
import com.daldador.hp.gagawa.java.elements.Br;
import com.daldador.hp.gagawa.java.elements.Div;
import com.daldador.hp.gagawa.java.elements.H1;
import com.daldador.hp.gagawa.java.elements.Head;
import com.daldador.hp.gagawa.java.elements.Link;
import com.daldador.hp.gagawa.java.elements.Meta;
import com.daldador.hp.gagawa.java.elements.P;
import com.daldador.hp.gagawa.java.elements.Script;
import com.daldador.hp.gagawa.java.elements.Span;
import com.daldador.hp.gagawa.java.elements.Text;
import com.daldador.hp.gagawa.java.elements.Title;
import com.valbenia.doc.structure.DocIndexMessages;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Locale;

/**
 * Generates the HTML table of contents page of the documentation.
 */
public class DocTocHTML {

  /**
   * doc, head, body and content are replaced on every genToc call; writeDocument serializes doc,
   * so it is null until genToc has run.
   */
  private Document doc;
  private Body body;
  private Head head;
  /**
   * Set by initBody to the main content div; genToc appends the closing breadcrumb to it after
   * initBody returns.
   */
  private Div content;
  /**
   * The full title: the localized first-level title, then the separator at index 7, then the
   * localized introduction label; used by the head title, the sub-header and every breadcrumb.
   */
  private String titleString;
  private final XdbLanguageHandler languageHandler;

  /**
   * The localized first-level title alone; only the h1 heading uses it.
   */
  private String titleShort;

  /**
   * Every entry is built once at class load by passing a literal through toXorChars and
   * decodeString; the code picks entries only by index, so reordering the array changes which
   * value each element receives.
   */
  private static final String[] strings =
      new String[] {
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
          decodeString(toXorChars(""))};
  
  /**
   * The handler supplies the language code for the footer version text and the localized labels
   * for the home link and the navigation-mode button.
   */
  public DocTocHTML(XdbLanguageHandler languageHandler) {
    this.languageHandler = languageHandler;
  }
  
  /**
   * Generate a HTML page
   */
  public void genToc(UserMessageRef titleFirstLevel, Locale locale, FertileNode iframeContent, String navigQueryString, String pageName) {
    // Each call starts a fresh document, so one instance can produce several pages as long as each
    // page is written before the next genToc call.
    doc = new Document(DocumentType2.XHTMLTransitional);
    head = doc.head;
    body = doc.body;
    
    // initHead must come first because it sets titleString and titleShort, which initBody and both
    // breadcrumbs read.
    initHead(titleFirstLevel, locale, pageName);
    initBody(locale, iframeContent, navigQueryString);

    // Passing false gives this second breadcrumb no navigation-mode button and always the id at
    // index 43; it lands after the iframe content div.
    content.appendChild(buildBreadcrumb(false, navigQueryString));
  }

  /**
   * Initialize the {@link Head}
   */
  private void initHead(UserMessageRef titleFirstLevel, Locale locale, String pageName) {

    // Three link elements follow, each taking its rel, type and href from entries of the strings
    // table.
    Link firstLink = new Link();
    firstLink.setRel(strings[13]);
    firstLink.setType(strings[11]);
    firstLink.setHref(strings[10]);

    Link secondLink = new Link();
    secondLink.setRel(strings[5]);
    secondLink.setType(strings[8]);
    secondLink.setHref(strings[14]);

    Link thirdLink = new Link();
    thirdLink.setRel(strings[15]);
    thirdLink.setType(strings[4]);
    thirdLink.setHref(strings[6]);

    // The Meta constructor takes the content value; the http-equiv or name attribute is set
    // afterwards.
    Meta metaHttpEquiv = new Meta(strings[16]);
    metaHttpEquiv.setHttpEquiv(strings[9]);

    Meta copyrightMeta = new Meta(_ProductInfo.getCopyrightTextStatement());
    copyrightMeta.setName(strings[3]);

    Meta pageNameMeta = new Meta(pageName);
    pageNameMeta.setName(strings[12]);

    // build title page
    Title title = new Title();
    // short title
    titleShort = titleFirstLevel.formatMessage(locale);
    // full title
    titleString = 
          titleFirstLevel.formatMessage(locale)
        + strings[7] + DocIndexMessages.get_Userguide_Introduction_Toc().formatMessage(locale);
    
    // formatMessage runs twice on the same message, once for titleShort and once here, so both
    // titles use the same locale.
    title.appendChild(new Text(titleString));


    // The order of these appends fixes the order in the rendered head: title, three meta tags,
    // then three links.
    head.appendChild(title);
    head.appendChild(metaHttpEquiv);
    head.appendChild(copyrightMeta);
    head.appendChild(pageNameMeta);
    head.appendChild(firstLink);
    head.appendChild(secondLink);
    head.appendChild(thirdLink);

  }

  /**
   * Initialize the {@link Body}
   */
  private void initBody(Locale locale, FertileNode iframeContent, String navigQueryString) {

    body.setCSSClass(strings[17]);

    // wrapper holding the content and the footer
    Div wrapper = new Div();
    // The wrapper groups content and footer; scripts are appended to body after it, so they follow
    // all page markup.
    wrapper.setId(strings[19]);
    
    // content and breadcrumb
    Div localcontent = new Div();
    localcontent.setId(strings[32]);
    
    // Kept in the field so genToc can append the closing breadcrumb to this same div.
    this.content = localcontent;
    
    Div subHeader = new Div();
    subHeader.setId(strings[23]);


    Div subHeaderContent = new Div();
    subHeaderContent.setCSSClass(strings[36]);
    subHeaderContent.appendText(_ProductInfo.getProductName());

    Div subHeaderTitle = new Div();
    subHeaderTitle.setCSSClass(strings[34]);
    // Reads titleString, which exists only because initHead ran first.
    subHeaderTitle.appendText(titleString);
    
    subHeader.appendChild(subHeaderContent);
    subHeader.appendChild(subHeaderTitle);
    
    // content and localcontent are the same div here, so the sub-header becomes its first child,
    // ahead of the breadcrumb.
    content.appendChild(subHeader);
    
    // breadcrumb
    localcontent.appendChild(buildBreadcrumb(true, navigQueryString));

    // localcontent already holds the sub-header and the top breadcrumb with its navigation-mode
    // button; the heading and the caller's content are appended to it after it goes into the
    // wrapper.
    wrapper.appendChild(localcontent);
    
    //  content

    // title
    H1 h1 = new H1();
    // The heading uses the short title, while the sub-header and the page title use the full one.
    h1.appendText(titleShort);
    localcontent.appendChild(h1);
    
    Div iframeContentDiv = new Div();
    iframeContentDiv.setId(strings[37]);
    // The caller's node is placed as it is inside a div with the id at index 37; this class does
    // not inspect it.
    iframeContentDiv.appendChild(iframeContent);
    localcontent.appendChild(iframeContentDiv);

    
    // footer
    P footer = new P();
    footer.setId(strings[27]);
    B copyright = new B();
    // The version label is formatted with a Locale built from the handler's language code, not the
    // locale argument, so the footer can differ in language from the titles.
    copyright.appendChild(new Text(DocIndexMessages.get_Releasenote_Version().formatMessage(new Locale(languageHandler.getLanguage())) + strings[21]));
    footer.appendChild(copyright);
    footer.appendChild(new Text(_ProductInfo.getCopyrightHtmlStatement()));
    footer.appendChild(new Br());
    footer.appendText(_ProductInfo.getCopyrightTrademarkHtmlStatement());

    wrapper.appendChild(footer);

    body.appendChild(wrapper);

    // scripts
    {
      // Six script elements follow, each built from a constructor entry and a src entry of the
      // strings table, except the fifth, whose body is inline text; they are appended in the order
      // written.
      Script script = new Script(strings[22]);
      script.setSrc(strings[33]);
      body.appendChild(script);
    }

    {
      Script script = new Script(strings[24]);
      script.setSrc(strings[25]);
      body.appendChild(script);
    }

    {
      Script script = new Script(strings[28]);
      script.setSrc(strings[35]);
      body.appendChild(script);
    }

    {
      Script script = new Script(strings[26]);
      script.setSrc(strings[20]);
      body.appendChild(script);
    }

    {
      // inline script
      Script script = new Script(strings[31]);
      script.appendText(strings[29]);
      body.appendChild(script);
    }

   
    {
      Script script = new Script(strings[30]);
      script.setSrc(strings[18]);
      body.appendChild(script);
    }

  }

  /**
   * Create breadcrumb
   */
  private Div buildBreadcrumb(boolean isContentPage, String navigQueryString) {
    //
    // breadcrumb
    //
    Div breadcrumb = new Div();
    
    
    // The top breadcrumb gets the id at index 42 and the button; when XdbObject.strictMode is
    // nonzero the id is overwritten with index 43, the bottom breadcrumb's id, while the button
    // stays.
    if (isContentPage) {
      breadcrumb.setId(DocTocHTML.strings[42]);
      breadcrumb.appendChild(buildNavigationModeButton(navigQueryString));
      if (XdbObject.strictMode != 0) {
        breadcrumb.setId(DocTocHTML.strings[43]);
      }
    } else {
      breadcrumb.setId(DocTocHTML.strings[43]);
    }

    Span homeBreadcrumb = new Span();
    homeBreadcrumb.setCSSClass(DocTocHTML.strings[38]);

    A homeBreadcrumbLink = new A();
    // Fixed href from the table; only the visible label is localized.
    homeBreadcrumbLink.setHref(DocTocHTML.strings[40]);
    // localized
    homeBreadcrumbLink.appendText(languageHandler.getHomeLabel());
    homeBreadcrumb.appendChild(homeBreadcrumbLink);

    breadcrumb.appendChild(homeBreadcrumb);

    //
    // Separator
    //
    Span breadcrumbSeparator = new Span();
    breadcrumbSeparator.appendText(DocTocHTML.strings[39]);
    breadcrumb.appendChild(breadcrumbSeparator);


    // generate title in first level
    Span spanTitle = new Span();
    spanTitle.setCSSClass(DocTocHTML.strings[41]);
    // The trail ends with the page's full title, HTML-escaped before being appended.
    spanTitle.appendText(EscapeText.escapeHTML(titleString));
    breadcrumb.appendChild(spanTitle);

    return breadcrumb;

  }


  /**
   * The href is the table entry at index 0 followed directly by the caller's query string, with no
   * separator added here; title and label come from the language handler.
   */
  private Node buildNavigationModeButton(String navigQueryString) {
    A a = new A();
    a.setId(strings[1]);
    a.setHref(strings[0] + navigQueryString);
    a.setTitle(languageHandler.getNavigationModeButtonTitle());
    a.appendText(languageHandler.getNavigationModeButtonLabel());

    return a;
  }


  /**
   * Write the DOM document to the given stream
   * @param is stream the document is written to; closed afterwards
   */
  public void writeDocument(OutputStream is) throws IOException {
    // Writes the document from the most recent genToc call using the encoding named at index 2;
    // closing the writer also closes the caller's stream.
    OutputStreamWriter osw = new OutputStreamWriter(is, strings[2]);
    osw.write(doc.write());
    osw.close();
  }


  /**
   * Returns the literal's chars; when there are fewer than two, the first char is additionally
   * XORed with 'E'.
   */
  private static char[] toXorChars(String stringToRecord) {
    char[] stringBuffer = stringToRecord.toCharArray();
    if (stringBuffer.length < 2) {
      stringBuffer[0] ^= 'E';
    }
    return stringBuffer;
  }

  /**
   * XORs each char in place with one of five keys picked by its index mod 5, e.g. index 7 uses 7 %
   * 5 = 2, the '!' key, then interns the result so equal strings share one instance.
   */
  private static String decodeString(char[] chars) {
    for (int i = 0, len = chars.length; i < len; i++) {
      int xor;
      switch (i % 5) {
        case 0:
          xor = '\u001A';
          break;
        case 1:
          xor = 'q';
          break;
        case 2:
          xor = '!';
          break;
        case 3:
          xor = '\n';
          break;
        default:
          xor = 'E';
      }
      chars[i] = (char) (chars[i] ^ xor);
    }
    return new String(chars).intern();
  }

}
