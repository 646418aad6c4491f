package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Android system's part, on Robolectric (the host here): it creates the launcher
 * activity, runs the main looper and its clock, creates each activity and service the app starts,
 * and keeps the back stack (a finished activity goes wherever it is, the one below the top comes back;
 * FLAG_ACTIVITY_CLEAR_TOP finishes the started class's instance and all above it). It also starts the
 * stand-in backend (standin.BackendServer) once per JVM and points the app at it with the system
 * properties infinity.api and infinity.host.
 */
public class AndroidHost {
    private static BackendServer backend;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /** While true, the services the app starts wait to be created (a test's "still loading"). */
    public boolean holdServices;

    public static synchronized String startBackend() throws IOException {
        if (System.getProperty("infinity.api") == null) {
            backend = BackendServer.start(0);
            System.setProperty("infinity.api", backend.baseUrl());
            System.setProperty("infinity.host", backend.baseUrl());
        }
        return System.getProperty("infinity.api");
    }

    public <T extends Activity> T launch(Class<T> activity) {
        return start(new Intent(RuntimeEnvironment.getApplication(), activity));
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T start(Intent intent) {
        if (!stack.isEmpty()) stack.get(stack.size() - 1).pause().stop();
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            // the instance of the started class already in the stack is finished with all above it
            boolean found = false;
            for (ActivityController<? extends Activity> c : stack) {
                found |= c.get().getClass().getName().equals(intent.getComponent().getClassName());
                if (found) c.get().finish();
            }
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (ActivityController<? extends Activity> c : stack) c.destroy();
            stack.clear();
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
            stack.add(controller);
            controller.setup();
            return (T) controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the app for the given time: the main looper and its clock, and what the app starts. */
    public void run(long millis) {
        for (long t = 0; t < millis; t += 50) {
            step();
        }
    }

    /** Runs until the top activity is of the given class, or fails after the given time. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T waitFor(Class<T> activity, long millis) {
        for (long t = 0; t < millis; t += 50) {
            if (activity.isInstance(top())) return (T) top();
            step();
        }
        if (activity.isInstance(top())) return (T) top();
        throw new AssertionError("expected " + activity.getSimpleName() + " but the screen is " + name(top()));
    }

    private void step() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (Intent stopped; (stopped = app.getNextStoppedService()) != null; ) {
            // a stopped service is destroyed, so the next start creates it anew
            ServiceController<? extends Service> service = services.remove(stopped.getComponent().getClassName());
            if (service != null) service.destroy();
        }
        for (Intent service; !holdServices && (service = app.getNextStartedService()) != null; ) {
            startService(service);
        }
        for (Intent next; (next = app.getNextStartedActivity()) != null; ) {
            // intents for other apps (such as VLC) have no activity here: a test reads them with peekNextStartedActivity
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                String before = name(top());
                start(next);
                onScreen(before);
            }
        }
        for (int i = stack.size() - 2; i >= 0; i--) {
            // a finishing activity below the top is stopped already: it goes too
            if (stack.get(i).get().isFinishing()) stack.remove(i).destroy();
        }
        while (!stack.isEmpty() && top().isFinishing()) {
            stack.remove(stack.size() - 1).pause().stop().destroy();
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).restart().resume();
                onScreen(null);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        try {
            // a service that runs already gets only the new start command, as on Android
            String name = intent.getComponent().getClassName();
            if (!services.containsKey(name)) {
                services.put(name, Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create());
            }
            services.get(name).startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Called when another screen comes up; the start command prints it. */
    protected void onScreen(String previous) {
    }

    public static String name(Activity activity) {
        return activity == null ? "(none)" : activity.getClass().getName().replaceFirst(".*\\.", "");
    }

    /** The texts a screen shows: every visible TextView (buttons and fields included) with text. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
