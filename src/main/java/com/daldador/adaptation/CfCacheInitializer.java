package com.daldador.adaptation;

/**
 * The Class CfCacheInitializer.
 */
public abstract class CfCacheInitializer {

  /** The cache */
  private final CfCache cache;

  /**
   * Instantiates a new cf cache initializer.
   * 
   * @param cache the cache
   */
  protected CfCacheInitializer(final CfCache cache) {
    this.cache = cache;
  }

  /**
   * Gets the cache.
   * 
   * @return the cache
   */
  protected final CfCache getCache() {
    return this.cache;
  }
  
  /** 
   * Prepare the cache.
   */
  protected abstract void prepare();

  /**
   * Setup the cache.
   * 
   * @param fromCaches the from caches
   */
  protected abstract void setup(
      final boolean fromCaches);
  
  /**
   * Finish.
   */
  protected abstract void finish();

}
