package com.daldador.base.schema.dependency.model;

import com.daldador.adaptation.AdaptationReference;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;

/**
 * Let build links
 */
public final class TNodeLinkHelper {

    /**
     * Construction of a table-ref link
     * 
     * @param source
     * @param target
     * @return
     */
    public static TNodeLink addTableRefLink(TNode source, TNode target) {
        TNodeLink link = new TableRefLink(source, target);
        return link;
    }

    /**
     * Construction of a selection link
     * 
     * @param source
     * @param target
     * @return
     */
    public static TNodeLink addSelectionLink(TNode source, TNode target) {
        TNodeLink link = new SelectionLink(source, target);
        return link;
    }

    /**
     * Construction of an inter-instance table-ref link
     * 
     * @param sourceTNode
     * @param relativeTargetPath
     * @param referencedContainerReference
     * @param referencedContainerHomeKey
     * @return
     */
    public static TNodeLink addInterInstanceTableRefLink(TNode sourceTNode, Path relativeTargetPath,
            AdaptationReference referencedContainerReference, HomeKey referencedContainerHomeKey) {
        return new InterInstanceTableRefLink(sourceTNode, relativeTargetPath, referencedContainerReference,
                referencedContainerHomeKey);
    }

    /**
     * Construction of an inter-instance selection link
     * 
     * @param sourceTNode
     * @param relativeTargetPath
     * @param referencedContainerReference
     * @param referencedContainerHomeKey
     * @return
     */
    public static TNodeLink addInterInstanceSelectionLink(TNode sourceTNode, Path relativeTargetPath,
            AdaptationReference referencedContainerReference, HomeKey referencedContainerHomeKey) {
        return new InterInstanceSelectionLink(sourceTNode, relativeTargetPath, referencedContainerReference,
                referencedContainerHomeKey);
    }

}
