/*
 * Subclass of HighLevelVolRef that adds no state, so its copying and XDR encoding come entirely
 * from the parent.
 */
package zaltevo.v1142api8.symbol;

public class ThinVolumeRef
    extends HighLevelVolRef
{
    private static final long serialVersionUID = 1L;

    public ThinVolumeRef() {
    }

    public ThinVolumeRef(ThinVolumeRef original) {
	super(original);
    }
}

// End of ThinVolumeRef.java
