/*
 * Declares only the callback through which downloads report byte progress and completion.
 */
package com.solmelio.gansu.common.net.download;

public class DownloadManager {

    public static class DownloadTask {

        public interface DownloadListener {
            void onProgress(long current, long total, boolean done);
        }
    }
}
