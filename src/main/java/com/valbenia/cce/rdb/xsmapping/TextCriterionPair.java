package com.valbenia.cce.rdb.xsmapping;

/**
 * Simple representation of a pair <i>(text,criterion)</i>.
 */
public final class TextCriterionPair
{

  /** The text element */
  private final String text;

  /** The criterion element */
  private final Object criterion;

  /**
   * Constructeur
   */
  public TextCriterionPair(String text, Object criterion)
  {
    super();
    this.text = text;
    this.criterion = criterion;
  }
  
  /**
   * @return The text component of this pair
   */
  public String getText()
  {
    return this.text;
  }
  
  /**
   * @return The criterion component of this pair
   */
  public Object getCriterion()
  {
    return this.criterion;
  }
  
}
