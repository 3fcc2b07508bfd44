/*
 * Builds and runs a Swing dialog that shows iSCSI-related statistics for a storage array. The data
 * appears in four switchable card views, each with raw or baseline-relative figures, and the
 * dialog also offers a baseline reset and a save-to-file action. The constructor creates a
 * GatherIscsiStatistics for the given facade, builds every component and layout, and then
 * registers help. initialize selects the MAC card and baseline mode and clicks Refresh. Refresh
 * and Set Baseline run their gatherer calls inside AbstractTaskAdapter tasks whose success
 * callbacks update the view. updateStatistics is the one place that copies gatherer data into the
 * six table models and the controller time labels, reading the raw/baseline radio state on each
 * call rather than storing it.
 */
package zaltevo.v1084api04.sam.advanced.iscsistatistics;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.factory.SoftwareComponentID;
import zaltevo.v1084api04.factory.VariationFactory;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.UtilDate;
import zaltevo.v1084api04.shared.AbstractTaskAdapter;
import zaltevo.v1084api04.shared.BusyWindow;
import zaltevo.v1084api04.shared.ExtensionFileFilter;
import zaltevo.v1084api04.shared.PMJFileChooser;
import zaltevo.v1084api04.shared.QuickHelpButton;
import zaltevo.v1084api04.shared.SortEnabledJTable;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;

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
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;

/** 
 * Class to display iSCSI statistics
 */

public class ViewIscsiStatisticsDialogPanel extends DialogPanel {

  /**
   * Names under which each results card is added to m_StatisticsJPanel. CardLayout.show must be
   * passed exactly the same string, so the add in each layout...Card method and the show calls in
   * actionPerformed and initialize depend on these constants staying shared.
   */
  private static final String CARD_RESULT_MAC_STATISTICS = "MAC statistics";
  private static final String CARD_RESULT_TCPIP_STATISTICS = "TCP/IP statistics";
  private static final String CARD_RESULT_TARGET_STATISTICS = "Target statistics";
  private static final String CARD_RESULT_INITIATOR_STATISTICS = "Initiator statistics";

  /**
   * Base spacing in pixels. The horizontal insets, the 8 px inner padding of each card, and the
   * half-margin borders (8 / 2 = 4 px) on the options group and card panel are all derived from
   * it.
   */
  private static final int DEFAULT_MARGIN = 8;
  /**
   * Minimum height in pixels given to every table's scroll pane, so a GridBagLayout squeeze cannot
   * collapse a table below 100 pixels. The width of 0 leaves horizontal sizing to the layout.
   */
  private static final int TABLE_MINIMUM_HEIGHT = 100;

  /**
   * Zero padding used for caption cells, radio rows and the selection panels so they sit flush
   * with their neighbours.
   */
  private static final Insets EMPTY_INSETS = new Insets (0, 0, 0, 0);

  /**
   * Horizontal padding of DEFAULT_MARGIN (8 px) on both sides. It is used for the value column and
   * the Set Baseline button, so values sit 8 px away from their captions.
   */
  private static final Insets DEFAULT_H_INSETS = new Insets (0, DEFAULT_MARGIN, 0, DEFAULT_MARGIN);
  /**
   * Placeholder text of spaces put into every time and interval value label at construction. It
   * makes those labels reserve width before the first refresh fills them. A zero time or interval
   * in updateStatistics leaves this text in place.
   */
  private static final String MINIMUM_LABEL_WIDTH = "                             ";

  // Coordinates and sizing
  private static final int UNDEFINED_COLUMN = -1;
  /**
   * Preferred size handed to setPreferredSize in the constructor; GridBag weights decide how space
   * inside 960 by 655 is shared among the rows.
   */
  private static final int DIALOG_WIDTH = 960;
  private static final int DIALOG_HEIGHT = 655;


  /**
   * One right-aligning renderer shared by every table for Number columns. Swing renderers are
   * reconfigured for each cell they paint, so a single instance can serve all six tables. The
   * instance initializer block sets the alignment once, when the anonymous subclass is created.
   */
  private static final DefaultTableCellRenderer NUMBER_RENDERER =
    new DefaultTableCellRenderer () {

      { setHorizontalAlignment (SwingConstants.RIGHT); }

    };

  /**
   * Choose which results card is shown. They are grouped in m_StatisticsTypeButtonGroup, so at
   * most one is selected, and each is routed by source in actionPerformed.
   */
  private JRadioButton m_EthernetMACStatisticsJRadioButton;
  private JRadioButton m_EthernetTCPIPStatisticsJRadioButton;
  private JRadioButton m_TargetProtocolStatisticsJRadioButton;
  private JRadioButton m_InitiatorProtocolStatisticsJRadioButton;
  private ButtonGroup m_StatisticsTypeButtonGroup;

  /**
   * Created only when the iSCSI IPv6 feature component is present. Otherwise it stays null, and
   * the IPv4/IPv6 buttons are neither grouped nor listened to.
   */
  private ButtonGroup m_IPStatisticsButtonGroup;
  private JRadioButton m_IPv4RadioButton;
  private JRadioButton m_IPv6RadioButton;

  /**
   * Raw versus baseline mode. Nothing stores the mode, so updateStatistics and the IP handlers
   * read m_RawStatisticsJRadioButton.isSelected() at each fetch.
   */
  private JRadioButton m_RawStatisticsJRadioButton;
  private JRadioButton m_BaselineStatisticsJRadioButton;
  private ButtonGroup m_OptionsButtonGroup;


  /**
   * Enabled by performViewBaseline and disabled by performViewRaw, so a baseline can only be set
   * while baseline figures are on view.
   */
  private JButton m_SetBaselineJButton;

  /**
   * Refresh is also clicked programmatically, by initialize and after a baseline is set, so all
   * data reloading goes through performRefresh.
   */
  private JButton m_RefreshJButton;
  private JButton m_SaveAsJButton;

  /**
   * Assigned by layoutButtonPanel during buildGUI; it is null until then, which is why the
   * constructor registers help only after buildGUI.
   */
  private JButton     m_HelpButton;

  /**
   * Boot time rows belong to the raw view: performViewRaw enables them and performViewBaseline
   * greys them out.
   */
  private JLabel m_ControllerABootTimeJLabel;
  private JLabel m_ControllerBBootTimeJLabel;
  private JLabel m_ControllerABootTimeValueJLabel;
  private JLabel m_ControllerBBootTimeValueJLabel;

  /**
   * Baseline time and sampling interval rows for controller A, enabled only in baseline mode.
   * updateStatistics fills the value labels when the gatherer reports non-zero values.
   */
  private JLabel m_ControllerABaselineTimeJLabel;
  private JLabel m_ControllerASamplingIntervalJLabel;
  private JLabel m_ControllerABaselineTimeValueJLabel;
  private JLabel m_ControllerASamplingIntervalValueJLabel;


  /**
   * Same rows for controller B, toggled and filled together with controller A's.
   */
  private JLabel m_ControllerBBaselineTimeJLabel;
  private JLabel m_ControllerBSamplingIntervalJLabel;
  private JLabel m_ControllerBBaselineTimeValueJLabel;
  private JLabel m_ControllerBSamplingIntervalValueJLabel;


  /**
   * Holds the four results cards, switched through m_CardLayout using the card name constants.
   */
  private JPanel      m_StatisticsJPanel;
  private CardLayout  m_CardLayout;


  // For MAC Transmit statistics
  private StatisticsSortEnabledTableModel m_EthernetMACTransmitStatisticsTableModel;
  /**
   * Each table pairs with the model field above it. updateStatistics fills the models through
   * setData, while the tables themselves are only resized by actionPerformed when their card is
   * chosen.
   */
  private SortEnabledJTable m_MACTransmitStatisticsJTable;

  // MAC Receive statistics
  private StatisticsSortEnabledTableModel m_EthernetMACReceiveStatisticsTableModel;
  private SortEnabledJTable m_MACReceiveStatisticsJTable;

  // TCP 
  private StatisticsSortEnabledTableModel m_EthernetTCPStatisticsTableModel;
  private SortEnabledJTable m_TCPStatisticsJTable;

  //IP
  private StatisticsSortEnabledTableModel m_EthernetIPStatisticsTableModel;
  /**
   * One table and model show either IPv4 or IPv6 rows, depending on which IP radio is selected.
   */
  private SortEnabledJTable m_IPStatisticsJTable;


  // Target protocol
  private StatisticsSortEnabledTableModel m_TargetProtocolStatisticsTableModel;
  private SortEnabledJTable m_iSCSITargetStatisticsJTable;


  // Initiator protocol
  private StatisticsSortEnabledTableModel m_InitiatorProtocolStatisticsTableModel;
  private SortEnabledJTable m_iSCSIInitiatorStatisticsJTable;


  /**
   * Receives the gatherer's time string in performRefresh's success callback; it stays empty until
   * the first successful refresh.
   */
  private JLabel m_DataGatheredJLabelController;


  /**
   * Legend links placed at the top of each card. They are built with m_HelpBroker, which the
   * constructor assigns before buildGUI creates them.
   */
  private QuickHelpButton m_ViewEthernetMACLegendHyperlinkButton;
  private QuickHelpButton m_ViewEthernetTCPIPLegendHyperlinkButton;
  private QuickHelpButton m_ViewTargetProtocolLegendHyperlinkButton;
  private QuickHelpButton m_ViewInitiatorProtocolLegendHyperlinkButton;

  /**
   * Wizard content panel that receives every row built in buildGUI; the constructor installs it
   * with setContentPanel once the rows are in place.
   */
  private ContentPanel        m_ContentPanel;

  // the gatherer
  private GatherIscsiStatistics m_GatherIscsiStatistics;

  /**
   * Replaced with a new chooser on every Save As. SaveListener reads the directory and the file
   * path back from this field when the chooser closes.
   */
  private PMJFileChooser  m_PMJFileChooser;


  /**
   * Assigned before buildGUI, so the QuickHelpButtons and the help button can be created with it.
   */
  private HelpBroker  m_HelpBroker;  


  /**
   * The order matters here. The gatherer, help broker and content panel must exist before
   * buildGUI, because component construction reads m_HelpBroker and the layout methods add rows to
   * m_ContentPanel. Help registration must follow buildGUI, because m_HelpButton is only assigned
   * by layoutButtonPanel.
   */
  public ViewIscsiStatisticsDialogPanel (Window ancestor, StorageArrayFacade saFacade, HelpBroker hb, boolean isInteractable) {     
    super (6, isInteractable);

    Trace.println (94,"constructing gui");

    // One gatherer per dialog holds the fetched data, baseline, boot times and intervals that
    // every later refresh, mode switch and save reads.
    this.m_GatherIscsiStatistics = new GatherIscsiStatistics (saFacade);

    this.m_HelpBroker  = hb;
    setHelpBroker ( m_HelpBroker );

    // GridBagLayout lets buildGUI stack rows with RELATIVE gridy. The panel is transparent so the
    // dialog background shows through.
    m_ContentPanel  = new ContentPanel (isInteractable);
    m_ContentPanel.setLayout (new GridBagLayout ());
    m_ContentPanel.setOpaque (false);

    // Builds components and layout only; the first data load is started later by initialize, not
    // by the constructor.
    buildGUI ();

    // Set after buildGUI, so this fixed size replaces whatever preferred size the children would
    // otherwise produce.
    setPreferredSize (new Dimension (DIALOG_WIDTH, DIALOG_HEIGHT));

    //set help button
    m_ContentPanel.setHelpString ("faq_support_iscsi_statistics");
    // The help string set on the content panel just above is read back here, so the help button
    // and the help key for the whole panel open the same topic.
    getHelpBroker().enableHelpOnButton (m_HelpButton, m_ContentPanel.getHelpString(), null);
    getHelpBroker().enableHelpKey( ViewIscsiStatisticsDialogPanel.this, m_ContentPanel.getHelpString(), null );    



    // Installed only after all rows have been added, so the dialog receives a fully built content
    // panel.
    setContentPanel (m_ContentPanel);   
    setTitle (Resource.getString ("ISCSI_STAT_VIEW_ISCSI_STATISTICS"));

    Trace.println (94,"constructed gui... initializing");    
  }

  /**
   * Routes events from the listeners added in constructComponents by comparing the event source
   * with each field. Only the first matching branch runs, and any unmatched event is passed to the
   * superclass.
   */
  public void actionPerformed (ActionEvent event) {
    if (event.getSource () == m_RefreshJButton) {
      performRefresh ();
    }
    else if (event.getSource () == m_RawStatisticsJRadioButton) {
      performViewRaw();
    }
    else if (event.getSource () == m_BaselineStatisticsJRadioButton) {      
      performViewBaseline();
    }
    else if (event.getSource () == m_EthernetMACStatisticsJRadioButton) {
      // Each card branch resizes only the tables on that card and then shows the card under its
      // name constant.
      m_MACReceiveStatisticsJTable.setTableRowAndColumnSizes();
      m_MACTransmitStatisticsJTable.setTableRowAndColumnSizes();
      m_CardLayout.show (m_StatisticsJPanel, CARD_RESULT_MAC_STATISTICS);
    }
    else if (event.getSource () == m_EthernetTCPIPStatisticsJRadioButton) {
      m_IPStatisticsJTable.setTableRowAndColumnSizes();
      m_TCPStatisticsJTable.setTableRowAndColumnSizes();
      m_CardLayout.show (m_StatisticsJPanel, CARD_RESULT_TCPIP_STATISTICS);
    }
    else if (event.getSource () == m_TargetProtocolStatisticsJRadioButton) {
      m_iSCSITargetStatisticsJTable.setTableRowAndColumnSizes();
      m_CardLayout.show (m_StatisticsJPanel, CARD_RESULT_TARGET_STATISTICS);
    }
    else if (event.getSource () == this.m_InitiatorProtocolStatisticsJRadioButton) {
      m_iSCSIInitiatorStatisticsJTable.setTableRowAndColumnSizes();
      m_CardLayout.show (this.m_StatisticsJPanel, CARD_RESULT_INITIATOR_STATISTICS);
    } 
    else if (event.getSource() == this.m_SetBaselineJButton) {
      performSetBaseline ();
    }
    else if (event.getSource() == this.m_SaveAsJButton) {

      this.performSaveAs ();
    }
    else if (event.getSource () == this.m_IPv4RadioButton) {
      // Switching IP version refetches only the IP model, in the current raw/baseline mode; the
      // other tables are untouched. These two branches only fire when the IPv6 feature is present,
      // because only then are their listeners added.
      this.m_EthernetIPStatisticsTableModel.setData(this.m_GatherIscsiStatistics.retrieveEthernetIPv4Data ( m_RawStatisticsJRadioButton.isSelected() ) );
    }
    else if (event.getSource () == this.m_IPv6RadioButton) {
      this.m_EthernetIPStatisticsTableModel.setData(this.m_GatherIscsiStatistics.retrieveEthernetIPv6Data ( m_RawStatisticsJRadioButton.isSelected() ) );
    }
    else {  
      // Checks the trace level first, so the event text is only concatenated when that level is
      // being traced.
      if (Trace.isTracing (94)) {
        Trace.println (94,"unhandled event, delegating to parent, event = " + event);                
      }

      // Anything not matched above reaches DialogPanel's own handling.
      super.actionPerformed (event);
    }
  }


  // initialize called after construction is complete
  protected void initialize () {


    // Superclass setup runs first. The clicks below then go through actionPerformed exactly as if
    // the user had pressed the buttons.
    super.initialize ();


    // Favors the MAC statistics.
    m_CardLayout.show (m_StatisticsJPanel, CARD_RESULT_MAC_STATISTICS);  

    // Clicking the MAC radio selects it in its group and runs its branch, which resizes the MAC
    // tables. Clicking Baseline enables the baseline labels and Set Baseline, but its
    // updateStatistics call does nothing yet because no data has been gathered.
    this.m_EthernetMACStatisticsJRadioButton.doClick();
    this.m_BaselineStatisticsJRadioButton.doClick();


    // Refresh is made focusable, clicked to start the first gather, and then given keyboard focus.
    this.m_RefreshJButton.setFocusable ( true );
    this.m_RefreshJButton.doClick ();
    this.m_RefreshJButton.requestFocus ();

  }

  // See ActionListener
  private void performRefresh () {
    // Each refresh replaces the gathered data and then rebuilds the whole view; nothing is updated
    // incrementally.
    Trace.println (94, "performRefresh()");            



    // A new adapter is created and started on every refresh, parented on this panel's window, with
    // a BusyWindow over that same window.
    new  AbstractTaskAdapter (SwingUtilities.getWindowAncestor (this),
        new BusyWindow (SwingUtilities.getWindowAncestor (this) )) {

      // performOp only fetches; all Swing updates are left to success.
      public void performOp () throws Exception {
        ViewIscsiStatisticsDialogPanel.this.m_GatherIscsiStatistics.gatherIscsiStatistics();

      }

      // The gathered-time label is stamped first, then updateStatistics copies every model and
      // label from the freshly gathered data.
      public void success () {     


        ViewIscsiStatisticsDialogPanel.this.m_DataGatheredJLabelController.setText (ViewIscsiStatisticsDialogPanel.this.m_GatherIscsiStatistics.getCurrentTimeAsString());

        ViewIscsiStatisticsDialogPanel.this.updateStatistics();

      }


      // Cancelling the password prompt only writes a trace line; the tables keep their previous
      // data.
      public void passwordCancel() {
        Trace.println (94, "password cancel");   
      }

    }.start ();
  }  


  // See ActionListener
  private void performViewRaw() {    

    // Raw mode disables Set Baseline and activates only the boot time rows, greying the baseline
    // and sampling rows. Those greyed labels keep their last values.
    this.m_SetBaselineJButton.setEnabled(false);

    this.m_ControllerABootTimeJLabel.setEnabled(true);
    this.m_ControllerABootTimeValueJLabel.setEnabled(true);
    this.m_ControllerBBootTimeJLabel.setEnabled(true);
    this.m_ControllerBBootTimeValueJLabel.setEnabled(true);  

    this.m_ControllerABaselineTimeJLabel.setEnabled(false);
    this.m_ControllerABaselineTimeValueJLabel.setEnabled(false);
    this.m_ControllerASamplingIntervalJLabel.setEnabled(false);
    this.m_ControllerASamplingIntervalValueJLabel.setEnabled(false);  


    this.m_ControllerBBaselineTimeJLabel.setEnabled(false);
    this.m_ControllerBBaselineTimeValueJLabel.setEnabled(false);
    this.m_ControllerBSamplingIntervalJLabel.setEnabled(false);
    this.m_ControllerBSamplingIntervalValueJLabel.setEnabled(false);  

    // Reloads every model with raw data; before the first refresh the gathered-date check makes
    // this a no-op.
    updateStatistics();
  }



  // See ActionListener
  private void performViewBaseline() {


    // Mirrors performViewRaw: Set Baseline and the baseline and interval rows are enabled, and the
    // boot rows are greyed.
    this.m_SetBaselineJButton.setEnabled(true);

    this.m_ControllerABootTimeJLabel.setEnabled(false);
    this.m_ControllerABootTimeValueJLabel.setEnabled(false);
    this.m_ControllerBBootTimeJLabel.setEnabled(false);
    this.m_ControllerBBootTimeValueJLabel.setEnabled(false);  

    this.m_ControllerABaselineTimeJLabel.setEnabled(true);
    this.m_ControllerABaselineTimeValueJLabel.setEnabled(true);
    this.m_ControllerASamplingIntervalJLabel.setEnabled(true);
    this.m_ControllerASamplingIntervalValueJLabel.setEnabled(true);  


    this.m_ControllerBBaselineTimeJLabel.setEnabled(true);
    this.m_ControllerBBaselineTimeValueJLabel.setEnabled(true);
    this.m_ControllerBSamplingIntervalJLabel.setEnabled(true);
    this.m_ControllerBSamplingIntervalValueJLabel.setEnabled(true);  

    // Reloads every model with baseline-relative data, since bRaw is now false.
    updateStatistics();
  }




  /**
   * Listens for the save chooser closing. Only a chooser response of 14 leads to saving; any other
   * response drops the save silently.
   */
  private class SaveListener extends WindowAdapter {
    // This method is called when the PMJFileChooser window is closed

    public void windowClosing(WindowEvent event) {

      PMJFileChooser fc = (PMJFileChooser)event.getWindow ();
      if (fc.getResponse () == 14) {

        // The chosen directory is stored under this preference key before the file is checked, so
        // performSaveAs opens there next time even when no file was picked.
        PreferenceStore.getInstance().put(
            "zaltevo.v1084api04.sam.advanced.iscsistatistics.iSCSIStatsSave_DIR", 
            m_PMJFileChooser.getDirectory () );          

        // A null file means the chooser returned no file name; the directory is still remembered
        // and only a trace line records the case.
        if ( m_PMJFileChooser.getFile() != null ) {
          try {
            // Writes the gatherer's current statistics to the chosen path. Any exception is caught
            // here and recorded only when tracing is on; no message is shown to the user.
            m_GatherIscsiStatistics.storeStatistics( m_PMJFileChooser.getFilePath() );
          }
          catch (Exception e) {
            if (Trace.isTracing (94)) {
              Trace.println (94,"failed to save statistics into file " + 
                  m_PMJFileChooser.getFilePath());
              Trace.printStackTrace(94, e);
            }              
          }
        }
        else {
          Trace.println (94,"file chooser file is null");
        }

      }
    }  
  }


  /**
   * Each call builds a fresh chooser with a new SaveListener, starting in the remembered directory
   * when that preference exists. The chooser's filter, selection mode and approve mnemonic are set
   * before it is shown.
   */
  private void performSaveAs () {

    //=======================================================================
    //
    // Save As
    //
    //=======================================================================
    if ( PreferenceStore.getInstance().get(
        "zaltevo.v1084api04.sam.advanced.iscsistatistics.iSCSIStatsSave_DIR") != null) {
      // The stored preference value is converted with toString to get the starting directory; the
      // trailing 28 is passed unchanged in both branches.
      m_PMJFileChooser =
        new PMJFileChooser (SwingUtilities.getWindowAncestor (this),
            this.new SaveListener(),
            PreferenceStore.getInstance().get(
            "zaltevo.v1084api04.sam.advanced.iscsistatistics.iSCSIStatsSave_DIR"
            ).toString(),
            28);
    }
    else {
      // Without a remembered directory, the chooser is built with no starting-directory argument.
      m_PMJFileChooser =
        new PMJFileChooser (SwingUtilities.getWindowAncestor (this),
            this.new SaveListener(),
            28);
    }
    m_PMJFileChooser.setTitle(Resource.getString("ISCSI_STAT_FILE_CHOOSER_TITLE"));

    // The wrapped JFileChooser is configured directly: one extension filter, files only, and the
    // Save As mnemonic on its approve button.
    JFileChooser fc = m_PMJFileChooser.getPMJFileChooser();

    fc.addChoosableFileFilter (new ExtensionFileFilter
        (Resource.getString ("ISCSI_STAT_OUTPUT_FILE_FILTER_EXT"),
            Resource.getString ("ISCSI_STAT_OUTPUT_FILE_FILTER_DESC")));

    fc.setFileSelectionMode (JFileChooser.FILES_ONLY);
    fc.setApproveButtonMnemonic(Resource.getChar("ISCSI_STAT_MNEMONIC_SAVE_AS"));

    // Shown last so every setting above applies. The actual save happens later in SaveListener,
    // not here.
    m_PMJFileChooser.setVisible (true);

  }




  // See ActionListener
  private void performSetBaseline () {

    // Set up dialog.for warning message.
    final Object [] options = 
      {Resource.getString("ISCSI_STAT_YES"),
        Resource.getString("ISCSI_STAT_NO")};

    // A warning dialog with Yes and No labels taken from resources, with No as the initial choice.
    // JOptionPane returns the index of the chosen option, or CLOSED_OPTION (-1) when the dialog is
    // closed.
    int selection = JOptionPane.showOptionDialog ( this,
        Resource.getString ("ISCSI_STAT_SET_BASELINE_CAUTION"),
        Resource.getString ("ISCSI_STAT_SET_BASELINE"),
        JOptionPane.DEFAULT_OPTION,
        JOptionPane.WARNING_MESSAGE, // icon type
        null,  // optional icon
        options,
        options[1]); // initial value

    // Only index 0, the Yes entry, proceeds. No (index 1) and a closed dialog (-1) leave the
    // baseline untouched.
    if ( selection == 0 ) { // YES
      Trace.println (94,"setting baseline");        

      // Same busy-task pattern as performRefresh, with the gatherer's setBaseline as the
      // operation.
      new  AbstractTaskAdapter (SwingUtilities.getWindowAncestor (this),
          new BusyWindow (SwingUtilities.getWindowAncestor (this) )) { 

        public void passwordCancel () {
          Trace.println (94, "password cancel");            
        } // passwordCancel

        public void performOp () throws Exception {
          ViewIscsiStatisticsDialogPanel.this.m_GatherIscsiStatistics.setBaseline ();
        }


        // Clicking Refresh regathers the data, so the tables, baseline times and sampling
        // intervals reflect the new baseline; without it the old figures would stay on screen.
        public void success () {
          Trace.println (94, "baseline set");

          ViewIscsiStatisticsDialogPanel.this.m_RefreshJButton.doClick();          
        } // success      

      }.start ();
    }   
  }


  /**
   * Pushes everything the gatherer holds into the view: each table model gets rows for the current
   * mode, and the controller labels get times. The getGatheredDate guard turns calls from the
   * radio handlers before the first refresh into no-ops.
   */
  private void updateStatistics() {


    // update statistic only if some data has been gathered.
    if ( this.m_GatherIscsiStatistics.getGatheredDate() != null ) {

      // Tracing brackets the whole model update, with a matching line at the end of this block.
      Trace.println (94,"updating data models..");                      

      // Read once, so every table in this pass uses the same mode even if the radio changes
      // meanwhile.
      boolean bRaw = m_RawStatisticsJRadioButton.isSelected();

      // MAC Transmit
      this.m_EthernetMACTransmitStatisticsTableModel.setData( this.m_GatherIscsiStatistics.retrieveEthernetMACTransmitData( bRaw ) );

      // MAC Receive
      this.m_EthernetMACReceiveStatisticsTableModel.setData( this.m_GatherIscsiStatistics.retrieveEthernetMACReceiveData( bRaw ) );


      // TCP
      this.m_EthernetTCPStatisticsTableModel.setData( this.m_GatherIscsiStatistics.retrieveEthernetTCPData( bRaw ) );

      // IP
      if ( !this.m_IPv6RadioButton.isSelected() ) {
        // IPv4 is used unless IPv6 is selected. This also covers the case where the IPv6 feature
        // is absent, since the IPv6 button is then never placed in the dialog and nothing in this
        // class selects it.
        this.m_EthernetIPStatisticsTableModel.setData(this.m_GatherIscsiStatistics.retrieveEthernetIPv4Data ( bRaw ) );
      }
      else {
        // IPv6 rows replace the IPv4 rows in the same model, keeping the single column set.
        this.m_EthernetIPStatisticsTableModel.setData(this.m_GatherIscsiStatistics.retrieveEthernetIPv6Data ( bRaw ) );
      }

      // Target protocol
      this.m_TargetProtocolStatisticsTableModel.setData( this.m_GatherIscsiStatistics.retrieveTargetProtocolData( bRaw ) );


      // Initiator protocol
      this.m_InitiatorProtocolStatisticsTableModel.setData( this.m_GatherIscsiStatistics.retrieveLocalInitiatorProtocolData( bRaw ) );


      // Baseline times
      long[] baselineTimes = this.m_GatherIscsiStatistics.getBaselineTimes();  

      // Index 0 holds controller A's value and index 1 controller B's. A zero entry skips the
      // label, leaving its last text or the blank placeholder. Otherwise the value is divided by
      // 1000 before UtilDate formats it; for example, 5000 becomes 5.
      if ( baselineTimes[0] != 0 ) {
        this.m_ControllerABaselineTimeValueJLabel.setText(( 
            new UtilDate ( baselineTimes[0] / 1000 ) ).toString());                    
      }

      // Controller B follows the same zero-skip and divide-by-1000 rule.
      if ( baselineTimes[1] != 0 ) {
        this.m_ControllerBBaselineTimeValueJLabel.setText(( 
            new UtilDate ( baselineTimes[1] / 1000 ) ).toString());                    
      }      


      // Sampling intervals
      long[] samplingIntervals = this.m_GatherIscsiStatistics.getSamplingIntervals();

      // Intervals are formatted by getHHMMSSDifference with 0 as the start, so the interval value
      // itself is rendered. A zero interval keeps the previous text.
      if ( samplingIntervals[0] != 0 ) {

        this.m_ControllerASamplingIntervalValueJLabel.setText( 

            GatherIscsiStatistics.getHHMMSSDifference( 0, samplingIntervals[0] ) );                    
      }

      // Controller B's interval follows the same zero check.
      if ( samplingIntervals[1] != 0 ) {
        this.m_ControllerBSamplingIntervalValueJLabel.setText( 

            GatherIscsiStatistics.getHHMMSSDifference( 0, samplingIntervals[1] ) );                    
      }          

      // Boot times
      long[] bootTimes = this.m_GatherIscsiStatistics.getBootTimes();  

      // Boot times follow the same rule as baseline times: zero entries are skipped, otherwise the
      // value is divided by 1000 and formatted with UtilDate.
      if ( bootTimes[0] != 0 ) {
        this.m_ControllerABootTimeValueJLabel.setText(( 
            new UtilDate ( bootTimes[0] / 1000 ) ).toString());                    
      }

      if ( bootTimes[1] != 0 ) {
        this.m_ControllerBBootTimeValueJLabel.setText(( 
            new UtilDate ( bootTimes[1] / 1000 ) ).toString());                    
      }        

      // Closing trace line, reached only when data had been gathered.
      Trace.println (94,"...done updating data models");                   

    }
  }

  /**
   * Components are constructed first, because every layout step adds fields that must already
   * exist. Rows are added to the content panel at gridx 0 with RELATIVE gridy, so they stack in
   * call order: caption, selection panel, results cards and gathered-time label; the button row is
   * laid out afterwards.
   */
  private void buildGUI () {
    constructComponents ();

    GridBagConstraints gridBagConstraints;

    gridBagConstraints = new GridBagConstraints ();
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;    
    // 12 px above and below separate the heading caption from the panel edge and from the
    // selection panel.
    gridBagConstraints.insets = new Insets (12, 0, 12, 0);


    // The heading caption is the first stacked row.
    m_ContentPanel.add (
        new JLabel(Resource.getString("ISCSI_STAT_IF_YOU_SET_THE_BASELINE")), 
        gridBagConstraints);



    // The "ISCSI_STAT_ISCSI_STATISTICS_TYPE" and "ISCSI_STAT_OPTIONS"
    // panels share the selection panel.
    JPanel selectionPanel = new JPanel ( new GridBagLayout () );
    // Both helpers add into the same GridBag panel: the type box at column 0 and the options group
    // at column 1.
    layoutStatisticsTypePanel( selectionPanel );  
    layoutStatisticsOptionsPanel( selectionPanel ); 

    // Selection Panel
    gridBagConstraints = new GridBagConstraints ();
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
    // BOTH fill with zero weight keeps the selection row at its preferred height, so it never
    // takes extra space.
    gridBagConstraints.fill = GridBagConstraints.BOTH;    

    m_ContentPanel.add (selectionPanel, gridBagConstraints);


    // The cards row is the only row with non-zero weights, so it takes all the space the dialog
    // gains when resized.
    layoutStatisticsCards ();


    //=========================================================
    // Data was gathered at
    //=========================================================

    gridBagConstraints = new GridBagConstraints ();    
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.weightx = 0;
    gridBagConstraints.weighty = 0;
    gridBagConstraints.insets = EMPTY_INSETS;

    // Created here rather than in constructComponents; performRefresh's success callback is the
    // only place that sets its text.
    m_DataGatheredJLabelController = new JLabel();
    m_DataGatheredJLabelController.setOpaque(false);
    m_ContentPanel.add (m_DataGatheredJLabelController, gridBagConstraints);


    // Layout the button panel
    layoutButtonPanel ();

    //---------------------------------------------------------
    //      Default focus on the refresh button
    //---------------------------------------------------------  
    m_RefreshJButton.setActionCommand(Resource.getString ("ISCSI_STAT_REFRESH"));
    // The Refresh button's action command is set to the same resource string passed to
    // setDefaultFocus, so the two strings match.
    setDefaultFocus(Resource.getString ("ISCSI_STAT_REFRESH"));


  }

  /**
   * Creates and wires every component but adds none of them to a container; the layout methods
   * place them. Every listener registered here is this panel, so actionPerformed receives all
   * their events.
   */
  private void constructComponents () {

    // Link for viewing legend for table headings
    m_ViewEthernetMACLegendHyperlinkButton =  
      new QuickHelpButton( Resource.getString ("ISCSI_STAT_VIEW_LEGEND_FOR_TABLE_HEADINGS"),
          Resource.getString("ISCSI_MAC_STATS"), m_HelpBroker);   
    
    // Each legend link takes its help topic from a resource string, except the initiator link
    // below, which passes its topic id as a literal.
    m_ViewEthernetTCPIPLegendHyperlinkButton =  
      new QuickHelpButton( Resource.getString ("ISCSI_STAT_VIEW_LEGEND_FOR_TABLE_HEADINGS"),
          Resource.getString("ISCSI_IP_STATS"), m_HelpBroker);

    m_ViewTargetProtocolLegendHyperlinkButton =  
      new QuickHelpButton( Resource.getString ("ISCSI_STAT_VIEW_LEGEND_FOR_TABLE_HEADINGS"),
          Resource.getString("ISCSI_TARGET_STATS"), m_HelpBroker);

    // The help broker passed in is the one assigned in the constructor before buildGUI.
    m_ViewInitiatorProtocolLegendHyperlinkButton =  
      new QuickHelpButton( Resource.getString ("ISCSI_STAT_VIEW_LEGEND_FOR_TABLE_HEADINGS"),
          "iscsi_target_stats", m_HelpBroker);
    

    

    // Labels come from resources; the mnemonics are set just below from matching resource keys.
    m_EthernetMACStatisticsJRadioButton =
      new JRadioButton (Resource.getString ("ISCSI_STAT_ETHERNET_MAC_STATISTICS"));
    m_EthernetTCPIPStatisticsJRadioButton =
      new JRadioButton (Resource.getString ("ISCSI_STAT_ETHERNET_TCPIP_STATISTICS"));

    m_TargetProtocolStatisticsJRadioButton =
      new JRadioButton (Resource.getString ("ISCSI_STAT_TARGET_PROTOCOL_STATISTICS"));

    m_InitiatorProtocolStatisticsJRadioButton =
      new JRadioButton (Resource.getString ("ISCSI_STAT_INITIATOR_PROTOCOL_STATISTICS"));  
    
    
    // Mnemonics are looked up by key from the same resource source as the labels.
    m_EthernetMACStatisticsJRadioButton.setMnemonic(Resource.getChar("ISCSI_STAT_MNEMONIC_ETHERNET_MAC_STATISTICS"));
    m_EthernetTCPIPStatisticsJRadioButton.setMnemonic(Resource.getChar("ISCSI_STAT_MNEMONIC_ETHERNET_TCPIP_STATISTICS"));
    m_TargetProtocolStatisticsJRadioButton.setMnemonic(Resource.getChar("ISCSI_STAT_MNEMONIC_TARGET_PROTOCOL_STATISTICS"));
    m_InitiatorProtocolStatisticsJRadioButton.setMnemonic(Resource.getChar("ISCSI_STAT_MNEMONIC_INITIATOR_PROTOCOL_STATISTICS"));  

    

    // Grouping makes the four type radios mutually exclusive, so only one card's radio appears
    // selected at a time.
    m_StatisticsTypeButtonGroup = new ButtonGroup ();
    m_StatisticsTypeButtonGroup.add (m_EthernetMACStatisticsJRadioButton);
    m_StatisticsTypeButtonGroup.add (m_EthernetTCPIPStatisticsJRadioButton);
    m_StatisticsTypeButtonGroup.add (m_TargetProtocolStatisticsJRadioButton);
    m_StatisticsTypeButtonGroup.add (m_InitiatorProtocolStatisticsJRadioButton);


    // All four are routed to the matching branch of actionPerformed.
    m_EthernetMACStatisticsJRadioButton.addActionListener (this);
    m_EthernetTCPIPStatisticsJRadioButton.addActionListener (this);
    m_TargetProtocolStatisticsJRadioButton.addActionListener (this);
    m_InitiatorProtocolStatisticsJRadioButton.addActionListener (this);

    // Non-opaque, so the panel background shows through; the same is done for most labels, panels
    // and panes below.
    m_EthernetMACStatisticsJRadioButton.setOpaque (false);
    m_EthernetTCPIPStatisticsJRadioButton.setOpaque (false);
    m_TargetProtocolStatisticsJRadioButton.setOpaque (false);
    m_InitiatorProtocolStatisticsJRadioButton.setOpaque (false);



    // options

    m_RawStatisticsJRadioButton =
      new JRadioButton (Resource.getString ("ISCSI_STAT_RAW_STATISTICS"));
    m_RawStatisticsJRadioButton.setOpaque (false);

    m_BaselineStatisticsJRadioButton =
      new JRadioButton (Resource.getString ("ISCSI_STAT_BASELINE_STATISTICS"));
    m_BaselineStatisticsJRadioButton.setOpaque (false);

    
    m_RawStatisticsJRadioButton.setMnemonic(Resource.getChar("ISCSI_STAT_MNEMONIC_RAW_STATISTICS"));
    m_BaselineStatisticsJRadioButton.setMnemonic(Resource.getChar("ISCSI_STAT_MNEMONIC_BASELINE_STATISTICS"));
    

    // Raw and Baseline are grouped so only one mode is selected; initialize picks Baseline.
    m_OptionsButtonGroup = new ButtonGroup ();
    m_OptionsButtonGroup.add (m_RawStatisticsJRadioButton);
    m_OptionsButtonGroup.add (m_BaselineStatisticsJRadioButton);      

    // Routed to performViewRaw and performViewBaseline in actionPerformed.
    m_RawStatisticsJRadioButton.addActionListener (this);
    m_BaselineStatisticsJRadioButton.addActionListener (this);
    

    // IP radio buttons, set up only when iSCSI IPv6 is supported.
    this.m_IPv4RadioButton  = new JRadioButton ( Resource.getString ("ISCSI_STAT_IPV4_RADIO_BUTTON"));
    // Both IP radios are always created, because updateStatistics tests
    // m_IPv6RadioButton.isSelected() unconditionally. They are only configured, grouped and
    // listened to when the IPv6 feature component is present.
    this.m_IPv6RadioButton  = new JRadioButton ( Resource.getString ("ISCSI_STAT_IPV6_RADIO_BUTTON"));

    // The same feature check in layoutEthernetTCPIPStatisticsCard decides whether the radios are
    // shown, so the two checks must stay in agreement.
    if ( VariationFactory.isComponentPresent
        (SoftwareComponentID.SW_FEATURE_ISCSI_IPV6) ) {

      m_IPv4RadioButton.setMnemonic(Resource.getChar("ISCSI_STAT_IPV4_RADIO_BUTTON_MNEMONIC"));
      m_IPv4RadioButton.setOpaque (false);
      
      m_IPv6RadioButton.setMnemonic(Resource.getChar("ISCSI_STAT_IPV6_RADIO_BUTTON_MNEMONIC"));
      m_IPv6RadioButton.setOpaque (false);

      // Grouped so IPv4 and IPv6 exclude each other; the TCP/IP card preselects IPv4.
      this.m_IPStatisticsButtonGroup  = new ButtonGroup ();
      m_IPStatisticsButtonGroup.add (m_IPv4RadioButton);
      m_IPStatisticsButtonGroup.add (m_IPv6RadioButton);

      m_IPv4RadioButton.addActionListener (this);
      m_IPv6RadioButton.addActionListener (this);    
    }




    m_ControllerABootTimeJLabel =
      new JLabel (Resource.getString ("ISCSI_STAT_CONTROLLER_A_BOOT_TIME"));    
    m_ControllerABootTimeJLabel.setOpaque (false);

    m_ControllerABootTimeValueJLabel = new JLabel();
    m_ControllerABootTimeValueJLabel.setOpaque (false);
    // Each value label starts with the blank placeholder, and updateStatistics replaces it once a
    // non-zero value is known.
    m_ControllerABootTimeValueJLabel.setText(MINIMUM_LABEL_WIDTH);




    m_ControllerBBootTimeJLabel =
      new JLabel (Resource.getString ("ISCSI_STAT_CONTROLLER_B_BOOT_TIME"));    
    m_ControllerBBootTimeJLabel.setOpaque (false);

    m_ControllerBBootTimeValueJLabel = new JLabel();
    m_ControllerBBootTimeValueJLabel.setOpaque (false);
    m_ControllerBBootTimeValueJLabel.setText(MINIMUM_LABEL_WIDTH);

    

    m_ControllerASamplingIntervalJLabel =
      new JLabel (Resource.getString ("ISCSI_STAT_CONTROLLER_A_SAMPLING_INTERVAL"));

    m_ControllerASamplingIntervalJLabel.setOpaque (false);


    m_ControllerASamplingIntervalValueJLabel = new JLabel ();
    m_ControllerASamplingIntervalValueJLabel.setOpaque (false);
    m_ControllerASamplingIntervalValueJLabel.setText(MINIMUM_LABEL_WIDTH);

        
    
    m_ControllerBBaselineTimeJLabel =
      new JLabel (Resource.getString ("ISCSI_STAT_CONTROLLER_B_BASELINE_TIME"));
    m_ControllerBBaselineTimeJLabel.setOpaque (false);

    
    
    
    m_ControllerBBaselineTimeValueJLabel = new JLabel ();

    m_ControllerBBaselineTimeValueJLabel.setOpaque (false);
    m_ControllerBBaselineTimeValueJLabel.setText(MINIMUM_LABEL_WIDTH);


    m_ControllerABaselineTimeJLabel =
      new JLabel (Resource.getString ("ISCSI_STAT_CONTROLLER_A_BASELINE_TIME"));
    m_ControllerABaselineTimeJLabel.setOpaque (false);

    
    
    
    m_ControllerABaselineTimeValueJLabel = new JLabel ();

    m_ControllerABaselineTimeValueJLabel.setOpaque (false);
    m_ControllerABaselineTimeValueJLabel.setText(MINIMUM_LABEL_WIDTH);




    

    m_ControllerBSamplingIntervalJLabel =
      new JLabel (Resource.getString ("ISCSI_STAT_CONTROLLER_B_SAMPLING_INTERVAL"));      
    m_ControllerBSamplingIntervalJLabel.setOpaque (false);

    
    

    m_ControllerBSamplingIntervalValueJLabel = new JLabel ();

    m_ControllerBSamplingIntervalValueJLabel.setOpaque (false);
    m_ControllerBSamplingIntervalValueJLabel.setText(MINIMUM_LABEL_WIDTH);




    
    
    
    // Its click goes through actionPerformed to performSetBaseline, which asks for confirmation
    // first.
    m_SetBaselineJButton  = new JButton (Resource.getString ("ISCSI_STAT_SET_BASELINE"));
    m_SetBaselineJButton.setMnemonic(Resource.getChar("ISCSI_STAT_MNEMONIC_SET_BASELINE"));
    m_SetBaselineJButton.addActionListener(this);


    // Create the table model
    m_EthernetMACTransmitStatisticsTableModel = 
      new StatisticsSortEnabledTableModel( GatherIscsiStatistics.getColumnsForEthernetMACTransmitStatistics(),
          GatherIscsiStatistics.getDescriptionsForEthernetMACTransmitStatistics() );

    // Every table follows the same recipe: a model built from the gatherer's column names and
    // descriptions, no row selection, no grid, right-aligned numbers and header tooltips taken
    // from the model.
    m_MACTransmitStatisticsJTable = new SortEnabledJTable (m_EthernetMACTransmitStatisticsTableModel);
    m_MACTransmitStatisticsJTable.setRowSelectionAllowed (false);
    m_MACTransmitStatisticsJTable.setShowGrid (false);
    // Right align numbers
    m_MACTransmitStatisticsJTable.setDefaultRenderer (Number.class, NUMBER_RENDERER);

    // With reordering disabled, the view column index found under the mouse equals the model
    // index, so the tooltip array lookup in setTooltips stays in step with the columns.
    m_MACTransmitStatisticsJTable.getTableHeader().setReorderingAllowed( false );

    // Add tooltips
    setTooltips(m_MACTransmitStatisticsJTable, m_EthernetMACTransmitStatisticsTableModel.getTooltips() );



    // MAC receive model and table, set up the same way as the transmit pair and additionally made
    // transparent.
    m_EthernetMACReceiveStatisticsTableModel = 
      new StatisticsSortEnabledTableModel( GatherIscsiStatistics.getColumnsForEthernetMACReceiveStatistics(),
          GatherIscsiStatistics.getDescriptionsForEthernetMACReceiveStatistics() );

    m_MACReceiveStatisticsJTable = new SortEnabledJTable(m_EthernetMACReceiveStatisticsTableModel);
    m_MACReceiveStatisticsJTable.setRowSelectionAllowed (false);
    m_MACReceiveStatisticsJTable.setShowGrid (false);
    m_MACReceiveStatisticsJTable.setOpaque (false);
    // Right align numbers
    m_MACReceiveStatisticsJTable.setDefaultRenderer (Number.class, NUMBER_RENDERER);

    m_MACReceiveStatisticsJTable.getTableHeader().setReorderingAllowed( false );
    // Add tooltips
    setTooltips(m_MACReceiveStatisticsJTable, m_EthernetMACReceiveStatisticsTableModel.getTooltips() );



    // TCP model and table, set up with the same recipe.
    m_EthernetTCPStatisticsTableModel = 
      new StatisticsSortEnabledTableModel( GatherIscsiStatistics.getColumnsForEthernetTCPStatistics(),
          GatherIscsiStatistics.getDescriptionsForEthernetTCPStatistics() );

    m_TCPStatisticsJTable = new SortEnabledJTable(m_EthernetTCPStatisticsTableModel);
    m_TCPStatisticsJTable.setRowSelectionAllowed (false);
    m_TCPStatisticsJTable.setOpaque (false);
    m_TCPStatisticsJTable.setShowGrid (false);
    // Right align numbers
    m_TCPStatisticsJTable.setDefaultRenderer (Number.class, NUMBER_RENDERER);
    m_TCPStatisticsJTable.getTableHeader().setReorderingAllowed( false );
    // Add tooltips
    setTooltips(m_TCPStatisticsJTable, m_EthernetTCPStatisticsTableModel.getTooltips() );


    
    

    // A single model serves both IP versions: its columns come from one IP column list, and
    // setData swaps in IPv4 or IPv6 rows.
    this.m_EthernetIPStatisticsTableModel = 
      new StatisticsSortEnabledTableModel( GatherIscsiStatistics.getColumnsForEthernetIPStatistics(),
          GatherIscsiStatistics.getDescriptionsForEthernetIPStatistics() );

    m_IPStatisticsJTable = new SortEnabledJTable(m_EthernetIPStatisticsTableModel);
    m_IPStatisticsJTable.setRowSelectionAllowed (false);
    m_IPStatisticsJTable.setOpaque (false);
    m_IPStatisticsJTable.setShowGrid (false);
    // Right align numbers
    m_IPStatisticsJTable.setDefaultRenderer (Number.class, NUMBER_RENDERER);
    m_IPStatisticsJTable.getTableHeader().setReorderingAllowed( false );
    // Add tooltips
    setTooltips(m_IPStatisticsJTable, m_EthernetIPStatisticsTableModel.getTooltips() );





    // Target protocol model and table.
    m_TargetProtocolStatisticsTableModel = 
      new StatisticsSortEnabledTableModel( GatherIscsiStatistics.getColumnsForTargetProtocolStatistics(),
          GatherIscsiStatistics.getDescriptionsForTargetProtocolStatistics() );

    m_iSCSITargetStatisticsJTable = new SortEnabledJTable(m_TargetProtocolStatisticsTableModel);

    m_iSCSITargetStatisticsJTable.setOpaque (false);
    m_iSCSITargetStatisticsJTable.setShowGrid (false);
    // The target and initiator tables turn off selection with setCellSelectionEnabled(false)
    // rather than setRowSelectionAllowed(false).
    m_iSCSITargetStatisticsJTable.setCellSelectionEnabled( false ); 
    // Right align numbers
    m_iSCSITargetStatisticsJTable.setDefaultRenderer (Number.class, NUMBER_RENDERER);
    m_iSCSITargetStatisticsJTable.getTableHeader().setReorderingAllowed( false );
    // Add tooltips
    setTooltips(m_iSCSITargetStatisticsJTable, m_TargetProtocolStatisticsTableModel.getTooltips() );


    // Initiator Protocol Statistics
    // Create the table model
    m_InitiatorProtocolStatisticsTableModel = 
      new StatisticsSortEnabledTableModel( 
          GatherIscsiStatistics.getColumnsForLocalInitiatorProtocolStatistics(),
          GatherIscsiStatistics.getDescriptionsForLocalInitiatorProtocolStatistics() );

    // Initiator columns and descriptions come from the gatherer's local initiator lists.
    m_iSCSIInitiatorStatisticsJTable = new SortEnabledJTable( m_InitiatorProtocolStatisticsTableModel );

    m_iSCSIInitiatorStatisticsJTable.setOpaque (false);
    m_iSCSIInitiatorStatisticsJTable.setShowGrid (false);
    m_iSCSIInitiatorStatisticsJTable.setCellSelectionEnabled (false);
    // Right align numbers
    m_iSCSIInitiatorStatisticsJTable.setDefaultRenderer (Number.class, NUMBER_RENDERER);

    // Add tooltips
    setTooltips( m_iSCSIInitiatorStatisticsJTable, m_InitiatorProtocolStatisticsTableModel.getTooltips() );

    // Refresh and Save As are created here and placed in the dialog's button row by
    // layoutButtonPanel.
    m_RefreshJButton  = new JButton (Resource.getString ("ISCSI_STAT_REFRESH"));
    m_SaveAsJButton  = new JButton (Resource.getString ("ISCSI_STAT_SAVE_AS"));
    
    
    m_RefreshJButton.setMnemonic(Resource.getChar("ISCSI_STAT_MNEMONIC_REFRESH"));
    m_SaveAsJButton.setMnemonic(Resource.getChar("ISCSI_STAT_MNEMONIC_SAVE_AS"));
    

    m_RefreshJButton.addActionListener (this);
    m_SaveAsJButton.addActionListener (this);

  }


  /**
   * Lays out the four type radios in a titled box using GroupLayout, then adds that box at column
   * 0, row 0 of the shared selection panel.
   */
  private void layoutStatisticsTypePanel( JPanel selectionPanel ) {


    JPanel statisticsTypePanel = new JPanel();

    statisticsTypePanel.setBorder( 
        BorderFactory.createTitledBorder( Resource.getString("ISCSI_STAT_ISCSI_STATISTICS_TYPE") ));
    statisticsTypePanel.setOpaque(false);


    GroupLayout typelayout = new GroupLayout(statisticsTypePanel);
    statisticsTypePanel.setLayout(typelayout);



    // The vertical sequence is a 6 px gap followed by the four radios, top to bottom.
    GroupLayout.SequentialGroup vSpec = typelayout.createSequentialGroup();


    vSpec.addGap( 6 );

    vSpec.addComponent(this.m_EthernetMACStatisticsJRadioButton);
    vSpec.addComponent(this.m_EthernetTCPIPStatisticsJRadioButton);
    vSpec.addComponent(this.m_TargetProtocolStatisticsJRadioButton);
    vSpec.addComponent(this.m_InitiatorProtocolStatisticsJRadioButton);


    // GroupLayout needs each component in both the vertical and the horizontal group, which is why
    // the four radios appear twice.
    typelayout.setVerticalGroup (vSpec);

    // Horizontally, the radios share one parallel column, followed by a 36 px gap before the box's
    // right border.
    GroupLayout.SequentialGroup hGroupListNetwork = typelayout.createSequentialGroup();

    GroupLayout.ParallelGroup parGroupListEthernet = typelayout.createParallelGroup()
        .addComponent(m_EthernetMACStatisticsJRadioButton)
        .addComponent(m_EthernetTCPIPStatisticsJRadioButton)
        .addComponent(m_TargetProtocolStatisticsJRadioButton)
        .addComponent(m_InitiatorProtocolStatisticsJRadioButton);


    hGroupListNetwork.addGroup(parGroupListEthernet);
    hGroupListNetwork.addGap( 36 ); 

    typelayout.setHorizontalGroup (hGroupListNetwork);

    GridBagConstraints gridBagConstraints;  

    // Statistics type panel
    gridBagConstraints = new GridBagConstraints ();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    // BOTH fill with no weight keeps the type box at its natural width while letting it match the
    // height of the options group in the same row.
    gridBagConstraints.fill = GridBagConstraints.BOTH;    

    gridBagConstraints.insets = EMPTY_INSETS;


    selectionPanel.add (statisticsTypePanel, gridBagConstraints);


    // The shared selection panel is made transparent here; neither buildGUI nor the options helper
    // changes it.
    selectionPanel.setOpaque(false);
  }


  /**
   * Builds the titled options group as a four-row grid: row 0 holds the Raw radio, row 1 the boot
   * time rows, row 2 the Baseline radio, and row 3 the baseline and interval rows with the Set
   * Baseline button. The group is then added at column 1 of the selection panel.
   */
  private void layoutStatisticsOptionsPanel( JPanel selectionPanel ) {

    GridBagConstraints gridBagConstraints;


    //--------------------------------------- 
    JPanel optionsSubSelectionPanel = new JPanel ( new GridBagLayout () );
    optionsSubSelectionPanel.setOpaque(false);

    // Raw statistics
    gridBagConstraints = new GridBagConstraints ();
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;

    // Row 0 holds the Raw radio; its controller rows sit directly beneath it in row 1.
    optionsSubSelectionPanel.add ( this.m_RawStatisticsJRadioButton, 
        gridBagConstraints );


    //--------------------------------------- 
    JPanel controllerRawJPanel = new JPanel(  
        new GridBagLayout() );
    controllerRawJPanel.setOpaque(false);
    // A 20 px empty left border indents the controller rows under their radio; the baseline panel
    // below uses the same indent.
    controllerRawJPanel.setBorder( BorderFactory.createEmptyBorder(0, 20, 0, 0) );    
    // A B

    // The constraints are reused below, so all cells keep the WEST anchor
    gridBagConstraints = new GridBagConstraints ();
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.insets = EMPTY_INSETS;
    controllerRawJPanel.add ( this.m_ControllerABootTimeJLabel, 
        gridBagConstraints );


    // Column 1 holds the value label with 8 px horizontal padding; the column 0 captions have
    // none.
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.insets = DEFAULT_H_INSETS;
    controllerRawJPanel.add ( this.m_ControllerABootTimeValueJLabel, 
        gridBagConstraints );

    // B B
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.insets = EMPTY_INSETS;
    controllerRawJPanel.add ( this.m_ControllerBBootTimeJLabel, 
        gridBagConstraints );


    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.insets = DEFAULT_H_INSETS;
    controllerRawJPanel.add ( this.m_ControllerBBootTimeValueJLabel, 
        gridBagConstraints );



    // let us put the controller panels in the options sub-panel
    gridBagConstraints = new GridBagConstraints ();
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;    
    // Placed in row 1, directly under the Raw radio.
    optionsSubSelectionPanel.add( controllerRawJPanel, gridBagConstraints );
    //--------------------------------------- 

    //--------------------------------------- 

    // Baseline
    gridBagConstraints = new GridBagConstraints ();
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;

    // Row 2 puts the Baseline radio below the raw boot time rows.
    optionsSubSelectionPanel.add ( this.m_BaselineStatisticsJRadioButton, 
        gridBagConstraints );


    //--------------------------------------- 
    // Controller panels for baseline

    JPanel controllerBaselineJPanel = new JPanel(  
        new GridBagLayout() );

    controllerBaselineJPanel.setOpaque(false);
    controllerBaselineJPanel.setBorder( BorderFactory.createEmptyBorder(0, 20, 0, 0) );


    // A B
    gridBagConstraints = new GridBagConstraints ();
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.insets = EMPTY_INSETS;
    controllerBaselineJPanel.add ( this.m_ControllerABaselineTimeJLabel, 
        gridBagConstraints );


    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.insets = DEFAULT_H_INSETS;
    controllerBaselineJPanel.add ( this.m_ControllerABaselineTimeValueJLabel, 
        gridBagConstraints );

    // B B
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.insets = EMPTY_INSETS;
    controllerBaselineJPanel.add ( this.m_ControllerBBaselineTimeJLabel, 
        gridBagConstraints );


    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.insets = DEFAULT_H_INSETS;    
    controllerBaselineJPanel.add ( this.m_ControllerBBaselineTimeValueJLabel, 
        gridBagConstraints );



    // A B
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    // Sampling intervals take rows 2 and 3, under the two baseline time rows, giving this panel
    // four label rows.
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.insets = EMPTY_INSETS;    
    controllerBaselineJPanel.add ( this.m_ControllerASamplingIntervalJLabel, 
        gridBagConstraints );


    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.insets = DEFAULT_H_INSETS;    
    controllerBaselineJPanel.add ( this.m_ControllerASamplingIntervalValueJLabel, 
        gridBagConstraints );


    // B B
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.insets = EMPTY_INSETS;    
    controllerBaselineJPanel.add ( this.m_ControllerBSamplingIntervalJLabel, 
        gridBagConstraints );

    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.insets = DEFAULT_H_INSETS;    
    controllerBaselineJPanel.add ( this.m_ControllerBSamplingIntervalValueJLabel, 
        gridBagConstraints );



    // set baseline button
    gridBagConstraints.gridx = 2;
    // The button sits in column 2 from row 0 and spans all four label rows, centred beside them.
    // Fill NONE keeps it at its preferred size.
    gridBagConstraints.gridy = 0;  
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.gridheight = 4;
    gridBagConstraints.anchor = GridBagConstraints.CENTER;
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.weightx = 0;
    gridBagConstraints.weighty = 0;
    gridBagConstraints.insets = DEFAULT_H_INSETS;    
    controllerBaselineJPanel.add (this.m_SetBaselineJButton, gridBagConstraints);



    // let us put the controller panels in the options sub-panel
    gridBagConstraints = new GridBagConstraints ();
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    // Row 3 places the baseline rows under their radio.
    optionsSubSelectionPanel.add( controllerBaselineJPanel, gridBagConstraints );

    //---------------------------------------   

    //---------------------------------------
    // sub component
    //---------------------------------------    
    JPanel subComponentJPanel = new JPanel ( 
        new FlowLayout ( FlowLayout.LEFT ) );
    // FlowLayout LEFT keeps the options grid at its preferred size, left-aligned inside the titled
    // border.
    subComponentJPanel.setOpaque( false );

    // Option group
    subComponentJPanel.setBorder (
        BorderFactory.createCompoundBorder 
        (BorderFactory.createEmptyBorder( DEFAULT_MARGIN / 2, DEFAULT_MARGIN / 2, DEFAULT_MARGIN / 2, 0 ),
            BorderFactory.createTitledBorder(Resource.getString ("ISCSI_STAT_OPTIONS"))));    

    // The compound border puts 4 px of empty space on the top, left and bottom outside the titled
    // line.
    subComponentJPanel.add( optionsSubSelectionPanel );
    //---------------------------------------    


    // Add the options panel
    gridBagConstraints = new GridBagConstraints ();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;  
    // Weight 1 gives the options group all the extra width of the selection panel, and HORIZONTAL
    // fill stretches it to use that width.
    gridBagConstraints.weightx= 1.0;



    gridBagConstraints.insets = EMPTY_INSETS;


    selectionPanel.add (subComponentJPanel, gridBagConstraints);
  }


  /**
   * Creates the CardLayout panel, adds the four cards, and places it in the content panel. MAC is
   * added first, so it is visible by default even before initialize shows it explicitly.
   */
  private void layoutStatisticsCards () {
    m_CardLayout = new CardLayout ();
    m_StatisticsJPanel = new JPanel (m_CardLayout);

    m_StatisticsJPanel.setOpaque( false );
    // A 4 px empty bottom border separates the cards from the gathered-time label beneath.
    m_StatisticsJPanel.setBorder (BorderFactory.createEmptyBorder (0, 0, DEFAULT_MARGIN / 2, 0));
    layoutEthernetMACStatisticsCard ();
    layoutEthernetTCPIPStatisticsCard ();
    layoutTargetProtocolStatisticsCard ();
    layoutInitiatorProtocolStatisticsCard ();    

    GridBagConstraints gridBagConstraints;
    gridBagConstraints = new GridBagConstraints ();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1;
    gridBagConstraints.weighty = 1;
    // Weights of 1 in both directions make this the row that absorbs resizing.
    m_ContentPanel.add (m_StatisticsJPanel, gridBagConstraints);
  }


  /**
   * The MAC card stacks the legend link, the transmit caption and table, and the receive caption
   * and table in one column, inside a titled border with 8 px inner padding.
   */
  private void layoutEthernetMACStatisticsCard () {
    JPanel resultsContainerJPanel;
    GridBagConstraints gridBagConstraints;
    JLabel jLabel;
    JScrollPane jScrollPane;

    resultsContainerJPanel = new JPanel (new GridBagLayout ());
    resultsContainerJPanel.setOpaque( false );

    // Link for legend for table headings
    // legend
    gridBagConstraints = new GridBagConstraints ();
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;

    gridBagConstraints.insets = EMPTY_INSETS;
    // The legend link is WEST-anchored with no fill, so it keeps its natural size at the top.
    resultsContainerJPanel.add (m_ViewEthernetMACLegendHyperlinkButton, gridBagConstraints);    



    // MAC transmit
    gridBagConstraints = new GridBagConstraints ();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
    // REMAINDER width with RELATIVE gridy gives each caption and table its own full-width row.
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.gridheight = 1;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.fill = GridBagConstraints.BOTH;

    gridBagConstraints.weightx = 0;
    gridBagConstraints.weighty = 0;
    jLabel = new JLabel (Resource.getString ("ISCSI_STAT_MAC_TRANSMIT_STATISTICS"));

    // Mnemonic set here rather than during table components construction
    jLabel.setDisplayedMnemonic(Resource.getChar("ISCSI_STAT_MNEMONIC_MAC_TRANSMIT_STATISTICS"));
    // Ties the caption's mnemonic to the table, so pressing that key moves focus into the transmit
    // table.
    jLabel.setLabelFor(this.m_MACTransmitStatisticsJTable);



    resultsContainerJPanel.add (jLabel, gridBagConstraints);
    jLabel.setOpaque (false);

    gridBagConstraints = new GridBagConstraints ();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.gridheight = 1;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    // Both tables carry weight 1 while the captions carry 0, so the two tables split the extra
    // height equally.
    gridBagConstraints.weightx = 1;
    gridBagConstraints.weighty = 1;

    // An 8 px bottom inset separates the transmit table from the receive caption.
    gridBagConstraints.insets = new Insets (0, 0, DEFAULT_MARGIN, 0);
    // With no horizontal scrollbar, columns are fitted to the available width; a vertical bar
    // appears only when rows overflow.
    jScrollPane = new JScrollPane (m_MACTransmitStatisticsJTable,
        JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
        JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    jScrollPane.setOpaque (false);
    jScrollPane.setMinimumSize (new Dimension (0, TABLE_MINIMUM_HEIGHT));
    // White on both the viewport and the pane fills any area the rows don't cover; the other cards
    // make the viewport transparent instead.
    jScrollPane.getViewport().setBackground(Color.WHITE);
    jScrollPane.setBackground(Color.WHITE);
    resultsContainerJPanel.add (jScrollPane, gridBagConstraints);

    // MAC receive
    gridBagConstraints = new GridBagConstraints ();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.gridheight = 1;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.fill = GridBagConstraints.BOTH;

    gridBagConstraints.weightx = 0;
    gridBagConstraints.weighty = 0;

    gridBagConstraints.insets = EMPTY_INSETS;
    jLabel = new JLabel (Resource.getString ("ISCSI_STAT_MAC_RECEIVE_STATISTICS"));

    jLabel.setDisplayedMnemonic(Resource.getChar("ISCSI_STAT_MNEMONIC_MAC_RECEIVE_STATISTICS"));
    jLabel.setLabelFor(this.m_MACReceiveStatisticsJTable);

    resultsContainerJPanel.add (jLabel, gridBagConstraints);
    jLabel.setOpaque (false); 

    gridBagConstraints = new GridBagConstraints ();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.gridheight = 1;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1;
    gridBagConstraints.weighty = 1;

    // No bottom inset here; the card's inner empty border supplies the spacing below.
    jScrollPane = new JScrollPane (m_MACReceiveStatisticsJTable,
        JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
        JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    jScrollPane.setOpaque (false);
    jScrollPane.setMinimumSize (new Dimension (0, TABLE_MINIMUM_HEIGHT));  
    jScrollPane.setBackground(Color.WHITE);
    jScrollPane.getViewport().setBackground(Color.WHITE);
    resultsContainerJPanel.add (jScrollPane, gridBagConstraints);

    resultsContainerJPanel.setBorder 
    (BorderFactory.createCompoundBorder
        (BorderFactory.createTitledBorder(Resource.getString ("ISCSI_STAT_ETHERNET_MAC_STATISTICS_BOOK_CASE")),
            BorderFactory.createEmptyBorder (DEFAULT_MARGIN, DEFAULT_MARGIN, DEFAULT_MARGIN, DEFAULT_MARGIN)));
    // Registered under CARD_RESULT_MAC_STATISTICS, the name that actionPerformed and initialize
    // pass to show.
    m_StatisticsJPanel.add (resultsContainerJPanel, CARD_RESULT_MAC_STATISTICS);
  }


  // TCP and IP Panel
  private void layoutEthernetTCPIPStatisticsCard () {
    JPanel resultsContainerJPanel;
    GridBagConstraints gridBagConstraints;
    JLabel jLabel;
    JScrollPane jScrollPane;

    // The TCP/IP card stacks the legend link, the TCP caption and table, the IP caption, the
    // optional IPv4/IPv6 radios and the IP table.
    resultsContainerJPanel = new JPanel (new GridBagLayout ());

    resultsContainerJPanel.setOpaque( false );
    // Link for legend for table headings
    // legend
    gridBagConstraints = new GridBagConstraints ();
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;

    gridBagConstraints.insets = EMPTY_INSETS;
    resultsContainerJPanel.add (m_ViewEthernetTCPIPLegendHyperlinkButton, gridBagConstraints);


    // TCP table
    gridBagConstraints = new GridBagConstraints ();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.gridheight = 1;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.fill = GridBagConstraints.BOTH;

    gridBagConstraints.weightx = 0;
    gridBagConstraints.weighty = 0;

    jLabel = new JLabel (Resource.getString ("ISCSI_STAT_TCP_STATISTICS"));

    resultsContainerJPanel.add (jLabel, gridBagConstraints);
    jLabel.setOpaque (false);

    gridBagConstraints = new GridBagConstraints ();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.gridheight = 1;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1;
    gridBagConstraints.weighty = 1;

    gridBagConstraints.insets = new Insets (0, 0, DEFAULT_MARGIN, 0);
    // The TCP table grows with weight 1, as the IP table does below.
    jScrollPane = new JScrollPane (m_TCPStatisticsJTable,
        JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
        JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    jScrollPane.setOpaque (false);
    jScrollPane.setMinimumSize (new Dimension (0, TABLE_MINIMUM_HEIGHT)); 
    // A transparent viewport lets the panel background show where no rows are painted.
    jScrollPane.getViewport().setOpaque(false);
    resultsContainerJPanel.add (jScrollPane, gridBagConstraints);

    // IP table    
    gridBagConstraints = new GridBagConstraints ();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.gridheight = 1;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.fill = GridBagConstraints.BOTH;

    gridBagConstraints.weightx = 0;
    gridBagConstraints.weighty = 0;

    gridBagConstraints.insets = EMPTY_INSETS;
    jLabel = new JLabel (Resource.getString ("ISCSI_STAT_IP_STATISTICS"));

    resultsContainerJPanel.add (jLabel, gridBagConstraints);
    jLabel.setOpaque (false);


    // Mirrors the feature check in constructComponents. When the feature is present, IPv4 is
    // preselected so updateStatistics fills the IP table with IPv4 rows, and the two radios get
    // their own rows between the caption and the table.
    if ( VariationFactory.isComponentPresent
        (SoftwareComponentID.SW_FEATURE_ISCSI_IPV6) ) {

      // IPv4 and IPv6 radio buttons
      this.m_IPv4RadioButton.setSelected(true);

      gridBagConstraints = new GridBagConstraints ();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
      gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;

      gridBagConstraints.insets = EMPTY_INSETS;
      // HORIZONTAL fill with no weight keeps each radio row at its preferred height.
      resultsContainerJPanel.add (m_IPv4RadioButton, gridBagConstraints);

      gridBagConstraints = new GridBagConstraints ();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
      gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;

      gridBagConstraints.insets = EMPTY_INSETS;
      resultsContainerJPanel.add (m_IPv6RadioButton, gridBagConstraints);
    }

    gridBagConstraints = new GridBagConstraints ();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.gridheight = 1;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1;
    gridBagConstraints.weighty = 1;

    // Added after any radio rows, so the IP table is always the last row of the card.
    jScrollPane = new JScrollPane (m_IPStatisticsJTable,
        JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
        JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    jScrollPane.setOpaque(false);
    jScrollPane.setMinimumSize (new Dimension (0, TABLE_MINIMUM_HEIGHT)); 
    jScrollPane.getViewport().setOpaque(false);
    resultsContainerJPanel.add (jScrollPane, gridBagConstraints);

    resultsContainerJPanel.setBorder 
    (BorderFactory.createCompoundBorder
        ( BorderFactory.createTitledBorder(Resource.getString ("ISCSI_STAT_ETHERNET_TCPIP_STATISTICS_BOOK_CASE")),
            BorderFactory.createEmptyBorder (DEFAULT_MARGIN, DEFAULT_MARGIN, DEFAULT_MARGIN, DEFAULT_MARGIN)));
    // Registered under the TCP/IP card name used by actionPerformed.
    m_StatisticsJPanel.add (resultsContainerJPanel, CARD_RESULT_TCPIP_STATISTICS);
  }

  // Target Protocol
  private void layoutTargetProtocolStatisticsCard () {
    // The target card holds a legend link, a caption and a single table that takes all the extra
    // height.
    JPanel resultsContainerJPanel;
    GridBagConstraints gridBagConstraints;
    JLabel jLabel;
    JScrollPane jScrollPane;

    resultsContainerJPanel = new JPanel (new GridBagLayout ());
    resultsContainerJPanel.setOpaque( false );

    // Link for legend for table headings
    // legend
    gridBagConstraints = new GridBagConstraints ();
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;

    gridBagConstraints.insets = EMPTY_INSETS;
    resultsContainerJPanel.add (m_ViewTargetProtocolLegendHyperlinkButton, gridBagConstraints);


    // Target table    
    gridBagConstraints = new GridBagConstraints ();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.gridheight = 1;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    // The caption stretches across with weight 1 but has no vertical weight, so only the table
    // grows in height.
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1;
    gridBagConstraints.weighty = 0;

    gridBagConstraints.insets = EMPTY_INSETS;
    jLabel = new JLabel (Resource.getString ("ISCSI_STAT_ISCSI_TARGET_STATISTICS"));

    resultsContainerJPanel.add (jLabel, gridBagConstraints);
    jLabel.setOpaque (false);

    gridBagConstraints = new GridBagConstraints ();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.gridheight = 1;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1;
    gridBagConstraints.weighty = 1;


    // Uses the same scroll pane settings as the other cards: vertical scrolling as needed, no
    // horizontal bar, and a 100 px minimum height.
    jScrollPane = new JScrollPane (m_iSCSITargetStatisticsJTable,
        JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
        JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    jScrollPane.setOpaque (false);
    jScrollPane.setMinimumSize (new Dimension (0, TABLE_MINIMUM_HEIGHT)); 
    jScrollPane.getViewport().setOpaque(false);
    resultsContainerJPanel.add (jScrollPane, gridBagConstraints);

    resultsContainerJPanel.setBorder 
    (BorderFactory.createCompoundBorder
        ( BorderFactory.createTitledBorder(Resource.getString ("ISCSI_STAT_TARGET_PROTOCOL_STATISTICS_BOOK_CASE")),
            BorderFactory.createEmptyBorder (DEFAULT_MARGIN, DEFAULT_MARGIN, DEFAULT_MARGIN, DEFAULT_MARGIN)));
    // The name must match the show call in the target branch of actionPerformed.
    m_StatisticsJPanel.add (resultsContainerJPanel, CARD_RESULT_TARGET_STATISTICS);
  }  

  // Initiator Protocol
  private void layoutInitiatorProtocolStatisticsCard () {
    // Built like the target card, with its own legend link, caption and table.
    JPanel resultsContainerJPanel;
    GridBagConstraints gridBagConstraints;
    JLabel jLabel;
    JScrollPane jScrollPane;

    resultsContainerJPanel = new JPanel (new GridBagLayout ());
    resultsContainerJPanel.setOpaque( false );

    // Link for legend for table headings
    // legend
    gridBagConstraints = new GridBagConstraints ();
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;

    gridBagConstraints.insets = EMPTY_INSETS;
    resultsContainerJPanel.add (m_ViewInitiatorProtocolLegendHyperlinkButton, gridBagConstraints);


    // Initiator table    
    gridBagConstraints = new GridBagConstraints ();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.gridheight = 1;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    // As on the target card, the caption takes no vertical weight, leaving the height to the
    // table.
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1;
    gridBagConstraints.weighty = 0;

    gridBagConstraints.insets = EMPTY_INSETS;
    jLabel = new JLabel (Resource.getString ("ISCSI_STAT_ISCSI_INITIATOR_STATISTICS"));

    resultsContainerJPanel.add (jLabel, gridBagConstraints);
    jLabel.setOpaque (false);

    gridBagConstraints = new GridBagConstraints ();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.gridheight = 1;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1;
    gridBagConstraints.weighty = 1;


    jScrollPane = new JScrollPane (m_iSCSIInitiatorStatisticsJTable,
        JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
        JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    jScrollPane.setOpaque (false);
    jScrollPane.setMinimumSize (new Dimension (0, TABLE_MINIMUM_HEIGHT)); 
    jScrollPane.getViewport().setOpaque(false);
    resultsContainerJPanel.add (jScrollPane, gridBagConstraints);

    resultsContainerJPanel.setBorder 
    (BorderFactory.createCompoundBorder
        ( BorderFactory.createTitledBorder(Resource.getString ("ISCSI_STAT_INITIATOR_PROTOCOL_STATISTICS_BOOK_CASE")),
            BorderFactory.createEmptyBorder (DEFAULT_MARGIN, DEFAULT_MARGIN, DEFAULT_MARGIN, DEFAULT_MARGIN)));
    // Registered under the initiator card name that actionPerformed shows.
    m_StatisticsJPanel.add (resultsContainerJPanel, CARD_RESULT_INITIATOR_STATISTICS);
  }    



  /**
   * Adds the dialog's buttons in the order Refresh, Save As, Close, Help. The help button returned
   * here is kept for the constructor's help registration.
   */
  private void layoutButtonPanel () {

    this.addButton( this.m_RefreshJButton );

    this.addButton( this.m_SaveAsJButton );

    this.addCloseButton ();

    // The help button is created with the panel's help broker; the constructor later binds it to
    // the help topic.
    this.m_HelpButton = this.addHelpButton(this.m_HelpBroker);

  }

  /**
   * Installs a header mouse-motion listener that sets the header tooltip to the description of the
   * column under the pointer. The tooltip array is indexed by column number, so its length and
   * order must match the table's columns.
   */
  private static void setTooltips(final JTable table, final String[] tooltips) {

    table.getTableHeader().addMouseMotionListener(new MouseMotionAdapter() {
      // Last column seen. Starting at UNDEFINED_COLUMN (-1) makes the first move over any real
      // column count as a change and set a tooltip.
      int m_last_column = UNDEFINED_COLUMN;

      public void mouseMoved(MouseEvent e) {
        // getColumnIndexAtX maps the pointer's x position to a column index; for example, with
        // columns 80 px wide, an x of 170 gives column 2.
        int column_number =  
          table.getColumnModel().getColumnIndexAtX(e.getX());
        // The tooltip is replaced only when the pointer crosses into a different column, so moving
        // within one column makes no repeated setToolTipText calls.
        if (column_number != m_last_column) {
          m_last_column = column_number;
          table.getTableHeader().setToolTipText(tooltips[m_last_column]);
        }    
      }
    });
  }
}				// ViewIscsiStatisticsDialogPanel
