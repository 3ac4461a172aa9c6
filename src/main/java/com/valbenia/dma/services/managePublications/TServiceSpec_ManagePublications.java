/*
 * Describes one built-in FSM service as a single shared instance. At class load its name is
 * decoded and turned into a service key. The class supplies the label, description, event name and
 * permissions class, and getServiceSpecification combines them into a new schema service spec on
 * each call. Label and description return the same message. While counterEnabled is nonzero, each
 * spec build also increments MdpEntityOnOccurrence.counter.
 */
package com.valbenia.dma.services.managePublications;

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

public final class TServiceSpec_ManagePublications extends DMAServiceSpecification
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
	private final ServiceKey Manage_Publications = ServiceContextBridge.forBuiltInName(builtInName);
	public final static TServiceSpec_ManagePublications SINGLETON = new TServiceSpec_ManagePublications();

	private TServiceSpec_ManagePublications()
	{
		super(new ManagePublicationsPermissions());
	}

	/** Get the default label */
	@Override
	public UserMessage getLabel()
	{
		return DMAMessages.get_Dma_Actions_Menu_LifeCycle_Publication_Label();
	}
		public UserMessage getDescription()
			{
			return DMAMessages.get_Dma_Actions_Menu_LifeCycle_Publication_Label();
			}

	/** Get the <b>actual</b> name of the service */
	public String getName()
	{
		return Manage_Publications.format();
	}

	@Override
	public final ServiceKey getServiceKey() {
		return Manage_Publications;
	}
	
	@Override
	public TSchemaServiceSpecification getServiceSpecification() {
		final int enabled = counterEnabled;
		// The permissions class is referenced here by class name and module, separately from the
		// instance passed to the superclass constructor.
		JavaBeanSpecification permissionsSpecification = new JavaBeanSpecification(ManagePublicationsPermissions.class.getName(), ModuleName.DMA_NAME);
		TSchemaServiceSpecification spec = TSchemaServiceSpecificationBridge.createNewBuiltInFSMServiceInstance(Manage_Publications.getServiceName(), getLabel(), getDescription(), getEventName(), null, permissionsSpecification);
		spec.setOrderInMenu(6);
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
		return DMAEventNames.dataModel_managePublications;
	}

	private static char[] toChars(String s)
	{
		char[] chars = s.toCharArray();
		if (chars.length < 2) chars[0] ^= 11;
		return chars;
	}

	private static String decode(char[] c)
	{
		// Each char is XORed with one of five values chosen by its index mod 5; index 7 gives 7 %
		// 5 = 2, so it is XORed with 28. Applying the same step twice restores the input.
		for (int i = 0, max = c.length; i < max; i++)
		{
			c[i] = (char) (c[i] ^ (switch (i % 5)
			{
				case 0 -> 5;
				case 1 -> 32;
				case 2 -> 28;
				case 3 -> 66;
				default -> 11;
			}));
		}
		return new String(c).intern();
	}
}
