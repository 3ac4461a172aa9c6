/*
 * Static helpers that return the XML text of a data set's table bloc, a bloc, a bloc holder or an
 * instance's revision content. The Adaptation overload finds the bloc through the occurrence's
 * revision, and the bloc overload passes its table on. The holder overload takes the repository
 * from the table node's cache, and the bloc paths end in the cache of an AdaptationStore. The
 * class cannot be instantiated.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.persistence.RuntimeLoadException;
import com.valbenia.instance.Repository;

/**
 * Helper that returns the XML representation of the content of data sets
 * and table blocs.
 */
public final class RepositoryBrowserHelper
{

  /**
   * Get the XML representation of the table bloc of the given data set.
   */
  public static String getBlocContentAsXml(Adaptation dataSet) throws RuntimeLoadException
  {
    TableBloc bloc = RepositoryBrowserHelper.getRevisionOf(dataSet) ;
    return getBlocContentAsXml(bloc) ;
  }

  /**
   * A revision occurrence yields its own revision's context, and an inheriting occurrence yields
   * the context of the revision it inherits; any other occurrence type raises
   * UnsupportedOperationException.
   */
  private static TableBloc getRevisionOf(Adaptation dataSet)
  {
    CfOccurrence cfo = AdaptationBridge.toCfOccurrence(dataSet);
    try
    {
      if(cfo instanceof RevisionOccurrence)
      {
        return ((RevisionOccurrence)cfo).getRevision().getContext() ;
      }
    }
    catch(ShouldNotBeCalledException sne)
    {
      throw sne ;
    }
    try
    {
      if(cfo instanceof InheritingOccurrence)
      {
        return ((InheritingOccurrence)cfo).getRevisionBeingInherited().getContext() ;
      }
    }
    catch(ShouldNotBeCalledException sne)
    {
      throw sne ;
    }
    throw new UnsupportedOperationException(encodedStrings[1]) ;
  }

  
  /**
   * Get the XML representation of the given table bloc.
   */
  public static String getBlocContentAsXml(TableBloc bloc) throws RuntimeLoadException
  {    
    return getBlocContentAsXml(bloc.getTable()) ;
  }
  
  public static String getBlocContentAsXml(TableBlocHolder blocHolder)
  {
    // The repository is the one owning the cache of the holder's table node, so the caller does
    // not supply it.
    Repository repository = blocHolder.getTableRNode().getCache().getRepositoryImpl() ;
    return getBlocContentAsXml(blocHolder, repository) ;
  }

  /**
   * Get the XML representation of the given bloc, as provided by the given repository.
   */
  public static String getBlocContentAsXml(RepositoryInfo repositoryInfo, Repository blocProvider) throws RuntimeLoadException
  {   
    // blocProvider must be an AdaptationStore; any other Repository fails this cast with
    // ClassCastException.
    AdaptationStore repository = (AdaptationStore)blocProvider ;
    return repository.getCache().getBlocContentAsXml(repositoryInfo) ;
  }
  
  public static String getInstanceContentAsXml(Adaptation dataSet , CfContentType instanceType) throws RuntimeLoadException
  {
    CfInstance instance = AdaptationBridge.toCfInstance(dataSet);
    // Reads from the revision of the data set's instance, for the given content type, without
    // going through any bloc.
    return instance.getRevision().loadContentString(instanceType);
  }
  
  /**
   * Throwing here also blocks instantiation through reflection.
   */
  private RepositoryBrowserHelper()
  {
    // Private : should be never instantiated.
    throw new ShouldNotBeCalledException(encodedStrings[0]) ;
  }

  /**
   * Decodes the obfuscated string constants of this class.
   */
  private static char[] decodeChars(String str)
  {
    char[] chData = str.toCharArray() ;

    if (chData.length < 2)
    {
      chData[0] = (char) (chData[0] ^ 0x58);
    }
    return chData;
  }

  /**
   * Rewrites data in place, XORing each char with a key picked by its position modulo 5, and
   * returns the interned result.
   */
  private static String decodeString(char[] data)
  {
    char[] chResult = data ;
    int l = chResult.length ;
    char c ;
    for (int i = 0; i < l; i++)
    {
      c = chResult[i] ;
      switch (i % 5)
      {
        case 0 :
          c = (char) (c ^ 48) ;
          break ;
        case 1 :
          c = (char) (c ^ 117) ;
          break ;
        case 2 :
          c = (char) (c ^ 118) ;
          break ;
        case 3 :
          c = (char) (c ^ 11) ;
          break ;
        default :
          c = (char) (c ^ 88) ;
          break ;
      }
      chResult[i] = c ;
    }
    String result = new String(chResult) ;
    result = result.intern() ;
    return result ;
  }

  private static final String[] encodedStrings;

  static 
  {
    encodedStrings = (new String [] {
     decodeString(decodeChars("")),
     decodeString(decodeChars(""))
    });
  }
}
