package zaltevo.v1084api04.sam.scriptengine;

/**
 * NVSRAM Attribute
 */
public class NVSRAMAttribute extends Attribute
{

//----------->instance variables

    private int m_Offset = 0;
    private byte m_ByteValue = (byte)0;
    private byte m_Mask = (byte)0xFF;


//----------->constructors

    public NVSRAMAttribute()
    {

        super();
    }

    /**
     * Constructor when JUST setting NVSRAM attribute data.
     *
     * @param offset
     */
    public NVSRAMAttribute(int offset)
    {

        super();

    m_Offset = offset;
    super.setAttributeType(6);


    }//end of ctor

//----------->data pushers

    public int getOffset(){
        return m_Offset;
    }

    public void setOffset(int offsetVal){
        m_Offset = offsetVal;

    }


    public byte getValue(){
        return m_ByteValue;
    }

    public void setValue(byte byteValue){
        m_ByteValue = byteValue;
    }

    public byte getMask(){
        return m_Mask;
    }

    public void setMask(byte mask){
        m_Mask = mask;
    }

}//end of class
