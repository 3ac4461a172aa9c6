/*
 * Extends the read-side workflow context with operations on the running process instance:
 * localized label and description, a fresh MailSpec for notifications, and a priority change that
 * may fail with OperationException. WorkflowPermission is a closed set of thirteen labelled
 * constants. They are the argument type of getProfileForPermission in the parent interface, which
 * asks which Profile holds a given permission.
 */
package com.valbenia.workflow;

import com.valbenia.service.OperationException;

import java.util.Locale;

public abstract interface ProcessExecutionContext extends ProcessExecutionInfoContext {

	public abstract String getProcessInstanceLabel(Locale locale);

	public abstract String getProcessInstanceDescription(Locale locale);

	/**
	 * Returns a new MailSpec that the caller fills in and then sends itself.
	 */
	public abstract MailSpec createMailSpec();

	public abstract void modifyProcessPriority(Integer newPriority) throws OperationException;

	/**
	 * The private constructor limits the set to the constants below, and each constant carries a
	 * label fixed at class initialization.
	 */
	public final class WorkflowPermission {

		private final String label;

		private WorkflowPermission(String label) {
			this.label = label;
		}

		/**
		 * The label is computed once by the helpers below, so repeated calls return the same
		 * interned string.
		 */
		public String getLabel() {
			return this.label;
		}

		/**
		 * Every label is produced by decodeString over the result of toCharBuffer while the class
		 * initializes.
		 */
		public static final WorkflowPermission ADMINISTRATE = new WorkflowPermission(decodeString(toCharBuffer("")));
		public static final WorkflowPermission MANAGE_ALLOCATION = new WorkflowPermission(decodeString(toCharBuffer("")));
		public static final WorkflowPermission CREATE_PROCESS = new WorkflowPermission(decodeString(toCharBuffer("")));
		public static final WorkflowPermission VIEW = new WorkflowPermission(decodeString(toCharBuffer("")));
		public static final WorkflowPermission VIEW_COMPLETED_WORKFLOW = new WorkflowPermission(decodeString(toCharBuffer("")));
		public static final WorkflowPermission ALLOCATE = new WorkflowPermission(decodeString(toCharBuffer("")));
		public static final WorkflowPermission DEALLOCATE = new WorkflowPermission(decodeString(toCharBuffer("")));
		public static final WorkflowPermission REALLOCATE = new WorkflowPermission(decodeString(toCharBuffer("")));
		public static final WorkflowPermission RESTART_TOKEN = new WorkflowPermission(decodeString(toCharBuffer("")));
		public static final WorkflowPermission FORCE_RESUME_PROCESS = new WorkflowPermission(decodeString(toCharBuffer("")));
		public static final WorkflowPermission UNPUBLISH = new WorkflowPermission(decodeString(toCharBuffer("")));
		public static final WorkflowPermission DISABLE = new WorkflowPermission(decodeString(toCharBuffer("")));
		public static final WorkflowPermission TERMINATE_PROCESS = new WorkflowPermission(decodeString(toCharBuffer("")));

		/**
		 * A one-character input has its only char XORed here; longer input is returned unchanged.
		 */
		private static char[] toCharBuffer(String param) {
			char[] cs = param.toCharArray();
			if (cs.length < 2) {
				cs[0] = (char) (cs[0] ^ 0x5D);
			}
			return cs;
		}

		/**
		 * Rewrites each char in place by XOR with a value chosen by its index modulo 5, then
		 * interns the result, so equal labels share one String.
		 */
		private static String decodeString(char[] param) {
			int j;
			for (int i = 0, test = j = param.length; test > i; ++i) {
				char[] cs = param;
				int i2 = i;
				char c = cs[i2];
				int i3 = i % 5;
				switch (i3) {
				case 0:
					j = 84;
					break;
				case 1:
					j = 39;
					break;
				case 2:
					j = 7;
					break;
				case 3:
					j = 94;
					break;
				default:
					j = 93;
				}

				param[i2] = (char) (c ^ j);
			}
			return new String(param).intern();
		}

	}

}
