package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.AdaptationTableBridge;
import com.daldador.adaptation.CfContent;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestBridge;
import com.daldador.adaptation.RequestSortCriteria;
import com.daldador.adaptation.SessionImpl;
import com.daldador.adaptation.xpath.XPsPredicateSpec;
import com.daldador.adaptation.xpath.filters.PipeFilter;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicy;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.Session;
import com.valbenia.ui.UILabelRendererExpression;
import com.valbenia.ui.UILabelRenderers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class HriDimensionLevel implements HierarchyDimensionLevel {
    private final int depth;
    private final TreeNodeState state = new TreeNodeState();
    private final boolean target;
    private final boolean leaf;
    private final boolean root;
    private final HriDimensionLevel parent;
    private final List<HriDimensionLevel> children = new ArrayList<HriDimensionLevel>();
    private final DimensionOrderingPaths properties;
    private Request levelRequest;
    private Request joinRequest;
    private boolean expanded;
    private final LinkTreeNode schemaLevel;
    private final HrsDimensionLink link;
    private final HriDimensionPath path;
    private HierarchyLevelKey step;
    private final TNode tableNode;
    private final Adaptation instance;
    private final boolean recursive;
    private TableChangeTracker viewCounter;
    private static final String labelSeparator = xorDecode(toXorChars(""));

    protected HriDimensionLevel(HriDimensionLevel parent, Adaptation instance, LinkTreeNode root) {
        this(parent, instance, root, root.getLink(), false);
    }

    protected HriDimensionLevel(HriDimensionLevel parent, Adaptation instance, LinkTreeNode root, HrsDimensionLink link, boolean recursiveLevel) {
        int flag = HrsDimensionLink.controlFlag;
        this.parent = parent;
        if (parent != null) {
            parent.addChild(this);
        }
        this.instance = instance;
        this.schemaLevel = root;
        this.recursive = recursiveLevel;
        this.link = link;
        this.schemaLevel.open(instance);
        if (this.recursive) {
            this.step = new HierarchyLevelKey.PrefixedNodeLevelKey(link.getLinkNode());
            if (flag != 0) {
                int count = MdpEntityOnOccurrence.counter;
                count++;
                MdpEntityOnOccurrence.counter = count;
                this.step = root.getStep();
            }
        } else {
            this.step = root.getStep();
        }
        this.path = new HriDimensionPath(parent == null ? null : parent.path, this.step);
        this.target = root.isDimensionRoot();
        this.depth = root.getDepth();
        this.root = root.isDimensionRoot();
        this.tableNode = this.schemaLevel.getTableNode();
        boolean sub1 = root.getChildren().size() != 0;
        boolean sub2 = root.getRecursiveLinks().size() != 0 && !this.isRecursive();
        this.leaf = sub1 == false && sub2 == false;
        this.properties = new DimensionOrderingPaths(this, this.tableNode);
    }

    protected final boolean isLeaf() {
        return this.leaf;
    }

    public final boolean isRoot() {
        return this.root;
    }

    protected final Iterator<HriDimensionLevel> childIterator() {
        return this.children.iterator();
    }

    private void addChild(HriDimensionLevel child) {
        this.children.add(child);
    }

    protected void clearChildren() {
        this.children.clear();
    }

    public final HriDimensionLevel getParent() {
        return this.parent;
    }

    public final int getDepth() {
        return this.depth;
    }

    public final boolean isTarget() {
        return this.target;
    }

    protected final TreeNodeState getState() {
        return this.state;
    }

    protected final void setOpenInTree(boolean opened) {
        int flag = HrsDimensionLink.controlFlag;
        this.getState().setOpen(opened);
        Iterator<HriDimensionLevel> iter = this.childIterator();
        while (iter.hasNext()) {
            iter.next().setOpenInTree(opened);
            if (flag != 0) break;
        }
    }

    public Request getLevelTableRequest() {
        if (this.tableNode == null) {
            return null;
        }
        if (this.levelRequest == null) {
            this.levelRequest = this.getTable().createRequest();
        }
        return this.levelRequest;
    }

    public Request getJoinTableRequest() {
        return this.joinRequest == null ? null : RequestBridge.cloneRequest(this.joinRequest);
    }

    public AdaptationFilter getRequestFilter() {
        return this.getTable() == null ? null : this.levelRequest.getSpecificFilter();
    }

    public AdaptationFilter getLevelFilter() {
        XPsPredicateSpec predSpec = this.getPredicateSpec();
        return predSpec == null ? null : predSpec.buildPredicate(this.tableNode);
    }

    public AdaptationFilter getPipedFilter() {
        AdaptationFilter requestFilter = this.getRequestFilter();
        AdaptationFilter levelFilter = this.getLevelFilter();
        return PipeFilter.createFilter(levelFilter, requestFilter);
    }

    public boolean isAllLevel() {
        return this.schemaLevel instanceof EmptyRootNode;
    }

    public AdaptationTable getTable() {
        if (this.tableNode == null) {
            return null;
        }
        if (this.link != null && this.link.isOsdSelectLink()) {
            AdaptationReference reference = ((SelectNodeLink)this.link).getSelectNodeInstanceReference();
            if (reference != null) {
                return this.instance.getHome().findAdaptationOrNull(reference).getTable(this.getTablePathInSchema());
            }
        }
        return this.instance.getTable(this.getTablePathInSchema());
    }

    public boolean isEnumerationTableRef() {
        return this.schemaLevel.isEnumerationTableRef();
    }

    public HrsDimensionLink getLink() {
        return this.link;
    }

    public HierarchyLevelKey getStep() {
        return this.step;
    }

    public HriDimensionPath getPath() {
        return this.path;
    }

    public String getReference() {
        return this.path.format();
    }

    public String getStepReference() {
        return this.step.format();
    }

    public boolean isRecursive() {
        return this.recursive;
    }

    public boolean isPureRecursive() {
        return !(!this.recursive || this.getPreviousLevel().getPreviousLevel() != null);
    }

    public boolean isRecursiveTerminal() {
        return this.getNextLevel() != null && this.getNextLevel().isRecursive();
    }

    public String getLabel(UIBuilder builder) {
        return this.getLabel(builder.getDisplayPolicy());
    }

    public String getLabel(DisplayPolicy displayPolicy) {
        if (this.link == null) {
            return displayPolicy.getSchemaNodeLabelOrName(this.getTableSchemaNode());
        }
        return displayPolicy.getSchemaNodeLabelOrName(this.link.linkNode);
    }

    public SchemaNode getTableSchemaNode() {
        return this.tableNode;
    }

    public Path getTablePathInSchema() {
        if (this.getTableSchemaNode() == null) {
            return null;
        }
        return this.getTableSchemaNode().getPathInSchema();
    }

    public Path[] getPrimaryKeyPaths() {
        return this.tableNode.getTableFunction().getPaths();
    }

    public HierarchyDimensionLevel getNextDimensionLevel() {
        return this.getNextLevel();
    }

    public HriDimensionLevel getNextLevel() {
        int flag = HrsDimensionLink.controlFlag;
        Iterator<HriDimensionLevel> iter = this.childIterator();
        while (iter.hasNext()) {
            HriDimensionLevel child = iter.next();
            if (child.getState().isChecked()) {
                return child;
            }
            if (flag != 0) break;
        }
        return null;
    }

    public HriDimensionLevel getPreviousLevel() {
        return this.getParent();
    }

    public boolean isLast() {
        HriDimensionLevel nextLevel = this.getNextLevel();
        return nextLevel == null || nextLevel.isAllLevel();
    }

    public HriDimensionLevel getLastLevel() {
        int flag = HrsDimensionLink.controlFlag;
        HriDimensionLevel current = this;
        do {
            if (current.isLast()) {
                return current;
            }
            current = current.getNextLevel();
            if (flag == 0) continue;
            return current;
        } while (true);
    }

    public HriDimensionLevel getTargetLevel() {
        int flag = HrsDimensionLink.controlFlag;
        HriDimensionLevel current = this;
        do {
            if (current == null) {
                return null;
            }
            if (current.isTarget()) {
                return current;
            }
            current = current.getPreviousLevel();
            if (flag == 0) continue;
            return current;
        } while (true);
    }

    public List<HriDimensionLevel> getParentLevels() {
        ArrayList<HriDimensionLevel> result = new ArrayList<HriDimensionLevel>();
        HriDimensionLevel oneLevelUpLevel = this.isRecursive() ? this.getPreviousLevel() : this;
        HriDimensionLevel parent = oneLevelUpLevel.getNextLevel();
        if (parent != null) {
            result.add(parent);
            if (oneLevelUpLevel.isRecursiveTerminal()) {
                HriDimensionLevel rootParent = parent.getNextLevel();
                if (rootParent != null) {
                    result.add(rootParent);
                }
            }
        }
        return result;
    }

    public boolean isAncestorMultiOccurrenced() {
        return this.getLink() != null && this.getLink().getLinkNode() != null && this.getLink().getLinkNode().isAncestorOrSelfMultiOccurrenced() && !this.getLink().getLinkNode().isTerminalValue();
    }

    public boolean isAncestorOf(HriDimensionLevel level) {
        if (level == this) {
            return false;
        }
        if (level == null) {
            return false;
        }
        if (level.getPreviousLevel() == this) {
            return true;
        }
        return this.isAncestorOf(level.getPreviousLevel());
    }

    public Adaptation getInstance() {
        return this.instance;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public LinkTreeNode getSchemaLevel() {
        this.schemaLevel.open(this.instance);
        return this.schemaLevel;
    }

    public boolean isObsoleteAndUpdateViewCount() {
        if (this.viewCounter == null) {
            this.viewCounter = new TableChangeTracker(this);
            return true;
        }
        return this.viewCounter.hasChanges();
    }

    public List<HriDimensionLevel> getAuthorizedSortedChildren(Session session, UIBuilder builder) {
        int flag = HrsDimensionLink.controlFlag;
        ArrayList<HriDimensionLevel> list = new ArrayList<HriDimensionLevel>();
        Iterator<HriDimensionLevel> iter = this.childIterator();
        while (iter.hasNext()) {
            HriDimensionLevel l = iter.next();
            if (l.getAccessPermission(session).isHidden() && flag == 0) {
                continue;
            }
            list.add(l);
            if (flag != 0) break;
        }
        Collections.sort(list, new LabelComparator(builder));
        return list;
    }

    public AccessPermission getAccessPermission(Session session) {
        if (this.getLink() != null) {
            AccessPermission ap;
            Adaptation instance = this.resolveInstance();
            if (instance == null) {
                return AccessPermission.getReadWrite();
            }
            if ((ap = session.getPermissions().getNodeAccessPermission(this.getLink().getLinkNode(), instance)).isHidden()) {
                return ap;
            }
        }
        if (this.instance == null) {
            return AccessPermission.getReadWrite();
        }
        if (this.getTableSchemaNode() != null) {
            AccessPermission perm = session.getPermissions().getNodeAccessPermission(this.getTableSchemaNode(), this.instance);
            return perm;
        }
        return AccessPermission.getReadWrite();
    }

    private Adaptation resolveInstance() {
        if (this.link == null) {
            return this.instance;
        }
        if (this.link.isJoinTableLink()) {
            return ((HrsDimensionLinkByJoinTable)this.link).getJoinTableInstance(this.instance);
        }
        if (this.parent != null) {
            return this.parent.getInstance();
        }
        return this.instance;
    }

    public void check(Session session) {
        this.getState().setChecked(true);
        this.initRequests(session);
    }

    private void initRequests(Session session) {
        if (this.getTable() == null) {
            return;
        }
        this.levelRequest = this.getTable().createRequest();
        RequestBridge.setSessionAccessRule(this.levelRequest, session);
        if (this.link != null && this.link.isJoinTableLink()) {
            this.joinRequest = ((HrsDimensionLinkByJoinTable)this.link).getJoinRequest(this.instance, this);
            if (this.joinRequest != null) {
                RequestBridge.setSessionAccessRule(this.joinRequest, session);
            }
        }
    }

    public void removeUncheckedLevels() {
        int flag = HrsDimensionLink.controlFlag;
        boolean isOneLevelChecked = false;
        Iterator<HriDimensionLevel> iter = this.childIterator();
        while (iter.hasNext()) {
            if (iter.next().getState().isChecked() && !isOneLevelChecked) {
                isOneLevelChecked = true;
                if (flag == 0) continue;
            }
            iter.remove();
            if (flag == 0) continue;
            break;
        }
        if (this.getNextLevel() != null) {
            this.getNextLevel().removeUncheckedLevels();
        }
    }

    public AdaptationFilter getSpecificFilter() {
        if (this.levelRequest != null) {
            return this.levelRequest.getSpecificFilter();
        }
        return null;
    }

    public void setSpecificFilter(AdaptationFilter filter) {
        if (this.levelRequest != null) {
            this.levelRequest.setSpecificFilter(filter);
        }
    }

    public boolean containedMemberOccurrencesAreUniqueInTree() {
        HriDimensionLevel next = this.getNextLevel();
        if (next != null && next.getLink() != null) {
            HrsDimensionLink nextLink = next.getLink();
            if (nextLink.isOsdSelectLink()) {
                return true;
            }
            if (nextLink.getLinkNode() == null) {
                return true;
            }
            if (nextLink.isJoinTableLink() || nextLink.getLinkNode().isList()) {
                return false;
            }
            return next.containedMemberOccurrencesAreUniqueInTree();
        }
        return true;
    }

    public HriDimensionLevel visitLevelForDimensionReference(String ref) {
        if (ref == null) {
            return null;
        }
        if (this.getReference().equals(ref)) {
            return this;
        }
        HriDimensionLevel next = this.getNextLevel();
        if (next == null) {
            return null;
        }
        return next.visitLevelForDimensionReference(ref);
    }

    public String getDimensionLevelXMLExpression() {
        return HriDimensionSerialization.getInstance().getDimensionExpression(this);
    }

    public XPsPredicateSpec getPredicateSpec() {
        return this.properties.getPredicateSpec();
    }

    public void setPredicateSpec(XPsPredicateSpec spec) {
        this.properties.setPredicateSpec(spec);
    }

    public List<TNode> getLabelFieldNodes(Locale lc) {
        if (this.getTablePathInSchema() == null) {
            ArrayList<TNode> rootList = new ArrayList<TNode>();
            rootList.add(this.getLink().getLinkNode());
            return rootList;
        }
        return this.properties.getLabelFieldNodes(lc);
    }

    private OrderingBuilder getOrderingBuilder() {
        return this.properties.getOrderingBuilder();
    }

    public List<TNode> getOrderingFieldCandidates() {
        List<TNode> fieldCandidates = this.getOrderingBuilder().getOrderingFieldCandidates();
        fieldCandidates.addAll(this.getOrderingBuilder().getJoinOrderingFieldCandidates());
        return fieldCandidates;
    }

    public void setOrderingFieldPath(Path orderingFieldPath) {
        this.getOrderingBuilder().setOrderingFieldPath(orderingFieldPath);
    }

    public boolean isOrderingFieldPathValid(Path orderingFieldPath) {
        if (this.getOrderingBuilder().isOrderingFieldPathValid(orderingFieldPath)) {
            return true;
        }
        return this.getOrderingBuilder().isJoinOrderingFieldPathValid(orderingFieldPath);
    }

    public OrderingDescriptor getOrdering() {
        return this.getOrderingBuilder().build();
    }

    public boolean isOrderingSet() {
        return this.getOrdering().isOrderingSet();
    }

    public boolean isJoinOrderingSet() {
        return this.getOrdering().isJoinOrderingSet();
    }

    public Path getOrderingFieldPath() {
        return this.getOrdering().getOrderingFieldPath();
    }

    public SchemaNode getOrderingFieldNode() {
        return this.getOrdering().getOrderingFieldNode();
    }

    public boolean isOrderingActionEnabled(HriNode node, CfContent contextualObject, SessionImpl session) {
        return this.getOrdering().isOrderingActionEnabled(node, contextualObject, session);
    }

    public Comparator<Adaptation> getComparator(Locale locale) {
        AdaptationTable table = this.getTable();
        if (table == null) {
            return null;
        }
        if (this.isJoinOrderingSet()) {
            return null;
        }
        RequestSortCriteria sortPath = this.getSortCriteria(locale);
        return AdaptationTableBridge.getAdaptationComparator(locale, sortPath, table);
    }

    public RequestSortCriteria getSortCriteria(Locale lc) {
        return this.properties.getSortCriteria(lc);
    }

    public void setSortCriteria(RequestSortCriteria criteria) {
        this.properties.setSortCriteria(criteria);
    }

    public UILabelRenderers getLabelRenderer() {
        return this.properties.getLabelRenderer();
    }

    public void setLabelRenderer(UILabelRenderers labelRenderer) {
        this.properties.setLabelRenderer(labelRenderer);
    }

    public void setDefaultLabelExpression(String value) {
        UILabelRenderers labelRenderer = this.getLabelRenderer();
        labelRenderer.setDefaultExpressionString(true, value);
    }

    public void setLocalizedExpressionForLabel(String expr, Locale lc) {
        UILabelRenderers labelRenderer = this.getLabelRenderer();
        labelRenderer.setExpressionStringForLocale(true, expr, lc);
    }

    public UILabelRendererExpression getDefaultLabelExpression() {
        if (this.getLabelRenderer() == null) {
            return null;
        }
        return this.getLabelRenderer().getDefaultLabelExpression();
    }

    public UILabelRendererExpression getLocalizedLabelExpression(Locale lc) {
        return this.getLabelRenderer().getExpressionForLocale(lc);
    }

    public String getMinimalReference() {
        return this.path.formatMinimum();
    }

    public boolean canHaveOrphansParentMember() {
        if (!this.isRecursive() && this.getPreviousLevel() == null || this.isRecursive() && this.getPreviousLevel().getPreviousLevel() == null) {
            return false;
        }
        return true;
    }

    public boolean isPruneModeEnabled() {
        int flag = HrsDimensionLink.controlFlag;
        HriDimensionLevel level = this;
        do {
            HrsDimensionLink link;
            if ((link = level.getLink()) == null && flag == 0) continue;
            if (link.isOsdSelectLink()) {
                return false;
            }
            if (flag == 0) continue;
            break;
        } while ((level = level.getNextLevel()) != null);
        return true;
    }

    public boolean isCandidateToBeADimensionRoot() {
        boolean isTernaryInt;
        if (this.isTarget() && !this.isRecursive()) {
            return false;
        }
        HriDimensionFactoryTernaryHelper ternaryHelper = new HriDimensionFactoryTernaryHelper(this);
        isTernaryInt = ternaryHelper.isTernaryIntermediate();
        if (isTernaryInt) {
            boolean authorizeTernaryLinkInDimension = HriSpecificProperties.isUseOfIncompleteTernaryJoinLinkInADimensionAllowed();
            return authorizeTernaryLinkInDimension;
        }
        return true;
    }

    @Override
    public String toString() {
        String tableLabel = this.getTable() != null ? this.getTable().getTablePath().getLastStep().format() : "";
        return "[" + tableLabel + labelSeparator + this.getPath().format();
    }

    protected final Object toExternalValue(Object object) {
        return object == null ? null : this.getLink().getLinkNode().getIccAdapterForListElement().convertToExternalValue(object);
    }

    private static char[] toXorChars(String v) {
        char[] cs = v.toCharArray();
        if (cs.length < 2) {
            cs[0] = (char)(cs[0] ^ 111);
        }
        return cs;
    }

    private static String xorDecode(char[] cs) {
        char[] chars = cs;
        int length = chars.length;
        int next = 0;
        while (next < length) {
            int index = next++;
            char original = chars[index];
            char key;
            switch (index % 5) {
                case 0: {
                    key = '\'';
                    break;
                }
                case 1: {
                    key = '`';
                    break;
                }
                case 2: {
                    key = '\u0004';
                    break;
                }
                case 3: {
                    key = '\u0014';
                    break;
                }
                default: {
                    key = 111;
                }
            }
            chars[index] = (char)(original ^ key);
        }
        String sz = new String(cs);
        return sz.intern();
    }

    private static final class LabelComparator
    implements Comparator<HriDimensionLevel> {
        private final UIBuilder builder;

        public LabelComparator(UIBuilder builder) {
            this.builder = builder;
        }

        @Override
        public int compare(HriDimensionLevel o1, HriDimensionLevel o2) {
            return o1.getLabel(this.builder).compareToIgnoreCase(o2.getLabel(this.builder));
        }
    }
}
