/*
 * Turns the storage array's suggested auto-configuration candidates and a script's
 * auto-configuration attributes into the candidate list used to lay out volume groups.
 * saveDriveAndRAIDTypes reads the array's candidates, records a drive count per drive type and
 * sorts the candidates by RAID level. collectAutoConfigAttributes reads the script values, fills
 * in the drive type and RAID level, and decides whether the run is a default or a customized one.
 * checkParameters builds and validates a template, and setupAutoConfigCandidates then returns
 * either the stored candidates for the chosen RAID level or one candidate built from that
 * template. The four methods share instance fields, so each relies on the ones before it having
 * run. Problems are reported through ExecutorUtils.handleError and signalled by returning
 * USAGE_ERROR.
 */
package zaltevo.v1153api1.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.symbol.AutoConfigCandidate;
import zaltevo.v1153api1.symbol.AutoConfigSummary;
import zaltevo.v1153api1.symbol.AutoConfigTemplate;
import zaltevo.v1153api1.symbol.FeatureParams;
import zaltevo.v1153api1.symbol.PhysicalDriveType;
import zaltevo.v1153api1.symbol.RAIDLevel;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Counters and vectors here only grow across calls, so reusing an instance carries earlier values
 * forward.
 */
class AutoConfig  {

	/**
	 * Used with modulo, so a RAID 1 group must have an even drive count: 4 passes and 3 fails.
	 */
	static final int              RAID_LEVEL_1_DIVISOR		= 2;
	static final int              READ_AHEAD_MINIMUM = 0;
	static final int              READ_AHEAD_MAXIMUM = 65535;
	/**
	 * Return codes of the int methods; callers stop at the first USAGE_ERROR.
	 */
	static final int              USAGE_VALID = 0;
	static final int              USAGE_ERROR = -1;
	/**
	 * Size of the array built for a customized configuration, which always holds exactly one
	 * candidate.
	 */
	static final int              SINGLE_CANDIDATE = 1;
	static final int              MINIMUM_EQUAL_SIZE_VOLUMES = 0;
	/**
	 * FIBRE is the description for both fibre and fibre 520B in the invalid drive type message,
	 * because setTemplateDriveType shares one branch for the two.
	 */
	static final String           FIBRE = "fibre";		// Description of fibre drive type
	static final String           SATA = "serial";		// Description of SATA drive type
	static final String           PATA = "parallel";	// Description of PATA drive type
	static final String           SAS = "sas";          // Description of SAS drive type

	/**
	 * Minimum widths checked by isDrivesPerGroupsValid: RAID 3 and 5 need at least 3 drives per
	 * group, RAID 6 at least 5.
	 */
	private static final int      RAID_5_3_MINIMUM_DRIVES		= 3;
	private static final int      RAID_6_MINIMUM_DRIVES	= 5; 			
	private static final int      NO_VALUE_INPUT = 0;		
	private static final int      DRIVE_VECTOR_CAPACITY_MINIMUM	= 3; 
	/**
	 * A segment size given in the script is multiplied by this, so 128 becomes 131072.
	 */
	private static final int      SEGMENT_SIZE_MULTIPLIER = 1024; 

	private static final int	  NO_ALLOCATED_DRIVES = 0;
    private static final int	  NO_AVAILABLE_DRIVES = 0;

	/**
	 * Result of setupAutoConfigCandidates: either the stored candidates for one RAID level or a
	 * single built candidate.
	 */
	AutoConfigCandidate[]		m_AutoConfigCandidates;		// Array of Candidates
	/**
	 * Each count is the number of drives covered by the last candidate of that type, as computed
	 * by getAvailableDrives; zero means no candidate of that type was seen.
	 */
	int							m_AvailableSATADrives;		// SATA available physical drives
	int							m_AvailablePATADrives;		// PATA available physical drives
	int							m_AvailableSASDrives;       // SAS available physical drives
	int							m_AvailableFibreDrives;		// Fibre available physical drives
	int							m_AvailableFibre520BDrives;	// Fibre 520B available physical drives
	/**
	 * True only when the script named no drive type and gave no nonzero customizing value; set by
	 * collectAutoConfigAttributes.
	 */
	boolean						m_IsThisDefaultConfiguration;// Which method of auto configuration?

	private ScriptParser		m_Parser;					// Parser gives us line #
	private ExecutorUtils		m_ExecutorUtils;			// Executor Utils
	private StorageArrayFacade               m_Facade;                           // Facade to Storage Array being configured.
	private StorageArrayInfo                 m_StorageArrayInfo;                 // Array info

	private RAIDLevel			m_RaidLevel;				// RAID Level
	private AutoConfigTemplate	m_AutoConfigTemplate;		// Template
	private PhysicalDriveType	m_PhysicalDriveType;		// Physical Drive Type
	/**
	 * Drive type codes present among the array's candidates once saveDriveAndRAIDTypes removes the
	 * absent ones; its size decides whether a customized script must name a drive type.
	 */
	private Vector				m_DriveTypeVector = new Vector(DRIVE_VECTOR_CAPACITY_MINIMUM);	// Save drive types
	/**
	 * These vectors hold whole candidates grouped by their template's RAID level, not only their
	 * summaries.
	 */
	private Vector				m_DefaultRAID0SummaryVector = new Vector();	// Default RAID0 summaries
	private Vector				m_DefaultRAID1SummaryVector = new Vector();	// Default RAID1 summaries
	private Vector				m_DefaultRAID3SummaryVector = new Vector();	// Default RAID3 summaries
	private Vector				m_DefaultRAID5SummaryVector = new Vector();	// Default RAID5 summaries
	private Vector				m_DefaultRAID6SummaryVector = new Vector();	// Default RAID6 summaries

	/**
	 * Null until set from the script or defaulted in setTemplateSegmentAndReadAhead; 1 means
	 * prefetch on, 0 off.
	 */
	private Integer				m_ArgumentCacheReadPrefetch = null;	// cache read prefetch input
	
	private int					m_NumberOfVolumeGroups;
	/**
	 * Hot spares plus drives per group times group count, computed at the start of
	 * checkParameters.
	 */
	private int					m_NumberOfAllocatedDrives;
	/**
	 * Count for the chosen drive type, set in checkForOverAllocation and later used to derive
	 * unassigned drives.
	 */
	private int					m_NumberOfAvailableDrives;
	
	private int					m_HotSpareDrives;
	private int					m_MaximumHotSpares;
	private int					m_EqualSizedVolumes;
	private int					m_TotalEqualCapacityVolumes;
	private int					m_DrivesPerVolumeGroup; 
	private int					m_NumberUnassignedDrives; 
	private int                 m_SegmentSize;          	// Segment Size
	/**
	 * Counts attributes that customize the layout; zero values are not counted, but cache read
	 * prefetch always counts, even when false.
	 */
	private int                 m_CustomizeValues;      	// User input
	private int					m_DriveType;				// Drive Type
	/**
	 * Set when hot spares are given with zero drives per group; the run then only adds hot spares.
	 */
	private boolean             m_IsThisHotSpareOnly;   	// There is hotspare only
	private boolean             m_WasDriveTypeSpecified;	// Was there driveType spedified?

	/**
	 * Only stores references; every check runs in the methods below.
	 */
	AutoConfig( StorageArrayFacade sAFacade, StorageArrayInfo storageArrayInfo, 
			    ExecutorUtils executorUtils, ScriptParser parser) {
        this.m_Facade  = sAFacade;
        this.m_StorageArrayInfo = storageArrayInfo;
        this.m_ExecutorUtils = executorUtils;
        this.m_Parser = parser;
    }

    /**
     * Check Parameters
     */
	int checkParameters() throws ScriptException {
		
		// Message arguments: the offending value, the script line from the parser and, for
		// volArray, the limit it exceeded.
		Object[]					msgArray = new Object[2];
		Object[]					volArray = new Object[3];
		
		// Create template
		m_AutoConfigTemplate = new AutoConfigTemplate();
		
		// Allocation is computed just below from the script values, for example 2 hot spares plus
		// 4 drives per group times 3 groups gives 14; setTemplateDriveType and
		// checkForOverAllocation both read it, so it must come first.
		FeatureParams	featureParameters = m_StorageArrayInfo.getFeatureParameters();
		
		// Total drives requested.
		m_NumberOfAllocatedDrives = m_HotSpareDrives + m_DrivesPerVolumeGroup * m_NumberOfVolumeGroups;	

		// Set the AutoConfig Template DriveType
		if (setTemplateDriveType() == USAGE_ERROR)
			return USAGE_ERROR;		
		
		// Check for over allocation.
		if (checkForOverAllocation(m_DriveType) == USAGE_ERROR)
			return USAGE_ERROR;
			
		// Is there a hotsparespecified?
		if (m_HotSpareDrives > 0) {
			// Hot spares go into the template even in a customized layout; with zero drives per
			// group the run becomes hot-spare only.
			m_AutoConfigTemplate.setNumberHotSpares(m_HotSpareDrives);
			if (m_DrivesPerVolumeGroup == 0)
				m_IsThisHotSpareOnly = true;
		}

		// Hotspare only?
		if (m_IsThisHotSpareOnly) {
			// A hot-spare-only run returns here, before the volume checks, so its template gets no
			// group width or volumes per group.
			if (m_EqualSizedVolumes > 0 || m_NumberOfVolumeGroups > 0) {
				// Volume settings are not allowed with hot spares only.
				String	message = Resource.getString("SE_AUTOCONFIG_HOTSPARE_ONLY_ERROR");
				m_ExecutorUtils.handleError( 4, message, null );
				return USAGE_ERROR;
			} else
				return USAGE_VALID;
		}
		
		// All allocation variables must be specified
		if (m_DrivesPerVolumeGroup == 0 || m_EqualSizedVolumes == 0 || m_NumberOfVolumeGroups == 0 ) {
			// Reached when any one of drives per group, volumes per group or group count is zero.
			String	message = Resource.getString("SE_AUTOCONFIG_GROUP_WIDTH_REQUIRED");
			m_ExecutorUtils.handleError( 4, message, null );
			return USAGE_ERROR;
		}
		
		// Check for maximum number of volumes per group.
		m_TotalEqualCapacityVolumes = featureParameters.getMaxVolumesPerGroup();

		// Example: 10 volumes per group against a feature limit of 8 reports 10, the script line
		// and 8, and stops.
		if (m_EqualSizedVolumes > m_TotalEqualCapacityVolumes) {
			volArray[0] = Integer.toString(m_EqualSizedVolumes);
			volArray[1] = new Integer(m_Parser.getLine());
			volArray[2] = Integer.toString(m_TotalEqualCapacityVolumes);
			String message = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_VOL_PER_GROUP"), volArray );
			m_ExecutorUtils.handleError(4, message, null);
			return USAGE_ERROR;
		} else
			m_AutoConfigTemplate.setVolumesPerGroup(m_EqualSizedVolumes);
		
		// Check for valid drives per group. 
		if (!isDrivesPerGroupsValid()) {
			// isDrivesPerGroupsValid tests the width against m_RaidLevel, so a RAID level must
			// already have been chosen.
			msgArray[0] = Integer.toString(m_DrivesPerVolumeGroup);
			msgArray[1] = new Integer(m_Parser.getLine());
			String message = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_DRIVES_PER_GROUP"), msgArray );
			m_ExecutorUtils.handleError(4, message, null);
			return USAGE_ERROR;
		}
		else {
			// Always true at this point, since a zero width returned an error above.
			if (m_DrivesPerVolumeGroup != 0)
				m_AutoConfigTemplate.setVolumeGroupWidth(m_DrivesPerVolumeGroup);
		}

        // Trace All Input Values
        if (Trace.isTracing(15)) 
			traceAllInputValues();

        return USAGE_VALID;
	}

	/**
	 * saveDriveAndRAIDTypes
	 */
    
	int saveDriveAndRAIDTypes(AutoConfigCandidate[] AutoConfigCandidates) throws ScriptException {
		
		PhysicalDriveType			phyDriveType;
		RAIDLevel					raidLevel;
		AutoConfigSummary           autoConfigSummary = null;
		AutoConfigTemplate          autoConfigTemplate = null;
		boolean						fibreFlag = false;
		boolean						fibre520BFlag = false;
		boolean						sataFlag = false;
		boolean						pataFlag = false;
		boolean						sasFlag = false;
		AutoConfigCandidate[]		candidates = new AutoConfigCandidate[AutoConfigCandidates.length];
		Object[]                    msgArray = new Object[1];

		// Go thru candidate array
		candidates = AutoConfigCandidates;

		// Start with all drive types; the unavailable ones are removed below.
		m_DriveTypeVector.insertElementAt(new Integer(2), 0);
		m_DriveTypeVector.insertElementAt(new Integer(5), 1);
		m_DriveTypeVector.insertElementAt(new Integer(3), 2);
		m_DriveTypeVector.insertElementAt(new Integer(4), 3);
		m_DriveTypeVector.insertElementAt(new Integer(6), 4);


		// Record the Summary by RAID type and amount of each drive type
		for (int i = 0; i < candidates.length; i++) {
			
			// Only the template's drive type and RAID level and the summary's counts are read from
			// each candidate.
			autoConfigSummary = candidates[i].getAutoConfigSummary();
			autoConfigTemplate = candidates[i].getAutoConfigTemplate();
			phyDriveType = autoConfigTemplate.getPhyDriveType();
			raidLevel = autoConfigTemplate.getRaidLevel();
			
			switch( phyDriveType.getValue() ){
				case	PhysicalDriveType.PHY_DRIVE_TYPE_FIBRE:	// fibre
					fibreFlag = true;
					// A later candidate of the same type overwrites this count rather than adding
					// to it.
					m_AvailableFibreDrives = getAvailableDrives(autoConfigTemplate,autoConfigSummary);
					if (Trace.isTracing( 15 ))
						Trace.println( 15, "SE AutoConfig -saveDriveAndRaidTypes, available fibre drives: " + m_AvailableFibreDrives);
					break;
				case	PhysicalDriveType.PHY_DRIVE_TYPE_FIBRE520B:	// fibre 520B
					fibre520BFlag = true;
					m_AvailableFibre520BDrives = getAvailableDrives(autoConfigTemplate,autoConfigSummary);
					if (Trace.isTracing( 15 ))
						Trace.println( 15, "SE AutoConfig -saveDriveAndRaidTypes, available fibre 520 drives: " + m_AvailableFibre520BDrives);
					break;
				case	PhysicalDriveType.PHY_DRIVE_TYPE_SATA:	// SATA
					sataFlag = true;
					m_AvailableSATADrives = getAvailableDrives(autoConfigTemplate,autoConfigSummary);
					if (Trace.isTracing( 15 ))
						Trace.println( 15, "SE AutoConfig -saveDriveAndRaidTypes, available sata drives: " + m_AvailableSATADrives);
					break;
				case	PhysicalDriveType.PHY_DRIVE_TYPE_PATA:	// PATA
					pataFlag = true;
					m_AvailablePATADrives = getAvailableDrives(autoConfigTemplate,autoConfigSummary);
					if (Trace.isTracing( 15 ))
						Trace.println( 15, "SE AutoConfig -saveDriveAndRaidTypes, available pata drives: " + m_AvailablePATADrives);
					break;
                case    PhysicalDriveType.PHY_DRIVE_TYPE_SAS:	// SAS
                    sasFlag = true;
                    m_AvailableSASDrives = getAvailableDrives(autoConfigTemplate,autoConfigSummary);
                    if (Trace.isTracing( 15 ))
                        Trace.println( 15, "SE AutoConfig -saveDriveAndRaidTypes, available sas drives: " + m_AvailableSASDrives);
                    break;
			} // phyDriveType
		
			if (Trace.isTracing( 15 ))
				Trace.println( 15, "SE AutoConfig -saveDriveAndRaidTypes, raidLevel: " + raidLevel.getValue());

			// are there multiple raid types ?
			switch( raidLevel.getValue() ){
				// Candidates with RAID levels other than 0, 1, 3, 5 and 6 are not stored, so they
				// can never be chosen by default.
				case 0:
					m_DefaultRAID0SummaryVector.addElement(candidates[i]);
					break;
				case 1:
					m_DefaultRAID1SummaryVector.addElement(candidates[i]);
					break;
				case 3:
					m_DefaultRAID3SummaryVector.addElement(candidates[i]);
					break;
				case 5:
					m_DefaultRAID5SummaryVector.addElement(candidates[i]);
					break;
				case 6:
					m_DefaultRAID6SummaryVector.addElement(candidates[i]);
					break;
			} // raidLevel
		} // candidates.length
		
		// Drives available?
		if (m_AvailableFibreDrives == 0 && m_AvailableFibre520BDrives == 0 && m_AvailableSATADrives == 0 &&
				m_AvailablePATADrives == 0 && m_AvailableSASDrives == 0) {
			// All counts at zero, which includes an empty candidate array, is reported with the
			// script line and stops the run.
			msgArray[0] = new Integer(m_Parser.getLine());
			String message = MessageFormat.format( Resource.getString("SE_AUTOCONFIG_DRIVES_UNAVAILABLE"), msgArray );
			m_ExecutorUtils.handleError(2, message, null);
			return USAGE_ERROR;
		}

		// No fibre drives available, remove from vector
		if (! fibreFlag )
			m_DriveTypeVector.removeElement(new Integer(2));

		// No fibre 520B drives available, remove from vector
		if (! fibre520BFlag )
			m_DriveTypeVector.removeElement(new Integer(5));

		// No SATA drives available
		if (! sataFlag )
			m_DriveTypeVector.removeElement(new Integer(3));

		// No PATA drives available
		if (! pataFlag )
			m_DriveTypeVector.removeElement(new Integer(4));

        // No SAS drives available
        if (! sasFlag )
            m_DriveTypeVector.removeElement(new Integer(6));	

		// The vector now holds only the codes of types seen; for example, candidates of only SATA
		// and SAS leave 3 and 6.
		m_DriveTypeVector.trimToSize();

		// With one drive type left, m_DriveType is taken from the last candidate's template;
		// collectAutoConfigAttributes may still replace it with a drive type from the script.
		if (m_DriveTypeVector.size() == 1) {
			m_DriveType = autoConfigTemplate.getPhyDriveType().getValue();
		}

		if (Trace.isTracing( 15 ))
			Trace.println( 15, "SE AutoConfig -saveDriveAndRaidTypes, driveTypeVector size: " + m_DriveTypeVector.size());

		return USAGE_VALID;
	}
	
	/**
	 * collectAutoConfigAttributes
	 */
	int collectAutoConfigAttributes(Enumeration enumeration) throws ScriptException {

		// Reads the script's attributes into fields, then adjusts the fibre drive type, checks
		// RAID 6, picks a default RAID level and decides default versus customized; the default
		// RAID level relies on the vectors filled by saveDriveAndRAIDTypes.
		int j=0;
		Attribute attribute;
		// The array's drive list is used only to choose between fibre and fibre 520B below.
		DriveInfo[] driveInfo = m_StorageArrayInfo.getDriveInfos(); // get list of driveInfos

		// get attributes and populate values accordingly
		while (enumeration.hasMoreElements()) {

			// Each attribute is cast to the integer or boolean pair class that matches its type
			// code; other codes are only traced.
			attribute = (Attribute)enumeration.nextElement();
			switch( attribute.getAttributeType() ){
			
				case 102:	// drive type
					m_DriveType = ((IntegerAttributeValuePair)attribute).getValue();
					m_WasDriveTypeSpecified = true;
					break;
				case 26:	// RAID level
					m_RaidLevel = ExecutorUtils.getRaidLevel(((IntegerAttributeValuePair)attribute).getValue());
					break;
				case 105:	// equal sized volumes
				// Code 124 is handled exactly like 105.
				case 124:
					m_EqualSizedVolumes = ((IntegerAttributeValuePair)attribute).getValue();
					if (m_EqualSizedVolumes != 0)
						m_CustomizeValues++;
					break;
				case 103:	// drives per volume group
					m_DrivesPerVolumeGroup = ((IntegerAttributeValuePair)attribute).getValue();
					if (m_DrivesPerVolumeGroup != 0)
						m_CustomizeValues++;
					break;
				case 106:	// hot spare drives
					m_HotSpareDrives = ((IntegerAttributeValuePair)attribute).getValue();
					if (m_HotSpareDrives != 0)
						m_CustomizeValues++;
					break;
				case 104:	// number of volume groups
					m_NumberOfVolumeGroups = ((IntegerAttributeValuePair)attribute).getValue();
					if (m_NumberOfVolumeGroups != 0)
						m_CustomizeValues++;
					break;
				case 14:	// segment size
					m_SegmentSize = ((IntegerAttributeValuePair)attribute).getValue();
					if (m_SegmentSize != 0)
						m_CustomizeValues++;
					break;
				case 27:	// cache read prefetch
						m_ArgumentCacheReadPrefetch = ((BooleanAttributeValuePair)attribute).getValue() 
								? new Integer(1) : 
									new Integer(0);
					m_CustomizeValues++;
					break;
				default:  
					if (Trace.isTracing( 15 ))
						Trace.println( 15, "SE AutoConfig: no configuration parameters input." );
					break;
			}
		}
		
		// Fibre requested: switch to Fibre 520B if one is found before any plain fibre drive
		if (m_DriveType == 2) {
			// The loop stops at the first plain fibre drive, so fibre 520B is chosen only when one
			// comes earlier: for drives SATA, FIBRE520B, FIBRE it switches at index 1; for FIBRE,
			// FIBRE520B it stays fibre.
			for (j = 0; j < driveInfo.length && driveInfo[j].getPhyDriveType().getValue() != PhysicalDriveType.PHY_DRIVE_TYPE_FIBRE; j++)		
				if(driveInfo[j].getPhyDriveType().getValue() == PhysicalDriveType.PHY_DRIVE_TYPE_FIBRE520B) {
					m_DriveType = 5;
					break;
				}
		}
		
		// Need to know if RAID 6 support is enabled if that RAID level was requested
		if (m_RaidLevel != null && m_RaidLevel.getValue() == 6) {
			// A missing feature view does not block RAID 6; only one that is present and disabled
			// does.
			if( m_Facade.getStorageArrayInfo().getFeatureView(18) != null &&
				!(m_Facade.getStorageArrayInfo().getFeatureView(18)).isEnabled()) {
				
				m_ExecutorUtils.handleError(4, Resource.getString("SE_RAID_LEVEL_6_NOT_ENABLED"), null);
				return USAGE_ERROR;
			}
		}

		// RAID level
		if (m_RaidLevel == null) {
			// With no RAID level in the script the preference is 5, 6, 3, 1, 0, taking the first
			// level that has a stored candidate; if none has one, m_RaidLevel stays null.
			if (m_DefaultRAID5SummaryVector.size() > 0) {
				m_RaidLevel = new RAIDLevel(5);
			} else if (m_DefaultRAID6SummaryVector.size() > 0) {
				m_RaidLevel = new RAIDLevel(6);
			} else if (m_DefaultRAID3SummaryVector.size() > 0) {
				m_RaidLevel = new RAIDLevel(3);
			} else if (m_DefaultRAID1SummaryVector.size() > 0) {
				m_RaidLevel = new RAIDLevel(1);
			} else if (m_DefaultRAID0SummaryVector.size() > 0) {
				m_RaidLevel = new RAIDLevel(0);
			}
		}

		// Which method of auto configuration?
		if ( ! m_WasDriveTypeSpecified && m_CustomizeValues == 0 )
			m_IsThisDefaultConfiguration = true;
		else
			m_IsThisDefaultConfiguration = false;
		
		return USAGE_VALID;
	}
	
    
	/**
	 * setupAutoConfigCandidates
	 */
	void setupAutoConfigCandidates() {
				
		// Default runs copy the stored candidates of m_RaidLevel; customized runs wrap the
		// template filled by checkParameters in one new candidate.
		AutoConfigSummary			autoConfigSummary;
		AutoConfigCandidate			candidate;
				
		// Example: a default run at RAID 5 with three stored RAID 5 candidates yields a
		// three-element array in the vector's order.
		if (m_IsThisDefaultConfiguration) {
			switch( m_RaidLevel.getValue() ) {
			case 0:
				m_AutoConfigCandidates = new AutoConfigCandidate[m_DefaultRAID0SummaryVector.size()];				
				for (int i = 0; i < m_DefaultRAID0SummaryVector.size(); i++)
					m_AutoConfigCandidates[i] = (AutoConfigCandidate)m_DefaultRAID0SummaryVector.elementAt(i);
				break;
			case 1:
				m_AutoConfigCandidates = new AutoConfigCandidate[m_DefaultRAID1SummaryVector.size()];				
				for (int i = 0; i < m_DefaultRAID1SummaryVector.size(); i++)
					m_AutoConfigCandidates[i] = (AutoConfigCandidate)m_DefaultRAID1SummaryVector.elementAt(i);
				break;
			case 3:
				m_AutoConfigCandidates = new AutoConfigCandidate[m_DefaultRAID3SummaryVector.size()];				
				for (int i = 0; i < m_DefaultRAID3SummaryVector.size(); i++)
					m_AutoConfigCandidates[i] = (AutoConfigCandidate)m_DefaultRAID3SummaryVector.elementAt(i);
				break;
			case 5:
				m_AutoConfigCandidates = new AutoConfigCandidate[m_DefaultRAID5SummaryVector.size()];				
				for (int i = 0; i < m_DefaultRAID5SummaryVector.size(); i++)
					m_AutoConfigCandidates[i] = (AutoConfigCandidate)m_DefaultRAID5SummaryVector.elementAt(i);
				break;
			case 6:
				m_AutoConfigCandidates = new AutoConfigCandidate[m_DefaultRAID6SummaryVector.size()];				
				for (int i = 0; i < m_DefaultRAID6SummaryVector.size(); i++)
					m_AutoConfigCandidates[i] = (AutoConfigCandidate)m_DefaultRAID6SummaryVector.elementAt(i);
				break;
			}
		}
		else {
			// Build up the only candidate
			autoConfigSummary = new AutoConfigSummary();
			// Sets the RAID level, segment size and read ahead on the template before it is
			// attached.
			setTemplateRaidLevel();
			// Only the group count is set on the summary here.
			autoConfigSummary.setTotalVolumeGroups(m_NumberOfVolumeGroups);
			// Calculate unassigned drives
			if( m_IsThisHotSpareOnly)
				m_NumberUnassignedDrives = 0;
			else 
				m_NumberUnassignedDrives = m_NumberOfAvailableDrives - m_NumberOfAllocatedDrives;
			// Example: 20 available minus 14 allocated leaves 6 unassigned; hot-spare-only runs
			// record 0.
			m_AutoConfigTemplate.setNumberUnassignedDrives(m_NumberUnassignedDrives);
			m_AutoConfigCandidates = new AutoConfigCandidate[SINGLE_CANDIDATE];
			candidate = new AutoConfigCandidate();
			candidate.setAutoConfigSummary(autoConfigSummary);
			candidate.setAutoConfigTemplate(m_AutoConfigTemplate);
			m_AutoConfigCandidates[0] = candidate;
	 		// Trace All Input Values
        	if (Trace.isTracing(15)) 
				traceAllInputValues();
				
		}
	}

    // -------------------- Private Methods -------------------------

	/**
	 * setTemplateDriveType
	 */
	private int setTemplateDriveType() throws ScriptException {
		
		// For a named drive type, fails when no drive of that type was counted or when no drives
		// are allocated; for any other value it fails only if customized values are given while
		// more than one drive type exists. On success the drive type is stored in the template.
		Object[]			  	msgArray = new Object[2];
		Object[]		  		msgArray2 = new Object[1];
		String				  	message;

		switch (m_DriveType) {
			case 5:	// fibre 520B
			case 2:	// fibre
				// Fibre and fibre 520B share this branch, each checked against its own count.
				if ((m_AvailableFibreDrives == 0 && (m_DriveType == 2)) ||
					 (m_AvailableFibre520BDrives == 0 && (m_DriveType == 5))) {
					msgArray[0] = FIBRE;
					msgArray[1] = new Integer(m_Parser.getLine());
					message = MessageFormat.format( Resource.getString("SE_AUTOCONFIG_DRIVETYPE_INVALID"), msgArray );
					m_ExecutorUtils.handleError( 4, message, null );
					return( USAGE_ERROR );
				}

				// No drives allocated?
				if (m_NumberOfAllocatedDrives == NO_ALLOCATED_DRIVES) {
					// Zero allocation means nothing was requested, reported with the group width
					// message.
					message = Resource.getString("SE_AUTOCONFIG_GROUP_WIDTH_REQUIRED");
					m_ExecutorUtils.handleError( 4, message, null );
					return( USAGE_ERROR );
				}

				break;

			case 3:	// SATA
				if (m_AvailableSATADrives == 0) {
					msgArray[0] = SATA;
					msgArray[1] = new Integer(m_Parser.getLine());
					message = MessageFormat.format( Resource.getString("SE_AUTOCONFIG_DRIVETYPE_INVALID"), msgArray );
					m_ExecutorUtils.handleError( 4, message, null );
					return( USAGE_ERROR );
				}
				// No drives allocated?
				if (m_NumberOfAllocatedDrives == NO_ALLOCATED_DRIVES) {
					message = Resource.getString("SE_AUTOCONFIG_GROUP_WIDTH_REQUIRED");
					m_ExecutorUtils.handleError( 4, message, null );
					return( USAGE_ERROR );
				}

				break;

			case 4:	// PATA
				if (m_AvailablePATADrives == 0) {
					msgArray[0] = PATA;
					msgArray[1] = new Integer(m_Parser.getLine());
					message = MessageFormat.format( Resource.getString("SE_AUTOCONFIG_DRIVETYPE_INVALID"), msgArray );
					m_ExecutorUtils.handleError( 4, message, null );
					return( USAGE_ERROR );
				}

				// No drives allocated?
				if (m_NumberOfAllocatedDrives == NO_ALLOCATED_DRIVES) {
					message = Resource.getString("SE_AUTOCONFIG_GROUP_WIDTH_REQUIRED");
					m_ExecutorUtils.handleError( 4, message, null );
					return( USAGE_ERROR );
				}

				break;
                    
                case 6:	// SAS
                    if (m_AvailableSASDrives == 0) {
                        msgArray[0] = SAS;
                        msgArray[1] = new Integer(m_Parser.getLine());
                        message = MessageFormat.format( Resource.getString("SE_AUTOCONFIG_DRIVETYPE_INVALID"), msgArray );
                        m_ExecutorUtils.handleError( 4, message, null );
                        return( USAGE_ERROR );
                    }

                    // No drives allocated?
                    if (m_NumberOfAllocatedDrives == NO_ALLOCATED_DRIVES) {
                        message = Resource.getString("SE_AUTOCONFIG_GROUP_WIDTH_REQUIRED");
                        m_ExecutorUtils.handleError( 4, message, null );
                        return( USAGE_ERROR );
                    }

                    break;

			// Reached when m_DriveType matches none of the cases, such as when no drive type was
			// named and saveDriveAndRAIDTypes found more than one; customized values then make the
			// drive type required.
			default:
				// Customized attributes with more than one drive type available
				// require the drive type to be given explicitly.
				if (m_CustomizeValues > 0 && m_DriveTypeVector.size() > 1 ) {
					msgArray2[0] = new Integer(m_Parser.getLine());
					message = MessageFormat.format( Resource.getString("SE_AUTOCONFIG_DRIVETYPE_REQUIRED"), msgArray2 );
					m_ExecutorUtils.handleError( 4, message, null );
					return( USAGE_ERROR );
				} 
				break;
			} // end of switch

			// Save drive type in the template.
			m_PhysicalDriveType = new PhysicalDriveType(m_DriveType);
			if (m_PhysicalDriveType != null)
				m_AutoConfigTemplate.setPhyDriveType(m_PhysicalDriveType);

			return( USAGE_VALID );
	}

	/**
	 * Check for over allocation.
	 * @exception ScriptException 
	 */
	private int checkForOverAllocation(int driveType) throws ScriptException {

		// Picks the count for the drive type, then rejects a request larger than that count or
		// with more groups than drives; an unlisted drive type leaves m_NumberOfAvailableDrives as
		// it was.
		Object[]  msgArray = new Object[3];
		String message;
		switch (driveType) {
			case 2:
				m_NumberOfAvailableDrives = m_AvailableFibreDrives;			
				break;
			case 5:
				m_NumberOfAvailableDrives = m_AvailableFibre520BDrives;
				break;
			case 3:
				m_NumberOfAvailableDrives = m_AvailableSATADrives;
				break;
			case 4:
				m_NumberOfAvailableDrives = m_AvailablePATADrives;
				break;
            case 6:
                m_NumberOfAvailableDrives = m_AvailableSASDrives;
                break;
		}

		// Example: 14 allocated against 12 available reports 14, the script line and 12, and
		// stops.
		if (m_NumberOfAllocatedDrives > m_NumberOfAvailableDrives) {
			msgArray[0] = Integer.toString(m_NumberOfAllocatedDrives);
			msgArray[1] = new Integer(m_Parser.getLine());
			msgArray[2] = Integer.toString(m_NumberOfAvailableDrives);
			message = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_ALLOCATION_EXCEEDED"), msgArray );
			m_ExecutorUtils.handleError(4, message, null);
			return USAGE_ERROR;
		}

		// number of volume groups > available drives?
		if (m_NumberOfVolumeGroups > m_NumberOfAvailableDrives) {
			// More groups than drives of the type is rejected separately, with its own message.
			msgArray[0] = Integer.toString(m_NumberOfVolumeGroups);
			msgArray[1] = new Integer(m_Parser.getLine());
			msgArray[2] = Integer.toString(m_NumberOfAvailableDrives);
			message = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_VOL_GROUP_COUNT"), msgArray );
			m_ExecutorUtils.handleError(4, message, null);
			return USAGE_ERROR;
		}

		return USAGE_VALID;
	}
	
	/**
	 * 
	 * Determine configuration drive usage 
	 */
	private int getAvailableDrives(AutoConfigTemplate autoConfigTemplate, AutoConfigSummary autoConfigSummary) {
		
		// How many drives are available, determined by volumegroup * groupwidth plus hotspares + unassigned
		int availableDrives = ((autoConfigTemplate.getVolumeGroupWidth()) *
				(autoConfigSummary.getTotalVolumeGroups()));
		// Example: width 5 with 2 groups, plus 1 hot spare and 3 unassigned, gives 10 + 4 = 14.
		availableDrives += ( autoConfigSummary.getHotSpareCount()
				+ autoConfigSummary.getUnassignedCount());
		return availableDrives;
	}
	
	/**
	 * 
	 * Evaluate the DrivesPerVD parameter for the target RAID level.
	 */
	private boolean isDrivesPerGroupsValid() {
		// RAID 0 accepts any width; an unlisted RAID level falls through to false.
		switch( m_RaidLevel.getValue() ){
			case 0:
				return true;
			case 3:
			case 5:
				if (m_DrivesPerVolumeGroup >= RAID_5_3_MINIMUM_DRIVES)
					return true;
				else
					return false;
			case 6:
				if (m_DrivesPerVolumeGroup >= RAID_6_MINIMUM_DRIVES)
					return true;
				else
				    return false;
			// RAID 1 needs an even width: 4 passes and 3 fails; zero would pass, but
			// checkParameters rejects it first.
			case 1:
				if (m_DrivesPerVolumeGroup % RAID_LEVEL_1_DIVISOR == 0)
					return true;
				else
					return false;
			} // raidLevel
		    return false;
	}
	
	
	/*-------------------------------------------------
	 * setTemplateRaidLevel
	 *--------------------------------------------------*/
	private void setTemplateRaidLevel() {
	
		// A new RAIDLevel with the same value is stored in the template; an unlisted level leaves
		// the template's level as it was.
		switch( m_RaidLevel.getValue() ){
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
			case 6:
				m_AutoConfigTemplate.setRaidLevel(new RAIDLevel(6));
				break;
		} // raidLevel

		// Hot-spare-only runs skip segment and read ahead; RAID 3 takes defaults for volume usage
		// 1, every other level for usage 3.
		if ( ! m_IsThisHotSpareOnly ) {
			if (m_RaidLevel.getValue() == 3)
				setTemplateSegmentAndReadAhead(true);
			else
				setTemplateSegmentAndReadAhead(false);
		}
	}
	
	/** 
	 * Segment Size and Cache Read Ahead
	 */
	private void setTemplateSegmentAndReadAhead(boolean isRAID3) {

		// A script segment size of 128 becomes 131072; a zero size takes the array's default for
		// the volume usage instead.
		int                     blockSize = 0;
		
		// Segment Size
			if (m_SegmentSize != 0)
				m_SegmentSize = m_SegmentSize * SEGMENT_SIZE_MULTIPLIER;
			else
				if (isRAID3)        
                    m_SegmentSize = VolumeUtils.getSegmentSizeForVolumeUsage(m_Facade, 1);    
                else
                    m_SegmentSize = VolumeUtils.getSegmentSizeForVolumeUsage(m_Facade, 3);
                            
		// Read Ahead
		if (m_ArgumentCacheReadPrefetch == null) {
			// The read ahead default is looked up only when the script gave no prefetch value.
			boolean cacheReadAheadForVolumeUsage;
			if (isRAID3)
			    cacheReadAheadForVolumeUsage = VolumeUtils.getCacheReadAheadForVolumeUsage(m_Facade, 1);
			else		    
			    cacheReadAheadForVolumeUsage = VolumeUtils.getCacheReadAheadForVolumeUsage(m_Facade, 3);
			
			// Stored as 1 or 0, the same form a script value takes.
			m_ArgumentCacheReadPrefetch = cacheReadAheadForVolumeUsage ? new Integer(1) : new Integer(0);
		}
				
		// m_SegmentSize now holds the scaled or default value, so running this method a second
		// time would scale a script value again.
		m_AutoConfigTemplate.setSegmentSize(m_SegmentSize);    
        m_AutoConfigTemplate.setReadAhead(m_ArgumentCacheReadPrefetch);	
						
	}
	
	/**
	* Trace all input values
	**/
	private void traceAllInputValues() {
		// Prints the working fields next to the template values so the two can be compared at
		// trace level 15.
		Trace.println( 15, "Following are SE AutoConfig variable settings");
		Trace.println( 15, "SE AutoConfig raidLevel: " + m_RaidLevel.getValue());
		Trace.println( 15, "SE AutoConfig driveType: " + m_DriveType);
		Trace.println( 15, "SE AutoConfig volGroupWidth: " + m_DrivesPerVolumeGroup);
		Trace.println( 15, "SE AutoConfig volsPerGroup: " + m_EqualSizedVolumes);
		Trace.println( 15, "SE AutoConfig numberHotSpares: " + m_HotSpareDrives);
		Trace.println( 15, "SE AutoConfig segmentSize: " + m_SegmentSize);
		Trace.println( 15, "SE AutoConfig cacheReadPrefetch: " + m_ArgumentCacheReadPrefetch);
		Trace.println( 15, "SE AutoConfig unassignedDrives: " + m_NumberUnassignedDrives);
		Trace.println( 15, "Following are SE AutoConfig template settings");
		Trace.println( 15, "SE AutoConfig Template raidLevel: " + m_AutoConfigTemplate.getRaidLevel().getValue());
		Trace.println( 15, "SE AutoConfig Template driveType: " + m_AutoConfigTemplate.getPhyDriveType().getValue());
		Trace.println( 15, "SE AutoConfig Template volGroupWidth: " + m_AutoConfigTemplate.getVolumeGroupWidth());
		Trace.println( 15, "SE AutoConfig Template volsPerGroup: " + m_AutoConfigTemplate.getVolumesPerGroup());
		Trace.println( 15, "SE AutoConfig Template numberHotSpares: " + m_AutoConfigTemplate.getNumberHotSpares());
		Trace.println( 15, "SE AutoConfig Template segmentSize: " + m_AutoConfigTemplate.getSegmentSize());
		Trace.println( 15, "SE AutoConfig Template readAhead: " + m_AutoConfigTemplate.getReadAhead());
		Trace.println( 15, "SE AutoConfig Template unassignedDrives: " + m_AutoConfigTemplate.getNumberUnassignedDrives());
		Trace.println( 15, "SE AutoConfig following is general info");
		// The per-type counts come from saveDriveAndRAIDTypes, the last two from checkParameters.
		Trace.println( 15, "SE AutoConfig availableFibreDrives: " + m_AvailableFibreDrives);
		Trace.println( 15, "SE AutoConfig availableFibre520BDrives: " + m_AvailableFibre520BDrives);
		Trace.println( 15, "SE AutoConfig availableSATADrives: " + m_AvailableSATADrives);
		Trace.println( 15, "SE AutoConfig availablePATADrives: " + m_AvailablePATADrives);
		Trace.println( 15, "SE AutoConfig availableSASDrives: " + m_AvailableSASDrives);
		Trace.println( 15, "SE AutoConfig availableDrives: " + m_NumberOfAvailableDrives);
		Trace.println( 15, "SE AutoConfig allocatedDrives: " + m_NumberOfAllocatedDrives);
	}
}
