package com.valbenia.i18n.manager;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

/**
 * Every accessor builds a new INFO-severity reference from two adjacent entries of messageStrings
 * and an empty argument array. The highest index used is 475, so the table must hold at least 476
 * entries.
 */
public class ManagerSchemaMessages {
  // Strings passed to the message references built below.
  private static final String[] messageStrings;

  /**
   * The pair is taken in descending order here (259 then 258) but ascending in some other methods,
   * so copy both indices and their order exactly when adding or editing an accessor.
   */
  public static UserMessageRef get_ViewsConfigurationContext_Hierarchy_RootNodeConfiguration_IsDisplayingRootNode_Description() {
    // No placeholder values are supplied, and each call allocates its own empty array.
    final Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
    												messageStrings[259], 
    												messageStrings[258], 
    												arguments,
    												ManagerSchemaMessages.class.getClassLoader() );
  }

  public static UserMessageRef get_ViewsConfigurationContext_Hierarchy_RootNodeConfiguration_IsDisplayingRootNode_Label() {
    final Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
    												messageStrings[156], 
    												messageStrings[157], 
    												arguments,
    												ManagerSchemaMessages.class.getClassLoader() );
  }

  public static UserMessageRef get_ViewsConfigurationContext_Hierarchy_RootNodeConfiguration_RootNodeLabel_Description() {
    final Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
    												messageStrings[395], 
    												messageStrings[394], 
    												arguments,
    												ManagerSchemaMessages.class.getClassLoader() );
  }

  public static UserMessageRef get_ViewsConfigurationContext_Hierarchy_RootNodeConfiguration_RootNodeLabel_Label() {
    final Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
    												messageStrings[166], 
    												messageStrings[167], 
    												arguments,
    												ManagerSchemaMessages.class.getClassLoader() );
  }

  public static UserMessageRef get_ViewsConfigurationContext_ManageDefaultViews_ProfilesInput() {
    final Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
    												messageStrings[152], 
    												messageStrings[153], 
    												arguments,
    												ManagerSchemaMessages.class.getClassLoader() );
  }

  public static UserMessageRef get_ViewsConfigurationContext_ManageDefaultViews_ViewInput() {
    final Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
    												messageStrings[454], 
    												messageStrings[455], 
    												arguments,
    												ManagerSchemaMessages.class.getClassLoader() );
  }

  public static UserMessageRef get_ViewsConfigurationContext_Owner_Description() {
    final Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
    												messageStrings[336], 
    												messageStrings[337], 
    												arguments,
    												ManagerSchemaMessages.class.getClassLoader() );
  }

  public static UserMessageRef get_ViewsConfigurationContext_Owner_Label() {
    final Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
    												messageStrings[297], 
    												messageStrings[296], 
    												arguments,
    												ManagerSchemaMessages.class.getClassLoader() );
  }

  public static UserMessageRef get_ViewsConfigurationContext_PublicationName_Label() {
    final Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
    												messageStrings[34], 
    												messageStrings[35], 
    												arguments,
    												ManagerSchemaMessages.class.getClassLoader() );
  }

  public static UserMessageRef get_ViewsConfigurationContext_PublicationName_Tip() {
    final Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
    												messageStrings[73], 
    												messageStrings[72], 
    												arguments,
    												ManagerSchemaMessages.class.getClassLoader() );
  }

  public static UserMessageRef get_ViewsConfigurationContext_Reader_Description() {
    final Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
    												messageStrings[443], 
    												messageStrings[442], 
    												arguments,
    												ManagerSchemaMessages.class.getClassLoader() );
  }

  public static UserMessageRef get_ViewsConfigurationContext_Reader_Label() {
    final Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
    												messageStrings[146], 
    												messageStrings[147], 
    												arguments,
    												ManagerSchemaMessages.class.getClassLoader() );
  }

  public static UserMessageRef get_ViewsConfigurationContext_Tabular_UsingDataModelOrdering_Description() {
    final Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
    												messageStrings[58], 
    												messageStrings[59], 
    												arguments,
    												ManagerSchemaMessages.class.getClassLoader() );
  }

  public static UserMessageRef get_ViewsConfigurationContext_Tabular_UsingDataModelOrdering_Label() {
    final Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
    												messageStrings[63], 
    												messageStrings[62], 
    												arguments,
    												ManagerSchemaMessages.class.getClassLoader() );
  }

  public static UserMessageRef get_ViewsConfigurationContext_Type_Hierarchy() {
    final Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
    												messageStrings[313], 
    												messageStrings[312], 
    												arguments,
    												ManagerSchemaMessages.class.getClassLoader() );
  }

  public static UserMessageRef get_ViewsConfigurationContext_Type_Label() {
    final Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
    												messageStrings[474], 
    												messageStrings[475], 
    												arguments,
    												ManagerSchemaMessages.class.getClassLoader() );
  }

  public static UserMessageRef get_ViewsConfigurationContext_Type_MultiTableTabular() {
    final Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
    												messageStrings[168], 
    												messageStrings[169], 
    												arguments,
    												ManagerSchemaMessages.class.getClassLoader() );
  }

  public static UserMessageRef get_ViewsConfigurationContext_Type_SimpleTabular() {
    final Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
    												messageStrings[364], 
    												messageStrings[365], 
    												arguments,
    												ManagerSchemaMessages.class.getClassLoader() );
  }

  public static UserMessageRef get_ViewsConfigurationContext_Type_Unknown() {
    final Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
    												messageStrings[335], 
    												messageStrings[334], 
    												arguments,
    												ManagerSchemaMessages.class.getClassLoader() );
  }
  
  /**
   * The input must have at least one character; an empty string makes charBuffer[0] throw
   * ArrayIndexOutOfBoundsException. Strings of two or more characters come back as an unchanged
   * copy from toCharArray.
   */
  private static char[] toXorChars(final String asciiString) {
  	final char[] charBuffer = asciiString.toCharArray();
  	
  	// a string shorter than two characters gets its first character XORed with 0x5B
  	if (charBuffer.length<2) charBuffer[0]^=0x5B;
  	return charBuffer;  	
  }	

  
  // XORs the characters in place with a repeating five-value key and returns the interned result
  private static String decodeXor(final char[] charBuffer) {
  	// The caller's array is overwritten, so it must not be reused afterwards as the encoded form.
  	final int charBufferSize = charBuffer.length;
  	final char[] xor={80,54,62,104,91};
  	for (int i=0;i<charBufferSize;i++) {
  		// The key repeats every five characters; for example index 7 uses xor[7 % 5] = xor[2] =
  		// 62. XOR is its own inverse, so running this twice restores the input.
  		charBuffer[i]=(char) (charBuffer[i]^xor[i%5]);
  	}
  	// Interning makes equal decoded strings return the same instance.
  	return new String(charBuffer).intern();  	
  }	

}
