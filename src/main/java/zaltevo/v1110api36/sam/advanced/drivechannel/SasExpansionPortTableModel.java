package zaltevo.v1110api36.sam.advanced.drivechannel;

import zaltevo.v1110api36.sam.jal.ChannelPortInfo;
import zaltevo.v1110api36.sam.jal.StorageArrayInfo;
import zaltevo.v1110api36.sam.profile.ControllerProfileUtils;
import zaltevo.v1110api36.sam.util.SamUtilities;

public class SasExpansionPortTableModel
    extends zaltevo.v1110api36.shared.AbstractObjectsTableModel<zaltevo.v1110api36.symbol.SasInterface>
{
    /**
     * Construct a new <code>SasExpansionPortTableModel</code>
     * for the given storage array.
     *
     * @param arrayInfo <code>StorageArrayInfo</code> for the array.
     */
    public SasExpansionPortTableModel( StorageArrayInfo arrayInfo )
    {
        this.m_ArrayInfo = arrayInfo;
        setColumnNames( java.util.Arrays.asList( m_DriveChannelColumnHeadings ) );
    }

    /**
     * Return the number of columns for this table.
     * @return The number of columns.
     */
    @Override
    public int getColumnCount()
    {
        return m_DriveChannelColumnHeadings.length;
    }

    /**
     * Localized column names for SAS interfaces table.
     */
    private static final String[] m_DriveChannelColumnHeadings =
    {
        Resource.getString("COLUMN_HEADING_CHANNEL"),
        Resource.getString("COLUMN_HEADING_STATUS"),
        Resource.getString("COLUMN_HEADING_MAX_RATE"),
        Resource.getString("COLUMN_HEADING_CURRENT_RATE"),
        Resource.getString("COLUMN_HEADING_LINK_STATUS")
    };

    /**
     * Return the specified column name.
     * @param column The 0 relative column number.
     * @return <code>String</code> Column name.
     */
    @Override
    public String getColumnName(final int column)
    {
        return m_DriveChannelColumnHeadings[column];
    }

    /**
     * Assemble one column of data in a row of the table. If the column is not
     * handled by this table model. Return null and log a warning.
     * @param sasInterface <code>SasInterface</code> The row's Info.
     * @param columnNumber <code>int</code> The 0 relative column value.
     * @return <code>Object</code> The object that will be displayed.
     */
    @Override
    protected Object getColumnAt(final zaltevo.v1110api36.symbol.SasInterface sasInterface,
                                 final int columnNumber)
    {
        final Object value;
        final ChannelPortInfo channelPortInfo =  m_ArrayInfo.getChannelPortInfoFor(
                                                 sasInterface.getIocPort().getChannelPortRef());
        //now to switch on the column #
        switch (columnNumber)
        {
            case COLUMN_CHANNEL:      // return the channel
                value = channelPortInfo.getPortNameString(m_ArrayInfo);
                break;
            case COLUMN_STATUS:
                // return the interface's status
                value = ControllerProfileUtils.getChannelStatus(sasInterface);
                break;
            case COLUMN_MAX_RATE:
                value = SamUtilities.getInterfaceSpeedString(sasInterface.
                                               getMaximumInterfaceSpeed().getValue());
                break;
            case COLUMN_CURRENT_RATE:
                value = SamUtilities.getInterfaceSpeedString(sasInterface.
                                               getCurrentInterfaceSpeed().getValue());
                break;
            case COLUMN_LINK_STATUS:
                value = ControllerProfileUtils.getLinkStatus(sasInterface);
                break;
            default:
                value = null;
                zaltevo.trace.Trace.getComponent(79).println(
                                            java.util.logging.Level.WARNING,
                               "SasExpansionPortTableModel trying to get a column "
                                    + "outside range: col="
                                              + columnNumber + "max="
                                              + ( getColumnCount() - 1 ) );
        }
        return value;
    }

    /**
     * Return the column class.
     * @param column column number (not used)
     * @return <code>Class</code> all columns are strings
     */
    @Override
    public Class<?> getColumnClass(final int column) { return String.class; }

    public static final int COLUMN_CHANNEL = 0;
    private static final int COLUMN_STATUS = 1;
    private static final int COLUMN_MAX_RATE = 2;
    private static final int COLUMN_CURRENT_RATE = 3;
    private static final int COLUMN_LINK_STATUS = 4;

    /**
     * The storage array whose SAS expansion ports are shown.
     */
    private StorageArrayInfo m_ArrayInfo;


} // class SasExpansionPortTableModel
