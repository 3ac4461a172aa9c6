package com.daldador.core.ui.configuration;

import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UIRadioButton_Internal;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.ui.form.internal.MdwRadioButton;

public class UIRadioButtonDefaultVC extends UIRadioButtonAbstractVC {
    private static final String[] fragments = new String[] {
        xorDecode(toXorChars("")), 
        xorDecode(toXorChars("")), 
        xorDecode(toXorChars("")), 
        xorDecode(toXorChars(""))
    };
    @Override
    protected void doResponse(UIRadioButton_Internal uiRadioButton, UIBuilder uiBuilder) {
        boolean singleIteration = singleIterationFlag;
        MdwRadioButton mdwRadioButton = null;
        if (MdwRadioButton.class.isInstance(uiRadioButton.getWidget())) {
            mdwRadioButton = (MdwRadioButton)uiRadioButton.getWidget();
        }

        int index = 0;
        if (mdwRadioButton != null) {
            index = mdwRadioButton.getIndex();
        }

        String occurence = uiRadioButton.formatOccurrenceAt(index, uiBuilder);
        String optionalValue = uiRadioButton.formatOccurrenceOrRedisplayOptional(uiBuilder);
        uiBuilder.add(fragments[0]);
        uiBuilder.add(fragments[1]);
        uiBuilder.add(uiRadioButton.getWebName());
        uiBuilder.add(fragments[3]);
        uiBuilder.add(occurence);
        uiBuilder.add("");
        if (occurence.equals(optionalValue)) {
            uiBuilder.add(fragments[2]);
        }

        this.addAttributes(uiRadioButton, uiBuilder);
        uiBuilder.add("");
        if (mdwRadioButton != null && mdwRadioButton.isLabelEnabled()) {
            uiBuilder.add(uiRadioButton.displayOccurrenceAt(index, uiBuilder));
        }

        if (MdpEntityOnOccurrence.toggleCounter != 0) {
            singleIterationFlag = !singleIteration;
        }
    }

    @Override
    protected void preValidate(UIRadioButton_Internal uiRadioButton, UIBuilder uiBuilder, ValidationContext validationContext) {
        String uiValue = uiBuilder.getOptionalRequestParameterValue(uiRadioButton.getWebName());
        uiBuilder.preValidate(uiRadioButton, uiValue, validationContext);
    }

    private static char[] toXorChars(String originalString) {
        char[] originalChars = originalString.toCharArray();
        if(originalChars.length < 2) { // one-character strings are XORed once more
            originalChars[0] ^= 'A';
        }
        return originalChars;
    }
    private static String xorDecode(char[] originalChars) {
        char[] decodedChars = originalChars;
        for(int i = 0, len = decodedChars.length; i < len; i++) {
            decodedChars[i] ^= new int[]{ (int)'f', (int)'{', (int)'\u0001', (int)'\u001b', (int)'A'}[i % 5];
        }
        return new String(decodedChars).intern();
    }
}
