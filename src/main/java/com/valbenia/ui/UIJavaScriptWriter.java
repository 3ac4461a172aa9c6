package com.valbenia.ui;

/**
 * Interface to simplify the insertion of JavaScript code.
 */
public interface UIJavaScriptWriter
{
  /**
   * Push data into the rendering directly
   * 
   * @param javaScriptCode
   *          A short javascript snippet
   */
  public UIJavaScriptWriter addJS(String javaScriptCode);

  /**
   * {@link #addJS(String) Add} an empty line to the output
   */
  public UIJavaScriptWriter addJS_cr();

  /**
   * {@link #addJS(String) Add} a string and a new line
   */
  public UIJavaScriptWriter addJS_cr(String javaScriptCode);

  /**
   * {@link #addJS(String) Add} some javascript to tell the client UI to open a preview of the given
   * image
   * 
   * @param image the image to preview
   */
  public UIJavaScriptWriter addJS_openPreviewImage(String image);

  /**
   * {@link #addJS(String) Add} some javascript to tell the client UI to open a preview of the given
   * image stored in a javascript variable
   * 
   * @param jSson the image to preview
   */
  public UIJavaScriptWriter addJS_openPreviewImageFromVar(String jSson);

  /**
   * {@link #addJS(String) Add} some javascript to set the disable state of the given button.
   * 
   * @param buttonId
   *        the identifier of the button to change
   * @param disabled
   *        the state of the button (true or false)
   */
  public UIJavaScriptWriter addJS_setButtonDisabled(String buttonId, String disabled);

  /**
   * {@link #addJS(String) Add} some javascript to set the toggle state of the given button.
   * 
   * @param buttonId
   *        the identifier of the button to change
   * @param state
   *        the state of the button (true or false)
   */

  public UIJavaScriptWriter addJS_setStateToToggleButton(String buttonId, String state);

  /**
   * {@link #addJS(String) Add} some javascript to set the expanded state of the given block.
   * 
   * @param blockId
   *        the identifier of the block to change
   * @param state
   *        the expanded state of the block (true or false)
   */

  public UIJavaScriptWriter addJS_setExpandCollapseBlockExpanded(
      String blockId,
      String state);

  /**
   * {@link #addJS(String) Add} some javascript to add a resize listener
   * after the creation of the component to resize itself. 
   * 
   * @param func
   *        the function that will be called after the resize.
   */

  public UIJavaScriptWriter addJS_addResizeWorkspaceListener(
      String func);
}
