/*
 * Gathers the values of all of the parent dialog's added panels into one fresh map and, only if
 * every panel accepts, copies that map into the parent's final data map.
 */
package zaltevo.v1010api33.sam.configuration.interfaces;

import zaltevo.v1010api33.shared.wizard.ContentPanel;

import java.util.HashMap;

class AdvancedISCSIConfigDialogClosure extends ContentPanel
{

  AdvancedISCSIConfigDialogClosure(AdvancedISCSIConfigDialog parent, boolean sizeToTitle)
  {
    super(sizeToTitle);
    this.parent = parent;
  }

  public boolean updateModel(boolean wizardMode)
  {
    HashMap dataMap = new HashMap();
    for(int i = 0; i < parent.m_AddedPanels.size(); i++)
      if(!((zaltevo.v1010api33.sam.configuration.interfaces.AdvancedISCSIConfigDialog.ComponentNumberPanel)parent.m_AddedPanels.get(i)).updateModel(dataMap))
        return false;

    // Clearing before putAll drops keys from an earlier commit that no panel wrote this time, and
    // a panel returning false leaves the old final map untouched.
    parent.m_FinalDataMap.clear();
    parent.m_FinalDataMap.putAll(dataMap);
    return true;
  }

  private final AdvancedISCSIConfigDialog parent;
}
