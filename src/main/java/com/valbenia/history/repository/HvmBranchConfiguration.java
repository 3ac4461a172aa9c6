/*
 * Holds one branch configuration as two raw strings, a branch name and a mode, and gives typed
 * views of each. getBranchKey parses the branch through BranchKey.parse, and getModeAsMode maps
 * the mode string onto one of three fixed Mode instances. Both typed getters return null when
 * their field is unset instead of parsing it. Setters store strings as given, so an unknown mode
 * only surfaces later, when getModeAsMode throws from Mode.parse.
 */
package com.valbenia.history.repository;

import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeKey;

public class HvmBranchConfiguration {
	
	private String branch;
	
	private String mode;
	
	public String getBranch() {
		return branch;
	}
	
	/**
	 * Parses again on every call; no parsed key is cached.
	 */
	public HomeKey getBranchKey() {
		if (this.branch == null) {
			return null;
		}
		return BranchKey.parse(this.branch);
	}
	
	public void setBranch(String branch) {
		this.branch = branch;
	}
	
	public String getMode() {
		return mode;
	}
	
	public Mode getModeAsMode() {
		String mode = this.getMode();
		if (mode == null) {
			return null;
		}
		return Mode.parse(mode);
	}
	
	public void setMode(String mode) {
		this.mode = mode;
	}
	
	/**
	 * Stores the mode's string value so getModeAsMode returns the same instance again; null clears
	 * the field.
	 */
	public void setModeAsMode(Mode mode) {
		this.mode = mode !=null ? mode.value : null;
	}
	
	/**
	 * The constructor is private, so only the three constants exist, and the is* methods compare
	 * by identity because parse returns those same constants.
	 */
	public static final class Mode {
		
		public static final Mode BRANCH_ONLY = new Mode(xorDecode(toXorChars("")));
		
		public static final Mode CHILDREN_ONLY = new Mode(xorDecode(toXorChars("")));
		
		public static final Mode ALL_DESCENDANTS = new Mode(xorDecode(toXorChars("")));
		
		private final String value;
		
		private static final String errorPrefix = xorDecode(toXorChars(""));
		
		private Mode(String value) {
			this.value = value;
		}
		
		public boolean IsBranchOnly() {
			return this == BRANCH_ONLY;
		}
		
		public boolean isChildrenOnly() {
			return this == CHILDREN_ONLY;
		}
		
		public boolean isAllDescendants() {
			return this == ALL_DESCENDANTS;
		}
		
		/**
		 * Compares exactly against each constant's value in turn; any other input, null included,
		 * throws with the input appended to the prefix.
		 */
		public static Mode parse(String string)  {
			if (BRANCH_ONLY.value.equals(string)){
				return BRANCH_ONLY;
			} else if (CHILDREN_ONLY.value.equals(string)){
				return CHILDREN_ONLY;
			} else if (ALL_DESCENDANTS.value.equals(string)){
				return ALL_DESCENDANTS;
			} else {
				throw new IllegalStateException(errorPrefix+string);
			}
		}
		
		/***************************/
		/** this code is for XOR obfuscation* 
		/***************************/
		private static char[] toXorChars(String text) {
			char[] arr = text.toCharArray();
			if (arr.length < 2)
				arr[0] = (char) (arr[0] ^ (char)0x00000036);
			return arr;
		}
		/**
		 * Each char is XORed in place with one of five keys picked by its position modulo 5, so
		 * index 7 uses the case 2 key; the interned result lets equal decoded strings share one
		 * instance.
		 */
		private static String xorDecode(char[] input) {
			int digestNum = 5; 
			int length = input.length;
			for (int i = 0; i < length; i++) {
				switch (i % digestNum) {
				case 0:
					input[i] = (char)((int)input[i] ^ (char)0x00000077);
					break;
				case 1:
					input[i] = (char)((int)input[i] ^ (char)0x0000001e);
					break;
				case 2:
					input[i] = (char)((int)input[i] ^ (char)0x0000006c);
					break;
				case 3:
					input[i] = (char)((int)input[i] ^ (char)0x0000002c);
					break;
				case 4:
					input[i] = (char)((int)input[i] ^ (char)0x00000036);
					break;
				}
			}
			return new String(input).intern();
		}
	}
}
