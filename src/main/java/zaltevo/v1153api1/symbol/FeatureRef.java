/*
 * Names a feature reference and adds no state to SYMbolRef.
 */
package zaltevo.v1153api1.symbol;

public class FeatureRef extends SYMbolRef {

	private static final long serialVersionUID = 1;

	public FeatureRef() {
	}

	public FeatureRef(FeatureRef original) {
		super(original);
	}
}
