package zaltevo.v1153api1.symbol;

/**
 * SYMbol "EBH" Reference to access volume.
 */
public class AccessVolumeRef extends AbstractVolRef
{
    private static final long serialVersionUID = 1L;

    public AccessVolumeRef() {
    }

    public AccessVolumeRef(AccessVolumeRef original) {
        super(original);
    }
}
