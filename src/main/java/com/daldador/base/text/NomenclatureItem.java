/*
 * Abstract base for one entry of a nomenclature: it holds a value and a default-item flag, and
 * leaves label storage, label lookup, value rendering and copying to subclasses. Subclasses say
 * whether their labels are localized and expose them by locale or by an integer nature. During
 * schema compilation, checkCompatibility reports an error to the compiler when the held value does
 * not fit a node's type. toString reports the value and the default label.
 */
package com.daldador.base.text;

import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.Type;
import com.daldador.base.schema.path.AspectKey;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.schema.Step;

import java.util.Locale;

/**
 * An item in a nomenclature, made of a value and its labels.
 * 
 * @see Nomenclature
 */
public abstract class NomenclatureItem
{
  /**
   * May be null. setValue replaces it without any check, so compatibility is only verified when
   * checkCompatibility is called.
   */
  protected Object value;
  /**
   * Stays false until setDefaultItem is called. Subclass copy() implementations must carry it over
   * themselves.
   */
  protected boolean defaultItem = false;
  
  /**
   * Both step keys are built once, when the class is initialized, and are shared by every item.
   */
  public static final Step _value = AspectKey.forName(decodeString(decodeChars("")));
  public static final Step _defaultLabel=AspectKey.forName(decodeString(decodeChars("")));
  /**
   * Index 0 labels the value and index 1 labels the default label in toString output.
   */
  private static final String[]toStringKeys={decodeString(decodeChars("")),decodeString(decodeChars(""))};
 
  /**
   * Leaves value null for subclasses that set it later through setValue.
   */
  protected NomenclatureItem ( )
  {
  }
  
  protected NomenclatureItem ( Object value )
  {
    this.value = value;
  }
  
  public abstract boolean isLocalized( ); 
  
  public abstract String getLabel(int nature); 
  
  public abstract void setLabel(int nature, String label);
  
  public abstract String getDefaultLabel(); 
  
  public final Object getValue( )
  {
    return value;
  }
  public boolean isDefaultItem()
  {
    return defaultItem;
  }
  
  /**
   * Returns true for every item of this hierarchy, because the method is final.
   */
  public final boolean isValueItem()
  { 
    return true;
  }
  public abstract String getLabel(Locale locale); 
  
  /**
   * The value is not rejected here. An ERROR message naming the value and the node id is added to
   * the compiler, so compilation goes on and can collect further messages.
   */
  protected final void checkCompatibility(TNode node, SchemaCompiler compiler)
  {
    if (!node.getType().isCompatibleOccurrence(this.value, true)) {
      compiler.addMessage(
          CompilationMessages.get_Type_Nomenclature_ItemValueNotCompatibleWithType(
              Severity.ERROR, 
              this.value,
              node.toStringId()));
    }    
  }

  protected abstract void appendValue(StringBuilder builder);
  
  protected abstract void appendLocalizedValue(Type type, StringBuilder builder, Locale locale); 
  public void setDefaultItem(boolean defaultItem)
  {
    this.defaultItem = defaultItem;
  }
  
  public abstract void setDefaultLabel(String label);
  
  public void setValue(Object value)
  {
    this.value = value;
  }
  
  /**
   * Must return a new item. For example, NomenclatureItemWithMessage copies the value, the message
   * reference and the default flag.
   */
  protected abstract NomenclatureItem copy();
  
  /**
   * getDefaultLabel may return null, as NomenclatureItemWithMessage always does, and OToString
   * receives that null as is.
   */
  @Override
  public String toString()
  {
    return new OToString(this)
      .appendKeyValue(toStringKeys[0],this.value)
      .appendKeyValue(toStringKeys[1],getDefaultLabel())
      .finishWithHashCode();
  }

  // Decodes an obfuscated string constant.
  private static char[] decodeChars(String data)
  {
    char[] stringChars = data.toCharArray();
    if (stringChars.length < 2) {
      stringChars[0] ^= 0x5B; }
    return stringChars;
  }
  
  /**
   * Each char is XORed with one of five keys chosen by its index modulo 5, and the result is
   * interned, so equal constants share one String instance.
   */
  private static String decodeString(char[] chars)
  {
    StringBuilder stringBuffer = new StringBuilder(chars.length);
    for (int i = 0; i < chars.length; i++)
    {
      char c = chars[i];
      switch (i % 5)
      {
      case 0: 
        c = (char)(c ^ 0x2C);
        break;
      case 1: 
        c = (char)(c ^ 0x39);
        break;
      case 2: 
        c = (char)(c ^ 0x2F);
        break;
      case 3: 
        c = (char)(c ^ 0x7D);
        break;
      default: 
        c = (char)(c ^ 0x5B);
      }
      stringBuffer.append(c);
    }
    return stringBuffer.toString().intern();
  }
}
