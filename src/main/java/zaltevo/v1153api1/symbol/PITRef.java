package zaltevo.v1153api1.symbol;

/**
 * Reference to a PIT (point-in-time image).
 *
 */
public class PITRef
    extends HighLevelVolRef
    
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Default constructor.
     */
    public PITRef()
    {
    }
    
    /**
     * Copy constructor.
     *
     * @param src source instance.
     */
    public PITRef(PITRef src)
    {
        super(src);
    }
    
} // class
