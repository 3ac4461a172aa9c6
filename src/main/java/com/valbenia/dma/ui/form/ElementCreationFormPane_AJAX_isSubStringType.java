package com.valbenia.dma.ui.form;

import com.daldador.core.ui.ContentTypeUtils;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UIHttpResponse;
import com.daldador.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.dma.fsm.parameters.DMAParameterNames;
import com.valbenia.dma.persistence.DataModelType;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpModel;

/**
 * Answers, as an XML AJAX response, whether the requested data type is a string type or a
 * subtype of one.
 */
@SuppressWarnings("javadoc")
public final class ElementCreationFormPane_AJAX_isSubStringType extends UIHttpResponse
{
	private static final String[] responseTexts;
	
	static 
	{
		final String[] resps = new String[3];
		resps[0] = decodeString(xorToChars(""));
		resps[1] = decodeString(xorToChars(""));
		resps[2] = decodeString(xorToChars(""));
		responseTexts = resps;
	}
	
	@Override
	public void doResponse(UIBuilder b)
	{
		// create the AJAX response document builder
		AjaxResponseDocumentBuilder builder = new AjaxResponseDocumentBuilder();

		// retrieve the id of the type to check
		final String typeId = b.getOptionalRequestParameterValue(DMAParameterNames.DMA_TYPE_ID.getName());

		// check if an input was provided
		if (typeId == null)
		{
			// build and add the response
			builder.setStandardRequestResponseDocument(responseTexts[1]);
			b.add(builder.getDocumentAsString());
			return;
		}

		final String representsInternal = b.getOptionalRequestParameterValue(DMAParameterNames.DMA_TYPE_IS_INTERNAL.getName());

		if (representsInternal == null)
		{
			// build and add the response
			builder.setStandardRequestResponseDocument(responseTexts[2]);
			b.add(builder.getDocumentAsString());
			return;
		}

		final boolean isInternal = Boolean.valueOf(representsInternal).booleanValue();


		final DmpModel model = DmpFactory.newModelForRead(b.getManagerContext().getCurrentAdaptation());
		
		DataModelType dt = null;
		if (isInternal)
		{
			dt = model.lookupTypeFromId(typeId);

			if (EntityFormLayout.registrationToggle)
			{
				// with the toggle set, the external type lookup replaces the internal one
				dt = model.lookupExternalType(typeId);
			}
		}
		else
		{
			dt = model.lookupExternalType(typeId);
		}

		if (dt == null)
		{
			builder.setStandardRequestResponseDocument(responseTexts[0]);
			b.add(builder.getDocumentAsString());
			return;
		}

		final boolean isString = dt.isStringOrSubTypeString();

		// build and add the response
		builder.setStandardRequestResponseDocument(String.valueOf(isString));
		b.add(builder.getDocumentAsString());
	}

	@Override
	public String getContentType(UIBuilder uiBuilder)
	{
		return ContentTypeUtils.XML;
	}
	
	private static char[] xorToChars(final String encrypted)
    {
        final char[] chars = encrypted.toCharArray();
        if (chars.length < 2)
        {
            chars[0] = (char)(chars[0] ^ 0x2c);
        }
        return chars;
    }

    // Decodes an obfuscated string constant with a rotating five-value XOR key.
    private static String decodeString(final char[] c)
    {
        for (int i = 0, len = c.length; i < len; ++i)
        {
            final char c2 = c[i];
            int key;
            switch (i % 5)
            {
                case 0:
                {
                    key = 98;
                    break;
                }
                case 1:
                {
                    key = 92;
                    break;
                }
                case 2:
                {
                    key = 121;
                    break;
                }
                case 3:
                {
                    key = 99;
                    break;
                }
                default:
                {
                    key = 44;
                    break;
                }
            }
            c[i] = (char)(c2 ^ key);
        }
        return new String(c).intern();
    }

}
