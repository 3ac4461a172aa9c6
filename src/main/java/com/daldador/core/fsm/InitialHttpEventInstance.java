/*
 * Models the first HTTP event of a session in the state machine. _initialize resolves the event
 * name against the builder's current state vertex and falls back to Event.Undefined; in that case
 * onEventUndefined rejects the request with a FrontEndException built from request parameters.
 * evaluateEvent always accepts, and checkGuard blocks the event when there are global errors.
 * onEventFound always throws, so a found event is treated as a model error. Message texts come
 * from a static string table built at class load.
 */
package com.daldador.core.fsm;

import com.daldador.base.misc.FrontEndException;
import com.daldador.base.misc.InvalidModelException;
import com.daldador.base.misc.OToString;
import com.daldador.base.text.UserMessageRef;
import com.daldador.boot.VM;
import com.daldador.core.session.AbstractBuilder;
import com.daldador.core.session.EventStatus;
import com.daldador.core.ui.UIBuilder;
import com.daldador.front.Dispatcher;
import com.valbenia.i18n.UserMessages;

public final class InitialHttpEventInstance extends HttpEventInstance
{

  public InitialHttpEventInstance(EventName evname)
  {
    super(evname);
  }

  public void _initialize(AbstractBuilder builder)
  {
    // An Undefined name skips the lookup, and a null lookup result is also mapped to Undefined, so
    // event is never left null after this method.
    if(eventName == EventName.Undefined)
      event = Event.Undefined;
    else
      event = builder.getCurrentStateVertex().getEvent(eventName);
    if(event == null)
      event = Event.Undefined;
    if(event == Event.Undefined)
      onEventUndefined(builder);
  }

  protected boolean checkGuard(AbstractBuilder builder)
  {
    // Global fatal errors stop the event unless it is the initial session event or the initial
    // internal event; those two fall through to the next check.
    if(builder.getValidationContext().hasGlobalFatalErrors() && !(getEventName().equals(EventName.initialSessionEvent) || getEventName().equals(EventName.initialInternalEvent)))
      return false;
    if(builder.getValidationContext().hasGlobalErrors())
    {
      // With global errors the target vertex is pinned to the current one, so the machine stays
      // where it is.
      newStateVertex = builder.getCurrentStateVertex();
      return false;
    } else
    {
      return true;
    }
  }

  protected void onEventUndefined(AbstractBuilder builderAbstract)
  {
    // The cast assumes the builder is a UIBuilder; any other AbstractBuilder raises
    // ClassCastException.
    final UIBuilder builder = (UIBuilder) builderAbstract;
    Dispatcher dispatchForName = VM.dispatch;
    String parameterName = strings[1];
    Dispatcher dispatchForValue = VM.dispatch;
    String parameterValue = builder.getOptionalRequestParameterValue(strings[5]);
    final UserMessageRef mesgRef = UserMessages.get_Failure_024_Request_ParameterBadValue(null, parameterName, parameterValue);
    Dispatcher dispatchForErrorName = VM.dispatch;
    String _name_Request_ParameterBadValue = strings[4];
    Dispatcher dispatchForErrorValue = VM.dispatch;
    String _value_Request_ParameterBadValue = builder.getOptionalRequestParameterValue(strings[3]);
    throw new FrontEndException(mesgRef, _name_Request_ParameterBadValue, _value_Request_ParameterBadValue, strings[2], builder.getRequest());
  }

  public String toString()
  {
    return (new OToString(strings[6])).appendItem(eventName).finish();
  }

  protected EventStatus evaluateEvent(AbstractBuilder builder)
  {
    return EventStatus.EventFoundAndAccepted;
  }

  protected void onEventFound(AbstractBuilder builder)
  {
    // A found event is reported as an InvalidModelException whose message is a fixed table entry
    // followed by the event name.
    throw new InvalidModelException((new StringBuilder()).append(strings[0]).append(eventName).toString());
  }
  private static final String strings[] =
  {
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars(""))
  };
  private static char[] toXorChars(String msg)
  {
    char buf[] = msg.toCharArray();
    if(buf.length < 2)
      buf[0] = (char)(buf[0] ^ 0x38);
    return buf;
  }

  // Decodes a stored string with a five-value rotating XOR key.
  private static String decodeString(char buf[])
  {
    for(int i = buf.length; i-- > 0;)
    {
      char c = buf[i];
      switch(i % 5)
      {
      case 0: // '\0'
        c ^= 0xe;
        break;

      case 1: // '\001'
        c ^= 0x75;
        break;

      case 2: // '\002'
        c ^= 0x28;
        break;

      case 3: // '\003'
        c ^= 0x56;
        break;

      default:
        c ^= 0x38;
        break;
      }
      buf[i] = c;
    }

    return (new String(buf)).intern();
  }
}
