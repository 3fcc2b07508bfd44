package zaltevo.v1153api1.symbol;

/**
 * A reference to a PIT view.
 * 
 * <p>
 * 
 * Specifically, this refers to a PIT View that is within the context of the
 * snapshot DB. This means that this only refers to PIT Views that have been
 * formally offered to a client. This excludes PIT Views that are in limbo, in
 * the transient between as a restored original, or in process of deletion.
 * 
 * <p>
 * Possible valid elements:
 * <ul>
 * <li>abstract volume, concat volume, cg snapshot volume</li>
 * </ul>
 * <p>
 * Possible invalid elements:
 * <ul>
 * <li>pool volume, concat repository volume</li>
 * </ul>
 * 
 * <p>
 * For common operations the DMS is responsible for maintaining the cross
 * references between the base objects (.base elements) and the PIT Views
 * (.allocationGroup.pitView elements) for these scenarios.
 * 
 */
public class PITViewRef extends HighLevelVolRef {
    private static final long serialVersionUID = 1;

    public PITViewRef() {
    }

    public PITViewRef(final PITViewRef original) {
        super(original);
    }
}
