/*
 * Lets the user choose, for each trace component, its own log level and file handler, plus one
 * console handler on the top component, and applies the result to the live components on commit.
 * The constructor builds a tree with one LoggerProperties per trace component and wires the
 * Off/On/Cache radios, checkboxes and combos to small action classes that write into the
 * LoggerProperties of the selected nodes. updateProperties works the other way: it reads the
 * selection back into the widgets, and m_IsUpdating makes the tree-changing actions ignore the
 * events this fires. Nothing reaches the trace components until performCommitAction walks the tree
 * with saveTree, where Cache wraps file handlers in memory handlers.
 */
package zaltevo.trace.prefs;

import zaltevo.trace.LoggerFactory;
import zaltevo.trace.PreferenceFileHandler;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.shared.DoubleIcons;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Dialog panel that is also its own tree selection listener, so selecting nodes in the component
 * tree refreshes the option widgets through valueChanged.
 */
public class LoggingPreferences extends DialogPanel implements
        TreeSelectionListener
{
    private static final int IPADX = 80;
    private static final int IPADY = 50;
    private static final int PACKAGE_SCROLLPANE_WIDTH = 300;
    private static final int PACKAGE_SCROLLPANE_HEIGHT = 300;
    /**
     * Shared by the static getLoggingProperties, by saveTree and by the node renderer to report
     * caught exceptions and odd states at WARNING level.
     */
    private static TraceComponent m_TraceErrors = Trace
            .getErrorTraceComponent();
    /**
     * Single console handler taken from the handlers cache; SetConsoleAction resets its level from
     * the logging configuration each time the console box is checked and attaches this same
     * instance to the root node.
     */
    private ConsoleHandler m_defaultConsoleHandler;
    private JCheckBox m_ConsoleCheckBox;
    private JRadioButton m_OffRadioButton;
    private JRadioButton m_OnRadioButton;
    private JRadioButton m_CacheRadioButton;
    private JLabel m_ModulesLabel;
    /**
     * Shown in the file combo when every compared node agrees on having no file handler at all.
     */
    private FileHandler m_DefaultFileHandler;
    /**
     * File handler last applied from the combo or shown by updateProperties; when the browse
     * dialog is cancelled, the combo falls back to it.
     */
    private FileHandler m_LastSelectedFileHandler;
    private JCheckBox m_FileCheckBox;
    private JComboBox m_FileHandlerComboBox;
    /**
     * True only while updateProperties runs; the file checkbox listener and
     * AbstractTreeNodeChange.run check it, so widget changes made there do not write back into the
     * tree.
     */
    private boolean m_IsUpdating = false;
    private JCheckBox m_LevelCheckBox;
    private JComboBox m_LevelComboBox;
    private ButtonGroup m_OnOffButtonGroup = new ButtonGroup();
    private JTree m_PackageClassTree;
    private JButton m_RemoveCustomizationsButton;
    /**
     * Tracing switch passed to Trace.setEnabled on commit; it becomes true when On or Cache is
     * chosen, since either one deselects Off.
     */
    private boolean m_GlobalTracing = false;
    /**
     * Set while the file chooser is open so that the chooser code's own setSelected calls on the
     * file checkbox do not rerun that checkbox's listener.
     */
    private boolean m_FileChooserOpen = false;

    public LoggingPreferences()
    {
        super(2, false);
        JPanel topPanel = new JPanel();
        GridBagConstraints standardContraints = new GridBagConstraints();
        // Template for every widget below; GridBagConstraints.clone also copies the insets, so
        // edits such as insets.left = 12 on a clone leave the template untouched. Anchor 17 is
        // GridBagConstraints.WEST.
        standardContraints.insets = new Insets(6, 0, 0, 6);
        standardContraints.anchor = 17;
        standardContraints.gridx = 0;
        standardContraints.gridy = 0;
        ContentPanel contentPanel = new ContentPanel(false);
        contentPanel.setLayout(new GridBagLayout());
        contentPanel.setMaximumSize(new Dimension(2147483647, 2147483647));
        contentPanel.setMinimumSize(new Dimension(50, 100));
        topPanel.setLayout(new GridBagLayout());
        this.m_OffRadioButton = new JRadioButton(Resource
                .getString("OFF_BUTTON_LABEL"));
        this.m_OffRadioButton.setMnemonic(Resource
                .getChar("OFF_BUTTON_LABEL_MNEMONIC"));
        this.m_OffRadioButton.setMargin(new Insets(0, 0, 0, 0));
        this.m_OffRadioButton.setBorder(BorderFactory.createEmptyBorder(0, 0,
                0, 0));
        GridBagConstraints gridBagConstraints = (GridBagConstraints) standardContraints
                .clone();
        gridBagConstraints.insets.left = 12;
        topPanel.add(this.m_OffRadioButton, gridBagConstraints);
        this.m_OnRadioButton = new JRadioButton(Resource
                .getString("ON_BUTTON_LABEL"));
        this.m_OnRadioButton.setMnemonic(Resource
                .getChar("ON_BUTTON_LABEL_MNEMONIC"));
        this.m_OnRadioButton.setMargin(new Insets(0, 0, 0, 0));
        this.m_OnRadioButton.setBorder(BorderFactory.createEmptyBorder(0, 0,
                0, 0));
        gridBagConstraints = (GridBagConstraints) standardContraints.clone();
        gridBagConstraints.gridx = 1;
        topPanel.add(this.m_OnRadioButton, gridBagConstraints);
        this.m_CacheRadioButton = new JRadioButton(Resource
                .getString("CACHE_BUTTON_LABEL"));
        this.m_CacheRadioButton.setMnemonic(Resource
                .getChar("CACHE_BUTTON_LABEL_MNEMONIC"));
        this.m_CacheRadioButton.setMargin(new Insets(0, 0, 0, 0));
        this.m_CacheRadioButton.setBorder(BorderFactory.createEmptyBorder(0, 0,
                0, 0));
        gridBagConstraints = (GridBagConstraints) standardContraints.clone();
        gridBagConstraints.gridx = 2;
        topPanel.add(this.m_CacheRadioButton, gridBagConstraints);
        // The three radios share one group so at most one is selected; Off starts selected, find
        // may select Cache, and initialOptions may select On.
        this.m_OnOffButtonGroup.add(this.m_OffRadioButton);
        this.m_OnOffButtonGroup.add(this.m_OnRadioButton);
        this.m_OnOffButtonGroup.add(this.m_CacheRadioButton);
        this.m_OffRadioButton.setSelected(true);
        this.m_ConsoleCheckBox = new JCheckBox(Resource
                .getString("CONSOLE_CHECK_BOX_LABEL"));
        this.m_ConsoleCheckBox.setMnemonic(Resource
                .getChar("CONSOLE_CHECK_BOX_LABEL_MNEMONIC"));
        this.m_ConsoleCheckBox.setMargin(new Insets(0, 0, 0, 0));
        this.m_ConsoleCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0,
                0, 0));
        gridBagConstraints = (GridBagConstraints) standardContraints.clone();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.weightx = 1.0D;
        topPanel.add(this.m_ConsoleCheckBox, gridBagConstraints);
        JButton settingsButton = new JButton(Resource
                .getString("SETTINGS_BUTTON_LABEL"));
        settingsButton.setMnemonic(Resource
                .getChar("SETTINGS_BUTTON_LABEL_MNEMONIC"));
        gridBagConstraints = (GridBagConstraints) standardContraints.clone();
        // Column 5 with gridwidth 0 (REMAINDER) and anchor 13 (EAST) puts the settings button at
        // the right end of the first row, while the console box's weightx of 1.0 absorbs the spare
        // width before it.
        gridBagConstraints.gridx = 5;
        gridBagConstraints.insets.right = 0;
        gridBagConstraints.anchor = 13;
        gridBagConstraints.gridwidth = 0;
        topPanel.add(settingsButton, gridBagConstraints);
        this.m_ModulesLabel = new JLabel(Resource.getString("MODULES_LABEL"));
        this.m_ModulesLabel.setDisplayedMnemonic(Resource
                .getChar("MODULES_LABEL_MNEMONIC"));
        gridBagConstraints = (GridBagConstraints) standardContraints.clone();
        gridBagConstraints.insets.left = 12;
        gridBagConstraints.gridy = 1;
        // The modules label sits on row 1 of the top panel spanning six columns; fill 1 is BOTH.
        gridBagConstraints.fill = 1;
        gridBagConstraints.gridwidth = 6;
        topPanel.add(this.m_ModulesLabel, gridBagConstraints);
        gridBagConstraints = (GridBagConstraints) standardContraints.clone();
        gridBagConstraints.insets.right = 12;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.gridwidth = 6;
        // fill 2 is HORIZONTAL, so the top panel stretches across but not downward; the tree's
        // scroll pane below takes the extra height through its weighty of 1.0.
        gridBagConstraints.fill = 2;
        contentPanel.add(topPanel, gridBagConstraints);
        // find must run here, after the console box and the Cache radio exist, because it sets
        // them from the components' current handlers, and before any listener is attached, so
        // those setSelected calls start no actions.
        DefaultMutableTreeNode zaltevoNode = find();
        DefaultTreeModel filterTreeModel = new DefaultTreeModel(zaltevoNode);
        this.m_PackageClassTree = new JTree(filterTreeModel);
        this.m_PackageClassTree.setMinimumSize(new Dimension(50, 50));
        JScrollPane packageClassScrollPane = new JScrollPane(
                this.m_PackageClassTree);
        gridBagConstraints = (GridBagConstraints) standardContraints.clone();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.fill = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.ipadx = 80;
        gridBagConstraints.ipady = 50;
        gridBagConstraints.insets = new Insets(12, 12, 0, 12);
        contentPanel.add(packageClassScrollPane, gridBagConstraints);
        packageClassScrollPane.setMinimumSize(new Dimension(300, 300));
        packageClassScrollPane.setPreferredSize(new Dimension(300, 300));
        // Mode 4 is DISCONTIGUOUS_TREE_SELECTION, so several unrelated nodes can be edited at
        // once; every action therefore loops over all selected paths.
        this.m_PackageClassTree.getSelectionModel().setSelectionMode(4);
        this.m_PackageClassTree.getSelectionModel().addTreeSelectionListener(
                this);
        this.m_PackageClassTree.setCellRenderer(new TraceNodeRenderer());
        // The renderer sets a status tooltip per node; the tree must be registered with the
        // tooltip manager for those to appear.
        ToolTipManager.sharedInstance().registerComponent(
                this.m_PackageClassTree);
        this.m_RemoveCustomizationsButton = new JButton(Resource
                .getString("REMOVE_CUSTOMIZATION_LABEL"));
        this.m_RemoveCustomizationsButton.setMnemonic(Resource
                .getChar("REMOVE_CUSTOMIZATION_LABEL_MNEMONIC"));
        gridBagConstraints = (GridBagConstraints) standardContraints.clone();
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.insets = new Insets(12, 12, 0, 0);
        contentPanel.add(this.m_RemoveCustomizationsButton, gridBagConstraints);
        // Starts disabled; updateProperties enables it only when some compared node has a
        // customization, and valueChanged disables it when the selection is cleared.
        this.m_RemoveCustomizationsButton.setEnabled(false);
        LoggerFactory.getLogger(LoggingPreferences.class.getName(), true)
                .info("Starting");
        // Both defaults come from the shared handlers cache, so the console handler given to the
        // root is one shared instance.
        this.m_DefaultFileHandler = HandlersCache.getHandlersCache()
                .getDefaultFileHandler();
        this.m_defaultConsoleHandler = HandlersCache.getHandlersCache()
                .getConsoleHandler();
        this.m_LevelCheckBox = new JCheckBox(Resource
                .getString("LEVEL_CHECK_BOX_LABEL"));
        this.m_LevelCheckBox.setMnemonic(Resource
                .getChar("LEVEL_CHECK_BOX_LABEL_MNEMONIC"));
        gridBagConstraints = (GridBagConstraints) standardContraints.clone();
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(6, 12, 0, 0);
        contentPanel.add(this.m_LevelCheckBox, gridBagConstraints);
        this.m_LevelCheckBox.setMargin(new Insets(0, 0, 0, 0));
        this.m_LevelComboBox = new JComboBox(new DefaultComboBoxModel(
                new Level[] { Level.ALL, Level.OFF, Level.SEVERE,
                        Level.WARNING, Level.INFO, Level.CONFIG, Level.FINE,
                        Level.FINER, Level.FINEST }));
        gridBagConstraints = (GridBagConstraints) standardContraints.clone();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 0;
        gridBagConstraints.insets = new Insets(6, 6, 0, 12);
        contentPanel.add(this.m_LevelComboBox, gridBagConstraints);
        this.m_LevelComboBox.setSize(this.m_LevelComboBox.getPreferredSize());
        this.m_LevelComboBox.setRenderer(new LogComboBoxRenderer());
        this.m_FileCheckBox = new JCheckBox(Resource
                .getString("FILE_CHECK_BOX_LABEL"));
        this.m_FileCheckBox.setMnemonic(Resource
                .getChar("FILE_CHECK_BOX_LABEL_MNEMONIC"));
        this.m_FileCheckBox.setMargin(new Insets(0, 0, 0, 0));
        gridBagConstraints = (GridBagConstraints) standardContraints.clone();
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(6, 12, 12, 0);
        contentPanel.add(this.m_FileCheckBox, gridBagConstraints);
        this.m_FileHandlerComboBox = new JComboBox();
        gridBagConstraints = (GridBagConstraints) standardContraints.clone();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 0;
        gridBagConstraints.insets = new Insets(6, 6, 12, 12);
        contentPanel.add(this.m_FileHandlerComboBox, gridBagConstraints);
        // With no selection yet there is no parent handler to exclude, so the model lists every
        // cached file handler followed by the browse entry.
        this.m_FileHandlerComboBox
                .setModel(createFileHandlerComboBoxModel(null));
        setTitle(Resource.getString("TRACE_WINDOW_TITLE"));
        this.m_ConsoleCheckBox.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Console changes always go to the root node, whatever is selected in the tree.
                new LoggingPreferences.SetConsoleAction()
                        .run(LoggingPreferences.this.m_ConsoleCheckBox);
            }
        });
        this.m_OffRadioButton.getModel().addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                // 701 is ItemEvent.ITEM_STATE_CHANGED and state 2 is DESELECTED; the Off model
                // fires both when it loses and when it gains selection, so each switch updates the
                // flag and the enabled state of the tree widgets.
                if (e.getID() == 701)
                {
                    // tracing is on whenever the Off button is deselected
                    LoggingPreferences.this.m_GlobalTracing = (e
                            .getStateChange() == 2);
                    LoggingPreferences.this
                            .setTracingEnabled(LoggingPreferences.this.m_GlobalTracing);
                }
            }
        });
        this.m_RemoveCustomizationsButton
                .addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        // Clears level, console handler and file handler on every selected node,
                        // then redraws those nodes and reloads the widgets, which disables this
                        // button again because nothing is customized any more.
                        LoggingPreferences.this.removeCustomizedProperties(
                                true, true, true);
                        LoggingPreferences.this.updateTreeNodes();
                        LoggingPreferences.this.updateProperties();
                    }
                });
        this.m_LevelCheckBox.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // The level checkbox decides whether the selected nodes carry their own level:
                // checked applies the combo's current level, unchecked applies null so the level
                // is inherited.
                new LoggingPreferences.SetLevelInheritedAction()
                        .run((Level) LoggingPreferences.this.m_LevelComboBox
                                .getSelectedItem());
            }
        });
        this.m_LevelComboBox.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                // State 1 is SELECTED; the DESELECTED event for the previous item is skipped so
                // each change applies the level once.
                if (e.getStateChange() == 1)
                {
                    new LoggingPreferences.SetLevelAction()
                            .run((Level) e.getItem());
                }
            }
        });
        this.m_FileHandlerComboBox.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                if (e.getStateChange() == 1)
                {
                    // The item is either a FileHandler or the browse string from
                    // createFileHandlerComboBoxModel; SetFileHandlerAction tells the two apart.
                    new LoggingPreferences.SetFileHandlerAction().run(e
                            .getItem());
                }
            }
        });
        // Expands the root row so its direct children are visible when the panel opens.
        this.m_PackageClassTree.expandRow(0);
        settingsButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                LoggingPreferences.this.settingsButtonActionPerformed(evt);
            }
        });
        this.m_FileCheckBox.getModel().addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                // While the chooser is open, SetFileHandlerAction is itself setting this checkbox,
                // so the listener stays out of it.
                if ((e.getID() == 701)
                        && (!LoggingPreferences.this.m_FileChooserOpen))
                {
                    if (e.getStateChange() == 1)
                    {
                        LoggingPreferences.this.m_FileHandlerComboBox
                                .setEnabled(true);
                        // Checking the box applies whatever the combo shows now; if that is the
                        // browse entry, this opens the file chooser.
                        new LoggingPreferences.SetFileHandlerAction()
                                .run(LoggingPreferences.this.m_FileHandlerComboBox
                                        .getSelectedItem());
                    }
                    else
                    {
                        LoggingPreferences.this.m_FileHandlerComboBox
                                .setEnabled(false);
                        // During updateProperties the box is only unchecked to mirror the
                        // selection, so file handlers must not be cleared then.
                        if (!LoggingPreferences.this.m_IsUpdating)
                        {
                            LoggingPreferences.this.removeCustomizedProperties(
                                    false, false, true);
                            LoggingPreferences.this.updateTreeNodes();
                            LoggingPreferences.this.updateProperties();
                        }
                    }
                }
            }
        });
        // Runs after all listeners exist, so selecting On here fires the Off listener, which
        // updates the flag and the enabled state again.
        initialOptions();
        this.m_ModulesLabel.setLabelFor(this.m_PackageClassTree);
        setContentPanel(contentPanel);
    }

    private void initialOptions()
    {
        this.m_GlobalTracing = Trace.isEnabled();
        // If find already selected Cache because a component had a memory handler, that choice is
        // kept; otherwise On mirrors Trace.isEnabled. Passing false leaves Off selected, since
        // deselecting a grouped button does not change the group's selection.
        if (!this.m_CacheRadioButton.isSelected())
        {
            this.m_OnRadioButton.setSelected(this.m_GlobalTracing);
        }
        // Called directly because when tracing is off no radio changes, so the Off listener never
        // fires to disable the tree widgets.
        setTracingEnabled(this.m_GlobalTracing);
    }

    /**
     * Loads the file named by the java.util.logging.config.file system property. Any failure is
     * logged and the properties read so far are returned; when the property is unset, new
     * File(null) throws NullPointerException, which is caught, so the result is empty.
     */
    public static Properties getLoggingProperties()
    {
        Properties loggingProperties = new Properties();
        BufferedInputStream bufferedIn = null;
        File loggingFile = null;
        try
        {
            loggingFile = new File(System.getProperty("java.util.logging.config.file"));
            bufferedIn = new BufferedInputStream(new FileInputStream(loggingFile));
            loggingProperties.load(bufferedIn);
        }
        catch (Exception e)
        {
            m_TraceErrors.printStackTrace(Level.WARNING, e);
        }
        finally
        {
            try
            {
                // The stream stays null when the file could not be opened, so only an opened
                // stream is closed.
                if (bufferedIn != null)
                {
                    bufferedIn.close();
                }
            }
            catch (Exception e)
            {
                m_TraceErrors.printStackTrace(Level.WARNING, e);
            }
        }
        return loggingProperties;
    }

    /**
     * Order matters: handlers are first stripped from the logger the factory returns for the name
     * given below, then saveTree installs each component's handlers, then the tracing switch is
     * committed, and the superclass commit runs last.
     */
    public void performCommitAction() throws Exception
    {
        removeAllHandlers(LoggerFactory.getLogger("", false));
        saveTree((DefaultMutableTreeNode) this.m_PackageClassTree.getModel()
                .getRoot());
        Trace.setEnabled(this.m_GlobalTracing);
        super.performCommitAction();
    }

    /**
     * Writes each node's LoggerProperties into its TraceComponent, depth first from the given
     * node. With tracing on and some customization, the level is set or cleared and the handlers
     * are replaced; otherwise level and handlers are reset.
     */
    private void saveTree(DefaultMutableTreeNode node)
    {
        // Defaults for Cache mode when the configuration values are missing or cannot be parsed:
        // push at WARNING with a buffer of 1000 records.
        Level pushLevel = Level.WARNING;
        int memorySize = 1000;
        LoggerProperties properties = (LoggerProperties) node.getUserObject();
        TraceComponent traceComponent = properties.getTraceComponent();
        if ((this.m_GlobalTracing)
                && ((properties.isLevelSet()) || (properties.isFileHandlerSet()) || (properties
                        .isConsoleHandlerSet())))
        {
            if (properties.isLevelSet())
            {
                traceComponent.setLevel(properties.getLevel());
            }
            else
            {
                traceComponent.setLevel(null);
            }
            // Handlers are removed before the chosen ones are added, so committing twice does not
            // leave a component with duplicate handlers.
            traceComponent.removeAllHandlers();
            if (properties.isFileHandlerSet())
            {
                if (this.m_CacheRadioButton.isSelected())
                {
                    Properties loggingproperties = getLoggingProperties();
                    try
                    {
                        // Trace: if the push property holds SEVERE but the size property is
                        // missing, Integer.parseInt(null) throws NumberFormatException after
                        // pushLevel became SEVERE, so SEVERE is kept with size 1000; if the push
                        // property is missing, Level.parse(null) throws first and both defaults
                        // stay.
                        pushLevel = Level.parse(loggingproperties
                                .getProperty(TraceSettingsDialog.MEMORY_HANDLER_PUSH));
                        memorySize = Integer.parseInt(loggingproperties
                                .getProperty(TraceSettingsDialog.MEMORY_HANDLER_SIZE));
                    }
                    catch (Exception e)
                    {
                        m_TraceErrors.printStackTrace(Level.WARNING, e);
                    }
                    // Cache mode wraps the node's file handler, cast to PreferenceFileHandler, in
                    // a PreferenceMemoryHandler built from the size and push level read above.
                    traceComponent
                            .addHandler(new PreferenceMemoryHandler(
                                    (PreferenceFileHandler) properties
                                            .getFileHandler(), memorySize,
                                    pushLevel));
                }
                else
                {
                    traceComponent.addHandler(properties.getFileHandler());
                }
            }
            if (properties.isConsoleHandlerSet())
            {
                traceComponent.addHandler(properties.getConsoleHandler());
            }
        }
        else
        {
            // With tracing off or nothing customized on this node, its level and handlers are
            // reset, but only if the factory returns a logger for the node's name.
            Logger logger = LoggerFactory.getLogger(properties.getLoggerName(),
                    false);
            if (logger != null)
            {
                traceComponent.setLevel(null);
                traceComponent.removeAllHandlers();
            }
        }
        // Recurses into every child whatever the state of this node, so the whole subtree is
        // written on each commit.
        if (!node.isLeaf())
        {
            Enumeration children = node.children();
            while (children.hasMoreElements())
            {
                DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) children
                        .nextElement();
                saveTree(treeNode);
            }
        }
    }

    /**
     * Removes every handler of the given logger; a null logger is ignored. getHandlers returns an
     * array, so removing while looping over it does not disturb the loop.
     */
    private void removeAllHandlers(Logger logger)
    {
        if (logger == null)
        {
            return;
        }
        Handler[] handlers = logger.getHandlers();
        for (int i = 0; i < handlers.length; i++)
        {
            logger.removeHandler(handlers[i]);
        }
    }

    /**
     * A null last-selected component means the selection was cleared, so options and the remove
     * button are disabled; otherwise options are enabled and the widgets reloaded from the
     * selected nodes.
     */
    public void valueChanged(TreeSelectionEvent treeSelectionEvent)
    {
        DefaultMutableTreeNode newSelectedPathComponent = (DefaultMutableTreeNode) this.m_PackageClassTree
                .getLastSelectedPathComponent();
        if (newSelectedPathComponent == null)
        {
            setOptionsEnabled(false);
            this.m_RemoveCustomizationsButton.setEnabled(false);
        }
        else
        {
            setOptionsEnabled(true);
            updateProperties();
        }
    }

    /**
     * Clears the chosen settings on every selected node whose user object is LoggerProperties; an
     * empty or null selection does nothing. Redrawing is left to the caller, and both callers
     * follow with updateTreeNodes and updateProperties.
     */
    protected void removeCustomizedProperties(boolean isLevel,
            boolean isConsoleHandler, boolean isFileHandler)
    {
        TreePath[] selectedPaths = this.m_PackageClassTree.getSelectionPaths();
        if ((selectedPaths != null) && (selectedPaths.length > 0))
        {
            for (int i = 0; i < selectedPaths.length; i++)
            {
                TreeNode treeNode = (TreeNode) selectedPaths[i]
                        .getLastPathComponent();
                if ((treeNode instanceof DefaultMutableTreeNode))
                {
                    Object userObject = ((DefaultMutableTreeNode) treeNode)
                            .getUserObject();
                    if ((userObject instanceof LoggerProperties))
                    {
                        LoggerProperties loggerProperties = (LoggerProperties) userObject;
                        if (isLevel)
                        {
                            loggerProperties.setLevel(null);
                        }
                        if (isConsoleHandler)
                        {
                            loggerProperties.setConsoleHandler(null);
                        }
                        if (isFileHandler)
                        {
                            loggerProperties.setFileHandler(null);
                        }
                    }
                }
            }
        }
    }

    /**
     * Lists each cached file handler except one equal to the given parent handler, then the browse
     * string last. Example: with cached handlers A and B and parent B, the model is [A, browse];
     * with a null parent it is [A, B, browse]. A size of 1 therefore means only the browse entry
     * is present.
     */
    private final DefaultComboBoxModel createFileHandlerComboBoxModel(
            FileHandler parentFileHandler)
    {
        Iterator<FileHandler> fileHandlerIterator = HandlersCache
                .getHandlersCache().getFileHandlers().iterator();
        DefaultComboBoxModel fileHandlerComboBoxModel = new DefaultComboBoxModel();
        while (fileHandlerIterator.hasNext())
        {
            FileHandler fileHandler = fileHandlerIterator.next();
            if ((parentFileHandler == null)
                    || (!parentFileHandler.equals(fileHandler)))
            {
                fileHandlerComboBoxModel.addElement(fileHandler);
            }
        }
        fileHandlerComboBoxModel.addElement(Resource.getString("BROWSE_ITEM"));
        return fileHandlerComboBoxModel;
    }

    // builds the tree of trace components; returns the root node
    private final DefaultMutableTreeNode find()
    {
        // parentMap maps each component's tag to its node, and a child finds its parent's node by
        // getParentTag; this needs every parent to come before its children in the iteration order
        // of getTraceComponents. A component without a parent becomes the returned root; if there
        // are several, the last one is returned.
        DefaultMutableTreeNode zaltevoNode = null;
        boolean cacheOption = false;
        Map<String, DefaultMutableTreeNode> parentMap = new LinkedHashMap();
        Collection<TraceComponent> traceComponents = Trace.getTrace()
                .getTraceComponents().values();
        for (TraceComponent traceComponent : traceComponents)
        {
            TraceComponent parent = traceComponent.getParent();
            DefaultMutableTreeNode parentNode = null;
            if (parent != null)
            {
                parentNode = parentMap.get(traceComponent.getParentTag());
            }
            LoggerProperties loggerProperties = new LoggerProperties(
                    traceComponent);
            // Turns true once any component already has a memory handler; the Cache radio is then
            // selected after the loop.
            cacheOption |= loggerProperties.getMemoryHandler() != null;
            DefaultMutableTreeNode componentNode = new DefaultMutableTreeNode(
                    loggerProperties);
            parentMap.put(traceComponent.getTag(), componentNode);
            if (parent == null)
            {
                // The root's parent is a LoggerProperties that is not in the tree; when the root
                // has no file handler of its own, the handler held by that parent is moved onto
                // the root below.
                loggerProperties.setParent(new LoggerProperties("", ""));
                // The console box mirrors the root only when the root's console setting is
                // explicit; otherwise it keeps its unchecked start.
                if (loggerProperties.isConsoleHandlerSet())
                {
                    this.m_ConsoleCheckBox.setSelected(loggerProperties
                            .getConsoleHandler() != null);
                }
                if (!loggerProperties.isFileHandlerSet())
                {
                    loggerProperties.setFileHandler(loggerProperties
                            .getParent().getFileHandler());
                    loggerProperties.getParent().setFileHandler(null);
                }
                zaltevoNode = componentNode;
            }
            else
            {
                loggerProperties
                        .setParent((LoggerProperties) parentNode.getUserObject());
                parentNode.add(componentNode);
            }
        }
        if (cacheOption)
        {
            this.m_CacheRadioButton.setSelected(cacheOption);
        }
        return zaltevoNode;
    }

    /**
     * True if any of level, console handler or file handler is set explicitly; updateProperties
     * uses this to enable the remove button.
     */
    private boolean isCustomized(LoggerProperties loggerProperties)
    {
        return (loggerProperties.isLevelSet())
                || (loggerProperties.isConsoleHandlerSet())
                || (loggerProperties.isFileHandlerSet());
    }

    /**
     * Each combo is enabled only when options are enabled and its checkbox is checked, so an
     * unchecked level or file box keeps its combo disabled.
     */
    private final void setOptionsEnabled(boolean enabled)
    {
        this.m_LevelCheckBox.setEnabled(enabled);
        this.m_LevelComboBox.setEnabled((this.m_LevelCheckBox.isSelected())
                && (enabled));
        this.m_FileCheckBox.setEnabled(enabled);
        this.m_FileHandlerComboBox
                .setEnabled((this.m_FileCheckBox.isSelected()) && (enabled));
    }

    /**
     * Opens the settings dialog whose constants name the console level, push level and buffer size
     * that getLoggingProperties reads.
     */
    private void settingsButtonActionPerformed(ActionEvent actionEvent)
    {
        showChild(new TraceSettingsDialog(), false);
    }

    /**
     * The global switch drives the tree and the console box; the options and the remove button
     * also need a non-empty selection. The remove button is enabled here by selection alone until
     * updateProperties narrows it to customized nodes.
     */
    private final void setTracingEnabled(boolean enabled)
    {
        this.m_PackageClassTree.setEnabled(enabled);
        this.m_ConsoleCheckBox.setEnabled(enabled);
        setOptionsEnabled((enabled)
                && (!this.m_PackageClassTree.isSelectionEmpty()));
        this.m_RemoveCustomizationsButton
                .setEnabled((enabled)
                        && (!this.m_PackageClassTree.isSelectionEmpty()));
        if (enabled)
        {
            // Redrawing the tree when enabling makes its cells repaint with the current renderer
            // state.
            this.m_PackageClassTree.updateUI();
        }
    }

    /**
     * Merges the selected nodes into the widgets, comparing each further node with the first.
     * Example: two nodes both with INFO set give INFO in the combo with the level box checked;
     * INFO set on one and an inherited FINE on the other give a null combo value, an unchecked box
     * and a disabled combo.
     */
    private void updateProperties()
    {
        boolean levelIsSame = true;
        Level level = null;
        boolean consoleHandlerSetIsSame = true;
        boolean fileHandlerIsSame = true;
        boolean fileHandlerSetIsSame = true;
        boolean isCustomized = false;
        try
        {
            this.m_IsUpdating = true;
            if (!this.m_PackageClassTree.isSelectionEmpty())
            {
                TreePath[] selectedPaths = this.m_PackageClassTree
                        .getSelectionPaths();
                LoggerProperties loggerProperties = (LoggerProperties) ((DefaultMutableTreeNode) selectedPaths[0]
                        .getLastPathComponent()).getUserObject();
                level = loggerProperties.getLevel();
                boolean levelSet = loggerProperties.isLevelSet();
                boolean levelSetIsSame = true;

                boolean isConsoleHandlerSet = loggerProperties
                        .isConsoleHandlerSet();
                FileHandler fileHandler = loggerProperties.getFileHandler();
                boolean isFileHandlerSet = loggerProperties.isFileHandlerSet();
                isCustomized |= isCustomized(loggerProperties);
                // The loop stops early once level, file handler and console flag all differ, since
                // the shown values can no longer change after that.
                for (int i = 1; (i < selectedPaths.length)
                        && ((levelIsSame) || (fileHandlerIsSame) || (consoleHandlerSetIsSame)); i++)
                {
                    loggerProperties = (LoggerProperties) ((DefaultMutableTreeNode) selectedPaths[i]
                            .getLastPathComponent()).getUserObject();
                    // A null level on the first node makes levelIsSame false as soon as a second
                    // node is compared.
                    levelIsSame &= (level != null)
                            && (level.equals(loggerProperties.getLevel()));
                    levelSetIsSame &= (levelSet == loggerProperties
                            .isLevelSet());
                    fileHandlerIsSame &= (((fileHandler == null) && (loggerProperties
                            .getFileHandler() == null)) || ((fileHandler != null) && (fileHandler
                            .equals(loggerProperties.getFileHandler()))));
                    fileHandlerSetIsSame &= (isFileHandlerSet == loggerProperties
                            .isFileHandlerSet());
                    consoleHandlerSetIsSame &= (isConsoleHandlerSet == loggerProperties
                            .isConsoleHandlerSet());
                    isCustomized |= isCustomized(loggerProperties);
                }

                if (!levelIsSame)
                {
                    level = null;
                }
                // The level counts as inherited when the compared nodes disagree on whether they
                // set one, or when the first node sets none.
                boolean isLevelInherited = !levelSetIsSame || !levelSet;
                this.m_LevelComboBox.setSelectedItem(level);
                this.m_LevelComboBox.setEnabled(!isLevelInherited);
                this.m_LevelCheckBox.setSelected(!isLevelInherited);
                // Disagreeing file handlers show no selection; agreeing on having none shows the
                // default file handler instead.
                if (!fileHandlerIsSame)
                {
                    fileHandler = null;
                }
                else if (fileHandler == null)
                {
                    fileHandler = this.m_DefaultFileHandler;
                }
                this.m_LastSelectedFileHandler = fileHandler;
                // The excluded parent handler comes from the last node the loop read, which is the
                // first node when only one is selected.
                this.m_FileHandlerComboBox
                        .setModel(createFileHandlerComboBoxModel(loggerProperties
                                .getParentFileHandler()));
                this.m_FileHandlerComboBox.setSize(this.m_FileHandlerComboBox
                        .getPreferredSize());
                this.m_FileHandlerComboBox.setSelectedItem(fileHandler);
                // Checked only when every compared node sets its own file handler.
                this.m_FileCheckBox.setSelected((fileHandlerSetIsSame)
                        && (isFileHandlerSet));
                this.m_RemoveCustomizationsButton.setEnabled(isCustomized);
            }
        }
        finally
        {
            this.m_IsUpdating = false;
        }
    }

    /**
     * Tells the model each selected node changed so the renderer redraws its icons and font.
     * Expects a non-null selection, since getSelectionPaths returns null when nothing is selected.
     */
    private void updateTreeNodes()
    {
        TreePath[] selectedPaths = this.m_PackageClassTree.getSelectionPaths();
        for (int i = 0; i < selectedPaths.length; i++)
        {
            ((DefaultTreeModel) this.m_PackageClassTree.getModel())
                    .nodeChanged((TreeNode) selectedPaths[i]
                            .getLastPathComponent());
        }
    }

    /**
     * Template for edits on the selected nodes: run hands each node's LoggerProperties to doChange
     * and redraws it, and does nothing during updateProperties or with an empty selection.
     */
    private abstract class AbstractTreeNodeChange<T>
    {
        private AbstractTreeNodeChange()
        {
        }

        public void run(T object)
        {
            if ((!LoggingPreferences.this.m_IsUpdating)
                    && (!LoggingPreferences.this.m_PackageClassTree
                            .isSelectionEmpty()))
            {
                DefaultTreeModel treeModel = (DefaultTreeModel) LoggingPreferences.this.m_PackageClassTree
                        .getModel();
                TreePath[] selectedPaths = LoggingPreferences.this.m_PackageClassTree
                        .getSelectionPaths();
                for (int i = 0; i < selectedPaths.length; i++)
                {
                    DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) selectedPaths[i]
                            .getLastPathComponent();
                    LoggerProperties loggerProperties = (LoggerProperties) selectedNode
                            .getUserObject();
                    doChange(object, loggerProperties);
                    treeModel.nodeChanged(selectedNode);
                    // A non-root node is reloaded so its subtree is redrawn with it; for the root
                    // the whole tree is redrawn through updateUI.
                    if (!selectedNode.isRoot())
                    {
                        treeModel.reload(selectedNode);
                    }
                    else
                    {
                        LoggingPreferences.this.m_PackageClassTree.updateUI();
                    }
                }
            }
        }

        /**
         * Writes the value into one node's properties; called once per selected node.
         */
        protected abstract void doChange(T object, LoggerProperties loggerProperties);
    }

    /**
     * Applies the console checkbox to the root node only; it does not extend
     * AbstractTreeNodeChange, so it ignores both the tree selection and m_IsUpdating.
     */
    private class SetConsoleAction
    {
        private SetConsoleAction()
        {
        }

        public void run(AbstractButton object)
        {
            DefaultTreeModel treeModel = (DefaultTreeModel) LoggingPreferences.this.m_PackageClassTree
                    .getModel();
            DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) treeModel
                    .getRoot();
            LoggerProperties loggerProperties = (LoggerProperties) rootNode
                    .getUserObject();
            doChange(object, loggerProperties);
            treeModel.nodeChanged(rootNode);
            LoggingPreferences.this.m_PackageClassTree.updateUI();
        }

        protected void doChange(AbstractButton button,
                LoggerProperties loggerProperties)
        {
            if (button.isSelected())
            {
                Properties properties = LoggingPreferences.getLoggingProperties();
                // The level comes from the logging configuration, defaulting to the name of
                // Level.ALL when absent; it is trimmed because Properties.load keeps trailing
                // spaces in values, and Level.parse accepts a level name or an integer.
                String level = properties
                        .getProperty(
                                TraceSettingsDialog.CONSOLE_HANDLER_LEVEL,
                                Level.ALL.getName());
                LoggingPreferences.this.m_defaultConsoleHandler.setLevel(Level
                        .parse(level.trim()));
                loggerProperties
                        .setConsoleHandler(LoggingPreferences.this.m_defaultConsoleHandler);
            }
            else
            {
                loggerProperties.setConsoleHandler(null);
            }
        }
    }

    private class SetFileHandlerAction extends
            AbstractTreeNodeChange<Object>
    {
        private SetFileHandlerAction()
        {
            super();
        }

        public void run(Object object)
        {
            // A disabled combo means the file box is unchecked or options are off, so the change
            // is dropped.
            if (!LoggingPreferences.this.m_FileHandlerComboBox.isEnabled())
            {
                return;
            }
            // A real handler is applied to the selected nodes and remembered as the fallback for a
            // cancelled browse.
            if ((object instanceof FileHandler))
            {
                super.run(object);
                LoggingPreferences.this.m_LastSelectedFileHandler = ((FileHandler) object);
            }
            else if (LoggingPreferences.this.m_FileCheckBox.isSelected())
            {
                // The browse entry opens a chooser only when the file box is checked.
                JFileChooser chooseFileDialog = new JFileChooser();
                chooseFileDialog.setDialogTitle(Resource
                        .getString("SELECT_TRACE_FILE_TITLE"));
                LoggingPreferences.this.m_FileChooserOpen = true;
                int option = chooseFileDialog.showDialog(
                        LoggingPreferences.this,
                        Resource.getString("OK_BUTTON_LABEL"));
                // Re-checks the box while m_FileChooserOpen keeps its listener silent.
                LoggingPreferences.this.m_FileCheckBox.setSelected(true);
                // 0 is JFileChooser.APPROVE_OPTION.
                if (option == 0)
                {
                    String filename = chooseFileDialog.getSelectedFile()
                            .getAbsolutePath();
                    try
                    {
                        // The cache returns a handler for the absolute path and may throw
                        // IOException or SecurityException, which are logged and leave the nodes
                        // unchanged.
                        PreferenceFileHandler preferenceFileHandler = HandlersCache
                                .getHandlersCache().getFileHandler(filename);
                        // The model is rebuilt so the new handler appears, excluding the first
                        // selected node's parent handler; selecting the new handler also fires the
                        // combo listener.
                        LoggingPreferences.this.m_FileHandlerComboBox
                                .setModel(LoggingPreferences.this
                                        .createFileHandlerComboBoxModel(getParentFileHandler()));
                        LoggingPreferences.this.m_FileHandlerComboBox
                                .setSelectedItem(preferenceFileHandler);
                        LoggingPreferences.this.m_FileHandlerComboBox
                                .setSize(LoggingPreferences.this.m_FileHandlerComboBox
                                        .getPreferredSize());
                        super.run(preferenceFileHandler);
                    }
                    catch (SecurityException e)
                    {
                        Trace.printStackTrace(107, Level.WARNING, e);
                    }
                    catch (IOException e)
                    {
                        Trace.printStackTrace(107, Level.WARNING, e);
                    }
                }
                else if ((LoggingPreferences.this.m_LastSelectedFileHandler != null)
                        && (LoggingPreferences.this.m_FileHandlerComboBox
                                .getModel().getSize() > 1))
                {
                    LoggingPreferences.this.m_FileHandlerComboBox
                            .setSelectedItem(LoggingPreferences.this.m_LastSelectedFileHandler);
                }
                else
                {
                    LoggingPreferences.this.m_FileCheckBox.setSelected(false);
                }
                LoggingPreferences.this.m_FileChooserOpen = false;
            }
        }

        /**
         * Parent file handler of the first selected node, or null when nothing is selected.
         */
        private FileHandler getParentFileHandler()
        {
            TreePath[] selectedPaths = LoggingPreferences.this.m_PackageClassTree
                    .getSelectionPaths();
            if ((selectedPaths != null) && (selectedPaths.length > 0))
            {
                LoggerProperties loggerProperties = (LoggerProperties) ((DefaultMutableTreeNode) selectedPaths[0]
                        .getLastPathComponent()).getUserObject();
                if (loggerProperties != null)
                {
                    return loggerProperties.getParentFileHandler();
                }
            }
            return null;
        }

        /**
         * Checked file box stores the handler on the node; unchecked stores null.
         */
        protected void doChange(Object fileHandler,
                LoggerProperties loggerProperties)
        {
            loggerProperties
                    .setFileHandler(LoggingPreferences.this.m_FileCheckBox
                            .isSelected() ? (FileHandler) fileHandler
                            : null);
        }
    }

    /**
     * Stores the given level on each selected node; used by the level combo listener.
     */
    private class SetLevelAction extends AbstractTreeNodeChange<Level>
    {
        private SetLevelAction()
        {
            super();
        }

        protected void doChange(Level level,
                LoggerProperties loggerProperties)
        {
            loggerProperties.setLevel(level);
        }
    }

    /**
     * The level checkbox decides between the given level and null, and the combo's enabled state
     * follows the checkbox.
     */
    public class SetLevelInheritedAction extends LoggingPreferences.SetLevelAction
    {
        public SetLevelInheritedAction()
        {
            super();
        }

        protected void doChange(Level level,
                LoggerProperties loggerProperties)
        {
            boolean isNotInherited = LoggingPreferences.this.m_LevelCheckBox
                    .isSelected();
            super.doChange(isNotInherited ? level : null, loggerProperties);
            LoggingPreferences.this.m_LevelComboBox.setEnabled(isNotInherited);
        }
    }

    /**
     * Draws each node with a level icon, own or inherited, plus an own or inherited file icon, a
     * status tooltip, and bold text when it or a descendant is customized.
     */
    private class TraceNodeRenderer extends DefaultTreeCellRenderer
    {
        /**
         * Icons keyed by level: the first map is for levels a node sets itself, the second for
         * levels it inherits.
         */
        private HashMap<Level, Icon> m_actualIcons = new HashMap();
        private HashMap<Level, Icon> m_inheritedIcons = new HashMap();
        private Font m_defaultFont;
        private Font m_setOnFont;
        private Icon m_FileIcon;
        private Icon m_InheritedFileIcon;

        public TraceNodeRenderer()
        {
            this.m_actualIcons.put(Level.WARNING, Resource
                    .getIcon("WARNING_ICON"));
            this.m_actualIcons.put(Level.SEVERE, Resource
                    .getIcon("SEVERE_ICON"));
            this.m_actualIcons.put(Level.ALL, Resource.getIcon("ALL_ICON"));
            this.m_actualIcons.put(Level.OFF, Resource.getIcon("OFF_ICON"));
            this.m_actualIcons.put(Level.INFO, Resource.getIcon("INFO_ICON"));
            this.m_actualIcons.put(Level.CONFIG, Resource
                    .getIcon("CONFIG_ICON"));
            this.m_actualIcons.put(Level.FINE, Resource.getIcon("FINE_ICON"));
            this.m_actualIcons.put(Level.FINER, Resource.getIcon("FINER_ICON"));
            this.m_actualIcons.put(Level.FINEST, Resource
                    .getIcon("FINEST_ICON"));
            this.m_inheritedIcons.put(Level.WARNING, Resource
                    .getIcon("INHERITED_WARNING_ICON"));
            this.m_inheritedIcons.put(Level.SEVERE, Resource
                    .getIcon("INHERITED_SEVERE_ICON"));
            this.m_inheritedIcons.put(Level.ALL, Resource
                    .getIcon("INHERITED_ALL_ICON"));
            this.m_inheritedIcons.put(Level.OFF, Resource
                    .getIcon("INHERITED_OFF_ICON"));
            this.m_inheritedIcons.put(Level.INFO, Resource
                    .getIcon("INHERITED_INFO_ICON"));
            this.m_inheritedIcons.put(Level.CONFIG, Resource
                    .getIcon("INHERITED_CONFIG_ICON"));
            this.m_inheritedIcons.put(Level.FINE, Resource
                    .getIcon("INHERITED_FINE_ICON"));
            this.m_inheritedIcons.put(Level.FINER, Resource
                    .getIcon("INHERITED_FINER_ICON"));
            this.m_inheritedIcons.put(Level.FINEST, Resource
                    .getIcon("INHERITED_FINEST_ICON"));
            this.m_FileIcon = Resource.getIcon("FILE_ICON");
            this.m_InheritedFileIcon = Resource
                    .getIcon("INHERITED_FILE_ICON");
        }

        public Component getTreeCellRendererComponent(JTree tree, Object value,
                boolean sel, boolean expanded, boolean leaf, int row,
                boolean hasFocus)
        {
            LoggerProperties loggerProperties = null;
            List<Icon> icons = new ArrayList();
            Icon cumulativeIcon = null;
            Icon icon = null;
            if ((value instanceof DefaultMutableTreeNode))
            {
                DefaultMutableTreeNode currentTreeNode = (DefaultMutableTreeNode) value;
                Object userObject = currentTreeNode.getUserObject();
                if ((userObject instanceof LoggerProperties))
                {
                    loggerProperties = (LoggerProperties) userObject;
                    // The level icon comes from the own or inherited map by getLevel; a level
                    // missing from the map gives a null icon, which is still added to the list.
                    if (loggerProperties.isLevelSet())
                    {
                        icon = this.m_actualIcons.get(loggerProperties
                                .getLevel());
                    }
                    else
                    {
                        icon = this.m_inheritedIcons
                                .get(loggerProperties.getLevel());
                    }
                    icons.add(icon);
                    // An own file handler shows the file icon; an inherited non-null one shows the
                    // inherited file icon.
                    if (loggerProperties.isFileHandlerSet())
                    {
                        icons.add(this.m_FileIcon);
                    }
                    else if (loggerProperties.getFileHandler() != null)
                    {
                        icons.add(this.m_InheritedFileIcon);
                    }
                    // The list holds the level icon and at most one file icon, so one icon is used
                    // as is and two are merged into one DoubleIcons.
                    switch (icons.size())
                    {
                        case 0:
                            cumulativeIcon = null;
                            break;
                        case 1:
                            cumulativeIcon = icons.get(0);
                            break;
                        case 2:
                            cumulativeIcon = new DoubleIcons(
                                    icons.get(0), icons.get(1), 1);
                            break;
                        case 3:
                            cumulativeIcon = new DoubleIcons(
                                    icons.get(0), new DoubleIcons(
                                            icons.get(1),
                                            icons.get(2), 1), 1);
                            break;
                        default:
                            LoggingPreferences.m_TraceErrors
                                    .println(Level.WARNING,
                                            "Adding more than 3 icon.");
                    }
                }
            }
            // The superclass fills in text and default icon first; the icon, tooltip and font are
            // then overridden here.
            super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf,
                    row, hasFocus);
            // Fonts are taken on first render from the renderer's own font; style 1 is Font.BOLD.
            if (this.m_defaultFont == null)
            {
                this.m_defaultFont = super.getFont();
                this.m_setOnFont = new Font(this.m_defaultFont.getName(),
                        1, this.m_defaultFont.getSize());
            }
            super.setIcon(cumulativeIcon);
            super.setDisabledIcon(null);
            if (loggerProperties != null)
            {
                super.setToolTipText(loggerProperties.getStatusString());
            }
            if (isSetOn(value))
            {
                super.setFont(this.m_setOnFont);
            }
            else
            {
                super.setFont(this.m_defaultFont);
            }
            return this;
        }

        // a node is shown bold if it or any descendant has its own level or file handler
        private boolean isSetOn(Object value)
        {
            // Anything that is not a tree node counts as not customized.
            if ((value == null) || (!(value instanceof DefaultMutableTreeNode)))
            {
                return false;
            }
            DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) value;
            Object userObject = treeNode.getUserObject();
            if ((userObject instanceof LoggerProperties))
            {
                LoggerProperties loggerProperties = (LoggerProperties) userObject;
                if ((loggerProperties.isLevelSet())
                        || (loggerProperties.isFileHandlerSet()))
                {
                    return true;
                }
                // Checks descendants depth first and stops at the first customized one, so each
                // render may walk the whole subtree.
                if (!treeNode.isLeaf())
                {
                    Enumeration<TreeNode> children = treeNode.children();
                    while (children.hasMoreElements())
                    {
                        if (isSetOn(children.nextElement()))
                        {
                            return true;
                        }
                    }
                }
                return false;
            }
            return false;
        }
    }
}
