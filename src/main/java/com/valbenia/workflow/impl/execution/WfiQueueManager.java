/*
 * Routes workflow tokens, work items and completed sub-workflows either straight to a handler on
 * the calling thread or onto one of several sized queue executors, depending on whether the
 * execution context asks for a synchronous next step. Tokens are sorted by the kind of process
 * node they sit on, and each node kind has its own pool. A per-parent counter, kept under this
 * object's lock, makes a parent's completion get queued once, after its last sub-workflow
 * finishes. start recovers pending work once, stop shuts the pools down, and
 * testIfAllWorkCompleted polls them.
 */
package com.valbenia.workflow.impl.execution;

import com.daldador.boot.TechnicalPropertiesHandler;
import com.daldador.boot.VM;
import com.valbenia.interactions.InteractionKey;
import com.valbenia.persistence.MdpRecordAccessException;
import com.valbenia.service.OperationException;
import com.valbenia.workflow.ProcessInstanceKey;
import com.valbenia.workflow.WfiQueueExecutionContext;
import com.valbenia.workflow.impl.definition.WfsPNode;

import java.util.HashMap;
import java.util.Map;

/**
 * WfiQueueManager is the orchestrator of asynchronous processing in the workflow engine. In the
 * engine processing various conditions and workflow steps are done either synchronously or
 * asynchronously.
 * Asynchronous steps are dispatched to various queues.
 */
public class WfiQueueManager {
    
	private final WfiHelper helper;

    /**
     * Both flags are read and written only inside synchronized(this) in start and stop; once
     * stopped is set, start no longer runs recovery.
     */
    private boolean started = false;
    private boolean stopped = false;
    private final QueueExecutor<WfiToken> scriptTokenPool;
    private final QueueExecutor<WfiToken> userTaskTokenPool;
    private final QueueExecutor<WfiToken> conditionTokenPool;
    private final QueueExecutor<WfiToken> subWorkflowsInvocationTokenPool;
    private final QueueExecutor<WfiToken> waitTaskTokenPool;
    private final QueueExecutor<WfiProcessInstance> subWorkflowCompletionPool;
    private final QueueExecutor<InteractionKey> workItemPool;
    /**
     * Remaining sub-workflow count per parent process instance; an entry is stored only between a
     * parent's first and last sub-workflow completion, and the map is touched only under this
     * object's lock.
     */
    private final Map<ProcessInstanceKey, Integer > subWorkflowCounts = new HashMap< >();
    
    
    
    /**
     * Every pool size comes from the VM's technical settings. The five token pools share the
     * helper's token state machine as their handler, while work items and sub-workflow completions
     * get their own handler objects.
     */
    public WfiQueueManager(WfiHelper helper) {
        this.helper = helper;
        TechnicalPropertiesHandler technicalSettings = VM.getTechnicalSettings();
        this.scriptTokenPool = new QueueExecutor<WfiToken>(
                messages[6],helper, helper.getTokenStateMachine(),
                technicalSettings.getWorkflowPoolSizeScript());
        this.userTaskTokenPool = new QueueExecutor<WfiToken>(
                messages[8], helper, helper.getTokenStateMachine(),
                technicalSettings.getWorkflowPoolSizeUserTask());
        this.subWorkflowsInvocationTokenPool = new QueueExecutor<WfiToken>(
                messages[3], helper, helper.getTokenStateMachine(),
                technicalSettings.getWorkflowPoolSizeSubWorkflowsInvocation());
        this.waitTaskTokenPool = new QueueExecutor<WfiToken>(
                messages[2], helper, helper.getTokenStateMachine(),
                technicalSettings.getWorkflowPoolSizeWaitTask());
        this.conditionTokenPool = new QueueExecutor<WfiToken>(
                messages[5], helper, helper.getTokenStateMachine(),
                technicalSettings.getWorkflowPoolSizeCondition());
        this.workItemPool = new QueueExecutor<InteractionKey>(
                messages[4], helper,
                new UserTaskCompletionHandler(helper),
                technicalSettings.getWorkflowPoolSizeWorkItem());
        this.subWorkflowCompletionPool = new QueueExecutor<WfiProcessInstance>(
                messages[7], helper,
                new SubWorkflowCompletionHandler(helper),
                technicalSettings.getWorkflowPoolSizeSubWorkflowCompletion());
    }

    /**
     * The synchronous path runs the pool's handler on the caller's thread with the given context;
     * the asynchronous path submits only the interaction key, so the context is not carried into
     * the queue.
     */
    protected void processWorkItem(WfiWorkItem workItem, WfiQueueExecutionContext context) {
        if (context.isSynchronousNextStep()) {
            this.workItemPool.getHandler().handleQueueEntry(workItem.getInteractionKey(), context);
        } else {
            this.workItemPool.submit(workItem.getInteractionKey());
        }
    }

    protected void processWaitingInstance(WfiWaitingProcessInstance waitingInstance,
                                          WfiQueueExecutionContext context)
            throws OperationException {
        WfiProcessInstance pi = waitingInstance.getProcessInstance();
        WfiToken token = pi.getToken();
        // Resumes the instance's token at the node it currently points to; a record-access failure
        // is rethrown as an OperationException.
        try {
            this.processToken(token, token.getPNode(), context);
        } catch (MdpRecordAccessException e) {
            throw OperationException.createError(e);
        }
    }

    protected void onSubWorkflowCompleted(WfiProcessInstance subWorkflow) {

        // Counting under the lock keeps two sub-workflows finishing at once from both seeing the
        // last count. The first completion seeds the count from the parent's current sub-workflow
        // list; with three sub-workflows the calls go 3 to stored 2, then 2 to stored 1, and the
        // third, seeing 1, queues the parent completion and drops the entry. A parent with one
        // sub-workflow goes straight to that last branch.
        synchronized (this) {
            WfiProcessInstance parentInstance = subWorkflow.getParent();
            ProcessInstanceKey parentKey = parentInstance.getProcessInstanceKey();
            Integer value =  this.subWorkflowCounts.get(parentKey);
            if (value == null) {
                value = new Integer(parentInstance.getCurrentSubWorkflows().size());
            }
            if(value.intValue() > 1) {
                value = new Integer(value.intValue() - 1);
                this.subWorkflowCounts.put(parentKey, value);
            } else {
                assert value.intValue() == 1;
                // Throws IllegalStateException when the count says last but the parent does not
                // report all sub-workflows completed; in that case any stored count stays in the
                // map and nothing is queued.
                if(!parentInstance.checkAllSubWorkflowsCompleted()) {
                    throw new IllegalStateException(messages[0] + subWorkflow.getPrimaryKey().format()
                            + messages[1] + value);
                }
                // call completion only once, after the last sub-workflow
                this.enqueueSubWorkflowCompletion(parentInstance);
                this.subWorkflowCounts.remove(parentKey);
            }
        }
    }

    protected void enqueueSubWorkflowCompletion(WfiProcessInstance wfi) {
        this.subWorkflowCompletionPool.submit(wfi);
    }

    /**
     * Synchronous or queued execution is chosen by the context alone; the pool is then chosen by
     * node kind.
     */
    protected void processToken(WfiToken token, WfsPNode node,
                                WfiQueueExecutionContext context) {
        if(context.isSynchronousNextStep())	{
            this.executeToken(token, node, context);
        } else {
            this.enqueueToken(token, node);
        }
    }

    /**
     * The node kind checks run in a fixed order and the first match wins; a node of none of these
     * kinds is neither queued nor executed.
     */
    private void enqueueToken(WfiToken token, WfsPNode node) {

        if (node.isCondition()) {
            this.conditionTokenPool.submit(token);
        } else if (node.isScriptTask()) {
            this.scriptTokenPool.submit(token);
        } else if (node.isUserTask()) {
            this.userTaskTokenPool.submit(token);
        } else if (node.isSubWorkflowsInvocation()) {
            this.subWorkflowsInvocationTokenPool.submit(token);
        } else if (node.isWaitTask()) {
            this.waitTaskTokenPool.submit(token);
        }
    }

    /**
     * Matches enqueueToken branch for branch but calls the chosen pool's handler directly with the
     * context instead of submitting the token.
     */
    private void executeToken(WfiToken token, WfsPNode node,
                              WfiQueueExecutionContext context) {
        if (node.isCondition()) {
            this.conditionTokenPool.getHandler().handleQueueEntry(token, context);
        } else if (node.isScriptTask()) {
            this.scriptTokenPool.getHandler().handleQueueEntry(token, context);
        } else if (node.isUserTask()) {
            this.userTaskTokenPool.getHandler().handleQueueEntry(token, context);
        } else if (node.isSubWorkflowsInvocation()) {
            this.subWorkflowsInvocationTokenPool.getHandler().handleQueueEntry(token, context);
        } else if (node.isWaitTask()) {
            this.waitTaskTokenPool.getHandler().handleQueueEntry(token, context);
        }
    }

    public void start() {
        
        synchronized (this) {
            if (!this.started && !this.stopped) {
                // Recovery runs at most once and never after stop, and it is handed only the
                // script token pool.
                new WorkflowRestarter().recoverAll(this.scriptTokenPool);
                this.started = true;
            }
        }
    }

    public void stop() {

        synchronized (this) {
            if (!this.stopped) {
                this.stopped = true;
                // The flag is set before the pools are stopped, so a later start call does
                // nothing; repeated stop calls are ignored.
                for (QueueExecutor<?> p : this.getPools()) {
                    p.stop();
                }
            }
        }
    }

    public boolean testIfAllWorkCompleted() {
        // Returns false at the first pool that still reports unfinished tasks; true means every
        // listed pool reported completion at the moment it was asked, not that no new work can
        // arrive.
        for (QueueExecutor<?> p : this.getPools()) {
            if (!p.allTasksCompleted()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds a fresh array on each call; stop and testIfAllWorkCompleted both iterate it.
     */
    private QueueExecutor<?>[] getPools() {
		return new QueueExecutor[] { this.scriptTokenPool, this.scriptTokenPool,
									 this.conditionTokenPool, this.userTaskTokenPool,
									 this.subWorkflowsInvocationTokenPool,
									 this.subWorkflowCompletionPool, this.waitTaskTokenPool,
									 this.workItemPool };
	}

	/**
	 * XORs each char in place with one of five masks picked by the index modulo 5, so the caller's
	 * array is overwritten, then returns the interned String of the result.
	 */
	private static String xorDecode(char[] source) {
		for (int i=0, len=source.length; i<len; i++) {
			char s = source[i];
			int m;
			switch (i % 5) {
			case 0:
				m = 12;
				break;
			case 1:
				m = 51;
				break;
			case 2:
				m = 59;
				break;
			case 3:
				m = 112;
				break;
			default:
				m = 125;
				break;
			}
			source[i] = (char) (s ^ m);
		}
		return new String(source).intern();
	}
	
	private static char[] xorEncode(String source) {
		char[] target = source.toCharArray(); 
		// short strings get an extra mask on the first char
		if (target.length < 2) {
			target[0] ^= 0x7d;
		}
		return target;
	}
	
	/**
	 * Filled once at class load by passing each entry through xorEncode and then xorDecode; the
	 * constructor and onSubWorkflowCompleted read entries by fixed index.
	 */
	private static final String[] messages = { 
		xorDecode(xorEncode("")),
		xorDecode(xorEncode("")),
		xorDecode(xorEncode("")),
		xorDecode(xorEncode("")),
		xorDecode(xorEncode("")),
		xorDecode(xorEncode("")),
		xorDecode(xorEncode("")),
		xorDecode(xorEncode("")),
		xorDecode(xorEncode("")) };

}
