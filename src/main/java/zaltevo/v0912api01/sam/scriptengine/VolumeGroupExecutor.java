/*
 * Carries out volume group script commands: changing the owner, the online state, the forced
 * optimal state or the RAID level, adding drives, reviving, defragmenting, showing a profile and
 * deleting the group's volumes. Every command method first resolves the group id through
 * getVolumeGroupInfo. That method refreshes the facade and infos through ExecutorUtils and reports
 * an unknown id itself, so callers simply return on null. The resolved VolumeGroupInfo then goes
 * to one StorageArrayFacade call, and a ManagementOperationFailedException is turned into a
 * formatted resource message with the group id and parser line for ExecutorUtils.handleError.
 */
package zaltevo.v0912api01.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.ControllerInfo;
import zaltevo.v0912api01.sam.jal.DriveInfo;
import zaltevo.v0912api01.sam.jal.ManagementObjectReference;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.profile.Profile;
import zaltevo.v0912api01.symbol.RAIDLevel;

import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

//This class is NOT thread safe 
public class VolumeGroupExecutor {
    
    StorageArrayFacade m_Facade;
    /**
     * Set at construction, then re-read from ExecutorUtils in setVolumeGroup and deleteVolumeGroup
     * after getVolumeGroupInfo has refreshed the infos.
     */
    StorageArrayInfo m_SArrayInfo;
    private ExecutorUtils m_ExecutorUtils;
    private String m_ErrorString;
    private ScriptParser m_Parser;
    private PrintWriter m_Out;
    /**
     * Argument arrays shared by all methods; each error path overwrites the slots it formats.
     */
    private Object[] m_OneArgument;
    private Object[] m_TwoArguments;
    private Object[] m_ThreeArguments;
        
    VolumeGroupExecutor(StorageArrayFacade facade, ScriptParser parser,
			Writer writer, ExecutorUtils executorUtils) {
        m_Facade = null;
        m_SArrayInfo = null;
        m_ExecutorUtils = null;
        m_ErrorString = null;
        m_Parser = null;
        m_Out = null;
        m_OneArgument = new Object[1];
        m_TwoArguments = new Object[2];
        m_ThreeArguments = new Object[3];

        m_Facade = facade;
        // Autoflush is on, so output from showVolumeGroup reaches the writer at once.
        m_Out = new PrintWriter(writer, true);
        m_Parser = parser;
        m_ExecutorUtils = executorUtils;
        // The facade must be non-null when the executor is built.
        m_SArrayInfo  = m_Facade.getStorageArrayInfo();
    }
    
	
    /**
     * Later output, such as printed profiles, goes to the new writer.
     */
    void setWriter(Writer writer) {
        m_Out = null;
        m_Out = new PrintWriter(writer, true);
    }



    /**
     * Attributes are gathered first, and then at most one facade operation runs, chosen in this
     * order: preferred owner, then online or offline, then force optimal, then a RAID level
     * change. For example, a list with both an owner and force optimal only reassigns the owner. A
     * repeated attribute overrides the earlier one, because each case just reassigns its
     * variables.
     */
    void setVolumeGroup(int volmenuGroupId, Vector setVolumeGroupAttrVpList)
        throws ScriptException {

    
        ControllerInfo ci = null;
        Enumeration attrs = null;
        String ownerString = null;
            
        // Flags to determine which specific operation to do
        int setOnlineOffline = 0;
        int setPreferredOwner = 0;
        int forceOptimal = 0;
        int changeRaidLevel = 0;
 
        boolean setOnline = false;
        RAIDLevel raidLevel = null;
    
        StringAttributeValuePair stringAvp = null;
        BooleanAttributeValuePair boolAvp = null;
        IntegerAttributeValuePair intAvp = null;
    
        Attribute attr = null;
    
        Trace.printf(15, "Set volume group command called for group.", new Integer(volmenuGroupId));
        // Resolving the group refreshes the infos, so the RAID level compared below is current.
        VolumeGroupInfo vgi = getVolumeGroupInfo(volmenuGroupId);
        if(vgi == null) {
            // getVolumeGroupInfo called handleError already
            return;
        }
        // Re-read the storage array info in case it has been refreshed
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();	
        // Collect all attributes first; afterwards only one operation is
        // performed, in order of precedence.
        for (attrs = setVolumeGroupAttrVpList.elements(); attrs.hasMoreElements();) {
            // Each case casts to the pair subclass it expects, so the parser must build the
            // matching subclass for that attribute type.
            attr = (Attribute)attrs.nextElement();
        
            switch(attr.getAttributeType()) {
            
		case 12: // owner
      
		    stringAvp = (StringAttributeValuePair)attr;
		    ownerString = stringAvp.getValue();
		    setPreferredOwner = 1;
		    break;
      
		case 26: // RAID level
      
		    intAvp = (IntegerAttributeValuePair)attr;
		    raidLevel = new RAIDLevel(intAvp.getValue());
		    // A requested level equal to the group's current one leaves changeRaidLevel at 0.
		    // Asking only for the current level therefore performs no operation and reports
		    // nothing.
		    if(raidLevel.getValue() !=  vgi.getRaidLevel().getValue()) {
			changeRaidLevel = 1;
		    }
		    break;
      
		case 70: // force optimal
      
		    // Only the presence of this attribute matters; its value is not read.
		    forceOptimal = 1;
		    break;
      
		case 0: // online / offline
      
		    boolAvp = (BooleanAttributeValuePair)attr;
		    setOnline = boolAvp.getValue();
		    setOnlineOffline = 1;
		    //flag to determine direction of the setState operation
		    break;
      
		// Any other attribute type ends the whole command before any operation runs, even if valid
		// attributes came earlier in the list.
		default:
      
		    m_OneArgument[0] = new Integer(m_Parser.getLine());
		    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_VOL_GROUP"), m_OneArgument);	    
		    m_ExecutorUtils.handleError(4, m_ErrorString, null);
		    return;
		}
	    }

	    if(setPreferredOwner == 1) {
		// An owner name that matches no controller is reported with the name, the parser line and
		// a probable-cause hint, and the ownership is left unchanged.
		ci = m_ExecutorUtils.getControllerInfo(ownerString);
		if (ci == null) {
		    m_TwoArguments[0] = ownerString;
		    m_TwoArguments[1] = new Integer(m_Parser.getLine());
		    m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_CONT_SET_VOL_GROUP"), m_TwoArguments);
		    m_ErrorString = m_ErrorString + Resource.getString("SE_PROB_CAUSE_INVALID_CONTROLLER");
		    m_ExecutorUtils.handleError(4, m_ErrorString, null);
		    return;
		}

		Trace.printf(15, "Attempting to set group owner to %s.", ownerString);
	    
		try {
		    m_Facade.assignVolumeGroupOwnership(vgi, ci);
	    	} catch (ManagementOperationFailedException mofe) {
                    m_TwoArguments[0] = new Integer(volmenuGroupId);
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_ASSIGNING_VOL_GROUP"), m_TwoArguments);
                    m_ExecutorUtils.handleError(2, m_ErrorString, mofe);
                    return;
		}
                
	    } // end of if(setPreferredOwner == 1)
            
	    else if(setOnlineOffline == 1) {
		
		// setOnline holds the value of the last online or offline attribute: true brings the group
		// online and false takes it offline.
		if (setOnline) {
	    	    try {
	    		m_Facade.setVolumeGroupToOnline(vgi);
		    } catch (ManagementOperationFailedException mofe) {
			m_TwoArguments[0] = new Integer(volmenuGroupId);
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_VOL_GROUP_ONLINE"), m_TwoArguments);
            		m_ExecutorUtils.handleError(2, m_ErrorString, mofe);
            		return;
                    }
		} else {
		    try {
			m_Facade.setVolumeGroupToOffline(vgi);
		    } catch (ManagementOperationFailedException mofe) {
			m_TwoArguments[0] = new Integer(volmenuGroupId);
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_VOL_GROUP_OFFLINE"), m_TwoArguments);
			m_ExecutorUtils.handleError(2, m_ErrorString, mofe);
			return;
		    }
		}
	    }
	    else if(forceOptimal == 1) {

		try {
		    m_Facade.forceVolumeGroupToOptimal(vgi);
		} catch (ManagementOperationFailedException mofe) {
		    m_TwoArguments[0] = new Integer(volmenuGroupId);
		    m_TwoArguments[1] = new Integer(m_Parser.getLine());
		    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_FORCE_VOL_GROUP_OPTIMAL"), m_TwoArguments);	
            	    m_ExecutorUtils.handleError(2, m_ErrorString, mofe);
                    return;
		}
	    }

            else if(changeRaidLevel == 1) {
		try {
		    // raidLevel is non-null here, because changeRaidLevel is set only after it has been
		    // built from the attribute.
		    m_Facade.startVolumeRAIDMigration(raidLevel, vgi);
		} catch (ManagementOperationFailedException mofe) {
		    m_ThreeArguments[0] = new Integer(volmenuGroupId);
		    m_ThreeArguments[1] = new Integer(raidLevel.getValue());
		    m_ThreeArguments[2] = new Integer(m_Parser.getLine());
		    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_VOL_GROUP_RAIDLEVEL"), m_ThreeArguments);
                    m_ExecutorUtils.handleError(2, m_ErrorString, mofe);
                    return;
		}
            }
    }


    /**
     * ExecutorUtils turns the drive attributes into DriveInfo objects, which are copied in order
     * into an array for the facade. An empty list gives a zero-length array, and that array is
     * still passed to startVolumeGroupExpansion.
     */
    void addDrives(int volumeGroupId, Vector drives)
	throws ScriptException {

	DriveInfo[] dskInfo = null;
	Vector myDrivesVect = null;
	VolumeGroupInfo volGroupInfo = null;
	int numOfDisks = 0;
	int i = 0;
	DriveInfo diskInfo = null;
    
	volGroupInfo = getVolumeGroupInfo(volumeGroupId);
	if(volGroupInfo == null) {
	    // getVolumeGroupInfo called handleError already	
	    return;
	}
	
	// Create list of DriveInfo objects from add drive avp input
	myDrivesVect = m_ExecutorUtils.getDriveInfoList(drives);

	// Number of drives to add
	numOfDisks = myDrivesVect.size();
    
	// Create the diskInfo array of proper size 
	dskInfo = new DriveInfo[numOfDisks];
    
	for(i=0;i<dskInfo.length;i++) {
	    // Get DriveInfo from vector
	    diskInfo = (DriveInfo) myDrivesVect.elementAt(i);
	    dskInfo[i] = diskInfo;
	}

	try {
	    m_Facade.startVolumeGroupExpansion(volGroupInfo, dskInfo);
	} catch (ManagementOperationFailedException mofe) {
	    m_TwoArguments[0] = new Integer(volumeGroupId);
	    m_TwoArguments[1] = new Integer(m_Parser.getLine());
	    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_VOL_GROUP_ADD_DRIVES"), m_TwoArguments);
	    m_ExecutorUtils.handleError(2, m_ErrorString, mofe);
	    return;
	}
    }
    

    /**
     * Uses the same facade call as the force optimal attribute of setVolumeGroup and reports
     * failures with the same message.
     */
    void reviveVolumeGroup(int volumeGroupId) throws ScriptException {
    
        VolumeGroupInfo vgi = getVolumeGroupInfo(volumeGroupId);
        if(vgi == null) {
            // getVolumeGroupInfo called handleError already
            return;
        }
        
	try {
	    m_Facade.forceVolumeGroupToOptimal(vgi);
	} catch (ManagementOperationFailedException mofe) {
	    m_TwoArguments[0] = new Integer(volumeGroupId);
	    m_TwoArguments[1] = new Integer(m_Parser.getLine());
	    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_FORCE_VOL_GROUP_OPTIMAL"), m_TwoArguments);	
	    m_ExecutorUtils.handleError(2, m_ErrorString, mofe);
	    return;
	}
    }


    /**
     * Only the facade's ManagementOperationFailedException is caught; the message carries the
     * group id and parser line.
     */
    void volumeGroupDefragment(int volumeGroupId) throws ScriptException {
    
	VolumeGroupInfo vgi = getVolumeGroupInfo(volumeGroupId);
	if(vgi == null) {
	    // getVolumeGroupInfo called handleError already	
	    return;
	}

        try {
            m_Facade.startVolumeGroupDefrag(vgi);
        } catch (ManagementOperationFailedException mofe) {
            m_TwoArguments[0] = new Integer(volumeGroupId);
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DEFRAGMENT_VOL_GROUP"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, mofe);
            return;
        }
    }
    
    
    /**
     * Builds a new Profile from the facade on each call and prints the group's profile text to the
     * current writer. Nothing is printed for an unknown id.
     */
    void showVolumeGroup(int volumeGroupId)  throws ScriptException {
    
        VolumeGroupInfo vgi = getVolumeGroupInfo(volumeGroupId); 
        if(vgi == null) {
            // getVolumeGroupInfo called handleError already
            return;
        }
        
        Profile profile = new Profile(m_Facade);
        
        m_Out.println(profile.getVolumeGroupProfileFor(vgi));
    }
    
    
    /**
     * Deletes every volume whose group reference equals the selected group's, in the order the
     * array info lists them. The first failure is reported with the volume's label, the group id
     * and the parser line and ends the method, so volumes deleted before it stay deleted and later
     * ones are not tried.
     */
    void deleteVolumeGroup(int volumeGroupId) throws ScriptException {

        ManagementOperationFailedException moe;
        VolumeInfo[] volumeInfos;
	VolumeGroupInfo vgi = null;
        
        Trace.println(15, "Delete volume group command called.");
	vgi = getVolumeGroupInfo(volumeGroupId);
	if(vgi == null) {
	    // getVolumeGroupInfo called handleError already	
	    return;
	}

	// Re-read the storage array info in case it has been refreshed
	m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();	

        // Delete the volumes on the volume group
        volumeInfos = m_SArrayInfo.getVolumeInfos();
        // Group membership is decided by comparing references with equals, not by id or label.
        ManagementObjectReference vgRef = vgi.getReference();
	
        for(int i = 0; i < volumeInfos.length; i++) {
            // Delete the volume if it is on the selected volume group.
            if(vgRef.equals(volumeInfos[i].getVolumeGroupInfo().getReference())) {
                
		Trace.printf(15, "Attempting to delete volume %s", volumeInfos[i].getUserAssignedLabel());
		try {
		    m_Facade.deleteVolume(volumeInfos[i].getVolumeRef());
		} catch (ManagementOperationFailedException mofe) {
		    m_ThreeArguments[0] = volumeInfos[i].getUserAssignedLabel();
		    m_ThreeArguments[1] = new Integer(volumeGroupId);
		    m_ThreeArguments[2] = new Integer(m_Parser.getLine());
        	    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DELETING_VOL_DEL_VOL_GROUP"), m_ThreeArguments);
		    m_ExecutorUtils.handleError(2, m_ErrorString, mofe);
		    return;
                }
            
            } // end of if(vgRef...
        
        } // End of for loop
    }
    
    
    /**
     * Every command method in this class goes through here, so each command begins with a refresh
     * of the facade and infos. For an unknown id it reports the id, the parser line and a
     * probable-cause hint through handleError and returns null; callers rely on this and return
     * without a second message.
     */
    private VolumeGroupInfo getVolumeGroupInfo(int volumeGroupId) throws ScriptException {
    
	VolumeGroupInfo vgi = null;
    
	// Force a refresh of the facade and infos
	m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
	
	vgi = m_ExecutorUtils.getVolumeGroup(volumeGroupId);
	
	if(vgi == null) {
	    m_TwoArguments[0] = new Integer(volumeGroupId);
	    m_TwoArguments[1] = new Integer(m_Parser.getLine());
	    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_VOL_GROUP"), m_TwoArguments);
	    m_ErrorString =  m_ErrorString + Resource.getString("SE_PROB_CAUSE_INVALID_GROUP");
	    m_ExecutorUtils.handleError(4, m_ErrorString, null);
	    return null;
	}
	return vgi;
    }
}
