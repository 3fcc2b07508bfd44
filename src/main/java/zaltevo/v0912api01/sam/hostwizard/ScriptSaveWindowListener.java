/*
 * Saves the generated CLI script to the file picked in a PMJFileChooser once that dialog closes.
 * It also remembers the chosen directory in the wizard's preferences. A response of 16 saves
 * nothing, and an IOException is reported in an error dialog.
 */
package zaltevo.v0912api01.sam.hostwizard;

import zaltevo.v0912api01.sam.util.ExceptionHandler;
import zaltevo.v0912api01.shared.PMJFileChooser;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileWriter;
import java.io.IOException;

class ScriptSaveWindowListener extends WindowAdapter
{
    private final CreateHostWizard wizard;
    private final String cliScript;

    ScriptSaveWindowListener(CreateHostWizard wizard, String cliScript)
    {
    	this.wizard = wizard;
	this.cliScript = cliScript;
    }

    public void windowClosed(WindowEvent e)
    {
    	Object source = e.getSource();
    	// The cast means this listener must only be attached to a PMJFileChooser.
    	PMJFileChooser dlg = (PMJFileChooser)source;
    	if (dlg.getResponse() == 16)
    	{
    	// do nothing
    	}
    	else
    	{
    		// The directory is stored before writing, so it is kept even when the write fails.
    		try
    		{
				//save the directory for later recall
				wizard.m_PreferenceStore.putApplicationPreference(
				    "zaltevo.v0912api01.sam.hostwizard."+
					    "SavePartitionScript_DIR",
				    /* value to save */
				    dlg.getDirectory());

				FileWriter writer = new FileWriter(dlg.getFile());
				writer.write(cliScript);
				writer.close();
    		}
    		catch (IOException exception)
			{
			    Object [] args = new Object[1];
			    args[0] = exception.toString();
			    ExceptionHandler.showDialog(wizard.m_Parent,
							exception,
							Resource.getString("SCRIPT_SAVE_ERROR_MESSAGE"),
							Resource.getString("SCRIPT_WRITE_ERROR"), wizard.m_Facade);
			}
	    }
    }
}
