package zaltevo.v0912api01.sam.scriptengine;

/******************************************************************************
 * Holds information for an NVSRAM attribute that can be written to
 * all controllers.
 *
 * @see         Attribute
 * @see         NVSRAMAttribute
 * @see         ScriptParser
 * @see         ScriptExecutor
 ******************************************************************************/
public class GlobalNVSRAMAttribute extends NVSRAMAttribute {
    
    public GlobalNVSRAMAttribute() {
    
    }
    
    /**
     *
     * @param offset byte offset.
     */
    public GlobalNVSRAMAttribute(int offset){
        super(offset);
        setAttributeType(34);
    }
    
    
}
