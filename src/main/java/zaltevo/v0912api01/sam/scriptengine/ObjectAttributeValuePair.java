package zaltevo.v0912api01.sam.scriptengine;

/******************************************************************************
 * Holds attribute/value information for a parameter that
 * is an object.
 *
 * @see         Attribute
 * @see         ScriptParser
 * @see         ScriptExecutor
 *****************************************************************************/
public class ObjectAttributeValuePair extends Attribute {

    private Object m_Object = null;

    /**
     * Default constructor.
     */
    public ObjectAttributeValuePair() {
    }

    /**
     * Create ObjectAttributeValuePair object of the specified type.
     *
     * @param type The specific attribute type
     *        (e.g., "COMMAND_SET_CONTROLLER_CLOCK").
     */
    public ObjectAttributeValuePair(int type) {
        super(type);
    }

    /**
     * @param type  The specific attribute type
     *              (e.g., COMMAND_SET_CONTROLLER_CLOCK).
     * @param o     The object to be set for the specified attribute.
     */
    public ObjectAttributeValuePair(int type, Object o) {
        setAttributeType(type);
        m_Object = o;
    }

    /**
     * Saves the passed in Object.
     *
     * @param o     An object.
     */
    public void setObject(Object o) {
        m_Object = o;
    }

    /**
     * Get the stored Object.
     *
     * @return value      The stored Object.
     */
    public Object getObject() {
        return m_Object;
    }
}
