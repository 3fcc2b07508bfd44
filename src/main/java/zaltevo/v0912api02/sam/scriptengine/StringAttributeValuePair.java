/*
 * Pairs an attribute type number, kept by the Attribute superclass, with one string value kept
 * here, which the getter and setter read and replace.
 */
package zaltevo.v0912api02.sam.scriptengine;

//--------------------------------------------------------------------------------------

/**
 * Used to hold string value attributes with one valid value.
 */
public class StringAttributeValuePair
    extends Attribute
{

    /**
     * Stays null until the two-argument constructor or setValue supplies a value, so getValue can
     * return null.
     */
    private String m_Value = null;

    //--------------------------------------------------------------------
    public StringAttributeValuePair()
    {
        super();
    }

    //--------------------------------------------------------------------
    public StringAttributeValuePair(int attributeType)
    {
        super(attributeType);
    }

    //--------------------------------------------------------------------
    public StringAttributeValuePair(int attributeType, String value)
    {
        // Java first runs the superclass's no-argument constructor implicitly here, then the type
        // is applied through setAttributeType.
        super.setAttributeType(attributeType);

        m_Value = value;
    }

    //--------------------------------------------------------------------
    public void setValue(String value)
    {
        // Stored as given with no check, so null clears the value.
        m_Value = value;
    }

    //--------------------------------------------------------------------
    public String getValue()
    {
              return m_Value;
    }
}
