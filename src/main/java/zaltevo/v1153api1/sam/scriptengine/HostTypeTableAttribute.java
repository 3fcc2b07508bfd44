package zaltevo.v1153api1.sam.scriptengine;

/**
 * This class represents a Host Type Table attribute in the 
 * script engine parameter list.
 * 
 * !CAUTION!  These attributes should be setup by whoever
 * parses the script and not the user
 * 
 */
public class HostTypeTableAttribute extends Attribute
{
    /**
     * Creates a host type table attribute object
     */
    public HostTypeTableAttribute()
    {
        super(35);
    }           
}
