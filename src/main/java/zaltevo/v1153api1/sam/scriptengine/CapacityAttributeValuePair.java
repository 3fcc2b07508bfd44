package zaltevo.v1153api1.sam.scriptengine;

import java.util.Vector;

/**
 * Attribute whose value is a capacity
 */

public class CapacityAttributeValuePair extends Attribute
{
    /** Kilobyte constant */
    static public final int KILO_BYTES = 1024;

    /** Megabyte constant */
    static public final int MEGA_BYTES = KILO_BYTES * KILO_BYTES;

    /** Gigabyte constant */
    static public final int GIGA_BYTES = KILO_BYTES * KILO_BYTES * KILO_BYTES;

    /** Terabyte constant */
    static public final long TERA_BYTES = (long) KILO_BYTES * KILO_BYTES * KILO_BYTES * KILO_BYTES;

    /** Capacity amount */
    private double            m_Value              = 0;

    /** Description of the modifier like megabytes.
     */
    private String            m_CapacityModifier   = null;

    /** List of drive ids */
    private Vector            m_DriveList          = new Vector();

    /**
     * Constructor
     */
    public CapacityAttributeValuePair()
    {
    }

    /**
     * @param attributeType type of attribute
     */
    public CapacityAttributeValuePair(int attributeType)
    {
        super(attributeType);
    }

    /** Constructor
     * @param attributeType type of attribute
     * @param value value
     */
    public CapacityAttributeValuePair(int attributeType, double value)
    {
        setAttributeType(attributeType);
        m_Value = value;
    }

    /** Set the value
     * @param value value
     */
    public void setValue(double value)
    {
        m_Value = value;
    }

    /**
     * @return the value
     */
    public double getValue()
    {
        return m_Value;
    }

    /** Sets the drive list
     * @param driveList new drive list
     */
    public void setDriveList(Vector driveList)
    {
        m_DriveList = driveList;
    }

    /** Gets the drive list
     * @return drive list
     */
    public Vector getDriveList()
    {
        return m_DriveList;
    }

    /** Set the capacity modifier
     * @param capacityModifier capacity modifier
     */
    public void setCapacityModifier(String capacityModifier)
    {
        m_CapacityModifier = capacityModifier;
    }

    /** Get the capacity modifier
     * @return capacity modifier
     */
    public String getCapacityModifier()
    {
        return m_CapacityModifier;
    }

    /** Calculate the capacity based on the modifier
     * @return capacity value
     */
    public long getCapacity()
    {
        long result = 0;

        if (m_CapacityModifier == null)
        {
            // Return the input value
            result = (long) m_Value;
        }
        else if (m_CapacityModifier.equalsIgnoreCase(Resource.getString("SE_CAPACITY_MODIFIER_BYTES")))
        {
            result = (long) (m_Value);
        }
        else if (m_CapacityModifier.equalsIgnoreCase(Resource.getString("SE_CAPACITY_MODIFIER_KB")))
        {
            result = (long) (m_Value * (double) KILO_BYTES);
        }
        else if (m_CapacityModifier.equalsIgnoreCase(Resource.getString("SE_CAPACITY_MODIFIER_MB")))
        {
            result = (long) (m_Value * (double) MEGA_BYTES);
        }
        else if (m_CapacityModifier.equalsIgnoreCase(Resource.getString("SE_CAPACITY_MODIFIER_GB")))
        {
            result = (long) (m_Value * (double) GIGA_BYTES);
        }
        else if (m_CapacityModifier.equalsIgnoreCase(Resource.getString("SE_CAPACITY_MODIFIER_TB")))
        {
            result = (long) (m_Value * (double) TERA_BYTES);
        }

        return result;
    }
}
