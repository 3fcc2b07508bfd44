package zaltevo.v0912api03.sam.volumecopy;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.VolumeInterface;
import zaltevo.v0912api03.sam.util.ExceptionHandler;
import zaltevo.v0912api03.sam.util.SamUtilities;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;
import zaltevo.v0912api03.shared.BusyWindow;
import zaltevo.v0912api03.shared.ParentModalDialog;
import zaltevo.v0912api03.shared.SortEnabledJTable;
import zaltevo.v0912api03.shared.SortEnabledTableModel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This class contains the common functionality of a Volume Copy wizard card.
 * When you create concrete classes, these classes implement the common code to 
 * create the panels that are used in the volume copy wizard.  Likewise,
 * there is basic logic that needs to get executed by each of the panels
 * that are represented by subclasses of this class.  For these panels, this class
 * provides a means of handling shared data and user interface.
 * 
 */
abstract class AbstractWizardTableCard
implements ActionListener, ListSelectionListener {
    
    /**
     * Static definitions that describe the specific columns
     */
    protected static final int COLUMN_VOLUME_LABEL = 0;
    protected static final int COLUMN_CAPACITY = 1;
    protected static final int COLUMN_VOLUME_SEQUENCE_NUM = 2;
    protected static final int COLUMN_RAID_LEVEL = 3;
    
    protected static final int VIEW_DRIVES_DIALOG_WIDTH = 285;
        
    protected JPanel m_Card = null;

    protected StorageArrayFacade m_StorageArrayFacade = null;
    protected VolumeInterface[] m_Candidates = null;
    protected Vector m_ColumnHeadings = new Vector();
    protected Window m_Parent = null;

    // Display and Table
    protected SortEnabledJTable m_Table = null;
    protected VolumeCopyTableModel m_VolumeCopyTableModel =
        new VolumeCopyTableModel(this);
    protected ViewDrivesDialog m_ViewDrivesDialog = null;
    protected JLabel m_SourceCapacityLabel = null;
    
    private StorageArrayInfo m_StorageArrayInfo;

    private JButton m_ViewDrivesButton = null;
    private BusyWindow m_BusyWindow = null;
    private JScrollPane m_ScrollableTable;

    /**
     * This constructor simply calls the methods that subclasses must implement
     * to build out the card specific data and display elements.
     */
    public AbstractWizardTableCard(Window parent,
                                   StorageArrayFacade facade) {
        
        m_StorageArrayFacade = facade;
        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        m_Parent = parent;
        buildColumnHeadings();
        buildCandidateTable();
        buildDialog();
    }

    public void closeDriveDetailsDialog() {
        if (m_ViewDrivesDialog != null) {
            m_ViewDrivesDialog.dispose();
            m_ViewDrivesDialog = null;
        }
    }

    public JPanel getCard() {
        return m_Card;
    }

    /**
     * Occasionally, we need to get updated storage array information
     * @param info The array info object should not be null
     */
    public void updateStorageArrayInfo(StorageArrayInfo info) {
        
        m_StorageArrayInfo = info;
    }

    /**
     * Builds the dialog.  This method must be implemented by subclasses.
     */
    protected abstract void buildDialog();

    /**
     * Adds a row to the table.  This method must be implemented by subclasses.
     * @param info Volume to add
     */
    protected abstract void addRowElements(VolumeInterface info);

    /**
     * This method gets called to get the list of candidates for the given
     * panel.  Concrete classes are required to implement this method.
     */
    protected abstract void getCandidateList();

    /**
     * Updates the view drives dialog.  This method must be implemented by subclasses.
     * @param source Source volume we need to update the view drives dialog for
     */
    protected abstract void updateViewDrivesDialog(VolumeInterface source);

    /**
     * Performs any configuration that needs to take place after the data has been set
     */
    protected abstract void setTableDefaults();

    /**
     * Keeps things consistent if there are no candidates associated
     * with the input screen should disable the view details button, 
     * then disable the next/finish button
     */
    protected abstract void noCandidatesAvailableAction();
        
    /**
     * Inserts the appropriate column heading labels given a particular screen
     * ie: this card is taking a source, target or parameters
     */
    protected void buildColumnHeadings() {
        m_ColumnHeadings.addElement(Resource.getString("VOLUME_NAME"));
        m_ColumnHeadings.addElement(Resource.getString("CAPACITY"));
        m_ColumnHeadings.addElement(Resource.getString("VOLUME_GROUP"));
    }

    protected JPanel buildCandidatePanel(String groupName, String label, char tableMnemonic) {
        JPanel halfCard = null;
        JLabel instructionLabel = null;
        Insets ins = new Insets(5, 5, 5, 5);
        GridBagConstraints gbc = null;

        halfCard = new JPanel(new GridBagLayout());
        instructionLabel = new JLabel(label);
        halfCard.setBorder(
            new TitledBorder(BorderFactory.createEtchedBorder(), groupName));

        m_ViewDrivesButton = new JButton(Resource.getString("VIEW_DRIVES_BUTTON"));
        m_ViewDrivesButton.setMnemonic(Resource.getChar("VIEW_DRIVES_MNEMONIC"));
        m_ViewDrivesButton.addActionListener(this);

        gbc = new GridBagConstraints();
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = ins;
        halfCard.add(instructionLabel, gbc);
        instructionLabel.setDisplayedMnemonic(tableMnemonic);
        instructionLabel.setLabelFor(m_Table);

        gbc = new GridBagConstraints();
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = ins;
        m_ScrollableTable = new JScrollPane(m_Table);
        halfCard.add(m_ScrollableTable, gbc);

        m_SourceCapacityLabel = new JLabel();
        gbc = new GridBagConstraints();
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(2, 5, 2, 0);
        halfCard.add(m_SourceCapacityLabel, gbc);

        gbc = new GridBagConstraints();
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.EAST;
        gbc.insets = ins;
        halfCard.add(m_ViewDrivesButton, gbc);

        return(halfCard);
    }

    protected void showBusyWindow(Window parent) {
        if (m_BusyWindow == null) 
            m_BusyWindow = new BusyWindow(parent);
        
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
    }

    private void closeBusyWindow() {
        if (m_BusyWindow != null) { 
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow,
                WindowEvent.WINDOW_CLOSING));
            m_BusyWindow = null;
        }
    }

    private void setPreferredSize() {        
       
        m_ViewDrivesDialog.pack();

        Dimension preferredSize = m_ViewDrivesDialog.getPreferredSize();
        int width;
        if (preferredSize.width > VIEW_DRIVES_DIALOG_WIDTH) {
            width = preferredSize.width;
        }
        else {
            width = VIEW_DRIVES_DIALOG_WIDTH;
       }
        m_ViewDrivesDialog.setSize(width, preferredSize.height);
    }

    private void buildCandidateTable() {
        
        m_Table = new SortEnabledJTable(m_VolumeCopyTableModel);
        m_Table.setColumnSelectionAllowed(false);
        m_Table.sizeColumnsToFit(JTable.AUTO_RESIZE_ALL_COLUMNS);
        m_Table.setRowSelectionAllowed(true);
        m_Table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_Table.getSelectionModel().addListSelectionListener(this);

        m_Table.addKeyListener(new KeyAdapter() {
                public void keyReleased(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                        m_Parent.dispatchEvent(
                            new WindowEvent(m_Parent, WindowEvent.WINDOW_CLOSING));
                    }
                }
            });
    }

    public void valueChanged(ListSelectionEvent e) {
        
        Object[] objects = m_Table.getSelectedObjects();
        Vector aRow = null;
        VolumeInterface obj = null;

        if (e.getValueIsAdjusting() == true) {
            return;
        }
        if (objects.length == 0) {
            m_ViewDrivesButton.setEnabled(false);
            ((CreateCopyWizard) m_Parent).setEnabledNextButton(false);
        } else {
            ((CreateCopyWizard) m_Parent).setEnabledNextButton(true);
            m_ViewDrivesButton.setEnabled(true);
            aRow = (Vector) objects[0];
            obj = (VolumeInterface) aRow.elementAt(0);
            //update view drives dialog
            if (m_ViewDrivesDialog != null && m_ViewDrivesDialog.isShowing()) {
                updateViewDrivesDialog(obj);
                setPreferredSize();
            }
        }
    }

    public void actionPerformed(ActionEvent ev) {
        
        if (m_Table.getSelectedObjects().length == 0)
            return;
        
        if (m_ViewDrivesDialog == null)
            m_ViewDrivesDialog =
                new ViewDrivesDialog(m_StorageArrayInfo);      
        
        updateViewDrivesDialog((VolumeInterface) ((Vector)
                                                  m_Table.getSelectedObjects()[0])
                                    .elementAt(0));

        setPreferredSize();
        
        SamUtilities.placeWindowRelativeToWindow(m_Parent,
                                                 m_ViewDrivesDialog,
                                                 SwingConstants.SOUTH_EAST);
        
        m_ViewDrivesDialog.setVisible(true);
    }

    public void scrollToSelectedEntry() {

        SwingUtilities.invokeLater(new Runnable() {
            public void run() {

                Object objs[] = m_Table.getSelectedObjects();
                if (objs.length == 0)
                    return;
                int row = m_VolumeCopyTableModel.getRowForObject(objs[0]);

                m_Table.setRowSelectionInterval(row, row);
                Rectangle cellRect = m_Table.getCellRect(row, 0, true);
                m_ScrollableTable.getViewport().scrollRectToVisible(cellRect);
            }
        });
    }

    /**
     * Table model for the candidate volumes.  Each row is a Vector whose
     * first element is the volume and whose following elements are the
     * column values.
     */
    protected static class VolumeCopyTableModel extends SortEnabledTableModel {

        private final AbstractWizardTableCard card;

        protected VolumeCopyTableModel(AbstractWizardTableCard card) {
            
            this.card = card;
        }

        public int getColumnCount() {  
            
            return card.m_ColumnHeadings.size(); 
        }

        /**
         * Accessor methods for data objects
         */
        public Object getColumnAt(Object obj, int column) {
            
            Vector v = (Vector) obj;
            return v.elementAt(column + 1);
        }

        public String getColumnName(int column) {
           
            return (String) card.m_ColumnHeadings.elementAt(column);
        }

        /**
         * Static class lookups for proper display capacity generation
         */
        static Class stringClass, displayCapacityClass;
        
        public Class getColumnClass(int column) {
           
            switch (column) {
                case COLUMN_VOLUME_LABEL:
                    if (stringClass == null) {
                        stringClass = classForName("java.lang.String");
                    }
                    
                    return stringClass;
                    
                case COLUMN_CAPACITY:
                    if (displayCapacityClass == null) {
                        displayCapacityClass = 
                            classForName("zaltevo.v0912api03.sam.util.DisplayCapacity");
                    }
                    return displayCapacityClass;
                    
                case COLUMN_VOLUME_SEQUENCE_NUM:
                    if (stringClass == null) {
                        stringClass = classForName("java.lang.String");
                    }
                    return stringClass;
                case COLUMN_RAID_LEVEL:
                    if (stringClass == null) {
                        stringClass = classForName("java.lang.String");
                    }
                    return stringClass;
                default:
                    if (stringClass == null) {
                        stringClass = classForName("java.lang.String");
                    }
                    return stringClass;
            }       
        }

        /**
         * Essentially wraps the ClassNotFoundException
         * @param javaClass The java type 
         * @return class
         */
        static Class classForName(String javaClass) {
           
            try {
                return Class.forName(javaClass);
                
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
    }

    /**
     * Implements the methods that need to transpire based on the state
     * of the candidate task
     * 
     */
    protected class CandidateListComplete implements BackgroundTaskComplete {
        
        /**
         * A list of candidates was not able to be obtained
         */
        public void handleException(Exception e) {
            String message = "", title = "";
            closeBusyWindow();
            m_ViewDrivesButton.setEnabled(false);
            ((CreateCopyWizard) m_Parent).setEnabledNextButton(false);
            if (e instanceof ManagementOperationFailedException) {
                ManagementOperationFailedException me =
                    (ManagementOperationFailedException) e;
                message = SamResource.getErrorString(me.getJALReturnCode());
                ExceptionHandler.showDialog(m_Parent, 
                                            me, 
                                            m_StorageArrayFacade);
            } else {
                message = e.toString();
                title = Resource.getString("GET_CANDIDATES_OP_MESG");
                ExceptionHandler.showDialog(m_Parent, 
                                            e, 
                                            message,
                                            title,
                                            m_StorageArrayFacade);
            }
            if (Trace.isTracing(71)) {
                Trace.printf(71,
                         "handleException: Background task error %s\n", message);
            }
        }

        public void done() {
            
            if (Trace.isTracing(71)) {
                Trace.println(71,
                          "Retrieved " + m_Candidates.length + " candidates from the controller");
            }
            closeBusyWindow();
            if (m_Candidates.length != 0) {
                m_VolumeCopyTableModel.clear();
                m_Table.removeAll();
                for (int g = 0; g < m_Candidates.length; g++) {
                    addRowElements(m_Candidates[g]);
                }
                setTableDefaults();
                scrollToSelectedEntry();
            } else {
                noCandidatesAvailableAction();
            }
            ((ParentModalDialog) m_Parent).getInitialFocusComponent().requestFocus();
        }
    }

}
