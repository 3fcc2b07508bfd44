/*
 * Channel port reference type that adds no state; its copy constructor hands off to SYMbolRef.
 */
package zaltevo.v1153api1.symbol;

public class ChannelPortRef extends SYMbolRef {
    private static final long serialVersionUID = 1L;

    public ChannelPortRef() {
    }

    public ChannelPortRef(ChannelPortRef _other) {
        super(_other);
    }
}
