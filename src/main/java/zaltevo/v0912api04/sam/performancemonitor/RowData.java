/*
 * Holds one row of performance statistics and builds the full row list for the table.
 * buildDefaultRowData lays out, for each controller, a controller row followed by its volume rows,
 * then ends with one array-totals row. Subclasses set the statistic fields in computeData, and
 * zeroData clears them.
 */
package zaltevo.v0912api04.sam.performancemonitor;

import zaltevo.v0912api04.sam.jal.VolumeInterface;
import zaltevo.v0912api04.symbol.Location;

abstract class RowData
{
	protected String m_DeviceName;
	protected long m_TotalIOs;
	protected double m_ReadPercentage;
	protected double m_CacheHitPercentage;
	protected double m_CurrentKBperSecond;
	protected double m_MaximumKBperSecond;
	protected double m_CurrentIOsPerSecond;
	protected double m_MaximumIOsPerSecond;
	protected long m_TotalKB;
	protected final int ONE_KILOBYTE = 1024;


	/**
	 * Subclasses set the statistic fields here; the getters only return what was last stored.
	 */
	public abstract void computeData();


	/**
	 * Returns null when specifiers is null; an empty array still yields a single row, the array
	 * totals.
	 */
	static RowData[] buildDefaultRowData( ControllerSpecifier[] specifiers)
	{
		int controller;
		int numRows = 0;
		RowData[] data = null;
		int volume;
		int counter;
		int slot = 0;
		String controllerLabel = null;
		String volumeLabel = null;
		Location controllerPhysicalLocation = null;

		if( specifiers != null )
		{
			// One row per controller, plus one totals row, plus every volume; two controllers with
			// 3 and 4 volumes give 2 + 1 + 7 = 10 rows.
			numRows = specifiers.length+1;
			for( controller = 0; controller < specifiers.length; controller++ )
			{
				numRows+=specifiers[controller].getVolumeInfoCount( );
			}

			counter = 0;
			data = new RowData[numRows];

			for( controller = 0; controller < specifiers.length; controller++ )
			{
				controllerPhysicalLocation = specifiers[controller].getControllerInfo().getPhysicalLocation();
				// When the location is null, slot keeps its earlier value: the previous
				// controller's slot, or 0 for the first.
				if( controllerPhysicalLocation != null )
				{
					slot = controllerPhysicalLocation.getSlot();
				}
				controllerLabel = new String(Resource.getString("CONTROLLER_LABEL"));
				// The slot number selects the resource key, so slot 1 reads
				// CONTROLLER_SLOT_1_LABEL.
				controllerLabel += Resource.getString("CONTROLLER_SLOT_"+slot+"_LABEL");
				data[counter] = new ControllerRowData( specifiers[controller], controllerLabel );
				counter++;
				for( volume = 0; volume < specifiers[controller].getVolumeInfoCount( ); volume++ )
				{
					VolumeInterface	currentVolume = specifiers[controller].getVolumeInfoAtIndex( volume );
					volumeLabel = new String(Resource.getString("VOLUME_LABEL") + currentVolume.getDisplayLabel() );
					// The row receives the specifier and the volume's index, not the volume
					// object.
					data[counter] = new VolumeRowData( specifiers[controller], volume, volumeLabel);
					counter++;
				}
			}
			// counter is numRows - 1 here, so the totals row fills the last slot.
			data[counter] = new ArrayTotalsRowData( specifiers);
		}
		return data;
	}


	/**
	 * The device name is left unchanged, so a cleared row keeps its label.
	 */
	public void zeroData()
	{
		m_TotalIOs = 0L;
		m_ReadPercentage = 0.0D;
		m_CacheHitPercentage = 0.0D;
		m_CurrentKBperSecond = 0.0D;
		m_MaximumKBperSecond = 0.0D;
		m_CurrentIOsPerSecond = 0.0D;
		m_MaximumIOsPerSecond = 0.0D;
		m_TotalKB = 0L;
	}


	public String getDeviceName()
	{
		return m_DeviceName;
	}


	public long getTotalIOs()
	{
		return m_TotalIOs;
	}


	public double getReadPercentage()
	{
		return m_ReadPercentage;
	}


	public double getCacheHitPercentage()
	{
		return m_CacheHitPercentage;
	}


	public double getCurrentKBperSecond()
	{
		return m_CurrentKBperSecond;
	}


	public double getMaximumKBperSecond()
	{
		return m_MaximumKBperSecond;
	}


	public double getCurrentIOsPerSecond()
	{
		return m_CurrentIOsPerSecond;
	}


	public double getMaximumIOsPerSecond()
	{
		return m_MaximumIOsPerSecond;
	}
}
