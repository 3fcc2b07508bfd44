/*
 * Base for a volume-copy wizard card that lists volume candidates in a sortable, single-selection
 * table with a View Drives button. The constructor builds the column headings and the table, then
 * calls the subclass's buildDialog. When a background candidate fetch finishes,
 * CandidateListComplete closes the busy window and either refills the table through
 * addRowElements, setTableDefaults and a deferred scroll, or calls noCandidatesAvailableAction.
 * Selection changes toggle the wizard's Next button and the View Drives button, and refresh the
 * drives dialog while it is showing. Each table row is a Vector whose element 0 is the
 * VolumeInterface, followed by the column values. The parent window is cast to CreateCopyWizard
 * and ParentModalDialog.
 */
package zaltevo.v0912api02.sam.volumecopy;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.VolumeInterface;
import zaltevo.v0912api02.sam.util.ExceptionHandler;
import zaltevo.v0912api02.sam.util.SamUtilities;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;
import zaltevo.v0912api02.shared.BusyWindow;
import zaltevo.v0912api02.shared.SortEnabledJTable;
import zaltevo.v0912api02.shared.SortEnabledTableModel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * AbstractWizardTableCard - base class for Source Candidate Table that is common across all wizard Cards
 *
 */
abstract class AbstractWizardTableCard
    implements java.awt.event.ActionListener, javax.swing.event.ListSelectionListener
{
    /**
     * These column indices select the column class in getColumnClass: COLUMN_CAPACITY maps to
     * DisplayCapacity and all others to String. With the three headings built here, index 3 is in
     * range only if more headings are added.
     */
    protected static final int COLUMN_VOLUME_LABEL = 0;
    protected static final int COLUMN_CAPACITY = 1;
    protected static final int COLUMN_VOLUME_SEQUENCE_NUM = 2;
    protected static final int COLUMN_RAID_LEVEL = 3;

    /**
     * A minimum width in pixels for the drives dialog; setPreferredSize only ever widens it beyond
     * this value.
     */
    protected static final int VIEW_DRIVES_DIALOG_WIDTH = 285;
    
    /**
     * Returned by getCard. Nothing in this class assigns it, so it stays null until a subclass
     * sets it.
     */
    protected JPanel m_Card = null;

    protected StorageArrayFacade m_StorageArrayFacade = null;
    /**
     * Read without a null check in CandidateListComplete.done, so it must hold an array, possibly
     * empty, before that callback runs.
     */
    protected VolumeInterface [] m_Candidates = null;
    /**
     * Filled by buildColumnHeadings; its size is the table model's column count, and its elements
     * are the column names.
     */
    protected Vector m_ColumnHeadings = new Vector();

    protected Window m_Parent = null;
    protected SortEnabledJTable m_Table = null;
    /**
     * Field initializers run before the constructor body, so the model already exists when
     * buildCandidateTable creates the table around it.
     */
    protected VolumeCopyTableModel m_VolumeCopyTableModel = new VolumeCopyTableModel(this);

    /**
     * Created lazily on the first View Drives click. closeDriveDetailsDialog disposes of it and
     * resets it to null, so the next click builds a new one.
     */
    protected ViewDrivesDialog m_ViewDrivesDialog = null;

    protected JLabel m_SourceCapacityLabel = null;
    
    /**
     * Captured from the facade at construction and replaceable through updateStorageArrayInfo. It
     * is read only when the drives dialog is first created.
     */
    private StorageArrayInfo m_StorageArrayInfo;
    /**
     * Null until buildCandidatePanel runs. valueChanged and handleException use it, so the panel
     * must be built before selection events or errors arrive.
     */
    private javax.swing.JButton m_ViewDrivesButton = null;

    /**
     * Created lazily by showBusyWindow and reset to null by closeBusyWindow, so each show after a
     * close uses a fresh window.
     */
    private BusyWindow m_BusyWindow = null;

    private javax.swing.JScrollPane m_ScrollableTable;

    public AbstractWizardTableCard(Window parent, StorageArrayFacade storageArrayFacade)
    {
        m_StorageArrayFacade = storageArrayFacade;
        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        m_Parent = parent;
        
        // The headings and table exist before the abstract buildDialog runs, so subclass code in
        // buildDialog can use m_Table. buildDialog runs before the subclass's own field
        // initializers and constructor body.
        buildColumnHeadings();
        buildCandidateTable();
        buildDialog();
    }
    
    public void closeDriveDetailsDialog()
    {
        // The null check makes repeated calls harmless, and clearing the field forces a fresh
        // dialog on the next View Drives click.
        if (m_ViewDrivesDialog != null)
        {
            m_ViewDrivesDialog.dispose();
            m_ViewDrivesDialog = null;
        }
    }

    public JPanel getCard () {
        return m_Card;
    }
    
    /**
     * Replaces the storage array info used when the view drives dialog is created.
     */
    
    public void updateStorageArrayInfo(StorageArrayInfo storageArrayInfo)
    {
        // A drives dialog that already exists keeps the info it was built with; only one created
        // after this call sees the new value.
        m_StorageArrayInfo = storageArrayInfo;
    }

    /**
     * buildDialog - sub classes must build the dialog specific to their sub class
     */
    protected abstract void buildDialog();
    /**
     * Subclass hooks: done calls addRowElements once per candidate, then setTableDefaults after
     * refilling the table, or noCandidatesAvailableAction when the list is empty. valueChanged and
     * actionPerformed call updateViewDrivesDialog with the selected volume.
     */
    protected abstract void addRowElements(VolumeInterface vi);
    protected abstract void getCandidateList();
    protected abstract void updateViewDrivesDialog(VolumeInterface vi);
    protected abstract void setTableDefaults();
    protected abstract void noCandidatesAvailableAction();
    
    protected void buildColumnHeadings()
    {
        m_ColumnHeadings.addElement(Resource.getString("VOLUME_NAME"));
        m_ColumnHeadings.addElement(Resource.getString("CAPACITY"));
        m_ColumnHeadings.addElement(Resource.getString("VOLUME_GROUP"));
    }

    protected javax.swing.JPanel buildCandidatePanel(String title, String labelString,
                                                     char mnemonicChar)
    {
        // Lays out a label row, a scroll pane that fills the remaining space, and a last row
        // holding the capacity label on the west and the button on the east. m_Table must already
        // exist, because it is wrapped in the scroll pane and linked to the label.
        JPanel entirePanel = new JPanel (new GridBagLayout());

        javax.swing.JLabel label = new javax.swing.JLabel (labelString);
        
        Insets panelInsets = new Insets(5, 5, 5, 5); //gap around dialog panel
        
        entirePanel.setBorder(new javax.swing.border.TitledBorder(
                              javax.swing.BorderFactory.createEtchedBorder(),
                              title));
        
        

        m_ViewDrivesButton = new JButton (Resource.getString("VIEW_DRIVES_BUTTON"));
        m_ViewDrivesButton.setMnemonic (Resource.getChar("VIEW_DRIVES_MNEMONIC"));
        // The card itself listens to the button, so clicks arrive at actionPerformed.
        m_ViewDrivesButton.addActionListener (this);


        GridBagConstraints eachComponentConstraints = new GridBagConstraints();

        //
        // first element the label
        // weightx and weighty are zero (use default which is zero)
        //
        eachComponentConstraints.gridx = GridBagConstraints.RELATIVE;
        eachComponentConstraints.anchor = GridBagConstraints.WEST;
        // REMAINDER ends the row, so the scroll pane starts a new one.
        eachComponentConstraints.gridwidth = GridBagConstraints.REMAINDER;
        eachComponentConstraints.insets = panelInsets;

        entirePanel.add(label, eachComponentConstraints);
        // Pressing the mnemonic moves focus to the table, because the label is set as the table's
        // label.
        label.setDisplayedMnemonic(mnemonicChar);
        label.setLabelFor(m_Table);

        //
        // second (fills rest of panel - weightx = 1.0....)
        //
        eachComponentConstraints = new GridBagConstraints();
        eachComponentConstraints.gridx = GridBagConstraints.RELATIVE;
        eachComponentConstraints.weightx = 1.0;
        eachComponentConstraints.weighty = 1.0;
        // Weights of 1.0 with fill BOTH make the table absorb any extra panel space.
        eachComponentConstraints.fill = GridBagConstraints.BOTH;
        eachComponentConstraints.gridwidth = GridBagConstraints.REMAINDER;
        eachComponentConstraints.insets = panelInsets;

        //
        // jScrollPane adds the scroll pane and the table
        //
        m_ScrollableTable = new javax.swing.JScrollPane(m_Table);
        entirePanel.add(m_ScrollableTable, eachComponentConstraints);

        m_SourceCapacityLabel = new JLabel();
        
        eachComponentConstraints = new GridBagConstraints();
        eachComponentConstraints.gridx = GridBagConstraints.RELATIVE;
        eachComponentConstraints.anchor = GridBagConstraints.WEST;
        eachComponentConstraints.insets = new Insets(2, 5, 2, 0);
        // No REMAINDER width is set here, so the View Drives button that follows shares this last
        // row.
        entirePanel.add(m_SourceCapacityLabel, eachComponentConstraints);
        
        //
        // add the view drives button
        //
        eachComponentConstraints = new GridBagConstraints();
        eachComponentConstraints.gridx = GridBagConstraints.RELATIVE;
        eachComponentConstraints.weightx = 0;
        eachComponentConstraints.weighty = 0;
        eachComponentConstraints.anchor = GridBagConstraints.EAST;
        eachComponentConstraints.insets = panelInsets;

        entirePanel.add (m_ViewDrivesButton, eachComponentConstraints);

        return entirePanel;
        
    }

    
    /**
     * Reuses an existing busy window. toFront after setVisible brings it above other windows.
     */
    protected void showBusyWindow(Window parent)
    {
        if (m_BusyWindow == null)
        {
            m_BusyWindow = new BusyWindow(parent);
        }
        
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();

    }
    

    
    private void closeBusyWindow()
    {
        if (m_BusyWindow != null)
        {
            // The window is closed by posting a WINDOW_CLOSING event rather than a direct call, so
            // its own closing handling runs.
            m_BusyWindow.dispatchEvent(new java.awt.event.WindowEvent(m_BusyWindow,
                                         java.awt.event.WindowEvent.WINDOW_CLOSING));
            m_BusyWindow = null;
        }
    }


    /**
     * Requires m_ViewDrivesDialog to be non-null. The dialog is packed, then sized to its
     * preferred height and to the larger of its preferred width and 285. For example, a preferred
     * size of 240x180 becomes 285x180, while 310x180 stays 310x180.
     */
    private void setPreferredSize()
    {
        // validate the dialog and then size as appropriate
        m_ViewDrivesDialog.pack();
            java.awt.Dimension prefSize = m_ViewDrivesDialog.getPreferredSize();
        int newWidth = VIEW_DRIVES_DIALOG_WIDTH;
        if (prefSize.width > newWidth)
        {
            newWidth = prefSize.width;
        }
        m_ViewDrivesDialog.setSize(newWidth,prefSize.height);
    }


    private void buildCandidateTable()
    {
        m_Table = new SortEnabledJTable(m_VolumeCopyTableModel);
        m_Table.setColumnSelectionAllowed(false);
        m_Table.sizeColumnsToFit(4);

    //
    // most of the time user will select on row so this should be the default
    //
        m_Table.setRowSelectionAllowed(true);
        // With single selection, element 0 of getSelectedObjects is the one selected row.
        m_Table.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);

        // Selection changes are delivered to valueChanged on this card.
        m_Table.getSelectionModel().addListSelectionListener (this);

    //
    // add key listener to allow esc closure of dialog
    //
        m_Table.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyReleased (java.awt.event.KeyEvent keyEvent)
            {
                // Releasing Escape sends WINDOW_CLOSING to the parent, so it closes the same way
                // the window's close control does.
                if (keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_ESCAPE)
                {
           m_Parent.dispatchEvent(new java.awt.event.WindowEvent(m_Parent,
                                        java.awt.event.WindowEvent.WINDOW_CLOSING));
                }
            }
        });


    }


    /**
     * Called when the user selects/de-selects a table row on the Source Volume Candidate screen
     *
     * @param listSelectionEvent  user information
     */

    public void valueChanged (javax.swing.event.ListSelectionEvent listSelectionEvent)
    {
        Object [] selectedObjects = m_Table.getSelectedObjects();
        VolumeInterface selectedVolume = null;

        //this next if statement prevents the processing of duplicate list events
        if (listSelectionEvent.getValueIsAdjusting()) {
                return;
        }

        // An empty selection disables both Next and View Drives.
        if (selectedObjects.length == 0)
        {
            m_ViewDrivesButton.setEnabled (false);
            ((CreateCopyWizard)m_Parent).setEnabledNextButton (false);
        }
        else
        {
            ((CreateCopyWizard)m_Parent).setEnabledNextButton (true);
            m_ViewDrivesButton.setEnabled(true);
            // Element 0 of the row vector is the volume itself; the displayed columns start at
            // element 1.
            selectedVolume = (VolumeInterface)((Vector)selectedObjects[0]).elementAt(0);

            // Only a drives dialog that is currently showing is refreshed; otherwise
            // actionPerformed fills it when it is next opened.
            if ((m_ViewDrivesDialog != null) && m_ViewDrivesDialog.isShowing())
            {
                updateViewDrivesDialog(selectedVolume);
                setPreferredSize();
            } // if ((m_ViewDrivesDialog != null) && m_ViewDrivesDialog.isShowing())

        } // if ( selected volumes = 0)

    }



    /**
     * Called when the user presses the view drives button
     *
     * @param actionEvent   user information
     */
    public void actionPerformed(java.awt.event.ActionEvent actionEvent) {
        VolumeInterface selectedVolume = null;
        Object[] objectArray;

        if (m_ViewDrivesDialog == null) {
            // Built from whatever storage array info is current at the first click.
            m_ViewDrivesDialog = new ViewDrivesDialog(m_StorageArrayInfo);
        }

        objectArray = m_Table.getSelectedObjects();
        // Requires a selected row; valueChanged disables this button whenever the selection
        // becomes empty.
        selectedVolume = (VolumeInterface)((Vector)objectArray[0]).elementAt(0);
        updateViewDrivesDialog(selectedVolume);
        setPreferredSize();
        
        // The dialog is filled and sized before it is positioned next to the parent and shown.
        SamUtilities.placeWindowRelativeToWindow (m_Parent, m_ViewDrivesDialog, 4);

        m_ViewDrivesDialog.setVisible(true);

    }


    public void scrollToSelectedEntry() {
        // Deferred with invokeLater, so it runs after pending events such as the table refill in
        // done. If a row is selected, it re-selects that row by the index the model reports and
        // scrolls the row's first cell into view; with no selection it does nothing.
        Runnable doScrollRun =
                new Runnable()
                {
                    public void run()
                    {
                        Object[] selectedObjects = m_Table.getSelectedObjects();
                        Object object = null;
                        int row = 0;

                        if (selectedObjects.length != 0)
                        {
                            object = selectedObjects[0];
                            // The model maps the selected row object back to its row index.
                            row = m_VolumeCopyTableModel.getRowForObject(object);
                            m_Table.setRowSelectionInterval(row, row);

                            Rectangle rowRect = m_Table.getCellRect(row, 0, true);
                            m_ScrollableTable.getViewport().scrollRectToVisible(rowRect);
                        }
                    }
                };

        SwingUtilities.invokeLater(doScrollRun);
    }
    
    /**
     * Each row is a Vector: column c reads element c+1, skipping the volume at element 0. For
     * example, a row [volume, "Vol1", capacity, "2"] gives "Vol1" for column 0. Column classes are
     * cached in static fields that all instances share.
     */
    protected static class VolumeCopyTableModel extends SortEnabledTableModel {
        static Class stringClass;
        static Class displayCapacityClass;
        private final AbstractWizardTableCard card;

        protected VolumeCopyTableModel(AbstractWizardTableCard card){
            this.card = card;
        }
        
        /**
         * The column count follows the heading vector, so adding a heading adds a column.
         */
        public int getColumnCount() { return card.m_ColumnHeadings.size(); }

        public Object getColumnAt(Object row, int column)  {
            return ((Vector)row).elementAt(column + 1);
        }

        public String getColumnName(int column) {
            return (String)card.m_ColumnHeadings.elementAt(column);
        }

        public Class getColumnClass(int column) {

            // Each Class is loaded on first use and then reused. A missing class is rethrown as
            // NoClassDefFoundError, and any column other than capacity, including out-of-range
            // ones, reports String.
            switch (column) {
                case COLUMN_VOLUME_LABEL:

                    if ( stringClass == null ) {
                try {
                    stringClass = Class.forName("java.lang.String");
                } catch (ClassNotFoundException tmClassNotFoundException) {
                   throw new NoClassDefFoundError(tmClassNotFoundException.getMessage());
                }
                    }

                    return stringClass;

                case COLUMN_CAPACITY:

                     if ( displayCapacityClass == null ) {
                try {
                    displayCapacityClass = Class.forName("zaltevo.v0912api02.sam.util.DisplayCapacity");
                        } catch (ClassNotFoundException tmClassNotFoundException) {
                       throw new NoClassDefFoundError(tmClassNotFoundException.getMessage());
                    }
                    }

                    return displayCapacityClass;

                case COLUMN_VOLUME_SEQUENCE_NUM:
                    if ( stringClass == null ) {
                    try {
                            stringClass = Class.forName("java.lang.String");
                        } catch (ClassNotFoundException tmClassNotFoundException) {
                           throw new NoClassDefFoundError(tmClassNotFoundException.getMessage());
                    }
                    }

                    return stringClass;

                case COLUMN_RAID_LEVEL:
                    if ( stringClass == null ) {
                        try {
                                stringClass = Class.forName("java.lang.String");
                            } catch (ClassNotFoundException tmClassNotFoundException) {
                               throw new NoClassDefFoundError(tmClassNotFoundException.getMessage());
                        }
                    }

                    return stringClass;


                default:
                    if ( stringClass == null ) {
                        try {
                            stringClass = Class.forName("java.lang.String");
                         } catch (ClassNotFoundException tmClassNotFoundException) {
                            throw new NoClassDefFoundError
                                (tmClassNotFoundException.getMessage());
                        }
                    }

                    return stringClass;
            }
        }
    }
    /**
     * Completion callback for the background candidate fetch. Both paths close the busy window;
     * done fills the table or reports an empty result, and handleException disables the controls
     * and shows an error.
     */
    protected class CandidateListComplete implements BackgroundTaskComplete
    {
        public void handleException (Exception exception)
        {
            String opMessage = null;
            // The busy window is closed before the error dialog is shown.
            closeBusyWindow();
            // After a failure no candidate can be chosen, so both View Drives and Next are
            // disabled.
            m_ViewDrivesButton.setEnabled(false);
            ((CreateCopyWizard)m_Parent).setEnabledNextButton(false);

            opMessage = null;

            // Management failures get a message looked up from their return code and the
            // facade-aware dialog. Other exceptions get their toString text and the "get
            // candidates" operation text.
            if (exception instanceof ManagementOperationFailedException)
            {
                ManagementOperationFailedException jalException =
                    (ManagementOperationFailedException) exception;

                opMessage = SamResource.getErrorString(jalException.getJALReturnCode());

                ExceptionHandler.showDialog(m_Parent,
                                            jalException,
                                            m_StorageArrayFacade);
            }
            else
            {
                opMessage = exception.toString();

                ExceptionHandler.showDialog(m_Parent,
                                            exception,
                                            opMessage,
                                            Resource.getString("GET_CANDIDATES_OP_MESG"),
                                            m_StorageArrayFacade);
            }

            // The error text is written to the trace only when tracing is enabled for this
            // category.
            if (Trace.isTracing(71))
            {
                    Trace.printf(71, "handleException: Background task error %s\n", opMessage);
            }
        }

        public void done()
        {
            if (Trace.isTracing(71))
            {
                    Trace.println(71, 
                                "Retrieved " + m_Candidates.length + " candidates from the controller");
            }

            // The busy window closes whether or not candidates came back. At the end, focus always
            // moves to the parent's initial focus component.
            closeBusyWindow();

            if (m_Candidates.length != 0)
            {
                // The old rows are cleared before each candidate is handed, in array order, to
                // addRowElements.
                m_VolumeCopyTableModel.clear();

                m_Table.removeAll();


                // add each element of newly obtained candidate list
                for(int index = 0; index < m_Candidates.length; index++)
                {
                    addRowElements(m_Candidates[index]);
                }



                // Defaults are applied only after all rows are present; the scroll to the
                // selection then runs later on the event thread.
                setTableDefaults();
                scrollToSelectedEntry();
                
            }
            else
            {
                // With an empty candidate list the old rows are not cleared, and handling is left
                // to the subclass.
                noCandidatesAvailableAction();
            }

            // shift focus to first interactive component
            ((zaltevo.v0912api02.shared.ParentModalDialog)m_Parent).getInitialFocusComponent().requestFocus();
        }
    }
}
