package com.valbenia.module;

/**
 * A <i>Condition</i> that should be verified to load the resource of a Module.
 *
 * @see ResourceConditionContext
 */
public interface ResourceCondition {

  /**
   * Verify if the resource should be included.
   *
   * @return <i>true</i> if the resource should be included, otherwise <i>false</i>.
   */
  boolean shouldBeIncluded(ResourceConditionContext context);
}
