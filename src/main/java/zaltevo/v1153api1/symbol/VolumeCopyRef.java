package zaltevo.v1153api1.symbol;

/**
 * A volume copy reference is a reference to volumes used within the context
 * of a volume copy.
 */
public class VolumeCopyRef extends HighLevelVolRef {

    private static final long serialVersionUID = 1L;

    public VolumeCopyRef() {
    }

    public VolumeCopyRef(VolumeCopyRef original) {
        super(original);
    }
}
