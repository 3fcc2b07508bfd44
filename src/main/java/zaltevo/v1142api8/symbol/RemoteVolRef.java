/*
 * Subclass of AbstractVolRef adding no instance fields, only two constructors.
 */
package zaltevo.v1142api8.symbol;

public class RemoteVolRef extends AbstractVolRef
{
    private static final long serialVersionUID=1L ;
    public RemoteVolRef(){}

    public RemoteVolRef(RemoteVolRef original)
    {
        // The superclass does all copying, since this class holds no state.
        super(original);
    }


}
