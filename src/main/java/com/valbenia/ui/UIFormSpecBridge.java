/*
 * Public static forwarders that let callers outside this package reach the protected getters and
 * setters of UIFormSpec and the CSS class of UIFormRowIcon. Each method makes exactly one call and
 * adds no logic.
 */
package com.valbenia.ui;

public final class UIFormSpecBridge
{
	  public static String getUrlForAction(UIFormSpec _this)
	  {
		  return _this.getUrlForAction();
	  }
	  
	  public static String getId(UIFormSpec _this)
	  {
		  return _this.getId();
	  }

	  public static String getInternalId(UIFormSpec _this)
	  {
	      return _this.getInternalId();
	  }

	  public static void setInternalId(UIFormSpec _this, String id)
	  {
	      _this.setInternalId(id);
	  }
	  
	  public static boolean isMultipart(UIFormSpec uiSpec)
	  {
		  return uiSpec.isMultipart();
	  }
	  public static boolean hasMarginForContent(UIFormSpec uiSpec)
	  {
		  return uiSpec.isMarginForContent();
	  }
	  
	  public static String getJsFnNameToCallBeforeSubmit(UIFormSpec uiSpec)
	  {
		 return uiSpec.getJsFnNameToCallBeforeSubmit();
	  }

	  public static  UIFormBottomBarSpec getFormBottomBarSpec(UIFormSpec uiSpec)
	  {
	      return uiSpec.getBottomBarSpec();
	  }
	  
		public static boolean isDetectionOfLostModificationDisabled(UIFormSpec _this) 
		{
			return _this.isDetectionOfLostModificationDisabled();
		}
	  
	  /**
	   * The renderer takes the row icon's CSS class from here, since getCssClass itself is
	   * protected.
	   */
	  public static String getFormRowIconCSSClass(UIFormRowIcon icon)
	  {
	      return icon.getCssClass();
	  }
}
