/*
 * Keeps the process-wide list of download tasks in memory and mirrors each change into
 * BookDatabase. The single instance loads the list from the database when first created and
 * normalises each task's priority; later calls pause, resume, add and remove tasks, writing the
 * database and then the in-memory task. Public methods that read or change the list are
 * synchronized on the instance. Priority acts as the task state: resumeTask writes 0, pauseTask
 * writes 1, and at start-up a task at 4 is handed to DownloadService for unzipping.
 */
package com.bridefen.android.down;

import android.content.Context;
import android.content.Intent;

import com.bridefen.android.database.BookDatabase;
import com.bridefen.android.storage.FileUtils;
import com.bridefen.android.storage.StoragePaths;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class DownloadManager {

    private static DownloadManager instance = null;
    private Context appContext = null;
    private List tasks = null;

    /**
     * Suffix of the per-task file that deleteTempFile removes when a task is dropped.
     */
    public static final String TEMP_SUFFIX = ".temp";

    private DownloadManager(Context context) {
        // Holds the application context rather than the caller's, so the long-lived singleton
        // keeps no reference to an Activity.
        this.appContext = context.getApplicationContext();
        this.reloadTasks();
    }

    public static DownloadManager getInstance(Context context) {
        // Created on the first call only; the context passed on later calls is ignored.
        if (null == instance) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    // 重新加载下载任务：优先级为4的任务开始解压，其余任务的优先级置为1并保存
    private synchronized void reloadTasks() {
        loadTasksFromDb();
        BookDatabase database = new BookDatabase(appContext);
        for (int i = 0; i < tasks.size(); i++) {
            DownloadTask task = (DownloadTask) tasks.get(i);
            if (task.getPriority() == 4) {
                startUnzip(appContext, task);
            } else {
                // Every other task, including one that was at 0 when the process ended, comes back
                // paused at 1 until resumeTask is called.
                task.setPriority(1);
                database.updateDownloadProgress(task.getTaskId(), task.getDownloadedSize(), task.getPriority());
            }
        }
        database.close();
    }

    private static void startUnzip(Context context, DownloadTask task) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("id", task.getTaskId());
        intent.putExtra("action", "unzip");
        context.startService(intent);
    }

    /**
     * Returns the live list rather than a copy; changes made through it are not written to the
     * database.
     */
    public synchronized List getTasks() {
        return tasks;
    }

    public synchronized int countDownloaded() {
        int downloadedTask = 0;
        Iterator it = tasks.iterator();
        while (it.hasNext()) {
            DownloadTask downloadTask = (DownloadTask) it.next();
            // Counts tasks at 0, 3 or 4; paused tasks at 1 and any other value are left out. For
            // example, priorities [0, 1, 3, 4, 1] give 3. DownloadStarter refuses new downloads
            // once this count exceeds 4.
            if(downloadTask.getPriority() == 0 || downloadTask.getPriority() == 3 || downloadTask.getPriority() == 4){
                downloadedTask++;
            }
            
        }
        return downloadedTask;
    }


    public synchronized void loadTasksFromDb() {
        BookDatabase database = new BookDatabase(appContext);
        // Replaces the list reference, so a list obtained earlier from getTasks no longer reflects
        // later changes.
        tasks = database.listDownloadTasks();
        database.close();
    }

    public synchronized DownloadTask findTask(int taskId) {
        DownloadTask task = null;

        // Scans every entry without stopping, so the last task with a matching id wins; returns
        // null when no id matches.
        for (int i = 0; i < tasks.size(); i++) {
            task = (((DownloadTask) tasks.get(i)).getTaskId() == taskId ? (DownloadTask) tasks.get(i)
                    : task);
        }
        return task;
    }

    public synchronized int getStatus(int taskId) {
        // An unknown id makes findTask return null, so the getPriority call throws
        // NullPointerException; the task must already be in the list.
        DownloadTask task = findTask(taskId);
        return task.getPriority();
    }

    public synchronized List getTaskItems() {
        return tasks;
    }

    public synchronized boolean pauseTask(int taskId) {
        int taskIndex = -1;
        for (int i = 0; i < tasks.size(); i++) {
            if (((DownloadTask) tasks.get(i)).getTaskId() == taskId) {
                taskIndex = i;
                break;
            }
        }
        if (taskIndex < 0) {
            return false;
        }
        // A task already at 1 returns false without any database write.
        if (((DownloadTask) tasks.get(taskIndex)).getPriority() == 1) {
            return false;
        }
        BookDatabase database = new BookDatabase(appContext);
        // Writes the database first, then memory; the downloaded size is kept, so progress
        // survives the pause.
        database.updateDownloadProgress(taskId,
                ((DownloadTask) tasks.get(taskIndex)).getDownloadedSize(),
                1);
        database.close();
        ((DownloadTask) tasks.get(taskIndex)).setPriority(1);
        return true;
    }

    public synchronized boolean resumeTask(int taskId) {
        int taskIndex = -1;
        for (int i = 0; i < tasks.size(); i++) {
            if (((DownloadTask) tasks.get(i)).getTaskId() == taskId) {
                taskIndex = i;
                break;
            }
        }
        if (taskIndex < 0) {
            return false;
        }
        // A task already at 0 returns false without any database write.
        if (((DownloadTask) tasks.get(taskIndex)).getPriority() == 0) {
            return false;
        }
        BookDatabase database = new BookDatabase(appContext);
        database.updateDownloadProgress(taskId,
                ((DownloadTask) tasks.get(taskIndex)).getDownloadedSize(),
                0);
        database.close();
        ((DownloadTask) tasks.get(taskIndex)).setPriority(0);
        return true;
    }

    public synchronized boolean addTask(DownloadTask task) {
        boolean success = false;
        // An id that is already present is rejected with false, and nothing is written.
        if (findTask(task.getTaskId()) == null) {
            BookDatabase database = new BookDatabase(appContext);
            database.insertDownloadTask(task);
            database.close();
            tasks.add(task);
            // The in-memory task is set to 0, the same value resumeTask writes.
            task.setPriority(0);
            success = true;
        }
        return success;
    }

    public synchronized boolean removeTask(int taskId) {
        if (findTask(taskId) != null) {
            BookDatabase database = new BookDatabase(appContext);
            database.deleteDownloadTask(taskId);
            database.close();
            // Removes every list entry with this id and deletes the temp file once for each one.
            for (Iterator<DownloadTask> i = tasks.iterator(); i.hasNext();) {
                if (i.next().getTaskId() == taskId) {
                    i.remove();
                    deleteTempFile(taskId);
                }
            }
            return true;
        }
        return false;
    }

    private void deleteTempFile(int taskId) {
        // For example, id 42 gives StoragePaths.DOWNLOAD_DIR + "42" + ".temp".
        File f = new File(StoragePaths.DOWNLOAD_DIR + taskId + TEMP_SUFFIX);
        FileUtils.deleteRecursively(f);
    }

}
