/*
 * Encodes bytes as Base64 text with the standard alphabet and = padding, packing each three input
 * bytes into a 24-bit value and emitting four 6-bit characters.
 */
package unnamed;

public final class Base64Encoder {

    private static final char[] ALPHABET;

    public static String encode(byte[] bytes){
        int iLen = bytes.length;
        // a space is appended after every 15 groups of four characters
        int iLineReturn = 14;
        StringBuffer b64code = new StringBuffer(bytes.length * 3 / 2);
        int i = 0;
        int iIn1, iIn2, iIn3, iVal, iLineCount;
        iLineCount=0;
        
        // Only full triples are handled here; one or two trailing bytes are handled after the
        // loop. An empty array skips everything and returns "".
        while(i <= iLen - 3){
            iIn1 = bytes[i++]&0xff;
            iIn2 = bytes[i++]&0xff;
            iIn3 = bytes[i++]&0xff;
            iVal = (iIn1<<16) | (iIn2<<8) | iIn3;
            b64code.append(ALPHABET[(iVal>>18)&0x3f]);
            b64code.append(ALPHABET[(iVal>>12)&0x3f]);
            b64code.append(ALPHABET[(iVal>>6)&0x3f]);
            b64code.append(ALPHABET[iVal&0x3f]);
            if(iLineCount++ >= iLineReturn){
                b64code.append(" ");
                iLineCount = 0;
            }
        }
        // Two leftover bytes give three characters and one "=", e.g. 0x4D 0x61 gives 0x4D6100,
        // indices 19, 22 and 4, so "TWE=".
        if(i == iLen - 2){
            iIn1 = bytes[i++]&0xff;
            iIn2 = bytes[i++]&0xff;
            iVal = (iIn1<<16) | (iIn2<<8);
            b64code.append(ALPHABET[(iVal>>18)&0x3f]);
            b64code.append(ALPHABET[(iVal>>12)&0x3f]);
            b64code.append(ALPHABET[(iVal>>6)&0x3f]);
            b64code.append("=");
        }else if(i == iLen - 1){
            iIn1 = bytes[i++]&0xff;
            iVal = iIn1<<16;
            b64code.append(ALPHABET[(iVal>>18)&0x3f]);
            b64code.append(ALPHABET[(iVal>>12)&0x3f]);
            b64code.append("==");
        }
        return b64code.toString();
    }

    static{
        String s = new String("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/");
        ALPHABET = s.toCharArray();
    }

}
