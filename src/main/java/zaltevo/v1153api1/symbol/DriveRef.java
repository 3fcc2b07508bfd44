/*
 * Marks a SYMbolRef as referring to a drive; its state and encoding come from SYMbolRef.
 */
package zaltevo.v1153api1.symbol;

public class DriveRef extends SYMbolRef
{
    public DriveRef()
    {
    }
    public DriveRef(DriveRef original)
    {
       super(original);
    }
    private static final long serialVersionUID = 1L;
}
