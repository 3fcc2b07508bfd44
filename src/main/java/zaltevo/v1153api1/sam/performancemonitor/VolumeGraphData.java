package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.jal.VolumeType;
import zaltevo.v1153api1.symbol.VolumePerformance;

public class VolumeGraphData extends GraphData
{
	/* Counter values returned from a controller may come back negative when they exceed the 32 bit range.
	 * In these cases, we take the value returned from the controller and add 2 to the 32nd power to
	 * get the total value.
	 */
	private static final long OVERFLOW_ADJUSTMENT = (long)Math.pow(2, 32);

	private VolumeInterface m_VolumeInterface = null;

	// Total number of requests serviced by each controller
	private long m_CurrentTotalRequestsA = 0;
	private long m_CurrentTotalRequestsB = 0;
	private long m_LastTotalRequestsA = 0;
	private long m_LastTotalRequestsB = 0;
	private long m_TotalRequests = 0;
	private long m_LastTotalRequests = 0;
	// Current number of block request received by the controller
	private long m_CurrentTotalBlocksA = 0;
	private long m_CurrentTotalBlocksB = 0;
	private long m_LastTotalBlocksA = 0;
	private long m_LastTotalBlocksB = 0;
	private long m_TotalBlocks = 0;
	private long m_LastTotalBlocks = 0;
	// Current number of cache read checks that controller has performed against cache.
	private long m_LastTotalCacheReadChecksA = 0;
	private long m_LastTotalCacheReadChecksB = 0;
	private long m_CurrentTotalCacheReadChecksA = 0;
	private long m_CurrentTotalCacheReadChecksB = 0;
	private long m_TotalCacheReadChecks = 0;
	private long m_LastTotalCacheReadChecks = 0;
	// Last number of read cache hits for this volume.
	private long m_LastTotalReadCacheHitsA = 0;
	private long m_LastTotalReadCacheHitsB = 0;
	// Last number of write cache hits for this volume.
	private long m_LastTotalWriteCacheHitsA = 0;
	private long m_LastTotalWriteCacheHitsB = 0;
	// Last number of flash read hits for this volume.
	private long m_LastTotalFlashReadCacheHitsA = 0;
	private long m_LastTotalFlashReadCacheHitsB = 0;

	// Current number of total read cache hits received by the controller
	private long m_CurrentTotalReadCacheHitsA = 0;
	private long m_CurrentTotalReadCacheHitsB = 0;
	// Current number of total write cache hits received by the controller
	private long m_CurrentTotalWriteCacheHitsA = 0;
	private long m_CurrentTotalWriteCacheHitsB = 0;
	// Current number of total flash read cache hits received by the controller
	private long m_CurrentTotalFlashReadCacheHitsA = 0;
	private long m_CurrentTotalFlashReadCacheHitsB = 0;

	// Total number of read cache hits for this volume.
	private long m_TotalReadCacheHits = 0;
	private long m_LastTotalReadCacheHits = 0;
	// Total number of write cache hits for this volume.
	private long m_TotalWriteCacheHits = 0;
	private long m_LastTotalWriteCacheHits = 0;
	// Total number of flash read hits for this volume.
	private long m_TotalFlashReadCacheHits = 0;
	private long m_LastTotalFlashReadCacheHits = 0;

	// Total number of read requests serviced by each controller
	private long m_CurrentTotalReadRequestsA = 0;
	private long m_CurrentTotalReadRequestsB = 0;
	private long m_LastTotalReadRequestsA = 0;
	private long m_LastTotalReadRequestsB = 0;
	private long m_LastTotalReadRequests = 0;
	private long m_TotalReadRequests = 0;

	private long m_CurrentTotalWriteRequestsA = 0;
	private long m_CurrentTotalWriteRequestsB = 0;
	private long m_LastTotalWriteRequestsA = 0;
	private long m_LastTotalWriteRequestsB = 0;
	private long m_LastTotalWriteRequests = 0;
	private long m_TotalWriteRequests = 0;

	// Time stamps of the last and the current sample
	private long m_OldTimeStamp;
	private long m_NewTimeStamp;

	private boolean m_IsInitialized = false;
	private boolean m_isVolumeMapped = true;

	private ManagementObjectReference m_controllerRefA = null;
	private ManagementObjectReference m_controllerRefB = null;
	private boolean m_CtrlAInitialized = false;
	private boolean m_CtrlBInitialized = false;

	VolumeGraphData( VolumeInterface volInterface )
	{
		m_VolumeInterface = volInterface;
	}

	public VolumeInterface getVolumeInterface()
	{
		return m_VolumeInterface;
	}

	public void setVolumeMapped( boolean mapped )
	{
		m_isVolumeMapped = mapped;
	}

	public boolean isMapped()
	{
		return m_isVolumeMapped;
	}

	/**
	 * Initialize the counters of the given controller from its first performance sample
	 * @param volPerf
	 * @param ctrlRef
	 */
	public void initializeDataCounters( VolumePerformance volPerf, ManagementObjectReference ctrlRef )
	{
		boolean isSnapshot = false;

		if ( m_controllerRefA == null )
		{
			m_controllerRefA = ctrlRef;
		}
		else
		{
			m_controllerRefB = ctrlRef;
		}

		if ( m_VolumeInterface.getVolumeType() == VolumeType.VOLTYPE_HIGH_LEVEL_SNAP )
		{
			isSnapshot = true;
		}
		else
		{
			isSnapshot = false;
		}

		m_OldTimeStamp = volPerf.getTime();
		m_NewTimeStamp = volPerf.getTime();

		if ( ( m_controllerRefA != null ) && ( !m_CtrlAInitialized ) )
		{
			// Initialize the total requests
			m_CurrentTotalRequestsA = volPerf.getTotalRequestsServiced();
			if ( m_CurrentTotalRequestsA < 0 )
			{
				m_CurrentTotalRequestsA = m_CurrentTotalRequestsA + OVERFLOW_ADJUSTMENT;
			}
			m_LastTotalRequestsA = m_CurrentTotalRequestsA;

			// Initialize the total number of blocks requested
			m_CurrentTotalBlocksA = volPerf.getTotalBlocksRequested();
			if ( m_CurrentTotalBlocksA < 0 )
			{
				m_CurrentTotalBlocksA = m_CurrentTotalBlocksA + OVERFLOW_ADJUSTMENT;
			}
			m_LastTotalBlocksA = m_CurrentTotalBlocksA;

			// Initialize the total number of read requests
			m_CurrentTotalReadRequestsA = volPerf.getTotalReadRequests();
			if ( m_CurrentTotalReadRequestsA < 0 )
			{
				m_CurrentTotalReadRequestsA = m_CurrentTotalReadRequestsA + OVERFLOW_ADJUSTMENT;
			}
			m_LastTotalReadRequestsA = m_CurrentTotalReadRequestsA;

			// Initialize the total number of write requests
			m_CurrentTotalWriteRequestsA = volPerf.getTotalWriteRequests();
			if ( m_CurrentTotalWriteRequestsA < 0 )
			{
				m_CurrentTotalWriteRequestsA = m_CurrentTotalWriteRequestsA + OVERFLOW_ADJUSTMENT;
			}
			m_LastTotalWriteRequestsA = m_CurrentTotalWriteRequestsA;

			// Initialize the total number of cache read check
			if ( isSnapshot )
			{
				m_LastTotalCacheReadChecksA = 0;
				m_TotalReadCacheHits = 0;
			}
			else
			{
				m_CurrentTotalCacheReadChecksA = volPerf.getTotalCacheReadChecks();
				if ( m_CurrentTotalCacheReadChecksA < 0 )
				{
					m_CurrentTotalCacheReadChecksA = m_CurrentTotalCacheReadChecksA + OVERFLOW_ADJUSTMENT;
				}
				m_LastTotalCacheReadChecksA = m_CurrentTotalCacheReadChecksA;
			}

			// Initialize the total number of read cache hits
			if ( isSnapshot )
			{
				m_LastTotalReadCacheHitsA = 0;
				m_TotalCacheReadChecks = 0;
			}
			else
			{
				m_CurrentTotalReadCacheHitsA = volPerf.getTotalCacheReadCheckHits();
				if ( m_CurrentTotalReadCacheHitsA < 0 )
				{
					m_CurrentTotalReadCacheHitsA = m_CurrentTotalReadCacheHitsA + OVERFLOW_ADJUSTMENT;
				}
				m_LastTotalReadCacheHitsA = m_CurrentTotalReadCacheHitsA;
			}

			// Initialize the total number of write cache hits
			if ( isSnapshot )
			{
				m_LastTotalWriteCacheHitsA = 0;
			}
			else
			{
				m_CurrentTotalWriteCacheHitsA = volPerf.getTotalCacheWriteHits();
				if ( m_CurrentTotalWriteCacheHitsA < 0 )
				{
					m_CurrentTotalWriteCacheHitsA = m_CurrentTotalWriteCacheHitsA + OVERFLOW_ADJUSTMENT;
				}
				m_LastTotalWriteCacheHitsA = m_CurrentTotalWriteCacheHitsA;
			}

			if ( isSnapshot )
			{
				m_LastTotalFlashReadCacheHitsA = 0;
			}
			else
			{
				// Initialize the total number of flash read cache hits
				m_CurrentTotalFlashReadCacheHitsA = volPerf.getTotalFlashCacheReadHits();
				if ( m_CurrentTotalFlashReadCacheHitsA < 0 )
				{
					m_CurrentTotalFlashReadCacheHitsA = m_CurrentTotalFlashReadCacheHitsA + OVERFLOW_ADJUSTMENT;
				}
				m_LastTotalFlashReadCacheHitsA = m_CurrentTotalFlashReadCacheHitsA;
			}

			m_CtrlAInitialized = true;
		}

		if ( (m_controllerRefB != null ) && ( !m_CtrlBInitialized ) )
		{
			// Collect the read and write requests for controller Bs view of this volume
			m_CurrentTotalRequestsB = volPerf.getTotalRequestsServiced();
			if ( m_CurrentTotalRequestsB < 0 )
			{
				m_CurrentTotalRequestsB = m_CurrentTotalRequestsB + OVERFLOW_ADJUSTMENT;
			}
			m_LastTotalRequestsB = m_CurrentTotalRequestsB;

			// Initialize the total number of blocks requested
			m_CurrentTotalBlocksB = volPerf.getTotalBlocksRequested();
			if ( m_CurrentTotalBlocksB < 0 )
			{
				m_CurrentTotalBlocksB = m_CurrentTotalBlocksB + OVERFLOW_ADJUSTMENT;
			}
			m_LastTotalBlocksB = m_CurrentTotalBlocksB;

			m_CurrentTotalReadRequestsB = volPerf.getTotalReadRequests();
			if ( m_CurrentTotalReadRequestsB < 0 )
			{
				m_CurrentTotalReadRequestsB = m_CurrentTotalReadRequestsB + OVERFLOW_ADJUSTMENT;
			}
			m_LastTotalReadRequestsB = m_CurrentTotalReadRequestsB;

			m_CurrentTotalWriteRequestsB = volPerf.getTotalWriteRequests();
			if ( m_CurrentTotalWriteRequestsB < 0 )
			{
				m_CurrentTotalWriteRequestsB = m_CurrentTotalWriteRequestsB + OVERFLOW_ADJUSTMENT;
			}
			m_LastTotalWriteRequestsB = m_CurrentTotalWriteRequestsB;

			// Initialize the total number of cache read check
			if ( isSnapshot )
			{
				m_LastTotalCacheReadChecksB = 0;
				m_TotalReadCacheHits = 0;
			}
			else
			{
				m_CurrentTotalCacheReadChecksB = volPerf.getTotalCacheReadChecks();
				if ( m_CurrentTotalCacheReadChecksB < 0 )
				{
					m_CurrentTotalCacheReadChecksB = m_CurrentTotalCacheReadChecksB + OVERFLOW_ADJUSTMENT;
				}
				m_LastTotalCacheReadChecksB = m_CurrentTotalCacheReadChecksB;
			}

			// Initialize the total number of read cache hits
			if ( isSnapshot )
			{
				m_LastTotalReadCacheHitsB = 0;
				m_TotalCacheReadChecks = 0;
			}
			else
			{
				m_CurrentTotalReadCacheHitsB = volPerf.getTotalCacheReadCheckHits();
				if ( m_CurrentTotalReadCacheHitsB < 0 )
				{
					m_CurrentTotalReadCacheHitsB = m_CurrentTotalReadCacheHitsB + OVERFLOW_ADJUSTMENT;
				}
				m_LastTotalReadCacheHitsB = m_CurrentTotalReadCacheHitsB;
			}

			// Initialize the total number of write cache hits
			if ( isSnapshot )
			{
				m_LastTotalWriteCacheHitsB = 0;
			}
			else
			{
				m_CurrentTotalWriteCacheHitsB = volPerf.getTotalCacheWriteHits();
				if ( m_CurrentTotalWriteCacheHitsB < 0 )
				{
					m_CurrentTotalWriteCacheHitsB = m_CurrentTotalWriteCacheHitsB + OVERFLOW_ADJUSTMENT;
				}
				m_LastTotalWriteCacheHitsB = m_CurrentTotalWriteCacheHitsB;
			}

			if ( isSnapshot )
			{
				m_LastTotalFlashReadCacheHitsB = 0;
			}
			else
			{
				// Initialize the total number of flash read cache hits
				m_CurrentTotalFlashReadCacheHitsB = volPerf.getTotalFlashCacheReadHits();
				if ( m_CurrentTotalFlashReadCacheHitsB < 0 )
				{
					m_CurrentTotalFlashReadCacheHitsB = m_CurrentTotalFlashReadCacheHitsB + OVERFLOW_ADJUSTMENT;
				}
				m_LastTotalFlashReadCacheHitsB = m_CurrentTotalFlashReadCacheHitsB;
			}

			m_CtrlBInitialized = true;
		}

		if ( m_CtrlAInitialized && m_CtrlBInitialized )
		{
			m_IsInitialized = true;
		}
	}

	public boolean isInitialized()
	{
		return m_IsInitialized;
	}

	/**
	 * Determine the time difference between the last sample and the current sample
	 */
	public long getSampleInterval()
	{
		long interval = m_NewTimeStamp-m_OldTimeStamp;

		if ( interval < 0 )
		{
			interval = 0;
		}

		return interval;
	}

	/**
	 * Compute the new value for the delta counters
	 * @param volPerf the current performance data for this volume
	 * @param ctrlRef the controller that reported the data
	 */
	public void Compute( VolumePerformance volPerf, ManagementObjectReference ctrlRef )
	{
		int blockSize = 0;
		long sampleInterval = 0;
		long currentIOs = 0;
		boolean isSnapshot = false;
		double delta = 0;

		m_OldTimeStamp = m_NewTimeStamp;
		m_NewTimeStamp = volPerf.getTime();

		if ( m_VolumeInterface.getVolumeType() == VolumeType.VOLTYPE_HIGH_LEVEL_SNAP )
		{
			isSnapshot = true;
		}
		else
		{
			isSnapshot = false;
		}

		// Based on which controller is associated with this volume, update counters for that controller
		if ( ctrlRef.equals( m_controllerRefA ) )
		{
			// Collect read and write request for controller As view of this volume.
			m_CurrentTotalRequestsA = volPerf.getTotalRequestsServiced();
			if ( m_CurrentTotalRequestsA < 0 )
			{
				m_CurrentTotalRequestsA = m_CurrentTotalRequestsA + OVERFLOW_ADJUSTMENT;
			}
			if ( m_CurrentTotalRequestsA < m_LastTotalRequestsA )
			{
				m_LastTotalRequestsA = 0;
			}

			m_CurrentTotalReadRequestsA = volPerf.getTotalReadRequests();
			if ( m_CurrentTotalReadRequestsA < 0 )
			{
				m_CurrentTotalReadRequestsA = m_CurrentTotalReadRequestsA + OVERFLOW_ADJUSTMENT;
			}
			if ( m_CurrentTotalReadRequestsA < m_LastTotalReadRequestsA )
			{
				m_LastTotalReadRequestsA = 0;
			}

			m_CurrentTotalWriteRequestsA = volPerf.getTotalWriteRequests();
			if ( m_CurrentTotalWriteRequestsA < 0 )
			{
				m_CurrentTotalWriteRequestsA = m_CurrentTotalWriteRequestsA + OVERFLOW_ADJUSTMENT;
			}
			if ( m_CurrentTotalWriteRequestsA < m_LastTotalWriteRequestsA )
			{
				m_LastTotalWriteRequestsA = 0;
			}

			// Determine the total number of blocks requested for this volume
			m_CurrentTotalBlocksA = volPerf.getTotalBlocksRequested();
			if ( m_CurrentTotalBlocksA < 0 )
			{
				m_CurrentTotalBlocksA = m_CurrentTotalBlocksA + OVERFLOW_ADJUSTMENT;
			}
			if ( m_CurrentTotalBlocksA < m_LastTotalBlocksA )
			{
				m_LastTotalBlocksA = 0;
			}

			if ( !isSnapshot )
			{
				// Determine the total number of cache read checks
				m_CurrentTotalCacheReadChecksA = volPerf.getTotalCacheReadChecks();
				if ( m_CurrentTotalCacheReadChecksA < 0 )
				{
					m_CurrentTotalCacheReadChecksA = m_CurrentTotalCacheReadChecksA + OVERFLOW_ADJUSTMENT;
				}
				if ( m_CurrentTotalCacheReadChecksA < m_LastTotalCacheReadChecksA )
				{
					m_LastTotalCacheReadChecksA = 0;
				}

				// Determine the total number of read cache hits
				m_CurrentTotalReadCacheHitsA = volPerf.getTotalCacheReadCheckHits();
				if ( m_CurrentTotalReadCacheHitsA < 0 )
				{
					m_CurrentTotalReadCacheHitsA = m_CurrentTotalReadCacheHitsA + OVERFLOW_ADJUSTMENT;
				}
				if ( m_CurrentTotalReadCacheHitsA < m_LastTotalReadCacheHitsA )
				{
					m_LastTotalReadCacheHitsA = 0;
				}

				// Determine the total number of write cache hits for this volume
				m_CurrentTotalWriteCacheHitsA = volPerf.getTotalCacheWriteHits();
				if ( m_CurrentTotalWriteCacheHitsA < 0 )
				{
					m_CurrentTotalWriteCacheHitsA = m_CurrentTotalWriteCacheHitsA + OVERFLOW_ADJUSTMENT;
				}
				if ( m_CurrentTotalWriteCacheHitsA < m_LastTotalWriteCacheHitsA )
				{
					m_LastTotalWriteCacheHitsA = 0;
				}

				// Determine the total number of flash read cache hits for this volume
				m_CurrentTotalFlashReadCacheHitsA = volPerf.getTotalFlashCacheReadHits();
				if ( m_CurrentTotalFlashReadCacheHitsA < 0 )
				{
					m_CurrentTotalFlashReadCacheHitsA = m_CurrentTotalFlashReadCacheHitsA + OVERFLOW_ADJUSTMENT;
				}
				if ( m_CurrentTotalFlashReadCacheHitsA < m_LastTotalFlashReadCacheHitsA )
				{
					m_LastTotalFlashReadCacheHitsA = 0;
				}
			}
		}
		else if ( ctrlRef.equals( m_controllerRefB ) )
		{
			// Collect the read and write requests for controller Bs view of this volume
			m_CurrentTotalRequestsB = volPerf.getTotalRequestsServiced();
			if ( m_CurrentTotalRequestsB < 0 )
			{
				m_CurrentTotalRequestsB = m_CurrentTotalRequestsB + OVERFLOW_ADJUSTMENT;
			}
			if ( m_CurrentTotalRequestsB < m_LastTotalRequestsB )
			{
				m_LastTotalRequestsB = 0;
			}

			m_CurrentTotalReadRequestsB = volPerf.getTotalReadRequests();
			if ( m_CurrentTotalReadRequestsB < 0 )
			{
				m_CurrentTotalReadRequestsB = m_CurrentTotalReadRequestsB + OVERFLOW_ADJUSTMENT;
			}
			if ( m_CurrentTotalReadRequestsB < m_LastTotalReadRequestsB )
			{
				m_LastTotalReadRequestsB = 0;
			}

			m_CurrentTotalWriteRequestsB = volPerf.getTotalWriteRequests();
			if ( m_CurrentTotalWriteRequestsB < 0 )
			{
				m_CurrentTotalWriteRequestsB = m_CurrentTotalWriteRequestsB + OVERFLOW_ADJUSTMENT;
			}
			if ( m_CurrentTotalWriteRequestsB < m_LastTotalWriteRequestsB )
			{
				m_LastTotalWriteRequestsB = 0;
			}

			// Determine the total number of blocks requested for this volume
			m_CurrentTotalBlocksB = volPerf.getTotalBlocksRequested();
			if ( m_CurrentTotalBlocksB < 0 )
			{
				m_CurrentTotalBlocksB = m_CurrentTotalBlocksB + OVERFLOW_ADJUSTMENT;
			}
			if ( m_CurrentTotalBlocksB < m_LastTotalBlocksB )
			{
				m_LastTotalBlocksB = 0;
			}

			if ( !isSnapshot )
			{
				// Determine the total number of cache read checks
				m_CurrentTotalCacheReadChecksB = volPerf.getTotalCacheReadChecks();
				if ( m_CurrentTotalCacheReadChecksB < 0 )
				{
					m_CurrentTotalCacheReadChecksB = m_CurrentTotalCacheReadChecksB + OVERFLOW_ADJUSTMENT;
				}
				if ( m_CurrentTotalCacheReadChecksB < m_LastTotalCacheReadChecksB )
				{
					m_LastTotalCacheReadChecksB = 0;
				}

				// Determine the total number of read cache hits
				m_CurrentTotalReadCacheHitsB = volPerf.getTotalCacheReadCheckHits();
				if ( m_CurrentTotalReadCacheHitsB < 0 )
				{
					m_CurrentTotalReadCacheHitsB = m_CurrentTotalReadCacheHitsB + OVERFLOW_ADJUSTMENT;
				}
				if ( m_CurrentTotalReadCacheHitsB < m_LastTotalReadCacheHitsB )
				{
					m_LastTotalReadCacheHitsB = 0;
				}

				// Determine the total number of write cache hits for this volume
				m_CurrentTotalWriteCacheHitsB = volPerf.getTotalCacheWriteHits();
				if ( m_CurrentTotalWriteCacheHitsB < 0 )
				{
					m_CurrentTotalWriteCacheHitsB = m_CurrentTotalWriteCacheHitsB + OVERFLOW_ADJUSTMENT;
				}
				if ( m_CurrentTotalWriteCacheHitsB < m_LastTotalWriteCacheHitsB )
				{
					m_LastTotalWriteCacheHitsB = 0;
				}

				// Determine the total number of flash read cache hits for this volume
				m_CurrentTotalFlashReadCacheHitsB = volPerf.getTotalFlashCacheReadHits();
				if ( m_CurrentTotalFlashReadCacheHitsB < 0 )
				{
					m_CurrentTotalFlashReadCacheHitsB = m_CurrentTotalFlashReadCacheHitsB + OVERFLOW_ADJUSTMENT;
				}
				if ( m_CurrentTotalFlashReadCacheHitsB < m_LastTotalFlashReadCacheHitsB )
				{
					m_LastTotalFlashReadCacheHitsB = 0;
				}
			}
		}

		// Total number of requests onto volume
		m_TotalRequests = m_LastTotalRequests +
				( ( m_CurrentTotalRequestsA - m_LastTotalRequestsA) +
				  ( m_CurrentTotalRequestsB - m_LastTotalRequestsB ) );
		m_LastTotalRequestsA = m_CurrentTotalRequestsA;
		m_LastTotalRequestsB = m_CurrentTotalRequestsB;

		// Total number of read requests onto volume
		m_TotalReadRequests = m_LastTotalReadRequests +
				( ( m_CurrentTotalReadRequestsA - m_LastTotalReadRequestsA) +
				  ( m_CurrentTotalReadRequestsB - m_LastTotalReadRequestsB ) );
		m_LastTotalReadRequestsA = m_CurrentTotalReadRequestsA;
		m_LastTotalReadRequestsB = m_CurrentTotalReadRequestsB;

		// Total number of write requests onto this volume
		m_TotalWriteRequests = m_LastTotalWriteRequests +
				( ( m_CurrentTotalWriteRequestsA - m_LastTotalWriteRequestsA) +
				  ( m_CurrentTotalWriteRequestsB - m_LastTotalWriteRequestsB ) );
		m_LastTotalWriteRequestsA = m_CurrentTotalWriteRequestsA;
		m_LastTotalWriteRequestsB = m_CurrentTotalWriteRequestsB;

		// Total number of blocks requested on this volume
		m_TotalBlocks = m_LastTotalBlocks +
				( ( m_CurrentTotalBlocksA - m_LastTotalBlocksA) +
				  ( m_CurrentTotalBlocksB - m_LastTotalBlocksB ) );
		m_LastTotalBlocksA = m_CurrentTotalBlocksA;
		m_LastTotalBlocksB = m_CurrentTotalBlocksB;

		if ( !isSnapshot )
		{
			// Total number of cache read checks for this volume
			m_TotalCacheReadChecks = m_LastTotalCacheReadChecks +
					( ( m_CurrentTotalCacheReadChecksA - m_LastTotalCacheReadChecksA ) +
					  ( m_CurrentTotalCacheReadChecksB - m_LastTotalCacheReadChecksB ) );
			m_LastTotalCacheReadChecksA = m_CurrentTotalCacheReadChecksA;
			m_LastTotalCacheReadChecksB = m_CurrentTotalCacheReadChecksB;

			// Total number of read cache hits for this volume
			m_TotalReadCacheHits = m_LastTotalReadCacheHits +
					( ( m_CurrentTotalReadCacheHitsA - m_LastTotalReadCacheHitsA ) +
					  ( m_CurrentTotalReadCacheHitsB - m_LastTotalReadCacheHitsB ) );
			m_LastTotalReadCacheHitsA = m_CurrentTotalReadCacheHitsA;
			m_LastTotalReadCacheHitsB = m_CurrentTotalReadCacheHitsB;

			// Total number of write cache hit for this volume
			m_TotalWriteCacheHits = m_LastTotalWriteCacheHits +
					( ( m_CurrentTotalWriteCacheHitsA - m_LastTotalWriteCacheHitsA ) +
					  ( m_CurrentTotalWriteCacheHitsB - m_LastTotalWriteCacheHitsB ) );
			m_LastTotalWriteCacheHitsA = m_CurrentTotalWriteCacheHitsA;
			m_LastTotalWriteCacheHitsB = m_CurrentTotalWriteCacheHitsB;

			// Total number of flash read cache hits for this volume
			m_TotalFlashReadCacheHits = m_LastTotalFlashReadCacheHits +
					( ( m_CurrentTotalFlashReadCacheHitsA - m_LastTotalFlashReadCacheHitsA ) +
					  ( m_CurrentTotalFlashReadCacheHitsB - m_LastTotalFlashReadCacheHitsB ) );
			m_LastTotalFlashReadCacheHitsA = m_CurrentTotalFlashReadCacheHitsA;
			m_LastTotalFlashReadCacheHitsB = m_CurrentTotalFlashReadCacheHitsB;
		}

		sampleInterval = getSampleInterval();

		// Current number of I/O's on this volume.
		m_TotalIOs = m_TotalRequests;
		currentIOs = ( m_TotalRequests - m_LastTotalRequests );
		if ( sampleInterval != 0 )
		{
			m_CurrentIOsPerSecond = ( (double)currentIOs / (double)sampleInterval );
		}
		else
		{
			m_CurrentIOsPerSecond = 0;
		}

		if ( m_CurrentIOsPerSecond > m_MaximumIOsPerSecond )
		{
			m_MaximumIOsPerSecond = m_CurrentIOsPerSecond;
		}

		// Compute the read percentage
		if (  m_TotalIOs != 0 )
		{
			m_ReadPercentage = ( (double)m_TotalReadRequests / (double)m_TotalRequests) * 100.0;
		}
		else
		{
			m_ReadPercentage = 0.0;
		}

		// Compute the read cache hit percentage
		if ( m_TotalReadRequests != 0 )
		{
			m_ReadCacheHitPercentage = ( (double)m_TotalReadCacheHits / (double)m_TotalReadRequests ) * 100.0;
		}
		else
		{
			m_ReadCacheHitPercentage = 0.0;
		}

		// Compute the write cache hit percentage
		if ( m_TotalWriteRequests != 0 )
		{
			m_WriteCacheHitPercentage = ( (double)m_TotalWriteCacheHits / (double)m_TotalWriteRequests ) * 100.0;
		}
		else
		{
			m_WriteCacheHitPercentage = 0.0;
		}

		// Compute the flash read cache hit percentage
		if ( m_TotalReadRequests != 0 )
		{
			m_FlashReadCacheHitPercentage = ( (double)m_TotalFlashReadCacheHits / (double)m_TotalReadRequests ) * 100.0;
		}
		else
		{
			m_FlashReadCacheHitPercentage = 0.0;
		}

		// Compute the current transfer size (MB per second)
		blockSize = PerfMonUtils.getBlockSize( m_VolumeInterface );
		delta = ( m_TotalBlocks - m_LastTotalBlocks );
		if ( sampleInterval != 0 )
		{
			m_CurrentMBperSecond = ( delta * blockSize ) / ( 1.048576E06 * (double)sampleInterval );
		}
		else
		{
			m_CurrentMBperSecond = 0.0;
		}

		if ( m_CurrentMBperSecond > m_MaximumMBperSecond )
		{
			m_MaximumMBperSecond = m_CurrentMBperSecond;
		}

		m_LastTotalRequests = m_TotalRequests;
		m_LastTotalBlocks = m_TotalBlocks;
		m_LastTotalReadRequests = m_TotalReadRequests;
		m_LastTotalWriteRequests = m_TotalWriteRequests;
		m_LastTotalCacheReadChecks = m_TotalCacheReadChecks;
		m_LastTotalReadCacheHits = m_TotalReadCacheHits;
		m_LastTotalWriteCacheHits = m_TotalWriteCacheHits;
		m_LastTotalFlashReadCacheHits = m_TotalFlashReadCacheHits;
	}

	/**
	 * @return Number of total requests on this volume
	 */
	public long getTotalRequests()
	{
		return m_TotalRequests;
	}

	/**
	 * @return Number of total write requests onto this volume
	 */
	public long getTotalWriteRequests()
	{
		return m_TotalWriteRequests;
	}

	/**
	 * @return Number of total read requests onto this volume
	 */
	public long getTotalReadRequests()
	{
		return m_TotalReadRequests;
	}

	/**
	 * @return Number of total read cache hits on this volume
	 */
	public long getTotalReadCacheHits()
	{
		return m_TotalReadCacheHits;
	}

	/**
	 * @return Number of total write cache hits on this volume
	 */
	public long getTotalWriteCacheHits()
	{
		return m_TotalWriteCacheHits;
	}

	/**
	 * @return Number of total flash read cache hits on this volume
	 */
	public long getTotalFlashReadCacheHits()
	{
		return m_TotalFlashReadCacheHits;
	}

	/**
	 * @return Number of total cache read checks for this volume
	 */
	public long getTotalCacheReadChecks()
	{
		return m_TotalCacheReadChecks;
	}

	
}
