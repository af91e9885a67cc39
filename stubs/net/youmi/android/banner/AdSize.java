package net.youmi.android.banner;

/** Stand-in for the Youmi ad SDK: the size of a banner; only the full-width one is offered. */
public final class AdSize {
	public static final AdSize FIT_SCREEN = new AdSize();

	private AdSize() {
	}
}
