/*
 * Decides whether an incoming HTTP event fires from the current state. evaluateGuard rejects
 * events from obsolete pages or contexts before asking the subclass through evaluateEvent. Only
 * when the subclass accepts does it open the validation context and run request prevalidation,
 * form prevalidation and the validation guard, in that order. Subclasses supply evaluateEvent and
 * checkGuard; checkGuard is consulted twice, before and after the validation guard runs.
 */
package com.daldador.core.fsm;

import com.daldador.base.misc.FrontEndException;
import com.daldador.base.validation.ValidationContext;
import com.daldador.boot.VM;
import com.daldador.core.session.AbstractBuilder;
import com.daldador.core.session.EventStatus;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.ui.UIFormComponent;
import com.valbenia.ui.UIHttpConstants;

import java.util.Iterator;

/**
 * HTTP Event Instance.
 */
public abstract class HttpEventInstance extends EventInstance
{

    public HttpEventInstance(EventName name)
    {
        super(name);
    }

    protected abstract boolean checkGuard(AbstractBuilder builder);

    @Override
    public final EventStatus evaluateGuard(AbstractBuilder builder)
    {
        UIBuilder ui = (UIBuilder) builder;
        EventInstance instance = ui.getIncomingEvent();
        // The obsolete-page test comes before the obsolete-context test, so an event that is both
        // is reported as coming from an obsolete page.
        if (instance.isCalledFromObsoletePage(ui))
        {
            return EventStatus.EventFoundAndObsolete;
        }
        if (instance.isCalledOnObsoleteContext(ui))
        {
            return EventStatus.EventFoundOnObsoleteContext;
        }
        EventStatus status = evaluateEvent(builder);
        // Validation work happens only for EventFoundAndAccepted; every other status from
        // evaluateEvent is returned unchanged.
        if (status == EventStatus.EventFoundAndAccepted)
        {
            ValidationContext vc = ui.getValidationContext();
            try
            {
                vc.begin();
                boolean ajaxPrevalidation = UIHttpConstants.isAjaxPrevalidation(getEventName());
                if (ajaxPrevalidation)
                {
                    vc.setAjaxPrevalidation(ajaxPrevalidation);
                }
                isAllowed(builder);
                prevalidateForms(ui);
                // When the check-all-guards flag is set, the validation guard runs even if
                // checkGuard already says no, so all its errors get collected.
                if ((builder.getFiniteStateMachine().isCheckingAllGuardsEvenError()) || (checkGuard(ui)))
                {
                    event.getValidationGuard().check(new GuardContext(builder));
                    // The second checkGuard call, made after the validation guard has run, decides
                    // between the accepted and rejected status. For AJAX prevalidation the commit
                    // is made with false instead of the no-argument form.
                    if (checkGuard(ui))
                    {
                        if (ajaxPrevalidation)
                        {
                            vc.commit(false);
                        }
                        else
                        {
                            vc.commit();
                        }
                        status = EventStatus.EventFoundAndAcceptedGuardAccepted;
                    }
                    else
                    {
                        vc.setPrevalidationMode(false);
                        status = EventStatus.EventFoundAndAcceptedGuardRejected;
                    }
                }
                else
                {
                    vc.setPrevalidationMode(false);
                    status = EventStatus.EventFoundAndAcceptedGuardRejected;
                }
            }
            finally
            {
                // Runs on every exit from the try, including exceptions, so the AJAX prevalidation
                // flag never stays set on the shared validation context.
                vc.setAjaxPrevalidation(false);
            }
        }
        return status;
    }

    private boolean prevalidateForms(UIBuilder builder)
    {
        // Events whose parameters are not implicit from the page skip form prevalidation and
        // report success.
        if (!(this.event.getEventParams().isImplicitFromPage()))
        {
            return true;
        }
        EventInstance incomingEvent = builder.getIncomingEvent();
        try
        {
            Iterator forms = incomingEvent.getOriginPage().getPrevalidatingUIForms();
            while (forms.hasNext())
            {
                UIFormComponent form = (UIFormComponent) forms.next();
                form.prevalidate(builder);
            }
        }
        catch (Throwable t)
        {
            builder.getValidationContext().addGlobalFatalError(null, t);
            VM.log.kernelError(strings[1], t, builder);
            builder.addToLogFsm(strings[0] + t.getMessage());
            return false;
        }
        return true;
    }

    @Override
    protected boolean isAllowed(AbstractBuilder builder)
    {
        UIBuilder board = (UIBuilder) builder;

        // The timing mark is recorded before prevalidation, so it is taken even when preValidate
        // throws.
        board.recordTime(strings[2]);

        try
        {
            this.event.getEventParams().preValidate(board);
        }
        catch (FrontEndException fee)
        {
            board.doNotifyMalformedRequest(fee);
            return false;
        }
        catch (Throwable t)
        {
            board.getValidationContext().addGlobalFatalError(null, t);
            VM.log.kernelError(strings[3], t, board);
            board.addToLogFsm(strings[4] + t.getMessage());

            return false;
        }
        return true;
    }

    protected abstract EventStatus evaluateEvent(AbstractBuilder builder);

    // First step of decoding the string constants: single characters get a fixed XOR
    private static char[] toXorChars(String input)
    {
        char[] c = input.toCharArray();
        if (c.length < 2)
        {
            c[0] = (char) (c[0] ^ 0x55);
        }
        return c;
    }

    // Second step: XOR with a repeating five-value key
    private static String decodeString(char[] c)
    {
        int len = c.length;
        for (int i = 0; i < len; i++)
        {
            char key;
            switch (i % 5)
            {
                case 0:
                    key = 84;
                    break;
                case 1:
                    key = 86;
                    break;
                case 2:
                    key = 101;
                    break;
                case 3:
                    key = 108;
                    break;
                default:
                    key = 85;
            }
            c[i] = (char) (c[i] ^ key);
        }
        return new String(c).intern();
    }

    private static final String[] strings = {
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars(""))
            };
}
