package zaltevo.v1153api1.symbol;

public class ScsiNodeRef
    extends SYMbolRef
    {
    private static final long serialVersionUID = 1;

    /**
     * Default constructor
     */
    public ScsiNodeRef()
        {
        }


    /**
     * Copy constructor
     *
     * @param original original object to copy
     */
    public ScsiNodeRef(ScsiNodeRef original)
        {
        super(original);
        }
    }
