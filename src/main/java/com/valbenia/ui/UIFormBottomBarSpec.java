package com.valbenia.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Specifies the back, in-place and forward actions of a UI form bottom bar.
 */
public final class UIFormBottomBarSpec
{

  private boolean productInfoEnabled = false;
  private Map<UIButtonSpec, Boolean> actionsBack;
  private List<UIButtonSpec> actionsInplace;
  private Map<UIButtonSpec, Boolean> actionsForward;
  
  private void ensureActionsBack() 
  {
    if (actionsBack == null)
    {
      actionsBack = new LinkedHashMap<>();
    }
  }
  
  private void ensureActionsInplace()
  {
    if (actionsInplace == null)
    {
      actionsInplace = new ArrayList<>();
    }
  }
  
  private void ensureActionsForward() 
  {
    if (actionsForward == null)
    {
      actionsForward = new LinkedHashMap<>();
    }
  }
  
  /**
   * Adds a back action; the flag tells whether it is the previous step.
   */
  public void addActionBack(UIButtonSpec action, boolean isPreviousStep)
  {
    ensureActionsBack();
    actionsBack.put(action, new Boolean(isPreviousStep));
  } 

  /**
   * Adds a back action that is not the previous step.
   */
  public void addActionBack(UIButtonSpec action)
  {
    addActionBack(action, false);
  } 
  
  /**
   * Adds an in-place action.
   */
  public void addActionInplace(UIButtonSpec action)
  {
    ensureActionsInplace();
    actionsInplace.add(action);
  }
    
  /**
   * Adds a forward action; the flag tells whether it is the next step.
   */
  public void addActionForward(UIButtonSpec action, boolean isNextStep)
  {
    ensureActionsForward();
    actionsForward.put(action, new Boolean(isNextStep));
  } 

  /**
   * Adds a forward action that is not the next step.
   */
  public void addActionForward(UIButtonSpec action)
  {
    addActionForward(action, false);
  } 
  
  /**
   * Adds the 'Product Info' button.
   */
  public final void enableProductInfo() {
    productInfoEnabled = true;
  }
  public final boolean isProductInfoEnabled() {
    return productInfoEnabled;
  }

  public final boolean isEmpty()
  {
    return !hasActionsBack() && !hasActionsInplace() && !hasActionsForward();
  }

  public final boolean hasActionsBack()
  {
    return actionsBack != null && !actionsBack.isEmpty();
  }
  public final Iterator<UIButtonSpec> getActionsBackIterator()
  {
    return actionsBack.keySet().iterator();
  }
  public final boolean isActionBackPreviousStep(UIButtonSpec uiButtonSpec)
  {
    boolean isPreviousStep = actionsBack.get(uiButtonSpec);
    return isPreviousStep;
  }

  public final boolean hasActionsInplace()
  {
    return actionsInplace != null && !actionsInplace.isEmpty();
  }
  public final  Iterator<UIButtonSpec> getActionsInplaceIterator()
  {
    return actionsInplace.iterator();
  }
  
  public final boolean hasActionsForward()
  {
    return actionsForward != null && !actionsForward.isEmpty();
  }
  public final Iterator<UIButtonSpec> getActionsForwardIterator()
  {
    return actionsForward.keySet().iterator();
  }
  public final boolean isActionForwardNextStep(UIButtonSpec uiButtonSpec)
  {
    boolean isNextStep = actionsForward.get(uiButtonSpec);
    return isNextStep;
  }

}
