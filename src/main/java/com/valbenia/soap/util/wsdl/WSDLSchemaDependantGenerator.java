package com.valbenia.soap.util.wsdl;

import com.valbenia.schema.SchemaNode;

/**
 * The <code>WSDLSchemaDependantGenerator</code> class is an abstract {@link org.xml.sax.XMLReader}
 * which declares the schema-dependent methods for {@link WSDLGenerator}.
 * 
 * @see WSDLGenerator
 */
public abstract class WSDLSchemaDependantGenerator extends WSDLGenerator {

    /**
     * Tests if a schemaNode is allowed to be used.
     * 
     * @param pxNode
     *            The schemaNode to test.
     * @return <i>true</i> if the node is allowed.
     **/
    public abstract boolean isNodeAllowed(SchemaNode pxNode);

    /**
     * Gets the table type reference (to write the messages).
     * 
     * @param pxTableNode
     *            The table to get the type from.
     * @param pxTableType
     *            The table type name.
     **/
    public abstract String getTableTypeReference(String pxTableNode, String pxTableType);

    public abstract String getTableAccessRightsTypeReference(String pxTable, String pxTableType);

}
