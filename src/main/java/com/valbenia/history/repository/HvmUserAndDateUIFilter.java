/*
 * Base for history table filters on a date range and a set of users, with subclasses supplying the
 * paths of the date and user fields. addForEdit renders the form with fields bound to a bean, and
 * handlePrevalidate rebuilds that bean from the request and prevalidates its three properties.
 * handleApply then turns the bean's values into XPath predicates that become the table filter. The
 * bean field is shared across these calls: handleApply and handleReset use it without creating it,
 * so addForEdit or handlePrevalidate must run first.
 */
package com.valbenia.history.repository;

import com.daldador.adaptation.xpath.XPathAtomicPredicate;
import com.daldador.adaptation.xpath.XPathPredicateFactory;
import com.daldador.adaptation.xpath.XPathPredicateFilter;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.valbenia.i18n.HistoryMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.UITableFilter;
import com.valbenia.ui.UITableFilterContextBridge;
import com.valbenia.ui.UITableFilterEnablingComponents;
import com.valbenia.ui.UITableFilterRequestContext;
import com.valbenia.ui.UITableFilterResponseContext;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/** Base class for table filters on user and/or date. */
public abstract class HvmUserAndDateUIFilter extends UITableFilter implements UITableFilterEnablingComponents
{
  /** Get date path. */
  protected abstract Path getDatePath();
  /** Get user path. */
  protected abstract Path getUserPath();

  /**
   * Holds the date-from, date-to and users inputs; it is created lazily by addForEdit and replaced
   * on every prevalidate.
   */
  private HvgUserAndDateUIFilterBean bean;
  
  /** Add filter for edit. */
  @Override
  public final void addForEdit(UITableFilterResponseContext response)
  {
    // Only the first call creates the bean from the response; later edits render the existing bean
    // again.
    if( bean == null )
      bean = new HvgUserAndDateUIFilterBean(response);
    // Date fields are emitted before user fields, so the form shows them in that order.
    addDateFields(response);
    addUserFields(response);
  }

  private void addDateFields(UITableFilterResponseContext response)
  {
    String dateSelection = UiMessages.get_UIViews_Main_History_Filter_Userdatefilter_DatesSelection().formatMessage(response.getLocale());
    String labelFrom = UiMessages.get_UIViews_Main_History_Filter_Userdatefilter_DateFrom().formatMessage(response.getLocale());
    String labelTo = UiMessages.get_UIViews_Main_History_Filter_Userdatefilter_DateTo().formatMessage(response.getLocale());
    // Localized labels are interleaved with markup fragments from the strings table, and each
    // component follows its label, so the order of the add calls defines the layout.
    response.add(strings[3]);
    response.add(strings[5]+dateSelection+strings[4]);
    response.add(labelFrom);
    response.add(strings[7]);
    // Binds the component to the bean's date-from property under the bean key; prevalidation uses
    // the same step and key, so input reaches the same property.
    UITableFilterContextBridge.addUIComponentForProperty(HvgUserAndDateUIFilterBean.dateFromStep,bean,HvgUserAndDateUIFilterBean.beanKey,response);
    response.add(strings[8]);
    response.add(labelTo);
    response.add(strings[9]);
    UITableFilterContextBridge.addUIComponentForProperty(HvgUserAndDateUIFilterBean.dateToStep,bean,HvgUserAndDateUIFilterBean.beanKey,response);
    response.add(strings[6]);    
  }

  private void addUserFields(UITableFilterResponseContext response)
  {
    String userSelection = UiMessages.get_UIViews_Main_History_Filter_Userdatefilter_Users().formatMessage(response.getLocale());
    // The localized users label sits between two strings-table fragments, and the users component
    // follows it.
    response.add(strings[0]+userSelection+strings[1]);
    UITableFilterContextBridge.addUIComponentForProperty(HvgUserAndDateUIFilterBean.usersStep,bean,HvgUserAndDateUIFilterBean.beanKey,response);
      response.add(strings[2]);
  }
  
  /** Prevalidate user input. */
  public final void handlePrevalidate(UITableFilterRequestContext context)
  {
    // A fresh bean built from the request replaces the one addForEdit created, so a following
    // handleApply reads this request's values.
    bean = new HvgUserAndDateUIFilterBean(context);
    // Prevalidates from-date, to-date and users in that order, each against the bean under the
    // shared bean key.
    UITableFilterContextBridge.prevalidateInputForProperty(HvgUserAndDateUIFilterBean.dateFromStep,bean,HvgUserAndDateUIFilterBean.beanKey,context);
    UITableFilterContextBridge.prevalidateInputForProperty(HvgUserAndDateUIFilterBean.dateToStep,bean,HvgUserAndDateUIFilterBean.beanKey,context);
    UITableFilterContextBridge.prevalidateInputForProperty(HvgUserAndDateUIFilterBean.usersStep,bean,HvgUserAndDateUIFilterBean.beanKey,context);
  }

	/** Handle apply. */
	@Override
	public final void handleApply(UITableFilterRequestContext context)
	{
	  int flag = HvmHomeSpec.counter;
    XPathPredicateFilter filterUser = createUserFilter(context);
    XPathPredicateFilter filterDate = createDateFilter(context);
    // With neither filter, an error message is added and the table filter is not set at all.
    if( filterDate==null && filterUser==null )
    {
    	UserMessageRef message = HistoryMessages.get_Element_History_Transactions_UiFilter_HvgUserAndDateUIFilter_Empty();
    	message.setSeverity(Severity.ERROR);
    	context.addMessage(message);
    	return;
    }
    if( filterDate!=null && filterUser!=null )
    {
      // When both filters exist they are combined with AND, so a row must match a selected user
      // and fall in the date range.
      XPathPredicateFilter predicate = XPathPredicateFactory.createAnd(filterUser,filterDate);
      context.setTableFilter(predicate);
      if( flag==0 )
        return;
    }
    if( filterDate!=null )
    {
      // A date filter on its own becomes the table filter.
      context.setTableFilter(filterDate);
      if( flag==0 )
        return;
    }
    // When the date filter is null, the user filter is non-null here, because the case with
    // neither filter returned above.
    context.setTableFilter(filterUser);
  }

  	/**
  	 * The lower bound is inclusive, and the upper bound is exclusive at the start of the day after
  	 * the chosen date: a to-date of 10 March becomes less than 11 March, so rows timestamped
  	 * during 10 March still match.
  	 */
  	private XPathPredicateFilter createDateFilter(UITableFilterRequestContext response)
    {
      XPathPredicateFilter filterFrom = null;
      XPathAtomicPredicate filterTo = null;
      Date to = bean.getDateTo();
      Date from = bean.getDateFrom();
      // Both bounds test the node found at getDatePath under the table occurrence root, cast to
      // TNode for the predicate factory.
      SchemaNode node = response.getNode().getTableOccurrenceRootNode().getNode(getDatePath());
      if( from!=null )
        filterFrom = XPathPredicateFactory.createDateGreaterOrEqual((TNode)node,from);
      if( to!=null )
      {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(to);
				// GregorianCalendar uses the default time zone, so the day is added according to
				// that zone's calendar.
				calendar.add(Calendar.DATE,1); // add one day
        to = calendar.getTime();
        filterTo = XPathPredicateFactory.createDateLessThan((TNode)node,to);
      }
      // Two bounds are joined with AND, one bound is returned alone, and no bounds give null,
      // which handleApply treats as no date filter.
      if( to!=null && from!=null )
        filterFrom = XPathPredicateFactory.createAnd(filterFrom,filterTo);
      else if( to!=null )
        filterFrom = filterTo;
      else if( from==null )
        filterFrom = null;
      return filterFrom;
    }
  	
    /**
     * Builds an OR chain of equality tests of the user node, starting from the first selected
     * user; for users a and b the result is (user = a) OR (user = b).
     */
    private XPathPredicateFilter createUserFilter(UITableFilterRequestContext response)
    {
      int flag = HvmHomeSpec.counter;
      List<String> users = bean.getUsers();
      // An empty list means no user was selected and yields null; the list itself is dereferenced,
      // so getUsers must not return null.
      if( users.size()==0 )
        return null;
      SchemaNode node = response.getNode().getTableOccurrenceRootNode().getNode(getUserPath());
      XPathPredicateFilter predicate = XPathPredicateFactory.createEqual(node,users.get(0));
      for( int iter=1 ; ; iter++ )
	{
		if( iter>=users.size() )
	        break;
	      predicate = XPathPredicateFactory.createOr(predicate,XPathPredicateFactory.createEqual(node,users.get(iter)));
	      if( flag!=0 )
	        break;
	}
      return predicate;
    }
      
     	/** Reset. */
  @Override
  public final void handleReset()
  {
    // Clears the bean's inputs; the bean must already exist through addForEdit or
    // handlePrevalidate.
    bean.reset();
  }

  @Override
  public boolean isResetButtonEnabled()
  {
    // The reset button is offered in every state of the filter.
    return true;
  }

  /**
   * Only input shorter than two characters has its first character changed; longer input comes
   * back as its plain char array.
   */
  private static char[] xorPadChars(String str) { char[] tmp = str.toCharArray();
	    if (tmp.length < 2) {
	      tmp[0] ^= 116;
	    }
	    return tmp; }

private static String decodeStrings(char[] str) 
{ char[] code = str;
    int i = 0;
    // Each character is XORed in place with a key chosen by its position modulo 5, and the
    // resulting string is interned.
    for (int l = str.length; i < l; i++) {
      switch (i % 5) {
      case 0: 
        code[i] = ((char)(code[i] ^ 0x6C));
        break;
      case 1: 
        code[i] = ((char)(code[i] ^ 0x3D));
        break;
      case 2: 
        code[i] = ((char)(code[i] ^ 0x28));
        break;
      case 3:
        code[i] = ((char)(code[i] ^ 0x4C));
        break;
      default: 
        code[i] = ((char)(code[i] ^ 0x74));
      }
    }
    return new String(code).intern(); }

/**
 * The table is built once at class load; the indexes 0 to 9 used by the form builders must stay
 * within its 10 entries.
 */
private static final String[] strings = {decodeStrings(xorPadChars("")), 	decodeStrings(xorPadChars("")), decodeStrings(xorPadChars("")), 	decodeStrings(xorPadChars("")), 	decodeStrings(xorPadChars("")), decodeStrings(xorPadChars("")), decodeStrings(xorPadChars("")), 	decodeStrings(xorPadChars("")), 	decodeStrings(xorPadChars("")), 	decodeStrings(xorPadChars(""))};
}
