/*
 * Installs the default manager into the adaptation home by running a ManagerHomeProcedure as a
 * unit of work. The constructor opens a system session on the home's repository and tags it with
 * tracking info built from the product name. installDefaultManager delegates to installManager,
 * which runs the procedure through executeProcedure. A returned OperationException is turned into
 * a RuntimeStoreException that names the dataspaces home.
 */
package com.daldador.adaptation;

import com.daldador.base.persistence.RuntimeStoreException;
import com.daldador.boot._ProductInfo;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;

public final class CfRepositoryWizardInstallation
{
  private final CfHome home;
  private final SessionImpl session;
  private static final String[] strings = {decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars(""))};
  
  public CfRepositoryWizardInstallation(CfHome home)
  {
    this.home = home;
    // The session is bound to the repository of the home that was passed in.
    this.session = SessionImpl.createSessionForSystem(this.home.getRepository());
    this.session.setTrackingInfo(_ProductInfo.getProductName() + strings[3]);
  }
  
  /**
   * Declares the checked Exception, but in this code a failure surfaces as the unchecked
   * RuntimeStoreException thrown by installManager.
   */
  public void installDefaultManager()
    throws Exception
  {
    installManager();
  }
  
  private void installManager()
  {
    // A null result means the procedure succeeded. A non-null result is the error, and it becomes
    // the cause of the exception below.
    OperationException error_manager = executeProcedure(new ManagerHomeProcedure(), this.home.getAdaptationHome());
    if (error_manager != null) {
      throw new RuntimeStoreException(strings[2] + RtaDataSpacesHomeSpec.INSTANCE.getStringName() + strings[1], error_manager);
    }
  }
  
  /**
   * Failures come back as the returned value, not as a thrown exception. The fixed label
   * strings[0] is passed along with the procedure.
   */
  private OperationException executeProcedure(Procedure procedure, AdaptationHome home)
  {
    return UnitOfWork.execute(procedure, strings[0], home);
  }

  private static char[] stringToChars(String realString) {
    char[] charArray = realString.toCharArray();
    if (charArray.length < 2) {
      charArray[0] ^= 39;
    }
    return charArray;
  }
  private static String decodeString(char[] xorCharArray) {
    for (int i = 0; i < xorCharArray.length; i++) {
      switch (i % 5) {
        case 4:
            xorCharArray[i] ^= 39;
            break;
        case 3:
            xorCharArray[i] ^= 83;
            break;
        case 2:
            xorCharArray[i] ^= 91;
            break;
        case 0:
            xorCharArray[i] ^= 84;
            break;
        case 1:
            xorCharArray[i] ^= 73;
            break;
      }
    }
    return (new String(xorCharArray)).intern();
  }
}
