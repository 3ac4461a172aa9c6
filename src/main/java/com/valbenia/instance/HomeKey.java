/*
 * Abstract name for a home, either a branch or a version, built through forBranchName and
 * forVersionName. The text form is a prefix char, 'B' or 'V', followed by the name, and parse
 * reverses format: forBranchName("x").format() gives "Bx", and parse("Bx") returns an equal
 * BranchKey. Equality needs the same concrete class and the same name, so a branch and a version
 * named alike are unequal but share a hash code. Error texts come from the messages table, which
 * is decoded at class initialization.
 */
package com.valbenia.instance;

import com.daldador.base.misc.OToString;
import com.daldador.base.text.DisplayPolicyFactory;
import com.valbenia.i18n.EbxMessages;

import java.util.Locale;

/**
 * A key or name associated with {@link com.daldador.adaptation.AdaptationHome}s.
 * @see HomeKey#isBranch()
 * @see HomeKey#getName()
 */
public abstract class HomeKey {
	
	/**
	 * Constructs an instance of {@link BranchKey}	 
	 * @param branchName
	 * 				the name of the AdaptationHomes branch.
	 */
	public static final BranchKey forBranchName(final String branchName) {
		return new BranchKey(branchName);
	}

	/**
     * Constructs an instance of {@link VersionKey}	 
	 * @param versionName
	 * 				the name of the AdaptationHomes version.
	 */
	public static final VersionKey forVersionName(final String versionName) {
		return new VersionKey(versionName);
	}

	/**
	 * Null and empty strings fail with separate messages.
	 */
	public static final HomeKey parse(final String value) {
		if (value == null) {
			throw new IllegalArgumentException(messages[2]);
		}
		if (value.length() == 0) {
			throw new IllegalArgumentException(messages[1]);
		}
		final char branchOrVersionChar = value.charAt(0);
		// The name may be empty: parse("V") yields a version key named "". MAX_KEY_LENGTH is not
		// checked here.
		final String keyName = value.substring(1);
		if (branchOrVersionChar == BRANCH_PREFIX) {
			return forBranchName(keyName);
		}
		if (branchOrVersionChar == VERSION_PREFIX) {
			return forVersionName(keyName);
		}
		// Any other first char, including lowercase 'b' or 'v', is rejected with the whole value
		// quoted.
		throw new IllegalArgumentException(messages[0] + value + messages[3]);
	}

	private static final char VERSION_PREFIX = 'V';
	private static final char BRANCH_PREFIX = 'B';
	
	/** Maximum key length (in characters) */
	public static final int MAX_KEY_LENGTH = 32;
	
	public static final String KEY_PATTERN = unscrambleToString(toScrambledChars("")) ;
	
	private final String name;
	/**
	 * A null key is rejected, but an empty key is accepted and its length is not checked.
	 */
	protected HomeKey(final String key){
		if(key == null){
			throw new IllegalArgumentException(messages[4]);
		}
		this.name = key;
	}	
	public abstract boolean isBranch();
    /**
     * Returns <code>! isBranch()</code>.
	 * @return <code>! isBranch()</code>.
	 */
	public final boolean isVersion() {return !isBranch();}
	public final String getName() {return name;}
	public final String format() {
		// The conditional yields a char, and adding the String name turns the expression into
		// string concatenation, not arithmetic.
		return (isBranch() ? BRANCH_PREFIX : VERSION_PREFIX) + getName();
	}
	@Override
    public final boolean equals(final Object o) {
        if(o == this) return true;
        if(o == null) return false;

        // Exact class comparison, so a BranchKey never equals a VersionKey.
        if(!getClass().equals(o.getClass())) return false;
        
        final HomeKey aKey = (HomeKey) o;
        return getName().equals(aKey.getName());
	}
    @Override
	public final int hashCode(){
	  // Hashing on the name alone is consistent with equals, because equal keys always have equal
	  // names.
	  return getName().hashCode();
	}
	public final String toDisplayString(final Locale aLocale){
		// The branch or version message is chosen first, then formatted by the display policy for
		// the given locale.
		return isBranch() ?
	            DisplayPolicyFactory.getPolicyForLocale(aLocale).formatUserMessage(EbxMessages.get_Basic_Home_Branch(getName())) : 
	                DisplayPolicyFactory.getPolicyForLocale(aLocale).formatUserMessage(EbxMessages.get_Basic_Home_Version(getName()));
	}
	
	@Override
	public final String toString() {
		return new OToString(this).appendItem(getName()).finishWithHashCode();
	}
	
	// First step of decoding a scrambled literal.
	private static char[] toScrambledChars(String input)
    {
		char p[] = input.toCharArray();
		if (p.length<2) {
			// Only a one-character input has its char XORed with 7.
			p[0]=(char)(p[0] ^ 7);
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
			
			// The XOR key depends on position modulo 5; position 4 uses 0x07. The input array is
			// rewritten in place.
			switch (i%5)
			{
			case 0:
				key = 0x41;
				break;
			case 1:
				key = 0x10;
				break;
			case 2:
				key = 0x23;
				break;
			case 3:
				key = 0x27;
				break;
			default :
				key = 0x07;
				break;
			}
			k=(int)p[x];
      p[x]=(char)(k ^ key);
		}
		return (new String(result)).intern();
    }
	
	public static int counter;

	/**
	 * Entry 2 covers null input to parse, entry 1 empty input, entries 0 and 3 surround an unknown
	 * prefix, and entry 4 a null key in the constructor.
	 */
	private static final String[] messages = {
    		unscrambleToString(toScrambledChars("")),//0
    		unscrambleToString(toScrambledChars("")),//1
    		unscrambleToString(toScrambledChars("")),//2
    		unscrambleToString(toScrambledChars("")),//3
    		unscrambleToString(toScrambledChars("")),//4
	};

}
