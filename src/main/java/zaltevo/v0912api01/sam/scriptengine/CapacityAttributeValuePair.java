package zaltevo.v0912api01.sam.scriptengine;

import java.util.Vector;

/**
 *
 * CapacityAttributeValuePair
 *
 * Extends Attribute and adds in specific information to a Value Attribute type,
 * namely a capacity value pair found in volume choices.
 */
public class CapacityAttributeValuePair extends Attribute
{
    /**
     * Constants used for determining file sizes.  These are just
     * powers of 2.
     */
    public static final int KILO_BYTES = 1024;
    public static final int MEGA_BYTES = 1048576;
    public static final int GIGA_BYTES = 1073741824;
    public static final long TERA_BYTES = 1099511627776L;

	private double m_Value = 0;
    /**
     * The drive capacity modifiers KB MB GB TB.
     */
    private String m_CapacityModifier = null;    
    private Vector m_DriveList = new Vector();  
public CapacityAttributeValuePair()
{
}
public CapacityAttributeValuePair(int attributeType)
{
	super(attributeType);    	
}    
public CapacityAttributeValuePair(int attributeType, double value)
{
	setAttributeType(attributeType);
	m_Value = value;
}

public void setValue(double value)
{
	m_Value = value;
}
public double getValue()
{
	return m_Value;
}
/**
 * Sets the vector of drives chosen.
 * @param driveList the drives chosen
 */
public void setDriveList(Vector driveList)
{
    m_DriveList = driveList;
}
/**
 * Returns the vector list of drive identifiers of the drives chosen.
 * @return Vector
 */
public Vector getDriveList()
{
    return m_DriveList;
}

/**
 *
 * @param modifier the drive capacity modifier
 */
public void setCapacityModifier(String modifier)
{
    m_CapacityModifier = modifier;
}
/**
 * Will return the capacity modifier as a String.
 *
 * @return a String with the drive capacity modifier as string
 */
public String getCapacityModifier()
{
    return m_CapacityModifier;
}
/**
 * Returns the value converted to bytes according to the capacity modifier.
 */
public long getCapacity()
{
    long capacity = (long)0;
    
    if (m_CapacityModifier == null)
    {
    	return (long)(m_Value);
    }
    if (m_CapacityModifier.equalsIgnoreCase(Resource.getString("SE_CAPACITY_MODIFIER_BYTES")))
    {
        capacity = (long)(m_Value);
    }      
    else if (m_CapacityModifier.equalsIgnoreCase(Resource.getString("SE_CAPACITY_MODIFIER_KB")))
    {
        capacity = (long)(m_Value * (double)KILO_BYTES);
    }
    else if (m_CapacityModifier.equalsIgnoreCase(Resource.getString("SE_CAPACITY_MODIFIER_MB")))
    {
        capacity = (long)(m_Value * (double)MEGA_BYTES);
    }
    else if (m_CapacityModifier.equalsIgnoreCase(Resource.getString("SE_CAPACITY_MODIFIER_GB")))
    {
        capacity = (long)(m_Value * (double)GIGA_BYTES);
    }
    else if (m_CapacityModifier.equalsIgnoreCase(Resource.getString("SE_CAPACITY_MODIFIER_TB")))
    {
        capacity = (long)(m_Value * (double)TERA_BYTES);
    }
    
    return capacity;
}
}
