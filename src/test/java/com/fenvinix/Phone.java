package com.fenvinix;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;
import org.microemu.app.Headless;

import com.fenvinix.game.RecordUsed;
import com.fenvinix.title.GameMidlet;
import com.fenvinix.title.GameMidlet2;
import com.fenvinix.title.KeyCodePerformer;
import com.fenvinix.title.MainControl;
import com.fenvinix.title.RollMenu;

import net.bytebuddy.agent.ByteBuddyAgent;
import net.bytebuddy.agent.builder.AgentBuilder;
import net.bytebuddy.asm.Advice;
import net.bytebuddy.matcher.ElementMatchers;

/**
 * Starts the MIDlet in MicroEmulator (no window, 360x640) in this JVM and touches its screen as a player does.
 * The screens that MainControl makes are kept in SCREENS, by class name, so that a test can read their state,
 * and what the MIDlet asks of the phone (platformRequest, notifyDestroyed) is kept in REQUESTS.
 */
public class Phone {
	/** every exception that ended a thread of the program */
	public static final Vector<Throwable> CRASHES = new Vector<Throwable>();
	/** the last screen of each class that MainControl made */
	public static final Map<String, Object> SCREENS = new ConcurrentHashMap<String, Object>();
	/**
	 * These are what the MIDlet asked of the phone, in order, as "platformRequest <url>" or
	 * "notifyDestroyed".
	 */
	public static final Vector<String> REQUESTS = new Vector<String>();

	/**
	 * This runs at the end of every constructor of the watched classes, so a screen made again
	 * replaces the earlier one under the same simple name.
	 */
	public static class Keep {
		@Advice.OnMethodExit
		static void made(@Advice.This Object screen) {
			SCREENS.put(screen.getClass().getSimpleName(), screen);
		}
	}

	/**
	 * Starts the first MIDlet and returns only once GameMidlet.gm is set.
	 */
	public static void start() {
		start(GameMidlet.class.getName());
		waitFor("the game to start", () -> GameMidlet.gm != null, 10000);
	}

	/** starts the second MIDlet, part 002's game: its title shows the logo */
	public static Object start2() {
		start(GameMidlet2.class.getName());
		waitFor("part 002's title", () -> screen("SampleTitle") != null, 10000);
		return screen("SampleTitle");
	}

	/** from the second MIDlet's start: a key on the logo, the menu */
	public static Object toMenu2() {
		Object title = start2();
		pause(300);
		key(KeyCodePerformer.FIRE_PRESSED);
		// Flow 1 of SampleTitle is its roll menu.
		waitFor("the roll menu", () -> num(title, "flow") == 1, 2000);
		return title;
	}

	/** on part 002's menu: RIGHT until the item chosen is select, then FIRE */
	public static void fire2(Object title, int select) {
		// After each RIGHT it waits for rollOver, so select is read only once the roll has ended.
		while (num(title, "select") != select) {
			key(KeyCodePerformer.RIGHT_PRESSED);
			waitFor("the menu to roll", () -> ((RollMenu) get(title, "rm")).rollOver(), 2000);
		}
		key(KeyCodePerformer.FIRE_PRESSED);
	}

	/** from the second MIDlet's start, Start on the menu: the stage choice, its buttons shown */
	public static Object toStageChoice() {
		fire2(toMenu2(), 0);
		// isFinish is true once the stage choice shows its buttons, and only then does it take
		// FIRE.
		waitFor("the stage choice", () -> MainControl.flow == 9 && screen("stageChoose") != null
				&& (Boolean) get(screen("stageChoose"), "isFinish"), 5000);
		return screen("stageChoose");
	}

	/**
	 * from the second MIDlet's start, FIRE on the first stage: part 002's game at its first play (the tutorial,
	 * gameFlow 11), or with a play counted in "playcount" (the start banner, then the game, gameFlow 2)
	 */
	public static Object toGame2(boolean played) {
		toStageChoice();
		// The count is saved before FIRE, so the game finds it when it starts and skips the
		// tutorial.
		if (played)
			new RecordUsed().saveplayCount(1, "playcount");
		key(KeyCodePerformer.FIRE_PRESSED);
		waitFor("part 002's game", () -> MainControl.flow == 4 && screen("MainGame2") != null
				&& num(screen("MainGame2"), "gameFlow") == (played ? 2 : 11), 30000);
		return screen("MainGame2");
	}

	/** starts a MIDlet of the build in MicroEmulator */
	public static void start(String midlet) {
		// Any exception that ends a thread of the program goes to CRASHES, which assertNoCrash
		// checks.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> CRASHES.add(e));
		// a test may load a screen's class before the start: it is then kept too
		new AgentBuilder.Default().disableClassFormatChanges().with(AgentBuilder.RedefinitionStrategy.RETRANSFORMATION)
				.type(ElementMatchers.namedOneOf("com.fenvinix.game.MainTitle", "com.fenvinix.game.MainGame", "com.fenvinix.title.Info",
						"com.fenvinix.title.SampleTitle", "com.fenvinix.game.stageChoose", "com.fenvinix.game.MainGame2"))
				.transform((builder, type, loader, module, domain) -> builder.visit(Advice.to(Keep.class).on(ElementMatchers.isConstructor())))
				.installOn(ByteBuddyAgent.install());
		// The system class loader keeps the MIDlet's classes in this JVM's loader, so the tests
		// share its statics (MainControl.flow, GameMidlet.gm) and the agent's advice applies. The
		// jad path comes from the system property "jad".
		Headless.main(new String[] { "--usesystemclassloader", "--resizableDevice", "360", "640",
				"--propertiesjad", System.getProperty("jad"), midlet });
		// The real MicroEmulator is wrapped in a proxy that records platformRequest and
		// notifyDestroyed and then passes every call on to the real one.
		MicroEmulator phone = MIDletBridge.getMicroEmulator();
		MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(Phone.class.getClassLoader(),
				new Class<?>[] { MicroEmulator.class }, (proxy, method, args) -> {
					if (method.getName().equals("platformRequest"))
						REQUESTS.add("platformRequest " + args[0]);
					if (method.getName().equals("notifyDestroyed"))
						REQUESTS.add("notifyDestroyed");
					try {
						return method.invoke(phone, args);
					} catch (InvocationTargetException e) {
						// The MIDlet gets the exception that the real call threw, not the
						// reflection wrapper around it.
						throw e.getCause();
					}
				}));
	}

	/** from the start: a tap on the turn screen, the logo, the title's loading and cover, a tap, the menu */
	public static void toMenu() {
		// Flow 10 is the turn screen and flow 7 the logo. Taps go to the middle of the 360x640
		// screen.
		waitFor("the turn screen", () -> MainControl.flow == 10, 5000);
		pause(800);
		tap(180, 320);
		waitFor("the logo", () -> MainControl.flow == 7, 5000);
		// The title takes the tap only once its touch sprite blinks (gameFlow 4). gameFlow 2 is
		// its menu.
		waitFor("the title's blinking touch", () -> screen("MainTitle") != null && num(screen("MainTitle"), "gameFlow") == 4
				&& ((Sprite) get(screen("MainTitle"), "titleTouchSpr")).isVisible(), 30000);
		tap(180, 320);
		waitFor("the title's menu", () -> num(screen("MainTitle"), "gameFlow") == 2, 5000);
	}

	/** from the start, Start on the title's menu: the first stage's fight */
	public static Object startFight() {
		start();
		toMenu();
		return toFight(308, 426);
	}

	/** taps a menu item (Start at 308,426 or Continue at 243,426) and waits for the fight */
	public static Object toFight(int x, int y) {
		tap(x, y);
		// Flow 12, with MainGame at gameFlow 1, is the fight. The 60 seconds allow for the stage's
		// loading.
		waitFor("the fight", () -> MainControl.flow == 12 && screen("MainGame") != null && num(screen("MainGame"), "gameFlow") == 1, 60000);
		return screen("MainGame");
	}

	/**
	 * Returns null until a screen of that class has been made.
	 */
	public static Object screen(String name) {
		return SCREENS.get(name);
	}

	/** the volume level of a SoundObj's player */
	public static int level(Object sound) {
		return ((VolumeControl) ((Player) get(sound, "playerObj")).getControl("VolumeControl")).getLevel();
	}

	/** the enemy of a fight */
	public static Object enemy(Object game) {
		// elementAt(0) throws if rd.enemyV is empty.
		return ((Vector<?>) get(game, "rd.enemyV")).elementAt(0);
	}

	/** the field at a dotted path, such as get(game, "hm.heromanHp") */
	public static Object get(Object o, String path) {
		// Each name is looked up on the object reached so far, so a null on the path throws
		// NullPointerException.
		for (String name : path.split("\\."))
			o = field(o, name, null, false);
		return o;
	}

	public static int num(Object o, String path) {
		// Any numeric field reads as an int, and a long is cut to its low 32 bits.
		return ((Number) get(o, path)).intValue();
	}

	/** sets the field at a dotted path */
	public static void set(Object o, String path, Object value) {
		int dot = path.lastIndexOf('.');
		// For example, set(game, "hm.heromanHp", 0) reads game.hm and writes its heromanHp. A path
		// with no dot writes on o itself.
		field(dot < 0 ? o : get(o, path.substring(0, dot)), path.substring(dot + 1), value, true);
	}

	private static Object field(Object o, String name, Object value, boolean write) {
		// The search walks up from the runtime class, so a private field of a superclass is found.
		// A field missing from one class sends the search on to its superclass, and the nearest
		// declaration wins.
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				if (write)
					f.set(o, value);
				// After a write, the value read back is returned.
				return f.get(o);
			} catch (NoSuchFieldException e) {
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		throw new IllegalArgumentException(o.getClass() + " has no field " + name);
	}

	/**
	 * This is read on each call, because each start brings in another MIDlet.
	 */
	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	/**
	 * The 100 ms after the press and after the release let the game's loop see each one.
	 */
	public static void key(int keyCode) {
		display().keyPressed(keyCode);
		pause(100);
		display().keyReleased(keyCode);
		pause(100);
	}

	/**
	 * The 150 ms after the press and after the release let the game's loop see each one.
	 */
	public static void tap(int x, int y) {
		display().pointerPressed(x, y);
		pause(150);
		display().pointerReleased(x, y);
		pause(150);
	}

	/** a drag from one point to another, each step seen by the game's loop; returns on the release */
	public static void swipe(int x1, int y1, int x2, int y2) {
		display().pointerPressed(x1, y1);
		// The drag at the press point, and the pause before the end point, let the loop see where
		// the swipe started. Nothing waits after the release, so the caller waits for the result.
		display().pointerDragged(x1, y1);
		pause(150);
		display().pointerDragged(x2, y2);
		pause(150);
		display().pointerReleased(x2, y2);
	}

	/**
	 * This polls every 20 ms and fails only once the deadline has passed. A supplier that throws
	 * ends the test with that exception.
	 */
	public static void waitFor(String what, BooleanSupplier done, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				fail("timed out waiting for " + what);
			pause(20);
		}
	}

	public static void assertNoCrash() {
		assertTrue("a thread of the program ended with " + CRASHES, CRASHES.isEmpty());
	}

	/**
	 * An interrupt becomes a RuntimeException, so callers need no throws clause.
	 */
	public static void pause(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}
