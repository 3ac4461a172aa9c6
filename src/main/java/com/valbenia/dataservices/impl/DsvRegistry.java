/*
 * Maps operation names to their handler objects and answers lookups for the data service factory.
 * A single instance is built during class initialization. Its constructor fills three name-keyed
 * maps (table, data set and repository handlers), each keyed by the handler's own operation name,
 * and then registers itself with the factory. Lookups by action name try the repository map first,
 * then tables, then data sets, and throw an exception when none matches. The listing methods
 * expose the keys of each map for describing the available actions.
 */
package com.valbenia.dataservices.impl;

import com.daldador.base.misc.WSDLConstants;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.dataservices.dataset.DsvDataSetOperationHandler;
import com.valbenia.dataservices.dataset.DsvGetChangesOnDataSetOperationHandler;
import com.valbenia.dataservices.dataset.DsvReplicationRefreshOperationHandler;
import com.valbenia.dataservices.repository.DsvBranch_CloseOperationHandler;
import com.valbenia.dataservices.repository.DsvBranch_CreateOperationHandler;
import com.valbenia.dataservices.repository.DsvBranch_LockOperationHandler;
import com.valbenia.dataservices.repository.DsvBranch_MergeToParentOperationHandler;
import com.valbenia.dataservices.repository.DsvBranch_UnlockOperationHandler;
import com.valbenia.dataservices.repository.DsvHome_ValidateOperationHandler;
import com.valbenia.dataservices.repository.DsvInstance_ValidateOperationHandler;
import com.valbenia.dataservices.repository.DsvRepositoryOperationHandler;
import com.valbenia.dataservices.repository.DsvUserInterface_Close;
import com.valbenia.dataservices.repository.DsvUserInterface_Open;
import com.valbenia.dataservices.repository.DsvVersion_CloseOperationHandler;
import com.valbenia.dataservices.repository.DsvVersion_CreateOperationHandler;
import com.valbenia.dataservices.repository.DsvWSDLRepositoryMode;
import com.valbenia.dataservices.repository.DsvWorkflowProcessInstance_EndOperationHandler;
import com.valbenia.dataservices.repository.DsvWorkflowProcessInstance_ResumeOperationHandler;
import com.valbenia.dataservices.repository.DsvWorkflowProcessInstance_StartOperationHandler;
import com.valbenia.dataservices.tables.DsvCountOperationHandler;
import com.valbenia.dataservices.tables.DsvDeleteOperationHandler;
import com.valbenia.dataservices.tables.DsvGetChangesOperationHandler;
import com.valbenia.dataservices.tables.DsvGetCredentialsOperationHandler;
import com.valbenia.dataservices.tables.DsvInsertOperationHandler;
import com.valbenia.dataservices.tables.DsvMultiOperationHandler;
import com.valbenia.dataservices.tables.DsvSelectOperationHandler;
import com.valbenia.dataservices.tables.DsvTableOperationHandler;
import com.valbenia.dataservices.tables.DsvUpdateOperationHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * This class implements the Singleton pattern.
 * This class is created at the factory initialization.
 * It plugs the data service extension in the data service factory
 *
 */
public final class DsvRegistry implements DsvInterface
{
    /**
     * Public action names, each built at class load through the two private helper methods at the
     * end of the class.
     */
    public static final String SELECT = xorDecode(toXorChars(""));
    public static final String INSERT = xorDecode(toXorChars(""));
    public static final String UPDATE = xorDecode(toXorChars(""));
    public static final String DELETE = xorDecode(toXorChars(""));
    public static final String COUNT = xorDecode(toXorChars(""));
    public static final String REPLICATION_REFRESH = xorDecode(toXorChars(""));
    public static final String MULTI = xorDecode(toXorChars(""));
    public static final String GET_CHANGES = xorDecode(toXorChars(""));
    public static final String GET_CHANGES_ON_DATASET = xorDecode(toXorChars(""));
    public static final String GET_CREDENTIALS = xorDecode(toXorChars(""));
    public static final String CLOSE_BRANCH = xorDecode(toXorChars(""));
    public static final String CREATE_BRANCH = xorDecode(toXorChars(""));
    public static final String CLOSE_VERSION = xorDecode(toXorChars(""));
    public static final String CREATE_VERSION = xorDecode(toXorChars(""));
    public static final String LOCK_BRANCH = xorDecode(toXorChars(""));
    public static final String UNLOCK_BRANCH = xorDecode(toXorChars(""));
    public static final String MERGE_BRANCH = xorDecode(toXorChars(""));
    public static final String START_WORKFLOW = xorDecode(toXorChars(""));
    public static final String RESUME_WORKFLOW = xorDecode(toXorChars(""));
    public static final String END_WORKFLOW = xorDecode(toXorChars(""));
    public static final String VALIDATE = xorDecode(toXorChars(""));
    public static final String VALIDATE_INSTANCE = xorDecode(toXorChars(""));
    public static final String UI_OPEN = xorDecode(toXorChars(""));
    public static final String UI_CLOSE = xorDecode(toXorChars(""));

    /**
     * Name-keyed handler maps that are written only in the constructor; every other method only
     * reads them.
     */
    private final Map<String,DsvTableOperationHandler> cacheHandlerTable = new HashMap<String,DsvTableOperationHandler>();
    private final Map<String,DsvDataSetOperationHandler> cacheHandlerDataSet = new HashMap<String,DsvDataSetOperationHandler>();
    private final Map<String,DsvRepositoryOperationHandler> cacheHandlerRepository = new HashMap<String,DsvRepositoryOperationHandler>();

    /**
     * Two message fragments that the lookup failure in getOperationHandlerFromAction places around
     * the unknown action name.
     */
    private static final String[] messages = {
 	   xorDecode(toXorChars("")),
 	   xorDecode(toXorChars(""))
    };

    /**
     * Static fields are initialized in textual order, so the action names and messages above are
     * already assigned when this constructor runs; the instance is created once, when the class is
     * first initialized.
     */
    private static final DsvRegistry INSTANCE = new DsvRegistry();

    /**
     * Create a new registry and add it into DsVFactory
     * The Data service handler is added for URN_EBX_DATASERVICES namespace.
     *
     */
    private DsvRegistry()
    {
        // Each handler supplies its own key through getOperationName, so the map key always
        // matches the name the handler reports; two handlers reporting the same name would leave
        // only the later one in the map.
        DsvTableOperationHandler[] handlersTabs = {
                new DsvInsertOperationHandler(),
                new DsvSelectOperationHandler(),
                new DsvUpdateOperationHandler(),
                new DsvDeleteOperationHandler(),
                new DsvCountOperationHandler(),
                new DsvMultiOperationHandler(),
                new DsvGetChangesOperationHandler(),
                new DsvGetCredentialsOperationHandler()
        };
        for (int i = 0; i < handlersTabs.length; i++)
        {
            this.cacheHandlerTable.put(handlersTabs[i].getOperationName(), handlersTabs[i]);
        }

        // Same pattern for data-set-level operations, keyed by each handler's reported operation
        // name.
        DsvDataSetOperationHandler[] handlersDs = {
               new DsvGetChangesOnDataSetOperationHandler(),
               new DsvReplicationRefreshOperationHandler()
        };
        for (int i = 0; i < handlersDs.length; i++)
        {
            this.cacheHandlerDataSet.put(handlersDs[i].getOperationName(), handlersDs[i]);
        }

        // All repository handlers are registered and reachable by name here, whatever the mode;
        // the mode only filters which names getActionsOnRepository lists.
        DsvRepositoryOperationHandler[] handlersRepo = {
                new DsvBranch_CloseOperationHandler(),
                new DsvBranch_CreateOperationHandler(),
                new DsvBranch_MergeToParentOperationHandler(),
                new DsvBranch_LockOperationHandler(),
                new DsvBranch_UnlockOperationHandler(),
                new DsvVersion_CloseOperationHandler(),
                new DsvVersion_CreateOperationHandler(),
                new DsvHome_ValidateOperationHandler(),
                new DsvInstance_ValidateOperationHandler(),
                new DsvUserInterface_Open(),
                new DsvUserInterface_Close(),
                new DsvWorkflowProcessInstance_StartOperationHandler(),
                new DsvWorkflowProcessInstance_ResumeOperationHandler(),
                new DsvWorkflowProcessInstance_EndOperationHandler()
        };
        for (int i = 0; i < handlersRepo.length; i++)
        {
            this.cacheHandlerRepository.put(handlersRepo[i].getOperationName(), handlersRepo[i]);
        }

        // Registration with the factory happens last, after all three maps are filled, so the
        // factory receives a registry whose handlers are already in place.
        DsvFactory.getInstance().addServiceFactory(this);
    }


    /**
    *
    * return the instance of the singleton
    *
    * @return the instance of the singleton
    *
    */
    public static DsvRegistry getInstance()
    {
        // Returns the instance built during class initialization; no lazy creation or locking is
        // needed because the JVM runs static initialization once.
        return INSTANCE;
    }


    /**
    * Return the name space URN_EBX_DATASERVICES
    *
    * @return the name space URN_EBX_DATASERVICES
    */
   public String getServiceNamespaceName()
   {
       // The namespace comes from the shared WSDL constant, so the answer does not depend on the
       // registry's state.
       return WSDLConstants.URN_EBX_DATASERVICES.format();
   }

   /**
    * Each of these single-map lookups returns null when the name is not registered in that
    * particular map; only getOperationHandlerFromAction turns a miss into an exception.
    */
   public DsvDataSetOperationHandler getDataSetOperationHandler(String actionName) {
       return cacheHandlerDataSet.get(actionName);
   }

   public DsvTableOperationHandler getTableOperationHandler(String actionName) {
       return cacheHandlerTable.get(actionName);
   }

   /**
    * True exactly when the name has a table handler; the constructor stores only handlers created
    * with new, so a null from get means the name is absent.
    */
   public boolean isTableOperation(String actionName) {
       return (cacheHandlerTable.get(actionName) != null);
   }

   public DsvRepositoryOperationHandler getRepositoryOperationHandler(String actionName) {
       return cacheHandlerRepository.get(actionName);
   }

   public DsaOperationHandler getOperationHandlerFromElement(SOAPElement elm)
   {
       // The action name is read from the element by the helper, and resolution is delegated to
       // the singleton rather than to this object.
       final String actionName = DsvOperationHandlerHelper.getAction(elm);
       return DsvRegistry.getInstance().getOperationHandlerFromAction(actionName);
   }

   public DsaOperationHandler getOperationHandlerFromAction(final String actionName)
   {
       // Repository handlers are checked first, then table, then data set, so if one name were
       // registered in several maps the repository handler would be returned.
       DsvRepositoryOperationHandler opRepositoryHandler = this.getRepositoryOperationHandler(actionName);

       if (opRepositoryHandler != null) {
           return opRepositoryHandler;
       }

       DsvTableOperationHandler opTableHandler = this.getTableOperationHandler(actionName);

       if (opTableHandler != null) {
           return opTableHandler;
       }

       DsvDataSetOperationHandler opDsHandler = this.getDataSetOperationHandler(actionName);
       if (opDsHandler != null) {
           return opDsHandler;
       }

       // Reached only when none of the three maps holds the name; the message is built as the
       // second fragment, then the action name, then the first fragment.
       throw new IllegalArgumentException( messages[1] + actionName + messages[0]);
   }

   public String[] getActionsOnTables() {
       // The array has one slot per registered table key; every stored value is a table handler
       // created in the constructor, so the isInstance test passes for each and every slot is
       // filled. Order follows HashMap iteration and is unspecified.
       String[] result = new String[this.cacheHandlerTable.size()];
       int i = 0;
       for (String key : this.cacheHandlerTable.keySet()) {
    	   if (DsvTableOperationHandler.class.isInstance(this.cacheHandlerTable.get(key))) {
    		   result[i++] = key;
    	   }
       }
       return result;
   }

   /**
    * Returns a raw List of the String keys whose handler reports isAvailable for the given mode;
    * the isInstance test passes for every entry because the map holds only repository handlers.
    * Order follows HashMap iteration.
    */
   public List getActionsOnRepository(DsvWSDLRepositoryMode mode) {
       List result = new ArrayList();
       for (String key : this.cacheHandlerRepository.keySet()) {
           Object o = this.cacheHandlerRepository.get(key);
           if (DsvRepositoryOperationHandler.class.isInstance(o)) {
               if (((DsvRepositoryOperationHandler) o).isAvailable(mode)) {
                   result.add(key);
               }

           }
       }
       return result;
   }

   /**
    * Copies every data-set key into a new list without filtering, so callers can change the
    * returned list without affecting the registry's maps.
    */
   public List getActionsOnDataSet() {
       List result = new ArrayList();
       for (String key : this.cacheHandlerDataSet.keySet()) {
             result.add(key);
       }
       return result;
   }
   
   // First step of decoding an obfuscated string constant.
   private static char[] toXorChars(String str)
	{
		char[] chars = str.toCharArray();
		if (chars.length<2){
        	chars[0] ^= 89;
        }
		return chars;
	}
	
	// Second step: XOR with a repeating key and intern the result.
	private static String xorDecode(char[] cc)
	{
		char[] keys = {24, 30, 1, 26, 89 };
		for (int i = 0, len = cc.length; i < len; ++i)
		{
			cc[i] ^= keys[i % keys.length] ;
		}
		return new String(cc).intern();
	}
}
