/*
 * Repository definition for VirtualRepository. It gives a fixed declaration and identifier and a
 * VirtualCacheInitializer that registers a home for the reference branch. initialize and shutdown
 * do nothing, while load, loadInstance, getTableBlocSpecs and addListener throw
 * ShouldNotBeCalledException, so callers can use it only to declare, identify and set up the
 * cache. Unlike CounterRepository it keeps no counter.
 */
package com.daldador.adaptation.rep.virtual;

import com.daldador.adaptation.AdaptationInstance;
import com.daldador.adaptation.CfCache;
import com.daldador.adaptation.CfCacheInitializer;
import com.daldador.adaptation.CfContentType;
import com.daldador.adaptation.CfHomeInitializer;
import com.daldador.adaptation.CfInstanceRNode;
import com.daldador.adaptation.CfTableBlocSpecs;
import com.daldador.adaptation.CfTableRNode;
import com.daldador.adaptation.HomeRecordKey;
import com.daldador.adaptation.TableBlocReference;
import com.daldador.adaptation.rep.RepositoryDefinition;
import com.daldador.base.misc.OToString;
import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.persistence.RuntimeLoadException;
import com.valbenia.instance.RepositoryDeclaration;
import com.valbenia.instance.RepositoryDeclarationBridge;

import java.util.Map;

final class VirtualRepositoryDefinition
  implements RepositoryDefinition
{
  /**
   * Passed to the cache initializer, which reads its branch key.
   */
  private final VirtualRepository repository;
  public static final String constantText = decodeString(decodeChars(""));

  /**
   * Computed once when the class loads. Indices 0 to 7 each serve one method below, as a
   * declaration part, the identifier or an exception message.
   */
  private static final String[] strings = { decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")) };

  public VirtualRepositoryDefinition(VirtualRepository repository)
  {
    this.repository = repository;
  }

  public RepositoryDeclaration getDeclaration()
  {
    // Same call shape as CounterRepository, but with strings 4, 3 and 2 in that order.
    return RepositoryDeclarationBridge.createFromStrings(strings[4], strings[3], strings[2], null);
  }

  public CfCacheInitializer createCacheInitializer(CfCache cache)
  {
    // VirtualRepository.getBranchKey returns Repository.REFERENCE, so the registered home is
    // always for the reference branch.
    return new VirtualCacheInitializer(this.repository, cache);
  }

  public void initialize(CfHomeInitializer initializer)
  {
  }

  public void shutdown()
  {
  }

  @Override
  public String toString()
  {
    return new OToString(this).finishWithHashCode();
  }

  public String getIdentifier()
  {
    return strings[5];
  }

  /**
   * Unlike CounterRepository.load, which does nothing, this throws, so any attempt to load content
   * through this definition fails.
   */
  public void load(AdaptationInstance instance) throws RuntimeLoadException
  {
    throw new ShouldNotBeCalledException(strings[6]);
  }

  public CfTableBlocSpecs getTableBlocSpecs(CfTableRNode node, HomeRecordKey recordKey)
  {
    throw new ShouldNotBeCalledException(strings[1]);
  }

  public void addListener(TableBlocReference reference)
  {
    throw new ShouldNotBeCalledException(strings[7]);
  }

  public void loadInstance(CfInstanceRNode node, CfContentType type, Map map)
  {
    throw new ShouldNotBeCalledException(strings[0]);
  }

  // Decodes the obfuscated string constants.
  private static char[] decodeChars(String badString)
  {
    char[] chars = badString.toCharArray();
    int i = 0; if (chars.length >= 2) {  } else chars[i] = (char)(chars[i] ^ 'S');

    return chars;
  }

  /**
   * XORs each char with a key picked by its index modulo 5, using keys 48, 18, 100, 3 and 83, then
   * interns the result. For example, index 9 gives 9 % 5 = 4, which uses key 83.
   */
  private static String decodeString(char[] chars)
  {
    int length = chars.length;
    for (int i = 0; i < length; i++) {
      int key;
      switch (i % 5) {
      case 0:
        key = 48;
        break;
      case 1:
        key = 18;
        break;
      case 2:
        key = 100;
        break;
      case 3:
        key = 3;
        break;
      default:
        key = 83;
        break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }

    return new String(chars).intern();
  }
}
