/*
 * Ensures that a dedicated administration branch and its single add-on register dataset exist, and
 * describes that branch to the framework. ensureUpToDateInstallation first looks up the branch
 * and, if it is absent, creates it with empty content under the reference branch, owned by the
 * administrator, through a system session. It then looks up the register dataset; if that is
 * absent it creates, activates and labels it inside a unit of work. Creation failures at either
 * step are logged and rethrown. isForbiddenToCreateDataSet allows only the SCHEMA_NAME and
 * INSTANCE pair.
 */
package com.valbenia.addon;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.CfHome;
import com.daldador.adaptation.ProcedureContextImpl;
import com.daldador.adaptation.SessionImpl;
import com.daldador.adaptation.UnitOfWork;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.boot.VM;
import com.daldador.boot._ProductInfo;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.AdministrationHomeSpec;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeCreationSpec;
import com.valbenia.instance.HomeCreationSpecBridge;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Profile;

public final class AddonsRegisterHomeSpec extends AdministrationHomeSpec {

  /**
   * Key of the dedicated branch, decoded once at class initialization; getHomeKey and
   * isDedicatedBranch both compare against it.
   */
  public static final BranchKey        BRANCH        = HomeKey
      .forBranchName(decodeString(toXorChars("")));
  public static final AdaptationReference INSTANCE      = AdaptationReference
      .forPersistentName(decodeString(toXorChars("")));
  /**
   * Resolved through the AddonsSchemaDefinition cache, so the name is built only on the first
   * request.
   */
  public static final SchemaName          SCHEMA_NAME   = AddonsSchemaDefinition
      .getSchemaNameFor(new AddonsSchemaBuilder());

  /**
   * True only when the home's key equals BRANCH.
   */
  public static final boolean isDedicatedBranch(final CfHome _home) {
    return BRANCH.equals(_home.getKey());
  }

  public static final void ensureUpToDateInstallation(final Repository _repository)
      throws OperationException {

    // Null means the branch has never been created in this repository.
    AdaptationHome home = _repository.lookupHome(BRANCH);
    if (home == null) {
      final HomeCreationSpec homeSpec = new HomeCreationSpec();
      homeSpec.setKey(BRANCH);
      homeSpec.setParent(_repository.getReferenceBranch());
      homeSpec.setOwner(Profile.ADMINISTRATOR);
      // The new branch starts without the reference branch's content; the register dataset is
      // added below.
      HomeCreationSpecBridge.setStartWithEmptyContent(true, homeSpec);
      final SessionImpl c_session = SessionImpl.createSessionForSystem(_repository);
      // The tracking info is the product name followed by encodedStrings[3]; encodedStrings is
      // initialized before any call can reach this method.
      c_session.setTrackingInfo(_ProductInfo.getProductName() + encodedStrings[3]);
      try {
        // On failure the error is logged and rethrown; continuing would leave home null for the
        // lookup below.
        home = _repository.createHome(homeSpec, c_session);
      } catch (final OperationException ex) {
        VM.log.kernelError(encodedStrings[1], ex);
        throw ex;
      }
    }

    // This check also runs for a branch that already existed, so a branch without its register
    // gets one.
    final Adaptation register = home.findAdaptationOrNull(INSTANCE);
    if (register == null) {
      // UnitOfWork.execute reports failure by returning the exception instead of throwing it, so
      // the result is checked below.
      OperationException ex = UnitOfWork
          .execute(new Procedure() {

            @Override
			public void execute(ProcedureContext _procedureContext)
                throws Exception {
              final Adaptation register = _procedureContext
            		  .doCreateRoot(SCHEMA_NAME, INSTANCE, Profile.ADMINISTRATOR);
              // The new dataset is activated and given the localized add-on label; the cast gives
              // access to setLocalizedDocumentation.
              _procedureContext.setInstanceActivation(register, true);
              final LabelDescription labelDesc = new LabelDescription();
              labelDesc.setLocalizedDocumentationsForEBXLocales(CoreMessages.get_DataSet_Addon_Label(), null);
              ((ProcedureContextImpl)_procedureContext).setLocalizedDocumentation(register, labelDesc);
            }
          }, _ProductInfo.getProductName() + encodedStrings[0], home);
      // A non-null result means the procedure failed; it is logged with encodedStrings[2] and
      // rethrown.
      if (ex != null) {
        VM.log.kernelError(encodedStrings[2], ex);
        throw ex;
      }
    }
  }

  @Override
  public HomeKey getHomeKey() {
    return BRANCH;
  }

  @Override
  public UserMessage getHomeLabel() {
    return CoreMessages.get_DataSet_Addon_Label();
  }

  @Override
  public UserMessage getHomeDescription() {
    return null;
  }

  /**
   * Returns true, asking that this branch be preloaded and validated.
   */
  @Override
  public boolean isLoadingStrategyToPreloadAndValidate() {
    return true;
  }

  @Override
  public boolean isForbiddenToCreateDataSet(final SchemaName _schemaName,
      final AdaptationName _dataSetName) {
    // Only the register dataset with this schema may be created here; every other schema or name
    // is refused.
    if (SCHEMA_NAME.equals(_schemaName) && INSTANCE.equals(_dataSetName)) {
      return false;
    }
    return true;
  }

	/**
	 * Converts the string to a char array; only arrays shorter than two characters get their first
	 * char XORed.
	 */
	private static char[] toXorChars(String str) {
		char[] result = str.toCharArray();
		if (result.length < 2)
			result[0] = (char) ((int) result[0] ^ 0x51);
		return result;
	}

	/**
	 * Changes the array in place, XORing each char with one of five keys picked by its index
	 * modulo 5, then returns the interned string.
	 */
	private static String decodeString(char[] XorChars) {
		int length = XorChars.length;
		for (int i = 0; length > i; ++i)
			switch (i % 5) {
			case 0:
				XorChars[i] = (char) ((int) XorChars[i] ^ 0x6d);
				break;
			case 1:
				XorChars[i] = (char) ((int) XorChars[i] ^ 0x26);
				break;
			case 2:
				XorChars[i] = (char) ((int) XorChars[i] ^ 0x9);
				break;
			case 3:
				XorChars[i] = (char) ((int) XorChars[i] ^ 0x7d);
				break;
			default:
				XorChars[i] = (char) ((int) XorChars[i] ^ 0x51);
			}
		return new String(XorChars).intern();
	}

	/**
	 * Log and tracking texts: index 0 labels the unit of work, 1 and 2 are error messages, 3 is
	 * the tracking suffix.
	 */
	private static final String[] encodedStrings = {
			decodeString(toXorChars("")),decodeString(toXorChars("")),
			decodeString(toXorChars("")),decodeString(toXorChars("")) };
}
