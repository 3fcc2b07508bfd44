/*
 * Snapshot reference type adding nothing to HighLevelVolRef; both constructors just delegate to
 * it.
 */
package zaltevo.v1153api1.symbol;

public class SnapshotRef extends HighLevelVolRef
{
	private static final long serialVersionUID = 1L;
	public SnapshotRef(){
		super();
	}
	public SnapshotRef(SnapshotRef _n){
		super(_n);
	}
}
