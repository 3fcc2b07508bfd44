/*
 * Shows an array of drive channels as a sortable six-column table, one row per channel, with the
 * rows held by the superclass. getColumnAt turns each DriveChannel into a cell value. The channel
 * number becomes an Integer, state and degrade reason become one localized text, and both rates
 * are looked up by channel number in the drive interfaces of the first controller. Link status for
 * controllers A and B comes from a status string table. The interface array is set in the
 * constructor and replaced in resetData before the new rows, so rate cells and rows come from the
 * same StorageArrayInfo.
 */
package zaltevo.v0914api00.sam.advanced.drivechannel;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.jal.StorageArrayInfo;
import zaltevo.v0914api00.sam.profile.DriveChannelProfile;
import zaltevo.v0914api00.shared.SortEnabledTableModel;
import zaltevo.v0914api00.symbol.DriveChannel;
import zaltevo.v0914api00.symbol.IOInterfaceTypeData;

class DriveChannelTableModel extends SortEnabledTableModel
{
  /**
   * Defines the column for the channel number
   *
   */
  public static final int COLUMN_CHANNEL              = 0;

  /**
   * Defines the column for the channel status
   *
   */
  public static final int COLUMN_STATUS               = 1;

  /**
   * Defines the column for the channel max rate
   *
   */
  public static final int COLUMN_MAX_RATE             = 2;

  /**
   * Defines the column for the channel current rate
   *
   */
  public static final int COLUMN_CURRENT_RATE         = 3;

  /**
   * Defines the column for the channel controller A link status
   *
   */
  public static final int COLUMN_LINK_STATUS_A        = 4;

  /**
   * Defines the column for the channel controller B link status
   *
   */
  public static final int COLUMN_LINK_STATUS_B        = 5;


  /**
   * Headings must stay in COLUMN_* index order, and getColumnCount uses this length, so a new
   * column needs a heading here and a case in getColumnAt.
   */
  private final String m_DriveChannelColumnHeadings[] =
      { Resource.getString( "COLUMN_HEADING_CHANNEL")         ,
        Resource.getString( "COLUMN_HEADING_STATUS")          ,
        Resource.getString( "COLUMN_HEADING_MAX_RATE")        ,
        Resource.getString( "COLUMN_HEADING_CURRENT_RATE")    ,
        Resource.getString( "COLUMN_HEADING_LINK_STATUS_A")   ,
        Resource.getString( "COLUMN_HEADING_LINK_STATUS_B")   };


  /**
   * Indexed by the numeric link status value, so value 0 gives empty text and 2 gives the down
   * text; values outside 0 to 3 have no entry.
   */
  private static final String m_LinkStatusStrings[] =
      { new String(""),
        Resource.getString("LINK_STATUS_UP"),
        Resource.getString("LINK_STATUS_DOWN"),
        Resource.getString("LINK_STATUS_FAILED")
      };

  /**
   * Indexed by the channel state value: 0 gives the optimal text and 1 the degraded text.
   */
  private static final String m_DriveChannelStatusStrings[]=
  {
    Resource.getString("OPTIMAL"),
    Resource.getString("DEGRADED"),
  };

  /**
   * Indexed by the degrade reason value and appended straight after the state text with no
   * separator.
   */
  private static final String m_DriveChannelDegradeReasonStrings[]=
  {
    Resource.getString("DEGRADE_REASON_NOT_APPLICABLE"),
    Resource.getString("DEGRADE_REASON_THRESHOLD_EXCEEDED" ),
    Resource.getString("DEGRADE_REASON_ADMIN_REQUEST")
  };


  /**
   * Drive interfaces of the first controller only, read just by the rate columns.
   */
  private IOInterfaceTypeData[] m_DriveInterfaces;

  /**
   * Constructor initializes the table model with data from a array of DriveChannel and the
   * information on the controller
   *
   * @param driveChannels array of <code>DriveChannel</code>
   *
   * @param saInfo       <code>StorageArrayInfo</code> s array information
   * 
   */
  public DriveChannelTableModel( DriveChannel[] driveChannels, StorageArrayInfo saInfo )
  {
    super(driveChannels);
    // Needs a non-null saInfo with at least one controller info, since only index 0 is read.
    m_DriveInterfaces = saInfo.getControllerInfos()[0].getDriveInterfaces();
  }

  /**
   * Reset the data with a new set of <code>DriveChannel</code> s.
   * @param driveChannels
   *
   * @param saInfo
   *
   *
   */
  public void resetData( DriveChannel[] driveChannels, StorageArrayInfo saInfo)
  {
    // Set before setData, so the rate cells of the new rows are computed from this array.
    m_DriveInterfaces = saInfo.getControllerInfos()[0].getDriveInterfaces();
    setData(driveChannels);
  }


  public int getColumnCount()
  {
    return m_DriveChannelColumnHeadings.length;
  }


  /**
   * Maps one row object, which must be a DriveChannel, and a column index to the cell value; an
   * unknown column gives null.
   */
  protected Object getColumnAt( Object object, int col )
  {
    Object value;

    DriveChannel driveChannel = (DriveChannel)object;
    switch(col)
    {
      case COLUMN_CHANNEL:
        value = new Integer( driveChannel.getChannel() );
        break;

      case COLUMN_STATUS:
        StringBuffer sb = new StringBuffer();
        // For example, state 1 and reason 2 give the degraded text followed by the admin request
        // reason text.
        sb.append( m_DriveChannelStatusStrings[ driveChannel.getState().getValue() ] );
        sb.append( m_DriveChannelDegradeReasonStrings[ driveChannel.getReason().getValue() ] );        
        value = sb.toString();
        break;

      case COLUMN_MAX_RATE:
        // The lookup uses the channel number, not the row position, so sorting rows does not
        // change which rate is shown.
        value = DriveChannelProfile.getMaxRateForChannel( m_DriveInterfaces, driveChannel.getChannel() );
        break;

      case COLUMN_CURRENT_RATE:
        value = DriveChannelProfile.getCurrentRateForChannel( m_DriveInterfaces, driveChannel.getChannel() );
        break;

      case COLUMN_LINK_STATUS_A:
        value = m_LinkStatusStrings[driveChannel.getStatsControllerA().getLinkStatus().getValue()];
        break;

      case COLUMN_LINK_STATUS_B:
        value = m_LinkStatusStrings[driveChannel.getStatsControllerB().getLinkStatus().getValue()];
        break;

      // An unknown column yields null, and a trace line is written only when level 79 tracing is
      // on.
      default:
        value = null;
        if (Trace.isTracing(79))
          {
            Trace.println(79, "DriveChannelTableModel trying to get a column outside range: col=" + col +
                    "max=" + (getColumnCount()-1));
          }
    }

    return value;
  }


  public String getColumnName(int col)
  {
    // col must lie in 0 to 5, the bounds of the heading array.
    return m_DriveChannelColumnHeadings[col];
  }


  /**
   * Column 0 reports Integer to match the Integer built for the channel number, and every other
   * column reports String.
   */
  public Class getColumnClass(int col)
  {
    if( col == 0 )
    {
      // The Class object is resolved on the first call and cached in the static field for later
      // calls.
      return ( integerClass == null ? integerClass = classForName("java.lang.Integer") : integerClass );
    }
    else
    {
      return ( stringClass == null ? stringClass = classForName("java.lang.String") : stringClass );
    }
  }

  static Class integerClass;
  static Class stringClass;


  /**
   * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so getColumnClass needs
   * no throws clause.
   */
  static Class classForName( String  className )
  {
    try
    {
      return Class.forName( className );
    }
    catch ( ClassNotFoundException classNotFoundException )
    {
      throw new NoClassDefFoundError( classNotFoundException.getMessage() );
    }
  }
}
