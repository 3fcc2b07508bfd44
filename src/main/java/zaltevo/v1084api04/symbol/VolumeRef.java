/*
 * Adds nothing to LegacyVolRef, and its copy constructor hands copying to it.
 */
package zaltevo.v1084api04.symbol;

public class VolumeRef extends LegacyVolRef {

    private static final long serialVersionUID = 1L;

    public VolumeRef() {
    }

    public VolumeRef(VolumeRef that) {
        super(that);
    }

    
}
