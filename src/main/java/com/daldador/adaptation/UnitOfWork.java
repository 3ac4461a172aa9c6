/*
 * Abstract base for an operation run against a home within an ExecutionContext. A top-level unit
 * sets up its context through execute, executeWithSynchronousValidation or executeFromSystem,
 * which create the context and run it. A nested unit calls attachToParent instead, which shares
 * the parent's context and registers the child with it. Almost every accessor delegates to that
 * context, so one of these calls must come first. Subclasses supply the action permission,
 * printing and home preparation. The base class combines them with permission checks and home
 * locks.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.validation.ValidationScope;
import com.daldador.adaptation.validation.ValidationTarget;
import com.daldador.base.misc.OToString;
import com.daldador.base.misc.UUID;
import com.daldador.base.text.Severity;
import com.valbenia.cce.history.HistoryRecorder;
import com.valbenia.cce.rdb.resource.TransactionManager;
import com.valbenia.cce.rm.ddl.ImageIdRegistry;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.Procedure_Builtin_ResetOnTransactionCancel;

import java.util.Date;

public abstract class UnitOfWork {
    /**
     * Set by execute, or by attachToParent for a nested unit. Nested units share their parent's
     * instance.
     */
    private ExecutionContext execution;
    /**
     * Null for a top-level unit, and set only by attachToParent.
     */
    private UnitOfWork parentWork;

    protected UnitOfWork() {
    }

    public static OperationException execute(Procedure procedure, String asUserLongName, CfHome home) {
        return execute(procedure, asUserLongName, home.getAdaptationHome());
    }

    /**
     * Wraps the procedure in a UowCfProcedure and runs it as the system. A failure comes back as
     * the returned error instead of being thrown, and null means success.
     */
    public static OperationException execute(Procedure procedure, String asUserLongName, AdaptationHome home) {
        UnitOfWork uow = new UowCfProcedure(procedure);
        uow.executeFromSystem(asUserLongName, home);
        if (uow.exec_hasFailed()) {
            OperationException failure = uow.exec_getError();
            return failure;
        } else {
            return null;
        }
    }

    public final void executeWithSynchronousValidation(SessionImpl session, CfHome home) {
        this.execute(ValidationScope.getSimple(), session, home);
    }

    /**
     * Each call installs a fresh context, replacing any earlier one, and run then performs the
     * work.
     */
    public final void execute(ValidationScope validationScope, SessionImpl session, CfHome home) {
        this.execution = new ExecutionContext(validationScope, this, session, home);
        this.getExecution().run();
    }

    public final void executeFromSystem(String asUserLongName, AdaptationHome home) {
        // The system session belongs to the home's repository and records the given user name as
        // tracking info. Validation then runs with the full scope.
        SessionImpl session = SessionImpl.createSessionForSystem(home.getRepository());
        session.setTrackingInfo(asUserLongName);
        this.execute(ValidationScope.getAll(), session, home.getCfHome());
    }

    public abstract ActionPermission getActionPermission(AccessControl resolver) throws NodePermissionException;

    public final TransactionManager getTxManager() {
        return this.execution.getTxManager();
    }

    protected abstract void appendTo(OToString string);

    protected abstract void appendTo(StringBuilder builder);

    public abstract void addToPrinter(UnitOfWorkPrinter printer);

    protected abstract void prepareHome(CfHome home) throws OperationException;

    /**
     * The parent must already have its context. The field is assigned before registerNested, so
     * the child is registered against the context it now shares.
     */
    protected final void attachToParent(UnitOfWork parent) throws OperationException {
        this.parentWork = parent;
        this.execution = parent.getExecution();
        this.execution.registerNested(this);
    }

    public final UowError exec_getError() {
        return this.getExecution().exec_getError();
    }

    public final UUID exec_getActionId() {
        return this.execution.exec_getActionId();
    }

    public final Date exec_getDate() {
        return this.execution.exec_getDate();
    }

    protected final void checkHeadPermission(CfHead head) throws UowError {
        this.checkUpdatePermissions();
    }

    protected final void checkPermission() throws UowError {
        this.checkUpdatePermissions();
    }

    /**
     * A version home is always rejected, even for system users. Otherwise the check is skipped
     * when the execution has all privileges or the user is the system user. In the remaining cases
     * the subclass's getActionPermission decides, and a disabled permission throws
     * UowErrorOperationNotAllowed.
     */
    private void checkUpdatePermissions() throws UowError {
        if (this.getHome().isVersion()) {
            throw new UowErrorWithUserMessage(CompilationMessages.get_Uow_AnyUpdate_CannotUpdateVersion(Severity.ERROR, this.getHome().toStringId()));
        } else if (!this.execution.isAllPrivileges()) {
            AccessControl permissionResolver = this.getExecution().getPermissionResolver();
            if (!permissionResolver.getUser().isSystemUser()) {
                ActionPermission permission = this.getActionPermission(permissionResolver);
                if (!permission.isEnabled()) {
                    throw new UowErrorOperationNotAllowed(this);
                }
            }
        }
    }

    /**
     * Does nothing if the execution already holds this home. If access control reports the home
     * locked, it throws; otherwise it takes the lock.
     */
    protected final void lockHome(CfHome home) throws OperationException {
        if (!this.getExecution().hasLockOn(home)) {
            if (this.getSession().getAccessControl().isHomeLocked(home.getAdaptationHome())) {
                throw new EndUserHomeLockedException(CompilationMessages.get_Uow_Home_Locked(Severity.ERROR, home.getKey()));
            } else {
                this.getExecution().lockHome(home, true);
            }
        }
    }

    /**
     * Like lockHome, except that content with a technical head gets no error on a locked home. The
     * execution takes no lock in that case.
     */
    protected final void lockContentHome(CfContent content, CfHome home) throws OperationException {
        if (!this.getExecution().hasLockOn(home)) {
            if (this.getSession().getAccessControl().isHomeLocked(home.getAdaptationHome())) {
                if (!content.getHead().isTechnical()) {
                    throw new EndUserHomeLockedException(CompilationMessages.get_Uow_Home_Locked(Severity.ERROR, home.getKey()));
                }
            } else {
                this.getExecution().lockHome(home, true);
            }
        }
    }

    public final boolean exec_isSuccess() {
        return this.getExecution().exec_isSuccess();
    }

    public final boolean exec_hasFailed() {
        return this.getExecution().exec_hasFailed();
    }

    public final SessionImpl getSession() {
        return this.getExecution().getSession();
    }

    public final CfHome getHome() {
        return this.getExecution().getHome();
    }

    public final ProcedureResult getProcedureResult() {
        // Builds a new result object on each call.
        return new ProcedureResultImpl(this);
    }

    public final CfCache getCache() {
        return this.getExecution().getCache();
    }

    /**
     * Does nothing by default.
     */
    public void setTimestampsAtReadTime(CfSlotTimestamps timestamps) {
    }

    protected final ExecutionContext getExecution() {
        return this.execution;
    }

    public final ChangeTracker getChanges() {
        return this.getExecution().getChanges();
    }

    public final boolean isMergeOperationWithoutHumanDecision() {
        return this.getExecution().isMergeWithoutHumanDecision();
    }

    public final String getExecutionInformation() {
        return this.getExecution().getExecutionInformation();
    }

    public final ImageIdRegistry getRmxUnitOfWorkRun() {
        return this.getExecution().getRmxRun();
    }

    /**
     * Returns the procedure only when this unit is a UowCfProcedure that wraps that built-in type,
     * and null in every other case.
     */
    public Procedure_Builtin_ResetOnTransactionCancel getProcedure_Builtin_ResetOnTransactionCancel() {
        if (!(this instanceof UowCfProcedure)) {
            return null;
        } else {
            Procedure proc = ((UowCfProcedure) this).getProcedure();
            return proc instanceof Procedure_Builtin_ResetOnTransactionCancel ? (Procedure_Builtin_ResetOnTransactionCancel) proc : null;
        }
    }

    public final HistoryRecorder getHvmUnitOfWorkRun() {
        return this.getExecution().getHvmRun();
    }

    public final void registerOperationInExternalizedTable(OperationType operationType, CfTableRNode originalLeaf) throws UowError {
        this.getExecution().registerExternalizedOperation(operationType, originalLeaf);
    }

    public final long getTimeToSet() {
        // Reads the wall clock on every call, so two calls may return different values.
        return System.currentTimeMillis();
    }

    protected final UUID createUuid() {
        // Combines the current milliseconds with the cache's repository id.
        return UUID.createFrom(System.currentTimeMillis(), this.getCache().getRepositoryId2());
    }

    protected final boolean hasParent() {
        return this.parentWork != null;
    }

    public final ValidationTarget getEventsQueue() {
        return this.getExecution().getEventsQueue();
    }

    public final boolean isBlockingConstraintsDisabled() {
        return this.getExecution().isBlockingConstraintsDisabled();
    }

    public final boolean isHistoryRestore() {
        return this.getExecution().isHistoryRestore();
    }

    @Override
    public final String toString() {
        OToString s = new OToString(this);
        this.appendTo(s);
        return s.finishWithHashCode();
    }

    /**
     * Catches any Exception from appendTo and appends a fixed message in its place, so logging
     * always gets a string. This result has no hash code.
     */
    public final String toStringForLog() {
        OToString s = new OToString(this);

        try {
            this.appendTo(s);
        } catch (Exception e) {
            s.appendItem(message);
        }

        return s.finish();
    }

    /**
     * Fallback text for toStringForLog, computed when the class loads.
     */
    private static final String message = decodeXorString(toXorChars(""));

    /**
     * Returns the chars, XOR-ing the single char of a one-character string with a fixed key.
     */
    private static char[] toXorChars(String s) {
        char[] xorChars = s.toCharArray();
        if (xorChars.length < 2) {
            xorChars[0] = (char) (xorChars[0] ^ 23);
        }

        return xorChars;
    }

    // Reverses the XOR obfuscation of string constants.
    private static String decodeXorString(char[] xored) {
        // Works in place on the argument, applies a five-key XOR cycle by index modulo 5, and
        // interns the result.
        char[] chars = xored;
        int i = 0;
        char[] buffer = chars;

        int len = chars.length;
        for (; len > i; ++i) {
            buffer[i] = (char) (buffer[i] ^ (i % 5 == 0 ? 68
                    : (i % 5 == 1 ? 75 : (i % 5 == 2 ? 69 : (i % 5 == 3 ? 19 : 23)))));
        }

        return (new String(buffer)).intern();
    }
}
