/*
 * Runs FileDownloader downloads for videos, paper PDFs and an upgrade APK, and writes each task's
 * state back to storage. initDownloadVideo and initDownloadPaper read the current user's rows
 * through the DAOs, create one task per row tagged with its UUID, and start them together in a
 * queue set. startSingleTask and startPaperSingleTask start one such task each. Listener callbacks
 * call updateTask or updatePaperTask, which reread the rows, match the tag against each UUID and
 * save status 0 pending, 1 progress, 2 paused, 3 completed or 4 error. The upgrade task writes to
 * static fields of C instead, keyed by C.upgrade_uuid.
 */
package com.selderia.module_home.utils;

import android.util.Log;

import com.alipay.sdk.m.v.b$$ExternalSyntheticApiModelOutline0;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.xuexiang.xutil.common.StringUtils;
import com.jalromex.library_db.dao.PaperDownloadDao;
import com.jalromex.library_db.dao.VideoDownloadDao;
import com.jalromex.library_db.entity.PaperDownloadEntity;
import com.jalromex.library_db.entity.VideoDownloadEntity;
import com.jalromex.library_db.manager.DbUtil;
import com.jalromex.module_base.BaseApplication;
import com.jalromex.module_base.base_util.FileUtils;
import com.jalromex.module_base.constant.C;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Used as one process-wide instance through getInstance, so the two cached listener fields are
 * shared by every caller.
 */
public class YixiDownloadUtils {
    /**
     * Used only by the log lines in the single paper and upgrade listeners; the catch blocks log
     * under a different tag.
     */
    private static final String TAG = "yixiAndroid:YixiDownloadUtils";

    /**
     * Each listener is created once and reused, so every batch keeps writing to the database, also
     * when an init method is called again while an earlier batch is still downloading.
     */
    private FileDownloadListener downloadListenerVideo, downloadListenerPaper;

    /**
     * Private so that the field in Holder is the only instance ever created.
     */
    private YixiDownloadUtils() {
    }

    /**
     * The JVM initialises this nested class only when Holder.instance is first read, so the
     * instance is created lazily and once, without explicit locking.
     */
    private static class Holder {
        private static final YixiDownloadUtils instance = new YixiDownloadUtils();
    }

    public static YixiDownloadUtils getInstance() {
        return Holder.instance;
    }

    /**
     * 功能：一次性启动全部未下载完成的课程视频列表
     */
    public void initDownloadVideo() {
        // Does nothing while C.isLogin() is false, because the rows are looked up by
        // C.getUserid().
        if (!C.isLogin()) {
            return;
        }

        try {
            // Any DAO or downloader exception in this block is caught below and only logged, so
            // the caller is never told that no task started.
            List<VideoDownloadEntity> courseList = DbUtil.getInstance().getAppDataBase().videoDownloadDao().selectAllDownload(C.getUserid());
            // A null or empty list returns before a listener or queue set is created.
            if (courseList == null || courseList.size() == 0) {
                return;
            }

            // Created on the first non-empty batch. The callbacks compare task.getListener()
            // against this field, so it must hold the exact instance given to the queue set.
            if (downloadListenerVideo == null) {
                downloadListenerVideo = createListenerVideo();
            }
            // The queue set applies this listener to every task passed to downloadTogether.
            final FileDownloadQueueSet queueSet = new FileDownloadQueueSet(downloadListenerVideo);
            List<BaseDownloadTask> tasks = new ArrayList<>();
            for (int i = 0; i < courseList.size(); i++) {
                VideoDownloadEntity entity = courseList.get(i);
                //以UUID作为文件名，各自之间不重复
                String const_VideoName = entity.getUUID() + ".mp4";

                // For a row with UUID abc the path is the result of
                // b$$ExternalSyntheticApiModelOutline0.m for the application followed by
                // /video/abc.mp4. startSingleTask builds the same path, so both routes write one
                // file per UUID.
                String const_Path = b$$ExternalSyntheticApiModelOutline0.m(BaseApplication.getInstance()) + "/video/" + const_VideoName;

                // The UUID tag is what updateTask casts back and compares with each row; if two
                // rows share a UUID, only the first one found is ever updated.
                tasks.add(FileDownloader.getImpl().create(entity.getVideoUrl())
                        .setPath(const_Path)
                        .setTag(entity.getUUID()));
            }
            // Each task gets one automatic retry before error is reported to the listener.
            queueSet.setAutoRetryTimes(1);
            // Marks the tasks to run in parallel rather than one after another; nothing is
            // downloaded until start() on the next line.
            queueSet.downloadTogether(tasks);
            queueSet.start();
        } catch (Exception E) {
            // Only the exception's toString is logged, without a stack trace.
            Log.e("yixiAndroid:", E.toString());
        }
    }

    /**
     * 功能：一次性启动全部未下载完成的专栏文章列表
     */
    public void initDownloadPaper() {
        // Mirrors initDownloadVideo step for step, with paper rows, the paper listener, and
        // UUID.pdf files under /paper/.
        if (!C.isLogin()) {
            return;
        }

        try {
            List<PaperDownloadEntity> paperList = DbUtil.getInstance().getAppDataBase().paperDownloadDao().selectAllDownload(C.getUserid());
            if (paperList == null || paperList.size() == 0) {
                return;
            }

            if (downloadListenerPaper == null) {
                downloadListenerPaper = createListenerPaper();
            }
            final FileDownloadQueueSet queueSet = new FileDownloadQueueSet(downloadListenerPaper);
            List<BaseDownloadTask> tasks = new ArrayList<>();
            for (int i = 0; i < paperList.size(); i++) {
                PaperDownloadEntity entity = paperList.get(i);
                //以UUID作为文件名，各自之间不重复
                String const_VideoName = entity.getUUID() + ".pdf";

                // For UUID abc this gives the m(...) result followed by /paper/abc.pdf, the same
                // path startPaperSingleTask builds.
                String const_Path = b$$ExternalSyntheticApiModelOutline0.m(BaseApplication.getInstance()) + "/paper/" + const_VideoName;

                tasks.add(FileDownloader.getImpl().create(entity.getPaperUrl())
                        .setPath(const_Path)
                        .setTag(entity.getUUID()));
            }
            queueSet.setAutoRetryTimes(1);
            queueSet.downloadTogether(tasks);
            queueSet.start();
        } catch (Exception E) {
            Log.e("yixiAndroid:", E.toString());
        }
    }

    /**
     * 功能：课程视频下载监听器
     */
    private FileDownloadListener createListenerVideo() {
        // Only pending, progress, completed, paused and error reach the database; the other
        // overrides call the base implementation and change no row.
        return new FileDownloadListener() {
            @Override
            protected boolean isInvalid() {
                return super.isInvalid();
            }

            @Override
            protected void started(BaseDownloadTask task) {
                super.started(task);
                if (task.getListener() != downloadListenerVideo) {

                }
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                if (task.getListener() != downloadListenerVideo) {

                }
            }

            @Override
            protected void blockComplete(BaseDownloadTask task) throws Throwable {
                super.blockComplete(task);
                if (task.getListener() != downloadListenerVideo) {

                }
            }

            @Override
            protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
                super.retry(task, ex, retryingTimes, soFarBytes);
                if (task.getListener() != downloadListenerVideo) {

                }
            }

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // Drops callbacks from tasks that belong to another listener.
                if (task.getListener() != downloadListenerVideo) {
                    return;
                }
                // Status 0, with the byte counts reported while the task waits in the queue.
                updateTask(task, 0, soFarBytes, totalBytes);
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (task.getListener() != downloadListenerVideo) {
                    return;
                }
                // Status 1. This is called repeatedly while bytes arrive, and each call rereads
                // the whole list and writes one row.
                updateTask(task, 1, soFarBytes, totalBytes);
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                if (task.getListener() != downloadListenerVideo) {
                    return;
                }
                // Status 3 through the two-argument overload, which leaves the stored sizes as the
                // last progress or pending call wrote them.
                updateTask(task, 3);
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (task.getListener() != downloadListenerVideo) {
                    return;
                }
                // Status 2, with the sizes at the moment of pausing.
                updateTask(task, 2, soFarBytes, totalBytes);
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                if (task.getListener() != downloadListenerVideo) {
                    return;
                }
                // Status 4; the Throwable is neither stored nor logged here.
                updateTask(task, 4);
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                if (task.getListener() != downloadListenerVideo) {

                }
            }
        };
    }

    /**
     * 功能：专栏文章下载监听器
     */
    private FileDownloadListener createListenerPaper() {
        // Same structure as the video listener, but writes through updatePaperTask to the paper
        // rows.
        return new FileDownloadListener() {
            @Override
            protected boolean isInvalid() {
                return super.isInvalid();
            }

            @Override
            protected void started(BaseDownloadTask task) {
                super.started(task);
                if (task.getListener() != downloadListenerPaper) {

                }
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                if (task.getListener() != downloadListenerPaper) {

                }
            }

            @Override
            protected void blockComplete(BaseDownloadTask task) throws Throwable {
                super.blockComplete(task);
                if (task.getListener() != downloadListenerPaper) {

                }
            }

            @Override
            protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
                super.retry(task, ex, retryingTimes, soFarBytes);
                if (task.getListener() != downloadListenerPaper) {

                }
            }

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // Drops callbacks from tasks that belong to another listener.
                if (task.getListener() != downloadListenerPaper) {
                    return;
                }
                updatePaperTask(task, 0, soFarBytes, totalBytes);
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (task.getListener() != downloadListenerPaper) {
                    return;
                }
                updatePaperTask(task, 1, soFarBytes, totalBytes);
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                if (task.getListener() != downloadListenerPaper) {
                    return;
                }
                updatePaperTask(task, 3);
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (task.getListener() != downloadListenerPaper) {
                    return;
                }
                updatePaperTask(task, 2, soFarBytes, totalBytes);
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                if (task.getListener() != downloadListenerPaper) {
                    return;
                }
                updatePaperTask(task, 4);
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                if (task.getListener() != downloadListenerPaper) {

                }
            }
        };
    }

    /**
     * 功能：根据下载状态更新下载列表
     */
    private void updateTask(BaseDownloadTask task, int status, int soFarBytes, int totalBytes) {
        // Both the batch listener and the single-task listener end here. Nothing is written when
        // C.isLogin() is false or the task is null.
        if (!C.isLogin()) {
            return;
        }
        if (task == null) {
            return;
        }
        VideoDownloadDao videoDownloadDao = DbUtil.getInstance().getAppDataBase().videoDownloadDao();
        // The rows are reread on every call, so a row deleted after its download began is simply
        // not found and nothing is written.
        List<VideoDownloadEntity> track_list_task = videoDownloadDao.selectAllDownload(C.getUserid());
        // Casts back the UUID tag set when the task was created; it is compared with each row's
        // UUID below.
        String id_task = (String) task.getTag();

        // Sizes are converted to fractional megabytes. For example, 1,572,864 bytes becomes 1.5
        // and 900,000 bytes becomes about 0.86.
        float fl_totalSize = totalBytes / 1024f / 1024f;
        float fl_currentSize = soFarBytes / 1024f / 1024f;

        // Linear scan that stops at the first matching UUID, so at most one row changes per
        // callback.
        for (int i = 0; i < track_list_task.size(); i++) {
            VideoDownloadEntity trackInformation = track_list_task.get(i);

            if (id_task.equals(trackInformation.getUUID())) {
                //update status
                trackInformation.setStatus(status);
                //update the current size
                trackInformation.setCurrentSize(fl_currentSize);
                //update the total size
                trackInformation.setTotalSize(fl_totalSize);
                //update the local path
                trackInformation.setVideoLocal(task.getPath());

                // Writes back the entity fetched above, so fields not set here keep their stored
                // values.
                videoDownloadDao.update(trackInformation);
                break;
            }
        }
    }

    /**
     * 功能：根据下载状态更新下载列表
     */
    private void updateTask(BaseDownloadTask task, int status) {
        // Same lookup as the four-argument overload, used for completed and error where no byte
        // counts are passed; only the status and local path change.
        if (!C.isLogin()) {
            return;
        }
        if (task == null) {
            return;
        }
        VideoDownloadDao videoDownloadDao = DbUtil.getInstance().getAppDataBase().videoDownloadDao();
        List<VideoDownloadEntity> track_list_task = videoDownloadDao.selectAllDownload(C.getUserid());
        String id_task = (String) task.getTag();

        for (int i = 0; i < track_list_task.size(); i++) {
            VideoDownloadEntity trackInformation = track_list_task.get(i);

            if (id_task.equals(trackInformation.getUUID())) {
                //update status
                trackInformation.setStatus(status);
                //update the local path
                trackInformation.setVideoLocal(task.getPath());

                videoDownloadDao.update(trackInformation);
                break;
            }
        }
    }

    /**
     * 功能：根据下载状态更新专栏文章下载列表
     */
    private void updatePaperTask(BaseDownloadTask task, int status, int soFarBytes, int totalBytes) {
        // Paper version of updateTask, with the same guards and the same megabyte sizes.
        if (!C.isLogin()) {
            return;
        }
        if (task == null) {
            return;
        }
        PaperDownloadDao mPaperDownloadDao = DbUtil.getInstance().getAppDataBase().paperDownloadDao();
        // Same flow as updateTask, but through the paper DAO, with setPaperLocal for the path.
        List<PaperDownloadEntity> paperList_temp = mPaperDownloadDao.selectAllDownload(C.getUserid());
        String id_task = (String) task.getTag();

        // As in the video version, for example 2,621,440 bytes gives 2.5.
        float fl_totalSize = totalBytes / 1024f / 1024f;
        float fl_currentSize = soFarBytes / 1024f / 1024f;

        for (int i = 0; i < paperList_temp.size(); i++) {
            PaperDownloadEntity trackInformation = paperList_temp.get(i);

            if (id_task.equals(trackInformation.getUUID())) {
                //update status
                trackInformation.setStatus(status);
                //update the current size
                trackInformation.setCurrentSize(fl_currentSize);
                //update the total size
                trackInformation.setTotalSize(fl_totalSize);
                //update the local path
                trackInformation.setPaperLocal(task.getPath());

                mPaperDownloadDao.update(trackInformation);
                break;
            }
        }
    }

    /**
     * 功能：根据下载状态更新专栏文章下载列表
     */
    private void updatePaperTask(BaseDownloadTask task, int status) {
        // Paper counterpart of the two-argument updateTask, changing only the status and local
        // path.
        if (!C.isLogin()) {
            return;
        }
        if (task == null) {
            return;
        }
        PaperDownloadDao mPaperDownloadDao = DbUtil.getInstance().getAppDataBase().paperDownloadDao();
        List<PaperDownloadEntity> paperList_temp = mPaperDownloadDao.selectAllDownload(C.getUserid());
        String id_task = (String) task.getTag();

        for (int i = 0; i < paperList_temp.size(); i++) {
            PaperDownloadEntity trackInformation = paperList_temp.get(i);

            if (id_task.equals(trackInformation.getUUID())) {
                //update status
                trackInformation.setStatus(status);
                //update the local path
                trackInformation.setPaperLocal(task.getPath());

                mPaperDownloadDao.update(trackInformation);
                break;
            }
        }
    }

    /**
     * 功能：根据下载状态更新升级下载
     */
    private void updateUpgrade(BaseDownloadTask task, int status, int soFarBytes, int totalBytes) {
        // There is no C.isLogin() check here; the result goes to static fields of C, not to a
        // user's rows.
        if (task == null) {
            return;
        }

        String id_task = (String) task.getTag();
        // Ignores callbacks whose tag differs from the UUID that startUpgradeTask last stored in
        // C.upgrade_uuid.
        if (!id_task.equals(C.upgrade_uuid)) {
            return;
        }

        // Integer division truncates to whole megabytes: 1,572,864 bytes gives 1 and 900,000 bytes
        // gives 0, unlike the float sizes kept for videos and papers.
        int fl_totalSize = totalBytes / 1024 / 1024;
        int fl_currentSize = soFarBytes / 1024 / 1024;

        C.setUpgradeProgress(status, fl_currentSize, fl_totalSize);
        // The path is recorded on every accepted callback, so it is set even when only pending or
        // error arrives.
        C.upgrade_apk = task.getPath();
    }

    /**
     * 功能：根据下载状态更新升级下载
     */
    private void updateUpgrade(BaseDownloadTask task, int status) {
        if (task == null) {
            return;
        }

        String id_task = (String) task.getTag();
        if (!id_task.equals(C.upgrade_uuid)) {
            return;
        }

        // Used for completed and error. It sets only the status and the path, passing no sizes.
        C.upgrade_status = status;
        C.upgrade_apk = task.getPath();
    }

    /**
     * Returns true only when the file's canonical path starts with the dir's canonical path plus a
     * separator, so .. segments and links are resolved first. For a cache dir /c, x.apk gives
     * /c/x.apk and passes, and ../x.apk resolves outside /c and fails. A sibling /cx/a is rejected
     * because of the appended separator, and so is the dir itself. An IOException during
     * resolution returns false.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /*----------------------------------------------------------
    单任务启动
     */

    /**
     * 功能：开始单个下载任务
     */
    public void startSingleTask(final String uuid, final String url) {
        // Returns without creating a task when StringUtils.isSpace reports either the url or the
        // uuid as blank.
        if (StringUtils.isSpace(url)) {
            return;
        }

        if (StringUtils.isSpace(uuid)) {
            return;
        }
        //以UUID作为文件名，各自之间不重复
        String const_VideoName = uuid + ".mp4";

        // Same /video/UUID.mp4 path as initDownloadVideo, so starting a UUID that is already in a
        // batch targets the same file.
        String const_Path = b$$ExternalSyntheticApiModelOutline0.m(BaseApplication.getInstance()) + "/video/" + const_VideoName;

        // The listener is a new anonymous object on each call and is never the cached
        // downloadListenerVideo. Its callbacks call updateTask without any listener comparison,
        // using the same status codes as the batch listener.
        FileDownloader.getImpl().create(url)
                .setPath(const_Path)
                .setTag(uuid)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        //等待，已经进入下载队列
                        updateTask(task, 0, soFarBytes, totalBytes);
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        //更新进度
                        updateTask(task, 1, soFarBytes, totalBytes);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        //完成整个下载过程
                        updateTask(task, 3);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        //暂停
                        updateTask(task, 2, soFarBytes, totalBytes);
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        //发生错误
                        updateTask(task, 4);
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        //在下载队列中(正在等待/正在下载已经存在)
                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                        //已连接上
                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {
                        //在完成网络I/O操作
                    }

                    @Override
                    protected void retry(BaseDownloadTask task, Throwable e, int retryCount, int soFarBytes) {
                        //重新下载
                    }
                })
                .start();
    }

    /**
     * 功能：开始单个专栏文章下载任务
     */
    public void startPaperSingleTask(final String uuid, final String url) {
        // Paper counterpart of startSingleTask: the same blank checks, UUID.pdf under /paper/, and
        // updatePaperTask callbacks, plus log lines on completed, paused and error.
        if (StringUtils.isSpace(url)) {
            return;
        }

        if (StringUtils.isSpace(uuid)) {
            return;
        }
        //以UUID作为文件名，各自之间不重复
        String const_PaperName = uuid + ".pdf";

        String const_Path = b$$ExternalSyntheticApiModelOutline0.m(BaseApplication.getInstance()) + "/paper/" + const_PaperName;

        FileDownloader.getImpl().create(url)
                .setTag(uuid)
                .setPath(const_Path)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        //等待，已经进入下载队列
                        updatePaperTask(task, 0, soFarBytes, totalBytes);
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        //更新进度
                        updatePaperTask(task, 1, soFarBytes, totalBytes);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        //完成整个下载过程
                        Log.i(TAG, "--->Download completed: id=" + task.getTag() + "| filepath=" + task.getPath() + " | filename=" + task.getFilename());
                        updatePaperTask(task, 3);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        //暂停
                        Log.i(TAG, "--->Download paused: id=" + task.getTag() + "| filepath=" + task.getPath() + " | filename=" + task.getFilename());
                        updatePaperTask(task, 2, soFarBytes, totalBytes);
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        //发生错误
                        Log.i(TAG, "--->Download error: id=" + task.getTag() + "| filepath=" + task.getPath() + " | filename=" + task.getFilename());
                        updatePaperTask(task, 4);
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        //在下载队列中(正在等待/正在下载已经存在)
                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                        //已连接上
                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {
                        //在完成网络I/O操作
                    }

                    @Override
                    protected void retry(BaseDownloadTask task, Throwable e, int retryCount, int soFarBytes) {
                        //重新下载
                    }
                })
                .start();
    }

    /**
     * 功能：开始单个APK升级下载任务
     */
    public void startUpgradeTask(final String uuid, final String url, String fileName) {
        // Same blank checks as the other single-task starters. fileName is not checked here and is
        // confined only by isInsideDir below.
        if (StringUtils.isSpace(url)) {
            return;
        }

        if (StringUtils.isSpace(uuid)) {
            return;
        }

        // The APK goes into the app's cache directory rather than the directory used for videos
        // and papers.
        File cacheDir = BaseApplication.getInstance().getCacheDir();
        String const_Path = cacheDir + "/" + fileName;
        // A fileName resolving outside the cache directory is rejected before any field of C
        // changes, so a refused call leaves the previous upgrade's uuid and status untouched.
        if (!isInsideDir(cacheDir, new File(const_Path))) {
            return;
        }

        // This must be set before start(). updateUpgrade drops every callback whose tag differs,
        // so storing the uuid first makes this task's callbacks count and any earlier upgrade
        // task's callbacks ignored.
        C.upgrade_uuid = uuid;
        C.upgrade_status = 0;

        // Deletes any earlier file at the same path before the new download is created.
        FileUtils.delete(new File(const_Path));

        // Callbacks go to updateUpgrade with the same codes: 0 pending, 1 progress, 2 paused, 3
        // completed and 4 error.
        FileDownloader.getImpl().create(url)
                .setPath(const_Path)
                .setTag(uuid)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        //等待，已经进入下载队列
                        updateUpgrade(task, 0, soFarBytes, totalBytes);
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        //更新进度
                        updateUpgrade(task, 1, soFarBytes, totalBytes);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        //完成整个下载过程
                        Log.i(TAG, "--->Download completed: id=" + task.getTag() + "| filepath=" + task.getPath() + " | filename=" + task.getFilename());
                        updateUpgrade(task, 3);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        //暂停
                        Log.i(TAG, "--->Download paused: id=" + task.getTag() + "| filepath=" + task.getPath() + " | filename=" + task.getFilename());
                        updateUpgrade(task, 2, soFarBytes, totalBytes);
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        //发生错误
                        Log.i(TAG, "--->Download error: id=" + task.getTag() + "| filepath=" + task.getPath() + " | filename=" + task.getFilename());
                        updateUpgrade(task, 4);
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        //在下载队列中(正在等待/正在下载已经存在)
                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                        //已连接上
                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {
                        //在完成网络I/O操作
                    }

                    @Override
                    protected void retry(BaseDownloadTask task, Throwable e, int retryCount, int soFarBytes) {
                        //重新下载
                    }
                })
                .start();
    }
}
