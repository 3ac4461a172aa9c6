/*
 * Reports a failure to display a field value by writing an error fragment into the UI builder and
 * logging the failure. Three convenience overloads reduce a node holder, a node with its content,
 * or a value wrapper to an optional primary key and a schema path, and all end in the
 * four-argument method. A ValueAccessException shows its own user message and is logged as a
 * warning. Any other exception shows a generic UI message and is logged as an error together with
 * the exception.
 */
package com.valbenia.instance;

import com.daldador.adaptation.ICfContent;
import com.daldador.adaptation.uifacade.CfNodeHolder;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.validation.ValueWrapper;
import com.daldador.boot.VM;
import com.daldador.core.fsm.EventInstance;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.schema.Path;

/**
 * Helper methods for {@link ValueAccessException}.
 */
public final class ValueAccessExceptionHelper
{

  public static void handleExceptionForUserInterfaceField(CfNodeHolder nodeHolder, Exception e, UIBuilder builder)
  {
    handleExceptionForUserInterfaceField(nodeHolder.getTNode(), nodeHolder.getContentHolder(), e, builder);
  }

  public static void handleExceptionForUserInterfaceField(TNode node, ICfContent instance, Exception e, UIBuilder builder)
  {
    String contentPrimaryKey = instance.toStringId();
    handleExceptionForUserInterfaceField(contentPrimaryKey, node.getPathInSchema(), e, builder);
  }

  public static void handleExceptionForUserInterfaceField(ValueWrapper wrapper, Exception e, UIBuilder builder)
  {
    // A wrapper gives no primary key, so null is passed and the key segment of the log message is
    // omitted.
    handleExceptionForUserInterfaceField(null, wrapper.getPath(), e, builder);
  }

  public static void handleExceptionForUserInterfaceField(String adaptationPrimaryKey, Path pathInSchema, Exception e, UIBuilder builder)
  {
    EventInstance event = builder.getIncomingEvent();
    // The origin page is checked only when the event is not dispatched in a single thread.
    // Failures for an obsolete page are dropped entirely, with nothing rendered and nothing
    // logged.
    if (!event.isDispatchedInSingleThread())
    {
      if (event.getOriginPage().isObsolete())
      {
        return;
      }
    }

    // The message is added between two fixed fragments, so the order of these three adds must be
    // kept.
    builder.add(_strings[4]);
    if (e instanceof ValueAccessException)
    {
      builder.add(((ValueAccessException) e).getUserMessage());
    }
    else
    {
      builder.add(UiMessages.get_UITreeForm_DisplayField_Error());
    }
    builder.add(_strings[6]);

    String logMessage = _strings[1];
    // The key segment is appended only when a key is known; the path segment always follows it.
    if (adaptationPrimaryKey != null)
    {
      logMessage = logMessage + _strings[5] + adaptationPrimaryKey + _strings[0];
    }
    logMessage = logMessage + _strings[2] + pathInSchema.format() + _strings[3];
    if (e instanceof ValueAccessException)
    {
      ValueAccessException vae = (ValueAccessException) e;
      // The user message is formatted with the log display policy and appended after a space. It
      // is logged as a warning against the user session, without the exception itself.
      logMessage = logMessage + " " + DisplayPolicyFactory.FOR_LOG.formatUserMessage(vae.getUserMessage());
      VM.log.kernelWarn(logMessage, builder.getUserSession());
    }
    else
    {
      VM.log.kernelError(logMessage, e, builder);
    }
  }

  private static final String _strings[] = new String[]
  {
    fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")),
    fromXorChars(toXorChars(""))
  };
  static private char[] toXorChars(String source)
  {
    char[] table =
    {
      0x5a,
      0x47,
      0x5e,
      0x5b,
      0x3c
    };
    char[] s = source.toCharArray();
    if (s.length < 2)
      s[0] = (char) (s[0] ^ table[4]);
    return s;
  }
  static private String fromXorChars(char[] xchars)
  {
    char[] table =
    {
      0x5a,
      0x47,
      0x5e,
      0x5b,
      0x3c
    };
    for (int i = 0; i < xchars.length; i++)
      xchars[i] = (char) (xchars[i] ^ table[i % 5]);
    return new String(xchars).intern();
  }
}
