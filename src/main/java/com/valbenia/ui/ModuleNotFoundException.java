package com.valbenia.ui;

/**
 * Thrown when a module that is looked up by its name is not registered
 * (or not available) in the repository.
 */
public class ModuleNotFoundException extends RuntimeException
  {
  private static final long serialVersionUID = 1L;

  /**
   * Unchecked, so lookups can throw it without declaring it.
   */
  public ModuleNotFoundException(String message)
    {
    super(message);
    }
  }
