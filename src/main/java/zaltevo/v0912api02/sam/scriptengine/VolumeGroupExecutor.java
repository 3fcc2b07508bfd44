/*
 * Carries out volume group script commands against a storage array through a facade: changing
 * ownership, online state, forced optimal state or RAID level, adding drives, reviving,
 * defragmenting, printing a profile, and deleting the group's volumes. Every command method first
 * calls getVolumeGroupInfo, which refreshes the facade and infos and resolves the group number; if
 * that returns null, the error has already been reported and the method returns without acting.
 * Facade failures become formatted messages with the group number and the parser's current line,
 * go to ExecutorUtils.handleError, and end the method. The message argument arrays are fields
 * shared by all methods.
 */
package zaltevo.v0912api02.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.ControllerInfo;
import zaltevo.v0912api02.sam.jal.DriveInfo;
import zaltevo.v0912api02.sam.jal.ManagementObjectReference;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.profile.Profile;
import zaltevo.v0912api02.symbol.RAIDLevel;

import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

/**
This class handles the execution of VolumeGroup command objects.
This is part of the Symbol and SAM OE command classes.  All of the required
checks and validations should be made by the ScriptParser so only
extremely basic checks are performed here.
**/

public class VolumeGroupExecutor
{
	// Members
	StorageArrayFacade           m_Facade = null;
	/**
	 * Array snapshot taken at construction. setVolumeGroup and deleteVolumeGroup replace it from
	 * ExecutorUtils after their lookup, because the lookup refreshes the infos.
	 */
	StorageArrayInfo             m_SArrayInfo = null;
	private ExecutorUtils        m_ExecutorUtils = null;
	private String               m_ErrorString   = null;
	private ScriptParser         m_Parser        = null;
	private PrintWriter          m_Out           = null;
	/**
	 * Reused MessageFormat argument arrays, sized to the placeholders of the messages they fill.
	 * Each use sets every element before formatting, so no value from an earlier message carries
	 * into a later one.
	 */
	private Object[]             m_OneArgument    = new Object[1];
	private Object[]             m_TwoArguments   = new Object[2];
	private Object[]             m_ThreeArguments = new Object[3];

	/**
	 * Creates an executor that writes its output to the given writer.
	 */
	VolumeGroupExecutor( StorageArrayFacade sysFacade,
		ScriptParser scriptParser,
		Writer out,
		ExecutorUtils executorUtils )
	{
		m_Facade = sysFacade;
		// The PrintWriter is created with autoflush on, so each println in showVolumeGroup reaches
		// the underlying writer at once.
		m_Out  = new PrintWriter( out, true );
		m_Parser = scriptParser;
		m_ExecutorUtils = executorUtils;
		// Initial array info, fetched directly from the facade rather than through ExecutorUtils.
		m_SArrayInfo = m_Facade.getStorageArrayInfo();
	}

	void setWriter( Writer out )
	{
		// Later output goes to the new writer. The old PrintWriter is dropped without being
		// flushed or closed, so the underlying writer stays open.
		m_Out = null;
		m_Out  = new PrintWriter( out, true );
	}//end setWriter

	/**
	This sets the specified volume group parameters.
	@param volumeGroupNumber The number of the volume group to modify.
	@param attributes Attributes (and values) to modify for this volume group.
	@exception ScriptException The exception when the volume group cannot
	be changed.
	*/

	void setVolumeGroup( int volumeGroupNumber, Vector attributes )
	throws ScriptException
	{
		VolumeGroupInfo      volumeGroupInfo    = null;
		ControllerInfo       controller         = null;
		VolumeInfo[]         volumeInfoArray    = null;
		Enumeration          enumeration        = null;
		boolean              setOwnership       = false;
		boolean              setOnline          = false;
		boolean              forceToOptimal     = false;
		boolean              raidLevelMigration = false;
		String               ownerName          = null;
		boolean              onlineFlag         = false;
		RAIDLevel            raidLevel          = null;
		RAIDLevel            oldRAIDLevel       = null;
		Attribute            attribute          = null;

        // The group number is passed as an argument even though the format string has no
        // placeholder.
        Trace.printf( 15, "Set volume group command called for group.", new Integer(volumeGroupNumber) );

		// A null result means the invalid-group error was already handed to handleError.
		volumeGroupInfo = getVolumeGroupInfo( volumeGroupNumber );
		if ( volumeGroupInfo == null )
		{
			return;
		}

		// Refresh the SAInfo after the getVolumeGroupInfo call.
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

		// First pass only records what was asked. If an attribute is repeated, its last value
		// wins. An unknown attribute type aborts the whole command before any facade call, so
		// nothing is changed.
		enumeration = attributes.elements();
		while( enumeration.hasMoreElements() )
		{
			attribute = (Attribute)enumeration.nextElement();
			// The numeric cases are attribute type codes set by the parser. Each cast assumes the
			// value-pair class that the parser builds for that code.
			switch ( attribute.getAttributeType() )
			{
				case 12:
					setOwnership = true;
					ownerName = ( (StringAttributeValuePair)attribute ).getValue();
					break;

				case 0:
					setOnline = true;
					onlineFlag = ( (BooleanAttributeValuePair)attribute ).getValue();
					break;

				case 70:
					forceToOptimal = true;
					break;

				// Migration is flagged only when the requested level differs from the current one.
				// For example, a group whose level value is 5, asked for 5, gets no migration; if
				// no other attribute is set, the command then does nothing.
				case 26:
				{
					IntegerAttributeValuePair tempAttr = (IntegerAttributeValuePair)attribute;
					raidLevel = new RAIDLevel( tempAttr.getValue() );
					if ( raidLevel.getValue() != volumeGroupInfo.getRaidLevel().getValue() )
					{
						raidLevelMigration = true;
					}
					break;
				}
				default:
					// The message includes the parser's current line number as its single
					// argument.
					m_OneArgument[0] = new Integer( m_Parser.getLine() );
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_PARAMETER_SET_VOL_GROUP" ),
														  m_OneArgument );
					m_ExecutorUtils.handleError( 4, m_ErrorString, null );
					return;
			}
		}

		// At most one action runs, chosen in the order ownership, online state, force to optimal,
		// RAID migration. For example, a command that gives both an owner and a new RAID level
		// only reassigns ownership, and the migration is silently skipped.
		if ( setOwnership )
		{
			// The owner is resolved by name. An unknown name appends a probable-cause text to the
			// message and is reported with the same code as the invalid-parameter case.
			controller = m_ExecutorUtils.getControllerInfo( ownerName );
			if ( controller == null )
			{
				m_TwoArguments[0] = ownerName;
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_NO_CONT_SET_VOL_GROUP" ),
													  m_TwoArguments );
				m_ErrorString += Resource.getString( "SE_PROB_CAUSE_INVALID_CONTROLLER" );
				m_ExecutorUtils.handleError( 4, m_ErrorString, null );
				return;
			}

            Trace.printf( 15, "Attempting to set group owner to %s.", ownerName );

			try
			{
				m_Facade.assignVolumeGroupOwnership( volumeGroupInfo, controller );
			}
			catch ( ManagementOperationFailedException exception )
			{
				m_TwoArguments[0] = new Integer( volumeGroupNumber );
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_ASSIGNING_VOL_GROUP" ),
													  m_TwoArguments );
				m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
				return;
			}
		}
		else if ( setOnline )
		{
			// True brings the group online; false takes it offline.
			if ( onlineFlag )
			{
				try
				{
					m_Facade.setVolumeGroupToOnline( volumeGroupInfo );
				}
				catch ( ManagementOperationFailedException exception )
				{
					m_TwoArguments[0] = new Integer( volumeGroupNumber );
					m_TwoArguments[1] = new Integer( m_Parser.getLine() );
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_SET_VOL_GROUP_ONLINE" ),
														  m_TwoArguments );
					m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
					return;
				}
			}
			else
			{
				try
				{
					m_Facade.setVolumeGroupToOffline( volumeGroupInfo );
				}
				catch ( ManagementOperationFailedException exception )
				{
					m_TwoArguments[0] = new Integer( volumeGroupNumber );
					m_TwoArguments[1] = new Integer( m_Parser.getLine() );
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_SET_VOL_GROUP_OFFLINE" ),
														  m_TwoArguments );
					m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
					return;
				}
			}
		}
		else if ( forceToOptimal )
		{
			try
			{
				m_Facade.forceVolumeGroupToOptimal( volumeGroupInfo );
			}
			catch ( ManagementOperationFailedException exception )
			{
				m_TwoArguments[0] = new Integer( volumeGroupNumber );
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_FORCE_VOL_GROUP_OPTIMAL" ),
													  m_TwoArguments );
				m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
				return;
			}
		}
		else if ( raidLevelMigration )
		{
			try
			{
				// raidLevel is non-null here, because raidLevelMigration is only set right after
				// raidLevel is assigned.
				m_Facade.startVolumeRAIDMigration( raidLevel, volumeGroupInfo );
			}
			catch ( ManagementOperationFailedException exception )
			{
				m_ThreeArguments[0] = new Integer( volumeGroupNumber );
				// The message gets the numeric level value, not the RAIDLevel object.
				m_ThreeArguments[1] = new Integer( raidLevel.getValue() );
				m_ThreeArguments[2] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_SET_VOL_GROUP_RAIDLEVEL" ),
													  m_ThreeArguments );
				m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
				return;
			}
		}

	}//end setVolumeGroup


	/**
	* Add drives to an existing volume group.
	* @param volumeGroupNumber Volume group's number.
	* @param drives Drives to add to specified group.
	* @exception ScriptException The violation.
	*/
	void addDrives( int volumeGroupNumber, Vector drives ) throws ScriptException
	{
		VolumeGroupInfo	volumeGroupInfo    = null;
		DriveInfo[]     driveInfoArray     = null;
		Vector          driveInfoVector    = null;
		int             i                  = 0;

		volumeGroupInfo = getVolumeGroupInfo( volumeGroupNumber );
		if ( volumeGroupInfo == null )
		{
			return;
		}

		// ExecutorUtils maps the script's drive identifiers to DriveInfo objects. The loop below
		// assumes every element is a DriveInfo.
		driveInfoVector = m_ExecutorUtils.getDriveInfoList( drives );

		// An empty result yields a zero-length array, which is still passed to the facade.
		driveInfoArray = new DriveInfo[ driveInfoVector.size() ];
		// Copy the drive list into an array for the facade call.
		for( i = 0; i < driveInfoArray.length; i++ )
		{
			driveInfoArray[i] = (DriveInfo)driveInfoVector.elementAt( i );
		}

		try
		{
			// The expansion is only started here. The method returns once the facade call does,
			// with no wait for the expansion to finish.
			m_Facade.startVolumeGroupExpansion( volumeGroupInfo, driveInfoArray );
		}
		catch ( ManagementOperationFailedException exception )
		{
			m_TwoArguments[0] = new Integer( volumeGroupNumber );
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_SET_VOL_GROUP_ADD_DRIVES" ),
												  m_TwoArguments );
			m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
			return;
		}
	}//end addDrives

	/**
	 * Revives an offline volume group.
	** @param volumeGroupNumber Volume group's number.
	* @exception ScriptException The violation.
	*/
	void reviveVolumeGroup( int volumeGroupNumber ) throws ScriptException
	{
		VolumeGroupInfo	volumeGroupInfo = null;

		volumeGroupInfo = getVolumeGroupInfo( volumeGroupNumber );
		if ( volumeGroupInfo == null )
		{
			return;
		}

		try
		{
			// Reviving uses the same facade call and the same error message key as the
			// force-to-optimal attribute of setVolumeGroup.
			m_Facade.forceVolumeGroupToOptimal( volumeGroupInfo );
		}
		catch ( ManagementOperationFailedException exception )
		{
			m_TwoArguments[0] = new Integer( volumeGroupNumber );
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_FORCE_VOL_GROUP_OPTIMAL" ),
												  m_TwoArguments );
			m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
			return;
		}
	}

/**
	 * Perform defragmentation sequence on a volume group.
	** @param volumeGroupNumber Volume group's number.
	* @exception ScriptException The violation.
	*/
	void volumeGroupDefragment( int volumeGroupNumber ) throws ScriptException
	{
		VolumeGroupInfo	volumeGroupInfo = null;

		volumeGroupInfo = getVolumeGroupInfo( volumeGroupNumber );
		if ( volumeGroupInfo == null )
		{
			return;
		}

		try
		{
			// Only the start of defragmentation is requested. Any failure is reported with the
			// group number and script line.
			m_Facade.startVolumeGroupDefrag( volumeGroupInfo );
		}
		catch ( ManagementOperationFailedException exception )
		{
			m_TwoArguments[0] = new Integer( volumeGroupNumber );
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_DEFRAGMENT_VOL_GROUP" ),
												  m_TwoArguments );
			m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
			return;
		}
	}//end volumeGroupDefragment


	/**
	* Gets specified volume group profile.
	* @param volumeGroupNumber Specified volume group number.
	* @exception ScriptException General violation.
	*/
	void showVolumeGroup( int volumeGroupNumber ) throws ScriptException
	{
		VolumeGroupInfo	volumeGroupInfo = null;
		Profile             profile             = null;

		volumeGroupInfo = getVolumeGroupInfo( volumeGroupNumber );
		if ( volumeGroupInfo == null )
		{
			return;
		}

		// A new Profile is built from the facade on each call. Its text for the group is printed
		// as one println.
		profile = new Profile( m_Facade );
		m_Out.println( profile.getVolumeGroupProfileFor( volumeGroupInfo ) );
	}


	/**
	* Deletes every volume that belongs to the specified volume group.
	* @param volumeGroupNumber Volume group's number.
	* @exception ScriptException The violation.
	*/
	void deleteVolumeGroup( int volumeGroupNumber ) throws ScriptException
	{
		VolumeGroupInfo      volumeGroupInfo  = null;
		VolumeInfo[]         volumeInfoArray  = null;
		ManagementObjectReference groupRef  = null;
		int                  i                = 0;

        Trace.println( 15, "Delete volume group command called." );

		volumeGroupInfo = getVolumeGroupInfo( volumeGroupNumber );
		if ( volumeGroupInfo == null )
		{
			return;
		}

		// Refresh the SAInfo info after the getVolumeGroupInfo call.
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

		// Volumes are read from the array info refreshed just above, so volumes created before
		// this command are included.
		volumeInfoArray = m_SArrayInfo.getVolumeInfos();
		groupRef  = volumeGroupInfo.getReference();

		// Each volume whose group reference equals this group's is deleted in array order. Only
		// volumes are deleted; no call in this method removes the group object itself.
		for ( i = 0; i < volumeInfoArray.length; i++ )
		{
			// The match compares management object references with equals, not volume group
			// numbers.
			if ( groupRef.equals( volumeInfoArray[i].getVolumeGroupInfo().getReference() ) )
			{
                Trace.printf( 15, "Attempting to delete volume %s", volumeInfoArray[i].getUserAssignedLabel() );

				// Delete this volume
				try
				{
					// On the first failure the method stops. Volumes deleted earlier in the loop
					// stay deleted, and later ones are not attempted.
					m_Facade.deleteVolume( volumeInfoArray[i].getVolumeRef() );
				}
				catch ( ManagementOperationFailedException e )
				{
					// The message names the volume by its user-assigned label, then the group
					// number and script line.
					m_ThreeArguments[0] = volumeInfoArray[i].getUserAssignedLabel();
					m_ThreeArguments[1] = new Integer( volumeGroupNumber );
					m_ThreeArguments[2] = new Integer( m_Parser.getLine() );
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_DELETING_VOL_DEL_VOL_GROUP" ),
														  m_ThreeArguments );
					m_ExecutorUtils.handleError( 2, m_ErrorString, e );
					return;
				}
			}
		}
	}

	/* Private methods */
	private VolumeGroupInfo getVolumeGroupInfo( int volumeGroupNumber )
	throws ScriptException
	{
		VolumeGroupInfo volumeGroupInfo = null;

		// Refreshing first makes the number resolve against the array's current state, so groups
		// created or removed earlier in the script are seen correctly.
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

		//Validate supplied volume group number
		volumeGroupInfo = m_ExecutorUtils.getVolumeGroup( volumeGroupNumber );
		// An unknown number is reported with a probable-cause text appended, using the same
		// handleError code as other script input errors.
		if ( volumeGroupInfo == null )
		{
			m_TwoArguments[0] = new Integer( volumeGroupNumber );
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOL_GROUP" ),
												  m_TwoArguments );
			m_ErrorString += Resource.getString( "SE_PROB_CAUSE_INVALID_GROUP" );
			m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			// Callers rely on null meaning "already reported" and return at once without another
			// message.
			return( null );
		}

		return ( volumeGroupInfo );
	}
}
