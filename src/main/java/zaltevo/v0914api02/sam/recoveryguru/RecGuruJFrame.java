package zaltevo.v0914api02.sam.recoveryguru;

import zaltevo.trace.Trace;
import zaltevo.v0914api02.sam.PreferenceStoreProvider;
import zaltevo.v0914api02.sam.RecoveryUtil;
import zaltevo.v0914api02.sam.SamResource;
import zaltevo.v0914api02.sam.jal.ControllerInfo;
import zaltevo.v0914api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0914api02.sam.jal.StorageArrayEvent;
import zaltevo.v0914api02.sam.jal.StorageArrayFacade;
import zaltevo.v0914api02.sam.jal.StorageArrayInfo;
import zaltevo.v0914api02.sam.jal.StorageArrayListener;
import zaltevo.v0914api02.sam.jal.SupportCRUInfo;
import zaltevo.v0914api02.sam.util.ExceptionHandler;
import zaltevo.v0914api02.sam.util.SamUtilities;
import zaltevo.v0914api02.shared.BackgroundTaskComplete;
import zaltevo.v0914api02.shared.BusyWindow;
import zaltevo.v0914api02.shared.ExtensionFileFilter;
import zaltevo.v0914api02.shared.MessageBox;
import zaltevo.v0914api02.shared.PMJFileChooser;
import zaltevo.v0914api02.shared.SamSourceProvider;
import zaltevo.v0914api02.symbol.ComponentRef;
import zaltevo.v0914api02.symbol.FailureTypeEntry;
import zaltevo.v0914api02.symbol.Fan;
import zaltevo.v0914api02.symbol.PowerSupply;
import zaltevo.v0914api02.symbol.RecoveryFailureType;
import zaltevo.v0914api02.symbol.ThermalSensor;
import zaltevo.v0914api02.symbol.Tray;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

/**
 * Recovery Guru main dialog. Displays failures in summary list along with appropriate information relating to the
 * recovery of these failures.
 * <br>
 * When this window is made visible, a new thread is started to build the summary list of failures.
 */
public class RecGuruJFrame extends JFrame implements ListSelectionListener, StorageArrayListener, SamSourceProvider
{
    private static final String ACTION_SAVE_AS = "Save As";
    private static final String ACTION_RECHECK = "Recheck";
    private static final String ACTION_CLOSE = "Close";
    private static final String ACTION_HELP = "Help";
    private static final int LOCATION_RIGHT_SUPPORT_CRU = 1;
    private static final int LOCATION_LEFT_SUPPORT_CRU = 2;

    JList m_SummaryJList;
    Vector m_FilteredFailureList = new Vector();
    String m_FontName;
    int m_FontSize;

    private BusyWindow m_BusyWindow = null;
    private JScrollPane m_SummaryJScrollPane;
    private JScrollPane m_RecoveryTextJScrollPane = new JScrollPane();
    private JScrollPane m_DetailedInfoJScrollPane = new JScrollPane();
    StorageArrayFacade m_StorageArrayFacade;
    private RecoveryGuruEditorPane m_RecoveryTextJEditorPane;
    private MyJTextPane m_DetailedInfoJTextPane;
    private JPanel m_ButtonJPanel;
    private JButton m_SaveAsJButton, m_RecheckJButton, m_CloseJButton, m_HelpJButton;
    private ButtonListener m_ButtonListener = new ButtonListener();
    private MyKeyListener m_MyKeyListener = new MyKeyListener(this);
    private MyFocusListener m_MyFocusListener = new MyFocusListener(this);
    private StyledDetailedInfo m_DetailedInfo = new StyledDetailedInfo();
    private JFrame m_BusyWindowParent;
    private boolean m_RecGuruJFrameBuilt = false;
    private HelpBroker m_HelpBroker = null;

    // fields used in creating the Save As file dialog.
    private PreferenceStoreProvider m_PreferenceStoreProvider;
    private PMJFileChooser m_PMChooser;
    private JFileChooser m_Chooser;
    private File m_SelectedFile = null;
    private String m_DefaultExtension;
    private ExtensionFileFilter m_HtmlFilter;

    /**
     * Recovery Guru main dialog constructor. Initializes variables and registers for storage array events.
     * @param frame the main window Frame for the storage array.
     * @param array a <code>StorageArrayFacade</code> for managing the storage array.
     * @param helpBroker allows for reference to the HelpBroker to establish help event notifiers. This can be null.
     */
    public RecGuruJFrame(JFrame frame, StorageArrayFacade array, HelpBroker helpBroker)
    {
        m_BusyWindowParent = frame;
        m_PreferenceStoreProvider = (PreferenceStoreProvider) frame;
        m_StorageArrayFacade = array;
        m_HelpBroker = helpBroker;
        setSize(700,550);

        m_StorageArrayFacade.addStorageArrayListener(this);

        addWindowListener(new RecGuruJFrameClosure(this));
    }

    /**
     * If 'visible' is true, the summary list is rebuilt and the window is shown once the list is ready.
     * If 'visible' is false, this component is hidden.
     * @param visible a boolean indicating whether to make this component visible or hidden
     */
    public void setVisible(boolean visible)
    {
        if (visible)
        {
            buildSummaryList();
        }
        else
        {
            super.setVisible(visible);
        }
    }

    /**
     * Using a BusyWindow and thread, generate a filtered list of failures for display by this JFrame.
     */
    public void buildSummaryList()
    {
        if (m_BusyWindow != null)
        {
            Trace.println(14,"buildSummaryList: Exiting because a refresh is already in progress");
        }
        else
        {
            m_BusyWindow = new BusyWindow(m_BusyWindowParent);
            m_BusyWindow.setVisible(true);
            new RecGuruJFrameClosure2(this, new BuildSummaryListComplete()).start();
        }
    }

    /**
     * Post the window close event for this windows JFrame
     */
    public void destroyRecGuruJFrame()
    {
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    /**
     * Handle event generated by selection of different Failures in the Summary List. By selecting from the list,
     * the user is changing the focus of the detailed information of the currently selected failure.
     * @param lse <code>ListSelectionEvent</code> instance which holds information about the list entry selected.
     */
    public void valueChanged(ListSelectionEvent lse)
    {
        Cursor cursor = getCursor();
        if (!lse.getValueIsAdjusting())
        {
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            JList list = (JList)lse.getSource();
            if (list.getSelectedIndex() != -1)
            {
                list.setSelectedIndex(list.getSelectedIndex());
            }

            FailureTypeEntry entry = (FailureTypeEntry)list.getSelectedValue();

            // Nothing is selected when the list of failures is empty.
            if (entry != null)
            {
                RecoveryFailureType recFailureType = entry.getRecFailureType();
                m_DetailedInfo.buildInfo(entry, m_StorageArrayFacade);
                /**
                 *    Show the styled document built for the selected failure and move the caret
                 * back to the top of the JTextPane.
                 */
                m_DetailedInfoJTextPane.setDocument(m_DetailedInfo.getStyleDocument());
                m_DetailedInfoJTextPane.setCaretPosition(0);

                String keyName = RecoveryUtil.failureTypeToString(recFailureType.getValue());
                String htmlName = RecGuruResource.getString(keyName + "_HTML");
                URL url = getClass().getResource(htmlName);
                try
                {
                    // Load the recovery procedure for the selected failure.
                    m_RecoveryTextJEditorPane.setPage(url,entry);
                }
                catch(IOException e)
                {
                    if (Trace.isTracing(79))
                        Trace.printf(79,"Unable to find the recovery procedure HTML file %s\n",htmlName);
                }
            }
            setCursor(cursor);
        }
    }

    /**
     * Method necessary to handle changes in the storage array. For events of type 0 the window title is
     * refreshed with the current storage array name.
     * @param ev a <code>StorageArrayEvent</code> instance generated by a change in the storage array
     * information.
     */
    public void notify(StorageArrayEvent ev)
    {
        if (0 == ev.getEventType())
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    updateWindowTitle(m_StorageArrayFacade.getStorageArrayInfo());
                }
            });
        }
    }

    private void updateRecGuruJFrame()
    {
        Object[] objs = new Object[1];
        //Launch optimal status dialog if no failures were detected.
        if (m_FilteredFailureList.isEmpty())
        {
            objs[0] = m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel();
            if (((String)objs[0]).length() < 1)
            {
                objs[0] = RecGuruResource.getString("UNKNOWN_ARRAY_NAME");
            }

            if (!m_RecGuruJFrameBuilt)
            {
                MessageBox msg = new MessageBox(m_BusyWindowParent,
                        RecGuruResource.getString("ERROR_WINDOW_TITLE"),
                        RecGuruResource.getString("NO_FAILURES_DETECTED"),
                        SamResource.getGlobalIcon("ICON_STORAGE_ARRAY"),
                        4,
                        10);
                msg.setVisible(true);
            }
            else
            {
                MessageBox msg = new MessageBox(this,
                            RecGuruResource.getString("ERROR_WINDOW_TITLE"),
                            RecGuruResource.getString("ALL_PROBLEMS_RESOLVED"),
                            SamResource.getGlobalIcon("ICON_STORAGE_ARRAY"),
                            4,
                            10);
                msg.addWindowListener(new RecGuruJFrameClosure4(this));
                msg.setVisible(true);
            }
        }
        else
        {
            // Only build the list and buttons ONCE, then refresh the list.
            if (m_RecGuruJFrameBuilt)
            {
                m_SummaryJList.setListData(m_FilteredFailureList);
            }
            else
            {
                buildDialog();
                super.setVisible(true);
            }

            m_SummaryJList.setSelectedIndex(0);
            m_DetailedInfoJTextPane.requestFocus();
            getRootPane().setDefaultButton(m_SaveAsJButton);
            repaint();
        }
    }

    /**
     * Builds the visual aspects of the Recovery Guru main dialog.
     */
    private void buildDialog()
    {
        Object[] objs = new Object[1];
        /* Top level dialog for recovery */

        getContentPane().setLayout(new BorderLayout());

        // Set the icon image used by this window
        Icon icon = SamResource.getGlobalIcon("ICON_RECOVERY_GURU_OPTIMAL");
        if (icon != null)
        {
            setIconImage(((ImageIcon)icon).getImage());
        }

        objs[0] = m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel();
        if (((String)objs[0]).length() < 1)
        {
            objs[0] = RecGuruResource.getString("UNKNOWN_ARRAY_NAME");
        }
        setTitle(MessageFormat.format(RecGuruResource.getString("WINDOW_TITLE"),objs));

        if (m_HelpBroker != null)
        {
            // enable HELP KEY for this frame
            m_HelpBroker.enableHelpKey(getRootPane(), "recovery_guru", null);
        }

        m_ButtonJPanel = new JPanel();
        m_ButtonJPanel.setLayout(new FlowLayout(FlowLayout.CENTER,25,15));
        getContentPane().add("South",m_ButtonJPanel);

        m_SaveAsJButton = new JButton();
        m_SaveAsJButton.setText(SamResource.getGlobalString("SAVE_AS"));
        m_SaveAsJButton.setMnemonic(SamResource.getGlobalChar("SAVE_AS_MNEMONIC"));
        m_SaveAsJButton.setActionCommand(ACTION_SAVE_AS);
        m_ButtonJPanel.add(m_SaveAsJButton);

        m_RecheckJButton = new JButton();
        m_RecheckJButton.setText(RecGuruResource.getString("RECHECK"));
        m_RecheckJButton.setMnemonic(RecGuruResource.getChar("RECHECK_MNEMONIC"));
        m_RecheckJButton.setActionCommand(ACTION_RECHECK);
        m_ButtonJPanel.add(m_RecheckJButton);

        m_CloseJButton = new JButton();
        m_CloseJButton.setText(SamResource.getGlobalString("CLOSE"));
        m_CloseJButton.setMnemonic(SamResource.getGlobalChar("CLOSE_MNEMONIC"));
        m_CloseJButton.setActionCommand(ACTION_CLOSE);
        m_ButtonJPanel.add(m_CloseJButton);

        m_HelpJButton = new JButton();
        m_HelpJButton.setText(SamResource.getGlobalString("HELP"));
        m_HelpJButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
        m_HelpJButton.setActionCommand(ACTION_HELP);
        m_ButtonJPanel.add(m_HelpJButton);
        if (m_HelpBroker != null)
        {
            m_HelpBroker.enableHelpOnButton(m_HelpJButton, "recovery_guru", null);
        }
        CSH.setHelpIDString(m_HelpJButton, "recovery_guru");

        // Setup summary list
        m_SummaryJList = new JList(m_FilteredFailureList);
        m_SummaryJList.setCellRenderer(new SummaryListCellRenderer());
        m_SummaryJList.addListSelectionListener(this);
        m_SummaryJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_SummaryJScrollPane = new JScrollPane(m_SummaryJList);
        m_FontName = (m_SummaryJList.getFont()).getName();
        m_FontSize = (m_SummaryJList.getFont()).getSize();

        // Create the Summary label
        JLabel jLabel = new JLabel(RecGuruResource.getString("SUMMARY"));
        jLabel.setFont(new Font(m_FontName, Font.BOLD, m_FontSize));
        jLabel.setDisplayedMnemonic((RecGuruResource.getChar("SUMMARY_MNEMONIC")));
        jLabel.setBorder(BorderFactory.createEmptyBorder(0,0,6,0));
        jLabel.setLabelFor(m_SummaryJList);

        Border border2 = BorderFactory.createLineBorder(Color.gray);
        Border border1 = BorderFactory.createTitledBorder(border2,null,TitledBorder.LEFT,TitledBorder.ABOVE_TOP,new Font(m_FontName, Font.BOLD, m_FontSize));
        m_SummaryJScrollPane.setBorder(border1);
        JPanel jPanel = new JPanel(new BorderLayout());
        jPanel.setBorder(BorderFactory.createEmptyBorder(0,12,12,12));
        jPanel.add(jLabel,BorderLayout.NORTH);
        jPanel.add(m_SummaryJScrollPane);

        // Detailed information pane; text wraps and its styled document handles tabs.
        m_DetailedInfoJTextPane = new MyJTextPane(this);
        m_DetailedInfoJTextPane.setEditable(false);
        m_DetailedInfoJScrollPane = new JScrollPane(m_DetailedInfoJTextPane);
        m_DetailedInfoJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),null,TitledBorder.LEFT,TitledBorder.ABOVE_TOP,new Font(m_FontName, Font.BOLD, m_FontSize)));
        // Create the Details label
        jLabel = new JLabel(RecGuruResource.getString("DETAILS"));
        jLabel.setDisplayedMnemonic((RecGuruResource.getChar("DETAILS_MNEMONIC")));
        jLabel.setBorder(BorderFactory.createEmptyBorder(0,0,6,0));
        jLabel.setFont(new Font(m_FontName,Font.BOLD,m_FontSize));

        JPanel jPanel1 = new JPanel(new BorderLayout());
        jPanel1.setBorder(BorderFactory.createEmptyBorder(0,12,12,12));
        jPanel1.add(jLabel,BorderLayout.NORTH);
        jPanel1.add(m_DetailedInfoJScrollPane);
        jLabel.setLabelFor(m_DetailedInfoJTextPane);

        m_RecoveryTextJEditorPane = new RecoveryGuruEditorPane(m_StorageArrayFacade,this);
        m_RecoveryTextJEditorPane.setEditable(false);
        m_RecoveryTextJEditorPane.addHyperlinkListener(new MyHyperlinkListener());
        m_RecoveryTextJScrollPane = new JScrollPane(m_RecoveryTextJEditorPane);
        m_RecoveryTextJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),null,TitledBorder.LEFT,TitledBorder.ABOVE_TOP,new Font(m_FontName, Font.BOLD, m_FontSize)));
        // Create Recovery Procedure label
        jLabel = new JLabel(RecGuruResource.getString("RECOVERY_PROCEDURE"));
        jLabel.setDisplayedMnemonic((RecGuruResource.getChar("RECOVERY_PROCEDURE_MNEMONIC")));
        jLabel.setBorder(BorderFactory.createEmptyBorder(0,0,6,0));
        jLabel.setFont(new Font(m_FontName,Font.BOLD,m_FontSize));
        jLabel.setLabelFor(m_RecoveryTextJEditorPane);

        JPanel jPanel2 = new JPanel(new BorderLayout());
        jPanel2.setBorder(BorderFactory.createEmptyBorder(0,12,12,12));
        jPanel2.add(jLabel,BorderLayout.NORTH);
        jPanel2.add(m_RecoveryTextJScrollPane);

        JSplitPane jSplitPane2 = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,jPanel,jPanel1);
        jSplitPane2.setDividerLocation(295);
        jSplitPane2.setResizeWeight(0.5);

        JSplitPane jSplitPane1 = new JSplitPane(JSplitPane.VERTICAL_SPLIT,jSplitPane2,jPanel2);
        jSplitPane1.setBorder(BorderFactory.createLineBorder(Color.gray));
        jSplitPane1.setDividerLocation(165);
        jSplitPane1.setResizeWeight(0.5);

        getContentPane().add("Center",jSplitPane1);

        // add listeners to the components
        m_CloseJButton.addFocusListener(m_MyFocusListener);
        m_RecheckJButton.addFocusListener(m_MyFocusListener);
        m_HelpJButton.addFocusListener(m_MyFocusListener);
        m_SaveAsJButton.addActionListener(m_ButtonListener);
        m_CloseJButton.addActionListener(m_ButtonListener);
        m_RecheckJButton.addActionListener(m_ButtonListener);
        m_HelpJButton.addActionListener(m_ButtonListener);
        m_RecoveryTextJEditorPane.addKeyListener(m_MyKeyListener);
        m_DetailedInfoJTextPane.addKeyListener(m_MyKeyListener);
        m_RecoveryTextJEditorPane.addFocusListener(m_MyFocusListener);
        m_DetailedInfoJTextPane.addFocusListener(m_MyFocusListener);
        m_SummaryJList.setNextFocusableComponent(m_DetailedInfoJTextPane);
        m_DetailedInfoJTextPane.setNextFocusableComponent(m_RecoveryTextJEditorPane);
        m_RecoveryTextJEditorPane.setNextFocusableComponent(m_SaveAsJButton);
        m_HelpJButton.setNextFocusableComponent(m_SummaryJList);
        // Add key action to exit dialog when user presses ESCAPE
        getRootPane().registerKeyboardAction(new EscapeListener(),
                                             KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0,false),
                                             JComponent.WHEN_IN_FOCUSED_WINDOW);
        m_RecGuruJFrameBuilt = true;
        m_BusyWindowParent = this;
    }

    /**
     * Build the Recovery Guru summary list of failures so that duplicate failures are removed. Only the first
     * failure of type 1 and of type 2 is kept. Removed and failed Support CRU errors are grouped by the location
     * of their Support CRU, so that a single entry per location is listed; the grouped errors are handed to the
     * detailed information. Removed temperature sensors outside an XBB controller tray are handed to the detailed
     * information only. All other errors are listed as they are.
     */
    final void buildFilteredList(FailureTypeEntry[] failureTypeList)
    {
        boolean firstRemovedLeft = false;
        boolean firstRemovedRight = false;
        boolean firstFailedLeft = false;
        boolean firstFailedRight = false;
        boolean firstNVSRAM = false;
        boolean firstBattery = false;
        Vector failedLeftSupportCRUErrors = new Vector();
        Vector failedRightSupportCRUErrors = new Vector();
        Vector removedLeftSupportCRUErrors = new Vector();
        Vector removedRightSupportCRUErrors = new Vector();
        FailureTypeEntry entry = null;

        m_FilteredFailureList.removeAllElements();
        m_DetailedInfo.resetSupportCRUErrorGrouped();

        checkMemoryParityError();

        for (int i=0;i < failureTypeList.length ;i++ )
        {
            switch(failureTypeList[i].getRecFailureType().getValue())
            {
            case 1:
                if (firstBattery)
                    break;
                firstBattery = true;
                m_FilteredFailureList.addElement(failureTypeList[i]);
            break;

            case 2:
                if (firstNVSRAM)
                    break;
                firstNVSRAM = true;
                m_FilteredFailureList.addElement(failureTypeList[i]);
            break;

            // failed Support CRU
            case 90:
                entry = failureTypeList[i];
                SupportCRUInfo supportCRUInfo = getSupportCRUInfoForError(entry);
                if (supportCRUInfo == null)
                {
                    if (Trace.isTracing(14) || Trace.isTracing(79))
                    {
                        Trace.println(14,"Received a failed failure without associated Support CRU");
                    }
                    break;
                }

                if (supportCRUInfo.getPhysicalLocation().getSlot() == LOCATION_LEFT_SUPPORT_CRU)
                {
                    //subfilter overcount for supportcru errors based on location.
                    failedLeftSupportCRUErrors.add(entry);
                    if (firstFailedLeft)
                        break;
                    firstFailedLeft = true;
                }
                else
                {
                    failedRightSupportCRUErrors.add(entry);
                    if (firstFailedRight)
                        break;
                    firstFailedRight = true;
                }
                m_FilteredFailureList.addElement(failureTypeList[i]);
            break;

            // removed temperature sensor
            case 86:
                entry = failureTypeList[i];
                if (isXBBControllerTrayTempSensor(entry))
                {
                    supportCRUInfo = getSupportCRUInfoForError(entry);
                    if (supportCRUInfo == null)
                    {
                        if (Trace.isTracing(14) || Trace.isTracing(79))
                        {
                            Trace.println(14,"Received a removed failure without associated Support CRU");
                        }
                        break;
                    }

                    if (supportCRUInfo.getPhysicalLocation().getSlot() == LOCATION_LEFT_SUPPORT_CRU)
                    {
                        //subfilter overcount for supportcru errors based on location.
                        removedLeftSupportCRUErrors.add(entry);
                        if (firstRemovedLeft)
                            break;
                        firstRemovedLeft = true;
                    }
                    else
                    {
                        removedRightSupportCRUErrors.add(entry);
                        if (firstRemovedRight)
                            break;
                        firstRemovedRight = true;
                    }
                    m_FilteredFailureList.addElement(failureTypeList[i]);
                }
                else
                {
                    m_DetailedInfo.setRemovedTempSensorForESM(entry);
                }
            break;

            // removed Support CRU
            case 88:
                entry = failureTypeList[i];
                supportCRUInfo = getSupportCRUInfoForError(entry);
                if (supportCRUInfo == null)
                {
                    if (Trace.isTracing(14) || Trace.isTracing(79))
                    {
                        Trace.println(14,"Received a removed failure without associated Support CRU");
                    }
                    break;
                }

                if (supportCRUInfo.getPhysicalLocation().getSlot() == LOCATION_LEFT_SUPPORT_CRU)
                {
                    //subfilter overcount for supportcru errors based on location.
                    removedLeftSupportCRUErrors.add(entry);
                    if (firstRemovedLeft)
                        break;
                    firstRemovedLeft = true;
                }
                else
                {
                    removedRightSupportCRUErrors.add(entry);
                    if (firstRemovedRight)
                        break;
                    firstRemovedRight = true;
                }
                m_FilteredFailureList.addElement(failureTypeList[i]);
            break;

            default:
                m_FilteredFailureList.addElement(failureTypeList[i]);
            break;
            }  //end of case statement
        } //end for loop

        //start processing remaining batches of SupportCRUs
        if (firstRemovedLeft)
        {
            m_DetailedInfo.setRemovedLeftSupportCRUErrors(removedLeftSupportCRUErrors);
        }

        if (firstFailedLeft)
        {
            m_DetailedInfo.setFailedLeftSupportCRUErrors(failedLeftSupportCRUErrors);
        }

        if (firstRemovedRight)
        {
            m_DetailedInfo.setRemovedRightSupportCRUErrors(removedRightSupportCRUErrors);
        }

        if (firstFailedRight)
        {
            m_DetailedInfo.setFailedRightSupportCRUErrors(failedRightSupportCRUErrors);
        }
    } //end buildFilteredList

    /**
     * Method checks whether the removed temperature sensor of the given failure is located in an XBB controller
     * tray (tray type 9). This check is used in determining the proper SupportCRU subsystem for handling related
     * recovery.
     * @param entry -- the current failure entry to be tested.
     * @return true if failure is a temp sensor in such a tray, otherwise false.
     */
    private boolean isXBBControllerTrayTempSensor(FailureTypeEntry entry)
    {
        boolean isController = false;
        StorageArrayInfo arrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

        ThermalSensor thermalSensor = arrayInfo.getThermalSensorInfoFor(entry.getTempSensorRemoved());
        if (thermalSensor != null)
        {
            Tray tray = arrayInfo.getTrayInfoFor(thermalSensor.getPhysicalLocation().getTrayRef());
            if (tray != null && tray.getType().getValue() == 9)
            {
                isController = true;
            }
        }

        return isController;
    }
    /**
     * Get the Support CRU associated with the given FailureTypeEntry to help determine its location for sorting and
     * duplicate error removal purposes.
     * @param failureType the FailureTypeEntry whose location is necessary.
     * @return the SupportCRUInfo representing the Support CRU associated with the provided error
     */
    private SupportCRUInfo getSupportCRUInfoForError(FailureTypeEntry failureType)
    {
        StorageArrayInfo arrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        SupportCRUInfo[] supportCRUInfos = arrayInfo.getSupportCRUInfos();
        SupportCRUInfo matchingCRUInfo = null;
        ComponentRef componentRef = null;
        Fan fan = null;
        PowerSupply powerSupply = null;
        ThermalSensor tempSensor = null;
        int where = 0;

        // figure out which component reference to use
        switch(failureType.getRecFailureType().getValue())
        {
            case 90:
                componentRef = failureType.getSupportCruFail();
                break;
            case 88:
                componentRef = failureType.getSupportCruRemoved();
                break;
            case 86:
                componentRef = failureType.getTempSensorRemoved();
                break;
            default:
                return null;
        }

        // get ref for support cru, or get ref to component that the support cru depends on
        matchingCRUInfo = arrayInfo.getSupportCRUInfoFor(componentRef);
        if (matchingCRUInfo == null)
        {
            if ((fan = arrayInfo.getFanInfoFor(componentRef)) != null)
            {
                where = fan.getPhysicalLocation().getSlot();
            }
            if ((powerSupply = arrayInfo.getPowerSupplyInfoFor(componentRef)) != null)
            {
                where = powerSupply.getPhysicalLocation().getSlot();
            }
            if ((tempSensor = arrayInfo.getThermalSensorInfoFor(componentRef)) != null)
            {
                where = tempSensor.getPhysicalLocation().getSlot();
            }

            for (int index = 0;index < supportCRUInfos.length;index++)
            {
                if (supportCRUInfos[index].getPhysicalLocation().getSlot() == where)
                {
                    matchingCRUInfo = supportCRUInfos[index];
                    return matchingCRUInfo;
                }
            }
        }

        return matchingCRUInfo;
    }

    /**
     * This method pings every controller with status 1 in the storage array. For each controller whose ping
     * reports a memory parity error, a memory parity failure is inserted at the front of the
     * m_FilteredFailureList Vector.
     */
    private void checkMemoryParityError()
    {
        ControllerInfo[] contInfoArray;
        contInfoArray = m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos();
        for (int k=0; k<contInfoArray.length; k++)
        {
            if (contInfoArray[k].getStatus().getValue() == 1)
            {
                try
                {
                    m_StorageArrayFacade.pingController(contInfoArray[k]);
                }
                catch (ManagementOperationFailedException e)
                {
                    //detected a Memory Parity Error on the controller
                    if (e.getJALReturnCode().getValue() == 31)
                    {
                        FailureTypeEntry entry = new FailureTypeEntry();
                        entry.setRecFailureType(new RecoveryFailureType(11));
                        entry.setMemParityError(contInfoArray[k].getControllerRef());
                        m_FilteredFailureList.insertElementAt(entry,0);
                    }
                    else
                    {
                        if (Trace.isTracing(79))
                        {
                            Trace.printf(79,"pingController exception %x detected on controller %s\n",
                                    new Integer(e.getJALReturnCode().getValue()), contInfoArray[k].getSerialNumber());
                        }
                    }
                }
            }
        }
    }
    /**
     * Sets up and shows the Save As File Chooser Dialog.
     */
    private void saveFile()
    {
        // Setup FileFilters
        m_DefaultExtension = RecGuruResource.getString("HTML_EXTENSION");
        String filterText = RecGuruResource.getString("FILTER_DESCRIPTION");
        m_HtmlFilter = new ExtensionFileFilter(m_DefaultExtension, filterText);

        File userDirectory = (File) (m_PreferenceStoreProvider.getPreferenceStore().getApplicationPreference("zaltevo.v0914api02.sam.recoveryguru.RecGuruJFrameSave_DIR"));
        m_PMChooser = new PMJFileChooser(this, new PMJSaveWindowListener(this),
                userDirectory,
                28);
        m_Chooser = m_PMChooser.getPMJFileChooser();
        m_PMChooser.setTitle(RecGuruResource.getString("SAVE_DIALOG_TITLE"));
        m_Chooser.addChoosableFileFilter(m_HtmlFilter);
        m_Chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        m_Chooser.setFileFilter(m_HtmlFilter);
        m_PMChooser.setVisible(true);
    }
    /**
     * Synchronize the Recovery Guru window title name with the currently selected Storage Array name.
     * @param currArrayInfo -- the most current StorageArrayInfo instance for the selected Storage Array
     */
    private void updateWindowTitle(StorageArrayInfo currArrayInfo)
    {
        Object[] objs = new Object[1];
        objs[0] = currArrayInfo.getUserAssignedLabel();
        if (((String)objs[0]).length() < 1)
        {
            objs[0] = RecGuruResource.getString("UNKNOWN_ARRAY_NAME");
        }
        setTitle(MessageFormat.format(RecGuruResource.getString("WINDOW_TITLE"), objs));
    }

    /**
     * Return the name of the Storage Array whose failures are handled by this Recovery Guru window.
     * @return the name of the Storage Array whose failures are handled.
     */
    public String getStorageArrayName()
    {
        return (m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel());
    }

    class ButtonListener implements ActionListener
    {
        /**
         * Handle calls for button events (i.e. the user presses a button).
         * @param ae <code>ActionEvent</code> instance signifying that a button was pressed
         */
        public void actionPerformed(ActionEvent ae)
        {
            if (ae.getActionCommand().equals(ACTION_CLOSE))
            {
                destroyRecGuruJFrame();
            }
            else if (ae.getActionCommand().equals(ACTION_RECHECK))
            {
                buildSummaryList();
            }
            else if (ae.getActionCommand().equals(ACTION_SAVE_AS))
            {
                saveFile();
            }
            else if (ae.getActionCommand().equals(ACTION_HELP))
            {
                Trace.println(14,"Help button selected");
            }
        }
    }

    /**
     * After the Summary List has been built, this class handles closing the Busy Window and updating the GUI with
     * the new summary list to the user.
     * @see BackgroundTaskComplete
     */
    private class BuildSummaryListComplete implements BackgroundTaskComplete
    {
        /**
         * Handle exceptions caused by building summary list. In the case that a <code>ManagementOperationFailedException</code>
         * was caught, perform standard exception handling. If some other exception is caught, handle it by displaying
         * a generic error dialog.
         * @param ex the <code>Exception</code> thrown by the Build Summary List Thread.
         * @see BusyWindow
         * @see ExceptionHandler#showDialog(JFrame,ManagementOperationFailedException,StorageArrayFacade)
         * @see ExceptionHandler#showDialog(JFrame,Exception,String,String,StorageArrayFacade)
         */
        public void handleException(Exception ex)
        {
            //There may be exceptions which are not expected, therefore lets catch top level here.
            if (m_BusyWindow != null)
            {
                m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow,
                        WindowEvent.WINDOW_CLOSING));
                m_BusyWindow = null;
            }
            if (ex instanceof ManagementOperationFailedException)
            {
                ManagementOperationFailedException jalExcep = (ManagementOperationFailedException)ex;
                ExceptionHandler.showDialog(m_BusyWindowParent,jalExcep,m_StorageArrayFacade);
                Trace.printf(14,"handleException: Background task error %s\n",
                        SamResource.getErrorString(jalExcep.getJALReturnCode()));
            }
            else
            {
                ExceptionHandler.showDialog(m_BusyWindowParent,ex,
                        RecGuruResource.getString("BUILDING_SUMMARY_LIST_ERROR_MESSAGE"),
                        RecGuruResource.getString("BUILDING_SUMMARY_LIST_OP_MESG"),
                        m_StorageArrayFacade);
            }
        }

        /**
         * After the Summary List has been built, close the Busy Window and update the GUI with the new summary list
         * to the user.
         * @see BusyWindow
         */
        public void done()
        {
            if (m_BusyWindow != null)
            {
                m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow,
                        WindowEvent.WINDOW_CLOSING));
                m_BusyWindow = null;
            }
            updateRecGuruJFrame();
        }
    }

    /**
     * Closes the window when the user hits the ESCAPE key.
     */
    class EscapeListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            dispatchEvent(new WindowEvent(RecGuruJFrame.this,WindowEvent.WINDOW_CLOSING));
        }
    }

    /**
     * Text pane that does not manage focus, so that the tab key moves the focus to the next component.
     */
    static class MyJTextPane extends JTextPane
    {
        private final RecGuruJFrame frame;

        MyJTextPane(RecGuruJFrame frame)
        {
            this.frame = frame;
        }

        public boolean isManagingFocus()
        {
            /**
             * The JTextPane takes over the tab key for it's own uses.
             * This text component is just for listing multiple paragraphs, so
             * tab shouldn't have any special uses. Set this to false.
             */
            return false;
        }
    }

    /**
     * Needed to force return as an invocation of the default button, so that the default button scheme works
     * for all the components in the dialog.
     */
    static class MyKeyListener extends KeyAdapter
    {
        private final RecGuruJFrame frame;

        MyKeyListener(RecGuruJFrame frame)
        {
            this.frame = frame;
        }

        public void keyPressed(KeyEvent ke)
        {
            if (ke.getKeyCode() == KeyEvent.VK_ENTER)
                frame.getRootPane().getDefaultButton().doClick();
        }
    }


    /**
     * Needed for the changing of the JScrollPane border colors, and the default button for the root pane
     * for the focusGained and the focusLost events.
     */
    static class MyFocusListener extends FocusAdapter
    {
        private final RecGuruJFrame frame;

        MyFocusListener(RecGuruJFrame frame)
        {
            this.frame = frame;
        }

        public void focusGained(FocusEvent fe)
        {
            if (fe.getComponent().equals(frame.m_DetailedInfoJTextPane))
            {
                Border border2 = BorderFactory.createLineBorder(UIManager.getColor("textText"),2);
                Border border1 = BorderFactory.createTitledBorder(border2,null,TitledBorder.LEFT,TitledBorder.ABOVE_TOP,new Font(frame.m_FontName, Font.BOLD, frame.m_FontSize));
                frame.m_DetailedInfoJScrollPane.setBorder(border1);
            }
            else if (fe.getComponent().equals(frame.m_RecoveryTextJEditorPane))
            {
                Border border2 = BorderFactory.createLineBorder(UIManager.getColor("textText"),2);
                Border border1 = BorderFactory.createTitledBorder(border2,null,TitledBorder.LEFT,TitledBorder.ABOVE_TOP,new Font(frame.m_FontName, Font.BOLD, frame.m_FontSize));
                frame.m_RecoveryTextJScrollPane.setBorder(border1);
            }
        }

        public void focusLost(FocusEvent fe)
        {
            if (fe.getComponent().equals(frame.m_DetailedInfoJTextPane))
            {
                Border border2 = BorderFactory.createLineBorder(Color.gray);
                Border border1 = BorderFactory.createTitledBorder(border2,null,TitledBorder.LEFT,TitledBorder.ABOVE_TOP,new Font(frame.m_FontName, Font.BOLD, frame.m_FontSize));
                frame.m_DetailedInfoJScrollPane.setBorder(border1);
            }
            else if (fe.getComponent().equals(frame.m_RecoveryTextJEditorPane))
            {
                Border border2 = BorderFactory.createLineBorder(Color.gray);
                Border border1 = BorderFactory.createTitledBorder(border2,null,TitledBorder.LEFT,TitledBorder.ABOVE_TOP,new Font(frame.m_FontName, Font.BOLD, frame.m_FontSize));
                frame.m_RecoveryTextJScrollPane.setBorder(border1);
            }
            else if (fe.getComponent().equals(frame.m_RecheckJButton) ||
                    fe.getComponent().equals(frame.m_CloseJButton) ||
                    fe.getComponent().equals(frame.m_HelpJButton))
            {
                frame.getRootPane().setDefaultButton(frame.m_SaveAsJButton);
            }
        }
    }

    /**
     * Follows hyperlinks activated in the recovery procedure pane.
     */
    class MyHyperlinkListener implements HyperlinkListener
    {
        /**
         * Implementation of HyperlinkListener interface for listening to documents setPage events
         * @param he <code>HyperlinkEvent</code> The hyperlink event is the associated link that is clicked,
         */
        public void hyperlinkUpdate(HyperlinkEvent he)
        {
            HyperlinkEvent.EventType type = he.getEventType();
            if (type == HyperlinkEvent.EventType.ACTIVATED)
            {
                JEditorPane pane = (JEditorPane) he.getSource();

                if (he instanceof HTMLFrameHyperlinkEvent)
                {
                    HTMLFrameHyperlinkEvent  evt = (HTMLFrameHyperlinkEvent)he;
                    HTMLDocument doc = (HTMLDocument)pane.getDocument();
                    doc.processHTMLFrameHyperlinkEvent(evt);
                }
                else
                {
                    try
                    {
                        Trace.println(14,"hyperlinkUpdate: setPage");
                        pane.setPage(he.getURL());
                    }
                    catch (IOException ioe)
                    {
                        if (Trace.isTracing(79))
                        {
                            Trace.printf(79,"hyperlinkUpdate: Unable to load recovery procedure HTML file %s\n",he.getURL());
                        }
                    }
                }
            }
        }
    }

    static class PMJSaveWindowListener extends WindowAdapter
    {
        private final RecGuruJFrame frame;

        PMJSaveWindowListener(RecGuruJFrame frame)
        {
            this.frame = frame;
        }
        /**
         * @see WindowListener#windowClosed(WindowEvent)
         */
        public void windowClosed(WindowEvent e)
        {
            MessageBox msg;
            PMJFileChooser chooser = (PMJFileChooser)e.getWindow();
            if (chooser.getResponse() == 14)
            {
                /*
                 * Save the directory the user
                 * has opened the file dialog to the prefences file.
                 */
                if (frame.m_PreferenceStoreProvider.getPreferenceStore() != null)
                    frame.m_PreferenceStoreProvider.getPreferenceStore().putApplicationPreference("zaltevo.v0914api02.sam.recoveryguru.RecGuruJFrameSave_DIR", frame.m_PMChooser.getDirectory());

                // Set the selected file.
                frame.m_SelectedFile = frame.m_Chooser.getSelectedFile();
                if (frame.m_SelectedFile != null)
                {
                    try
                    {
                        if (frame.m_Chooser.getFileFilter() == frame.m_HtmlFilter)
                        {
                            frame.m_DefaultExtension = RecGuruResource.getString("HTML_EXTENSION");
                        }
                        else
                        {
                            frame.m_DefaultExtension = "";
                        }
                        File userSelectedFile = new File(SamUtilities.addExtensionIfNeeded(frame.m_Chooser.getSelectedFile().getAbsolutePath(), frame.m_DefaultExtension));
                        FileOutputStream fos = new FileOutputStream(userSelectedFile);
                        StringBuffer fileContents = new StringBuffer();
                        fileContents.append(frame.m_DetailedInfo.buildHTMLDetailedInfo());
                        fileContents.append(frame.m_RecoveryTextJEditorPane.getText());
                        fos.write(fileContents.toString().getBytes());
                        fos.close();
                    }
                    catch (IOException ioe)
                    {
                            // Display exception
                           msg = new MessageBox(frame.m_BusyWindowParent,
                                    RecGuruResource.getString("ERROR_WINDOW_TITLE"),
                                    SamResource.getGlobalString("ERROR_WRITING_FILE"),
                                    2,
                                    4,
                                    10);
                            msg.setVisible(true);
                    }
                }
            }
        }
    }
}
