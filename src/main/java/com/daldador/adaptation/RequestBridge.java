package com.daldador.adaptation;

import com.daldador.base.misc.ShouldNotBeCalledException;
import com.valbenia.service.AccessRule;
import com.valbenia.service.Session;

import java.util.Locale;

public final class RequestBridge
{
  private static char[] xorChars(String source)
  {
    char[] chars = source.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 'Q';
    }
    return chars;
  }

  private static String decodeString(char[] chars)
  {
    for (int i = 0; i < chars.length; i++) {
      char number;
      switch (i % 5) {
      case 0:
        number = 'A';
        break;
      case 1:
        number = 'd';
        break;
      case 2:
        number = '\u0001';
        break;
      case 3:
        number = '9';
        break;
      default:
        number = 'Q';
      }
      chars[i] = ((char) (chars[i] ^ number));
    }
    return new String(chars).intern();
  }

  private static final String errorMessage = decodeString(xorChars(""));

  public static void setSessionAccessRule(Request self, Session dirigoSession)
  {
    AccessRule dirigoRule = self.getTable().getTableImpl().getTableNode().getSchema().getExtensions().getAccessRuleOnTableOccurrence(self.getPath());

    try
    {
      if (dirigoRule != null)
      {
        self.setAccessRuleAndSession(dirigoRule, dirigoSession);
      }
    } catch (ShouldNotBeCalledException e) {
      throw e;
    }
  }

  public static Locale getLocale(Request self)
  {
    Locale rLocale=self.getLocale();
    return rLocale;
  }

  public static void setLocale(Locale rLocale,Request self)
  {
    self.setLocale(rLocale);
  }

  public static boolean containsRecordWithIccRecordKey(boolean firstOption, boolean secondOption, Object recordKey, boolean thirdOption, Request self)
  {
    boolean returnValue = self.findAcceptedOccurrence(firstOption, secondOption,recordKey, thirdOption);
    return returnValue;
  }

  public static Request cloneRequest(Request self)
  {
    Request newRequest=self.copy();
    return newRequest;
  }

  public static AdaptationTable getTable(Request self)
  {
    AdaptationTable table  =self.getTable();
    return table;
  }

  public static AccessRule getAccessRule(Request self)
  {
    AccessRule rule  =self.getAccessRule();
    return rule;
  }

  public static Object getAdditionalProperty(Request self)
  {
    Object property   =self.getHistoryMode();
    return property;
  }

  public static void setAdditionalProperty(Object property,Request self)
  {
    self.setContextObject(property);
  }

  public static Session getSession(Request self)
  {
    Session  session   =self.getSession();
    return session;
  }

  public static RequestResultImpl execute_internal(Request self) throws IncompatibleChangeError
  {
    RequestResultImpl result  =self.executeInternal();
    return result;
  }

  public static boolean isSqlTraceOn(Request self)
  {
    boolean  result   =self.isSqlTraceOn();
    return result;
  }

  public static void setSqlTraceOn(Request self)
  {
    self.setSqlTraceOn();
  }

  public static final RequestCostEstimation getCostEstimation(Request self)
  {
    return self.getCostEstimation();
  }

  /* THIS CONSTRUCTOR SHOULD NOT BE CALLED */
  private RequestBridge()
  {
    throw new ShouldNotBeCalledException(RequestBridge.errorMessage);
  }
}
