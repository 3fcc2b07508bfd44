/*
 * Gives the shared SYMbolRef reference type a distinct class for features. It adds no fields, and
 * its copy constructor passes the source to the superclass.
 */
package zaltevo.v1084api04.symbol;

public class FeatureRef extends SYMbolRef
{
    /**
     * Feature identifier reference
     */
    private static final long serialVersionUID = 1L; 

	//--------------------------------------------------------------------
    // Constructors
    //--------------------------------------------------------------------

    public FeatureRef()
    {
    }

    public FeatureRef(FeatureRef that)
    {
        super(that);
    }
}
