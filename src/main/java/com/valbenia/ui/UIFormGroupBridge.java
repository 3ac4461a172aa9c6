/*
 * Public static entry points to UIFormGroup's protected path constructor, its path getter and the
 * LINK display mode, for code that cannot reach them directly.
 */
package com.valbenia.ui;

import com.valbenia.schema.Path;

public final class UIFormGroupBridge {

  public static UIFormGroup newFormGroup(Path path)
  {
    return new UIFormGroup(path);
  }
  
  public static Path getPath(UIFormGroup group)
  {
    return group.getPath();
  }
  
  public static final UIFormGroup.DisplayMode LINK = UIFormGroup.DisplayMode.LINK;

}
