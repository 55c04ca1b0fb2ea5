/*
 * Wraps an earlier uncaught-exception handler: it saves a crash report when InstrumentUtility
 * attributes the crash to the SDK, and it always passes the crash on to the earlier handler.
 * sendExceptionReports later loads the saved reports, sends a capped batch and clears them after a
 * successful reply.
 */
package app.crash;

import com.facebook.internal.Utility;
import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.InstrumentUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;

/**
 * The part of facebook-core's crash handler that CrashShieldInitializer uses and that the SDK
 * keeps private: the installed handler, its log tag and sending the stored crash reports.
 */
public final class CrashReportHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = CrashReportHandler.class.getCanonicalName();
    private static final int MAX_CRASH_REPORTS = 5;
    /**
     * Public and static so that the installing code can keep the handler it installed; this class
     * never assigns it.
     */
    public static CrashReportHandler instance;

    private final Thread.UncaughtExceptionHandler previousHandler;

    public CrashReportHandler(Thread.UncaughtExceptionHandler previousHandler) {
        this.previousHandler = previousHandler;
    }

    /** Stores a report for a crash in the SDK, then hands the crash to the handler it replaced. */
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (InstrumentUtility.isSDKRelatedException(throwable)) {
            InstrumentData.Builder.build(throwable, InstrumentData.Type.CrashReport).save();
        }
        // With no earlier handler, the crash stops here once the report is saved.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }

    /** Sends the oldest stored crash reports and deletes them once they are accepted. */
    public static void sendExceptionReports() {
        // Returns before reading any file while data processing is restricted.
        if (Utility.isDataProcessingRestricted()) {
            return;
        }
        ArrayList<InstrumentData> reports = new ArrayList<>();
        for (File file : InstrumentUtility.listExceptionReportFiles()) {
            InstrumentData report = InstrumentData.Builder.load(file);
            // Invalid reports are left out of the batch, and their files are not cleared.
            if (report.isValid()) {
                reports.add(report);
            }
        }
        Collections.sort(reports, InstrumentData::compareTo);
        JSONArray reportArray = new JSONArray();
        // At most five reports go out per call: with eight valid reports, indexes 0 to 4 are sent.
        for (int index = 0; index < reports.size() && index < MAX_CRASH_REPORTS; index++) {
            reportArray.put(reports.get(index));
        }
        InstrumentUtility.sendReports("crash_reports", reportArray, response -> {
            // On an error response nothing is cleared, so the same files are loaded again on the
            // next call.
            if (response.getError() == null) {
                for (InstrumentData sent : reports) {
                    sent.clear();
                }
            }
        });
    }
}
