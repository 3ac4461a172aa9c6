/*
 * Builds request URLs that select things in the UI: a data set, data space, table record,
 * hierarchy node, workflow view, service or AJAX component. Most public getLink overloads fill in
 * defaults or take missing parts from the builder's current session selection and funnel into the
 * eight-argument getLink. That method gathers parameters in a map through buildParameters, then
 * asks the UIBuilder for a plain or HTML-escaped request link, or assembles a permalink when
 * plainNames is set. Parameter keys come from toParameterName, so instances from the two factory
 * methods name the same parameter differently. Service links add extra keys in
 * buildServiceParameters, and AJAX links append string pairs straight onto the URL text.
 */
package com.daldador.core.ui;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.CfContentType;
import com.daldador.adaptation.CfInstance;
import com.daldador.adaptation.perspective.hierarchy.HriPath;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.misc.URLUtils;
import com.daldador.base.schema.definition.TServiceCallMode;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.core.fsm.EventName;
import com.daldador.front.FrontServlet;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.HomeSpecs;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.schema.Path;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.SessionSelection;
import com.valbenia.service.directory.DirectoryHandlerBridge;
import com.valbenia.ui.HesSelectionSpec;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.workflow.WorkflowExecutionsHomeSpec;
import com.valbenia.workflow.WorkflowMode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HesLinkFactory {
    
    /**
     * Source of the session selection and of the request link builders; read on every call and
     * never replaced.
     */
    private final UIBuilder builder;
    
    /**
     * When true, request links come from getRequestLinkEscaped and the workflow link joins its
     * extra parameter with '&amp;' instead of '&'.
     */
    private final boolean escaped;
    
    /**
     * If the plainNames flag is set, the link constructed is a perma link that
     * uses plain parameter names, else parameter names are prefixed with '$'.
     */
    private final boolean plainNames;
    
    /**
     * Strings used by index: entries 0 to 7 name the selection parameters in buildParameters, 8 is
     * the appendParameters error message, 9 to 11 name the service parameters and 12 the
     * adaptation parameter of permalinks.
     */
    private static String[] literals = {
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
    };

    /**
     * Creates an instance for internal links.
     */
    static public HesLinkFactory getInstanceForInternalLink(boolean escape, UIBuilder builder) {
        return new HesLinkFactory(escape, builder);
    }
    
    /**
     * Creates an instance with plain parameter names.
     */
    static public HesLinkFactory getInstanceForPermaLink(UIBuilder builder) {
        // Plain names with escaping off, so every getLink call that reaches the eight-argument
        // form builds a permalink rather than a request link.
        return new HesLinkFactory(true, false, builder);
    }

    /**
     * Creates an instance without URL escaping.
     */
    private HesLinkFactory(UIBuilder b) {
        this(false, b);
    }

    /**
     * Creates an instance with localized parameter names and without URL escaping.
     */
    private HesLinkFactory(boolean escapeUr, UIBuilder b) {
        this(false, false, b);
    }
    
    /**
     * Creates an instance.
     * 
     * @param plainParam  Indicates whether the parameter names are plain or use
     *                    localized names.
     * @param escapeUrl   Indicates whether the URL should be escaped.
     */
    private HesLinkFactory(boolean plainParam, boolean escapeUrl, UIBuilder b) {
        this.builder = b;
        this.escaped = escapeUrl;
        this.plainNames = plainParam;
    }
    
    /**
     * Checks in a fixed order: the dedicated workflow branch first, then the data lineage branch,
     * then the category recorded for the home; the last may be null, and each caller supplies its
     * own default.
     */
    private FunctionalCategory resolveCategory(final AdaptationHome hesHome) 
    {
        if(WorkflowExecutionsHomeSpec.isDedicatedBranch(hesHome)) {
            return FunctionalCategory.getWorkflow();
        }
        if (RepositoryConstants.isDataLineageBranch(hesHome.getKey()))
        {
            return FunctionalCategory.getDataServices();
        }
        return HomeSpecs.SINGLETON.getFunctionalCategoryOrNull(hesHome);
    }
    
    public String getLink(HesSelectionSpec spec)
    {
        // Every part, including the hierarchy node path, comes from the spec; the event is always
        // data selection.
        return getLink(UIHttpConstants.EVENT_SELECT_DATAS, spec.getFunctionalCategory(), 
                spec.getHomeKey(), spec.getInstanceReference(), 
                spec.getInstanceContentType(), spec.getXPath(), spec.getHriNodePath());
    }
    
    public String getLink(final Adaptation dataSet)
    {
        return getLink(dataSet, null);
    }
    
    
    public String getLink(final Adaptation dataSet, final Path xPath)
    {
        AdaptationHome hesHome = dataSet.getHome();
        FunctionalCategory folder = resolveCategory(hesHome);
        // A data set whose category cannot be resolved falls back to the Data category.
        if(folder == null) {
            folder = FunctionalCategory.getData();
        }
        return getLink(folder, dataSet, xPath);
    }
    
    public String getLink(final AdaptationHome hesHome)
    {
        FunctionalCategory folder = resolveCategory(hesHome);
        if(folder == null) {
            // A home whose category cannot be resolved falls back to the data spaces category, and
            // the link then carries only the folder and the home key.
            folder = FunctionalCategory.getDataSpaces();
        }
        return getLink(folder, hesHome.getKey());
    }
    
    public String getLink(AdaptationHome hesHome, Adaptation record,
                          String topic) 
    {
        CfInstance ir;
        // Need to set the container as instance.
        if(record.isTableOccurrence()) {
        	Adaptation tableAdapt = record.getContainer();
        	// With controlFlag set, the record itself is used even when it is a table occurrence.
        	if(UIBuilder.controlFlag != 0) {
        		tableAdapt = record;
        	}
        	ir = AdaptationBridge.toCfInstance(tableAdapt);
        }
        else
        {
        	ir = AdaptationBridge.toCfInstance(record);
        }
        // Always links under the Data category with no node URL or node path, passing topic as the
        // quick title parameter.
        return getLink(UIHttpConstants.EVENT_SELECT_DATAS, FunctionalCategory.getData(),
                hesHome.getKey(), ir.getReference(), ir.getContentType(), null, null, topic);
    }
    
    public String getLink(FunctionalCategory folder, final Adaptation dataSet, final Path xPath) {
        AdaptationHome hesHome = dataSet.getHome();
        if(dataSet.isTableOccurrence())
        {
        	// For a record, the link points at its container and uses the record's XPath
        	// expression as node URL; a given xPath is appended to that expression, so the field
        	// path sits under the record's path.
        	Adaptation record = dataSet.getContainer();
        	String occurrenceXPath = dataSet.toXPathExpression();
        	if (xPath != null) {
        		occurrenceXPath = occurrenceXPath + xPath.format();
        	}
        	CfInstance cfInstance = AdaptationBridge.toCfInstance(record);
        	return getLink(folder, hesHome.getKey(), cfInstance.getReference(), occurrenceXPath);
        }
        // A data set that is not a record is its own instance, and xPath, when given, becomes the
        // node URL.
        CfInstance ir = AdaptationBridge.toCfInstance(dataSet);
        return getLink(folder, hesHome.getKey(), ir.getReference(), xPath == null ? null:xPath.format());
    }
    
    
    public String getLink(HriPath nodePath) 
    {
        return getLink(UIHttpConstants.EVENT_SELECT_DATAS, nodePath);
    }
    
    
    public String getLink(FunctionalCategory folder, HriPath nodePath) 
    {
        return getLink(UIHttpConstants.EVENT_SELECT_DATAS, folder, nodePath);
    }
    
    
    public String getLink(EventName event, FunctionalCategory folder, final HriPath nodePath) 
    {
        // Home, instance, content type and XPath are taken from the session selection as it stands
        // at call time; only the event, folder and node path come from the arguments.
        SessionSelection currentSelec = currentSelection();
        return getLink(event, folder, currentSelec.getHomeKey(), currentSelec.getInstanceReference(), 
                currentSelec.getInstanceContentType(), currentSelec.getXPath(), nodePath);
    }

    
    public String getLink(EventName event, final HriPath nodePath) 
    {
        SessionSelection s = currentSelection();
        // The folder too comes from the session selection here.
        FunctionalCategory folder = s.getFunctionalCategory();
        return getLink(event, folder, nodePath);
    }


    public String getLink(final Path xPath) 
    {
        // xPath must not be null, since it is formatted at once; it replaces the selection's XPath
        // and no node path is sent.
        SessionSelection currentSelec = currentSelection();
        return getLink(UIHttpConstants.EVENT_SELECT_DATAS, currentSelec.getFunctionalCategory(), 
                currentSelec.getHomeKey(), currentSelec.getInstanceReference(), 
                currentSelec.getInstanceContentType(), xPath.format(), null);
    }


    private SessionSelection currentSelection() {
        // Read fresh on each call, so links follow whatever selection is current when they are
        // built.
        return builder.getSession().getCurrentSelection();
    }


    /** Returns a link that selects the workflow view of the given mode. */
    public String getLinkToWorkflow(WorkflowMode mode) {
        // The workflow branch and instance are fixed, and the mode's XPath serves as the node URL.
        String url = getLink(FunctionalCategory.getWorkflow(), WorkflowExecutionsHomeSpec.BRANCH,
            WorkflowExecutionsHomeSpec.INSTANCE, mode.getXpath());
        // The mode parameter is appended by hand to the finished URL with its name used as is, not
        // passed through toParameterName; '&amp;' is used when escaped so the result can sit
        // inside HTML text.
        return url + (escaped ? "&amp;" : "&") + UIHttpConstants.PNAME_SELECT_WORKFLOW_MODE.getName() + "=" + mode.format();
    }


    public String getLink(FunctionalCategory folder) {
        // With null home, instance, type and node URL, buildParameters returns right after adding
        // the folder.
        return getLink(folder, null, null, null, null);
    }


    public String getLink(FunctionalCategory folder, HomeKey hesHomeKey) {
        return getLink(folder, hesHomeKey, null, null, null);
    }


    public String getLink(
        final EventName        event,
        final FunctionalCategory     folder,
        final HomeKey          hesHomeKey)
    {
        return getLink(event, folder, hesHomeKey, null, null, null, null);
    }


    public String getLinkForModuleService(
        final EventName        event,
        final FunctionalCategory     folder,
        final HomeKey          hesHomeKey,
        final ServiceKey       moduleServiceKey,
        final TServiceCallMode moduleServiceCallMode)
    {
        // Module service links carry no instance, content type, node URL or topic XPath.
        return getLinkForService(
            event,
            folder,
            hesHomeKey,
            null,
            null,
            null,
            moduleServiceKey,
            moduleServiceCallMode,
            null);
    }
    
    
    public String getLinkForService(
        final EventName        event,
        final FunctionalCategory     folder,
        final HomeKey          hesHomeKey,
        final AdaptationReference      ir,
              CfContentType           irType,
        final String           nodeURL,
              ServiceKey       serviceKey,
              TServiceCallMode serviceCallMode,
              Path topicXPath) {
        // No node path is passed to the parameter map.
        Map qs = buildServiceParameters(folder, hesHomeKey, ir, irType,
            nodeURL, null, serviceKey, serviceCallMode, topicXPath);
        // Unlike getLink, plainNames is not consulted here, so the result is always a request
        // link, escaped or not.
        if (escaped){
            return builder.getRequestLinkEscaped(event, qs);
        } else {
            return builder.getRequestLink(event, qs);
        }
    }
    

    public String getLink(
        final FunctionalCategory     folder,
        final HomeKey          hesHomeKey,
        final AdaptationReference      ir)
    {
        return getLink(folder, hesHomeKey, ir, null, null);
    }


    public String getLink(
        final EventName        event,
        final FunctionalCategory     folder,
        final HomeKey          hesHomeKey,
        final AdaptationReference      ir)
    {
        return getLink(event, folder, hesHomeKey, ir, null, null, null);
    }


    public String getLink(
        final FunctionalCategory     folder,
        final HomeKey          hesHomeKey,
        final AdaptationReference      ir,
        final String           nodeURL)
    {
        return getLink(folder, hesHomeKey, ir, null, nodeURL);
    }


    public String getLink(
        final FunctionalCategory     folder,
        final HomeKey          hesHomeKey,
        final AdaptationReference      ir,
              CfContentType           irType,
        final String           nodeURL)
    {
        return getLink(UIHttpConstants.EVENT_SELECT_DATAS, folder, hesHomeKey, ir, irType, nodeURL, null);
    }


    public String getLink(
        final EventName        event,
        final FunctionalCategory     folder,
        final HomeKey          hesHomeKey,
        final AdaptationReference      ir,
              CfContentType           irType,
        final String           nodeURL)
    {
        return getLink(event, folder, hesHomeKey, ir, irType, nodeURL, null);
    }


    public String getLink(
        final FunctionalCategory     folder,
        final HomeKey          hesHomeKey,
        final AdaptationReference      ir,
              CfContentType           irType,
        final String           nodeURL,
              HriPath nodePath)
    {
        return getLink(UIHttpConstants.EVENT_SELECT_DATAS, folder, hesHomeKey, ir, irType, nodeURL, nodePath);
    }


    public String getLink(
        final EventName        event,
        final FunctionalCategory     folder,
        final HomeKey          hesHomeKey,
        final AdaptationReference      ir,
              CfContentType           irType,
        final String           nodeURL,
              HriPath nodePath)
    {
        // A null quick title adds no topic parameter.
        return getLink(event, folder, hesHomeKey, ir, irType, nodeURL, nodePath, null);
    }
    
    
    /**
     * 
     * @param topicQuickTitle : if not empty, sent as an additional parameter
     */
    public String getLink(
        final EventName          event,
        final FunctionalCategory       folder,
        final HomeKey            hesHomeKey,
        final AdaptationReference        ir,
              CfContentType             irType,
        final String             nodeURL,
              HriPath   nodePath,
              String             topicQuickTitle)
    {
        // buildParameters returns null when folder is null.
        Map qs = buildParameters(folder, hesHomeKey, ir, irType, nodeURL, nodePath, topicQuickTitle);
        // plainNames is checked before escaped, so a permalink instance never produces a request
        // link here.
        if (plainNames){
            return buildPermaLink(qs, builder);
        } else if (escaped){
            return builder.getRequestLinkEscaped(event, qs);
        } else {
            return builder.getRequestLink(event, qs);
        }
    }
    
    private final String buildPermaLink(Map parameters, UIBuilder builder)
    {
        // A null or empty map yields null; this check runs before the adaptation parameter is
        // added, so that parameter alone never produces a link.
        if (parameters != null && parameters.size() > 0)
        {
            String permaLink = "";
    
            // Basic url format for the program
            String programURL = builder.getUserAuthenticationURL();
    
            // A missing authentication URL leaves the link starting empty; otherwise a fixed
            // suffix is added unless indexOf already finds it in the URL.
            if (programURL == null)
            {
                programURL = "";
            }
            else if (programURL.indexOf("") == -1)
            {
                programURL = programURL + "";
            }
            
            permaLink = permaLink + programURL;
            
            Adaptation adaptation = builder.getHead().getAdaptation();
            // if not the default adaptation
            AdaptationReference defActivationReference = FrontServlet.getDefaultActivationReference();
            // The adaptation name is added only when the head adaptation differs from the default
            // activation reference; this put changes the caller's map, which buildParameters
            // creates fresh for each link.
            if(!defActivationReference.equals(adaptation.getAdaptationName()))
            {
                parameters.put(toParameterName(literals[12]), adaptation.getAdaptationName().getStringName());
            }
            
            // add specific parameters to permalink
            Map specificParameters = DirectoryHandlerBridge.getPermaLinkSpecificParameters(builder.getSessionContext());
            // Directory-specific parameters come first, each key and value written with separator
            // strings around them; a null map adds nothing.
            if(specificParameters!=null){
                for(Iterator it = specificParameters.keySet().iterator();it.hasNext();)
                {
                    String key = (String) it.next();
                    String value = (String)specificParameters.get(key);
                    permaLink = permaLink + key
                                          + "" 
                                          + value
                                          + "";
                }
            }
    
            // Keys here are ParameterName objects; a separator goes between entries only, not
            // after the last. The map is a HashMap, so the parameter order in the link is not
            // fixed.
            for(Iterator it = parameters.keySet().iterator();it.hasNext();)
            {
                ParameterName key = (ParameterName) it.next();
                String value = (String)parameters.get(key);
                permaLink = permaLink + key.getName()
                                      + ""
                                      + value;
                if( it.hasNext())
                {
                    permaLink = permaLink + "";
                }
            }
    
            return permaLink;
        }
        return null;
    }

    private void addParameter(String paramName, String value, Map qs) {
        // Values that StringUtils.isEmpty reports as empty add no key, so callers can pass
        // optional values without checking them.
        if (StringUtils.isEmpty(value)) return;
        ParameterName parameterName = toParameterName(paramName);
        // The value is encoded for its parameter by URLUtils.encodeAsExpected before it is stored.
        qs.put(parameterName,URLUtils.encodeAsExpected(parameterName, value));
    }
    
    private Map buildParameters(
        final FunctionalCategory       folder,
        final HomeKey            hesHomeKey,
        final AdaptationReference        ir,
              CfContentType             irType,
        final String             nodeURL,
              HriPath   nodePath,
              String             topic)
    {
        // A null folder yields no map at all, not an empty one.
        if(folder == null) {
            return null;
        }
        Map qs = new HashMap();
        // Node path and topic are added before the early returns, so they appear even in a
        // folder-only link.
        if(nodePath != null) {
            addParameter(literals[1], nodePath.format(), qs);
        }
        if( !StringUtils.isEmpty(topic) )
        {
            addParameter(literals[2], topic, qs);
        }
        addParameter(literals[7], folder.format(), qs);
        // Each later return stops at the first missing level: with a home key but a null ir, the
        // map holds the folder and the home name, plus any node path or topic.
        if (hesHomeKey == null) {
            return qs;
        }
        // Branch homes put their name under entry 4 and other homes under entry 3; with
        // controlFlag set, a branch name goes under both.
        if (hesHomeKey.isBranch()) {
            addParameter(literals[4], hesHomeKey.getName(), qs);
            if (UIBuilder.controlFlag != 0)
            {
                addParameter(literals[3], hesHomeKey.getName(), qs);
            }
        }
        else {
            addParameter(literals[3], hesHomeKey.getName(), qs);
        }
        if (ir == null) {
            return qs;
        }
        addParameter(literals[0], ir.getStringName(), qs);
        // The content type is sent only when it is not the values type; a null type sends none.
        if (irType != null && !irType.isValues())
        {
            addParameter(literals[6], irType.format(), qs);
        }
        if(nodeURL != null) {
            addParameter(literals[5], nodeURL, qs);
        }
        return qs;
    }
    
    /**
     * Keys added after buildParameters bypass addParameter, so their values are neither encoded
     * nor checked for emptiness; callers must pass a folder, since a null folder leaves no map to
     * add to.
     */
    private Map buildServiceParameters(
            FunctionalCategory folder,
            HomeKey hesHomeKey,
            AdaptationReference subSetTree,
            CfContentType irType,
            String nodeURL,
            HriPath nodeRef,
            ServiceKey serviceKey,
            TServiceCallMode serviceCallMode,
            Path topicXPath)
    {
        // nodeRef is passed as the node path and the topic is null.
        Map qs =
            buildParameters(
                folder,
                hesHomeKey,
                subSetTree,
                irType,
                nodeURL,
                nodeRef,
                null);
        if (serviceKey != null){
            qs.put(
                toParameterName(literals [11]),
                serviceKey.format());
        }
        if (serviceCallMode != null){
            qs.put(toParameterName(literals [10]), serviceCallMode.format());
        }

        if (topicXPath != null){
            qs.put(toParameterName(literals [9]), topicXPath.format());
        }

        return qs;
    }
    
    
    
    /**
     * Returns a link to the public ajax component with the given identifier,
     * followed by the given parameters.
     * 
     * @param component : the identifier of the component to get
     * @param parameters : if specific parameters are passed to the content provider, they 
     * should be passed through a map of strings pairs (key, value). Can be null.        
     */ 
    public String getLinkToAjaxComponent(String component, Map parameters)
    {
        // The component name is appended to the base request link with separator strings, and any
        // extra pairs follow it.
        String lnk = builder.getRequestLink(UIHttpConstants.AJAX_COMPONENT_CALL);
        lnk = lnk + ""
            + UIHttpConstants.AJAX_COMPONENT_NAME.getName()
            + ""
            + component;
        return appendParameters(parameters, lnk);
    }
    
    
    
    /**
     * Returns a link to the ajax service component with the given identifier,
     * followed by the given parameters.
     * 
     * @param component : the identifier of the component to get
     * @param parameters : if specific parameters are passed to the component, they 
     * should be passed through a map of strings pairs (key, value). Can be null.        
     */ 
    public String getLinkToAjaxServiceComponent(String component, Map parameters)
    {
        // Same layout as the public component link, but based on the service component call.
        String lnk = builder.getRequestLink(UIHttpConstants.AJAX_SERVICE_COMPONENT_CALL);
        lnk = lnk + ""
        + UIHttpConstants.AJAX_COMPONENT_NAME.getName()
        + ""
        + component;

        return appendParameters(parameters, lnk);
    }
    
    
    private String appendParameters(Map parameters, String lnk)
    {
        // A null or empty map leaves the link unchanged.
        if(parameters!=null && !parameters.isEmpty())
        {
            for(Iterator i = parameters.entrySet().iterator(); i.hasNext();)
            {
                Map.Entry entry = (Map.Entry)i.next();
                Object key = entry.getKey();
                Object value = entry.getValue();
                // Entries with a null value are skipped while controlFlag is zero; with it set,
                // they reach the type check below and raise the exception.
                if(value==null && UIBuilder.controlFlag == 0) continue;
                // Both key and value must be Strings; they are appended as given, without
                // encoding, in the map's iteration order.
                if(key instanceof String && value instanceof String)
                {
                    lnk = lnk + ""
                      + key
                      + ""
                      + value;
                }
                else
                {
                    // Any other key or value type aborts the whole link, with entry 8 as the
                    // message.
                    throw new IllegalArgumentException(literals[8]);
                }
            }
        }
        return lnk;
    }
    
    /**
     * Returns the parameter name associated with the given name, depending on 
     * the <code>plainNames</code> flag.
     * Plain names are used as given; otherwise the name is prefixed with '$'.
     * 
     * @param name        The base name for the parameter.
     * @return            The <code>ParameterName</code> associated.
     * @see #plainNames 
     */
    private final ParameterName toParameterName(String name) {
        if(this.plainNames){
            return ParameterName.forName(name);
        } else {
            return ParameterName.forName("$" + name);
        }
    }

    /*
     * String decoding methods.
     */

    private static char[] toXorChars(String s) {
        // Returns the string's characters as an array that xorToString then changes in place.
        char[] result = s.toCharArray();
        // single-character strings get an extra mask
        if (result.length < 2) {
            result[0] ^= 0x7f;
        }
        return result;
    }

    private static String xorToString(char[] ca) {
        // Works like the HTMLRewriter helper but with its own five masks: each character is XORed
        // with the mask for its index modulo 5, and applying the same mask again undoes it.
        for (int i = 0; i < ca.length; i++) {
            int xor = 0;
            switch(i % 5)
            {
                case 0: 
                    xor = 0x01 << 0;
                    xor ^= 0x01 << 2;
                    xor ^= 0x01 << 5;
                    break;
                case 1:
                    xor = 0x01 << 0;
                    xor ^= 0x01 << 2;
                    xor ^= 0x01 << 3;
                    xor ^= 0x01 << 4;
                    xor ^= 0x01 << 5;
                    break;
                case 2:
                    xor = 0x01 << 2;
                    xor ^= 0x01 << 3;
                    xor ^= 0x01 << 6;
                    break;
                case 3:
                    xor = 0x0;
                    xor ^= 0x01 << 0;
                    xor ^= 0x01 << 5;
                    xor ^= 0x01 << 6;
                    break;
                default:
                    xor = 0x01 << 0;
                    xor ^= 0x01 << 1;
                    xor ^= 0x01 << 2;
                    xor ^= 0x01 << 3;
                    xor ^= 0x01 << 4;
                    xor ^= 0x01 << 5;
                    xor ^= 0x01 << 6;
                    break;
            }
            ca[i] = (char) ((int) ca[i] ^ xor);
        }
        // Interned, so equal names across the table share one instance.
        return new String(ca).intern();
    }

}
