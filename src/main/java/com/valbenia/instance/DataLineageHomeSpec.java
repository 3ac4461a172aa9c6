/*
 * Fixed policy for one reserved administration branch. The key, data set reference and schema name
 * come from literals that the helpers below decode at class initialization. The spec reports its
 * own label, no description and no preload-and-validate strategy. It permits data set creation
 * only for its own schema and instance pair. From its parents it inherits the admin category, the
 * ban on deleting root instances and the ban on closing the dataspace.
 */
package com.valbenia.instance;

import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CoreMessages;

public final class DataLineageHomeSpec
extends AdministrationHomeSpec
{
	public static final BranchKey BRANCH = HomeKey.forBranchName(unscrambleToString(toScrambledChars("")));
	public static final AdaptationReference INSTANCE = AdaptationReference.forPersistentName(unscrambleToString(toScrambledChars("")));
	public static final SchemaName SCHEMA_NAME = SchemaName.forPathInModule(unscrambleToString(toScrambledChars("")),ModuleName.ROOT_NAME);
	
	@Override
	public HomeKey getHomeKey() {
		return BRANCH;
	}

	@Override
	public UserMessage getHomeLabel() {
		return CoreMessages.get_DataSet_DataLineage_Label();
	}

	@Override
	public UserMessage getHomeDescription() {
		// Callers must accept a null description for this home.
		return null;
	}

	@Override
	public boolean isLoadingStrategyToPreloadAndValidate() {
		return false;
	}
	
	@Override
	public boolean isForbiddenToCreateDataSet(SchemaName schemaName,AdaptationName instanceName)
	{
		// Both the schema and the instance must match; a match on one alone, or on neither,
		// returns true, meaning forbidden.
		if(SCHEMA_NAME.equals(schemaName) && INSTANCE.equals(instanceName)) return false;

		return true;
	}
	

	
	// First step of decoding a scrambled literal.
	private static char[] toScrambledChars(String input)
    {
		char p[] = input.toCharArray();
		// Only one-character input has its char XORed with 62; longer input is returned as is.
		if (p.length<2) {
			p[0]=(char)(p[0] ^ 62);
		}
	    return p;
    }

    // Decodes a scrambled literal with a rotating XOR key.
    private static String unscrambleToString(char input[])
    {
		int i, k;
      int inputLength;
      
      char result[] = input;
		int key;
		inputLength=input.length;
		for (i = 0; inputLength>i; i++)
		{
			char p[] = result;
			int x = i;
			
			// The key repeats every five characters, for example position 6 gives 6 % 5 = 1 and
			// 0x55. The XOR changes the passed array directly.
			switch (i%5)
			{
			case 0:
				key = 0x3C;
				break;
			case 1:
				key = 0x55;
				break;
			case 2:
				key = 0x67;
				break;
			case 3:
				key = 0x27;
				break;
			default :
				key = 0x3E;
				break;
			}
			k=(int)p[x];
      p[x]=(char)(k ^ key);
		}
		return (new String(result)).intern();
    }
}
