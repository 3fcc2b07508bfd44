package zaltevo.v1080api06.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.ControllerInfo;
import zaltevo.v1080api06.sam.jal.JALReturnCode;
import zaltevo.v1080api06.sam.jal.ManagementObjectReference;
import zaltevo.v1080api06.sam.jal.ManagementOperationFailedException;
import zaltevo.v1080api06.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.sam.jal.VolumeInterface;
import zaltevo.v1080api06.symbol.VolumePerformance;

import java.util.Vector;

/**
 * A SpecifierForRealTimeGraph associates a controller with the volumes it currently manages,
 * so that performance data can be requested per controller.
 */
public class SpecifierForRealTimeGraph
{
	/**
	 * Volumes whose current manager is the controller of this SpecifierForRealTimeGraph object,
	 * sorted by display label.
	 */
	private Vector m_RelatedVolumes = null;
	private ControllerInfo m_ControllerInfo = null;
	private JALReturnCode m_LastExceptionsReturnCode;

	/** Value indicating an unknown slot
	 */
	public static final int UNKNOWN_SLOT = -1;

	/** The SpecifierForRealTimeGraph constructor
	 */
	public SpecifierForRealTimeGraph(ControllerInfo contFacade)
	{
		m_ControllerInfo = contFacade;
		m_RelatedVolumes = new Vector();
		m_LastExceptionsReturnCode = null;
	}

	/** This is a method to build a list of SpecifierForRealTimeGraph objects that can be used to request
	 * performance data for the controllers on this array, and to associate the volumes that are related to each
	 * controller.
	 */
	public static SpecifierForRealTimeGraph[]  buildList(StorageArrayFacade saFacade, VolumeInterface[]  volMints)
	{
		// locals
		VolumeInfo currVinfo = null;
		SnapshotVolumeInfo currSinfo = null;
		VolumeInterface vol = null;
		int nexusCount = 0;
		ManagementObjectReference currentController = null;
		// get our controllers ..
		ControllerInfo[] contFacades = saFacade.getStorageArrayInfo().getControllerInfos();
		SpecifierForRealTimeGraph[] result = new SpecifierForRealTimeGraph[contFacades.length];

		for(int i=0; i<contFacades.length; i++)
		{
			result[i] = new SpecifierForRealTimeGraph(contFacades[i]);
		}

		// connect the volumes to the controllers ..
		for(int i=0; i<volMints.length; i++)
		{
			// Skip volumes having volume role 2.
			if(volMints[i].hasVolumeRole(2))
			{
				continue;
			}

			// the manager info is read through the concrete volume class
			if(volMints[i].getVolumeType() == 1)
			{
				currSinfo = (SnapshotVolumeInfo)volMints[i];
				currentController = currSinfo.getCurrentManagerInfo().getReference();
			}
			else
			{
				currVinfo = (VolumeInfo)volMints[i];
				currentController = currVinfo.getCurrentManagerInfo().getReference();
			}
			if(currentController != null)
			{
				for(int j=0; j<contFacades.length; j++)
				{
					if(currentController.equals(contFacades[j].getReference()))
					{
						result[j].addVolumeInfo(volMints[i]);
						break;
					}
				}
			}
		}
		return result;
	}

	private void addVolumeInfo(VolumeInterface v)
	{
		int sz = 0;
		int i = 0;
		String currLabel = null;

		sz = m_RelatedVolumes.size();
		currLabel = v.getDisplayLabel();

		if(v != null)
		{
			// insert sorted by display label
			for( i = 0; i < sz; i++)
			{
				if(((VolumeInterface)m_RelatedVolumes.elementAt(i)).getDisplayLabel().compareTo(currLabel) > 0)
				{
					m_RelatedVolumes.insertElementAt(v, i);
					break;
				}
			}
			if(i == sz)
			{
				m_RelatedVolumes.addElement(v);
			}
		}
	}

	/** Get the array of VolumePerformance that corresponds to the set of relevant volume interfaces ..
	 */
	public VolumePerformance[]  getPerformanceData(StorageArrayFacade saFacade)
	{
		// locals .
		VolumeInterface[] volMints = null;
		VolumePerformance[] perf = null;

		if(m_RelatedVolumes.size() > 0)
		{
			volMints = new VolumeInterface[m_RelatedVolumes.size()];
			m_RelatedVolumes.toArray(volMints);
			try
			{
				perf = saFacade.getVolumePerformance(m_ControllerInfo, volMints);
			}
			catch(ManagementOperationFailedException mofe)
			{
				// Trace this ..
				if(Trace.isTracing(12))
				{
					Trace.println(12, "Got exception on getVolumePerformance: ");
					Trace.println(12, "JAL return code is " + mofe.getJALReturnCode().getValue());
				}
				return null;
			}
		}
		return perf;
	}

	/** Returns the ControllerInfo object for this SpecifierForRealTimeGraph
	 */
	public ControllerInfo getControllerInfo()
	{
		return m_ControllerInfo;
	}
}
