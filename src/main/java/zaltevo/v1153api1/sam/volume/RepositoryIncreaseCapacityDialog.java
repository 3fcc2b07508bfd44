package zaltevo.v1153api1.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.shared.WorkaroundJLabel;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This class increase capacity dialog specific for the RepositoryVolumes. The repository volume capacity
 * label's are different from the base class label's, in that they display the repository volume's
 * capacity at a percentage using the base volume's capacity as 100%.
 */

public class RepositoryIncreaseCapacityDialog extends IncreaseCapacityDialog
{
    private SnapshotVolumeInfo m_Snapshot;
    /** Base volume associated with the repository volume. */
    private VolumeInfo m_BaseVolume;
    /** Caption label for the snapshot name. */
    private JLabel m_SnapshotNameLabel;
    /** Caption label for the base volume capacity. */
    private JLabel m_BaseVolumeLabel;
    /** The base volume capacity label. */
    private JLabel m_BaseVolumeCapLabel;
    /** Capacity of the base volume. */
    private double m_BaseVolumeCapInBytes;

    /**
     * Constructor for the repository increase capacity dialog.
     *
     *@param owner Frame owner of the dialog.
     *@param storageArrayInfo Storage array containing the wanted volume.
     *@param selectedVolume Volume whose capacity is to be increased.
     *@param helpBroker Help broker used for context help, may be null.
     *
     */
    public RepositoryIncreaseCapacityDialog( JFrame owner,
                                             StorageArrayFacade storageArrayInfo,
                                             VolumeInfo selectedVolume,
                                             HelpBroker helpBroker ) {

        super( owner, storageArrayInfo, selectedVolume, helpBroker );

        // set the window title.
        setTitle( getSubClassTitle() );

        // get the associated snapshot volume
        m_Snapshot = getAssociatedSnapshot();
        Object o = ( m_Snapshot != null ) ? m_Snapshot.getBaseVolumeInfo() : null;

        // check to see if it is a volume
        // if so, then get the capacity for it
        if ( o instanceof VolumeInfo )
        {
            m_BaseVolume = (VolumeInfo)o;
            m_BaseVolumeCapInBytes = m_BaseVolume.getCapacity();
        }

        // The HelpBroker object was passed as a parameter
        // Only if it's non-null we want to enable it.
        if ( helpBroker != null )
        {
            helpBroker.enableHelpKey( this.getRootPane(),
                                      "increase_rep_vol_capacity",
                                      null );
            helpBroker.enableHelpOnButton( m_HelpButton,
                                           "increase_rep_vol_capacity",
                                           null );
            CSH.setHelpIDString( m_HelpButton,
                                 "increase_rep_vol_capacity" );
        }

        // call the methods that will update the capacity label values for the components.
        updateCurrentCapValueLabel();
        updateFinalCapValueLabel();
    }

    /**
     * This method creates the panel responsible for displaying capacity information.
     * It shows the volume name, the snapshot name, the base volume capacity and name,
     * the repository capacity and the free capacity, one row each.
     *
     * @return  Panel containing labels that display the current and free capacity of a volume.
     */
    public JPanel createAttributePanel()
    {
        // create a panel to hold all of the labels.
        JPanel          panel = new JPanel();
        GridBagLayout   gridBag = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();
        WorkaroundJLabel irrelevantLabel = null;    // this is for labels we need to create to be able to lay out the components
                                                    // however, we don't have any need for them.
        // local variable to store the temporary value for the Volume Name.
        String        currentVolumeName              = null;
        SnapshotVolumeInfo snapshot = getAssociatedSnapshot();

        // need this control variable
        double        baseVolumeCapacity = 0;

        panel.setLayout( gridBag );
        panel.setBorder( BorderFactory.createTitledBorder( BorderFactory.createEtchedBorder(),
                                                           Resource.getString( "INCREASE_CAP_REPOSITORY_BORDER_TEXT") ) );

        // get the associated snapshot volume and the base volume and the base volume's capacity
        Object o = ( snapshot != null ) ? snapshot.getBaseVolumeInfo() : null;

        // check to see if it is a volume
        // if so, then get the capacity for it
        if ( o instanceof VolumeInfo )
        {
            m_BaseVolume = (VolumeInfo)o;
            baseVolumeCapacity = m_BaseVolume.getCapacity();
        }

        // first add the volume name
        constraints.gridx = 0;
        constraints.gridy = GridBagConstraints.RELATIVE;

        constraints.gridwidth = 10;
        constraints.gridheight = 1;
        constraints.weightx = 10;
        constraints.weighty = 10;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets = new Insets( 0, 0, 10, 0 );

        Container row = new Box( BoxLayout.X_AXIS );

        irrelevantLabel = new WorkaroundJLabel( Resource.getString( "INCREASE_CAP_NAME_LABEL" ) );

        row.add( irrelevantLabel );

        currentVolumeName = m_SelectedVolume.getUserAssignedLabel();
        irrelevantLabel = new WorkaroundJLabel( currentVolumeName );
        row.add( irrelevantLabel );

        panel.add( row, constraints );

        // add the snapshot name label
        row = new Box( BoxLayout.X_AXIS );

        // The snapshot/repository volume name label
        m_SnapshotNameLabel = new WorkaroundJLabel( Resource.getString( "INCREASE_CAP_SNAPSHOT_LABEL" ) );
        row.add( m_SnapshotNameLabel );

        String snapshotName = getAssociatedSnapshotString( snapshot );

        irrelevantLabel = new WorkaroundJLabel( snapshotName );
        row.add( irrelevantLabel );

        // Add the row
        panel.add( row, constraints );

        // add the base volume capacity information
        row = new Box( BoxLayout.X_AXIS );

        // The base volume capacity label
        m_BaseVolumeLabel = new WorkaroundJLabel( Resource.getString( "INCREASE_CAP_SNAPSHOT_CAPACITY_LABEL" ) );
        row.add( m_BaseVolumeLabel );

        // if there exists a base volume, add it in the label
        // as well.
        if ( m_BaseVolume != null )
        {
            // Add capacity text label
            m_BaseVolumeCapLabel = new WorkaroundJLabel( new StringBuffer().append( DisplayCapacity.convertToString 
                                                                                ( baseVolumeCapacity, m_CapacityUnitsComboBox.getUnit() ) ).append( " " ).
                                                                            append( m_CapacityUnitsComboBox.getUnit().getLabel() ).append( " (" ).
                                                                            append( m_BaseVolume.getUserAssignedLabel() ).append( ")" ).toString() );
        }
        else // there is no base volume
        {
           // Add capacity text label
           m_BaseVolumeCapLabel = new WorkaroundJLabel( new StringBuffer().append( DisplayCapacity.convertToString 
                                                        ( baseVolumeCapacity, m_CapacityUnitsComboBox.getUnit() ) ).append( " " ).
                                                        append( m_CapacityUnitsComboBox.getUnit().getLabel() ).append( " (" ).
                                                        append( Resource.getString("UNKNOWN")).append( ")" ).toString() );
        }

        row.add( m_BaseVolumeCapLabel );

        // Add the row
        panel.add( row, constraints );

        // Add Current Capacity Label And Value
        row = new Box( BoxLayout.X_AXIS );
        irrelevantLabel = new WorkaroundJLabel( Resource.getString( "INCREASE_CAP_REPOSITORY_CAPACITY" ));
        row.add( irrelevantLabel );

        // Add capacity text label
        m_CurrentCapValueLabel = new WorkaroundJLabel( new StringBuffer().append( DisplayCapacity.convertToString( m_CurrentCapInBytes,
                                                                                                                   m_CapacityUnitsComboBox.getUnit() ) ).append( " " ).
                                                                          append( m_CapacityUnitsComboBox.getUnit().getLabel() ).toString() );
        row.add( m_CurrentCapValueLabel );

        // Add the row
        panel.add( row, constraints );

        // Add Free Capacity Label And Value
        row = new Box( BoxLayout.X_AXIS );
        irrelevantLabel = new WorkaroundJLabel( Resource.getString( "INCREASE_CAP_FREE_CAPACITY" ));
        row.add( irrelevantLabel );

        // Add capacity text label
        m_FreeCapValueLabel = new WorkaroundJLabel( DisplayCapacity.convertToString( m_FreeCapInBytes,
                                                                                     m_CapacityUnitsComboBox.getUnit() ) );
        row.add( m_FreeCapValueLabel );

        // Add the row
        panel.add( row, constraints );

        return panel;
    }

    /**
     * Overloaded superclass to return a value specific to this class
     * that will be used as the title of the dialog.
     *
     */
    protected String getSubClassTitle() {
        return Resource.getString("INCREASE_CAP_REPOSITORY__DIALOG_TITLE" );
    }

    /**
     * Override the superclass method to build the confirmation
     * message appropriate to this subtype of IncreaseCapacityDialog
     *
     * @return Message string to use in confirmation dialog
     */
    protected String buildConfirmMsg()
    {
        StringBuffer buf = new StringBuffer();

        buf.append( Resource.getString( "INCREASE_CAP_CONFIRM_TEXT" ) );

        if( null != m_DriveInfos )
        {
            if( m_DriveInfos.length > 1)
            {
                buf.append( Resource.getString("INCREASE_CAP_ADD_DRIVES"));
            }
            else
            {
                buf.append( Resource.getString("INCREASE_CAP_ADD_DRIVE"));
            }
            // Add each drive location to the message
            buf.append( super.buildDriveLocationString() );
            buf.append( Resource.getString("INCREASE_CAP_ADD_DRIVES_WARN") );
            // If increased capacity goal can be accomplished without adding drives
            // add additional warning
            if( m_FinalCapInBytes <= m_OrigFinalCapInBytes )
            {
                buf.append( Resource.getString("INCREASE_CAP_DRIVES_NOT_NEEDED"));
            }

            if( null != m_MessageString )
            {
                buf.append( "\n\n" + m_MessageString );
            }
        }
        buf.append( Resource.getString("INCREASE_CAP_SURE" ));

        return buf.toString();
    }

    /**
     * Overridden from the superclass. This method is responsible for querying the current capacity
     * and updating the label for that component.
     */
    void updateCurrentCapValueLabel()
    {
        // call the super class method that will update the label
        super.updateCurrentCapValueLabel();

        // retrieve the messages for the percentage strings
        Object[] messageArguments = {
                Long.toString( Math.round( m_CurrentCapInBytes / m_BaseVolumeCapInBytes * 100) )
                                    };
        String percentOfBase = MessageFormat.format( Resource.getString("INCREASE_CAP_PERCENT_OF_BASE"),
                                                     messageArguments );

        // append the string to the label.
        m_CurrentCapValueLabel.setText( new StringBuffer().append( m_CurrentCapValueLabel.getText() ).
                                                           append( percentOfBase ).toString() );
    }

    /**
     * Overridden from the superclass. This method is responsible for querying the final capacity
     * and updating the label for that component.
     */
    void updateFinalCapValueLabel()
    {
        // call the super class method that will update the label
        super.updateFinalCapValueLabel();

        // retrieve the messages for the percentage strings
        Object[] messageArguments = {
                Long.toString( Math.round( m_FinalCapInBytes / m_BaseVolumeCapInBytes * 100) )
                                    };
        String percentOfBase = MessageFormat.format( Resource.getString("INCREASE_CAP_PERCENT_OF_BASE"),
                                                     messageArguments );

        // append the string to the label.
        m_FinalCapValueLabel.setText( new StringBuffer().append( m_FinalCapValueLabel.getText() ).
                                                         append( percentOfBase ).toString() );
    }

    /**
     * Provides the snapshot object that is associated with the
     * current repository volume.
     */
    private SnapshotVolumeInfo getAssociatedSnapshot()
    {
        SnapshotVolumeInfo[] volume_arr;
        SnapshotVolumeInfo volume = null;

       volume_arr = m_StorageArrayInfo.getSnapshotVolumeInfos();
       ManagementObjectReference volRef = new ManagementObjectReference(
                                              m_SelectedVolume.getVolumeRef().getRefToken());
       for (int inx=0; inx < volume_arr.length; inx++)
       {
           if (volRef.equals(volume_arr[inx].getRepositoryVolume()))
           {
               volume = volume_arr[inx];
               return volume;
           }
       }

       Trace.println( 61, "getAssociatedSnapshot(): Can't find snapshot" );
       return null;
    }

    /**
     * Provides the appropriate string to the low level repository
     * label based on the snapshot volume
     *
     */
    private String getAssociatedSnapshotString( SnapshotVolumeInfo snapshot )
    {
        StringBuffer temp = new StringBuffer();
        if ( null != snapshot )
        {
            temp.append( snapshot.getUserAssignedLabel() );
        }
        else
        {
            temp.append( "Not Available" ); // Extra safety check
        }

        return temp.toString();
    }

    /**
     * Provide a way to enter volume type specific label information
     */
    protected void updateVolumeTypeSpecificLabels()
    {
        // Now update the text field
        m_BaseVolumeCapLabel.setText( new StringBuffer().
                                          append( DisplayCapacity.convertToString( m_BaseVolumeCapInBytes,
                                          m_CapacityUnitsComboBox.getUnit() ) ).
                                          append( " " ).
                                          append( m_CapacityUnitsComboBox.getUnit().getLabel() ).
                                          append( " (" ).append( ( m_BaseVolume != null ) ? m_BaseVolume.getUserAssignedLabel()
                                                                                          : Resource.getString("UNKNOWN") ).
                                          append(")").toString() );
    }

}
