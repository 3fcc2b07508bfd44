package zaltevo.v1153api1.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.DrawerInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.DocumentWrapper;

import java.net.URL;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.Icon;
import zaltevo.v1153api1.symbol.DrawerStatus;

/**
 * Creates the profile for an array of drawer for a given tray.
 */
public class DrawerProfile extends TrayComponentProfile
{
	// Constants.
	private static final int NUMBER_OF_TABLE_COLUMNS = 2;
	
	// Member variables.
	private DrawerInfo[] m_DrawerInfos;
	
	private String m_ToolTip;
	private Icon m_StatusIcon;
	
	// Count used to determine the status of the drawer profile.
	private int m_UnknownCount;	
	private int m_FailedCount;
	private int m_OpenedCount;
	private int m_RemovedCount;	
	private int m_OptimalCount;
	private int m_InvalidCount;
	private int m_DegradedCount;
	private int m_NotAvailableCount;
    
	/**
	 * Creates DrawerProfile object.
	 */
	public DrawerProfile(DrawerInfo drawerInfos[])	
	{
		// Constructor.
        Trace.println(56, Level.INFO,"Constructing the Drawer Profile object.");
        
		m_DrawerInfos = drawerInfos;
		
		// Count the drawers by status.
		initializeStatus();		
	}
		
	/**
	 * Initialize the drawer profile status by counting the drawers
	 * for each status value.
	 */
	 private void initializeStatus()
	 {		
		DrawerInfo eachDrawer = null;  // Individual Drawer.						
        
        Trace.println(56, Level.INFO, "Initializing the Drawer Status.");
        
		for(int index = 0; index < m_DrawerInfos.length; index++)
		{
			eachDrawer = m_DrawerInfos[index];			
			switch (eachDrawer.getStatus().getValue())
			{
				case DrawerStatus.DRAWER_STAT_UNKNOWN : // Unknown.
					m_UnknownCount++;
					break;
				case DrawerStatus.DRAWER_STAT_OPTIMAL : // Optimal.
					m_OptimalCount++;
					break;					
				case DrawerStatus.DRAWER_STAT_FAILED : // Failed.
					m_FailedCount++;
					break;					
				case DrawerStatus.DRAWER_STAT_OPENED : // Opened.
					m_OpenedCount++;
					break;					
				case DrawerStatus.DRAWER_STAT_REMOVED : // Removed.
					m_RemovedCount++;
					break;
				case DrawerStatus.DRAWER_STAT_DEGRADED : // Degraded.
					m_DegradedCount++;
					break;
				case DrawerStatus.DRAWER_STAT_INVALID : // Invalid.
					m_InvalidCount++;
					break;					
				// Any other status is counted as not available.
				default:
					m_NotAvailableCount++;
                    Trace.print(79, "Unexpected drawer status : " + eachDrawer.getStatus().getValue());
        			break;
			}
		}	
	}
	 
	 /**
	  * Gets the drawer detailed table.
	  * @param obj The object that the table will contain the status for.
	  * @param documentWrapper The document that the table is going to be appended to.
	  * @param componentIndex The index of the component that is fetched.
	  * @return A table describing the component details.
	  */
	 protected DocumentTableCell[][] getTableFor(Object obj, DocumentWrapper documentWrapper, int componentIndex) 
	 {
		 DrawerInfo drawerInfo = (DrawerInfo)obj;
		 DocumentTableCell[][] groupedTableCells = null;
		 DocumentTableCell notAvailableDocumentTableCell = new DocumentTableCell(Resource.getString("NOT_AVAILABLE"));
         
         Trace.println(56, Level.INFO, "Creating the table conatining the Drawer info.");
        
        // Descriptions and values of the drawer table.
		Vector vectorDescription = new Vector();
		Vector vectorValue = new Vector();			 
		 
		// Status.
		DocumentTableCell documentTableCell = new DocumentTableCell(Resource.getString("DRAWER_STATUS"));
		documentTableCell.setAttributes(1);
		vectorDescription.add(documentTableCell);			
		documentTableCell = new DocumentTableCell(drawerInfo.getStatusString());
		documentTableCell.setIconURL(getStatusIconURL(drawerInfo));
		documentTableCell.setAttributes(1);
		vectorValue.add(documentTableCell);			

		// Drawer Position.
		vectorDescription.add(new DocumentTableCell(Resource.getString("POSITION")));
		String position = drawerInfo.getPositionName();
		if(null != position && !position.trim().equals(""))
		{
			vectorValue.add(new DocumentTableCell(position));
		}
		else 
		{
			vectorValue.add(notAvailableDocumentTableCell);
		}
				
		// Part Number		
		vectorDescription.add(new DocumentTableCell(Resource.getString("PART_NUMBER")));
		String partNumber = drawerInfo.getPartNumber();
		if(null != partNumber && !partNumber.trim().equals(""))
		{
			vectorValue.add(new DocumentTableCell(partNumber));
		}
		else
		{
			vectorValue.add(notAvailableDocumentTableCell);	
		}
		
		// Serial Number		
		vectorDescription.add(new DocumentTableCell(Resource.getString("SERIAL_NUMBER")));
		String serialNumber = drawerInfo.getSerialNumber();
		if(null != serialNumber && !serialNumber.trim().equals(""))
		{
			vectorValue.add(new DocumentTableCell(serialNumber));
		}
		else
		{
			vectorValue.add(notAvailableDocumentTableCell);
		}
		
		// Manufacturer		
		vectorDescription.add(new DocumentTableCell(Resource.getString("MANUFACTURER")));
		String vendorName = drawerInfo.getVendorName();
		if(null != vendorName && !vendorName.trim().equals(""))
		{
			vectorValue.add(new DocumentTableCell(vendorName));
		}
		else
		{
			vectorValue.add(notAvailableDocumentTableCell);
		}
		
		// Date of Manufacture Info. 		
		vectorDescription.add(new DocumentTableCell(Resource.getString("DATE_OF_MANUFACTURE")));
		String dateOfManufacturer = getManufacturedDate(drawerInfo.getManufactureDate());
		if(null != dateOfManufacturer && !dateOfManufacturer.trim().equals(""))
		{
			vectorValue.add(new DocumentTableCell(dateOfManufacturer));
		}
		else
		{
			vectorValue.add(notAvailableDocumentTableCell);
		}
		
		// FRU type.
		vectorDescription.add(new DocumentTableCell(Resource.getString("FRU_TYPE")));
		String fruType = drawerInfo.getFruType();
		if(null != fruType && !fruType.trim().isEmpty())
		{			
			vectorValue.add(new DocumentTableCell(fruType));
		}
		else
		{
			vectorValue.add(notAvailableDocumentTableCell);
		}				
	
		// grab the tables and populate them with the grouped attributes
		groupedTableCells = new DocumentTableCell[vectorDescription.size()][NUMBER_OF_TABLE_COLUMNS];
		for(int count = 0; count < vectorDescription.size(); count++)
		{
			groupedTableCells[count][0] = (DocumentTableCell)vectorDescription.get(count);
			groupedTableCells[count][1] = (DocumentTableCell)vectorValue.get(count);
		}
		
		return groupedTableCells;
	 }
	 
	 /**
	  * Gets the component infos.
	  * This method is called from the super-class to retrieve the information
	  * about the components in this tray component profile.
	  * @return The array of drawer info for this tray.
	  */
	 protected Object[] getComponentInfos() 
	 {
         Trace.println(56, Level.INFO,"Returning the components.");
		 return m_DrawerInfos;
	 }
	 
	 /**
	  * Answers the question if all the drawers within this profile
	  * are with an optimal status.
	  * @return Return true if all the drawers within this profile
	  * have an optimal status.
	  */
	 public boolean allComponentsAreOptimal() 
	 {
         Trace.println(56, Level.INFO,"Check whether the drawers are optimal");
        
         // No drawer has a status that needs attention.
		return ((m_UnknownCount == 0) &&
		        (m_FailedCount == 0) &&
                (m_RemovedCount == 0) &&
                (m_NotAvailableCount == 0) &&
                (m_InvalidCount == 0) &&
				(m_DegradedCount == 0)); 
	 }
	 
    /**
     * Gets the detailed description for this class, this decription is shown in
     * the report header.
     * @return Returns the description for a drawer profile.
     */
    public String getDescription() 
    {
        if (m_DrawerInfos.length > 1) 
        {
            return Resource.getString("DRAWERS");
        } 
        else 
        {
            return Resource.getString("DRAWER");
        }
    }
    /**
     * Answers which profiles belong to this object.
     * @return An empty vector is being returned since this profile can not 
     * contain another profile.
	 */
	public Vector getAggregateComponentProfiles() 
    {
		return new Vector();
	}
    /**
     * Gets the tool-tip text describing this profile.
     * @return Returns the description as tool tip.
     */
	public String getToolTip() 
    {
		if (m_ToolTip == null)
        {
            if (allComponentsAreOptimal())
            {
                m_ToolTip = Resource.getString("DRAWERS_OPTIMAL");
            }
            else
            {
                m_ToolTip = Resource.getString("DRAWERS_NEED_ATTENTION");
            }
            
		}
		return m_ToolTip;	
	}
    /**
     * Gets the tree icon appropriate for the situation.
     * @return Returns the appropriate tree icon.
     */
	public Icon getTreeIcon() 
    {
		if (m_StatusIcon == null)
        {
            
             // All the drawers are optimal.Display the optimal tree icon.
            if(allComponentsAreOptimal())
            {
    			m_StatusIcon = Resource.getIcon("DRAWER_OPTIMAL_TREENODE");
            }
            // All the drawers are optimal or have Non-Optimal status. 
            else if(noFailedDrawerPresent())
            {
    			m_StatusIcon = Resource.getIcon("DRAWER_NON_OPTIMAL_TREENODE");
            }
            else
            {
                m_StatusIcon = Resource.getIcon("DRAWER_FAILED_TREENODE");
            }
		}
		return m_StatusIcon;
	}
	 
    /**
     * Gets the name of the whole group of components (ie. power-supplies,
     * fans, etc.).
     * @return Returns the text to display in the report representing the
     * component type.
     */
    protected String getReportHeaderComponentName() {
        return Resource.getString("DRAWERS_DETECTED");
    }
    /**
     * Gets the URL representing the tree icon for the component type.
     * @return Returns the URL representing the tree icon.
     */
    protected URL getReportHeaderIconURL() 
    {
        URL bulletURL = null; 
        // All the drawers are optimal.Display the optimal bullet.
       if(allComponentsAreOptimal())
       {
    	   bulletURL = Resource.getIconURL("DRAWER_OPTIMAL_BULLET");
           
       }
       // All the drawers are optimal or have Non-Optimal status.
       else if(noFailedDrawerPresent())
       {
           bulletURL = Resource.getIconURL("DRAWER_NON_OPTIMAL_BULLET");          
       }
       else
       {           
           bulletURL = Resource.getIconURL("DRAWER_NEEDS_ATTENTION_BULLET");
       }  
        return bulletURL;
    }
	 
    /**
     * Gets the URL of the icon where the status for the given component is.
     * @param component The component that needs to be checked for its icon.
     * @return Returns the URL of the status icon.
     */
	protected URL getStatusIconURL(Object component)
    {
          DrawerInfo drawerInfo = (DrawerInfo)component;	
          URL urlStatus = null;        
          
          switch (drawerInfo.getStatus().getValue())
  		  {
              case DrawerStatus.DRAWER_STAT_UNKNOWN: // Unknown.
			  case DrawerStatus.DRAWER_STAT_FAILED: // Failed.
			  case DrawerStatus.DRAWER_STAT_REMOVED: // Removed.
			  case DrawerStatus.DRAWER_STAT_DEGRADED: // Degraded.
			  case DrawerStatus.DRAWER_STAT_INVALID: // Invalid.
				  {
					  urlStatus =  Resource.getIconURL("ICON_STORAGE_ARRAY_NEEDS_ATTENTION");					
					  break;
				  }						
              case DrawerStatus.DRAWER_STAT_OPTIMAL: // Optimal.
              case DrawerStatus.DRAWER_STAT_OPENED: // Opened.
				  urlStatus =  Resource.getIconURL("ICON_STORAGE_ARRAY_OPTIMAL");
 				  break;
              default:
            	  // Unexpected status from the DrawerStatus.
                  Trace.println(79, "Unexpected drawer status : " + drawerInfo.getStatus().getValue());
				  // Return the needs-attention icon.
                  urlStatus =  Resource.getIconURL("ICON_STORAGE_ARRAY_NEEDS_ATTENTION");
        			break;
  		  }
          return urlStatus;
	}

    /**
     * Gets the number of components in this profile.
     * @return The number of drawer in this profile.
     */
    protected int getComponentCount() 
    {
        return m_DrawerInfos.length;
    }
	 
	 /**
	  * Gets the manufactured date.
	  * @param manufacturerDate The manufacture date as reported by the drawer.
	  * @return The string representing the manufacturer date, the string can be null.
	  */
	 private String getManufacturedDate(long manufacturerDate)
	 {
		 return JALUtil.getDateString(manufacturerDate);				 
	 }
	
	 /**
	  * Check to see if all the drawers are optimal or have Non-Optimal status.
	  * @return True, if there is no FAILED drawer present, False, otherwise.
	  */
	private boolean noFailedDrawerPresent()
	{
		if(m_FailedCount == 0)
		{
			// All the drawers are optimal or have Non-Optimal status. 
			return true;
		}
		else
		{
			// Atleast one drawer is in FAILED Status.
			return false;
		}
	}
}
