/*
 * Deletes the element behind the service context and sends the user back to its parent record.
 * handleResponse reads the parent record first, runs the delete procedure on the context, then
 * ends the service with a redirect to that parent. Any exception adds a generic error message to
 * the context and is logged under a key built once at class load by the two private helpers.
 */
package com.valbenia.dma.services;

import com.daldador.adaptation.Adaptation;
import com.daldador.boot.VM;
import com.valbenia.dma.procedure.DeleteElementProcedure;
import com.valbenia.i18n.DMAErrorMessages;

import javax.servlet.http.HttpServletRequest;

/**
 * 
 * Delete an element.<br/>
 * 
 * The delete element's procedure uses its context as parameter.<br/>
 * After the deletion, the service redirects to the parent record.
 *
 */
public class DeleteElement extends _abstractServiceForm
{
  
  /* Constructors */

  public DeleteElement(HttpServletRequest request)
  {
    super(request);
  }

	/**
	 * Built once at class load: the literal goes through toKeyedChars first, then decodeString.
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
      // Read before the procedure runs, so the redirect target is known before the deletion
      // changes the element.
      Adaptation parentNodeRecord = this.getParentAdaptation();
      DeleteElementProcedure.executeProcedure(this.getContext());
      this.endServiceAndRedirectToAdaptation(parentNodeRecord);

    } catch (Exception e)
    {
      // Something wrong happened during procedure
      this.getContext().addMessage(DMAErrorMessages.get_Dma_Service_Error_Message());
      // On failure the service neither ends nor redirects; the request stays on the current page
      // with the added error message.
      VM.log.kernelError(errorLogKey, e, this.getBuilder());
    }    
  }

  
	/**
	 * XORs each character in place with one of five fixed values, chosen by the index modulo 5, so
	 * index 5 reuses the value for index 0; the resulting string is interned.
	 */
	private static String decodeString(char[] encodedStr) {
		char[] decodedChar = encodedStr;
		int k = decodedChar.length;
		for (int i = 0; i < k; i++) {
			int keycode = 0;
			switch (i % 5) {
			case 0:
				keycode = 51;
				break;
			case 1:
				keycode = 78;
				break;
			case 2:
				keycode = 15;
				break;
			case 3:
				keycode = 97;
				break;
			case 4:
				keycode = 94;
				break;
			}
			decodedChar[i] ^= (char)keycode;
			k = decodedChar.length;
		}
		return new String(decodedChar).intern();
	}
   
	/**
	 * Only input shorter than two characters has its first character XORed with '^'; longer input
	 * comes back as its plain character array.
	 */
	private static char[] toKeyedChars(String s) {
		char[] keyedChar = s.toCharArray();
		int k = keyedChar.length;
		if (k < 2) {
			keyedChar[0] = (char)(keyedChar[0] ^ '^');
		}
		return keyedChar;
	}

}
