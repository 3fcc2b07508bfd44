package zaltevo.v1153api1.symbol;

/**
 * Generic PIT group reference.
 *
 */
public class PITGroupRef
    extends HighLevelVolRef
    
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Default constructor.
     */
    public PITGroupRef()
    {
    }
    
    /**
     * Copy constructor.
     *
     * @param src source instance.
     */
    public PITGroupRef(PITGroupRef src)
    {
        super(src);
    }
    
} // class
