package zaltevo.v0912api02.sam.scriptengine;

/**
 * Specialized Attribute class to denote host type table. 
 */
public class HostTypeTableAttribute extends Attribute 
{
  /**
   * Constructor.
   */
  public HostTypeTableAttribute()
  {
    super(35);
  }
}
