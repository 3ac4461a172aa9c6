/*
 * Two-step, confirmed deletion of a complex element together with all its children. A request
 * without the delete command renders a yes/no form whose action URL carries that command.
 * Submitting Yes brings the command back, and handleResponse then runs the deletion procedure and
 * redirects to the parent record. On failure the error is added to the context and logged, and the
 * form is shown again so the user can confirm again or cancel. One static array, filled at class
 * load, supplies the command string, the form text pieces and the log key.
 */
package com.valbenia.dma.services;

import com.daldador.adaptation.Adaptation;
import com.daldador.boot.VM;
import com.valbenia.dma.procedure.DeleteComplexElementWithChildrenProcedure;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.ui.UIFormSpec;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

/**
 * Delete a complex element with all its children.
 */
public class DeleteElementComplexWithChildren extends _abstractServiceForm
{

  /* Constructors */

  public DeleteElementComplexWithChildren(HttpServletRequest request)
  {
    super(request);
  }

  /**
   * Each entry's role is fixed by how it is used. Entry 1 is the delete command: it is matched in
   * handleResponse and embedded in the form URL. Entries 0, 2, 3 and 4 are written into the form
   * body, and entry 5 is the error log key, so reordering entries breaks these links. Each entry
   * passes through toKeyedChars and then decodeString.
   */
  private static String[] messages = new String[]{
    decodeString(toKeyedChars("")),
    decodeString(toKeyedChars("")),
    decodeString(toKeyedChars("")),
    decodeString(toKeyedChars("")),
    decodeString(toKeyedChars("")),
    decodeString(toKeyedChars(""))
  };
	
  /**
   * @see com.valbenia.dma.services._abstractServiceForm#handleResponse()
   */
  @Override
  public void handleResponse() throws IOException
  {

    // the form was submitted with the delete command
    if (messages[1].equals(this.getCommand()))
    {
      // Reached only when the submitted command equals messages[1], the same value displayForm
      // puts into the form's action URL.
      this.deleteElementWithItsChildren();
    }
    else
    {
      // initialize form with no/yes choices
      this.displayForm();
    }
  }

  /**
   * No is the back action in the bottom bar, and Yes submits to a URL carrying messages[1].
   * Submitting therefore calls handleResponse again with the delete command.
   */
  private void displayForm() throws IOException
  {
    // get navigation for the service: used in the form action
    final String navigation = this.getContext().getURLForIncludingResource(
      DMAServiceCommandHelper.getServiceCommandUrl(messages[1]));

    UIFormSpec formSpec = new UIFormSpec();
    formSpec.setMarginForContent(true);
    formSpec.setURLForAction(navigation);
    formSpec.addActionBackInBottomBar(this.getCancelButton(DMAMessages.get_Dma_Button_No()));
    formSpec.addActionForwardInBottomBar(this.getSubmitButton(DMAMessages.get_Dma_Button_Yes(), false));

    // generate service form for procedure
    formWriter.startForm(formSpec);

    // Body order: messages[4], the localized subtitle, then messages[3], the localized warning and
    // messages[2] on one add chain, and finally messages[0].
    formWriter.add(messages[4]);
    formWriter.addSubtitle(DMAMessages.get_Dma_Service_DeleteNodes_SubTitle());
    formWriter.add(messages[3]).add(DMAMessages.get_Dma_Service_DeleteNodes_Warning()).add_cr(messages[2]);
    formWriter.add(messages[0]);

    formWriter.endForm();
  }

  private void deleteElementWithItsChildren() throws IOException
  {
    // executing the procedure
    try
    {
      // Read before the procedure runs, so the redirect target is known before the element and its
      // children are deleted.
      Adaptation parentNodeRecord = this.getParentAdaptation();
      DeleteComplexElementWithChildrenProcedure.executeProcedure(this.getContext());
      this.endServiceAndRedirectToAdaptation(parentNodeRecord);

    } catch (Exception e)
    {
      // Something wrong happened during procedure
      this.getContext().addMessage(DMAErrorMessages.get_Dma_Service_Error_Message());
      // After logging, the form is rebuilt; the error message already added to the context is
      // shown along with the yes/no choice.
      VM.log.kernelError(messages[5], e, this.getBuilder());
      // Return to the form
      this.displayForm();
    }
  }

  
  
	/**
	 * Same in-place XOR as in the other services, but with its own five values cycled by index
	 * modulo 5; the result is interned.
	 */
	private static String decodeString(char[] encodedStr) {
		char[] decodedChar = encodedStr;
		int k = decodedChar.length;
		for (int i = 0; i < k; i++) {
			int keycode = 0;
			switch (i % 5) {
			case 0:
				keycode = 68;
				break;
			case 1:
				keycode = 94;
				break;
			case 2:
				keycode = 42;
				break;
			case 3:
				keycode = 24;
				break;
			case 4:
				keycode = 50;
				break;
			}
			decodedChar[i] ^= (char)keycode;
			k = decodedChar.length;
		}
		return new String(decodedChar).intern();
	}
	
	/**
	 * Only input shorter than two characters has its first character XORed with '2'; longer input
	 * is returned unchanged as characters.
	 */
	private static char[] toKeyedChars(String s) {
		char[] keyedChar = s.toCharArray();
		int k = keyedChar.length;
		if (k < 2) {
			keyedChar[0] = (char)(keyedChar[0] ^ '2');
		}
		return keyedChar;
	}

}
