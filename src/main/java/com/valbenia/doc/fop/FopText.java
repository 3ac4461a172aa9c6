package com.valbenia.doc.fop;

/**
 * <p>Represents an FO text element.
 *
 */
public class FopText extends FopNode
{

  /**
   * Create a new <tt>FopText</tt>
   * @param text The text to write.
   */
  public FopText(String text)
  {
    super(text);
  }


  /**
   * Create an FO text element from int
   * @param value
   */
  public FopText(int value)
  {
    super(Integer.toString(value));
  }


  /**
   * Create an FO text element from long
   * @param value
   */
  public FopText(long value)
  {
    super(Long.toString(value));
  }


  /**
   * Create an FO text element from float
   * @param value
   */
  public FopText(float value)
  {
    super(Float.toString(value));
  }


  /**
   * Create an FO text element from double
   * @param value
   */
  public FopText(double value)
  {
    super(Double.toString(value));
  }


  /**
   * Create a FO text element from boolean
   * @param value
   */
  public FopText(boolean value)
  {
    super(Boolean.toString(value));
  }

  /**
   * Write an FO text element.
   * @return FO text element.
   */
  @Override
  public String write() { return tag_; }

  /**
   * Write an FO text element.
   * @return FO text element.
   * @see #write()
   */
  @Override
  public String toString() { return write(); }

}
