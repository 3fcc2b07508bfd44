/*
 * Gathers flash cache statistics on a background task behind a busy indicator, then shows them in
 * a modal dialog with a time stamp, a help link, a table, and Save and Close buttons. showDialog
 * runs GatherFlashCacheStatisticsTask, and once its state becomes DONE, getViewStatisticsDialog
 * builds the dialog from the task's two statistics sets. If the task failed, it first shows the
 * exception and waits for that dialog to close. The constructor derives the time stamp and the
 * table model from the statistics before laying out the content, and Save hands a rebuilt model
 * and the stamp to SaveFlashCacheStatisticsData.
 */
package zaltevo.v1084api04.sam.storage.flashcache;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.FlashCacheInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.DateTimeUtils;
import zaltevo.v1084api04.shared.GenericExceptionHandler;
import zaltevo.v1084api04.shared.ObjectJTable;
import zaltevo.v1084api04.shared.QuickHelpButton;
import zaltevo.v1084api04.shared.task.Task;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;
import zaltevo.v1084api04.symbol.FlashCacheStatistics;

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

@SuppressWarnings("serial")
public class ViewFlashCacheStatisticsDialog extends ParentModalDialogV2 implements ActionListener
{
    /**
     * Kept so the save flow can be given the parent window.
     */
    private Window                 m_Parent                = null;
    private StorageArrayFacade     m_Facade                = null;
    /**
     * Statistics sets taken from the gathering task; getTimeStamp checks each one for null before
     * reading it.
     */
    private FlashCacheStatistics   m_StatisticsDataA       = null;
    private FlashCacheStatistics   m_StatisticsDataB       = null;
    private FlashCacheStatisticsTableModel m_FlashCacheTableModel  = null;
    private JButton                m_SaveAsButton;
    private HelpBroker             m_HelpBroker;
    private static final int       VISIBLE_ROW_COUNT       = 6;
    /**
     * Multiplier applied to a raw statistics timestamp before formatting, so a raw value of 60 is
     * passed as 60000.
     */
    private static final int       MILLIES_FACTOR          = 1000;
    /**
     * This field is static, so it is shared by every instance. Each constructor overwrites it, and
     * both createContentPanel and saveButtonPressed read it.
     */
    private static String    m_TimeStamp             = null;

    private static TraceComponent TRACE_COMPONENT = Trace.getComponent(117);
    
    private ViewFlashCacheStatisticsDialog(Window parent, StorageArrayFacade facade,FlashCacheInfo flashCache, FlashCacheStatistics currentStatisticsDataA, FlashCacheStatistics currentStatisticsDataB, HelpBroker helpBroker)
    {
    	// The dialog is created without buttons; Save and then Close are added further down.
    	super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);
    	
    	m_Parent = parent;
    	m_Facade = facade;
	    m_StatisticsDataA = currentStatisticsDataA;
	    m_StatisticsDataB = currentStatisticsDataB;
        m_HelpBroker = helpBroker;
	    // This must follow the two statistics assignments, because getTimeStamp reads them, and
	    // come before createContentPanel, which reads the stamp.
	    m_TimeStamp = getTimeStamp();
        // Built before the content panel, whose table wraps this model; the last argument is false
        // here and true in saveButtonPressed.
        m_FlashCacheTableModel = new FlashCacheStatisticsTableModel(facade, currentStatisticsDataA, currentStatisticsDataB, false);
	    
        setContentPanel(createContentPanel());
        
        m_SaveAsButton = createButton(Resource.getString("EXCEPTION_HANDLER_SAVE_BUTTON"), Resource.getChar("EXCEPTION_HANDLER_SAVE_BUTTON_MNEMONIC"));
        m_SaveAsButton.setEnabled(true);
        m_SaveAsButton.addActionListener(this);
        // Save is the default button, while the Close button returned by addCloseButton gets the
        // initial focus.
        setDefaultButton(m_SaveAsButton.getActionCommand());
        
        setInitialFocusTo(addCloseButton());
        
        setTitle(Resource.getString("VIEW_STATS_DIALOG_TITLE"));
        
        TRACE_COMPONENT.println(Level.INFO, "ViewFlashCacheStatisticsDialog - constructor");
    }
    
    /**
     * Gathers the flash cache statistics in a background busy task and then shows the dialog.
     * @param parent
     * @param facade
     * @param flashCache
     * @param helpBroker
     */
    public static void showDialog(final Window parent,final StorageArrayFacade facade, final FlashCacheInfo flashCache, final HelpBroker helpBroker)
    {
        
        final GatherFlashCacheStatisticsTask task = new GatherFlashCacheStatisticsTask(facade,flashCache,parent);
        
        task.addPropertyChangeListener(new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent evt)
            {
                // Only a state change to DONE acts; other property events from the task are
                // ignored.
                if (evt.getPropertyName() == "state" && evt.getNewValue() == Task.State.DONE)
                {                    
                    if (task.getException() != null)
                    {
                        // On failure, the exception dialog comes first, and the statistics dialog
                        // opens only when it closes, using whatever data the task holds.
                        GenericExceptionHandler.showDialog(parent, task.getException(), new WindowAdapter()
                        {
                            @Override
                            public void windowClosed(WindowEvent event)
                            {
                                getViewStatisticsDialog(parent, facade, flashCache, helpBroker,task);
                            }
                        });
                    }
                    else
                    {
                        getViewStatisticsDialog(parent, facade, flashCache, helpBroker,task);
                    }
                }
            }
        });
        
        // show the "Please Wait" dialog
        TaskFactory.createBackgroundBusyTask(task, parent).run();
    }
    
    /**
     * Reads both statistics sets from the task and shows a new dialog with them; showDialog calls
     * this only after the task reaches DONE.
     */
    private static void getViewStatisticsDialog(Window parent,final StorageArrayFacade facade, FlashCacheInfo flashCache, HelpBroker helpBroker, GatherFlashCacheStatisticsTask task)
    {        
        FlashCacheStatistics statisticsDataA = task.getStatisticsDataA();
        FlashCacheStatistics statisticsDataB = task.getStatisticsDataB();
        
        new ViewFlashCacheStatisticsDialog(parent, facade, flashCache, statisticsDataA, statisticsDataB, helpBroker).setVisible(true);
    }
    
    public void actionPerformed(ActionEvent e)
    {
    	// Events from any other source are ignored.
    	if (e.getSource().equals(m_SaveAsButton))
    	{
    		saveButtonPressed();
    	}
    }
    
    /*
     * Returns a time stamp built from the A or B statistics values; if both are missing or 0 the current
     * system time is used.
     */
    private String getTimeStamp()
    {
        String dateTime = null;
    	
        // A zero timestamp counts as missing. With A at 0 and B at 1500, B is used and 1500000 is
        // passed for formatting.
        if (m_StatisticsDataA != null && m_StatisticsDataA.getTimestamp() != 0)
        {            
        	dateTime = DateTimeUtils.getDateTimeString(m_StatisticsDataA.getTimestamp() * MILLIES_FACTOR);
        }
        else if (m_StatisticsDataB != null && m_StatisticsDataB.getTimestamp() != 0)
        {
        	dateTime = DateTimeUtils.getDateTimeString(m_StatisticsDataB.getTimestamp() * MILLIES_FACTOR);
        }
        else
        {
        	// The current system time is used when neither set has a non-zero timestamp.
        	dateTime = DateTimeUtils.getDateTimeString(Calendar.getInstance().getTime());
        }
        
        return dateTime;
    }
    
    private ContentPanel createContentPanel()
    {     
        // create the content
        ContentPanel contentPanel = new ContentPanel();
        contentPanel.setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));

        JLabel lStatsTimeLabel = new JLabel();
        JLabel lSummary = new JLabel();

        // The table shows the model built in the constructor, and that model is not replaced when
        // saving.
        ObjectJTable statisticsTable = new ObjectJTable(m_FlashCacheTableModel);        
        JScrollPane statisticsTableScrollPane = new JScrollPane(statisticsTable);
        
        // set the text now for the time stamp
        String dateTimeStamp = m_TimeStamp;
        // The stamp fixed in the constructor is substituted into the TIME_LABEL pattern.
        lStatsTimeLabel.setText(MessageFormat.format(Resource.getString("TIME_LABEL"), dateTimeStamp));
        
        // set up the FAQ label
        QuickHelpButton faqLabel = new QuickHelpButton(Resource.getString("FAQ_LABEL"), "faq_flash_cache_save_statistics", m_HelpBroker);
        
        // set up the statistics summary label
        lSummary.setText(Resource.getString("SUMMARY_LABEL"));
        lSummary.setDisplayedMnemonic(Resource.getChar("SUMMARY_LABEL_MNEMONIC"));
        // The summary mnemonic moves focus to the table.
        lSummary.setLabelFor(statisticsTable);
        
        // add a preferred size to the scroll panel, it will layout correctly
        statisticsTable.setPreferredScrollableViewportSize(new Dimension(statisticsTable.getPreferredSize().width + 240, statisticsTable.getRowHeight() * VISIBLE_ROW_COUNT));
        
        GroupLayout layout = new GroupLayout(contentPanel);
        contentPanel.setLayout(layout);
        
        // All four components share one leading-aligned column.
        layout.setHorizontalGroup(
        		layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        		.addComponent(statisticsTableScrollPane)
        		.addComponent(lStatsTimeLabel)
        		.addComponent(faqLabel)
        		.addComponent(lSummary)
        		);
        
        // From top to bottom come the time, the help link, the summary label and the table;
        // unrelated gaps separate the first three, and a related gap ties the summary label to its
        // table.
        layout.setVerticalGroup(
        		layout.createSequentialGroup()
        		.addComponent(lStatsTimeLabel)
        		.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        		.addComponent(faqLabel)
        		.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        		.addComponent(lSummary)
        		.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        		.addComponent(statisticsTableScrollPane)
        );
        
        return contentPanel;
    }

    private void saveButtonPressed()
    {    	    	
    	// Replaces the field with a model built with the flag set to true. The visible table keeps
    	// its own model, so only the saved output uses this one.
    	m_FlashCacheTableModel = new FlashCacheStatisticsTableModel(m_Facade, m_StatisticsDataA, m_StatisticsDataB, true);    	
    	// Writes using the same stamp that the dialog shows, passing the parent window.
    	new SaveFlashCacheStatisticsData(m_FlashCacheTableModel, m_Parent).writeDataToFile(m_TimeStamp);
    }
}
