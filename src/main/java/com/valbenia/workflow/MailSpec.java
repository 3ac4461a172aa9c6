/*
 * Describes one mail that callers fill in through separate setters (subject, body, template id,
 * user context, content type and recipients) and then send with sendMail, which may fail with
 * OperationException. ContentType and NotificationType are closed sets of constants, because their
 * private constructors allow no other instances.
 */
package com.valbenia.workflow;

import com.valbenia.service.OperationException;
import com.valbenia.service.UserReference;

import java.util.Locale;

public abstract interface MailSpec {
	public abstract void setSubject(String subject);

	public abstract void setBody(String body);

	public abstract void setTemplateMailId(int templateMailId);

	public abstract void setUserContext(UserReference userReference);

	public abstract void setContentType(ContentType contentType);

	public abstract void notify(NotificationType notificationType, String searchPath);

	public abstract void sendMail(Locale userLocale) throws OperationException;

	/**
	 * Only the two constants below can exist, so values are compared by identity.
	 */
	public final class ContentType {
		public static final ContentType TEXT_PLAIN = new ContentType();

		public static final ContentType TEXT_HTML = new ContentType();

		private ContentType() {
		}
	}

	public final class NotificationType {
		private NotificationType() {
		}

		public static final NotificationType TO = new NotificationType();

		public static final NotificationType CC = new NotificationType();
	}
}
