/*
 * Shows a reference to a rule record as the text that its component library's getLabelOrName
 * returns for the requested locale; setup needs no configuration.
 */
package com.valbenia.dma.constraint;

import com.daldador.adaptation.Adaptation;
import com.valbenia.dma.persistence.DmpComponentLibrary;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.TableRefDisplay;
import com.valbenia.schema.TableRefDisplayContext;

import java.util.Locale;

public class RuleTableRefDisplay implements TableRefDisplay
{
    @Override
    public String displayOccurrence(Adaptation aRuleAdaptation, Locale aLocale) throws InvalidSchemaException
    {
        // A new read view of the referenced rule record is built on every call.
        final DmpComponentLibrary aLibrary = DmpFactory.newBOAndRuleForRead(aRuleAdaptation);
        return aLibrary.getLabelOrName(aLocale);
    }

    @Override
    public void setup(TableRefDisplayContext aContext)
    {
    }

}
