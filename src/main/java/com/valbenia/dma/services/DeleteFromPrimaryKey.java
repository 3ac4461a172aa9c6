/*
 * Removes the element the service was opened on from the primary key. handleResponse builds the
 * element from the context's current adaptation. It then passes the element to
 * DefinePrimayKeyProcedure with false for both boolean arguments, and ends the service. Any
 * exception adds a generic error message to the context and is logged under a key built once at
 * class load.
 */
package com.valbenia.dma.services;

import com.daldador.boot.VM;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.procedure.DefinePrimayKeyProcedure;
import com.valbenia.i18n.DMAErrorMessages;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>
 * Removes the current element from the primary key.
 * </p>
 */
public final class DeleteFromPrimaryKey extends _abstractServiceForm
{

  /**
   * Constructor.
   * 
   * @see _abstractServiceForm#_abstractServiceForm(HttpServletRequest)
   */
  public DeleteFromPrimaryKey(HttpServletRequest aRequest)
  {
    super(aRequest);
  }

	/**
	 * Built once at class load by running the literal through toKeyedChars and then decodeString.
	 */
	private static String errorLogKey = decodeString(toKeyedChars(""));

  /**
   * @see com.valbenia.dma.services._abstractServiceForm#handleResponse()
   */
  @Override
  public void handleResponse()
  {
    try
    {
      // The element comes from the adaptation the service was opened on.
      DmpElement element = DmpFactory.newElementForRead(this.getContext().getCurrentAdaptation());
      DefinePrimayKeyProcedure.executeProcedure(this.getContext(), element, false, false);
      // Reached only when the procedure returns without throwing. Unlike the delete services, this
      // ends without redirecting to another record.
      this.endService();
    } 
    catch (Exception logException)
    {
      this.getContext().addMessage(DMAErrorMessages.get_Dma_Service_Error_Message());
      // The service is not ended here, so the user stays in the service with the error message
      // shown.
      VM.log.kernelError(errorLogKey, logException, this.getBuilder());
    }
  }

  
	/**
	 * XORs each character in place with one of five fixed values selected by the index modulo 5,
	 * then interns the resulting string.
	 */
	private static String decodeString(char[] encodedStr) {
		char[] decodedChar = encodedStr;
		int k = decodedChar.length;
		for (int i = 0; i < k; i++) {
			int keycode = 0;
			switch (i % 5) {
			case 0:
				keycode = 14;
				break;
			case 1:
				keycode = 30;
				break;
			case 2:
				keycode = 92;
				break;
			case 3:
				keycode = 9;
				break;
			case 4:
				keycode = 42;
				break;
			}
			decodedChar[i] ^= (char)keycode;
			k = decodedChar.length;
		}
		return new String(decodedChar).intern();
	}
   
	/**
	 * Only input shorter than two characters has its first character XORed with '*'; longer input
	 * is returned as its plain character array.
	 */
	private static char[] toKeyedChars(String s) {
		char[] keyedChar = s.toCharArray();
		int k = keyedChar.length;
		if (k < 2) {
			keyedChar[0] = (char)(keyedChar[0] ^ '*');
		}
		return keyedChar;
	}

}
