/*
 * Shows flash cache statistics in a table and lets the user save them to a file. showDialog starts
 * a GatherFlashCacheStatisticsTask as a background busy task and listens for its property changes.
 * An "error" event is traced, and when the state reaches DONE without error the two statistics
 * sets are read and the dialog is built and shown. The constructor derives a timestamp from the
 * statistics, builds a table model for display and lays out the content. The Save As button builds
 * a second table model and hands it, with the same timestamp, to SaveFlashCacheStatisticsData.
 */
package zaltevo.v1083api14.sam.storage.flashcache;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1083api14.sam.jal.FlashCacheInfo;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.shared.ObjectJTable;
import zaltevo.v1083api14.shared.QuickHelpButton;
import zaltevo.v1083api14.shared.task.Task;
import zaltevo.v1083api14.shared.task.TaskFactory;
import zaltevo.v1083api14.shared.wizard.ContentPanel;
import zaltevo.v1083api14.shared.wizard.DialogPanel;
import zaltevo.v1083api14.shared.wizard.ParentModalDialogV2;
import zaltevo.v1083api14.symbol.FlashCacheStatistics;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

/** Dialog that shows flash cache statistics and lets them be saved to a file.
 */
public class ViewFlashCacheStatisticsDialog
    extends ParentModalDialogV2
    implements ActionListener
{
    /**
     * Table viewport height in rows; with a row height of 16 pixels the viewport is 96 pixels
     * tall.
     */
    private static final int VISIBLE_ROW_COUNT = 6;
    private static TraceComponent TRACE_COMPONENT = Trace.getComponent(117);

    private Window m_Parent = null;
    private StorageArrayFacade m_Facade = null;
    private JButton m_SaveAsButton;
    private HelpBroker m_HelpBroker;
    private FlashCacheStatistics m_StatisticsDataA = null;
    private FlashCacheStatistics m_StatisticsDataB = null;
    /**
     * Static, so it is shared by all instances and holds the value from the most recently
     * constructed dialog.
     */
    private static String m_TimeStamp;
    private FlashCacheStatisticsTableModel m_FlashCacheTableModel = null;

    /**
     * This constructs the dialog.
     * @param parent The parent window
     * @param facade The storage array facade
     * @param flashCache The flash cache
     * @param statisticsDataA The first set of statistics data
     * @param statisticsDataB The second set of statistics data
     * @param helpBroker HelpBroker to launch the online help
     */
    public ViewFlashCacheStatisticsDialog(Window parent,
            StorageArrayFacade facade,
            FlashCacheInfo flashCache,
            FlashCacheStatistics statisticsDataA,
            FlashCacheStatistics statisticsDataB,
            HelpBroker helpBroker)
    {
        // No standard buttons; Save As and Close are added explicitly below.
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);

        m_Parent = parent;
        m_Facade = facade;
        m_StatisticsDataA = statisticsDataA;
        m_StatisticsDataB = statisticsDataB;
        m_HelpBroker = helpBroker;
        // Must run after both statistics fields are assigned, since getTimeStamp reads them;
        // called earlier it would fall back to the current time.
        m_TimeStamp = getTimeStamp();

        // Display model built with the final argument false; saveButtonPressed builds its own with
        // true for export.
        m_FlashCacheTableModel = new FlashCacheStatisticsTableModel(m_Facade, m_StatisticsDataA, m_StatisticsDataB, false);

        // Add the content panel.
        setContentPanel(createContentPanel());

        m_SaveAsButton = createButton( Resource.getString("EXCEPTION_HANDLER_SAVE_BUTTON"),
                                     Resource.getChar("EXCEPTION_HANDLER_SAVE_BUTTON_MNEMONIC"));
        m_SaveAsButton.setEnabled(true);
        m_SaveAsButton.addActionListener(this);

        addCloseButton();

        // Add a title
        setTitle(Resource.getString("VIEW_STATS_DIALOG_TITLE"));

        // Save As becomes the default button through its action command.
        setDefaultButton(m_SaveAsButton.getActionCommand());

        TRACE_COMPONENT.println(Level.INFO, "ViewFlashCacheStatisticsDialog - constructor");

    }
    /**
     * Launches this dialog.
     */
    public static void showDialog(final Window parent,
                                  final StorageArrayFacade facade,
                                  final FlashCacheInfo flashCache,
                                  final HelpBroker helpBroker)
    {
        final GatherFlashCacheStatisticsTask task = new GatherFlashCacheStatisticsTask(facade, flashCache, parent);
        task.addPropertyChangeListener(new PropertyChangeListener(){
            public void propertyChange(PropertyChangeEvent evt){
                // On an "error" event only a stack trace is logged; no dialog is shown.
                if (evt.getPropertyName() == "error")
                {
                    TRACE_COMPONENT.printStackTrace(Level.SEVERE, (Exception)evt.getNewValue());
                }
                else if (evt.getPropertyName() == "state" && evt.getNewValue() == Task.State.DONE)
                {
                    // A DONE state with an error already recorded shows nothing, and an exception
                    // while reading either data set is traced and likewise ends without a dialog.
                    if (!task.hasErrorOccurred())
                    {
                        FlashCacheStatistics statisticsDataA;
                        FlashCacheStatistics statisticsDataB;

                        try
                        {
                            statisticsDataA = task.getStatisticsDataA();
                            statisticsDataB = task.getStatisticsDataB();
                        }
                        catch(Exception e)
                        {
                            TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
                            return;
                        }

                        ViewFlashCacheStatisticsDialog dlg =
                            new ViewFlashCacheStatisticsDialog(parent, facade, flashCache, statisticsDataA, statisticsDataB, helpBroker);

                        dlg.setVisible(true);
                    }
                }
            }
        });
        // Registering the listener before run lets it see every event the task fires once it
        // starts.
        TaskFactory.createBackgroundBusyTask(task, parent).run();
    }

    public void actionPerformed( ActionEvent e )
    {
        if ( e.getSource().equals( m_SaveAsButton ) )
        {
            this.saveButtonPressed();
        }
    }

    private String getTimeStamp()
    {
        // Short date style and medium time style, in the time zone of the default Calendar.
        DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);
        df.setTimeZone(Calendar.getInstance().getTimeZone());
        String retVal;

        // Timestamps are taken as seconds and multiplied by 1000 for Date: a value of 90 becomes
        // 90000 milliseconds, 1 minute 30 seconds after the epoch. A null or zero first set falls
        // back to the second, and if both are null or zero the current time is used.
        if (m_StatisticsDataA != null && m_StatisticsDataA.getTimestamp() != 0L)
        {
            retVal = df.format(new Date(m_StatisticsDataA.getTimestamp() * 1000L));
        }
        else if (m_StatisticsDataB != null && m_StatisticsDataB.getTimestamp() != 0L)
        {
            retVal = df.format(new Date(m_StatisticsDataB.getTimestamp() * 1000L));
        }
        else
        {
            retVal = df.format(Calendar.getInstance().getTime());
        }

        return retVal;
    }


    private ContentPanel createContentPanel()
    {
        ContentPanel contentPanel = new ContentPanel();
        // Short.MAX_VALUE in both directions lets the layout grow the panel as far as it needs.
        contentPanel.setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
        JLabel timeLabel = new JLabel();
        JLabel summaryLabel = new JLabel();
        ObjectJTable statisticsTable = new ObjectJTable(m_FlashCacheTableModel);
        JScrollPane statisticsTableScrollPane = new JScrollPane(statisticsTable);

        String timeLabelString;
        timeLabelString = m_TimeStamp;
        // TIME_LABEL is a MessageFormat pattern whose argument 0 is the timestamp string; the same
        // pattern begins the saved file.
        timeLabel.setText(MessageFormat.format(Resource.getString("TIME_LABEL"), timeLabelString));

        // This code exists to add the help FAQ above the table where statistics data is displayed to the user.
        QuickHelpButton faq = new QuickHelpButton(Resource.getString("FAQ_LABEL"), "faq_flash_cache_save_statistics", m_HelpBroker);

        summaryLabel.setText(Resource.getString("SUMMARY_LABEL"));
        summaryLabel.setDisplayedMnemonic(Resource.getChar("SUMMARY_LABEL_MNEMONIC"));
        // The summary label's mnemonic moves focus to the table.
        summaryLabel.setLabelFor(statisticsTable);

        // Viewport width is the table's preferred width plus 240 pixels; height shows
        // VISIBLE_ROW_COUNT rows.
        statisticsTable.setPreferredScrollableViewportSize(new Dimension((statisticsTable.getPreferredSize().width + 240),
                                                                         (statisticsTable.getRowHeight() * VISIBLE_ROW_COUNT)));

        GroupLayout gLayout = new GroupLayout(contentPanel);
        contentPanel.setLayout(gLayout);
        gLayout.setHorizontalGroup(gLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                         .addComponent(statisticsTableScrollPane)
                                         .addComponent(timeLabel)
                                         .addComponent(faq)
                                         .addComponent(summaryLabel));
        // Top to bottom: time, FAQ help button, summary label, table; unrelated gaps separate the
        // first three, and a related gap joins the label to its table.
        gLayout.setVerticalGroup(gLayout.createSequentialGroup()
                                       .addComponent(timeLabel)
                                       .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                       .addComponent(faq)
                                       .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                       .addComponent(summaryLabel)
                                       .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                       .addComponent(statisticsTableScrollPane));

        return contentPanel;
    }
    
    private void saveButtonPressed()
    {
        // Update the FlashCacheStatisticsData for exporting to a file.
        m_FlashCacheTableModel = new FlashCacheStatisticsTableModel(m_Facade, m_StatisticsDataA, m_StatisticsDataB, true);

        SaveFlashCacheStatisticsData mySave = new SaveFlashCacheStatisticsData(m_FlashCacheTableModel, m_Parent);
        // Reuses the timestamp shown in the dialog so the file's time line matches the label.
        mySave.writeDataToFile(m_TimeStamp);
    }
}
