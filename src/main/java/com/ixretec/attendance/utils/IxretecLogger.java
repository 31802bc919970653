/*
 * Sends app logging through the Logger library to two outputs: logcat, and a CSV-formatted file
 * under the app's files directory. setupLogger registers both adapters. After that, e, d, v and i
 * trim very long text and hand it to Logger, which passes each message to every registered
 * adapter. File writes reach DiskLogHandler as messages and run one at a time on its own
 * background thread, which opens, appends to and closes logs/ixretec.log for each message.
 */
package com.ixretec.attendance.utils;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.CsvFormatStrategy;
import com.orhanobut.logger.DiskLogAdapter;
import com.orhanobut.logger.DiskLogStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.ixretec.attendance.main.PeregrineApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class IxretecLogger {

    /**
     * Disk appends run on this handler's own looper, never on the caller's thread. DiskLogStrategy
     * posts each formatted CSV line here as msg.obj.
     */
    private static class DiskLogHandler extends Handler {
        private final String folder;
        private final String fileName;
        /**
         * The size limit in bytes is checked before each append. A file just under the limit still
         * takes the whole next line, so it can end slightly larger.
         */
        private final int maxFileSize;

        public DiskLogHandler(String folder, String fileName, int maxFileSize) {
            this(getDefaultLooper(), folder, fileName, maxFileSize);
        }

        public DiskLogHandler(Looper looper, String folder, String fileName, int maxFileSize) {
            super(looper);
            this.folder = folder;
            this.fileName = fileName;
            this.maxFileSize = maxFileSize;
        }

        /**
         * Starts a new thread for each handler built this way. getLooper waits until that thread's
         * looper is ready, so the handler can be used as soon as it is constructed.
         */
        private static Looper getDefaultLooper() {
            HandlerThread thread = new HandlerThread("AndroidFileLogger");
            thread.start();

            return thread.getLooper();
        }

        @Override
        public void handleMessage(Message msg) {
            String content = (String) msg.obj;
            FileWriter fileWriter = null;
            // The size check and any wipe happen before the writer opens, so the new line goes
            // into the emptied file rather than being lost with the old one.
            File logFile = getLogFile(folder, fileName);

            try {
                fileWriter = new FileWriter(logFile, true);

                writeLog(fileWriter, content);

                fileWriter.flush();
                fileWriter.close();
            }catch (IOException e) {

                // On a write error only the current line is lost; the next message opens a fresh
                // writer.
                if (fileWriter != null) {
                    try {
                        fileWriter.flush();
                        fileWriter.close();
                    }catch (IOException e1) { /* fail silently */ }
                }
            }


        }

        private void writeLog(FileWriter fileWriter, String content) throws IOException {
            fileWriter.append(content);
        }


        private File getLogFile(String folderName, String fileName) {

            File folder = new File(folderName);

            if(!folder.exists()){
                folder.mkdirs();

            }

            File newFile = new File(folder, String.format("%s.log", fileName));
            // length() is 0 for a file that does not exist yet, so the first write never triggers
            // a wipe. At 10,485,760 bytes or more the old content is discarded whole, not rotated.
            if (newFile.length() >= maxFileSize) {
                //In case the file exceeded the max size limit, overwrite existing file with new content.
                newFile.delete();
                newFile = new File(folder, String.format("%s.log", fileName));
            }

            return newFile;
        }
    }

    /**
     * Call once: each call adds two more adapters and another writer thread, so every message
     * would be written again for each extra call.
     */
    public static void setupLogger(Context context){

        // Same "logs" folder and "ixretec" name that getLogFilePath rebuilds; change both together.
        File file = new File(context.getFilesDir(), "logs");

        if(!file.exists()){
            file.mkdirs();
        }

        // 10*1024*1024 = 10,485,760 bytes is the file size at which the log is emptied.
        CsvFormatStrategy csvFormatStrategy = CsvFormatStrategy.newBuilder()
                .logStrategy(new DiskLogStrategy(new DiskLogHandler(file.getAbsolutePath(), "ixretec", 10*1024*1024)))
                .build();
        Logger.addLogAdapter(new DiskLogAdapter(csvFormatStrategy));

        // methodCount(0) and showThreadInfo(false) leave only the tagged message in logcat, with
        // no stack or thread lines.
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .methodCount(0)
                .methodOffset(7)
                .tag("Ixretec Logs")
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));


    }

    /**
     * Rebuilds logs/ixretec.log from the same parts setupLogger uses, without opening the file.
     */
    public static String getLogFilePath() {
        Context context = PeregrineApplication.getContext();
        File file = new File(context.getFilesDir(), "logs"+"/"+"ixretec"+".log");
        return file.getAbsolutePath();
    }

    public static void e(final String tag, String log){
        // Very long messages keep only their head and tail
        if(log.length() > 19000){
            // Above 19,000 characters the middle is dropped: 25,000 becomes 9,500 + "..." + 9,500
            // = 19,003. Up to 19,000 characters the text is kept whole.
            int len = log.length();
            log = log.substring(0, 9500)+"..."+ log.substring(len - 9500, len);
        }
        Logger.e(tag+"--->"+log);
    }
    public static void d(final String tag, String log){

        // Same head-and-tail trim as e. The tag and "--->" are added afterwards, so they do not
        // count toward the 19,000 limit.
        if(log.length() > 19000){
            int len = log.length();
            log = log.substring(0, 9500)+"..."+ log.substring(len - 9500, len);
        }
        Logger.d(tag+"--->"+log);
    }
    public static void v(final String tag, String log){
        if(log.length() > 19000){
            int len = log.length();
            log = log.substring(0, 9500)+"..."+ log.substring(len - 9500, len);
        }
        Logger.v(tag+"--->"+log);
    }
    public static void i(final String tag, String log){
        if(log.length() > 19000){
            int len = log.length();
            log = log.substring(0, 9500)+"..."+ log.substring(len - 9500, len);
        }
        Logger.i(tag+"--->"+log);
    }

}
