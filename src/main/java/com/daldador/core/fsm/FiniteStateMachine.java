/*
 * Collects and compiles one module's navigation state machine. It holds the state tree, events,
 * panes, header and bottom component models, the rules and services libraries and a UI
 * configurator. compileFsm drives the work: it checks for earlier module or schema errors, then
 * has the module's installer define services, UI configuration, aspects to dump, the machine
 * itself, panes, headers and bottoms. It then sets up services and, only when no errors were
 * recorded, the states, header and bottom models and panes. Problems are reported through the
 * shared FSMCompiler rather than thrown, except for duplicate panes.
 */
package com.daldador.core.fsm;

import com.daldador.base.misc.OToString;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleException;
import com.daldador.base.rule.RulesLibrary;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.service.BackEndServicesEnabled;
import com.daldador.base.service.ServicesDefinitionFacadeFactory;
import com.daldador.base.service.ServicesLibrary;
import com.daldador.base.text.Severity;
import com.daldador.base.validation.CompilableObject;
import com.daldador.base.validation.ComponentHeaderModelCompiler;
import com.daldador.boot.VM;
import com.daldador.core.process.FSMEnabledService;
import com.daldador.core.process.PagesBottomBuildFacade;
import com.daldador.core.process.PagesHeaderBuildFacade;
import com.daldador.core.process.PanesBuildFacade;
import com.daldador.core.process.UIConfigurationBuildFacade;
import com.daldador.core.ui.ComponentResourceModel;
import com.daldador.core.ui.PaneName;
import com.daldador.core.ui.TaggedPane;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIConfigurator;
import com.valbenia.i18n.CompilationMessages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Mutable holder filled by installer callbacks during compileFsm; the lists and maps are exposed
 * directly through getters, so callers share the same instances.
 */
public final class FiniteStateMachine implements CompilableObject
{

    /**
     * Receives every compilation message and error; the module is also taken from it once, in the
     * constructor.
     */
    protected final FSMCompiler fsmCompiler;

    /**
     * Appended to by addParameterDefinedGlobally and returned as the same live list by
     * getParametersGloballyDefined.
     */
    protected List parametersDefinedGlobally = new ArrayList();

    /**
     * Filled by the installer's initializeAspectsToDump during compileFsm.
     */
    protected final List contextToDump = new ArrayList();

    private final Module module;

    /**
     * Header models in insertion order; addToHeader keeps their resources distinct by equals, and
     * doResponseHeader renders them in this order.
     */
    protected List headerModels = new ArrayList();

    protected List bottomModels = new ArrayList();

    /**
     * Keyed by the pane's internal id string; lookups by PaneName use the name's resource internal
     * id as the key.
     */
    protected Map panes = new HashMap();

    protected final UIConfigurator uiConfigurator = new UIConfigurator();

    protected RulesLibrary rulesLibrary = new RulesLibrary();

    protected ServicesLibrary servicesLibrary = new ServicesLibrary();

    /**
     * Root of the state tree; _reset replaces it with a fresh top state.
     */
    protected TopState topState = TopState.createTopState();

    protected String schemaVersion = null;

    /**
     * EventName to Event, populated by setupStates and emptied by _reset.
     */
    protected Map events = new HashMap();

    /**
     * Changed only through the protected setter and read by isCheckingAllGuardsEvenError.
     */
    protected boolean checkingAllGuardsEvenError = false;

    // messages are stored scrambled and decoded once when the class is loaded
    private static final String[] strings = {decode(prepareChars("")),
            decode(prepareChars("")),
            decode(prepareChars("")),
            decode(prepareChars("")),
            decode(prepareChars("")),
            decode(prepareChars("")),
            decode(prepareChars("")),
            decode(prepareChars("")), decode(prepareChars("")),
            decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")),
            decode(prepareChars("")),
            decode(prepareChars("")),
            decode(prepareChars("")),
            decode(prepareChars("")),
            decode(prepareChars(""))};

    /**
     * fsmCompiler must be non-null, since the module is read from it immediately.
     */
    public FiniteStateMachine(FSMCompiler fsmCompiler)
    {
        this.fsmCompiler = fsmCompiler;
        this.module = fsmCompiler.getModule();
    }

    /**
     * Panes, header and bottom models, libraries and global parameters are left untouched.
     */
    public void _reset()
    {// resets the schema version, the states and the events
        this.schemaVersion = null;
        this.topState = TopState.createTopState();
        this.events = new HashMap();
    }

    /**
     * Rejects a second pane with the same internal id by throwing a ModuleException naming both
     * panes; the map is then unchanged.
     */
    public void addPane(TaggedPane pane) throws ModuleException
    {
        TaggedPane previousPane = getPane(pane.getPaneInternalId());
        if (previousPane!=null)
        {
            throw new ModuleException(strings[1]+pane.getTaggedPaneName()+strings[2]+previousPane+strings[0]+pane);
        }
        this.panes.put(pane.getPaneInternalId(), pane);
    }

    /**
     * Returns the registered pane when the name is found; otherwise creates one tied to this
     * module and registers it through addPane.
     */
    public TaggedPane addPaneIfNotExist(PaneName paneName) throws ModuleException
    {
        TaggedPane pane = getPane(paneName);
        if (pane!=null)
        {
            return pane;
        }
        pane = new TaggedPane(paneName, this.module);
        addPane(pane);
        return pane;
    }

    public void addParameterDefinedGlobally(ParameterName parameterName)
    {
        this.parametersDefinedGlobally.add(parameterName);
    }

    /**
     * Returns the registered event or null; the map is empty until setupStates has run.
     */
    public Event doesEventExist(EventName eventId)
    {
        return (Event)this.events.get(eventId);
    }

    /**
     * Each header model writes its own output to the builder, in insertion order.
     */
    public void doResponseHeader(UIBuilder builder)
    {
        Iterator it = this.headerModels.iterator();
        while(it.hasNext())
        {
            ComponentResourceModel resModel = (ComponentResourceModel) it.next();
            resModel.doResponse(builder);
        }
    }

    public void doResponseBottom(UIBuilder builder)
    {
        Iterator it = this.bottomModels.iterator();
        while(it.hasNext())
        {
            ComponentResourceModel resModel = (ComponentResourceModel) it.next();
            resModel.doResponse(builder);
        }
    }

    /**
     * A model whose resource equals one already present only adds a WARNING and returns. Otherwise
     * every module locale is recorded on its resource before it is appended.
     */
    public void addToHeader(ComponentResourceModel model)
    {
        for(ComponentResourceModel scan : (List<ComponentResourceModel>)this.headerModels)
        {
            if (model.getResource().equals(scan.getResource()))
            {
                this.fsmCompiler.addMessage(CompilationMessages.get_Module_Header_AlreadyAdded(Severity.WARNING, model));
                return;
            }
        }
        Iterator it = this.module.getLocalesIterator();
        while(it.hasNext())
        {
            Locale local = (Locale)it.next();
            model.getResource().addLocaleUsed(local);
        }
        this.headerModels.add(model);
    }

    /**
     * Same rule as addToHeader, applied to the bottom list; the duplicate warning uses the header
     * message.
     */
    public void addToBottom(ComponentResourceModel model)
    {
        for(ComponentResourceModel scan : (List<ComponentResourceModel>)this.bottomModels)
        {
            if (model.getResource().equals(scan.getResource()))
            {
                this.fsmCompiler.addMessage(CompilationMessages.get_Module_Header_AlreadyAdded(Severity.WARNING, model));
                return;
            }
        }
        Iterator it = this.module.getLocalesIterator();
        while(it.hasNext())
        {
            Locale local = (Locale)it.next();
            model.getResource().addLocaleUsed(local);
        }
        this.bottomModels.add(model);
    }

    public FSMCompiler getFsmCompiler()
    {
        return this.fsmCompiler;
    }

    /**
     * Falls back to the top state itself when it has no Initial sub-state.
     */
    public StateVertex getInitialState()
    {
        StateVertex initialState = this.topState.getSubState(StateKey.Initial);
        if (initialState!=StateVertex.UndefinedStateVertex)
        {
            return initialState;
        }
        return this.topState;
    }

    public List getContextToDump()
    {
        return this.contextToDump;
    }

    public Module getModule()
    {
        return this.module;
    }

    public TaggedPane getPane(PaneName paneName)
    {
        return (TaggedPane)this.panes.get(paneName.getResourceInternalId());
    }

    public TaggedPane getPane(String paneId)
    {
        return (TaggedPane)this.panes.get(paneId);
    }

    public RulesLibrary getRulesLibrary()
    {
        return this.rulesLibrary;
    }
    
    public ServicesLibrary getServicesLibrary()
    {
    	return this.servicesLibrary;
    }

    public String getSchemaVersion()
    {
        return this.schemaVersion;
    }

    public Shortcuts getShortcuts()
    {
        return this.module.getShortcuts();
    }

    /**
     * Walks the path one key at a time from the top state. For a path of three keys, the vertices
     * at keys 0 and 1 must be composite, while key 2 may be any vertex. A path of size 0 skips the
     * loop and returns UndefinedStateVertex without throwing.
     */
    public StateVertex getStateVertex(StatePath statePropertyPath)
            throws InvalidStatePathException
    {
        if (statePropertyPath==StatePath.Top)
        {
            return getTopState();
        }
        CompositeState currentNode = this.topState;
        StateVertex vertex = StateVertex.UndefinedStateVertex;
        int lenght = statePropertyPath.getSize();
        for (int i=0; i<lenght; i++)
        {
            StateKey statXpath = statePropertyPath.getStateKey(i);
            vertex = currentNode.getSubState(statXpath);

          // An unknown key stops the walk; the message names the full path and the failing key.
          if (vertex==StateVertex.UndefinedStateVertex)
          {
            throw new InvalidStatePathException(strings[12]+statePropertyPath+strings[11]+statePropertyPath.getStateKey(i)+strings[10]);
          }
          // Only intermediate steps must descend, so the last vertex may be a leaf.
          if (i<lenght-1)
          {
            if(vertex.isCompositeState())
            {
              currentNode = (CompositeState)vertex;
            }
            else
            {
              throw new InvalidStatePathException(strings[9]+statePropertyPath+strings[7]+vertex+strings[8]);
            }
          }
        }
        return vertex;
    }

    /**
     * The string is parsed by StatePath.forName and resolved by the walk above.
     */
    public StateVertex getStateVertex(String stateStringXpath)
            throws InvalidStatePathException
    {
        return getStateVertex(StatePath.forName(stateStringXpath));
    }

    public TopState getTopState()
    {
        return this.topState;
    }

    public UIConfigurator getUIConfigurator()
    {
        return this.uiConfigurator;
    }

    public boolean isCheckingAllGuardsEvenError()
    {
        return this.checkingAllGuardsEvenError;
    }

    protected void setCheckingAllGuardsEvenError(boolean checkoutAllGuardsEvenError)
    {
        this.checkingAllGuardsEvenError = checkoutAllGuardsEvenError;
    }

    public void setSchemaVersion(String schemaVersion)
    {
        this.schemaVersion = schemaVersion;
    }

    /**
     * The order matters. Definitions come from the installer first, and setup runs afterwards on
     * what they registered.
     */
    protected void compileFsm(FSMCompiler fsmCompiler)
    		throws ModuleException
    {
        // Existing module or default schema errors record one error and skip the whole FSM
        // compilation.
        if (this.module.getCompiler().hasErrors())
        {
            fsmCompiler.addSpecificCompilationError(this.module.toStringForLog() + strings[14]);
            return;
        }
        if (this.module.getDefaultSchema().getSchemaCompiler().hasErrors())
        {
            fsmCompiler.addSpecificCompilationError(this.module.getDefaultSchema().toStringForLog() + strings[15]);
            return;
        }
        // The installer must implement FSMEnabledService, or this cast throws ClassCastException.
        FSMEnabledService fsm = (FSMEnabledService)this.getModule().getInstaller();
        this.defineServices2(fsmCompiler);
        fsm.initializeUIConfiguration(new UIConfigurationBuildFacade(this.getUIConfigurator()));
        fsm.initializeAspectsToDump(this.getContextToDump());
        // A failure here is recorded as an error instead of thrown, so panes, headers and bottoms
        // are still defined before the check below.
        defineFsm(fsmCompiler);
        fsm.definePanes(new PanesBuildFacade(this.getModule()));
        fsm.definePagesHeader(new PagesHeaderBuildFacade(this.getModule()));
        fsm.definePagesBottom(new PagesBottomBuildFacade(this.getModule()));
        // Services are set up before the error check, so service setup errors also prevent the
        // remaining steps.
        setupServices(fsmCompiler);
        // Any error recorded so far stops compilation before states, models and panes are set up.
        if (fsmCompiler.hasErrors())
        {
            return;
        }
        setupStates(fsmCompiler);
        setupHeaderModels(fsmCompiler);
        setupBottomModels(fsmCompiler);
        setupPanes(fsmCompiler);
    }

    /**
     * Converts a ModuleException from the installer into a compilation error. The INFO message
     * naming the installer class is added only on success.
     */
    private void defineFsm(FSMCompiler fsmCompiler)
    {
        FSMEnabledService fsm = (FSMEnabledService)this.getModule().getInstaller();
        FsmBuildFacade fsmBuilder = new FsmBuildFacade(this.getModule());
        try
        {
            fsm.defineFsm(fsmBuilder);
        }
        catch (ModuleException e)
        {
            fsmCompiler.addSpecificCompilationError(strings[13], e);
            return;
        }
        fsmCompiler.addMessage(CompilationMessages.get_GeneralInfo_Module_Navigation_Java(Severity.INFO, fsm.getClass().getName()));
    }

    private void setupServices(FSMCompiler fsmCompiler)
    {
        VM.log.setupDebug(strings[6], fsmCompiler);
        this.servicesLibrary.setup(fsmCompiler);
    }

    /**
     * Compiles the state tree, then registers the events gathered from the whole tree.
     */
    private void setupStates(FSMCompiler fsmCompiler)
    {
        VM.log.setupDebug(strings[4], fsmCompiler);
        this.topState.setup(new StateVertexCompiler(fsmCompiler, this.topState));
    	// Events whose source is the top state are stored as they are. Because the map is keyed by
    	// EventName, a later event with the same name replaces an earlier one.
    	Map<EventName, Event> eventsToAdd = this.topState.gatherAllAssociatedSubEvents(true);
    	for(Event event : eventsToAdd.values())
    	{
    		if (event.getSourceStateVertex().getStatePath().equals(this.topState.getStatePath()))
    		{
    			this.events.put(event.getEventName(), event);
    		}
    		else
    		{
    			// events of sub states are registered through a copy made by the top state
    			Event eventClone = this.topState.copyWithAcceptance(event, false, null);
     			this.events.put(event.getEventName(), eventClone);
    		}
    	}
    }

    /**
     * Module locales are recorded again at setup time, so locales present then are included even
     * if they were absent when addToHeader ran.
     */
    private void setupHeaderModels(FSMCompiler fsmCompiler)
    {
        VM.log.setupDebug(strings[16], fsmCompiler);
        Iterator headerModelsIt = this.headerModels.iterator();
        while(headerModelsIt.hasNext())
        {
            ComponentResourceModel resource = (ComponentResourceModel)headerModelsIt.next();
            Iterator locales = getModule().getLocalesIterator();
            while(locales.hasNext())
            {
                Locale locale = (Locale)locales.next();
                resource.getResource().addLocaleUsed(locale);
            }
            // Each model is compiled against a compiler that reports through fsmCompiler.
            resource.setup(new ComponentHeaderModelCompiler(fsmCompiler, resource));
        }
    }

    /**
     * Same steps as setupHeaderModels, applied to the bottom models.
     */
    private void setupBottomModels(FSMCompiler fsmCompiler)
    {
        VM.log.setupDebug(strings[5], fsmCompiler);
        Iterator bottomModelsIt = this.bottomModels.iterator();
        while(bottomModelsIt.hasNext())
        {
            ComponentResourceModel resource = (ComponentResourceModel)bottomModelsIt.next();
            Iterator locales = getModule().getLocalesIterator();
            while(locales.hasNext())
            {
                Locale locale = (Locale)locales.next();
                resource.getResource().addLocaleUsed(locale);
            }
            resource.setup(new ComponentHeaderModelCompiler(fsmCompiler, resource));
        }
    }

    /**
     * Works on an array snapshot whose length is fixed beforehand, so panes added while setup runs
     * are not set up in this pass.
     */
    private void setupPanes(FSMCompiler fsmCompiler)
    {
        VM.log.setupDebug(strings[3], fsmCompiler);
        int i = 0;
        int length = this.panes.size();
        TaggedPane[] panes2Setup = (TaggedPane[])this.panes.values().toArray(new TaggedPane[0]);
        while(i<length)
        {
            TaggedPane pane = panes2Setup[i];
            fsmCompiler.setupTaggedPane(pane);
            i++;
        }
    }

    /**
     * Includes the hash code; toStringForLog gives the same text without it.
     */
    @Override
    public String toString()
    {
        return new OToString(this).appendItem(this.module.getModuleName().getStringName()).finishWithHashCode();
    }

    public String toStringForLog()
    {
        return new OToString(this).appendItem(this.module.getModuleName().getStringName()).finish();
    }

    public List getParametersGloballyDefined()
    {
        return this.parametersDefinedGlobally;
    }

    /**
     * Only installers that also implement BackEndServicesEnabled define services; for any other
     * installer this does nothing.
     */
    private void defineServices2(FSMCompiler fsmCompiler)
    {
        FSMEnabledService fsm = (FSMEnabledService)this.getModule().getInstaller();
        if (fsm instanceof BackEndServicesEnabled)
        {
            ((BackEndServicesEnabled)fsm).defineServices(ServicesDefinitionFacadeFactory.createServicesDefinitionFacade(this.getModule()));
        }
    }

    private static char[] prepareChars(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= 0x12;
        }
        return chars;
    }

    /**
     * Each char is XORed in place with one of five keys, chosen by its index modulo 5. The result
     * is interned, so equal messages share one String instance.
     */
    private static String decode(char[] chars)
    {
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 30;
                    break;
                case 1:
                    key = 125;
                    break;
                case 2:
                    key = 53;
                    break;
                case 3:
                    key = 99;
                    break;
                default:
                    key = 18;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
