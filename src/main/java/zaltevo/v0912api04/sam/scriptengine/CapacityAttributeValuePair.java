package zaltevo.v0912api04.sam.scriptengine;

import java.util.Vector;

/** This class contains two types of information depending on the type of
 *  Attribute that created it.
 */
public class CapacityAttributeValuePair extends Attribute {
    /** Kilo bytes */
    public static final int KILO_BYTES = 1024;

    /** Mega Bytes */
    public static final int MEGA_BYTES = 1024 * KILO_BYTES;

    /** Giga Bytes */
    public static final int GIGA_BYTES = 1024 * MEGA_BYTES;

    /** Tera Bytes */
    public static final long TERA_BYTES = ((long)1024) * GIGA_BYTES;

    /** Member Fields */
    private double m_Value = 0.0;                       // The value portion of the capacity
    private String m_CapacityModifier = null;           // The modifier portion of the capacity
    private Vector m_DriveList = new Vector();          // The list of drive refs to the drives

    /** Class constructor. */
    public CapacityAttributeValuePair() {
    }

    /**
     * Class constructor.
     *
     * @param capacityType the capacity type constant for the attribute
     */
    public CapacityAttributeValuePair(int capacityType) {
        super(capacityType);
    }

    /**
     * Class constructor.
     *
     * @param capacityType the capacity type constant for the attribute
     * @param value        the capacity value for the attribute
     */
    public CapacityAttributeValuePair(int capacityType, double value) {
        setAttributeType(capacityType);
        m_Value = value;
    }

    /** sets the value of the attribute.
     * @param value is a double, the value of the capacity.
     */
    public void setValue(double value) {
        m_Value = value;
    }

    /** gets the value of the attribute.
     * @return a double, the value of the capacity.
     */
    public double getValue() {
        return m_Value;
    }

    /** sets the drive list for the drive type associated with this attribvalue
     *  pair.
     * @param driveList a Vector containing the drive references to the drives
     *                  to extract this drive type capacity from.
     */
    public void setDriveList(Vector driveList) {
        m_DriveList = driveList;
    }

    /** retrieves the drive list for the drive type associated with this
     *  attribvalue pair.
     * @return a Vector containing the drive references to the drives to extract
     *         this drive type capacity from.
     */
    public Vector getDriveList() {
        return m_DriveList;
    }

    /** sets the capacity modifier for the value of this attribute.
     * @param capacityModifier a String, the capacity modifier.
     */
    public void setCapacityModifier(String capacityModifier) {
        m_CapacityModifier = capacityModifier;
    }

    /** gets the capacity modifier for the value of this attribute.
     * @return a String, the capacity modifier.
     */
    public String getCapacityModifier() {
        return m_CapacityModifier;
    }
    /** Translates the capacity value into bytes utilizing the capacity modifier.
     *  @return a long, the capacity value.
     */
    public long getCapacity() {
        long calculatedCapacity = 0;

        if (m_CapacityModifier == null) return (long)m_Value;

        if (m_CapacityModifier.equalsIgnoreCase(Resource.getString("SE_CAPACITY_MODIFIER_BYTES"))) {
            calculatedCapacity = (long)m_Value;
        } else if (m_CapacityModifier.equalsIgnoreCase(Resource.getString("SE_CAPACITY_MODIFIER_KB"))) {
            calculatedCapacity = (long)(m_Value * KILO_BYTES);
        } else if (m_CapacityModifier.equalsIgnoreCase(Resource.getString("SE_CAPACITY_MODIFIER_MB"))) {
            calculatedCapacity = (long)(m_Value * MEGA_BYTES);
        } else if (m_CapacityModifier.equalsIgnoreCase(Resource.getString("SE_CAPACITY_MODIFIER_GB"))) {
            calculatedCapacity = (long)(m_Value * GIGA_BYTES);
        } else if (m_CapacityModifier.equalsIgnoreCase(Resource.getString("SE_CAPACITY_MODIFIER_TB"))) {
            calculatedCapacity = (long)(m_Value * TERA_BYTES);
        }

        return calculatedCapacity;
    }
}
