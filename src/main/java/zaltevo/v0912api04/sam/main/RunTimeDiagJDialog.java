/*
 * Lets the user pick read, write and loopback runtime diagnostics for one controller, a drive
 * channel and a data pattern, then runs them off the event thread and appends colored results to a
 * read-only text pane. The constructor builds the widgets from the controller's drive interfaces,
 * and the two listener classes keep the boolean test flags and pattern flag in step with the
 * widgets. Start turns the choices into m_SelectedChannel and m_Pattern, disables the buttons and
 * shows a confirmation dialog. Once confirmed, ConfirmationListener starts RunTimeDiagnosticsTask,
 * which quiesces the controller, calls runDiagnostics and unquiesces. RunTimeDiagComplete then
 * re-enables the buttons, and on failure it attempts an unquiesce when the error struck
 * mid-diagnostics.
 */
package zaltevo.v0912api04.sam.main;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.jal.ControllerInfo;
import zaltevo.v0912api04.sam.jal.Convert;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.util.ConfirmationDialog;
import zaltevo.v0912api04.shared.BackgroundTask;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;
import zaltevo.v0912api04.shared.BusyWindow;
import zaltevo.v0912api04.shared.MessageBox;
import zaltevo.v0912api04.shared.PMJFileChooser;
import zaltevo.v0912api04.shared.ParentModalDialog;
import zaltevo.v0912api04.shared.WorkaroundJLabel;
import zaltevo.v0912api04.symbol.ControllerRef;
import zaltevo.v0912api04.symbol.FibreInterface;
import zaltevo.v0912api04.symbol.IOInterfaceType;
import zaltevo.v0912api04.symbol.IOInterfaceTypeData;
import zaltevo.v0912api04.symbol.RuntimeDiagResults;
import zaltevo.v0912api04.symbol.RuntimeDiagTestID;
import zaltevo.v0912api04.symbol.RuntimeDiagTestResults;
import zaltevo.v0912api04.symbol.SCSIInterface;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Fields below are written on the event thread and read by the background task through its dialog
 * reference, so they must be set before the task is started.
 */
public class RunTimeDiagJDialog extends ParentModalDialog
{
    /**
     * Facade used for the quiesce, run and unquiesce calls; the static nested task and
     * handleException both reach it directly.
     */
    private StorageArrayFacade m_Facade;
    private StorageArrayInfo m_SArrayInfo;

    private JPanel m_ButtonsPanel;
    private JButton m_StartButton;
    private JButton m_CancelCloseButton;
    private JButton m_HelpButton;


    /** Panel containing all of the parameters except the "Loop Back Test" */
    private JPanel m_TopPanel;
    /** Panel containing the "Read Test" and "Write Test" checkboxes */
    private JPanel m_RWPanel;
    /** Panel containing the parameters for the loop back test*/
    private JPanel m_LpBackPanel;


    /**
     * Created as field initializers, so they already exist when the constructor body registers
     * them on the buttons and check boxes.
     */
    private ButtonListener m_ButtonListener      = new ButtonListener();
    private CheckBoxListener m_CheckBoxListener  = new CheckBoxListener();
    /**
     * Cast to MainFrame in selectFile and PMJWindowListener to reach the preference store, so the
     * parent passed in must be a MainFrame for Browse to work.
     */
    private Window m_Parent;

    /**
     * Results go in only through showMsg, which appends to the end of this pane's document.
     */
    private JTextPane m_TextPane;

    private JLabel m_FileLabel;
    private JTextField m_FileTextField;
    private JButton m_BrowseButton;
    /**
     * Document end offset captured when Start is pressed; done and handleException scroll to it so
     * the newest results come into view.
     */
    private int m_CurrentTextPosition;

    private ControllerRef m_ControllerRef;

    /** check box for the "Read Test" */
    private JCheckBox m_ReadTestCheckBox;
    /** check box for the "Write Test" */
    private JCheckBox m_WriteTestCheckBox;
    /** check box for the "LoopBack Test" */
    private JCheckBox m_LpBackTestCheckBox;

    /** panel storing the remaining parameters except check box for "Loop Back Test" */
    private JPanel m_ParaPanel;
    /** combo box storing the channels to select on which channel to run diagnostics */
    private JComboBox m_ChannelComboBox;
    private JRadioButton m_DefaultPatternRadioButton;
    private JRadioButton m_CustomPatternRadioButton;

    /**
     * Rebuilt on every Browse press; PMJWindowListener reads the chosen path and directory back
     * from this field.
     */
    private PMJFileChooser m_PMChooser;

    /**
     * Mirrors of the widget states, kept by CheckBoxListener and ButtonListener, so runDiagnostics
     * on the worker thread reads plain fields instead of Swing components; they start true to
     * match the check boxes created selected.
     */
    private boolean m_UseDefaultPattern  = true;
    private boolean m_ReadTestChecked    = true;
    private boolean m_WriteTestChecked   = true;
    private boolean m_LpBackTestChecked  = true;

    /**
     * The confirmation dialog and the running task; the task reference is also checked by
     * handleException to learn which step failed.
     */
    private ConfirmationDialog m_RunTimeConfirmDialog;
    private RunTimeDiagnosticsTask m_RunTimeDiagnosticsTask;
    /**
     * Created lazily by showBusyWindow and set back to null by closeBusyWindow, so each run gets a
     * fresh window.
     */
    private BusyWindow m_BusyWindow;

    /**
     * -1 when the "all channels" entry is chosen, otherwise the channel number parsed from the
     * combo box text.
     */
    private int m_SelectedChannel;
    /**
     * Always 64 bytes when the task starts: all zero for the default pattern, or the file pattern
     * from getPattern.
     */
    private byte[] m_Pattern;

    /**
     * Pixel widths for the empty borders around the parameter panel, the outer panel, the
     * read/write panel and the text pane.
     */
    private static final int PARA_PANEL_LEFT_INSET = 30;
    private static final int PARA_PANEL_RIGHT_INSET = 0;
    private static final int PARA_PANEL_TOP_INSET = 10;
    private static final int PARA_PANEL_BOTTOM_INSET = 10;

    private static final int UPPER_PANEL_LEFT_INSET = 20;
    private static final int UPPER_PANEL_RIGHT_INSET = 20;
    private static final int UPPER_PANEL_TOP_INSET = 10;
    private static final int UPPER_PANEL_BOTTOM_INSET = 5;
    /** order in which test results are shown: read (1), write (3), loopback (2) */
    private static final int orderOfTests[] = {1, 3, 2};

    private static final int RW_PANEL_SIDE_INSET = 15;
    private static final int BORDER_SIDE_INSET = 10;
    private static final int LP_BACK_PANEL_TOP_INSET = 5;
    private static final int TEXT_PANE_BOTTOM_INSET = 10;
    /**
     * The unformatted channel entry pattern; the Start handler uses its length to find where the
     * channel number begins in a formatted combo entry.
     */
    private static String m_DriveChannelString = Resource.getString("RUNTIME_CHANNEL_STR");
    /**
     * Builds every widget, fills the channel combo from the controller's drive interfaces, and
     * enables the loopback controls only when at least one drive interface is fibre.
     */
    public RunTimeDiagJDialog(Window _parent, StorageArrayFacade _facade, ControllerInfo _ci, HelpBroker _helpBroker)
    {
        super(_parent);

        Container l_contentPane;
        JPanel    l_textPanel = new JPanel();
        JPanel    l_centerPanel = new JPanel();
        JPanel    l_rowPanel = new JPanel();
        // Filled by getAllChannels with one Integer channel number per fibre or SCSI drive
        // interface.
        Vector    l_channelInfo      = new Vector();
        String[] l_params            = null;
        IOInterfaceTypeData[] l_Channels = null;
        JLabel l_channelLabel = new WorkaroundJLabel(Resource.getString("RUNTIME_CHANNEL_COMBO_LABEL"));

        Trace.println(8, "building RunTimeDiagJDialog.");

        m_Parent = _parent;
        m_Facade = _facade;
        m_SArrayInfo = m_Facade.getStorageArrayInfo();
        m_ControllerRef = _ci.getControllerRef();

        // Interfaces of other types add nothing, so the combo can hold only the "all channels"
        // entry when no fibre or SCSI interface is present.
        getAllChannels(_ci, l_channelInfo);

        // Slot 0 is reserved for "all channels", so combo index i maps to l_channelInfo element
        // i-1; for two channels the array has three entries.
        String[] l_items = new String[l_channelInfo.size() + 1];
        l_items[0] = Resource.getString("RUNTIME_ALL_CHANNELS");

        for (int i = 1; i < l_items.length; i++)
        {
            l_params = new String[1];
            l_params[0] = l_channelInfo.elementAt(i-1).toString();
            // Every entry is produced from the same pattern as m_DriveChannelString, which is what
            // lets the Start handler recover the number by a fixed offset.
            l_items[i] = MessageFormat.format(Resource.getString("RUNTIME_CHANNEL_STR"), l_params);
        }


        l_contentPane = getContentPane();
        l_contentPane.setLayout(new BorderLayout());

        // Fixed 420 by 540 size; the dialog is not resizable, so the layout below must fit that
        // space.
        setVisible(false);
        setSize(420,540);
        setResizable(false);

        // The help key is bound only when a broker is supplied; a null broker leaves the dialog
        // without it.
        if (_helpBroker != null)
            _helpBroker.enableHelpKey(getRootPane(), "runtime_diagnostics", null);


        // "Read Test" checkbox
        m_ReadTestCheckBox = new JCheckBox(Resource.getString("RUNTIME_CHCKBOX_READ_TEST"), true);
        m_ReadTestCheckBox.setMnemonic(Resource.getChar("RUNTIME_CHCKBOX_READ_TEST_MNEMONIC"));

        // "Write Test" checkbox
        m_WriteTestCheckBox = new JCheckBox(Resource.getString("RUNTIME_CHCKBOX_WRITE_TEST"), true);
        m_WriteTestCheckBox.setMnemonic(Resource.getChar("RUNTIME_CHCKBOX_WRITE_TEST_MNEMONIC"));


        // panel storing the "Read Test" and "Write Test" checkboxes
        m_RWPanel = new JPanel();
        m_RWPanel.setBorder(BorderFactory.createEmptyBorder(0, RW_PANEL_SIDE_INSET, 0, RW_PANEL_SIDE_INSET));
        m_RWPanel.setLayout(new BoxLayout(m_RWPanel, BoxLayout.Y_AXIS));

        Container l_rCont = new Box(BoxLayout.X_AXIS);
        l_rCont.add(m_ReadTestCheckBox);
        l_rCont.add(Box.createHorizontalGlue());
        m_RWPanel.add(l_rCont);

        Container l_wCont = new Box(BoxLayout.X_AXIS);
        l_wCont.add(m_WriteTestCheckBox);
        l_wCont.add(Box.createHorizontalGlue());
        m_RWPanel.add(l_wCont);


        // "Loop Back Test" checkbox
        m_LpBackTestCheckBox      = new JCheckBox(Resource.getString("RUNTIME_CHCKBOX_LOOPBACK_TEST"), true);
        m_LpBackTestCheckBox.setMnemonic(Resource.getChar("RUNTIME_CHCKBOX_LOOPBACK_TEST_MNEMONIC"));


        // combo box for selecting on which channel to run diagnotics
        l_channelLabel.setDisplayedMnemonic(Resource.getChar("RUNTIME_CHANNEL_COMBO_LABEL_MNEMONIC"));
        // Starts on entry 0, the "all channels" choice, which the Start handler maps to channel
        // -1.
        m_ChannelComboBox = new JComboBox(l_items);
        m_ChannelComboBox.setSelectedIndex(0);
        l_channelLabel.setLabelFor(m_ChannelComboBox);

        // "Use Default Pattern" radio button
        m_DefaultPatternRadioButton = new JRadioButton(Resource.getString("RUNTIME_DEFAULT_PATTERN_STR"));
        m_DefaultPatternRadioButton.addActionListener(m_ButtonListener);
        m_DefaultPatternRadioButton.setMnemonic(Resource.getChar("RUNTIME_DEFAULT_PATTERN_STR_MNEMONIC"));

        // "Use custom Pattern" radio button
        m_CustomPatternRadioButton = new JRadioButton(Resource.getString("RUNTIME_CUSTOM_PATTERN_STR"));
        m_CustomPatternRadioButton.addActionListener(m_ButtonListener);
        m_CustomPatternRadioButton.setMnemonic(Resource.getChar("RUNTIME_CUSTOM_PATTERN_STR_MNEMONIC"));

        // The group keeps the two pattern buttons mutually exclusive; selecting the default one
        // matches m_UseDefaultPattern starting true.
        ButtonGroup group = new ButtonGroup();
        group.add(m_DefaultPatternRadioButton);
        group.add(m_CustomPatternRadioButton);
        m_DefaultPatternRadioButton.setSelected(true);


        // label for filename text field
        m_FileLabel = new WorkaroundJLabel(Resource.getString("RUNTIME_FILE_LABEL"));
        m_FileLabel.setDisplayedMnemonic(Resource.getChar("RUNTIME_FILE_LABEL_MNEMONIC"));
        m_FileLabel.setBorder(BorderFactory.createEmptyBorder(0, UPPER_PANEL_LEFT_INSET, 0, 0));

        // field storing the filename used as the pattern
        m_FileTextField = new JTextField();
        m_FileLabel.setLabelFor(m_FileTextField);
        // Pressing Enter in the filename field clicks Start through ButtonListener.
        m_FileTextField.addActionListener(m_ButtonListener);

        // "Browse" button for file selection
        m_BrowseButton    = new JButton(Resource.getString("RUNTIME_BROWSE_BUTTON"));
        m_BrowseButton.setMnemonic(Resource.getChar("RUNTIME_BROWSE_BUTTON_MNEMONIC"));
        m_BrowseButton.addActionListener(m_ButtonListener);


        // filename text field and "Browse" button for "use custom pattern" in file
        setEnabledFilenameComponents(false);
        // Alignment 0 left-aligns this row inside the vertical box of the parameter panel.
        l_rowPanel.setAlignmentX(0);
        l_rowPanel.setBorder(BorderFactory.createEmptyBorder(0, UPPER_PANEL_LEFT_INSET, 0, 0));
        l_rowPanel.setLayout(new BoxLayout(l_rowPanel, BoxLayout.X_AXIS));
        l_rowPanel.add(m_FileTextField);
        l_rowPanel.add(Box.createRigidArea(new Dimension(20, 0)));
        l_rowPanel.add(m_BrowseButton);

        // panel storing parameters except the "Loop Back Test" checkbox
        m_ParaPanel = new JPanel();
        m_ParaPanel.setBorder(BorderFactory.createEmptyBorder(PARA_PANEL_TOP_INSET,
                                                              PARA_PANEL_LEFT_INSET, PARA_PANEL_BOTTOM_INSET, PARA_PANEL_RIGHT_INSET));
        m_ParaPanel.setLayout(new BoxLayout(m_ParaPanel, BoxLayout.Y_AXIS));

        // Each row is wrapped in a horizontal Box ending in glue, so its contents stay at the left
        // edge of the vertical BoxLayout.
        Container l_channelCont = new Box(BoxLayout.X_AXIS);
        l_channelCont.add(l_channelLabel);
        l_channelCont.add(Box.createHorizontalGlue());
        m_ParaPanel.add(l_channelCont);


        Container l_channelCont2 = new Box(BoxLayout.X_AXIS);
        l_channelCont2.add(m_ChannelComboBox);
        l_channelCont2.add(Box.createHorizontalGlue());
        m_ParaPanel.add(l_channelCont2);


        // Leaves a 20 pixel gap between the channel choice and the pattern choices.
        m_ParaPanel.add(Box.createRigidArea(new Dimension(0, 20)));


        Container l_defaultPatternCont = new Box(BoxLayout.X_AXIS);
        l_defaultPatternCont.add(m_DefaultPatternRadioButton);
        l_defaultPatternCont.add(Box.createHorizontalGlue());
        m_ParaPanel.add(l_defaultPatternCont);

        Container l_customPatternCont = new Box(BoxLayout.X_AXIS);
        l_customPatternCont.add(m_CustomPatternRadioButton);
        l_customPatternCont.add(Box.createHorizontalGlue());
        m_ParaPanel.add(l_customPatternCont);

        Container l_fileCont = new Box(BoxLayout.X_AXIS);
        l_fileCont.add(m_FileLabel);
        l_fileCont.add(Box.createHorizontalGlue());
        m_ParaPanel.add(l_fileCont);


        Container l_rowCont = new Box(BoxLayout.X_AXIS);
        l_rowCont.add(l_rowPanel);
        l_rowCont.add(Box.createHorizontalGlue());
        m_ParaPanel.add(l_rowCont);

        // panel storing all parameters of loopback test
        m_LpBackPanel = new JPanel();
        m_LpBackPanel.setBorder(new CompoundBorder(
                                    new TitledBorder(Resource.getString("RUNTIME_LP_BACK_PANEL_LABEL")),
                                    new EmptyBorder(LP_BACK_PANEL_TOP_INSET, BORDER_SIDE_INSET, LP_BACK_PANEL_TOP_INSET, BORDER_SIDE_INSET)));
        m_LpBackPanel.setLayout(new BoxLayout(m_LpBackPanel, BoxLayout.Y_AXIS));

        Container l_lbt = new Box(BoxLayout.X_AXIS);
        l_lbt.add(m_LpBackTestCheckBox);
        l_lbt.add(Box.createHorizontalGlue());
        m_LpBackPanel.add(l_lbt);
        // Nesting the channel and pattern controls under the loopback box lets
        // setEnabledLoopBackComponents switch them together.
        m_LpBackPanel.add(m_ParaPanel); // panel containing "channel" combo box and the pattern radio buttons

        // panel storing all parameters not including text panel below
        m_TopPanel = new JPanel();
        m_TopPanel.setLayout(new BoxLayout(m_TopPanel, BoxLayout.Y_AXIS));
        m_TopPanel.add(m_RWPanel);
        m_TopPanel.add(m_LpBackPanel);

        m_ReadTestCheckBox.addActionListener(m_CheckBoxListener);
        m_WriteTestCheckBox.addActionListener(m_CheckBoxListener);
        m_LpBackTestCheckBox.addActionListener(m_CheckBoxListener);

        // panel for  text to be shown
        l_textPanel.setLayout(new BoxLayout(l_textPanel, BoxLayout.Y_AXIS));
        final EmptyBorder l_emptyBorder = new EmptyBorder(0, BORDER_SIDE_INSET, TEXT_PANE_BOTTOM_INSET, BORDER_SIDE_INSET);
        final TitledBorder l_titledBorder = new TitledBorder(Resource.getString("RUNTIME_TEXT_PANE_LABEL"));
        l_textPanel.setBorder(new CompoundBorder(l_titledBorder, l_emptyBorder));
        m_TextPane = new JTextPane();
        // Users cannot type into the results; showMsg inserts through the document, which is not
        // blocked by this setting.
        m_TextPane.setEditable(false);
        l_textPanel.add(new JScrollPane(m_TextPane));

        l_centerPanel.setLayout(new BorderLayout());
        l_centerPanel.setBorder(BorderFactory.createEmptyBorder(UPPER_PANEL_TOP_INSET, UPPER_PANEL_LEFT_INSET, UPPER_PANEL_BOTTOM_INSET, UPPER_PANEL_RIGHT_INSET));
        // BorderLayout gives the parameters their preferred height at the top and the text panel
        // the remaining space.
        l_centerPanel.add("North", m_TopPanel);
        l_centerPanel.add("Center", l_textPanel);
        l_contentPane.add("Center", l_centerPanel);

        m_ButtonsPanel = new JPanel();
        // Buttons are centered with a 20 pixel horizontal and 12 pixel vertical gap.
        m_ButtonsPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        l_contentPane.add("South", m_ButtonsPanel);

        // "Start" button
        m_StartButton = new JButton();
        m_StartButton.setText(Resource.getString("RUNTIME_START_BUTTON"));
        m_StartButton.setMnemonic(Resource.getChar("RUNTIME_START_BUTTON_MNEMONIC"));
        m_ButtonsPanel.add(m_StartButton);
        m_StartButton.addActionListener(m_ButtonListener);

        // "Cancel/Close" button
        m_CancelCloseButton = new JButton();
        // Starts labeled Cancel; after a run finishes, done or handleException relabels it Close.
        m_CancelCloseButton.setText(SamResource.getGlobalString("CANCEL"));
        m_ButtonsPanel.add(m_CancelCloseButton);
        m_CancelCloseButton.addActionListener(m_ButtonListener);

        // "Help" button
        m_HelpButton = new JButton();
        m_HelpButton.setText(SamResource.getGlobalString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        m_HelpButton.setEnabled(true);
        if (_helpBroker != null)
            _helpBroker.enableHelpOnButton(m_HelpButton, "runtime_diagnostics", null);
        CSH.setHelpIDString(m_HelpButton, "runtime_diagnostics");
        m_ButtonsPanel.add(m_HelpButton);

        // Tab from Browse goes straight to Start.
        m_BrowseButton.setNextFocusableComponent(m_StartButton);

        setTitle(Resource.getString("RUNTIME_TITLE"));

        // Reads the drive interfaces again to decide whether loopback can be offered.
        l_Channels = _ci.getDriveInterfaces();

        // the loop back test is only available on fibre channel drive interfaces
        boolean l_fibreChannelPresent = false;
        if (l_Channels.length > 0)
            {
                // Any one interface of type 2 is enough to enable loopback; a list with no fibre
                // entry leaves the flag false.
                for (int i = 0;i < l_Channels.length; i++)
                    {
                        IOInterfaceType l_ioIfType =
                            l_Channels[i].getInterfaceType();
                        if (l_ioIfType.getValue() == 2) // fibre
                            l_fibreChannelPresent = true;
                    }
            }

        // With a fibre interface, loopback starts checked and its controls follow the current
        // pattern choice.
        if (l_fibreChannelPresent == true)
            {
                m_LpBackTestCheckBox.setSelected(true);
                m_LpBackTestCheckBox.setEnabled(true);
                m_LpBackTestChecked = true;
                setEnabledLoopBackComponents(true);
            }
        else
            {
                // Without one, loopback is unchecked, disabled and its flag cleared, so only read
                // and write can run; Start stays enabled because those two start checked.
                m_LpBackTestCheckBox.setSelected(false);
                m_LpBackTestCheckBox.setEnabled(false);
                m_LpBackTestChecked = false;
                setEnabledLoopBackComponents(false);
            }

    }

    /* Utility Functions *****************************************/



    private void showInfo(String _msg)
    {
        // Informational lines are shown in blue and errors in red, both through showMsg.
        SimpleAttributeSet blue = new SimpleAttributeSet();
        StyleConstants.setForeground(blue, Color.blue);
        showMsg(_msg, blue);
    }

    private void showError(String _msg)
    {
        SimpleAttributeSet red = new SimpleAttributeSet();
        StyleConstants.setForeground(red, Color.red);
        showMsg(_msg, red);
    }

    /**
     * Appends the message plus a newline at the end of the document; runDiagnostics calls it from
     * the task thread as well as the event thread. A BadLocationException is only traced, so the
     * message is lost.
     */
    private void showMsg(String _msg, AttributeSet _as)
    {
        Document doc = m_TextPane.getDocument();
        String l_msg = new StringBuffer().append(_msg).append("\n").toString();

        try
        {
            doc.insertString(doc.getLength(), l_msg, _as);
        }
        catch (BadLocationException ble)
        {
            Trace.println(79, "Exception inserting message.");
            Trace.printStackTrace(79, ble);
        }
    }

    /**
     * Focuses Start whenever the dialog is shown; the constructor's early setVisible(false) runs
     * before m_StartButton exists, which works because the button is touched only when showing.
     */
    public void setVisible(boolean _visible)
    {
        super.setVisible(_visible);
        if (_visible)
            m_StartButton.requestFocus();
    }


    /**
     * Runs one facade request per selected test ID, or a single request with ID 0 when all three
     * are selected, and for each request prints the overall status followed by per-test details in
     * read, write, loopback order. Called by the task between quiesce and unquiesce.
     */
    private void runDiagnostics(int _channel, byte[] _pattern) throws ManagementOperationFailedException
    {
        RuntimeDiagResults l_diagResults                      = null;
        RuntimeDiagTestResults[] l_orderedRuntimeDiagnosticsTestResult = null;
        RuntimeDiagTestResults[] l_testResultsArray                    = null;
        Object[] l_msgArgs                                    = new Object[1];
        String l_msg                                          = null;
        int l_testIDInt                                       = -1;
        int l_index                                           = 0;
        RuntimeDiagTestResults l_testResults                  = null;
        Vector l_tests                                        = new Vector();
        // Test IDs sent to the facade: 0 for all tests, 1 read, 3 write, 2 loopback, the same
        // values orderOfTests uses.
        Integer _ALL_TESTS   = new Integer(0);
        Integer _READ_TEST   = new Integer(1);
        Integer _WRITE_TEST  = new Integer(3);
        Integer _LPBACK_TEST = new Integer(2);


        // With nothing selected the facade is not called and the busy window is closed; performOp
        // still quiesces before and unquiesces after this call.
        if (m_LpBackTestChecked == false &&
            m_WriteTestChecked == false &&
            m_ReadTestChecked == false)
        {
            Trace.println(8, "No tests selected - returning.");
            closeBusyWindow();
            return;
        }

        // Builds the list in read, write, loopback order; reading plus loopback gives [1, 2] and
        // so two separate requests.
        if (m_ReadTestChecked == true)
            l_tests.addElement(_READ_TEST);
        if (m_WriteTestChecked == true)
            l_tests.addElement(_WRITE_TEST);
        if (m_LpBackTestChecked == true)
            l_tests.addElement(_LPBACK_TEST);

        // all three tests selected: run them in a single "all tests" request
        if (l_tests.contains(_READ_TEST) &&
            l_tests.contains(_WRITE_TEST) &&
            l_tests.contains(_LPBACK_TEST))
        {
            // All three selected: the list [1, 3, 2] shrinks to [0], and setting l_testIDInt to 0
            // makes the loop issue exactly one request.
            l_testIDInt = 0;
            l_tests.setSize(1);
            l_tests.setElementAt(_ALL_TESTS, 0);
        }

        for (l_index = 0; l_index < l_tests.size(); l_index++) //each test
        {
            // Once l_testIDInt is 0 it stays 0; otherwise it takes the ID of the current list
            // element.
            if (l_testIDInt != 0)
                l_testIDInt = ((Integer) l_tests.elementAt(l_index)).intValue();

            // The custom pattern flag is sent with every request, and the pattern bytes are passed
            // even when usePattern is false.
            boolean usePattern = !m_UseDefaultPattern;

            Trace.println(8, "Running RunTime Diagnostics: Test: "
                          + l_testIDInt + " Channel: " + _channel + " Use Pattern: " + usePattern + " Pattern: " + _pattern);

            // A ManagementOperationFailedException here ends the method and performOp, leaving
            // unquiesce to handleException.
            l_diagResults =  m_Facade.runRunTimeDiagnostics(m_ControllerRef,
                             new RuntimeDiagTestID(l_testIDInt), _channel, usePattern, _pattern);

            int l_rdrValue = l_diagResults.getStatusCode().getValue();
            // The busy window closes after the first request returns; closeBusyWindow nulls the
            // field, so later iterations only trace.
            closeBusyWindow();

            // Each status code gets one line; the comments give the meaning and unknown codes are
            // shown with their numeric value.
            switch (l_rdrValue)
            {
                case 1: // success
                    Trace.println(8, "All Diagnostics Tests Passed.");
                    showInfo(Resource.getString("RUNTIME_ALL_TESTS_PASSED"));
                    break;

                case 111: // write test error
                    Trace.println(8, "Write Error during diagnostics.");
                    showError(Resource.getString("RUNTIME_WRITE_TEST_ERROR"));
                    break;

                case 109: // read test error
                    Trace.println(8, "Read Error during diagnostics.");
                    showError(Resource.getString("RUNTIME_READ_TEST_ERROR"));
                    break;

                case 112: // loop back test error
                    Trace.println(8, "LoopBack Error during diagnostics.");
                    showError(Resource.getString("RUNTIME_LOOP_BACK_ERROR"));
                    break;

                case 110: // source link down
                    Trace.println(8, "Source Link Down during diagnostics.");
                    showError(Resource.getString("RUNTIME_SOURCE_LINK_DOWN_ERROR"));
                    break;

                case 113: // timeout
                    Trace.println(8, "Timeout during diagnostics.");
                    showError(Resource.getString("RUNTIME_TIMEOUT_ERROR"));
                    break;

                default:
                    Trace.println(79, "Unknown status code from Diagnostics: " + l_rdrValue);
                    l_msgArgs[0] = Integer.toString(l_rdrValue);
                    showError(MessageFormat.format(Resource.getString("RUNTIME_DIAG_STATUS_UNKNOWN"), l_msgArgs));
                    break;
            }

            // The array can carry trailing entries with status -1 that hold no result.
            l_testResultsArray = l_diagResults.getTestResults();
            // k starts at the full length, so when no entry has status -1 every entry is
            // considered.
            int k = l_testResultsArray.length;

            // results end at the first entry whose status is unavailable (-1)
            for (int i = 0;i < l_testResultsArray.length; i++)
                {
                    int l_testStatusInt = l_testResultsArray[i].getTestStatus().getValue();
                    if (l_testStatusInt == -1)
                        {
                            k = i;
                            break;


                        }
                }

            // Sorts the first k entries into read, write, loopback order; for example returned
            // [write, read, unused] gives k = 2 and the ordered array [read, write].
            RuntimeDiagTestResults l_orderedRDTResults[] = new RuntimeDiagTestResults[k];
            int count = 0;
            for (int i = 0; i < orderOfTests.length; i++)
                {
                    for (int j = 0; j < k; j++)
                        {
                            RuntimeDiagTestID l_testID =
                                l_testResultsArray[j].getTestID();
                            if (l_testID.getValue() == orderOfTests[i])
                                {
                                    if (l_testResultsArray[j].getTestStatus().getValue() != -1)
                                        {
                                            l_orderedRDTResults[count] = l_testResultsArray[j];
                                            count++;
                                        }
                                }
                        }
                }
            l_orderedRuntimeDiagnosticsTestResult = l_orderedRDTResults;



            // Per-test details follow only for the six status codes handled by name above; an
            // unknown code gets only its error line.
            if ((l_rdrValue == 1)
                    || ((l_rdrValue == 109)
                        || (l_rdrValue == 111)
                        || (l_rdrValue == 112)
                        || (l_rdrValue == 110)
                        || (l_rdrValue == 113)))
                {
                    // For each ordered result, prints the test name, its channel or port, the test
                    // level and the pass or fail status as four info lines.
                    for (int i = 0; i < l_orderedRuntimeDiagnosticsTestResult.length; i++)
                        {
                            l_testResults = l_orderedRuntimeDiagnosticsTestResult[i];

                            int l_testStatusInt = l_testResults.getTestStatus().getValue();
                            if (l_testStatusInt != -1)
                                {
                                    switch(l_testResults.getTestID().getValue())
                                        {
                                            case 1: // read test
                                                l_msg = Resource.getString("RUNTIME_TEST_READ");
                                                break;

                                            case 3: // write test
                                                l_msg = Resource.getString("RUNTIME_TEST_WRITE");
                                                break;

                                            case 2: // loop back test
                                                l_msg = Resource.getString("RUNTIME_TEST_LOOPBACK");
                                                break;

                                            default:
                                                Trace.println(79, "Unknown Runtime Diagnostics Test ID in RunTimeDiagJDialog.runDiagnostics().");
                                                break;
                                        }
                                    l_msgArgs[0] = l_msg;
                                    showInfo(MessageFormat.format(Resource.getString("RUNTIME_TEST_ID_TEXT"), l_msgArgs));

                                    // Loopback results name the number as a channel; read and
                                    // write results name it as a port.
                                    l_msgArgs[0] = new Integer(l_testResults.getChannel());
                                    if (l_testResults.getTestID().getValue() == 2)
                                        showInfo(MessageFormat.format(Resource.getString("RUNTIME_TEST_CHANNEL_TEXT"), l_msgArgs));
                                    else
                                        showInfo(MessageFormat.format(Resource.getString("RUNTIME_TEST_PORT_TEXT"), l_msgArgs));

                                    // Level 0 is printed as internal and 1 as external; other
                                    // values are traced.
                                    switch (l_testResults.getTestLevel().getValue())
                                        {
                                            case 0: // internal
                                                l_msg = Resource.getString("RUNTIME_TEST_INTERNAL");
                                                break;

                                            case 1: // external
                                                l_msg = Resource.getString("RUNTIME_TEST_EXTERNAL");
                                                break;

                                            default:
                                                Trace.println(79, "Unknown Runtime Diagnostics Test Level in RunTimeDiagJDialog.runDiagnostics().");
                                                break;
                                        }
                                    l_msgArgs[0] = l_msg;
                                    showInfo(MessageFormat.format(Resource.getString("RUNTIME_TEST_LEVEL_TEXT"), l_msgArgs));

                                    switch (l_testResults.getTestStatus().getValue())
                                        {
                                            case 0: // success
                                                l_msg = Resource.getString("RUNTIME_TEST_STATUS_SUCCESS");
                                                break;

                                            case 1: // failure
                                                l_msg = Resource.getString("RUNTIME_TEST_STATUS_FAILURE");
                                                break;

                                            default:
                                                Trace.println(79, "Unknown Runtime Diagnostics Test Status in RunTimeDiagJDialog.runDiagnostics().");
                                                break;
                                        }
                                    l_msgArgs[0] = l_msg;
                                    showInfo(MessageFormat.format(Resource.getString("RUNTIME_TEST_STATUS_TEXT"), l_msgArgs));
                                }
                        }
                }
        }
    }

    /**
     * Called on the event thread by ConfirmationListener just before the task starts; reuses the
     * window if one is already open.
     */
    void showBusyWindow()
    {
        Trace.println(8, "showBusyWindow()");

        if (m_BusyWindow == null)
            m_BusyWindow = new BusyWindow(this);

        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
    }

    /**
     * Sends WINDOW_CLOSING so the busy window runs its own close handling, then drops the
     * reference; a second call finds null and only traces.
     */
    private void closeBusyWindow()
    {
        Trace.println(8, "closeBusyWindow()");

        if (m_BusyWindow != null)
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));

        m_BusyWindow = null;
    }



    /**
     * Appends one Integer per drive interface in array order, taking the channel from the fibre or
     * SCSI part by type; duplicate channel numbers are kept as they come.
     */
    private void getAllChannels(ControllerInfo _ci, Vector _channelInfo)
    {
        IOInterfaceTypeData[] l_Channels = null;
        IOInterfaceType l_ioIfType = null;

        l_Channels = _ci.getDriveInterfaces();
        for (int i = 0; i < l_Channels.length; i++)
        {
            IOInterfaceTypeData l_dI = l_Channels[i];
            l_ioIfType = l_dI.getInterfaceType();

            if (l_ioIfType.getValue() == 2) // fibre
            {
                FibreInterface l_fibre = l_dI.getFibre();
                _channelInfo.addElement(new Integer(l_fibre.getChannel()));
            }
            else if (l_ioIfType.getValue() == 1) // scsi
            {
                SCSIInterface l_scsid = l_dI.getScsi();
                _channelInfo.addElement(new Integer(l_scsid.getChannel()));
            }
        }
    }

    /**
     * Keeps the three test flags equal to their check boxes and enables Start only while at least
     * one test is checked.
     */
    class CheckBoxListener implements ActionListener
    {
        public void actionPerformed(ActionEvent _evt)
        {
            Object l_source = _evt.getSource();
            // Unchecking loopback also disables the channel and pattern controls, since they apply
            // only to that test.
            if (l_source == m_LpBackTestCheckBox)
            {
                if (m_LpBackTestCheckBox.isSelected())
                {
                    m_LpBackTestChecked = true;
                    setEnabledLoopBackComponents(true);
                }
                else
                {
                    m_LpBackTestChecked = false;
                    setEnabledLoopBackComponents(false);
                }
            }
            else if (l_source == m_ReadTestCheckBox)
            {
                if (m_ReadTestCheckBox.isSelected())
                    m_ReadTestChecked = true;
                else
                    m_ReadTestChecked = false;

            }
            else if (l_source == m_WriteTestCheckBox)
            {
                if (m_WriteTestCheckBox.isSelected())
                    m_WriteTestChecked = true;
                else
                    m_WriteTestChecked = false;

            }
            // Checked after every toggle, so unchecking the last box disables Start and checking
            // any box enables it again.
            if (m_WriteTestChecked == false &&
                m_ReadTestChecked == false &&
                m_LpBackTestChecked == false)
            {
                m_StartButton.setEnabled(false);
            }
            else
            {
                m_StartButton.setEnabled(true);
            }
        }
    }

    /**
     * Single handler for the pattern buttons, filename field, Browse, Start and Cancel/Close, told
     * apart by event source.
     */
    class ButtonListener implements ActionListener
    {
        public void actionPerformed(ActionEvent _evt)
        {
            Object l_source = _evt.getSource();

            // Enter in the filename field behaves exactly like pressing Start, including the
            // pattern file check.
            if (l_source == m_FileTextField)
            {
                m_StartButton.doClick();
            }
            else if (l_source == m_DefaultPatternRadioButton)
            {
                m_UseDefaultPattern = true;
                setEnabledFilenameComponents(false);
            }
            else if (l_source == m_CustomPatternRadioButton)
            {
                // The filename controls come on only while loopback is checked; otherwise
                // setEnabledLoopBackComponents turns them on later if custom stays selected.
                m_UseDefaultPattern = false;
                if (m_LpBackTestChecked)
                    setEnabledFilenameComponents(true);
            }
            else if (l_source == m_CancelCloseButton)
            {
                // A live task only loses its reference here; nothing in this branch interrupts its
                // thread.
                if ((m_RunTimeDiagnosticsTask != null) && (m_RunTimeDiagnosticsTask.isAlive()))
                {
                    m_RunTimeDiagnosticsTask = null;
                }
                // Closing by WINDOW_CLOSING goes through the same path as the title-bar close
                // button.
                dispatchEvent(new WindowEvent(RunTimeDiagJDialog.this, WindowEvent.WINDOW_CLOSING));

            }
            else if (l_source == m_BrowseButton)
            {
                selectFile();
            }
            else if (l_source == m_StartButton)
            {
                // Combo index 0 is "all channels" and becomes -1.
                if (m_ChannelComboBox.getSelectedIndex() == 0)
                    m_SelectedChannel = -1;
                else
                    m_SelectedChannel = new Integer(m_ChannelComboBox.getSelectedItem().toString().
                                                    substring(m_DriveChannelString.length()-3)).intValue();

                // A new all-zero array for each run; only the loopback test with the custom choice
                // replaces it.
                m_Pattern = new byte[64];

                if (m_LpBackTestChecked && !m_UseDefaultPattern)
                {
                    m_Pattern = getPattern();
                    // A null pattern means getPattern already showed a message, so Start stops
                    // with both buttons still enabled for a retry.
                    if (m_Pattern == null)
                        return;
                }

                // Both buttons stay disabled until the confirmation is declined or the task
                // reports back through RunTimeDiagComplete.
                m_StartButton.setEnabled(false);
                m_CancelCloseButton.setEnabled(false);

                // remember the end of the current text so the new results can be scrolled into view
                m_CurrentTextPosition = m_TextPane.getDocument().getEndPosition().getOffset();

                // Only the confirmation dialog's close event continues the run, through
                // ConfirmationListener.
                m_RunTimeConfirmDialog = new ConfirmationDialog(RunTimeDiagJDialog.this,
                           Resource.getString("RUNTIME_CONFIRMATION_TITLE"),
                           Resource.getString("RUNTIME_CONFIRMATION_CAUTION_MSG"),
                           UIManager.getIcon("OptionPane.warningIcon"));

                m_RunTimeConfirmDialog.addWindowListener(new ConfirmationListener(RunTimeDiagJDialog.this));
                m_RunTimeConfirmDialog.setVisible(true);
            }
        }
    }


    /**
     * Callbacks the BackgroundTask makes when performOp ends; the three constants mirror the
     * task's state values so handleException can tell which step failed.
     */
    private class RunTimeDiagComplete implements BackgroundTaskComplete
    {
        private int QUIESCING = 1;
        private int RUN_DIAG = 2;
        private int UNQUIESCING = 3;

        /**
         * Callback method for when BackgroundTask finishes successfully.
         */
        public void done()
        {
            // Maps the saved offset to a rectangle and stretches it by the visible height, so the
            // pane scrolls to show the new text from its first line; if that fails, it retries
            // with the bare rectangle.
            try
            {
                Rectangle l_r = m_TextPane.modelToView(m_CurrentTextPosition);
                l_r.height += m_TextPane.getVisibleRect().height;
                m_TextPane.scrollRectToVisible(l_r);
            }
            catch (BadLocationException ex)
            {
                try
                {
                    m_TextPane.scrollRectToVisible(m_TextPane.modelToView(m_CurrentTextPosition));
                }
                catch (BadLocationException bl)
                {
                    Trace.printStackTrace(79, bl);
                }
            }
            // Re-enables Start and turns Cancel into Close, since a finished run has nothing left
            // to cancel.
            m_StartButton.setEnabled(true);
            m_StartButton.requestFocus();

            m_CancelCloseButton.setText(Resource.getString("RUNTIME_CLOSE_BUTTON"));
            m_CancelCloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
            m_CancelCloseButton.setEnabled(true);
        }

        /**
         * Callback method for when BackgroundTask fails.
         */
        public void handleException(Exception _e)
        {
            // A ManagementOperationFailedException is shown by its JAL return code message; other
            // exceptions are shown by their string form.
            if (_e instanceof ManagementOperationFailedException)
            {
                ManagementOperationFailedException l_e = (ManagementOperationFailedException) _e;
                String l_excepMsg = SamResource.getErrorString(l_e.getJALReturnCode());

                closeBusyWindow();

                showError(SamResource.getErrorString(l_e.getJALReturnCode()));

                // State 1 means quiesce failed, with nothing to undo; state 3 means unquiesce
                // itself failed and is only traced.
                if (m_RunTimeDiagnosticsTask != null)
                {
                    if ( m_RunTimeDiagnosticsTask.getState_2() == QUIESCING )
                    {
                        Trace.println(8, "RunTime Diagnostics Exception in Quiescing State: " + l_excepMsg);
                    }
                    else if ( m_RunTimeDiagnosticsTask.getState_2() == RUN_DIAG )
                    {
                        Trace.println(8, "RunTime Diagnostics Exception in Run Diagnostics State: " + l_excepMsg);
                        // In state 2 the controller was quiesced but performOp never reached
                        // unquiesce, so it is attempted here and a second failure is only traced.
                        try
                            {
                                // If the exception occurred in runTimeDiagnostics() try to unquiesce.
                                m_Facade.unQuiesceController(m_ControllerRef);
                            }
                        catch (ManagementOperationFailedException ee)
                            {
                                if (Trace.isTracing(79))
                                    Trace.println(79,"RunTime Diagnostics Exception in Handle Exception Run Diagnostics State: " + ee.toString());

                                Trace.printStackTrace(79, ee);
                            }
                    }
                    else if ( m_RunTimeDiagnosticsTask.getState_2() == UNQUIESCING )
                    {
                        Trace.println(8, "RunTime Diagnostics Exception in UnQuiescing State: " + l_excepMsg);
                    }
                }
                else
                    Trace.println(8, "RunTimeDiagnoticsTask is null");
            }
            else
            {
                // Only a failure in state 2 triggers the unquiesce attempt, as in the branch
                // above.
                Trace.println(8, "Non-mof excpetion: " + _e);
                closeBusyWindow();
                showError(String.valueOf(_e));
                if ((m_RunTimeDiagnosticsTask != null) && (m_RunTimeDiagnosticsTask.getState_2() == RUN_DIAG))
                {
                    try
                    {
                        m_Facade.unQuiesceController(m_ControllerRef);
                    }
                    catch (ManagementOperationFailedException ee)
                    {
                        Trace.printStackTrace(79, ee);
                    }
                }
            }

            // The same scrolling and button reset as done, so the dialog stays usable after a
            // failure.
            try
            {
                Rectangle l_r = m_TextPane.modelToView(m_CurrentTextPosition);
                l_r.height += m_TextPane.getVisibleRect().height;
                m_TextPane.scrollRectToVisible(l_r);
            }
            catch (BadLocationException ex)
            {
                try
                {
                    m_TextPane.scrollRectToVisible(m_TextPane.modelToView(m_CurrentTextPosition));
                }
                catch (BadLocationException bl)
                {
                    Trace.printStackTrace(79, bl);
                }
            }
            m_StartButton.setEnabled(true);
            m_StartButton.requestFocus();

            m_CancelCloseButton.setText(Resource.getString("RUNTIME_CLOSE_BUTTON"));
            m_CancelCloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
            m_CancelCloseButton.setEnabled(true);
        }
    }


    /**
     * Static nested task that reaches the dialog's private fields through its dlg reference;
     * performOp records each step in state before starting it.
     */
    static class RunTimeDiagnosticsTask extends BackgroundTask {
        /**
         * state starts at 1 and moves through 1, 2, 3 as performOp advances.
         */
        private int state, QUIESCING, RUN_DIAG, UNQUIESCING;
        private final RunTimeDiagJDialog dialog;

        public RunTimeDiagnosticsTask(RunTimeDiagJDialog dlg, RunTimeDiagComplete c) {
            super(c);
            dialog = dlg;
            state = 1;
            QUIESCING = 1;
            RUN_DIAG = 2;
            UNQUIESCING = 3;
        }

        /**
         * If quiesce throws, the diagnostics and unquiesce are skipped; if runDiagnostics throws,
         * unquiesce is skipped here and left to handleException.
         */
        public void performOp() throws ManagementOperationFailedException {
            state = QUIESCING;
            dialog.m_Facade.quiesceController(dialog.m_ControllerRef);
            // The diagnostics read m_SelectedChannel and m_Pattern, which the Start handler set
            // before the task existed.
            state = RUN_DIAG;
            // Run the run time diagnostics
            dialog.runDiagnostics(dialog.m_SelectedChannel, dialog.m_Pattern);
            state = UNQUIESCING;
            dialog.m_Facade.unQuiesceController(dialog.m_ControllerRef);
        }

        /**
         * Returns the step last entered, 1, 2 or 3, which handleException compares with its own
         * constants.
         */
        public int getState_2() {
            return state;
        }
    }

    /**
     * Applies the file chooser's result when its window closes, since the chooser reports back
     * through this listener rather than a return value.
     */
    static class PMJWindowListener extends WindowAdapter
    {
      private final RunTimeDiagJDialog dialog;

      PMJWindowListener(RunTimeDiagJDialog _dlg)
      {
          dialog = _dlg;
      }

      public void windowClosed(WindowEvent _evt)
      {
          PMJFileChooser l_pmjFC = (PMJFileChooser) _evt.getWindow();
          // On approval, the path goes into the filename field and the directory is stored as an
          // application preference so the next Browse opens there.
          if (l_pmjFC.getResponse() == 14) // approved
          {
              dialog.m_FileTextField.setText(dialog.m_PMChooser.getFilePath());
              MainFrame l_mf = (MainFrame) dialog.m_Parent;
              // Must match the key selectFile reads, or the saved directory is never found.
              String l_pk = "zaltevo.v0912api04.sam.eventviewer.RunTimeDiagJDialog_" + "DIR";
              l_mf.getPreferenceStore().putApplicationPreference(l_pk, dialog.m_PMChooser.getDirectory());
          } // if
      } // windowClosed
  }

  /**
   * Opens a files-only chooser with an OK button, starting in the directory saved by the last
   * approved selection; the result arrives later in PMJWindowListener.windowClosed.
   */
  private void selectFile()
  {
      MainFrame l_mf = (MainFrame) m_Parent;
      String l_pk = "zaltevo.v0912api04.sam.eventviewer.RunTimeDiagJDialog_" + "DIR";
      // The stored preference is read back as a File, the type PMJWindowListener stores from
      // getDirectory.
      File l_dir = (File) l_mf.getPreferenceStore().getApplicationPreference(l_pk);

      // Show PMJFileChooser
      m_PMChooser = new PMJFileChooser(RunTimeDiagJDialog.this, new PMJWindowListener(RunTimeDiagJDialog.this), l_dir, 29);

      JFileChooser l_fc = m_PMChooser.getPMJFileChooser();
      l_fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
      l_fc.setApproveButtonText(SamResource.getString("OK"));
      l_fc.setDialogType(JFileChooser.CUSTOM_DIALOG);
      m_PMChooser.setTitle(Resource.getString("RUNTIME_TITLE"));
      m_PMChooser.setVisible(true);
  }


    /**
     * Reads the custom pattern file and converts it to a 64 byte pattern.
     *
     *@return    The pattern value, or null if the file could not be used
     */
    private byte[] getPattern()
    {
        // Expected file content is pairs of hex digits separated by single blanks, across any
        // number of lines; it is repeated or cut to 128 hex digits and converted to 64 bytes, and
        // any error shows a message box and returns null.
        BufferedReader l_br             = null;

        // Buffer bytes read from file to build a hex string with them
        StringBuffer   l_fileBuffer     = new StringBuffer();
        // Error message
        String errorMessage = Resource.getString("RUNTIME_ILLEGAL_HEX_ERR");

        // first: get the filename
        String l_filename = (m_FileTextField.getText()).trim();

        // check to make sure that the filename is not empty
        if (l_filename.length() == 0)
        {
            // An empty or blank filename stops here with a message box and no file access.
            new MessageBox(this, Resource.getString("RUNTIME_TITLE"), Resource.getString("RUNTIME_NO_FILENAME_MSG"),
                2, 4, 10).setVisible(true);
            return null;
        }


        // Missing files, directories and unreadable files are all rejected before reading.
        File l_file = new File( l_filename);
        // try to open the specified file, show error on failure.
        if (!l_file.exists() || !l_file.isFile() || !l_file.canRead())
        {
            // Could not find file, show error.
            new MessageBox(this, Resource.getString("RUNTIME_TITLE"), Resource.getString("RUNTIME_FILE_OPEN_ERR"),
                2, 4, 10).setVisible(true);
            return null;
        }

        try // to read the contents of file
        {
            // Open the file and read in the hex characters.
            l_br = new BufferedReader(new FileReader(l_filename));

            String l_nextLine;
            // Each line is trimmed and followed by one blank, so line breaks act as separators:
            // lines "01 02" and "03" become "01 02 03 ", trimmed to "01 02 03" below.
            while ((l_nextLine = l_br.readLine()) != null) // read until eof marker.
            {
                l_fileBuffer.append(l_nextLine.trim()); // Add line to buffer.
                l_fileBuffer.append((char)0x20);
            }
        }
        catch (java.io.IOException ex)
        {
            Trace.println(79,"Exception reading pattern file.");
            Trace.printStackTrace(79, ex);

            // The reader can still be null if opening the file failed before the assignment.
            if (l_br != null)
                try
                {
                    l_br.close();
                }
                catch (IOException ioe)
                {
                    Trace.printStackTrace(79, ioe);
                }

            return null;
        }

        // Reaching here means the reader was created, so it is not null.
        try // to close the file
        {
            l_br.close();
        }
        catch (IOException ex2)
        {
            Trace.printStackTrace(79, ex2);
        }

        // Process the characters read from the pattern file buffer.
        String outString = l_fileBuffer.toString().trim();


        try
        {
            // A file holding only whitespace throws at once and gets the illegal hex message.
            if (outString.length() == 0)
            {
                throw new NumberFormatException();
            }

            Trace.println(8, "custom pattern:" + outString);
            char[] tmpCh = outString.toCharArray();

            // the file holds two hex digits per entry, entries separated by a single blank
            char[] outPutCh = new char[tmpCh.length - tmpCh.length/3] ;
            // For n entries the text is 3n-1 chars with n-1 blanks, so the array holds 2n digits;
            // "A5 5A" has 5 chars and yields "A55A".
            int i = 0, j=0 ;
            for (i=0; i<tmpCh.length ; )
                {
                    // Every third position must be a blank; anything else there, such as "012" or
                    // a tab, throws and shows the illegal hex message. The digits themselves are
                    // not checked in this loop.
                    if (i%3 == 2)
                        {
                            if (tmpCh[i] == 0x20)
                                {
                                    i++ ;
                                }
                            else
                                {
                                    Trace.println(8, "the " + i + "th char is " + tmpCh[i]);
                                    throw
                                        new NumberFormatException();
                                }
                        }
                    else
                        {
                            outPutCh[j++] = tmpCh[i++];
                        }
                }
            outString = new String(outPutCh) ;
            Trace.println(8, outString + "length=" +outString.length());

            // An odd digit count means a one-digit last entry: "01 0" keeps "010", 3 digits, and
            // is rejected.
            if (outString.length() % 2 != 0)
            {
                Trace.println(8, "odd # of chars, last entry has only one char?");
                throw
                    new NumberFormatException();
            }

            // More than 128 hex digits (64 bytes) switches to the too-long message before
            // throwing, so the catch shows that message instead.
            if (outString.length() > 128)
            {
                errorMessage = Resource.getString("RUNTIME_LONG_HEX_ERR");
                Trace.println(8, "custom pattern is too long.");
                throw
                    new NumberFormatException();
            }

            // repeat the pattern to fill all 128 hex digits
            StringBuffer sBuf = new StringBuffer(outString);
            // Integer division gives k, and with the initial copy the buffer holds k+1 copies,
            // always at least 128 chars; 6 digits gives k = 21, 22 copies of 132 chars, cut to 128
            // so the last copy is partial.
            int k = 1 ;
            k = 128/outString.length() ;
            Trace.println(8, "repeat times=" + k);
            for (i=0;i<k; i++)
                {
                    sBuf.append(outString) ;
                }

            outString = sBuf.toString().substring(0,128) ;
            Trace.println(8, "before convert:" + outString) ;
            // The 128 hex digits are converted to a 64-byte array for the facade.
            return Convert.toBin(outString, 64);

        }
        catch (NumberFormatException ex3)
        {
            // errorMessage is the illegal hex text unless the length check replaced it; null tells
            // the Start handler to stop.
            Trace.println(79, errorMessage);
            Trace.printStackTrace(79, ex3);

            new MessageBox(this, Resource.getString("RUNTIME_TITLE"), errorMessage,
                2, 4, 10).setVisible(true);
            return null;
        }
    }

    /**
     * Field, label and Browse are always switched together.
     */
    private void setEnabledFilenameComponents(boolean _tf)
    {
        m_FileTextField.setEnabled(_tf);
        m_BrowseButton.setEnabled(_tf);
        m_FileLabel.setEnabled(_tf);
    }

    /**
     * Enabling restores the filename controls only when the custom pattern is selected; disabling
     * turns all loopback parameter controls off.
     */
    private void setEnabledLoopBackComponents(boolean _tf)
    {
        m_ChannelComboBox.setEnabled(_tf);
        m_DefaultPatternRadioButton.setEnabled(_tf);
        m_CustomPatternRadioButton.setEnabled(_tf);
        if (_tf)
        {
            if (m_CustomPatternRadioButton.isSelected())
                setEnabledFilenameComponents(true);
            else
                setEnabledFilenameComponents(false);
        }
        else
            setEnabledFilenameComponents(_tf);
    }

    /**
     * Watches the confirmation dialog and either starts the run or restores the buttons Start
     * disabled.
     */
    private static class ConfirmationListener extends WindowAdapter
    {
        private final RunTimeDiagJDialog dialog;

        private ConfirmationListener(RunTimeDiagJDialog _dlg) {
            dialog = _dlg;
        }

        public void windowClosed(WindowEvent _evt)
        {
            // The event source is the confirmation dialog this listener was added to in the Start
            // handler.
            ConfirmationDialog l_diag = (ConfirmationDialog) _evt.getSource();
            // On confirmation the busy window is shown before the task starts, and the task later
            // closes it through runDiagnostics or handleException.
            if (l_diag.wasConfirmed())
            {
                dialog.requestFocus();
                Trace.println(8, "getActionCommand() is Confirm");

                // show busy window
                dialog.showBusyWindow();

                // start the diagnostics background task
                dialog.m_RunTimeDiagnosticsTask = new RunTimeDiagnosticsTask(dialog, dialog.new RunTimeDiagComplete());
                // RunTimeDiagComplete is an inner class, so it is created through the dialog
                // instance.
                dialog.m_RunTimeDiagnosticsTask.start();
            }
            else
            {
                // Declining re-enables both buttons, leaving the dialog as it was before Start.
                Trace.println(8, "getActionCommand() is Closed");
                dialog.m_StartButton.setEnabled(true);
                dialog.m_CancelCloseButton.setEnabled(true);
            }
        }
    }
}
