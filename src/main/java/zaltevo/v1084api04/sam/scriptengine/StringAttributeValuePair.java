/*
 * Attribute subclass that pairs an attribute type with a String value, which stays null until a
 * constructor or setValue supplies one.
 */
package zaltevo.v1084api04.sam.scriptengine;

public class StringAttributeValuePair extends Attribute
{
    private String m_Value = null;

    public StringAttributeValuePair()
    {
        // Do nothing - default constructor
    }

    public StringAttributeValuePair( int type )
    {
        super( type );
    }

    public StringAttributeValuePair( int type, String value )
    {
        // The type is set through setAttributeType after the implicit no-argument Attribute
        // constructor runs, rather than through super(type).
        setAttributeType( type );
        m_Value = value;
    }

    public void setValue( String value )
    {
        m_Value = value;
    }

    public String getValue()
    {
        return m_Value;
    }

} // End of class StringAttributeValuePair
