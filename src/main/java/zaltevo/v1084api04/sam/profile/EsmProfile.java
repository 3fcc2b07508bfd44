package zaltevo.v1084api04.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.EsmInfo;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.DocumentTableCell;
import zaltevo.v1084api04.shared.DocumentWrapper;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;

/**
 * This class is responsible for creating the profile of the
 * ESM canisters of a tray.
 */
public class EsmProfile extends TrayComponentProfile
{
	// Attributes passed to the constructor.
	private EsmInfo []m_EsmInfos;
	private TrayInfo m_TrayInfo;

	// Private icon.
	private Icon m_StatusIcon;
	private String m_ToolTip;
	private int m_FailedCount = 0;
	private int m_UnknownCount = 0;
	private int m_RemovedCount = 0;
	private int m_MisWireCount = 0;
	private int m_UncertifiedCount = 0;
	private int m_LostRedundancyCount = 0;
	private int m_UnsupportedCount = 0;

	/**
	 * Create the ESM profile object.
	 * @param esmInfos The esmInfos for the specified tray.
	 * @param trayInfo The TrayInfo for the specified tray.
	 */
	public EsmProfile(EsmInfo []esmInfos,TrayInfo trayInfo)
	{
		m_EsmInfos  = esmInfos;
		m_TrayInfo = trayInfo;
		
		
		for(int i = 0; i < m_EsmInfos.length; i++)
		{
			EsmInfo esmInfo = m_EsmInfos[i];
			int espDeviceStatusValue = 0;
			
			espDeviceStatusValue = esmInfo.getStatus().getValue();
		
			switch (espDeviceStatusValue){
			
				case 2: // Failed.
					 m_FailedCount++;
					break;
					
				case 1: // Optimal.
					// Report Non-redundant access and lose of redundancy.
					if(esmInfo.getNonRedundantAccess()){
						m_LostRedundancyCount++;
					}
					// Report Miswire
					else if(m_TrayInfo.getEsmVersionMismatch() || 
								m_TrayInfo.getEsmFactoryDefaultsMismatch() || 
								m_TrayInfo.getEsmHardwareMismatch() || 
								m_TrayInfo.getTrayIDMismatch() || 
								m_TrayInfo.getEsmMiswire())
						  {
							 	m_MisWireCount++;
						  } 
					break;
	
	        	case 3: // Removed.
		    		m_RemovedCount++;
			         			    	
	    		    break;
	    		
	        	case 4: // Unknown.
		    		m_UnknownCount++;
			         			    	
	    		    break;
	    		 
	        	case 6: // Uncertified.
		    		m_UncertifiedCount++;

	        			    	
	    		    break;
	    		    
	        	case 5: // Unsupported.
		    		m_UnsupportedCount++;
        			
	        			    	
	    		    break;
	
	        	default: 
	        		// New Status check if it needs to be included.
    				Trace.print(79, "Unexpected ESM status : " + espDeviceStatusValue);
					break;
			}
		}
	}	
	
	/**
	 * @return Returns the tree icon for a ESM Profile. 
	 */
	public Icon getTreeIcon()
	{
		if (m_StatusIcon == null)
		{
			if (allComponentsAreOptimal())
				m_StatusIcon = Resource.getIcon(getClass(),"ESM_OPTIMAL_TREENODE");
			else
				m_StatusIcon = Resource.getIcon(getClass(),"ESM_NEEDS_ATTENTION_TREENODE");
		}
		return m_StatusIcon;
	}

	/**
	 * @return Returns the description for a ESM profile.
	 */
	public String getDescription() 
	{
		if (m_EsmInfos.length > 1) {
			return Resource.getString("ESM_CANISTERS");
		} else {
			return Resource.getString("ESM_CANISTER");
		}
	}

	/**
	 * This operation returns an empty vector since a ESM
	 * Profile does not contain another profile.
	 * @return An empty vector.
	 */
	public Vector getAggregateComponentProfiles()
	{
		return new Vector();
	}

	/**
	 * @return Returns the description in a tool tip for a ESM Profile.
	 */
	public String getToolTip() 
	{
		if (m_ToolTip == null) 
		{
			if (allComponentsAreOptimal()){
					
					m_ToolTip = Resource.getString("ESM_CANISTERS_OPTIMAL");
				}
			else {
	
					m_ToolTip = Resource.getString("ESM_CANISTERS_NEED_ATTENTION");
				}
		}
		return m_ToolTip;
	}
	
	/**
	 * Answers the question if all the ESM
	 * canisters within this profile are with an optimal status.
	 * @return Return true if all the ESM canisters within this profile
	 * have an optimal status.
	 */
	public boolean allComponentsAreOptimal()
	{
		boolean areOptimal =  (m_FailedCount == 0
								&& m_RemovedCount == 0
								&& m_UnknownCount == 0
								&& m_LostRedundancyCount == 0
								&& m_MisWireCount == 0 
								&& m_UncertifiedCount == 0
								&& m_UnsupportedCount == 0
								);
		return areOptimal;
	}	

	/**
	 * This method creates a table which consists information specific
	 *  to the object whose table is going to be created.
	 * @param obj         An object representing the ESMInfo.
	 * @param documentWrapper The document that the table is going to be appended to. 
	 * @param index  Index of the object for the Table to be created
	 * @return The table which consists the static information specific
	 *  to the object whose table is going to be created. 
	 */
	protected DocumentTableCell [][] getTableFor(Object obj,DocumentWrapper documentWrapper, int index)
	{
		EsmInfo esmInfo = (EsmInfo) obj;
		
		Object[] args = new Object[1];
		DocumentTableCell notAvailableDocumentTableCell = new DocumentTableCell(NOT_AVAILABLE);

		int groupCount = 2;
		Vector vectorDescription = new Vector();
		Vector vectorValue = new Vector();
		
		DocumentTableCell documentTableCell = null;

		// create a table for an object (with auto layouting)
		// create two vectors that contain the descriptions and the values

		// Status.
		documentTableCell = new DocumentTableCell(Resource.getString("ESM_STATUS"));
		documentTableCell.setAttributes(1);
		vectorDescription.add(documentTableCell);
		if ( esmInfo.getStatus().getValue() == 1){
			if(m_TrayInfo.getEsmVersionMismatch()){
				documentTableCell = new DocumentTableCell(Resource.getString("ESM_FIRMWARE_VERSION_MISMATCH"));
			}
			else if(m_TrayInfo.getTrayIDMismatch()){
				documentTableCell = new DocumentTableCell(Resource.getString("ESM_ID_MISMATCH")); 
			}
			else if(m_TrayInfo.getEsmMiswire()){
				documentTableCell = new DocumentTableCell(Resource.getString("ESM_MISWIRED")); 
			}
			else if(m_TrayInfo.getEsmHardwareMismatch()){
				documentTableCell = new DocumentTableCell(Resource.getString("ESM_HARDWARE_MISMATCH")); 
			}
			else if ( m_TrayInfo.getEsmFactoryDefaultsMismatch()) {
				documentTableCell = new DocumentTableCell(Resource.getString("PROFILE_BYPASSED_DRIVE_NVRAM_MISMATCH"));
			}
			else {
				documentTableCell = new DocumentTableCell(esmInfo.getStatusString());				
			}
		}
		else{
			documentTableCell = new DocumentTableCell(esmInfo.getStatusString());
		}				
		documentTableCell.setIconURL(getStatusIconURL(esmInfo));
		documentTableCell.setAttributes(1);
		vectorValue.add(documentTableCell);

		// Version.
		vectorDescription.add(new DocumentTableCell(Resource.getString("ESM_FIRMWARE_VERSION")));
		
		args[0] = esmInfo.getSoftwareVersion();
		
		if(m_TrayInfo.getEsmVersionMismatch()){
			vectorValue.add(new DocumentTableCell(MessageFormat.format(Resource.getString("ESM_FW_VERSION_MISMATCH"),args))); 
		}
		else{
			vectorValue.add(new DocumentTableCell((String) args[0]));
		}
			
		// Report the drive NVRAM version bypassed. 
		String nvramFirmwareVersion = "";
		vectorDescription.add(new DocumentTableCell(Resource.getString("PROFILE_BYPASSED_DRIVE_NVRAM_VERSION")));		
		if ( esmInfo.getFactoryDefaultsData().getIsSupported()) {
			if ( SamUtilities.isESMFirmwareCorrupt(esmInfo.getFactoryDefaultsVersionString())){
				nvramFirmwareVersion = Resource.getString("NOT_AVAILABLE");
			}
			else {
				nvramFirmwareVersion = esmInfo.getFactoryDefaultsVersionString();
			}
		}
		else {
			nvramFirmwareVersion = Resource.getString("NOT_APPLICABLE");
		}
		vectorValue.add(new DocumentTableCell(nvramFirmwareVersion));

		// Maximum and current data rates.
		vectorDescription.add(new DocumentTableCell(Resource.getString("ESM_MAXIMUM_DATA_RATE")));	
		vectorValue.add(new DocumentTableCell(SamUtilities.getInterfaceSpeedString(esmInfo.getMaxSpeed().getValue())));

		vectorDescription.add(new DocumentTableCell(Resource.getString("ESM_CURRENT_DATA_RATE")));	
		vectorValue.add(new DocumentTableCell(SamUtilities.getInterfaceSpeedString(esmInfo.getCurrentSpeed().getValue())));
		
		// Position.
		vectorDescription.add(new DocumentTableCell(Resource.getString("LOCATION")));
		vectorValue.add(new DocumentTableCell(esmInfo.getPositionName()));
		
		vectorDescription.add(new DocumentTableCell(Resource.getString("ESM_CARD_PATH_REDUNDANCY")));
		if(esmInfo.getNonRedundantAccess()){
			
			vectorValue.add(new DocumentTableCell(Resource.getString("PATH_REDUNDANCY_LOST")));
		}
		else{
			vectorValue.add(new DocumentTableCell(Resource.getString("OK")));
		}
		
		// Trunking.
		vectorDescription.add(new DocumentTableCell(Resource.getString("TRUNKING_SUPPORTED")));
		vectorValue.add(new DocumentTableCell((esmInfo.getIsTrunkCapable())?Resource.getString("PROFILE_YES"):Resource.getString("PROFILE_NO")));
		if(esmInfo.getIsTrunkCapable()){
			vectorDescription.add(new DocumentTableCell(Resource.getString("IS_TRUNKING_ACTIVE")));
			String isTrunkingActive = (esmInfo.getEsmChannelPort().getIsTrunkActive())?Resource.getString("PROFILE_YES"):Resource.getString("PROFILE_NO");
			isTrunkingActive = (esmInfo.getTrunkMiswire())?Resource.getString("TRUNK_MISWIRED"):isTrunkingActive;
			vectorValue.add(new DocumentTableCell(isTrunkingActive));
		}
		
		// Product ID		
		vectorDescription.add(new DocumentTableCell(Resource.getString("ESM_PRODUCT_ID")));
		if ( esmInfo.getProductID().length() == 0) {
			vectorValue.add(notAvailableDocumentTableCell);		
		}
		else {
			vectorValue.add(new DocumentTableCell(esmInfo.getProductID()));
		}
		
		// Part Number		
		vectorDescription.add(new DocumentTableCell(Resource.getString("ESM_PART_NUMBER")));
		if ( esmInfo.getPartNumber().length() == 0) {
			vectorValue.add(notAvailableDocumentTableCell);		
		}
		else {
			vectorValue.add(new DocumentTableCell(esmInfo.getPartNumber()));
		}

		// Serial Number		
		vectorDescription.add(new DocumentTableCell(Resource.getString("ESM_SERIAL_NUMBER")));
		if ( esmInfo.getSerialNumber().length() == 0) {
			vectorValue.add(notAvailableDocumentTableCell);		
		}
		else {
			vectorValue.add(new DocumentTableCell(esmInfo.getSerialNumber()));
		}
		
		// Manufacturer		
		vectorDescription.add(new DocumentTableCell(Resource.getString("ESM_MANUFACTUERER")));
		if ( esmInfo.getManufacturer().length() == 0) {
			vectorValue.add(notAvailableDocumentTableCell);
		}
		else {
		vectorValue.add(new DocumentTableCell(esmInfo.getManufacturer()));
		}
		
		// Date of Manufacture Info. 		
		vectorDescription.add(new DocumentTableCell(Resource.getString("ESM_DATE_CODE")));
		vectorValue.add(new DocumentTableCell(esmInfo.getManufacturerDateString()));

		if(m_TrayInfo.getTrayIDMismatch()){
			
			vectorDescription.add(new DocumentTableCell(Resource.getString("ESM_TRAYID")));
			args[0] = Integer.toString(m_TrayInfo.getTrayId()); 
			vectorValue.add(new DocumentTableCell( MessageFormat.format(Resource.getString("ESM_TRAYID_MISMATCH"),args))); 

		}
		
		// grab the tables and populate them with the grouped attributes
		DocumentTableCell [][]groupedTableCells = new DocumentTableCell[vectorDescription.size()][groupCount];
		for(int count = 0;count < vectorDescription.size();count++)
		{
			groupedTableCells[count][0] = (DocumentTableCell)vectorDescription.get(count);
			groupedTableCells[count][1] = (DocumentTableCell)vectorValue.get(count);
		}

		return groupedTableCells;
	}

	/**
	 * Gets the status icon for the specified ESM instance.
	 * @param component The object to get the status icon for.
	 * @return Returns the URL for the status icon.
	 */
	protected URL getStatusIconURL(Object component)
	{
	      
		EsmInfo esminfo = (EsmInfo)component;	
		int espDeviceStatusValue = 0;
		
		espDeviceStatusValue = esminfo.getStatus().getValue();
    
		
		
		switch (espDeviceStatusValue){
		
			case 1: // Optimal.

				//ESM is OK if there is no maywire/mismatch; else ESM needs attention.
				if(esminfo.getNonRedundantAccess())
					return Resource.getIconURL(this.getClass(),"ICON_NEEDATT");
				else if (m_TrayInfo.getEsmVersionMismatch() || 
						 m_TrayInfo.getEsmFactoryDefaultsMismatch() || 
				         m_TrayInfo.getEsmHardwareMismatch()  ||
				         m_TrayInfo.getTrayIDMismatch() || 
				         m_TrayInfo.getEsmMiswire() ) 
				{
					return Resource.getIconURL(this.getClass(),"ICON_NEEDATT");
				}
				else{
					return Resource.getIconURL(this.getClass(),"ICON_OPTIMAL");
				}
					
			case 3: // Removed.
				return Resource.getIconURL(this.getClass(),"ICON_NEEDATT");			         			    	
		
			case 2: // Failed.
				return Resource.getIconURL(this.getClass(),"ICON_NEEDATT");
			case 4: // Unknown.
				return Resource.getIconURL(this.getClass(),"ICON_NEEDATT");
			case 6: // Uncertified.
				return Resource.getIconURL(this.getClass(),"ICON_NEEDATT");
			case 5: // Unsupported.
				return Resource.getIconURL(this.getClass(),"ICON_NEEDATT");
			default:
				Trace.println(79, "Unexpected ESM status : " + espDeviceStatusValue);
				return Resource.getIconURL(this.getClass(),"ICON_NEEDATT");
		}

	}

	/**
	 * Gets the number of components that are being represented
	 * by this object.
	 * @return Retuns the number of ESM canisters.
	 */
	protected int getComponentCount()
	{
		return m_EsmInfos.length;
	}	

	/**
	 * This method gets the ESM infos of this profile.
	 * @return The array of ESM infos.
	 */
	protected Object[] getComponentInfos()
	{
		return m_EsmInfos;
	}

	/**
	 * This method gets the URL of the image for the overall status of the ESM canisters.
	 * @return The URL of the bullet icon.
	 */
	protected URL getReportHeaderIconURL()
	{
		URL url;
		if(allComponentsAreOptimal()){
			url = Resource.getIconURL(this.getClass(),"ESM_OPTIMAL_BULLET");
		}
		else{
			url = Resource.getIconURL(this.getClass(),"ESM_NEEDS_ATTENTION_BULLET");
		}

		return url;
	}

	/**
	 * @return Returns ESM CANISTERS DETECTED.
	 */
	protected String getReportHeaderComponentName()
	{
		return Resource.getString("ESM_CANISTERS_DETECTED");
	}
	
	
}
