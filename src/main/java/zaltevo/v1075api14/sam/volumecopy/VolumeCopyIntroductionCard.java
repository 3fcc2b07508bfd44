package zaltevo.v1075api14.sam.volumecopy;

import zaltevo.trace.Trace;
import zaltevo.v1075api14.sam.jal.ManagementObjectReference;
import zaltevo.v1075api14.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1075api14.sam.jal.StorageArrayFacade;
import zaltevo.v1075api14.sam.jal.VolumeGroupInfo;
import zaltevo.v1075api14.sam.jal.VolumeInfo;
import zaltevo.v1075api14.sam.jal.VolumeInterface;
import zaltevo.v1075api14.sam.volume.VolumeUtils;
import zaltevo.v1075api14.shared.BackgroundTask;
import zaltevo.v1075api14.shared.ParentModalDialog;
import zaltevo.v1075api14.shared.TextAreaNoFocus;
import zaltevo.v1075api14.shared.WorkaroundJLabel;
import zaltevo.v1075api14.shared.wizard.DialogPanel;
import zaltevo.v1075api14.shared.wizard.DialogPanelEvent;
import zaltevo.v1075api14.shared.wizard.DialogPanelListener;
import zaltevo.v1075api14.shared.wizard.MessagePanel;
import zaltevo.v1075api14.symbol.UnicodeTranslator;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

class VolumeCopyIntroductionCard extends AbstractWizardTableCard
{
    /** Reference to default volume copy source. */
    private VolumeInterface m_DefaultSourceVolume;

    /** Used to prevent default source selection. */
    private boolean m_NoDefaultSelection = false;

    /**
     * Constructor.
     * @param parent       -The parent window which in turn
     *                     owns the ParentModelDialog.
     * @param _saf         -Storage array facade
     * @param source       -Reference to the directed source volume
     */
    public VolumeCopyIntroductionCard(Window parent,
                                      StorageArrayFacade _saf,
                                      VolumeInterface source)
    {
        super(parent, _saf);

        // Assign the source.
        m_DefaultSourceVolume = source;
    }

    /**
     * Get the user selection regarding the source.
     * This should only be one selection with single row
     * selection allowed on the table list.
     * @return VolumeInterface
     */
    public VolumeInterface getSourceSelection()
    {
        VolumeInterface sourceCandidate = null;

        // Get the selected objects passed from the selection dialog.
        Object objects[] = m_Table.getSelectedObjects();

        // Get selection.
        if (objects.length != 0)
        {
            sourceCandidate = (VolumeInterface)((Vector)objects[0]).elementAt(0);
        }

        return sourceCandidate;
    }

    /**
     * Set the no default selection flag to true so setTableDefaults
     * does not select the default source.
     */
    public void setNoDefaultSelection()
    {
        m_NoDefaultSelection = true;
    }

    /**
     * Build the column headings used for the table.
     */
    protected void buildColumnHeadings()
    {
        super.buildColumnHeadings();

        /** If there are no Secure Capable Drives, remove the Security Capable column. */
        if (!VolumeUtils.removeSecurityCapableColumn(m_StorageArrayFacade.getStorageArrayInfo()))
        {
            m_ColumnHeadings.addElement(Resource.getString("VOLUME_SECURE"));
        }

        /** If there are T10PI Drives, add T10 PI column */
        if (VolumeUtils.isPiDriveExist(m_StorageArrayFacade.getStorageArrayInfo()))
        {
            m_ColumnHeadings.addElement(Resource.getString("VOL_PI_ENABLE"));
        }
    }

    /**
     * Populate the wizard card to create a new volume copy pair.
     */
    protected void buildDialog()
    {
        // Build the card.
        JLabel intro = new WorkaroundJLabel();
        m_Card = new JPanel(new GridBagLayout());


        ////////////////////////////////////////////////////
        // Build the pictorial to show the directed flow. //
        ////////////////////////////////////////////////////
        intro.setIcon(Resource.getIcon("ICON_VOLUME_COPY_WIZARD"));
        GridBagConstraints gbc =  new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridheight = 2;
        gbc.insets = new Insets(40,0,140,15);
        gbc.anchor = GridBagConstraints.WEST;
        m_Card.add(intro, gbc);




        ////////////////////////////////////
        // Build intro text.              //
        ////////////////////////////////////
        TextAreaNoFocus introText = new TextAreaNoFocus(m_Card.getBackground(),
                Resource.getString("INTRO_TEXT"));
        introText.setSize(new Dimension(350, 50));
        gbc =  new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(0,0,15,0);
        gbc.anchor = GridBagConstraints.NORTH;
        m_Card.add(introText, gbc);

        /////////////////////////////////////////
        // Build the source volume copy table. //
        /////////////////////////////////////////
        JPanel wizardTable = buildCandidatePanel(Resource.getString("SOURCE_BORDER_TITLE"),
                Resource.getString("SOURCE_TABLE_TITLE"),
                Resource.getChar("SOURCE_TABLE_TITLE_MNEMONIC"));

        // Set the wizard table dimensions.
        wizardTable.setSize(new Dimension(350, 180));

        gbc =  new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 80;
        gbc.weighty = 100;
        m_Card.add(wizardTable, gbc);

        // The view drives button is disabled on this card.
        m_ViewDrivesButton.setEnabled(false);
    }

    /**
     * Sets the initial focus component for this card.
     */
    public void setInitialFocus()
    {
        JComponent focusedComponent = ((ParentModalDialog)m_Parent).getInitialFocusComponent();
        if (focusedComponent!=null && focusedComponent.isEnabled())
            focusedComponent.requestFocusInWindow();
    }

    /**
     * Add a new row to the volume copy table model.
     * @param volume The volume to add to the table model.
     */
    protected void addRowElements(VolumeInterface volume)
    {
        Vector<Object> tableRowVector = new Vector<Object>();
        tableRowVector.addElement(volume);
        tableRowVector.addElement(volume.getComparableUserLabel());
        tableRowVector.addElement(volume.getVolumeCapacity());

        // Determine if the volume is a snapshot volume.
        if (volume.getVolumeGroupInfo().getSequenceNum() == -1)
        {
            // Display the source snapshot volume's information.
            if (volume.getVolumeType() == 1)
            {
                // The snapshot information is based on the
                // base volume since a snapshot volume has
                // a base and repository volume group.
                VolumeInfo baseVolumeInfo =
                    (VolumeInfo)((SnapshotVolumeInfo)volume).getBaseVolumeInfo();
                VolumeInfo repositoryVolumeinfo =
                    (VolumeInfo)((SnapshotVolumeInfo)volume).getRepositoryVolumeInfo();
                VolumeGroupInfo volumeGroup = baseVolumeInfo.getVolumeGroupInfo();

                // Get the repository group.
                VolumeGroupInfo repositoryGroup =
                                repositoryVolumeinfo.getVolumeGroupInfo();

                if (volumeGroup.getReference().equals(
                    repositoryGroup.getReference()))
                {
                    // If both source repository and base volume group are
                    // the same then display only the volume group name.
                    tableRowVector.addElement(UnicodeTranslator.getString(volumeGroup.
                        getLabel().getValue()));
                }
                else
                {
                    // Display the source snapshot's base volume group name and
                    // repository group name joined by the separator.
                    tableRowVector.addElement(UnicodeTranslator.getString(volumeGroup.
                        getLabel().getValue()) +
                        Resource.getString("VOLUME_GROUP_SEPARATOR") +
                        UnicodeTranslator.getString(repositoryGroup.getLabel().getValue()));
                }
                
                Trace.println(71, Level.INFO, "VolumeCopyIntroductionCard:addRowElements():volume has no volume group sequence number and it's a snapshot volume");
                tableRowVector.addElement(VolumeUtils.getVolumeGroupSecurityString(volumeGroup, 3));
            }
            else
            {
                // Display the volume group name as invalid.
                tableRowVector.addElement(Resource.getString("INVALID_VOLUME_GROUP_STRING"));
            }
        }
        // Standard create with a good volume group sequence number.
        else
        {
            // Display the volume group name.
            tableRowVector.addElement(UnicodeTranslator.getString(volume.
                getVolumeGroupInfo().getLabel().getValue()));
            Trace.println(71, Level.INFO, "VolumeCopyIntroductionCard:addRowElements():volume is a standard volume");
            tableRowVector.addElement(VolumeUtils.getVolumeGroupSecurityString(volume.getVolumeGroupInfo(), 3));
        }

      if (VolumeUtils.isPiDriveExist(m_StorageArrayFacade.getStorageArrayInfo()))
        {
            if (volume.getVolumeProtectionType().equalsIgnoreCase("1"))
            {
                tableRowVector.addElement(Resource.getString("YES_STRING"));
            }
            else
            {
                tableRowVector.addElement(Resource.getString("NO_STRING"));
            }
        }
 
        // Add the row of data to the model.
        m_VolumeCopyTableModel.addRow(tableRowVector);
    }

    /**
     * Gets the list of available source candidates.
     */
    protected void getCandidateList()
    {
        showBusyWindow(m_Parent);
        new BackgroundTask(new CandidateListComplete())
        {
            public void performOp() throws Exception
            {
                m_Candidates = m_StorageArrayFacade.getVolumeCopySourceCandidates();
                Trace.println(71, Level.INFO, "getCandidateList: retrieving source candidate list") ;
            }
        }.start();
    }

    /**
     * Update the view drives dialog with the source volume information.
     * @param volume Volume to use for information to update the dialog.
     */
    protected void updateViewDrivesDialog(VolumeInterface volume)
    {
        m_ViewDrivesDialog.updateSourceText(volume);
    }

    /**
     * Sets defaults for the table before its displayed.
     */
    protected void setTableDefaults()
    {
        // Extract the reference to the volume candidate reference.
        Object objects[] = new Object[1];
        ManagementObjectReference volumeCandidateRef = m_DefaultSourceVolume.getReference();

        // Create a select the default selected item.  Can be overridden
        // by the no default specified flag being set.
        m_Table.setSortOnColumn(0,true);
        if (!m_NoDefaultSelection)
        {
            List unsortedList = m_VolumeCopyTableModel.getDataAsUnmodifiableList();

            // Locate the default source selection in the unsorted data.
            for (int row = 0; row < unsortedList.size(); row += 1)
            {
                // Determine if we have a candidate match of the default source.
                if (((VolumeInterface)((Vector)unsortedList.get(row)).elementAt(0)).
                    getReference().equals(volumeCandidateRef))
                {
                    objects[0] = unsortedList.get(row);
                    m_Table.setSelectedObjects(objects);
                    m_Table.requestFocus();
                    break;
                }
            }
            // Verify that the source selection is not null.
            if (getSourceSelection() == null)
            {
            	MessagePanel messagePanel = new MessagePanel(Resource.getString("ERROR"),
            			Resource.getString("VOLUME_HAS_LEGACY_RESERVATION"),
            			4, DialogPanel.ButtonOption.OK);
            	messagePanel.setDefaultButton(MessagePanel.YES_LABEL);

            	messagePanel.showDialog(m_Parent, true);
            	messagePanel.addDialogPanelListener(new DialogPanelListener()
            	{
            		public void panelClosed(DialogPanelEvent e)
            		{
            			// close wizard.
            			((CreateCopyWizard)m_Parent).closeWizard();
            		}
            	});
            	messagePanel.setVisible(true);

            }
        }
    }

    /**
     * Action taken when the candidate list is empty.
     */
    protected void noCandidatesAvailableAction()
    {
        // Only log that no source candidates were found.
        Trace.println(71, Level.INFO, "No source candidates were found.") ;
    }
}
