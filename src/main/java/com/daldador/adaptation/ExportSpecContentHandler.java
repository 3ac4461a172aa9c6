/*
 * Writes XML for an export spec through BaseXmlExporter's node walk: the source content, then the
 * records of a request or of table caches. The constructor resolves the spec into export data, a
 * selection node, an access filter built from the request and an access checker. The
 * currentContent field holds the content whose nodes are being written. writeContent sets it and
 * resets it to the source content afterwards, and the value, id, attribute and access hooks read
 * it. When it is given a ContentHandler, the instance exports an association instead. It then
 * writes into the caller's handler, starting below the table's level, and carries a set of records
 * already on the export path so that nested associations stop.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.DateUtils;
import com.daldador.base.schema.definition.InvalidXMLException;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeChild;
import com.daldador.base.schema.definition.TNodeRootForOccurrence;
import com.daldador.base.schema.definition.XsFormats;
import com.daldador.base.text.DisplayPolicyImpl;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.info.AssociationLink;
import com.valbenia.service.ExportData;
import com.valbenia.service.ExportSpec;
import com.valbenia.service.ExportSpecBridge;
import com.valbenia.service.UserReference;

import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

final class ExportSpecContentHandler extends BaseXmlExporter
{

    /**
     * @param exportSpec
     * @param exportContext
     * @param contentHandler
     */
    protected ExportSpecContentHandler(ExportSpec exportSpec, ExportContext exportContext, ContentHandler contentHandler)
    {
         // Export data is built from the spec and session first, because most fields below are
         // read from it.
         exportData = ExportData.build(exportSpec, exportContext.getSession());
         
         this.exportContext = exportContext;

         selection = exportData.getSelection();
         displayPolicy = this.exportContext.getDisplayPolicy();
         
         accessChecker = new AccessRuleChecker(exportData, this.exportContext);
         
         omitXmlComment = exportSpec.isOmitXMLComment();
         setOmitXMLDeclaration(exportSpec.isOmitXMLDeclaration());
         
         sourceContent = AdaptationBridge.toCfContent(exportData.getSourceAdaptation());
         currentContent = sourceContent;
         
         request = exportData.getRequest();
                  
         List requestSchemaNodes = exportData.getRequestSchemaNodes();
         
         // Without a request there is no access filter, and isNodeIncluded keeps every node that
         // fits the selection.
         if (request == null)
         {
            accessFilter = null;
         }
         else
         {
                TNodeRootForOccurrence rootNode = request.getTable().getTableImpl().getRootTNode();
                
                // The filter is built from the request table's root node and the requested schema
                // nodes.
                accessFilter = new AccessRuleFilter(rootNode, requestSchemaNodes);
         }
         
         recordsCycle = new HashSet();
         
         // A null handler means a top-level export, and the association fields stay empty.
         if (contentHandler == null)
         {
                this.forAssociation = false;
                this.associationName = null;
                this.associationNamespace = null;

                return;
         }

         // A non-null handler requires the spec to be an AssociationExportSpec; any other spec
         // fails this cast with a ClassCastException.
         AssociationExportSpec associationExportSpec = (AssociationExportSpec)exportSpec;

         this.forAssociation = true;
         setContentHandler(contentHandler);

         // The start level is the table path size minus one; for example, a table path of size 3
         // starts at level 2.
         setStartLevel(exportData.getRequest().getTable().getTablePath().getSize() - 1);

         this.associationName = associationExportSpec.getAssociationName();
         this.associationNamespace = associationExportSpec.getAssociationNamespace();

         // Records already on the association path are copied, so that isCurrentInRecordsCycle can
         // recognise them.
         if (associationExportSpec.getRecordsCycle().size() > 0)
         {
             this.recordsCycle.addAll(associationExportSpec.getRecordsCycle());
         }
    }

    @Override
    protected void writeContent(ExportWriterContext writerContext) throws Exception
    {
        writeContent(sourceContent, writerContext);
    }

    /**
     * @param theContent
     * @param writerContext
     */
    private void writeContent(CfContent theContent, ExportWriterContext writerContext) throws Exception
    {
        
        // The given content's nodes are written, including technical data when the spec asks for
        // it. The reset to the source afterwards does not happen if the export throws.
        currentContent = theContent;
        exportOccurrenceNodes(currentContent.getRevisionEntity(),
                              currentContent.getTNode(),
                              writerContext,
                              exportData.isIncludesTechnicalData());

        currentContent = sourceContent;
    }

    @Override
    protected boolean isNodeIncluded(TNode node)
    {
        // With a selection, a node is kept only if either path is a prefix of the other. For
        // example, with selection /a/b, /a and /a/b/c are kept and /a/d is dropped.
        if (selection != null)
        {
            Path selectionPath = selection.getPathInSchema();
            Path nodePath = node.getPathInSchema();
            
            if (!nodePath.startsWith(selectionPath) && !selectionPath.startsWith(nodePath))
            {
                return false;
            }
        }
        
        if (accessFilter == null)
        {
            return true;
        }
        
        return accessFilter.isAllowed(node);
    }

    @Override
    protected boolean isExportInDataServices()
    {
        return ((ExportData)exportData).isExportInDataServices();
    }

    @Override
    protected boolean isIncludesAssociationValues()
    {
        return ((ExportData)exportData).isIncludesAssociationValues();
    }

    @Override
    protected boolean isIncludesComputedValues()
    {
        return exportData.isIncludesComputedValues();
    }

    @Override
    protected boolean isOmitXmlComment()
    {
        return omitXmlComment;
    }

    @Override
    protected String getContentId()
    {
        if (currentContent == null)
        {
            return null;
        }
        return currentContent.toStringId();
    }

    @Override
    protected Object getValueForNode(TNode terminalTNode)
    {
        return currentContent.getValueForTerminalNode(terminalTNode);
    }

    @Override
    protected char[] formatValue(Object value, TNode terminalTNode) throws InvalidXMLException
    {
                // With filtering on, the value is replaced by the single flag character of the
                // session's access permission for this node and content.
                if (exportContext.isFilteringEnabled())
                {
                    return new char[]  {
               this.exportContext.getSession().getPermissions().getNodeAccessPermission(terminalTNode, this.currentContent).getFlag() };
                }

                // Session-dependent display goes through the display policy; otherwise the
                // standard XML format is used.
                if (this.exportData.isSessionDependingDisplay())
                {
                    return displayPolicy.displayOccurrence(terminalTNode, value, true, this.currentContent).toCharArray();
                }

                return XsFormats.SINGLETON.formatOccurrenceToValidXMLChars(value, terminalTNode);
    }

    /**
     * @param node 
     * @param writerContext 
     */
    @Override
    protected void exportTableRecords(TNode node, ExportWriterContext writerContext)  throws Exception
    {                  
                boolean disabled = ValueContextInternal.refreshDisabled;
             
                boolean checkAccessRules = exportData.isCheckAccessRules();
                
                Request theRequest;
                
                // The stored request is used unless refreshDisabled is set. Otherwise a new
                // request is created from the table cache at the node's adaptation path, with
                // access rules applied when the spec asks for checking.
                if (this.request != null && !disabled)
                {
                    theRequest = this.request;
                }
                else
                {
                    theRequest = currentContent.toInstance().getTableCache(node.getPathInAdaptation()).createRequest();

                    if (checkAccessRules)
                    {
                        this.exportContext.getAccessChecker().setAccessRuleOnRequest(theRequest);
                    }
                }

                // The result is closed in the finally block, on normal return, early return and
                // failure alike.
                RequestResult requestResult = theRequest.execute();

                try
                {
                    int nbOfRecord = 0;
                    // A maxOccurrences of zero or less means no limit.
                    int maxOccurrences = this.exportContext.getMaxOccurrences();
                    boolean isStreaming = this.exportContext.isStreaming();

                    while (true)
                    {
                        Adaptation entry = requestResult.nextAdaptation();

                        if (entry == null)
                        {
                            // A non-streaming export simply stops at the end of the results.
                            if (!isStreaming)
                            {
                                return;
                            }

                            // signals the end of the stream
                            this.exportContext.streamAdaptation(null);

                            if (!disabled)
                            {
                                return;
                            }
                        }

                        // Each record becomes currentContent for its own node walk, and is passed
                        // to the context afterwards when streaming.
                        writeContent(AdaptationBridge.toCfContent(entry),
                                               writerContext);

                        nbOfRecord++;

                        if (isStreaming)
                        {
                            this.exportContext.streamAdaptation(entry);
                        }

                        // The loop stops after exactly maxOccurrences records; for example, with
                        // 10 the tenth record ends it. With refreshDisabled set, it stops after
                        // the first record.
                        if (maxOccurrences > 0 && nbOfRecord == maxOccurrences && !disabled || disabled)
                        {
                            return;
                        }
                    }
                }
                finally
                {
                    requestResult.close();
                }
    }

    @Override
    protected void writeRootAttributes()
    {
        // The XSI namespace declaration is written only when technical data is included.
        if (exportData.isIncludesTechnicalData())
        {
            addAttribute(encodedStrings[1] + TechnicalNamespaces.XSI_NAMESPACE.getPrefix(),

                                    TechnicalNamespaces.XSI_NAMESPACE.getURI());
        }

    }

    /** This method allow  writing some attributes in the revision node.
     */
    @Override
    protected final void writeRevisionAttributes(RecordManagementInfo theRevision)
    {
        // Revision attributes are written only with technical data: the UUID, the last user when
        // known, and the last modification time as an XML dateTime.
        if (!exportData.isIncludesTechnicalData())
        {
            return;
        }

        addAttribute(encodedStrings[2],

                                theRevision.getUUID().format());

        if (theRevision.getLastUser() != null)
        {
            addAttribute(encodedStrings[4],

                                    theRevision.getLastUser().format());
        }

        Date date = new Date();

        date.setTime(theRevision.getTimeOfLastModificationAsRawLong());

        String formatDate = XsFormats.SINGLETON.formatDateTime(date);

        addAttribute(encodedStrings[3],

                                formatDate);

    }

    /** This method allow  writing some attributes in the occurrence node.
     */
    @Override
    protected final void writeOccurrenceAttributes(RecordManagementInfo theOccurrence)
    {
        // With filtering on, each occurrence carries its XPath predicate string.
        if (exportContext.isFilteringEnabled())
        {
            addAttribute(encodedStrings[0],

                                    currentContent.toXPathPredicateString());
        }
    }

    
    @Override
    protected boolean isIncludesNullValues()
    {
        // This exporter always writes null values.
        return true;
    }
    
    
    @Override
    public boolean isContentIndented()
    {
        return exportData.isContentIndented();
    }

    @Override
    protected boolean isNodeAccessible(SchemaNode node)
    {
        // Filtering exports, and specs that do not ask for access checks, skip the check entirely.
        if (exportContext.isFilteringEnabled())
        {
            return true;
        }
        
        if (!this.exportData.isCheckAccessRules())
        {
            return true;
        }
        
        // An occurrence is checked at node level; any other content is checked at table level.
        if (this.currentContent.isOccurrence())
        {
            return canAccessNode(node, currentContent);
        }
        
        return canAccessTable(node, currentContent);
    }

    /**
     * @param node
     * @param content
     * @return
     */
    private boolean canAccessNode(SchemaNode node, Adaptation content)
    {
        return accessChecker.isAccessible(node, content);
    }

    /**
     * @param node
     * @param content
     * @return
     */
    private boolean canAccessTable(SchemaNode node, Adaptation content)
    {
        return accessChecker.isInstanceNodeAccessible(node, content);
    }

    @Override
    protected void writeExportComment()  throws SAXException
    {
        String comment = null;

        // The comment joins fixed text and a repository location: the request table's location, or
        // the current instance's when there is no request. It then adds the export date when one
        // is available, and the user id between two fixed strings.
        Date date = DateUtils.getDateOrNull(System.currentTimeMillis());
        String formatedDate = XsFormats.SINGLETON.formatDateTime(date);
        
        String utilisation = encodedStrings[7];
        if (this.request != null)
        {
            utilisation += this.request.getTable().getTableImpl().toFullLocationInRepository();
        }
        // With refreshDisabled set, both locations are appended.
        if (this.request == null || ValueContextInternal.refreshDisabled)
        {
            CfInstance adaptationInstance = this.currentContent.toInstance();
            utilisation += adaptationInstance.toFullLocationInRepository();
        }
        comment = utilisation;
        
        if (formatedDate != null)
        {
            comment += encodedStrings[8] + formatedDate;
        }
        
        UserReference userReference = this.exportContext.getSession().getUserReference();

        comment += encodedStrings[5] + userReference.getUserId() + encodedStrings[6];

        writeComment(comment);
    }

    @Override
    protected void exportAssociation(TNode node, ExportWriterContext writerContext)  throws Exception
    {
        AssociationLink associationLink = node.getAssociationLink();

        // Nodes without an association link produce no output.
        if (associationLink == null)
        {
            return;
        }

        // a record already being exported is not exported again
        if (this.isCurrentInRecordsCycle())
        {
            return;
        }

        // The new cycle set is the inherited one plus the current content, and it is passed on so
        // that deeper levels stop at any record in it.
        Set recursiveContentHolders = new HashSet();

        if (getRecordsCycle().size() > 0)
        {
            recursiveContentHolders.addAll(getRecordsCycle());
        }

        recursiveContentHolders.add(this.currentContent);

        AssociationExportSpec associationExportSpec = AssociationExportSpec.createForAssociation(node, recursiveContentHolders, associationLink.getAssociationResult(this.currentContent), exportData.isIncludesTechnicalData(),  ExportSpecBridge.isExportInDataServices(exportData), exportData.getDestinationStream());

        // The nested export gets a new context on the same builder and procedure context, and
        // writes into this exporter's content handler.
        ExportContext context = new ExportContext(this.exportContext.getBuilder(), this.exportContext.getProcedureContext());

        AssociationExportWriter.INSTANCE.writeAssociation(associationExportSpec, context, getContentHandler());
    }

    private boolean isCurrentInRecordsCycle()
    {
        // Only occurrences can be in the cycle; for any other content this returns false.
        if (this.currentContent.isOccurrence())
        {
            return getRecordsCycle().contains(this.currentContent);
        }
        
        return false;
    }

    private Set getRecordsCycle()
    {
        return this.recordsCycle;
    }
    
    
    @Override
    public boolean isForAssociation()
    {
        return this.forAssociation;
    }

    @Override
    protected String getAssociationName()
    {
        return this.associationName;
    }

    @Override
    protected String getAssociationNamespace()
    {
        return this.associationNamespace;
    }

    private final ExportSpec exportData;
    private final DisplayPolicyImpl displayPolicy;
    private final ExportContext exportContext;

    private final CfContent sourceContent;
    /**
     * The content whose nodes are being written. It equals sourceContent between writes.
     */
    private CfContent currentContent;

    /**
     * Null when the spec selects no node, and then isNodeIncluded applies no path restriction.
     */
    private final SchemaNode selection;

    /**
     * Null when the spec has no request.
     */
    private final AccessRuleFilter accessFilter;
    
    private final Request request;
    private final AccessRuleChecker  accessChecker;
    private final boolean omitXmlComment;

    private final boolean forAssociation;
    private final String associationName;
    private final String associationNamespace;

    /**
     * Records already on the association export path; empty for a top-level export.
     */
    private final Set recordsCycle; 

    /**
     * Comment and attribute text, decoded once in the static initializer and read by index.
     */
    private static final String[] encodedStrings;

    /**
     * Nodes allowed by the request: the table node and its ancestors, then
     * the requested nodes up to the root, or all children when none is requested.
     */
    private static final class AccessRuleFilter
    {
        /**
         * @param requestSchemaNodes
         */
        private AccessRuleFilter(TNode rootNode, List requestSchemaNodes)
        {
            boolean disabled = ValueContextInternal.refreshDisabled;
                    
             this.allowedNodes = new HashSet();

                TNodeRootForOccurrence node = (TNodeRootForOccurrence)rootNode;

                // The table node and each of its ancestors are allowed; with refreshDisabled set,
                // only the table node is.
                for (TNode tableNode = node.getTableTNode(); tableNode != null; tableNode = tableNode.getParent())
                {
                    this.allowedNodes.add(tableNode);

                    if (disabled) break;
                }

                collectNodes(rootNode, requestSchemaNodes);

        }

        /**
         * @param node
         * @return
         */
        protected boolean isAllowed(TNode node)
        {
            return this.allowedNodes.contains(node);
        }

        /**
         * @param rootNode
         * @param requestSchemaNodes
         */
        private void collectNodes(TNode rootNode, List requestSchemaNodes)
        {
           boolean disabled = ValueContextInternal.refreshDisabled;
            
            // Each requested node adds itself and its ancestors, up to but not including the root.
            // Only when no node is requested is the whole tree under the root allowed.
            if (requestSchemaNodes != null && requestSchemaNodes.size() != 0)
            {
                for (Iterator iterator = requestSchemaNodes.iterator(); iterator.hasNext();)
                {
                    TNode node = (TNode)iterator.next();
                    addAncestors(rootNode, node);

                    if (disabled)
                    {
                        break;
                    }

                }

                // With refreshDisabled set, only the first requested node is used, and all
                // children are added as well.
                if (!disabled) return;

            }

            addChildren(rootNode);
        }

        /**
         * @param endTNode
         * @param startTNode
         */
        private void addAncestors(TNode endTNode, TNode startTNode)
        {
            boolean disabled = ValueContextInternal.refreshDisabled;
            
            // The equals test leaves the root itself out. A node that is not under the root adds
            // its whole ancestor chain.
            for (TNode parentNode = startTNode; parentNode != null && !parentNode.equals(endTNode); parentNode = parentNode.getParent())
            {
                this.allowedNodes.add(parentNode);
                
                if (disabled)
                {
                    break;
                }
                
            }

        }

        /**
         * @param node
         */
        private void addChildren(TNode node)
        {
            boolean disabled = ValueContextInternal.refreshDisabled;
            
            // Recursion is depth first. With refreshDisabled set, only the first child at each
            // level is followed.
            TNodeChild[] nodeChildren = node.getChildren();
            if (nodeChildren == null)
            {
                return;
            }

            for (int i = 0; i < nodeChildren.length; i++)
            {
                TNodeChild child = nodeChildren[i];
                this.allowedNodes.add(child);
                addChildren(child);
                if (disabled) break;
            }

        }

        private final Set allowedNodes;

    }


    private static char[] decodeChars(String encoded)
    {
        char[] name = encoded.toCharArray();
        
        // For input shorter than two characters, the first character is XORed with 12.
        if (name.length < 2)
        {
            name[0] ^= 12;
        }

        return name;
        
    }

    private static String decodeString(char[] name)
    {
        // The key cycles with period five over the position. Each character is XORed in place, and
        // the result is interned.
        for (int i = 0, max = name.length; i < max; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 26;
                    break;
                case 1:
                    key = 37;
                    break;
                case 2:
                    key = 127;
                    break;
                case 3:
                    key = 57;
                    break;
                default:
                    key = 12;
            }
            name[i] ^= key;
        }

        return new String(name).intern();
    }

    static
    {
        // Runs once when the class loads. The array order must match the indexes used above.
        encodedStrings = new String[] {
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
