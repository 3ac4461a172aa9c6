package com.valbenia.module;

/**
 * A <i>JavaScript</i> or <i>CSS</i> file contributed by a Module.
 */
public final class ModuleResource {
  private final String resourceName;
  private final ResourceCondition condition;

  /**
   * Create a {@link ModuleResource} containing the given resource file, without condition.
   *
   * @param resourceName
   *            the path of the resource file.
   */
  public ModuleResource(String resourceName) {
    this(resourceName, null);
  }

  /**
   * Create a new {@link ModuleResource} containing the given resource file, optionally with a
   * {@link ResourceCondition}
   * criterion which decides if the file should be loaded.
   *
   * @param resourceName
   *          the path of the resource file.
   * @param condition
   *          the optional criterion which decides if the resource must be included.
   */
  public ModuleResource(String resourceName, ResourceCondition condition) {
    this.resourceName = resourceName;
    this.condition = condition;
  }

  public final String getResourceName() {
    return resourceName;
  }

  public final ResourceCondition getCondition() {
    return condition;
  }
}
