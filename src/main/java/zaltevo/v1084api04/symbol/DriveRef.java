package zaltevo.v1084api04.symbol;

/**
 * A definition for a drive reference
 */
public class DriveRef extends SYMbolRef
{
	private static final long serialVersionUID = 1L;

	public DriveRef()
	{
		super();

	}

	public DriveRef(DriveRef source)
	{
		super(source);
	}
}
