package zaltevo.api.runtime;

import zaltevo.api.symbolutils.ByteUtils;

import java.util.LinkedList;

public class XdrEncoder extends Encoder {

    private static final int XDR_UNIT_SIZE = 4;
    private static final int XDR_BUFFER_SIZE = 1024;

    // This is the data being formed
    private final XdrMessage  m_Msg;

    // This is the byte buffer which contains the current position
    private byte[] m_Buf;

    // How much data has been encoded in the message
    private int m_OffsetInBuffer;
    private int m_OffsetInMsg;
    private int m_TotalMsgSize;

    // Where were in the chain of buffers being built
    // Buffer count is the total size of what is in the list
    // Next buffer is the index which will be used when a new one is needed
    private int m_NextBufIndex;
    private int m_TotalBufCount;

    // Internal state needed to track the parsing state at any given time
    private final LinkedList<EncodeContext> m_ContextList = new LinkedList<EncodeContext>();

    // Single bytes (elements of a byte array) encoded in each open array, for the padding after it
    private final LinkedList<int[]> m_ArrayBytes = new LinkedList<int[]>();

    // Support verbose messages
    private int m_NestingDepth;
    private boolean m_Verbose = false;

    // Instance data associated with the nesting context
    private static class EncodeContext
    {
        int prefixPos;
        int startPos;      // Where did the object start in the overall encoding
    }

    //---------------------------------------------------------
    // This section contains the methods which are needed to do
    // the repetitive parsing actions such as inserting padding.
    //---------------------------------------------------------

    // Constructor required by base class design
    public XdrEncoder()
    {
        m_Msg = new XdrMessage();
        m_Buf = null;
        m_NextBufIndex = 0;
        m_TotalBufCount = 0;
        m_OffsetInBuffer = XDR_BUFFER_SIZE;
        m_OffsetInMsg = 0;
        m_TotalMsgSize = 0;
        m_NestingDepth = 0;
        this.setEncodeNulls(true);
        this.setEncodeHiddenFields(true);
    }

    // This call is very simple as there is no buffering in the XDR protocol
    protected void flush() throws EncodeException
    {
    }

    // Allow debug output for this encoder
    public void setVerbose(boolean verbose)
    {
        m_Verbose = verbose;
    }

    private void showState(String fmt, Object... args)
    {
        if (!m_Verbose)
            return;
        System.err.print("XDR-E:");
        for (int i=0; i<m_NestingDepth; i++)
            System.err.print("  ");
        System.err.printf(fmt, args);
        System.err.printf(" [pos=%d]%n", m_OffsetInMsg);
    }

    // This is how we deliver our package up to the caller
    public XdrMessage getMessage()
    {
        // Length the buffers to just what is needed (if last was trimmed)
        m_Msg.setMessageSize(m_TotalMsgSize);
        return m_Msg;
    }

    // Push out a byte add move position forward
    private void putByte(int b)
    {
        // Handle need to begin new buffer if either not started or if
        // current has been filled.  The preemptive allocation is needed
        // here for pokeInt usage when it needs to write  
        if (m_OffsetInBuffer >= XDR_BUFFER_SIZE) {

            // Reuse the existing buffer chain
            if (m_NextBufIndex < m_TotalBufCount) {
                m_Buf = m_Msg.getBuffer(m_NextBufIndex++);

            } else {
                m_Buf = new byte[XDR_BUFFER_SIZE];
                m_Msg.addBuffer(m_Buf);
                m_NextBufIndex++;
                m_TotalBufCount++;
            }

            // Reset to beginning of this buffer
            m_OffsetInBuffer = 0;
        }

        m_Buf[m_OffsetInBuffer++] = (byte) b;
        m_OffsetInMsg++;

        if (m_OffsetInMsg > m_TotalMsgSize)
            m_TotalMsgSize = m_OffsetInMsg;
    }

    // Some utility for encoding the pieces of the message
    private void putInt(int i)
    {
        putByte(i >>> 24);
        putByte(i >>> 16);
        putByte(i >>>  8);
        putByte(i >>>  0);
    }

    private void putLong(long l)
    {
        putByte((int) (l >>> 56));
        putByte((int) (l >>> 48));
        putByte((int) (l >>> 40));
        putByte((int) (l >>> 32));
        putByte((int) (l >>> 24));
        putByte((int) (l >>> 16));
        putByte((int) (l >>> 8));
        putByte((int) (l >>> 0));
    }

    private void putOpaque(byte[] buf) throws EncodeException
    {
        // Encode what has been requested
        int amt = buf.length;
        for (int i=0; i<amt; i++)
            putByte(buf[i]);

        // Determine how much padding needs to be added
        int pad = calculatePad(amt);
        for (int i=0; i<pad; i++)
            putByte(0);
    }

    private void putSBCS(String s, int filler) throws EncodeException
    {
        // Encode what has been requested
        for (int i=0; i<s.length(); i++) {
            int c = s.charAt(i);
            putByte((byte) c);
        }

        // Determine how much padding needs to be added
        int pad = calculatePad(s.length() + filler);
        for (int p=0; p<filler+pad; p++)
            putByte(0);
    }

    private void putDBCS(String s, int filler) throws EncodeException
    {
        // Encode what has been requested
        for (int i=0; i<s.length(); i++) {
            int c = s.charAt(i);
            putByte((byte) (c >>> 8));
            putByte((byte) (c));
        }

        // Determine how much padding needs to be added
        int pad = calculatePad(2 * s.length() + filler);
        for (int p=0; p<filler+pad; p++)
            putByte(0);
    }

    // Determine how much padding to add now to complete alignment
    private int calculatePad(int amt)
    {
        int residual = amt % XDR_UNIT_SIZE;
        if (residual == 0) {
            return 0;
        } else {
            return XDR_UNIT_SIZE - residual;
        }
    }

    private void startNewContext() throws EncodeException 
    {
        EncodeContext encCtx = new EncodeContext();

        // Save off, where you should return to inject length
        encCtx.prefixPos = m_OffsetInMsg;

        // Put a dummy value here to be cleaned up later
        putInt(0);  

        // Save off where you started to compute length
        encCtx.startPos = m_OffsetInMsg;

        // Save things away until we get back to updating encoded length
        m_ContextList.add(encCtx);
    }

    private void finishContext() throws EncodeException
    {
        // Retrieve the saved context so the data can be updated
        EncodeContext encCtx = m_ContextList.removeLast(); 

        // How many bytes have been encoded so far
        int length = m_OffsetInMsg - encCtx.startPos;
        pokeInt(length, encCtx.prefixPos);
    }

    private void pokeInt(int value, int pos)
    {
        // Calculate the buffer number and offset to go after
        int bufNum = pos / XDR_BUFFER_SIZE;
        int offset = pos % XDR_BUFFER_SIZE;

        // Print the stored integer into this data array
        byte[] buf = m_Msg.getBuffer(bufNum);
        buf[offset+0] = (byte) (value >>> 24);
        buf[offset+1] = (byte) (value >>> 16);
        buf[offset+2] = (byte) (value >>>  8);
        buf[offset+3] = (byte) (value >>>  0);
    }

    // API to capture, given a starting buffer and a byte loc
    public int getPosition()
    {
        return m_OffsetInMsg;
    };

    public void setPosition(int offset)
    {
        m_NextBufIndex = offset / XDR_BUFFER_SIZE;
        m_Buf = m_Msg.getBuffer(m_NextBufIndex++);
        m_OffsetInBuffer = offset % XDR_BUFFER_SIZE;
        m_OffsetInMsg = offset;
    }


    //-----------------------------------------------------
    // This section contains the methods which are required
    // by the base class in order to do XDR encoding.
    //-----------------------------------------------------

    // Methods to handle primitive types
    protected void encodeByte(byte obj, String name, Context ctx) throws EncodeException
    {
        putByte(obj);
        if (!m_ArrayBytes.isEmpty())
            m_ArrayBytes.getLast()[0]++;
    }

    protected void encodeShort(short obj, String name, Context ctx) throws EncodeException
    {
        putInt(obj & 0xFFFF);
    }

    protected void encodeInt(int obj, String name, Context ctx) throws EncodeException
    {
        putInt(obj);
    }

    protected void encodeLong(long obj, String name, Context ctx) throws EncodeException
    {
        putLong(obj);
    }

    protected void encodeBoolean(boolean obj, String name, Context ctx) throws EncodeException
    {
        putInt(obj ? 1 : 0);
    }

    protected void encodeFloat(float obj, String name, Context ctx) throws EncodeException
    {
        putInt(Float.floatToIntBits(obj));
    }

    protected void encodeDouble(double obj, String name, Context ctx) throws EncodeException
    {
        putLong(Double.doubleToLongBits(obj));
    }

    // Handle the scenario for fixed and variable length strings
    protected void encodeString(String obj, String name, Context ctx, int maxLength) throws EncodeException
    {
        if (obj == null) {
            // This must be a null pointer
            putInt(0);
        } else {
            int i;

            // Check the string length and stay within the max
            int length = obj.length();
            if (length > maxLength) {
                throw new EncodeException("XDR: string overflow");
            }

            // Encode the string length
            putInt(length);

            // Encode the string bytes
            for (i=0; i<length; i++) {
                putByte(obj.charAt(i));
            }

            // Add padding up to the alignment boundary
            int pad = calculatePad(length);
            for (i=0; i<pad; i++)
                putByte((byte) 0);
        }

    }

    // Handle the scenario for fixed and variable length opaque
    protected void encodeOpaque(String data, String name, Context ctx, OpaqueSpec typeSpec) throws EncodeException
    {
        if (data == null) {
            // This must be a null pointer
            if (typeSpec.isVariable) {
                putInt(0);
            } else {
                putOpaque(new byte[typeSpec.maxLength]);
            }
        } else {
            int filler = 0;

            // Data is treated as either a binary blob, or a char buffer
            // Based on the datatype attribute in the spec, do the right thing
            switch (typeSpec.dataType) {

                case BINARY:
                    // Binary data arrives as two characters per byte
                    if (data.length() % 2 != 0)
                        throw new EncodeException("XDR: bad opaque data");

                    if (typeSpec.isVariable) {
                        // Check the opaque length and stay within the max
                        if (data.length()/2 > typeSpec.maxLength) {
                            throw new EncodeException("XDR: variable opaque overflow");
                        }

                        // Encode the opaque length
                        putInt(data.length()/2);
                    } else {
                        // If this is fixed length, you must go with what is specified
                        if (data.length()/2 != typeSpec.maxLength) {
                            throw new EncodeException("XDR: fixed opaque mismatch field:"+name);
                        }
                    }

                    putOpaque(ApiUtil.stringToOpaque(data));
                    break;


                case DBCS:
                    // Check for overflows after storing the string in DBCS format
                    if (data.length() * 2 > typeSpec.maxLength) {
                        throw new EncodeException("XDR: variable opaque overflow");
                    }

                    if (typeSpec.isVariable) {
                        // Encode the opaque length in bytes
                        putInt(data.length() * 2);
                    } else {
                        // Zero fill the rest of the fixed length field
                        filler = typeSpec.maxLength - data.length() * 2;
                    }

                    putDBCS(data, filler);
                    break;


                case SBCS:
                    // Check for overflows after storing the string in single byte character sequence format
                    if (data.length() > typeSpec.maxLength) {
                        throw new EncodeException("XDR: variable opaque overflow");
                    }

                    if (typeSpec.isVariable) {
                        // Encode the opaque length in bytes
                        putInt(data.length());
                    } else {
                        filler = typeSpec.maxLength - data.length();
                    }

                    // Write out the bytes in SBCS format, plugs filler if fixed length was given
                    putSBCS(data, filler);
                    break;
                    
                // Convert the dotted decimal address into its bytes and encode them into the buffer
                case IPV4ADDR:   
                	//Get four byte array from dotted decimal address
                	byte bitData[] = ByteUtils.getIPByteArray(data);
                	
                	//No byte array, string is not in dotted decimal format
                    if (bitData == null) {
                    	throw new EncodeException("XDR: variable opaque ipv4 invalid format");
                    }

                    // Put all the bytes into the buffer
                    for (byte b : bitData)
                        putByte(b);  
                    break;
                default:  
                	break;
            }
        }
    }

    // Handle the scenario for the preamble marking an array
    protected void encodeArrayStart(String name, Context ctx, boolean isVariable, int actualLength) throws EncodeException
    {
        // We would encode the length if this is variable array
        if (isVariable) {
            putInt(actualLength);
        }
        m_ArrayBytes.add(new int[1]);
    }

    // Handle the scenario for the postamble marking an array
    protected void encodeArrayEnd(String name, Context ctx, boolean isVariable, int actualLength) throws EncodeException
    {
        // The entire array has already been sent, no leading length will need to be inserted;
        // a byte array (XDR opaque) is padded to alignment
        int pad = calculatePad(m_ArrayBytes.removeLast()[0]);
        for (int i = 0; i < pad; i++)
            putByte((byte) 0);
    }

    // Handle the preamble for a structure .. this is where needed sizing is inserted
    protected void encodeStructStart(String name, Context ctx, StructSpec spec) throws EncodeException
    {
        showState("+struct: %s", name);
        m_NestingDepth++;
        if (spec.isVarLen) {
            startNewContext();
        }
    }

    // Handle the postamble for a structure .. this is where needed numbers are filled
    protected void encodeStructEnd(String name, Context ctx, StructSpec spec) throws EncodeException
    {
        m_NestingDepth--;
        showState("-struct: %s", name);
        if (spec.isVarLen) {
            finishContext();
        }
    }

    // Handle the preamble for a union .. this is where needed sizing is inserted
    protected void encodeUnionStart(String name, Context ctx, UnionSpec spec, EnumValue discrimVal) throws EncodeException
    {
        showState("+union: %s", name);
        m_NestingDepth++;
        if (spec.isVarLen) {
            startNewContext();
        }

        // Encode the discriminant as the first element appearing in the structure
        encodeEnum(discrimVal, spec.discrimName, Context.NONE);
    }

    // Handle the postamble for a union .. this is where needed numbers are filled
    protected void encodeUnionEnd(String name, Context ctx, UnionSpec spec) throws EncodeException
    {
        m_NestingDepth--;
        showState("-union: %s", name);
        if (spec.isVarLen) {
            finishContext();
        }
    }

    // There are four bytes which need to be inserted
    protected void encodeEnum(EnumValue enumVal, String name, Context ctx) throws EncodeException
    {
        putInt(enumVal.value);
    }

    // Turn in the array of named identifiers as a single 32 bit integer
    protected void encodeEnumSet(EnumValue[] values, String name, Context ctx) throws EncodeException
    {
        int composite = 0;

        // Walk down the list of identifers and add up pieces of the mask
        for (int i=0; i<values.length; i++) {

            // Enum set can have be undefined or have been reported with a bad combination of bits
            // Actual use of this mask would be unpredictable, so force to bad combination
            int mask = values[i].value;
            if (mask == ApiUtil.BOGUS_ENUM_VALUE) {
                composite = ApiUtil.BOGUS_ENUM_VALUE;
                break;
            }

            // Accumulate valid set item into a bit mask for transport
            composite = (composite | mask);
        }

        putInt(composite);

    }

    // Pointer values are prefixed with a presence flag
    protected void encodePointerPrefix(String name, Context ctx, boolean isNull)
    {
        if (isNull) {
            putInt(0);
        } else {
            putInt(1);
        }
    }
}
