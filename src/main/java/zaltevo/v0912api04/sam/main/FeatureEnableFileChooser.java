/*
 * Lets the user pick a feature key file, reads the keys in it, and enables on this storage array
 * those not already enabled. actionPerformed reads the file, keeping a key only while each one's
 * world wide name matches this array, into m_FeatureKeys. checkForAlreadyInstalledFeatures then
 * removes keys whose capability is already enabled and compliant, and displayConfirmationDialog
 * asks the user to go ahead. On approval a BackgroundTask calls the facade once per remaining key
 * and records failures in m_ExceptionHandler. done(), the BackgroundTaskComplete callback, then
 * shows those failures or closes the chooser.
 */
package zaltevo.v0912api04.sam.main;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.jal.Convert;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.util.ExceptionHandler;
import zaltevo.v0912api04.sam.util.SamUtilities;
import zaltevo.v0912api04.shared.BackgroundTask;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;
import zaltevo.v0912api04.shared.BusyWindow;
import zaltevo.v0912api04.shared.ExtensionFileFilter;
import zaltevo.v0912api04.shared.MessageBox;
import zaltevo.v0912api04.shared.PMJFileChooser;
import zaltevo.v0912api04.symbol.Capability;
import zaltevo.v0912api04.symbol.FeatureKey;
import zaltevo.v0912api04.symbol.SAIdentifier;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JFileChooser;

/**
 * This class displays a file chooser window that reads a feature key file and enables the keys it contains
 * on the storage array.
 */
public class FeatureEnableFileChooser extends PMJFileChooser implements BackgroundTaskComplete
{

    /**
     * The first object in a valid key file must be this exact string; any other value is reported
     * as an invalid file.
     */
    private static final String SIGNATURE = "feature keys";

	/**
	 * Snapshot of this array's identity taken at construction; every key's world wide name is
	 * compared against it.
	 */
	private SAIdentifier m_ThisArrayId;
    private StorageArrayInfo m_StorageArrayInfo;

	/**
	 * Keys read from the last approved file, later filtered in place; the confirmation text and
	 * the enable loop both walk this array.
	 */
	FeatureKey[] m_FeatureKeys;
    ExceptionHandler m_ExceptionHandler;
    StorageArrayFacade m_Facade;
    BusyWindow m_BusyWindow;

    /**
     * Field initializers run after the super constructor returns, so this chooser exists before
     * the constructor body adds the listener and filters.
     */
    private JFileChooser m_Chooser = getPMJFileChooser();

    Window m_Parent;

	/**
	 * Builds a dialog to allow a user to select a file containing feature keys.
	 */
	public FeatureEnableFileChooser(Window parent, StorageArrayFacade facade)
	{

		super(parent, 29);

	    m_Chooser.addActionListener(this);

        // Restores the last directory saved on approval; this cast requires the parent to be a
        // MainFrame, and JFileChooser falls back to the user's default directory when the stored
        // value is null.
        File lastDir = (File) ((MainFrame)parent).getPreferenceStore().getApplicationPreference("zaltevo.dmv.versioned.sam.main.FeatureEnableFileChooser_DIR");
        m_Chooser.setCurrentDirectory(lastDir);

		ExtensionFileFilter fileFilter =
			new ExtensionFileFilter
				(Resource.getString("SAFE_FILE_CHOOSER_FILTER_EXT"),
				 Resource.getString("SAFE_FILE_CHOOSER_FILTER"));

	    m_Facade = facade;

        m_Parent = parent;

        m_ThisArrayId = m_Facade.getStorageArrayInfo().getSafeId();
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();

		setTitle(Resource.getString("SAFE_FILE_CHOOSER_TITLE_BAR"));
		m_Chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		m_Chooser.addChoosableFileFilter(fileFilter);
		m_Chooser.setFileFilter(fileFilter);
		m_Chooser.setApproveButtonText(SamResource.getString("OK"));

		m_Chooser.setDialogType(JFileChooser.CUSTOM_DIALOG);

    }


    /**
     * Invoked when a button is pushed
     * @param e ActionEvent
     */
    public void actionPerformed(ActionEvent e)
    {
        boolean success = false;
        int keyDBArrayToSHort = 0;
        Object[] params = new Object[2];

        // Only an approve with a selected file reads keys; every other action command, including
        // approve with no file, closes the window.
        if(e.getActionCommand().equals("ApproveSelection") && null != m_Chooser.getSelectedFile())
        {
	        // save the directory to the preferences
            File dir = getDirectory();

	        ((MainFrame)m_Parent).getPreferenceStore().putApplicationPreference("zaltevo.dmv.versioned.sam.main.FeatureEnableFileChooser_DIR", dir);

	        try
	        {
              Trace.println(8,"Begin reading feature key file data." );
              FileInputStream fis = new FileInputStream(m_Chooser.getSelectedFile());
              // The stream's class lookup is narrowed so the file can carry only byte arrays and
              // strings; any other class descriptor raises InvalidClassException, which the catch
              // below reports as an invalid file.
              ObjectInputStream file = new ObjectInputStream(fis)
              {
                protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
                {
                  String name = desc.getName();
                  if (!name.equals("[B") && !name.equals("java.lang.String"))
                  {
                    throw new InvalidClassException(name, "Unexpected class in feature key file");
                  }
                  return super.resolveClass(desc);
                }
              };

              // File layout: signature string, version int, key count int, then per key a key
              // version int, capability int, world wide name byte array and digest byte array. A
              // missing or non-String first object fails here and lands in the catch.
              String signature = (String) file.readObject();
              Trace.printf( 8,"Signature = %s", signature);

              if (!signature.equals(SIGNATURE))
              {
                displayErrorDialog(Resource.getString("SAFE_INVALID_FILE_MESSAGE"));
                return;
              }
              // The version is read to keep the stream in step but is only traced.
              int version = file.readInt();
              Trace.printf( 8,"Version is = %d", new Integer(version) );

              int numKeys = file.readInt();
              Trace.printf( 8,"Number of keys = %d", new Integer(numKeys) );

              // A count of zero gives an empty array, so no confirmation is shown later; a
              // negative count throws and is reported as an invalid file.
              m_FeatureKeys = new FeatureKey[numKeys];

              for (int i = 0; i < numKeys; i++)
              {
                Trace.printf( 8,"Processing entry number %d.", new Integer(i) );

                                    m_FeatureKeys[i] = new FeatureKey();
                                    int keyVersion = file.readInt();
                                    m_FeatureKeys[i].setKeyVersion(keyVersion);
                                    Trace.printf( 8,"Key version is %d.", new Integer(keyVersion) );

                                    int capabilityBits = file.readInt();
                                    m_FeatureKeys[i].setCapability(new Capability(capabilityBits));
                                    Trace.printf( 8,"Capability code is %d.", new Integer(capabilityBits) );

                                    byte[] wwn = (byte[]) file.readObject();
                                    // One mismatching key rejects the whole file: the dialog shows
                                    // this array's name first and the file's name second, both as
                                    // uppercase hex with no spaces.
                                    if(!SamUtilities.areByteArraysEqual(wwn, m_ThisArrayId.getWorldWideName())){

                       params[0] = Convert.toHexNoSpaces(m_ThisArrayId.getWorldWideName()).toUpperCase();
                       params[1] = Convert.toHexNoSpaces(wwn).toUpperCase();
                                            displayErrorDialog(MessageFormat.format(Resource.getString("SAFE_ENABLE_WWN_MISMATCH"), params));
                       file.close();

                       return;
                                    }
                                    SAIdentifier id = new SAIdentifier();
                                    id.setWorldWideName(wwn);
                                    m_FeatureKeys[i].setSaId(id);

                                    Trace.printf( 8,"Storage array id = %R", wwn);

                                    byte[] digest = (byte[]) file.readObject();
                                    m_FeatureKeys[i].setDigest(digest);
                                    Trace.printf( 8,"Digest = %R", digest);
              }

              file.close();
	        }
	        catch (Exception ex)
	        {
              // Any failure while reading, such as a truncated file, a wrong type or a rejected
              // class, shows the same invalid-file message and leaves the chooser open.
              Trace.printf( 79,"IOException on read, %o",  ex);
              Trace.printStackTrace(79, ex);
              displayErrorDialog(Resource.getString("SAFE_INVALID_FILE_MESSAGE"));

              return;
	        }

         // Filtering comes before confirmation so that features already enabled are neither listed
         // nor sent to the array again.
         checkForAlreadyInstalledFeatures();
                if (m_FeatureKeys.length > 0)
                   displayConfirmationDialog();
      }

      else
      {
  	     // The selection was canceled, so close the chooser.
        this.dispatchEvent (new WindowEvent(this,WindowEvent.WINDOW_CLOSING));
      }

    }

    /**
     * Removes from m_FeatureKeys every key whose capability the array reports as enabled and fully
     * compliant, and tells the user which ones. Example: keys for capabilities A, B and C with B
     * and C installed give the plural message "B<separator>C", and m_FeatureKeys becomes just [A].
     * If none are installed, m_FeatureKeys is left untouched.
     */
    private void checkForAlreadyInstalledFeatures()
    {
      Object[] params = new Object[1];
      Vector vAvailableKeys = new Vector();
      String features="";
      Vector keyAlreadyInstalled = new Vector();

      for(int i=0; i<m_FeatureKeys.length; i++)
                vAvailableKeys.add(m_FeatureKeys[i]);


      params[0] = "";
      for(int x=0; x<m_FeatureKeys.length; x++)
      {
        int cap = m_FeatureKeys[x].getCapability().getValue();
              if(m_StorageArrayInfo.isPremiumFeatureEnabledAndFullyCompliant(cap))
              {
                keyAlreadyInstalled.add(new Integer(cap));
                // Vector.remove drops the first element equal to this key, so vAvailableKeys ends
                // up holding only the keys still to install.
                vAvailableKeys.remove(m_FeatureKeys[x]);
              }
      }
      if(keyAlreadyInstalled.size() > 0)
      {
        String msg="";
        // A count other than one uses the plural message with names joined by the separator;
        // exactly one uses the singular message.
        if(keyAlreadyInstalled.size() != 1)
        {
          for(int i=0; i<keyAlreadyInstalled.size(); i++)
          {
            features = features + SamUtilities.getCapabilityDisplayString(((Integer)keyAlreadyInstalled.elementAt(i)).intValue());
            if(i != keyAlreadyInstalled.size()-1)
              features = features + Resource.getString("SAFE_ENABLE_CONFIRMATION_SEPARATOR");
          }

          params[0] = features;

          msg = MessageFormat.format(Resource.getString("SAFE_ENABLE_ALREADY_ENABLED_FEATURES_ERROR_MESSAGE"), params);
        }
        else
        {
           params[0] = SamUtilities.getCapabilityDisplayString(((Integer)keyAlreadyInstalled.elementAt(0)).intValue());
           msg = MessageFormat.format(Resource.getString("SAFE_ENABLE_ALREADY_ENABLED_FEATURE_ERROR_MESSAGE"), params);
        }

        MessageBox alreadyEnabled =
           new MessageBox(m_Parent, Resource.getString("ERROR"),
          msg, 18, 4, 10);

        alreadyEnabled.setVisible(true);
        // The array is rebuilt only when something was removed; if every key was already installed
        // it becomes empty, and the caller skips confirmation.
        m_FeatureKeys = new FeatureKey[vAvailableKeys.size()];
        vAvailableKeys.copyInto(m_FeatureKeys);
      }
    }

       /**
       * Display a message box which summarizes the key(s) read in from a file to be
       * installed.
       */
      private void displayConfirmationDialog()
      {
        boolean goldKey = false;
              int capacity=0;

        // Message is built as intro text, feature names joined by the separator, an optional gold
        // key warning, then closing text.
        String messageText = Resource.getString("SAFE_ENABLE_CONFIRMATION_1");

        for (int i = 0; i < m_FeatureKeys.length; i++)
        {
          capacity = m_FeatureKeys[i].getCapability().getValue();
          messageText += SamUtilities.getCapabilityDisplayString(capacity);
          // Any key with capability value 17 switches on the gold key warning once, however many
          // such keys there are.
          if (capacity == 17)
              goldKey = true;
          if (i != m_FeatureKeys.length -1)
                  messageText += Resource.getString("SAFE_ENABLE_CONFIRMATION_SEPARATOR");
        }

              // If a gold key is being installed, append the gold key warning.
              if (goldKey)
            messageText += Resource.getString("SAFE_ENABLE_CONFIRMATION_GOLD_KEY");

        messageText += Resource.getString("SAFE_ENABLE_CONFIRMATION_2");

        MessageBox dialog = new MessageBox(m_Parent, Resource.getString("SAFE_CONFIRM_ENABLE_TITLE_BAR"),
                                         messageText, 2,
                                         8, 10);

		// Enabling starts only after the dialog closes with response 14; any other response leaves
		// the chooser open and changes nothing.
		dialog.addWindowListener(new WindowAdapter()
			{
                public void windowClosed(WindowEvent evt)
                {
                    if (((MessageBox)evt.getSource()).getResponse() == 14)
                    {
					    m_BusyWindow = new BusyWindow(m_Parent);
				        m_BusyWindow.setVisible(true);

				        // The chooser is passed as the completion target, so done() runs when
				        // performOp finishes.
				        BackgroundTask task = new BackgroundTask(FeatureEnableFileChooser.this)
				        {
						    public void performOp() throws Exception
						    {
                                        FeatureKey key;
                                        String capabilityString = "";
                              Object[] params = new Object[2];
                                        String rcmsg = "";      // message based on the retcode received
                              String message = "";

                              // A fresh handler each run means done() reports only this run's
                              // failures.
                              m_ExceptionHandler = new ExceptionHandler(m_Facade);

                                        // Each key is tried on its own; a failure is recorded and
                                        // the loop moves on to the next key.
                                        for (int i = 0; i < m_FeatureKeys.length; i++)
                                        {
                                          key = m_FeatureKeys[i];

                                          try
                                    {
                                      m_Facade.enableFeature(m_FeatureKeys[i]);
                                    }
                                          catch (ManagementOperationFailedException e)
                                    {
                                      // this retcode means the operation is prohibited due to a gold key;
                                    // build a retcode-related message for the user
                                      if (e.getJALReturnCode().getValue() == 271)
                                      {
                            params[0] = Integer.toString(271);
                            params[1] = SamUtilities.getCapabilityDisplayString(key.getCapability().getValue());
                                        rcmsg = MessageFormat.format(SamResource.getString("JAL_RETCODE_OPERATION_PRHIBITED_DUE_TO_GOLD_KEY"), params);
                                        m_ExceptionHandler.addException(rcmsg, e);
                                      } else
                                        m_ExceptionHandler.addException(e);
                                    }
                                    catch (Exception e)
                                    {
                                      // Any other exception is recorded with a generic message and
                                      // the display name of the feature being enabled.
                                      message = Resource.getString("SAFE_ENABLE_ERROR_UNKNOWN");
                        capabilityString = SamUtilities.getCapabilityDisplayString(key.getCapability().getValue());
                                      m_ExceptionHandler.addException(e, message, capabilityString);
                                    }
                                }
						    }

				        };

				        task.start();
                    }
                }
			});

		dialog.setVisible(true);
	}

    /**
     * An error occured that requires a dialog to be displayed that explains what went wrong.
     */
    private void displayErrorDialog(String message)
    {
          MessageBox errorMessage =
              new MessageBox(m_Parent, Resource.getString("SAFE_FILE_SELECTION_ERROR"),
                             message, 18,
                             4, 10);

        errorMessage.setVisible(true);
	}

	/**
	 * Called when a background job is done.
	 */
	public void done()
	{
		// The busy window exists only if the user approved the confirmation, hence the null check.
		if (m_BusyWindow != null)
		{
	        m_BusyWindow.dispatchEvent( new WindowEvent(m_BusyWindow,  WindowEvent.WINDOW_CLOSING) );
		}

		// With failures the chooser stays open behind the details dialog; it closes only when
		// every key was enabled without error.
		if (m_ExceptionHandler.getExceptionCount() > 0)
		{
		    m_ExceptionHandler.showDetailsDialog(m_Parent);
		}
		else
		{
            this.dispatchEvent ( new WindowEvent(this,WindowEvent.WINDOW_CLOSING) );
    	 }
	}

    /**
     * Called by the background thread to handle an exception
     */
    public void handleException(Exception e)
    {
    }

}
