package zaltevo.v0912api01.sam.volumecopy;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.ManagementObjectReference;
import zaltevo.v0912api01.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.jal.VolumeInterface;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.TextAreaNoFocus;
import zaltevo.v0912api01.shared.WorkaroundJLabel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * This class represents the Introduction card of the Create Volume Copy Wizard.
 * It is displayed as the first card (screen) of the wizard.  It presents an
 * introduction and allows the user to select the volume to use as a source
 * for the new volume copy.  The user must select a source volume before
 * advancing.
 *
 * @see zaltevo.v0912api01.sam.volumecopy.CreateCopyWizard
 */
class VolumeCopyIntroductionCard extends AbstractWizardTableCard
{
    private VolumeInterface m_DefaultSourceVolume;
    private boolean m_NoDefaultSelection = false;

    public VolumeCopyIntroductionCard(Window parent,
        StorageArrayFacade storageArrayFacade, VolumeInterface defaultSource)
    {
        super(parent, storageArrayFacade);
        m_DefaultSourceVolume = defaultSource;
    }

    public VolumeInterface getSourceSelection()
    {
        Object[] rowData = m_Table.getSelectedObjects();
        if (rowData.length != 0)
        {
            return (VolumeInterface) ((Vector)rowData[0]).elementAt(0);
        }

        return null;
    }

    /*
     * Allows an exception to be made to the normal source volume candidate
     * selection.
     */
    public void setNoDefaultSelection()
    {
        m_NoDefaultSelection = true;
    }

    /*
     * This abstract method is the implementation of dialog specific panel
     * intialization.  It is called after all of the basic panel objects
     * have been initialized.  This method should do any panel specific
     * initialization necessary and should populate the m_Card with a
     * layout and any components.
     */
    protected void buildDialog()
    {
        WorkaroundJLabel cardIcon = new WorkaroundJLabel();

        m_Card = new JPanel(new GridBagLayout());

        // Set the icon.
        cardIcon.setIcon(Resource.getIcon(this.getClass(),
            "ICON_VOLUME_COPY_WIZARD"));
        GridBagConstraints iconGB = new GridBagConstraints();
        iconGB.gridx = 0;
        iconGB.gridy = 0;
        iconGB.gridheight = 2;
        iconGB.insets = new Insets(40, 0, 140, 15);
        iconGB.anchor = GridBagConstraints.WEST;
        m_Card.add(cardIcon, iconGB);

        // Add the introduction text.
        TextAreaNoFocus introText = new TextAreaNoFocus(m_Card.getBackground(),
            Resource.getString("INTRO_TEXT"));
        introText.setSize(new Dimension(350, 50));
        GridBagConstraints introGB = new GridBagConstraints();
        introGB.gridx = 1;
        introGB.gridy = 0;
        introGB.fill = GridBagConstraints.BOTH;
        introGB.insets = new Insets(0, 0, 15, 0);
        introGB.anchor = GridBagConstraints.NORTH;
        m_Card.add(introText, introGB);

        // Add the volume copy value candidates table.
        Component valuePanel = buildCandidatePanel(
            Resource.getString("SOURCE_BORDER_TITLE"),
            Resource.getString("SOURCE_TABLE_TITLE"),
            Resource.getChar("SOURCE_TABLE_TITLE_MNEMONIC"));
        valuePanel.setSize(new Dimension(350, 180));
        GridBagConstraints valueGB = new GridBagConstraints();
        valueGB.gridx = 1;
        valueGB.gridy = 1;
        valueGB.fill = GridBagConstraints.BOTH;
        valueGB.weightx = 80;
        valueGB.weighty = 100;
        m_Card.add(valuePanel, valueGB);
    }

    /**
     * This method adds a row to the table model.
     *
     * @param volumeInfo - A Volume Info object.
     */
    protected void addRowElements(VolumeInterface volumeInfo)
    {
        Vector rowElements = new Vector();
        rowElements.addElement(volumeInfo);
        rowElements.addElement(volumeInfo.getComparableUserLabel());
        rowElements.addElement(volumeInfo.getDisplayCapacity());

        // A sequence number of -1 means no valid volume group.
        if (volumeInfo.getVolumeGroupInfo().getSequenceNum() == -1)
        {
            // Volume type 3 is a snapshot volume.
            if (volumeInfo.getVolumeType() == 3)
            {
                // Get the base and repository volumes.
                VolumeInfo baseVolume = (VolumeInfo)
                    ((SnapshotVolumeInfo)volumeInfo).getBaseVolumeInfo();

                VolumeInfo repositoryVolume = (VolumeInfo)
                    ((SnapshotVolumeInfo)volumeInfo).getRepositoryVolumeInfo();

                // Get the base and repository volume groups.
                int baseVolGroup =
                    baseVolume.getVolumeGroupInfo().getSequenceNum();
                int repositoryVolGroup =
                    repositoryVolume.getVolumeGroupInfo().getSequenceNum();

                // If the groups are the same, then show only one number,
                // otherwise show both separated by the volume group separator.
                if (baseVolGroup == repositoryVolGroup)
                {
                    rowElements.addElement(Integer.toString(baseVolGroup));
                }
                else
                {
                    rowElements.addElement(Integer.toString(baseVolGroup) +
                        Resource.getString("VOLUME_GROUP_SEPARATOR") +
                        Integer.toString(repositoryVolGroup));
                }
            }
            else
            {
                rowElements.addElement(Resource.getString(
                    "INVALID_VOLUME_GROUP_STRING"));
            }
        }
        else
        {
            rowElements.addElement(Integer.toString(
                volumeInfo.getVolumeGroupInfo().getSequenceNum()));
        }

        m_VolumeCopyTableModel.addRow(rowElements);
    }

    /**
     * This method retrieves a list of volume copy source volume candidates
     * from the storage array facade.
     */
    protected void getCandidateList()
    {
        showBusyWindow(m_Parent);

        BackgroundTask cellDataTask = new BackgroundTask(
        new CandidateListComplete())
        {
            public void performOp() throws Exception
            {
                m_Candidates =
                    m_StorageArrayFacade.getVolumeCopySourceCandidates();

                if(Trace.isTracing(71))
                {
                    Trace.println(71,
                        "getCandidateList: retrieving source candidate list");
                }
            }
        };

        cellDataTask.start();
    }

    protected void updateViewDrivesDialog(VolumeInterface selection)
    {
        // Display the View Drives dialog.
        m_ViewDrivesDialog.updateSourceText(selection);
    }

    protected void setTableDefaults()
    {
        Object[] selected = new Object[1];

        // Select a volume copy to manage in the table if one was passed in.
        // If a source volume was selected check to see if it is in the list
        // and if so select it.
        ManagementObjectReference volRef = m_DefaultSourceVolume.getReference();

        // Set the default sort column to be the first column, volume label.
        m_Table.setSortOnColumn(0, true);

        // Do not search for a selection if the default has been overridden.
        if (!m_NoDefaultSelection)
        {
            Object[] tableData = m_VolumeCopyTableModel.getData();

            for (int i = 0; i < tableData.length; i++)
            {
                VolumeInterface volumeInfo = (VolumeInterface)
                    ((Vector) tableData[i]).elementAt(0);

                // Check to see if the collected volume reference is the same
                // as the selected volume reference.
                if (volumeInfo.getReference().equals(volRef))
                {
                    selected[0] = tableData[i];
                    m_Table.setSelectedObjects(selected);
                    m_Table.requestFocus();
                    break;
                }
            }

            // Check if a source volume was found.  If it wasn't, then it has
            // a legacy reservation so display a message.
            if (getSourceSelection() == null)
            {
                // Show the message and close the wizard once it is dismissed.
                MessageBox warningMsg = new MessageBox(m_Parent,
                    SamResource.getString("ERROR"),
                    Resource.getString("VOLUME_HAS_LEGACY_RESERVATION"),
                    18, 4, 10);
                warningMsg.addWindowListener(new WindowAdapter()
                {
                    public void windowClosed(WindowEvent e)
                    {
                        ((CreateCopyWizard)m_Parent).closeWizard();
                    }

                });
                warningMsg.setVisible(true);
            }
        }
    }

    protected void noCandidatesAvailableAction()
    {
        if (Trace.isTracing(71))
        {
            Trace.println(71, "No source candidates were found.");
        }
    }
}
