package zaltevo.v1153api1.symbol;

/**
 * A DriveChannelPortRef identifies a drive channel port.
 */
public class DriveChannelPortRef extends SYMbolRef
{
    private static final long serialVersionUID = 1L;

    public DriveChannelPortRef() {}

    public DriveChannelPortRef(DriveChannelPortRef __that) {
        super(__that);
    }
}
