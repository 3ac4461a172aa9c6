/*
 * Renders and validates a secret field as a bean editor. In display mode, and in both table modes,
 * it writes only the fixed PASSWORD_DISPLAY text. In edit mode, addForEdit writes two inputs, the
 * value and its confirmation, whose names are built from the field's web name. validateInput reads
 * both request parameters back, requires them to match, checks the node's facets on the plain
 * text, and stores the result of encryptValue as the new value. encryptValue creates an Encryption
 * bean from encryptionClassName; when that name is blank, it is set once to the name of the
 * default class. The static initializer fills the suffixes, PASSWORD_DISPLAY and the strings table
 * before any method runs.
 */
package com.valbenia.ui;

import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.validation.RootCompiler;
import com.daldador.base.validation.TestCompiler;
import com.daldador.base.validation.ValidationContext;
import com.daldador.base.validation.ValueWrapper;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;
import com.valbenia.service.directory.Encryption;
import com.valbenia.service.directory.EncryptionException;

/**
 * 
 * A user interface bean used to enter or display the value of a secured field.
 * <p>
 * The new value must be entered twice (value and confirmation).
 * It is stored encrypted by an {@link Encryption} class; when no class is set, a default class is used.
 * </p>
 * 
 */
public class UIPassword extends UIBeanEditor
{
  
  //
  // Labels
  //
  private final static String confirmFieldSuffix;
  /**
   * Suffix appended to the web name to build the name of the value input. It is set once in the
   * static initializer, like the confirmation suffix.
   */
  private final static String valueFieldSuffix;

  /**
   * addForEdit names the confirmation input with this method and validateInput reads the parameter
   * back with it, so both must use the same name.
   */
  private static String toConfirmName(final String s)
  {
    return s + confirmFieldSuffix;
  }

  private static String toValueName(final String s)
  {
    return s + valueFieldSuffix;
  }
  
  /**
   * Name of the Encryption class for this instance. When it is null or blank, encryptValue
   * replaces it with the default class name on first use and keeps it afterwards.
   */
  private String encryptionClassName;

   
  /**
   * Leaves the encryption class unset, so the default class is used unless setEncryptionClass is
   * called.
   */
  public UIPassword()
  {
  }
  
  // Tells whether the given value differs from the value currently stored.
  private boolean isValueChanged(final String changedValue, final UIContext currentValueContext)
  {
    final String currentValue = getCurrentValue(currentValueContext);

    // Examples: new "b" with stored "a" gives true; new "a" with stored "a" gives false; a null
    // new value with an empty stored value gives false without reaching equals.
    return ((changedValue != null) || (!StringUtils.isEmpty(currentValue)))
        && (!changedValue.equals(currentValue));
  }

  
  
  /**
   * Only the constant text is written, never the stored value.
   */
  public void addForDisplay(final UIResponseContext responseContext)
  {
      // Display protected password string.
      responseContext.add(PASSWORD_DISPLAY);
  }

  /**
   * Fixed text shown in place of the value; it is assigned in the static initializer.
   */
  public static final String PASSWORD_DISPLAY;

  public void addForEdit(final UIResponseContext responseContext)
  {
    final boolean branchFlag = UIBeanEditor.branchFlag;
    final ValueWrapper valueWrapper = UIContextBridge.getValueWrapper(responseContext);
    // The empty-field button below is added only when the value wrapper proposes null and the path
    // is not indexed.
    final boolean isMandatory = valueWrapper.shallProposeNullAsPossibleValues() && !valueWrapper.getPath().isIndexed();
    final ValidationContext validationContext = UIContextBridge.getValidationContext(responseContext);

    final String currentValue = (String)validationContext.getValue();
    final String jspName = responseContext.getWebName();
    // These flags decide whether strings[15] goes into the value input: only when a value exists,
    // it is unchanged and the node has no errors.
    final boolean valueHasChanged = isValueChanged(currentValue, responseContext);
    final boolean hasErrors = validationContext.hasErrorsOnNode();
    final boolean initNull = validationContext.getValue() == null;

    responseContext.add(strings[10]);
    responseContext.add(strings[4]);
    responseContext.add(strings[14]).add(jspName)
      .add("");
    responseContext.add(strings[17]).add(jspName)
      .add("");
    responseContext.add(strings[18]).add(currentValue)
      .add("");
    responseContext.add(strings[8]).add(jspName)
      .add(strings[7]);
    responseContext.add(strings[6]).add(jspName)
      .add(strings[7]);
    responseContext.add(strings[5]);
    if (isMandatory)
    {
      responseContext.addEmptyFieldButton(jspName + strings[11],
        initNull,
        strings[9] + jspName + strings[3]);
    }
    responseContext.add(strings[16]);

    responseContext.add(strings[13]);
    responseContext.add(strings[14]).add(toValueName(jspName))
      .add("");
    if (!initNull && !valueHasChanged && !hasErrors)
    {
      responseContext.add(strings[15]);
    }
    responseContext.add("");
    // Confirmation prompt, placed between the value input and the confirmation input.
    responseContext.add(EbxMessages.get_Password_Ask_Confirm())
      .add(strings[16]);

    responseContext.add(strings[10]);
    responseContext.add(strings[4]);
    responseContext.add(strings[14]).add(toConfirmName(jspName))
      .add("");
    responseContext.add(strings[17]).add(toConfirmName(jspName))
      .add("");
    responseContext.add(strings[12]);
    responseContext.add(strings[8]).add(jspName)
      .add(strings[7]);
    responseContext.add(strings[6]).add(jspName)
      .add(strings[7]);
    responseContext.add(strings[5]);
    responseContext.add(strings[19]);

    // Path.SELF attaches the validation messages to the edited node itself.
    responseContext.addUIValidationMessage(Path.SELF);
    if (branchFlag)
    {
      MdpEntityOnOccurrence.toggleFlag = !MdpEntityOnOccurrence.toggleFlag;
    }
  }  
  

  public void validateInput(final UIRequestContext requestContext)
  {
    final String jspName = requestContext.getWebName();
    final String newValue = requestContext.getOptionalRequestParameterValue(jspName);
    final ValueContextForInputValidation validationContext = requestContext.getValueContext();
    final DisplayPolicyImpl displayPolicy = UIContextBridge.getDisplayPolicy(requestContext);

    // Because of trim, input made only of spaces counts as empty and goes to the else branch.
    if ((newValue != null) && (newValue.trim().length() != 0))
    {
      // Resubmitting the stored text leaves it as it is, so it is not encrypted a second time.
      if (!isValueChanged(newValue, requestContext))
      {
        return;
      }

      final String confirmation = requestContext.getOptionalRequestParameterValue(toConfirmName(jspName));

      if ((confirmation != null) && (confirmation.trim().length() != 0))
      {
        // The comparison is exact and case-sensitive; trim is used only to test whether the
        // confirmation is empty.
        if (!confirmation.equals(newValue))
        {
          validationContext.addError(displayPolicy.formatUserMessage(EbxMessages.get_Password_Match()));   
          return;
        }

        // Facets are checked on the plain text; setNewValue receives only the encrypted string.
        final ValidationContext internalValidationContext = UIContextBridge.getValidationContext(requestContext);
        internalValidationContext.checkAllFacets(newValue, UIContextBridge.getValueWrapper(requestContext));        
        validationContext.setNewValue(encryptValue(newValue, requestContext));
      }
      else
      {
        validationContext.addError(displayPolicy.formatUserMessage(EbxMessages.get_Password_Must_Confirm()));
      }
    }
    else 
    {
      final ValueWrapper valueWrapper = UIContextBridge.getValueWrapper(requestContext);
      // When null is not proposed, blank input is reported with the node's mandatory message
      // instead.
      if (valueWrapper.shallProposeNullAsPossibleValues())
      {
        // Empty value: accepted only if the confirmation is empty too.
        final String confirmation = requestContext.getOptionalRequestParameterValue(toConfirmName(jspName));
        if ((confirmation == null) || (confirmation.trim().length() == 0))
        {
          validationContext.setNewValue(null);
        }
        else
        {
          validationContext.addError(displayPolicy.formatUserMessage(EbxMessages.get_Password_Match()));   
        }
      }
      else
      {
        // A value is mandatory.
        validationContext.addMessage(validationContext.getNode().getMandatoryUserMessage());
      }
    }
  }

  // Returns the value currently stored for the edited node.
  private String getCurrentValue(final UIContext requestContext){
    final ValidationContext validationContext = UIContextBridge.getValidationContext(requestContext);
    final ValueWrapper valueWrapper = UIContextBridge.getValueWrapper(requestContext);
    final Path currentPath = valueWrapper.getPath();
    String currentValue = validationContext.getString(currentPath);
    return currentValue;
  }

  /**
   * Each call creates and initializes a new Encryption bean, using the module name from the
   * request context; the compiler collects any messages produced during initialization.
   */
  private String encryptValue(final String valueToEncode, final UIContext requestContext){
    if ((this.encryptionClassName == null) || (this.encryptionClassName.trim().length() == 0)){
      // The default class is loaded once into the static loadedEncryptionClass, and its name is
      // then stored in the instance field, so later calls skip this branch.
      this.encryptionClassName = (loadedEncryptionClass == null ? (loadedEncryptionClass = loadClass(strings[2])) : loadedEncryptionClass).getName();
    }
    final RootCompiler compiler = new TestCompiler("");
    final JavaBeanSpecification encryptionSpecification = new JavaBeanSpecification(this.encryptionClassName, UIContextBridge.getModule(requestContext).getModuleName());
    final Encryption encryptionBean = (Encryption)encryptionSpecification.createBeanAndInitializeIt(compiler);
    // A null bean means creation or initialization failed; the exception message includes the
    // class name and the compiler messages.
    if (encryptionBean == null) {
      throw new EncryptionException(strings[1] + encryptionClassName + strings[0] + compiler.formatMessages());
    }
    String encryptedValue = encryptionBean.encrypt(valueToEncode);    
    return encryptedValue;
  }
  
    /**
    Returns the class of the {@link Encryption encryption}.
    <p />The default class (when empty or <code>null</code>) is used.
    */
  public String getEncryptionClass(){
    return this.encryptionClassName;
  }

  /**
  Sets the class of the {@link Encryption encryption}.
  <p />The default class (when empty or <code>null</code>) is used.
  */
  public void setEncryptionClass(final String name){
    this.encryptionClassName = name;
  }
   
  /**
   * Table cells show only the fixed display text.
   */
  public void addForDisplayInTable(final UIResponseContext responseContext)
  {
    addForDisplay(responseContext);
  }

  /**
   * Edit mode in a table also shows only the fixed text, so the value can be changed only through
   * the full two-input form.
   */
  public void addForEditInTable(final UIResponseContext responseContext)
  {
    addForDisplay(responseContext);
  }

  /**
   * Default encryption class, loaded on first use.
   */
  static Class loadedEncryptionClass;

  /**
   * Loads the class with the given name.
   */
  static Class loadClass(String className)
  {
      Class c = null;

      // A missing class becomes a NoClassDefFoundError with the original exception as its cause;
      // rethrow passes any throwable on without wrapping.
      try {
          try {
              c = Class.forName(className);
          } catch (ClassNotFoundException e) {
              throw new NoClassDefFoundError().initCause(e);
          }
      } catch (Throwable t) {
          throw rethrow(t);
      }

      return c;
  }

  /**
   * strings array
   */
  private static String[] strings;

  /**
   * <p>XOR method for decrypting xor-encrypted strings</p>
   * @param str String to apply XOR algorithm to
   * @return    String after applying XOR algorithm
   */
  private static char[] toCharArrayXor(String str)
  {
      char[] arr = str.toCharArray();

      if (arr.length < 2) {
          // Only a one-character array gets this extra XOR with 66, so its single char is later
          // XORed again by decodeString with key 87; longer arrays are returned unchanged.
          arr[0] = (char) (arr[0] ^ 66);
      }

      return arr;
  }

  /**
   * <p>Take a char array with obfuscation applied and decode it into a string</p>
   * @param arr String to decode
   * @return    Decoded String after reversing obfuscation
   */
  private static String decodeString(char[] arr)
  {

      int len = arr.length;

      // Each char is XORed with a key chosen by its index modulo 5: indexes 0, 5, 10 use 87, index
      // 1 uses 7, index 2 uses 113, index 3 uses 28 and index 4 uses 66. The cycle then repeats.
      for (int i = 0; i < len; i++) {
          switch(i % 5) {
          case 0:
              arr[i] = (char) (arr[i] ^ 87);
              break;
          case 1:
              arr[i] = (char) (arr[i] ^ 7);
              break;
          case 2:
              arr[i] = (char) (arr[i] ^ 113);
              break;
          case 3:
              arr[i] = (char) (arr[i] ^ 28);
              break;
          default:
              arr[i] = (char) (arr[i] ^ 66);

          }

      }

      // The resulting string is interned, so equal constants share one instance.
      String returnVal = new String(arr);

      // decoded string placed in String Pool
      return returnVal.intern();

  }

  /**
   * The return type lets callers write throw rethrow(t), and the unchecked generic cast lets a
   * checked throwable pass through unchanged.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
      throw (T) t;
  }
   
  /**
   * Decodes the string constants.
   */
  static {
    // Runs at class initialization. It fills the two suffixes, PASSWORD_DISPLAY and the
    // twenty-entry table read by addForEdit and encryptValue.
    String[] ss = new String[20];
    confirmFieldSuffix = decodeString(toCharArrayXor(""));
    valueFieldSuffix = decodeString(toCharArrayXor(""));
    PASSWORD_DISPLAY = decodeString(toCharArrayXor(""));
             ss[0]=decodeString(toCharArrayXor(""));
             ss[1]=decodeString(toCharArrayXor(""));
             ss[2]=decodeString(toCharArrayXor(""));
             ss[3]=decodeString(toCharArrayXor(""));
             ss[4]=decodeString(toCharArrayXor(""));
             ss[5]=decodeString(toCharArrayXor(""));
             ss[6]=decodeString(toCharArrayXor(""));
             ss[7]=decodeString(toCharArrayXor(""));
             ss[8]=decodeString(toCharArrayXor(""));
             ss[9]=decodeString(toCharArrayXor(""));
             ss[10]=decodeString(toCharArrayXor(""));
             ss[11]=decodeString(toCharArrayXor(""));
             ss[12]=decodeString(toCharArrayXor(""));
             ss[13]=decodeString(toCharArrayXor(""));
             ss[14]=decodeString(toCharArrayXor(""));
             ss[15]=decodeString(toCharArrayXor(""));
             ss[16]=decodeString(toCharArrayXor(""));
             ss[17]=decodeString(toCharArrayXor(""));
             ss[18]=decodeString(toCharArrayXor(""));
             ss[19]=decodeString(toCharArrayXor(""));
    strings = ss;
  }
}
