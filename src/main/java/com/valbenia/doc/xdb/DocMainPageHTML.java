/*
 * Builds one localized HTML page in memory and then writes it to a stream. genMainPage creates a
 * fresh document and fills its head and body through initHead and initBody, which share the doc,
 * head and body fields. writeDocument then renders that stored document, so it must run only after
 * genMainPage. Every attribute value, id, link target and script source on the page is read by
 * index from the static encodedStrings table, which is built once when the class is initialized.
 * The caller supplies the content node, the export date message and whether a PDF link appears.
 */
package com.valbenia.doc.xdb;

import com.daldador.base.text.UserMessageRef;
import com.daldador.boot._ProductInfo;
import com.daldador.hp.gagawa.java.Document;
import com.daldador.hp.gagawa.java.DocumentType2;
import com.daldador.hp.gagawa.java.Node;
import com.daldador.hp.gagawa.java.elements.A;
import com.daldador.hp.gagawa.java.elements.Body;
import com.daldador.hp.gagawa.java.elements.Div;
import com.daldador.hp.gagawa.java.elements.Head;
import com.daldador.hp.gagawa.java.elements.Iframe;
import com.daldador.hp.gagawa.java.elements.Link;
import com.daldador.hp.gagawa.java.elements.Meta;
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
 * Instances hold state: each genMainPage call replaces the document built by the previous call, so
 * concurrent page generation needs separate instances.
 */
public class DocMainPageHTML {
  /**
   * Document built by the last genMainPage call; it is null until then, so calling writeDocument
   * first throws a NullPointerException.
   */
  private Document doc;

  /**
   * Alias of the document's body, captured in genMainPage so that initBody can append to it
   * directly.
   */
  private Body body;

  /**
   * Alias of the document's head, captured in genMainPage so that initHead can append to it
   * directly.
   */
  private Head head;

  /**
   * Localized page title, computed in initHead from the documentation message and the given
   * locale.
   */
  private String titleString;

  /**
   * The order of steps matters: the document and the head and body aliases are created first, then
   * initHead and initBody fill them. The export date and every other message are formatted with
   * the same locale.
   */
  public void genMainPage(XdbDocMode mode, Locale locale, Node node, boolean showPdfLink,
      UserMessageRef exportDate) {

    doc = new Document(DocumentType2.XHTMLTransitional);

    // The lang attribute gets only the language part of the locale, so Locale.GERMANY yields "de"
    // and the country is dropped.
    doc.html.setLang(locale.getLanguage());

    head = doc.head;
    body = doc.body;

    initHead(locale);
    initBody(mode, locale, node, showPdfLink, exportDate);
  }

  /**
   * Fills the head with the title, three meta elements and seven link elements. The order of the
   * append calls, not the order of creation, fixes their order in the output: the title comes
   * first, the font link is the first link and mainCss is the last. When rules of equal
   * specificity conflict in CSS, the later stylesheet wins.
   */
  private void initHead(Locale locale) {

    Link cssLinkAlt = new Link();
    cssLinkAlt.setRel(encodedStrings[75]);
    cssLinkAlt.setType(encodedStrings[68]);
    cssLinkAlt.setHref(encodedStrings[56]);

    Link cssLinkPrint = new Link();
    cssLinkPrint.setRel(encodedStrings[55]);
    cssLinkPrint.setType(encodedStrings[64]);
    cssLinkPrint.setHref(encodedStrings[53]);

    Link cssLinkSos = new Link();
    cssLinkSos.setRel(encodedStrings[60]);
    cssLinkSos.setType(encodedStrings[57]);
    cssLinkSos.setHref(encodedStrings[54]);

    Link jQueryCss = new Link();
    jQueryCss.setRel(encodedStrings[62]);
    jQueryCss.setType(encodedStrings[74]);
    jQueryCss.setHref(encodedStrings[72]);

    Link altStylesheet = new Link();
    altStylesheet.setRel(encodedStrings[51]);
    altStylesheet.setType(encodedStrings[52]);
    altStylesheet.setHref(encodedStrings[70]);

    Link mainCss = new Link();
    mainCss.setRel(encodedStrings[58]);
    mainCss.setType(encodedStrings[59]);
    mainCss.setHref(encodedStrings[66]);

    Meta metaContentType = new Meta(encodedStrings[69]);
    metaContentType.setHttpEquiv(encodedStrings[65]);

    Meta metaNoCache = new Meta(encodedStrings[61]);
    metaNoCache.setHttpEquiv(encodedStrings[63]);

    Meta metaCopyright = new Meta(_ProductInfo.getCopyrightTextStatement());
    metaCopyright.setName(encodedStrings[50]);

    Link fontCss = new Link();
    fontCss.setRel(encodedStrings[73]);
    fontCss.setType(encodedStrings[71]);
    fontCss.setHref(encodedStrings[67]);

    Title title = new Title();
    titleString = DocIndexMessages.get_Ebx_Documentation().formatMessage(locale);
    title.appendChild(new Text(titleString));

    head.appendChild(title);
    head.appendChild(metaContentType);
    head.appendChild(metaNoCache);
    head.appendChild(metaCopyright);
    head.appendChild(fontCss);
    head.appendChild(cssLinkAlt);
    head.appendChild(cssLinkPrint);
    head.appendChild(cssLinkSos);
    head.appendChild(jQueryCss);
    head.appendChild(altStylesheet);
    head.appendChild(mainCss);
  }

  /**
   * Lays out the body in several parts. wrapper holds the header, with its date and tab menu, and
   * a left panel containing an iframe. mainDiv holds contentWrapper, then innerContent, then the
   * caller's node, followed by footerWrapper. The footer date div and all script elements are
   * appended directly to body after mainDiv.
   */
  private void initBody(XdbDocMode mode,
      Locale locale,
      Node node,
      boolean showPdfLink,
      UserMessageRef exportDate) {
    body.setCSSClass(encodedStrings[7]);

    Div wrapper = new Div();
    wrapper.setId(encodedStrings[32]);
    body.appendChild(wrapper);

    Div headerDiv = new Div();
    headerDiv.setId(encodedStrings[4]);

    // The date is formatted once and reused for both the header date and the footer date, so both
    // show identical text.
    String exportDateStr = exportDate.formatMessage(locale);

    Div dateParagraph = new Div();
    dateParagraph.setId(encodedStrings[26]);
    dateParagraph.appendText(exportDateStr);

    Div tabMenu = new Div();
    tabMenu.setId(encodedStrings[44]);

    Div leftHeaderPanel = new Div();
    leftHeaderPanel.setId(encodedStrings[19]);

    // headerDiv is attached here, before leftHeaderPanel is attached further down, which keeps the
    // header first inside wrapper.
    wrapper.appendChild(headerDiv);
    headerDiv.appendChild(dateParagraph);
    headerDiv.appendChild(tabMenu);

    // When showPdfLink is false, the tab menu holds only the print link, its span and the
    // simple-mode link.
    if (showPdfLink) {
      A pdfLink = new A();
      // The href joins a fixed prefix, the mode's directory name and a fixed suffix, so each
      // XdbDocMode points to its own PDF location.
      pdfLink.setHref(encodedStrings[15] + mode.getDirName() + encodedStrings[20]);

      pdfLink.setTitle(DocIndexMessages.get_Link_Pdf_Version().formatMessage(locale));
      pdfLink.appendText(DocIndexMessages.get_Link_Pdf_Version().formatMessage(locale));
      pdfLink.setId(encodedStrings[34]);
      // The link uses the target label from XdbConstants.TARGET_BLANK, so the PDF opens there
      // instead of replacing the current page.
      pdfLink.setTarget(XdbConstants.TARGET_BLANK.label());

      Span pdfDateSpan = new Span();
      pdfDateSpan.setId(encodedStrings[21]);
      pdfDateSpan.setCSSClass(encodedStrings[14]);
      pdfDateSpan.appendText("");

      tabMenu.appendChild(pdfLink);
      tabMenu.appendChild(pdfDateSpan);
    }

    A printPageLink = new A();
    printPageLink.setHref("");

    printPageLink.setTitle(DocIndexMessages.get_Link_Print_Description().formatMessage(locale));
    printPageLink.appendText(DocIndexMessages.get_Link_Print_Label().formatMessage(locale));
    printPageLink.setId(encodedStrings[11]);

    Span printPageDateSpan = new Span();
    printPageDateSpan.setId(encodedStrings[47]);
    printPageDateSpan.setCSSClass(encodedStrings[40]);
    printPageDateSpan.appendText("");

    A simpleModeLink = new A();
    simpleModeLink.setHref("");

    simpleModeLink.setTitle(DocIndexMessages.get_Link_Simple_Page_Mode_Description()
        .formatMessage(locale));
    simpleModeLink.appendText(DocIndexMessages.get_Link_Simple_Page_Mode_Label().formatMessage(
        locale));
    simpleModeLink.setId(encodedStrings[1]);

    // These are appended after the optional PDF elements, so when those are present they come
    // first in the tab menu.
    tabMenu.appendChild(printPageLink);
    tabMenu.appendChild(printPageDateSpan);
    tabMenu.appendChild(simpleModeLink);

    Iframe iframe = new Iframe();
    iframe.setId(encodedStrings[29]);
    iframe.setName(encodedStrings[2]);
    iframe.setFrameborder("");
    iframe.setSrc(encodedStrings[31]);

    wrapper.appendChild(leftHeaderPanel);
    leftHeaderPanel.appendChild(iframe);

    Div mainDiv = new Div();
    mainDiv.setId(encodedStrings[6]);
    body.appendChild(mainDiv);

    Div contentWrapper = new Div();
    contentWrapper.setId(encodedStrings[41]);
    mainDiv.appendChild(contentWrapper);

    Div innerContent = new Div();
    innerContent.setId(encodedStrings[43]);
    contentWrapper.appendChild(innerContent);

    // The caller's node becomes the page content, nested three divs deep under mainDiv.
    innerContent.appendChild(node);

    Div footerWrapper = new Div();
    footerWrapper.setId(encodedStrings[8]);
    mainDiv.appendChild(footerWrapper);

    // footerDateDiv goes straight into body, not into footerWrapper, which gets no children in
    // this method.
    Div footerDateDiv = new Div();
    footerDateDiv.setId(encodedStrings[22]);
    footerDateDiv.appendText(exportDateStr);
    body.appendChild(footerDateDiv);

    // External scripts are appended at the end of body in a fixed sequence. Browsers run such
    // scripts in document order, so any script that relies on one added earlier must stay after
    // it.
    Script jQuery = new Script(encodedStrings[17]);
    jQuery.setSrc(encodedStrings[5]);
    body.appendChild(jQuery);

    Script jQueryTablesorter = new Script(encodedStrings[38]);
    jQueryTablesorter.setSrc(encodedStrings[10]);
    body.appendChild(jQueryTablesorter);

    Script jQueryUI = new Script(encodedStrings[30]);
    jQueryUI.setSrc(encodedStrings[23]);
    body.appendChild(jQueryUI);

    Script menubar = new Script(encodedStrings[37]);
    menubar.setSrc(encodedStrings[16]);
    body.appendChild(menubar);

    Script lib = new Script(encodedStrings[27]);
    lib.setSrc(encodedStrings[35]);
    body.appendChild(lib);

    Script cookies = new Script(encodedStrings[48]);
    cookies.setSrc(encodedStrings[9]);
    body.appendChild(cookies);

    Script pdfJs = new Script(encodedStrings[12]);
    pdfJs.setSrc(encodedStrings[18]);
    body.appendChild(pdfJs);

    Script hyphenator = new Script(encodedStrings[49]);
    hyphenator.setSrc(encodedStrings[36]);
    body.appendChild(hyphenator);

    Script slideContent = new Script(encodedStrings[42]);
    slideContent.setSrc(encodedStrings[25]);
    body.appendChild(slideContent);

    Script printViewScript = new Script(encodedStrings[45]);
    printViewScript.setSrc(encodedStrings[3]);
    body.appendChild(printViewScript);

    Script frameViewScript = new Script(encodedStrings[33]);
    frameViewScript.setSrc(encodedStrings[13]);
    body.appendChild(frameViewScript);

    // Unlike the other scripts, this one carries inline text instead of a src.
    Script isFrameScript = new Script(encodedStrings[24]);
    isFrameScript.appendText(encodedStrings[28]);
    body.appendChild(isFrameScript);

    Script zanoxLt = new Script(encodedStrings[46]);
    zanoxLt.setSrc(encodedStrings[39]);
    body.appendChild(zanoxLt);
  }

  /**
   * Renders the document built by genMainPage and writes it to os through a writer that uses the
   * charset named by encodedStrings[0].
   */
  public void writeDocument(OutputStream os) throws IOException {
    OutputStreamWriter writer = new OutputStreamWriter(os, encodedStrings[0]);
    String htmlString = doc.write();
    // getBytes and the String constructor both use the platform default charset. The text passes
    // through that round trip before the writer encodes it with the named charset.
    byte[] stringBytes = htmlString.getBytes();
    String utf8String = new String(stringBytes);
    writer.write(utf8String);
    // Closing the writer flushes it and also closes os, so the caller cannot write anything more
    // to that stream.
    writer.close();
  }

  /**
   * Filled once during class initialization by running each literal through stringToChars and then
   * decodeString. The page methods read entries only by fixed index, so inserting or reordering
   * entries changes which value each element receives.
   */
  private static final String[] encodedStrings = { decodeString(stringToChars("")),
      decodeString(stringToChars("")), decodeString(stringToChars("")),
      decodeString(stringToChars("")), decodeString(stringToChars("")),
      decodeString(stringToChars("")), decodeString(stringToChars("")),
      decodeString(stringToChars("")), decodeString(stringToChars("")),
      decodeString(stringToChars("")), decodeString(stringToChars("")),
      decodeString(stringToChars("")), decodeString(stringToChars("")),
      decodeString(stringToChars("")), decodeString(stringToChars("")),
      decodeString(stringToChars("")), decodeString(stringToChars("")),
      decodeString(stringToChars("")), decodeString(stringToChars("")),
      decodeString(stringToChars("")), decodeString(stringToChars("")),
      decodeString(stringToChars("")), decodeString(stringToChars("")),
      decodeString(stringToChars("")), decodeString(stringToChars("")),
      decodeString(stringToChars("")), decodeString(stringToChars("")),
      decodeString(stringToChars("")), decodeString(stringToChars("")),
      decodeString(stringToChars("")), decodeString(stringToChars("")),
      decodeString(stringToChars("")), decodeString(stringToChars("")),
      decodeString(stringToChars("")), decodeString(stringToChars("")),
      decodeString(stringToChars("")), decodeString(stringToChars("")),
      decodeString(stringToChars("")), decodeString(stringToChars("")),
      decodeString(stringToChars("")), decodeString(stringToChars("")),
      decodeString(stringToChars("")), decodeString(stringToChars("")),
      decodeString(stringToChars("")), decodeString(stringToChars("")),
      decodeString(stringToChars("")), decodeString(stringToChars("")),
      decodeString(stringToChars("")), decodeString(stringToChars("")),
      decodeString(stringToChars("")), decodeString(stringToChars("")),
      decodeString(stringToChars("")), decodeString(stringToChars("")),
      decodeString(stringToChars("")), decodeString(stringToChars("")),
      decodeString(stringToChars("")), decodeString(stringToChars("")),
      decodeString(stringToChars("")), decodeString(stringToChars("")),
      decodeString(stringToChars("")), decodeString(stringToChars("")),
      decodeString(stringToChars("")), decodeString(stringToChars("")),
      decodeString(stringToChars("")), decodeString(stringToChars("")),
      decodeString(stringToChars("")), decodeString(stringToChars("")),
      decodeString(stringToChars("")), decodeString(stringToChars("")),
      decodeString(stringToChars("")), decodeString(stringToChars("")),
      decodeString(stringToChars("")), decodeString(stringToChars("")),
      decodeString(stringToChars("")), decodeString(stringToChars("")),
      decodeString(stringToChars("")) };

  /**
   * Turns the literal into a mutable char array. For an array shorter than two chars, the first
   * char is XORed with '\032' before decodeString processes it.
   */
  private static char[] stringToChars(String s) {
    char[] c = s.toCharArray();
    if (c.length < 2) c[0] ^= '\032';
    return c;
  }

  /**
   * XORs each char in place with a key chosen by its position modulo 5, cycling through 18, 47, 8,
   * 23 and 26. For example, index 7 gives 7 % 5 = 2 and so key 8, and index 9 gives 4 and so key
   * 26. The result is interned, so equal entries share one String instance.
   */
  private static String decodeString(char[] chars) {
    int len = chars.length;
    for (int i = 0; i < len; i++) {
      int k;
      switch (i % 5) {
      case 0:
        k = 18;
        break;
      case 1:
        k = 47;
        break;
      case 2:
        k = 8;
        break;
      case 3:
        k = 23;
        break;
      default:
        k = 26;
      }
      chars[i] = (char) (chars[i] ^ k);
    }
    return new String(chars).intern();
  }
}
