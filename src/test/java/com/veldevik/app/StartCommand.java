package com.veldevik.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.veldevik.app.bean.event.MatterEvent;
import com.veldevik.app.media.DeviceMediaStore;
import com.veldevik.app.util.mediaSelect.CursorData;
import com.veldevik.app.view.bean.SubEditVideoObject;
import com.veldevik.stubserver.StubServer;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command: runs the program under Robolectric as Android would, the Application and then the launcher
 * (or -Dstart.activity=class with -Dstart.extras=key=value,...), follows every activity a screen starts, saves each
 * screen as target/screens/NN-ClassName.png and prints its visible texts. The app talks to the stand-in server; the
 * main looper's clock runs with the wall clock, so timers and animations play. -Dstart.clicks=id,id,... clicks views by
 * id name, in order (id=text types the text into that field instead, and enter then presses the keyboard's action key on it; ~Text clicks the shown view with that text; id:N clicks the N-th view with that id, or the
 * item at position N of a list), with -Dstart.wait milliseconds (default 1500) between steps. -Dstart.media=N first
 * fills a stand-in MediaStore with N images it makes, -Dstart.videos=N with N two-second MP4s, and
 * -Dstart.photos=/a.png,/b.jpg adds those files; a click
 * >.ui.activity.X opens that screen, and ~Text clicks the shown text. Run it with
 * {@code mvn test -Dtest=StartCommand [-D...]}; it is not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartCommand {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final long waitMs = Long.getLong("start.wait", 1500L);
    private int shot;
    private String lastToast;
    private final Map<Class<? extends Service>, Service> services = new HashMap<>();
    private int serviceStarts;
    private TextView typed;

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        System.setProperty("app.baseUrl", StubServer.start()); // NetManager's setting of the backend's address
        Application app = RuntimeEnvironment.getApplication();
        for (ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(p.name)).create(p); // as Android does
        }
        fillMediaStore(app, Integer.getInteger("start.media", 0), System.getProperty("start.photos", ""));
        linkSystemFonts(app);
        // as on a device, the shared folders (Pictures, DCIM...) sit in the external storage, which FileProvider's external-path names
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        addShareTarget(app);
        Intent intent = launchIntent(app);
        System.out.println("START " + intent.getComponent().getClassName());
        open(intent);
        String clicks = System.getProperty("start.clicks", "");
        for (String id : clicks.split(",")) {
            if (id.isBlank()) continue;
            if (id.equals("enter") && typed != null) { // the keyboard's action key on the field typed last
                System.out.println("ENTER");
                typed.onEditorAction(typed.getImeOptions() & EditorInfo.IME_MASK_ACTION);
                settle();
                continue;
            }
            if (id.startsWith(">")) { // >.ui.activity.X opens that screen over the top one, as an entry that starts it would
                System.out.println("OPEN " + id.substring(1));
                save();
                open(new Intent().setClassName(app, (id.startsWith(">.") ? app.getPackageName() : "") + id.substring(1)));
                continue;
            }
            if (id.startsWith("~")) { // ~Text clicks the shown text (a view without an id, such as a tab's title)
                View v = null;
                for (View root : roots()) if (v == null) v = withText(root, id.substring(1));
                while (v != null && !v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
                System.out.println("CLICK " + id + (v == null ? " (not found on " + name(top()) + ")" : ""));
                if (v != null) v.performClick();
                settle();
                continue;
            }
            String text = id.contains("=") ? id.substring(id.indexOf('=') + 1) : null; // id=text types text
            if (text != null) id = id.substring(0, id.indexOf('='));
            Activity top = top();
            String[] idAt = id.trim().split(":");
            int res = app.getResources().getIdentifier(idAt[0], "id", app.getPackageName());
            View v = null;
            for (View root : res == 0 ? List.<View>of() : roots()) { // the topmost window first: a dialog over the screen
                v = idAt.length > 1 ? nth(root, res, Integer.parseInt(idAt[1])) : root.findViewById(res);
                if (v != null) break;
            }
            while (text == null && v != null && !v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent(); // a banner page's picture clicks its page
            System.out.println((text != null ? "TYPE " : "CLICK ") + id + (v == null ? " (not found on " + name(top) + ")" : ""));
            if (v != null && text != null) (typed = (TextView) v).setText(text);
            else if (v != null) v.performClick();
            settle();
        }
    }

    private Intent launchIntent(Application app) throws ClassNotFoundException {
        String cls = System.getProperty("start.activity", "");
        Intent intent;
        if (!cls.isEmpty()) {
            intent = new Intent(app, Class.forName(cls.startsWith(".") ? app.getPackageName() + cls : cls));
        } else {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
            intent = new Intent(main).setClassName(app, found.get(0).activityInfo.name);
        }
        for (String kv : System.getProperty("start.extras", "").split(",")) {
            int eq = kv.indexOf('=');
            if (eq <= 0) continue;
            String k = kv.substring(0, eq), v = kv.substring(eq + 1);
            if (v.startsWith("@/")) v = System.getProperty("app.baseUrl").replaceAll("/$", "") + v.substring(1); // the stand-in server's address
            if (v.matches("-?\\d+")) intent.putExtra(k, Integer.parseInt(v));
            else if (v.equals("true") || v.equals("false")) intent.putExtra(k, Boolean.parseBoolean(v));
            else intent.putExtra(k, v);
        }
        return intent;
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (top() != null && !top().isFinishing()) stack.peek().pause(); // as Android does; it resumes when the new one finishes
        stack.push(Robolectric.buildActivity(cls, intent).setup().visible());
        settle();
    }

    /** Lets the app work for start.wait, follows started activities and finished ones, then saves the screen. */
    private void settle() throws Exception {
        long end = System.currentTimeMillis() + waitMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            startServices();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null && top() != null) next = shadowOf(top()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                System.out.println("STARTED " + next.getComponent().getClassName());
                save();
                open(next);
                return;
            }
            if (next != null) System.out.println("SENT " + next + (next.hasExtra(Intent.EXTRA_INTENT) ? " " + next.getParcelableExtra(Intent.EXTRA_INTENT) : "")); // an intent for another app (a share)
            while (top() != null && top().isFinishing()) {
                ActivityController<? extends Activity> done = stack.pop();
                System.out.println("FINISHED " + name(done.get()) + result(done.get()));
                done.pause().stop().destroy();
                if (top() != null) {
                    if ((done.getIntent().getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0) // forwarded: the starting screen's caller gets it
                        top().setResult(shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
                    else try { // the result goes back to the screen that started this one for a result, as Android does
                        shadowOf(top()).receiveResult(done.getIntent(), shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
                    } catch (RuntimeException notForResult) {
                    }
                    stack.peek().resume();
                }
            }
            Thread.sleep(20);
        }
        save();
    }

    /** Runs each service that a screen started, as Android does: created once, then given each start. */
    @SuppressWarnings("unchecked")
    private void startServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            ResolveInfo found = app.getPackageManager().resolveService(i, 0);
            if (found == null) continue;
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(found.serviceInfo.name);
            Service service = services.computeIfAbsent(cls, c -> Robolectric.buildService(c).create().get());
            System.out.println("SERVICE " + cls.getSimpleName() + " " + i.getAction());
            service.onStartCommand(i, 0, ++serviceStarts);
        }
    }

    /** An app of the device that takes shared files (ACTION_SEND of any type), so a share has somewhere to go. */
    private static void addShareTarget(Application app) throws Exception {
        ComponentName share = new ComponentName("device.share", "device.share.ShareActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("*/*");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(share);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(share, filter);
    }

    /**
     * The host has no /system/fonts, the font folder that FontSelectPresenter lists first; Robolectric's copy of the
     * device's system fonts is linked into the app's own fonts folder, the one it lists next.
     */
    private static void linkSystemFonts(Application app) throws Exception {
        String dir = System.getProperty("robolectric.nativeruntime.fontdir");
        File[] fonts = dir == null ? null : new File(dir).listFiles();
        if (fonts == null) return;
        File folder = new File(app.getFilesDir(), "fonts");
        folder.mkdirs();
        for (File font : fonts) Files.createSymbolicLink(new File(folder, font.getName()).toPath(), font.toPath());
    }

    /** Adds n PNGs that it makes (one colour each, newest last) to a stand-in of the device's MediaStore. */
    private static void fillMediaStore(Application app, int n, String photos) throws Exception {
        if (n <= 0 && photos.isBlank() && Integer.getInteger("start.videos", 0) <= 0) return;
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        DeviceMediaStore.install();
        File dir = new File(app.getExternalFilesDir(null), "DCIM/Camera");
        for (int i = 1; i <= n; i++) {
            File f = DeviceMediaStore.addImage(app, dir, "photo" + i + ".png", 480, 640,
                    Color.HSVToColor(new float[]{i * 360f / n, 0.6f, 0.9f}), i);
            System.out.println("MEDIA " + f);
        }
        int i = n;
        dir.mkdirs();
        for (String path : photos.split(",")) { // photos given, e.g. with a face
            if (path.isBlank()) continue;
            File f = new File(dir, new File(path).getName());
            Files.copy(new File(path).toPath(), f.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            android.graphics.BitmapFactory.Options o = new android.graphics.BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            android.graphics.BitmapFactory.decodeFile(f.getPath(), o);
            DeviceMediaStore.addFile(app, f, o.outMimeType, o.outWidth, o.outHeight, ++i);
            System.out.println("MEDIA " + f);
        }
        for (int v = 1; v <= Integer.getInteger("start.videos", 0); v++) {
            File f = DeviceMediaStore.addVideo(app, dir, "video" + v + ".mp4", 320, 240, Color.HSVToColor(new float[]{v * 90f, 0.6f, 0.9f}), 2, ++i);
            System.out.println("MEDIA " + f);
        }
    }

    /** The index-th view with that id; in a list, the item at that position. */
    private static View nth(View root, int id, int index) {
        View v = root.findViewById(id);
        if (v instanceof RecyclerView) {
            RecyclerView.ViewHolder holder = ((RecyclerView) v).findViewHolderForAdapterPosition(index);
            return holder == null ? null : holder.itemView;
        }
        List<View> all = new ArrayList<>();
        collectById(root, id, all);
        return index < all.size() ? all.get(index) : null;
    }

    private static View withText(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collectById(View v, int id, List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectById(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    /** What a finishing screen hands back: its result code and extras. */
    private static String result(Activity a) {
        Intent data = shadowOf(a).getResultIntent();
        StringBuilder out = new StringBuilder(" result=" + shadowOf(a).getResultCode());
        if (data != null && data.getExtras() != null) {
            for (String key : data.getExtras().keySet()) {
                Object value = data.getExtras().get(key);
                if (value instanceof CursorData) value = ((CursorData) value).getPath();
                if (value instanceof SubEditVideoObject) value = ((SubEditVideoObject) value).getVideoPath().stream().map(MatterEvent::getPath).toList();
                out.append(' ').append(key).append('=').append(value);
            }
        }
        return out.toString();
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** The windows on the screen (activities, dialogs, pop-ups), the topmost first. */
    @SuppressWarnings("unchecked")
    private List<View> roots() throws Exception {
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> out = new ArrayList<>();
        Activity top = top();
        for (View v : (List<View>) views.get(global)) { // other activities' own windows are left out
            boolean activityWindow = v.getLayoutParams() instanceof WindowManager.LayoutParams
                    && ((WindowManager.LayoutParams) v.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
            android.content.Context owner = v.getContext(); // a dialog's window belongs to the activity that shows it
            while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) owner = ((android.content.ContextWrapper) owner).getBaseContext();
            if (owner instanceof Activity && owner != top) continue;
            if (!activityWindow || (top != null && v == top.getWindow().getDecorView())) out.add(0, v);
        }
        return out;
    }

    private static String name(Activity a) {
        return a == null ? "nothing" : a.getClass().getSimpleName();
    }

    private void save() throws Exception {
        Activity a = top();
        if (a == null) return;
        View root = a.getWindow().getDecorView();
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/screens", String.format("%02d-%s.png", ++shot, name(a)));
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        StringBuilder texts = new StringBuilder();
        for (View window : roots()) {
            if (window != root && window.isShown()) {
                StringBuilder dialog = new StringBuilder();
                collect(window, dialog);
                if (dialog.length() > 0) texts.append("  DIALOG\n").append(dialog);
            }
        }
        collect(root, texts);
        System.out.println("SCREEN " + out + "\n" + texts);
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) System.out.println("TOAST " + toast);
        lastToast = toast;
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String id = v.getId() > 0 ? idName(v) : "";
            out.append("  [").append(id).append("] ").append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    private static String idName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
