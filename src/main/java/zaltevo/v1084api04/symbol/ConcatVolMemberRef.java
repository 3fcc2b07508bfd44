package zaltevo.v1084api04.symbol;

/**
 * 
 * ConcatVolMemberRef Class
 * 
 */
public class ConcatVolMemberRef extends SYMbolRef {

	private static final long serialVersionUID = 1L;

	/** Create a new <code>ConcatVolMemberRef</code> instance with default values */ 
     public ConcatVolMemberRef() {
     }
     /** Create a new <code>ConcatVolMemberRef</code> instance with the provided data */ 
     public ConcatVolMemberRef(ConcatVolMemberRef data) {
     	super(data);
     }

}
