/*
 * Immutable key made of a branch key, a version key and a uuid string. Equality requires all three
 * parts to be equal, while the hash uses only the uuid and is computed once in the constructor;
 * keys with the same uuid but a different branch or version share a hash yet stay unequal, which
 * still fits the equals and hashCode contract. toLogString writes the version name, branch name
 * and uuid between fixed labels taken from a static table filled at class load.
 */
package com.valbenia.d3.communication;

import com.valbenia.instance.BranchKey;
import com.valbenia.instance.VersionKey;

public final class CommunicationKey
{
  private final BranchKey branchKey;
  private final VersionKey versionKey;
  private final String uuid;
  /**
   * The uuid's hash, fixed at construction because the uuid field is final.
   */
  private final int hashValue;
  private static final String[] stringTable;
    static {
      String[] strings = new String[6];
      
      strings[0] = CommunicationKey.xorString(CommunicationKey.xorChars(""));
      strings[1] = CommunicationKey.xorString(CommunicationKey.xorChars(""));
      strings[2] = CommunicationKey.xorString(CommunicationKey.xorChars(""));
      strings[3] = CommunicationKey.xorString(CommunicationKey.xorChars(""));
      strings[4] = CommunicationKey.xorString(CommunicationKey.xorChars(""));
      strings[5] = CommunicationKey.xorString(CommunicationKey.xorChars(""));
      
      stringTable = strings;
    }
  
  /**
   * aUUID must be non-null because its hashCode is taken here; the branch and version keys are not
   * checked here, but equals dereferences them.
   */
  public CommunicationKey(BranchKey aBranchKey, VersionKey aVersionKey, String aUUID) {
    this.branchKey = aBranchKey;
    this.versionKey = aVersionKey;
    this.uuid = aUUID;
    this.hashValue = uuid.hashCode();
  }
  
  @Override
  public boolean equals(Object hisObject) {
    if (hisObject == null) return false;
    
    // Only CommunicationKey instances can match, and the class is final, so no subclass can make
    // equality asymmetric.
    if (CommunicationKey.class.isInstance(hisObject) == false) return false;
    CommunicationKey key = (CommunicationKey)hisObject;
    // Parts are compared in order uuid, branch key, version key, and the first difference returns
    // false.
    boolean isEquals = this.uuid.equals(key.uuid);
    if (isEquals == false) return false;
    isEquals = this.branchKey.equals(key.branchKey);
    if (isEquals == false) return false;
    isEquals = this.versionKey.equals(key.versionKey);
    if (isEquals == false) return false;
    
    return true;
  }
  
  public BranchKey getBranchKey() {
    return branchKey;
  }
  
  public VersionKey getVersionKey() {
    return versionKey;
  }
  
  public String getUuid() {
    return uuid;
  }
  
  @Override
    public int hashCode() {
    // Agrees with equals: equal keys have equal uuids and therefore equal hashes.
    return this.hashValue;
  }
  
  public String toLogString()
  {
    final StringBuilder builder = new StringBuilder();
    
    // Order of the output: a leading label, then the version name, the branch name and the uuid,
    // each preceded and followed by table strings.
    builder.append(CommunicationKey.stringTable[0]);
    builder.append(CommunicationKey.stringTable[5]).append(this.versionKey.getName())
        .append(CommunicationKey.stringTable[2]);
    builder.append(CommunicationKey.stringTable[4]).append(this.branchKey.getName())
        .append(CommunicationKey.stringTable[1]);
    builder.append(CommunicationKey.stringTable[3]).append(uuid).append("");
    
    return builder.toString();
  }
  
  /*
   * Retourne un tableau des caractères d'une chaine $$obfuscation$$
   */
  private static char[] xorChars(String label)
  {
    char[] stringCrypte = label.toCharArray();
    
    final int length = stringCrypte.length;
    if (length < 2)
    {
      stringCrypte[0] ^= 0x26;
    }
    return stringCrypte;
  }

  /*
   * Déchiffre un tableau de caractères et créé une chaîne en clair $$obfuscation$$
   */
  private static String xorString(char[] stringCrypte)
  {
    int index;
    char tampon;
    int limit;
    int keyIndex;
    int keyValue;
    int valueCipher;
    
    tampon = 0x0000;
    int arraySize = stringCrypte.length;
    index = 0;
    limit = arraySize;
    while (index < limit)
    {
      // Keys repeat every five positions, and each character is XORed in place before the array is
      // interned.
      keyIndex = index%5;
      switch (keyIndex)
      {
        case 1:
          keyValue = 0x002b;
          break;
        case 2:
          keyValue = 0x002f;
          break;
        case 3:
          keyValue = 0x002a;
          break;
        case 4:
          keyValue = 0x0026;
          break;
        default:
          keyValue = 0x000e;
          break;
      }
      valueCipher = stringCrypte[index];
      tampon = (char) (valueCipher ^ keyValue);
      stringCrypte[index] = tampon;
      index++;
      limit = arraySize;
    }
    return new String( stringCrypte ).intern();
  }
  
}
