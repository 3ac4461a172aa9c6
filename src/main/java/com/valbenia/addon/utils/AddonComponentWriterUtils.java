package com.valbenia.addon.utils;

import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.ui.UIComponentWriter;
import com.valbenia.ui.UIComponentWriterImpl;
import com.valbenia.ui.UIFormGroup;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * Utility class to facilitate UI writing.<br/>
 * In particular, it allows to create Groups.
 */
public final class AddonComponentWriterUtils {
	
  /**
   * Private Constructor
   */
  private AddonComponentWriterUtils(){
	  // Nothing here
  }
  /**
   * Start a form group
   * @param groupLabel           Group's label
   * @param writer               {@link UIComponentWriter}
   */
  public static void startFormGroup(UIFormLabelSpec groupLabel,
			                        UIComponentWriter writer) {
	  ((UIComponentWriterImpl)writer).startFormGroup(groupLabel);  
  }
  /**
   * Start a form group, specifying if expanded or collapsed
   * @param groupLabel           Group's label
   * @param expandedByDefault    Expanded by default if true, collapsed by default if false
   * @param writer               {@link UIComponentWriter}
   */
  public static void startFormGroup(UIFormLabelSpec groupLabel, 
		                            boolean expandedByDefault,
		                            UIComponentWriter writer) {
    int flag = AddonI18nUtils.controlFlag;
    UIFormGroup group = new UIFormGroup(groupLabel);
    if (expandedByDefault) {
      group.setDisplayMode(UIFormGroup.DisplayMode.EXPANDED);
      if (flag != 0) {
        group.setDisplayMode(UIFormGroup.DisplayMode.COLLAPSED);
      }
    } else {
      group.setDisplayMode(UIFormGroup.DisplayMode.COLLAPSED);
    }
    ((UIComponentWriterImpl)writer).startFormGroup(group);
    if (MdpEntityOnOccurrence.flowFlag != 0) {
      flag++;
      AddonI18nUtils.controlFlag = flag;
    }
  }
  /**
   * End of the group
   * @param writer   {@link UIComponentWriter} used to write the group
   */
  public static void endFormGroup(UIComponentWriter writer) {	  
    ((UIComponentWriterImpl)writer).endFormGroup();
  }
}
