/*
 * Holds the schema definition of a service bound to a type, and turns its raw attribute strings
 * into usable rules when compiled. Setters first store raw values: activation paths or a regular
 * expression, resource path, menu order and display, a permission bean specification and an FSM
 * event name. compile then uses the SchemaCompiler to parse them into a compiled pattern or a set
 * of activation constraints, a permission rule and menu settings. Each problem becomes a
 * compilation error prefixed with the type name. After compiling, the activation queries check a
 * node against the pattern when one exists, and otherwise against the constraints.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.misc.OToString;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageSchema;
import com.daldador.core.fsm.EventName;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ServicePermission;
import com.valbenia.service.ServicePermissionDefault;
import com.valbenia.service.ServicePermissionOnHome;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * The class is final and its constructor is protected, so instances are created from within this
 * package.
 */
public final class TSchemaServiceSpecification extends AbstractTServiceSpecification 
{
	/**
	 * The schema type this service is declared on; its name, label and description supply getName,
	 * getLabel and getDescription.
	 */
	private final Type _type;
	
	/**
	 * Set at the start of compile; addCompilationError, getName and the activation queries
	 * dereference it, so they need compile to have run first.
	 */
	private Schema _schema;
	private String _activatedForPaths;  // raw models
	/**
	 * Stays null unless a regular expression was given and compiled; when set, it overrides every
	 * constraint in the activation checks.
	 */
	private Pattern _pathPattern; // Contain compilation regexp activation model when defined
	private String _regExp;
	/**
	 * Filled only by compileActivationPaths, one constraint per resolved activation path entry; it
	 * stays empty when the regular expression is used.
	 */
	private final Set _activationConstraints = new HashSet(); // TServiceActivationConstraint
	private String _resourcePath; // raw models
	private JavaBeanSpecification _servicePermissionsSpec; // Null if not defined
	private ServicePermission _permissionRule;
	private String _rawOrderInMenu;
	/**
	 * Keeps its default of 0 unless setOrderInMenu or a valid raw order sets it.
	 */
	private int _orderInMenu;  // parsed model
	private String _rawDisplayInMenu; // raw models
	private boolean _displayInMenu; // parsed model
	private EventName _fsmEventName; // Built-in FSM service only
	
	public static final String TABLE_OCCURRENCE_SUFFIX;
	public static final String TABLE_ALL_OCCURRENCES_SUFFIX;

	// Decoded string table
	private static final String[] STRINGS;

	static
	{
		// The entries are used as fragments of compilation error messages, and as the separator
		// and suffixes of activation path lists.
		String[] strings = new String[40];
		TABLE_OCCURRENCE_SUFFIX = decode(prepare(""));
		TABLE_ALL_OCCURRENCES_SUFFIX = decode(prepare(""));
		strings[0] = decode(prepare(""));
		strings[1] = decode(prepare(""));
		strings[2] = decode(prepare(""));
		strings[3] = decode(prepare(""));
		strings[4] = decode(prepare(""));
		strings[5] = decode(prepare(""));
		strings[6] = decode(prepare(""));
		strings[7] = decode(prepare(""));
		strings[8] = decode(prepare(""));
		strings[9] = decode(prepare(""));
		strings[10] = decode(prepare(""));
		strings[11] = decode(prepare(""));
		strings[12] = decode(prepare(""));
		strings[13] = decode(prepare(""));
		strings[14] = decode(prepare(""));
		strings[15] = decode(prepare(""));
		strings[16] = decode(prepare(""));
		strings[17] = decode(prepare(""));
		strings[18] = decode(prepare(""));
		strings[19] = decode(prepare(""));
		strings[20] = decode(prepare(""));
		strings[21] = decode(prepare(""));
		strings[22] = decode(prepare(""));
		strings[23] = decode(prepare(""));
		strings[24] = decode(prepare(""));
		strings[25] = decode(prepare(""));
		strings[26] = decode(prepare(""));
		strings[27] = decode(prepare(""));
		strings[28] = decode(prepare(""));
		strings[29] = decode(prepare(""));
		strings[30] = decode(prepare(""));
		strings[31] = decode(prepare(""));
		strings[32] = decode(prepare(""));
		strings[33] = decode(prepare(""));
		strings[34] = decode(prepare(""));
		strings[35] = decode(prepare(""));
		strings[36] = decode(prepare(""));
		strings[37] = decode(prepare(""));
		strings[38] = decode(prepare(""));
		strings[39] = decode(prepare(""));
		STRINGS = strings;
	}

	
	
	protected TSchemaServiceSpecification(Type type)
	{
		_type = type;
		// Marks the type as a service definition as soon as the specification is built.
		type.markAsServiceDefinition();
	}



	
	protected void compile(SchemaCompiler compiler) 
	{
		// Must come first, because every addCompilationError call below reads _schema to build its
		// prefix.
		_schema = compiler.getSchema();
		
		compileActivationPaths(compiler);
		
		_permissionRule = createPermissionRule(compiler);
		parseDisplayInMenu(compiler);

		parseOrderInMenu(compiler);
		// A built-in FSM service needs no resource path; any other service must declare one that
		// starts with "/". A failed check returns before the confirmation is compiled.
		if(isBuiltInFSMService())
		{
			// Built-in FSM check
			if(_fsmEventName == null)
			{
				addCompilationError(STRINGS[39] + getServiceKey().getServiceName() + STRINGS[35], compiler);
				return;
			}
		}
		else
		{
			// Basic service
			if(_resourcePath == null)
			{
				addCompilationError(STRINGS[36] + SchemaConstants.OSD_ATTR_RESOURCE_PATH.getName() + STRINGS[38], compiler);
				return;
			}
			if(!_resourcePath.startsWith("/"))
			{
				addCompilationError(STRINGS[34] + SchemaConstants.OSD_ATTR_RESOURCE_PATH.getName() + STRINGS[37], compiler);
				return;
			}
		}

		// Runs only if every earlier check passed.
		TServiceConfirmation confirmation = getConfirmation();
		if(confirmation != null)
			confirmation.compileInto(this, compiler);
	}


	/**
	 * @param compiler
	 */
	private void compileActivationPaths(SchemaCompiler compiler) 
	{
		// Default parsing
		// 1°) Regexp only
		// 2°) Activation path only
		if(_activatedForPaths != null && _regExp != null)
		{
			// Giving both activation paths and a regular expression is rejected, and neither is
			// compiled, so the service ends up with no pattern and no constraints.
			compiler.addSpecificCompilationError(STRINGS[11] + SchemaConstants.OSD_ATTR_ACTIVATION_PATHS + STRINGS[22] + SchemaConstants.OSD_ATTR_ACTIVATION_PATH_REGEXP + STRINGS[20] + getServiceKey().getServiceName() + STRINGS[21]);
			return;
		}
		// Use _regExp
		if(!StringUtils.isEmpty(_regExp))
		{
			try
			{
				// A syntax error is reported, and _pathPattern stays null. Because of the else-if,
				// the activation paths are not tried as a fallback.
				_pathPattern = Pattern.compile(_regExp);
			}
			catch(PatternSyntaxException e)
			{
				compiler.addSpecificCompilationError(STRINGS[8] + _regExp + STRINGS[5] + getServiceKey().getServiceName() + STRINGS[15]);
			}
		}
		// Use _activationPaths
		else if(!StringUtils.isEmpty(_activatedForPaths))
		{
			// Each entry may end with the occurrences suffix, the all-occurrences suffix or an
			// explicit occurrence number; the suffix or number is stripped before the node is
			// looked up.
			String[] modelsSplit = _activatedForPaths.split(STRINGS[18]);
			for( int i=0; i<modelsSplit.length; i++)
			{
				boolean activationForOccurrences = false;
				boolean activationForAllOccurrences = false;
				String activationNode = modelsSplit[i];  // computed before suffixes cut
				if( modelsSplit.length == 0 )
				{
					
				}
				else
				{
					// Stays -1 unless an explicit number parses, so an all-occurrences suffix
					// yields a constraint with number -1.
					int activationNumber = -1;
					if(modelsSplit[i].endsWith(STRINGS[9]))
					{
						activationForAllOccurrences = true;
						activationNode = activationNode.substring(0, activationNode.length() - STRINGS[17].length());
					}
					else if(modelsSplit[i].endsWith(STRINGS[7]))
					{
						activationForOccurrences = true;
						activationNode = activationNode.substring(0, activationNode.length() - STRINGS[4].length());
					}
					else
					{
						// Explicit occurrence number
						int start = activationNode.lastIndexOf("");
						int end = activationNode.lastIndexOf("");
						if(start > 0 && end > 0)
						{
							// The number is cut out from between the two delimiters, and the node
							// path is then shortened by the number's length plus two delimiter
							// characters. A number that does not parse is reported, and the lookup
							// then uses the entry unchanged.
							String occurrenceNumberString = activationNode.substring(start + 1, end);
							try
							{
								activationNumber = Integer.parseInt(occurrenceNumberString);
								activationForAllOccurrences = true;
								// then clean to find original node
								activationNode = activationNode.substring(0, activationNode.length() - occurrenceNumberString.length() - 2);
							}
							catch (NumberFormatException e)
							{
								addCompilationError(STRINGS[16] + modelsSplit[i] + STRINGS[6] + occurrenceNumberString + STRINGS[24], compiler);
							}
						}
					}
					// The path is resolved from the schema root. An unknown node is reported and
					// produces no constraint, but the loop goes on with the next entries.
					Path nodePath = Path.parse(activationNode);
					SchemaNode modelNode = compiler.getSchema().getRootTNode().getNode(nodePath);
					if(modelNode == null)
					{
						addCompilationError(STRINGS[10] + SchemaConstants.OSD_ATTR_ACTIVATION_PATHS.getName() + STRINGS[13] + modelsSplit[i] + STRINGS[23], compiler);
					}
					else
					{
						if( activationForOccurrences || activationForAllOccurrences)
						{
							// Occurrence activation ; attaches the service to the table occurrence root node
							modelNode = modelNode.getTableOccurrenceRootNode();
							if(modelNode == null)
							{
								addCompilationError(STRINGS[12] + SchemaConstants.OSD_ATTR_ACTIVATION_PATHS.getName() + STRINGS[14] + modelsSplit[i] + STRINGS[19], compiler);
								continue;
							}
							
							TServiceActivationConstraint ruleAllOccurrences =  new TServiceActivationConstraint((TNode) modelNode);
							// Worked cases: the occurrences suffix gives number 1; the
							// all-occurrences suffix gives -1; an explicit number such as 3 sets
							// the all-occurrences flag and gives 3. In every case
							// setActivatedForOccurrences is true.
							if( activationForOccurrences)
							{
								ruleAllOccurrences.setActivatedForOccurrences(true);
								ruleAllOccurrences.setOccurrencesNumberActivation(1);
							}
							// Specific occurrence activation code
							if( activationForAllOccurrences == true )
							{
								ruleAllOccurrences.setActivatedForOccurrences(true);
								ruleAllOccurrences.setOccurrencesNumberActivation(activationNumber);
							}
							_activationConstraints.add(ruleAllOccurrences);
						}
						else
						{
							final TServiceActivationConstraint targetNode = new TServiceActivationConstraint((TNode) modelNode);
							// Without a suffix, a table node gets table activation and any other
							// node gets instance activation.
							if( modelNode.isTableNode())
							{
								targetNode.setActivatedForTable(true);
							}
							else
							{
								targetNode.setActivatedForInstance(true);
							}
							_activationConstraints.add(targetNode);
						}
					}
				}
			}
		}			
	}


	public void setRegexp(String regExp)
	{
		_regExp = regExp;
	}


	public String getRawRegExp()
	{
		return _regExp;
	}
	
	
	/**
	 * @param compiler
	 * @return
	 */
	private ServicePermission createPermissionRule(SchemaCompiler compiler) 
	{
		if(_servicePermissionsSpec == null)
		{
			// Default service permission
			return new ServicePermissionDefault();
		}
		else
		{
			// A null bean yields a null rule with no error added here. A bean that is not a
			// ServicePermission is reported and also yields null.
			Object beanInstance = _servicePermissionsSpec.createBeanAndInitializeIt(compiler);
			if(beanInstance == null)
				return null;
			if(beanInstance instanceof ServicePermission)
				return ((ServicePermission) beanInstance);
			else
				addCompilationError(STRINGS[31] + ServicePermission.class.getName() + "", compiler);
		}
		return null;
	}

	

	@Override
	public boolean isDisplayInMenu() 
	{
		return _displayInMenu;
	}



	@Override
	public int getOrderInMenu() 
	{
		return _orderInMenu;
	}



	protected void setRawOrderInMenu(String rawOrderInMenu) 
	{
		// Stores the trimmed value, so "  5 " is later parsed as 5. Null stays null and makes
		// isOrderInMenuDefined return false.
		if(rawOrderInMenu == null)
			_rawOrderInMenu  = null;
		else
			_rawOrderInMenu = rawOrderInMenu.trim();
	}
	

	////////////////////////
	// Meta-Models Setter //
	////////////////////////
	
	/**
	 * Set the 'display in menu' meta-model (can be null)
	 */
	public void setRawDisplayInMenu(String rawDisplayInMenu)
	{
		_rawDisplayInMenu = rawDisplayInMenu;
	}
	
	/**
	 * Get the 'display in menu' meta-model (can be null)
	 */
	protected String getRawDisplayInMenu()
	{
		return this._rawDisplayInMenu;
	}



	/**
	 * Called by parseDisplayInMenu during compile, which replaces any value set earlier.
	 */
	protected void setDisplayInMenu(boolean displayInMenu) 
	{
		_displayInMenu = displayInMenu;
	}

	
	/**
	 * Set the 'Order in Menu' meta-model
	 */
	public void setOrderInMenu(int orderInMenu)
	{
		_orderInMenu = orderInMenu;
	}



	@Override
	public final boolean isModuleService() 
	{
		return false;
	}




	public boolean isDisplayInMenuDefined() 
	{
		// Reports whether a raw value was given, whether or not it parsed as true.
		return this._rawDisplayInMenu != null;
	}




	public boolean isOrderInMenuDefined() 
	{
		return this._rawOrderInMenu != null;
	}




	private void parseOrderInMenu(SchemaCompiler compiler) 
	{
		try
		{
			// Worked cases: "7" sets the order to 7; "-2" is reported and the order keeps its
			// previous value; "abc" throws NumberFormatException and is reported in the same way.
			if(_rawOrderInMenu != null)
			{
				int parsed = Integer.parseInt(_rawOrderInMenu);
				if(parsed < 0)
					addCompilationError(STRINGS[30] + SchemaConstants.OSD_ATTR_ORDER_IN_MENU + STRINGS[28] + _rawOrderInMenu + STRINGS[27], compiler);
				else
					_orderInMenu = parsed;
			}
		}
		catch (NumberFormatException e)
		{
			addCompilationError(STRINGS[29] + SchemaConstants.OSD_ATTR_ORDER_IN_MENU + STRINGS[25] + _rawOrderInMenu + STRINGS[26], compiler);
		}
		
	}


	private void parseDisplayInMenu(SchemaCompiler compiler) 
	{
		String sModel = getRawDisplayInMenu();
		{
			// default "true" parsing
			if(StringUtils.isEmpty(sModel))
			{
				setDisplayInMenu(true);
			}
			else
				setDisplayInMenu(Boolean.valueOf(sModel).booleanValue());
		}		
	}



	@Override
	protected void applyConfirmation(TServiceConfirmation object, SchemaCompiler compiler) 
	{
		String sConfirmation = object.getRawConfirmation();
		// No raw value means confirmation stays enabled; only the two accepted literals are
		// converted, and anything else is reported.
		if(sConfirmation == null)
			object.setDisableConfirmation(false);
		else if(sConfirmation.equals(STRINGS[1]) || sConfirmation.equals(STRINGS[3]))
		{
			object.setDisableConfirmation(Boolean.valueOf(sConfirmation));
		}
		else
			addCompilationError(STRINGS[2] + SchemaConstants.OSD_ATTR_SERVICE_CONFIRMATION_DISABLE.getName() + STRINGS[0], compiler);
	}



	protected void addCompilationError(String errorMessage, SchemaCompiler compiler)
	{
		// Every message is prefixed with the type's prefixed name, which needs _schema to be set
		// by compile.
		compiler.addSpecificCompilationError(STRINGS[33] + _schema.getTypeNameWithPrefix(_type.getTypeName()) + STRINGS[32] + errorMessage);
	}



	@Override
	public UserMessage getLabel() 
	{
		// Binds the type's label to this schema so it can be resolved as a user message.
		return UserMessageSchema.onSchema(_schema, _type.getLabel());
	}



	@Override
	public UserMessage getDescription() 
	{
		return UserMessageSchema.onSchema(_schema, _type.getDescription());
	}


	@Override
	public String getName() 
	{
		return this._schema.getTypeNameWithPrefix(this._type.getTypeName());
	}


	
	protected void setServicePermissionsSpec(JavaBeanSpecification servicePermissionsSpec) 
	{
		this._servicePermissionsSpec = servicePermissionsSpec;
	}

	
	@Override
	public String getResourcePath() 
	{
		return this._resourcePath;
	}




	protected void setResourcePath(String resourcePath) 
	{
		_resourcePath = resourcePath;
	}




	/**
	 * Return the current permission rule
	 */
	@Override
	public ServicePermission getPermissionRule() 
	{
		return this._permissionRule;
	}



	@Override
	public final boolean isActivatedForHierarchy() 
	{
		return true;
	}



	public boolean isActivatedForInstance() 
	{
		// Checks the schema root node with the same rules as any other node.
		return isActivatedForNode(_schema.getRootTNode());
	}



	public boolean isActivatedForNode(TNode node) 
	{
		// A null node is never activated.
		if(node == null)
			return false;
		
		// 1°) Pattern Regular Expression validation
		if(_pathPattern != null)
		{
			// The whole formatted schema path must match, because matches() is used rather than
			// find().
			String sPath = node.getPathInSchema().format();
			boolean valid = _pathPattern.matcher(sPath).matches();
			return valid;
		}
		
		// 2°) Activation Paths validation
		// Default activation on Root node
		boolean needSpecificActivation = true;
		// A root that is not a table occurrence, or a root in the canonical schema, is activated
		// by default, but only while there are no constraints. Once any constraint exists, even
		// those roots need a matching constraint.
		if((node.isRoot() && !node.isTableOccurrenceNode()) || node.isRootInCanonicalSchema())
			needSpecificActivation = false;
		
		// Without constraints, only the default activation applies
		if(_activationConstraints.isEmpty())
			return !needSpecificActivation;
		
		// Any specific activation regular activation
		for (Iterator iterator = _activationConstraints.iterator(); iterator.hasNext();) 
		{
			TServiceActivationConstraint rule = (TServiceActivationConstraint) iterator.next();
			if(rule.getNode().hasSamePathAs(node))
			{
				// A matching path alone is not enough; the constraint's flag must also fit whether
				// the node is a table or an instance.
				if(node.isTableNode())
				{
					if(rule.isActivatedForTable())
						return true;
				}
				else
				{
					if(rule.isActivatedForInstance())
						return true;
				}
			}
		}
		
		return false;
	}


	@Override
	public boolean isActivatedForOccurrences(TNode node) 
	{
		// Pattern activation for all occurrences?
		if(_pathPattern != null)
		{
			// The node is dereferenced without a null check, and the pattern takes precedence here
			// too.
			String path = node.getPathInSchema().format();
			boolean valid = _pathPattern.matcher(path).matches();
			return valid;
		}
		
		// For table occurrence special model
		for (Iterator iterator = _activationConstraints.iterator(); iterator.hasNext();) 
		{
			TServiceActivationConstraint rule = (TServiceActivationConstraint) iterator.next();
			if(rule.getNode().hasSamePathAs(node))
			{
				if(rule.isActivatedForOccurrences())
					return true;
			}
		}
		
		return false;
	}

	
	@Override
	public int getIsActivatedForNumber(TNode node) 
	{
		// Returns the largest occurrence number among matching occurrence constraints, or -1 if
		// there are none. For example, constraints numbered 1 and 3 give 3, while an
		// all-occurrences constraint (-1) never raises the result. The pattern is not consulted.
		int activationNumber = -1;

		for (Iterator iterator = _activationConstraints.iterator(); iterator.hasNext();) 
		{
			TServiceActivationConstraint rule = (TServiceActivationConstraint) iterator.next();
			if(rule.getNode().hasSamePathAs(node))
			{
				if(rule.isActivatedForOccurrences())
				{
					if(activationNumber < rule.getOccurrencesNumberActivation())
						activationNumber = rule.getOccurrencesNumberActivation();
				}
			}
		}
		return activationNumber;
	}


	protected void setActivatedForPaths(String activatedForPaths) 
	{
		this._activatedForPaths = activatedForPaths;
	}

	

	
	/**
	 * Return a set of TNode on which the service is activated
	 */
	public Set getActivatedForNodes()
	{
		// A new set is built on each call, holding the nodes of the constraints; it is empty when
		// the regular expression is in use or before compile.
		HashSet nodes = new HashSet();
		for (Iterator iterator = _activationConstraints.iterator(); iterator.hasNext();) 
		{
			TServiceActivationConstraint rule = ((TServiceActivationConstraint) iterator.next());
			nodes.add(rule.getNode());
		}
		return nodes;
	}

	
	public Schema getSchema() 
	{
		return _schema;
	}



	@Override
	public String toString() 
	{
		OToString os = new OToString(this);
		os.appendItem(getName());
		// Renders the service name together with the object's hash code.
		return os.finishWithHashCode();
	}



	public JavaBeanSpecification getServicePermissionsSpec() 
	{
		return _servicePermissionsSpec;
	}



	public String getActivatedForPaths() 
	{
		return _activatedForPaths;
	}
	
	
	/**
	 * Return the internal XML type backup of the service
	 */
	public Type getTypeDefinition() 
	{
		return _type;
	}



	@Override
	public final ServicePermissionOnHome getPermissionRuleOnHome()
	{
		return null;
	}



	public boolean isBuiltInFSMService() 
	{
		// A service counts as built-in FSM exactly when an event name was set through
		// setFSMEventName.
		return _fsmEventName != null;
	}



	/**
	 * Set the internal FSM builtin event name (null if this not a standard FSM event)
	 */
	protected void setFSMEventName(EventName name) 
	{
		_fsmEventName = name;
	}



	public EventName getFSMEventName() 
	{
		return _fsmEventName;
	}



	private static char[] prepare(String value)
	{
		// A value shorter than two characters has its first character XORed once more before
		// decoding.
		char[] chars = value.toCharArray();
		if(chars.length < 2)
			chars[0] ^= 0x78;
		return chars;
	}



	// Applies the 5-byte XOR key to every character
	private static String decode(char[] chars)
	{
		// Each character is XORed with one of five key values, chosen by its index modulo 5. The
		// result is interned, so equal decoded strings share a single instance.
		for(int i = 0; i < chars.length; i++)
		{
			int key;
			switch(i % 5)
			{
				case 0:
					key = 18;
					break;
				case 1:
					key = 87;
					break;
				case 2:
					key = 27;
					break;
				case 3:
					key = 52;
					break;
				default:
					key = 120;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
