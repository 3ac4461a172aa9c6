/*
 * Schema extension for the history data set. It gives the data set a fixed label, marks it as
 * dependent on the reserved home, compiled in one shot, left out of incremental validation and
 * forbidden to validate. defineExtensions installs access rules: profile records get a rule
 * evaluated per record from the stored profile, while the transactions and Rro containers, with
 * all their descendants, are always read-only.
 */
package com.valbenia.history.repository;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.schema.SchemaExtensionsContext;
import com.valbenia.schema.SchemaExtensionsForAdvancedIntegration;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.AccessRule;
import com.valbenia.service.Session;

public final class HvmSchemaExtensions extends SchemaExtensionsForAdvancedIntegration {

	@Override
	public UserMessage getDataSetLabel(AdaptationReference reference) {
		return CoreMessages.get_DataSet_History_Label();
	}
	
	@Override
	public boolean isDependentOnReservedHome() {
		return true;
	}

	@Override
	public boolean isSchemaToCompileInOneShot() {
		return true;
	}

	@Override
	public boolean isNotConcernedByIncrementalValidation() {
		return true;
	}

	@Override
	public boolean isForbiddenToValidateDataSet(Adaptation adaptation) {
		return true;
	}

	@Override
	public void defineExtensions(SchemaExtensionsContext context) {
		// Checks run in order, so a profile equal to hiddenProfile is hidden even if
		// isSystemProfile would also accept it; other system profiles are read-only and every
		// remaining profile is read-write.
		context.setAccessRuleOnOccurrence(HvmHistory_1_0._History_Profiles.getPathInSchema(), new AccessRule() {
			// Decoded once per rule instance, when defineExtensions creates this anonymous class.
			private final String hiddenProfile = xorDecode(toXorChars(""));
			
			@Override
			public AccessPermission getPermission(Adaptation occurrence, Session session, SchemaNode node) {
				// A new accessor per call binds the given occurrence for reading; getProfile is
				// read twice from the same bound record.
				HvmMdpHistory mdpHistory = new HvmMdpHistory();
				mdpHistory.mdpAdapter().initForRead(occurrence);
				if(hiddenProfile.equals(mdpHistory.getProfile())) {
					return AccessPermission.getHidden();
				}
				if (HvmHistoryEngine.isSystemProfile(mdpHistory.getProfile())) {
					return AccessPermission.getReadOnly();
				}
				return AccessPermission.getReadWrite();
			}
			
			/***************************/
			/** this code is for XOR obfuscation* 
			/***************************/
			private char[] toXorChars(String text) {
				char[] arr = text.toCharArray();
				if (arr.length < 2)
					arr[0] = (char) (arr[0] ^ (char)0x00000014);
				return arr;
			}
			// Same scheme as the other decoders, with its own five keys; these are instance
			// methods because they belong to the anonymous rule.
			private String xorDecode(char[] input) {
				int digestNum = 5; 
				int length = input.length;
				for (int i = 0; i < length; i++) {
					switch (i % digestNum) {
					case 0:
						input[i] = (char)((int)input[i] ^ (char)0x00000043);
						break;
					case 1:
						input[i] = (char)((int)input[i] ^ (char)0x00000033);
						break;
					case 2:
						input[i] = (char)((int)input[i] ^ (char)0x00000029);
						break;
					case 3:
						input[i] = (char)((int)input[i] ^ (char)0x00000017);
						break;
					case 4:
						input[i] = (char)((int)input[i] ^ (char)0x00000014);
						break;
					}
				}
				return new String(input).intern();
			}
		});
		
		context.setAccessRuleOnNodeAndAllDescendants(HvmHistory_1_0._History_Transactions.getPathInSchema(), true, AccessRule.ALWAYS_READ_ONLY);
		
		context.setAccessRuleOnNodeAndAllDescendants(HvmHistory_1_0._History_Rro.getPathInSchema(), true, AccessRule.ALWAYS_READ_ONLY);

	}

}
