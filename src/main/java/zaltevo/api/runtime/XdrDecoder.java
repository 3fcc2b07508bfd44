package zaltevo.api.runtime;

import zaltevo.api.symbolutils.ByteUtils;

import java.util.LinkedList;

public class XdrDecoder extends Decoder  {

    private static final int XDR_UNIT_SIZE = 4;

    // This is the data being decoded
    private XdrMessage  m_Msg;

    // This is how much data contained within the message
    private int m_TotalMsgSize;
    private int m_OffsetInMsg;

    // This is the buffer index which is in front of the current position
    private int m_NextBuf;

    // This is the byte buffer which contains the current position
    private byte[] m_Buf;

    // How big is the chunk of data in the given buffer (beginning at zero)
    private int m_BufSize;
    private int m_OffsetInBuf;

    // Internal state needed to track the parsing state at any given time
    private LinkedList<Object> m_ContextList = new LinkedList<Object>();

    // Support verbose messages
    private int m_NestingDepth = 0;
    private boolean m_Verbose = false;

    // Instance data associated with the nesting context
    private static class SavedPosition
    {
        int offsetInMsg;
        int nextBuf;
        byte[] buf;
        int bufSize;
        int offsetInBuf;
    }

    // Instance data associated with the nesting context
    private static class ArrayContext
    {
        int count;  // How long is this array
        int consumed;  // How many elements have been decoded
        int bytes;  // How many single bytes (elements of a byte array) have been decoded
    }

    // Instance data associated with the nesting context
    private static class StructContext
    {
        int encodedLength;  // How is the variable length encoding
        int startPos;
        int nextField;  // Where are we in sequencing
    }

    // Instance data associated with the nesting context
    private static class UnionContext
    {
        int encodedLength;  // How is the variable length encoding
        int startPos;
        TypeBinding altBinding;  // Which alternative was selected
        boolean isDone;
    }

    //---------------------------------------------------------
    // This section contains the methods which are needed to do
    // the repetitive parsing actions such as skipping padding.
    //---------------------------------------------------------

    // Constructor required by base class design
    public XdrDecoder(XdrMessage rawMsg)
    {
        m_Msg = rawMsg;
        m_TotalMsgSize = m_Msg.getMessageSize();
        m_OffsetInMsg = 0;
        m_NextBuf = 0;
        m_Buf = null;
        m_BufSize = 0;
        m_OffsetInBuf = 0;
    }

    // Allow debug output for this decoder
    public void setVerbose(boolean verbose)
    {
        m_Verbose = verbose;
    }

    private void showState(String fmt, Object... args)
    {
        if (!m_Verbose)
            return;
        System.err.print("XDR-D:");
        for (int i=0; i<m_NestingDepth; i++)
            System.err.print("  ");
        System.err.printf(fmt, args);
        System.err.printf(" [pos=%d]%n", m_OffsetInMsg);
    }

    // Save and restore the decoder position
    private SavedPosition getPosition()
    {
        SavedPosition pos = new SavedPosition();
        pos.offsetInMsg = m_OffsetInMsg;
        pos.nextBuf = m_NextBuf;
        pos.buf = m_Buf;
        pos.bufSize = m_BufSize;
        pos.offsetInBuf = m_OffsetInBuf;
        return pos;
    }

    private void setPosition(SavedPosition pos)
    {
        m_OffsetInMsg = pos.offsetInMsg;
        m_NextBuf = pos.nextBuf;
        m_Buf = pos.buf;
        m_BufSize = pos.bufSize;
        m_OffsetInBuf = pos.offsetInBuf;
    } 

    // Advance past the given number of bytes
    private void skip(int length) throws DecodeException
    {
        for (int i=0; i<length; i++)
            getByte();
    }

    // Return a byte and move along one position
    private byte getByte() throws DecodeException
    {
        // At any time the current position might be at the end of a series of buffers
        if (m_OffsetInBuf >= m_BufSize) {

            // No more data to parse
            if (m_OffsetInMsg >= m_TotalMsgSize) {
                throw new DecodeException("XDR: buffer underflow");
            }

            // Fetch the next buffer and determine how far you can go inside of it
            m_Buf = m_Msg.getBuffer(m_NextBuf++);
            m_OffsetInBuf = 0;
            m_BufSize = Math.min(m_Buf.length, (m_TotalMsgSize - m_OffsetInMsg));
        }

        // Simple case... just get this byte in the current buffer
        m_OffsetInMsg++;
        return m_Buf[m_OffsetInBuf++];
    }

    // Make sure an encoded length is sane and fits within the remaining data
    private void checkLength(int length) throws DecodeException
    {
        if (length < 0) {
            throw new DecodeException("XDR: bad length");
        }
        if (length > m_TotalMsgSize - m_OffsetInMsg) {
            throw new DecodeException("XDR: buffer underflow");
        }
    }

    // Determine how many bytes to skip now for alignment
    private int calculatePad(int amt)
    {
        int residual = amt % XDR_UNIT_SIZE;
        if (residual == 0) {
            return 0;
        } else {
            return XDR_UNIT_SIZE - residual;
        }
    }

    // Some utility for parsing the pieces of the message
    private int fetchInt() throws DecodeException
    {
        int b1 = getByte() & 0xFF;
        int b2 = getByte() & 0xFF;
        int b3 = getByte() & 0xFF;
        int b4 = getByte() & 0xFF;

        return (b1 << 24) | (b2 << 16) | (b3 << 8) | (b4 << 0);
    }

    private Long fetchLong() throws DecodeException
    {
        long msw = (long) (fetchInt());
        long lsw = fetchInt() & 0xFFFFFFFFL;

        return (msw << 32) | lsw;
    }

    private String fetchString(int length) throws DecodeException
    {
        checkLength(length);

        // Decode bytes all the way up to the length
        StringBuilder sb = new StringBuilder(length);
        int i;
        for (i=0; i<length; i++) {
            sb.append((char) (getByte() & 0xFF));
        }

        // Now eat any bytes to advance beyond the padding
        int pad = calculatePad(length);
        for (i=0; i<pad; i++)
            getByte();

        // Here is the fully realized string object
        return sb.toString();
    }


    //----------------------------------------------------
    // This section contains the methods which are required
    // by the base class in order to do XDR decoding
    //----------------------------------------------------

    // Methods to handle union storage
    protected String getUnionItem(String enclosingName, Context enclosingContext, UnionSpec spec) throws DecodeException
    {
        String name;

        // Union handling is needed for all cases...
        // UNION_FIRST --> decode union discriminant and elect alternate
        // UNION - NEXT --> return null if union definition is not bigger than current position
        // UNION_NEXT --> return the selected alternative if it is still unreported
        // UNION-NEXT --> return null in all other cases

        UnionContext decCtx = (UnionContext) m_ContextList.getLast();

        // Special check for variable length encoding
        if (spec.isVarLen) {

            // Check if you're at the end of this object
            if (m_OffsetInMsg >= decCtx.startPos + decCtx.encodedLength)
                return null;
        }

        // For now, just save off the discriminant and select the alternate value
        if (enclosingContext == Decoder.Context.UNION_FIRST) {
            name = spec.discrimName;

            // Here is the discriminant value
            SavedPosition savedPos = getPosition();
            EnumValue discrim = decodeEnum(name, (EnumSpec) spec.discrimType);

            // Return the decoder back to the position before the discriminant was decoded 
            setPosition(savedPos);
            decCtx.altBinding = spec.caseMap.get(discrim.value);

            // No alternative is valid unless an explicit default has been specified
            if (decCtx.altBinding == null) {
                decCtx.altBinding = spec.defaultBinding;
            }

            return name;
        } else if (decCtx.isDone) {
            return null;
        } else if (decCtx.altBinding == null) {
            return null;
        }

        // Return the title of the selected alternative
        // This scheme prevents more than one alternative from being reported 
        decCtx.isDone = true;
        return decCtx.altBinding.itemName;
    }

    protected TypeBinding getStructItem(String enclosingName, Context enclosingContext, StructSpec spec) throws DecodeException
    {
        // This method ideal needs to know if there are more fields to report
        // Use algorithm where first call gets first item, next gets next, etc

        StructContext decCtx = (StructContext) m_ContextList.getLast();

        // Special check for variable length encoding
        if (spec.isVarLen) {

            // Check if you're at the end of this object
            if (m_OffsetInMsg >= decCtx.startPos + decCtx.encodedLength)
                return null;
        }

        // Check if there are no more fields to be sent
        if (decCtx.nextField >= spec.fields.length)
            return null;

        // Return the field in the slot
        return spec.fields[decCtx.nextField++];
    }

    protected boolean isEndOfArray(String enclosingName, Context enclosingContext) throws DecodeException
    {
        // This method ideally needs to know if there are more instances to be reported
        ArrayContext decCtx = (ArrayContext) m_ContextList.getLast();
        if (decCtx.consumed >= decCtx.count) {
            return true;
        } else {
            decCtx.consumed += 1;
            return false;
        }
    }

    // Methods to handle primitive types
    protected byte decodeByte(String name) throws DecodeException
    {
        byte i1 = getByte();
        ((ArrayContext) m_ContextList.getLast()).bytes++;
        return i1;
    }

    protected short decodeShort(String name) throws DecodeException
    {
        int temp = fetchInt();
        return (short) temp;
    }

    protected int decodeInt(String name) throws DecodeException
    {
        return fetchInt();
    }

    protected long decodeLong(String name) throws DecodeException
    {
        return fetchLong();
    }

    protected boolean decodeBoolean(String name) throws DecodeException
    {
        int temp = fetchInt();
        if (temp == 0) {
            return false;
        } else if (temp == 1) {
            return true;
        } else {
            throw new DecodeException("XDR: bad boolean: " + name);
        }
    }

    protected float decodeFloat(String name) throws DecodeException
    {
        int temp = fetchInt();
        return Float.intBitsToFloat(temp);
    }

    protected double decodeDouble(String name) throws DecodeException
    {
        long temp = fetchLong();
        return Double.longBitsToDouble(temp);
    }

    // Handle the scenario for fixed and variable length strings
    protected String decodeString(String name, int maxLength) throws DecodeException
    {
        // Unpack the string length and stay within the max
        int length = fetchInt();
        if (length > maxLength) {
            throw new DecodeException("XDR: string overflow");
        }

        // Decode the string bytes, strip padding, and return 
        return fetchString(length);
    }

    // Handle the scenario for fixed and variable length opaque
    protected String decodeOpaque(String name, OpaqueSpec typeSpec) throws DecodeException
    {
        String result = null;
        int length = typeSpec.isVariable ? fetchInt() : typeSpec.maxLength;

        if (length > typeSpec.maxLength) {
            throw new DecodeException("XDR: opaque too long");
        }
        checkLength(length);

        // Data is treated as either a binary blob, or a char buffer
        // Based on the datatype attribute in the spec, do the right thing
        switch (typeSpec.dataType) {

            case BINARY:
                byte[] buf = new byte[length];
                for (int i=0; i<length; i++)
                    buf[i] = getByte();
                result = ApiUtil.opaqueToString(buf);
                break;

            case DBCS:
                if (length % 2 != 0)
                {
                    StringBuilder dbcs = new StringBuilder();
                    int i, c;
                    byte[] dataToDebug = new byte[length-1];
                    
                    // NOTE: Odd bufer length with no padding byte in data
                    // Encoder will pad out the package to 4 byte boundary
                    // Proper handling is to read (length-1) bytes, skip one for padding
                    // and continue forward
                    
                    // First process (length -1) bytes, for two byte swap 
                    for (i=0; i<dataToDebug.length; i++)
                    {
                        dataToDebug[i] = getByte();
                    }
                    // Handle padding byte to skip forward to 4 byte alignment
                    getByte(); 
                    // Now reading only (length-1) bytes, as padding has been skipped.  Loop to swap bytes
                    for (i=0; i<dataToDebug.length; i+=2)
                    {
                        c = ((dataToDebug[i] << 8) | (dataToDebug[i+1] & 0xFF)) & 0xFFFF;
                        dbcs.append((char) c);
                    }
                    result = dbcs.toString();
                }
                else
                {
                    StringBuilder dbcs = new StringBuilder();
                    int i, c;
                    for (i=0; i<length/2; i++) {
                        c = ((getByte() << 8) | (getByte() & 0xFF)) & 0xFFFF;
                        dbcs.append((char) c);
                    }
                    result = dbcs.toString();
                }
                break;

            case SBCS:
                StringBuilder sbcs = new StringBuilder();
                int i;
                boolean terminated = false;
                for (i=0; i<length; i++) {
                    int c = getByte() & 0xFF;

                    // Special case to determine if zero filling has begun
                    // Caller wants to create a terminated string in a fixed buffer
                    if (!terminated) {

                        // fill the output until the zero has been noted
                        if (c != 0) {
                            sbcs.append((char) c);
                        } else {

                            // all further octets will be skipped
                            terminated = true;
                        }
                    }
                }
                result = sbcs.toString();
                break;
                
                case IPV4ADDR:         
                {
                	// We need to convert the 4 byte IP address from 4 separate bytes to 1 32 bit int   
                	
                	// The byte length of an IP needs to be 4 bytes  
                    if (length != 4) {   
                       throw new DecodeException("XDR: odd IPV4ADDR opaque length");        
                    }
                    
                    byte[] data = new byte[4];  //4 bytes
                    
                    data[0] = getByte();   
                    data[1] = getByte();
                    data[2] = getByte();
                    data[3] = getByte(); 

                    // Convert the byte array into a dotted decimal notation IP valid address - xxx.xxx.xxx.xxx
                    result = ByteUtils.getIpAddressString(data);  //convert to dotted decimal format               
                }
                break;
                
            default:
            	break;
        }

        // Now eat any bytes to advance beyond the padding
        int pad = calculatePad(length);
        for (int i=0; i<pad; i++)
            getByte();

        return result;
    }

    // Handle the scenario for the preamble marking an array
    protected void decodeArrayStart(String name, Context ctx, boolean isVariable, int maxLength) throws DecodeException
    {
        ArrayContext newCtx = new ArrayContext();

        if (isVariable) {
            newCtx.count = fetchInt();
            if (maxLength != 0) {
                if (newCtx.count > maxLength) {
                    throw new DecodeException("XDR: variable array overflow");
                }
            }
        } else {
            newCtx.count = maxLength;
        }
        newCtx.consumed = 0;

        m_ContextList.add(newCtx);
    }

    // Hande the scenario for the postamble marking the end of an array
    // There will have already been a test to determine whether or not
    // the array has been exhausted; a byte array (XDR opaque) is padded to alignment.
    protected void decodeArrayEnd(String name, boolean isVariable, int maxLength) throws DecodeException
    {
        ArrayContext decCtx = (ArrayContext) m_ContextList.removeLast();
        skip(calculatePad(decCtx.bytes));
    }

    // Handle the preamble for a structure .. this is where encoded length
    // and other assumptions are checked and setup.
    protected boolean decodeStructStart(String name, Context ctx, StructSpec spec) throws DecodeException
    {
        showState("+struct: %s", name);
        m_NestingDepth++;

        StructContext newCtx = new StructContext();

        // This structure may be encoded with a precomputed length
        if (spec.isVarLen) {

            // Get the encoded field which defines how big this object is
            newCtx.encodedLength = fetchInt();
        }

        // Set up to walk through the structure key
        newCtx.nextField = 0;

        // Save away the current position for alignment purposes
        newCtx.startPos = m_OffsetInMsg;

        // Let the context list track this object
        m_ContextList.add(newCtx);

        // Let the caller know if he should report the structure contents
        return spec.isVarLen ? (newCtx.encodedLength > 0) : true;
    }

    // Handle the postamble for a structure .. this is where the needed padding
    // is skipped.  Once that is done, the context is removed from storage
    protected void decodeStructEnd(String name, StructSpec spec) throws DecodeException
    {
        m_NestingDepth--;
        showState("-struct: %s", name);

        StructContext decCtx = (StructContext) m_ContextList.removeLast();

        // Only looking for variable length encoding
        if (!spec.isVarLen) {
            return;
        }

        // Eat additional bytes to stay on alignment
        int slop = (decCtx.startPos + decCtx.encodedLength) - m_OffsetInMsg;
        if (slop < 0) {
            throw DecodeException.build("XDR: misaligned structure: %s", name);
        }
        if (slop > 0) {
            skip(slop);
        }
    }

    // Handle the preamble for a union .. this is where encoded length
    // and other assumptions are checked and setup.
    protected boolean decodeUnionStart(String name, Context ctx, UnionSpec spec) throws DecodeException
    {
        showState("+union: %s", name);
        m_NestingDepth++;

        UnionContext newCtx = new UnionContext();

        // This object may be encoded with a precomputer length
        if (spec.isVarLen) {

            // Get the encoded field which defines how big this object is
            newCtx.encodedLength = fetchInt();
        }

        // Save away the current position for alignment purposes 
        newCtx.startPos = m_OffsetInMsg;
        newCtx.isDone = false;

        // Let our context list track this object
        m_ContextList.add(newCtx);

        // Let the caller know if he should report the union contents
        return spec.isVarLen ? (newCtx.encodedLength > 0) : true;
    }

    // Handle the postamble for a union .. this is where the needed padding
    // is skipped.  Once that is done, the context is removed from storage
    protected void decodeUnionEnd(String name, UnionSpec spec) throws DecodeException
    {
        m_NestingDepth--;
        showState("-union: %s", name);

        UnionContext decCtx = (UnionContext) m_ContextList.removeLast();

        // Only looking for variable length encoding
        if (!spec.isVarLen) {
            return;
        }

        // Eat additional bytes to stay on alignment
        int slop = (decCtx.startPos + decCtx.encodedLength) - m_OffsetInMsg;
        if (slop < 0) {
            throw DecodeException.build("XDR: misaligned union: %s", name);
        }
        if (slop > 0) {
            skip(slop);
        }
    }

    // Whenever a single enum value is found, decode the next so, use the
    // provided spec to locate the identifiers and return the parsed value
    protected EnumValue decodeEnum(String name, EnumSpec typeSpec) throws DecodeException
    {
        // Unpack the encoded int representing the value          
        int value = fetchInt();      

        // Get the name associated with this value                      
        String label = typeSpec.valueToNameMap.get(value);          

        // To represent an undefined enum value, use this convention  
        if (label == null) {                                       
            label = "__UNDEFINED";   
            value = ApiUtil.BOGUS_ENUM_VALUE;     
        }                                                          

        // Here's what we were looking for.. 
        return new EnumValue(label, value);  
    }

    // Whenever an enumset value is found, decode the next so, use the
    // provided spec to locate the identifiers and return the parsed values
    protected EnumValue[] decodeEnumSet(String name, Context ctx, EnumSetSpec spec) throws DecodeException
    {
        EnumSpec enumType = spec.enumType;

        // These are valid bit position, invalid combinations are undefined    
        int bits = fetchInt();                  

        LinkedList<EnumValue> values = new LinkedList<EnumValue>();

        // Walk through the possible bit selectors in the set   
        for (int mask : enumType.valueToNameMap.keySet()) {      

            // No more bits were reported in this field         
            if (bits == 0) {                                    
                break;                                         
            }

            // Process only the bits which are valid combinations
            if ((mask == 0) || (mask == ApiUtil.BOGUS_ENUM_VALUE)) {           
                continue;                                      
            }                                                  

            // Is this portion of the bit field interesting     
            if ((bits & mask) == mask) {                        

                // Save the pair to be reported back to the caller                                         
                values.add(new EnumValue(enumType.valueToNameMap.get(mask), mask));

                // Remove the bit representing the one in process 
                bits &= ~mask;                                   

            }                                                    

        }

        // Return an array of canonial values based on the spec of this enum set
        EnumValue[] result = new EnumValue[values.size()];
        return values.toArray(result);
    }

}
