/*
 * Registry that maps action names to handler objects held in three maps: repository, table and
 * data set. The one instance is created at the end of the static initializer, after every
 * action-name constant is set, because the constructor uses those constants as map keys.
 * getOperationHandler searches the repository map, then the table map, then the data-set map; the
 * first hit wins and an unknown action throws. getOperationHandlerForElement takes the action from
 * a SOAP element through OperationHandlerHelper and then uses the same lookup. The listing methods
 * return map keys, filtered by a class loaded by name and, for the repository, by the handler's
 * isAvailable.
 */
package com.valbenia.soap.handlers;

import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.soap.handlers.dataset.DataSetOperationHandler;
import com.valbenia.soap.handlers.dataset.GetChangesOnDataSetOperationHandler;
import com.valbenia.soap.handlers.dataset.ReplicationRefreshOperationHandler;
import com.valbenia.soap.handlers.repository.Branch_CloseOperationHandler;
import com.valbenia.soap.handlers.repository.Branch_CreateOperationHandler;
import com.valbenia.soap.handlers.repository.Branch_MergeToParentOperationHandler;
import com.valbenia.soap.handlers.repository.Home_ValidateOperationHandler;
import com.valbenia.soap.handlers.repository.Instance_ValidateOperationHandler;
import com.valbenia.soap.handlers.repository.RepositoryOperationHandler;
import com.valbenia.soap.handlers.repository.Version_CloseOperationHandler;
import com.valbenia.soap.handlers.repository.Version_CreateOperationHandler;
import com.valbenia.soap.handlers.repository.WSDLRepositoryMode;
import com.valbenia.soap.handlers.repository.WorkflowProcessInstance_EndOperationHandler;
import com.valbenia.soap.handlers.repository.WorkflowProcessInstance_StartOperationHandler;
import com.valbenia.soap.handlers.tables.CountOperationHandler;
import com.valbenia.soap.handlers.tables.DeleteOperationHandler;
import com.valbenia.soap.handlers.tables.GetChangesOperationHandler;
import com.valbenia.soap.handlers.tables.GetCredentialsOperationHandler;
import com.valbenia.soap.handlers.tables.InsertOperationHandler;
import com.valbenia.soap.handlers.tables.MultiOperationHandler;
import com.valbenia.soap.handlers.tables.SelectOperationHandler;
import com.valbenia.soap.handlers.tables.TableOperationHandler;
import com.valbenia.soap.handlers.tables.UpdateOperationHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class OperationHandlerFactory
{
	/**
	 * Each map holds one handler instance per action, created once in the constructor; since the
	 * factory is a singleton, every caller shares these instances.
	 */
	private final Map cacheHandlerTable = new HashMap();
	private final Map cacheHandlerDataSet = new HashMap();
	private final Map cacheHandlerRepository = new HashMap();

	// Table Operation
	public static final String INSERT;
	public static final String UPDATE;
	public static final String DELETE;
	public static final String SELECT;
	public static final String COUNT;
	public static final String MULTI;
	public static final String GET_CHANGES;
	public static final String GET_CREDENTIALS;
	
	// DataSet Operation
	public static final String REPLICATION_REFRESH;
	public static final String GET_CHANGES_ON_DATASET;

	// Generic/Administration Operations
	public static final String CLOSE_BRANCH;
	public static final String CREATE_BRANCH;
	public static final String CLOSE_VERSION;
	public static final String CREATE_VERSION;
	public static final String MERGE_BRANCH;
	public static final String START_WORKFLOW;
	public static final String END_WORKFLOW;
	public static final String VALIDATE;
	
	public static final String VALIDATE_INSTANCE;

	
	/**
	 * Assigned last in the static initializer; created earlier, every key would be null and all
	 * puts into a map would overwrite one another under the single null key a HashMap allows.
	 */
	private static final OperationHandlerFactory instance;

	// Loaded lazily on first use
	static Class tableOperationHandlerClass;
	/**
	 * Like tableOperationHandlerClass, this stays null until its listing method first runs and is
	 * reused afterwards.
	 */
	static Class repositoryOperationHandlerClass;

	/**
	 * Four texts: indexes 0 and 3 are class names passed to classForName, and indexes 1 and 2
	 * frame the unknown-action message.
	 */
	private static String[] strings;

	static
	{
		// Filled locally and published to strings only after all four entries are set.
		final String[] c = new String[4];
		START_WORKFLOW = decodeString(decodeToChars(""));
		SELECT = decodeString(decodeToChars(""));
		COUNT = decodeString(decodeToChars(""));
		MULTI = decodeString(decodeToChars(""));
		END_WORKFLOW = decodeString(decodeToChars(""));
		REPLICATION_REFRESH = decodeString(decodeToChars(""));
		MERGE_BRANCH = decodeString(decodeToChars(""));
		GET_CHANGES_ON_DATASET = decodeString(decodeToChars(""));
		GET_CHANGES = decodeString(decodeToChars(""));
		CLOSE_BRANCH = decodeString(decodeToChars(""));
		GET_CREDENTIALS = decodeString(decodeToChars(""));
		CREATE_VERSION = decodeString(decodeToChars(""));
		VALIDATE_INSTANCE = decodeString(decodeToChars(""));
		INSERT = decodeString(decodeToChars(""));
		VALIDATE = decodeString(decodeToChars(""));
		CREATE_BRANCH = decodeString(decodeToChars(""));
		UPDATE = decodeString(decodeToChars(""));
		CLOSE_VERSION = decodeString(decodeToChars(""));
		DELETE = decodeString(decodeToChars(""));
		c[0] = decodeString(decodeToChars(""));
		c[1] = decodeString(decodeToChars(""));
		c[2] = decodeString(decodeToChars(""));
		c[3] = decodeString(decodeToChars(""));
		strings = c;
		instance = new OperationHandlerFactory();
	}

	public static OperationHandlerFactory getInstance()
	{
		return instance;
	}

	/**
	 * Within one map, a duplicate key would keep only the later handler; across maps,
	 * getOperationHandler would favour the repository entry.
	 */
	private OperationHandlerFactory()
	{
		cacheHandlerTable.put(INSERT, new InsertOperationHandler());
		cacheHandlerTable.put(SELECT, new SelectOperationHandler());
		cacheHandlerTable.put(UPDATE, new UpdateOperationHandler());
		cacheHandlerTable.put(DELETE, new DeleteOperationHandler());
		cacheHandlerTable.put(COUNT, new CountOperationHandler());
		cacheHandlerTable.put(MULTI, new MultiOperationHandler());
		cacheHandlerTable.put(GET_CHANGES, new GetChangesOperationHandler());
		cacheHandlerTable.put(GET_CREDENTIALS, new GetCredentialsOperationHandler());
		cacheHandlerDataSet.put(GET_CHANGES_ON_DATASET, new GetChangesOnDataSetOperationHandler());
		cacheHandlerDataSet.put(REPLICATION_REFRESH, new ReplicationRefreshOperationHandler());
		
		
		// RepositoryOperationHandler
		cacheHandlerRepository.put(CLOSE_BRANCH, new Branch_CloseOperationHandler());
		cacheHandlerRepository.put(CREATE_BRANCH, new Branch_CreateOperationHandler());
		cacheHandlerRepository.put(MERGE_BRANCH, new Branch_MergeToParentOperationHandler());

		cacheHandlerRepository.put(CLOSE_VERSION, new Version_CloseOperationHandler());
		cacheHandlerRepository.put(CREATE_VERSION, new Version_CreateOperationHandler());

		cacheHandlerRepository.put(VALIDATE, new Home_ValidateOperationHandler());
		cacheHandlerRepository.put(VALIDATE_INSTANCE, new Instance_ValidateOperationHandler());
		
		cacheHandlerRepository.put(START_WORKFLOW, new WorkflowProcessInstance_StartOperationHandler());
		cacheHandlerRepository.put(END_WORKFLOW, new WorkflowProcessInstance_EndOperationHandler());
	}

	public DataSetOperationHandler getDataSetOperationHandler(final String action)
	{
		return (DataSetOperationHandler) cacheHandlerDataSet.get(action);
	}

	public TableOperationHandler getTableOperationHandler(final String action)
	{
		return (TableOperationHandler) cacheHandlerTable.get(action);
	}

	public RepositoryOperationHandler getRepositoryOperationHandler(final String action)
	{
		return (RepositoryOperationHandler) cacheHandlerRepository.get(action);
	}

	public OperationHandler getOperationHandlerForElement(final SOAPElement action)
	{
		String handlerAction = OperationHandlerHelper.getAction(action);
		// getInstance returns this same object, because the private constructor runs only once, in
		// the static initializer.
		return OperationHandlerFactory.getInstance().getOperationHandler(handlerAction);
	}
	
	public OperationHandler getOperationHandler(final String action)
	{
		// Order matters only if an action name appears in more than one map: repository first,
		// then table, then data set.
		OperationHandler operation = getRepositoryOperationHandler(action);
		if (operation != null)
		{
			return operation;
		}
		
		operation = getTableOperationHandler(action);
		if (operation != null)
		{
			return operation;
		}
		
		operation = getDataSetOperationHandler(action);
		if (operation != null)
		{
			return operation;
		}

		// This method never returns null; an action unknown to all three maps ends here with a
		// message made from strings[2], the action and strings[1].
		throw new IllegalArgumentException(strings[2] + action + strings[1]);
		
	}

	public String[] getActionsOnTables()
	{
		// The array length always equals the map size; slots from count onward stay null for
		// entries that fail the isInstance check.
		String[] res = new String[cacheHandlerTable.size()];
		int count = 0;
		for (Iterator iter = cacheHandlerTable.keySet().iterator(); iter.hasNext();)
		{
			String element = (String) iter.next();
			// The class is resolved on the first call and cached in the static field for later
			// calls.
			if (tableOperationHandlerClass == null)
			{
				tableOperationHandlerClass = classForName(strings[3]);
			}
			Object o = cacheHandlerTable.get(element);
			if (tableOperationHandlerClass.isInstance(o))
			{
				res[count++] = element;
			}
		}
		return res;
	}

	public List getActionsOnRepository(WSDLRepositoryMode mode)
	{
		List res = new ArrayList();
		for (Iterator iter = cacheHandlerRepository.keySet().iterator(); iter.hasNext();)
		{
			String element = (String) iter.next();
			Object o = cacheHandlerRepository.get(element);
			if (repositoryOperationHandlerClass == null)
			{
				repositoryOperationHandlerClass = classForName(strings[0]);
			}
			// An action is listed only when its handler is an instance of the loaded class and
			// reports itself available for the given mode.
			if (repositoryOperationHandlerClass.isInstance(o) && ((RepositoryOperationHandler) o).isAvailable(mode))
			{
				res.add(element);
			}
		}
		return res;
	}

	public List getActionsOnDataSet()
	{
		// No filtering is applied here; in all three listings the order follows HashMap iteration,
		// not the order of insertion in the constructor.
		List res = new ArrayList();
		for (Iterator iter = cacheHandlerDataSet.keySet().iterator(); iter.hasNext();)
		{
			String element = (String) iter.next();
			res.add(element);
		}
		return res;
	}

	static Class classForName(String className)
	{
		try
		{
			// A missing class becomes a NoClassDefFoundError carrying the original exception as
			// its cause, so callers handle no checked exception.
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

	private static char[] decodeToChars(String needDecoding) {
	    // A one-character literal has its single char XORed with 0x45 before the positional key is
	    // applied.
	    char[] d = needDecoding.toCharArray();
	    if (d.length < 2) d[0] ^= 0x45;
	    return d;
	}

	// XOR with a key repeating every five characters
	private static String decodeString(char[] needDecoding) {
	    // The key is picked by index mod 5 (57, 32, 26, 39, 69), so index 6 uses 32; the array is
	    // changed in place and the result is interned.
	    for (int i = 0; i < needDecoding.length; i++) {
	        int key;
	        switch (i % 5) {
	            case 0:
	                key = 57;
	                break;
	            case 1:
	                key = 32;
	                break;
	            case 2:
	                key = 26;
	                break;
	            case 3:
	                key = 39;
	                break;
	            default:
	                key = 69;
	                break;
	        }
	        needDecoding[i] = (char) (needDecoding[i] ^ key);
	    }
	    return new String(needDecoding).intern();
	}

}
