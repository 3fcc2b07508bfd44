/*
 * Typed channel port reference; it adds no fields, and copying goes through SYMbolRef.
 */
package zaltevo.v1142api8.symbol;

public class ChannelPortRef extends SYMbolRef {

    private static final long serialVersionUID = 1L;


    public ChannelPortRef() {
    }

    
    public ChannelPortRef(ChannelPortRef original) {
        super(original);
        
    }
}
