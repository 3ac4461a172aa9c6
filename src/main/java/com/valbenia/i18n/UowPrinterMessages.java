/*
 * Builds message references for operation outcomes and errors from a fixed set of strings that are
 * decoded once, when the class is initialized. Each string starts as a literal, is turned into a
 * fresh char array by stringToChars, and is restored by decryptString, which reverses a
 * position-dependent XOR and interns the result. The decoded values go either into public
 * constants or into the private decodedStrings table. Every static factory method builds a new
 * UserMessageRefXML from severity INFO, two table slots and an argument array holding its
 * parameters. Class initialization finishes filling the table before any outside caller can reach
 * a factory method.
 */
package com.valbenia.i18n;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

/**
 * Holds only static members and keeps no per-instance state, so every caller shares the same
 * decoded table and constants. Each factory call returns a new UserMessageRefXML, so no result
 * object is shared between callers.
 */
public class UowPrinterMessages { 
  /**
   * Table of 78 decoded strings, indexed 0 to 77, that the factory methods read. It is created
   * here, before the static block, because Java runs static initializers in text order; moving
   * this declaration below the block would make the first assignment throw a NullPointerException.
   * After initialization nothing in the class writes to it, so any slot a getter reads must be
   * filled by the block. Adding a message means enlarging the array and filling the new slot.
   */
  private static final String[] decodedStrings = new String[78];
  
  /**
   * Each public constant is decoded while the class initializes, in the order written, by the same
   * two-step path as the table slots. The private helpers read no static state, so calling them
   * this early is valid.
   */
  public static final String PInherits = decryptString(stringToChars(""));
  public static final String PAddErrorOperationNotAllowed = decryptString(stringToChars(""));
  public static final String PAdd_Update_Success = decryptString(stringToChars(""));
  public static final String PAdd_MassUpdate_Success = decryptString(stringToChars(""));
  public static final String PAdd_MassUpdate_Error = decryptString(stringToChars(""));
  public static final String PAddErrorConcurrencyConflict = decryptString(stringToChars(""));
  public static final String PAddErrorCannotCreateSinceDuplicateName = decryptString(stringToChars(""));
  public static final String PAdaptationValue = decryptString(stringToChars(""));
  public static final String PPath = decryptString(stringToChars(""));
  public static final String PAddErrorCannotPerformOperationSinceContentHasErrors = decryptString(stringToChars(""));
  public static final String PNew_Value = decryptString(stringToChars(""));
  public static final String POld_Value = decryptString(stringToChars(""));
  public static final String PAddErrorCannotPerformOperationSinceSchemaHasErrors = decryptString(stringToChars(""));
  public static final String PAdd_Delete_Error = decryptString(stringToChars(""));
  public static final String PAdd_Delete_Success = decryptString(stringToChars(""));
  public static final String PAdd_InitInstanceForImport_Error = decryptString(stringToChars(""));
  public static final String PAdd_InitInstanceForImport_Success = decryptString(stringToChars(""));
  public static final String PAddErrorPersistence = decryptString(stringToChars(""));
  public static final String PAdd_Update_Error = decryptString(stringToChars(""));
  public static final String PAdd_CreateInstance_Success = decryptString(stringToChars(""));
  public static final String PAdd_CreateInstance_Error = decryptString(stringToChars(""));
  public static final String PAddErrorNotAvailableForLicense = decryptString(stringToChars(""));
  public static final String PAddErrorWrapper = decryptString(stringToChars(""));
  public static final String PAdd_Procedure_Success = decryptString(stringToChars(""));
  public static final String PAddErrorInconsistentUnitOfWork = decryptString(stringToChars(""));
  public static final String PAdd_CopyTable_Success = decryptString(stringToChars(""));
  public static final String PAddErrorTargetNotFound = decryptString(stringToChars(""));
  public static final String PAdd_CopyTable_Error = decryptString(stringToChars(""));
  public static final String PAdd_CreateOccurrence_Success = decryptString(stringToChars(""));
  public static final String PAdd_CreateOccurrence_Error = decryptString(stringToChars(""));
  public static final String PAdd_Copy_Success = decryptString(stringToChars(""));
  public static final String PAdd_Copy_Error = decryptString(stringToChars(""));
  public static final String PAddErrorCannotDeleteSinceChildren = decryptString(stringToChars(""));
  public static final String PAdd_Procedure_Error = decryptString(stringToChars(""));
  public static final String PAddErrorCannotCreateSincePrimaryKeyNull = decryptString(stringToChars(""));
  public static final String PAdd_XsBindingGenerate_Success = decryptString(stringToChars(""));
  
  public static final String PAddErrorCannotCreateSincePrimaryKeyUsed = decryptString(stringToChars(""));
  public static final String PAdd_XsBindingGenerate_Error = decryptString(stringToChars(""));
  public static final String PAddErrorCannotCreateSinceNoPersistentParentName = decryptString(stringToChars(""));

  /**
   * Decoded by the same path as the message constants above and published alongside them.
   */
  public static final String BASE_NAME = decryptString(stringToChars(""));

  static {
    // The block fills every slot from 0 to 77 exactly once, each with its own literal. Because it
    // runs during class initialization, any thread that calls a factory method sees the complete
    // table. Slot numbers are what the getters refer to, so renumbering any assignment changes
    // which text each getter returns.
    decodedStrings[0] = decryptString(stringToChars(""));
    decodedStrings[1] = decryptString(stringToChars(""));
    decodedStrings[2] = decryptString(stringToChars(""));
    decodedStrings[3] = decryptString(stringToChars(""));
    decodedStrings[4] = decryptString(stringToChars(""));
    decodedStrings[5] = decryptString(stringToChars(""));
    decodedStrings[6] = decryptString(stringToChars(""));
    decodedStrings[7] = decryptString(stringToChars(""));
    decodedStrings[8] = decryptString(stringToChars(""));
    decodedStrings[9] = decryptString(stringToChars(""));
    decodedStrings[10] = decryptString(stringToChars(""));
    decodedStrings[11] = decryptString(stringToChars(""));
    decodedStrings[12] = decryptString(stringToChars(""));
    decodedStrings[13] = decryptString(stringToChars(""));
    decodedStrings[14] = decryptString(stringToChars(""));
    decodedStrings[15] = decryptString(stringToChars(""));
    decodedStrings[16] = decryptString(stringToChars(""));
    decodedStrings[17] = decryptString(stringToChars(""));
    decodedStrings[18] = decryptString(stringToChars(""));
    decodedStrings[19] = decryptString(stringToChars(""));
    decodedStrings[20] = decryptString(stringToChars(""));
    decodedStrings[21] = decryptString(stringToChars(""));
    decodedStrings[22] = decryptString(stringToChars(""));
    decodedStrings[23] = decryptString(stringToChars(""));
    decodedStrings[24] = decryptString(stringToChars(""));
    decodedStrings[25] = decryptString(stringToChars(""));
    decodedStrings[26] = decryptString(stringToChars(""));
    decodedStrings[27] = decryptString(stringToChars(""));
    decodedStrings[28] = decryptString(stringToChars(""));
    decodedStrings[29] = decryptString(stringToChars(""));
    decodedStrings[30] = decryptString(stringToChars(""));
    decodedStrings[31] = decryptString(stringToChars(""));
    decodedStrings[32] = decryptString(stringToChars(""));
    decodedStrings[33] = decryptString(stringToChars(""));
    decodedStrings[34] = decryptString(stringToChars(""));
    decodedStrings[35] = decryptString(stringToChars(""));
    decodedStrings[36] = decryptString(stringToChars(""));
    decodedStrings[37] = decryptString(stringToChars(""));
    decodedStrings[38] = decryptString(stringToChars(""));
    decodedStrings[39] = decryptString(stringToChars(""));
    decodedStrings[40] = decryptString(stringToChars(""));
    decodedStrings[41] = decryptString(stringToChars(""));
    decodedStrings[42] = decryptString(stringToChars(""));
    decodedStrings[43] = decryptString(stringToChars(""));
    decodedStrings[44] = decryptString(stringToChars(""));
    decodedStrings[45] = decryptString(stringToChars(""));
    decodedStrings[46] = decryptString(stringToChars(""));
    decodedStrings[47] = decryptString(stringToChars(""));
    decodedStrings[48] = decryptString(stringToChars(""));
    decodedStrings[49] = decryptString(stringToChars(""));
    decodedStrings[50] = decryptString(stringToChars(""));
    decodedStrings[51] = decryptString(stringToChars(""));
    decodedStrings[52] = decryptString(stringToChars(""));
    decodedStrings[53] = decryptString(stringToChars(""));
    decodedStrings[54] = decryptString(stringToChars(""));
    decodedStrings[55] = decryptString(stringToChars(""));
    decodedStrings[56] = decryptString(stringToChars(""));
    decodedStrings[57] = decryptString(stringToChars(""));
    decodedStrings[58] = decryptString(stringToChars(""));
    decodedStrings[59] = decryptString(stringToChars(""));
    decodedStrings[60] = decryptString(stringToChars(""));
    decodedStrings[61] = decryptString(stringToChars(""));
    decodedStrings[62] = decryptString(stringToChars(""));
    decodedStrings[63] = decryptString(stringToChars(""));
    decodedStrings[64] = decryptString(stringToChars(""));
    decodedStrings[65] = decryptString(stringToChars(""));
    decodedStrings[66] = decryptString(stringToChars(""));
    decodedStrings[67] = decryptString(stringToChars(""));
    decodedStrings[68] = decryptString(stringToChars(""));
    decodedStrings[69] = decryptString(stringToChars(""));
    decodedStrings[70] = decryptString(stringToChars(""));
    decodedStrings[71] = decryptString(stringToChars(""));
    decodedStrings[72] = decryptString(stringToChars(""));
    decodedStrings[73] = decryptString(stringToChars(""));
    decodedStrings[74] = decryptString(stringToChars(""));
    decodedStrings[75] = decryptString(stringToChars(""));
    decodedStrings[76] = decryptString(stringToChars(""));
    decodedStrings[77] = decryptString(stringToChars(""));
  }
  
  /**
   * The template for every factory method: severity INFO, then two table entries, then the
   * arguments. Here slot 1 comes before slot 0, and other methods put the lower slot first, so
   * each method's pair must be copied exactly as written when it is changed.
   */
  public static UserMessageRef get_Inherits() {
    return new UserMessageRefXML(Severity.INFO, decodedStrings[1], decodedStrings[0], new Object[]{});
  }
    
  public static UserMessageRef get_AddErrorOperationNotAllowed() {
    return new UserMessageRefXML(Severity.INFO, decodedStrings[2], decodedStrings[3], new Object[]{});
  }

  /**
   * The single parameter is wrapped unchanged as the only element of the argument array; a null
   * argument becomes a null element, not an empty array.
   */
  public static UserMessageRef get_Add_Update_Success(Object newValue) {
    return new UserMessageRefXML(Severity.INFO, decodedStrings[5], decodedStrings[4], new Object[]{newValue});
  }
  
  /**
   * Takes its pair from slots 65 and 64, far from its neighbours, so slot numbers do not follow
   * the order of the methods.
   */
  public static UserMessageRef get_Add_MassUpdate_Success(Object nb) {
    return new UserMessageRefXML(Severity.INFO, decodedStrings[65], decodedStrings[64], new Object[]{nb});
  }
  
  public static UserMessageRef get_Add_MassUpdate_Error() {
    return new UserMessageRefXML(Severity.INFO, decodedStrings[9], decodedStrings[8], new Object[]{});
  }

  public static UserMessageRef get_AddErrorConcurrencyConflict() {
    return new UserMessageRefXML(Severity.INFO, decodedStrings[11], decodedStrings[10], new Object[]{});
  }

  /**
   * Uses slots 6 and 7 in ascending order, unlike the neighbouring
   * get_AddErrorConcurrencyConflict, which puts the higher slot first.
   */
  public static UserMessageRef get_AddErrorCannotCreateSinceDuplicateName(Object node) {
    return new UserMessageRefXML(Severity.INFO, decodedStrings[6], decodedStrings[7], new Object[]{node});
  }
  
  public static UserMessageRef get_AdaptationValue() {
    return new UserMessageRefXML(Severity.INFO, decodedStrings[12], decodedStrings[13], new Object[]{});
  }

  public static UserMessageRef get_Path() {
    return new UserMessageRefXML(Severity.INFO, decodedStrings[17], decodedStrings[16], new Object[]{});
  }

  public static UserMessageRef get_AddErrorCannotPerformOperationSinceContentHasErrors() {
    return new UserMessageRefXML(Severity.INFO, decodedStrings[15], decodedStrings[14], new Object[]{});
  }

  public static UserMessageRef get_New_Value() {
    return new UserMessageRefXML(Severity.INFO, decodedStrings[24], decodedStrings[25], new Object[]{});
  }

  public static UserMessageRef get_Old_Value() {
    return new UserMessageRefXML(Severity.INFO, decodedStrings[26], decodedStrings[27], new Object[]{});
  }

  /**
   * The argument is passed as one object, so a collection of messages arrives as a single array
   * element and is not spread across several elements.
   */
  public static UserMessageRef get_AddErrorCannotPerformOperationSinceSchemaHasErrors(Object messages) {
    return new UserMessageRefXML(Severity.INFO, decodedStrings[28], decodedStrings[29], new Object[]{messages});
  }

  public static UserMessageRef get_Add_Delete_Error() {
    return new UserMessageRefXML(Severity.INFO, decodedStrings[21], decodedStrings[20], new Object[]{});
  }

  public static UserMessageRef get_Add_Delete_Success(Object node) {
    return new UserMessageRefXML(Severity.INFO, decodedStrings[31], decodedStrings[30], new Object[]{node});
  }

  public static UserMessageRef get_Add_InitInstanceForImport_Error() {
    return new UserMessageRefXML(Severity.INFO, decodedStrings[23], decodedStrings[22], new Object[]{});
  }

  public static UserMessageRef get_Add_InitInstanceForImport_Success(Object node) {
    return new UserMessageRefXML(Severity.INFO, decodedStrings[37], decodedStrings[36], new Object[]{node});
  }

  public static UserMessageRef get_AddErrorPersistence() {
    return new UserMessageRefXML(Severity.INFO, decodedStrings[32], decodedStrings[33], new Object[]{});
  }

  public static UserMessageRef get_Add_Update_Error() {
    return new UserMessageRefXML(Severity.INFO, decodedStrings[48], decodedStrings[49], new Object[]{});
  }

  public static UserMessageRef get_Add_CreateInstance_Success(Object node) {
    return new UserMessageRefXML(Severity.INFO, decodedStrings[35], decodedStrings[34], new Object[]{node});
  }

  public static UserMessageRef get_Add_CreateInstance_Error() {
    return new UserMessageRefXML(Severity.INFO, decodedStrings[40], decodedStrings[41], new Object[]{});
  }

  public static UserMessageRef get_AddErrorNotAvailableForLicense(Object messages) {
    return new UserMessageRefXML(Severity.INFO, decodedStrings[39], decodedStrings[38], new Object[]{messages});
  }

  public static UserMessageRef get_AddErrorWrapper() {
    return new UserMessageRefXML(Severity.INFO, decodedStrings[42], decodedStrings[43], new Object[]{});
  }

  public static UserMessageRef get_Add_Procedure_Success() {
    return new UserMessageRefXML(Severity.INFO, decodedStrings[45], decodedStrings[44], new Object[]{});
  }

  public static UserMessageRef get_AddErrorInconsistentUnitOfWork(Object messages) {
    return new UserMessageRefXML(Severity.INFO, decodedStrings[47], decodedStrings[46], new Object[]{messages});
  }

  /**
   * The two arguments keep their order in the array, source first and target second; swapping them
   * at a call site changes which value is element 0.
   */
  public static UserMessageRef get_Add_CopyTable_Success(Object sourceTableNode, Object targetTableNode) {
    return new UserMessageRefXML(Severity.INFO, decodedStrings[52], decodedStrings[53], new Object[]{sourceTableNode, targetTableNode});
  }

  public static UserMessageRef get_AddErrorTargetNotFound(Object targetNode) {
    return new UserMessageRefXML(Severity.INFO, decodedStrings[55], decodedStrings[54], new Object[]{targetNode});
  }

  public static UserMessageRef get_Add_CopyTable_Error() {
    return new UserMessageRefXML(Severity.INFO, decodedStrings[56], decodedStrings[57], new Object[]{});
  }

  public static UserMessageRef get_Add_CreateOccurrence_Success(Object node) {
    return new UserMessageRefXML(Severity.INFO, decodedStrings[51], decodedStrings[50], new Object[]{node});
  }

  public static UserMessageRef get_Add_CreateOccurrence_Error() {
    // Reads slots 77 and 76, the two highest indices; any new slot must come after 77 and needs a
    // larger array.
    return new UserMessageRefXML(Severity.INFO, decodedStrings[77], decodedStrings[76], new Object[]{});
  }

  public static UserMessageRef get_Add_Copy_Success(Object node) {
    return new UserMessageRefXML(Severity.INFO, decodedStrings[62], decodedStrings[63], new Object[]{node});
  }

  public static UserMessageRef get_Add_Copy_Error() {
    return new UserMessageRefXML(Severity.INFO, decodedStrings[59], decodedStrings[58], new Object[]{});
  }

  public static UserMessageRef get_AddErrorCannotDeleteSinceChildren(Object node) {
    return new UserMessageRefXML(Severity.INFO, decodedStrings[74], decodedStrings[75], new Object[]{node});
  }

  public static UserMessageRef get_Add_Procedure_Error() {
    return new UserMessageRefXML(Severity.INFO, decodedStrings[72], decodedStrings[73], new Object[]{});
  }

  public static UserMessageRef get_AddErrorCannotCreateSincePrimaryKeyNull(Object node) {
    return new UserMessageRefXML(Severity.INFO, decodedStrings[70], decodedStrings[71], new Object[]{node});
  }

    /**
     * Formatted with its own indentation but built like the others, with the path argument as the
     * only array element.
     */
    public static UserMessageRef get_Add_XsBindingGenerate_Success(Object nodeAbsolutePath) {
        return new UserMessageRefXML(Severity.INFO, decodedStrings[19], decodedStrings[18], new Object[]{nodeAbsolutePath});
    }

	/**
	 * Takes no arguments, so it passes an empty array and not null.
	 */
	public static UserMessageRef get_AddErrorCannotCreateSincePrimaryKeyUsed() {
		return new UserMessageRefXML(Severity.INFO, decodedStrings[67], decodedStrings[66], new Object[]{});
	}

	public static UserMessageRef get_Add_XsBindingGenerate_Error(Object nodeAbsolutePath) {
		return new UserMessageRefXML(Severity.INFO, decodedStrings[69], decodedStrings[68], new Object[]{nodeAbsolutePath});
	}

    public static UserMessageRef get_AddErrorCannotCreateSinceNoPersistentParentName(Object nodeAbsolutePath) {
        // The last factory method; with it, every table slot from 0 to 77 is read by exactly one
        // getter.
        return new UserMessageRefXML(Severity.INFO, decodedStrings[61], decodedStrings[60], new Object[]{nodeAbsolutePath});
    }
    

  // Single-character inputs get an extra XOR before the main decoding step.
  private static char[] stringToChars(String s) {
    // String.toCharArray returns a newly allocated array, so the in-place changes here and in
    // decryptString never touch the string literal.
    char[] chars = s.toCharArray();
    // Only a one-character input gets this extra XOR with 63. decryptString then applies 84 to
    // index 0, so the combined effect on that character is XOR with 107 (63 xor 84).
    if (chars.length < 2) { chars[0] = (char) (chars[0] ^ 63); }
    return chars;
  }
  
  // XORs each character with a repeating five-value key and interns the result.
  private static String decryptString(char[] chars) {
    // Works on the array in place, one character at a time, so the result has the same length as
    // the input.
    for (int i = 0, len = chars.length; i < len; i++) {
      // The position in a five-step cycle picks the key, so the same character encodes differently
      // at different offsets. For example, indexes 2 and 7 both give 2 and share a key.
      int modulo = i % 5;
      // The chain of conditions maps remainders 0, 1, 2 and 3 to 84, 14, 92 and 12. Remainder 4
      // falls through to the final 63, so index 4 uses 63 and index 8 gives remainder 3 and uses
      // 12.
      int magic = modulo == 3 ? 12 : modulo == 2 ? 92 : modulo == 1 ? 14 : modulo == 0 ? 84 : 63;
      // XOR undoes itself, so applying the key that encoded a character at the same position
      // restores it. Casting back to char keeps the result within 16 bits.
      chars[i] = (char) (chars[i] ^ magic);
    }
    // Interning means equal decoded texts resolve to one shared String instance, so the constants
    // and table slots can be compared by reference as well as by equals.
    return new String(chars).intern();
  }
}
