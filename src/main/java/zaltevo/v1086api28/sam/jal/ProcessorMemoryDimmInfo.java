package zaltevo.v1086api28.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1086api28.symbol.ProcessorMemoryDimm;

/**
* The JAL extension to the SYMbol ProcessorMemoryDimm class.  This class 
* encapsulates the information contained in the SYMbol ProcessorMemoryDimm
* class and presents it in a more readable form.  It provides methods for 
* obtaining and manipulating that information.
*/
public class ProcessorMemoryDimmInfo extends ProcessorMemoryDimm
	implements ManagementObjectVersion, ComponentWithLocation
{		
	private ManagementObjectReference m_Ref;
	
	private LocationInfo m_LocationInfo;

	public ProcessorMemoryDimmInfo(ProcessorMemoryDimm memoryDimm)
	{
		super(memoryDimm);
		m_Ref = new ManagementObjectReference(
			getProcessorMemoryDimmRef().getRefToken());
	}

	/**
	* Gets the ref of this ProcessorMemoryDimmInfo component.
	*/
	public ManagementObjectReference getReference()
	{
		return m_Ref;
	}
	
	/**
	* Is this object a root object.
	*/
	public boolean isRoot()
	{
		return false;
	}

	/*
	* Swizzles the references for this ProcessorMemoryDimm.
	*/
	public void swizzleReferences(ObjectGraph objectGraph)
	{
		if (m_LocationInfo == null)
		{
			m_LocationInfo = new LocationInfo(getPhysicalLocation());
			m_LocationInfo.swizzleReferences(objectGraph);
		}
	}
	
	/**
	* Gets a String representing the status of this ProcessorMemory
	*@return a String corresponding to the status
	*/
	public String getStatusString()
	{
		String retValue = null;
		switch ( getStatus().getValue() )
		{
			case 3 :
			{
				retValue = Resource.getString("FAILED");
				break;
			}
			case 2 :
			{
				retValue = Resource.getString("DIMM_STATUS_EMPTY");
				break;
			}
			case 1 :
			{
				retValue = Resource.getString("OPTIMAL");
				break;
			}
			default:
			{
				if ( Trace.isTracing(79) )
				{
					Trace.println(79,
						"Encountered unexpected processor memory dimm status "
						+ "of : " + getStatus().getValue());
				}
				retValue = Resource.getString("NOT_AVAILABLE");
				break;
			}
		}
		
		return retValue;
	}
	/**
	* Gets the LocationInfo for this ProcessorMemory.
	*/
	public LocationInfo getLocationInfo()
	{
		return m_LocationInfo;
	}
	
	/**
	* Gets the name of this ProcessorMemory.
	*/
	public String getName()
	{
		return Resource.getString("PROCESSOR_MEMORY_DIMM_NAME");
	}
	
	/**
	* Gets the object's parent object; null if it's an orphan
	*/
	public ComponentWithLocation getParent()
	{
		return m_LocationInfo.getParentLocationComponent();
	}

	/**
	* Gets the position name.  
	*/
	public String getPositionName()
	{
		return JALUtil.getPositionName(this,
			"PROCESSOR_MEMORY_DIMM_LOCATION", new String[0]);
	}
}
