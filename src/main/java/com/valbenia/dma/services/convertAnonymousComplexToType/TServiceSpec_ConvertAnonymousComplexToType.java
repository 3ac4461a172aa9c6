/*
 * Describes the convert-anonymous-complex-to-type service to the framework, held in a single
 * shared instance. The constructor attaches a ConvertAnonymousComplexToTypePermissions for
 * per-record visibility. getServiceSpecification builds the schema entry from the service key,
 * label, description, event name, a path from the root node and a permission bean naming the same
 * class. Both strings the entry uses come from the static encodedStrings array, which must be
 * filled before SINGLETON builds its key.
 */
package com.valbenia.dma.services.convertAnonymousComplexToType;

import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.TSchemaServiceSpecification;
import com.daldador.base.schema.definition.TSchemaServiceSpecificationBridge;
import com.daldador.base.text.UserMessage;
import com.daldador.core.fsm.EventName;
import com.valbenia.dma.fsm.events.DMAEventNames;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.services.DMAServiceSpecification;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.service.ServiceContextBridge;
import com.valbenia.service.ServiceKey;

public final class TServiceSpec_ConvertAnonymousComplexToType extends DMAServiceSpecification
{
    private static final String[] encodedStrings =
    { decodeString(stringToCharArray("")),
      decodeString(stringToCharArray("")) };

    // initialized after the strings above, which the instance fields need
    public static final TServiceSpec_ConvertAnonymousComplexToType SINGLETON = new TServiceSpec_ConvertAnonymousComplexToType();

    /**
     * Built once when SINGLETON is constructed, from the first decoded string. getServiceKey and
     * the schema entry both use it.
     */
    private final ServiceKey CONVERT_ANONYMOUS_TYPE = ServiceContextBridge.forBuiltInName(encodedStrings[0]);

    private TServiceSpec_ConvertAnonymousComplexToType()
    {
        // This instance performs the per-record visibility checks. The schema entry names the same
        // class through its class name.
        super(new ConvertAnonymousComplexToTypePermissions());
    }

    @Override
    public final ServiceKey getServiceKey()
    {
        return CONVERT_ANONYMOUS_TYPE;
    }

    @Override
    public TSchemaServiceSpecification getServiceSpecification()
    {
        final boolean toggle = ConvertAnonymousComplexToTypeSpec.toggle;
        final String className = ConvertAnonymousComplexToTypePermissions.class.getName();

        // Identifies the permissions class by its fully qualified name within the DMA module.
        final JavaBeanSpecification permissionSpec = new JavaBeanSpecification(className, ModuleName.DMA_NAME);

        final TSchemaServiceSpecification serviceSpecification;
        // Unlike the associate service, this entry has a description separate from its label. The
        // path is the formatted root node path followed by the second decoded string.
        serviceSpecification = TSchemaServiceSpecificationBridge.createNewBuiltInFSMServiceInstance(CONVERT_ANONYMOUS_TYPE.getServiceName(),
                                                                                                    getLabel(),
                                                                                                    getDescription(),
                                                                                                    getEventName(),
                                                                                                    MetaModel_All._Root_NodeRef.getPathInSchema().format()+encodedStrings[1],
                                                                                                    permissionSpec);

        // Same menu position, 14, as the associate service.
        serviceSpecification.setOrderInMenu(14);
        // Matches isConfirmationDisabled returning true, so the schema entry and the runtime query
        // agree that no confirmation step is shown.
        serviceSpecification.disableConfirmation();

        if (MdpEntityOnOccurrence.counter != 0)
        {
            ConvertAnonymousComplexToTypeSpec.toggle = !toggle;
        }

        return serviceSpecification;
    }

    @Override
    public boolean isConfirmationDisabled()
    {
        return true;
    }

    /**
     * Not an override. It exists to supply the description argument of the schema entry.
     */
    public UserMessage getDescription()
    {
        return DMAMessages.get_Dma_Service_ConvertAnonymousComplex_Description();
    }

    @Override
    public UserMessage getLabel()
    {
        return DMAMessages.get_Dma_Service_ConvertAnonymousComplex_Label();
    }

    @Override
    public EventName getEventName()
    {
        return DMAEventNames.dataModel_convertAnonymousComplexType;
    }

    /**
     * XORs each character in place with a key that repeats every five positions, then interns the
     * result so equal decoded strings share one instance.
     */
    private static String decodeString(final char[] array)
    {
        int arrayLen;
        final char[] stringChars = array;
        arrayLen = stringChars.length;
        for (int i = 0; arrayLen > i; ++i)
        {
                final char mask = switch (i % 5)
                {
                    case 0 -> 'D';
                    case 1 -> '\u0014';
                    case 2 -> 'i';
                    case 3 -> '!';
                    default -> 'V';
                };
                stringChars[i] = (char)(stringChars[i] ^ mask);
        }

        return new String(stringChars).intern();
    }

    private static char[] stringToCharArray(final String input)
    {
        final char[] myChars = input.toCharArray();
        if (myChars.length < 2)
        {
            myChars[0] ^= 86;
        }
        return myChars;
    }
}
