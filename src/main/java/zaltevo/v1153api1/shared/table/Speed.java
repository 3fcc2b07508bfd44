package zaltevo.v1153api1.shared.table;

import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.storage.StorageUtils;

/**
 * This class displays the speed of the drive
 */

public class Speed extends NumericTableObject implements Comparable<Speed>
{
	private Integer m_Speed = new Integer(-1);
	private DriveInfo m_DriveInfo;
	private String m_StringValue = new String("");
	private boolean m_IsMixed = false;
	private boolean m_IsValidNumber = false;

	/**
	 * Constructs an instance of the Speed object.
	 * 
	 * @param driveInfo
	 *            the drive to get the speed information from.
	 */
	public Speed(DriveInfo driveInfo)
	{
		this(new DriveInfo[]
		{ driveInfo });
	}

	/**
	 * Constructs an instance of a speed object.
	 * 
	 * @param driveInfos
	 *            The drive information array.
	 */
	public Speed(DriveInfo[] driveInfos)
	{
		if (driveInfos.length == 0)
			return;

		m_DriveInfo = driveInfos[0];
		m_Speed = new Integer(driveInfos[0].getSpindleSpeed());
		for (DriveInfo driveInfo: driveInfos)
		{
			if (driveInfo.getSpindleSpeed() != m_Speed.intValue())
			{
				m_IsMixed = true;
				break;
			}
		}
		toString();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		if (m_StringValue.length() == 0)
		{
			if (m_IsMixed == true)
			{
				m_StringValue = Resource.getString("MIXED");
			}
			else
			{
				m_StringValue = StorageUtils.getDriveSpeedString(m_DriveInfo);
			}

			try
			{
				Integer.parseInt(m_StringValue);
				m_IsValidNumber = true;
			}
			catch (NumberFormatException e)
			{
				m_IsValidNumber = false;
			}
		}
		return m_StringValue;
	}

	/* (non-Javadoc)
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo(Speed anotherSpeed)
	{
		if (m_IsValidNumber)
		{
			if (anotherSpeed.m_IsValidNumber)
				return m_Speed.compareTo(anotherSpeed.m_Speed);
			return -1;
		}

		if (anotherSpeed.m_IsValidNumber)
			return 1;

		return m_StringValue.compareTo(anotherSpeed.m_StringValue);
	}
}
