/*
 * Renders one page of search hits as an HTML fragment. It writes a summary with the hit count and
 * the escaped query, then an ordered list numbered from the page's first rank. When the hits span
 * more than one page, it adds a row of page links. Result links join the current location to each
 * document's path. Page links repeat the query, page, location and language as request parameters
 * on the base url.
 */
package com.valbenia.documentation;

import com.daldador.base.misc.URLUtils;
import com.daldador.base.misc.ValueToHTMLEscaping;

import java.util.List;

/**
 * HTML page of the results of a search in the documentation: one page of
 * results (10 a page), with links to the other pages.
 */
final class ResultPage
{
  private static final int RESULTS_PER_PAGE = 10;

  private final int pageNumber;
  private final int nbResults;
  private final List<SearchResult> results;
  private final String query;
  private final String url;
  private final String currentLocation;
  private final String language;

  protected ResultPage(
    int pageNumber,
    int nbResults,
    List<SearchResult> results,
    String query,
    String url,
    String currentLocation,
    String language)
  {
    this.pageNumber = pageNumber;
    this.nbResults = nbResults;
    this.results = results;
    this.query = query;
    this.url = url;
    this.currentLocation = currentLocation;
    this.language = language;
  }

  protected String getResult()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("<div class=\"searchResults\">\n");
    sb.append("<p class=\"searchSummary\">").append(nbResults).append(" - ");
    sb.append(ValueToHTMLEscaping.INNER_HTML.escape(query)).append("</p>\n");
    if (!results.isEmpty())
    {
      // Ranks continue across pages: page 3 starts at (3 - 1) * 10 + 1 = 21, which becomes the
      // list's start attribute.
      int first = (pageNumber - 1) * RESULTS_PER_PAGE + 1;
      sb.append("<ol start=\"").append(first).append("\">\n");
      for (SearchResult result : results)
        appendResult(sb, result);
      sb.append("</ol>\n");
    }
    appendPageLinks(sb);
    sb.append("</div>\n");
    return sb.toString();
  }

  private void appendResult(StringBuilder sb, SearchResult result)
  {
    String path = result.getDocument().get(DocumentIndex.FIELD_PATH);
    String title = result.getDocument().get(DocumentIndex.FIELD_TITLE);
    // A location whose scheme is not http or https is replaced by an empty prefix, so the link
    // becomes just the document path.
    String href = hasSafeScheme(currentLocation) ? currentLocation : "";
    // One slash is dropped when both sides have it: location /doc/ plus path /a.html gives
    // /doc/a.html, not /doc//a.html.
    if (href.endsWith("/") && path.startsWith("/"))
      href = href.substring(0, href.length() - 1);
    href += path;
    if (result.getAnchor() != null && result.getAnchor().length() > 0)
      href += "#" + result.getAnchor();
    sb.append("<li><a href=\"").append(ValueToHTMLEscaping.ATTRIBUTE_WITH_DOUBLE_QUOTES.escape(href)).append("\">");
    sb.append(ValueToHTMLEscaping.INNER_HTML.escape(title)).append("</a>");
    if (result.getBestFragmentForQuery() != null)
    {
      sb.append("<div class=\"searchFragment\">");
      sb.append(DocumentationUtils.unNormalize(result.getBestFragmentForQuery()));
      sb.append("</div>");
    }
    sb.append("</li>\n");
  }

  private static boolean hasSafeScheme(String location)
  {
    // Scans up to the first '/', '?', '#' or ':'. Only a colon found first counts as a scheme, so
    // /x:y, or a location with none of these, passes as relative.
    for (int i = 0; i < location.length(); i++)
    {
      char c = location.charAt(i);
      if (c == '/' || c == '?' || c == '#')
        return true;
      if (c == ':')
      {
        // Characters 0x00 to 0x20 are stripped before comparing, so "ht tp" is judged as http.
        String scheme = location.substring(0, i).replaceAll("[\\x00-\\x20]", "");
        return scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https");
      }
    }
    return true;
  }

  private void appendPageLinks(StringBuilder sb)
  {
    // Rounds up: 25 hits give (25 + 9) / 10 = 3 pages. Exactly 10 give 1 page, so no links are
    // written.
    int nbPages = (nbResults + RESULTS_PER_PAGE - 1) / RESULTS_PER_PAGE;
    if (nbPages < 2)
      return;
    sb.append("<p class=\"searchPages\">");
    for (int page = 1; page <= nbPages; page++)
    {
      if (page == pageNumber)
      {
        sb.append("<b>").append(page).append("</b> ");
        continue;
      }
      sb.append("<a href=\"").append(pageURL(page)).append("\">").append(page).append("</a> ");
    }
    sb.append("</p>\n");
  }

  private String pageURL(int page)
  {
    StringBuilder sb = new StringBuilder(url);
    sb.append(url.indexOf('?') < 0 ? '?' : '&');
    sb.append(SearchInDocumentation.PARAMETER_QUERY).append('=').append(URLUtils.encode(query));
    sb.append('&').append(SearchInDocumentation.PARAMETER_PAGE_NUMBER).append('=').append(page);
    sb.append('&').append(SearchInDocumentation.PARAMETER_CURRENT_LOCATION).append('=').append(URLUtils.encode(currentLocation));
    sb.append('&').append(SearchInDocumentation.PARAMETER_LANGUAGE).append('=').append(URLUtils.encode(language));
    // Every '&', including any already in url, becomes &amp; so the link can sit inside the href
    // attribute.
    return sb.toString().replace("&", "&amp;");
  }
}
