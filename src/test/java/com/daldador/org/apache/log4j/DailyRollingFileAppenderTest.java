package com.daldador.org.apache.log4j;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A log last written on another day is rolled over for that day, and only as many rolled-over
 * files are kept as the threshold says.
 */
class DailyRollingFileAppenderTest
{
	@Test
	void rollsOverForTheDayAndKeepsTheThreshold(@TempDir final Path directory) throws Exception
	{
		final File log = directory.resolve("kernel.log").toFile();
		Files.writeString(log.toPath(), "old");
		final DailyRollingFileAppender appender = new DailyRollingFileAppender();
		appender.setLayout(new PatternLayout("%m%n"));
		appender.setFile(log.getPath());
		// The quoted dot makes rolled-over names like kernel.log.2026-01-02.
		appender.setDatePattern("'.'yyyy-MM-dd");
		appender.activateOptions();
		// Set after activation; 1 keeps a single rolled-over file.
		appender.setFileBackupThreshold(1);

		appender.rollOver(new GregorianCalendar(2026, 0, 1).getTime());
		Thread.sleep(20);
		appender.rollOver(new GregorianCalendar(2026, 0, 2).getTime());

		final String[] names = directory.toFile().list();
		Arrays.sort(names);
		// After two rollovers only the newer dated file remains, and the live log exists again.
		assertArrayEquals(new String[] { "kernel.log", "kernel.log.2026-01-02" }, names);
		assertTrue(log.exists());
	}
}
