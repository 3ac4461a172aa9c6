package com.valbenia.cce.view;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.misc.CSVUtils;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeChild;
import com.daldador.base.text.DisplayPolicy;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.service.ExportImportCSVSpec;
import com.valbenia.service.OperationException;
import com.valbenia.view.Column;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TableColumnBuilder
{
    private final List<TNode> nodes = new ArrayList<TNode>();
    
    private final Adaptation adaptation;
    private final TabularViewSpec request;
    
    /**
     * Creates a column builder.
     * 
     * @param rootNode the node from which will be collected the elements of this builder
     * @param inRequest the request with given options; its source adaptation is the record on which
     * the field permission will be evaluated.
     */
    public TableColumnBuilder(TNode rootNode, TabularViewSpec inRequest)
    {
        adaptation = inRequest.getSourceAdaptation();
        request = inRequest;
        List inputTableNodes = inRequest.getRequestSchemaNodes();
        if (inputTableNodes == null || inputTableNodes.size() == 0)
        {
            collectNodes(rootNode);
        }
        else if (request.isOrderedByTableNodesOrder())
        {
            collectNodes(rootNode);
            List reorderColumns = new ArrayList();
            Iterator collectedNodes = nodes.iterator();
            while (collectedNodes.hasNext())
            {
                TNode curNode = (TNode)collectedNodes.next();
                if (inputTableNodes.contains(curNode))
                {
                    reorderColumns.add(curNode);
                }
            }
            nodes.clear();
            nodes.addAll(reorderColumns);
        }
        else
        {    
            Iterator requestedNodes = inputTableNodes.iterator(); 
            //The order of columns will not be respected
            while (requestedNodes.hasNext())
            {
                TNode ttn = (TNode) requestedNodes.next();
                if (request.isNodePermissionReadForInstance(ttn, adaptation))
                    collectNodes(ttn);
            }
        }       
    }
    
    
    /**
     * Creates a column builder.
     * 
     * @param rootNode the node from which will be collected the elements of this builder
     * @param inAdaptation the record on which the field permission will be evaluated
     */
    public TableColumnBuilder(TNode rootNode, Adaptation inAdaptation)
    {
        adaptation = inAdaptation;
        request = new TabularViewSpec();
        collectNodes(rootNode);
    }
    
    
    /**
     * Returns an iterator on the {@link TNode} collected by this
     * builder.
     * 
     * @return the iterator
     */
    public Iterator<TNode> getTNodesIterator()
    {
        return nodes.iterator();
    }
    
    /**
     * Returns a list of {@link Column} for a new {@link AdaptationTabularView view}.
     * 
     * @param inView the view owning this builder
     * 
     * @return the corresponding list of columns
     */
    public List<Column> getColumns(AdaptationTabularView inView)
    {
        int columnIndex = 0;
        List<Column> result = new ArrayList<Column>();
        if (request.isInheritanceEnabled())
        {
            result.add(new TechnicalColumn(strings[1],inView,columnIndex));
            columnIndex ++;
        }
        Iterator t = getTNodesIterator();
        while (t.hasNext())
        {
            TNode node = (TNode)t.next();
            if (node.getFacetOnTableReference()!=null)
            {
                if (request.isInheritanceEnabled())
                {
                    result.add(new TechnicalColumn(strings[3],inView,columnIndex));
                    columnIndex ++;
                }
                result.add(new TableReferenceColumn(node, inView, null));
                columnIndex ++;
            }
            else
            {
                if (request.isInheritanceEnabled())
                {
                    result.add(new TechnicalColumn(strings[5],inView,columnIndex));
                    columnIndex ++;
                }
                result.add(new PlainColumn(node, inView, null));
                columnIndex ++;
            }
        }
        if (request.isIncludesTechnicalData())
        {
            result.add(new TechnicalColumn(strings[4],inView,columnIndex));
            columnIndex ++;
            result.add(new TechnicalColumn(strings[0],inView,columnIndex));
            columnIndex ++;
            result.add(new TechnicalColumn(strings[2],inView,columnIndex));
        }
        return result;
    }
    
    /**
     * <p>This method parses a list of labels and checks if they match the labels of the defined {@link TNode}.</p>
     * <p>
     * The given strings can be the {@link TNode#getPathInAdaptation() path} or the {@link DisplayPolicy label} of nodes.
     * This strings <i>must not have extra spaces</i>.
     * </p>
     * <p>
     * This method rejects the technical inheritance columns when technical columns are enabled.
     * </p>
     * 
     * @param inLabels the list of label of nodes to be imported by the view.
     * @param displayPolicy the label policy to resolve column labels.
     * @param useLabelOrPath one of the {@link ExportImportCSVSpec.Header}, if this value is {@link ExportImportCSVSpec.Header#isLabel() label},
     * the resolution uses the column labels otherwise it only uses the path.
     * 
     * @param enabledTechnical is <code>true</code> when the technical column are authorized otherwise <code>false</code>. 
     * 
     * @throws OperationException when there is an ambiguity or a missing or unknown column label.
     */
    public void matchWith(List<String> inLabels, DisplayPolicy displayPolicy, ExportImportCSVSpec.Header useLabelOrPath, boolean enabledTechnical) throws OperationException
    {
        List machingNode = new ArrayList();
        for (String curLabel: inLabels)
        {
            // Resolve node thanks label or path of nodes 
            if ( !enabledTechnical )
            {
                // Do nothing
            }
            else if ( curLabel.equals(strings[13]) )
            {
                throw OperationException.createError( CoreMessages.get_Service_ImportTable_Csv_Error_TechnicalHeaderLabel_InheritanceMode(curLabel));
            }
            else if ( curLabel.equals(strings[12]) )
            {
                throw OperationException.createError( CoreMessages.get_Service_ImportTable_Csv_Error_TechnicalHeaderLabel_InheritanceMode(curLabel));
            }
            String collapseLabel = StringUtils.collapse(curLabel);
            TNode col = null;
            if (useLabelOrPath.isLabel() )
            {
                col = findNodeByLabel(collapseLabel ,displayPolicy);
            } 
            else
            {
                col = findNodeByPath(collapseLabel);
            }
            machingNode.add(col);
        }
        nodes.clear();
        nodes.addAll(machingNode);
    }
    
    /**
     * Specialized method for inheritance mode.
     * 
     * @see #matchWith(List, DisplayPolicy, ExportImportCSVSpec.Header, boolean)
     * 
     * @throws OperationException if technical headers are not present.
     */
    public void matchWithForInheritanceMode(List<String> inLabels, DisplayPolicy displayPolicy, ExportImportCSVSpec.Header useLabelOrPath)
            throws OperationException
    {
        List machingNode = new ArrayList();
        int countTechnicalHeader = 0;
        for (String curLabel: inLabels)
        {
            String collapseLabel = StringUtils.collapse(curLabel);
            // Resolve node thanks label or path of nodes 
            if ( strings[8].equals(collapseLabel) )
            {
                countTechnicalHeader++;
                continue;
            }
            else if ( strings[7].equals(collapseLabel) )
            {
                countTechnicalHeader++;
                continue;
            }
            TNode col = null;
            if (useLabelOrPath.isLabel() )
            {
                col = findNodeByLabel(collapseLabel ,displayPolicy);
            } 
            else
            {
                col = findNodeByPath(collapseLabel);
            }
            machingNode.add(col);
        }
        if ( countTechnicalHeader != 1 + machingNode.size() )
        {
            throw OperationException.createError( CoreMessages
                    .get_Service_ImportTable_Csv_Error_InvalidTechnicalHeaderNumber(strings[6], new Integer(1 + machingNode.size()), "" + countTechnicalHeader));
        }
    }
    
    
    
    private TNode findNodeByPath(String inPath) throws OperationException
    {
        Iterator iterator = getTNodesIterator();
        while (iterator.hasNext())
        {
            TNode curNode = (TNode) iterator.next();
            String formattedPath = curNode.getPathInAdaptation().format();
            if (inPath.equals(formattedPath) )
            {
                return curNode ;
            }
        }
        if ( isTechnicalHeader(inPath) )
        {
            throw OperationException.createError( CoreMessages
                    .get_Service_ImportTable_Csv_Error_TechnicalHeaderPath(inPath));
        }
        throw OperationException.createError( CoreMessages
                .get_Service_ImportTable_Csv_Error_InvalidHeaderPath(inPath));
    }

    // Whether the given header names one of the technical columns
    private boolean isTechnicalHeader(String inPath)
    {
        return inPath.equals(strings[10])
            || inPath.equals(strings[9])
            || inPath.equals(strings[11])
            ;
    }


    private TNode findNodeByLabel(String inLabel, DisplayPolicy displayPolicy) throws OperationException
    {
        TNode result = null;
        Iterator iterator = this.getTNodesIterator();
        while (iterator.hasNext())
        {
            TNode curNode = (TNode) iterator.next();
            String nodeLabel = StringUtils.collapse(displayPolicy.getSchemaNodeLabelOrName( curNode ));
            if (inLabel.equals(nodeLabel) )
            {
                if (result != null)
                {
                    throw OperationException.createError( CoreMessages
                        .get_Service_ImportTable_Csv_Error_AmbiguousHeaderLabel(inLabel, result.getPathInSchema().format() , curNode.getPathInSchema().format()));
                }
                result = curNode;
            }
        }
        if ( result!=null )
        {
            return result;
        }
        if ( isTechnicalHeader(inLabel) )
        {
            throw OperationException.createError( CoreMessages
                    .get_Service_ImportTable_Csv_Error_TechnicalHeaderPath(inLabel));
        }
        throw OperationException.createError( CoreMessages
                .get_Service_ImportTable_Csv_Error_InvalidHeaderLabel(inLabel));
    }

    /**
     * Returns the number of elements collected by this
     * builder.
     * 
     * @return the count of {@link TNode nodes}
     */
    public int count()
    {
        return nodes.size();
    }
    
    /**
     * Returns the specified element collected by this
     * builder.
     * 
     * @param index index ranged from zero to {@link #count() count}.
     * 
     * @return the corresponding {@link TNode node}.
     */
    public TNode getTNode(int index)
    {
        return nodes.get(index);
    }
    
    private void collectNodes(TNode inNode)
    {
        if ( ! request.isNodePermissionReadForInstance(inNode, adaptation) )
        {
            return;
        }
        if (CSVUtils.isSimpleTypeList(inNode))
        {
            nodes.add(inNode);
        }
        else if (inNode.isList())
        {
            if (request.isGroupListIncluded() && inNode.isComplex())
            {
                nodes.add(inNode);
            }
        }
        else if (inNode.isAssociationNode())
        {
            // association nodes are not collected
        }
        else if (inNode.isComplex() && !inNode.isUDA())
        {
            TNodeChild[] children = inNode.getChildren();
            if (children == null)
            {
                return;
            }
            for (int i = 0; i < children.length; i++)
            {
                TNodeChild childNode = children[i];
                collectNodes(childNode);
            }
        }
        else if ( ! request.isIncludesComputedValues() && inNode.isTerminalValueComputed() )
        {
            // computed values are skipped unless requested
        }
        else if ( inNode.isSelectNode() )
        {
            // select nodes are not collected
        }
        else
        {
            nodes.add(inNode);
        }
    }
    
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if(chars.length < 2) chars[0] ^= 3;
        return chars;
    }

    private static String decode(char[] chars) {
        char key = ' ';
        int length = chars.length;
        char[] result = chars;
        for (int i = 0; i < length; i++) {
            char[] target = result;
            int index = i;
            switch(i%5) {
                case 0: key = (char)106; break;
                case 1: key = (char)25; break;
                case 2: key = (char)9; break;
                case 3: key = (char)102; break;
                case 4: key = (char)3; break;
            }
            target[index] ^= key;
        }
        return new String(result).intern();
    }

    private final static String[] strings = {
        TableColumnBuilder.decode(TableColumnBuilder.toChars("")), // 0
        TableColumnBuilder.decode(TableColumnBuilder.toChars("")), // 1
        TableColumnBuilder.decode(TableColumnBuilder.toChars("")), // 2
        TableColumnBuilder.decode(TableColumnBuilder.toChars("")), // 3
        TableColumnBuilder.decode(TableColumnBuilder.toChars("")), // 4
        TableColumnBuilder.decode(TableColumnBuilder.toChars("")), // 5
        TableColumnBuilder.decode(TableColumnBuilder.toChars("")), // 6
        TableColumnBuilder.decode(TableColumnBuilder.toChars("")), // 7
        TableColumnBuilder.decode(TableColumnBuilder.toChars("")), // 8
        TableColumnBuilder.decode(TableColumnBuilder.toChars("")), // 9
        TableColumnBuilder.decode(TableColumnBuilder.toChars("")), // 10
        TableColumnBuilder.decode(TableColumnBuilder.toChars("")), // 11
        TableColumnBuilder.decode(TableColumnBuilder.toChars("")), // 12
        TableColumnBuilder.decode(TableColumnBuilder.toChars("")), // 13
        };
    

}
