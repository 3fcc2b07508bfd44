package zaltevo.v1150api6.sam.scriptengine;

/**
 * This Attribute subclass associates the attribute type
 * with a boolean value.
 */
public class BooleanAttributeValuePair extends Attribute
{

    public BooleanAttributeValuePair()
    {
    }

    public BooleanAttributeValuePair(int type) {
	super(type);
    }

    /**
     * This constructor explicitly requires a <code>boolean</code> value.
     *
     *<p> This implementation will attempt to overload and clarify the 
     * constructor <code>BooleanAttributeValuePair(int, String)</code> by explicitly requiring
     * <code>boolean</code> value.
     *<p><b>Example</b>
     *<blockquote><pre>
     *    BooleanAttributeValuePair pair = new BooleanAttributeValuePair(Attribute.DIRECT_MAP, false);
     *<p>
     * Will assign pair a value of false.
     *    BooleanAttributeValuePair pair = new BooleanAttributeValuePair(Attribute.DIRECT_MAP, "false");
     *<p>
     * pair.getValue() will return false.  However, "false" was the String value used by the constructor.
     *</pre></blockquote>
     * @param val The <code>boolean</code> attribute value.
     *
     */
    public BooleanAttributeValuePair(int type, boolean val) {
	setAttributeType(type);
	value = val;
    }

    /**
     * This constructor attempts to determine the correct interpretation
     * of the boolean value of a String parameter defining a boolean atttibute value.
     *
     *<p> Any String value may be used.
     * If the String equals "true", ignoring case, the value will be set to true, otherwise, the value
     * for the attribute will be set to false.
     *<p><b>Example</b>
     *<blockquote><pre>
     *    BooleanAttributeValuePair pair = new BooleanAttributeValuePair(Attribute.DIRECT_MAP, "true");
     *<p>
     * pair.getValue() result will be true.
     *<p>
     *
     *    BooleanAttributeValuePair pair = new BooleanAttributeValuePair(Attribute.DIRECT_MAP, "false");
     *<p>
     * pair.getValue() result will be false.
     *<p>
     * For example, the String value "xyz" will force the value to be set to false.
     *</pre></blockquote>
     * @param val The <code>String</code> attribute value.
     *
     */
    public BooleanAttributeValuePair(int type, String val) {
	setAttributeType(type);

	if (val.equalsIgnoreCase("true"))
	    value = true;
	else
	    value = false;
    }

    public void setValue(boolean val) {
	value = val;
    }

    /*
     * Returns the boolean attribute value.
     * @return boolean value.
     */
    public boolean getValue() {
	return value;
    }


    private boolean value = false;

}
