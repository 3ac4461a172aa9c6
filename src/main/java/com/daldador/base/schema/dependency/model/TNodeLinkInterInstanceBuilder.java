package com.daldador.base.schema.dependency.model;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationHomeBridge;
import com.daldador.adaptation.CfContentType;
import com.daldador.adaptation.CfHome;
import com.daldador.adaptation.CfInstance;
import com.daldador.adaptation.CfInstanceCursor;
import com.daldador.adaptation.CfTree;
import com.daldador.adaptation.xpath.XPathUtils;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRootForInstance;
import com.valbenia.schema.Path;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * <p>
 * This class is responsible for building the definitions {@link TNodeLinkInterInstance} of inter
 * instance dependencies for each existing occurrence.
 * </p>
 * <p>
 * Inter instance dependencies (definitions {@link TNodeLinkInterInstance}) are stored
 * in {@link TNodeLinks} for each occurrence.
 * </p>
 */

public final class TNodeLinkInterInstanceBuilder {

    private final static TNodeLinkInterInstanceBuilder singleton = new TNodeLinkInterInstanceBuilder();

    /**
     * @return Returns the singleton.
     */
    public static TNodeLinkInterInstanceBuilder getSingleton() {
        return singleton;
    }

    private TNodeLinkInterInstanceBuilder() {
    }

    /**
     * Rebuild a graph of inter-instances dependencies for occurrences in the repository.
     */
    public void rebuildDependencies(CfHome cfHome) {
        this.rebuildDependencies(cfHome, true);
    }

    /**
     * Rebuild a graph of inter-instances dependencies for occurrences in the repository.
     * 
     * @param cfHome
     *            an home for which rebuild dependencies
     * @param wholeRepository
     *            rebuild dependencies on whole repository
     */
    public void rebuildDependencies(CfHome cfHome, boolean wholeRepository) {
        boolean controlFlag = TNodeLinks.controlFlag;
        // Loop on root instances
        if (wholeRepository) {
            CfInstanceCursor cfInstanceCursor = cfHome.getRootSlotsCursor();
            while (true) {
                CfInstance cfInstance = cfInstanceCursor.nextInstance();
                if (cfInstance == null) {
                    if (controlFlag)
                        ;
                    else
                        break;
                }
                this.rebuildInstance(cfInstance);
                if (controlFlag)
                    break;
            }
        }

        this.buildDependencies(cfHome);
    }

    /**
     * @param cfHome
     */
    public void buildDependencies(CfHome cfHome) {
        boolean controlFlag = TNodeLinks.controlFlag;
        // On initial version building the dependencies is not built
        if (cfHome.isInitialVersion()) {
            return;
        }
        // Loop on root instances
        CfInstanceCursor cfInstanceCursor = cfHome.getRootSlotsCursor();
        while (true) {
            CfInstance cfInstance = cfInstanceCursor.nextInstance();
            if (cfInstance == null)
                if (controlFlag)
                    ;
                else
                    break;
            CfTree cfTree = cfInstance.getTree();
            this.buildTreeLinks(cfTree);
            if (controlFlag)
                break;
        }
    }

    /**
     * Rebuild inter instances links
     * @param cfInstance
     */
    private void rebuildInstance(CfInstance cfInstance) {
        boolean controlFlag = TNodeLinks.controlFlag;
        cfInstance.getInterInstanceLinks().clear();
        // Loop on children
        CfInstanceCursor cfInstanceCursor = cfInstance.getChildrenInstanceCursor();
        while (true) {
            CfInstance child = cfInstanceCursor.nextInstance();
            if (child == null)
                if (controlFlag)
                    ;
                else
                    break;
            this.rebuildInstance(child);
            if (controlFlag)
                break;
        }
    }
    
    /**
     * Rebuild inter instances links for a tree
     * @param cfTree
     */
    private void buildTreeLinks(CfTree cfTree) {
        TNodeRootForInstance ntri = cfTree.getRoot().getTNodeForInstance();
        if (ntri == null) {
            return;
        }
        // get link table
        TNodeLinks fwdLinkTable = ntri.getLinks();
        // Loop over inter-instance links
        Iterator iter = fwdLinkTable.getInterInstanceLinks().iterator();
        while (true) {
            if (iter.hasNext() == false) {
                break;
            }
            AbstractInterInstanceLink linkInterInstanceFromDescriptor = (AbstractInterInstanceLink) iter.next(); // as
                                                                                                                 // declared
                                                                                                                 // in
                                                                                                                 // TNodeRootForInstance
            // Build link
            this.buildLink(cfTree, linkInterInstanceFromDescriptor);
            if (TNodeLinks.controlFlag) {
                break;
            }
        }
    }
    
    /**
     * Rebuild inter instances links for a tree for a specific link descriptor
     * @param cfTree
     * @param linkInterInstanceFromDescriptor
     */
    private void buildLink(CfTree cfTree, AbstractInterInstanceLink linkInterInstanceFromDescriptor) {
        boolean controlFlag = TNodeLinks.controlFlag;
        CfHome targetHome = null;
        if (linkInterInstanceFromDescriptor.getSourceContainerHomeKey() != null) { // get target descriptor
            // home of source
            AdaptationHome adaptationHomeTarget = cfTree.getHome().getRepository().lookupHome(
                    linkInterInstanceFromDescriptor.getSourceContainerHomeKey()); // resolve
            if (adaptationHomeTarget == null) {
                // target home is not here !
                return;
            }
            targetHome = AdaptationHomeBridge.basicGetHome(adaptationHomeTarget);
            // Mark home
            if (!targetHome.equals(cfTree.getHome())) {
                targetHome.addLinkedHome(cfTree.getHome());
            }
            if (controlFlag) {
                targetHome = cfTree.getHome();
            }
        } else {
            targetHome = cfTree.getHome();
        }
        // On target
        CfInstance cfInstanceTargetContainer = targetHome.lookupInstance(linkInterInstanceFromDescriptor
                .getSourceContainerReference(), CfContentType.VALUES); // source container instance
        if (cfInstanceTargetContainer == null) {
            // tree with root not loaded
            return;
        }
        if (cfInstanceTargetContainer.getSchema().hasErrors()) {
            // skip instances whose schema has errors
            return;
        }

        // source path
        Path path = linkInterInstanceFromDescriptor.getTargetPathInContainer();
        // get target node descriptor in instance
        Path absolutePath = XPathUtils.getAbsolutePath(path.format(), cfInstanceTargetContainer.getTNode());
        if (absolutePath == null) {
            return;
        }
        // target node descriptor in instance
        TNode targetNtDescriptor = cfInstanceTargetContainer.getTNodeForInstance().getTNode(absolutePath); // target
                                                                                                           // table
                                                                                                           // descriptor
        // ready to add the link
        // build specific link
        ResolvedInterInstanceLink linkFull = null;
        if (linkInterInstanceFromDescriptor.isTableRefLink()) { // building inter-instances table-ref link
            linkFull = new ResolvedTableRefLink(linkInterInstanceFromDescriptor.getSourceTNode(),
                    targetNtDescriptor, cfTree.getRoot().getReference(), cfTree.getHome().getKey());
            if (!controlFlag) {
                cfInstanceTargetContainer.getInterInstanceLinks().addLink(targetNtDescriptor, linkFull);
                return;
            }
        }
        // building inter-instances selection link
        linkFull = new ResolvedSelectionLink(linkInterInstanceFromDescriptor.getSourceTNode(),
                targetNtDescriptor, cfTree.getRoot().getReference(), cfTree.getHome().getKey());
        // add link
        cfInstanceTargetContainer.getInterInstanceLinks().addLink(targetNtDescriptor, linkFull); // this is added in IR table in target
    }
    
    /**
     * Removes the inter-instance table-ref links held by other occurrences that reference
     * the root occurrences of a home, then unmarks the home in the linked homes.
     * 
     * @param cfHome
     *            an home for which removes dependencies
     */
    public void removeInterInstanceDependencies(CfHome cfHome) {
        boolean controlFlag = TNodeLinks.controlFlag;
        Set<CfHome> linkedHomes = new HashSet<CfHome>();
        CfInstanceCursor cfInstanceCursor = cfHome.getRootSlotsCursor();

        // loop on root instances
        while (true) {
            CfInstance cfInstance = cfInstanceCursor.nextInstance();
            if (cfInstance == null) {
                if (controlFlag) {
                    ;
                } else {
                    break;
                }
            }

            this.removeInterInstanceDependencies(cfInstance, linkedHomes);

            if (controlFlag)
                break;
        }

        // remove home from linked home

        for (CfHome linkedHome : linkedHomes) {
            linkedHome.removeLinkedHome(cfHome);

            if (controlFlag) {
                break;
            }
        }
    }

    /**
     * Removes inter-instance dependencies for one root instance.
     * 
     * @param cfInstance
     * @param linkedHomes
     *            linked homes to be updated by the caller.
     */
    public void removeInterInstanceDependencies(CfInstance cfInstance, Set linkedHomes) {

        boolean controlFlag = TNodeLinks.controlFlag;
        assert (cfInstance.isRoot());

        // Root
        TNodeRootForInstance ntri = cfInstance.getTNodeForInstance();
        if(ntri == null){
            return;
        }

        // get fwd link table
        TNodeLinks fwdLinkTable = ntri.getLinks();

        CfHome reverseLinkHome = cfInstance.getCfHome();
        Iterator iter = fwdLinkTable.getInterInstanceLinks().iterator();
        while (true) {
            if (iter.hasNext() == false) {
                break;
            }

            AbstractInterInstanceLink fwdLinkInterInstance = (AbstractInterInstanceLink) iter.next(); // as
                                                                                                // declared
                                                                                                // in
                                                                                                // TNodeRootForInstance

            // skip selection link
            if (fwdLinkInterInstance.isSelectionLink() && controlFlag == false) {
                continue;
            }

            InterInstanceTableRefLink forwardLinkTableRef = (InterInstanceTableRefLink) fwdLinkInterInstance; // fwd
                                                                                                               // link

            CfHome targetHome = null;
            if (forwardLinkTableRef.getSourceContainerHomeKey() != null) { // get target descriptor
                // home of source
                AdaptationHome adaptationHomeTarget = reverseLinkHome.getRepository().lookupHome(
                        forwardLinkTableRef.getSourceContainerHomeKey());
                if (adaptationHomeTarget == null && controlFlag == false) {
                    // target home is not here !
                    continue;
                }
                targetHome = AdaptationHomeBridge.basicGetHome(adaptationHomeTarget);
                // Mark home
                if (linkedHomes != null)
                    linkedHomes.add(targetHome);
                if (controlFlag) {
                    targetHome = reverseLinkHome;
                }
            } else {
                targetHome = reverseLinkHome;
            }

            // On target
            CfInstance cfInstanceTargetContainer = targetHome.lookupInstance(forwardLinkTableRef
                    .getSourceContainerReference(), CfContentType.VALUES); // source
                                                                           // container
                                                                           // instance
            if (cfInstanceTargetContainer == null && controlFlag == false) {
                // tree with root
                // not loaded
                continue;
            }

            // source path
            Path path = forwardLinkTableRef.getTargetPathInContainer();
            // get target node descriptor in instance
            Path absolutePath = XPathUtils.getAbsolutePath(path.format(), cfInstanceTargetContainer
                    .getTNode());
            if (absolutePath == null && controlFlag == false) {
                continue;
            }

            // target node descriptor in instance
            TNode targetNtDescriptor = cfInstanceTargetContainer.getTNodeForInstance().getTNode(
                    absolutePath); // target table descriptor

            // build specific link
            ResolvedTableRefLink linkIR = new ResolvedTableRefLink(forwardLinkTableRef
                    .getSourceTNode(), targetNtDescriptor, cfInstance.getReference(),
                    cfInstance.getHome().getKey());

            // remove link

            cfInstanceTargetContainer.getInterInstanceLinks().removeLink(targetNtDescriptor, linkIR); // this is removed from IR
                                                                                                      // table
                                                                                                      // in target

            if (controlFlag) {
                break;
            }
        }
    }

}
