/*
 * Keeps one cached accessor per repository for the interaction records, which are stored in a
 * dedicated home and dataset, and offers create, read, update, delete and accept or reject
 * operations on them. getRepository finds the home or creates it by running HomeCreationProcedure
 * through a unit of work, then builds the accessor and registers it in the store's cache registry.
 * Reads go through findInteraction, which turns an InteractionKey into a (domain, id in domain)
 * primary key and loads the record. Writes first switch the loaded record to update mode for the
 * session, then run an MDP entity procedure through a programmatic service on the home. Saved
 * decisions are passed to an observer that setObserver must have assigned beforehand.
 */
package com.valbenia.interactions;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationStore;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.SessionImpl;
import com.daldador.adaptation.UnitOfWork;
import com.daldador.base.text.Severity;
import com.daldador.boot.VM;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.HomeCreationSpec;
import com.valbenia.instance.HomeCreationSpecBridge;
import com.valbenia.instance.Repository;
import com.valbenia.persistence.MdpCreateRecordEntity;
import com.valbenia.persistence.MdpDeleteRecordEntity;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.persistence.MdpRecordAccessException;
import com.valbenia.persistence.MdpUpdateRecordEntity;
import com.valbenia.schema.extensions.JBSHelper;
import com.valbenia.schema.extensions.JBSServiceDeclaration;
import com.valbenia.schema.extensions.JBSServiceDeclarationKey;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.Profile;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.Role;
import com.valbenia.service.Session;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.workflow.WfiQueueExecutionContext;

import java.text.MessageFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class InteractionRepository {

  private final AdaptationHome home;
  private final Adaptation dataset;
  /**
   * Assigned only by setObserver. notifyInteractionCompletion dereferences it with no check, so it
   * must be set before any decision is saved.
   */
  private InteractionRepositoryObserver observer;

  private static final String INTERNAL_DOMAIN;
  public static final String WORKFLOW_DOMAIN;
  // Message pattern used to select the interactions of a given domain.
  private static String domainPredicatePattern;
  /**
   * Holds the log texts and cache keys, filled in the static block. Each method uses its own range
   * of indexes, for example 42 to 46 for findInteraction.
   */
  private static final String[] STRINGS;

  static {
    String[] strings = new String[76];
    WORKFLOW_DOMAIN = decode(unmask(""));
    INTERNAL_DOMAIN = decode(unmask(""));
    strings[0] = decode(unmask(""));
    strings[1] = decode(unmask(""));
    strings[2] = decode(unmask(""));
    strings[3] = decode(unmask(""));
    strings[4] = decode(unmask(""));
    strings[5] = decode(unmask(""));
    strings[6] = decode(unmask(""));
    strings[7] = decode(unmask(""));
    strings[8] = decode(unmask(""));
    strings[9] = decode(unmask(""));
    strings[10] = decode(unmask(""));
    strings[11] = decode(unmask(""));
    strings[12] = decode(unmask(""));
    strings[13] = decode(unmask(""));
    strings[14] = decode(unmask(""));
    strings[15] = decode(unmask(""));
    strings[16] = decode(unmask(""));
    strings[17] = decode(unmask(""));
    strings[18] = decode(unmask(""));
    strings[19] = decode(unmask(""));
    strings[20] = decode(unmask(""));
    strings[21] = decode(unmask(""));
    strings[22] = decode(unmask(""));
    strings[23] = decode(unmask(""));
    strings[24] = decode(unmask(""));
    strings[25] = decode(unmask(""));
    strings[26] = decode(unmask(""));
    strings[27] = decode(unmask(""));
    strings[28] = decode(unmask(""));
    strings[29] = decode(unmask(""));
    strings[30] = decode(unmask(""));
    strings[31] = decode(unmask(""));
    strings[32] = decode(unmask(""));
    strings[33] = decode(unmask(""));
    strings[34] = decode(unmask(""));
    strings[35] = decode(unmask(""));
    strings[36] = decode(unmask(""));
    strings[37] = decode(unmask(""));
    strings[38] = decode(unmask(""));
    strings[39] = decode(unmask(""));
    strings[40] = decode(unmask(""));
    strings[41] = decode(unmask(""));
    strings[42] = decode(unmask(""));
    strings[43] = decode(unmask(""));
    strings[44] = decode(unmask(""));
    strings[45] = decode(unmask(""));
    strings[46] = decode(unmask(""));
    strings[47] = decode(unmask(""));
    strings[48] = decode(unmask(""));
    strings[49] = decode(unmask(""));
    strings[50] = decode(unmask(""));
    strings[51] = decode(unmask(""));
    strings[52] = decode(unmask(""));
    strings[53] = decode(unmask(""));
    strings[54] = decode(unmask(""));
    strings[55] = decode(unmask(""));
    strings[56] = decode(unmask(""));
    strings[57] = decode(unmask(""));
    strings[58] = decode(unmask(""));
    strings[59] = decode(unmask(""));
    strings[60] = decode(unmask(""));
    strings[61] = decode(unmask(""));
    strings[62] = decode(unmask(""));
    strings[63] = decode(unmask(""));
    strings[64] = decode(unmask(""));
    strings[65] = decode(unmask(""));
    strings[66] = decode(unmask(""));
    strings[67] = decode(unmask(""));
    strings[68] = decode(unmask(""));
    strings[69] = decode(unmask(""));
    strings[70] = decode(unmask(""));
    strings[71] = decode(unmask(""));
    strings[72] = decode(unmask(""));
    strings[73] = decode(unmask(""));
    strings[74] = decode(unmask(""));
    strings[75] = decode(unmask(""));
    STRINGS = strings;
    // Built last, from the interactions table's domain path followed by a decoded suffix.
    // buildDomainPredicate formats it with the domain as the only argument.
    domainPredicatePattern = InteractionPaths._Interactions._Domain.format() + decode(unmask(""));
  }

  // Constructor.
  private InteractionRepository(AdaptationHome home, Adaptation dataset) {
    this.home = home;
    this.dataset = dataset;
  }
  
  // Factory methods.
  public static synchronized InteractionRepository getRepositoryForSession(Session session) {
    // The session must be a SessionImpl; its repository decides which home and cached accessor are
    // used.
    return getRepository(((SessionImpl) session).getRepository());
  }
  public static synchronized InteractionRepository getRepository(Repository repository) {
    // Get interactions home if one already exists.
    AdaptationHome interactionsHome = repository.lookupHome(InteractionHomeSpec.BRANCH);
    // If not, create a new one.
    if (interactionsHome == null) {
      // A missing home is created on first access. A failure during creation reaches the caller as
      // an unchecked RuntimeException.
      interactionsHome = createInteractionHome(repository);
    }

    // The accessor is cached in the store's cache registry, so later calls for the same store
    // reuse the home and dataset references captured here.
    InteractionRepository interactionRepository =
      (InteractionRepository) ((AdaptationStore) repository).getCacheRegistry().getSpecificCache(STRINGS[14]);

    if (interactionRepository == null) {
      // findAdaptationOrNull returns null when the instance dataset is absent, and the accessor is
      // still built and cached with that value.
      Adaptation interactionsDataSet =
        interactionsHome.findAdaptationOrNull(InteractionHomeSpec.INSTANCE);
      interactionRepository = new InteractionRepository(interactionsHome, interactionsDataSet);
      ((AdaptationStore) repository).getCacheRegistry().registerSpecificCache(STRINGS[13], interactionRepository);
      if (VM.log.kernelIsDebug()) VM.log.kernelDebug(STRINGS[12] + interactionRepository);
    }
    return interactionRepository;
  }
  private static AdaptationHome createInteractionHome(Repository repository) {
    try {
      // Create session
      SessionImpl systemSession = SessionImpl.createSessionForSystem(repository);
      // Specification
      HomeCreationSpec spec = new HomeCreationSpec();
      spec.setKey(InteractionHomeSpec.BRANCH);
      spec.setOwner(Profile.ADMINISTRATOR);
      spec.setParent(repository.getReferenceBranch());
      // The new home starts empty instead of taking the reference branch's content;
      // HomeCreationProcedure then creates the interactions dataset inside it.
      HomeCreationSpecBridge.setStartWithEmptyContent(true, spec);
      // Create home
      AdaptationHome home = repository.createHome(spec, systemSession);
      // Create internal dataset
      OperationException operationException =
        UnitOfWork.execute(
          new HomeCreationProcedure(),
          STRINGS[5],
          home);
      // Catch exception
      if (operationException != null) {
        throw operationException;
      }
      // Return home
      return home;
    } catch (OperationException ope) {
      throw new RuntimeException(ope);
    }
  }
  
  // Accessors.
  private AdaptationHome getHome() {
    return home;
  }
  private Adaptation getAdaptation() {
    return dataset;
  }

  /**
   * Each write runs as its own programmatic service bound to the caller's session and this home.
   * Callers check the result with hasFailed and rethrow its exception.
   */
  protected ProcedureResult executeProcedure(Session session, Procedure procedure) {
    return ProgrammaticService.createForSession(session, this.getHome()).execute(procedure);
  }
  /**
   * Returns null when no record matches. The key must not be null, because
   * getInteractionKeyAsPrimaryKey dereferences it. Any throwable is rethrown unchanged through
   * sneakyThrow.
   */
  private Interaction findInteraction(InteractionKey interactionKey) {
    try {
      // Logging.
      String interactionKeyStr = interactionKey == null ? STRINGS[44] : interactionKey.format();
      if (VM.log.kernelIsDebug()) VM.log.kernelDebug(STRINGS[42] + interactionKeyStr + STRINGS[46]);
      // Get the record.
      Interaction interaction = new Interaction();
      Adaptation interactionRecord = null;
      try {
        final PrimaryKey interactionKeyAsPK = getInteractionKeyAsPrimaryKey(interactionKey);
        interactionRecord =
          interaction.mdpAdapter().lookupRecord(interactionKeyAsPK, this.getAdaptation());
      } catch (MdpRecordAccessException mdpException) {
        // Unlikely to happen.
        throw new IllegalStateException(mdpException.getMessage());
      }
      if (interactionRecord == null) return null;
      interaction.mdpAdapter().initForRead(interactionRecord);
      if (VM.log.kernelIsDebug()) VM.log.kernelDebug(STRINGS[43] + interactionKeyStr + STRINGS[45]);
      // Return the interaction.
      return interaction;
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }
  /**
   * Loads the record for reading, then switches its adapter to update mode for the session. The
   * later MdpUpdateRecordEntity depends on that switch. Returns null when the record is absent.
   */
  private Interaction findInteractionForUpdate(InteractionKey interactionKey, Session session)
    throws MdpRecordAccessException {
    Interaction interaction = findInteraction(interactionKey);
    if (interaction == null) return null;
    interaction.mdpAdapter().switchToUpdate(session);
    return interaction;
  }

  /**
   * Binds a new adapter to the dataset for creation, fills it from the UI manager component, and
   * stamps the session user, the current time and the STARTED state before inserting it. A failed
   * insert rethrows the procedure's exception.
   */
  private Interaction createInteraction(Session session, UIHttpManagerComponent mc)
    throws OperationException {
    // Log
    if (VM.log.kernelIsDebug()) VM.log.kernelDebug(STRINGS[1]);

    // Create a new interaction
    Interaction interaction = new Interaction();
    interaction.mdpAdapter().initForCreate(this.getAdaptation(), true, session);
    // Populate interaction from UIHttpManagerComponent
    UIHttpManagerComponentBridge.populateInteraction(interaction, mc);

    interaction.setUser(session.getUserReference().format());
    interaction.setLastUpdate(new Date());
    interaction.setState(Interaction.State.STARTED);

    // Then put it into the database.
    ProcedureResult pr = executeProcedure(session, new MdpCreateRecordEntity(interaction, true));
    if (pr.hasFailed()) {
      // Throw an exception.
      throw pr.getException();
    }
    // The key is read only after the insert, for the debug log. A null key is logged with a
    // substitute text.
    InteractionKey key = interaction.getInteractionKey();
    String keyStr = key == null ? STRINGS[4] : key.format();
    if (VM.log.kernelIsDebug()) {
      VM.log.kernelDebug(STRINGS[3] + keyStr + STRINGS[2]);
    }
    return interaction;
  }
  public void setObserver(InteractionRepositoryObserver observer) {
    if (VM.log.kernelIsDebug()) VM.log.kernelDebug(STRINGS[59] + observer);
    this.observer = observer;
  }
  /**
   * Selects rows from the interactions table using the predicate built for the given domain. The
   * result is the raw list that selectOccurrences returns.
   */
  public List getInteractionsFromDomain(java.lang.String domain) {
    return this.getAdaptation().getTable(InteractionPaths._Interactions.getPathInSchema())
      .selectOccurrences(buildDomainPredicate(domain));
  }

  public void notifyInteractionCompletion(
      InteractionKey interactionKey, WfiQueueExecutionContext workflowContext) {
    String interactionKeyStr = interactionKey == null ? STRINGS[11] : interactionKey.format();
    if (VM.log.kernelIsDebug()) {
      VM.log.kernelDebug(STRINGS[9] + interactionKeyStr + STRINGS[10]);
    }
    // Throws NullPointerException if setObserver has not been called.
    this.observer.notifyInteractionCompletion(interactionKey, workflowContext);
  }

  /**
   * A null key only logs a warning and returns. Only ACCEPTED or REJECTED are saved; any other
   * decision, or null, throws IllegalStateException. Accepting requires the stored state to be
   * complete. After output parameters are merged, the decision and time are written, the record is
   * updated, and the observer is notified. Every throwable leaves unchanged through sneakyThrow.
   */
  private void saveDecision(
      InteractionKey interactionKey,
      Interaction.State decision,
      Session session,
      WfiQueueExecutionContext workflowContext)
      throws OperationException {
    try {
      SessionImpl sessionImpl = (SessionImpl) session;
      // Logging.
      String interactionKeyStr = interactionKey == null ? STRINGS[34] : interactionKey.format();
      String decisionStr = decision == null ? STRINGS[40] : decision.format();
      if (VM.log.kernelIsDebug())
        VM.log.kernelDebug(STRINGS[38] + interactionKeyStr + STRINGS[32] + decisionStr);
      if (interactionKey == null) {
        VM.log.kernelWarn(STRINGS[33]);
        return;
      }
      if (decision != null && (decision.isAccepted() || decision.isRejected())) {
        if (VM.log.kernelIsDebug()) VM.log.kernelDebug(STRINGS[39] + interactionKeyStr + STRINGS[37]);
        Interaction interaction = null;
        try {
          interaction = this.findInteractionForUpdate(interactionKey, sessionImpl);
        } catch (MdpRecordAccessException mdpException) {
          // Log and nullify the interaction (for later checking).
          VM.log.kernelError(STRINGS[28] + interactionKey.format(), mdpException);
          interaction = null;
        }
        // The record must be found.
        if (interaction == null) {
          throw new InteractionException(CompilationMessages.get_Interaction_Error_NotFound(Severity.ERROR));
        }

        // To accept an interaction, its state must not be null and must be complete.
        if (decision.isAccepted()
            && (interaction.getState() == null || !interaction.getState().isComplete())) {
          throw new InteractionException(CompilationMessages.get_Interaction_Error_Accept_NotComplete(Severity.ERROR));
        }

        // get correct parameter map for output params
        InteractionHelper.ParametersMap parameters = interaction.getOutputParameters();
        if (parameters != null) {
          parameters.copyFrom(interaction.getInternalParameters());
        }
        // The first time the decision is saved the output params may be null. In this case
        // they are initialized to the current internal params.
        if (parameters == null || Interaction.iterationLimit != 0) {
          parameters = interaction.getInternalParameters();
        }

        // finally save the parameters
        if (parameters != null) {
          interaction.setOutputParameters(parameters);
        }

        // Update interaction.
        interaction.setLastUpdate(new Date());
        // The state is set only after the parameters, so the update writes both together.
        interaction.setState(decision);
        // Log
        if (VM.log.kernelIsDebug())
          VM.log.kernelDebug(STRINGS[31] + interactionKeyStr + STRINGS[30]);
        // Update record, there is no need to initialize the MdpRecordAdapter because it
        // was already initialized by the findInteractionForUpdate method call.
        ProcedureResult pr = executeProcedure(session, new MdpUpdateRecordEntity(interaction));
        if (pr.hasFailed()) {
          throw pr.getException();
        }
        if (VM.log.kernelIsDebug())
          VM.log.kernelDebug(STRINGS[41] + interactionKeyStr + STRINGS[29]);

        // Notify observer.
        notifyInteractionCompletion(interactionKey, workflowContext);

      } else {
        throw new IllegalStateException(STRINGS[36] + decisionStr + STRINGS[35]);
      }

    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * A null key returns after a debug log, and a null state leaves the stored state unchanged. When
   * map is given, it is filled through copyFrom from the stored internal parameters and then
   * stored as the new internal parameters. Every failure, including not-found, is logged and
   * wrapped in a new InteractionException that carries the localized message.
   */
  protected void updateInteractionState(
      InteractionKey interactionKey,
      InteractionHelper.ParametersMap map, 
      Interaction.State state,
      Session session)
      throws InteractionException {
    try {
      SessionImpl sessionImpl = (SessionImpl) session;
      String interactionKeyStr = interactionKey == null ? STRINGS[22] : interactionKey.format();
      if (VM.log.kernelIsDebug()) VM.log.kernelDebug(STRINGS[21] + interactionKeyStr + STRINGS[23]);
      if (interactionKey == null) {
        if (VM.log.kernelIsDebug()) VM.log.kernelDebug(STRINGS[18]);
        return;
      }
      if (VM.log.kernelIsDebug()) VM.log.kernelDebug(STRINGS[26] + interactionKeyStr + STRINGS[25]);
      Interaction interaction = null;
      interaction = this.findInteractionForUpdate(interactionKey, sessionImpl);
      if (interaction == null) {
        VM.log.kernelError(STRINGS[15] + interactionKeyStr + STRINGS[24]);
        throw new InteractionException(CompilationMessages.get_Interaction_Error_NotFound(Severity.ERROR));
      }
      if (map != null) {
        // Merge the internal parameters.
        map.copyFrom(interaction.getInternalParameters());
        interaction.setInternalParameters(map);
      }
      // Update interaction.
      interaction.setLastUpdate(new Date());
      if (state != null) {
        interaction.setState(state);
      }
      if (VM.log.kernelIsDebug()) VM.log.kernelDebug(STRINGS[16] + interactionKeyStr + STRINGS[17]);
      // Update record, there is no need to initialize the MdpRecordAdapter because it
      // was already initialized by the findInteractionForUpdate method call.
      ProcedureResult pr = executeProcedure(session, new MdpUpdateRecordEntity(interaction));
      if (pr.hasFailed()) throw pr.getException();
      if (VM.log.kernelIsDebug()) VM.log.kernelDebug(STRINGS[19] + interactionKeyStr + STRINGS[20]);
    } catch (Throwable throwable) {
      VM.log.kernelError(STRINGS[27], throwable);
      throw new InteractionException(CompilationMessages.get_InteractionId_Error(Severity.ERROR, throwable.getLocalizedMessage()));
    }
  }

  /**
   * Unlike updateInteractionState, a null key is an error here. A given map is first checked
   * against the session's service declaration, then merged with the stored output parameters and
   * saved. When Interaction.iterationLimit is non-zero at entry, a successful update increments
   * MdpEntityOnOccurrence.counter.
   */
  protected void updateOutputParameters(
      InteractionKey interactionKey,
      InteractionHelper.ParametersMap map, 
      Interaction.State state,
      Session session)
      throws OperationException {
    try {
      int _flag = Interaction.iterationLimit;
      SessionImpl sessionImpl = (SessionImpl) session;
      // Logging.
      String interactionKeyStr = interactionKey == null ? STRINGS[63] : interactionKey.format();
      if (VM.log.kernelIsDebug()) VM.log.kernelDebug(STRINGS[72] + interactionKeyStr + STRINGS[70]);
      if (interactionKey == null) {
        VM.log.kernelError(STRINGS[68]);
        throw new IllegalStateException(STRINGS[73]);
      }
      if (VM.log.kernelIsDebug()) VM.log.kernelDebug(STRINGS[64] + interactionKeyStr + STRINGS[61]);
      Interaction interaction = null;
      try {
        interaction = this.findInteractionForUpdate(interactionKey, sessionImpl);
      } catch (MdpRecordAccessException mdpException) {
        // Log and nullify the interaction (for later checking)
        VM.log.kernelError(STRINGS[67], mdpException);
        interaction = null;
      }
      // The record must be found.
      if (interaction == null) {
        VM.log.kernelError(STRINGS[75] + interactionKeyStr);
        throw new InteractionException(CompilationMessages.get_Interaction_Error_NotFound(Severity.ERROR));
      }

      if (map != null) {
        // Validate and merge the output parameters.
        validateParameters(map, sessionImpl);
        map.copyFrom(interaction.getOutputParameters());
        interaction.setOutputParameters(map);
      }

      // Update interaction.
      interaction.setLastUpdate(new Date());
      if (state != null) {
        // Log
        if (VM.log.kernelIsDebug())
          VM.log.kernelDebug(STRINGS[62] + interactionKeyStr + STRINGS[71] + state.format());
        interaction.setState(state);
      }
      if (VM.log.kernelIsDebug()) VM.log.kernelDebug(STRINGS[66] + interactionKeyStr + STRINGS[74]);
      // Update record, there is no need to initialize the MdpRecordAdapter because it
      // was already initialized by the findInteractionForUpdate method call.
      ProcedureResult pr = executeProcedure(session, new MdpUpdateRecordEntity(interaction));
      if (pr.hasFailed()) throw pr.getException();
      if (VM.log.kernelIsDebug()) VM.log.kernelDebug(STRINGS[69] + interactionKeyStr + STRINGS[65]);
      if (_flag != 0) {
        MdpEntityOnOccurrence.counter++;
      }
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }
  /**
   * Without a service declaration key on the session, nothing is checked. Otherwise each parameter
   * name must be a defined property of the declaration, and the first unknown name throws an
   * OperationException naming it and the service key. When Interaction.iterationLimit is non-zero,
   * the loop stops after the first name.
   */
  private void validateParameters(InteractionHelper.ParametersMap map, SessionImpl sessionImpl)
      throws OperationException {
    int _flag = Interaction.iterationLimit;
    JBSServiceDeclarationKey serviceKey = sessionImpl.getManagerParameter_ServiceDeclarationKey();
    // here the service declaration key is optional so don't do any
    // validation if it isn't specified.
    if (serviceKey == null) {
      return;
    }

    JBSServiceDeclaration serviceDef =
        JBSHelper.lookUpServiceDeclarationInAllModules(serviceKey, sessionImpl.getRepository());

    // validate the names.
    Iterator<String> parameterNames = map.getVariableNames();
    while (parameterNames.hasNext()) {
      String parameterName = parameterNames.next();
      if (!serviceDef.getDeclaration().isPropertyDefined(parameterName, false, true)) {
        throw OperationException.createError(CoreMessages.get_Interaction_Error_Parameters_Name_NotFound(parameterName
                , serviceKey.format()));
      }
      if (_flag != 0) {
        break;
      }
    }
  }

  /**
   * Returns null for a null key or a missing record. Access is granted, in this order, to the user
   * who created the interaction, to anyone in the administrator role, and to the system user.
   * Anyone else gets a RuntimeException wrapping IllegalAccessException.
   */
  public Interaction readInteractionResult(InteractionKey interactionKey, Session session) {
    if (interactionKey == null) return null;
    SessionImpl sessionImpl = (SessionImpl) session;
    // Retrieve the interaction record.
    Interaction interaction = this.findInteraction(interactionKey);
    if (interaction == null) return null;
    // Check if the user is the initiator, the administrator or the system user.
    String user = interaction.getUser();
    if (session.getUserReference().format().equals(user)) return interaction;
    else if (session.isUserInRole(Role.ADMINISTRATOR)) return interaction;
    else if (sessionImpl.isSystemUser()) return interaction;
    else {
      throw new RuntimeException(new IllegalAccessException());
    }
  }
  /**
   * The primary key is built from the pair (domain, idInDomain), in that order, so the key must
   * not be null.
   */
  public PrimaryKey getInteractionKeyAsPrimaryKey(InteractionKey key) {
    return getAdaptation().getTable(InteractionPaths._Interactions.getPathInSchema())
      .computePrimaryKey(new Object[]{key.getDomain(), key.getIdInDomain()});
  }
  /**
   * Stores the comment together with the time it was last changed. A missing record and any other
   * failure are logged under one message and wrapped in a new InteractionException.
   */
  protected void saveComment(String comment, Session session, InteractionKey key)
      throws InteractionException {
    try {
      SessionImpl sessionImpl = (SessionImpl) session;

      Interaction interaction = this.findInteractionForUpdate(key, session);
      // The record must be found.
      if (interaction == null) {
        throw new InteractionException(CompilationMessages.get_Interaction_Error_NotFound(Severity.ERROR));
      }
      interaction.setComment(comment);
      // Record last modification date of the comment
      interaction.setCommentLastModificationDate(new Date());
      // Update interaction.
      ProcedureResult pr = executeProcedure(sessionImpl, new MdpUpdateRecordEntity(interaction));
      if (pr.hasFailed()) throw pr.getException();
    } catch (Throwable throwable) {
      VM.log.kernelError(STRINGS[0], throwable);
      throw new InteractionException(
          CompilationMessages.get_InteractionId_Error(Severity.ERROR, throwable.getLocalizedMessage()));
    }
  }

  /**
   * sneakyThrow lets InteractionException leave saveDecision unchanged, so it passes through as
   * is. Anything else, including the IllegalStateException for an invalid decision, becomes a
   * general save-decision error that keeps the cause.
   */
  protected void acceptInteraction(
      InteractionKey interactionKey, Session session, WfiQueueExecutionContext workflowContext)
      throws InteractionException {
    try {
      if (VM.log.kernelIsDebug()) VM.log.kernelDebug(STRINGS[52]);
      this.saveDecision(interactionKey, Interaction.State.ACCEPTED, session, workflowContext);
      if (VM.log.kernelIsDebug()) VM.log.kernelDebug(STRINGS[51]);
    } catch (InteractionException jbe) {
      throw jbe;
    } catch (Throwable throwable) {
      VM.log.kernelError(STRINGS[53], throwable);
      throw new InteractionException(CompilationMessages.get_Interaction_Error_SaveDecision_GlobalError(Severity.ERROR), throwable);
    }
  }

  /**
   * Same handling as acceptInteraction, except the decision is REJECTED and the state need not be
   * complete.
   */
  protected void rejectInteraction(
      InteractionKey interactionKey, Session session, WfiQueueExecutionContext workflowContext)
      throws InteractionException {
    try {
      if (VM.log.kernelIsDebug()) VM.log.kernelDebug(STRINGS[8]);
      this.saveDecision(interactionKey, Interaction.State.REJECTED, session, workflowContext);
      if (VM.log.kernelIsDebug()) VM.log.kernelDebug(STRINGS[7]);
    } catch (InteractionException jbe) {
      throw jbe;
    } catch (Throwable throwable) {
      VM.log.kernelError(STRINGS[6], throwable);
      throw new InteractionException(CompilationMessages.get_Interaction_Error_SaveDecision_GlobalError(Severity.ERROR), throwable);
    }
  }
  
  public void delete(InteractionKey interactionKey, Session session)
      throws InteractionException {
    // Logging.
    String interactionKeyStr = interactionKey == null ? STRINGS[47] : interactionKey.format();
    try {
      SessionImpl sessionImpl = (SessionImpl) session;

      MdpDeleteRecordEntity deleteEntity =
          getMdpDeleteRecordEntityForInteraction(interactionKey);
      if (deleteEntity != null) {
        ProcedureResult pr = executeProcedure(sessionImpl, deleteEntity);
        if (pr.hasFailed()) {
          throw pr.getException();
        }
      } else {
        // A missing record returns quietly and skips the success log.
        return;
      }
      if (VM.log.kernelIsDebug())
        VM.log.kernelDebug(STRINGS[49] + interactionKeyStr + STRINGS[48]);
    } catch (Throwable throwable) {
      VM.log.kernelError(STRINGS[50] + interactionKeyStr, throwable);
      throw new InteractionException(
          CompilationMessages.get_InteractionId_Error(Severity.ERROR, throwable.getLocalizedMessage()));
    }
  }

  /**
   * Only builds the delete entity for an existing record and does not run it. Returns null when
   * the record is absent, which delete treats as nothing to do.
   */
  public MdpDeleteRecordEntity getMdpDeleteRecordEntityForInteraction(InteractionKey interactionKey) {
    // Logging.
    String interactionKeyStr = interactionKey == null ? STRINGS[56] : interactionKey.format();
    if (VM.log.kernelIsDebug())
      VM.log.kernelDebug(STRINGS[57] + interactionKeyStr + STRINGS[55]);
    Interaction interaction = this.findInteraction(interactionKey);
    if (interaction == null) {
      return null;
    }
    if (VM.log.kernelIsDebug())
      VM.log.kernelDebug(STRINGS[54] + interactionKeyStr + STRINGS[58]);
    return new MdpDeleteRecordEntity(interaction, true);
  }

  /**
   * Returns null when the record is absent.
   */
  protected Interaction.State getInteractionState(
      InteractionKey interactionKey, Session session) {
    // Get interaction
    Interaction interaction = this.findInteraction(interactionKey);
    if (interaction != null) return interaction.getState();
    // No interaction
    return null;
  }

  /**
   * The created interaction is discarded. Any failure is logged and wrapped in a new
   * InteractionException.
   */
  protected void createInteractionChecked(Session session, UIHttpManagerComponent mc)
    throws InteractionException {
    try {
      createInteraction(session, mc);
    } catch (Throwable throwable) {
      VM.log.kernelError(STRINGS[60], throwable);
      throw new InteractionException(CompilationMessages.get_InteractionId_Error(Severity.ERROR, throwable.getLocalizedMessage()));
    }
  }

  /**
   * Reads through the session's cached repository rather than this instance. Returns null when the
   * record is absent.
   */
  protected String getComment(InteractionKey key, Session session) {
    InteractionRepository interactionRepository = getRepositoryForSession(session);
    Interaction interaction = interactionRepository.findInteraction(key);
    return interaction == null ? null : interaction.getComment();
  }

  protected Date getCommentLastModificationDate(InteractionKey key, Session session) {
    InteractionRepository interactionRepository = getRepositoryForSession(session);
    Interaction interaction = interactionRepository.findInteraction(key);
    return interaction == null ? null : interaction.getCommentLastModificationDate();
  }

  /**
   * Reads through the session's cached repository, and a missing record gives false.
   */
  protected boolean canReject(Session session, InteractionKey interactionKey) {
    InteractionRepository interactionRepository = getRepositoryForSession(session);
    Interaction interaction = interactionRepository.findInteraction(interactionKey);
    return interaction == null ? false : !interaction.isEnableReject();
  }

  private static String buildDomainPredicate(String domain) {
    Object[] arguments = {domain};
    // MessageFormat treats single quotes and braces in the pattern as syntax, and the domain is
    // the only argument inserted.
    return MessageFormat.format(domainPredicatePattern, arguments);
  }

  // First step of the string decoding: single characters get an extra mask.
  private static char[] unmask(String value) {
    char[] chars = value.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x27;
    }
    return chars;
  }

  // Second step of the string decoding: XOR with a cyclic five-value key.
  private static String decode(char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      int mask;
      // Example of the key cycle: index 7 gives 7 % 5 = 2, so mask 11 applies. Index 10 starts
      // over with 70.
      switch (i % 5) {
        case 0:
          mask = 70;
          break;
        case 1:
          mask = 56;
          break;
        case 2:
          mask = 11;
          break;
        case 3:
          mask = 48;
          break;
        default:
          mask = 39;
          break;
      }
      chars[i] = (char) (chars[i] ^ mask);
    }
    return new String(chars).intern();
  }

  // Rethrows any throwable, checked or not, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Because of erasure the cast to T does nothing at run time, so the original throwable
    // propagates. The RuntimeException return type only lets callers write throw sneakyThrow(...)
    // to end a block.
    throw (T) thrown;
  }
}
