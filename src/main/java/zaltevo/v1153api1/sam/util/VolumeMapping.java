package zaltevo.v1153api1.sam.util;

import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.symbol.AbstractVolRef;

public class VolumeMapping
{
	private VolumeInterface m_Volume;
	private int m_LUN;
	private int m_Type;
	public static final int TYPE_VOLUME = 1;
	public static final int TYPE_SNAPSHOT_VOLUME = 2;
	public static final int TYPE_ACCESS_VOLUME = 3;
	public static final int TYPE_PIT_VIEW = 4;

	/**
	 *  * Constructor
	 *  *
	 *  * @param volume <code>Object</code>
	 *  * @param LUN <code>int</code>
	 */
	public VolumeMapping(Object volume, int LUN)
	{
		m_Volume = (VolumeInterface) volume;

		if (JALUtil.isVolumeInfo(m_Volume))
		{
			m_Type = TYPE_VOLUME;
		}
		else
		{
			// Map the volume's own type code to the mapping type.
			if (m_Volume.getVolumeType() == 2)
			{
				m_Type = TYPE_PIT_VIEW;
			}
			else if (m_Volume.getVolumeType() == 1)
			{
				m_Type = TYPE_SNAPSHOT_VOLUME;
			}
			else if (m_Volume.getVolumeType() == 3)
			{
				m_Type = TYPE_ACCESS_VOLUME;
			}
		}

		m_LUN = LUN;
	}


	/**
	 *  * Get the Volume
	 *  *
	 *  * @return <code>Object</code>
	 */
	public Object getVolumeInfo()
	{
		return m_Volume;
	}


	/**
	 * Get the LUN
	 *
	 * @return <code>int</code>
	 */
	public int getLUN()
	{
		return m_LUN;
	}



	/**
	 * Get the Symbol Reference
	 *
	 * @return <code>AbstractVolRef</code>
	 */
	public AbstractVolRef getAbstractVolumeRef()
	{
		return m_Volume.getSymbolReference();
	}


	/**
	 * Get the Volume name
	 *
	 * @return <code>String</code>
	 */
	public String getVolumeName()
	{
		return m_Volume.getDisplayLabel();
	}
	

	/**
	 *  * Get the type of volume
	 *  *
	 *  * @return <code>int</code>
	 */
	public int getType()
	{
		return m_Type;
	}
}
