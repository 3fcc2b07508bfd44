package zaltevo.v1152api2.sam.main;

import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.jal.StorageArrayInfo;
import zaltevo.v1152api2.sam.util.SpinBox;
import zaltevo.v1152api2.shared.task.AbstractTask;
import zaltevo.v1152api2.shared.task.TaskFactory;
import zaltevo.v1152api2.shared.wizard.ContentPanel;
import zaltevo.v1152api2.shared.wizard.DialogPanel;
import zaltevo.v1152api2.shared.wizard.ParentModalDialogV2;
import zaltevo.v1152api2.symbol.SACache;

import java.awt.Dialog;
import java.awt.Window;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;

/**
 * Controller dialog for changing the cache start flushing level and the cache block size
 * for an Array that has a cache.
 */
public class CacheSettings extends ParentModalDialogV2 {
    
    private static final int KILO_BYTE                  = 1024;
    private static final int START_FLUSH_MIN_VALUE      = 0;
    private static final int START_FLUSH_MAX_VALUE      = 100;
    private static final int START_FLUSH_MAX_CHARS      = Integer.toString(START_FLUSH_MAX_VALUE).length();
    
    private StorageArrayInfo m_StorageArrayInfo;
    private int     m_InitialStartFlushValue;
    private int     m_InitialCacheBlockSize;
    
    private JComboBox<CacheBlockSize>   m_CacheBlockSizeComboBox;

    // Controls for user interface
    private SpinBox         m_StartSpinner = new SpinBox();
    private SACache         m_SaCache;
    private StorageArrayFacade   m_Facade;
    
    /**
     * Creates the Change Cache Settings dialog.
     * 
     * @param parent      the parent window.
     * @param facade      the facade to the storage array.
     * @param helpBroker  the help broker for displaying help.
     */
    public CacheSettings(Window parent, StorageArrayFacade facade, HelpBroker helpBroker) {

        // Set dialog model to a document_modal dialog
        super(parent, Dialog.ModalityType.DOCUMENT_MODAL, DialogPanel.ButtonOption.OK_CANCEL, null);  
        // Store the storage array facade
        m_Facade = facade;
        
        // Set up the member variables
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        m_SaCache = new SACache(m_StorageArrayInfo.getCache());
        m_InitialStartFlushValue = m_SaCache.getDemandFlushThreshold();
        m_InitialCacheBlockSize = m_SaCache.getCacheBlkSize();
    
        // Put content into the main panel
        ContentPanel contentPanel = buildContentPanel();
        setContentPanel(contentPanel);
        
        // Set the title of the dialog
        setTitle(Resource.getString("CACHE_SETTINGS_DIALOG_TITLE"));
        
        // Set up the Help
        addHelpButton(helpBroker);
        setHelpString("GUID-0E3A68AE-6C76-4A73-9D55-4C793A2107AB");
     
        setCommitTaskAction(TaskFactory.createBackgroundBusyTask(new ChangeSettingsTask(), this));

    }
    
    
    /**
     * Creates all the GUI elements, and adds them to the content panel.
     * @return the newly created content panel.
     */
    private ContentPanel buildContentPanel() {
        ContentPanel contentPanel = new ContentPanel();

        // Intro message
        JLabel introLabel = new JLabel(Resource.getString("CACHE_SETTINGS_TEXT"));

        // Set up the start spinner
        m_StartSpinner.setMinimum(START_FLUSH_MIN_VALUE);
        m_StartSpinner.setMaximum(START_FLUSH_MAX_VALUE);
        m_StartSpinner.setPosition(m_InitialStartFlushValue);
        m_StartSpinner.setMaximumLength(START_FLUSH_MAX_CHARS);
        
        JLabel startLabel = new JLabel(Resource.getString("CACHE_SETTINGS_START_SPINBOX"));
        startLabel.setDisplayedMnemonic(Resource.getChar("CACHE_SETTINGS_START_SPINBOX_MNEMONIC"));
        m_StartSpinner.setLabelOf(startLabel);

        // Set up the block size entry area
        m_CacheBlockSizeComboBox = buildCacheBlockSizeComboBox();
        
        JLabel blockSizeLabel = new JLabel(Resource.getString("CACHE_SETTINGS_BLOCK_SIZE"));
        blockSizeLabel.setDisplayedMnemonic(Resource.getChar("CACHE_SETTINGS_BLOCK_SIZE_MNEMONIC"));
        blockSizeLabel.setLabelFor(m_CacheBlockSizeComboBox);
        
        // Set the focus
        contentPanel.setFocusedComponent(m_StartSpinner);

        // Lay out the components in the panel
        GroupLayout layout = new GroupLayout(contentPanel);
        contentPanel.setLayout(layout);
        
        // Horizontally, all components are aligned in a single column.
        layout.setHorizontalGroup(
            layout.createParallelGroup()
                .addComponent(introLabel)
                .addComponent(m_StartSpinner, GroupLayout.PREFERRED_SIZE,  GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(startLabel)
                .addComponent(m_CacheBlockSizeComboBox, GroupLayout.PREFERRED_SIZE,  GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(blockSizeLabel)
                
        );
        
        /*               Show Idiom
         *   introLabel
         *   startLabel
         *   m_StartSpinner
         *   
         *   blockSizeLabel
         *   m_CacheBlockSizeComboBox
         */
        layout.setVerticalGroup(
            layout.createSequentialGroup()

                .addComponent(introLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(startLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(m_StartSpinner)

                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(blockSizeLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(m_CacheBlockSizeComboBox)
                
        );
         
        return contentPanel;
    }
    
    private JComboBox<CacheBlockSize> buildCacheBlockSizeComboBox() {
        JComboBox<CacheBlockSize> comboBox = new JComboBox<>();
        int[] cacheBlockSizes = m_StorageArrayInfo.getFeatureParameters().getCacheBlockSizes();
        for(int i=0; i<cacheBlockSizes.length; i++) {
            CacheBlockSize cacheBlockSize = new CacheBlockSize(cacheBlockSizes[i]);
            comboBox.addItem(cacheBlockSize);
            if(cacheBlockSize.getCacheBlockSize() == m_InitialCacheBlockSize)
                comboBox.setSelectedItem(cacheBlockSize);
        }
                                
        return comboBox;
    }
    
    private class CacheBlockSize {
        
        private final int mi_CacheBlockSize;
        
        CacheBlockSize(int cacheBlockSize) {
            mi_CacheBlockSize = cacheBlockSize;
        }

        @Override
        public String toString() {
            return MessageFormat.format(Resource.getString("CACHE_SETTINGS_KB"), Integer.toString(mi_CacheBlockSize / KILO_BYTE));
        }
        
        int getCacheBlockSize() {
            return mi_CacheBlockSize;
        }
    }

    private class ChangeSettingsTask extends AbstractTask<Void> {

        @Override
        protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception {
            // Get the new start flush value and block size.
            int currentStartFlushValue = m_StartSpinner.getValue();
            int currentBlockSizeValue = ((CacheBlockSize)m_CacheBlockSizeComboBox.getSelectedItem()).getCacheBlockSize();

            // Update the SA cache records with the settings from the dialog
            m_SaCache.setDemandFlushThreshold(currentStartFlushValue);
            m_SaCache.setDemandFlushAmount(currentStartFlushValue);

                        // Set the cache block size
            m_SaCache.setCacheBlkSize(currentBlockSizeValue);

            //Send the new cache object with both the cache block size and start
            // flushing values
            m_Facade.setSACacheParams(m_SaCache);
            return null;
        }   
    }
}
