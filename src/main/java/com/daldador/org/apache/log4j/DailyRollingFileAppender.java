package com.daldador.org.apache.log4j;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

/**
 * The daily rolling file appender of the relocated log4j, which the program also rolls over for
 * a given day (a log last written on another day) and which keeps a bounded number of rolled-over
 * files. The library's class is relocated to {@link DailyRollingFileAppenderBase}.
 */
public class DailyRollingFileAppender extends DailyRollingFileAppenderBase
{
	/** The number of rolled-over files kept; negative to keep them all. */
	private int fileBackupThreshold = -1;

	public void setFileBackupThreshold(final int threshold)
	{
		this.fileBackupThreshold = threshold;
	}

	/**
	 * Renames the current file after the given day, with the date pattern, and starts a new one.
	 */
	public synchronized void rollOver(final Date day) throws IOException
	{
		final File target = new File(fileName + new SimpleDateFormat(getDatePattern()).format(day));
		// Closed first, and an existing target removed, since renameTo may fail onto an existing
		// file.
		closeFile();
		if (target.exists())
			target.delete();
		new File(fileName).renameTo(target);
		// Reopens the same name, not appending, so the new file starts empty.
		setFile(fileName, false);
		purgeBackups();
	}

	@Override
	void rollOver() throws IOException
	{
		super.rollOver();
		purgeBackups();
	}

	/** Deletes the oldest rolled-over files beyond the threshold. */
	private void purgeBackups()
	{
		if (fileBackupThreshold < 0)
			return;
		final File file = new File(fileName).getAbsoluteFile();
		// Backups: longer names in the same directory starting with the log's name.
		final File[] backups = file.getParentFile().listFiles(
			(directory, name) -> name.startsWith(file.getName()) && name.length() > file.getName().length());
		if (backups == null || backups.length <= fileBackupThreshold)
			return;
		// Newest first, keeping the first threshold: with 2 kept and 5 found, the 3 oldest are
		// deleted.
		Arrays.sort(backups, Comparator.comparingLong(File::lastModified).reversed());
		for (int i = fileBackupThreshold; i < backups.length; i++)
			backups[i].delete();
	}
}
