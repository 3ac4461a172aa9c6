package com.daldador.base.schema.path;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/** The compilation of a date format parameter of a data model checks its pattern. */
class OParameterSimpleDateFormatPatternTest
{
	@Test
	void compilationAcceptsAValidPatternAndRejectsAnInvalidOne()
	{
		assertDoesNotThrow(() -> new OParameterSimpleDateFormatPattern("yyyy-MM-dd HH:mm").setup(null));
		// "q" is no SimpleDateFormat pattern letter, so setup throws IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> new OParameterSimpleDateFormatPattern("yyyy-qq").setup(null));
	}
}
