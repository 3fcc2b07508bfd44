/*
 * Shows the rows of a caller-supplied sortable table model in a multi-select table and runs a
 * subclass operation on whichever rows the user picks. The constructor builds the table panel
 * first and then the rest of the dialog, because the button row refers to the already-built table.
 * Pressing the operation button asks the subclass for a confirmation dialog. If it gets none, the
 * selections go straight to operateOnSelectedObjects. Otherwise a ConfirmationWindowListener waits
 * for that dialog to close and runs the same step only when it was confirmed. Subclasses set the
 * button label, table title, border title and help topic through the protected setters.
 */
package zaltevo.v0912api03.sam.util;

import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.ParentModalDialog;
import zaltevo.v0912api03.shared.SortEnabledJTable;
import zaltevo.v0912api03.shared.SortEnabledTableModel;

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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

/**
 * A dialog that lists objects in a sortable table and lets the user
 * select one or more of them to perform an operation on.
 *
 * @see zaltevo.v0912api03.shared.ParentModalDialog ParentModalDialog
 */
abstract public class ObjectSelectionDialog
    extends ParentModalDialog
    implements ActionListener
{
    /**
     * Space in pixels between components
     */
    private static final int COMPONENT_SPACING = 10;
    /**
     * Minimum width of table, in pixels
     */
    private static final int MIN_TABLE_WIDTH = 250;
    /**
     * Default height of table, in pixels
     */
    private static final int DEFAULT_TABLE_HEIGHT = 200;

    /**
     * Created in buildTablePanel, not buildDialog, because it sits under the table rather than in
     * the bottom button row.
     */
    private JButton m_SelectAllButton;
    private JButton m_OperationButton;
    private JButton m_CancelButton;
    private JButton m_HelpButton;

    private JPanel m_TablePanel;
    private JLabel m_TableTitle;
    private TitledBorder m_TablePanelBorderLabel;
    /**
     * Holds the confirmation dialog most recently shown, so ConfirmationWindowListener can check
     * its type when it closes.
     */
    private ParentModalDialog m_ConfirmationDialog;

    private HelpBroker m_HelpBroker;

    /**
     * Protected so subclasses can reach the model and table directly, as well as through the
     * public getters.
     */
    protected SortEnabledTableModel m_ObjectTableModel;
    protected SortEnabledJTable m_ObjectTable;

    
    /**
     * Constructs a new ObjectSelectionDialog.
     *
     * @see zaltevo.v0912api03.shared.SortEnabledTableModel SortEnabledTableModel
     */
    public ObjectSelectionDialog( Window parent, SortEnabledTableModel model )
    {
        // With no help broker, setHelpTopic does nothing, so the Help button stays unbound.
        this( parent, model, null );
    }

    /**
     * Constructs a new ObjectSelectionDialog.
     *
     * @see zaltevo.v0912api03.shared.SortEnabledTableModel SortEnabledTableModel
     */
    public ObjectSelectionDialog( Window parent, SortEnabledTableModel model, HelpBroker helpBroker )
    {
        // The steps below must keep this order, because buildDialog points the Help button's focus
        // at m_ObjectTable, which only exists once buildTablePanel has run.
        super( parent );

        m_ObjectTableModel = model;

        m_TablePanel = buildTablePanel();
        
        m_HelpBroker = helpBroker;
        
        buildDialog();
    }
    
    /**
     * Returning null adds no panel. An override is called from inside this class's constructor,
     * before any subclass constructor body has run, so it cannot rely on fields assigned there.
     */
    protected JPanel buildOperationSpecificationPanel()
    {
        return null;
    }
    
    /**
     * Returning null makes the operation button run operateOnSelectedObjects at once. A non-null
     * dialog is shown first, and the operation runs only if the listener sees it confirmed.
     */
    protected ParentModalDialog getConfirmationDialog()
    {
        return null;
    }
    
    /**
     * Receives the table's selected row objects at the moment the operation finishes.
     */
    protected abstract void operateOnSelectedObjects(Object[] parameters);
    
    public Object[] getSelections()
    {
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
     * Handles the button presses (Select All, operation and Cancel)
     *
     * @param evt  the event object
     */
    public void actionPerformed( ActionEvent evt )
    {
        Object source = evt.getSource();

        // Each branch matches the exact button instance that this dialog registered itself on.
        if ( source == m_SelectAllButton )
        {
            m_ObjectTable.selectAll();
        }
        else if ( source == m_OperationButton )
        {
            m_ConfirmationDialog = getConfirmationDialog();
            if(m_ConfirmationDialog != null)
            {
                // A new listener is attached each time the button is pressed, to whatever dialog
                // getConfirmationDialog returns.
                m_ConfirmationDialog.addWindowListener(new ConfirmationWindowListener(this));
                m_ConfirmationDialog.setVisible(true);
            }
            else
            {
                onFinish();
            }
        }
        else if ( source == m_CancelButton )
        {
            // Cancel posts a window-closing event instead of hiding the window, so closing goes
            // through the same handling as the window's close control.
            dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
        }
    }

    public void setOperationButtonEnable( boolean enabled )
    {
        m_OperationButton.setEnabled( enabled );
    }
    
    /**
     * Does nothing when helpBroker is null. Otherwise the same topic opens from the Help button
     * and from the help key anywhere in the dialog.
     */
    protected void setHelpTopic( HelpBroker helpBroker, String topicTag )
    {
        if(helpBroker != null)
        {
            helpBroker.enableHelpOnButton(m_HelpButton, topicTag, null);
            helpBroker.enableHelpKey(getRootPane(), topicTag, null);
        }
    }
    
    protected void setButtonLabel( String label )
    {
        m_OperationButton.setLabel( label );
    }
    
    protected void setButtonLabel( String label, char mnemonic )
    {
        m_OperationButton.setLabel( label );
        m_OperationButton.setMnemonic( mnemonic );
    }
    
    /**
     * Because the label is set as the table's label, the mnemonic moves focus to the table.
     */
    protected void setTableTitle( String title, char mnemonic )
    {
        m_TableTitle.setText( title );
        m_TableTitle.setDisplayedMnemonic( mnemonic );
    }
    
    /**
     * The border starts with an empty title, so a subclass must call this to show any text.
     */
    protected void setBorderTitle( String title )
    {
        m_TablePanelBorderLabel.setTitle( title );
    }
    
    private void buildDialog()
    {
        JPanel buttonPanel;
        JPanel bottomHalfPanel;

        JPanel operationSpecificationPanel = buildOperationSpecificationPanel();

        buttonPanel = new JPanel();
        bottomHalfPanel = new JPanel();

        m_OperationButton = new JButton();
        m_OperationButton.addActionListener( this );
        buttonPanel.add( m_OperationButton );

        m_CancelButton = new JButton( Resource.getString( "CANCEL" ) );
        m_CancelButton.addActionListener( this );
        buttonPanel.add( m_CancelButton );

        m_HelpButton = new JButton( Resource.getString( "HELP" ) );
        m_HelpButton.setMnemonic( SamResource.getGlobalChar("HELP_MNEMONIC") );
        // Needs m_ObjectTable to be non-null, which the constructor's call order ensures.
        m_HelpButton.setNextFocusableComponent( m_ObjectTable );
        buttonPanel.add( m_HelpButton );

        getContentPane().add( m_TablePanel, BorderLayout.CENTER );

        bottomHalfPanel.setLayout(new BoxLayout(bottomHalfPanel, BoxLayout.Y_AXIS));

        // The optional subclass panel is stacked above the button row in the bottom area.
        if(operationSpecificationPanel != null)
        {
            bottomHalfPanel.add(operationSpecificationPanel);
        }
        bottomHalfPanel.add(buttonPanel);

        getContentPane().add( bottomHalfPanel, BorderLayout.SOUTH );

        // Pressing Enter in the dialog triggers the operation button.
        getRootPane().setDefaultButton( m_OperationButton );

        setSize( getPreferredSize() );
    }

    private JPanel buildTablePanel()
    {
        // Sets the field as well as returning it; the constructor then assigns the same panel
        // again.
        m_TablePanel = new JPanel();
        m_TablePanel.setLayout(new BoxLayout(m_TablePanel, BoxLayout.Y_AXIS));
        m_TablePanelBorderLabel = BorderFactory.createTitledBorder( "" );
        m_TablePanel.setBorder(m_TablePanelBorderLabel);

        m_ObjectTable = new SortEnabledJTable( m_ObjectTableModel );

        m_TableTitle = new JLabel();
        m_TableTitle.setLabelFor( m_ObjectTable );

        Box titleBox = Box.createHorizontalBox();
        // Indents the title by 20 pixels, the same as the side insets of the table area, so the
        // label lines up with the table's edge.
        titleBox.add( Box.createHorizontalStrut( COMPONENT_SPACING * 2 ) );
        titleBox.add( m_TableTitle );
        titleBox.add( Box.createHorizontalGlue() );
        m_TablePanel.add(titleBox);

        m_ObjectTable.setShowGrid( false );
        m_ObjectTable.setCellSelectionEnabled( false );
        m_ObjectTable.setAutoResizeMode( JTable.AUTO_RESIZE_LAST_COLUMN );
        m_ObjectTable.setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
        m_ObjectTable.setRowSelectionAllowed( true );
        m_ObjectTable.setSortOnColumn(0, true);

        m_ObjectTable.setBackground( UIManager.getColor( "window" ) );
        addEscapeListener(m_ObjectTable);
        
        JScrollPane scrollPane = new JScrollPane( m_ObjectTable );

        // The width is at least 250 and the height at most 200. For example, a preferred size of
        // 180x340 becomes 250x200, while 400x120 stays 400x120; longer lists scroll.
        int tableWidth = Math.max(MIN_TABLE_WIDTH, scrollPane.getPreferredSize().width);
        int tableHeight = scrollPane.getPreferredSize().height;
        if (tableHeight > DEFAULT_TABLE_HEIGHT)
        {
            tableHeight = DEFAULT_TABLE_HEIGHT;
        }
        scrollPane.setPreferredSize(new Dimension(tableWidth, tableHeight));

        JPanel jPanel1 = new JPanel(new BorderLayout());
        jPanel1.add( scrollPane, BorderLayout.CENTER );

        jPanel1.setBackground( UIManager.getColor( "window" ) );

        JPanel tableArea = new JPanel( new BorderLayout() );
        tableArea.setBorder(BorderFactory.createEmptyBorder( 0, 20, 0, 20 ) );

        tableArea.add( jPanel1, BorderLayout.CENTER );
        m_TablePanel.add(tableArea);

        m_TablePanel.add(Box.createVerticalStrut(COMPONENT_SPACING));

        // Select All selects every row through actionPerformed. It sits under the table, not with
        // the bottom buttons.
        m_SelectAllButton = new JButton( Resource.getString( "GLOBAL_LIST_PROPERTY_SELECT_ALL" ) );
        m_SelectAllButton.setMnemonic( Resource.getChar( "GLOBAL_LIST_PROPERTY_SELECT_ALL_MNEMONIC" ) );
        m_SelectAllButton.addActionListener( this );
        JPanel selectAllPanel = new JPanel();
        selectAllPanel.add( m_SelectAllButton );
        m_TablePanel.add( selectAllPanel );

        return m_TablePanel;
    }

    private void onFinish()
    {
        // Passes the current selection, so rows changed while a confirmation dialog was open are
        // the ones used.
        operateOnSelectedObjects( getSelections() );
    }

    /**
     * Acts only on a window-closed event, then checks which of the two dialog types was shown.
     */
    static class ConfirmationWindowListener extends WindowAdapter
    {
        private final ObjectSelectionDialog dialog;

        ConfirmationWindowListener(ObjectSelectionDialog dialog)
        {
            this.dialog = dialog;
        }

        public void windowClosed(WindowEvent event)
        {
            // Proceeds only when the closed MessageBox reports the one response value tested here.
            // Any other response leaves the selection dialog open and runs nothing.
            if(dialog.m_ConfirmationDialog instanceof MessageBox &&
               ((MessageBox)event.getWindow()).getResponse() == 14)
            {
                dialog.dispatchEvent( new WindowEvent(dialog.m_ConfirmationDialog, WindowEvent.WINDOW_CLOSING) );
                dialog.onFinish();
            }

            // For a ConfirmationDialog, the operation runs only when wasConfirmed returns true.
            if(dialog.m_ConfirmationDialog instanceof ConfirmationDialog &&
               ((ConfirmationDialog)event.getSource()).wasConfirmed())
            {
                dialog.dispatchEvent( new WindowEvent(dialog.m_ConfirmationDialog, WindowEvent.WINDOW_CLOSING ) );
                dialog.onFinish();
            }
        }
    }
}
