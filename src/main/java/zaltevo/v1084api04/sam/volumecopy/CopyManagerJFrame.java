package zaltevo.v1084api04.sam.volumecopy;

import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ManagementObjectReference;
import zaltevo.v1084api04.sam.jal.ManagementObjectVersion;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeCopyInfo;
import zaltevo.v1084api04.sam.jal.VolumeInterface;
import zaltevo.v1084api04.sam.jal.VolumeRole;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.sam.volume.common.VolumeCellRenderer;
import zaltevo.v1084api04.shared.SamSourceProvider;
import zaltevo.v1084api04.shared.SharedResource;
import zaltevo.v1084api04.shared.SortEnabledJTable;
import zaltevo.v1084api04.symbol.VolumeActionProgress;
import zaltevo.v1084api04.symbol.VolumeCopyStatus;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.List;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * The JFrame which displays the VolumeCopy table.
 */
public final class CopyManagerJFrame extends JFrame implements CopyManagerInterface, ListSelectionListener, SamSourceProvider, CopyStatusChangeListener
{
    private static final int STATUS_PANEL_HGAP = 4;
    private static final int STATUS_PANEL_VGAP = 8;
    private static final int NUM_ROWS_TO_DISPLAY = 8;
    private static final int HEIGHT_SIZE_OF_TABLE_ROWS = 18;  

    private HelpBroker m_HelpBroker = null;
    private Window m_Parent = null;
    private StorageArrayFacade m_Facade = null;
    private SortEnabledJTable m_CopyTable = null;
    private CopyManagerSortEnabledTableModel m_CopyManagerTableModel = null;
    private CopyProgressActionThread m_CopyProgressThread = null;
    private JScrollPane m_CopyTableScrollPane = null;
    private JPanel m_StatusPanel = null;
    private JPanel m_MainPanel = null;
    private JLabel m_CopyCountLabel = null;
    private JLabel m_CopyProgressLabel = null;
    private JMenuBar m_MenuBar = null;
    private CopyMenu m_CopyMenu = null;
    private ChangeMenu m_ChangeMenu = null;
    private CopyManagerPopupMenu m_PopupMenu = null;
    private ActionHandlerRedirector m_ActionHandlerRedirector = new ActionHandlerRedirector();
    private CopyManagerStorageArrayListener m_CopyManagerStorageArrayListener;
    private JMenu m_HelpMenu = null;
    private JMenuItem m_HelpContentsMenuItem = null;

    /**
     * Creates a new instance of <code>CopyManagerJFrame.java</code>.
     * 
     * @param argParent A reference to the parent <code>Window.java</code>.
     * @param argSelectionEvent A SelectionEvent object containing the user's selection from the summary toolbar.
     * @param argFacade The object containing a reference to the current storage array.
     * @param argHelpBroker A reference to the SAM HelpBroker.
     */
    public CopyManagerJFrame(Window argParent, SelectionEvent argSelectionEvent, StorageArrayFacade argFacade, HelpBroker argHelpBroker)
    {
        VolumeCopyInfo[] volumeCopyInfoArray = null; // The VolumeCopy objects for the current storage array. 
        VolumeCopyJTableRow[] JTableRowArray = null; // The VolumeCopy objects wrapped in VolumeCopyJTableRow objects.
        VolumeActionProgress volumeActionProgress = null;
        VolumeRole selectedVolumeRole = argSelectionEvent.getSelectedVolumeRole();
        ManagementObjectReference newSelectedObjectInfo = null;

        m_HelpBroker = argHelpBroker;
        m_Parent = argParent;
        m_Facade = argFacade;

        // Initialize the data.
        volumeCopyInfoArray = m_Facade.getStorageArrayInfo().getVolumeCopyInfos();
        JTableRowArray = new VolumeCopyJTableRow[volumeCopyInfoArray.length];
        
        m_CopyProgressThread = new CopyProgressActionThread(m_Facade);
        
        for(int i = 0; i < volumeCopyInfoArray.length; i++)
        {
            volumeActionProgress = new VolumeActionProgress(); // Create an empty object to be filled in later.
            
            if(Trace.isTracing(72))
                Trace.println(72, "Creating new TableRow: " + ((VolumeInterface)volumeCopyInfoArray[i].getSourceObjectInfo()).getDisplayLabel() + " - " + ((VolumeInterface)volumeCopyInfoArray[i].getTargetObjectInfo()).getDisplayLabel());

            JTableRowArray[i] = new VolumeCopyJTableRow(volumeCopyInfoArray[i], volumeActionProgress);                                    
        }

        buildFrame(JTableRowArray);

        // A selection was made from the SAM Summary tab menu or the
        // Storage and Copy Services tab menu or a right-click menu. 
        // Pre-select the row of volume copy object in the copy manager
        // which is related to the volume, snapshot or PiT view selected.
        // If not found, just show the copy manager alone.
        if(argSelectionEvent.getSelectionType() == 1)
        {
            if(selectedVolumeRole.hasRole(7) && selectedVolumeRole.hasBasicRoles())
                newSelectedObjectInfo = argSelectionEvent.getGhostVolume().getReference();
            else
            {
            	switch(argSelectionEvent.getSelectedVolumeType().getType()) 
            	{
                    case 0: // volume
                		if(selectedVolumeRole.hasRole(0) ||
                               (selectedVolumeRole.hasRole(1) && selectedVolumeRole.hasRole(8)) ||
                                selectedVolumeRole.hasBasicRoles())
                        {
                		    newSelectedObjectInfo = argSelectionEvent.getVolume().getReference();
                        }                    
                        break;
                    case 1: // snapshot
                		newSelectedObjectInfo = argSelectionEvent.getSnapshot().getReference();
                        break;
                    case 2: // PiT view
                		newSelectedObjectInfo = argSelectionEvent.getPITView().getReference();
                        break;
                    default:
                        break;
                }
            }
             
            if(newSelectedObjectInfo != null)
            {
                for(int jtableRowIterator = 0; jtableRowIterator < JTableRowArray.length; jtableRowIterator++)
                {
                    ManagementObjectReference current_source_object = ((ManagementObjectVersion)JTableRowArray[jtableRowIterator].getVolumeCopyInfo().getSourceObjectInfo()).getReference();
                    ManagementObjectReference current_target_object = ((ManagementObjectVersion)JTableRowArray[jtableRowIterator].getVolumeCopyInfo().getTargetObjectInfo()).getReference();

                    if(current_source_object.equals(newSelectedObjectInfo) || current_target_object.equals(newSelectedObjectInfo))
                    {
                        final int sortedRowNumber = m_CopyTable.convertRowIndexToView(m_CopyManagerTableModel.getRowForObject(JTableRowArray[jtableRowIterator]));
                        final Rectangle rectangle = m_CopyTable.getCellRect(sortedRowNumber, 0, true);
                        
                        SwingUtilities.invokeLater(new Runnable() 
                        {
                            public void run() 
                            {
                                m_CopyTable.setRowSelectionInterval(sortedRowNumber, sortedRowNumber);
                                m_CopyTableScrollPane.getViewport().scrollRectToVisible(rectangle);
                            }
                        });
                        
                        break;                                              
                    }
                }                
            }
        }

        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent argWindowEvent)
            {
                dispose();
            }
        });

        m_CopyManagerStorageArrayListener = new CopyManagerStorageArrayListener(m_Facade, m_CopyManagerTableModel, this, this);
        m_Facade.addStorageArrayListener(m_CopyManagerStorageArrayListener);
        m_CopyTable.getSelectionModel().addListSelectionListener(this);
    }

    /**
     * Updates the copy progress label view for the specified row.
     * 
     * @param jtableRow A VolumeCopyJTableRow update.
     */
    public void updateProgress(VolumeCopyJTableRow jtableRow)
    {
        Object[] rowsSelected = m_CopyTable.getSelectedObjects();

        if( (rowsSelected.length == 1) && ( ( (VolumeCopyJTableRow)rowsSelected[0]).getVolumeCopyInfo().equals(jtableRow.getVolumeCopyInfo())))
        {
            m_CopyProgressLabel.setText(CopyManagerCommon.getProgressLabel(jtableRow.getVolumeCopyActionProgress()));
        }
    }

    /**
     * This method is a callback method which refreshes the copy table, title
     * and copy count from the current storage array.
     * 
     * @param argStorageArrayInfo The object containing a reference to the current storage array.
     */
    public void updateUI(StorageArrayInfo argStorageArrayInfo)
    {
        SwingUtilities.invokeLater(new Runnable() 
        {
            public void run() 
            {
                Object[] messageArgs = new Object[1];
                VolumeActionProgress volumeActionProgress = new VolumeActionProgress();
                VolumeCopyInfo newObjectInfo = null; // The Volume Copy object which is the new object for this modify event.
                VolumeCopyJTableRow newMirrorJTableRow = null; // The VolumeCopyJTableRow for the newly created Volume Copy object.
                VolumeCopyInfo oldObjectInfo = null; // The Volume Copy object which is the old object for this modify event.
                VolumeCopyJTableRow oldMirrorJTableRow = null; // The VolumeCopyJTableRow for the updated Volume Copy object.
                Object[] rowsSelected;        
                boolean copyAdded = false;
                int entry;
                int oldIndex;
                
                Trace.println(72, "Background thread of notify method....");
                        
                // Get the array of selected objects from the table.
                rowsSelected = m_CopyTable.getSelectedObjects();
                
                List oldDataList = m_CopyManagerTableModel.getDataAsUnmodifiableList();
                
                Vector oldVolumeCopyData = new Vector(oldDataList.size());
                
                for(int i = 0; i < oldDataList.size(); i++)
                    oldVolumeCopyData.addElement(((VolumeCopyJTableRow)oldDataList.get(i)).getVolumeCopyInfo());            
                
                VolumeCopyInfo[] volumeCopyInfoArray = m_Facade.getStorageArrayInfo().getVolumeCopyInfos();
        
                for (int newVolumeCopyDataIterator = 0; newVolumeCopyDataIterator < volumeCopyInfoArray.length; newVolumeCopyDataIterator++)
                {
                    // newobject is the current object in the list of new objects...
                    newObjectInfo = volumeCopyInfoArray[newVolumeCopyDataIterator];
                    
                    // Is the current object an already existing object ?
                    oldIndex = oldVolumeCopyData.indexOf(newObjectInfo);
                    if (oldIndex != -1) 
                    {
                        oldObjectInfo = (VolumeCopyInfo)oldVolumeCopyData.elementAt(oldIndex);
        
                        // Does the current object have any modifications ?
                        if (newObjectInfo.hasSameAtributes(oldObjectInfo) == false)
                        {
                            if(Trace.isTracing(72))
                                Trace.println(72, "Need to update existing Volume Copy: " + ((VolumeInterface)oldObjectInfo.getSourceObjectInfo()).getDisplayLabel() + " - " + ((VolumeInterface)oldObjectInfo.getTargetObjectInfo()).getDisplayLabel());
                            
                            oldMirrorJTableRow = m_CopyManagerTableModel.updateCopy(newObjectInfo);

                            if(newObjectInfo.getStatus().getValue() == 1 && oldObjectInfo.getStatus().getValue() != 1)
                            {
                                if(Trace.isTracing(72))
                                    Trace.println(72, "Adding volume copy as progress listener: " + ((VolumeInterface)newObjectInfo.getSourceObjectInfo()).getDisplayLabel() + " - " + ((VolumeInterface)newObjectInfo.getTargetObjectInfo()).getDisplayLabel());
                                m_CopyProgressThread.addProgressListener(oldMirrorJTableRow, newObjectInfo);
                            }
                        }
                        else
                        {
                            if(newObjectInfo.hasSameSourceAndTargetAtributes(oldObjectInfo) == false)
                                m_CopyManagerTableModel.updateCopy(newObjectInfo);
                        }
        
                        //remove the old object from the list
                        oldVolumeCopyData.removeElement(newObjectInfo);
                    } 
                    else
                    {
                        if(Trace.isTracing(72))
                            Trace.println(72, "Need to add new Volume Copy: " + ((VolumeInterface)newObjectInfo.getSourceObjectInfo()).getDisplayLabel() + " - " + ((VolumeInterface)newObjectInfo.getTargetObjectInfo()).getDisplayLabel());

                        try
                        {
                            // in order to retrieve VolumeActionProgress we need to make a call to getVolumeActionPercentComplete and pass 
                            // the volume copy's reference
                            volumeActionProgress = m_Facade.getVolumeActionPercentComplete(newObjectInfo.getVolcopyRef());                        
                        }
                        catch(ManagementOperationFailedException e)
                        {
                            Trace.println(72, "Management Operation Failed Exception on getting new ActionProgress");
                        }

                        // Add new Volume Copy to the copy manager table.
                        newMirrorJTableRow = m_CopyManagerTableModel.addCopy(newObjectInfo, volumeActionProgress);
                        copyAdded = true;

                        if(newObjectInfo.getStatus().getValue() == 1)
                           m_CopyProgressThread.addProgressListener(newMirrorJTableRow, newObjectInfo);
                    }
                }
        
                // oldVolumeCopyData now holds the objects which aren't in the
                // current list of object - which needs to be removed from the table
                for (entry = 0; entry < oldVolumeCopyData.size(); entry++)
                {            
                    if(Trace.isTracing(72))
                        Trace.println(72, "Removing old Volume Copy: " + ((VolumeInterface)((VolumeCopyInfo)oldVolumeCopyData.elementAt(entry)).getSourceObjectInfo()).getDisplayLabel() + " - " + ((VolumeInterface)((VolumeCopyInfo)oldVolumeCopyData.elementAt(entry)).getTargetObjectInfo()).getDisplayLabel());
                    
                    m_CopyManagerTableModel.removeCopy((VolumeCopyInfo)oldVolumeCopyData.elementAt(entry));
                }
        
                // Update the title.
                messageArgs[0] = m_Facade.getStorageArrayInfo().getUserAssignedLabel();
                if(((String)messageArgs[0]).length() < 1)
                    messageArgs[0] = Resource.getString("UNNAMED");
                setTitle(MessageFormat.format(Resource.getString("COPY_MGR_WINDOW_TITLE"), messageArgs));

                // Update the copy count.
                messageArgs[0] = new Integer(volumeCopyInfoArray.length);
                m_CopyCountLabel.setText(MessageFormat.format(Resource.getString("COPY_COUNT_LABEL_TEXT"), messageArgs));
                        
                // If a new copy was added, restore the selection.
                if(copyAdded)
                {
                    // With a single row, select it; otherwise reselect the previously selected rows.
                    if (m_CopyTable.getRowCount() == 1)
                        m_CopyTable.setRowSelectionInterval(0, 0);
                    else
                        m_CopyTable.setSelectedObjects(rowsSelected);
                 }
            }
        });
    }

    /**
     * Sets the visibility of this Frame.
     */  
    public void setVisible(boolean argVisibleFlag)
    {
        int frameWidth = 550;
        int frameHeight = 250;

        if(argVisibleFlag == true)
        {
            if(frameWidth < getPreferredSize().width)
                frameWidth = getPreferredSize().width;

            if(frameHeight < getPreferredSize().height)
                frameHeight = getPreferredSize().height;

            setSize(frameWidth, frameHeight);
            SamUtilities.placeWindowRelativeToWindow(m_Parent, this, 5);
        }

        super.setVisible(argVisibleFlag);
    }

    // Overridden from JFrame
    /**
     * This method is called when the user closes this JFrame.  This JFrame is
     * being set to "kill" itself as soon as the close button is pressed.
     */
    public void dispose()
    {
        if(m_CopyProgressThread != null)
        {
            Trace.println(72, "Stopping copy progress thread");
            m_CopyProgressThread.setStop();
        }
        m_Facade.removeStorageArrayListener(m_CopyManagerStorageArrayListener);
       
        super.dispose();
    }

    /**
     * This method is called to get the name of the array. */
    public String getStorageArrayName()
    {
        return m_Facade.getStorageArrayInfo().getUserAssignedLabel();
    }

    // Implemented from interface CopyStatusChangeListener
    /**
     * This method is called when the status changes on one of the objects of 
     * interest.
     */
    public void statusChanged()
    {
        SwingUtilities.invokeLater(new Runnable() 
        {
            public void run() 
            {
                valueChanged(null);
            }
        });
    }

    /**
     * This method lays out all of the interface components.
     *
     * @param argJTableRowArray An array of VolumeCopyJTableRow objects.
     */
    private void buildFrame(VolumeCopyJTableRow[] argJTableRowArray)
    {
        Object[] messageArgs = new Object[1];
        EscapeKeyListener escapeKeyListener = new EscapeKeyListener();
        
        int[] initialSortColumns = new int[2];
        boolean[] initialSortAscending = new boolean[2];
        
        initialSortColumns[0] = 0;
        initialSortColumns[1] = 1;
        
        initialSortAscending[0] = true;
        initialSortAscending[1] = true;
                
        m_CopyManagerTableModel = new CopyManagerSortEnabledTableModel(argJTableRowArray, m_CopyProgressThread);
        
        for(int jtableRowIterator = 0; jtableRowIterator < argJTableRowArray.length; jtableRowIterator++)
        {
            argJTableRowArray[jtableRowIterator].setTableModel(m_CopyManagerTableModel);
            argJTableRowArray[jtableRowIterator].setCopyStatusChangeListener(this);
        }

        m_CopyTable = new SortEnabledJTable(m_CopyManagerTableModel);
        
        m_CopyTable.setSortColumns(initialSortColumns, initialSortAscending);
        
        m_CopyTable.getSelectionModel().addListSelectionListener(this);
        m_CopyTable.setDefaultRenderer(VolumeCopyStatus.class, new CopyStatusAndProgressCellRenderer());
        m_CopyTable.setDefaultRenderer(VolumeInterface.class, new VolumeCellRenderer(
                true /* show VolumeRole Icons */, 
                m_Facade));
        m_CopyTable.setRowSelectionAllowed(true);
        m_CopyTable.setRowHeight(HEIGHT_SIZE_OF_TABLE_ROWS);
        m_CopyTable.setShowGrid(false);
        m_CopyTable.addMouseListener( new CopyTableMouseListener() );
        m_CopyTable.setPreferredScrollableViewportSize(new Dimension(m_CopyTable.getPreferredSize().width, m_CopyTable.getRowHeight() * NUM_ROWS_TO_DISPLAY));
        m_CopyTable.addKeyListener(escapeKeyListener);
        addKeyListener(escapeKeyListener);
        
        // Set the column widths.        
        setTableColumnWidths();
        
        for(int i = 0; i < argJTableRowArray.length; i++)
        {
            // Start the progress thread on in progress volume copy.
            if(argJTableRowArray[i].getVolumeCopyInfo().getStatus().getValue() == 1)
                m_CopyProgressThread.addProgressListener(argJTableRowArray[i], argJTableRowArray[i].getVolumeCopyInfo());
        }
        
        // Setup main frame.
        m_MainPanel = new JPanel();
        m_MainPanel.setLayout(new BorderLayout());
       
        // Setup the menu bar.
        m_MenuBar = new JMenuBar();
        m_CopyMenu = new CopyMenu(m_ActionHandlerRedirector, m_CopyTable, this, m_Facade, m_HelpBroker);
        m_ChangeMenu = new ChangeMenu(m_ActionHandlerRedirector, m_CopyTable, this, m_Facade, m_HelpBroker);
        
        m_HelpMenu = new JMenu(Resource.getString("MENU_HELP"));
        m_HelpMenu.setMnemonic(Resource.getChar("MENU_HELP_MNEMONIC"));
        m_HelpContentsMenuItem = new JMenuItem(Resource.getString("MENU_ITEM_CONTENTS"));
        m_HelpContentsMenuItem.setMnemonic(Resource.getChar("MENU_ITEM_CONTENTS_MNEMONIC"));
        m_HelpMenu.add(m_HelpContentsMenuItem);

        if(m_HelpBroker != null)
        {
            m_HelpBroker.enableHelpOnButton(m_HelpContentsMenuItem, "use_copy_manager", null);
            m_HelpBroker.enableHelpKey(getRootPane(), "use_copy_manager", null);
        }
        
        m_MenuBar.add(m_CopyMenu);
        m_MenuBar.add(m_ChangeMenu);
        m_MenuBar.add(m_HelpMenu);
        
        this.setJMenuBar(m_MenuBar);
        
        // Setup the popup menu for the copy table.
        m_PopupMenu = new CopyManagerPopupMenu(m_ActionHandlerRedirector, m_CopyTable, this, m_Facade, m_HelpBroker);
        
        // Setup the status panel.
        messageArgs[0] = new Integer(argJTableRowArray.length);        
        m_CopyCountLabel = new JLabel(MessageFormat.format(Resource.getString("COPY_COUNT_LABEL_TEXT"), messageArgs));
        m_CopyCountLabel.setBorder(new CompoundBorder(new BevelBorder(BevelBorder.LOWERED), new EmptyBorder(0, 5, 0, 10)));
        
        m_CopyProgressLabel = new JLabel();
        m_CopyProgressLabel.setBorder(new CompoundBorder(new BevelBorder(BevelBorder.LOWERED), new EmptyBorder(0, 5, 0, 10)));
        m_CopyProgressLabel.setPreferredSize(new Dimension(m_CopyProgressLabel.getPreferredSize().width, 24));
        
        // Add notification for read-only volumes.
        JLabel readOnlyLabel = new JLabel(Resource.getString("READ_ONLY_VOLUMES"), SharedResource.getIcon("ICON_VOLUME_READ_ONLY"), SwingConstants.TRAILING);
        readOnlyLabel.setBorder(new CompoundBorder(new BevelBorder(BevelBorder.LOWERED), new EmptyBorder(0, 5, 0, 10)));
        
        m_StatusPanel = new JPanel();
        m_StatusPanel.setLayout(new BorderLayout(STATUS_PANEL_HGAP, STATUS_PANEL_VGAP));
        m_StatusPanel.add(m_CopyCountLabel, BorderLayout.WEST);
        m_StatusPanel.add(m_CopyProgressLabel, BorderLayout.CENTER);
        m_StatusPanel.add(readOnlyLabel, BorderLayout.EAST);

        // Turn on focus for each object on the status panel.
        m_CopyCountLabel.setFocusable(true);    
        m_CopyProgressLabel.setFocusable(true);    
        readOnlyLabel.setFocusable(true);    

        // Add the components to the main frame.
        m_CopyTableScrollPane = new JScrollPane(m_CopyTable);        
        m_CopyTableScrollPane.getViewport().setBackground(UIManager.getColor("window"));
        m_MainPanel.add(m_CopyTableScrollPane, BorderLayout.CENTER);
        m_MainPanel.add(m_StatusPanel, BorderLayout.SOUTH);

        getContentPane().add(m_MainPanel);
        setIconImage(Resource.getIcon(getClass(), "ICON_COPY_MANAGER_FRAME").getImage());
        
        // Set the main frame title.
        messageArgs[0] = m_Facade.getStorageArrayInfo().getUserAssignedLabel();
        if(((String)messageArgs[0]).length() < 1)
            messageArgs[0] = Resource.getString("UNNAMED");
        setTitle(MessageFormat.format(Resource.getString("COPY_MGR_WINDOW_TITLE"), messageArgs));
    }

    /**
     * This method sets the TableColumn widths for each column of the copy table.
     */
    private void setTableColumnWidths()
    {
        int prefWidth;
        int hintWidth;

        // Minimum width for each column.
        int[] minWidthForColumn = { 125, 125, 80, 115, 60, 80 };
        TableColumn tableColumn = null;
        TableColumnModel tableColumnModel = m_CopyTable.getTableHeader().getColumnModel();
        int columnCount = tableColumnModel.getColumnCount();
        TableCellRenderer tableCellRenderer = m_CopyTable.getDefaultRenderer(Object.class);

        for(int columnIterator = 0; columnIterator < columnCount; columnIterator++)
        {
            tableColumn = tableColumnModel.getColumn(columnIterator);

            // Set initial column width.
            prefWidth = tableCellRenderer.getTableCellRendererComponent(m_CopyTable, tableColumn.getHeaderValue(), false, false, 0, 0).getPreferredSize().width + 10;

            // Set to minimum if specified
            hintWidth = minWidthForColumn[columnIterator];

            if(prefWidth < hintWidth)
            {
                prefWidth = hintWidth;
            }

            tableColumn.setPreferredWidth(prefWidth);
        }
    }

    /**
     * This method is called when the list selection changes and is used to
     * find out when a new copy job gets selected in order to update the 
     * progress label.
     */  
    public void valueChanged(ListSelectionEvent listSelectionEvent)
    {
        if((listSelectionEvent != null) && (listSelectionEvent.getValueIsAdjusting()))
            return;
        VolumeCopyJTableRow selectedCopyJob;

        m_CopyProgressLabel.setText("");

        Object[] selectedCopies = m_CopyTable.getSelectedObjects();

        if(selectedCopies.length != 1)
            return;

        selectedCopyJob = (VolumeCopyJTableRow)selectedCopies[0];

        // Set the progress label - there is one progress value, so use a single selection method.
        if(selectedCopyJob.getVolumeCopyInfo().getStatus().getValue() == 1)
            m_CopyProgressLabel.setText(CopyManagerCommon.getProgressLabel(selectedCopyJob.getVolumeCopyActionProgress()));
    }

    // Copy table MouseAdapter, used for popup menu.
    public class CopyTableMouseListener extends MouseAdapter
    {
        /**
         * This mouse action listener method is used to show the popup menu 
         * from the mouse press.
         */
        public void mousePressed(MouseEvent mouseEvent)
        {
            boolean selectedPopup = false;

            if(!mouseEvent.isPopupTrigger())
                return;

            Object[] rowsSelected = m_CopyTable.getSelectedObjects();
            int rowClicked = m_CopyTable.rowAtPoint(mouseEvent.getPoint());
            Object clickedRow = m_CopyManagerTableModel.getObjectAtRow(m_CopyTable.convertRowIndexToModel(rowClicked));

            for(int rowIterator = 0; rowIterator < rowsSelected.length; rowIterator++)
            {
                if(clickedRow.equals(rowsSelected[rowIterator]))
                {
                    selectedPopup = true;
                    break;
                }
            }

            if(!selectedPopup)
                m_CopyTable.setRowSelectionInterval(rowClicked, rowClicked);

            // Display the menu just under the mouse.
            m_PopupMenu.getPopupMenu().show(m_CopyTable, mouseEvent.getX(), mouseEvent.getY());
        }

        /**
         * This mouse action listener method is used to show the popup menu 
         * from the mouse release.
         */
        public void mouseReleased(MouseEvent mouseEvent)
        {
            mousePressed(mouseEvent);
        }
    }

    /**
     * This class implements the action listener for the escape key.
     */
    private class EscapeKeyListener extends KeyAdapter
    {
        public void keyPressed(KeyEvent keyPressed)
        {
            if(keyPressed.getKeyCode() == KeyEvent.VK_ESCAPE)
                dispatchEvent(new WindowEvent(CopyManagerJFrame.this, WindowEvent.WINDOW_CLOSING));
        }
    }
}
