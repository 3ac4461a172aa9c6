/*
 * Declares a typed object that adds fourteen optional, single-occurrence elements to a dynamic
 * data model, one for each built-in schema type, with extra facets per type when a facet map is
 * supplied. Each instance derives a bean key from its parent path once, in the constructor.
 * getPathToDataType uses that key to turn a schema type name into the path of the matching
 * element. addUIComponent then binds a best-matching widget to that path. The validate methods
 * read the typed value back from the same path and format it as an XML string, or report the
 * node's error message. buildDataModel must have created the elements before those paths point at
 * anything in the model.
 */
package com.valbenia.dma.ui.typedObjects;

import com.daldador.base.misc.ClassUtils;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.Facet;
import com.daldador.base.schema.definition.XsFormats;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.validation.ValidationContext;
import com.daldador.boot.VM;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.dma.utils.DMAHelper;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.Step;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.dynamictyping.DataModelBuilder;
import com.valbenia.ui.dynamictyping.TypedExtensionsHelper;
import com.valbenia.ui.dynamictyping.TypedObject;
import com.valbenia.ui.form.internal.MdwBestMatchingWidget;

import java.math.BigDecimal;
import java.net.URI;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class DMABuiltInDataTypesTypedObject implements TypedObject
{
   /**
    * Set once in the constructor and never changed. It prefixes every parameter name and is the
    * key used to look up this object's extension path.
    */
   private final String BEAN_KEY;
   /**
    * Each step names one element in the model. These steps are parsed once at class
    * initialisation, and getPathToDataType appends one of them to the extension path.
    */
   public static final Step _type_integer_key = Step.parse(fromXorChars(toXorChars("")));
   public static final Step _type_boolean_key = Step.parse(fromXorChars(toXorChars("")));
   public static final Step _type_date_key = Step.parse(fromXorChars(toXorChars("")));
   public static final Step _type_dateTime_key = Step.parse(fromXorChars(toXorChars("")));
   public static final Step _type_time_key = Step.parse(fromXorChars(toXorChars("")));
   public static final Step _type_decimal_key = Step.parse(fromXorChars(toXorChars("")));
   public static final Step _type_string_key = Step.parse(fromXorChars(toXorChars("")));
   public static final Step _type_password_key = Step.parse(fromXorChars(toXorChars("")));
   public static final Step _type_text_key = Step.parse(fromXorChars(toXorChars("")));
   public static final Step _type_name_key = Step.parse(fromXorChars(toXorChars("")));
   public static final Step _type_html_key = Step.parse(fromXorChars(toXorChars("")));
   public static final Step _type_uri_key = Step.parse(fromXorChars(toXorChars("")));
   public static final Step _type_locale_key = Step.parse(fromXorChars(toXorChars("")));
   public static final Step _type_email_key = Step.parse(fromXorChars(toXorChars("")));
   /**
    * These back the bean getter and setter pairs at the end of the class.
    */
   private Integer type_integer_value;
   private Boolean type_boolean_value;
   private Date type_date_value;
   private Date type_dateTime_value;
   private Date type_time_value;
   private BigDecimal type_decimal_value;
   private String type_string_value;
   private String type_password_value;
   private String type_text_value;
   private String type_name_value;
   private String type_html_value;
   private URI type_uri_value;
   private Locale type_locale_value;
   private Integer type_positive_integer_value;
   private String type_email_value;
   /**
    * Optional map from schema type to extra facets. A null map means no type gets extra facets.
    */
   private final Map<SchemaTypeName, List<Facet>> facets;
   /**
    * Entries 0 and 1 are removed from the formatted parent path in the constructor, and entry 2 is
    * written into the response by addUIComponent.
    */
   private static final String[] decodedStrings = { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) };
   /**
    * Delegates with a null facet map, so addFacetsForType returns early for every type.
    */
   public DMABuiltInDataTypesTypedObject(Path extensionParentPath) {
     this(extensionParentPath, null);
  }

  public DMABuiltInDataTypesTypedObject(Path extensionParentPath, Map<SchemaTypeName, List<Facet>> facets) {
     // The first character of the formatted path is dropped before anything is removed. replaceAll
     // treats its first argument as a regular expression, so entries 1 and then 0 are removed as
     // patterns, not as literal text.
     final String uixPath = extensionParentPath.format().substring(1).replaceAll("", "").replaceAll(decodedStrings[1], "").replaceAll(decodedStrings[0], "");
      // Two parent paths that are equal after this cleanup produce the same key.
      this.BEAN_KEY = uixPath + "" + ClassUtils.getShortName(DMABuiltInDataTypesTypedObject.class);
    this.facets = facets;
  }

  /**
   * Returns the string's own char array. A string of exactly one character has that character
   * XOR-ed with '1' first, so for a one-character input position 0 ends up XOR-ed with both '1'
   * and 'Z' after fromXorChars runs.
   */
  private static char[] toXorChars(String s) {
    int length = s.length();
    char[] chars = s.toCharArray();
   if(length < 2) {
       chars[0] = (char) (chars[0] ^ '1');
   }
      return chars;
  }

  // Decodes an obfuscated string by XOR-ing it with a rotating five-character key
  private static String fromXorChars(char[] chars) {
      // The array passed in is changed in place and then wrapped in a new string. XOR with a fixed
      // key is its own inverse, so running the loop twice gives back the input. As a worked case,
      // index 7 gives 7 % 5 = 2 and is XOR-ed with 'x'.
      final int length = chars.length;
      for (int i = 0; i < length; i++) {
          switch (i % 5) {
              case 0:
                 chars[i] ^= 'Z';
                 break;
              case 1:
                 chars[i] ^= '4';
                 break;
              case 2:
                 chars[i] ^= 'x';
                 break;
              case 3:
                 chars[i] ^= 'A';
                 break;
              default:
                 chars[i] = (char) (chars[i] ^ '1');
           }
        }
      // Interning makes equal results share one String instance.
      return String.valueOf(chars).intern();
  }

  /**
   * Entry point called through the TypedObject interface. All model building happens in
   * createBuiltInTypes.
   */
  public void buildDataModel(DataModelBuilder builder)
  {
    createBuiltInTypes(builder);
  }

  /**
   * Each block creates an element and then sets its occurrence bounds and facets before the next
   * createElement call. The later calls therefore rely on the builder's current element, and
   * reordering them would attach settings to the wrong element.
   */
  private void createBuiltInTypes(DataModelBuilder builder)
  {
   // minOccurs 0 with maxOccurs 1 makes every element optional and single-valued.
   builder.createElement(_type_integer_key, SchemaTypeName.XS_INTEGER);
   builder.setMinOccurs(0);
   builder.setMaxOccurs(1);
   addFacetsForType(builder, SchemaTypeName.XS_INTEGER);

   builder.createElement(_type_boolean_key, SchemaTypeName.XS_BOOLEAN);
   builder.setMinOccurs(0);
   builder.setMaxOccurs(1);
   addFacetsForType(builder, SchemaTypeName.XS_BOOLEAN);

   builder.createElement(_type_date_key, SchemaTypeName.XS_DATE);
   builder.setMinOccurs(0);
   builder.setMaxOccurs(1);
   addFacetsForType(builder, SchemaTypeName.XS_DATE);

   builder.createElement(_type_dateTime_key, SchemaTypeName.XS_DATETIME);
   builder.setMinOccurs(0);
   builder.setMaxOccurs(1);
   addFacetsForType(builder, SchemaTypeName.XS_DATETIME);

   builder.createElement(_type_time_key, SchemaTypeName.XS_TIME);
   builder.setMinOccurs(0);
   builder.setMaxOccurs(1);
   addFacetsForType(builder, SchemaTypeName.XS_TIME);

   builder.createElement(_type_decimal_key, SchemaTypeName.XS_DECIMAL);
   builder.setMinOccurs(0);
   builder.setMaxOccurs(1);
   addFacetsForType(builder, SchemaTypeName.XS_DECIMAL);

   builder.createElement(_type_string_key, SchemaTypeName.XS_STRING);
   builder.setMinOccurs(0);
   builder.setMaxOccurs(1);
   addFacetsForType(builder, SchemaTypeName.XS_STRING);

   builder.createElement(_type_password_key, SchemaTypeName.OSD_PASSWORD);
   builder.setMinOccurs(0);
   builder.setMaxOccurs(1);
   addFacetsForType(builder, SchemaTypeName.OSD_PASSWORD);

   builder.createElement(_type_text_key, SchemaTypeName.OSD_TEXT);
   builder.setMinOccurs(0);
   builder.setMaxOccurs(1);
   addFacetsForType(builder, SchemaTypeName.OSD_TEXT);

   builder.createElement(_type_name_key, SchemaTypeName.XS_NAME);
   builder.setMinOccurs(0);
   builder.setMaxOccurs(1);
   addFacetsForType(builder, SchemaTypeName.XS_NAME);

   builder.createElement(_type_html_key, SchemaTypeName.OSD_STRING_HTML);
   builder.setMinOccurs(0);
   builder.setMaxOccurs(1);
   addFacetsForType(builder, SchemaTypeName.OSD_STRING_HTML);

   builder.createElement(_type_uri_key, SchemaTypeName.XS_ANY_URI);
   builder.setMinOccurs(0);
   builder.setMaxOccurs(1);
   addFacetsForType(builder, SchemaTypeName.XS_ANY_URI);

   builder.createElement(_type_locale_key, SchemaTypeName.OSD_LOCALE);
   builder.setMinOccurs(0);
   builder.setMaxOccurs(1);
   addFacetsForType(builder, SchemaTypeName.OSD_LOCALE);

   builder.createElement(_type_email_key, SchemaTypeName.OSD_EMAIL);
   builder.setMinOccurs(0);
   builder.setMaxOccurs(1);
   addFacetsForType(builder, SchemaTypeName.OSD_EMAIL);

  }

  /**
   * Returns without changes when there is no map or no entry for the type. Otherwise it adds each
   * facet in list order, and an empty list adds nothing.
   */
  private void addFacetsForType(DataModelBuilder builder, SchemaTypeName type)
  {
    if(this.facets == null) {
      return;
    }
   List<Facet> customizedFacets = facets.get(type);
   if(customizedFacets == null) {
      return;
    }
    for(Facet currentFacet : customizedFacets)
    {
      builder.addFacet(currentFacet);
    }
  }

  /**
   * Concatenates the bean key with the step's formatted form, so parameter names are unique per
   * bean key and step.
   */
  public ParameterName getParameterName(Step n)
  {
    return ParameterName.forName(BEAN_KEY + "" + n.format());
  }

  /**
   * A null type yields null rather than a path. Every other type resolves to an element under this
   * object's extension path.
   */
  public Path getPathToDataType(SchemaTypeName name)
  {
    if (name == null) return null;

   // Password and resource types share the string element here, even though a separate password
   // element exists in the model.
   if (SchemaTypeName.XS_STRING.equals(name) || SchemaTypeName.OSD_PASSWORD.equals(name) || SchemaTypeName.OSD_RESOURCE.equals(name)) {
      return TypedExtensionsHelper.getExtensionPath(this.getTypedObjectBeanKey()).add(_type_string_key);
   } else if (SchemaTypeName.XS_INT.equals(name) || SchemaTypeName.XS_INTEGER.equals(name)) {
      return TypedExtensionsHelper.getExtensionPath(this.getTypedObjectBeanKey()).add(_type_integer_key);
   } else if (SchemaTypeName.XS_BOOLEAN.equals(name)) {
      return TypedExtensionsHelper.getExtensionPath(this.getTypedObjectBeanKey()).add(_type_boolean_key);
   } else if (SchemaTypeName.XS_DATE.equals(name)) {
      return TypedExtensionsHelper.getExtensionPath(this.getTypedObjectBeanKey()).add(_type_date_key);
   } else if (SchemaTypeName.XS_DATETIME.equals(name)) {
      return TypedExtensionsHelper.getExtensionPath(this.getTypedObjectBeanKey()).add(_type_dateTime_key);
   } else if (SchemaTypeName.XS_TIME.equals(name)) {
      return TypedExtensionsHelper.getExtensionPath(this.getTypedObjectBeanKey()).add(_type_time_key);
   } else if (SchemaTypeName.XS_DECIMAL.equals(name)) {
      return TypedExtensionsHelper.getExtensionPath(this.getTypedObjectBeanKey()).add(_type_decimal_key);
   } else if (SchemaTypeName.OSD_TEXT.equals(name)) {
      return TypedExtensionsHelper.getExtensionPath(this.getTypedObjectBeanKey()).add(_type_text_key);
   } else if (SchemaTypeName.XS_NAME.equals(name)) {
      return TypedExtensionsHelper.getExtensionPath(this.getTypedObjectBeanKey()).add(_type_name_key);
   } else if (SchemaTypeName.OSD_STRING_HTML.equals(name)) {
      return TypedExtensionsHelper.getExtensionPath(this.getTypedObjectBeanKey()).add(_type_html_key);
   } else if (SchemaTypeName.XS_ANY_URI.equals(name)) {
      return TypedExtensionsHelper.getExtensionPath(this.getTypedObjectBeanKey()).add(_type_uri_key);
   } else if (SchemaTypeName.OSD_LOCALE.equals(name)) {
      return TypedExtensionsHelper.getExtensionPath(this.getTypedObjectBeanKey()).add(_type_locale_key);
   } else if (SchemaTypeName.OSD_EMAIL.equals(name)) {
      return TypedExtensionsHelper.getExtensionPath(this.getTypedObjectBeanKey()).add(_type_email_key);
   }

   // Any type not listed above falls back to the string element, so callers always get a path for
   // a non-null type.
   return TypedExtensionsHelper.getExtensionPath(this.getTypedObjectBeanKey()).add(_type_string_key);
  }

  /**
   * The bean path serves as the message path, and the real path comes from the type lookup.
   */
  public void addUIComponentForType(String uiComponentId, SchemaTypeName dataType, Path beanPath, String UnsafeXMLValue, UIResponseContext uiContext) {
    this.addUIComponent(uiComponentId, dataType, beanPath, getPathToDataType(dataType), UnsafeXMLValue, uiContext);
  }

  /**
   * The parse step runs only for a non-null id. Widget creation and the message output below run
   * in every case.
   */
  public void addUIComponent(String htmlId, SchemaTypeName dataType, Path messagePath, Path realPath, String unsafeXMLValue, UIResponseContext uiContext)
  {
   if (htmlId != null) {
      UIBuilder builder = UIContextBridge.getBuilder(uiContext);
      Object realValue = null;
      try {
         // The parse and the store share one try block, so an exception from either one adds a
         // constraint message instead of propagating.
         realValue = XsFormats.SINGLETON.parse(htmlId, dataType);
         builder.getValidationContext().set(realPath, realValue);
      } catch (Exception e) {
         String sample = DMAHelper.getSampleValue(dataType);
         // When DMAHelper returns a sample value for the type, the message variant that includes
         // it is used. Otherwise the plain typed-value message is used, and both are built from
         // the type name without its prefix.
         UserMessageRef msg = (sample == null) ? DMAErrorMessages.get_Dma_Errors_Constraint_TypedValue(dataType.getNameWithoutPrefix()) : DMAErrorMessages.get_Dma_Errors_Constraint_TypedValueWithSample(dataType.getNameWithoutPrefix(), sample);
         builder.getValidationContext().addMessage(msg);
      }
   }

    // The widget is bound to the real path, so it edits the typed element, not the bean field.
    MdwBestMatchingWidget w = new MdwBestMatchingWidget(realPath);
    w.setAjaxPrevalidationEnabled(true);
    // In display rendering mode the editor is disabled.
    if(uiContext.getRenderingMode().isDisplay()) {
        w.setEditorDisabled(true);
    }
    uiContext.addWidget(w);
    ValueContextForValidation valueContext = uiContext.getValueContext(realPath);
    // The extra output and the validation message for the message path are added only when the
    // real path has no errors.
    if(!valueContext.hasErrorsOnNode()) {
        uiContext.add(decodedStrings[2]);
        uiContext.addUIValidationMessage(messagePath);
    }
  }

  public void validateUIComponentForType(SchemaTypeName targetDataType, Path messagePath, UIRequestContext uiContext) {
    this.validateUIComponent(targetDataType, messagePath, getPathToDataType(targetDataType), uiContext);
  }

  /**
   * On an error at the real path, the current message is copied to the message path's context and
   * nothing else is written.
   */
  private void validateUIComponent(SchemaTypeName dataType, Path messagePath, Path realPath, UIRequestContext uiContext)
  {
    // Check if there are some errors
    if(((ValidationContext)uiContext.getValueContext(realPath)).hasErrorsOnNode())
    {
      uiContext.getValueContext(messagePath).addMessage(((ValidationContext)uiContext.getValueContext(realPath)).getCurrentWrapper().getMessage());
      return;
    }
    
    // Get the new selected value
    Object value = uiContext.getValue(realPath);
    if(value == null)
    {
      uiContext.getValueContext().setNewValue(null);
    }else{
      // set this value to the bean field
      String rawValue = XsFormats.SINGLETON.formatOccurrenceToUnsafeXMLString(value, dataType);
      // The typed value is turned back into its XML string form for the target type before it is
      // stored at the message path.
      uiContext.getValueContext(messagePath).setNewValue(rawValue);
    } 
  } 

  /**
   * validates the UI component - returns the selected value or null if an error was found or nothing was selected
   * @param targetDataType - the SchemaTypeName of the target data type
   * @param uiContext - the UI Context
   * @return null in case of an error or the Unsafe XML value
   */
public String validateUIComponent(SchemaTypeName targetDataType, UIRequestContext uiContext)
{
    // get the path to the UI component
    Path realPath = this.getPathToDataType(targetDataType);
    // Check if there are some errors
    if(((ValidationContext)uiContext.getValueContext(realPath)).hasErrorsOnNode())
    {
      // Unlike the private overload, the error message is added to the value context that
      // getValueContext returns with no path argument.
      uiContext.getValueContext().addMessage(((ValidationContext)uiContext.getValueContext(realPath)).getCurrentWrapper().getMessage());
      return null;
    }
    
    // Get the new selected value
    Object value = uiContext.getValue(realPath);
    if(value == null)
    {
      return null;
    }else{
      // Uses the same formatter as the private overload, so both return the same string form for a
      // given value and type.
      return XsFormats.SINGLETON.formatOccurrenceToUnsafeXMLString(value, targetDataType);
    }    
   }  

  /**
   * The module name comes from the running module home, not from this instance.
   */
  public ModuleName getModuleName()
  {
    return VM.moduleHome.getModuleRootName();
  }

  /**
   * Same key that the constructor built from the parent path.
   */
  public String getTypedObjectBeanKey()
  {
    return BEAN_KEY;
  }
  
  /**
   * Each setter stores the reference it receives with no checks, and null is accepted.
   */
  public void setType_integer(Integer type_integer)
  {
    this.type_integer_value = type_integer;
  }
     
  public Integer getType_integer()
  {
    return type_integer_value;
  }

  public void setType_positive_integer(Integer type_positive_integer)
  {
    this.type_positive_integer_value = type_positive_integer;
  }
     
  public Integer getType_positive_integer()
  {
    return type_positive_integer_value;
  }
  
  public void setType_boolean(Boolean type_boolean)
  {
    this.type_boolean_value = type_boolean;
  }
     
  public Boolean getType_boolean()
  {
    return type_boolean_value;
  }
  
  public void setType_date(Date type_date)
  {
    this.type_date_value = type_date;
  }
     
  public Date getType_date()
  {
    return type_date_value;
  }
  
  public void setType_dateTime(Date type_dateTime)
  {
    this.type_dateTime_value = type_dateTime;
  }
     
  public Date getType_dateTime()
  {
    return type_dateTime_value;
  }
  
  /**
   * Date, date-time and time values all use java.util.Date, so the property type alone does not
   * tell which schema type a value belongs to.
   */
  public void setType_time(Date type_time)
  {
    this.type_time_value = type_time;
  }
     
  public Date getType_time()
  {
    return type_time_value;
  }
  
  public void setType_decimal(BigDecimal type_decimal)
  {
    this.type_decimal_value = type_decimal;
  }
     
  public BigDecimal getType_decimal()
  {
    return type_decimal_value;
  }
     
  public void setType_string(String type_string)
  {
    this.type_string_value = type_string;
  }
     
  public String getType_string()
  {
    return type_string_value;
  }
     
  /**
   * Password values are held as a plain String, like the other string-typed properties.
   */
  public void setType_password(String type_password)
  {
    this.type_password_value = type_password;
  }
     
  public String getType_password()
  {
    return type_password_value;
  }
     
  public void setType_text(String type_text)
  {
    this.type_text_value = type_text;
  }
     
  public String getType_text()
  {
    return type_text_value;
  }
  
  public void setType_email(String type_email)
  {
    this.type_email_value = type_email;
  }
     
  public String getType_email()
  {
    return type_email_value;
  }
  
     
  public void setType_name(String type_name)
  {
    this.type_name_value = type_name;
  }
     
  public String getType_name()
  {
    return type_name_value;
  }
     
  public void setType_html(String type_html)
  {
    this.type_html_value = type_html;
  }
     
  public String getType_html()
  {
    return type_html_value;
  }
     
  public void setType_uri(URI type_uri)
  {
    this.type_uri_value = type_uri;
  }
     
  public URI getType_uri()
  {
    return type_uri_value;
  }
     
  public void setType_locale(Locale type_locale)
  {
    this.type_locale_value = type_locale;
  }
     
  public Locale getType_locale()
  {
    return type_locale_value;
  }
     
 }
