package zaltevo.v1152api2.sam.scriptengine;

/**
 * A HostTypeTableAttribute object container is used by a CommandBlock object container to specify elements for a controller's host type table.
 *
 */
public class HostTypeTableAttribute extends Attribute
{
    /**
     * HostTypeTableAttribute class constructor.
     *
     */
    public HostTypeTableAttribute()
    {
        // Host type table attribute type.
        super(35);        
    }
}
