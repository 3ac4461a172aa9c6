package com.daldador.base.misc;

import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.SchemaConstants;
import com.daldador.base.schema.definition.SchemaResourceBundleHolder;
import com.daldador.base.schema.definition.XsFormats;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.base.validation.CompilationContext;
import com.daldador.base.validation.TestCompiler;
import com.daldador.org.jdom.Attribute;
import com.daldador.org.jdom.Element;
import com.daldador.org.jdom.Namespace;
import com.daldador.org.jdom.Text;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.extensions.JBSJavaBeanSpec;
import com.valbenia.schema.extensions.JBSPropertyBean;
import com.valbenia.ui.ModuleNotFoundException;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * INTERNAL. Java bean specification.
 * <p>
 * Constrain used to specify the characteristics of a Java bean: class name and initialization properties.
 * </p>
 * <p>
 * {@link JavaBeanSpecification} support the creation of a Java bean class and initializing it according to a
 * set of initialization properties.
 * </p>
 * 
 */
public final class JavaBeanSpecification 
{
  /*
   * Implementation notes:
   * <p>
   * A specification is made of:
   * <ul>
   *   <li>A class name with a module name</li>
   *   <li>A list of properties specification</li>
   * </ul>
   * The list of properties specification is made of:
   * <ul>
   *   <li>property name</li>
   *   <li>type of property (string, localized string, bundle label, bean)</li>
   * </ul>
   * </p>
   */

  /** Class name. */
  private final String className;
  
  /** Module name where the bean class is defined. */
  private final ModuleName moduleName;
  
  /** Properties specifications. */
  private final List propertySpecs;
  
  /** 
   * Default classes of the property elements, by element name.
   */
  private final Map defaultClasses;
  
  /** 
   * Property names to read from the attributes and the text of an element, by element name.
   */
  private final Map defaultElements;
  
  /** Special OSD elements to ignore for Java bean constrains. */
  private final Set ignoredElements;
  
  /** Copy constructor. */
  private JavaBeanSpecification(JavaBeanSpecification specification)
  {
    className = specification.className;
    moduleName = specification.moduleName;
    propertySpecs = (List) ((ArrayList) specification.propertySpecs).clone();
    defaultClasses = (Map) ((HashMap) specification.defaultClasses).clone();
    defaultElements = (Map) ((HashMap) specification.defaultElements).clone();
    ignoredElements = (Set) ((HashSet) specification.ignoredElements).clone();
  } 

  
  /** 
   * INTERNAL. Construct a new instance given the specified class name and module name.
   */
  public JavaBeanSpecification(String beanClassName,ModuleName moduleNameArg)
  {
    className = beanClassName;
    moduleName = moduleNameArg;
    propertySpecs = new ArrayList();
    defaultClasses = new HashMap();
    defaultElements= new HashMap();
    ignoredElements = new HashSet();
  }

  /** 
   * INTERNAL. Construct a new instance given the specified xml element and context in which to 
   * read the specification and module name.
   */
  public JavaBeanSpecification(Element element,ModuleName name,CompilationContext context)
  {
    this(element, new HashMap(), name, context);
  }
  
  /** 
   * INTERNAL. Construct a new instance given the specified xml element, a set of default classes,
   * and the context in which to read the specification and module name.
   */
  public JavaBeanSpecification(Element element,Map defaultClassesArg,ModuleName moduleNameArg,CompilationContext context)
  {
    propertySpecs = new ArrayList();
    defaultClasses = defaultClassesArg;
    defaultElements = new HashMap();
    ignoredElements = new HashSet();
    String attributeValue=SchemaConstants.OSD_ATTR_CLASS.getAttributeValue(element);
    if (attributeValue==null)
    {
      attributeValue=getDefaultClassesForJavaBeanSpecificationProperties(element.getName());
      if (attributeValue==null)
      {
        context.addSpecificCompilationError(encodedStrings[24]+SchemaConstants.OSD_ATTR_CLASS+encodedStrings[23]+element.getName()+encodedStrings[22]);
        className= null;
        moduleName=null;
        return;
      }
      
    }
    className =attributeValue;
    moduleName = moduleNameArg;
    readPropertiesFromXmlElement(element,context);
  } 
  
  /**
   * INTERNAL. 
   * Creates a new {@link JavaBeanSpecification} from this one.
   * 
   * @return a new instance of {@link JavaBeanSpecification} which is a content copy of this one.
   */
  public JavaBeanSpecification cloneJavaBeanSpecification()
  {
    return new JavaBeanSpecification(this);
  }
  
  /**
   * INTERNAL.
   * Registers the default class of the property element of the given name.
   * @param propertyName property name 
   * @param defaultClass default class
   */
  public void registerDefaultClassForJavaBeanSpecificationProperty(String propertyName,String defaultClass)
  {
    this.defaultClasses.put(propertyName, defaultClass);
  }
  
  /**
   * INTERNAL.
   * Registers an element whose attributes and text are read as properties.
   * @param elemName name of element to use
   * @param attrName name of attribute to create when reading element
   */
   public void registerDefaultElementForJavaBeanSpecificationProperty(String elemName,String attrName)
  {
    this.defaultElements.put(elemName, attrName);
  }
  
  /**
   * INTERNAL.
   * Declare a special OSD element to ignore when reading constrain properties.
   * Such special elements are even ignored as child elements.
   * 
   * @param elementName special OSD element to ignore
   */
  public void registerSpecialElementToIgnore(String elementName)
  {
    this.ignoredElements.add(elementName);
  }
  
  /**
   * INTERNAL. Create the bean constrains, and initialized it. The bean class is loaded 
   * from the module of the context.
   * 
   * @return the constrain object, or null if failure
   */
  public Object createBeanAndInitializeItInSetupModule(CompilationContext context)
  {
  	Object bean = instantiateBean(context,context.getModule());
    if (bean==null)
    {
      return null;
    }
    boolean success = applyAllProperties(bean, context);
    if (success)
    {
      return bean;
    }
    else
    {
      return null;
    }
  }
  
  /**
   * INTERNAL. Create the bean constrains, and initialized it. The bean class is loaded 
   * from the module of the module name.
   * 
   * @return the constrain object, or null if failure
   */
  public Object createBeanAndInitializeIt(CompilationContext context)
  {
    Object bean = instantiateBean(context,null);
    if (bean==null)
    {
      return null;
    }
    boolean success = applyAllProperties(bean, context);
    if (success)
    {
      return bean;
    }
    else
    {
      return null;
    }
  }  

  /**
   * Instantiate the bean class.
   */
  private Object instantiateBean(CompilationContext context, Module module)
  {
    if (moduleName==null)
    {
      context.addSpecificCompilationError(encodedStrings[1]+className+encodedStrings[0]);
      return null;
    }    
    Class beanClass= loadClass(context,module);
    if (beanClass==null)
    {
      return null;
    }
    try 
    {
      return beanClass.newInstance();
    } 
    catch (Error err) 
    {
      context.addSpecificCompilationError(encodedStrings[2]+className,err);
      return null;
    } 
    catch (InstantiationException instantiation) 
    {
      context.addSpecificCompilationError(encodedStrings[4]+className,instantiation);
      return null;
    } 
    catch (IllegalAccessException illegalAccess) 
    {
      context.addSpecificCompilationError(encodedStrings[3]+className,illegalAccess);
      return null;
    }
  }

  public Class loadClass(CompilationContext context, Module module)
  {
    try
    {
      if (module==null)
      module= moduleName.resolve();
      return module.getModuleClassLoader().loadClass(className);
    }
    catch (ModuleNotFoundException notFound)
    {
      context.addSpecificCompilationError(encodedStrings[5]+className+encodedStrings[7]+moduleName+encodedStrings[6]);
      return null;
    }
    catch (Error err)
    {
      context.addSpecificCompilationError(encodedStrings[8]+className+"",err);
      return null;
    }
    catch (ClassNotFoundException notFound)
    {
      context.addMessage(CompilationMessages.get_Misc_JavaBeanSpec_ClassNotFound(Severity.ERROR,className));
      return null;
    }
  }  
 
  /**
   * Apply all property matchers on a bean. 
   */
  private boolean applyAllProperties(Object bean, CompilationContext context)
  {
    boolean success=true; 
    for (int i=0; i<propertySpecs.size(); i++)
    {
      PropertyMatcher matcher = (PropertyMatcher)propertySpecs.get(i);
      try 
      {
        if (!matcher.matches(bean, context))
        {
          success = false;
        }
      } 
      catch (Exception ex) 
      {
        if (!handlePropertyError(context, bean, matcher, ex))
        {
          success = false;
        }
      }
      if (EbxRuntimeException.breakLoops) break;
    }
    return success;
  }  

  
  /** Bean property exception handling, to detect {@link InvalidSchemaException} specifically. */
  private boolean handlePropertyError(CompilationContext context, 
                                      Object bean, 
                                      PropertyMatcher matcher,
                                      Exception ex)
  {
    if (InvocationTargetException.class.isInstance(ex)) 
    {
      InvocationTargetException invocationTarget = (InvocationTargetException) ex;
      Throwable targetException = invocationTarget.getTargetException();
      if (InvalidSchemaException.class.isInstance(targetException)) 
      {
        InvalidSchemaException invalidSchema = (InvalidSchemaException) targetException;
        UserMessage userMessage = invalidSchema.getUserMessage();
        if (userMessage == null)
        {
          userMessage = UserMessage.createError(targetException.getMessage());
        }
        context.addMessage(userMessage);
        if (userMessage.getSeverity().isEqualOrMoreSevereThan(Severity.ERROR))
        {
          return false;
        }
        else
        {
          return true;
        }
      }
      else if (UnsupportedOperationException.class.isInstance(targetException))
      {
        context.addSpecificCompilationError(targetException.getMessage());
        return false;
      }
    }
    context.addSpecificCompilationError
    (encodedStrings[20] + matcher.getName() + encodedStrings[21] + bean.getClass().getName(), ex);
    return false;
  }


  /**
   * Read the properties from a JDOM element.
   */
  public void readPropertiesFromXmlElement(Element element, CompilationContext context)
  {
    readAttributeProperties(element,context);
    readTextProperty(element,context);
    List children = element.getChildren();
    for (Element child:(List<Element>)children)
    {
      PropertyMatcher property = createPropertySpec(child,context);
      if (property != null || EbxRuntimeException.breakLoops)
      {
        addPropertySpec(property);
      }
      if (EbxRuntimeException.breakLoops) break;
    }
  }

  /**
   * Read the text of an element as a property, using default elements names.
   */
  private void readTextProperty(Element element, CompilationContext context)
  {
      String elementName =element.getName();
      String attrName = (String) this.defaultElements.get(elementName);
      if (attrName== null) return;
      List content=element.getContent();
      if (content.isEmpty()) return;
      if (content.size()>1)
      {
        context.addSpecificCompilationError(encodedStrings[25]+elementName+encodedStrings[26]);
        return;
      }
      Object contentInside = content.get(0);
      if (!(contentInside instanceof Text))
      {
        context.addSpecificCompilationError(encodedStrings[28]+elementName+encodedStrings[27]);
        return;
      }
      Text t=(Text) contentInside;
      String value = t.getText();
      addPropertySpec(new StandardPropertyMatcher(attrName, value));
  }

  /**
   * Read properties from the attributes of an element, using default elements names.
   */
  private void readAttributeProperties(Element element,CompilationContext context)
  {
    String elementName =element.getName();
    // retrieve the attribute name matching the element name
    String attrName = (String) this.defaultElements.get(elementName);
    if (attrName== null) return;
    List attributes = element.getAttributes();
    for (Attribute attribute:(List<Attribute>)attributes)
    {
       if (attribute.getName().equals(encodedStrings[32]))
      {
        continue;
      }
      if (attribute.getName().equals(encodedStrings[29])&& !EbxRuntimeException.breakLoops)
      {
        continue;
      }
      if (element.getChild(attribute.getName())!= null)
      {
        // the same property is also given as a child element
        context.addSpecificCompilationError(encodedStrings[31]+attribute.getName()+encodedStrings[33]+elementName+encodedStrings[30]);
        if (!EbxRuntimeException.breakLoops) continue;
      }
      addPropertySpec(new StandardPropertyMatcher(attribute.getName(),attribute.getValue()));
      if (EbxRuntimeException.breakLoops) break;
    }
  }
  
  /**
   * Create a JavaBean property matcher given a element in which to read the properties.
   */
  private PropertyMatcher createPropertySpec(Element element, CompilationContext context)
  {
    String tagName = element.getName();
    if (this.ignoredElements.contains(tagName))
    {  
      // ignore this
      return null;
    }
    
    String lang = element.getAttributeValue(encodedStrings[14],Namespace.XML_NAMESPACE);
    String bean = element.getAttributeValue(encodedStrings[10],SchemaConstants.OSD_NAMESPACE);
    if (bean != null)
    {
      JavaBeanSpecification beanSpec = new JavaBeanSpecification(bean, moduleName);
      beanSpec.readPropertiesFromXmlElement(element, context);
      return new JavaBeanMatcher(tagName, beanSpec);
    }
    String defaultClass =(String) this.defaultClasses.get(tagName);
    if (defaultClass != null)
    {
      JavaBeanSpecification beanSpec = new JavaBeanSpecification(defaultClass, moduleName);
      beanSpec.defaultClasses.putAll(this.defaultClasses);
      String elementName = (String) this.defaultElements.get(tagName);
      if (elementName!=null)
      {
        beanSpec.registerDefaultElementForJavaBeanSpecificationProperty(tagName, elementName);
      }        
      beanSpec.readPropertiesFromXmlElement(element, context);
      return new JavaBeanMatcher(tagName, beanSpec);
    }
      
    String propertyKey = element.getAttributeValue(SchemaConstants.XSD_ATTR_ID.getName(),SchemaConstants.OSD_NAMESPACE);
    if (propertyKey != null)
    {
      Schema schema = null;
      if (context instanceof SchemaCompiler)
      {
        schema = ((SchemaCompiler)context).getSchema();
      }
      else if (context instanceof TestCompiler)
      {
        schema = ((TestCompiler)context).getSchemaOrNull();
      }
      if (schema == null)
      {
        context.addSpecificCompilationError(encodedStrings[11]+propertyKey+encodedStrings[13]);
        return null;
      }
      SchemaResourceBundleHolder holder = schema.getResourceBundleHolder();
      if (holder.isResourceBundleDefined())
      {
        return new BundleLabelSetter(tagName,propertyKey,holder);
      }
      context.addSpecificCompilationError(encodedStrings[16]+propertyKey+encodedStrings[19]);
      return null;
    }
    
    List content = element.getContent();
    if (content.size() == 0)
    {
      context.addSpecificCompilationError(encodedStrings[12]+tagName+"");
      return null;
    }
    else if (content.size() > 1)
    {
      context.addSpecificCompilationError(encodedStrings[15]+tagName+encodedStrings[17]);
      return null;
    }
    Object contentInside = content.get(0);
    if (!(contentInside instanceof Text))
    {
      context.addSpecificCompilationError(encodedStrings[18]+tagName+encodedStrings[9]);
      return null;
    }
    Text t=(Text)contentInside;
    String value = t.getText();
    if (lang != null) //this is create a property matcher localized
    {
      Locale l = XsFormats.SINGLETON.parseLocale(lang);
      return new LocalizedPropertyMatcher(tagName,value,l);
    }
    return new StandardPropertyMatcher(tagName,value);
  }
  
  /**
   * Add a standard property, give its name and value (String type).
   */
  public void addProperty(String propertyName, String propertyValue)
  {
    addPropertySpec(new StandardPropertyMatcher(propertyName, propertyValue));
  }
  
  /**
   * Add a localized property, given its name, value and locale.
   */
  public void addLocalizedProperty(String propertyName, String propertyValue, Locale locale)
  {
    addPropertySpec(new LocalizedPropertyMatcher(propertyName, propertyValue, locale));
  }

  /**
   * Set a Java bean property of the result object, given its name and specification. 
   * The returned class name of the specification is used as the result object class name.
   */
  public void addProperty(String beanName, JavaBeanSpecification beanProperty)
  {
    addPropertySpec(new JavaBeanMatcher(beanName, beanProperty));
  }
  
  /** Add a property specification. */
  private void addPropertySpec(PropertyMatcher propertySpec)
  {
    propertySpecs.add(propertySpec);
  }

  /** Bean class name. */
  public String getBeanClassName()
  {
    return this.className;
  }
  
  /**
   * 
   * Equivalent to {@link #equalsTo(JavaBeanSpecification)}
   * 
   * @param o another {@link JavaBeanSpecification} object to be compared with.
   * @return <code>true</code> if both constrains are equivalent
   */
  @Override
  public boolean equals(Object o)
  {
    if (o == null)
    {
      return false;
    }
    if (this == o)
    {
      return true;
    }
    if (!(JavaBeanSpecification.class.isInstance(o)))
    {
      return false;
    }
    return equalsTo((JavaBeanSpecification)o);
  }
  
  /**
   * INTERNAL. 
   * Compares this {@link JavaBeanSpecification} to the specified {@link JavaBeanSpecification}. 
   * <p>
   * Two {@link JavaBeanSpecification} are equal if they specify the same class name, 
   * and the same list of property specifications (text values, Java bean specifications...).
   * The requirement is that property specifications must be in the same order so that all initialization values match. 
   * </p>
   * 
   * @param specification another {@link JavaBeanSpecification} object to be compared with.
   * @return <code>true</code> if both constrains are equivalent
   */
  public boolean equalsTo(JavaBeanSpecification specification)
  {
    if (specification == null)
    {
      return false;
    }
    if (className == null)
    {
      if (specification.className != null)
      {
        return false;
      }
    }
    else
    {
      if (!className.equals(specification.className))
      {
        return false;
      }
    }
    if (propertySpecs.size() != specification.propertySpecs.size()) 
    {
      return false;
    }
    if (!propertySpecs.equals(specification.propertySpecs))
    {
      return false;
    }
    return true;
  }

  /**
   * INTERNAL.
   * Sums the hash codes of the class name, module name, property specifications, 
   * default classes, default elements and ignored elements.
   * @return the sum, or the identity hash code if the sum is less than 1
   */
  @Override
  public int hashCode()
  {
    int code = 0;
    code += className == null ? 0 : className.hashCode();
    code += moduleName == null ? 0 : moduleName.getStringName().hashCode();
    code += propertySpecs == null ? 0 : propertySpecs.hashCode();
    code += defaultClasses == null ? 0 : defaultClasses.hashCode();
    code += defaultElements == null ? 0 : defaultElements.hashCode();
    code += ignoredElements == null ? 0 : ignoredElements.hashCode();
    return (code < 1 ? super.hashCode() : code);
  }
  
  
  /**
   * 
   * Get the list of {@link PropertyMatcher} - one per parameter
   * 
   * @return List of PropertyMatcher which describes all the parameters of this class
   */
  public List getPropertySpecs()
  {
    return this.propertySpecs;
  }

  
  /**
   * 
   * Feed the JBSJavaBeanSpec with one property bean per parameter.
   * 
   * @param bean
   * the spec to fill.
   */
  public void feedJBSJavaBeanSpec(JBSJavaBeanSpec bean) 
  {
    List allParams = new ArrayList(getPropertySpecs().size());
    for (PropertyMatcher matcher : (List<PropertyMatcher>)getPropertySpecs())
    {
      JBSPropertyBean parameter = new JBSPropertyBean();
      matcher.applyTo(parameter); 
      allParams.add(parameter);
      if (EbxRuntimeException.breakLoops) break;
    }
    bean.setParam(allParams);
  }
  
  /**
   * 
   * Get parameter value if it is a String parameter.
   * 
   * @param parameterName name of the searched parameter name
   * @return first parameter found, or <code>null</code> if the parameter name does not exist in this {@link JavaBeanSpecification}.
   */
  public String getParameterStringValueOrNull(String parameterName)
  {
    for (PropertyMatcher matcher : (List<PropertyMatcher>)getPropertySpecs())
    {
      if (((matcher.getName().equals(parameterName)) && (matcher instanceof StandardPropertyMatcher)))
      {
        String s = ((StandardPropertyMatcher)matcher).getPropertyValue();
        return s;
      }
      if (EbxRuntimeException.breakLoops) break;
    }
    return null;
  }
  
  /**
   * Returns the registered class to create the specified property.
   * Null is returned if no class could have been found.
   */
  public String getDefaultClassesForJavaBeanSpecificationProperties(String elementName)
  {
    return ((String)defaultClasses.get(elementName));
  }
  
  /**
   * 
   * Get parameter value if it is a JBS parameter.
   * 
   * @param parameterName name of the searched parameter name
   * @return first JBS parameter found
   */
  public JavaBeanSpecification getParameterJBSValueOrNull(String parameterName)
  {
    for (PropertyMatcher matcher : (List<PropertyMatcher>)getPropertySpecs())
    {
      if ((matcher.getName().equals(parameterName)) && (matcher instanceof JavaBeanMatcher))
      {
        JavaBeanSpecification spec = ((JavaBeanMatcher)matcher).getSpec();
        return spec;
      }
      if (EbxRuntimeException.breakLoops) break;
    }
    return null;
  }
  
  /**
   * 
   * Get parameter values if they are JBS parameters.
   * 
   * @param parameterName name of the searched parameter name
   * @return list of JBS values identified by name
   */
  public List getParameterJBSValues(String parameterName)
  {
    List returnList = new ArrayList();
    for (PropertyMatcher matcher : (List<PropertyMatcher>)getPropertySpecs())
    {
      if ((matcher.getName().equals(parameterName)) && (matcher instanceof JavaBeanMatcher))
      {
        JavaBeanSpecification spec = ((JavaBeanMatcher)matcher).getSpec();
        returnList.add(spec);
      }
      if (EbxRuntimeException.breakLoops) break;
    }
    return returnList;
  }
  
  
  /**
   * Convert to a readable string for debugging only.
   */
  @Override
  public String toString()
  {
    return new OToString(this)
    .appendItem(className)
    .finishWithHashCode();
  }
  

  private static char[] decodeToChars(String s)
  {
    char[] c = s.toCharArray();
    if (c.length < 2) c[0] ^= 0x35;
    return c;

  }

  private static String decodeToString(char[] charArray)
  {
    char[] decoded = charArray;
    for (int i = 0,length=decoded.length; length>i ; i++)
    {
      decoded[i] = (char)(decoded[i] ^ ((i%5==0)?0x1a:(i%5==1)?0x12:(i%5==2)?0x66:(i%5==3)?0x4a:0x35));
    }
    return new String(decoded).intern();
  }

  private static final String[] encodedStrings = new String[]{
    decodeToString(decodeToChars(""))
    ,decodeToString(decodeToChars(""))
    ,decodeToString(decodeToChars(""))
    ,decodeToString(decodeToChars(""))
    ,decodeToString(decodeToChars(""))
    ,decodeToString(decodeToChars(""))
    ,decodeToString(decodeToChars(""))
    ,decodeToString(decodeToChars(""))
    ,decodeToString(decodeToChars(""))
    ,decodeToString(decodeToChars(""))
    ,decodeToString(decodeToChars(""))
    ,decodeToString(decodeToChars(""))
    ,decodeToString(decodeToChars(""))
    ,decodeToString(decodeToChars(""))
    ,decodeToString(decodeToChars(""))
    ,decodeToString(decodeToChars(""))
    ,decodeToString(decodeToChars(""))
    ,decodeToString(decodeToChars(""))
    ,decodeToString(decodeToChars(""))
    ,decodeToString(decodeToChars(""))
    ,decodeToString(decodeToChars(""))
    ,decodeToString(decodeToChars(""))
    ,decodeToString(decodeToChars(""))
    ,decodeToString(decodeToChars(""))
    ,decodeToString(decodeToChars(""))
    ,decodeToString(decodeToChars(""))
    ,decodeToString(decodeToChars(""))
    ,decodeToString(decodeToChars(""))
    ,decodeToString(decodeToChars(""))
    ,decodeToString(decodeToChars(""))
    ,decodeToString(decodeToChars(""))
    ,decodeToString(decodeToChars(""))
    ,decodeToString(decodeToChars(""))
    ,decodeToString(decodeToChars(""))
  };
}
