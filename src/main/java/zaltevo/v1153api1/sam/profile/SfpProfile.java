/*
 * Builds the tray profile for a storage array's SFP transceivers. The constructor drops removed
 * SFPs and counts the failed and unknown ones, and those counts alone decide the tree icon,
 * tooltip and report header icon. getTableFor builds a report table for each SFP. It uses
 * getStatusIconURL for the status row and getAttachedToInfoFor, which looks up the parent
 * controller, ESM or minihub in the facade's storage array info. The tree icon and tooltip are
 * cached on first request, so they keep reflecting the counts fixed at construction.
 */
package zaltevo.v1153api1.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.EsmInfo;
import zaltevo.v1153api1.sam.jal.MinihubInfo;
import zaltevo.v1153api1.sam.jal.SfpInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.SFPLocationLabelTranslator;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.DocumentWrapper;
import zaltevo.v1153api1.symbol.ControllerSFP;
import zaltevo.v1153api1.symbol.ControllerSFPType;
import zaltevo.v1153api1.symbol.SFPParentType;
import zaltevo.v1153api1.symbol.SFPParentTypeData;
import zaltevo.v1153api1.symbol.SFPStatus;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;

public class SfpProfile extends TrayComponentProfile
{
	// MEMBER DATA
  private SfpInfo[] m_SfpInfos;
  private Icon m_StatusIcon;
  private String m_ToolTip;
  
  /**
   * Set once in the constructor; allComponentsAreOptimal reads only these two counters, so a kept
   * SFP with an unexpected status code does not stop the profile from reporting optimal.
   */
  private int m_FailedCount;
  private int m_UnknownCount;
  private StorageArrayFacade m_StorageArrayFacade;
  
  /**
   * sfps must not be null and each element must return a non-null status, since both are
   * dereferenced directly in the loop.
   */
  public SfpProfile(SfpInfo[] sfps, StorageArrayFacade saFacade){
    super();
    m_FailedCount = 0;
    m_UnknownCount = 0;
    
 	  Vector validSFPs = new Vector();
    m_StorageArrayFacade = saFacade;
	  for(int i=0; i<sfps.length; i++){
	    SfpInfo sfp = sfps[i];
	    switch(sfp.getStatus().getValue()){
	      case SFPStatus.SFP_STAT_OPTIMAL:
	        validSFPs.add(sfp);
	        break;
	      case SFPStatus.SFP_STAT_FAILED:
	        m_FailedCount++;
	        validSFPs.add(sfp);
	        break;
	      case SFPStatus.SFP_STAT_REMOVED:
	        // Removed SFPs are left out of m_SfpInfos entirely, so they get no report table, are
	        // not counted, and do not affect the singular or plural description.
	        break;//Skip this one.
	      case SFPStatus.SFP_STAT_UNKNOWN:
	        m_UnknownCount++;
	        validSFPs.add(sfp);
	        break;
	      // An unexpected status code is kept and traced at level 79 but, unlike failed and
	      // unknown, increments no counter.
	      default:
	        //Unexpected SFP status.
	        validSFPs.add(sfp);
	        Trace.println(79,"Unexpected SFP status : " + sfp.getStatus().getValue());
	    }
	  }
	  
	  // Copies the raw Vector into a typed array so later methods can index it without casting.
	  m_SfpInfos = new SfpInfo[validSFPs.size()];
	  for(int i=0; i<validSFPs.size(); i++){
	    m_SfpInfos[i] = (SfpInfo)validSFPs.get(i);
	  }
  }
 
  public Icon getTreeIcon(){
	  // Computed only on the first call; because the counters never change after construction, the
	  // cached icon stays consistent with them.
	  if(m_StatusIcon == null){
	    if(allComponentsAreOptimal() == true){
	      m_StatusIcon = Resource.getIcon(this.getClass(),"GBIC_OPTIMAL_TREENODE");
	    }
	    else{
  		  m_StatusIcon = Resource.getIcon(this.getClass(),"GBIC_NEEDS_ATTENTION_TREENODE");
  		}
	  }
	  return m_StatusIcon;
  }
  
  public String getDescription(){
    // The plural label is used only for more than one kept SFP; both zero and one fall through to
    // the singular label.
    if(m_SfpInfos.length > 1){
      return Resource.getString("SFPS");
    }
    
    return Resource.getString("SFP");
  }
  
  /**
   * Returns a new empty Vector on every call, so this profile exposes no sub-profiles.
   */
  public Vector getAggregateComponentProfiles(){
  	return new Vector();
  }

  public String getToolTip(){
  	if(m_ToolTip == null){
	    if(allComponentsAreOptimal()){
	      m_ToolTip = Resource.getString("TOOLTIP_ALL_SFPS_OPTIMAL");
  	  }
  	  else{
	  		m_ToolTip = Resource.getString("TOOLTIP_SFPS_NEED_ATTENTION");
  		}
    }
		return m_ToolTip;
  }
  
  public boolean allComponentsAreOptimal(){
    return (m_FailedCount == 0 && m_UnknownCount == 0);
  }
	
  protected DocumentTableCell[][] getTableFor(Object componentInfo, 
                                             DocumentWrapper docSource,
                                             int componentIndex){
		SfpInfo sfpInfo = (SfpInfo)componentInfo;
		// Fourteen fixed label and value rows, with labels in column 0 and values in column 1;
		// only the status row gets attribute 1 and an icon.
		DocumentTableCell[][] table = new DocumentTableCell[14][2];
	
	  table[0][0] = new DocumentTableCell(Resource.getString("SFP_STATUS"));
	  table[0][0].setAttributes(1);
	  table[0][1] = new DocumentTableCell(sfpInfo.getStatusString());
	  table[0][1].setIconURL(getStatusIconURL(sfpInfo));
	  table[0][1].setAttributes(1);
		
	  table[1][0] = new DocumentTableCell(Resource.getString("ATTACHED_TO"));
	  table[1][1] = new DocumentTableCell(getAttachedToInfoFor(sfpInfo));
	  table[2][0] = new DocumentTableCell(Resource.getString("LOCATION"));
	  // The location text is derived from the whole storage array info together with this SFP, not
	  // from the SFP alone.
	  table[2][1] = new DocumentTableCell(SFPLocationLabelTranslator.getSFPLocationString(m_StorageArrayFacade.getStorageArrayInfo(),sfpInfo));
	  table[3][0] = new DocumentTableCell(Resource.getString("SFP_SPEED"));
	  table[3][1] = new DocumentTableCell(sfpInfo.getSFPSpeedString());
	  table[4][0] = new DocumentTableCell(Resource.getString("SFP_LINK_LENGTH"));
	  table[4][1] = new DocumentTableCell(sfpInfo.getSFPLinklengthString());
	  table[5][0] = new DocumentTableCell(Resource.getString("SFP_CONNECTOR"));
	  table[5][1] = new DocumentTableCell(sfpInfo.getSFPConnectorTypeString());
	  table[6][0] = new DocumentTableCell(Resource.getString("SFP_TRANSMITTER_TYPE"));
	  table[6][1] = new DocumentTableCell(sfpInfo.getSFPTransmitterTypeString());
	  table[7][0] = new DocumentTableCell(Resource.getString("SFP_TRANSMISSION_MEDIA"));
	  table[7][1] = new DocumentTableCell(sfpInfo.getSFPTransmissionTypeString());
	  table[8][0] = new DocumentTableCell(Resource.getString("SFP_VENDOR_IEEE_COMPANY_ID"));
	  table[8][1] = new DocumentTableCell(sfpInfo.getVendorId());
	  table[9][0] = new DocumentTableCell(Resource.getString("SFP_VENDOR_REVISION"));
	  table[9][1] = new DocumentTableCell(sfpInfo.getSfpType().getVendorRev());
	  table[10][0] = new DocumentTableCell(Resource.getString("PART_NUMBER"));
	  table[10][1] = new DocumentTableCell(sfpInfo.getSfpType().getVendorPN());
	  table[11][0] = new DocumentTableCell(Resource.getString("SERIAL_NUMBER"));
	  table[11][1] = new DocumentTableCell(sfpInfo.getSfpType().getVendorSN());
	  table[12][0] = new DocumentTableCell(Resource.getString("VENDOR"));
	  table[12][1] = new DocumentTableCell(sfpInfo.getSfpType().getVendorName());
    table[13][0] = new DocumentTableCell(Resource.getString("DATE_OF_MANUFACTURE"));
    table[13][1] = new DocumentTableCell(sfpInfo.getManufacturerDateString());
		
  	return table;
  } //getTableFor()
	
	
	protected URL getStatusIconURL(Object componentInfo){
		SfpInfo sfp = (SfpInfo)componentInfo;
		URL icon = null;
		
		// Failed, removed and unknown all share the needs-attention icon, and any other code is
		// traced and gets it too, so only an optimal status yields ICON_OPTIMAL.
		switch(sfp.getStatus().getValue()){
			case SFPStatus.SFP_STAT_OPTIMAL:
				icon = Resource.getIconURL(this.getClass(),"ICON_OPTIMAL");
				break;
			case SFPStatus.SFP_STAT_FAILED:
			case SFPStatus.SFP_STAT_REMOVED:
			case SFPStatus.SFP_STAT_UNKNOWN:
				icon = Resource.getIconURL(this.getClass(),"ICON_NEEDATT");
				break;
			default:
				Trace.println(79,"Unexpected SFP status : " + sfp.getStatus().getValue());
			  icon = Resource.getIconURL(this.getClass(),"ICON_NEEDATT");
		}
		
		return icon;
	}
	
	private String getAttachedToInfoFor(SfpInfo sfp){
		StorageArrayInfo saInfo = m_StorageArrayFacade.getStorageArrayInfo();
		SFPParentTypeData parentTypeData = sfp.getParentData();
		// Dispatches on the parent type, which may be a controller, an ESM or a minihub; any other
		// type gets INTERNAL_ERROR_STRING, while a failed lookup of the parent gives an empty
		// string.
		if(parentTypeData.getSfpParentType().getValue() == SFPParentType.SFP_PARENT_TYPE_CONTROLLER){
			ControllerSFP cSFP = sfp.getParentData().getControllerSFP();
			ControllerInfo cInfo = saInfo.getControllerInfoFor(cSFP.getParentController());
			if(cInfo == null)
				//the controller was probably removed.
				return "";
			
			// Only the host-side type selects the host label; every other controller SFP type is
			// formatted with the drive label.
			if(cSFP.getControllerSFPType().getValue() == ControllerSFPType.CONTROLLER_SFP_TYPE_HOSTSIDE){
				return MessageFormat.format(Resource.getString("CONTROLLER_HOST_SFP"),cInfo.getControllerSlotName());
			}
			else{
				return MessageFormat.format(Resource.getString("CONTROLLER_DRIVE_SFP"),cInfo.getControllerSlotName());
			}
		}
		else
			if(parentTypeData.getSfpParentType().getValue() == SFPParentType.SFP_PARENT_TYPE_ESM){
  			EsmInfo esmInfo = saInfo.getEsmInfoFor(sfp.getParentData().getParentEsm());
  			if(esmInfo == null)
  				//the ESM Info was probably removed.
  				return "";
  		
  			esmInfo.getPhysicalLocation().getSlot();
	  		return MessageFormat.format(Resource.getString("ESM_SFP"),esmInfo.getPositionName());
	  	}
	  	else
	  		if(parentTypeData.getSfpParentType().getValue() == SFPParentType.SFP_PARENT_TYPE_MINIHUB){
	  			MinihubInfo minihubInfo = saInfo.getMinihubInfoFor(sfp.getParentData().getParentMinihub());
	  			if(minihubInfo == null)
	  				return "";
	  			// Minihub type value 1 formats with the parent controller's slot name and the
	  			// minihub channel, type 2 with the channel only, and any other value gives the
	  			// internal error string.
	  			if(minihubInfo.getMinihubData().getMinihubType().getValue() == 1){
		  			ControllerInfo cInfo = saInfo.getControllerInfoFor(minihubInfo.getMinihubData().getParentController());
		  			if(cInfo == null)
		  				return "";
			  		// The channel is boxed because MessageFormat takes Object arguments.
			  		return MessageFormat.format(	Resource.getString("HOST_MINIHUB_GBIC"),cInfo.getControllerSlotName(), Integer.valueOf(minihubInfo.getChannel()));
		  		}
		  		else if(minihubInfo.getMinihubData().getMinihubType().getValue() == 2){
		  			return MessageFormat.format(	Resource.getString("DRIVE_MINIHUB_SFP"),Integer.valueOf(minihubInfo.getChannel()));
		  		}
		  		else{
		  			return Resource.getString("INTERNAL_ERROR_STRING");
		  		}
		  	}
		  	else{
		  		return Resource.getString("INTERNAL_ERROR_STRING");
		  	}
	}
	
  protected int getComponentCount(){
    // Counts only the kept SFPs, so it always matches the length of the array returned by
    // getComponentInfos.
    return m_SfpInfos.length;
  }
	
  protected Object[] getComponentInfos(){
    // Returns the internal array itself rather than a copy, so a caller that replaces elements
    // changes this profile's contents.
    return m_SfpInfos;
  }
	protected String getReportHeaderComponentName(){
  	return Resource.getString("SFPS_DETECTED");
  }
	
	protected URL getReportHeaderIconURL(){
  	URL icon = null;
  	// Uses the same rule as the tree icon, but the result is computed again on every call instead
  	// of being cached.
  	if(allComponentsAreOptimal()){
    	icon = Resource.getIconURL(this.getClass(), "GBIC_OPTIMAL_BULLET");
  	}
  	else{
    	icon = Resource.getIconURL(this.getClass(), "GBIC_NEEDS_ATTENTION_BULLET");
  	}
  	
  	return icon;
	}
  

}
