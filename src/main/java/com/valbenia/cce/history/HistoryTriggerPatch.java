/*
 * Installation patch that adds two triggers: one on the history transactions table and one on the
 * history user table. When isEbxBuild reports true, it adds no statements at all. Each trigger
 * body is built as text from constant fragments and the prefixed table names given by the naming
 * policy. The body is then queued through addStatement as a TriggerStatement. The patch id and
 * name come from the same constant array.
 */
package com.valbenia.cce.history;

import com.valbenia.cce.rdb.ddl.TriggerStatement;

import com.valbenia.cce.rdb.installation.InstallationContext;
import com.valbenia.cce.rdb.installation.ResumablePatch;

final class HistoryTriggerPatch extends ResumablePatch
{
	public HistoryTriggerPatch(InstallationContext context)
	{
		super(context);
	}

	@Override
	public String getRepositoryPatchId()
	{
		return strings[45];
	}

	@Override
	protected String getPatchName()
	{
		return strings[44];
	}

	@Override
	protected void buildOperations()
	{
		// Returning here leaves the patch with no operations in that build.
		if (isEbxBuild())
		{
			return;
		}

		// The transactions-table trigger is queued first, so its statement comes before the
		// user-table one.
		createTxTrigger();
		createUserTrigger();
	}

	/**
	 * Builds the user-table body from the fully prefixed user table name and fixed fragments
	 * joined by the nl separator, then attaches it to the unprefixed user table name.
	 */
	private void createUserTrigger()
	{
		String t_user = getNamingPolicy().getTableNameWithFullPrefix_USER();
		String user = getNamingPolicy().getTableUSER();
		// oldRec appends a fixed suffix to the prefixed user table name for use inside the body.
		String oldRec = t_user + strings[1];
		String nl = strings[0];
		String n_user = t_user + "";

		StringBuilder b = new StringBuilder();
		b.append(strings[3]).append(nl);
		b.append(strings[4]).append("");
		b.append(strings[7]).append(oldRec).append(strings[6]).append(nl).append(strings[5]);
		b.append("").append(n_user).append(strings[2]).append("");

		String triggerBody = b.toString();
		defineTrigger(user, triggerBody);
	}

	/**
	 * Builds the transactions-table body by interleaving fixed fragments with the prefixed user
	 * and transactions table names, in the exact order the appends run. Moving any append changes
	 * the generated trigger text.
	 */
	private void createTxTrigger()
	{
		String t_user = getNamingPolicy().getTableNameWithFullPrefix_USER();
		String t_tx = getNamingPolicy().getTableNameWithFullPrefix_TX();

		String openIf = strings[20];
		String closeDoIf = strings[26];

		StringBuilder b = new StringBuilder();

		b.append(strings[25]).append(t_user).append(strings[16]);
		b.append(strings[41]);
		b.append(t_user).append(strings[34]);
		b.append(strings[10]).append(strings[42]).append("");
		b.append(strings[30]).append("");
		b.append(strings[31]).append("");
		b.append(strings[12]);
		b.append(strings[32]);
		b.append(strings[24]).append("");
		b.append(strings[18]).append("");
		b.append(t_tx).append("");
		b.append(strings[33]).append("");

		b.append(strings[9]).append(t_tx).append("").append(strings[14]);
		b.append(strings[28]).append("");
		b.append(strings[17]);
		b.append(strings[23]).append("");
		b.append(strings[22]);
		b.append(strings[27]);
		b.append(t_user).append(strings[8]).append(strings[21]);
		b.append(t_user).append(strings[15]).append(strings[43]);
		b.append(strings[38]).append("");
		b.append(strings[29]).append("");
		b.append(strings[11]).append("");
		b.append(strings[40]).append(strings[37]).append(strings[35]).append("");
		b.append(strings[36]);
		b.append(strings[13]).append(strings[19]).append("");
		b.append(strings[39]).append("");

		// The finished body is attached to the unprefixed transactions table name from the naming
		// policy.
		String triggerBody = b.toString();
		String table = getNamingPolicy().getTableTX();
		defineTxTrigger(table, triggerBody);
	}

	/** Adds the definition of the trigger on the table to the patch. */
	private void defineTrigger(String tableName, String triggerBody)
	{
		addStatement(new TriggerStatement(tableName, triggerBody));
	}

	/** Adds the definition of the trigger on the transactions table to the patch. */
	private void defineTxTrigger(String tableName, String triggerBody)
	{
		defineTrigger(tableName, triggerBody);
	}

	/**
	 * Patch id, patch name and trigger text fragments, built once at class load through
	 * decodeString.
	 */
	private static final String[] strings = new String[]
	{ decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
			decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
			decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
			decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
			decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
			decodeString(toXorChars("")), decodeString(toXorChars("")),
			decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")), decodeString(toXorChars("")),
			decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
			decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
			decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
			decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
			decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
			decodeString(toXorChars("")), decodeString(toXorChars("")),
			decodeString(toXorChars("")), decodeString(toXorChars("")) };

    /**
     * Returns the characters of the string, XORing a one-character input with 127 first.
     */
    private static char[] toXorChars(String enc)
    {
        char[] chars = enc.toCharArray();

        if (chars.length < 2)
        {
            chars[0] ^= 127;
        }

        return chars;
    }

    /**
     * XORs each character in place with one of five keys picked by index modulo 5, so index 6
     * gives 6 % 5 = 1 and key 46, then interns the result.
     */
    private static String decodeString(char[] cryptic)
    {
        char[] chars = cryptic;
        int limit = cryptic.length;

        for (int i = 0; i < limit; i++)
        {
            int key = 0;

            switch (i % 5)
            {
                case 0:
                    key = 44;
                    break;
                case 1:
                    key = 46;
                    break;
                case 2:
                    key = 119;
                    break;
                case 3:
                    key = 32;
                    break;
                default:
                    key = 127;
            }

            chars[i] = (char) (chars[i] ^ key);
        }

        return new String(chars).intern();
    }
}
