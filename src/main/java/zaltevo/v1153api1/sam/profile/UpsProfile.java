package zaltevo.v1153api1.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.UpsInfo;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.DocumentWrapper;
import zaltevo.v1153api1.symbol.UPSStatus;

import java.awt.Font;
import java.net.URL;
import java.util.Vector;

import javax.swing.Icon;

//-----------------------------------------------------------------------------

/**
 * The UPS profile helper class.
 */
public class UpsProfile extends TrayComponentProfile {


	//-------------------------------------------------------------------
	/**
	 * Use the UPSInfo[] array to create the profile.
	 *
	 * @param upsInfo UPSInfo[] array UPS information.
	 */
	public UpsProfile(UpsInfo[] upsInfo) {
		m_UpsInfos = upsInfo;

		for (int i = 0; i < m_UpsInfos.length; i++) {
			UpsInfo _upsInfo = m_UpsInfos[i];

			// Status 2 means the UPS is in use.
			if (_upsInfo.getStatus().getValue() == UPSStatus.UPS_STAT_ON_BATTERY) {
				m_InUse += 1;
			}

		}
	}

	//-------------------------------------------------------------------
	/**
	 * UPSProfile implements the getTreeIcon() method
	 *
     * @return Icon the tree icon.
	 */
	public Icon getTreeIcon() {

		if (m_StatusIcon == null) {
    		// If everything is optimal we use the standby icon.  Anything less and we use the in use icon.
    		if (allComponentsAreOptimal()) {
    			m_StatusIcon = Resource.getIcon(getClass(), "UPS_STANDBY_TREENODE");
			}
			else {
    			m_StatusIcon = Resource.getIcon(getClass(), "UPS_INUSE_TREENODE");
			}
    	}

		return m_StatusIcon;
	}

	//-------------------------------------------------------------------
	/**
	 * UPSProfile implements the getDescription() method
	 *
 	 * @return String proper name for item.
	 */
	public String getDescription() {
		return Resource.getString("UPS");
	}


	//-------------------------------------------------------------------
	/**
	 * UPSProfile implements the abstract method, but there are no sub components.
	 *
     * @return Vector of sub-components.
	 */
	public Vector getAggregateComponentProfiles() {
		// UPS devices have no sub-components.
		return new Vector();
	}

	//-------------------------------------------------------------------
	/**
	 * UPSProfile implements the getToolTip() method
	 *
     * @return String of tool tip
	 */
	public String getToolTip() {

		if (m_ToolTip == null) {
			// If everything is optimal we use the standby tool tip.  Anything less and we use the in use tool tip.
			if (allComponentsAreOptimal()) {
				m_ToolTip = Resource.getString("TOOLTIP_UPS_ON_STANDBY");
			} else {
				m_ToolTip = Resource.getString("TOOLTIP_UPS_INUSE");
			}
		}

		return m_ToolTip;
	}

	//-------------------------------------------------------------------
	/**
	 * UPSProfile implements the allComponentsAreOptimal() method
	 *
	 * @return boolean true if all the UPS are in standby.
	 */
	public boolean allComponentsAreOptimal() {
		return (m_InUse == 0 && m_TwoMinuteWarning == 0);
	}

	//-------------------------------------------------------------------
	/**
	 * UPSProfile implements the getTableFor() method
	 *
	 * @param object is the objects wrapped UPS information.
	 * @param documentWrapper is the document we're generating.
     * @param index is the index of the component.
	 *
	 * @return DocumentTableCell[][] of table data.
	 */
	protected DocumentTableCell[][] getTableFor(Object object, DocumentWrapper documentWrapper, int index) {
		UpsInfo upsInfo = (UpsInfo) object;

		final int numberOfRows = 1;
		final int upsStatusColumn = 0;
		final int numberOfColumns = 2;

		DocumentTableCell[][] table = new DocumentTableCell[numberOfRows][numberOfColumns];

		// Status.
		table[0][upsStatusColumn] = new DocumentTableCell(Resource.getString("UPS_STATUS"));
		table[0][upsStatusColumn].setAttributes(Font.BOLD);

		// Add the UPS status.
		table[0][upsStatusColumn + 1] = new DocumentTableCell(upsInfo.getStatusString());
		table[0][upsStatusColumn + 1].setIconURL(getStatusIconURL(upsInfo));
		table[0][upsStatusColumn + 1].setAttributes(Font.BOLD);

		return table;
	}

	//-------------------------------------------------------------------
	/**
	 * UPSProfile implements the getStatusIconURL() method
	 *
	 * @param object is the objects status icon to be returned.
	 *
	 * @return a URL of a status icon
	 */
	protected URL getStatusIconURL(Object object) {
		URL url;
		UpsInfo upsInfo = (UpsInfo) object;

		switch (upsInfo.getStatus().getValue()) {
		case UPSStatus.UPS_STAT_ON_BATTERY:
			url = Resource.getIconURL(getClass(), "ICON_NEEDATT");
			break;
		case UPSStatus.UPS_STAT_OPTIMAL:
			url = Resource.getIconURL(getClass(), "ICON_OPTIMAL");
			break;
		default:
			Trace.println(79, "Unexpected UPS status : " + upsInfo.getStatus().getValue());
			url = Resource.getIconURL(getClass(), "ICON_NEEDATT");
			break;
		}

		return url;
	}


	//-------------------------------------------------------------------
	/**
	 * Get the number of UPS devices.
	 *
	 * @return int number of UPS devices.
	 */
	protected int getComponentCount() {
		return m_UpsInfos.length;
	}

	//-------------------------------------------------------------------
	/**
	 * Get the UPS device information.
	 *
     * @return Object[] of UPS information.
	 */
	protected Object[] getComponentInfos() {
		return m_UpsInfos;
	}

	//-------------------------------------------------------------------
	/*
	 * UPSProfile implements the getReportHeaderComponentName() method
	 *
     * @return String is the report header component name.
	 */
	protected String getReportHeaderComponentName() {
		return Resource.getString("UPS_DETECTED");
	}

	//-------------------------------------------------------------------
	/*
	 * UPSProfile implements the getReportHeaderIconURL() method
	 *
     * @return URL of report header icon URL.
	 */
	protected URL getReportHeaderIconURL() {
		URL url;

		// If everything is optimal we use the standby icon.  Anything less and we use the in use icon.
		if ( allComponentsAreOptimal()) {
			url = Resource.getIconURL(getClass(), "UPS_STANDBY_BULLET");
		} else {
			url = Resource.getIconURL(getClass(), "UPS_INUSE_BULLET");
		}

		return url;
	}

	//-------------------------------------------------------------------
	// Member variables.

    /**
     * The UPS information.
     */
	private UpsInfo[] m_UpsInfos;

	/**
	 * The current status icon for the UPS.
	 */
	private Icon m_StatusIcon;


	/**
	 * The current tool tip for the UPS.
	 */
	private String m_ToolTip;

	/**
	 * Counts of the UPS with various states.
	 */
	private int m_InUse = 0;
	private int m_TwoMinuteWarning = 0;
}
