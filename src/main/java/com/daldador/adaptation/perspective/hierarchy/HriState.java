/*
 * Records, for one hierarchy node, whether each of six operations is allowed: create child,
 * attach, detach, move, left attach and left move. Each operation has its own nested subclass of
 * State, with a private constructor and a fixed set of constants: one "OK" constant plus one
 * reason constant per refusal. The static builders return preset combinations, and DEFAULT
 * underlies the others. The static get*State methods run ordered checks over the node, its level
 * and its link, and return the constant for the first check that fails, or the OK constant. The
 * instance getters and setters only store and return those results.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.AdaptationTable;
import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.validation.constraint.AbstractFacetConstraint;
import com.valbenia.schema.info.SchemaFacetEnumeration;
import com.valbenia.service.Procedure;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 *
 * This class is used to memorize and manage all the states
 * of an Hierarchy node. These states are: attach, move,
 * detach, create, left attach and left move.
 * 
 *
 */
public final class HriState {

    /**
     *
     * This class contains constant used to identify ability to attach (add or move) a node into
     * another node.
     *
     */
    public static final class AttachState extends State {

        /**
         * Returned by getAttachState only after every check passes; each other constant in this
         * class marks the first check that refused the attach.
         */
        public static final AttachState NODE_ATTACH_OK = new AttachState(unmask(toChars("")));
 
        /**
         * Returned first, before any level lookup, when the node itself is the root.
         */
        public static final AttachState NO_ATTACH_BECAUSE_NODE_IS_VIRTUAL_ROOT =
            new AttachState(unmask(toChars("")));

        /**
         * Returned when the node is an enumeration node, checked right after the root test.
         */
        public static final AttachState NO_ATTACH_BECAUSE_NODE_IS_ENUMERATION_VALUE =
    		new AttachState(unmask(toChars("")));

        /**
         * Set by the ROOT builder, and also returned by getAttachState when the node's level has
         * no next level and is not recursive.
         */
        public static final AttachState NO_ATTACH_BECAUSE_NODE_IS_ROOT =
            new AttachState(unmask(toChars("")));

        /**
         * Returned when the node's children are multi-occurrenced.
         */
        public static final AttachState NO_ATTACH_BECAUSE_NODE_IS_A_MULTI_OCCURRENCED_NON_TERMINAL_VALUE =
            new AttachState(unmask(toChars("")));

        /**
         * Returned when the node is defined by a selector.
         */
        public static final AttachState NO_ATTACH_BECAUSE_NODE_IS_DEFINED_BY_SELECTOR =
            new AttachState(unmask(toChars("")));

        /**
         * Returned when the link below the node is neither a join-table link nor a table-reference
         * link whose link node, or one of its ancestors, is multi-occurrenced.
         */
        public static final AttachState NO_ATTACH_BECAUSE_LINK_IS_NOT_NM =
            new AttachState(unmask(toChars("")));
        
        /**
         * Although it is named as a left-attach reason, this is an AttachState: getAttachState
         * returns it when the stored value list for a multi-occurrenced link node already holds
         * maxOccurs or more entries.
         */
        public static final AttachState NO_LEFT_ATTACH_BECAUSE_MAX_OCCURS_REACHED =
            new AttachState(unmask(toChars("")));

        /**
         * The constructor is private, so the constants above are the only AttachState instances.
         */
        private AttachState(String __label) {
            super(__label);
        }

        /**
         * A one-character input has its first character XORed with this class's own constant.
         * Longer inputs pass through unchanged to unmask.
         */
        private static char[] toChars(final String __masked) {
            final char[] _chars = __masked.toCharArray();
            if (_chars.length < 2) {
                _chars[0] ^= 0x35;
            }
            return _chars;
        }

        /**
         * Rewrites the given array in place, XORing each character with one of five keys picked by
         * its position. The keys repeat every five characters, and each nested class uses its own
         * five keys, so these helpers cannot be swapped between classes.
         */
        private static String unmask(final char[] __chars) {
            for (int i = 0; i < __chars.length; i++) {
                final int _key;
                // The key cycle follows position modulo 5. For example, index 6 gives 6 % 5 = 1,
                // which selects the case-1 key.
                switch (i % 5) {
                    case 0:
                        _key = 17;
                        break;
                    case 1:
                        _key = 111;
                        break;
                    case 2:
                        _key = 20;
                        break;
                    case 3:
                        _key = 113;
                        break;
                    default:
                        _key = 53;
                        break;
                }
                __chars[i] ^= _key;
            }
            // Interning makes equal labels share a single String instance.
            return new String(__chars).intern();
        }
    }

    /**
     *
     * This class contains constant used to identify ability to create a child into an Hierarchy
     * node.
     *
     */
    public static final class CreateState extends State {

        /**
         * Returned in two places: early, when a non-root level's link node is enumerable, and at
         * the end, when every later check passes.
         */
        public static final CreateState CHILD_CREATE_OK =
            new CreateState(unmask(toChars("")));

        /**
         * Returned when a non-root level's link node has a facet enumeration on a resource.
         */
        public static final CreateState NO_CHILD_CREATE_BECAUSE_FACET_ON_RESOURCE =
            new CreateState(unmask(toChars("")));

        /**
         * Returned when the node is a target and its level is not recursive.
         */
        public static final CreateState NO_CHILD_CREATE_BECAUSE_TARGET_AND_NO_RECURSIVE =
            new CreateState(unmask(toChars("")));

        /**
         * Set by the TARGET builder. getCreateState also returns it when the node has no target
         * level, or when the target level's link is an enumeration-by-value link.
         */
        public static final CreateState NO_CHILD_CREATE_BECAUSE_NO_TARGET_LEVEL =
            new CreateState(unmask(toChars("")));

        public static final CreateState NO_CHILD_CREATE_BECAUSE_JOIN_TABLE_LINK =
            new CreateState(unmask(toChars("")));

        /**
         * Returned when the current level has a multi-occurrenced ancestor.
         */
        public static final CreateState NO_CHILD_CREATE_BECAUSE_NODE_IS_A_MULTI_OCCURRENCED_NON_TERMINAL_VALUE =
            new CreateState(unmask(toChars("")));
        
        /**
         * Returned first, when the current level's link is a select link.
         */
        public static final CreateState NO_CHILD_CREATE_BECAUSE_CHILD_NODE_IS_DEFINED_BY_SELECTOR =
    		new CreateState(unmask(toChars("")));
        /**
         * Returned when the target level's link is container-referenced.
         */
        public static final CreateState NO_CHILD_CREATE_BECAUSE_CHILD_TABLE_IS_NOT_IN_SCHEMA =
        		new CreateState(unmask(toChars("")));
        /**
         * The constructor is private, so only the constants above exist.
         */
        private CreateState(String __label) {
            super(__label);
        }

        /**
         * Same shape as the other classes' toChars, but it uses this class's own constant.
         */
        private static char[] toChars(final String __masked) {
            final char[] _chars = __masked.toCharArray();
            if (_chars.length < 2) {
                _chars[0] ^= 0x6f;
            }
            return _chars;
        }

        /**
         * Same scheme as the other unmask helpers, using this class's own five-key cycle.
         */
        private static String unmask(final char[] __chars) {
            for (int i = 0; i < __chars.length; i++) {
                final int _key;
                switch (i % 5) {
                    case 0:
                        _key = 20;
                        break;
                    case 1:
                        _key = 6;
                        break;
                    case 2:
                        _key = 91;
                        break;
                    case 3:
                        _key = 51;
                        break;
                    default:
                        _key = 111;
                        break;
                }
                __chars[i] ^= _key;
            }
            return new String(__chars).intern();
        }
    }

    /**
     *
     * This class contains constant used to identify ability to detach (delete) an Hierarchy node.
     *
     */
    public static final class DetachState extends State {

        /**
         * Returned by getDetachState only when the root, selector, occurrence, parent, procedure
         * and primary-key checks all pass.
         */
        public static final DetachState NODE_DETACH_OK =
            new DetachState(unmask(toChars("")));

        /**
         * Set by the ROOT builder and returned first by getDetachState for the root node.
         */
        public static final DetachState NO_DETACH_BECAUSE_NODE_IS_ROOT =
            new DetachState(unmask(toChars("")));

        /**
         * Returned when the node has no occurrence to delete.
         */
        public static final DetachState NO_DETACH_BECAUSE_NODE_HAS_NO_OCCURRENCE =
            new DetachState(unmask(toChars("")));

        /**
         * Returned when HriProcedureHelper yields no delete procedure. The parent check runs first
         * and takes precedence.
         */
        public static final DetachState NO_DETACH_BECAUSE_DETACH_PROCEDURE_INVALID =
            new DetachState(unmask(toChars("")));

        /**
         * Returned when the parent is null, is the root, or is the orphans parent.
         */
        public static final DetachState NO_DETACH_BECAUSE_PARENT_IS_ROOT_OR_NULL =
            new DetachState(unmask(toChars("")));

        /**
         * Returned when the node is defined by a selector, checked before its occurrence.
         */
        public static final DetachState NO_DETACH_BECAUSE_NODE_IS_DEFINED_BY_SELECTOR =
            new DetachState(unmask(toChars("")));

        /**
         * Returned when isDefinedByPrimaryKey finds two primary-key-linked levels that share a
         * table below the node's level.
         */
        public static final DetachState NO_DETACH_BECAUSE_NODE_IS_DEFINED_BY_PK =
            new DetachState(unmask(toChars("")));

        /**
         * The constructor is private, so only these constants exist.
         */
        private DetachState(String __label) {
            super(__label);
        }

        /**
         * Uses its own constant, separate from the other nested classes.
         */
        private static char[] toChars(final String __masked) {
            final char[] _chars = __masked.toCharArray();
            if (_chars.length < 2) {
                _chars[0] ^= 0x7c;
            }
            return _chars;
        }

        /**
         * Same position-modulo-5 scheme, with this class's own keys.
         */
        private static String unmask(final char[] __chars) {
            for (int i = 0; i < __chars.length; i++) {
                final int _key;
                switch (i % 5) {
                    case 0:
                        _key = 96;
                        break;
                    case 1:
                        _key = 41;
                        break;
                    case 2:
                        _key = 57;
                        break;
                    case 3:
                        _key = 94;
                        break;
                    default:
                        _key = 124;
                        break;
                }
                __chars[i] ^= _key;
            }
            return new String(__chars).intern();
        }
    }

    /**
     *
     * This class contains constant used to identify ability to attach (move but not create) in its left
     * a node.
     *
     */
    public static final class LeftAttachState extends State {

        /**
         * Returned when every check passes, or as soon as the target node has no link.
         */
        public static final LeftAttachState LEFT_ATTACH_OK =
            new LeftAttachState(unmask(toChars("")));

        /**
         * Returned when the node being placed is an ancestor of the target node, meaning the
         * target lies below it.
         */
        public static final LeftAttachState NO_LEFT_ATTACH_BECAUSE_PARENT_NODE_IS_DESCENDANT =
            new LeftAttachState(unmask(toChars("")));

        /**
         * Returned when the target node is the node's current parent, as tested by isEqualAs.
         */
        public static final LeftAttachState NO_LEFT_ATTACH_BECAUSE_PARENT_NODE_IS_NODE =
            new LeftAttachState(unmask(toChars("")));

        /**
         * Returned when the target's level path is neither the node's parent level nor, for a
         * recursive level, the node's own level.
         */
        public static final LeftAttachState NO_LEFT_ATTACH_BECAUSE_PARENT_NODE_IS_NOT_ON_PARENT_LEVEL =
            new LeftAttachState(unmask(toChars("")));

        /**
         * Returned when the target already contains the node as a child. This is tested before the
         * ancestor and same-parent checks.
         */
        public static final LeftAttachState NO_LEFT_ATTACH_BECAUSE_PARENT_CHILD_IS_NODE =
            new LeftAttachState(unmask(toChars("")));

        /**
         * Returned when the link's value list depends on the occurrence context and
         * DistinctValueLink refuses the adoption.
         */
        public static final LeftAttachState NO_LEFT_ATTACH_BECAUSE_PARENT_VALUE_NOT_IN_LIST =
            new LeftAttachState(unmask(toChars("")));

        /**
         * Returned when the target link's link node is not a terminal value.
         */
        public static final LeftAttachState NO_LEFT_ATTACH_BECAUSE_NODE_IS_NOT_TERMINAL =
			new LeftAttachState(unmask(toChars("")));

        /**
         * Returned for a table-reference link whose link node is a primary key.
         */
        public static final LeftAttachState NO_LEFT_ATTACH_BECAUSE_LINKNODE_PRIMARYKEY =
			new LeftAttachState(unmask(toChars("")));
        
        /**
         * Returned first, before any level checks, when the target is the orphans parent.
         */
        public static final LeftAttachState NO_LEFT_ATTACH_BECAUSE_PARENT_IS_ORPHAN_PARENT =
        		new LeftAttachState(unmask(toChars("")));

        /**
         * The constructor is private, so only these constants exist.
         */
        private LeftAttachState(String __label) {
            super(__label);
        }

        /**
         * Uses this class's own constant.
         */
        private static char[] toChars(final String __masked) {
            final char[] _chars = __masked.toCharArray();
            if (_chars.length < 2) {
                _chars[0] ^= 0x65;
            }
            return _chars;
        }

        /**
         * Same scheme, with this class's own five keys.
         */
        private static String unmask(final char[] __chars) {
            for (int i = 0; i < __chars.length; i++) {
                final int _key;
                switch (i % 5) {
                    case 0:
                        _key = 97;
                        break;
                    case 1:
                        _key = 6;
                        break;
                    case 2:
                        _key = 3;
                        break;
                    case 3:
                        _key = 107;
                        break;
                    default:
                        _key = 101;
                        break;
                }
                __chars[i] ^= _key;
            }
            return new String(__chars).intern();
        }
    }

    /**
     *
     * This class contains constant used to identify ability to move (attach) in its left
     * a node.
     *
     */
    public static final class LeftMoveState extends State {

        /**
         * Returned by getLeftMoveState when every check passes, or as soon as the new parent has
         * no link.
         */
        public static final LeftMoveState LEFT_MOVE_OK =
    		new LeftMoveState(unmask(toChars("")));

        /**
         * Returned when the moved node is an ancestor of the new parent.
         */
        public static final LeftMoveState NO_LEFT_MOVE_BECAUSE_PARENT_NODE_IS_DESCENDANT =
    		new LeftMoveState(unmask(toChars("")));

        /**
         * Returned when the new parent equals the node's current parent, as tested by equals.
         */
        public static final LeftMoveState NO_LEFT_MOVE_BECAUSE_PARENT_NODE_IS_NODE =
    		new LeftMoveState(unmask(toChars("")));

        /**
         * Returned when the new parent's level path is not in the legal parent-level list.
         */
        public static final LeftMoveState NO_LEFT_MOVE_BECAUSE_PARENT_NODE_IS_NOT_ON_PARENT_LEVEL =
    		new LeftMoveState(unmask(toChars("")));

        /**
         * Returned when the new parent already contains the node.
         */
        public static final LeftMoveState NO_LEFT_MOVE_BECAUSE_PARENT_CHILD_IS_NODE =
    		new LeftMoveState(unmask(toChars("")));

        /**
         * Returned when DistinctValueLink refuses adoption for an occurrence-dependent value list.
         */
        public static final LeftMoveState NO_LEFT_MOVE_BECAUSE_PARENT_VALUE_NOT_IN_LIST =
    		new LeftMoveState(unmask(toChars("")));

        /**
         * Returned when the new parent's link has a link node that is not a terminal value.
         */
        public static final LeftMoveState NO_LEFT_MOVE_BECAUSE_NODE_IS_NOT_TERMINAL =
    		new LeftMoveState(unmask(toChars("")));

        /**
         * Returned for a table-reference link whose link node is a primary key.
         */
        public static final LeftMoveState NO_LEFT_MOVE_BECAUSE_LINKNODE_PRIMARYKEY =
    		new LeftMoveState(unmask(toChars("")));

        /**
         * Returned in two join-table cases. In the first, the new parent is double-linked and its
         * own parent is the orphans parent. In the second, the moved node is terminal and
         * double-linked through its own join-table link.
         */
        public static final LeftMoveState NO_LEFT_MOVE_BECAUSE_JOINLINK_NOT_COMPLETE =
    		new LeftMoveState(unmask(toChars("")));
        
        /**
         * Returned when the new parent's link is a select link.
         */
        public static final LeftMoveState NO_LEFT_MOVE_BECAUSE_NODE_IS_DEFINED_BY_SELECTOR =
    		new LeftMoveState(unmask(toChars("")));
        
        /**
         * The name speaks of attach, but this is a LeftMoveState. It is returned first when the
         * new parent is the orphans parent.
         */
        public static final LeftMoveState NO_LEFT_ATTACH_BECAUSE_PARENT_IS_ORPHAN_PARENT =
        		new LeftMoveState(unmask(toChars("")));

        /**
         * The constructor is private, so only these constants exist.
         */
        private LeftMoveState(String __label) {
            super(__label);
        }

        /**
         * Uses this class's own constant.
         */
        private static char[] toChars(final String __masked) {
            final char[] _chars = __masked.toCharArray();
            if (_chars.length < 2) {
                _chars[0] ^= 0x2d;
            }
            return _chars;
        }

        /**
         * Same scheme, with this class's own five keys.
         */
        private static String unmask(final char[] __chars) {
            for (int i = 0; i < __chars.length; i++) {
                final int _key;
                switch (i % 5) {
                    case 0:
                        _key = 111;
                        break;
                    case 1:
                        _key = 80;
                        break;
                    case 2:
                        _key = 77;
                        break;
                    case 3:
                        _key = 41;
                        break;
                    default:
                        _key = 45;
                        break;
                }
                __chars[i] ^= _key;
            }
            return new String(__chars).intern();
        }
    }

    /**
     *
     * This class contains constant used to identify ability to move a node.
     *
     */
    public static final class MoveState extends State {

        /**
         * Returned by getMoveState only after all its checks pass.
         */
        public static final MoveState NODE_MOVE_OK =
            new MoveState(unmask(toChars("")));

        /**
         * Returned first, when the node is the root.
         */
        public static final MoveState NO_MOVE_BECAUSE_NODE_IS_VIRTUAL_ROOT =
            new MoveState(unmask(toChars("")));

        /**
         * Returned when the node is an enumeration node.
         */
        public static final MoveState NO_MOVE_BECAUSE_NODE_IS_ENUMERATION_VALUE =
    		new MoveState(unmask(toChars("")));

        /**
         * Set by the ROOT builder. getMoveState also returns it when the level has no next level
         * and is not recursive.
         */
        public static final MoveState NO_MOVE_BECAUSE_NODE_IS_ROOT =
            new MoveState(unmask(toChars("")));

        /**
         * Returned when the node's children are multi-occurrenced.
         */
        public static final MoveState NO_MOVE_BECAUSE_NODE_IS_A_MULTI_OCCURRENCED_NON_TERMINAL_VALUE =
            new MoveState(unmask(toChars("")));

        /**
         * Returned when the node is defined by a selector.
         */
        public static final MoveState NO_MOVE_BECAUSE_NODE_IS_DEFINED_BY_SELECTOR =
            new MoveState(unmask(toChars("")));
        
        /**
         * Despite its name, this is a MoveState. getMoveState returns it when
         * isDefinedByPrimaryKey finds a shared table below the node's level.
         */
        public static final MoveState NO_DETACH_BECAUSE_NODE_IS_DEFINED_BY_PK =
            new MoveState(unmask(toChars("")));

        /**
         * The constructor is private, so only these constants exist.
         */
        private MoveState(String __label) {
            super(__label);
        }

        /**
         * Uses this class's own constant.
         */
        private static char[] toChars(final String __masked) {
            final char[] _chars = __masked.toCharArray();
            if (_chars.length < 2) {
                _chars[0] ^= 0x39;
            }
            return _chars;
        }

        /**
         * Same scheme, with this class's own five keys.
         */
        private static String unmask(final char[] __chars) {
            for (int i = 0; i < __chars.length; i++) {
                final int _key;
                switch (i % 5) {
                    case 0:
                        _key = 115;
                        break;
                    case 1:
                        _key = 87;
                        break;
                    case 2:
                        _key = 66;
                        break;
                    case 3:
                        _key = 117;
                        break;
                    default:
                        _key = 57;
                        break;
                }
                __chars[i] ^= _key;
            }
            return new String(__chars).intern();
        }
    }

    /*
     * ---------------------------------------------------------------------------------------------
     * -- FIELDS
     * ---------------------------------------------------------------------------------------------
     */
    private AttachState attachState;

    /**
     * Each field holds one constant of its nested type. DEFAULT fills all six fields, and the
     * other builders overwrite only some of them.
     */
    private CreateState createState;

    private DetachState detachState;

    private LeftAttachState leftAttachState;

    private LeftMoveState leftMoveState;

    private MoveState moveState;

    /*
     * ---------------------------------------------------------------------------------------------
     * -- STATIC BUILDER
     * ---------------------------------------------------------------------------------------------
     */
    /**
     * This builder sets the initial state to "allowed" for all operations.
     */
    public static HriState DEFAULT() {
        // The implicit constructor leaves every field null, so each field is set to its OK
        // constant here. Every other builder starts from this state.
        final HriState _state = new HriState();
        _state.createState = CreateState.CHILD_CREATE_OK;
        _state.attachState = AttachState.NODE_ATTACH_OK;
        _state.detachState = DetachState.NODE_DETACH_OK;
        _state.moveState = MoveState.NODE_MOVE_OK;
        _state.leftAttachState = LeftAttachState.LEFT_ATTACH_OK;
        _state.leftMoveState = LeftMoveState.LEFT_MOVE_OK;
        return _state;
    }

    /**
     * This builder sets initial states for an enumeration node.
     * <li>delete, move, attach = false</li>
     * <li>create = true</li>
     */
    public static HriState ENUMERATION() {
        // Delegates to ROOT, so an enumeration node gets the root reason constants rather than the
        // enumeration-value ones.
        return HriState.ROOT();
    }

    /**
     * This builder sets initial states for a root node.
     * <li>delete, move, attach = false</li>
     * <li>create = true</li>
     */
    public static HriState ROOT() {
        // Starting from DEFAULT keeps create, left attach and left move allowed, while attach,
        // detach and move get their root reasons.
        final HriState _state = HriState.DEFAULT();
        _state.attachState = AttachState.NO_ATTACH_BECAUSE_NODE_IS_ROOT;
        _state.detachState = DetachState.NO_DETACH_BECAUSE_NODE_IS_ROOT;
        _state.moveState = MoveState.NO_MOVE_BECAUSE_NODE_IS_ROOT;
        return _state;
    }

    /**
     * This builder sets initial states for an target node.
     * <li>delete, move, attach = true</li>
     * <li>child create = false</li>
     */
    public static HriState TARGET() {
        // Only child creation is refused; the other five states stay OK from DEFAULT.
        final HriState _state = HriState.DEFAULT();
        _state.createState = CreateState.NO_CHILD_CREATE_BECAUSE_NO_TARGET_LEVEL;
        return _state;
    }



    /**
     * Runs the checks in a fixed order and returns the first refusal: root, enumeration, no lower
     * level, multi-occurrenced children, selector, primary key. The node's level must be non-null,
     * because getNextLevel is called on it without a test.
     */
    public static MoveState getMoveState(HriNode input){

    	if (input.isRoot()) {
            return MoveState.NO_MOVE_BECAUSE_NODE_IS_VIRTUAL_ROOT;
        }

    	if (input.isEnumerationNode()) {
            return MoveState.NO_MOVE_BECAUSE_NODE_IS_ENUMERATION_VALUE;
        }
    	// Both of the earlier checks work on the node alone; from here the checks use its level.
    	HriDimensionLevel _level = input.getLevel();
        
        // ------- Test the link node ---------
        final HriDimensionLevel _nextLevel = _level.getNextLevel();
        // No level under, cannot move
        if (_nextLevel == null && !_level.isRecursive()) {
            // A leaf level without recursion has nowhere to carry children, so the move is refused
            // with the ROOT-named reason.
            return MoveState.NO_MOVE_BECAUSE_NODE_IS_ROOT;
        }
        if (input.isChildrenMultiOccurrenced()) {
            return MoveState.NO_MOVE_BECAUSE_NODE_IS_A_MULTI_OCCURRENCED_NON_TERMINAL_VALUE;
        }

      
        if (input.isDefinedBySelector()) {
    		return MoveState.NO_MOVE_BECAUSE_NODE_IS_DEFINED_BY_SELECTOR;
    	} 
        // A fresh set is passed on each call, so the tables collected by one call never leak into
        // another.
        if(isDefinedByPrimaryKey(input.getLevel(), new HashSet<AdaptationTable>())){
        	return MoveState.NO_DETACH_BECAUSE_NODE_IS_DEFINED_BY_PK;
        }
        return MoveState.NODE_MOVE_OK;
    }
    
    /**
     * Checks the moved node against the new parent in order: orphans parent, legal levels,
     * containment, ancestry, same parent, then the new parent's link. The first failing check
     * decides the result.
     */
    public static LeftMoveState getLeftMoveState(HriNode input, final HriNode paramNewParent) {
        
    	// RULE: a node cannot be moved under the orphans parent
        if (paramNewParent.isOrphansParent()) {
            return LeftMoveState.NO_LEFT_ATTACH_BECAUSE_PARENT_IS_ORPHAN_PARENT;
        }

        // Collects the level paths under which the node may be placed; the paths are later
        // compared with the new parent's level path through contains.
        final List _legalParentLevelPathes = new ArrayList();

        // The parent level may be null. In that case only the recursive case below can make any
        // level legal.
        final HriDimensionLevel _level = input.getParentLevel();
        if (_level != null) {
            _legalParentLevelPathes.add(_level.getPath());
        }
        
        // A recursive level is also a legal parent level of its own nodes
      
        if (input.getLevel().isRecursive()) {
            // For example, a node on recursive level L2 whose parent level is L1 may go under L1
            // or L2 nodes; a new parent on L3 is refused at the level check.
            _legalParentLevelPathes.add(input.getLevel().getPath());
        }

        // Runs before the same-parent check, so a parent that already holds the node reports this
        // reason instead.
        if (paramNewParent.containsChild(input)) {
            return LeftMoveState.NO_LEFT_MOVE_BECAUSE_PARENT_CHILD_IS_NODE;
        }

        // The new parent lies below the node in the tree.
        if(input.isAncestorOf(paramNewParent)){
        	return LeftMoveState.NO_LEFT_MOVE_BECAUSE_PARENT_NODE_IS_DESCENDANT;
        }
       // Left move to the node's own parent is not allowed
        if(paramNewParent.equals(input.getParent())){
        	// Uses equals, whereas getLeftAttachState uses isEqualAs for the same rule.
        	return LeftMoveState.NO_LEFT_MOVE_BECAUSE_PARENT_NODE_IS_NODE;
        }
        if(!_legalParentLevelPathes.contains(paramNewParent.getLevel().getPath())){
        	return LeftMoveState.NO_LEFT_MOVE_BECAUSE_PARENT_NODE_IS_NOT_ON_PARENT_LEVEL;
        }
        // With no link on the new parent, none of the remaining link-based rules apply.
        final HrsDimensionLink _link = paramNewParent.getLink();
        if (_link == null) {
            return LeftMoveState.LEFT_MOVE_OK;
        }
       
        
        if (_link.isOsdSelectLink()){
            return LeftMoveState.NO_LEFT_MOVE_BECAUSE_NODE_IS_DEFINED_BY_SELECTOR; 
        }
       
        // A null link node passes here, unlike getLeftAttachState, which dereferences the link
        // node without a test.
        if (_link.getLinkNode() != null && !_link.getLinkNode().isTerminalValue()) {
            return LeftMoveState.NO_LEFT_MOVE_BECAUSE_NODE_IS_NOT_TERMINAL;
        }
       
        final SchemaFacetEnumeration _facetList = _link.getFacetEnumeration();
        
        // List of values
        if (_link.isEnumerationByValueLink() && _facetList != null
                && ((AbstractFacetConstraint) _facetList).isFacetEnumerationDependentOnOccurrenceContext()
                && !((DistinctValueLink) _link).adoptionAllowed(paramNewParent, input)) {
            // The conditions are joined with short-circuit &&, so adoptionAllowed is consulted
            // only for an enumeration-by-value link with a non-null facet list that depends on the
            // occurrence context.
            return LeftMoveState.NO_LEFT_MOVE_BECAUSE_PARENT_VALUE_NOT_IN_LIST;
        }
        if (_link.isEnumerationTableRefLink() && _link.getLinkNode().isPrimaryKey()) {
            return LeftMoveState.NO_LEFT_MOVE_BECAUSE_LINKNODE_PRIMARYKEY;
        }
        if(_link.isJoinTableLink()){
        	// Assumes the new parent has a parent, since getParent() is dereferenced without a
        	// null test.
        	if(((HrsDimensionLinkByJoinTable) _link).isDoubleLinked(paramNewParent))
        	{
        		if (paramNewParent.getParent().isOrphansParent()) {
        			return LeftMoveState.NO_LEFT_MOVE_BECAUSE_JOINLINK_NOT_COMPLETE;
        		}
        	}
        	// The moved node's own link is tested separately, and may be null or a non-join link.
        	final HrsDimensionLink _inputLink = input.getLink();
        	if(_inputLink != null && _inputLink.isJoinTableLink()){
        		if(((HrsDimensionLinkByJoinTable) _inputLink).isDoubleLinked(input)){
        			// Only a terminal, double-linked node is refused; non-terminal double-linked
        			// nodes fall through to the OK result.
        			if(input.isTerminal()){
        				return LeftMoveState.NO_LEFT_MOVE_BECAUSE_JOINLINK_NOT_COMPLETE;
        			}
        		}
        	}
     
        }
       
        // Every refusal rule has passed.
        return LeftMoveState.LEFT_MOVE_OK;
    }

    /**
     * Returns the attach state of the given node.
     */
    public static AttachState getAttachState(final HriNode input) {

        // ------- Test the current node ---------
        if (input.isRoot()) {
            // The root has no parent to attach into.
            return AttachState.NO_ATTACH_BECAUSE_NODE_IS_VIRTUAL_ROOT;
        }

        if (input.isEnumerationNode()) {
            return AttachState.NO_ATTACH_BECAUSE_NODE_IS_ENUMERATION_VALUE;
        }

        HriDimensionLevel _level = input.getLevel();
        
        // ------- Test the link node ---------
        final HriDimensionLevel _nextLevel = _level.getNextLevel();
        // No level under, cannot attach
        if (_nextLevel == null && !_level.isRecursive()) {
            // With no next level and no recursion, the node cannot receive children.
            return AttachState.NO_ATTACH_BECAUSE_NODE_IS_ROOT;
        }
        if (input.isChildrenMultiOccurrenced()) {
            return AttachState.NO_ATTACH_BECAUSE_NODE_IS_A_MULTI_OCCURRENCED_NON_TERMINAL_VALUE;
        }
       
        if (input.isDefinedBySelector()){
    		return AttachState.NO_ATTACH_BECAUSE_NODE_IS_DEFINED_BY_SELECTOR;
    	}
        // Link checks run only when there is a next level or the node is recursive; otherwise the
        // method falls through to the OK result.
        if (input.isRecursive() || _nextLevel != null) {
        	// Uses the next level's link, or the node's own level's link when recursion supplies
        	// the child level. The link is then dereferenced without a null test.
        	HrsDimensionLink _link = (_nextLevel==null)? 
        			_level.getLink() :
        			_nextLevel.getLink();
        	final boolean _onNMLinkNode;
            // A join-table link counts as many-to-many.
            _onNMLinkNode = _link.isJoinTableLink();
            final boolean _onNMRefTableLinkNode; 
            if (_link.isEnumerationTableRefLink()){
            	// A table-reference link counts only when its link node or an ancestor is
            	// multi-occurrenced.
            	_onNMRefTableLinkNode = _link.getLinkNode().isAncestorOrSelfMultiOccurrenced();
            }
            else{
            	_onNMRefTableLinkNode = false;
            }
           
            if (!_onNMLinkNode && !_onNMRefTableLinkNode) {
                return AttachState.NO_ATTACH_BECAUSE_LINK_IS_NOT_NM;
            }
            // For a reference link, the stored value list at the link node's path bounds
            // attachment. With maxOccurs 3, three stored values refuse the attach and two allow
            // it; a null list always allows it.
            if (_onNMRefTableLinkNode) {//if the linknode is multiOccurrence and the node has reached its maxOccurs
            	TNode _n = _link.getLinkNode();
            	if (_n.isAncestorOrSelfMultiOccurrenced()){
            		// The value is read without resolution and cast to List; a null value skips
            		// the size test.
            		List _values = (List) input.getOccurrence().getValueWithoutResolution(_n.getPathInAdaptation());
            		if(_values != null && _values.size() >= _n.getMaxOccurs()){
            			return AttachState.NO_LEFT_ATTACH_BECAUSE_MAX_OCCURS_REACHED;
            		}
            	}
            }
        }
       // Reached when every check passed, or when the link checks were skipped.
       return AttachState.NODE_ATTACH_OK;
    }



	/**
     * Returns the detach state of the given node.
     */
    public static DetachState getDetachState(final HriNode pCurrentNode) {
        // ------- Test the current node ---------
        if (pCurrentNode.isRoot()) {
            // The root itself cannot be deleted.
            return DetachState.NO_DETACH_BECAUSE_NODE_IS_ROOT;
        }
        if (pCurrentNode.isDefinedBySelector()){
    		return DetachState.NO_DETACH_BECAUSE_NODE_IS_DEFINED_BY_SELECTOR;
    	}
       
        // Without an occurrence there is nothing to delete.
        if (pCurrentNode.getOccurrence() == null) {
            return DetachState.NO_DETACH_BECAUSE_NODE_HAS_NO_OCCURRENCE;
        }

        // The procedure is fetched here but tested only after the parent checks, so a parent
        // refusal takes priority over an invalid procedure.
        final Procedure _deleteProcedure = HriProcedureHelper.getNodeDeleteProcedure(pCurrentNode);

        // ------- Test the parent node ---------
        final HriNode _p = pCurrentNode.getParent();
        // A child of the root, of the orphans parent, or of no parent cannot be detached.
        if (_p == null || _p.isRoot() || _p.isOrphansParent()) {
            return DetachState.NO_DETACH_BECAUSE_PARENT_IS_ROOT_OR_NULL;
        }
        if (_deleteProcedure == null) {
            return DetachState.NO_DETACH_BECAUSE_DETACH_PROCEDURE_INVALID;
        }
        
        // Same primary-key test as getMoveState, run on a fresh table set.
        if(isDefinedByPrimaryKey(pCurrentNode.getLevel(), new HashSet<AdaptationTable>())){
        	return DetachState.NO_DETACH_BECAUSE_NODE_IS_DEFINED_BY_PK;
        }

        return DetachState.NODE_DETACH_OK;
    }
    
    // Precondition: level is not null
	private static boolean isDefinedByPrimaryKey(HriDimensionLevel level, Set<AdaptationTable> collectedTables) {
		// Walks the level subtree depth-first. It stops descending at each level whose link node
		// is a primary key, and records that level's table. The result is true once a second
		// primary-key-linked level reuses a recorded table. For example, child levels A and B both
		// primary-key-linked to table T: A records T and returns false, then B finds T and returns
		// true. Called directly on a primary-key-linked level with an empty set, the method
		// returns false.
		HrsDimensionLink link = level.getLink();
		// A non-null link is assumed to have a link node, since isPrimaryKey is called on it
		// without a test.
		if (link != null && link.getLinkNode().isPrimaryKey()) {
			AdaptationTable table = level.getTable();
			// A table already seen earlier in this traversal decides the result.
			if (collectedTables.contains(table)) {
				return true;
			}
			else {
				collectedTables.add(table);
			}
			// Children of a primary-key-linked level are not visited.
			return false;
		}
		// Any true result from a child ends the search immediately.
		for (Iterator<HriDimensionLevel> it = level.childIterator(); it.hasNext();) {
			HriDimensionLevel childLevel = it.next();
			if (isDefinedByPrimaryKey(childLevel, collectedTables)) {
				return true;
			}
		}
		return false;
	}
    
	/**
     * Returns the left attach state of the given node before the given node.
     */

    public static LeftAttachState getLeftAttachState(final HriNode pCurrentNode, final HriNode pBeforeNode) {

        // RULE: a node cannot be attached under the orphans parent
        if (pBeforeNode.isOrphansParent()) {
            // Runs before every other rule, so the orphans parent is always refused.
            return LeftAttachState.NO_LEFT_ATTACH_BECAUSE_PARENT_IS_ORPHAN_PARENT;
        }

        // Built exactly as in getLeftMoveState: the parent level, plus the node's own level when
        // that level is recursive.
        final List _legalParentLevelPathes = new ArrayList();

        final HriDimensionLevel _level = pCurrentNode.getParentLevel();
        if (_level != null) {
            _legalParentLevelPathes.add(_level.getPath());
        }

        // A recursive level is also a legal parent level of its own nodes
        if (pCurrentNode.getLevel().isRecursive()) {
            _legalParentLevelPathes.add(pCurrentNode.getLevel().getPath());
        }

        // The checks chain with else-if, so only the first matching rule is reported.
        if (pBeforeNode.containsChild(pCurrentNode)) {
            return LeftAttachState.NO_LEFT_ATTACH_BECAUSE_PARENT_CHILD_IS_NODE;
        } else if (pCurrentNode.isAncestorOf(pBeforeNode)) {
            return LeftAttachState.NO_LEFT_ATTACH_BECAUSE_PARENT_NODE_IS_DESCENDANT;
        } else if (pBeforeNode.isEqualAs(pCurrentNode.getParent())) {
            return LeftAttachState.NO_LEFT_ATTACH_BECAUSE_PARENT_NODE_IS_NODE;
        } else if (!_legalParentLevelPathes.contains(pBeforeNode.getLevel().getPath())) {
            return LeftAttachState.NO_LEFT_ATTACH_BECAUSE_PARENT_NODE_IS_NOT_ON_PARENT_LEVEL;
        }
        // Without a link on the target, no value or key rule applies.
        final HrsDimensionLink _link = pBeforeNode.getLink();
        if (_link == null) {
            return LeftAttachState.LEFT_ATTACH_OK;
        }
        
        // Assumes the link has a link node; a null link node is not tested here.
        if(!_link.getLinkNode().isTerminalValue()){
        	return LeftAttachState.NO_LEFT_ATTACH_BECAUSE_NODE_IS_NOT_TERMINAL;
        }
        
        final SchemaFacetEnumeration _facetList = _link.getFacetEnumeration();
        
        // List of values
        if (_link.isEnumerationByValueLink() && _facetList != null
                && ((AbstractFacetConstraint) _facetList).isFacetEnumerationDependentOnOccurrenceContext()
                && !((DistinctValueLink) _link).adoptionAllowed(pBeforeNode, pCurrentNode)) {
            // Short-circuit evaluation limits the cast and the adoptionAllowed call to
            // occurrence-dependent enumeration-by-value links.
            return LeftAttachState.NO_LEFT_ATTACH_BECAUSE_PARENT_VALUE_NOT_IN_LIST;
        }
        // Primary-key link nodes on table-reference links are refused.
        if (_link.isEnumerationTableRefLink() && _link.getLinkNode().isPrimaryKey()) {
            return LeftAttachState.NO_LEFT_ATTACH_BECAUSE_LINKNODE_PRIMARYKEY;
        }
        
        // All rules passed.
        return LeftAttachState.LEFT_ATTACH_OK;
    }



    /**
     * Checks, in order: select link, an enumerable link node (early OK), facet on a resource, a
     * multi-occurrenced ancestor, a non-recursive target, and the target level and its link. The
     * node's level must be non-null.
     */
    public static CreateState getCreateState(HriNode pCurrentNode) {
		HriDimensionLevel _currentLevel = pCurrentNode.getLevel();
        
		// The link is null-tested here, but the later depth checks dereference it directly.
		if(_currentLevel.getLink()!=null && _currentLevel.getLink().isOsdSelectLink()){
			return CreateState.NO_CHILD_CREATE_BECAUSE_CHILD_NODE_IS_DEFINED_BY_SELECTOR;
		}
        // At depth 0 both link-based checks are skipped. An enumerable link node returns OK at
        // once, bypassing every later rule, including the target and multi-occurrence checks.
        if (_currentLevel.getDepth() != 0 && _currentLevel.getLink().getLinkNode().isEnumerable()) {
            return CreateState.CHILD_CREATE_OK;
        	
        }
        
        // Assumes the link node's facet enumeration is non-null whenever the link node is not
        // enumerable.
        if (_currentLevel.getDepth() != 0 && _currentLevel.getLink().getLinkNode().getFacetEnumeration().isFacetOResource()) {
            return CreateState.NO_CHILD_CREATE_BECAUSE_FACET_ON_RESOURCE;
        }

        // Multi-occurrence on an ancestor level blocks creation before any target test.
        if (_currentLevel.isAncestorMultiOccurrenced()) {
            return CreateState.NO_CHILD_CREATE_BECAUSE_NODE_IS_A_MULTI_OCCURRENCED_NON_TERMINAL_VALUE;
        }
        
        // A recursive target level may still hold children of its own kind.
        if (pCurrentNode.isTarget() && !_currentLevel.isRecursive()) {
            return CreateState.NO_CHILD_CREATE_BECAUSE_TARGET_AND_NO_RECURSIVE;
        }

        // A null target level means there is no child level to create into.
        final HriDimensionLevel _childtLevel = pCurrentNode.getTargetLevel();
        if (_childtLevel == null) {
            return CreateState.NO_CHILD_CREATE_BECAUSE_NO_TARGET_LEVEL;
        }
        // An enumeration-by-value target link reuses the no-target-level reason.
        if (_childtLevel.getLink() != null && _childtLevel.getLink().isEnumerationByValueLink())
        	return CreateState.NO_CHILD_CREATE_BECAUSE_NO_TARGET_LEVEL;
        
        // A container-referenced child link is refused with its own reason.
        if (_childtLevel.getLink() != null && _childtLevel.getLink().isContainerReferenced()) {
        	return CreateState.NO_CHILD_CREATE_BECAUSE_CHILD_TABLE_IS_NOT_IN_SCHEMA;
        }

        // Every check passed.
        return CreateState.CHILD_CREATE_OK;
    }
	
    /*
     * ---------------------------------------------------------------------------------------------
     * -- GETTER & SETTER
     * ---------------------------------------------------------------------------------------------
     */
    public AttachState getAttachState() {
      	// Returns null if this state was built with new and never set; the builders always fill
      	// it.
      	return attachState;
    }

    public void setAttachState(final AttachState pAttachState) {
        // No check is made, so null or any AttachState constant is stored as given.
        attachState = pAttachState;
    }

    public CreateState getCreateState() {
        // Holds whatever the builder or the last setter stored.
        return createState;
    }

    public void setCreateState(final CreateState pCreateState) {
        // Stored without validation.
        createState = pCreateState;
    }

    public DetachState getDetachState() {
        // Holds whatever the builder or the last setter stored.
        return detachState;
    }

    public void setDetachState(final DetachState pDetachState) {
        // Stored without validation.
        detachState = pDetachState;
    }

    public LeftAttachState getLeftAttachState() {
        // Holds whatever the builder or the last setter stored.
        return leftAttachState;
    }

    public void setLeftAttachState(final LeftAttachState pLeftAttachState) {
        // Stored without validation.
        leftAttachState = pLeftAttachState;
    }

    public LeftMoveState getLeftMoveState() {
        // Holds whatever the builder or the last setter stored.
        return leftMoveState;
    }

    
    public void setLeftMoveState(final LeftMoveState pLeftMoveState) {
        // Stored without validation.
        leftMoveState = pLeftMoveState;
    }

    public MoveState getMoveState() {
        // Holds whatever the builder or the last setter stored.
        return moveState;
    }
    
    public void setMoveState(final MoveState pMoveState) {
        // Stored without validation.
        moveState = pMoveState;
    }

    /*
     * ---------------------------------------------------------------------------------------------
     * -- State
     * ---------------------------------------------------------------------------------------------
     */
    protected static class State
    {
        /**
         * Set once by the constructor and never changed afterwards.
         */
        protected final String label;

       
        /**
         * Protected, so only the nested subclasses, each with its own private constructor, create
         * instances.
         */
        protected State(final String _label){
          
            this.label  = _label;
        }

     

        public String getLabel()
        {
            // Returns the label exactly as it was stored.
            return this.label;
        }



        @Override
        public String toString()
        {
            // Renders the object through OToString, adding the label as its only detail.
            return new OToString(this).appendBasic(this.label).finish();
        }

    }

	 
}
