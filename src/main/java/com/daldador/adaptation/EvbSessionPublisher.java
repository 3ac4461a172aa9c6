/*
 * Publishes session login and logout events to event broker subscribers through one shared
 * instance. Registration callbacks from the base class put each subscriber context into a login
 * list, a logout list, or both, depending on its topic type. The fire methods read those lists and
 * keep the subscribers that accept the session. They build the event once, deliver it to each of
 * those subscribers, and log any exception so that later subscribers still run. The label,
 * description and information methods describe the session topic.
 */
package com.daldador.adaptation;

import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.valbenia.eventbroker.EvbEventBridge;
import com.valbenia.eventbroker.Topic;
import com.valbenia.eventbroker.TopicForSession;
import com.valbenia.eventbroker.TopicForSessionLogin;
import com.valbenia.eventbroker.TopicForSessionLogout;
import com.valbenia.eventbroker.registry.EvbPublisher;
import com.valbenia.eventbroker.registry.EvbSubscriberContext;
import com.valbenia.eventbroker.registry.EvbUtils;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EvbSessionPublisher extends EvbPublisher<TopicForSession>
{
	/**
	 * Shared unmodifiable starting value for both subscriber lists, so the fire methods can
	 * iterate them without a null check before anyone registers.
	 */
	private static final List EMPTY_LIST = Collections.unmodifiableList(new ArrayList());

	private static final EvbSessionPublisher INSTANCE = new EvbSessionPublisher();

	/**
	 * 
	 * @return
	 *         Singleton instance
	 */
	public static EvbSessionPublisher getInstance()
	{
		return INSTANCE;
	}

	private EvbSessionPublisher()
	{
	}

	/**
	 * Reassigned as a whole rather than changed in place here; volatile so a firing thread reads
	 * the most recently assigned list.
	 */
	private volatile List<EvbSubscriberContext<TopicForSessionLogin>> loginSubscribers = EMPTY_LIST;
	private volatile List<EvbSubscriberContext<TopicForSessionLogout>> logoutSubscribers = EMPTY_LIST;

	@Override
	@SuppressWarnings({ "unchecked" })
	protected void notifyRegistration(EvbSubscriberContext context, boolean isRegistered)
	{
		Topic topic = context.getTopic();
		// The two checks are independent, so a topic that is both a login and a logout topic is
		// added to, or removed from, both lists.
		if (TopicForSessionLogin.class.isInstance(topic))
		{
			this.loginSubscribers = withSubscriber(this.loginSubscribers, context, isRegistered);
		}
		if (TopicForSessionLogout.class.isInstance(topic))
		{
			this.logoutSubscribers = withSubscriber(this.logoutSubscribers, context, isRegistered);
		}
	}

	/**
	 * Notifies on login that a session has been created.
	 */
	public void fireLogin(Session session, long loginTime)
	{
		final boolean debug = ValueContextInternal.debugMode;
		// Both early exits return before any event object is built when nobody can receive it.
		if (!hasActiveSubscribers())
		{
			return;
		}
		if (this.loginSubscribers.isEmpty())
		{
			return;
		}
		// Built lazily by the first subscriber that accepts the session, then reused for every
		// later one; it stays null if none accepts.
		TopicForSessionLogin.SessionLoginEvent createdEvent = null;
		for (EvbSubscriberContext<TopicForSessionLogin> context : this.loginSubscribers)
		{
			if (EvbUtils.isAcceptForSessionOnly(context, session) || debug)
			{
				if (createdEvent == null)
				{
					createdEvent = EvbEventBridge.createSessionLoginEvent(
							EvbEventBridge.createCommonInformation(this, loginTime),
							EvbEventBridge.createSessionInformation(session));
				}
				// Each delivery is isolated: an exception is logged under a key built from the
				// event, and the loop moves on to the next subscriber.
				try
				{
					context.getTopic().onLogin(createdEvent);
				}
				catch (Exception e)
				{
					VM.log.kernelError(buildEventKey(createdEvent), e);
				}
				// In debug mode the session filter is bypassed and only the first subscriber in
				// the list is notified.
				if (debug)
				{
					break;
				}
			}
		}
	}

	/**
	 * Notifies on logout that a session has been destroyed.
	 */
	public void fireLogout(Session session, long logoutTime)
	{
		final boolean debug = ValueContextInternal.debugMode;
		// Unlike login, logout is dropped before the subscriber checks when the session has no
		// user reference or an unset user.
		if (session.getUserReference() == null)
		{
			return;
		}
		if (SessionImpl.isUnsetUser(session.getUserReference()))
		{
			return;
		}
		if (!hasActiveSubscribers())
		{
			return;
		}
		if (this.logoutSubscribers.isEmpty())
		{
			return;
		}
		TopicForSessionLogout.SessionLogoutEvent createdEvent = null;
		for (EvbSubscriberContext<TopicForSessionLogout> context : this.logoutSubscribers)
		{
			if (EvbUtils.isAcceptForSessionOnly(context, session) || debug)
			{
				if (createdEvent == null)
				{
					createdEvent = EvbEventBridge.createSessionLogoutEvent(
							EvbEventBridge.createCommonInformation(this, logoutTime),
							EvbEventBridge.createSessionInformation(session));
				}
				try
				{
					context.getTopic().onLogout(createdEvent);
				}
				catch (Exception e)
				{
					VM.log.kernelError(buildEventKey(createdEvent), e);
				}
				if (debug)
				{
					break;
				}
			}
		}
	}

	@Override
	public final UserMessage getTopicLabel()
	{
		return CoreMessages.get_EventBroker_TopicDocumentation_Session_Label();
	}

	@Override
	public final UserMessage getTopicDescription()
	{
		return CoreMessages.get_EventBroker_TopicDocumentation_Session_Description();
	}

	@Override
	public final String getInformation()
	{
		return INFORMATION;
	}

	private static final String INFORMATION = unmask(toMaskedChars(""));

	private static char[] toMaskedChars(String string)
	{
		final char[] chars = string.toCharArray();
		if (chars.length < 2)
		{
			chars[0] = (char) (chars[0] ^ 95);
		}
		return chars;
	}

	// XOR with a key cycling over five values
	private static String unmask(final char[] ca)
	{
		final int length;
		for (int i = 0, n = length = ca.length; i < n; i++)
		{
			ca[i] = (char) (ca[i] ^ (((char) ((i % 5))) == 0 ? 30 : (((char) ((i % 5))) == 1 ? 71
					: (((char) ((i % 5))) == 2 ? 124 : (((char) ((i % 5))) == 3 ? 27 : 95)))));
		}
		return new String(ca).intern();
	}

}
