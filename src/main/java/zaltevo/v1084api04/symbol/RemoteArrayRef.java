package zaltevo.v1084api04.symbol;

@SuppressWarnings("all")
public class RemoteArrayRef extends SYMbolRef {
    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Automatic generated initializer.
     */
    public RemoteArrayRef() {

    }

    /**
     * Automatic generated copy constructor.
     * @param ref The reference object to clone.
     */
    public RemoteArrayRef(RemoteArrayRef ref) {
        super(ref);
    }
}
