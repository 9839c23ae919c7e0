/*
 * Shared Robolectric setup for the home-screen tests. Once per class it starts the Python stub
 * server on port 0, reads the port from the first line it prints, and destroys the process
 * afterwards. launch points TsouConfig.SERVER at that server and makes AsyncTasks run their
 * background work inline. It then starts MainActivity and idles the main looper, so the queued
 * onPostExecute calls of the first loads have run.
 */
package tsou.activity.shejianshangdeningxia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import tsou.lib.config.TsouConfig;

/** Starts the server of stubs/ on a free port and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class HomeScreenBase {
	static Process server;
	static String serverUrl;

	@BeforeClass
	public static void startServer() throws IOException {
		server = new ProcessBuilder("python3", "stubs/server.py", "0").redirectError(ProcessBuilder.Redirect.INHERIT).start();
		serverUrl = "http://127.0.0.1:" + new BufferedReader(new InputStreamReader(server.getInputStream())).readLine() + "/";
	}

	@AfterClass
	public static void stopServer() {
		server.destroy();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static MainActivity launch() {
		TsouConfig.SERVER = serverUrl;
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		idle();
		return activity;
	}
}
