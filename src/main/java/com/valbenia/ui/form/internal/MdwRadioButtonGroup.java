package com.valbenia.ui.form.internal;

import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.component.UIComponentChangingValue;
import com.daldador.core.ui.component.UIRadioButtonGroup_Internal;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.UIRadioButtonGroup;

public final class MdwRadioButtonGroup
        extends MdwAtomicWithEnumeration
        implements UIRadioButtonGroup
{

    private Integer  columnsNumber = null;
    
    private static String invalidColumnsMessage = decodeText(prepareChars(""));

    public MdwRadioButtonGroup(Path p)
    {
        super(p);
    }

    @Override
    protected UIComponentChangingValue createComponent(ValidationContext vc)
    {
        return new UIRadioButtonGroup_Internal(ParameterName.forPath(this.getPath()), vc, this);
    }

    /**
     * Returns the number of columns - or <code>null</code> if it is not set.
     */
    @Override
    public final Integer getColumnsNumber()
    {
        return columnsNumber;
    }

    /**
     * Sets the number of columns.
     * <p>
     * The number of columns must be greater than 0
     * </p>
     * 
     * @throws IllegalArgumentException if the number of columns value is less than 1 (strictly positive)
     * 
     * @see #getColumnsNumber()
     */
    @Override
    public final void setColumnsNumber(int nb)
    {
        this.setColumnsNumber(new Integer(nb));
    }

    /**
     * Sets the number of columns - or <code>null</code> to unset it.
     * 
     * @throws IllegalArgumentException if the number of columns value is less than 1 (strictly positive)
     * 
     * @see #getColumnsNumber()
     */
    @Override
    public final void setColumnsNumber(Integer nb)
    {
        if (nb != null && nb < 1) {
            throw new IllegalArgumentException(invalidColumnsMessage);
        }
        this.columnsNumber = nb;
    }


    static
    private char[] prepareChars(String in) {
        char[] cs = in.toCharArray();

        if(cs.length < 2)
            cs[0] ^= 0x58;

        return cs;
    }

    static
    private String decodeText(char[] cs) {
        for(int len = cs.length,i = 0; len > i; i += 1) {
            int mask = 32;
            switch(i % 5) {
                case(0):
                    mask = 0x70;
                    break;
                case(1):
                    mask = 0x3A;
                    break;
                case(2):
                    mask = 0x60;
                    break;
                case(3):
                    mask = 0x2B;
                    break;
                case(4):
                    mask = 0x58;
            }
            cs[i] ^= mask;
        }

        return new String(cs).intern();
    }

}
