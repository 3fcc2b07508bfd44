package zaltevo.v1084api04.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ChannelPortInfo;
import zaltevo.v1084api04.sam.jal.ChannelPortParentInfo;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.EsmInfo;
import zaltevo.v1084api04.sam.jal.LocationInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.sam.util.FibreChannelUtils;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.symbol.ComponentRef;
import zaltevo.v1084api04.symbol.ControllerRef;
import zaltevo.v1084api04.symbol.DriveRef;
import zaltevo.v1084api04.symbol.RLSCount;
import zaltevo.v1084api04.symbol.RLSData;

import java.text.MessageFormat;
import java.util.Date;

/**
 * One row of RLS error counts for a controller, drive or ESM, or a channel
 * subtitle row. The error counts are indexed by the loop map index which tells
 * which ALPA the counts are for.
 */

public class RLSOneRowData extends ErrorCountsContent
{
    /**
     * the number of error counts per row
     */
    public final static int NUMBER_COUNTS  = 6;

    /**
     *  The number of attributes of a RLS data per row.
     */
    public final static int ATTRIBUTES     = 5;

    /* constructor take the following arguments */
    private RLSData              m_RLSData;
    private String []            m_RowData;
    private TrayInfo                          m_TrayInfo        = null;
    private LocationInfo                      m_LocationInfo    = null;
    private long                              m_OverAllTime;
    private int                               m_ControllerTrayType = 5;
    /**
     * RLSOneRowData the constructor takes an RLSData and a storage system objecs
     * 
     * @param rlsData
     *            the RLSData of a device.
     * @param storageArrayInfo
     *            the info of a storage system
     * @param overallTime
     *            the storage system recorded time when recording the error
     *            counts.
     * @param controllerTrayType
     *            the tray type of the controller tray
     */
    RLSOneRowData( final RLSData rlsData, StorageArrayInfo  storageArrayInfo, final long overallTime, int  controllerTrayType )
    {
        super(storageArrayInfo );
        m_RLSData = rlsData;
        m_ControllerTrayType = controllerTrayType;
        m_OverAllTime =  overallTime;
        setDeviceTrayInfo();
        setRowData();
    }

    /**
     * RLSOneRowData constructor
     * 
     * @param rowData the row data strings 
     * @param type the type of a device
     */
    RLSOneRowData(String [] rowData, int type )
    {
        this.m_RLSData = null;
        //means it is a row label
        m_DeviceType = type;
        m_RowData    = new String[rowData.length];
        System.arraycopy(rowData, 0, this.m_RowData, 0, rowData.length);
    }

    /**  
     * @return  the row data that contains the text to be displayed
     */
    @Override
    public String [] getRowData()
    {
        return m_RowData;
    }

    /**
     *  Return the device type.  
     */
    @Override
    public int getType()
    {
        return m_DeviceType;
    }

    /**
     * Get the location info. This is the disk shelf location.
     * 
     * @return the location info of a device
     */
    @Override
    public LocationInfo getLocationInfo()
    {
        return m_LocationInfo;
    }

    /**
     * get the drive channel
     * 
     * @return the drive channel if it is a drive
     */
    @Override
    public int getChannel()
    {
        return this.m_RLSData.getChannel();
    }

    /**
     * get the primary sort key. By default, RLS is sorted by drive channel.
     * 
     * @return the channel.
     */
    @Override
    public int getPrimarySortKey()
    {
        return  getChannel();
    }

    /**
     * get the secondary key. By default, RLS is sorted by loop map index aka
     * the ALPA.
     * 
     * @return the alpa of a device.
     */
    @Override
    public int getSecondarySortKey()
    {
        return  this.m_RLSData.getLoopMapIndex();
    }

    /**
     * The sub title of the RLS table.
     * 
     * @return the sub title.
     */
    @Override
    public String getPrimarySubtitle()
    {
        String sectionTitle = "";
        {
            return MessageFormat.format(Resource.getString("DRIVE_CHANNEL"), new Object[] 
                              { 
                                    Integer.valueOf( this.getChannel() )
                             });
        } 
    }

    private void setRowData()
    {
        int  counts [] = new int [NUMBER_COUNTS];
        RLSCount rlsCount = this.m_RLSData.getRlsCount();

        m_RowData = new String[NUMBER_COUNTS + ATTRIBUTES];

        //The location and tray are NULL, which means the RLSData does not know where it belongs
        if(  m_LocationInfo == null || m_TrayInfo == null  )
        {
            if ( !this.m_RLSData.getValid() )
            {
                Trace.println(88, "RLS device is unknown, no location or tray, data is not valid ");
                return;
            }

            //make up if an RLS are for unknown
            switch ( m_DeviceType )
            {
            case 2:
            {
                m_RowData[0] = Resource.getString("UNKNOWN_DRIVE");
            }
            break;

            case 3:
            {
                m_RowData[0] = Resource.getString("UNKNOWN_ESM");
            }
            break;

            default: //controllers shouldn't go here
            {
                for (int idx = 0; idx < m_RowData.length; idx++)
                {
                    m_RowData[idx] = "";
                }

                if ( Trace.isTracing( 88) )
                {
                    Trace.println(88, "RLS device is unknown, no location or tray, ALPA idx " 
                            +  this.m_RLSData.getLoopMapIndex() );
                }

                return;
            }
            }
        }
        //already categorize the RLS data in terms of devices
        else if ( m_LocationInfo != null && m_TrayInfo != null )
        {
            m_RowData[0] = resolveDeviceName();
        }

        m_RowData[1] = getConnectorLocation();
        m_RowData[2] = FibreChannelUtils.formatLoopID( this.m_RLSData.getLoopMapIndex() );

        m_RowData[3] = getBaseLineTime();

        m_RowData[4] = getSamplingInterval();

        if ( !this.m_RLSData.getValid() )
        {
            if ( Trace.isTracing( 88))
            {
                Trace.println(88, "RLS data is not valid, ALPA idx " + this.m_RLSData.getLoopMapIndex() );
            }

            for ( int i = 5; i < NUMBER_COUNTS + ATTRIBUTES; i++ )
            {
                m_RowData[ i ] = Resource.getString( "NOT_APPLICABLE" );
            }
        } else //valid RLS data
        {
            counts[ 0 ] = rlsCount.getInvalidXmitWord();
            counts[ 1 ] =  rlsCount.getLinkFailureCount();
            counts[ 2 ] =  rlsCount.getLossOfSyncCount();
            counts[ 3 ] =  rlsCount.getLossOfSignalCount();
            counts[ 4 ] =  rlsCount.getPrimSeqProtocolErr();
            counts[ 5 ] =  rlsCount.getInvalidCRCCount();
            for ( int idx = 0; idx < NUMBER_COUNTS; idx++ )
            {
                if ( counts[idx] < 0 ) 
                {
                    m_RowData[ idx + ATTRIBUTES ] = Resource.getString("NOT_APPLICABLE");
                } else 
                {
                    m_RowData[ idx + ATTRIBUTES ] = Integer.toString( counts[idx] );
                }
            }
        }
    }


    /**
     * get the connector location.
     */
    private String getConnectorLocation()
    {
        String deviceLocation = Resource.getString( "NOT_APPLICABLE" );
        String internalTitle  = Resource.getString( "INTERNAL" );
        boolean hasController = false;

        int value = m_DeviceType;

        switch( value )
        {
           case 0:
           {
                deviceLocation = internalTitle;
           }
           break;
           case 2:
           {
               DriveRef         driveRef    = null;
               DriveInfo        driveInfo   = null;
               ChannelPortInfo[] channelPorts = null;

               driveRef = this.m_RLSData.getDevice().getDrive();

               driveInfo = this.m_StorageArrayInfo.getDriveInfoFor( driveRef );
               if ( driveInfo == null ) 
               {
                   Trace.println(79, "driveInfo is null");
                   deviceLocation = Resource.getString( "NOT_APPLICABLE" );
                   return deviceLocation;
               }
               int driveInterfaceValue = driveInfo.getInterfaceType().getDriveType().getValue();

               // only SATA drives get a connector location from the channel ports
               if ( driveInterfaceValue == 2 )
               {
                   //check to see if there is internal controller
                   //if it is SATA, try to get the channel ports and get the location
                   TrayInfo trayInfo =  driveInfo.getLocationInfo().getTrayInfo();

                   int value1 = trayInfo.getNumControllerSlots();
                   if ( value1 > 0 )
                   {
                       hasController = true;
                   }

                   int channel = this.m_RLSData.getChannel();

                   channelPorts = this.m_StorageArrayInfo.getChannelPortInfosForDriveChannel( channel );

                   //for sata drives, the channel ports should be on the same tray, they are either
                   //connected to a SBOD chip(s) or directly to a controller.
                   for ( int i = 0; i < channelPorts.length; i++ )
                   {
                       if ( channelPorts[i] != null )
                       {
                           deviceLocation = getChannelParentPortName( channelPorts[i], hasController );
                           if ( !deviceLocation.equals( Resource.getString( "NOT_APPLICABLE" ) ) )
                           {
                               break;
                           }
                          

                       }
                   }

               }
           }
           break;

           case 3:
           {
              ComponentRef                     esmRef;
              EsmInfo                          esmInfo  = null;
              ChannelPortInfo                  channelPortInfo = null;
              esmRef               = this.m_RLSData.getDevice().getEsm();

              esmInfo = m_StorageArrayInfo.getEsmInfoFor( esmRef );

              if ( esmInfo != null ) {
                  channelPortInfo = esmInfo.getEsmChannelPort();
                  deviceLocation = getChannelParentPortName( channelPortInfo, false );
              }else {
                 Trace.println(79, "esmInfo is null or no such ref in the object graph");
                 deviceLocation = Resource.getString( "NOT_APPLICABLE" );
              }

           }
           break;
           default:
           { 
               break;
           }
           
        } //switch

        return deviceLocation;
    }

    /**
     * Get the second level channel location.
     * @param chanPortInfo the channel port
     * @param isBaseController whether the drive tray holds controllers
     * @return the location text of the port's parent
     */
    private String getChannelParentPortName(  ChannelPortInfo   chanPortInfo, boolean isBaseController )
    {
        String              deviceLocation = Resource.getString("NOT_APPLICABLE");
        ChannelPortParentInfo    channelParentRef    = null;
        Object              [] args = new Object[2];
        String parentName = "";
        String internalTitle  = Resource.getString("INTERNAL");
        String externalTitle  = Resource.getString("EXTERNAL");

        if ( chanPortInfo == null ) 
        {
            Trace.println(79, "channelPortInfo is null");
            return deviceLocation = Resource.getString( "NOT_APPLICABLE" );
        }
        channelParentRef    = chanPortInfo.getChannelPortParentInfo();
        if ( channelParentRef != null && channelParentRef.isController() )
        {
            //Need to set the slot name.
            args[0] = channelParentRef.getControllerInfo().getControllerSlotName();

            if ( isBaseController )
            {
                args[1] = internalTitle;
            } 
            else if ( this.m_ControllerTrayType == 8 ) 
            {
                args[1] = externalTitle;
            }  else {
                args[1] = chanPortInfo.getPortName();
            }

            deviceLocation =  MessageFormat.format(  Resource.getString("CONTROLLER_PORT"), args );
        }
        else if ( channelParentRef != null && channelParentRef.isMinihub() )
        {
            parentName = channelParentRef.getMinihubInfo().getPhysicalLocationString();
            deviceLocation = MessageFormat.format( Resource.getString("MINIHUB_CONNECTION"), 
                new Object[] { parentName } );
        }else {
            Trace.println(79, "channelParentInfo is null");
            deviceLocation = Resource.getString( "NOT_APPLICABLE" );
        }

        return deviceLocation;
    }


    /**
     * Resolves the device type and the location and tray of the device from
     * the RLS device reference.
     */
    private void setDeviceTrayInfo()
    {
        int val =  m_RLSData.getDevice().getType().getValue();

        ControllerRef ref = new ControllerRef();

        ControllerRef controllerRef =  m_RLSData.getDevice().getController();
        DriveRef        driveRef =  m_RLSData.getDevice().getDrive();
        ComponentRef        esmRef =  m_RLSData.getDevice().getEsm();

        try
        {
            m_LocationInfo = null;
            m_TrayInfo     = null;

            switch ( val )
            {
               case 1:
               {
                   m_DeviceType = 0;
                   ref.setRefToken( controllerRef.getRefToken() );
                   if ( ref != null )
                   {
                       m_LocationInfo = this.m_StorageArrayInfo.getControllerInfoFor( ref ).getLocationInfo();
                   } else
                   {
                       Trace.println(79, "RLSOneRowData: RLS controllerRef is null");
                   }

               }
               break;
    
               case 2:
               {
                   m_DeviceType = 2;
                   if ( driveRef != null )
                   {
                      m_LocationInfo =  this.m_StorageArrayInfo.getDriveInfoFor( driveRef ).getLocationInfo();
                   } else
                   {
                       Trace.println(79, "RLSOneRowData: RLS DriveRef is null");
                   }
               }
               break;
    
               case 3:
               {
                   m_DeviceType = 3;
                   if ( esmRef != null )
                   {
                       m_LocationInfo = this.m_StorageArrayInfo.getEsmInfoFor( esmRef ).getLocationInfo();
                   } else
                   {
                       Trace.println(79, "RLSOneRowData: RLS ESM componentRef is null");
                   }
               }
               break;
    
               default:
               {
                   Trace.println(88, "RLSOneRowData: Cannot resolve the tray ref, do not know the device type");
               }
    
            } //end switch
            if ( m_LocationInfo != null ) 
            {
                 m_TrayInfo = m_LocationInfo.getTrayInfo();
            }
        } catch (java.lang.NullPointerException e )
        {
            Trace.println(79,  " RLS: NullPointerException caught " + e + 
                " Most Likely the RLS device reference is wrong " +
                "in relation to the object graph" );
            Trace.printStackTrace(79,  e  );

            if ( esmRef != null  && Trace.isTracing( 79 )  ) 
            {
                Trace.println(79, "From RLS ESM record, ref for esm " + 
                        Trace.bytesToString( esmRef.getRefToken() ) );
                EsmInfo [] esms = this.m_StorageArrayInfo.getEsmInfos();
                for (int i = 0; i < esms.length; i++)
                {
                    Trace.println(79,
                            "ESM ref for esm# " + i + " ref " + Trace.bytesToString((esms[i].getReference().getRawRef())));
                   
                }
            }
        }
    } //end set

    private String getBaseLineTime()
    {
        long ctlTime = this.m_RLSData.getBaselineTime();
        ctlTime *= 1000;
        return m_DateFormat.format( new Date(ctlTime) );
    }

    private String getSamplingInterval()
    {
        long startTime =  m_RLSData.getBaselineTime();
        long duration = Math.abs( m_OverAllTime - startTime ); 
        return  SamUtilities.timeDurationToString( duration );
    }
}
