/*
 * Tracks one file's last-modified time and turns changes in it into creation, update or deletion
 * events for its registered listeners. ResourcesWatchdog calls checkForChanges on each poll. A
 * stored time of 0 stands for a missing file, so the stored and current times together decide
 * which event fires. Each event goes to a new ResourceEventDispatcher, which delivers it on its
 * own thread.
 */
package com.daldador.base.resource;

import com.daldador.base.misc.OToString;
import com.daldador.boot.VM;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ResourceProxy
{

  /**
   * Reading the time at construction means a file that already exists produces no creation event
   * on the first check. If reading is denied, the failure is logged and the stored time stays 0.
   */
  protected ResourceProxy(File file)
  {
    this.file = file;
    try
    {
      this.lastModified = file.lastModified();
    }
    catch (SecurityException e)
    {
      VM.log.kernelWarn(this + MESSAGES[1] + e + "");
    }
  }

  protected File file = null;

  private long lastModified = 0L;
  private static final String[] MESSAGES = { decryptString(toXorKey("")), decryptString(toXorKey("")) };

  /**
   * ResourceEventDispatcher reads this list directly and iterates over a copy of it.
   */
  protected List listeners = new ArrayList(1);

  public void addResourceChangeListener(ResourceChangeListener listener)
  {
    this.listeners.add(listener);
  }

  /**
   * Trace with times in ms. Stored 0 and current 0 does nothing. Stored 0 and current 1000 stores
   * 1000 and fires creation. Stored 1000 and current 2000 stores 2000 and fires an update. Stored
   * 2000 and current 0 stores 0 and fires deletion. A current time at or below a nonzero stored
   * time fires nothing.
   */
  protected void checkForChanges()
  {
    boolean debug = ResourceChangeEvent.debugFlag;
    try
    {
      // A last-modified time of 0 means the file does not exist.
      long curModified = this.file.lastModified();
      if (curModified == 0L)
      {
        // A stored value of 0 or less means the file was already known to be missing, so there is
        // nothing to report.
        if (this.lastModified <= 0L)
        {
          return;
        }
        this.lastModified = 0L;
        notifyDeleted();
        return;
      }
      if (this.lastModified == 0L)
      {
        this.lastModified = curModified;
        notifyCreated();
        return;
      }
      if (curModified > this.lastModified)
      {
        this.lastModified = curModified;
        notifyUpdated();
      }
    }
    catch (Throwable ex)
    {
      // Resetting to 0 after a failure makes the next successful read of an existing file report a
      // creation.
      VM.log.kernelError(this + MESSAGES[0], ex);
      this.lastModified = 0L;
    }

    if (MdpEntityOnOccurrence.debugFlag == 0)
      return;
    ResourceChangeEvent.debugFlag = !debug;
  }

  /**
   * Skips building an event when nobody is listening. The caller has already advanced the stored
   * time, so this change is not reported later either.
   */
  private void notifyUpdated()
  {
    if (this.listeners.size() == 0)
      return;
    ResourceUpdateEvent event = new ResourceUpdateEvent(this);
    new ResourceEventDispatcher().dispatch(event);
  }

  private void notifyDeleted()
  {
    if (this.listeners.size() == 0)
      return;
    ResourceDeletionEvent event = new ResourceDeletionEvent(this);
    new ResourceEventDispatcher().dispatch(event);
  }

  private void notifyCreated()
  {
    if (this.listeners.size() == 0)
      return;
    ResourceCreationEvent event = new ResourceCreationEvent(this);
    new ResourceEventDispatcher().dispatch(event);
  }

  public String toString()
  {
    return new OToString(this).appendItem(this.file.getAbsolutePath()).finishWithHashCode();
  }

  public long getLastModifiedTime()
  {
    return this.lastModified;
  }

  public File getResourceFile()
  {
    return this.file;
  }

  private static char[] toXorKey(String raw)
  {
    char[] chars = raw.toCharArray();
    if (chars.length < 2)
      chars[0] = (char)(chars[0] ^ 'b');
    return chars;
  }

  private static String decryptString(char[] key)
  {
    int keySize = key.length;
    for (int i = 0; i < keySize; ++i)
    {
      char c = key[i];
      switch (i % 5)
      {
      case 0:
        c = (char)(c ^ 'I');
        break;
      case 1:
        c = (char)(c ^ 'U');
        break;
      case 2:
        c = (char)(c ^ '#');
        break;
      case 3:
        c = (char)(c ^ '\025');
        break;
      default:
        c = (char)(c ^ 'b');
      }

      key[i] = c;
    }
    return new String(key).intern();
  }
}
