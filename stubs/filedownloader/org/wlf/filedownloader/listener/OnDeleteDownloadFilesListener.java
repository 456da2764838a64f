// Small working replacement for the FileDownloader library: told how deleting several tasks goes.
package org.wlf.filedownloader.listener;

import org.wlf.filedownloader.DownloadFileInfo;

import java.util.List;

public interface OnDeleteDownloadFilesListener {
    void onDeleteDownloadFilesPrepared(List<DownloadFileInfo> downloadFilesNeedDelete);

    void onDeletingDownloadFiles(List<DownloadFileInfo> downloadFilesNeedDelete, List<DownloadFileInfo> downloadFilesDeleted,
                                 List<DownloadFileInfo> downloadFilesSkip, DownloadFileInfo downloadFileDeleting);

    void onDeleteDownloadFilesCompleted(List<DownloadFileInfo> downloadFilesNeedDelete, List<DownloadFileInfo> downloadFilesDeleted);
}
