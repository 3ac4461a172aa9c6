package com.valbenia.workflow.impl.execution;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.ProcedureContextImpl;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.RequestSortCriteria;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.bean.Label;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.interactions.Interaction;
import com.valbenia.interactions.InteractionKey;
import com.valbenia.persistence.MdpDeleteRecordsEntityForPredicate;
import com.valbenia.persistence.MdpRecordAccessException;
import com.valbenia.service.OperationException;
import com.valbenia.service.Profile;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;
import com.valbenia.workflow.ProcessInstanceKey;
import com.valbenia.workflow.ProcessInstanceStep;
import com.valbenia.workflow.WorkflowError;
import com.valbenia.workflow.impl.definition.WfbVariableValue;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Les enregistrements historiques de validation sont compos??s des ??l??ments suivants :
 * <ul>
 * <li>les informations principales (workflow principal, erreur, priorit??, etc...) qui sont communes
 * ?? tous les enr??gistrements. la gestion de la table historique (l'enregistrement des
 * informations).
 * </ul>
 */
public final class WfiHistoryHelper
{
    /** Not null. */
    private final WfiHelper helper;

    /**
     * Constructor.
     */
    protected WfiHistoryHelper(WfiHelper helper)
    {
        this.helper = helper;
    }



    /**
     * Retourne la table de l'historique des workflows.
     *
     * @return the history table.
     */
    protected AdaptationTable getHistoryTable()
    {
        Adaptation dataset =
            this.helper.getContainer().getWorkflowExecutionsAdaptation();
        AdaptationTable historyTable = dataset.getTable(WfiPaths._Execution_History.getPathInSchema());
        return historyTable;
    }


    //
    // MANIPULATION D'UN ENREGISTREMENT HISTORIQUE
    //

    public WfiHistory newHistoryForAdaptation(Adaptation record)
    {
        WfiHistory history = new WfiHistory();
        history.mdpAdapter().initForRead(record);

        // Retour.
        return history;
    }

    /**
     * Cr??ation d'un enregistrement d'historique.
     *
     * @return the new history.
     */
    protected WfiHistory createHistory(Session session)
    {
        WfiHistory history = new WfiHistory();

        // Initialiser le bean.
        history.mdpAdapter().initForCreate(this.helper.getContainer().getWorkflowExecutionsAdaptation(), true,
            session);

        // Retour.
        return history;
    }



    //
    // MANIPULATION DANS LA TABLE
    //

    /**
     * Suppression en masse des enregistrements historiques pour tous les workflows compl??tement
     * termin??s ?? la date donn??e ou avant : les workflows encore vivants (stopp??s, en attente, etc)
     * <strong>ne
     * sont pas concern??s</strong>.
     *
     * @return Le nombre de suppressions r??alis??es.
     */
    public int cleanHistoryTable(Date endDateForFilter) throws OperationException
    {
        //
        // Recherche des processus termin??s compl??tement avant la date donn??e.
        //
        WfiProcessInstanceHelper wfiProcessHelper = this.helper.getProcessInstanceHelper();

        // Lecture s??quentielle.
        RequestResult result = wfiProcessHelper.getProcessInstanceTable()
            .createRequestResult(
                WfiProcessInstancePredicateUtils.getCompleteProcessForDatePriorOrEqual(endDateForFilter))
            .getRequest().execute();

        if (result.isEmpty())
        {
            return 0;
        }

        // Liste des processus concern??s.
        List<String> processKeys = new ArrayList<>();

        try
        {
            //
            // Bouclage sur les enregistrements.
            //
            for (;;)
            {
                // R??cup??ration du prochain enregistrement.
                Adaptation wfiProcess = result.nextAdaptation();
                if (wfiProcess == null)
                {
                    break;
                }

                WfiProcessInstance wfiProcessBean =
                    wfiProcessHelper.newProcessInstanceForKey(wfiProcess.getOccurrencePrimaryKey());

                // Le processus concern??.
                processKeys.add(wfiProcessBean.getPrimaryKey().format());
            }
        } finally
        {
            // On ferme les recordReader.
            result.close();
        }

        // Suppression en masse des enregistrements historiques li??s.
        return cleanHistoryTable(processKeys);
    }

    /**
     * Suppression en masse des enregistrements historiques pour une liste donn??e de workflows.
     *
     * @return Le nombre de suppressions r??alis??es.
     */
    public int cleanHistoryTable(List<String> processKeys) throws OperationException
    {
        Session systemUserSession = this.helper.getSystemUserSession();

        //
        // Construction du predicate permettant les suppressions multi-processus en 1 requ??te.
        //
        StringBuffer predicateString = new StringBuffer("");

        for (Iterator<String> iter = processKeys.iterator(); iter.hasNext();)
        {
            String processKeyStr = iter.next();

            // Separateur physique entre les sous conditions par processus.
            if (predicateString.length() > 0)
            {
                predicateString.append(WfiHistoryHelper.stringTable[3]);
            }

            PrimaryKey processKey = PrimaryKey.parseString(processKeyStr);

            String predicate = WfiHistoryPredicateUtils.forProcess(processKey);
            predicateString.append(predicate);
        }

        //
        // Suppression en masse des enregistrements historiques li??s aux processus.
        //
        MdpDeleteRecordsEntityForPredicate delProcedure =
            new MdpDeleteRecordsEntityForPredicate(
                this.helper.getContainer().getWorkflowExecutionsAdaptation(),
                WfiPaths._Execution_History.getPathInSchema(), predicateString.toString(), true);

        this.helper.getContainer().executeProcedureForExecutionsAndThrowExceptions(systemUserSession,
            delProcedure);

        // Retourner le nombre de lignes supprim??es.
        return delProcedure.getNbDeletedRecords();
    }

    /**
     * Ajoute une trace dans l'historique des workflows pour le token sp??cifi??.
     *
     * @param token
     *          not null.
     * @param incrementIteration
     *          incr??menter d'une unit?? ou non le compteur d'it??ration (suivre la num??rotation des
     *          instances des activit??s automatiques).
     * @param comment
     *          peut ??tre <code>null</code>.
     * @param error
     *          le bean permettant de faciliter la d??tection d'erreur, via la routine de cr??ation des
     *          labels d'erreur. peut ??tre <code>null</code>.
     */
    protected void recordTokenHistory(
        WfiToken token,
        boolean incrementIteration,
        String comment,
        WorkflowError error,
        Session session,
        Throwable technicalExc)
    {
        this.recordTokenHistoryWithState(token, incrementIteration, comment, error, session, null, technicalExc,
            null);
    }

    protected void recordTokenHistoryWithState(
        WfiToken token,
        boolean incrementIteration,
        String comment,
        WorkflowError error,
        Session session,
        WfiHistory.State status,
        Throwable technicalExc,
        UserReference user)
    {
        // Verification
        if (token == null)
        {
            throw new IllegalStateException(WfiHistoryHelper.stringTable[1]);
        }

        WfiHistoryHelper historyHelper = this.helper.getHistoryHelper();

        // Cr??ation d'un nouvel enregistrement d'historique.
        WfiHistory history = historyHelper.createHistory(session);
        try
        {
            // Remplir les champs avec la root d'origine.
            populateTokenFields(token, history);
            setHistoryStatus(history, token, status);
            setHistoryErrorReason(history, token, error, technicalExc);

            history.setComment(comment);

            if (user != null)
            {
                history.setUser(user.format());
            }

            saveHistoryRecord(token, history, incrementIteration, session);
        }
        catch (MdpRecordAccessException ex)
        {
            new WorkflowError(
                WorkflowErrorMessages.get_Ebx_DataAccess_Read(token.getPrimaryKey().format(),
                    WfiHistoryHelper.stringTable[2]), token, ex).log();
        }
        catch (OperationException ex)
        {
            new WorkflowError(WorkflowErrorMessages.get_Ebx_TechnicalError(),
                WfiHistoryHelper.stringTable[0], token, ex).log();
        }
    }

    /**
     * Ajoute une trace dans l'historique des workflows pour le token sp??cifi??,dans le cas d'une
     * activit?? automatique.
     */
    protected void recordScriptHistory(
        WfiToken token,
        String className,
        boolean incrementIteration,
        String comment,
        WfiHistoryScript.State stateD,
        WorkflowError error,
        Session session,
        Throwable technicalExc)
    {
        this.recordScriptHistoryWithState(token, className, incrementIteration, comment, stateD, error,
            session, null, technicalExc, null);
    }

    protected void recordScriptHistoryWithState(
        WfiToken token,
        String className,
        boolean incrementIteration,
        String comment,
        WfiHistoryScript.State state,
        WorkflowError error,
        Session session,
        WfiHistory.State status,
        Throwable technicalExc,
        UserReference user)
    {
        // Verification
        if (token == null)
        {
            throw new IllegalStateException(WfiHistoryHelper.stringTable[1]);
        }

        WfiHistoryHelper historyHelper = this.helper.getHistoryHelper();

        // Cr??ation d'un nouvel enregistrement d'historique.
        WfiHistory history = historyHelper.createHistory(session);
        try
        {
            // Remplir les champs avec la root d'origine.
            populateTokenFields(token, history);
            setHistoryStatus(history, token, status);
            setHistoryErrorReason(history, token, error, technicalExc);

            history.setComment(comment);

            if (user != null)
            {
                history.setUser(user.format());
            }

            WfiHistoryScript historyScript = new WfiHistoryScript();
            historyScript.setClassName(className);
            historyScript.setStateString(state.format());

            // Positionner le bean du script.
            history.setWorkItem(null);
            history.setScript(historyScript);

            saveHistoryRecord(token, history, incrementIteration, session);
        }
        catch (MdpRecordAccessException ex)
        {
            new WorkflowError(
                WorkflowErrorMessages.get_Ebx_DataAccess_Read(token.getPrimaryKey().format(),
                    WfiHistoryHelper.stringTable[2]), WfiHistoryHelper.stringTable[0], token, ex).log();
        }
        catch (OperationException ex)
        {
            new WorkflowError(WorkflowErrorMessages.get_Ebx_TechnicalError(),
                WfiHistoryHelper.stringTable[0], token, ex).log();
        }
    }

    /** Records in the history a step of a sub-workflows invocation of the token. */
    protected void record(
        WfiToken token,
        String className,
        boolean incrementIteration,
        String comment,
        WorkflowError error,
        List subWorkflows,
        Session session,
        WfiHistory.State status,
        WfiHistorySubWorkflowsInvocation.State state,
        Throwable technicalExc)
    {
        WfiHistorySubWorkflowsInvocation invocation = new WfiHistorySubWorkflowsInvocation();
        invocation.setClassName(className);
        invocation.setSubWorkflowsInvocationState(state);
        if (subWorkflows != null)
        {
            List<String> keys = new ArrayList<String>();
            for (Object subWorkflow : subWorkflows)
            {
                keys.add(subWorkflow instanceof WfiProcessInstance ? ((WfiProcessInstance) subWorkflow).getProcessInstanceKey().format() : ((ProcessInstanceKey) subWorkflow).format());
            }
            invocation.setSubWorkflows(keys);
        }
        recordStep(token, incrementIteration, comment, error, session, status, technicalExc, invocation, null);
    }

    /** Records in the history a step of a wait task of the token. */
    protected void record(
        WfiToken token,
        String className,
        boolean incrementIteration,
        String comment,
        WorkflowError error,
        Map<String, String> outputMapping,
        Session session,
        WfiHistory.State status,
        ProcessInstanceStep.WaitTaskState state,
        WfiWaitingProcessInstance waitingProcessInstance,
        Throwable technicalExc)
    {
        WfiHistoryWaitTask waitTask = new WfiHistoryWaitTask();
        waitTask.setClassName(className);
        waitTask.setState(state == null ? null : state.name());
        waitTask.setOutputMapping(outputMapping);
        if (waitingProcessInstance != null)
        {
            waitTask.setResumeId(waitingProcessInstance.getResumeId());
            Profile expectedProfile = waitingProcessInstance.getExpectedProfile();
            waitTask.setExpectedProfile(expectedProfile == null ? null : expectedProfile.format());
        }
        recordStep(token, incrementIteration, comment, error, session, status, technicalExc, null, waitTask);
    }

    private void recordStep(WfiToken token, boolean incrementIteration, String comment, WorkflowError error, Session session,
        WfiHistory.State status, Throwable technicalExc, WfiHistorySubWorkflowsInvocation invocation, WfiHistoryWaitTask waitTask)
    {
        if (token == null)
        {
            throw new IllegalStateException(WfiHistoryHelper.stringTable[1]);
        }
        WfiHistory history = createHistory(session);
        try
        {
            populateTokenFields(token, history);
            setHistoryStatus(history, token, status);
            setHistoryErrorReason(history, token, error, technicalExc);
            history.setComment(comment);
            history.setWorkItem(null);
            history.setScript(null);
            history.setSubWorkflowsInvocation(invocation);
            history.setWaitTask(waitTask);
            saveHistoryRecord(token, history, incrementIteration, session);
        }
        catch (MdpRecordAccessException ex)
        {
            new WorkflowError(
                WorkflowErrorMessages.get_Ebx_DataAccess_Read(token.getPrimaryKey().format(),
                    WfiHistoryHelper.stringTable[2]), WfiHistoryHelper.stringTable[0], token, ex).log();
        }
        catch (OperationException ex)
        {
            new WorkflowError(WorkflowErrorMessages.get_Ebx_TechnicalError(),
                WfiHistoryHelper.stringTable[0], token, ex).log();
        }
    }

    /**
     * Ajoute une trace dans l'historique des workflows pour le token sp??cifi??,dans le cas d'une
     * activit?? de choix.
     */
    protected void recordConditionHistory(
        WfiToken token,
        String className,
        boolean incrementIteration,
        String comment,
        WfiHistoryCondition.State state,
        WorkflowError error,
        Boolean conditionEval,
        Session session,
        Throwable technicalExc)
    {
        this.recordConditionHistoryWithState(token, className, incrementIteration, comment, state, error,
            conditionEval, session, null, technicalExc, null);
    }

    protected void recordConditionHistoryWithState(
        WfiToken token,
        String className,
        boolean incrementIteration,
        String comment,
        WfiHistoryCondition.State state,
        WorkflowError error,
        Boolean conditionEval,
        Session session,
        WfiHistory.State status,
        Throwable technicalExc,
        UserReference user)
    {
        // Verification
        if (token == null)
        {
            throw new IllegalStateException(WfiHistoryHelper.stringTable[1]);
        }

        WfiHistoryHelper historyHelper = this.helper.getHistoryHelper();

        // Cr??ation d'un nouvel enregistrement d'historique.
        WfiHistory history = historyHelper.createHistory(session);
        try
        {
            // Remplir les champs avec la root d'origine.
            populateTokenFields(token, history);
            setHistoryStatus(history, token, status);

            setHistoryErrorReason(history, token, error, technicalExc);

            history.setComment(comment);

            if (user != null)
            {
                history.setUser(user.format());
            }

            WfiHistoryCondition choiceHistory = new WfiHistoryCondition();
            choiceHistory.setClassName(className);
            choiceHistory.setStateString(state.format());
            choiceHistory.setEvaluationResult(conditionEval);

            history.setWorkItem(null);
            history.setCondition(choiceHistory);

            saveHistoryRecord(token, history, incrementIteration, session);
        }
        catch (MdpRecordAccessException ex)
        {
            new WorkflowError(
                WorkflowErrorMessages.get_Ebx_DataAccess_Read(token.getPrimaryKey().format(),
                    WfiHistoryHelper.stringTable[2]), WfiHistoryHelper.stringTable[0], token, ex).log();
        }
        catch (OperationException ex)
        {
            new WorkflowError(WorkflowErrorMessages.get_Ebx_TechnicalError(),
                WfiHistoryHelper.stringTable[0], token, ex).log();
        }
    }

    protected void recordWorkItemHistory(
        WfiToken token,
        WfiWorkItem workItem,
        String comment,
        WorkflowError error,
        Session session,
        Throwable technicalExc)
    {
        recordWorkItemHistoryWithState(token, workItem, comment, error, session, null, technicalExc);
    }

    protected void recordWorkItemHistoryWithState(
        WfiToken token,
        WfiWorkItem workItem,
        String comment,
        WorkflowError error,
        Session session,
        WfiHistory.State status,
        Throwable technicalExc)
    {
        try
        {
            if (token == null && workItem != null)
            {
                token = workItem.getToken();
            }

            if (token == null)
            {
                throw new IllegalStateException(WfiHistoryHelper.stringTable[1]);
            }

            WfiHistoryHelper historyHelper = this.helper.getHistoryHelper();

            // Cr??ation d'un nouvel enregistrement d'historique.
            WfiHistory history = historyHelper.createHistory(session);

            populateTokenFields(token, history);
            setHistoryStatusForItem(history, token, workItem, status);
            setHistoryErrorReasonForItem(history, token, workItem, error, technicalExc);


            WfiHistoryWorkItem historyBean = new WfiHistoryWorkItem();
            historyBean.setWorkItemState(workItem.getStateString());


            // Lecture du r??sultat de l'interaction.
            InteractionKey interactionKey = workItem.getInteractionKey();
            Interaction interaction = this.helper.getInteractionRepository()
                .readInteractionResult(interactionKey, session);
            historyBean.setInteraction(workItem.getInteraction());

            // Utilisateur.
            String username;
            if (workItem.getState().isOffered())
            {
                username = workItem.getOfferedToString();
            }
            else
            {
                username = workItem.getAllocatedToString();
            }

            if (interaction != null)
            {
                historyBean.setComment(interaction.getComment());
                historyBean.setCommentLastModificationDate(interaction.getCommentLastModificationDate());

                // Utilisateur : soit ceux de la travaille, soit ceux de la d??cision.
                if (username == null)
                {
                    username = interaction.getUser();
                }

                // Le statut de l'interaction.
                String mdmDecision = interaction.getState().format();
                historyBean.setMdmComponentDecision(mdmDecision);
            }

            // Positionner l'utilisateur.
            history.setUser(username);

            history.setComment(comment);

            historyBean.setItemIndex(workItem.getItemIndex());
            historyBean.setSpecificLabel(workItem.getSpecificLabel());

            // Positionner le bean du work item.
            history.setScript(null);
            history.setWorkItem(historyBean);

            saveHistoryRecord(token, history, false, session);
        }
        catch (Throwable ex)
        {
            new WorkflowError(WorkflowErrorMessages.get_Ebx_TechnicalError(),
                WfiHistoryHelper.stringTable[0], token, ex).log();
        }
    }

    /**
     * Remplit les valeurs communes aux enregistrements d'historique.
     *
     * @param token
     *          not null.
     * @param history
     *          not null.
     * @throws MdpRecordAccessException
     *           if any data access error occur.
     */
    private void populateTokenFields(WfiToken token, WfiHistory history)
        throws MdpRecordAccessException
    {
        // History ID, unique.
        history.setId(token.getEventId());

        // Token Key.
        history.setTokenString(token.getPrimaryKey().format());

        // Date
        history.setUpdateDate(new Date());

        // PNode.
        history.setPNodeString(token.getPNodeString());

        // ProcessInstance.
        history.setProcessInstanceString(token.getProcessString());

        // Variables du processus.
        final List<WfbVariableValue> variableBeans = new ArrayList<>();

        WfiProcessInstance processInstance = token.getProcessInstance();

        history.setPriority(processInstance.getPriority());

        for (Iterator<WfbVariableValue> iter = processInstance.getVariableBeans().iterator();
            iter.hasNext();)
        {
            WfbVariableValue wfiVariableValueBean = iter.next();
            variableBeans.add(wfiVariableValueBean.copyWfbVariableValue());
        }
        history.setVariableBeans(variableBeans);

        // Documentation du PNode.
        history.setPNodeDocumentation(token.getPNode().getDocumentation());

        // Token status.
        history.setTokenState(token.getStateString());
    }

    /**
     * Ecriture d'un historique et incr??ment de l'ID d'??v??nement du token.
     *
     * @throws OperationException
     *           if the write procedure fails.
     */
    private void saveHistoryRecord(
        final WfiToken token,
        final WfiHistory historyBean,
        final boolean incrementIteration,
        Session session)
        throws OperationException
    {

        final String username = ((SessionImpl) session).getTrackingInfo();

        // Tracking info modifi??e le temps de l'??criture, restaur??e ensuite.
        this.helper.applySystemTrackingInfo(session);

        // Procedure de synchro !
        Procedure synchroProcedure = new Procedure()
        {

            @Override
            public void execute(ProcedureContext procedureContext) throws Exception
            {
                // Pas d'historisation dans le journal du noyau.
                ((ProcedureContextImpl) procedureContext).setHistoryActivatedToKernelLog(false);

                //
                // Iteration de chaque executation faisant r??f??rences ??
                // cette d??cision synchronis??e.
                //

                // PNode.
                final String pNodeRef = historyBean.getPNodeString();
                final String tokenRef = historyBean.getTokenString();

                // R??cup??ration de la derni??re execution extraite par l'historique.
                // Permet de connaitre l'iteration du numero de l'execution lue.
                RequestSortCriteria sortCritera = new RequestSortCriteria();
                sortCritera.add(WfiPaths._Execution_History._Iteration, false);

                // R??cup??ration des lignes d'historiques du token et du noeud,
                // ordonnees par iteration decroissante, prise de la premiere donc
                // la plus recente
                final Request lastIterRequest = getHistoryTable().createRequest();
                lastIterRequest.setXPathFilter(WfiHistoryPredicateUtils
                    .forTokenAndNode(tokenRef, pNodeRef));
                lastIterRequest.setSortCriteria(sortCritera);
                final RequestResult lastIterResult = lastIterRequest.execute();
                int nextNumIter = 0;

                if (!lastIterResult.isEmpty())
                {
                    // Lecture du noeud historique.
                    final Adaptation lastExecHistoryRecord;

                    try
                    {
                        lastExecHistoryRecord = lastIterResult.nextAdaptation();
                    } finally
                    {
                        lastIterResult.close(); // Make this really sure.
                    }

                    final WfiHistory lastExecHistory =
                        WfiHistoryHelper.this.helper.getHistoryHelper().newHistoryForAdaptation(
                            lastExecHistoryRecord);
                    nextNumIter = lastExecHistory.getIteration();
                }

                // Incr??menter ou non par rapport ?? la derni??re !
                nextNumIter = incrementIteration ? ++nextNumIter : nextNumIter;

                historyBean.setIteration(nextNumIter);

                // Dans tous les cas, on est avec des privilege all.
                procedureContext.setAllPrivileges(true);

                // Stockage en root dans l'historique.
                historyBean.mdpAdapter().doCreateRoot(procedureContext);

                //
                // Incr??menter l'ID.
                //
                int nextEventId = token.getEventId() + 1;

                // Permettre la modification de cet autre bean : le token.
                token.mdpAdapter().switchToUpdate(procedureContext.getSession());

                token.setEventId(nextEventId);

                // Terminer la modification.
                token.mdpAdapter().doModify(procedureContext);
            }
        };

        // Session as the user context for this operation.
        this.helper.getContainer().executeProcedureForExecutionsAndThrowExceptions(session,
            synchroProcedure);

        // Revert to initial
        this.helper.setTrackingInfo2(username, session);
    }

    /**
     * Retourne le dernier num??ro d'it??ration enregistr?? pour le token et le noeud du work item.
     */
    protected int getLastIteration(WfiWorkItem workItem)
    {
        // Token Key.
        String tokenKeyRef = workItem.getTokenString();

        // PNode.
        String pNodeRef = workItem.getPNodeString();

        // R??cup??ration de la derni??re execution extraite par l'historique.
        // Permet de connaitre l'iteration du numero de l'execution lue.
        RequestSortCriteria sortCritera = new RequestSortCriteria();
        sortCritera.add(WfiPaths._Execution_History._Date, false);
        sortCritera.add(WfiPaths._Execution_History._Iteration, false);

        // R??cup??ration des lignes d'historiques du token et du noeud,
        // ordonnees par date d??croissante, prise de la premi??re donc
        // la plus r??cente.
        final Request lastIterRequest = getHistoryTable().createRequest();
        lastIterRequest.setXPathFilter(WfiHistoryPredicateUtils
            .forTokenAndNode(tokenKeyRef, pNodeRef));
        lastIterRequest.setSortCriteria(sortCritera);
        final RequestResult lastIterResult = lastIterRequest.execute();

        if (lastIterResult.isEmpty())
        {
            return 0;
        }

        try
        {
            // Lecture du noeud historique.
            Adaptation xlRecord = lastIterResult.nextAdaptation();

            WfiHistory lastExecHistory =
                WfiHistoryHelper.this.helper.getHistoryHelper().newHistoryForAdaptation(xlRecord);
            return lastExecHistory.getIteration();
        } finally
        {
            // On lib??re toujours le curseur !
            lastIterResult.close();
        }
    }

    /**
     * L'historique est positionn?? ?? ERROR si le token est en erreur, ?? INFO sinon, sauf si un
     * statut particulier est donn??.
     *
     * @param token
     *          not null.
     * @param status
     *          can be null.
     */
    private void setHistoryStatus(WfiHistory history, WfiToken token, WfiHistory.State status)
    {
        // Pr??paration de l'histo.
        if (status != null)
        {
            history.setStatus(status.format());
        }
        else
        {
            if (token.getState().isError())
            {
                history.setStatus(WfiHistory.State.ERROR.format());
            }
            else
            {
                history.setStatus(WfiHistory.State.INFO.format());
            }
        }
    }

    /**
     * L'historique est positionn?? ?? ERROR si le token ou le work item est en erreur, ?? INFO sinon,
     * sauf si un statut particulier est donn??.
     *
     * @param token
     *          not null.
     * @param workItem
     *          not null.
     * @param status
     *          can be null.
     */
    private void setHistoryStatusForItem(
        WfiHistory history,
        WfiToken token,
        WfiWorkItem workItem,
        WfiHistory.State status)
    {

        // Pr??paration de l'histo.
        if (status != null)
        {
            history.setStatus(status.format());
        }
        else
        {
            WfiToken.State tokenState = token.getState();
            WfiWorkItem.State itemState = workItem.getState();

            if (tokenState.isError() || itemState.isError())
            {
                history.setStatus(WfiHistory.State.ERROR.format());
            }
            else
            {
                history.setStatus(WfiHistory.State.INFO.format());
            }
        }
    }


    //
    // Historisation des erreurs.
    //

    private void setHistoryErrorReason(
        WfiHistory history,
        WfiToken token,
        WorkflowError error,
        Throwable technicalExc)
    {

        WfiToken.State tokenState = token.getState();

        // Ajout des erreurs.
        if (tokenState.isError() || error != null)
        {
            // Une erreur de token est positionn??e.
            WfiHistoryReasonError wfiHistoReasonError = new WfiHistoryReasonError();

            // Message utilisateur posit??.
            if (tokenState.isError())
            {
                WfiTokenError tokenError = token.getTokenError();
                if (tokenError != null)
                {
                    wfiHistoReasonError.setUserMessage(tokenError.getReasonError().copyDocumentation());
                }
            }

            // Positionnement du label de description de l'erreur.
            if (error != null)
            {
                // Positionnement de l'erreur memory.
                Label errorLabel = new Label();
                errorLabel.setLocalizedDocumentationsForEBXLocales(error.getError());
                wfiHistoReasonError.setAdminMessage(errorLabel);

                // ERROR_CODE.
                history.setErrorCode(error.getCodeError());
            }


            // Positionnement du strackTrace.
            fillPrintStackTrace(technicalExc, wfiHistoReasonError);

            // Positionnement.
            history.setErrorReason(wfiHistoReasonError);
        }
    }

    private void fillPrintStackTrace(
        Throwable technicalExc,
        WfiHistoryReasonError wfiHistoReasonError)
    {
        if (technicalExc != null)
        {
            String printStackTrace =
                DisplayPolicyFactory.FOR_LOG.formatPrintStackStrace(technicalExc);

            wfiHistoReasonError.setPrintStackTrace(printStackTrace);
        }
    }

    /**
     * Positionne la raison d'erreur de l'historique si le token ou le work item est en erreur, ou
     * si une erreur est donn??e.
     *
     * @param token
     *          not null.
     * @param workItem
     *          not null.
     * @param errorBean
     *          can be null.
     */
    private void setHistoryErrorReasonForItem(
        WfiHistory history,
        WfiToken token,
        WfiWorkItem workItem,
        WorkflowError errorBean,
        Throwable technicalExc)
    {
        WfiToken.State tokenState = token.getState();
        WfiWorkItem.State itemState = workItem.getState();

        // Ajout des erreurs.
        if (tokenState.isError() || itemState.isError() || errorBean != null)
        {
            // Une erreur de token est positionn??e.
            WfiHistoryReasonError wfiHistoReasonError = new WfiHistoryReasonError();

            // Message utilisateur posit??.
            if (tokenState.isError())
            {
                WfiTokenError tokenError = token.getTokenError();
                if (tokenError != null)
                {
                    wfiHistoReasonError.setUserMessage(tokenError.getReasonError().copyDocumentation());
                }
            }
            // Erreur du WI positionn??e.
            else if (itemState.isError())
            {
                WfiWorkItemError workItemError = workItem.getError();

                if (workItemError != null && workItemError.getReasonLabel() != null)
                {
                    wfiHistoReasonError.setUserMessage(workItemError.getReasonLabel()
                        .copyDocumentation());
                }
            }

            // Positionnement du label de description de l'erreur.
            if (errorBean != null)
            {
                // Positionnement sur le label de l'erreur memory.
                Label errorLabel = new Label();
                errorLabel.setLocalizedDocumentationsForEBXLocales(errorBean.getError());
                wfiHistoReasonError.setAdminMessage(errorLabel);

                // ERROR_CODE.
                history.setErrorCode(errorBean.getCodeError());
            }

            // Positionnement.
            history.setErrorReason(wfiHistoReasonError);

            fillPrintStackTrace(technicalExc, wfiHistoReasonError);
        }
    }



    //
    // Methodes fonctionnelles.
    //

    /**
     * Retourner l'ensemble des historiques pour le workflow utilis?? par la vue graphique livrable.
     *
     * @param histories
     *          la liste fournie ?? laquelle les historiques sont ajout??s, non <code>null</code>.
     * @param token
     *          not null.
     */
    /** Returns the history records of the work item of the given interaction in the given token. */
    protected List<WfiHistory> getHistoryBeanForTokenAndInteractionKey(WfiToken token, PrimaryKey interactionKey)
    {
        List<WfiHistory> histories = new ArrayList<WfiHistory>();
        Request request = getHistoryTable().createRequest();
        request.setXPathFilter(WfiHistoryPredicateUtils.forTokenAndInteractionKey(token.getPrimaryKey(), interactionKey));
        RequestResult records = request.execute();
        try
        {
            Adaptation record;
            while ((record = records.nextAdaptation()) != null)
            {
                histories.add(newHistoryForAdaptation(record));
            }
        }
        finally
        {
            records.close();
        }
        return histories;
    }

    public void collectHistoryForGraphicalView(List<WfiHistory> histories, WfiToken token)
    {
        Request lastIterRequest = getHistoryTable().createRequest();

        RequestSortCriteria sortCritera = new RequestSortCriteria();
        sortCritera.add(WfiPaths._Execution_History._Date, true);
        sortCritera.add(WfiPaths._Execution_History._PNode, true);

        lastIterRequest.setSortCriteria(sortCritera);

        // Requ??te de r??cup??ration des records historiques.
        lastIterRequest.setXPathFilter(WfiHistoryPredicateUtils.forToken(token));

        // Ex??cution.
        RequestResult xlRecords = lastIterRequest.execute();

        //
        // Bouclage sur les enregistrements historiques.
        //
        if (xlRecords == null || xlRecords.isEmpty())
        {
            return;
        }

        try
        {
            for (;;)
            {
                // R??cup??ration du prochain enregistrement.
                Adaptation execHistoryRecord = xlRecords.nextAdaptation();
                if (execHistoryRecord == null)
                {
                    break;
                }

                // Creation du bean pour lecture.
                WfiHistory executionHistoryBean =
                    newHistoryForAdaptation(execHistoryRecord);

                histories.add(executionHistoryBean);
            }
        } finally
        {
            xlRecords.close(); // Make this really sure.
        }
    }

    private static String stringTable[] =
    { xorDecode(xorToChars("")), xorDecode(xorToChars("")), xorDecode(xorToChars("")),
        xorDecode(xorToChars("")) };

    /** String deobfuscator. */
    private static char[] xorToChars(String data)
    {
        char[] ac = data.toCharArray();

        if (ac.length < 2)
        {
            ac[0] = (char) (ac[0] ^ 0x3d);
        }
        return ac;
    }

    /** String deobfuscator. */
    private static String xorDecode(char ac[])
    {
        for (int i = 0, j = ac.length; i < j; ++i)
        {
            switch (i % 5)
            {
                case 0:
                    ac[i] = (char) (ac[i] ^ 0x29);
                    break;
                case 1:
                    ac[i] = (char) (ac[i] ^ 0x74);
                    break;
                case 2:
                    ac[i] = (char) (ac[i] ^ 0x62);
                    break;
                case 3:
                    ac[i] = (char) (ac[i] ^ 0x7b);
                    break;
                default:
                    ac[i] = (char) (ac[i] ^ 0x3d);
                    break;
            }
        }
        return new String(ac).intern();
    }

}
