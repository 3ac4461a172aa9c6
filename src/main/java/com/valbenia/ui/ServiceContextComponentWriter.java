/*
 * Writes output for a service context, taking module, module name, session and ajax URLs from the
 * wrapped ServiceContext. Forms cannot nest. startForm pushes a fixed nestable container and
 * creates a form request through the UI policy, and endForm pops the container and clears the
 * request, so the two calls must pair in order. Subtitles wrap a message between fixed fragments
 * taken from encodedStrings.
 */
package com.valbenia.ui;

import com.daldador.base.repository.Module;
import com.daldador.base.text.UserMessage;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.ServiceContextBridge;
import com.valbenia.service.Session;

import java.util.Map;

/**
 * Output service context.
 *
 */
final class ServiceContextComponentWriter extends UIComponentWriterImpl implements UIServiceComponentWriter
{
  /**
   * One instance shared by every writer, built at class load; each form start and end pushes and
   * pops this same container.
   */
  private static final NestableContainer nestableContainer;

  static
  {
    final String typeID = xorToString(toXorChars(""));
    final String mode = xorToString(toXorChars(""));
    nestableContainer =
      new NestableContainer(
        typeID,
        mode);
  }
  
  private final ServiceContext serviceContext;
 
  /**
   * Non-null only between startForm and endForm, so its presence marks an open form.
   */
  private UIServiceFormRequest formRequest;

  protected ServiceContextComponentWriter(ServiceContext serviceContext, UIBuilder builder)
  {
    super(builder);
    this.serviceContext = serviceContext;
    this.formRequest = null;
  }

  @Override
  public void startForm(UIFormSpec spec)
  {
    // The HTML check runs before the null spec is defaulted and before the open-form test, so it
    // applies even to a rejected call.
    checkLastCanContainAnyHTML();
    if (spec == null)
    { spec = new UIFormSpec(); }
    // A second startForm before endForm throws IllegalStateException.
    if (this.formRequest != null)
    {
      throw new IllegalStateException(
        encodedStrings[2]);
    }
    stackNestableContainer(nestableContainer);
    this.formRequest = getBuilder().getManagerContext().getUIPolicy().createServiceFormRequest(spec);
    this.formRequest.doResponseStart(getBuilder());
  }

  @Override
  public final void endForm()
  {
    // Needs a preceding startForm: the request it created gets the end call and is then cleared so
    // a new form can start.
    popNestableContainer(nestableContainer);
    this.formRequest.doResponseEnd(getBuilder());
    this.formRequest = null;
  }

  @Override
  public UIServiceComponentWriter addButtonSubmit(UIButtonSpecSubmit spec)
  {
    // Submit buttons go through the generic button rendering; returning this allows chained calls.
    addButton(spec);
    return this;
  }

  @Override
  public final void addSubtitle(UserMessage message)
  { this.add(encodedStrings[0]).add(message).add(encodedStrings[1]); }

  @Override
  public final void addSubSubtitle(UserMessage message)
  { this.add(encodedStrings[4]).add(message).add(encodedStrings[3]); }

  @Override
  public String getURLForAjaxComponent(String id, Map parameters)
  { return this.serviceContext.getURLForAjaxComponent(id, parameters); }

  @Override
  protected Module getCurrentModule()
  { return ServiceContextBridge.getCurrentModule(this.serviceContext); }

  @Override
  protected String getCurrentModuleAliasOrName()
  { return this.serviceContext.getModuleName(); }

  @Override
  public Session getSession()
  { return this.serviceContext.getSession(); }
  /**
   * Indices 0 and 1 wrap subtitles, 4 and 3 wrap sub-subtitles, and 2 is the message for a nested
   * form.
   */
  private static final String[] encodedStrings = { xorToString(toXorChars("")), xorToString(toXorChars("")),
xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")) };

private static char[] toXorChars(String str) { char[] chars = (str.toCharArray());
if (chars.length < 2) chars[0]^=0x62; return chars; }

// decodes with a key repeating every five characters
private static String xorToString(char[] chars) {
for (int i = 0; i < chars.length; i++) { final int key;
// Same scheme as the other writer but with its own five keys; characters change in place and the
// result is interned.
switch (i % 5) { case 0: key = 69; break; case 1: key = 58; break; case 2: key = 118; break; case 3: key = 52; break; default: key = 98; break; }
chars[i] = (char) (chars[i] ^ key); }
return (new String(chars)).intern(); }


}
