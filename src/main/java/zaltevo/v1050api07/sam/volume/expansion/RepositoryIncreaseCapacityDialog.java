package zaltevo.v1050api07.sam.volume.expansion;

import zaltevo.trace.Trace;
import zaltevo.v1050api07.sam.jal.JALUtil;
import zaltevo.v1050api07.sam.jal.ManagementObjectReference;
import zaltevo.v1050api07.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1050api07.sam.jal.StorageArrayFacade;
import zaltevo.v1050api07.sam.jal.VolumeInfo;
import zaltevo.v1050api07.sam.util.DisplayCapacity;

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

public class RepositoryIncreaseCapacityDialog extends IncreaseCapacityDialog
{
    private SnapshotVolumeInfo m_Snapshot;
    private VolumeInfo         m_BaseVolume;

    // Direct references to the labels so that it becomes easier to update them.
    private JLabel m_SnapshotNameLabel;
    private JLabel m_BaseVolumeLabel;
    private JLabel m_BaseVolumeCapLabel;

    private double m_BaseVolumeCapInBytes;

    /**
     * ****************************************************************** Constructor.
     * 
     * @param parent
     *            Parent frame
     * @param facade
     *            Facade object instance.
     * @param volumeInfo
     *            Selected VolumeInfo instance.
     * @param helpBroker
     *            Help broker; may be null.
     *******************************************************************************/
    public RepositoryIncreaseCapacityDialog( JFrame parent, StorageArrayFacade facade,
            VolumeInfo volumeInfo, HelpBroker helpBroker )
    {
        super( parent, facade, volumeInfo, helpBroker );

        setTitle( Resource.getString( "INCREASE_CAP_REPOSITORY__DIALOG_TITLE" ) );

        // extract the base volume reference and snapshot name to give the user
        // some descriptive info
        m_Snapshot = getAssociatedSnapshot();

        Object baseVolObj = m_Snapshot.getBaseVolumeInfo();
        if ( JALUtil.isVolumeInfo( baseVolObj ) )
        {
            m_BaseVolume = (VolumeInfo) baseVolObj;
            m_BaseVolumeCapInBytes = m_BaseVolume.getCapacity();
        }

        if ( helpBroker != null )
        {
            helpBroker.enableHelpKey( this.getRootPane(), "increase_rep_vol_capacity", null );

            helpBroker.enableHelpOnButton( m_HelpButton, "increase_rep_vol_capacity", null );

            CSH.setHelpIDString( m_HelpButton, "increase_rep_vol_capacity" );
        }

        // Update the values to propagate the percentages
        updateCurrentCapValueLabel();
        updateFinalCapValueLabel();

    }

    /**
     * ****************************************************************** Called to create the attribute panel of the dialog.
     * 
     * Shows the repository name, the associated snapshot, the base volume capacity, the repository capacity and the free capacity.
     * 
     * @return JPanel Panel containing the repository attributes.
     *******************************************************************************/
    public JPanel createAttributePanel()
    {
        JLabel nameLabel = null;

        double baseVolCap = 0;
        JPanel panel = new JPanel();
        GridBagLayout gridBag = new GridBagLayout();

        GridBagConstraints gbc = new GridBagConstraints();

        panel.setLayout( gridBag );
        panel.setBorder( BorderFactory.createTitledBorder( BorderFactory.createEtchedBorder(),
                Resource.getString( INCREASE_CAP_REPOSITORY_BORDER_TEXT ) ) );

        SnapshotVolumeInfo volInfo = getAssociatedSnapshot();

        Object baseVolObj = volInfo.getBaseVolumeInfo();
        if ( JALUtil.isVolumeInfo( baseVolObj ) )
        {
            m_BaseVolume = (VolumeInfo) baseVolObj;
            baseVolCap = m_BaseVolume.getCapacity();
        }

        // Name Box Layout
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.gridwidth = 10;
        gbc.gridheight = 1;
        gbc.weightx = 10.0;
        gbc.weighty = 10.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets( 0, 0, 10, 0 );

        Box nameBox = new Box( BoxLayout.X_AXIS );

        nameLabel = new JLabel( Resource.getString( INCREASE_CAP_NAME_LABEL ) );
        nameBox.add( nameLabel );

        JLabel name = new JLabel( m_SelectedVolume.getUserAssignedLabel() );
        nameBox.add( name );
        panel.add( nameBox, gbc );

        // Snapshot Box Layout
        Box assocSnapshotBox = new Box( BoxLayout.X_AXIS );
        m_SnapshotNameLabel = new JLabel( Resource.getString( INCREASE_CAP_SNAPSHOT_LABEL ) );
        assocSnapshotBox.add( m_SnapshotNameLabel );
        assocSnapshotBox.add( new JLabel( getAssociatedSnapshotString( volInfo ) ) );
        panel.add( assocSnapshotBox, gbc );

        // Snapshot Cap Box Layout
        Box assocBaseVolCapBox = new Box( BoxLayout.X_AXIS );
        m_BaseVolumeLabel = new JLabel( Resource
                .getString( INCREASE_CAP_SNAPSHOT_CAPACITY_LABEL ) );
        assocBaseVolCapBox.add( m_BaseVolumeLabel );

        if ( m_BaseVolume != null )
        {
            m_BaseVolumeCapLabel = new JLabel( new DisplayCapacity().format( baseVolCap ) + " ("
                    + m_BaseVolume.getUserAssignedLabel() + ")" );
        }
        else
        {
            // m_BaseVolume can be null if we have become out of
            // sync with the controller and aren't able to get
            // base volume

            m_BaseVolumeCapLabel = new JLabel( new DisplayCapacity().format( baseVolCap ) + " ("
                    + Resource.getString( UNKNOWN ) + ")" );

        }

        assocBaseVolCapBox.add( m_BaseVolumeCapLabel );
        panel.add( assocBaseVolCapBox, gbc );

        // Repository Capacity Layout
        Box currentCap = new Box( BoxLayout.X_AXIS );
        currentCap.add( new JLabel( Resource.getString( INCREASE_CAP_REPOSITORY_CAPACITY ) ) );

        m_CurrentCapValueLabel = new JLabel( new DisplayCapacity().format( m_CurrentCapInBytes ) );

        currentCap.add( m_CurrentCapValueLabel );
        panel.add( currentCap, gbc );

        // free Capacity Layout
        Box freeCap = new Box( BoxLayout.X_AXIS );
        freeCap.add( new JLabel( Resource.getString( "INCREASE_CAP_FREE_CAPACITY" ) ) );

        m_FreeCapValueLabel = new JLabel( new DisplayCapacity().format( m_FreeCapInBytes ) );

        freeCap.add( m_FreeCapValueLabel );
        panel.add( freeCap, gbc );

        return panel;
    }

    /**
     * ******************************************************** Method to return the subclass specific portion of the confirmation pane title.
     * 
     * 
     *******************************************************/
    protected String getSubClassTitle()
    {
        return Resource.getString( "INCREASE_CAP_REPOSITORY_CONFIRM_DIALOG_TITLE" );
    }

    /**
     * *********************************************** Method to build the confirm message. Subclasses should override this method to provide the appropriate message.
     * 
     ********************************************************************/
    protected String buildConfirmMsg()
    {
        String msg = Resource.getString( EXPAND_REPOSITORY_CONFIRMATION_TEXT );
        return msg;
    }

    /***********************************************************************************************
     * Overridden to generate the percentage based on the base volume capacity.
     */
    void updateCurrentCapValueLabel()
    {

        super.updateCurrentCapValueLabel();

        String percentageStr;
        String msgLabel;
        long percentage;

        Object labels[] = new Object[1];

        percentage = Math.round( ( m_CurrentCapInBytes / m_BaseVolumeCapInBytes ) * 100 );
        labels[0] = Long.toString( percentage );
        msgLabel = Resource.getString( INCREASE_CAP_PERCENT_OF_BASE );
        percentageStr = MessageFormat.format( msgLabel, labels );
        m_CurrentCapValueLabel.setText( m_CurrentCapValueLabel.getText() + percentageStr );
    }

    /***********************************************************************************************
     * Overridden to generate the percentage based on the base volume capacity.
     */
    void updateFinalCapValueLabel()
    {
        super.updateFinalCapValueLabel();
        String percentageStr;
        String msgLabel;
        long percentage;

        Object labels[] = new Object[1];

        percentage = Math.round( ( m_FinalCapInBytes / m_BaseVolumeCapInBytes ) * 100 );
        labels[0] = Long.toString( percentage );
        msgLabel = Resource.getString( INCREASE_CAP_PERCENT_OF_BASE );
        percentageStr = MessageFormat.format( msgLabel, labels );
        m_FinalCapValueLabel.setText( m_FinalCapValueLabel.getText() + percentageStr );
    }

    /*****************************************************************************************
     * Method to find the snapshot whose repository is the selected volume.
     * 
     * @return Snapshot that uses the selected volume as its repository; null if no associated snapshot is found
     ****************************************************************************************/
    private SnapshotVolumeInfo getAssociatedSnapshot()
    {
        SnapshotVolumeInfo volInfo = null;
        SnapshotVolumeInfo[] snapshots = m_StorageArrayInfo.getSnapshotVolumeInfos();

        ManagementObjectReference repositoryVolumeRef = new ManagementObjectReference( m_SelectedVolume
                .getVolumeRef().getRefToken() );

        for ( int i = 0; i < snapshots.length; i++ )
        {
            if ( repositoryVolumeRef.equals( snapshots[i].getRepositoryVolume() ) )
            {
                return snapshots[i];
            }
        }

        // we should never get here...
        Trace.println( 61, "getAssociatedSnapshot() : Can't find snapshot" );
        return volInfo;
    }

    /**************************************************************************
     * Helper method to build a formatted display of the associated snapshot.
     * 
     * If we have a null object, then just return a default message.
     ********************************************************************************/
    private String getAssociatedSnapshotString( SnapshotVolumeInfo volInfo )
    {
        StringBuffer buf = new StringBuffer();
        if ( null != volInfo )
        {
            buf.append( volInfo.getUserAssignedLabel() );
        }
        else
        {
            buf.append( "Not Available" );
        }

        return buf.toString();

    }

    /**********************************************************************
     * Method to update the volume type specific labels.
     ************************************************************************/
    protected void updateVolumeTypeSpecificLabels()
    {
        String value = new DisplayCapacity().format( m_BaseVolumeCapInBytes ) + " ("
                + m_BaseVolume.getUserAssignedLabel() + ")";
        m_BaseVolumeCapLabel.setText( value );
    }

}
