/*
 * Builds the profile shown for SFP transceivers. The constructor filters the given SfpInfo array:
 * it drops removed entries (status 3) and counts failed (2) and unknown (4) ones. Those counts
 * feed allComponentsAreOptimal, which picks the tree icon, the tooltip and the report header icon.
 * getComponentInfos and getComponentCount expose the filtered array. getTableFor turns one SfpInfo
 * into a label/value table, using the storage array facade to resolve the location and the parent
 * controller, ESM or minihub.
 */
package zaltevo.v1084api04.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.EsmInfo;
import zaltevo.v1084api04.sam.jal.MinihubInfo;
import zaltevo.v1084api04.sam.jal.SfpInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.util.SFPLocationLabelTranslator;
import zaltevo.v1084api04.shared.DocumentTableCell;
import zaltevo.v1084api04.shared.DocumentWrapper;
import zaltevo.v1084api04.symbol.ControllerSFP;
import zaltevo.v1084api04.symbol.SFPParentTypeData;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;

public class SfpProfile extends TrayComponentProfile {

	
	/**
	 * Holds only the SFPs kept by the constructor, in input order. Removed SFPs are absent, so its
	 * length can be smaller than the array passed in.
	 */
	private SfpInfo[] m_SfpInfos;

    /** 
    Icon used to represent status in tree. 
    */
    private Icon m_StatusIcon;

    /**
     * Built on the first getToolTip call and never reset, so it reflects the counts fixed at
     * construction.
     */
    private String m_ToolTip;
    
    
	/**
	 * Set only in the constructor. When both counters are zero, allComponentsAreOptimal returns
	 * true.
	 */
	private int m_FailedCount = 0;
	private int m_UnknownCount = 0;
    
    private StorageArrayFacade m_StorageArrayFacade;
    
	/**
	 * For example, statuses {1, 2, 3, 4, 7} keep four entries, with one failed and one unknown.
	 * The status 7 entry is kept and traced but counted in neither counter.
	 */
	public SfpProfile(SfpInfo[] components, StorageArrayFacade storageArrayFacade) {
		
		Vector sfpsToDisplay = new Vector();    
		m_StorageArrayFacade = storageArrayFacade;

		for( int i=0; i<components.length; ++i) {
			
			SfpInfo component = components[i];
			
	        // Status values: 1 optimal, 2 failed, 3 removed (not displayed), 4 unknown.
	        switch(component.getStatus().getValue()) {
	        
	        	case 1:
	        		sfpsToDisplay.add(component);
	        		break;
	            case 2:
	            	m_FailedCount++;
	            	sfpsToDisplay.add(component);
	                break;
	            case 3:
	                break;
	            case 4:
	            	m_UnknownCount++;
	            	sfpsToDisplay.add(component);
	            	break;
	            // An unrecognised status is still displayed, but it does not make the set
	            // non-optimal on its own.
	            default:
	            	sfpsToDisplay.add(component);
	        		Trace.println(79, "Unexpected SFP status : " + component.getStatus().getValue());
	        		break;
	        }
		}
		
    	// Copies the kept entries from the untyped Vector into a typed array, keeping their order.
    	m_SfpInfos = new SfpInfo[sfpsToDisplay.size()];
    	
    	for( int i=0; i<sfpsToDisplay.size(); ++i ) {
    		m_SfpInfos[i] = (SfpInfo)sfpsToDisplay.get(i);
    	}
		
	}
	

	@Override
	public Icon getTreeIcon() {

	    // The icon is chosen once and cached. Later calls return it without checking the counters
	    // again.
	    if( this.m_StatusIcon == null ) {
	        if ( this.allComponentsAreOptimal() ) {
	            this.m_StatusIcon = Resource.getIcon(this.getClass(), "GBIC_OPTIMAL_TREENODE");
	        } else {
	            this.m_StatusIcon = Resource.getIcon(this.getClass(), "GBIC_NEEDS_ATTENTION_TREENODE");
	        }			
	    }

	    return this.m_StatusIcon;
	}


	@Override
	public String getDescription() {
	
			// Two or more kept SFPs give the plural label; zero or one gives the singular.
			if( m_SfpInfos.length > 1 ) {
				return Resource.getString("SFPS");
			} else {
				return Resource.getString("SFP");
			}
	}

	/**  
 	Overrides the base class method.
 	*/ 
	@Override
	public Vector getAggregateComponentProfiles() {
		// Returns a fresh empty Vector, so no child profiles are aggregated under this one.
		return new Vector();
	}

	
    @Override
    public String getToolTip() {
        if( this.m_ToolTip == null ) {
            if ( this.allComponentsAreOptimal() ) {
                this.m_ToolTip = Resource.getString("TOOLTIP_ALL_SFPS_OPTIMAL");
            } else {
                this.m_ToolTip = Resource.getString("TOOLTIP_SFPS_NEED_ATTENTION");
            }
        }
        
        return this.m_ToolTip;
    }

    
    @Override
    public boolean allComponentsAreOptimal() {
		
        return ( ( (this.m_FailedCount == 0)
                && (this.m_UnknownCount == 0) ) );
        
    }    
	
	
/*
	Overrides the base class method.
	*/
	@Override
	protected DocumentTableCell[][] getTableFor(Object componentInfo, 
												DocumentWrapper documentWrapper,
												int screenContext) {
		SfpInfo sfpInfo = (SfpInfo)componentInfo;

		// There are fourteen fixed rows, with the label in column 0 and the value in column 1.
		// Adding a row means growing the first dimension, or the next index throws
		// ArrayIndexOutOfBoundsException.
		DocumentTableCell[][] profileTable = new DocumentTableCell[14][2];
		

		// Status.
		profileTable[0][0] = new DocumentTableCell(Resource.getString("SFP_STATUS"));
		// Only the two status cells get attribute 1; the other rows keep the default.
		profileTable[0][0].setAttributes( 1);

		profileTable[0][1] = new DocumentTableCell(sfpInfo.getStatusString());
		// The icon follows getStatusIconURL, so only status 1 shows the optimal icon next to the
		// status text.
		profileTable[0][1].setIconURL( this.getStatusIconURL(sfpInfo) );
		profileTable[0][1].setAttributes( 1 );

		// Attached to.
		profileTable[1][0] = new DocumentTableCell(Resource.getString("ATTACHED_TO"));
		profileTable[1][1] = new DocumentTableCell(this.getAttachedToInfoFor(sfpInfo));
		
		// Location.
		profileTable[2][0] = new DocumentTableCell(Resource.getString("LOCATION"));
		// The location text comes from the translator and needs both the array-wide info and the
		// SFP itself.
		profileTable[2][1] = new DocumentTableCell(SFPLocationLabelTranslator.getSFPLocationString(m_StorageArrayFacade.getStorageArrayInfo(), sfpInfo));		

		// SFP Speed.
		profileTable[3][0] = new DocumentTableCell(Resource.getString("SFP_SPEED"));
		profileTable[3][1] = new DocumentTableCell(sfpInfo.getSFPSpeedString());
		
		// SFP Link Length.
		profileTable[4][0] = new DocumentTableCell(Resource.getString("SFP_LINK_LENGTH"));
		profileTable[4][1] = new DocumentTableCell(sfpInfo.getSFPLinklengthString());
		
		// SFP Connector Type.
		profileTable[5][0] = new DocumentTableCell(Resource.getString("SFP_CONNECTOR"));
		profileTable[5][1] = new DocumentTableCell(sfpInfo.getSFPConnectorTypeString());
		
		// SFP Transmitter Type.
		profileTable[6][0] = new DocumentTableCell(Resource.getString("SFP_TRANSMITTER_TYPE"));
		profileTable[6][1] = new DocumentTableCell(sfpInfo.getSFPTransmitterTypeString());
		
		// SFP Transmission Media.
		profileTable[7][0] = new DocumentTableCell(Resource.getString("SFP_TRANSMISSION_MEDIA"));
		profileTable[7][1] = new DocumentTableCell(sfpInfo.getSFPTransmissionTypeString());
		
		// Vendor IEEE Company ID.
		profileTable[8][0] = new DocumentTableCell(Resource.getString("SFP_VENDOR_IEEE_COMPANY_ID"));
		profileTable[8][1] = new DocumentTableCell(sfpInfo.getVendorId());	
		
		// Vendor Revision Level.
		profileTable[9][0] = new DocumentTableCell(Resource.getString("SFP_VENDOR_REVISION"));
		// Rows 9 to 12 read vendor data from the SFP type record returned by getSfpType, not from
		// SfpInfo directly.
		profileTable[9][1] = new DocumentTableCell(sfpInfo.getSfpType().getVendorRev());
		
		// Vendor Part Number.
		profileTable[10][0] = new DocumentTableCell(Resource.getString("PART_NUMBER"));
		profileTable[10][1] = new DocumentTableCell(sfpInfo.getSfpType().getVendorPN());
		
		// Vendor Serial Number.
		profileTable[11][0] = new DocumentTableCell(Resource.getString("SERIAL_NUMBER"));
		profileTable[11][1] = new DocumentTableCell(sfpInfo.getSfpType().getVendorSN());
		
		// Vendor Name.
		profileTable[12][0] = new DocumentTableCell(Resource.getString("VENDOR"));
		profileTable[12][1] = new DocumentTableCell(sfpInfo.getSfpType().getVendorName());
		
		// Date of Manufacture.
		profileTable[13][0] = new DocumentTableCell(Resource.getString("DATE_OF_MANUFACTURE"));
		profileTable[13][1] = new DocumentTableCell(sfpInfo.getManufacturerDateString());		
		
		return profileTable;
	}

	
	
	
	
	@Override
	protected URL getStatusIconURL(Object componentInfo) {
	
	    SfpInfo sfpInfo = (SfpInfo)componentInfo;
	
	    // Unlike the constructor, this switch treats removed (3) the same as failed and unknown:
	    // it returns the needs-attention icon. Any other value is traced and also gets
	    // needs-attention.
	    switch( sfpInfo.getStatus().getValue() ) {
	        case 1:
	            return Resource.getIconURL(this.getClass(), "ICON_OPTIMAL");
	        case 2:
	        case 3:
	        case 4:
	            return Resource.getIconURL(this.getClass(), "ICON_NEEDATT");
	        default:
				Trace.println(79, "Unexpected SFP status : " + sfpInfo.getStatus().getValue());
	            return Resource.getIconURL(this.getClass(), "ICON_NEEDATT");
	    }
	}	
	
	
	/**
	 * Parent type 3 means controller, 1 means ESM and 2 means minihub; any other type returns the
	 * internal-error string. If the parent cannot be found in the storage array info, the result
	 * is an empty string, not null.
	 */
	private String getAttachedToInfoFor(SfpInfo sfpInfo) {

		String attachedTo = null;
	
		StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

		SFPParentTypeData sfpParentTypeData = sfpInfo.getParentData();

		// Controller-attached SFP.
		if(sfpParentTypeData.getSfpParentType().getValue() == 3) {
	
			ControllerSFP controllerSFP = sfpInfo.getParentData().getControllerSFP();

			ControllerInfo controllerInfo =
				storageArrayInfo.getControllerInfoFor( controllerSFP.getParentController() );
	
			if(controllerInfo == null) {
				attachedTo = "";
			} else if( controllerSFP.getControllerSFPType().getValue() == 1 ) {
				attachedTo = MessageFormat.format(
					Resource.getString("CONTROLLER_HOST_SFP"),
					controllerInfo.getControllerSlotName()
				);
			} else {
				attachedTo = MessageFormat.format(
					Resource.getString("CONTROLLER_DRIVE_SFP"),
					controllerInfo.getControllerSlotName()
				);
			}

		// ESM-attached SFP.
		} else if(sfpParentTypeData.getSfpParentType().getValue() == 1) {
			
			EsmInfo esmInfo = 
				storageArrayInfo.getEsmInfoFor( sfpInfo.getParentData().getParentEsm() );

			if(esmInfo == null) {
				attachedTo = "";
			} else {
				esmInfo.getPhysicalLocation().getSlot();
				
				// The ESM text is filled with the ESM's position name.
				attachedTo = MessageFormat.format(
					Resource.getString("ESM_SFP"),
					esmInfo.getPositionName()
				);
				
			}

		// Minihub-attached SFP.
		} else if(sfpParentTypeData.getSfpParentType().getValue() == 2) {
			
			MinihubInfo minihubInfo =
				storageArrayInfo.getMinihubInfoFor( sfpInfo.getParentData().getParentMinihub() );

			if(minihubInfo == null) {
				attachedTo = "";
			// Host Minihub.
			} else if(minihubInfo.getMinihubData().getMinihubType().getValue() == 1) {
			
				// Host minihub text needs the parent controller's slot name plus the minihub
				// channel, so a missing controller gives an empty string.
				ControllerInfo controllerInfo = 
					storageArrayInfo.getControllerInfoFor( minihubInfo.getMinihubData().getParentController() );

				if(controllerInfo == null) {
					attachedTo = "";
				} else {
					attachedTo = MessageFormat.format(Resource.getString("HOST_MINIHUB_GBIC"),
							controllerInfo.getControllerSlotName(), minihubInfo.getChannel());
				}
			
			// Drive Minihub.
			} else if(minihubInfo.getMinihubData().getMinihubType().getValue() == 2) {
				// Drive minihub text uses only the channel. Any minihub type other than 1 or 2
				// gives the internal-error string.
				attachedTo = MessageFormat.format(Resource.getString("DRIVE_MINIHUB_SFP"),
					minihubInfo.getChannel());
			} else {
				attachedTo = Resource.getString("INTERNAL_ERROR_STRING");
			}
		} else {
			attachedTo = Resource.getString("INTERNAL_ERROR_STRING");
		}
		
		return attachedTo;
	}


	@Override
	protected int getComponentCount() {
		// Counts only the kept SFPs, so removed ones are excluded from the total.
		return m_SfpInfos.length;
	}


	@Override
	protected Object[] getComponentInfos() {
		// Returns the stored array itself, not a copy, so changes made by a caller affect this
		// profile.
		return m_SfpInfos;
	}


	@Override
	protected String getReportHeaderComponentName() {

		return Resource.getString("SFPS_DETECTED");
	}


	@Override
	protected URL getReportHeaderIconURL() {
		URL reportIconUrl = null;
		
		// Uses the same optimal test as the tree icon, but the result is not cached here.
		if (allComponentsAreOptimal()) {
			reportIconUrl = Resource.getIconURL(this.getClass(), "GBIC_OPTIMAL_BULLET");
		}
		else {
			reportIconUrl = Resource.getIconURL(this.getClass(), "GBIC_NEEDS_ATTENTION_BULLET");
		}
		
		return reportIconUrl;
	}
	
}
