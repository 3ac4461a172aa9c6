package com.daldador.core.session;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.path._PathServices;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UIActivableComponent;
import com.daldador.core.ui.component.UIComponent;
import com.daldador.core.ui.component.UIComponentChangingValue;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditorComponent;

import java.util.Iterator;

/**
 * This utility class allows to retrieve a {@link UIComponentChangingValue} from a
 * page of the history.
 */
public final class UserSession_FSM_Utils {

    // ======================================================================
    // Method(s)                                              
    // ======================================================================

    /**
     * Retrieve a {@link UIComponentChangingValue} from a page of the history
     * toward its input name or web name
     * @param name from {@link UIComponentChangingValue#getInputName()} or {@link UIComponentChangingValue#getWebName()}
     * @param pageInHistory 
     * @param builder
     * @return the UIComponentChangingValue, null if not found
     */
    public final static UIComponentChangingValue getUIComponent(final String name, final String pageInHistory, final UIBuilder builder) {
        return findComponentByName(name, null, pageInHistory, builder);
    }
    /**
     * Method called recursively by itself to fetch all the result when {@link UIComponentChangingValue}
     * is a {@link UIActivableComponent} or a {@link UIBeanEditorComponent}
     */
    private final static UIComponentChangingValue findComponentByName(final String name, final UIComponentChangingValue inputComp, final String pageInHistory, final UIBuilder builder) {
        if (inputComp == null) {
            final PageEmission emission = retrievePageEmissionFromHistory(pageInHistory, builder);
            if (emission == null) 
            {
                return null;
            }
            final Iterator<UIComponent> components = emission.getPrevalidatingComponents();
            while (components.hasNext()) {
                final UIComponent component = components.next();
                if (component instanceof UIComponentChangingValue) 
                {
                    final UIComponentChangingValue comp = (UIComponentChangingValue)component;
                    final UIComponentChangingValue result = findComponentByName(name, comp, pageInHistory, builder);
                    if (result != null) 
                    {
                        return result;
                    }
                }
            }
        }
        if (inputComp instanceof UIActivableComponent) {
            final UIActivableComponent comp = (UIActivableComponent)inputComp;
            UIComponentChangingValue result = findComponentByName(name, comp.getSubComponent(), pageInHistory, builder);
            if (result != null) 
            {
                return result;
            }
        }
        if (inputComp instanceof UIBeanEditorComponent) {
            final UIBeanEditorComponent comp = (UIBeanEditorComponent)inputComp;
            final Iterator<UIComponent> components = comp.getPrevalidatingComponents().iterator();
            while (components.hasNext()) {
                final UIComponent component = components.next();
                if (component instanceof UIComponentChangingValue) 
                {
                    final UIComponentChangingValue tmp = (UIComponentChangingValue)component;
                    final UIComponentChangingValue result = findComponentByName(name, tmp, pageInHistory, builder);
                    if (result != null) 
                    {
                        return result;
                    }
                }
            }
        }
        if (inputComp == null) 
        {
            return null;
        }
        // Test this component
        if (matchesName(name, inputComp, builder) == true) {
            return inputComp;
        }
        return null;
    }
    /**
     * Test if {@link UIComponentChangingValue} has {@link UIComponentChangingValue#getInputName()}
     * or {@link UIComponentChangingValue#getWebName()} equal to name
     * @param name the name to be matched
     * @param inputComp to be analyzed
     * @param builder
     * @return true if it is matching, false otherwise
     */
    private final static boolean matchesName(final String name, final UIComponentChangingValue inputComp, final UIBuilder builder) {
        if (inputComp == null) {
            return false;
        }
        if (inputComp.getInputName().equals(name)) {
            return true;
        }
        if (inputComp.getWebName().equals(name)) {
            return true;
        }
        return false;
    }
    
    /**
     * Retrieve a {@link UIComponentChangingValue} from a page of the history toward its {@link Path}.
     * The method dives into the {@link UIActivableComponent}s and {@link UIBeanEditorComponent}s
     * of the page.
     * @param path the path to search
     * @param pageInHistory
     * @param builder
     * @return the {@link UIComponentChangingValue}, null if not found
     */
    public final static UIComponentChangingValue getUIComponent(final Path path, final String pageInHistory, final UIBuilder builder){
        return findComponentByPath(path, null, pageInHistory, builder);
    }
    /**
     * Method called recursively by itself to fetch all the result when {@link UIComponentChangingValue}
     * is a {@link UIActivableComponent} or a {@link UIBeanEditorComponent}
     */
    private final static UIComponentChangingValue findComponentByPath(final Path path, final UIComponentChangingValue inputComp, final String pageInHistory, final UIBuilder builder) {
        if (inputComp == null) {
            final PageEmission emission = retrievePageEmissionFromHistory(pageInHistory, builder);
            if (emission == null) 
            {
                return null;
            }
            final Iterator<UIComponent> components = emission.getPrevalidatingComponents();
            while (components.hasNext()) {
                final UIComponent component = components.next();
                if (component instanceof UIComponentChangingValue) 
                {
                    final UIComponentChangingValue tmp = (UIComponentChangingValue)component;
                    final UIComponentChangingValue result = findComponentByPath(path, tmp, pageInHistory, builder);
                    if (result != null) 
                    {
                        return result;
                    }
                }
            }
        }
        if (inputComp instanceof UIActivableComponent) 
        {
            final UIActivableComponent comp = (UIActivableComponent)inputComp;
            final UIComponentChangingValue result = findComponentByPath(path, comp.getSubComponent(), pageInHistory, builder);
            if (result != null) 
            {
                return result;
            }
        }
        if (inputComp instanceof UIBeanEditorComponent) {
            final UIBeanEditorComponent comp = (UIBeanEditorComponent)inputComp;
            final Iterator<UIComponent> components = comp.getPrevalidatingComponents().iterator();
            while (components.hasNext()) {
                final UIComponent component = components.next();
                if (component instanceof UIComponentChangingValue) 
                {
                    final UIComponentChangingValue tmp = (UIComponentChangingValue)component;
                    final UIComponentChangingValue result = findComponentByPath(path, tmp, pageInHistory, builder);
                    if (result != null) 
                    {
                        return result;
                    }
                }
            }
        }
        if (inputComp == null) 
        {
            return null;
        }
        // Test this component
        if (matchesPath(path, inputComp, builder) == true) {
            return inputComp;
        }
        return null;
    }
    /**
     * Test if {@link UIComponentChangingValue} has its aspect path equal to path.
     * The cf key is removed from both paths before testing.
     * @param path the path to test
     * @param inputComp to be analyzed
     * @param builder
     * @return true if is matching false otherwise
     */
    private final static boolean matchesPath(final Path path, final UIComponentChangingValue inputComp, final UIBuilder builder) {
        if (inputComp == null) {
            return false;
        }
        if (path == null) {
            return false;
        }
        Path searchPath = path;
        if (_PathServices.isCfNode(path)) {
            searchPath = _PathServices.getPathWithoutCfKey(path);
        }
        final Path aspectPath = inputComp.getAspectPath(builder);
        if (aspectPath == null) {
            return false;
        }
        Path aspectWithoutAi;
        if (_PathServices.isCfNode(aspectPath)) {
            aspectWithoutAi = _PathServices.getPathWithoutCfKey(aspectPath);
        }
        else 
        {
            aspectWithoutAi = aspectPath;
        }
        
        return searchPath.equals(aspectWithoutAi);
    }
    /**
     * Checks whether the next page is a sub page
     * @param builder
     * @return true if the next page --by newpageIndex-- is a sub page
     */
    public final static boolean isNextPageInPopup(final UIBuilder builder) {
        return builder.getFSM().getPageFromHistory(builder.getNewPageIndex()).isSubPage();
    }
    
    /**
     * Retrieve a {@link PageEmission} in the historyPages
     * @param pageInHistory
     * @param abstractBuilder
     * @return the {@link PageEmission} corresponding to this index, null if pageInHistory is empty
     */
    public final static PageEmission retrievePageEmissionFromHistory(final String pageInHistory, final AbstractBuilder abstractBuilder) {
        if (StringUtils.isEmpty(pageInHistory)) 
        {
            return null;
        }
        return abstractBuilder.getFSM().getPageFromHistory(pageInHistory);
    }
    /**
     * Get the {@link UIComponent} targeted by the index. The method uses the historized pages to enable
     * user to get {@link UIComponent} for previous pages.
     * @param ajaxListenerIndex
     * @param pageInHistory
     * @param builder
     * @return the UIComponent, null if pageInHistory is empty
     */
    public final static UIComponent getAjaxComponent(final int ajaxListenerIndex, final String pageInHistory, final AbstractBuilder builder) {
        return getAjaxComponent(ajaxListenerIndex, pageInHistory, builder.getUserSession());
    }
    /**
     * Get the {@link UIComponent} targeted by the index. The method uses the historized pages to enable
     * user to get {@link UIComponent} for previous pages. No test is done concerning the session link, you should 
     * ensure that the session is the right one
     * @param ajaxListenerIndex
     * @param pageInHistory
     * @param session
     * @return the UIComponent, null if pageInHistory is empty
     */
    public final static UIComponent getAjaxComponent(final int ajaxListenerIndex, final String pageInHistory, final UserSession session) {
        if (StringUtils.isEmpty(pageInHistory)) 
        {
            return null;
        }
        final UIComponent component = session.getFSM().getPageFromHistory(pageInHistory).getAjaxComponent(ajaxListenerIndex);
        return component;
    }
}
