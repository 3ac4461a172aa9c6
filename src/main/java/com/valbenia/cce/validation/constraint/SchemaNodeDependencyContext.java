package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.AdaptationStore;
import com.valbenia.instance.Repository;
import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.SchemaCompilationContext;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeFacet;
import com.daldador.base.schema.definition.TNodeFilter;
import com.daldador.base.schema.dependency.validation.SdpDependencyType;
import com.daldador.base.text.Severity;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.DependenciesDefinitionContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaNodeContextAbstract;
import com.valbenia.service.ValidationReportItemSubject;

import java.util.List;

abstract class SchemaNodeDependencyContext extends SchemaNodeContextAbstract implements DependenciesDefinitionContext {
    private final TNode node;
    private final AbstractFacetConstraint registry;
    private boolean locked = false;
    private boolean pending;

    private static final String[] messages = {
        decodeChars(toXorChars("")),
        decodeChars(toXorChars("")),
        decodeChars(toXorChars("")),
        decodeChars(toXorChars("")),
        decodeChars(toXorChars("")),
        decodeChars(toXorChars("")),
        decodeChars(toXorChars("")),
        decodeChars(toXorChars("")),
        decodeChars(toXorChars("")),
        decodeChars(toXorChars("")),
        decodeChars(toXorChars("")),
        decodeChars(toXorChars("")),
        decodeChars(toXorChars("")),
        decodeChars(toXorChars("")),
        decodeChars(toXorChars("")),
        decodeChars(toXorChars("")),
        decodeChars(toXorChars("")),
        decodeChars(toXorChars("")),
        decodeChars(toXorChars(""))
        };

    /**
     * Instantiates a new schema node validation context with dependencies.
     *
     * @param registry the registry
     * @param node the node
     * @param compiler the compiler
     */
    protected SchemaNodeDependencyContext(final AbstractFacetConstraint registry, final TNode node, final SchemaCompiler compiler) {
        super(compiler);
        this.pending = true;
        this.node = node;
        this.registry = registry;
    }

    /**
     * Gets the node.
     *
     * @return the node
     */
    protected final TNode getNode() {
        return this.node;
    }

    /**
     * Gets the schema node.
     *
     * @return the schema node
     */
    @Override
    public final SchemaNode getSchemaNode() {
        return getNode();
    }

    /**
     * Gets the registry.
     *
     * @return the registry
     */
    protected final AbstractFacetConstraint getRegistry() {
        return this.registry;
    }

    /**
     * Gets the validation subject.
     *
     * @return the validation subject
     */
    @Override
    protected final ValidationReportItemSubject getValidationSubject() {
        return TNodeFacet.on(this.node, this.registry);
    }

    /**
     * Adds the dependency to insert and delete.
     *
     * @param node the node
     */
    @Override
    public final void addDependencyToInsertAndDelete(final SchemaNode node) {
        addDependencyToInsertAndDelete(false, node);
    }

    /**
     * Adds the dependency to insert delete and modify.
     *
     * @param node the node
     */
    @Override
    public final void addDependencyToInsertDeleteAndModify(final SchemaNode node) {
        validateNode(node);
        if ((node.isTableNode()) || (node.isTableOccurrenceNode())) {
            this.pending = !this.registry.addDependencyToInsertDeleteAndModify(this.node, (TNode) node);
        } else {
            throw new IllegalArgumentException(messages[1]);
        }
    }

    /**
     * Adds the dependency to insert and delete.
     *
     * @param dependsOnModify the depends on modify
     * @param node the node
     */
    public final void addDependencyToInsertAndDelete(final boolean dependsOnModify, final SchemaNode node) {
        validateNode(node);
        if (node.isTableNode()) {
            this.registry.addDependencyToInsertAndDelete(dependsOnModify, this.node, (TNode) node);
            this.pending = false;
        } else {
            throw new IllegalArgumentException(messages[8]);
        }
    }

    /**
     * Validate node.
     *
     * @param node the node
     */
    private void validateNode(final SchemaNode node) {
        if (isLocked()) {
            throw new IllegalStateException(messages[12]);
        }
        checkDependencyType();
        if (node == null) {
            throw new IllegalArgumentException(messages[13]);
        }
    }

    /**
     * Check dependency type.
     */
    protected final void checkDependencyType() {
        if (this.registry.getDependencyType() == SdpDependencyType.UNKNOWN) {
            throw new IllegalStateException(this.node.toStringId() + messages[2]);
        }
    }

    /**
     * Adds the dependency to modify.
     *
     * @param node the node
     */
    @Override
    public void addDependencyToModify(final SchemaNode node) {
        validateNode(node);
        if (node.isTableNode()) {
            throw new IllegalArgumentException(messages[17]);
        }
        if (!(node.isTerminalValue()) && !(node.isTerminalValueDescendant())) {
            throw new IllegalArgumentException(messages[18]);
        }
        if (node.isTableOccurrenceNode() && getNode().isTableOccurrenceNode()) {
            if (!node.getTableNode().equals(getNode().getTableTNode())) {
                throw new IllegalArgumentException(messages[16]);
            }
        }
        this.pending = !getRegistry().addDependencyToLocalModify(getNode(), (TNode) node);
    }

    /**
     * Adds the dependency to insert and delete in other instance.
     *
     * @param pathToTable the path to table
     * @param tableNode the table node
     * @param homeKey the home key
     */
    @Override
    public final void addDependencyToInsertAndDeleteInOtherInstance(final Path pathToTable, final AdaptationReference tableNode,
            final HomeKey homeKey) {
        addOtherInstanceDependency(false, pathToTable, tableNode, homeKey);
    }

    /**
     * Adds the other instance dependency.
     *
     * @param dependsOnModify the depends on modify
     * @param pathToTable the path to table
     * @param tableNode the table node
     * @param homeKey the home key
     */
    protected final void addOtherInstanceDependency(final boolean dependsOnModify, final Path pathToTable,
            final AdaptationReference tableNode, final HomeKey homeKey) {
        if (pathToTable == null) {
            throw new IllegalArgumentException(messages[6]);
        }
        if (tableNode == null) {
            throw new IllegalArgumentException(messages[7]);
        }
        if (homeKey == null) {
            throw new IllegalArgumentException(messages[5]);
        }
        addResolvedInstanceDependency(dependsOnModify, pathToTable, tableNode, homeKey);
    }

    /**
     * Adds the resolved instance dependency.
     *
     * @param dependsOnModify the depends on modify
     * @param pathToTable the path to table
     * @param tableNode the table node
     * @param homeKey the home key
     */
    private final void addResolvedInstanceDependency(final boolean dependsOnModify, final Path pathToTable,
            final AdaptationReference tableNode, final HomeKey homeKey) {
        checkDependencyType();
        final SchemaCompilationContext ctx = getCompiler().getCompilationContext();
        final TNode targetRootNode = getCompiler().getRootNodeForInterInstanceLink(pathToTable, tableNode, homeKey, this, getRegistry());
        if (targetRootNode == null) {
            return;
        }
        final TNode targetNode = resolveTableNode(targetRootNode, pathToTable, tableNode, homeKey, getCompiler());
        targetRootNode.getTNode(pathToTable);

        if (targetNode == null) {
            // do not register the dependency
            return;
        }

        this.getRegistry().addDependencyToInsertAndDeleteInOtherInstance(dependsOnModify, this.getNode(), targetNode, tableNode, homeKey, ctx.getTargetRepository());
        this.pending = false;
    }

    /**
     * Resolve table node.
     *
     * @param targetRootNode the target root node
     * @param pathToTable the path to table
     * @param tableNode the table node
     * @param homeKey the home key
     * @param compiler the compiler
     * @return the t node
     */
    private TNode resolveTableNode(final TNode targetRootNode, final Path pathToTable, final AdaptationReference tableNode,
            final HomeKey homeKey, final SchemaCompiler compiler) {
        final boolean continueDepRegistering = AbstractFacetConstraint.continueDepRegistering;
        final List<TNode> allTargets = targetRootNode.selectNodes(pathToTable, TNodeFilter.TABLE_NODE);
        if (allTargets.size() == 0) {
            final List<TNode> allTargetNodes = targetRootNode.selectNodes(pathToTable, TNodeFilter.ALWAYS_INCLUDE);
            if (allTargetNodes.size() == 0) {
                if (homeKey == null) {
                    compiler.addMessage(CompilationMessages.get_Facet_Dependency_IntraHome_Schema_TablePath_NotExist(Severity.ERROR,
                            pathToTable.format(), tableNode.getStringName()));
                    if (!continueDepRegistering) {
                        return null;
                    }
                }
                compiler.addMessage(CompilationMessages.get_Facet_Dependency_InterHome_Schema_TablePath_NotExist(Severity.ERROR,
                        pathToTable.format(), tableNode.getStringName(), homeKey.getName()));
                if (!continueDepRegistering) {
                    return null;
                }
            }
            if (homeKey == null) {
                compiler.addMessage(CompilationMessages.get_Facet_Dependency_IntraHome_Schema_TablePath_NotTable(Severity.ERROR,
                        pathToTable.format(), tableNode.getStringName()));
                if (!continueDepRegistering) {
                    return null;
                }
            }
            compiler.addMessage(CompilationMessages.get_Facet_Dependency_InterHome_Schema_TablePath_NotTable(Severity.ERROR,
                    pathToTable.format(), tableNode.getStringName(), homeKey.getName()));
            return null;
        }
        if (allTargets.size() > 1) {
            if (homeKey == null) {
                compiler.addMessage(CompilationMessages.get_Facet_Dependency_IntraHome_Schema_TablePath_Ambiguous(Severity.ERROR,
                        pathToTable.format(), tableNode.getStringName()));
                if (!continueDepRegistering) {
                    return null;
                }
            }
            compiler.addMessage(CompilationMessages.get_Facet_Dependency_InterHome_Schema_TablePath_Ambiguous(Severity.ERROR,
                    pathToTable.format(), tableNode.getStringName(), homeKey.getName()));
            return null;
        }
        // allTargets.size() == 1
        return allTargets.get(0);
    }

    /**
     * Adds the dependency to insert and delete in other instance.
     *
     * @param pathToTable the path to table
     * @param tableNode the table node
     */
    @Override
    public final void addDependencyToInsertAndDeleteInOtherInstance(final Path pathToTable, final AdaptationReference tableNode) {
        addIntraHomeOtherInstanceDependency(false, pathToTable, tableNode);
    }

    /**
     * Adds the intra home other instance dependency.
     *
     * @param dependsOnModify the depends on modify
     * @param pathToTable the path to table
     * @param tableNode the table node
     */
    protected final void addIntraHomeOtherInstanceDependency(final boolean dependsOnModify, final Path pathToTable,
            final AdaptationReference tableNode) {
        if (pathToTable == null) {
            throw new IllegalArgumentException(messages[14]);
        }
        if (tableNode == null) {
            throw new IllegalArgumentException(messages[15]);
        }
        addResolvedInstanceDependency(dependsOnModify, pathToTable, tableNode, null);
    }

    /**
     * Adds the dependency to insert delete and modify in other instance.
     *
     * @param nodeInScope the node in scope
     * @param tableNode the table node
     * @param homeKey the home key
     */
    @Override
    public final void addDependencyToInsertDeleteAndModifyInOtherInstance(final SchemaNode nodeInScope,
            final AdaptationReference tableNode, final HomeKey homeKey) {
        addOtherInstanceTableDependency(false, nodeInScope, tableNode, homeKey);
    }

    /**
     * Adds the other instance table dependency.
     *
     * @param dependsOnModify the depends on modify
     * @param nodeInScope the node in scope
     * @param tableNode the table node
     * @param homeKey the home key
     */
    protected final void addOtherInstanceTableDependency(final boolean dependsOnModify, final SchemaNode nodeInScope,
            final AdaptationReference tableNode, final HomeKey homeKey) {
        if (tableNode == null) {
            throw new IllegalArgumentException(messages[11]);
        }
        if (homeKey == null) {
            throw new IllegalArgumentException(messages[10]);
        }
        validateNode(nodeInScope);
        if ((nodeInScope.isTableOccurrenceNode()) || (nodeInScope.isTableNode())) {
            final Repository ctx = getCompiler().getCompilationContext().getTargetRepository();
            getRegistry().addDependencyToInsertDeleteAndModifyInOtherInstance(dependsOnModify, this.getNode(), (TNode) nodeInScope, tableNode, homeKey, ctx);
            this.pending = false;
        } else {
            throw new IllegalArgumentException(messages[9]);
        }
    }

    /**
     * Adds the dependency to insert delete and modify in other instance.
     *
     * @param nodeInScope the node in scope
     * @param tableNode the table node
     */
    @Override
    public final void addDependencyToInsertDeleteAndModifyInOtherInstance(final SchemaNode nodeInScope, final AdaptationReference tableNode) {
        addIntraHomeOtherInstanceTableDependency(false, nodeInScope, tableNode);
    }

    /**
     * Adds the intra home other instance table dependency.
     *
     * @param dependsOnModify the depends on modify
     * @param nodeInScope the node in scope
     * @param tableNode the table node
     */
    protected final void addIntraHomeOtherInstanceTableDependency(final boolean dependsOnModify, final SchemaNode nodeInScope,
            final AdaptationReference tableNode) {
        if (tableNode == null) {
            throw new IllegalArgumentException(messages[3]);
        }
        validateNode(nodeInScope);
        if ((nodeInScope.isTableOccurrenceNode()) || (nodeInScope.isTableNode())) {
            final Repository ctx = getCompiler().getCompilationContext().getTargetRepository();
            this.pending = !getRegistry().addDependencyToInsertDeleteAndModifyInOtherInstance(dependsOnModify, this.getNode(), (TNode) nodeInScope, tableNode, null, ctx);
        } else {
            throw new IllegalArgumentException(messages[4]);
        }
    }

    /**
     * Clear unknown dependency.
     */
    protected final void clearUnknownDependency() {
        final SdpDependencyType depType = this.registry.getDependencyType();
        if (!depType.isExplicitDependency() && !isLocked()) {
            this.registry.setDependencyToUnknown(this.node);
        }
    }

    /**
     * Checks if is locked.
     *
     * @return true, if is locked
     */
    protected final boolean isLocked() {
        return this.locked;
    }

    /**
     * Sets the locked.
     *
     * @param locked the new locked
     */
    protected final void setLocked(final boolean locked) {
        this.locked = locked;
    }

    /**
     * Checks if is pending.
     *
     * @return true, if is pending
     */
    protected final boolean isPending() {
        return this.pending;
    }

    /**
     * Sets the pending.
     *
     * @param i the new pending
     */
    protected final void setPending(final boolean i) {
        this.pending = i;
    }

    /**
     * Sets the blocks commit to never.
     */
    public final void setBlocksCommitToNever() {
        getRegistry().getFacetDefinition().setBlocksCommit(messages[0]);
    }

    @Override
    public final String toString() {
        return new OToString(this).appendItem(this.registry).finishWithHashCode();
    }

    private static char[] toXorChars(final String str) {
        final char[] chars = str.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x2e;
        }
        return chars;
    }

    private static String decodeChars(final char[] chars) {
        for (int i = 0, max = chars.length; i < max; i++) {
            int xor;
            switch (i % 5) {
            case 0:
                xor = 0x30;
                break;
            case 1:
                xor = 0x32;
                break;
            case 2:
                xor = 0x5b;
                break;
            case 3:
                xor = 0x1e;
                break;
            default:
                xor = 0x2e;
            }
            chars[i] ^= xor;
        }
        return new String(chars).intern();
    }

}
