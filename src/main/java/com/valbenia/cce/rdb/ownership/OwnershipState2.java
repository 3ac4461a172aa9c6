/*
 * Defines four shared ownership states, each with a one-character storage code and a localized
 * label. The private constructor registers each instance in stateByCode during static
 * initialization, so parse can map a stored code back to that same instance. The is* checks
 * compare by identity, which depends on that sharing. format returns the code that parse accepts.
 */
package com.valbenia.cce.rdb.ownership;

import com.daldador.base.misc.OToString;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.HistoryMessages;
import com.valbenia.instance.RepositoryStatus;

import java.util.HashMap;
import java.util.Map;

final class OwnershipState2 implements RepositoryStatus.State {
    private final String code;
    private final UserMessage label;
    /**
     * Raw map from code to instance, filled only by the constructor. It is declared before the
     * static block so it exists when the constants are created.
     */
    private static final Map stateByCode = new HashMap();
    public static final OwnershipState2 NO_OWNERSHIP;
    public static final OwnershipState2 STANDBY;
    public static final OwnershipState2 HOLDING_OWNERSHIP;
    public static final OwnershipState2 DEAD;
    private static final String [] encodedStrings = {decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars(""))};

    /**
     * Registers the new instance under its code; a second state with the same character would
     * replace the first in the map.
     */
    private OwnershipState2(char code, UserMessage label) {
        this.code = String.valueOf(code);
        this.label = label;
        stateByCode.put(this.code, this);
    }

    /**
     * Example: "O" returns HOLDING_OWNERSHIP, "X" throws RrvStateException as unknown, and "OO" or
     * "" throws IllegalArgumentException before any lookup.
     */
    public static OwnershipState2 parse(String code) throws RrvStateException {
        if (code.length() != 1) {
            throw new IllegalArgumentException(encodedStrings[2] + code + encodedStrings[1]);
        } else {
            OwnershipState2 state = (OwnershipState2)stateByCode.get(code);
            if (state == null) {
                throw RrvStateException.forMessage(encodedStrings[0] + code);
            } else {
                return state;
            }
        }
    }

    /**
     * Returns the same one-character code that parse maps back to this instance, so the two
     * round-trip.
     */
    public String format() {
        return this.code;
    }

    public UserMessage getLabel() {
        return this.label;
    }

    public boolean isNoOwnership() {
        return this == NO_OWNERSHIP;
    }

    public boolean isStandby() {
        return this == STANDBY;
    }

    public boolean isHoldingOwnership() {
        return this == HOLDING_OWNERSHIP;
    }

    public boolean isDead() {
        return this == DEAD;
    }

    @Override
    public String toString() {
        return new OToString(this).appendItem(this.code).appendItem(this.label).finish();
    }

    private static char[] xorChars(String ss) {
        char[] chars = ss.toCharArray();
        if (chars.length < 2)
            chars[0] ^= 90; // 0x5A
        return chars;
    }

    private static String decodeString(char[] chars) {
        for (int i = 0, len = chars.length; i < len; i++) {
            switch (i % 5) {
                case 0:
                    chars[i] ^= 96; // 0x60
                    break;
                case 1:
                    chars[i] ^= 78; // 0x4E
                    break;
                case 2:
                    chars[i] ^= 28; // 0x1C
                    break;
                case 3:
                    chars[i] ^= 62; // 0x3E
                    break;
                default:
                    chars[i] ^= 90; // 0x5A
                    break;
            }
        }
        return new String(chars).intern();
    }

    static {
        NO_OWNERSHIP = new OwnershipState2('N', HistoryMessages.get_Element_History_Rro_State_Enumeration_N_Label());
        STANDBY = new OwnershipState2('S', HistoryMessages.get_Element_History_Rro_State_Enumeration_S_Label());
        HOLDING_OWNERSHIP = new OwnershipState2('O', HistoryMessages.get_Element_History_Rro_State_Enumeration_O_Label());
        DEAD = new OwnershipState2('D', HistoryMessages.get_Element_History_Rro_State_Enumeration_D_Label());
    }
}
