package com.valbenia.dataservices.util.wsdl;

import com.daldador.base.schema.definition.TNode;

import java.io.OutputStream;

/**
 * WSDL Generator which depends on the content of the dataset. It is used to generate the table part
 * of the WSDL.
 */
public abstract class DsvWSDLSchemaDependantGenerator extends DsvWSDLBuiltInGenerator {

  public DsvWSDLSchemaDependantGenerator(OutputStream _outStr) {
    super(_outStr);
  }

  /**
   * Test if a TNode is participating to the deployment.
   * For {@link DsvWSDLGlobalTableGenerator}, this method returns 'true' unless the node is hidden
   * in data services.
   *
   * @param _tn
   *          the treenode
   * @return true if the given node can be processed, false otherwise
   */
  public abstract boolean isNodeAllowed(TNode _tn);

  /**
   * Get the reference to the type of the table.
   *
   * @param _operationName
   *          The operation.
   * @param _tableNode
   *          The table node.
   * @param _defaultNamespace
   *          The default namespace of the table.
   * @return The table type reference.
   */
  public abstract String getTableTypeReference(String _operationName, TNode _tableNode,
      String _defaultNamespace);

  /**
   * Get the reference to the type of the table's access rights.
   *
   * @param _operationName
   *          The operation.
   * @param _namespace
   *          The default namespace of the table.
   * @return The table's access rights type reference.
   */
  public abstract String getTableAccessRightsTypeReference(String _operationName,
      String _namespace);

  @Override
  protected boolean shallDependOnDeployment() {
    return true;
  }
}
