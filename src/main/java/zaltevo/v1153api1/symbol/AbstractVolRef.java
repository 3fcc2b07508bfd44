package zaltevo.v1153api1.symbol;

/**
 * SYMbol "EBG" Reference to a volume object.
 */
public class AbstractVolRef extends SYMbolRef
{
    private static final long serialVersionUID = 1L;

    public AbstractVolRef() {
    }

    public AbstractVolRef(AbstractVolRef original) {
        super(original);
    }
}
