/*
 * Builds a dialog around a sortable, multi-select table from a supplied model, with Select All, an
 * operation button, Cancel and Help. The constructor builds the table panel first, because it
 * creates m_ObjectTable, and then lays out the dialog and wires each button to this listener.
 * Pressing the operation button asks getConfirmationDialog for an optional dialog. With none, the
 * current selections go straight to the abstract operateOnSelectedObjects; otherwise a
 * ConfirmationWindowListener waits for that dialog to close and reads its answer first. Subclasses
 * customise the dialog through buildOperationSpecificationPanel, getConfirmationDialog, getReponse
 * and the label and title setters.
 */
package zaltevo.v1084api04.sam.util;

import zaltevo.v1084api04.shared.MessageBox;
import zaltevo.v1084api04.shared.ParentModalDialog;
import zaltevo.v1084api04.shared.SortEnabledJTable;
import zaltevo.v1084api04.shared.SortEnabledTableModel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;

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

public abstract class ObjectSelectionDialog extends ParentModalDialog implements ActionListener
{
    //-----------------------------------
    // PRIVATE CONSTANT
    //-----------------------------------

    private static final int COMPONENT_SPACING = 10;

    /**
     * Lower bound for the scroll pane's preferred width: a table that prefers 180 pixels is
     * widened to 250, while one that prefers 400 keeps 400.
     */
    private static final int MIN_TABLE_WIDTH = 250;

    /**
     * Upper bound for the scroll pane's preferred height: a preferred height of 350 becomes 200,
     * and 120 stays 120.
     */
    private static final int DEFAULT_TABLE_HEIGHT = 200;


    //-----------------------------------
    // INSTANCE VARIABLES
    //-----------------------------------
    private JButton m_SelectAllButton;
    private JButton m_CancelButton;
    private JButton m_HelpButton;

    private JPanel m_TablePanel;
    private JLabel m_TableTitle;
    private TitledBorder m_TablePanelBorderLabel;

    /**
     * Holds the dialog returned by getConfirmationDialog for the latest operation press; the
     * listener tests its type to decide how to read the user's answer.
     */
    private JDialog      m_ConfirmationDialog;

    private HelpBroker   m_HelpBroker;

    /**
     * Protected so that subclasses can read or repopulate the rows they operate on.
     */
    protected SortEnabledTableModel m_ObjectTableModel;
    protected SortEnabledJTable     m_ObjectTable;

    protected JButton         m_OperationButton;

    /*************************************************************************/
    /** This method needs to be implemented by derived classes.  It is responsible
     * for performing the operation on the selected objects.
     *
     * @param selections The selected objects in the table.
     *
     */
    protected abstract void operateOnSelectedObjects(Object[] selections);


    //-----------------------------------
    // PUBLIC METHODS
    //-----------------------------------
    public ObjectSelectionDialog(Window          owner,
                                 SortEnabledTableModel objectTableModel)
    {
        // With no help broker, setHelpTopic does nothing and the Help button has no action.
        this(owner, objectTableModel, null);
    }

    public ObjectSelectionDialog(Window          owner,
                                 SortEnabledTableModel objectTableModel,
                                 HelpBroker      helpBroker)
    {
        super(owner);

        m_ObjectTableModel = objectTableModel;
        // Must come before buildDialog, which adds m_TablePanel to the content pane and points the
        // Help button's focus at m_ObjectTable.
        m_TablePanel     = buildTablePanel();
        // Only stored here; help is bound when a subclass calls setHelpTopic.
        m_HelpBroker     = helpBroker;
        // buildDialog calls the overridable buildOperationSpecificationPanel, so a subclass
        // override runs before that subclass's own field initialisers and constructor body.
        buildDialog();
    }


    /**
     * Hook returning an extra panel that buildDialog stacks above the button row; null adds
     * nothing.
     */
    protected JPanel buildOperationSpecificationPanel()
    {
        // For now since most subclasses may not need to override this
        return null;
    }

    /**
     * Called on every press of the operation button; a non-null dialog is shown and its answer is
     * checked before the operation runs, while null runs it at once.
     */
    protected JDialog getConfirmationDialog()
    {
        // For now, allowing the dialog to be null and just call operateOnSelectedObjects for that case
        return null;
    }


    /**
     * Returns an array of Objects chosen by the user in the table.
     */
    public Object[] getSelections()
    {
        // Reflects whichever rows are selected at the moment of the call, in the table's current
        // sort order as SortEnabledJTable reports it.
        return m_ObjectTable.getSelectedObjects();
    }

    public SortEnabledTableModel getTableModel()
    {
        return m_ObjectTableModel;
    }

    public SortEnabledJTable getTable()
    {
        return m_ObjectTable;
    }

    public HelpBroker getHelpBroker()
    {
        return m_HelpBroker;
    }


    /**
     * Routes by identity of the event source; the Help button has no entry here because it is
     * never given this listener.
     */
    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();

        if (source == m_SelectAllButton)
        {
            m_ObjectTable.selectAll();
        }
        else if (source == m_OperationButton)
        {
            // check if any confirmation dialog should be made visible
            m_ConfirmationDialog = getConfirmationDialog();

            // A window listener is attached to each non-null dialog before it is shown, so the
            // answer is handled in windowClosed rather than here.
            if (m_ConfirmationDialog != null)
            {
                // Add a Window Listener to listen to the prompt for whether to continue or not
                m_ConfirmationDialog.addWindowListener(new ConfirmationWindowListener());

                m_ConfirmationDialog.setVisible(true);
            }
            else
                // user does not need to be prompted, fire operateOnObjects()
                onFinish();

        }
        else if (source == m_CancelButton)
        {
            // Sends a closing event to this dialog, so Cancel takes the same path as the window's
            // close button.
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }


    /**
     * Reacts only once the confirmation dialog has closed, and tries three ways to read its answer
     * in order: MessageBox response code, ConfirmationDialog flag, then the outer dialog's
     * getReponse.
     */
    class ConfirmationWindowListener extends WindowAdapter
    {
           public void windowClosed(WindowEvent e)
           {
                int response = 0;

                // The MessageBox response is read from the window carried by the event and
                // compared with the code 14.
                if (m_ConfirmationDialog instanceof MessageBox)
                {
                    // get the MessageBox dialog from the event and query it for the response
                    response = ((MessageBox)e.getWindow()).getResponse();
                    if (response == 14)
                    {
                        // if the user answers "yes", then dismiss this dialog and run the operation
                        dispatchEvent(new WindowEvent(m_ConfirmationDialog, WindowEvent.WINDOW_CLOSING));

                        onFinish();
                    }
                }
                else if (m_ConfirmationDialog instanceof ConfirmationDialog)
                {
                    if (((ConfirmationDialog)e.getSource()).wasConfirmed())
                    {
                        // if the user answers "yes", then dismiss this dialog and run the operation
                        dispatchEvent(new WindowEvent(m_ConfirmationDialog, WindowEvent.WINDOW_CLOSING));

                        onFinish();
                    }
                }
                else if (getReponse().equals(DialogPanel.YES_LABEL))
                {
                    // if the user answers "yes", then dismiss this dialog and run the operation
                    dispatchEvent(new WindowEvent(m_ConfirmationDialog, WindowEvent.WINDOW_CLOSING));

                    onFinish();

                }
           }
    }

    /**
     * Lets callers or subclasses enable or disable the operation, for example in step with the
     * table selection.
     */
    public void setOperationButtonEnable(boolean enable)
    {
        m_OperationButton.setEnabled(enable);
    }

    /**
     * Binds the same help topic both to the Help button and to the root pane's help key; a null
     * broker leaves both unbound.
     */
    protected void setHelpTopic(HelpBroker helpBroker, String id)
    {
        if (helpBroker != null)
        {
            helpBroker.enableHelpOnButton(m_HelpButton, id, null);
            helpBroker.enableHelpKey(getRootPane(), id, null);
        }

    }

    protected void setButtonLabel(String text)
    {
        m_OperationButton.setText(text);
    }

    /**
     * Sets the operation button's text and keyboard mnemonic together.
     */
    protected void setButtonLabel(String text, char mnemonic)
    {
        m_OperationButton.setText(text);
        m_OperationButton.setMnemonic(mnemonic);
    }

    protected void setTableTitle(String text, char mnemonic)
    {
        m_TableTitle.setText(text);
        m_TableTitle.setDisplayedMnemonic(mnemonic);
    }

    protected void setBorderTitle(String title)
    {
        m_TablePanelBorderLabel.setTitle(title);
    }

    /**
     * Puts the table panel in the centre and a vertical box in the south, holding the optional
     * operation panel above the button row.
     */
    private void buildDialog()
    {

        JPanel opSpecPanel = buildOperationSpecificationPanel();

        JPanel buttonPanel      = new JPanel();
        JPanel southPanel       = new JPanel();

        // Starts without text; subclasses label it with setButtonLabel.
        m_OperationButton = new JButton();
        m_OperationButton.addActionListener(this);

        buttonPanel.add(m_OperationButton);

        m_CancelButton = new JButton(Resource.getString("CANCEL"));
        m_CancelButton.addActionListener(this);
        buttonPanel.add(m_CancelButton);

        m_HelpButton = new JButton(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getGlobalChar("HELP_MNEMONIC"));

        // Tab from the Help button moves focus back to the table.
        m_HelpButton.setNextFocusableComponent(m_ObjectTable);
        buttonPanel.add(m_HelpButton);

        getContentPane().add(m_TablePanel, BorderLayout.CENTER);

        southPanel.setLayout(new BoxLayout(southPanel, BoxLayout.Y_AXIS));

        if (opSpecPanel != null)
            southPanel.add(opSpecPanel);

        southPanel.add(buttonPanel);
        getContentPane().add(southPanel, BorderLayout.SOUTH);

        // make the operation button the default one
        getRootPane().setDefaultButton(m_OperationButton);

        // Sized only after every component is added, so the optional operation panel counts
        // towards the preferred size.
        setSize(getPreferredSize());
    }


    /**
     * Creates the titled outer panel, the labelled table, the size-limited scroll pane and the
     * Select All button, and assigns each to its field.
     */
    private JPanel buildTablePanel()
    {
        m_TablePanel = new JPanel();
        m_TablePanel.setLayout(new BoxLayout(m_TablePanel, BoxLayout.Y_AXIS));

        m_TablePanelBorderLabel = BorderFactory.createTitledBorder("");
        m_TablePanel.setBorder(m_TablePanelBorderLabel);

        // Uses the model stored by the constructor, which is assigned before this method runs.
        m_ObjectTable = new SortEnabledJTable(m_ObjectTableModel);

        m_TableTitle = new JLabel();
        m_TableTitle.setLabelFor(m_ObjectTable);

        Box horizontalBox = Box.createHorizontalBox();
        horizontalBox.add(Box.createHorizontalStrut(COMPONENT_SPACING*2));
        horizontalBox.add(m_TableTitle);
        horizontalBox.add(Box.createHorizontalGlue());

        m_TablePanel.add(horizontalBox);

        m_ObjectTable.setShowGrid(false);
        // Whole-row, multi-interval selection lets getSelections return several objects at once.
        m_ObjectTable.setCellSelectionEnabled(false);
        m_ObjectTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        // To ensure multiple selection
        m_ObjectTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_ObjectTable.setRowSelectionAllowed(true);
        // The table starts sorted on its first column.
        m_ObjectTable.setSortOnColumn(0, true);

        m_ObjectTable.setBackground(UIManager.getColor("window"));
        // adding the escape listener
        addEscapeListener(m_ObjectTable);

        // wrap the table in a scroll pane
        JScrollPane scrollPane = new JScrollPane(m_ObjectTable);

        // Width and height come from the scroll pane's preferred size, clamped by MIN_TABLE_WIDTH
        // from below and DEFAULT_TABLE_HEIGHT from above.
        int width = Math.max(MIN_TABLE_WIDTH,
            scrollPane.getPreferredSize().width);
        int height = scrollPane.getPreferredSize().height;

        if (height > DEFAULT_TABLE_HEIGHT)
        {
            height = DEFAULT_TABLE_HEIGHT;
        }

        scrollPane.setPreferredSize(new Dimension(width, height));

        // To add a border around the scroll pane

        JPanel tablePanel = new JPanel(new BorderLayout());

        tablePanel.add(scrollPane, BorderLayout.CENTER);
        tablePanel.setBackground(UIManager.getColor("window"));

        JPanel tablePane = new JPanel(new BorderLayout());
        // Left and right margins of COMPONENT_SPACING * 2, i.e. 20 pixels.
        tablePane.setBorder(BorderFactory.createEmptyBorder(0, COMPONENT_SPACING * 2, 0, COMPONENT_SPACING * 2));
        tablePane.add(tablePanel, BorderLayout.CENTER);

        m_TablePanel.add(tablePane);

        m_TablePanel.add(Box.createVerticalStrut(COMPONENT_SPACING));

        // Select All is handled in actionPerformed by selecting every table row.
        m_SelectAllButton = new JButton(Resource.getString("GLOBAL_LIST_PROPERTY_SELECT_ALL"));
        m_SelectAllButton.setMnemonic(Resource.getChar("GLOBAL_LIST_PROPERTY_SELECT_ALL_MNEMONIC"));
        m_SelectAllButton.addActionListener(this);

        JPanel panel = new JPanel();
        panel.add(m_SelectAllButton);

        m_TablePanel.add(panel);

        return m_TablePanel;
    }

    /**
     * Default answer consulted by ConfirmationWindowListener when the confirmation dialog is
     * neither a MessageBox nor a ConfirmationDialog.
     */
    protected String getReponse()
    {
        return "";
    }

    /**
     * Reads the selection only now, after any confirmation, so rows changed while the confirmation
     * was open are the ones operated on.
     */
    private void onFinish()
    {
        operateOnSelectedObjects(getSelections());
    }
}
