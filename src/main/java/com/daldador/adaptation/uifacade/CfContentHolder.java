/*
 * Keeps pending edits to one content record as a path-keyed map of raw values, on top of a
 * node-holder tree that subclasses supply through getRootNodeOrNull. setValue and applyChange
 * check or convert the value for the target node and write it into the map. storeInheritOrNull
 * turns the inherit marker and null into stored state markers. getValueToSetForTerminalNode reads
 * the map back and turns those markers into what callers expect. Category statistics are built
 * lazily on first use and then reused.
 */
package com.daldador.adaptation.uifacade;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.AdaptationValue;
import com.daldador.adaptation.CfContent;
import com.daldador.adaptation.CfContentType;
import com.daldador.adaptation.CfHead;
import com.daldador.adaptation.CfHome;
import com.daldador.adaptation.CfnChangeUnit;
import com.daldador.adaptation.ICfContent;
import com.daldador.adaptation.SessionImpl;
import com.daldador.adaptation.UnavailableContentError;
import com.daldador.base.misc.OToString;
import com.daldador.base.misc.XMLUtils;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.path.PathKeyedMap;
import com.daldador.base.validation.VlnValueState;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.service.ValueContextForUpdate;

import java.util.Iterator;
import java.util.List;

/**
 * Subclasses decide the root node holder, the parent content and the create, duplicate and
 * root-definition mode flags; most other methods here are final.
 */
public abstract class CfContentHolder extends ICfContent implements ValueContextForUpdate {
    /**
     * Starts from whatever copyToPathKeyedMap returns for the source holder's pending values. The
     * root node id comes from the argument, not from the source holder.
     */
    public CfContentHolder(SessionImpl session, char rootNodeId, CfContentHolder sourceValueContext) {
        this(session,rootNodeId,sourceValueContext.values.copyToPathKeyedMap());
    }
    /**
     * Shared by both other constructors; since the field is final, the map passed in stays the
     * edit store for the holder's whole lifetime.
     */
    private CfContentHolder(SessionImpl session, char rootNodeId, PathKeyedMap pathKeyedMap) {
        this.session=session;
        this.rootNodeId=rootNodeId;
        this.values=pathKeyedMap;
        
    }
    protected CfContentHolder(SessionImpl session,char rootNodeId){
        this(session,rootNodeId,new PathKeyedMap());
    }
    /**
     * Asks the root node's schema node for the node at this occurrence index, then resolves that
     * node's adaptation path back through the root holder. Returns null when the index has no
     * node, but still throws UnavailableContentError when there is no root.
     */
    final public CfNodeHolder getNodeHolderForIndex(int occIndex) {
        final TNode cfNode = this.getRootNode().getTNode().getNodeForIndex(occIndex);
        
        if (cfNode == null) {
            return null;
        }
        return this.getRootNode().getNodeHolder(cfNode.getPathInAdaptation());
    }
    public abstract CfContent getParentContent();
    @Override
    final public boolean hasSevereError() {
        return getAdaptationInstance().hasSevereError();
      }
      /**
       * Reports unavailable content exactly when the underlying adaptation instance reports a
       * severe error.
       */
      public final boolean isUnavailableContentError() {
        return this.hasSevereError();
    }
    /**
     * Static, so every holder shares it. setValue increments it only while
     * MdpEntityOnOccurrence.counter is nonzero, and a nonzero value changes how applyChange
     * converts a value whose source and target are the same node.
     */
    static public int mutationCount=0;
    public abstract CfNodeHolder getRootNodeOrNull();
    /**
     * Non-null form of getRootNodeOrNull: a null root becomes the error from
     * getUnavailableContentErrorException, so the node lookups below never get a null root.
     */
    public final CfNodeHolder getRootNode()throws UnavailableContentError {
        final CfNodeHolder result = this.getRootNodeOrNull();  
        if (result == null) {
          throw this.getUnavailableContentErrorException();
        }
        return result;
      }
      public final char getRootNodeId() {
        return this.rootNodeId;
    }
        private final char rootNodeId;
    protected final AdaptationReference getAdaptationReference() {
        return getInstance().getReference();
      }
    /**
     * Built from this holder on the first call and reused on every later call.
     */
    private CfContentStats getStats() {
        if (this.stats==null) {
            this.stats=new CfContentStats(this);
        }
        return this.stats;
    }
    public final boolean hasNodesOfHiddenCategory() {
        return this.getStats().hasHiddenCategoryNode();
        
    }
    /**
     * Membership test on the statistics' category list, so it follows List.contains and compares
     * with equals.
     */
    public final boolean hasNodesOfCategory(String s) {
        return this.getStats().getAllCategories().contains(s);
    }
    private CfContentStats stats;
    public final boolean hasNodesOfNoCategory() {
        return this.getStats().hasNoCategoryNode();
        
    }
    public abstract boolean isForCreate();
    public abstract boolean isForDuplicate();
    public abstract boolean isForCreateInRootDefinitionMode();
    /**
     * Plain flag with no effect inside this class; only callers read it back through isForSearch.
     */
    private boolean forSearch=false;
    public boolean isForSearch() { return forSearch; }
    public void setForSearch(boolean isForSearch) { forSearch=isForSearch;  }
    public final CfNodeHolder getNodeHolder(Path path) {
        
        return getRootNode().getNodeHolder(path);
    }
    /**
     * Only the path lookup can yield null here; a missing root still throws
     * UnavailableContentError.
     */
    public final CfNodeHolder getNodeHolderOrNull(Path path) {
        
        return getRootNode().getNodeHolderOrNull(path);
    }
    public final List getAllCategories() {
        return this.getStats().getAllCategories();  
    }
    /**
     * Counts uncategorised nodes as one extra category. With categories A and B plus some
     * uncategorised nodes the result is 3; without uncategorised nodes it is 2.
     */
    public final int getCategoriesQty() {
        if (hasNodesOfNoCategory()) {
            return getAllCategories().size()+1;
        }
        return getAllCategories().size();
    }
    /**
     * Stored as given, with no check; null is accepted and getTableNode returns it unchanged.
     */
    public final void setTableNode(CfNodeHolder node) {
        
        this.tableNode=node;
    }
    private CfNodeHolder tableNode;
    public final CfNodeHolder getTableNode() {
        
        return this.tableNode;
    }
    /**
     * Drops every pending value, then asks the root node to refresh its tree. Throws
     * UnavailableContentError when there is no root node.
     */
    final public void resetModifications() {
        
        this.values.clear();
        this.getRootNode().refreshTree();
    }
private final PathKeyedMap values;
    /**
     * Turns the stored raw value into the caller's form. A path with no entry gives UNSET, the
     * NULL marker gives null, and INHERIT is returned as is. Any other value is converted to
     * internal form only when isForUicFacade is true; for example, a stored string with the flag
     * false comes back untouched.
     */
    @Override
    public final Object getValueToSetForTerminalNode(boolean isForUicFacade,
                                                            TNode cfNode) {                 
        Object result=this.values.get(cfNode.getPathInAdaptation());
        if (result == null) {
                result = VlnValueState.UNSET;
                
        } else if (result==VlnValueState.NULL) {
                result = null;
        } else if (result == VlnValueState.INHERIT) {
                // INHERIT is tested before the conversion branch, so the marker is never handed to
                // the node's converter.
                result = VlnValueState.INHERIT;
        } else if (isForUicFacade) {
                result =
                    cfNode.checkExternalNotNullValueAndConvertItToInternalIccValue(result);
            }
        return result;
    }
    /**
     * Checks the node against the content's root, rejects association nodes and nodes without
     * write access, then chooses a route by node kind. A field inside a terminal value is written
     * through its enclosing occurrence; a terminal value goes straight into the map. Each broken
     * rule throws IllegalArgumentException.
     */
    public final void setValue(Object externallyFormattedValue, Path pathToTerminalAttributeNode)
        throws UnavailableContentError,
            PathAccessException,
            IllegalArgumentException {
            
        TNode terminalAttributeNode = getTNode(pathToTerminalAttributeNode);
        // Rejects nodes from a different schema tree by comparing their roots by identity.
        if (this.getTNode().getTNodeRoot() != terminalAttributeNode.getTNodeRoot()) {
            throw new IllegalArgumentException(
                messages[6]+terminalAttributeNode.getPathInAdaptation().format()+messages[1]);
      }
      if (terminalAttributeNode.isAssociationNode()) {
          throw new IllegalArgumentException(messages[8]+terminalAttributeNode.getPathInAdaptation().format()+messages[13]);
            }
      if (!terminalAttributeNode.isAdaptationWrite()) {
          throw new IllegalArgumentException(
                messages[7]+terminalAttributeNode.toStringId()+messages[3]);
            }
      // The node lies inside a terminal value, so its value is stored inside the enclosing
      // occurrence. Indexed paths, nodes under a list and the inherit marker are all refused for
      // it.
      if (terminalAttributeNode.isTerminalValueDescendant()){
                if (pathToTerminalAttributeNode.isIndexed()) {
                  
                        throw new IllegalArgumentException(
                        messages[12]+pathToTerminalAttributeNode.format()+"");
                }
                if (terminalAttributeNode.isUnderListInAdaptation()) {
                    throw new IllegalArgumentException(
                    messages[10]
                    +terminalAttributeNode.toStringId()+"");
                }
                if (externallyFormattedValue == AdaptationValue.INHERIT_VALUE) {
                    throw new IllegalArgumentException(
                    messages[2]+terminalAttributeNode.toStringId()+"");
                }
                // Writes the value into the enclosing terminal occurrence, then stores that occurrence.
                TNode valueNode = terminalAttributeNode.getTerminalValueNode();
                // Reuses the occurrence that getValueForTerminalNode returns for the value node,
                // or starts a fresh one when that is null. The recursive setValue then runs its
                // checks again for the value node's own path before storing the occurrence.
                Object terminalOcc = this.getValueForTerminalNode(valueNode);
                if (terminalOcc == null) {
                    terminalOcc = valueNode.createNewOccurrence();
                }
                terminalAttributeNode.executeWriteFromTerminalNode(externallyFormattedValue, terminalOcc);
                this.setValue(terminalOcc,valueNode.getPathInAdaptation());
                
            } else {
                // The node is neither a terminal value nor inside one, so nothing can be stored
                // for it.
                if (!terminalAttributeNode.isTerminalValue()) {
                    throw new IllegalArgumentException(
                    messages[14]+terminalAttributeNode.toStringId()+"");
                }

                // The inherit marker and null are stored as state markers and skip the string
                // checks below.
                if (storeInheritOrNull(externallyFormattedValue, terminalAttributeNode)) {
                    return; 
                }
                // String nodes get XML character checks. For a list node given a List, each
                // element must be non-null and accepted by XMLUtils. A single String value is
                // checked the same way. Other value shapes, such as a List given to a non-list
                // node, are not checked.
                if (terminalAttributeNode.getType().isSimpleType_String() && externallyFormattedValue != null) {
                    if (terminalAttributeNode.isList() && List.class.isInstance(externallyFormattedValue)) {
                        Iterator it = ((List) externallyFormattedValue).iterator();
                        while (it.hasNext()) {
                            Object obj = it.next();
                            if (obj == null) {
                                throw new IllegalArgumentException(messages[4]+terminalAttributeNode.toStringId());
                            }
                            if (XMLUtils.isInvalidXMLString((String) obj)) {
                                throw new IllegalArgumentException(
                                    messages[5]+terminalAttributeNode.toStringId()+messages[9]+
                                    XMLUtils.getDebugStringForInvalidXMLChars(((String) obj).toCharArray()));
                            }
                            if (mutationCount!=0) {
                                break;
                            }
                        }
                    } else if (String.class.isInstance(externallyFormattedValue)
                        && XMLUtils.isInvalidXMLString((String) externallyFormattedValue)) {
                        throw new IllegalArgumentException(
                            messages[0]+terminalAttributeNode.toStringId()
                            +messages[11]+XMLUtils.getDebugStringForInvalidXMLChars(((String) externallyFormattedValue).toCharArray()));
                    }
                }
                
        
                // Stored as given, without conversion; getValueToSetForTerminalNode converts on
                // read.
                values.setRawValue(externallyFormattedValue,terminalAttributeNode.getPathInAdaptation());
                if (MdpEntityOnOccurrence.counter !=0) {
                    mutationCount++;
                }
            }
    }
    
    /**
     * Copies a change unit's source value to the target path. Inherit and null become markers; any
     * other value is converted to external form by the target node's adapter. The source-aware
     * conversion is used whenever the source node differs from the target node.
     */
    @Override
public final void applyChange(CfnChangeUnit cfnChangeUnit) throws UnavailableContentError, PathAccessException, IllegalArgumentException {
        
        TNode terminalAttributeNode = getTNode(cfnChangeUnit.getTargetPath());
        Object externallyFormattedValue=cfnChangeUnit.getSourceValue(true);
        
        if (storeInheritOrNull(externallyFormattedValue, terminalAttributeNode)) {
            return;
        }
        if (terminalAttributeNode == cfnChangeUnit.getSourceNode()) {
            Object result=terminalAttributeNode
            .getIccAdapter()
            .convertToExternalValue(externallyFormattedValue);
            
        
            // When source and target are the same node, a nonzero mutationCount makes the
            // source-aware conversion replace the first result.
            if (mutationCount!=0) {
                
                result= terminalAttributeNode
                .getIccAdapter()
                .convertToExternalValueFromSource(externallyFormattedValue,cfnChangeUnit.getSourceNode());
            }
            this.values.setRawValue(result, terminalAttributeNode.getPathInAdaptation());
            
    } else {
            this.values.setRawValue(
            terminalAttributeNode.getIccAdapter()
                .convertToExternalValueFromSource(externallyFormattedValue,cfnChangeUnit.getSourceNode()),
            terminalAttributeNode.getPathInAdaptation());
        }
    }

    /**
     * Returns true once it has stored a marker, which tells callers to stop. INHERIT_VALUE is
     * tested before null, and both tests use identity.
     */
    private boolean storeInheritOrNull(Object externalValue, TNode node) {
        if (externalValue == AdaptationValue.INHERIT_VALUE) {
            this.values.setRawValue(VlnValueState.INHERIT,node.getPathInAdaptation());
            return true;
        }
            if (externalValue == null) {
                this.values.setRawValue(VlnValueState.NULL,node.getPathInAdaptation());
                return true;
            }
            return false;
        }

    
    /**
     * The node at the path parses the text first, then setValue runs, so all of its checks apply
     * to the parsed value.
     */
    public final void setValueFromXsString(String xsStringValue, Path pathToField)
        throws PathAccessException {
        
        this.setValue(this.getNode(pathToField).parseXsString(xsStringValue),pathToField);
    }
    /**
     * This accessor and those below forward to getInstance, so they describe the underlying
     * adaptation rather than the pending edits in the map.
     */
    @Override
    public final CfContentType getContentType() {
        return getInstance().getContentType();
      }
      @Override
      public final CfHome getCfHome() {
        return getInstance().getCfHome();
      }
    public final Adaptation getAdaptationInstance() {
        return getInstance();
    }
    public final CfHead getHead() {
            return getInstance().getHead();
        }
        @Override
        public final Schema getSchema() {
            return getInstance().getSchema();
        }
    final public SessionImpl getSession() {
        return this.session;
    }
    private final SessionImpl session;
    @Override
    public final String toString() {
    
        // Prints toStringId, then ends with the hash code form that OToString produces.
        final OToString result = new OToString(this);
        result.appendItem(this.toStringId());
        return result.finishWithHashCode();
    }
    
    /**
     * Decoded once when the class loads; setValue uses every index from 0 to 14, so all fifteen
     * entries are needed.
     */
    private final static String messages[] = {
        unscrambleString(toScrambledChars("")), 
        unscrambleString(toScrambledChars("")), 
        unscrambleString(toScrambledChars("")), 
        unscrambleString(toScrambledChars("")), 
        unscrambleString(toScrambledChars("")), 
        unscrambleString(toScrambledChars("")), 
        unscrambleString(toScrambledChars("")), 
        unscrambleString(toScrambledChars("")), 
        unscrambleString(toScrambledChars("")), 
        unscrambleString(toScrambledChars("")), 
        unscrambleString(toScrambledChars("")), 
        unscrambleString(toScrambledChars("")), 
        unscrambleString(toScrambledChars("")), 
        unscrambleString(toScrambledChars("")), 
        unscrambleString(toScrambledChars("")), 
    };

/**
 * Longer inputs pass through unchanged. An input shorter than two chars has its first char XORed
 * with the same constant as key slot 4 below.
 */
private static char[] toScrambledChars(String s) {
     char result  [] = s.toCharArray(); 
     if (result.length < 2) {result[0] = (char) (result[0] ^ 71);} 
   return result;
}
// Decodes a message by XOR-ing each char with a key chosen by its position.
private static String unscrambleString(char result[]) {  for (int i=0, l=result.length; i< l; i++) { 
       char val = 0;
       // The keys repeat every five chars: index 7 picks slot 7%5=2, the same key as index 2.
       switch (i%5) {
        case 0: val = 76; break;
        case 1: val = 98; break;
        case 2: val = 53; break;
        case 3: val = 69; break;
        case 4: val = 71; break;
       }; 
   result[i] = (char) (result[i] ^ val);
} return new String(result).intern();}
}
