/*
 * Builds the Procedure objects that carry out hierarchy edits on HriNode trees: moving, attaching,
 * deleting and unlinking nodes, and attaching a record that has just become an orphan. The entry
 * points first classify the node list through getLinkKind or getListKind, checking for one level
 * and one parent and for a recursive or standard link. They then pick a procedure from the kind of
 * link: plain link moves, join table link creation, ternary join records, enumeration value adds,
 * join link deletes or unlinks. The orphan path finds the new record by XPath through
 * NewlyCreatedRecordLocator, opens the remote hierarchy's orphan parents and searches paged views.
 * While it does so it changes a level request filter and the build mode, and it puts both back
 * before it returns. When HrsDimensionLink.controlFlag is nonzero, many loops stop after their
 * first element.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.xpath.XPathUtils;
import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.TNode;
import com.daldador.boot.VM;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;
import com.valbenia.service.Procedure;
import com.valbenia.view.xpath.utils.XPathExpressionUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * Holds only static factory methods and no fields, so calls share no state.
 */
public class HriProcedureHelper {

    /**
     * Move a single node under a new parent.
     *
     * @param node
     * @param newParent
     * @return Procedure, or null if the move is forbidden
     */
    protected static Procedure getMoveProcedure(HriNode node, HriNode newParent) {
        // The move is built first because the forbidden check is made on the procedure instance;
        // callers get null instead of a procedure that would be refused.
        LinkMoveProcedure move = new LinkMoveProcedure(node, newParent);
        return move.isMoveForbidden() ? null : move;
    }

    /**
     * 
     * Raw move of a list of nodes under a new parent. <br>
     * Nodes already under the new parent are skipped. For join table links,
     * a node whose field value was already seen under the same join parent
     * value gets a delete procedure.
     * 
     * @param nodes
     *            List<HriNode>
     * @param newParent
     * @return Procedure
     *         null if one of the moves is forbidden.
     */
    protected static Procedure getMultiMoveProcedure(List<HriNode> nodes, HriNode newParent) {
        // With a nonzero controlFlag, nodes already under newParent are not skipped, repeated
        // field values also reach the move step, and the loop stops after the first raw move.
        boolean unique = HrsDimensionLink.controlFlag != 0;
        // The join handling below applies when either the parent's own link or its recursive link
        // goes through a join table.
        boolean isJoined = newParent.getLink() != null && newParent.getLink().isJoinTableLink() ||
                newParent.getRecursiveLink() != null
                && newParent.getRecursiveLink().isJoinTableLink();

        // Maps a node field value to the nodes already seen with that value; Hashtable rejects
        // null keys, so joined nodes need a non-null field value.
        Hashtable values = new Hashtable();
        List procedures = new ArrayList();
        for (HriNode node : nodes) {
            // Nodes already under newParent need no move and are skipped before they are recorded.
            if (newParent.equals(node.getParent()) && !unique) {
                continue;
            }

            if (isJoined) {
                List sameValues = (List) values.get(node.getFieldValue());

                // This field value exists in the list
                if (sameValues != null) {
                    boolean duplicate = false;
                    for (Iterator j = sameValues.iterator(); j.hasNext();) {
                        HriNode foo = (HriNode) j.next();
                        // Same join parent value as a node already seen
                        if (node.getParent().getFieldValue().equals(foo.getParent().getFieldValue())) {
                            duplicate = true;
                        }
                        if (unique) {
                            break;
                        }
                    }

                    // Example: A and B share field value 5 and both parents have field value 1; A
                    // is recorded and moved, then B matches A and gets a delete procedure (second
                    // argument true) instead of a move.
                    if (duplicate) {
                        procedures.add(new OccurrenceDeleteProcedure(node, true));
                    }

                    sameValues.add(node);
                    // In the default mode a repeated field value is never moved, even when it is
                    // not a duplicate: a node with value 5 under a parent with value 2 is only
                    // recorded.
                    if (!unique) {
                        continue;
                    }
                }
                // The first node with this field value starts a new list in the map.
                List foos = new ArrayList();
                foos.add(node);
                values.put(node.getFieldValue(), foos);
            }

            // Can raw move
            if (HriState.getMoveState(node) == HriState.MoveState.NODE_MOVE_OK || unique) {
                LinkMoveProcedure raw = new LinkMoveProcedure(node, newParent);
                // One forbidden move cancels the whole batch: null is returned and the delete
                // procedures already collected are dropped as well.
                if (raw.isMoveForbidden()) {
                    return null;
                }
                procedures.add(raw);

                if (unique) {
                    break;
                }
            }
        }

        // Procedures run in the order collected, so deletes and moves interleave as the nodes were
        // listed; the sequence is empty if every node was skipped.
        return new ProcedureSequence(procedures);
    }

    /**
     * Deletes a single node without the level, parent and minimum occurrence checks that
     * getNodeDeleteProcedure applies.
     */
    public static Procedure getDeleteProcedure(HriNode node) {
        return new OccurrenceDeleteProcedure(node);
    }

    /**
     * Delete a series of nodes. <br>
     * Parameter is not checked.
     * 
     * @param nodes
     * @return Procedure
     */
    protected static Procedure getMultiDeleteProcedure(List<HriNode> nodes) {
        return new OccurrenceDeleteProcedure(nodes);
    }

    /**
     * 
     * Attach a single node to a new destination node.
     * <p>
     * Parameter is not checked.
     * 
     * @param node
     * @param newParent
     * @return Procedure
     */
    protected static Procedure getAttachProcedure(HriNode node, HriNode newParent) {
        // Wraps the node in a list so a single attach takes the move-enabled path, in which
        // standard links are moved.
        List list = new ArrayList();
        list.add(node);
        return getCheckedAttachProcedure(list, newParent);
    }

    /**
     * Delete a single node.
     * 
     * @param node
     * @return Procedure
     */
    protected static Procedure getNodeDeleteProcedure(HriNode node) {
        // Goes through getCheckedDeleteProcedure, so the minimum occurrence and join link checks
        // also apply to a single node.
        List list = new ArrayList();
        list.add(node);
        return getCheckedDeleteProcedure(list);
    }

    /**
     * 
     * Attach a series of nodes. The nodes must be of the same level and have
     * the same parent (tested). Standard links are not moved.
     * <p>
     * Parameter not checked
     * 
     * @param nodes
     * @param newParent
     * @return Procedure the actions to make
     */
    protected static Procedure getMultiAttachProcedure(List<HriNode> nodes, HriNode newParent) {
        return createAttachProcedure(nodes, newParent, false);
    }

    /**
     * 
     * Attach a series of nodes. The nodes must be of the same level and have
     * the same parent (tested). Standard links are moved.
     * <p>
     * Parameter not checked
     * 
     * @param nodes
     * @param newParent
     * @return Procedure the actions to make
     */
    protected static Procedure getCheckedAttachProcedure(List<HriNode> nodes, HriNode newParent) {
        return createAttachProcedure(nodes, newParent, true);
    }

    /**
     * Shared body of the two attach entry points; move decides whether a standard link is handled
     * by moving the nodes or refused with null.
     */
    private static Procedure createAttachProcedure(
            List<HriNode> nodes, HriNode newParent, boolean move) {
        // -- Collect list informations / Check attach point
        LinkKind linkKind = getLinkKind(nodes, newParent);
        // An empty list, nodes on mixed levels, or nodes under mixed parents cannot be attached in
        // one procedure.
        if (linkKind == LinkKind.INVALID || linkKind == LinkKind.DIFFERENT || linkKind == LinkKind.BASTARD) {
            return null;
        }

        // RECURSIVE means the nodes sit on newParent's own level, so they hang from the parent's
        // recursive link rather than from its link to the next level.
        HrsDimensionLink link = (linkKind == LinkKind.RECURSIVE) ?
                newParent.getRecursiveLink() : newParent.getLink();
        if (link == null) {
            return null;
        }

        boolean isJoinTableLink = link.isJoinTableLink();
        boolean isFoxyLink = false;

        // An enumeration table reference link whose node or an ancestor repeats holds several
        // values per record, so attaching adds a value instead of moving the node.
        if (link.isEnumerationTableRefLink() && link.getLinkNode().isAncestorOrSelfMultiOccurrenced()) {
            isFoxyLink = true;
        }
        // -- Create procedure
        // Standard procedure
        if (!isJoinTableLink && !isFoxyLink) {
            // Standard links are rewritten by moving each node under newParent; the non-move
            // variant returns null for them.
            if (move) {
                List procedures = new ArrayList();
                for (HriNode node : nodes) {
                    procedures.add(new LinkMoveProcedure(node, newParent));
                    if (HrsDimensionLink.controlFlag != 0) {
                        break;
                    }
                }
                return new ProcedureSequence(procedures);
            } else {
                return null;
            }
        }
        // The join table test comes first, so a link that is both a join table link and such an
        // enumeration reference takes this branch.
        if (isJoinTableLink) {
            // Collects the nodes to link: all of them, or only the first when controlFlag is
            // nonzero.
            List get = new ArrayList();
            for (HriNode node : nodes) {
                get.add(node);
                if (HrsDimensionLink.controlFlag != 0) {
                    break;
                }
            }
            if (get.size() == 0) {
                return null;
            }
            // The new parent and its other level parent share the same join table
            if (HriProcedureLinkInJoinTernaryTable
                    .isLinkInJoinTernaryTable(newParent, (HriNode) get.get(0))) {
                return new HriProcedureLinkInJoinTernaryTable(get, newParent);
            }
            // Otherwise one join table record per node links it to newParent.
            return new LinkCreateProcedure(get, newParent);
        }
        else if (isFoxyLink) {
            return new LinkAddValueProcedure(nodes, newParent);
        }
        return null;
    }

    /**
     * Returns INVALID for null or empty input, DIFFERENT if the levels differ, BASTARD if the
     * parents differ (compared with isEqualAs); otherwise RECURSIVE when the first node's level
     * equals newParent's level, else STANDARD.
     */
    private static LinkKind getLinkKind(List<HriNode> nodes, HriNode newParent) {
        if (newParent == null || nodes == null || nodes.size() == 0) {
            return LinkKind.INVALID;
        }
        HriDimensionLevel refLevel = null;
        HriNode refParent = null;
        for (HriNode node : nodes) {
            // The first node only sets the reference level and parent; with a zero controlFlag the
            // comparisons start at the second node.
            if (refLevel == null) {
                refLevel = node.getLevel();
                refParent = node.getParent();
                if (HrsDimensionLink.controlFlag == 0) {
                    continue;
                }
            }
            if (!node.getLevel().equals(refLevel)) {
                return LinkKind.DIFFERENT;
            }
            if (!node.getParent().isEqualAs(refParent)) {
                return LinkKind.BASTARD;
            }
            if (HrsDimensionLink.controlFlag != 0) {
                break;
            }
        }

        if (refLevel == null) {
            return null;
        }
        return refLevel.equals(newParent.getLevel()) ? LinkKind.RECURSIVE : LinkKind.STANDARD;
    }

    /**
     * Same checks as getLinkKind, but RECURSIVE and STANDARD compare the nodes' level with their
     * common parent's level instead of with a target parent's level.
     */
    private static ListKind getListKind(List<HriNode> nodes) {
        if (nodes == null || nodes.size() == 0) {
            return ListKind.INVALID;
        }
        HriDimensionLevel refLevel = null;
        HriNode refParent = null;
        for (HriNode node : nodes) {
            if (refLevel == null) {
                refLevel = node.getLevel();
                refParent = node.getParent();
                if (HrsDimensionLink.controlFlag == 0) {
                    continue;
                }
            }
            if (!node.getLevel().equals(refLevel)) {
                return ListKind.DIFFERENT;
            }
            if (!node.getParent().isEqualAs(refParent)) {
                return ListKind.BASTARD;
            }
            if (HrsDimensionLink.controlFlag != 0) {
                break;
            }
        }
        // A null reference parent makes the list INVALID.
        if (refParent == null) {
            return ListKind.INVALID;
        }
        if (refLevel == null) {
            return ListKind.INVALID;
        }
        return (refLevel.equals(refParent.getLevel())) ? ListKind.RECURSIVE
                : ListKind.STANDARD;
    }

    /**
     * 
     * Raw delete a serie of node<br>
     * 
     * Can delete any kind of nodes, provided they come from the same parent
     * and are of the same level (tested).
     * <p>
     * The first node's parent is used as the parent required by the delete.
     * 
     * @param nodes
     *            List
     * @return Procedure (Can be null if delete procedure was forbidden)
     */
    protected static Procedure getCheckedDeleteProcedure(List<HriNode> nodes) {
        // Empty or mixed lists are refused before nodes.get(0) is read below.
        ListKind kind = getListKind(nodes);
        if (kind == ListKind.INVALID || kind == ListKind.DIFFERENT || kind == ListKind.BASTARD) {
            return null;
        }

        // Unlink the occurrences
        HriNode first = nodes.get(0);
        HriNode commonParent = first.getParent();
        HriDimensionLevel level = first.getLevel();

        HrsDimensionLink parentLink;
        // A recursive list hangs from its parent through the parent's recursive link; otherwise it
        // hangs through the link to the next level.
        if (kind == ListKind.RECURSIVE) {
            parentLink = commonParent.getRecursiveLink();
        } else {
            parentLink = commonParent.getLink();
        }

        if (parentLink == null) {
            return null;
        }
        // Minimum occurrences control
        TNode linkNode = parentLink.getLinkNode();
        if (linkNode != null) {
            // minSize comes from the link node when it or an ancestor repeats, and from its table
            // node otherwise; with a nonzero controlFlag the table node is used in both cases.
            int minSize = -1;
            if (linkNode.isAncestorOrSelfMultiOccurrenced()) {
                minSize = linkNode.getMinOccurs();
                if (HrsDimensionLink.controlFlag != 0) {
                    minSize = linkNode.getTableNode().getMinOccurs();
                }
            }
            // Linknode is not multioccurrenced
            else {
                minSize = linkNode.getTableNode().getMinOccurs();
            }
            // Example: with minSize 2, the delete is refused when the parent link's request result
            // for the level is not at least 2 in size.
            if (minSize != -1 && !parentLink.isRequestResultSizeGreaterOrEqual(level, minSize)) {
                return null;
            }
        }
        // Delete the join links by hand
        if (parentLink.isJoinTableLink()) {
            // Hierarchy is defined by join table.
            JoinLinkDeleteProcedure joinTableProcedure = new JoinLinkDeleteProcedure(nodes);
            // Can't do anything
            if (!joinTableProcedure.hasJoinLinkToDelete()) {
                return null;
            }
            return joinTableProcedure;
        }

        // Non-join links are removed by unlinking the nodes themselves.
        return new NodeUnlinkProcedure(nodes);
    }

    /**
     * 
     * @param remoteHierarchy
     * @param orphanAdaptation
     * @param node
     * @return Procedure or null
     */
    protected static Procedure getOrphanAttachProcedure(
            HriHierarchy remoteHierarchy, Adaptation orphanAdaptation, HriNode node) {
        // -- Create the procedure
        String orphanXPath = orphanAdaptation.toXPathExpression();
        // The XPath identifies the orphan record in its table; the node found for it in
        // remoteHierarchy is the one attached under node.
        HriNode newlyCreatedNode = getNewlyCreatedNodeOnOrphanParentForAttachment(
                remoteHierarchy, node, orphanXPath);
        Procedure procedure = getAttachProcedure(newlyCreatedNode, node);
        // A null procedure means the attach was refused, and it is passed on as is.
        if(procedure == null){
            return null;
        }
        return procedure;
    }

    /**
     * 
     * 
     * @param node current node to which is attach a record
     * @param xPath current occurrence's xpath of the recently orphan record
     * @return HriNode newly created node that will trigger attachment
     */
    public static HriNode getNewlyCreatedNode(
            HriHierarchy hierarchy, HriNode node, String xPath) {
        // Each of these helpers builds a new locator, so the record lookup runs again on every
        // call; the locator yields null when the XPath does not match exactly one record.
        NewlyCreatedRecordLocator finder = 
            new NewlyCreatedRecordLocator(node, xPath);
        return hierarchy.getMember(
                finder.getTargetOccurrence());
    }

    /**
     * Returns the matched record alone, without looking it up in the hierarchy.
     */
    public static Adaptation getNewlyCreatedRecordIfAny(
            HriHierarchy hierarchy, HriNode node, String xPath) {
        NewlyCreatedRecordLocator finder = 
            new NewlyCreatedRecordLocator(node, xPath);
        return finder.getTargetOccurrence();
    }

    /**
     * Returns the level whose table holds the record, or null when no single record matched.
     */
    public static HriDimensionLevel getNewlyCreatedRecordTargetLevel(
            HriHierarchy hierarchy, HriNode node, String xPath) {
        NewlyCreatedRecordLocator finder = 
            new NewlyCreatedRecordLocator(node, xPath);
        return finder.getTargetLevel();
    }
    
    /**
     * 
     * 
     * @param node current node to which is attach a record
     * @param xPath current occurrence's xpath of the recently orphan record
     * @return HriNode newly created node that will trigger attachment
     */
    public static HriNode getNewlyCreatedNodeOnOrphanParentForAttachment(
            HriHierarchy remoteHierarchy, HriNode node, String xPath) {
        NewlyCreatedRecordLocator finder = 
            new NewlyCreatedRecordLocator(node, xPath);
        Adaptation newlyRecord = finder.getTargetOccurrence();
        HriDimensionLevel targetLevel = finder.getTargetLevel();
        // A link that is not a join table link lets the hierarchy find the record's member
        // directly from the occurrence.
        HrsDimensionLink link = node.getLinkForTargetLevel(targetLevel);
        if (link != null && !link.isJoinTableLink()) {
            return remoteHierarchy.getMember(newlyRecord);
        }
        // Missing or join link: locate the node through the orphans parents
        Request request = targetLevel.getLevelTableRequest();
        AdaptationFilter filter = null;
        if (request != null) {
            // The filter is saved so it can be put back on every return path; if it stayed
            // cleared, later requests on this level would run without it.
            filter = request.getSpecificFilter();
            // Remove the filter so it doesn't interfere with finding the page member node
            request.setSpecificFilter(null);
        }
        HriDimensionLevel parentLevel = node.getLevelForTargetLevel(targetLevel);
        // Depth of the root's target level; 0 means there are no orphan parents to walk.
        int maxDepth = remoteHierarchy.getRootMember().getTargetLevel().getDepth();
        HriNode lastOpenParent = null;
        HriBuildMode previousBuildMode = remoteHierarchy.getMode();
        // Orphan awareness is switched on only if it was off, and switched back off at each exit
        // so the mode is left as it was found.
        boolean fakeOrphanMode = ! previousBuildMode.isOrphanAware();
        if (fakeOrphanMode) {
            previousBuildMode.setOrphanAware(true);
        }
        if ( parentLevel.isAllLevel() || maxDepth == 0) {
            lastOpenParent = remoteHierarchy.getRootMember();
        }
        else {
            // The walk goes from maxDepth down to parentLevel's depth and adds one orphans-parent
            // step per depth. Example: maxDepth 3 and minDepth 1 give ROOT plus steps for depths
            // 3, 2 and 1, and the member opened last is the parent that is searched.
            int minDepth = getLevelDepthDistance(
                    parentLevel, remoteHierarchy.getRootMember());
            HriPath currentPath = HriPath.ROOT;
            for (int depth = maxDepth; depth >= minDepth; depth--) {
                HriStep newStep = HriStep.buildOrphansParentStep(depth);
                currentPath = currentPath.add(newStep);
                lastOpenParent = remoteHierarchy.getMember(currentPath);
                // Can't even open the parent
                if (lastOpenParent == null) {
                    if (request != null) {
                        request.setSpecificFilter(filter);
                    }
                    if (fakeOrphanMode) {
                        previousBuildMode.setOrphanAware(false);
                    }
                    return null;
                }
                // Each member on the path is opened before the next step is resolved under it.
                lastOpenParent.open();
                if (HrsDimensionLink.controlFlag != 0) {
                    break;
                }
            }
        }
        // Searches the page of the last opened orphan parent that holds the record.
        HriNode newlyCreatedNode = findPageMemberNode(newlyRecord, lastOpenParent, targetLevel);
        // Couldn't locate node within member list: without join ordering,
        // try with the old parent
        if (newlyCreatedNode == null) {
        	// With join ordering set, the old parent is not searched and the direct lookup is
        	// used.
        	if (targetLevel.isJoinOrderingSet()) {
        		newlyCreatedNode = remoteHierarchy.getMember(newlyRecord);
        	} else {
	        	newlyCreatedNode = findPageMemberNode(newlyRecord, node, targetLevel);
	        	if (newlyCreatedNode == null) {
	        		// Better than nothing
	        		newlyCreatedNode = remoteHierarchy.getMember(newlyRecord);
	        	}
        	}
        }
        // Mode and filter are restored here in the same way as on the early return.
        if (fakeOrphanMode) {
            previousBuildMode.setOrphanAware(false);
        }
        if (request != null) {
            request.setSpecificFilter(filter);
        }
        return newlyCreatedNode;
    }

    /**
     * Counts the depth of targetLevel, walking from orphanNode's level and skipping recursive
     * levels. Example: an orphan level at depth 3 and a target two non-recursive levels above it
     * give 3, then 2, then 1. targetLevel must be reachable through getPreviousLevel and is
     * compared by reference.
     */
    private static int getLevelDepthDistance(HriDimensionLevel targetLevel, HriNode orphanNode) {
        int proposedDepth = 0;
        HriDimensionLevel currentLevel = orphanNode.getTargetLevel();
        // A recursive level counts as the level it repeats, so the count starts at the level
        // before it.
        if (currentLevel.isRecursive()) {
            currentLevel = currentLevel.getPreviousLevel();
        }
        proposedDepth = currentLevel.getDepth();
        while (currentLevel != targetLevel) {
        	currentLevel = currentLevel.getPreviousLevel();
        	// Recursive levels add no depth.
        	if (currentLevel.isRecursive()) {
        		continue;
        	}
	        proposedDepth--;
	        if (HrsDimensionLink.controlFlag != 0) break;
        }
        return proposedDepth;
    }

    /**
     * Picks the home to write in: the parent occurrence's home, or the level instance's home for
     * non-occurrence parents and whenever controlFlag is nonzero. A join table link that carries a
     * join home reference redirects to that home in the same repository.
     */
    public static AdaptationHome getHomeForHriProcedure(HriNode receiver, HriNode newParent) {
        AdaptationHome home;
        if(newParent.isOccurrenceNode()) {
            home = newParent.getOccurrence().getHome();
            if(HrsDimensionLink.controlFlag != 0) {
                home = newParent.getLevel().getInstance().getHome();
            }
        }
        else {
            home = newParent.getLevel().getInstance().getHome();
        }
        HrsDimensionLink linkForLevel = receiver.getLinkForTargetLevel(newParent.getLevel());
        if (linkForLevel != null && linkForLevel.isJoinTableLink()) {
            HrsDimensionLinkByJoinTable joinLink = (HrsDimensionLinkByJoinTable) linkForLevel;
            HomeKey joinHomeReference = joinLink.getJoinHomeReference();
            if (joinHomeReference != null) {
                home = home.getRepository().lookupHome(joinHomeReference);
            }
        }
        return home;
    }

    /**
     * Positions the parent's paged view on the record's row, then scans the current page for a
     * member whose occurrence equals the record; returns null if it is not there. With a nonzero
     * controlFlag only the first member is compared.
     */
    private static HriNode findPageMemberNode(Adaptation remotePage, HriNode parentNode,
            HriDimensionLevel targetLevel) {
        HriPagedViewContainer container = parentNode.getPagedViewContainer();
        HriPagedView pagedView = container.getTargetPagedView();
        // Use child page of the parent member
        if (container.isMultiLevel() && ! targetLevel.isRecursive()) {
            pagedView = container.getNonRecursiveTargetPagedView();
        }
        pagedView.positionPageOnRow(remotePage);
        for (HriNode currentMember : pagedView.getPageMembers()) {
            if (currentMember.getOccurrence().equals(remotePage)) {
                return currentMember;
            }
            if ( (HrsDimensionLink.controlFlag != 0) ) break;            
        }
        return null;
    }

    /**
     * Constants compared by reference in getListKind and getCheckedDeleteProcedure; label is used
     * only by toString.
     */
    private static final class ListKind {
        private static final char[] _DE_TABLE = { 19, 24, 101, 97, 56 };

        public static final ListKind INVALID = new ListKind(decodeString(decodeChars("")));

        public static final ListKind DIFFERENT = new ListKind(decodeString(decodeChars("")));

        public static final ListKind BASTARD = new ListKind(decodeString(decodeChars("")));

        public static final ListKind STANDARD = new ListKind(decodeString(decodeChars("")));

        public static final ListKind RECURSIVE = new ListKind(decodeString(decodeChars("")));

        protected final String label;

        protected ListKind(String aLabel) {
            label = aLabel;
        }

        @Override
        public String toString() {
            return new OToString(this).appendBasic(label).finish();
        }

        private static String decodeString(char[] chars) {
            for (int i = 0, len = chars.length; i < len; i++) {
                chars[i] ^= _DE_TABLE[i % 5];
            }
            return new String(chars).intern();
        }

        private static char[] decodeChars(String str) {
            char[] s = str.toCharArray();
            if (s.length < 2) {
                s[0] ^= 0x38;
            }
            return s;
        }
    }

    /**
     * The same kinds as a separate class, returned by getLinkKind and tested in
     * createAttachProcedure.
     */
    private static final class LinkKind {
        private static final char[] _DE_TABLE = { 2, 107, 74, 117, 3 };

        public static final LinkKind INVALID = new LinkKind(decodeString(decodeChars("")));

        public static final LinkKind DIFFERENT = new LinkKind(decodeString(decodeChars("")));

        public static final LinkKind BASTARD = new LinkKind(decodeString(decodeChars("")));

        public static final LinkKind STANDARD = new LinkKind(decodeString(decodeChars("")));

        public static final LinkKind RECURSIVE = new LinkKind(decodeString(decodeChars("")));

        protected final String label;

        protected LinkKind(String aLabel) {
            label = aLabel;
        }

        @Override
        public String toString() {
            return new OToString(this).appendBasic(label).finish();
        }

        private static String decodeString(char[] chars) {
            for (int i = 0, len = chars.length; i < len; i++) {
                chars[i] ^= _DE_TABLE[i % 5];
            }
            return new String(chars).intern();
        }

        private static char[] decodeChars(String str) {
            char[] s = str.toCharArray();
            if (s.length < 2) {
                s[0] ^= 3;
            }
            return s;
        }
    }

    /**
     * Resolves an XPath that names one record to that record and to the hierarchy level whose
     * table holds it; both fields are null when the XPath matches zero or several records.
     */
    private static final class NewlyCreatedRecordLocator {
        private static final char[] _DE_TABLE = { 'f', '^', '2', '*', 'S' };

        private final Adaptation targetOccurrence;
        private final HriDimensionLevel targetLevel;
        private static final String[] messages = { decodeString(decodeChars("")), 
                decodeString(decodeChars("")) };
        
        public NewlyCreatedRecordLocator(HriNode nodeContainingOrphan, String xPath) {
            // Node level lineage is parsed looking for the target table
            Adaptation hierarchyHome = nodeContainingOrphan.getTargetLevel().getInstance();
            // The predicate filters the records, and the table path picks the table inside the
            // instance of the node's target level.
            String xPathPredicate = XPathExpressionUtils.extractPredicateExpression(xPath);
            Path targetTablePath = XPathUtils.getTablePath(xPath);
            AdaptationTable targetTable = hierarchyHome.getTable(targetTablePath);
            List candidateRecordList = targetTable.selectOccurrences(xPathPredicate);
            if (candidateRecordList.size() == 1) {
                targetOccurrence = (Adaptation) candidateRecordList.get(0);
            } else {
                // messages[1] is logged when nothing matches and messages[0] when several records
                // match; both cases leave the locator empty.
                if (candidateRecordList.size() == 0) {
                    VM.log.kernelDebug(messages[1] + xPath);
                }
                if (candidateRecordList.size() > 1) {
                    VM.log.kernelDebug(messages[0] + xPath);
                }
                targetOccurrence = null;
                targetLevel = null;
                return;
            }

            // Now find the target level whose table is the target table
            HriDimensionLevel localTargetLevel = null;
            // Levels are compared by table reference and the first match wins; if none matches,
            // the last level iterated is kept, or null when there are no levels.
            Iterator levelIterator = nodeContainingOrphan.getTargetLevels().iterator();
            while (levelIterator.hasNext()) {
                localTargetLevel = (HriDimensionLevel) levelIterator.next();
                if (localTargetLevel.getTable() == targetTable) {
                    break;
                }
            }
            targetLevel = localTargetLevel;
        }

        public Adaptation getTargetOccurrence() {
            return targetOccurrence;
        }

        public HriDimensionLevel getTargetLevel() {
            return targetLevel;
        }

        private static String decodeString(char[] chars) {
            for (int i = 0, len = chars.length; i < len; i++) {
                chars[i] ^= _DE_TABLE[i % 5];
            }
            return new String(chars).intern();
        }

        private static char[] decodeChars(String str) {
            char[] s = str.toCharArray();
            if (s.length < 2) {
                s[0] ^= 0x53;
            }
            return s;
        }
    }
}
