package zaltevo.v1153api1.symbol;

/**
 * Subclasses AbstractVolRef XDRType without defining anything extra.
 */
public class LegacyVolRef extends AbstractVolRef {

        private static final long serialVersionUID = 1L;


    /**
     * null ctor
     */
    public LegacyVolRef() {}

    /**
     * copy ctor
     */
    public LegacyVolRef(LegacyVolRef original) {

        super(original);
    }
}
