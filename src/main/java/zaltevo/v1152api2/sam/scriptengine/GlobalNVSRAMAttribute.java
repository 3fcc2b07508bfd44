package zaltevo.v1152api2.sam.scriptengine;

/**
 * A GlobalNVSRAMAttribute object container is used by a CommandBlock object container to specify a global setting for the controller's NVSRAM.
 *
 */
public class GlobalNVSRAMAttribute extends NVSRAMAttribute
{
    /**  
     * GlobalNVSRAMAttribute() method.
     *
     */
    public GlobalNVSRAMAttribute()
    {
        super();
    }

    /**  
     * GlobalNVSRAMAttribute() method.
     *
     *@param  offset Global NVSRAM offset to set.
     */
    public GlobalNVSRAMAttribute(int offset)
    {
        super(offset);
        // Global NVSRAM attribute type.
        this.setAttributeType(34);            
    }
}
