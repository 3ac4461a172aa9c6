/*
 * Singleton that routes validation tasks to per-instance validation state and spreads each
 * operation over an instance hierarchy. Each entry point resolves the task's instance from the
 * given home, usually resolves a schema node from the task path, and returns silently when either
 * is null. Private tree helpers apply the operation to an instance and then walk its child cursor.
 * The record and link helpers recurse so that descendants are reached, while node check, reset,
 * refresh and clear touch only direct children. Dependent datasets are then either notified
 * through ValidationDispatcher2 or have their validation cache invalidated, and each helper reads
 * ValidatorBase.breakFlag once on entry and uses that local copy for its loop exits.
 */
package com.daldador.adaptation.validation;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationHomeBridge;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.AdaptationStore;
import com.daldador.adaptation.CfCacheDependenciesRegistry;
import com.daldador.adaptation.CfHome;
import com.daldador.adaptation.CfInstance;
import com.daldador.adaptation.CfInstanceCursor;
import com.daldador.adaptation.CfnChangeSet;
import com.daldador.adaptation.CfnChangeUnit;
import com.daldador.adaptation.DatasetKey;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.dependency.validation.SdpDependencyInterInstance;
import com.daldador.base.schema.dependency.validation.SdpDependencyLink;
import com.valbenia.instance.DefinitionMode;
import com.valbenia.instance.HomeKey;

import java.util.Iterator;
import java.util.List;

final class ValidationDispatcher {

    protected static final ValidationDispatcher INSTANCE = new ValidationDispatcher();


    private ValidationDispatcher() {
    }

    /**
     * Validates the task's change set on the resolved instance and all its descendants; nothing
     * happens when the instance cannot be found in this home.
     */
    protected void validateChangeSetAt(ChangeSetConstraintTask task, CfHome home) {
        CfInstance instance = task.lookupInstance(home);
        if(instance != null) {
            this.validateChangeSetTree(task.getChangeSet(), instance, task.isOnTheFly());
        }
    }

    /**
     * Depth-first: an instance validates the change set before any of its children is visited, so
     * a parent is processed ahead of its whole subtree.
     */
    private void validateChangeSetTree(CfnChangeSet changeSet, CfInstance instance, boolean onTheFly) {
        int flag = ValidatorBase.breakFlag;
        instance.vfrGetValidation().validateChangeSet(changeSet, instance, onTheFly);
        CfInstanceCursor cursor = instance.getChildrenInstanceCursor();

        do {
            CfInstance child = cursor.nextInstance();
            // A null child marks the end of the cursor, and with the captured flag at zero that
            // ends the walk at this level.
            if(child == null && flag == 0) {
                return;
            }

            this.validateChangeSetTree(changeSet, child, onTheFly);
        } while(flag == 0);
    }

    protected void validateNodeOnTheFly(OccurrenceDefinitionTask task, CfHome home) {
        CfInstance instance = task.lookupInstance(home);
        if(instance != null) {
            // The path is resolved against this instance's schema; a path unknown there ends the
            // task without any validation.
            TNode node = instance.getTNode(task.getPath());
            if(node != null) {
                // The cast requires the node's on-the-fly validator to be a NodeValidator; any
                // other type throws ClassCastException.
                NodeValidator validator = (NodeValidator)node.getValidatorForValidationOnTheFly();
                this.validateRecordTree(task.getPrimaryKey(), task.getDefinitionMode(), node, validator, instance, task.isOnTheFly());
                // With the flag at zero, exactly one notification kind is sent: occulting mode
                // sends the plain change notification (both flags false) and returns, other modes
                // send the linked-node notification (linkedNode true).
                if(task.getDefinitionMode().isOcculting()) {
                    this.notifyDependentDatasets(false, false, node, instance, task);
                    if(ValidatorBase.breakFlag == 0) {
                        return;
                    }
                }

                this.notifyDependentDatasets(true, false, node, instance, task);
            }

        }
    }

    /**
     * Runs checkNode on the resolved instance and then on each direct child; grandchildren are not
     * reached because checkNode does not recurse.
     */
    public void checkNodeAndChildren(NodePathTask task, CfHome home) {
        int flag = ValidatorBase.breakFlag;
        CfInstance instance = task.lookupInstance(home);
        if(instance == null) {
            return;
        }

        TNode node = instance.getTNode(task.getPath());
        if(node == null) {
            return;
        }

        this.checkNode(instance, node);
        CfInstanceCursor cursor = instance.getChildrenInstanceCursor();

        do {
            CfInstance child = cursor.nextInstance();
            if(child == null && flag == 0) {
                return;
            }

            // The same TNode object resolved in the parent instance is passed to every child, so
            // the child's own schema is not consulted.
            this.checkNode(child, node);
        } while(flag == 0);
    }

    private void checkNode(CfInstance instance, TNode node) {
        instance.vfrGetValidation().checkNode(node);
    }

    /**
     * Same shape as checkNodeAndChildren: the instance first, then only its direct children, with
     * the parent's node reused for each.
     */
    public void resetNodeAndChildren(ValuePathTask task, CfHome home) {
        int flag = ValidatorBase.breakFlag;
        CfInstance instance = task.lookupInstance(home);
        if(instance == null) {
            return;
        }

        TNode node = instance.getTNode(task.getPath());
        if(node == null) {
            return;
        }

        this.resetNode(instance, node);
        CfInstanceCursor cursor = instance.getChildrenInstanceCursor();

        do {
            CfInstance child = cursor.nextInstance();
            if(child == null && flag == 0) {
                return;
            }

            this.resetNode(child, node);
        } while(flag == 0);
    }

    private void resetNode(CfInstance instance, TNode node) {
        instance.vfrGetValidation().resetNode(node);
    }

    /**
     * Same shape as checkNodeAndChildren, applying refreshNode to the instance and its direct
     * children only.
     */
    public void refreshNodeAndChildren(DefinitionPathTask task, CfHome home) {
        int flag = ValidatorBase.breakFlag;
        CfInstance instance = task.lookupInstance(home);
        if(instance == null) {
            return;
        }

        TNode node = instance.getTNode(task.getPath());
        if(node == null) {
            return;
        }

        this.refreshNode(instance, node);
        CfInstanceCursor cursor = instance.getChildrenInstanceCursor();

        do {
            CfInstance child = cursor.nextInstance();
            if(child == null && flag == 0) {
                return;
            }

            this.refreshNode(child, node);
        } while(flag == 0);
    }

    private void refreshNode(CfInstance instance, TNode node) {
        instance.vfrGetValidation().refreshNode(node);
    }

    /**
     * Same shape as checkNodeAndChildren, applying clearNode to the instance and its direct
     * children only.
     */
    public void clearNodeAndChildren(NodeCheckTask task, CfHome home) {
        int flag = ValidatorBase.breakFlag;
        CfInstance instance = task.lookupInstance(home);
        if(instance == null) {
            return;
        }

        TNode node = instance.getTNode(task.getPath());
        if(node == null) {
            return;
        }

        this.clearNode(instance, node);
        CfInstanceCursor cursor = instance.getChildrenInstanceCursor();

        do {
            CfInstance child = cursor.nextInstance();
            if(child == null && flag == 0) {
                return;
            }

            this.clearNode(child, node);
        } while(flag == 0);
    }

    private void clearNode(CfInstance instance, TNode node) {
        instance.vfrGetValidation().clearNode(node);
    }

    /**
     * Only configures validation logging on the instance with the task's enabled flag and logger;
     * nothing is validated and children are left unchanged.
     */
    public void validateAtPath(LoggingConstraintTask task, CfHome home) {
        CfInstance instance = task.lookupInstance(home);
        if(instance != null) {
            instance.vfrGetValidation().configureLogging(task.isEnabled(), task.getLogger());
        }
    }

    /**
     * Invalidates cached validation of datasets that depend on the node, without revalidating
     * them; a null dependents list means there is nothing to notify.
     */
    protected void notifyDependentsOfNode(OccurrenceValidationTask task, CfHome home) {
        CfInstance instance = task.lookupInstance(home);
        if(instance != null) {
            TNode node = instance.getTNode(task.getPath());
            if(node != null) {
                List dependents = instance.getInterInstanceDependents().getDependentsOnNode(node);
                if(dependents != null) {
                    this.notifyDependentInstances(instance, dependents);
                }
            }
        }
    }

    /**
     * Each dependency's dependent schema is mapped to the datasets built on it; a dataset is
     * skipped when its dataspace is missing, closed or in its initial version, or when the dataset
     * itself no longer exists.
     */
    private void notifyDependentInstances(CfInstance instance, List dependents) {
        int flag = ValidatorBase.breakFlag;
        // The repository is cast to AdaptationStore to reach the schema catalog and the dataspace
        // lookup used below.
        AdaptationStore repository = (AdaptationStore)instance.getHome().getRepository();
        CfCacheDependenciesRegistry registry = repository.getSchemaCatalog();

        for(SdpDependencyInterInstance dependency : (List<SdpDependencyInterInstance>)dependents) {
            // Datasets are found by schema, so candidates can come from any dataspace in the
            // repository before the filter below narrows them.
            for(DatasetKey datasetKey : registry.getDatasetsUsingSchema(dependency.getDependentSchema())) {
                HomeKey dataspaceKey = datasetKey.getDataspaceKey();
                // Other dataspaces are only concerned by inter-dataspace dependencies
                if(!dependency.isInterHomeDependency() && !instance.getHome().getKey().equals(dataspaceKey) && flag == 0) {
                    continue;
                }

                AdaptationReference datasetName = datasetKey.getDatasetName();
                AdaptationHome dataspace = repository.lookupHome(dataspaceKey);
                if(dataspace == null && flag == 0) {
                    continue;
                }

                if(!dataspace.isOpen() && flag == 0) {
                    continue;
                }

                if(dataspace.isInitialVersion() && flag == 0) {
                    continue;
                }

                Adaptation dataset = dataspace.findAdaptationOrNull(datasetName);
                if(dataset == null && flag == 0) {
                    continue;
                }

                // Invalidation only: the dependent dataset's validation cache is cleared, and
                // nothing is revalidated in this method.
                AdaptationBridge.toCfInstance(dataset).vfrGetValidation().getValidationCache().invalidate();
                if(flag != 0) {
                    break;
                }
            }

            if(flag != 0) {
                return;
            }
        }
    }

    /**
     * Validates the record definition on the instance, then recurses into children; in occulting
     * mode every child is visited. Worked case: parent A has children B, holding the key, and C,
     * lacking it, where C has child D; without occulting the walk reaches A, B and B's subtree,
     * while C and D are both skipped.
     */
    private void validateRecordTree(PrimaryKey key, DefinitionMode mode, TNode node, NodeValidator validator, CfInstance instance, boolean onTheFly) {
        int flag = ValidatorBase.breakFlag;
        instance.vfrGetValidation().validateRecordDefinition(key, mode, node, validator, onTheFly);
        CfInstanceCursor cursor = instance.getChildrenInstanceCursor();

        while(true) {
            CfInstance child = cursor.nextInstance();
            if(child == null && flag == 0) {
                return;
            }

            // Without occulting, only children that hold the record are concerned
            if(!mode.isOcculting()
                    && child.getTableCache(node.getPathInSchema()).lookupRecordByPrimaryKey(key, false) == null
                    && flag == 0) {
                continue;
            }

            this.validateRecordTree(key, mode, node, validator, child, onTheFly);
            if(flag != 0) {
                break;
            }
        }
    }

    /**
     * Validates the record change down the instance tree, then sends global-modify notifications
     * (nodeLink true) for the task's node and for the target node of each change unit.
     */
    protected void validateRecordChange(OccurrenceChangeSetTask task, CfHome home) {
        int flag = ValidatorBase.breakFlag;
        CfInstance instance = task.lookupInstance(home);
        if(instance != null) {
            PrimaryKey key = task.getPrimaryKey();
            TNode node = instance.getTNode(task.getPath());
            if(node != null) {
                this.validateRecordChangeTree(key, task.getChangeSet(), node, instance);
                this.notifyDependentDatasets(false, true, node, instance, task);
                Iterator changes = task.getChangeSet().getChangesIterator();

                while(changes.hasNext()) {
                    // Target nodes are not de-duplicated, so a node changed by three units is
                    // notified three times.
                    TNode targetNode = ((CfnChangeUnit)changes.next()).getTargetNode();
                    this.notifyDependentDatasets(false, true, targetNode, instance, task);
                    if(flag != 0) {
                        break;
                    }
                }

            }
        }
    }

    /**
     * Unlike validateRecordTree there is no mode: a child and its entire subtree are skipped
     * whenever the child's table cache lacks the key.
     */
    private void validateRecordChangeTree(PrimaryKey key, CfnChangeSet changeSet, TNode node, CfInstance instance) {
        int flag = ValidatorBase.breakFlag;
        instance.vfrGetValidation().validateRecordChange(key, node, changeSet);
        CfInstanceCursor cursor = instance.getChildrenInstanceCursor();

        while(true) {
            CfInstance child = cursor.nextInstance();
            if(child == null && flag == 0) {
                return;
            }

            if(child.getTableCache(node.getPathInSchema()).lookupRecordByPrimaryKey(key, false) == null && flag == 0) {
                continue;
            }

            this.validateRecordChangeTree(key, changeSet, node, child);
            if(flag != 0) {
                break;
            }
        }
    }

    /**
     * Validates the record with the node's on-the-fly validator across the instance and those
     * descendants that hold the key; unlike the definition and change paths, no dependents are
     * notified.
     */
    protected void validateRecordWithValidator(OccurrenceTask task, CfHome home) {
        CfInstance instance = task.lookupInstance(home);
        if(instance != null) {
            TNode node = instance.getTNode(task.getPath());
            if(node != null) {
                NodeValidator validator = (NodeValidator)node.getValidatorForValidationOnTheFly();
                this.validateRecordWithValidatorTree(task.getPrimaryKey(), node, validator, instance);
            }

        }
    }

    private void validateRecordWithValidatorTree(PrimaryKey key, TNode node, NodeValidator validator, CfInstance instance) {
        int flag = ValidatorBase.breakFlag;
        instance.vfrGetValidation().validateRecord(key, node, validator);
        CfInstanceCursor cursor = instance.getChildrenInstanceCursor();

        while(true) {
            CfInstance child = cursor.nextInstance();
            if(child == null && flag == 0) {
                return;
            }

            if(child.getTableCache(node.getPathInSchema()).lookupRecordByPrimaryKey(key, false) == null && flag == 0) {
                continue;
            }

            this.validateRecordWithValidatorTree(key, node, validator, child);
            if(flag != 0) {
                break;
            }
        }
    }

    /**
     * Revalidates the record down the tree, then sends the plain change notification (both flags
     * false) to dependent datasets.
     */
    protected void revalidateRecord(OccurrenceModeTask task, CfHome home) {
        CfInstance instance = task.lookupInstance(home);
        if(instance != null) {
            TNode node = instance.getTNode(task.getPath());
            if(node != null) {
                NodeValidator validator = (NodeValidator)node.getValidatorForValidationOnTheFly();
                PrimaryKey key = task.getPrimaryKey();
                DefinitionMode mode = task.getDefinitionMode();
                this.revalidateRecordTree(key, mode, node, validator, instance, task.isOnTheFly());
                this.notifyDependentDatasets(false, false, node, instance, task);
            }
        }
    }

    /**
     * Inverted relative to validateRecordTree: children are visited only without occulting, and
     * then every child is revalidated whether or not it holds the key; in occulting mode only this
     * instance is revalidated.
     */
    private void revalidateRecordTree(PrimaryKey key, DefinitionMode mode, TNode node, NodeValidator validator, CfInstance instance, boolean onTheFly) {
        int flag = ValidatorBase.breakFlag;
        instance.vfrGetValidation().revalidateRecord(key, node, validator, onTheFly);
        if(!mode.isOcculting()) {
            CfInstanceCursor cursor = instance.getChildrenInstanceCursor();

            do {
                CfInstance child = cursor.nextInstance();
                if(child == null && flag == 0) {
                    return;
                }

                this.revalidateRecordTree(key, mode, node, validator, child, onTheFly);
            } while(flag == 0);

        }
    }

    /**
     * Sends one ValidationDispatcher2 notification per dependent dataset, chosen by the two flags.
     * Datasets are filtered as in notifyDependentInstances, and are also skipped when the
     * dataspace home is not loaded.
     */
    private void notifyDependentDatasets(boolean linkedNode, boolean nodeLink, TNode node, CfInstance instance, OccurrenceValidationTask task) {
        int flag = ValidatorBase.breakFlag;
        List dependents = instance.getInterInstanceDependents().getDependentsOnNode(node);
        if(dependents.isEmpty()) {
            return;
        }

        AdaptationStore repository = (AdaptationStore)instance.getHome().getRepository();
        CfCacheDependenciesRegistry registry = repository.getSchemaCatalog();

        for(SdpDependencyInterInstance dependency : (List<SdpDependencyInterInstance>)dependents) {
            // Node-link notifications only follow global-modify dependencies, the others only the rest
            if(nodeLink) {
                if(!dependency.isDependencyToGlobalModify() && flag == 0) {
                    continue;
                }
            } else if(dependency.isDependencyToGlobalModify() && flag == 0) {
                continue;
            }

            for(DatasetKey datasetKey : registry.getDatasetsUsingSchema(dependency.getDependentSchema())) {
                HomeKey dataspaceKey = datasetKey.getDataspaceKey();
                if(!dependency.isInterHomeDependency() && !instance.getHome().getKey().equals(dataspaceKey) && flag == 0) {
                    continue;
                }

                AdaptationReference datasetName = datasetKey.getDatasetName();
                AdaptationHome dataspace = repository.lookupHome(dataspaceKey);
                if(dataspace == null && flag == 0) {
                    continue;
                }

                // The loaded, open and initial-version checks go through the CfHome view of the
                // dataspace, with loading checked first.
                CfHome dataspaceHome = AdaptationHomeBridge.basicGetHome(dataspace);
                if(!dataspaceHome.isHomeLoaded() && flag == 0) {
                    continue;
                }

                if(!dataspaceHome.isOpen() && flag == 0) {
                    continue;
                }

                if(dataspaceHome.isInitialVersion() && flag == 0) {
                    continue;
                }

                Adaptation dataset = dataspace.findAdaptationOrNull(datasetName);
                if(dataset == null && flag == 0) {
                    continue;
                }

                CfInstance dependentInstance = AdaptationBridge.toCfInstance(dataset);
                // With the flag at zero the first set flag wins: nodeLink true sends only
                // validateNodeLink, linkedNode true sends only validateLinkedNode, and both false
                // fall through to validateLinkedNodeChange.
                if(nodeLink) {
                    ValidationDispatcher2.INSTANCE.validateNodeLink(node, dependency, dependentInstance, task);
                    if(flag == 0) {
                        continue;
                    }
                }

                if(linkedNode) {
                    // Linked-node notifications pass the table containing the node rather than the
                    // node itself.
                    ValidationDispatcher2.INSTANCE.validateLinkedNode(dependency, node.getTableTNode(), dependentInstance, task);
                    if(flag == 0) {
                        continue;
                    }
                }

                ValidationDispatcher2.INSTANCE.validateLinkedNodeChange(dependency, node.getTableTNode(), dependentInstance, task);
                if(flag != 0) {
                    break;
                }
            }

            if(flag != 0) {
                return;
            }
        }
    }

    /**
     * Notifies the link on the instance and every descendant, but only when the link must be
     * notified in this on-the-fly mode; a false answer stops the walk here, so no descendant is
     * notified either.
     */
    private void propagateLinkNotification(SdpDependencyLink link, CfInstance instance, boolean onTheFly) {
        int flag = ValidatorBase.breakFlag;
        if(link.mustNotifyDependency(onTheFly)) {
            instance.vfrGetValidation().notifyLink(link, false);
            CfInstanceCursor cursor = instance.getChildrenInstanceCursor();

            do {
                CfInstance child = cursor.nextInstance();
                if(child == null && flag == 0) {
                    return;
                }

                this.propagateLinkNotification(link, child, onTheFly);
            } while(flag == 0);

        }
    }

    /**
     * Same gating and recursion as propagateLinkNotification, additionally passing the record's
     * node and key; insert tells the two entry points below apart.
     */
    private void propagateLinkRecord(boolean insert, SdpDependencyLink link, CfInstance instance, TNode node, PrimaryKey key, boolean onTheFly) {
        int flag = ValidatorBase.breakFlag;
        if(link.mustNotifyDependency(onTheFly)) {
            instance.vfrGetValidation().notifyLinkRecord(insert, link, node, key, onTheFly);
            CfInstanceCursor cursor = instance.getChildrenInstanceCursor();

            do {
                CfInstance child = cursor.nextInstance();
                if(child == null && flag == 0) {
                    return;
                }

                this.propagateLinkRecord(insert, link, child, node, key, onTheFly);
            } while(flag == 0);

        }
    }

    /**
     * Entry point for inserted records (insert true).
     */
    protected void propagateRecordInsert(DependencyLinkCheckTask task, CfHome home) {
        CfInstance instance = task.lookupInstance(home);
        if(instance != null) {
            this.propagateLinkRecord(true, task.getLink(), instance, task.getNode(), task.getPrimaryKey(), task.isOnTheFly());
        }
    }

    /**
     * Entry point for updated records (insert false).
     */
    protected void propagateRecordUpdate(DependencyLinkUpdateTask task, CfHome home) {
        CfInstance instance = task.lookupInstance(home);
        if(instance != null) {
            this.propagateLinkRecord(false, task.getLink(), instance, task.getNode(), task.getPrimaryKey(), task.isOnTheFly());
        }
    }

    /**
     * Called from NodeValidationTask.execute; only the task's link, instance and on-the-fly
     * setting are used here, not its field node.
     */
    protected void propagateLinkValidation(NodeValidationTask task, CfHome home) {
        CfInstance instance = task.lookupInstance(home);
        if(instance != null) {
            this.propagateLinkNotification(task.getLink(), instance, task.isOnTheFly());
        }
    }
}
