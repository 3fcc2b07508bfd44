package zaltevo.v1153api1.sam.hostwizard;

import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.shared.PMJFileChooser;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Write out the script to a file if the user chooses save.
 */
class ScriptSaveWindowListener extends WindowAdapter {
  private final String script;
  private final CreateHostWizard wizard;


  ScriptSaveWindowListener(CreateHostWizard wizard, String script) {
    this.wizard=wizard;
    this.script = script;
  }


  public void windowClosed(WindowEvent e) {
    PMJFileChooser chooser = (PMJFileChooser)e.getSource();

    // If the user hits the cancel button...skip the save, if hit save
    // produce the file.
    if( chooser.getResponse() == PMJFileChooser.ID_CANCEL ) {
      return;
    }

    try {
      wizard.m_PreferenceStore.put("zaltevo.v1153api1.sam.hostwizard.SavePartitionScript_DIR",
                                            chooser.getDirectory());
      FileWriter fout = new FileWriter(chooser.getFile());
      fout.write(script);
      fout.close();

    } catch(IOException exc) {
      Object[] errorArgs = new Object[] {exc.toString()};
      ExceptionHandler.showDialog(wizard.m_Parent, exc, Resource.getString("SCRIPT_SAVE_ERROR_MESSAGE"), Resource.getString("SCRIPT_WRITE_ERROR"), wizard.getStorageArrayFacade());

    }
  }
}
