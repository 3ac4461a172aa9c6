/*
 * Base type for entries of a documentation index tree. Each node holds an audience, a localization
 * flag, its composite parent and an index number. Subclasses build the HTML index entry and append
 * their FOP output, returning an index number to the caller. The public static fields are mutable
 * state shared by all nodes and read or written by other classes: DocIndexNode_Chapter and
 * DocIndexEventListener both use sharedIndexNumber.
 */
package com.valbenia.doc.structure;

import com.daldador.base.text.UserMessageRef;
import com.daldador.hp.gagawa.java.Node;
import com.valbenia.doc.fop.FopBlock;
import com.valbenia.doc.fop.FopBookmark;
import com.valbenia.doc.fop.FopRoot;
import com.valbenia.doc.xdb.XdbAudience;
import com.valbenia.doc.xdb.XdbDocMode;
import com.valbenia.doc.xdb.XdbGenerationReport;

import java.io.File;
import java.util.Locale;
import java.util.Map;

import org.apache.tools.ant.Task;

public abstract class DocIndexNode
{
  /**
   * Null until setParent is called.
   */
  private DocIndexNode_Composite parent;
  private XdbAudience audience;
  private boolean localized;
  /**
   * Zero until setCurrentIndexNumber is called; subclasses set it at the start of FOP generation.
   */
  private int currentIndexNumber;

  public static int sharedIndexNumber;
  public static int flowFlag;
  public static boolean isStopRequested;

  public DocIndexNode(XdbAudience audience, boolean localized)
  {
    this.audience = audience;
    this.localized = localized;
  }

  /**
   * Both advanced variants count, so an ADVANCED_UNLESS_CLOUD node reports true here whatever the
   * cloud mode.
   */
  public boolean isAdvanced()
  {
    return audience == XdbAudience.ADVANCED || audience == XdbAudience.ADVANCED_UNLESS_CLOUD;
  }

  public XdbAudience getAudience()
  {
    return audience;
  }

  public boolean isLocalized()
  {
    return localized;
  }

  public abstract Node getIndexHtml(Locale locale, File xdbInputRootdir, XdbDocMode xdbMode, boolean isForAdvancedModules, boolean isForCloudModes);

  /**
   * Implementations append into fopRoot and the given TOC block and bookmark, then return an index
   * number; DocIndexNode_Chapter returns the chapterIndexNumber it was given.
   */
  public abstract int getDocFoForDocumentation(Locale locale, File xdbInputRootdir, Task task, XdbDocMode xdbMode, FopRoot fopRoot, FopBlock currentTocBlock, int chapterRank, FopBookmark currentTocBookmark, XdbGenerationReport report, Map chapPerName, int currentIndexNumber, UserMessageRef userMsg);

  public void setParent(DocIndexNode_Composite parent)
  {
    this.parent = parent;
  }

  public DocIndexNode_Composite getParent()
  {
    return parent;
  }

  public int getCurrentIndexNumber()
  {
    return currentIndexNumber;
  }

  public void setCurrentIndexNumber(int currentIndexNumber)
  {
    this.currentIndexNumber = currentIndexNumber;
  }
}
