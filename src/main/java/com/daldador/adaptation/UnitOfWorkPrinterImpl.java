/*
 * Writes a readable report of unit-of-work outcomes to a PrintWriter, with messages localised
 * through a DisplayPolicyImpl. Each add_ method checks whether its operation succeeded. It then
 * prints either a success message, sometimes followed by the change set, or an error heading
 * followed by the error chain. Error objects in the chain render themselves through addToPrinter,
 * which calls back into the matching addError method here. Several branches read the static
 * ValueContextInternal.refreshDisabled flag, which decides how much gets printed.
 */
package com.daldador.adaptation;

import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.validation.ValidationItem;
import com.daldador.boot.VM;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.i18n.UowPrinterMessages;

import java.io.PrintWriter;
import java.io.Writer;
import java.util.Iterator;
import java.util.Locale;

final class UnitOfWorkPrinterImpl
  implements UnitOfWorkPrinter
{
  private static final String UNUSED_TEXT_1;
  private static final String UNUSED_TEXT_2;
  private static final String UNUSED_TEXT_3;
  private final PrintWriter out;
  private final DisplayPolicyImpl displayPolicy;
  /**
   * Fixed text fragments used as separators and prefixes in the output, filled once by the static
   * initializer; each of the indices 0 to 14 is read by one of the print methods below.
   */
  private static final String[] strings;
  
  static
  {
    String[] decoded = new String[15];
    UNUSED_TEXT_3 = decode(toChars(""));
    UNUSED_TEXT_2 = decode(toChars(""));
    UNUSED_TEXT_1 = decode(toChars(""));
    decoded[0] = decode(toChars(""));
    decoded[1] = decode(toChars(""));
    decoded[2] = decode(toChars(""));
    decoded[3] = decode(toChars(""));
    decoded[4] = decode(toChars(""));
    decoded[5] = decode(toChars(""));
    decoded[6] = decode(toChars(""));
    decoded[7] = decode(toChars(""));
    decoded[8] = decode(toChars(""));
    decoded[9] = decode(toChars(""));
    decoded[10] = decode(toChars(""));
    decoded[11] = decode(toChars(""));
    decoded[12] = decode(toChars(""));
    decoded[13] = decode(toChars(""));
    decoded[14] = decode(toChars(""));
    strings = decoded;
  }
  
  /**
   * An existing PrintWriter is reused, so output goes straight to it; any other Writer is wrapped
   * in a new PrintWriter.
   */
  protected UnitOfWorkPrinterImpl(DisplayPolicyImpl displayPolicy, Writer out)
  {
    this.displayPolicy = displayPolicy;
    if ((out instanceof PrintWriter)) {
      this.out = ((PrintWriter)out);
    } else {
      this.out = new PrintWriter(out);
    }
  }
  
  protected String formatAdaptationName(AdaptationName adaptationName)
  {
    StringBuilder sb = new StringBuilder();
    sb.append("");
    // A null name is rendered with the placeholder text strings[2] in place of a name.
    if (adaptationName == null)
    {
      sb.append(strings[2]);
      if (ValueContextInternal.refreshDisabled) {
        sb.append(adaptationName.getStringName());
      }
    }
    else
    {
      sb.append(adaptationName.getStringName());
    }
    sb.append("");
    return sb.toString();
  }
  
  protected String formatContent(CfContent content)
  {
    StringBuilder sb = new StringBuilder();
    // A null content is rendered with the placeholder text strings[14] instead of its string id.
    if (content == null)
    {
      sb.append(strings[14]);
      if (ValueContextInternal.refreshDisabled) {
        sb.append("").append(content.toStringId()).append("");
      }
    }
    else
    {
      sb.append("").append(content.toStringId()).append("");
    }
    return sb.toString();
  }
  
  public Locale getLocaleRequested()
  {
    // The display policy's default locale serves every localised text here, including the
    // caused-by label and schema descriptions.
    return this.displayPolicy.getDefaultLocale();
  }
  
  protected void printUnitOfWorkErrors(UnitOfWork exec)
  {
    // Only the unit's own error is passed on; its causes are reached by the chain walk in
    // printThrowableChain.
    printUowError(exec.exec_getError());
  }
  
  protected void printUowError(UowError error)
  {
    printThrowableChain(error);
  }
  
  private void printThrowableChain(Throwable throwable)
  {
    // The flag is copied once before the loop, so every link of one chain is printed under the
    // same setting.
    boolean addLS = ValueContextInternal.refreshDisabled;
    int i = 0;
    // A do-while always handles the first link, so the throwable passed in must not be null.
    do
    {
      // The first link prints with no prefix; each later link gets strings[4], the localised
      // caused-by label and a space. Example: a UowError caused by an IOException prints the
      // error's own text and strings[3], then strings[4], caused-by, the exception's toString and
      // strings[3].
      if (i++ > 0)
      {
        this.out.print(strings[4]);
        this.out.print(CoreMessages.get_Throwable_CausedBy().formatMessage(getLocaleRequested()));
        this.out.print(" ");
      }
      if ((throwable instanceof UowError))
      {
        ((UowError)throwable).addToPrinter(this);
        if (addLS) {
          this.out.println(throwable.toString());
        }
      }
      else
      {
        this.out.println(throwable.toString());
      }
      this.out.print(strings[3]);
      throwable = throwable.getCause();
    } while (throwable != null);
  }
  
  public void addErrorWithUserMessage(UowErrorWithUserMessage uowErrorWithUserMessage)
  {
    ValidationItem messageItem = uowErrorWithUserMessage.getMessageItem();
    UserMessage message = messageItem.getMessage();
    String value = this.displayPolicy.formatUserMessage(message);
    // When a subject is present, it is formatted and placed in front of the message, joined by
    // strings[1].
    if (messageItem.getSubject() != null)
    {
      String subject = this.displayPolicy.formatValue(messageItem.getSubject());
      value = subject + strings[1] + value;
    }
    this.out.print(value);
  }
  
  protected void printChangeSet(CfnChangeSet changeSet)
  {
    boolean addLS = ValueContextInternal.refreshDisabled;
    // A null change set prints nothing.
    if (changeSet == null) {
      return;
    }
    Iterator<CfnChangeUnit> it = changeSet.getChangesIterator();
    // Each unit is preceded by strings[0]; with refreshDisabled set, the loop stops after the
    // first unit.
    while (it.hasNext())
    {
      CfnChangeUnit changeUnit = it.next();
      this.out.print(strings[0]);
      addChangeUnit(changeUnit);
      if (addLS) {
        break;
      }
    }
  }
  
  public final void add_Update(UowCfUpdate uowCfUpdate)
  {
    // On success, this returns after the change set and a blank line unless refreshDisabled is
    // set. With the flag set, execution falls through and the error heading and errors are printed
    // as well. Unlike the other add_ methods, it ends its lines with println.
    if (uowCfUpdate.exec_isSuccess())
    {
      this.out.println(this.displayPolicy.formatUserMessage(UowPrinterMessages.get_Add_Update_Success(formatAdaptationName(uowCfUpdate.getTargetName()))));
      printChangeSet(uowCfUpdate.exec_getChangeSet());
      this.out.println("");
      if (!ValueContextInternal.refreshDisabled) {
        return;
      }
    }
    this.out.println(this.displayPolicy.formatUserMessage(UowPrinterMessages.get_Add_Update_Error()));
    printUnitOfWorkErrors(uowCfUpdate);
  }
  
  public final void add_Copy(UowCfCopy uowCfUpdate)
  {
    // Same success-then-return pattern as the other add_ methods; only the message and the
    // formatted created instance differ.
    if (uowCfUpdate.exec_isSuccess())
    {
      this.out.print(this.displayPolicy.formatUserMessage(UowPrinterMessages.get_Add_Copy_Success(formatContent(uowCfUpdate.exec_getCreatedInstance()))));
      if (!ValueContextInternal.refreshDisabled) {
        return;
      }
    }
    this.out.print(this.displayPolicy.formatUserMessage(UowPrinterMessages.get_Add_Copy_Error()));
    printUnitOfWorkErrors(uowCfUpdate);
  }
  
  public final void add_CopyTable(UowCfCopyTable uowCfCopy)
  {
    if (uowCfCopy.exec_isSuccess())
    {
      // The success message takes two arguments: the target table's formatted path and the
      // formatted container that holds it.
      this.out.print(this.displayPolicy.formatUserMessage(UowPrinterMessages.get_Add_CopyTable_Success(uowCfCopy.getTargetTableCache().getTablePath().format(), formatContent(uowCfCopy.getTargetTableCache().getContainer()))));
      if (!ValueContextInternal.refreshDisabled) {
        return;
      }
    }
    this.out.print(this.displayPolicy.formatUserMessage(UowPrinterMessages.get_Add_CopyTable_Error()));
    printUnitOfWorkErrors(uowCfCopy);
  }
  
  public final void add_CreateInstance(UowCfCreateInstance creationInstance)
  {
    if (creationInstance.exec_isSuccess())
    {
      this.out.print(this.displayPolicy.formatUserMessage(UowPrinterMessages.get_Add_CreateInstance_Success(formatContent(creationInstance.exec_getCreatedInstance()))));
      if (!ValueContextInternal.refreshDisabled) {
        return;
      }
    }
    this.out.print(this.displayPolicy.formatUserMessage(UowPrinterMessages.get_Add_CreateInstance_Error()));
    printUnitOfWorkErrors(creationInstance);
  }
  
  public void add_InitInstanceForImportArchive(UowCfInitInstanceForImportArchive uowCfArchiveImport)
  {
    if (uowCfArchiveImport.exec_isSuccess())
    {
      this.out.print(this.displayPolicy.formatUserMessage(UowPrinterMessages.get_Add_InitInstanceForImport_Success(formatContent(uowCfArchiveImport.getInitializedInstance()))));
      if (!ValueContextInternal.refreshDisabled) {
        return;
      }
    }
    this.out.print(this.displayPolicy.formatUserMessage(UowPrinterMessages.get_Add_InitInstanceForImport_Error()));
    printUnitOfWorkErrors(uowCfArchiveImport);
  }
  
  public final void add_CreateOccurrence(UowCfCreateOccurrence creationOccurrence)
  {
    if (creationOccurrence.exec_isSuccess())
    {
      this.out.print(this.displayPolicy.formatUserMessage(UowPrinterMessages.get_Add_CreateOccurrence_Success(formatContent(creationOccurrence.getCreatedOccurrence()))));
      if (!ValueContextInternal.refreshDisabled) {
        return;
      }
    }
    this.out.print(this.displayPolicy.formatUserMessage(UowPrinterMessages.get_Add_CreateOccurrence_Error()));
    printUnitOfWorkErrors(creationOccurrence);
  }
  
  public final void add_Delete(UowCfDelete uowDelete)
  {
    // The only operation with a strict if/else: a success never prints errors, whatever the flag
    // says.
    if (uowDelete.exec_isSuccess())
    {
      this.out.print(this.displayPolicy.formatUserMessage(UowPrinterMessages.get_Add_Delete_Success(formatAdaptationName(uowDelete.getTargetName()))));
      this.out.print("");
    }
    else
    {
      this.out.print(this.displayPolicy.formatUserMessage(UowPrinterMessages.get_Add_Delete_Error()));
      printUnitOfWorkErrors(uowDelete);
    }
  }
  
  public final void add_MassUpdate(UowCfMassUpdate uowCfMassUpdate)
  {
    if (uowCfMassUpdate.exec_isSuccess())
    {
      // The updated-record count is boxed into an Integer so it can be passed as a message
      // argument; the change set is printed right after the success message.
      this.out.print(this.displayPolicy.formatUserMessage(UowPrinterMessages.get_Add_MassUpdate_Success(new Integer(uowCfMassUpdate.getNumberOfUpdatedRecords()))));
      printChangeSet(uowCfMassUpdate.getChangeSet());
      if (!ValueContextInternal.refreshDisabled) {
        return;
      }
    }
    this.out.print(this.displayPolicy.formatUserMessage(UowPrinterMessages.get_Add_MassUpdate_Error()));
    printUnitOfWorkErrors(uowCfMassUpdate);
  }
  
  public final void add_Procedure(UowCfProcedure uowProcedure)
  {
    if (uowProcedure.exec_isSuccess())
    {
      this.out.print(this.displayPolicy.formatUserMessage(UowPrinterMessages.get_Add_Procedure_Success()));
      if (!ValueContextInternal.refreshDisabled) {
        return;
      }
    }
    this.out.print(this.displayPolicy.formatUserMessage(UowPrinterMessages.get_Add_Procedure_Error()));
    printUnitOfWorkErrors(uowProcedure);
  }
  
  public final void add_XsBindingGenerate(UowXsBindingGenerate uowXsBindingGenerate)
  {
    if (uowXsBindingGenerate.exec_isSuccess())
    {
      // Both the success and the error message describe the schema in the requested locale.
      this.out.print(this.displayPolicy.formatUserMessage(UowPrinterMessages.get_Add_XsBindingGenerate_Success(uowXsBindingGenerate.getSchema().toStringInfo(getLocaleRequested()))));
      if (!ValueContextInternal.refreshDisabled) {
        return;
      }
    }
    this.out.print(this.displayPolicy.formatUserMessage(UowPrinterMessages.get_Add_XsBindingGenerate_Error(uowXsBindingGenerate.getSchema().toStringInfo(getLocaleRequested()))));
    printUnitOfWorkErrors(uowXsBindingGenerate);
  }
  
  public final void addChangeUnit(CfnChangeUnit changeUnit)
  {
    this.out.print(this.displayPolicy.formatUserMessage(UowPrinterMessages.get_AdaptationValue()));
    // Each side is checked by reference against AdaptationValue.INHERIT_VALUE to decide whether it
    // inherits. String.valueOf turns a null value into the text null rather than failing.
    Object newV = changeUnit.getTargetValue();
    Object oldV = changeUnit.getSourceValue();
    printChangeUnitDetails(changeUnit, newV == AdaptationValue.INHERIT_VALUE, String.valueOf(newV), oldV == AdaptationValue.INHERIT_VALUE, String.valueOf(oldV));
  }
  
  private void printChangeUnitDetails(CfnChangeUnit unit, boolean newInherits, String newV, boolean oldInherits, String oldV)
  {
    boolean addLS = ValueContextInternal.refreshDisabled;
    String labelPath = this.displayPolicy.formatUserMessage(UowPrinterMessages.get_Path());
    String labelNew = this.displayPolicy.formatUserMessage(UowPrinterMessages.get_New_Value());
    String labelOld = this.displayPolicy.formatUserMessage(UowPrinterMessages.get_Old_Value());
    String labelInherit = this.displayPolicy.formatUserMessage(UowPrinterMessages.get_Inherits());
    
    // The path line comes first. Then, for each value side, the method prints an inherits line, a
    // value line, or both when the flag is set. Example: with the flag unset, a change whose new
    // value inherits and whose old value is 5 prints three lines. These are the path, the line
    // built from strings[6] and strings[13], and the line built from strings[12] and strings[8]
    // that ends in 5.
    this.out.println(" " + labelPath + strings[7] + unit.getTargetPath().format());
    if (newInherits)
    {
      this.out.println(strings[6] + labelOld + strings[13] + labelInherit);
    }
    if (!newInherits || addLS)
    {
      this.out.println(strings[11] + labelOld + strings[9] + newV);
    }
    if (oldInherits)
    {
      this.out.println(strings[10] + labelNew + strings[5] + labelInherit);
    }
    if (!oldInherits || addLS)
    {
      this.out.println(strings[12] + labelNew + strings[8] + oldV);
    }
  }
  
  public final void addErrorCannotCreateSinceDuplicateName(UowErrorCannotCreateSinceDuplicateName uowErrorCannotCreateSinceDuplicateName)
  {
    // The message describes the occurrence that could not be created, as reported by the error
    // itself.
    this.out.print(this.displayPolicy.formatUserMessage(UowPrinterMessages.get_AddErrorCannotCreateSinceDuplicateName(uowErrorCannotCreateSinceDuplicateName.displayInfoOnAdaptationToCreate())));
  }
  
  public final void addErrorCannotCreateSinceNoPersistentParentName(UowErrorCannotCreateSinceParentNotFound uowErrorCannotCreateSinceNoParentName)
  {
    // The message names the parent id that was looked up and not found.
    this.out.print(this.displayPolicy.formatUserMessage(UowPrinterMessages.get_AddErrorCannotCreateSinceNoPersistentParentName(uowErrorCannotCreateSinceNoParentName.getParentId())));
  }
  
  public final void addErrorCannotCreateSincePrimaryKeyNull(UowErrorCannotCreateSincePrimaryKeyNotComplete uowErrorCannotCreateSincePrimaryKeyNull)
  {
    // The primary key description comes from the error's action, not from the error object
    // directly.
    this.out.print(this.displayPolicy.formatUserMessage(UowPrinterMessages.get_AddErrorCannotCreateSincePrimaryKeyNull(uowErrorCannotCreateSincePrimaryKeyNull.getAction().getPrimaryKeyDescription())));
  }
  
  public final void addErrorCannotCreateSincePrimaryKeyUsed(UowErrorCannotCreateSincePrimaryKeyUsed uowErrorCannotCreateSincePrimaryKeyUsed)
  {
    // Only fixed text is printed; nothing from the error object appears in the message.
    final UserMessageRef um = UowPrinterMessages.get_AddErrorCannotCreateSincePrimaryKeyUsed();
    this.out.print(this.displayPolicy.formatUserMessage(um));
  }
  
  public final void addErrorCannotDeleteSinceChildren(UowErrorCannotDeleteSinceChildren uowErrorCannotDeleteSinceChildren)
  {
    this.out.print(this.displayPolicy.formatUserMessage(UowPrinterMessages.get_AddErrorCannotDeleteSinceChildren(formatAdaptationName(uowErrorCannotDeleteSinceChildren.getSpecifiedAdaptationName()))));
  }
  
  public final void addErrorCannotPerformOperationSinceContentHasErrors(UowErrorCannotPerformOperationSinceContentHasErrors uowErrorCannotPerformOperationSinceContentHasErrors)
  {
    this.out.print(this.displayPolicy.formatUserMessage(UowPrinterMessages.get_AddErrorCannotPerformOperationSinceContentHasErrors()));
  }
  
  public final void addErrorCannotPerformOperationSinceSchemaHasErrors(UowErrorCannotPerformOperationSinceSchemaHasErrors uowErrorCannotPerformOperationSinceSchemaHasErrors)
  {
    this.out.print(this.displayPolicy.formatUserMessage(UowPrinterMessages.get_AddErrorCannotPerformOperationSinceSchemaHasErrors(uowErrorCannotPerformOperationSinceSchemaHasErrors.getSchema().toStringInfo(getLocaleRequested()))));
  }
  
  public final void addErrorConcurrencyConflict(UowErrorConcurrencyConflict uowErrorConcurrencyConflict)
  {
    this.out.print(this.displayPolicy.formatUserMessage(UowPrinterMessages.get_AddErrorConcurrencyConflict()));
  }
  
  public final void addErrorInconsistentUnitOfWork(UowErrorInconsistentUnitOfWork uowErrorInconsistentUnitOfWork)
  {
    // The error's own message text is embedded in the localised message.
    this.out.print(this.displayPolicy.formatUserMessage(UowPrinterMessages.get_AddErrorInconsistentUnitOfWork(uowErrorInconsistentUnitOfWork.getMessage())));
  }
  
  public final void addErrorNotAvailableForLicense(UowErrorNotAvailableForLicense uowErrorNotAvailableForLicense)
  {
    // The license description comes from the VM's product license manager, not from the error
    // object.
    this.out.print(this.displayPolicy.formatUserMessage(UowPrinterMessages.get_AddErrorNotAvailableForLicense(VM.productLicenseManager.toStringForLog())));
  }
  
  public final void addErrorOperationNotAllowed(UowErrorOperationNotAllowed uowErrorOperationNotAllowed)
  {
    this.out.print(this.displayPolicy.formatUserMessage(UowPrinterMessages.get_AddErrorOperationNotAllowed()));
  }
  
  public final void addErrorPersistence(UowPersistenceError uowPersistenceError)
  {
    this.out.print(this.displayPolicy.formatUserMessage(UowPrinterMessages.get_AddErrorPersistence()));
  }
  
  public final void addErrorTargetNotFound(UowErrorAdaptationNotFound uowErrorAdaptationNotFound)
  {
    this.out.print(this.displayPolicy.formatUserMessage(UowPrinterMessages.get_AddErrorTargetNotFound(formatAdaptationName(uowErrorAdaptationNotFound.getSpecifiedAdaptationName()))));
  }
  
  public final void addErrorWrapper(UowWrapperError uowErrorWrapper)
  {
    this.out.print(this.displayPolicy.formatUserMessage(UowPrinterMessages.get_AddErrorWrapper()));
  }
  
  // First step of decoding the masked string constants: single characters get an extra XOR.
  private static char[] toChars(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x27;
    }
    return chars;
  }
  
  // Second step: XOR every character with a five-value rotating key.
  private static String decode(char[] chars)
  {
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0:
        key = 111;
        break;
      case 1:
        key = 114;
        break;
      case 2:
        key = 105;
        break;
      case 3:
        key = 74;
        break;
      default:
        key = 39;
        break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
