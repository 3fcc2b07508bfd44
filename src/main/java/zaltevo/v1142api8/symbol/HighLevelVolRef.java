/*
 * Both constructors only delegate to AbstractVolRef, and the class adds no state of its own.
 */
package zaltevo.v1142api8.symbol;

/**
 * High level Volume reference.
 */
public class HighLevelVolRef extends AbstractVolRef
{
    private static final long serialVersionUID = 1L;

    public HighLevelVolRef()
    {
        super();
    }

    public HighLevelVolRef(HighLevelVolRef original)
    {
        super(original);
    }
}
