package com.daldador.core.ui.configuration;

import com.daldador.base.misc.ValueToHTMLEscaping;
import com.daldador.base.validation.ValidationContext;
import com.daldador.base.validation.ValueWrapper;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UIPasswordInputField;
import com.valbenia.schema.info.SchemaFacetOnLength;

public class UIPasswordInputDefaultVC extends UIPasswordInputAbstractVC {
    private static final String[] fragments = new String[] {
        xorDecode(toXorChars("")), 
        xorDecode(toXorChars("")), 
        xorDecode(toXorChars("")), 
        xorDecode(toXorChars("") )
    };

    @Override
    protected void doResponse(UIPasswordInputField uiPasswordInputField, UIBuilder uiBuilder) {
        ValueWrapper valueWrapper = uiBuilder.getValueWrapper(uiPasswordInputField);
        uiBuilder.add(fragments[3]);

        uiBuilder.add(fragments[1]);
        uiBuilder.add(fragments[0]);
        uiBuilder.add(uiPasswordInputField.getWebName());
        uiBuilder.add(fragments[2]);
        uiBuilder.add(uiPasswordInputField.formatOccurrence(ValueToHTMLEscaping.ATTRIBUTE_WITH_DOUBLE_QUOTES, uiBuilder));
        uiBuilder.add("");

        SchemaFacetOnLength lengthFacet = valueWrapper.getTNode().getFacetMaxLength();
        if (lengthFacet == null) {
            lengthFacet = valueWrapper.getTNode().getFacetLength();
        }
        if (lengthFacet != null && lengthFacet.getValue() != null) {
            uiBuilder.add(fragments[2]);
            uiBuilder.add(lengthFacet.getValue().toString());
            uiBuilder.add("");
        }
        this.addAttributes(uiPasswordInputField, uiBuilder);
        uiBuilder.add("");
    }

    @Override
    protected void preValidate(UIPasswordInputField uiPasswordInputField, UIBuilder uiBuilder, ValidationContext validationContext) {
        this.preValidateComponent(uiPasswordInputField, uiBuilder, validationContext);
    }

    private static char[] toXorChars(String originalString) {
        char[] originalChars = originalString.toCharArray();
        if(originalChars.length < 2) { // one-character strings are XORed once more
            originalChars[0] ^= 'N';
        }
        return originalChars;
    }
    private static String xorDecode(char[] originalChars) {
        char[] decodedChars = originalChars;
        for(int i = 0, len = decodedChars.length; i < len; i++) {
            decodedChars[i] ^= new int[]{ (int)'n', (int)'\u0003', (int)'C', (int)'p', (int)'N'}[i % 5];
        }
        return new String(decodedChars).intern();
    }
}
