/*
 * Base for access rules that resolve a homes-table record to its AdaptationHome: the record's
 * stored key string is parsed and looked up in the repository of the record's own home.
 */
package com.daldador.adaptation;

import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.service.AccessRule;

abstract class AbstractAccessPolicy implements AccessRule
{
  protected final AdaptationHome lookupHome(HomeKey key, Repository repository)
  {
    return repository.lookupHome(key);
  }

  protected final AdaptationHome getHomeFromAdaptation(Adaptation record)
  {
    String keyString = record.getString(RtaRepositoryAdaptationPaths._homes_homeKeyPath);
    try
    {
      HomeKey key = HomeKey.parse(keyString);
      return this.lookupHome(key, record.getHome().getRepository());
    }
    catch (IllegalArgumentException ex)
    {
      // A key string that HomeKey.parse rejects yields null rather than an exception, so every
      // caller must cope with a null home.
      return null;
    }
  }
}
