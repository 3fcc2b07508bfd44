package zaltevo.v0912api01.sam.util;

import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.shared.SortEnabledJTable;
import zaltevo.v0912api01.shared.SortEnabledTableModel;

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
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

/**
 ** Common implementation for dialog boxes that present a table of objects to the
 ** user and allow the user to select one or more of those objects, which are
 ** then processed.
 **
 */
public abstract class ObjectSelectionDialog extends ParentModalDialog
                                         implements ActionListener
{
// CONSTANTS -------------------------------------------------------------------

    private static final int COMPONENT_SPACING = 10;
    private static final int MIN_TABLE_WIDTH = 250;
    private static final int DEFAULT_TABLE_HEIGHT = 200;

// FIELDS ----------------------------------------------------------------------

    private JButton m_SelectAllButton;
    private JButton m_OperationButton;
    private JButton m_CancelButton;
    private JButton m_HelpButton;
    private JPanel  m_TablePanel;
    private JLabel  m_TableTitle;
    private TitledBorder m_TablePanelBorderLabel;
    private ParentModalDialog m_ConfirmationDialog;
    private HelpBroker m_HelpBroker;

    protected SortEnabledTableModel m_ObjectTableModel;
    protected SortEnabledJTable     m_ObjectTable;

// CONSTRUCTORS   --------------------------------------------------------------

    /**
     ** Creates a new ObjectSelectionDialog.
     **
     ** @param  parentComponent The window that creates the dialog.
     ** @param  tableModel      The table model.
     */
    public ObjectSelectionDialog(Window          parentComponent,
                                 SortEnabledTableModel tableModel)
    {
        this(parentComponent, tableModel, null);
    } // ObjectSelectionDialog( Window, SortEnabledTableModel )

    /**
     ** Creates a new ObjectSelectionDialog.
     **
     ** @param  parentComponent The parent window.
     ** @param  tableModel      The table model.
     ** @param  helpBroker     The help broker.
     */
    public ObjectSelectionDialog(Window           parentComponent,
                                 SortEnabledTableModel tableModel,
                                 HelpBroker       helpBroker)
    {
        super(parentComponent);

        m_ObjectTableModel = tableModel;
        m_TablePanel = buildTablePanel();
        m_HelpBroker = helpBroker;

        buildDialog();
    }

// METHODS - Public   ----------------------------------------------------------

    /**
     ** Gets the confirm dialog containing a message about the processing of
     ** selected objects.
     ** If a confirmation dialog is returned, it will be displayed before
     ** operateOnSelectedObjects() is called.
     **
     ** @return ParentModalDialog or null.
     */
    protected ParentModalDialog getConfirmationDialog()
    {
        return null;
    }

    /**
     ** Gets the array of selected objects.
     **
     ** @return The array of Objects selected
     */
    public Object[] getSelections()
    {
        return m_ObjectTable.getSelectedObjects();
    }

    /**
     ** Gets the table model in use.
     **
     ** @return The table model in use.
     */
    public SortEnabledTableModel getTableModel()
    {
        return m_ObjectTableModel;
    }

    /**
     ** Gets the table in use.
     **
     ** @return The table in use.
     */
    public SortEnabledJTable getTable()
    {
        return m_ObjectTable;
    }

    /**
     ** Gets the help broker.
     **
     ** @return The help broker.
     */
    public HelpBroker getHelpBroker()
    {
      return m_HelpBroker;
    }

    /**
     ** Handles the Select All, operation and Cancel buttons.
     **
     ** @param  event The event that just occurred.
     */
    public void actionPerformed(ActionEvent event)
    {
        Object source = event.getSource();

        if (source == m_SelectAllButton)
        {
            m_ObjectTable.selectAll();
        }

        else if (source == m_OperationButton)
        {
            m_ConfirmationDialog = getConfirmationDialog();
            if(m_ConfirmationDialog != null)
            {
                m_ConfirmationDialog.addWindowListener(
                    new ConfirmationWindowListener(this));
                m_ConfirmationDialog.setVisible(true);
            }
            else
            {
                onFinish();
            }
        }

        else if (source == m_CancelButton)
        {
            this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }

    /**
     ** Enable/disable the operation button.
     **
     ** @param isEnabled the enable/disable state
     */
    public void setOperationButtonEnable( boolean isEnabled ) {
        m_OperationButton.setEnabled( isEnabled );
    }

// METHODS - Protected    ------------------------------------------------------

    /**
     ** Constructs the panel that displays extra information about the operation
     ** that is to be performed on the selected objects.
     **
     ** @return The panel showing extra information about the operation being
     **         performed.
     */
    protected JPanel buildOperationSpecificationPanel()
    {
        return null;
    }

    /**
     ** Sets the help topic for this particular dialog.
     ** This should be set by the derived class if it wishes to have the Help
     **  button invoke the proper help.
     **
     ** @param  helpBroker The help broker.
     ** @param  helpID     The help id.
     */
    protected void setHelpTopic( HelpBroker helpBroker, String helpID )
    {
        if(helpBroker != null)
        {
            helpBroker.enableHelpOnButton( m_HelpButton, helpID, null );
            helpBroker.enableHelpKey( this.getRootPane(), helpID, null );
        }
    }

    /**
     ** Sets the label of the operation button for this particular dialog.
     **
     ** @param s The string new button label.
     */
    protected void setButtonLabel(String s)
    {
        m_OperationButton.setLabel(s);
    }

    /**
     ** Sets the label of the operation button for this particular dialog and
     ** sets its label mnemonic.
     **
     ** @param s The string new button label.
     ** @param mnemonic The new mnemonic for the operation button.
     */
    protected void setButtonLabel(String s, char mnemonic)
    {
        m_OperationButton.setLabel(s);
        m_OperationButton.setMnemonic(mnemonic);
    }

    /**
     ** Sets the text and mnemonic for the table descriptor line.
     **
     ** @param s The string new table title.
     ** @param mnemonic The new mnemonic for the table title.
     */
    protected void setTableTitle(String s, char mnemonic)
    {
        m_TableTitle.setText(s);
        m_TableTitle.setDisplayedMnemonic(mnemonic);
    }

    /**
     ** Sets the border title for the table panel.
     **
     ** @param s The new border title.
     */
    protected void setBorderTitle(String s)
    {
        m_TablePanelBorderLabel.setTitle(s);
    }

// METHODS - Private  ----------------------------------------------------------

    /**
     * Builds the dialog around the table panel, with the optional operation
     * panel and the operation, Cancel and Help buttons.
     */
    private void buildDialog()
    {
        JPanel operationPanel = buildOperationSpecificationPanel();

        // Container for the OperationButton, Cancel button, and help button
        JPanel buttonContainer = new JPanel();
        // Container for all operation button container, and Operation Panel
        JPanel southPanel = new JPanel();

        // Operation button.
        m_OperationButton = new JButton();
        m_OperationButton.addActionListener(this);
        buttonContainer.add(m_OperationButton);

        // Cancel button.
        m_CancelButton = new JButton(Resource.getString("CANCEL"));
        m_CancelButton.addActionListener(this);
        buttonContainer.add(m_CancelButton);

        // Help button.
        m_HelpButton = new JButton(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(
         SamResource.getGlobalChar("HELP_MNEMONIC"));
        m_HelpButton.setNextFocusableComponent(m_ObjectTable);
        buttonContainer.add(m_HelpButton);

        getContentPane().add(m_TablePanel, BorderLayout.CENTER);

        //
        // Now create the operation panel.
        //
        southPanel.setLayout(new BoxLayout(southPanel, BoxLayout.Y_AXIS));
        if (operationPanel != null)
        {
            southPanel.add(operationPanel);
        }
        southPanel.add(buttonContainer);

        // Finally add the southPanel to the Dialog
        getContentPane().add(southPanel, BorderLayout.SOUTH);

        getRootPane().setDefaultButton(m_OperationButton);

        setSize(getPreferredSize());
    }

    /**
     ** Builds the Swing component containing the table of objects from which the
     ** user will choose some objects to operate on.
     **
     ** @return The JPanel containing the object table and other related
     **         components.
     */
    private JPanel buildTablePanel()
    {
        JComponent tableScrollPane;
        JPanel   mainTablePanel = new JPanel();
        JPanel   tablePanel = null;
        JPanel   selectAllButtonContainer;

        mainTablePanel.setLayout(new BoxLayout(mainTablePanel,
            BoxLayout.Y_AXIS));

        m_TablePanelBorderLabel = BorderFactory.createTitledBorder("");
        mainTablePanel.setBorder(m_TablePanelBorderLabel);

        m_ObjectTable = new SortEnabledJTable(m_ObjectTableModel);

        // Table title Label
        m_TableTitle = new JLabel();
        m_TableTitle.setLabelFor(m_ObjectTable);

        Box tableTitleLabelContainer = Box.createHorizontalBox();
        tableTitleLabelContainer.add(Box.createHorizontalStrut(20));
        tableTitleLabelContainer.add(m_TableTitle);
        tableTitleLabelContainer.add(Box.createHorizontalGlue());
        mainTablePanel.add(tableTitleLabelContainer);

        m_ObjectTable.setShowGrid(false);

        // Selection in the object table is row-based.
        m_ObjectTable.setCellSelectionEnabled(false);

        m_ObjectTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

        m_ObjectTable.setSelectionMode(ListSelectionModel.
                                            MULTIPLE_INTERVAL_SELECTION);

        m_ObjectTable.setRowSelectionAllowed(true);

        // Default the table to be sorted on the first column, ascending.
        m_ObjectTable.setSortOnColumn(0, true);

        // Set the default color of the table to the color of the dialogs.
        m_ObjectTable.setBackground(UIManager.getColor("window"));

        addEscapeListener(m_ObjectTable);

        JScrollPane sp = new JScrollPane(m_ObjectTable);
        // setting the preferred size to ensure the dialog is adequately sized.
        int prefWidth = Math.max(MIN_TABLE_WIDTH, sp.getPreferredSize().width);
        int prefHeight = sp.getPreferredSize().height;
        if (prefHeight > DEFAULT_TABLE_HEIGHT)
        {
            prefHeight = DEFAULT_TABLE_HEIGHT;
        }
        sp.setPreferredSize(new Dimension(prefWidth, prefHeight));
        tableScrollPane = sp;
        JPanel tempPanel = new JPanel(new BorderLayout());
        tempPanel.add(tableScrollPane, BorderLayout.CENTER);
        tempPanel.setBackground(UIManager.getColor("window"));
        tablePanel = new JPanel(new BorderLayout());
        tablePanel.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 20));

        tablePanel.add(tempPanel, BorderLayout.CENTER);
        mainTablePanel.add(tablePanel);

        mainTablePanel.add(Box.createVerticalStrut(COMPONENT_SPACING));

        m_SelectAllButton = new JButton(Resource.getString(
            "GLOBAL_LIST_PROPERTY_SELECT_ALL"));
        m_SelectAllButton.setMnemonic(
            Resource.getChar("GLOBAL_LIST_PROPERTY_SELECT_ALL_MNEMONIC"));
        m_SelectAllButton.addActionListener(this);
        selectAllButtonContainer = new JPanel();
        selectAllButtonContainer.add(m_SelectAllButton);

        mainTablePanel.add(selectAllButtonContainer);
        return mainTablePanel;
    }

    /**
     ** Calls all the required methods to process the selected objects..
     */
    private void onFinish()
    {
        operateOnSelectedObjects(getSelections());
    }

    /**
     ** Actually processes the objects.
     ** This should be overridden in derived classes.
     **
     ** @param objectArray The Objects selected in the table
     */
    protected abstract void operateOnSelectedObjects(Object[] objectArray);

// INNER CLASSES   -------------------------------------------------------------

    /**
     ** Closes the 'Are you sure you want to...' message box after the user
     ** selects a response and, if confirmed, processes the selected objects.
     */
    static class ConfirmationWindowListener extends WindowAdapter
    {
        private final ObjectSelectionDialog owner;

        ConfirmationWindowListener(ObjectSelectionDialog owner)
        {
            this.owner = owner;
        }

        public void windowClosed(WindowEvent we)
        {
            if(owner.m_ConfirmationDialog instanceof MessageBox &&
               ((MessageBox)we.getWindow()).getResponse()==14)
            {
                owner.dispatchEvent(new WindowEvent(
                    owner.m_ConfirmationDialog, WindowEvent.WINDOW_CLOSING));
                owner.onFinish();
            }

            if(owner.m_ConfirmationDialog instanceof ConfirmationDialog)
            {
                ConfirmationDialog source =
                    (ConfirmationDialog)we.getSource();
                if( source.wasConfirmed() )
                {
                    owner.dispatchEvent(new WindowEvent(
                        owner.m_ConfirmationDialog, WindowEvent.WINDOW_CLOSING));
                    owner.onFinish();
                }
            }
        }
    }


}
