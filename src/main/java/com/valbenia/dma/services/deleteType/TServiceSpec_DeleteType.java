/*
 * Describes the delete-type service to the framework through one instance created at class load.
 * The static initializer decodes two stored names. The service key is built from the first name,
 * and the specification path is the meta-model root path with the second name appended.
 * getServiceSpecification joins the key, the title message, the event dataModel_delete_type and
 * DeleteTypePermissions into one built-in FSM service.
 */
package com.valbenia.dma.services.deleteType;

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

public final class TServiceSpec_DeleteType extends DMAServiceSpecification
  {
    /**
     * Only instance, since the constructor is private and is called once from the static block.
     */
    public static final TServiceSpec_DeleteType SINGLETON;

    private TServiceSpec_DeleteType()
    {
      super(new DeleteTypePermissions());
    }

    @SuppressWarnings("unused")
    private final ServiceKey DELETE_TYPE = ServiceContextBridge
        .forBuiltInName((new String[]
            { TServiceSpec_DeleteType.lookupNames[0] })[0]);
    public static boolean toggled;
    /**
     * Index 0 supplies the service-key name and index 1 the path suffix, the reverse of the
     * delete-element service.
     */
    private static final String[] lookupNames;

    static
    {
      String[] lookupModules =
          { "" };
      lookupNames = new String[]
        { TServiceSpec_DeleteType.decodeToString(TServiceSpec_DeleteType
            .decodeToChars(lookupModules[0])), TServiceSpec_DeleteType
            .decodeToString(TServiceSpec_DeleteType.decodeToChars(
                "")) };
      // the singleton needs the decoded names, so it is created last
      SINGLETON = new TServiceSpec_DeleteType();
    }

    /**
     * Returns the title message, the same one used as label and passed twice into the
     * specification.
     */
    public UserMessage getDescription()
    {
      return DMAMessages.get_Dma_Service_DeleteType_Title();
    }

    @Override
    public UserMessage getLabel()
    {
      return DMAMessages.get_Dma_Service_DeleteType_Title();
    }

    public String getName()
    {
      return this.DELETE_TYPE.format();
    }

    @Override
    public ServiceKey getServiceKey()
    {
      return DELETE_TYPE;
    }
    
    @Override
    public TSchemaServiceSpecification getServiceSpecification()
    {
      boolean b = TServiceSpec_DeleteType.toggled;

      JavaBeanSpecification JavaBeanSpecificationCrap =
          new JavaBeanSpecification(
              DeleteTypePermissions.class.getName(), ModuleName.DMA_NAME);

      // Permissions are named by class name within the DMA module, so renaming
      // DeleteTypePermissions changes what the framework loads.
      TSchemaServiceSpecification res = TSchemaServiceSpecificationBridge
          .createNewBuiltInFSMServiceInstance(
              this.DELETE_TYPE.getServiceName(),
              DMAMessages.get_Dma_Service_DeleteType_Title(),
              DMAMessages.get_Dma_Service_DeleteType_Title(),
              this.getEventName(),
              MetaModel_All._Root_Node.getPathInSchema().format() +
                  TServiceSpec_DeleteType.lookupNames[1],
              JavaBeanSpecificationCrap);
      if (b)
      {
        MdpEntityOnOccurrence.counter++;
      }
      return res;
    }

    @Override
    public boolean isConfirmationDisabled()
    {
      return false;
    }
    
    @Override
    public EventName getEventName()
    {
      return DMAEventNames.dataModel_delete_type;
    }
    
    // Decoding of the stored lookup names
    private static char[] decodeToChars(String destination)
    {
      char[] destChars2 = destination.toCharArray();
      if (destChars2.length < 2)
      {
        int i = 0;
        char first = destChars2[i];
        destChars2[i] = ((char) (first ^ 'E'));
      }
      return destChars2;
    }

    /**
     * XORs each character in place with a key that repeats every five positions, chosen by i % 5.
     * For example, position 6 gives 6 % 5 = 1 and uses 'L'. The input array is overwritten, and
     * the result is interned so equal names share one String instance.
     */
    private static String decodeToString(char[] encodedChars)
    {
      int length = encodedChars.length;
      for (int i = 0; length > i; i++)
      {
        char[] chars = encodedChars;
        int index = i;
        char current = chars[index];
        char keyCar = '\000';
        switch (i % 5)
        {
        case 0: 
          keyCar = '0';
          break;
        case 1: 
          keyCar = 'L';
          break;
        case 2: 
          keyCar = 'H';
          break;
        case 3: 
          keyCar = '!';
          break;
        default: 
          keyCar = 'E';
        }
        chars[index] = ((char) (current ^ keyCar));
      }
      return new String(encodedChars).intern();
    }
  }
