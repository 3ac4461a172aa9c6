/*
 * Checks that Issue sorts by its numeric id, and that its summary comes back without the spaces
 * around it.
 */
package com.valbenia.doc.releasenotes;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The issues of a release note, listed by number within their category.
 */
class IssueTest
{
	@Test
	void issuesOfACategoryAreListedByNumber()
	{
		final List<Issue> issues = new ArrayList<>(List.of(
			new Issue(2040, "Workflow", " Work item left allocated ", ""),
			new Issue(117, "Workflow", "Launcher hidden", ""),
			new Issue(980, "Workflow", "Wait task never resumed", "")));
		// Numeric order gives 117, 980, 2040; comparing the ids as text would put 2040 before 980.
		Collections.sort(issues);
		assertEquals(List.of(117, 980, 2040), issues.stream().map(Issue::getId).toList());
		assertEquals("Work item left allocated", issues.get(2).getSummary());
	}
}
