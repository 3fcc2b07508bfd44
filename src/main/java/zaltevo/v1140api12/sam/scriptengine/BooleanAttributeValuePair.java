/*
 * Attribute subclass that holds one boolean value. The value defaults to false and is set directly
 * or parsed from text when the object is built.
 */
package zaltevo.v1140api12.sam.scriptengine;

public class BooleanAttributeValuePair
    extends Attribute
{
    private boolean value = false;

    public BooleanAttributeValuePair()
    {
        super();
    }

    public BooleanAttributeValuePair(int type)
    {
        super(type);
    }

    public BooleanAttributeValuePair(int type, boolean val)
    {
        super();
        setAttributeType(type);
        this.value = val;
    }

    public BooleanAttributeValuePair(int type, String val)
    {
        super();
        setAttributeType(type);
        // Only "true" in any letter case gives true; every other string, such as "yes" or "1",
        // gives false. A null argument throws NullPointerException.
        if ( val.equalsIgnoreCase("true") )
        {
            this.value = true;
        }
        else
        {
            this.value = false;
        }
    }

    public void setValue(boolean val)
    {
        value = val;
    }
    public boolean getValue()
    {
        return value;
    }
}
