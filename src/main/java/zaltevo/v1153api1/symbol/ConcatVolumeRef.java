/*
 * Reference type for concatenated volumes that adds nothing to HighLevelVolRef; both constructors
 * delegate to it.
 */
package zaltevo.v1153api1.symbol;

public class ConcatVolumeRef extends HighLevelVolRef {
    private static final long serialVersionUID = 1L;

    public ConcatVolumeRef() {
        super();
    }

    public ConcatVolumeRef(final ConcatVolumeRef original) {
        super(original);
    }

}
