/*
 * Export settings for writing out the records an association node points to, built once from a
 * request result. createForAssociation screens the foreign key node, and the constructor derives
 * the source adaptation from the request's table and the association name from the node path's
 * last key. Every setter is empty, and the XML, stream-closing and association-value flags are
 * fixed, so the configuration cannot change after construction. getDestinationFile always returns
 * null, so output goes only to the given stream.
 */
package com.daldador.adaptation;

import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ExportSpec;

import java.io.File;
import java.io.OutputStream;
import java.util.List;
import java.util.Set;

final class AssociationExportSpec extends ExportSpec
{
  private final RequestResult requestResult;
  private final Adaptation sourceAdaptation;
  private final OutputStream destinationStream;
  private final List requestSchemaNodes;
  private final String associationName;
  private final String associationNamespace;
  private final boolean omitXmlDeclaration = true;

  private final boolean omitXmlComment = true;

  private final boolean closeStreamWhenFinished = false;

  /**
   * Caller-supplied set, named alreadyDonePKs at the factory and returned unchanged by
   * getRecordsCycle; this class itself neither reads nor modifies it.
   */
  private final Set recordsCycle;

  private final boolean includesTechnicalData;

  private final boolean exportInDataServices;

  private final boolean includesAssociationValues = false;

  /**
   * Returns null instead of a spec when the node is null, is not an association node, or is hidden
   * in data services; otherwise the schema node list and the namespace stay null.
   */
  public static AssociationExportSpec createForAssociation(TNode aForeignKeyTNode, Set alreadyDonePKs, RequestResult aRequestResult, boolean backup, boolean dataServices, OutputStream aDestinationStream)
  {
    if (aForeignKeyTNode == null) {
      return null;
    }

    if (!aForeignKeyTNode.isAssociationNode()) {
      return null;
    }

    if (aForeignKeyTNode.isHiddenInDataServices()) {
      return null;
    }

    return new AssociationExportSpec(aForeignKeyTNode, aRequestResult, backup, dataServices, alreadyDonePKs, null, aDestinationStream);
  }

  private AssociationExportSpec(TNode aForeignKeyTNode, RequestResult aRequestResult, boolean backup, boolean theExportInDataServices, Set alreadyDonePKs, List someSchemaNodes, OutputStream aDestinationStream)
  {
    this.requestResult = aRequestResult;
    this.destinationStream = aDestinationStream;
    this.requestSchemaNodes = someSchemaNodes;
    // Needs a non-null request result whose table yields a container adaptation; the source
    // adaptation is resolved once here rather than on each call.
    this.sourceAdaptation = this.requestResult.getTable().getContainerAdaptation();
    // Only the last key of the node's path, formatted, becomes the association name.
    this.associationName = aForeignKeyTNode.getPathLastKey().format();
    this.associationNamespace = null;
    this.recordsCycle = alreadyDonePKs;
    this.includesTechnicalData = backup;
    this.exportInDataServices = theExportInDataServices;
  }

  public String getAssociationName()
  {
    return this.associationName;
  }

  public String getAssociationNamespace()
  {
    return this.associationNamespace;
  }

  @Override
  public File getDestinationFile()
  {
    return null;
  }

  @Override
  public OutputStream getDestinationStream()
  {
    return this.destinationStream;
  }

  public Set getRecordsCycle()
  {
    return this.recordsCycle;
  }

  @Override
  public Request getRequest()
  {
    return this.requestResult.getRequest();
  }

  @Override
  public List getRequestSchemaNodes()
  {
    return this.requestSchemaNodes;
  }

  @Override
  public Adaptation getSourceAdaptation()
  {
    return this.sourceAdaptation;
  }

  @Override
  public boolean isCloseStreamWhenFinished()
  {
    return false;
  }

  @Override
  protected boolean isExportInDataServices()
  {
    return this.exportInDataServices;
  }

  @Override
  protected boolean isIncludesAssociationValues()
  {
    return this.includesAssociationValues;
  }

  @Override
  public boolean isIncludesTechnicalData()
  {
    return this.includesTechnicalData;
  }

  @Override
  public boolean isOmitXMLComment()
  {
    return true;
  }

  @Override
  public boolean isOmitXMLDeclaration()
  {
    return true;
  }

  /**
   * This setter and every one below ignore their argument, so the export always sees the values
   * fixed at construction.
   */
  @Override
  public void setCloseStreamWhenFinished(boolean value)
  {
  }

  @Override
  public void setDestinationFile(File destinationFile)
  {
  }

  @Override
  public void setDestinationStream(OutputStream destinationStream)
  {
  }

  @Override
  protected void setIncludesAssociationValues(boolean value)
  {
  }

  @Override
  public void setIncludesTechnicalData(boolean value)
  {
  }

  @Override
  public void setOmitXMLComment(boolean omitXMLComment)
  {
  }

  @Override
  public void setOmitXMLDeclaration(boolean omitXMLDeclaration)
  {
  }

  @Override
  public void setRequest(Request request)
  {
  }

  @Override
  public void setRequestSchemaNodes(List schemaNodes)
  {
  }

  @Override
  public void setSelection(SchemaNode selection)
  {
  }

  @Override
  public void setSourceAdaptation(Adaptation sourceAdaptation)
  {
  }
}
