package zaltevo.v0970api01.sam.configuration.interfaces;

import zaltevo.v0970api01.shared.wizard.ContentPanel;

import java.util.HashMap;
import java.util.Map;

//
// class AdvancedISCSIConfigDialogClosure
//
//    This class represents the content panel of the advanced iSCSI dialog.
//    Updating the model collects the values of all added panels into the
//    dialog's final data map.
//
class AdvancedISCSIConfigDialogClosure// ContentPanel
extends ContentPanel
{

    private final AdvancedISCSIConfigDialog m_Dialog;	// the enclosing dialog

    public boolean updateModel(boolean flag)
    {
	Map map = new HashMap();
	for(int i = 0; i < m_Dialog.m_AddedPanels.size(); i++)
	{
		if(!((AdvancedISCSIConfigDialog.ComponentNumberPanel)m_Dialog.m_AddedPanels.get(i)).updateModel(map))
			return false;
	}

	m_Dialog.m_FinalDataMap.clear();
	m_Dialog.m_FinalDataMap.putAll(map);
	return true;
    }

    AdvancedISCSIConfigDialogClosure(AdvancedISCSIConfigDialog iscsiconfigdialog, boolean flag)
    {
	super(flag);
	m_Dialog = iscsiconfigdialog;
    }
}
