/*
 * Marks a key-value tag reference as its own type, while it inherits all state and XDR handling
 * from SYMbolRef.
 */
package zaltevo.v1153api1.symbol;

/**
 * KeyValue Tag reference
 */
public class KeyValueTagRef extends SYMbolRef {
    private static final long serialVersionUID = 1L;

    public KeyValueTagRef() {
        super();
    }

    public KeyValueTagRef(KeyValueTagRef original) {
        super(original);
    }
}
