/*
 * Lets the user edit java.util.logging settings for a file handler, a console handler and an
 * in-memory handler, and saves them as a new logging configuration. The constructor builds three
 * titled panels. It then fills their fields from LoggingPreferences, using fixed defaults when a
 * key is missing or cannot be parsed. ConfirmationContentPanel.isDataValid rejects file count and
 * size limit pairs that do not fit together. performCommitAction copies the configuration file
 * named by java.util.logging.config.file into a temporary file with the edited keys overlaid,
 * points that system property at the copy, and applies the console level at once to the cached
 * console handler.
 */
package zaltevo.trace.prefs;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.PreferenceFileHandler;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.util.Properties;
import java.util.logging.ConsoleHandler;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.InputVerifier;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Its content panel is a ConfirmationContentPanel. Each of the three numeric fields gets its own
 * FormattedTextFieldVerifier, so their failure counters are separate.
 */
public class TraceSettingsDialog extends DialogPanel implements UserInterfaceConstants
{

    /**
     * Initial value of the memory size field only; updateGUIComponents replaces it with the stored
     * value or with DEFAULT_MEMORYHANDLER_SIZE.
     */
    public static final int DEFAULT_MAXIMUM_MEMORY_SIZE = 1000;
    private static final String CONSOLE_HANDLER_CLASS_NAME = ConsoleHandler.class.getName();
    /**
     * Property keys are built from a handler class name plus a suffix read from Resource, so they
     * follow any rename of the handler classes. The same keys are used to read values in
     * updateGUIComponents and to write them in performCommitAction.
     */
    public static final String CONSOLE_HANDLER_LEVEL = CONSOLE_HANDLER_CLASS_NAME + Resource.getString("LEVEL_PROPERTY_SUFFIX");

    private static final int DEFAULT_NUMBER_COLUMNS = 8;
    private static final String FILE_HANDLER_CLASS_NAME = PreferenceFileHandler.class.getName();
    static final String FILE_HANDLER_APPEND = FILE_HANDLER_CLASS_NAME + Resource.getString("APPEND_PROPERTY_SUFFIX");
    static final String FILE_HANDLER_COUNT = FILE_HANDLER_CLASS_NAME + Resource.getString("COUNT_PROPERTY_SUFFIX");
    static final String FILE_HANDLER_LIMIT = FILE_HANDLER_CLASS_NAME + Resource.getString("LIMIT_PROPERTY_SUFFIX");

    private static final String MEMORY_HANDLER_CLASS_NAME = PreferenceMemoryHandler.class.getName();
    static final String MEMORY_HANDLER_PUSH = MEMORY_HANDLER_CLASS_NAME + Resource.getString("PUSH_PROPERTY_SUFFIX");
    static final String MEMORY_HANDLER_SIZE = MEMORY_HANDLER_CLASS_NAME + Resource.getString("SIZE_PROPERTY_SUFFIX");

    private static final int DEFAULT_MEMORYHANDLER_SIZE = 1000; // default size is 1000 records
    private static final int DEFAULT_FILE_HANDLER_COUNT = 1; // default log file count is 1 file
    private static final int DEFAULT_FILE_HANDLER_LIMIT = 0; // default log file size limit is infinity
    private static final boolean DEFAULT_FILE_HANDLER_APPEND = false; // default is to create a new log file everytime
// default level at which console handler can log.

    private static final Level DEFAULT_CONSOLE_HANDLER_LEVEL = Level.INFO;

    private JCheckBox m_AppendCheckBox;

    /**
     * The chosen level is both stored under CONSOLE_HANDLER_LEVEL and set directly on the cached
     * console handler at commit.
     */
    private JComboBox m_ConsoleOutputLevelComboBox;

    /**
     * Holds an Integer value; isDataValid casts it and compares it with the limit field.
     */
    private JFormattedTextField m_FileCountTextField;

    private JFormattedTextField m_LimitTextField;

    private JFormattedTextField m_MemoryHandlerSizeTextField;

    /**
     * The selected level is stored under MEMORY_HANDLER_PUSH, and it falls back to SEVERE when no
     * valid level is stored.
     */
    private JComboBox m_TriggerLevelComboBox;


    /**
     * initComponents must run before updateGUIComponents, because it creates the fields that
     * updateGUIComponents fills; in the other order those setValue calls would dereference null
     * fields.
     */
    public TraceSettingsDialog()
    {
        super(2, false);
        setRunCommitInBackground(false);
        initComponents();
        updateGUIComponents();
        setTitle(Resource.getString("TRACE_SETTING_WINDOW_TITLE"));
    }

    /**
     * Accepts true/false or 1/0 in any letter case: "TRUE" lowercases to "true" and gives true,
     * while "yes" or a missing key gives defaultValue. Surrounding spaces are not trimmed, so "
     * true" also falls back to the default.
     */
    static boolean getBooleanProperty(Properties properties, String name, boolean defaultValue)
    {
        String value = properties.getProperty(name);
        if (value == null)
            return defaultValue;
        value = value.toLowerCase();
        if (value.equals("true") || value.equals("1"))
            return true;
        if (value.equals("false") || value.equals("0"))
            return false;
        return defaultValue;
    }

    /**
     * Trims before parsing, so " 5 " gives 5. Text such as "5k", or a number outside the int
     * range, throws NumberFormatException, which is swallowed so that defaultValue is returned.
     */
    static Integer getIntProperty(Properties properties, String name, int defaultValue)
    {
        String val = properties.getProperty(name);
        if (val == null)
            return defaultValue;
        try
        {
            return Integer.valueOf(val.trim());
        }
        catch(NumberFormatException ex)
        { // OK
        }
        return defaultValue;
    }

    /**
     * Level.parse accepts a level name or its integer value, so "WARNING" and "900" both give
     * WARNING. An unknown name such as "LOUD" raises an exception that is caught, and defaultValue
     * is returned.
     */
    static Level getLevelProperty(Properties properties, String levelKey, Level defaultValue)
    {
        String val = properties.getProperty(levelKey);
        if (val == null)
            return defaultValue;
        try
        {
            return Level.parse(val.trim());
        }
        catch(Exception ex)
        { // OK
        }
        return defaultValue;
    }

    /**
     * Builds the new configuration from the current file rather than from scratch, so keys this
     * dialog does not edit are carried over unchanged.
     */
    @Override
    public void performCommitAction()
    {
        Properties loggingProperties = new Properties();
        BufferedOutputStream bufferedOut = null;
        BufferedInputStream bufferedIn = null;
        File loggingFile = null;
        try 
        {
            // Each commit writes to a fresh temporary file, which is removed when the JVM exits.
            loggingFile = File.createTempFile(Resource.getString("TEMP_FILE_PREFIX"), Resource.getString("TEMP_FILE_SUFFIX"));
            loggingFile.deleteOnExit();
            // Loads whatever file the system property names at this moment, which after an earlier
            // commit is the previous temporary copy.
            bufferedIn = new BufferedInputStream(new FileInputStream(System.getProperty("java.util.logging.config.file")));
            loggingProperties.load(bufferedIn);
            // Values are stored as strings, which Properties.store writes out; levels are stored
            // by their names.
            loggingProperties.put(FILE_HANDLER_COUNT, m_FileCountTextField.getValue().toString());
            loggingProperties.put(FILE_HANDLER_LIMIT, m_LimitTextField.getValue().toString());
            loggingProperties.put(FILE_HANDLER_APPEND, Boolean.toString(m_AppendCheckBox.isSelected()));
            loggingProperties.put(MEMORY_HANDLER_PUSH, ((Level)m_TriggerLevelComboBox.getSelectedItem()).getName());
            // Set directly so that console output changes at once. This method never asks
            // LogManager to re-read the configuration.
            HandlersCache.getHandlersCache().getConsoleHandler().setLevel((Level)m_ConsoleOutputLevelComboBox.getSelectedItem());
            loggingProperties.put(MEMORY_HANDLER_SIZE, m_MemoryHandlerSizeTextField.getValue().toString());
            loggingProperties.put(CONSOLE_HANDLER_LEVEL, ((Level)m_ConsoleOutputLevelComboBox.getSelectedItem()).getName());
            bufferedOut = new BufferedOutputStream(new FileOutputStream(loggingFile));
            loggingProperties.store(bufferedOut, null);
        }
        catch(final Exception e) 
        {
            e.printStackTrace();
            return;
        }
        finally
        {
            // Each stream is closed in its own try block, so a failure closing one does not skip
            // the other.
            if (bufferedIn != null) 
            {
                try 
                {
                    bufferedIn.close();
                }
                catch(IOException e) 
                {
                }
            }
            if (bufferedOut != null) 
            {
                try 
                {
                    bufferedOut.close();
                }
                catch (IOException e) 
                {
                }
            }
            if (loggingFile != null) 
            {
                System.setProperty("java.util.logging.config.file", loggingFile.getPath());
            }
        }
    }

    /**
     * With no explicit grid positions, GridBagLayout places the label, combo box, label and text
     * field left to right in one row. Only the last field has weightx, so it takes any extra
     * width.
     */
    private JPanel createCacheOptionsPanel()
    {
        JPanel cacheOptionsPanel = new JPanel();
        cacheOptionsPanel.setLayout(new GridBagLayout());
        cacheOptionsPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("CACHE_OPTIONS_TITLE")));
        // cache trigger level
        JLabel triggerLevelLabel = new JLabel();
        triggerLevelLabel.setText(Resource.getString("TRIGGER_LEVEL_LABEL"));
        triggerLevelLabel.setDisplayedMnemonic(Resource.getChar("TRIGGER_LEVEL_LABEL_MNEMONIC"));
        
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(12, 12, 12, 0);
        cacheOptionsPanel.add(triggerLevelLabel, gridBagConstraints);
        // add LEVEL combo box
        m_TriggerLevelComboBox = new JComboBox(new DefaultComboBoxModel(new Level[]{Level.ALL, Level.OFF, Level.SEVERE,
                Level.WARNING, Level.INFO, Level.CONFIG, Level.FINE, Level.FINER, Level.FINEST}));
        triggerLevelLabel.setLabelFor(m_TriggerLevelComboBox);
        m_TriggerLevelComboBox.setRenderer(new LogComboBoxRenderer());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(12, 6, 12, 0);
        cacheOptionsPanel.add(m_TriggerLevelComboBox, gridBagConstraints);
        // cache maximum size
        JLabel cacheMaximumRecordsLabel = new JLabel(Resource.getString("MAX_RECORDS_LABEL"));
        cacheMaximumRecordsLabel.setDisplayedMnemonic(Resource.getChar("MAX_RECORDS_LABEL_MNEMONIC"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(12, 12, 12, 0);
        cacheOptionsPanel.add(cacheMaximumRecordsLabel, gridBagConstraints);
        // add text field for maximum size
        m_MemoryHandlerSizeTextField = new JFormattedTextField(new Integer(DEFAULT_MAXIMUM_MEMORY_SIZE));
        cacheMaximumRecordsLabel.setLabelFor(m_MemoryHandlerSizeTextField);
        // On focus loss, valid text is committed as the value and invalid text is reverted. The
        // verifier set next also holds focus in the field while the text does not parse.
        m_MemoryHandlerSizeTextField.setFocusLostBehavior(JFormattedTextField.COMMIT_OR_REVERT);
        m_MemoryHandlerSizeTextField.setInputVerifier(new FormattedTextFieldVerifier());
        m_MemoryHandlerSizeTextField.setColumns(DEFAULT_NUMBER_COLUMNS);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(12, 6, 12, 12);
        cacheOptionsPanel.add(m_MemoryHandlerSizeTextField, gridBagConstraints);
        return cacheOptionsPanel;
    }

    /**
     * A left-aligned FlowLayout with a 12-pixel gap keeps the label and combo box together at the
     * left edge.
     */
    private JPanel createConsoleOptionsPanel()
    {
        JPanel consoleOptionsPanel = new JPanel();
        FlowLayout flowLayout = new FlowLayout(FlowLayout.LEFT);
        flowLayout.setHgap(12);
        consoleOptionsPanel.setLayout(flowLayout);
        consoleOptionsPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("CONSOLE_OPTIONS_TITLE")));
        // console handler level
        JLabel consoleOutputLevelLabel = new JLabel();
        consoleOutputLevelLabel.setText(Resource.getString("LEVEL_LABEL"));
        consoleOutputLevelLabel.setDisplayedMnemonic(Resource.getChar("LEVEL_LABEL_MNEMONIC"));
        consoleOptionsPanel.add(consoleOutputLevelLabel);
        // add LEVEL combo box
        m_ConsoleOutputLevelComboBox = new JComboBox(new DefaultComboBoxModel(new Level[] {Level.ALL,
                Level.OFF, Level.SEVERE, Level.WARNING, Level.INFO, Level.CONFIG, Level.FINE, Level.FINER, Level.FINEST}));
        consoleOutputLevelLabel.setLabelFor(m_ConsoleOutputLevelComboBox);
        m_ConsoleOutputLevelComboBox.setRenderer(new LogComboBoxRenderer());
        consoleOptionsPanel.add(m_ConsoleOutputLevelComboBox);
        return consoleOptionsPanel;
    }

    /**
     * As in the cache panel, the count and limit pairs share one row. The append check box ends
     * the row with REMAINDER and takes the extra width.
     */
    private JPanel createFileOptionsPanel()
    {
        JPanel fileOptionsPanel = new JPanel();
        fileOptionsPanel.setLayout(new GridBagLayout());
        // file count
        JLabel fileCountLabel = new JLabel(Resource.getString("FILE_COUNT_LABEL"));
        fileCountLabel.setDisplayedMnemonic(Resource.getChar("FILE_COUNT_LABEL_MNEMONIC"));
        fileCountLabel.setToolTipText("FILE_COUNT_LABEL_TOOLTIP");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(12, 12, 12, 0);
        fileOptionsPanel.add(fileCountLabel, gridBagConstraints);
        // file count text field
        m_FileCountTextField = new JFormattedTextField(new Integer(DEFAULT_FILE_HANDLER_COUNT));
        m_FileCountTextField.setFocusLostBehavior(JFormattedTextField.COMMIT_OR_REVERT);
        m_FileCountTextField.setInputVerifier(new FormattedTextFieldVerifier());
        m_FileCountTextField.setColumns(DEFAULT_NUMBER_COLUMNS);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(12, 6, 12, 0);
        fileCountLabel.setLabelFor(m_FileCountTextField);
        m_FileCountTextField.setToolTipText("FILE_COUNT_TEXTFIELD_TOOLTIP");
        fileOptionsPanel.add(m_FileCountTextField, gridBagConstraints);
        fileCountLabel.setLabelFor(m_FileCountTextField);
        // file size limit
        JLabel limitLabel = new JLabel(Resource.getString("LIMIT_LABEL"));
        limitLabel.setDisplayedMnemonic(Resource.getChar("LIMIT_LABEL_MNEMONIC"));
        limitLabel.setToolTipText("LIMIT_LABEL_TOOLTIP");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(12, 12, 12, 0);
        fileOptionsPanel.add(limitLabel, gridBagConstraints);
        // file size limit text field
        m_LimitTextField = new JFormattedTextField(new Integer(DEFAULT_FILE_HANDLER_LIMIT));
        m_LimitTextField.setFocusLostBehavior(JFormattedTextField.COMMIT_OR_REVERT);
        m_LimitTextField.setInputVerifier(new FormattedTextFieldVerifier());
        m_LimitTextField.setColumns(DEFAULT_NUMBER_COLUMNS);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(12, 6, 12, 0);
        limitLabel.setLabelFor(m_LimitTextField);
        m_LimitTextField.setToolTipText("LIMIT_LABEL_TOOLTIP");
        fileOptionsPanel.add(m_LimitTextField, gridBagConstraints);
        limitLabel.setLabelFor(m_LimitTextField);
        m_AppendCheckBox = new JCheckBox(Resource.getString("APPEND_CHECK_BOX"));
        m_AppendCheckBox.setMnemonic(Resource.getChar("APPEND_CHECK_BOX_MNEMONIC"));
        m_AppendCheckBox.setToolTipText("APPEND_CHECKBOX_TOOLTIP");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.insets = new Insets(12, 12, 12, 12);
        fileOptionsPanel.add(m_AppendCheckBox, gridBagConstraints);
        fileOptionsPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("FILE_OPTIONS_TITLE")));
        return fileOptionsPanel;
    }

    /**
     * Stacks the file, console and cache panels vertically. The first two end their rows with
     * REMAINDER, and only the cache panel has weighty, so it takes the leftover height while
     * NORTHWEST keeps it at the top.
     */
    private void initComponents()
    {
        ContentPanel contentPanel = new ConfirmationContentPanel();
        contentPanel.setLayout(new GridBagLayout());
        // add file options panel
        JPanel fileOptionsPanel = createFileOptionsPanel();
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        contentPanel.add(fileOptionsPanel, gridBagConstraints);

        // add console options panel
        JPanel consoleOptionsPanel = createConsoleOptionsPanel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.insets = new Insets(12, 0, 0, 0);
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        contentPanel.add(consoleOptionsPanel, gridBagConstraints);

        // add cache options panel
        JPanel cacheOptionsPanel = createCacheOptionsPanel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(12, 0, 0, 0);
        contentPanel.add(cacheOptionsPanel, gridBagConstraints);
        setContentPanel(contentPanel);
    }

    /**
     * Reads from LoggingPreferences, not from the file that performCommitAction loads. Each
     * missing or unparsable value falls back to its default: with no count key the field shows 1,
     * and with no push key the trigger level is SEVERE.
     */
    private void updateGUIComponents()
    {
        Properties loggingProperties = LoggingPreferences.getLoggingProperties();
        m_FileCountTextField.setValue(getIntProperty(loggingProperties, FILE_HANDLER_COUNT, DEFAULT_FILE_HANDLER_COUNT));
        m_LimitTextField.setValue(getIntProperty(loggingProperties, FILE_HANDLER_LIMIT, DEFAULT_FILE_HANDLER_LIMIT));
        m_AppendCheckBox.setSelected(getBooleanProperty(loggingProperties, FILE_HANDLER_APPEND, DEFAULT_FILE_HANDLER_APPEND));
        m_TriggerLevelComboBox.setSelectedItem(getLevelProperty(loggingProperties, MEMORY_HANDLER_PUSH, Level.SEVERE));
        m_MemoryHandlerSizeTextField.setValue(getIntProperty(loggingProperties, MEMORY_HANDLER_SIZE, DEFAULT_MEMORYHANDLER_SIZE));
        m_ConsoleOutputLevelComboBox.setSelectedItem(getLevelProperty(loggingProperties, CONSOLE_HANDLER_LEVEL, 
                DEFAULT_CONSOLE_HANDLER_LEVEL));
    }

    /**
     * Failures are counted per verifier: the first two failed checks beep, and the third shows an
     * error dialog and resets the count. A successful check does not reset the count, so the
     * dialog comes on every third failure since the last dialog, not only after consecutive ones.
     */
    public class FormattedTextFieldVerifier extends InputVerifier
    {
        private int m_Count = 0;
        /**
         * Number of failures counted before the error dialog replaces the beep.
         */
        private final int MAX_COUNT = 3;

        @Override
        public boolean verify(JComponent input)
        {
            // Components that are not formatted fields, and fields without a formatter, always
            // pass.
            if (input instanceof JFormattedTextField)
            {
                JFormattedTextField formatter = (JFormattedTextField)input;
                JFormattedTextField.AbstractFormatter abstractFormatter = formatter.getFormatter();
                if (abstractFormatter != null)
                {
                    String text = formatter.getText();
                    try
                    { // let the abstract formatter determine
        // if it's the right format.
                        abstractFormatter.stringToValue(text);
                        return true;
                    }
                    catch (ParseException pe)
                    {
                        m_Count++;
                        // Selecting all the text lets the user retype the number at once.
                        formatter.selectAll();
                        if (m_Count < MAX_COUNT)
                        {
                            Toolkit.getDefaultToolkit().beep();
                        }
                        else
                        {
                            m_Count = 0;
                            MessagePanel messagePanel = new MessagePanel(Resource.getString("ERROR_TITLE"),
                                    Resource.getString("NUMBER_PARSING_EXCEPTION_TEXT"), 2,
                                    3, false);
                            messagePanel.showDialog(TraceSettingsDialog.this.getParentWindow(), true);
                        }
                        // Under Swing's default InputVerifier handling, returning false keeps
                        // focus in the field until its text parses.
                        return false;
                    }
                }
            }
            return true;
        }

    }

    /**
     * Validation hook of the content panel; its two checks keep the file count and the size limit
     * consistent.
     */
    class ConfirmationContentPanel extends ContentPanel
    {

        public ConfirmationContentPanel()
        {
            super(false);
        }

        /**
         * Worked cases: count 1 with limit 50000 fails the first check and focuses the limit
         * field; count 3 with limit 0 fails the second check and focuses the count field. Count 1
         * with limit 0 passes, and so does count 3 with limit 50000. Counts of 0 or below match
         * neither branch and pass.
         */
        @Override
        public boolean isDataValid()
        {
            // equals(1) compares against a boxed Integer, so it is true only when the field's
            // value is an Integer equal to 1.
            if (m_FileCountTextField.getValue().equals(1) && ((Integer)m_LimitTextField.getValue()).intValue() > 0)
            {
                m_LimitTextField.requestFocus();
                MessagePanel messagePanel = new MessagePanel(Resource.getString("WARNING_TITLE"),
                        Resource.getString("FILE_SIZE_LIMIT_WARNING_TEXT"), 2,
                        3, false);
                messagePanel.showDialog(TraceSettingsDialog.this.getParentWindow(), true);
                return false;
            }
            else if (((Integer)m_FileCountTextField.getValue()).intValue() > 1 &&
                    ((Integer)m_LimitTextField.getValue()).intValue() == 0)
            {
                m_FileCountTextField.requestFocus();
                MessagePanel messagePanel = new MessagePanel(Resource.getString("WARNING_TITLE"),
                        Resource.getString("SET_ROTATIING_FILES_WARNING_TEXT"), 2,
                        3, false);
                messagePanel.showDialog(TraceSettingsDialog.this.getParentWindow(), true);
                return false;
            }
            return true;
        }

    }

}
