package zaltevo.v0912api01.sam.scriptengine;

/******************************************************************************
 * Holds attribute/value information for a parameter that
 * is an integer.
 *
 * @see         Attribute
 * @see         LongAttributeValuePair
 * @see         ObjectAttributeValuePair
 * @see         ScriptParser
 * @see         ScriptExecutor
 *****************************************************************************/
public class IntegerAttributeValuePair extends Attribute {

    private int m_Value = 0;

    /**
     * Default constructor.
     */
    public IntegerAttributeValuePair() {
    }

    /**
     * Create AttributeValuePair object of the specified type.
     *
     * @param type The specific attribute type
     *        (e.g., "COMMAND_SET_CONTROLLER_CLOCK").
     */
    public IntegerAttributeValuePair(int type) {
        super(type);
    }

    /**
     * @param type    The specific attribute type
     *                (e.g., COMMAND_SET_CONTROLLER_CLOCK).
     * @param value   The value to be set for the particular attribute.
     */
    public IntegerAttributeValuePair(int type, int value) {
        setAttributeType(type);
        m_Value = value;
    }

    /**
     * Sets the value of the atrribute.
     *
     * @param value     An int value for the parameter.
     */
    public void setValue(int value) {
        m_Value = value;
    }

    /**
     * Get the value for the passed in data.
     *
     * @return value      The access method to obtain the value
     *                    of the data.
     *
     */
    public int getValue() {
        return m_Value;
    }
}
