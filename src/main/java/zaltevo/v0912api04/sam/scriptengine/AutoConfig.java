package zaltevo.v0912api04.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.symbol.AutoConfigCandidate;
import zaltevo.v0912api04.symbol.AutoConfigSummary;
import zaltevo.v0912api04.symbol.AutoConfigTemplate;
import zaltevo.v0912api04.symbol.FeatureParams;
import zaltevo.v0912api04.symbol.PhysicalDriveType;
import zaltevo.v0912api04.symbol.RAIDLevel;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

class AutoConfig {

	static final int RAID_LEVEL_1_DIVISOR = 2;
	static final int USAGE_ERROR = -1;
	static final int USAGE_VALID = 0;
	static final int READ_AHEAD_MAXIMUM = 65535;
	static final int READ_AHEAD_MINIMUM = 0;
	static final int SINGLE_CANDIDATE = 1;
	static final int MINIMUM_EQUAL_SIZE_VOLUMES = 0;
	static final String FIBRE = "fibre";
	static final String SATA = "serial";
	static final String PATA = "parallel";
	
	static final int FILE_SYSTEM_DEFAULT = 64;
	static final int FILE_SYSTEM_READ_AHEAD_DEFAULT = 1;
	static final int MULTIMEDIA_READ_AHEAD_DEFAULT = 8;
	static final int MULTIMEDIA_DEFAULT = 128;
	
	private static final int RAID_5_3_MINIMUM_DRIVES = 3;
	private static final int NO_VALUE_INPUT = 0;
	private static final int DRIVE_VECTOR_CAPACITY_MINIMUM = 3;
	private static final int SEGMENT_SIZE_MULTIPLIER = 1024;
	private static final int NO_ALLOCATED_DRIVES = 0;
	private static final int NO_AVAILABLE_DRIVES = 0;
	
	private ScriptParser m_Parser; 
	private ExecutorUtils m_ExecutorUtils; 
	AutoConfigCandidate[] m_AutoConfigCandidates;	// Built by setupAutoConfigCandidates
	
	private StorageArrayFacade m_Facade;
	private StorageArrayInfo m_StorageArrayInfo;
	
	// Input fields. Defaults are zero or null (if this is an object type)
	private RAIDLevel m_RaidLevel;
	private AutoConfigTemplate m_AutoConfigTemplate;
	
	// Use a PhysicalDriveType object when setting the m_AutoConfigTemplate
	private PhysicalDriveType m_PhysicalDriveType;
	
	private Vector m_DriveTypeVector = new Vector(DRIVE_VECTOR_CAPACITY_MINIMUM);
	private Vector m_DefaultRAID0SummaryVector = new Vector();
	private Vector m_DefaultRAID1SummaryVector = new Vector();
	private Vector m_DefaultRAID3SummaryVector = new Vector();
	private Vector m_DefaultRAID5SummaryVector = new Vector();
	
	int m_AvailableSATADrives;
	int m_AvailablePATADrives;
	int m_AvailableFibreDrives;
	private int m_NumberOfVolumeGroups;
	private int m_NumberOfAllocatedDrives;
	private int m_NumberOfAvailableDrives;
	private int m_HotSpareDrives;
	
	private int m_MaximumHotSpares;
	private int m_EqualSizedVolumes;
	private int m_TotalEqualCapacityVolumes;
	private int m_DrivesPerVolumeGroup;
	private int m_NumberUnassignedDrives;
	private int m_ReadAhead;
	private int m_SegmentSize;
	private int m_CustomizeValues; // Drive type is not included in this counter
	private int m_DriveType;
	
	private boolean m_IsThisHotSpareOnly;
	private boolean m_WasDriveTypeSpecified;
	
	// output
	boolean m_IsThisDefaultConfiguration;
	
	AutoConfig(StorageArrayFacade p_Facade, StorageArrayInfo p_StorageArrayInfo, ExecutorUtils p_ExecutorUtils, ScriptParser p_Parser) {
		m_Facade = p_Facade;
		m_StorageArrayInfo = p_StorageArrayInfo;
		m_ExecutorUtils = p_ExecutorUtils;
		m_Parser = p_Parser;
	}
	
	
	int checkParameters() throws ScriptException {
	// ------------------------------------------------------------
	// Checking individual parameters against all other input or other values in the system.
		
		int white = 0;
		int pink = 0;
		Object[] args1 = new Object[2];
		Object[] args2 = new Object[3];
		
		m_AutoConfigTemplate = new AutoConfigTemplate();
		FeatureParams p_FeatureParams = m_StorageArrayInfo.getFeatureParameters();
		m_NumberOfAllocatedDrives = m_HotSpareDrives + (m_DrivesPerVolumeGroup * m_NumberOfVolumeGroups);	
		
		if (setTemplateDriveType() == USAGE_ERROR) {
			return USAGE_ERROR;
		}
		
		if (checkForOverAllocation(m_DriveType) == USAGE_ERROR) {
			return USAGE_ERROR;
		}
		
		m_MaximumHotSpares = p_FeatureParams.getMaxHotSpares();
		
		if (m_HotSpareDrives > NO_VALUE_INPUT) {
			if (m_HotSpareDrives > m_MaximumHotSpares) {
				args2[0] = Integer.toString(m_HotSpareDrives);
				args2[1] = new Integer(m_Parser.getLine());
				args2[2] = Integer.toString(m_MaximumHotSpares);					
				String errorStr = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_HOT_SPARE_COUNT"), args2);
				m_ExecutorUtils.handleError(4, errorStr, null);
				return USAGE_ERROR;
			} else {
				m_AutoConfigTemplate.setNumberHotSpares(m_HotSpareDrives);
				
				if (m_DrivesPerVolumeGroup == NO_VALUE_INPUT) {
					m_IsThisHotSpareOnly = true;
				}
			}
		}
		
		if (m_IsThisHotSpareOnly) {
			// Check for invalid scenario
			if ((m_EqualSizedVolumes > NO_VALUE_INPUT) || (m_NumberOfVolumeGroups > NO_VALUE_INPUT)) {
				String errorStr = Resource.getString("SE_AUTOCONFIG_HOTSPARE_ONLY_ERROR");
				m_ExecutorUtils.handleError(4, errorStr, null);
				return USAGE_ERROR;
			} else { // looks good so return
				return USAGE_VALID;
			}
		} else { // hot spare flag is off, so check remaining variables

			if ((m_DrivesPerVolumeGroup == NO_VALUE_INPUT) || (m_EqualSizedVolumes == NO_VALUE_INPUT) || (m_NumberOfVolumeGroups == NO_VALUE_INPUT)) {
				String errorStr = Resource.getString("SE_AUTOCONFIG_GROUP_WIDTH_REQUIRED");
				m_ExecutorUtils.handleError(4, errorStr, null);
				
				return USAGE_ERROR;
			}
			
			m_TotalEqualCapacityVolumes = p_FeatureParams.getMaxVolumesPerGroup();
			if (m_EqualSizedVolumes > m_TotalEqualCapacityVolumes) {
				args2[0] = Integer.toString(m_EqualSizedVolumes);
				args2[1] = new Integer(m_Parser.getLine());
				args2[2] = Integer.toString(m_TotalEqualCapacityVolumes);					
				String errorStr = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_VOL_PER_GROUP"), args2);
				m_ExecutorUtils.handleError(4, errorStr, null);
				return USAGE_ERROR;
			} else {
				m_AutoConfigTemplate.setVolumesPerGroup(m_EqualSizedVolumes);
			}
		
			if ((m_ReadAhead != NO_VALUE_INPUT) && (m_ReadAhead > READ_AHEAD_MAXIMUM)) {
				args1[0] = Integer.toString(READ_AHEAD_MAXIMUM);
				args1[1] = new Integer(m_Parser.getLine());
				String errorStr = MessageFormat.format(Resource.getString("SE_SET_VOL_READ_AHEAD_EXCEEDS_MAX"), args1);
				m_ExecutorUtils.handleError(4, errorStr, null);
				return USAGE_ERROR;
			}
			
			if (isDrivesPerGroupsValid() == false) {
				args1[0] = Integer.toString(m_DrivesPerVolumeGroup);
				args1[1] = new Integer(m_Parser.getLine());
				String errorStr = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_DRIVES_PER_GROUP"), args1);
				m_ExecutorUtils.handleError(4, errorStr, null);
				return USAGE_ERROR;
			} else {
				if (m_DrivesPerVolumeGroup != NO_VALUE_INPUT) {
					m_AutoConfigTemplate.setVolumeGroupWidth(m_DrivesPerVolumeGroup);
				}
			}
		}

		if (Trace.isTracing(15)) {
			traceAllInputValues();
		}
			
		return USAGE_VALID;
	}
	
	int saveDriveAndRAIDTypes(AutoConfigCandidate [] p_AutoConfigCandidates) throws ScriptException {
	// ------------------------------------------------------------
	// Method walks the returned candidate list and saves the available drive counts per drive type
	// and the candidates grouped by raid level. A drive type that appears in the candidate list
	// is kept in the driveTypeVector; all other drive types are removed from it.
	//
	// If exactly one drive type remains in the driveTypeVector, the drive type is set in the
	// AutoConfig object.
		
		AutoConfigSummary autoConfigSummary;
		AutoConfigTemplate autoTemplate = null;
		PhysicalDriveType physicalDriveTemplate;
		RAIDLevel raidLevelTemplate;
		
		boolean isFibre = false;
		boolean isSATA = false;
		boolean isPATA = false;
		
		Object[] args = new Object[1];
		AutoConfigCandidate [] p_AutoConfigCandidates2 = new AutoConfigCandidate [p_AutoConfigCandidates.length];
				
		p_AutoConfigCandidates2 = p_AutoConfigCandidates;
		
		// 2 = fibre, 3 = serial, 4 = parallel
		m_DriveTypeVector.insertElementAt(new Integer(2), 0);
		m_DriveTypeVector.insertElementAt(new Integer(3), 1);
		m_DriveTypeVector.insertElementAt(new Integer(4), 2);
		
		for (int i=0; i < p_AutoConfigCandidates2.length; i++) {
			
			autoConfigSummary = p_AutoConfigCandidates2[i].getAutoConfigSummary();
			autoTemplate = p_AutoConfigCandidates2[i].getAutoConfigTemplate();
			physicalDriveTemplate = autoTemplate.getPhyDriveType();
			raidLevelTemplate = autoTemplate.getRaidLevel();
			
			switch (physicalDriveTemplate.getValue()) {
				case 2: // fibre
					isFibre = true;
					m_AvailableFibreDrives = getAvailableDrives(autoTemplate, autoConfigSummary);
					if (Trace.isTracing(15)) {					
						Trace.println(15, "SE AutoConfig -saveDriveAndRaidTypes, available fibre drives: " + m_AvailableFibreDrives); // Tracing an int
					}
					break;

				case 3: // serial
					isSATA = true;
					m_AvailableSATADrives = getAvailableDrives(autoTemplate, autoConfigSummary);
					if (Trace.isTracing(15)) {					
						Trace.println(15, "SE AutoConfig -saveDriveAndRaidTypes, available sata drives: " + m_AvailableSATADrives); // Tracing an int
					}
					break;
				
				case 4: // parallel
					isPATA = true;
					m_AvailablePATADrives = getAvailableDrives(autoTemplate, autoConfigSummary);
					if (Trace.isTracing(15)) {					
						Trace.println(15, "SE AutoConfig -saveDriveAndRaidTypes, available pata drives: " + m_AvailablePATADrives); // Tracing an int
					}
					break;
			} // end of drive type switch
			
			if (Trace.isTracing(15)) {
				Trace.println(15, "SE AutoConfig -saveDriveAndRaidTypes, raidLevel: " + raidLevelTemplate.getValue()); // Tracing an int
			}
			
			switch (raidLevelTemplate.getValue()) {
				case 0:
					m_DefaultRAID0SummaryVector.addElement(p_AutoConfigCandidates2[i]);
					break;

				case 1:
					m_DefaultRAID1SummaryVector.addElement(p_AutoConfigCandidates2[i]);
					break;
					
				case 3:
					m_DefaultRAID3SummaryVector.addElement(p_AutoConfigCandidates2[i]);
					break;
					
				case 5:
					m_DefaultRAID5SummaryVector.addElement(p_AutoConfigCandidates2[i]);
					break;
			}
		} // end of loop
		
		// Clean up
		// Remove types not associated with the -N returned drive types
		//
		if ((m_AvailableFibreDrives == NO_AVAILABLE_DRIVES) && 
			(m_AvailableSATADrives == NO_AVAILABLE_DRIVES) && 
			(m_AvailablePATADrives == NO_AVAILABLE_DRIVES)) {
			args[0] = new Integer(m_Parser.getLine());
			String errorStr = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_DRIVES_UNAVAILABLE"), args);
			m_ExecutorUtils.handleError(2, errorStr, null);
			return USAGE_ERROR;
		}
		
		if (!isFibre) {
			m_DriveTypeVector.removeElement(new Integer(2));
		}
		
		if (!isSATA) {
			m_DriveTypeVector.removeElement(new Integer(3));			
		}
		
		if (!isPATA) {
			m_DriveTypeVector.removeElement(new Integer(4));			
		}
		
		m_DriveTypeVector.trimToSize();

		if (m_DriveTypeVector.size() == SINGLE_CANDIDATE) {
	 		m_DriveType = autoTemplate.getPhyDriveType().getValue();
		}
			
		if (Trace.isTracing(15)) {					
			Trace.println(15, "SE AutoConfig -saveDriveAndRaidTypes, driveTypeVector size: " + m_DriveTypeVector.size()); 
		}
		
		return USAGE_VALID;
	}
	
	void collectAutoConfigAttributes(Enumeration p_EnumAttributeList) {
	// ------------------------------------------------------------
	// Walk the attributes and save all the values in their appropriate fields.
	// Non-zero values other than RAID level and drive type are counted as customize values;
	// a given drive type is tracked by its own flag.
		
		Attribute attr;
		int attrType;
		while (p_EnumAttributeList.hasMoreElements()) {
			attr = (Attribute)p_EnumAttributeList.nextElement();
			attrType = attr.getAttributeType();
			switch (attrType) {
				case 14: // segment size
					m_SegmentSize = ((IntegerAttributeValuePair)attr).getValue();
					if (m_SegmentSize != NO_VALUE_INPUT) {
						m_CustomizeValues++;
					}
					break;
					
				case 26: // raid level
					m_RaidLevel = ExecutorUtils.getRaidLevel(((IntegerAttributeValuePair)attr).getValue());
					break;
					
				case 27: // read ahead
					m_ReadAhead = ((IntegerAttributeValuePair)attr).getValue();
					if (m_ReadAhead != NO_VALUE_INPUT) {
						m_CustomizeValues++;
					}
					break;
					
				case 102: // drive type
					// Not incrementing the customize counter; the flag records that a drive type was given.
					m_DriveType = ((IntegerAttributeValuePair)attr).getValue();
					m_WasDriveTypeSpecified = true;
					break;
					
				case 103: // drives per volume group
					m_DrivesPerVolumeGroup = ((IntegerAttributeValuePair)attr).getValue();
					if (m_DrivesPerVolumeGroup != NO_VALUE_INPUT) {
						m_CustomizeValues++;
					}
					break;
					
				case 104: // number of volume groups
					m_NumberOfVolumeGroups = ((IntegerAttributeValuePair)attr).getValue();
					if (m_NumberOfVolumeGroups != NO_VALUE_INPUT) {
						m_CustomizeValues++;
					}
					break;
					
				case 105: // volumes per volume group
				case 123:
					m_EqualSizedVolumes = ((IntegerAttributeValuePair)attr).getValue();
					if (m_EqualSizedVolumes != NO_VALUE_INPUT) {
						m_CustomizeValues++;
					}
					break;
					
				case 106: // hot spares
					m_HotSpareDrives = ((IntegerAttributeValuePair)attr).getValue();
					if (m_HotSpareDrives != NO_VALUE_INPUT) {
						m_CustomizeValues++;
					}
					break;
	
				default:
					if (Trace.isTracing(15)) {					
					    Trace.println(15, "SE AutoConfig: no configuration parameters input.");
					}
					break;
			} // end of switch statement
		} // end of while loop
		
		if (m_RaidLevel == null) {
			// no raid level was given: use the highest level among the default candidates
			if (m_DefaultRAID5SummaryVector.size() > NO_VALUE_INPUT) {
				m_RaidLevel = new RAIDLevel(5);
			} else if (m_DefaultRAID3SummaryVector.size() > NO_VALUE_INPUT) {
				m_RaidLevel = new RAIDLevel(3);
			} else if (m_DefaultRAID1SummaryVector.size() > NO_VALUE_INPUT) {
				m_RaidLevel = new RAIDLevel(1);
			} else if (m_DefaultRAID0SummaryVector.size() > NO_VALUE_INPUT) {
				m_RaidLevel = new RAIDLevel(0);
			}
		}
		
		// Default configuration only when neither a drive type nor any customize value was given
		if ((m_WasDriveTypeSpecified == false) && (m_CustomizeValues == NO_VALUE_INPUT)) {
			m_IsThisDefaultConfiguration = true;
		} else {
			m_IsThisDefaultConfiguration = false;
		}
	}
	
	void setupAutoConfigCandidates() {
	// ------------------------------------------------------------
	//	Method will save either the total default candidates list or save a
	//	single candidate in a list of 1.
	
		AutoConfigCandidate candidateTemplate;
		AutoConfigSummary autoConfigSummary;
		
		if (m_IsThisDefaultConfiguration) {
			switch (m_RaidLevel.getValue()) {
				case 0:
					m_AutoConfigCandidates = new AutoConfigCandidate[m_DefaultRAID0SummaryVector.size()];
					for (int j=0; j < m_DefaultRAID0SummaryVector.size(); j++) {
						m_AutoConfigCandidates[j] = (AutoConfigCandidate)m_DefaultRAID0SummaryVector.elementAt(j);
					}
					break;
					
				case 1:
					m_AutoConfigCandidates = new AutoConfigCandidate[m_DefaultRAID1SummaryVector.size()];
					for (int j=0; j < m_DefaultRAID1SummaryVector.size(); j++) {
						m_AutoConfigCandidates[j] = (AutoConfigCandidate)m_DefaultRAID1SummaryVector.elementAt(j);
					}
					break;
					
				case 3:
					m_AutoConfigCandidates = new AutoConfigCandidate[m_DefaultRAID3SummaryVector.size()];
					for (int j=0; j < m_DefaultRAID3SummaryVector.size(); j++) {
						m_AutoConfigCandidates[j] = (AutoConfigCandidate)m_DefaultRAID3SummaryVector.elementAt(j);
					}
					break;

				case 5:
					m_AutoConfigCandidates = new AutoConfigCandidate[m_DefaultRAID5SummaryVector.size()];
					for (int j=0; j < m_DefaultRAID5SummaryVector.size(); j++) {
						m_AutoConfigCandidates[j] = (AutoConfigCandidate)m_DefaultRAID5SummaryVector.elementAt(j);
					}
					break;

			}
		} else {
			autoConfigSummary = new AutoConfigSummary();
			setTemplateRaidLevel();
			autoConfigSummary.setTotalVolumeGroups(m_NumberOfVolumeGroups);
			
			if (m_IsThisHotSpareOnly) {
				m_NumberUnassignedDrives = NO_ALLOCATED_DRIVES;
			} else { 
				m_NumberUnassignedDrives = m_NumberOfAvailableDrives - m_NumberOfAllocatedDrives;
			}
			
			m_AutoConfigTemplate.setNumberUnassignedDrives(m_NumberUnassignedDrives);
			
			// Put the single candidate into an array of one cell
			m_AutoConfigCandidates = new AutoConfigCandidate[1];
			
			candidateTemplate = new AutoConfigCandidate();
			candidateTemplate.setAutoConfigSummary(autoConfigSummary);
			candidateTemplate.setAutoConfigTemplate(m_AutoConfigTemplate);
			m_AutoConfigCandidates[0] = candidateTemplate;
			
			if (Trace.isTracing(15)) {					
				traceAllInputValues();
			}
		}
	}
	
	// ------------------------------------------------------------
	// Validation methods
	
	private int setTemplateDriveType() throws ScriptException {
		
		Object[] args1 = new Object[1];
		Object[] args2 = new Object[2];
		
		switch (m_DriveType) {
			case 2: // fibre
				if (m_AvailableFibreDrives != NO_VALUE_INPUT) {
					if (m_NumberOfAllocatedDrives == NO_VALUE_INPUT) { // no group width specified
						String errorStr = Resource.getString("SE_AUTOCONFIG_GROUP_WIDTH_REQUIRED");
						m_ExecutorUtils.handleError(4, errorStr, null);
						return USAGE_ERROR;					
					} else {
						m_PhysicalDriveType = new PhysicalDriveType(2);
					}
				} else {
					args2[0] = "fibre";
					args2[1] = new Integer(m_Parser.getLine());
					String errorStr = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_DRIVETYPE_INVALID"), args2);
					m_ExecutorUtils.handleError(4, errorStr, null);
					return USAGE_ERROR;
				}
				break; // end of case block
				
			case 3: // serial
				if (m_AvailableSATADrives != NO_VALUE_INPUT) {
					if (m_NumberOfAllocatedDrives == NO_VALUE_INPUT) { // no group width specified
						String errorStr = Resource.getString("SE_AUTOCONFIG_GROUP_WIDTH_REQUIRED");
						m_ExecutorUtils.handleError(4, errorStr, null);
						return USAGE_ERROR;					
					} else {
						m_PhysicalDriveType = new PhysicalDriveType(3);
					}
				} else {
					args2[0] = "serial";
					args2[1] = new Integer(m_Parser.getLine());
					String errorStr = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_DRIVETYPE_INVALID"), args2);
					m_ExecutorUtils.handleError(4, errorStr, null);
					return USAGE_ERROR;
				}
				break; // end of case block
				
			case 4: // parallel
				if (m_AvailablePATADrives != NO_VALUE_INPUT) {
					if (m_NumberOfAllocatedDrives == NO_VALUE_INPUT) { // no group width specified
						String errorStr = Resource.getString("SE_AUTOCONFIG_GROUP_WIDTH_REQUIRED");
						m_ExecutorUtils.handleError(4, errorStr, null);
						return USAGE_ERROR;					
					} else {
						m_PhysicalDriveType = new PhysicalDriveType(4);						
					}
				} else {
					args2[0] = "parallel";
					args2[1] = new Integer(m_Parser.getLine());
					String errorStr = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_DRIVETYPE_INVALID"), args2);
					m_ExecutorUtils.handleError(4, errorStr, null);
					return USAGE_ERROR;
				}
				break; // end of case block
				
			default:
				// If there are any customizable value but the driveType is not valid
				if ((m_CustomizeValues > NO_VALUE_INPUT) && (m_DriveTypeVector.size() > SINGLE_CANDIDATE)) {
					args1[0] = new Integer(m_Parser.getLine());
					String errorStr = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_DRIVETYPE_REQUIRED"), args1);
					m_ExecutorUtils.handleError(4, errorStr, null);
					return USAGE_ERROR;
				} else { 
					break; // just breaking out of the case block to continue processing
				}
		}
		
		if (m_PhysicalDriveType != null) {
			m_AutoConfigTemplate.setPhyDriveType(m_PhysicalDriveType);		
		}

		return USAGE_VALID;
	}
	
	private int checkForOverAllocation(int p_DriveType) throws ScriptException {
		
		Object[] args1 = new Object[3];
	
		switch (p_DriveType) {
			case 2: // fibre
				m_NumberOfAvailableDrives = m_AvailableFibreDrives;
				break;
				
			case 3: // serial
				m_NumberOfAvailableDrives = m_AvailableSATADrives;
				break;
				
			case 4: // parallel
				m_NumberOfAvailableDrives = m_AvailablePATADrives;
				break;
				
			default:
				break;
		}
		
		if (m_NumberOfAllocatedDrives > m_NumberOfAvailableDrives) {
			args1[0] = Integer.toString(m_NumberOfAllocatedDrives);
			args1[1] = new Integer(m_Parser.getLine());
			args1[2] = Integer.toString(m_NumberOfAvailableDrives);
			String errorStr = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_ALLOCATION_EXCEEDED"), args1);
			m_ExecutorUtils.handleError(4, errorStr, null);
			return USAGE_ERROR;
		} else if (m_NumberOfVolumeGroups > m_NumberOfAvailableDrives) {
			args1[0] = Integer.toString(m_NumberOfVolumeGroups);
			args1[1] = new Integer(m_Parser.getLine());
			args1[2] = Integer.toString(m_NumberOfAvailableDrives);
			String errorStr = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_VOL_GROUP_COUNT"), args1);
			m_ExecutorUtils.handleError(4, errorStr, null);
			return USAGE_ERROR;
		} else {
			return USAGE_VALID;
		}
	}

	// ------------------------------------------------------------
	// Helper methods

	private int getAvailableDrives(AutoConfigTemplate p_AutoConfigTemplate, AutoConfigSummary p_AutoConfigSummary) {
		return (p_AutoConfigTemplate.getVolumeGroupWidth() * p_AutoConfigSummary.getTotalVolumeGroups()) + p_AutoConfigSummary.getHotSpareCount() + p_AutoConfigSummary.getUnassignedCount();
	}
	
	private boolean isDrivesPerGroupsValid() {
		
		switch(m_RaidLevel.getValue()) {
			case 0:
				return true;
				
			case 1:									
				// RAID 1 needs an even number of drives per group
				if (m_DrivesPerVolumeGroup % RAID_LEVEL_1_DIVISOR == 0) {
					return true; 
				}
				break; // end of case block

			case 3:
			case 5:
				if (m_DrivesPerVolumeGroup >= RAID_5_3_MINIMUM_DRIVES) {
					return true;
				}
				break; // end of case block
		} // end of raid level switch
		
		return false;
	}
	
	private void setTemplateRaidLevel() {
		
		switch(m_RaidLevel.getValue()) {
		case 0:
			m_AutoConfigTemplate.setRaidLevel(new RAIDLevel(0));
			break;

		case 1:
			m_AutoConfigTemplate.setRaidLevel(new RAIDLevel(1));
			break;

		case 3:
			m_AutoConfigTemplate.setRaidLevel(new RAIDLevel(3));
			break;

		case 5:
			m_AutoConfigTemplate.setRaidLevel(new RAIDLevel(5));
			break;
		}
		
		if (m_IsThisHotSpareOnly == false) {
			// Input drives are not only for hot spares
			if (m_RaidLevel.getValue() == 3) {
				setTemplateSegmentAndReadAhead(true);
			} else {
				setTemplateSegmentAndReadAhead(false);
			}
		}
	}
	
	private void setTemplateSegmentAndReadAhead(boolean p_IsRaid3) {
	// ------------------------------------------------------------
	// If the segment or readahead value have not been specified by the user, use the
	// default values defined in this class. A given segment size is in kilobytes.
		
		if (m_SegmentSize != NO_VALUE_INPUT) {
			m_SegmentSize = m_SegmentSize * SEGMENT_SIZE_MULTIPLIER;
		} else {
			if (p_IsRaid3) {
				m_SegmentSize = MULTIMEDIA_DEFAULT * SEGMENT_SIZE_MULTIPLIER;
			} else {
				m_SegmentSize = FILE_SYSTEM_DEFAULT * SEGMENT_SIZE_MULTIPLIER;
			}
		}
		
		if (m_ReadAhead == NO_VALUE_INPUT) {
			if (p_IsRaid3) {
				m_ReadAhead = MULTIMEDIA_READ_AHEAD_DEFAULT;
			} else {
				m_ReadAhead = FILE_SYSTEM_READ_AHEAD_DEFAULT;
			}
		}
		
		m_AutoConfigTemplate.setSegmentSize(m_SegmentSize);
		m_AutoConfigTemplate.setReadAhead(m_ReadAhead);
	}
	
	// ------------------------------------------------------------
	// trace methods
	
	private void traceAllInputValues() {
		
		Trace.println(15, "Following are SE AutoConfig variable settings");		
		Trace.println(15, "SE AutoConfig raidLevel: " + m_RaidLevel.getValue()); // Tracing an int
		Trace.println(15, "SE AutoConfig driveType: " + m_DriveType); // Tracing an int
		Trace.println(15, "SE AutoConfig volGroupWidth: " + m_DrivesPerVolumeGroup); // Tracing an int
		Trace.println(15, "SE AutoConfig volsPerGroup: " + m_EqualSizedVolumes); // Tracing an int
		Trace.println(15, "SE AutoConfig numberHotSpares: " + m_HotSpareDrives); // Tracing an int
		Trace.println(15, "SE AutoConfig segmentSize: " + m_SegmentSize); // Tracing an int
		Trace.println(15, "SE AutoConfig readAhead: " + m_ReadAhead); // Tracing an int
		Trace.println(15, "SE AutoConfig unassignedDrives: " + m_NumberUnassignedDrives); // Tracing an int
		
		Trace.println(15, "Following are SE AutoConfig template settings");
		Trace.println(15, "SE AutoConfig Template raidLevel: " + m_AutoConfigTemplate.getRaidLevel().getValue()); // Tracing an int
		Trace.println(15, "SE AutoConfig Template driveType: " + m_AutoConfigTemplate.getPhyDriveType().getValue()); // Tracing an int
		Trace.println(15, "SE AutoConfig Template volGroupWidth: " + m_AutoConfigTemplate.getVolumeGroupWidth()); // Tracing an int
		Trace.println(15, "SE AutoConfig Template volsPerGroup: " + m_AutoConfigTemplate.getVolumesPerGroup()); // Tracing an int
		Trace.println(15, "SE AutoConfig Template numberHotSpares: " + m_AutoConfigTemplate.getNumberHotSpares()); // Tracing an int
		Trace.println(15, "SE AutoConfig Template segmentSize: " + m_AutoConfigTemplate.getSegmentSize()); // Tracing an int
		Trace.println(15, "SE AutoConfig Template readAhead: " + m_AutoConfigTemplate.getReadAhead()); // Tracing an int
		Trace.println(15, "SE AutoConfig Template unassignedDrives: " + m_AutoConfigTemplate.getNumberUnassignedDrives()); // Tracing an int
				
		Trace.println(15, "SE AutoConfig following is general info");	
 		Trace.println(15, "SE AutoConfig availableFibreDrives: " + m_AvailableFibreDrives); // Tracing an int
 		Trace.println(15, "SE AutoConfig availableSATADrives: " + m_AvailableSATADrives); // Tracing an int
 		Trace.println(15, "SE AutoConfig availablePATADrives: " + m_AvailablePATADrives); // Tracing an int
		Trace.println(15, "SE AutoConfig availableDrives: " + m_NumberOfAvailableDrives); // Tracing an int
		Trace.println(15, "SE AutoConfig allocatedDrives: " + m_NumberOfAllocatedDrives); // Tracing an int
		
	}
}
