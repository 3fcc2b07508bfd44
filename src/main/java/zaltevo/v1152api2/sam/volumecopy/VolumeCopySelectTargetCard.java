package zaltevo.v1152api2.sam.volumecopy;

import zaltevo.trace.Trace;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.jal.VolumeInterface;
import zaltevo.v1152api2.sam.util.DisplayCapacity;
import zaltevo.v1152api2.sam.util.SamUtilities;
import zaltevo.v1152api2.shared.BackgroundTask;
import zaltevo.v1152api2.shared.wizard.DialogPanel;
import zaltevo.v1152api2.shared.wizard.DialogPanelEvent;
import zaltevo.v1152api2.shared.wizard.DialogPanelListener;
import zaltevo.v1152api2.shared.wizard.MessagePanel;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.accessibility.AccessibleContext;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.RowSorter;
import javax.swing.SortOrder;

/**
 * Select target dialog for volume copy wizard.
 */     
class VolumeCopySelectTargetCard
    extends zaltevo.v1152api2.sam.volumecopy.AbstractWizardTableCard
{
    private VolumeInterface m_SelectedSourceVolume = null;

    

    /**
     * Constructor
     */
    public VolumeCopySelectTargetCard(Window parent, StorageArrayFacade
                                      storageArrayFacade)
    {
        super(parent, storageArrayFacade);
    }


    public VolumeInterface getTargetSelection() {

        VolumeInterface selectedVolume = null;
        Object[] o = m_Table.getSelectedObjects();
        if (o.length != 0) {
            selectedVolume = (VolumeInterface)o[0];
        }  
        return selectedVolume;
    }

    
    private void updateSourceCapacityLabelText()
    {
        Object[] arg = new Object[1];
        arg[0] = DisplayCapacity.format(m_SelectedSourceVolume.getCapacity(),
                                        true).toString();
        m_SourceCapacityLabel.setText(MessageFormat.format(Resource.getString
                                                        ("SOURCE_CAPACITY_STRING"), arg));
        m_SourceCapacityLabel.revalidate();
    }
    

    void setSelectedSourceVolume(VolumeInterface selectedSourceVolume) {
                            
        m_SelectedSourceVolume = selectedSourceVolume;
        updateSourceCapacityLabelText();
        
        // Update the accessible name on the table
        AccessibleContext accessibleContext = m_Table.getAccessibleContext();
        if (null != m_SourceCapacityLabel && null != m_TableLabel) {
            accessibleContext.setAccessibleName(MessageFormat.format(
                Resource.getString("ACCESSIBILITY_SEPARATOR"),
                    m_SourceCapacityLabel.getText(), m_TableLabel.getText()));
        }
    }


    /**  
     * implementation of WizardPanel interface.  Typically we set focus
     * on the first button in the button box when the dialog is initially
     * opened.  Here we need to buck that trend.  We want to set the focus
     * on the table instead.
     */
    public void setInitialFocus() {
        requestTableFocus();
    }                
    
   
    /**    
     * Request focus for the table in the panel
     */
    void requestTableFocus() {
        m_Table.requestFocus();
    }                


    /**
     * Build the basic dialog structure, adding children to the panel.
     */
    protected void buildDialog()    
    {                   

        // Top message/caution
        JLabel l = new JLabel(Resource.getString("TARGET_CAUTION"));

        // middle panel
        JPanel middlePanel = buildCandidatePanel(Resource.getString("TARGET_TABLE_TITLE"),
                 Resource.getChar("TARGET_TABLE_TITLE_MNEMONIC"));


        
        m_Card = new JPanel();
        GroupLayout groupLayout = new GroupLayout(m_Card);
        m_Card.setLayout(groupLayout);

        groupLayout.setHorizontalGroup(groupLayout.createParallelGroup()
            .addComponent(l)
            .addComponent(middlePanel));

        groupLayout.setVerticalGroup(groupLayout.createSequentialGroup()
            .addComponent(l)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(middlePanel));
    }

    /**
     * Get target volume candidates for the creation of the new volume copy.
     */
    protected void getCandidateList()
    {
        if (m_UpdateTargetList) {
            showBusyWindow();
            new BackgroundTask(new CandidateListComplete()) {
                public void performOp() throws Exception {
                    m_Candidates = SamUtilities.getValidTargetVolumeCopyCandidates
                                                            (m_StorageArrayFacade, m_SelectedSourceVolume);
                    Trace.getComponent(71).
                                       println(Level.INFO, "getCandidateList: retrieving target candidate list");
                }
            }.start();
        }
        else if (m_Candidates.length == 0) {
            noCandidatesAvailableAction();
        }
    }

    /**
     * Display the appropriate source/target text in the view drives dialog.
     *
     */
    protected void updateViewDrivesDialog(VolumeInterface selectedObj)
    {
        m_ViewDrivesDialog.updateSourceText(m_SelectedSourceVolume);
        m_ViewDrivesDialog.updateTargetText(selectedObj);
    }

    /**
     * Set table sorting parameters and the row selection parameters.
     *
     */
    protected void setTableDefaults()
    {
        m_Table.setTableRowAndColumnSizes();
        m_Table.setAutoCreateRowSorter(true);
        List<RowSorter.SortKey> sortKeys = new ArrayList<RowSorter.SortKey>();
        sortKeys.add(new RowSorter.SortKey(1, SortOrder.ASCENDING));
        sortKeys.add(new RowSorter.SortKey(0, SortOrder.ASCENDING));
        m_Table.getRowSorter().setSortKeys(sortKeys);

        if (m_Table.getRowCount() > 0) {
            m_Table.setRowSelectionInterval(0,0);
        }
    }


    /**
     * Cannot continue; inform the user that there aren't
     * any candidates, and go back to the beginning.
     */
    protected void noCandidatesAvailableAction()
    {
         MessagePanel d = new MessagePanel
                           (Resource.getString("NO_TARGET_CANDIDATES_TITLE"),
                            Resource.getString("NO_TARGET_CANDIDATES_TEXT"),
                            2, DialogPanel.ButtonOption.OK);
        d.setDefaultButton(MessagePanel.OK_LABEL);
        d.showDialog(m_Parent,true);
       

        d.addDialogPanelListener(new DialogPanelListener() {
            public void panelClosed(DialogPanelEvent e) {
                ((CreateCopyWizard)m_Parent).returnToStartingCard();
            }
        });
        
        d.setVisible(true);
    }


}
