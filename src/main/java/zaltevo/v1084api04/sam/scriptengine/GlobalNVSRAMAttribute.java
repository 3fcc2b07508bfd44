/*
 * NVSRAM attribute variant whose offset constructor marks the attribute as type 34.
 */
package zaltevo.v1084api04.sam.scriptengine;

/**
 * Global NVSRAM Attribute
 */
public class GlobalNVSRAMAttribute extends NVSRAMAttribute
{
    public GlobalNVSRAMAttribute()
    {
        super();
    }

    public GlobalNVSRAMAttribute(int offset)
    {
        super(offset);
        // Runs after super(offset), which sets type 6, so type 34 replaces it.
        super.setAttributeType(34);
    }

}//end of class
