/*
 * Keeps the per-user state of a web session as a set of aspect objects plus a domain instance
 * built from the module's schema node. The constructor attaches the session to a SessionLevel
 * store, builds its path from the parent's path, initializes the aspects and binds a new unlogged
 * SessionImpl. HTTP traffic enters through dispatchInitialRequest or dispatchNotInitialRequest,
 * which build a UIBuilder and dispatch an event; internal events go through InternalBuilder
 * instead. Sessions nest: each owns a store for sub-sessions and finds its own parent as the root
 * session of the store that holds it.
 */
package com.daldador.core.session;

import com.daldador.adaptation.Activation;
import com.daldador.adaptation.AdaptationStore;
import com.daldador.adaptation.CfContent;
import com.daldador.adaptation.CfHead;
import com.daldador.adaptation.SessionImpl;
import com.daldador.adaptation.rep.virtual.VirtualRepositories;
import com.daldador.base.misc.OToString;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.MergeService;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeChild;
import com.daldador.base.schema.definition.TypeFacade;
import com.daldador.base.schema.definition.TypeName;
import com.daldador.base.schema.instance.SimpleContext;
import com.daldador.base.schema.instance.SpecificAccess;
import com.daldador.base.schema.instance.SpecificType;
import com.daldador.base.schema.path.AspectKey;
import com.daldador.base.schema.path.AspectPath;
import com.daldador.base.schema.path.BasicAccessException;
import com.daldador.boot.VM;
import com.daldador.core.fsm.EventInstance;
import com.daldador.core.fsm.EventName;
import com.daldador.core.fsm.InitialHttpEventInstance;
import com.daldador.core.fsm.NotInitialHttpEventInstance;
import com.daldador.core.ui.UIBuilder;
import com.daldador.front.Dispatcher;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.i18n.CoreSchemasMessages;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public final class UserSession implements SpecificAccess, SpecificType
{
  /**
   * Store that owns this session; its root session is this session's parent, or null for a
   * top-level session.
   */
  private final SessionLevel sessionStore;
  /**
   * Fixed at construction as the parent's path joined with this session's key; getUserSessionDepth
   * reports its size.
   */
  private final SessionPath pathKey;
  /**
   * Created with this session as its root, so sessions stored here report this one as their
   * parent.
   */
  private final SessionLevel subSessionStore = new SessionLevel(this);

  private final Activation activation;

  private final CfContent cfContent;
  /**
   * Pane id to state; a put with an existing id replaces the old state, and a get for an unknown
   * id returns null.
   */
  private final Map<String, SessionState> sessionStates = new HashMap<String, SessionState>();
  private UserSession_localParamTree localParams = new UserSession_localParamTree();

  private UserSession_generalInformation generalInformation = new UserSession_generalInformation();

  private UserSession_FSM fsm = new UserSession_FSM();

  /**
   * Assigned in the constructor rather than here because its constructor takes this session.
   */
  private UserSession_endUser endUser;

  private UserSession_sessionInfo sessionInfo = new UserSession_sessionInfo();

  private UserSession_requestInfo requestInfo = new UserSession_requestInfo();

  private UserSession_interfaceConfiguration interfaceConfiguration = new UserSession_interfaceConfiguration();

  /**
   * Final, so metaSet refuses to replace it; mergeUserSession_domain copies values into this
   * instance instead.
   */
  private final Object domain;

  /**
   * metaGet and metaSet compare keys with ==, so callers must pass these exact constants, not keys
   * built elsewhere.
   */
  public static final AspectKey _localParamTree = AspectKey.forName(xorToString(xorToChars("")));
  public static final Path LocalParamPath = AspectPath.forKey(_localParamTree);
  public static final AspectKey _generalInformation = AspectKey.forName(xorToString(xorToChars("")));
  public static final AspectKey _fsm = AspectKey.forName(xorToString(xorToChars(""))); 
  public static final AspectKey _endUser = AspectKey.forName(xorToString(xorToChars(""))); 
  public static final AspectKey _sessionInfo = AspectKey.forName(xorToString(xorToChars(""))); 
  public static final AspectKey _requestInfo = AspectKey.forName(xorToString(xorToChars(""))); 
  public static final AspectKey _interfaceConfiguration = AspectKey.forName(xorToString(xorToChars(""))); 

  public static final AspectKey _domain = AspectKey.forName(xorToString(xorToChars(""))); 
  public static final TypeName DomainTypeName = TypeName.forName(xorToString(xorToChars(""))); 

  /**
   * Read only by position (strings[0] to strings[18]), so inserting or reordering entries changes
   * which text every index picks.
   */
  private static final String[] strings = { xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")),
      xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")),
      xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")),
      xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")),
      xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")),
      xorToString(xorToChars("")),
      xorToString(xorToChars("")),
      xorToString(xorToChars("")),
      xorToString(xorToChars("")) };

  protected UserSession(SessionKey pKey, SessionLevel pStore, Activation activation)
  {
    this.sessionStore = pStore;
    this.endUser = new UserSession_endUser(this);
    // A null root in the owning store marks a top-level session, whose path is just its own key.
    UserSession parent = pStore.getRootSession();
    if (parent == null)
    {
      this.pathKey = SessionPath.forKey(pKey);
    }
    else
    {
      this.pathKey = SessionPath.concatenate(parent.getPathKey(), pKey);
    }

    this.activation = activation;
    this.cfContent = activation.getContent();

    // The domain object is created from the _domain child of the content's schema node, so that
    // child must exist there.
    this.domain = this.cfContent.getTNode().getTNode(_domain).createNewInstanceChild();

    // getHead reads cfContent, so this call must stay after cfContent is assigned.
    this.generalInformation._initialize(getHead());

    // The FSM aspect is initialized only when the module enables it; otherwise it stays as
    // constructed.
    if (getModule().isFSMEnabled()) {
      this.fsm._initialize(getModule());
    }
    this.sessionInfo._initialize(this);
    this.cfContent.customize(this);
    // customize runs after every aspect above is initialized, and the unlogged SessionImpl is
    // bound to the session context only after that.
    SessionImpl session = SessionImpl.createSessionForFSM_newUnlogged(this);
    SessionContext sessionContext = getSessionContext();
    sessionContext.setSession(session);
    // Falls back to the module's default locale when the locale held in sessionInfo is not one the
    // module offers.
    if (!getModule().getLocales().contains(getSessionInfo().getLocale())) {
      getSessionInfo().setLocale(getModule().getLocaleDefault());
    }
  }

  /**
   * Called only by dispatchInitialRequest, before recordRequest, to set the values that stay fixed
   * for the session's first request.
   */
  protected void applyRequest(HttpServletRequest pRequest)
  {
    this.requestInfo.captureProtocolAndPort(pRequest);
    this.sessionInfo.initTimeStampInitialRequest(pRequest);
    this.interfaceConfiguration.initializeUrlConfiguration(pRequest);
    this.endUser.initialize(pRequest);
  }

  protected void recordRequest(HttpServletRequest pRequest) {
    this.requestInfo.captureRequestURI(pRequest);
    recordLastRequest(new Date());
    this.interfaceConfiguration.onRequest(pRequest);
    this.endUser.updateFromRequest(pRequest);
  }

  protected void handleInitialEvent(EventName eventName)
  {
    if (EventName.InitialMyProfile == eventName) {
      this.generalInformation.setMyProfileEdition(true);
    }
  }

  /**
   * Recurses up the parent chain, so the same Date is stored in this session and in every
   * ancestor; a session at depth three updates three sessionInfos.
   */
  private void recordLastRequest(Date timeStamp) {
    this.sessionInfo.setTimeStampLastRequest(timeStamp);
    UserSession parent = getParentSession();
    if (parent != null)
      parent.recordLastRequest(timeStamp);
  }

  /**
   * Appends tab-separated fields; when no event has been dispatched yet, the last field is left
   * empty, so the column count stays the same.
   */
  public void collectLogLinePrefix(StringBuilder result)
  {
    result.append("\t");
    result.append(getEndUser().getIpAddress());
    result.append(getSessionInfo().getLogLinePrefix());
    result.append("\t");
    result.append(getFSM().getCurrentState().getDisplayForLog());
    result.append("\t");
    result.append(getFSM().getCurrentPane().getPaneInternalId());
    result.append("\t");
    result.append(getFSM().getCurrentPageIndex());
    result.append("\t");
    EventInstance event = getFSM().getLastDispatchedEvent();
    if (event == null)
      result.append("");
    else
      result.append(event.getDisplayForLog());
  }

  /**
   * The owning store invalidates this session, passing the Destroy event.
   */
  public void destroyUserSession()
  {
    SessionLevel parentStore = getSessionStore();
    parentStore.invalidateSession(this, EventName.Destroy);
  }

  /**
   * The request is applied, recorded and flagged before the store is prepared and the event
   * dispatched, so handlers see the captured request data.
   */
  public void dispatchInitialRequest(HttpServletRequest pRequest, HttpServletResponse pResponse, EventName pEventName)
  {
    applyRequest(pRequest);
    recordRequest(pRequest);
    handleInitialEvent(pEventName);
    this.sessionStore.prepareInitialRequest();
    UIBuilder builder = new UIBuilder(this, pRequest, pResponse);
    EventInstance pEvent = new InitialHttpEventInstance(pEventName);
    builder.dispatch(pEvent);

    VM.log.frontEndInfoInit(this);
    if (VM.log.frontEndIsDebug())
    {
      // Default taken from the strings table when no HttpSession exists; getSession(false) reads
      // the session without creating one.
      String realHttpSessionId = strings[5];
      HttpSession currentHttpSession = pRequest.getSession(false);
      if (currentHttpSession != null) {
        realHttpSessionId = currentHttpSession.getId();
      }

      VM.log.frontEndDebug(strings[4] + getSessionInfo().getSessionId() + strings[3] + realHttpSessionId, this);
    }

    VM.log.frontEndInfoFinal(this);
  }

  public void dispatchInternalEvent(EventName name)
  {
    ModuleName moduleName = getModuleName();
    // Without a module name there is nothing to check, so the event is dropped with a warning.
    if (moduleName == null) {
      VM.log.kernelWarn(strings[17]);
      return;
    }

    // When the module is not fully available, the event is only logged and never dispatched.
    if (!VM.moduleHome.isModuleFullyAvailable(moduleName)) {
      VM.log.kernelWarn(strings[18] + moduleName.getStringName() + strings[15] + name.getString() + strings[16]);
    }
    else
    {
      InternalBuilder builder = new InternalBuilder(this);
      InternalEventInstance pEvent = new InternalEventInstance(name);
      builder.dispatch(pEvent);
    }
  }

  public void dispatchNotInitialRequest(HttpServletRequest pRequest, HttpServletResponse pResponse)
  {
    // Unlike the initial path, only recordRequest runs here; applyRequest values stay as they were
    // set on the first request.
    recordRequest(pRequest);
    UIBuilder builder = new UIBuilder(this, pRequest, pResponse);
    Dispatcher dispatcher = VM.dispatch;
    String paramName = strings[0];
    // The event name comes from an optional request parameter; when it is absent or empty,
    // resolveEventName yields Undefined.
    String eventName = builder.getOptionalRequestParameterValue(paramName);
    EventName resolvedName = resolveEventName(eventName);
    EventInstance pEvent = new NotInitialHttpEventInstance(resolvedName);
    builder.dispatch(pEvent);
    // After the UI dispatch, the sub-session store gets the same resolved name and builder.
    getSubSessionStore().handleUIEvent(resolvedName, builder);

    VM.log.frontEndInfoFinal(this);
  }

  private EventName resolveEventName(String eventName)
  {
    // Empty input, as StringUtils judges it, maps to Undefined; any other text goes to
    // EventName.resolve.
    if (StringUtils.isEmpty(eventName)) {
      return EventName.Undefined;
    }

    EventName resolved = EventName.resolve(eventName);
    return resolved;
  }

  public Activation getActivation() {
    return this.activation; } 
  public CfHead getHead() { return getCfContent().getHead(); }

  public ModuleName getModuleName()
  {
    return getHead().getTree().getModuleName();
  }
  public CfContent getCfContent() {
    return this.cfContent; } 
  public Object getDomain() { return this.domain; }

  public UserSession_endUser getEndUser()
  {
    return this.endUser;
  }

  public UserSession_FSM getFSM() {
    return this.fsm;
  }

  public UserSession_generalInformation getGeneralInformation()
  {
    return this.generalInformation;
  }

  public UserSession_interfaceConfiguration getInterfaceConfiguration() {
    return this.interfaceConfiguration;
  }

  public UserSession_requestInfo getRequestInfo() {
    return this.requestInfo;
  }

  public SessionContext getSessionContext()
  {
    // Read from this object's own aspects at SESSION_CONTEXT_PATH and cast; the constructor stores
    // the SessionImpl through this context.
    return (SessionContext)SimpleContext.readObject(this, SessionContext.SESSION_CONTEXT_PATH);
  }

  public SessionImpl getSession()
  {
    return getSessionContext().getSession();
  }

  public boolean isSecureURLMode()
  {
    UserSession_requestInfo requestInfo = getRequestInfo();
    // Returns false when request info or protocol is missing; otherwise it lowercases the
    // protocol, so the prefix test ignores case.
    if (requestInfo == null) {
      return false;
    }
    String protocol = requestInfo.getProtocol();
    if (protocol == null) {
      return false;
    }
    protocol = protocol.toLowerCase();
    return protocol.startsWith(strings[14]);
  }

  public UserSession_sessionInfo getSessionInfo() {
    return this.sessionInfo;
  }

  public SessionState getSessionState(String paneId) {
    return this.sessionStates.get(paneId);
  }

  public Module getModule()
  {
    // Null when there is no head, which makes metaInfo return null as well.
    if (getHead() == null) {
      return null;
    }
    return getHead().getModule();
  }

  public void mergeUserSession_domain(UserSession sessionSpecific)
  {
    // Uses the _domain child of metaInfo as the merge type and merges the given session's domain
    // into this one's; this needs a module, since metaInfo is null without one.
    TNodeChild type = metaInfo().getTNode(_domain);
    MergeService service = new MergeService();
    service.mergeInstances(sessionSpecific.getDomain(), this.domain, type);
  }

  public Object metaGet(AspectKey aspect) throws BasicAccessException
  {
    // Identity checks against the static keys; any other key throws propertyNotDefined.
    if (aspect == _domain) {
      return this.domain;
    }
    if (aspect == _fsm) {
      return this.fsm;
    }
    if (aspect == _localParamTree) {
      return this.localParams;
    }
    if (aspect == _generalInformation) {
      return this.generalInformation;
    }
    if (aspect == _endUser) {
      return this.endUser;
    }
    if (aspect == _sessionInfo) {
      return this.sessionInfo;
    }
    if (aspect == _requestInfo) {
      return this.requestInfo;
    }
    if (aspect == _interfaceConfiguration) {
      return this.interfaceConfiguration;
    }

    throw BasicAccessException.propertyNotDefined(aspect, this);
  }

  public TNode metaInfo()
  {
    if (getModule() == null) {
      return null;
    }
    return getModule().getDefaultRootTNode();
  }

  public void metaSet(AspectKey aspect, Object newValue)
    throws BasicAccessException
  {
    // Each cast throws ClassCastException when the value has the wrong type; null is accepted for
    // every aspect except the domain.
    if (aspect == _fsm) {
      this.fsm = ((UserSession_FSM)newValue);
      return;
    }
    // The domain field is final, so a write through this path is rejected.
    if (aspect == _domain) {
      throw new IllegalArgumentException();
    }
    if (aspect == _generalInformation) {
      this.generalInformation = ((UserSession_generalInformation)newValue);
      return;
    }
    if (aspect == _localParamTree) {
      this.localParams = ((UserSession_localParamTree)newValue);
      return;
    }
    if (aspect == _endUser) {
      this.endUser = ((UserSession_endUser)newValue);
      return;
    }
    if (aspect == _sessionInfo) {
      this.sessionInfo = ((UserSession_sessionInfo)newValue);
      return;
    }
    if (aspect == _requestInfo) {
      this.requestInfo = ((UserSession_requestInfo)newValue);
      return;
    }
    if (aspect == _interfaceConfiguration) {
      this.interfaceConfiguration = ((UserSession_interfaceConfiguration)newValue);
      return;
    }

    throw BasicAccessException.propertyNotDefined(aspect, this);
  }

  public static void osdDefineOtherTypes(Schema s)
  {
    s.createTypeFacade(DomainTypeName);
  }
  public static void osdDefineType(Schema s) {
    // Settings are issued in sequence after the facade or the createSubType they follow:
    // persistence is set true before the first subtype and false right after it, so moving a call
    // changes which node it follows.
    TypeFacade g = s.createTypeFacade(UserSession.class);
    g.setLabel(CoreMessages.get_DataSet_UiConfiguration_Label());
    g.setIsPersistent(true);
    g.setValueAccessSpecString(strings[13]);
    g.createSubType(_localParamTree, UserSession_localParamTree.class);
    g.setIsPersistent(false);
    g.setValueAccessSpecString(strings[8]);
    g.createSubType(_generalInformation, UserSession_generalInformation.class);
    g.createSubType(_fsm, UserSession_FSM.class);
    g.setValueAccessSpecString(strings[11]);
    g.createSubType(_endUser, UserSession_endUser.class);
    g.setValueAccessSpecString(strings[7]);
    g.createSubType(_sessionInfo, UserSession_sessionInfo.class);
    g.setLabel(CoreSchemasMessages.get_UserSession_SessionConfiguration_Label());
    g.setValueAccessSpecString(strings[12]);
    g.createSubType(_requestInfo, UserSession_requestInfo.class);
    g.setValueAccessSpecString(strings[10]);
    g.createSubType(_interfaceConfiguration, UserSession_interfaceConfiguration.class);
    g.setLabel(CoreSchemasMessages.get_UserSession_InterfaceConfiguration_Label());
    g.setValueAccessSpecString(strings[9]);
    g.createSubType(_domain, DomainTypeName);
    g.setLabel(CoreSchemasMessages.get_UserSession_AdaptationDataModel_Label());
    g.setValueAccessSpecString(strings[6]);
  }

  public void setSessionState(String key, SessionState value) {
    this.sessionStates.put(key, value);
  }

  public String toString()
  {
    // Falls back to a fixed entry of the strings table when sessionInfo is null.
    return new OToString(this).appendKeyValue(strings[2], this.sessionInfo == null ? strings[1] : this.sessionInfo.getSessionId()).finishWithHashCode();
  }

  public void invalidateSessionIfFinished()
  {
    // Invalidates only a session whose FSM has finished, and passes a null event where
    // destroyUserSession passes Destroy.
    if (getFSM().isFinished()) {
      SessionLevel parentStore = getSessionStore();
      parentStore.invalidateSession(this, null);
    }
  }

  public void invalidateAllSubSessions()
  {
    // Invalidates every session in this session's own sub-session store with the Destroy event.
    getSubSessionStore().invalidateAllSessions(EventName.Destroy);
  }

  public void updateActivationId(String activationId)
  {
    getSessionInfo().setActivationId(activationId);
  }

  protected SessionLevel getSessionStore() {
    return this.sessionStore;
  }

  public UserSession getParentSession() {
    return getSessionStore().getRootSession();
  }

  public UserSession getRootSession() {
    // Walks parents recursively until it reaches one with no parent; a top-level session returns
    // itself.
    UserSession parent = getParentSession();
    if (parent == null)
    {
      return this;
    }
    return parent.getRootSession();
  }

  protected SessionLevel getSubSessionStore()
  {
    return this.subSessionStore;
  }

  public boolean isSubSession()
  {
    return getParentSession() != null;
  }

  protected SessionPath getPathKey()
  {
    return this.pathKey;
  }

  public String getPathInHttpSession_format()
  {
    return getPathKey().format();
  }

  public int getUserSessionDepth()
  {
    return this.pathKey.getSize();
  }

  public Repository getRepository()
  {
    // Prefers the home spec that VirtualRepositories gives for the content's repository, and falls
    // back to the repository itself when that is null.
    AdaptationStore rep = this.cfContent.getCfHome().getRepository();
    AdaptationStore s = VirtualRepositories.getHomeSpec(rep);
    if (s != null) {
      return s;
    }
    return rep;
  }

  public boolean isInstallationWizard()
  {
    // Both branches of getRepository return an AdaptationStore, so this cast holds.
    AdaptationStore rep = (AdaptationStore)getRepository();
    return rep.isInstallationWizard();
  }

  public void adjustMaxInactiveInterval(HttpSession httpSession)
  {
    // A null HttpSession is ignored.
    if (httpSession == null) {
      return;
    }
    int maxInactiveIntervalInSession = getSessionInfo().getMaxInactiveInterval();
    // A negative value is normalized to -1 in both places, which the servlet API treats as never
    // timing out.
    if (maxInactiveIntervalInSession < 0)
    {
      httpSession.setMaxInactiveInterval(-1);
      getSessionInfo().setMaxInactiveInterval(-1);
      return;
    }
    if (maxInactiveIntervalInSession > 0)
    {
      httpSession.setMaxInactiveInterval(maxInactiveIntervalInSession);
      return;
    }
    // Zero means the session has no value yet, so it adopts the container's: with 1800 there,
    // sessionInfo becomes 1800, and later calls push 1800 back through the positive branch.
    getSessionInfo().setMaxInactiveInterval(httpSession.getMaxInactiveInterval());
  }

  /**
   * Splits the string into a char array; when the array is shorter than two, its first element is
   * XORed with a fixed constant.
   */
  private static char[] xorToChars(String string) {
    char[] arrayOfChar = string.toCharArray();
    if (arrayOfChar.length < 2) {
      arrayOfChar[0] = (char)(arrayOfChar[0] ^ 0x33);
    }
    return arrayOfChar;
  }

  /**
   * XORs each char in place with one of five constants picked by index mod 5, then interns the
   * result so equal strings share one instance.
   */
  private static String xorToString(char[] arrayOfChar)
  {
    int i = 0; for (int j = arrayOfChar.length; i < j; i++)
    {
      switch (i % 5)
      {
      case 0:
        arrayOfChar[i] = (char)(arrayOfChar[i] ^ 'L');

        break;
      case 1:
        arrayOfChar[i] = (char)(arrayOfChar[i] ^ '<');

        break;
      case 2:
        arrayOfChar[i] = (char)(arrayOfChar[i] ^ 0x15);

        break;
      case 3:
        arrayOfChar[i] = (char)(arrayOfChar[i] ^ 0x1C);

        break;
      case 4:
        arrayOfChar[i] = (char)(arrayOfChar[i] ^ '3');
      }

    }

    return new String(arrayOfChar).intern();
  }
}
