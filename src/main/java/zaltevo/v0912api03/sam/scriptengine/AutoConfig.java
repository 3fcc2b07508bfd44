package zaltevo.v0912api03.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.symbol.AutoConfigCandidate;
import zaltevo.v0912api03.symbol.AutoConfigSummary;
import zaltevo.v0912api03.symbol.AutoConfigTemplate;
import zaltevo.v0912api03.symbol.FeatureParams;
import zaltevo.v0912api03.symbol.PhysicalDriveType;
import zaltevo.v0912api03.symbol.RAIDLevel;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Auto configuration object. <p>
 * This is a class that takes the autoConfig command information and the available drive information from the storage array
 * and places them into structures that the auto configuration logic can process.
 */

class AutoConfig {

	/**
	 * Use this constructor to create an auto config object. 
	 * @param sharedScriptingInterface
	 * A shared SE interface object.
	 * @param executorUtils
	 * A set of shared error handling methods. 
	 */
	AutoConfig( StorageArrayFacade sharedScriptingInterface, 
		StorageArrayInfo storageArrayInfo, ExecutorUtils executorUtils, ScriptParser parser ) {
		
		m_Facade = sharedScriptingInterface;
		m_StorageArrayInfo = storageArrayInfo;
		m_ExecutorUtils = executorUtils;
		m_Parser = parser;
				
	}
	
    /** 
     * This method checks the basic parameters for auto config configuration.
      
    * @return 0 indicates parameters are valid; -1 indicates invalid input parameters.
    *
    * @exception ScriptException
    */
	int checkParameters( ) 
		throws ScriptException {
		int driveType = 0, result = 0;
		Object [] array = new Object[2];
		Object [] array3 = new Object[3];
		m_AutoConfigTemplate = new AutoConfigTemplate();
		FeatureParams featureParameters = m_StorageArrayInfo.getFeatureParameters();

		// hot spares plus the drives of all requested volume groups
		m_NumberOfAllocatedDrives = m_HotSpareDrives + ( m_DrivesPerVolumeGroup * m_NumberOfVolumeGroups );
		
        if( setTemplateDriveType( ) == -1 )
        {
        	return -1;
        }
            
	    if( checkForOverAllocation( m_DriveType ) == -1 )
        {
	    	return -1;
        }
	    
        // retrieve the maximum number of hot spares for this model.
        m_MaximumHotSpares = featureParameters.getMaxHotSpares();
        
        if( m_HotSpareDrives > 0 )
        {
    		if ( m_HotSpareDrives > m_MaximumHotSpares ) 
    		{
    			array3[0] = Integer.toString(m_HotSpareDrives);
    			array3[1] = new Integer( m_Parser.getLine() );
    			array3[2] = Integer.toString(m_MaximumHotSpares);
    			String errorMsg = MessageFormat.format( Resource.getString( "SE_AUTOCONFIG_HOT_SPARE_COUNT" ), array3);
    			m_ExecutorUtils.handleError( 4, errorMsg, null );
    			return -1;
        	}
			m_AutoConfigTemplate.setNumberHotSpares( m_HotSpareDrives );	    
			if( m_DrivesPerVolumeGroup == 0 )
			{
				m_IsThisHotSpareOnly = true;
			}	    
        }
        
        // a hot spare only configuration may not request volumes or volume groups.
        if ( m_IsThisHotSpareOnly )
        {
        	if( ( m_EqualSizedVolumes > 0) || ( m_NumberOfVolumeGroups > 0 ) )
        	{
            	String message = Resource.getString( "SE_AUTOCONFIG_HOTSPARE_ONLY_ERROR" );
    			m_ExecutorUtils.handleError( 4, message, null );
    			return -1;         	}
        	return 0;
        }
        
		if( ( m_DrivesPerVolumeGroup == 0 || m_EqualSizedVolumes == 0 || m_NumberOfVolumeGroups == 0 ))
		{
        	String message = Resource.getString( "SE_AUTOCONFIG_GROUP_WIDTH_REQUIRED" );
			m_ExecutorUtils.handleError( 4, message, null );
			return -1; 
		}
		
        // retrieve the maximum number of volumes per group for this model.
        m_TotalEqualCapacityVolumes = featureParameters.getMaxVolumesPerGroup();
        
        if ( m_EqualSizedVolumes > m_TotalEqualCapacityVolumes )
        {
			array3[0] = Integer.toString( m_EqualSizedVolumes );
			array3[1] = new Integer( m_Parser.getLine() );
			array3[2] = Integer.toString( m_TotalEqualCapacityVolumes );
			String message = MessageFormat.format( Resource.getString( "SE_AUTOCONFIG_VOL_PER_GROUP" ), array3);
			m_ExecutorUtils.handleError( 4, message, null );
			return -1;
        }
	    m_AutoConfigTemplate.setVolumesPerGroup( m_EqualSizedVolumes );
	    
	    if ( ( m_ReadAhead != 0 ) && ( m_ReadAhead > READ_AHEAD_MAXIMUM ) ) 
	    {
    		array[0] = Integer.toString( READ_AHEAD_MAXIMUM );
			array[1] = new Integer( m_Parser.getLine() );
			String message = MessageFormat.format(Resource.getString( "SE_SET_VOL_READ_AHEAD_EXCEEDS_MAX" ), array);
			m_ExecutorUtils.handleError( 4, message, null);						
			return -1;
	    }		
    
		if( !isDrivesPerGroupsValid() )
		{
    		array[0] = Integer.toString(m_DrivesPerVolumeGroup);
			array[1] = new Integer( m_Parser.getLine() );
			String message = MessageFormat.format(Resource.getString( "SE_AUTOCONFIG_DRIVES_PER_GROUP" ), array);
			m_ExecutorUtils.handleError( 4, message, null);						
			return -1;
		}
		
		// we need to set the template VolumeGroupWidth variable if create vol and create vol group don't have parameter
		// for number of drives per volume group
		// NOTE: this check must always happen after the check for drives per group
		if ( m_DrivesPerVolumeGroup != 0 )
		{
			m_AutoConfigTemplate.setVolumeGroupWidth( m_DrivesPerVolumeGroup );
		}
		
        if( Trace.isTracing( 15 ))
		{
       	    traceAllInputValues ();
		}
		
		return 0;
	}
		
    /**
	* Place a auto config candidate template and summary in an array, according to its drive type and raid level
	* found in the template
	*  
    * @param autoConfigArray The array of AutoConfigCandidate objects generated by the autoconfiguration process.
    *
    * @return 0 indicates success; -1 indicates input parameters are not valid.
    *
    * @exception ScriptException
     */	
	int saveDriveAndRAIDTypes( AutoConfigCandidate[] autoConfigArray )
		throws ScriptException {
		
		AutoConfigSummary autoConfigSummary = null;
		AutoConfigTemplate autoConfigTemplateSaved = null;
		// remember which drive types appear among the candidates.
		boolean fibreTypeFound = false;
		boolean sataTypeFound = false;
		boolean pataTypeFound = false;

		Object [] array = new Object[1];
		AutoConfigCandidate [] autoConfigCandidates = new AutoConfigCandidate[autoConfigArray.length];
		AutoConfigCandidate [] autoConfigCandidatesSaved = autoConfigArray;
				
		// set up the vector with a maximum of the three types of drives (fibre, serial, parallel) for testing later.
		m_DriveTypeVector.insertElementAt( new Integer( 2 ), 0 );
		m_DriveTypeVector.insertElementAt( new Integer( 3 ), 1 );
		m_DriveTypeVector.insertElementAt( new Integer( 4 ), 2 );
		
		// create vectors for raid Levels
    	for( int i = 0; i < autoConfigCandidatesSaved.length; i++ )
    	{
    		autoConfigSummary = autoConfigCandidatesSaved[i].getAutoConfigSummary();
    		autoConfigTemplateSaved = autoConfigCandidatesSaved[i].getAutoConfigTemplate();
    		PhysicalDriveType driveType = autoConfigTemplateSaved.getPhyDriveType();
    		RAIDLevel raidLevel = autoConfigTemplateSaved.getRaidLevel();
    		switch ( driveType.getValue() )
    		{
    			case 2:
    				fibreTypeFound = true;
    				// count the number of available fibre drives for later.
    				m_AvailableFibreDrives = getAvailableDrives( autoConfigTemplateSaved, autoConfigSummary );
    		        if( Trace.isTracing( 15 ) )
    		        {
    		        	Trace.println( 15, "SE AutoConfig " +
    		        		"-saveDriveAndRaidTypes, available fibre drives: " + m_AvailableFibreDrives );
    		        }
    		        break; 
    				
    			case 3:
    				sataTypeFound = true;
    				// count the number of available sata drives for later. 
    				m_AvailableSATADrives = getAvailableDrives( autoConfigTemplateSaved, autoConfigSummary );
    		        if( Trace.isTracing( 15 ) )
    		        {
    		        	Trace.println( 15, "SE AutoConfig " +
    		        		"-saveDriveAndRaidTypes, available sata drives: " + m_AvailableSATADrives );
    		        }
    		        break; 
    				
    			case 4:
    				pataTypeFound = true;
    				// count the number of available pata drives for later. 
    				m_AvailablePATADrives = getAvailableDrives( autoConfigTemplateSaved, autoConfigSummary );
    		        if( Trace.isTracing( 15 ) )
    		        {
    		        	Trace.println( 15, "SE AutoConfig " +
    		        		"-saveDriveAndRaidTypes, available pata drives: " + m_AvailablePATADrives );
    		        }
    				break;
    				default:
    					break;
    		}

    		if( Trace.isTracing( 15 ) )
    		{
    			Trace.println( 15, "SE AutoConfig " + 
    				"-saveDriveAndRaidTypes, raidLevel: " + raidLevel.getValue() );
    		}

    		switch ( raidLevel.getValue() )
    		{
        			case 0: m_DefaultRAID0SummaryVector.addElement ( autoConfigCandidatesSaved[i] );
        				break;
        			case 1: m_DefaultRAID1SummaryVector.addElement ( autoConfigCandidatesSaved[i] );
						break;
        			case 3: m_DefaultRAID3SummaryVector.addElement ( autoConfigCandidatesSaved[i] );
    					break;
        			case 5: m_DefaultRAID5SummaryVector.addElement ( autoConfigCandidatesSaved[i] );
						break;
    				default:
    					break;
    		}
    	}

    	if( m_AvailableFibreDrives  == 0 && m_AvailableSATADrives == 0 && m_AvailablePATADrives == 0 )
	   	{
    		array[0] = new Integer( m_Parser.getLine() );
			String errMsg = MessageFormat.format( 
				Resource.getString( "SE_AUTOCONFIG_DRIVES_UNAVAILABLE"), array );
			m_ExecutorUtils.handleError( 2, errMsg, null );
			return -1;
	   	}
    	if ( !fibreTypeFound )
    	{
    		m_DriveTypeVector.removeElement( new Integer( 2 ) );
    	}
    	
    	if ( !sataTypeFound )
    	{
    		m_DriveTypeVector.removeElement( new Integer( 3 ) );
    	}
    	
    	if ( !pataTypeFound )
    	{
    		m_DriveTypeVector.removeElement( new Integer( 4 ) );
    	}
    	
    	m_DriveTypeVector.trimToSize();

    	// we need to write this drive type so we can compare it later on with the entered drive types
    	// we ignore the fact that we need to set raidLevels for this special case. It is stored in the template.
    	if ( m_DriveTypeVector.size() == 1 )
    	{
    		m_DriveType = autoConfigTemplateSaved.getPhyDriveType().getValue();
    	}
		if( Trace.isTracing( 15 ) )
		{
			Trace.println( 15, "SE AutoConfig " + 
				"-saveDriveAndRaidTypes, driveTypeVector size: " + m_DriveTypeVector.size() );
		}

		return 0;
	}

	/**
	* Consolidate the default configuration summaries with the current configuration input of the
	* issued auto configuration command.
	*
	* @param autoConfigAttrEnum
	* The enumeration containing all the configurable parameters obtained from the "autoConfig" command
	*
    */
	void collectAutoConfigAttributes( Enumeration autoConfigAttrEnum ) {
		
		Attribute attrib = null;

		while( autoConfigAttrEnum.hasMoreElements() )
		{
		
			attrib = ( Attribute ) autoConfigAttrEnum.nextElement();
			switch ( attrib.getAttributeType() )
			{
				// drives per group
				case 103:
					m_DrivesPerVolumeGroup = ( ( IntegerAttributeValuePair ) attrib ).getValue();
					if ( m_DrivesPerVolumeGroup != 0 )
					{
						m_CustomizeValues++;				
					}
					break;
				
				// equal sized volumes
				case 105:
				case 123:	
					m_EqualSizedVolumes = ( ( IntegerAttributeValuePair ) attrib ).getValue();
					if ( m_EqualSizedVolumes != 0 )
					{
						m_CustomizeValues++;				
					}
					break;
				
				// hot spares
				case 106:
					m_HotSpareDrives = ( ( IntegerAttributeValuePair ) attrib ).getValue();
					if ( m_HotSpareDrives != 0 )
					{
						m_CustomizeValues++;
					}
					break;
								
				// number of volume groups
				case 104:
					m_NumberOfVolumeGroups = ( ( IntegerAttributeValuePair ) attrib ).getValue();
					if ( m_NumberOfVolumeGroups != 0 )
					{
						m_CustomizeValues++;				
					}					
					break;
				
				// segment size
				case 14:
					m_SegmentSize = ( ( IntegerAttributeValuePair ) attrib ).getValue();
					if ( m_SegmentSize != 0 )
					{
						m_CustomizeValues++;
					}
					break;
					
				// read ahead
				case 27:
					m_ReadAhead = ( ( IntegerAttributeValuePair ) attrib ).getValue();
					if ( m_ReadAhead != 0 )
					{
						m_CustomizeValues++;
					}
					break;
					
				// raid level
				case 26:
					m_RaidLevel = ExecutorUtils.getRaidLevel( ( ( IntegerAttributeValuePair ) attrib ).getValue() );
					break;
					
				// drive type
				case 102:
					m_DriveType = ( ( IntegerAttributeValuePair ) attrib ).getValue();
					m_WasDriveTypeSpecified = true;
					break;
				
				default:
	                if( Trace.isTracing( 15 ))
	                {
	                   Trace.println( 15, "SE AutoConfig: no configuration parameters input." );
	                }				
					break;
			}			
		} 
		
		// without a raid level from the CLI, use the most secure raid level available.
		if ( m_RaidLevel == null )
		{
			if( m_DefaultRAID5SummaryVector.size() > 0 )
		    {
				m_RaidLevel = new RAIDLevel( 5 );				
		    }
		    else if( m_DefaultRAID3SummaryVector.size() > 0 )
		    {
		    	m_RaidLevel = new RAIDLevel( 3 );					
		    }
		    else if( m_DefaultRAID1SummaryVector.size() > 0 )
		    {
		    	m_RaidLevel = new RAIDLevel( 1 );					
		    }
		    else if( m_DefaultRAID0SummaryVector.size() > 0 )
		    {
		    	m_RaidLevel = new RAIDLevel( 0 );
		    }			
		}
		
		if ( !m_WasDriveTypeSpecified && ( m_CustomizeValues == 0 ) )
		{
			m_IsThisDefaultConfiguration = true;
		}
		else
		{
			m_IsThisDefaultConfiguration = false;
		}
	}
	
	/**
	* This method retrieve the most secure auto config candidates for default configuration
	*  
    * @return none
    */	
	void setupAutoConfigCandidates()
	{
		if ( m_IsThisDefaultConfiguration )
		{
			switch ( m_RaidLevel.getValue() )
			{
	    			case 0:
	    				m_AutoConfigCandidates = new AutoConfigCandidate[m_DefaultRAID0SummaryVector.size()];
	    				for( int i = 0; i < m_DefaultRAID0SummaryVector.size(); i++ )
	    		    	{
	    					m_AutoConfigCandidates[i] = ( AutoConfigCandidate )m_DefaultRAID0SummaryVector.elementAt(i);
	    		    	}
	    				break;
	    			case 1:
	    				m_AutoConfigCandidates = new AutoConfigCandidate[m_DefaultRAID1SummaryVector.size()];
	    				for( int i = 0; i < m_DefaultRAID1SummaryVector.size(); i++ )
	    		    	{
	    					m_AutoConfigCandidates[i] = ( AutoConfigCandidate )m_DefaultRAID1SummaryVector.elementAt(i);
	    		    	}
						break;
	    			case 3:
	    				m_AutoConfigCandidates = new AutoConfigCandidate[m_DefaultRAID3SummaryVector.size()];
	    				for( int i = 0; i < m_DefaultRAID3SummaryVector.size(); i++ )
	    		    	{
	    					m_AutoConfigCandidates[i] = ( AutoConfigCandidate )m_DefaultRAID3SummaryVector.elementAt(i);
	    		    	}
						break;
	    			case 5:
	    				m_AutoConfigCandidates = new AutoConfigCandidate[m_DefaultRAID5SummaryVector.size()];
	    				for( int i = 0; i < m_DefaultRAID5SummaryVector.size(); i++ )
	    		    	{
	    					m_AutoConfigCandidates[i] = ( AutoConfigCandidate )m_DefaultRAID5SummaryVector.elementAt(i);
	    		    	}
						break;
					default:
						break;

			}
		}
		else
		{
			AutoConfigSummary autoConfigSummary = new AutoConfigSummary();

			setTemplateRaidLevel();

			autoConfigSummary.setTotalVolumeGroups( m_NumberOfVolumeGroups );
			
			if( m_IsThisHotSpareOnly )
			{
				m_NumberUnassignedDrives = 0;
			}
			else
			{
				m_NumberUnassignedDrives = m_NumberOfAvailableDrives - m_NumberOfAllocatedDrives;
			}
			m_AutoConfigTemplate.setNumberUnassignedDrives( m_NumberUnassignedDrives );

			m_AutoConfigCandidates = new AutoConfigCandidate[1];
			AutoConfigCandidate autoConfigCandidate = new AutoConfigCandidate();
			autoConfigCandidate.setAutoConfigSummary( autoConfigSummary );
			autoConfigCandidate.setAutoConfigTemplate( m_AutoConfigTemplate );
			m_AutoConfigCandidates[0] = autoConfigCandidate;
			
			if( Trace.isTracing( 15 ))
			{
				traceAllInputValues ();
			}
		}
	}
	
    
    /**
    * Set the value of the template drive type.
    * @return 0 indicates success, -1 indicates a failure. 
    * @exception ScriptException
    */
	private int setTemplateDriveType() throws ScriptException {
		
		Object [] array = new Object[1];
		Object [] array2 = new Object[2];

		switch ( m_DriveType )
        {
        	// fibre
        	case 2:	
				// check to see if there are free fibre drives of that type.
				if ( m_AvailableFibreDrives == 0 )
				{
		    		array2[0] = "fibre";
					array2[1] = new Integer( m_Parser.getLine() );
					String errMsg = MessageFormat.format(Resource.getString( "SE_AUTOCONFIG_DRIVETYPE_INVALID"), array2);
					m_ExecutorUtils.handleError( 4, errMsg, null);						
					return -1;
				}
				else if ( m_NumberOfAllocatedDrives == 0 )
				{
		        	String message = Resource.getString( "SE_AUTOCONFIG_GROUP_WIDTH_REQUIRED" );
					m_ExecutorUtils.handleError( 4, message, null );
					return -1;  
				}
				m_PhysicalDriveType = new PhysicalDriveType( 2 );
				break;
				
			// parallel ATA
			case 4:
				// check to see if there are free pata drives of that type.
				if ( m_AvailablePATADrives == 0 )
				{
		    		array2[0] = "parallel";
					array2[1] = new Integer( m_Parser.getLine() );
					String errMsg = MessageFormat.format(Resource.getString( "SE_AUTOCONFIG_DRIVETYPE_INVALID"), array2);
					m_ExecutorUtils.handleError( 4, errMsg, null);						
					return -1;
				}
				else if ( m_NumberOfAllocatedDrives == 0 )
				{
		        	String message = Resource.getString( "SE_AUTOCONFIG_GROUP_WIDTH_REQUIRED" );
					m_ExecutorUtils.handleError( 4, message, null );
					return -1;  
				}
				m_PhysicalDriveType = new PhysicalDriveType( 4 );
				break;
			
			// serial ATA
			case 3:	
				// check to see if there are free sata drives of that type.
				if ( m_AvailableSATADrives == 0 )
				{
		    		array2[0] = "serial";
					array2[1] = new Integer( m_Parser.getLine() );
					String errMsg = MessageFormat.format(Resource.getString( "SE_AUTOCONFIG_DRIVETYPE_INVALID"), array2);
					m_ExecutorUtils.handleError( 4, errMsg, null);						
					return -1;
				}
				else if ( m_NumberOfAllocatedDrives == 0 )
				{
		        	String message = Resource.getString( "SE_AUTOCONFIG_GROUP_WIDTH_REQUIRED" );
					m_ExecutorUtils.handleError( 4, message, null );
					return -1;  
				}
				m_PhysicalDriveType = new PhysicalDriveType( 3 );
				break;	
			default:			
				// customized input without a drive type needs a single available drive type.
				if ( (m_CustomizeValues > 0) && ( m_DriveTypeVector.size() > 1 ) )
				{
		    		array[0] = new Integer( m_Parser.getLine() );
					String errMsg = MessageFormat.format( 
						Resource.getString( "SE_AUTOCONFIG_DRIVETYPE_REQUIRED"), array );
					m_ExecutorUtils.handleError( 4, errMsg, null );
					return -1;
				}
			break;	
        }
        						
        if ( m_PhysicalDriveType != null )
        {
			m_AutoConfigTemplate.setPhyDriveType( m_PhysicalDriveType );
        }	
		return 0;
	}
	
    /**
	* Check for over allocation, compare initial inputs to the availablilty of free drives.
	*  
    * @param driveType The drive type whose available drives are compared.
    *
    * @return 0 indicates success; -1 indicates input parameters are not valid.
    *
    * @exception ScriptException

	 */		
	private int checkForOverAllocation( int driveType )
		throws ScriptException {

		Object [] array = new Object[3];
		switch ( driveType )
		{
			case 2:
				m_NumberOfAvailableDrives = m_AvailableFibreDrives;
				break;	
			case 3:
				m_NumberOfAvailableDrives = m_AvailableSATADrives;
				break;
			case 4:
				m_NumberOfAvailableDrives = m_AvailablePATADrives;
				break;
			default:
				break;

		}

		if ( m_NumberOfAllocatedDrives > m_NumberOfAvailableDrives )
		{
			array[0] = Integer.toString( m_NumberOfAllocatedDrives );
			array[1] = new Integer( m_Parser.getLine() );
			array[2] = Integer.toString( m_NumberOfAvailableDrives );
			String errMessage = MessageFormat.format( 
				Resource.getString( "SE_AUTOCONFIG_ALLOCATION_EXCEEDED" ), array);
			m_ExecutorUtils.handleError( 4, errMessage, null );
			return -1;
			
		}
		else
        if ( m_NumberOfVolumeGroups > m_NumberOfAvailableDrives )
        {
        	// more volume groups than available drives can never be satisfied.
			array[0] = Integer.toString( m_NumberOfVolumeGroups );
			array[1] = new Integer( m_Parser.getLine() );
			array[2] = Integer.toString( m_NumberOfAvailableDrives );
			String errMessage = MessageFormat.format( Resource.getString( "SE_AUTOCONFIG_VOL_GROUP_COUNT" ), array );
			m_ExecutorUtils.handleError( 4, errMessage, null );
			return -1;
		}	
		return 0;
	}
	
    /**
	* Gets the number of possible number of available drives for a specific drive type.
	*  
    * @param autoConfigTemplate The autoconfig template for this configuration.
    *
    * @param autoConfigSummary The autoconfig summary for this configuration.
    *
    * @return number of available drives
    */		
	private int getAvailableDrives( AutoConfigTemplate autoConfigTemplate, AutoConfigSummary autoConfigSummary )
	{
		return ( autoConfigTemplate.getVolumeGroupWidth() * autoConfigSummary.getTotalVolumeGroups() ) +
			autoConfigSummary.getHotSpareCount() + autoConfigSummary.getUnassignedCount();
	}
			
    /**
	* To determine which raid types an entered value for drivesPerGroup is correct.
	*  
    * @return boolean value denoting that the drivesPerGroup input is valid.
    */		
	private boolean isDrivesPerGroupsValid() {
		
		switch ( m_RaidLevel.getValue() )
		{
			// any entered value, even zero, is valid here
			case 0 :
				return true;
			case 1 :
				if ( ( m_DrivesPerVolumeGroup % RAID_LEVEL_1_DIVISOR ) == 0 )
				{
					return true;
				}
				break;
			case 3 :
			case 5 : 
				if ( m_DrivesPerVolumeGroup >= RAID_5_3_MINIMUM_DRIVES )
				{
					return true;
				}
				break;
			default :
				break;
		}
		return false;
	}
	
	/**
	* Set the template raid level value.
	*
    * @return no return value
    */
	private void setTemplateRaidLevel() {
		switch ( m_RaidLevel.getValue() )
		{
			case 0:
				m_AutoConfigTemplate.setRaidLevel( new RAIDLevel( 0 ) );
				break;
			case 1:
				m_AutoConfigTemplate.setRaidLevel( new RAIDLevel( 1 ) );
				break;
			case 3:
				m_AutoConfigTemplate.setRaidLevel( new RAIDLevel( 3 ) );
				break;
			case 5:
				m_AutoConfigTemplate.setRaidLevel( new RAIDLevel( 5 ) );
				break;
			default:
				break;
		}
		if( !m_IsThisHotSpareOnly ) 
		{
			if( m_RaidLevel.getValue() == 3 )
			{
				setTemplateSegmentAndReadAhead( true );
			}
			else
			{
				setTemplateSegmentAndReadAhead( false );
			}
		}
	}
	
	/**
	* Set the segment size and read ahead value.
	*
	* @param raid3 boolean value denoting either a value of RAID 3 or not.
	*
    * @return no return value
    */		
	private void setTemplateSegmentAndReadAhead( boolean raid3 )
	{
		if ( m_SegmentSize != 0 )
		{
			m_SegmentSize *= SEGMENT_SIZE_MULTIPLIER;
		}
		else
		{
			if ( raid3 )
			{
				m_SegmentSize = MULTIMEDIA_DEFAULT * SEGMENT_SIZE_MULTIPLIER;
			}
			else
			{
				m_SegmentSize = FILE_SYSTEM_DEFAULT * SEGMENT_SIZE_MULTIPLIER;
			}
		}

		if ( m_ReadAhead == 0 )
		{
			if ( raid3 )
			{
				m_ReadAhead = MULTIMEDIA_READ_AHEAD_DEFAULT;
			}
			else
			{
				m_ReadAhead = FILE_SYSTEM_READ_AHEAD_DEFAULT;
			}

		}
		
		m_AutoConfigTemplate.setSegmentSize( m_SegmentSize );
		m_AutoConfigTemplate.setReadAhead( m_ReadAhead );
	}
	
    /*
	* Dump the instance variables for debug purposes.
	* 
	*/
	private void traceAllInputValues()
	{
		Trace.println( 15,  "Following are SE AutoConfig variable settings" );
		Trace.println( 15,  "SE AutoConfig raidLevel: " + m_RaidLevel.getValue() );
		Trace.println( 15,  "SE AutoConfig driveType: " + m_DriveType );
		Trace.println( 15,  "SE AutoConfig volGroupWidth: " + m_DrivesPerVolumeGroup );
		Trace.println( 15,  "SE AutoConfig volsPerGroup: " + m_EqualSizedVolumes );
		Trace.println( 15,  "SE AutoConfig numberHotSpares: " + m_HotSpareDrives );
		Trace.println( 15,  "SE AutoConfig segmentSize: " + m_SegmentSize );
		Trace.println( 15,  "SE AutoConfig readAhead: " + m_ReadAhead );
		Trace.println( 15,  "SE AutoConfig unassignedDrives: " + m_NumberUnassignedDrives );
		
		Trace.println( 15,  "Following are SE AutoConfig template settings" );
		Trace.println( 15,  "SE AutoConfig Template raidLevel: " + 
			m_AutoConfigTemplate.getRaidLevel().getValue() );
		Trace.println( 15,  "SE AutoConfig Template driveType: " + 
			m_AutoConfigTemplate.getPhyDriveType().getValue() );
		Trace.println( 15,  "SE AutoConfig Template volGroupWidth: " + 
			m_AutoConfigTemplate.getVolumeGroupWidth() );
		Trace.println( 15,  "SE AutoConfig Template volsPerGroup: " + 
			m_AutoConfigTemplate.getVolumesPerGroup() );
		Trace.println( 15,  "SE AutoConfig Template numberHotSpares: " + 
			m_AutoConfigTemplate.getNumberHotSpares() );
		Trace.println( 15,  "SE AutoConfig Template segmentSize: " + 
			m_AutoConfigTemplate.getSegmentSize() );
		Trace.println( 15,  "SE AutoConfig Template readAhead: " + 
			m_AutoConfigTemplate.getReadAhead() );
		Trace.println( 15,  "SE AutoConfig Template unassignedDrives: " + 
			m_AutoConfigTemplate.getNumberUnassignedDrives() );
		
		Trace.println( 15,  "SE AutoConfig following is general info" );
		Trace.println( 15,  "SE AutoConfig availableFibreDrives: " + m_AvailableFibreDrives );
		Trace.println( 15,  "SE AutoConfig availableSATADrives: " + m_AvailableSATADrives );
		Trace.println( 15,  "SE AutoConfig availablePATADrives: " + m_AvailablePATADrives );
		Trace.println( 15,  "SE AutoConfig availableDrives: " + m_NumberOfAvailableDrives );
		Trace.println( 15,  "SE AutoConfig allocatedDrives: " + m_NumberOfAllocatedDrives );
	}
			
	static final int    RAID_LEVEL_1_DIVISOR 				= 2;
	
	//////////////
	// Constants
	//////////////
	
    static final int    USAGE_ERROR                         = -1;
    static final int    USAGE_VALID                         = 0;

    static final int	READ_AHEAD_MAXIMUM                  = 65535;
    static final int	READ_AHEAD_MINIMUM                  = 0;
        
    static final int    SINGLE_CANDIDATE 					= 1;  
    static final int    MINIMUM_EQUAL_SIZE_VOLUMES      	= 0;

	// cli driveType constants
	static final String FIBRE							= "fibre";
	static final String SATA							= "serial";
	static final String PATA							= "parallel"; 
	
	// segmentSize and read ahead constants
	static final int	FILE_SYSTEM_DEFAULT 			= 64;
	static final int	FILE_SYSTEM_READ_AHEAD_DEFAULT	= 1;
	static final int	MULTIMEDIA_READ_AHEAD_DEFAULT	= 8;
	static final int	MULTIMEDIA_DEFAULT 				= 128;
	
	// This class's constants
	private static final int  RAID_5_3_MINIMUM_DRIVES	= 3;
	
	private static final int   	
	NO_VALUE_INPUT                      = 0,  
	DRIVE_VECTOR_CAPACITY_MINIMUM       = 3,
	SEGMENT_SIZE_MULTIPLIER             = 1024, 
	NO_ALLOCATED_DRIVES                	= 0, 
	NO_AVAILABLE_DRIVES                	= 0; 
			
	//////////////
	// Variables
	//////////////
	
	// A vector to hold the drive types required.
	// The vector will shrink depending on the amount of drive types that are found.
	private Vector m_DriveTypeVector = new Vector( DRIVE_VECTOR_CAPACITY_MINIMUM ) ;
	
	// Default configuration candidates, grouped by raid level.
	private Vector  m_DefaultRAID0SummaryVector = new Vector();
	private Vector  m_DefaultRAID1SummaryVector = new Vector();
	private Vector  m_DefaultRAID3SummaryVector = new Vector();
	private Vector  m_DefaultRAID5SummaryVector = new Vector();

    AutoConfigCandidate[]	m_AutoConfigCandidates;

	// These three variables to aid in saving the potential number of available drives of each type.
	int     m_AvailableSATADrives;
	int     m_AvailablePATADrives;
	int     m_AvailableFibreDrives;
	
	private RAIDLevel 			m_RaidLevel;
	private AutoConfigTemplate	m_AutoConfigTemplate;
	private PhysicalDriveType	m_PhysicalDriveType;
	boolean                     m_IsThisDefaultConfiguration;	

	private int                 m_NumberOfVolumeGroups; 
	private int                 m_NumberOfAllocatedDrives;
	private int                 m_NumberOfAvailableDrives;
	
	private int                 m_HotSpareDrives; 
	private int                 m_MaximumHotSpares;
	
	private int                 m_EqualSizedVolumes;
	private int                 m_TotalEqualCapacityVolumes;
	
	private int 				m_DrivesPerVolumeGroup;
	private int 				m_NumberUnassignedDrives;
	private int					m_ReadAhead;
	private int					m_SegmentSize;
	private int 				m_CustomizeValues;
	private int					m_DriveType;
	
	// True when only hot spares are being configured.
	private boolean             m_IsThisHotSpareOnly;
	// Flag to determine if any drive type is specified on the command line.
	private boolean             m_WasDriveTypeSpecified;
	
	// data structures for storage array info
	private StorageArrayFacade m_Facade;
	private StorageArrayInfo   m_StorageArrayInfo;
	private ScriptParser	   m_Parser;


	// utility class
	private ExecutorUtils m_ExecutorUtils;
}
