package zaltevo.v0912api01.sam.scriptengine;

/******************************************************************************
 * Contains all information required to implement the WRITE action for
 * the HOST_TYPE_TABLE ATTRIBUTE.
 *
 * @see         Attribute
 * @see         ScriptParser
 * @see         ScriptExecutor
 *****************************************************************************/
public class HostTypeTableAttribute extends Attribute {

    /**************************************************************************
     * Constructor.  TableAttribute has no attribute-specific
     * information to keep track of.
     *************************************************************************/
    public HostTypeTableAttribute() {
        super(35);
    }
}
