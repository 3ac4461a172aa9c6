package com.valbenia.ui;

import com.daldador.adaptation.Adaptation;
import com.valbenia.hierarchy.HierarchyNode;

import java.util.Map;

/**
 * Rendering context of an hierarchy node label, displayed when configuring an aggregation in the user interface. 
 * It can contains some javascript variables and some web resources.
 *  
 * 
 * @see HierarchyNode
 */
public interface UILabelRendererForHierarchyContext extends UILabelRendererContext,UIResourceLocator
{ 

    /* =========================================
     * Current Context Information
     * ========================================= */
    
      
    /**
     * @return true if the current node is the target of the hierarchy.
     */
    public boolean isTarget();

    /**
     * @return the occurrence pointed to by the current node. <br>
     * An occurrence is not null only if on a terminal node.
     */
    public Adaptation getOccurrence(); 
    
    /**
     * @return the value pointed by the current node if it points to an occurrence, or the value of the last step of
     * the path to the occurrence if the current node points to a synthetic parent, null otherwise.
     */
    public Object getEnumerationValue();
    
    /**
     * @return the corresponding {@link HierarchyNode}.
     */
    public HierarchyNode getHierarchyNode();

    
    /**
     * @return true if the current node is the root of the hierarchy
     */
    public boolean isRoot();
    
    /**
     * @return true if the current node is a terminal node
     */
    public boolean isTerminal();
    
    /**
     * @return the default label calculated from the configured default pattern of the enumeration.
     */
    @Override
    public String getLabelFromDefaultPattern();
    
    /**
     * @return true if the current node represent an occurrence of the enumeration.
     */
    public boolean isEnumerationNode();
    
    /**
     * @return true if it is a non-terminal node that points to a category but does not contain any occurrence.
     * An occurrence can be added to the hierarchy, under this node, if an occurrence is linked to a path which points to this node.
     */
    public boolean isOrphansParent();
    
    
    /* =========================================
     * Activation Link / Checkbox
     * ========================================= */
    
    /**
     * @return true if the node have a default link element or a checkbox element used to select the current node otherwise false. 
     */
    public boolean isDefaultLinkEnabled();
    
    /**
     * For customization, overrides the default decision to display or not a link or a checkbox used to select the current node. <br>
     * Does not override the normally calculated decision if this is not allowed in the element context 
     * (e.g. <code>isRoot()==true</code>, <code>getOccurrence() != null</code>, ...).<br>
     * <p>
     * If the parameter is set to false, then the node is not selectable, and you can assume that it is concerned by 
     * a label customization.
     * </p>
     * You should call this method before doing the specific rendering of the label. 
     * 
     * @see #isDefaultLinkEnabled()
     */
    public void setDefaultLinkEnabled(boolean defaultLinkEnabled);
    
    /**
     * For customization, overrides the default decision to display or not a link to select the leaf and the icon of this link for 
     * the current node. <br>
     * The default decision to display is the value returned by {@link #isDefaultLinkEnabled()}.
     * 
     * You should call this method before doing the specific rendering of the label. 
     */
    public void setDefaultIconDisplayed(boolean defaultIconDisplayed);
    
    /**
     * @return the URL that has to be called when selecting (clicking on) the current node to set the path of the current selection.
     * <p>
     * The call will be done in Ajax by a Javascript call in the Web browser.
     * </p>
     */
    public String getURLForSelectingCurrentNode();
    
    /* =========================================
     * Various Ajax
     * ========================================= */

    
    /**
     * @return a URL to call a given ajax event ordered by this renderer
     * @param ajaxEvent The ajax event identifier.
     */
    public String getURLForAjaxComponent(String ajaxEvent);
    
    /**
     * @return a URL to call a given ajax event ordered by this renderer
     * @param ajaxEvent The ajax event identifier.
     * @param extraParameters extra parameters for this event: the keys of the map are the names of the parameters,
     *                        and their values should be of a type that can be converted into a String by a toString().
     */
    
    public String getURLForAjaxComponent(String ajaxEvent, Map extraParameters);
        

    
    /* =========================================
     * Info Dialog and PreviewLink
     * ========================================= */
    
    /**
     * @param pLabel a label for the widget
     * @param pAck the acknowledgement code
     */
    public void addPreviewLink(String pLabel, String pAck);
    
}
