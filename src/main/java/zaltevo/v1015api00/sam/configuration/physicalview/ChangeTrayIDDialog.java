package zaltevo.v1015api00.sam.configuration.physicalview;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.TrayInfo;
import zaltevo.v1015api00.shared.SortEnabledJTable;
import zaltevo.v1015api00.shared.SortEnabledTableModel;
import zaltevo.v1015api00.shared.wizard.ContentPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * A dialog that allows the user to change the Tray ID of a Module.
 */
public class ChangeTrayIDDialog extends DialogPanel implements
        ListSelectionListener, ItemListener, UserInterfaceConstants {
    
    /** The combo box containing all of the available IDs to change to */
    JComboBox<Integer> m_FreeTrayIDComboBox = new JComboBox<Integer>();
    
    /** The "Change" button */
    private JButton m_ChangeOkButton;
    
    /** The combo box containing all of the Trays that can be selected */
    private JComboBox<Object> m_TraySelectionComboBox;
    
    /** The facade of the storage array being configured */
    private StorageArrayFacade m_StorageArrayFacade;
    
    /** An array describing the Trays */
    private TrayInfo[] m_TrayInfos = null;
    
    /** The selected Tray */
    private TrayInfo m_SelectedTrayInfo = null;
    
    /** The Vector used to populate the combo box */
    private Vector<TrayInfo> m_ListOfTraysWithChangeableIDs = new Vector<TrayInfo>();
    
    final private static int COLUMN_TRAY_ID = 0;
    final private static int COLUMN_TRAY_TYPE = 1;
    
    /** A JTable used to present a list of known trays for selection. */
    SortEnabledJTable m_TrayTable = null;
    
    /** Whether this dialog is embedded */
    private boolean m_IsEmbedded;
    
    /** Set to true if an ID change is performed */
    private boolean m_ValueChanged = false;
    
    /** The headers for the table listing the known Tray enclosures. */
    private String[] m_TableHeaders = {
            Resource.getString("TRAY_ID_HEADER"),
            Resource.getString("TRAY_TYPE_HEADER")
    };
    
    /**
     * Constructor.
     *
     * @param parent
     *            The parent window to this dialog
     * @param storageArrayFacade
     *            The facade of the storage array to be configured
     * @param isEmbedded
     *            Whether this dialog is embedded
     */
    public ChangeTrayIDDialog(Window parent,
            StorageArrayFacade storageArrayFacade, boolean isEmbedded) {

        super(6, isEmbedded);

        m_IsEmbedded = isEmbedded;

        m_StorageArrayFacade = storageArrayFacade;
        m_TrayInfos = m_StorageArrayFacade.getStorageArrayInfo()
                .getTrayInfos();

        initializeGUIComponents();
    }
    
    /**
     * Provide the Tray that will be changed if the parent panel wants to tell
     * this dialog which Tray to change.
     *
     * @param whichTrayToPresent
     *            The Tray to be changed
     */
    public void setTrayToChange(TrayInfo whichTrayToPresent) {
        if (m_IsEmbedded) {
            m_TrayTable.setSelectedObjects(new Object[] { whichTrayToPresent });
        } else {
            m_TraySelectionComboBox.setSelectedItem(whichTrayToPresent);
        }
    }
    
    
    
    /**
     * Changes the ID of the selected tray and refreshes the storage array.
     */
    public void performCommitAction() throws Exception {
        m_ValueChanged = true;
        m_StorageArrayFacade.setTrayId(m_SelectedTrayInfo.getTrayRef(),
                ((Integer) m_FreeTrayIDComboBox.getSelectedItem()).intValue());
        m_StorageArrayFacade.refresh();
    }
    
    /**
     * @return The selected tray if one is selected, or NULL
     */
    public TrayInfo getSelectedTray() {
        return m_SelectedTrayInfo;
    }
    
    /**
     * @return The value of the Tray ID selected to be changed to
     */
    public int getIdValue() {
        return ((Integer) m_FreeTrayIDComboBox.getSelectedItem()).intValue();
    }
    
    
    /**
     * @return TRUE if a value was changed through this dialog
     */
    public boolean hasChanged() {
        return m_ValueChanged;
    }
    
    
    /**
     * The user has taken some action that has affected the selection in one
     * of the components, find out which one it was and update the selection.
     *
     * @param e
     *            The event containing details on the changed list selection
     */
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource() == m_TraySelectionComboBox
                && e.getStateChange() == ItemEvent.SELECTED) {
            m_SelectedTrayInfo = (TrayInfo) m_TraySelectionComboBox
                    .getSelectedItem();
            validityChanged(m_SelectedTrayInfo != null);
        }
    }
    
    /**
     * The user has taken some action that has affected the selection in the
     * table, find out which one it was and update the selection.
     *
     * @param e
     *            The event containing details on the changed list selection
     */
    public void valueChanged(ListSelectionEvent e) {
        if (e.getSource() == m_TrayTable.getSelectionModel()) {
            Object[] selectedTrayInfos = m_TrayTable.getSelectedObjects();
            if (selectedTrayInfos.length > 0) {
                m_SelectedTrayInfo = (TrayInfo) selectedTrayInfos[0];
            } else {
                m_SelectedTrayInfo = null;
            }
            validityChanged(m_SelectedTrayInfo != null);
        }
    }
    
    /**
     * Initialize the components of the dialog.
     */
    private void initializeGUIComponents() {
        ContentPanel myContentPanel = new ContentPanel(m_IsEmbedded);
        
        JLabel introTextLabel = new JLabel();
        JLabel selectTrayLabel = new JLabel(Resource
                .getString("SELECT_TRAY_GENERIC_HEADER"));
        JLabel changeToLabel = new JLabel();
        
        JScrollPane trayTableScrollPane = null;
        
        GridBagConstraints gbc = new GridBagConstraints();
        myContentPanel.setLayout(new GridBagLayout());
        myContentPanel.setOpaque(false);
        
        myContentPanel.setHelpString("faq_tools_change_tray_id");
        
        // Collect the trays whose IDs can be changed
        for (int i = 0; i < m_TrayInfos.length; ++i) {
            if (m_TrayInfos[i].supportsChangeTrayIdFunction()) {
                m_ListOfTraysWithChangeableIDs.addElement(m_TrayInfos[i]);
            }
        }
        
        // Populate the Change To combo
        populateChangeToComboBox();
        
        // Widget creation
        // When not embedded, the ID combo box goes below its label instead of
        // beside it
        int rowOffset;
        if (m_IsEmbedded) {
            m_ChangeOkButton = new JButton(Resource
                    .getString("CHANGE_TRAY_ID_CHANGE_BUTTON"));
            m_ChangeOkButton.setActionCommand(DialogPanel.OK_LABEL);
            m_ChangeOkButton.setEnabled(false);
            m_ChangeOkButton.setMnemonic(Resource
                    .getChar("CHANGE_TRAY_ID_CHANGE_BUTTON_MNEMONIC"));
            addButton(m_ChangeOkButton);
            addCloseButton();
            
            introTextLabel
                    .setText(Resource.getString("CHANGE_TRAY_ID_INTRO_TEXT"));
            changeToLabel.setText(Resource
                    .getString("CHANGE_TRAY_ID_NEW_ID_TEXT"));
            
            // Table-Based selector
            m_TrayTable = new SortEnabledJTable();
            TrayListTableModel tableModel = new TrayListTableModel(
                    m_TableHeaders);
            tableModel.setData(m_ListOfTraysWithChangeableIDs);
            m_TrayTable.setModel(tableModel);
            m_TrayTable.setShowGrid(false);
            m_TrayTable.setDefaultRenderer(Object.class,
                    new TrayListTableCellRenderer());
            m_TrayTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            m_TrayTable.setOpaque(false);
            trayTableScrollPane = new JScrollPane(m_TrayTable);
            trayTableScrollPane.getViewport().setOpaque(false);
            trayTableScrollPane.setOpaque(false);
            
            // Add intro text
            rowOffset = 0;
            gbc.gridx = 1;
            gbc.gridy = 0;
            gbc.weightx = 0.0;
            gbc.weighty = 0.0;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.gridwidth = 4;
            gbc.gridheight = 1;
            gbc.insets = new Insets(0, 0, 12, 0);
            myContentPanel.add(introTextLabel, gbc);
            
        } else {
            m_ChangeOkButton = new JButton(Resource.getString("OK"));
            m_ChangeOkButton.setActionCommand(DialogPanel.OK_LABEL);
            addButton(m_ChangeOkButton);
            addCancelButton();
            
            introTextLabel.setText(Resource.getString("CHANGE_TRAY_ID_TEXT"));
            JLabel yellowExclamationLabel = new JLabel(Resource
                    .getIcon("ICON_CHANGE_CTLR_TRAY_ID"));
            changeToLabel.setText(Resource.getString("CHANGE_TRAY_ID_TO"));
            
            // Add the icon
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.weightx = 0.0;
            gbc.weighty = 0.0;
            gbc.fill = GridBagConstraints.NONE;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.gridwidth = 1;
            gbc.gridheight = 1;
            gbc.insets = new Insets(0, 0, 0, 12);
            myContentPanel.add(yellowExclamationLabel, gbc);

            m_TraySelectionComboBox = new JComboBox<Object>(
                    m_ListOfTraysWithChangeableIDs.toArray());
            m_TraySelectionComboBox
                    .setRenderer(new TrayListCellRenderer());
            m_TraySelectionComboBox.setMinimumSize(new Dimension(
                    (int) (1.3 * m_TraySelectionComboBox.getPreferredSize().width),
                    m_TraySelectionComboBox.getPreferredSize().height));
            m_TraySelectionComboBox.setPreferredSize(m_TraySelectionComboBox
                    .getMinimumSize());
        
            // Add the intro text
            rowOffset = 1;
            gbc.gridx = 1;
            gbc.gridy = 0;
            gbc.weightx = 1.0;
            gbc.weighty = 1.0;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.gridwidth = 4;
            gbc.gridheight = 1;
            gbc.insets = new Insets(0, 0, 12, 0);
            myContentPanel.add(introTextLabel, gbc);
        }
        
        // Add the Select Tray Label
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.insets = new Insets(0, 0, 6, 0);
        myContentPanel.add(selectTrayLabel, gbc);
        selectTrayLabel.setDisplayedMnemonic(Resource
                .getChar("SELECT_TRAY_MNEMONIC"));
        
        // Add the Tray Table or the Tray Selector
        if (m_IsEmbedded) {
            selectTrayLabel.setLabelFor(trayTableScrollPane);
            selectTrayLabel.setDisplayedMnemonic(Resource
                    .getChar("SELECT_TRAY_MNEMONIC"));
            
            // Add the tray table to the content panel
            gbc.gridx = 1;
            gbc.gridy = 3;
            gbc.weightx = 1.0;
            gbc.weighty = 1.0;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.gridwidth = 3;
            gbc.gridheight = 1;
            gbc.insets = new Insets(0, 0, 12, 0);
            myContentPanel.add(trayTableScrollPane, gbc);
            
        } else {
            selectTrayLabel.setLabelFor(m_TraySelectionComboBox);
            
            // Add the tray selection combo box to the content panel
            gbc.gridx = 1;
            gbc.gridy = 3;
            gbc.weightx = 0.0;
            gbc.weighty = 0.0;
            gbc.fill = GridBagConstraints.NONE;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.gridwidth = 3;
            gbc.gridheight = 1;
            gbc.insets = new Insets(0, 0, 12, 0);
            myContentPanel.add(m_TraySelectionComboBox, gbc);
        }
        
        // Add the Change ID To Label
        gbc.gridx = 1;
        gbc.gridy = 4;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.insets = new Insets(0, 0, 12, 6);
        myContentPanel.add(changeToLabel, gbc);
        changeToLabel.setLabelFor(m_FreeTrayIDComboBox);
        changeToLabel.setDisplayedMnemonic(Resource
                .getChar("CHANGE_TRAY_ID_TO_MNEMONIC"));
        
        // Add the ID To Change To Selection Combo Box
        gbc.gridx = 2 - rowOffset;
        gbc.gridy = 4 + rowOffset;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.insets = new Insets(0, 0, 12, 0);
        myContentPanel.add(m_FreeTrayIDComboBox, gbc);

        // Add listeners and set default selection
        if (m_IsEmbedded) {
            // Add list listener to Tray table
            m_TrayTable.getSelectionModel().addListSelectionListener(this);
            m_TrayTable.addFocusListener(new FocusAdapter() {
                public void focusGained(FocusEvent e) {
                    if (m_TrayTable.getSelectedRowCount() == 0
                            && m_TrayTable.getRowCount() > 0) {
                        m_TrayTable.setRowSelectionInterval(0, 0);
                        super.focusGained(e);
                    } else {
                        // Move the focus on to the ID combo box
                        m_FreeTrayIDComboBox.requestFocus();
                    }
                }
            });
            
            myContentPanel.setFocusedComponent(m_TrayTable);
        } else {
            // Select the first option in the combo box
            if (m_TraySelectionComboBox.getItemCount() > 0) {
                m_TraySelectionComboBox.setSelectedIndex(0);
                m_SelectedTrayInfo = (TrayInfo) m_TraySelectionComboBox
                        .getSelectedItem();
            }
            
            m_TraySelectionComboBox.addItemListener(this);
            myContentPanel.setFocusedComponent(m_TraySelectionComboBox);
        }
        
        
        // Make OK the default button; the dialog is valid only if some
        // tray's ID can be changed
        setDefaultButton(DialogPanel.OK_LABEL);
        validityChanged(m_ListOfTraysWithChangeableIDs.size() > 0);
        if (!m_IsEmbedded) {
            myContentPanel.setMaximumSize(new Dimension(Integer.MAX_VALUE,
                    Integer.MAX_VALUE));
        }
        
        setContentPanel(myContentPanel);
        setTitle(Resource.getString("CHANGE_TRAY_ID_TITLE"));
    }
    
    /**
     * Populate the change to combo dialog with the values 0-99, but remove
     * values that are currently being used by Modules.
     */
    private void populateChangeToComboBox() {
        boolean idInUse;
        for (int i = 0; i <= 99; ++i) {
            Integer currentInteger = new Integer(i);
            idInUse = false;
            // Is i an ID that is in use already?
            for (int j = 0; j < m_TrayInfos.length; ++j) {
                if (m_TrayInfos[j].getTrayId() == i) {
                    idInUse = true;
                    break;
                }
            }
            // Add i to combo box if it isn't in use already
            if (!idInUse) {
                m_FreeTrayIDComboBox.addItem(currentInteger);
            }
        }
    }
    
    /**
     * A renderer for the table that will contain a list of trays.
     */
    private static class TrayListTableCellRenderer extends
            DefaultTableCellRenderer {
        
        public Component getTableCellRendererComponent(JTable table,
                Object value, boolean isSelected, boolean hasFocus, int row,
                int column) {
            
            super.getTableCellRendererComponent(table, value, isSelected,
                    hasFocus, row, column);
            setOpaque(true);
            switch (column) {
            case COLUMN_TRAY_ID:
                // TRAY ID column
                setHorizontalAlignment(RIGHT);
                setText(Integer
                        .toString(((TrayInfo) value).getTrayId()));
                break;
            case COLUMN_TRAY_TYPE:
                // TRAY TYPE column
                setHorizontalAlignment(LEFT);
                setText(((TrayInfo) value).getTypeString());
                break;
            default:
                // nothing
                break;
            }
            return this;
        }
    }
    
    /**
     * The table model of a table so that it can be sorted.
     */
    private static class TrayListTableModel extends SortEnabledTableModel {
        
        private String[] m_Headers;
        
        /**
         * Simple constructor.
         *
         * @param headers
         *            The header names to add
         */
        public TrayListTableModel(String[] headers) {
            m_Headers = headers;
        }
        
        /**
         * Get the column value for this row object; every column holds the
         * row object itself and the renderer picks the field to show.
         *
         * @param rowObject
         *            The row object
         * @param column
         *            The column number
         */
        protected Object getColumnAt(Object rowObject, int column) {
            return rowObject;
        }
        
        /**
         * The number of columns in the table.
         */
        public int getColumnCount() {
            return m_Headers.length;
        }
        
        /**
         * The name of a column (used for header names).
         */
        public String getColumnName(int column) {
            return m_Headers[column];
        }
    }
    
    /**
     * Cell renderer for a combo box
     */
    private static class TrayListCellRenderer extends DefaultListCellRenderer {
        
        /**
         * Render the tray management class as its type string
         */
        public Component getListCellRendererComponent(JList list, Object value,
                int index, boolean isSelected, boolean cellHasFocus) {
            
            super.getListCellRendererComponent(list, value, index, isSelected,
                    cellHasFocus);
            if (value instanceof TrayInfo) {
                setText(((TrayInfo) value).getTypeString());
            }
            return this;
        }
    }
    
}
