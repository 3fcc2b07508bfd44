package zaltevo.v0914api00.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.jal.GbicInfo;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.jal.StorageArrayInfo;
import zaltevo.v0914api00.shared.DocumentTableCell;
import zaltevo.v0914api00.shared.DocumentWrapper;
import zaltevo.v0914api00.symbol.ControllerGBIC;
import zaltevo.v0914api00.symbol.Esm;
import zaltevo.v0914api00.symbol.GBICParentTypeData;
import zaltevo.v0914api00.symbol.Gbic;
import zaltevo.v0914api00.symbol.Minihub;

import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;

public class GbicProfile implements TrayComponentProfile
{
	private static final int INNER_TABLE_COLUMN_WIDTHS[] = {30,70};
	private static final int OUTER_TABLE_COLUMN_WIDTHS[] = {20,80};

	private GbicInfo m_GBICInfos[];
	private Icon m_StatusIcon;
	private String m_ToolTip;
	private StorageArrayFacade m_StorageArrayFacade;
	
	// Counts of the failed and unknown-status gbics, used to display
	// needs attention rather than optimal.
	private int m_FailedCount = 0;
	private int m_UnknownCount = 0;


	/**
	 * <p>Creates a new GbicProfile.</p>
	 * @param gbics an array of GBIC's
	 */
	public GbicProfile(GbicInfo[] gbics, StorageArrayFacade facade)
	{
		Vector displayableGbics = new Vector();
		Gbic gbic;
		m_GBICInfos = gbics;
		m_StorageArrayFacade = facade;
		
		// for removing the GBIC's that are not to be displayed
		for (int i = 0; i < m_GBICInfos.length; i++) {
			
			gbic = m_GBICInfos[i];
			switch (gbic.getStatus().getValue()) {
				
				// If failed, increment failures and add to displayable gbic vector
				case 2:
					m_FailedCount++;
					displayableGbics.add(gbic);
					break;
					
				// Status 3 is never displayed
				case 3:
					break;
					
				// If unknown status, note it, and add to displayable gbic vector
				case 4:
					m_UnknownCount++;
					displayableGbics.add(gbic);
					break;
					
				// For all others, add to displayable gbic vector
				default:
					displayableGbics.add(gbic);
			}
		}
		
		// Build new GBIC array from displayable GBICs
		m_GBICInfos = new GbicInfo[displayableGbics.size()];
		for (int i = 0; i < displayableGbics.size(); i++) {
			m_GBICInfos[i] = (GbicInfo)displayableGbics.get(i);
		}
	}

	/**
	 * Adds report for this component and all sub components
	 * to the provided DocumentWrapper.
	 * @param doc DocumentWrapper to generate the report on
	 */
	public void addReport(DocumentWrapper doc)
	{
		doc.addTextLine(getReportHeader(), 1);
		doc.addNewLine();
		doc.indent();

		for (int i = 0; i < m_GBICInfos.length; i++)
		{
			doc.addTable(getTableFor(m_GBICInfos[i]), INNER_TABLE_COLUMN_WIDTHS);
			doc.addNewLine();
		}
		doc.unindent();
	}

	/**
	 * Adds a bulleted report for this component and all sub components
	 * to the provided DocumentWrapper.
	 * @param doc DocumentWrapper to generate the report on
	 */
	public void addBulletReport(DocumentWrapper doc)
	{
		doc.incrementFontSize();
		doc.addTextLine(getReportHeader(), 1);
		doc.addNewLine();
		doc.setFontSizeToDefault();
		
		for (int i = 0; i < m_GBICInfos.length; i++)
		{
			URL iconURL = getBulletURLFor(m_GBICInfos[i]);
			DocumentTableCell tableCells[][] = new DocumentTableCell[1][2];
			
			tableCells[0][0] = new DocumentTableCell();
			tableCells[0][0].setIconURL(iconURL);
			
			tableCells[0][1] = new DocumentTableCell();
			tableCells[0][1].setCellContents(getTableFor(m_GBICInfos[i]), 
											  INNER_TABLE_COLUMN_WIDTHS);
												 
			doc.addTable(tableCells, OUTER_TABLE_COLUMN_WIDTHS);
			doc.addNewLine();
		}
	}

	/**
	 * Adds a bulleted report for this component and all sub components
	 * to the provided DocumentWrapper.
	 * @param doc DocumentWrapper to generate the report on
	 * @param al an ActionListener to listen for changes in the profile
	 */
	public void addBulletReport(DocumentWrapper doc, ActionListener al)
	{
		addBulletReport(doc);
	}

	/**
	 * Obtains the icon used for this component and all sub components
	 * in the tree representation
	 * @return Icon that represents the component in the tree
	 */
	public Icon getTreeIcon()
	{
		if (m_StatusIcon == null)
		{
			// If there were any failures or unknown, then display Needs Attention icon
			if ((m_FailedCount > 0) || (m_UnknownCount > 0)) {
				m_StatusIcon = ProfileResource.getIcon(getClass(), "GBIC_FAILED_TREENODE");
			} else {
				m_StatusIcon = ProfileResource.getIcon(getClass(), "GBIC_OPTIMAL_TREENODE");
			}
		}
		return m_StatusIcon;
	}

	/**
	 * Obtains the description for this component
	 * @return String containing the description of the component
	 */
	public String getDescription()
	{
		if (m_GBICInfos.length > 1)
		{
			return ProfileResource.getString("GBICS");
		}
		else
		{
			return ProfileResource.getString("GBIC");
		}
	}

	/**
	 * Obtains the sub profiles supported by this profile
	 * @return Vector of sub profiles that this profile supports
	 */
	public Vector getSupportedSubProfiles()
	{
		// no sub components profile for Gbics
		Vector subComponents = new Vector();
		return subComponents;
	}

	/**
	 * Obtains the tool tip text for this component and all sub components
	 * @return String containing the tool tip for this component
	 */
	public String getToolTip()
	{
		if (m_ToolTip == null)
		{
			// If there were any failures or unknown, then display Needs Attention toolTip
			if ((m_FailedCount > 0) || (m_UnknownCount > 0)) {				
				m_ToolTip =  ProfileResource.getString("TOOLTIP_GBICS_NEED_ATTENTION");
			} else {	
				m_ToolTip =  ProfileResource.getString("TOOLTIP_GBICS_OPTIMAL");
			}
		}
		return m_ToolTip;
	}
	
	/**
	 * Indicates if all the components represented by this profile are optimal or not.
	 * @return boolean indicating if all components are optimal or not
	 */
	public boolean allComponentsAreOptimal()
	{
		if ((m_FailedCount == 0) && (m_UnknownCount == 0)) {			
			return true;
		}
		return false;			
	}
	
	//----- Methods private to this class below --

	private String getReportHeader()
	{
		Object params[] = new Object[1];

		params[0] = new Integer(m_GBICInfos.length);
		String formattedString;
		if (m_GBICInfos.length != 1)
		{
			formattedString = MessageFormat.format(ProfileResource.getString("GBICS_COUNT"), params);
		}
		else
		{
			formattedString = MessageFormat.format(ProfileResource.getString("GBIC_COUNT"), params);
		}
		return formattedString;
	}

	private DocumentTableCell[][] getTableFor(GbicInfo gbic)
	{
		DocumentTableCell[][] table;
		URL iconURL;
		table = new DocumentTableCell[4][2];
		table[0][0] = new DocumentTableCell(ProfileResource.getString("GBIC_STATUS"));
		table[0][0].setAttributes(1);
		
		table[0][1] = new DocumentTableCell(gbic.getStatusString());		
		iconURL = getStatusIconURLFor(gbic);
		table[0][1].setIconURL(iconURL);
		table[0][1].setAttributes(1);

		table[1][0] = new DocumentTableCell(ProfileResource.getString("ATTACHED_TO"));
		table[1][1] = new DocumentTableCell(getAttachedToString(gbic));

		table[2][0] = new DocumentTableCell(ProfileResource.getString("LOCATION"));
		table[2][1] = new DocumentTableCell(gbic.getGbicPortString());

		table[3][0] = new DocumentTableCell(ProfileResource.getString("TYPE"));
		table[3][1] = new DocumentTableCell(gbic.getGbicTypeString());

		return table;
	}

	private URL getStatusIconURLFor(GbicInfo gbic)
	{
		switch(gbic.getStatus().getValue()) {
			
			// If optimal, use Optimal icon
			case 1:
				return ProfileResource.getIconURL(getClass(), "ICON_OPTIMAL");
			
			// Otherwise use the needs attention icon
			case 2:
			case 3:
			case 4:
				return ProfileResource.getIconURL(getClass(), "ICON_NEEDATT");
			
			// Any other state should not occur, unless the statuses are modified,
			// in which case, the new type will need to be handled
			default:
				Trace.println(79, "Unexpected Gbic status : " + gbic.getStatus().getValue());
				// Trace and return the needs attention icon
				return ProfileResource.getIconURL(getClass(), "ICON_NEEDATT");
		}
	}
	
	private URL getBulletURLFor(GbicInfo gbic)
	{
		switch(gbic.getStatus().getValue()) {
			
			// If optimal, use optimal icon
			case 1:
				return ProfileResource.getIconURL(getClass(), "GBIC_OPTIMAL_BULLET");
				
			// Otherwise use the failed icon
			case 2:
			case 3:
			case 4:
				return ProfileResource.getIconURL(getClass(), "GBIC_FAILED_BULLET");
			
			// Any other state should not occur, unless the statuses are modified,
			// in which case, the new type will need to be handled
			default:
				Trace.println(79, "Unexpected Gbic status : " + gbic.getStatus().getValue());
				// Trace and return the failed icon
				return ProfileResource.getIconURL(getClass(), "GBIC_FAILED_BULLET");
		}
	}

	/**
	 * Retrieves the string which describes what this gbic is attached to.
	 * @param gbic, the gbic to get the attached to string for.
	 * @return String describing what the gbic is attached to.
	 */
	private String getAttachedToString(GbicInfo gbic)
	{
		GBICParentTypeData gbicParentData = gbic.getParentData();
		String stringToReturn;
		String params[] = new String[1];
		String params2[] = new String[2];
		
		StorageArrayInfo arrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
		
		if(gbicParentData.getGbicParentType().getValue() == 3)
		{
			// get the controller using the parentRef
			ControllerGBIC controllerGbic = gbicParentData.getControllerGBIC();
			
			//set up the controller name for the params array
			params[0] = arrayInfo.getControllerInfoFor(controllerGbic.getParentController()).getControllerSlotName();
			
			// see if controller type is host
			if(controllerGbic.getControllerGBICType().getValue() == 1)
			{
				stringToReturn = MessageFormat.format(ProfileResource.getString("CONTROLLER_HOST_GBIC"), (Object[])params);
			}
			else if(controllerGbic.getControllerGBICType().getValue() == 2) // controller type is drive
			{
				stringToReturn = MessageFormat.format(ProfileResource.getString("CONTROLLER_DRIVE_GBIC"), (Object[])params);
			}
			else
			{
				stringToReturn = ProfileResource.getString("INTERNAL_ERROR_STRING");
			}
		}
		else if(gbicParentData.getGbicParentType().getValue() == 1)
		{
			String locationString = ProfileResource.getString("NOT_AVAILABLE");
			Esm parentEsm = arrayInfo.getEsmInfoFor(gbic.getParentData().getParentEsm());
			if ((parentEsm == null)||(parentEsm.getPhysicalLocation()==null)){
				// not enough info, return a generic "not available"
			} else {
				
				int slotPosition = parentEsm.getPhysicalLocation().getSlot();
				if (slotPosition == 1){
					// esm in left position
					locationString = ProfileResource.getString("ESM_GBIC_LEFT");
				} else if (slotPosition == 2) {
					// esm in right position
					locationString = ProfileResource.getString("ESM_GBIC_RIGHT");
				}
			}
			stringToReturn = locationString;
		}
		else if(gbicParentData.getGbicParentType().getValue() == 2)
		{
			Minihub parentMinihub = arrayInfo.getMinihubInfoFor(gbic.getParentData().getParentMinihub());
			// see if minihub type is host
			if(parentMinihub.getMinihubData().getMinihubType().getValue() == 1)
			{
				//set the params value
				params2[0] = arrayInfo.getControllerInfoFor((parentMinihub.
					            getMinihubData()).getParentController()).getControllerSlotName();
				params2[1] = Integer.toString(parentMinihub.getChannel());
				
				stringToReturn = MessageFormat.format(ProfileResource.getString("HOST_MINIHUB_GBIC"), (Object[])params2);
			}
			else if(parentMinihub.getMinihubData().getMinihubType().getValue() == 2)	// drive minihub
			{
				//set the params value
				params[0] = Integer.toString(parentMinihub.getChannel());
				stringToReturn = MessageFormat.format(ProfileResource.getString("DRIVE_MINIHUB_GBIC"), (Object[])params);
			}
			else
			{
				stringToReturn = ProfileResource.getString("INTERNAL_ERROR_STRING");
			}
		}
		else
		{
			stringToReturn = ProfileResource.getString("INTERNAL_ERROR_STRING");
		}
		
		return stringToReturn;
	}
}
