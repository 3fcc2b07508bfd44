/*
 * Shows the volume copies of one storage array in a sortable table beside recopy, stop,
 * permissions, priority and remove buttons, all hosted in a dialog panel. The inner content panel
 * builds the table and buttons once. It enables the buttons from the bit set that an
 * enable/disable logic object computes for the current selection. It keeps them current through
 * table selection events, copy status callbacks and storage array updates, and posts the last two
 * to the Swing event thread. A background progress thread feeds progress to in-progress rows, and
 * close() stops that thread and unregisters the storage array listener before closing the dialog.
 */
package zaltevo.v1153api1.sam.volumecopy;

import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.ToolBarButton;
import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeCopyInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.volume.common.VolumeCellRenderer;
import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.symbol.VolumeActionProgress;
import zaltevo.v1153api1.symbol.VolumeCopyStatus;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.BitSet;

import javax.help.HelpBroker;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class CopyManagerDialogPanel extends DialogPanel
{
    private CopyManagerContentPanel m_ContentPanel;

    public CopyManagerDialogPanel(Window parentWindow, StorageArrayFacade facade, HelpBroker helpBroker, boolean dialog)
    {
        super(1, dialog);

        // The content panel builds all of its widgets inside its constructor, so it is complete
        // before setContentPanel attaches it.
        m_ContentPanel = new CopyManagerContentPanel(parentWindow, facade, helpBroker, dialog);
        setContentPanel(m_ContentPanel);
    }

    /**
     * Stops progress monitoring and storage array notifications first, so neither the thread nor
     * the listener outlives the dialog.
     */
    public void close()
    {
        m_ContentPanel.stop();
        super.close();
    }
    
    /**
     * Holds all of the dialog's UI state. It is the selection listener of its own table and the
     * copy status listener of every row it builds.
     */
    private class CopyManagerContentPanel extends ContentPanel 
        implements CopyManagerInterface, CopyStatusChangeListener, 
        UserInterfaceConstants, ListSelectionListener
    {
        /**
         * Added to the volume icon height to size table rows; for example, a 16-pixel icon gives
         * 20-pixel rows.
         */
        private final int ROW_HEIGHT_PADDING = 4;
        /**
         * Column indexes the table sorts on, paired with the two-element flag array passed in
         * buildPanel.
         */
        private final int[] SORT_COLUMNS = {0,1};

        private Window mi_ParentWindow;
        private HelpBroker mi_HelpBroker;
        private StorageArrayFacade mi_Facade;

        private ToolBarButton mi_RecopyButton;
        private ToolBarButton mi_StopButton;
        private ToolBarButton mi_PermissionsButton;
        private ToolBarButton mi_PriorityButton;
        private ToolBarButton mi_RemoveButton;

        private JLabel mi_TotalCopiesLabel;
        private JLabel mi_TimeRemainingLabel;
        
        private SortEnabledJTable mi_CopyTable;

        /**
         * Snapshot of the selection taken in valueChanged. updateUI uses it to reapply the
         * selection after copies are added and to refresh the progress label. It stays null until
         * valueChanged first runs.
         */
        private Object[] mi_SelectedRows;
        /**
         * Compared against the storage array's copy count in updateUI to detect that copies were
         * added or removed.
         */
        private int mi_NumberOfCopies; // Keep track of number of "current" copies.

        // Our thread for updating copy progress for all volumecopies.
        private CopyProgressActionThread mi_CopyProgressActionThread;

        private ActionHandlerRedirector mi_ActionHandlerRedirector = new ActionHandlerRedirector();
        private CopyManagerEnableDisableLogic mi_EnableLogic;
        /**
         * Created at the end of buildPanel and unregistered again in stop().
         */
        private CopyManagerStorageArrayListener mi_CopyManagerStorageArrayListener;

        /**
         * Instantiate a new CopyManagerPanel and populate it with the 
         * Volume Copies of the storage array managed through the supplied 
         * facade. Signal that we want to be notified of changes
         */
        CopyManagerContentPanel(Window parentWindow, StorageArrayFacade facade, HelpBroker helpBroker, boolean dialog)
        {
            super(dialog);
            
            mi_ParentWindow = parentWindow;
            mi_Facade = facade;     
            mi_EnableLogic = new CopyManagerEnableDisableLogic(mi_Facade);       
            mi_HelpBroker = helpBroker;

            // The progress thread must exist before buildPanel runs, because buildPanel hands it
            // to the table model and registers in-progress rows with it.
            mi_CopyProgressActionThread = new CopyProgressActionThread(mi_Facade);

            setHelpString("faq_modify_volcopy_recopy");

            buildPanel();
        }

        /**
         * Enable / disable the fixed menu choices based on copy selected.
         */
        public void valueChanged(ListSelectionEvent listSelectionEvent)
        {
            // Skips intermediate events while a selection is still changing. A null event, as sent
            // by buildPanel and statusChanged, always runs through.
            if (listSelectionEvent != null && listSelectionEvent.getValueIsAdjusting())
                return;
                
            mi_SelectedRows = mi_CopyTable.getSelectedObjects();

            // Now figure out what menu items to enable or disable
            BitSet bitSet = mi_EnableLogic.getBitSet(mi_CopyTable);

            mi_RecopyButton.setEnabled(bitSet.get(CopyManagerEnableDisableLogic.ITEM_RECOPY));
            mi_StopButton.setEnabled(bitSet.get(CopyManagerEnableDisableLogic.ITEM_STOP));
            // One Permissions button covers both read-only items, so it is enabled when either bit
            // is set.
            mi_PermissionsButton.setEnabled(bitSet.get(CopyManagerEnableDisableLogic.ITEM_DISABLE_READ_ONLY) ||
                                            bitSet.get(CopyManagerEnableDisableLogic.ITEM_ENABLE_READ_ONLY));
            mi_PriorityButton.setEnabled(bitSet.get(CopyManagerEnableDisableLogic.ITEM_PRIORITY));
            mi_RemoveButton.setEnabled(bitSet.get(CopyManagerEnableDisableLogic.ITEM_REMOVE));

            /**
             * The Time Remaining is only shown when exactly 1 copy is selected
             */
            if ( mi_SelectedRows.length != 1 )
            {
                mi_TimeRemainingLabel.setVisible(false);
            }
            else // if we have 1 row selected
            {
                // If the copy is in progress then show the progress of that copy
                if ( (((VolumeCopyJTableRow)mi_SelectedRows[0]).getVolumeCopyInfo().getStatus().getValue() == VolumeCopyStatus.COPY_IN_PROGRESS) )
                {
                    // Only a single in-progress copy shows its time remaining. For example, two
                    // selected rows, or one completed copy, hide the label.
                    mi_TimeRemainingLabel.setText(CopyManagerCommon.getProgressLabel(((VolumeCopyJTableRow)(mi_SelectedRows[0])).getVolumeCopyActionProgress()));
                    mi_TimeRemainingLabel.setVisible(true);
                }
                else
                {
                    mi_TimeRemainingLabel.setVisible(false);
                }
            }
        }
        

        /**
         * Update the UI as needed.
         */
        public void updateUI(StorageArrayInfo storageArrayInfo)
        {
             // The count is read on the calling thread before the work is posted, so the Runnable
             // compares against this snapshot while all widget changes run on the Swing event
             // thread.
             int currentNumberOfCopies = storageArrayInfo.getVolumeCopyInfos().length;
             SwingUtilities.invokeLater(new Runnable()
             {
                 public void run()
                 {
                     // If the number of copies have changed, then update the count lbl and redraw the table
                     if (currentNumberOfCopies != mi_NumberOfCopies)
                     {
                         mi_TotalCopiesLabel.setText(MessageFormat.format(
                             Resource.getString("COPY_COUNT_LABEL_TEXT"), new Integer(currentNumberOfCopies)));
                 
                         // If copies were added, and there was only one copy in the 
                         // table then auto-select the first one
                         if (currentNumberOfCopies > mi_NumberOfCopies)
                         {
                             // When the count grew, a table holding one row gets that row
                             // selected; otherwise the earlier selection snapshot is reapplied. A
                             // shrinking count only updates the label.
                             if (mi_CopyTable.getRowCount() == 1)
                             {
                                 mi_CopyTable.setRowSelectionInterval(0,0);
                             }
                             else if (mi_SelectedRows != null)
                             {
                                 // Preserve the selections from before
                                 mi_CopyTable.setSelectedObjects(mi_SelectedRows);
                             }
                         }
                 
                         // Stored only after the comparison, so the next update is measured
                         // against this count.
                         mi_NumberOfCopies = currentNumberOfCopies;
                     }
                 
                     // The progress text is refreshed for a single selected row on every update.
                     // Here the label is only ever made visible, never hidden; hiding is left to
                     // valueChanged.
                     if (mi_SelectedRows != null && mi_SelectedRows.length == 1)
                     {
                         VolumeCopyJTableRow vctr = (VolumeCopyJTableRow)mi_SelectedRows[0];
                         mi_TimeRemainingLabel.setText(CopyManagerCommon.getProgressLabel(vctr.getVolumeCopyActionProgress()));
                 
                         if (vctr.getVolumeCopyInfo().getStatus().getValue() == VolumeCopyStatus.COPY_IN_PROGRESS)
                         {
                             if (!mi_TimeRemainingLabel.isVisible())
                                 mi_TimeRemainingLabel.setVisible(true);
                         }
                     }
                 }
             });
        }           

        /**
         * Invoked when a VolumeCopy changes status (started, in progress, or completed successfully or with error). 
         * The copyInfo knows its own status. So we just route it for proper enabling/disabling of menu choices and toolbar buttons.
         */
        public void statusChanged()
        {
            // Posted to the event thread and handled like a selection change with a null event, so
            // the buttons and the label reflect the new status.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    valueChanged(null);
                }
            }); 
        }
        
        public void stop()
        {
            // Stop copy progress monitoring
            if (mi_CopyProgressActionThread != null)
            {
                Trace.println(72, "Stopping copy progress thread");
                // Asks the progress thread to stop; the dialog's close() reaches this through
                // stop().
                mi_CopyProgressActionThread.setStop();
            }
            
            // No longer watching the progress or change of copies
            mi_Facade.removeStorageArrayListener(mi_CopyManagerStorageArrayListener);
        }

        private void buildPanel()
        {
            // Builds the table once, from the storage array info current at construction, with a
            // fresh VolumeActionProgress per row.
            VolumeCopyInfo[] volumeCopyInfos = mi_Facade.getStorageArrayInfo().getVolumeCopyInfos();
            VolumeCopyJTableRow[] rows = new VolumeCopyJTableRow[volumeCopyInfos.length];

            this.setLayout(new GridBagLayout());
            this.setOpaque(false);
            
            // Create a table row model for each volume copy passed in
            for (int i=0;i<rows.length;i++)
                rows[i] = new VolumeCopyJTableRow(volumeCopyInfos[i], new VolumeActionProgress());

            // Seeds the count that updateUI compares against.
            mi_NumberOfCopies = rows.length;

            /**
             * Create a TableModel for the CopyTable, passing in the rows of
             * already generated Copies, and an ActionThread for updating
             * Copy progress. Finally attach the TableMode to each of the rows.
             * 
             * Finally attach a progress listener to the table rows whose volume copies 
             * are in progress
             */
            CopyManagerSortEnabledTableModel tm = new CopyManagerSortEnabledTableModel(rows, mi_CopyProgressActionThread);

            for (int i=0;i<rows.length;i++)
            {
                // Every row gets the shared table model and this panel as its status listener
                // before any progress registration below.
                rows[i].setTableModel(tm);
                rows[i].setCopyStatusChangeListener(this);
            }

            // Attach a copy progress listener to the tablerow if it's a copy in progress
            for (int i=0;i<rows.length;i++)
            {
                if (rows[i].getVolumeCopyInfo().getStatus().getValue() == VolumeCopyStatus.COPY_IN_PROGRESS)
                {
                    // Only copies that are in progress at build time are registered with the
                    // progress thread here.
                    mi_CopyProgressActionThread.addProgressListener(rows[i], rows[i].getVolumeCopyInfo());
                }
            }

            mi_CopyTable = new SortEnabledJTable(tm);
            mi_CopyTable.setRowSelectionAllowed(true);
            mi_CopyTable.setShowGrid(false);
            mi_CopyTable.setDefaultRenderer(VolumeCopyStatus.class,new CopyStatusAndProgressCellRenderer());
            mi_CopyTable.setDefaultRenderer(VolumeInterface.class, new VolumeCellRenderer(true));
            mi_CopyTable.setSortColumns(SORT_COLUMNS, new boolean[] { true, true });
            mi_CopyTable.setRowHeight(Resource.getIcon("ICON_VOLUME_OPTIMAL").getIconHeight()+ROW_HEIGHT_PADDING);


            // Each ToolBarButton below gets the shared redirector, this handler and a method name
            // such as showReCopyDialog.
            CopyManagerMenuHandler copyManagerMenuHandler = new CopyManagerMenuHandler(mi_ParentWindow, mi_Facade, mi_HelpBroker, mi_CopyTable);

            GridBagConstraints c = new GridBagConstraints();
            c.gridx = 0;
            c.gridy = 0;
            c.fill = GridBagConstraints.BOTH;
            c.anchor = GridBagConstraints.NORTHWEST;
            // The table spans columns 0 and 1 and rows 0 to 5, the same rows the button column
            // uses, and its weights give it all the extra space.
            c.gridheight = 6;
            c.gridwidth = 2;
            c.weighty = 1.0;
            c.weightx = 1.0;
            JScrollPane jsp = new JScrollPane(mi_CopyTable);
            jsp.setOpaque(false);
            jsp.getViewport().setOpaque(false);
            this.add(jsp, c);

            c = new GridBagConstraints();
            // Buttons sit in column 2 at rows 0, 1, 3, 4 and 5, with a separator in row 2 between
            // stop and the other actions.
            c.gridx = 2;
            c.gridy = 0;
            c.insets = new Insets(12, 12, 6, 0);
            c.fill = GridBagConstraints.HORIZONTAL;
            c.anchor = GridBagConstraints.NORTH;
            mi_RecopyButton = new ToolBarButton(mi_ActionHandlerRedirector, copyManagerMenuHandler, 
                                "showReCopyDialog", null, Resource.getString("RECOPY_BUTTON_LABEL"));
            mi_RecopyButton.setMnemonic(Resource.getChar("RECOPY_BUTTON_MNEMONIC"));
            this.add(mi_RecopyButton, c);

            c = new GridBagConstraints();
            c.gridx = 2;
            c.gridy = 1;
            c.insets = new Insets(0, 12, 12, 0);
            c.fill = GridBagConstraints.HORIZONTAL;
            c.anchor = GridBagConstraints.NORTH;
            mi_StopButton = new ToolBarButton(mi_ActionHandlerRedirector, copyManagerMenuHandler,
                                "showStopCopyDialog", null, Resource.getString("STOP_BUTTON_LABEL"));
            mi_StopButton.setMnemonic(Resource.getChar("STOP_BUTTON_MNEMONIC"));
            this.add(mi_StopButton, c);

            c = new GridBagConstraints();
            c.gridx = 2;
            c.gridy = 2;
            c.insets = new Insets(0, 12, 12, 0);
            c.fill = GridBagConstraints.HORIZONTAL;
            c.anchor = GridBagConstraints.NORTH;
            this.add(new JSeparator(), c);

            c = new GridBagConstraints();
            c.gridx = 2;
            c.gridy = 3;
            c.insets = new Insets(0,12,6,0);
            c.fill = GridBagConstraints.HORIZONTAL;
            c.anchor = GridBagConstraints.NORTH;
            mi_PermissionsButton = new ToolBarButton(mi_ActionHandlerRedirector, copyManagerMenuHandler,
                                        "showPermissionsDialog", null, Resource.getString("PERMISSIONS_BUTTON_LABEL"));
            mi_PermissionsButton.setMnemonic(Resource.getChar("PERMISSIONS_BUTTON_MNEMONIC"));
            this.add(mi_PermissionsButton, c);                                        
            
            c = new GridBagConstraints();
            c.gridx = 2;
            c.gridy = 4;
            c.insets = new Insets(0,12,6,0);
            c.fill = GridBagConstraints.HORIZONTAL;
            c.anchor = GridBagConstraints.NORTH;
            mi_PriorityButton = new ToolBarButton(mi_ActionHandlerRedirector, copyManagerMenuHandler,
                                    "showChangeCopyPriorityDialog", null, Resource.getString("PRIORITY_BUTTON_LABEL"));
            mi_PriorityButton.setMnemonic(Resource.getChar("PRIORITY_BUTTON_MNEMONIC"));
            this.add(mi_PriorityButton, c);
                                    
            c = new GridBagConstraints();
            c.gridx = 2;
            c.gridy = 5;
            c.insets = new Insets(0,12, 12,0);
            c.fill = GridBagConstraints.HORIZONTAL;
            c.anchor = GridBagConstraints.NORTH;
            mi_RemoveButton = new ToolBarButton(mi_ActionHandlerRedirector, copyManagerMenuHandler, 
                                    "showRemoveCopyDialog", null, Resource.getString("REMOVE_BUTTON_LABEL"));
            mi_RemoveButton.setMnemonic(Resource.getChar("REMOVE_BUTTON_MNEMONIC"));
            this.add(mi_RemoveButton, c);
            
            c = new GridBagConstraints();
            c.gridx = 0;
            // Row 6 holds the copy count and the time remaining label side by side under the
            // table, and row 7 holds the read-only legend.
            c.gridy = 6;                                
            c.insets = new Insets(12,0,12, 
                                30);
            c.anchor = GridBagConstraints.WEST;
            mi_TotalCopiesLabel = new JLabel(MessageFormat.format(
                Resource.getString("COPY_COUNT_LABEL_TEXT"), new Integer(rows.length)));
            this.add(mi_TotalCopiesLabel,c);
            
            c = new GridBagConstraints();
            c.gridx = 1;
            c.gridy = 6;                                
            c.insets = new Insets(12,0,12,0);
            c.anchor = GridBagConstraints.WEST;
            // Starts empty; valueChanged and updateUI fill it for a single in-progress copy.
            mi_TimeRemainingLabel = new JLabel("");
            this.add(mi_TimeRemainingLabel,c);

            c = new GridBagConstraints();
            c.gridx = 0;
            c.gridy = 7;                                
            c.anchor = GridBagConstraints.WEST;
            this.add( new JLabel(
                        Resource.getString("READ_ONLY_VOLUMES"),
                        Resource.getIcon("ICON_VOLUME_READ_ONLY"),
                        SwingConstants.TRAILING), c);


            // Now figure out what menu items to enable or disable
            if (rows.length > 0)
            {
                // The selection listener is not attached yet, so the first row is selected and
                // valueChanged is called by hand to set the buttons and the label.
                mi_CopyTable.setRowSelectionInterval(0,0);
                valueChanged(null);
            }
            else
            {
                // With no copies, valueChanged never runs, so every button is disabled directly.
                mi_RecopyButton.setEnabled(false);
                mi_StopButton.setEnabled(false);
                mi_PermissionsButton.setEnabled(false);
                mi_PriorityButton.setEnabled(false);
                mi_RemoveButton.setEnabled(false);
            }
            
            setFocusedComponent(mi_CopyTable);

            // Set up a changeListener so we know when to refresh this table
            mi_CopyManagerStorageArrayListener = new CopyManagerStorageArrayListener(mi_Facade, tm, this, this);
            
            // We need to know when things change in the configuration
            mi_Facade.addStorageArrayListener(mi_CopyManagerStorageArrayListener);

            // Start listening to table selection changes
            mi_CopyTable.getSelectionModel().addListSelectionListener(this);
        }
    }
}
