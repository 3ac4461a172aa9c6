/*
 * Describes the built-in publish FSM service as a single shared instance. At class load its name
 * is decoded into a service key. The class supplies its own label and description messages, the
 * publish event name and the permissions class, and getServiceSpecification combines them into a
 * new spec placed first in the menu. While counterEnabled is nonzero, each spec build increments
 * MdpEntityOnOccurrence.counter.
 */
package com.valbenia.dma.services.publish;

import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.TSchemaServiceSpecification;
import com.daldador.base.schema.definition.TSchemaServiceSpecificationBridge;
import com.daldador.base.text.UserMessage;
import com.daldador.core.fsm.EventName;
import com.valbenia.dma.fsm.events.DMAEventNames;
import com.valbenia.dma.services.DMAServiceSpecification;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.service.ServiceContextBridge;
import com.valbenia.service.ServiceKey;

public class TServiceSpec_PublishDataModel extends DMAServiceSpecification
{
	/**
	 * Read once at the start of each getServiceSpecification call, and any nonzero value turns on
	 * the counter increment.
	 */
	public static int counterEnabled;
	private static final String builtInName = decode(toChars(""));
	/**
	 * This instance field reads builtInName when SINGLETON is constructed. Static fields
	 * initialise in textual order, so builtInName must stay declared above SINGLETON or the key
	 * would be built from null.
	 */
	private final ServiceKey PUBLISH_DATAMODEL = ServiceContextBridge.forBuiltInName(builtInName);
	public final static TServiceSpec_PublishDataModel SINGLETON = new TServiceSpec_PublishDataModel();

	private TServiceSpec_PublishDataModel()
	{
		super(new PublishDataModelPermissions());
	}

	/** Get the default label */
	@Override
	public UserMessage getLabel()
	{
		return DMAMessages.get_Dma_Service_Publish_Label();
	}
	
	public UserMessage getDescription()
	{
		return DMAMessages.get_Dma_Service_Publish_Description();
	}

	/** Get the <b>actual</b> name of the service */
	public String getName()
	{
		return PUBLISH_DATAMODEL.format();
	}

	@Override
	public final ServiceKey getServiceKey() {
		return PUBLISH_DATAMODEL;
	}
	
	@Override
	public TSchemaServiceSpecification getServiceSpecification() {
		final int enabled = counterEnabled;
		// The permissions class is referenced here by class name and module, separately from the
		// instance passed to the superclass constructor.
		JavaBeanSpecification permissionsSpecification = new JavaBeanSpecification(PublishDataModelPermissions.class.getName(), ModuleName.DMA_NAME);
		TSchemaServiceSpecification spec = TSchemaServiceSpecificationBridge.createNewBuiltInFSMServiceInstance(PUBLISH_DATAMODEL.getServiceName(), getLabel(), getDescription(), getEventName(), null, permissionsSpecification);
		spec.setOrderInMenu(1);
		spec.disableConfirmation();
		// bumps the shared counter when enabled
		if (enabled != 0) {
			MdpEntityOnOccurrence.counter++;
		}
		return spec;
	}
	
	@Override
	public boolean isConfirmationDisabled() {
		return false;
	}
	
	@Override
	public EventName getEventName() {
		return DMAEventNames.dataModel_publish;
	}

	private static char[] toChars(String s)
	{
		char[] chars = s.toCharArray();
		if (chars.length < 2) chars[0] ^= 127;
		return chars;
	}

	private static String decode(char[] c)
	{
		// Each char is XORed with one of five values chosen by its index mod 5; index 7 gives 7 %
		// 5 = 2, so it is XORed with 126. Applying the same step twice restores the input.
		for (int i = 0, max = c.length; i < max; i++)
		{
			c[i] = (char) (c[i] ^ (switch (i % 5)
			{
				case 0 -> 110;
				case 1 -> 32;
				case 2 -> 126;
				case 3 -> 68;
				default -> 127;
			}));
		}
		return new String(c).intern();
	}

}
