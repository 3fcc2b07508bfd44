package zaltevo.v1142api8.symbol;

/**
* A reference to a SAS port group pointing to a structure of type
* SAPortGroup.
*/
public class SAPortGroupRef extends SYMbolRef
{
	private static final long serialVersionUID = 1L;
	/// Constructs an new reference with an empty byte array.
	public SAPortGroupRef() {
	}
	/// Clones an existing SAPortGroupRef.
	public SAPortGroupRef(SAPortGroupRef original) {
		super(original);
	}
}
