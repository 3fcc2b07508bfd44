package zaltevo.v1084api04.symbol;

/**
 *	This structure is a reference to an object of type VolumeGroup.
 *
 */
public class VolumeGroupRef extends SYMbolRef{

    private static final long serialVersionUID = 1L;

		
	public VolumeGroupRef() {
		super();
	}
	
	public VolumeGroupRef(VolumeGroupRef that) {
		super(that);
	}
}
