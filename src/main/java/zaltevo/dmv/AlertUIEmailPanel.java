/*
 * Lets the user keep the list of email alert recipients for one DomainNode. A three-column table
 * (address, information to include, frequency) is backed by SMTPSettingsTableModel, with an
 * address text field and Add, Replace, Delete and Validate buttons beside it. The constructor
 * takes the sender and server fields from the mail server panel and builds the node label. It then
 * runs initComponents, which loads the node's stored settings into the model. Selection changes
 * copy the chosen address into the text field and record its view row, and updateButtons derives
 * the button states from that. Any edit sets m_AlertsUpdated, saveData writes every row back to
 * the node, and Validate sends a test message on a worker thread.
 */
package zaltevo.dmv;

import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.InternalUtilities;
import zaltevo.dmv.util.DmvUtilities;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.DataStoreException;
import zaltevo.v1153api1.shared.DocumentChangeListener;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.LayoutUtilities;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.Vector;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.DefaultCellEditor;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * A panel containing components to create, update and delete Email addresses / notification settings.
 */
public class AlertUIEmailPanel extends ContentPanel implements ActionListener
{

    /**
     * Trace sink used by saveData when it writes settings and by validateEmailAlert when
     * re-selecting a row fails.
     */
    private static final TraceComponent TRACE = Trace.getComponent(43);
    
    /**
     * Maximum number of characters the address field accepts; initComponents enforces it by
     * installing a FixedLengthDocument of this size.
     */
    protected static final int EMAIL_ADDRESS_TEXT_LENGTH = 50;
    protected static final int EMAIL_SCROLL_PANE_WIDTH = 400;
    /**
     * Used as both the preferred and the maximum height of the table's scroll pane in the vertical
     * layout, so the table never grows taller than this and scrolls instead.
     */
    protected static final int EMAIL_SCROLL_PANE_HEIGHT = 120;
    
    /**
     * Border painted around a combo-box cell renderer when its cell has focus; it comes from the
     * current look and feel.
     */
    private static final Border SELECTED_CELL_BORDER = UIManager.getBorder("Table.focusCellHighlightBorder");
    /**
     * Border used when the cell lacks focus, so an unfocused cell still keeps a 1-pixel inset on
     * every side.
     */
    private static final Border UNSELECTED_CELL_BORDER = new EmptyBorder(1,1,1,1);

    /**
     * Pattern source fetched once per class; isEmailValid compiles it anew on each call and
     * requires the whole address to match.
     */
    private static final String VALID_EMAIL_PATTERN = DmvUtilities.getValidEmailPattern();

    // "Add", "Replace", "Delete" and "Validate" buttons
    protected JButton m_EmailAddButton;
    /**
     * These four buttons start disabled in buildButtonPanel, and their enabled state is recomputed
     * afterwards only by updateButtons.
     */
    protected JButton m_EmailReplaceButton;
    protected JButton m_EmailDeleteButton;
    protected JButton m_EmailValidateButton;

    // TextField for email addresses   
    protected JTextField m_EmailAddressTextField;
    
    /**
     * Owned by the mail server panel and only read here. validateEmailAlert reads their current
     * text each time Validate is pressed.
     */
    private JTextField m_MailSenderAddressJTextField;
    private JTextField m_MailServerNameJTextField;
    
    // Email configured alerts table. 
    private SMTPSettingsTableModel m_EmailTableModel   = new SMTPSettingsTableModel();
    /**
     * Table view over m_EmailTableModel. A row sorter is enabled, so row indices taken from the
     * table are view indices and must go through convertRowIndexToModel before they reach the
     * model.
     */
    private ObjectJTable           m_EmailTable        = new ObjectJTable(m_EmailTableModel); 
    
    // Message box for SMTP test message transmission. 
    private MessageBox m_SMTPMessageBox = null;
    
    // Parent frame and related objects
    private Window m_Parent;
    /**
     * Set by the model's setValueAt the first time the support-bundle warning is shown, so that
     * warning appears at most once for each panel instance.
     */
    private boolean m_SupportBundleWarningDisplayed = false;
    private DomainNode m_DomainNode;
    private AlertManager m_AlertManager;
    
    // Node's name string.
    private String m_NodeNameStr = null;

    /**
     * Address of the selected row as last copied into the text field. updateButtons compares the
     * trimmed field text against it to decide whether Add or Replace makes sense.
     */
    private String m_EmailAddr = "";
    /**
     * View index of the selected row, or -1 when there is none. Only tableSelectionChanged sets
     * it, and the Replace, Delete and Validate actions read it.
     */
    private int m_SelectedEmailRow = -1;
    
    /**
     * Dirty flag that isDataChanged reports and that saveData checks before writing. Add, replace,
     * delete and every model setValueAt call set it.
     */
    private boolean m_AlertsUpdated = false;

    /**
     * The file is looked up once, and its existence is captured below when the panel is built.
     */
    private File                 m_UserDataTextFile       = InternalUtilities.getUserDataTextFile();
    /**
     * Holds the worker thread for the latest Validate click. It is created each time, and the
     * message box's windowOpened handler starts it.
     */
    private SMTPTestNotifyThread m_SMTPTestNotifyThread   = null;
    /**
     * False until the first refresh, which selects the first row once and then sets it so later
     * refreshes leave the user's selection alone.
     */
    private boolean              m_PanelModified;
    
    /**
     * Checked only once, at construction. When the file exists, addEmailAlert gives new rows
     * EVENT_AND_PROFILE instead of the default that the SMTPAlertSetting constructor assigns.
     */
    private boolean m_UserDataTextFileExists = m_UserDataTextFile.exists();

    /**
     * Constructs a new <code>AlertUIEmailPanel</code>.
     *
     * @param  parent             the parent of this frame.
     * @param  domainNode         the domainNode for which alerts notifications are being set.
     * @param  alertManager       An object for alert manager instance
     * @param  mailServerPanel    the panel holding the mail sender and mail server fields.
     */
    public AlertUIEmailPanel(Window parent, DomainNode domainNode, AlertManager alertManager,
    		AlertUIMailServerPanel mailServerPanel)
    {
        super();
        
        // Add listeners for all buttons
        AlertDialogButtonListener alertButtonListener = new AlertDialogButtonListener();
        // When the table gains focus, this listener reruns the selection handling so the text
        // field and buttons match the current row.
        AlertUITextFocusListener alertUITextFocusListener = new AlertUITextFocusListener();

        m_Parent = parent;
        m_DomainNode = domainNode;
        m_AlertManager = alertManager;
        
        // The field objects are captured once; later reads see whatever the user has typed into
        // them at that moment.
        m_MailSenderAddressJTextField = mailServerPanel.getMailSenderAddressJTextField();
        m_MailServerNameJTextField = mailServerPanel.getMailServerNameJTextField();
        
        // Builds the node label put into test messages. A host node uses the all-devices text, a
        // server node gets the node name formatted into the host text, and every other type uses
        // the plain node name.
        switch (m_DomainNode.getNodeType())
        {
            case DomainNode.NODE_TYPE_DMVHOST_NODE:
                m_NodeNameStr = Resource.getString( "ALL_DEVICES" );
                break;
            case DomainNode.NODE_TYPE_SERVER_NODE:
                Object[] args = new Object[1];
                args[0]= m_DomainNode.getName();
                m_NodeNameStr = MessageFormat.format( Resource.getString( "ALERTS_HOST" ), args );
                break;
            case DomainNode.NODE_TYPE_SADEVICE_NODE:
                m_NodeNameStr = m_DomainNode.getName();
                break;
            default:
                m_NodeNameStr = m_DomainNode.getName();
                break;
        } 
        
        // Must run before the listeners below are attached, because it creates the buttons and the
        // address field. It also loads the stored rows, and since the model listener is registered
        // afterwards, those initial rows trigger neither updateSelection nor setDataValid.
        initComponents();
        m_EmailAddButton.addActionListener(alertButtonListener);
        m_EmailReplaceButton.addActionListener(alertButtonListener);
        m_EmailDeleteButton.addActionListener(alertButtonListener);
        m_EmailValidateButton.addActionListener(alertButtonListener);
        
        m_EmailTable.addFocusListener(alertUITextFocusListener);
        // Because sorting is enabled, view order can differ from model order; this is why the
        // panel converts row indices everywhere it touches the model.
        m_EmailTable.setAutoCreateRowSorter(true);

        // Listen for changes to the address text field.
        m_EmailAddressTextField.getDocument().addDocumentListener(
                new DocumentChangeListener()
        {
            // Every insertion or removal in the address field re-evaluates which buttons are
            // enabled.
            protected void documentUpdate( final DocumentEvent event )
            {
                updateButtons();
            }
        });
        
        //Listener for the changes to the table
        m_EmailTableModel.addTableModelListener(new TableModelListener()
        {
            public void tableChanged(TableModelEvent evt)
            {
                int col = evt.getColumn();
                int row = evt.getFirstRow();
                // Only a change to the include column resets the frequency. updateSelection writes
                // the frequency column, which fires an event for the frequency column, so this
                // branch is not re-entered. Whole-row events report column -1 and skip this branch
                // too.
                if ( col == SMTPSettingsTableModel.INFORMATION_TO_INCLUDE_COLUMN )
                {
                    updateSelection( row );
                }
                // Panel validity is recomputed after every model change, including the row-level
                // updates fired from actionPerformed.
                setDataValid( validatePanel() );
            }
        });
    }

    /**
     * Registered only on the include-column combo editor, which is why the source is cast to
     * JComboBox. When a value is picked while a row is selected, it fires a whole-row update for
     * that row's model index. That repaints the frequency cell so its enabled look follows the new
     * include value, and the model listener revalidates the panel.
     */
    public void actionPerformed(ActionEvent evt)
    {
        final JComboBox cb = (JComboBox)evt.getSource();
        Integer newValue = (Integer)cb.getSelectedItem();
        int editingRow = m_EmailTable.getSelectedRow();
        if (newValue != null && editingRow >= 0)
        {
            int row = m_EmailTable.convertRowIndexToModel(editingRow);
            m_EmailTableModel.fireTableRowsUpdated(row,row);
        }
    }

    /**
     * Sends initial focus to the table when a row is selected, and otherwise to the address field.
     */
    @Override
    public Component getFocusedComponent()
    {
        if (m_EmailTable.getSelectedRowCount() > 0)
        {
            return m_EmailTable;
        }   
        else 
        {
            return m_EmailAddressTextField;
        }
    }

    /**
     * Keeps the frequency consistent with the include value of the given model row.
     */
    protected void updateSelection(int row)
    {
        // For EVENT_ONLY, the frequency is forced to EVERY_EVENT, and isCellEditable then locks
        // that cell. Any other include value resets the frequency to -1, the unset value, which
        // makes validatePanel fail until the user picks a real frequency.
        int selectedOption = ((Integer)m_EmailTableModel.getValueAt(row, SMTPSettingsTableModel.INFORMATION_TO_INCLUDE_COLUMN)).intValue();
        //When the information to include is "Test Alerts" (coded as int value 100) then set the
        //value for the frequency cell to zero; the cell is then non-editable.
        if (selectedOption == SMTPAlertSetting.EVENT_ONLY)
        {
            m_EmailTableModel.setValueAt(new Integer(SMTPAlertSetting.EVERY_EVENT), row, SMTPSettingsTableModel.FREQUENCY_COLUMN);
        }
        else
        {
            m_EmailTableModel.setValueAt(new Integer(-1), row, SMTPSettingsTableModel.FREQUENCY_COLUMN);
        }
    }

    /**
     * Fails only while a table row is selected and some row, not necessarily the selected one,
     * still has frequency -1. With no selection it always returns true. Example: two rows, the
     * second just switched to EVENT_AND_PROFILE, so its frequency is -1, and the first is
     * selected; the method returns false.
     */
    public boolean validatePanel()
    {
        int row = m_EmailTable.getSelectedRow();
        if (row >= 0)
        {
            int rows = m_EmailTableModel.getRowCount();
            for (int i=0; i < rows; i++)
            {
                if (((Integer)m_EmailTableModel.getValueAt(i, SMTPSettingsTableModel.FREQUENCY_COLUMN)).intValue() == -1)
                {
                    return false;
                }
            }
        }
            
        return true;
    }
    
    /**
     * True once any add, replace, delete or cell edit has happened in this panel.
     */
    public boolean isDataChanged()
    {
        return m_AlertsUpdated; 
    }

    /**
     * Does nothing unless m_AlertsUpdated is set. It collects every row in model order into an
     * array, and setOriginalInfoFreqValues records each row's current include and frequency values
     * as its originals, so callGetAlertSettings restores these values the next time the table is
     * built. The array replaces the node's settings, and the static node provider is flushed only
     * when flushData is true.
     */
    public void saveData(boolean flushData) throws DataStoreException
    {
        if (m_AlertsUpdated)
        {
            TRACE.println(Level.INFO, "Setting SMTP alert values in the datastore.");

            // The array is sized from the view's row count but filled by model index; with no row
            // filter installed, the two counts are equal.
            SMTPAlertSetting[] updatedAlerts = new SMTPAlertSetting[m_EmailTable.getRowCount()];
            
            for (int i = 0; i < m_EmailTable.getRowCount(); i++)
            {
                 updatedAlerts[i] = m_EmailTableModel.getSMTPAlertSettingAt(i);
                 updatedAlerts[i].setOriginalInfoFreqValues();
            }

            m_DomainNode.setSMTPAlertSettings(updatedAlerts);
            if (flushData) 
            {
                AlertManager.m_NodeProvider.flush(); 
            }
        }
    }

    /**
     * On the first call only, it selects the first cell of row 0 when rows exist, which in turn
     * fills the text field through the selection listener.
     */
    public void refresh()
    {
        if (!m_PanelModified)
        {
            if (m_EmailTableModel.getRowCount() > 0)
            {
                m_EmailTable.changeSelection(0, 0, false, false);
            }
            m_PanelModified = true;
        }    
    }
    
    /**
     * Loads the stored settings into the model first, then configures selection, editors and
     * renderers for the include and frequency columns, and wraps the table in a scroll pane.
     */
    protected JScrollPane buildEmailTable()
    {
        EmailListSelectionListener emailSelectionListener = new EmailListSelectionListener();
        
        Vector<Integer> includeOptions = new Vector<Integer>();
        TableColumn includeColumn = m_EmailTable.getColumnModel().getColumn( zaltevo.dmv.AlertUIEmailPanel.SMTPSettingsTableModel.INFORMATION_TO_INCLUDE_COLUMN );
        TableColumn frequencyColumn = m_EmailTable.getColumnModel().getColumn( zaltevo.dmv.AlertUIEmailPanel.SMTPSettingsTableModel.FREQUENCY_COLUMN );
        Vector<Integer> frequencyOptions = new Vector<Integer>();
        
          
        //Put the alert settings from the datastore into the SMTPAlertSettings table model.
        callGetAlertSettings();
        // Enabling cell selection and then disallowing column selection leaves plain row
        // selection, so the selection listener sees whole rows.
        m_EmailTable.setCellSelectionEnabled(true);
        m_EmailTable.setColumnSelectionAllowed(false);
        m_EmailTable.setShowGrid(false);
        // Single selection guarantees that m_SelectedEmailRow always refers to exactly one row.
        m_EmailTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_EmailTable.setRowHeight(20);
        // Each completed selection change goes through tableSelectionChanged, which updates the
        // tracked row, the text field and the buttons.
        m_EmailTable.getSelectionModel().addListSelectionListener(emailSelectionListener);
        m_EmailTable.getTableHeader().setReorderingAllowed(false);
        
        // Make sure that typing in a cell replaces the contents
        m_EmailTable.setSurrendersFocusOnKeystroke(true);
        
        // Build the combo box for the info to include column.
        includeOptions.add(new Integer(SMTPAlertSetting.EVENT_ONLY));
        // EVENT_ONLY and EVENT_AND_PROFILE are always offered. EVENT_AND_SUPPORT is offered only
        // when at least one array allows support bundle collection.
        includeOptions.add(new Integer(SMTPAlertSetting.EVENT_AND_PROFILE));
        // When at least one array allows it but not all do, the model's setValueAt shows the
        // one-time warning.
        if (m_DomainNode.doesAnyArrayAllowSupportBundleCollection())
            includeOptions.add(new Integer(SMTPAlertSetting.EVENT_AND_SUPPORT));
        
        // The same option vector feeds both the editor combo and the cell renderer combo, so
        // rendering and editing offer the same choices.
        JComboBox includeComboBox = new JComboBox(includeOptions);
        includeComboBox.setRenderer(new IncludeRenderer());
        // The panel itself listens to the combo so that a pick immediately refreshes the edited
        // row.
        includeComboBox.addActionListener(this);
        includeColumn.setCellEditor( new DefaultCellEditor(includeComboBox) );
        includeColumn.setCellRenderer( new IncludeCellRenderer(includeOptions) );
        
        // Build the combo box for the frequency column.
        frequencyOptions.add(new Integer(-1));
        // Seven frequency choices are offered. The first, -1, is the unset value that
        // updateSelection assigns and validatePanel rejects; FrequencyRenderer supplies the text
        // shown for each value.
        frequencyOptions.add(new Integer(0));
        frequencyOptions.add(new Integer(2));
        frequencyOptions.add(new Integer(4));
        frequencyOptions.add(new Integer(8));
        frequencyOptions.add(new Integer(12));
        frequencyOptions.add(new Integer(24));
        JComboBox frequencyComboBox = new JComboBox(frequencyOptions);
        frequencyComboBox.setRenderer(new FrequencyRenderer());
        frequencyColumn.setCellEditor( new DefaultCellEditor(frequencyComboBox) );
        // The renderer disables its combo whenever isCellEditable says the frequency is locked, so
        // a locked cell looks greyed out.
        frequencyColumn.setCellRenderer( new FrequencyCellRenderer(frequencyOptions) );
        
        // Put our table inside a scroll pane.
        JScrollPane emailScrollPane = new JScrollPane(m_EmailTable);
        emailScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        emailScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        emailScrollPane.setAlignmentX(LEFT_ALIGNMENT);
        
        return emailScrollPane;
    }
    
    // True if there are E-mail addresses configured for this panel
    boolean isAddressesConfigured()
    {
        // Package-visible check; true as soon as the model holds at least one row.
        return (m_EmailTableModel.getRowCount() > 0);
    }

    /**
     * Lays out, top to bottom: the note label, the table label and table, the address label and
     * field, and the button row. All components share one column.
     */
    private void initComponents()
    {
        JLabel configureAlertsNoteLabel = new JLabel(Resource.getString("CONFIGURE_ALERTS_NOTE"));
        
        // E-mail configured alerts table.
        JScrollPane emailScrollPane = buildEmailTable();
        JLabel emailTableLabel = new JLabel(Resource.getString("CONFIGURED_EMAIL_ADDRESS"));
        emailTableLabel.setDisplayedMnemonic(Resource.getChar("EMAIL_CONFIGURED_ALERTS_MNEMONIC"));
        emailTableLabel.setLabelFor(emailScrollPane);
        
        // Text field for adding e-mail addresses.
        m_EmailAddressTextField = new JTextField();        
        // Installing the FixedLengthDocument replaces the field's default document, so the
        // constructor attaches its document listener only after this point.
        m_EmailAddressTextField.setDocument( new FixedLengthDocument(EMAIL_ADDRESS_TEXT_LENGTH)); 
        JLabel emailTextFieldLabel = new JLabel(Resource.getString("EMAIL_ADDRESS")); 
        emailTextFieldLabel.setDisplayedMnemonic(Resource.getChar("EMAIL_ADDRESS_LABEL_MNEMONIC"));
        emailTextFieldLabel.setLabelFor(m_EmailAddressTextField);

        // Add, replace, delete and validate buttons are used to make changes to the table or text field.
        JPanel buttonPanel = buildButtonPanel();
        
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        this.setBorder(new EmptyBorder(12, 12, 12, 12));

        layout.setHorizontalGroup(layout.createParallelGroup()
                .addComponent(configureAlertsNoteLabel)
                .addComponent(emailTableLabel)
                .addComponent(emailScrollPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(emailTextFieldLabel)
                .addComponent(m_EmailAddressTextField)
                .addComponent(buttonPanel));
        // The table pane's maximum height equals its preferred height, and the trailing gap with
        // an unbounded maximum takes up any extra vertical space.
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addComponent(configureAlertsNoteLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(emailTableLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(emailScrollPane, GroupLayout.DEFAULT_SIZE, EMAIL_SCROLL_PANE_HEIGHT, EMAIL_SCROLL_PANE_HEIGHT)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(emailTextFieldLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(m_EmailAddressTextField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18)
                .addComponent(buttonPanel)
                .addGap(0, 0, Short.MAX_VALUE));
        
        // Employ our layout utility to make sure that all componets accommodate line wrapping nicely.
        LayoutUtilities.adjustAllPreferredSizesForLineWrap(this);
    }

    /**
     * Creates the four action buttons disabled; they become usable only once updateButtons sees
     * text or a selected row.
     */
    private JPanel buildButtonPanel()
    {
        m_EmailAddButton = new JButton(Resource.getString("BUTTON_ADD"));
        m_EmailAddButton.setMnemonic(Resource.getChar("ALERT_ADD_BUTTON_MNEMONIC"));
        m_EmailAddButton.setEnabled(false);
        
        m_EmailReplaceButton = new JButton(Resource.getString("BUTTON_REPLACE"));
        m_EmailReplaceButton.setMnemonic(Resource.getChar("ALERT_REPLACE_BUTTON_MNEMONIC"));
        m_EmailReplaceButton.setEnabled(false);

        m_EmailDeleteButton = new JButton(Resource.getString("BUTTON_DELETE"));
        m_EmailDeleteButton.setMnemonic(Resource.getChar("ALERT_DELETE_BUTTON_MNEMONIC"));
        m_EmailDeleteButton.setEnabled(false);

        m_EmailValidateButton = new JButton(Resource.getString("BUTTON_VALIDATE"));
        m_EmailValidateButton.setMnemonic(Resource.getChar("ALERT_VALIDATE_BUTTON_MNEMONIC"));
        m_EmailValidateButton.setEnabled(false);
        
        JPanel panel = new JPanel();
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        layout.setHorizontalGroup(layout.createSequentialGroup()
                .addComponent(m_EmailAddButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(m_EmailReplaceButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(m_EmailDeleteButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(m_EmailValidateButton));
        layout.setVerticalGroup(layout.createParallelGroup()
                .addComponent(m_EmailAddButton)
                .addComponent(m_EmailReplaceButton)
                .addComponent(m_EmailDeleteButton)
                .addComponent(m_EmailValidateButton));
        // Linking horizontal size gives all four buttons the width of the widest one.
        layout.linkSize(SwingConstants.HORIZONTAL,
                new Component[] {m_EmailAddButton, m_EmailReplaceButton, m_EmailDeleteButton, m_EmailValidateButton});

        return panel;
    }
    
    /**
     * Fills the model from the node's stored settings. A null or empty array leaves the table
     * empty.
     */
    private void callGetAlertSettings()
    {
        SMTPAlertSetting[] alertSettings = null;        
        int aIndex = 0;
        alertSettings = m_DomainNode.getSMTPAlertSettings();

        if ((alertSettings == null) || (alertSettings.length == 0))
        {
            return;
        }
        
        for (aIndex = 0; aIndex < alertSettings.length; aIndex += 1) 
        {
            // Set the information and frequency values back to the original ones
            // so that if "cancel" is selected the row will remain intact.
            alertSettings[aIndex].setInformationToInclude(alertSettings[aIndex].getOriginalInformationToInclude());
            // Before each row is added, its include and frequency values are reset to the
            // originals last recorded by saveData, so edits abandoned in an earlier session do not
            // reappear.
            alertSettings[aIndex].setNotificationFrequency(alertSettings[aIndex].getOriginalNotificationFrequency());
            // Populate the table model
            m_EmailTableModel.addRow(alertSettings[aIndex]);
        }
    }
    
    /**
     * Checks an address and reports the result with a dialog. Empty input shows the empty-address
     * dialog and returns false without refocusing. Otherwise the address must contain exactly one
     * '@' and must fully match the pattern. Example: for "a@b@c", indexOf gives 1 and lastIndexOf
     * gives 3, so the pattern is never tried and the result is false. On any failure after the
     * empty check, closing the dialog returns focus to the given field, which is either the
     * address field or the sender field.
     */
    private boolean isEmailValid(String emailAddress, final JTextField jTextField)
    {
        boolean valid = false;
        
        MessagePanel messagePanel;
        
        if(emailAddress.length() == 0) {
            messagePanel = new MessagePanel(Resource.getString("ALERT_EMAIL_VALID_TITLE"),
                    Resource.getString("EMPTY_EMAIL_ADDRESS"), 4, DialogPanel.ButtonOption.OK );
            messagePanel.setDefaultButton( DialogPanel.OK_LABEL );
            messagePanel.showDialog( m_Parent, true ); 
            return valid;
        }

        // Check if there is one '@' in the email address string entered by the user
        if ((emailAddress.indexOf("@") != -1) &&
            (emailAddress.indexOf("@") == emailAddress.lastIndexOf("@"))) {
                
                // Verification of the email pattern entered.
                Pattern emailPattern = Pattern.compile(VALID_EMAIL_PATTERN);
                Matcher emailMatcher = emailPattern.matcher(emailAddress);
                valid = emailMatcher.matches();
        }
        
        if(!valid) {            
            messagePanel = new MessagePanel(Resource.getString("ALERT_EMAIL_VALID_TITLE"),
                    Resource.getString("ALERT_EMAIL_VALID_TEXT"), 4, DialogPanel.ButtonOption.OK );
            messagePanel.setDefaultButton( DialogPanel.OK_LABEL );            
            messagePanel.addDialogPanelListener( new DialogPanelListener()
            {                
                public void panelClosed( DialogPanelEvent dialogPanelEvent )
                { 
                    jTextField.requestFocusInWindow(); 
                }  
            } );
           
            messagePanel.showDialog( m_Parent, true );      
            
        }
        return valid; 
    }
    
   
    
    /**
     * Case-insensitive duplicate check against every row, including a row that is currently
     * selected. When a match is found it shows a dialog and returns focus to the given field.
     */
    private boolean isEmailAlreadyExist(String emailAddress, final JTextField jTextField)
    {
        boolean isExists = false;
        
        MessagePanel messagePanel;
        if(m_EmailTableModel.containsAddress(emailAddress)){
            isExists  = true;
        } 
        
        if(isExists) { 
            
            messagePanel = new MessagePanel(Resource.getString("ALERT_EMAIL_ALEADY_EXIST_TITLE"),
                    Resource.getString("ALERT_EMAIL_ALEADY_EXIST_TEXT"), 4, DialogPanel.ButtonOption.OK );
            messagePanel.setDefaultButton( DialogPanel.OK_LABEL );  
            messagePanel.addDialogPanelListener( new DialogPanelListener()
            {                
                public void panelClosed( DialogPanelEvent dialogPanelEvent )
                { 
                    jTextField.requestFocusInWindow(); 
                }  
            } );
            messagePanel.showDialog( m_Parent, true ); 
        }
        return isExists;  
    }
    
   
    /**
     * Adds a row for the trimmed field text. If the address is invalid, nothing else happens, and
     * the text stays for correction.
     */
    private void addEmailAlert() 
    {
        String emailAddress = m_EmailAddressTextField.getText();
        emailAddress = emailAddress.trim();

        boolean isValid = isEmailValid(emailAddress, m_EmailAddressTextField);
        if(isValid) {
            // The dirty flag is set once the address passes validation, even if it then turns out
            // to be a duplicate and no row is added.
            m_AlertsUpdated = true;

            // The duplicate check runs before the length test. isEmailValid has already rejected
            // empty input, so the length test cannot fail here.
            if (!isEmailAlreadyExist(emailAddress, m_EmailAddressTextField) && (emailAddress.length() > 0))
            {
                SMTPAlertSetting newAlertSetting = new SMTPAlertSetting(emailAddress);               
                if (m_UserDataTextFileExists)
                {
                    newAlertSetting.setInformationToInclude(SMTPAlertSetting.EVENT_AND_PROFILE);
                }
                m_EmailTableModel.addRow(newAlertSetting);
            }
            
            // Runs for both added and duplicate addresses: the selection and the field are
            // cleared, so a rejected duplicate is also wiped from the field.
            m_EmailTable.clearSelection();
            m_EmailAddressTextField.setText("");
            m_EmailAddressTextField.requestFocusInWindow();
        }
        return;
    }
    
    
    
    /**
     * Replaces the selected row's address with the trimmed field text. The dirty flag is set
     * before validation, so even a rejected replace marks the panel changed.
     */
    private void replaceEmailAlert()
    {
        m_AlertsUpdated = true; 
        String emailAddr = m_EmailAddressTextField.getText();
        emailAddr = emailAddr.trim();

        boolean isValid = isEmailValid(emailAddr, m_EmailAddressTextField);
        if(isValid) {
            
            // Without a selected row, a valid address is ignored and the field keeps its text.
            if (m_SelectedEmailRow != -1)
            {
                if (!isEmailAlreadyExist(emailAddr, m_EmailAddressTextField))
                    m_EmailTableModel.setValueAt(emailAddr, m_EmailTable.convertRowIndexToModel(m_SelectedEmailRow), SMTPSettingsTableModel.ADDRESS_COLUMN);
                   
                m_EmailTable.clearSelection();
                m_EmailAddressTextField.setText("");
                m_EmailAddressTextField.requestFocusInWindow();  
            }
        }
        return;
    }
    
    
    
    /**
     * Removes the selected row after converting its view index to a model index. With no selection
     * it only returns focus to the address field.
     */
    private void deleteEmailAlert()
    {
        if(m_SelectedEmailRow == -1)
        {
            m_EmailAddressTextField.requestFocusInWindow();
        } else {
            m_AlertsUpdated = true;
            m_EmailTableModel.removeRow(m_EmailTable.convertRowIndexToModel(m_SelectedEmailRow));
            m_EmailTable.clearSelection();
            m_EmailAddressTextField.setText("");
            m_EmailAddressTextField.requestFocusInWindow();
        }
        return;
    }
    
    
    
    /**
     * Sends a test message to one recipient. The recipient is the field text, which must pass
     * isEmailValid, or, when the field is empty, the selected row's address. The Validate button
     * is enabled only when the field has text or a row is selected. Then the sender address is
     * validated and the server name resolved; any failure shows a dialog and returns early.
     */
    private void validateEmailAlert()
    {
        // Read in the recipient pass the string back to be validated.
        SMTPTestNotifyComplete smtpTestNotifyComplete = null;        
        SMTPMsgPackager messagePackager = new SMTPMsgPackager();
        Vector<SMTPAlertSetting> recipients = new Vector<SMTPAlertSetting>();
        String emailString[] = new String[1];
        
        String recipientEmailAddress = m_EmailAddressTextField.getText().trim();
        
        //  If there is nothing in the email text box, get the value from the JTable
        //  If there is a value, verify it.
        if (!recipientEmailAddress.isEmpty())
        {
            // Email should be valid before verify.
            if (!isEmailValid(recipientEmailAddress, m_EmailAddressTextField))
            {
                return;
            }
        }
        else
        {
            // This branch relies on a selected row; m_SelectedEmailRow holds its view index, which
            // is converted to a model index before the read.
            recipientEmailAddress = m_EmailTableModel.getValueAt(m_EmailTable.convertRowIndexToModel(m_SelectedEmailRow),
                    SMTPSettingsTableModel.ADDRESS_COLUMN).toString();
        }

        // The sender text is validated as typed, without trimming, so surrounding spaces make it
        // fail the pattern check.
        String senderEmailAddress = m_MailSenderAddressJTextField.getText();
        if (!isEmailValid(senderEmailAddress, m_MailSenderAddressJTextField))
        {
            return;
        }
        
        messagePackager.setFromAddressString(senderEmailAddress);
        
        String serverName = m_MailServerNameJTextField.getText().trim();
        
        if(serverName == null || serverName.length() == 0) 
        {
            displayMailServerError();
            return;
        }
        
        try 
        {            
            // Resolving the host here means an unknown server is reported before any thread or
            // message box is created.
            InetAddress mailServerIP = InetAddress.getByName(serverName);
            messagePackager.setMailServerIP(mailServerIP);
        } 
        catch (UnknownHostException uhe) 
        {
            displayMailServerError();
            return;
        }
        
        // Set the recipient.
        recipients.addElement(new SMTPAlertSetting(recipientEmailAddress));
        messagePackager.setAlertSettings(recipients);
        
        messagePackager.setNodeName(m_NodeNameStr);

        // Get the current time from the AlertManager.
        messagePackager.setAlertTimeStampString(m_AlertManager.getAlertSentTime(false));
        // The same alert manager call is used with false and with true, to get the two timestamp
        // strings the packager needs.
        messagePackager.setEmailTimeStamp(m_AlertManager.getAlertSentTime(true));
        
        // Set the mail message to the constant for a "Test Message".
        messagePackager.setAlertMessage(Resource.getString("ALERT_TEST_MESSAGE")); 

        emailString[0] = recipientEmailAddress;
        // The message box shows the recipient address, formatted from emailString, and it is
        // passed to the completion handler the worker thread receives.
        m_SMTPMessageBox = new MessageBox( m_Parent, 
                                           Resource.getString( "ALERT_TEST_MESSAGE_SENT_TITLE" ), 
                                           MessageFormat.format( Resource.getString("ALERT_TEST_MESSAGE_SENT"), emailString ), 
                                           3,
                                           4,
                                           10 );
        smtpTestNotifyComplete = new SMTPTestNotifyComplete( m_Parent, this, m_SMTPMessageBox );
        m_SMTPTestNotifyThread = new SMTPTestNotifyThread( messagePackager, smtpTestNotifyComplete, m_AlertManager, serverName );
        // The worker starts only in windowOpened, so it cannot finish before the message box is on
        // screen. The listener reads the field, so it starts the thread created on this click.
        m_SMTPMessageBox.addWindowListener( new WindowAdapter()
        {
            public void windowOpened( WindowEvent e )
            {
                m_SMTPTestNotifyThread.start();
            }
        } );
        m_SMTPMessageBox.setVisible( true );
        try
        {
            // Restores the row selection after the box is shown. When the recipient came from the
            // field with no row selected, the index is -1, JTable throws IllegalArgumentException,
            // and the catch below logs it.
            m_EmailTable.setRowSelectionInterval(m_SelectedEmailRow, m_SelectedEmailRow );
        }
        catch (IllegalArgumentException iae)
        {
            TRACE.println(Level.SEVERE, "Error while trying to select row: " + m_SelectedEmailRow + " in the Email table.\n" + iae);
        }
    }
    
    /**
     * Derives the button states from the trimmed field text and the current selection. Example: no
     * row and text "x" enables Add and Validate. A selected row whose address equals the text
     * enables Delete and Validate. A selected row with different text enables all four. An empty
     * field with no selection disables all four.
     */
    private void updateButtons()
    {
        boolean fieldHasText = !m_EmailAddressTextField.getText().trim().isEmpty();
        boolean fieldModified = fieldHasText & !m_EmailAddressTextField.getText().trim().equals(m_EmailAddr);        
        boolean rowSelected = m_EmailTable.getSelectedRow() >= 0;
        
        m_EmailValidateButton.setEnabled( fieldHasText || rowSelected);
        m_EmailDeleteButton.setEnabled ( rowSelected );
        m_EmailReplaceButton.setEnabled( rowSelected && fieldModified);
        m_EmailAddButton.setEnabled( (rowSelected && fieldModified) || (!rowSelected && fieldHasText) );
    }
    
    /**
     * Handles focus gained by the table, and by any other component this listener is added to; in
     * this panel only the table registers it.
     */
    private class AlertUITextFocusListener extends FocusAdapter
    {
        public void focusGained( FocusEvent focusEvent)
        {
            if (focusEvent.getSource() == m_EmailTable)
            {
                // Gaining focus re-syncs the text field with the selected row, even when the
                // selection itself did not change.
                tableSelectionChanged();
            }
            updateButtons();
        }
    }        
    
    /**
     * Records the selected view row and its address. On deselection it clears them but leaves the
     * field's text alone.
     */
    private void tableSelectionChanged()
    {
        if( m_EmailTable.getSelectedRow() < 0 )   
        {
            m_EmailAddr = "";
            m_SelectedEmailRow = -1;
        }
        else 
        {
            m_SelectedEmailRow = m_EmailTable.getSelectedRow();
            // m_EmailAddr is set before setText, because setText fires the document listener and
            // updateButtons must already see the matching address so that Add and Replace stay
            // disabled.
            m_EmailAddr = m_EmailTableModel.getValueAt(m_EmailTable.convertRowIndexToModel(m_SelectedEmailRow),
                                                       SMTPSettingsTableModel.ADDRESS_COLUMN).toString();
            m_EmailAddressTextField.setText(m_EmailAddr);
        }
        updateButtons();
    }
    
     /**
      * Adapts SMTPAlertSetting objects to three columns. setValueAt writes edits straight into the
      * setting objects and fires single-column change events, which the panel's listener relies
      * on.
      */
     protected class SMTPSettingsTableModel extends AbstractObjectsTableModel<SMTPAlertSetting> 
    {
        public static final int ADDRESS_COLUMN = 0;
        public static final int INFORMATION_TO_INCLUDE_COLUMN = 1;
        public static final int FREQUENCY_COLUMN = 2;
        public static final int NUMBER_OF_COLUMNS = 3;
        
        public SMTPSettingsTableModel()
        {
            super();
        }

        /*
         * @inheritDoc
         */
        public String getColumnName(int column)
        {
            switch (column)
            {
                case ADDRESS_COLUMN:
                    return Resource.getString("EMAIL_ALERTS_ADDRESS_COLUMN_HEADER");
                case INFORMATION_TO_INCLUDE_COLUMN:
                    return Resource.getString("EMAIL_ALERTS_INFORMATION_COLUMN_HEADER");
                case FREQUENCY_COLUMN:
                    return Resource.getString("EMAIL_ALERTS_FREQUENCY_COLUMN_HEADER");
                default:
                    // Any column index outside the three known columns gets an empty header.
                    return new String(); 
            }
        }
        
        /**
         * Linear scan comparing each row's destination to the address, ignoring case; the cast
         * assumes getColumnAt returns a String for the address column.
         */
        public boolean containsAddress( String address )
        {
            int rows = getRowCount();
            for (int i = 0; i< rows; i += 1) {
                if( ((String)getValueAt(i, ADDRESS_COLUMN)).compareToIgnoreCase(address) == 0){
                    return true; 
                }
            }
            return false;
        }
        /**
         * Returns the setting for a model row, or null when the row is at or past the end;
         * setValueAt relies on that null to ignore such writes.
         */
        public SMTPAlertSetting getSMTPAlertSettingAt(int row)
        {  
            if ( row < getRowCount() )
            {
                return getObjectAtRow(row);
            }
            else
            {
                return null;
            }
        }

        /*
         * @inheritDoc
         */
        public boolean isCellEditable(int row, int column)
        {
            // Addresses are never edited in the cell; they change only through the Replace button,
            // which calls setValueAt directly.
            if (column == ADDRESS_COLUMN) 
            {
                return false;
            }
            else if (column == INFORMATION_TO_INCLUDE_COLUMN) 
            {
                return true;       
            }
            else if (column == FREQUENCY_COLUMN)
            {
                // The frequency cell is locked when include is EVENT_ONLY, which matches the value
                // updateSelection forces; the frequency renderer uses this to grey the cell.
                Integer value = (Integer)getValueAt(row, INFORMATION_TO_INCLUDE_COLUMN);
                int integerValue = value.intValue();
                if (integerValue == SMTPAlertSetting.EVENT_ONLY)
                {
                    return false;
                }
                else
                {
                    return true;    
                }
            }
            
            return true;            
        }

        /*
         * @inheritDoc
         */
        protected Object getColumnAt(SMTPAlertSetting tableEntry, int columnNumber)
        {
            switch (columnNumber)
            {
                case ADDRESS_COLUMN:
                    return tableEntry.getDestination();
                case INFORMATION_TO_INCLUDE_COLUMN:
                    // Include and frequency are boxed as Integer; the combo options, renderers and
                    // casts elsewhere all expect Integer values.
                    return new Integer(tableEntry.getInformationToInclude());
                case FREQUENCY_COLUMN:
                    return new Integer(tableEntry.getNotificationFrequency());
                default:
                    return null;
            }
        }

        /*
         * @inheritDoc
         */
        public int getColumnCount()
        {
            return NUMBER_OF_COLUMNS;
        }

        /**
         * Writes one cell's value into the row's setting. The dirty flag is set before the null
         * checks, so even a skipped write marks the panel changed.
         */
        public void setValueAt(Object aValue, int row, int column)
        {     
            SMTPAlertSetting setting = getSMTPAlertSettingAt(row);
            m_AlertsUpdated = true;
            
            if (aValue == null || null == setting)
            {
                return;
            }                                

            switch (column)
            {
                case ADDRESS_COLUMN:
                    setting.setEmailAddress(aValue);
                    break;
                case INFORMATION_TO_INCLUDE_COLUMN:
                    int includeValue = ((Integer)aValue).intValue();
                    //Show the support bundle warning when support bundles are selected
                    //while not all arrays allow support bundle collection.
                    if (!m_SupportBundleWarningDisplayed && includeValue == SMTPAlertSetting.EVENT_AND_SUPPORT && !m_DomainNode.doAllArraysAllowSupportBundleCollection())
                    {
                        m_SupportBundleWarningDisplayed = true; //Only show warning once
                        MessagePanel messagePanel = new MessagePanel( Resource.getString( "EMAIL_ALERT_SETTING_WARNING_TITLE" ),
                                Resource.getString( "EMAIL_ALERT_SETTING_WARNING_TEXT" ), JOptionPane.WARNING_MESSAGE,
                                DialogPanel.ButtonOption.OK );
                        messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
                        messagePanel.showDialog(m_Parent, true);
                    }
                    setting.setInformationToInclude( ((Integer)aValue).intValue());
                    break;
                case FREQUENCY_COLUMN:
                    setting.setNotificationFrequency((Integer)aValue);
                    break;
            }
                
            // The event names the single changed column, so only include-column edits make the
            // panel reset the frequency.
            fireTableChanged(new TableModelEvent(this, row, row, column));
        }

    }    
    
     /**
      * Turns completed selection changes into tableSelectionChanged calls.
      */
     private class EmailListSelectionListener implements ListSelectionListener
     {
         public void valueChanged(ListSelectionEvent e)
         {
             if (e.getValueIsAdjusting())
             {
                 // Event reported once upon mouse click, don't process again
                 // until mouse-button-up.
                return;
             }
             
             tableSelectionChanged();            
         }
     };

     /**
      * A combo box that draws each frequency cell with the same options as the editor. It is
      * enabled only when the cell is editable, so frequencies locked by EVENT_ONLY look disabled.
      */
     private class FrequencyCellRenderer extends JComboBox implements TableCellRenderer
     {
         public FrequencyCellRenderer(Vector<Integer> options)
         {
             super(options);
             setRenderer(new FrequencyRenderer());
         }
         
         public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
         {
             // Selecting the cell's value makes the combo display that row's frequency using
             // FrequencyRenderer text.
             setSelectedItem(value);
             
             if ( m_EmailTableModel.isCellEditable(row, column) ) {
                 setEnabled(true);
             }
             else {
                 setEnabled(false);
             }

             if (isSelected)
             {
                 // Colours come from UIManager keys, so selected and unselected cells follow the
                 // look and feel.
                 setBackground(UIManager.getColor("textHighlight"));
                 setForeground(UIManager.getColor("textHighlightText"));
             }
             else
             {
                 setBackground(UIManager.getColor("window"));
                 setForeground(UIManager.getColor("textText"));
             }
             
             //Since the renderer is used by the editor at times we need to be able to handle whether this
             //cell has focus
             if (hasFocus)
             {
                 setBorder(SELECTED_CELL_BORDER);
             }
             else
             {
                 setBorder(UNSELECTED_CELL_BORDER);
             }
             
             return this;
         }
     };
     
     /**
      * Draws each include cell as a combo showing the option text. Unlike the frequency renderer,
      * it stays enabled, because the include column is always editable.
      */
     private class IncludeCellRenderer extends JComboBox implements TableCellRenderer
     {
         public IncludeCellRenderer(Vector<Integer> options)
         {
             super(options);
             setRenderer(new IncludeRenderer());
         }
         
         public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
         {
             setSelectedItem(value);
             if (isSelected)
             {
                 setBackground(UIManager.getColor("textHighlight"));
                 setForeground(UIManager.getColor("textHighlightText"));
             }
             else
             {
                 setBackground(UIManager.getColor("window"));
                 setForeground(UIManager.getColor("textText"));
             }
             
             //Since the renderer is used by the editor at times we need to be able to handle whether this
             //cell has focus
             if (hasFocus)
             {
                 setBorder(SELECTED_CELL_BORDER);
             }
             else
             {
                 setBorder(UNSELECTED_CELL_BORDER);
             }
             
             return this;
         }
     };
     
     /**
      * Turns an include value into its display text for the combo's list and its selected item.
      */
     private class IncludeRenderer extends JLabel implements ListCellRenderer
     {
         public IncludeRenderer() 
         {
             // A JLabel is not opaque by default; without this, the background colours set below
             // would not be painted.
             setOpaque(true);
         }

         public Component getListCellRendererComponent( JList list, Object value, int index, boolean isSelected, boolean cellHasFocus )
         {
 
             setText( SMTPAlertSetting.getInformationToIncludeStringFor( (Integer)value) );
  
             if ( isSelected ) {
                 setBackground( list.getSelectionBackground() );
                 setForeground( list.getSelectionForeground() );
             }
             else {
                 setBackground( list.getBackground() );
                 setForeground( list.getForeground() );
             }

             return this;
         }
     };
     
     /**
      * Turns a frequency value, including the unset -1, into its display text through the
      * SMTPAlertSetting lookup.
      */
     private class FrequencyRenderer extends JLabel implements ListCellRenderer
     {
         public FrequencyRenderer() 
         {
             setOpaque(true);
         }

         public Component getListCellRendererComponent( JList list, Object value, int index, boolean isSelected, boolean cellHasFocus )
         {
 
             setText( SMTPAlertSetting.getNotificationFrequencyStringFor( (Integer)value) );
  
             if ( isSelected ) {
                 setBackground( list.getSelectionBackground() );
                 setForeground( list.getSelectionForeground() );
             }
             else {
                 setBackground( list.getBackground() );
                 setForeground( list.getForeground() );
             }

             return this;
         }
     }
     
     /**
      * Routes each button press to its handler by comparing the event source with the four button
      * fields.
      */
     private class AlertDialogButtonListener implements ActionListener
     {
     	 public void actionPerformed(ActionEvent event)
         {
             Object object = event.getSource();

             if (object == m_EmailAddButton)
             {
                 addEmailAlert();
             }
             else if (object == m_EmailReplaceButton)
             {
                 replaceEmailAlert();
             }
             else if (object == m_EmailDeleteButton)
             {
                 deleteEmailAlert();
             } 
             else if (object == m_EmailValidateButton) 
             {
                 validateEmailAlert();
             }
         }
     }
     
     /**
      * Shown when the server name is empty after trimming, or when it cannot be resolved to an
      * address.
      */
     private void displayMailServerError()
     {
         MessagePanel messagePanel;
         messagePanel = new MessagePanel(Resource.getString("ALERT_GLOBAL_SETTINGS_TITLE"),
                 Resource.getString("SMTP_MAILSERVER_UNKNOWNHOST"), JOptionPane.WARNING_MESSAGE, 
                 DialogPanel.ButtonOption.OK );
         messagePanel.setDefaultButton( DialogPanel.OK_LABEL );  
         messagePanel.showDialog( m_Parent, true );      
     }

}
