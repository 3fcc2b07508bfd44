/*
 * Background task that runs the long controller operation selected by the progress dialog's
 * fields. It reads its inputs from the dialog and writes totals and streams back into it. When
 * m_PerformingTask is 1 it activates staged firmware and starts the activation timer. Otherwise it
 * opens the chosen package and either downloads firmware, with or without a second NVSRAM file, or
 * loads NVSRAM alone. The dialog is passed as the last argument of every facade call.
 */
package zaltevo.v0912api03.sam.controllerdownload;

import zaltevo.v0912api03.sam.util.DownloadablePackageWrapper;
import zaltevo.v0912api03.shared.BackgroundTask;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;

class ProgressAndCompletionStatusDialogClosure2 extends BackgroundTask
{
	ProgressAndCompletionStatusDialogClosure2(ProgressAndCompletionStatusDialog dlg, BackgroundTaskComplete task)
	{
		super(task);
		m_ProgressAndCompletionStatusDialog = dlg;
	}
	
    public void performOp() throws Exception
    {
        if (m_ProgressAndCompletionStatusDialog.m_PerformingTask == 1)
        {
            // The start time and updater target are set only when the timer is not already
            // running, so a repeated activation keeps the earlier start time.
            if (!m_ProgressAndCompletionStatusDialog.m_ActivateTimer.isRunning())
            {
                m_ProgressAndCompletionStatusDialog.m_TimerStartTime = System.currentTimeMillis();
                m_ProgressAndCompletionStatusDialog.m_ActivatingTimeUpdater.setTarget(0);
                m_ProgressAndCompletionStatusDialog.m_ActivateTimer.start();
            }
	        m_ProgressAndCompletionStatusDialog.m_StorageArrayFacade.activateStagedFirmware(m_ProgressAndCompletionStatusDialog.m_StorageArrayFacade.getStorageArrayInfo().getStagedFirmware().getAppVersion(), m_ProgressAndCompletionStatusDialog);
        }
        else
        {
	        DownloadablePackageWrapper dlPkg = new DownloadablePackageWrapper(m_ProgressAndCompletionStatusDialog.m_FileToDownload);
	        m_ProgressAndCompletionStatusDialog.m_InputStream = dlPkg.getDownloadableStream();
	        int length = dlPkg.getDownloadableStreamLength();
	        byte[] imageVersion = dlPkg.getFirmwareVersionAsBytes();
	        String version = dlPkg.getVersionAsString();
	        // Totals are reset for each download. With a second file, its length is added below,
	        // so 900000 firmware bytes plus 40000 NVSRAM bytes give a total of 940000.
	        m_ProgressAndCompletionStatusDialog.m_TotalBytesToDownload = length;
	        m_ProgressAndCompletionStatusDialog.m_BytesDownloaded = 0;
	        if (m_ProgressAndCompletionStatusDialog.m_DownloadingFirmware)
	        {
	            if (m_ProgressAndCompletionStatusDialog.m_SecondFileToDownload == null)
	            {
	            	// Without a second file, the NVSRAM slots get null, 0 and an empty version
	            	// string.
	            	m_ProgressAndCompletionStatusDialog.m_StorageArrayFacade.stagedControllerFirmwareDownload(m_ProgressAndCompletionStatusDialog.m_InputStream, length, imageVersion, null, 0, "", m_ProgressAndCompletionStatusDialog.m_IsStagedDownload, m_ProgressAndCompletionStatusDialog);
	            } else
	            {
	                DownloadablePackageWrapper nvsramFile = new DownloadablePackageWrapper(m_ProgressAndCompletionStatusDialog.m_SecondFileToDownload);
	                m_ProgressAndCompletionStatusDialog.m_NvsramStream = nvsramFile.getDownloadableStream();
	                int nvsramLength = nvsramFile.getDownloadableStreamLength();
	                m_ProgressAndCompletionStatusDialog.m_TotalBytesToDownload += nvsramLength;
	                m_ProgressAndCompletionStatusDialog.m_StorageArrayFacade.stagedControllerFirmwareDownload(m_ProgressAndCompletionStatusDialog.m_InputStream, length, imageVersion, m_ProgressAndCompletionStatusDialog.m_NvsramStream, nvsramLength, nvsramFile.getVersionAsString(), m_ProgressAndCompletionStatusDialog.m_IsStagedDownload, m_ProgressAndCompletionStatusDialog);
	            }
	        } else
	        {
	        	// The NVSRAM-only load takes the version as a string rather than the firmware
	        	// version bytes.
	        	m_ProgressAndCompletionStatusDialog.m_StorageArrayFacade.loadControllerNVSRAM(m_ProgressAndCompletionStatusDialog.m_InputStream, length, version, m_ProgressAndCompletionStatusDialog);
	        }
        }
    }
    
    private final ProgressAndCompletionStatusDialog m_ProgressAndCompletionStatusDialog;

}
