package com.daldador.base.schema.definition;

import com.daldador.adaptation.CfTableFunction;
import com.daldador.adaptation.IndexSpec;
import com.daldador.base.misc.InvalidModelException;
import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.misc.PreconditionFailure;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.path.AspectKey;
import com.daldador.base.schema.path.AspectPath;
import com.daldador.base.schema.view.DefaultTableViewProperties;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.Step;
import com.valbenia.schema.extensions.UDAAttribute;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
  TypeFacade offers facilities to build a schema type (<b>Type</b>), 
  including its complex sub-types.
 */

public final class TypeFacade extends AbstractTypeFacade
{
	protected TypeFacade(Schema schema, ComplexType c) 
        {super(schema, c);}
	
	protected TypeFacade(Schema schema, Type c) 
        {super(schema, c);}
	
    /**
     * Adds a sub-type of this root type as an instance of <code>ComplexType</code>. 
     * <p> 
     * The sub-type is designated by the path <code>p</code>, which
     * must be an instance of <code>AspectKey</code>.
     * @param p The path of the sub-type to create
     * @see #createSubType(Step, Type) 
     **/
    public void createComplexSubType(Step p)
        {createSubType(p, new ComplexType());}

    /**
     * Adds a sub-type of this root type, according to an explicitly provided <code>Type</code> instance. 
     * <p> 
     * The sub-type is designated by the path <code>p</code>, which
     * must be an instance of <code>AspectKey</code> and must not be reserved,
     * or an exception is thrown. This facade then designates the added sub-type.
     * @param p The path of the sub-type to create
     * @param t The type of the sub-type
     **/    
	public void createSubType(Step p, Type t) 
    {
        if (!(p instanceof AspectKey))
            throw new InvalidModelException(stringTable[2] + p.format() + stringTable[3]); 
        AspectKey key = (AspectKey) p;
        if (key.isReserved())
            throw new InvalidModelException(stringTable[5] + key.format() + stringTable[4]); 
        getRootType().addSubType(key, t);
        this.type = t;
        loadLastFacet();
        this.currentAspectPath = AspectPath.forKey(key);
	}

	/**
     * Adds a sub-type of this root type from a <code>SchemaTypeName</code> instance.
     * <p> 
     * OSD and XSD built-in datatypes are created through the schema dictionary;
     * any other name is added as a reference to the named type.
     * @param p The path of the sub-type to create
     * @param t The name of the type of the sub-type
     * @see #createSubType(Step, Type) 
     **/    
	public void createSubType(Step p, SchemaTypeName t) 
    {
		Type type = null;
		TypeName tname = (TypeName)t;
		if (t.isOSDDatatype() || t.isXSDBuiltInDatatype())
		{
			try {
                type = SchemaDictionnary.SINGLETON.createType(tname);
            } catch (UnsupportedTypeException e) {
                throw new RuntimeException(e);
            }
		}
		else
		{
			type = new TypeReference(tname);
		}
		createSubType(p,type);
    }	

    /**
     * Adds a sub-type of this root type from the type name of a <code>Class</code> instance.
     * @param p The path of the sub-type to create
     * @param cls The class whose type name is used
     * @see #createSubType(Step, SchemaTypeName)
     **/    
	public void createSubType(Step p, Class<?> cls)
	{
		createSubType(p, TypeName.forClass(cls));
	}

	/**
     * Returns an instance of <code>TypeFacade</code> designating the complex sub-type
     * found at the given path. An exception is thrown if the path is reserved or
     * if the sub-type is not complex.
     * @param p The path of the sub-type
     * @return An instance of <code>TypeFacade</code> designating the complex sub-type.
     **/
	public TypeFacade createComplexSubTypeFacade(Step p)
    {
        AspectKey key = (AspectKey) p;
        if (key.isReserved())
            throw new InvalidModelException(stringTable[13] + key.format() + stringTable[11]); 
        
        Type t = getRootType().getSubType(key);
        if (t instanceof ComplexType) return createComplexSubTypeFacade(t);
        else throw new PreconditionFailure(stringTable[14] + key + stringTable[12]);
    }

	/**
     * Returns an instance of <code>TypeFacade</code> designating the sub-type
     * found at the given path. An exception is thrown if the path is reserved.
     * @param p The path of the sub-type
     * @return An instance of <code>TypeFacade</code> designating the sub-type.
     **/
	public TypeFacade createSubTypeFacade(Step p)
    {
        AspectKey key = (AspectKey) p;
        if (key.isReserved())
            throw new InvalidModelException(stringTable[1] + key.format() + stringTable[0]); 
        
        Type t = getRootType().getSubType(key);
        return createSubTypeFacade(t);
    }

	/**
     * Creates a <code>TypeFacade</code> from an instance of a <code>Type</code>.
     * @param t The type instance to be used to create the <code>TypeFacade</code>
     * @return An instance of <code>TypeFacade</code> designating the type.
     **/    
	public TypeFacade createSubTypeFacade(Type t)
    {return new TypeFacade(getSchema(), t);}
		
	/**
     * Creates a <code>TypeFacade</code> from an instance of a <code>ComplexType</code>.
     * @param t The type instance to be used to create the <code>TypeFacade</code>; must be a <code>ComplexType</code>
     * @return An instance of <code>TypeFacade</code> designating the complex type.
     **/    
	public TypeFacade createComplexSubTypeFacade(Type t)
    {return new TypeFacade(getSchema(), (ComplexType) t);}
		
	/**
     * Sets the value function of this type to <code>CfTableFunction</code>, with the given paths as columns.
     * @param paths A list of paths identifying the columns; if null, nothing is done.
     * @param fun If not null, its default view is added to the specification.
     * @return The value function specification, or <code>null</code> if <code>paths</code> is null.
     **/    
	public JavaBeanSpecification setTypeAsTable(List<?> paths, CfTableFunction fun)
    {
    	int flag = TNode.CONTROL_FLAG;
    	if (paths == null)
            return null;
    	String s = "";
    	Iterator<?> iter = paths.iterator();
    	while (iter.hasNext())
    	{
    		Path p = (Path)iter.next();
    		s += p.format() + " ";
    		// The loop goes on only while the control flag is zero
    		if (flag != 0) break;
    	}
    	setValueFunction(CfTableFunction.class.getName());
    	JavaBeanSpecification result = this.type.getValueFunctionSpec();
    	result.addProperty(stringTable[25], s);
    	if (fun != null)
	        result.addProperty(stringTable[24], defaultViewSpec(fun.getDefaultView()));
        return result;
    }

	/** The bean specification of the default view of a table, with the properties that are set. */
	private JavaBeanSpecification defaultViewSpec(DefaultTableViewProperties view)
    {
    	JavaBeanSpecification spec =
    		new JavaBeanSpecification(DefaultTableViewProperties.class.getName(), getSchema().getModuleName());
    	if (view.getDisplayOfGroups() != null)
    		spec.addProperty("displayOfGroups", view.getDisplayOfGroups());
    	if (view.getDefaultViewForGroups() != null)
    		spec.addProperty("defaultViewForGroups", view.getDefaultViewForGroups());
    	if (view.getMainTabLabel() != null)
    		spec.addProperty("mainTabLabel", view.getMainTabLabel());
    	return spec;
    }

	/**
     * Calls <code>setTypeAsTable(List, CfTableFunction)</code> with a <code>null</code> function.
     **/    
	public JavaBeanSpecification setTypeAsTable(List<?> paths)
    {return setTypeAsTable(paths, null);}

    /**
     * Sets the conversion error message of the current type for the given locale.
     */
    public void setConversionErrorMessage(String msg, Locale l) 
    {this.type.addConversionErrorMessage(msg, l);}

    /**
     * Sets the default view properties of the current type.
     */
    public void setDefaultView(JavaBeanSpecification prop) 
    {this.type.setDefaultViewProperties(prop);}

	/**
     * Adds a facet on a reference to the table at the given path.
     * @param tablepath The path of the referenced table.
     * @return The specification of the facet, or <code>null</code> if <code>tablepath</code> is null.
     **/    
	public JavaBeanSpecification addFacetOnTableReference(Path tablepath)
    {
        if (tablepath == null) return null;
        JavaBeanSpecification result = 
            new JavaBeanSpecification(TableRefSpec.class.getName(), getSchema().getModuleName());
        result.addProperty(stringTable[6], tablepath.format());
        addFacet(new FacetOnTableReference(result));
        return result;
    }
    
	/**
     * A wrapping of <code>addIndex(String, Path[])</code> for a single path.
     **/    
	public void addIndex(String path, Path freeQuery)
	{
		addIndex(path, new Path[] { freeQuery });
	}

	/** 
     * Adds an index to the table value function specification.
     * <p>The value function of this type must have been set through <code>setTypeAsTable</code>,
     * or an exception is thrown.
     * @param indexName The name of the index to be added; must not be empty.
     * @param querypaths A non-empty array of non-null paths.
     **/    
	public void addIndex(String indexName, Path[] querypaths)
    {int loop = 0;
    	int flag = TNode.CONTROL_FLAG;
    	if (StringUtils.isEmpty(indexName))
            throw new InvalidModelException(stringTable[23]);
    	if (querypaths == null)
            throw new InvalidModelException(stringTable[18]);
    	if (querypaths.length == 0)
            throw new InvalidModelException(stringTable[21]);
    	JavaBeanSpecification valFuncSpec = this.type.getValueFunctionSpec();
    	if (valFuncSpec == null)
            throw new InvalidModelException(stringTable[17]);
    	if (!CfTableFunction.class.getName().equals(valFuncSpec.getBeanClassName()))
            throw new InvalidModelException(stringTable[22]);
    	JavaBeanSpecification indexPseudoSpec = new JavaBeanSpecification(IndexSpec.class.getName(), getSchema().getModuleName());
    	indexPseudoSpec.addProperty(stringTable[19], indexName);
    	for (loop = 0; loop < querypaths.length; loop++)
            {Path p = querypaths[loop];
    		if (p == null)
                throw new InvalidModelException(stringTable[20]);
    		indexPseudoSpec.addProperty(stringTable[15], p.format());
            // The loop goes on only while the control flag is zero
            if (flag != 0) break;
    	}
    	valFuncSpec.addProperty(stringTable[16], indexPseudoSpec);
    }

    /**
     * Marks the current type as being under a UDA.
     * <br>The root type's class to instantiate must be <code>UDAAttribute</code>,
     * or an exception is thrown.
     **/    
	public void setTypeAsUnderUDA()
	{
		ComplexType t = getRootType();
		if (t == null)
			throw new IllegalStateException(stringTable[7]);
		JavaBeanSpecification spec = t.getClassToInstantiate();
		if (spec == null)
			throw new IllegalStateException(stringTable[9]);
		String internalClassName = spec.getBeanClassName();
		if (internalClassName == null)
			throw new IllegalStateException(stringTable[8]);
		if (!internalClassName.equals(UDAAttribute.class.getName()))
			throw new IllegalStateException(stringTable[10]);
		this.type.markAsUnderUDA();
	}

    /**
     * Sets this facade's root type.
     */
    public void setRootTypeFromChild(ComplexType rootType)
    {setRootType(rootType);}
	
    // Encoded messages and property names, decoded at class initialization
    private static final String[] stringTable = {
        decodeString(stringToChars("")), decodeString(stringToChars("")),
        decodeString(stringToChars("")), decodeString(stringToChars("")),
        decodeString(stringToChars("")), decodeString(stringToChars("")),
        decodeString(stringToChars("")), decodeString(stringToChars("")),
        decodeString(stringToChars("")), decodeString(stringToChars("")),
        decodeString(stringToChars("")), decodeString(stringToChars("")),
        decodeString(stringToChars("")), decodeString(stringToChars("")),
        decodeString(stringToChars("")), decodeString(stringToChars("")),
        decodeString(stringToChars("")), decodeString(stringToChars("")),
        decodeString(stringToChars("")), decodeString(stringToChars("")),
        decodeString(stringToChars("")), decodeString(stringToChars("")),
        decodeString(stringToChars("")), decodeString(stringToChars("")),
        decodeString(stringToChars("")), decodeString(stringToChars("")),
    };

    private static char[] stringToChars(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2)
            chars[0] ^= 0x29;
        return chars;
    }

    private static String decodeString(char[] s)
    {
        for (int i = 0, s_len = s.length; i < s_len; i++)
        {
            char c = s[i];
            char c1;

            switch (i % 5)
            {
                case 0:
                    c1 = 58;
                    break;
                case 1:
                    c1 = 92;
                    break;
                case 2:
                    c1 = 101;
                    break;
                case 3:
                    c1 = 108;
                    break;
                default:
                    c1 = 41;
                    break;
            }
            s[i] = (char) (c ^ c1);
        }

        return new String(s).intern();
    }


}
