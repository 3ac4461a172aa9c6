/*
 * Renders the comments left on the work items of a workflow as a single menu button. addContent
 * rebuilds the work item from the parent record and gathers the commented work items of the whole
 * workflow tree through DwfWorkItemCommentsValueFunction. It shows an empty label when there are
 * none. The public static builtWorkflowCommentsMenuButton sorts the given list in place, newest
 * comment first, turns each entry into a disabled menu item holding HTML, and labels the button
 * with the count.
 */
package com.valbenia.workflow.impl.execution.ui.views;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.misc.ValueToHTMLEscaping;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.UserMessageRef;
import com.daldador.core.ui.component.menu.Menu;
import com.daldador.core.ui.component.menu.MenuItemWithAction;
import com.valbenia.i18n.WorkflowMessages;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecMenu;
import com.valbenia.ui.UIComponentWriterBridge;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.workflow.impl.WorkItemImpl;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.execution.WfiToken;
import com.valbenia.workflow.impl.execution.WfiWorkItem;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Bean editor used to list work item comments
 */
@SuppressWarnings("javadoc")
public class DwfWorkItemCommentsBeanEditor extends DwfBeanEditor
{
/**
 * Fixed text pieces read by index: pieces 8 and 9 surround the button when escapeSpaces is set,
 * piece 4 is the button's CSS class, and the others are HTML fragments around the date, user and
 * comment of each entry.
 */
private static final String[] encodedStrings = {
  decodeToString(decodeToChars("")),
  decodeToString(decodeToChars("")),
  decodeToString(decodeToChars("")),
  decodeToString(decodeToChars("")),
  decodeToString(decodeToChars("")),
  decodeToString(decodeToChars("")),
  decodeToString(decodeToChars("")),
  decodeToString(decodeToChars("")),
  decodeToString(decodeToChars("")),
  decodeToString(decodeToChars(""))
}
;  


  @Override
  protected void addContent(UIResponseContext responseContext, boolean escapeSpaces)
  {
    Adaptation workItemRecord = (Adaptation) responseContext.getValue(Path.PARENT);
    
    WorkflowRepository wfRepository=WorkflowRepository.getRepository( workItemRecord.getHome().getRepository()); 
    WfiWorkItem workItem = wfRepository.getWorkItemHelper().newWorkItemForKey(workItemRecord.getOccurrencePrimaryKey());
    // The token leads to the whole workflow, so comments left on other tasks of the same workflow
    // are listed too, not just this item's.
    WfiToken token = workItem.getToken();
    
    List<WorkItemImpl> workItemsInfosWithComments = DwfWorkItemCommentsValueFunction.getWorkItemsInfoWithComments(token);
    if(workItemsInfosWithComments.isEmpty())
    {
      addEmptyLabel(responseContext, escapeSpaces);
    }
    else
    {
      Locale locale = responseContext.getLocale();
      UIButtonSpecMenu menuButton = builtWorkflowCommentsMenuButton(workItemsInfosWithComments, locale, true);
      // Pieces 8 and 9 wrap the button only when escapeSpaces is true; otherwise the button is
      // written alone.
      if(escapeSpaces)
      {
        responseContext.add(encodedStrings[8]);
      }
      UIComponentWriterBridge.addButton(menuButton, responseContext);
      if(escapeSpaces)
      {
        responseContext.add(encodedStrings[9]);
      }
    }
  }
  
  /**
   * Sorts the caller's list in place, so the caller sees the new order afterwards; the returned
   * button owns a new menu with one disabled item per entry.
   */
  public static UIButtonSpecMenu builtWorkflowCommentsMenuButton(List<WorkItemImpl> workItemsInfosWithComments, Locale locale, boolean isIconOnly)
  {  
    // Order by last updated date, most recent first
    Collections.sort( 
        workItemsInfosWithComments,
        new Comparator() 
        {
          public int compare(
              Object o1, Object o2) 
          {
            // Negating compareTo reverses the natural date order; for dates 10:00 and 11:00 the
            // result is positive, so the 11:00 comment sorts first.
            return -((WorkItemImpl) o1)
                .getCommentLastModificationDate().
                compareTo(((WorkItemImpl) o2)
                    .getCommentLastModificationDate());
          }
        });
        
    // Counts the entries for the button label; after the loop it equals the list size.
    int i = 0;
    Menu menu = new Menu();
    DisplayPolicyImpl displayPolicy = DisplayPolicyFactory.getPolicyForLocale(locale);
    for(WorkItemImpl workItemInfo: workItemsInfosWithComments)
    {
      StringBuilder html = new StringBuilder("");
      
      html.append(encodedStrings[7]).append(encodedStrings[6]).append("");
      // Add last modification date
      Date lastModificationDate = workItemInfo.getCommentLastModificationDate();
      // The date fragment and its closing piece are left out when the comment has no modification
      // date.
      if(lastModificationDate != null)
      {
        html.append("").append(displayPolicy.formatTypeDateTime(lastModificationDate)).append(encodedStrings[5]);            
      }
      // Add user
      html.append(encodedStrings[1]).append(workItemInfo.getUserReference().getUserId()).append(encodedStrings[0]).append(encodedStrings[3]);
      // Add comment
      html.append(ValueToHTMLEscaping.INNER_HTML.escape(workItemInfo.getComment())).
      append(encodedStrings[2]);
      // Each item's label is the HTML built above, with the comment text escaped for inner HTML;
      // the item is disabled, so the menu only displays comments.
      MenuItemWithAction disabledMenuItemComment = new MenuItemWithAction(html.toString());
      disabledMenuItemComment.setDisabled(true);
      menu.addMenuItem(disabledMenuItemComment);    
      i++;
    }
    
    UserMessageRef buttonLabel = WorkflowMessages.get_Workflow_UiBean_WixWorkItemCommentsBeanEditor_1comment_Title();
    // One entry keeps the singular title and more than one switches to the count-based title; for
    // example, three entries pass "3". An empty list would keep the singular title.
    if(i > 1)
    {
      buttonLabel = WorkflowMessages.get_Workflow_UiBean_WixWorkItemCommentsBeanEditor_NComments_Title(String.valueOf(i));
    }
    UIButtonSpecMenu menuButton = new UIButtonSpecMenu(buttonLabel, menu);
    menuButton.setCssClass(encodedStrings[4]);
    // Flat relief; the layout is icon-only when isIconOnly is true and text with a left icon
    // otherwise, and addContent always passes true.
    menuButton.setRelief(UIButtonRelief.FLAT);
    if(isIconOnly)
    {
      menuButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
    }
    else
    {
      menuButton.setButtonLayout( UIButtonLayout.TEXT_AND_ICON_LEFT);
    }
    
    return menuButton;
  }
  
final private static char[] decodeToChars(String encrypted) {char[] chars = encrypted.toCharArray(); if (chars.length < 2) {chars[0] ^= 46;} return chars;}
/**
 * XORs each character at index i with one of five keys chosen by i modulo 5, then interns the
 * resulting string.
 */
final private static String decodeToString(char[] chars) {for (int i = 0, length = chars.length; i < length; i++) {chars[i] ^= (i % 5) == 0 ? 22 : (i % 5) == 1 ? 53 : (i % 5) == 2 ? 58 : (i % 5) == 3 ? 84 : 46;} return new String(chars).intern();}
}
