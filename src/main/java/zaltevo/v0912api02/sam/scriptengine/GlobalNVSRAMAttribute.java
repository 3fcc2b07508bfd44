package zaltevo.v0912api02.sam.scriptengine;

/**
 * Specialized NVSRAMAttribute class to distinguish the one 
 * related to VALUE parameter vs. "set global NVSRAM OFFSET" parameter.  
 */
public class GlobalNVSRAMAttribute extends NVSRAMAttribute 
{
  /**
   * Constructor.
   */
  public GlobalNVSRAMAttribute()
  {
  }
  
  /**
   * Constructor.
   * @param offset The nvsram offset.
   */
  public GlobalNVSRAMAttribute(int offset)
  {
    super(offset);
    setAttributeType(34);
  }
}
