/*
 * Procedure that sets the label and description of one home, run inside a procedure context on the
 * repository's dedicated branch. execute asserts that the context's home is that branch and
 * records execution information naming the target home. applyBranchNames then reads the history
 * policy from the dedicated branch, fills any null name with the stored value for the locale, and
 * writes both names back in one call.
 */
package com.daldador.adaptation;

import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

final class BranchNameProcedure implements Procedure
{
  private final AdaptationHome home;
  private final java.lang.String secondaryName;
  private final java.lang.String primaryName;
  private final java.util.Locale locale;

  public BranchNameProcedure(AdaptationHome home, java.lang.String primaryName, java.lang.String secondaryName, java.util.Locale locale)
  {
    this.home = home;
    this.secondaryName = secondaryName;
    this.primaryName = primaryName;
    this.locale = locale;
  }

  /**
   * Both values are written together, so passing only one name rewrites the other with its current
   * stored value. Any exception from the write is rethrown as an OperationException with the
   * original as its cause.
   */
  private void applyBranchNames(ProcedureContext context) throws OperationException
  {
    RtaHomeAdapter historyPolicy = RtaDataSpacesHomeSpec.getDedicatedBranch(home.getRepository()).getCfHome().getHistoryPolicy();
    // Missing names fall back to the values currently stored for the home
    java.lang.String primary = primaryName != null ? primaryName : historyPolicy.getHomeLabel(home, locale);
    java.lang.String secondary = secondaryName != null ? secondaryName : historyPolicy.getHomeDescription(home, locale);
    try
    {
      historyPolicy.setHomeDocumentation(home, primary, secondary, locale, context);
    }
    catch (Exception e)
    {
      throw OperationException.createError(encodedStrings[2], e);
    }
  }

  public void execute(ProcedureContext context) throws Exception
  {
    // With assertions enabled, this fails unless the context's home has the same key as the
    // dedicated branch, because the names are written through that branch's history policy.
    assert RtaDataSpacesHomeSpec.getDedicatedBranch(context.getAdaptationHome().getRepository()).getKey().equals(context.getAdaptationHome().getKey());
    context.setExecutionInformation(encodedStrings[1] + home.getKey().format() + encodedStrings[0]);
    applyBranchNames(context);
  }

  private static char[] decodeChars(String s)
	{
		char c[] = s.toCharArray();
		if (c.length < 2) {
			c[0] ^= 106;
		}
		return c;
	}

	private static String decodeString(char[] chars_ar)
	{
		char c[] = chars_ar;
		for (int i = 0, j = c.length; i < j; i++) {
			switch(i%5) {
				case 0:
					c[i] ^= 118;
					break;

				case 1:
					c[i] ^= 69;
					break;

				case 2:
					c[i] ^= 11;
					break;

				case 3:
					c[i] ^= 102;
					break;

				default:
					c[i] ^= 106;
					break;
			}
		}

		return (new String(c)).intern();
	}

	private static final String encodedStrings[];
static 
	{
		String as[] = new String[3];
		as[0] = decodeString(decodeChars(""));
		as[1] = decodeString(decodeChars(""));
		as[2] = decodeString(decodeChars(""));
		encodedStrings = as;
}
}
