package com.valbenia.cce.icc;

import com.daldador.adaptation.IccComparator;
import com.daldador.adaptation.ComparatorFactory;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.validation.VlnValueState;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public abstract class ValueAdapter {

    protected ValueAdapter() {
    }

    /**
     * Converts an external value to its internal ICC representation. A null input is
     * mapped through {@link #handleExternalNullValue()}.
     * 
     * @param externalValueOrNull
     *           The external value to be converted, or null.
     * 
     * @return The internal representation, or the internal value for null.
     */
    public final Object convertExternalValueOrNullToInternalIccValue(Object externalValueOrNull) {
        return (externalValueOrNull == null)
            ? handleExternalNullValue()
            : convertToInternalIccValue(externalValueOrNull);
    }

    /**
     * Returns the internal value standing for an external null. Returns null by default.
     * 
     * @return The internal value for null.
     */
    public Object handleExternalNullValue() {
        return null;
    }

    /**
     * @param isNullExternal
     *           <code>true</code> to get null directly.
     * 
     * @return null, or the external form of {@link #handleExternalNullValue()}.
     */
    public final Object handleExternalNullValue(boolean isNullExternal) {
        return isNullExternal ? null : convertToExternalValueIncludingSpecialValues(handleExternalNullValue());
    }

    /**
     * Like {@link #convertExternalValueOrNullToInternalIccValue(Object)}, but a failing
     * conversion is wrapped in a RuntimeException that names the node and the value.
     * 
     * @param externalValueOrNull
     *           The external value to be converted, or null.
     * 
     * @param node
     *           The node the value belongs to, used in the error message.
     * 
     * @return The internal representation, or the internal value for null.
     */
    public final Object convertExternalValueOrNullToInternalIccValue_safe(Object externalValueOrNull, TNode node) {
        return (externalValueOrNull == null)
            ? handleExternalNullValue()
            : convertToInternalIccValue_safe(externalValueOrNull, node);
    }

    /**
     * Converts a non-null external value; any failure is wrapped in a RuntimeException
     * that names the node and the value.
     * 
     * @param externalValue
     *           The external value to be converted to ICC (not null).
     * 
     * @param node
     *           The node the value belongs to, used in the error message.
     * 
     * @return The internal representation.
     */
    public final Object convertToInternalIccValue_safe(Object externalValue, TNode node) {
        try{
            return convertToInternalIccValue(externalValue);
        }
        catch (Exception e) {
            throw new RuntimeException(node.toStringId() + strings[0] + StringUtils.toSafeString(externalValue)
                + strings[1], e);
        }
    }

    /**
     * @param externalValueNonNull
     *           The (non-null) external value to be converted to ICC.
     * 
     * @return The internal representation.
     */
    public abstract Object convertToInternalIccValue(Object externalValueNonNull);

    /**
     * Converts a non-null internal ICC value to its external representation.
     * 
     * @param iccInternalValue
     *           The internal ICC representation to be converted to external (user) form.
     * 
     * @return The external representation.
     */
    public abstract Object convertToExternalValue(Object iccInternalValue);

    public Object convertToExternalValueFromSource(Object iccInternalValue, com.daldador.base.schema.definition.TNode actualEdgeBeingNavigated)
    {
        return convertToExternalValue(iccInternalValue);
    }

    /**
     * This is like {@link #convertToExternalValue convertToExternalValue} except that null is
     * accepted and mapped to null.
     * 
     * @param iccInternalValue
     *           The internal ICC representation to be converted to external (user) form.
     * 
     * @return The external value or null.
     */
    public final Object convertToExternalValueIncludingNull(Object iccInternalValue) {
        return (iccInternalValue == null) ? null : convertToExternalValue(iccInternalValue);
    }

    /**
     * This is like {@link #convertToExternalValue convertToExternalValue} except that null is
     * mapped to null and the {@link VlnValueState#INHERIT} special value is returned unchanged.
     * 
     * @param iccValue
     *           The internal value, possibly null or {@link VlnValueState#INHERIT}.
     * 
     * @return The external value, null or {@link VlnValueState#INHERIT}.
     */
    public final Object convertToExternalValueIncludingSpecialValues(Object iccValue) {
        return (iccValue == null)
            ? null
            : (iccValue == VlnValueState.INHERIT) ? VlnValueState.INHERIT : convertToExternalValue(iccValue);
    }

    /**
     * Tells whether the values of this adapter can be used as they are in primary key strings.
     * 
     * @return True if the values are safe for primary key strings.
     */
    public abstract boolean isSafeStringForPrimaryKey();

    public boolean isAcceptingPartialStringRepresentation() {
        return false;
    }

    /**
     * Reads a non-null value from an {@link ObjectInput}.
     * 
     * @param in
     *           The {@link ObjectInput input} to read the value from.
     * 
     * @return The value read.
     * 
     * @throws ClassNotFoundException
     *            If a class of the serialized data cannot be found.
     * 
     * @throws IOException
     *            Triggered by {@link ObjectInput} exceptions.
     */
    public abstract Object performReadValue(ObjectInput in) throws IOException, ClassNotFoundException;

    /**
     * Writes a non-null value to an {@link ObjectOutput}.
     * 
     * @param out
     *           The {@link ObjectOutput} to write the value to.
     * @param value
     *           The value to be written (non-null).
     * 
     * @throws IOException
     *            Triggered by {@link ObjectOutput} exceptions.
     */
    public abstract void performWriteValue(ObjectOutput out, Object value) throws IOException;

    
    public abstract void createComparator(ComparatorFactory factory);
    
    /**
     * Returns the comparator that the comparator factory provides for this adapter.
     */
    public final IccComparator getIccComparator() {
		return ComparatorFactory.getComparator(this);
	}
	
    
    public boolean hasNoValue()
    {
    	return false;
    }

    private static final String[] strings = new String[] { xorDecode(toCharArrayXor("")),
        xorDecode(toCharArrayXor("")),

    };

    private static char[] toCharArrayXor(String toXOR) {
        char[] values = toXOR.toCharArray();
        if (values.length < 2)
            values[0] = (char) (values[0] ^ 60);
        return values;
    }

    private static String xorDecode(char[] values) {
        for (int i = 0, length = values.length; i < length; i++) {
            values[i] = (char) (values[i] ^ ((i % 5 == 0) ? 91 : ((i % 5 == 1) ? 74
                : ((i % 5 == 2) ? 99 : ((i % 5 == 3) ? 17 : 60)))));
        }
        return new String(values).intern();
    }

	/**
	 * When non-zero, the loops of this package stop after their first pass.
	 */
	public static int loopBreakFlag;
}
