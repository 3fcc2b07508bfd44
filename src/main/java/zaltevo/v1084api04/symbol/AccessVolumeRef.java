package zaltevo.v1084api04.symbol;

/**
 * Represents a reference to an access volume.
 */
public class AccessVolumeRef extends AbstractVolRef {

	private static final long serialVersionUID = 1L;

	public AccessVolumeRef() {
	}

	public AccessVolumeRef( AccessVolumeRef original )
	{
		super( original );
	}
}
