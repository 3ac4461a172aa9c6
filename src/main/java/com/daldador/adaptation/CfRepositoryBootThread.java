/*
 * Boots an AdaptationStore on a daemon background thread and brings it to a running state. The
 * thread waits for the root module, initializes and starts the store, and publishes a startup
 * event. It then starts the registered listeners, preloads and optionally validates homes, runs
 * directory recovery when supported, and makes the administrator own the administration branches
 * and their root heads. Last, it starts the task scheduler and the user-preferences thread. Most
 * loops read ValueContextInternal.controlFlag: while it is zero they visit every element,
 * otherwise they stop after the first.
 */
package com.daldador.adaptation;

import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleName;
import com.daldador.boot.BootPreloadCleanlyAborted;
import com.daldador.boot.VM;
import com.daldador.boot._ProductInfo;
import com.valbenia.instance.HomeSpecs;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.scheduler.TaskScheduler;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Profile;
import com.valbenia.service.Role;
import com.valbenia.service.UserReference;
import com.valbenia.service.ValueContextForUpdate;
import com.valbenia.service.directory.Directory;
import com.valbenia.service.directory.DirectoryDefaultRecover;
import com.valbenia.service.directory.DirectoryHandler;
import com.valbenia.ui.ManagerHomeSpec;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Each instance runs one boot sequence; isCurrentThread lets other code detect that it is running
 * inside that sequence.
 */
public final class CfRepositoryBootThread extends Thread {

	/**
	 * Name given to every boot thread through the constructor; it is set in the static
	 * initializer.
	 */
	private static final String threadName;
	/**
	 * Log text fragments indexed by the logging calls below, filled once by the static initializer
	 * and shared by all instances.
	 */
	private static String[] messages;

	/**
	 * Starts the boot thread as a daemon, so it does not keep the JVM alive on its own; the call
	 * returns at once while booting continues in the background.
	 */
	public static void startThread(CfRepositoryListeners banksM, AdaptationStore cfRepository) {
		CfRepositoryBootThread cfRepositoryExecutor = new CfRepositoryBootThread(banksM, cfRepository);
		cfRepositoryExecutor.setDaemon(true);
		cfRepositoryExecutor.start();
	}

	/**
	 * True only when the caller is running on a CfRepositoryBootThread, whichever instance it is.
	 */
	public static boolean isCurrentThread() {
		return Thread.currentThread() instanceof CfRepositoryBootThread;
	}

	private final AdaptationStore repository;
	private final CfRepositoryListeners listeners;

	private CfRepositoryBootThread(CfRepositoryListeners banksM, AdaptationStore cfRepository) {
		super(threadName);
		this.repository = cfRepository;
		this.listeners = banksM;
	}

	/**
	 * Any Throwable escaping the boot sequence, including ones rethrown by sneakyThrow during
	 * administrator setup, is logged as a kernel error here, and the thread then ends.
	 */
	public void run() {
		try {
			this.bootRepository();
		} catch (Throwable e) {
			VM.log.kernelError(messages[18] + _ProductInfo.getProductName() + messages[6], e);
		}

	}

	private void bootRepository() {
		this.waitForModules();
		// Steps run strictly in order; if startRepository fails, the method returns and no event,
		// listener, preload or scheduler follows.
		if(!this.startRepository()) return;
		// Listeners and later steps see a store that is already initialized and started; the
		// startup event carries the current wall-clock time.
		EvbRepositoryPublisher.getInstance().fireStartup(this.repository, System.currentTimeMillis());

		this.listeners.startAll(this.repository);
		// preloadAll logs and swallows its own failures, so booting continues to recovery and
		// administrator setup even when preloading stops early.
		this.preloadAll();
		Directory directory = DirectoryHandler.getInstance(this.repository).getDirectoryImplementation();
		// Recovery runs only for directories that implement DirectoryDefaultRecover; other
		// implementations are left as they are.
		if(directory instanceof DirectoryDefaultRecover) {
			((DirectoryDefaultRecover)directory).executeDirectoryRecovery();
		}
		// An exception from administrator setup leaves this method here, so the scheduler and
		// preferences thread below do not start.
		this.initAdministrators();

		VM.log.kernelInfo(" ");
		VM.log.kernelInfo(messages[20]);
		VM.log.kernelInfo(" ");

		TaskScheduler.start(this.repository);
		com.valbenia.service.preferences.UserPreferencesThread.startNewThread(this.repository);
	}

	/**
	 * Polls once a second for the root module. Example: with the flag zero and the module never
	 * available, the loop pauses 60 times, about 60 seconds, then logs a warning and returns
	 * anyway, so booting proceeds without the module.
	 */
	private void waitForModules() {
		int i = 0;

		while(true) {
			if(i < 60) {
				if(VM.moduleHome.isModuleFullyAvailable(VM.moduleHome.getModuleRootName())) {
					return;
				}

				this.pause(1000L);
				++i;
				// A nonzero flag ends the wait after a single pause.
				if(ValueContextInternal.controlFlag == 0) {
					continue;
				}
			}

			VM.log.kernelWarn(messages[19]);
			return;
		}
	}

	/**
	 * An interruption only cuts the current sleep short and is logged; sleep clears the thread's
	 * interrupt status when it throws, and it is not set again here.
	 */
	private void pause(long ms) {
		try {
			sleep(ms);
		} catch (InterruptedException e) {
			VM.log.kernelWarn(messages[32] + e);
		}

	}

	/**
	 * Returns false instead of throwing, so bootRepository can stop quietly; a store whose
	 * ownership mode is marked dead fails at the first call and is neither initialized nor
	 * started.
	 */
	private boolean startRepository() {
		try {
			this.repository.getOwnershipMode().checkNotMarkedDeadOrThrow();
			this.repository.initialize();
			this.repository.startUp();
			return true;
		} catch (Exception e) {
			VM.log.kernelError(messages[30], e);
			return false;
		}
	}

	/**
	 * Preload order: administration branches, technical branches, the reference branch,
	 * the other branches, then the remaining homes.
	 */
	private List collectPreloadHomes() {
		int i = ValueContextInternal.controlFlag;
		List list1 = new ArrayList();
		List list2 = new ArrayList();

		AdaptationHome referenceHome = this.repository.getReferenceBranch();
		List dbHomes = new ArrayList();
		List nonDatabaseSystemHomes = new ArrayList();
		Iterator homeIterator = this.repository.getAllBranches().iterator();

		while(homeIterator.hasNext()) {
			AdaptationHome ahome = (AdaptationHome)homeIterator.next();
			// The reference branch is skipped here and appended once, in its own slot, after the
			// loop.
			if(ahome.isBranchReference() && i == 0) {
				continue;
			}

			// With the flag zero, each home lands in at most one list, because break classify
			// jumps past the remaining tests.
			classify: {
				if(HomeSpecs.SINGLETON.isReservedForAdministration(ahome)) {
					// History and directory branches are left out entirely when their feature is
					// disabled.
					if(VM.getFeaturesActivation().getHistoryActivation().isDisabled() && RepositoryConstants.isHistoryBranch(ahome.getKey()) && i == 0 || VM.getFeaturesActivation().getDefaultDirectoryActivation().isDisabled() && RepositoryConstants.isDirectoryBranch(ahome.getKey()) && i == 0) {
						continue;
					}

					// An administration home that is not marked for preload goes to no list, not
					// even the general one.
					if(!this.isPreloadHome(ahome)) {
						break classify;
					}

					list1.add(ahome.getCfHome());
					if(i == 0) {
						break classify;
					}
				}

				// Technical branches that are not administration homes get here; those not marked
				// for preload are dropped.
				if(ahome.isTechnicalBranch()) {
					if(!this.isPreloadHome(ahome)) {
						break classify;
					}

					list2.add(ahome.getCfHome());
					if(i == 0) {
						break classify;
					}
				}

				// Any remaining home is kept only when its loading options ask for preload.
				if(this.isPreloadHome(ahome)) {
					dbHomes.add(ahome.getCfHome());
				}
			}

			if(i != 0) {
				break;
			}
		}

		// Non-database system homes come from a separate collection and are filtered by the same
		// preload option.
		homeIterator = this.repository.getNonDatabaseSystemHomes().iterator();

		while(homeIterator.hasNext()) {
			AdaptationHome ahome = (AdaptationHome)homeIterator.next();
			if(ahome.getCfHome().getLoadingOptions().isPreload()) {
				nonDatabaseSystemHomes.add(ahome.getCfHome());
			}

			if(i != 0) {
				break;
			}
		}

		List result = new ArrayList();
		result.addAll(list1);
		result.addAll(list2);
		if(referenceHome.getCfHome().getLoadingOptions().isPreload()) {
			result.add(this.repository.getReferenceBranch().getCfHome());
		}

		result.addAll(dbHomes);
		result.addAll(nonDatabaseSystemHomes);
		return result;
	}

	private boolean isPreloadHome(AdaptationHome adaptationHome) {
		return adaptationHome.getCfHome().getLoadingOptions().isPreload();
	}

	/**
	 * Runs two passes over the same ordered list: first every home is preloaded, then homes whose
	 * options ask for it are validated. A failure in the first pass logs and returns, so no
	 * validation happens, and the caller is never told.
	 */
	private void preloadAll() {
		int i = ValueContextInternal.controlFlag;
		List homes=this.collectPreloadHomes();
		VM.log.kernelInfo(messages[13] + _ProductInfo.getProductName() + messages[9] + messages[8]);

		Iterator j;
		CfHome cfHome;
		try {
			j = homes.iterator();

			while(true) {
				if(j.hasNext()) {
					cfHome = (CfHome)j.next();
					this.preloadHome(cfHome);
					if(i == 0) {
						continue;
					}
				}

				VM.log.kernelInfo(messages[13] + _ProductInfo.getProductName() + messages[10] + messages[8]);
				break;
			}
		} catch (BootPreloadCleanlyAborted aborted) {
			VM.log.kernelWarn(" ");
			VM.log.kernelWarn(messages[14] + _ProductInfo.getProductName() + messages[7] + aborted.getMessage() + messages[8]);
			VM.log.kernelWarn(" ");
			return;
		} catch (AdaptationError e) {
			VM.log.kernelError(messages[14] + _ProductInfo.getProductName() + messages[12] + messages[8]);
			VM.log.kernelError(" ");
			VM.log.kernelError(messages[14] + _ProductInfo.getProductName() + messages[6] + messages[8]);
			VM.log.kernelError(" ");
			return;
		} catch (Throwable e) {
			VM.log.kernelError(messages[14] + _ProductInfo.getProductName() + messages[12] + messages[8], e);
			VM.log.kernelError(" ");
			VM.log.kernelError(messages[14] + _ProductInfo.getProductName() + messages[6] + messages[8]);
			VM.log.kernelError(" ");
			return;
		}

		VM.log.kernelInfo(messages[11] + _ProductInfo.getProductName() + messages[9] + messages[8]);
		// The second pass reuses the list built above, so homes are validated in preload order.
		j = homes.iterator();

		while(true) {
			if(j.hasNext()) {
				cfHome = (CfHome)j.next();
				if(cfHome.getLoadingOptions().isPrevalidate()) {
					this.validateHome(cfHome);
				}

				if(i == 0) {
					continue;
				}
			}

			VM.log.kernelInfo(messages[11] + _ProductInfo.getProductName() + messages[10] + messages[8]);
			return;
		}
	}

	/**
	 * Builds the home's validation report and logs the elapsed milliseconds. For manager branches
	 * it also makes each root head's module finish compiling its finite state machine, skipping
	 * INSTANCE_V4 heads and heads whose instance has a severe error.
	 */
	private void validateHome(CfHome home) {
		int i = ValueContextInternal.controlFlag;
		long startTime = System.currentTimeMillis();
		home.getHomeValidationReport(true);
		VM.log.kernelInfo(messages[31] + home.toStringId() + messages[3] + (System.currentTimeMillis() - startTime) + messages[5]);
		if(RepositoryConstants.isManagerBranch(home.getKey())) {
			List heads = home.findAllRootHeads();

			for(int j = 0; j < heads.size(); ++j) {
				CfHead cfHead = (CfHead)heads.get(j);
				if(ManagerHomeSpec.INSTANCE_V4.equals(cfHead.getReference()) && i == 0) {
					continue;
				}

				if(cfHead.getInstance().hasSevereError() && i == 0) {
					continue;
				}

				Module module = cfHead.getModule();
				if(module != null && module.isFSMEnabled()) {
					module.getFiniteStateMachine().getFsmCompiler().ensureCompilationDone();
				}

				if(i != 0) {
					break;
				}
			}
		}

	}

	/**
	 * Logs how long preloading all root instances of the home took, in milliseconds.
	 */
	private void preloadHome(CfHome home) {
		long startTime = System.currentTimeMillis();
		this.preloadInstances(home.findAllRootHeads(), home);
		VM.log.kernelInfo(messages[4] + home.toStringId() + messages[3] + (System.currentTimeMillis() - startTime) + messages[5]);
	}

	/**
	 * Visits only branches reserved for administration, skipping the reference branch and any
	 * history or directory branch whose feature is disabled, and makes each one
	 * administrator-owned.
	 */
	private void initAdministrators() {

		int i= ValueContextInternal.controlFlag;
		VM.log.kernelInfo(messages[15] + _ProductInfo.getProductName() + messages[16] + messages[8]);
		Iterator homeIterator = this.repository.getAllBranches().iterator();

		while(homeIterator.hasNext()) {
			AdaptationHome home = (AdaptationHome)homeIterator.next();
			if(home.isBranchReference() && i == 0 || !HomeSpecs.SINGLETON.isReservedForAdministration(home) && i == 0 || VM.getFeaturesActivation().getHistoryActivation().isDisabled() && RepositoryConstants.isHistoryBranch(home.getKey()) && i == 0 || VM.getFeaturesActivation().getDefaultDirectoryActivation().isDisabled() && RepositoryConstants.isDirectoryBranch(home.getKey()) && i == 0) {
				continue;
			}

			this.ensureAdministrator(home);
			if(i != 0) {
				break;
			}
		}

		VM.log.kernelInfo(messages[15] + _ProductInfo.getProductName() + messages[17] + messages[8]);
	}

	/**
	 * Makes sure that first the branch record's owner, read through the home's history policy, and
	 * then each root head's owner is an administrator.
	 */
	private void ensureAdministrator(final AdaptationHome administrationBranch) {
		try {
			int i = ValueContextInternal.controlFlag;
			final RtaHomeAdapter rtaRepositoryAdaptation = administrationBranch.getCfHome().getHistoryPolicy();
			Profile profile = rtaRepositoryAdaptation.getOwner(administrationBranch);
			if(!this.isAdministrator(profile, DirectoryHandler.getInstance(administrationBranch.getRepository()))) {
				// The procedure writes the ADMINISTRATOR profile into the owner field of the
				// branch's record and saves it inside the unit of work.
				Procedure base = new Procedure() {
					public void execute(ProcedureContext procedureContext) throws Exception {
						Adaptation adaptation = rtaRepositoryAdaptation.getHomeAdaptation(administrationBranch);
						ValueContextForUpdate vcr = procedureContext.getContext(adaptation.getAdaptationName());
						vcr.setValue(Profile.ADMINISTRATOR.format(), RtaRepositoryAdaptationPaths._homes_ownerPath);
						procedureContext.doModifyContent(adaptation, vcr);
					}
				};

				String owner = profile == null ? null : profile.format();
				String message = messages[22] + owner + messages[28] + administrationBranch.getLabelOrName(VM.getLocalization().getLocaleForLog()) + messages[21] + Profile.ADMINISTRATOR + messages[25];
				// Replacing a system user is expected and logged as info; any other owner that is
				// not an administrator, including none, is logged as a warning.
				if(profile != null && profile.isUserReference() && SessionImpl.isSystemUser((UserReference) profile)) {
					VM.log.kernelInfo(message);
					if(i != 0) {
						VM.log.kernelWarn(message);
					}
				} else {
					VM.log.kernelWarn(message);
				}

				// Failures come back as a returned OperationException and are logged, not thrown,
				// so the heads below are still processed.
				OperationException error = UnitOfWork.execute(base, _ProductInfo.getProductName() + messages[24] + owner + messages[28] + administrationBranch.getLabelOrName(VM.getLocalization().getLocaleForLog()) + messages[21] + Profile.ADMINISTRATOR + messages[25], rtaRepositoryAdaptation.getHomesTable().getContainerAdaptation().getHome());
				if(error != null) {
					VM.log.kernelError(messages[29] + administrationBranch.getLabelOrName(VM.getLocalization().getLocaleForLog()) + messages[23], error);
				}
			}

			List heads = administrationBranch.getCfHome().findAllRootHeads();
			Iterator headIterator = heads.iterator();

			// Heads with the INSTANCE_V4 reference are skipped; every other root head goes through
			// ensureHeadOwner.
			while(true) {
				CfHead head;
				do {
					if(!headIterator.hasNext()) {
						return;
					}

					head = (CfHead)headIterator.next();
				} while(ManagerHomeSpec.INSTANCE_V4.equals(head.getReference()) && i == 0);

				this.ensureHeadOwner(head);
				if(i != 0) {
					break;
				}
			}
		} catch (Throwable thrown) {
			// Rethrows the original Throwable unchanged, checked exceptions included, up through
			// initAdministrators to run.
			throw sneakyThrow(thrown);
		}

	}

	/**
	 * Applies the branch-owner pattern to one head. It returns at once if the owner already counts
	 * as administrator; otherwise it sets ADMINISTRATOR as instance owner in a unit of work on the
	 * head's home.
	 */
	private void ensureHeadOwner(final CfHead head) {
		try {
			int i = ValueContextInternal.controlFlag;
			Profile profile = head.getOwner();
			if(this.isAdministrator(profile, DirectoryHandler.getInstance(head.getHome().getRepository()))) return;

			Procedure base = new Procedure() {
				public void execute(ProcedureContext procedureContext) throws Exception {
					procedureContext.setInstanceOwner(head.getAdaptation(), Profile.ADMINISTRATOR);
				}
			};

			String owner = profile == null ? null : profile.format();
			String message = messages[22] + owner + messages[26] + head.getAdaptation().getLabelOrName(VM.getLocalization().getLocaleForLog()) + messages[21] + Profile.ADMINISTRATOR + messages[25];
			if(profile != null && profile.isUserReference() && SessionImpl.isSystemUser((UserReference) profile)) {
				VM.log.kernelInfo(message);
				if(i != 0) {
					VM.log.kernelWarn(message);
				}
			} else {
				VM.log.kernelWarn(message);
			}

			OperationException error = UnitOfWork.execute(base, _ProductInfo.getProductName() + messages[24] + owner + messages[26] + head.getAdaptation().getLabelOrName(VM.getLocalization().getLocaleForLog()) + messages[21] + Profile.ADMINISTRATOR + messages[25], head.getHome());
			if(error != null) {
				VM.log.kernelError(messages[27] + head.getAdaptation().getLabelOrName(VM.getLocalization().getLocaleForLog()) + messages[23], error);
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}

	}

	/**
	 * Decides in order: null is never an administrator, and the built-in administrator always is.
	 * A user reference qualifies only if it is not a system user and the directory puts it in the
	 * ADMINISTRATOR role. Any other profile is treated as a Role and checked with
	 * isRoleStrictlyIncluded against ADMINISTRATOR.
	 */
	private boolean isAdministrator(Profile profile, DirectoryHandler directory) {
		if(profile == null) {
			return false;
		}else if(profile.isBuiltInAdministrator()) {
			return true;
		}else if(profile.isUserReference()) {
			UserReference userReference = (UserReference) profile;
			// Excluding system users means a system-user owner is always replaced by
			// ADMINISTRATOR.
			return !SessionImpl.isSystemUser(userReference) && directory.isUserInRole(userReference, Profile.ADMINISTRATOR);
		}else {
			Role role = (Role) profile;
			return directory.isRoleStrictlyIncluded(Profile.ADMINISTRATOR, role);
		}

	}

	/**
	 * Retries in passes until every head is handled. INSTANCE_V4 heads are dropped unloaded, heads
	 * whose module is not yet fully available stay for a later pass, and the rest are preloaded
	 * and removed. Example: if a module never becomes available, each pass removes nothing and
	 * pauses 100 ms; after 600 pauses, about a minute, a warning is logged and the remaining heads
	 * stay unloaded.
	 */
	private void preloadInstances(List instances, CfHome home) {
		int i = ValueContextInternal.controlFlag;
		int tries = 0;

		while(!instances.isEmpty()) {
			int count = 0;

			for(Iterator headIterator = instances.iterator(); headIterator.hasNext(); ) {
				CfHead head = (CfHead)headIterator.next();
				if(ManagerHomeSpec.INSTANCE_V4.equals(head.getReference())) {
					headIterator.remove();
					++count;
					if(i == 0) {
						continue;
					}
				}

				ModuleName module = head.getInstance().getSchema().getModuleName();
				if(!VM.moduleHome.isModuleFullyAvailable(module) && i == 0) {
					continue;
				}

				try {
					this.preloadInstance(head.getInstance());
				} catch (AdaptationError e) {
					VM.log.kernelError("" + head.getReferenceString() + messages[2] + e.getMessage());
					// Errors in administration homes abort the whole preload through preloadAll;
					// elsewhere the head is logged and counted as done.
					if(HomeSpecs.SINGLETON.isReservedForAdministration(home.getAdaptationHome())) {
						throw e;
					}
				}

				headIterator.remove();
				++count;
				if(i != 0) {
					break;
				}
			}

			if(++tries > 600) {
				VM.log.kernelWarn(messages[1] + home.toStringId() + messages[0]);
				if(i == 0) {
					return;
				}
			}

			// Sleeps only when a full pass made no progress, so passes that remove heads repeat
			// immediately.
			if(!instances.isEmpty() && count == 0) {
				this.pause(100L);
			}

			if(i != 0) {
				return;
			}
		}

	}

	/**
	 * Works depth-first: it prepares the instance's tables, then recurses into each child from the
	 * cursor until the cursor returns null.
	 */
	private void preloadInstance(CfInstance instance) {
		int i = ValueContextInternal.controlFlag;
		this.loadTables(instance);
		CfInstanceCursor cursor = instance.getChildrenInstanceCursor();

		while(true) {
			CfInstance child;
			if((child = cursor.nextInstance()) == null && i == 0) {
				return;
			}

			this.preloadInstance(child);
			if(i != 0) {
				return;
			}
		}
	}

	/**
	 * Calls prepare on every table returned by getOrLoadTables, in array order.
	 */
	private void loadTables(CfInstance instance) {
		TableImpl[] eltTables = instance.getOrLoadTables();
		int i = 0;

		while(i < eltTables.length) {
			eltTables[i].prepare();
			++i;
			if(ValueContextInternal.controlFlag != 0) {
				break;
			}
		}

	}

	/**
	 * Only inputs shorter than two chars are changed, by XORing their first char with 62; longer
	 * strings pass through untouched.
	 */
	private static char[] xorChars(String str) {
		char[] chars = str.toCharArray();
		if(chars.length < 2) {
			chars[0] = (char)(chars[0] ^ 62);
		}

		return chars;
	}

	/**
	 * XORs each char in place with one of five constants picked by its index modulo 5, then
	 * interns the result. Example: index 7 gives 7 % 5 = 2, so that char is XORed with 58.
	 */
	private static String xorToString(char[] chars) {
		char[] underChars = chars;
		int length = chars.length;

		for(int i = 0; i < length; ++i) {
			int x;
			switch(i % 5) {
			case 0:
				x = 64;
				break;
			case 1:
				x = 99;
				break;
			case 2:
				x = 58;
				break;
			case 3:
				x = 77;
				break;
			default:
				x = 62;
			}

			chars[i] = (char)(chars[i] ^ x);
		}

		return (new String(underChars)).intern();
	}

	/** Rethrows any throwable without declaring it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is unchecked and erased, so the original Throwable is thrown as it is; callers
		// write throw sneakyThrow(...) so the compiler sees the path end.
		throw (T) thrown;
	}

	static {
		// Builds the thread name and all 33 log fragments through xorChars and then xorToString,
		// and assigns the array to messages only once it is complete.
		String[] decoded = new String[33];
		threadName = xorToString(xorChars(""));
		decoded[0] = xorToString(xorChars(""));
		decoded[1] = xorToString(xorChars(""));
		decoded[2] = xorToString(xorChars(""));
		decoded[3] = xorToString(xorChars(""));
		decoded[4] = xorToString(xorChars(""));
		decoded[5] = xorToString(xorChars(""));
		decoded[6] = xorToString(xorChars(""));
		decoded[7] = xorToString(xorChars(""));
		decoded[8] = xorToString(xorChars(""));
		decoded[9] = xorToString(xorChars(""));
		decoded[10] = xorToString(xorChars(""));
		decoded[11] = xorToString(xorChars(""));
		decoded[12] = xorToString(xorChars(""));
		decoded[13] = xorToString(xorChars(""));
		decoded[14] = xorToString(xorChars(""));
		decoded[15] = xorToString(xorChars(""));
		decoded[16] = xorToString(xorChars(""));
		decoded[17] = xorToString(xorChars(""));
		decoded[18] = xorToString(xorChars(""));
		decoded[19] = xorToString(xorChars(""));
		decoded[20] = xorToString(xorChars(""));
		decoded[21] = xorToString(xorChars(""));
		decoded[22] = xorToString(xorChars(""));
		decoded[23] = xorToString(xorChars(""));
		decoded[24] = xorToString(xorChars(""));
		decoded[25] = xorToString(xorChars(""));
		decoded[26] = xorToString(xorChars(""));
		decoded[27] = xorToString(xorChars(""));
		decoded[28] = xorToString(xorChars(""));
		decoded[29] = xorToString(xorChars(""));
		decoded[30] = xorToString(xorChars(""));
		decoded[31] = xorToString(xorChars(""));
		decoded[32] = xorToString(xorChars(""));
		messages = decoded;
	}
}
