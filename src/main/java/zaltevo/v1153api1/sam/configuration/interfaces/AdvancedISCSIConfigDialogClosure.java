/*
 * Content panel for the advanced iSCSI dialog that checks every added sub-panel before it commits
 * any of their values.
 */
package zaltevo.v1153api1.sam.configuration.interfaces;

import zaltevo.v1153api1.shared.wizard.ContentPanel;

import java.util.HashMap;

/**
 * Extend content panel to override updateModel to validate the entire container.
 */
class AdvancedISCSIConfigDialogClosure
        extends ContentPanel {
    private final AdvancedISCSIConfigDialog dialog;

    AdvancedISCSIConfigDialogClosure(AdvancedISCSIConfigDialog dialog,
                                     boolean doubleBuffer) {
        super(doubleBuffer);
        this.dialog = dialog;
    }

    public boolean updateModel(boolean launchMessages) {
        // Each sub-panel writes into this scratch map, and the loop stops at the first one that
        // returns false, so m_FinalDataMap keeps its old contents unless all panels pass.
        HashMap tempDataMap = new HashMap();
        for (int ctrlIndex = 0; ctrlIndex < this.dialog.m_AddedPanels.size();
             ctrlIndex++) {
            if (!(this
                    .dialog.m_AddedPanels.get(ctrlIndex)).updateModel(tempDataMap))
                return false;
        }
        // Clearing before putAll drops keys from an earlier commit that no panel wrote this time.
        this.dialog.m_FinalDataMap.clear();
        this.dialog.m_FinalDataMap.putAll(tempDataMap);
        return true;
    }
}
