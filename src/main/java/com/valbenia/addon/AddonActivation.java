/*
 * Represents whether an add-on module is enabled, as a state code with a description and, when
 * disabled, a reason message. Each getActivation overload derives a ModuleName from a service
 * context, service key, adaptation or string and hands it to getActivationForModule. That method
 * reports any non-add-on module as enabled and leaves add-ons to their license manager. getEnabled
 * returns one shared instance, while createDisabled builds a new one on each call and requires a
 * reason.
 */
package com.valbenia.addon;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.base.misc.OToString;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.text.UserMessage;
import com.valbenia.instance.Repository;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.ServiceContextBridge;
import com.valbenia.service.ServiceKey;

public final class AddonActivation
{
    /**
     * Holds ENABLED_CODE or DISABLED_CODE, since the two static factories are the only callers of
     * the private constructors; isEnabled and isDisabled compare against it, so an instance
     * answers true to exactly one of them.
     */
    private final char stateCode;

    private final String description;

    /**
     * Null for the enabled state; createDisabled rejects null, so a disabled instance always
     * carries a reason.
     */
    private final UserMessage disabledReason;

    private static final char ENABLED_CODE = 'E';
    private static final char DISABLED_CODE = 'D';

    /**
     * Shared instance returned by every getEnabled call; all its fields are final, so callers can
     * hold it without copying.
     */
    private static final AddonActivation ENABLED =
        new AddonActivation(ENABLED_CODE, decodeString(decodeChars("")));

    /**
     * Uses the module of the service currently running in the context and the repository of the
     * context's current home.
     */
    public static AddonActivation getActivation(ServiceContext context)
    {
        ModuleName current = ServiceContextBridge.getCurrentModule(context).getModuleName();
        Repository repos = context.getCurrentHome().getRepository();

        return getActivationForModule(current, repos);
    }

    public static AddonActivation getActivation(ServiceKey key, Repository repository)
    {
        String moduleName = key.getModuleName();
        // A key with no module name is reported enabled without consulting the repository.
        if (moduleName == null)
        {
            return getEnabled();
        }
        ModuleName mod = ModuleName.forString(moduleName);

        return getActivationForModule(mod, repository);
    }

    public static AddonActivation getActivation(Adaptation adaptation)
    {
        // Activation follows the module that owns the data model behind the adaptation, not the
        // module of the caller.
        ModuleName module =
            AdaptationBridge.getHead(adaptation).getTree().getModuleName(); // module of the data model

        Repository repository = adaptation.getHome().getRepository();
        return getActivationForModule(module, repository);
    }

    public static AddonActivation getActivation(String moduleName, Repository repository)
    {
        ModuleName modName = ModuleName.forString(moduleName);
        return getActivationForModule(modName, repository);
    }

    protected static AddonActivation getActivationForModule(
        ModuleName module,
        Repository repository)
    {
        // The cast below relies on isAddonModule being true only for AddonModule instances; the
        // add-on's license manager then decides against the given repository.
        if (!module.isAddonModule())
        {
            return getEnabled();
        }

        AddonModule mod = (AddonModule) module;

        return mod.getOrCreateLicenseManager().checkActivation(repository);
    }

    protected static AddonActivation getEnabled()
    {
        return ENABLED;
    }

    protected static AddonActivation createDisabled(UserMessage disabledReason)
    {
        // A disabled state without a reason is refused with IllegalArgumentException.
        if (disabledReason == null)
        {
            throw new IllegalArgumentException(
                    decodeString(decodeChars("")));
        }
        return new AddonActivation(
            DISABLED_CODE,
            decodeString(decodeChars("")),
            disabledReason);
    }

    private AddonActivation(char stateCode, String description)
    {
        this(stateCode, description, null);
    }

    private AddonActivation(char stateCode, String description, UserMessage disabledReason)
    {
        super();
        this.stateCode = stateCode;
        this.description = description;
        this.disabledReason = disabledReason;
    }

    @Override
    public String toString()
    {
        // Only the description appears in the text form; the state code and reason are left out.
        return new OToString(this).appendBasic(description).finish();
    }

    public boolean isEnabled()
    {
        return stateCode == ENABLED_CODE;
    }

    public boolean isDisabled()
    {
        return stateCode == DISABLED_CODE;
    }

    public UserMessage getDisabledReason()
    {
        return disabledReason;
    }

    private static char[] decodeChars(final String origString)
    {
        final char c[] = origString.toCharArray();

        // Arrays shorter than two characters get their first char XORed with a fixed value; longer
        // arrays pass through unchanged.
        if (c.length < 2)
        {
            c[0] = (char) (c[0] ^ 0x3F);
        }
        return c;
    }

    private static String decodeString(final char c[])
    {
        for (int i = 0, len = c.length; i < len; ++i)
        {
            final int mask;
            // Each char is XORed with one of five masks chosen by index modulo 5, so index 7 takes
            // the case-2 mask; the result is interned.
            switch (i % 5)
            {
                case 0:
                    mask = 41; break;
                case 1:
                    mask = 11; break;
                case 2:
                    mask = 76; break;
                case 3:
                    mask = 17; break;
                default:
                    mask = 63; break;
            }
            c[i] = (char) (c[i] ^ mask);
        }
        return new String(c).intern();
    }

}
