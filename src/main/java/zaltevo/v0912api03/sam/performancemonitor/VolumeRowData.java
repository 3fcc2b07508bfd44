package zaltevo.v0912api03.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.ManagementObjectReference;
import zaltevo.v0912api03.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.jal.VolumeInterface;

//-----------------------------------------------------
// A class to hold Volume Monitoring data for
//  the Performance Monitor Table.
//-----------------------------------------------------
class VolumeRowData extends RowData
{

	public VolumeRowData( ControllerSpecifier specifier, int volumeIndex, String volumeName )
	{
		m_DeviceName = volumeName;
		m_Specifier  = specifier;
		m_VolumeIndex = volumeIndex;
		zeroData();
	}


	public ControllerSpecifier getSpecifier()
	{
		return m_Specifier;
	}

	public int getVolumeIndex()
	{
		return m_VolumeIndex;
	}


	//-------------------------------------------------------------------------------
	//  Method that computes per second data.
	//-------------------------------------------------------------------------------
	public void computeData()
	{
		long baseVolKB        = 0;
		long dataKB           = 0;
		long totalKB          = 0;
		int  volBlkSize;


		long timeDiff    = m_Specifier.getSampleInterval();
		long newRequests = (m_Specifier.getTotalRequests(m_VolumeIndex ) - m_TotalIOs);

		// Current I/Os, Maximum I/Os, Total I/Os:
		if(timeDiff != 0)   m_CurrentIOsPerSecond = newRequests/((double)timeDiff);
		else                m_CurrentIOsPerSecond = 0;
		if( m_CurrentIOsPerSecond > m_MaximumIOsPerSecond ) m_MaximumIOsPerSecond = m_CurrentIOsPerSecond;
		               m_TotalIOs = m_Specifier.getTotalRequests(m_VolumeIndex);

		// Read Percentage:
		if ( m_TotalIOs != 0 )  m_ReadPercentage = ( (double) m_Specifier.getTotalReadRequests(m_VolumeIndex) / (double) m_Specifier.getTotalRequests(m_VolumeIndex) * 100.0 );
		else                    m_ReadPercentage = 0;

		// Cache Hit % = (Reported Cache Hits)/(Attmepted Hits)
		if ( m_Specifier.getTotalCacheReadChecks(m_VolumeIndex) != 0 ) {
			    m_CacheHitPercentage =  ( (double) m_Specifier.getTotalCacheReadHits(m_VolumeIndex) / (double) m_Specifier.getTotalCacheReadChecks(m_VolumeIndex) * 100.0 );
		}
		else {
			    m_CacheHitPercentage = 0;
		}

		// Total Blocks I/O per second
		VolumeInterface vol = m_Specifier.getVolumeInfoAtIndex(m_VolumeIndex);

		// Block size used for the KB conversion (volume type 3 is a snapshot volume):
		if ( vol.getVolumeType() == 3 ) {
		     // A snapshot volume uses its base volume's block size:
		     volBlkSize = ((VolumeInfo) ((SnapshotVolumeInfo) vol).getBaseVolumeInfo()).getBlkSize();
		  }
		else {
		     // vol is actually a VolumeInfo object:
		     volBlkSize = ((VolumeInfo) vol ).getBlkSize();
		}

		// Compute the KB transferred in this interval:
		totalKB   = (long) (baseVolKB + m_Specifier.getTotalBlocks(m_VolumeIndex) * (volBlkSize/1024.0));
		dataKB    = totalKB - m_TotalKB;
		m_TotalKB = totalKB;

		// Update KB per second parameters:
		if(timeDiff != 0)   m_CurrentKBperSecond = dataKB/((double)timeDiff);
		else                m_CurrentKBperSecond = 0;
		if( m_CurrentKBperSecond > m_MaximumKBperSecond ) m_MaximumKBperSecond = m_CurrentKBperSecond;

		displayComputationTraceData(newRequests, dataKB);

	}

	//----------------------------------------------------------------
	// Equatibilty is location based, not value based.
	//----------------------------------------------------------------
	public boolean equals( Object rhs )
	{
		VolumeRowData  vrd             = null;
		ManagementObjectReference voMOR1 = null;
		ManagementObjectReference voMOR2 = null;

		VolumeInterface vi             = null;
		VolumeInterface vi2            = null;


		boolean isEqual = false;
		if( rhs instanceof VolumeRowData )
		{
			// Compare this's MOR reference to row data's MOR reference:
			vrd = (VolumeRowData) rhs;

			vi = m_Specifier.getVolumeInfoAtIndex( m_VolumeIndex  );
			vi2 = vrd.getSpecifier().getVolumeInfoAtIndex(vrd.getVolumeIndex());

			voMOR1 =  vi .getReference();
			voMOR2 =  vi2.getReference();
			if( voMOR1.equals( voMOR2 ) ) isEqual = true;
		}
		return isEqual;
	}

	//----------------------------------------------------------------
	// TRACE routines:
	//----------------------------------------------------------------
	private void displayComputationTraceData(  long newRequests,  long dataKB )
	{
		Trace.println( 13, m_DeviceName + " computations:" );
		Trace.println( 13, "  Sample interval: " + m_Specifier.getSampleInterval() );
		Trace.println( 13, "  Requests in this interval: " + newRequests      );
		Trace.println( 13, "  KB in this interval: "       + dataKB            );
	}


	//-------------------------------------------------------------------
	// Member variables:
	//-------------------------------------------------------------------
	private ControllerSpecifier m_Specifier;
	private int                 m_VolumeIndex;
}
