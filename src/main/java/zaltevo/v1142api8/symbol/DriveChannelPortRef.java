/*
 * Typed reference to a drive channel port; all of its data and copying come from SYMbolRef.
 */
package zaltevo.v1142api8.symbol;

public class DriveChannelPortRef extends SYMbolRef 
{

    private static final long serialVersionUID = 1L;

    public DriveChannelPortRef()
    {
    }

    public DriveChannelPortRef(DriveChannelPortRef o)
    {
        super(o);
    }

}
