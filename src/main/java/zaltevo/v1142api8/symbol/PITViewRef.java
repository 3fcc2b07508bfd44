package zaltevo.v1142api8.symbol;

/**
    Description: This class is an alias for HighLevelVolRef that allows the PiT View
    reference to be distinguished from a Volume reference.
 */

public class PITViewRef extends HighLevelVolRef
{
    private static final long serialVersionUID = 1L;
    
    public PITViewRef()
    {
    }

    public PITViewRef(PITViewRef original)
    {
        super(original);
    }
}
