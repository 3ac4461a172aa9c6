/*
 * Keeps an ordered list of NomenclatureItems, each either a value item with labels or a message
 * item, together with a fixed label count. Callers build it through chained add methods and can
 * then sort, search or list the values. checkItems has every item check itself against a schema
 * node. defineAllTypes registers, for each simple type, a Nomenclature type whose items are of a
 * matching item type. NomenclatureBridge reaches the protected members.
 */
package com.daldador.base.text;

import com.daldador.base.misc.PreconditionFailure;
import com.daldador.base.schema.definition.AbstractTypeFacadeBridge;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.SchemaDictionnary;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.Type;
import com.daldador.base.schema.definition.TypeFacade;
import com.daldador.base.schema.definition.TypeName;
import com.valbenia.schema.Path;
import com.valbenia.schema.Step;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class Nomenclature
{
  /**
   * Kept in insertion order with duplicates allowed; getItems hands out this live list.
   */
  protected List items = new ArrayList();
  /**
   * At least 1, checked by the constructor; item label counts are not compared against it.
   */
  protected final int labelCount;
  public static final Step _items = Step.parse(decode(toCharBuffer("")));
  /**
   * One shared instance with no items and a label count of 1.
   */
  public static final Nomenclature EMPTY = new Nomenclature();
  /**
   * A non-value first item gives -1 and a non-value second item gives 1, which puts non-value
   * items first. Two value items compare default labels ignoring case, so "apple" sorts before
   * "Banana".
   */
  public static final Comparator ComparatorByLabel = new Comparator()
  {
    public int compare(Object paramAnonymousObject1, Object paramAnonymousObject2) {
      NomenclatureItem localNomenclatureItem1 = (NomenclatureItem)paramAnonymousObject1;
      NomenclatureItem localNomenclatureItem2 = (NomenclatureItem)paramAnonymousObject2;
      if (!localNomenclatureItem1.isValueItem()) {
        return -1;
      }
      if (!localNomenclatureItem2.isValueItem()) {
        return 1;
      }
      NomenclatureItemValue localNomenclatureItemValue1 = (NomenclatureItemValue)paramAnonymousObject1;
      NomenclatureItemValue localNomenclatureItemValue2 = (NomenclatureItemValue)paramAnonymousObject2;
      return localNomenclatureItemValue1.getDefaultLabel().compareToIgnoreCase(localNomenclatureItemValue2.getDefaultLabel());
    }
  };
  private static final String[] strings = { 
    decode(toCharBuffer("")), decode(toCharBuffer("")), 
    decode(toCharBuffer("")), decode(toCharBuffer("")), 
    decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), 
    decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")) };



  public Nomenclature()
  {
    this(1);
  }



  public Nomenclature(int paramInt)
  {
    // Zero or a negative count fails with a PreconditionFailure whose message includes the value.
    if (paramInt < 1)
      throw new PreconditionFailure(strings[3] + paramInt + strings[2]);
    this.labelCount = paramInt;
  }


  /**
   * Appends with no check, so null or repeated items are accepted; returns this for chaining.
   */
  public Nomenclature addItem(NomenclatureItem paramNomenclatureItem)
    throws IllegalArgumentException
  {
    this.items.add(paramNomenclatureItem);
    return this;
  }

  /**
   * Each addItemValue overload wraps the value and its labels in a NomenclatureItemValue and
   * appends it.
   */
  public Nomenclature addItemValue(Object paramObject, String[] paramArrayOfString) {
    NomenclatureItem localNomenclatureItem = new NomenclatureItemValue(paramObject, paramArrayOfString);
    addItem(localNomenclatureItem);
    return this;
  }

  public Nomenclature addItemValue(Object paramObject, String[] paramArrayOfString, Locale[] paramArrayOfLocale) {
    NomenclatureItem localNomenclatureItem = new NomenclatureItemValue(paramObject, paramArrayOfString, paramArrayOfLocale);
    addItem(localNomenclatureItem);
    return this;
  }

  public Nomenclature addItemValue(Object paramObject, String paramString) {
    NomenclatureItem localNomenclatureItem = new NomenclatureItemValue(paramObject, paramString);
    addItem(localNomenclatureItem);
    return this;
  }

  /**
   * Reached from outside the package through NomenclatureBridge.addItemWithMessage.
   */
  protected Nomenclature addMessageItem(Object paramObject, UserMessage paramUserMessage) {
    NomenclatureItem localNomenclatureItem = new NomenclatureItemWithMessage(paramObject, paramUserMessage);
    addItem(localNomenclatureItem);
    return this;
  }

  /**
   * Appends the same item instances, not copies, so both nomenclatures then share them; the other
   * object's label count is ignored.
   */
  public Nomenclature addNomenclature(Nomenclature paramNomenclature) throws RuntimeException {
    boolean bool = UserMessage.breakLoops;
    Iterator localIterator = paramNomenclature.getItemsIterator();
    while (localIterator.hasNext()) {
      NomenclatureItem localNomenclatureItem = (NomenclatureItem)localIterator.next();
      addItem(localNomenclatureItem);
      if (bool) break;
    }
    return this;
  }

  /**
   * Each item reports its own problems to the compiler through checkCompatibility.
   */
  protected void checkItems(TNode paramTNode, SchemaCompiler paramSchemaCompiler)
  {
    boolean bool = UserMessage.breakLoops;
    Iterator localIterator = getItemsIterator();
    while (localIterator.hasNext()) {
      NomenclatureItem localNomenclatureItem = (NomenclatureItem)localIterator.next();
      localNomenclatureItem.checkCompatibility(paramTNode, paramSchemaCompiler);
      if (bool) break;
    }
  }

  /**
   * Compares the item lists in order; labelCount is not compared.
   */
  @Override
  public boolean equals(Object obj) {
    try {
      if (obj == this) {
        return true;
      }
    } catch (PreconditionFailure localPreconditionFailure1) { throw localPreconditionFailure1; }
    try {
      if (!(obj instanceof Nomenclature)) {
        return false;
      }
    } catch (PreconditionFailure localPreconditionFailure2) { throw localPreconditionFailure2; }
    Nomenclature localNomenclature = (Nomenclature)obj;
    try {
      if (!this.items.equals(localNomenclature.items)) {
        return false;
      }
      return true;
    } catch (PreconditionFailure localPreconditionFailure3) {
      throw localPreconditionFailure3;
    } }

  /**
   * A null argument matches the first item whose value is null; otherwise equals is called on the
   * argument. The first match wins, and null comes back when nothing matches.
   */
  public NomenclatureItem findNomenclatureItemWithValue(Object paramObject) {
    boolean bool = UserMessage.breakLoops;
    Iterator localIterator = getItemsIterator();
    while (localIterator.hasNext()) {
      NomenclatureItem localNomenclatureItem = (NomenclatureItem)localIterator.next();
      Object localObject = localNomenclatureItem.getValue();
      try {
        if (paramObject == null) {
          if (localObject != null)
            continue;
          return localNomenclatureItem;
        }
      } catch (PreconditionFailure localPreconditionFailure1) { throw localPreconditionFailure1; }
      try {
        if (paramObject.equals(localObject))
          return localNomenclatureItem;
      } catch (PreconditionFailure localPreconditionFailure2) { throw localPreconditionFailure2; }
      if (bool) break;
    }
    return null;
  }

  /**
   * Collects only the values of value items, in list order; message items are skipped.
   */
  public List getAllValues() {
    boolean bool = UserMessage.breakLoops;
    List localList = new ArrayList(getSize());
    Iterator localIterator = getItemsIterator();
    while (localIterator.hasNext()) {
      NomenclatureItem localNomenclatureItem = (NomenclatureItem)localIterator.next();
      try {
        if (localNomenclatureItem.isValueItem())
          localList.add(localNomenclatureItem.getValue());
      } catch (PreconditionFailure localPreconditionFailure) {
        throw localPreconditionFailure;
      }
      if (bool) break;
    }
    return localList;
  }

  public List getItems()
  {
    return this.items;
  }

  /**
   * An index out of range throws the list's IndexOutOfBoundsException.
   */
  public NomenclatureItem getItems(int paramInt)
  {
    return (NomenclatureItem)this.items.get(paramInt);
  }

  public Iterator getItemsIterator() {
    return this.items.iterator();
  }

  public int getLabelsSize() {
    return this.labelCount;
  }

  public int getSize() {
    return this.items.size();
  }

  /**
   * Path from the nomenclature through its _items step to each item's value.
   */
  protected Path valuePath() {
    return Path.SELF.add(_items).add(NomenclatureItem._value);
  }

  /**
   * For every simple type in the dictionary, builds two type names by putting strings[8] and
   * strings[9] before its unprefixed name. The first name is defined as a Nomenclature type whose
   * items use the second, and configureFacade binds the second to the simple type.
   */
  protected static void defineAllTypes(Schema paramSchema) {
    boolean bool = UserMessage.breakLoops;
    List localList = SchemaDictionnary.SINGLETON.getAllSimpleTypes();
    for (int i = 0; i < localList.size(); i++) {
      TypeName localTypeName1 = (TypeName)localList.get(i);
      TypeName localTypeName2 = TypeName.forName(strings[8] + localTypeName1.getNameWithoutPrefix());
      TypeName localTypeName3 = TypeName.forName(strings[9] + localTypeName1.getNameWithoutPrefix());
      defineType(paramSchema, localTypeName2, localTypeName3);
      NomenclatureItemValue.configureFacade(paramSchema, localTypeName3, localTypeName1);
      if (bool)
        break;
    }
  }

  /**
   * The facade instantiates Nomenclature and holds an _items subtype of the item type. It gets a
   * label and a mandatory-value error message in the module's default locale.
   */
  protected static void defineType(Schema paramSchema, TypeName paramTypeName1, TypeName paramTypeName2)
  {
    TypeFacade localTypeFacade = paramSchema.createTypeFacade(paramTypeName1);
    localTypeFacade.setClassToInstantiate(Nomenclature.class);
    localTypeFacade.createSubType(_items, paramTypeName2);
    localTypeFacade.setMaxOccursAsUnbounded();
    Locale localLocale = paramSchema.getModule().getLocaleDefault();
    AbstractTypeFacadeBridge.setLabel(localTypeFacade, strings[5], localLocale);

    UserMessageString localUserMessageString = new UserMessageString();
    localUserMessageString.setString(localLocale, strings[4]);
    localTypeFacade.setMandatoryErrorMessage(localUserMessageString);
  }

  /**
   * Copies entries into a fresh list through addItem, so later changes to the argument list do not
   * affect this object; the items themselves are shared.
   */
  public void setItems(List paramList) { boolean bool = UserMessage.breakLoops;
    this.items = new ArrayList();
    for (Object localObject = paramList.iterator(); ((Iterator)localObject).hasNext(); ) { NomenclatureItem localNomenclatureItem = (NomenclatureItem)((Iterator)localObject).next();
      addItem(localNomenclatureItem);
      if (bool) break;
    }
  }

  /**
   * An empty list throws IllegalStateException. Otherwise only the last item's flag changes, so
   * earlier items keep whatever default flag they had.
   */
  public void setLastItemAsDefault(boolean paramBoolean) throws IllegalStateException {
    try { if (this.items.size() == 0)
        throw new IllegalStateException(strings[1] + this + strings[0]);
    } catch (IllegalStateException localIllegalStateException)
    {
      throw localIllegalStateException;
    }
    ((NomenclatureItem)this.items.get(this.items.size() - 1)).setDefaultItem(paramBoolean);
  }

  // Sorts only when every item is a value item.
  public void sortByLabel() {
    boolean bool = UserMessage.breakLoops;
    for (NomenclatureItem localNomenclatureItem : (List<NomenclatureItem>)this.items) {
      try {
        if (!localNomenclatureItem.isValueItem()) {
          return;
        }
      } catch (PreconditionFailure localPreconditionFailure) {
        throw localPreconditionFailure;
      }
      if (bool) break;
    }
    // Sorts the live list in place; Collections.sort is stable, so items with equal labels keep
    // their order.
    Collections.sort(getItems(), ComparatorByLabel);
  }

  /**
   * Appends only value items, putting strings[7] before every one but the first. Three value items
   * give item, separator, item, separator, item. Returns the whole builder, including any text it
   * held before the call.
   */
  protected String appendDisplayString(Type paramType, StringBuilder paramStringBuilder, Locale paramLocale) {
    boolean bool = UserMessage.breakLoops;
    int i = 1;
    for (NomenclatureItem localNomenclatureItem : (List<NomenclatureItem>)this.items) {
      try {
        if (localNomenclatureItem.isValueItem()) {
          try {
            if (i == 0)
              try {
                paramStringBuilder.append(strings[7]);
              } catch (PreconditionFailure localPreconditionFailure1) {
                throw localPreconditionFailure1;
              }
            i = 0;
          } catch (PreconditionFailure localPreconditionFailure2) {
            throw localPreconditionFailure2;
          }localNomenclatureItem.appendLocalizedValue(paramType, paramStringBuilder, paramLocale);
        }
      } catch (PreconditionFailure localPreconditionFailure3) {
        throw localPreconditionFailure3;
      }
      if (bool) break;
    }
    return paramStringBuilder.toString();
  }

  @Override
  public String toString() { boolean bool = UserMessage.breakLoops;
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append(strings[6]);
    int i = 1;
    Iterator localIterator = this.items.iterator();
    while (localIterator.hasNext()) {
      try {
        if (i == 0)
          try {
            localStringBuilder.append(" ");
          } catch (PreconditionFailure localPreconditionFailure1) {
            throw localPreconditionFailure1;
          }
        i = 0;
      } catch (PreconditionFailure localPreconditionFailure2) {
        throw localPreconditionFailure2;
      }localStringBuilder.append("");
      ((NomenclatureItem)localIterator.next()).appendValue(localStringBuilder);
      localStringBuilder.append("");
      if (bool) break;
    }
    localStringBuilder.append("");
    return localStringBuilder.toString();
  }





  /**
   * A one-character input is XORed with '#' before decode applies its key.
   */
  private static char[] toCharBuffer(String paramString)
  {
    char[] arrayOfChar = paramString.toCharArray();
    if (arrayOfChar.length < 2)
      arrayOfChar[0] = ((char)(arrayOfChar[0] ^ '#'));
    return arrayOfChar;
  }
  // Decodes an encoded string constant with a repeating five-character XOR key.
  private static String decode(char[] paramArrayOfChar) {
    int i = paramArrayOfChar.length;
    for (int j = 0; i > j; j++) {
      // The key position wraps at five, and the in-place result is interned.
      paramArrayOfChar[j] = ((char)(paramArrayOfChar[j] ^ "B\023{R#".charAt(j % 5)));
    }
    return new String(paramArrayOfChar).intern();
  }
}
