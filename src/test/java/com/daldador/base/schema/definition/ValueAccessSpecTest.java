package com.daldador.base.schema.definition;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/** The access that a data model declares on a node (osd:access), as its compilation reads it. */
class ValueAccessSpecTest
{
	@Test
	void eachDeclaredAccessIsReadAndAnyOtherIsNone()
	{
		assertSame(ValueAccessSpec.READ_WRITE, ValueAccessSpec.parse("RW"));
		assertSame(ValueAccessSpec.READ_ONLY, ValueAccessSpec.parse("R-"));
		assertSame(ValueAccessSpec.CUT, ValueAccessSpec.parse("--"));
		assertSame(ValueAccessSpec.CONTEXT, ValueAccessSpec.parse("CC"));
		// Parsing is case-sensitive: lower-case "rw" gives null, as null does, rather than
		// throwing.
		assertNull(ValueAccessSpec.parse("rw"));
		assertNull(ValueAccessSpec.parse(null));
	}
}
