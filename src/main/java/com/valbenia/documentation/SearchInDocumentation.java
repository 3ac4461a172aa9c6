/*
 * Serves a documentation search request and streams the result page directly to the servlet
 * writer. Text fragments come from a static table of strings that are decoded at class load.
 * execute writes the page head, validates the parameters and looks up a DocumentIndex through
 * IndexCache. It then parses the normalized query, collects one page of scored hits with
 * highlighted fragments, and hands them to ResultPage. startThreadForIndexing is separate: it
 * empties the same IndexCache and starts a background IndexBuildTask for a module.
 */
package com.valbenia.documentation;

import com.daldador.base.misc.TextUtils;
import com.daldador.base.misc.URLUtils;
import com.daldador.base.misc.ValueToHTMLEscaping;
import com.daldador.base.misc.XMLUtils;
import com.daldador.base.misc.thread.ThreadUtils;
import com.daldador.base.repository.Module;
import com.daldador.boot.VM;
import com.daldador.boot._ProductInfo;
import com.daldador.org.apache.lucene.analysis.TokenStream;
import com.daldador.org.apache.lucene.document.Document;
import com.daldador.org.apache.lucene.index.TermPositionVector;
import com.daldador.org.apache.lucene.queryParser.ParseException;
import com.daldador.org.apache.lucene.search.IndexSearcher;
import com.daldador.org.apache.lucene.search.Query;
import com.daldador.org.apache.lucene.search.ScoreDoc;
import com.daldador.org.apache.lucene.search.TopDocs;
import com.daldador.org.apache.lucene.search.highlight.Highlighter;
import com.daldador.org.apache.lucene.search.highlight.InvalidTokenOffsetsException;
import com.daldador.org.apache.lucene.search.highlight.QueryScorer;
import com.daldador.org.apache.lucene.search.highlight.SimpleSpanFragmenter;
import com.daldador.org.apache.lucene.search.highlight.TokenSources;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.ui.ManagerHomeSpec;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SearchInDocumentation {
    /**
     * Request parameter names, decoded once during static initialization like every other string
     * in this class.
     */
    public static final String PARAMETER_QUERY  = decodeString(toXorChars(""));
    public static final String PARAMETER_PAGE_NUMBER  = decodeString(toXorChars(""));
    public static final String PARAMETER_CURRENT_LOCATION  = decodeString(toXorChars(""));
    public static final String PARAMETER_LANGUAGE  = decodeString(toXorChars(""));

/**
 * Written as-is between the localized title and detail of a query syntax error.
 */
private static final String errorFragment = decodeString(toXorChars(""));


/**
 * When true, searchAndCollect stops after adding the first result of the requested page, so each
 * page holds at most one result.
 */
public static boolean stopAfterFirst = false;

public static boolean checkFlag = false;

/**
 * Text fragments referenced by index throughout the class; the index comments give each entry's
 * position, so inserting or removing an entry shifts every later reference.
 */
private static String[] strings = new String[] {
/*	0 */ decodeString(toXorChars("")),
/*	1 */ decodeString(toXorChars("")),
/*	2 */ decodeString(toXorChars("")),
/*	3 */ decodeString(toXorChars("")),
/*	4 */ decodeString(toXorChars("")),
/*	5 */ decodeString(toXorChars("")),
/*	6 */ decodeString(toXorChars("")),
/*	7 */ decodeString(toXorChars("")),
/*	8 */ decodeString(toXorChars("")),
/*	9 */ decodeString(toXorChars("")),
/*	10 */ decodeString(toXorChars("")),
/*	11 */ decodeString(toXorChars("")),
/*	12 */ decodeString(toXorChars("")),
/*	13 */ decodeString(toXorChars("")),
/*	14 */ decodeString(toXorChars("")),
/*	15 */ decodeString(toXorChars("")),
/*	16 */ decodeString(toXorChars("")),
/*	17 */ decodeString(toXorChars("")),
/*	18 */ decodeString(toXorChars("")),
/*	19 */ decodeString(toXorChars("")),
/*	20 */ decodeString(toXorChars("")),
/*	21 */ decodeString(toXorChars("")),
/*	22 */ decodeString(toXorChars("")),
/*	23 */ decodeString(toXorChars("")),
/*	24 */ decodeString(toXorChars("")),
/*	25 */ decodeString(toXorChars("")),
/*	26 */ decodeString(toXorChars("")),
/*	27 */ decodeString(toXorChars("")),
/*	28 */ decodeString(toXorChars("")),
/*	29 */ decodeString(toXorChars("")),
/*	30 */ decodeString(toXorChars("")),
/*	31 */ decodeString(toXorChars("")),
/*	32 */ decodeString(toXorChars("")),
/*	33 */ decodeString(toXorChars("")),
/*	34 */ decodeString(toXorChars("")),
/*	35 */ decodeString(toXorChars("")),
/*	36 */ decodeString(toXorChars("")),
/*	37 */ decodeString(toXorChars("")),
/*	38 */ decodeString(toXorChars("")),
/*	39 */ decodeString(toXorChars("")),
/*	40 */ decodeString(toXorChars("")),
/*	41 */ decodeString(toXorChars("")),
/*	42 */ decodeString(toXorChars("")),
/*	43 */ decodeString(toXorChars("")),
/*	44 */ decodeString(toXorChars("")),
/*	45 */ decodeString(toXorChars("")),
/*	46 */ decodeString(toXorChars("")),
/*	47 */ decodeString(toXorChars("")),
/*	48 */ decodeString(toXorChars("")),
/*	49 */ decodeString(toXorChars("")),
/*	50 */ decodeString(toXorChars("")),
/*	51 */ decodeString(toXorChars("")),
/*	52 */ decodeString(toXorChars("")),
/*	53 */ decodeString(toXorChars("")),
/*	54 */ decodeString(toXorChars("")),
/*	55 */ decodeString(toXorChars("")),
/*	56 */ decodeString(toXorChars("")),
/*	57 */ decodeString(toXorChars("")),
/*	58 */ decodeString(toXorChars(""))
};

/**
 * Empties IndexCache before the build thread starts. The thread is created through
 * ThreadUtils.newDaemonThread at minimum priority, and the method returns without waiting for
 * indexing to finish.
 */
public static void startThreadForIndexing(Module module) {
	IndexCache.INSTANCE.clearCache();
	Thread indexingThread = ThreadUtils.newDaemonThread(
			strings[58],
			new IndexBuildTask(module));
	indexingThread.setPriority(Thread.MIN_PRIORITY);
	indexingThread.start();
}


public void execute(final HttpServletRequest request, final HttpServletResponse response) throws IOException {
	// Applies a default only when the client declared no encoding, and does so before any
	// parameter is read, because the servlet API ignores the setting once parameters have been
	// parsed.
	if(request.getCharacterEncoding() == null) request.setCharacterEncoding(strings[40]);
	response.setContentType(strings[31]);
	PrintWriter writer = response.getWriter();
	writer.println(strings[33]);
	writer.println(strings[1]);
	writer.println(strings[20]);
	writer.println(strings[25]+_ProductInfo.getProductName()+strings[5]);
	writer.println(strings[32]);
	writer.println(strings[17]);

	writer.println(strings[13]);
	writer.println(strings[53]);
	writer.println(strings[3]);
	writer.println("");
	writer.println(strings[6]);
	writer.println(strings[38]);
	writer.println("");

	writer.println(strings[51]);
	writer.println(strings[46]);
	writer.println(strings[34]);
	writer.println(strings[16]);
	writer.println("");

	writer.println(strings[9]);
	writer.println(strings[54]);
	writer.println("");

	writer.println(strings[23]);
	writer.println(strings[45]);
	writer.println(strings[11]);
	writer.println(strings[8]);
	writer.println("");
	writer.println(strings[44]);
	writer.println(strings[21]);
	writer.println("");
	writer.println(strings[27]);
	writer.println(strings[7]);
	writer.println(strings[39]);
	writer.println(strings[30]);
	writer.println(strings[29]);
	writer.println("");

	writer.println(strings[4]);
	writer.println(strings[52]);
	writer.println(strings[7]);
	writer.println(strings[28]);
	writer.println("");

	writer.println(strings[14]);
	writer.println(strings[34]);
	writer.println("");

	writer.println(strings[19]);
	writer.println(strings[35]);
	writer.println(strings[26]);
	writer.println("");

	writer.println(strings[22]);
	writer.println(strings[43]);

	writer.println(strings[47]);

	// now get and use the query parameter
	String req_query = request.getParameter(PARAMETER_QUERY);
	// Everything the query handling throws is turned into an error block on the same page, so the
	// page head written above is always followed by a body and by the closing fragments in
	// finally.
	try
	{
		// A null query is rejected here, before getRequiredParameter runs, so a missing query
		// reports this error rather than a missing-parameter one.
		if(!isValidQuery(req_query)) throw new IllegalArgumentException(strings[50]);

		// A missing or empty location or language throws ServletException, which reaches the
		// Throwable branch and shows its message to the user.
		String req_currentLocation = getRequiredParameter(request, PARAMETER_CURRENT_LOCATION);
		String req_language = getRequiredParameter(request, PARAMETER_LANGUAGE);

		// The page number defaults to 1 when absent or empty; a non-numeric value throws
		// NumberFormatException, which is handled by the generic error branch.
		int req_pageNumber = 1;
		String str_pageNumber = request.getParameter(PARAMETER_PAGE_NUMBER);
		if (str_pageNumber != null && !"".equals(str_pageNumber))
		{
			req_pageNumber = Integer.parseInt(str_pageNumber);
		}

		Module module = VM.moduleHome.findModuleOrNull(ManagerHomeSpec.MODULE_NAME);
		// The index is chosen by the current location and language; a null result skips the search
		// and renders the page with zero results.
		DocumentIndex context = IndexCache.INSTANCE.getIndexByPath(req_currentLocation, req_language, module);

		String normalizedQuery = DocumentationUtils.normalize(req_query.toLowerCase()); // the query is lowercased before being normalized
		// Characters not allowed in XML are stripped before parsing, so the parser and the later
		// page output never see them.
		if (XMLUtils.isInvalidXMLString(normalizedQuery))
		{
			normalizedQuery = XMLUtils.cleanXMLString(normalizedQuery);
		}
		List<SearchResult> results = new ArrayList<SearchResult>();
		int nbResults = 0;

		if (context != null)
		{
			// search
			Query query = context.getQueryParser().parse(normalizedQuery);
			// results is filled in place with only the requested page, while nbResults receives
			// the total hit count so that ResultPage can compute the number of pages.
			nbResults = searchAndCollect(context.getSearcher(), query, req_pageNumber, results);
		}

		// Link base handed to ResultPage, built from this request's URI so result-page links come
		// back to the same servlet.
		final String surl =
			request.getRequestURI()+
			""+
			URLUtils.encode(strings[12]) +
			""+
			'd';
		ResultPage resultPage = new ResultPage(
				req_pageNumber, nbResults, results, normalizedQuery, surl, req_currentLocation, req_language);
		writer.println(resultPage.getResult());
	}
	catch(ParseException e) // problem in the syntax of the query
	{
		// Query syntax errors get localized title and detail messages in the request's locale,
		// with no logging.
		writer.println(strings[15]);
		writer.println(strings[10]);
		writer.println(CommonMessages.get_SearchInDocumentation_Request_SyntaxError_Title().formatMessage(request.getLocale()));
		writer.println(strings[0]);
		writer.println(strings[42]);
		writer.println(strings[37]);
		writer.println(errorFragment);
		writer.println(strings[48]);
		writer.println(CommonMessages.get_SearchInDocumentation_Request_SyntaxError_Detail().formatMessage(request.getLocale()));
		writer.println(strings[24]);
		writer.println(strings[2]);
		writer.println(strings[36]);
	}
	catch(Throwable e)
	{
		writer.println(strings[15]);
		writer.println(strings[10]);
		writer.println(CommonMessages.get_SearchInDocumentation_Request_OtherError_Title().formatMessage(request.getLocale()));
		writer.println(strings[0]);
		writer.println(strings[42]);
		// The exception message is escaped for inner HTML before line separators are converted, so
		// text from the exception cannot inject markup.
		writer.println(TextUtils.formatWithHtmlLineSeparator(ValueToHTMLEscaping.INNER_HTML.escape(e.getMessage())));
		writer.println(strings[2]);
		writer.println(strings[36]);
		// Unlike syntax errors, every other failure is also written to the kernel log with its
		// message.
		VM.log.kernelError(strings[41]+e.getMessage());
	}
	finally
	{
	    // Runs after the success and both error branches, so the closing fragments are written
	    // exactly once per request.
	    writer.write(strings[18]);
	    writer.write(strings[49]);
	}

}

/**
 * @throws ServletException
 *   if the parameter is missing or empty.
 */
private String getRequiredParameter(HttpServletRequest request, String parameterName) throws ServletException
{
	// Empty is treated like absent; the message embeds the parameter name between two fixed
	// fragments.
	String value = request.getParameter(parameterName);
	if(value == null || "".equals(value)) throw new ServletException(strings[57]+parameterName+strings[56]);
	return value;
}

private boolean isValidQuery(String query)
{
	if(query == null || "".equals(query) || "".equals(query) || "".equals(query)) return false;
	if("".startsWith(query) || "".startsWith(query)) return false;
	return true;
}

/**
 * Returns the total hit count, even when the requested page is out of range and results stays
 * empty.
 */
private int searchAndCollect(final IndexSearcher searcher, final Query query, final int requestPageNumber, final List<SearchResult> results)
throws IOException, InvalidTokenOffsetsException
{
	// Rewriting against the reader expands multi-term queries into primitive term queries, which
	// the QueryScorer in buildHighlightedFragment needs to mark matches.
	final Query rewrittenQuery = query.rewrite(searcher.getIndexReader());

	// A search limited to one document is enough to read totalHits without collecting a full page.
	final int totalHits = searcher.search(rewrittenQuery, 1).totalHits;

	// Pagination: the top docs are fetched up to the end of the requested page,
	// and only the documents of that page (10 per page) are loaded.
	if (requestPageNumber < 1 || (requestPageNumber - 1L) * 10L >= totalHits)
	{
		return totalHits;
	}
	// Page 3 with 25 hits: 20 < 25 passes the check, so min(25, 30) = 25 docs are fetched and
	// indexes 20 to 24 give 5 results; page 4 would return early since 30 >= 25. The long
	// arithmetic keeps large page numbers from overflowing.
	final int nbDocsToFetch = (int) Math.min((long) totalHits, 10L * requestPageNumber);

	final TopDocs topdocs = searcher.search(rewrittenQuery, nbDocsToFetch);
	final ScoreDoc[] scoreDocs = topdocs.scoreDocs;

	final int indexOfFirstResult = (requestPageNumber - 1) * 10;
	// Bounded by scoreDocs.length as well, in case the search returns fewer documents than
	// requested.
	final int indexOfLastResult  = Math.min(scoreDocs.length, nbDocsToFetch);

	int i = indexOfFirstResult;
	while (i < indexOfLastResult)
	{
		final float score = scoreDocs[i].score;
		final Document doc = searcher.doc(scoreDocs[i].doc);
		final String fragment = buildHighlightedFragment(searcher, rewrittenQuery, scoreDocs[i].doc, doc);
		results.add(new SearchResult(doc, score, fragment, ""));
		i++;
		if(stopAfterFirst) break;
	}
	return totalHits;
}

/**
 * Highlighting
 *
 * Returns the best highlighted fragment of the given document.
 * The token stream is taken from the TermPositionVector already stored in the index
 * rather than from a new analysis of the text.
 */
private String buildHighlightedFragment(
		final IndexSearcher searcher, final Query query, final int doc, final Document docFields)
throws IOException, InvalidTokenOffsetsException
{
	// Builds the token stream from the term vector stored for this document and field, so the
	// stored field must have been indexed with positions and offsets for the cast and the offsets
	// to hold.
	final TokenStream tokenStream = TokenSources.getTokenStream(
			(TermPositionVector) searcher.getIndexReader().getTermFreqVector(doc, strings[55]));

	// Scoring and the stored text both use the same field, so the token offsets match the text
	// passed to getBestFragment.
	final QueryScorer queryScorer = new QueryScorer(query, strings[55]);

	// Fragments of roughly 240 characters, with spans kept together where the scorer marks a
	// phrase.
	final SimpleSpanFragmenter fragmenter = new SimpleSpanFragmenter(queryScorer, 240);

	final Highlighter highlighter = new Highlighter(queryScorer);

	highlighter.setTextFragmenter(fragmenter);
	highlighter.setMaxDocCharsToAnalyze(Integer.MAX_VALUE); // analyze the whole document

	return highlighter.getBestFragment(tokenStream, docFields.get(strings[55]));
}



/*-----------------------------------------------------------
 * for strings
 -----------------------------------------------------------*/

private static char[] toXorChars(final String x)
{
	// Each encoded entry is turned into a mutable array that decodeString later changes in place.
	final char[] p = x.toCharArray();
	// A one-character entry is XORed once here and again by decodeString at index 0, a net XOR of
	// 107 ^ 126 = 21.
	if (p.length<2) p[0]=(char) (p[0]^0x7e);
	return p;
}

private static String decodeString(final char[] cs)
{
	final int METHOD0XOR = 107;
	final int METHOD1XOR = 22;
	final int METHOD2XOR = 28;
	final int METHOD3XOR = 49;
	final int METHOD4XOR = 126;
	final char[] p=cs;
	final int length = p.length;

	for(int index=0; index<length; index++)
	{
		final int i = index;
		// Key characters rotate with the index modulo 5, so index 7 uses method 2 and is XORed
		// with 28.
		final int method = index % 5;
		switch(method)
		{
		case 0 : p[i]=(char) (p[i]^METHOD0XOR); break;
		case 1 : p[i]=(char) (p[i]^METHOD1XOR); break;
		case 2 : p[i]=(char) (p[i]^METHOD2XOR); break;
		case 3 : p[i]=(char) (p[i]^METHOD3XOR); break;
		default : p[i]=(char) (p[i]^METHOD4XOR); break;
		}
	}
	// Interning makes equal decoded strings share one instance across the constants and the table.
	return(new String(p).intern());
}

}
