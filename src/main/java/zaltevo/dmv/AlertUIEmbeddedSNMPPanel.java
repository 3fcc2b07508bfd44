/*
 * Lets the user edit an SNMP agent's communities and trap destinations for a device node, and
 * holds every edit locally until saveData sends them in one batch. The constructor builds either a
 * plain message or the full editor, and refresh loads the service's communities and trap
 * destinations into wrapper objects that hold local overrides on top of the loaded values. Button
 * clicks go through one dispatcher to the add, replace, delete and test methods, each of which
 * updates a table model and queues a ChangeRequest in m_ChangeList. Newly added trap destinations
 * instead wait in m_NewTrapDestinations and become CREATE requests only at save time, using their
 * final values. Host name resolution and trap tests run as background busy tasks whose done
 * callbacks update the tables or show a dialog.
 */
package zaltevo.dmv;

import zaltevo.dmv.internal.DomainNode;
import zaltevo.services.sa.EmbeddedSNMPAgentService;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.DocumentChangeListener;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel.ButtonOption;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel.IconOption;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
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

import static javax.swing.GroupLayout.DEFAULT_SIZE;
import static javax.swing.GroupLayout.PREFERRED_SIZE;

/**
 * Displays a panel for configuring the Embedded SNMP Agent communities and trap
 * destinations. This panel is only to be displayed in a context where the user can
 * save and/or cancel any changes they make here.
 */
public class AlertUIEmbeddedSNMPPanel
    extends ContentPanel
{
    // Layout sizes
    private static final int MINIMUM_PREFERRED_WIDTH = 560;
    /**
     * Used as the preferred size of a stretchable gap in the vertical group, so the panel asks for
     * at least this height.
     */
    private static final int MINIMUM_PREFERRED_HEIGHT = 500;
    private static final int COMMUNITY_SCROLL_PANE_HEIGHT = 100;
    private static final int TRAP_DESTINATION_SCROLL_PANE_HEIGHT = 100;
    /**
     * Row height in pixels for both tables; it gives the combo box renderer in the community
     * column room to draw.
     */
    private static final int ROW_SIZE = 20;
    /**
     * Starting value of the authentication-failure trap flag for each trap destination added in
     * this panel.
     */
    private static final boolean DEFAULT_SEND_TRAP_ON_AUTHENTICATION_FAILURE = false;

    // String constants
    private static final String NO_SELECTION =
        Resource.getString("EMBEDDED_SNMP_COMMUNITY_NAME_NO_SELECTION");

    // Borders
    private static final Border SELECTED_CELL_BORDER = UIManager.getBorder(
        "Table.focusCellHighlightBorder");
    /**
     * Border for community cells that lack focus; it keeps a one-pixel inset so the cell content
     * does not shift when focus moves between cells.
     */
    private static final Border UNSELECTED_CELL_BORDER = new EmptyBorder(1, 1, 1, 1);

    // Model variables
    private final DomainNode m_Node;
    /**
     * Null when the node is not a device node or no service is found; in both cases the table
     * fields stay null, and saveData and getFocusedComponent check for that.
     */
    private final EmbeddedSNMPAgentService m_SNMPService;

    // UI Components not included in another table
    private JLabel m_MIBVariablesConfiguredIcon;

    // Community components
    private ObjectJTable m_CommunityTable;
    /**
     * Holds CommunityWrapper rows; trap destination code reads it for the community count, the
     * combo box choices and name lookups.
     */
    private CommunityTableModel m_CommunityModel;
    /**
     * Its text is filled in when a community row is selected, and every edit to it re-evaluates
     * which buttons are enabled.
     */
    private JTextField m_CommunityNameField;
    private JButton m_AddCommunityButton;
    private JButton m_ReplaceCommunityButton;
    private JButton m_DeleteCommunityButton;

    // Trap Destination components
    private ObjectJTable m_TrapDestinationTable;
    /**
     * Holds TrapDestinationWrapper rows; each change to it re-runs the validity check and the
     * button enablement.
     */
    private TrapDestinationTableModel m_TrapDestinationModel;
    /**
     * Free text that may be a host name or an address literal; it is resolved on a background task
     * when Add is pressed.
     */
    private JTextField m_TrapDestinationField;
    private JButton m_AddTrapDestinationButton;
    private JButton m_TestTrapDestinationButton;
    private JButton m_DeleteTrapDestinationButton;

    // Internal state
    private boolean m_RefreshModels = true;
    /**
     * Requests in the order the user made them (community creates, updates and deletes, plus
     * updates and deletes of loaded trap destinations); saveData sends them first, in this order.
     */
    private List<EmbeddedSNMPAgentService.ChangeRequest> m_ChangeList = new ArrayList<EmbeddedSNMPAgentService.ChangeRequest>();
    /**
     * Trap destinations added in this session; they are kept apart from m_ChangeList so the CREATE
     * request can carry the values they have at save time, including later edits in the table.
     */
    private Set<TrapDestinationWrapper> m_NewTrapDestinations = new HashSet<TrapDestinationWrapper>();

    /**
     * Create this panel for the passed in node.
     * @param node The node where the alert is defined
     */
    public AlertUIEmbeddedSNMPPanel(
        DomainNode node)
    {
        // Kept for its name in dialog titles and messages and as the owner of the SNMP service.
        m_Node = node;

        // Only device nodes are looked up for a service; any other node type gets the all-arrays
        // message and no editor.
        if (node.getNodeType() == DomainNode.NODE_TYPE_SADEVICE_NODE)
        {
            // A null result means the device has no usable embedded agent, so the unsupported
            // message is built with the node's name.
            m_SNMPService = EmbeddedSNMPUtilities.getService(node);
            if (m_SNMPService == null)
            {
                initializeComponentsUnsupported(MessageFormat.format(
                    Resource.getString("ALERTS_EMBEDDED_SNMP_UNSUPPORTED_FORMAT"),
                    m_Node.getName()));
            }
            else
            {
                initializeComponentsSupported();
            }
        }
        else
        {
            // The field is final, so it must be assigned on this path too; null here is what later
            // methods test to tell the unsupported case.
            m_SNMPService = null;
            initializeComponentsUnsupported(
                Resource.getString("ALERTS_EMBEDDED_SNMP_ALL_ARRAYS"));
        }

        // Applied after either layout so both variants get the same 12-pixel margin.
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
    } // constructor

    /**
     * Returns null in the unsupported layout, the community table when it has a selected row, and
     * otherwise the name field so the user can type a new community at once.
     */
    @Override
    public Component getFocusedComponent()
    {
        if (m_CommunityTable == null)
        {
            return null;
        }
        else if (m_CommunityTable.getSelectedRowCount() > 0)
        {
            return m_CommunityTable;
        }
        return m_CommunityNameField;
    } // getFocusedComponent

    /**
     * Full and complete refresh of the models and ancillary data structures.
     */
    void fullRefresh()
    {
        // Setting the flag before refresh makes it reload both tables from the service, and
        // clearing both pending collections throws away all unsaved edits so they can't be sent
        // with fresh data.
        m_RefreshModels = true;
        m_NewTrapDestinations.clear();
        m_ChangeList.clear();
        refresh();
    } // fullRefresh

    /**
     * Performs a light refresh of SNMP data. Communities and Trap Destinations will only be
     * reloaded after a full refresh has been requested.
     */
    void refresh()
    {
        // The icon is updated even on a light refresh, since MIB variables are changed through
        // their own dialog, not through the tables.
        updateMIBVariablesConfiguredIcon();

        // After the first load, or in the unsupported layout, the flag is false and the tables
        // keep the user's unsaved edits.
        if (!m_RefreshModels)
        {
            return;
        }
        // Cleared before loading so a later light refresh does not overwrite local edits; only
        // fullRefresh sets it again.
        m_RefreshModels = false;

        // Each loaded community gets a wrapper with no override, so getName reports the stored
        // name until the user renames it.
        List<CommunityWrapper> communities = new ArrayList<CommunityWrapper>();
        for (EmbeddedSNMPAgentService.Community community : m_SNMPService.getCommunities())
        {
            communities.add(new CommunityWrapper(community));    
        }
        // String.compareTo is case sensitive, so "Zeta" sorts before "alpha" because upper-case
        // letters have lower code points.
        Collections.sort(communities, new Comparator<CommunityWrapper>()
        {
            @Override
            public int compare(CommunityWrapper one, CommunityWrapper two)
            {
                return one.getName().compareTo(two.getName());
            }
        });
        m_CommunityModel.setObjectList(communities);

        List<TrapDestinationWrapper> trapDestinations = new ArrayList<TrapDestinationWrapper>();
        for (EmbeddedSNMPAgentService.TrapDestination trapDestination : m_SNMPService.getTrapDestinations())
        {
            trapDestinations.add(new TrapDestinationWrapper(trapDestination));    
        }
        Collections.sort(trapDestinations, new Comparator<TrapDestinationWrapper>()
        {
            @Override
            public int compare(TrapDestinationWrapper one, TrapDestinationWrapper two)
            {
                // Compares raw address bytes: shorter arrays come first, so every 4-byte IPv4
                // address sorts before any 16-byte IPv6 address.
                byte[] oneBytes = one.getDestinationAddress().getAddress();
                byte[] twoBytes = two.getDestinationAddress().getAddress();
                int result = oneBytes.length - twoBytes.length;
                if (result != 0)
                {
                    return result;
                }
                for (int i = 0; i < oneBytes.length; i++)
                {
                    result = (oneBytes[i] & 0xFF) - (twoBytes[i] & 0xFF);
                    if (result != 0)
                    {
                        return result;
                    }
                }
                return 0;
            }
        });
        m_TrapDestinationModel.setObjectList(trapDestinations);

        // Selecting the first row makes ComponentUpdater copy its name into the name field, so
        // Replace and Delete are ready to use.
        if (m_CommunityModel.getRowCount() > 0)
        {
            m_CommunityTable.setRowSelectionInterval(0, 0);
        }

        // Run once at the end because the field texts and the selection have just changed
        // together.
        enableDisableComponents();
    } // refresh

    /**
     * Saves the changes the user made to this panel.
     * @throws SNMPOperationException If a problem occurs saving the changes
     */
    void saveData()
        throws EmbeddedSNMPAgentService.SNMPOperationException
    {
        // A null table means the unsupported layout was built, so there is nothing to save.
        if (m_CommunityTable == null)
        {
            return;
        }

        // Works on a copy so the pending list is not changed here; new trap destinations are
        // appended after the queued community changes, so a community created in this session is
        // requested before any destination that refers to it.
        List<EmbeddedSNMPAgentService.ChangeRequest> changes = new ArrayList<EmbeddedSNMPAgentService.ChangeRequest>(m_ChangeList);
        for (TrapDestinationWrapper wrapper : m_NewTrapDestinations)
        {
            // Built from the wrapper's current values, so community or flag edits made after Add
            // are sent; a new wrapper's ref token is null.
            EmbeddedSNMPAgentService.TrapDestination trapDestination =
                new EmbeddedSNMPAgentService.TrapDestination(
                    wrapper.getRefToken(), wrapper.getDestinationAddress(),
                    null, wrapper.getCommunityName(),
                    wrapper.isSendTrapOnAuthenticationFailure());
            changes.add(new EmbeddedSNMPAgentService.ChangeRequest(
              EmbeddedSNMPAgentService.ChangeType.CREATE, trapDestination));
        } 
        // All changes go in one call; a SNMPOperationException propagates to the caller, and the
        // pending collections are cleared only by fullRefresh.
        m_SNMPService.changeConfiguration(changes);
    } // saveData

    // Builds the panel if SNMP is not supported
    private void initializeComponentsUnsupported(
        String displayMessage)
    {
        // Do not populate the models.
        m_RefreshModels = false;

        // The only component in this layout, so the community and trap tables and the buttons stay
        // null.
        JLabel label = new JLabel(displayMessage);

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup()
            .addComponent(label));
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addComponent(label));
    } // initializeComponentsUnsupported

    // Builds the panel if SNMP is supported
    private void initializeComponentsSupported()
    {
        // Opens a separate dialog for the agent's MIB system variables; those edits don't go
        // through m_ChangeList.
        JButton configureMIBVariablesButton =
            new JButton(Resource.getString("EMBEDDED_SNMP_MIB_VARIABLES_BUTTON_TEXT"));
        configureMIBVariablesButton.setMnemonic(Resource.getChar("EMBEDDED_SNMP_MIB_VARIABLES_BUTTON_MNEMONIC"));
        configureMIBVariablesButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent event)
            {
                // The icon is re-evaluated after setVisible returns, so it reflects any values
                // changed through the dialog.
                EmbeddedSNMPMIBVariablesDialog dialog =
                    new EmbeddedSNMPMIBVariablesDialog(SwingUtilities.getWindowAncestor(AlertUIEmbeddedSNMPPanel.this),
                                                       m_Node.getName(), m_SNMPService);
                dialog.setVisible(true);
                updateMIBVariablesConfiguredIcon();
            }
        });
        // Starts without an icon; updateMIBVariablesConfiguredIcon also treats a non-null label as
        // the sign that this full layout was built.
        m_MIBVariablesConfiguredIcon = new JLabel();

        // Limits are read once here for the name length cap and the help texts that quote the
        // maximums.
        EmbeddedSNMPAgentService.SNMPLimitsAndDefaults agentLimits = m_SNMPService.getSNMPLimits();
        // The community panel must be built first, because building the trap destination table
        // registers a listener on m_CommunityModel and would fail if it were still null.
        JPanel communityPanel = buildCommunityPanel(agentLimits);
        JPanel trapDestinationPanel = buildTrapDestinationPanel(agentLimits);

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The zero-to-MAX gap with a preferred width of 560 stretches the parallel group, so the
        // panel never asks for less width than that.
        layout.setHorizontalGroup(layout.createParallelGroup()
            .addGap(0, MINIMUM_PREFERRED_WIDTH, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addComponent(configureMIBVariablesButton)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(m_MIBVariablesConfiguredIcon))
            .addComponent(communityPanel)
            .addComponent(trapDestinationPanel));
        // The community and trap panels have maximum size equal to preferred, so extra height goes
        // to the stretch gap and not into the panels.
        layout.setVerticalGroup(layout.createParallelGroup()
            .addGap(0, MINIMUM_PREFERRED_HEIGHT, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup()
                    .addComponent(configureMIBVariablesButton)
                    .addComponent(m_MIBVariablesConfiguredIcon, Alignment.CENTER))
                .addGap(18)
                .addComponent(communityPanel, DEFAULT_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(trapDestinationPanel, DEFAULT_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)));
    } // initializeComponentsSupported

    // Builds the community panel
    private JPanel buildCommunityPanel(
        EmbeddedSNMPAgentService.SNMPLimitsAndDefaults agentLimits)
    {
        // The table has to exist before the label below can use it as its mnemonic target.
        JScrollPane communityTableScrollPane = buildCommunityTableScrollPane();
        JLabel communityTableLabel =
            new JLabel(Resource.getString("EMBEDDED_SNMP_COMMUNITY_TABLE_LABEL"));
        communityTableLabel.setDisplayedMnemonic(
            Resource.getChar("EMBEDDED_SNMP_COMMUNITY_TABLE_MNEMONIC"));
        communityTableLabel.setLabelFor(m_CommunityTable);

        m_CommunityNameField = new JTextField();
        // The document caps typed and pasted text at the agent's maximum community name length, so
        // longer names can't be entered at all.
        m_CommunityNameField.setDocument(new FixedLengthDocument(agentLimits.getMaxCommunityNameLength()));
        // Each keystroke re-runs enableDisableComponents through ComponentUpdater.documentUpdate.
        m_CommunityNameField.getDocument().addDocumentListener(new ComponentUpdater());
        JLabel communityNameLabel =
            new JLabel(Resource.getString("EMBEDDED_SNMP_COMMUNITY_NAME_LABEL"));
        communityNameLabel.setDisplayedMnemonic(
            Resource.getChar("EMBEDDED_SNMP_COMMUNITY_NAME_MNEMONIC"));
        communityNameLabel.setLabelFor(m_CommunityNameField);
        // The help text quotes the same maximum length that the document enforces.
        QuickHelpLabel communityNameQuickHelp = new QuickHelpLabel(MessageFormat.format(
            Resource.getString("EMBEDDED_SNMP_COMMUNITY_NAME_QUICK_HELP_FORMAT"),
            agentLimits.getMaxCommunityNameLength()));

        // One listener handles all three buttons and tells them apart by event source in
        // TableButtonListener.
        ActionListener buttonListener = new TableButtonListener();
        m_AddCommunityButton = new JButton(Resource.getString("BUTTON_ADD"));
        m_AddCommunityButton.setMnemonic(
            Resource.getChar("EMBEDDED_SNMP_COMMUNITY_NAME_ADD_BUTTON_MNEMONIC"));
        m_AddCommunityButton.addActionListener(buttonListener);
        m_ReplaceCommunityButton = new JButton(Resource.getString("BUTTON_REPLACE"));
        m_ReplaceCommunityButton.setMnemonic(
            Resource.getChar("EMBEDDED_SNMP_COMMUNITY_NAME_REPLACE_BUTTON_MNEMONIC"));
        m_ReplaceCommunityButton.addActionListener(buttonListener);
        m_DeleteCommunityButton = new JButton(Resource.getString("BUTTON_DELETE"));
        m_DeleteCommunityButton.setMnemonic(
            Resource.getChar("EMBEDDED_SNMP_COMMUNITY_NAME_DELETE_BUTTON_MNEMONIC"));
        m_DeleteCommunityButton.addActionListener(buttonListener);

        JPanel panel = new JPanel();
        panel.setOpaque(false);
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup()
            .addComponent(communityTableLabel)
            .addComponent(communityTableScrollPane)
            .addGroup(layout.createSequentialGroup()
                .addComponent(communityNameLabel)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(communityNameQuickHelp))
            .addComponent(m_CommunityNameField)
            .addGroup(layout.createSequentialGroup()
                .addComponent(m_AddCommunityButton)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(m_ReplaceCommunityButton)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(m_DeleteCommunityButton)));
        // The scroll pane may shrink to its default minimum but its preferred and maximum height
        // are both 100, so it never grows past that.
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addComponent(communityTableLabel)
            .addPreferredGap(ComponentPlacement.RELATED)
            .addComponent(communityTableScrollPane, DEFAULT_SIZE,
                COMMUNITY_SCROLL_PANE_HEIGHT, COMMUNITY_SCROLL_PANE_HEIGHT)
            .addPreferredGap(ComponentPlacement.UNRELATED)
            .addGroup(layout.createParallelGroup()
                .addComponent(communityNameLabel)
                .addComponent(communityNameQuickHelp, Alignment.CENTER))
            .addPreferredGap(ComponentPlacement.RELATED)
            .addComponent(m_CommunityNameField, DEFAULT_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
            .addPreferredGap(ComponentPlacement.UNRELATED)
            .addGroup(layout.createParallelGroup()
                .addComponent(m_AddCommunityButton)
                .addComponent(m_ReplaceCommunityButton)
                .addComponent(m_DeleteCommunityButton)));
        // Makes Add, Replace and Delete the same width, that of the widest one.
        layout.linkSize(SwingConstants.HORIZONTAL,
            new Component[] {m_AddCommunityButton, m_ReplaceCommunityButton, m_DeleteCommunityButton});

        return panel;
    } // buildCommunityPanel

    // Builds the trap destination panel
    private JPanel buildTrapDestinationPanel(
        EmbeddedSNMPAgentService.SNMPLimitsAndDefaults agentLimits)
    {
        // Also wires the community combo box column to m_CommunityModel, which must already exist.
        JScrollPane trapDestinationScrollPane = buildTrapDestinationTableScrollPane();
        JLabel trapDestinationTableLabel = new JLabel(
            Resource.getString("EMBEDDED_SNMP_TRAP_DESTINATION_TABLE_LABEL"));
        trapDestinationTableLabel.setDisplayedMnemonic(
            Resource.getChar("EMBEDDED_SNMP_TRAP_DESTINATION_TABLE_MNEMONIC"));
        trapDestinationTableLabel.setLabelFor(m_TrapDestinationTable);
        // The help text quotes the agent's maximum trap destination count, the same limit
        // validateTrapDestinationCountForAdd checks.
        QuickHelpLabel trapDestinationQuickHelp = new QuickHelpLabel(MessageFormat.format(
            Resource.getString("EMBEDDED_SNMP_TRAP_DESTINATION_QUICK_HELP_FORMAT"),
            agentLimits.getMaxTrapDestinationCount()));
        JLabel trapDestinationNote = new JLabel(Resource.getString("EMBEDDED_SNMP_TRAP_DESTINATION_TABLE_NOTE"));

        // No length limit is set here, since the text is checked by address resolution and service
        // validation when Add is pressed.
        m_TrapDestinationField = new JTextField();
        m_TrapDestinationField.getDocument().addDocumentListener(new ComponentUpdater());
        JLabel trapDestinationLabel = new JLabel(Resource.getString("EMBEDDED_SNMP_TRAP_DESTINATION_LABEL"));
        trapDestinationLabel.setDisplayedMnemonic(Resource.getChar("EMBEDDED_SNMP_TRAP_DESTINATION_MNEMONIC"));
        trapDestinationLabel.setLabelFor(m_TrapDestinationField);

        // A second instance of the same dispatcher; it holds no state, so sharing one would work
        // as well.
        ActionListener buttonListener = new TableButtonListener();
        m_AddTrapDestinationButton = new JButton(Resource.getString("BUTTON_ADD"));
        m_AddTrapDestinationButton.setMnemonic(
            Resource.getChar("EMBEDDED_SNMP_TRAP_DESTINATION_ADD_BUTTON_MNEMONIC"));
        m_AddTrapDestinationButton.addActionListener(buttonListener);
        m_TestTrapDestinationButton = new JButton(Resource.getString("BUTTON_VALIDATE"));
        m_TestTrapDestinationButton.setMnemonic(
            Resource.getChar("EMBEDDED_SNMP_TRAP_DESTINATION_TEST_BUTTON_MNEMONIC"));
        m_TestTrapDestinationButton.addActionListener(buttonListener);
        m_DeleteTrapDestinationButton = new JButton(Resource.getString("BUTTON_DELETE"));
        m_DeleteTrapDestinationButton.setMnemonic(
            Resource.getChar("EMBEDDED_SNMP_TRAP_DESTINATION_DELETE_BUTTON_MNEMONIC"));
        m_DeleteTrapDestinationButton.addActionListener(buttonListener);

        JPanel panel = new JPanel();
        panel.setOpaque(false);
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup()
            .addComponent(trapDestinationTableLabel)
            .addComponent(trapDestinationScrollPane)
            .addComponent(trapDestinationNote)
            .addGroup(layout.createSequentialGroup()
                .addComponent(trapDestinationLabel)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(trapDestinationQuickHelp))
            .addComponent(m_TrapDestinationField)
            .addGroup(layout.createSequentialGroup()
                .addComponent(m_AddTrapDestinationButton)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(m_TestTrapDestinationButton)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(m_DeleteTrapDestinationButton)));
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addComponent(trapDestinationTableLabel)
            .addPreferredGap(ComponentPlacement.RELATED)
            .addComponent(trapDestinationScrollPane, DEFAULT_SIZE,
                TRAP_DESTINATION_SCROLL_PANE_HEIGHT, TRAP_DESTINATION_SCROLL_PANE_HEIGHT)
            .addPreferredGap(ComponentPlacement.RELATED)
            .addComponent(trapDestinationNote)
            .addPreferredGap(ComponentPlacement.UNRELATED)
            .addGroup(layout.createParallelGroup()
                .addComponent(trapDestinationLabel)
                .addComponent(trapDestinationQuickHelp, Alignment.CENTER))
            .addPreferredGap(ComponentPlacement.RELATED)
            .addComponent(m_TrapDestinationField)
            .addPreferredGap(ComponentPlacement.UNRELATED)
            .addGroup(layout.createParallelGroup()
                .addComponent(m_AddTrapDestinationButton)
                .addComponent(m_TestTrapDestinationButton)
                .addComponent(m_DeleteTrapDestinationButton)));
        // Makes Add, Validate and Delete the same width.
        layout.linkSize(SwingConstants.HORIZONTAL,
            new Component[] {m_AddTrapDestinationButton, m_TestTrapDestinationButton, m_DeleteTrapDestinationButton});

        return panel;
    } // buildTrapDestinationPanel

    private JScrollPane buildCommunityTableScrollPane()
    {
        // Assigned to the field here so buildTrapDestinationTableScrollPane can add its listener
        // to it.
        m_CommunityModel = new CommunityTableModel();
        m_CommunityTable = new ObjectJTable(m_CommunityModel);
        m_CommunityTable.setRowHeight(ROW_SIZE);
        m_CommunityTable.setRowSelectionAllowed(true);
        // Single selection means getSelectedCommunity only ever needs the first selected object.
        m_CommunityTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_CommunityTable.setColumnSelectionAllowed(false);
        // Sorting by column header can reorder view rows, so row indices passed between view and
        // model must be converted, as CommunityCellRenderer does.
        m_CommunityTable.setAutoCreateRowSorter(true);
        m_CommunityTable.getSelectionModel().addListSelectionListener(new ComponentUpdater());
        // When focus returns to the table, the current selection is cleared and set again, so
        // ComponentUpdater runs once more, refills the name field and clears any trap destination
        // selection made in the meantime.
        m_CommunityTable.addFocusListener(new FocusAdapter()
        {
            @Override
            public void focusGained(FocusEvent event)
            {
              CommunityWrapper selectedCommunity = getSelectedCommunity();
              if (selectedCommunity != null)
              {
                  m_CommunityTable.clearSelection();
                  m_CommunityTable.setSelectedObjects(new Object[] {selectedCommunity});
              }
            }
        });

        JScrollPane scrollPane = new JScrollPane(m_CommunityTable);
        return scrollPane;
    } // buildCommunityTableScrollPane

    private JScrollPane buildTrapDestinationTableScrollPane()
    {
        m_TrapDestinationModel = new TrapDestinationTableModel();
        m_TrapDestinationTable = new ObjectJTable(m_TrapDestinationModel);
        m_TrapDestinationTable.setRowHeight(ROW_SIZE);
        m_TrapDestinationTable.setRowSelectionAllowed(true);
        m_TrapDestinationTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_TrapDestinationTable.setColumnSelectionAllowed(false);
        m_TrapDestinationTable.setAutoCreateRowSorter(true);
        m_TrapDestinationTable.getSelectionModel().addListSelectionListener(new ComponentUpdater());
        // Typing in a focused cell moves focus into the cell editor, so the combo box or check box
        // reacts to the keyboard directly.
        m_TrapDestinationTable.setSurrendersFocusOnKeystroke(true);

        // Looked up by model index so the editor and renderer stay on the community column even if
        // the user reorders columns.
        TableColumn communityColumn =
            m_TrapDestinationTable.getColumnForModelIndex(TrapDestinationTableModel.COLUMN_COMMUNITY);

        // The editor and the renderer use separate combo models because a DefaultComboBoxModel
        // stores its selected item, and the renderer calls setSelectedItem for every painted cell.
        final DefaultComboBoxModel<String> communityEditorModel = new DefaultComboBoxModel<String>();
        JComboBox<String> communityEditor = new JComboBox<String>(communityEditorModel);
        // Not editable, so the user can only pick NO_SELECTION or an existing community name.
        communityEditor.setEditable(false);
        communityEditor.setRenderer(new CellComboBoxRenderer());
        communityColumn.setCellEditor(new DefaultCellEditor(communityEditor));
        final DefaultComboBoxModel<String> communityRendererModel = new DefaultComboBoxModel<String>();
        CommunityCellRenderer communityRenderer = new CommunityCellRenderer();
        communityRenderer.setModel(communityRendererModel);
        communityRenderer.setRenderer(new CellComboBoxRenderer());
        communityColumn.setCellRenderer(communityRenderer);
        // Rebuilds both choice lists on every community model change; for communities "public" and
        // "ops" each list becomes NO_SELECTION, "public", "ops", in model order.
        m_CommunityModel.addTableModelListener(new TableModelListener()
        {
            @Override
            public void tableChanged(TableModelEvent event)
            {
                communityEditorModel.removeAllElements();
                communityEditorModel.addElement(NO_SELECTION);
                communityRendererModel.removeAllElements();
                communityRendererModel.addElement(NO_SELECTION);

                for (CommunityWrapper community : m_CommunityModel.getObjectList())
                {
                    communityEditorModel.addElement(community.getName());
                    communityRendererModel.addElement(community.getName());
                }
            }
        });

        // Any row change, such as an add, remove or edited cell, re-checks that every destination
        // has a community and refreshes the button states.
        m_TrapDestinationModel.addTableModelListener(new TableModelListener()
        {
            @Override
            public void tableChanged(TableModelEvent event)
            {
                updatePanelValidity();
                enableDisableComponents();
            }
        });

        JScrollPane scrollPane = new JScrollPane(m_TrapDestinationTable);
        return scrollPane;
    } // buildTrapDestinationTableScrollPane

    // Validates the panel to ensure all Trap Destination rows have a community set
    private void updatePanelValidity()
    {
        // Starts valid, so an empty trap destination table counts as valid; one row with no
        // community makes the whole panel invalid.
        boolean valid = true;
        for (TrapDestinationWrapper trapDestination : m_TrapDestinationModel.getObjectList())
        {
            if (trapDestination.getCommunityName() == null)
            {
                valid = false;
                break;
            }
        }

        // Reported to the enclosing ContentPanel through setDataValid; while false, no row with a
        // null community can be saved.
        setDataValid(valid);
    } // updatePanelValidity

    // Updates the icon next to the button for configuring MIB variables
    private void updateMIBVariablesConfiguredIcon()
    {
        // If icon hasn't been created yet, then the UI hasn't been built
        if (m_MIBVariablesConfiguredIcon == null)
        {
            // Returns early in the unsupported layout, where the label is never created and
            // m_SNMPService may be null.
            return;
        }

        // Determine if any of the variables are not the default value
        boolean mibVariablesConfigured = false;
        // Read again on each call, because only the service knows the default value for system
        // variables.
        EmbeddedSNMPAgentService.SNMPLimitsAndDefaults limits = m_SNMPService.getSNMPLimits();
        String defaultValue = limits.getDefaultSystemVariableValue();
        Set<EmbeddedSNMPAgentService.SystemVariable> variables = m_SNMPService.getSystemVariables();
        for (EmbeddedSNMPAgentService.SystemVariable systemVariable : variables)
        {
            // A single variable that differs from the default is enough to show the icon; the loop
            // stops at the first one.
            if (!systemVariable.getValue().equals(defaultValue))
            {
                mibVariablesConfigured = true;
                break;
            }
        }

        // Set the icon
        Icon variablesConfiguredIcon;
        if (mibVariablesConfigured)
        {
            variablesConfiguredIcon = Resource.getIcon("EMBEDDED_SNMP_MIB_VARIABLES_CONFIGURED_ICON");
        }
        else
        {
            // A null icon leaves the label empty, so the marker disappears once every variable is
            // back at its default.
            variablesConfiguredIcon = null;
        }
        m_MIBVariablesConfiguredIcon.setIcon(variablesConfiguredIcon);
    } // updateMIBVariablesConfiguredIcon

    // Displays a modal dialog message
    private String displayMessage(
        String title,
        String message,
        ButtonOption buttonOption,
        IconOption icon)
    {
        // Shows a message in a document-modal dialog owned by this panel's window and returns the
        // label of the button the user pressed.
        MessageContentPanel panel = new MessageContentPanel(message, icon);
        ParentModalDialogV2 dialog = new ParentModalDialogV2(SwingUtilities.getWindowAncestor(this),
            Dialog.ModalityType.DOCUMENT_MODAL, buttonOption, panel);
        dialog.setTitle(title);
        dialog.setVisible(true);
        // Callers compare this response with a DialogPanel label, as deleteCommunity does with
        // YES_LABEL.
        return dialog.getResponse();
    } // displayMessage

    // Enables and disables the SNMP community and trap destination components
    private void enableDisableComponents()
    {
        String enteredCommunityName = m_CommunityNameField.getText();
        CommunityWrapper selectedCommunity = getSelectedCommunity();
        // Add needs typed text that differs from the selected name. With "public" selected: typing
        // "public" disables Add and Replace; typing "ops" enables both; empty text disables both.
        m_AddCommunityButton.setEnabled(!enteredCommunityName.isEmpty() &&
            (selectedCommunity == null || !enteredCommunityName.equals(selectedCommunity.getName())));
        m_ReplaceCommunityButton.setEnabled((selectedCommunity != null) && !enteredCommunityName.equals(selectedCommunity.getName()) &&
            !enteredCommunityName.isEmpty());
        // Delete needs only a selection, whatever the text field holds.
        m_DeleteCommunityButton.setEnabled(selectedCommunity != null);

        TrapDestinationWrapper selectedTrapDestination = getSelectedTrapDestination();
        String enteredTrapDestination = m_TrapDestinationField.getText();
        // The destination field is usable once at least one community exists or a name is being
        // typed for one.
        m_TrapDestinationField.setEnabled(m_CommunityModel.getRowCount() > 0 || !enteredCommunityName.isEmpty());
        // Add needs an existing community row as well as text; a name that is typed but not yet
        // added does not count.
        m_AddTrapDestinationButton.setEnabled((m_CommunityModel.getRowCount() > 0) && !enteredTrapDestination.isEmpty());
        m_DeleteTrapDestinationButton.setEnabled(selectedTrapDestination != null);
        // Testing needs a community name to send with, so rows whose community is unset can't be
        // tested.
        m_TestTrapDestinationButton.setEnabled((selectedTrapDestination != null) && (selectedTrapDestination.getCommunityName() != null));
    } // enableDisableComponents

    // Validates the community limit prior to an add operation
    private boolean validateCommunityCountForAdd()
    {
        // Counts the rows in the table, including unsaved ones. With a maximum of 4 and 4 rows, >=
        // blocks the add because a fifth would go over the limit.
        int currentCommunityCount = m_CommunityModel.getRowCount();
        int maxCommunityCount = m_SNMPService.getSNMPLimits().getMaxCommunityCount();
        if (currentCommunityCount >= maxCommunityCount)
        {
            String message = MessageFormat.format(Resource.getString("EMBEDDED_SNMP_INVALID_COMMUNITY_COUNT_FORMAT"),
                new Object[] {maxCommunityCount});
            displayMessage(Resource.getString("EMBEDDED_SNMP_INVALID_COMMUNITY_TITLE"), message,
                ButtonOption.OK, IconOption.INFORMATION);
            return false;
        }
        return true;
    } // validateCommunityCountForAdd

    // Validates the proposed new community name
    private boolean validateCommunityName(
        String communityName,
        CommunityWrapper communityToRename)
    {
        // The printable-ASCII check comes first, so an invalid name gets that message even when it
        // is also a duplicate.
        if (!EmbeddedSNMPUtilities.isASCIIPrintable(communityName))
        {
            displayMessage(Resource.getString("EMBEDDED_SNMP_INVALID_COMMUNITY_TITLE"),
                Resource.getString("EMBEDDED_SNMP_INVALID_COMMUNITY_NAME"),
                ButtonOption.OK, IconOption.INFORMATION);
            return false;
        }

        // Names are compared case sensitively. The community being renamed is skipped by identity,
        // so an add (which passes null) rejects any existing match, while a rename may keep its
        // own name.
        for (CommunityWrapper community : m_CommunityModel.getObjectList())
        {
            if (community.getName().equals(communityName) && community != communityToRename)
            {
                displayMessage(Resource.getString("EMBEDDED_SNMP_INVALID_COMMUNITY_TITLE"),
                    Resource.getString("EMBEDDED_SNMP_DUPLICATE_COMMUNITY_NAME"),
                    ButtonOption.OK, IconOption.INFORMATION);
                return false;
            }
        }

        return true;
    } // validateCommunityName

    // Adds a community to the model
    private void addCommunity()
    {
        // The count check comes first, so when the table is full the name is not checked at all.
        if (!validateCommunityCountForAdd())
        {
            return;
        }

        String communityName = m_CommunityNameField.getText();
        // On failure the text is selected and focused so the user can retype it at once.
        if (!validateCommunityName(communityName, null))
        {
            m_CommunityNameField.selectAll();
            m_CommunityNameField.requestFocusInWindow();
            return;
        }

        // A null wrapped community marks the row as new; its ref token stays null, and the name
        // lives only in the override.
        CommunityWrapper newCommunity = new CommunityWrapper(null);
        newCommunity.setName(communityName);
        m_CommunityModel.addRow(newCommunity);
        // Firing a change on the trap destination model repaints its community cells, whose
        // editability and enabled look depend on the community count, and re-runs the listeners
        // that check validity and button states.
        m_TrapDestinationModel.fireTableDataChanged();
        // Clearing the field fires a document event, which re-runs enableDisableComponents.
        m_CommunityNameField.setText("");

        // Queued right away with a null ref token and read-only permission; renaming this
        // community later queues an UPDATE after it.
        EmbeddedSNMPAgentService.Community community =
            new EmbeddedSNMPAgentService.Community(
                newCommunity.getRefToken(), newCommunity.getName(),
                EmbeddedSNMPAgentService.CommunityPermissions.READ_ONLY);
        m_ChangeList.add(new EmbeddedSNMPAgentService.ChangeRequest(
            EmbeddedSNMPAgentService.ChangeType.CREATE, community));
    } // addCommunity

    // Updates a community name in the model, any Trap Destinations using the community name
    // are also updated.
    private void updateCommunity()
    {
        // Works on the selected row only; Replace is disabled without a selection, so the null
        // check covers direct calls.
        CommunityWrapper selectedCommunity = getSelectedCommunity();
        if (selectedCommunity == null)
        {
            return;
        }

        String communityName = m_CommunityNameField.getText();
        // Passing the selected community lets its own current name through the duplicate check.
        if (!validateCommunityName(communityName, selectedCommunity))
        {
            m_CommunityNameField.selectAll();
            m_CommunityNameField.requestFocusInWindow();
            return;
        }

        // The old name is captured before setName overwrites the override, because it is needed
        // both to find dependent trap destinations and for the UPDATE request.
        String originalName = selectedCommunity.getName();
        selectedCommunity.setName(communityName);
        // The model row is looked up from the object, so the row update is fired in model
        // coordinates whatever the view sort order.
        int row = m_CommunityModel.getRowForObject(selectedCommunity);
        m_CommunityModel.fireTableRowsUpdated(row, row);

        // Trap destinations refer to communities by name, so each one using the old name gets the
        // new name as a local override.
        for (TrapDestinationWrapper trapDestination : m_TrapDestinationModel.getObjectList())
        {
            if (originalName.equals(trapDestination.getCommunityName()))
            {
                trapDestination.setCommunityName(communityName);
            }
        }
        m_TrapDestinationModel.fireTableDataChanged();
        enableDisableComponents();

        // The request carries the new name and the original one next to the ref token; the ref
        // token is null for a community added in this session.
        EmbeddedSNMPAgentService.Community community =
            new EmbeddedSNMPAgentService.Community(selectedCommunity.getRefToken(),
                selectedCommunity.getName(), originalName,
                EmbeddedSNMPAgentService.CommunityPermissions.READ_ONLY); 
        m_ChangeList.add(new EmbeddedSNMPAgentService.ChangeRequest(
            EmbeddedSNMPAgentService.ChangeType.UPDATE, community));
    } // updateCommunity

    // Removes the selected community from the model. Any Trap Destinations using
    // the community name are removed as well.
    private void deleteCommunity()
    {
        // Delete is disabled without a selection; the null check covers direct calls.
        CommunityWrapper selectedCommunity = getSelectedCommunity();
        if (selectedCommunity == null)
        {
            return;
        }

        // Gathers every trap destination that uses this community name, loaded or new, so they can
        // be removed with it.
        Set<TrapDestinationWrapper> associatedTrapDestinations = new HashSet<TrapDestinationWrapper>();
        for (TrapDestinationWrapper trapDestination : m_TrapDestinationModel.getObjectList())
        {
            if (selectedCommunity.getName().equals(trapDestination.getCommunityName()))
            {
                associatedTrapDestinations.add(trapDestination);
            }
        }
        // The confirmation is shown only when destinations would go too; a community with none is
        // deleted without asking.
        if (associatedTrapDestinations.size() > 0)
        {
            String response = displayMessage(MessageFormat.format(
              Resource.getString("EMBEDDED_SNMP_DELETE_CONFIRM_TITLE_FORMAT"),
                m_Node.getName()), Resource.getString("EMBEDDED_SNMP_DELETE_CONFIRM_MESSAGE"),
                ButtonOption.YES_NO, IconOption.WARNING);
            // Any answer other than the Yes label, including closing the dialog, cancels the
            // delete with nothing changed.
            if (!response.equals(DialogPanel.YES_LABEL))
            {
                return;
            }
        }

        // The removal fires a model change, which rebuilds the community combo lists through the
        // listener added in buildTrapDestinationTableScrollPane.
        m_CommunityModel.removeRow(selectedCommunity);
        m_TrapDestinationModel.removeRows(associatedTrapDestinations);
        // Removed destinations that were added in this session must also leave the pending set, or
        // saveData would still create them.
        m_NewTrapDestinations.removeAll(associatedTrapDestinations);

        // Clearing the text fires a document event, which updates the button states now that there
        // may be no selection.
        m_CommunityNameField.setText("");

        // The DELETE request uses the name the community has in the table, which may be a renamed,
        // unsaved one.
        EmbeddedSNMPAgentService.Community community =
            new EmbeddedSNMPAgentService.Community(selectedCommunity.getRefToken(),
            selectedCommunity.getName(), null);
        m_ChangeList.add(new EmbeddedSNMPAgentService.ChangeRequest(
            EmbeddedSNMPAgentService.ChangeType.DELETE, community));
    } // deleteCommunity

    // Validates the number of Trap Destinations prior to an add operation
    private boolean validateTrapDestinationCountForAdd()
    {
        // Counts all rows, new ones included; with a maximum of 2 and 2 rows the add is refused
        // before any resolution starts.
        int currentCount = m_TrapDestinationModel.getRowCount();
        int maxCount = m_SNMPService.getSNMPLimits().getMaxTrapDestinationCount();
        if (currentCount >= maxCount)
        {
            String message = MessageFormat.format(Resource.getString("EMBEDDED_SNMP_INVALID_TRAP_DESTINATION_COUNT_FORMAT"),
                new Object[] {maxCount});
            displayMessage(Resource.getString("EMBEDDED_SNMP_INVALID_TRAP_DESTINATION_TITLE"), message,
                ButtonOption.OK, IconOption.INFORMATION);
            return false;
        }
        return true;
    } // validateTrapDestinationCountForAdd

    // Validates that the destination address is not null
    private boolean validateTrapDestinationAddress(
        InetAddress address)
    {
        // A null address is what ResolveAddressTask reports when the text could not be resolved.
        if (address == null)
        {
            displayMessage(Resource.getString("EMBEDDED_SNMP_INVALID_TRAP_DESTINATION_TITLE"),
                Resource.getString("EMBEDDED_SNMP_INVALID_TRAP_DESTINATION_ADDRESS"),
                ButtonOption.OK, IconOption.INFORMATION);
            return false;
        }

        return true;
    } // validateTrapDestinationAddress

    // Validates that the destination address is not null and has the SNMP service
    // check that the destination address can be used by the controller.
    private boolean validateTrapDestinationAddressThroughService(
        InetAddress address)
    {
        // Repeats the null check so this method can be called on its own; the service is asked
        // only for a non-null address.
        if (address == null)
        {
            displayMessage(Resource.getString("EMBEDDED_SNMP_INVALID_TRAP_DESTINATION_TITLE"),
                Resource.getString("EMBEDDED_SNMP_INVALID_TRAP_DESTINATION_ADDRESS"),
                ButtonOption.OK, IconOption.INFORMATION);
            return false;
        }

        EmbeddedSNMPAgentService.TrapDestinationValidationResult result =
            m_SNMPService.validateTrapDestinationAddress(address);
        // Any result other than SUCCESS is turned into a message below and the address is refused.
        if (result == EmbeddedSNMPAgentService.TrapDestinationValidationResult.SUCCESS)
        {
            return true;
        }

        String message;
        // IPv4 and IPv6 share the "not configured" and "not active" formats, with the protocol
        // name filled in; the IPv4 subnet case has its own fixed text.
        switch (result)
        {
            case IPV4_PORTS_NOT_CONFIGURED :
                message = MessageFormat.format(Resource.getString("EMBEDDED_SNMP_INVALID_TRAP_DESTINATION_CONFIGURED_FORMAT"),
                    Resource.getString("IPV4"));
                break;
            case IPV4_PORTS_NOT_ACTIVE :
                message = MessageFormat.format(Resource.getString("EMBEDDED_SNMP_INVALID_TRAP_DESTINATION_ACTIVE_FORMAT"),
                    Resource.getString("IPV4"));
                break;
            case IPV4_NO_GATEWAY_DIFFERENT_SUBNET :
                message = Resource.getString("EMBEDDED_SNMP_INVALID_TRAP_DESTINATION_IPV4_SUBNET");
                break;
            case IPV6_PORTS_NOT_CONFIGURED :
                message = MessageFormat.format(Resource.getString("EMBEDDED_SNMP_INVALID_TRAP_DESTINATION_CONFIGURED_FORMAT"),
                    Resource.getString("IPV6"));
                break;
            case IPV6_PORTS_NOT_ACTIVE :
                message = MessageFormat.format(Resource.getString("EMBEDDED_SNMP_INVALID_TRAP_DESTINATION_ACTIVE_FORMAT"),
                    Resource.getString("IPV6"));
                break;
            // An unexpected result fails the assertion when assertions are on; otherwise the user
            // still sees a generic UNKNOWN message and the add is refused.
            default :
                assert(false) : result;
                message = Resource.getString("UNKNOWN");
        }
        displayMessage(Resource.getString("EMBEDDED_SNMP_INVALID_TRAP_DESTINATION_TITLE"),
            message, ButtonOption.OK, IconOption.INFORMATION);
        return false;
    } // validateTrapDestinationAddressThroughService

    // Validates that the destination address is not a duplicate of what is already in the model
    private boolean validateTrapDestinationForDuplicate(
        InetAddress address)
    {
        // InetAddress.equals compares the address only, so a host name that resolves to an address
        // already in the table counts as a duplicate.
        for (TrapDestinationWrapper trapDestination : m_TrapDestinationModel.getObjectList())
        {
            if (trapDestination.getDestinationAddress().equals(address))
            {
                displayMessage(Resource.getString("EMBEDDED_SNMP_INVALID_TRAP_DESTINATION_TITLE"),
                    Resource.getString("EMBEDDED_SNMP_DUPLICATE_TRAP_DESTINATION"),
                    ButtonOption.OK, IconOption.INFORMATION);
                return false;
            }
        }
        
        return true;
    } // validateTrapDestinationForDuplicate

    // Adds a Trap Destination to the model
    private void addTrapDestination()
    {
        // Checked on the calling thread before any background work starts, so a full table never
        // triggers a lookup.
        if (!validateTrapDestinationCountForAdd())
        {
            return;
        }

        // The text is read now; later typing does not change what this task resolves.
        String trapDestinationAddress = m_TrapDestinationField.getText();
        Task<InetAddress> resolveAddressTask = new ResolveAddressTask(trapDestinationAddress)
        {
            @Override
            protected void done()
            {
                // Null when the lookup failed or the task ended with an exception.
                InetAddress address = getResolvedAddress();
                // Short-circuit order: the null check guards the other two, and the local
                // duplicate check runs before the service call, so a duplicate never reaches the
                // service.
                if (!validateTrapDestinationAddress(address) ||
                    !validateTrapDestinationForDuplicate(address) ||
                    !validateTrapDestinationAddressThroughService(address))
                {
                    m_TrapDestinationField.selectAll();
                    m_TrapDestinationField.requestFocusInWindow();
                    return;
                }
                // The community is filled in only when exactly one exists; with two or more the
                // row starts unset, shows NO_SELECTION and makes the panel invalid until one is
                // chosen.
                List<CommunityWrapper> communities = m_CommunityModel.getObjectList();
                String communityName =
                    communities.size() == 1 ? communities.get(0).getName() : null;
                TrapDestinationWrapper wrapper = new TrapDestinationWrapper(null);
                wrapper.setDestinationAddress(address);
                wrapper.setCommunityName(communityName);
                wrapper.setSendTrapOnAuthenticationFailure(DEFAULT_SEND_TRAP_ON_AUTHENTICATION_FAILURE);
                // Adding the row fires the model listener, which re-checks validity and the button
                // states.
                m_TrapDestinationModel.addRow(wrapper);
                m_TrapDestinationField.setText("");

                // Recorded here instead of in m_ChangeList so saveData builds the CREATE from the
                // row's final values.
                m_NewTrapDestinations.add(wrapper);
            }
        };
        // The task is wrapped in a busy task owned by this panel's window and started at once.
        TaskFactory.createBackgroundBusyTask(resolveAddressTask, SwingUtilities.getWindowAncestor(AlertUIEmbeddedSNMPPanel.this)).run();
    } // addTrapDestination

    // Records a change to the trap destination values. Trap Destinations that have been
    // created via the add button are created with their current values at commit time,
    // those loaded from the controller get an update request queued.
    private void updateTrapDestination(
        TrapDestinationWrapper wrapper)
    {
        // New destinations are skipped because saveData builds their CREATE from current values;
        // each edit of a loaded one queues another UPDATE with the full current values, so two
        // edits give two requests.
        if (!wrapper.isNew())
        {
            EmbeddedSNMPAgentService.TrapDestination trapDestination =
                new EmbeddedSNMPAgentService.TrapDestination(
                    wrapper.getRefToken(), wrapper.getDestinationAddress(),
                    null, wrapper.getCommunityName(),
                    wrapper.isSendTrapOnAuthenticationFailure());
            m_ChangeList.add(new EmbeddedSNMPAgentService.ChangeRequest(
                EmbeddedSNMPAgentService.ChangeType.UPDATE, trapDestination));    
        } // if
    } // updateTrapDestination

    // Test a Trap Destination
    private void testTrapDestination()
    {
        // Validate is disabled without a selection; the null check covers direct calls.
        TrapDestinationWrapper selectedTrapDestination = getSelectedTrapDestination();
        if (selectedTrapDestination == null)
        {
            return;
        }

        // The test uses the row's current, possibly unsaved, address and community name, not the
        // stored values.
        Task<Void> testTask =
            new TestTrapDestinationTask(selectedTrapDestination.getDestinationAddress(),
            selectedTrapDestination.getCommunityName());
        // Runs the test in a background busy task owned by this panel's window.
        TaskFactory.createBackgroundBusyTask(testTask, SwingUtilities.getWindowAncestor(AlertUIEmbeddedSNMPPanel.this)).run();
    } // testTrapDestination

    // Deletes a Trap Destination
    private void deleteTrapDestination()
    {
        // Delete is disabled without a selection; the null check covers direct calls.
        TrapDestinationWrapper selectedTrapDestination = getSelectedTrapDestination();
        if (selectedTrapDestination == null)
        {
            return;
        }

        // Clear the selection before removing the row from the model
        m_TrapDestinationTable.clearSelection();
        // Removing by object finds the right model row whatever the view sort order is.
        m_TrapDestinationModel.removeRow(selectedTrapDestination);
        m_TrapDestinationField.setText("");

        // A new destination was never sent, so dropping it from the pending set is enough; a
        // loaded one needs a DELETE request.
        if (selectedTrapDestination.isNew())
        {
            m_NewTrapDestinations.remove(selectedTrapDestination);
        }
        else
        {
            // The DELETE request carries the row's ref token together with its current values.
            EmbeddedSNMPAgentService.TrapDestination trapDestination =
                new EmbeddedSNMPAgentService.TrapDestination(
                    selectedTrapDestination.getRefToken(), selectedTrapDestination.getDestinationAddress(),
                    null, selectedTrapDestination.getCommunityName(),
                    selectedTrapDestination.isSendTrapOnAuthenticationFailure());
            m_ChangeList.add(new EmbeddedSNMPAgentService.ChangeRequest(
                EmbeddedSNMPAgentService.ChangeType.DELETE, trapDestination));
        }
    } // deleteTrapDestination

    // Returns the CommunityWrapper for the given name
    private CommunityWrapper getCommunity(
        String communityName)
    {
        // Returns the first row whose current name equals the argument, or null if none matches;
        // names are kept unique by validateCommunityName.
        for (CommunityWrapper community : m_CommunityModel.getObjectList())
        {
            if (community.getName().equals(communityName))
            {
                return community;
            }
        }
        return null;
    } // getCommunity

    // Returns the selected community or null if no community is selected.
    private CommunityWrapper getSelectedCommunity()
    {
        // The table is single-selection, so the first selected object is the only one.
        Object[] selectedCommunities = m_CommunityTable.getSelectedObjects();
        if (selectedCommunities.length == 0)
        {
            return null;
        }
        return (CommunityWrapper)selectedCommunities[0];
    } // getSelectedCommunity

    // Returns the selected Trap Destination or null if no Trap Destination is selected.
    private TrapDestinationWrapper getSelectedTrapDestination()
    {
        // The table is single-selection, so the first selected object is the only one.
        Object[] selectedTrapDestinations = m_TrapDestinationTable.getSelectedObjects();
        if (selectedTrapDestinations.length == 0)
        {
            return null;
        }
        return (TrapDestinationWrapper)selectedTrapDestinations[0];
    } // getSelectedTrapDestination

    /**
     * Simple table model to display the SNMP communities associated with the array.
     */
    private class CommunityTableModel
        extends AbstractObjectsTableModel<CommunityWrapper>
    {
        // Columns
        private static final int COLUMN_NAME = 0;

        /**
         * Builds an SNMP community table model.
         */
        CommunityTableModel()
        {
            // One column, the community name; its index is COLUMN_NAME.
            List<String> columnNames = new ArrayList<String>();
            columnNames.add(Resource.getString("EMBEDDED_SNMP_COMMUNITY_TABLE_NAME_COLUMN"));
            setColumnNames(columnNames);
        } // constructor

        @Override
        public Class<?> getColumnClass(
            int columnIndex)
        {
            // Any index other than COLUMN_NAME fails the assertion when assertions are on and
            // otherwise falls back to the superclass.
            switch (columnIndex)
            {
                case COLUMN_NAME :
                    return String.class;
                default :
                    assert (false) : columnIndex;
                    return super.getColumnClass(columnIndex);
            }
        } // getColumnClass

        @Override
        protected Object getColumnAt(
            CommunityWrapper tableEntry,
            int columnIndex)
        {
            // Shows the wrapper's current name, which may be an unsaved rename.
            switch (columnIndex)
            {
                case COLUMN_NAME :
                    return tableEntry.getName();
                default :
                    assert (false) : columnIndex;
                    return null;
            }
        } // getColumnAt
    } // CommunityTableModel

    /**
     * Simple table model that contains the SNMP trap destinations to be associated with the array.
     */
    private class TrapDestinationTableModel
        extends AbstractObjectsTableModel<TrapDestinationWrapper>
    {
        // Columns
        private static final int COLUMN_DESTINATION = 0;
        /**
         * Shown through CommunityCellRenderer and edited through a non-editable combo box that
         * lists the community names.
         */
        private static final int COLUMN_COMMUNITY = 1;
        /**
         * A Boolean column, which JTable shows and edits as a check box.
         */
        private static final int COLUMN_AUTHENTICATION_TRAP = 2;

        /**
         * Trap destination table model constructor.
         */
        TrapDestinationTableModel()
        {
            // Column names must be added in the same order as the COLUMN_ constants above.
            List<String> columnNames = new ArrayList<String>();
            columnNames.add(Resource.getString("EMBEDDED_SNMP_TRAP_DESTINATION_TABLE_DESTINATION_COLUMN"));
            columnNames.add(Resource.getString("EMBEDDED_SNMP_TRAP_DESTINATION_TABLE_COMMUNITY_NAME_COLUMN"));
            columnNames.add(Resource.getString("EMBEDDED_SNMP_TRAP_DESTINATION_TABLE_AUTHENTICATION_TRAP_COLUMN"));
            setColumnNames(columnNames);
        } // constructor

        @Override
        public Class<?> getColumnClass(
            int columnIndex)
        {
            switch (columnIndex)
            {
                case COLUMN_DESTINATION :
                    return String.class;
                case COLUMN_COMMUNITY :
                    return String.class;
                case COLUMN_AUTHENTICATION_TRAP :
                  return Boolean.class;
                default :
                    assert (false) : columnIndex;
                    return super.getColumnClass(columnIndex);
            }
        } // getColumnClass

        @Override
        public boolean isCellEditable(
            int rowIndex,
            int columnIndex)
        {
            // The authentication flag is always editable.
            if (columnIndex == COLUMN_AUTHENTICATION_TRAP)
            {
                return true;
            }
            // The community can be changed only when there are at least two communities to choose
            // from; with one, new rows already get that name and the cell stays read-only.
            if (columnIndex == COLUMN_COMMUNITY && m_CommunityModel.getRowCount() > 1)
            {
                return true;
            }
            // Every other column, including the destination address, follows the superclass.
            return super.isCellEditable(rowIndex, columnIndex);
        } // isCellEditable

        @Override
        public void setValueAt(
            Object value,
            int rowIndex,
            int columnIndex)
        {
            // The row index arrives in model coordinates, already converted by JTable.
            TrapDestinationWrapper trapDestination = getObjectAtRow(rowIndex);
            switch (columnIndex)
            {
                case COLUMN_COMMUNITY :
                    // Choosing the placeholder clears the override. For a loaded row
                    // getCommunityName then falls back to the stored name, so the cell shows that
                    // community again; for a new row the community stays null and the panel
                    // becomes invalid.
                    if (NO_SELECTION.equals(value))
                    {
                        trapDestination.setCommunityName(null);
                    }
                    else
                    {
                        // A real name overrides the community and, for a loaded row, queues an
                        // UPDATE through updateTrapDestination.
                        trapDestination.setCommunityName((String)value);
                        updateTrapDestination(trapDestination);
                    }
                    // The cell update fires the model listener, which re-runs the validity check
                    // and button enablement.
                    fireTableCellUpdated(rowIndex, columnIndex);
                    break;
                case COLUMN_AUTHENTICATION_TRAP :
                    // The value is a Boolean because getColumnClass reports Boolean for this
                    // column.
                    trapDestination.setSendTrapOnAuthenticationFailure(((Boolean)value).booleanValue());
                    updateTrapDestination(trapDestination);
                    fireTableCellUpdated(rowIndex, columnIndex);
                    break;
                default :
                    assert(false) : columnIndex;
            }
        } // setValueAt

        @Override
        protected Object getColumnAt(
            TrapDestinationWrapper tableEntry,
            int columnIndex)
        {
            switch (columnIndex)
            {
                case COLUMN_DESTINATION :
                    // Shows the numeric address text, even when the user typed a host name.
                    return tableEntry.getDestinationAddress().getHostAddress();
                case COLUMN_COMMUNITY :
                {
                    String communityName = tableEntry.getCommunityName();
                    // An unset community shows as the placeholder, which must also be an entry in
                    // the combo lists so the renderer can select it.
                    if (communityName == null)
                    {
                        return NO_SELECTION;
                    }
                    return communityName;
                }
                case COLUMN_AUTHENTICATION_TRAP :
                    // Loaded rows without an override fall back to the stored flag.
                    return tableEntry.isSendTrapOnAuthenticationFailure().booleanValue();
                default :
                    assert(false) : columnIndex;
                    return null;
            }
        } // getColumnAt
    } // TrapDestinationTableModel

    /**
     * Event listener to process any action performed buttons.
     */
    private class TableButtonListener
        implements ActionListener
    {
        @Override
        public void actionPerformed(
            ActionEvent event)
        {
            // Sources are compared by identity with the button fields, so this listener works only
            // for buttons this panel created.
            Object source = event.getSource();
            if (source == m_AddCommunityButton)
            {
                addCommunity();
            }
            else if (source == m_ReplaceCommunityButton)
            {
                updateCommunity();
            }
            else if (source == m_DeleteCommunityButton)
            {
                deleteCommunity();
            }
            else if (source == m_AddTrapDestinationButton)
            {
                addTrapDestination();
            }
            else if (source == m_TestTrapDestinationButton)
            {
                testTrapDestination();
            }
            else if (source == m_DeleteTrapDestinationButton)
            {
                deleteTrapDestination();
            }
            else
            {
                // A source that matches no button fails the assertion when assertions are on and
                // is otherwise ignored.
                assert(false) : source;
            }
        } // actionPerformed
    } // TableButtonListener

    /**
     * Updates enabled/disabled states of components when a community or trap destination
     * is selected and while the user is typing in the community name or trap destination
     * text field.
     */
    private class ComponentUpdater
        extends DocumentChangeListener
        implements ListSelectionListener
    {
        @Override
        public void valueChanged(
            ListSelectionEvent event)
        {
            // Intermediate events during a drag are skipped, so the text field and buttons update
            // once when the selection settles.
            if (event.getValueIsAdjusting())
            {
                return;
            }

            // Selecting an entry in one table clears the selection in the other table
            if (event.getSource() == m_CommunityTable.getSelectionModel())
            {
                // A cleared community selection leaves the name field as it is, so the user's
                // typing is kept.
                CommunityWrapper community = getSelectedCommunity();
                if (community != null)
                {
                    // Setting the text also fires a document event, so enableDisableComponents
                    // runs then as well as at the end.
                    m_CommunityNameField.setText(community.getName());
                    // Clearing the trap selection fires a second event, for the trap table, in
                    // which no destination is selected, so it does not clear this selection back.
                    m_TrapDestinationTable.clearSelection();
                }
            }
            // This is a separate if and not an else, but one event has only one source, so at most
            // one branch runs.
            if (event.getSource() == m_TrapDestinationTable.getSelectionModel())
            {
                TrapDestinationWrapper trapDestination = getSelectedTrapDestination();
                if (trapDestination != null)
                {
                    m_CommunityTable.clearSelection();
                }
            }

            // Runs even when the selection was cleared, so Delete and Replace are turned off.
            enableDisableComponents();
        } // valueChanged

        @Override
        protected void documentUpdate(
            DocumentEvent event)
        {
            // Called for any change to either text field, so typed and pasted input both update
            // the buttons.
            enableDisableComponents();
        } // documentUpdate
    } // ComponentUpdater

    /**
     * Renders the Trap Destination community column as a combo box, highlighting
     * selected and focused cells.
     */
    private class CommunityCellRenderer
        extends JComboBox<String>
        implements TableCellRenderer
    {
        @Override
        public Component getTableCellRendererComponent(
            JTable table,
            Object value,
            boolean isSelected,
            boolean hasFocus,
            int row,
            int column)
        {
            // One renderer instance paints every cell, so each call resets the selection, enabled
            // state, colors and border from scratch.
            setSelectedItem(value);
            // View indices are converted to model indices before asking isCellEditable, so the
            // combo looks disabled exactly when it can't be edited, for example with only one
            // community.
            setEnabled(m_TrapDestinationModel.isCellEditable(
                m_TrapDestinationTable.convertRowIndexToModel(row), m_TrapDestinationTable.convertColumnIndexToModel(column)));

            if (isSelected)
            {
                // Look-and-feel colors are read on every paint, so a change of look and feel is
                // picked up.
                setBackground(UIManager.getColor("textHighlight"));
                setForeground(UIManager.getColor("textHighlightText"));
            }
            else
            {
                setBackground(UIManager.getColor("window"));
                setForeground(UIManager.getColor("textText"));
            }

            if (hasFocus)
            {
                // The focused cell gets the table's focus border; others get the one-pixel empty
                // border of the same size.
                setBorder(SELECTED_CELL_BORDER);
            }
            else
            {
                setBorder(UNSELECTED_CELL_BORDER);
            }
            
            return this;
        } // getTableCellRendererComponent
    } // CommunityCellRenderer

    /**
     * Draws the combo box entries in the editor and renderer as plain labels using the list's own
     * colors.
     */
    private class CellComboBoxRenderer
      extends JLabel
      implements ListCellRenderer<String>
    {
        public CellComboBoxRenderer()
        {
            // Opaque, since a JLabel does not paint its background otherwise and selected entries
            // would not be highlighted.
            setOpaque(true);
        } // CellComboBoxRenderer

        @Override
        public Component getListCellRendererComponent(
            JList<? extends String> list,
            String value,
            int index,
            boolean isSelected,
            boolean cellHasFocus)
        {
            // The value is shown as given, including the NO_SELECTION placeholder.
            setText(value);

            if (isSelected)
            {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            }
            else 
            {
                setBackground(list.getBackground());
                setForeground(list.getForeground());    
            }
            return this;
        } // getListCellRendererComponent
    } // CellComboBoxRenderer

    /**
     * Model representation of an SNMP trap destination. This class is added to the trap
     * destination model and wraps the core agent object containing the community name and
     * address. If the object was created via the add button on this panel, then it is not
     * yet committed to the array
     */
    private class TrapDestinationWrapper
    {
        /**
         * Null for a destination added in this panel; isNew, getRefToken and the getters'
         * fallbacks all depend on this.
         */
        private final EmbeddedSNMPAgentService.TrapDestination mi_TrapDestination;
        /**
         * A non-null override wins over the stored value; null means "use the loaded destination's
         * value".
         */
        private String mi_CommunityName;
        private InetAddress mi_DestinationAddress;
        /**
         * Boxed so that null can mean "no override" apart from a real false.
         */
        private Boolean mi_SendTrapOnAuthenticationFailure;

        /**
         * Builds a wrapper for the passed in Trap Destination. If the input is null, then
         * this method assumes the Trap Destination is new and therefore it has not been
         * committed to the array.
         * @param trapDestination Trap Destination to wrap
         */
        TrapDestinationWrapper(
            EmbeddedSNMPAgentService.TrapDestination trapDestination)
        {
            // Only the loaded destination is kept; the overrides start as null.
            mi_TrapDestination = trapDestination;
        } // constructor

        /**
         * Returns the Trap Destination wrapped by this class.
         * @return The Trap Destination currently defined in the array
         */
        public EmbeddedSNMPAgentService.TrapDestination getTrapDestination()
        {
            return mi_TrapDestination;
        } // getTrapDestination

        /**
         * Returns the destination address of the Trap Destination.
         * @return The Trap Destination destination address
         */
        public InetAddress getDestinationAddress()
        {
            // For a loaded destination without an override, the stored address is returned; a new
            // one returns only what was set.
            if (mi_DestinationAddress == null && mi_TrapDestination != null)
            {
                return mi_TrapDestination.getDestinationAddress();
            }
            return mi_DestinationAddress;
        } // getDestinationAddress

        /**
         * Sets the address of the Trap Destination.
         * @param address The Trap Destination address
         */
        public void setDestinationAddress(
            InetAddress address)
        {
            mi_DestinationAddress = address;
        } // setDestinationAddress

        /**
         * Returns the community name of the Trap Destination.
         * @return The Trap Destination community name
         */
        public String getCommunityName()
        {
            // Because the fallback applies whenever the override is null, setting null on a loaded
            // destination shows the stored community again.
            if (mi_CommunityName == null && mi_TrapDestination != null)
            {
                return mi_TrapDestination.getCommunityName();
            }
            return mi_CommunityName;
        } // getCommunityName

        /**
         * Sets the community name of the Trap Destination.
         * @param name The Trap Destination community name
         */
        public void setCommunityName(
            String name)
        {
            // Setting null removes the override, as the NO_SELECTION case of setValueAt does.
            mi_CommunityName = name;
        } // setCommunityName

        /**
         * Returns if the Trap Destination will send a trap on authentication failures.
         * @return True if the Trap Destination will send a trap on authentication failures
         */
        public Boolean isSendTrapOnAuthenticationFailure()
        {
            // Returns the stored flag when no override is set; a new destination gets its override
            // from addTrapDestination.
            if (mi_SendTrapOnAuthenticationFailure == null && mi_TrapDestination != null)
            {
                return mi_TrapDestination.isSendTrapOnAuthenticationFailure();
            }
            return mi_SendTrapOnAuthenticationFailure;
        } // isSendTrapOnAuthenticationFailure

        /**
         * Sets if the Trap Destination support sending a trap on authentication failures.
         * @param send True if the Trap Destination should send a trap on authentication failures
         */
        public void setSendTrapOnAuthenticationFailure(
            boolean send)
        {
          // Autoboxed, so once set the override can't go back to null.
          mi_SendTrapOnAuthenticationFailure = send;
        } // setSendTrapOnAuthenticationFailure

        /**
         * Returns the ref token (id) of the Trap Destination.
         * @return The Trap Destination ref token
         */
        public byte[] getRefToken()
        {
            // Null for new destinations; saveData passes that null into the CREATE request.
            if (mi_TrapDestination != null)
            {
                return mi_TrapDestination.getRefToken();
            }
            return null;
        } // getRefToken

        /**
         * Returns if this Trap Destination is new. A Trap Destination is considered new
         * until the configuration changes are applied to the array.
         * @return If this Trap Destination is new (not yet applied to the array)
         */
        public boolean isNew()
        {
            // New means created in this panel and never loaded; saving does not change it, only a
            // fullRefresh reloads fresh wrappers.
            return mi_TrapDestination == null;
        } // isNew

        /**
         * Returns if this Trap Destination has changed.
         * @return True if any value in this Trap Destination has changed
         */
        public boolean isChanged()
        {
            // A new destination is always changed. A loaded one is changed when its community
            // override names a community whose ref token differs from the stored one, or when its
            // flag override differs; a name override pointing to the same community is not a
            // change.
            if (mi_TrapDestination == null)
            {
                return true;
            }

            if (mi_CommunityName != null)
            {
                CommunityWrapper wrapper = getCommunity(mi_CommunityName);
                if (!Arrays.equals(wrapper.getRefToken(), mi_TrapDestination.getCommunityRefToken()))
                {
                    return true;
                }
            }
            if (mi_SendTrapOnAuthenticationFailure != null &&
              mi_SendTrapOnAuthenticationFailure.booleanValue() != mi_TrapDestination.isSendTrapOnAuthenticationFailure())
            {
                return true;
            }

            return false;
        } // isChanged
    } // TrapDestinationWrapper

    /**
     * Object wrapper for an SNMP community name. The user may add communities
     * to the table but until commit is selected they are not transmitted to
     * the underlying storage array. This class will keep track of what attributes
     * have been updated for a given SNMP community name.
     */
    private class CommunityWrapper
    {
        /**
         * Null for a community added in this panel; the name then lives only in mi_Name.
         */
        private final EmbeddedSNMPAgentService.Community mi_Community;
        /**
         * Null until the user renames or adds the community; getName falls back to the stored name
         * while it is null.
         */
        private String mi_Name;

        /**
         * Builds wrapper for an SNMP community. If the underlying object is null,
         * then it means the community has been added to the model but has not
         * yet been applied to the array.
         * @param community The community to be tracked
         */
        public CommunityWrapper(
            EmbeddedSNMPAgentService.Community community)
        {
            // Only the loaded community is kept; the name override starts as null.
            mi_Community = community;
        } // constructor

        /**
         * Returns the committed community.
         * @return The SNMP community object that is stored on the array
         */
        public EmbeddedSNMPAgentService.Community getCommunity()
        {
            // Returns the loaded community, or null for one added here.
            return mi_Community;
        } // getCommunity

        /**
         * Returns the current community name.
         * @return The currently stored community name (possibly not yet committed to the array)
         */
        public String getName()
        {
            // For a loaded community with no rename, the stored name is returned.
            if (mi_Name == null && mi_Community != null)
            {
                return mi_Community.getName();
            }
            return mi_Name;
        } // getName

        public void setName(
            String newName)
        {
            // The new name is kept only here; the stored community object is not changed.
            mi_Name = newName;
        } // setName

        /**
         * Returns the community name ref token (id).
         * @return The community name ref token
         */
        public byte[] getRefToken()
        {
            // Null for new communities; addCommunity sends that null in the CREATE request.
            if (mi_Community != null)
            {
                return mi_Community.getRefToken();
            }

            return null;
        } // getRefToken

        /**
         * Returns whether this community name has been committed to the array.
         * @return True if this community name has not been committed to the array.
         */
        public boolean isNew()
        {
            // New means added in this panel since the last full refresh.
            return mi_Community == null;
        } // isNew

        /**
         * Returns if this community name has changed.
         * @return True if the community is new or its name has changed
         */
        public boolean isChanged()
        {
            // A new community is always changed. For a loaded "public", an override of "public" is
            // not a change but "ops" is; no override is never a change.
            if (mi_Community == null)
            {
                return true;
            }

            return mi_Name != null && !mi_Name.equals(mi_Community.getName());
        } // isChanged
    } // CommunityWrapper

    /**
     * Task that will test an SNMP trap destination.
     */
    private class TestTrapDestinationTask
        extends AbstractTask<Void>
    {
        /**
         * The address and community are captured when the task is created, so later edits to the
         * row do not affect a running test.
         */
        private final InetAddress mi_TrapDestinationAddress;
        private final String mi_CommunityName;

        /**
         * Creates a task for the trap destination.
         * @param trapDestinationAddress The trap destination to test
         * @param communityName The community name to test with
         */
        private TestTrapDestinationTask(
            InetAddress trapDestinationAddress,
            String communityName)
        {
            // The community name may be an unsaved override taken from the table row.
            mi_TrapDestinationAddress = trapDestinationAddress;
            mi_CommunityName = communityName;
        } // TestTrapDestinationTask

        @Override
        protected Void doTask(
            boolean canCancel,
            boolean stopOnFirstError)
            throws Exception
        {
            // Runs on the task's background thread; the agent error is turned into a management
            // exception before it is rethrown out of doTask.
            try
            {
                m_SNMPService.testTrapDestination(mi_TrapDestinationAddress, mi_CommunityName);
            }
            catch (EmbeddedSNMPAgentService.SNMPOperationException e)
            {
                throw EmbeddedSNMPUtilities.getManagementException(e);
            }
            // Returns null because the task is typed Void and yields no value.
            return null;
        } // doTask

        @Override
        protected void done()
        {
            // On error the success dialog is skipped; this method shows nothing else for the
            // failure.
            if (hasErrorOccurred())
            {
                return;
            }

            // Reached only when doTask finished without an exception.
            displayMessage(Resource.getString("ALERT_VALIDATION_STARTED_TITLE"),
                Resource.getString("ALERT_VALIDATION_OK_SNMP"),
                ButtonOption.OK, IconOption.INFORMATION);
        } // done
    } // TestTrapDestinationTask

    /**
     * This task performs a hostname resolution on a background thread. If the address
     * cannot be resolved then a null InetAddress is returned.
     */
    private class ResolveAddressTask
        extends AbstractTask<InetAddress>
    {
        /**
         * The user's text, which may be a host name or an address literal.
         */
        private final String mi_AddressString;

        /**
         * Resolves the address on a background thread.
         * @param addressString The address or hostname to resolve
         */
        public ResolveAddressTask(
          String addressString)
        {
            mi_AddressString = addressString;
        } // constructor

        @Override
        protected InetAddress doTask(
            boolean canCancel,
            boolean stopOnFirstError)
        {
            try
            {
                // InetAddress.getByName accepts either a literal address or a host name, which may
                // need a lookup, so it runs off the UI thread.
                return InetAddress.getByName(mi_AddressString);    
            }
            catch (UnknownHostException e)
            {
                // An unknown host becomes a null result instead of a task error, so done can show
                // the same invalid-address message.
                return null;
            }
        } // doTask

        /**
         * Returns the resolved address.
         * @return The resolved address. If the string could not be resolved
         *         then this method returns null.
         */
        InetAddress getResolvedAddress()
        {
            // Reads the task's result after it has finished; get throws if the task failed or was
            // interrupted.
            InetAddress address;
            try
            {
                address = get();
            }
            catch (Exception e)
            {
                // Any exception from get is treated like an unresolved name, so callers only need
                // a null check.
                address = null;
            }

            return address;
        } // getResolvedAddress
    } // ResolveAddressTask
} // AlertUIEmbeddedSNMPPanel
