package zaltevo.v0912api01.sam.controllerdownload;

import zaltevo.v0912api01.sam.util.DownloadablePackageWrapper;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;

class ProgressAndCompletionStatusDialogClosure2 extends BackgroundTask {

    private final ProgressAndCompletionStatusDialog target;

    ProgressAndCompletionStatusDialogClosure2(ProgressAndCompletionStatusDialog target, BackgroundTaskComplete task_complete) {
        super(task_complete);
        this.target = target;
    }

    public void performOp() throws Exception {
        // 1 means the dialog is activating staged firmware
        if (target.m_PerformingTask == 1) {
            if (!target.m_ActivateTimer.isRunning()) {
                target.m_TimerStartTime = System.currentTimeMillis();
                target.m_ActivatingTimeUpdater.setTarget(0);
                target.m_ActivateTimer.start();
            }
            target.m_StorageArrayFacade.activateStagedFirmware(target.m_StorageArrayFacade.getStorageArrayInfo().getStagedFirmware().getAppVersion(), target);
        } else {

            // Get the streams that represent the actual downloadable packages
            DownloadablePackageWrapper downloadWrapper = new DownloadablePackageWrapper(target.m_FileToDownload);

            target.m_InputStream = downloadWrapper.getDownloadableStream();
            int first_length = downloadWrapper.getDownloadableStreamLength();
            byte[] version_as_bytes = downloadWrapper.getFirmwareVersionAsBytes();
            String version_as_string = downloadWrapper.getVersionAsString();

            // Set the total bytes to upload to the first length.
            target.m_TotalBytesToDownload = first_length;
            target.m_BytesDownloaded = 0;

            // If we are not activating firmware in anyway, shape or form then
            // we must be downloading either firmware or NVSRAM
            if (target.m_DownloadingFirmware) {

                if (target.m_SecondFileToDownload == null) {

                    target.m_StorageArrayFacade.stagedControllerFirmwareDownload(target.m_InputStream, first_length, version_as_bytes, // version_as_bytes
                            null, // file2
                            0, // file2 length
                            "", // file2 version
                            target.m_IsStagedDownload, target);
                } else {

                    // Create a second downloadable package and get the length
                    DownloadablePackageWrapper secondDownloadWrapper = new DownloadablePackageWrapper(target.m_SecondFileToDownload);
                    target.m_NvsramStream = secondDownloadWrapper.getDownloadableStream();
                    int second_length = secondDownloadWrapper.getDownloadableStreamLength();

                    // Update the total bytes to download
                    target.m_TotalBytesToDownload += second_length;

                    target.m_StorageArrayFacade.stagedControllerFirmwareDownload(target.m_InputStream, first_length, version_as_bytes, target.m_NvsramStream, second_length, secondDownloadWrapper.getVersionAsString(), target.m_IsStagedDownload, target);

                }

            } else {

                // This downloads NVSRAM to the controllers
                target.m_StorageArrayFacade.loadControllerNVSRAM(target.m_InputStream, first_length, version_as_string, target);
            }
        }
    }
}
