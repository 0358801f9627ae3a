/*
 * Base for the app's Robolectric tests. Each test starts an OpenApiServer from the seed file and
 * publishes its url in the "openapi.url" system property, and reseed replaces it with an extended
 * seed. Helpers store a login, set the phone's Bluetooth and open activities from the intents they
 * start. waitUntil turns the main looper while background work talks to the server. calls and
 * commands read what the server recorded.
 */
package com.meldetec;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import openapi.OpenApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Each test gets its own server stand-in on 127.0.0.1, loaded from stubs/server/seed.txt, and the
 * app is pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/**
	 * reseed replaces this object, so helpers always read the field again instead of keeping a
	 * copy.
	 */
	protected OpenApiServer server;

	@Before
	public void startServer() throws Exception {
		server = new OpenApiServer(Paths.get("stubs/server/seed.txt"));
		server.start(0);
		System.setProperty("openapi.url", server.url());
	}

	/** Starts the server again on the seed and these lines after it. */
	protected void reseed(String... lines) throws Exception {
		// The old server stops before the new one starts, so only the new one's requests are
		// recorded from here on.
		server.stop();
		// The seed lines are copied into a new list so that the extra lines can be appended after
		// them.
		List<String> seed = new ArrayList<>(Files.readAllLines(Paths.get("stubs/server/seed.txt")));
		seed.addAll(Arrays.asList(lines));
		Path file = Files.createTempFile("seed", ".txt");
		Files.write(file, seed);
		server = new OpenApiServer(file);
		server.start(0);
		// The new server has its own url, so the property is set again.
		System.setProperty("openapi.url", server.url());
	}

	/** How many calls of the method the server had. */
	protected long calls(String method) {
		// Counts only requests to the current server, so calls made before a reseed are not
		// included.
		return server.requests.stream().filter(r -> r.method.equals(method)).count();
	}

	/** The CmdType,CmdValue pairs sent to the gateway, in order. */
	protected List<String> commands() {
		List<String> sent = new ArrayList<>();
		for (OpenApiServer.Request r : server.requests) {
			// Only gateway commands count, and they are kept in the order the server received
			// them.
			if (r.method.equals("SendConmmandToGateway_BDW")) {
				sent.add(r.params.get("CmdType") + "," + r.params.get("CmdValue"));
			}
		}
		return sent;
	}

	@After
	public void stopServer() {
		server.stop();
	}

	protected static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** What a login stores: the user of the seed is logged in. */
	protected static void loggedIn() {
		// The keys are spelled as the app stores them. commit writes synchronously, so the next
		// screen sees the login.
		app().getSharedPreferences("GlobalFile", Context.MODE_PRIVATE).edit()
				.putInt("UserId", 1).putInt("LoginStauts", 1).commit();
	}

	/** The phone's Bluetooth, which login and the Bluetooth key report. */
	protected static void phoneBluetooth() {
		BluetoothAdapter.getDefaultAdapter().setName("Phone");
		// The address can only be set through the Robolectric shadow.
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setAddress("00:11:22:AA:BB:CC");
	}

	/** Clicks the row of the menu screen and opens the screen it starts. */
	protected static <T extends Activity> T row(Activity menu, int id) {
		menu.findViewById(id).performClick();
		// The click may start the next screen only after background work, so this waits for it
		// before opening it.
		return open(waitForStarted(menu));
	}

	/** The same, with the user logged in and the menu screen opened first. */
	protected static <T extends Activity> T row(Class<? extends Activity> menu, int id) {
		// The login is stored first, so the menu screen opens as a logged-in user.
		loggedIn();
		return row(open(menu), id);
	}

	/** Runs the main looper until the condition holds, while background tasks talk to the server. */
	protected static void waitUntil(BooleanSupplier condition) {
		// Ten seconds of real time. Each round runs the main-looper work that is due, then checks
		// the condition.
		long end = System.nanoTime() + 10_000_000_000L;
		while (System.nanoTime() < end) {
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				// The sleep gives background threads time to reach the server between rounds.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// fail throws an AssertionError when time runs out.
		fail("timed out");
	}

	protected static void idle() {
		// Runs only work that is already due. idleFor also moves the looper clock, so delayed
		// posts such as a ten second poll run too.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Waits for a toast with this text. */
	protected static void waitForToast(int stringId) {
		String text = app().getString(stringId);
		// The check reads the latest toast, so the wanted text must be the most recent one.
		waitUntil(() -> text.equals(toast()));
	}

	protected static Intent nextStarted(Activity activity) {
		// Removes the intent from the queue, so the next call gives the following one.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Waits for the activity to start another, and gives its intent. */
	protected static Intent waitForStarted(Activity activity) {
		// It peeks while waiting and takes the intent only once, so the same intent is not
		// returned twice.
		waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return nextStarted(activity);
	}

	/** Opens the activity that the intent names, as the system would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T open(Intent intent) {
		try {
			// The intent must name an explicit component, because its class name picks the
			// activity type.
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			ActivityController<T> controller = Robolectric.buildActivity(type, intent);
			// setup takes the activity through create, start and resume, as if it were shown.
			return controller.setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	protected static <T extends Activity> T open(Class<T> type) {
		// Opens the activity with a plain intent from the application context, with no extras.
		return Robolectric.buildActivity(type, new Intent(app(), type)).setup().get();
	}
}
