/*
 * Declares the schema paths of the history data model, grouped by container. Each of the three
 * nested classes builds its container path by appending one segment to the shared _History root
 * and returns it from getPathInSchema. Its field paths are parsed on their own, not appended to
 * the container, and are read relative to a record of that container, as HvmMdpHistory does with
 * _Profile. Each nested class decodes its path strings with its own private pair of helpers and
 * its own keys, during its static initialization.
 */
package com.valbenia.history.repository;

import com.valbenia.schema.Path;

public interface HvmHistory_1_0 {
	
	/**
	 * Shared root of all three containers; changing it moves every container path at once.
	 */
	public final static Path _History = Path.parse("");
	
	public final static class _History_Profiles {
		
		public static Path getPathInSchema() { return profilesRoot; }

		/* Container */
		private static final Path profilesRoot = _History.add(xorDecode(toXorChars("")));
		
		public final static Path _Profile = Path.parse(xorDecode(toXorChars("")));		
		
		public final static Path _Documentation = Path.parse(xorDecode(toXorChars("")));
		public final static Path _Documentation_LocalizedDocumentations = Path.parse(xorDecode(toXorChars("")));		
		public final static Path _Documentation_LocalizedDocumentations_Locale = Path.parse(xorDecode(toXorChars("")));		
		public final static Path _Documentation_LocalizedDocumentations_Label = Path.parse(xorDecode(toXorChars("")));		
		public final static Path _Documentation_LocalizedDocumentations_Description = Path.parse(xorDecode(toXorChars("")));		
		
		/**
		 * HvmMdpHistory reads and writes this field as a raw list.
		 */
		public final static Path _BranchesConfigurations = Path.parse(xorDecode(toXorChars("")));
		public final static Path _BranchesConfigurations_Branch = Path.parse(xorDecode(toXorChars("")));		
		public final static Path _BranchesConfigurations_Mode = Path.parse(xorDecode(toXorChars("")));		

		/**
		 * HvmMdpHistory reads this field as a primitive boolean and writes it boxed.
		 */
		public final static Path _ErrorOnModelIfUnavailable = Path.parse(xorDecode(toXorChars("")));

		/***************************/
		/** this code is for XOR obfuscation* 
		/***************************/
		private static char[] toXorChars(String text) {
			// toCharArray yields a fresh array, which xorDecode then changes in place; a
			// single-character input also gets its first char XORed with the case 4 key
			// beforehand.
			char[] arr = text.toCharArray();
			if (arr.length < 2)
				arr[0] = (char) (arr[0] ^ (char)0x0000002d);
			return arr;
		}
		/**
		 * Keys differ from those of the other nested classes, so a literal prepared for one class
		 * decodes differently if moved to another.
		 */
		private static String xorDecode(char[] input) {
			int digestNum = 5; 
			int length = input.length;
			for (int i = 0; i < length; i++) {
				switch (i % digestNum) {
				case 0:
					input[i] = (char)((int)input[i] ^ (char)0x0000001a);
					break;
				case 1:
					input[i] = (char)((int)input[i] ^ (char)0x00000048);
					break;
				case 2:
					input[i] = (char)((int)input[i] ^ (char)0x00000007);
					break;
				case 3:
					input[i] = (char)((int)input[i] ^ (char)0x0000000f);
					break;
				case 4:
					input[i] = (char)((int)input[i] ^ (char)0x0000002d);
					break;
				}
			}
			return new String(input).intern();
		}
	}
	
	public final static class _History_Transactions {
		
		/**
		 * HvmSchemaExtensions makes this container and all its descendants read-only.
		 */
		public static Path getPathInSchema() { return transactionsRoot; }

		/* Container */
		private static final Path transactionsRoot = _History.add(xorDecode(toXorChars("")));
		
		public final static Path _TxId = Path.parse(xorDecode(toXorChars("")));		
		public final static Path _Timestamp = Path.parse(xorDecode(toXorChars("")));		
		public final static Path _HomeName = Path.parse(xorDecode(toXorChars("")));		
		public final static Path _HomeId = Path.parse(xorDecode(toXorChars("")));		
		public final static Path _UserName = Path.parse(xorDecode(toXorChars("")));		
		
		public final static Path _ActionName = Path.parse(xorDecode(toXorChars("")));
		public final static Path _ActionName_BuiltInActionName = Path.parse(xorDecode(toXorChars("")));		
		public final static Path _ActionName_ProcedureName = Path.parse(xorDecode(toXorChars("")));		
		
		public final static Path _ExecutionInfo = Path.parse(xorDecode(toXorChars("")));
		
		public final static Path _Modifications = Path.parse(xorDecode(toXorChars("")));
		public final static Path _Modifications_PerformedModifications = Path.parse(xorDecode(toXorChars("")));		
		
		public final static Path _SessionInfo = Path.parse(xorDecode(toXorChars("")));
		public final static Path _SessionInfo_SessionType = Path.parse(xorDecode(toXorChars("")));		
		public final static Path _SessionInfo_IpAddress = Path.parse(xorDecode(toXorChars("")));
		public final static Path _SessionInfo_HttpId = Path.parse(xorDecode(toXorChars("")));
		public final static Path _SessionInfo_TrackingInfo = Path.parse(xorDecode(toXorChars("")));
		
		public final static Path _UUID = Path.parse(xorDecode(toXorChars("")));
		/***************************/
		/** this code is for XOR obfuscation* 
		/***************************/
		private static char[] toXorChars(String text) {
			char[] arr = text.toCharArray();
			if (arr.length < 2)
				arr[0] = (char) (arr[0] ^ (char)0x0000002a);
			return arr;
		}
		/**
		 * Same position-modulo-5 scheme as the other decoders, with this class's own five keys.
		 */
		private static String xorDecode(char[] input) {
			int digestNum = 5; 
			int length = input.length;
			for (int i = 0; i < length; i++) {
				switch (i % digestNum) {
				case 0:
					input[i] = (char)((int)input[i] ^ (char)0x0000002b);
					break;
				case 1:
					input[i] = (char)((int)input[i] ^ (char)0x0000003e);
					break;
				case 2:
					input[i] = (char)((int)input[i] ^ (char)0x0000005f);
					break;
				case 3:
					input[i] = (char)((int)input[i] ^ (char)0x0000004e);
					break;
				case 4:
					input[i] = (char)((int)input[i] ^ (char)0x0000002a);
					break;
				}
			}
			return new String(input).intern();
		}
	}
	
	public final static class _History_Rro {
		
		/**
		 * HvmSchemaExtensions makes this container and all its descendants read-only, like the
		 * transactions container.
		 */
		public static Path getPathInSchema() { return rroRoot; }

		/* Container */
		private static final Path rroRoot = _History.add(xorDecode(toXorChars("")));
		
		public final static Path _Id = Path.parse(xorDecode(toXorChars("")));		
		public final static Path _ModeKey = Path.parse(xorDecode(toXorChars("")));		
		public final static Path _HostInfo = Path.parse(xorDecode(toXorChars("")));		
		public final static Path _ProductVersion = Path.parse(xorDecode(toXorChars("")));		
		public final static Path _StartTime = Path.parse(xorDecode(toXorChars("")));		
		public final static Path _State = Path.parse(xorDecode(toXorChars("")));		
		public final static Path _UniqueOwnershipFlag = Path.parse(xorDecode(toXorChars("")));		
		public final static Path _StartTimeOfOwnershipRequest = Path.parse(xorDecode(toXorChars("")));		
		public final static Path _StartTimeOfOwnershipHold = Path.parse(xorDecode(toXorChars("")));		
		public final static Path _LastHeartBeatTime = Path.parse(xorDecode(toXorChars("")));		
		public final static Path _MarkedDeadTime = Path.parse(xorDecode(toXorChars("")));		
		public final static Path _MarkedDeadOrigin = Path.parse(xorDecode(toXorChars("")));		

		/***************************/
		/** this code is for XOR obfuscation* 
		/***************************/
		private static char[] toXorChars(String text) {
			// Single-character input gets an extra XOR with this class's case 4 key before
			// xorDecode runs.
			char[] arr = text.toCharArray();
			if (arr.length < 2)
				arr[0] = (char) (arr[0] ^ (char)0x0000001b);
			return arr;
		}
		/**
		 * Position modulo 5 selects one of this class's five keys; the interned result is what
		 * Path.parse and add receive.
		 */
		private static String xorDecode(char[] input) {
			int digestNum = 5; 
			int length = input.length;
			for (int i = 0; i < length; i++) {
				switch (i % digestNum) {
				case 0:
					input[i] = (char)((int)input[i] ^ (char)0x00000030);
					break;
				case 1:
					input[i] = (char)((int)input[i] ^ (char)0x00000042);
					break;
				case 2:
					input[i] = (char)((int)input[i] ^ (char)0x0000007c);
					break;
				case 3:
					input[i] = (char)((int)input[i] ^ (char)0x00000003);
					break;
				case 4:
					input[i] = (char)((int)input[i] ^ (char)0x0000001b);
					break;
				}
			}
			return new String(input).intern();
		}
	}
}
