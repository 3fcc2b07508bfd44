package zaltevo.v1084api04.symbol;

/**
 * SCSI Node Reference which is object identifier for specific SCSI interface types
 * 
 */
public class ScsiNodeRef extends SYMbolRef {
    private static final long serialVersionUID = 1;
    
    public ScsiNodeRef() { }

    public ScsiNodeRef(ScsiNodeRef oValue) {
        super(oValue);
    }
}
