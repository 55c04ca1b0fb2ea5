/*
 * Receives FeatureManager's answer on whether a feature is on, and does nothing when it is off. In
 * mode 0 it installs a CrashReportHandler as the default uncaught exception handler, guarded by a
 * class lock. If CrashShield is on, it also posts each stored analysis report as one Graph request
 * in a batch and then enables CrashShieldHandler. Mode 1 sorts the stored error reports and sends
 * up to 1000 of them in one call. Both report uploads need automatic app event logging on and data
 * processing unrestricted, and a report is cleared only when the server's response carries no
 * error.
 */
package app.crash;

import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.UserSettingsManager;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.Utility;
import com.facebook.internal.Validate;
import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.InstrumentUtility;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.facebook.internal.instrument.errorreport.ErrorReportData;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Feature callback: mode 0 installs the crash handler and sends stored CrashShield reports,
 * mode 1 sends stored error reports.
 */
public final class CrashShieldInitializer implements FeatureManager.Callback {
    /**
     * The mode 0 instance; the two static fields are the only instances this file creates.
     */
    public static final CrashShieldInitializer CRASH_SHIELD_ENABLER = new CrashShieldInitializer(0);
    public static final CrashShieldInitializer CRASH_REPORT_UPLOADER = new CrashShieldInitializer(1);

    /**
     * 0 or 1; it selects which branch onCompleted runs.
     */
    public final int mode;
    /** ExceptionAnalyzer's enabled flag, which facebook-core keeps private. */
    public static boolean exceptionAnalyzerEnabled;

    public CrashShieldInitializer(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onCompleted(boolean enabled) {
        int mode = this.mode;
        // Shared by both modes: mode 1 counts the reports put into the array and mode 0 walks the
        // analysis files. Only one of these runs per call, so each starts at 0.
        int index = 0;
        if (mode != 0) {
            if (mode != 1) {
                throw null;
            } else if (enabled) {
                if (UserSettingsManager.getAutoLogAppEventsEnabled()) {
                    if (!Utility.isDataProcessingRestricted()) {
                        // A null directory gives an empty array, so the loop adds nothing and
                        // sendReports is still called with an empty JSONArray.
                        File reportDir = InstrumentUtility.getInstrumentReportDir();
                        File[] files;
                        if (reportDir != null) {
                            files = reportDir.listFiles((dir, name) -> name.startsWith(InstrumentUtility.ERROR_REPORT_PREFIX));
                            Intrinsics.checkNotNullExpressionValue(files, "reportDir.listFiles { di\u2026OR_REPORT_PREFIX)))\n    }");
                        } else {
                            files = new File[0];
                        }
                        ArrayList<ErrorReportData> reports = new ArrayList<>();
                        int length = files.length;
                        for (int fileIndex = 0; fileIndex < length; fileIndex++) {
                            File file = files[fileIndex];
                            ErrorReportData report = new ErrorReportData(file);
                            // Reports lacking a message or a time are dropped before sorting.
                            if (report.isValid()) {
                                reports.add(report);
                            }
                        }
                        Comparator<ErrorReportData> comparator = ErrorReportData::compareTo;
                        // The sort uses ErrorReportData's own ordering and is skipped for 0 or 1
                        // reports. The 1000 cap then keeps the first 1000 in that order.
                        if (reports.size() > 1) {
                            Collections.sort(reports, comparator);
                        }
                        JSONArray reportArray = new JSONArray();
                        // At most 1000 reports go into the array, but the callback gets the whole
                        // list. For example, with 1500 valid reports 1000 are sent and the
                        // callback clears all 1500 once they are accepted.
                        while (index < reports.size() && index < 1000) {
                            reportArray.put(reports.get(index));
                            index++;
                        }
                        InstrumentUtility.sendReports("error_reports", reportArray, response -> {
                            // On an error response nothing is cleared, so the same report files
                            // are read and sent again on the next call.
                            if (response.getError() == null) {
                                for (ErrorReportData sent : reports) {
                                    sent.clear();
                                }
                            }
                        });
                    }
                }
            }
        } else if (enabled) {
            Class<CrashReportHandler> companion = CrashReportHandler.class;
            // Locking on the CrashReportHandler class makes the null check and the assignment of
            // instance one step, so two concurrent calls cannot both install a handler.
            synchronized (companion) {
                if (UserSettingsManager.getAutoLogAppEventsEnabled()) {
                    // Stored exception reports are sent on every enabled call, even when the
                    // handler is already installed.
                    CrashReportHandler.sendExceptionReports();
                }
                if (CrashReportHandler.instance != null) {
                    Log.w(CrashReportHandler.TAG, "Already enabled!");
                } else {
                    // The current default handler is passed to the new CrashReportHandler before
                    // that handler replaces it as the process-wide default.
                    Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
                    CrashReportHandler.instance = new CrashReportHandler(defaultHandler);
                    Thread.setDefaultUncaughtExceptionHandler(CrashReportHandler.instance);
                }
            }
            if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                // Set only when CrashShield is on, before any upload, and never reset in this
                // file.
                exceptionAnalyzerEnabled = true;
                if (UserSettingsManager.getAutoLogAppEventsEnabled()) {
                    if (!Utility.isDataProcessingRestricted()) {
                        File reportDir = InstrumentUtility.getInstrumentReportDir();
                        // Unlike mode 1, a null result from listFiles is accepted here and handled
                        // as no files.
                        File[] files = reportDir != null ? reportDir.listFiles((dir, name) -> name.startsWith(InstrumentUtility.ANALYSIS_REPORT_PREFIX)) : null;
                        if (files == null) {
                            files = new File[0];
                        }
                        ArrayList<GraphRequest> requests = new ArrayList<>();
                        int length = files.length;
                        // Each valid analysis file becomes one POST request. Invalid files get no
                        // request and are not cleared.
                        while (index < length) {
                            File file = files[index];
                            InstrumentData instrumentData = InstrumentData.Builder.load(file);
                            // Only valid reports produce a request.
                            if (instrumentData.isValid()) {
                                JSONObject params = new JSONObject();
                                // A JSONException while filling params drops only this file's
                                // request, and the loop moves on to the next file.
                                try {
                                    params.put("crash_shield", instrumentData.toString());
                                    GraphRequest.Companion requestFactory = GraphRequest.Companion;
                                    Object[] formatArgs = new Object[1];
                                    // This check runs before the application id is read. Its
                                    // exception is not a JSONException, so the catch below does
                                    // not absorb it.
                                    Validate.sdkInitialized();
                                    formatArgs[0] = FacebookSdk.getApplicationId();
                                    // The path is the application id followed by "/instruments";
                                    // for example, "abc" gives "abc/instruments".
                                    String format = String.format("%s/instruments", Arrays.copyOf(formatArgs, 1));
                                    // Each callback clears only its own report, so one failed post
                                    // leaves just that file to be sent again later.
                                    requests.add(requestFactory.newPostRequest(null, format, params, response -> {
                                        if (response.getError() == null) {
                                            instrumentData.clear();
                                        }
                                    }));
                                } catch (JSONException ignored) {
                                }
                            }
                            index++;
                        }
                        // The batch runs only if at least one request was built, and onCompleted
                        // returns without waiting for it.
                        if (!requests.isEmpty()) {
                            new GraphRequestBatch(requests).executeAsync();
                        }
                    }
                }
                // Reached whenever CrashShield is on, whether or not the uploads were allowed or
                // any files were found.
                CrashShieldHandler.enable();
            }
            FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck);
        }
    }
}
