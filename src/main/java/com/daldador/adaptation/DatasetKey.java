/*
 * Value key that names a dataset by its reference within a dataspace, given by a HomeKey. Both
 * parts are required and checked in the single private constructor, which both factory methods
 * reach. findAdaptation resolves the key against a repository and returns null when either the
 * dataspace or the dataset is missing. equals and hashCode use both parts, so the key can serve in
 * hash maps and sets.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.OToString;
import com.daldador.boot.VM;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;

public final class DatasetKey
{
  private final AdaptationReference datasetName;
  private final HomeKey dataspaceKey;
  private static final String[] strings = {decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars(""))};
  
  /**
   * Takes the dataset name from the instance's reference and the dataspace key from the instance's
   * home.
   */
  protected static DatasetKey fromInstance(CfInstance instance)
  {
    return new DatasetKey(instance.getReference(), instance.getHome().getKey());
  }
  
  public static DatasetKey forDatasetNameInDataspace(AdaptationReference datasetName, HomeKey dataspaceKey)
  {
    return new DatasetKey(datasetName, dataspaceKey);
  }
  
  /**
   * Rejects a null name first, then a null dataspace key, each with IllegalArgumentException.
   * equals and hashCode depend on both fields being non-null.
   */
  private DatasetKey(AdaptationReference datasetName, HomeKey dataspaceKey)
  {
    if (datasetName == null) {
      throw new IllegalArgumentException(strings[2]);
    }
    if (dataspaceKey == null) {
      throw new IllegalArgumentException(strings[1]);
    }
    this.datasetName = datasetName;
    this.dataspaceKey = dataspaceKey;
  }
  
  /**
   * Returns null when the repository has no such dataspace, without looking for the dataset.
   * Otherwise it returns whatever findAdaptationOrNull finds, which can also be null.
   */
  protected Adaptation findAdaptation(Repository repository)
  {
    AdaptationHome dataspace = repository.lookupHome(this.dataspaceKey);
    if (dataspace == null) {
      return null;
    }
    return dataspace.findAdaptationOrNull(this.datasetName);
  }
  
  public AdaptationReference getDatasetName()
  {
    return this.datasetName;
  }
  
  public HomeKey getDataspaceKey()
  {
    return this.dataspaceKey;
  }
  
  /**
   * Both the dataset name and the dataspace key must be equal. A name match alone is not enough.
   */
  public boolean equals(Object obj)
  {
    if (obj == this) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if ((obj instanceof DatasetKey))
    {
      DatasetKey key = (DatasetKey)obj;
      if (!this.datasetName.equals(key.datasetName)) {
        return false;
      }
      if (!this.dataspaceKey.equals(key.dataspaceKey)) {
        return false;
      }
      return true;
    }
    return false;
  }
  
  /**
   * The sum of the two hashes is consistent with equals. For example, hashes of 10 and 32 give 42.
   * Swapped or offsetting pairs collide, but they stay unequal.
   */
  public int hashCode()
  {
    return this.datasetName.hashCode() + this.dataspaceKey.hashCode();
  }
  
  /**
   * Writes the dataset name, a separator, and the dataspace key's display text in the locale used
   * for logging.
   */
  protected void appendToString(OToString buffer)
  {
    buffer.appendBasic(this.datasetName.getStringName());
    buffer.appendBasic(strings[0]);
    buffer.appendBasic(this.dataspaceKey.toDisplayString(VM.getLocalization().getLocaleForLog()));
  }
  private static char[] stringToChars(String realString) {
    char[] charArray = realString.toCharArray();
    if (charArray.length < 2) {
      charArray[0] ^= 52;
    }
    return charArray;
  }
  /**
   * XORs each char with one of five constants chosen by index mod 5 and interns the resulting
   * string.
   */
  private static String decodeString(char[] xorCharArray) {
    for (int i = 0; i < xorCharArray.length; i++) {
      switch (i % 5) {
        case 4:
            xorCharArray[i] ^= 52;
            break;
        case 3:
            xorCharArray[i] ^= 3;
            break;
        case 2:
            xorCharArray[i] ^= 35;
            break;
        case 0:
            xorCharArray[i] ^= 41;
            break;
        case 1:
            xorCharArray[i] ^= 56;
            break;
      }
    }
    return (new String(xorCharArray)).intern();
  }
}
