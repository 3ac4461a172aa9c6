/*
 * Immutable value describing a client platform by name, major version and full version, compared
 * field by field and exposed to the UI session layer. Instances are built from a string array.
 * isUnknown compares against a shared unknown-platform constant. isTablet reduces to a name match
 * against the first of two strings that are built once at class load.
 */
package com.daldador.core.session;

import com.daldador.base.misc.OToString;
import com.valbenia.ui.UISessionPlatform;

public final class EndUserPlatform implements DeviceNames, UISessionPlatform {
	
    private final String name;
    private final String majorVersion;
    private final String fullVersion;
    /**
     * Built during class initialization by passing each literal through xorSeed and then
     * getString; entry 0 is the name that isAppleIPad tests for and entry 1 is the key label that
     * toString uses.
     */
    private static final String[] strings = new String[]{getString(xorSeed("")), getString(xorSeed(""))};
   
    /**
     * infos must hold at least three entries, in the order name, major version, full version; a
     * shorter array throws ArrayIndexOutOfBoundsException, and any extra entries are ignored.
     */
    protected EndUserPlatform(String[] infos) {
        name = infos[0];
        majorVersion = infos[1];
        fullVersion = infos[2];
    }

    public String getName() {
        return name;
    }

    public String getMajorVersion() {
    	return majorVersion;
    }

    public String getFullVersion() {
        return fullVersion;
    }

    /**
     * Two platforms are equal only when the other object is an EndUserPlatform and all three
     * strings match; any other type, or null, falls through to false.
     */
    public boolean equals(Object pAnyObject) {
    	if (pAnyObject == this){
    		return true;
    	} else{
    		if (pAnyObject == null){
    			return false;
    		} else{
    			if ((pAnyObject instanceof EndUserPlatform)){
    				EndUserPlatform otherInfos = (EndUserPlatform)pAnyObject;
    				return (name.equals(otherInfos.name))
    				 && (majorVersion.equals(otherInfos.majorVersion))
    				 && (fullVersion.equals(otherInfos.fullVersion));
    			}
    		}
    	}
    	return false;

    }

    public String toString() {
        return new OToString(name).appendKeyValue(strings[1],majorVersion).appendItem(fullVersion).finish();
    }

 
    public boolean isUnknown() {
        // Because this goes through equals, any platform holding the same three strings as
        // UNKNOWN_PLATFORM counts as unknown, not just that one instance.
        boolean result = UserAgentUtils.UNKNOWN_PLATFORM.equals(this);
        return result;
    }

	@Override
	public boolean isTablet() {
		 // Only the name is checked, so a platform is a tablet exactly when its name equals
		 // strings[0], whatever its versions.
		 return isAppleIPad();
	}	
	
	public boolean isAppleIPad() {
        return strings[0].equals(name);
    }

	/** First step of decoding an obfuscated string literal. */
	private static char[] xorSeed(String pString) {
		char[] toChars = pString.toCharArray();
		if (toChars.length < 2) {
			toChars[0] ^= 0x44;
		}
		return toChars;
	}

	/** Decodes an obfuscated string literal with a rotating xor key. */
	private static String getString(char[] pSeed) {
		int[] keys = { 109, 103, 80, 8, 68 };
		// The key repeats every five characters, so character 7 is combined with keys[7 % 5] =
		// keys[2].
		for (int i = 0; i < pSeed.length; i++) {
			pSeed[i] ^= keys[i % 5];
		}
		return new String(pSeed).intern();
	}

}
