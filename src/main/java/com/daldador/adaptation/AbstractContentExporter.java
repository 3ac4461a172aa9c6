/*
 * Base for exporters that write one content occurrence at a time as XML through the hooks of
 * BaseXmlExporter. Most inclusion switches are fixed here: association, computed and null values
 * are left out, every node counts as included and accessible, and output is not indented.
 * exportOccurrence sets the shared currentOccurrence field for the length of one
 * exportOccurrenceNodes call. While the nodes are written, getValueForNode, getContentId and the
 * attribute writers read that field. exportTable walks the records of a table bloc, skips those
 * that isPrimaryKeyExcluded reports when filtering is on, and exports each of the rest through
 * exportOccurrence. Values may pass through a transformer context built from the export descriptor
 * before they are formatted as XML characters.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.xpath.XPathUtils;
import com.daldador.base.misc.XMLUtils;
import com.daldador.base.schema.definition.InvalidXMLException;
import com.daldador.base.schema.definition.SchemaConstants;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRoot;
import com.daldador.base.schema.definition.XsFormats;
import com.daldador.base.schema.path.XPathPredicate;
import com.valbenia.cce.icc.TerminalValueSource;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import org.xml.sax.SAXException;

/** 
 Exports content occurrences in XML.
*/
public abstract class AbstractContentExporter extends BaseXmlExporter
{

    /**
     * Either dataSource or nodeDataDescriptor may be null. Filtering needs both, and the
     * descriptor alone decides hasDefinitionContext.
     */
    protected AbstractContentExporter(CfContentType type, ContentDataSource dataSource, ArchiveExportContext nodeDataDescriptor)
    {
        super();
        
        this.contentType = type;
        this.dataSource = dataSource;
        this.nodeDataDescriptor = nodeDataDescriptor;

        // The non-short-circuit & evaluates both sides. The transformer stays null only when there
        // is no descriptor and refreshDisabled is false, so with refreshDisabled set a transformer
        // is built even from a null descriptor.
        this.transformerContext = this.nodeDataDescriptor == null & !ValueContextInternal.refreshDisabled ? null
                                                                                                          : new ArchiveGenerator_NodeDataTransformerContext(type,
                                                                                                          this.nodeDataDescriptor);
    }

    /**
     * Subclasses decide here whether writeRevisionAttributes also writes the UUID and the base-16
     * version attributes.
     */
    protected abstract boolean isMinimalUse();

    @Override
    protected final boolean isExportInDataServices()
    {
                return false;
    }

    @Override
    protected final boolean isIncludesAssociationValues()
    {
                return false;
    }

    @Override
    public final boolean isContentIndented()
    {

                return false;
    }

    @Override
    protected final boolean isIncludesComputedValues()
    {
                return false;
    }

    @Override
    protected final boolean isOmitXmlComment()
    {
                return false;
    }

    @Override
    protected final boolean isNodeIncluded(TNode node)
    {
                return true;
    }

    @Override
    protected final boolean isIncludesNullValues()
    {
                return false;
    }

    @Override
    protected final boolean isNodeAccessible(SchemaNode node)
    {
                return true;
    }

    /**
     * @param occurrence
     * @param rootNode
     * @param writerContext 
     * @throws Exception 
     */
    public final void exportOccurrence(RecordManagementInfo occurrence, TNodeRoot rootNode, ExportWriterContext writerContext)  throws Exception
    {
                // The previous occurrence is saved and put back afterwards, so a nested call
                // leaves the outer occurrence in place for the rest of the outer node walk.
                RecordManagementInfo saved;
                
                saved = this.currentOccurrence;
                
                this.currentOccurrence = occurrence;

                // The last argument is fixed to true here, where ExportSpecContentHandler passes
                // isIncludesTechnicalData in the same position.
                exportOccurrenceNodes(this.currentOccurrence,

                                                         rootNode,

                                                         writerContext,

                                                         true);

                // The restore is not in a finally block, so if the export throws,
                // currentOccurrence keeps the inner occurrence.
                this.currentOccurrence = saved;
    }

    @Override
    protected final void writeRootAttributes()
    {
                // Writes one fixed attribute pair, then declares the XSI namespace by appending
                // its prefix to a stored attribute name.
                addAttribute(encodedStrings[2],

                                        encodedStrings[1]);

                addAttribute(encodedStrings[0] + SchemaConstants.XSI_NAMESPACE.getPrefix(),

                                        SchemaConstants.XSI_NAMESPACE.getURI());
    }

    /** This method allow  writing some attributes in the revision node.
     */
    @Override
    protected final void writeRevisionAttributes(RecordManagementInfo theRevision)
    {
                addAttribute(encodedStrings[8],

                                        encodedStrings[7]);

                // Only in minimal use are the UUID and the last modification time written, the
                // time in base 16; for example, a raw time of 255 gives "ff".
                if (isMinimalUse())
                {
                    addAttribute(encodedStrings[4],

                                            theRevision.getUUID().format());

                    String valueOfVersion = Long.toString(theRevision.getTimeOfLastModificationAsRawLong(),

                                                          16);

                    addAttribute(encodedStrings[5],

                                            valueOfVersion);
                }

                // The last-user attribute is written only when the revision records a last user.
                if (theRevision.getLastUser() != null)
                {
                    addAttribute(encodedStrings[3],

                                            theRevision.getLastUser().format());
                }

                // The count written is the revision's cardinality for this exporter's content
                // type.
                addAttribute(encodedStrings[6],

                                        String.valueOf(theRevision.getCardinalityOfContent(this.contentType)));
    }

    /** This method allow  writing some attributes in the occurrence node.
     */
    @Override
    protected final void writeOccurrenceAttributes(RecordManagementInfo occurrence)
    {
                // The occurrence writes its own management attributes back through this exporter,
                // and is told whether an export descriptor is present.
                occurrence.writeManagementAttributesForOccurrence(this, hasDefinitionContext());
    }

    /**
     * @param terminalValue 
     * @param tablePath 
     * @param primaryKeySpec 
     * @return
     */
    public final boolean isPrimaryKeyExcluded(TerminalValueSource terminalValue, Path tablePath, PrimaryKeySpec primaryKeySpec)
    {
				RecordFilter recordFilter = this.dataSource.getRecordFilter(tablePath);

                // With no record filter for the table, every record counts as excluded.
                if (recordFilter == null)
                {
                                return true;
                }

                // The predicate is built from the record's primary key values, as laid out by
                // primaryKeySpec.
                XPathPredicate predicate = new XPathPredicate(XPathUtils.buildPrimaryKeyPredicate(terminalValue,

                                                                                                                                                                      primaryKeySpec));

                // A record is excluded only when both lookups return null; a result from either
                // lookup keeps it.
                boolean empty = recordFilter.findFirst(predicate) == null && recordFilter.findAll(predicate) == null;

                return empty;
    }

    /**
     * @param recordCache
     * @param rootNode 
     * @param writerContext 
     * @throws SAXException 
     */
    protected final void exportTable(TableBloc recordCache, TNodeRoot rootNode, ExportWriterContext writerContext)  throws SAXException
    {
                // refreshDisabled is read once, so the whole loop sees one value.
                boolean disabled = ValueContextInternal.refreshDisabled;

                boolean filtering = isFilteringEnabled();

                Path tablePath = recordCache.getTableRNode().getTablePath();

                PrimaryKeySpec primaryKeySpec = recordCache.getTableRNode().getPrimaryKeySpec();

                for (ContentOccurrence aoContent : recordCache.getRecords())
                {
                    // With refreshDisabled false, null records are skipped, and so are excluded
                    // records when filtering is on. With it true nothing is skipped.
                    boolean skipped = (aoContent == null && !disabled) || (filtering && isPrimaryKeyExcluded(aoContent,

                                                                                                                                                                      tablePath,

                                                                                                                                                                      primaryKeySpec) && !disabled);

                    if (!skipped)
                    {
                        try
                        {
                                        exportOccurrence(aoContent,

                                                                 rootNode,

                                                                 writerContext);
                        }
                        catch (Exception e)
                        {
                                        // Any failure is rethrown as a SAXException whose message
                                        // ends with the record's id.
                                        throw XMLUtils.newSAXException(encodedStrings[9] + aoContent.toStringId(),

                                                                                       e);
                        }
                    }

                    // With refreshDisabled set, only the first record is processed.
                    if (disabled)
                    {
                        break;
                    }

                }

    }

    @Override
    protected final String getContentId()
    {
                // Null when no occurrence is being exported.
                if (this.currentOccurrence == null)
                {
                                return null;
                }
                return this.currentOccurrence.toStringId();
    }

    @Override
    protected final Object getValueForNode(TNode terminalTNode)
    {
                // currentOccurrence is dereferenced without a null check, so this must only run
                // inside exportOccurrence.
                Object value = this.currentOccurrence.getRawValue(terminalTNode,

                                                                  getContentType2());

                // Without a transformer, the raw value is returned unchanged.
                if (this.transformerContext == null)
                {
                                return value;
                }
                return this.transformerContext.transformValue(value, terminalTNode, this.currentOccurrence);
    }

    @Override
    protected final char[] formatValue(Object value, TNode terminalTNode)
                    throws InvalidXMLException
    {
                // Formatting is delegated to the shared XsFormats instance, which uses the node's
                // definition.
                return XsFormats.SINGLETON.formatOccurrenceToValidXMLChars(value, terminalTNode);
    }

    public final boolean isFilteringEnabled()
    {
        // Filtering needs both an export descriptor and a data source.
        return hasDefinitionContext() & this.dataSource != null;
    }

    protected final boolean hasDefinitionContext()
    {
                return this.nodeDataDescriptor != null;
    }

    public final CfContentType getContentType2()
    {
                return this.contentType;
    }

    /**
     * This exporter writes nothing for association nodes.
     */
    @Override
    protected final void exportAssociation(TNode associationNode, ExportWriterContext writerContext)
                    throws Exception
    {
    }

    private final CfContentType contentType;
    private final ContentDataSource dataSource;

    private final ArchiveExportContext nodeDataDescriptor;
    /**
     * The occurrence whose nodes are being written. exportOccurrence sets it and puts the previous
     * value back.
     */
    private RecordManagementInfo currentOccurrence;

    /**
     * Null only when there was no descriptor and refreshDisabled was false at construction.
     */
    private final ArchiveGenerator_NodeDataTransformerContext transformerContext;

    /**
     * Attribute names and message text, decoded once in the static initializer and read by index
     * in the methods above.
     */
    private static final String[] encodedStrings;

    /**
     * @param encoded
     * @return
     */
    private static char[] decodeChars(String encoded)
    {
                // The characters are returned as they are, except that for input shorter than two
                // characters the first one is XORed with 49.
                char[] name = encoded.toCharArray();

                if (name.length < 2)
                {
                                name[0] ^= 49;
                }

                return name;

    }
    /**
     * The key cycles with period five over the character position: positions 0, 5 and 10 use 9,
     * positions 1 and 6 use 124, and so on.
     */
    private static char doXOR(char c, int i)
    {
                int key;

                switch (i % 5)
                {
                case 0:
                                key = 9;
                                break;
                case 1:
                                key = 124;
                                break;
                case 2:
                                key = 79;
                                break;
                case 3:
                                key = 68;
                                break;
                default:
                                key = 49;
                }
                return (char)(c ^ key);
    }

    /**
     * Each character is XORed in place with its position's key, and the result is interned so
     * equal strings share one instance.
     */
    private static String decodeString(char[] name)
    {
                for (int i = 0, max = name.length; i < max; i++)
                {
                                name[i] = doXOR(name[i], i);
                }

                return new String(name).intern();
    }

    /**
     * Runs once when the class loads. The array order must match the indexes used above.
     */
    static
    {
        encodedStrings = new String[]{
                                        decodeString(decodeChars("")),
                                        decodeString(decodeChars("")),
                                        decodeString(decodeChars("")),
                                        decodeString(decodeChars("")),
                                        decodeString(decodeChars("")),
                                        decodeString(decodeChars("")),
                                        decodeString(decodeChars("")),
                                        decodeString(decodeChars("")),
                                        decodeString(decodeChars("")),
                                        decodeString(decodeChars(""))
        };
    }

}
