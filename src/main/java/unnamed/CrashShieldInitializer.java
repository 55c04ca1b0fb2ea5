package unnamed;

import android.util.Log;

import com.facebook.GraphRequest;

import app.progress.e0;
import d.b.g0.k0;
import d.b.g0.m0;
import d.b.g0.n_2;
import d.b.g0.t0.i.d_2;
import app.progress.o_2;
import app.progress.t;
import app.progress.w;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import l.s.c.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Feature callback: mode 0 installs the crash handler and sends stored CrashShield reports,
 * mode 1 sends stored error reports.
 */
public final class CrashShieldInitializer implements n_2.a {
    public static final CrashShieldInitializer CRASH_SHIELD_ENABLER = new CrashShieldInitializer(0);
    public static final CrashShieldInitializer CRASH_REPORT_UPLOADER = new CrashShieldInitializer(1);

    public final int mode;

    public CrashShieldInitializer(int mode) {
        this.mode = mode;
    }

    @Override
    public final void a(boolean enabled) {
        int mode = this.mode;
        int index = 0;
        if (mode != 0) {
            if (mode != 1) {
                throw null;
            } else if (enabled) {
                HashSet<w> loggingBehaviors = o_2.a_4;
                if (e0.c()) {
                    if (!k0.B()) {
                        File reportDir = d.b.g0.t0.f.b();
                        File[] files;
                        // A null report directory becomes an empty array. The send call still
                        // happens, with an empty array.
                        if (reportDir != null) {
                            files = reportDir.listFiles(d.b.g0.t0.i.b.a_4);
                            Intrinsics.d(files, "reportDir.listFiles { di\u2026OR_REPORT_PREFIX)))\n    }");
                        } else {
                            files = new File[0];
                        }
                        ArrayList reports = new ArrayList();
                        int length = files.length;
                        for (int fileIndex = 0; fileIndex < length; fileIndex++) {
                            File file = files[fileIndex];
                            d.b.g0.t0.i.a report = new d.b.g0.t0.i.a(file);
                            // Reports lacking b or c are dropped before sorting.
                            if (report.b != null && report.c != null) {
                                reports.add(report);
                            }
                        }
                        d.b.g0.t0.i.c comparator = d.b.g0.t0.i.c.f;
                        Intrinsics.e(reports, "$this$sortWith");
                        Intrinsics.e(comparator, "comparator");
                        // Lists of zero or one item are left unsorted.
                        if (reports.size() > 1) {
                            Collections.sort(reports, comparator);
                        }
                        JSONArray reportArray = new JSONArray();
                        // At most 1000 reports go into the array, but the callback gets the whole
                        // list. For example, with 1500 valid reports 1000 are sent and d_2
                        // receives all 1500.
                        while (index < reports.size() && index < 1000) {
                            reportArray.put(reports.get(index));
                            index++;
                        }
                        d.b.g0.t0.f.d("error_reports", reportArray, new d_2(reports));
                    }
                }
            }
        } else if (enabled) {
            d.b.g0.t0.g.a.a_2 companion = d.b.g0.t0.g.a.d_4;
            // Locking the companion makes the check and the install one step, so two concurrent
            // enables cannot both install a handler.
            synchronized (companion) {
                HashSet<w> loggingBehaviors = o_2.a_4;
                if (e0.c()) {
                    companion.a();
                }
                // A second enable only logs a warning, so the installed handler is never wrapped
                // again.
                if (d.b.g0.t0.g.a.c_3 != null) {
                    String tag = d.b.g0.t0.g.a.b_3;
                    Log.w(d.b.g0.t0.g.a.b_3, "Already enabled!");
                } else {
                    Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
                    d.b.g0.t0.g.a.c_3 = new d.b.g0.t0.g.a(defaultHandler, null);
                    Thread.setDefaultUncaughtExceptionHandler(d.b.g0.t0.g.a.c_3);
                }
            }
            if (n_2.b(n_2.b.CrashShield)) {
                d.b.g0.t0.b.a = true;
                if (e0.c()) {
                    if (!k0.B()) {
                        File reportDir = d.b.g0.t0.f.b();
                        // listFiles returns null when the directory cannot be read, and that is
                        // treated as having no files.
                        File[] files = reportDir != null ? reportDir.listFiles(d.b.g0.t0.d_2.a_4) : null;
                        if (files == null) {
                            files = new File[0];
                        }
                        ArrayList<GraphRequest> requests = new ArrayList<>();
                        int length = files.length;
                        while (index < length) {
                            File file = files[index];
                            Intrinsics.e(file, "file");
                            d.b.g0.t0.c instrumentData = new d.b.g0.t0.c(file, null);
                            // Only files for which a() returns true produce a request.
                            if (instrumentData.a()) {
                                JSONObject params = new JSONObject();
                                try {
                                    params.put("crash_shield", instrumentData.toString());
                                    GraphRequest.c requestFactory = GraphRequest.o;
                                    Object[] formatArgs = new Object[1];
                                    m0.k();
                                    formatArgs[0] = o_2.c_3;
                                    // The path is the c_3 value followed by "/instruments"; for
                                    // example, "abc" gives "abc/instruments".
                                    String format = String.format("%s/instruments", Arrays.copyOf(formatArgs, 1));
                                    Intrinsics.d(format, "java.lang.String.format(format, *args)");
                                    // A file whose parameters fail to build is skipped, and the
                                    // loop moves on to the next file.
                                    requests.add(requestFactory.i(null, format, params, new d.b.g0.t0.a(instrumentData)));
                                } catch (JSONException ignored) {
                                }
                            }
                            index++;
                        }
                        // No batch is started when no request was built.
                        if (!requests.isEmpty()) {
                            new t(requests).b();
                        }
                    }
                }
                // This is set only after the upload attempt, and only when CrashShield is on.
                d.b.g0.t0.h.a.b_3 = true;
            }
            // The ThreadCheck result is ignored. This runs on every enable, whether or not
            // CrashShield is on.
            n_2.b(n_2.b.ThreadCheck);
        }
    }
}
