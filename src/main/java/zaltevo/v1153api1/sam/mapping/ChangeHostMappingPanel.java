/*
 * Shows the storage array's LUN mappings in a sortable single-selection table, with Change and
 * Remove buttons that are enabled only while exactly one row is selected. Button clicks and
 * selection changes all route through this panel, which is its own ActionListener and
 * ListSelectionListener. Change opens ChangeMappingDialog and reloads the table when that dialog
 * closes. Remove picks one of three confirmation paths from the mapping type and the volume's
 * remaining mappings and snapshots, then deleteMapping deletes and refreshes on a background task.
 * Each reload replaces m_SAInfo from the facade and re-sorts the table so the user's column order
 * survives.
 */
package zaltevo.v1153api1.sam.mapping;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.factory.SoftwareComponentID;
import zaltevo.v1153api1.factory.VariationFactory;
import zaltevo.v1153api1.sam.jal.LunMappingInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ChangeHostMappingPanel extends ContentPanel
                                    implements UserInterfaceConstants, 
                                               ActionListener, ListSelectionListener
{
    /**
     * Minimum size of the table's scroll pane, so the grid never shrinks it below 500 by 100.
     */
    private static final int   TABLE_WIDTH          = 500;
    private static final int   TABLE_HEIGHT         = 100;
    /**
     * Preferred widths weight columns 0 and 1 at 50 against 1 for columns 2 and 3, so the first
     * two columns get most of the table width.
     */
    private static final int   LARGE_COLUMN_WIDTH   = 50;
    private static final int   SMALL_COLUMN_WIDTH   = 1;

    private StorageArrayFacade m_Facade;
    /**
     * Snapshot of array state, taken in the constructor and replaced after every change or delete;
     * removeMappingButtonHandler reads it for the last-mapping check, so it must match the
     * facade's current state.
     */
    private StorageArrayInfo   m_SAInfo;
    private JButton            m_ChangeButton;
    private JButton            m_RemoveButton;
    /**
     * Owner for ChangeMappingDialog, ConfirmationDialog and the background task, whereas
     * MessagePanels are shown over this panel's window ancestor instead.
     */
    private Window             m_Parent;
    private SortEnabledJTable  m_MappingTable;
    private MappingTableModel  m_MappingTableModel;
    private HelpBroker         m_HelpBroker;

    
    /**
     * showNavigationButtons is handed straight to ContentPanel; everything else is stored for the
     * handlers and the layout is built in rows 0 to 2.
     */
    public ChangeHostMappingPanel(Window           parent, 
                                  StorageArrayFacade facade,
                                  HelpBroker         hb,
                                  boolean            showNavigationButtons)
   {
        super(showNavigationButtons);
        m_Facade     = facade;
        m_SAInfo     = m_Facade.getStorageArrayInfo();
        m_Parent     = parent;
        m_HelpBroker = hb;

        this.setLayout(new GridBagLayout());
        this.setOpaque(false);
        this.setHelpString("faq_modify_mapping_change");
        
        // build the panel
        
        //----------------------------
        // Instructional label
        JLabel label = new JLabel(Resource.getString("CHANGE_MAPPING_INTRO"));
        
        GridBagConstraints gbc = new GridBagConstraints();
    
        gbc.gridx       = 0;
        gbc.gridy       = 0;
        gbc.gridwidth   = GridBagConstraints.REMAINDER;
        gbc.gridheight  = 1;
        gbc.weightx     = 1.0;
        gbc.weighty     = 0.0;
        gbc.fill        = GridBagConstraints.HORIZONTAL;
        gbc.anchor      = GridBagConstraints.NORTHWEST;
        gbc.insets      = new Insets(0, 0, 0, 0);

        add(label, gbc);
        
        //----------------------------
        // Mapping table

        m_MappingTableModel = new MappingTableModel();

        m_MappingTable = new SortEnabledJTable(m_MappingTableModel);
        JScrollPane tablePane = new JScrollPane(m_MappingTable);
        m_MappingTable.setOpaque(false);
        // Single selection matters because both handlers act only on getSelectedObjects()[0] and
        // the buttons require exactly one selected row.
        m_MappingTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        
        MappingTableRenderer renderer = new MappingTableRenderer();
        // One renderer is registered for both Integer and Object columns, so every column draws
        // through MappingTableRenderer.
        m_MappingTable.setDefaultRenderer (Integer.class, renderer);
        m_MappingTable.setDefaultRenderer (Object.class, renderer);
        m_MappingTable.setShowGrid(false);

        tablePane.setMinimumSize(new Dimension(TABLE_WIDTH, TABLE_HEIGHT));
        tablePane.getViewport().setOpaque(false);
        tablePane.setOpaque(false);
        
        gbc = new GridBagConstraints();
    
        gbc.gridx       = 0;
        gbc.gridy       = 1;
        gbc.gridwidth   = 1;
        // Spanning two rows lets the table sit beside both the Change button (row 1) and the
        // Remove button (row 2).
        gbc.gridheight  = 2;
        gbc.weightx     = 1.0;
        gbc.weighty     = 1.0;
        gbc.fill        = GridBagConstraints.BOTH;
        gbc.anchor      = GridBagConstraints.NORTHWEST;
        gbc.insets      = new Insets(12, 0, 0, 12);

        add(tablePane, gbc);
        
        //----------------------------
        // Change button
        m_ChangeButton = new JButton(Resource.getString("CHANGE_MAPPING_CHANGE_BUTTON"));
        m_ChangeButton.setMnemonic(Resource.getChar("CHANGE_MAPPING_CHANGE_BUTTON_MNEMONIC"));
        
        gbc = new GridBagConstraints();
    
        gbc.gridx       = 1;
        gbc.gridy       = 1;
        gbc.gridwidth   = 1;
        gbc.gridheight  = 1;
        gbc.weightx     = 0.0;
        gbc.weighty     = 0.0;
        gbc.fill        = GridBagConstraints.NONE;
        gbc.anchor      = GridBagConstraints.NORTHWEST;
        gbc.insets      = new Insets(12, 0, 0, 0);

        add(m_ChangeButton, gbc);
        
        //----------------------------
        // Remove button
        m_RemoveButton = new JButton(Resource.getString("CHANGE_MAPPING_REMOVE_BUTTON"));
        m_RemoveButton.setMnemonic(Resource.getChar("CHANGE_MAPPING_REMOVE_BUTTON_MNEMONIC"));
        
        gbc = new GridBagConstraints();
    
        gbc.gridx       = 1;
        gbc.gridy       = 2;
        gbc.gridwidth   = 1;
        gbc.gridheight  = 1;
        gbc.weightx     = 0.0;
        // Row 2 takes all spare vertical space, so the Remove button stays just under Change at
        // the top while the table grows downward.
        gbc.weighty     = 1.0;
        gbc.fill        = GridBagConstraints.NONE;
        gbc.anchor      = GridBagConstraints.NORTHWEST;
        gbc.insets      = new Insets(12, 0, 0, 0);

        add(m_RemoveButton, gbc);
        
        // Initialize the table with storage array data
        m_MappingTableModel.refreshData(m_SAInfo);

        // Sorting is set up after refreshData so the initial rows appear in sorted order.
        m_MappingTable.setSortOnColumn(0, true);
        m_MappingTable.setSortOnColumn(1, true);
        // Column widths -
        m_MappingTable.getColumn(m_MappingTableModel.getColumnName(0)).setPreferredWidth(LARGE_COLUMN_WIDTH);
        m_MappingTable.getColumn(m_MappingTableModel.getColumnName(1)).setPreferredWidth(LARGE_COLUMN_WIDTH);
        // getColumn finds columns by header name, so the model's column names must be distinct; an
        // unknown name makes JTable throw IllegalArgumentException.
        m_MappingTable.getColumn(m_MappingTableModel.getColumnName(2)).setPreferredWidth(SMALL_COLUMN_WIDTH);
        m_MappingTable.getColumn(m_MappingTableModel.getColumnName(3)).setPreferredWidth(SMALL_COLUMN_WIDTH);
        
        // No row is selected yet at this point, so both buttons start out disabled.
        enableDisableButtons();
       
        setFocusedComponent(m_MappingTable);
        
        // Add a FocusListener to the Table to make sure a row is selected if the table
        // gets focus and there is at least one row in the table.
        m_MappingTable.addFocusListener(new FocusAdapter() {
            // Selecting row 0 on focus gives keyboard users something to act on; the row-count
            // check matters because setRowSelectionInterval(0,0) on an empty table throws.
            public void focusGained(FocusEvent e)
            {
                if (m_MappingTable.getSelectedRowCount() == 0 && m_MappingTable.getRowCount() > 0)
                    m_MappingTable.setRowSelectionInterval(0,0);
            }
        });
            
        
        // Add listeners
        m_RemoveButton.addActionListener(this);
        // Listeners are attached only after the initial load, which is why the button state above
        // is set by an explicit call rather than by a selection event.
        m_ChangeButton.addActionListener(this);
        m_MappingTable.getSelectionModel().addListSelectionListener(this);
    }
    
    public void actionPerformed(ActionEvent e)
    {
        // The source is matched by identity; events from any other component are ignored.
        if ( e.getSource() == m_ChangeButton )
        {
            changeMappingButtonHandler();
        }
        else if ( e.getSource() == m_RemoveButton )
        {
            removeMappingButtonHandler();
        }
    }
    
    /**
     * Every selection change, including clearing it, re-evaluates the buttons.
     */
    public void valueChanged(ListSelectionEvent event)
    {
        enableDisableButtons();
    }
    
    private void enableDisableButtons()
    {
        // Zero rows selected, for example on an empty table, disables both buttons, as does
        // anything other than exactly one.
        if (m_MappingTable.getSelectedRowCount() == 1)
        {
            m_ChangeButton.setEnabled(true);
            m_RemoveButton.setEnabled(true);
        }
        else
        {
            m_ChangeButton.setEnabled(false);
            m_RemoveButton.setEnabled(false);
        }
    }
    
    private void changeMappingButtonHandler()
    {
        
        // Handler for the "Change..." button
        if ( ! (m_MappingTable.getSelectedObjects().length <= 0 ||
                !(m_MappingTable.getSelectedObjects()[0] instanceof LunMappingInfo)) )
        {
            LunMappingInfo currMappingInfo = (LunMappingInfo)m_MappingTable.getSelectedObjects()[0];
            // mapping type 2 is the access volume mapping
            if (currMappingInfo.getMappingType() == 2 )
            {
                // When this feature component is present, an access-volume mapping cannot be
                // changed: a modal message is shown and the method returns before any dialog
                // opens.
                if ( VariationFactory.isComponentPresent(
                        SoftwareComponentID.SW_FEATURE_DISABLE_UTM_CHANGE) )
                {
                    final MessagePanel msgPanel =
                        new MessagePanel(Resource.getString("CANNOT_CHANGE_OR_REMOVE_VOLUME_TITLE"),
                                         Resource.getString("CANNOT_CHANGE_OR_REMOVE_VOLUME_TEXT"),
                                         4,
                                         3,
                                         false);

                    msgPanel.showDialog(SwingUtilities.getWindowAncestor(this),
                                        true);

                    return;
                }
            }
            ChangeMappingDialog changeMapping = 
                new ChangeMappingDialog(m_Parent, 
                                        m_Facade, 
                                        currMappingInfo, 
                                        m_HelpBroker);
                           
            // The reload runs on windowClosed whether the user applied a change or cancelled, and
            // performSort reapplies the user's order after refreshData replaces the rows.
            changeMapping.addWindowListener(new WindowAdapter() {
                    public void windowClosed(WindowEvent e)
                    {
                        // Refresh the model 
                        m_SAInfo = m_Facade.getStorageArrayInfo();
                        m_MappingTableModel.refreshData(m_SAInfo);
                        m_MappingTable.performSort(); // maintains sort order
                    }
            });
            changeMapping.setVisible(true);
        }
        else
        {
            if (Trace.isTracing(79))
            {
                Trace.println(79,
                    "**** ChangeHostMappingPanel: selected objects is empty " +
                    "or is not a LunMappingInfo");
            }
        }
        
    }
    
    
    private void removeMappingButtonHandler()
    {

        // The cast assumes one selected LunMappingInfo row; Remove is enabled only when exactly
        // one row is selected.
        final LunMappingInfo currMappingInfo = 
            (LunMappingInfo)m_MappingTable.getSelectedObjects()[0];
        // true when removing this mapping leaves the volume with no mapping and no snapshots
        final boolean afterDeleteNoGhost = 
           ( currMappingInfo.getMappingType() == 0 &&
               m_SAInfo.getSnapshotVolumeInfosInVolume(
                   currMappingInfo.getGhostVolumeInfo().getVolumeRef()).length == 0 &&
                   m_SAInfo.getLunMappingInfoFor(
                       currMappingInfo.getGhostVolumeInfo().getVolumeRef()).length == 1);
            

        
        // Type 2 (access volume) is blocked or confirmed separately. Otherwise afterDeleteNoGhost
        // decides the message: a type-0 mapping on a volume with 0 snapshots and exactly 1 mapping
        // (this one) gives true and the last-association warning, while the same volume with 2
        // mappings gives false and the generic confirmation. Short-circuiting means the snapshot
        // and mapping lookups run only for type 0.
        if (currMappingInfo.getMappingType() == 2 )
        {
            if ( VariationFactory.isComponentPresent(
                    SoftwareComponentID.SW_FEATURE_DISABLE_UTM_CHANGE) )
            {
                final MessagePanel msgPanel =
                    new MessagePanel(Resource.getString("CANNOT_CHANGE_OR_REMOVE_VOLUME_TITLE"),
                                     Resource.getString("CANNOT_CHANGE_OR_REMOVE_VOLUME_TEXT"),
                                     4,
                                     3,
                                     false);

                msgPanel.showDialog(SwingUtilities.getWindowAncestor(this),
                                    true);
                
                return;
            }
            ConfirmationDialog confirmDialog = 
                new ConfirmationDialog(m_Parent, 
                                       Resource.getString("CHANGE_MAPPING_REMOVE_TITLE"), 
                                       Resource.getString("DELETE_CONFIRM_ACCESS_MAPPING"),
                                       UIManager.getIcon("OptionPane.warningIcon"));
            // Deletion waits until the confirmation window has closed, and happens only if
            // wasConfirmed() reports true; any other close leaves the mapping in place.
            confirmDialog.addWindowListener(new WindowAdapter() {
                    public void windowClosed(WindowEvent e)
                    {
                        ConfirmationDialog confirmDlg = (ConfirmationDialog)e.getSource();
                        if (confirmDlg.wasConfirmed())
                        {
                            deleteMapping(currMappingInfo);
                        }
                    }
            });
            confirmDialog.setVisible(true);
        }
        else if (afterDeleteNoGhost)
        {
            // The volume's world wide name is formatted into the message so the user sees which
            // volume would lose its last mapping.
            Object[] args = new Object[] { 
                currMappingInfo.getGhostVolumeInfo().getWorldWideNameString() 
            };
            String message = 
                MessageFormat.format(Resource.getString("DELETE_CONFIRM_LAST_GHOST_ASSOCIATION_NO_CHANGE"), args);
            final MessagePanel msgPanel =
                new MessagePanel(Resource.getString("CHANGE_MAPPING_REMOVE_TITLE"),
                                 message,
                                 2,
                                 5,
                                 false);
            
            // Only a YES_LABEL response deletes; closing the panel any other way keeps the
            // mapping.
            msgPanel.addDialogPanelListener(new DialogPanelListener() {
                public void panelClosed(DialogPanelEvent event)
                {
                    if (msgPanel.getResponse() == MessagePanel.YES_LABEL)
                    {
                        deleteMapping(currMappingInfo);
                    }
                }
            });
            msgPanel.showDialog(SwingUtilities.getWindowAncestor(this), true);
        }
        else
        {
            // Display a Dialog asking for confirmation
            MessagePanel msgPanel =
                new MessagePanel(Resource.getString("CHANGE_MAPPING_REMOVE_TITLE"),
                                 Resource.getString("CHANGE_MAPPING_REMOVE_VOLUME_CONFIRMATION"),
                                 2,
                                 5,
                                 false);
            
            // The panel is read from the event source here because this msgPanel local is not
            // final and cannot be captured by the anonymous listener.
            msgPanel.addDialogPanelListener(new DialogPanelListener() {
                public void panelClosed(DialogPanelEvent event)
                {
                    if (((MessagePanel)event.getSource()).getResponse() ==
                        MessagePanel.YES_LABEL)
                    {
                        deleteMapping(currMappingInfo);
                    }
                }
            });
            msgPanel.showDialog(SwingUtilities.getWindowAncestor(this), true);
            
        }    

    }
    
    /**
     * performOp runs in the background and deletes first, then refreshes the facade, so cleanup's
     * getStorageArrayInfo reads state that no longer contains the mapping. If deleteLUNMapping
     * throws, the refresh call is skipped.
     */
    private void deleteMapping(final LunMappingInfo mapping)
    {
        // Delete the mapping in the background, then refresh the table
        (new BackgroundTaskAdapter(m_Parent) {
            public void performOp() throws ManagementOperationFailedException
            {

                m_Facade.deleteLUNMapping(mapping);

                m_Facade.refresh();
            }

            // Reloads the model from the new snapshot and re-sorts, as the Change path does after
            // its dialog closes.
            public void cleanup()
            {
                m_SAInfo = m_Facade.getStorageArrayInfo();
                m_MappingTableModel.refreshData(m_SAInfo);
                m_MappingTable.performSort(); // maintains sort order
            }

           // Overridden with no action, so cancelling the password prompt leaves the table
           // unchanged.
           public void passwordCancel()
           {
              // nothing to do
           }
        }).start();
    }
    
}
