package com.valbenia.ui;

import com.daldador.base.text.UserMessage;
import com.daldador.core.fsm.EventName;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIRichComponentAppender;
import com.daldador.core.ui.configuration.UIButtonRichComponentAbstractVC;

import java.util.Map;

public final class UIButtonSpecLink extends UIButtonSpec
{
  private final EventName  eventName;
  private final Map        parameters;
  private final String     rawRequestLink;
  private boolean          discardFormModifications;

  /** Constructeur interne. */
  private UIButtonSpecLink(
    UserMessage label,
    EventName   eventName,
    Map         parameters,
    String      rawRequestLink)
  {
    this.setLabel(label);
    this.eventName  = eventName;
    this.parameters = parameters;
    this.rawRequestLink = rawRequestLink;
    this.discardFormModifications = false;
  }

  /**
   * @param label      Label of the button, see {@link #setLabel(UserMessage)}.
   * @param eventName  Name of the target event.
   */
  public UIButtonSpecLink(
    UserMessage label,
    EventName   eventName)
  {
    this(
      label,
      eventName,
      null);
  }

  /**
   * @param label      Label of the button, see {@link #setLabel(UserMessage)}.
   * @param eventName  Name of the target event.
   * @param parameters Parameters of the link.
   */
  public UIButtonSpecLink(
    UserMessage label,
    EventName   eventName,
    Map         parameters)
  {
    this(
      label,
      eventName,
      parameters,
      null);
  }

  /**
   * @param label           Label of the button, see {@link #setLabel(UserMessage)}.
   * @param rawRequestLink  Raw request link.
   */
  public UIButtonSpecLink(
    UserMessage label,
    String   rawRequestLink)
  {
    this(
      label,
      null,
      null,
      rawRequestLink);
  }
  
  /**
   * Gets the event name of this button.
   *
   * @return the event name of this button.
   */
  public EventName getEventName()
  {
    return eventName;
  }
  
  public Map getParameters()
  {
    return this.parameters;
  }
  
  public String getRawRequestLink()
  {
    return this.rawRequestLink;
  }

  /**
   * Enables the discardFormModifications property.
   */
  public void enableDiscardFormModifications()
  {
    discardFormModifications = true;
  }

  /**
   * Gets the discardFormModifications property of this button.
   *
   * @return Discard form modifications property.
   */
  public boolean isDiscardFormModifications()
  {
    return discardFormModifications;
  }

  @Override
  protected void doResponse(UIButtonRichComponentAbstractVC uiComp, UIBuilder builder, UIRichComponentAppender appender)
  {
    uiComp.doResponseLink(this, builder, appender);
  }
}
