/*
 * Builds and drives a Swing dialog that shows iSCSI interface statistics from a
 * GatherIscsiStatistics collector, one category at a time, in raw or baseline form. The
 * constructor creates every component and layout up front. Radio buttons then switch two
 * CardLayouts together: one holds the result tables and one holds the option controls beneath the
 * category list. Refresh runs the collection in a background busy task, and on success
 * updateStatistics copies each category from the collector into its table model and fills the
 * controller time labels; the raw/baseline and IPv4/IPv6 switches reload from that same collected
 * data without collecting again. Set Baseline asks for confirmation, sets the baseline in the
 * background and then clicks Refresh, while Save As writes the collector's statistics to a file
 * chosen in a chooser whose directory is remembered in the preference store. The DCBX
 * type/length/value table is also filtered by port through a row sorter driven by a combo box.
 */
package zaltevo.v1153api1.sam.advanced.iscsistatistics;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.factory.SoftwareComponentID;
import zaltevo.v1153api1.factory.VariationFactory;
import zaltevo.v1153api1.sam.advanced.InterfaceStatistics;
import zaltevo.v1153api1.sam.advanced.InterfaceStatisticsDataModel;
import zaltevo.v1153api1.sam.advanced.InterfaceStatisticsTable;
import zaltevo.v1153api1.sam.advanced.InterfaceStatisticsTableModel;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.UtilDate;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.shared.PMJFileChooser;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.RowFilter;
import javax.swing.SwingUtilities;
import javax.swing.table.TableRowSorter;

/**
 * View iSCSI statistics from the following categories in one dialog:
 * - Ethernet MAC statistics
 * - Ethernet TCP/IP statistics
 * - Target protocol statistics
 */
public class ViewIscsiStatisticsDialogPanel extends DialogPanel
{
    /**
     * Trace channel used by the refresh, baseline, save and update paths. Other methods call
     * Trace.getComponent with the same argument directly instead of using this field.
     */
    TraceComponent TRACE_COMPONENT = Trace.getComponent(94);

    /**
     * Keys naming the seven result cards in m_StatisticsJPanel. Each key is passed to
     * CardLayout.add by its layout method and to CardLayout.show in actionPerformed, so the two
     * uses must stay identical. CardLayout.show with a name it does not know does nothing and
     * leaves the current card visible.
     */
    private static final String CARD_RESULT_MAC_STATISTICS = "MAC statistics";
    private static final String CARD_RESULT_TCPIP_STATISTICS = "TCP/IP statistics";
    private static final String CARD_RESULT_TARGET_STATISTICS = "Target statistics";
    private static final String CARD_RESULT_INITIATOR_STATISTICS = "Initiator statistics";
    private static final String CARD_RESULT_DCBX_STATISTICS = "DCBX operational statistics";
    private static final String CARD_RESULT_LLDP_STATISTICS = "LLDP operational statistics";
    private static final String CARD_RESULT_DCBX_TLV_STATISTICS = "DCBX type length statistics";

    /**
     * Keys for the three cards of m_StatisticsOptionJPanel: the raw/baseline controls, a plain "no
     * options" label, and the local/operational/remote DCBX choice. The MAC, TCP/IP, target and
     * initiator categories all share the first key.
     */
    private static final String CARD_STATISTICS_OPTION = "iSCSI statistics option";
    private static final String CARD_STATISTICS_NO_OPTION = "iSCSI statistics no option";
    private static final String CARD_STATISTICS_DCBX_OPTION = "iSCSI statistics DCBX option";

    /**
     * Base spacing in pixels used by borders and insets throughout. For example, the grouped time
     * labels are indented 2 * 8 + 8 / 2 = 20 pixels, the DCBX option card has a left border of 8 -
     * 2 = 6, and the result card area has a bottom border of 8 / 2 = 4.
     */
    private static final int DEFAULT_MARGIN = 8;
    /**
     * Minimum height of every table's scroll pane. The minimum width is 0, so only the height is
     * held when GridBagLayout shrinks the cards.
     */
    private static final int TABLE_MINIMUM_HEIGHT = 100;

    /**
     * Shared zero insets, assigned to many constraints objects. GridBagLayout copies the
     * constraints when a component is added, so the later reuse of these objects does not change
     * earlier placements.
     */
    private static final Insets EMPTY_INSETS = new Insets(0, 0, 0, 0);
    /**
     * Eight pixels on the left and right only; this separates each time value from its caption and
     * the Set Baseline button from the values.
     */
    private static final Insets DEFAULT_H_INSETS = new Insets(0, DEFAULT_MARGIN, 0, DEFAULT_MARGIN);

    // minimum labels padding
    private static final String MINIMUM_LABEL_WIDTH = "                             ";

    /**
     * Preferred size applied in the constructor, 960 by 655 pixels. Because the result card area
     * is the only content row with weighty 1, it takes whatever height remains after the fixed
     * rows.
     */
    private static final int DIALOG_WIDTH = 960;
    private static final int DIALOG_HEIGHT = 655;

    // Card 1 - iSCSI statistics type
    private JRadioButton m_EthernetMACStatisticsJRadioButton;
    private JRadioButton m_EthernetTCPIPStatisticsJRadioButton;
    private JRadioButton m_TargetProtocolStatisticsJRadioButton;
    private JRadioButton m_InitiatorProtocolStatisticsJRadioButton;
    private JRadioButton m_DcbxOperationalStateStatisticsJRadioButton;
    private JRadioButton m_LldpTlvJRadioButton;
    private JRadioButton m_DcbxTlvStatisticsJRadioButton;
    /**
     * The local, operational and remote buttons choose which TLV set fills the DCBX TLV table.
     * None is selected until the DCBX TLV category is first chosen, at which point actionPerformed
     * clicks the local one.
     */
    private JRadioButton m_DcbxLocalOptionJRadioButton;
    private JRadioButton m_DcbxOperationalOptionJRadioButton;
    private JRadioButton m_DcbxRemoteOptionJRadioButton;
    /**
     * These two pick which IP list fills the IP table. They are grouped and listened to only when
     * the IPv6 feature is present; without it neither can become selected, so IPv4 data is always
     * used.
     */
    private JRadioButton m_IPv4RadioButton;
    private JRadioButton m_IPv6RadioButton;

    /**
     * Raw and baseline are exclusive within m_OptionsButtonGroup. Every reload reads only whether
     * raw is selected, so any other state, including no selection, is treated as baseline.
     */
    private JRadioButton m_RawStatisticsJRadioButton;
    private JRadioButton m_BaselineStatisticsJRadioButton;
    private ButtonGroup m_StatisticsTypeButtonGroup;
    private ButtonGroup m_StatisticsDcbxOptionsButtonGroup;
    private ButtonGroup m_IPStatisticsButtonGroup;
    private ButtonGroup m_OptionsButtonGroup;

    // buttons
    private JButton m_SetBaselineJButton;
    /**
     * Besides user clicks, Refresh is triggered through doClick from initialize and after a
     * baseline is set. Its branch in actionPerformed is therefore the only path that starts a
     * collection.
     */
    JButton m_RefreshJButton;
    private JButton m_SaveAsJButton;
    /**
     * Assigned by layoutButtonPanel while buildGUI runs. The constructor reads it afterwards to
     * attach the help topic, so it is null before that point.
     */
    private JButton m_HelpButton;

    // headline statistics
    private JLabel m_ControllerABootTimeJLabel;
    /**
     * Each caption label has a matching value label. Raw view enables the two boot time pairs, and
     * baseline view enables the baseline time and sampling interval pairs, so only one set looks
     * active at a time.
     */
    private JLabel m_ControllerBBootTimeJLabel;
    private JLabel m_ControllerABootTimeValueJLabel;
    private JLabel m_ControllerBBootTimeValueJLabel;
    private JLabel m_ControllerABaselineTimeJLabel;
    private JLabel m_ControllerASamplingIntervalJLabel;
    private JLabel m_ControllerABaselineTimeValueJLabel;
    private JLabel m_ControllerASamplingIntervalValueJLabel;
    private JLabel m_ControllerBBaselineTimeJLabel;
    private JLabel m_ControllerBSamplingIntervalJLabel;
    private JLabel m_ControllerBBaselineTimeValueJLabel;
    private JLabel m_ControllerBSamplingIntervalValueJLabel;
    /**
     * Empty until the first successful refresh. After that it shows the collection time text that
     * performRefresh takes from the collector.
     */
    JLabel m_DataGatheredJLabelController;

    // Card 2 - Statistics card layout
    private JPanel m_DcbxTlvPanel;

    /**
     * Result area whose CardLayout holds one card per category. actionPerformed switches it
     * together with m_StatisticsOptionJPanel and m_OptionCardLayout, which hold the option
     * controls.
     */
    private JPanel m_StatisticsJPanel;
    private JPanel m_StatisticsOptionJPanel;
    private CardLayout m_CardLayout;
    private CardLayout m_OptionCardLayout;

    // Card 2 - Ethernet MAC statistics
    private InterfaceStatisticsTableModel m_EthernetMACTransmitStatisticsTableModel;
    private InterfaceStatisticsTableModel m_EthernetMACReceiveStatisticsTableModel;
    // Card 2 - Ethernet TCP statistics
    private InterfaceStatisticsTableModel m_EthernetTCPStatisticsTableModel;
    // Card 2 - Ethernet IP statistics
    private InterfaceStatisticsTableModel m_EthernetIPStatisticsTableModel;
    // Card 2 - iSCSI Target protocol statistics
    private InterfaceStatisticsTableModel m_TargetProtocolStatisticsTableModel;
    // Card 2 - iSCSI Initiator protocol statistics
    private InterfaceStatisticsTableModel m_InitiatorProtocolStatisticsTableModel;
    // Card 2 - DCBX operational state statistics
    private InterfaceStatisticsTableModel m_DcbxOperationalStatisticsTableModel;
    // Card 2 - LLDP TLV statistics
    private InterfaceStatisticsTableModel m_LocalLldpTlvStatisticsJTableModel;
    /**
     * The local and remote LLDP models appear together on one card. Both are filled only when the
     * collector reports enhanced statistics support.
     */
    private InterfaceStatisticsTableModel m_RemoteLldpTlvStatisticsJTableModel;
    // Card 2 - DCBX type/length/value statistics
    private InterfaceStatisticsTableModel m_DcbxTlvStatisticsTableModel;

    // tables
    private InterfaceStatisticsTable m_MACTransmitStatisticsJTable;
    /**
     * Each table is bound in constructComponents to one of the models above, with cell selection
     * and grid lines turned off. setTableRowAndColumnSizes is called again on a table when its
     * card is about to be shown.
     */
    private InterfaceStatisticsTable m_MACReceiveStatisticsJTable;
    private InterfaceStatisticsTable m_TCPStatisticsJTable;
    private InterfaceStatisticsTable m_IPStatisticsJTable;
    private InterfaceStatisticsTable m_iSCSITargetStatisticsJTable;
    private InterfaceStatisticsTable m_iSCSIInitiatorStatisticsJTable;
    private InterfaceStatisticsTable m_DcbxOperationalStatisticsJTable;
    private InterfaceStatisticsTable m_LocalLldpTlvStatisticsJTable;
    private InterfaceStatisticsTable m_RemoteLldpTlvStatisticsJTable;
    private InterfaceStatisticsTable m_DcbxTlvStatisticsJTable;

    /**
     * Lists the port filter entries supplied by the collector. Its model is replaced on every
     * update that has enhanced statistics, and its selected entry drives dcbxFilter.
     */
    private JComboBox<String> m_PortSelectCombobox;
    /**
     * Installed only on the DCBX TLV table, so port filtering affects that table and no other.
     */
    private TableRowSorter<InterfaceStatisticsTableModel> m_PortSorter;

    // hyperlinks for tables
    private QuickHelpButton m_ViewEthernetMACLegendHyperlinkButton;
    /**
     * Every legend link uses the same caption text and opens its own help topic through the help
     * broker.
     */
    private QuickHelpButton m_ViewEthernetTCPIPLegendHyperlinkButton;
    private QuickHelpButton m_ViewTargetProtocolLegendHyperlinkButton;
    private QuickHelpButton m_ViewInitiatorProtocolLegendHyperlinkButton;
    private QuickHelpButton m_ViewDCBXOperatinalStateLegendHyperlinkButton;
    private QuickHelpButton m_ViewLLDPLegendHyperlinkButton;
    private QuickHelpButton m_ViewDCBXLegendHyperlinkButton;


    // LAF
    private ContentPanel m_ContentPanel;

    // Collector
    GatherIscsiStatistics m_GatherIscsiStatistics;

    /**
     * A new chooser is created on each Save As, and SaveListener reads the directory, file and
     * path from whichever chooser this field holds when its window closes.
     */
    private PMJFileChooser m_PMJFileChooser;

    /**
     * Must be stored before buildGUI runs, because the legend links and the help button are built
     * with it.
     */
    private HelpBroker m_HelpBroker;
    /**
     * Construct a ViewIscsiStatistics dialog panel.
     * 
     * @param parentWindow the parent window
     * @param facade the storage array facade the statistics are gathered from
     * @param helpBroker the help broker
     */
    public ViewIscsiStatisticsDialogPanel(Window parentWindow, StorageArrayFacade facade, HelpBroker helpBroker, boolean isEmbedded)
    {
        // No standard buttons are requested here; layoutButtonPanel adds Refresh, Save As, Close
        // and help itself.
        super(DialogPanel.ButtonOption.NO_BUTTONS);

        // The collector holds all collected data and baselines. Every view switch reads from it,
        // and the tables stay empty until a collection has succeeded.
        m_GatherIscsiStatistics = new GatherIscsiStatistics(facade);
        m_HelpBroker = helpBroker;
        setHelpBroker(m_HelpBroker);
        m_ContentPanel = new ContentPanel();
        m_ContentPanel.setLayout(new GridBagLayout());
        m_ContentPanel.setOpaque(false);

        // Runs after the help broker is stored and before the help button is wired below. It
        // creates both the legend links that use the broker and m_HelpButton.
        buildGUI();

        this.setPreferredSize(new Dimension(DIALOG_WIDTH, DIALOG_HEIGHT));
        // The topic is set on the content panel first and then read back for both the help button
        // and the help key on this panel, so both open the same topic.
        m_ContentPanel.setHelpString("GUID-DDD92EBE-3AF1-4DF3-9205-787D89302478");
        getHelpBroker().enableHelpOnButton(m_HelpButton, m_ContentPanel.getHelpString(), null);
        getHelpBroker().enableHelpKey(this, m_ContentPanel.getHelpString(), null);
        super.setContentPanel(m_ContentPanel);
        super.setTitle(Resource.getString("ISCSI_STAT_VIEW_ISCSI_STATISTICS"));
    } // end of constructor


    /**
     * Handle the events received by the panel and its sub components.
     * 
     * @param event an actionEvent fired event.
     */
    @Override
    public void actionPerformed(ActionEvent event)
    {
        // Events are matched by source identity, one branch for each component registered with
        // this listener, and the first match wins.
        if (event.getSource() == m_RefreshJButton)
        {
            performRefresh();
        }
        else if (event.getSource() == m_RawStatisticsJRadioButton)
        {
            // Switching between raw and baseline changes only which labels are enabled and then
            // reloads the tables from the data already collected. No new collection runs.
            performViewRaw();
        }
        else if (event.getSource() == m_BaselineStatisticsJRadioButton)
        {
            performViewBaseline();
        }
        else if (event.getSource() == m_EthernetMACStatisticsJRadioButton)
        {
            // Each category branch first resizes the tables on the card it is about to show, then
            // shows that card and the option card that fits it. MAC, TCP/IP, target and initiator
            // get the raw/baseline options, DCBX operational state and LLDP get none, and DCBX TLV
            // gets the set choice.
            m_MACReceiveStatisticsJTable.setTableRowAndColumnSizes();
            m_MACTransmitStatisticsJTable.setTableRowAndColumnSizes();

            m_CardLayout.show(m_StatisticsJPanel, CARD_RESULT_MAC_STATISTICS);
            m_OptionCardLayout.show(m_StatisticsOptionJPanel, CARD_STATISTICS_OPTION);
        }
        else if (event.getSource() == m_EthernetTCPIPStatisticsJRadioButton)
        {
            m_IPStatisticsJTable.setTableRowAndColumnSizes();
            m_TCPStatisticsJTable.setTableRowAndColumnSizes();

            m_CardLayout.show(m_StatisticsJPanel, CARD_RESULT_TCPIP_STATISTICS);
            m_OptionCardLayout.show(m_StatisticsOptionJPanel, CARD_STATISTICS_OPTION);
        }
        else if (event.getSource() == m_TargetProtocolStatisticsJRadioButton)
        {
            m_iSCSITargetStatisticsJTable.setTableRowAndColumnSizes();

            m_CardLayout.show(m_StatisticsJPanel, CARD_RESULT_TARGET_STATISTICS);
            m_OptionCardLayout.show(m_StatisticsOptionJPanel, CARD_STATISTICS_OPTION);
        }
        else if (event.getSource() == m_InitiatorProtocolStatisticsJRadioButton)
        {
            m_iSCSIInitiatorStatisticsJTable.setTableRowAndColumnSizes();

            m_CardLayout.show(m_StatisticsJPanel, CARD_RESULT_INITIATOR_STATISTICS);
            m_OptionCardLayout.show(m_StatisticsOptionJPanel, CARD_STATISTICS_OPTION);
        }
        else if (event.getSource() == m_DcbxOperationalStateStatisticsJRadioButton)
        {
            m_DcbxOperationalStatisticsJTable.setTableRowAndColumnSizes();

            m_CardLayout.show(m_StatisticsJPanel, CARD_RESULT_DCBX_STATISTICS);
            m_OptionCardLayout.show(m_StatisticsOptionJPanel, CARD_STATISTICS_NO_OPTION);
        }
        else if (event.getSource() == m_LldpTlvJRadioButton)
        {
            m_DcbxOperationalStatisticsJTable.setTableRowAndColumnSizes();

            m_CardLayout.show(m_StatisticsJPanel, CARD_RESULT_LLDP_STATISTICS);
            m_OptionCardLayout.show(m_StatisticsOptionJPanel, CARD_STATISTICS_NO_OPTION);
        }
        else if (event.getSource() == m_DcbxTlvStatisticsJRadioButton)
        {
            m_DcbxTlvStatisticsJTable.setTableRowAndColumnSizes();

            m_CardLayout.show(m_StatisticsJPanel, CARD_RESULT_DCBX_TLV_STATISTICS);
            m_OptionCardLayout.show(m_StatisticsOptionJPanel, CARD_STATISTICS_DCBX_OPTION);
            // A ButtonGroup starts with no selection, so the first visit to this card finds all
            // three options clear and clicks local. That click runs the local branch below, which
            // loads and filters the table. Later visits keep whichever option is already selected.
            if (!(m_DcbxLocalOptionJRadioButton.isSelected()
               || m_DcbxOperationalOptionJRadioButton.isSelected()
               || m_DcbxRemoteOptionJRadioButton.isSelected()))
            {
                m_DcbxLocalOptionJRadioButton.doClick();
            }
        }
        else if (event.getSource() == m_PortSelectCombobox)
        {
            // Only the row filter changes; the model keeps all of its rows.
            dcbxFilter();
        }
        else if (event.getSource() == m_DcbxLocalOptionJRadioButton)
        {
            // Retitles the card for the chosen set, loads that set from the collector into the
            // single shared TLV model, and reapplies the port filter to the new rows. The
            // operational and remote branches below do the same, each with its own title and set.
            m_DcbxTlvPanel.setBorder(BorderFactory.createCompoundBorder
                  (BorderFactory.createTitledBorder(Resource.getString("ISCSI_STAT_LABEL_LOCAL_STATISTICS")),
                   BorderFactory.createEmptyBorder(DEFAULT_MARGIN, DEFAULT_MARGIN, DEFAULT_MARGIN, DEFAULT_MARGIN)));

            m_DcbxTlvStatisticsTableModel.setObjectList(m_GatherIscsiStatistics.retrieveDcbxTvlStatisticsData(GatherIscsiStatistics.TLV_SET.LOCAL));
            dcbxFilter();
        }
        else if (event.getSource() == m_DcbxOperationalOptionJRadioButton)
        {
            m_DcbxTlvPanel.setBorder(BorderFactory.createCompoundBorder
                    (BorderFactory.createTitledBorder(Resource.getString("ISCSI_STAT_LABEL_OPERATIONAL_STATISTICS")),
                     BorderFactory.createEmptyBorder(DEFAULT_MARGIN, DEFAULT_MARGIN, DEFAULT_MARGIN, DEFAULT_MARGIN)));

            m_DcbxTlvStatisticsTableModel.setObjectList(m_GatherIscsiStatistics.retrieveDcbxTvlStatisticsData(GatherIscsiStatistics.TLV_SET.OPERATIONAL));
            dcbxFilter();
        }
        else if (event.getSource() == m_DcbxRemoteOptionJRadioButton)
        {
            m_DcbxTlvPanel.setBorder(BorderFactory.createCompoundBorder
                       (BorderFactory.createTitledBorder(Resource.getString("ISCSI_STAT_LABEL_REMOTE_STATISTICS")),
                        BorderFactory.createEmptyBorder(DEFAULT_MARGIN, DEFAULT_MARGIN, DEFAULT_MARGIN, DEFAULT_MARGIN)));

            m_DcbxTlvStatisticsTableModel.setObjectList(m_GatherIscsiStatistics.retrieveDcbxTvlStatisticsData(GatherIscsiStatistics.TLV_SET.REMOTE));
            dcbxFilter();
        }
        else if (event.getSource() == m_SetBaselineJButton)
        {
            performSetBaseline();
        }
        else if (event.getSource() == m_SaveAsJButton)
        {
            performSaveAs();
        }
        else if (event.getSource() == m_IPv4RadioButton)
        {
            // The IP version switches reload only the IP model, using the current raw/baseline
            // choice and data already collected. These buttons have this listener only when the
            // IPv6 feature is present.
            m_EthernetIPStatisticsTableModel.setObjectList(m_GatherIscsiStatistics.retrieveEthernetIpV4Data(m_RawStatisticsJRadioButton.isSelected()));
        }
        else if (event.getSource() == m_IPv6RadioButton)
        {
            m_EthernetIPStatisticsTableModel.setObjectList(m_GatherIscsiStatistics.retrieveEthernetIpV6Data(m_RawStatisticsJRadioButton.isSelected()));
        }
        else
        {
            // Any other source is logged as a warning and passed on to DialogPanel's own
            // actionPerformed.
            Trace.getComponent(94).println(Level.WARNING, "unhandled event, delegating to parent, event = {0}", event);
            super.actionPerformed(event);
        }
    } // end of actionPerformed


    @Override
    protected void initialize()
    {
        // After the parent's initialization the steps run in a fixed order: show the MAC card,
        // click the MAC category to size its tables and show the raw/baseline options, click
        // baseline, then click Refresh. The baseline click comes before any collection, so if
        // nothing is collected yet, its updateStatistics call only logs a warning and returns; the
        // tables fill once the refresh task finishes.
        super.initialize();
        // default card the MAC statistics for iSCSI type
        m_CardLayout.show(m_StatisticsJPanel, CARD_RESULT_MAC_STATISTICS);
        m_EthernetMACStatisticsJRadioButton.doClick();
        m_BaselineStatisticsJRadioButton.doClick();
        // Made focusable before requestFocus, because a component that is not focusable cannot
        // take the focus.
        m_RefreshJButton.setFocusable(true);
        m_RefreshJButton.doClick();
        m_RefreshJButton.requestFocus();
    } // end of initialize


    /**
     * Filter the DCBX TLV table rows by the port selected in the combo box.
     */
    private void dcbxFilter()
    {
        // The selected entry is compared with the two per-controller "all ports" entries, built
        // from ISCSI_STAT_HOST_PORT_ALL with the slot names for controllers 1 and 2; any other
        // entry is used directly as the pattern. An empty combo box gives a null selection, and
        // the exception from calling equals on it lands in the catch below, where it is logged.
        String port = (String) m_PortSelectCombobox.getSelectedItem();
        String ctrlA = MessageFormat.format(Resource.getString("ISCSI_STAT_HOST_PORT_ALL"), ControllerInfo.getControllerSlotName(1));
        String ctrlB = MessageFormat.format(Resource.getString("ISCSI_STAT_HOST_PORT_ALL"), ControllerInfo.getControllerSlotName(2));

        // For an "all ports" entry, the port position in STAT_HOST_PORT_FORMAT is filled with "*",
        // and the formatted text is then used as a regular expression against column 0.
        String ctrlAPattern = MessageFormat.format(Resource.getString("STAT_HOST_PORT_FORMAT"), ControllerInfo.getControllerSlotName(1), "*");
        String ctrlBPattern = MessageFormat.format(Resource.getString("STAT_HOST_PORT_FORMAT"), ControllerInfo.getControllerSlotName(2), "*");

        try
        {
            // RowFilter.regexFilter keeps a row when the pattern is found anywhere in the column 0
            // text, not only when it matches the whole text. A pattern that is not a valid regular
            // expression makes regexFilter throw before setRowFilter runs, so the exception is
            // logged below and the previous filter stays in place.
            if (port.equals(ctrlA))
            {
                m_PortSorter.setRowFilter(RowFilter.regexFilter(ctrlAPattern, 0));
            }
            else if (port.equals(ctrlB))
            {
                m_PortSorter.setRowFilter(RowFilter.regexFilter(ctrlBPattern, 0));
            }
            else
            {
                m_PortSorter.setRowFilter(RowFilter.regexFilter(port, 0));
            }
        }
        catch (Exception e)
        {
            Trace.getComponent(94).println(Level.SEVERE, "Error at dcbxFilter, {0}", e.getMessage());
        }
    }


    /**
     * Refresh the statistics by firing up a background task to retrieve statistics, then update
     * the tables and controller identification.
     */
    private void performRefresh()
    {
        TRACE_COMPONENT.println(Level.INFO, "Performating iSCSI statistics refresh");
        // The collection runs in doTask, and the display is updated in done only when no error
        // occurred. A failed refresh therefore leaves the previous tables and labels unchanged.
        TaskFactory.createBackgroundBusyTask(new AbstractTask<Void>() {
            @Override
            protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
            {
                // Everything shown afterwards comes from this one call. updateStatistics does
                // nothing until the collector reports that statistics have been collected.
                m_GatherIscsiStatistics.collectStatistics();
                return null;
            }

            @Override
            protected void done()
            {
                if (!hasErrorOccurred())
                {
                    // The collection time is shown first and the tables are reloaded next; both
                    // happen only on success.
                    m_DataGatheredJLabelController.setText(m_GatherIscsiStatistics.getStatisticsCollectionTime(true));
                    updateStatistics();
                }
            }
        }, SwingUtilities.getWindowAncestor(this)).run();
    }


    /**
     * Setup the data models for viewing raw statistics.
     */
    private void performViewRaw()
    {
        // only enable the Set Baseline button in the baseline view
        m_SetBaselineJButton.setEnabled(false);

        // labels and value fields
        m_ControllerABootTimeJLabel.setEnabled(true);
        // Raw view enables the boot time caption and value pairs and disables the baseline time
        // and sampling interval pairs. performViewBaseline is its exact mirror.
        m_ControllerABootTimeValueJLabel.setEnabled(true);
        m_ControllerBBootTimeJLabel.setEnabled(true);
        m_ControllerBBootTimeValueJLabel.setEnabled(true);
        m_ControllerABaselineTimeJLabel.setEnabled(false);
        m_ControllerABaselineTimeValueJLabel.setEnabled(false);
        m_ControllerASamplingIntervalJLabel.setEnabled(false);
        m_ControllerASamplingIntervalValueJLabel.setEnabled(false);
        m_ControllerBBaselineTimeJLabel.setEnabled(false);
        m_ControllerBBaselineTimeValueJLabel.setEnabled(false);
        m_ControllerBSamplingIntervalJLabel.setEnabled(false);
        m_ControllerBSamplingIntervalValueJLabel.setEnabled(false);
        // The tables are reloaded because updateStatistics reads the raw button, which the
        // triggering click has just selected, to choose between raw and baseline lists. Before any
        // collection this returns at once.
        updateStatistics();
    }


    /**
     * Setup the data model for Baseline view.
     */
    private void performViewBaseline()
    {
        // only enable the Set Baseline button in the baseline view
        m_SetBaselineJButton.setEnabled(true);

        // labels and value fields
        m_ControllerABootTimeJLabel.setEnabled(false);
        // Baseline view disables the boot time pairs and enables the baseline time and sampling
        // interval pairs, the reverse of performViewRaw.
        m_ControllerABootTimeValueJLabel.setEnabled(false);
        m_ControllerBBootTimeJLabel.setEnabled(false);
        m_ControllerBBootTimeValueJLabel.setEnabled(false);
        m_ControllerABaselineTimeJLabel.setEnabled(true);
        m_ControllerABaselineTimeValueJLabel.setEnabled(true);
        m_ControllerASamplingIntervalJLabel.setEnabled(true);
        m_ControllerASamplingIntervalValueJLabel.setEnabled(true);
        m_ControllerBBaselineTimeJLabel.setEnabled(true);
        m_ControllerBBaselineTimeValueJLabel.setEnabled(true);
        m_ControllerBSamplingIntervalJLabel.setEnabled(true);
        m_ControllerBSamplingIntervalValueJLabel.setEnabled(true);
        // Reloads every table with baseline lists, because the raw button is no longer selected.
        updateStatistics();
    }


    /**
     * Private save listener class is associated with the PMJFileChooser dialog.
     */
    private class SaveListener extends WindowAdapter
    {
        /**
         * Runs when the chooser window closes, and only an OK response saves. The directory is
         * recorded in the preference store before the file check, so it is kept even when no file
         * name was entered, and the next Save As opens there.
         */
        @Override
        public void windowClosing(WindowEvent event)
        {
            // If OK was clicked, store the info locally and fire up an operation
            if (((PMJFileChooser) event.getWindow()).getResponse() == PMJFileChooser.ID_OK)
            {
                // Put the parent directory that was selected into the preference store
                PreferenceStore.getInstance().put("zaltevo.v1153api1.sam.advanced.iscsistatistics.iSCSIStatsSave_DIR",
                        m_PMJFileChooser.getDirectory());

                // only call this when there is a file name
                if (m_PMJFileChooser.getFile() != null)
                {
                    // Save the statistics in the file.
                    try
                    {
                        // The save runs here in the listener, not in a background task. A failure
                        // is traced with its stack and shown to the user in an error dialog with
                        // the file path and the exception text.
                        m_GatherIscsiStatistics.saveStatistics(m_PMJFileChooser.getFilePath());
                    }
                    catch (Exception exception)
                    {
                        TRACE_COMPONENT.println(Level.SEVERE, "Failed to save statistics to a file:{0}", m_PMJFileChooser.getFilePath());
                        TRACE_COMPONENT.printStackTrace(Level.SEVERE, exception);
                        JOptionPane.showMessageDialog(ViewIscsiStatisticsDialogPanel.this,
                                m_PMJFileChooser.getFilePath() + "\n" + exception,
                                Resource.getString("ISCSI_STAT_FILE_CHOOSER_TITLE"),
                                JOptionPane.ERROR_MESSAGE);
                    }
                }
            }
        }
 
    } // end of SaveListener


    /**
     * Pick up a place for saving table data in a file.
     */
    private void performSaveAs()
    {
        // populate the file chooser with the last settings
        if (PreferenceStore.getInstance().get("zaltevo.v1153api1.sam.advanced.iscsistatistics.iSCSIStatsSave_DIR") != null)
        {
            // A directory remembered from an earlier OK opens the chooser there; otherwise the
            // chooser's own default is used. Both forms pass a new SaveListener and the same mode
            // value.
            m_PMJFileChooser = new PMJFileChooser(SwingUtilities.getWindowAncestor(this),
                    new SaveListener(),
                    PreferenceStore.getInstance().get("zaltevo.v1153api1.sam.advanced.iscsistatistics.iSCSIStatsSave_DIR").toString(),
                    28);
        }
        else
        {
            m_PMJFileChooser = new PMJFileChooser(SwingUtilities.getWindowAncestor(this),
                    new SaveListener(),
                    28);
        }
        m_PMJFileChooser.setTitle(Resource.getString("ISCSI_STAT_FILE_CHOOSER_TITLE"));
        // grab out the jfile chooser from parent to do the config
        JFileChooser fileChooser = m_PMJFileChooser.getPMJFileChooser();

        // set one filter
        fileChooser.addChoosableFileFilter(new ExtensionFileFilter(
                Resource.getString("ISCSI_STAT_OUTPUT_FILE_FILTER_EXT"),
                Resource.getString("ISCSI_STAT_OUTPUT_FILE_FILTER_DESC")));

        // allow files only
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        // The chooser's approve button gets the same mnemonic resource as the Save As button.
        fileChooser.setApproveButtonMnemonic(Resource.getChar("ISCSI_STAT_MNEMONIC_SAVE_AS"));

        // Showing the chooser is the last step here; the save itself happens in SaveListener when
        // the window closes.
        m_PMJFileChooser.setVisible(true);
    }


    /**
     * Set the baseline statistics up, consists of:
     * - Confirmation Dialog
     * - Background Task
     * - Refresh
     */
    private void performSetBaseline()
    {
        // The options are ordered Yes then No, so Yes returns index 0. No returns 1, and closing
        // the dialog returns JOptionPane.CLOSED_OPTION (-1); only 0 continues. No is the choice
        // that starts with the focus.
        Object options[] = {Resource.getString("ISCSI_STAT_YES"),
                            Resource.getString("ISCSI_STAT_NO")};

        if (JOptionPane.showOptionDialog(this,
                                         Resource.getString("ISCSI_STAT_SET_BASELINE_CAUTION"),
                                         Resource.getString("ISCSI_STAT_SET_BASELINE"),
                                         JOptionPane.DEFAULT_OPTION,
                                         JOptionPane.WARNING_MESSAGE,
                                         null,     //do not use a custom Icon
                                         options,  //the titles of buttons
                                         options[1]) == 0) // if pressed Yes explicitly
        {
            TRACE_COMPONENT.println(Level.INFO, "Setting the iSCSI basline statistics");
            // The baseline is set in the background. On success the Refresh button is clicked, so
            // a fresh collection reloads the tables and time labels; on error nothing further
            // happens.
            TaskFactory.createBackgroundBusyTask(new AbstractTask<Void>() {
                @Override
                protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
                {
                    m_GatherIscsiStatistics.setBaseline();
                    return null;
                }

                @Override
                protected void done()
                {
                    if (!hasErrorOccurred())
                    {
                        TRACE_COMPONENT.println(Level.INFO, "Set iSCSI baseline statistics");
                        m_RefreshJButton.doClick();
                    }
                }
            }, SwingUtilities.getWindowAncestor(this)).run();
        }
    }


    /**
     * Update all data models with the collected statistics.
     */
    void updateStatistics()
    {
        // Guard for when the collector reports nothing collected yet. The method logs and returns,
        // and the tables keep the empty lists they were created with.
        if (!m_GatherIscsiStatistics.isStatisticsCollected())
        {
            TRACE_COMPONENT.println(Level.WARNING, "iSCSI statistics has never be collected");
            return;
        }

        // This one flag decides raw versus baseline for every list below; false means baseline.
        boolean raw = m_RawStatisticsJRadioButton.isSelected();

        // update data models
        m_EthernetMACTransmitStatisticsTableModel.setObjectList(m_GatherIscsiStatistics.retrieveEthernetMacTransmitData(raw));
        m_EthernetMACReceiveStatisticsTableModel.setObjectList(m_GatherIscsiStatistics.retrieveEthernetMacReceiveData(raw)); 
        m_EthernetTCPStatisticsTableModel.setObjectList(m_GatherIscsiStatistics.retrieveEthernetTcpData(raw));

        // IPv6 data is used only when its button is selected, which requires the IPv6 feature.
        // Otherwise IPv4 is used, including when the feature is absent.
        if (!m_IPv6RadioButton.isSelected())
        {
            m_EthernetIPStatisticsTableModel.setObjectList(m_GatherIscsiStatistics.retrieveEthernetIpV4Data(raw));
        }
        else
        {
            m_EthernetIPStatisticsTableModel.setObjectList(m_GatherIscsiStatistics.retrieveEthernetIpV6Data(raw));
        }

        m_TargetProtocolStatisticsTableModel.setObjectList(m_GatherIscsiStatistics.retrieveTargetProtocolData(raw));

        // The initiator table is filled from the collector's local initiator data.
        m_InitiatorProtocolStatisticsTableModel.setObjectList(m_GatherIscsiStatistics.retrieveLocalInitiatorProtocolData(raw));

        // for additional information
        // sampling period and baseline times, only do sample period for baseline view
        long[] times = m_GatherIscsiStatistics.getStatisticsTimes(true);
        // Index 0 holds controller A and index 1 holds controller B, matching the labels. A zero
        // time means no time is available, so the value label keeps its previous text, which
        // starts as the blank padding.
        if (times[0] != 0)
        {
            m_ControllerABaselineTimeValueJLabel.setText((new UtilDate(times[0])).toString());
        }
        if (times[1] != 0)
        {
            m_ControllerBBaselineTimeValueJLabel.setText((new UtilDate(times[1])).toString());
        }

        // do the math over time only for baseline view
        if (times[0] != 0)
        {
            // The interval for controller A runs from the baseline time in times[0] (held in
            // bootTime) to index 0 of getStatisticsTimes(false), and
            // InterfaceStatistics.formatSamplingInterval formats it. Controller B below does the
            // same with index 1. Both arrays need at least two entries.
            long sampleTime, bootTime;
            bootTime = times[0];
            sampleTime = m_GatherIscsiStatistics.getStatisticsTimes(false)[0];
            m_ControllerASamplingIntervalValueJLabel.setText(InterfaceStatistics.formatSamplingInterval(bootTime, sampleTime));
        }

        if (times[1] != 0)
        {
            long sampleTime, bootTime;
            bootTime = times[1];
            sampleTime = m_GatherIscsiStatistics.getStatisticsTimes(false)[1];
            m_ControllerBSamplingIntervalValueJLabel.setText(InterfaceStatistics.formatSamplingInterval(bootTime, sampleTime));
        }

        // last boot time
        times = m_GatherIscsiStatistics.getBootTimes();
        // The times variable is reused for boot times, and the same rule applies: zero leaves the
        // label unchanged.
        if (times[0] != 0)
        {
            m_ControllerABootTimeValueJLabel.setText((new UtilDate(times[0])).toString());
        }
        if (times[1] != 0)
        {
            m_ControllerBBootTimeValueJLabel.setText((new UtilDate(times[1])).toString());
        }

        // DCBX operational state and TLV
        // DCBX operational and Lldp card
        boolean enhancedStatistics = m_GatherIscsiStatistics.isEnhancedStatisticsSupported();
        // The three enhanced category buttons are shown or hidden on every update. When support is
        // missing, the enhanced tables and the port list below are left as they were.
        m_DcbxOperationalStateStatisticsJRadioButton.setVisible(enhancedStatistics);
        m_LldpTlvJRadioButton.setVisible(enhancedStatistics);
        m_DcbxTlvStatisticsJRadioButton.setVisible(enhancedStatistics);
        if (enhancedStatistics)
        {
            m_DcbxOperationalStatisticsTableModel.setObjectList(m_GatherIscsiStatistics.retrieveDcbxOperationalStates());

            m_LocalLldpTlvStatisticsJTableModel.setObjectList(m_GatherIscsiStatistics.retrieveLldpTlvStatisticsData(GatherIscsiStatistics.TLV_SET.LOCAL));
            m_LocalLldpTlvStatisticsJTable.setTableRowAndColumnSizes();

            m_RemoteLldpTlvStatisticsJTableModel.setObjectList(m_GatherIscsiStatistics.retrieveLldpTlvStatisticsData(GatherIscsiStatistics.TLV_SET.REMOTE));
            m_RemoteLldpTlvStatisticsJTable.setTableRowAndColumnSizes();

            // The port list is rebuilt on each update. A DefaultComboBoxModel built from a
            // non-empty list selects its first entry, so the previous port choice is not kept.
            m_PortSelectCombobox.setModel(new DefaultComboBoxModel<String>(m_GatherIscsiStatistics.retrieveDcbxPortsFilter()));

            // Reloads whichever TLV set is selected. If no set has been chosen yet, the table
            // keeps its current rows.
            if (m_DcbxLocalOptionJRadioButton.isSelected())
            {
                m_DcbxTlvStatisticsTableModel.setObjectList(m_GatherIscsiStatistics.retrieveDcbxTvlStatisticsData(GatherIscsiStatistics.TLV_SET.LOCAL));
            }
            else if (m_DcbxOperationalOptionJRadioButton.isSelected())
            {
                m_DcbxTlvStatisticsTableModel.setObjectList(m_GatherIscsiStatistics.retrieveDcbxTvlStatisticsData(GatherIscsiStatistics.TLV_SET.OPERATIONAL));
            }
            else if (m_DcbxRemoteOptionJRadioButton.isSelected())
            {
                m_DcbxTlvStatisticsTableModel.setObjectList(m_GatherIscsiStatistics.retrieveDcbxTvlStatisticsData(GatherIscsiStatistics.TLV_SET.REMOTE));
            }
            // The filter is reapplied so the new rows match the newly selected combo entry.
            dcbxFilter();
        }

        Trace.getComponent(94).println(Level.INFO, "...done updating data models");
    }


    /** 
     * Lay out the MAC statistics panel, the TCP/IP statistics panel, the target protocol statistics panel
     * and their options, and then build the button panel.
     */
    private void buildGUI()
    {
        // Components are created before any layout method runs, because each layout method places
        // fields that constructComponents assigns.
        constructComponents();

        // The content panel stacks its rows in add order through gridy RELATIVE: the baseline
        // hint, the type/options row, the result cards and the collection time label. The call
        // order in this method is therefore the visual order.
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridx = 0;
        constraints.gridy = GridBagConstraints.RELATIVE;
        // Twelve pixels above and below the hint separate it from the top edge and from the row
        // beneath.
        constraints.insets = new Insets(12, 0, 12, 0);
        m_ContentPanel.add(new JLabel(Resource.getString("ISCSI_STAT_IF_YOU_SET_THE_BASELINE")), constraints);

        // The type panel goes in column 0 and the options card panel in column 1 of this row. Only
        // the options panel has weightx, so it takes the extra width.
        JPanel rowJPanel = new JPanel(new GridBagLayout());
        layoutStatisticsTypePanel(rowJPanel);
        layoutStatisticsOptionsPanel(rowJPanel);
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridx = 0;
        constraints.gridy = GridBagConstraints.RELATIVE;
        constraints.fill = GridBagConstraints.BOTH;
        m_ContentPanel.add(rowJPanel, constraints);

        // Added between the options row and the time label. As the only row with weighty 1, the
        // card area takes the remaining height.
        layoutStatisticsCards();
        
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = GridBagConstraints.RELATIVE;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.insets = EMPTY_INSETS;
        m_DataGatheredJLabelController = new JLabel();
        m_DataGatheredJLabelController.setOpaque(false);
        // Placed last so it sits below the result cards, with no weight and no insets.
        m_ContentPanel.add(m_DataGatheredJLabelController, constraints);

        // a common button layout and setting
        layoutButtonPanel();

        // set the default focus and default button
        m_RefreshJButton.setActionCommand(Resource.getString("ISCSI_STAT_REFRESH"));
        setDefaultFocus(Resource.getString("ISCSI_STAT_REFRESH"));
    }


    /**
     * Construct the components used on the statistics panels.
     */
    private void constructComponents()
    {
        // legend links
        m_ViewEthernetMACLegendHyperlinkButton = new QuickHelpButton(Resource.getString("ISCSI_STAT_VIEW_LEGEND_FOR_TABLE_HEADINGS"),
                "GUID-69C4E1AC-AE4B-4937-80D8-A32BAF9C65E8", m_HelpBroker);
        m_ViewEthernetTCPIPLegendHyperlinkButton = new QuickHelpButton(Resource.getString("ISCSI_STAT_VIEW_LEGEND_FOR_TABLE_HEADINGS"),
                "GUID-CEB6154E-3A27-40D3-9A4F-10BC84160902", m_HelpBroker);
        m_ViewTargetProtocolLegendHyperlinkButton = new QuickHelpButton(Resource.getString("ISCSI_STAT_VIEW_LEGEND_FOR_TABLE_HEADINGS"),
                "GUID-0E925794-C7A8-44BA-B3D4-8EF8F9C25728", m_HelpBroker);
        // The target and initiator legend links open the same help topic.
        m_ViewInitiatorProtocolLegendHyperlinkButton = new QuickHelpButton(Resource.getString("ISCSI_STAT_VIEW_LEGEND_FOR_TABLE_HEADINGS"),
                "GUID-0E925794-C7A8-44BA-B3D4-8EF8F9C25728", m_HelpBroker);

        m_ViewDCBXOperatinalStateLegendHyperlinkButton = new QuickHelpButton(Resource.getString("ISCSI_STAT_VIEW_LEGEND_FOR_TABLE_HEADINGS"),
                "GUID-8B1C8D5A-EB75-43F2-953B-1750FAFFB3EE", m_HelpBroker);
        m_ViewLLDPLegendHyperlinkButton = new QuickHelpButton(Resource.getString("ISCSI_STAT_VIEW_LEGEND_FOR_TABLE_HEADINGS"),
                "GUID-9468696B-56F3-4DA6-BB3C-A206FD075E3E", m_HelpBroker);
        m_ViewDCBXLegendHyperlinkButton = new QuickHelpButton(Resource.getString("ISCSI_STAT_VIEW_LEGEND_FOR_TABLE_HEADINGS"),
                "GUID-D09A709A-BDD4-465A-BAA8-1F962DD03A5C", m_HelpBroker);

        // RadioButtons
        m_EthernetMACStatisticsJRadioButton = new JRadioButton(Resource.getString("ISCSI_STAT_ETHERNET_MAC_STATISTICS"));
        m_EthernetTCPIPStatisticsJRadioButton = new JRadioButton(Resource.getString("ISCSI_STAT_ETHERNET_TCPIP_STATISTICS"));
        m_TargetProtocolStatisticsJRadioButton = new JRadioButton(Resource.getString("ISCSI_STAT_TARGET_PROTOCOL_STATISTICS"));
        m_InitiatorProtocolStatisticsJRadioButton = new JRadioButton(Resource.getString("ISCSI_STAT_INITIATOR_PROTOCOL_STATISTICS"));
        m_DcbxOperationalStateStatisticsJRadioButton = new JRadioButton(Resource.getString("ISCSI_STAT_DCBX_OPERATIONAL_STATE_STATISTICS"));
        m_LldpTlvJRadioButton = new JRadioButton(Resource.getString("ISCSI_STAT_LLDP_TLV_STATISTICS"));
        m_DcbxTlvStatisticsJRadioButton = new JRadioButton(Resource.getString("ISCSI_STAT_DCBX_TLV_STATISTICS"));

        m_EthernetMACStatisticsJRadioButton.setMnemonic(Resource.getChar("ISCSI_STAT_MNEMONIC_ETHERNET_MAC_STATISTICS"));
        m_EthernetTCPIPStatisticsJRadioButton.setMnemonic(Resource.getChar("ISCSI_STAT_MNEMONIC_ETHERNET_TCPIP_STATISTICS"));
        m_TargetProtocolStatisticsJRadioButton.setMnemonic(Resource.getChar("ISCSI_STAT_MNEMONIC_TARGET_PROTOCOL_STATISTICS"));
        m_InitiatorProtocolStatisticsJRadioButton.setMnemonic(Resource.getChar("ISCSI_STAT_MNEMONIC_INITIATOR_PROTOCOL_STATISTICS"));
        m_DcbxOperationalStateStatisticsJRadioButton.setMnemonic(Resource.getChar("ISCSI_STAT_MNEMONIC_DCBX_OPERATIONAL_STATE_STATISTICS"));
        m_LldpTlvJRadioButton.setMnemonic(Resource.getChar("ISCSI_STAT_MNEMONIC_LLDP_TLV_STATISTICS"));
        m_DcbxTlvStatisticsJRadioButton.setMnemonic(Resource.getChar("ISCSI_STAT_MNEMONIC_DCBX_TYPE_LENGTH_VALUE_STATISTICS"));

        // dcbx selection combo box
        m_PortSelectCombobox = new JComboBox<String>();

        // These buttons are created here but placed by layoutStatisticsDcbxOptionsCard. Grouping
        // them makes them exclusive, and none starts selected.
        m_DcbxLocalOptionJRadioButton = new JRadioButton(Resource.getString("ISCSI_STAT_LOCAL_STATISTICS"));
        m_DcbxOperationalOptionJRadioButton = new JRadioButton(Resource.getString("ISCSI_STAT_OPERATIONAL_STATISTICS"));
        m_DcbxRemoteOptionJRadioButton = new JRadioButton(Resource.getString("ISCSI_STAT_REMOTE_STATISTICS"));

        m_DcbxLocalOptionJRadioButton.setMnemonic(Resource.getChar("ISCSI_STAT_MNEMONIC_DCBX_LOCAL_STATISTICS"));
        m_DcbxOperationalOptionJRadioButton.setMnemonic(Resource.getChar("ISCSI_STAT_MNEMONIC_DCBX_OPERATIONAL_STATISTICS"));
        m_DcbxRemoteOptionJRadioButton.setMnemonic(Resource.getChar("ISCSI_STAT_MNEMONIC_DCBX_REMOTE_STATISTICS"));

        m_StatisticsDcbxOptionsButtonGroup = new ButtonGroup();
        m_StatisticsDcbxOptionsButtonGroup.add(m_DcbxLocalOptionJRadioButton);
        m_StatisticsDcbxOptionsButtonGroup.add(m_DcbxOperationalOptionJRadioButton);
        m_StatisticsDcbxOptionsButtonGroup.add(m_DcbxRemoteOptionJRadioButton);

        // Each control is wired to this panel's actionPerformed, which dispatches on the event
        // source. A control without its addActionListener call would do nothing when clicked.
        m_DcbxLocalOptionJRadioButton.addActionListener(this);
        m_DcbxOperationalOptionJRadioButton.addActionListener(this);
        m_DcbxRemoteOptionJRadioButton.addActionListener(this);

        // The seven category buttons form one exclusive group. The three enhanced ones are later
        // hidden or shown by updateStatistics, but they stay in the group.
        m_StatisticsTypeButtonGroup = new ButtonGroup();
        m_StatisticsTypeButtonGroup.add(m_EthernetMACStatisticsJRadioButton);
        m_StatisticsTypeButtonGroup.add(m_EthernetTCPIPStatisticsJRadioButton);
        m_StatisticsTypeButtonGroup.add(m_TargetProtocolStatisticsJRadioButton);
        m_StatisticsTypeButtonGroup.add(m_InitiatorProtocolStatisticsJRadioButton);
        m_StatisticsTypeButtonGroup.add(m_DcbxOperationalStateStatisticsJRadioButton);
        m_StatisticsTypeButtonGroup.add(m_LldpTlvJRadioButton);
        m_StatisticsTypeButtonGroup.add(m_DcbxTlvStatisticsJRadioButton);

        m_EthernetMACStatisticsJRadioButton.addActionListener(this);
        m_EthernetTCPIPStatisticsJRadioButton.addActionListener(this);
        m_TargetProtocolStatisticsJRadioButton.addActionListener(this);
        m_InitiatorProtocolStatisticsJRadioButton.addActionListener(this);
        m_DcbxOperationalStateStatisticsJRadioButton.addActionListener(this);
        m_LldpTlvJRadioButton.addActionListener(this);
        m_DcbxTlvStatisticsJRadioButton.addActionListener(this);

        // The category buttons are made non-opaque so the content panel's background shows through
        // them, as with most components here.
        m_EthernetMACStatisticsJRadioButton.setOpaque(false);
        m_EthernetTCPIPStatisticsJRadioButton.setOpaque(false);
        m_TargetProtocolStatisticsJRadioButton.setOpaque(false);
        m_InitiatorProtocolStatisticsJRadioButton.setOpaque(false);
        m_DcbxOperationalStateStatisticsJRadioButton.setOpaque(false);
        m_LldpTlvJRadioButton.setOpaque(false);
        m_DcbxTlvStatisticsJRadioButton.setOpaque(false);

        // Neither raw nor baseline starts selected; initialize clicks baseline.
        m_RawStatisticsJRadioButton = new JRadioButton(Resource.getString("ISCSI_STAT_RAW_STATISTICS"));
        m_RawStatisticsJRadioButton.setOpaque(false);
        m_BaselineStatisticsJRadioButton = new JRadioButton(Resource.getString("ISCSI_STAT_BASELINE_STATISTICS"));
        m_BaselineStatisticsJRadioButton.setOpaque(false);

        m_RawStatisticsJRadioButton.setMnemonic(Resource.getChar("ISCSI_STAT_MNEMONIC_RAW_STATISTICS"));
        m_BaselineStatisticsJRadioButton.setMnemonic(Resource.getChar("ISCSI_STAT_MNEMONIC_BASELINE_STATISTICS"));
        m_OptionsButtonGroup = new ButtonGroup();
        m_OptionsButtonGroup.add(m_RawStatisticsJRadioButton);
        m_OptionsButtonGroup.add(m_BaselineStatisticsJRadioButton);

        m_RawStatisticsJRadioButton.addActionListener(this);
        m_BaselineStatisticsJRadioButton.addActionListener(this);

        // Both IP buttons always exist so that updateStatistics can query them. Only with the IPv6
        // feature are they grouped, given mnemonics and listened to, and only then does the TCP/IP
        // card place them.
        m_IPv4RadioButton = new JRadioButton(Resource.getString("ISCSI_STAT_IPV4_RADIO_BUTTON"));
        m_IPv6RadioButton = new JRadioButton(Resource.getString("ISCSI_STAT_IPV6_RADIO_BUTTON"));
        if (VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_ISCSI_IPV6))
        {
            m_IPv4RadioButton.setMnemonic(Resource.getChar("ISCSI_STAT_IPV4_RADIO_BUTTON_MNEMONIC"));
            m_IPv4RadioButton.setOpaque(false);
            m_IPv6RadioButton.setMnemonic(Resource.getChar("ISCSI_STAT_IPV6_RADIO_BUTTON_MNEMONIC"));
            m_IPv6RadioButton.setOpaque(false);
            m_IPStatisticsButtonGroup = new ButtonGroup();
            m_IPStatisticsButtonGroup.add(m_IPv4RadioButton);
            m_IPStatisticsButtonGroup.add(m_IPv6RadioButton);

            m_IPv4RadioButton.addActionListener(this);
            m_IPv6RadioButton.addActionListener(this);
        }

        // labels
        m_ControllerABootTimeJLabel = new JLabel(Resource.getString("ISCSI_STAT_CONTROLLER_A_BOOT_TIME"));
        // Value labels start with the blank padding text so the options card reserves their width
        // before real times arrive. The caption labels come from resources.
        m_ControllerABootTimeJLabel.setOpaque(false);
        m_ControllerABootTimeValueJLabel = new JLabel();
        m_ControllerABootTimeValueJLabel.setOpaque(false);
        m_ControllerABootTimeValueJLabel.setText(MINIMUM_LABEL_WIDTH);
        m_ControllerBBootTimeJLabel = new JLabel(Resource.getString("ISCSI_STAT_CONTROLLER_B_BOOT_TIME"));
        m_ControllerBBootTimeJLabel.setOpaque(false);
        m_ControllerBBootTimeValueJLabel = new JLabel();
        m_ControllerBBootTimeValueJLabel.setOpaque(false);
        m_ControllerBBootTimeValueJLabel.setText(MINIMUM_LABEL_WIDTH);
        m_ControllerASamplingIntervalJLabel = new JLabel(Resource.getString("ISCSI_STAT_CONTROLLER_A_SAMPLING_INTERVAL"));
        m_ControllerASamplingIntervalJLabel.setOpaque(false);
        m_ControllerASamplingIntervalValueJLabel = new JLabel();
        m_ControllerASamplingIntervalValueJLabel.setOpaque(false);
        m_ControllerASamplingIntervalValueJLabel.setText(MINIMUM_LABEL_WIDTH);
        m_ControllerBBaselineTimeJLabel = new JLabel(Resource.getString("ISCSI_STAT_CONTROLLER_B_BASELINE_TIME"));
        m_ControllerBBaselineTimeJLabel.setOpaque(false);
        m_ControllerBBaselineTimeValueJLabel = new JLabel();
        m_ControllerBBaselineTimeValueJLabel.setOpaque(false);
        m_ControllerBBaselineTimeValueJLabel.setText(MINIMUM_LABEL_WIDTH);
        m_ControllerABaselineTimeJLabel = new JLabel(Resource.getString("ISCSI_STAT_CONTROLLER_A_BASELINE_TIME"));
        m_ControllerABaselineTimeJLabel.setOpaque(false);
        m_ControllerABaselineTimeValueJLabel = new JLabel();
        m_ControllerABaselineTimeValueJLabel.setOpaque(false);
        m_ControllerABaselineTimeValueJLabel.setText(MINIMUM_LABEL_WIDTH);
        m_ControllerBSamplingIntervalJLabel = new JLabel(Resource.getString("ISCSI_STAT_CONTROLLER_B_SAMPLING_INTERVAL"));
        m_ControllerBSamplingIntervalJLabel.setOpaque(false);
        m_ControllerBSamplingIntervalValueJLabel = new JLabel();
        m_ControllerBSamplingIntervalValueJLabel.setOpaque(false);
        m_ControllerBSamplingIntervalValueJLabel.setText(MINIMUM_LABEL_WIDTH);

        // buttons
        m_SetBaselineJButton = new JButton(Resource.getString("ISCSI_STAT_SET_BASELINE"));
        m_SetBaselineJButton.setMnemonic(Resource.getChar("ISCSI_STAT_MNEMONIC_SET_BASELINE"));
        // The Set Baseline button sits on the baseline options card beside the time labels, and
        // its clicks reach performSetBaseline through actionPerformed.
        m_SetBaselineJButton.addActionListener(this);

        // tables
        m_EthernetMACTransmitStatisticsTableModel = new InterfaceStatisticsTableModel(
                new InterfaceStatisticsDataModel(null,
                                                 null,
                                                 null,
                                                 new ArrayList<>(),
                                                 new ArrayList<>(),
                                                 GatherIscsiStatistics.getMacTransmitStatisticsHeaders()));
       // The table is bound to the model just built, which starts with no rows and only the MAC
       // transmit headers. Every model below follows the same pattern, and rows arrive later
       // through setObjectList.
       m_MACTransmitStatisticsJTable = new InterfaceStatisticsTable(m_EthernetMACTransmitStatisticsTableModel);
       // prevent unneeded selection highlighting
       m_MACTransmitStatisticsJTable.setCellSelectionEnabled(false);
       // Grid lines are turned off for every statistics table, together with cell selection.
       m_MACTransmitStatisticsJTable.setShowGrid(false);
        m_EthernetMACReceiveStatisticsTableModel = new InterfaceStatisticsTableModel(
                        new InterfaceStatisticsDataModel(null,
                                                         null,
                                                         null,
                                                         new ArrayList<>(),
                                                         new ArrayList<>(),
                                                         GatherIscsiStatistics.getMacReceiveStatisticsHeaders()));
        m_MACReceiveStatisticsJTable = new InterfaceStatisticsTable(m_EthernetMACReceiveStatisticsTableModel);
       // prevent unneeded selection highlighting
        m_MACReceiveStatisticsJTable.setCellSelectionEnabled(false);
        m_MACReceiveStatisticsJTable.setShowGrid(false);

        m_EthernetTCPStatisticsTableModel = new InterfaceStatisticsTableModel(
                new InterfaceStatisticsDataModel(null,
                                                 null,
                                                 null,
                                                 new ArrayList<>(),
                                                 new ArrayList<>(),
                                                 GatherIscsiStatistics.getTcpStatisticsHeaders()));
        m_TCPStatisticsJTable = new InterfaceStatisticsTable(m_EthernetTCPStatisticsTableModel);
        // prevent unneeded selection highlighting
        m_TCPStatisticsJTable.setCellSelectionEnabled(false);
        m_TCPStatisticsJTable.setShowGrid(false);

        m_EthernetIPStatisticsTableModel = new InterfaceStatisticsTableModel(
                new InterfaceStatisticsDataModel(null,
                                                 null,
                                                 null,
                                                 new ArrayList<>(),
                                                 new ArrayList<>(),
                                                 GatherIscsiStatistics.getIpStatisticsHeaders()));
        m_IPStatisticsJTable = new InterfaceStatisticsTable(m_EthernetIPStatisticsTableModel);
        // prevent unneeded selection highlighting
        m_IPStatisticsJTable.setCellSelectionEnabled(false);
        m_IPStatisticsJTable.setShowGrid(false);

        // The target and initiator models use the same protocol headers, so both tables show the
        // same columns.
        m_TargetProtocolStatisticsTableModel = new InterfaceStatisticsTableModel(
                new InterfaceStatisticsDataModel(null,
                                                 null,
                                                 null,
                                                 new ArrayList<>(),
                                                 new ArrayList<>(),
                                                 GatherIscsiStatistics.getProtocolStatisticsHeaders()));
        m_iSCSITargetStatisticsJTable = new InterfaceStatisticsTable(m_TargetProtocolStatisticsTableModel);
        // prevent unneeded selection highlighting
        m_iSCSITargetStatisticsJTable.setShowGrid(false);
        m_iSCSITargetStatisticsJTable.setCellSelectionEnabled(false);

        m_InitiatorProtocolStatisticsTableModel = new InterfaceStatisticsTableModel(
                new InterfaceStatisticsDataModel(null,
                                                 null,
                                                 null,
                                                 new ArrayList<>(),
                                                 new ArrayList<>(),
                                                 GatherIscsiStatistics.getProtocolStatisticsHeaders()));
        m_iSCSIInitiatorStatisticsJTable = new InterfaceStatisticsTable(m_InitiatorProtocolStatisticsTableModel);
        // prevent unneeded selection highlighting
        m_iSCSIInitiatorStatisticsJTable.setShowGrid(false);
        m_iSCSIInitiatorStatisticsJTable.setCellSelectionEnabled(false);

        // DCBX operational state statistics
        m_DcbxOperationalStatisticsTableModel = new InterfaceStatisticsTableModel(
                new InterfaceStatisticsDataModel(null, null, null,
                        new ArrayList<>(),
                        new ArrayList<>(),
                        GatherIscsiStatistics.getDcbxOperationalStateHeaders()));
        m_DcbxOperationalStatisticsJTable = new InterfaceStatisticsTable(m_DcbxOperationalStatisticsTableModel);
        m_DcbxOperationalStatisticsJTable.setShowGrid(false);
        m_DcbxOperationalStatisticsJTable.setCellSelectionEnabled(false);

        // LLDP TLV statistics
        m_LocalLldpTlvStatisticsJTableModel = new InterfaceStatisticsTableModel(
                new InterfaceStatisticsDataModel(null, null, null,
                        new ArrayList<>(),
                        new ArrayList<>(),
                        GatherIscsiStatistics.getLldpTvlStatisticsHeaders()));
        m_LocalLldpTlvStatisticsJTable = new InterfaceStatisticsTable(m_LocalLldpTlvStatisticsJTableModel);
        m_LocalLldpTlvStatisticsJTable.setShowGrid(false);
        m_LocalLldpTlvStatisticsJTable.setCellSelectionEnabled(false);

        // The local and remote LLDP models share the LLDP TLV headers.
        m_RemoteLldpTlvStatisticsJTableModel = new InterfaceStatisticsTableModel(
                new InterfaceStatisticsDataModel(null, null, null,
                        new ArrayList<>(),
                        new ArrayList<>(),
                        GatherIscsiStatistics.getLldpTvlStatisticsHeaders()));
        m_RemoteLldpTlvStatisticsJTable = new InterfaceStatisticsTable(m_RemoteLldpTlvStatisticsJTableModel);
        m_RemoteLldpTlvStatisticsJTable.setShowGrid(false);
        m_RemoteLldpTlvStatisticsJTable.setCellSelectionEnabled(false);

        // DCBX TLV statistics
        m_DcbxTlvStatisticsTableModel = new InterfaceStatisticsTableModel(
                new InterfaceStatisticsDataModel(null, null, null,
                        new ArrayList<>(),
                        new ArrayList<>(),
                        GatherIscsiStatistics.getDcbxTvlStatisticsHeaders()));
        m_DcbxTlvStatisticsJTable = new InterfaceStatisticsTable(m_DcbxTlvStatisticsTableModel);
        m_DcbxTlvStatisticsJTable.setShowGrid(false);
        m_DcbxTlvStatisticsJTable.setCellSelectionEnabled(false);

        // The sorter wraps the TLV model. Once attached, the table indexes its rows through the
        // sorter, so rows rejected by dcbxFilter disappear from view but remain in the model.
        // Clicking a column header also sorts the rows.
        m_PortSorter = new TableRowSorter<InterfaceStatisticsTableModel>(m_DcbxTlvStatisticsTableModel);
        m_DcbxTlvStatisticsJTable.setRowSorter(m_PortSorter);

        // buttons
        m_RefreshJButton = new JButton(Resource.getString("ISCSI_STAT_REFRESH"));
        m_SaveAsJButton = new JButton(Resource.getString("ISCSI_STAT_SAVE_AS"));

        m_RefreshJButton.setMnemonic(Resource.getChar("ISCSI_STAT_MNEMONIC_REFRESH"));
        m_SaveAsJButton.setMnemonic(Resource.getChar("ISCSI_STAT_MNEMONIC_SAVE_AS"));

        m_RefreshJButton.addActionListener(this);
        m_SaveAsJButton.addActionListener(this);
    }


    /** 
     * Construct a panel for the statistics type. 
     */
    private void layoutStatisticsTypePanel(JPanel rowJPanel)
    {
        JPanel panel = new JPanel();
        // add a lead control card for card 2
        panel.setBorder(BorderFactory.createTitledBorder(Resource.getString("ISCSI_STAT_ISCSI_STATISTICS_TYPE")));
        panel.setOpaque(false);

        // Vertically, a 6 pixel gap is followed by the seven category buttons stacked in order.
        // Horizontally, they share one left-aligned column followed by a 36 pixel gap before the
        // options panel.
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        layout.setVerticalGroup(
                layout.createSequentialGroup()
                        .addGap(6)
                        .addComponent(m_EthernetMACStatisticsJRadioButton)
                        .addComponent(m_EthernetTCPIPStatisticsJRadioButton)
                        .addComponent(m_TargetProtocolStatisticsJRadioButton)
                        .addComponent(m_InitiatorProtocolStatisticsJRadioButton)
                        .addComponent(m_DcbxOperationalStateStatisticsJRadioButton)
                        .addComponent(m_LldpTlvJRadioButton)
                        .addComponent(m_DcbxTlvStatisticsJRadioButton)
        );
        layout.setHorizontalGroup(
                layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup()
                                .addComponent(m_EthernetMACStatisticsJRadioButton)
                                .addComponent(m_EthernetTCPIPStatisticsJRadioButton)
                                .addComponent(m_TargetProtocolStatisticsJRadioButton)
                                .addComponent(m_InitiatorProtocolStatisticsJRadioButton)
                                .addComponent(m_DcbxOperationalStateStatisticsJRadioButton)
                                .addComponent(m_LldpTlvJRadioButton)
                                .addComponent(m_DcbxTlvStatisticsJRadioButton)
                        )
                        .addGap(36)
        );

        // finish up
        GridBagConstraints gbConstraints = new GridBagConstraints();
        // Column 0, row 0 of the shared row panel, with no weight, so it keeps its preferred
        // width.
        gbConstraints.gridx = 0;
        gbConstraints.gridy = 0;
        gbConstraints.anchor = GridBagConstraints.WEST;
        gbConstraints.fill = GridBagConstraints.BOTH;
        gbConstraints.insets = EMPTY_INSETS;
        rowJPanel.add(panel, gbConstraints);
        rowJPanel.setOpaque(false);
    }


    /**
     * Construct the state PANEL for the selected iSCSI statistics type
     *
     * @param rowJPanel
     */
    private void layoutStatisticsOptionsPanel(JPanel rowJPanel)
    {
        // set the card layout for the options for various statistics type
        m_OptionCardLayout = new CardLayout();
        // The three option cards are added to this panel by the calls below, so it must exist
        // before they run. CardLayout shows the first card added, the raw/baseline controls, until
        // actionPerformed switches it.
        m_StatisticsOptionJPanel = new JPanel(m_OptionCardLayout);
        m_StatisticsOptionJPanel.setOpaque(false);
        m_StatisticsOptionJPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("ISCSI_STAT_OPTIONS")));

        // setup panels for each iSCSI statistics type
        layoutStatisticsOptionCards();
        layoutStatisticsNoOptionCards();
        layoutStatisticsDcbxOptionsCard();

        // add to current panel
        GridBagConstraints constraints = new GridBagConstraints();
        // Column 1 beside the type panel; weightx 1 gives it the spare width of the row.
        constraints.gridx = 1;
        constraints.gridy = 0;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1;
        constraints.insets = EMPTY_INSETS;
        rowJPanel.add(m_StatisticsOptionJPanel, constraints);
    }


    /**
     * Construct the options panel for the DCBX TLV statistics
     */
    private void layoutStatisticsDcbxOptionsCard()
    {
        // DCBX options
        JPanel panel = new JPanel();
        // Uses the same 6 pixel top gap and 36 pixel trailing gap as the type panel, plus a left
        // border of 8 - 2 = 6 pixels.
        panel.setOpaque(false);
        GroupLayout layout = new GroupLayout(panel);
        panel.setBorder(BorderFactory.createEmptyBorder(0, DEFAULT_MARGIN - 2, 0, 0));
        panel.setLayout(layout);
        layout.setVerticalGroup(
                layout.createSequentialGroup()
                        .addGap(6)
                        .addComponent(m_DcbxLocalOptionJRadioButton)
                        .addComponent(m_DcbxOperationalOptionJRadioButton)
                        .addComponent(m_DcbxRemoteOptionJRadioButton)
        );
        layout.setHorizontalGroup(
                layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup()
                                .addComponent(m_DcbxLocalOptionJRadioButton)
                                .addComponent(m_DcbxOperationalOptionJRadioButton)
                                .addComponent(m_DcbxRemoteOptionJRadioButton)
                        )
                        .addGap(36)
        );

        // add to card layout
        m_StatisticsOptionJPanel.add(panel, CARD_STATISTICS_DCBX_OPTION);

    } // end of layout


    /**
     * Construct dummy panel for "no option" states.
     */
    private void layoutStatisticsNoOptionCards()
    {
        // dummy panel for no options
        JPanel outerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        // Shown for DCBX operational state and LLDP, which have no options.
        outerPanel.add(new JLabel(Resource.getString("ISCSI_STAT_LABEL_NO_OPTIONS")));

        // add to card layout
        m_StatisticsOptionJPanel.add(outerPanel, CARD_STATISTICS_NO_OPTION);
    }


    /**
     * Construct states panel for iSCSI statistics that has state options
     */
    private void layoutStatisticsOptionCards()
    {
        // the group panel for controls for Raw/Baseline
        JPanel panel = new JPanel(new GridBagLayout());
        // One column with four rows: the raw button, the boot time block, the baseline button and
        // the baseline block.
        panel.setOpaque(false);
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridx = 0;
        constraints.gridy = 0;
        panel.add(m_RawStatisticsJRadioButton, constraints);

        // the lower panel for grouping
        JPanel innerPanel = new JPanel(new GridBagLayout());
        // The left border of 2 * 8 + 8 / 2 = 20 pixels indents the labels under their radio
        // button.
        innerPanel.setOpaque(false);
        // matching radio button left spacing
        innerPanel.setBorder(BorderFactory.createEmptyBorder(0, 2 * DEFAULT_MARGIN + DEFAULT_MARGIN / 2, 0, 0));

        // Captions go in column 0 with no insets and values in column 1 with 8 pixel side gaps.
        // Reusing one constraints object across adds works because each add copies it.
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.insets = EMPTY_INSETS;
        innerPanel.add(m_ControllerABootTimeJLabel, constraints);
        constraints.gridx = 1;
        constraints.gridy = 0;
        constraints.insets = DEFAULT_H_INSETS;
        innerPanel.add(m_ControllerABootTimeValueJLabel, constraints);

        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.insets = EMPTY_INSETS;
        innerPanel.add(m_ControllerBBootTimeJLabel, constraints);
        constraints.gridx = 1;
        constraints.gridy = 1;
        constraints.insets = DEFAULT_H_INSETS;
        innerPanel.add(m_ControllerBBootTimeValueJLabel, constraints);

        // add panel to group panel
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridx = 0;
        constraints.gridy = 1;    // under the raw statistics radio button
        panel.add(innerPanel, constraints);

        // add the baseline statistics RadioButton
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridx = 0;
        constraints.gridy = 2;
        panel.add(m_BaselineStatisticsJRadioButton, constraints);

        // the lower panel for grouping
        innerPanel = new JPanel(new GridBagLayout());
        innerPanel.setOpaque(false);
        // Same 20 pixel indent as the boot time block above.
        innerPanel.setBorder(BorderFactory.createEmptyBorder(0, 2 * DEFAULT_MARGIN + DEFAULT_MARGIN / 2, 0, 0));

        // put the 2 controller on the top
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.insets = EMPTY_INSETS;
        innerPanel.add(m_ControllerABaselineTimeJLabel, constraints);
        constraints.gridx = 1;
        constraints.gridy = 0;
        constraints.insets = DEFAULT_H_INSETS;
        innerPanel.add(m_ControllerABaselineTimeValueJLabel, constraints);

        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.insets = EMPTY_INSETS;
        innerPanel.add(m_ControllerBBaselineTimeJLabel, constraints);
        constraints.gridx = 1;
        constraints.gridy = 1;
        constraints.insets = DEFAULT_H_INSETS;
        innerPanel.add(m_ControllerBBaselineTimeValueJLabel, constraints);

        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.insets = EMPTY_INSETS;
        innerPanel.add(m_ControllerASamplingIntervalJLabel, constraints);
        constraints.gridx = 1;
        constraints.gridy = 2;
        constraints.insets = DEFAULT_H_INSETS;
        innerPanel.add(m_ControllerASamplingIntervalValueJLabel, constraints);

        constraints.gridx = 0;
        constraints.gridy = 3;
        constraints.insets = EMPTY_INSETS;
        innerPanel.add(m_ControllerBSamplingIntervalJLabel, constraints);
        constraints.gridx = 1;
        constraints.gridy = 3;
        constraints.insets = DEFAULT_H_INSETS;
        innerPanel.add(m_ControllerBSamplingIntervalValueJLabel, constraints);

        // for the set baseline button
        constraints.gridx = 2;
        // Column 2, spanning all four label rows and centered, so the button sits beside the
        // baseline and sampling values.
        constraints.gridy = 0;
        constraints.gridwidth = 1;
        constraints.gridheight = 4; // span over four rows
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.insets = DEFAULT_H_INSETS;
        innerPanel.add(m_SetBaselineJButton, constraints);

        // finish up
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridx = 0;
        constraints.gridy = 3;
        panel.add(innerPanel, constraints);


        // wrap the group panel in a left aligned flow panel before adding it to the card layout
        JPanel outerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        // A left-aligned FlowLayout keeps the group at its preferred size at the top left of the
        // card instead of stretching it.
        outerPanel.setOpaque(false);
        outerPanel.add(panel);

        // add to card layout
        m_StatisticsOptionJPanel.add(outerPanel, CARD_STATISTICS_OPTION);
    }


    /**
     * Construct statistics table panel, including the following cards:
     * - Ethernet MAC table (raw/baseline) card
     * - Ethernet TCP/IP table (raw/baseline) card
     * - iSCSI target protocol card
     * - iSCSI initiator protocol card
     * - DCBX operational state, LLDP TLV and DCBX TLV cards
     */
    private void layoutStatisticsCards()
    {
        // the major card layout surface
        m_CardLayout = new CardLayout();
        // The seven calls below add their cards in this order, and CardLayout shows the first one
        // added, the MAC card, before anything is selected. The bottom border is 8 / 2 = 4 pixels.
        m_StatisticsJPanel = new JPanel(m_CardLayout);
        m_StatisticsJPanel.setOpaque(false);
        m_StatisticsJPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, DEFAULT_MARGIN / 2, 0));

        // setup the panel for Ethernet MAC card
        layoutEthernetMACStatisticsCard();
        // setup the panel for Ethernet TCP/IP card
        layoutEthernetTCPIPStatisticsCard();
        // setup the panel for iSCSI Target protocol card
        layoutTargetProtocolStatisticsCard();
        // setup the panel for iSCSI Initiator protocol card
        layoutInitiatorProtocolStatisticsCard();
        // add DCBX operational state panel
        layoutDcbxOperationalStatisticsCard();
        // add LLDP TLV operational state panel
        layoutLldpTlvStatisticsCard();
        // add DCBX TLV statistics panel
        layoutDcbxTlvStatisticsCard();

        // Finish up the main card layout panel.
        GridBagConstraints constraints = new GridBagConstraints();
        // As the only content panel row with weighty 1, the card area absorbs the dialog's extra
        // height.
        constraints.gridx = 0;
        constraints.gridy = GridBagConstraints.RELATIVE;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1;
        constraints.weighty = 1;
        m_ContentPanel.add(m_StatisticsJPanel, constraints);
    }


    /**
     * Construct Ethernet MAC statistics panel, the card for iSCSI type "MAC"
     */
    private void layoutEthernetMACStatisticsCard()
    {
        // Rows stack through gridy RELATIVE: legend link, transmit caption, transmit table,
        // receive caption, receive table. Both tables have weighty 1, so they split the spare
        // height equally, and each keeps at least 100 pixels.
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setOpaque(false);
        JLabel label;

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridx = 0;
        constraints.gridy = GridBagConstraints.RELATIVE;
        constraints.insets = EMPTY_INSETS;
        panel.add(m_ViewEthernetMACLegendHyperlinkButton, constraints);

        // title and table
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = GridBagConstraints.RELATIVE;
        // REMAINDER makes the caption span to the last column; with gridx 0 and gridy RELATIVE,
        // each add lands directly below the previous one.
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 0;
        constraints.weighty = 0;
        panel.add(label = new JLabel(Resource.getString("ISCSI_STAT_MAC_TRANSMIT_STATISTICS")), constraints);
        // Through setLabelFor, the caption's mnemonic moves the focus to the transmit table.
        label.setDisplayedMnemonic(Resource.getChar("ISCSI_STAT_MNEMONIC_MAC_TRANSMIT_STATISTICS"));
        label.setLabelFor(m_MACTransmitStatisticsJTable);
        label.setOpaque(false);

        constraints.gridx = 0;
        constraints.gridy = GridBagConstraints.RELATIVE;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1;
        constraints.weighty = 1;
        // An 8 pixel gap below the transmit table separates it from the receive caption, and the
        // insets are reset to zero before that caption is added.
        constraints.insets = new Insets(0, 0, DEFAULT_MARGIN, 0);
        // The vertical scrollbar appears only when needed and the horizontal one never appears, so
        // the columns must fit the visible width.
        JScrollPane scrollPane = new JScrollPane(m_MACTransmitStatisticsJTable,
                                                 JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                                 JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setOpaque(false);
        scrollPane.setMinimumSize(new Dimension(0, TABLE_MINIMUM_HEIGHT));
        // The viewport and the scroll pane are painted white behind the table rows.
        scrollPane.getViewport().setBackground(Color.WHITE);
        scrollPane.setBackground(Color.WHITE);

        panel.add(scrollPane, constraints);
        constraints.gridx = 0;
        constraints.gridy = GridBagConstraints.RELATIVE;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.insets = EMPTY_INSETS;
        panel.add(label = new JLabel(Resource.getString("ISCSI_STAT_MAC_RECEIVE_STATISTICS")), constraints);
        label.setDisplayedMnemonic(Resource.getChar("ISCSI_STAT_MNEMONIC_MAC_RECEIVE_STATISTICS"));
        label.setLabelFor(m_MACReceiveStatisticsJTable);
        label.setOpaque(false);

        constraints.gridx = 0;
        constraints.gridy = GridBagConstraints.RELATIVE;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1;
        constraints.weighty = 1;
        scrollPane = new JScrollPane(m_MACReceiveStatisticsJTable,
                                     JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                     JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setOpaque(false);
        scrollPane.setMinimumSize(new Dimension(0, TABLE_MINIMUM_HEIGHT));
        scrollPane.setBackground(Color.WHITE);
        scrollPane.getViewport().setBackground(Color.WHITE);

        panel.add(scrollPane, constraints);

        panel.setBorder(BorderFactory.createCompoundBorder
                        (BorderFactory.createTitledBorder(Resource.getString("ISCSI_STAT_ETHERNET_MAC_STATISTICS_BOOK_CASE")),
                         BorderFactory.createEmptyBorder(DEFAULT_MARGIN, DEFAULT_MARGIN, DEFAULT_MARGIN, DEFAULT_MARGIN)));

        // Registered under the key that the MAC branch of actionPerformed shows.
        m_StatisticsJPanel.add(panel, CARD_RESULT_MAC_STATISTICS);
    } // end of layoutEthernetMACStatisticsCard


    /**
     * Construct LLDP TLV statistics panel
     */
    private void layoutLldpTlvStatisticsCard()
    {
        // Same structure as the MAC card, with the local table above the remote one and a single
        // legend link for both.
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setOpaque(false);
        JLabel label;

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridx = 0;
        constraints.gridy = GridBagConstraints.RELATIVE;
        constraints.insets = EMPTY_INSETS;
        panel.add(m_ViewLLDPLegendHyperlinkButton, constraints);

        // local LLDP TLV statistics
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = GridBagConstraints.RELATIVE;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 0;
        constraints.weighty = 0;
        panel.add(label = new JLabel(Resource.getString("ISCSI_STAT_LABEL_LOCAL_LLDP_TLV")), constraints);
        label.setDisplayedMnemonic(Resource.getChar("ISCSI_STAT_MNEMONIC_LOCAL_LLDP_TLV"));
        label.setLabelFor(m_LocalLldpTlvStatisticsJTable);
        label.setOpaque(false);

        constraints.gridx = 0;
        constraints.gridy = GridBagConstraints.RELATIVE;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1;
        constraints.weighty = 1;
        constraints.insets = new Insets(0, 0, DEFAULT_MARGIN, 0);
        JScrollPane scrollPane = new JScrollPane(m_LocalLldpTlvStatisticsJTable,
                                                 JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                                 JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setOpaque(false);
        scrollPane.setMinimumSize(new Dimension(0, TABLE_MINIMUM_HEIGHT));
        scrollPane.getViewport().setBackground(Color.WHITE);
        scrollPane.setBackground(Color.WHITE);

        panel.add(scrollPane, constraints);

        // remote LLDP TLV statistics
        constraints.gridx = 0;
        constraints.gridy = GridBagConstraints.RELATIVE;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.insets = EMPTY_INSETS;
        panel.add(label = new JLabel(Resource.getString("ISCSI_STAT_LABEL_REMOTE_LLDP_TLV")), constraints);
        label.setDisplayedMnemonic(Resource.getChar("ISCSI_STAT_MNEMONIC_REMOTE_LLDP_TLV"));
        label.setLabelFor(m_RemoteLldpTlvStatisticsJTable);
        label.setOpaque(false);


        constraints.gridx = 0;
        constraints.gridy = GridBagConstraints.RELATIVE;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1;
        constraints.weighty = 1;
        scrollPane = new JScrollPane(m_RemoteLldpTlvStatisticsJTable,
                                     JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                     JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setOpaque(false);
        scrollPane.setMinimumSize(new Dimension(0, TABLE_MINIMUM_HEIGHT));
        scrollPane.setBackground(Color.WHITE);
        scrollPane.getViewport().setBackground(Color.WHITE);

        panel.add(scrollPane, constraints);

        panel.setBorder(BorderFactory.createCompoundBorder
                (BorderFactory.createTitledBorder(Resource.getString("ISCSI_STAT_LABEL_LLDP_TLV")),
                        BorderFactory.createEmptyBorder(DEFAULT_MARGIN, DEFAULT_MARGIN, DEFAULT_MARGIN, DEFAULT_MARGIN)));

        // Registered under the LLDP key that actionPerformed shows.
        m_StatisticsJPanel.add(panel, CARD_RESULT_LLDP_STATISTICS);
    } // end of layoutLldpTlvStatisticsCard


    /**
     * Construct Ethernet TCP/IP statistics panel, the card for iSCSI type "TCP/IP"
     */
    private void layoutEthernetTCPIPStatisticsCard()
    {
        // Same pattern as the MAC card with TCP above IP, except that the viewports are made
        // non-opaque instead of white.
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setOpaque(false);
        JLabel label;

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridx = 0;
        constraints.gridy = GridBagConstraints.RELATIVE;
        constraints.insets = EMPTY_INSETS;
        panel.add(m_ViewEthernetTCPIPLegendHyperlinkButton, constraints);

        // title and table
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = GridBagConstraints.RELATIVE;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 0;
        constraints.weighty = 0;
        panel.add(label = new JLabel(Resource.getString("ISCSI_STAT_TCP_STATISTICS")), constraints);
        label.setOpaque(false);

        constraints.gridx = 0;
        constraints.gridy = GridBagConstraints.RELATIVE;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1;
        constraints.weighty = 1;
        // add vertical margin
        constraints.insets = new Insets(0, 0, DEFAULT_MARGIN, 0);
        JScrollPane scrollPane = new JScrollPane(m_TCPStatisticsJTable,
                                                 JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                                 JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setOpaque(false);
        scrollPane.setMinimumSize(new Dimension(0, TABLE_MINIMUM_HEIGHT));
        scrollPane.getViewport().setOpaque(false);

        panel.add(scrollPane, constraints);

        constraints.gridx = 0;
        constraints.gridy = GridBagConstraints.RELATIVE;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.insets = EMPTY_INSETS;
        panel.add(label = new JLabel(Resource.getString("ISCSI_STAT_IP_STATISTICS")), constraints);
        label.setOpaque(false);

        // add IPv4 and IPv6 selections
        if (VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_ISCSI_IPV6))
        {
            // pick IPv4 as default
            m_IPv4RadioButton.setSelected(true);

            // With the IPv6 feature, IPv4 is preselected and both buttons sit between the IP
            // caption and the IP table, each in its own full-width row. setSelected fires no
            // action event, so nothing reloads until updateStatistics runs.
            constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = GridBagConstraints.RELATIVE;
            constraints.gridwidth = GridBagConstraints.REMAINDER;
            constraints.anchor = GridBagConstraints.WEST;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            constraints.insets = EMPTY_INSETS;
            panel.add(m_IPv4RadioButton, constraints);

            constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = GridBagConstraints.RELATIVE;
            constraints.gridwidth = GridBagConstraints.REMAINDER;
            constraints.anchor = GridBagConstraints.WEST;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            constraints.insets = EMPTY_INSETS;
            panel.add(m_IPv6RadioButton, constraints);
        }

        // In both paths the table row gets zero insets, because each possible constraints object
        // here already carries EMPTY_INSETS.
        constraints.gridx = 0;
        constraints.gridy = GridBagConstraints.RELATIVE;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1;
        constraints.weighty = 1;
        scrollPane = new JScrollPane(m_IPStatisticsJTable,
                                     JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                     JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setOpaque(false);
        scrollPane.setMinimumSize(new Dimension(0, TABLE_MINIMUM_HEIGHT));
        scrollPane.getViewport().setOpaque(false);

        panel.add(scrollPane, constraints);

        panel.setBorder(BorderFactory.createCompoundBorder
                        (BorderFactory.createTitledBorder(Resource.getString("ISCSI_STAT_ETHERNET_TCPIP_STATISTICS_BOOK_CASE")),
                         BorderFactory.createEmptyBorder(DEFAULT_MARGIN, DEFAULT_MARGIN, DEFAULT_MARGIN, DEFAULT_MARGIN)));

        m_StatisticsJPanel.add(panel, CARD_RESULT_TCPIP_STATISTICS);
    } // end of layoutEthernetTCPIPStatisticsCard


    /**
     * Construct iSCSI Target protocol statistics panel, the card for iSCSI type "target protocol"
     */
    private void layoutTargetProtocolStatisticsCard()
    {
        // One legend link, one caption and one table. The caption row fills horizontally with
        // weightx 1, and the table takes the remaining height.
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setOpaque(false);
        JLabel label;

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridx = 0;
        constraints.gridy = GridBagConstraints.RELATIVE;
        constraints.insets = EMPTY_INSETS;
        panel.add(m_ViewTargetProtocolLegendHyperlinkButton, constraints);

        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = GridBagConstraints.RELATIVE;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 1;
        constraints.weighty = 0;
        panel.add(label = new JLabel(Resource.getString("ISCSI_STAT_TARGET_STATISTICS")), constraints);
        label.setOpaque(false);

        constraints.gridx = 0;
        constraints.gridy = GridBagConstraints.RELATIVE;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1;
        constraints.weighty = 1;

        JScrollPane scrollPane = new JScrollPane(m_iSCSITargetStatisticsJTable,
                                                 JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                                 JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setOpaque(false);
        scrollPane.setMinimumSize(new Dimension(0, TABLE_MINIMUM_HEIGHT));
        // The viewport is non-opaque, so the panel background shows where the table has no rows.
        scrollPane.getViewport().setOpaque(false);
        panel.add(scrollPane, constraints);
        panel.setBorder(BorderFactory.createCompoundBorder
                        (BorderFactory.createTitledBorder(Resource.getString("ISCSI_STAT_TARGET_PROTOCOL_STATISTICS_BOOK_CASE")),
                         BorderFactory.createEmptyBorder(DEFAULT_MARGIN, DEFAULT_MARGIN, DEFAULT_MARGIN, DEFAULT_MARGIN)));

        m_StatisticsJPanel.add(panel, CARD_RESULT_TARGET_STATISTICS);
    } // end of layoutTargetProtocolStatisticsCard


    /**
     * Construct iSCSI Initiator statistics panel, the card for iSCSI type "initiator protocol"
     */
    private void layoutInitiatorProtocolStatisticsCard()
    {
        // Mirrors the target card for the initiator table and its caption.
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setOpaque(false);
        JLabel label;

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridx = 0;
        constraints.gridy = GridBagConstraints.RELATIVE;
        constraints.insets = EMPTY_INSETS;
        panel.add(m_ViewInitiatorProtocolLegendHyperlinkButton, constraints);

        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = GridBagConstraints.RELATIVE;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 1;
        constraints.weighty = 0;
        panel.add(label = new JLabel(Resource.getString("ISCSI_STAT_ISCSI_INITIATOR_STATISTICS")), constraints);
        label.setOpaque(false);

        constraints.gridx = 0;
        constraints.gridy = GridBagConstraints.RELATIVE;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1;
        constraints.weighty = 1;

        JScrollPane scrollPane = new JScrollPane(m_iSCSIInitiatorStatisticsJTable,
                                                 JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                                 JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setOpaque(false);
        scrollPane.setMinimumSize(new Dimension(0, TABLE_MINIMUM_HEIGHT));
        scrollPane.getViewport().setOpaque(false);
        panel.add(scrollPane, constraints);
        panel.setBorder(BorderFactory.createCompoundBorder
                        (BorderFactory.createTitledBorder(Resource.getString("ISCSI_STAT_INITIATOR_PROTOCOL_STATISTICS_BOOK_CASE")),
                         BorderFactory.createEmptyBorder(DEFAULT_MARGIN, DEFAULT_MARGIN, DEFAULT_MARGIN, DEFAULT_MARGIN)));

        m_StatisticsJPanel.add(panel, CARD_RESULT_INITIATOR_STATISTICS);
    } // end of layoutInitiatorProtocolStatisticsCard


    /**
     * Construct DCBX operational state statistics panel
     */
    private void layoutDcbxOperationalStatisticsCard()
    {
        // Same shape as the target card, here for the DCBX operational state table; this category
        // shows the no-options card.
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setOpaque(false);
        JLabel label;

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridx = 0;
        constraints.gridy = GridBagConstraints.RELATIVE;
        constraints.insets = EMPTY_INSETS;
        panel.add(m_ViewDCBXOperatinalStateLegendHyperlinkButton, constraints);

        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = GridBagConstraints.RELATIVE;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 1;
        constraints.weighty = 0;
        panel.add(label = new JLabel(Resource.getString("ISCSI_STAT_LABEL_OPERATIONAL_STATES")), constraints);
        label.setOpaque(false);

        constraints.gridx = 0;
        constraints.gridy = GridBagConstraints.RELATIVE;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1;
        constraints.weighty = 1;

        JScrollPane scrollPane = new JScrollPane(m_DcbxOperationalStatisticsJTable,
                                                 JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                                 JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setOpaque(false);
        scrollPane.setMinimumSize(new Dimension(0, TABLE_MINIMUM_HEIGHT));
        scrollPane.getViewport().setOpaque(false);
        panel.add(scrollPane, constraints);
        panel.setBorder(BorderFactory.createCompoundBorder
                (BorderFactory.createTitledBorder(Resource.getString("ISCSI_STAT_LABEL_OPERATIONAL_STATE_STATISTICS")),
                 BorderFactory.createEmptyBorder(DEFAULT_MARGIN, DEFAULT_MARGIN, DEFAULT_MARGIN, DEFAULT_MARGIN)));

        m_StatisticsJPanel.add(panel, CARD_RESULT_DCBX_STATISTICS);
    } // end of layoutDcbxOperationalStatisticsCard


    /**
     * Construct DCBX TLV statistics panel.
     */
    private void layoutDcbxTlvStatisticsCard()
    {
        // Kept in a field because actionPerformed retitles its border for the selected TLV set. It
        // starts with the local title, which matches the local option that actionPerformed clicks
        // by default.
        m_DcbxTlvPanel = new JPanel(new GridBagLayout());
        m_DcbxTlvPanel.setOpaque(false);
        JLabel portFilterLabel = new JLabel(Resource.getString("ISCSI_STAT_LABEL_DCBX_PORT_FILTER_OPTIONS"));
        portFilterLabel.setOpaque(false);
        // Through setLabelFor below, the mnemonic moves the focus to the port combo box.
        portFilterLabel.setDisplayedMnemonic(Resource.getChar("ISCSI_STAT_MNEMONIC_DCBX_TLV_FILTER"));

        // hyperlink
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridx = 0;
        constraints.gridy = GridBagConstraints.RELATIVE;
        constraints.insets = EMPTY_INSETS;
        m_DcbxTlvPanel.add(m_ViewDCBXLegendHyperlinkButton, constraints);

        // port option label
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = GridBagConstraints.RELATIVE;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 1;
        constraints.weighty = 0;
        constraints.insets = new Insets(0, 0, DEFAULT_MARGIN, 0);
        m_DcbxTlvPanel.add(portFilterLabel, constraints);
        portFilterLabel.setLabelFor(m_PortSelectCombobox);

        // port selection drop box
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridx = 0;
        constraints.gridy = GridBagConstraints.RELATIVE;
        // Leaves 2 * 8 = 16 pixels below the combo box before the table.
        constraints.insets = new Insets(0, 0, 2 * DEFAULT_MARGIN, 0);
        m_DcbxTlvPanel.add(m_PortSelectCombobox, constraints);

        // table
        constraints.gridx = 0;
        constraints.gridy = GridBagConstraints.RELATIVE;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1;
        constraints.weighty = 1;

        JScrollPane scrollPane = new JScrollPane(m_DcbxTlvStatisticsJTable,
                                                 JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                                 JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setOpaque(false);
        scrollPane.setMinimumSize(new Dimension(0, TABLE_MINIMUM_HEIGHT));
        scrollPane.getViewport().setOpaque(false);
        m_DcbxTlvPanel.add(scrollPane, constraints);

        m_DcbxTlvPanel.setBorder(BorderFactory.createCompoundBorder
                (BorderFactory.createTitledBorder(Resource.getString("ISCSI_STAT_LABEL_LOCAL_STATISTICS")),
                 BorderFactory.createEmptyBorder(DEFAULT_MARGIN, DEFAULT_MARGIN, DEFAULT_MARGIN, DEFAULT_MARGIN)));

        // Registered under the DCBX TLV key that actionPerformed shows.
        m_StatisticsJPanel.add(m_DcbxTlvPanel, CARD_RESULT_DCBX_TLV_STATISTICS);

        // register listener
        m_PortSelectCombobox.addActionListener(this);
    }


    /** 
     * Construct the button panel that consists of "Refresh", "Save As...", "Close" and help buttons. 
     */
    private void layoutButtonPanel()
    {
        // Refresh and Save As are added through DialogPanel before its close button, and
        // addHelpButton returns the help button that the constructor later connects to the help
        // topic.
        super.addButton(m_RefreshJButton);
        super.addButton(m_SaveAsJButton);
        super.addCloseButton();

        // Setup help button
        m_HelpButton = this.addHelpButton(m_HelpBroker);
    }
} // end of ViewIscsiStatisticsDialogPanel
