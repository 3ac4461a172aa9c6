/*
 * Keeps a per-store history of units of work on disk, in a directory under the store's root, but
 * only when the store has history enabled. Each recording is a group of files sharing one prefix,
 * built from the current formatted timestamp, a separator and a hex sequence number. A UowRecorder
 * writes those files, naming each one from that prefix plus the log, journal, stats or report
 * suffix. record opens a recorder lazily and replaces it when the formatted time changes.
 * shutdown, and the first open of an existing directory, close any recordings still found on disk.
 */
package com.daldador.adaptation;

import java.io.File;
import java.io.FilenameFilter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class UowHistory
{
  /**
   * Supplies the enabled flag and the root directory that the history directory lives under.
   */
  private final AdaptationStore repository;
  /**
   * Recorder for the current timestamp period; it is null until the first record and again after
   * each close.
   */
  private UowRecorder recorder;
  private static String historyDirName = xorDecodeString(toXorChars(""));

  private static final String logSuffix = xorDecodeString(toXorChars(""));
  private static final String statsSuffix = xorDecodeString(toXorChars(""));
  private static final String journalSuffix = xorDecodeString(toXorChars(""));
  private static final String reportSuffix = xorDecodeString(toXorChars(""));
  private static final String indexSeparator = xorDecodeString(toXorChars(""));
  private static final DateFormat timestampFormat = new SimpleDateFormat(xorDecodeString(toXorChars("")));
  /**
   * Formatted time at which the current recorder was opened; compared with the current formatted
   * time to decide when to rotate.
   */
  private String startTimestamp;
  /**
   * Accepts names ending with either of two suffixes; recovery uses it to find the files of
   * recordings left open.
   */
  private static final FilenameFilter historyFileFilter = new FilenameFilter()
  {
    private static String[] suffixes = { decodeSuffix(toSuffixChars("")), decodeSuffix(toSuffixChars("")) };

    public boolean accept(File dir, String fileName)
    {
      return fileName.endsWith(suffixes[0]) || fileName.endsWith(suffixes[1]);
    }

    private static char[] toSuffixChars(String str) {
      char[] chars = str.toCharArray();
      if (chars.length < 2) {
        chars[0] = (char)(chars[0] ^ 0x5c);
      }
      return chars;
    }

    // Decodes the XOR-obfuscated suffix constants of this filter.
    private static String decodeSuffix(char[] chars) {
      int l = chars.length;
      int i = 0;
      int offsetTable = 5;
      while (i < l) {
        int mod = i % offsetTable;
        // Each character is XORed with one of five keys chosen by its index modulo five, and the
        // result is interned.
        int off = mod == 0 ? 70 : mod == 1 ? 85 : mod == 2 ? 15 : mod == 3 ? 99 : 92;
        chars[i] = (char)(chars[i] ^ off);
        i++;
      }
      return new String(chars).intern();
    }
  };

  /**
   * Matches files whose names start with a given prefix; used to find the sequence numbers already
   * taken for a timestamp.
   */
  class PrefixFilter
    implements FilenameFilter
  {
    private final String prefix;

    public PrefixFilter(String prefix) {
      this.prefix = prefix;
    }

    public boolean accept(File dir, String fileName)
    {
      return fileName.startsWith(this.prefix);
    }
  }

  protected UowHistory(AdaptationStore repository)
  {
    this.repository = repository;
  }

  /**
   * Does nothing when history is disabled; otherwise closes the open recorder and then every other
   * recording found on disk.
   */
  public void shutdown()
  {
    if (!this.repository.isHistoryEnabled())
      return;
    purgeHistory();
  }

  /**
   * Synchronized so that concurrent callers share one recorder and one rotation check.
   */
  public synchronized void record(UnitOfWork uow)
  {
    if (!this.repository.isHistoryEnabled())
      return;
    openRecorder();
    this.recorder.record(uow);
  }

  private void openRecorder()
  {
    // Rotation comes first: if the period has changed, the old recorder is closed here, so the
    // null check below opens a fresh one with a new prefix.
    checkRecorderCloseNeeded();

    if (this.recorder == null) {
      File dir = getHistoryDirectory();

      // A newly created directory cannot hold leftovers, so recovery runs only for an existing
      // directory, and it runs before the new prefix is computed.
      if (!dir.exists())
        dir.mkdirs();
      else {
        recoverUnclosedRecordings(dir);
      }

      this.startTimestamp = currentTimestamp();
      String uowFilePrefix = computeAvailablePrefixWithIndex(this.startTimestamp);
      this.recorder = new UowRecorder(uowFilePrefix, this);
      this.recorder.createInProgressConfiguration();
    }
  }

  private String currentTimestamp() {
    return timestampFormat.format(new Date());
  }

  public synchronized void checkRecorderCloseNeeded() {
    if (this.recorder == null)
      return;
    // Rotation depends only on comparing text, so its granularity is whatever the timestamp
    // pattern keeps; two calls that format to the same text keep the same recorder.
    if (!currentTimestamp().equals(this.startTimestamp))
      closeRecorder();
  }

  private void purgeHistory()
  {
    // closeRecorder clears the field first, so the recovery pass below then closes whatever
    // prefixes remain on disk.
    closeRecorder();

    recoverUnclosedRecordings(getHistoryDirectory());
  }

  /**
   * Closes every recording whose files match historyFileFilter, once per distinct prefix, by
   * building a temporary UowRecorder on that prefix and closing it. It returns silently when the
   * directory cannot be listed, and it skips names whose prefix cannot be extracted.
   */
  private void recoverUnclosedRecordings(File dir)
  {
    File[] paths = dir.listFiles(historyFileFilter);
    if (null == paths) {
      return;
    }
    List allRecordedUow = new ArrayList(paths.length);
    for (int assocationFiles = 0; assocationFiles < paths.length; assocationFiles++)
    {
      String uowFilePrefix = extractPrefix(paths[assocationFiles]);
      // The list removes duplicate prefixes, since one recording can have several files sharing
      // its prefix.
      if ((null != uowFilePrefix) && (!allRecordedUow.contains(uowFilePrefix)))
      {
        allRecordedUow.add(uowFilePrefix);
        UowRecorder dead = new UowRecorder(uowFilePrefix, this);
        dead.closeRecorder();
      }
    }
  }

  public synchronized void closeRecorder()
  {
    if (this.recorder != null)
      this.recorder.closeRecorder();
    // The field is cleared even when no recorder existed, so repeated calls are harmless.
    this.recorder = null;
  }

  public File getHistoryDirectory()
  {
    return new File(this.repository.getRootDirectory(), historyDirName);
  }

  /**
   * Returns timestamp + separator + the next free sequence number in lowercase hex, padded to at
   * least two digits. Example: if existing files carry 00 and 0a, the maximum is 10 and the next
   * is 11, which gives "b", padded to "0b". With no match the maximum stays -1 and the result ends
   * in "00". Numbers from 256 upward give three digits.
   */
  public String computeAvailablePrefixWithIndex(String timestamp)
  {
    String prefix = new StringBuffer().append(timestamp).append(indexSeparator).toString();
    PrefixFilter prefixFilter = new PrefixFilter(prefix);
    File[] files = getHistoryDirectory().listFiles(prefixFilter);
    int maxSequenceNumber = -1;
    for (int i = 0; i < files.length; i++) {
      maxSequenceNumber = Math.max(maxSequenceNumber, parseSequenceNumber(prefix, files[i]));
    }
    String hexSequenceNumber = Integer.toHexString(maxSequenceNumber + 1);
    if (hexSequenceNumber.length() == 1) {
      hexSequenceNumber = new StringBuffer().append('0').append(hexSequenceNumber).toString();
    }
    return new StringBuffer().append(prefix).append(hexSequenceNumber).toString();
  }

  /**
   * Reads the hex text between the prefix and the first journal, report or log suffix found. A
   * name with none of these suffixes, or with non-hex text there, yields -1 and so never raises
   * the maximum. Stats files are not considered.
   */
  private int parseSequenceNumber(String prefix, File file) {
    String name = file.getName();
    int idx = name.indexOf(journalSuffix);
    if (idx == -1) {
      idx = name.indexOf(reportSuffix);
    }
    if (idx == -1) {
      idx = name.indexOf(logSuffix);
    }
    if (idx == -1) {
      return -1;
    }
    String sequenceNumberString = name.substring(prefix.length(), idx);
    try {
      return Integer.parseInt(sequenceNumberString, 16);
    } catch (NumberFormatException e) {
    }
    return -1;
  }

  /**
   * The prefix is everything before the first log suffix, or failing that the journal suffix, then
   * the report suffix; null when the name contains none of them, and recovery skips such names.
   */
  private String extractPrefix(File file)
  {
    String name = file.getName();
    int idx = name.indexOf(logSuffix);
    if (idx == -1) {
      idx = name.indexOf(journalSuffix);
    }
    if (idx == -1) {
      idx = name.indexOf(reportSuffix);
    }
    if (idx == -1) {
      return null;
    }
    return name.substring(0, idx);
  }

  /**
   * Each file is named prefix plus a fixed suffix inside the history directory; UowRecorder gets
   * its paths through these four methods.
   */
  protected File getLogFile(String prefix) {
    return new File(getHistoryDirectory(), new StringBuffer().append(prefix).append(logSuffix).toString());
  }

  protected File getJournalFile(String prefix) {
    return new File(getHistoryDirectory(), new StringBuffer().append(prefix).append(journalSuffix).toString());
  }

  protected File getStatsFile(String prefix) {
    return new File(getHistoryDirectory(), new StringBuffer().append(prefix).append(statsSuffix).toString());
  }

  protected File getReportFile(String prefix) {
    return new File(getHistoryDirectory(), new StringBuffer().append(prefix).append(reportSuffix).toString());
  }

  private static char[] toXorChars(String str) {
    char[] chars = str.toCharArray();
    // A one-character input is first XORed with one further key.
    if (chars.length < 2) {
      chars[0] = (char)(chars[0] ^ 0x63);
    }
    return chars;
  }

  // Decodes the XOR-obfuscated string constants of this class.
  private static String xorDecodeString(char[] chars) {
    // Each character is XORed with one of five keys chosen by its index modulo five, and the
    // result is interned.
    int l = chars.length;
    int i = 0;
    int offsetTable = 5;
    while (i < l) {
      int mod = i % offsetTable;
      int off = mod == 0 ? 101 : mod == 1 ? 64 : mod == 2 ? 84 : mod == 3 ? 16 : 99;
      chars[i] = (char)(chars[i] ^ off);
      i++;
    }
    return new String(chars).intern();
  }

}
