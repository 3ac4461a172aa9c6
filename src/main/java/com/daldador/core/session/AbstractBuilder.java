/*
 * Per-request helper that holds the state needed to dispatch one event through the user session's
 * state machine and to build the next page. The constructor creates a ValidationContext over the
 * session and seeds a path stack with its current path; pushCurrentPath and popCurrentPath keep
 * the stack top and the context's current path in step. A dispatcher calls
 * prepareAsEventDispatcher to capture the machine's current state and pane, then dispatch stores
 * the event and runs the machine. The next state, pane and page index are then read from
 * newPageEmission, which setPageEmission fills, and the entry and activity actions run against
 * that new state. Logging methods combine the origin, current and new page data with fsmLog and
 * validation errors, while subclasses supply the display policy and the handling of requests from
 * obsolete pages.
 */
package com.daldador.core.session;

import com.daldador.adaptation.CfHead;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.misc.InvalidModelException;
import com.daldador.base.misc.LocaleGetter;
import com.daldador.base.misc.OToString;
import com.daldador.base.misc.PerfLogger;
import com.daldador.base.misc.ValueToHTMLEscaping;
import com.daldador.base.repository.Module;
import com.daldador.base.schema.instance.SimpleContext;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.FormattingPolicy;
import com.daldador.base.text.UserMessage;
import com.daldador.base.validation.ValidationContext;
import com.daldador.base.validation.ValidationItem;
import com.daldador.base.validation.ValidationItemsIterator;
import com.daldador.base.validation.ValueWrapper;
import com.daldador.boot.VM;
import com.daldador.core.fsm.EventInstance;
import com.daldador.core.fsm.FiniteStateMachine;
import com.daldador.core.fsm.StateAction;
import com.daldador.core.fsm.StateVertex;
import com.daldador.core.ui.TaggedPane;
import com.daldador.core.ui.component.UIComponent;
import com.daldador.core.ui.component.UIComponentChangingValue;
import com.daldador.core.ui.component.UIComponentOnOneAspect;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;
import com.valbenia.ui.ManagerHomeSpec;
import com.valbenia.ui.ModuleNotFoundException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Helper class with a high level of abstraction. It ties together various
 * elements: session, current context (mostly validation - used by Validators)
 * and page emission (used by State Actions at backend time)
 *
 */
public abstract class AbstractBuilder
	implements LocaleGetter
{
  public static boolean traceEnabled;
  public static boolean shortCircuit;
  public static boolean countEnabled;
  public static boolean breakLoops;
	/**
	 * One request context per builder, created with it and exposed through getRequestContext.
	 */
	private final RequestContext requestContext = new RequestContext();
	
	protected AbstractBuilder(UserSession userSession) {
		this.userSession = userSession;
		// userSession must be assigned first, because getRepository on the next line reads it.
		// pathStack is already non-null here because field initialisers run before the constructor
		// body.
		SimpleContext sc = new SimpleContext(userSession, userSession.metaInfo());
		validationContext = new ValidationContext( this, sc, getRepository() );
		this.pathStack.add(this.validationContext.getCurrentPath());
	}

	public void addToLogFsm(String msg) {
	    // Null and empty messages are ignored. The first message is stored alone and later ones
	    // are appended after a tab, so "a" then "b" gives "a\tb".
	    if (msg != null && msg.length() != 0) {
	        if (this.fsmLog == null) {
	            this.fsmLog = msg;
	            if (!debugMode) {
	                return;
	            }
	        }
	        this.fsmLog += ("\t" + msg);
	    }
	}

    public abstract void addToLogFsmNotAcceptedEvent();

    /**
     * Appends tab-separated fields: client IP, session prefix, current state, current pane,
     * current page index, incoming event, then the user reference. The fields default to Undefined
     * sentinels, so this also works before any dispatch.
     */
    public void collectLogLinePrefix(StringBuffer sb) {
		sb.append("\t");
		sb.append(this.userSession.getEndUser().getIpAddress());
		sb.append(this.userSession.getSessionInfo().getLogLinePrefix());
		sb.append("\t");
		sb.append(getCurrentStateVertex().getDisplayForLog());
		sb.append("\t");
		sb.append(getCurrentPane().getPaneInternalId());
		sb.append("\t");
		sb.append(getCurrentPageIndex());
		sb.append("\t");
		sb.append(this.incomingEvent.getDisplayForLog());
		UserReference ur = null;
		Session syss = getSession();
		if (syss != null)
		    ur = syss.getUserReference();
		sb.append("\t");
		// Without a session or user reference, a fixed placeholder fragment replaces ur.format().
		if (ur == null) {
		    sb.append(encodedStrings[3]);
		    if (!debugMode) {
		        return;
		    }
		}
		sb.append(ur.format());
    }

	/**
	 * Only the other builder's current path carries over. Its pushed path history is dropped and
	 * this stack restarts with the clone's current path as its single entry.
	 */
	public void copyContext(AbstractBuilder fromBuilder) {
		this.validationContext = fromBuilder.getValidationContext().cloneValidationContext();
		this.pathStack.clear();
		this.pathStack.add(this.validationContext.getCurrentPath());
	}
	
	public void dispatch(EventInstance ev) {
		// The event must be stored before the machine runs, because dispatchEvent receives this
		// builder and reads the event from it.
		incomingEvent = ev;
		getFSM().dispatchEvent(this);
		// Ending on a pseudo-state other than the initial one means the transition did not resolve
		// to a real state, and this is reported as a model error naming the module and the vertex.
		if (getNewStateVertex().isPseudoState() && !getNewStateVertex().isInitialState() )
			throw new InvalidModelException(encodedStrings[0] + getModule() + encodedStrings[1] + getNewStateVertex());
	}

	public void doActivityAction() {
		StateAction action = getNewStateVertex().getActivityAction();
		if (action != null)
			action.execute(this);
	}

	public abstract void doAfterEntryAction();

	public void doEntryAction() {
		// The flag is set before the action runs, so it stays true even if the action throws.
		entryActionDone = true;
		StateAction action = getNewStateVertex().getEntryAction();
		if (action != null)
			action.execute(this);
	}

	public abstract void doHandleUIHttpRequestEventEmittedFromObsoletePage();

	public abstract void doHandleUIHttpRequestEventEmittedOnObsoleteContext();

	/**
	 * @return the previous displayed page of this job instance
	 */
	public String getCurrentPageIndex() {
		return currentPageIndex;
	}

	/**
	 * @return the current pane of pageIndex
	 */
    public TaggedPane getCurrentPane() {
		return currentPane;
	}

	/**
	 * @return the current state vertex
	 */
    public StateVertex getCurrentStateVertex() {
		return currentStateVertex;
	}
    
    public CfHead getHead() {
    	return this.userSession.getHead();
    }

	public String getDisplayContextForLog() {
		StringBuffer sb = new StringBuffer();
		// For each path the machine asks to dump, appends a tab, the formatted path and its value.
		// A failing value lookup is replaced by a fixed fragment so that logging itself does not
		// throw.
		Iterator iPaths = getFiniteStateMachine().getContextToDump().iterator();
		while (iPaths.hasNext()) {
			Path path = (Path)iPaths.next();
			sb.append("\t").append(path.format()).append("");
			try {
				sb.append(getValidationContext().getValue(path));
			} catch (Exception err) {
				sb.append(encodedStrings[9]);
			}
			if (debugMode)
				break;
		}
		return sb.toString();
	}

	public String getDisplayPageForLog() {
		return encodedStrings[2] + getNewStateVertex().getDisplayForLog() + " " + getNewPane().getPaneInternalId()
				+ " " + getNewPageIndex();
	}

	/**
	 * @return a FormattingPolicy pour le rendu des données et des messages sur
	 *         la console.
	 */
	public FormattingPolicy getFormattingPolicy() {
		// Fails with the schema's module name when the session has no module, instead of returning
		// a null policy.
		if (getModule() == null) {
			throw new ModuleNotFoundException(encodedStrings[6] + getUserSession().getHead().getSchema().getModuleName() + encodedStrings[7]);
		}
		return getModule().getFrontEndFormattingPolicy(getLocale());
	}

	public UserSession_FSM getFSM() {
	    return getUserSession().getFSM();
	}
	
	/**
	 * @return a struct that contains all the information of the incoming event
	 */
	public EventInstance getIncomingEvent() {
		return incomingEvent;
	}

	public Locale getLocale() {
		return getUserSession().getSessionInfo().getLocale();
	}
	
	/**
	 * @return the Locale to use for the given schema node
	 */
	public Locale getLocaleForSchemaNode(SchemaNode node) {
		return getSession().getLocaleForSchemaNode(node);
	}	

	/**
	 * @return the repository associated with user actions
	 */
	public Repository getRepository() {
		return getUserSession().getRepository();
	}

	public int getMaxInactiveInterval() {
	    return getUserSession().getSessionInfo().getMaxInactiveInterval();
	}

	/**
	 * Add an error message at global level.
	 */
	public final void addErrorMessage(UserMessage msg) {
        // Localises without HTML escaping, through the one-argument getMessageLocalized, before
        // storing the message as a global error.
        addErrorMessage(getMessageLocalized(msg));
	}

    public final void addErrorMessage(String s) {
    	getValidationContext().addGlobalError(s);
    }

    /**
     * Formatter un message, sans echappement HTML.
     *
     * @param msg the message to format
     * @return String le message localise.
     */
    public final String getMessageLocalized(UserMessage msg) {
        return getMessageLocalized(msg, ValueToHTMLEscaping.NONE);
    }

    public final String getMessageLocalized(UserMessage msg, ValueToHTMLEscaping _escapingPolicy) {
    	// The display policy comes from the subclass, so the formatting depends on the concrete
    	// builder.
    	DisplayPolicyImpl dp = getDisplayPolicy();
        return dp.formatUserMessage(msg, _escapingPolicy);
    }

    /**
     * @return the next page number to be displayed
     */
    public String getNewPageIndex() {
		// Reads from newPageEmission, which holds UndefinedPageEmission until setPageEmission
		// runs. The same holds for getNewPane and getNewStateVertex.
		return newPageEmission.getIndex();
	}

    /**
     * @return the next pane to be displayed
     */
    public TaggedPane getNewPane() {
		return newPageEmission.getPane();
	}

    /**
     * @return next state to be displayed
     */
    public StateVertex getNewStateVertex() {
		return newPageEmission.getStateVertex();
	}

	public String getProtocol() {
		return encodedStrings[8];
	}

	/**
	 * @return the {@link UserSession}
	 */
	public UserSession getUserSession() {
		return userSession;
	}

	/**
	 * @return the {@link SessionImpl}
	 */
	public SessionImpl getSession() {
	   return getSessionContext().getSession();
	}

	public SessionContext getSessionContext() {
	   // Derived from the validation context on every call, so after copyContext it follows the
	   // cloned context.
	   return SessionContext.getSessionContext(getValidationContext());
	}

	public AbstractManagerContext getManagerContext() {
	   // Throws ClassCastException when the session context is not an AbstractManagerContext.
	   return (AbstractManagerContext)getSessionContext();
	}

	/**
	 * @return the (mutable) {@link ValidationContext}
	 */
	public ValidationContext getValidationContext() {
		return validationContext;
	}

	public ValueWrapper getValueWrapper(Path _path) {
        return getValidationContext().getValueWrapper(_path);
    }

    public ValueWrapper getValueWrapper(UIComponentOnOneAspect _uiComponent) {
        Path path = _uiComponent.getBasicAspectPath();
        return getValueWrapper( path );
    }

    /**
     * Get the Module for the current builder.
     */
    public Module getModule()
    {
        return getUserSession().getModule();
    }

    public FiniteStateMachine getFiniteStateMachine() {
    	return getModule().getFiniteStateMachine();
    }

    /**
	 * Describes the incoming event and the page transition, each entry ended
	 * by the given delimiter.
	 */
    private String buildEventLogString(String delimiter) {
        // Writes name=value entries, each followed by the delimiter. The pane entries and the
        // redisplay flag get a second delimiter, which separates the origin, current and new
        // blocks. With "\n", as toString passes, each block ends with a blank line.
        StringBuffer sb = new StringBuffer();
        sb.append(encodedStrings[20]).append('=').append(incomingEvent.getEventName()).append(delimiter);
        PageEmission originPage = incomingEvent.getOriginPage();
        sb.append(encodedStrings[11]).append('=').append(originPage.getIndex()).append(delimiter);
        sb.append(encodedStrings[19]).append('=').append(originPage.getStateVertex().getStatePath().getPathString())
                .append(delimiter);
        sb.append(encodedStrings[16]).append('=').append(originPage.getPane().getPaneInternalId()).append(delimiter)
                .append(delimiter);
        sb.append(encodedStrings[17]).append('=').append(getCurrentPageIndex()).append(delimiter);
        sb.append(encodedStrings[13]).append('=').append(getCurrentStateVertex().getStatePath().getPathString())
                .append(delimiter);
        sb.append(encodedStrings[15]).append('=').append(getCurrentPane().getPaneInternalId()).append(delimiter).append(
                delimiter);
        sb.append(encodedStrings[14]).append('=').append(getNewPageIndex()).append(delimiter);
        sb.append(encodedStrings[12]).append('=').append(getNewStateVertex().getStatePath().getPathString())
                .append(delimiter);
        sb.append(encodedStrings[10]).append('=').append(getNewPane().getPaneInternalId()).append(delimiter).append(
                delimiter);
        sb.append(encodedStrings[18]).append('=').append(isRedisplayingSamePage()).append(delimiter).append(delimiter);
        return sb.toString();
    }

    public boolean isCheckingAllGuardsEvenError() {
    	return getFiniteStateMachine().isCheckingAllGuardsEvenError();
    }

    public boolean isRedisplayingSamePage() {
		// True only when the new pane equals the pane of the page that raised the event and the
		// emission does not change that page's content.
		return getNewPane().equals(incomingEvent.getOriginPage().getPane()) && ! newPageEmission.isChangingContent();
	}	

	public boolean isUIBuilder() {
		return false;
	}

	public boolean isV4Manager() {
		return ManagerHomeSpec.MODULE_NAME_V4.equals( getModule().getModuleName() );
	}

    /**
     * @return <b>true</b> if {@link #cancel()} was called.
     */
    protected boolean isCancelled() {
        return this.cancelled;
    }

	public void logTransition()
	{
		String moreLogLines = "";
		// Collects extra tab-separated fields: the new state's own log message, the accumulated
		// fsmLog, the first error with an internal message id together with its value path, and
		// the fatal errors.
		String logAction = getNewStateVertex().logMsg(this);
		if (logAction != null)
		{
			moreLogLines += ("\t" + logAction);
		}
		if ( fsmLog != null ) {
			moreLogLines += ("\t" + fsmLog);
		}
		if (getValidationContext().hasGlobalErrors() ) {
			for (ValidationItemsIterator iterator = getValidationContext().getValidationItemsIterator();  iterator.hasNext();) {
				ValidationItem validationItem = iterator.next();
				if (validationItem.isError() && validationItem.hasMessage() && validationItem.getMessage().getInternalId() != null) {
					String message = validationItem.getMessage().getInternalId();
					if (message != null) {
						moreLogLines += ("\t" + message);
						ValueWrapper vn = validationItem.getValidationNode();
						if( vn!= null )
						{
							String valuePath = vn.getPath().format();
							moreLogLines += (encodedStrings[4] + valuePath);
						}
						// Only the first matching error item is logged.
						break;
					}
				}
			}
		}
		if (getValidationContext().hasGlobalFatalErrors())
		{
			String onbpFatalErrorLog = getValidationContext().getDisplayFatalErrorsForLogs();
			moreLogLines += (encodedStrings[5] + onbpFatalErrorLog + "");
		}

        // Events not dispatched in a single thread get only a debug-level line, and the info-level
        // page trace below is skipped.
        if (!incomingEvent.isDispatchedInSingleThread()) {
            VM.log.fsmDebugTransition(incomingEvent.getDisplayForLog(), this);
            if (!debugMode)
                return;
        }
        
		String fsmTrace = getDisplayPageForLog() + moreLogLines;
		VM.log.fsmInfoTransition(fsmTrace, this);
	}

    public final void prepareAsEventDispatcher() {
    	// Snapshots the machine's state and pane before dispatch, because the machine moves on
    	// during it. The event currently held in incomingEvent is then initialised with this
    	// builder, so it has to be stored there first.
    	this.currentStateVertex = getFSM().getCurrentState();
    	this.currentPane     = getFSM().getCurrentPane();
    	this.incomingEvent._initialize(this);
    }

    protected final void setPageEmission( PageEmission emission) {
        this.newPageEmission = emission;
        // The current page index comes from the emission's origin page, not from the page being
        // emitted.
        this.currentPageIndex = emission.getOriginPageEmission().getIndex();
    }

    /**
     * Pre-validate the string value entered in the component.
     */
    public void preValidate( UIComponentChangingValue _uiComponent, final String stringValue, ValidationContext vc )
    {
        // The path is resolved by the component against this builder, but the value is
        // pre-validated in the vc passed in, which may be a different context.
        Path path = _uiComponent.getAspectPath(this);
        vc.getValueWrapper( path ).preValidate(_uiComponent, stringValue);
    }

    public void preValidateArray( UIComponentChangingValue _uiComponent, final String[] array, ValidationContext vc )
    {
        Path path = _uiComponent.getAspectPath(this);
        // Passes the component's format and optional-value flag along with the raw strings.
        vc.getValueWrapper( path ).preValidateArray(
            array,
            _uiComponent.lookupFormat(this),
            _uiComponent.lookupIsOptionalValue());
    }

	/**
	 * Record a timing entry for the given action.
	 */
    public void recordTime(String action) {
    	perfLogger.add(action);
    }

    public void recordTimesDump() {
    	VM.log.kernelInfoPerf(perfLogger, this);
    }
    
    public void registerPrevalidatingComponent( UIComponentChangingValue uiComponent )
    {
    	// Records the component on the page being built; shallRedisplayUserInput later accepts
    	// only components registered this way.
    	this.newPageEmission.addPrevalidatingComponent( uiComponent );
    }

    public void unregisterPrevalidatingComponent(Path _uiComponentPath )
    {
    	this.newPageEmission.removePrevalidatingComponentForPath( _uiComponentPath );
    }

    public void unregisterPrevalidatingComponent( ParameterName _uiComponentParameterName )
    {
        this.newPageEmission.removePrevalidatingComponentForParameter( _uiComponentParameterName );
    }

    /**
     * @return the index of the added component
     */
    public int addAjaxComponent(UIComponent uc) {
        return this.newPageEmission.addAjaxComponent(uc);
    }

	/**
	 * Specify a different pane to be displayed in the next step. If not
	 * called the current pane remains.
	 * 
	 * @param newPane
	 *            Specifiying the new pane.
	 * @see TaggedPane
	 */
	public void setNewPane(TaggedPane newPane) {
		// Replaces the pane on the emission that is currently set.
		this.newPageEmission.setPane(newPane);
	}

    /**
     * Mark this builder as cancelled.
     */
    protected void cancel() {
        cancelled = true;
    }
    
	/**
	 * @return true if the user input of the component should be redisplayed
	 */
	public boolean shallRedisplayUserInput(UIComponentChangingValue struct) {
		// Redisplays a component's raw input only when the event is known, the same page is being
		// shown again, the event has a component iterator, the component was registered as
		// prevalidating, and the event's own components do not include it. A false from any of
		// these checks wins.
		if (incomingEvent.isUnknown()) {
			return false;
		}
		if (!isRedisplayingSamePage()) {
			return false;
		}
		Iterator iterator = incomingEvent.getEvent().getUIComponentsIterator(getLocale());
		if (iterator == null) {
			return false;
		}
        if (!this.newPageEmission.containsPrevalidatingComponent((UIComponent) struct)) {
        	return false;
        }
		while (iterator.hasNext()) {
			UIComponent component = (UIComponent) iterator.next();
			if (struct == component)
				return false;
			if (debugMode)
				break;
		}
		return true;
	}

	@Override
	public String toString()
	{
		OToString ots = new OToString( this );
		// Adds the multi-line event and page description to the object's own string form.
		ots.appendItem( buildEventLogString("\n") );
		return ots.finishWithHashCode();
	}

    public Path peekCurrentPath() {
        // Pushes and pops must stay balanced: the constructor's base entry must remain, or this
        // get on an empty list throws.
        int idx = this.pathStack.size() - 1;
        Path path = (Path) this.pathStack.get(idx);
        return path;
    }

    public Path popCurrentPath() {
        int idx = this.pathStack.size() - 1;
        Path path = (Path) this.pathStack.remove(idx);
        // After removal, the context's current path is reset to the new top, so the context always
        // matches the stack.
        this.validationContext.setCurrentPath(peekCurrentPath());
        return path;
    }

    public void pushCurrentPath(Path path) {
        // The stack and the context's current path are updated together; popCurrentPath undoes
        // both.
        this.pathStack.add(path);
        this.validationContext.setCurrentPath(path);
    }

    // ABSTRACT METHODS

    public abstract DisplayPolicyImpl getDisplayPolicy();

	protected UserSession userSession;
	private ValidationContext validationContext;
	
    // FSM PART

    protected boolean entryActionDone = false;
    protected int pageSequence = -1;

    /**
     * Current event. This building object can process this event to make a
     * final state decision
     */
    protected EventInstance incomingEvent = EventInstance.UndefinedEvent;

    /**
     * The current "page" emission.
     */
    protected PageEmission newPageEmission = PageEmission.UndefinedPageEmission;

    /**
     * Current state vertex.
     */
    protected StateVertex currentStateVertex = StateVertex.UndefinedStateVertex;
    
    /**
     * Page index to associate with this step.
     */
    protected String currentPageIndex = "";

    protected TaggedPane currentPane = TaggedPane.Undefined;

    /**
     * String contenant la synthese des valeurs a logger pour cette page.
     */
    protected String fsmLog;

    /**
     * Timing entries for this builder only, written out by recordTimesDump.
     */
    private PerfLogger perfLogger = new PerfLogger();

    /**
     * Stack of current paths. Its last element always mirrors the validation context's current
     * path.
     */
    private final List pathStack = new ArrayList();

    /**
     * @see #isCancelled()
     * @see #cancel()
     */
    private boolean cancelled = false;

    public static boolean debugMode;

    /* Encoded byte strings */
    private static String encodedStrings[] = {
        decodeString(decodeChars("")), 
        decodeString(decodeChars("")), 
        decodeString(decodeChars("")), 
        decodeString(decodeChars("")), 
        decodeString(decodeChars("")), 
        decodeString(decodeChars("")), 
        decodeString(decodeChars("")), 
        decodeString(decodeChars("")), 
        decodeString(decodeChars("")), 
        decodeString(decodeChars("")), 
        decodeString(decodeChars("")), 
        decodeString(decodeChars("")), 
        decodeString(decodeChars("")), 
        decodeString(decodeChars("")), 
        decodeString(decodeChars("")), 
        decodeString(decodeChars("")), 
        decodeString(decodeChars("")), 
        decodeString(decodeChars("")), 
        decodeString(decodeChars("")), 
        decodeString(decodeChars("")), 
        decodeString(decodeChars(""))
    };
    /**
     * Returns the characters of the argument for decodeString. A one-character input is also XORed
     * with a constant.
     */
    private static char[] decodeChars(String _s) {
        char[] aed = _s.toCharArray();
        if(aed.length < 2) {
            aed[0] ^= 'D';
        }
        return aed;
    }
    /**
     * XORs each character with a key picked by its position modulo five and interns the result. It
     * runs once per entry while the static array is initialised.
     */
    private static String decodeString(char[] aed) {
        String s = "";
        for(int i = 0,k;i < aed.length;i++) {
            switch(i % 5) {
            case 0:
                k = 76;
                break;

            case 1:
                k = 67;
                break;

            case 2:
                k = 119;
                break;

            case 3:
                k = 105;
                break;

            default:
                k = 68;
                break;
            }
            s = s + (char)(aed[i] ^ k);
        }

        return s.intern();
    }

    public RequestContext getRequestContext() {
        return this.requestContext;
    }
}
