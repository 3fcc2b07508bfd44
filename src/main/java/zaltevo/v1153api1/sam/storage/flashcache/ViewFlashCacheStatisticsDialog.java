package zaltevo.v1153api1.sam.storage.flashcache;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.FlashCacheInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.DateTimeUtils;
import zaltevo.v1153api1.shared.GenericExceptionHandler;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.FlashCacheStatistics;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

/*
 * The <code>ViewFlashCacheStatisticsDialog</code> class is responsible for
 * displaying the data in a table format.
 *
 */
public class ViewFlashCacheStatisticsDialog extends ParentModalDialogV2 implements ActionListener
{
    private static final int VISIBLE_ROW_COUNT = 6;

    private static final int MILLIES_FACTOR = 1000;
    private Window m_Parent = null;
    private StorageArrayFacade m_Facade = null;
    private JButton m_SaveAsButton;
    private HelpBroker m_HelpBroker;

    // flash cache statistics of the two controllers
    private FlashCacheStatistics m_StatisticsDataA = null;
    private FlashCacheStatistics m_StatisticsDataB = null;
    // the data model used to display the statistics data in a ObjectJTable
    private FlashCacheStatisticsTableModel m_FlashCacheTableModel = null;
    private static String m_TimeStamp;

    // debug
    private static TraceComponent TRACE_COMPONENT = Trace.getComponent(117);

    /*
     * Creates the dialog for the gathered statistics
     */
    private ViewFlashCacheStatisticsDialog(Window parent, StorageArrayFacade facade, FlashCacheInfo frcInfo, FlashCacheStatistics statisticsDataA, FlashCacheStatistics statisticsDataB, HelpBroker helpBroker)
    {
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);
        m_Parent = parent;
        m_Facade = facade;
        m_StatisticsDataA = statisticsDataA;
        m_StatisticsDataB = statisticsDataB;
        m_HelpBroker = helpBroker;


        m_TimeStamp = getTimeStamp();

        m_FlashCacheTableModel = new FlashCacheStatisticsTableModel(facade, statisticsDataA, statisticsDataB, false);

        setContentPanel(createContentPanel());
         // Save as Button
         m_SaveAsButton = createButton(Resource.getString("EXCEPTION_HANDLER_SAVE_BUTTON"), Resource.getChar("EXCEPTION_HANDLER_SAVE_BUTTON_MNEMONIC"));
         m_SaveAsButton.setEnabled(true);
         m_SaveAsButton.addActionListener(this);
         setDefaultButton(m_SaveAsButton.getActionCommand());
         JButton closeButton = addCloseButton();
         setInitialFocusTo(closeButton);

        setTitle(Resource.getString("VIEW_STATS_DIALOG_TITLE"));

        TRACE_COMPONENT.println(Level.INFO, "ViewFlashCacheStatisticsDialog - constructor");

    }// ctor

    /**
     * Gathers the flash cache statistics in a background task and then
     * shows a dialog displaying them. An error is reported first if the
     * gathering failed.
     *
     * @param parent
     *            the frame that modally hosts this dialog
     * @param facade
     *            storage array to which this dialog relates
     * @param flashCache
     *            the flash cache whose statistics are shown
     * @param helpBroker
     *            the help system object used for online help
     */
    public static void showDialog(final Window parent, final StorageArrayFacade facade, final FlashCacheInfo flashCache, final HelpBroker helpBroker)
    {
        final GatherFlashCacheStatisticsTask task = new GatherFlashCacheStatisticsTask(facade, flashCache, parent);
        task.addPropertyChangeListener(new PropertyChangeListener()
        {

            public void propertyChange(PropertyChangeEvent evt)
            {
                if (evt.getPropertyName() == "state" && evt.getNewValue() == Task.State.DONE)
                {
                    if (task.getException() != null)
                        GenericExceptionHandler.showDialog(parent, task.getException(), new WindowAdapter()
                        {

                            public void windowClosed(WindowEvent e)
                            {
                                getViewStatisticsDialog(parent, facade, flashCache, helpBroker, task);
                            }
                        });
                    else
                        getViewStatisticsDialog(parent, facade, flashCache, helpBroker, task);
                }
            }
        });

        TaskFactory.createBackgroundBusyTask(task, parent).run();
    }

    private static void getViewStatisticsDialog(final Window parent, final StorageArrayFacade facade, final FlashCacheInfo flashCache, final HelpBroker helpBroker, GatherFlashCacheStatisticsTask task)
    {
        FlashCacheStatistics statisticsDataA = task.getStatisticsDataA();
        FlashCacheStatistics statisticsDataB = task.getStatisticsDataB();

        ViewFlashCacheStatisticsDialog dialog = new ViewFlashCacheStatisticsDialog(parent, facade, flashCache, statisticsDataA, statisticsDataB, helpBroker);
        dialog.setVisible(true);
    }

    /*
     * ActionListener Interface Method
     */
    public void actionPerformed(ActionEvent event)
    {
        Object actionObject = event.getSource();

        // Save button was pressed
        if (actionObject.equals(m_SaveAsButton))
        {
            saveButtonPressed();
        }
    }

    private String getTimeStamp()
    {
        String timeStamp;
        if (m_StatisticsDataA != null && m_StatisticsDataA.getTimestamp() != 0)
            timeStamp = DateTimeUtils.getDateTimeString(m_StatisticsDataA.getTimestamp() * MILLIES_FACTOR);
        else if (m_StatisticsDataB != null && m_StatisticsDataB.getTimestamp() != 0)
            timeStamp = DateTimeUtils.getDateTimeString(m_StatisticsDataB.getTimestamp() * MILLIES_FACTOR);
        else
            timeStamp = DateTimeUtils.getDateTimeString(Calendar.getInstance().getTime());

        return timeStamp;
    }

    /**
     * Creates a panel hosting the flash cache statistics data.
     *
     * @return the statistics data panel
     */
    private ContentPanel createContentPanel()
    {
        ContentPanel contentPanel = new ContentPanel();
        contentPanel.setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
        // Initialize the UI components
        JLabel timeLabel = new JLabel();
        JLabel summaryLabel = new JLabel();
        ObjectJTable table = new ObjectJTable(m_FlashCacheTableModel);
        table.setDefaultRenderer(Number.class, new zaltevo.v1153api1.sam.storage.flashcache.FlashCacheStatisticsCellRenderer());
        JScrollPane jScrollPane = new JScrollPane(table);

        // Set the text of the components
        timeLabel.setText(MessageFormat.format(Resource.getString("TIME_LABEL"), m_TimeStamp));
        QuickHelpButton m_QuickHelpButton = new QuickHelpButton(Resource.getString("FAQ_LABEL"), "GUID-1AFF1461-2FFA-4898-A830-F4BC2FE2D3D6", m_HelpBroker);
        summaryLabel.setText(Resource.getString("SUMMARY_LABEL"));
        summaryLabel.setDisplayedMnemonic(Resource.getChar("SUMMARY_LABEL_MNEMONIC"));
        summaryLabel.setLabelFor(table);
        // Set the size of the jtable scroll panel
        table.setPreferredScrollableViewportSize(new Dimension(table.getPreferredSize().width + 240, table.getRowHeight()
                * VISIBLE_ROW_COUNT));

        // Layout the components
        GroupLayout statisticsPanelLayout = new GroupLayout(contentPanel);
        contentPanel.setLayout(statisticsPanelLayout);
        statisticsPanelLayout.setHorizontalGroup(statisticsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jScrollPane).addComponent(timeLabel).addComponent(m_QuickHelpButton).addComponent(summaryLabel));
        statisticsPanelLayout.setVerticalGroup(statisticsPanelLayout.createSequentialGroup().addComponent(timeLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(m_QuickHelpButton).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(summaryLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jScrollPane));

        return contentPanel;
    }// createContentPanel

    /**
     * Handles management of the save as button.
     */
    private void saveButtonPressed()
    {
        // update the table data to attach proper headers
        m_FlashCacheTableModel = new FlashCacheStatisticsTableModel(m_Facade, m_StatisticsDataA, m_StatisticsDataB, true);
        // provide the data model used to create the table and the parent for the dialog
        SaveFlashCacheStatisticsData dataSaver = new SaveFlashCacheStatisticsData(m_FlashCacheTableModel, m_Parent);
        // write the file
        dataSaver.writeDataToFile(m_TimeStamp);

    }
}
