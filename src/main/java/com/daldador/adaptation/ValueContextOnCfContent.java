/*
 * Value context backed by a CfContent: values are delegated to the content, and schema navigation
 * to the current TNode. The current path is the node's path in the adaptation with positions from
 * an optional positions array filled in; subclasses pass that array in and update it through
 * setCurrentPosition. The getters for the instance, the table and the current content first check
 * whether the content was deleted or its table became unavailable, and if so they swap in its
 * up-to-date version. Content and node must be set before values or nodes are read, because these
 * methods dereference them.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.path.PathHelper;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.SchemaNode;

public class ValueContextOnCfContent
  extends ValueContextInternal
{
  private TNode currentNode;
  private final int[] positions;
  private CfContent content;
  private final boolean strictResolution;
  
  /**
   * Leaves content, node and positions null. setCurrentAdaptation, or setCurrentContent plus
   * setCurrentNode, must run before values are read.
   */
  public ValueContextOnCfContent()
  {
    this(false, (int[])null);
  }
  
  public ValueContextOnCfContent(Adaptation record)
  {
    this(AdaptationBridge.toCfContent(record));
  }
  
  public ValueContextOnCfContent(CfContent content)
  {
    this(false, content);
  }
  
  /**
   * Content is stored before the node is taken from it. If getTNodeOrNull yields null, getSchema
   * and getCurrentPath throw NullPointerException until a node is set.
   */
  public ValueContextOnCfContent(boolean strictResolution, CfContent cfNode)
  {
    this(strictResolution, (int[])null);
    setCurrentContent(cfNode);
    setCurrentNode(cfNode.getTNodeOrNull());
  }
  
  protected ValueContextOnCfContent(boolean strictResolution, int[] positions)
  {
    this.strictResolution = strictResolution;
    this.positions = positions;
  }
  
  @Override
  public final Object getValueForTerminalNodeInThisOrContainerContent(TNode terminalNode)
    throws PathAccessException
  {
    return this.content.getValueForTerminalNodeInThisOrContainerContent(terminalNode);
  }
  
  public final Object getValueForTerminalNode(boolean fullResolution, TNode terminalNode)
  {
    return this.content.getValueForTerminalNode(fullResolution, terminalNode);
  }
  
  public final Object getValue(Path path)
    throws PathAccessException
  {
    // Uses the strict-resolution mode fixed at construction; every public constructor except the
    // boolean one sets it to false.
    return getValueAt(path, this.strictResolution);
  }
  
  private Object getValueAt(Path p, boolean strictResolution)
    throws PathAccessException
  {
    // Resolves p relative to the current path including positions, so the result depends on the
    // positions set at call time.
    return this.content.getValueForPath(p, getCurrentPath(), strictResolution);
  }
  
  public final SchemaNode getNode(Path path)
    throws PathAccessException
  {
    return getNode().getNode(path);
  }
  
  public final Object getValue()
    throws PathAccessException
  {
    return getValue(Path.SELF);
  }
  
  @Override
  public Schema getSchema()
  {
    return this.currentNode.getSchema();
  }
  
  @Override
  public final void setCurrentNode(TNode cfNode)
  {
    this.currentNode = cfNode;
  }
  
  @Override
  public final Path getCurrentPath()
  {
    // With the null positions array left by the public constructors, null is passed to PathHelper;
    // only subclasses supply an array.
    return PathHelper.getPathWithPositions(
      this.currentNode.getPathInAdaptation(), this.positions);
  }
  
  @Override
  public final TNode getTNode(Path path)
  {
    return this.currentNode.getTNode(path);
  }
  
  public final TNode getTNode(Path path, boolean relative, boolean required)
  {
    return this.currentNode.getTNode(path, relative, required);
  }
  
  public final SchemaNode getNode()
  {
    return this.currentNode;
  }
  
  public final TNode getCurrentTNode()
  {
    return this.currentNode;
  }
  
  public final void setCurrentPosition(int position, TNode currentOccurrence)
  {
    // Indexes positions by the occurrence's path size minus one; for example, a path of size 3
    // writes positions[2]. This throws NullPointerException when positions is null, and
    // ArrayIndexOutOfBoundsException when the array is shorter than that size.
    this.positions[(currentOccurrence.getPathInAdaptation().getSize() - 1)] = position;
  }
  
  public final void setCurrentPosition_reset(TNode currentOccurrence)
  {
    // Writes -1 at the same index that setCurrentPosition uses.
    this.positions[(currentOccurrence.getPathInAdaptation().getSize() - 1)] = -1;
  }
  
  public final AdaptationHome getHome()
  {
    return this.content.getCfHome().getAdaptationHome();
  }
  
  /**
   * Same order as the CfContent constructor: the content first, then the node taken from it.
   */
  public final void setCurrentAdaptation(Adaptation record)
  {
    CfContent cfNode = AdaptationBridge.toCfContent(record);
    setCurrentContent(cfNode);
    setCurrentNode(cfNode.getTNodeOrNull());
  }
  
  public final void setCurrentContent(CfContent content)
  {
    this.content = content;
  }
  
  public final Adaptation getAdaptationInstance()
  {
    // Passes true as destroyLast when a refresh is needed. On a null result it falls back to
    // this.content, which is already the refreshed content if refreshDisabled caused the null.
    CfContent content = getRefreshedContent(true);
    if (content != null) {
      return content.getAdaptationInstance();
    }
    return this.content.getAdaptationInstance();
  }
  
  public final AdaptationTable getAdaptationTable()
  {
    CfContent content = getRefreshedContent(true);
    if (content != null) {
      return content.getAdaptationTable();
    }
    return this.content.getAdaptationTable();
  }
  
  public final CfContent getCurrentContent()
  {
    // Unlike the two getters above, this passes false for destroyLast and can return null, with no
    // fallback.
    return getRefreshedContent(false);
  }
  
  // Returns the current content, replacing it first by its up-to-date version when it needs a refresh; null if none is available.
  private CfContent getRefreshedContent(boolean destroyLast)
  {
    // Example: for deleted content whose up-to-date version U exists, content becomes U and U is
    // returned. If refreshDisabled is true, content still becomes U but null is returned. If there
    // is no U, content is unchanged and null is returned.
    if (this.content.isDeletedOrTableUnavailable()) {
      CfContent updated = this.content.getUpToDateContent(destroyLast);
      if (updated != null)
      {
        this.content = updated;
        if (!ValueContextInternal.refreshDisabled) {
          return this.content;
        }
      }
      return null;
    }
    return this.content;
  }
  
  @Override
  public final String toString()
  {
    OToString result = new OToString(this);
    // Both currentNode and content must be non-null here, or NullPointerException is thrown.
    result.appendItem(this.currentNode.toStringId());
    result.appendItem(this.content.toStringId());
    return result.finishWithHashCode();
  }
}
