/*
 * Holds one search hit: the matched Lucene document, its score, the text fragment that best
 * matches the query, and an anchor. All four values are set once in the constructor and only read
 * afterwards.
 */
package com.valbenia.documentation;

import com.daldador.org.apache.lucene.document.Document;

final class SearchResult {
	private Document document;
	private float score;
	private String bestFragmentForQuery;
	private String anchor;

	public SearchResult(final Document document, final float score, final String bestFragmentForQuery, final String anchor) {
		this.document = document;
		this.score = score;
		this.bestFragmentForQuery = bestFragmentForQuery;
		this.anchor = anchor;
	}

	public Document getDocument() {
		return document;
	}

	public float getScore() {
		return score;
	}

	public String getBestFragmentForQuery() {
		return bestFragmentForQuery;
	}

	public String getAnchor() {
		return anchor;
	}
}
