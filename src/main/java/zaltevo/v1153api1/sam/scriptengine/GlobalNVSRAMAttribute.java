package zaltevo.v1153api1.sam.scriptengine;

/**
 *
 * This class represents a Global NVSRAM attribute in the script engine parameter list.
 *
 */
public class GlobalNVSRAMAttribute extends NVSRAMAttribute
{                               
    /**
     * Creates a global nvsram attribute object.
     */
    public GlobalNVSRAMAttribute()
    {            
    }

    /**
     * Creates a global nvsram attribute object with an offset.
     * 
     * @param offset offset.
     */
    public GlobalNVSRAMAttribute(int offset)
    {
        super(offset);
        setAttributeType(34);
    }
}
