package com.daldador.base.misc;

import com.daldador.boot.VM;
import com.valbenia.instance.RepositoryId;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Date;

/**
 * An immutable universally unique identifier (UUID) representing a 128-bit value.
 * <p>
 * Time-based UUIDs are built from a timestamp, a per-VM clock sequence and the repository id,
 * which is stored in the node field.
 */
public final class UUID {
    /** Milliseconds between the UUID epoch (1582-10-15) and the Unix epoch. */
    private static final long epochOffset = 12219292800000L;

    /** The last time value. Used to remove duplicates. */
    private static long lastTimestamp   = 0;
    
    /** The current counter. */
    private static long clockCounter = 0;
    
    /** The constant clock sequence. */
    private final static int clockSeed = VM.randomGenerator.nextInt(Integer.MAX_VALUE) & 16383;
    
    /** Maximum UUID length. */
    public static final int MAX_UUID_LENGTH = 36;


    /** The least significant 64 bits. */
    private final long leastSigBits;

    /** The most significant 64 bits. */
    private final long mostSigBits;

    /** Lazily created pseudo-random generator. */
    private volatile transient static SecureRandom random = null;
    
    /** Cached hash code. */
    private transient int hash = -1;

    
    /**
     * Constructor.
     * @param array the 16 bytes of the UUID, most significant first
     */
    private UUID(byte[] array) {
        long msb = 0;
        long lsb = 0;
        assert (array.length == 16);
        for (int i=0; i<8; i++){
            msb = (msb << 8) | (array[i] & 0xff);
        }
        for (int i=8; i<16; i++){
            lsb = (lsb << 8) | (array[i] & 0xff);
        }
        mostSigBits = msb;
        leastSigBits = lsb;
        this.hash = (int)(mostSigBits>>32 ^ mostSigBits ^ leastSigBits>>32 ^ leastSigBits);
    }
    
    /** Constructor.
     * @param mostSignificantBits the most significant bits
     * @param leastSignificantBits the least significant bits
     */
    public UUID(long mostSignificantBits, long leastSignificantBits) {
        mostSigBits = mostSignificantBits;
        leastSigBits = leastSignificantBits;
        hash = (int)(mostSigBits >>32 ^ mostSigBits ^ leastSigBits>>32 ^ leastSigBits);
    }

    /**
     * Static factory to retrieve a type 4 (pseudo randomly generated) UUID.
     * The UUID is generated using a cryptographically strong pseudo random number generator.
     * @return the UUID
     */
    public static UUID randomUUID() {
        SecureRandom ng = random;
        if (ng == null) {
            random = new SecureRandom();
            ng = random;
        }
        byte[] viaTransientBuffer = new byte[16];
        ng.nextBytes(viaTransientBuffer);

        // Version number should be 0100
        viaTransientBuffer[6] &= 0x0f; /* clear version        */
        viaTransientBuffer[6] |= 0x40; /* set to version 4     */

        // Variant number should be 10
        viaTransientBuffer[8] &= 0x3f; /* clear variant        */
        viaTransientBuffer[8] |= 0x80; /* set to IETF variant  */

        return new UUID(viaTransientBuffer);
    }


    /**
     * Creates a new time-based {@code UUID} from the given date and repository id.
     * @param timestamp the time value to use
     * @param nameSpace the name space to use
     * @return value the created UUID
     */
    public static UUID createFrom(java.util.Date timestamp, RepositoryId nameSpace) {
        return createFrom(timestamp.getTime(), nameSpace);
    }

    /**
     * Creates a new time-based {@code UUID}.
     * @param timestamp the time value to use, in milliseconds
     * @param nameSpace the name space to use
     * @return the UUID
     */
    public static UUID createFrom(long timestamp, RepositoryId nameSpace) {
    	long lastUsedTimestamp = timestamp;
        synchronized (UUID.class) {
            if (lastUsedTimestamp == lastTimestamp) {
                clockCounter++;
            }
            else{
                if(clockCounter != 0){
                    clockCounter = 0 ;
                }
                lastTimestamp = lastUsedTimestamp;
            }
        }
        lastUsedTimestamp += epochOffset;

        // 100-nanosecond intervals, the counter distinguishes UUIDs of the same millisecond
        lastUsedTimestamp *=  10000;
        lastUsedTimestamp += clockCounter;
        
        byte[] tempBuffer = new byte[16];

        
        // Time_low field (32bit).
        tempBuffer[0]  =(byte)((lastUsedTimestamp &  0xFF000000)       >>24);
        tempBuffer[1]  =(byte)((lastUsedTimestamp &  0x00FF0000)       >>16);
        tempBuffer[2]  =(byte)((lastUsedTimestamp &  0x0000FF00)       >>8);
        tempBuffer[3]  =(byte)((lastUsedTimestamp &  0x000000FF));
        // Time_mid field (16bit)
        tempBuffer[4]  =(byte)((lastUsedTimestamp &  0x0000FF0000000000L)>>40);
        tempBuffer[5]  =(byte)((lastUsedTimestamp &  0x000000FF00000000L)>>32);
        // Time_hi_and_version field (16bit)
        // Version MUST always be 1. when you are creating a uuid by time.
        tempBuffer[6]  =(byte)((0x10L) | ((lastUsedTimestamp  &  0x0F00000000000000L)>>56)); 
        tempBuffer[7]  =(byte)((lastUsedTimestamp  &  0x00FF000000000000L)>>48);        
        // Clock_seq_hi_and_reserved field (8bit)
        // Contains 6 bit of clock sequence and 2 more bit constant.
        tempBuffer[8]  =(byte)(0x80 | (( getClockSequence() & 0x3F00) >>8)) ;  // Variant 1.
        // Clock_seq_low field (8bit), 8 bit of information
        tempBuffer[9]  =(byte)(getClockSequence()& 0x00FF);
    	// Node field (48bit), the repository id
        long l = nameSpace.getLong();
        tempBuffer[10]  =(byte)((l          & 0x0000FF0000000000L)>>40);
        tempBuffer[11]  =(byte)((l          & 0x00000000FF00000000L)>>32);
        tempBuffer[12]  =(byte)((l          & 0x00000000FF000000L)>>24);
        tempBuffer[13]  =(byte)((l          & 0x0000000000FF0000L)>>16);
        tempBuffer[14]  =(byte)((l          & 0x000000000000FF00L)>>8);
        tempBuffer[15]  =(byte)((l          & 0x00000000000000FFL));
        UUID result = new UUID(tempBuffer);
        return result;
       
    }

    

    /**
     * Static factory to retrieve a type 3 (name based) UUID based on the specified byte array.
     * The UUID is generated from a digest of the name.
     * @param name the name
     * @return the constructed UUID
     */
    public static UUID nameUUIDFromBytes(byte[] name) {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance(strings[5]);
        } catch (NoSuchAlgorithmException nsae) {
            throw new InternalError(strings[4]);
        }
        byte[] transientBufferForArray = md.digest(name);
        transientBufferForArray[6]  &= 0x0f;  // clear version
        transientBufferForArray[6]  |= 0x30;  // set to version 3
        transientBufferForArray[8]  &= 0x3f;  // clear 6 and 7 variant
        transientBufferForArray[8]  |= 0x80;  // set to IETF 's variant Bits.

        return new UUID(transientBufferForArray);
    }
    
    /**
     * Creates a new {@code UUID} by parseing a uuid.
     * @param text the text
     * @return the UUID
     */
    public static UUID parseString(String text) {
        UUID result;
        String[] str = StringUtils.splitByCharSeparator(text,'-');
        if (str.length != 5){
            throw new IllegalArgumentException( strings[3] + text);
        }

        long lo = 0;
        lo |= Long.parseLong(str[0], 16);
        lo <<=  16;
        lo |= Long.parseLong(str[1], 16);
        lo <<= 16;
        lo |= Long.parseLong(str[2], 16);
        long hi = 0;
        hi |= Long.parseLong(str[3], 16);
        hi <<=  48;
        hi |= Long.parseLong(str[4], 16);
        result = new UUID(lo, hi);
        return result;
    }


    /**
     * Returns the least significant 64 bits of this UUID's 128 bit value.
     * 
     * @return result The least significant 64 bits of this UUID's 128 bit value
     */
    public long getLeastSignificantBits() {
        return leastSigBits;
    }

    /**
     * Returns the most significant 64 bits of this UUID's 128 bit value.
     * 
     * @return result The most significant 64 bits of this UUID's 128 bit value
     */
    public long getMostSignificantBits() {
        return mostSigBits;
    }

    /**
     * Returns the version number associated with this {@code UUID}. The methods timestamp, clockSequence
     * and node only work for time-based UUIDs (version == 1).
     * 
     * @return the version number associated with this {@code UUID}
     */
    public int version() {
        return (int) ((mostSigBits >> 12) & 0xf);
    }
    

    /**
     * Returns the Variant associated with this {@code UUID}. The UUIDs have 4 variant :
     *  NCS variant, the IETF Standard variant, Microsoft COM's variant, the Future Reserved variant.
     * @return result the variant value for this UUID.
     */
    public int variant() {
       if ((leastSigBits >>> 63) == 0) {
           return 0;
       }
       if ((leastSigBits >>> 62) == 2) {
          return 2;
       }
       return (int) (leastSigBits >>> 61);
    }
    

    /**
     * Returns the 60-bit timestamp value of a time-based (version 1) UUID.
     * @return result the timestamp value for this UUID.
     * @throws UnsupportedOperationException if this UUID is not time-based
     */
    public long timestamp() {
        if (version() != 1) {
            throw new UnsupportedOperationException(strings[1] + formatNoError());
        }

        long result = ((mostSigBits & 0x0FFFL) << 48)
            | (((mostSigBits >> 16) & 0xFFFFL) << 32)
            | (mostSigBits >>> 32);
        return result;
    }
    

    /**
     * Gets the date of a time-based UUID. The counter added to UUIDs created in the same millisecond
     * is dropped by the division.
     * @return the date
     */
    public Date getDate() {
        long dateInNb = timestamp() / 10000 - epochOffset;
        return new Date(dateInNb); // no verification.
    }

    /**
     * Returns the clock sequence of a time-based (version 1) UUID.
     *  The clock sequence value is in the range from 0 to 16383.
     * 
     * @return the clock sequence of this {@code UUID}.
     */
    public int clockSequence() {
        if (version() != 1) {
            throw new UnsupportedOperationException(strings[0] + formatNoError());
        }
        int result = (int) ((leastSigBits & 0x3FFF000000000000L) >>> 48);
        return result;
    }
    /**
     * Returns the node value of a time-based (version 1) UUID, which holds the repository id.
     *  The node value is in the range from 0 to 0x0000ffffffffffff.
     * @return result The node value for this {@code UUID}.
     */
    public long node() {
        if (version() != 1) {
            throw new UnsupportedOperationException(strings[2] + formatNoError());
        }
        long result = leastSigBits & 0x0000FFFFFFFFFFFFL;
        return result;
    }
    /**
     * Returns the string representation of this {@code UUID}.
     *
     * @return print {@code UUID} as a {@link String}.
     * @see UUID#toString for difference between those two method
     */
    public String format() {
        return formatWithSeparator("");
    }
    
    /**
     * Returns the 32 hexadecimal digits of this {@code UUID} without separator.
     *
     * @return the 32 characters representation
     */
    public String format32Characters() {
        return formatWithSeparator(null);
    }

    /**
     * Returns a {@code UUID} string representation.
     * @param str separator between the groups, none if empty.
     * @return print {@code UUID} as a {@link String}.
     */
    private String formatWithSeparator(String str) {
        boolean hasSeparator = StringUtils.isNotEmpty(str);
        StringBuilder result = new StringBuilder();

        try {
            result.append(toHexSegment(mostSigBits >> 32,  8));
            if (hasSeparator) {result.append(str);}
        } catch (IllegalArgumentException ex) {
            throw ex;
        }

        try {
            result.append(toHexSegment(mostSigBits >> 16, 4));
            if (hasSeparator) {result.append(str);}
        } catch (IllegalArgumentException ex) {
            throw ex;
        }

        try {
            result.append(toHexSegment(mostSigBits, 4));
            if (hasSeparator) {result.append(str);}
        } catch (IllegalArgumentException ex) {
            throw ex;
        }

        try {
            result.append(toHexSegment(leastSigBits >> 48, 4));
            if (hasSeparator) {result.append(str);}
        } catch (IllegalArgumentException ex) {
            throw ex;
        }

        result.append(toHexSegment(leastSigBits, 12));

        return result.toString();
        
    }

    /**
     * The {@code UUID}'s string representation, falling back to raw hexadecimal values on error.
     * @return print of {@code UUID} as a {@link String}.
     * @see UUID#toString for difference between those two method
     */
    public String formatNoError() {
        try {
            return format();
        } catch (RuntimeException ex) {
            StringBuilder result = new StringBuilder();
            result.append(  Long.toHexString(mostSigBits)).append("").append( Long.toHexString(leastSigBits));
            return result.toString();
        }
    }
    
    /**
     * Returns the 8 hexadecimal digits of the highest 32 bits of this {@code UUID}.
     * @return the cut string
     * @see UUID#toString for difference between those two method
     */
    public String formatCutString() {
        return toHexSegment(mostSigBits >> 32,  8);
    }

    /**
     * Returns a debug string representation of this {@code UUID}.
     * @return print on {@code UUID} de {@link UUID}.
     */
    @Override
    public String toString() {
        return new OToString(this).appendItem(formatNoError()).finishWithHashCode();
    }

    /**
     * Formats the lowest digits of a value as upper case hexadecimal, padded with zeros.
     * @param val value to format
     * @param nbCharactersRequired number of hexadecimal digits
     * @return the hexadecimal digits
     */
    private static String toHexSegment(long val, int nbCharactersRequired) {
        long base16 =  (long)(1) << (nbCharactersRequired * 4);
        val &= (base16 - 1) ;

        return Long.toHexString( val | base16).substring(1).toUpperCase();
        
    }

    /**
     * Hash funciton.
     * @return hash code
     */
    @Override
    public int hashCode() {
        return hash;
    }
    
    /**
     * Compare to other object.
     * @param val Value to test.
     * @return Result of comparison.
     */
    @Override
    public boolean equals(Object val) {
        if (!(val instanceof UUID)) {
            return false;
        }
        UUID id = (UUID)val;
        if (mostSigBits != id.mostSigBits) {
            return false;
        }
        if (leastSigBits != id.leastSigBits) {
            return false;
        }
        return true;
    }

    /**
     * Compares this UUID with the specified UUID, most significant bits first.
     * @param other the UUID to compare with
     * @return -1, 0 or 1 as this UUID is less than, equal to or greater than the other
     */
    public int compareTo(UUID other) {
        // compare vs most significant bits
        if (mostSigBits < other.mostSigBits) {
            return -1;
        }
        if (mostSigBits > other.mostSigBits) {
            return 1;
        }
        // compare least significant bits
        if (leastSigBits < other.leastSigBits) {
            return -1;
        }
        if (leastSigBits > other.leastSigBits) {
            return 1;
        }
        return 0;
    }

    /**
     * Clock sequence is constant.
     * @return clockSeed
     */
    public static int getClockSequence() {
        return clockSeed;
    } 
    
    /**
     * Creates a {@code UUID} from a cut string, the other bits being zero.
     * @param text the cut string
     * @return result the UUID
     */
    public static UUID parseCutString(String text) {
        long lo = 0;
        lo |= Long.parseLong(text, 16);
        lo <<=  32;

       return new UUID(lo, 0);
    }
    
    /**
     * Tells whether the highest 32 bits, those of the cut representation, are equal to those of the other UUID.
     * 
     * @param other the UUID to compare
     * @return true if both UUIDs have the same cut representation
     */
    public boolean isOkOnCutRepresentationWithUUID(UUID other) {
        return ((this.mostSigBits &0xFFFFFFFF00000000L) ==  (other.mostSigBits  &0xFFFFFFFF00000000L));
    }


    /**
     * Converts the string to a char array, masking a single character.
     * @param in the string
     * @return the char array
     */
    private static char[] xorChars(String in) {
        char[] chrs = in.toCharArray();
        if (chrs.length < 2) {
            chrs[0] ^= 0x74; 
        }
        return chrs;
    }

    /**
     * Decipher from char array.
     * @param in the input
     * @return the string
     */
    private static String decode(char[] in) {
        int lenghtOfString = in.length;
        for (int l = 0; l < lenghtOfString; l++) {
            int mask;
            switch (l % 5) {
                case 0:
                    mask = 33;
                    break;
                case 1:
                    mask = 9;
                    break;
                case 2:
                    mask = 70;
                    break;
                case 3:
                    mask = 92;
                    break;
                default:
                    mask = 116;
                    break;
            }
            in[l] ^= mask;
        }
        return new String(in).intern();
    }

    /**
     * Strings constant.
     */
    private static final String[] strings = new String[]{decode(xorChars(""))
    , decode(xorChars(""))
    , decode(xorChars(""))
    , decode(xorChars(""))
    , decode(xorChars(""))
    , decode(xorChars(""))};
    
}
