package zaltevo.v1142api8.symbol;

public class ConcatVolumeRef extends HighLevelVolRef {
    private static final long serialVersionUID = 1L;

    public ConcatVolumeRef() {
        super();
    }

    public ConcatVolumeRef(final ConcatVolumeRef original) {
        super(original);
    }

}
