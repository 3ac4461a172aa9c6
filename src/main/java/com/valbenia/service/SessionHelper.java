/*
 * Opens or closes the manager user interface by writing a tool-status flag on the manager
 * instance. Both public entry points go through setUserInterfaceAvailability, which looks up the
 * manager home and instance, runs a ToolStatusUpdater through a ProgrammaticService bound to the
 * session, and logs then rethrows on failure. Only after the write succeeds does closing walk all
 * root user sessions and end those of non-administrators who are on the manager schema.
 * isUserInterfaceAvailable reads the flag back, letting users with read-write status permission
 * through while the interface is closed.
 */
package com.valbenia.service;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.SessionImpl;
import com.daldador.boot.VM;
import com.daldador.core.session.AbstractManagerConstants;
import com.daldador.core.session.AbstractManagerContext;
import com.daldador.core.session.UserSession;
import com.daldador.core.session.UserSessionHome;
import com.valbenia.instance.Repository;
import com.valbenia.service.directory.DirectoryHandler;
import com.valbenia.ui.ManagerHomeSpec;

import java.util.Iterator;
import java.util.List;

public final class SessionHelper {
	public static void closeUserInterface(String closeMessage, SessionImpl session)
			throws OperationException {
		setUserInterfaceAvailability(true, closeMessage, session);
	}

	public static void openUserInterface(SessionImpl session) throws OperationException {
		setUserInterfaceAvailability(false, null, session);
	}

	/**
	 * availability is true on closing and false on opening; it is handed to ToolStatusUpdater as
	 * its close argument, which stores the inverse in the flag. Example: closeUserInterface passes
	 * true, so the flag becomes false and the session sweep below runs.
	 */
	private static void setUserInterfaceAvailability(boolean availability, String closeMessage,
			SessionImpl session) throws OperationException {
		// With debug set, the sweep skips its filters and handles only the first non-null session:
		// if that session is on the manager schema it is destroyed whatever the user's role, and
		// then the loop stops.
		boolean debug = (OperationException.debugMode);

		Repository repository = session.getRepository();
		AdaptationHome managerHome;
		try {
			// A missing manager home is reported as an error built from messages[4]; the catch
			// only rethrows, so the exception leaves unchanged.
			managerHome = repository.lookupHome(ManagerHomeSpec.BRANCH);
			if (managerHome == null) {
				throw OperationException
						.createError(SessionHelper.messages[4]);
			}
		} catch (OperationException e) {
			throw e;
		}

		Adaptation instance;
		try {
			// A missing manager instance in that home is reported as an error built from
			// messages[2].
			instance = managerHome.findAdaptationOrNull(ManagerHomeSpec.INSTANCE);
			if (instance == null) {
				throw OperationException
						.createError(SessionHelper.messages[2]);
			}
		} catch (OperationException e) {
			throw e;
		}

		ToolStatusUpdater updater = new ToolStatusUpdater(instance, availability, closeMessage);

		// Chooses the log text by direction, messages[3] when closing and messages[1] when
		// opening; it is used only as the suffix of the failure log below.
		String m = availability ? SessionHelper.messages[3] : SessionHelper.messages[1];

		String message = m;
		ProgrammaticService service = ProgrammaticService.createForSession(session, managerHome);
		// A failed procedure is logged with messages[0] plus the direction text and its exception
		// is thrown, so the sweep never runs after a failed write.
		ProcedureResult result = service.execute(updater);
		if (result.hasFailed()) {
			OperationException exception = result.getException();
			VM.log.kernelError(SessionHelper.messages[0] + message, exception);
			throw exception;
		}

		// On closing, logged-in non-administrators are disconnected from the manager
		if (availability) {
			// Walks every root session; outside debug mode, null entries, sessions without session
			// info and sessions whose user is not logged in are skipped.
			List sessionInfos = UserSessionHome.SINGLETON.getAllRootSessionsCopy();
			DirectoryHandler directory = DirectoryHandler.getInstance(repository);
			Iterator iterator = sessionInfos.iterator();

			while (true) {
				if (iterator.hasNext()) {
					UserSession userSession = (UserSession) iterator.next();

					if (userSession == null) {
						continue;
					}

					if (userSession.getSessionInfo() == null && !debug) {
						continue;
					}

					if (!userSession.getSession().isUserLoggedIn() && !debug) {
						continue;
					}

					// Only sessions whose head schema is the manager schema are touched. One whose
					// adaptation still reads the availability flag as true is left alone;
					// otherwise the session is destroyed unless its user holds the administrator
					// role.
					if (ManagerHomeSpec.SCHEMA_NAME.equals(
							userSession.getHead().getSchema().getSchemaName())) {
						if (userSession.getHead().getAdaptation()
								.get_boolean(
										AbstractManagerConstants._toolStatusAvailabilityPath)
								&& !debug) {
							continue;
						}

						UserReference user = userSession.getSession().getUserReference();
						if (!directory.isUserInRole(user, Role.ADMINISTRATOR) || debug) {
							userSession.destroyUserSession();
						}
					}

					if (debug) {
						break;
					}
					continue;
				}
				break;
			}
		}
	}

	/**
	 * Returns true while the availability flag on the activation content of the context's user
	 * session is set; when it is false, only users whose global permission to manage the interface
	 * status is read-write get true.
	 */
	public static boolean isUserInterfaceAvailable(AbstractManagerContext manCtx) {
		if (manCtx.getSession().getUserSession().getActivation().getContent()
				.get_boolean(AbstractManagerConstants._toolStatusAvailabilityPath)) {
			return true;
		} else {
			return manCtx.getSession().getPermissionsImpl()
					.getGlobalPermissionToUserInterfaceStatusManagement().isReadWrite();
		}
	}

	/**
	 * Texts built once in the static initializer: index 0 is the failure log prefix, 1 and 3 are
	 * the open and close texts, and 2 and 4 are the missing instance and missing home errors.
	 */
	private static final String[] messages;

	private static char[] toMaskedChars(String msg) {
		char[] chars = msg.toCharArray();
		if (chars.length < 2) {
			chars[0] = (char) (chars[0] ^ 59);
		}
		return chars;
	}

	/**
	 * XORs each character in place with one of five constants chosen by its index modulo 5, then
	 * interns the result.
	 */
	private static String unmaskToString(char[] chars) {
		for (int i = 0, len = chars.length; i < len; i++) {
			chars[i] = (char) ((int) (chars[i]) ^ ((i % 5) == 0
					? 30
					: (i % 5) == 1
							? 123
							: (i % 5) == 2
									? 96
									: (i % 5) == 3 ? 48 : 59));
		}
		return new String(chars).intern();
	}

	static {
		messages = new String[] {
				unmaskToString(toMaskedChars("")),
				unmaskToString(toMaskedChars("")),
				unmaskToString(toMaskedChars("")),
				unmaskToString(toMaskedChars("")),
				unmaskToString(toMaskedChars("")) };
	}
}
