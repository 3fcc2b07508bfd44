package zaltevo.v1084api04.symbol;

/** @brief Abstract metadata volume identifier. */
public class MetadataVolRef extends HighLevelVolRef {
	/** Generated serial version UID. */
	private static final long serialVersionUID = 1L;

	/** Object constructor. */
	public MetadataVolRef() {
	}

	/** Performs a copy of an MetadataVolRef structure. */
	public MetadataVolRef(MetadataVolRef src) {
		super(src);
	}
}
