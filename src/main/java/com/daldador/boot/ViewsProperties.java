/*
 * Holds integer and boolean settings used by views, each kept in a property entry that is created
 * with a built-in default and a property name. Getters read the entry's current value, and
 * updateValues passes a PropertiesFacade to all fourteen entries in one pass. Most names come from
 * a static table that is filled when the class is initialized. Class initialization happens before
 * any instance exists, so the instance field initializers that index the table already see it
 * filled.
 */
package com.daldador.boot;

import com.daldador.base.misc.PropertyEntryOnBoolean;
import com.daldador.base.misc.PropertyEntryOnInt;

public final class ViewsProperties
{
  

  

  

  
  /**
   * The constructor default is 1000000, and the name is taken from slot 6 of the static name
   * table.
   */
  private final PropertyEntryOnInt limitForSelectionOnLargeTable = new PropertyEntryOnInt(1000000, strings[6]);

  

  /**
   * Reads the entry on every call instead of caching a copy in this class.
   */
  public int getLimitForSelectionOnLargeTable()
  {
    return this.limitForSelectionOnLargeTable.getIntValue();
  }

  /**
   * Exposes the entry's property name, so callers can refer to this setting without knowing its
   * table slot.
   */
  public String getLimitForSelectionOnLargeTable_propertyName()
  {
    return this.limitForSelectionOnLargeTable.getPropertyName();
  }

  

  /**
   * Starts as false, and its name comes from slot 2 of the table.
   */
  private final PropertyEntryOnBoolean multiTableViewsEnabled = new PropertyEntryOnBoolean(false, strings[2]);

  

  public boolean isMultiTableViewsEnabled()
  {
    return this.multiTableViewsEnabled.getBooleanValue();
  }

  


  

  

  /**
   * Passes the facade to each entry in turn. Any new entry field must also be added to this list,
   * or it will never receive the facade.
   */
  protected void updateValues(boolean loadedFromFile, PropertiesFacade facade)
  {
    this.limitForSelectionOnLargeTable.updateValue(facade);
    this.multiTableViewsEnabled.updateValue(facade);
    this.sizeThresholdForLargeTable.updateValue(facade);
    this.comboBox_disableIncrementalSearchIfTableSizeGreaterThan.updateValue(facade);
    this.sortOnLabel_disableIfTableSizeGreaterThan.updateValue(facade);
    this.sortOnLabel_disableForTableRefIfTargetTableSizeGreaterThan.updateValue(facade);
    this.textSearch_disableIfTableSizeGreaterThan.updateValue(facade);
    this.textSearch_disableForTableRefIfSourceTableSizeGreaterThan.updateValue(facade);
    this.textSearch_disableForTableRefIfTargetTableSizeGreaterThan.updateValue(facade);
    this.tablePagedViewThresholdInMsForAutomaticallyComputingFullSize.updateValue(facade);
    this.tablePagedViewIntervalInSecondsForRefresh.updateValue(facade);
    this.logEnabledForInternalRequests.updateValue(facade);
    this.terminalGroupInstantiateValueForDisplayIfNullValue.updateValue(facade);
    this.defaultPageSize.updateValue(facade);
  }

  /**
   * Unlike the other entries, its name is decoded inline instead of being read from the name
   * table. The constructor default is 500.
   */
  private final PropertyEntryOnInt defaultPageSize = new PropertyEntryOnInt(500, decodeString(decodeChars("")));

  public int getDefaultPageSize()
  {
    return this.defaultPageSize.getIntValue();
  }

  

  private final PropertyEntryOnInt sizeThresholdForLargeTable = new PropertyEntryOnInt(1000000, strings[11]);

  
  

  public int getSizeThresholdForLargeTable()
  {
    return this.sizeThresholdForLargeTable.getIntValue();
  }

  /**
   * This is the only setter in the class, and it writes straight into the entry. A later
   * updateValues call passes this entry the facade again.
   */
  public void setSizeThresholdForLargeTable(int value)
  {
    this.sizeThresholdForLargeTable.setIntValue(value);
  }

  

  private final PropertyEntryOnInt comboBox_disableIncrementalSearchIfTableSizeGreaterThan = new PropertyEntryOnInt(20000, strings[1]);

  

  public int getComboBox_disableIncrementalSearchIfTableSizeGreaterThan()
  {
    return this.comboBox_disableIncrementalSearchIfTableSizeGreaterThan.getIntValue();
  }

  

  private final PropertyEntryOnInt sortOnLabel_disableIfTableSizeGreaterThan = new PropertyEntryOnInt(100000, strings[4]);

  

  public int getSortOnLabel_disableIfTableSizeGreaterThan()
  {
    return this.sortOnLabel_disableIfTableSizeGreaterThan.getIntValue();
  }

  

  private final PropertyEntryOnInt sortOnLabel_disableForTableRefIfTargetTableSizeGreaterThan = new PropertyEntryOnInt(20000, strings[5]);

  

  public int getSortOnLabel_disableForTableRefIfTargetTableSizeGreaterThan()
  {
    return this.sortOnLabel_disableForTableRefIfTargetTableSizeGreaterThan.getIntValue();
  }

  

  private final PropertyEntryOnInt textSearch_disableIfTableSizeGreaterThan = new PropertyEntryOnInt(1000000, strings[9]);

  /**
   * Returns the entry object itself instead of its int, unlike most getters here, so callers work
   * with the entry directly.
   */
  public PropertyEntryOnInt getTextSearch_disableIfTableSizeGreaterThan() {
    return this.textSearch_disableIfTableSizeGreaterThan;
  }

  

  private final PropertyEntryOnInt textSearch_disableForTableRefIfSourceTableSizeGreaterThan = new PropertyEntryOnInt(1000000, strings[10]);

  /**
   * Like the getter above, this hands out the entry rather than its value.
   */
  public PropertyEntryOnInt getTextSearch_disableForTableRefIfSourceTableSizeGreaterThan() {
    return this.textSearch_disableForTableRefIfSourceTableSizeGreaterThan;
  }

  

  private final PropertyEntryOnInt textSearch_disableForTableRefIfTargetTableSizeGreaterThan = new PropertyEntryOnInt(100000, strings[12]);

  public PropertyEntryOnInt getTextSearch_disableForTableRefIfTargetTableSizeGreaterThan() {
    return this.textSearch_disableForTableRefIfTargetTableSizeGreaterThan;
  }

  

  /**
   * The default of 500 comes from the constructor, and the name comes from slot 0.
   */
  private final PropertyEntryOnInt tablePagedViewThresholdInMsForAutomaticallyComputingFullSize = new PropertyEntryOnInt(500, strings[0]);

  

  public int getTablePagedViewThresholdInMsForAutomaticallyComputingFullSize()
  {
    return this.tablePagedViewThresholdInMsForAutomaticallyComputingFullSize.getIntValue();
  }

  

  private final PropertyEntryOnInt tablePagedViewIntervalInSecondsForRefresh = new PropertyEntryOnInt(600, strings[8]);

  

  public int getTablePagedViewIntervalInSecondsForRefresh() {
    return this.tablePagedViewIntervalInSecondsForRefresh.getIntValue();
  }

  

  private final PropertyEntryOnBoolean logEnabledForInternalRequests = new PropertyEntryOnBoolean(false, strings[7]);

  

  public boolean isLogEnabledForInternalRequests()
  {
    return this.logEnabledForInternalRequests.getBooleanValue();
  }

  

  /**
   * This is the only boolean entry here that defaults to true.
   */
  private final PropertyEntryOnBoolean terminalGroupInstantiateValueForDisplayIfNullValue = new PropertyEntryOnBoolean(true, strings[3]);

  

  public boolean isTerminalGroupInstantiateValueForDisplayIfNullValue()
  {
    return this.terminalGroupInstantiateValueForDisplayIfNullValue.getBooleanValue();
  }

  

  // Property names, stored obfuscated and decoded at class initialization.
  private static final String[] strings;
  static {
    // Fills a local array and assigns it to the final field only after all thirteen slots are set.
    // The field initializers above read these slots out of order, for example 6, 2, 11 and 1.
    final String[] strings_ = new String[13];
    strings_[0] = decodeString(decodeChars(""));
    strings_[1] = decodeString(decodeChars(""));
    strings_[2] = decodeString(decodeChars(""));
    strings_[3] = decodeString(decodeChars(""));
    strings_[4] = decodeString(decodeChars(""));
    strings_[5] = decodeString(decodeChars(""));
    strings_[6] = decodeString(decodeChars(""));
    strings_[7] = decodeString(decodeChars(""));
    strings_[8] = decodeString(decodeChars(""));
    strings_[9] = decodeString(decodeChars(""));
    strings_[10] = decodeString(decodeChars(""));
    strings_[11] = decodeString(decodeChars(""));
    strings_[12] = decodeString(decodeChars(""));
    strings = strings_;
  }
  /**
   * XORs each char in place with one of five fixed values, chosen by its index modulo 5; for
   * example, index 7 falls in case 2. At the last index it returns the interned result, so equal
   * names share one String instance.
   */
  private static String decodeString(char[] cArray) {
    for (int i = 0, len = cArray.length, maxi = (len) - 1; i < len; ++i) {
      switch (i % 5) {
        case 0 : cArray[i] ^= 0x1F; break;
        case 1 : cArray[i] ^= 0x69; break;
        case 2 : cArray[i] ^= 0x6E; break;
        case 3 : cArray[i] ^= 0x7B; break;
        default: cArray[i] ^= 0x2D; break;
      }
      if (i == maxi) return (new String(cArray)).intern();
    }
    return null;
  }
  /**
   * Copies the input into a fresh array, which decodeString then changes in place. A single-char
   * input gets an extra XOR with the default-case value before that.
   */
  private static char[] decodeChars(String str) {
    char[] cArray = str.toCharArray();
    if (cArray.length < 2) cArray[0] ^= 0x2D;
    return cArray;
  }
}
