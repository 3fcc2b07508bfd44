/*
 * Subclass of SYMbolRef for SNMP community references, adding only constructors.
 */
package zaltevo.v1142api8.symbol;

public class SNMPCommunityRef extends SYMbolRef {

    /**
     * Version number for serialized java object
     */
    private static final long serialVersionUID = 1L;

    public SNMPCommunityRef() {
    }

    /**
     * Copying is delegated to the SYMbolRef copy constructor.
     */
    public SNMPCommunityRef(SNMPCommunityRef original) {
        super(original);
    }

}
