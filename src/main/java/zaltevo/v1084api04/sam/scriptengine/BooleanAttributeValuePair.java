/*
 * Pairs an attribute code inherited from Attribute with a boolean value, which starts false and
 * can be given directly, parsed from a string at construction, or changed later through setValue.
 * The code and the value are independent: setting one never touches the other.
 */
package zaltevo.v1084api04.sam.scriptengine;

public class BooleanAttributeValuePair extends Attribute
{
    // =================================================================================
    //  Member Variable Declarations.
    // =================================================================================
    private boolean    value = false;

    // =================================================================================
    //  Constructors.
    // =================================================================================

    // =================================================================================
    //  Method:      BooleanAttributeValuePair
    //  Description: Default constructor that doesn't set a value or a type.
    // =================================================================================

    public BooleanAttributeValuePair ()
                        {
                        }

    // =================================================================================
    //  Method:      BooleanAttributeValuePair
    //  Description: Takes the attribute type only.
    // =================================================================================

    public BooleanAttributeValuePair (int attributeType)
                        {
                        // Leaves the value at its initializer, so the pair starts with the given
                        // code and false.
                        super (attributeType);
                        }

    // =================================================================================
    //  Method:      BooleanAttributeValuePair
    //  Description: Takes an attribute type and a value.
    // =================================================================================

    public BooleanAttributeValuePair (int attributeType, boolean newValue)
                        {
                // The implicit no-argument super constructor runs first and sets
                // INVALID_ATTRIBUTE, which this call then replaces, so the end state matches
                // super(attributeType).
                setAttributeType (attributeType);
        value = newValue;
                        }

    // =================================================================================
    //  Method:      BooleanAttributeValuePair
    //  Description: Takes an attribute type and a value string.
    // =================================================================================

    public BooleanAttributeValuePair (int attributeType, String newValue)
                        {
                setAttributeType (attributeType);
        // Only the text true in any letter case gives true, for example "TRUE" or "True"; every
        // other string, including "yes", "1" or " true" with a leading space, gives false, and a
        // null string throws NullPointerException, so no object is returned.
        if (newValue.equalsIgnoreCase("true"))
        {
            value = true;
        }
        else
        {
            value = false;
        }
                        }

    // =================================================================================
    //  Method:      setValue
    //  Description: Sets the value.
    // =================================================================================

    public void setValue (boolean newValue)
                        {
        // Changes only the value; the attribute code stays as it was.
        value = newValue;
                        }

    // =================================================================================
    //  Method:      getValue
    //  Description: Gets the value.
    // =================================================================================

    public boolean getValue ()
                        {
        return value;
                        }
    // =================================================================================
}
