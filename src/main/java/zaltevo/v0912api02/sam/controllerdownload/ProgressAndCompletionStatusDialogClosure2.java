/*
 * Background task that runs the progress dialog's current operation against the storage array,
 * reading and writing the dialog's fields directly. When m_PerformingTask is 1, it activates the
 * firmware already staged on the array. Otherwise it unwraps m_FileToDownload into a stream and
 * then either downloads controller firmware, optionally together with a second file, or loads
 * NVSRAM. The dialog is passed as the last argument of each facade call. The completion callback
 * given to the constructor is handed to the base task.
 */
package zaltevo.v0912api02.sam.controllerdownload;

import zaltevo.v0912api02.sam.util.DownloadablePackageWrapper;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;

class ProgressAndCompletionStatusDialogClosure2 extends BackgroundTask {
    private final ProgressAndCompletionStatusDialog dialog;

    ProgressAndCompletionStatusDialogClosure2(ProgressAndCompletionStatusDialog dialog, BackgroundTaskComplete backgroundTaskComplete) {
        super(backgroundTaskComplete);
        this.dialog = dialog;
    }

    @Override
    public void performOp() throws Exception {
        if (this.dialog.m_PerformingTask == 1) {
            // The timer is started only if it is not already running, so a repeated activation
            // keeps the original start time. The updater's target is set to 0 before the timer
            // starts.
            if (!this.dialog.m_ActivateTimer.isRunning()) {
                this.dialog.m_TimerStartTime = System.currentTimeMillis();
                ProgressAndCompletionStatusDialog.ActivatingTimeUpdater activatingTimeUpdater = this.dialog.m_ActivatingTimeUpdater;
                ProgressAndCompletionStatusDialog.ActivatingTimeUpdater activatingTimeUpdater2 = this.dialog.m_ActivatingTimeUpdater;
                activatingTimeUpdater.setTarget(0);
                this.dialog.m_ActivateTimer.start();
            }
            // Activation uses the application version of the staged firmware, read from the
            // facade's current storage array info.
            this.dialog.m_StorageArrayFacade.activateStagedFirmware(this.dialog.m_StorageArrayFacade.getStorageArrayInfo().getStagedFirmware().getAppVersion(), this.dialog);
            return;
        }
        DownloadablePackageWrapper downloadablePackageWrapper = new DownloadablePackageWrapper(this.dialog.m_FileToDownload);
        this.dialog.m_InputStream = downloadablePackageWrapper.getDownloadableStream();
        int streamLength = downloadablePackageWrapper.getDownloadableStreamLength();
        byte[] firmwareVersion = downloadablePackageWrapper.getFirmwareVersionAsBytes();
        String versionStr = downloadablePackageWrapper.getVersionAsString();
        // The progress counters are reset before each transfer; for example, a 1000-byte stream
        // gives 0 of 1000 downloaded.
        this.dialog.m_TotalBytesToDownload = streamLength;
        this.dialog.m_BytesDownloaded = 0;
        if (this.dialog.m_DownloadingFirmware) {
            if (this.dialog.m_SecondFileToDownload == null) {
                // Without a second file, the second-file slots get a null stream, a length of 0
                // and an empty version string.
                this.dialog.m_StorageArrayFacade.stagedControllerFirmwareDownload(this.dialog.m_InputStream, streamLength, firmwareVersion, null, 0, "", this.dialog.m_IsStagedDownload, this.dialog);
                return;
            }
            DownloadablePackageWrapper downloadablePackageWrapper2 = new DownloadablePackageWrapper(this.dialog.m_SecondFileToDownload);
            this.dialog.m_NvsramStream = downloadablePackageWrapper2.getDownloadableStream();
            int secondStreamLength = downloadablePackageWrapper2.getDownloadableStreamLength();
            // With a second file, the total covers both streams (for example, 1000 + 200 gives
            // 1200), while each length is still passed separately.
            this.dialog.m_TotalBytesToDownload += secondStreamLength;
            this.dialog.m_StorageArrayFacade.stagedControllerFirmwareDownload(this.dialog.m_InputStream, streamLength, firmwareVersion, this.dialog.m_NvsramStream, secondStreamLength, downloadablePackageWrapper2.getVersionAsString(), this.dialog.m_IsStagedDownload, this.dialog);
            return;
        }
        // For a non-firmware download, the single file is loaded as controller NVSRAM, using the
        // version string rather than the version bytes.
        this.dialog.m_StorageArrayFacade.loadControllerNVSRAM(this.dialog.m_InputStream, streamLength, versionStr, this.dialog);
    }
}
