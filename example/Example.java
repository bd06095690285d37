/*
 * Drives the app end to end from a message file and prints the traffic in both directions. The
 * Jsb2Ts listener is added before the activity is built, so replies sent during startup are
 * printed too. Each reply also stamps lastReply, which settle reads to decide when the app has
 * gone quiet. settle runs once after startup and once after each sent line, so the lines are
 * handled one at a time in file order.
 */
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.cocos.game.AppActivity;
import com.cocos.lib.JsbBridgeWrapper;
import com.zenratra.utils.AppUtils;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The host's part: brings up the stand-in server, launches AppActivity under Robolectric, sends
 * each line of a messages file (one {"name":…,"value":…} a line) on "Ts2Jsb", lets the main looper
 * and the app's background work finish, and prints every reply that comes back on "Jsb2Ts".
 * Run from the project's folder: mvn -B test -Dtest=Example -Dmessages=example/messages.txt
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * Time in milliseconds of the latest reply. The listener writes it and settle reads it; it
     * stays zero until the first reply.
     */
    private final AtomicLong lastReply = new AtomicLong();

    @Test
    public void run() throws Exception {
        StubServer.start(AppUtils.getMetaDataInApp(RuntimeEnvironment.getApplication(), "ZENRATRA_RANK_URL"));
        JsbBridgeWrapper bridge = JsbBridgeWrapper.getInstance();
        bridge.addNativeEventListener("Jsb2Ts", arg -> {
            lastReply.set(System.currentTimeMillis());
            System.out.println("Jsb2Ts " + arg);
        });
        Robolectric.buildActivity(AppActivity.class).setup();
        settle();
        // The path comes from the messages system property and defaults to example/messages.txt.
        // Each non-blank line is sent as it stands.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("messages", "example/messages.txt")))) {
            if (!line.isBlank()) {
                System.out.println("Ts2Jsb " + line);
                bridge.dispatchEventToNative("Ts2Jsb", line);
                settle();
            }
        }
    }

    /** Runs the main looper until nothing has come back for half a second. */
    private void settle() throws InterruptedException {
        // The 20 ms sleep gives the app's request threads time to post their answers before the
        // next idle. With start at 0 and a reply at 300 ms, the loop ends at 800 ms.
        long start = System.currentTimeMillis();
        do {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() - Math.max(start, lastReply.get()) < 500);
    }
}
