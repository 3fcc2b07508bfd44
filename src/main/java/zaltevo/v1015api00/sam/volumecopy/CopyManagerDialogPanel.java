/*
 * Shows a storage array's volume copies in a sortable table, with recopy, stop, permissions,
 * priority and remove buttons beside it and a copy count and progress label below. The outer
 * dialog creates the content panel, and its close first calls the panel's stop. The content panel
 * builds one row per copy reported by the facade and registers rows whose status value is 1 with
 * the progress thread. It also attaches a storage array listener and listens to table selection.
 * Each selection change asks CopyManagerEnableDisableLogic for a bitset that drives the buttons,
 * while updateUI and statusChanged push later changes back onto the Swing event thread.
 */
package zaltevo.v1015api00.sam.volumecopy;

import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.ToolBarButton;
import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.VolumeCopyInfo;
import zaltevo.v1015api00.sam.jal.VolumeInterface;
import zaltevo.v1015api00.sam.volume.common.VolumeCellRenderer;
import zaltevo.v1015api00.shared.SortEnabledJTable;
import zaltevo.v1015api00.shared.wizard.ContentPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanel;
import zaltevo.v1015api00.symbol.VolumeActionProgress;
import zaltevo.v1015api00.symbol.VolumeCopyStatus;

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
    // Our main content panel.
    private CopyManagerContentPanel m_ContentPanel;

    // Constructor.
    public CopyManagerDialogPanel( Window i_ParentWindow, 
                                   StorageArrayFacade i_Facade, 
                                   HelpBroker i_HelpBroker,
                                   boolean i_LaunchRemotely )
    {
        super(1, i_LaunchRemotely);

        // The content panel builds all of its widgets inside its constructor, so it is complete
        // before setContentPanel installs it.
        m_ContentPanel = new CopyManagerContentPanel( this, i_ParentWindow, i_Facade, i_HelpBroker, i_LaunchRemotely );
        
        setContentPanel( m_ContentPanel );
    }

    // Closing the dialog.
    public void close()
    {
        // Stopping the progress thread and removing the storage array listener before the base
        // close keeps updates from reaching a panel that is being torn down.
        m_ContentPanel.stop();

        super.close();
    }

    /**
     * The class representing the content panel.
     */
    static class CopyManagerContentPanel extends ContentPanel implements CopyManagerInterface, CopyStatusChangeListener, UserInterfaceConstants, ListSelectionListener
    {
        // Row height padding.
        private final int ROW_HEIGHT_PADDING = 4;

        // Columns available for sorting.
        private final int[] SORT_COLUMNS = new int[] { 0, 1 };
        
        // Parent window.
        private Window mi_ParentWindow;

        // Help broker.
        private HelpBroker mi_HelpBroker;

        // Storage array facade.
        private StorageArrayFacade mi_Facade;

        // Tool bar buttons.
        private ToolBarButton mi_RecopyButton;
        private ToolBarButton mi_StopButton;
        /**
         * A single button serves both read-only actions, so valueChanged enables it when either of
         * the two read-only bits is set.
         */
        private ToolBarButton mi_PermissionsButton;
        private ToolBarButton mi_PriorityButton;
        private ToolBarButton mi_RemoveButton;

        // Footnote labels.
        JLabel mi_TotalCopiesLabel;
        /**
         * Holds the progress text and is visible only while exactly one row is selected and that
         * copy's status value is 1.
         */
        JLabel mi_TimeRemainingLabel;
        
        // The table.
        SortEnabledJTable mi_CopyTable;
        
        // Selected rows.
        Object[] mi_SelectedRows;
        
        // Number of copies.
        int mi_NumberOfCopies;

        /**
         * Created before buildPanel because the table model receives it and active rows register
         * with it there; stop tells it to end.
         */
        private CopyProgressActionThread mi_CopyProgressActionThread;
        
        /**
         * Shared by all five tool bar buttons, each of which names the menu handler method it
         * invokes as a string.
         */
        private ActionHandlerRedirector mi_ActionHandlerRedirector;

        // Tool bar enable/disable logic.
        private CopyManagerEnableDisableLogic mi_EnableLogic;
        
        /**
         * Built at the end of buildPanel with the facade, the table model and this panel; stop
         * detaches it from the facade.
         */
        private CopyManagerStorageArrayListener mi_CopyManagerStorageArrayListener;
        
        // Constructor.
        CopyManagerContentPanel( CopyManagerDialogPanel i_CopyManagerDialogPanel, Window i_ParentWindow, StorageArrayFacade i_Facade, HelpBroker i_HelpBroker, boolean i_LaunchRemotely )
        {
            super(i_LaunchRemotely);

            mi_ActionHandlerRedirector = new ActionHandlerRedirector();

            // Save data.
            mi_ParentWindow = i_ParentWindow;

            mi_Facade = i_Facade;
            
            mi_EnableLogic = new CopyManagerEnableDisableLogic( mi_Facade );
            
            mi_HelpBroker = i_HelpBroker;
            
            // The facade, help broker, parent window, redirector, enable logic and progress thread
            // are all set before buildPanel runs, because buildPanel reads every one of them.
            mi_CopyProgressActionThread = new CopyProgressActionThread( mi_Facade );

            // Call super.
            super.setHelpString( "faq_modify_volcopy_recopy" );

            // Build panel.
            buildPanel();
        }

        // Table selection listener.
        public void valueChanged( ListSelectionEvent i_ListSelectionEvent )
        {
            // Listen to the adjusted selections.
            if ( i_ListSelectionEvent != null && i_ListSelectionEvent.getValueIsAdjusting() )
            {
                // Intermediate events fired while a selection is still being dragged are ignored,
                // so only the settled selection recomputes the buttons. A null event, as passed by
                // buildPanel and statusChanged, always falls through.
                return;
            }

            // Get the selected rows.
            mi_SelectedRows = mi_CopyTable.getSelectedObjects();

            // Get the enable disable bitset.
            BitSet bitSet = mi_EnableLogic.getBitSet( mi_CopyTable );

            // Do buttons.
            mi_RecopyButton.setEnabled( bitSet.get( CopyManagerEnableDisableLogic.ITEM_RECOPY ) );
            mi_StopButton.setEnabled( bitSet.get( CopyManagerEnableDisableLogic.ITEM_STOP ) );
            // Permissions is enabled when either read-only bit is set. For a single selection the
            // logic sets exactly one of the two, according to the target's write protection.
            mi_PermissionsButton.setEnabled( bitSet.get( CopyManagerEnableDisableLogic.ITEM_DISABLE_READ_ONLY ) || bitSet.get( CopyManagerEnableDisableLogic.ITEM_ENABLE_READ_ONLY ) );
            mi_PriorityButton.setEnabled( bitSet.get( CopyManagerEnableDisableLogic.ITEM_PRIORITY ) );
            mi_RemoveButton.setEnabled( bitSet.get( CopyManagerEnableDisableLogic.ITEM_REMOVE ) );

            // Label.
            if ( mi_SelectedRows.length != 1 )
            {
                // Clear the label.
                mi_TimeRemainingLabel.setVisible(false);
            }
            else if ( ((VolumeCopyJTableRow)mi_SelectedRows[0]).getVolumeCopyInfo().getStatus().getValue() == 1 )
            {
                // Set the label.
                mi_TimeRemainingLabel.setText( CopyManagerCommon.getProgressLabel( ((VolumeCopyJTableRow)mi_SelectedRows[0]).getVolumeCopyActionProgress() ) );

                // It can never hurt.
                mi_TimeRemainingLabel.setVisible(true);
            }
            else
            {
                // Clear the label.
                mi_TimeRemainingLabel.setVisible(false);
            }
        }

        // Refresh the copy count and progress label from the storage array information.
        public void updateUI( StorageArrayInfo i_StorageArrayInfo )
        {
            // The copy count is read on the calling thread, and only this final int is carried
            // into the Runnable.
            final int currentNumberOfCopies = i_StorageArrayInfo.getVolumeCopyInfos().length;

            // All label and selection changes are deferred to the Swing event dispatch thread.
            SwingUtilities.invokeLater( new Runnable()
            {
                public void run()
                {
                    // Only a change in count rewrites the count label and the saved count. For
                    // example, with a saved count of 3 and a new count of 4, the label shows 4,
                    // the selection is restored, and 4 is saved.
                    if ( currentNumberOfCopies != mi_NumberOfCopies )
                    {
                        mi_TotalCopiesLabel.setText( MessageFormat.format( Resource.getString("COPY_COUNT_LABEL_TEXT"),  new Integer[] {new Integer(currentNumberOfCopies)} ) );
    
                        // Only growth reselects anything. If the table now holds exactly one row,
                        // that row is selected, which fires valueChanged and sets the buttons.
                        // Otherwise the previously saved selection objects are applied again. A
                        // shrinking count leaves the selection alone.
                        if (currentNumberOfCopies > mi_NumberOfCopies)
                        {
                            // The count actually increased.
                            if (mi_CopyTable.getRowCount() == 1)
                            {
                                // Select the first (and only) row.
                                mi_CopyTable.setRowSelectionInterval(0, 0);
                            }
                            else
                            {
                                // mi_SelectedRows remains null when the panel opened with no rows
                                // and valueChanged has never run, so reselection is skipped in
                                // that case.
                                if (mi_SelectedRows != null)
                                {
                                    mi_CopyTable.setSelectedObjects(mi_SelectedRows);
                                }
                            }
                        }

                        // Update the saved row count to the current.
                        mi_NumberOfCopies = currentNumberOfCopies;
                    }

                    // Label.
                    // With one row selected, refresh the label and show it if that copy is active.
                    if ( mi_SelectedRows != null && mi_SelectedRows.length == 1)
                    {
                        // With a single selection, the text is refreshed on every update whatever
                        // the copy's status.
                        VolumeCopyJTableRow volumeCopyJTableRow = (VolumeCopyJTableRow)mi_SelectedRows[0];

                        // Set the label.
                        mi_TimeRemainingLabel.setText( CopyManagerCommon.getProgressLabel(volumeCopyJTableRow.getVolumeCopyActionProgress()) );
                        
                        // This branch only ever shows the label. Hiding it when the copy is no
                        // longer active is left to valueChanged.
                        if ( volumeCopyJTableRow.getVolumeCopyInfo().getStatus().getValue() == 1 && !mi_TimeRemainingLabel.isVisible() )
                        {
                            mi_TimeRemainingLabel.setVisible(true);
                        }
                    }
                }
            });
        }

        // CopyManager callback.
        public void statusChanged()
        {
            // A row reports that its copy status changed, possibly off the event thread. Running
            // valueChanged later on the event thread recomputes the buttons and label from the
            // current selection.
            SwingUtilities.invokeLater( new Runnable()
            {
                public void run()
                {
                    // Passing null skips the adjusting check and forces a full recompute.
                    valueChanged(null);
                }
            });
        }

        /**
         *  Stop the copy progress thread.
         */
        public void stop()
        {
            // The thread reference is checked for null before it is stopped.
            if(mi_CopyProgressActionThread != null)
            {
                Trace.println( 72, "Stopping copy progress thread" );
                
                mi_CopyProgressActionThread.setStop();
            }

            // This detaches the listener that buildPanel created, which ends storage array
            // callbacks to this panel. It relies on buildPanel having already run.
            mi_Facade.removeStorageArrayListener(mi_CopyManagerStorageArrayListener);
        }
        
        /**
         * Build the panel.
         */
        private void buildPanel()
        {
            // The copies from the facade.
            VolumeCopyInfo[] volumeCopyInfo = mi_Facade.getStorageArrayInfo().getVolumeCopyInfos();

            // The new table rows.
            VolumeCopyJTableRow[] rows = new VolumeCopyJTableRow[volumeCopyInfo.length];

            // Set our layout manager.
            setLayout( new GridBagLayout() );

            // Transparency.
            setOpaque(false);

            // Create table details.
            for (int i = 0; i < rows.length; i++)
            {
                // Create the table rows to be used with the table model.
                rows[i] = new VolumeCopyJTableRow(volumeCopyInfo[i],new VolumeActionProgress());
            }
            // The starting count seeds the comparison in updateUI and matches the text of the
            // initial count label.
            mi_NumberOfCopies = rows.length;

            // Create the sortable table model.
            CopyManagerSortEnabledTableModel model = new CopyManagerSortEnabledTableModel( rows, mi_CopyProgressActionThread );

            // Now that the model has been created, add the reference to the copy row.
            for (int i = 0; i < rows.length; i++)
            {
                // Each row receives the model only after the model has been built from the
                // complete rows array, because the rows and the model refer to each other.
                rows[i].setTableModel(model);

                // Handle change notification.
                rows[i].setCopyStatusChangeListener(this);
            }

            // Now that all the table rows have been initialized.
            for (int i = 0; i < rows.length; i++)
            {
                // Only copies whose status value is 1 are registered for progress here. That same
                // value decides whether the time remaining label is shown.
                if (rows[i].getVolumeCopyInfo().getStatus().getValue() == 1)
                {
                    // Now add the volume progress listener.
                    mi_CopyProgressActionThread.addProgressListener(rows[i],rows[i].getVolumeCopyInfo());
                }
            }
            
            // Create the JTable.
            mi_CopyTable = new SortEnabledJTable(model);
            mi_CopyTable.setRowSelectionAllowed(true);
            mi_CopyTable.setShowGrid(false);
            // Renderers are chosen by column class: status columns get the status and progress
            // renderer, and volume columns get the volume renderer.
            mi_CopyTable.setDefaultRenderer(VolumeCopyStatus.class, new CopyStatusAndProgressCellRenderer());
            mi_CopyTable.setDefaultRenderer(VolumeInterface.class, new VolumeCellRenderer(true));

            // Sort order.
            mi_CopyTable.setSortColumns( SORT_COLUMNS, new boolean[] {true,true} );

            // Row height.
            mi_CopyTable.setRowHeight(Resource.getIcon("ICON_VOLUME_OPTIMAL").getIconHeight()+ROW_HEIGHT_PADDING); // Using VOLUME_OPTIMAL as a non-busy value.

            // Our handler.
            CopyManagerMenuHandler menuHandler = new CopyManagerMenuHandler( mi_ParentWindow, mi_Facade, mi_HelpBroker, mi_CopyTable );

            // Layout stuff.
            GridBagConstraints gbc = null;

            // Layout stuff.
            gbc = new GridBagConstraints();

            // Add the copy table to the dialog.
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            // The table spans rows 0 to 5 and columns 0 to 1, lining up with the five buttons and
            // the separator stacked in column 2. Its weights give it all extra space when the
            // dialog is resized.
            gbc.gridheight = 6;
            gbc.gridwidth = 2;
            gbc.weighty = 1;
            gbc.weightx = 1;

            // Layout stuff.
            JScrollPane copyTableScrollPane = new JScrollPane(mi_CopyTable); 
            // Making the scroll pane and its viewport non-opaque lets the transparent panel's
            // background show behind the table.
            copyTableScrollPane.setOpaque(false);
            copyTableScrollPane.getViewport().setOpaque(false);
            add(copyTableScrollPane,gbc);

            // Layout stuff.
            gbc = new GridBagConstraints();

            // Add the re-copy button.
            gbc.gridx = 2;
            gbc.gridy = 0;
            gbc.insets = new Insets(12, 12, 6, 0);
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.anchor = GridBagConstraints.NORTH;
            // ToolBarButton receives the redirector, the menu handler and the method name
            // "showReCopyDialog"; the other buttons follow the same pattern.
            mi_RecopyButton = new ToolBarButton(mi_ActionHandlerRedirector, menuHandler,"showReCopyDialog", null, Resource.getString("RECOPY_BUTTON_LABEL") );
            mi_RecopyButton.setMnemonic( Resource.getChar("RECOPY_BUTTON_MNEMONIC") );
            add(mi_RecopyButton, gbc);

            // Layout stuff.
            gbc = new GridBagConstraints();

            // Add the stop button.
            gbc.gridx = 2;
            gbc.gridy = 1;
            gbc.insets = new Insets(0, 12, 12, 0);
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.anchor = GridBagConstraints.NORTH;
            mi_StopButton = new ToolBarButton(mi_ActionHandlerRedirector, menuHandler,"showStopCopyDialog", null, Resource.getString("STOP_BUTTON_LABEL") );
            mi_StopButton.setMnemonic( Resource.getChar("STOP_BUTTON_MNEMONIC") );
            add(mi_StopButton, gbc);

            // Layout stuff.
            gbc = new GridBagConstraints();

            // A spacer.
            gbc.gridx = 2;
            gbc.gridy = 2;
            gbc.insets = new Insets(0, 12, 12, 0);
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.anchor = GridBagConstraints.NORTH;
            // The separator in row 2 divides the recopy and stop buttons from the permissions,
            // priority and remove buttons.
            add(new JSeparator(), gbc);

			// Layout stuff.
            gbc = new GridBagConstraints();

            // Add the permissions button.
            gbc.gridx = 2;
            gbc.gridy = 3;
            gbc.insets = new Insets(0, 12, 6, 0);
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.anchor = GridBagConstraints.NORTH;
            mi_PermissionsButton = new ToolBarButton(mi_ActionHandlerRedirector, menuHandler,"showPermissionsDialog", null, Resource.getString("PERMISSIONS_BUTTON_LABEL") );
            mi_PermissionsButton.setMnemonic( Resource.getChar("PERMISSIONS_BUTTON_MNEMONIC") );
            add(mi_PermissionsButton, gbc);

            // Layout stuff.
            gbc = new GridBagConstraints();

            // Add the priority button.
            gbc.gridx = 2;
            gbc.gridy = 4;
            gbc.insets = new Insets(0, 12, 6, 0);
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.anchor = GridBagConstraints.NORTH;
            mi_PriorityButton = new ToolBarButton(mi_ActionHandlerRedirector, menuHandler,"showChangeCopyPriorityDialog", null, Resource.getString("PRIORITY_BUTTON_LABEL") );
            mi_PriorityButton.setMnemonic( Resource.getChar("PRIORITY_BUTTON_MNEMONIC") );
            add(mi_PriorityButton, gbc);

            // Layout stuff.
            gbc = new GridBagConstraints();

            // Add the volume remove button.
            gbc.gridx = 2;
            gbc.gridy = 5;
            gbc.insets = new Insets(0, 12, 12, 0);
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.anchor = GridBagConstraints.NORTH;
            mi_RemoveButton = new ToolBarButton(mi_ActionHandlerRedirector, menuHandler,"showRemoveCopyDialog", null, Resource.getString("REMOVE_BUTTON_LABEL") );
            mi_RemoveButton.setMnemonic( Resource.getChar("REMOVE_BUTTON_MNEMONIC") );
            add(mi_RemoveButton, gbc);

            // Layout stuff.
            gbc = new GridBagConstraints();

            // Add the total copies label.
            gbc.gridx = 0;
            // The footer sits in row 6, directly below the table's six rows. The count label is in
            // column 0 and the progress label in column 1.
            gbc.gridy = 6;
            gbc.insets = new Insets(12, 0, 12, 30);
            gbc.anchor = GridBagConstraints.WEST;
            mi_TotalCopiesLabel = new JLabel(MessageFormat.format( Resource.getString("COPY_COUNT_LABEL_TEXT"),  new Integer[] {new Integer(rows.length)} ));
            add(mi_TotalCopiesLabel, gbc);

            // Layout stuff.
            gbc = new GridBagConstraints();

            // Our progress indicator.
            gbc.gridx = 1;
            gbc.gridy = 6;
            gbc.insets = new Insets(12, 0, 12, 0);
            gbc.anchor = GridBagConstraints.WEST;
            // The label starts empty and is filled by valueChanged or updateUI once a single
            // active copy is selected.
            mi_TimeRemainingLabel = new JLabel("");
            add(mi_TimeRemainingLabel, gbc);

            // Layout stuff.
            gbc = new GridBagConstraints();

            // Add the read-only information.
            gbc.gridx = 0;
            // Row 7 holds a legend pairing the read-only volume icon with its text.
            gbc.gridy = 7;
            gbc.anchor = GridBagConstraints.WEST;
            add(new JLabel(Resource.getString("READ_ONLY_VOLUMES"), Resource.getIcon("ICON_VOLUME_READ_ONLY"), SwingConstants.TRAILING), gbc);
            
            // The selection listener is only added at the end of buildPanel, so selecting row 0
            // here fires nothing. valueChanged is therefore called directly to set the buttons and
            // fill mi_SelectedRows.
            if (rows.length > 0)
            {
                mi_CopyTable.setRowSelectionInterval(0, 0);
                
                // Get the proper state for the tool bar.
                valueChanged(null);
            }
            else
            {
                // With an empty table every button is disabled, and mi_SelectedRows stays null
                // until a selection happens.
                mi_RecopyButton.setEnabled(false);
                mi_StopButton.setEnabled(false);
                mi_PermissionsButton.setEnabled(false);
                mi_PriorityButton.setEnabled(false);
                mi_RemoveButton.setEnabled(false);
            }

            // Set the focus on the table.
            setFocusedComponent(mi_CopyTable);

            // The storage array listener is registered only after the table, buttons and labels
            // exist, so any callback finds them initialized.
            mi_CopyManagerStorageArrayListener = new CopyManagerStorageArrayListener( mi_Facade, model, this, this );
            mi_Facade.addStorageArrayListener(mi_CopyManagerStorageArrayListener);

            // Set ourself as the table row listener.
            mi_CopyTable.getSelectionModel().addListSelectionListener(this);
        }
    }
}
