package zaltevo.v1153api1.sam.mapping;

import zaltevo.v1153api1.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DefineMappingDialogClosure2 extends WindowAdapter {
    
    private final  DefineMappingDialog dialog;
    DefineMappingDialogClosure2(DefineMappingDialog dialog)
    {
	this.dialog=dialog;
    }

    public void windowClosed(WindowEvent event)
    {
        MessageBox messageBox = (MessageBox)(event.getSource());

		//On response 14, create the mapping again and keep the dialog open.
		if (messageBox.getResponse() == MessageBox.ID_YES)
		{
			dialog.m_CloseAfterOperation = false;
			dialog.showBusyWindow();
			
			dialog.createMapping();
	
			//Focus the Host drop down.
			dialog.setInitialFocus(dialog.m_HostsCombo);
		}
    }
}
