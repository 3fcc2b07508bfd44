/*
 * Reads a storage array's current settings through a facade and turns them into a text script of
 * display lines and commands, built from format strings looked up in Resource. replicate always
 * writes the header, then, depending on its flags, the global and cache settings, volume groups
 * with their volumes, the host topology and the LUN mappings, always in that order. Every section
 * appends to one in-memory StringWriter, and nothing reaches the caller's Writer until
 * outputLogicalConfiguration copies the whole buffer in a single write. Commands for each volume
 * group come from the inner MyVolumeGroupInfo class, which builds its strings eagerly into a
 * Vector that the outer loop then drains. Topology is written before mappings, so hosts and host
 * groups are created in the script before any mapping command names them.
 */
package zaltevo.v0912api04.sam.saveconfig;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.jal.ClusterInfo;
import zaltevo.v0912api04.sam.jal.Convert;
import zaltevo.v0912api04.sam.jal.DriveInfo;
import zaltevo.v0912api04.sam.jal.HostInfo;
import zaltevo.v0912api04.sam.jal.HostPortInfo;
import zaltevo.v0912api04.sam.jal.LunMappingInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.TopologyElement;
import zaltevo.v0912api04.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api04.symbol.SACache;
import zaltevo.v0912api04.symbol.VolumeCache;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

public class SaveConfig
{
	/**
	 * Platform line separator; every script line written here, in the buffer or in the inner
	 * command strings, ends with it.
	 */
	final String			NEWLINE						= System.getProperty( "line.separator" );
    /**
     * Divisor used to show cache block size and segment size in units of 1024 with integer
     * division, so 16384 becomes "16" and 1500 becomes "1".
     */
    final int				KILOBYTES		    = 1024;
	private StorageArrayFacade 	m_Facade;
	/**
	 * Fetched once in the constructor; all sections read from this same object.
	 */
	private StorageArrayInfo	m_SaInfo;
	private Writer				m_Out;
	/**
	 * Holds the whole script until outputLogicalConfiguration; it is never cleared, so a second
	 * replicate call on the same instance writes the first script again followed by the new one.
	 */
	private StringWriter		m_Buffer;


	/**
	 * Calls getStorageArrayInfo at once, so the facade must be non-null and already able to
	 * answer.
	 */
	public SaveConfig( StorageArrayFacade saFacade, Writer out )
	{
		m_Facade = saFacade;
		m_SaInfo = m_Facade.getStorageArrayInfo();
		m_Out = out;
		m_Buffer = new StringWriter();
	}


	/**
	 * The flags only decide which sections appear, never their order; the header is written
	 * whatever the flags are.
	 */
	public void replicate( boolean includeGlobalSettings,
						   boolean includeVolumes,
						   boolean includeMappings,
						   boolean includeTopology ) throws SaveConfigException
	{
		writeHeader();

		if (includeGlobalSettings)
		{
			writeSAGlobal();
			writeCacheInfo();
		}

		if (includeVolumes)
		{
			writeVolumeGroupAndVolumes();
		}

		if (includeTopology)
		{
			writeTopology();
		}

		if (includeMappings)
		{
			writeVolumeToLunMappings();
		}


		// The only step that touches the caller's Writer, so an IOException can arise only here.
		outputLogicalConfiguration();
	}


	/**
	 * Writes the array name, save date, firmware and NVSRAM version comments, then the
	 * stop-on-error directive and the reset-configuration display and command lines, followed by
	 * blank lines.
	 */
	private void writeHeader()
	{

		// One args array is reused for every message; slot 1 is set only for the two version
		// lines.
		Object []			args =  new Object[2];
		String				name;
		String				comment;

		name = m_SaInfo.getUserAssignedLabel();

		Trace.println( 65, "Writing the Header File" );
		args[0] = name;
		comment = MessageFormat.format( Resource.getString("CFG_FILE_COMMENT_SANAME"), args );
		Trace.printf(65, "Storage Array:" , args[0].toString());
		m_Buffer.write( comment );
		m_Buffer.write( NEWLINE );

		// A Date object rather than a string, so MessageFormat renders it with the rules of
		// whatever pattern the resource string uses.
		args[0] = new Date();
		comment = MessageFormat.format( Resource.getString("CFG_FILE_COMMENT_SAVED_ON_DATE"), args );
		Trace.printf(65, "%s" , args[0].toString());
		m_Buffer.write( comment );
		m_Buffer.write( NEWLINE );

		args[0] = name;
		args[1] = m_SaInfo.getFwVersionString();

		comment =  MessageFormat.format( Resource.getString("CFG_FILE_COMMENT_FIRMWARE_VERSION"), args );
		m_Buffer.write( comment );
		Trace.printf(65,"Storage Array %s" , args[0].toString());
		Trace.printf(65,"Firmware package version: %s" , args[1].toString());
		m_Buffer.write( NEWLINE );


		args[0] = name;
		args[1] = m_SaInfo.getNvsramVersionString();

		comment = MessageFormat.format( Resource.getString("CFG_FILE_COMMENT_NVSRAM_VERSION"), args);
		Trace.printf(65,"NVSRAM package version: %s" , args[1].toString());
		m_Buffer.write( comment );
		m_Buffer.write( NEWLINE );
		m_Buffer.write( NEWLINE );

		// Placed before the reset command, so the reset and everything after it run under the
		// stop-on-error directive.
		comment = Resource.getString("CFG_FILE_CMND_ON_ERROR_STOP");
		m_Buffer.write( comment );
		m_Buffer.write( NEWLINE );
		m_Buffer.write( NEWLINE );


		comment = Resource.getString("CFG_FILE_COMMENT_RESET_CONFIG");
		m_Buffer.write( comment );
		m_Buffer.write( NEWLINE );

		comment = Resource.getString("CFG_FILE_SHOW_RESET_CONFIG");
		m_Buffer.write( comment );
		m_Buffer.write( NEWLINE );

		comment = Resource.getString("CFG_FILE_CMND_RESET_CONFIG");
		Trace.println( 65,"Reset Configuration"  );
		m_Buffer.write( comment );
		m_Buffer.write( NEWLINE );
		m_Buffer.write( NEWLINE );
		m_Buffer.write( NEWLINE );
		m_Buffer.write( NEWLINE );

		Trace.println( 65, "Finish writing the Header File.\n" );

	}

	/**
	 * Writes the array label and media scan rate as display and set pairs, the default-volume
	 * removal bracketed by continue-on-error and stop-on-error directives, and a create command
	 * for each usable global hot spare.
	 */
	private void writeSAGlobal()
	{
		Trace.println( 65, "Writing Storage Array global logical configuration information." );

		DriveInfo []		driveInfos = m_SaInfo.getDriveInfos();
		int					totalNumOfDrives = driveInfos.length;
		String				command;
		Vector				globalHotSprares = new Vector(0,1);
		int					numOfGHS;

		Object []	args = new Object[2];


		m_Buffer.write( Resource.getString("CFG_FILE_COMMENT_GLOBAL_SETTINGS" ));
		m_Buffer.write( NEWLINE );


		// Storage Array user name
		//
		String name = (String) m_Facade.getStorageArrayInfo().getUserAssignedLabel();
		// An empty label is replaced by the UNNAMED resource text, so the show and set lines
		// always carry a value.
		if (name.length() >= 1)
		{
			args[0] = name;
		}
		else
		{
			args[0] = Resource.getString("UNNAMED");
		}
		command = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SHOW_SA_USER_NAME"), args);
		m_Buffer.write( command );
		m_Buffer.write( NEWLINE );

		command =  MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_SA_USER_NAME"), args);
		Trace.printf(65,"%s" , command);
		m_Buffer.write( command );
		m_Buffer.write( NEWLINE );
		m_Buffer.write( NEWLINE );


		// media scan rate

		int rate = m_SaInfo.getMediaScanPeriod();
		// A period of 0 is written as the disabled text; any other value is written as a plain
		// number, so 30 becomes "30".
		if (rate != 0)
		{
			args[0] = Integer.toString(rate);
		}
		else
		{
			args[0] = Resource.getString("MEDIA_SCAN_RATE_DISABLED");
		}

		command = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SHOW_SA_MEDIA_SCAN_RATE"), args);
		m_Buffer.write( command );
		m_Buffer.write( NEWLINE );

		command = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_SA_MEDIA_SCAN_RATE"), args);
		m_Buffer.write( command );
		m_Buffer.write( NEWLINE );
		m_Buffer.write( NEWLINE );


		// remove default volumes command
		command = Resource.getString("CFG_FILE_COMMENT_REMOVE_DEFAULT_VOLUME");
		m_Buffer.write( command );
		m_Buffer.write( NEWLINE );

		command = Resource.getString("CFG_FILE_CMND_ON_ERROR_CONTINUE");
		m_Buffer.write( command );
		m_Buffer.write( NEWLINE );

		command = Resource.getString("CFG_FILE_SHOW_DELETE_DEFAULT_VOLUME");
		m_Buffer.write( command );
		m_Buffer.write( NEWLINE );

		command = Resource.getString("CFG_FILE_CMND_DELETE_DEFAULT_VOLUME");
		m_Buffer.write( command );
		m_Buffer.write( NEWLINE );

		command = Resource.getString("CFG_FILE_CMND_ON_ERROR_STOP");
		m_Buffer.write( command );
		m_Buffer.write( NEWLINE );
		m_Buffer.write( NEWLINE );

		// create global hot spares
		command = Resource.getString("CFG_FILE_COMMENT_CREATE_GHS_1");
		// The four hot spare comment lines are written even when the array has no hot spares.
		command = MessageFormat.format(command, args);
		m_Buffer.write( command );
		m_Buffer.write( NEWLINE );

		command = Resource.getString("CFG_FILE_COMMENT_CREATE_GHS_2");
		command = MessageFormat.format(command, args);
		m_Buffer.write( command );
		m_Buffer.write( NEWLINE );

		command = Resource.getString("CFG_FILE_COMMENT_CREATE_GHS_3");
		command = MessageFormat.format(command, args);
		m_Buffer.write( command );
		m_Buffer.write( NEWLINE );

		command = Resource.getString("CFG_FILE_COMMENT_CREATE_GHS_4");
		command = MessageFormat.format(command, args);
		m_Buffer.write( command );
		m_Buffer.write( NEWLINE );

		// Collects every drive flagged as a hot spare, in the order getDriveInfos returns them.
		for (int i = 0; i < totalNumOfDrives; i++)
		{
			if (driveInfos[i].getHotSpare())
			{
				globalHotSprares.addElement( driveInfos[i] );
			}
		}


		// With no hot spares the error-mode directives are left out as well, so nothing but the
		// comments appears.
		if( (numOfGHS = globalHotSprares.size()) > 0 )
		{
			DriveInfo [] ghsDrives = new DriveInfo[numOfGHS];
			globalHotSprares.copyInto( ghsDrives );


			int ghsDrivesLen = ghsDrives.length;
			command = Resource.getString("CFG_FILE_CMND_ON_ERROR_CONTINUE");
			m_Buffer.write( command );
			m_Buffer.write( NEWLINE );


			Trace.printf(65,"Create %s HotSpares" , Integer.toString(ghsDrivesLen));

			for (int i = 0; i < ghsDrivesLen; i++)
			{
				// Drives whose status value is 6 are skipped; the same status is also left out of
				// the drive list used to create volume groups.
				if (ghsDrives[i].getStatus().getValue() != 6)
				{
					// Drives without tray info have no tray id to print, so they get no command.
					if (ghsDrives[i].getLocationInfo().getTrayInfo() == null)
					{
						 // Guard against null
						continue;
					}

					// Tray and slot are turned into strings first, so MessageFormat prints them as
					// they are; tray 1, slot 5 gives "1" and "5".
					args[0] = Integer.toString(ghsDrives[i].getLocationInfo().getTrayInfo().getTrayId());
					args[1] = Integer.toString(ghsDrives[i].getPhysicalLocation().getSlot());
					command = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_GHS"), args);
					m_Buffer.write( command );
					m_Buffer.write( NEWLINE );

					command = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_GHS"), args);
					m_Buffer.write( command );
					m_Buffer.write( NEWLINE );
				}
			}

			command = Resource.getString("CFG_FILE_CMND_ON_ERROR_STOP");
			m_Buffer.write( command );
			m_Buffer.write( NEWLINE );
			m_Buffer.write( NEWLINE );

		}

		Trace.println( 65, "Finish writing Storage Array global logical configuration information.\n" );

	}


	/**
	 * Writes show and set pairs for the cache block size and the dirty-line percentages that start
	 * and stop demand flushing.
	 */
	private void writeCacheInfo()
	{

	    Object []				args = new Object[2];
		SACache					cache = m_SaInfo.getCache();

		Trace.println( 65, "Writing Catch Information." );

	 	// Set SA cache block size
	 	args[0] = Integer.toString(cache.getCacheBlkSize()/KILOBYTES);
	 	String command = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SHOW_SA_CACHE_BLOCK_SIZE"), args);
		m_Buffer.write( command );
		m_Buffer.write( NEWLINE );

	 	command = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_SA_CACHE_BLOCK_SIZE"), args);
		m_Buffer.write( command );
		m_Buffer.write( NEWLINE );
		m_Buffer.write( NEWLINE );


	 	 // Set SA cache flush percent of dirty cache lines to start flushing

	 	args[0] = Integer.toString(cache.getDemandFlushThreshold());
	 	command = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SHOW_SA_CACHE_FLUSH_START"), args);
		m_Buffer.write( command );
		m_Buffer.write( NEWLINE );

	 	command = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_SA_CACHE_FLUSH_START"), args);
		m_Buffer.write( command );
		m_Buffer.write( NEWLINE );
		m_Buffer.write( NEWLINE );


	 	// Set SA cache flush percent of dirty cache lines to stop flushing

	 	args[0] = Integer.toString(cache.getDemandFlushAmount());
	 	command = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SHOW_SA_CACHE_FLUSH_STOP"), args);
		m_Buffer.write( command );
		m_Buffer.write( NEWLINE );

	 	command = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_SA_CACHE_FLUSH_STOP"), args);
		m_Buffer.write( command );
		m_Buffer.write( NEWLINE );
		m_Buffer.write( NEWLINE );

		Trace.println( 65, "Finish writing Catch Information.\n" );


	}

	/**
	 * A null or empty group list writes nothing apart from the trace lines.
	 */
	private void writeVolumeGroupAndVolumes()
	{

	  	VolumeGroupInfo []		volGroupInfo = m_SaInfo.getVolumeGroupInfos();

		Trace.println( 65, "Writing the Storage Array Volume/Volume Group Info." );
		if ((volGroupInfo == null) || volGroupInfo.length <= 0)
		{
			Trace.println( 65, "Finish writing the Storage Array Volume/Volume Group Info.\n" );
            return;
		}

		Trace.println( 65, "Sorting the Volume Groups" );
		// Groups are handled in ascending sequence number, so the script creates them in that
		// order.
		volGroupInfo = sortGroupsIntoAscendingOrder(volGroupInfo);

		// The group counter starts at 1 and moves on only when a group yields commands; for groups
		// A (two volumes), B (only repositories) and C, A gets 1, B is also offered 2 but writes
		// nothing, and C gets 2.
		for (int i = 0, group = 1, len = volGroupInfo.length; i < len; i++)
		{
			MyVolumeGroupInfo xVolGroupInfo = new MyVolumeGroupInfo(volGroupInfo[i], group);
			Enumeration volCreationCmds = xVolGroupInfo.getVolumeCreationScriptCommands();

			while (volCreationCmds.hasMoreElements())
			{
				// Written without separators, because each element carries its own line breaks.
				m_Buffer.write((String)volCreationCmds.nextElement());
			}

			// Reads the inner command list directly to decide whether this group used its number.
			if (!xVolGroupInfo.m_VolumeCreationScriptCommands.isEmpty())
			{
				group++;
			}
		}
		Trace.println( 65, "Finish writing the Storage Array Volume/Volume Group Info.\n" );
	}

	/**
	 * Writes the mappings section comment, then a display and create pair for each type 1 mapping,
	 * aimed at a host, a host group or the default mapping.
	 */
	private void writeVolumeToLunMappings()
	{
		String 				command;
	  	LunMappingInfo []	lunMappings = m_SaInfo.getLunMappingInfos();
		TopologyElement		topologyElement;

		Object []			args = new Object[3];
		Object 				target = null;


		Trace.println( 65, "Writing the Volume-to-LUN Mappings." );
		command = Resource.getString("CFG_FILE_COMMENT_VOLUME_TO_LUN_MAPPINGS");
		m_Buffer.write( command );
		m_Buffer.write( NEWLINE );

		//
		// A null lunMappings is allowed; then no mappings are written.
		//
		if (lunMappings != null)
		{

			for (int i = 0; i < lunMappings.length; i++)
			{
				// Mappings of any other type add nothing to the script.
				if (lunMappings[i].getMappingType() == 1)
				{
					 // Only mappings of type 1 are written
					topologyElement = lunMappings[i].getTopologyElement();

					args[0] = lunMappings[i].getVolumeInfo().getUserAssignedLabel();
					// Passed as an Integer, so MessageFormat applies its number formatting: 7
					// prints as "7", and 1000 may print with a grouping separator.
					args[1] = new Integer(lunMappings[i].getLun());

					// When the topology element is neither a HostInfo nor a ClusterInfo, nothing
					// is written for this mapping.
					if (topologyElement != null)
					{
						if (topologyElement instanceof HostInfo)
						{
							args[2] = ((HostInfo)topologyElement).getHostLabel();
							command = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_MAPPING_UNDER_HOST"), args);
							m_Buffer.write( command );
							m_Buffer.write( NEWLINE );

							command = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_MAPPING_UNDER_HOST"), args);
							m_Buffer.write( command );
							m_Buffer.write( NEWLINE );
							m_Buffer.write( NEWLINE );

						}

						else if (topologyElement instanceof ClusterInfo)
						{
							args[2] = ((ClusterInfo)topologyElement).getClusterLabel();
							command = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_MAPPING_UNDER_HOST_GROUP"), args);
							m_Buffer.write( command );
							m_Buffer.write( NEWLINE );

							command = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_MAPPING_UNDER_HOST_GROUP"), args);
							m_Buffer.write( command );
							m_Buffer.write( NEWLINE );
							m_Buffer.write( NEWLINE );
						}
					}
					else
					{
						// default mapping
						command = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_MAPPING"), args);
						m_Buffer.write( command );
						m_Buffer.write( NEWLINE );

						command = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_MAPPING"), args);
						m_Buffer.write( command );
						m_Buffer.write( NEWLINE );
						m_Buffer.write( NEWLINE );
					}
				}
			}

		}

	}

	/**
	 * Writes host groups first, then hosts either alone or under their group, then host ports, so
	 * each command names only objects created earlier in the script.
	 */
	private void writeTopology()
	{

		ClusterInfo [] 		clusterInfos = m_SaInfo.getClusterInfos();	// Host Groups
		HostInfo [] 		hostInfos = m_SaInfo.getHostInfos();
		HostPortInfo [] 	hostPortInfos = m_SaInfo.getHostPortInfos();

		String 				command;
		String 				comment;


		// Shared by every entry; args[1] keeps the last group label, but it is read only in the
		// under-group branch, right after being set.
		Object []			args = new Object[4];
		Object []			args2 = new Object[1];


		Trace.println( 65, "Writing the Topology." );
		command = Resource.getString("CFG_FILE_COMMENT_TOPOLOGY");
		m_Buffer.write( command );
		m_Buffer.write( NEWLINE );

		if (clusterInfos != null)
		{
			// create host group
			for (int i = 0; i < clusterInfos.length; i++)
			{

				args[0] = clusterInfos[i].getClusterLabel();
				command = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_HOST_GROUP"), args);
				m_Buffer.write( command );
				m_Buffer.write( NEWLINE );

				command = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_HOST_GROUP"), args);
				m_Buffer.write( command );
				m_Buffer.write( NEWLINE );
				m_Buffer.write( NEWLINE );
			}
		}

		// create host, host/group association
		if (hostInfos != null)
		{

			for (int i = 0; i < hostInfos.length; i++)
			{

				args[0] = hostInfos[i].getHostLabel();
				ClusterInfo	clusterInfo = hostInfos[i].getClusterInfo();

				// A host without a cluster is created on its own; otherwise the under-group
				// strings take the group label as the second argument.
				if (clusterInfo == null)
				{
					command = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_HOST"), args);
					m_Buffer.write( command );
					m_Buffer.write( NEWLINE );

					command = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_HOST"), args);
					m_Buffer.write( command );
					m_Buffer.write( NEWLINE );
					m_Buffer.write( NEWLINE );
				}
				else
				{
					args[1] = clusterInfo.getClusterLabel();
					command = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_HOST_UNDER_GROUP"), args);
					m_Buffer.write( command );
					m_Buffer.write( NEWLINE );

					command = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_HOST_UNDER_GROUP"), args);
					m_Buffer.write( command );
					m_Buffer.write( NEWLINE );
					m_Buffer.write( NEWLINE );
				}
			}
		}

		// create host port
		if (hostPortInfos != null)
		{

			for (int i = 0; i < hostPortInfos.length; i++)
			{
				args[0] = hostPortInfos[i].getHostInfo().getHostLabel();
				args[1] = hostPortInfos[i].getHostPortLabel();
				// The port name's value is written as hex with no spaces.
				args[2] = Convert.toHexNoSpaces(hostPortInfos[i].getHostPortName().getValue());
				args[3] = new Integer(hostPortInfos[i].getHostPortTypeIndex());

				command = MessageFormat.format(Resource.getString("CFG_FILE_SHOW_CREATE_HOST_PORT"), args);
				m_Buffer.write( command );
				m_Buffer.write( NEWLINE );

				// The index selects an entry of the array's host port type table; for index 3 the
				// label comes from getHostPortType()[3], and an index outside the table drops only
				// the comment line.
				try
				{
					int xHostPortTypeIndex = hostPortInfos[i].getHostPortTypeIndex();
					String hostPortType = HostTypeLabelTranslator.getTranslatedLabel(m_SaInfo.getHostPortType()[xHostPortTypeIndex].getValue());
					args2[0] = hostPortType;

					comment = MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_CREATE_HOST_PORT"), args2);
					m_Buffer.write( comment );
					m_Buffer.write( NEWLINE );
				}
				catch( ArrayIndexOutOfBoundsException ex )
				{
					// An index outside the table is only traced at level 79, and the create-port
					// command below is still written.
					if (Trace.isTracing(79))
					{
						Trace.println( 79, new StringBuffer("HostPortTypeIndex: ").append( hostPortInfos[i].getHostPortTypeIndex()).append( " not found in table." ).toString());
					}
				}


				command = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_HOST_PORT"), args);
				m_Buffer.write( command );
				m_Buffer.write( NEWLINE );
				m_Buffer.write( NEWLINE );
			}
		}
	}


	/**
	 * Insertion sort by sequence number: each group goes before the first placed group whose
	 * number is strictly greater, so equal numbers keep their input order; [3, 1, 2] builds [3],
	 * then [1, 3], then [1, 2, 3].
	 */
	private VolumeGroupInfo [] sortGroupsIntoAscendingOrder(VolumeGroupInfo [] volGroupInfo)
	{
		VolumeGroupInfo [] 	sortedGroups;
	  	boolean gotInserted = false;
	  	VolumeGroupInfo 	volGroupInfoContainer = null;
	  	int i = 0, j = 0;

		// number of volume groups
		int numOfVolGroups = volGroupInfo.length;
		Vector resultGroups = new Vector(numOfVolGroups);
		// Reads element 0 without a length check; the only caller has already returned on an empty
		// array.
		resultGroups.addElement(volGroupInfo[0]);

		// insertion sort
		for (i = 1; i < numOfVolGroups; i++)
		{
			gotInserted = false;
			for (j = 0; j < resultGroups.size(); j++)
			{
				if (((VolumeGroupInfo)resultGroups.elementAt(j)).getSequenceNum() > volGroupInfo[i].getSequenceNum())
				{
					gotInserted = true;
					resultGroups.insertElementAt(volGroupInfo[i], j);
					break;
				}
			}

			if ( !gotInserted )
			{
				resultGroups.addElement(volGroupInfo[i]);
			}
		}


		sortedGroups = new VolumeGroupInfo[resultGroups.size()];
		resultGroups.copyInto(sortedGroups);

		return sortedGroups;
	}



	/**
	 * Builds every script string for one volume group when it is constructed, using the outer
	 * instance's m_SaInfo, NEWLINE and KILOBYTES.
	 */
	private class MyVolumeGroupInfo
	{
		private final String 	COMMA = ",";
		private final String 	SPACE = " ";
		private final String 	SEMICOLON = ";";

		VolumeGroupInfo 	m_VolumeGroupInfo;
	  	VolumeInfo [] 		m_MyVolumes;
	  	DriveInfo [] 		m_MyDrives;
	  	boolean 			m_HasFreeExtent;
	  	/**
	  	 * Ordered strings that the outer loop writes as they are; empty when every volume in the
	  	 * group is skipped.
	  	 */
	  	Vector 				m_VolumeCreationScriptCommands = new Vector(0,1);
	  	/**
	  	 * The number handed in by the outer loop, written into commands that add volumes to an
	  	 * existing group.
	  	 */
	  	int 				m_MySequenceNumber;

		private MyVolumeGroupInfo( VolumeGroupInfo volGroupInfo, int sequenceNum )
		{
			m_VolumeGroupInfo = volGroupInfo;
			m_MySequenceNumber = sequenceNum;

			m_MyVolumes = m_SaInfo.getVolumeInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef());
			// Volumes are put in ascending sector offset so they are created in on-disk order.
			m_MyVolumes = sortVolumesIntoAscendingOrder(m_MyVolumes);

			// get the piece-ordered drives in the volume group
			m_MyDrives = m_SaInfo.getDriveInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef());
            // Drives are reordered into piece order; List.toArray writes into the given array when
            // the list fits, otherwise it returns a new one.
            m_MyDrives = (DriveInfo[]) m_SaInfo.getDriveInfosPieceOrder(m_MyDrives).toArray(m_MyDrives);

			// check to see if there is free space left
			m_HasFreeExtent = (m_SaInfo.getFreeExtentInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef()).length > 0);

			// create volume creation script engine commands
			buildVolumeCreationScriptCommands();
		}

		/**
		 * Same stable insertion sort as for groups, keyed on sector offset; an empty array yields
		 * an empty result.
		 */
		private VolumeInfo [] sortVolumesIntoAscendingOrder(VolumeInfo [] volumeInfo)
		{
			// sortedVolumes - the return result
		   	VolumeInfo [] 	sortedVolumes = null;
	  	  	boolean 		gotInserted = false;
		  	VolumeInfo 		volInfoContainer = null;
		  	int 			i = 0, j = 0;

			// number of volume group volumes
			int numOfVolumes = volumeInfo.length;
			Vector resultVolumes = new Vector(numOfVolumes);
			if (numOfVolumes > 0)
			{
				resultVolumes.addElement(volumeInfo[0]);
			}

			// do (modified) insertion sort
			for (i = 1; i < numOfVolumes; i++)
			{
				gotInserted = false;

				for (j = 0; j < resultVolumes.size(); j++)
				{
					if (((VolumeInfo)resultVolumes.elementAt(j)).getSectorOffset() > volumeInfo[i].getSectorOffset())
					{
						gotInserted = true;
						resultVolumes.insertElementAt(volumeInfo[i], j);
						break;
					}
				}

				if ( !gotInserted )
				{
					resultVolumes.addElement(volumeInfo[i]);
				}
			}

			sortedVolumes = new VolumeInfo[resultVolumes.size()];
			resultVolumes.copyInto(sortedVolumes);

			return sortedVolumes;
		}


		/**
		 * The first volume that is not skipped creates the group from its drive list; each later
		 * one is added to the existing group named by the sequence number.
		 */
		private void buildVolumeCreationScriptCommands()
		{

			int 			x;
			boolean 		firstTime = true;
		 	int 			numVolumes = m_MyVolumes.length;
		  	int 			numDrives = m_MyDrives.length;
			StringBuffer 	buffer;

			String seqNum = Integer.toString(m_MySequenceNumber);
		    String command;

			Object []		args = new Object[1];
			Object []		args2 = new Object[4];


			Trace.println( 65, "Creating the Script Engine commands" );

		 	 // volumes are already in ascending sector offset order
			for (int i = 0; i < numVolumes; i++)
			{

				// Repositories and volumes of type 2 are skipped.
				if ( m_MyVolumes[i].isRepository() || (m_MyVolumes[i].getVolumeType() == 2)	)
				{
					continue;
				}

			 	buffer = new StringBuffer();
				String action;

				// First volume lives on drives
				if (firstTime)
				{
	                firstTime = false;

					// Create a new disk pool
					action = Resource.getString("NEW");

					StringBuffer drives = new StringBuffer();

					// hot spares, drives with status 6 and drives without tray info are left out
					for (x = 0; x < numDrives; x++)
					{
						// A drive is listed only if it is not a hot spare, its status value is not
						// 6 and it has tray info.
						boolean isValid = !m_MyDrives[x].getHotSpare() &&
						    m_MyDrives[x].getStatus().getValue() != 6;
					    if (isValid) 
					    {
						    isValid = m_MyDrives[x].getLocationInfo()
						    .getTrayInfo() != null;
					    }
					    if (isValid) {
					    	// Each drive is written as tray,slot and drives are separated by a
					    	// space, so tray 0 slots 1 and 2 give "0,1 0,2".
					    	drives.append(Integer.toString(m_MyDrives[x]
					    	    .getLocationInfo().getTrayInfo().getTrayId()));
					    	drives.append(COMMA);
					    	drives.append(Integer.toString(m_MyDrives[x]
							    .getPhysicalLocation().getSlot()));
						    if (x < numDrives - 1) {
							    drives.append(SPACE);
							}
			    		}
					}

					buffer.append(Resource.getString(
						"CFG_FILE_COMMENT_CREATE_VOL_ON_DRIVES"));
					buffer.append(NEWLINE);
					buffer.append(Resource.getString(
						"CFG_FILE_COMMENT_CAPACITY_SETING_1"));
					buffer.append(NEWLINE);
					buffer.append(Resource.getString(
						"CFG_FILE_COMMENT_CAPACITY_SETING_2"));
					buffer.append(NEWLINE);
					args[0] = drives.toString();
					command = MessageFormat.format(Resource.getString(
						"CFG_FILE_CMND_CREATE_VOL_ON_DRIVES"), args);
					buffer.append(command);
				}

				// Second or further volumes
				else
				{
		        	// Enter volume into existing disk pool
					action = Resource.getString("EXISTING");
					buffer.append(Resource.getString(
						"CFG_FILE_COMMENT_CREATE_VOL_ON_EXISTING_GROUP"));
					buffer.append(NEWLINE);
		  			buffer.append(Resource.getString(
		  				"CFG_FILE_COMMENT_CAPACITY_SETING_1"));
		  			buffer.append(NEWLINE);
		  			buffer.append(Resource.getString(
		  				"CFG_FILE_COMMENT_CAPACITY_SETING_2"));
		  			buffer.append(NEWLINE);
		  			args[0] = seqNum;
		  			command = MessageFormat.format(Resource.getString(
		  				"CFG_FILE_CMND_CREATE_VOL_ON_EXISTING_GROUP"), args);
					buffer.append(command);
				}

				// Information common to first or further volumes
				String raidLevelStr = null;
				// The RAID level is written as its numeric value.
				raidLevelStr = Integer.toString(m_VolumeGroupInfo
				    .getRaidLevel().getValue());
				args[0] = raidLevelStr;
				buffer.append(SPACE);
				buffer.append(MessageFormat.format(Resource.getString(
					"CFG_FILE_CMND_CREATE_VOL_SPECIFY_RAID_LEVEL"), args));

				String userLabel = m_MyVolumes[i].getUserAssignedLabel();
				args[0] = userLabel;
				buffer.append(SPACE);
				buffer.append(MessageFormat.format(Resource.getString(
					"CFG_FILE_CMND_CREATE_VOL_SPECIFY_USER_LABEL"), args));

				// Owning controller
				String ownerSlot = m_MyVolumes[i].getPreferredManagerInfo()
				    .getControllerSlotName();
				args[0] = ownerSlot;
				buffer.append(SPACE);
				buffer.append(MessageFormat.format(Resource.getString(
					"CFG_FILE_CMND_CREATE_VOL_SPECIFY_OWNER"), args));

				// Segment size in units of KILOBYTES; 131072 is written as "128".
				String segSize = Integer.toString(m_MyVolumes[i].getSegmentSize()
				    / KILOBYTES);
				args[0] = segSize;
				buffer.append(SPACE);
				buffer.append(MessageFormat.format(Resource.getString(
					"CFG_FILE_CMND_CREATE_VOL_SPECIFY_SEGMENT_SIZE"), args));

				// Volume capacity
				if (m_HasFreeExtent || i < (numVolumes - 1))
				{
					args[0] = Long.toString(m_MyVolumes[i].getCapacity());
					if (m_MyVolumes[i].isDVEInProgress())
					{
						// A volume undergoing DVE is recreated
						// at its final size.
						args[0] = Long.toString((m_MyVolumes[i].getCapacity() + m_MyVolumes[i].getGrowingBy()));
					}
					buffer.append(SPACE);
					buffer.append(MessageFormat.format(Resource.getString(
						"CFG_FILE_CMND_CREATE_VOL_CAPACITY_SPECIFIER"), args));
				}
				buffer.append(SEMICOLON);

				// insert/append error handling message
				args2[0] = raidLevelStr;
				// An empty label is replaced only in the display line; the create and set commands
				// keep the empty label.
				args2[1] = userLabel.equals( "" ) ? Resource.getString(
					"USER_LABEL_NOT_SET" ) : userLabel;
				args2[2] = action;
				args2[3] = seqNum;
				// Per volume the order is display line, create command, attribute display line,
				// then the set commands; the create string has no trailing newline because the
				// next element starts with one.
				m_VolumeCreationScriptCommands.addElement(new StringBuffer()
				    .append(NEWLINE)
				    .append(MessageFormat.format(Resource.getString(
						"SHOW_CREATING_VOLUME"), args2))
					.append(NEWLINE).toString());
				// Add assembled create volume command to buffer
				m_VolumeCreationScriptCommands.addElement( buffer.toString() );

				// insert/append engine command to set volume attributes
				args[0] = userLabel;
				m_VolumeCreationScriptCommands.addElement(new StringBuffer()
				    .append(NEWLINE)
				    .append(MessageFormat.format(Resource.getString(
				        "SHOW_SET_VOLUME_ATTRIB"), args))
				    .append(NEWLINE).toString());

				// create other initial volume configuration commands
				buildOtherVolumeConfigCommands( m_MyVolumes[i] );
				
	                }
			Trace.println( 65, "Finish creating the Script Engine commands" );
		}


		/**
		 * Adds nine separate set commands for the volume, each starting with the same set-volume
		 * text built from its label; the first also carries the section comment.
		 */
		private void buildOtherVolumeConfigCommands(VolumeInfo volumeInfo)
	    {
			String trueArg = "true";
			String falseArg = "false";

			String command;
			String comment;

			Object [] args = new Object[1];
			StringBuffer buffer;
	    	String setVolumeCmd;
			VolumeCache cache = volumeInfo.getCache();

			Trace.println( 65, "Creating the engine commands" );

			//
			// Cache flush modifier
			//
			buffer = new StringBuffer(Resource.getString("CFG_FILE_COMMENT_SET_OTHER_CONFIGURATIONS"));
			buffer.append(NEWLINE);

			args[0] = volumeInfo.getUserAssignedLabel();
			setVolumeCmd = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_VOLUME"), args);
			buffer.append(setVolumeCmd);
			buffer.append(SPACE);

			// flush options require language mapping
			Trace.println( 65, "Create a set cache modifier script command" );
			// Values 1 to 15 each pick a named delay key; every other value, including 0, falls to
			// the default.
			switch (cache.getCacheFlushModifier().getValue())
			{
				case 1:
					args[0] = Resource.getString("CACHE_FLUSH_MODIFIER_250_MSEC");
					break;

				case 2:
					args[0] = Resource.getString("CACHE_FLUSH_MODIFIER_500_MSEC");
					break;

				case 3:
					args[0] = Resource.getString("CACHE_FLUSH_MODIFIER_750_MSEC");
					break;

				case 4:
					args[0] = Resource.getString("CACHE_FLUSH_MODIFIER_1_SEC");
					break;

				case 5:
					args[0] = Resource.getString("CACHE_FLUSH_MODIFIER_1500_MSEC");
					break;

				case 6:
					args[0] = Resource.getString("CACHE_FLUSH_MODIFIER_2_SEC");
					break;

				case 7:
					args[0] = Resource.getString("CACHE_FLUSH_MODIFIER_5_SEC");
					break;

				case 8:
					args[0] = Resource.getString("CACHE_FLUSH_MODIFIER_10_SEC");
					break;

				case 9:
					args[0] = Resource.getString("CACHE_FLUSH_MODIFIER_20_SEC");
					break;

				case 10:
					args[0] = Resource.getString("CACHE_FLUSH_MODIFIER_60_SEC");
					break;

				case 11:
					args[0] = Resource.getString("CACHE_FLUSH_MODIFIER_120_SEC");
					break;

				case 12:
					args[0] = Resource.getString("CACHE_FLUSH_MODIFIER_300_SEC");
					break;

				case 13:
					args[0] = Resource.getString("CACHE_FLUSH_MODIFIER_1200_SEC");
					break;

				case 14:
					args[0] = Resource.getString("CACHE_FLUSH_MODIFIER_3600_SEC");
					break;

				case 15:
					args[0] = Resource.getString("CACHE_FLUSH_MODIFIER_INFINITE");
					break;

				default:
					 // Any other value maps to immediate.
					args[0] = Resource.getString("CACHE_FLUSH_MODIFIER_IMMEDIATE");
					break;
			}

			command = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_CACHE_FLUSH_MODIFIER"), args);
			buffer.append(command);
			buffer.append(SEMICOLON);
			buffer.append(NEWLINE);

			m_VolumeCreationScriptCommands.addElement(buffer.toString());


			// cache w/o battery enable
			Trace.println( 65, "Create a set cache modifier script command" );
			// Booleans become the literal strings "true" and "false" before formatting.
			if( cache.getCwob() )
			{
				args[0] = trueArg;
			}
			else
			{
				args[0] = falseArg;
			}

			buffer = new StringBuffer(setVolumeCmd);
			buffer.append(SPACE);
			comment = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_CACHE_WITHOUT_BATTERY"), args);
			buffer.append(comment);
			buffer.append(SEMICOLON);
			buffer.append(NEWLINE);

			m_VolumeCreationScriptCommands.addElement(buffer.toString());


			// cache mirror enable
			Trace.println( 65, "Create a set cache mirror enable script command" );
			if( cache.getMirrorEnable() )
			{
				args[0] = trueArg;
			}
			else
			{
				args[0] = falseArg;
			}

			buffer = new StringBuffer(setVolumeCmd);
			buffer.append(SPACE);
			comment = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_CACHE_MIRROR_ENABLED"), args);
			buffer.append(comment);
			buffer.append(SEMICOLON);
			buffer.append(NEWLINE);

			m_VolumeCreationScriptCommands.addElement(buffer.toString());


			// read cache enable
			Trace.println( 65, "Create a set read cache enable script command" );
			if (cache.getReadCacheEnable())
			{
				args[0] = trueArg;
			}
			else
			{
				args[0] = falseArg;
			}

			buffer = new StringBuffer(setVolumeCmd);
			buffer.append(SPACE);
			comment = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_READ_CACHE_ENABLED"), args);
			buffer.append(comment);
			buffer.append(SEMICOLON);
			buffer.append(NEWLINE);

			m_VolumeCreationScriptCommands.addElement(buffer.toString());


			// write cache enable
			Trace.println( 65, "Create a set write cache enable script command" );
			if (cache.getWriteCacheEnable())
			{
				args[0] = trueArg;
			}
			else
			{
				args[0] = falseArg;
			}

			buffer = new StringBuffer(setVolumeCmd);
			buffer.append(SPACE);
			comment = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_WRITE_CACHE_ENABLED"), args);
			buffer.append(comment);
			buffer.append(SEMICOLON);
			buffer.append(NEWLINE);

			m_VolumeCreationScriptCommands.addElement(buffer.toString());


			Trace.println( 65, "Create a set media scan script cammand" );
			if( volumeInfo.getMediaScan().getEnable() )
			{
				args[0] = trueArg;
			}
			else
			{
				args[0] = falseArg;
			}

			buffer = new StringBuffer(setVolumeCmd);
			buffer.append(SPACE);
			comment = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_MEDIA_SCAN_ENABLED"), args);
			buffer.append(comment);
			buffer.append(SEMICOLON);
			buffer.append(NEWLINE);

			m_VolumeCreationScriptCommands.addElement(buffer.toString());


			Trace.println( 65, "Create a set redundancy check script cammand" );
			if( volumeInfo.getMediaScan().getParityValidationEnable() )
			{
				args[0] = trueArg;
			}
			else
			{
				args[0] = falseArg;
			}

			buffer = new StringBuffer(setVolumeCmd);
			buffer.append(SPACE);
			comment = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_REDUNDANCY_CHECK_ENABLED"), args);
			buffer.append(comment);
			buffer.append(SEMICOLON);
			buffer.append(NEWLINE);

			m_VolumeCreationScriptCommands.addElement(buffer.toString());

			Trace.println( 65, "Create a set read ahead multiplier script cammand" );
			// The multiplier is written as a plain number with no mapping.
			args[0] = Integer.toString(cache.getReadAheadMultiplier());

			buffer = new StringBuffer(setVolumeCmd);
			buffer.append(SPACE);
			comment = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_READ_AHEAD_MULTIPLIER"), args);
			buffer.append(comment);
			buffer.append(SEMICOLON);
			buffer.append(NEWLINE);

			m_VolumeCreationScriptCommands.addElement(buffer.toString());

			Trace.println( 65, "Create a set reconstruction priority script command" );
			// Priorities 0 to 4 map from highest to lowest; any other value is traced at level 79
			// and written as medium.
			switch(volumeInfo.getReconPriority())
			{
				case 0:
					args[0] = Resource.getString("MODIFICATION_PRIORITY_HIGHEST");
					break;
				case 1:
					args[0] = Resource.getString("MODIFICATION_PRIORITY_HIGH");
					break;
				case 2:
					args[0] = Resource.getString("MODIFICATION_PRIORITY_MEDIUM");
					break;
				case 3:
					args[0] = Resource.getString("MODIFICATION_PRIORITY_LOW");
					break;
				case 4:
					args[0] = Resource.getString("MODIFICATION_PRIORITY_LOWEST");
					break;
				default:
					Trace.println( 79, "Volume reconstruction priority not set, defaulting to MEDIUM." );
					args[0] = Resource.getString("MODIFICATION_PRIORITY_MEDIUM");
			}

			buffer = new StringBuffer(setVolumeCmd);
			buffer.append(SPACE);
			comment = MessageFormat.format(Resource.getString("CFG_FILE_CMND_SET_MODIFICATION_PRIORITY"), args);
			buffer.append(comment);
			buffer.append(SEMICOLON);
			buffer.append(NEWLINE);

			m_VolumeCreationScriptCommands.addElement(buffer.toString());

		}

		/**
		 * Returns an Enumeration backed by the live Vector, so it sees the list as it stands when
		 * read.
		 */
		Enumeration getVolumeCreationScriptCommands()
		{
			return m_VolumeCreationScriptCommands.elements();
		}
	}


	/**
	 * The whole buffer goes out in one write; m_Out is neither flushed nor closed here.
	 */
	private void outputLogicalConfiguration() throws SaveConfigException
    {
        try
        {
		    m_Out.write(m_Buffer.toString());
        }
        catch (IOException e)
        {
            // The thrown exception takes its text from the WRITE_EXCEPTION_MESSAGE resource rather
            // than from the IOException.
            throw new SaveConfigException(Resource.getString("WRITE_EXCEPTION_MESSAGE"));
        }

	}


}
