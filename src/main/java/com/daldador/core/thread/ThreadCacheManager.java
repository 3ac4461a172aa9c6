package com.daldador.core.thread;

/**
 * Fournit un {@link ThreadCache} par thread au moyen d'un ThreadLocal.
 */
public final class ThreadCacheManager extends ThreadLocal
{
  
  /**
   * Instance unique.
   */
  private static final ThreadCacheManager INSTANCE=new ThreadCacheManager();
  
  /**
   * Constructeur privé car singleton.
   */
  private ThreadCacheManager()
  { }
  
  /**
   * Crée la ressource.
   * 
   * @see ThreadLocal#initialValue()
   */
  @Override
  protected Object initialValue()
  {
    return new ThreadCache();
  }
  
  /**
   * Retourner la cache pour le thread courant.
   */
  public static ThreadCache getThreadCache()
  {
    return (ThreadCache)INSTANCE.get();
  }
}
