/*
 * Pairs one volume object with a LUN and records which of three kinds of volume it is; the other
 * getters read straight through to the wrapped VolumeInterface.
 */
package zaltevo.v1015api00.sam.util;

import zaltevo.v1015api00.sam.jal.JALUtil;
import zaltevo.v1015api00.sam.jal.VolumeInterface;
import zaltevo.v1015api00.symbol.AbstractVolRef;

/**
 ** creates a mapping without the host group
 **/
public class VolumeMapping
{
	private VolumeInterface  m_Volume;
	private int   m_LUN;
	private int	  m_Type;
	public  static final int	TYPE_VOLUME		  	= 1;
	public  static final int	TYPE_SNAPSHOT_VOLUME= 2;
	public  static final int	TYPE_ACCESS_VOLUME 	= 3;


	public VolumeMapping(Object volume, int LUN)
	{
		m_Volume = (VolumeInterface) volume;
		// JALUtil's check is tried first. Otherwise volume type code 1 gives TYPE_SNAPSHOT_VOLUME
		// (2) and code 2 gives TYPE_ACCESS_VOLUME (3); any other code leaves m_Type at 0, which
		// matches none of the constants.
		if (JALUtil.isVolumeInfo(m_Volume))
			m_Type = TYPE_VOLUME;
		else if (m_Volume.getVolumeType() == 1)
			m_Type = TYPE_SNAPSHOT_VOLUME;
		else if (m_Volume.getVolumeType() == 2)
			m_Type = TYPE_ACCESS_VOLUME;

		m_LUN    = LUN;
	}

	public Object getVolumeInfo()
	{
		return m_Volume;
	}

	public int getLUN()
	{
		return m_LUN;
	}

	public AbstractVolRef getAbstractVolumeRef()
	{
		return m_Volume.getSymbolReference();
	}

	public String getVolumeName()
	{
		return m_Volume.getDisplayLabel();
	}

	public int getType()
	{
		return m_Type;
	}
}
