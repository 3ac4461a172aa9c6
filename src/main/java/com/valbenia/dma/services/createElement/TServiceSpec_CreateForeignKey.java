/*
 * Singleton describing the built-in create-foreign-key service. The key comes from table entry
 * [0], the path string joins two meta-model paths with entries [1] and [2], and the bean
 * specification names the class loaded from entry [3]. getServiceSpecification sends the event
 * dataModel_create_fk, sets menu order 3 and disables confirmation. Its static block must stay
 * after createForeignKeyStrings, because constructing SINGLETON reads entry [0].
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
 * Built-in service specification for creating a foreign key.
 */
public final class TServiceSpec_CreateForeignKey{


    /**
     * Set once in the trailing static block; reading it earlier during class initialisation would
     * give null.
     */
    public final static TServiceSpec_CreateForeignKey SINGLETON;

    private TServiceSpec_CreateForeignKey(){
      //Declaring it as private, so that the API User must use:
      // TServiceSpec_CreateForeignKey.SINGLETON
    }
    
	/**
	 * Computed as the constructor runs, so entry [0] must already be decoded.
	 */
	private final ServiceKey CREATE_FOREIGN_KEY = ServiceContextBridge.forBuiltInName(createForeignKeyStrings[0]);
    public final ServiceKey getServiceKey(){return CREATE_FOREIGN_KEY;}
    
    /**
     * Shares the title message with getLabel.
     */
    public UserMessage getDescription() {
		return DMAMessages.get_Dma_Service_CreateForeignKey_Title();
	}

	public UserMessage getLabel() {
		return DMAMessages.get_Dma_Service_CreateForeignKey_Title();
	}

	/**
	 * The service name is the key's formatted form.
	 */
	public String getName() {
		return CREATE_FOREIGN_KEY.format();
	}

	public TSchemaServiceSpecification getServiceSpecification() {

		// The named class must be loadable at call time, or NoClassDefFoundError is thrown.
		JavaBeanSpecification specBean = new JavaBeanSpecification(loadPermissionsClass().getName(),ModuleName.DMA_NAME);
		TSchemaServiceSpecification serviceSpec = TSchemaServiceSpecificationBridge.createNewBuiltInFSMServiceInstance(
		    CREATE_FOREIGN_KEY.getServiceName(),
		    getLabel(),
		    getDescription(),
				DMAEventNames.dataModel_create_fk,
				MetaModel_All._Root_NodeRef.getPathInSchema().format()+createForeignKeyStrings[1] +MetaModel_All._Root_Node.getPathInSchema().format()+createForeignKeyStrings[2],
		    specBean);
		// Menu position 3, between create-field (2) and create-group (4).
		serviceSpec.setOrderInMenu(3);
		serviceSpec.disableConfirmation();
		return serviceSpec;
	}

	/**
	 * Wraps ClassNotFoundException as the cause of an unchecked NoClassDefFoundError.
	 */
	static Class loadPermissionsClass(){try{return Class.forName(createForeignKeyStrings[3]);}catch(ClassNotFoundException e){throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);}}

	
	// Decodes a string stored XOR-encoded with a 5-character key.
	private static String decodeXorString(char []obfuscated)
	{
		final int length = obfuscated.length;
		char [] keys = new char[5];
		char [] decoded = new char[length];

		keys[0] = '[';
		keys[1] = 0x18;
		keys[2] = '7';
		keys[3] = '"';
		keys[4] = 0x1d;

		for(int i = 0; i < length; ++i)
		{
			// Key position cycles every five chars: index 5 reuses keys[0] and index 9 uses
			// keys[4].
			decoded[i] = (char)(obfuscated[i] ^ keys[i%5]);
		}
		return new String(decoded).intern();
	}

	private static char []toXorChars(String s)
	{
		char[] original = s.toCharArray();
		// A one-character string gets an extra XOR with 0x1d on its only char; longer strings are
		// returned unchanged.
		if (original.length < 2)
			original[0] = (char)(original[0] ^ 0x1d);
		return original;
	}

	/**
	 * Filled in index order at class initialisation; entries [1] and [2] are inserted into the
	 * path string, and entry [3] names the class.
	 */
	private static String[] createForeignKeyStrings = {
		decodeXorString(toXorChars("")), // [0]
		decodeXorString(toXorChars("")), // [1]
		decodeXorString(toXorChars("")), // [2]
		decodeXorString(toXorChars("")) // [3]
	};

	static {
		SINGLETON = new TServiceSpec_CreateForeignKey();
	}
}
