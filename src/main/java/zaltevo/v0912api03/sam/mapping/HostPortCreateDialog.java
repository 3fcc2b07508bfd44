package zaltevo.v0912api03.sam.mapping;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.Convert;
import zaltevo.v0912api03.sam.jal.HostInfo;
import zaltevo.v0912api03.sam.jal.HostPortInfo;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api03.sam.util.WorkaroundEditableJComboBox;
import zaltevo.v0912api03.shared.BackgroundTask;
import zaltevo.v0912api03.shared.FixedLengthDocument;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.SharedResource;
import zaltevo.v0912api03.shared.TextAreaNoFocus;
import zaltevo.v0912api03.shared.Utilities;
import zaltevo.v0912api03.shared.WorkaroundJLabel;
import zaltevo.v0912api03.symbol.UserAssignedLabel;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * Modal dialog which allows you to create single host ports
 */
class HostPortCreateDialog extends MappingModalDialog implements
                                                      ActionListener
{
    public static final int
        COMBO_VIEWPORT_ROWS = 4;
    private static final int
        TEXTAREA_WIDTH = 235,       // Width of the information pane
        TEXTAREA_HEIGHT = 70;       // Height of the information pane
    private static final int
        FIXED_DOC_LENGTH = 16,      // max number of chars for port id text bx.
        MAX_CHARACTERS = 30,        // max chars for port label
        PORT_ID_LENGTH = 16;        // max num of chars in hexidecimal for the port
    StorageArrayFacade
        m_Facade;
    HostInfo
        m_Host;
    TextAreaNoFocus
        m_TextArea;                 // Text area with description
    JLabel
        m_HostLabel;                // The host label
    JTextField
        m_PortLabelField;
    JPanel
        m_TextFieldPanel;
    JComboBox
        m_PortIDCombo,
        m_PortTypeCombo;
    JButton
        m_AddButton,                // Add button to add a host port
        m_CloseButton,              // Close button to close the dialog
        m_HelpButton,               // Help button to show the help
        m_RefreshButton;            // Reloads the port ID combo
    byte[]
        m_HostPortIdentifier;       // The Host port identifier
    int
        m_LastSelectedPortType = -1;    // The last selected port type
    int
        m_PortTypeComboIndex = -1;  // The index of the port type combo box
    boolean
        m_PortIDValid = false,      // Indicates if the port id is valid
        m_PortTypeValid = false;    // Indicates if port type is valid
    NVSRamStringIndex
        [] m_NVSRamStringIndex;     // The list of translated labels and
                                    // corresponding indexes
    JTextField
        m_PortNameText;             // Where you type in the port name
    int
        m_DefaultHostOSTypeIndex = -1,  // Used to track what the default host os type
        m_DefaultTypeComboIndex = -1;   // given the order of items in the combo box pulldown
    String
        m_DefaultPortTypeLabel = null,
        m_PortLabel = null;             // Port label

// =============================================================================
    public HostPortCreateDialog(Window parent,
                                StorageArrayFacade facade,
                                StorageArrayInfo safInfo,
                                HostInfo host,
                                HelpBroker broker)
    {
        super(parent, facade);
        String[]
            hostArg = new String[1];

        // Panel that holds the refresh button below the port id combo
        JPanel
            refreshPanel = new JPanel();

        m_Facade = facade;
        m_Host = host;

        setTitle(Resource.getString("CREATE_HOST_PORT_DIALOG_TITLE"));

        /////////////////////////////////////////////////////////////////////////////
        getContentPane().setLayout(new BoxLayout(getContentPane(),
                                                 BoxLayout.X_AXIS));
        getContentPane().add(Box.createHorizontalStrut(20));
        // Enable the help key for the dialog
        if (broker != null)
        {
            broker.enableHelpKey(getRootPane(), "spool_def_host_port", null);
        }

        // Create the outer controls, and add the intro text and the host
        // name to the top panel
        Box
            controls,
            horizontalBox1,
            horizontalBox2,
            portBox,
            portRow;

        controls = Box.createVerticalBox();

        // Add another spacing strut
        controls.add(Box.createVerticalStrut(10));

        // Horizontal box that holds the controls until they are moved
        // to the content pane
        horizontalBox1 = Box.createHorizontalBox();

        // Add a vertical box to hold the intro text and the host label
        horizontalBox2 = Box.createVerticalBox();

        m_TextArea = new TextAreaNoFocus(getContentPane().getBackground(),
                                         Resource.getString("CREATE_HOST_PORT_INTRO"));
        m_TextArea.setFont(new Font("SansSerif", Font.PLAIN, 12));
        m_TextArea.setSize(new Dimension(TEXTAREA_WIDTH, TEXTAREA_HEIGHT));
        horizontalBox2.add(m_TextArea);

        horizontalBox2.add(Box.createVerticalStrut(10));

        // Create the horizontal box, create the label and add the Host label
        // to the host and add it to the host
        Box
            hostRow = Box.createHorizontalBox();
        hostArg[0] = m_Host.getHostLabel();
        m_HostLabel =
            new WorkaroundJLabel(MessageFormat.format(Resource.getString("CREATE_HOST_PORT_HOST_LABEL"),
                                                      (Object[]) hostArg));
        hostRow.add(m_HostLabel);

        // Add glue to left justify the label
        hostRow.add(Box.createHorizontalGlue());

        // Add the label to the horizontal box
        horizontalBox2.add(hostRow);

        controls.add(horizontalBox2);
        controls.add(Box.createVerticalStrut(10));

        horizontalBox1.add(controls);
        horizontalBox1.add(Box.createHorizontalGlue());
        // Add the add button to the row of controls
        m_AddButton = new JButton(Resource.getString("ADD"));

        // Create the box for the section of controls that has Port ID,
        // Port Type, and Port Label
        portBox = Box.createVerticalBox();
        refreshPanel.setLayout(new BoxLayout(refreshPanel,
                                             BoxLayout.Y_AXIS));
        refreshPanel.setAlignmentX(LEFT_ALIGNMENT);

        JLabel
            label;

        label = new WorkaroundJLabel(Resource.getString("CREATE_HOST_PORT_PORT_ID"));
        label.setDisplayedMnemonic(Resource.getChar("CREATE_HOST_PORT_PORT_ID_MNEMONIC"));
        label.setAlignmentX(LEFT_ALIGNMENT);
        portBox.add(label);

        // Add the port ID combo, set the label for the combo and set the
        // alignment
        m_PortIDCombo = new WorkaroundEditableJComboBox();
        m_PortIDCombo.setAlignmentX(LEFT_ALIGNMENT);

        // Set the port combo to be an editable combo box and set the number
        // of visible rows
        m_PortIDCombo.setEditable(true);
        m_PortIDCombo.setMaximumRowCount(COMBO_VIEWPORT_ROWS);

        // Add an enter key listener, that does the add of the host port
        // if the add button is enabled.  If not, then it gives the focus
        // to the editable field and selects all the text if the text
        // is valid else it leaves it selected
        ((JTextField)m_PortIDCombo.getEditor().getEditorComponent()).addKeyListener(new EnterKeyListener());

        ((JTextField)m_PortIDCombo.getEditor().getEditorComponent()).setDocument(
            new FixedLengthDocument(FIXED_DOC_LENGTH));
        ((JTextField)m_PortIDCombo.getEditor().getEditorComponent()).getDocument().addDocumentListener
            (new DocListener());
        m_PortIDCombo.addActionListener(this);
        m_PortIDCombo.addItem(Resource.getString("TYPE_OR_SELECT_FROM_LIST"));
        label.setBorder(new EmptyBorder(m_PortIDCombo.getInsets()));
        portBox.add(m_PortIDCombo);

        // Add some more spacing
        portBox.add(Box.createVerticalStrut(5));

        // Set the initial focus for the dialog on the port ID combo
        setInitialFocus((JComponent)m_PortIDCombo.getEditor().getEditorComponent());

        // Set the label for the combo box
        label.setLabelFor(m_PortIDCombo);

        m_RefreshButton = new JButton(Resource.getString("REFRESH"));
        m_RefreshButton.setMnemonic(Resource.getChar("REFRESH_MNEMONIC"));
        m_RefreshButton.addActionListener(this);

        // Add the Refresh button to the right side of the horizontal box below the
        // port id combo so that the button is right alligned
        Box
            box;

        box = Box.createHorizontalBox();
        box.add(Box.createHorizontalGlue());
        box.add(m_RefreshButton);

        refreshPanel.add(box);
        portBox.add(refreshPanel);

        // Add another strut
        portBox.add(Box.createVerticalStrut(10));

        // Create a label for the Port type
        label = new WorkaroundJLabel(Resource.getString("CREATE_HOST_PORT_PORT_TYPE"));
        label.setDisplayedMnemonic(Resource.getChar("CREATE_HOST_PORT_PORT_TYPE_MNEMONIC"));
        label.setAlignmentX(LEFT_ALIGNMENT);
        portBox.add(label);

        // Create a combo box for the port type and associate the label
        // with the port type combo
        m_PortTypeCombo = new JComboBox();
        label.setLabelFor(m_PortTypeCombo);

        // Add the port type combo to the display
        m_PortTypeCombo.setAlignmentX(LEFT_ALIGNMENT);

        // Set the action listener for the combo box
        m_PortTypeCombo.addActionListener(this);
        m_PortTypeCombo.setMaximumRowCount(COMBO_VIEWPORT_ROWS);
        label.setBorder(new EmptyBorder(m_PortTypeCombo.getInsets()));

        // Add the port type combo
        portBox.add(m_PortTypeCombo);

        // Add glue to push controls up
        portBox.add(Box.createVerticalGlue());
        portRow = Box.createHorizontalBox();
        portRow.add(portBox);
        portRow.add(Box.createHorizontalGlue());
        portRow.add(Box.createHorizontalStrut(20));

        // Add a strut before adding the port label name controls
        portBox.add(Box.createVerticalStrut(10));

        // Add a label with the new name
        label = new WorkaroundJLabel(Resource.getString("CREATE_HOST_PORT_PORT_LABEL"));
        label.setDisplayedMnemonic(Resource.getChar("CREATE_HOST_PORT_PORT_LABEL_MNEMONIC"));
        label.setAlignmentX(LEFT_ALIGNMENT);
        portBox.add(label);

        // Create the document for the host name filed and the host name text field
        Document
            doc;

        doc = new FixedLengthDocument(MAX_CHARACTERS);
        m_PortNameText = new JTextField(doc, "", 0);
        m_PortNameText.setAlignmentX(LEFT_ALIGNMENT);
        m_PortNameText.setEditable(true);
        portBox.add(m_PortNameText);

        label.setBorder(new EmptyBorder(m_PortNameText.getInsets()));
        label.setLabelFor(m_PortNameText);

        // Add some glue to push all the controls to the top of the dialog
        portBox.add(Box.createVerticalGlue());

        // Add strut for spacing in the dialog
        portBox.add(Box.createVerticalStrut(10));

        portRow.add(portBox);
        portRow.add(Box.createHorizontalGlue());
        portRow.add(Box.createHorizontalStrut(20));

        controls.add(portRow);

        // Add a spacing strut
        controls.add(Box.createVerticalStrut(10));

        // Create a horizontal box to hold the add, close, and help buttons
        Box
            rowOfControls;
        rowOfControls = Box.createHorizontalBox();

        m_AddButton.addActionListener(this);
        m_AddButton.setMnemonic(Resource.getChar("ADD_MNEMONIC"));
        // Disable the add button
        m_AddButton.setEnabled(false);

        rowOfControls.add(m_AddButton);
        // Add a strut to put space between buttons
        rowOfControls.add(Box.createHorizontalStrut(10));

        m_CloseButton = new JButton(Resource.getString("CLOSE"));
        m_CloseButton.addActionListener(this);
        m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
        rowOfControls.add(m_CloseButton);

        // Add a strut to put space between buttons
        rowOfControls.add(Box.createHorizontalStrut(10));

        m_HelpButton = new JButton(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        rowOfControls.add(m_HelpButton);

        // This is for the helpbroker
        if (broker != null)
        {
            broker.enableHelpOnButton(m_HelpButton, "spool_def_host_port", null);
        }

        // This is for context sensitive help
        CSH.setHelpIDString(m_HelpButton, "spool_def_host_port");


        // Add the row of controls to the vertical box
        controls.add(rowOfControls);

        // Add more glue and strut
        controls.add(Box.createVerticalStrut(10));

        getContentPane().add(controls);

        getContentPane().add(Box.createHorizontalStrut(20));
        /////////////////////////////////////////////////////////////////////////////
        // Set the border for the label to be the same as the combo box so that
        // they are at the same y axis
        m_HostLabel.setBorder(new EmptyBorder(m_PortTypeCombo.getInsets()));

        // Set the next focusable components in the ring
        m_PortIDCombo.setNextFocusableComponent(m_RefreshButton);
        m_RefreshButton.setNextFocusableComponent(m_PortTypeCombo);
        m_PortTypeCombo.setNextFocusableComponent(m_PortNameText);
        m_PortNameText.setNextFocusableComponent(m_AddButton);

        // Add the escape key listener, which closes the dialog
        createEscapeListener(m_PortIDCombo);
        createEscapeListener(m_PortNameText);
        createEscapeListener(m_PortTypeCombo);

        // Add the default button for the return key
        getRootPane().setDefaultButton(m_AddButton);

        // Populate the combo boxes with the information
        loadComboBoxes(false, safInfo, m_Host);

        // Size the dialog to its preferred size
        setSize(getPreferredSize());
        setResizable(false);
    }

// =============================================================================
    /**
     * This should only be called when the user clicks on the button
     * which pops up this dialog.
     */
    public void setVisible(boolean value)
    {
        super.setVisible(value);

        if (value)
        {
            // On visiblity, the combo boxes have to be reloaded
            loadComboBoxes(true, m_Facade.getStorageArrayInfo(), m_Host);
        }
    }

// =============================================================================
    /**
     * Loads the Host Port combo boxes with the information without hitting
     * the proxy, as an option
     */
    public void loadComboBoxes(boolean firstTime,
                               StorageArrayInfo safInfo,
                               HostInfo host)
    {
        HostPortInfo
            [] hpi;                     // Host port array
        UserAssignedLabel
            [] hpt;                     // Host port type

        // Get all the information required
        hpi = safInfo.getHostPortInfos();
        hpt = safInfo.getHostPortType();

        String[] hostPorts = new String[hpi.length];
        for(int i = 0; i < hpi.length; i++)
            hostPorts[i] = hpi[i].getHostPortLabel();

        int
            firstHostPortNameIndex = 1;
        String
            selected;

        // if there are no host ports, use 1 as the first post name index
        // otherwise, parse through host ports until we find the first one that
        // matches the host label
        selected = host.getHostLabel().concat(Integer.toString(firstHostPortNameIndex));
        for (int j = 0; j < hpi.length; j++)
        {
            if (host.getHostLabel().regionMatches(
                0,
                hpi[j].getHostPortLabel(),
                0,
                host.getHostLabel().length()))
            {
                if (selected.equals(hpi[j].getHostPortLabel())
                    && hpi[j].getHostPortLabel() != null)
                {
                    selected =
                        host.getHostLabel().concat(Integer.toString(++firstHostPortNameIndex));
                }
                else
                {
                    break;
                }
            }
        }
        // Populate the port name text.
        m_PortNameText.setText(selected);
        m_PortNameText.selectAll();

        // Sort the host ports
        StringSorter.sortStringArray(hostPorts);

        // Load the host OS in their combo box
        int
            i;                          // Utility loop variable

        if (m_PortTypeCombo.getItemCount() != 0)
            m_PortTypeCombo.removeAllItems();

        // Place the string array containing the names of the host OS choices
        m_NVSRamStringIndex = new NVSRamStringIndex[hpt.length];

        String
            unsortedHostOsList[] = new String[hpt.length];

        boolean
            validNames = true;

        m_DefaultHostOSTypeIndex = safInfo.getDefaultHostPortTypeIndex();

        // add select from list to the list first
        m_PortTypeCombo.addItem(Resource.getString("SELECT_FROM_LIST"));

        // Populate the HostPortType combo with the strings.
        for (i = 0; i < hpt.length; i++)
        {
            // Get the translated label.
            String
                translatedLabel;
            translatedLabel = HostTypeLabelTranslator.getTranslatedLabel(hpt[i].getValue());

            m_NVSRamStringIndex[i] = new NVSRamStringIndex(translatedLabel,
                                                           i);

            // Keep track of which one is the default host os type
            if (i == m_DefaultHostOSTypeIndex)
                m_DefaultPortTypeLabel = translatedLabel;

            // Store it into the non-proxy array for sorting
            unsortedHostOsList[i] = new String(translatedLabel);

            if (hpt[i].getValue().length > 0)
                validNames = false;
        }

        // Sort the list of translated host Os names
        StringSorter.sortStringArray(unsortedHostOsList);

        // Now that the list is sorted, populate the combo box
        for (i = 0; i < hpt.length; i++)
        {
            m_PortTypeCombo.addItem(unsortedHostOsList[i]);
        }

        // Find out which item based on sort order is the default host os type
        // and save that
        for (i = 0; i < (hpt.length); i++)
        {
            // +1 for SELECT_FROM_LIST
            String
                hostOSLabel = new String(m_PortTypeCombo.getItemAt(i + 1).toString());

            if (hostOSLabel.equals(m_DefaultPortTypeLabel))
            {
                m_DefaultTypeComboIndex = i + 1;
            }
        }

        if (validNames == false)
        {
            if (m_LastSelectedPortType < 0)
            {
                if (safInfo.isAnyPartitionsFeatureEnabled())
                {
                    // This needs to be "Select from List" default
                    m_PortTypeCombo.setSelectedIndex(0);
                }
                else if( m_DefaultHostOSTypeIndex >= 0)
                {
                    m_PortTypeCombo.setSelectedItem(m_DefaultPortTypeLabel);
                }
            }
            else
            {
                // This will be the last one selected out of the combo box
                // On reloads, this will always be whatever the user has
                // last selected.
                if (m_PortTypeComboIndex >= 0)
                    m_PortTypeCombo.setSelectedIndex(m_PortTypeComboIndex);
            }
        }
        // No host type names are defined, so only the default host type is offered
        else
        {
            m_PortTypeCombo.removeAllItems();
            // Add in the default
            m_PortTypeCombo.addItem(Resource.getString("CREATE_HOST_PORT_DEFAULT_HOST_TYPE"));
            m_PortTypeValid = true;
            // Set this so the default host os type is selected
            m_DefaultTypeComboIndex = 0;
        }

        if (firstTime)
        {
            // Populate the port ID box with the available ports.
            new PortComboInitializer(this, m_Facade, m_PortIDCombo);
        }
    }

// =============================================================================
    /**
     * This gets the host port information and adds it to nvsram.
     */
    public void createHostPort()
    {
        // Check invalid combination.

        MessageBox
            msgBox;

        if ((m_PortTypeCombo.getSelectedIndex() != m_DefaultTypeComboIndex)
            && false == m_Facade.getStorageArrayInfo().isAnyPartitionsFeatureEnabled())
        {
            // Do not allow this operation to be performed
            msgBox = new MessageBox(this,
                                    Resource.getString("OPERATION_NOT_ALLOWED"),
                                    Resource.getString("CREATE_HOST_PORT_HET_HOSTS_DISABLED"),
                                    18,
                                    4,
                                    10);
            msgBox.addWindowListener(new GetOkListener(this));
            msgBox.setVisible(true);
            return;
        }

        if (!validHostPortIdentifier())
        {
            return;
        }

        // Record the last selected port type
        m_PortTypeComboIndex = m_PortTypeCombo.getSelectedIndex();

        m_PortLabel = m_PortNameText.getText().trim();

        // invalid host label message box
        if (!Utilities.isNameValid(m_PortLabel))
        {
            msgBox = new MessageBox(this,
                                    SharedResource.getString("INVALID_NAME_ERROR"),
                                    SharedResource.getString("INVALID_NAME"),
                                    18,
                                    4,
                                    11);
            msgBox.setVisible(true);
            msgBox.addWindowListener(new WindowAdapter()
            {
                public void windowClosed(WindowEvent event)
                {
                    m_PortNameText.requestFocus();
                    m_PortNameText.selectAll();
                }
            });
            return;
        }

        // Set the wait cursor for the proxy operation
        showBusyWindow();

        BackgroundTask
            task;

        task = new BackgroundTask(this)
        {
            public void performOp() throws ManagementOperationFailedException
            {
                String
                    hostOs = ((String)m_PortTypeCombo.getSelectedItem()).trim();

                // determine the selected index
                m_LastSelectedPortType = findNVSRamIndex(hostOs);
                if (m_LastSelectedPortType != -1)
                {
                    // Add it to the storage array info
                    m_Facade.createHostPort(m_HostPortIdentifier,
                                            m_PortLabel,
                                            m_LastSelectedPortType,
                                            m_Host);

                    // Update this dialog as well, by forcing a refresh
                    m_Facade.refresh();
                }
            }
        };
        task.start();
    }

// =============================================================================
    public void actionPerformed(ActionEvent event)
    {
        Object
            source = event.getSource();

        if (source == m_AddButton)
        {
            m_CloseAfterOperation = false;

            // Add a new Host port.
            createHostPort();

            try
            {
                Thread.sleep(100);
            }
            catch (InterruptedException e)
            {
            }

            if (m_CloseAfterOperation)
            {
                ((JTextField)m_PortIDCombo.getEditor().getEditorComponent()).setText(
                    Resource.getString("TYPE_OR_SELECT_FROM_LIST"));
                m_PortIDCombo.setSelectedIndex(0);
                m_PortIDValid = false;
            }

            // Reset the focus to the port ID window so that
            // more entries can be done easily.
            ((JComponent)m_PortIDCombo.getEditor().getEditorComponent()).requestFocus();
        }
        else if (source == m_CloseButton)
        {
            // Close the dialog
            dispatchEvent(new WindowEvent(this,
                                          WindowEvent.WINDOW_CLOSING));
        }
        else if (source == m_RefreshButton)
        {
            // Reload the port ID combo
            new PortComboInitializer(this, m_Facade, m_PortIDCombo);
        }
        else if (source == m_PortIDCombo)
        {
            // First check if the host port identifier field contains
            // a valid host port identifier to enable the add
            // button
            String
                portId;

            portId = ((JTextField)m_PortIDCombo.getEditor().getEditorComponent()).getText().trim();

            if (m_PortIDCombo.getSelectedIndex() != 0
                && portId.length() == PORT_ID_LENGTH)
            {
                m_PortIDValid = true;
            }
            else
            {
                m_PortIDValid = false;
            }
        }
        else if (source == m_PortTypeCombo)
        {
            if (m_PortTypeCombo.getSelectedIndex() == 0
                && !((String)m_PortTypeCombo.getItemAt(0)).equals(
                    Resource.getString("CREATE_HOST_PORT_DEFAULT_HOST_TYPE")))
            {
                m_PortTypeValid = false;
            }
            else
            {
                m_PortTypeValid = true;
            }
        }

        // Now check if the add button should be enabled
        if (m_PortIDValid && m_PortTypeValid)
        {
            m_AddButton.setEnabled(true);
        }
        else
        {
            m_AddButton.setEnabled(false);
        }
    }

// =============================================================================
    /**
     * post command
     */
    public void done()
    {
        super.done();

        // Reload the combo boxes
        loadComboBoxes(true, m_Facade.getStorageArrayInfo(), m_Host);
    }

    /**
     * Finds the index in the NVSRamStringIndex given the translated label
     *
     */
    final int findNVSRamIndex(String translatedLabel)
    {
        int
            nvsRamIndex = -1;

        if (((String)m_PortTypeCombo.getItemAt(0)).equals(
                Resource.getString("CREATE_HOST_PORT_DEFAULT_HOST_TYPE")))
            nvsRamIndex = 1;

        // Parse through the string array looking for the
        // hostOs label, and retrieve its index
        for (int i = 0; i < m_NVSRamStringIndex.length; i++)
        {
            if (translatedLabel.equals(m_NVSRamStringIndex[i].getString()))
            {
                nvsRamIndex = m_NVSRamStringIndex[i].getIndex();
                break;
            }
        }
        return nvsRamIndex;
    }

    /**
     * Used to create an object of NVSRamStringIndex, which is
     * used to store the translated labels (strings) and their
     * corresponding indexes
     *
     */
    private class NVSRamStringIndex
    {
        private String
            str;

        private int
            index;

        public NVSRamStringIndex(String newStr, int newIndex)
        {
            str = newStr;
            index = newIndex;
        }

        public void setString(String newStr)
        {
            str = newStr;
        }

        public void setIndex(int newIndex)
        {
            index = newIndex;
        }

        public String getString()
        {
            return str;
        }

        public int getIndex()
        {
            return index;
        }
    } // end NVSRamStringIndex

    /**
     *  Listener for Document changes in the Port ID combo box
     */
    class DocListener implements DocumentListener
    {
        /**
         * Text was inserted into the document
         *
         * @param e  the document event
         */
        public void insertUpdate(DocumentEvent e)
        {
            checkLength();
        }

        /**
         * Text was removed from the document
         *
         * @param e  the document event
         */
        public void removeUpdate(DocumentEvent e)
        {
            checkLength();
        }

        /**
         * Document attribute or other non-content
         * modification
         *
         * @param e  the document event
         */
        public void changedUpdate(DocumentEvent e)
        {
            checkLength();
        }

        /**
         * If 16 chars are typed in the PortID combo box,
         * enable the add button
         */
        private void checkLength()
        {
            Document
                id;

            int
                len;

            String
                str = null;

            id = ((JTextField)m_PortIDCombo.getEditor().getEditorComponent()).getDocument();

            len = id.getLength();
            try
            {
                str = id.getText(0, len);
            }
            catch (BadLocationException e)
            {
                Trace.println(17, "HostPortCreateDialog: checkLength - bad location excep.");
            }

            if (str.length() == FIXED_DOC_LENGTH)
            {
                m_PortIDValid = true;
            }
            else
            {
                m_PortIDValid = false;
            }

            // Now check if the add button should be enabled
            if (m_PortIDValid && m_PortTypeValid)
            {
                m_AddButton.setEnabled(true);
            }
            else
            {
                m_AddButton.setEnabled(false);
            }
        }
    } // end DocListener

    /**
     * Checks for the enter key.
     */
    private class EnterKeyListener
        extends KeyAdapter
    {
        public void keyPressed(KeyEvent event)
        {
            // See if this is an enter key
            if (KeyEvent.VK_ENTER == event.getKeyCode())
            {
                // The enter key was pressed.  Check if add button is enabled
                if (m_AddButton.isEnabled() == false)
                {
                    // The add button was not enabled.  Lets check if the host port identifier
                    // is valid, and give the focus to the port ID window, and select the text
                    // if valid
                    if (validHostPortIdentifier())
                    {
                        ((JTextField)m_PortIDCombo.getEditor().getEditorComponent()).selectAll();
                        ((JComponent)m_PortIDCombo.getEditor().getEditorComponent()).requestFocus();
                    }
                }
                else
                {
                    // Do not close after operation
                    m_CloseAfterOperation = false;

                    // Add a new host port.
                    createHostPort();

                    try
                    {
                        Thread.sleep(100);
                    }
                    catch (InterruptedException e)
                    {
                    }

                    if (m_CloseAfterOperation)
                    {
                        ((JTextField)m_PortIDCombo.getEditor().getEditorComponent()).setText(
                            Resource.getString("TYPE_OR_SELECT_FROM_LIST"));
                        m_PortIDCombo.setSelectedIndex(0);
                        m_PortIDValid = false;
                    }

                    // Reset the focus to the port ID window so that
                    // more entries can be done easily.
                    ((JComponent)m_PortIDCombo.getEditor().getEditorComponent()).requestFocus();
                }
            }
            else if (KeyEvent.VK_ESCAPE == event.getKeyCode())
                // See if this is an escape key
            {
                dispatchEvent(new WindowEvent(HostPortCreateDialog.this,
                                              WindowEvent.WINDOW_CLOSING));
            }
        }
    }// end class KeyListener

    /**
     * Checks if the host port identifier in the port ID combo is of a valid format
     *
     * @return  boolean True if format is valid, False otherwise
     */
    private boolean validHostPortIdentifier()
    {
        MessageBox
            msgBox;
        String[] arguments = new String[1];

        try
        {
            m_HostPortIdentifier = Convert.toBin((String)m_PortIDCombo.getEditor().getItem(), 8);
        }
        catch (NumberFormatException e)
        {
            // Display an error message box
            arguments[0] = String.valueOf(FIXED_DOC_LENGTH);

            msgBox = new MessageBox(HostPortCreateDialog.this,
                                    SamResource.getGlobalString("ERROR"),
                                    MessageFormat.format(SharedResource.getString("CREATE_HOST_PORT_INVALID_IDENTIFIER"),
                                                         (Object[])arguments),
                                    18,
                                    4,
                                    10);
            msgBox.setVisible(true);
            m_CloseAfterOperation = false;
            return false;
        }
        return true;
    } // end validHostPortIdentifier()

    /**
     * @return the operation context for this dialog.
     */
    protected String getOperationString()
    {
        return Resource.getString("CREATE_HOST_PORT_DIALOG_OP_MESG");
    }

    /**
     * Helper class for windowClosed() method of the MessageBox launched dialog
     */
    static class GetOkListener extends WindowAdapter
    {
        private final HostPortCreateDialog dialog;

        /**
         * Constructs a new instance of the listener, specifying which dialog this listener
         * is watching.
         */
        GetOkListener(HostPortCreateDialog theDialog)
        {
            dialog = theDialog;
        }

        /**
         * @see java.awt.event.WindowAdapter#windowClosed(java.awt.event.WindowEvent)
         */
        public void windowClosed(WindowEvent event)
        {
            dialog.m_PortTypeCombo.setSelectedItem(dialog.m_DefaultPortTypeLabel);
        }
    };
}
