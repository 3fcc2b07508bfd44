package zaltevo.v0912api03.sam.scriptengine;

import java.util.Vector;

/**
class for numeric capacity attribute-value pairs.
**/
public class CapacityAttributeValuePair extends Attribute
{
	public static final int KILO_BYTES = 1024;
	public static final int MEGA_BYTES = 1024 * KILO_BYTES;
	public static final int GIGA_BYTES = 1024 * MEGA_BYTES;
	public static final long TERA_BYTES = 1024L * GIGA_BYTES;
		
	//the value of the attribute.
	private double m_Value = (double)0.0;
	
	//the string representing the capacity modifier (i.e.'B', 'KB', 'MB', 'GB' or 'TB')
	private String m_CapacityModifier = null;
	
	//a vector of drive objects.
	private Vector m_DriveList = new Vector();

    //public constructor.	
	public CapacityAttributeValuePair()
	{
	
	}

	//public constructor.
	public CapacityAttributeValuePair( int attributeType )
	{
		super( attributeType );
	}
	
	//public constructor.
	//Parameters: attributeType - the attribute type.
	//	      value		    - the value of the attribute.
	public CapacityAttributeValuePair( int attributeType, double value )
	{
		setAttributeType( attributeType );
		m_Value = value;
	}

	//sets the value of the attribute.
	//Parameters: value		    - the attribute value.
	public void setValue( double value )
	{
		m_Value = value;
	}

	//gets the value of the attribute.
	//Returns: the value attribute.
	public double getValue()
	{
		return m_Value;
	}

	//sets the drive list.
	//Parameters: driveList	- a vector of drive objects.
	public void setDriveList( Vector driveList )
	{
		m_DriveList = driveList;
	}

	//gets a Vector drive objects.
	//Returns: the drive list.
	public Vector getDriveList()
	{
		return m_DriveList;
	}
	
	//sets the modifier for the numeric value (i.e. 'KB', 'MB', etc.).
	//Parameters: modifier		- the string containing the modifier.
	public void setCapacityModifier( String modifier )
	{
		m_CapacityModifier = modifier;
	}
	
	//gets the numeric value modifier.
	//Returns: the modifier string.
	public String getCapacityModifier()
	{
		return m_CapacityModifier;
	}
	
	//converts the value with its modifier to a capacity in bytes.
	//a missing modifier means bytes; an unknown modifier yields 0.
	public long getCapacity()
	{
		long capacity = 0L;
		
		if( m_CapacityModifier == null )
		{
			capacity = (long)m_Value;
		}
		else if( m_CapacityModifier.equalsIgnoreCase( 
			     Resource.getString( "SE_CAPACITY_MODIFIER_BYTES" ) ) == true )
		{
			capacity = (long)m_Value;
		}
		else if( m_CapacityModifier.equalsIgnoreCase( 
			     Resource.getString( "SE_CAPACITY_MODIFIER_KB" ) ) == true )
		{
			capacity = (long)(m_Value * KILO_BYTES);
		}
		else if( m_CapacityModifier.equalsIgnoreCase( 
			     Resource.getString( "SE_CAPACITY_MODIFIER_MB" ) ) == true )
		{
			capacity = (long)(m_Value * MEGA_BYTES);
		}
		else if( m_CapacityModifier.equalsIgnoreCase( 
			     Resource.getString( "SE_CAPACITY_MODIFIER_GB" ) ) == true )
		{
			capacity = (long)(m_Value * GIGA_BYTES);
		}
		else if( m_CapacityModifier.equalsIgnoreCase( 
			     Resource.getString( "SE_CAPACITY_MODIFIER_TB" ) ) == true )
		{
			capacity = (long)(m_Value * TERA_BYTES);
		}
		return capacity;
	}
}
