package zaltevo.v0912api04.sam.volumecopy;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.VolumeInterface;
import zaltevo.v0912api04.sam.util.JSliderPanel;
import zaltevo.v0912api04.shared.BackgroundTask;
import zaltevo.v0912api04.shared.MessageBox;
import zaltevo.v0912api04.shared.TextAreaNoFocus;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * A wizard card representing the ability to select a volume copy target from the
 * candidate list and to indicate a copy priority.
 */
class VolumeCopySelectTargetCard extends AbstractWizardTableCard
{
    private JSliderPanel m_PrioritySliderPanel;
    VolumeInterface m_SelectedSourceVolume = null;
    private FocusListener m_FocusListener;

    /**
     * Constructs the target panel.
     *
     * @param parent               The dialog that parents this dialog.
     * @param storageArrayReference The JAL array facade reference.
     */
    public VolumeCopySelectTargetCard(Window parent, StorageArrayFacade storageArrayReference)
    {
        super(parent, storageArrayReference);
    }

    /**
     * Gets the selection chosen by the user.
     *
     * @return The selected target volume.
     */
    public VolumeInterface getTargetSelection()
    {
        Object[] selectedRows = m_Table.getSelectedObjects();
        if (selectedRows.length == 0)
        {
            return null;
        }
        else
        {
            Vector row = (Vector) selectedRows[0];
            return ((VolumeInterface) row.elementAt(0));
        }
    }

    /**
     * Gets the selected priority value.
     * @return  The field value of the priority slider.
     */
    public int getPrioritySelection()
    {
        return m_PrioritySliderPanel.getValue();
    }

    private void updateSourceCapacityLabelText()
    {
        Object[] argumentArray = {m_SelectedSourceVolume.getDisplayCapacity().toString()};
        m_SourceCapacityLabel.setText(MessageFormat.format(Resource.getString("SOURCE_CAPACITY_STRING"),
                                                           argumentArray));
        m_SourceCapacityLabel.revalidate();
    }

    /**
     * Sets the reference to the volume that has the data to be copied to the target volume.
     *
     * @param sourceVolume an instance of the selected source VolumeInterface
     */
    void setSelectedSourceVolume(VolumeInterface sourceVolume)
    {
        m_SelectedSourceVolume = sourceVolume;
        updateSourceCapacityLabelText();
    }

    /**
     * Appends the raid label heading to the base class vector of column headings.
     */
    protected void buildColumnHeadings()
    {
        super.buildColumnHeadings();
        m_ColumnHeadings.addElement(Resource.getString("RAID_LEVEL"));
    }

    /**
     * Gets focus on the table.
     */
    void requestTableFocus()
    {
        m_Table.requestFocus();
    }

    /**
     * Implementation of the abstract method to build the dialog.
     */
    protected void buildDialog()
    {
        m_Card = new JPanel(new GridBagLayout());

        TextAreaNoFocus textArea = new TextAreaNoFocus(m_Card.getBackground(), Resource.getString("TARGET_CAUTION"));
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = new Insets(0, 0, 15, 0);
        constraints.anchor = GridBagConstraints.NORTH;
        m_Card.add(textArea, constraints);

        JPanel candidatePanel = buildCandidatePanel(Resource.getString("TARGET_BORDER_TITLE"),
                                                    Resource.getString("TARGET_TABLE_TITLE"),
                                                    Resource.getChar("TARGET_TABLE_TITLE_MNEMONIC"));

        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 80;
        constraints.weighty = 100;
        m_Card.add(candidatePanel, constraints);

        {
            m_PrioritySliderPanel =
                    new JSliderPanel(2, Resource.getString("PRIORITY_BORDER_TITLE"),
                                     m_Card.getBackground());

            // Switches the wizard's default button while the priority slider has focus
            m_FocusListener = new FocusAdapter()
            {
                public void focusGained(FocusEvent focusEvent)
                {
                    ((CreateCopyWizard) m_Parent).setWizardDefaultButton(2);
                }

                public void focusLost(FocusEvent focusEvent)
                {
                    ((CreateCopyWizard) m_Parent).setWizardDefaultButton(0);
                }
            };
            m_PrioritySliderPanel.addSliderFocusListener(m_FocusListener);

            constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = 2;
            constraints.fill = GridBagConstraints.BOTH;
            m_Card.add(m_PrioritySliderPanel, constraints);
        }
    }

    /**
     * Implementation of the abstract method that allows the base class to populate a row in the
     * table using the data of the candidate volume.
     *
     * @param candidate The candidate volume
     */
    protected void addRowElements(VolumeInterface candidate)
    {
        Vector row = new Vector();
        row.addElement(candidate);
        row.addElement(candidate.getComparableUserLabel());
        row.addElement(candidate.getDisplayCapacity());
        row.addElement(Integer.toString(candidate.getVolumeGroupInfo().getSequenceNum()));
        row.addElement(Integer.toString(candidate.getRaidLevel().getValue()));
        m_VolumeCopyTableModel.addRow(row);
    }

    /**
     * Retrieves the target candidate list.
     *
     */
    protected void getCandidateList()
    {
        showBusyWindow(m_Parent);
        new BackgroundTask(new CandidateListComplete())
        {
            public void performOp() throws Exception
            {
                /* blocking JAL call */
                m_Candidates =
                        m_StorageArrayFacade.getVolumeCopyTargetCandidates(m_SelectedSourceVolume.getSymbolReference());

                if (Trace.isTracing(71))
                {
                    Trace.println(71, "getCandidateList: retrieving target " +
                                      "candidate list");
                }
            }
        }.start();
    }

    /**
     * Updates the view drives dialog with the specified target information.
     *
     * @param targetVolume The selected target volume
     */
    protected void updateViewDrivesDialog(VolumeInterface targetVolume)
    {
        m_ViewDrivesDialog.updateSourceText(m_SelectedSourceVolume);
        m_ViewDrivesDialog.updateTargetText(targetVolume);
    }

    /**
     * Implements the abstract method to set the table and gui component defaults associated with this card.
     */
    protected void setTableDefaults()
    {
        int[] sortColumns = {1, 0};
        boolean[] ascending = {true, true};
        m_Table.setSortColumns(sortColumns, ascending);
        m_Table.setRowSelectionInterval(0, 0);
    }

    /**
     * Implements the abstract method for defining what happens when a valid list of target candidates
     * cannot be constructed.
     */
    protected void noCandidatesAvailableAction()
    {
        MessageBox mb = new MessageBox(m_Parent, Resource.getString("NO_TARGET_CANDIDATES_TITLE"),
                                       Resource.getString("NO_TARGET_CANDIDATES_TEXT"), 2,
                                       4, 10);
        mb.addWindowListener(new WindowAdapter()
        {
            public void windowClosed(WindowEvent windowEvent)
            {
                ((CreateCopyWizard) m_Parent).returnToStartingCard();
            }
        });
        mb.setVisible(true);
    }

}
