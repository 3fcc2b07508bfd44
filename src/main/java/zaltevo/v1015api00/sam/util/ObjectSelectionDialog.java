package zaltevo.v1015api00.sam.util;

import zaltevo.v1015api00.shared.MessageBox;
import zaltevo.v1015api00.shared.ParentModalDialog;
import zaltevo.v1015api00.shared.SortEnabledJTable;
import zaltevo.v1015api00.shared.SortEnabledTableModel;
import zaltevo.v1015api00.shared.wizard.DialogPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

/**
 * ObjectSelectionDialog is an abstract dialog used to perform an operation
 * on a selection of objects. ObjectSelectionDialog presents the user with
 * a list of objects in a table and provides the user with controls to specify
 * how an operation is to be performed. The user is also able to select all
 * objects in the list.
 */
abstract public class ObjectSelectionDialog extends ParentModalDialog
                                            implements ActionListener {

    /**
     * width of area in dialog occupied by list of objects
     */
    private static final int MIN_TABLE_WIDTH = 250;
    /**
     * height of area in dialog occupied by the list of objects
     */
    private static final int DEFAULT_TABLE_HEIGHT = 200;
    /**
     * spacing between components in dialog
     */
    private static final int COMPONENT_SPACING = 10;

    /**
     * Component used to select all objects in the list
     */
    private JButton m_SelectAllButton;
    /**
     * Component used to perform an operation on the selected objects
     */
    private JButton m_OperationButton;
    /**
     * Cancels the dialog
     */
    private JButton m_CancelButton;
    /**
     * Invokes context sensitive help
     */
    private JButton m_HelpButton;

    /**
     * Panel that contains the object selection components
     */
    private JPanel m_TablePanel;
    /**
     * Label for list of objects
     */
    private JLabel m_TableTitle;
    /**
     * Border around list of objects
     */
    private TitledBorder m_TablePanelBorderLabel;
    /**
     * Contains a dialog with confirmation source
     */
    private JDialog m_ConfirmationDialog;
    /**
     * Broker containing help topic maps
     */
    private HelpBroker m_HelpBroker;

    /**
     * Table model for objects to be presented
     */
    protected SortEnabledTableModel m_ObjectTableModel;
    /**
     * Table containing list of objects
     */
    protected SortEnabledJTable m_ObjectTable;

    /**
     * Call back method for subclass to perform on selected objects
     * @param objects that were selected by the user
     */
    abstract protected void operateOnSelectedObjects(Object[] objects);

    /**
     * Construct object selection dialog
     * @param owner parent window in which this dialog was opened
     * @param tableModel model for objects presented
     */
    public ObjectSelectionDialog(Window owner, SortEnabledTableModel tableModel) {
        this(owner, tableModel, null);
    }

    /**
     * Construct object selection dialog
     * @param owner parent window in which this dialog was opened
     * @param tableModel model for objects presented
     * @param broker Broker containing help topic mapping file
     */
    public ObjectSelectionDialog(Window owner, SortEnabledTableModel tableModel, HelpBroker broker) {
        super(owner);
        m_ObjectTableModel = tableModel;
        m_TablePanel = buildTablePanel();
        m_HelpBroker = broker;
        buildDialog();
    }

    /**
     * Callback for subclass to build a GUI in which the user specifies how
     * an operation is to be performed
     * @return panel in which the user specifies how an operation is to
     *         be performed
     */
    protected JPanel buildOperationSpecificationPanel() {
        return null;
    }

    /**
     * Callback for subclass to build a confirmation dialog that the
     * user can interact with
     * @return GUI for subclass to confirm a decision
     */
    protected JDialog getConfirmationDialog() {
        return null;
    }

    /**
     * Callback for subclass to obtain the selected objects
     * @return array of objects that the user selected
     */
    public Object[] getSelections() {
        return m_ObjectTable.getSelectedObjects();
    }

    /**
     * Get the table model for this dialog
     * @return table model used by this dialog
     */
    public SortEnabledTableModel getTableModel() {
        return m_ObjectTableModel;
    }

    /**
     * Get the table for this dialog
     * @return table used by this dialog
     */
    public SortEnabledJTable getTable() {
        return m_ObjectTable;
    }

    /**
     * Get the help broker for this dialog
     * @return help broker used by this dialog
     */
    public HelpBroker getHelpBroker() {
        return m_HelpBroker;
    }

    /**
     * Respond to user action
     * @param event indicates which button the user pressed
     */
    public void actionPerformed(ActionEvent event) {

        Object source = event.getSource();

        if (source == m_SelectAllButton) {
            m_ObjectTable.selectAll();
        }
        else if (source == m_OperationButton) {
            m_ConfirmationDialog = getConfirmationDialog();
            if (m_ConfirmationDialog != null) {
                m_ConfirmationDialog.addWindowListener(new ConfirmationWindowListener(this));
                m_ConfirmationDialog.setVisible(true);
            }

            // If no confirmation dialog, we can just do the operation.
            else {
                onFinish();
            }
        }
        else if (source == m_CancelButton) {
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }

    /**
     * Subclass can either enable/disable the operation button
     * @param enable true to enable the operation button and false to disable it
     */
    public void setOperationButtonEnable(boolean enable) {
        m_OperationButton.setEnabled(enable);
    }

    /**
     * Sets the help topic for this dialog
     * @param broker Help Broker used for the help
     * @param helpTopicId id of the help topic shown for this dialog
     */
    protected void setHelpTopic(HelpBroker broker, String helpTopicId) {
        if (broker != null) {
            broker.enableHelpOnButton(m_HelpButton, helpTopicId, null);
            broker.enableHelpKey(getRootPane(), helpTopicId, null);
        }
    }


    /**
     * Sets the text displayed on the operation button
     * @param label text displayed on operation button
     */
    protected void setButtonLabel(String label) {
        m_OperationButton.setText(label);
    }

    /**
     * Sets the text displayed on the operation button
     * @param label text displayed on the operation button
     * @param mnemonic key that shortcuts the button
     */
    protected void setButtonLabel(String label, char mnemonic) {
        m_OperationButton.setText(label);
        m_OperationButton.setMnemonic(mnemonic);
    }

    /**
     * Sets the title for list of objects
     * @param title appears located above the list of objects
     * @param mnemonic key code that shortcuts the list
     */
    protected void setTableTitle(String title, char mnemonic) {
        m_TableTitle.setText(title);
        m_TableTitle.setDisplayedMnemonic(mnemonic);
    }

    /**
     * Sets the title for border around list of objects
     * @param title text shown in the border
     */
    protected void setBorderTitle(String title) {
        m_TablePanelBorderLabel.setTitle(title);
    }


    /**
     * Builds the dialog for object selection
     */
    private void buildDialog() {
        JPanel operationSpecPanel = buildOperationSpecificationPanel();
        JPanel buttonPanel = new JPanel();
        JPanel southPanel = new JPanel();

        // Set up operation button
        m_OperationButton = new JButton();
        m_OperationButton.addActionListener(this);
        buttonPanel.add(m_OperationButton);

        // Set up cancel button
        m_CancelButton = new JButton(Resource.getString("CANCEL"));
        m_CancelButton.addActionListener(this);
        buttonPanel.add(m_CancelButton);

        // Set up help button
        m_HelpButton = new JButton(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getGlobalChar("HELP_MNEMONIC"));
        m_HelpButton.setNextFocusableComponent(m_ObjectTable);
        buttonPanel.add(m_HelpButton);

        // Add components to dialog
        getContentPane().add(m_TablePanel, BorderLayout.CENTER);

        southPanel.setLayout(new BoxLayout(southPanel, BoxLayout.Y_AXIS));

        if (operationSpecPanel != null) {
            southPanel.add(operationSpecPanel);
        }
        southPanel.add(buttonPanel);

        getContentPane().add(southPanel, BorderLayout.SOUTH);

        getRootPane().setDefaultButton(m_OperationButton);

        setSize(getPreferredSize());
    }


    /**
     * Build the table panel containing object selection facility
     * @return GUI facility for user to select objects
     */
    private JPanel buildTablePanel() {
        // Set layout for table panel
        m_TablePanel = new JPanel();
        m_TablePanel.setLayout(new BoxLayout(m_TablePanel,
            BoxLayout.Y_AXIS));

        // Set up border
        m_TablePanelBorderLabel = BorderFactory.createTitledBorder("");
        m_TablePanel.setBorder(m_TablePanelBorderLabel);

        // Set up table
        m_ObjectTable = new SortEnabledJTable(m_ObjectTableModel);

        // Add the title on one line, left justified, indented
        m_TableTitle = new JLabel();
        m_TableTitle.setLabelFor(m_ObjectTable);
        Box boxLine = Box.createHorizontalBox();
        boxLine.add(Box.createHorizontalStrut(20));
        boxLine.add(m_TableTitle);
        boxLine.add(Box.createHorizontalGlue());
        m_TablePanel.add(boxLine);

        m_ObjectTable.setShowGrid(false);
        m_ObjectTable.setCellSelectionEnabled(false);
        m_ObjectTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        m_ObjectTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_ObjectTable.setRowSelectionAllowed(true);
        m_ObjectTable.setSortOnColumn(0, true);

        // Set the table background to the standard window color
        m_ObjectTable.setBackground(UIManager.getColor("window"));

        // Add so that the ESC key works for the dialog if the
        // focus is on this component
        addEscapeListener(m_ObjectTable);

        JScrollPane physicalDriveTableScrollPane = new JScrollPane(m_ObjectTable);
        // Set the preferred size of the scrollpane for the table from
        // the preferred size of the scrollpane

        // Ensure dialog is wide enough to contain the "Select all" button
        int tableWidth = Math.max(MIN_TABLE_WIDTH,
            physicalDriveTableScrollPane.getPreferredSize().width);
        int tableHeight = physicalDriveTableScrollPane.getPreferredSize().height;
        // but limit the vertical space into which to pack the list.
        if (tableHeight > DEFAULT_TABLE_HEIGHT) {
            tableHeight = DEFAULT_TABLE_HEIGHT;
        }
        physicalDriveTableScrollPane.setPreferredSize(
            new Dimension(tableWidth, tableHeight));

        // Create another panel that has a BorderLayout so that the
        // scroll pane automatically gets resized when the dialog is
        // resized. Set the background of the panel to the standard
        // window background. Add all constructs to the owning panel.
        JPanel bltspjComponentPanel = new JPanel(new BorderLayout());
        bltspjComponentPanel.add(physicalDriveTableScrollPane,
                                 BorderLayout.CENTER);
        bltspjComponentPanel.setBackground(UIManager.getColor("window"));

        JPanel extraSpacePanel = new JPanel(new BorderLayout());
        extraSpacePanel.setBorder(
            BorderFactory.createEmptyBorder(0, 20, 0, 20));
        extraSpacePanel.add(bltspjComponentPanel, BorderLayout.CENTER);

        m_TablePanel.add(extraSpacePanel);
        m_TablePanel.add(Box.createVerticalStrut(COMPONENT_SPACING));

        // "Select all" button
        m_SelectAllButton = new JButton(Resource.getString(
            "GLOBAL_LIST_PROPERTY_SELECT_ALL"));
        m_SelectAllButton.setMnemonic(Resource.getChar(
            "GLOBAL_LIST_PROPERTY_SELECT_ALL_MNEMONIC"));
        m_SelectAllButton.addActionListener(this);


        JPanel panelSelectAll = new JPanel();
        panelSelectAll.add(m_SelectAllButton);
        m_TablePanel.add(panelSelectAll);

        return m_TablePanel;
    }


    /**
     * Utility method for performing the operation on the selected objects
     */
    private void onFinish() {
        operateOnSelectedObjects(getSelections());
    }


    /**
     * Response of a generic confirmation dialog, compared against the yes label
     */
    protected String getReponse() {
        return "";
    }


    /**
     * Window listener for responding to messages posted by the confirmation dialog
     */
    static class ConfirmationWindowListener extends WindowAdapter {

        private final ObjectSelectionDialog owner;

        ConfirmationWindowListener(ObjectSelectionDialog owner) {
            this.owner = owner;
        }


        /**
         * Respond to a confirmation dialog being closed
         * @param event with the response that the user made
         */
        public void windowClosed(WindowEvent event) {

            // Handle a Message Box
            if (owner.m_ConfirmationDialog instanceof MessageBox) {
                if (((MessageBox) event.getWindow()).getResponse() == 14) {
                    owner.dispatchEvent(new WindowEvent(owner.m_ConfirmationDialog,
                        WindowEvent.WINDOW_CLOSING));
                    owner.onFinish();
                }
            }

            // Handle a Confirmation Dialog
            else if (owner.m_ConfirmationDialog instanceof ConfirmationDialog) {
                if (((ConfirmationDialog) event.getSource()).wasConfirmed()) {
                    owner.dispatchEvent(new WindowEvent(owner.m_ConfirmationDialog,
                        WindowEvent.WINDOW_CLOSING));
                    owner.onFinish();
                }
            }

            // Handle a generic dialog
            else if (owner.getReponse().equals(DialogPanel.YES_LABEL)) {
                owner.dispatchEvent(new WindowEvent(owner.m_ConfirmationDialog,
                    WindowEvent.WINDOW_CLOSING));
                owner.onFinish();
            }
        }
    }
}
