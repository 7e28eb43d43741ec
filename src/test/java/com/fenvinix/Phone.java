package com.fenvinix;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import com.fenvinix.title.GameMidlet;

import net.bytebuddy.agent.ByteBuddyAgent;
import net.bytebuddy.agent.builder.AgentBuilder;
import net.bytebuddy.asm.Advice;
import net.bytebuddy.matcher.ElementMatchers;

/**
 * Starts the MIDlet in MicroEmulator (no window, 360x640) in this JVM and touches its screen as a player does.
 * The screens that MainControl makes are kept in SCREENS, by class name, so that a test can read their state.
 */
public class Phone {
	/** every exception that ended a thread of the program */
	public static final Vector<Throwable> CRASHES = new Vector<Throwable>();
	/** the last screen of each class that MainControl made */
	public static final Map<String, Object> SCREENS = new ConcurrentHashMap<String, Object>();

	public static class Keep {
		@Advice.OnMethodExit
		static void made(@Advice.This Object screen) {
			SCREENS.put(screen.getClass().getSimpleName(), screen);
		}
	}

	public static void start() {
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> CRASHES.add(e));
		new AgentBuilder.Default()
				.type(ElementMatchers.namedOneOf("com.fenvinix.game.MainTitle", "com.fenvinix.game.MainGame", "com.fenvinix.title.Info"))
				.transform((builder, type, loader, module, domain) -> builder.visit(Advice.to(Keep.class).on(ElementMatchers.isConstructor())))
				.installOn(ByteBuddyAgent.install());
		Headless.main(new String[] { "--usesystemclassloader", "--resizableDevice", "360", "640",
				"--propertiesjad", System.getProperty("jad"), GameMidlet.class.getName() });
		waitFor("the MIDlet to start", () -> GameMidlet.gm != null, 10000);
	}

	/** the field at a dotted path from a screen, such as get("MainGame", "hm.heromanHp") */
	public static Object get(String screen, String path) {
		Object o = SCREENS.get(screen);
		for (String name : path.split("\\."))
			o = field(o, name, null, false);
		return o;
	}

	public static int num(String screen, String path) {
		return ((Number) get(screen, path)).intValue();
	}

	/** sets the field at a dotted path from a screen */
	public static void set(String screen, String path, Object value) {
		int dot = path.lastIndexOf('.');
		Object o = dot < 0 ? SCREENS.get(screen) : get(screen, path.substring(0, dot));
		field(o, path.substring(dot + 1), value, true);
	}

	private static Object field(Object o, String name, Object value, boolean write) {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				if (write)
					f.set(o, value);
				return f.get(o);
			} catch (NoSuchFieldException e) {
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		throw new IllegalArgumentException(o.getClass() + " has no field " + name);
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess(GameMidlet.gm).getDisplayAccess();
	}

	public static void tap(int x, int y) {
		display().pointerPressed(x, y);
		pause(150);
		display().pointerReleased(x, y);
		pause(150);
	}

	/** a drag from one point to another, each step seen by the game's loop */
	public static void swipe(int x1, int y1, int x2, int y2) {
		display().pointerPressed(x1, y1);
		display().pointerDragged(x1, y1);
		pause(150);
		display().pointerDragged(x2, y2);
		pause(150);
		display().pointerReleased(x2, y2);
		pause(150);
	}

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

	public static void pause(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}
