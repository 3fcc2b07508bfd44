package zaltevo.v0970api01.sam.configuration.interfaces;

import zaltevo.v0970api01.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

//
// class ChangeISCSIConfigDialogClosure6
//
//    This window listener pays attention to the window dismissal events.
//    When the user dismisses the message box with the OK response,
//    it either refreshes the DHCP settings of the current port
//    or starts the background task that applies the changes.
//
class ChangeISCSIConfigDialogClosure6// WindowAdapter
extends WindowAdapter
{
    private final ChangeISCSIConfigDialog m_Dialog;	// the enclosing dialog

    public void windowClosed(WindowEvent windowevent)
    {
	MessageBox messagebox = (MessageBox)windowevent.getSource();
	int response = messagebox.getResponse();
	if(response == 14)
	    if(m_Dialog.m_IsRefreshDHCPClicked)
		m_Dialog.refreshISCSIHostPortsConfiguration();
	    else
		m_Dialog.startBackgroundTask();
    }

    ChangeISCSIConfigDialogClosure6(ChangeISCSIConfigDialog changeiscsiconfigdialog)
    {
	super();
	m_Dialog = changeiscsiconfigdialog;
    }
}
