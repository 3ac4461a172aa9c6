/*
 * Describes the delete-element service to the framework through one instance created at class
 * load. The static initializer decodes two stored names. The service key is built from the second
 * name, and the specification path is the meta-model root path with the first name appended.
 * getServiceSpecification joins the key, the label, the event dataModel_delete_element and
 * DeleteElementPermissions into one built-in FSM service.
 */
package com.valbenia.dma.services.deleteElement;

import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.TSchemaServiceSpecification;
import com.daldador.base.schema.definition.TSchemaServiceSpecificationBridge;
import com.daldador.base.text.UserMessage;
import com.daldador.core.fsm.EventName;
import com.valbenia.dma.fsm.events.DMAEventNames;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.procedure.DeleteElementProcedure;
import com.valbenia.dma.services.DMAServiceSpecification;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.service.ServiceContextBridge;
import com.valbenia.service.ServiceKey;

public final class TServiceSpec_DeleteElement extends DMAServiceSpecification
  {
    /**
     * Only instance, since the constructor is private and is called once from the static block.
     */
    public static final TServiceSpec_DeleteElement SINGLETON;

    private TServiceSpec_DeleteElement()
    {
      super(new DeleteElementPermissions());
    }

    @SuppressWarnings("unused")
    private final ServiceKey DELETE_ELEMENT = ServiceContextBridge
        .forBuiltInName((new String[]
            { TServiceSpec_DeleteElement.lookupNames[1] })[0]);
        
    /**
     * Index 0 supplies the path suffix and index 1 the service-key name.
     */
    private static final String[] lookupNames;

    static
    {
      String[] lookupModules =
          { "" };
      lookupNames = new String[]
        { TServiceSpec_DeleteElement.decodeToString(TServiceSpec_DeleteElement
            .decodeToChars(lookupModules[0])), TServiceSpec_DeleteElement
            .decodeToString(TServiceSpec_DeleteElement.decodeToChars(
                "")) };
      // the singleton needs the decoded names, so it is created last
      SINGLETON = new TServiceSpec_DeleteElement();
    }

    /**
     * Returns the same message as getLabel, so description and label always match.
     */
    public UserMessage getDescription()
    {
      return DMAMessages.get_Dma_Service_DeleteElement_Label();
    }

    @Override
    public UserMessage getLabel()
    {
      return DMAMessages.get_Dma_Service_DeleteElement_Label();
    }

    public String getName()
    {
      return this.DELETE_ELEMENT.format();
    }

    @Override
    public ServiceKey getServiceKey()
    {
      return DELETE_ELEMENT;
    }
    
    @Override
    public TSchemaServiceSpecification getServiceSpecification()
    {
      int flag = DeleteElementProcedure.controlFlag;

      JavaBeanSpecification JavaBeanSpecificationCrap =
          new JavaBeanSpecification(
              DeleteElementPermissions.class.getName(), ModuleName.DMA_NAME);
      // Permissions are named by class name within the DMA module, so renaming
      // DeleteElementPermissions changes what the framework loads.
      TSchemaServiceSpecification res = TSchemaServiceSpecificationBridge
          .createNewBuiltInFSMServiceInstance(
              this.DELETE_ELEMENT.getServiceName(), this.getLabel(),
              this.getDescription(), this.getEventName(),
              MetaModel_All._Root_NodeRef.getPathInSchema().format() + TServiceSpec_DeleteElement.lookupNames[0],
              JavaBeanSpecificationCrap);
      if (flag != 0)
      {
        MdpEntityOnOccurrence.counter++;
      }
      
      return res;
    }

    /**
     * Returning false keeps the confirmation step before the delete runs.
     */
    @Override
    public boolean isConfirmationDisabled()
    {
      return false;
    }
    
    @Override
    public EventName getEventName()
    {
      return DMAEventNames.dataModel_delete_element;
    }
    
    // Decoding of the stored lookup names
    private static char[] decodeToChars(String destination)
    {
      char[] destChars2 = destination.toCharArray();
      if (destChars2.length < 2)
      {
        int i = 0;
        char first = destChars2[i];
        destChars2[i] = ((char) (first ^ 0x10));
      }
      return destChars2;
    }

    /**
     * XORs each character in place with a key that repeats every five positions, chosen by i % 5.
     * For example, position 7 gives 7 % 5 = 2 and uses 'J'. The input array is overwritten, and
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
          keyCar = 'T';
          break;
        case 1: 
          keyCar = 'q';
          break;
        case 2: 
          keyCar = 'J';
          break;
        case 3: 
          keyCar = '\027';
          break;
        default: 
          keyCar = '\020';
        }
        chars[index] = ((char) (current ^ keyCar));
      }
      return new String(encodedChars).intern();
    }
  }
