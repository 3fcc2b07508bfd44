/*
 * Shows a document-modal OK/Cancel dialog for the storage array's cache. The demand flush
 * threshold is edited in a spin box limited to 0–100, and the cache block size is picked from a
 * combo box of the sizes the array's feature parameters report. The constructor reads the current
 * values from the facade into an SACache before it builds the content panel, because the panel
 * builders use those values to preselect both controls. On commit, ChangeSettingsTask writes the
 * spin box value into both the flush threshold and the flush amount, and the selected size into
 * the block size. It then passes the same SACache to setSACacheParams.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.SpinBox;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.SACache;

import java.awt.Dialog;
import java.awt.Window;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;

/**
 The dialog used to configure cache settings.
 */
public class CacheSettings extends ParentModalDialogV2
{
    // resources:
    private static final int KILO_BYTE = 1024;
    /**
     * These bounds limit the spin box, so any value committed as the threshold, and also as the
     * flush amount, falls between 0 and 100.
     */
    private static final int START_FLUSH_MIN_VALUE = 0;
    private static final int START_FLUSH_MAX_VALUE = 100;

    // Calculate the maximum number of characters needed to display the start % value.
    private static final int START_FLUSH_MAX_CHARS =
        Integer.toString(START_FLUSH_MAX_VALUE).length();

    // member variables:
    private JComboBox<CacheBlockSize> m_CacheBlockSizeComboBox;
    /**
     * Read from the array in the constructor and used only to preselect the controls, so it must
     * be set before buildContentPanel runs.
     */
    private int m_InitialCacheBlockSize;
    /**
     * Holds the threshold read at open time, which becomes the spin box's starting position.
     */
    private int m_InitialStartFlushValue;
    /**
     * Built once from the array's cache data and changed in place at commit, so any cache field
     * this dialog does not edit is sent back as it was read.
     */
    SACache m_SaCache;
    /**
     * Created with the field so it already exists when buildContentPanel sets its range and
     * position.
     */
    private SpinBox m_StartSpinner = new SpinBox();
    StorageArrayFacade m_Facade;
    private StorageArrayInfo m_StorageArrayInfo;


    /**
     Create the CacheSettings dialog.
     @param iv_parent The parent window.
     @param iv_facade The Facade
     @param iv_helpBroker HelpBroker
     */
    public CacheSettings(Window iv_parent,
        StorageArrayFacade iv_facade,
        HelpBroker iv_helpBroker)
    {
        // DOCUMENT_MODAL blocks input only to windows in the same document hierarchy as iv_parent.
        super(iv_parent, Dialog.ModalityType.DOCUMENT_MODAL,
            DialogPanel.ButtonOption.OK_CANCEL, null);
        
        // Store a reference to the facade, obtain the Storage Array information.
        m_Facade = iv_facade;
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();

        // Initialize the members with the current settings.
        m_SaCache = new SACache(m_StorageArrayInfo.getCache());
        // These reads must come before buildContentPanel, which reads both fields to position the
        // spin box and select the combo item.
        m_InitialStartFlushValue = m_SaCache.getDemandFlushThreshold();
        m_InitialCacheBlockSize = m_SaCache.getCacheBlkSize();

        // Construct the content panel.
        ContentPanel l_contentPanel = buildContentPanel();
        setContentPanel(l_contentPanel);

        setTitle(Resource.getString("CACHE_SETTINGS_DIALOG_TITLE"));

        addHelpButton(iv_helpBroker);
        setHelpString("GUID-0E3A68AE-6C76-4A73-9D55-4C793A2107AB");

        // OK runs ChangeSettingsTask through a background busy task rather than calling the facade
        // directly from the button handler.
        setCommitTaskAction(TaskFactory.createBackgroundBusyTask(
            new ChangeSettingsTask(), this));
    }


    /**
     Build the Content Panel.
     @return The ContentPanel containing the dialog contents.
     */
    private ContentPanel buildContentPanel()
    {
        ContentPanel l_contentPanel = new ContentPanel();

        JLabel l_introLabel = new JLabel(Resource.getString("CACHE_SETTINGS_TEXT"));

        m_StartSpinner.setMinimum(START_FLUSH_MIN_VALUE);
        m_StartSpinner.setMaximum(START_FLUSH_MAX_VALUE);
        m_StartSpinner.setPosition(m_InitialStartFlushValue);
        m_StartSpinner.setMaximumLength(START_FLUSH_MAX_CHARS);
        JLabel l_startLabel = new JLabel(Resource.getString("CACHE_SETTINGS_START_SPINBOX"));
        l_startLabel.setDisplayedMnemonic( 
            Resource.getChar("CACHE_SETTINGS_START_SPINBOX_MNEMONIC"));
        // Ties the label to the spin box in the same way setLabelFor does for the combo box below.
        m_StartSpinner.setLabelOf(l_startLabel);

        m_CacheBlockSizeComboBox = buildCacheBlockSizeComboBox();
        JLabel l_blockSizeLabel = new JLabel(Resource.getString("CACHE_SETTINGS_BLOCK_SIZE"));
        l_blockSizeLabel.setDisplayedMnemonic(
            Resource.getChar("CACHE_SETTINGS_BLOCK_SIZE_MNEMONIC"));
        // With setLabelFor, pressing the label's mnemonic moves focus to the combo box.
        l_blockSizeLabel.setLabelFor(m_CacheBlockSizeComboBox);

        // Construct the layout.
        l_contentPanel.setFocusedComponent(m_StartSpinner);
        GroupLayout l_layout = new GroupLayout(l_contentPanel);
        l_contentPanel.setLayout(l_layout);

        // One parallel group left-aligns everything in a single column. The spinner and combo box
        // are pinned to their preferred size, so they do not stretch to the panel width.
        l_layout.setHorizontalGroup(l_layout.createParallelGroup()
            .addComponent(l_introLabel)
            .addComponent(m_StartSpinner, GroupLayout.PREFERRED_SIZE,
                GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)                
            .addComponent(l_startLabel)
            .addComponent(m_CacheBlockSizeComboBox, GroupLayout.PREFERRED_SIZE,
                GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent(l_blockSizeLabel));
        // Each label is placed directly above its control with a related gap, and unrelated gaps
        // separate the intro text and the two label/control pairs.
        l_layout.setVerticalGroup(l_layout.createSequentialGroup()
            .addComponent(l_introLabel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(l_startLabel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(m_StartSpinner)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(l_blockSizeLabel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(m_CacheBlockSizeComboBox));

        return l_contentPanel;
    }


    /**
     Create the Cache Block Size JComboBox.  All available cache block sizes are added to the
     combo box.
     @return The cache block size JComboBox.
     */
    private JComboBox<CacheBlockSize> buildCacheBlockSizeComboBox()
    {
        JComboBox<CacheBlockSize> l_blockSizeComboBox = new JComboBox<CacheBlockSize>();
        // The choices come from the array's supported sizes, in the order they are returned.
        int[] l_cacheBlockSizes = m_StorageArrayInfo.getFeatureParameters().getCacheBlockSizes();
        for (int i = 0; i < l_cacheBlockSizes.length; i++)
        {
            CacheBlockSize l_cbs = new CacheBlockSize(l_cacheBlockSizes[i]);
            l_blockSizeComboBox.addItem(l_cbs);            
            // Compares the raw ints, since CacheBlockSize has no equals. For sizes {4096, 8192,
            // 16384} and an initial 8192, the second item is selected. If no size matches, the
            // combo box keeps the first added item, which an empty JComboBox model selects
            // automatically.
            if (l_cbs.getCacheBlockSize() == m_InitialCacheBlockSize)
                l_blockSizeComboBox.setSelectedItem(l_cbs);
        }

        return l_blockSizeComboBox;
    }


    //--------------------------------------------------------------------------------------------
    private class CacheBlockSize
    {
        /**
         * Stored in bytes. toString divides by 1024 with integer division, so 8192 shows as 8 and
         * 1536 would show as 1.
         */
        private final int mi_CacheBlockSize;

        /**
         Constructor.
         @param i_cacheBlockSize The cache block size.
         */
        CacheBlockSize(int i_cacheBlockSize)
        {
            mi_CacheBlockSize = i_cacheBlockSize;
        }

        /**
         @return A string representation of the cache block size.
         */
        @Override
        public String toString()
        {
            // The KB figure is passed as a string, so MessageFormat inserts it without number
            // grouping.
            return MessageFormat.format(Resource.getString("CACHE_SETTINGS_KB"),
                Integer.toString(mi_CacheBlockSize / KILO_BYTE));
        }

        /**
         @return The cache block size.
         */
        int getCacheBlockSize()
        {
            return mi_CacheBlockSize;
        }
    }


    //--------------------------------------------------------------------------------------------
    /**
     Task used to commit changes made on this dialog.
     */
    private class ChangeSettingsTask extends AbstractTask<Void>
    {
        /**
         Apply the new cache settings.
         */
        @Override
        protected Void doTask(boolean i_canCancel, boolean i_stopOnFirstError) throws Exception
        {
            // Reads both controls when the task runs, so it captures whatever the user left before
            // pressing OK.
            int l_currentStartFlushValue = m_StartSpinner.getValue();
            int l_currentBlockSizeValue =
                ((CacheBlockSize)(m_CacheBlockSizeComboBox.getSelectedItem())).getCacheBlockSize();
            
            // Force the changes.
            m_SaCache.setDemandFlushThreshold(l_currentStartFlushValue);
            // The same spin box value is written as the flush amount, so the dialog has no
            // separate control for it.
            m_SaCache.setDemandFlushAmount(l_currentStartFlushValue);
            m_SaCache.setCacheBlkSize(l_currentBlockSizeValue);

            // and make the call:
            m_Facade.setSACacheParams(m_SaCache);

            // Void task, so the only possible result is null.
            return null;
        }
    }
}
