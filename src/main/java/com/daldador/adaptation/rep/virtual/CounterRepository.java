/*
 * Schema repository definition backed by a branch repository. It creates a VirtualCacheInitializer
 * for that branch and returns fixed declaration and identifier strings, while its lifecycle and
 * loading hooks do nothing. The four count methods that use the counter share one AtomicInteger,
 * so each call to any of them returns the next integer from 1 rather than a real count.
 * getTableBlocSpecs, countTables, addListener and canAccess throw ShouldNotBeCalledException.
 */
package com.daldador.adaptation.rep.virtual;

import com.daldador.adaptation.AdaptationInstance;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.CfCache;
import com.daldador.adaptation.CfCacheInitializer;
import com.daldador.adaptation.CfContentType;
import com.daldador.adaptation.CfHome;
import com.daldador.adaptation.CfHomeInitializer;
import com.daldador.adaptation.CfInstanceRNode;
import com.daldador.adaptation.CfTableBlocSpecs;
import com.daldador.adaptation.CfTableRNode;
import com.daldador.adaptation.HomeRecordKey;
import com.daldador.adaptation.TableBloc;
import com.daldador.adaptation.TableBlocReference;
import com.daldador.adaptation.rep.SchemaRepository;
import com.daldador.base.misc.OToString;
import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.persistence.RuntimeLoadException;
import com.daldador.base.schema.definition.SchemaName;
import com.valbenia.instance.RepositoryDeclaration;
import com.valbenia.instance.RepositoryDeclarationBridge;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class CounterRepository
  implements SchemaRepository
{
  public static final String constantText = decodeString(decodeChars(""));
  /**
   * Starts at 1 and is shared by countInstances, countRows, countRecords and countBlocks. Because
   * getAndIncrement is atomic, concurrent callers never get the same value; for example countRows
   * then countBlocks returns 1 then 2.
   */
  private final AtomicInteger counter = new AtomicInteger(1);
  private final BranchRepository branchRepository;
  /**
   * Computed once when the class loads. Indices 0 to 7 each serve one method below, as a
   * declaration part, the identifier or an exception message.
   */
  private static final String[] strings = { decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")) };

  protected CounterRepository(BranchRepository branchRepository)
  {
    this.branchRepository = branchRepository;
  }

  public RepositoryDeclaration getDeclaration()
  {
    // Built from strings 2, 1 and 3 in that order, plus null, so every call uses the same values.
    return RepositoryDeclarationBridge.createFromStrings(strings[2], strings[1], strings[3], null);
  }

  public CfCacheInitializer createCacheInitializer(CfCache cache)
  {
    // The initializer receives the branch repository rather than this definition, so the home it
    // registers carries that repository's branch key.
    return new VirtualCacheInitializer(this.branchRepository, cache);
  }

  /**
   * Initialize, shutdown, load and loadInstance are empty, so this definition creates no state
   * that needs preparing or releasing.
   */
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
    return strings[6];
  }

  public void load(AdaptationInstance instance) throws RuntimeLoadException
  {
  }

  public CfTableBlocSpecs getTableBlocSpecs(CfTableRNode node, HomeRecordKey recordKey)
  {
    throw new ShouldNotBeCalledException(strings[5]);
  }

  public int countTables()
  {
    throw new ShouldNotBeCalledException(strings[4]);
  }

  public void loadInstance(CfInstanceRNode node, CfContentType type, Map<String, CfTableRNode> map)
  {
  }

  /**
   * Both arguments are ignored; the result is only the next shared counter value.
   */
  public int countInstances(AdaptationReference reference, SchemaName schemaName)
  {
    return this.counter.getAndIncrement();
  }

  public int countRows()
  {
    return this.counter.getAndIncrement();
  }

  public int countRecords(CfTableRNode node)
  {
    return this.counter.getAndIncrement();
  }

  public int countBlocks()
  {
    return this.counter.getAndIncrement();
  }

  public void addListener(TableBlocReference reference)
  {
    throw new ShouldNotBeCalledException(strings[0]);
  }

  public boolean canAccess(TableBloc tableBloc, CfHome home)
  {
    throw new ShouldNotBeCalledException(strings[7]);
  }

  // Decodes the obfuscated string constants.
  private static char[] decodeChars(String badString)
  {
    char[] chars = badString.toCharArray();
    int i = 0; if (chars.length >= 2) {  } else chars[i] = (char)(chars[i] ^ '0');

    return chars;
  }

  /**
   * XORs each char in place with a key picked by its index modulo 5, then returns the interned
   * string. For example, index 7 gives 7 % 5 = 2, which uses key 17.
   */
  private static String decodeString(char[] chars)
  {
    int length = chars.length;
    for (int i = 0; i < length; i++) {
      int key;
      switch (i % 5) {
      case 0:
        key = 62;
        break;
      case 1:
        key = 43;
        break;
      case 2:
        key = 17;
        break;
      case 3:
        key = 98;
        break;
      default:
        key = 48;
        break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }

    return new String(chars).intern();
  }
}
