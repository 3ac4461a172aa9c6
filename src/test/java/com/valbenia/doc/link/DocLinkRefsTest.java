/*
 * Checks how DocLinkRef derives a constant name, a group and its text from a page path and an
 * optional anchor, and how DocLinkRefs adds, finds and removes links by page and anchor. The group
 * is the first folder in upper case; the name is built from the rest of the page path, without
 * .html, and the anchor.
 */
package com.valbenia.doc.link;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The links to the documentation that the doc build turns into constants and checks across
 * languages: one constant a page or anchor, grouped by the first folder.
 */
class DocLinkRefsTest
{
	@Test
	void aLinkIsNamedFromItsPageAndAnchorAndGroupedByItsFirstFolder()
	{
		final DocLinkRef anchor = new DocLinkRef("references/data_model/types.html", "simple.string");
		// references/data_model/types.html with anchor simple.string drops the first folder and
		// .html, giving DATA_MODEL_TYPES, then adds SIMPLE_STRING; slashes and dots become
		// underscores.
		assertEquals("DATA_MODEL_TYPES_SIMPLE_STRING", anchor.getName());
		assertEquals("REFERENCES", anchor.getSubClass());
		assertEquals("references/data_model/types.html#simple.string", anchor.toString());

		final DocLinkRef page = new DocLinkRef("user_guide/intro.html", null);
		// Without an anchor only the page part remains, so user_guide/intro.html gives INTRO and
		// toString carries no '#'.
		assertEquals("INTRO", page.getName());
		assertEquals("USER_GUIDE", page.getSubClass());
		assertEquals("user_guide/intro.html", page.toString());
	}

	@Test
	void aLinkIsFoundInTheLinksOfAnotherLanguageByPageAndAnchor()
	{
		final DocLinkRefs french = new DocLinkRefs(null, "fr");
		assertTrue(french.isEmpty());
		french.addEntry(new DocLinkRef("references/a.html", null));
		french.addEntry(new DocLinkRef("references/a.html", "b"));

		// The lookups use new instances, so entries are matched by page and anchor, and the page
		// link and the anchor link of one page are separate entries.
		assertTrue(french.containsEntry(new DocLinkRef("references/a.html", "b")));
		assertTrue(french.containsEntry(new DocLinkRef("references/a.html", null)));
		assertFalse(french.containsEntry(new DocLinkRef("references/a.html", "c")));
		assertFalse(french.containsEntry(new DocLinkRef("references/c.html", "b")));

		french.removeEntry(new DocLinkRef("references/a.html", "b"));
		// Removing the anchor entry leaves the page entry alone.
		assertEquals(1, french.getSize());
		assertFalse(french.containsEntry(new DocLinkRef("references/a.html", "b")));
	}
}
