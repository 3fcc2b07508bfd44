/*
 * Fetches a thin volume's repository expansion history in a background task and shows it in a
 * modal dialog with a sortable table and a button to save it as text. showDialog starts a busy
 * task whose doTask calls the storage array facade. Its done callback builds the dialog only when
 * the fetch succeeded, so no dialog appears after an error. The constructor stores the volume and
 * the history array, and initializeComponents, the table model and the save task all read them
 * later. Saving opens a file chooser whose window listener, once a file is confirmed, writes the
 * text built by VolumeUtils in a second background task.
 */
package zaltevo.v1120api13.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.jal.ThinVolumeInfo;
import zaltevo.v1120api13.shared.AbstractObjectsTableModel;
import zaltevo.v1120api13.shared.ExtensionFileFilter;
import zaltevo.v1120api13.shared.GenericExceptionHandler;
import zaltevo.v1120api13.shared.ObjectJTable;
import zaltevo.v1120api13.shared.PMJFileChooser;
import zaltevo.v1120api13.shared.table.Capacity;
import zaltevo.v1120api13.shared.table.SystemStringCellRenderer;
import zaltevo.v1120api13.shared.table.Timestamp;
import zaltevo.v1120api13.shared.task.AbstractTask;
import zaltevo.v1120api13.shared.task.Task;
import zaltevo.v1120api13.shared.task.TaskFactory;
import zaltevo.v1120api13.shared.wizard.ContentPanel;
import zaltevo.v1120api13.shared.wizard.DialogPanel;
import zaltevo.v1120api13.shared.wizard.ParentModalDialogV2;
import zaltevo.v1120api13.symbol.ThinVolumeRepositoryExpansionHistoryData;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileWriter;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

/**
 * Dialog to display thin volume repository expansion history.
 */
public class ViewExpansionHistoryDialog extends ParentModalDialogV2
{
    /** Debug Trace Component */
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(110);

    /** One second in milliseconds */
    private static final long MILLIS_PER_SECOND = 1000;

    /** Number of rows that should be visible in the table of expansion events */
    private static final int VISIBLE_ROW_COUNT = 6;

    /** Thin volume for which we're viewing repository expansion history */
    private ThinVolumeInfo m_ThinVolume;

    /** Thin volume repository expansion data */
    private ThinVolumeRepositoryExpansionHistoryData[] m_ExpansionData;

    /**
     * Constructor.
     * 
     * @param owner The parent window.
     * @param volume Thin volume for which the repository expansion history is to be viewed.
     * @param expansionData Thin volume repository expansion data.
     * @param helpBroker Link connected to online help system.
     */
    private ViewExpansionHistoryDialog(Window owner, ThinVolumeInfo volume,
                                       ThinVolumeRepositoryExpansionHistoryData[] expansionData,
                                       HelpBroker helpBroker)
    {
        // No stock buttons are requested because initializeComponents adds the Save As, Close and
        // Help buttons itself.
        super(owner, DialogPanel.ButtonOption.NO_BUTTONS, null);
        
        // Both fields must be set before initializeComponents runs, since it reads the volume
        // labels and the length of the history array.
        m_ThinVolume = volume;
        m_ExpansionData = expansionData;

        setTitle(Resource.getString("VIEW_THIN_REPOSITORY_EXPANSION_HISTORY_TITLE"));
        // The help broker is stored before the components are built because addHelpButton later
        // reads it back through getHelpBroker.
        setHelpBroker(helpBroker);
        
        initializeComponents();
    }

    /**
     * Create and show the View Expansion History Dialog.
     * <p>
     * The new dialog instance is not returned since the dialog may not actually be shown if an error
     * occurs while retrieving the thin volume repository expansion data.
     * 
     * @param owner The parent window.
     * @param saFacade The storage array facade instance.
     * @param thinVolume The thin volume for which the repository expansion history should be displayed.
     * @param helpBroker Link connected to online help system.
     */
    public static void showDialog(final Window owner,
                                  final StorageArrayFacade saFacade,
                                  final ThinVolumeInfo thinVolume,
                                  final HelpBroker helpBroker)
    {
        // The facade call runs in doTask and the dialog is built in done from its result, so the
        // dialog is never constructed before the data exists.
        Task<ThinVolumeRepositoryExpansionHistoryData[]> task = new AbstractTask<ThinVolumeRepositoryExpansionHistoryData[]>()
        {
            /**
             * {@inheritDoc}
             */
            @Override
            protected ThinVolumeRepositoryExpansionHistoryData[] doTask(
                                                                        boolean canCancel,
                                                                        boolean stopOnFirstError)
                throws Exception
            {
                // Whatever this returns is what get() hands back in done.
                return saFacade.getThinVolumeExpansionHistory(thinVolume);
            }

            /**
             * {@inheritDoc}
             */
            @Override
            protected void done()
            {
                // A failed fetch leaves here before get() is called, so no dialog is built from
                // missing data.
                if (hasErrorOccurred())
                {
                    return;
                }
                
                // Get the thin volume repository expansion data
                ThinVolumeRepositoryExpansionHistoryData[] expansionData;
                try
                {
                    // No error has been recorded at this point, so get() is expected to return the
                    // doTask result without throwing.
                    expansionData = get();
                }
                catch (Exception e)
                {
                    // Reaching this catch counts as a logic error: with assertions enabled it
                    // fails at once, otherwise the exception is logged as a warning and no dialog
                    // is shown.
                    assert false;
                    TRACE_COMPONENT.printStackTrace(Level.WARNING, e);
                    return;
                }
                
                // Create the dialog and make it visible
                ViewExpansionHistoryDialog dialog = new ViewExpansionHistoryDialog(owner,
                                                                                   thinVolume,
                                                                                   expansionData,
                                                                                   helpBroker);
                dialog.setVisible(true);
            }
        };
        // The task is tied to owner and started here, and the dialog appears later from done, not
        // from this method.
        TaskFactory.createBackgroundBusyTask(task, owner).run();
    }
    
    /**
     * Build the dialog contents and buttons.
     */
    private void initializeComponents()
    {
        JLabel thinVolumeNameLabel = new JLabel(Resource.getString("THIN_PROVISIONED_VOLUME_NAME_LABEL"));
        JLabel thinVolumeNameValue = new JLabel(m_ThinVolume.getUserAssignedLabel());

        JLabel repositoryNameLabel = new JLabel(Resource.getString("REPOSITORY_VOLUME_NAME_LABEL"));
        // Only the first repository volume's label is shown, so the repository must hold at least
        // one repository volume or indexing [0] throws.
        JLabel repositoryNameValue = new JLabel(m_ThinVolume.getRepository().getRepositoryVolumeInfos()[0].getUserAssignedLabel());

        JLabel noItemsLabel = new JLabel(Resource.getString("EXPANSION_HISTORY_NONE"));
        // The none label is in the same parallel group as the scroll pane, so an empty history
        // shows it centred over the empty table area; with one or more rows it stays hidden.
        noItemsLabel.setVisible(m_ExpansionData.length == 0);
        
        ObjectJTable table = buildTable();
        
        JLabel expansionHistoryLabel = new JLabel(Resource.getString("EXPANSION_HISTORY_LABEL"));
        expansionHistoryLabel.setDisplayedMnemonic(Resource.getChar("EXPANSION_HISTORY_MNEMONIC"));
        // Linking the label to the table lets its mnemonic move keyboard focus to the table.
        expansionHistoryLabel.setLabelFor(table);
        
        JScrollPane scrollPane = new JScrollPane(table);

        ContentPanel panel = new ContentPanel();
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        // Horizontally, the two name labels form one column and their values a second column,
        // while the history label, none label and scroll pane each span the width below.
        layout.setHorizontalGroup(layout.createParallelGroup()
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup()
                    .addComponent(thinVolumeNameLabel)
                    .addComponent(repositoryNameLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup()
                    .addComponent(thinVolumeNameValue)
                    .addComponent(repositoryNameValue))
            )
            .addGroup(layout.createParallelGroup()
                .addComponent(expansionHistoryLabel)
                .addComponent(noItemsLabel, GroupLayout.Alignment.CENTER)
                .addComponent(scrollPane))
        );
        // Vertically, each name label shares a row with its value, and a larger unrelated gap
        // separates the name rows from the history section, whose last row holds the none label
        // and scroll pane overlapping.
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup()
                .addComponent(thinVolumeNameLabel)
                .addComponent(thinVolumeNameValue))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup()
                .addComponent(repositoryNameLabel)
                .addComponent(repositoryNameValue))
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(expansionHistoryLabel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup()
                .addComponent(noItemsLabel, GroupLayout.Alignment.CENTER)
                .addComponent(scrollPane))
        );
        panel.setHelpString("thin_view_history");
        // An effectively unbounded maximum size lets the panel grow past its preferred size when
        // the dialog is enlarged.
        panel.setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
        setContentPanel(panel);
        
        JButton saveButton = new JButton(Resource.getString("SAVE_AS"));
        saveButton.setMnemonic(Resource.getChar("SAVE_AS_MNEMONIC"));
        saveButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                displaySaveDialog();
            }
        });
        addButton(saveButton);
        // Save As is disabled for an empty history, so displaySaveDialog is only reachable when at
        // least one expansion event exists.
        saveButton.setEnabled(m_ExpansionData.length > 0);
        
        JButton closeButton = addCloseButton();
        addHelpButton(getHelpBroker());
        // Close is registered as the default button through its action command.
        setDefaultButton(closeButton.getActionCommand());
    }

    /**
     * Build the table for the thin volume repository expansion data
     */
    private ObjectJTable buildTable()
    {
        ExpansionHistoryTableModel tableModel = new ExpansionHistoryTableModel();
        // Arrays.asList wraps the array as a fixed-size list view instead of copying it, so the
        // rows start in the order the facade returned them until the user sorts.
        tableModel.setObjectList(Arrays.asList(m_ExpansionData));
        ObjectJTable table = new ObjectJTable(tableModel);

        // Configure the table
        table.setAutoCreateRowSorter(true);
        // Row and column selection are both off, so the table only displays data, while header
        // sorting from the row sorter still works.
        table.setRowSelectionAllowed(false);
        table.setColumnSelectionAllowed(false);
        
        // Set custom cell renderers for columns
        table.getColumnForModelIndex(ExpansionHistoryTableModel.COLUMN_EXPANSION_TYPE).setCellRenderer(new SystemStringCellRenderer());
        
        // Column widths and row heights must be settled first, because the viewport size below
        // reads getPreferredSize and getRowHeight.
        table.setTableRowAndColumnSizes();
        // The viewport is as wide as the table and tall enough for VISIBLE_ROW_COUNT rows; for
        // example, a 16-pixel row height gives 96 pixels, and any further rows scroll.
        table.setPreferredScrollableViewportSize(new Dimension(table.getPreferredSize().width,
                                                               table.getRowHeight() * VISIBLE_ROW_COUNT));

        return table;
    }

    /**
     * Display the file chooser dialog so that the user can select the desired file name and location
     * to save the expansion history data.
     */
    private void displaySaveDialog()
    {
        // This method only configures and shows the chooser, while the file is written by
        // FileChooserWindowListener when the chooser window closes.
        PMJFileChooser fileChooser = new PMJFileChooser(this,
                                                        new FileChooserWindowListener(),
                                                        "",
                                                        28);
        fileChooser.setTitle(Resource.getString("SAVE_EXPANSION_HISTORY_TITLE"));

        // Set file chooser file filter for file extension
        String fileSuffix = Resource.getString("EXPANSION_HISTORY_FILE_SUFFIX");
        // The same suffix both selects which files the filter lists and is substituted into the
        // resource pattern to build the filter's description.
        fileChooser.getPMJFileChooser().addChoosableFileFilter(new ExtensionFileFilter(fileSuffix,
                                                        MessageFormat.format(Resource.getString("EXPANSION_HISTORY_FILE_SUFFIX_DESCRIPTION"),
                                                                             fileSuffix)));
        fileChooser.getPMJFileChooser().setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.setVisible(true);
    }

    /**
     * Class to write the contents of the repository expansion history data to a text file.
     */
    private class FileChooserWindowListener extends WindowAdapter
    {
        @Override
        public void windowClosing(WindowEvent event)
        {
            // The closing window is the chooser this listener was registered with in
            // displaySaveDialog.
            PMJFileChooser fileChooser = (PMJFileChooser)(PMJFileChooser)event.getWindow();

            // Get file path only if the user confirms the selection
            if ((fileChooser.getResponse() == 14)
                && (fileChooser.getFile() != null))
            {
                // The path is kept in a final local so the background task below can still read it
                // after the chooser has gone.
                final String fileName = fileChooser.getFilePath();

                Task<Void> task = new AbstractTask<Void>()
                {
                    /**
                     * {@inheritDoc}
                     */
                    @Override
                    protected Void doTask(boolean canCancel, boolean stopOnFirstError)
                        throws Exception
                    {
                        FileWriter fileWriter = null;

                        try
                        {
                            // FileWriter creates the chosen file or overwrites an existing one in
                            // the platform default encoding, and the whole history text is built
                            // in memory and written in a single call.
                            fileWriter = new FileWriter(fileName);
                            fileWriter.write(VolumeUtils.buildRepositoryExpansionHistory(m_ThinVolume, m_ExpansionData));
                            fileWriter.close();
                        }
                        catch (IOException e)
                        {
                            // Write failures are caught rather than rethrown, so the task finishes
                            // normally and the user sees an error dialog titled like the save
                            // chooser.
                            TRACE_COMPONENT.printStackTrace(Level.WARNING, e);
                            GenericExceptionHandler.showDialog(ViewExpansionHistoryDialog.this,
                                                               e,
                                                               Resource.getString("ERROR_WRITING_FILE"),
                                                               Resource.getString("SAVE_EXPANSION_HISTORY_TITLE"));
                        }
                        
                        return null;
                    }
                };

                // The write task uses this history dialog, not the closing chooser, as its owner
                // window.
                TaskFactory.createBackgroundBusyTask(task, ViewExpansionHistoryDialog.this).run();
            }
        }
    }

    /**
     * Table model for the expansion events table.
     */
    private class ExpansionHistoryTableModel extends AbstractObjectsTableModel<ThinVolumeRepositoryExpansionHistoryData>
    {
        /**
         * These constants are model indices, and buildTable uses COLUMN_EXPANSION_TYPE to find the
         * column for its renderer, so they must match the order of the names added in the
         * constructor.
         */
        private static final int COLUMN_LOGGED_TIME = 0;
        private static final int COLUMN_EXPANSION_TYPE = 1;
        private static final int COLUMN_START_CAPACITY = 2;
        private static final int COLUMN_END_CAPACITY = 3;
        
        /**
         * Constructor.
         */
        ExpansionHistoryTableModel()
        {
            List<String> columnNames = new ArrayList<String>();
            columnNames.add(Resource.getString("LOGGED_TIME"));
            columnNames.add(Resource.getString("EXPANSION_TYPE"));
            columnNames.add(Resource.getString("START_CAPACITY"));
            columnNames.add(Resource.getString("END_CAPACITY"));
            
            // Names are added in index order, so position 0 is the logged time and position 3 the
            // end capacity.
            setColumnNames(columnNames);
        }

        @Override
        public Class<?> getColumnClass(int column)
        {
            // The returned class tells the table how to treat each column: both capacity columns
            // share Capacity, and an unknown index trips the assertion when enabled or otherwise
            // falls back to String.
            Class<?> columnClass;
            
            switch(column)
            {
                case COLUMN_LOGGED_TIME: columnClass = Timestamp.class; break;
                case COLUMN_EXPANSION_TYPE: columnClass = String.class; break;
                case COLUMN_START_CAPACITY:
                case COLUMN_END_CAPACITY:
                    columnClass = Capacity.class; break;
                default:
                    assert false : column;
                    columnClass = String.class;
            }
            
            return columnClass;
        }
        
        @Override
        protected Object getColumnAt(ThinVolumeRepositoryExpansionHistoryData tableEntry, int columnNumber)
        {
            Object value;
            
            switch(columnNumber)
            {
                case COLUMN_LOGGED_TIME:
                    // The start time is scaled from seconds to milliseconds; for example,
                    // 1,500,000,000 becomes 1,500,000,000,000.
                    value = new Timestamp(tableEntry.getStartTime() * MILLIS_PER_SECOND);
                    break;
                case COLUMN_EXPANSION_TYPE:
                    // The type's numeric value is turned into display text, which the column's
                    // SystemStringCellRenderer then draws.
                    value = RepositoryUtils.getExpansionPolicyString(tableEntry.getType().getValue());
                    break;
                case COLUMN_START_CAPACITY:
                    // Both capacities come from the byte getters and are wrapped with the same
                    // true flag, so the start and end columns display alike.
                    value = new Capacity(tableEntry.getPreExpansionCapacityInBytes(), true);
                    break;
                case COLUMN_END_CAPACITY:
                    value = new Capacity(tableEntry.getPostExpansionCapacityInBytes(), true);
                    break;
                default:
                    // With assertions disabled, an unknown column yields a null cell rather than
                    // an exception.
                    assert false : columnNumber;
                    value = null;
            }
            
            return value;
        }
    }
}
