/*
 * Writes a form pane that shows child panes as tabs: a header strip with one entry per tab, then
 * one body per tab, then script lines tied to the pane id. Tabs are appended with addTab, and
 * their list order is the display order. writePane and writePaneWithAppender both run writeTabs.
 * The appender variant also writes styles and extra fragments, and puts the appender's HTML and JS
 * into each tab body. Markup comes from a static string table indexed by position. The shared
 * UIForm.abortLoops flag can stop the header and body loops early.
 */
package com.valbenia.ui.form;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.UserMessage;
import com.daldador.core.ui.UIRichComponentAppender;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.ui.UIComponentWriterBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class UIFormPaneWithTabs
  implements UIFormPane
{
  private final List<Tab> tabs = new ArrayList();
  /**
   * Index into tabs of the entry marked selected in the header. It starts at 0 even before any tab
   * exists.
   */
  private int selectedTabIndex = 0;
  private boolean homeIconDisplayed = false;
  /**
   * When null, writeTabHeaders assigns it from the writer's builder. writeScripts then reuses it,
   * so the header pass must run before the scripts.
   */
  private String id;
  /**
   * Markup and script fragments used by index in every write method. Each entry goes through
   * prepare and decode once, when the class is initialized.
   */
  private static String[] strings = { decode(prepare("")), decode(prepare("")), 

    decode(prepare("")), 
    decode(prepare("")), 
    decode(prepare("")), 
    decode(prepare("")), 
    decode(prepare("")), 
    decode(prepare("")), 
    decode(prepare("")), 
    decode(prepare("")), 
    decode(prepare("")), 
    decode(prepare("")), 
    decode(prepare("")), 
    decode(prepare("")), 
    decode(prepare("")), 
    decode(prepare("")), 
    decode(prepare("")), 
    decode(prepare("")), 
    decode(prepare("")), 
    decode(prepare("")), 
    decode(prepare("")), 
    decode(prepare("")), 
    decode(prepare("")), 
    decode(prepare("")), 
    decode(prepare("")), 
    decode(prepare("")), 
    decode(prepare("")), 
    decode(prepare("")), 
    decode(prepare("")), 
    decode(prepare("")), 
    decode(prepare("")), 
    decode(prepare("")), 
    decode(prepare("")), 
    decode(prepare("")), 
    decode(prepare("")), 
    decode(prepare("")), 
    decode(prepare("")), 
    decode(prepare("")), 
    decode(prepare("")), 
    decode(prepare("")), 
    decode(prepare("")), 
    decode(prepare("")), 
    decode(prepare("")), 
    decode(prepare("")), 
    decode(prepare("")), 
    decode(prepare("")) };

  public int getSelectedTabIndex()
  {
    return this.selectedTabIndex; }

  public void setSelectedTabIndex(int index) {
    // The valid range is 0 to tabs.size()-1, so every index is rejected while the pane has no
    // tabs.
    if ((index < 0) || (index > this.tabs.size() - 1))
      throw new IndexOutOfBoundsException();
    this.selectedTabIndex = index;
  }

  public void setHomeIconDisplayed(boolean displayed) {
    this.homeIconDisplayed = displayed;
  }

  public void setId(String id)
  {
    this.id = id;
  }

  public void addTab(UserMessage title, UIFormPane pane)
  {
    // Built from the tab count before this tab is added: the first tab gets an id from 0, the
    // second from 1. Ids stay distinct because tabs are only ever appended.
    String tabId = StringUtils.toBase10String(this.tabs.size(), 2);
    // The Tab constructor rejects a null pane, so a failed add leaves the list unchanged.
    Tab tab = new Tab(tabId, title, pane);
    this.tabs.add(tab);
  }

  public void writePane(UIFormPaneWriter writer, UIFormContext context)
  {
    writeTabs(false, null, writer, context);
  }

  protected void writePaneWithAppender(UIRichComponentAppender appender, UIFormPaneWriter writer, UIFormContext context)
  {
    writeTabs(true, appender, writer, context);
  }

  private void writeTabs(boolean withAppender, UIRichComponentAppender appender, UIFormPaneWriter writer, UIFormContext context)
  {
    // A pane with no tabs cannot be written. Checking here also ensures the header loop below runs
    // at least once.
    if (this.tabs.size() <= 0) {
      throw new UnsupportedOperationException(strings[10]);
    }
    // Headers come first because they may assign the id that writeScripts needs.
    writeTabHeaders(withAppender, writer);
    for (Tab tab : this.tabs) {
      writeTab(withAppender, appender, tab, context, writer);
      // The shared flag is checked after each body, so when it is set the current tab is still
      // written in full.
      if (UIForm.abortLoops)
        break;
    }

    writeScripts(withAppender, writer);
  }

  private void writeTabHeaders(boolean withAppender, UIFormPaneWriter writer)
  {
    // Read once, so the whole header pass sees a single value even if the flag changes during the
    // calls below.
    boolean abort = UIForm.abortLoops;

    if (withAppender) {
      writer.add_cr().add(strings[7]);
      writer.add(strings[8]).add(strings[29]).add("");
      writer.add("");
    }
    writer.add_cr().add(strings[7]);
    writer.add(strings[38]);
    writer.add(strings[8]);
    // In appender mode a fixed fragment is written, and the block exits without writing or
    // assigning the id unless abort is set. In every other case the id is written, and it is
    // created first if it is still null.
    writeId: {
      if (withAppender) {
        writer.add(strings[42]);
        if (!abort) {
          break writeId;
        }
      }
      if (this.id == null)
      {
        // Created only once per pane and then kept, so later writes reuse the same id.
        this.id = UIComponentWriterBridge.getBuilder(writer).getNewUniqueId();
      }
      writer.add(this.id);
    }

    writer.add("");
    writer.add("");

    if (withAppender) {
      writeStyles(writer);
    }

    writer.add_cr().add(strings[37]);
    if (withAppender) {
      writer.add(strings[8]).add(strings[41]).add("");
    }

    writer.add(strings[36]);
    writer.add("");

    HashMap tabStates = new HashMap(this.tabs.size());
    int i = 0;

    while (i < this.tabs.size()) {
        Tab tab = this.tabs.get(i);
        tabStates.put(tab.getId(), Boolean.FALSE);
        writer.add_cr().add(strings[25]);
        // The home entry is added only to the first tab, only in appender mode, and only when
        // setHomeIconDisplayed(true) was called.
        if ((withAppender) && (i == 0) && (this.homeIconDisplayed)) {
          writer.add(strings[8]).add(strings[33]).add("");
        }

        // The selected marker goes on the tab whose position equals selectedTabIndex.
        if (i == getSelectedTabIndex()) {
          writer.add(strings[31]);
        }
        writer.add("");

        writer.add_cr().add(strings[26]);
        // The header entry carries the tab's id, the same id that writeTab puts at the start of
        // the tab's body.
        writer.add(strings[43]).add(tab.getId()).add("");

        if (withAppender) {
          writer.add(strings[34]);
        }

        writer.add("");

        writer.add(strings[27]);

        // The home label from UiMessages comes before the tab's own title. A space separates them
        // only when the title is not null.
        if ((withAppender) && (i == 0) && (this.homeIconDisplayed)) {
          writer.add(strings[39]);
          writer.add(strings[9]).add(strings[20]).add("");
          writer.add("");
          writer.add(UiMessages.get_UITreeForm_MainTab());
          writer.add(strings[45]);
          if (tab.getTitle() != null) {
            writer.add(" ");
          }
        }

        // Title is optional; a tab without one gets an empty label apart from the fixed fragments.
        if (tab.getTitle() != null) {
          writer.add(tab.getTitle());
        }

        writer.add(strings[44]);
        writer.add(strings[40]);

        writer.add_cr().add(strings[32]);

        // The counter advances before the abort check, so with abort set exactly one header entry
        // is written.
        i++; if (abort) break;
      }
    writer.add_cr().add(strings[35]);

    writer.add_cr().add(strings[7]);
    if (withAppender) {
      writer.add(strings[8]).add(strings[30]).add("");
    }

    writer.add(strings[28]);
    writer.add("");
  }

  private void writeScripts(boolean withAppender, UIFormPaneWriter writer) {
    // In appender mode three fixed script lines are added, and the id-bound line below is written
    // only if abortLoops is set. Without an appender the id-bound line is always written.
    writer.add_cr().add(strings[0]);
    writer.add_cr().add(strings[0]);
    if (withAppender) {
      writer.add_cr().add(strings[0]);
      writer.addJS_cr().addJS(strings[3]);
      writer.addJS_cr().addJS(strings[4]);
      writer.addJS_cr().addJS(strings[5]);

      if (!UIForm.abortLoops)
        return;
    }
    // Joins two table fragments around the id that writeTabHeaders wrote into the header.
    writer.addJS_cr().addJS(new StringBuffer().append(strings[2]).append(this.id).append(strings[1]).toString());
  }

  /**
   * Called only from writeTabHeaders in appender mode, right after the container's opening
   * fragments and before the header list.
   */
  private void writeStyles(UIFormPaneWriter writer)
  {
    writer.add_cr();

    writer.add(strings[7]);
    writer.add(strings[8]).add(strings[21]).add("");
    writer.add("");

    writer.add(strings[7]);
    writer.add(strings[8]).add(strings[14]).add("");
    writer.add("");

    writer.add(strings[7]);
    writer.add(strings[8]).add(strings[18]).add("");

    writer.add(strings[9]).add(strings[19]).add("");
    writer.add(strings[24]);
    writer.add(strings[12]);
    writer.add(strings[17]);
    writer.add(strings[23]);
    writer.add("");

    writer.add(strings[7]);
    writer.add(strings[9]).add(strings[20]).add("");
    writer.add("");

    writer.add(strings[0]);

    writer.add(strings[0]);

    writer.add(strings[7]);
    writer.add(strings[8]).add(strings[22]).add("");

    writer.add(strings[9]).add(strings[19]).add("");

    writer.add(strings[13]);
    writer.add(strings[11]);
    writer.add(strings[16]);
    writer.add(strings[15]);

    writer.add("");

    writer.add(strings[7]);
    writer.add(strings[9]).add(strings[20]).add("");
    writer.add("");

    writer.add(strings[0]);
    writer.add(strings[0]);
    writer.add(strings[0]);
    writer.add(strings[0]);
  }

  private void writeTab(boolean withAppender, UIRichComponentAppender appender, Tab tab, UIFormContext context, UIFormPaneWriter writer)
  {
    writer.add_cr().add(strings[7]);
    writer.add(strings[8]).add(tab.getId()).add("");

    if (withAppender) {
      writer.add(strings[9]).add(strings[6]).add("");
    }

    writer.add("");

    // writePane passes a null appender, so this content appears only through
    // writePaneWithAppender. It then goes into every tab, ahead of the child pane.
    if (appender != null) {
      writer.add(appender.getHTML());
      writer.addJS(appender.getJS());
    }

    // The child pane writes into the same writer with the same context, so its output sits inside
    // this tab's body.
    tab.getPane().writePane(writer, context);

    writer.add_cr().add(strings[0]);
  }

  // Prepares an encoded string for decode(char[]).
  private static char[] prepare(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2) {
      chars[0] = ((char)(chars[0] ^ 0x5B));
    }

    return chars; } 

  // Decodes an entry of the string table with a rotating XOR key.
  private static String decode(char[] chars) { int length = chars.length;

    // Each character is XORed with one of five keys chosen by its position modulo 5. For example,
    // position 7 gives 7 % 5 = 2 and uses 51. The result is interned.
    for (int j = 0; length > j; j++)
    {
      int key;
      switch (j % 5) {
        case 0:
          key = 73;
          break;
        case 1:
          key = 75;
          break;
        case 2:
          key = 51;
          break;
        case 3:
          key = 47;
          break;
        default:
          key = 91;
          break;
      }
      chars[j] = ((char)(chars[j] ^ key));
    }

    return new String(chars).intern(); }

  /**
   * Immutable holder for one tab's id, optional title and required child pane.
   */
  private static final class Tab
  {
    private final String id;
    private final UserMessage title;
    private final UIFormPane pane;
    /**
     * Message for the constructor's null-pane rejection, built once with this class's own prepare
     * and decode.
     */
    private static String message = decode(prepare(""));

    private Tab(String id, UserMessage title, UIFormPane pane) { if (pane == null) {
        throw new IllegalArgumentException(message);
      }
      this.id = id;
      this.title = title;
      this.pane = pane; }

    public String getId()
    {
      return this.id; }

    public UserMessage getTitle() {
      return this.title; }

    public UIFormPane getPane() {
      return this.pane; }

    // Prepares an encoded string for decode(char[]).
    private static char[] prepare(String text)
    {
      char[] chars = text.toCharArray();
      if (chars.length < 2) {
        chars[0] = ((char)(chars[0] ^ 0x69));
      }

      return chars; } 

    // Decodes an encoded string with a rotating XOR key.
    private static String decode(char[] chars) { int length = chars.length;

      // Same position-modulo-5 scheme as the outer class, with a different key set. For example,
      // position 3 uses 117.
      for (int j = 0; length > j; j++)
      {
        int key;
        switch (j % 5) {
          case 0:
            key = 81;
            break;
          case 1:
            key = 59;
            break;
          case 2:
            key = 106;
            break;
          case 3:
            key = 117;
            break;
          default:
            key = 105;
            break;
        }
        chars[j] = ((char)(chars[j] ^ key));
      }

      return new String(chars).intern(); }

  }
}
