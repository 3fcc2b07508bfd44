/*
 * Builds a two-card dialog that changes an array's media scan period and the scan and parity
 * settings of chosen volumes, followed by a completion card. MediaScanContentPanel shows the
 * array's current period and a sortable volume table, and its updateModel copies the user's
 * choices into the shared m_Model map under its string keys. performCommitAction reads that map,
 * so updateModel must run first. Suspending writes a period of 0 and nothing else. Otherwise the
 * spinner's period is written, and any selected volumes go to ChangeMediaScanTaskSequencer, which
 * writes per-volume params only where they differ from the volume's current ones.
 */
package zaltevo.v1015api00.sam.volume;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.VolumeInfo;
import zaltevo.v1015api00.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1015api00.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v1015api00.sam.volume.common.EnabledTableCellRenderer;
import zaltevo.v1015api00.sam.volume.common.VolumeCellRenderer;
import zaltevo.v1015api00.sam.volume.common.VolumeGroupTableCellRenderer;
import zaltevo.v1015api00.sam.volume.common.YesNoTableCellRenderer;
import zaltevo.v1015api00.shared.SortEnabledJTable;
import zaltevo.v1015api00.shared.SortEnabledTableModel;
import zaltevo.v1015api00.shared.wizard.AbstractDialogPanelWithCompletePanel;
import zaltevo.v1015api00.shared.wizard.ContentPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanel;
import zaltevo.v1015api00.shared.wizard.ModelContentPanel;
import zaltevo.v1015api00.symbol.VolumeMediaScanParams;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

public class MediaScanDialogPanel extends AbstractDialogPanelWithCompletePanel
{
    /*=================================================================
      Instance Attributes
    =================================================================*/
    private final int SUGGESTED_DURATION = 15;
    /**
     * Spinner starting value used only when the array's current period equals SCAN_DISABLED.
     */
    private final int SCAN_DISABLED = 0;
    /**
     * MIN_DURATION and MAX_DURATION bound the spinner model, which steps by 1.
     */
    private final int MAX_DURATION = 30;
    private final int MIN_DURATION = 1;

    private final int MINIMUM_TABLE_ROW_COUNT = 5;

    /**
     * Used for the initial array snapshot, for writing the period in performCommitAction and for
     * each per-volume write in the sequencer.
     */
    private StorageArrayFacade m_Facade;
    /**
     * Snapshot taken once in the constructor; the content panel reads the initial period and the
     * table's volumes from it, so reopening needs a new instance.
     */
    private StorageArrayInfo m_ArrayInfo;
    /**
     * Filled by MediaScanContentPanel.updateModel and read by performCommitAction; values are
     * Boolean, Integer or ArrayList depending on the key.
     */
    private HashMap m_Model = new HashMap();

    // Cached class lookups used for the table column classes and renderers
    static Class volumeInterfaceClass;
    static Class volumeGroupInfoClass;
    static Class stringClass;
    /**
     * Shared by both the scan and redundancy columns, so whichever column is asked for its class
     * first fills it for the other.
     */
    static Class booleanClass;

    /*=================================================================
      Constructors
    =================================================================*/
    public MediaScanDialogPanel(StorageArrayFacade facade, boolean useSymbol)
    {
        super(2, useSymbol);
        m_Facade = facade;
        m_ArrayInfo = m_Facade.getStorageArrayInfo();
        // m_ArrayInfo must already be assigned here, because the content panel's constructor reads
        // the period and volume list through dialogPanel.m_ArrayInfo.
        ContentPanel contPanel = new MediaScanContentPanel(this, useSymbol);
        contPanel.setHelpString("faq_tools_changemediascan");
        setContentPanel(contPanel);
        setCompleteCardName(Resource.getString("MEDIA_SCAN_COMPLETE_TITLE"));
        setCompletePanel(new MediaScanCompleteContentPanel(this, useSymbol));
    }

    /*=================================================================
      Instance Methods
    =================================================================*/
    public void performCommitAction() throws Exception
    {
        // A missing SUSPEND_MEDIA_SCAN entry, meaning updateModel never ran, makes the unboxing
        // throw NullPointerException.
        boolean disablingMediaScan =
                ((Boolean)m_Model.get(MediaScanContentPanel.SUSPEND_MEDIA_SCAN)).booleanValue();
        if (disablingMediaScan)
        {
            // Just disable media scan periodicity.
            m_Facade.setSAMediaScanPeriod(SCAN_DISABLED);
            // Deferred to the event thread and routed to the inherited success, because this
            // class's own success() is empty; volume settings are left as they were.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    MediaScanDialogPanel.super.success();
                }
            });
        }
        else
        {
            // Need to make changes to various settings such as
            // array defaults, and individual volumes.
            m_Facade.setSAMediaScanPeriod(((Integer)m_Model.get(
                    MediaScanContentPanel.SCAN_DURATION)).intValue());
            // The array period was already written above, so it changes even when this list turns
            // out to be empty.
            ArrayList m_VolumesToUpdate =
                    (ArrayList)m_Model.get(MediaScanContentPanel.VOLUMES_TO_UPDATE);
            boolean m_EnableMediaScan = ((Boolean)m_Model.get(
                    MediaScanContentPanel.ENABLE_MEDIA_SCAN)).booleanValue();
            boolean m_RedundancyCheck = ((Boolean)m_Model.get(
                    MediaScanContentPanel.REDUNDANCY_CHECK)).booleanValue();

            // Example: three selected rows give a sequencer over three volumes and a progress
            // dialog; zero selected rows skip straight to the deferred success below.
            if (m_VolumesToUpdate.size() > 0)
            {
                // The same enable and redundancy flags apply to every selected volume; per-volume
                // differences come only from each volume's current settings.
                ChangeMediaScanTaskSequencer taskSequencer =
                        new ChangeMediaScanTaskSequencer(m_Facade,
                                                         m_VolumesToUpdate.toArray(),
                                                         m_EnableMediaScan,
                                                         m_RedundancyCheck);
                SequencerVolumeProgressDialog progressDialog =
                        new SequencerVolumeProgressDialog(getParentWindow(),
                        taskSequencer,
                        Resource.getString("MEDIA_SCAN_PROGRESS_TITLE"));
                progressDialog.addWindowListener(new MediaScanDialogPanelClosure3(this));

                // Don't close the dialog on success
                setCloseOnSuccess(false);
                // start() delegates to the inherited workLoop; unlike the other two branches, this
                // one never schedules super.success itself.
                taskSequencer.start();
            }
            else
            {
                // no volume updates to do, just let user know we are done
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        MediaScanDialogPanel.super.success();
                    }
                });
            }
        }
    }

    /**
     * Because this body is empty, any inherited code calling success() on this panel does nothing;
     * the real completion is reached only through MediaScanDialogPanel.super.success() or
     * callSuperSuccess.
     */
    public void success()
    {
        // overridden to do nothing as we don't wish to show a
        //  success screen in the standard ways
    }

    /*=================================================================
      Static Methods
    =================================================================*/
    /**
     * Creates the media scan dialog panel.
     * @param window    not used
     * @param facade    facade reference to the storage array to change media scan settings on
     */
    public static DialogPanel show(Window window, StorageArrayFacade facade,
                                   boolean useSymbol)
    {
        // Each call builds a fresh panel and so takes a fresh StorageArrayInfo snapshot from the
        // facade.
        return new MediaScanDialogPanel(facade, useSymbol);
    }

    // Lets other classes invoke the inherited success()
    static void access$201(MediaScanDialogPanel panel)
    {
        // Goes through callSuperSuccess, which skips this class's empty success override.
        panel.callSuperSuccess();
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError carrying the same
     * message, so callers such as getColumnClass need no throws clause.
     */
    static Class classForName(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException exc)
        {
            throw new NoClassDefFoundError(exc.getMessage());
        }
    }

    private void callSuperSuccess()
    {
        super.success();
    }

    /**
     * Completion card holding a single full-width label with an 18-pixel bottom gap.
     */
    private static class MediaScanCompleteContentPanel extends ContentPanel
    {
        private final MediaScanDialogPanel dialogPanel;

        MediaScanCompleteContentPanel(MediaScanDialogPanel dialogPanel, boolean allowEdit)
        {
            super(allowEdit);
            this.dialogPanel = dialogPanel;
            GridBagConstraints gbc = new GridBagConstraints();
            setLayout(new GridBagLayout());

            setOpaque(false);

            gbc.weightx = 1.0d;
            gbc.weighty = 0.0d;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.gridx = GridBagConstraints.RELATIVE;
            gbc.gridy = GridBagConstraints.RELATIVE;
            // REMAINDER ends the row at the label, and the HORIZONTAL fill with weightx 1
            // stretches it across the card.
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.gridheight = GridBagConstraints.RELATIVE;
            gbc.insets = new Insets(0, 0, 18, 0);

            Component component = new JLabel(Resource.getString("MEDIA_SCAN_COMPLETE_TEXT"));
            add(component,gbc);
        }
    }

    /**************************************************************************
      * Task sequencing class for executing in the background and pumping out
      * events for displaying progress.
      *************************************************************************/
    class ChangeMediaScanTaskSequencer extends AMWGuiTaskSequencer
    {
        /**
         * These defaults are always overwritten by the only constructor shown.
         */
        private boolean mi_MediaScan = true;
        private boolean mi_RedundancyCheck = true;

        public ChangeMediaScanTaskSequencer(StorageArrayFacade facade, Object[] vols,
                                            boolean enable, boolean redundancy)
        {
            // The superclass receives the facade and the selected VolumeInfo objects as an Object
            // array.
            super(facade, vols);
            mi_MediaScan = enable;
            mi_RedundancyCheck = redundancy;
        }

        /**
         * Example: a volume with scan on and parity on, with the user choosing enable and "without
         * redundancy", gives params (true, false); parity differs, so a write happens. Always
         * returns null.
         */
        public Object performOp(Object obj) throws Exception
        {
            VolumeInfo volume = (VolumeInfo)obj;
            VolumeMediaScanParams params = new VolumeMediaScanParams();
            params.setEnable(mi_MediaScan);
            // Parity validation is forced off whenever scanning is disabled, whatever radio button
            // is selected.
            if (mi_MediaScan)
            {
                params.setParityValidationEnable(mi_RedundancyCheck);
            }
            else
            {
                params.setParityValidationEnable(false);
            }

            // Only pass through if really a change
            if ((volume.getMediaScan().getEnable() != mi_MediaScan) ||
                (volume.getMediaScan().getParityValidationEnable() != params.getParityValidationEnable()))
            {
                MediaScanDialogPanel.this.m_Facade.setVolumeMediaScanParams(volume, params);
            }

            return null;
        }

        public void start()
        {
            workLoop();
        }
    }

    /*-----------------------------------------------------------------------------
      | A concrete implementation of the SortEnabledTableModel to support
      | displaying the Volumes in a sortable table arrangement.
      -----------------------------------------------------------------------------*/
    private static class MediaScanTableModel extends SortEnabledTableModel
    {
        /**
         * These indexes must match the order of COLUMN_NAMES and the switch cases below; the
         * content panel also uses GROUP_COLUMN and NAME_COLUMN as sort keys.
         */
        static final int NAME_COLUMN = 0;
        static final int STATUS_COLUMN = 1;
        static final int GROUP_COLUMN = 2;
        static final int SCAN_COLUMN = 3;
        static final int REDUNDANCY_COLUMN = 4;

        final String[] COLUMN_NAMES;

        private final MediaScanDialogPanel dialogPanel;

        private MediaScanTableModel(MediaScanDialogPanel dialogPanel)
        {
            this.dialogPanel = dialogPanel;
            COLUMN_NAMES = new String[5];

            // Internationalization support
            COLUMN_NAMES[0] = Resource.getString("MEDIA_SCAN_COL_TITLE_VOLUME");
            COLUMN_NAMES[1] = Resource.getString("MEDIA_SCAN_COL_TITLE_STATUS");
            COLUMN_NAMES[2] = Resource.getString("MEDIA_SCAN_COL_TITLE_GROUP");
            COLUMN_NAMES[3] = Resource.getString("MEDIA_SCAN_COL_TITLE_SCAN");
            COLUMN_NAMES[4] = Resource.getString("MEDIA_SCAN_COL_TITLE_REDUNDANCY");
        }

        /**
         * NAME_COLUMN returns the whole row so the renderer registered for the VolumeInterface
         * class can draw it; the scan and redundancy values are boxed Booleans; unknown columns
         * give null.
         */
        protected Object getColumnAt(Object row, int colNum)
        {
            switch (colNum)
            {
                case NAME_COLUMN  :
                    return row;
                case STATUS_COLUMN :
                    return ((VolumeInfo)row).getStatusString();
                case GROUP_COLUMN :
                    return ((VolumeInfo)row).getVolumeGroupInfo();
                case SCAN_COLUMN :
                    return new Boolean(((VolumeInfo)row).getMediaScan().getEnable());
                case REDUNDANCY_COLUMN :
                    return new Boolean(((VolumeInfo)row).getMediaScan().getParityValidationEnable());
                default :
                    return null;
            }
        }

        /**
         * The class returned here picks the default renderer the content panel registered for the
         * name and group columns; the two Boolean columns instead get explicit per-column
         * renderers.
         */
        public Class getColumnClass(int column)
        {
            switch (column)
            {
                case NAME_COLUMN :
                    return (volumeInterfaceClass == null ? volumeInterfaceClass =
                            classForName("zaltevo.v1015api00.sam.jal.VolumeInterface") : volumeInterfaceClass);
                case STATUS_COLUMN :
                    return (stringClass == null ? stringClass =
                            classForName("java.lang.String") : stringClass);
                case GROUP_COLUMN :
                    return (volumeGroupInfoClass == null ? volumeGroupInfoClass =
                            classForName("zaltevo.v1015api00.sam.jal.VolumeGroupInfo") : volumeGroupInfoClass);
                case SCAN_COLUMN :
                    return (booleanClass == null ? booleanClass =
                            classForName("java.lang.Boolean") : booleanClass);
                case REDUNDANCY_COLUMN :
                    return (booleanClass == null ? booleanClass =
                            classForName("java.lang.Boolean") : booleanClass);
                default :
                    return null;
            }
        }

        public int getColumnCount()
        {
            // Five, one per entry filled in the constructor.
            return COLUMN_NAMES.length;
        }

        public String getColumnName(int column)
        {
            // A column outside 0 to 4 throws ArrayIndexOutOfBoundsException.
            return COLUMN_NAMES[column];
        }
    }

    /***************************************************************************
      * Model content panel encapsulating all the work of how to view,
      * ammend and set the volumes media scan parameters.
      ********************************************************************************/
    static class MediaScanContentPanel extends ModelContentPanel implements UserInterfaceConstants
    {
        // Used as the key to the map (model) to store all the values from this panel.
        static final String VOLUMES_TO_UPDATE = "Volumes to update";
        /**
         * Each key is written by updateModel and read back by performCommitAction with a fixed
         * cast: Boolean, Integer or ArrayList.
         */
        static final String ENABLE_MEDIA_SCAN = "Enable Media Scan";
        static final String REDUNDANCY_CHECK = "Redundancy Check";
        static final String SUSPEND_MEDIA_SCAN = "Suspend Media Scan";
        static final String SCAN_DURATION = "Media Scan Duration";

        // Array wide
        private JCheckBox m_DisableMediaScan;
        /**
         * Holds the array-wide period; its value is stored under SCAN_DURATION.
         */
        JSpinner m_ScanDuration;

        // Selected volumes specific, will be part of model
        SortEnabledJTable m_VolumeTable;
        SortEnabledTableModel m_TableModel;
        JCheckBox m_EnableBackgroundScan;
        JRadioButton m_WithRedundancyCheck;
        JRadioButton m_WithoutRedundancyCheck;
        JButton m_SelectAll;

        private final MediaScanDialogPanel dialogPanel;

        MediaScanContentPanel(MediaScanDialogPanel dialogPanel, boolean allowEdit)
        {
            super(allowEdit);
            this.dialogPanel = dialogPanel;
            m_DisableMediaScan = new JCheckBox();
            m_ScanDuration = new JSpinner();

            m_VolumeTable = new SortEnabledJTable();
            m_TableModel = new MediaScanTableModel(dialogPanel);
            m_EnableBackgroundScan = new JCheckBox();
            m_WithRedundancyCheck = new JRadioButton();
            m_WithoutRedundancyCheck = new JRadioButton();
            m_SelectAll = new JButton();

            JPanel settingsPanel = new JPanel();
            JLabel arrayLabel = new JLabel();
            JLabel durationLabel = new JLabel();

            JPanel volumePanel = new JPanel();
            JLabel label3 = new JLabel();
            ButtonGroup buttonGroup = new ButtonGroup();

            // Read once; it decides both the spinner's starting value and whether the disable
            // check box starts selected.
            int initialScanDuration = dialogPanel.m_ArrayInfo.getMediaScanPeriod();
            // Filled below with the group and name column indexes before being passed to
            // setSortColumns.
            int[] sortColumns = new int[2];
            boolean[] sortAscending = new boolean[]
            { true, true };

            setLayout(new GridBagLayout());
            setOpaque(false);

            settingsPanel.setLayout(new GridBagLayout());
            settingsPanel.setOpaque(false);
            settingsPanel.setBorder(
                    BorderFactory.createTitledBorder(Resource.getString("MEDIA_SCAN_SETTINGS_GROUP_TITLE")));

            volumePanel.setLayout(new GridBagLayout());
            volumePanel.setOpaque(false);
            volumePanel.setBorder(
                    BorderFactory.createTitledBorder(Resource.getString("MEDIA_SCAN_VOLUME_SETTINGS_TITLE")));



            arrayLabel.setText(Resource.getString("MEDIA_SCAN_ARRAY_NOTE"));

            m_DisableMediaScan.setText(Resource.getString("MEDIA_SCAN_ARRAY_DISABLE"));
            m_DisableMediaScan.setMnemonic(Resource.getChar("MEDIA_SCAN_ARRAY_DISABLE_MNEMONIC"));
            m_DisableMediaScan.setOpaque(false);

            durationLabel.setText(Resource.getString("MEDIA_SCAN_DURATION_LABEL"));
            durationLabel.setDisplayedMnemonic(Resource.getChar("MEDIA_SCAN_DURATION_LABEL_MNEMONIC"));
            durationLabel.setLabelFor(m_ScanDuration);

            // Start from the array's current duration, or the suggested one
            //  when media scan is disabled on the array (period of 0).
            if (initialScanDuration != dialogPanel.SCAN_DISABLED)
            {
                // SpinnerNumberModel requires MIN_DURATION <= value <= MAX_DURATION, so a stored
                // period above 30 or below 1 (other than 0) makes this constructor throw
                // IllegalArgumentException.
                m_ScanDuration.setModel(
                        new SpinnerNumberModel(initialScanDuration, dialogPanel.MIN_DURATION, dialogPanel.MAX_DURATION, 1));
            }
            else
            {
                m_ScanDuration.setModel(
                        new SpinnerNumberModel(dialogPanel.SUGGESTED_DURATION, dialogPanel.MIN_DURATION, dialogPanel.MAX_DURATION, 1));
            }
            JFormattedTextField spinnerTextField =
                    ((JSpinner.NumberEditor)m_ScanDuration.getEditor()).getTextField();
            // PERSIST keeps invalid typed text when focus leaves instead of reverting it, so
            // isDataValid can still detect it through isEditValid.
            spinnerTextField.setFocusLostBehavior(JFormattedTextField.PERSIST);

            // Attached before the setSelected calls below, so setSelected(true) for a disabled
            // array fires it; setSelected(false) on a new check box changes nothing and fires no
            // event.
            m_DisableMediaScan.addItemListener(new MediaScanDialogPanelClosure4(this));

            // Rows come from the array snapshot in its order; display order comes from the sort
            // columns set later.
            m_TableModel.setData(Arrays.asList(dialogPanel.m_ArrayInfo.getVolumeInfos()));
            
            if (initialScanDuration == dialogPanel.SCAN_DISABLED)
            {
                m_DisableMediaScan.setSelected(true);
                setFocusedComponent(m_DisableMediaScan);
            }
            else
            {
                m_DisableMediaScan.setSelected(false);
                // Counted after setData above, so this reflects the array's real volume count.
                if (m_TableModel.getRowCount() > 0)
                {
                    setFocusedComponent(m_VolumeTable);
                }
                else
                {
                    // No volumes: disable the volume controls and focus the
                    //  array check box.
                    setFocusedComponent(m_DisableMediaScan);
                    // With no rows, every per-volume control is disabled, and focus goes to the
                    // check box instead of an empty table.
                    m_VolumeTable.setEnabled(false);
                    m_SelectAll.setEnabled(false);
                    m_EnableBackgroundScan.setEnabled(false);
                    m_WithRedundancyCheck.setEnabled(false);
                    m_WithoutRedundancyCheck.setEnabled(false);
                }
            }

            // The model already holds its data here, so the table is built with its columns and
            // rows at once.
            m_VolumeTable.setModel(m_TableModel);
            m_VolumeTable.setShowVerticalLines(false);
            m_VolumeTable.setShowHorizontalLines(false);

            // Sort by volume group, then by volume name
            sortColumns[0] = MediaScanTableModel.GROUP_COLUMN;
            sortColumns[1] = MediaScanTableModel.NAME_COLUMN;
            // Both flags are true: ascending by volume group, then ascending by volume name within
            // a group.
            m_VolumeTable.setSortColumns(sortColumns,sortAscending);

            // Keyed by the same lazily filled class that getColumnClass returns for NAME_COLUMN,
            // so the name column uses VolumeCellRenderer.
            m_VolumeTable.setDefaultRenderer(
                    MediaScanDialogPanel.volumeInterfaceClass == null ?
                            (MediaScanDialogPanel.volumeInterfaceClass =
                            MediaScanDialogPanel.classForName("zaltevo.v1015api00.sam.jal.VolumeInterface")) :
                            MediaScanDialogPanel.volumeInterfaceClass,
                    new VolumeCellRenderer(false));
            m_VolumeTable.setDefaultRenderer(
                    MediaScanDialogPanel.volumeGroupInfoClass == null ?
                            (MediaScanDialogPanel.volumeGroupInfoClass =
                            MediaScanDialogPanel.classForName("zaltevo.v1015api00.sam.jal.VolumeGroupInfo")) :
                            MediaScanDialogPanel.volumeGroupInfoClass,
                    new VolumeGroupTableCellRenderer());

            // Looks the column up by its header text, so this must come after setModel has created
            // the columns.
            m_VolumeTable.getColumn(m_TableModel.getColumnName(MediaScanTableModel.SCAN_COLUMN)).
                    setCellRenderer(new EnabledTableCellRenderer());
            m_VolumeTable.getColumn(m_TableModel.getColumnName(MediaScanTableModel.REDUNDANCY_COLUMN)).
                    setCellRenderer(new YesNoTableCellRenderer());

            // Match the row height to the renderer
            m_VolumeTable.setRowHeight(VolumeGroupTableCellRenderer.getRendererHeight());

            // Drive the volume settings controls from the table selection
            m_VolumeTable.getSelectionModel().addListSelectionListener(new MediaScanDialogPanelClosure5(this));

            label3.setText(Resource.getString("MEDIA_SCAN_VOLUME_TABLE"));
            label3.setDisplayedMnemonic(Resource.getChar("MEDIA_SCAN_VOLUME_TABLE_MNEMONIC"));
            label3.setLabelFor(m_VolumeTable);

            JScrollPane scrollPane = new MediaScanDialogPanelClosure6(this, m_VolumeTable);
            scrollPane.setOpaque(false);
            scrollPane.getViewport().setOpaque(false);

            m_SelectAll.setText(Resource.getString("MEDIA_SCAN_SELECT_ALL"));
            m_SelectAll.setMnemonic(Resource.getChar("MEDIA_SCAN_SELECT_ALL_MNEMONIC"));

            m_EnableBackgroundScan.setText(Resource.getString("MEDIA_SCAN_ENABLE_VOLUME_SCAN"));
            m_EnableBackgroundScan.setMnemonic(Resource.getChar("MEDIA_SCAN_ENABLE_VOLUME_SCAN_MNEMONIC"));
            m_EnableBackgroundScan.setOpaque(false);

            m_WithRedundancyCheck.setText(Resource.getString("MEDIA_SCAN_RED_CHECK"));
            m_WithRedundancyCheck.setMnemonic(Resource.getChar("MEDIA_SCAN_RED_CHECK_MNEMONIC"));
            m_WithRedundancyCheck.setOpaque(false);
            // Both radio buttons start disabled in every case, independent of the no-volume branch
            // above.
            m_WithRedundancyCheck.setEnabled(false);

            m_WithoutRedundancyCheck.setText(Resource.getString("MEDIA_SCAN_NO_RED_CHECK"));
            m_WithoutRedundancyCheck.setMnemonic(Resource.getChar("MEDIA_SCAN_NO_RED_CHECK_MNEMONIC"));
            m_WithoutRedundancyCheck.setOpaque(false);
            m_WithoutRedundancyCheck.setEnabled(false);

            // The group makes the buttons exclusive; neither starts selected, so REDUNDANCY_CHECK
            // stays false until one is picked.
            buttonGroup.add(m_WithRedundancyCheck);
            buttonGroup.add(m_WithoutRedundancyCheck);

            m_EnableBackgroundScan.addItemListener(new MediaScanDialogPanelClosure7(this));

            m_SelectAll.addActionListener(new MediaScanDialogPanelClosure8(this));

            // Settings panel rows: the note, the disable check box, then the duration label and
            // spinner sharing the last row.
            GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
            gridBagConstraints9.weightx = 1.0d;
            gridBagConstraints9.weighty = 0.0d;
            gridBagConstraints9.fill = GridBagConstraints.NONE;
            gridBagConstraints9.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints9.gridx = GridBagConstraints.RELATIVE;
            gridBagConstraints9.gridy = GridBagConstraints.RELATIVE;
            gridBagConstraints9.gridwidth = GridBagConstraints.REMAINDER;
            gridBagConstraints9.insets = new Insets(0, 12, 6, 12);
            settingsPanel.add(arrayLabel, gridBagConstraints9);

            gridBagConstraints9 = new GridBagConstraints();
            gridBagConstraints9.weightx = 1.0d;
            gridBagConstraints9.weighty = 0.0d;
            gridBagConstraints9.fill = GridBagConstraints.NONE;
            gridBagConstraints9.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints9.gridx = GridBagConstraints.RELATIVE;
            gridBagConstraints9.gridy = GridBagConstraints.RELATIVE;
            gridBagConstraints9.gridwidth = GridBagConstraints.REMAINDER;
            gridBagConstraints9.insets = new Insets(0, 9, 6, 12);
            settingsPanel.add(m_DisableMediaScan, gridBagConstraints9);

            gridBagConstraints9 = new GridBagConstraints();
            gridBagConstraints9.weightx = 0.0d;
            gridBagConstraints9.weighty = 0.0d;
            gridBagConstraints9.fill = GridBagConstraints.NONE;
            gridBagConstraints9.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints9.gridx = GridBagConstraints.RELATIVE;
            gridBagConstraints9.gridy = GridBagConstraints.RELATIVE;
            // RELATIVE makes the label next-to-last in its row, so the spinner, added with
            // REMAINDER, sits beside it.
            gridBagConstraints9.gridwidth = GridBagConstraints.RELATIVE;
            gridBagConstraints9.insets = new Insets(0, 12, 12, 6);
            settingsPanel.add(durationLabel, gridBagConstraints9);

            gridBagConstraints9 = new GridBagConstraints();
            gridBagConstraints9.weightx = 0.0d;
            gridBagConstraints9.weighty = 0.0d;
            gridBagConstraints9.fill = GridBagConstraints.NONE;
            gridBagConstraints9.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints9.gridx = GridBagConstraints.RELATIVE;
            gridBagConstraints9.gridy = GridBagConstraints.RELATIVE;
            gridBagConstraints9.gridwidth = GridBagConstraints.REMAINDER;
            gridBagConstraints9.insets = new Insets(0, 0, 12, 12);
            settingsPanel.add(m_ScanDuration, gridBagConstraints9);

            // OK, add in all the appropriate panels
            GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.weightx = 1.0d;
            gridBagConstraints1.weighty = 0.0d;
            gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints1.gridx = GridBagConstraints.RELATIVE;
            gridBagConstraints1.gridy = GridBagConstraints.RELATIVE;
            gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
            gridBagConstraints1.gridheight = GridBagConstraints.RELATIVE;
            gridBagConstraints1.insets = new Insets(0, 0, 12, 0);
            // weighty 0 keeps the settings panel at its preferred height; the volume panel below
            // has weighty 1 and takes any extra height.
            this.add(settingsPanel, gridBagConstraints1);

            gridBagConstraints9 = new GridBagConstraints();
            gridBagConstraints9.weightx = 1.0d;
            gridBagConstraints9.weighty = 0.0d;
            gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints9.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints9.gridx = GridBagConstraints.RELATIVE;
            gridBagConstraints9.gridy = GridBagConstraints.RELATIVE;
            gridBagConstraints9.gridwidth = GridBagConstraints.REMAINDER;
            gridBagConstraints9.insets = new Insets(0, 12, 6, 0);
            volumePanel.add(label3, gridBagConstraints9);

            gridBagConstraints9 = new GridBagConstraints();
            gridBagConstraints9.weightx = 1.0d;
            gridBagConstraints9.weighty = 1.0d;
            gridBagConstraints9.fill = GridBagConstraints.BOTH;
            gridBagConstraints9.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints9.gridx = GridBagConstraints.RELATIVE;
            gridBagConstraints9.gridy = GridBagConstraints.RELATIVE;
            gridBagConstraints9.gridwidth = GridBagConstraints.REMAINDER;
            gridBagConstraints9.insets = new Insets(0, 12, 12, 12);
            // The only volume-panel cell with weighty 1 and BOTH fill, so the table's scroll pane
            // absorbs the extra space.
            volumePanel.add(scrollPane, gridBagConstraints9);

            gridBagConstraints9 = new GridBagConstraints();
            gridBagConstraints9.weightx = 0.0d;
            gridBagConstraints9.weighty = 0.0d;
            gridBagConstraints9.fill = GridBagConstraints.NONE;
            gridBagConstraints9.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints9.gridx = GridBagConstraints.RELATIVE;
            gridBagConstraints9.gridy = GridBagConstraints.RELATIVE;
            gridBagConstraints9.insets = new Insets(0, 12, 0, 12);
            // No gridwidth is set, so the button takes one cell and the enable check box finishes
            // its row.
            volumePanel.add(m_SelectAll, gridBagConstraints9);

            gridBagConstraints9 = new GridBagConstraints();
            gridBagConstraints9.weightx = 1.0d;
            gridBagConstraints9.weighty = 0.0d;
            gridBagConstraints9.fill = GridBagConstraints.NONE;
            gridBagConstraints9.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints9.gridx = GridBagConstraints.RELATIVE;
            gridBagConstraints9.gridy = GridBagConstraints.RELATIVE;
            gridBagConstraints9.gridwidth = GridBagConstraints.REMAINDER;
            gridBagConstraints9.insets = new Insets(0, 12, 0, 0);
            volumePanel.add(m_EnableBackgroundScan, gridBagConstraints9);

            gridBagConstraints9 = new GridBagConstraints();
            gridBagConstraints9.weightx = 0.0d;
            gridBagConstraints9.weighty = 0.0d;
            gridBagConstraints9.fill = GridBagConstraints.NONE;
            gridBagConstraints9.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints9.gridx = GridBagConstraints.RELATIVE;
            gridBagConstraints9.gridy = GridBagConstraints.RELATIVE;
            // This zero-width strut fills the first cell of the next row, so the radio button
            // lands in the second column under the check box, indented further by its 36-pixel
            // left inset.
            volumePanel.add(Box.createHorizontalStrut(0), gridBagConstraints9);

            // With Redundancy Panel
            gridBagConstraints9 = new GridBagConstraints();
            gridBagConstraints9.weightx = 1.0d;
            gridBagConstraints9.weighty = 0.0d;
            gridBagConstraints9.fill = GridBagConstraints.NONE;
            gridBagConstraints9.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints9.gridx = GridBagConstraints.RELATIVE;
            gridBagConstraints9.gridy = GridBagConstraints.RELATIVE;
            gridBagConstraints9.gridwidth = GridBagConstraints.REMAINDER;
            gridBagConstraints9.insets = new Insets(0, 36, 0, 0);
            volumePanel.add(m_WithRedundancyCheck, gridBagConstraints9);

            gridBagConstraints9 = new GridBagConstraints();
            gridBagConstraints9.weightx = 0.0d;
            gridBagConstraints9.weighty = 0.0d;
            gridBagConstraints9.fill = GridBagConstraints.NONE;
            gridBagConstraints9.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints9.gridx = GridBagConstraints.RELATIVE;
            gridBagConstraints9.gridy = GridBagConstraints.RELATIVE;
            volumePanel.add(Box.createHorizontalStrut(0), gridBagConstraints9);

            // Without Redundancy Panel
            gridBagConstraints9 = new GridBagConstraints();
            gridBagConstraints9.weightx = 1.0d;
            gridBagConstraints9.weighty = 0.0d;
            gridBagConstraints9.fill = GridBagConstraints.NONE;
            gridBagConstraints9.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints9.gridx = GridBagConstraints.RELATIVE;
            gridBagConstraints9.gridy = GridBagConstraints.RELATIVE;
            gridBagConstraints9.gridwidth = GridBagConstraints.REMAINDER;
            gridBagConstraints9.insets = new Insets(0, 36, 12, 0);
            volumePanel.add(m_WithoutRedundancyCheck, gridBagConstraints9);

            GridBagConstraints gbc = new GridBagConstraints();
            gbc.weightx = 1.0d;
            gbc.weighty = 1.0d;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.gridx = GridBagConstraints.RELATIVE;
            gbc.gridy = GridBagConstraints.RELATIVE;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.gridheight = GridBagConstraints.RELATIVE;
            gbc.insets = new Insets(0, 0, 18, 0);
            this.add(volumePanel, gbc);
        }

        public boolean updateModel(boolean isFinish)
        {
            // Get input from relevant components and fill in the model
            ArrayList selectedVolumes = new ArrayList();
            // Stored every time, even when the per-volume values below will be ignored because
            // scanning is being suspended.
            dialogPanel.m_Model.put(SUSPEND_MEDIA_SCAN, new Boolean(m_DisableMediaScan.isSelected()));
            try
            {
                // Pushes typed text into the spinner's value; a ParseException is ignored, so
                // getValue returns the last valid value.
                m_ScanDuration.commitEdit();
            }
            catch (ParseException pe)
            {}
            // The spinner model was built from ints, so this value is an Integer, matching the
            // cast in performCommitAction.
            dialogPanel.m_Model.put(SCAN_DURATION, m_ScanDuration.getValue());
            dialogPanel.m_Model.put(ENABLE_MEDIA_SCAN, new Boolean(m_EnableBackgroundScan.isSelected()));
            dialogPanel.m_Model.put(REDUNDANCY_CHECK, new Boolean(m_WithRedundancyCheck.isSelected()));
            // Only highlighted rows become VOLUMES_TO_UPDATE; with none selected the list is empty
            // and the commit skips the task sequencer.
            Object[] volArray = m_VolumeTable.getSelectedObjects();
            for (int i = 0; i < volArray.length; i++)
            {
                selectedVolumes.add(volArray[i]);
            }
            dialogPanel.m_Model.put(VOLUMES_TO_UPDATE, selectedVolumes);
            // The superclass result is returned unchanged, after the model has been filled.
            return super.updateModel(isFinish);
        }

        // Validate the scan duration field
        public boolean isDataValid()
        {
            JFormattedTextField scanTextField =
                    ((JSpinner.NumberEditor)m_ScanDuration.getEditor()).getTextField();
            // False while the text cannot be parsed as a number within the model's bounds.
            boolean isValid = scanTextField.isEditValid();
            // Selection and focus happen whether the text is valid or not, so the user always
            // lands on the duration field.
            scanTextField.selectAll();
            scanTextField.requestFocus();
            return isValid;
        }
    }
}
