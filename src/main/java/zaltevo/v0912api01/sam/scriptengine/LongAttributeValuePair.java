package zaltevo.v0912api01.sam.scriptengine;

/******************************************************************************
 * Holds attribute/value information for a parameter that
 * is a long value.
 *
 * @see         Attribute
 * @see         ScriptParser
 * @see         ScriptExecutor
 *****************************************************************************/
public class LongAttributeValuePair extends Attribute {

    private long m_Value = 0;

    /**
     * Default constructor.
     */
    public LongAttributeValuePair() {
    }

    /**
     * Create LongAttributeValuePair object of the specified type.
     *
     * @param type The specific attribute type
     *        (e.g., "COMMAND_SET_CONTROLLER_CLOCK").
     */
    public LongAttributeValuePair(int type) {
        super(type);
    }

    /**
     * @param type    The specific attribute type
     *                (e.g., COMMAND_SET_CONTROLLER_CLOCK).
     * @param value   The long value to be set
     *                for the particular attribute.
     */
    public LongAttributeValuePair(int type, long value) {
        setAttributeType(type);
        m_Value = value;
    }

    /**
     * Sets the value of the atrribute.
     *
     * @param value     A long value for the parameter.
     */
    public void setValue(long value) {
        m_Value = value;
    }

    /**
     * Gets the value of the passed in data.
     *
     * @return value      The access method to obtain the value
     *                    of the data.
     *
     */
    public long getValue() {
        return m_Value;
    }
}
