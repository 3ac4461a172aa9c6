/*
 * Writes paged get-changes output to numbered files in a directory named after the context
 * identifier, then serves those files back one page at a time. Callers open elements with push,
 * write records through getWriter and count them with addRecordInPage. When canAddRecordInPage
 * turns false, switchFile ends the open elements in the current file and starts them again in a
 * new one, so every page repeats the nesting. writePage copies the next unread page into a
 * response stream. filePages and isRemoved are guarded by locking filePages; after remove, the
 * methods that call checkRemoved throw.
 */
package com.valbenia.dataservices.serializer;

import com.daldador.base.misc.CouldNotCreateDirectoryException;
import com.daldador.base.misc.FileUtils;
import com.daldador.base.misc.StreamUtils;
import com.daldador.boot.VM;
import com.valbenia.dataservices.DataServicesException;
import com.valbenia.dataservices.impl.DsvGetChangesContext;
import com.valbenia.dataservices.impl.DsvGetChangesPaginationContext;
import com.valbenia.service.OperationException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public final class DsvGetChangesContextForPersistentStore
{
  /**
   * Subdirectory named by the context identifier, under the helper's persistent temporary root.
   */
  private final File directory;
  private final DsvGetChangesContext getChangesContext;
  /**
   * Page files in creation order, so index i holds page i+1. This list is also the lock for
   * isRemoved.
   */
  private final List<File> filePages;
  /**
   * Zero-based index of the next page writePage copies, which equals the number of pages already
   * served.
   */
  private int lastReadPage = 0;
  /**
   * Records counted since the last createFile, which resets it to 0.
   */
  private int buildRecordsNumberInPage = 0;
  private FileOutputStream fos = null;
  private boolean isRemoved = false;
  private XMLStreamWriterImpl writer = null;
  /**
   * Names of the elements now open, from outermost to innermost; switchFile replays them.
   */
  private final Stack<String> stack = new Stack();
  private static NumberFormat NUMBER_FORMAT;
  
  /**
   * Created on first use: at least six integer digits, no fraction and no grouping, so page 1
   * formats as "000001".
   */
  private static NumberFormat getInstance()
  {
    if (NUMBER_FORMAT == null)
    {
      NUMBER_FORMAT = NumberFormat.getInstance();
      NUMBER_FORMAT.setMinimumFractionDigits(0);
      NUMBER_FORMAT.setMaximumFractionDigits(0);
      NUMBER_FORMAT.setMinimumIntegerDigits(6);
      NUMBER_FORMAT.setGroupingUsed(false);
    }
    return NUMBER_FORMAT;
  }
  
  /**
   * filePages is set before the checks. The temporary root and this context's subdirectory are
   * created if missing, and a failure is wrapped in DataServicesException.
   */
  public DsvGetChangesContextForPersistentStore(DsvGetChangesContext pContext)
    throws DataServicesException
  {
    this.filePages = new ArrayList();
    if (pContext == null) {
      throw new NullPointerException(messages[6]);
    }
    if (pContext.getIdentifier() == null) {
      throw new IllegalArgumentException(messages[7]);
    }
    try
    {
      File tmpRoot = DsvGetChangesPersistentStoreHelper.getTemporaryRoot(false);
      FileUtils.createDirectoryIfNotExists(tmpRoot);
      this.directory = new File(tmpRoot, pContext.getIdentifierAsString());
      FileUtils.createDirectoryIfNotExists(this.directory);
    }
    catch (CouldNotCreateDirectoryException e)
    {
      throw new DataServicesException(messages[8], e);
    }
    this.getChangesContext = pContext;
  }
  
  public void addRecordInPage()
  {
    this.buildRecordsNumberInPage += 1;
  }
  
  /**
   * True while fewer records than the pagination size have been counted. With size 100, it turns
   * false after the hundredth addRecordInPage; a size of 0 or less makes it false from the start.
   */
  public boolean canAddRecordInPage()
  {
    if (getPaginationSize() - this.buildRecordsNumberInPage <= 0) {
      return false;
    }
    return true;
  }
  
  private void checkRemoved()
    throws OperationException
  {
    if (this.isRemoved) {
      throw OperationException.createError(messages[0]);
    }
  }
  
  /**
   * Does nothing if no file is open. End tags are written from the top of the stack down, so the
   * innermost element closes first. The finally block sets fos to null even when close fails.
   */
  private void closeFile(boolean pWriteEnds)
    throws OperationException
  {
    if (this.fos == null) {
      return;
    }
    if (pWriteEnds) {
      for (int i = this.stack.size() - 1; i >= 0; i--)
      {
        String tableName = this.stack.get(i);
        this.writer.writeEnd(tableName, null);
      }
    }
    try
    {
      this.fos.close();
      this.fos = null;
    }
    catch (IOException e)
    {
      throw OperationException.createError(e);
    }
    finally
    {
      if (this.fos != null) {
        try
        {
          this.fos.close();
        }
        catch (IOException ignored) {}
      }
      this.fos = null;
    }
  }
  
  /**
   * Closes the file without end tags and drops the writer, so the next getWriter opens a new page
   * file.
   */
  public void closeWriter()
    throws OperationException
  {
    if (this.writer == null) {
      return;
    }
    closeFile(false);
    this.writer = null;
  }
  
  private void createFile(boolean pWriteStarts)
    throws OperationException
  {
    // The name is the six-digit next page number plus a fixed suffix: with two pages already made,
    // it starts "000003".
    File newFile = new File(this.directory, new StringBuilder().append(getInstance().format(getTotalPages() + 1)).append(messages[11]).toString());
    synchronized (this.filePages)
    {
      // The file is added to filePages before its stream is opened.
      checkRemoved();
      this.filePages.add(newFile);
    }
    try
    {
      this.fos = new FileOutputStream(newFile);
    }
    catch (FileNotFoundException e)
    {
      throw OperationException.createError(messages[10], e);
    }
    this.buildRecordsNumberInPage = 0;
    this.writer = new XMLStreamWriterImpl(this.fos, true);
    // Start tags are replayed from the bottom of the stack up, rebuilding the same nesting in the
    // new file.
    if (pWriteStarts) {
      for (int i = 0; i < this.stack.size(); i++)
      {
        String tableName = this.stack.get(i);
        this.writer.writeStart(tableName, null);
      }
    }
  }
  
  private int getPaginationSize()
  {
    return this.getChangesContext.getPaginationSize();
  }
  
  public int getTotalPages()
    throws OperationException
  {
    synchronized (this.filePages)
    {
      checkRemoved();
      return this.filePages.size();
    }
  }
  
  /**
   * Opens the first page lazily, without replaying start tags.
   */
  public XMLStreamWriterImpl getWriter()
    throws OperationException
  {
    if (this.writer == null) {
      createFile(false);
    }
    return this.writer;
  }
  
  public boolean isPaginationActivated()
  {
    return this.getChangesContext.isPaginationActivated();
  }
  
  /**
   * Pop and push keep the stack in step with the elements written; through getWriter, push may
   * open the first file. Pop on an empty java.util.Stack throws EmptyStackException.
   */
  public void pop()
    throws OperationException
  {
    String tableName = this.stack.pop();
    getWriter().writeEnd(tableName, null);
  }
  
  public void push(String pTableName)
    throws OperationException
  {
    this.stack.push(pTableName);
    getWriter().writeStart(pTableName, null);
  }
  
  /**
   * Repeat calls return at once. Each file is removed from the list and deleted, with failures
   * logged; the directory delete is logged if it fails, then the context is marked removed. An
   * open fos is not closed here.
   */
  public void remove()
  {
    synchronized (this.filePages)
    {
      if (this.isRemoved) {
        return;
      }
      Iterator<File> it = this.filePages.iterator();
      while (it.hasNext())
      {
        File file = it.next();
        it.remove();
        if ((file.exists()) && (!file.delete())) {
          VM.log.dataServicesWarn(new StringBuilder().append(messages[4]).append(file.getAbsolutePath()).append(messages[5]).toString());
        }
      }
      if (!this.directory.delete()) {
        VM.log.dataServicesWarn(new StringBuilder().append(messages[2]).append(this.directory.getAbsolutePath()).append(messages[3]).toString());
      }
      this.isRemoved = true;
    }
  }
  
  /**
   * Order matters: ending tags must go into the old file before the new one exists. For a stack
   * [A, B], the old file gets end B and end A, and the new file gets start A and start B.
   */
  public void switchFile()
    throws OperationException
  {
    closeFile(true);
    createFile(true);
  }
  
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append(new StringBuilder().append(this.filePages.size()).append(messages[9]).toString()).append(this.directory.getAbsolutePath());
    return sb.toString();
  }
  
  /**
   * The page at lastReadPage is copied under the lock and the index advances; with no pages,
   * nothing is copied. The returned context carries the identifier, the count of pages read and
   * the total.
   */
  public DsvGetChangesPaginationContext writePage(XMLStreamResponseWriterImpl pWriter)
    throws OperationException
  {
    try
    {
      synchronized (this.filePages)
      {
        checkRemoved();
        if (this.filePages.size() > 0)
        {
          FileInputStream is = new FileInputStream(this.filePages.get(this.lastReadPage));
          StreamUtils.copy(is, pWriter.getOutputStream(), false);
          this.lastReadPage += 1;
        }
      }
    }
    catch (IOException e)
    {
      throw OperationException.createError(messages[1], e);
    }
    return DsvGetChangesPaginationContext.buildForNext(false, this.getChangesContext.getIdentifier(), this.lastReadPage, getTotalPages());
  }
  
  /**
   * Entries are looked up by index elsewhere in this class, so their order must be kept.
   */
  private static final String[] messages = { 
    toDecodedString(toCharArray("")), 
    toDecodedString(toCharArray("")), 
    toDecodedString(toCharArray("")), 
    toDecodedString(toCharArray("")), 
    toDecodedString(toCharArray("")), 
    toDecodedString(toCharArray("")), 
    toDecodedString(toCharArray("")), 
    toDecodedString(toCharArray("")), 
    toDecodedString(toCharArray("")), 
    toDecodedString(toCharArray("")), 
    toDecodedString(toCharArray("")), 
    toDecodedString(toCharArray("")) };
  
  private static char[] toCharArray(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      // A one-character input is XORed with the position-4 key before the positional pass.
      chars[0] = ((char)(chars[0] ^ 0xA));
    }
    return chars;
  }
  
  // Decodes an XOR-encoded string literal
  private static String toDecodedString(char[] chars)
  {
    // The key is picked by i % 5, and the result is interned.
    for (int i = 0; i < chars.length; i++) {
      char c = chars[i];
      switch (i % 5)
      {
      case 0: 
        chars[i] = ((char)(c ^ 0x20));
        break;
      case 1: 
        chars[i] = ((char)(c ^ 0xD));
        break;
      case 2: 
        chars[i] = ((char)(c ^ 0xA));
        break;
      case 3: 
        chars[i] = ((char)(c ^ 0x10));
        break;
      default: 
        chars[i] = ((char)(c ^ 0xA)); }
    }
    String str = new String(chars);
    return str.intern();
  }
}
