package zaltevo.v0912api02.sam.util;

import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.ParentModalDialog;
import zaltevo.v0912api02.shared.SortEnabledJTable;
import zaltevo.v0912api02.shared.SortEnabledTableModel;

import java.awt.BorderLayout;
import java.awt.Container;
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
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

/**
 * ObjectSelectionDialog is a base class for providing a table which
 * lists one or more objects and allows the user to select one or
 * more of those objects to manipulate.  A subclass must exist which
 * overrides the operateOnSelectedObjects() method and optionally overrides
 * other methods in this class to specialize the behavior of the dialog.
 * The buildOperationSpecificationPanel() method is provided to specify
 * what additional parameters are necessary for the given operation,
 * if any. Often, the implementer is forced to resort to using a
 * JDialog and some sort of callback mechanism
 * in order to obtain the necessary information to perform the operation.
 * Use of the ParentModal dialog eliminates this
 * and ensures that the parent window remains unaccessible until the
 * operation is complete.
 *
 * @see SortEnabledTableModel
 * @see SortEnabledJTable
 */
public abstract class ObjectSelectionDialog extends ParentModalDialog implements ActionListener
{
    // Container spacing
    private static final int COMPONENT_SPACING = 10;
    private static final int MIN_TABLE_WIDTH = 250;
    private static final int DEFAULT_TABLE_HEIGHT = 200;

    // Controls
    private JButton m_SelectAllButton;
    private JButton m_OperationButton;
    private JButton m_CancelButton;
    private JButton m_HelpButton;

    private JPanel m_TablePanel;
    private JLabel m_TableTitle;
    private TitledBorder m_TablePanelBorderLabel;

    // Confirmation dialog to be brought up
    private ParentModalDialog m_ConfirmationDialog;

    // Help broker for bringing up help dialsods
    private HelpBroker m_HelpBroker;

    // Data Objects
    protected SortEnabledTableModel m_ObjectTableModel;
    protected SortEnabledJTable m_ObjectTable;

    /**
     * Constructor for no HelpTopic is required. ObjectSelectionDialog creation.
     *
     * @param owner owner window.
     * @param tableModel table model.
     */
    public ObjectSelectionDialog(Window owner, SortEnabledTableModel tableModel)
    {
        this(owner, tableModel, null);
    }

    /**
     * Constructor for HelpTopic is required. ObjectSelectionDialog creation.
     *
     * @param owner owner window.
     * @param tableModel table model.
     * @param helpTopic help broker.
     */
    public ObjectSelectionDialog(Window owner, SortEnabledTableModel tableModel, HelpBroker helpTopic)
    {
        super(owner);

        // Cache the results
        m_ObjectTableModel = tableModel;
        m_TablePanel = buildTablePanel();

        // Create and initialize the GUI components
        m_HelpBroker = helpTopic;
        buildDialog();
    }

    /**
     * Get Selections of the table rows.
     *
     * @return Object array Selected array of table rows as java.lang.Object.
     */
    public Object[] getSelections()
    {
        return m_ObjectTable.getSelectedObjects();
    }

    /**
     * Get Sortable Table model. Mainly used for custom TableCellRenderer's.
     *
     * @return the table model.
     */
    public SortEnabledTableModel getTableModel()
    {
        return m_ObjectTableModel;
    }

    /**
     * Get the Table of this dialog.
     *
     * @return Table.
     */
    public SortEnabledJTable getTable()
    {
        return m_ObjectTable;
    }

    /**
     * Get this dialogs help broker if assigned.
     *
     * @return HelpBroker my help broker.
     */
    public HelpBroker getHelpBroker()
    {
        return m_HelpBroker;
    }

    /**
     * Action Listener for delegating button click events..
     *
     * @param actionEvent The actionEvent.
     */
    public void actionPerformed(ActionEvent actionEvent)
    {
        Object source = actionEvent.getSource();

        if (source == m_SelectAllButton)
        {
            m_ObjectTable.selectAll();
        }
        else if (source == m_OperationButton)
        {
            m_ConfirmationDialog = getConfirmationDialog();
            if (m_ConfirmationDialog != null)
            {
                m_ConfirmationDialog.addWindowListener(
                        new ConfirmationWindowListener(this));
                m_ConfirmationDialog.setVisible(true);
            }
            else
                onFinish();
        }
        else if (source == m_CancelButton)
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    public void setOperationButtonEnable(boolean enableFlag)
    {
        m_OperationButton.setEnabled(enableFlag);
    }

    /***
     * Operates on the selected objects told to.  Subclasses should override
     * this method so that it results in the desired operation.
     *
     * @param objects The objects or as Object instances.
     */
    protected abstract void operateOnSelectedObjects(Object[] objects);

    /***
     * Returns null which results in the perform operation immediately after
     * the operate button is pressed.  Can be reimplemented by subclasses to
     * bring up a confirmation dialog.
     *
     * @return ParentModalDialog Sublclasses can reimplement to return a
     *         dialog which the prompts the user to confirm whether
     *         the operation should be continued.  The result of the call on
     *         the subclass dialog should be queried to determine whether
     *         the operation continues or not.
     */
    protected ParentModalDialog getConfirmationDialog() { return null; }

    /**
     * Returns null, which indicates that no operation specific strategy panel
     * exists for this dialog.  Subclasses can subclass and implement the
     * buildOperationSpecificationPanel() method in order to get the desired
     * functionality.
     *
     * @return JPanel This method should return a JPanel instance with everything laid out. It
     *         should add listeners to the appropriate components that would cause
     *         the ok button to become enabled and only when the state is such that
     *         the whole dialog is ready and the operation can be executed when the
     *         operation button is pressed.
     */
    protected JPanel buildOperationSpecificationPanel() { return null; }

    /**
     * Sets the help topic for this dialog, effectively making the help button
     * live.  Note that this method is not used by the ObjectSelectionDialog.
     * It is there for the subclasses if so desired.
     *
     * @param helpBroker HelpBroker myHelpBroker.
     * @param helpTopic String myHelpTopic.
     */
    protected void setHelpTopic(HelpBroker helpBroker, String helpTopic)
    {
        if (helpBroker != null)
        {
            helpBroker.enableHelpOnButton(m_HelpButton, helpTopic, null);
            helpBroker.enableHelpKey(getRootPane(), helpTopic, null);
        }
    }

    /**
     * Set the operation button's label to the new text.
     *
     * @param title the new label.
     */
    protected void setButtonLabel(String title)
    {
        m_OperationButton.setLabel(title);
    }

    /**
     * Set the operation button's label and mnemonic to the new text and mnemonic.
     *
     * @param title the new label.
     * @param mnuemonic the new mnemonic.
     */
    protected void setButtonLabel(String title, char mnuemonic)
    {
        m_OperationButton.setLabel(title);
        m_OperationButton.setMnemonic(mnuemonic);
    }

    /**
     * Set table title's label and mnemonic to the new text and mnemonic.
     *
     * @param tableTitle String Table title.
     * @param mnemonic char Table title's button mnemonic.
     */
    protected void setTableTitle(String tableTitle, char mnemonic)
    {
        m_TableTitle.setText(tableTitle);
        m_TableTitle.setDisplayedMnemonic(mnemonic);
    }

    /**
     * Set border title of the dialog.
     *
     * @param title String Border title.
     */
    protected void setBorderTitle(String title)
    {
        m_TablePanelBorderLabel.setTitle(title);
    }

    private void buildDialog()
    {
        // Create the button panel, ok, cancel
        JPanel operationSpecPanel = buildOperationSpecificationPanel();

        JPanel buttonsPanel = new JPanel();
        JPanel parentButtonsPanel = new JPanel();

        m_OperationButton = new JButton();
        m_OperationButton.addActionListener(this);
        buttonsPanel.add(m_OperationButton);

        m_CancelButton = new JButton(Resource.getString("CANCEL"));
        m_CancelButton.addActionListener(this);
        buttonsPanel.add(m_CancelButton);

        m_HelpButton = new JButton(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
        buttonsPanel.add(m_HelpButton);
        m_HelpButton.setNextFocusableComponent(m_ObjectTable);

        getContentPane().add(m_TablePanel, BorderLayout.CENTER);

        // If we have an operation specification panel, place it above the buttons
        parentButtonsPanel.setLayout(new BoxLayout(parentButtonsPanel, BoxLayout.Y_AXIS));
        if (operationSpecPanel != null)
            parentButtonsPanel.add(operationSpecPanel);

        parentButtonsPanel.add(buttonsPanel);
        getContentPane().add(parentButtonsPanel, BorderLayout.SOUTH);

        // Set the default button
        getRootPane().setDefaultButton(m_OperationButton);
        setSize(getPreferredSize());
    }

    private JPanel buildTablePanel()
    {
        m_TablePanel = new JPanel();
        m_TablePanel.setLayout(new BoxLayout(m_TablePanel, BoxLayout.Y_AXIS));
        m_TablePanelBorderLabel = BorderFactory.createTitledBorder("");
        m_TablePanel.setBorder(m_TablePanelBorderLabel);

        m_ObjectTable = new SortEnabledJTable(m_ObjectTableModel);
        m_TableTitle = new JLabel();
        m_TableTitle.setLabelFor(m_ObjectTable);

        Box titleBox = Box.createHorizontalBox();
        titleBox.add(Box.createHorizontalStrut(20));
        titleBox.add(m_TableTitle);
        titleBox.add(Box.createHorizontalGlue());
        m_TablePanel.add(titleBox);

        m_ObjectTable.setShowGrid(false);
        m_ObjectTable.setCellSelectionEnabled(false);
        m_ObjectTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        m_ObjectTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_ObjectTable.setRowSelectionAllowed(true);
        // Default Sort column
        m_ObjectTable.setSortOnColumn(0, true);

        m_ObjectTable.setBackground(UIManager.getColor("window"));

        // Make ESC key work to close the Dialog box
        addEscapeListener(m_ObjectTable);

        JComponent scrollPane = new JScrollPane(m_ObjectTable);
        // Set size constraints for scroll pane
        int tableWidth = Math.max(MIN_TABLE_WIDTH, scrollPane.getPreferredSize().width);
        int tableHeight = scrollPane.getPreferredSize().height;
        if (tableHeight > DEFAULT_TABLE_HEIGHT)
            tableHeight = DEFAULT_TABLE_HEIGHT;
        scrollPane.setPreferredSize(new Dimension(tableWidth, tableHeight));

        JPanel tableHW = new JPanel(new BorderLayout());
        tableHW.add(scrollPane, BorderLayout.CENTER);
        tableHW.setBackground(UIManager.getColor("window"));

        JPanel tablePanelHW = new JPanel(new BorderLayout());
        tablePanelHW.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 20));
        tablePanelHW.add(tableHW, BorderLayout.CENTER);
        m_TablePanel.add(tablePanelHW);
        m_TablePanel.add(Box.createVerticalStrut(COMPONENT_SPACING));

        // ------Select All Button------
        m_SelectAllButton = new JButton(Resource.getString("GLOBAL_LIST_PROPERTY_SELECT_ALL"));
        m_SelectAllButton.setMnemonic(Resource.getChar("GLOBAL_LIST_PROPERTY_SELECT_ALL_MNEMONIC"));
        m_SelectAllButton.addActionListener(this);

        // Place button inside a panel in order to center it
        JPanel buttonPanel = new JPanel();
        buttonPanel.add(m_SelectAllButton);

        m_TablePanel.add(buttonPanel);
        return m_TablePanel;
    }

    /**
     * Performs the operation on the currently selected objects.
     */
    private void onFinish()
    {
        operateOnSelectedObjects(getSelections());
    }

    static class ConfirmationWindowListener extends WindowAdapter
    {
        private final ObjectSelectionDialog owner;

        ConfirmationWindowListener(ObjectSelectionDialog objects)
        {
            owner = objects;
        }

        public void windowClosed(WindowEvent windowEvent)
        {
            // The confirmation dialog may be a MessageBox or a ConfirmationDialog.
            if (owner.m_ConfirmationDialog instanceof MessageBox)
                if (((MessageBox)windowEvent.getWindow()).getResponse() == 14)
                {
                    owner.dispatchEvent(new WindowEvent(owner.m_ConfirmationDialog, WindowEvent.WINDOW_CLOSING));
                    owner.onFinish();
                }

            if (owner.m_ConfirmationDialog instanceof ConfirmationDialog)
                if (((ConfirmationDialog)windowEvent.getSource()).wasConfirmed())
                {
                    owner.dispatchEvent(new WindowEvent(owner.m_ConfirmationDialog, WindowEvent.WINDOW_CLOSING));
                    owner.onFinish();
                }
        }
    }
}
