/*
 * Shows a modal dialog for reading transmission logs from the directory ASUPUtilities reports: the
 * current log or a chosen archived file, optionally filtered to one array by WWN, with a find box.
 * showDialog runs GetASUPCapableArraysTask in the background, and only its done step fills the
 * array combo box, attaches key listeners and shows the dialog. Radio buttons, combo selections
 * and Refresh all call getFilteredLogs, which stores text in m_LogMessage, then
 * refreshLogViewerData, which copies that field into the text area on the event thread. Search
 * history is read from PreferenceStore in the constructor and written back on Close.
 */
package zaltevo.dmv;

import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.dmv.phonehome.ASUPUtilities;
import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.util.DateTimeUtils;
import zaltevo.v1153api1.shared.GroupBox;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;




public class ViewASUPLogDialog extends ParentModalDialogV2 implements ActionListener
{


    private static final TraceComponent ASUP_LOG_TRACE_CONSTANT = Trace.getComponent(127);
    /**
     * Index removed when a new search term arrives and the history already holds SEARCH_MAX_ITEMS
     * entries; with a limit of 10, index 9 is the last slot, so the oldest term is dropped before
     * the new one is put at index 0.
     */
    private static final int SEARCH_ITEM_TO_DELETE = 9;
    private static final int SEARCH_MAX_ITEMS = 10;
    private static final int COMBOBOX_HEIGHT = 20;
    private static final int COMBOBOX_WIDTH = 120;
    private static final int PANEL_HEIGHT = 150;
    private static final int PANEL_WIDTH = 450;
    private static final int LOGPANEL_WIDTH = 100;
    private static final int LOGPANEL_HEIGHT = 250;
    private static final int DIALOG_WIDTH = 750;

    /**
     * Static, so every instance of this dialog shares one refresh time stamp; it is set in the
     * constructor before the content panel is built because createFilterLogPanel copies it into
     * m_RefreshTimeLabel.
     */
    private static String m_TimeStamp;
    
    private NodeProvider m_NodeProvider;
    private Window m_Parent;
    private JButton m_CloseButton;
    private JLabel m_FindStatusLabel;
    private JButton m_ButtonFind;
    private JLabel m_FindLabel;
    private JLabel m_SelectFileLabel;
    private JLabel m_LastRefreshLabel;
    private JLabel m_RefreshTimeLabel;
    private JComboBox m_SelectArchiveComboBox;
    /**
     * Created at field initialisation rather than in createFilterLogPanel because getCurrentLog
     * reads its selected index while the panel is still being built; its model stays empty, giving
     * index -1 and therefore no array filter, until the background task fills it.
     */
    private JComboBox m_SelectArrayComboBox = new JComboBox();
    private JComboBox m_SearchComboBox;
    private JTextArea m_ViewLogTextArea = new JTextArea();
    private JRadioButton m_CurrentLogRadioButton;
    private JRadioButton m_ArchiveLogRadioButton;
    private JButton m_RefreshButton;
    private GroupBox m_FilterLogGroupBox;
    private HelpBroker m_HelpBroker;
    /**
     * Most recent search term first, lowercased; this exact Vector is wrapped by the search combo
     * box model and is also the object stored in PreferenceStore on Close.
     */
    private Vector<String> m_SearchList;
    /**
     * Total number of matches of the last non-empty search term in the whole text, reset to 0 for
     * an empty term; it decides which of the three find status messages is shown.
     */
    private int m_OldCount;
    /**
     * Display names for the array combo box; index 0 is always the ALL_ARRAYS entry, and index i
     * lines up with m_AsupSupportedArrayWwns index i.
     */
    private ArrayList<String> m_AsupSupportedArrays = new ArrayList<String>();
    /**
     * WWNs parallel to m_AsupSupportedArrays, with the same ALL_ARRAYS placeholder at index 0, so
     * a combo selection index greater than 0 can be used directly to look up the WWN to filter by.
     */
    private ArrayList<String> m_AsupSupportedArrayWwns = new ArrayList<String>();
    private ArrayList<?> m_ArchivedFiles;
    /**
     * Text waiting to be shown in the log area; filled by getFilteredLogs and read later by the
     * Runnable queued in refreshLogViewerData, so it must be set before that call.
     */
    private String m_LogMessage = Resource.getString("NO_LOGS_MESSAGE");
    private LogViewerKeyListener m_EventViewerKeyListener = new LogViewerKeyListener();
    

    public ViewASUPLogDialog(Window parent,
                             NodeProvider np,
                             HelpBroker hb)
    {
        // Document-modal with no default buttons; the Close and Help buttons are added below by
        // the base class helpers.
        super(parent, Dialog.ModalityType.DOCUMENT_MODAL, DialogPanel.ButtonOption.NO_BUTTONS, null);
        ASUP_LOG_TRACE_CONSTANT.println(Level.INFO, "ViewASUPLogDialog: Constructor");

        // Restores the search history saved by a previous Close; the stored object is cast
        // directly to Vector<String>, and a missing entry starts an empty history.
        m_SearchList = (Vector<String>)PreferenceStore.getInstance().get("zaltevo.dmv.ASUP_View_Log_Data");
        if(m_SearchList == null)
            m_SearchList = new Vector<String>();

        m_Parent = parent;
        m_NodeProvider = np;
        m_TimeStamp = DateTimeUtils.getDateTimeString(Calendar.getInstance().getTime());
        m_ArchivedFiles = getArchiveComboBoxItems();
        m_HelpBroker = hb;

        // The Close button goes through actionPerformed so the search history is saved before the
        // window closes.
        m_CloseButton = addCloseButton();
        m_CloseButton.addActionListener(this);
        addHelpButton(m_HelpBroker);
        setHelpString("GUID-7766A326-5275-44B9-B391-15C628C277F8");
        // Building the content panel reads the archive directory and the current log, so the
        // filesystem is touched here, before the dialog is visible.
        setContentPanel(createContentPanel());
        setTitle(Resource.getString("ASUP_VIEW_LOG_DIALOG_TITLE"));
        setInitialFocusTo(m_CloseButton);
        // Width is fixed at DIALOG_WIDTH while the height comes from the laid-out content, so the
        // user cannot shrink the dialog below its packed height.
        setMinimumSize(new Dimension(DIALOG_WIDTH, this.getPreferredSize().height));
        setSize(new Dimension(DIALOG_WIDTH, this.getPreferredSize().height));
    }



    /**
     * The dialog is not shown here; the busy task's done step calls setVisible(true) only after
     * the array scan ends, which can take up to about three minutes.
     */
    public void showDialog()
    {
        ASUP_LOG_TRACE_CONSTANT.println(Level.INFO, "ViewASUPLogDialog: showDialog()");
        TaskFactory.createBackgroundBusyTask(new GetASUPCapableArraysTask(), m_Parent).run();
    }


    public void actionPerformed(ActionEvent evt)
    {
        Object source = evt.getSource();

        if (source == m_CloseButton)
        {
            // Persists the history before it is cleared, then sends a WINDOW_CLOSING event so the
            // base dialog's own close handling runs as if the window frame were closed.
            PreferenceStore.getInstance().put("zaltevo.dmv.ASUP_View_Log_Data", m_SearchList);
            m_SearchList = null;
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
        else if (source == m_RefreshButton)
        {
            ASUP_LOG_TRACE_CONSTANT.println(Level.INFO, "ViewASUPLogDialog: actionPerformed - Refresh current log");
            // Refresh takes a new time stamp, reloads the selected log and rebuilds the archive
            // file list, so files archived since the dialog opened appear in the combo box.
            m_TimeStamp = DateTimeUtils.getDateTimeString(Calendar.getInstance().getTime());
            m_RefreshTimeLabel.setText(m_TimeStamp);
            getFilteredLogs();
            refreshLogViewerData();
            updateArchiveComboboxModel();
        }
        else if (source == m_ButtonFind)
        {
            ASUP_LOG_TRACE_CONSTANT.println(Level.INFO, "ViewASUPLogDialog: actionPerformed - Search ASUP log");
            searchKeyWordInLogViewer();
        }
    }



    /**
     * createFilterLogPanel must run before the layout is built because it creates
     * m_FilterLogGroupBox and fills m_LogMessage with the current log that the text area shows
     * first.
     */
    private ContentPanel createContentPanel() {
        ASUP_LOG_TRACE_CONSTANT.println(Level.INFO, "ViewASUPLogDialog: createContentPanel - enter");
        ContentPanel logPanel = new ContentPanel();
        logPanel.setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
        JLabel descriptionIntroLabel = new JLabel(Resource.getString("ASUP_VIEW_LOG_INTRO_TEXT"));
        JPanel scrollPanel = new JPanel();
        scrollPanel.setPreferredSize(new Dimension(250, 100));
        createFilterLogPanel();

        m_FindLabel = new JLabel(Resource.getString("ASUP_LOG_FIND_LABEL"));
        m_FindLabel.setDisplayedMnemonic(Resource.getChar("ASUP_LOG_FIND_LABEL_MNEMONIC"));
        m_FindStatusLabel = new JLabel(Resource.getString("ASUP_LOG_RESULT_LABEL"));
        m_SearchComboBox = new JComboBox();
        m_SearchComboBox.setModel(new DefaultComboBoxModel(m_SearchList));
        m_SearchComboBox.setEditable(true);
        m_FindLabel.setLabelFor(m_SearchComboBox);
        m_SearchComboBox.setPreferredSize(new Dimension(COMBOBOX_WIDTH, COMBOBOX_HEIGHT));


        m_ButtonFind = new JButton();
        m_ButtonFind.setIcon( Resource.getIcon("ICON_FIND") );
        m_ButtonFind.addActionListener(this);

        GroupLayout layout = new GroupLayout(logPanel);
        logPanel.setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);

        // Non-editable text starting at the top; caret position 0 also makes the first Find search
        // from the beginning of the log.
        m_ViewLogTextArea.setText(m_LogMessage);
        m_ViewLogTextArea.setEditable(false);
        m_ViewLogTextArea.setCaretPosition(0);
        JScrollPane viewLogPane = new JScrollPane(m_ViewLogTextArea, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        viewLogPane.setPreferredSize(new Dimension(PANEL_WIDTH, PANEL_HEIGHT));

        layout.setHorizontalGroup(layout.createParallelGroup().addComponent(descriptionIntroLabel).addComponent(m_FilterLogGroupBox).addComponent(viewLogPane)
                .addGroup(layout.createSequentialGroup().addComponent(m_FindLabel).addComponent(m_SearchComboBox,
                        GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(m_ButtonFind)).addComponent(m_FindStatusLabel));
        layout.setVerticalGroup(layout.createSequentialGroup().addComponent(descriptionIntroLabel).addGap(18).addComponent(m_FilterLogGroupBox)
                .addGap(18).addComponent(viewLogPane).addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(
                m_FindLabel).addComponent(m_SearchComboBox,
                GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(m_ButtonFind)).addComponent(m_FindStatusLabel));
        return logPanel;
    }

    /**
     * Builds the group box holding the current/archive radio buttons, the refresh time and button,
     * and the archive file and array combo boxes; it wires each of them to reload the log view and
     * leaves the archive controls disabled because current log is the initial mode.
     */
    private void createFilterLogPanel()
    {
        JPanel filterLogPanel = new JPanel();
        JLabel selectionChoiceLabel = new JLabel(Resource.getString("ASUP_LOG_CHOICE_LABEL"));
        m_LastRefreshLabel = new JLabel(Resource.getString("ASUP_LOG_REFRESH_LABEL"));
        m_RefreshTimeLabel = new JLabel();
        m_RefreshTimeLabel.setText(m_TimeStamp);
        m_CurrentLogRadioButton = new JRadioButton(Resource.getString("ASUP_CUREENT_LOG_RADIO"));
        m_CurrentLogRadioButton.setMnemonic(Resource.getChar("ASUP_CUREENT_LOG_RADIO_MNEMONIC"));
        m_CurrentLogRadioButton.setSelected(true);
        // Loads the current log now so createContentPanel can put it into the text area; the array
        // combo box is still empty here, so the log is unfiltered.
        m_LogMessage = getCurrentLog();
        m_CurrentLogRadioButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                // Each mode change rebuilds the archive list, toggles which controls are enabled,
                // reloads the log for the new mode and then pushes it to the text area, in that
                // order.
                updateArchiveComboboxModel();
                enableComponents();
                getFilteredLogs();
                refreshLogViewerData();

            }
        });
        m_ArchiveLogRadioButton = new JRadioButton(Resource.getString("ASUP_ARCHIVED_LOG_RADIO"));
        m_ArchiveLogRadioButton.setMnemonic(Resource.getChar("ASUP_ARCHIVED_LOG_RADIO_MNEMONIC"));
        // Must exist before updateArchiveComboboxModel runs two lines below, since that method
        // sets this combo box's model.
        m_SelectArchiveComboBox = new JComboBox();
        m_ArchiveLogRadioButton.setSelected(false);
        updateArchiveComboboxModel();
        m_ArchiveLogRadioButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                updateArchiveComboboxModel();
                enableComponents();
                getFilteredLogs();
                refreshLogViewerData();
            }
        });
        m_SelectFileLabel = new JLabel(Resource.getString("ASUP_LOG_SELECT_FILE_LABEL"));
        m_SelectFileLabel.setDisplayedMnemonic(Resource.getChar("ASUP_LOG_SELECT_FILE_LABEL_MNEMONIC"));
        JLabel selectArrayLabel = new JLabel(Resource.getString("ASUP_LOG_SELECT_ARRAY_LABEL"));
        selectArrayLabel.setDisplayedMnemonic(Resource.getChar("ASUP_LOG_SELECT_ARRAY_LABEL_MNEMONIC"));

        // Selecting another archive file or array reloads and redisplays the log with the current
        // mode and filter; ItemListener is told of both the deselected and the selected item.
        m_SelectArchiveComboBox.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                getFilteredLogs();
                refreshLogViewerData();
            }
        });
        m_SelectArrayComboBox.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                getFilteredLogs();
                refreshLogViewerData();
            }
        });
        
        m_SelectFileLabel.setLabelFor(m_SelectArchiveComboBox);
        selectArrayLabel.setLabelFor(m_SelectArrayComboBox);

        m_SelectFileLabel.setEnabled(false);
        m_SelectArchiveComboBox.setEnabled(false);
        
        // The ButtonGroup keeps exactly one of the two modes selected, which getFilteredLogs and
        // enableComponents rely on when they test only the current log button.
        ButtonGroup logTypeGroup = new ButtonGroup();
        logTypeGroup.add(m_CurrentLogRadioButton);
        logTypeGroup.add(m_ArchiveLogRadioButton);

        m_RefreshButton = new JButton(Resource.getString("REFRESH_BUTTON"));
        m_RefreshButton.setMnemonic(Resource.getChar("REFRESH_BUTTON_MNEMONIC"));
        m_RefreshButton.addActionListener(this);

        GroupLayout layout = new GroupLayout(filterLogPanel);
        filterLogPanel.setLayout(layout);
        layout.setAutoCreateGaps(true);


        layout.setHorizontalGroup(
                layout.createParallelGroup().addComponent(selectionChoiceLabel).addGroup(layout.createSequentialGroup().addComponent(m_CurrentLogRadioButton).addPreferredGap(
                        LayoutStyle.ComponentPlacement.UNRELATED, -2, Short.MAX_VALUE).addComponent(m_LastRefreshLabel).addComponent(m_RefreshTimeLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(m_RefreshButton)).addComponent(
                                m_ArchiveLogRadioButton).addGroup(layout.createSequentialGroup().addGap(18).addComponent(m_SelectFileLabel)).addGroup(layout.createSequentialGroup().addGap(18).addComponent(
                                        m_SelectArchiveComboBox,
                                        GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addComponent(selectArrayLabel).addComponent(m_SelectArrayComboBox,
                                                GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));

        layout.setVerticalGroup(layout.createSequentialGroup().addComponent(selectionChoiceLabel).addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(m_CurrentLogRadioButton).addComponent(m_LastRefreshLabel).addComponent(m_RefreshTimeLabel).addComponent(
                        m_RefreshButton)).addComponent(m_ArchiveLogRadioButton).addComponent(m_SelectFileLabel).addComponent(m_SelectArchiveComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE).addComponent(selectArrayLabel).addComponent(m_SelectArrayComboBox,
                                        GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
        m_FilterLogGroupBox = new GroupBox(Resource.getString("ASUP_VIEW_LOG_BORDER"), filterLogPanel);

    }

    /**
     * Rereads the archive directory and replaces the model; the names are listed in the same
     * sorted order getArchivedLog walks, so a combo index picks the matching file.
     */
    private void updateArchiveComboboxModel()
    {
        m_ArchivedFiles = getArchiveComboBoxItems();
        m_SelectArchiveComboBox.setModel(new DefaultComboBoxModel(m_ArchivedFiles.toArray()));
    }

    /**
     * Chooses the source by mode, then replaces an empty result with the NO_LOGS_MESSAGE text so
     * the viewer is never blank.
     */
    private void getFilteredLogs()
    {
        if (m_CurrentLogRadioButton.isSelected())
        {
            m_LogMessage = getCurrentLog();
        }
        else
        {
            m_LogMessage = getArchivedLog();
        }

        if (m_LogMessage.isEmpty())
        {
            m_LogMessage = Resource.getString("NO_LOGS_MESSAGE");
        }

    }
    
    /**
     * Reads the first file from getCurrentFile; if there is none or it is empty, falls back to
     * getMostRecentArchivedLog. A selected array index above 0 filters the text by that array's
     * WWN, while index 0 (ALL_ARRAYS) or -1 (empty combo) keeps it whole.
     */
    private String getCurrentLog() 
    {
        String currentLogMessage = "";
        String tempCurrentLogMessage = "";
        String currentFilePath = null;
        File currentFile = getCurrentFile();
        
        ASUP_LOG_TRACE_CONSTANT.println(Level.INFO,"ViewASUPLogDialog: getCurrentLog - currentFile is {0}", currentFile);
        
        if (currentFile != null){
            currentFilePath = currentFile.getPath();
            ASUP_LOG_TRACE_CONSTANT.println(Level.INFO,"ViewASUPLogDialog: getCurrentLog - currentFilePath is {0}", currentFilePath);
            tempCurrentLogMessage = ASUPUtilities.getTransmissionLog(currentFilePath).toString();
            
            if (tempCurrentLogMessage.isEmpty()) {
                ASUP_LOG_TRACE_CONSTANT.println(Level.INFO,"ViewASUPLogDialog: getCurrentLog - currentFile is empty - so get from most recent archived log");
                currentLogMessage = getMostRecentArchivedLog();
            } else if (m_SelectArrayComboBox.getSelectedIndex() > 0) {
                // The combo index is used directly on the WWN list because both lists carry the
                // ALL_ARRAYS placeholder at index 0; for example, index 2 gives the WWN of the
                // second capable array found.
                String arrayWWN = m_AsupSupportedArrayWwns.get(m_SelectArrayComboBox.getSelectedIndex());
                currentLogMessage = ASUPUtilities.getFilteredTransmissionLog(tempCurrentLogMessage, arrayWWN).toString();
            } else {
                currentLogMessage = tempCurrentLogMessage;
            }
        } else {
            ASUP_LOG_TRACE_CONSTANT.println(Level.INFO,"ViewASUPLogDialog: getCurrentLog - valid current file does not exist - check from most recent archive");
            currentLogMessage = getMostRecentArchivedLog();
        }
     
        // The fallback text from getMostRecentArchivedLog is not cropped by that method, so
        // cropping here covers both paths.
        return (cropText(currentLogMessage));
    }

    /**
     * Walks the sorted archive list until the index equals the archive combo selection, loads that
     * file and optionally filters it by WWN; with no directory, no files or no matching index the
     * NO_LOGS_MESSAGE default is returned.
     */
    private String getArchivedLog()
    {
        String archivedLogMessage = Resource.getString("NO_LOGS_MESSAGE");
        String tempLogMessage = "";
        List<File> asupLogList = getArchivedFiles();
        
        if (asupLogList == null || asupLogList.size() == 0)
        {
            ASUP_LOG_TRACE_CONSTANT.println(Level.INFO,"getArchiveComboBoxItems() : asupLogList not found");
            archivedLogMessage = Resource.getString("NO_LOGS_MESSAGE");
        }
        else
        {
            ASUP_LOG_TRACE_CONSTANT.println(Level.INFO,"getArchivedLog() : asupLogList.size = {0}", asupLogList.size());
            for (int fileIndex = 0; fileIndex < asupLogList.size(); fileIndex++)
            {
                String filePath = asupLogList.get(fileIndex).getPath();
                // Works only because the combo model was built from the same getArchivedFiles
                // order; if the directory changes between that build and this read, the index can
                // point at a different file.
                if (m_SelectArchiveComboBox.getSelectedIndex() == fileIndex)
                {
                    tempLogMessage = ASUPUtilities.getTransmissionLog(filePath).toString();
                    if (m_SelectArrayComboBox.getSelectedIndex() > 0) 
                    {
                        String arrayWWN = m_AsupSupportedArrayWwns.get(m_SelectArrayComboBox.getSelectedIndex());
                        archivedLogMessage = ASUPUtilities.getFilteredTransmissionLog(tempLogMessage, arrayWWN).toString();
                    } 
                    else 
                    {
                        archivedLogMessage = tempLogMessage;
                    }
                    
                    break;
                }
            }
        }
        return (cropText(archivedLogMessage));
    }

    /**
     * Loads the file at index 0 of getArchivedFiles, whose order is File's natural pathname sort,
     * applying the same WWN filter rule as the other loaders; the text is returned uncropped.
     */
    private String getMostRecentArchivedLog()
    {
        String recentLogMessage = Resource.getString("NO_LOGS_MESSAGE");
        String tempMessage = "";
        
        List<File> asupLogList = getArchivedFiles();
        if (asupLogList == null || asupLogList.size() == 0)
        {
            ASUP_LOG_TRACE_CONSTANT.println(Level.INFO,"getMostRecentArchivedLog() : asupLogList not available");
            recentLogMessage = Resource.getString("NO_LOGS_MESSAGE");
        }
        else
        {
            ASUP_LOG_TRACE_CONSTANT.println(Level.INFO,"getMostRecentArchivedLog() : asupLogList.size = {0}", asupLogList.size());
            String filePath = asupLogList.get(0).getPath();
            ASUP_LOG_TRACE_CONSTANT.println(Level.INFO,"getMostRecentArchivedLog() : most recent filePath = {0}",filePath);
            tempMessage = ASUPUtilities.getTransmissionLog(filePath).toString();
            if (m_SelectArrayComboBox.getSelectedIndex() > 0) 
            {
                String arrayWWN = m_AsupSupportedArrayWwns.get(m_SelectArrayComboBox.getSelectedIndex());
                recentLogMessage = ASUPUtilities.getFilteredTransmissionLog(tempMessage, arrayWWN).toString();
            } 
            else 
            {
                recentLogMessage = tempMessage;
            }
            
        }
        return (recentLogMessage);
    }

    /**
     * Turns carriage returns into spaces so a CRLF line end such as "abc\r\n" becomes "abc \n" and
     * the text area shows a single line break.
     */
    private String cropText(String string)
    {
        return string.replace('\r', ' ');
    }

    /**
     * Archive mode enables the file label and combo box and disables the refresh label, time and
     * button; current mode does the reverse, since Refresh only rereads the current log.
     */
    private void enableComponents()
    {
        boolean isEnabled = false;
        if (m_CurrentLogRadioButton.isSelected())
        {
            isEnabled = false;

        }
        else
        {
            isEnabled = true;
        }
        
        m_SelectFileLabel.setEnabled(isEnabled);
        m_SelectArchiveComboBox.setEnabled(isEnabled);

        m_RefreshButton.setEnabled(!isEnabled);
        m_RefreshTimeLabel.setEnabled(!isEnabled);
        m_LastRefreshLabel.setEnabled(!isEnabled);
    }
    
    /**
     * Deferred to the event thread; it copies whatever m_LogMessage holds when it runs, and resets
     * the caret to 0 so the view and the next search start at the top.
     */
    private void refreshLogViewerData()
    {
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                m_ViewLogTextArea.setText(m_LogMessage);
                m_ViewLogTextArea.invalidate();
                m_ViewLogTextArea.setCaretPosition(0);
            }
        });

    }
    
    /**
     * Returns the file names for the archive combo box in sorted order; with no directory or no
     * files it returns a single NO_ARCHIVE entry, so the combo box is never empty.
     */
    private ArrayList<String> getArchiveComboBoxItems()
    {
        ArrayList<String> archivedFiles = new ArrayList<String>();
        List<File> asupLogList = getArchivedFiles();

        if (asupLogList == null || asupLogList.size() <= 0)
        {
            archivedFiles.add(Resource.getString("NO_ARCHIVE"));
        }
        else
        {
            ASUP_LOG_TRACE_CONSTANT.println(Level.INFO,"getArchiveComboBoxItems() : asupLogList.size = {0}", asupLogList.size());
            for (File asupLogFile : asupLogList)
                archivedFiles.add(asupLogFile.getName());    
        }
        ASUP_LOG_TRACE_CONSTANT.println(Level.INFO,"getArchiveComboBoxItems() : archivedFiles.size = {0}", archivedFiles.size());
        return archivedFiles;
    }

    /**
     * Returns null when the log directory does not exist, which every caller checks; otherwise the
     * archived logs sorted in place by pathname through the list view Arrays.asList creates over
     * the returned array.
     */
    private List<File> getArchivedFiles()
    {
        List<File> asupLogList = null;
        if (isASUPLogDirectoryExists())
        {
            asupLogList = Arrays.asList(ASUPUtilities.getArchivedTransmissionLogs());
            Collections.sort(asupLogList);
        }
        return asupLogList;
    }

    /**
     * Only tests that the path exists, not that it is a directory or readable.
     */
    private boolean isASUPLogDirectoryExists()
    {
        File asupLogDir = new File(ASUPUtilities.getTransmissionLogDirectory());
        if (!asupLogDir.exists())
        {
            ASUP_LOG_TRACE_CONSTANT.println(Level.INFO,"checkASUPLogDirectory() : false");
            return false;
        }
        
        ASUP_LOG_TRACE_CONSTANT.println(Level.INFO,"ASUPUtilities.getTransmissionLogDirectory : {0} asupLogDir name = {1}", ASUPUtilities.getTransmissionLogDirectory(),asupLogDir.getName());
        ASUP_LOG_TRACE_CONSTANT.println(Level.INFO,"checkASUPLogDirectory() : true");
        return true;        
    }

    /**
     * Takes element 0 of the current logs exactly in the order ASUPUtilities returns them, with no
     * sorting, and returns null when the directory or files are missing.
     */
    private File getCurrentFile()
    {      
        File currentFile = null;
    
        if (isASUPLogDirectoryExists()) 
        {
            File[] allCurrentFiles = ASUPUtilities.getCurrentTransmissionLogs();
            if (allCurrentFiles != null && allCurrentFiles.length > 0) 
            {
                currentFile = allCurrentFiles[0];
                ASUP_LOG_TRACE_CONSTANT.println(Level.INFO,"getCurrentFiles() : allFiles.length = {0}", allCurrentFiles.length);
            }
        }
        ASUP_LOG_TRACE_CONSTANT.println(Level.INFO,"getCurrentFile() : currentFile = {0}", currentFile);
        return currentFile;
    }

    /**
     * Runs one Find step: records the term in the history, searches from the caret, selects the
     * hit and reports "n of total", or wraps to the top when nothing follows the caret.
     */
    private void searchKeyWordInLogViewer()
    {
        JTextArea selectedComponent = null;
        String searchString = "";
        int newCount = 0;
        int caretPosition = 0;
        int wordPosition = 0;
        
        // Called with no event before the selected item is read below; the term is then
        // lowercased, and since the text is lowercased too, matching ignores case.
        m_SearchComboBox.actionPerformed(null);    

        if (m_SearchComboBox.getSelectedItem() != null)
        {
            searchString = m_SearchComboBox.getSelectedItem().toString().toLowerCase();
        }
        if (searchString.trim().length() > 0)
        {
            
            // Moves a repeated term to the front instead of duplicating it; for example, searching
            // "disk" with history [error, disk] gives [disk, error].
            if (m_SearchList.contains(searchString)) 
            {
                m_SearchList.remove(searchString);
            } 
            else 
            {
                if (m_SearchList.size() >= SEARCH_MAX_ITEMS) 
                {
                    m_SearchList.removeElementAt(SEARCH_ITEM_TO_DELETE);
                }
            }
            m_SearchList.add(0, searchString);
            // A new model is set so the combo box shows the reordered history.
            m_SearchComboBox.setModel(new DefaultComboBoxModel(m_SearchList));
        }
        else
        {
            m_OldCount = 0;
        }
        selectedComponent = m_ViewLogTextArea;

            caretPosition = selectedComponent.getCaretPosition();
            // Skip past the current match so the next search finds the following occurrence
            if ((selectedComponent.getSelectedText() != null) &&
                    (caretPosition + searchString.length() < selectedComponent.getText().length()) &&
                    (selectedComponent.getText().substring(caretPosition, caretPosition + searchString.length())
                        .toLowerCase().equals(selectedComponent.getSelectedText().toLowerCase())))
            {
                caretPosition += searchString.length();
            }


        // indexOf starts at the caret, so repeated Find presses step forward through later matches
        // until none remain.
        wordPosition = selectedComponent.getText().toLowerCase().indexOf(searchString, caretPosition);
        String textTillWordPos = null;
        int searchInstance = 0;


        if (searchString.trim().length() > 0)
        {
            // The total is recounted on every non-empty search, so it follows whatever log text is
            // currently displayed.
            newCount = ASUPUtilities.getSearchInstances(
                    searchString,
                    selectedComponent.getText().toLowerCase());
            m_OldCount = newCount;
        }
        
        if (wordPosition != -1)
        {
            textTillWordPos = selectedComponent.getText().toLowerCase().substring(0, wordPosition);

        // Counts the matches before the hit to number it; for example, with three matches in the
        // text and the hit being the second, one match precedes it and the label shows 2 of 3.
        searchInstance = ASUPUtilities.getSearchInstances(
                searchString,
                textTillWordPos);

        }

        // Matches exist but none after the caret: the caret goes back to 0 so the next Find wraps
        // to the first match, and the status reports the end of the text with the total count.
        if (wordPosition == -1 && m_OldCount > 0)
        {
            selectedComponent.setCaretPosition(0);
            m_FindStatusLabel.setText(MessageFormat.format(
                    Resource.getString("ASUP_RESULTS_FOUND_EOF_REACHED"),
                    new Integer(m_OldCount)));
            selectedComponent.requestFocus();
        }
        else if (m_OldCount == 0)
        {
            selectedComponent.setCaretPosition(0);
            m_FindStatusLabel.setText(Resource.getString("ASUP_RESULTS_NOT_FOUND"));

        }
        else
        {
            m_FindStatusLabel.setText(MessageFormat.format(
                    Resource.getString("ASUP_RESULTS_FOUND"),
                    new Object[]{ new Integer(searchInstance + 1), new Integer(m_OldCount)}));
            // Selecting the hit leaves the caret at its end, which is where the next search
            // resumes.
            selectedComponent.setSelectionStart(wordPosition);
            selectedComponent.setSelectionEnd(wordPosition + searchString.length());
            selectedComponent.requestFocus();
        }
    }


    /**
     * Background scan of the provider's nodes that collects the names and WWNs of arrays offered
     * in the array filter; its done step then finishes building the dialog and shows it.
     */
    private class GetASUPCapableArraysTask extends AbstractTask<Void>
    {

        /**
         * Filled only on the background thread in doTask and read in updateContentPanel after the
         * task ends, so names and WWNs are added in pairs and stay index-aligned.
         */
        ArrayList<String> mi_ListOfAsupCapableArrayNames = new ArrayList<String>();
        ArrayList<String> mi_ListOfAsupCapableArrayWwns = new ArrayList<String>();

        protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
        {
            ArrayList<DomainNode> arraysToBeScanned = new ArrayList<DomainNode>();
            // Nodes that are not SADeviceNode are ignored and never rescanned.
            arraysToBeScanned.addAll(Arrays.asList(m_NodeProvider.getNodes()));
            ArrayList<DomainNode> nonInitializedArrays;

            // Keep rescanning arrays whose status is still 0 until every array has reported a status
            int waitedTime = 0;
            while(arraysToBeScanned.isEmpty() == false)
            {
                nonInitializedArrays = new ArrayList<DomainNode>();
                for(DomainNode domainNode : arraysToBeScanned)
                {
                    if(domainNode instanceof SADeviceNode)
                    {
                        SADeviceNode node = (SADeviceNode)domainNode;
                        int nodeStatus = node.getStatus();
                        // A status of 0 puts the node on the retry list; any other status is
                        // checked once and never rechecked.
                        if(nodeStatus == 0)
                        {
                            nonInitializedArrays.add(domainNode);
                            continue;
                        }
                        // A node counts only if it is monitorable, has status 3 or 2, and reports
                        // ASUP support capability.
                        if(node.isMonitorable() &&
                            (nodeStatus == 3 || nodeStatus == 2) &&
                            node.isASUPSupportCapable())
                        {
                            mi_ListOfAsupCapableArrayNames.add(node.getName());
                            mi_ListOfAsupCapableArrayWwns.add(node.getWorldWideName());
                        }
                    }
                }
                if(nonInitializedArrays.isEmpty() == false)
                {
                    // give up on arrays that are still initializing after the maximum wait
                    if(waitedTime >= 180 * 1000)
                    {
                        break;
                    }
                    Thread.sleep(5 * 1000);
                    waitedTime += 5 * 1000;
                }
                // The loop ends once a pass finds no node still at status 0.
                arraysToBeScanned = new ArrayList<DomainNode>(nonInitializedArrays);
            }
            return null;
        }

        /**
         * The UI work must happen on the event dispatch thread, so it runs directly when already
         * there and is queued otherwise.
         */
        protected void done()
        {
            if(SwingUtilities.isEventDispatchThread())
            {
                updateContentPanel();
            }
            else
            {
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        updateContentPanel();
                    }
                });
            }

        }


        private void updateContentPanel()
        {
            // Both lists are replaced before the combo model is set so the ALL_ARRAYS index
            // alignment holds as soon as a selection can fire.
            setDefaultFocus(m_CloseButton.getActionCommand());
            m_AsupSupportedArrays = getAsupSupportedArraysList();
            m_AsupSupportedArrayWwns = getAsupSupportedArrayWwnList();
            m_SelectArrayComboBox.setModel(new DefaultComboBoxModel(m_AsupSupportedArrays.toArray()));            
            // Enter handling is attached only now, so no search can start before the dialog is
            // visible.
            m_ViewLogTextArea.addKeyListener(m_EventViewerKeyListener);
            m_SearchComboBox.getEditor().getEditorComponent().addKeyListener(m_EventViewerKeyListener);
            // The dialog is modal, so this call blocks the calling thread until the dialog is
            // closed.
            setVisible(true);

        }

        /**
         * Builds the array combo labels with ALL_ARRAYS at index 0 followed by the capable array
         * names in scan order.
         */
        private ArrayList<String> getAsupSupportedArraysList() {
            ArrayList<String> asupSupportedNodes = new ArrayList<String>();
            asupSupportedNodes.add(Resource.getString("ALL_ARRAYS"));
            if (mi_ListOfAsupCapableArrayNames != null) {
                for(String asupCapableArray : mi_ListOfAsupCapableArrayNames) {
                    asupSupportedNodes.add(asupCapableArray);
                }
            }
            return asupSupportedNodes;
        }

        /**
         * Builds the WWN list in the same shape, with the ALL_ARRAYS text at index 0 as a
         * placeholder that is never used as a filter because index 0 means no filter.
         */
        private ArrayList<String> getAsupSupportedArrayWwnList() {
            ArrayList<String> asupSupportedNodes = new ArrayList<String>();
            asupSupportedNodes.add(Resource.getString("ALL_ARRAYS"));
            if (mi_ListOfAsupCapableArrayWwns != null) {
                for(String asupCapableArray : mi_ListOfAsupCapableArrayWwns) {
                    asupSupportedNodes.add(asupCapableArray);
                }
            }
            return asupSupportedNodes;
        }

    }
    

    /**
     * Shared by the log text area and the search combo box editor, so Enter in either runs the
     * same search as the Find button.
     */
    private class LogViewerKeyListener extends KeyAdapter
    {
        public void keyReleased(KeyEvent evt)
        {
            // Acts on key release rather than press; focus moves to the Find button before
            // searching, and the search itself then gives focus to the text area when there are
            // matches.
            if (evt.getKeyCode() == KeyEvent.VK_ENTER)
            {
                m_ButtonFind.requestFocus();
                searchKeyWordInLogViewer();
            }
        }
    }
}
