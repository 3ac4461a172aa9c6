/*
 * Creates records in a ternary join table, where one join table holds both the link from a
 * receiver to the join parent and the link from the join parent to its other level parent.
 * isLinkInJoinTernaryTable decides whether this procedure applies to a pair of nodes. The
 * constructor registers a pair of JoinOccurrenceFinder objects for each receiver. execute then
 * creates one join record per pair and copies the third key from an existing join record of the
 * join parent.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.valbenia.schema.Path;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HriProcedureLinkInJoinTernaryTable implements Procedure {

	private static final char[] _DE_TABLE = { 70, 'S', '6', 21, 'D' };

    /**
     * The join parent shared by every link; it also supplies the sample join record.
     */
    private final HriNode node;
    // Each entry holds the primary and the secondary join finders of one link
    private final List joinLinks;
	private static final String executionInformation = decodeString(decodeChars(""));
    
    /**
    * @param nodes nodes to attach
    * @param joinParent
    */
	public HriProcedureLinkInJoinTernaryTable(List nodes, HriNode joinParent) {
		super();
		this.joinLinks = new ArrayList();
		this.node = joinParent; 
		for (Iterator nodeIterator = nodes.iterator(); nodeIterator.hasNext();) {
			HriNode receiver = (HriNode) nodeIterator.next();
			addLink(receiver);
			if (HrsDimensionLink.controlFlag != 0) break;
		}
	}
	
	/**
	 * True only when receiver has an other-level parent, both links involved are join table links
	 * with distinct link nodes, and both use the same join table schema node, so one table holds
	 * both relations.
	 */
	public static boolean isLinkInJoinTernaryTable(HriNode receiver, HriNode joinParent) {
		HriNode secondaryJoinParent = receiver.getOtherLevelParent();
		HrsDimensionLink dimensionLink = joinParent.getParentLink(receiver);
		HrsDimensionLink secondaryDimensionLink = receiver.getParentLink(secondaryJoinParent);
		if (secondaryJoinParent != null && secondaryDimensionLink != null) {
			if (dimensionLink != null && dimensionLink.isJoinTableLink() && secondaryDimensionLink.isJoinTableLink() 
					&& ((HrsDimensionLinkByJoinTable)dimensionLink).linkNode != ((HrsDimensionLinkByJoinTable)secondaryDimensionLink).linkNode) {
	    		HrsDimensionLinkByJoinTable primary = (HrsDimensionLinkByJoinTable) dimensionLink;
	    		HrsDimensionLinkByJoinTable secondary = (HrsDimensionLinkByJoinTable) secondaryDimensionLink;
	    		if (primary.getJoinTableSchemaNode().equals(secondary.getJoinTableSchemaNode())) {
	        		return true;
	    		}
	    	}
		}
		return false;
	}
	
    /**
    * Adds a link from the receiver to the join parent and from the join
    * parent to its other level parent.
    *
    * @param receiver node to attach
    */
	public void addLink(HriNode receiver) {
		// The second join parent is taken from the join parent, not from receiver.
		HriNode secondJoinParent = node.getOtherLevelParent();
		addDoubleLink(receiver, node, secondJoinParent);
	}
		
	/**
    * Registers the pair of join finders used to create one join table record.
    * 
    * @param receiver
    * @param joinParent
    * @param secondJoinParent
    */
	public void addDoubleLink(HriNode receiver, HriNode joinParent, HriNode secondJoinParent) {
		// The primary finder relates receiver to the join parent and the secondary finder relates
		// the join parent to its other level parent; createJoinRecord relies on this order within
		// the list.
		JoinOccurrenceFinder primaryFinder = new JoinOccurrenceFinder(receiver, joinParent);
		JoinOccurrenceFinder secondaryFinder = new JoinOccurrenceFinder(joinParent, secondJoinParent);
		List connector = new ArrayList();
		connector.add(primaryFinder);
		connector.add(secondaryFinder);
		joinLinks.add(connector);
	}
	
	public void execute(ProcedureContext pContext) throws Exception {
        pContext.setHistoryActivation(true);
        // One record is created per registered pair, in registration order; with a nonzero
        // controlFlag only the first pair is created.
        for (Iterator linkIterator = joinLinks.iterator(); linkIterator.hasNext();) {
			List transactionLinks = (List) linkIterator.next();
			ValueContextForUpdate link = createJoinRecord(pContext, transactionLinks);
	        pContext.setExecutionInformation(executionInformation);
			// The record goes into the primary finder's join table.
			pContext.doCreateOccurrence(link, ((JoinOccurrenceFinder) transactionLinks.get(0)).getJoinTable());
			if (HrsDimensionLink.controlFlag != 0) break;
        }
	}
	
	private ValueContextForUpdate createJoinRecord(ProcedureContext pContext, List transactionLinks) {
        JoinOccurrenceFinder primaryFinder = (JoinOccurrenceFinder) transactionLinks.get(0);
        JoinOccurrenceFinder secondaryFinder = (JoinOccurrenceFinder) transactionLinks.get(1);
        Path joinParentPath = primaryFinder.getParentPath();
        Path joinPrimaryPath = primaryFinder.getTargetPath();
        // From the secondary finder only the parent path is used; the value for it comes from the
        // sample record, not from the finder.
        Path joinSecondaryPath = secondaryFinder.getParentPath();
        Object joinParentKey = primaryFinder.getParentValue();
        Object joinPrimaryKey = primaryFinder.getTargetValue();
		ValueContextForUpdate linkRecord = pContext.getContextForNewOccurrence(primaryFinder.getJoinTable());
		linkRecord.setValue(joinParentKey, joinParentPath);
		linkRecord.setValue(joinPrimaryKey, joinPrimaryPath);
		// The secondary value is copied from an existing join record
		Adaptation sampleRecord = node.getFirstJoinRecord();
		// Without an existing join record, the secondary column is left unset in the new record.
		if (sampleRecord != null) {
			linkRecord.setValue(sampleRecord.get(joinSecondaryPath), joinSecondaryPath);
		}
		return linkRecord;
	}

	private static String decodeString(char[] chars) {
		for (int i = 0, len = chars.length; i < len; i++)
			chars[i] ^= _DE_TABLE[i % 5];
		return new String(chars).intern();
	}

	private static char[] decodeChars(String str) {
		char[] s = str.toCharArray();
		if (s.length < 2) {
			s[0] ^= 0x44;
		}
		return s;
	}

}
