package zaltevo.v1142api8.symbol;

/**
* A reference to a storage array SAS port pointing to a structure of type
* SAPort.
*/
public class SAPortRef extends SYMbolRef
{
	private static final long serialVersionUID = 1L;
	/// Constructs an new reference with an empty byte array.
	public SAPortRef() {
	}
	/// Clones an existing SAPortRef.
	public SAPortRef(SAPortRef original) {
		super(original);
	}
}
