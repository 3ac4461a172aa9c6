package com.daldador.adaptation;

import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.boot.VM;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Records the units of work run on a repository in the journal of the day: they are appended to the
 * log file of the recording while it is open; closing the recording turns the log into the journal.
 */
final class UowRecorder
{
  private final String prefix;

  private final UowHistory history;

  /**
   * Null while no log is open, after opening it failed, or after closing; record then writes
   * nothing.
   */
  private Writer writer;

  protected UowRecorder(String prefix, UowHistory history)
  {
    this.prefix = prefix;
    this.history = history;
  }

  /** Opens the log of the recording. */
  protected synchronized void createInProgressConfiguration()
  {
    File logFile = this.history.getLogFile(this.prefix);
    try
    {
      // Opened to append, so a log left by a previous run keeps its lines.
      this.writer = new OutputStreamWriter(new FileOutputStream(logFile, true), "UTF-8");
    }
    catch (IOException e)
    {
      // A failure is only logged; the recording then goes on without a log.
      VM.log.kernelError(logFile.getPath(), e);
    }
  }

  /** Appends the description of the unit of work to the log. */
  protected synchronized void record(UnitOfWork uow)
  {
    if (this.writer == null)
      return;
    try
    {
      this.writer.write(UnitOfWorkHelper.getStringFor(uow, DisplayPolicyFactory.FOR_LOG));
      this.writer.write(System.getProperty("line.separator"));
      // Flushed after each unit, so the file holds every unit recorded so far.
      this.writer.flush();
    }
    catch (IOException e)
    {
      VM.log.kernelError(this.history.getLogFile(this.prefix).getPath(), e);
    }
  }

  /** Closes the log, also one left open by a previous run, and keeps it as the journal of the recording. */
  protected synchronized void closeRecorder()
  {
    File logFile = this.history.getLogFile(this.prefix);
    try
    {
      if (this.writer != null)
        this.writer.close();
    }
    catch (IOException e)
    {
      VM.log.kernelError(logFile.getPath(), e);
    }
    this.writer = null;
    File journalFile = this.history.getJournalFile(this.prefix);
    // The log becomes the journal only when no journal exists yet; otherwise both files stay as
    // they are. A failed rename is logged with both paths.
    if (logFile.exists() && !journalFile.exists() && !logFile.renameTo(journalFile))
      VM.log.kernelError(logFile.getPath() + " " + journalFile.getPath());
  }
}
