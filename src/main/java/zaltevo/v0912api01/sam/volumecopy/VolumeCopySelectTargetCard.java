package zaltevo.v0912api01.sam.volumecopy;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.VolumeInterface;
import zaltevo.v0912api01.sam.util.JSliderPanel;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.TextAreaNoFocus;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JPanel;

class VolumeCopySelectTargetCard
extends AbstractWizardTableCard
{

    private JSliderPanel m_PrioritySliderPanel;
    private FocusListener m_FocusListener;

    VolumeInterface m_SelectedSourceVolume = null;


    public VolumeCopySelectTargetCard(Window parent, StorageArrayFacade storageArrayFacade)
    {
          super (parent, storageArrayFacade);
    }

    // Returns the volume copy candidate object selected from the table.
    public VolumeInterface getTargetSelection() {
        Object[] selectedRows = m_Table.getSelectedObjects();

        if (selectedRows.length != 0)
        {
            Vector selectedRow = ((Vector) selectedRows[0]);

            VolumeInterface targetVolume =  (VolumeInterface) selectedRow.elementAt(0);

            return targetVolume;
        }

        // Nothing is selected.
        return null;
    }

    // Returns the write priority selected from the slider bar.
    public int getPrioritySelection() {

        return m_PrioritySliderPanel.getValue();
    }


    private void updateSourceCapacityLabelText() {
        String sourceCapacity = m_SelectedSourceVolume.getDisplayCapacity().toString();
        Object[] t = {sourceCapacity};
        String msg = MessageFormat.format(Resource.getString("SOURCE_CAPACITY_STRING"), t);
        m_SourceCapacityLabel.setText(msg);

        // Correct for the selected source volume size changing.
        m_SourceCapacityLabel.revalidate();
    }

    void setSelectedSourceVolume(VolumeInterface sourceVolume) {
        m_SelectedSourceVolume = sourceVolume;

        // Show the source volume capacity in the title of the card.
        updateSourceCapacityLabelText();
    }

    protected void buildColumnHeadings() {
        // Call the base class to do the basic column headers.
        super.buildColumnHeadings();

        // Add RAID Level column header.
        m_ColumnHeadings.addElement (Resource.getString ("RAID_LEVEL"));
    }

    void requestTableFocus() {
        m_Table.requestFocus();
    }

    protected void buildDialog() {
        // Create the primary panel.
        m_Card           = new JPanel (new GridBagLayout());

        // Build the text area with the caution text.
        TextAreaNoFocus selectTargetTextArea = new TextAreaNoFocus(
             m_Card.getBackground(), Resource.getString ("TARGET_CAUTION"));

        GridBagConstraints constraintPanel = new GridBagConstraints();
        constraintPanel.gridx       = 0;
        constraintPanel.gridy       = 0;
        constraintPanel.fill        = GridBagConstraints.BOTH;
        constraintPanel.insets      = new Insets (0,0,15,0);
        constraintPanel.anchor      = GridBagConstraints.NORTH;
        m_Card.add(selectTargetTextArea, constraintPanel);

        // Set the title of the border area.
        String borderTitle    = Resource.getString("TARGET_BORDER_TITLE");
        String tableTitle     = Resource.getString("TARGET_TABLE_TITLE");
        char   tableTitleMneumonic = Resource.getChar("TARGET_TABLE_TITLE_MNEMONIC");

        // Add the candidate table below the text area.
        JPanel tablePanel = buildCandidatePanel(borderTitle, tableTitle, tableTitleMneumonic);

        GridBagConstraints constraintTable = new GridBagConstraints();
        constraintTable.gridx       = 0;
        constraintTable.gridy       = 1;
        constraintTable.fill        = GridBagConstraints.BOTH;
        constraintTable.weightx     = 80;
        constraintTable.weighty     = 100;

        m_Card.add (tablePanel, constraintTable);

        // Build the priority panel at the bottom.
        m_PrioritySliderPanel =
            new JSliderPanel(2,
            Resource.getString("PRIORITY_BORDER_TITLE"), m_Card.getBackground());

        // Add the focus listener that switches the wizard's default button.
        m_FocusListener = new FocusAdapter() {
            public void focusGained( FocusEvent focusEvent )
            {
                CreateCopyWizard createCopyWizard = ((CreateCopyWizard) m_Parent);
                createCopyWizard.setWizardDefaultButton(2);
            }

            public void focusLost( FocusEvent focusEvent )
            {
                CreateCopyWizard createCopyWizard = ((CreateCopyWizard) m_Parent);
                createCopyWizard.setWizardDefaultButton(0);
            }
        };

        m_PrioritySliderPanel.addSliderFocusListener(m_FocusListener);

        GridBagConstraints constraintSlider = new GridBagConstraints();
        constraintSlider.gridx       = 0;
        constraintSlider.gridy       = 2;
        constraintSlider.fill        = GridBagConstraints.BOTH;
        m_Card.add(m_PrioritySliderPanel, constraintSlider);

    }

    protected void addRowElements(VolumeInterface volume) {

        Vector newRow = new Vector();

            // Save the volume.
            newRow.addElement (volume);

            // Add Name
            newRow.addElement (volume.getComparableUserLabel());

            // Add Capacity
            newRow.addElement (volume.getDisplayCapacity());

            // Add Volume Group
            newRow.addElement (Integer.toString(volume.getVolumeGroupInfo().getSequenceNum()));

            // Add the Raid Level
            newRow.addElement(Integer.toString(volume.getRaidLevel().getValue()));

            m_VolumeCopyTableModel.addRow (newRow);
    }


    protected void getCandidateList(){

        // Show the busy window.
        showBusyWindow(m_Parent);

         // Fire off the background task to get the list.
        BackgroundTask loadTargetList = new BackgroundTask (new CandidateListComplete() ) {
            public void performOp() throws Exception {
                // Get the target candidate list.
                m_Candidates = m_StorageArrayFacade.getVolumeCopyTargetCandidates(
                                    m_SelectedSourceVolume.getSymbolReference());

                if (Trace.isTracing (71)) {
                    Trace.println (71, "getCandidateList: retrieving target candidate list" );
                }
            }
        };
        loadTargetList.start();
    }

    protected void updateViewDrivesDialog(VolumeInterface targetVolume) {

        // Set the source text.
        m_ViewDrivesDialog.updateSourceText(m_SelectedSourceVolume);

        // Set the target text.
        m_ViewDrivesDialog.updateTargetText(targetVolume);
    }

    protected void setTableDefaults()
    {
        // Assign the sort columns.
        int[] SORT_COLUMNS = { 1, 0 };
        boolean[] SORT_ASCENDING = { true, true };
        m_Table.setSortColumns (SORT_COLUMNS,SORT_ASCENDING);

        // Set the default selected candidate.
        m_Table.setRowSelectionInterval(0, 0);
    }

    protected void noCandidatesAvailableAction()
    {
        // Throw up a message saying there are no candidates available and return to starting card.
        MessageBox noCandidatesAvailableAlert =
            new MessageBox( m_Parent,
                            Resource.getString("NO_TARGET_CANDIDATES_TITLE"),
                            Resource.getString("NO_TARGET_CANDIDATES_TEXT"),
                            2,
                            4,
                            10);

        // Return to the starting card when the MessageBox is acknowledged.
        WindowListener dialogListener = new WindowAdapter()
        {
            public void windowClosed(WindowEvent event)
            {
                ((CreateCopyWizard)m_Parent).returnToStartingCard();
            }
        };
        noCandidatesAvailableAlert.addWindowListener(dialogListener);

        // Show the modal alert.
        noCandidatesAvailableAlert.setVisible(true);
    }

}
