/*
 * Adds no fields or behaviour to AbstractVolRef; its copy constructor delegates to the
 * AbstractVolRef copy constructor.
 */
package zaltevo.v1142api8.symbol;

public class LegacyVolRef extends AbstractVolRef
{
    private static final long serialVersionUID = 1L;

    public LegacyVolRef() {
    }

    public LegacyVolRef(LegacyVolRef original) {
        super(original); // call parent constructor
    }
}
