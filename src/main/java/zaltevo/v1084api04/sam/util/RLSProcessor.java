package zaltevo.v1084api04.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ChannelPortInfo;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.EsmInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.symbol.ChannelPortParent;
import zaltevo.v1084api04.symbol.ComponentRef;
import zaltevo.v1084api04.symbol.ControllerRef;
import zaltevo.v1084api04.symbol.DriveRef;
import zaltevo.v1084api04.symbol.RLSCount;
import zaltevo.v1084api04.symbol.RLSData;
import zaltevo.v1084api04.symbol.RLSResults;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

/*
 * As is, this class is very specific to the displaying and generating the data for the RLS spreadsheet.
 */
public class RLSProcessor 
{
	private RLSResults m_RLSResults;
	
	private DateFormat m_DateFormat;
	private DecimalFormat m_NumFormat;

	private String m_ControllerPort = "";


	// class containing data
	private RLSRowData[] m_RLSRowData;

	// vector for displayable rls data
	private Vector m_RLSData;

	private StorageArrayInfo m_StorageArrayInfo;

	public static final int NUM_DATA_COLUMNS = 11;
  private static final int MILLISECONDS = 1000;
  private static final int LOCATION_LEFT = 1;
  private static final int LOCATION_RIGHT = 2;

	private int m_ControllerTrayType = 5;


	private long m_RLSOverallTime; 

	// var for keeping track of current channel
	private int m_CurrentChannel;

	//  only one esm info object is needed throughout this class
	private EsmInfo m_CurrentEsmInfo  = null;

	//  info for the current controller, just as the esm info only one is needed
	private ControllerInfo m_CurrentControllerInfo = null;

	//  info for the current drive, only one is needed
	private DriveInfo m_CurrentDriveInfo  = null;

	/**
	 * Vector used to store the associated channel for each index in the
	 *  m_RLSData Vector. This is used for filtering out the data by channel..
	 */
	private Vector m_ChannelIds;

	/**
	 * Builds the sorted, displayable RLS rows
	 * @param results the RLS results to process
	 * @param info the storage array the results belong to
	 */
	public RLSProcessor( RLSResults results, StorageArrayInfo info )
	{
    	
		int i;

		m_StorageArrayInfo = info;

		// find out the tray type
		for( i = 0; i < info.getControllerInfos().length; i++ )
			if( ( m_CurrentControllerInfo = 
				info.getControllerInfos()[i] ) != null )
			{
			m_ControllerTrayType = m_CurrentControllerInfo.
				getLocationInfo().getTrayInfo().getType().getValue();
				
				break;
			}
	

		m_RLSResults = results;
		// set time
		m_RLSOverallTime = results.getOverallRLSTime();

		m_DateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);

		m_NumFormat = new DecimalFormat();
		m_NumFormat.setMinimumIntegerDigits(2);

		m_RLSRowData = new RLSRowData[ results.getControllers().length + results.getDrives().length + 
			results.getEsms().length ];

		// stick data into our class so we can sort
		RLSData data[] = results.getControllers();
		int j = 0;

		for( i = 0; i < data.length ; i++, j++ )
			m_RLSRowData[j] = new RLSRowData( data[i], RLSRowData.RLS_CONTROLLER );

		data = results.getDrives();

		for( i = 0 ; i < data.length ; i++, j++ )
			m_RLSRowData[j] = new RLSRowData( data[i], RLSRowData.RLS_DRIVE );
		
		data = results.getEsms();

		for( i = 0 ; i < data.length ; i++, j++ )
			m_RLSRowData[j] = new RLSRowData( data[i], RLSRowData.RLS_ESM );

		// sort data to be in more readable form
		sort();
		
		// insert info into display vector
		fillVectorData();

  }

	/**
	 * @returns Vector - Vector of RLSRowData, elements of Vector are ordered entries to be displayed 
	 */
	public Vector getRLSData()
	{
		return( m_RLSData );
	}

	/**
	 * @param channel the channel to filter the RLS data
	 * @returns Vector - Vector of RLSRowData objects associated with the specified channel
	 */
	public Vector getFilteredRLSData( int channel )
	{
		if( channel == 0 )
			return( m_RLSData );

		Vector filteredRLSData = 
			new Vector();
	
		for( int i = 0; i < m_RLSData.size(); i++ )
		{
			if( ( (Integer)m_ChannelIds.get( i ) ).intValue() == 
				channel )
			{
				filteredRLSData.addElement( 
					(RLSRowData)m_RLSData.get( i ) );	
			}
		}
					
		return( filteredRLSData );
	}

	/**
	 * @returns long - the time stamp returned from resource
	 */
	public long getRLSOverallTime()
	{
		return( m_RLSOverallTime );
	}


	/**
 	 * fill the Vector m_RLSData with all of the displayable contents for each row
 	 */
	private void fillVectorData() 
	{
		RLSCount rlsCount;
		
		int currentChannel = 0;
		Object[] arg = new Object[1];
		String[] rowData;
		int[] data;
	
		m_RLSData = new Vector();
  
		m_ChannelIds = new Vector();
	
		for( int i = 0; i < m_RLSRowData.length; i++ )
		{
			rowData = new String[ NUM_DATA_COLUMNS ];
			data = new int[ NUM_DATA_COLUMNS - 3 ];
		
			for( int j = 1; j < data.length; j++ )
				data[j] = 0;
		
			// insert a header row for each new channel
			if( m_RLSRowData[i].getChannel() > currentChannel )
			{
				currentChannel = m_RLSRowData[i].getChannel();

				arg[0] = new Integer( currentChannel );

				rowData[0] = MessageFormat.format( Resource.getString( "DRIVE_CHANNEL" ), arg );
		
				for( int j = 1; j < rowData.length; j++ )
					rowData[j] = "";
		
				RLSRowData driveHeaderRow = new RLSRowData( new RLSData(), RLSRowData.RLS_NO_TYPE );
				driveHeaderRow.setDisplayData( rowData );

				m_RLSData.addElement( driveHeaderRow );
				m_ChannelIds.addElement( new Integer( currentChannel ) );
			
				m_CurrentChannel = currentChannel;

				rowData = new String[ NUM_DATA_COLUMNS ];
			}

			rowData[0] = resolveDeviceName( i );

			if( rowData[0].compareTo( "" ) == 0 )	// do not want to show not-installed drives.
					continue;

			rowData[1] = getConnectionPort( i );

			rowData[2] = getAlpaId( i );

			rowData[3] = getBaseLineTime( i );

			rowData[4] = getSamplingInterval( i );

			if ( !m_RLSRowData[i].getValid() )
			{
				for( int j = 5; j < rowData.length; j++ )
					rowData[j] = Resource.getString( "NOT_APPLICABLE" );
			}
			else
			{

				rlsCount = m_RLSRowData[i].getRlsCount();

				data[0] = rlsCount.getInvalidXmitWord();
				
				data[1] = rlsCount.getLinkFailureCount();

				data[2] = rlsCount.getLossOfSyncCount();

				data[3] = rlsCount.getLossOfSignalCount();

				data[4] = rlsCount.getPrimSeqProtocolErr();

				data[5] = rlsCount.getInvalidCRCCount();
	
				// be sure to handle data that is not applicable
				for( int j = 0; j < 6; j++ )
				{
					if( data[j] < 0 )
						rowData[j+5] = Resource.getString( "NOT_APPLICABLE" );
					else
						rowData[j+5] = Integer.toString( data[j] );
				}
			}

			m_RLSRowData[i].setDisplayData( rowData );

			m_RLSData.addElement( m_RLSRowData[i] );
			m_ChannelIds.addElement( new Integer( currentChannel ) );
		}
	}

	/**
	 * @param index the index of the m_RLSRowData to get 
	 * 	identifictation
	 * @returns String identifying the given RLSRowData
	 */
	private String resolveDeviceName( int index )
	{
		ControllerRef controllerRef;
  	DriveRef driveRef;
  	ComponentRef esmRef;
  
  	ControllerInfo controllerInfo;
  	DriveInfo driveInfo;
  	EsmInfo esmInfo; 
  
  	TrayInfo trayInfo;
		String deviceName = "";

		Object[] arg = new Object[1];
		Object[] mes = new Object[2];

		switch(	m_RLSRowData[index].getType() )
		{
			case RLSRowData.RLS_DRIVE :

          driveRef = new DriveRef();
          driveRef.setRefToken( m_RLSRowData[index].getDevice().getDrive().getRefToken() );

          if (Trace.isTracing(62)){
              Trace.println(62, "driveRef is " + Trace.bytesToString(driveRef.getRefToken()));
          }
          driveInfo = m_StorageArrayInfo.getDriveInfoFor( driveRef );
          m_CurrentDriveInfo = driveInfo; // used by getConnectionPort
          if (driveInfo != null) {
              trayInfo = m_StorageArrayInfo.getTrayInfoFor(
                      driveInfo.getPhysicalLocation().getTrayRef());
          } else {
              if (Trace.isTracing(62)) {
                  Trace.println(62, "driveInfo is null");
              }
              trayInfo = null;
          }

          if ((trayInfo == null) && Trace.isTracing(62)) {
              Trace.println(62, "trayInfo is null");
          }

          if (trayInfo != null && driveInfo != null) {
              mes[0] = Integer.toString(trayInfo.getTrayId());
              mes[1] = driveInfo.getDriveSlotName();
              if (Trace.isTracing(62)) {
                  Trace.println(62, " -- Location is " + mes[0] + " " + mes[1]);
              }
              deviceName = MessageFormat.format(Resource.getString("DRIVE"), mes);
          }
			break;

			case RLSRowData.RLS_ESM :

          esmRef = new ComponentRef();
          esmRef.setRefToken( m_RLSRowData[index].getDevice().getEsm().getRefToken() );

          if (Trace.isTracing(62)){
              Trace.println(62, "componentRef is " + Trace.bytesToString(esmRef.getRefToken()));
          }
          esmInfo = m_StorageArrayInfo.getEsmInfoFor( esmRef );
          m_CurrentEsmInfo = esmInfo;

          if (esmInfo != null) {
              trayInfo = m_StorageArrayInfo.getTrayInfoFor(
                      esmInfo.getPhysicalLocation().getTrayRef());

              mes[0] = Integer.toString(trayInfo.getTrayId());
              mes[1] = getESMLocation( trayInfo, esmInfo);
              deviceName = MessageFormat.format(Resource.getString("DRIVE_TRAY"), mes);
          }
          else {
              if (Trace.isTracing(62)) {
                Trace.println(62, "esmInfo is null");
              }
          }
			break;

			case RLSRowData.RLS_CONTROLLER :

          controllerRef = new ControllerRef();
          controllerRef.setRefToken( m_RLSRowData[index].getDevice().getController().getRefToken() );

          if (Trace.isTracing(62)){
              Trace.println(62, "controllerRef is " + Trace.bytesToString(controllerRef.getRefToken()));
          }
          controllerInfo = m_StorageArrayInfo.getControllerInfoFor( controllerRef );
          m_CurrentControllerInfo = controllerInfo;
          if (controllerInfo != null) {
              arg[0] =  controllerInfo.getControllerSlotName();
              deviceName = MessageFormat.format(Resource.getString("CONTROLLER_IN_SLOT"), arg);
          }
          else {
              if (Trace.isTracing(62)) {
                  Trace.println(62, "controllerInfo is null");
              }
          }
			break;
		}

		return( deviceName );
	}

  public String getESMLocation( TrayInfo trayInfo, EsmInfo esmInfo) {
      String locationString = Resource.getString("RLSINFO_ESM_LOCATION_UNKNOWN");
      if (!(trayInfo.getType().getValue() ==  6
              && (esmInfo.getLocationInfo().getSlot() == LOCATION_LEFT
              || esmInfo.getLocationInfo().getSlot() == LOCATION_RIGHT))) {
      }
      else {
          locationString = esmInfo.getPhysicalLocationString();
      }
      return locationString;
  }


	/**
	 * @param index the index of the m_RLSRowData to get
	 *  connection port
	 * @returns String identifying the connection ports for the given RLSRowData
	 */
	private String getConnectionPort( int index )
	{
		ChannelPortInfo channelPortInfo;
		ChannelPortParent channelPortParent;
		
		EsmInfo esmInfo = m_CurrentEsmInfo;

		Object[] args = new Object[1];
		Object[] mes = new Object[2];

		String Internal = Resource.getString( "INTERNAL" );
		String External = Resource.getString( "EXTERNAL" );

		boolean singleSlot = false;

		switch( m_RLSRowData[index].getType() )
		{
			case RLSRowData.RLS_CONTROLLER :

				m_ControllerPort = Internal; 	

			break;
		
			case RLSRowData.RLS_ESM :

        if( esmInfo == null )
				{
            if (Trace.isTracing(62)) {
                Trace.println(62, "esmInfo is null");
            }
					m_ControllerPort = "null esm info";
				}
				else
				{
						channelPortInfo = esmInfo.getEsmChannelPort();
					
						if( channelPortInfo == null )
						{
							if (Trace.isTracing(62)) {
                  Trace.println(62, "channelPortInfo is null");
              }
							m_ControllerPort = "null port info";
						}
						else
						{
							channelPortParent = channelPortInfo.getPortParent();

							if( channelPortParent == null )
							{
								if (Trace.isTracing(62)) {
                    Trace.println(62, "channelPortParent is null");
                }
								m_ControllerPort = "null parent info";
							}
							else if( channelPortParent.getType().
								getValue() == 3 )
							{

								// get the controller port
							
								mes[0] = m_StorageArrayInfo.getControllerInfoFor( 
										channelPortParent.getControllerRef() )
										.getControllerSlotName();	

								if( m_ControllerTrayType == 8 )
									mes[1] = External;
								else
									mes[1] = channelPortInfo.getPortName();

								m_ControllerPort = MessageFormat.format( 
										Resource.getString( "CONTROLLER_PORT" ), mes );
							}
							else if( channelPortParent.getType().getValue()
								== 2 )
							{
								// get minihub location

								args[0] = m_StorageArrayInfo.getMinihubInfoFor(
										channelPortParent.getMinihubRef()
									).getPhysicalLocationString();

								m_ControllerPort = MessageFormat.format(
										Resource.getString( "MINIHUB_CONNECTION" ), args );
							}
							else
							{
								if (Trace.isTracing(62)) {
                    Trace.println(62, "channelPortParent is null");
                }
								m_ControllerPort = "null parent info";
							}
						}
				}
			break;

			case RLSRowData.RLS_DRIVE :

					// only fibre channel drives get a connection port

					m_ControllerPort = "";

					if(	m_CurrentDriveInfo.
							getInterfaceType().getDriveType().getValue() != 
							2 )
					{
						break;
					}

					if( m_CurrentDriveInfo.getLocationInfo().getTrayInfo().
						getNumControllerSlots() > 0 )
						singleSlot = true;

					// get controller port
					ChannelPortInfo[] channelPortInfos = m_StorageArrayInfo.
							getChannelPortInfosForDriveChannel( m_CurrentChannel );

					for( int i = 0; i < channelPortInfos.length; i++ )
					{

						if( channelPortInfos[i] != null &&
								( channelPortParent = channelPortInfos[i].getPortParent() )
								!= null )
						{
							if( channelPortParent.getType().getValue() == 
								3 )
							{
								mes[0] = m_StorageArrayInfo.getControllerInfoFor( 
									channelPortParent.getControllerRef() ).getControllerSlotName();
								if( singleSlot )
									mes[1] = Internal;
								else	// if double slot
								{
									if( m_ControllerTrayType == 8 )
											mes[1] = External;
									else	// if not external
									mes[1] = channelPortInfos[i].getPortName();
								}
								m_ControllerPort = MessageFormat.format( 
										Resource.getString( "CONTROLLER_PORT" ), mes );
								break;
							}
							else if( channelPortParent.getType().getValue() ==
								2 )
							{
								// get minihub connection information

								args[0] = m_StorageArrayInfo.getMinihubInfoFor(
										channelPortParent.getMinihubRef() ).getPhysicalLocationString();

								m_ControllerPort = MessageFormat.format(
										Resource.getString( "MINIHUB_CONNECTION" ), args );
								break;
							}


						}
					}
			break;

			default :

                if (Trace.isTracing(62)) {
                    Trace.println(62, "Hit default case in RLS processing, not an esm, controller or drive.");
                }
		}

		return( m_ControllerPort );
	}

	/**
	 * @param index the index of the m_RLSRowData to get
	 *  ALPA ID 
	 * @returns String identifying the ALPA ID for the given RLS entry
	 */
	private String getAlpaId( int index )
	{
		return( FibreChannelUtils.formatLoopID( m_RLSRowData[index].
            getLoopMapIndex() ) );
	}

	/**
	 * @param index the index of the RLSRowData to get base line time
	 * @return String represntation of base line time
	 */
	private String getBaseLineTime( int index )
	{
		long baseLineTime = 
			m_RLSRowData[index].getBaselineTime() * 1000L;

		return( m_DateFormat.format(
			new Date( baseLineTime ) ) );

	}

	/**
	 * @param index the index of the RLSRowData to get sampling interval
	 * @return String representation of sampling interval
	 */
	private String getSamplingInterval( int index )
	{
		long baseLineTime = m_RLSRowData[index].getBaselineTime();

		return( SamUtilities.timeDurationToString( Math.abs( 
			m_RLSResults.getOverallRLSTime() - baseLineTime ) ) );
	}

	/* Helper Functions */

	private void sort()
	{
		try
		{
			Arrays.sort( m_RLSRowData, new RLSCompare() );
		}
		catch( ClassCastException e )
		{
			// likely mismatch between RLSCompare and RLSRowData
			// need to update RLSCompare class compare function	
		}
	}
}
