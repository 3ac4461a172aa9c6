/*
 * Single service specification for creating a complex type. It supplies the label, description,
 * event name and service key. getServiceSpecification builds the built-in FSM service definition,
 * anchored at the metamodel root and using CreateComplexTypePermissions as its display bean.
 * Confirmation is turned off both on the built definition and through isConfirmationDisabled.
 */
package com.valbenia.dma.services.createComplexType;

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

public final class TServiceSpec_CreateComplexType extends DMAServiceSpecification
{
	// Initialized before SINGLETON so the service key is built from the decoded name
	private static final String builtInName = decodeString(prepareChars(""));

	public static final TServiceSpec_CreateComplexType SINGLETON = new TServiceSpec_CreateComplexType();

	/**
	 * The one key behind getName, getServiceKey and the service name passed to the built
	 * definition, so all three always agree.
	 */
	private final ServiceKey CREATE_COMPLEX_TYPE = ServiceContextBridge.forBuiltInName(builtInName);

	/**
	 * Private, so SINGLETON is the only instance; the permissions object passed up decides
	 * visibility for each record.
	 */
	private TServiceSpec_CreateComplexType()
	{
		super(new CreateComplexTypePermissions());
	}

	/**
	 * Description and label return the same title message.
	 */
	public UserMessage getDescription() {
		return DMAMessages.get_Dma_Service_CreateComplexType_Title();
	}

	@Override
	public UserMessage getLabel() {
		return DMAMessages.get_Dma_Service_CreateComplexType_Title();
	}

	public String getName() {
		return CREATE_COMPLEX_TYPE.format();
	}

	@Override
	public EventName getEventName() {
		return DMAEventNames.dataModel_create_complexType;
	}

	@Override
	public final ServiceKey getServiceKey()
	{
		return CREATE_COMPLEX_TYPE;
	}

	@Override
	public TSchemaServiceSpecification getServiceSpecification()
	{
		int guardCounter = ComplexTypeCreationSpec.guardCounter;
		// The display bean is named by class name within the DMA module, so renaming or moving
		// CreateComplexTypePermissions means changing this reference too.
		final JavaBeanSpecification serviceDisplayBeanSpec = new JavaBeanSpecification(CreateComplexTypePermissions.class.getName(),
				ModuleName.DMA_NAME);

		// The service is bound to the root node path, the same node on which
		// CreateComplexTypePermissions returns enabled.
		final TSchemaServiceSpecification serviceSpec = TSchemaServiceSpecificationBridge.createNewBuiltInFSMServiceInstance(CREATE_COMPLEX_TYPE
				.getServiceName(), getLabel(), getDescription(), getEventName(), MetaModel_All._Root_Node.getPathInSchema().format(),
				serviceDisplayBeanSpec);

		// Confirmation is disabled here as well as in isConfirmationDisabled, so the built
		// definition and this object agree.
		serviceSpec.disableConfirmation();
		if (MdpEntityOnOccurrence.guardCounter != 0) {
			guardCounter++;
			ComplexTypeCreationSpec.guardCounter = guardCounter;
		}
		return serviceSpec;
	}

	@Override
	public boolean isConfirmationDisabled() {
		return true;
	}

	private static char[] prepareChars(String input) {
		char[] chars = input.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x22;
		}
		return chars;
	}

	/**
	 * Same in-place scheme as in the creation spec but with its own constants: character i is
	 * XORed with the constant picked by i % 5, then the string is interned.
	 */
	private static String decodeString(char[] input) {
		char[] result = input;
		for (int i = 0, len = input.length; i < len; i++) {
			result[i] ^= switch (i % 5) {
				case 0 -> 0x3D;
				case 1 -> 0x56;
				case 2 -> 0x17;
				case 3 -> 0x11;
				default -> 0x22;
			};
		}
		return new String(result).intern();
	}
}
