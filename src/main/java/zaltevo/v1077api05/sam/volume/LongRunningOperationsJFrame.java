package zaltevo.v1077api05.sam.volume;

import zaltevo.shared.PreferenceStore;
import zaltevo.shared.themeframework.ThemeFramework;
import zaltevo.v1077api05.sam.jal.ManagementOperationFailedException;
import zaltevo.v1077api05.sam.jal.StorageArrayFacade;
import zaltevo.v1077api05.sam.util.SpinBox;
import zaltevo.v1077api05.shared.AbstractTaskAdapter;
import zaltevo.v1077api05.shared.BusyWindow;
import zaltevo.v1077api05.shared.GenericTreeTable;
import zaltevo.v1077api05.shared.SamSourceProvider;
import zaltevo.v1077api05.shared.wizard.DialogPanel;
import zaltevo.v1077api05.shared.wizard.MessagePanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * The purpose of this class is to provide a GUI that will display<br>
 * all the queued long running operations associated with the hardware and arrays.<br>
 * Details for each operation will be include along with the percentage<br>
 * completed.
 */

@SuppressWarnings("serial")
public class LongRunningOperationsJFrame extends ThemeFramework implements SamSourceProvider
{
    // Default polling interval time in minutes.
    private static final int DEFAULT_POLL_INTERVAL = 5;

    // Number of millis in a minute.
    private static final int MILLIS_PER_MINUTE     = 60000;

    // Polling interval in minutes.  It has to be set for the first time since
    // the Spin Box can respond to increase/decrease/text change
    private int m_PollingInterval = DEFAULT_POLL_INTERVAL;

    // Used by the preference store to remember the last polling interval used.
    private static final String POLLINTERVAL_PREFERENCE_KEY = "zaltevo.v1077api05.sam.volume.LongRunOperationTimeInterval";

    // Minimum possible polling interval time in minutes.
    private static final int MINIMUM_POLL_INTERVAL = 5;

    // Spin box step in minutes.
    private static final int SPIN_BOX_INCREMENT     = 1;

    // Maximum possible polling interval time in minutes.
    private static final int MAXIMUM_POLL_INTERVAL = 60;

    // Maximum allowed characters for minutes
    private static final int MAXIMUM_CHARS_POLL_INTERVAL = 2;

    // Holds an instance to a facade class to the storage array.
    private StorageArrayFacade m_Facade = null;

    // Button Listener for the refresh and update button.
    private ButtonListener m_ButtonListener = new ButtonListener();

    // Vector to hold the list of Long running Operation Called.
    private Vector<zaltevo.versioned.sam.volume.LongRunningOperation> m_OperationList = null;

    // Attributes to hold the long running operations objects for the array.
    private LongLivedOperations m_longLivedOperationInstance = null;

    // Set this object to update the long running operation
    private UpdateThread m_UpdateThread = null;

    // Root node of the operations tree
    private LongRunOperationRootNode m_Root = null;

    // Format of the last refresh time
    private DateFormat m_DateFormat;

    // Declare the POLLING INTERVAL SPINBOX.
    private LROSpinBox m_PollIntervalSpinBox;

    // SpinBox listeners
    private SpinBoxChangeListener m_SpinBoxListener = new SpinBoxChangeListener();

    private int m_PendingCount;
    private int m_CompletedCount;
    private int m_InProgressCount;

    private BusyWindow m_BusyWindow = null;

    // Defined to keep volume groups expanded even when the data is populated and table is refreshed
    private ArrayList m_ExpandedVolumeGroupOps = null;


    //-------------------------------------------------------------------------

    /**
     * Class constructor
     *
     * @param theFacade - facade object
     */
    public LongRunningOperationsJFrame( StorageArrayFacade theFacade )
    {
        super("" , true);

        m_Facade = theFacade;

        m_longLivedOperationInstance = new LongLivedOperations( m_Facade , false );

        initComponents();

        populateTable();

        startUpdateThread();

        addWindowListener( new WindowAdapter()
                            {
                                public void windowClosing(WindowEvent e)
                                {
                                    dispose();
                                }
                            } );
    }

    //------------------------------------------------------------------------

    private LongRunOperationTableModel m_dataModel = null;

    private GenericTreeTable m_LongRunOpersTable;

    private void populateTable()
    {
        m_BusyWindow = new BusyWindow( this );
        try
        {
            AbstractTaskAdapter task = new AbstractTaskAdapter( this, m_BusyWindow )
            {
                public void performOp() throws Exception
                {
                    populateRows(false);
                }

                public void passwordCancel()
                {
                }

                public void success()
                {
                    super.success();
                }

            };

            task.start();
        }
        catch (Exception ex)
        {
        }
    }


    private void updateTable()
    {
        m_BusyWindow = new BusyWindow( this );
        try
        {
            AbstractTaskAdapter task = new AbstractTaskAdapter( this, m_BusyWindow )
            {
                public void performOp() throws Exception
                {
                    populateRows(true);
                }

                public void passwordCancel()
                {
                }

                public void success()
                {
                    super.success();
                }

            };

            task.start();
        }
        catch (Exception ex)
        {
        }
    }

    private void updateStatusText()
    {
        if (m_OperationList.size() <= 0)
        {
            m_NoOperation.setText(Resource.getString("LONG_RUN_OPER_UNABLE_RETRIVE"));
            m_NoOperation.setVisible(true);
        }
    }
    /**
     * The purpose of this method is to populate the list of long running operation associted with a volume,
     *                                                                    volume group and for storage array.
     */

    private void populateRows(boolean background)
    {
        // Declare a MessagePanel instance variable.
        MessagePanel messagePanel = null;
        Object [] args = new Object[1];

        try
        {
            m_longLivedOperationInstance.buildOperationsData();
        }
        catch (ManagementOperationFailedException moe)
        {
            updateStatusText();
            if (!background)
            {
                // Populate the args array with the storage array's name :
                args[0] = getStorageArrayName();

                // Display the message. Informs user operation has failed.
                String unavailableMsg = MessageFormat.format(Resource.getString("LONG_RUN_OPER_UNAVAILABLE_CONNECTION_TEXT"),
                                                             args);

                messagePanel =
                     new MessagePanel(Resource.getString("LONG_RUN_OPER_UNAVAILABLE_CONNECTION_TITLE"),
                                      unavailableMsg,
                                      4,
                                      DialogPanel.ButtonOption.OK);

                messagePanel.showDialog(this, true);
            }

            return;
        }

        m_longLivedOperationInstance.updateNode();
        m_OperationList = m_longLivedOperationInstance.getLongRunOperation();

        updateNodeStatus();

        SwingUtilities.invokeLater(new Runnable()
          {
            public void run()
            {
                if ( m_OperationList.size() > 0 )
                {
                    m_Root.setData(m_OperationList);

                    m_dataModel.setModel(m_Root);

                    m_LongRunOpersTable.setDataModel(m_dataModel);
                    m_LongRunOpersTable.getTree().setCellRenderer(new TreeCellRenderer());
                    updateTreeState();
                }
            }
          }) ;

        UpdateLabels();
    }

    private void updateNodeStatus()
    {
        LongRunningOperation tmpChild = null;
        Enumeration e = m_OperationList.elements();

        while (e.hasMoreElements())
        {
            tmpChild = (LongRunningOperation)e.nextElement();

            if (tmpChild.getNodeStatus() == 0 ||
                tmpChild.getNodeStatus() == 2)
                tmpChild.setNodeStatus(1);

            if (tmpChild instanceof LongRunVolumeGroupOperation)
                updateVolOprForVG(tmpChild.getChildren());
        }
    }

    private void updateVolOprForVG(LongRunningOperation[] volOps)
    {
        if ((volOps != null) && (volOps.length != 0))
        {
            for (int i=0; i<volOps.length; i++)
            {
                if (volOps[i].getNodeStatus() == 0 ||
                    volOps[i].getNodeStatus() == 2)
                    volOps[i].setNodeStatus(1);
            }
        }
    }

    /**
     * The purpose of this method is to set the title, which includes the icon to the frame.
     *
     */
    private void setTitle()
    {
    // Populate the args array with the storage array's name :
    Object [] args = new Object[1];

    // Construct and set an icon to the frame :
    Icon frameTitleIcon = Resource.getIcon("ICON_PROGRESS_INDICATOR" );

    // Set the icon :
        if ( frameTitleIcon != null )
        {
        Image myIcon=((ImageIcon)frameTitleIcon).getImage();
        setIconImage( myIcon );
        }

    // Set the title :
    args[0] = getStorageArrayName();
    setTitle( MessageFormat.format(Resource.getString("LONG_RUN_OPER_FRAME_TITLE"), args ));
    }

    /**
     * The purpose of this method is to retrieve the name of the storage array.
     */
    public String getStorageArrayName()
    {
        return m_Facade.getStorageArrayInfo().getUserAssignedLabel();
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     *
     */
    private void initComponents()
    {
        JSeparator jSeparator7;
        JSeparator jSeparator6;
        JSeparator jSeparator8;
        PreferenceStore pref = PreferenceStore.getInstance();


        m_StatusPanel = new JPanel();
        jSeparator7 = new JSeparator();

        jSeparator6 = new JSeparator();

        jSeparator8 = new JSeparator();

        m_InProgressLabel = new JLabel();
        m_PendingLabel = new JLabel();
        m_CompletedLabel = new JLabel();
        m_InProgress = new JLabel();
        m_Pending = new JLabel();
        m_Completed = new JLabel();

        m_TableScrollPane = new JScrollPane();

        m_PollIntervalJLabel = new JLabel();
        m_UpdateButton = new JButton();
        m_LastRefreshLabel = new JLabel();
        m_LastRefresh = new JLabel();
        m_RefreshButton = new JButton();
        m_Operations = new JLabel();
        m_NoOperation = new JLabel();

        m_ScrollPanel = new JPanel();

        m_DateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT,
                                                      DateFormat.MEDIUM );

        m_DateFormat.setTimeZone(Calendar.getInstance().getTimeZone());

        m_OperationList = m_longLivedOperationInstance.getLongRunOperation();
        m_Root          = new LongRunOperationRootNode( m_OperationList );
        m_dataModel     = new LongRunOperationTableModel( m_Root );
        m_LongRunOpersTable  = new GenericTreeTable( m_dataModel );
        m_LongRunOpersTable.setShowHorizontalLines(true);
        m_LongRunOpersTable.setShowVerticalLines(true);
        m_LongRunOpersTable.getTree().setCellRenderer(new TreeCellRenderer());
        m_LongRunOpersTable.setDefaultRenderer( Integer.class, new ProgressCellRenderer() );
        m_LongRunOpersTable.getTree().setRootVisible(false);

        // Initialize the Spin Box and set the default vaule.
        m_PollIntervalSpinBox = new LROSpinBox();
        m_PollIntervalSpinBox.setIncrement(SPIN_BOX_INCREMENT);
        m_PollIntervalSpinBox.setMinimum(MINIMUM_POLL_INTERVAL);
        m_PollIntervalSpinBox.setMaximum(MAXIMUM_POLL_INTERVAL);
        m_PollIntervalSpinBox.setMaximumLength(MAXIMUM_CHARS_POLL_INTERVAL);

        Integer poll_val = (Integer) pref.get(POLLINTERVAL_PREFERENCE_KEY);

        if ( poll_val == null )
        {
            poll_val = new Integer(m_PollingInterval);
            pref.put(POLLINTERVAL_PREFERENCE_KEY,poll_val);
        }

        m_PollIntervalSpinBox.setPosition(poll_val);
        m_PollingInterval = poll_val.intValue();

        // Attach its listener
        m_PollIntervalSpinBox.addChangeListener(m_SpinBoxListener);

        setTitle();

        // bind escape to Exit button for entire GUI
        EscapeListener escapeListener = new EscapeListener();
        this.getRootPane().registerKeyboardAction(escapeListener,
        KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0, false),
        JComponent.WHEN_IN_FOCUSED_WINDOW);

        m_StatusPanel.setBorder(BorderFactory.createEtchedBorder());
        jSeparator7.setOrientation(SwingConstants.VERTICAL);

        jSeparator6.setOrientation(SwingConstants.VERTICAL);

        m_InProgressLabel.setText(Resource.getString("LONG_RUN_OPER_PROCESSING"));

        m_PendingLabel.setText(Resource.getString("LONG_RUN_OPER_PENDING"));

        m_CompletedLabel.setText(Resource.getString("LONG_RUN_OPER_COMPLETED"));

        GroupLayout jPanel2Layout = new GroupLayout(m_StatusPanel);
        m_StatusPanel.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addComponent(m_InProgressLabel)
                .addGap(6, 6, 6)
                .addComponent(m_InProgress)
                .addGap(6, 6, 6)
                .addComponent(jSeparator7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(6, 6, 6)
                .addComponent(m_PendingLabel)
                .addGap(6, 6, 6)
                .addComponent(m_Pending)
                .addGap(6, 6, 6)
                .addComponent(jSeparator6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(6, 6, 6)
                .addComponent(m_CompletedLabel)
                .addGap(6, 6, 6)
                .addComponent(m_Completed))

        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jSeparator7, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
            .addComponent(jSeparator6, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
            .addGroup(GroupLayout.Alignment.CENTER,jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(m_InProgressLabel)
                    .addComponent(m_InProgress)))
                    .addGroup(GroupLayout.Alignment.CENTER,jPanel2Layout.createSequentialGroup()
                    .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(m_PendingLabel)
                        .addComponent(m_Pending)))
                        .addGroup(GroupLayout.Alignment.CENTER,jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(m_CompletedLabel)
                            .addComponent(m_Completed)))

        );

    m_TableScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    m_TableScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
    m_TableScrollPane.setViewportView(m_LongRunOpersTable);

        // Initialize the labels, buttons, and etc
        m_PollIntervalJLabel.setText(Resource.getString("LONG_RUN_OPER_SETTING_AUTOREFRESH"));
        m_PollIntervalJLabel.setDisplayedMnemonic(Resource.getChar("LONG_RUN_OPER_SETTING_AUTOREFRESH_MNEMONIC"));
        m_PollIntervalJLabel.setLabelFor(m_PollIntervalSpinBox);

        m_UpdateButton.setText(Resource.getString("LONG_RUN_OPER_UPDATE_BUTTON"));
        m_UpdateButton.setMnemonic(Resource.getChar("LONG_RUN_OPER_UPDATE_BUTTON_MNEMONIC"));
        m_UpdateButton.addActionListener( m_ButtonListener );

        // The button stays disabled until the listeners watching the spin box
        // report a change of the polling interval.
        m_UpdateButton.setEnabled(false);

        m_LastRefreshLabel.setText(Resource.getString("LONG_RUN_OPER_LAST_REFRESH"));

        m_RefreshButton.setText(Resource.getString("LONG_RUN_OPER_REFRESH_BUTTON"));
        m_RefreshButton.setMnemonic(Resource.getChar("LONG_RUN_OPER_REFRESH_BUTTON_MNEMONIC"));
        m_RefreshButton.addActionListener( m_ButtonListener );

        m_Operations.setText(Resource.getString("LONG_RUN_NUMOF_OPERERATIONS"));
        m_Operations.setDisplayedMnemonic(Resource.getChar("LONG_RUN_NUMOF_OPERERATIONS_MNEMONIC"));
        m_Operations.setLabelFor(m_LongRunOpersTable);

        m_NoOperation.setText(Resource.getString("LONG_RUN_NO_OPERATION"));
        m_NoOperation.setOpaque(false);

        GroupLayout jPanel3Layout = new GroupLayout(m_ScrollPanel);
        m_ScrollPanel.setLayout(jPanel3Layout);

        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup()
            .addComponent(m_Operations)
            .addComponent(m_NoOperation, GroupLayout.Alignment.CENTER)
            .addComponent(m_TableScrollPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createSequentialGroup()
            .addComponent(m_Operations)
            .addGap(3, 3, 3)
            .addGroup(jPanel3Layout.createParallelGroup()
                .addComponent(m_NoOperation, GroupLayout.Alignment.CENTER)
                .addComponent(m_TableScrollPane))
        );

        // Create the group layout for the Project Panel :
        GroupLayout contentPaneLayout = new GroupLayout(getContentPane());
            getContentPane().setLayout(contentPaneLayout);
            contentPaneLayout.setHorizontalGroup(
            contentPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(m_StatusPanel,
                                  GroupLayout.DEFAULT_SIZE,
                                  GroupLayout.DEFAULT_SIZE,
                                  Short.MAX_VALUE)

                .addGroup(GroupLayout.Alignment.TRAILING, contentPaneLayout.createSequentialGroup()
                    .addContainerGap(170, Short.MAX_VALUE)
                    .addComponent(m_PollIntervalJLabel,
                                      GroupLayout.PREFERRED_SIZE,
                                      GroupLayout.PREFERRED_SIZE,
                                      GroupLayout.PREFERRED_SIZE)
                    .addGap(6,6,6)
                    .addComponent(m_PollIntervalSpinBox, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                    .addGap(6,6,6)
                    .addComponent(m_UpdateButton)
                    .addGap(12,12,12))
                .addGroup(contentPaneLayout.createSequentialGroup()
                    .addGap(12,12,12)
                    .addComponent(m_ScrollPanel, GroupLayout.DEFAULT_SIZE, 650, Short.MAX_VALUE)
                    .addGap(12,12,12))
                .addGroup(GroupLayout.Alignment.TRAILING, contentPaneLayout.createSequentialGroup()
                    .addContainerGap(219, Short.MAX_VALUE)
                    .addComponent(m_LastRefreshLabel)
                    .addGap(6,6,6)
                    .addComponent(m_LastRefresh)
                    .addGap(6,6,6)
                    .addComponent(m_RefreshButton)
                    .addGap(12,12,12))
                .addGroup(contentPaneLayout.createSequentialGroup()
                    .addGap(12,12,12)
                    .addComponent(jSeparator8, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
                    .addGap(12,12,12))
            );
            contentPaneLayout.setVerticalGroup(
            contentPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, contentPaneLayout.createSequentialGroup()
                    .addGap(12,12,12)
                    .addGroup(contentPaneLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(m_LastRefresh)
                        .addComponent(m_LastRefreshLabel)
                        .addComponent(m_RefreshButton))
                    .addGap(3,3,3)
                    .addComponent(jSeparator8, GroupLayout.PREFERRED_SIZE, 1, GroupLayout.PREFERRED_SIZE)
                    .addGap(12,12,12)
                    .addComponent(m_ScrollPanel, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
                    .addGap(12,12,12)
                    .addGroup(contentPaneLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(m_PollIntervalJLabel)
                        .addComponent(m_PollIntervalSpinBox, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                        .addComponent(m_UpdateButton))
                    .addGap(12,12,12)
                    .addComponent(m_StatusPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            );

        setPreferredSize(getPreferredSize());
        pack();
    }

    /**
     * The purpose of this method is to provides the GUI with the status squares, last refresh update,
     * and total long running operations
     *
     */
    private void UpdateLabels()
    {
        Calendar cal = Calendar.getInstance();
        m_LastRefresh.setText( m_DateFormat.format(cal.getTime()) );

        if ( m_OperationList.size() <= 0 )
        {
            m_NoOperation.setText(Resource.getString("LONG_RUN_NO_OPERATION"));
            m_NoOperation.setVisible(true);
            m_LongRunOpersTable.getTree().setRootVisible(false);

            m_InProgress.setText("0");
            m_Pending.setText("0");
            m_Completed.setText("0");
        }
        else
        {
            countOperations();

            m_NoOperation.setVisible(false);

            m_LongRunOpersTable.getTree().setRootVisible(true);

            m_InProgress.setText("" + m_InProgressCount);
            m_Pending.setText("" + m_PendingCount);
            m_Completed.setText("" + m_CompletedCount);
        }

        setAccessibleNameforStatusItem(m_InProgressLabel, m_InProgress);
        setAccessibleNameforStatusItem(m_CompletedLabel, m_Completed);
        setAccessibleNameforStatusItem(m_PendingLabel, m_Pending);
        getAccessibleContext().setAccessibleName(MessageFormat.format(Resource.
                getString("ACCESSIBLE_NAME_DELIMITER"), m_LastRefreshLabel.getText(), m_LastRefresh.getText()));
}

public void setAccessibleNameforStatusItem(JLabel label, JLabel value)
{
// the m_InProgressLabel and the m_InProgress label are not added to a separate panel for layout purposes
// but to make the status part of an atomic grouping of objects, focusable property has been set to true;
// this way the combination "label, value" acts like one object and makes sense to the reader user
label.setFocusable(true);
label.getAccessibleContext().setAccessibleName(MessageFormat.format(Resource.
                getString("ACCESSIBLE_NAME_DELIMITER"), label.getText(), value.getText()));
}

    private void countOperations()
    {
        m_PendingCount   = 0;
        m_CompletedCount = 0;
        m_InProgressCount = 0;

        LongRunningOperation [] data = new LongRunningOperation[m_OperationList.size()];
        m_OperationList.toArray(data);

        for ( int i = 0; i < data.length; i++ )
        {
            if (data[i] instanceof LongRunVolumeOperation)
            {
                if (data[i].getStatusValue() == -1)
                    m_PendingCount++;
                else if (data[i].getStatusValue() == 100)
                    m_CompletedCount++;
                else
                    m_InProgressCount++;
            }
            else if (data[i] instanceof LongRunVolumeGroupOperation)
            {

                if (data[i].getStatusValue() == -1)
                    m_PendingCount++;
                else if (data[i].getStatusValue() == 100)
                    m_CompletedCount++;
                else
                    m_InProgressCount++;

                countVolOpsinVG(data[i].getChildren());
            }
        }
    }

    private void countVolOpsinVG(LongRunningOperation[] data)
    {
        for ( int i = 0; i < data.length; i++ )
        {
            if (data[i].getStatusValue() == -1)
                m_PendingCount++;
            else if (data[i].getStatusValue() == 100)
                m_CompletedCount++;
            else
                m_InProgressCount++;
        }
    }

    /**
     * The purpose of this method respond to the pressing of the refresh button.<br>
     * <br>
     * When this button is pressed, the operations are freshly repopulated<br>
     * and the table is refreshed.
     *
     */
    public void refreshButtonClicked()
    {
        m_RefreshButton.setEnabled(false);

        // Repopulate both the list holding the operations and refresh the table
        populateTable();

        saveTreeState();

        m_RefreshButton.setEnabled(true);
}

    private void saveTreeState()
    {
        int volumeGroupOps = m_LongRunOpersTable.getRowCount();
        LongRunningOperation lrho = null;
        m_ExpandedVolumeGroupOps = new ArrayList();

        for (int i=0; i<volumeGroupOps; i++)
        {
           lrho = (LongRunningOperation)(m_LongRunOpersTable.getTree().getPathForRow(i).getLastPathComponent());
           if (lrho instanceof LongRunVolumeGroupOperation)
           {
                if (m_LongRunOpersTable.getTree().isExpanded(i))
                    m_ExpandedVolumeGroupOps.add(lrho.getName());
           }
        }
    }

    private void updateTreeState()
    {
        LongRunningOperation lrho = null;
        LongRunningOperation [] data = new LongRunningOperation[m_OperationList.size()];
        m_OperationList.toArray(data);

        int length = data.length;

        for ( int i = 0; i < data.length; i++)
        {
            if (data[i] instanceof LongRunVolumeGroupOperation)
                length += data[i].getChildren().length;
        }

        if (m_ExpandedVolumeGroupOps != null)
        {
            for (int i=0; i < m_ExpandedVolumeGroupOps.size(); i++)
            {
                for (int j=0; j<length && j<m_LongRunOpersTable.getTree().getRowCount(); j++)
                {
                    lrho = (LongRunningOperation)(m_LongRunOpersTable.getTree().getPathForRow(j).getLastPathComponent());
                    if (! (lrho instanceof LongRunVolumeGroupOperation))
                        continue;

                    if (lrho.getName().equals((String)m_ExpandedVolumeGroupOps.get(i)))
                    {
                        m_LongRunOpersTable.getTree().expandRow(j);
                        break;
                    }
                }
            }
        }
    }

    /**
     * This method responds to the pressing the 'Update' button on the Long
     * Running Operations frame.
     *
     */
    private void updateButtonClicked()
    {
        // Disable the button until polling interval value actually changed
        // whereby it will get enabled
        m_UpdateButton.setEnabled(false);

        // Disabled the Spin Box during the update button.
        m_PollIntervalSpinBox.setEnabled(false);

        saveTreeState();

        // Set the new polling time.
        m_PollingInterval = m_PollIntervalSpinBox.getValue();

        // Save the updated polling interval.
    PreferenceStore.getInstance().put(POLLINTERVAL_PREFERENCE_KEY,new Integer(m_PollingInterval));

        // Interrupt the thread before the full interval expires.
        if (m_UpdateThread != null)
        {
            // Interrupt the update thread so that it can take the new
            // interval into account
            m_UpdateThread.interrupt();
        }

        // Populate both the list holding the operations and refresh the table
        populateTable();

        // enable the spin box
        m_PollIntervalSpinBox.setEnabled(true);
    }

    /**
     * This method starts the update thread.
     *
     * The update thread is one that will continually refresh the last update
     * date, as well as the number of long running operations.
     */
    private void startUpdateThread()
    {
        if ( m_UpdateThread != null)
            return;

        m_UpdateThread = new UpdateThread();

        m_UpdateThread.start();
    }

    /**
     * Disposes the frame.
     *
     */
    public void dispose()
    {
        if (m_UpdateThread != null)
        {
            m_UpdateThread.Stop();
            m_UpdateThread.interrupt();
            m_UpdateThread=null;
        }

        setVisible(false);
        super.dispose();
    }


    public void setVisible(boolean visable)
    {
        super.setVisible(visable);
    }

    //------------------------------------------------------------------------------------------
    // Listeners
    //------------------------------------------------------------------------------------------

    class ButtonListener implements ActionListener
    {
        /*
         * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
         *
         * This listens for the user using the refresh and update button.
         */
        public void actionPerformed(ActionEvent ae)
        {
            Object source = ae.getSource();

            if ( source.equals( m_RefreshButton ))
                refreshButtonClicked();
            else if ( source.equals( m_UpdateButton ))
                updateButtonClicked();
        }
    }

    //------------------------------------------------------------------------------------------
    // This is used by the polling interval spin box to set the time between updates
    //------------------------------------------------------------------------------------------
    class SpinBoxChangeListener implements ChangeListener
    {
        public void stateChanged( ChangeEvent e )
        {
            if ( e.getSource() == m_PollIntervalSpinBox )
            {
                /* Enable the update button if a valid change has occurred (increased/decreased using the
                 * mouse pointer over the SpinBox items OR manually changed its text value) */
                m_UpdateButton.setEnabled(true);
            }
        }
    }

    //==========================================================================================

    // Thread that refreshes the table once per polling interval
    private class UpdateThread extends Thread
    {
        private volatile boolean m_Stop = false;    // This flag determines whether the thread has
                                                    // to quit after the current cycle is completed

        public void Stop()
        {
            m_Stop = true;
        }

        /*
         * @see java.lang.Runnable#run()
         *
         * Thread will constantly run until stopped.
         */
        public void run()
        {
            super.run();

            // Loop until the thread is stopped
            while (!m_Stop)
            {
                try
                {
                    // Save the tree state across every refresh cycle
                    SwingUtilities.invokeLater(new Runnable()
                    {
                        public void run()
                        {
                            saveTreeState();
                        }
                    });

                    // Thread will sleep for the polling interval period unless some interruption occurs.
                    sleep(m_PollingInterval*MILLIS_PER_MINUTE);

                    if (!m_Stop)    // Additional condition to avoid updating the table when thread was
                        updateTable();  // interrupted by disposing GUI

                }
                catch (InterruptedException e)
                {
                    // Don't do anything special
                }
            }
        }
    }

    private class ProgressCellRenderer extends DefaultTableCellRenderer
    {
        protected final Border m_NoFocusBorder = BorderFactory.createEmptyBorder(1, 1, 1, 1);
        private JProgressBar m_ProgressBar = new JProgressBar();

        public ProgressCellRenderer() { }

        public Component getTableCellRendererComponent( JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column )
        {
                if (value == null)
                    return null;

            Integer percent =  (Integer) value;

            if (percent.intValue()==100)
            {
                    super.getTableCellRendererComponent (table, null, isSelected, hasFocus, row, column);
                    setOpaque(true);
                setText(Resource.getString("LONG_RUN_OPER_STATUS_COMPLETED"));
            }
            else if (percent.intValue()==-2)
            {
                super.getTableCellRendererComponent (table, null, isSelected, hasFocus, row, column);
                setOpaque(true);
                setText("");
            }
            else if (percent.intValue()==-1)
            {
                super.getTableCellRendererComponent (table, null, isSelected, hasFocus, row, column);
                setOpaque(true);
                setText(Resource.getString("LONG_RUN_OPER_STATUS_PENDING"));
            }
            else
            {
                m_ProgressBar.setValue( percent );
                m_ProgressBar.setForeground( Color.BLUE );
                m_ProgressBar.setStringPainted( true );
                m_ProgressBar.setFont ( table.getFont() );

                m_ProgressBar.setOpaque( false );

                if ( isSelected )
                    m_ProgressBar.setBackground(table.getSelectionBackground() );
                else
                    m_ProgressBar.setBackground( table.getBackground() );

                if (hasFocus)
                {
                    Border b = UIManager.getBorder("Table.focusCellHighlightBorder");
                    m_ProgressBar.setBorder( BorderFactory.createCompoundBorder( b,
                                                                           m_NoFocusBorder) );

                    if (table.isCellEditable(row, column))
                    {
                        m_ProgressBar.setForeground( UIManager.getColor("Table.focusCellForeground"));
                        m_ProgressBar.setBackground( UIManager.getColor("Table.focusCellBackground"));
                    }
                }
                else
                    m_ProgressBar.setBorder( m_NoFocusBorder );

                m_ProgressBar.getAccessibleContext().setAccessibleName(MessageFormat.format( Resource.getString("LONG_RUN_OPER_PROGRESS_PERCENTAGE"), percent));
                return m_ProgressBar;
                }

                return this;
            }
     }

    private class TreeCellRenderer extends DefaultTreeCellRenderer
    {
        private Icon m_VolumeLabelIcon = Resource.getIcon("ICON_VOLUME_OPTIMAL");
        private Icon m_VolumeGroupLabelIcon = Resource.getIcon("ICON_VOLUME_GROUP_OPTIMAL");
        private Icon m_ArrayTotalsLabelIcon = Resource.getIcon("ICON_STORAGE_ARRAY");

        TreeCellRenderer() { }

        public Component getTreeCellRendererComponent(JTree tree, Object value,
              boolean selected, boolean expanded,
              boolean leaf, int row,
              boolean hasFocus)
        {
            if ( value == null )
                return null;

            super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);

            if (!selected)
            {
                setBackground( tree.getBackground() );
                setForeground( UIManager.getColor("textText") );
            }
            else
            {
                setBackground( UIManager.getColor("textHighlight") );
                setForeground( UIManager.getColor("textHighlightText") );
            }

            if (value instanceof LongRunVolumeOperation)
            {
                setIcon(m_VolumeLabelIcon);
                setText(((LongRunVolumeOperation)value).getName());
            }
            else if (value instanceof LongRunVolumeGroupOperation)
            {
                setIcon(m_VolumeGroupLabelIcon);
                setText(((LongRunVolumeGroupOperation)value).getName());
            }
            else if (value instanceof LongRunOperationRootNode)
            {
                setIcon(m_ArrayTotalsLabelIcon);
                setText( ((LongRunOperationRootNode)value).getName() );
            }

            setOpaque(true);
            return this;
        }
    }

    // Program Controls
    private JButton m_RefreshButton;
    private JButton m_UpdateButton;

    private JScrollPane m_TableScrollPane;

    // labels
    private JLabel m_LastRefresh;
    private JLabel m_NoOperation;

    // Panels
    private JPanel m_StatusPanel;
    private JPanel m_ScrollPanel;

    // labels
    private JLabel m_InProgressLabel;
    private JLabel m_Completed;
    private JLabel m_PendingLabel;
    private JLabel m_CompletedLabel;
    private JLabel m_PollIntervalJLabel;
    private JLabel m_LastRefreshLabel;
    private JLabel m_Operations;
    private JLabel m_InProgress;
    private JLabel m_Pending;


    //--------------------------------------------------------------------------------------

    class EscapeListener implements ActionListener
    {
        public EscapeListener()
        {
            super();
        }

    public void actionPerformed(ActionEvent event)
    {
            LongRunningOperationsJFrame.this.dispatchEvent(
                    new WindowEvent(LongRunningOperationsJFrame.this, WindowEvent.WINDOW_CLOSING));
    }
    }

    //--------------------------------------------------------------------------------------

    class LROSpinBox extends SpinBox
    {
        protected void performTextChange()
        {
            m_UpdateButton.setEnabled(true);
        }
    }
}
