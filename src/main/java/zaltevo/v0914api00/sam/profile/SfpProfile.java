package zaltevo.v0914api00.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.jal.ControllerInfo;
import zaltevo.v0914api00.sam.jal.SfpInfo;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.jal.StorageArrayInfo;
import zaltevo.v0914api00.shared.DocumentTableCell;
import zaltevo.v0914api00.shared.DocumentWrapper;
import zaltevo.v0914api00.symbol.ControllerSFP;
import zaltevo.v0914api00.symbol.Minihub;
import zaltevo.v0914api00.symbol.SFPParentTypeData;
import zaltevo.v0914api00.symbol.Sfp;

import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;

/**
 * Provides an Sfp report.
 */
public class SfpProfile implements TrayComponentProfile {
	
	private static final int[] INNER_TABLE_COLUMN_WIDTHS = {35, 65};
	private static final int[] OUTER_TABLE_COLUMN_WIDTHS = {20, 80};
	private SfpInfo[]          m_SfpInfos;
	private Icon               m_StatusIcon;
	private String             m_ToolTip;
	private int                m_FailedCount = 0;
	private int                m_UnknownCount = 0;
	private StorageArrayFacade m_StorageArrayFacade;
	
	/**
	 * Create a new SfpProfile instance.
	 *
	 * @param sfpInfos An array of SfpInfo objects.
	 * @param storageArrayFacade A StorageArrayFacade object
	 *   which can be used to get an SFP's attached to information,
	 *   via getAttachedToInfoFor().
	 */
	public SfpProfile(SfpInfo[] sfpInfos, StorageArrayFacade storageArrayFacade) {
		Vector vector = new Vector();
		
		//
		// Count the failed and unknown SFPs and collect
		// every SFP that is present (status 3 is skipped).
		//
		m_StorageArrayFacade = storageArrayFacade;
		for ( int inx = 0; inx < sfpInfos.length; inx += 1 ) {
			Sfp sfp = sfpInfos[inx];
			
			switch ( sfp.getStatus().getValue() ) {
				case 1:
					vector.add(sfp);
					break;
				case 4:
					m_UnknownCount += 1;
					vector.add(sfp);
					break;
				case 2:
					m_FailedCount += 1;
					vector.add(sfp);
					break;
				case 3:
					break;
				default:
					vector.add(sfp);
					Trace.println(79, "Unexpected SFP status : " + sfp.getStatus().getValue());
					break;
			}
		}
		
		//
		// Next move the sfp objects from the vector into
		// an array of SfpInfo obects.
		//
		m_SfpInfos = new SfpInfo[vector.size()];
		for ( int inx = 0; inx < vector.size(); inx += 1 ) {
			m_SfpInfos[inx] = (SfpInfo)vector.get(inx);
		}
	}
	
	/**
	 * Add an SFP report to the given document wrapper.
	 *
	 * @param docWrapper The document wrapper to which the
	 *   SFP report is added.
	 */
	public void addReport(DocumentWrapper docWrapper) {
		
		docWrapper.addTextLine(getReportHeader(), 1);
		docWrapper.addNewLine();
		docWrapper.indent();
		for ( int inx = 0; inx < m_SfpInfos.length; inx = inx + 1) {
			docWrapper.addTable(getTableFor(m_SfpInfos[inx]), INNER_TABLE_COLUMN_WIDTHS);
			docWrapper.addNewLine();
		}
		docWrapper.unindent();
	}
	
	/**
	 * Add a spaced out, bulleted SFP report to the
	 * given document wrapper.
	 *
	 * @param docWrapper The document wrapper to which the
	 *   spaced out, bulleted SFP report is to be added.
	 */
	public void addBulletReport(DocumentWrapper docWrapper) {
		
		docWrapper.incrementFontSize();
		docWrapper.addTextLine(getReportHeader(), 1);
		docWrapper.addNewLine();
		docWrapper.setFontSizeToDefault();
		for ( int inx = 0; inx < m_SfpInfos.length; inx = inx + 1 ) {
			DocumentTableCell[][] table = new DocumentTableCell[1][2];
			
			URL bulletURL = getBulletURLFor(m_SfpInfos[inx]);
			table[0][0] = new DocumentTableCell();
			table[0][0].setIconURL(bulletURL);
			
			table[0][1] = new DocumentTableCell();
			table[0][1].setCellContents(getTableFor(m_SfpInfos[inx]), INNER_TABLE_COLUMN_WIDTHS);
			docWrapper.addTable(table, OUTER_TABLE_COLUMN_WIDTHS);
			docWrapper.addNewLine();
		}
	}
	
	/**
	 * Add a bulleted SFP report to a document.
	 * 
	 * @param docWrapper The wrapper of a document to which the
	 *    spaced out SFP report is to be added.
	 * @param actionListener Not used.
	 */
	public void addBulletReport(DocumentWrapper docWrapper, ActionListener actionListener) {
		
		//
		// Just use the full bulleted report.
		//
		addBulletReport(docWrapper);
	}
	
	
	
	/**
	 * Get the tree icon for SfpProfile's toplevel node.
	 *
	 * @return The appropriate tree icon for SFPs based on
	 *   the states of SFPs returned from sfpInfos during
	 *   construction of SfpProfile.
	 */
	public Icon getTreeIcon() {
		
		if ( m_StatusIcon == null ) {
			if ( allComponentsAreOptimal() ) {
				m_StatusIcon = ProfileResource.getIcon(getClass(), "GBIC_OPTIMAL_TREENODE");
			} else {
				m_StatusIcon = ProfileResource.getIcon(getClass(), "GBIC_FAILED_TREENODE");
			}
		}
		return m_StatusIcon;
	}
	
	/**
	 * Get the SfpProfile's description.
	 *
	 * @return The description of the SFP profile.
	 */
	public String getDescription() {
		
		if ( m_SfpInfos.length > 1 ) {
			return ProfileResource.getString("SFPS");
		} else {
			return ProfileResource.getString("SFP");
		}
	}
	
	/**
	 * There are no sub SFP profiles.
	 *
	 * @return An empty vector.
	 */
	public Vector getSupportedSubProfiles() {
		
		return new Vector();
	}
	
	/**
	 * The SFP profile tool tip.
	 *
	 * @return The all-optimal tool tip or the
	 *    needs-attention tool tip.
	 */
	public String getToolTip() {
		
		if ( m_ToolTip == null ) {
			if ( allComponentsAreOptimal() ) {
				m_ToolTip = ProfileResource.getString("TOOLTIP_ALL_SFPS_OPTIMAL");
			} else {
				m_ToolTip = ProfileResource.getString("TOOLTIP_SFPS_NEED_ATTENTION");
			}
		}
		return m_ToolTip;
	}
	
	/**
	 * Get a boolean indicating whether or not all
	 * sfps are in an optimal state.
	 *
	 * @return A boolean value indicating all SFPs are in optimal state.
	 */
	public boolean allComponentsAreOptimal() {
		
		return m_FailedCount == 0 && m_UnknownCount == 0;
	}
	
	/**
	 * Get the Sfp report header string.
	 *
	 * @return The SFP report header string.
	 */
	private String getReportHeader() {
		
		Object[] args = new Object[1];
		args[0] = new Integer(m_SfpInfos.length);
		if ( m_SfpInfos.length != 1 ) {
			return MessageFormat.format(ProfileResource.getString("SFPS_COUNT"), args);
		} else {
			return MessageFormat.format(ProfileResource.getString("SFP_COUNT"), args);
		}
	}
	
	/**
	 * Get an inner table for a given Sfp.
	 *
	 * @param sfp The sfp for which an information table
	 *   is requested.
	 * @return information and status as a table.
	 */
	private DocumentTableCell[][] getTableFor(SfpInfo sfp) {
		
		DocumentTableCell[][] table = new DocumentTableCell[14][2];
		
		table[0][0] = new DocumentTableCell(ProfileResource.getString("SFP_STATUS"));
		table[0][0].setAttributes(1);
		table[0][1] = new DocumentTableCell(sfp.getStatusString());
		table[0][1].setIconURL(getStatusIconURLFor(sfp));
		table[0][1].setAttributes(1);
		table[1][0] = new DocumentTableCell(ProfileResource.getString("ATTACHED_TO"));
		table[1][1] = new DocumentTableCell(getAttachedToInfoFor(sfp));
		table[2][0] = new DocumentTableCell(ProfileResource.getString("LOCATION"));
		table[2][1] = new DocumentTableCell(sfp.getPhysicalLocationString());
		table[3][0] = new DocumentTableCell(ProfileResource.getString("SFP_SPEED"));
		table[3][1] = new DocumentTableCell(sfp.getSFPSpeedString());
		table[4][0] = new DocumentTableCell(ProfileResource.getString("SFP_LINK_LENGTH"));
		table[4][1] = new DocumentTableCell(sfp.getSFPLinklengthString());
		table[5][0] = new DocumentTableCell(ProfileResource.getString("SFP_CONNECTOR"));
		table[5][1] = new DocumentTableCell(sfp.getSFPConnectorTypeString());
		table[6][0] = new DocumentTableCell(ProfileResource.getString("SFP_TRANSMITTER_TYPE"));
		table[6][1] = new DocumentTableCell(sfp.getSFPTransmitterTypeString());
		table[7][0] = new DocumentTableCell(ProfileResource.getString("SFP_TRANSMISSION_MEDIA"));
		table[7][1] = new DocumentTableCell(sfp.getSFPTransmissionTypeString());
		table[8][0] = new DocumentTableCell(ProfileResource.getString("SFP_VENDOR_IEEE_COMPANY_ID"));
		table[8][1] = new DocumentTableCell(sfp.getVendorId());
		table[9][0] = new DocumentTableCell(ProfileResource.getString("SFP_VENDOR_REVISION"));
		table[9][1] = new DocumentTableCell(sfp.getSfpType().getVendorRev());
		table[10][0] = new DocumentTableCell(ProfileResource.getString("PART_NUMBER"));
		table[10][1] = new DocumentTableCell(sfp.getSfpType().getVendorPN());
		table[11][0] = new DocumentTableCell(ProfileResource.getString("SERIAL_NUMBER"));
		table[11][1] = new DocumentTableCell(sfp.getSfpType().getVendorSN());
		table[12][0] = new DocumentTableCell(ProfileResource.getString("VENDOR"));
		table[12][1] = new DocumentTableCell(sfp.getSfpType().getVendorName());
		table[13][0] = new DocumentTableCell(ProfileResource.getString("DATE_OF_MANUFACTURE"));
		table[13][1] = new DocumentTableCell(sfp.getManufacturerDateString());
		return table;
	}
	
	/**
	 * Get a URL IconImage for an SfpInfo instance
	 * based on that SFP's state.
	 *
	 * @return A URL IconImage from the given SFP's state.
	 */
	private URL getStatusIconURLFor(SfpInfo sfp) {
		
		switch ( sfp.getStatus().getValue() ) {
			case 1:
				return ProfileResource.getIconURL(getClass(), "ICON_OPTIMAL");
			case 3:
			case 2:
			case 4:
				return ProfileResource.getIconURL(getClass(), "ICON_NEEDATT");
			default:
				Trace.println(79, "Unexpected SFP status : " + sfp.getStatus().getValue());
				return ProfileResource.getIconURL(getClass(), "ICON_NEEDATT");
		}
	}
	
	/**
	 * Get a URL bullet IconImage for an SfpInfo instance
	 * based on that SFP's state.
	 *
	 * @return A URL bullet IconImage from the given SFP's state.
	 */
	private URL getBulletURLFor(SfpInfo sfp) {
		
		switch ( sfp.getStatus().getValue() ) {
			case 1:
				return ProfileResource.getIconURL(getClass(), "GBIC_OPTIMAL_BULLET");
			case 3:
			case 2:
			case 4:
				return ProfileResource.getIconURL(getClass(), "GBIC_FAILED_BULLET");
			default:
				Trace.println(79, "Unexpected SFP status : " + sfp.getStatus().getValue());
				return ProfileResource.getIconURL(getClass(), "GBIC_FAILED_BULLET");
		}
	}
	
	/**
	 * Used by getTableFor(SfpInfo) to find out what an
	 * SFP is attached to string for the table.
	 */
	private String getAttachedToInfoFor(SfpInfo sfp) {
		
		StorageArrayInfo sai = m_StorageArrayFacade.getStorageArrayInfo();
		
		//
		// Is this SFP directly on a controller?
		//
		SFPParentTypeData parentData = sfp.getParentData();
		if ( parentData.getSfpParentType().getValue() == 3 ) {
			
			ControllerSFP controllerSfp = sfp.getParentData().getControllerSFP();
			ControllerInfo controllerInfo = sai.getControllerInfoFor(controllerSfp.getParentController());
			if ( controllerInfo == null ) {
				return "";
			}
			Object[] controllerSfpMsgArgs = new Object[1];
			controllerSfpMsgArgs[0] = controllerInfo.getControllerSlotName();
			if ( controllerSfp.getControllerSFPType().getValue() == 1 ) {
				return MessageFormat.format(ProfileResource.getString("CONTROLLER_HOST_SFP"), controllerSfpMsgArgs);
			} else {
				return MessageFormat.format(ProfileResource.getString("CONTROLLER_DRIVE_SFP"), controllerSfpMsgArgs);
			}
		} else if ( parentData.getSfpParentType().getValue() == 1 ) {
			int slot = sai.getEsmInfoFor(sfp.getParentData().getParentEsm()).getPhysicalLocation().getSlot();
			if ( slot == 1 ) {
				return ProfileResource.getString("ESM_SFP_LEFT");
			} else if ( slot == 2 ){
				return ProfileResource.getString("ESM_SFP_RIGHT");
			} else {
				return ProfileResource.getString("NOT_AVAILABLE");
			}
		} else if ( parentData.getSfpParentType().getValue() == 2 ) {
			Minihub minihub = sai.getMinihubInfoFor(sfp.getParentData().getParentMinihub());
			if ( minihub.getMinihubData().getMinihubType().getValue() == 1 ) {
				Object[] hostMinihubMsgArgs = new Object[2];
				ControllerInfo controllerInfo = sai.getControllerInfoFor(minihub.getMinihubData().getParentController());
				hostMinihubMsgArgs[0] = controllerInfo.getControllerSlotName();
				hostMinihubMsgArgs[1] = Integer.toString(minihub.getChannel());
				return MessageFormat.format(ProfileResource.getString("HOST_MINIHUB_GBIC"), hostMinihubMsgArgs);
			} else if ( minihub.getMinihubData().getMinihubType().getValue() == 2 ) {
				Object[] driveMinihubMsgArgs = new Object[1];
				driveMinihubMsgArgs[0] = Integer.toString(minihub.getChannel());
				return MessageFormat.format(ProfileResource.getString("DRIVE_MINIHUB_SFP"), driveMinihubMsgArgs);
			} else {
				return ProfileResource.getString("INTERNAL_ERROR_STRING");
			}
		} else {
			return ProfileResource.getString("INTERNAL_ERROR_STRING");
		}
	}
}
