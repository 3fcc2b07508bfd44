package zaltevo.v1015api00.sam.profile;

import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.symbol.FibreInterface;
import zaltevo.v1015api00.symbol.SasInterface;
import zaltevo.v1015api00.symbol.SasPhy;

public class ControllerProfileUtils
{
	/**
	 * Formats the loop ID as the loop ID, a slash, the hex prefix and
	 * the upper case hexadecimal AL_PL value.
	 * @param loopId
	 */
	public static String formatLoopID(int loopId)
	{
		StringBuffer buffer = new StringBuffer();
		
		int AL_PL = SamUtilities.getAL_PL(loopId);

		buffer.append(Integer.toString(loopId));
		buffer.append(Resource.getString("FORWARD_SLASH"));
		buffer.append(Resource.getString("HEX_PREFIX"));
		buffer.append(Integer.toHexString(AL_PL).toUpperCase());

		return buffer.toString();
	}
	
	/**
	 * Returns a link status string for the Fibre channel interfaces
	 * @param fibInterface
	 * @return the link status string
	 */
	public static String getLinkStatus(FibreInterface fibInterface){
		String status = null;
		switch(fibInterface.getLinkStatus().getValue())
		{
			case 1 :
				status =  Resource.getString("PROFILE_CNTRL_LINK_STATUS_UP");
				break;
				
			case 2 :
				status = Resource.getString("PROFILE_CNTRL_LINK_STATUS_DOWN");
				break;
				
			case 3 :
				status = Resource.getString("PROFILE_CNTRL_LINK_STATUS_FAILED");
				break;
				
			default : 
				status = Resource.getString("PROFILE_CNTRL_LINK_STATUS_UNKNOWN");
				break;
		}
		return status;
	}
	
	/**
	 * Returns a link status string for the SasInterfaces
	 * @param iocPort
	 * @return the link status string
	 */
	public static String getLinkStatus(SasInterface iocPort){
		String status = null;
		SasPhy [] sasPhys = iocPort.getIocPort().getSasPhys();
		int upPhyCount = 0;
		for(int i=0; i<sasPhys.length; i++)
		{
			status = Resource.getString("PROFILE_CNTRL_LINK_STATUS_UP");
			status = Resource.getString("PROFILE_CNTRL_LINK_STATUS_DEGRADED");
			status = Resource.getString("PROFILE_CNTRL_LINK_STATUS_FAILED");
			status = Resource.getString("PROFILE_CNTRL_LINK_STATUS_UNKNOWN");
			
			if(sasPhys[i].getIsOperational()){
				upPhyCount++;
			}
		}
		// Now check the up phy count.
		if(upPhyCount == sasPhys.length){
			status = Resource.getString("PROFILE_CNTRL_LINK_STATUS_UP");
		}else if(upPhyCount == 0){
			status = Resource.getString("PROFILE_CNTRL_LINK_STATUS_FAILED");
		}else{
			status = Resource.getString("PROFILE_CNTRL_LINK_STATUS_DEGRADED");
		}
		return status;
	}
}
