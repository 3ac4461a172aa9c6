/*
 * Base type for a table filter: subclasses must render the edit form and handle apply, while
 * print, select, reset and the apply check fall back to defaults that reuse the edit rendering or
 * do nothing. The only state kept is the label, which the setters either create lazily as a
 * UserMessageString or replace.
 */
package com.valbenia.ui;

import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageString;

import java.util.Locale;

/**
 * Defines a filter that may be added as a field to the filtering panel
 * of tables.
 */
public abstract class UITableFilter
{
  public abstract void addForEdit(UITableFilterResponseContext context);

  public void addForPrint(UITableFilterResponseContext context)
  {
    addForEdit(context);
  }

  public abstract void handleApply(UITableFilterRequestContext ctxt);

  public void handleSelect(UITableFilterRequestContext ctxt)
  {
  }
  
  public boolean isResetButtonEnabled()
  {
    return false;
  }
  
  public void handleReset()
  {
  }

  public boolean hasFilterToApply()
  {
    return true;
  }
  
  
  public UserMessage getLabel()
  {
    return label;
  }
  
  public final void setLabel(
    Locale locale,
    String s)
  {
    // The cast below requires the label to be a UserMessageString, so one set through
    // setLabel(UserMessage) with another type makes this throw ClassCastException.
    if (label == null)
    {
        label = new UserMessageString();
    }
    ((UserMessageString) label).setString(locale,s);
  }
  
  public final void setLabelUserMessage(
    UserMessageString s)
  {
    if (label == null)
    {
        label = new UserMessageString();
    }
    label = s;
  }

  
  public final void setLabel(
    String s)
  {
    if (label == null)
    {
        label = new UserMessageString();
    }
    ((UserMessageString) label).setStringForDefault(s);
  }
    
  public void setLabel(
    UserMessage m)
  {
    // A null message leaves an empty default label rather than null.
    if (m == null)
    {
        label = new UserMessageString();
        ((UserMessageString) label).setStringForDefault("");
        return;
    }
    label = m;
  }
  
  private UserMessage label;

}
