/*
 * Exports only the schema holder itself, against the schema's minimal-use root node, and never
 * writes table records because exportTableRecords is empty. No data source is passed, so filtering
 * is off, and the UUID and version attributes are written only when an export descriptor is
 * present. getMinimalRootNode fails with an IllegalStateException when the schema has no
 * minimal-use root node.
 */
package com.daldador.adaptation;

import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRootForInstance;

final class MinimalContentExporter extends AbstractContentExporter
{

    public MinimalContentExporter(AdaptationInstance schemaHolder, CfContentType vt, ArchiveExportContext nodeDataDescriptor)
    {
        super(vt, null, nodeDataDescriptor);

        this.schemaHolder = schemaHolder;

    }

    @Override
    protected void writeContent(ExportWriterContext writerContext)
                    throws Exception
    {

        // The schema holder is passed as the occurrence itself, so its management data fills the
        // revision and occurrence attributes.
        exportOccurrence(this.schemaHolder, getMinimalRootNode(), writerContext);

    }

    @Override
    protected boolean isMinimalUse()
    {
        return hasDefinitionContext();
    }

    @Override
    protected void exportTableRecords(TNode theNode, ExportWriterContext writerContext) throws Exception
    {
    }

    private TNodeRootForInstance getMinimalRootNode()
    {
        TNodeRootForInstance rootNode = this.schemaHolder.getInstance().getSchema(getContentType2()).getRootTNodeForMinimalUse();

        if (rootNode == null)
        {
                        throw new IllegalStateException(rootNodeError);
        }
        return rootNode;
    }

    private final AdaptationInstance schemaHolder;
    /**
     * Message of the exception thrown when no minimal-use root node exists.
     */
    private static final String rootNodeError;

    private static char[] decodeChars(String encoded)
    {
        char[] name = encoded.toCharArray();

        // For input shorter than two characters, the first character is XORed with 70.
        if (name.length < 2)
        {
            name[0] ^= 70;
        }

        return name;

    }

    private static char doXOR(char c, int i)
    {
        int key;

        // The key cycles every five positions through 97, 26, 51, 58 and 70.
        switch (i % 5)
        {
            case 0:
                key = 97;
                break;
            case 1:
                key = 26;
                break;
            case 2:
                key = 51;
                break;
            case 3:
                key = 58;
                break;
            default:
                key = 70;
        }

        return (char)(c ^ key);

    }

    private static String decodeString(char[] name)
    {
        // Each character is XORed in place with its position's key, and the result is interned.
        for (int i = 0, max = name.length; i < max; i++)
        {
            name[i] = doXOR(name[i], i);
        }

        return new String(name).intern();
    }

    static
    {
        // Decoded once when the class loads.
        rootNodeError = decodeString(decodeChars(""));
    }
}
