/*
 * Wraps a HostBoard record with a reference to itself and a reference to its parent controller.
 * The parent ControllerInfo is resolved only when swizzleReferences is called with the object
 * graph, so getParentControllerInfo returns null until then. getStatusString turns the numeric
 * status into a localized resource string.
 */
package zaltevo.v1015api00.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.symbol.HostBoard;

public class HostBoardInfo extends HostBoard
		implements ManagementObjectVersion
{
	
	private ManagementObjectReference m_Ref;
	private ManagementObjectReference m_ControllerRef;
	/**
	 * Stays null until swizzleReferences resolves m_ControllerRef.
	 */
	private ControllerInfo m_ParentControllerInfo = null;	
	
	public HostBoardInfo (HostBoard p_HostBoard)
	{
		super (p_HostBoard);
		m_Ref = new ManagementObjectReference 
						(p_HostBoard.getHostBoardRef().getRefToken());
		m_ControllerRef = new ManagementObjectReference
							(p_HostBoard.getParentController().getRefToken());
	}
	
	public String toString()
	{
		return "HostBoardInfo | " + m_Ref;
	}
	
	public ControllerInfo getParentControllerInfo ()
	{
		return m_ParentControllerInfo;
	}
	

	public ManagementObjectReference getReference()
	{return m_Ref;}
	
	public boolean isRoot()
	{return false;}	// this is not a root node
	
	public void swizzleReferences (ObjectGraph objectGraph)
	{
		// Resolution happens once; after a failed or skipped attempt the field stays null, so a
		// later call tries again.
		if (m_ParentControllerInfo == null)
		{
			if (!m_ControllerRef.isNull())
			{
				m_ParentControllerInfo = (ControllerInfo)
							objectGraph.resolveReference (m_ControllerRef);
				if (m_ParentControllerInfo != null)
					m_ParentControllerInfo.swizzleReferences (objectGraph);
				else if (Trace.isTracing(79))
					Trace.println (79, "**** HostBoardInfo contains bad controllerRef "
							+ Trace.bytesToString(m_ControllerRef.getRawRef()));
			}
			else if (Trace.isTracing(79))
					Trace.println (79, "**** HostBoardInfo  contains NULL controllerRef ");				
		}
	}
	
	public String getStatusString ()
	{
		String statusString = null;
		int status = getStatus().getValue();
		// Codes 1 to 5 each select one resource key, for example 3 gives "MAX_TEMP_EXCEED". Any
		// other value, such as 9, is traced and falls back to the same "NOT_AVAILABLE" text as
		// code 5.
		switch (status)
		{
			case 1 :
			{
				statusString = Resource.getString ("OPTIMAL");
				break;				
			}
			case 2 :
			{
				statusString = Resource.getString ("NOMINAL_TEMP_EXCEED");
				break;				
			}
			case 3 :
			{
				statusString = Resource.getString ("MAX_TEMP_EXCEED");
				break;				
			}
			case 4 :
			{
				statusString = Resource.getString ("REMOVED");
				break;				
			}
			case 5 :
			{
				statusString = Resource.getString ("NOT_AVAILABLE");
				break;
			}
			default :
			{
				if (Trace.isTracing(79))
					Trace.print(79, "Unexpected thermal sensor status : " + status);
				statusString = Resource.getString ("NOT_AVAILABLE");
			}
		}
		return statusString;
	}
}
