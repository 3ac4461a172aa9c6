/*
 * Describes the reserved home that holds the history data set. It reports a fixed branch key, a
 * label from CoreMessages, no description, and a loading strategy that preloads and validates.
 * isForbiddenToCreateDataSet allows creating only the one data set whose schema equals SCHEMA_NAME
 * and whose name equals INSTANCE. The three constants are decoded once, when the class is
 * initialized.
 */
package com.valbenia.history.repository;

import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.AdministrationHomeSpec;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeKey;

public final class HvmHomeSpec extends AdministrationHomeSpec {
	public static int controlFlag;
	public static boolean flowFlag;

	public static final BranchKey BRANCH = HomeKey.forBranchName(xorDecode(toXorChars("")));

	public static final AdaptationReference INSTANCE = AdaptationReference.forPersistentName(xorDecode(toXorChars("")));

	/**
	 * The schema path is resolved within the module given by ModuleName.ROOT_NAME.
	 */
	public static final SchemaName SCHEMA_NAME = SchemaName.forPathInModule(xorDecode(toXorChars("")), ModuleName.ROOT_NAME);

	public static int counter = 0;

	@Override
	public HomeKey getHomeKey() {
		return BRANCH;
	}

	@Override
	public UserMessage getHomeLabel() {
		return CoreMessages.get_DataSet_History_Label();
	}

	@Override
	public UserMessage getHomeDescription() {
		return null;
	}

	@Override
	public boolean isLoadingStrategyToPreloadAndValidate() {
		return true;
	}

	/**
	 * Returns false only when both tests match; the right schema with any other data set name, or
	 * the right name under another schema, returns true.
	 */
	@Override
	public boolean isForbiddenToCreateDataSet(SchemaName schemaName, AdaptationName name) {
		if (SCHEMA_NAME.equals(schemaName) && INSTANCE.equals(name)) {
			return false;
		}

		return true;
	}

	/*
	 * *************************
	 *** this code is for XOR obfuscation*
	 * ************************
	 */
	private static char[] toXorChars(String text) {
		char[] arr = text.toCharArray();
		if (arr.length < 2) {
			arr[0] = (char) (arr[0] ^ (char) 0x0000004a);
		}
		return arr;
	}

	/**
	 * XORs each char with one of five keys chosen by position modulo 5, in place, and interns the
	 * result.
	 */
	private static String xorDecode(char[] input) {
		int digestNum = 5;
		int length = input.length;
		for (int i = 0; i < length; i++) {
			switch (i % digestNum) {
				case 0:
					input[i] = (char) (input[i] ^ (char) 0x0000004e);
					break;
				case 1:
					input[i] = (char) (input[i] ^ (char) 0x00000074);
					break;
				case 2:
					input[i] = (char) (input[i] ^ (char) 0x00000018);
					break;
				case 3:
					input[i] = (char) (input[i] ^ (char) 0x00000054);
					break;
				case 4:
					input[i] = (char) (input[i] ^ (char) 0x0000004a);
					break;
			}
		}
		return new String(input).intern();
	}
}
