/*
 * Fetches a thin volume's repository expansion history on a background busy task, then shows it in
 * a dialog. The dialog lists the volume and repository names, a sortable, read-only table of
 * history entries, and a "none" label when the history is empty. The private constructor is
 * reached only from the fetch task's done callback once no error was recorded. The fetched array
 * is kept in a field that both the nested table model and the Save As path read. Save As opens a
 * file chooser whose window listener, on OK with a file chosen, writes a text rendering of the
 * history on a second background busy task.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.ThinVolumeInfo;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.shared.GenericExceptionHandler;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.PMJFileChooser;
import zaltevo.v1153api1.shared.table.Capacity;
import zaltevo.v1153api1.shared.table.SystemStringCellRenderer;
import zaltevo.v1153api1.shared.table.Timestamp;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.ThinVolumeRepositoryExpansionHistoryData;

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
 * Shows the expansion history for a thin volume's repository.
 */
public class ViewExpansionHistoryDialog extends ParentModalDialogV2 {

    /** The standard traceComponent object */
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(110);

    /** Number of milliseconds in a second. */
    private static final long MILLIS_PER_SECOND = 1000;

    /** Number of rows visible at one time in the JTable that lists the table items. */
    private static final int VISIBLE_ROW_COUNT = 6;


    /** The parent thin volume. */
    private ThinVolumeInfo m_ThinVolume;

    /** The expansion history. */
    private ThinVolumeRepositoryExpansionHistoryData[] m_ExpansionData;


    /**
     * Create a new dialog.
     * 
     * @param owner the parent component.
     * @param thinVolume the parent thin volume.
     * @param expansionData the repository's expansion history.
     * @param helpBroker the help broker.
     */
    private ViewExpansionHistoryDialog(Window owner, ThinVolumeInfo thinVolume,
            ThinVolumeRepositoryExpansionHistoryData[] expansionData, HelpBroker helpBroker) {
        // With NO_BUTTONS, every button the dialog shows is added by initializeComponents: Save
        // As, Close and Help.
        super(owner, DialogPanel.ButtonOption.NO_BUTTONS, null); // the content panel needs to be created after the components exist

        // Both fields must be set before initializeComponents runs, because it reads the volume's
        // labels and the history array.
        m_ThinVolume  = thinVolume;
        m_ExpansionData  = expansionData;

        setTitle(Resource.getString("VIEW_THIN_REPOSITORY_EXPANSION_HISTORY_TITLE"));
        // Set before initializeComponents because addHelpButton there reads the broker back
        // through getHelpBroker.
        setHelpBroker(helpBroker);

        initializeComponents();
    }


    /**
     * Show the dialog.
     * 
     * @param owner the parent component.
     * @param saFacade the storage array.
     * @param thinVolume the parent thin volume.
     * @param helpBroker the help broker.
     */
    public static void showDialog(final Window owner, final StorageArrayFacade saFacade,
            final ThinVolumeInfo thinVolume, final HelpBroker helpBroker) {

        // Loading happens in doTask and the dialog is only built in done, so the dialog is
        // constructed with the finished array.
        Task<ThinVolumeRepositoryExpansionHistoryData[]> task =
                new AbstractTask<ThinVolumeRepositoryExpansionHistoryData[]>() {

            /** @see zaltevo.v1153api1.shared.task.AbstractTask#doTask(boolean, boolean) */
            @Override
            protected ThinVolumeRepositoryExpansionHistoryData[] doTask(boolean canCancel, boolean stopOnFirstError) throws Exception {
                return saFacade.getThinVolumeExpansionHistory(thinVolume);
            }

            /** @see zaltevo.v1153api1.shared.task.AbstractTask#done() */
            @Override
            protected void done() {
                // When the task recorded an error, no dialog is built and nothing else is done
                // here.
                if (hasErrorOccurred()) {
                    return;
                }

                ThinVolumeRepositoryExpansionHistoryData[] expansionData;
                try {
                    // With no recorded error, get is expected to succeed; if it throws anyway, the
                    // assert flags it when assertions are on, otherwise the exception is traced
                    // and no dialog opens.
                    expansionData = get();
                } catch (Exception e) {
                    assert false;
                    TRACE_COMPONENT.printStackTrace(Level.WARNING, e);
                    return;
                }

                ViewExpansionHistoryDialog dialog =
                    new ViewExpansionHistoryDialog(owner, thinVolume, expansionData, helpBroker);
                dialog.setVisible(true);
            }
        };

        // The owner window is handed to the busy task, and the dialog built in done uses the same
        // owner.
        TaskFactory.createBackgroundBusyTask(task, owner).run();
    }


    /**
     * Dynamic initializer of the dialog.
     */
    private void initializeComponents() {
        JLabel thinVolumeNameLabel =
            new JLabel(Resource.getString("THIN_PROVISIONED_VOLUME_NAME_LABEL"));
        JLabel thinVolumeNameValue = new JLabel(m_ThinVolume.getUserAssignedLabel());

        JLabel repositoryNameLabel =
            new JLabel(Resource.getString("REPOSITORY_VOLUME_NAME_LABEL"));
        // Only the first repository volume's label is shown, so the array must hold at least one
        // entry.
        JLabel repositoryNameValue =
            new JLabel(m_ThinVolume.getRepository().getRepositoryVolumeInfos()[0].getUserAssignedLabel());

        JLabel noItemsLabel = new JLabel(Resource.getString("EXPANSION_HISTORY_NONE"));
        // The scroll pane is always laid out; this label shares its space in both layout axes and
        // is made visible only for an empty history.
        noItemsLabel.setVisible(m_ExpansionData.length == 0);

        // The table is built before its caption label so setLabelFor can point the mnemonic at it.
        ObjectJTable table = buildTable();

        JLabel expansionHistoryLabel =
            new JLabel(Resource.getString("EXPANSION_HISTORY_LABEL"));
        expansionHistoryLabel.setDisplayedMnemonic(Resource.getChar("EXPANSION_HISTORY_MNEMONIC"));
        expansionHistoryLabel.setLabelFor(table);
        JScrollPane scrollPane = new JScrollPane(table);

        ContentPanel panel = new ContentPanel();
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        // Horizontally, the name labels and their values form two aligned columns, and below them
        // the caption, the "none" label and the scroll pane share one parallel group and therefore
        // one width.
        layout.setHorizontalGroup(
                layout.createParallelGroup()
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
        // Vertically, the "none" label and the scroll pane sit in the same parallel group, so the
        // label overlays the table area instead of taking extra rows.
        layout.setVerticalGroup(
                layout.createSequentialGroup()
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

        panel.setHelpString("GUID-A9FC304D-4B1F-427A-9BAB-B105B32E5DA9"); 
        // GroupLayout treats Short.MAX_VALUE as unbounded, so the panel can grow with the dialog.
        panel.setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
        // The content panel is set only now, after every component and the layout exist.
        setContentPanel(panel);

        JButton saveButton = new JButton(Resource.getString("SAVE_AS"));
        saveButton.setMnemonic(Resource.getChar("SAVE_AS_MNEMONIC"));
        saveButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                displaySaveDialog();
            }
        });
        addButton(saveButton);
        // Save As is disabled for an empty history, so the listener never writes a file with no
        // entries.
        saveButton.setEnabled(m_ExpansionData.length > 0);

        JButton closeButton = addCloseButton();
        addHelpButton(getHelpBroker());
        // Close is the default button, so the default-button key closes the dialog.
        setDefaultButton(closeButton.getActionCommand());
    }


    /**
     * Create and populate the JTable.
     */
    private ObjectJTable buildTable() {
        // Arrays.asList gives a fixed-size list view of the history array, not a copy.
        ExpansionHistoryTableModel tableModel = new ExpansionHistoryTableModel();
        tableModel.setObjectList(Arrays.asList(m_ExpansionData));
        ObjectJTable table = new ObjectJTable(tableModel);

        // The row sorter sorts by the clicked column, using the classes that getColumnClass
        // reports.
        table.setAutoCreateRowSorter(true);
        table.setRowSelectionAllowed(false);
        table.setColumnSelectionAllowed(false);
        // Only the expansion type column gets SystemStringCellRenderer; the other columns use the
        // renderers for their column classes.
        table.getColumnForModelIndex(ExpansionHistoryTableModel.COLUMN_EXPANSION_TYPE).setCellRenderer(new SystemStringCellRenderer());
        table.setTableRowAndColumnSizes();
        // The viewport is sized to the table's preferred width and six rows; for example, a row
        // height of 16 pixels gives a 96-pixel-high view, and more rows scroll.
        table.setPreferredScrollableViewportSize(new Dimension(table.getPreferredSize().width, table.getRowHeight() * VISIBLE_ROW_COUNT));

        return table;
    }



    /**
     * Handle "Save As" button on the dialog panel.
     */
    private void displaySaveDialog() {
        // Get the saved file name.
        PMJFileChooser fileChooser =
            new PMJFileChooser(this, new FileChooserWindowListener(), "", 28);
        // The file is not written here: the chooser's result is handled by
        // FileChooserWindowListener when the chooser window closes.
        fileChooser.setTitle(Resource.getString("SAVE_EXPANSION_HISTORY_TITLE"));

        String fileSuffix = Resource.getString("EXPANSION_HISTORY_FILE_SUFFIX");
        // The filter's description resource is formatted with the same suffix the filter matches
        // on.
        fileChooser.getPMJFileChooser().addChoosableFileFilter(
                new ExtensionFileFilter(fileSuffix,
                        MessageFormat.format(Resource.getString("EXPANSION_HISTORY_FILE_SUFFIX_DESCRIPTION"), fileSuffix)));
        // FILES_ONLY keeps directories from being returned as the save target.
        fileChooser.getPMJFileChooser().setFileSelectionMode(JFileChooser.FILES_ONLY);

        fileChooser.setVisible(true);
    }

    /**
     * Listener for handling the event when a file location was chosen.
     */
    private class FileChooserWindowListener extends WindowAdapter {

        /** @see java.awt.event.WindowListener#windowClosing(java.awt.event.WindowEvent) */
        @Override
        @SuppressWarnings("synthetic-access")
        public void windowClosing(WindowEvent event) {
            // Get results from the dialog.
            final PMJFileChooser fileChooser = (PMJFileChooser) event.getWindow();
            // Nothing is written unless the user confirmed with OK and a file was actually chosen;
            // a cancel or an empty choice simply closes the chooser.
            if (fileChooser.getResponse() == PMJFileChooser.ID_OK && fileChooser.getFile() != null) {
                // Write out the file.
                final String fileName = fileChooser.getFilePath();
                Task<Void> task = new AbstractTask<Void>() {

                    /** @see zaltevo.v1153api1.shared.task.AbstractTask#doTask(boolean, boolean) */
                    @Override
                    protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception {
                        // FileWriter replaces an existing file's contents and uses the platform
                        // default charset; try-with-resources closes it even when write fails.
                        try (FileWriter fileWriter = new FileWriter(fileName)) {
                            fileWriter.write(VolumeUtils.buildRepositoryExpansionHistory(m_ThinVolume, m_ExpansionData));
                        } catch (IOException e) {
                            TRACE_COMPONENT.printStackTrace(Level.WARNING, e);
                            // The IOException is caught inside doTask, so the task itself returns
                            // normally. The failure is traced and reported in a dialog owned by
                            // this dialog.
                            GenericExceptionHandler.showDialog(ViewExpansionHistoryDialog.this, e,
                                    Resource.getString("ERROR_WRITING_FILE"), Resource.getString("SAVE_EXPANSION_HISTORY_TITLE"));
                        }

                        return null;
                    }
                };

                // The write runs as a busy task owned by this dialog.
                TaskFactory.createBackgroundBusyTask(task, ViewExpansionHistoryDialog.this).run();
            }
        }
    }


    /**
     * Expansion history table model.
     */
    private class ExpansionHistoryTableModel extends AbstractObjectsTableModel<ThinVolumeRepositoryExpansionHistoryData> {

        /**
         * These indices are shared by getColumnClass, getColumnAt and buildTable, and must match
         * the order in which the constructor adds the column names.
         */
        private static final int COLUMN_LOGGED_TIME     = 0;
        private static final int COLUMN_EXPANSION_TYPE  = 1;
        private static final int COLUMN_START_CAPACITY   = 2;
        private static final int COLUMN_END_CAPACITY   = 3;

        /**
         * Constructor.
         */
        ExpansionHistoryTableModel() {
            // The order of these additions fixes the column positions, so it has to stay in step
            // with the COLUMN_ constants.
            List<String> columnNames = new ArrayList<>();
            columnNames.add(Resource.getString("LOGGED_TIME"));
            columnNames.add(Resource.getString("EXPANSION_TYPE"));
            columnNames.add(Resource.getString("START_CAPACITY"));
            columnNames.add(Resource.getString("END_CAPACITY"));

            setColumnNames(columnNames);
        }


        /** @see zaltevo.v1153api1.shared.AbstractObjectsTableModel#getColumnClass(int) */
        @Override
        public Class<?> getColumnClass(int column) {
            Class<?> columnClass;
            // The declared classes drive both the renderer chosen for each column and how the row
            // sorter compares values.
            switch (column) {
            case COLUMN_LOGGED_TIME:
                columnClass = Timestamp.class;
                break;
            case COLUMN_EXPANSION_TYPE:
                columnClass = String.class;
                break;
            case COLUMN_START_CAPACITY:
            case COLUMN_END_CAPACITY:
                columnClass = Capacity.class;
                break;
            default:
                // An unknown column trips the assert when assertions are on; otherwise the column
                // falls back to String.
                assert false : column;
                columnClass = String.class;
            }

            return columnClass;
        }


        /** @see zaltevo.v1153api1.shared.AbstractObjectsTableModel#getColumnAt(java.lang.Object, int) */
        @Override
        protected Object getColumnAt(ThinVolumeRepositoryExpansionHistoryData tableEntry, int columnNumber) {
            Object value;
            switch (columnNumber) {
            case COLUMN_LOGGED_TIME:
                // The start time is multiplied by MILLIS_PER_SECOND to give milliseconds; for
                // example, 1,700,000,000 seconds becomes 1,700,000,000,000 milliseconds. The
                // multiply is done in long arithmetic.
                value = new Timestamp(tableEntry.getStartTime() * MILLIS_PER_SECOND);
                break;
            case COLUMN_EXPANSION_TYPE:
                // The type's numeric value, not the type object, is passed to RepositoryUtils to
                // get the displayed text.
                value = RepositoryUtils.getExpansionTypeString(tableEntry.getType().getValue());
                break;
            case COLUMN_START_CAPACITY:
                // Both capacity columns wrap byte counts in Capacity with the same false flag, so
                // the before and after values display alike.
                value = new Capacity(tableEntry.getPreExpansionCapacityInBytes(), false);
                break;
            case COLUMN_END_CAPACITY:
                value = new Capacity(tableEntry.getPostExpansionCapacityInBytes(), false);
                break;
            default:
                // An unknown column trips the assert when assertions are on; otherwise the cell
                // value is null.
                assert false : columnNumber;
                value = null;
            }

            return value;
        }
    }
}
