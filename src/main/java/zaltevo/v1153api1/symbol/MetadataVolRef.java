/*
 * Names a reference to a metadata volume while reusing all of HighLevelVolRef's state and encoding
 * unchanged.
 */
package zaltevo.v1153api1.symbol;

public class MetadataVolRef extends HighLevelVolRef {
	private static final long serialVersionUID = 1L;

	public MetadataVolRef() {
	}

	public MetadataVolRef(MetadataVolRef original) {
		super(original);
	}
}
