/*
 * Builds and drives a dialog panel that shows iSCSI statistics read through a
 * GatherIscsiStatistics helper wrapped around a StorageArrayFacade. The constructor lays out a
 * statistics-type selector, a raw/baseline options block with per-controller boot, baseline and
 * sampling-interval labels, a CardLayout of sortable tables, a gathered-date label and the dialog
 * buttons. Every button reports to actionPerformed, which switches cards, flips between raw and
 * baseline mode, or starts background tasks that gather statistics or reset the baseline. Table
 * models are filled only in updateStatistics and the IPv4/IPv6 handlers, using the Raw radio
 * button as the raw flag. initialize must run after construction to pick the MAC card and baseline
 * mode and to start the first refresh.
 */
package zaltevo.v1110api36.sam.advanced.iscsistatistics;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1110api36.factory.SoftwareComponentID;
import zaltevo.v1110api36.factory.VariationFactory;
import zaltevo.v1110api36.sam.jal.StorageArrayFacade;
import zaltevo.v1110api36.sam.util.UtilDate;
import zaltevo.v1110api36.shared.AbstractTaskAdapter;
import zaltevo.v1110api36.shared.BusyWindow;
import zaltevo.v1110api36.shared.ExtensionFileFilter;
import zaltevo.v1110api36.shared.PMJFileChooser;
import zaltevo.v1110api36.shared.QuickHelpButton;
import zaltevo.v1110api36.shared.SortEnabledJTable;
import zaltevo.v1110api36.shared.wizard.ContentPanel;
import zaltevo.v1110api36.shared.wizard.DialogPanel;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * This is the main panel for displaying iSCSI statistics. The panel is organized
 * into the following areas:
 * 
 * 1. A statistics data type panel for selecting which type
 * of statistics to display in the card panel below. The cards are:
 * 
 *  - MAC statistics shows the transmit and receive statistics for the Ethernet
 *    card.
 *  - TCP statistics show TCP statistics and IP statistics.
 *  - Target Protocol statistics show statistics about iSCSI Protocol sessions.
 *  - Initiator Protocol statistics show initiator statistics.
 * 
 * 2. An options panel that allows the user to view just the raw statistics or
 * a variation of the raw statistics minus an initial baseline statistics. It
 * also has a button to reset the baseline. The options panel also contains 
 * information about the last system boots and sampling intervals from which
 * iSCSI statistics were gathered.
 * 
 * 3. Below the statistical data type selection panel and the cards is the
 * date that iSCSI statistics were gathered.
 * 
 * 4. At the bottom of the panel are Refresh and Save As buttons along with a 
 * close and help button. Refresh will update the data being displayed by
 * re-gathering iSCSI statistics. Save As will save the iSCSI statistics gathered
 * to a file.
 */
public class ViewIscsiStatisticsDialogPanel extends DialogPanel
{

    /**
     * Card names are the keys under which each card panel is added to m_StatisticsJPanel and later
     * shown by m_CardLayout, so the add and show calls must pass the same constant or the card
     * switch silently does nothing.
     */
    private static final String CARD_RESULT_MAC_STATISTICS = "MAC statistics";
    private static final String CARD_RESULT_TCPIP_STATISTICS = "TCP/IP statistics";
    private static final String CARD_RESULT_TARGET_STATISTICS = "Target statistics";
    private static final String CARD_RESULT_INITIATOR_STATISTICS = "Initiator statistics";
    
    // layout related values
    // preferred distance between elements both l-r and t-b
    private static final int DEFAULT_MARGIN = 8;
    
    /**
     * Minimum height given to every table scroll pane, so a GridBagLayout squeeze cannot collapse
     * a table below 100 pixels tall.
     */
    private static final int TABLE_MINIMUM_HEIGHT = 100;
    
    /**
     * Shared Insets instances are only read by GridBagConstraints here and never mutated, so one
     * object can serve every constraint that uses it.
     */
    private static final Insets EMPTY_INSETS = new Insets( 0, 0, 0, 0 );
    /**
     * Puts DEFAULT_MARGIN (8 pixels) on both the left and right of a cell and nothing above or
     * below; used for the value labels and the Set Baseline button in the options panel.
     */
    private static final Insets DEFAULT_H_INSETS = new Insets( 0, DEFAULT_MARGIN, 0, DEFAULT_MARGIN );
    
    // the minimum value label widths
    private static final String MINIMUM_LABEL_WIDTH = "                             ";
    
    /**
     * Starting value for the header tooltip listener's last column, chosen so that the first mouse
     * move over any real column (index 0 or more) always differs and installs a tooltip.
     */
    private static final int UNDEFINED_COLUMN = -1;
    
    /**
     * Width and height passed to setPreferredSize in the constructor, giving the dialog a 960 by
     * 655 pixel preferred size.
     */
    private static final int DIALOG_WIDTH = 960;
    private static final int DIALOG_HEIGHT = 655;
    
    // number table cells are right justified
    private static final DefaultTableCellRenderer NUMBER_RENDERER =
        new DefaultTableCellRenderer()
        {
            {
                // Instance-initializer block of the anonymous renderer; it runs once when the
                // static field is built, so a single right-aligned renderer is shared by every
                // table that registers it for Number.class columns.
                setHorizontalAlignment( RIGHT );
            }
        };
    
    // Buttons for selection of statistics type.
    private JRadioButton m_EthernetMACStatisticsJRadioButton;
    private JRadioButton m_EthernetTCPIPStatisticsJRadioButton;
    private JRadioButton m_TargetProtocolStatisticsJRadioButton;
    private JRadioButton m_InitiatorProtocolStatisticsJRadioButton;
    /**
     * Keeps the four statistics-type radio buttons mutually exclusive, so exactly one card choice
     * is selected after initialize clicks the MAC button.
     */
    private ButtonGroup m_StatisticsTypeButtonGroup;
    /**
     * Only created when the iSCSI IPv6 software component is present; otherwise it stays null and
     * the IPv4/IPv6 buttons are never grouped, shown or listened to.
     */
    private ButtonGroup m_IPStatisticsButtonGroup;
    /**
     * Picks whether the IP table shows IPv4 or IPv6 data; when the IPv6 feature is absent the IPv6
     * button is never selected, so updateStatistics always falls back to IPv4 data.
     */
    private JRadioButton m_IPv4RadioButton;
    private JRadioButton m_IPv6RadioButton;
    
    /**
     * The selected state of the Raw button is the raw_data flag passed to every retrieve call;
     * when the Baseline button is selected instead, the retrieve calls receive false.
     */
    private JRadioButton m_RawStatisticsJRadioButton;
    private JRadioButton m_BaselineStatisticsJRadioButton;
    private ButtonGroup m_OptionsButtonGroup;
    
    // buttons of the dialog
    private JButton m_SetBaselineJButton;
    /**
     * Besides user clicks, Refresh is clicked programmatically by initialize and by the Set
     * Baseline task's success handler, so its action path is the single route that re-gathers
     * statistics.
     */
    private JButton m_RefreshJButton;
    private JButton m_SaveAsJButton;
    /**
     * Assigned by layoutButtonPanel during buildGUI; the constructor depends on it being set
     * before it enables help on this button.
     */
    private JButton m_HelpButton;
    
    /**
     * Caption labels for the controller A and B boot times; they are enabled only in raw mode.
     */
    private JLabel m_ControllerABootTimeJLabel;
    private JLabel m_ControllerBBootTimeJLabel;
    
    /**
     * Value labels start with MINIMUM_LABEL_WIDTH as text and are overwritten only when
     * updateStatistics finds a non-zero time for that controller.
     */
    private JLabel m_ControllerABootTimeValueJLabel;
    private JLabel m_ControllerBBootTimeValueJLabel;
    
    /**
     * Baseline time and sampling interval captions for controller A; performViewBaseline enables
     * them and performViewRaw disables them.
     */
    private JLabel m_ControllerABaselineTimeJLabel;
    private JLabel m_ControllerASamplingIntervalJLabel;
    
    /**
     * Value labels for controller A's baseline time and sampling interval; like the boot-time
     * values, a zero reading leaves the previous text in place.
     */
    private JLabel m_ControllerABaselineTimeValueJLabel;
    private JLabel m_ControllerASamplingIntervalValueJLabel;
    /**
     * Controller B captions, enabled and disabled together with their controller A counterparts.
     */
    private JLabel m_ControllerBBaselineTimeJLabel;
    private JLabel m_ControllerBSamplingIntervalJLabel;
    
    private JLabel m_ControllerBBaselineTimeValueJLabel;
    private JLabel m_ControllerBSamplingIntervalValueJLabel;
    
    // used for switching statistics type panel
    private JPanel m_StatisticsJPanel;
    /**
     * Holds the four statistics cards inside m_StatisticsJPanel; created in layoutStatisticsCards
     * before any card is added.
     */
    private CardLayout m_CardLayout;
    
    // Data models and table views for each of the iSCSI statistics panels
    private StatisticsSortEnabledTableModel m_EthernetMACTransmitStatisticsTableModel;
    /**
     * Each table is paired with its own model; updateStatistics replaces model data and the table
     * reflects it, while actionPerformed resizes the tables when their card is shown.
     */
    private SortEnabledJTable m_MACTransmitStatisticsJTable;
    
    private StatisticsSortEnabledTableModel m_EthernetMACReceiveStatisticsTableModel;
    private SortEnabledJTable m_MACReceiveStatisticsJTable;
    
    private StatisticsSortEnabledTableModel m_EthernetTCPStatisticsTableModel;
    private SortEnabledJTable m_TCPStatisticsJTable;
    
    private StatisticsSortEnabledTableModel m_EthernetIPStatisticsTableModel;
    private SortEnabledJTable m_IPStatisticsJTable;
    
    /**
     * Target and initiator tables disable cell selection entirely instead of only row selection as
     * the Ethernet tables do.
     */
    private StatisticsSortEnabledTableModel m_TargetProtocolStatisticsTableModel;
    private SortEnabledJTable m_iSCSITargetStatisticsJTable;
    
    private StatisticsSortEnabledTableModel m_InitiatorProtocolStatisticsTableModel;
    private SortEnabledJTable m_iSCSIInitiatorStatisticsJTable;
    /**
     * Created in buildGUI rather than constructComponents; the refresh task's success handler
     * writes the gather time into it.
     */
    private JLabel m_DataGatheredJLabelController;
    
    // Legends for the card panels. For now they simply link to a help topic
    private QuickHelpButton m_ViewEthernetMACLegendHyperlinkButton;
    /**
     * One legend button per card, each built with the same caption and a help target ID passed to
     * the QuickHelpButton along with the help broker.
     */
    private QuickHelpButton m_ViewEthernetTCPIPLegendHyperlinkButton;
    private QuickHelpButton m_ViewTargetProtocolLegendHyperlinkButton;
    private QuickHelpButton m_ViewInitiatorProtocolLegendHyperlinkButton;
    
    // content panel is used to layout all of the dialog panel controls
    private ContentPanel m_ContentPanel;
    
    // class for gathering statistics and retrieving statistics values
    private GatherIscsiStatistics m_GatherIscsiStatistics;
    
    // file chooser object
    private PMJFileChooser m_PMJFileChooser;
    
    // the help broker is used to enable and respond to help requests
    private HelpBroker m_HelpBroker;
    
    /**
     * Builds the whole component tree at construction time; the data is not fetched here but in
     * initialize, which triggers the first refresh.
     */
    public ViewIscsiStatisticsDialogPanel( Window parentWindow, StorageArrayFacade storageArrayFacade,
        HelpBroker helpBroker, boolean addPadding )
    {
        // The first argument is passed straight to DialogPanel; addPadding is also forwarded to
        // the ContentPanel created below.
        super( 6, addPadding );
        
        Trace.println( 94, "constructing gui" );
        
        // The gatherer holds all fetched statistics and baseline state; every table update, save
        // and baseline reset goes through this one instance.
        m_GatherIscsiStatistics = new GatherIscsiStatistics( storageArrayFacade );
        m_HelpBroker = helpBroker;
        // The help broker must be stored before buildGUI, because constructComponents passes
        // m_HelpBroker to every QuickHelpButton and layoutButtonPanel passes it to addHelpButton.
        setHelpBroker( m_HelpBroker );

        // Every section of the dialog is stacked in this panel's GridBagLayout as successive rows
        // in column 0.
        m_ContentPanel = new ContentPanel( addPadding );
        m_ContentPanel.setLayout( new GridBagLayout() );
        m_ContentPanel.setOpaque( false );

        // buildGUI also assigns m_HelpButton, so it has to run before the enableHelpOnButton call
        // further down.
        buildGUI();

        // Overrides whatever preferred size the layout would compute with the fixed DIALOG_WIDTH
        // by DIALOG_HEIGHT.
        setPreferredSize( new Dimension( DIALOG_WIDTH, DIALOG_HEIGHT ) );

        // The help string must be set before the two enable calls below, since both read it back
        // through getHelpString.
        m_ContentPanel.setHelpString( "faq_support_iscsi_statistics" );
        
        // these two calls are useless unless we have already set the help broker
        getHelpBroker().enableHelpOnButton( m_HelpButton, m_ContentPanel.getHelpString(), null );
        getHelpBroker().enableHelpKey( this, m_ContentPanel.getHelpString(), null );
        
        // Hands the fully built content panel to DialogPanel only after all components and help
        // hooks are in place.
        setContentPanel( m_ContentPanel );
        
        setTitle( Resource.getString( "ISCSI_STAT_VIEW_ISCSI_STATISTICS" ) );

        Trace.println( 94, "constructed gui... initializing" );
    }
    
    /**
     * Dispatches by comparing the event source to each known component by identity; anything
     * unmatched, such as buttons added by DialogPanel itself, falls through to the superclass
     * handler.
     */
    public void actionPerformed( ActionEvent event )
    {
        if ( event.getSource() == m_RefreshJButton )
        {
            // Starts a background gather; the tables are updated only when that task succeeds.
            performRefresh();
        }
        else if ( event.getSource() == m_RawStatisticsJRadioButton )
        {
            // Switching modes does not re-gather; it only re-reads the already gathered data with
            // the other raw flag.
            performViewRaw();
        }
        else if ( event.getSource() == m_BaselineStatisticsJRadioButton )
        {
            performViewBaseline();
        }
        else if ( event.getSource() == m_EthernetMACStatisticsJRadioButton )
        {
            // Both MAC tables are resized each time the card is chosen, before the card is brought
            // to the front.
            m_MACReceiveStatisticsJTable.setTableRowAndColumnSizes();
            m_MACTransmitStatisticsJTable.setTableRowAndColumnSizes();
            m_CardLayout.show( m_StatisticsJPanel, CARD_RESULT_MAC_STATISTICS );
        }
        else if ( event.getSource() == m_EthernetTCPIPStatisticsJRadioButton )
        {
            // The TCP/IP card holds two tables, so both are resized before showing it.
            m_IPStatisticsJTable.setTableRowAndColumnSizes();
            m_TCPStatisticsJTable.setTableRowAndColumnSizes();
            m_CardLayout.show( m_StatisticsJPanel, CARD_RESULT_TCPIP_STATISTICS );
        }
        else if ( event.getSource() == m_TargetProtocolStatisticsJRadioButton )
        {
            // The target and initiator cards each hold a single table to resize.
            m_iSCSITargetStatisticsJTable.setTableRowAndColumnSizes();
            m_CardLayout.show( m_StatisticsJPanel, CARD_RESULT_TARGET_STATISTICS );
        }
        else if ( event.getSource() == m_InitiatorProtocolStatisticsJRadioButton )
        {
            m_iSCSIInitiatorStatisticsJTable.setTableRowAndColumnSizes();
            m_CardLayout.show( m_StatisticsJPanel, CARD_RESULT_INITIATOR_STATISTICS );
        }
        else if ( event.getSource() == m_SetBaselineJButton )
        {
            // Asks for confirmation first; the baseline is only reset if the user picks the first
            // option.
            performSetBaseline();
        }
        else if ( event.getSource() == m_SaveAsJButton )
        {
            performSaveAs();
        }
        else if ( event.getSource() == m_IPv4RadioButton )
        {
            // Only the IP table is refreshed here, from the already gathered data, using the
            // current raw/baseline choice; no new gather is started.
            m_EthernetIPStatisticsTableModel.setData( 
                m_GatherIscsiStatistics.retrieveEthernetIPv4Data( m_RawStatisticsJRadioButton.isSelected() ) );            
        }
        else if ( event.getSource() == m_IPv6RadioButton )
        {
            m_EthernetIPStatisticsTableModel.setData( 
                m_GatherIscsiStatistics.retrieveEthernetIPv6Data( m_RawStatisticsJRadioButton.isSelected() ) );
        }   
        else
        {
            // The tracing check avoids building the event string when level 94 tracing is off.
            if ( Trace.isTracing( 94 ) )
            {
                Trace.println( 94, "unhandled event, delegating to parent, event = " + event );
            }

            super.actionPerformed( event );
        }
    }

    /**
     * Runs the startup sequence through doClick, which fires the action listeners synchronously,
     * so each step goes through actionPerformed exactly as a user click would.
     */
    protected void initialize()
    {
        super.initialize();
        
        m_CardLayout.show( m_StatisticsJPanel, CARD_RESULT_MAC_STATISTICS );
        // Selecting the MAC radio button in its group and running its handler resizes the MAC
        // tables and shows the MAC card again.
        m_EthernetMACStatisticsJRadioButton.doClick();
        
        // Runs performViewBaseline; if nothing has been gathered yet, getGatheredDate is still
        // null and updateStatistics does nothing, leaving only the label enabling and the Set
        // Baseline enabling in effect.
        m_BaselineStatisticsJRadioButton.doClick();

        // do initial refresh and set focus to the refresh button
        m_RefreshJButton.setFocusable( true );
        
        // Focusability is turned on first so that the requestFocus call right after the click can
        // place focus on Refresh.
        m_RefreshJButton.doClick();
        m_RefreshJButton.requestFocus();
    }

    /**
     * Performs the gathering of statistics. It will also update the data models
     * of the iSCSI statistics panel after gathering has taken place.
     */
    private void performRefresh()
    {
        Trace.println( 94, "performRefresh()" );
        
        // the gather is done in a separate thread, the UI is updated in success()
        AbstractTaskAdapter t = 
            new AbstractTaskAdapter( SwingUtilities.getWindowAncestor( this ),
                new BusyWindow( SwingUtilities.getWindowAncestor( this ) ) )
            {
                // Fetches fresh statistics into m_GatherIscsiStatistics; an exception here means
                // success is not reached and the tables keep their old data.
                public void performOp() throws Exception
                {
                    m_GatherIscsiStatistics.gatherIscsiStatistics();
                }

                // The gathered-date label is updated before the tables, both from the same
                // gatherer state that performOp just filled.
                public void success()
                {
                    m_DataGatheredJLabelController.setText( m_GatherIscsiStatistics.getCurrentTimeAsString() );
                    updateStatistics();
                }

                // A cancelled password prompt only leaves a trace entry; no UI state changes.
                public void passwordCancel()
                {
                    Trace.println( 94, "password cancel" );
                }
            };
    
            // start hands the task to AbstractTaskAdapter with a BusyWindow on the dialog's
            // window, then returns at once.
            t.start();
    }

    /**
     * Perform a view of raw statistics. This will allow the statistics
     * that were fetched to be viewable.
     */
    private void performViewRaw()
    {
        // In raw mode a baseline cannot be set, and only the boot-time rows are meaningful, so
        // they alone are enabled.
        m_SetBaselineJButton.setEnabled( false );
        
        m_ControllerABootTimeJLabel.setEnabled( true );
        m_ControllerABootTimeValueJLabel.setEnabled( true );
        
        m_ControllerBBootTimeJLabel.setEnabled( true );
        m_ControllerBBootTimeValueJLabel.setEnabled( true );
        
        m_ControllerABaselineTimeJLabel.setEnabled( false );
        m_ControllerABaselineTimeValueJLabel.setEnabled( false );
        
        m_ControllerASamplingIntervalJLabel.setEnabled( false );
        m_ControllerASamplingIntervalValueJLabel.setEnabled( false );

        m_ControllerBBaselineTimeJLabel.setEnabled( false );
        m_ControllerBBaselineTimeValueJLabel.setEnabled( false );

        m_ControllerBSamplingIntervalJLabel.setEnabled( false );
        m_ControllerBSamplingIntervalValueJLabel.setEnabled( false );
        
        updateStatistics();
    }

    /**
     * Shows the statistics variations relative to the baseline statistics.
     */
    private void performViewBaseline()
    {
        // The mirror of performViewRaw: baseline and sampling-interval rows plus Set Baseline are
        // enabled, boot-time rows disabled, then the tables are reloaded with raw_data false.
        m_SetBaselineJButton.setEnabled( true );
        
        m_ControllerABootTimeJLabel.setEnabled( false );
        m_ControllerABootTimeValueJLabel.setEnabled( false );
        
        m_ControllerBBootTimeJLabel.setEnabled( false );
        m_ControllerBBootTimeValueJLabel.setEnabled( false );

        m_ControllerABaselineTimeJLabel.setEnabled( true );
        m_ControllerABaselineTimeValueJLabel.setEnabled( true );

        m_ControllerASamplingIntervalJLabel.setEnabled( true );
        m_ControllerASamplingIntervalValueJLabel.setEnabled( true );

        m_ControllerBBaselineTimeJLabel.setEnabled( true );
        m_ControllerBBaselineTimeValueJLabel.setEnabled( true );

        m_ControllerBSamplingIntervalJLabel.setEnabled( true );
        m_ControllerBSamplingIntervalValueJLabel.setEnabled( true );
        
        updateStatistics();
    }
    
    /**
     * Listener that saves the gathered iSCSI statistics into the chosen file
     * when the file chooser is closed with the save response.
     */
    private class SaveListener extends WindowAdapter
    {
        /**
         * A fresh SaveListener is attached to each new chooser; it acts when the chooser window
         * reports it is closing.
         */
        public void windowClosing( WindowEvent event )
        {
            // check to see if they hit the save button
            PMJFileChooser pmj_file_chooser = (PMJFileChooser)event.getWindow();
            // The response is read from the chooser that raised the event, while the rest of the
            // handler reads the dialog's m_PMJFileChooser field.
            int iResponse = pmj_file_chooser.getResponse();
            // Only response 14 leads to storing the directory and writing the file; any other
            // response closes the chooser with no effect.
            if ( iResponse == 14 )
            {
                // remember the directory for the next save
                PreferenceStore.getInstance().put( "zaltevo.v1110api36.sam.advanced.iscsistatistics.iSCSIStatsSave_DIR", 
                    m_PMJFileChooser.getDirectory() );
                
                // A null file leaves only a trace entry, though the directory has already been
                // saved to preferences.
                if ( m_PMJFileChooser.getFile() != null )
                {
                    try
                    {
                        // Any exception from the write is caught here, so a failed save never
                        // propagates out of the window event.
                        m_GatherIscsiStatistics.storeStatistics( m_PMJFileChooser.getFilePath() );
                    }
                    catch ( Exception x )
                    {
                        if ( Trace.isTracing( 94 ) )
                        {
                            Trace.println( 94, "failed to save statistics into file " + 
                                m_PMJFileChooser.getFilePath() );
                            Trace.printStackTrace( 94, x );
                        }
                        // The error is reported in a modal dialog over this panel, titled with the
                        // chooser's title and showing the exception's toString text.
                        JOptionPane.showMessageDialog( ViewIscsiStatisticsDialogPanel.this, x.toString(),
                            m_PMJFileChooser.getTitle(), JOptionPane.ERROR_MESSAGE );
                    }
                }
                else
                {
                    Trace.println( 94, "file chooser file is null" );
                }
            }
        }
    }

    /**
     * Prompts the user for a file to save the gathered iSCSI statistics to.
     * The save itself is done by the SaveListener when the file chooser closes.
     */
    private void performSaveAs()
    {
         // A directory remembered from an earlier save is used as the chooser's starting location;
         // with no stored preference the chooser is built without one.
         if ( PreferenceStore.getInstance().get( "zaltevo.v1110api36.sam.advanced.iscsistatistics.iSCSIStatsSave_DIR" ) != null )
         {
            m_PMJFileChooser = new PMJFileChooser( SwingUtilities.getWindowAncestor( this ),
                     new SaveListener(), PreferenceStore.getInstance().get( 
                     "zaltevo.v1110api36.sam.advanced.iscsistatistics.iSCSIStatsSave_DIR" ).toString(), 28 );
         }
         else
         {
             m_PMJFileChooser = new PMJFileChooser( SwingUtilities.getWindowAncestor( this ),
                       new SaveListener(), 28 );            
         }
         
         // The title set here is also the title used by SaveListener's error dialog if storing
         // fails.
         m_PMJFileChooser.setTitle( Resource.getString( "ISCSI_STAT_FILE_CHOOSER_TITLE" ) );
         JFileChooser jfile_chooser = m_PMJFileChooser.getPMJFileChooser();
         // Extension and description for the filter both come from resource strings, so changing
         // the output format only needs resource changes.
         ExtensionFileFilter xls_file_filter = new ExtensionFileFilter( 
         		Resource.getString( "ISCSI_STAT_OUTPUT_FILE_FILTER_EXT" ), Resource.getString( "ISCSI_STAT_OUTPUT_FILE_FILTER_DESC" ) );
         
         jfile_chooser.addChoosableFileFilter( xls_file_filter );
         jfile_chooser.setFileSelectionMode( JFileChooser.FILES_ONLY ); //can't select file and directory at same time
         jfile_chooser.setApproveButtonMnemonic(  Resource.getChar( "ISCSI_STAT_MNEMONIC_SAVE_AS" ) );
         // The save itself happens later, in SaveListener, when this chooser window closes.
         m_PMJFileChooser.setVisible( true );
    }

    /**
     * will baseline statistics of a controller. this is a destructive operation
     * so prompt the user before doing this.
     */
    private void performSetBaseline()
    {
        // Yes is index 0 and No is index 1; the initial value passed below is buttonNames[1], so
        // No is the preselected choice.
        Object [] buttonNames = new Object [] { Resource.getString( "ISCSI_STAT_YES" ), Resource.getString( "ISCSI_STAT_NO" ) };
        // showOptionDialog returns the index of the chosen button, or -1 if the dialog is closed,
        // so only an explicit Yes (0) resets the baseline.
        if ( 0 == JOptionPane.showOptionDialog( this, Resource.getString( "ISCSI_STAT_SET_BASELINE_CAUTION" ), Resource.getString(  "ISCSI_STAT_SET_BASELINE" ), 
                JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, buttonNames, buttonNames[ 1 ] ) )
        {
            Trace.println( 94, "setting baseline" );
            AbstractTaskAdapter t = 
                new AbstractTaskAdapter( SwingUtilities.getWindowAncestor( this ),
                    new BusyWindow( SwingUtilities.getWindowAncestor( this ) ) )
                {
                    public void passwordCancel()
                    {
                        Trace.println( 94, "password cancel" );
                    }
                    
                    public void success()
                    {
                        Trace.println( 94, "baseline set" );
                        // After a successful reset a refresh is clicked, re-gathering statistics
                        // so the baseline-relative tables and baseline times reflect the new
                        // baseline.
                        m_RefreshJButton.doClick();
                    }
                    
                    public void performOp() throws Exception
                    {
                        // Runs through the same AbstractTaskAdapter mechanism as refresh; a
                        // failure here means success is not called and no refresh happens.
                        m_GatherIscsiStatistics.setBaseline();
                    }
                };
    
                t.start();
        }
    }

    /**
     * After a fetch of iSCSI statistics, this will update the data models of
     * the data tables displayed in the iSCSI statistics panel. The data may
     * either be variations or raw iSCSI statistics depending on what the user
     * wants to see.
     */
    private void updateStatistics()
    {
        // Until a gather has succeeded there is no data, so mode switches made before the first
        // refresh leave the tables untouched.
        if ( m_GatherIscsiStatistics.getGatheredDate() != null )
        {
            Trace.println( 94, "updating data models.." );
            
            // The flag is read once so every table in this update uses the same raw/baseline
            // choice.
            boolean raw_data = m_RawStatisticsJRadioButton.isSelected();
            
            m_EthernetMACTransmitStatisticsTableModel.setData( 
                m_GatherIscsiStatistics.retrieveEthernetMACTransmitData( raw_data ) );
            
            m_EthernetMACReceiveStatisticsTableModel.setData( 
                m_GatherIscsiStatistics.retrieveEthernetMACReceiveData( raw_data ) );
            
            m_EthernetTCPStatisticsTableModel.setData( 
                m_GatherIscsiStatistics.retrieveEthernetTCPData( raw_data ) );
            
            // Falls back to IPv4 whenever IPv6 is not selected, which also covers the case where
            // the IPv6 feature is absent and the radio buttons are never shown.
            if ( !m_IPv6RadioButton.isSelected() )
            {
                m_EthernetIPStatisticsTableModel.setData( 
                    m_GatherIscsiStatistics.retrieveEthernetIPv4Data( raw_data ) );
            }
            else
            {
                m_EthernetIPStatisticsTableModel.setData( 
                    m_GatherIscsiStatistics.retrieveEthernetIPv6Data( raw_data ) );
            }
            
            m_TargetProtocolStatisticsTableModel.setData( 
                m_GatherIscsiStatistics.retrieveTargetProtocolData( raw_data ) );
            
            m_InitiatorProtocolStatisticsTableModel.setData(
                m_GatherIscsiStatistics.retrieveLocalInitiatorProtocolData( raw_data ) );
            
            // update of baseline times and sample intervals
            long [] dates = m_GatherIscsiStatistics.getBaselineTimes();
            
            // only show the times that are set
            if ( dates[ 0 ] != 0 )
            {
                // The stored value is divided by 1000 before building the UtilDate, so a reading
                // of 1234567000 is passed on as 1234567; a zero reading skips the update and the
                // label keeps its previous text.
                m_ControllerABaselineTimeValueJLabel.setText(
                    new UtilDate( dates[ 0 ] / 1000 ).toString() );
            }

            if ( dates[ 1 ] != 0 )
            {
                m_ControllerBBaselineTimeValueJLabel.setText( 
                    new UtilDate( dates[ 1 ] / 1000 ).toString() );
            }

            // The same local array is reused for the sampling intervals; index 0 is controller A
            // and index 1 is controller B, as with the baseline times.
            dates =  m_GatherIscsiStatistics.getSamplingIntervals();
            
            if ( dates[ 0 ] != 0 )
            {
                // The interval is formatted as the HHMMSS difference between 0 and the stored
                // value; zero intervals are skipped like the zero times above.
                m_ControllerASamplingIntervalValueJLabel.setText( 
                    GatherIscsiStatistics.getHHMMSSDifference( 0, dates[ 0 ] ) );
            }
            
            if ( dates[ 1 ] != 0 )
            {
                m_ControllerBSamplingIntervalValueJLabel.setText(
                    GatherIscsiStatistics.getHHMMSSDifference( 0, dates[ 1 ] ) );
            }

            // Boot times follow the same pattern: divided by 1000, passed to UtilDate, and skipped
            // when zero.
            dates = m_GatherIscsiStatistics.getBootTimes();
            
            if ( dates[ 0 ] != 0 )
            {
                m_ControllerABootTimeValueJLabel.setText( 
                    new UtilDate( dates[ 0 ] / 1000 ).toString() );
            }
            
            if ( dates[ 1 ] != 0 )
            {
                m_ControllerBBootTimeValueJLabel.setText( 
                    new UtilDate( dates[ 1 ] / 1000 ).toString() );
            }
            
            Trace.println( 94, "...done updating data models" );
        }
    }

    /**
     * Components are constructed first because every layout method below places fields that
     * constructComponents creates; rows are then added top to bottom in column 0 through
     * GridBagConstraints.RELATIVE.
     */
    private void buildGUI()
    {
        constructComponents();

        GridBagConstraints c = new GridBagConstraints();

        // the page information label
        c.anchor = GridBagConstraints.WEST;
        c.gridx = 0;
        c.gridy = GridBagConstraints.RELATIVE;
        c.insets = new Insets( 12, 0, 12, 0 );
        // First row: an explanatory label with 12 pixels of space above and below.
        m_ContentPanel.add( new JLabel( Resource.getString( "ISCSI_STAT_IF_YOU_SET_THE_BASELINE" ) ), c );

        // Type selector and options panel share one row: the type panel goes in column 0 and the
        // options panel in column 1 of this inner GridBagLayout.
        JPanel statisticsTypeOptionsJPanel = new JPanel( new GridBagLayout() );
        layoutStatisticsTypePanel( statisticsTypeOptionsJPanel );
        layoutStatisticsOptionsPanel( statisticsTypeOptionsJPanel );
        
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.gridx = 0;
        c.gridy = GridBagConstraints.RELATIVE;
        c.fill = GridBagConstraints.BOTH;
        // The type/options row fills both directions but has zero weight, so extra vertical space
        // is left for the cards row.
        m_ContentPanel.add( statisticsTypeOptionsJPanel, c );

        // The cards row is the only one with weighty 1, so it absorbs all extra dialog height.
        layoutStatisticsCards();

        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = GridBagConstraints.RELATIVE;
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.WEST;
        c.weightx = 0;
        c.weighty = 0;
        c.insets = EMPTY_INSETS;
        // Created here rather than in constructComponents; it starts empty and is filled by the
        // refresh task's success handler.
        m_DataGatheredJLabelController = new JLabel();
        m_DataGatheredJLabelController.setOpaque( false );
        m_ContentPanel.add( m_DataGatheredJLabelController, c );
        
        // Refresh, Save As, Close and Help are added through DialogPanel rather than into
        // m_ContentPanel.
        layoutButtonPanel();

        //Set the default focus on the page to Refresh
        m_RefreshJButton.setActionCommand( Resource.getString( "ISCSI_STAT_REFRESH" ) );
        // The action command given to Refresh and the argument to setDefaultFocus come from the
        // same resource key.
        setDefaultFocus( Resource.getString( "ISCSI_STAT_REFRESH" ) );
    }

    /**
     * construct all the swing components here before layout
     */
    private void constructComponents()
    {
        // All four legend buttons share the same caption and differ only in the help target ID
        // they are given.
        m_ViewEthernetMACLegendHyperlinkButton = new QuickHelpButton( 
            Resource.getString( "ISCSI_STAT_VIEW_LEGEND_FOR_TABLE_HEADINGS" ), Resource.getString( "ISCSI_MAC_STATS" ), m_HelpBroker );
        
        m_ViewEthernetTCPIPLegendHyperlinkButton = new QuickHelpButton( 
            Resource.getString( "ISCSI_STAT_VIEW_LEGEND_FOR_TABLE_HEADINGS" ), Resource.getString( "ISCSI_IP_STATS" ), m_HelpBroker );
        
        m_ViewTargetProtocolLegendHyperlinkButton = new QuickHelpButton( 
            Resource.getString( "ISCSI_STAT_VIEW_LEGEND_FOR_TABLE_HEADINGS" ), Resource.getString( "ISCSI_TARGET_STATS" ), m_HelpBroker );
        
        // Unlike the other three, the initiator legend's help target is a literal string rather
        // than a resource lookup.
        m_ViewInitiatorProtocolLegendHyperlinkButton = new QuickHelpButton( 
            Resource.getString( "ISCSI_STAT_VIEW_LEGEND_FOR_TABLE_HEADINGS" ), "iscsi_target_stats", m_HelpBroker );
        
        m_EthernetMACStatisticsJRadioButton = new JRadioButton( Resource.getString( "ISCSI_STAT_ETHERNET_MAC_STATISTICS" ) );
        m_EthernetTCPIPStatisticsJRadioButton = new JRadioButton( Resource.getString( "ISCSI_STAT_ETHERNET_TCPIP_STATISTICS" ) );
        m_TargetProtocolStatisticsJRadioButton = new JRadioButton( Resource.getString( "ISCSI_STAT_TARGET_PROTOCOL_STATISTICS" ) );
        m_InitiatorProtocolStatisticsJRadioButton = new JRadioButton( Resource.getString( "ISCSI_STAT_INITIATOR_PROTOCOL_STATISTICS" ) );

        m_EthernetMACStatisticsJRadioButton.setMnemonic( Resource.getChar( "ISCSI_STAT_MNEMONIC_ETHERNET_MAC_STATISTICS" ) );
        m_EthernetTCPIPStatisticsJRadioButton.setMnemonic( Resource.getChar( "ISCSI_STAT_MNEMONIC_ETHERNET_TCPIP_STATISTICS" ) );
        m_TargetProtocolStatisticsJRadioButton.setMnemonic( Resource.getChar( "ISCSI_STAT_MNEMONIC_TARGET_PROTOCOL_STATISTICS" ) );
        m_InitiatorProtocolStatisticsJRadioButton.setMnemonic( Resource.getChar( "ISCSI_STAT_MNEMONIC_INITIATOR_PROTOCOL_STATISTICS" ) );        
        
        // Each of the four type buttons is grouped for exclusivity and routed to actionPerformed,
        // which maps it to its card.
        m_StatisticsTypeButtonGroup = new ButtonGroup();
        m_StatisticsTypeButtonGroup.add( m_EthernetMACStatisticsJRadioButton );
        m_StatisticsTypeButtonGroup.add( m_EthernetTCPIPStatisticsJRadioButton );
        m_StatisticsTypeButtonGroup.add( m_TargetProtocolStatisticsJRadioButton );
        m_StatisticsTypeButtonGroup.add( m_InitiatorProtocolStatisticsJRadioButton );
        m_EthernetMACStatisticsJRadioButton.addActionListener( this );
        m_EthernetTCPIPStatisticsJRadioButton.addActionListener( this );
        m_TargetProtocolStatisticsJRadioButton.addActionListener( this );
        m_InitiatorProtocolStatisticsJRadioButton.addActionListener( this );
        
        m_EthernetMACStatisticsJRadioButton.setOpaque( false );
        m_EthernetTCPIPStatisticsJRadioButton.setOpaque( false );
        m_TargetProtocolStatisticsJRadioButton.setOpaque( false );
        m_InitiatorProtocolStatisticsJRadioButton.setOpaque( false ); 
 
        // Raw and Baseline share their own group, so choosing one deselects the other and fires
        // its action handler.
        m_RawStatisticsJRadioButton = new JRadioButton( Resource.getString( "ISCSI_STAT_RAW_STATISTICS" ) );
        m_RawStatisticsJRadioButton.setOpaque( false );
        
        m_BaselineStatisticsJRadioButton = new JRadioButton( Resource.getString( "ISCSI_STAT_BASELINE_STATISTICS" ) );
        m_BaselineStatisticsJRadioButton.setOpaque( false );
        
        m_RawStatisticsJRadioButton.setMnemonic( Resource.getChar( "ISCSI_STAT_MNEMONIC_RAW_STATISTICS" ) );
        m_BaselineStatisticsJRadioButton.setMnemonic( Resource.getChar( "ISCSI_STAT_MNEMONIC_BASELINE_STATISTICS" ) );
        
        m_OptionsButtonGroup = new ButtonGroup();
        m_OptionsButtonGroup.add( m_RawStatisticsJRadioButton );
        m_OptionsButtonGroup.add( m_BaselineStatisticsJRadioButton );
        m_RawStatisticsJRadioButton.addActionListener( this );
        m_BaselineStatisticsJRadioButton.addActionListener( this );
        
        // Both IP buttons are always constructed, so the isSelected check in updateStatistics
        // never sees null even when the IPv6 feature is absent.
        m_IPv4RadioButton = new JRadioButton( Resource.getString( "ISCSI_STAT_IPV4_RADIO_BUTTON" ) ); 
        m_IPv6RadioButton = new JRadioButton( Resource.getString( "ISCSI_STAT_IPV6_RADIO_BUTTON" ) );
        
        // Mnemonics, grouping and listeners are set up only when the IPv6 component is present;
        // layoutEthernetTCPIPStatisticsCard uses the same check to decide whether to show the
        // buttons.
        if ( VariationFactory.isComponentPresent( SoftwareComponentID.SW_FEATURE_ISCSI_IPV6 ) )
        {
            m_IPv4RadioButton.setMnemonic( Resource.getChar( "ISCSI_STAT_IPV4_RADIO_BUTTON_MNEMONIC" ) );
            m_IPv4RadioButton.setOpaque( false );
        
            m_IPv6RadioButton.setMnemonic( Resource.getChar( "ISCSI_STAT_IPV6_RADIO_BUTTON_MNEMONIC" ) );
            m_IPv6RadioButton.setOpaque( false );
            
            m_IPStatisticsButtonGroup = new ButtonGroup();
            m_IPStatisticsButtonGroup.add( m_IPv4RadioButton );
            m_IPStatisticsButtonGroup.add( m_IPv6RadioButton );
        
            m_IPv4RadioButton.addActionListener( this );
            m_IPv6RadioButton.addActionListener( this );
        }
        
        m_ControllerABootTimeJLabel = new JLabel( Resource.getString( "ISCSI_STAT_CONTROLLER_A_BOOT_TIME" ) );
        m_ControllerABootTimeJLabel.setOpaque( false );
        
        m_ControllerABootTimeValueJLabel = new JLabel();
        m_ControllerABootTimeValueJLabel.setOpaque( false );
        
        // The placeholder text reserves label width before any data arrives, so the options layout
        // does not shift when the first real value is written.
        m_ControllerABootTimeValueJLabel.setText( MINIMUM_LABEL_WIDTH );
        
        m_ControllerBBootTimeJLabel = new JLabel( Resource.getString( "ISCSI_STAT_CONTROLLER_B_BOOT_TIME" ) );
        m_ControllerBBootTimeJLabel.setOpaque( false );
        
        m_ControllerBBootTimeValueJLabel = new JLabel();
        m_ControllerBBootTimeValueJLabel.setOpaque( false );
        
        m_ControllerBBootTimeValueJLabel.setText( MINIMUM_LABEL_WIDTH );
        
        m_ControllerASamplingIntervalJLabel = new JLabel( Resource.getString( "ISCSI_STAT_CONTROLLER_A_SAMPLING_INTERVAL" ) );
        m_ControllerASamplingIntervalJLabel.setOpaque( false );
        
        m_ControllerASamplingIntervalValueJLabel = new JLabel();
        m_ControllerASamplingIntervalValueJLabel.setOpaque( false );
        
        m_ControllerASamplingIntervalValueJLabel.setText( MINIMUM_LABEL_WIDTH );

        m_ControllerBBaselineTimeJLabel = new JLabel( Resource.getString( "ISCSI_STAT_CONTROLLER_B_BASELINE_TIME" ) );
        m_ControllerBBaselineTimeJLabel.setOpaque( false );
        m_ControllerBBaselineTimeValueJLabel = new JLabel();
        m_ControllerBBaselineTimeValueJLabel.setOpaque( false );

        m_ControllerBBaselineTimeValueJLabel.setText( MINIMUM_LABEL_WIDTH );

        m_ControllerABaselineTimeJLabel = new JLabel( Resource.getString( "ISCSI_STAT_CONTROLLER_A_BASELINE_TIME" ) );
        m_ControllerABaselineTimeJLabel.setOpaque( false );
        m_ControllerABaselineTimeValueJLabel = new JLabel();
        m_ControllerABaselineTimeValueJLabel.setOpaque( false );

        m_ControllerABaselineTimeValueJLabel.setText( MINIMUM_LABEL_WIDTH );

        m_ControllerBSamplingIntervalJLabel = new JLabel( Resource.getString( "ISCSI_STAT_CONTROLLER_B_SAMPLING_INTERVAL" ) );
        m_ControllerBSamplingIntervalJLabel.setOpaque( false );
        m_ControllerBSamplingIntervalValueJLabel = new JLabel();
        m_ControllerBSamplingIntervalValueJLabel.setOpaque( false );
        
        m_ControllerBSamplingIntervalValueJLabel.setText( MINIMUM_LABEL_WIDTH );

        m_SetBaselineJButton = new JButton( Resource.getString( "ISCSI_STAT_SET_BASELINE" ) );
        m_SetBaselineJButton.setMnemonic( Resource.getChar( "ISCSI_STAT_MNEMONIC_SET_BASELINE" ) );
        m_SetBaselineJButton.addActionListener( this );

        // Column names and per-column descriptions both come from GatherIscsiStatistics; the
        // descriptions become the header tooltips, one per column.
        m_EthernetMACTransmitStatisticsTableModel = new StatisticsSortEnabledTableModel( 
            GatherIscsiStatistics.getColumnsForEthernetMACTransmitStatistics(), 
            GatherIscsiStatistics.getDescriptionsForEthernetMACTransmitStatistics() );
        m_MACTransmitStatisticsJTable = new SortEnabledJTable( m_EthernetMACTransmitStatisticsTableModel );
        m_MACTransmitStatisticsJTable.setRowSelectionAllowed( false );
        m_MACTransmitStatisticsJTable.setShowGrid( false );
        // Any column whose class is Number or a subclass is drawn right-aligned by the shared
        // renderer.
        m_MACTransmitStatisticsJTable.setDefaultRenderer( Number.class, NUMBER_RENDERER );
        // Column reordering is turned off so header positions stay in the order of the tooltip
        // array that setTooltips indexes by view column.
        m_MACTransmitStatisticsJTable.getTableHeader().setReorderingAllowed( false );
        // Installs a header listener that picks the tooltip by the column index under the mouse.
        setTooltips( m_MACTransmitStatisticsJTable, m_EthernetMACTransmitStatisticsTableModel.getTooltips() );
        
        m_EthernetMACReceiveStatisticsTableModel = new StatisticsSortEnabledTableModel( 
            GatherIscsiStatistics.getColumnsForEthernetMACReceiveStatistics(), 
            GatherIscsiStatistics.getDescriptionsForEthernetMACReceiveStatistics() );
        m_MACReceiveStatisticsJTable = new SortEnabledJTable( m_EthernetMACReceiveStatisticsTableModel );
        m_MACReceiveStatisticsJTable.setRowSelectionAllowed( false );
        m_MACReceiveStatisticsJTable.setShowGrid( false );
        m_MACReceiveStatisticsJTable.setOpaque( false );
        m_MACReceiveStatisticsJTable.setDefaultRenderer( Number.class, NUMBER_RENDERER );
        m_MACReceiveStatisticsJTable.getTableHeader().setReorderingAllowed( false );
        setTooltips( m_MACReceiveStatisticsJTable, m_EthernetMACReceiveStatisticsTableModel.getTooltips() );
        
        m_EthernetTCPStatisticsTableModel = new StatisticsSortEnabledTableModel( 
            GatherIscsiStatistics.getColumnsForEthernetTCPStatistics(), 
            GatherIscsiStatistics.getDescriptionsForEthernetTCPStatistics() );
        m_TCPStatisticsJTable = new SortEnabledJTable( m_EthernetTCPStatisticsTableModel );
        m_TCPStatisticsJTable.setRowSelectionAllowed( false );
        m_TCPStatisticsJTable.setOpaque( false );
        m_TCPStatisticsJTable.setShowGrid( false );
        m_TCPStatisticsJTable.setDefaultRenderer( Number.class, NUMBER_RENDERER );
        m_TCPStatisticsJTable.getTableHeader().setReorderingAllowed( false );
        setTooltips( m_TCPStatisticsJTable, m_EthernetTCPStatisticsTableModel.getTooltips() );

        m_EthernetIPStatisticsTableModel = new StatisticsSortEnabledTableModel( 
            GatherIscsiStatistics.getColumnsForEthernetIPStatistics(), 
            GatherIscsiStatistics.getDescriptionsForEthernetIPStatistics() );
        m_IPStatisticsJTable = new SortEnabledJTable( m_EthernetIPStatisticsTableModel );
        m_IPStatisticsJTable.setRowSelectionAllowed( false );
        m_IPStatisticsJTable.setOpaque( false );
        m_IPStatisticsJTable.setShowGrid( false );
        m_IPStatisticsJTable.setDefaultRenderer( Number.class, NUMBER_RENDERER );
        m_IPStatisticsJTable.getTableHeader().setReorderingAllowed( false );
        setTooltips( m_IPStatisticsJTable, m_EthernetIPStatisticsTableModel.getTooltips() );

        m_TargetProtocolStatisticsTableModel = new StatisticsSortEnabledTableModel( 
            GatherIscsiStatistics.getColumnsForTargetProtocolStatistics(), 
            GatherIscsiStatistics.getDescriptionsForTargetProtocolStatistics() );
        m_iSCSITargetStatisticsJTable = new SortEnabledJTable( m_TargetProtocolStatisticsTableModel );
        m_iSCSITargetStatisticsJTable.setOpaque( false );
        m_iSCSITargetStatisticsJTable.setShowGrid( false );
        // The target and initiator tables disable cell selection instead of only row selection as
        // the Ethernet tables do.
        m_iSCSITargetStatisticsJTable.setCellSelectionEnabled( false );
        m_iSCSITargetStatisticsJTable.setDefaultRenderer( Number.class, NUMBER_RENDERER );
        m_iSCSITargetStatisticsJTable.getTableHeader().setReorderingAllowed( false );
        setTooltips( m_iSCSITargetStatisticsJTable, m_TargetProtocolStatisticsTableModel.getTooltips() );

        m_InitiatorProtocolStatisticsTableModel = new StatisticsSortEnabledTableModel( 
            GatherIscsiStatistics.getColumnsForLocalInitiatorProtocolStatistics(), 
            GatherIscsiStatistics.getDescriptionsForLocalInitiatorProtocolStatistics() );
        m_iSCSIInitiatorStatisticsJTable = new SortEnabledJTable( m_InitiatorProtocolStatisticsTableModel );
        m_iSCSIInitiatorStatisticsJTable.setOpaque( false );
        m_iSCSIInitiatorStatisticsJTable.setShowGrid( false );
        m_iSCSIInitiatorStatisticsJTable.setCellSelectionEnabled( false );
        m_iSCSIInitiatorStatisticsJTable.setDefaultRenderer( Number.class, NUMBER_RENDERER );
        // Unlike the other five tables, this one does not turn off header column reordering.
        setTooltips( m_iSCSIInitiatorStatisticsJTable, m_InitiatorProtocolStatisticsTableModel.getTooltips() );
        
        // Refresh and Save As are built here but placed by layoutButtonPanel through
        // DialogPanel.addButton.
        m_RefreshJButton = new JButton( Resource.getString( "ISCSI_STAT_REFRESH" ) );
        m_SaveAsJButton = new JButton( Resource.getString( "ISCSI_STAT_SAVE_AS" ) );
        
        m_RefreshJButton.setMnemonic( Resource.getChar( "ISCSI_STAT_MNEMONIC_REFRESH" ) );
       m_SaveAsJButton.setMnemonic( Resource.getChar( "ISCSI_STAT_MNEMONIC_SAVE_AS" ) );
        
        m_RefreshJButton.addActionListener( this );
        m_SaveAsJButton.addActionListener( this );
    }

    /**
     * Layout iSCSI statistics types panel
     */
    private void layoutStatisticsTypePanel( JPanel statisticsTypeOptionsJPanel )
    {
        // Titled panel whose GroupLayout stacks the four type buttons vertically.
        JPanel statisticsTypePanel = new JPanel();
        statisticsTypePanel.setBorder( BorderFactory.createTitledBorder( Resource.getString( "ISCSI_STAT_ISCSI_STATISTICS_TYPE" ) ) );
        statisticsTypePanel.setOpaque( false );
        
        GroupLayout statisticsTypeGroupLayout = new GroupLayout( statisticsTypePanel );
        statisticsTypePanel.setLayout( statisticsTypeGroupLayout );
        
        // A 6 pixel gap above the first button, then the four buttons in sequence with no explicit
        // gaps between them.
        statisticsTypeGroupLayout.setVerticalGroup( 
            statisticsTypeGroupLayout.createSequentialGroup() 
            .addGap( 6 ) 
            .addComponent( m_EthernetMACStatisticsJRadioButton )
            .addComponent( m_EthernetTCPIPStatisticsJRadioButton )
            .addComponent( m_TargetProtocolStatisticsJRadioButton )
            .addComponent( m_InitiatorProtocolStatisticsJRadioButton ) );
        
        // All four buttons sit in one parallel column, followed by a fixed 36 pixel gap on the
        // right.
        statisticsTypeGroupLayout.setHorizontalGroup( 
            statisticsTypeGroupLayout.createSequentialGroup()
                .addGroup( statisticsTypeGroupLayout.createParallelGroup() 
                    .addComponent( m_EthernetMACStatisticsJRadioButton )
                    .addComponent( m_EthernetTCPIPStatisticsJRadioButton )
                    .addComponent( m_TargetProtocolStatisticsJRadioButton ) 
                    .addComponent( m_InitiatorProtocolStatisticsJRadioButton ) )
                    .addGap( 36 ) );
        
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.BOTH;
        c.insets = EMPTY_INSETS;
        
        // The type panel takes column 0, row 0 of the shared row, filling its cell.
        statisticsTypeOptionsJPanel.add( statisticsTypePanel, c );
        statisticsTypeOptionsJPanel.setOpaque( false );
    }

    /**
     * Layout the statistics options panel.
     */
    private void layoutStatisticsOptionsPanel( JPanel statisticsTypeOptionsJPanel )
    {
        // Reused for the two indented blocks: one under Raw for boot times and one under Baseline
        // for baseline times, intervals and the Set Baseline button.
        JPanel internalOptionsPanel;
        JPanel statisticsOptionsJPanel = new JPanel( new GridBagLayout() );
        statisticsOptionsJPanel.setOpaque( false );
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.gridx = 0;
        c.gridy = 0;
        
        // Rows of statisticsOptionsJPanel are Raw (0), boot-time block (1), Baseline (2) and
        // baseline block (3).
        statisticsOptionsJPanel.add( m_RawStatisticsJRadioButton, c );
        
        // boot times of last controller boots are displayed for raw statistics
        // only
        internalOptionsPanel = new JPanel( new GridBagLayout() );
        internalOptionsPanel.setOpaque( false );
        // The 20 pixel left empty border indents each block under its radio button.
        internalOptionsPanel.setBorder( BorderFactory.createEmptyBorder( 0, 20, 0, 0 ) );
        
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.gridx = 0;
        c.gridy = 0;
        c.insets = EMPTY_INSETS;
        internalOptionsPanel.add( m_ControllerABootTimeJLabel, c );
        
        c.gridx = 1;
        c.gridy = 0;
        // Value labels sit in column 1 with 8 pixels on each side; captions in column 0 have no
        // insets.
        c.insets = DEFAULT_H_INSETS;
        internalOptionsPanel.add( m_ControllerABootTimeValueJLabel, c );
        
        c.gridx = 0;
        c.gridy = 1;
        c.insets = EMPTY_INSETS;
        internalOptionsPanel.add( m_ControllerBBootTimeJLabel, c );
        
        c.gridx = 1;
        c.gridy = 1;
        c.insets = DEFAULT_H_INSETS;
        internalOptionsPanel.add( m_ControllerBBootTimeValueJLabel, c );
        
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.gridx = 0;
        c.gridy = 1;
        // The boot-time block is placed in row 1, directly under the Raw button.
        statisticsOptionsJPanel.add( internalOptionsPanel, c );

        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.gridx = 0;
        c.gridy = 2;
        
        // Baseline button in row 2, above its own indented block.
        statisticsOptionsJPanel.add( m_BaselineStatisticsJRadioButton, c );
        
        internalOptionsPanel = new JPanel( new GridBagLayout() );
        internalOptionsPanel.setOpaque( false );
        internalOptionsPanel.setBorder( BorderFactory.createEmptyBorder( 0, 20, 0, 0 ) );
        
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.gridx = 0;
        c.gridy = 0;
        c.insets = EMPTY_INSETS;
        internalOptionsPanel.add( m_ControllerABaselineTimeJLabel, c );
        
        c.gridx = 1;
        c.gridy = 0;
        c.insets = DEFAULT_H_INSETS;
        internalOptionsPanel.add( m_ControllerABaselineTimeValueJLabel, c );
        
        c.gridx = 0;
        c.gridy = 1;
        c.insets = EMPTY_INSETS;
        internalOptionsPanel.add( m_ControllerBBaselineTimeJLabel, c );
        
        c.gridx = 1;
        c.gridy = 1;
        c.insets = DEFAULT_H_INSETS;
        internalOptionsPanel.add( m_ControllerBBaselineTimeValueJLabel, c );
                
        c.anchor = GridBagConstraints.WEST;
        c.gridx = 0;
        c.gridy = 2;
        c.insets = EMPTY_INSETS;
        internalOptionsPanel.add( m_ControllerASamplingIntervalJLabel, c );
        
        c.gridx = 1;
        c.gridy = 2;
        c.insets = DEFAULT_H_INSETS;
        internalOptionsPanel.add( m_ControllerASamplingIntervalValueJLabel, c );

        c.gridx = 0;
        c.gridy = 3;
        c.insets = EMPTY_INSETS;
        internalOptionsPanel.add( m_ControllerBSamplingIntervalJLabel, c );
        
        c.gridx = 1;
        c.gridy = 3;
        c.insets = DEFAULT_H_INSETS;
        internalOptionsPanel.add( m_ControllerBSamplingIntervalValueJLabel, c );
        
        c.gridx = 2;
        c.gridy = 0;
        // The constraint is reused, so gridheight 4 makes the Set Baseline button span all four
        // caption rows in column 2, centered vertically.
        c.gridheight = 4;
        c.anchor = GridBagConstraints.CENTER;
        c.fill = GridBagConstraints.NONE;
        c.weightx = 0.0;
        c.weighty = 0.0;
        c.insets = DEFAULT_H_INSETS;
        
        // The button sits beside the baseline rows it affects; performViewRaw and
        // performViewBaseline enable and disable it.
        internalOptionsPanel.add( m_SetBaselineJButton, c );
        
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.gridx = 0;
        c.gridy = 3;
        statisticsOptionsJPanel.add( internalOptionsPanel, c );

        // A left-aligned FlowLayout keeps the options grid at its preferred size inside the titled
        // box instead of stretching it.
        JPanel statisticsOptionsFlowJPanel = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
        statisticsOptionsFlowJPanel.setOpaque( false );
        // The compound border puts a 4 pixel empty margin outside the titled border on the top,
        // left and bottom, and none on the right.
        statisticsOptionsFlowJPanel.setBorder( BorderFactory.createCompoundBorder( 
            BorderFactory.createEmptyBorder( 4, 4, 4, 0 ),
            BorderFactory.createTitledBorder( Resource.getString( "ISCSI_STAT_OPTIONS" ) ) ) );
        statisticsOptionsFlowJPanel.add( statisticsOptionsJPanel );
        
        // for the Options panel on the right hand portion of the dialog
        c = new GridBagConstraints();
        c.gridx = 1;
        c.gridy = 0;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        // With weightx 1 and horizontal fill, the options box takes all extra width of the row
        // while the type panel keeps its own width.
        c.weightx = 1.0;
        c.insets = EMPTY_INSETS;
        
        statisticsTypeOptionsJPanel.add( statisticsOptionsFlowJPanel, c );
    }

    /**
     * Layout the "card" panels.
     */
    private void layoutStatisticsCards()
    {
        // used for selecting which iSCSI statistics data model will be displayed
        m_CardLayout = new CardLayout();
        // Each card added below is registered under its CARD_RESULT name, which actionPerformed
        // and initialize pass to m_CardLayout.show.
        m_StatisticsJPanel = new JPanel( m_CardLayout );
        m_StatisticsJPanel.setOpaque( false );
        m_StatisticsJPanel.setBorder( BorderFactory.createEmptyBorder( 0, 0, 4, 0 ) );
        
        // Adding order decides which card CardLayout shows first, but initialize shows the MAC
        // card explicitly anyway.
        layoutEthernetMACStatisticsCard();
        layoutEthernetTCPIPStatisticsCard();
        layoutTargetProtocolStatisticsCard();
        layoutInitiatorProtocolStatisticsCard();

        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = GridBagConstraints.RELATIVE;
        c.fill = GridBagConstraints.BOTH;
        // The cards row has full weight in both directions so the tables grow with the dialog.
        c.weightx = 1;
        c.weighty = 1;
        
        m_ContentPanel.add( m_StatisticsJPanel, c );
    }

    private void layoutEthernetMACStatisticsCard()
    {
        JPanel ethernetMACPanel = new JPanel( new GridBagLayout() );
        ethernetMACPanel.setOpaque( false );
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.gridx = 0;
        c.gridy = GridBagConstraints.RELATIVE;
        c.insets = EMPTY_INSETS;
		// Rows in each card are legend button, then caption, table, and any further caption and
		// table pairs, all in column 0.
		ethernetMACPanel.add( m_ViewEthernetMACLegendHyperlinkButton, c );
        
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = GridBagConstraints.RELATIVE;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 0;
        c.weighty = 0;
        
        JLabel macTransmitJLabel = new JLabel( Resource.getString( "ISCSI_STAT_MAC_TRANSMIT_STATISTICS" ) );
        ethernetMACPanel.add( macTransmitJLabel, c );
        macTransmitJLabel.setDisplayedMnemonic( Resource.getChar( "ISCSI_STAT_MNEMONIC_MAC_TRANSMIT_STATISTICS" ) );
        // The label's mnemonic moves focus to the transmit table because the table is set as the
        // label's target.
        macTransmitJLabel.setLabelFor( m_MACTransmitStatisticsJTable );
        macTransmitJLabel.setOpaque( false );

        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = GridBagConstraints.RELATIVE;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1;
        c.weighty = 1;
        // Only the table rows have weighty 1, so the two MAC tables split any extra card height
        // evenly; the 8 pixel bottom inset separates the transmit table from the receive caption.
        c.insets = new Insets( 0, 0, DEFAULT_MARGIN, 0 );
        
        // With horizontal scrolling off, columns are fitted to the viewport width; only vertical
        // scrolling appears, when rows overflow.
        JScrollPane jsJScrollPane = new JScrollPane( m_MACTransmitStatisticsJTable,
            JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER );
        jsJScrollPane.setOpaque( false );
        // Only the height minimum matters; width 0 lets GridBagLayout shrink the pane
        // horizontally.
        jsJScrollPane.setMinimumSize( new Dimension( 0, TABLE_MINIMUM_HEIGHT ) );
        jsJScrollPane.getViewport().setBackground( Color.WHITE );
        jsJScrollPane.setBackground( Color.WHITE );
        
        ethernetMACPanel.add( jsJScrollPane, c );

        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = GridBagConstraints.RELATIVE;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 0;
        c.weighty = 0;
        c.insets = EMPTY_INSETS;
        
        JLabel macReceiveJLabel = new JLabel( Resource.getString( "ISCSI_STAT_MAC_RECEIVE_STATISTICS" ) );
        ethernetMACPanel.add( macReceiveJLabel, c );
        macReceiveJLabel.setDisplayedMnemonic( Resource.getChar( "ISCSI_STAT_MNEMONIC_MAC_RECEIVE_STATISTICS" ) );
        macReceiveJLabel.setLabelFor( m_MACReceiveStatisticsJTable );
        macReceiveJLabel.setOpaque( false );
        
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = GridBagConstraints.RELATIVE;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1;
        c.weighty = 1;
        
        // The receive table fills the last row of the MAC card, so it has no bottom inset.
        jsJScrollPane = new JScrollPane( m_MACReceiveStatisticsJTable,
            JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER );
        jsJScrollPane.setOpaque( false );
        jsJScrollPane.setMinimumSize( new Dimension( 0, TABLE_MINIMUM_HEIGHT ) );
        jsJScrollPane.setBackground( Color.WHITE );
        jsJScrollPane.getViewport().setBackground( Color.WHITE );
        
        ethernetMACPanel.add( jsJScrollPane, c );
        
        // Outer titled border, then an 8 pixel empty margin between the title frame and the card's
        // content.
        ethernetMACPanel.setBorder( BorderFactory.createCompoundBorder(
            BorderFactory.createTitledBorder( Resource.getString( "ISCSI_STAT_ETHERNET_MAC_STATISTICS_BOOK_CASE" ) ),
            BorderFactory.createEmptyBorder( DEFAULT_MARGIN, DEFAULT_MARGIN, DEFAULT_MARGIN, DEFAULT_MARGIN ) ) );

        // Registered under CARD_RESULT_MAC_STATISTICS, the name initialize and the MAC handler
        // show.
        m_StatisticsJPanel.add( ethernetMACPanel, CARD_RESULT_MAC_STATISTICS );
    }

    private void layoutEthernetTCPIPStatisticsCard()
    {
        JPanel ethernetTCPIPPanel = new JPanel( new GridBagLayout() );
        ethernetTCPIPPanel.setOpaque( false );
        
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.gridx = 0;
        c.gridy = GridBagConstraints.RELATIVE;
        c.insets = EMPTY_INSETS;
		// Layout follows the MAC card: legend, TCP caption and table, IP caption, optional IP
		// version buttons, IP table.
		ethernetTCPIPPanel.add( m_ViewEthernetTCPIPLegendHyperlinkButton, c );

        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = GridBagConstraints.RELATIVE;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 0;
        c.weighty = 0;
        
        JLabel tcpJLabel = new JLabel( Resource.getString( "ISCSI_STAT_TCP_STATISTICS" ) );
        ethernetTCPIPPanel.add( tcpJLabel, c );
        tcpJLabel.setOpaque( false );

        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = GridBagConstraints.RELATIVE;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1;
        c.weighty = 1;
        c.insets = new Insets( 0, 0, DEFAULT_MARGIN, 0 );
        
        JScrollPane jsJScrollPane = new JScrollPane( m_TCPStatisticsJTable, 
            JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER );
        jsJScrollPane.setOpaque( false );
        jsJScrollPane.setMinimumSize( new Dimension( 0, TABLE_MINIMUM_HEIGHT ) );
        // Unlike the MAC card, these viewports are made transparent rather than painted white.
        jsJScrollPane.getViewport().setOpaque( false );
        ethernetTCPIPPanel.add( jsJScrollPane, c );

        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = GridBagConstraints.RELATIVE;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 0;
        c.weighty = 0;
        c.insets = EMPTY_INSETS;

        
        JLabel ipJLabel = new JLabel( Resource.getString( "ISCSI_STAT_IP_STATISTICS" ) );
        ethernetTCPIPPanel.add( ipJLabel, c );
        ipJLabel.setOpaque( false );

        // The IPv4/IPv6 buttons are only placed in the card when the IPv6 feature is present,
        // matching the setup in constructComponents.
        if ( VariationFactory.isComponentPresent( SoftwareComponentID.SW_FEATURE_ISCSI_IPV6 ) )
        {
            // default to be IPv4 selected
            m_IPv4RadioButton.setSelected( true );
                        
            c = new GridBagConstraints();
            c.gridx = 0;
            c.gridy = GridBagConstraints.RELATIVE;
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.anchor = GridBagConstraints.WEST;
            c.fill = GridBagConstraints.HORIZONTAL;
            c.insets = EMPTY_INSETS;
            // IPv4 is preselected before this add; setSelected does not fire an action event, so
            // no IP data request happens at layout time.
            ethernetTCPIPPanel.add( m_IPv4RadioButton, c );
        
            c = new GridBagConstraints();
            c.gridx = 0;
            c.gridy = GridBagConstraints.RELATIVE;
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.anchor = GridBagConstraints.WEST;
            c.fill = GridBagConstraints.HORIZONTAL;
            c.insets = EMPTY_INSETS;
            ethernetTCPIPPanel.add( m_IPv6RadioButton, c );
        }
        
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = GridBagConstraints.RELATIVE;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1;
        c.weighty = 1;
        
        jsJScrollPane = new JScrollPane( m_IPStatisticsJTable, 
            JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER );
        jsJScrollPane.setOpaque( false );
        jsJScrollPane.setMinimumSize( new Dimension( 0, TABLE_MINIMUM_HEIGHT ) );
        jsJScrollPane.getViewport().setOpaque( false );
        // The IP table is the last row and the second weighted one, sharing extra height with the
        // TCP table.
        ethernetTCPIPPanel.add( jsJScrollPane, c );
        
        ethernetTCPIPPanel.setBorder( BorderFactory.createCompoundBorder(
            BorderFactory.createTitledBorder( Resource.getString( "ISCSI_STAT_ETHERNET_TCPIP_STATISTICS_BOOK_CASE" ) ),
            BorderFactory.createEmptyBorder( DEFAULT_MARGIN, DEFAULT_MARGIN, DEFAULT_MARGIN, DEFAULT_MARGIN ) ) );

        // Registered under CARD_RESULT_TCPIP_STATISTICS, the name the TCP/IP handler shows.
        m_StatisticsJPanel.add( ethernetTCPIPPanel, CARD_RESULT_TCPIP_STATISTICS );
    }

    private void layoutTargetProtocolStatisticsCard()
    {
        JPanel iSCSITargetPanel = new JPanel( new GridBagLayout() );
        iSCSITargetPanel.setOpaque( false );
        
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.gridx = 0;
        c.gridy = GridBagConstraints.RELATIVE;
        c.insets = EMPTY_INSETS;
		// Single-table card: legend, caption stretched horizontally, then the target table taking
		// all remaining space.
		iSCSITargetPanel.add( m_ViewTargetProtocolLegendHyperlinkButton, c );
        
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = GridBagConstraints.RELATIVE;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.WEST;
        // The caption fills horizontally with weightx 1 but no vertical weight, leaving all extra
        // height to the table.
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1;
        c.weighty = 0;
        
        JLabel iSCSITargetJLabel = new JLabel( Resource.getString( "ISCSI_STAT_ISCSI_TARGET_STATISTICS" ) );
        iSCSITargetPanel.add( iSCSITargetJLabel, c );
        iSCSITargetJLabel.setOpaque( false );
        
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = GridBagConstraints.RELATIVE;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1;
        c.weighty = 1;
        
        JScrollPane jsJScrollPane = new JScrollPane( m_iSCSITargetStatisticsJTable, 
            JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER );
        jsJScrollPane.setOpaque( false );
        jsJScrollPane.setMinimumSize( new Dimension( 0, TABLE_MINIMUM_HEIGHT ) );
        jsJScrollPane.getViewport().setOpaque( false );
        iSCSITargetPanel.add( jsJScrollPane, c );

        iSCSITargetPanel.setBorder( BorderFactory.createCompoundBorder(
            BorderFactory.createTitledBorder( Resource.getString( "ISCSI_STAT_TARGET_PROTOCOL_STATISTICS_BOOK_CASE" ) ),
            BorderFactory.createEmptyBorder( DEFAULT_MARGIN, DEFAULT_MARGIN, DEFAULT_MARGIN, DEFAULT_MARGIN ) ) );

        // Registered under CARD_RESULT_TARGET_STATISTICS, the name the target handler shows.
        m_StatisticsJPanel.add( iSCSITargetPanel, CARD_RESULT_TARGET_STATISTICS );
    }

    private void layoutInitiatorProtocolStatisticsCard()
    {
        JPanel iSCSIInitiatorPanel = new JPanel( new GridBagLayout() );
        iSCSIInitiatorPanel.setOpaque( false );
        
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.gridx = 0;
        c.gridy = GridBagConstraints.RELATIVE;
        c.insets = EMPTY_INSETS;
		// Same structure as the target card, holding the initiator table.
		iSCSIInitiatorPanel.add( m_ViewInitiatorProtocolLegendHyperlinkButton, c );
        
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = GridBagConstraints.RELATIVE;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1;
        c.weighty = 0;
        
        JLabel iSCSIInitiatorJLabel = new JLabel( Resource.getString( "ISCSI_STAT_ISCSI_INITIATOR_STATISTICS" ) );
        iSCSIInitiatorPanel.add( iSCSIInitiatorJLabel, c );
        iSCSIInitiatorJLabel.setOpaque( false );
        
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = GridBagConstraints.RELATIVE;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1;
        c.weighty = 1;
        
        JScrollPane jsJScrollPane = new JScrollPane( m_iSCSIInitiatorStatisticsJTable, 
            JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER );
        jsJScrollPane.setOpaque( false );
        jsJScrollPane.setMinimumSize( new Dimension( 0, TABLE_MINIMUM_HEIGHT ) );
        jsJScrollPane.getViewport().setOpaque( false );
        
        iSCSIInitiatorPanel.add( jsJScrollPane, c );

        iSCSIInitiatorPanel.setBorder( BorderFactory.createCompoundBorder(
            BorderFactory.createTitledBorder( Resource.getString( "ISCSI_STAT_INITIATOR_PROTOCOL_STATISTICS_BOOK_CASE" ) ),
            BorderFactory.createEmptyBorder( DEFAULT_MARGIN, DEFAULT_MARGIN, DEFAULT_MARGIN, DEFAULT_MARGIN ) ) );
        
        // Registered under CARD_RESULT_INITIATOR_STATISTICS, the name the initiator handler shows.
        m_StatisticsJPanel.add( iSCSIInitiatorPanel, CARD_RESULT_INITIATOR_STATISTICS );
    }

    /**
     * Add the refresh, save as, close and help buttons to the lower right of the page.
     */
    private void layoutButtonPanel()
    {
        // Buttons are added through DialogPanel in display order: Refresh, Save As, then the close
        // button.
        super.addButton( m_RefreshJButton );
        super.addButton( m_SaveAsJButton );
        super.addCloseButton();
        
        // Keeps the returned help button so the constructor can bind it to the content panel's
        // help string.
        m_HelpButton = super.addHelpButton( m_HelpBroker );
    }

    /**
     * Sets the currently displayed table tooltips using the tooltip values 
     * provided in the tooltips string. Implicitly assumes that the array will
     * have the same number of elements as the table has columns.
     */
    private static void setTooltips( JTable table, final String [] tooltips )
    {
       // The listener goes on the table header, so tooltips change only while the mouse moves over
       // column headings.
       table.getTableHeader().addMouseMotionListener( new MouseMotionAdapter()
           {
           // Per-listener state: each table gets its own last-column memory starting at
           // UNDEFINED_COLUMN.
           int m_last_column = UNDEFINED_COLUMN;
              public void mouseMoved( MouseEvent event )
              {
                // Uses the column model's view index under the mouse x position, which is then
                // used directly as the index into tooltips.
                int column = table.getColumnModel().getColumnIndexAtX( event.getX() );

                // The tooltip text is replaced only when the mouse crosses into a different
                // column; for example, moving within column 2 after entering it from column 1
                // leaves tooltips[2] in place.
                if ( column != m_last_column )
                {
                    m_last_column = column;
                    // Sets one tooltip for the whole header, so the shown text is the description
                    // of the column last entered.
                    table.getTableHeader().setToolTipText( tooltips[ m_last_column ] );
                }
              }
           } );
    }
}
