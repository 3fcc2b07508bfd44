package zaltevo.v1080api06.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.DriveInfo;
import zaltevo.v1080api06.sam.jal.JALUtil;
import zaltevo.v1080api06.sam.jal.ManagementOperationFailedException;
import zaltevo.v1080api06.sam.jal.ScheduleInstanceInfo;
import zaltevo.v1080api06.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.StorageArrayInfo;
import zaltevo.v1080api06.sam.jal.VolumeCandidateInfo;
import zaltevo.v1080api06.sam.jal.VolumeCopyInfo;
import zaltevo.v1080api06.sam.jal.VolumeGroupInfo;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.sam.profile.Profile;
import zaltevo.v1080api06.sam.util.SamUtilities;
import zaltevo.v1080api06.sam.util.TimeZoneHashMap;
import zaltevo.v1080api06.symbol.DailySchedule;
import zaltevo.v1080api06.symbol.DriveMediaType;
import zaltevo.v1080api06.symbol.OptionalParameter;
import zaltevo.v1080api06.symbol.OptionalScheduleCreationDescriptor;
import zaltevo.v1080api06.symbol.OptionalTargetObject;
import zaltevo.v1080api06.symbol.PhysicalDriveType;
import zaltevo.v1080api06.symbol.Recurrence;
import zaltevo.v1080api06.symbol.RecurrenceType;
import zaltevo.v1080api06.symbol.RepositoryFullPolicy;
import zaltevo.v1080api06.symbol.Schedule;
import zaltevo.v1080api06.symbol.ScheduleAction;
import zaltevo.v1080api06.symbol.ScheduleCalendar;
import zaltevo.v1080api06.symbol.ScheduleMethod;
import zaltevo.v1080api06.symbol.ScheduleWeekly;
import zaltevo.v1080api06.symbol.SecurityType;
import zaltevo.v1080api06.symbol.TimeZoneDescription;
import zaltevo.v1080api06.symbol.VolumeGroupRef;
import zaltevo.versioned.symbol.ScheduleCreationDescriptor;
import zaltevo.versioned.symbol.ScheduleUpdateDescriptor;

import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.TimeZone;
import java.util.Vector;
import java.util.logging.Level;

// ----------------------------------------------------------------------------- 
// --------------------------SnapshotExecutor ---------------------------------
//------------------------------------------------------------------------------ 

public class SnapshotExecutor {

	StorageArrayFacade   m_Facade = null;

	StorageArrayInfo     m_SArrayInfo = null;

    private ExecutorUtils      m_ExecutorUtils = null;

	private PrintWriter  m_Out = null;

	private String       m_ErrorString = null;

	private ScriptParser m_Parser = null;

	private Object [] m_OneArgument = new Object[1];

	private Object [] m_TwoArguments = new Object[2];

	private Vector<ScheduleCreationDescriptor> m_ScheduleCreationDescriptor = new Vector<ScheduleCreationDescriptor> ();

    private Vector<ScheduleUpdateDescriptor> m_ScheduleUpdateDescriptor = new Vector<ScheduleUpdateDescriptor>();

    private static final int ROLLBACK_PRIORITY = 2;

    private static final int SECONDS_TILL_NEXT_MIDNIGHT = 86399;
    
	//---------------------------------------------------------------------------------------------
    //-------   Constructor
	//---------------------------------------------------------------------------------------------

	SnapshotExecutor(StorageArrayFacade facade, ScriptParser parser, Writer out,
			ExecutorUtils executorUtils)
	{
		m_Facade = facade;

		m_Out = new PrintWriter(out, true);

        m_ExecutorUtils = executorUtils;

        m_SArrayInfo = m_Facade.getStorageArrayInfo();

		m_Parser = parser;
	}

	void setWriter(Writer out)
	{
		m_Out = null;

		m_Out = new PrintWriter(out, true);
	}

    //---------------------------------------------------------------------------------------------------------
    //------------ createSnapshotVolume()
    //---------------------------------------------------------------------------------------------------------
    /**
     * Create Snapshot Volume Specific Attributes. 
     * @param volumeLabel label of volume which the snapshot for
     * @param attributeList list of attributes for the snapshot
     * @param driveList drive list for the volume
     * @param enabled enable the schedule or not
     * @param scheduled create a schedule for the snapshot or not
     * @param useCurrentTime skip the date check or not
     * @throws ScriptException 
     */
    void createSnapshotVolume( String     volumeLabel,
            				   Vector<zaltevo.versioned.sam.scriptengine.Attribute>  attributeList,
                               Vector<String[]>   driveList,
                               boolean         	  enabled,
                               boolean         	  scheduled,
                               boolean           useCurrentTime)
    throws ScriptException
    {
        VolumeGroupInfo   volGroupToUse = null;

        long     volCandidateCapacity = 0;

        int      repositoryPercentOfBase = 0;

        boolean  uniformDriveCapacity[] = { true };

        boolean  usingDriveList = false;

        boolean  usingRepositoryDriveCount = false;

        int      volGroupFreeSpaceArea = -1;

        DriveInfo [] driveInfos = null;
        
        DriveMediaType  incomingDriveMediaType = null;
        
        DriveMediaType  volGroupDriveMediaType = new DriveMediaType();
        
        DriveInfo[]   volGroupDriveInfos = null;
        
        VolumeCandidateInfo  volCandidate  = null;

        // Notify the world
        Trace.println( 15, Level.FINE,
                "Creating snapshot volume." );

        // Refresh our component profiles.       
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

        // Get up-to-date information about the storage array.
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

        // The base volume needs to be found.
        VolumeInfo volumeInfo  = null;

		try {
        	if(( volumeInfo = m_ExecutorUtils.getVolumeInfo( volumeLabel ) )==null) throw new Exception("");
        }
		catch( Exception e)
		{
			m_TwoArguments[0] = volumeLabel;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format (Resource.getString ("SE_INVALID_VOLUME_NAME"), m_TwoArguments);

			// Please update if there is another problem cause found in the future.
			m_ErrorString = m_ErrorString + " " + Resource.getString ("SE_PROB_CAUSE_INVALID_VOL_NAME");

			m_ExecutorUtils.handleError(4, m_ErrorString, null);
			return;
		}

        // Parse the attribute list and extract all relevant information.
        CreateVolumeAttributes attributes =
            new CreateVolumeAttributes( attributeList,m_Facade, m_Parser, m_ExecutorUtils );

        // Check the attributes...

        // If the drive list was defined in the script statement...
        if( driveList.size() > 0 )
        {
            Vector<DriveInfo> dListOfDriveInfo = null;

            // ...build a DriveInfo list from the list of DriveInfo names.
            // ...and check the list for drives that are not available or otherwise problematic.
            try
            {
                dListOfDriveInfo = m_ExecutorUtils.getDriveInfoList( driveList );
            }
            catch( ScriptException e )
            {
                m_ExecutorUtils.handleError( e.getType(), e.toString(), null );
                return;
            }

            // ...build a DriveInfo array useful for some capability APIs.
            try
            {
                driveInfos = m_ExecutorUtils.createDriveInfoArray( dListOfDriveInfo, uniformDriveCapacity );
            }
            catch( ScriptException e )
            {
                m_ExecutorUtils.handleError( e.getType(), e.toString(), null );
                return;
            }

            // ...warn if capacity in the drive list does not match.
            if( ! uniformDriveCapacity[ 0 ])
            {
                String warningMsg = Resource.getString("SE_DRIVE_CAPACITY_IS_MIX");
                m_Out.println( warningMsg );
            }
            
            // - Obtain the driveMediaType of all the drives in the driveList.
            DriveMediaType  tempDriveMediaType = driveInfos[0].getDriveMediaType();
            int driveMediaType = tempDriveMediaType.getValue();
            incomingDriveMediaType = tempDriveMediaType;
            
            // - We need to check whether all the drives have the same type of media.
            //   If they do not have, we will return from here with a proper error msg.
            for (int a = 0; a < driveInfos.length; a++)
            {
            	if (driveInfos[a].getDriveMediaType().getValue() != driveMediaType)
            	{
            		m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format (Resource.getString ("SE_DRIVE_MEDIA_TYPES_MIXED_IN_DRIVE_LIST_CREATE_SNAPSHOT"), m_OneArgument);
                	m_ExecutorUtils.handleError( 4, m_ErrorString, null );
                	return;
                } // end if().
            } // end for().
            
            if ((attributes.m_DriveMediaType != null) && (driveMediaType != attributes.m_DriveMediaType.getValue()))
            {
            	// - The media type of the listed drives does not match the requested media type.
            	m_OneArgument[0] = new Integer(m_Parser.getLine());
            	
            	// Media type value 3 is SSD.
            	if (attributes.m_DriveMediaType.getValue() == 3)
            	{
            		m_ErrorString = MessageFormat.format (Resource.getString ("SE_NEED_DRIVE_MEDIA_TYPE_SSD_SPECIFIED"), m_OneArgument);
            	}
            	else
            	{
            		m_ErrorString = MessageFormat.format (Resource.getString ("SE_NEED_DRIVE_MEDIA_TYPE_HDD_SPECIFIED"), m_OneArgument);
            	} // end if - else().
            	
		        m_ExecutorUtils.handleError( 4, m_ErrorString, null);
		        return;
            } // end if().

            // ...remember that we used a drive list to define the volume candidate.
            usingDriveList = true;
          } // end of if().

        // If the number of drives in the repository was defined in the script statement...
        else if( attributes.m_RepositoryDriveCount != null)
        {
            usingRepositoryDriveCount = true;

            DriveInfo [] usersDrive = m_SArrayInfo.getAllDriveInfos();

            // Get driveInfo.
            DriveInfo driveInfo = usersDrive[0];
            
            // Check whether the user has given the drive media type in the SNAPSHOT command in the script file
            if (attributes.m_DriveMediaType == null)
            {
            	// Drive media type is not given, so all drives in the storage array must share
            	// the media type of the first drive, which is then used.
		        
		        // Check whether all the drives belong to same media type
		        for(int count = 0; count < usersDrive.length; count++)
			    {
		        	if (usersDrive[count].getDriveMediaType().getValue() != driveInfo.getDriveMediaType().getValue())
					{
						m_OneArgument[0] = new Integer(m_Parser.getLine());
						m_ErrorString = MessageFormat.format (Resource.getString ("SE_NEED_DRIVE_MEDIA_TYPE_SPECIFIED_SNAPSHOT"), m_OneArgument);
			
						m_ExecutorUtils.handleError( 4, m_ErrorString, null);
						return;
			        } // end if().
			    } // end for().
		        
		        incomingDriveMediaType = driveInfo.getDriveMediaType();
            }
            else
            {
            	// - We came over here means, user has given the drive media type also in the SNAPSHOT
            	// command. So we take the media type as it is here and proceed further.
            	incomingDriveMediaType = attributes.m_DriveMediaType;  
            } // end if - else().
        }
        // If an existing volume group was defined in the script statement...
        else if( attributes.m_DriveSpecificVolumeGroup != null )
        {
            // ...find the volume group
            volGroupToUse = m_ExecutorUtils.getVolumeGroup(
                    attributes.m_DriveSpecificVolumeGroup);

            // ...terminate script if volume group doesn't exist.
            if( volGroupToUse == null )
            {
                m_TwoArguments[0] = attributes.m_DriveSpecificVolumeGroup;
                m_TwoArguments[1] = new Integer(m_Parser.getLine())  ;
                m_ErrorString =
                    MessageFormat.format( Resource.getString(
                        "SE_INVALID_VOL_GROUP_CREATE_VOL"), m_TwoArguments );

                m_ErrorString = m_ErrorString + Resource.getString( "SE_PROB_CAUSE_INVALID_GROUP" );

                m_ExecutorUtils.handleError( 4, m_ErrorString, null );

                return;
            }
        }
        // Else use the base volume's volume group information.
        else
        {
            volGroupToUse = volumeInfo.getVolumeGroupInfo();
        }

        // Check the Drive Media Type if it is needed for a defined group case
        if ((!usingDriveList) && (!usingRepositoryDriveCount))
        {
        	VolumeGroupRef  tempVolumeGroupRef = volGroupToUse.getVolumeGroupRef();

        	// - Get the list of Drives in the given volume group. 
        	volGroupDriveInfos = m_SArrayInfo.getDriveInfosInVolGroup(tempVolumeGroupRef);

        	// - Our assumption is that all drives in a given volume group must be belong to the same media type.
        	if ((volGroupDriveInfos != null) && (volGroupDriveInfos.length > 0))
        	{
        		// Take the first drive in the volume group and extract its DriveMediaType.
        		volGroupDriveMediaType = volGroupDriveInfos[0].getDriveMediaType();
        		
        		// - Capture the same into the variable 'incomingDriveMediaType'.
        		incomingDriveMediaType = volGroupDriveMediaType;
        	} // end if().
        	
        	// - If the drive media type is already given (while exectuting the command), then take it, and 
        	// - check whether it is same as that of the media type of the drives in the selected volume group.
        	if (attributes.m_DriveMediaType != null)
        	{
        		int tempIncomingMediaType = attributes.m_DriveMediaType.getValue();
        		incomingDriveMediaType = attributes.m_DriveMediaType;
        		
        		// - Here we perform a validation of the drive media type.
	        	if ((volGroupDriveInfos != null) && (volGroupDriveInfos.length > 0))
	        	{
	        		for (int i = 0; i < volGroupDriveInfos.length; i++)
	        		{
	        			if (volGroupDriveInfos[i].getDriveMediaType().getValue() != tempIncomingMediaType)
	        			{
	        				// Here the extracted Media Type and the drive media 
	        				// type of the drive params list do not match.
	        				String mediaType;
	        				// Media type value 2 is HDD.
	        				if (volGroupDriveMediaType.getValue() == 2)
	        				{
	        					mediaType = Resource.getString("SE_HDD_MEDIA_TYPE");
	        				}
	        				else
	        				{
	        					mediaType = Resource.getString("SE_SSD_MEDIA_TYPE");
	        				} // end if - else().
	        				
	        				m_TwoArguments[0] = new Integer(m_Parser.getLine());
				            m_TwoArguments[1] = mediaType;
				            
				            m_ErrorString = MessageFormat.format (Resource.getString ("SE_DRIVE_MEDIA_TYPE_SPECIFIED_IS_INVALID_FOR_VOLUME_GROUP"), m_TwoArguments);
				            
				        	m_ExecutorUtils.handleError( 4, m_ErrorString, null);
				        	return;
	        			} // end if().
	        		} // end for().
	        	} // end if().
	        } // end if().

	        if (incomingDriveMediaType == null)
	        {
	        	// - Neither the volume group nor the parameter list supplied a drive media type.
	        	m_OneArgument[0] = new Integer(m_Parser.getLine());
	            m_ErrorString = MessageFormat.format (Resource.getString ("SE_NEED_DRIVE_MEDIA_TYPE_SPECIFIED_SNAPSHOT"), m_OneArgument);
	            m_ExecutorUtils.handleError( 4, m_ErrorString, null );
	            return;
	        } // end if().
        } // end if().
        
        // If no volume name was specified in the script statement, generate a unique one now.
        if( attributes.m_UserLabel == null )
        {
            attributes.m_UserLabel = SamUtilities.getDefaultSnapshotName( volumeInfo, m_SArrayInfo );
        }

        // If no repository volume name was specified in the script statement, generate a unique one now.
        if( attributes.m_RepositoryUserLabel == null )
        {
            attributes.m_RepositoryUserLabel = SamUtilities.getDefaultRepositoryName( volumeInfo, m_SArrayInfo );
        }

        // If no RAID level was specified, use the same RAID level as the base volume if volume group was
        // resolved successfully from the base volume or an existing volume group was specified.
        // A Drive list or Drive count must always specify a RAID level however.
        if( attributes.m_RaidLevel == null )
        {
            if( usingDriveList || usingRepositoryDriveCount )
            {
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format( Resource.getString( "SE_MISSING_RAID_LEVEL_SNAP" ), m_OneArgument );

                    m_ExecutorUtils.handleError( 5, m_ErrorString, null );

                    return;
            }
            else
            {
                // Get the RAID level from the volume's volume group.
                attributes.m_RaidLevel = volGroupToUse.getRaidLevel();
            }
        }

        // Get default repository percent if none was specified.
        if( attributes.m_RepositoryPercentOfBase == null )
        {
            attributes.m_RepositoryPercentOfBase =
                new Integer( SamUtilities.getDefaultRepositorySizePercent() );
        }

        // Calculate the repository volume capacity based on the base volume capacity and the repository percent of base.
        repositoryPercentOfBase = attributes.m_RepositoryPercentOfBase.intValue();
        volCandidateCapacity = (long)( volumeInfo.getCapacity() * ( repositoryPercentOfBase / 100.0 ) );

        // If the repository full policy wasn't specified, use the default.
        if( attributes.m_RepositoryFullPolicy == null )
        {
            attributes.m_RepositoryFullPolicy = ExecutorUtils.getRepositoryFullPolicy(
                        Resource.getString( "REPOSITORY_FULL_POLICY_DEFAULT" ) );
        }

        // If the warning threshold wasn't specified, use the default warning threshold percent.
        if( attributes.m_WarningThreshPercent == null )
        {
            attributes.m_WarningThreshPercent = new Integer(
                    SamUtilities.getDefaultWarningThresholdPercent() );
        }

		// Set feature schedule bit.
		boolean schedFeature = false ;


		if(scheduled)
		{
			schedFeature = true;
		}
		else
		{
			if((m_Facade.getStorageArrayInfo().getFeatureView(3) != null)&&
			   (m_Facade.getStorageArrayInfo().getFeatureView(3).isEnabled()))
			{
				schedFeature = true;
			}
			else 
			{
				schedFeature = false;
			}
		}

        // If the attributes don't check, don't attempt to create the volume.
        if( ! attributes.isValid() ) return;

        if( usingDriveList )
        {
            try
            {
                volCandidate = m_ExecutorUtils.createVolCandidateFromDriveList(driveInfos,
                                                           attributes.m_RaidLevel,
                                                           volCandidateCapacity,
                                                           attributes.m_TrayLossProtect,
                                                           new SecurityType( 1 ),
                                                           attributes.m_DrawerLossProtect.booleanValue(),
                                                           incomingDriveMediaType,
                                                           attributes.m_isPiCapable);
            }
            catch( ScriptException e )
            {
                handleScriptException(e);
                return;
            }
        }
        else if( usingRepositoryDriveCount )
        {
            PhysicalDriveType driveType;

            if( attributes.m_DriveType == null )
               driveType = new PhysicalDriveType(0);
            else
               driveType = attributes.m_DriveType;

            try
            {
            	volCandidate = m_ExecutorUtils.createVolCandidateFromDriveCount(attributes.m_RaidLevel,
                										attributes.m_RepositoryDriveCount.intValue(),
                										volCandidateCapacity,
                										attributes.m_TrayLossProtect,
                										attributes.m_DrawerLossProtect.booleanValue(),
                										driveType,
                										new SecurityType( 1 ),
                										incomingDriveMediaType);
            }
            catch( ScriptException e )
            {
                 handleScriptException(e);
                 return;
            }
        }
        else
        {
            if( attributes.m_FreeCapacityArea != null )
            {
                volGroupFreeSpaceArea = attributes.m_FreeCapacityArea;
            }

            // Otherwise use the volume group supplied. Get a volume candidate out of that volume group.
            try
            {
                volCandidate = m_ExecutorUtils.createVolCandidateFromGroup(volGroupToUse,
                                                      volGroupFreeSpaceArea,
                                                      attributes.m_RaidLevel,
                                                      volCandidateCapacity,
                                                      true,
                                                      incomingDriveMediaType);
            }
            catch( ScriptException e )
            {
                handleScriptException(e);
                return;
            }
        }

        // Unless the user supplied the target volume group as an attribute, use an auto-generated volume group label.
        if( ( usingRepositoryDriveCount || usingDriveList ) &&  attributes.m_VolumeGroupLabel == null )
        {
            attributes.m_VolumeGroupLabel = SamUtilities.generateUniqueVolumeGroupName( m_SArrayInfo );
        }


		OptionalScheduleCreationDescriptor optDescriptor = createSnapshotDescriptor(scheduled,enabled,attributes,useCurrentTime);
		if(optDescriptor == null)
		{ 
			 // Output an error message to the writer and terminate script.
			 m_OneArgument[0] = volumeInfo.getUserAssignedLabel ();
			 m_ErrorString = MessageFormat.format (Resource.getString ("INVALID_DATE_ERROR"), m_OneArgument);

			 m_ExecutorUtils.handleError( 4, m_ErrorString, null);

			 return;
		}

        Trace.println( 15, Level.INFO, "Calling createSnapshot in the facade." );

        try
        {
            m_Facade.createSnapshot( volumeInfo,// Source volume
                                volCandidate,   // Repository volume candidate
                                attributes.m_UserLabel,   // Name other than the default
                                // for use by the Snapshot
                                attributes.m_RepositoryUserLabel,   // Name other than the default
                                // for use by the repository
                                volCandidateCapacity,     // repository capacity
                                attributes.m_WarningThreshPercent.intValue(),
                                                   // Repository full warning percent.
                                0,                    // there is no user-specified allocation policy
                                                      // (repository will grow automatically as needed)
                                volumeInfo.getCapacity(), // maximum expansion size
                                attributes.m_RepositoryFullPolicy,  // purge or stop snapshot
                                schedFeature, 					// Supports gobal schedule. 
								attributes.m_isPiCapable,
								attributes.m_VolumeGroupLabel,
								scheduled,
								optDescriptor);
        }
        catch( ManagementOperationFailedException e )
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_CREATING_SNAP" ), m_OneArgument );

                m_ExecutorUtils.handleError( 2, m_ErrorString, e );
                return;
            }
    }


    //---------------------------------------------------------------------------------------------------------
    //------------ recreateSnapshotVolume()
    //---------------------------------------------------------------------------------------------------------
    /**
     *  Recreate Snapshot Volume Specific Attributes.
     *
     *  @param  snapshotNames           Vector of snapshot names
     *  @param  attributeList           Vector of attribute list
     * @throws ScriptException 
     */
    void recreateSnapshotVolumes( Vector<String> snapshotNames,
            					  Vector<zaltevo.versioned.sam.scriptengine.Attribute> attributeList)
    throws ScriptException
    {
        SnapshotVolumeInfo[]    snapshotVolumeInfos = null;
        Enumeration             attribElements = null;
        String                  labelString = null;
        String                  repFullPolicyString = null;
        Attribute               currentAttribute = null;
        int                     warnThreshold = 0;
		int						i = 0;
		int						actualNumOfLabel = 0;
		boolean					paramName = false;
		boolean					paramRepFull = false;
		boolean                 paramWarnThresh = false;
        RepositoryFullPolicy    repFullPolicy = null;

        // Notify the world
        Trace.println( 15, Level.FINE,
                       "Recreating snapshot volumes." );

        // Refresh our component profiles.   
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

        // Get up-to-date information about the storage array.
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

		actualNumOfLabel = snapshotNames.size();
		if( actualNumOfLabel > 64)
		{				
            // Error out to handleError() which determines what to do.
            m_ErrorString = MessageFormat.format ( Resource.getString ("SE_ERROR_SNAPSHOT_BATCH_OVER_LIMIT"),
                                  		 		  new Integer( m_Parser.getLine() ),
                                  		 		  new Integer( actualNumOfLabel ),
                                  	 		 	  new Integer( 64 ));

            m_ExecutorUtils.handleError( 2, m_ErrorString, null);
            return;
		}

        snapshotVolumeInfos = new SnapshotVolumeInfo[actualNumOfLabel];

		// Build SnapshotVolumeInfo array.
        for(i = 0; i < actualNumOfLabel; i ++)
        {
			try
			{
            	snapshotVolumeInfos[i] = m_ExecutorUtils.getSnapshotInfo(snapshotNames.elementAt(i));
            }
			catch( Exception e )
			{
				// Exception thrown when we try to grab a volume info from an ambiguous label.
				// The user needs to use the worldwide label instead.
				m_TwoArguments[0] = snapshotNames.elementAt(i);
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_AMBIGUOUS_VOL_NAME_RECREATE" ), m_TwoArguments );

				// Please update if there is another problem cause found in the future.
				m_ErrorString += Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );

				// Output an error message to the writer and terminate script.
				m_ExecutorUtils.handleError( 4, m_ErrorString, null);

				return;
			}

			// Stop recreating snapshot if a snapshot was not found.
			if (( snapshotVolumeInfos[i] == null ) ||
				(!JALUtil.isVolumeInfo ( snapshotVolumeInfos[i].getBaseVolumeInfo() )))
			{
				m_OneArgument[0] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format ( Resource.getString ("SE_ERROR_MISSING_RECREATE_SNAPSHOT"), m_OneArgument );

				m_ExecutorUtils.handleError( 4, m_ErrorString, null);

				return;
			}

			// Stop recreating snapshot if a snapshot was created for online copy clone.
			if((snapshotVolumeInfos[i].isSnapshotBasedVolumeCopy()) && (snapshotVolumeInfos[i].hasVolumeRole(3)))
			{
				m_OneArgument[0] = snapshotVolumeInfos[i].getUserAssignedLabel();
				m_ErrorString = MessageFormat.format ( Resource.getString ("SE_ERROR_RECREATE_CLONE_SNAPSHOT"), m_OneArgument );

				m_ExecutorUtils.handleError( 4, m_ErrorString, null);

				return;
			}
		}

		// Examine the attributes an retreive the ones that we want
        attribElements = attributeList.elements();
        while( attribElements.hasMoreElements() )
        {
            currentAttribute = ( Attribute )( attribElements.nextElement() );

            switch( currentAttribute.getAttributeType() )
            {
                case 13: // snapshot name
                    paramName = true;
                	labelString = ( ( StringAttributeValuePair )currentAttribute ).getValue();
                	break;

                case 39: // repository full policy
                    paramRepFull = true;
                	repFullPolicyString = ( ( StringAttributeValuePair )currentAttribute ).getValue();
                	repFullPolicy = ExecutorUtils.getRepositoryFullPolicy(repFullPolicyString);
                	break;

                case 36: // warning threshold percent
                    paramWarnThresh = true;
                	warnThreshold = ( ( IntegerAttributeValuePair )currentAttribute ).getValue();
                	break;

                default:
                    // Generate an error message to be thrown to the writer in main(), then stop execution
					// of the script by throwing a ScriptException.
                    m_OneArgument[0] = new Integer( m_Parser.getLine() );
                    m_ErrorString = MessageFormat.format ( Resource.getString ("SE_INVALID_PARAMETER_RECREATE_SNAPSHOT"), m_OneArgument );

                    m_ExecutorUtils.handleError( 4, m_ErrorString, null);
                    
                    return;

            } // switch( currentAttribute.getAttributeType() ) 
        } // while( attribElements.hasMoreElements() ) 

		if(paramName)
		{
			// Rename the snapshots label with name if it is the case
			if (actualNumOfLabel == 1)
			{
				// Rename the snapshot with the new name from user's input.
				try
				{
					m_Facade.setSnapshotUserLabel( snapshotVolumeInfos[0], labelString);
				}
				catch( ManagementOperationFailedException e )
				{
					m_OneArgument[0] = new Integer( m_Parser.getLine() );
					m_ErrorString = MessageFormat.format (Resource.getString ("SE_ERROR_SETTING_VOL_USER_LABEL"), m_OneArgument);

					m_ExecutorUtils.handleError( 2, m_ErrorString, e );
					return;
				}
			}
			else
			if (actualNumOfLabel > 1)
			{
				// Multiple snapshot volume recreate is only allowed when no <snapshot_volume_label> is given.
				m_OneArgument[0] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format (Resource.getString ("SE_ERROR_RENAME_SNAPSHOT"), m_OneArgument);

				m_ExecutorUtils.handleError( 4, m_ErrorString, null);
				return;
			}
		}

		// (BATCH CASE) If more than one snapshot volumes and no attributes are specified.
        if((actualNumOfLabel > 1) && (attributeList.size() == 0))
        {
            Trace.println( 15, Level.INFO,
                           "Recreating snapshots by batch command." );
			try
        	{
        		// Disable the all snapshot volumes        		
        		m_Facade.disableSnapshotGroup(snapshotVolumeInfos);
        		
				// Recreate the all snapshot volumes using batch command.
        		m_Facade.recreateSnapshotGroup(snapshotVolumeInfos);
        	}
            catch( ManagementOperationFailedException e )
            {
                m_OneArgument[0] = new Integer( m_Parser.getLine() );
                m_ErrorString = MessageFormat.format ( Resource.getString ("SE_ERROR_RECREATE_SNAPSHOT_BATCH"), m_OneArgument );

                m_ExecutorUtils.handleError( 2, m_ErrorString, e);
                return;
            }
		} // end if().
        else
        {
            Trace.println( 15, Level.INFO,
                           "Recreating snapshot(s) by individual command." );
			// Recreate the snapshot volume individually.
			i = 0;
			while(i < actualNumOfLabel)
			{
				if( ! paramRepFull )
				{
					repFullPolicy = snapshotVolumeInfos[i].getRepFullPolicy();
				}

				if( ! paramWarnThresh )
				{
					warnThreshold = snapshotVolumeInfos[i].getFullWarnThreshold();
				}

				try
				{
					// Disable the snapshot volume if it is not disabled (status 3).				
					if( snapshotVolumeInfos[i].getStatus().getValue() != 3 )
					{
						m_Facade.disableSnapshot(snapshotVolumeInfos[i]);
					}
				
					// Recreate the snapshot volume.
					m_Facade.recreateSnapshot(snapshotVolumeInfos[i], warnThreshold, 0, (( VolumeInfo )(snapshotVolumeInfos[i].getBaseVolumeInfo())).getCapacity(), repFullPolicy, ROLLBACK_PRIORITY);
				}
				catch( ManagementOperationFailedException e )
				{
					m_TwoArguments[0] = snapshotNames.elementAt(i);
					m_TwoArguments[1] = new Integer( m_Parser.getLine() );
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_RECREATE_SNAPSHOT" ), m_TwoArguments );

					m_ExecutorUtils.handleError( 2, m_ErrorString, e );
					return;
				}
				i ++;
			}
		}
    } // end of recreateSnapshotVolumes().

    //---------------------------------------------------------------------------------------------------------------
    //------------ startSnapshotRollback()
    //---------------------------------------------------------------------------------------------------------------
    /**
     * Start All Snapshot Rollback Operations.
     * 
     * @param snapshotVolumeIDList
     * @throws ScriptException 
     */
    void startSnapshotRollback( Vector<String> snapshotVolumeIDList )
    throws ScriptException
    {
    	SnapshotVolumeInfo[] snapshotVolumeInfoList = null;
        int						labelCount = 0;
        
        Trace.println( 15, Level.INFO,
                       "Start snapshot rollback operation for " + snapshotVolumeIDList.toString() );
        
        // Refresh our component profiles.       
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

        // Get up-to-date information about the storage array.
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

        // Get actual number of label from user next line
		labelCount = snapshotVolumeIDList.size();
        snapshotVolumeInfoList = new SnapshotVolumeInfo[labelCount];

		// Build SnapshotVolumeInfo[].
        for(int i = 0 ; i < labelCount; i ++)
        {
			try 
			{
				snapshotVolumeInfoList[i]= m_ExecutorUtils.getSnapshotInfo(snapshotVolumeIDList.elementAt(i));
			}
			catch (Exception e )
			{
				// Exception thrown when we try to grab a volume info from an ambiguous label.
				// The user needs to use the worldwide label instead.
				m_TwoArguments[0] = snapshotVolumeIDList.elementAt(i);
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_AMBIGUOUS_SNAPSHOT_VOL_NAME" ), m_TwoArguments );

				// Please update if there is another problem cause found in the future.
				m_ErrorString += Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_SNAPSHOT_VOL_NAME" );

				// Output an error message to the writer and terminate script.
				m_ExecutorUtils.handleError( 4, m_ErrorString, null);
				return;
			}

			// Stop rollback snapshot if the snapshot volume was not found.
			if (snapshotVolumeInfoList[i] == null)
			{	
				m_TwoArguments[0] = snapshotVolumeIDList.elementAt(i);
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_NO_VOLUME_INFO_START_SNAPSHOT_VOL" ), m_TwoArguments )
								+ Resource.getString( "SE_PROB_CAUSE_INVALID_SNAPSHOT_VOL_NAME" );

				m_ExecutorUtils.handleError( 4, m_ErrorString, null);
				return;
			}

            // Check whether snapshot can be rollback.
            if (!isRollbackAllowed(snapshotVolumeInfoList[i]))
            {
            	m_TwoArguments[0] = snapshotVolumeIDList.elementAt(i);
            	m_TwoArguments[1] = new Integer( m_Parser.getLine() );
            	m_ErrorString = MessageFormat.format (Resource.getString ("SE_SNAP_NOT_VALID_START_ROLLBACK"), m_TwoArguments)
            					+ Resource.getString( "SE_PROB_CAUSE_BASEVOL_OTHER_OPERATION_INPROGRESS" );
            	m_ExecutorUtils.handleError( 4, m_ErrorString, null);
            	return;
            } // end if().
		}

		// Validate the snapshot list for rollback.
		try
		{
			SamUtilities.validateSnapshotListForRollback(snapshotVolumeInfoList);
		}
		catch (Exception e)
		{
			m_ErrorString = e.getMessage();
            m_ExecutorUtils.handleError( 2, m_ErrorString, null);
            return;
		} // end try-catch().

		// Begin snapshot rollback
        try
        {
        	m_Facade.startSnapshotRollback(snapshotVolumeInfoList, -1);
        } catch( ManagementOperationFailedException e )
        {
            m_OneArgument[0] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_START_SNAPSHOT_ROLLBACK" ), m_OneArgument );
            m_ExecutorUtils.handleError( 2, m_ErrorString, e );
        } // end try-catch().
    } // end of startSnapshotRollback() method.

    /**
     * Determines if a snapshot can rollback to the base volume.
     * 
     * @param snapshotVolumeInfo information of a snapshot volume
     * @return true if the snapshot can rollback; otherwise, false
     */
    private boolean isRollbackAllowed(SnapshotVolumeInfo snapshotVolumeInfo)
    {
    	// Rollback is allowed only while no rollback is active (status 0).
    	if ( snapshotVolumeInfo.getRollbackStatus().getValue() == 0 )
    	{
    		return true;
    	} // end if().

    	// Otherwise, cannot proceed with rolling back.
        return false;
    } // end of isRollbackAllowed() method.
    
    //---------------------------------------------------------------------------------------------------------------
    //------------ cancelSnapshotRollback()
    //---------------------------------------------------------------------------------------------------------------
    /**
     * Cancel Snapshot Rollback Operation.
     * 
     * @param snapshotName name of the snapshot volume
     * @throws ScriptException 
	 */
    void cancelSnapshotRollback( String snapshotName ) 
    throws ScriptException
    {
    	SnapshotVolumeInfo snapshotVolumeInfo = null;
    	
        Trace.println( 15, Level.INFO,
                       "Cancel snapshot rollback operation for " + snapshotName + "." );

        // Refresh our component profiles.   
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

        // Get up-to-date information about the storage array.
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

		// Get the snapshot virtual volume info
		try
		{
			snapshotVolumeInfo = m_ExecutorUtils.getSnapshotInfo( snapshotName );
		} 
        catch( Exception e )
		{
			m_TwoArguments[0] = snapshotName;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_AMBIGUOUS_SNAPSHOT_VOL_NAME" ), m_TwoArguments );

			// Please update if there is another problem cause found in the future.
			m_ErrorString += Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_SNAPSHOT_VOL_NAME" );

			// Output an error message to the writer and terminate script.
			m_ExecutorUtils.handleError( 4, m_ErrorString, null);
			return;
		} // end try-catch().

		// Stop rollback the snapshot if the snapshot volume was not found.
		if (snapshotVolumeInfo == null)
		{	
			m_TwoArguments[0] = snapshotName;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_NO_VOLUME_INFO_STOP_SNAPSHOT_VOL" ), m_TwoArguments )
							+ Resource.getString( "SE_PROB_CAUSE_INVALID_SNAPSHOT_VOL_NAME" );

			m_ExecutorUtils.handleError( 4, m_ErrorString, null);
			return;
		} // end if().

		// Cancel snapshot rollback
        try
        {
        	// A rollback status other than 0 means a rollback is in place.
        	if ( snapshotVolumeInfo.getRollbackStatus().getValue() != 0 )
        	{
        		// Cancel rollback of the snapshot.
        		m_Facade.cancelSnapshotRollback( snapshotVolumeInfo );
        	}
        	else
        	{
	    		m_TwoArguments[0] = snapshotName;
	    		m_TwoArguments[1] = new Integer( m_Parser.getLine() );
	    		m_ErrorString = MessageFormat.format( Resource.getString( "SE_SNAP_NOT_VALID_STOP_ROLLBACK" ), m_TwoArguments )
	    						+ Resource.getString( "SE_PROB_CAUSE_SNAP_ROLLBACK_CANNOT_STOP" );

	    		m_ExecutorUtils.handleError( 4, m_ErrorString, null);
        	} // end if - else().
        } catch( ManagementOperationFailedException e )
        {
            m_OneArgument[0] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_STOP_SNAPSHOT_ROLLBACK" ), m_OneArgument );
            m_ExecutorUtils.handleError( 2, m_ErrorString, e );
        } // end try-catch().
    } // end of cancelSnapshotRollback() method.

    //---------------------------------------------------------------------------------------------------------------
    //------------ resumeSnapshotRollback()
    //---------------------------------------------------------------------------------------------------------------
    /**
     * Resume All Snapshot Rollback Suspension.
     * 
     * @param snapshotName name of the snapshot volume
     * @throws ScriptException 
	 */
    void resumeSnapshotRollback( String snapshotName ) 
    throws ScriptException
    {
    	SnapshotVolumeInfo snapshotVolumeInfo = null;
    		
        Trace.println( 15, Level.INFO,
                       "Resume snapshot rollback operation for " + snapshotName + "." );

        // Refresh our component profiles.   
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

        // Get up-to-date information about the storage array.
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

		// Get the virtual volume info.
		try
		{
			snapshotVolumeInfo = m_ExecutorUtils.getSnapshotInfo( snapshotName );
		} 
        catch( Exception e )
		{
			m_TwoArguments[0] = snapshotName;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_AMBIGUOUS_SNAPSHOT_VOL_NAME" ), m_TwoArguments );

			// Please update if there is another problem cause found in the future.
			m_ErrorString += Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_SNAPSHOT_VOL_NAME" );

			// Output an error message to the writer and terminate script.
			m_ExecutorUtils.handleError( 4, m_ErrorString, null);
			return;
		} // end try-catch().

		// Stop if the snapshot volume was not found.
		if (snapshotVolumeInfo == null)
		{	
			m_TwoArguments[0] = snapshotName;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_NO_VOLUME_INFO_RESUME_SNAPSHOT_VOL" ), m_TwoArguments )
							+ Resource.getString( "SE_PROB_CAUSE_INVALID_SNAPSHOT_VOL_NAME" );

			m_ExecutorUtils.handleError( 4, m_ErrorString, null);
			return;
		} // end if().

		// Resume snapshot rollback
        try
        {
        	// Rollback status 3 means the rollback is paused.
        	if (snapshotVolumeInfo.getRollbackStatus().getValue() == 3)
        	{
	    		// Resume rollback of the snapshot.
	    		m_Facade.resumeSnapshotRollback( snapshotVolumeInfo );
        	}
        	else
        	{
	    		m_TwoArguments[0] = snapshotName;
	    		m_TwoArguments[1] = new Integer( m_Parser.getLine() );
	    		m_ErrorString = MessageFormat.format( Resource.getString( "SE_SNAP_NOT_VALID_RESUME_ROLLBACK" ), m_TwoArguments )
	    						+ Resource.getString( "SE_PROB_CAUSE_SNAP_ROLLBACK_NOT_PAUSED" );

	    		m_ExecutorUtils.handleError( 4, m_ErrorString, null);
        	} // end if - else().
        } catch( ManagementOperationFailedException e )
        {
            m_OneArgument[0] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_RESUME_SNAPSHOT_ROLLBACK" ), m_OneArgument );
            m_ExecutorUtils.handleError( 2, m_ErrorString, e );
        } // end try-catch().
    } // end of resumeSnapshotRollback() method.

    //---------------------------------------------------------------------------------------------------------------
    //------------ disableSnapshot()
    //---------------------------------------------------------------------------------------------------------------
    /**
     * Disable the specified snapshot.
     * 
     * @param snapshotLabels Vector of snapshot labels
     * @throws ScriptException 
     */

    void disableSnapshot( Vector<String> snapshotLabels )
    throws ScriptException
    {
        SnapshotVolumeInfo[] snapshotVolumeInfo = null;
        int actualNumOfLabel = 0;

        Trace.println( 15, Level.FINE,
                       "Disable snapshot volume command called." );

        // Refresh our component profiles.   
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

        // Get up-to-date information about the storage array.
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

		
		actualNumOfLabel = snapshotLabels.size();
		if( actualNumOfLabel > 64)
		{
            // Error out to handleError() which determines what to do.
            m_ErrorString = MessageFormat.format ( Resource.getString ("SE_ERROR_SNAPSHOT_BATCH_OVER_LIMIT"),
                                  		 		  new Integer( m_Parser.getLine() ),
                                  		 		  new Integer( actualNumOfLabel ),
                                  	 		 	  new Integer( 64 ));

            m_ExecutorUtils.handleError( 2, m_ErrorString, null);
			return;
		}

        snapshotVolumeInfo = new SnapshotVolumeInfo[actualNumOfLabel];


        // Build SnapshotVolumeInfo[].
        for( int i = 0 ; i < actualNumOfLabel; i ++ )
        {
            // Get the volume info.
			try 
			{
				snapshotVolumeInfo[i] = m_ExecutorUtils.getSnapshotInfo(snapshotLabels.elementAt(i));
			} 
			catch (Exception e )
			{
				// Exception thrown when we try to grab a volume info from an ambiguous label.
				// The user needs to use the worldwide label instead.
				m_TwoArguments[0] = snapshotLabels.elementAt(i);
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_AMBIGUOUS_VOL_NAME_DEL_VOL" ), m_TwoArguments );

				// Please update if there is another problem cause found in the future.
				m_ErrorString += Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );

				// Output an error message to the writer and terminate script.
				m_ExecutorUtils.handleError( 4, m_ErrorString, null);

				return;
			} // end try-catch().

			// Stop if an unknown snapshot is to be disabled.
            if (  snapshotVolumeInfo[i] == null)
            {
                m_OneArgument[0] = new Integer( m_Parser.getLine() );
                m_ErrorString = MessageFormat.format ( Resource.getString ("SE_ERROR_MISSING_DISABLE_SNAPSHOT"), m_OneArgument );

				m_ExecutorUtils.handleError( 4, m_ErrorString, null);

				return;
            }

			// Refuse to disable a snapshot volume that an online copy clone still depends on.
			if ((snapshotVolumeInfo[i].isSnapshotBasedVolumeCopy()) &&
				(snapshotVolumeInfo[i].hasVolumeRole(3)) &&
				(snapshotVolumeInfo[i].getStatus().getValue() != 3))
			{
                VolumeCopyInfo[] volumeCopies = m_SArrayInfo.getVolumeCopyInfosFor(snapshotVolumeInfo[i].getSymbolReference());
				if ((volumeCopies[0] != null) && ( volumeCopies[0].getCloneCopy() ) &&
					(( volumeCopies[0].getStatus().getValue() != 1) ||
					( volumeCopies[0].getStatus().getValue() != 5)))
				{
					m_OneArgument[0] = new Integer( m_Parser.getLine() );
					m_ErrorString = MessageFormat.format ( Resource.getString ("SE_ERROR_DISABLE_CLONE_SNAPSHOT"), m_OneArgument );

					m_ExecutorUtils.handleError( 4, m_ErrorString, null);
	
					return;
	            } // end if().
            } // end if().
		} // end for().

        try
        {
	        m_Facade.disableSnapshotGroup(snapshotVolumeInfo);
        }
        catch( ManagementOperationFailedException e )
        {
            m_OneArgument[0] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format ( Resource.getString ("SE_ERROR_DISABLE_SNAPSHOT"), m_OneArgument );

            m_ExecutorUtils.handleError( 2, m_ErrorString, e);
        }

    } // end of disableSnapshot().


	//-----------------------------------------------------------------------------------------------------------------------
	//------------ handleScriptException()
	//-----------------------------------------------------------------------------------------------------------------------
	/**
	 *	 Handle ScriptException thrown by ExecutorUtils
	 */
	private void handleScriptException( ScriptException e )
    throws ScriptException
	{
		m_OneArgument[0] = new Integer( m_Parser.getLine() );

		String errorString;

		if( e.getMessage() == "ExecutorUtils Internal error - could not fetch volume candidates" )
		{
			errorString = MessageFormat.format(
				Resource.getString( "SE_ERROR_GETTING_VOL_CANDIDATES_SNAP" ), m_OneArgument );
		}
		else if( e.getMessage() == "ExecutorUtils Internal error - no returned volume candidates" )
		{
			errorString = MessageFormat.format(
				Resource.getString( "SE_NO_VOLUME_CANDIDATES_RETURNED_SNAP" ), m_OneArgument );
		}
		else if( e.getMessage() == "ExecutorUtils Internal error - no volume candidates fit requirements" )
		{
			errorString = MessageFormat.format(
				Resource.getString( "SE_NO_CANDIDATES_CAPACITY_SNAP" ), m_OneArgument );
		}
		else if( e.getMessage() == "ExecutorUtils Internal error - no volume candidates fit requirements in specified group" )
		{
			errorString = MessageFormat.format(
				Resource.getString( "SE_NO_CANDIDATES_GROUP_OR_CAPACITY_SNAP" ), m_OneArgument );
		}
        else if( e.getMessage() == "ExecutorUtils Internal error - requested volume candidate not valid" )
        {
            errorString = MessageFormat.format(
                Resource.getString( "SE_INVALID_GROUP_FREE_EXTENT_SNAP" ), m_OneArgument );
        }
		else
		{
			errorString = e.toString();
		}

		m_ExecutorUtils.handleError( e.getType(), errorString, null );

	}

    //---------------------------------------------------------------------------------------------------------------
    //------------ showSnapshotSchedules()
    //---------------------------------------------------------------------------------------------------------------
    /**
     * Show snapshot schedule.
     *
     * @param snapshotLabels
     * @throws ScriptException 
     */
    public void showSnapshotSchedules( Vector<String> snapshotLabels )
    throws ScriptException
    {
        ScheduleInstanceInfo[]  schedInfos = null;
        StringBuffer            reportBuffer = new StringBuffer();
        new Profile( m_Facade );
        String                  snapshotLabel = null;
        SnapshotVolumeInfo      snapshotVolumeInfo = null;

        // Notify the world
        Trace.println( 15, Level.FINE,
                       "Showing the snapshot schedules." );

        // Refresh facade & jal information
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

        // If snapshot labels were specified...
        if( snapshotLabels.size() != 0 )
        {

            // Show the snapshot Schedules in the array.
            for( int i = 0; i < snapshotLabels.size(); i++ )
            {
        	    snapshotLabel =( String )snapshotLabels.elementAt( i );

                // Get the snapshot info.
                try
                {
                    snapshotVolumeInfo =
                        m_ExecutorUtils.getSnapshotInfo( snapshotLabel );
                }
                catch( Exception e ){
					m_OneArgument[0] = snapshotLabel ;
                	m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_MISSING_SNAPSHOT" ), m_OneArgument );

            		m_ExecutorUtils.handleError( 4, m_ErrorString, null );

	            	return;
				} // end try-catch().

		  		// If it's unknown to the system, the script must end 

        	    if( snapshotVolumeInfo == null )
                {
                    m_OneArgument[0] = snapshotLabel ;
                    m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_MISSING_SNAPSHOT" ), m_OneArgument );

		    	    m_ExecutorUtils.handleError( 4, m_ErrorString, null );

			        return;
                }

                // Get the schedule profile for that snapshot.
                if( snapshotVolumeInfo.hasValidSchedule())
                {
                	reportBuffer.append(Profile.getSnapshotScheduleProfileFor( snapshotVolumeInfo.getScheduleInstanceInfo() ));
                } // end if( hasSchedule() )
            } // end for( specified labels list )
        }
        else
        {
            // Show the schedules for all snapshot volumes in the array.
            schedInfos = m_SArrayInfo.getScheduleInfos();

            for( int i = 0; i < schedInfos.length; i++ )
			{
		        if (schedInfos[i].getTargetObject() != null)
		        {
		            // Get the snapshot schedule info.
                	reportBuffer.append( Profile.getSnapshotScheduleProfileFor( schedInfos[i] ));
                }
            } // end for( all schedules list )
        } // if( Ask for all schedules )

        if (reportBuffer.length() == 0)
        {
        	reportBuffer.append(Resource.getString( "SCHEDULE_LIST_EMPTY" ));
        }

        m_Out.println( reportBuffer );

    } // end of showSnapshotSchedules()

    //---------------------------------------------------------------------------------------------------------------
    //------------ deleteSnapshotSchedule()
    //---------------------------------------------------------------------------------------------------------------
    /**
     * Delete snapshot schedule(s).
     *
     * @param labelVector
	 * @param allSnapshots If "true" all the existing schedules will be released, otherwise, only the specified ones
	 * @throws ScriptException 
     */
    public void deleteSnapshotSchedule( Vector<String> labelVector,
           							    boolean		allSnapshots)
    throws ScriptException
	{
		String                 snapshotLabel = null;
		SnapshotVolumeInfo     snapshotVolumeInfo = null;

        int i = 0;
        int j = 0;

        ScheduleInstanceInfo[] scheduleInfos;
        SnapshotVolumeInfo[]   snapshotVolumeInfos = null;

        // Refresh our component profiles. 
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

        // Notify the world
        Trace.println( 15, Level.FINE,
                       "Delete snapshot schedule command called." );


        // Get up-to-date snapshot info from the storage array.
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

        if(allSnapshots)
        {
            snapshotVolumeInfos = m_SArrayInfo.getSnapshotVolumeInfos();
            scheduleInfos  = new ScheduleInstanceInfo[ snapshotVolumeInfos.length ];

            for( i = 0; i < snapshotVolumeInfos.length; i++)
            {
				// Exclude clones from a delete snapshot schedule request
				if(!snapshotVolumeInfos[i].isSnapshotBasedVolumeCopy())
				{
                	// Raise error immediately if snapshot has no schedule.
					if( !snapshotVolumeInfos[i].hasValidSchedule() )
                	{
						m_OneArgument[0] = snapshotVolumeInfos[i].getUserAssignedLabel();
	                    m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_MISSING_SNAPSHOT_SCHEDULE" ), m_OneArgument );

	                    m_ExecutorUtils.handleError( 4, m_ErrorString, null );
    	                return;
                	}

					// Add the snapshot scheduleRef to the list.
                	scheduleInfos[j++] = snapshotVolumeInfos[i].getScheduleInstanceInfo();
				} // end if()
            } // end for()
        }
        else
        {
	        // Create the array grow up to the full requirement size.
	        scheduleInfos = new ScheduleInstanceInfo[ labelVector.size() ];

            for( i = 0; i < labelVector.size(); i++)
            {
		    	// Get the label based on the label from command.
			    snapshotLabel = ( String )( labelVector.elementAt( i ) );

				// Get the volume info based on the label.
			    try{
					snapshotVolumeInfo = m_ExecutorUtils.getSnapshotInfo(snapshotLabel);
				}
				catch( Exception e)
				{
					m_OneArgument[0] = snapshotLabel;
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_MISSING_SNAPSHOT" ), m_OneArgument );

					m_ExecutorUtils.handleError( 4, m_ErrorString, null );
					return;
				}

				if(( snapshotVolumeInfo != null ) && snapshotVolumeInfo.isSnapshotBasedVolumeCopy())
				{
            		// Cannot delete the schedule of an online copy clone snapshot.
            		m_OneArgument[0] = snapshotLabel;
            		m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_INVALID_OPERATION_FOR_ONLINE_COPY_SNAPSHOT" ), m_OneArgument );

					m_ExecutorUtils.handleError( 4, m_ErrorString, null );
					return;
				} // end if()

				if(( snapshotVolumeInfo == null )||( !snapshotVolumeInfo.hasValidSchedule() ))
				{
	                m_OneArgument[0] = snapshotLabel;
	                m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_MISSING_SNAPSHOT_SCHEDULE" ), m_OneArgument );

					m_ExecutorUtils.handleError( 4, m_ErrorString, null );
					return;
				} // end if()
			    else
				{
					// Add the snapshot scheduleRef to the list.
					scheduleInfos[j++] = m_SArrayInfo.getScheduleInstanceInfoFor(snapshotVolumeInfo);
				} // end if() 
			} // end for()
        } // end if()

        try
        {
    		// Delete the designated snapshot schedules.
    		m_Facade.deleteScheduleList(scheduleInfos);
        }
        catch( ManagementOperationFailedException e )
        {
            m_OneArgument[0] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_DELETE_SNAPSHOT_SCHEDULE" ), m_OneArgument );

            m_ExecutorUtils.handleError( 2, m_ErrorString, e );
        }
    } // end of deleteSnapshotSchedule()

    //---------------------------------------------------------------------------------------------------------------
    //------------ modifySingleSchedule()
    //---------------------------------------------------------------------------------------------------------------
    /**
     * modifySingle Schedule for a specified volume.
     *
     *  @param  snapshotLabel
     *  @param  attributes
	 * @throws ScriptException 
     */
    public void modifySingleSchedule(String 			snapshotLabel,
            						 Vector<zaltevo.versioned.sam.scriptengine.Attribute> 		attributes,
            						 boolean                resetDescriptors,
									 boolean				enabled,
									 boolean				scheduleModify, 
									 boolean				useCurrentTime)
    throws ScriptException
    {
      Enumeration attribElements        = attributes.elements();

	  Attribute    currentAttribute      = null;

	  String		startDate			 = m_ExecutorUtils.getCurrentDate(); 
	  String		timeZone			 = TimeZone.getDefault().getID();
	  String		endDate			     = Resource.getString( "NO_END_DATE" );

	  int           timeOfDay			 = 0 ;
	  int           nMinute			 = 60;
	  int 	        timesPerDay  		 = 1;
	  int           scheduleDay			 = 0x7f;
	  boolean		newSchedule			 = false;
	  boolean		schedExplicitTimesPerDay = false; // default to compute the Times Per schedule

	  SnapshotVolumeInfo   snapshotVolumeInfo = null;
	  StringAttributeValuePair currentString = null;
       boolean active = false;
       ScheduleInstanceInfo currentScheduleElement = null;
       Schedule currentSchedule       = null;
       long endTime          = 0;
       int minutesPerDay = 1440;

	   m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // Notify the world
        Trace.println( 15, Level.FINE,
                       "Modify single snapshot command called." );

        if(resetDescriptors)
        {
            // Reset the descriptor for each snapshot volume.
            m_ScheduleCreationDescriptor.clear();
            m_ScheduleUpdateDescriptor.clear();
        }

		// Get the volume info
        try{
			snapshotVolumeInfo = m_ExecutorUtils.getSnapshotInfo(snapshotLabel);
        }
		catch( Exception e )
		{
                m_OneArgument[0] = snapshotLabel;
                m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_MISSING_SNAPSHOT" ), m_OneArgument );

		    	m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			 	return;
		}

		// The snapshot must be known to the system.
		if(snapshotVolumeInfo == null)
		{
            m_OneArgument[0] = snapshotLabel;
            m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_MISSING_SNAPSHOT" ), m_OneArgument );

		    m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			return;
		}

		// Cannot modify a snapshot schedule on an online copy clone.
		if(snapshotVolumeInfo.isSnapshotBasedVolumeCopy())
		{
            m_OneArgument[0] = snapshotLabel;
            m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_INVALID_OPERATION_FOR_ONLINE_COPY_SNAPSHOT" ), m_OneArgument );

		    m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			return;
		}

		// For modifying single schedule of snapshot volume.
        if( snapshotVolumeInfo.hasValidSchedule())
        {
			newSchedule = false;	
        } 
        // For adding a schedule to a snapshot volume without a schedule.
        else 
        {
			if (scheduleModify && !attribElements.hasMoreElements() && !useCurrentTime)
			{
				m_OneArgument[0] = snapshotLabel;
				m_ErrorString = MessageFormat.format ( Resource.getString ("SE_ERROR_MODIFYING_MISSING_SNAPSHOT_SCHEDULE"), m_OneArgument );
	
				m_ExecutorUtils.handleError( 4, m_ErrorString, null);
	
				return;
			}

			newSchedule = true;
		}

		if(!newSchedule)
		{
			// Get snapshot schedule info.
			m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
		
			currentScheduleElement = m_SArrayInfo.getScheduleInstanceInfoFor(snapshotVolumeInfo);
			currentSchedule        = currentScheduleElement.getSchedule();
		
			try
			{
				// Get the schedule's active flag and retrieve the start date, calendar and Time Zone
				timeOfDay 			= currentSchedule.getCalendar().getWeekly().getDailySchedule().getTimeOfDay();
				nMinute				= currentSchedule.getCalendar().getWeekly().getDailySchedule().getEveryNMinutes();
				timesPerDay			= currentSchedule.getCalendar().getWeekly().getDailySchedule().getTimesPerDay();
				timeZone			= new String(currentSchedule.getTimezone().getTzLabel()); 
				scheduleDay			= currentSchedule.getCalendar().getWeekly().getDaysOfWeek();
		
		        // Setting the start date based on the info from the schedule.
		        startDate = m_ExecutorUtils.getDateForSeconds( currentSchedule.getStartDate() );
		
		        /* If the schedule is recurring (recurrence type other than 1), then set the endDate
		           to current schedule end date; else, set the endDate to "NO END DATE". */
		        if( currentSchedule.getRecurrence().getRecurrenceType().getValue() != 1 )
		        {
		        endDate = m_ExecutorUtils.getDateForSeconds( currentSchedule.getRecurrence().getRecurrenceEndDate());
		        }
		        else
		        {
		        	endDate = Resource.getString( "NO_END_DATE" );
		        }

				// Use the schedule's state (active or inactive) if there was nothing explicitly set on the 
	            // command line
				if (scheduleModify)
				{
					active = enabled;
				}
	            else
				{
			    	String statusString = currentScheduleElement.getStatusString();
	            	if( statusString.equalsIgnoreCase(Resource.getString("SCHEDULE_ENABLED")) )
					{
	            		active = true;
					}
	            	else
					if( statusString.equalsIgnoreCase(Resource.getString("SCHEDULE_DISABLED")) )
					{
	            		active = false;
					}
	            	else
					if( statusString.equalsIgnoreCase(Resource.getString("SCHEDULE_COMPLETED")) )
					{
	            		active = true;
					}
					else 
					{
						active = false;
					}
					
				}
			}
			catch( Exception e )
			{
				Trace.println( 15, Level.FINE,
			        		   "Exception thrown while setting values for modifying the schedule" + e.getMessage() );
			}

		} // modifying Snapshot Volume with schedule

		while( attribElements.hasMoreElements() )
		{
            currentAttribute = ( Attribute )( attribElements.nextElement() );
			
			switch( currentAttribute.getAttributeType())
			{
	            case 237: // every Nth minute
	            	nMinute = ( (IntegerAttributeValuePair)currentAttribute ).getValue();
					if(! schedExplicitTimesPerDay)
					{
						timesPerDay = minutesPerDay/nMinute;
					}
            	
            	break;
            	
            	case 238: // times per day
            		timesPerDay = ((IntegerAttributeValuePair)currentAttribute).getValue();
					schedExplicitTimesPerDay = true;
            	break;
            	
            	case 239: // schedule day
            		scheduleDay = ((IntegerAttributeValuePair)currentAttribute).getValue();            	
            	break;
            					
	            case 240: // schedule end date
	            	endDate = ( (StringAttributeValuePair)currentAttribute ).getValue();
	            break;
            
				case 241: // schedule start date
            	    startDate = ( (StringAttributeValuePair)currentAttribute ).getValue();
            	break;

	            case 242: // schedule time zone
            		timeZone = ( (StringAttributeValuePair)currentAttribute ).getValue();
        		break;

			    case 113: // start time
            		currentString = (( StringAttributeValuePair ) currentAttribute );

    		    	timeOfDay = m_ExecutorUtils.getSecondsForTime( currentString.getValue() );
    			break;
				default:
				  break;
			} // end of switch()
		}// end of while()
		
		// Modifying singleSchedule.
        if (useCurrentTime)
        {
        	// If Time is the current time.   
        	Calendar currentCal = Calendar.getInstance();
        	timeOfDay = (int) (currentCal.get(Calendar.HOUR_OF_DAY) * 60 * 60 + currentCal.get(Calendar.MINUTE) * 60 + currentCal.get(Calendar.SECOND));
    
        	// No end date.   
        	endDate = Resource.getString("NO_END_DATE");
        }
        else
        {
            // Convert the start date to seconds.
            long startTime = m_ExecutorUtils.getSecondsForDate(startDate);
    		
            // Reject an end date that lies before the start date.
		    if( !endDate.equalsIgnoreCase( Resource.getString( "NO_END_DATE" )) )
		    {
		    	endTime = m_ExecutorUtils.getSecondsForDate( endDate);
		    	
		    	// Check for any overlapping time for the snapshot volume.
		    	if(( endTime + SECONDS_TILL_NEXT_MIDNIGHT ) < startTime )
		    	{
                	m_OneArgument[0] = snapshotLabel;
                	m_ErrorString = MessageFormat.format( Resource.getString( "INVALID_DATE_ERROR" ), m_OneArgument );    	    	
            		m_ExecutorUtils.handleError( 4, m_ErrorString, null );
	            	return;	    	
		        }
             }		    
        }  // end if( useCurrentTime)
		
		// Raise Warning to modify snapshot that contain Mapping.
		if( snapshotVolumeInfo.getNumMappings() > 0 )
		{
    		m_OneArgument[0] = snapshotLabel;
        	m_ErrorString = MessageFormat.format ( Resource.getString( "MAPPING_WARNING_TEXT" ), m_OneArgument);
	
     		m_ExecutorUtils.handleWarning(m_ErrorString);
		} 

		if(newSchedule)
		{
			// CREATE mode of operation.
			createNewSchedule(startDate, timeZone, endDate, timeOfDay, nMinute,
							  timesPerDay,enabled,scheduleDay,snapshotVolumeInfo);
		
		} // end if ( schedExists()....)
		else 
		{
			// MODIFY mode of operation.
			modifyExistingSchedule(startDate, timeZone, endDate, timeOfDay, nMinute,
								   timesPerDay,active,scheduleDay,snapshotVolumeInfo);
		} // end else if ( No Schedule exists for the specified snapshot volume...)
		
		if(resetDescriptors)
		{
        	modifySnapshotSchedule();
        }
	} // end of modifySingleSchedule() method

    //---------------------------------------------------------------------------------------------------------------//
    //------------ modifySchedulesFor()
    //---------------------------------------------------------------------------------------------------------------//
    /**
     * Modify the schedules of the specified snapshot volumes.
     *
     *  @param  snapshotList
     *  @param  attributes
     *
     * @throws ScriptException 
     */
    public void modifySchedulesFor(
            Vector<String>     		snapshotList,
            Vector<zaltevo.versioned.sam.scriptengine.Attribute>         attributes,
    		boolean				enabled,
			boolean				scheduleModify, 
			boolean				useCurrentTime)

            throws ScriptException
    {

        Enumeration      currentElement  = null;

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // Notify the world
        Trace.println( 15, Level.FINE,
                       "Modify multiple snapshot command called." );

		// Reset the descriptor.
		m_ScheduleCreationDescriptor.clear();
		m_ScheduleUpdateDescriptor.clear();

        // Loop over the labels...
        currentElement = snapshotList.elements();
        while( currentElement.hasMoreElements() )
        {
            // Get the label based on the label from command.
            String snapshotLabel = ( String )( currentElement.nextElement() );

			// Modify a Single Schedule at every iteration and calculate
			// the complete Schedule Update Descriptor for the whole batch.
			modifySingleSchedule(snapshotLabel,attributes,false,enabled,scheduleModify,useCurrentTime);
        
        } // loop over the for each label...

		// Create the Snapshot Volume Schedule.
        modifySnapshotSchedule();   
    
    } // end of modifySchedulesFor()

    //---------------------------------------------------------------------------------------------------------------
    //------------ modifyAllSchedules()
    //---------------------------------------------------------------------------------------------------------------
    /**
     * Modify all existing schedules in the storage array.
     * 
     * @param  attributes
     * @throws ScriptException 
     */
    public void modifyAllSchedules( Vector<zaltevo.versioned.sam.scriptengine.Attribute> attributes,
    		boolean enabled, boolean scheduleModify, boolean useCurrentTime)

            throws ScriptException
    {

        SnapshotVolumeInfo[]  snapshotVolumeInfos; // 	   Array of snapshot volume info to update the schedule.

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // Notify the world
        Trace.println( 15, Level.FINE, "Modify all snapshot command called."  );

        // Get list of all infos to be modified.
		m_ScheduleCreationDescriptor.clear();
		m_ScheduleUpdateDescriptor.clear();

        snapshotVolumeInfos = m_SArrayInfo.getSnapshotVolumeInfos();

        // Visit every snapshot volume in the storage array.
        for( int i = 0; i < snapshotVolumeInfos.length; i++ )
        {
	        // Modify a Single Schedule at every iteration and calculate 
			// the complete Schedule Update Descriptor for the whole batch.
            modifySingleSchedule( ( snapshotVolumeInfos[i].getDisplayLabel()),attributes, false, enabled, scheduleModify, useCurrentTime);
        
        } // loop over the for each label...

        // Modify the Snapshot Volume Schedule.
        modifySnapshotSchedule();
    
    } // end of modifyAllSchedules()

    //---------------------------------------------------------------------------------------------------------------//
    //------------ createNewSchedule()
    //---------------------------------------------------------------------------------------------------------------//
    /**
     * Create a new schedule for a snapshot volume.
     * 
     *  @param  start_date
     *  @param  timezone
     *  @param  end_date
     *  @param  time_of_day
     *  @param  nmin
     *  @param  times_per_day
     *  @param  active
     *  @param  sched_day
     *  @param  snapvol
     * 
     * @throws ScriptException 
     */
	public void createNewSchedule (String              start_date,
			                       String              timezone,
						           String              end_date,
			                       int                 time_of_day,
			                       int                 nmin,
			                       int				    times_per_day,
			                       boolean             active,
			                       int                 sched_day,
			                       SnapshotVolumeInfo  snapvol )

    throws ScriptException
	{
		DailySchedule         dailySchedule         = null;
		ScheduleWeekly        scheduleWeekly        = null;
		ScheduleCalendar      calSchedule           = null;
		ScheduleMethod        schedMethod           = null;
		Recurrence            recurrence            = null;
		RecurrenceType        recType               = null;
		TimeZoneDescription   tzDescription         = null;
		Schedule              newSchedule           = null;
        ScheduleAction        scheduleAction        = null;
        OptionalParameter     optionalParam         = null;
        OptionalTargetObject  optionalTargetObject  = null;
		zaltevo.v1080api06.symbol.ScheduleCreationDescriptor gSchedDescriptor = null;

        // Refresh facade & jal information
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

        // Notify the world
        Trace.println( 15, Level.FINE,
                       "Create New schedule command called." );

		/* Build the daily scheduling form... */    
		dailySchedule = new DailySchedule();
        dailySchedule.setEveryNMinutes( nmin );
        dailySchedule.setTimeOfDay( time_of_day );
        dailySchedule.setTimesPerDay(times_per_day);

		/* Set the weekdays for scheduling...*/
		scheduleWeekly = new ScheduleWeekly();
        scheduleWeekly.setDailySchedule( dailySchedule );
        scheduleWeekly.setDaysOfWeek( sched_day );

		/* Calculate the Schedule Calendar Method (2: weekly by day)... */
		calSchedule = new ScheduleCalendar();
		schedMethod = new ScheduleMethod();
		schedMethod.setValue( 2 );
        calSchedule.setScheduleMethod( schedMethod );
        calSchedule.setWeekly( scheduleWeekly );

		/* Compute the recurrence type... */
		recurrence = new Recurrence();
		recType    = new RecurrenceType();
		if( end_date.equalsIgnoreCase( Resource.getString( "NO_END_DATE" )) )
		{
		    recType.setValue( 1 );
		    recurrence.setRecurrenceType( recType );
		}
		else
		{
		    recType.setValue( 3 );
		    recurrence.setRecurrenceType( recType );
			recurrence.setRecurrenceEndDate( m_ExecutorUtils.getSecondsForDate(
                            end_date) +SECONDS_TILL_NEXT_MIDNIGHT );
		}

		/* Compute Schedule's Time Zone... */
		tzDescription = getTimeZoneDescription (timezone);

		/* Create the Schedule... */
		newSchedule = new Schedule();
        newSchedule.setCalendar(calSchedule);
        newSchedule.setRecurrence(recurrence);
        newSchedule.setStartDate(m_ExecutorUtils.getSecondsForDate(start_date));
		newSchedule.setTimezone(tzDescription);

		/* Set the Schedule Action to Snapshot */
		scheduleAction = new ScheduleAction ();
		scheduleAction.setValue( 1 );

		/* Optional Parameter (present)... */
		optionalParam = new OptionalParameter();
		optionalParam.setValue(1);


		/* Optional Target Object... */ 
		optionalTargetObject = new OptionalTargetObject();
		optionalTargetObject.setOption(optionalParam);
		optionalTargetObject.setObject(snapvol.getSymbolReference());
	
		// Store get the encapsulating object...
        gSchedDescriptor = new zaltevo.v1080api06.symbol.ScheduleCreationDescriptor();
        gSchedDescriptor.setEnabled(active);
        gSchedDescriptor.setSchedule(newSchedule);
        gSchedDescriptor.setTargetObject(optionalTargetObject);
        gSchedDescriptor.setAction(scheduleAction);

		//	Store the current schedule element into the creation descriptor array
        ((Vector) m_ScheduleCreationDescriptor).add( gSchedDescriptor );
	} 

    //---------------------------------------------------------------------------------------------------------------//
    //------------ modifyExistingSchedule()
    //---------------------------------------------------------------------------------------------------------------//
    /**
     * Modify existing schedule.
     * 
     *  @param  startDate
     *  @param  timeZone
     *  @param  endDate
     *  @param  timeOfDay
     *  @param  nMinute
     *  @param  timesPerDay
     *  @param  active
     *  @param  scheduleDay
     *  @param  snapVol
     * 
     * @throws ScriptException 
     */
	public void modifyExistingSchedule ( String startDate,
			                             String timeZone,
			                             String endDate,
			                             int    timeOfDay,
			                             int    nMinute,
			                             int    timesPerDay,
			                             boolean active,
			                             int    scheduleDay,
			                             SnapshotVolumeInfo snapVol )


			throws ScriptException
	{
	    // Declare field(s)
        zaltevo.v1080api06.symbol.ScheduleUpdateDescriptor    scheduleUpdateDescriptor = new zaltevo.v1080api06.symbol.ScheduleUpdateDescriptor();
        ScheduleInstanceInfo currentScheduleElement = null;
        Schedule             currentSchedule        = null;

        // Notify the world
        Trace.println( 15, Level.FINE,
                       "modifyExistingSchedule() command called." );

        // Refresh facade & jal information
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

		// Get snapshot schedule info.
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
	
		currentScheduleElement = m_SArrayInfo.getScheduleInstanceInfoFor( snapVol );
		currentSchedule        = currentScheduleElement.getSchedule();

		try
		{
			// Setting the selected time of day
			currentSchedule.getCalendar().getWeekly().getDailySchedule().setEveryNMinutes(nMinute);
			currentSchedule.getCalendar().getWeekly().getDailySchedule().setTimeOfDay(timeOfDay);
			currentSchedule.getCalendar().getWeekly().getDailySchedule().setTimesPerDay(timesPerDay);
				
			// Setting the selected scheduling days.
			currentSchedule.getCalendar().getWeekly().setDaysOfWeek(scheduleDay);
	
	    	// Setting the start date.
	        currentSchedule.setStartDate( m_ExecutorUtils.getSecondsForDate( startDate ) );

			// Compute Schedule Time Zone.	
	        currentSchedule.setTimezone( getTimeZoneDescription( timeZone ));
				
	        /* Set the recurrence type and, if an end date is given, the recurrence end date. */
	        if( endDate.equalsIgnoreCase(Resource.getString( "NO_END_DATE" ) ) )
	        {
	            currentSchedule.getRecurrence().getRecurrenceType().setValue( 1 );
	        }
	        else
	        {
		        currentSchedule.getRecurrence().getRecurrenceType().setValue( 3 );
			    currentSchedule.getRecurrence().setRecurrenceEndDate(
	                m_ExecutorUtils.getSecondsForDate( endDate ) + SECONDS_TILL_NEXT_MIDNIGHT );
	        }
		}
		catch( Exception e )
		{
			Trace.println( 15, Level.FINE,
			   			   "Exception thrown while setting values for modifying the schedule" + e.getMessage() );
			m_OneArgument[0] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_MODIFY_SNAPSHOT_SCHEDULE" ), m_OneArgument );
			m_ExecutorUtils.handleError( 2, m_ErrorString, null );
			return;
		}

        // update the values in the descriptor...
        scheduleUpdateDescriptor.setEnabled(active);
        scheduleUpdateDescriptor.setSchedule(currentSchedule);
        scheduleUpdateDescriptor.setSchedRef(currentScheduleElement.getSchedRef());

        // ...and store the current schedule element into the update descriptor
        // array.
        ((Vector) m_ScheduleUpdateDescriptor).add( scheduleUpdateDescriptor );
	} 

    //---------------------------------------------------------------------------------------------------------------//
    //------------ modifySnapshotSchedule()
    //---------------------------------------------------------------------------------------------------------------//
    /**
     * Create/Modify a Schedule that affects multiple Snapshot Volumes simultaneously.
     * 
     * 
     * @throws ScriptException 
     */
    public void modifySnapshotSchedule() throws ScriptException
    {
        // Notify the world
        Trace.println( 15, Level.FINE,
                       "modifySnapshotSchedule() command called." );

        if( m_ScheduleCreationDescriptor.size() != 0 )
        {
            // Store current descriptor values into a dedicated array...
            zaltevo.v1080api06.symbol.ScheduleCreationDescriptor[] schedCreateDescriptor = 
            	new zaltevo.v1080api06.symbol.ScheduleCreationDescriptor[m_ScheduleCreationDescriptor.size()];
            m_ScheduleCreationDescriptor.copyInto( schedCreateDescriptor );

            try
            {
                // ...ask the facade to perform the requested operation.
                m_Facade.createScheduleList( schedCreateDescriptor );
            }
            catch( ManagementOperationFailedException e )
            {
                m_OneArgument[0] = new Integer( m_Parser.getLine() );
                m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_CREATE_SNAPSHOT_SCHEDULE" ), m_OneArgument );

                m_ExecutorUtils.handleError( 2, m_ErrorString, e );
            }
        } // end of if( there is creation descriptor )
        
        if( m_ScheduleUpdateDescriptor.size() != 0 )
        {
            zaltevo.v1080api06.symbol.ScheduleUpdateDescriptor[] schedUpdateDescriptor =
                new zaltevo.v1080api06.symbol.ScheduleUpdateDescriptor[ m_ScheduleUpdateDescriptor.size() ];
            m_ScheduleUpdateDescriptor.copyInto( schedUpdateDescriptor );

            try
            {
                // ...ask the facade to perform the requested operation.
                m_Facade.modifySnapshotScheduleList( schedUpdateDescriptor );
            }
            catch( ManagementOperationFailedException e )
            {
                m_OneArgument[0] = new Integer( m_Parser.getLine() );
                m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_MODIFY_SNAPSHOT_SCHEDULE" ), m_OneArgument );

                m_ExecutorUtils.handleError( 2, m_ErrorString, e );
            }
        } // end of if( there is update descriptor )

        // Refresh the facade.
        try
        {
            m_Facade.refresh();
        }
        catch( ManagementOperationFailedException e )
        {
            m_OneArgument[0] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_MODIFY_SNAPSHOT_SCHEDULE" ), m_OneArgument );

            m_ExecutorUtils.handleError( 2, m_ErrorString, e );
        }

    } // end of modifySnapshotSchedule()

	/**
	 *	Creates a Schedule Creation Descriptor base on the attributes specified.
	 *  @param  scheduled  Indicate if scheduled option is set.
	 *  @param  enabled Indicate if enabled option is set.
	 *  @param  attributes  The parsed attributes.
	 *  @param  useCurrentTime  Use the current time as start time and no end date.
	 *  @return The schedule creation descriptor created, or null if the end date lies before the start date.
	 */
	public OptionalScheduleCreationDescriptor createSnapshotDescriptor(boolean scheduled, 
																	   boolean enabled, 
																	   CreateVolumeAttributes attributes,
																	   boolean useCurrentTime)
			throws ScriptException
	{
		OptionalScheduleCreationDescriptor optDescriptor = new OptionalScheduleCreationDescriptor();
		
		zaltevo.v1080api06.symbol.ScheduleCreationDescriptor gSchedDescriptor = null;
		OptionalParameter    optionalParam    = null;
	    OptionalTargetObject optionalTarget   = null;
	    ScheduleAction       scheduleAction   = null;
	    DailySchedule        dailySchedule    = null;
	    ScheduleWeekly       scheduleWeekly   = null;
	    ScheduleCalendar     schedCalendar    = null;
	    ScheduleMethod       scheduleMethod   = null;
	    RecurrenceType       recurrenceType   = null;
	    Recurrence           recurrence       = null;
	    TimeZoneDescription  timeZoneDescr    = null;
	    Schedule             schedule         = null;

	    long pointInTime     = 0;
	    long endTime         = 0;
	    
		// Refresh our component view
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

		if(scheduled)
		{
			if(useCurrentTime)
				{
            	// If Time is the current time.   
            	Calendar currentCal = Calendar.getInstance();
            	attributes.m_StartTime = (int) (currentCal.get(Calendar.HOUR_OF_DAY) * 60 * 60 + currentCal.get(Calendar.MINUTE) * 60 + currentCal.get(Calendar.SECOND));
        
            	// No end date.   
            	attributes.m_EndDate = Resource.getString("NO_END_DATE");
			}
            else
			{
            	// Convert the start date to seconds.
			    pointInTime = m_ExecutorUtils.getSecondsForDate( attributes.m_StartDate );
        		
			    // If an end date is specified, match it up against the start date.
			    if( !attributes.m_EndDate.equalsIgnoreCase(Resource.getString( "NO_END_DATE" )) )
			    {
			        endTime = m_ExecutorUtils.getSecondsForDate( attributes.m_EndDate );

				    // Check for any overlapping time for the volume.
				    if(( endTime + SECONDS_TILL_NEXT_MIDNIGHT ) < pointInTime)
				    {
        		        return null;
		            }
		        }
            } // end if( useCurrentTime)				
			
			// Set the daily scheduling form... 
			dailySchedule = new DailySchedule();
			dailySchedule.setEveryNMinutes( attributes.m_ScheduleInterval);
			dailySchedule.setTimeOfDay( attributes.m_StartTime );
			dailySchedule.setTimesPerDay( attributes.m_TimesPerDay );
			
			// Set the weekdays for scheduling...
			scheduleWeekly = new ScheduleWeekly();
			scheduleWeekly.setDailySchedule( dailySchedule );
			scheduleWeekly.setDaysOfWeek( attributes.m_ScheduleDay );
	
	        schedCalendar  = new ScheduleCalendar();
	        scheduleMethod = new ScheduleMethod();
	        scheduleMethod.setValue(2);
	        schedCalendar.setScheduleMethod( scheduleMethod );
	        schedCalendar.setWeekly( scheduleWeekly );
	
			// Compute the recurrence type...
			recurrence = new Recurrence();
			recurrenceType = new RecurrenceType();
			if( attributes.m_EndDate.equalsIgnoreCase(Resource.getString( "NO_END_DATE" )) )
			{
			    recurrenceType.setValue( 1 );
			    recurrence.setRecurrenceType( recurrenceType );
			}
			else
			{
			    recurrenceType.setValue( 3 );
			    recurrence.setRecurrenceType( recurrenceType );
	            recurrence.setRecurrenceEndDate(m_ExecutorUtils.getSecondsForDate(
	                                                attributes.m_EndDate) 
							+ SECONDS_TILL_NEXT_MIDNIGHT );
			}
	
			// Compute Time Zone description...
			timeZoneDescr = getTimeZoneDescription (attributes.m_TimeZone);
			
			// Create the schedule that will be passed to the CreateDescriptor.
			schedule = new Schedule();
			schedule.setCalendar( schedCalendar );
			schedule.setRecurrence( recurrence );
			schedule.setStartDate( m_ExecutorUtils.getSecondsForDate( attributes.m_StartDate ) );
			schedule.setTimezone( timeZoneDescr );
	
			// Set the action for the schedule... 
			scheduleAction = new ScheduleAction();
			scheduleAction.setValue( 1 );
	
			// Optional Parameter (absent, no target object)... 
			optionalParam = new OptionalParameter();
			optionalParam.setValue( 0 );
	        optionalTarget = new OptionalTargetObject();
	        optionalTarget.setOption( optionalParam );
	        optionalTarget.setObject( null );
	
	
			// Store get the encapsulating object...
	        gSchedDescriptor = new zaltevo.v1080api06.symbol.ScheduleCreationDescriptor();
	        gSchedDescriptor.setEnabled(enabled);
	        gSchedDescriptor.setSchedule(schedule);
	        gSchedDescriptor.setTargetObject(optionalTarget);
	        gSchedDescriptor.setAction(scheduleAction);
	
			optionalParam = new OptionalParameter();
			optionalParam.setValue( 1 );
			optDescriptor.setOption(optionalParam);
			optDescriptor.setDescriptor(gSchedDescriptor);
		} 
		else
        {
			optionalParam = new OptionalParameter();
			optionalParam.setValue( 0 );
	        optDescriptor.setOption(optionalParam);
	        optDescriptor.setDescriptor(null);
        } //end if(schedule option is used) 
			
		return optDescriptor;
	}

	//-----------------------------------------------------------------------------------------------------------------------
	//------------------- Method getTimeZoneDescription()
	//-----------------------------------------------------------------------------------------------------------------------
	/**
	 * Method to fill up Time Zone Descriptor
	 * @param time_zone
	 * @return the time zone description for the given time zone
	 * @throws ScriptException 
	 */
	
	public TimeZoneDescription getTimeZoneDescription (String time_zone) throws ScriptException
	{
		TimeZoneDescription tzDescription;
		
		// Get the Java TimeZone Representation on time_zone...
		TimeZone java_time_zone = TimeZone.getTimeZone(time_zone);
		byte[] zoneName = new byte[40];
		for (int i = 0; i < java_time_zone.getID().getBytes().length; i++) 
		{
			zoneName[i] = java_time_zone.getID().getBytes()[i];
		}
		
		TimeZoneHashMap tzh = new TimeZoneHashMap();
		
		if (!tzh.containsKey(time_zone)) 
		{
			// We might have defaulted to GMT. In case the user typed GMT, we should be ok
			// If they typed something else, then we should fail.
			if(java_time_zone.getID().equalsIgnoreCase("GMT") && !time_zone.equalsIgnoreCase("GMT"))
			{
				m_OneArgument[0] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format (Resource.getString ("SE_ERROR_INVALID_TIMEZONE"), m_OneArgument);
				throw new ScriptException(m_ErrorString);
			}
		}
		
		tzDescription = SamUtilities.getTimeZoneDescription(java_time_zone);

		return tzDescription;
	}
}
