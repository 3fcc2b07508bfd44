package zaltevo.v1153api1.sam.volumecopy;

import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.ManagementObjectVersion;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeCopyInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.jal.VolumeRole;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.sam.volume.common.VolumeCellRenderer;
import zaltevo.v1153api1.shared.SamSourceProvider;
import zaltevo.v1153api1.shared.SharedResource;
import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.symbol.VolumeActionProgress;
import zaltevo.v1153api1.symbol.VolumeCopyStatus;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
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
 * This class is the top level frame for the Copy Manager application.
 *
 */
public final class CopyManagerJFrame extends JFrame implements CopyManagerInterface, ListSelectionListener,
SamSourceProvider, CopyStatusChangeListener
{    
    /** Help Topic GUID for using the Copy Manager */
    private static final String HELP_COPY_MANAGER_USING = "GUID-DE19A73E-2CE5-499F-8CDC-EA4262EC8B18";
    
    /** Number of pixels between columns for the Status Panel BorderLayout. */
    private static final int STATUS_PANEL_HGAP = 4;
    
    /** Number of pixels between rows for the Status Panel BorderLayout. */
    private static final int STATUS_PANEL_VGAP = 8;
    
    /** Number of copies that will be initially displayed in the copies table. */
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
    
    /**************************************************************************
     * This constructor builds the Copy Manager's main GUI.
     * 
     * @param parent The parent Window.
     * @param selectionEvent A SelectionEvent used to set the selected item.
     * @param facade The StorageArrayFacade associated with the storage array.
     * @param helpBroker The HelpBroker used for the help menu and help key.
     */
    public CopyManagerJFrame(Window parent, SelectionEvent selectionEvent, StorageArrayFacade facade,
    		HelpBroker helpBroker)
    {
        ManagementObjectReference sourceManagementObjectReference = null;
        ManagementObjectReference targetManagementObjectReference = null;
        ManagementObjectReference objectRef = null;
        VolumeCopyInfo[] volumeCopyInfos = null;
        VolumeCopyJTableRow[] volumeCopyTableRows = null;
        int i = 0;
        VolumeRole volumeRole = selectionEvent.getSelectedVolumeRole();
        
        // Save off the help broker, parent and facade.
        m_HelpBroker = helpBroker;
        m_Parent = parent;
        m_Facade = facade;
        
        // Get the Volume Copy Info
        volumeCopyInfos = m_Facade.getStorageArrayInfo().getVolumeCopyInfos();
        
        // --------------------------------------------------------------------
        // For each VolumeCopyInfo, create a VolumeCopyJTableRow and
        // add it to a table model used for the Copy Manager Table.        
        volumeCopyTableRows = new VolumeCopyJTableRow[volumeCopyInfos.length];
        
        // Create the Copy Progress Action Thread.
        m_CopyProgressThread = new CopyProgressActionThread(m_Facade);
        
        for (i = 0; i < volumeCopyInfos.length; i++)
        {
            VolumeActionProgress tempVolumeActionProgress = new VolumeActionProgress();
            
            if(Trace.isTracing(72))
                Trace.println(72, 
                        "Creating new TableRow: " + ((VolumeInterface)volumeCopyInfos[i].getSourceObjectInfo()).getDisplayLabel() + 
                        " - " + ((VolumeInterface)volumeCopyInfos[i].getTargetObjectInfo()).getDisplayLabel());
            
            volumeCopyTableRows[i] = new VolumeCopyJTableRow(volumeCopyInfos[i], tempVolumeActionProgress);
        }
        
        buildFrame(volumeCopyTableRows);

        // Find the row corresponding to the source or target in the passed in SelectionEvent.
        objectRef = null;
        if(selectionEvent.getSelectionType() == 1)
        {	
        	if(volumeRole.hasRole(7) && (volumeRole.hasBasicRoles()))
        		objectRef = selectionEvent.getGhostVolume().getReference();
        	else
        	{
        		switch(selectionEvent.getSelectedVolumeType().getType())
        		{
        		case 0:
    				if (volumeRole.hasRole(0) || 
    					(volumeRole.hasRole(1) && volumeRole.hasRole(8)) ||
    					(volumeRole.hasBasicRoles()))
    					//Basic role when the volume role has ONLY one role, e.g. if its source role or target role only.
    					objectRef = selectionEvent.getVolume().getReference();
        			break;
        		case 1:
        			objectRef = selectionEvent.getSnapshot().getReference();
        			break;
        		case 2:
        			objectRef = selectionEvent.getPITView().getReference();
        			break;
        		}
        	}
        	
            if(objectRef != null)
            {
	            for (i = 0; i < volumeCopyTableRows.length; i++)
	            {
	                sourceManagementObjectReference = ((ManagementObjectVersion)volumeCopyTableRows[i].getVolumeCopyInfo().getSourceObjectInfo()).getReference();
	                targetManagementObjectReference = ((ManagementObjectVersion)volumeCopyTableRows[i].getVolumeCopyInfo().getTargetObjectInfo()).getReference();
	
	                if(sourceManagementObjectReference.equals(objectRef) || targetManagementObjectReference.equals(objectRef))
	                {
	                    int sortedRowNumber = m_CopyTable.convertRowIndexToView(m_CopyManagerTableModel.getRowForObject(volumeCopyTableRows[i]));
	                    final Rectangle rectangle = m_CopyTable.getCellRect(sortedRowNumber, 0, true);
	                    SwingUtilities.invokeLater(new Runnable() {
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
        
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e)
            {
                CopyManagerJFrame.this.dispose();
            }
        });
        
        m_CopyManagerStorageArrayListener = new CopyManagerStorageArrayListener(m_Facade, m_CopyManagerTableModel, this, this);
        m_Facade.addStorageArrayListener(m_CopyManagerStorageArrayListener);
        
        m_CopyTable.getSelectionModel().addListSelectionListener(this);
    }
    
    
    /**************************************************************************
     * If the VolumeCopyJTableRow is the selected item, update the status label 
     * with the latest progress percentage.
     * 
     * @param copyTableRow The VolumeCopyJTableRow used to update the status Label.  
     *              
     *************************************************************************/
    public void updateProgress(VolumeCopyJTableRow copyTableRow)
    {    
        // If this is the only row selected, update the copy progress label.
        Object[] currentSelectedObjects = m_CopyTable.getSelectedObjects(); 
        if(currentSelectedObjects.length == 1)
        {
            if(((VolumeCopyJTableRow)currentSelectedObjects[0]).getVolumeCopyInfo().equals(copyTableRow.getVolumeCopyInfo()))
                m_CopyProgressLabel.setText(CopyManagerCommon.getProgressLabel(copyTableRow.getVolumeCopyActionProgress()));
        }
    }

    
    /**************************************************************************
     * Updates the UI after information has been collected.  The updates are 
     * invoked on the AWT event dispatch thread.
     * 
     * @param saInfo The StorageArrayInfo.
     * 
     * @see StorageArrayListener
     * 
     *************************************************************************/
    public void updateUI(StorageArrayInfo saInfo)
    {
        SwingUtilities.invokeLater(new Runnable() 
        { 
            public void run()
            {
                Object[] oneArgument = new Object[1];
                VolumeCopyJTableRow copyTableRow = null;
                VolumeCopyInfo updatedVolumeCopyInfo = null;
                VolumeCopyInfo existingVolumeCopyInfo = null;
                List existingVolumeCopyTableModelObjects = null;
                VolumeCopyInfo[] updatedVolumeCopyInfos = null;
                int i;
                int index = -1;
                VolumeActionProgress newVolumeActionProgress = new VolumeActionProgress();
                Object[] selectedObjects = m_CopyTable.getSelectedObjects();
                /* If there was not already a row in the copy table,
                 * after receiving StorageArrayInfo notification, set the selection to the first row
                 */
                boolean rowAdded = false; 
                
                Trace.println(72, "Background thread of notify method....");
                
                // Make a vector of VolumeCopyInfos used in the table model
                // so we can determine which VolumeCopyInfos are new and which
                // have been removed for determing which VolumeCopyJTableRows to 
                // add and remove.
                existingVolumeCopyTableModelObjects = m_CopyManagerTableModel.getDataAsUnmodifiableList();
                Vector existingVolumeCopyInfoVector = new Vector(existingVolumeCopyTableModelObjects.size());
                for(i = 0 ; i < existingVolumeCopyTableModelObjects.size(); i++)
                    existingVolumeCopyInfoVector.addElement(((VolumeCopyJTableRow)existingVolumeCopyTableModelObjects.get(i)).getVolumeCopyInfo());
                
                // For each updated VolumeCopyInfo that is not already in 
                // the table model, add a row as appropriate.
                updatedVolumeCopyInfos = m_Facade.getStorageArrayInfo().getVolumeCopyInfos();
                for(i = 0; i < (updatedVolumeCopyInfos.length); i++)
                {
                    updatedVolumeCopyInfo = updatedVolumeCopyInfos[i];
                    index = existingVolumeCopyInfoVector.indexOf(updatedVolumeCopyInfo);
                    
                    if(index != -1) // pair exists
                    {
                        existingVolumeCopyInfo = (VolumeCopyInfo)existingVolumeCopyInfoVector.elementAt(index);
                        if(!updatedVolumeCopyInfo.hasSameAtributes(existingVolumeCopyInfo))
                        {
                            if(Trace.isTracing(72))
                                Trace.println(72, "Need to update existing Volume Copy: " + 
                                        ((VolumeInterface)existingVolumeCopyInfo.getSourceObjectInfo()).getDisplayLabel() + 
                                        " - " + ((VolumeInterface)existingVolumeCopyInfo.getTargetObjectInfo()).getDisplayLabel());
                            
                            copyTableRow = m_CopyManagerTableModel.updateCopy(updatedVolumeCopyInfo);
                            
                            if(updatedVolumeCopyInfo.getStatus().getValue() == VolumeCopyStatus.COPY_IN_PROGRESS &&
                                    existingVolumeCopyInfo.getStatus().getValue() != VolumeCopyStatus.COPY_IN_PROGRESS)
                            {
                                if(Trace.isTracing(72))
                                    Trace.println(72, "Adding volume copy as progress listener: " + 
                                            ((VolumeInterface)updatedVolumeCopyInfo.getSourceObjectInfo()).getDisplayLabel() + 
                                            " - " + ((VolumeInterface)updatedVolumeCopyInfo.getTargetObjectInfo()).getDisplayLabel());
                                
                                m_CopyProgressThread.addProgressListener(copyTableRow, updatedVolumeCopyInfo);
                            }
                        }
                        else if(!updatedVolumeCopyInfo.hasSameSourceAndTargetAtributes(existingVolumeCopyInfo))
                        {
                            // If the attributes of the source or target VolumeInfoRefs have changed,
                            // just update the row and don't re-add this as a listener.                        	
                            copyTableRow = m_CopyManagerTableModel.updateCopy(updatedVolumeCopyInfo);
                        }
                        existingVolumeCopyInfoVector.removeElement(updatedVolumeCopyInfo);
                    }
                    else
                    {
                        // Not found so add
                        if(Trace.isTracing(72))
                            Trace.println(72, "Need to add new Volume Copy: " + 
                                    ((VolumeInterface)updatedVolumeCopyInfo.getSourceObjectInfo()).getDisplayLabel() + 
                                    " - " + ((VolumeInterface)updatedVolumeCopyInfo.getTargetObjectInfo()).getDisplayLabel());
                        try
                        {
                            newVolumeActionProgress = m_Facade.getVolumeActionPercentComplete(updatedVolumeCopyInfo.getVolcopyRef());
                        }
                        catch(ManagementOperationFailedException mofe)
                        {
                            Trace.println(72, "Management Operation Failed Exception on getting new ActionProgress");
                        }
                        
                        copyTableRow = m_CopyManagerTableModel.addCopy(updatedVolumeCopyInfo, newVolumeActionProgress);
                        rowAdded = true;

                        if(updatedVolumeCopyInfo.getStatus().getValue() == VolumeCopyStatus.COPY_IN_PROGRESS)
                            m_CopyProgressThread.addProgressListener(copyTableRow, updatedVolumeCopyInfo);
                    }
                }
                
                // Remove any remaining VolumeCopyInfos not in the list of updated objects.
                for(i = 0; i < existingVolumeCopyInfoVector.size(); i++)
                {
                    if(Trace.isTracing(72))
                        Trace.println(72, "Removing old Volume Copy: " + 
                                ((VolumeInterface)((VolumeCopyInfo)existingVolumeCopyInfoVector.elementAt(i)).getSourceObjectInfo()).getDisplayLabel() + 
                                " - " + ((VolumeInterface)((VolumeCopyInfo)existingVolumeCopyInfoVector.elementAt(i)).getTargetObjectInfo()).getDisplayLabel());
                    
                    m_CopyManagerTableModel.removeCopy((VolumeCopyInfo)existingVolumeCopyInfoVector.elementAt(i));
                }   
                
                // Set the title, changing the Array name could have had an effect.
                oneArgument[0] = m_Facade.getStorageArrayInfo().getUserAssignedLabel();
                if(((String)oneArgument[0]).length() < 1)
                    oneArgument[0] = Resource.getString("UNNAMED");
                setTitle(java.text.MessageFormat.format(Resource.getString("COPY_MGR_WINDOW_TITLE"), oneArgument));
                
                // Set the label indicating the number of copies.
                oneArgument[0] = new Integer(updatedVolumeCopyInfos.length);
                m_CopyCountLabel.setText(java.text.MessageFormat.format(Resource.getString("COPY_COUNT_LABEL_TEXT"), oneArgument));
                
                if(rowAdded)
                {
	            	if(m_CopyTable.getRowCount() == 1)
	            		m_CopyTable.setRowSelectionInterval(0, 0);
	            	else
	            		m_CopyTable.setSelectedObjects(selectedObjects);
                
                }
            }
        });
    }
    
    
    /*************************************************************************
     * Causes the Copy Manager frame to display.
     * 
     * @param display Set to true to show the frame, false otherwise.
     *          
     *************************************************************************/
    public void setVisible(boolean display)
    {
        int m_MinFrameWidth = 550;
        int m_MinFrameHeight = 250;
        
        if(display)
        {
            // Use the preferred size if it is larger than the minimum size.
            if (m_MinFrameWidth < getPreferredSize().width)
                m_MinFrameWidth = getPreferredSize().width;
            
            if (m_MinFrameHeight < getPreferredSize().height)
                m_MinFrameHeight = getPreferredSize().height;
            
            setSize(m_MinFrameWidth, m_MinFrameHeight);
            SamUtilities.placeWindowRelativeToWindow(m_Parent, this, 5);
        }

        super.setVisible(display);        
    }
    
    
    /*************************************************************************
     * Handles cleanup of Copy Manager related items.
     *************************************************************************/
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
    
    
    /*************************************************************************
     * Gets the name of the storage array associated with the Copy Manager
     * 
     * @return The name of the storage array.
     * 
     *************************************************************************/
    public String getStorageArrayName()
    {
        return m_Facade.getStorageArrayInfo().getUserAssignedLabel();
    }


    public void statusChanged() 
    {
        SwingUtilities.invokeLater (new Runnable()
        {
            public void run()
            {
                /* Setting the status of a volume copy item
                * can affect the copy progress label.
                */
                valueChanged(null);
            }
        });
    }
    
    
    /*************************************************************************
     * Builds the Copy Manager frame.
     * @param volumeCopyTableRows An array of VolumeCopyJTableRows.
     *              
     *************************************************************************/
    private void buildFrame(VolumeCopyJTableRow[] volumeCopyTableRows)
    {
        Object[] oneArgument = new Object[1];
        EscapeKeyListener escapeListener = new EscapeKeyListener();
        
        // Create the sort columns and orders used by the SortEnabledJTable
    	int[] sortColumns = new int[2];
    	sortColumns[0] = 0;
    	sortColumns[1] = 1;
    	boolean[] sortOrders = new boolean[2];
    	sortOrders[0] = true;
    	sortOrders[1] = true;
        
        // Create the table model 
        m_CopyManagerTableModel = new CopyManagerSortEnabledTableModel(volumeCopyTableRows, m_CopyProgressThread);
        for(int i = 0; i < volumeCopyTableRows.length; i++)
        {
            volumeCopyTableRows[i].setTableModel(m_CopyManagerTableModel);
            volumeCopyTableRows[i].setCopyStatusChangeListener(this);
        }
        
        // Create the copy manager table
        m_CopyTable = new SortEnabledJTable(m_CopyManagerTableModel);
        m_CopyTable.setSortColumns(sortColumns, sortOrders);
        m_CopyTable.getSelectionModel().addListSelectionListener(this);
        m_CopyTable.setDefaultRenderer(VolumeCopyStatus.class, new CopyStatusAndProgressCellRenderer());
        m_CopyTable.setDefaultRenderer(VolumeInterface.class, new VolumeCellRenderer(true, m_Facade)); 
        m_CopyTable.setRowSelectionAllowed(true);
        m_CopyTable.setRowHeight(HEIGHT_SIZE_OF_TABLE_ROWS);
        m_CopyTable.setShowGrid(false);
        m_CopyTable.addMouseListener(new CopyTableMouseListener());
        m_CopyTable.setPreferredScrollableViewportSize(
        		new Dimension(m_CopyTable.getPreferredSize().width, m_CopyTable.getRowHeight() * NUM_ROWS_TO_DISPLAY));
        m_CopyTable.addKeyListener(escapeListener);
        addKeyListener(escapeListener);
        
        // Set the table column widths
        setTableColumnWidths();
        
        // For each VolumeCopyJTableRow that is in progress,
        // add it as a listener
        for(int i = 0; i < volumeCopyTableRows.length; i++)
        {
            if(volumeCopyTableRows[i].getVolumeCopyInfo().getStatus().getValue() == VolumeCopyStatus.COPY_IN_PROGRESS)
                m_CopyProgressThread.addProgressListener(volumeCopyTableRows[i], volumeCopyTableRows[i].getVolumeCopyInfo());
        }
        
        // Create the main panel
        m_MainPanel = new JPanel();
        m_MainPanel.setLayout(new BorderLayout());
        
        // Create the main menubar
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
            m_HelpBroker.enableHelpOnButton(m_HelpContentsMenuItem, HELP_COPY_MANAGER_USING, null);
            m_HelpBroker.enableHelpKey(getRootPane(), HELP_COPY_MANAGER_USING, null);   
        }
        
        m_MenuBar.add(m_CopyMenu);
        m_MenuBar.add(m_ChangeMenu);
        m_MenuBar.add(m_HelpMenu);
        
        setJMenuBar(m_MenuBar);
        
        // Create the popup menu
        m_PopupMenu = new CopyManagerPopupMenu(m_ActionHandlerRedirector, m_CopyTable, this, m_Facade, m_HelpBroker);
        
        // Create the number of copies label
        oneArgument[0] = new Integer(volumeCopyTableRows.length);
        m_CopyCountLabel = new JLabel(java.text.MessageFormat.format(Resource.getString("COPY_COUNT_LABEL_TEXT"), oneArgument));
        m_CopyCountLabel.setBorder(new CompoundBorder(new BevelBorder(BevelBorder.LOWERED), 
                                                                      new EmptyBorder(0, 5, 0, 10)));
        
        // Create the copy progress label
        m_CopyProgressLabel = new JLabel();
        m_CopyProgressLabel.setBorder(new CompoundBorder(new BevelBorder(BevelBorder.LOWERED),
                                                                       new EmptyBorder(0, 5, 0, 10)));
        
        // Make the copy progress label a hair bit longer.
        m_CopyProgressLabel.setPreferredSize(new Dimension(m_CopyProgressLabel.getPreferredSize().width, 24));
        
        // Create the readonly volume/PIT legend label.
        JLabel readOnlyLabel = new JLabel(Resource.getString("READ_ONLY_VOLUMES"), 
                                           SharedResource.getIcon("ICON_VOLUME_READ_ONLY"),
                                           SwingConstants.TRAILING);
        readOnlyLabel.setBorder(new CompoundBorder(new BevelBorder(BevelBorder.LOWERED),
                                                                       new EmptyBorder(0, 5, 0, 10)));

        // Create the copy status panel and add the 3 labels
        m_StatusPanel = new JPanel();
        m_StatusPanel.setLayout(new BorderLayout(STATUS_PANEL_HGAP, STATUS_PANEL_VGAP));
        m_StatusPanel.add(m_CopyCountLabel, BorderLayout.WEST);
        m_StatusPanel.add(m_CopyProgressLabel, BorderLayout.CENTER);
        m_StatusPanel.add(readOnlyLabel, BorderLayout.EAST);
        
        // Set the labels as focusable so keyboarding works when labels have focus.
        m_CopyCountLabel.setFocusable(true);
        m_CopyProgressLabel.setFocusable(true);
        readOnlyLabel.setFocusable(true);
        
        // Use a JScrollPane to hold the table.
        m_CopyTableScrollPane = new JScrollPane(m_CopyTable);
        // using UIManager.getColor will maintain the background color even if the theme changes
        m_CopyTableScrollPane.getViewport().setBackground(UIManager.getColor("window"));
        
        // Layout the copy table in the JFrame
        m_MainPanel.add(m_CopyTableScrollPane, BorderLayout.CENTER);
        m_MainPanel.add(m_StatusPanel, BorderLayout.SOUTH);
        getContentPane().add(m_MainPanel);
        
        setIconImage(Resource.getIcon(getClass(), "ICON_COPY_MANAGER_FRAME").getImage());
        
        // Set the title
        oneArgument[0] = m_Facade.getStorageArrayInfo().getUserAssignedLabel();
        if(((String)oneArgument[0]).length() < 1)
            oneArgument[0] = Resource.getString("UNNAMED");
        setTitle(java.text.MessageFormat.format(Resource.getString("COPY_MGR_WINDOW_TITLE"), oneArgument));
    }
    
    /*************************************************************************
     * Sets the copy table column widths based on the column headers and minimum widths.
     *************************************************************************/
    private void setTableColumnWidths()
    {
        int columnWidth = 0;
        final int[] MINIMUM_COLUMN_WIDTHS = {125, 125, 80, 115, 60, 80};
        
        TableColumnModel tableColumnModel = m_CopyTable.getTableHeader().getColumnModel();
        int numColumns = tableColumnModel.getColumnCount();
        
        TableCellRenderer cellRenderer = m_CopyTable.getDefaultRenderer(Object.class);

        for(int i = 0; i < numColumns; i++)
        {
            TableColumn column = tableColumnModel.getColumn(i);
            
            // Get the preferred width of the column header.
            Component component = cellRenderer.getTableCellRendererComponent(m_CopyTable, column.getHeaderValue(), false, false, 0, 0);
            columnWidth = component.getPreferredSize().width + 10;
            
            if(columnWidth < MINIMUM_COLUMN_WIDTHS[i])
            	columnWidth = MINIMUM_COLUMN_WIDTHS[i];
            
            column.setPreferredWidth(columnWidth);
        }
    }
    
    
    /***************************************************************************
     * If exactly one row is selected and its copy is in progress, show its
     * progress in the copy progress label. Otherwise clear the label.
     * 
     * @param e A ListSelectionEvent.
     * 
     **************************************************************************/
    public void valueChanged(ListSelectionEvent e)
    {   
        if(e != null && e.getValueIsAdjusting())
            return;
        
        // By default, clear the current contents.
        m_CopyProgressLabel.setText("");
        
        Object[] selectedObjects = m_CopyTable.getSelectedObjects();  
        if(selectedObjects.length != 1)
            return;

        VolumeCopyJTableRow volumeCopyJTableRow = (VolumeCopyJTableRow)selectedObjects[0];
        if(volumeCopyJTableRow.getVolumeCopyInfo().getStatus().getValue() == VolumeCopyStatus.COPY_IN_PROGRESS)
        {
            m_CopyProgressLabel.setText(CopyManagerCommon.getProgressLabel(volumeCopyJTableRow.getVolumeCopyActionProgress()));
        }
    }


    /**
     * Handles mouse presses on the copy table.
     */
    public class CopyTableMouseListener extends MouseAdapter
    {
        public void mousePressed(MouseEvent evt)
        {
            boolean alreadySelected = false;
        
            // If it's not a popup trigger, don't show the menu
            if(!evt.isPopupTrigger())
                return;
            
            // Select the clicked row unless it is already part of the selection.
            Object[] selectedObjects = m_CopyTable.getSelectedObjects();
            int selectedRow = m_CopyTable.rowAtPoint(evt.getPoint());
            Object selectedRowObject = m_CopyManagerTableModel.getObjectAtRow(m_CopyTable.convertRowIndexToModel(selectedRow));
            for(int i = 0; i < selectedObjects.length; i++)
            {
                if(selectedRowObject.equals(selectedObjects[i]))
                {
                    alreadySelected = true;
                    break;
                }
            }
            
            if(!alreadySelected)
                m_CopyTable.setRowSelectionInterval(selectedRow, selectedRow);
           
            // Show the popup.
            m_PopupMenu.getPopupMenu().show(m_CopyTable, evt.getX(), evt.getY());
            
        }
        
        public void mouseReleased(MouseEvent evt)
        {
            this.mousePressed(evt);
        }

    }
    
    /**
     * Listens for key presses for the ESC key and simulates closing the window.
     */
    private class EscapeKeyListener extends KeyAdapter
    {
        public void keyPressed(KeyEvent e)
        {
            if(e.getKeyCode() == KeyEvent.VK_ESCAPE)
                CopyManagerJFrame.this.dispatchEvent(new WindowEvent(CopyManagerJFrame.this, WindowEvent.WINDOW_CLOSING));
        }
    }
}
