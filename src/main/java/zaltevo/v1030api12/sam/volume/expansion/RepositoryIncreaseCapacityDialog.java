package zaltevo.v1030api12.sam.volume.expansion;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.JALUtil;
import zaltevo.v1030api12.sam.jal.ManagementObjectReference;
import zaltevo.v1030api12.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.VolumeInfo;
import zaltevo.v1030api12.sam.util.DisplayCapacity;
import zaltevo.v1030api12.shared.WorkaroundJLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/*******************************************************************************
 * The repository volume/disk capacity augmentation dialog <code>RepositoryIncreaseCapacityDialog</code> is a dialog used to adjust the capacity
 * of disk associated with repository volumes. Listed herein are the objects that are manipulated by the user via GUI
 * controls to augment Repository Volume capacity.
 * <ul>
 * <li>Physical storage addition
 * <li>Repository capacity
 * </ul>
 *
 */

public class RepositoryIncreaseCapacityDialog extends IncreaseCapacityDialog
{

    // the snapshot whose repository is the selected volume
    private SnapshotVolumeInfo m_Snapshot;
    private VolumeInfo m_BaseVolume;

    private JLabel m_SnapshotNameLabel;
    private JLabel m_BaseVolumeLabel;
    private JLabel m_BaseVolumeCapLabel;
    private double m_BaseVolumeCapInBytes;


    /**
     * The Constructor.
     * Builds the <code>RepositoryIncreaseCapacityDialog</code> dialog box.
     *
     * @param frame A reference to the parent frame.
     * @param sa A reference to the StorageArray data object.
     * @param vol A reference to the repository volume being manipulated in this dialog.
     * @param helpBroker A reference to the help broker.
     */

    public RepositoryIncreaseCapacityDialog(JFrame frame, StorageArrayFacade sa, VolumeInfo vol, HelpBroker helpBroker)
    {
        super(frame, sa, vol, helpBroker);

        setTitle(getSubClassTitle());
        m_Snapshot = getAssociatedSnapshot();

        Object volumeList = m_Snapshot.getBaseVolumeInfo();

        if ( JALUtil.isVolumeInfo(volumeList)){

            m_BaseVolume = (VolumeInfo)volumeList;

            m_BaseVolumeCapInBytes = m_BaseVolume.getCapacity();
        }

        // Enable Context Sensitive Help
        if (null != helpBroker) {
            helpBroker.enableHelpKey(getRootPane(), "increase_rep_vol_capacity", null);
            helpBroker.enableHelpOnButton(m_HelpButton, "increase_rep_vol_capacity", null);
            CSH.setHelpIDString(m_HelpButton, "increase_rep_vol_capacity");
        }

        // Determine initial capacity labels
        updateCurrentCapValueLabel();
        updateFinalCapValueLabel();

    }

    /**
     * Build the attribute panel for the Repository Capacity Panel
     * @return Capacity Panel. Reference to the panel containing repository capacity attributes
     */
    @Override
    public JPanel createAttributePanel() {

        // Label that identifies the selected <code>Volume</code> object.
        JLabel volInfoLabel = null;
        JLabel volCapLabel = null;
        JComponent snapshotLabel = null;
        JComponent baseVolumeLabel = null;
        JLabel freeCapLabel = null;
        JLabel currentCapLabel = null;
        SnapshotVolumeInfo associatedSnapshot = getAssociatedSnapshot();
        double baseVolCapInbytes = 0;

        // Local Components
        JPanel rtnPanel = new JPanel();
        GridBagLayout panelGbl = new GridBagLayout();
        GridBagConstraints panelGbc = new GridBagConstraints();

        rtnPanel.setLayout(panelGbl);
        rtnPanel.setBorder(BorderFactory.createTitledBorder(
                               BorderFactory.createEtchedBorder(),
                               Resource.getString("INCREASE_CAP_REPOSITORY_BORDER_TEXT")));

        // Get the base volume
        Object volumeList = associatedSnapshot.getBaseVolumeInfo();

        if ( JALUtil.isVolumeInfo(volumeList)){

            m_BaseVolume = (VolumeInfo)volumeList;

            baseVolCapInbytes = m_BaseVolume.getCapacity();

        }


        panelGbc.gridx       = 0;
        panelGbc.gridy       = GridBagConstraints.RELATIVE;
        panelGbc.gridwidth   = 10;
        panelGbc.gridheight  = 1;
        panelGbc.weightx     = 10;
        panelGbc.weighty     = 10;
        panelGbc.fill        = GridBagConstraints.HORIZONTAL;
        panelGbc.insets      = new Insets(0,0,10,0);

        // Add configuration name information line
        Box volumeNameLine = new Box(BoxLayout.X_AXIS);
        volumeNameLine.add(new WorkaroundJLabel(Resource.getString("INCREASE_CAP_NAME_LABEL")));
        volInfoLabel = new WorkaroundJLabel(m_SelectedVolume.getUserAssignedLabel());
        volumeNameLine.add(volInfoLabel);
        rtnPanel.add(volumeNameLine, panelGbc);

        //  Add associated Snapshot Volume Name info
        Box assocSnaphotLine = new Box(BoxLayout.X_AXIS);
        snapshotLabel = new WorkaroundJLabel(Resource.getString("INCREASE_CAP_SNAPSHOT_LABEL"));
        m_SnapshotNameLabel = (JLabel)snapshotLabel;
        assocSnaphotLine.add(m_SnapshotNameLabel);
        volInfoLabel = new WorkaroundJLabel(getAssociatedSnapshotString(associatedSnapshot));
        assocSnaphotLine.add(volInfoLabel);
        rtnPanel.add(assocSnaphotLine, panelGbc);

        // Add associated base volume capacity info
        Box baseVolumeLine = new Box(BoxLayout.X_AXIS);
        baseVolumeLabel = new WorkaroundJLabel(Resource.getString("INCREASE_CAP_SNAPSHOT_CAPACITY_LABEL"));
        m_BaseVolumeLabel = (JLabel)baseVolumeLabel;
        baseVolumeLine.add(m_BaseVolumeLabel);

        if( m_BaseVolume != null){

            volInfoLabel = new WorkaroundJLabel(new DisplayCapacity().format(baseVolCapInbytes) +
                                                " (" + m_BaseVolume.getUserAssignedLabel() + ")");
        }
        else {

            volInfoLabel = new WorkaroundJLabel(new DisplayCapacity().format(baseVolCapInbytes)
                                                + " (" + Resource.getString("UNKNOWN") + ")");
        }

        m_BaseVolumeCapLabel = (JLabel)volInfoLabel;
        baseVolumeLine.add(m_BaseVolumeCapLabel);
        rtnPanel.add(baseVolumeLine, panelGbc);


        // Add capacity information line
        Box volumeCapLine = new Box(BoxLayout.X_AXIS);
        currentCapLabel = new WorkaroundJLabel(Resource.getString("INCREASE_CAP_REPOSITORY_CAPACITY"));
        m_CurrentCapValueLabel = currentCapLabel;
        volumeCapLine.add(m_CurrentCapValueLabel);

        volCapLabel = new WorkaroundJLabel(new DisplayCapacity().format(m_CurrentCapInBytes));
        m_CurrentCapValueLabel = volCapLabel;
        volumeCapLine.add(m_CurrentCapValueLabel);
        rtnPanel.add(volumeCapLine, panelGbc);

        Box volumeFreeCapLine = new Box(BoxLayout.X_AXIS);
        freeCapLabel = new WorkaroundJLabel(Resource.getString("INCREASE_CAP_FREE_CAPACITY"));
        m_FreeCapValueLabel = freeCapLabel;
        volumeFreeCapLine.add(m_FreeCapValueLabel);

        volCapLabel = new WorkaroundJLabel(new DisplayCapacity().format(m_FreeCapInBytes));
        m_FreeCapValueLabel = volCapLabel;
        volumeFreeCapLine.add(m_FreeCapValueLabel);
        rtnPanel.add(volumeFreeCapLine, panelGbc);

        return rtnPanel;

    }

    /**
     *
     * Returns the dialog's title for repository volumes.
     *
     * @return dialog title
     */
    @Override
    protected String getSubClassTitle() {
        return Resource.getString("INCREASE_CAP_REPOSITORY__DIALOG_TITLE");
    }

    /**
     * buildConfirmMsg builds the message displayed in the final confirmation dialog.
     * @return the confirmation message text
     */
    @Override
    protected String buildConfirmMsg(){

        StringBuffer confirmMsg = new StringBuffer();

        confirmMsg.append(Resource.getString("INCREASE_CAP_CONFIRM_TEXT"));

        if ( null != m_DriveInfos ){

            if (m_DriveInfos.length > 1) {

                confirmMsg.append(Resource.getString("INCREASE_CAP_ADD_DRIVES"));

            }
            else {

                confirmMsg.append( Resource.getString("INCREASE_CAP_ADD_DRIVE") );
            }

            confirmMsg.append(buildDriveLocationString());

            confirmMsg.append( Resource.getString("INCREASE_CAP_ADD_DRIVES_WARN") );

            if (m_FinalCapInBytes <= m_OrigFinalCapInBytes) {
                // We don't need to add drives at this time because the final capacity could be achieved
                // without adding drives.  Regardless, the user wants to add drives, so let them do it.
                confirmMsg.append(Resource.getString("INCREASE_CAP_DRIVES_NOT_NEEDED"));
            }

            if ( null != m_MessageString){

                confirmMsg.append("\n\n" + m_MessageString);
            }

        }

        confirmMsg.append( Resource.getString("INCREASE_CAP_SURE"));

        return confirmMsg.toString();
    }

    /*
    * Updates the current capacity percent label located in the "Capacity" box
    * This string is dependant on the Snapshot base volume capcacity
    */
    @Override
    void updateCurrentCapValueLabel(){

        // Args for message formating
        Object[] args = new Object[1];

        super.updateCurrentCapValueLabel();

        args[0] = Long.toString( Math.round((double)m_CurrentCapInBytes/(double)m_BaseVolumeCapInBytes*100));

        String volumePercent = MessageFormat.format(Resource.getString("INCREASE_CAP_PERCENT_OF_BASE"), args);

        // Now appened the calculated percent capcacity based on the base volume capacity.
        m_CurrentCapValueLabel.setText(m_CurrentCapValueLabel.getText() + volumePercent);

    }

    /*
    * Updates the final capacity label with its percentage of the base volume capacity
    */
    @Override
    void updateFinalCapValueLabel(){

        // Args for message formating
        Object[] args = new Object[1];

        super.updateFinalCapValueLabel();

        args[0] = Long.toString( Math.round((double)m_FinalCapInBytes/(double)m_BaseVolumeCapInBytes*100));

        String volumePercent = MessageFormat.format(Resource.getString("INCREASE_CAP_PERCENT_OF_BASE"), args);

        // Now appened the calculated percent capcacity based on the base volume capacity.
        m_FinalCapValueLabel.setText(m_FinalCapValueLabel.getText() + volumePercent);

    }

    // Finds the snapshot whose repository volume is the selected volume.
    private SnapshotVolumeInfo getAssociatedSnapshot(){

        SnapshotVolumeInfo snapshotRtn = null;

        SnapshotVolumeInfo snapshotVolumes[] = m_StorageArrayInfo.getSnapshotVolumeInfos();

        // Create reference to selected <code>Volume</code> object.
        ManagementObjectReference repositoryRef = new ManagementObjectReference(m_SelectedVolume.getVolumeRef().getRefToken() );

        // Look for the snapshot that uses the selected volume as its repository
        for (int i=0; i < snapshotVolumes.length; i++){

            if (repositoryRef.equals( snapshotVolumes[i].getRepositoryVolume() ) ) {

                snapshotRtn = snapshotVolumes[i];
                break;
            }

        }

        if( null == snapshotRtn ){

            Trace.println( 61, "getAssociatedSnapshot(): Can't find snapshot");
        }

        return snapshotRtn;
    }

    private String getAssociatedSnapshotString(SnapshotVolumeInfo snapshotInfo){

        StringBuffer snapshotString = new StringBuffer();

        if ( null != snapshotInfo){

            snapshotString.append(snapshotInfo.getUserAssignedLabel());

        }
        else {
            // Present "Not Available" when no snapshot was found
            snapshotString.append("Not Available");
        }

        return (snapshotString.toString());

    }

    @Override
    protected void updateVolumeTypeSpecificLabels(){

        // Add associated base volume capacity info
        m_BaseVolumeCapLabel.setText(new DisplayCapacity().format(m_BaseVolumeCapInBytes) +
                                                                       " (" + m_BaseVolume.getUserAssignedLabel() + ")");

    }

}
