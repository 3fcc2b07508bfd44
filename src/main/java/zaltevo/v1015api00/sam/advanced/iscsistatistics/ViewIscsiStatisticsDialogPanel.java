/*
 * Builds a dialog panel that loads statistics from a GatherIscsiStatistics object into five
 * sortable tables, spread over three cards chosen by radio buttons, with raw or baseline values
 * and per-controller time labels. The constructor runs buildGUI, which first creates every
 * component in constructComponents and then lays them out, so the layout methods depend on fields
 * that already exist. Button clicks go through actionPerformed: Refresh and Set Baseline start
 * helper closures with a BusyWindow, the raw/baseline buttons re-enable labels and call
 * updateStatistics, and Save As opens a file chooser whose SaveListener writes the gathered
 * statistics to the chosen file. updateStatistics copies the gatherer's data into the table models
 * and also stores the target details vector, whose entries the target table's selection listener
 * reads by row index.
 */
package zaltevo.v1015api00.sam.advanced.iscsistatistics;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.util.UtilDate;
import zaltevo.v1015api00.shared.BusyWindow;
import zaltevo.v1015api00.shared.ExtensionFileFilter;
import zaltevo.v1015api00.shared.PMJFileChooser;
import zaltevo.v1015api00.shared.QuickHelpButton;
import zaltevo.v1015api00.shared.SortEnabledJTable;
import zaltevo.v1015api00.shared.wizard.ContentPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanel;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Map;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * Extends DialogPanel, passing 6 and the busy flag to it. The panel registers itself as the
 * ActionListener of every button and radio button it creates, so each click lands in
 * actionPerformed, and any source that is not matched there is passed on to DialogPanel.
 */
public class ViewIscsiStatisticsDialogPanel extends DialogPanel
{
	/**
	 * Owner window for the busy windows, the file chooser, the Set Baseline confirmation and the
	 * save error dialog.
	 */
	private Window m_ParentWindow;

	/**
	*	Constants indicating no column.
	*/
	private static final int UNDEFINED_COLUMN = -1;

	/**
	*	Height of the result tables
	*/
	private static final int TABLE_MINIMUM_HEIGHT = 100;

	// Margins and insets

	private static final int DEFAULT_MARGIN = 8;

	/**
	 * One shared zero inset, used wherever a component should sit flush against its neighbours.
	 */
	private static final Insets EMPTY_INSETS = new Insets( 0, 0, 0, 0 );
	/**
	 * Puts an 8 pixel gap (DEFAULT_MARGIN) on the left and right only; it is used to separate
	 * value labels and the Set Baseline button from the column to their left.
	 */
	private static final Insets DEFAULT_H_INSETS = new Insets( 0, DEFAULT_MARGIN, 0,  DEFAULT_MARGIN );

	/**
	 * Card names; each must be the same string in the m_StatisticsJPanel.add call and in every
	 * m_CardLayout.show call, or show will not switch to that card.
	 */
	private static final String CARD_RESULT_MAC_STATISTICS = "MAC statistics";
	private static final String CARD_RESULT_TCPIP_STATISTICS = "TCP/IP statistics";
	private static final String CARD_RESULT_TARGET_STATISTICS = "Target statistics";

	/**
	*	Minimum width for table cells
	*/
	private static final String MINIMUM_CELL_WIDTH_STRING = "0000";

	/**
	*	Minimum width for labels
	*/
	private static final String MINIMUM_LABEL_WIDTH = "                             ";

	//	Swing components


	private JRadioButton m_EthernetMACStatisticsJRadioButton;
	/**
	 * Statistics-type radio buttons; through m_StatisticsTypeButtonGroup only one is selected at a
	 * time, and clicking one shows the matching card.
	 */
	private JRadioButton m_EthernetTCPIPStatisticsJRadioButton;
	private JRadioButton m_TargetProtocolStatisticsJRadioButton;
	private ButtonGroup m_StatisticsTypeButtonGroup;

	/**
	 * Decides whether the shared IP table holds IPv4 or IPv6 data; updateStatistics checks only
	 * the IPv6 button, so IPv4 is used whenever IPv6 is not selected.
	 */
	private ButtonGroup m_IPStatisticsButtonGroup;
	private JRadioButton m_IPv4RadioButton;
	private JRadioButton m_IPv6RadioButton;

	/**
	 * Raw versus baseline mode; m_RawStatisticsJRadioButton.isSelected() is the flag passed to
	 * every retrieve call, so true means raw values and false means baseline values.
	 */
	private JRadioButton m_RawStatisticsJRadioButton;
	private JRadioButton m_BaselineStatisticsJRadioButton;
	private ButtonGroup m_OptionsButtonGroup;
	/**
	 * Enabled only in baseline mode, by performViewBaseline, and disabled by performViewRaw.
	 */
	private JButton m_SetBaselineJButton;

	/**
	 * Package-private; initialize clicks it to load the first data, and focus is requested on it
	 * as the default button.
	 */
	JButton m_RefreshJButton;
	private JButton m_SaveAsJButton;

	/**
	 * Boot time labels are enabled only in raw mode, and baseline and sampling labels only in
	 * baseline mode. Each value label starts out holding MINIMUM_LABEL_WIDTH so that it takes up
	 * space before real text arrives.
	 */
	private JLabel m_ControllerABootTimeJLabel;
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
	 * Holds the three statistics cards; m_CardLayout switches which card is visible.
	 */
	private JPanel m_StatisticsJPanel;
	private CardLayout m_CardLayout;

	/**
	 * Each model is paired with one table; setData on the model replaces that table's rows, and
	 * the columns and tooltips are fixed when the model is constructed.
	 */
	private StatisticsSortEnabledTableModel m_EthernetMACTransmitStatisticsTableModel;
	private SortEnabledJTable m_MACTransmitStatisticsJTable;
	private StatisticsSortEnabledTableModel m_EthernetMACReceiveStatisticsTableModel;
	private SortEnabledJTable m_MACReceiveStatisticsJTable;
	private StatisticsSortEnabledTableModel m_EthernetTCPStatisticsTableModel;
	private SortEnabledJTable m_TCPStatisticsJTable;
	/**
	 * One model serves both IPv4 and IPv6; each switch reloads it with the other data set and does
	 * not keep the previous rows.
	 */
	private StatisticsSortEnabledTableModel m_EthernetIPStatisticsTableModel;
	private SortEnabledJTable m_IPStatisticsJTable;
	private StatisticsSortEnabledTableModel m_TargetProtocolStatisticsTableModel;
	private SortEnabledJTable m_iSCSITargetStatisticsJTable;

	/**
	 * Caption and value labels for the selected target row; the caption texts are also the keys
	 * used to read each row's details Map.
	 */
	private JLabel m_iSCSITargetNameJLabel;
	private JLabel m_iSCSITargetAliasJLabel;
	private JLabel m_iSCSITargetNameValueJLabel;
	private JLabel m_iSCSITargetAliasValueJLabel;

	/**
	 * Created empty in buildGUI and placed below the statistics cards; it is package-private and
	 * this class itself never gives it text.
	 */
	JLabel m_DataGatheredJLabelController;


	/**
	 * One legend button per card; all three get the help broker passed to the constructor.
	 */
	private QuickHelpButton m_ViewEthernetMACLegendHyperlinkButton;
	private QuickHelpButton m_ViewEthernetTCPIPLegendHyperlinkButton;
	private QuickHelpButton m_ViewTargetProtocolLegendHyperlinkButton;

	//	Content pane for the dialog.
	private ContentPanel m_ContentPanel;

	//	GatherIscsiStatistics for gathering statistics data
	GatherIscsiStatistics	m_GatherIscsiStatistics;

	/**
	*	Target details, one Map per row of the target statistics table.
	*	Each Map is looked up by the ISCSI target name and ISCSI target
	*	alias keys.
	*/
	private Vector m_VectorTargetDetailsMap;

	/**
	 * Replaced on every Save As. SaveListener reads this field, not its event source, for the
	 * directory, file and path, so it must still refer to the chooser that was closed.
	 */
	private PMJFileChooser m_PMJFileChooser;

	/**
	 * Stored before buildGUI runs, because constructComponents hands it to the legend buttons.
	 */
	private HelpBroker m_HelpBroker;

  /**
   * The order matters: m_GatherIscsiStatistics and m_HelpBroker are assigned before buildGUI,
   * which reads m_HelpBroker, and setContentPanel is called only after the content panel has been
   * filled. Data is not fetched here but in initialize.
   */
  public ViewIscsiStatisticsDialogPanel(
          Window parentWindow,
          StorageArrayFacade storageArrayFacade,
          HelpBroker helpBroker,
          boolean busy
  )
  {
    super( 6, busy );
    Trace.println( 94, "constructing gui" ) ;

    m_ParentWindow = parentWindow;
    //	Instantiate GatherIscsiStatistics.
    m_GatherIscsiStatistics = new GatherIscsiStatistics( storageArrayFacade );
    m_HelpBroker = helpBroker;

    //	Build content pane.
    m_ContentPanel = new ContentPanel( busy );
    // Components are added with gridx 0 and gridy RELATIVE, so they stack top to bottom in the
    // order buildGUI adds them.
    m_ContentPanel.setLayout( new GridBagLayout() );
    m_ContentPanel.setOpaque( false );
    buildGUI();

    m_ContentPanel.setHelpString( "faq_tools_iscsi_target_ident" );

	// The fully built content panel is handed to DialogPanel only after buildGUI has finished.
	setContentPanel( m_ContentPanel );
    setTitle( Resource.getString("ISCSI_STAT_VIEW_ISCSI_STATISTICS") );
    Trace.println( 94, "constructed gui... initializing" ) ;
  }

  /**
   * Dispatches on object identity of the event source. Radio buttons fire even when the already
   * selected one is clicked again, so each branch must be able to run more than once.
   */
  public void actionPerformed( ActionEvent event )
  {
  			//	Handle ActionEvent events - button clicks on this dialog panel
			if ( event.getSource() == m_RefreshJButton ){

				performRefresh();

			}else if ( event.getSource() == m_RawStatisticsJRadioButton ){

				performViewRaw();

			}else if ( event.getSource() == m_BaselineStatisticsJRadioButton ){

				performViewBaseline();

			}else if ( event.getSource() == m_EthernetMACStatisticsJRadioButton ){

				m_CardLayout.show( m_StatisticsJPanel, CARD_RESULT_MAC_STATISTICS );

			}else if ( event.getSource() == m_EthernetTCPIPStatisticsJRadioButton ){

				m_CardLayout.show( m_StatisticsJPanel, CARD_RESULT_TCPIP_STATISTICS );

			}else if ( event.getSource() == m_TargetProtocolStatisticsJRadioButton ){

				m_CardLayout.show( m_StatisticsJPanel, CARD_RESULT_TARGET_STATISTICS );

			}else if ( event.getSource() == m_SetBaselineJButton ){

				performSetBaseline();

			}else if ( event.getSource() == m_SaveAsJButton ){

				performSaveAs();

			}else if ( event.getSource() == m_IPv4RadioButton ){

				// Reloads only the IP table, using the current raw/baseline flag; the other tables
				// and the time labels are not touched.
				m_EthernetIPStatisticsTableModel.setData(
						m_GatherIscsiStatistics.retrieveEthernetIPv4Data(
								m_RawStatisticsJRadioButton.isSelected() ) );

			}else if ( event.getSource() == m_IPv6RadioButton ){

				// Same as the IPv4 branch but with the IPv6 data set.
				m_EthernetIPStatisticsTableModel.setData(
						m_GatherIscsiStatistics.retrieveEthernetIPv6Data(
								m_RawStatisticsJRadioButton.isSelected() ) );

			}else{

				if( Trace.isTracing( 94 ) )
					Trace.println( 94, "unhandled event, delegating to parent, event = " + event );

				// Every other source, such as the button added by addCloseButton, is handled by
				// DialogPanel.
				super.actionPerformed( event );
			}
  }

  /**
   * Runs after the panel has been built. Each doClick fires actionPerformed, so clicking MAC shows
   * the MAC card, and clicking Baseline enables the baseline labels and calls updateStatistics,
   * which does nothing while no data has been gathered. The Refresh click then starts the first
   * gather. Refresh is made focusable before requestFocus so that it can take focus.
   */
  protected void initialize()
  {
    super.initialize();

  	//	Initialize GUI
  	m_CardLayout.show( m_StatisticsJPanel, CARD_RESULT_MAC_STATISTICS );
  	m_EthernetMACStatisticsJRadioButton.doClick();
  	m_BaselineStatisticsJRadioButton.doClick();

  	m_RefreshJButton.setFocusable( true );

  	//	Refresh statistics
  	m_RefreshJButton.doClick();

  	//	Set default - Refresh button
  	m_RefreshJButton.requestFocus();

  	// DialogPanel's button panel alignment is set last, after the button panel was filled in
  	// buildGUI.
  	super.setButtonPanelAlignment( 1 );
  }

  //____ Actions ____________________________________________________________________________

  private void performRefresh(){
  			// Creates a new ViewIscsiStatisticsDialogPanelClosure2 on every click, with this
  			// panel, the parent window and a fresh BusyWindow on that parent, and starts it.
  			Trace.println( 94, "performRefresh()" ) ;
  			new ViewIscsiStatisticsDialogPanelClosure2( this, m_ParentWindow, new BusyWindow( m_ParentWindow ) ).start();
 }

 /**
  * Runs after the Raw button became selected, so the updateStatistics call below reads raw mode.
  * Only the boot time labels stay enabled, and Set Baseline is disabled.
  */
 private void performViewRaw(){
  			//	Update immediately card layout.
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
  			//	Refresh the statistics data.
 			updateStatistics();
 }

 /**
  * Mirror of performViewRaw: baseline and sampling labels and Set Baseline are enabled and boot
  * times are disabled, then the tables are reloaded with the raw flag false.
  */
 private void performViewBaseline(){
  			//	Update immediately card layout.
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
  			//	Refresh the statistics data.
 			updateStatistics();
 }

 /**
  * Builds a new chooser on each call. If the preference store holds a last-used directory, its
  * toString value becomes the starting directory; otherwise the constructor without a directory is
  * used. The chooser gets a new SaveListener, the title, an extension filter and file-only
  * selection before it is shown.
  */
 private void performSaveAs( ){
			// The same preference key is written by SaveListener, which links one save to the
			// next.
			if( PreferenceStore.getInstance().get( "zaltevo.v1015api00.sam.advanced.iscsistatistics.iSCSIStatsSave_DIR" ) != null ){
				m_PMJFileChooser =
						new PMJFileChooser(
						m_ParentWindow,
						new SaveListener( this ),
						PreferenceStore.getInstance().get( "zaltevo.v1015api00.sam.advanced.iscsistatistics.iSCSIStatsSave_DIR" ).toString(),
						28 );
			}else{
				m_PMJFileChooser =
						new PMJFileChooser(
						m_ParentWindow,
						new SaveListener( this ),
						28 );
			}
			m_PMJFileChooser.setTitle( Resource.getString( "ISCSI_STAT_FILE_CHOOSER_TITLE" ) );
			JFileChooser fileChooser = m_PMJFileChooser.getPMJFileChooser();
			//	Add file filter
			fileChooser.addChoosableFileFilter(
					new ExtensionFileFilter(
								Resource.getString( "ISCSI_STAT_OUTPUT_FILE_FILTER_EXT" ),
								Resource.getString( "ISCSI_STAT_OUTPUT_FILE_FILTER_DESC" ) ) );
			//	Allow the user to select only files.
			fileChooser.setFileSelectionMode( JFileChooser.FILES_ONLY );
			// Shown only after the title, filter and selection mode have been set; saving happens
			// later, in SaveListener.windowClosing.
			m_PMJFileChooser.setVisible( true );
  }



/**
 * Static nested class holding an explicit panel reference; being nested, it can read the panel's
 * private fields such as m_PMJFileChooser and m_GatherIscsiStatistics.
 */
private static class SaveListener extends WindowAdapter
{
    private final ViewIscsiStatisticsDialogPanel dialogPanel;
    private SaveListener (final ViewIscsiStatisticsDialogPanel dialogPanel)
    {
        this.dialogPanel = dialogPanel;
    }

	/**
	 * The event window is cast to PMJFileChooser, which holds because this listener is attached
	 * only to choosers. Nothing happens unless getResponse() equals 14. The directory is
	 * remembered before the file is checked, so it is stored even when no file was chosen.
	 */
	public void windowClosing( WindowEvent e ){
		PMJFileChooser fileChooser = ( PMJFileChooser ) e.getWindow();
		if( fileChooser.getResponse() == 14 ){
			//	Save last used directory in preference store.
			PreferenceStore.getInstance().put(
					"zaltevo.v1015api00.sam.advanced.iscsistatistics.iSCSIStatsSave_DIR",
					dialogPanel.m_PMJFileChooser.getDirectory() );
			//	Store the statistics only if a file was chosen.
			if( dialogPanel.m_PMJFileChooser.getFile() != null  ){
				// Any Exception from storeStatistics is caught. The stack trace is written only
				// when trace level 94 is on, but the error dialog, showing the path and the
				// exception text on separate lines, always appears.
				try{
					//	Save statistics into the file specified.
					dialogPanel.m_GatherIscsiStatistics.storeStatistics(
							dialogPanel.m_PMJFileChooser.getFilePath() );
				}catch( Exception exception ){
					if( Trace.isTracing( 94 ) ){
						Trace.println( 94, "failed to save statistics into file " + dialogPanel.m_PMJFileChooser.getFilePath() );
						Trace.printStackTrace( 94, exception );
					}
					JOptionPane.showMessageDialog( dialogPanel.m_ParentWindow,
							dialogPanel.m_PMJFileChooser.getFilePath() + "\n" + exception,
							Resource.getString( "ISCSI_STAT_FILE_CHOOSER_TITLE" ),
							JOptionPane.ERROR_MESSAGE );
				}
			}else{
				// With no file chosen, nothing is saved and no dialog is shown; only a trace line
				// is written.
				Trace.println( 94, "file chooser file is null" );
			}
		}
	}
}

 /**
  * Asks with Yes/No options and No as the initial choice (menu_objs[1]). Only index 0 (Yes)
  * continues; No returns 1, and closing the dialog returns JOptionPane.CLOSED_OPTION (-1), so both
  * do nothing. On Yes, a new ViewIscsiStatisticsDialogPanelClosure3 with a fresh BusyWindow is
  * started.
  */
 private void performSetBaseline(){
  			//	Confirm setting of the baseline.
  			Object menu_objs[] = { Resource.getString("ISCSI_STAT_YES"), Resource.getString("ISCSI_STAT_NO") };
  			if( 0 == JOptionPane.showOptionDialog( m_ParentWindow,
												Resource.getString("ISCSI_STAT_SET_BASELINE_CAUTION"),
												Resource.getString("ISCSI_STAT_SET_BASELINE"),
												JOptionPane.DEFAULT_OPTION,
												JOptionPane.WARNING_MESSAGE,
												null,
												menu_objs,
												menu_objs[ 1 ] ) ){

				Trace.println( 94, "setting baseline" ) ;
				new ViewIscsiStatisticsDialogPanelClosure3( this, m_ParentWindow, new BusyWindow( m_ParentWindow ) ).start();
  			}
 }

 /**
  * Update statistics data models.
  */
final void updateStatistics(){

	// Does nothing until the gatherer reports a gathered date, which is why initialize can call it
	// before the first refresh. The raw flag is read once and used for every table, so all tables
	// show the same mode.
	if( m_GatherIscsiStatistics.getGatheredDate() != null ){

			Trace.println( 94, "updating data models.." ) ;

 			boolean rawStatistics = m_RawStatisticsJRadioButton.isSelected();

			m_EthernetMACTransmitStatisticsTableModel.setData(
						m_GatherIscsiStatistics.retrieveEthernetMACTransmitData( rawStatistics ) );

			m_EthernetMACReceiveStatisticsTableModel.setData(
						m_GatherIscsiStatistics.retrieveEthernetMACReceiveData( rawStatistics ) );

			m_EthernetTCPStatisticsTableModel.setData(
						m_GatherIscsiStatistics.retrieveEthernetTCPData( rawStatistics ) );

			// The IP table follows the IPv6 button; with IPv4 selected, or neither selected, IPv4
			// data is loaded.
			m_EthernetIPStatisticsTableModel.setData( m_IPv6RadioButton.isSelected()
						? m_GatherIscsiStatistics.retrieveEthernetIPv6Data( rawStatistics )
						: m_GatherIscsiStatistics.retrieveEthernetIPv4Data( rawStatistics ) );

			m_TargetProtocolStatisticsTableModel.setData(
						m_GatherIscsiStatistics.retrieveTargetProtocolData( rawStatistics ) );

			// The vector's entries line up by index with the target table's rows, and the
			// selection listener in constructComponents looks them up by the selected row number.
			// It is replaced together with the table data so that the two stay the same length.
			m_VectorTargetDetailsMap =
						m_GatherIscsiStatistics.retrieveTargetDetailsData( m_RawStatisticsJRadioButton.isSelected() );

			//	Clear ISCSI target name and the ISCSI target alias information.
			//	User must select a row from the statistics table to populate these values.
			m_iSCSITargetNameValueJLabel.setText( "" );
			m_iSCSITargetAliasValueJLabel.setText( "" );

			// Index 0 goes to controller A and index 1 to controller B. A shorter array leaves a
			// label's previous text in place; for example, with length 1 the B label keeps its old
			// text, at first the blank MINIMUM_LABEL_WIDTH. Each value is divided by 1000 with
			// integer division before UtilDate, so 1234567 becomes 1234.
			long baselineTimes[] = m_GatherIscsiStatistics.getBaselineTimes();
			if( 0 < baselineTimes.length ){
				m_ControllerABaselineTimeValueJLabel.setText( new UtilDate( baselineTimes[ 0 ] / 1000 ).toString() );
			}
			if( 1 < baselineTimes.length ){
				m_ControllerBBaselineTimeValueJLabel.setText( new UtilDate( baselineTimes[ 1 ] / 1000 ).toString() );
			}

			// Each interval is turned into text by getHHMMSSDifference from 0 to the interval; the
			// same length checks as above apply.
			long samplingIntervals[] = m_GatherIscsiStatistics.getSamplingIntervals();
			if( 0 < samplingIntervals.length ){
				m_ControllerASamplingIntervalValueJLabel.setText( GatherIscsiStatistics.getHHMMSSDifference( 0L, samplingIntervals[ 0 ] ) );
			}
			if( 1 < samplingIntervals.length ){
				m_ControllerBSamplingIntervalValueJLabel.setText( GatherIscsiStatistics.getHHMMSSDifference( 0L, samplingIntervals[ 1 ] ) );
			}

			// Boot times follow the same rule: index 0 for A, index 1 for B, divided by 1000
			// before formatting.
			long bootTimes[] = m_GatherIscsiStatistics.getBootTimes();
			if( 0 < bootTimes.length ){
				m_ControllerABootTimeValueJLabel.setText( new UtilDate( bootTimes[ 0 ] / 1000 ).toString() );
			}
			if( 1 < bootTimes.length ){
				m_ControllerBBootTimeValueJLabel.setText( new UtilDate( bootTimes[ 1 ] / 1000 ).toString() );
			}

			Trace.println( 94, "...done updating data models" ) ;
	}
}

 //____ GUI ____________________________________________________________________________

  private void buildGUI(){

    //	Construct all components used in the dialog.
    constructComponents();

    //	Layout components on the panel.
	GridBagConstraints gridBagConstraints = new GridBagConstraints();

  	//	Add the baseline explanation label.
  	gridBagConstraints.anchor = GridBagConstraints.WEST;
  	gridBagConstraints.gridx = 0;
  	gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
  	gridBagConstraints.insets = EMPTY_INSETS;
  	m_ContentPanel.add( new JLabel( Resource.getString("ISCSI_STAT_IF_YOU_SET_THE_BASELINE") ), gridBagConstraints );

    // The statistics-type box goes to cell (0,0) and the options box to (1,0), where weightx 1
    // gives it any extra width.
    JPanel	panel = new JPanel( new GridBagLayout() );
  	layoutStatisticsTypePanel( panel );
  	layoutStatisticsOptionsPanel( panel );

  	gridBagConstraints = new GridBagConstraints();
  	gridBagConstraints.anchor = GridBagConstraints.WEST;
  	gridBagConstraints.gridx = 0;
  	gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
  	gridBagConstraints.fill = GridBagConstraints.BOTH;
  	m_ContentPanel.add( panel, gridBagConstraints );

  	// Adds the card panel as the third row; it is the only row with weighty, so it takes all extra
  	// height when the dialog grows.
  	layoutStatisticsCards();

   	//	Layout the data gathered label.
  	gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
  	gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
  	gridBagConstraints.fill = GridBagConstraints.NONE;
  	gridBagConstraints.anchor = GridBagConstraints.WEST;
  	gridBagConstraints.weightx = 0.0;
  	gridBagConstraints.weighty = 0.0;
  	gridBagConstraints.insets = EMPTY_INSETS;
	// Fourth and last row, below the cards; its weights are zero, so it keeps its preferred size.
	m_DataGatheredJLabelController = new JLabel();
	m_DataGatheredJLabelController.setOpaque( false );
	m_ContentPanel.add( m_DataGatheredJLabelController, gridBagConstraints );

    //	Add buttons to the button panel.
    layoutButtonPanel();

 	//	Set action command for buttons.
 	m_RefreshJButton.setActionCommand(Resource.getString("ISCSI_STAT_REFRESH") );

 	//	Set default focus
 	setDefaultFocus( Resource.getString("ISCSI_STAT_REFRESH") );
  }

  //____ constructComponents ______________________________________________________________
  private void constructComponents(){

  	//	Instantiate hyperlink buttons
  	m_ViewEthernetMACLegendHyperlinkButton = new QuickHelpButton(
  												Resource.getString("ISCSI_STAT_VIEW_LEGEND_FOR_TABLE_HEADINGS"), Resource.getString("ISCSI_MAC_STATS"), m_HelpBroker);
  	// All three legend buttons share the same caption and help broker and differ only in the
  	// second resource string passed.
  	m_ViewEthernetTCPIPLegendHyperlinkButton = new QuickHelpButton(
  												Resource.getString("ISCSI_STAT_VIEW_LEGEND_FOR_TABLE_HEADINGS"), Resource.getString("ISCSI_IP_STATS"), m_HelpBroker);
  	m_ViewTargetProtocolLegendHyperlinkButton = new QuickHelpButton(
  												Resource.getString("ISCSI_STAT_VIEW_LEGEND_FOR_TABLE_HEADINGS"), Resource.getString("ISCSI_TARGET_STATS"), m_HelpBroker);

  	//	Instantiate group of JRadioButton components
  	m_EthernetMACStatisticsJRadioButton = new JRadioButton( Resource.getString("ISCSI_STAT_ETHERNET_MAC_STATISTICS") );
  	m_EthernetTCPIPStatisticsJRadioButton = new JRadioButton( Resource.getString("ISCSI_STAT_ETHERNET_TCPIP_STATISTICS") );
  	m_TargetProtocolStatisticsJRadioButton = new JRadioButton( Resource.getString("ISCSI_STAT_TARGET_PROTOCOL_STATISTICS") );
  	m_EthernetMACStatisticsJRadioButton.setMnemonic(
  					Resource.getChar("ISCSI_STAT_MNEMONIC_ETHERNET_MAC_STATISTICS") );
  	m_EthernetTCPIPStatisticsJRadioButton.setMnemonic(
  					Resource.getChar("ISCSI_STAT_MNEMONIC_ETHERNET_TCPIP_STATISTICS") );
  	m_TargetProtocolStatisticsJRadioButton.setMnemonic(
  					Resource.getChar("ISCSI_STAT_MNEMONIC_TARGET_PROTOCOL_STATISTICS") );
  	// The group makes the three type buttons mutually exclusive; none is selected until initialize
  	// clicks the MAC button.
  	m_StatisticsTypeButtonGroup = new ButtonGroup();
  	m_StatisticsTypeButtonGroup.add( m_EthernetMACStatisticsJRadioButton );
  	m_StatisticsTypeButtonGroup.add( m_EthernetTCPIPStatisticsJRadioButton );
  	m_StatisticsTypeButtonGroup.add( m_TargetProtocolStatisticsJRadioButton );
  	// Each click reaches actionPerformed, which switches cards.
  	m_EthernetMACStatisticsJRadioButton.addActionListener( this );
  	m_EthernetTCPIPStatisticsJRadioButton.addActionListener( this );
  	m_TargetProtocolStatisticsJRadioButton.addActionListener( this );
  	m_EthernetMACStatisticsJRadioButton.setOpaque( false );
  	m_EthernetTCPIPStatisticsJRadioButton.setOpaque( false );
  	m_TargetProtocolStatisticsJRadioButton.setOpaque( false );


  	// Raw and Baseline start with neither selected; initialize clicks Baseline, so baseline mode
  	// is the default.
  	m_RawStatisticsJRadioButton = new JRadioButton( Resource.getString("ISCSI_STAT_RAW_STATISTICS") );
  	m_RawStatisticsJRadioButton.setOpaque( false );
  	m_BaselineStatisticsJRadioButton = new JRadioButton( Resource.getString("ISCSI_STAT_BASELINE_STATISTICS") );
  	m_BaselineStatisticsJRadioButton.setOpaque( false );
  	m_RawStatisticsJRadioButton.setMnemonic(
  					Resource.getChar("ISCSI_STAT_MNEMONIC_RAW_STATISTICS") );
  	m_BaselineStatisticsJRadioButton.setMnemonic(
  					Resource.getChar("ISCSI_STAT_MNEMONIC_BASELINE_STATISTICS") );
  	m_OptionsButtonGroup = new ButtonGroup();
  	m_OptionsButtonGroup.add( m_RawStatisticsJRadioButton );
  	m_OptionsButtonGroup.add( m_BaselineStatisticsJRadioButton );
  	m_RawStatisticsJRadioButton.addActionListener( this );
  	m_BaselineStatisticsJRadioButton.addActionListener( this );

  	// IPv4 and IPv6 are grouped so that only one is selected; layoutEthernetTCPIPStatisticsCard
  	// later preselects IPv4.
  	m_IPv4RadioButton = new JRadioButton( Resource.getString("ISCSI_STAT_IPV4_RADIO_BUTTON") );
  	m_IPv4RadioButton.setMnemonic(
  					Resource.getChar( "ISCSI_STAT_IPV4_RADIO_BUTTON_MNEMONIC" ) );
  	m_IPv4RadioButton.setOpaque( false );
  	m_IPv6RadioButton = new JRadioButton( Resource.getString("ISCSI_STAT_IPV6_RADIO_BUTTON") );
  	m_IPv6RadioButton.setMnemonic(
  					Resource.getChar( "ISCSI_STAT_IPV6_RADIO_BUTTON_MNEMONIC" ) );
  	m_IPv6RadioButton.setOpaque( false );

  	m_IPStatisticsButtonGroup = new ButtonGroup();
  	m_IPStatisticsButtonGroup.add( m_IPv4RadioButton );
  	m_IPStatisticsButtonGroup.add( m_IPv6RadioButton );
  	m_IPv4RadioButton.addActionListener( this );
  	m_IPv6RadioButton.addActionListener( this );


  	// Each value label starts with MINIMUM_LABEL_WIDTH text, so GridBagLayout reserves that width
  	// at its preferred size before real times are filled in.
  	m_ControllerABootTimeJLabel = new JLabel( Resource.getString("ISCSI_STAT_CONTROLLER_A_BOOT_TIME") );
  	m_ControllerABootTimeJLabel.setOpaque( false );
  	m_ControllerABootTimeValueJLabel = new JLabel( );
  	m_ControllerABootTimeValueJLabel.setOpaque( false );
  	m_ControllerABootTimeValueJLabel.setText( MINIMUM_LABEL_WIDTH );
  	m_ControllerBBootTimeJLabel = new JLabel( Resource.getString("ISCSI_STAT_CONTROLLER_B_BOOT_TIME") );
  	m_ControllerBBootTimeJLabel.setOpaque( false );
  	m_ControllerBBootTimeValueJLabel = new JLabel();
  	m_ControllerBBootTimeValueJLabel.setOpaque( false );
  	m_ControllerBBootTimeValueJLabel.setText( MINIMUM_LABEL_WIDTH );

  	m_ControllerASamplingIntervalJLabel = new JLabel( Resource.getString("ISCSI_STAT_CONTROLLER_A_SAMPLING_INTERVAL") );
  	m_ControllerASamplingIntervalJLabel.setOpaque( false );
  	m_ControllerASamplingIntervalValueJLabel = new JLabel();
  	m_ControllerASamplingIntervalValueJLabel.setOpaque( false );
  	m_ControllerASamplingIntervalValueJLabel.setText( MINIMUM_LABEL_WIDTH );

  	m_ControllerBBaselineTimeJLabel = new JLabel( Resource.getString("ISCSI_STAT_CONTROLLER_B_BASELINE_TIME") );
  	m_ControllerBBaselineTimeJLabel.setOpaque( false );
  	m_ControllerBBaselineTimeValueJLabel = new JLabel();
  	m_ControllerBBaselineTimeValueJLabel.setOpaque( false );
  	m_ControllerBBaselineTimeValueJLabel.setText( MINIMUM_LABEL_WIDTH );

  	m_ControllerABaselineTimeJLabel = new JLabel( Resource.getString("ISCSI_STAT_CONTROLLER_A_BASELINE_TIME") );
  	m_ControllerABaselineTimeJLabel.setOpaque( false );
  	m_ControllerABaselineTimeValueJLabel = new JLabel();
  	m_ControllerABaselineTimeValueJLabel.setOpaque( false );
  	m_ControllerABaselineTimeValueJLabel.setText( MINIMUM_LABEL_WIDTH );

  	m_ControllerBSamplingIntervalJLabel = new JLabel( Resource.getString("ISCSI_STAT_CONTROLLER_B_SAMPLING_INTERVAL") );
  	m_ControllerBSamplingIntervalJLabel.setOpaque( false );
  	m_ControllerBSamplingIntervalValueJLabel = new JLabel();
  	m_ControllerBSamplingIntervalValueJLabel.setOpaque( false );
  	m_ControllerBSamplingIntervalValueJLabel.setText( MINIMUM_LABEL_WIDTH );

  	// Its listener is this panel, which calls performSetBaseline, and the button is enabled only
  	// in baseline mode.
  	m_SetBaselineJButton = new JButton( Resource.getString("ISCSI_STAT_SET_BASELINE") );
  	m_SetBaselineJButton.setMnemonic( Resource.getChar("ISCSI_STAT_MNEMONIC_SET_BASELINE") );
  	m_SetBaselineJButton.addActionListener( this );

  	//	Create the table of MAC transmit statistics using the StatisticsSortEnabledTableModel.
  	m_EthernetMACTransmitStatisticsTableModel = new StatisticsSortEnabledTableModel(
  						GatherIscsiStatistics.getColumnsForEthernetMACTransmitStatistics(),
  						GatherIscsiStatistics.getDescriptionsForEthernetMACTransmitStatistics() );
  	// Row selection is turned off on the MAC, TCP and IP tables; only the target table allows
  	// selection, because only it has details to show.
  	m_MACTransmitStatisticsJTable = new SortEnabledJTable( m_EthernetMACTransmitStatisticsTableModel );
  	m_MACTransmitStatisticsJTable.setRowSelectionAllowed( false );
  	m_MACTransmitStatisticsJTable.setShowGrid( false );
  	// NUMBER_RENDERER is a static field, set up when the class is initialized, so it already
  	// exists here even though it is declared further down. It right-aligns every Number column.
  	m_MACTransmitStatisticsJTable.setDefaultRenderer( Number.class, ViewIscsiStatisticsDialogPanel.NUMBER_RENDERER );
  	// Column widths are set after the table exists, because setColumnWidths reads the columns
  	// built from the model and the table header.
  	setColumnWidths( m_MACTransmitStatisticsJTable );
  	//	Set tooltips
  	setTooltips( m_MACTransmitStatisticsJTable, m_EthernetMACTransmitStatisticsTableModel.getTooltips() );

  	m_EthernetMACReceiveStatisticsTableModel = new StatisticsSortEnabledTableModel(
  						GatherIscsiStatistics.getColumnsForEthernetMACReceiveStatistics(),
  						GatherIscsiStatistics.getDescriptionsForEthernetMACReceiveStatistics() );
  	// Same setup as the transmit table, for the receive data.
  	m_MACReceiveStatisticsJTable = new SortEnabledJTable(
  		m_EthernetMACReceiveStatisticsTableModel );
  	m_MACReceiveStatisticsJTable.setRowSelectionAllowed( false );
  	m_MACReceiveStatisticsJTable.setShowGrid( false );
  	m_MACReceiveStatisticsJTable.setOpaque( false );
  	m_MACReceiveStatisticsJTable.setDefaultRenderer( Number.class, ViewIscsiStatisticsDialogPanel.NUMBER_RENDERER );
  	setColumnWidths( m_MACReceiveStatisticsJTable );
  	//	Set tooltips
  	setTooltips( m_MACReceiveStatisticsJTable, m_EthernetMACReceiveStatisticsTableModel.getTooltips() );

  	//	Create the table of TCP statistics using the StatisticsSortEnabledTableModel.
  	m_EthernetTCPStatisticsTableModel = new StatisticsSortEnabledTableModel(
  						GatherIscsiStatistics.getColumnsForEthernetTCPStatistics(),
  						GatherIscsiStatistics.getDescriptionsForEthernetTCPStatistics() );
  	// TCP table, set up like the MAC tables.
  	m_TCPStatisticsJTable = new SortEnabledJTable( m_EthernetTCPStatisticsTableModel );
  	m_TCPStatisticsJTable.setRowSelectionAllowed( false );
  	m_TCPStatisticsJTable.setOpaque( false );
  	m_TCPStatisticsJTable.setShowGrid( false );
  	m_TCPStatisticsJTable.setDefaultRenderer( Number.class, ViewIscsiStatisticsDialogPanel.NUMBER_RENDERER );
  	setColumnWidths( m_TCPStatisticsJTable );
  	//	Set tooltips
  	setTooltips( m_TCPStatisticsJTable, m_EthernetTCPStatisticsTableModel.getTooltips() );

  	//	Create the table of IP statistics using the StatisticsSortEnabledTableModel.
	m_EthernetIPStatisticsTableModel = new StatisticsSortEnabledTableModel(
  						GatherIscsiStatistics.getColumnsForEthernetIPStatistics(),
  						GatherIscsiStatistics.getDescriptionsForEthernetIPStatistics() );
  	// IP table; its model is reloaded with IPv4 or IPv6 rows, and its columns stay the same for
  	// both.
  	m_IPStatisticsJTable = new SortEnabledJTable( m_EthernetIPStatisticsTableModel );
  	m_IPStatisticsJTable.setRowSelectionAllowed( false );
  	m_IPStatisticsJTable.setOpaque( false );
  	m_IPStatisticsJTable.setShowGrid( false );
  	m_IPStatisticsJTable.setDefaultRenderer( Number.class, ViewIscsiStatisticsDialogPanel.NUMBER_RENDERER );
  	setColumnWidths( m_IPStatisticsJTable );
  	//	Set tooltips
  	setTooltips( m_IPStatisticsJTable, m_EthernetIPStatisticsTableModel.getTooltips() );

  	//	Create the table of target protocol statistics using the StatisticsSortEnabledTableModel.
  	m_TargetProtocolStatisticsTableModel = new StatisticsSortEnabledTableModel(
  						GatherIscsiStatistics.getColumnsForTargetProtocolStatistics(),
  						GatherIscsiStatistics.getDescriptionsForTargetProtocolStatistics() );
  	// Target table; unlike the others it keeps row selection, which drives the details labels.
  	m_iSCSITargetStatisticsJTable = new SortEnabledJTable( m_TargetProtocolStatisticsTableModel );
  	m_iSCSITargetStatisticsJTable.setOpaque( false );
  	m_iSCSITargetStatisticsJTable.setShowGrid( false );
  	m_iSCSITargetStatisticsJTable.setDefaultRenderer( Number.class, ViewIscsiStatisticsDialogPanel.NUMBER_RENDERER );
  	setColumnWidths( m_iSCSITargetStatisticsJTable );
  	//	Set tooltips
  	setTooltips( m_iSCSITargetStatisticsJTable, m_TargetProtocolStatisticsTableModel.getTooltips() );

  	//	Set row selection model on the target protocol statistics table.
  	m_iSCSITargetStatisticsJTable.getSelectionModel().setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
  	// Only one row can be selected. A valid index is used directly as an index into
  	// m_VectorTargetDetailsMap, and the name and alias are read with the same resource strings
  	// used as the caption labels, so those strings must match the Map keys. When the selection is
  	// cleared, getSelectedRow returns -1 and the labels keep their last text.
  	m_iSCSITargetStatisticsJTable.getSelectionModel().addListSelectionListener(
			new ListSelectionListener() {
				public void valueChanged( ListSelectionEvent event ){
					//	Show the details of the currently selected row.
					int index = m_iSCSITargetStatisticsJTable.getSelectedRow();
					if( 0 <= index && index < m_iSCSITargetStatisticsJTable.getRowCount() ){
						Map map = ( Map ) m_VectorTargetDetailsMap.get( index );
  						m_iSCSITargetNameValueJLabel.setText(
  								map.get( Resource.getString("ISCSI_STAT_TARGET_ISCSI_NAME") ).toString() );
  						m_iSCSITargetAliasValueJLabel.setText(
  								map.get( Resource.getString("ISCSI_STAT_TARGET_ISCSI_ALIAS") ).toString() );
					}
				}
			}
	);

	// The caption texts double as the Map keys in the selection listener above.
	m_iSCSITargetNameJLabel = new JLabel( Resource.getString("ISCSI_STAT_TARGET_ISCSI_NAME") );
	m_iSCSITargetNameJLabel.setOpaque( false );
	m_iSCSITargetAliasJLabel = new JLabel( Resource.getString("ISCSI_STAT_TARGET_ISCSI_ALIAS") );
	m_iSCSITargetAliasJLabel.setOpaque( false );
	m_iSCSITargetNameValueJLabel = new JLabel();
	m_iSCSITargetNameValueJLabel.setOpaque( false );
	m_iSCSITargetAliasValueJLabel = new JLabel();
	m_iSCSITargetAliasValueJLabel.setOpaque( false );

	// Created last; layoutButtonPanel adds them to DialogPanel's button row.
	m_RefreshJButton = new JButton( Resource.getString("ISCSI_STAT_REFRESH") );
	m_SaveAsJButton = new JButton( Resource.getString("ISCSI_STAT_SAVE_AS") );
	m_RefreshJButton.setMnemonic( Resource.getChar("ISCSI_STAT_MNEMONIC_REFRESH") );
	m_SaveAsJButton.setMnemonic( Resource.getChar("ISCSI_STAT_MNEMONIC_SAVE_AS") );
	m_RefreshJButton.addActionListener( this );
	m_SaveAsJButton.addActionListener( this );
  }

  /**
   * Three radio buttons are stacked in rows 0 to 2 of an inner panel. It is wrapped in a titled,
   * padded panel with a 36 pixel right inset, and that panel goes into cell (0,0) of the shared
   * panel.
   */
  private void layoutStatisticsTypePanel( JPanel panel )
  {
  	JPanel		innerJPanel = new JPanel( new GridBagLayout() );
  	innerJPanel.setOpaque( false );
  	GridBagConstraints	gridBagConstraints = new GridBagConstraints();
  	//	Layout radio buttons.
  	gridBagConstraints.anchor = GridBagConstraints.WEST;
  	gridBagConstraints.gridx = 0;
  	gridBagConstraints.gridy = 0;
  	innerJPanel.add( m_EthernetMACStatisticsJRadioButton, gridBagConstraints );
  	gridBagConstraints.gridy = 1;
  	innerJPanel.add( m_EthernetTCPIPStatisticsJRadioButton, gridBagConstraints );
  	gridBagConstraints.gridy = 2;
  	innerJPanel.add( m_TargetProtocolStatisticsJRadioButton, gridBagConstraints );

  	// The compound border puts the empty spacing outside the titled frame.
  	JPanel panetPanel = new JPanel( new GridBagLayout() );
  	panetPanel.setBorder( BorderFactory.createCompoundBorder(
  						BorderFactory.createEmptyBorder( 4, 0, 4, 4 ),
  						BorderFactory.createTitledBorder( Resource.getString("ISCSI_STAT_ISCSI_STATISTICS_TYPE") ) ) );

  	gridBagConstraints = new GridBagConstraints();
  	gridBagConstraints.gridx = 0;
  	gridBagConstraints.gridy = 0;
  	gridBagConstraints.anchor = GridBagConstraints.WEST;
  	gridBagConstraints.insets = new Insets( 0, 0, 0, 36 );
  	panetPanel.setOpaque( false );
  	panetPanel.add( innerJPanel, gridBagConstraints );


  	gridBagConstraints = new GridBagConstraints();
  	gridBagConstraints.gridx = 0;
  	gridBagConstraints.gridy = 0;
  	gridBagConstraints.anchor = GridBagConstraints.WEST;
  	gridBagConstraints.fill = GridBagConstraints.BOTH;
  	gridBagConstraints.insets = EMPTY_INSETS;
  	panel.add( panetPanel, gridBagConstraints );
  	panel.setOpaque( false );
  }

  /**
   * Rows of the options box: 0 Raw button, 1 boot times, 2 Baseline button, 3 baseline and
   * sampling times with Set Baseline. The time panels get a 20 pixel left border, which indents
   * them under their radio button.
   */
  private void layoutStatisticsOptionsPanel( JPanel panel ){

  	JPanel innerOutside = new JPanel( new GridBagLayout() );
  	innerOutside.setOpaque( false );
  	GridBagConstraints	gridBagConstraints = new GridBagConstraints();
  	//	Layout radio buttons.

    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.gridx = 0;
  	gridBagConstraints.gridy = 0;
  	innerOutside.add( m_RawStatisticsJRadioButton, gridBagConstraints );

  	// Two-column grid of boot time captions and values for controllers A and B.
  	JPanel	panel0 = new JPanel( new GridBagLayout() );
  	panel0.setOpaque( false );
  	panel0.setBorder( BorderFactory.createEmptyBorder( 0, 20, 0, 0 ) );

   	gridBagConstraints = new GridBagConstraints();
  	gridBagConstraints.anchor = GridBagConstraints.WEST;
  	gridBagConstraints.gridx = 0;
  	gridBagConstraints.gridy = 0;
  	gridBagConstraints.insets = EMPTY_INSETS;
  	panel0.add( m_ControllerABootTimeJLabel, gridBagConstraints );
  	gridBagConstraints.gridx = 1;
  	gridBagConstraints.gridy = 0;
  	gridBagConstraints.insets = DEFAULT_H_INSETS;
  	panel0.add( m_ControllerABootTimeValueJLabel, gridBagConstraints );

  	gridBagConstraints.gridx = 0;
  	gridBagConstraints.gridy = 1;
  	gridBagConstraints.insets = EMPTY_INSETS;
  	panel0.add( m_ControllerBBootTimeJLabel, gridBagConstraints );
  	gridBagConstraints.gridx = 1;
  	gridBagConstraints.gridy = 1;
  	gridBagConstraints.insets = DEFAULT_H_INSETS;
  	panel0.add( m_ControllerBBootTimeValueJLabel, gridBagConstraints );

  	gridBagConstraints = new GridBagConstraints();
  	gridBagConstraints.anchor = GridBagConstraints.WEST;
  	gridBagConstraints.gridx = 0;
  	gridBagConstraints.gridy = 1;
  	innerOutside.add( panel0, gridBagConstraints );


   	gridBagConstraints = new GridBagConstraints();
  	gridBagConstraints.anchor = GridBagConstraints.WEST;
  	gridBagConstraints.gridx = 0;
  	gridBagConstraints.gridy = 2;
  	innerOutside.add( m_BaselineStatisticsJRadioButton, gridBagConstraints );

  	// Four rows of baseline and sampling captions and values, with a third column for the Set
  	// Baseline button.
  	JPanel panel1 = new JPanel( new GridBagLayout() );
  	panel1.setOpaque( false );
  	panel1.setBorder( BorderFactory.createEmptyBorder( 0, 20, 0, 0 ) );

   	gridBagConstraints = new GridBagConstraints();
  	gridBagConstraints.anchor = GridBagConstraints.WEST;
  	gridBagConstraints.gridx = 0;
  	gridBagConstraints.gridy = 0;
  	gridBagConstraints.insets = EMPTY_INSETS;
  	panel1.add( m_ControllerABaselineTimeJLabel, gridBagConstraints );
  	gridBagConstraints.gridx = 1;
  	gridBagConstraints.gridy = 0;
  	gridBagConstraints.insets = DEFAULT_H_INSETS;
  	panel1.add( m_ControllerABaselineTimeValueJLabel, gridBagConstraints );

  	gridBagConstraints.gridx = 0;
  	gridBagConstraints.gridy = 1;
  	gridBagConstraints.insets = EMPTY_INSETS;
  	panel1.add( m_ControllerASamplingIntervalJLabel, gridBagConstraints );
  	gridBagConstraints.gridx = 1;
  	gridBagConstraints.gridy = 1;
  	gridBagConstraints.insets = DEFAULT_H_INSETS;
  	panel1.add( m_ControllerASamplingIntervalValueJLabel, gridBagConstraints );

  	gridBagConstraints.anchor = GridBagConstraints.WEST;
  	gridBagConstraints.gridx = 0;
  	gridBagConstraints.gridy = 2;
  	gridBagConstraints.insets = EMPTY_INSETS;
  	panel1.add( m_ControllerBBaselineTimeJLabel, gridBagConstraints );
  	gridBagConstraints.gridx = 1;
  	gridBagConstraints.gridy = 2;
  	gridBagConstraints.insets = DEFAULT_H_INSETS;
  	panel1.add( m_ControllerBBaselineTimeValueJLabel, gridBagConstraints );

  	gridBagConstraints.gridx = 0;
  	gridBagConstraints.gridy = 3;
  	gridBagConstraints.insets = EMPTY_INSETS;
  	panel1.add( m_ControllerBSamplingIntervalJLabel, gridBagConstraints );
  	gridBagConstraints.gridx = 1;
  	gridBagConstraints.gridy = 3;
  	gridBagConstraints.insets = DEFAULT_H_INSETS;
  	panel1.add( m_ControllerBSamplingIntervalValueJLabel, gridBagConstraints );

  	//	Layout Set Baseline JButton.
  	gridBagConstraints.gridx = 2;
  	// The constraints object is reused from the labels, so gridwidth, fill, weights and anchor are
  	// all reset. gridheight 4 lets the button span rows 0 to 3, and CENTER places it in the middle
  	// of that span.
  	gridBagConstraints.gridy = 0;
  	gridBagConstraints.gridwidth = 1;
  	gridBagConstraints.gridheight = 4;
  	gridBagConstraints.anchor = GridBagConstraints.CENTER;
  	gridBagConstraints.fill = GridBagConstraints.NONE;
  	gridBagConstraints.weightx = 0.0;
  	gridBagConstraints.weighty = 0.0;
  	gridBagConstraints.insets = DEFAULT_H_INSETS;
  	panel1.add( m_SetBaselineJButton, gridBagConstraints );

    gridBagConstraints = new GridBagConstraints();
  	gridBagConstraints.anchor = GridBagConstraints.WEST;
  	gridBagConstraints.gridx = 0;
  	gridBagConstraints.gridy = 3;
  	innerOutside.add( panel1, gridBagConstraints );

  	// A left-aligned FlowLayout keeps the options grid at its preferred size inside the titled
  	// frame.
  	JPanel	panelPanel = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
	panelPanel.setOpaque( false );
  	panelPanel.setBorder( BorderFactory.createCompoundBorder(
  						BorderFactory.createEmptyBorder( 4, 4, 4, 0 ),
  						BorderFactory.createTitledBorder( Resource.getString("ISCSI_STAT_OPTIONS") ) ) );

    panelPanel.add( innerOutside );

  	// Column 1 next to the type box; HORIZONTAL fill with weightx 1 stretches the frame across the
  	// remaining width.
  	gridBagConstraints = new GridBagConstraints();
  	gridBagConstraints.gridx = 1;
  	gridBagConstraints.gridy = 0;
  	gridBagConstraints.anchor = GridBagConstraints.WEST;
  	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
  	gridBagConstraints.weightx = 1.0;
  	gridBagConstraints.insets = EMPTY_INSETS;
  	panel.add( panelPanel, gridBagConstraints );
  }

  /**
   * Creates m_CardLayout and m_StatisticsJPanel, which actionPerformed and initialize use later,
   * so it must run during buildGUI. Cards are added in MAC, TCP/IP, Target order, and CardLayout
   * first shows the first card added.
   */
  private void layoutStatisticsCards()
  {
  	m_CardLayout = new CardLayout();

  	m_StatisticsJPanel = new JPanel( m_CardLayout );
  	m_StatisticsJPanel.setOpaque( false );
  	m_StatisticsJPanel.setBorder( BorderFactory.createEmptyBorder(0, 0, 4, 0 ) );

  	//	Layout Ethernet MAC statistics
  	layoutEthernetMACStatisticsCard();
  	//	Layout Ethernet TCP/IP statistics
  	layoutEthernetTCPIPStatisticsCard();
  	//	Layout target protocol statistics
  	layoutTargetProtocolStatisticsCard();
  	//	Add card layout.
  	GridBagConstraints gridBagConstraints = new GridBagConstraints();
  	gridBagConstraints.gridx = 0;
  	gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
  	gridBagConstraints.fill = GridBagConstraints.BOTH;
  	gridBagConstraints.weightx = 1.0;
  	gridBagConstraints.weighty = 1.0;
  	m_ContentPanel.add( m_StatisticsJPanel, gridBagConstraints );
  }

  /**
   * Rows: legend link, transmit caption, transmit table, receive caption, receive table. Both
   * table scroll panes have weighty 1, so they split the card's extra height equally, while the
   * captions keep their natural height.
   */
  private void layoutEthernetMACStatisticsCard()
  {
  	JPanel panel = new JPanel( new GridBagLayout() );
  	panel.setOpaque( false );

  	GridBagConstraints gridBagConstraints = new GridBagConstraints();
  	gridBagConstraints.anchor = GridBagConstraints.WEST;
  	gridBagConstraints.gridx = 0;
  	gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
  	gridBagConstraints.insets = EMPTY_INSETS;
  	panel.add( m_ViewEthernetMACLegendHyperlinkButton, gridBagConstraints );

  	//	Ethernet MAC transmit statistics.
  	gridBagConstraints = new GridBagConstraints();
  	gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
   	gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
   	gridBagConstraints.gridheight = 1;
  	gridBagConstraints.anchor = GridBagConstraints.WEST;
  	gridBagConstraints.fill = GridBagConstraints.BOTH;
  	gridBagConstraints.weightx = 0.0;
  	gridBagConstraints.weighty = 0.0;
    JLabel jLabel = new JLabel( Resource.getString("ISCSI_STAT_MAC_TRANSMIT_STATISTICS") );
    jLabel.setDisplayedMnemonic( Resource.getChar( "ISCSI_STAT_MNEMONIC_MAC_TRANSMIT_STATISTICS" ) );
    // The label's mnemonic moves focus to the transmit table, because setLabelFor links them.
    jLabel.setLabelFor( m_MACTransmitStatisticsJTable );
    jLabel.setOpaque( false );
    panel.add( jLabel, gridBagConstraints );
  	//	Ethernet MAC transmit statistics.
  	gridBagConstraints = new GridBagConstraints();
  	gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.gridheight = 1;
  	gridBagConstraints.anchor = GridBagConstraints.WEST;
  	gridBagConstraints.fill = GridBagConstraints.BOTH;
  	gridBagConstraints.weightx = 1.0;
  	gridBagConstraints.weighty = 1.0;
	// An 8 pixel bottom gap separates the transmit table from the receive caption.
	gridBagConstraints.insets = new Insets( 0, 0, 8, 0 );
  	JScrollPane jScrollPane = new JScrollPane( m_MACTransmitStatisticsJTable,
  					JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
  					JScrollPane.HORIZONTAL_SCROLLBAR_NEVER );
  	jScrollPane.setOpaque( false );
  	// TABLE_MINIMUM_HEIGHT keeps each table at least 100 pixels tall. With no horizontal
  	// scrollbar, columns must fit the viewport width, and extra rows scroll vertically.
  	jScrollPane.setMinimumSize( new Dimension( 0, TABLE_MINIMUM_HEIGHT ) );
  	jScrollPane.getViewport().setOpaque( false );
  	panel.add( jScrollPane, gridBagConstraints );

  	//	Ethernet MAC receive statistics.
  	gridBagConstraints = new GridBagConstraints();
  	gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
   	gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
   	gridBagConstraints.gridheight = 1;
  	gridBagConstraints.anchor = GridBagConstraints.WEST;
  	gridBagConstraints.fill = GridBagConstraints.BOTH;
  	gridBagConstraints.weightx = 0.0;
  	gridBagConstraints.weighty = 0.0;
	gridBagConstraints.insets = EMPTY_INSETS;
    jLabel = new JLabel( Resource.getString("ISCSI_STAT_MAC_RECEIVE_STATISTICS") );
    jLabel.setDisplayedMnemonic( Resource.getChar( "ISCSI_STAT_MNEMONIC_MAC_RECEIVE_STATISTICS" ) );
    // Mnemonic target for the receive table, as for the transmit caption.
    jLabel.setLabelFor( m_MACReceiveStatisticsJTable );
    jLabel.setOpaque( false );
    panel.add( jLabel, gridBagConstraints );

  	//	Ethernet MAC receive statistics.
  	gridBagConstraints = new GridBagConstraints();
  	gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
   	gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
   	gridBagConstraints.gridheight = 1;
  	gridBagConstraints.anchor = GridBagConstraints.WEST;
  	gridBagConstraints.fill = GridBagConstraints.BOTH;
  	gridBagConstraints.weightx = 1.0;
  	gridBagConstraints.weighty = 1.0;
    jScrollPane = new JScrollPane( m_MACReceiveStatisticsJTable,
  					JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
  					JScrollPane.HORIZONTAL_SCROLLBAR_NEVER );
  	jScrollPane.setOpaque( false );
  	jScrollPane.setMinimumSize( new Dimension( 0, TABLE_MINIMUM_HEIGHT ) );
  	jScrollPane.getViewport().setOpaque( false );
  	panel.add( jScrollPane, gridBagConstraints );

  	//	Frame the MAC statistics panel.
  	panel.setBorder( BorderFactory.createCompoundBorder(
  						BorderFactory.createTitledBorder( Resource.getString("ISCSI_STAT_ETHERNET_MAC_STATISTICS") ),
  						BorderFactory.createEmptyBorder( 8, 8, 8, 8 ) ) );

  	// Added under CARD_RESULT_MAC_STATISTICS, which must match the name used in show.
  	m_StatisticsJPanel.add( panel, CARD_RESULT_MAC_STATISTICS );

  }

  /**
   * Rows: legend link, TCP caption, TCP table, IP caption, IPv4 button, IPv6 button, IP table.
   * Only the two table scroll panes get weighty, so they share the extra height.
   */
  private void layoutEthernetTCPIPStatisticsCard()
  {
  	JPanel panel = new JPanel( new GridBagLayout() );
  	panel.setOpaque( false );

  	//	View TCP and IP protocol statistics legend hyperlink.
  	GridBagConstraints gridBagConstraints = new GridBagConstraints();
  	gridBagConstraints.anchor = GridBagConstraints.WEST;
  	gridBagConstraints.gridx = 0;
  	gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
  	gridBagConstraints.insets = EMPTY_INSETS;
  	panel.add( m_ViewEthernetTCPIPLegendHyperlinkButton, gridBagConstraints );

  	//	TCP protocol  statistics.
  	gridBagConstraints = new GridBagConstraints();
  	gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
   	gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
   	gridBagConstraints.gridheight = 1;
  	gridBagConstraints.anchor = GridBagConstraints.WEST;
  	gridBagConstraints.fill = GridBagConstraints.BOTH;
  	gridBagConstraints.weightx = 0.0;
  	gridBagConstraints.weighty = 0.0;
	JLabel jLabel = new JLabel( Resource.getString("ISCSI_STAT_TCP_STATISTICS") );
	jLabel.setOpaque( false );
    panel.add( jLabel, gridBagConstraints );

  	//	TCP protocol statistics.
  	gridBagConstraints = new GridBagConstraints();
  	gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.gridheight = 1;
  	gridBagConstraints.anchor = GridBagConstraints.WEST;
  	gridBagConstraints.fill = GridBagConstraints.BOTH;
  	gridBagConstraints.weightx = 1.0;
  	gridBagConstraints.weighty = 1.0;
	gridBagConstraints.insets = new Insets( 0, 0, 8, 0 );
  	JScrollPane jScrollPane = new JScrollPane( m_TCPStatisticsJTable,
  					JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
  					JScrollPane.HORIZONTAL_SCROLLBAR_NEVER );
  	jScrollPane.setOpaque( false );
  	jScrollPane.setMinimumSize( new Dimension( 0, TABLE_MINIMUM_HEIGHT ) );
  	jScrollPane.getViewport().setOpaque( false );
  	panel.add( jScrollPane, gridBagConstraints );

  	//	IP protocol statistics.
  	gridBagConstraints = new GridBagConstraints();
  	gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
   	gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
   	gridBagConstraints.gridheight = 1;
  	gridBagConstraints.anchor = GridBagConstraints.WEST;
  	gridBagConstraints.fill = GridBagConstraints.BOTH;
  	gridBagConstraints.weightx = 0.0;
  	gridBagConstraints.weighty = 0.0;
	gridBagConstraints.insets = EMPTY_INSETS;
	jLabel = new JLabel( Resource.getString("ISCSI_STAT_IP_STATISTICS") );
	jLabel.setOpaque( false );
    panel.add( jLabel, gridBagConstraints );

	//	IPv4/IPv6 selection
	m_IPv4RadioButton.setSelected( true );
  	gridBagConstraints = new GridBagConstraints();
  	gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
   	gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
  	gridBagConstraints.anchor = GridBagConstraints.WEST;
  	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints.insets = EMPTY_INSETS;
    // IPv4 is preselected just above through setSelected, which fires no ActionEvent.
    // updateStatistics therefore loads IPv4 data until the user clicks IPv6.
    panel.add( m_IPv4RadioButton, gridBagConstraints );
  	gridBagConstraints = new GridBagConstraints();
  	gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
   	gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
  	gridBagConstraints.anchor = GridBagConstraints.WEST;
  	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints.insets = EMPTY_INSETS;
    panel.add( m_IPv6RadioButton, gridBagConstraints );

  	//	IPv4/IPv6 statistics table.
  	gridBagConstraints = new GridBagConstraints();
  	gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
   	gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
   	gridBagConstraints.gridheight = 1;
  	gridBagConstraints.anchor = GridBagConstraints.WEST;
  	gridBagConstraints.fill = GridBagConstraints.BOTH;
  	gridBagConstraints.weightx = 1.0;
  	gridBagConstraints.weighty = 1.0;
	// The IP table sits below the two version buttons and shows whichever version was last loaded
	// into the shared model.
	jScrollPane = new JScrollPane( m_IPStatisticsJTable,
  					JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
  					JScrollPane.HORIZONTAL_SCROLLBAR_NEVER );
  	jScrollPane.setOpaque( false );
  	jScrollPane.setMinimumSize( new Dimension( 0, TABLE_MINIMUM_HEIGHT ) );
  	jScrollPane.getViewport().setOpaque( false );
  	panel.add( jScrollPane, gridBagConstraints );

  	//	Frame the TCP/IP statistics panel.
  	panel.setBorder( BorderFactory.createCompoundBorder(
  						BorderFactory.createTitledBorder( Resource.getString("ISCSI_STAT_ETHERNET_TCPIP_STATISTICS") ),
  						BorderFactory.createEmptyBorder( 8, 8, 8, 8 ) ) );

  	// Registered as the TCP/IP card; the TCP/IP radio button shows it.
  	m_StatisticsJPanel.add( panel, CARD_RESULT_TCPIP_STATISTICS );
  }

  /**
   * Rows: legend link, caption, target table, then a details frame. The RELATIVE rows fill rows 0
   * to 2, so the explicit gridy 3 places the details frame right after the table.
   */
  private void layoutTargetProtocolStatisticsCard()
  {
  	JPanel panel = new JPanel( new GridBagLayout() );
  	panel.setOpaque( false );

  	GridBagConstraints gridBagConstraints = new GridBagConstraints();
  	gridBagConstraints.anchor = GridBagConstraints.WEST;
  	gridBagConstraints.gridx = 0;
  	gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
  	gridBagConstraints.insets = EMPTY_INSETS;
  	panel.add( m_ViewTargetProtocolLegendHyperlinkButton, gridBagConstraints );

  	//	Target protocol  statistics.
  	gridBagConstraints = new GridBagConstraints();
  	gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
   	gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
   	gridBagConstraints.gridheight = 1;
  	gridBagConstraints.anchor = GridBagConstraints.WEST;
  	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
  	gridBagConstraints.weightx = 1.0;
  	gridBagConstraints.weighty = 0.0;
	JLabel jLabel = new JLabel( Resource.getString("ISCSI_STAT_ISCSI_TARGET_STATISTICS") );
	jLabel.setOpaque( false );
    panel.add( jLabel, gridBagConstraints );

  	//	Target protocol targets statistics.
  	gridBagConstraints = new GridBagConstraints();
  	gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
   	gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
   	gridBagConstraints.gridheight = 1;
  	gridBagConstraints.anchor = GridBagConstraints.WEST;
  	gridBagConstraints.fill = GridBagConstraints.BOTH;
  	gridBagConstraints.weightx = 1.0;
  	gridBagConstraints.weighty = 1.0;
	JScrollPane jScrollPane = new JScrollPane( m_iSCSITargetStatisticsJTable,
  					JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
  					JScrollPane.HORIZONTAL_SCROLLBAR_NEVER );
  	jScrollPane.setOpaque( false );
  	jScrollPane.setMinimumSize( new Dimension( 0, TABLE_MINIMUM_HEIGHT ) );
  	jScrollPane.getViewport().setOpaque( false );
  	panel.add( jScrollPane, gridBagConstraints );

  	//	Target protocol details panel.
  	JPanel	interiorPanel = new JPanel( new GridBagLayout() );
  	interiorPanel.setOpaque( false );
  	gridBagConstraints = new GridBagConstraints();
  	gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.gridheight = 1;
  	gridBagConstraints.anchor = GridBagConstraints.WEST;
  	gridBagConstraints.fill = GridBagConstraints.NONE;
  	gridBagConstraints.weightx = 1.0;
    interiorPanel.add( m_iSCSITargetNameJLabel, gridBagConstraints );
  	gridBagConstraints = new GridBagConstraints();
  	gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.gridheight = GridBagConstraints.REMAINDER;
  	gridBagConstraints.anchor = GridBagConstraints.WEST;
  	gridBagConstraints.fill = GridBagConstraints.NONE;
  	gridBagConstraints.weightx = 1.0;
    interiorPanel.add( m_iSCSITargetAliasJLabel, gridBagConstraints );
  	gridBagConstraints = new GridBagConstraints();
  	gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.gridheight = 1;
  	gridBagConstraints.anchor = GridBagConstraints.WEST;
  	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
  	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.insets = DEFAULT_H_INSETS;
    interiorPanel.add( m_iSCSITargetNameValueJLabel, gridBagConstraints );
  	gridBagConstraints = new GridBagConstraints();
  	gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.gridheight = GridBagConstraints.REMAINDER;
  	gridBagConstraints.anchor = GridBagConstraints.WEST;
  	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
  	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.insets = DEFAULT_H_INSETS;
    interiorPanel.add( m_iSCSITargetAliasValueJLabel, gridBagConstraints );

  	//	Layout targets details.
  	gridBagConstraints = new GridBagConstraints();
  	gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
   	gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
   	gridBagConstraints.gridheight = 1;
  	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
  	gridBagConstraints.fill = GridBagConstraints.BOTH;
  	gridBagConstraints.weightx = 1.0;
  	gridBagConstraints.weighty = 1.0;
  	gridBagConstraints.insets = new Insets( 8, 0, 0, 0 );
  	// A left-aligned FlowLayout holds the details grid at its preferred size inside the titled
  	// frame.
  	JPanel panetPanel = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
  	panetPanel.setBorder( BorderFactory.createCompoundBorder(
       						BorderFactory.createEmptyBorder( 4, 0, 4, 4 ),
  							BorderFactory.createTitledBorder( Resource.getString("ISCSI_STAT_ISCSI_TARGET_DETAILS") ) ) );
	panetPanel.setOpaque( false );
  	panetPanel.add( interiorPanel );
  	panel.add( panetPanel, gridBagConstraints );

  	//	Frame the target protocol statistics panel.
  	panel.setBorder( BorderFactory.createCompoundBorder(
  						BorderFactory.createTitledBorder( Resource.getString("ISCSI_STAT_TARGET_PROTOCOL_STATISTICS") ),
  						BorderFactory.createEmptyBorder( 8, 8, 8, 8 ) ) );
	// Registered as the target card; the Target Protocol radio button shows it.
	m_StatisticsJPanel.add( panel, CARD_RESULT_TARGET_STATISTICS );
  }

  /**
   * Buttons are added in the order Refresh, Save As, then the close button from DialogPanel; there
   * is no Cancel button.
   */
  private void layoutButtonPanel(){

  	//	Refresh is default button.
  	super.addButton( m_RefreshJButton );
  	//	Add button for saving the statistics into a file.
  	super.addButton( m_SaveAsJButton );
  	//	There is no Cancel button.
  	super.addCloseButton();
  }

 /**
  *	Table cell renderer for Numbers, right justifies values.
  */
 private static final DefaultTableCellRenderer NUMBER_RENDERER =
 		new DefaultTableCellRenderer() {
 			{
 				// The anonymous subclass's instance initializer sets right alignment once. This
 				// single shared renderer serves all five tables and is also used by
 				// setColumnWidths to measure cell width.
 				this.setHorizontalAlignment( SwingConstants.RIGHT );
 			}
 	};


 /**
  * Measures the preferred width of MINIMUM_CELL_WIDTH_STRING drawn by NUMBER_RENDERER. For each
  * column from index 1 on, it sets the preferred width to the larger of that width and the
  * header's rendered width; column 0 keeps its default. For example, a 30 pixel minimum and a 120
  * pixel header give 120, while a 20 pixel header gives 30. With fewer than two columns the loop
  * does nothing.
  */
 private static void setColumnWidths( JTable jTable ){

 	TableModel tableModel = jTable.getModel();

 	int minimumCellWidth =
 			NUMBER_RENDERER.getTableCellRendererComponent(
 						jTable, // table
 						MINIMUM_CELL_WIDTH_STRING, // value
 						false, // isSelected
 						false, // hasFocus
 						0, // row
 						0 // column
 						).getPreferredSize().width;

	// The header's default renderer is used so that the measured width matches how the header text
	// is actually drawn.
	TableCellRenderer headerRenderer = jTable.getTableHeader().getDefaultRenderer();

	//	The first column keeps its default width.
  	for( int column = 1 ; column < tableModel.getColumnCount() ; ++ column ){

 		TableColumn tableColumn = jTable.getColumnModel().getColumn( column );

 		Component component = headerRenderer.getTableCellRendererComponent(
 			jTable, // table
 			tableColumn.getHeaderValue(), // value
 			false, // isSelected
 			false, // hasFocus
 			0, // row
 			0 // column
 			);

 		// The preferred width of the rendered header component is the width the column heading
 		// needs.
 		int headerCellWidth = component.getPreferredSize().width;

 		// (re-) calculate preferred column width
 		tableColumn.setPreferredWidth(
 			Math.max(
 				headerCellWidth,
 				minimumCellWidth ) );
 	}
}

	/**
	*	Installs tooltips for the table header columns.
	*/
	private static void setTooltips( JTable table, final String[] args )
	{
		// Adds a new ViewIscsiStatisticsDialogPanelClosure5 to the table header as a mouse motion
		// listener, holding the table and the tooltip strings; each call adds one more listener.
		table.getTableHeader().addMouseMotionListener(
			new ViewIscsiStatisticsDialogPanelClosure5( table, args ) );
 	}
}
