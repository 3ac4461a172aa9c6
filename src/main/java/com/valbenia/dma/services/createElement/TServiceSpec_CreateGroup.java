/*
 * Singleton describing the built-in create-group service. Its table entries are used out of order:
 * [3] gives the key, [1] names the loaded class, and [0] and [2] join the two meta-model paths.
 * getServiceSpecification combines these with the event dataModel_create_group, menu order 4 and
 * disabled confirmation. SINGLETON is built in the last static block so that createGroupStrings is
 * already filled when the constructor reads entry [3].
 */
package com.valbenia.dma.services.createElement;

import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.TSchemaServiceSpecification;
import com.daldador.base.schema.definition.TSchemaServiceSpecificationBridge;
import com.daldador.base.text.UserMessage;
import com.valbenia.dma.fsm.events.DMAEventNames;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.service.ServiceContextBridge;
import com.valbenia.service.ServiceKey;

/**
 * Built-in service specification for creating a group.
 */
public final class TServiceSpec_CreateGroup{

    /**
     * Assigned only after createGroupStrings is initialised, in the static block at the end.
     */
    public final static TServiceSpec_CreateGroup SINGLETON;

    private TServiceSpec_CreateGroup(){
      //Declaring it as private, so that the API User must use:
      // TServiceSpec_CreateGroup.SINGLETON
    }
    
	/**
	 * Reads entry [3], not [0]; runs while SINGLETON is being constructed.
	 */
	private final ServiceKey CREATE_GROUP = ServiceContextBridge.forBuiltInName(createGroupStrings[3]);

    public final ServiceKey getServiceKey(){return CREATE_GROUP;}
    
    public UserMessage getDescription() {
		return DMAMessages.get_Dma_Service_CreateGroup_Title();
	}

	/**
	 * Returns the same title message as getDescription.
	 */
	public UserMessage getLabel() {
		return DMAMessages.get_Dma_Service_CreateGroup_Title();
	}

	public String getName() {
		return CREATE_GROUP.format();
	}

	public TSchemaServiceSpecification getServiceSpecification() {

		// Class.forName on entry [1] runs each call; failure is raised as NoClassDefFoundError.
		JavaBeanSpecification specBean = new JavaBeanSpecification(loadPermissionsClass().getName(),ModuleName.DMA_NAME);
		TSchemaServiceSpecification serviceSpec = TSchemaServiceSpecificationBridge.createNewBuiltInFSMServiceInstance(
		    CREATE_GROUP.getServiceName(),
		    getLabel(),
		    getDescription(),
				DMAEventNames.dataModel_create_group,
				MetaModel_All._Root_NodeRef.getPathInSchema().format()+createGroupStrings[0] +MetaModel_All._Root_Node.getPathInSchema().format()+createGroupStrings[2],
		    specBean);
		// Menu position 4, after the field (2) and foreign-key (3) specifications.
		serviceSpec.setOrderInMenu(4);
		serviceSpec.disableConfirmation();
		
		return serviceSpec;
	}

	/**
	 * The ClassNotFoundException is kept as the cause of the thrown Error.
	 */
	static Class loadPermissionsClass(){try{return Class.forName(createGroupStrings[1]);}catch(ClassNotFoundException e){throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);}}

	
	// Decodes a string stored XOR-encoded with a 5-character key.
	private static String decodeXorString(char []obfuscated)
	{
		final int length = obfuscated.length;
		char [] keys = new char[5];
		char [] decoded = new char[length];

		keys[0] = '5';
		keys[1] = '+';
		keys[2] = 'A';
		keys[3] = 'p';
		keys[4] = 0x13;

		for(int i = 0; i < length; ++i)
		{
			// Input index i is XORed with keys[i % 5], so the output keeps the input length.
			decoded[i] = (char)(obfuscated[i] ^ keys[i%5]);
		}
		return new String(decoded).intern();
	}

	private static char []toXorChars(String s)
	{
		char[] original = s.toCharArray();
		// Adjusts only a one-character string, XORing its only char with 0x13.
		if (original.length < 2)
			original[0] = (char)(original[0] ^ 0x13);
		return original;
	}

	/**
	 * Decoded at class initialisation, before the static block, so the constructor can read entry
	 * [3].
	 */
	private static String[] createGroupStrings = {
		decodeXorString(toXorChars("")), // [0]
		decodeXorString(toXorChars("")), // [1]
		decodeXorString(toXorChars("")), // [2]
		decodeXorString(toXorChars("")) // [3]
	};

	static {
		SINGLETON = new TServiceSpec_CreateGroup();
	}
}
