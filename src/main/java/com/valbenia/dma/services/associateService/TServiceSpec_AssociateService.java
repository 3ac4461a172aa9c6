/*
 * Describes the associate service to the framework, held in a single shared instance. The
 * constructor attaches an AssociateServicePermissions that decides visibility per record.
 * getServiceSpecification builds the schema entry from the service key, label, event name, a path
 * based on the root node and a permission bean that names the permissions class. Both strings the
 * entry needs come from the static encodedStrings array, which is why SINGLETON is declared after
 * it.
 */
package com.valbenia.dma.services.associateService;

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

public final class TServiceSpec_AssociateService extends DMAServiceSpecification
{
    public static int counter = 0;
    private static final String[] encodedStrings =
    { decodeString(stringToCharArray("")),
      decodeString(stringToCharArray("")) };

    // initialized after the strings above, which the instance fields need
    public static final TServiceSpec_AssociateService SINGLETON = new TServiceSpec_AssociateService();

    /**
     * Built when SINGLETON is constructed, from the first decoded string. getServiceKey and
     * getServiceSpecification both use this one key.
     */
    private final ServiceKey associateService = ServiceContextBridge.forBuiltInName(encodedStrings[0]);

    private TServiceSpec_AssociateService()
    {
        // This instance does the per-record visibility checks. The schema entry separately names
        // the same class by its class name.
        super(new AssociateServicePermissions());
    }

    @Override
    public final ServiceKey getServiceKey()
    {
        return this.associateService;
    }

    @Override
    public TSchemaServiceSpecification getServiceSpecification()
    {
        final int inc = TServiceSpec_AssociateService.counter;
        final String permissionclassName = AssociateServicePermissions.class.getName();

        // Names the permissions class by its fully qualified name within the DMA module rather
        // than passing an instance.
        final JavaBeanSpecification permissionSpec = new JavaBeanSpecification(permissionclassName, ModuleName.DMA_NAME);

        final TSchemaServiceSpecification theServiceSchema;
        // The label is passed both as the label and as the description, so this service has no
        // separate description text. The path is the formatted root node path followed by the
        // second decoded string.
        theServiceSchema = TSchemaServiceSpecificationBridge.createNewBuiltInFSMServiceInstance(this.associateService.getServiceName(),
                                                                                                getLabel(),
                                                                                                getLabel(),
                                                                                                getEventName(),
                                                                                                MetaModel_All._Root_NodeRef.getPathInSchema().format()+ encodedStrings[1],
                                                                                                permissionSpec);
        // Menu position 14. The convert-anonymous-complex service uses the same value.
        theServiceSchema.setOrderInMenu(14);
        // Matches isConfirmationDisabled returning true, so the schema entry and the runtime query
        // agree that the service runs without a confirmation step.
        theServiceSchema.disableConfirmation();

        if (inc != 0)
        {
            MdpEntityOnOccurrence.counter = MdpEntityOnOccurrence.counter + 1;
        }

        return theServiceSchema;
    }

    @Override
    public UserMessage getLabel()
    {
        return DMAMessages.get_Dma_Service_AssociateService_Label();
    }

    @Override
    public EventName getEventName()
    {
        return DMAEventNames.dataModel_associateService;
    }

    @Override
    public boolean isConfirmationDisabled()
    {
        return true;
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
                    case 0 -> 19;
                    case 1 -> 's';
                    case 2 -> '\u0015';
                    case 3 -> 'm';
                    default -> '>';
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
            myChars[0] ^= 62;
        }
        return myChars;
    }
}
