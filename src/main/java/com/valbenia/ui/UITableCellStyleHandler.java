package com.valbenia.ui;

/**
 * Handler used to specify cell style for table cells 
 * @see UIResponseContext#getTableCellStyleHandler()
 */
public final class UITableCellStyleHandler 
{
  protected UITableCellStyleHandler()
  {    
  }

  /**
   * Determines whether any cell style has been set.
   * @return true if and only if neither a background color nor a background image has been set.
   */
  public boolean isEmpty()
  {
    return backgroundColor == null & backgroundImage == null ;
  }
  
  /**
   * Set a new background color for the cell.
   * @param color a style color in the format <tt>#RGB</tt> or <tt>#RRGGBB</tt>, with or without the leading <tt>#</tt>. For example <tt>#F0D</tt> or <tt>#FF00DD</tt>.
   * @throws NullPointerException if color is null.
   * @return true if and only if the given color has been accepted.
   */
  public boolean setBackgroundColor(
    String color)
  {
    String hex = null;
    if(color.length()==7||color.length()==4)
    {
      hex = color.substring(1);
    }
    else if (color.length()==6||color.length()==3)
    {
      hex = color;
    }
    else
    {
      return false;
    }
    try
    {
      Integer.valueOf(hex , 16);
    }
    catch (NumberFormatException e)
    {
      return false;
    }
    this.backgroundColor="#"+hex;
    return true;
  }

  /**
   * Define the background image and its repeat mode.
   * @param image url of the image file.
   * @param repeat mode of repetition of the image.
   */
  public void setBackgroundImage(
    String image,
    BackgroundRepeat repeat)
  {
    setBackgroundImage(image, repeat, null);
  }
  
  public void setBackgroundImage(
    String image, 
    BackgroundRepeat repeat,
    String position)
  {
    this.backgroundImage=image;
    this.backgroundRepeat=repeat;
    this.backgroundPosition=position;    
  }
  
  /**
   * Retrieve the background color.
   */
  public String getBackgroundColor()
  {
    return backgroundColor;
  }

  /**
   * Retrieve the background image source.
   */
  public String getBackgroundImage()
  {
    return backgroundImage;
  }

  /**
   * Retrieve the background repeat mode.
   */
  public BackgroundRepeat getBackgroundRepeat()
  {
    return backgroundRepeat;
  }

  /**
   * Retrieve the background position value (css property)
   */
  public String getBackgroundPosition()
  {
    return backgroundPosition;
  }

  public static final class BackgroundRepeat 
  {
    private BackgroundRepeat()
    {
    }
    
    public static final BackgroundRepeat REPEAT = new BackgroundRepeat();
    public static final BackgroundRepeat REPEAT_X = new BackgroundRepeat();
    public static final BackgroundRepeat REPEAT_Y = new BackgroundRepeat();
    public static final BackgroundRepeat NO_REPEAT = new BackgroundRepeat();
  }
  
  private String backgroundColor = null;
  private String backgroundImage = null;
  private BackgroundRepeat backgroundRepeat = null;
  private String backgroundPosition = null;
}
